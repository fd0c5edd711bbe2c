/*
 * Casts the received value to Throwable and otherwise ignores it.
 */
package com.ixdenia;

import rx.functions.Action1;

public final class IgnoreErrorAction2 implements Action1 {
    @Override
    public void call(Object value) {
        Throwable error = (Throwable) value;
    }
}
