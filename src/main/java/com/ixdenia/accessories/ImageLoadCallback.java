package com.ixdenia.accessories;

/**
 * Passed to Picasso's into() by WishlistAdapter. Both callbacks are empty.
 */
public final class ImageLoadCallback implements com.squareup.picasso.e_2 {
    @Override
    public final void a() {
    }

    @Override
    public final void onSuccess() {
    }
}
