/*
 * Two modes whose public value is 6 for FULL and 1 for PART.
 */
package garteto;

public enum TransmitMode {
    FULL(6),
    PART(1);

    public int value;

    private TransmitMode(int value) {
        this.value = value;
    }
}
