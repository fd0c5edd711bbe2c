/*
 * Plain mutable holder for a label, count, two characters and status.
 */
package bluetooth3;

public final class ConnectionInfo {
    public String label;
    public int count;
    public char firstChar;
    public char secondChar;
    public int status;
}
