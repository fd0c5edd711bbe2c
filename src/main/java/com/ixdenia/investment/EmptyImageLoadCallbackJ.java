/*
 * Picasso image load callback whose success and error handlers both do nothing, discarding any
 * exception.
 */
package com.ixdenia.investment;

import com.squareup.picasso.Callback;

public final class EmptyImageLoadCallbackJ implements Callback {
    public EmptyImageLoadCallbackJ() {
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onSuccess() {
    }
}
