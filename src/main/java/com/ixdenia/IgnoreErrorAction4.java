package com.ixdenia;

/**
 * Casts to Throwable and drops it; a non-Throwable argument throws ClassCastException.
 */
public final class IgnoreErrorAction4 implements bo.b_2 {
    @Override
    public void call(Object value) {
        Throwable error = (Throwable) value;
    }
}
