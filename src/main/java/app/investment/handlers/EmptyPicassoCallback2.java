/*
 * Picasso load callback that ignores both success and error.
 */
package app.investment.handlers;

import com.squareup.picasso.Callback;

public final class EmptyPicassoCallback2 implements Callback {
    @Override
    public void onSuccess() {}

    @Override
    public void onError(Exception e) {}
}
