package app.beneficiary;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;

import v3.GlideTarget;

/** Glide listener that ignores the load result */
public final class ImageLoadListener implements RequestListener<Drawable> {
    @Override
    public final void a(Object model, GlideTarget target) {
        Drawable drawable = (Drawable) model;
    }

    /**
     * A failed load is also ignored: nothing is logged or shown.
     */
    @Override
    public final void b(GlideTarget target) {
    }
}
