/*
 * Picasso Callback that ignores load results: onSuccess and onError return at once, dropping the
 * exception.
 */
package com.ixdenia.investment;

import com.squareup.picasso.Callback;

public final class EmptyImageLoadCallbackN implements Callback {
    public EmptyImageLoadCallbackN() {
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onSuccess() {
    }
}
