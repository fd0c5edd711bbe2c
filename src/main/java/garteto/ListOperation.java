/*
 * Same five constants and codes 1 to 5 as AppointmentOperation, declared separately.
 */
package garteto;

public enum ListOperation {
    CLEAR(1),
    ADD(2),
    DELETE(3),
    READLIST(4),
    READAPPOINT(5);

    int code;

    ListOperation(int code) {
        this.code = code;
    }
}
