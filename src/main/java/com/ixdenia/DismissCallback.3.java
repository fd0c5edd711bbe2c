package com.ixdenia;

import callbacks.DialogClickListener;

/**
 * Dialog click handler whose body is empty, so a click runs no action.
 */
public final class DismissCallback implements DialogClickListener {
    @Override
    public final void onDialogClick() {
    }
}
