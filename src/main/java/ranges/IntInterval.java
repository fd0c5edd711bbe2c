/*
 * Closed integer range with step 1 on top of IntSequence, where first greater than last means
 * empty. All empty intervals compare equal and hash to -1 whatever their bounds, and EMPTY is the
 * 1..0 instance.
 */
package ranges;

public final class IntInterval extends IntSequence {
    public static final IntInterval EMPTY = new IntInterval(1, 0);

    public IntInterval(int first, int last) {
        super(first, last, 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntInterval) {
            // Bounds are compared unless both sides are empty; e.g. 5..3 equals 1..0, but 1..0 and
            // 1..2 differ because only one is empty.
            if (!isEmpty() || !((IntInterval) obj).isEmpty()) {
                IntInterval other = (IntInterval) obj;
                return this.first == other.first && this.last == other.last;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
