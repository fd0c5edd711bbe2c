/*
 * Picasso Callback with empty onSuccess and onError, so an image load's outcome triggers nothing
 * here.
 */
package com.ixdenia.investment;

import com.squareup.picasso.Callback;

public final class EmptyImageLoadCallbackT implements Callback {
    public EmptyImageLoadCallbackT() {
    }

    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final void onSuccess() {
    }
}
