/*
 * Four signal modes holding private values 1 to 4 in declaration order.
 */
package garteto;

public enum MagSignalMode {
    SIGNALE(1),
    DOUBLE(2),
    DOUBLEMAG(3),
    SIGNALEMAG(4);

    private int value;

    private MagSignalMode(int value) {
        this.value = value;
    }
}
