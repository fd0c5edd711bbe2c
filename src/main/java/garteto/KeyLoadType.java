/*
 * Key loading kinds with private codes 0 to 2, plus DEFAULT at 255.
 */
package garteto;

public enum KeyLoadType {
    WORKKEYLOAD(0),
    MAINKEYLOAD(1),
    KEKLOAD(2),
    DEFAULT(255);

    private int code;

    private KeyLoadType(int code) {
        this.code = code;
    }
}
