/*
 * DismissCallback whose onClick has an empty body, so invoking it has no effect.
 */
package com.ixdenia.pancms;

import listeners.DismissCallback;

public final class NoOpCallback implements DismissCallback {
    @Override
    public final void onClick() {
    }
}
