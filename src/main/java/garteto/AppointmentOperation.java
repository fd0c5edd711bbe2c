/*
 * Names five operations, each carrying a fixed code from 1 to 5.
 */
package garteto;

public enum AppointmentOperation {
    CLEAR(1),
    ADD(2),
    DELETE(3),
    READLIST(4),
    READAPPOINT(5);

    int code;

    AppointmentOperation(int code) {
        this.code = code;
    }
}
