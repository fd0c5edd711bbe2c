/*
 * Picasso callback with two empty methods, so load results are ignored.
 */
package app.investment.handlers;

import com.squareup.picasso.e_2;

public final class EmptyPicassoCallback implements e_2 {
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void a() {
    }
}
