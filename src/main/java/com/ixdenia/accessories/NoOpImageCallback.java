/*
 * A Picasso image callback that ignores both successful and failed loads.
 */
package com.ixdenia.accessories;

import com.squareup.picasso.Callback;

public final class NoOpImageCallback implements Callback {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
    }
}
