/*
 * Plain mutable holder with public fields and no behaviour of its own.
 */
package garteto;

public final class TlvItem {
    public int state;
    public char startTag;
    public char endTag;
    public int count;
    public String data;
    public TlvItem(){}
}
