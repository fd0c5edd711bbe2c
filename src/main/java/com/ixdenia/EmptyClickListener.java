package com.ixdenia;

import android.view.View;

/**
 * Consumes the click and does nothing, so the tap has no effect. Used for toolbar clicks, the
 * notification image view, and the service type field (which opens no list).
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
