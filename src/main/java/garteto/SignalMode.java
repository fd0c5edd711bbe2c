/*
 * Two modes: SIGNALE holds 1 and DOUBLE holds 2 in a package-visible field.
 */
package garteto;

public enum SignalMode {
    SIGNALE(1),
    DOUBLE(2);

    int value;

    SignalMode(int value) {
        this.value = value;
    }
}
