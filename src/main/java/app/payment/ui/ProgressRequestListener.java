/*
 * Ties a ProgressBar's visibility to an image request passed to Glide. b makes the bar visible,
 * and a hides it with GONE, so the bar also gives up its layout space.
 */
package app.payment.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.d_2;

import v3.GlideTarget;

/**
 * Glide request listener that shows/hides progress bar during image loading.
 */
public final class ProgressRequestListener implements d_2<Drawable> {
    /**
     * The bar to toggle, supplied by whoever builds the request.
     */
    public final ProgressBar progressBar;

    public ProgressRequestListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void b(GlideTarget target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Object drawable, GlideTarget target) {
        Drawable drawable2 = (Drawable) drawable;
        this.progressBar.setVisibility(View.GONE);
    }
}
