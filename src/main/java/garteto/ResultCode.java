/*
 * Three outcomes with private codes 0, 2 and 6, which skip the numbers between them.
 */
package garteto;

public enum ResultCode {
    OK(0),
    TIMEOUT(2),
    CANCEL(6);

    private int code;

    private ResultCode(int code) {
        this.code = code;
    }
}
