package com.ixdenia.investment;

import com.squareup.picasso.Callback;

/*
 * Image load callback that ignores both success and error.
 */
public final class EmptyImageLoadCallback implements Callback {
    public EmptyImageLoadCallback() {
    }

    /**
     * Load failures are dropped here, so no error reaches anyone.
     */
    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onSuccess() {
    }
}
