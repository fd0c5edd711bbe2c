package com.ixdenia;

/**
 * OK needs no extra action, so this listener does nothing.
 */
public final class DismissCallback implements callbacks.OkClickListener {
    @Override
    public final void onOkClick() {
    }
}
