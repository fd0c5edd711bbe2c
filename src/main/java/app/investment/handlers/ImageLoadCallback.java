/*
 * Picasso callback that ignores both results; the adapter passes it with each logo load.
 */
package app.investment.handlers;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception e) {
    }
}
