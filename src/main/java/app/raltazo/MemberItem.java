/*
 * Holds the texts for one member row; memberId is also the key for the row's tick state.
 */
package app.raltazo;

public final class MemberItem {
    public String marginName;
    public String role;
    public String mobile;
    public String name;
    public String memberId;
}
