/*
 * Ties the owning ServiceViewHolder's progress bar to image-load callbacks. b makes the bar
 * visible, and a hides it once a Drawable has arrived.
 */
package com.ixdenia.model;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.d_2;

import v3.g_2;

public final class ImageLoadListener implements d_2<Drawable> {
    public final PaymentOptionsAdapter.ServiceViewHolder owner;

    public ImageLoadListener(PaymentOptionsAdapter.ServiceViewHolder serviceViewHolder) {
        this.owner = serviceViewHolder;
    }

    @Override
    public final void b(g_2 target) {
        owner.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(final Drawable resource, final g_2 target) {
        owner.progressBar.setVisibility(View.GONE);
    }
}
