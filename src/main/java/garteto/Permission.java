/*
 * Two-state switch whose public value is 0 for FORBIT, 1 for PERMIT.
 */
package garteto;

public enum Permission {
    FORBIT(0),
    PERMIT(1);

    public int value;

    private Permission(int value) {
        this.value = value;
    }
}
