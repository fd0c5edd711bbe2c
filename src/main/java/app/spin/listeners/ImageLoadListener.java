package app.spin.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.d_2;

import v3.GlideTarget;

/**
 * Glide image-load listener that toggles a progress bar.
 */
public final class ImageLoadListener
        implements d_2<Drawable> {
    public final ProgressBar progressBar;

    /**
     * The bar is held for the listener's lifetime and only toggled between GONE and VISIBLE.
     */
    public ImageLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /** Hides the progress bar once the image is ready. */
    @Override
    public void a(Drawable drawable, GlideTarget target) {
        // GONE also frees the bar's layout space.
        progressBar.setVisibility(View.GONE);
    }

    /** Shows the progress bar. */
    @Override
    public void b(GlideTarget target) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
