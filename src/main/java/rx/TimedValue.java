/*
 * Immutable holder for a value, a time and its TimeUnit, with equality, hashing and text built
 * from all three fields.
 */
package rx;

import java.util.concurrent.TimeUnit;

public final class TimedValue<T> {
    public final T value;
    public final long time;
    public final TimeUnit unit;

    public TimedValue(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        // A null unit is rejected with NullPointerException, but value may be null; hashCode needs
        // unit to be non-null.
        if (unit == null) {
            throw new NullPointerException("unit is null");
        }
        this.unit = unit;
    }

    public final boolean equals(Object other) {
        if (other instanceof TimedValue) {
            TimedValue<?> that = (TimedValue) other;
            if (io.reactivex.internal.functions.a_2.a(this.value, that.value) && this.time == that.time
                    && io.reactivex.internal.functions.a_2.a(this.unit, that.unit)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        T value = this.value;
        int valueHash = 0;
        if (value != null) {
            valueHash = value.hashCode();
        }
        long time = this.time;
        // A null value counts as hash 0, and time is folded to an int by xoring it with itself
        // shifted right by 31; e.g. value hash 1 and time 0 give (31 + 0) * 31 = 961 plus the
        // unit's hash.
        return this.unit.hashCode() + (((valueHash * 31) + ((int) ((time >>> 31) ^ time))) * 31);
    }

    public final String toString() {
        return "Timed[time=" + this.time + ", unit=" + this.unit + ", value=" + this.value + "]";
    }
}
