/*
 * Keeps a ProgressBar in step with an image load. Callback a, which receives the finished Drawable
 * and its target, hides the bar. Callback b, which receives only the target, shows it.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import target.LoadTarget;

/**
 * Request listener for Glide that hides or shows a ProgressBar.
 */
public final class ImageLoadListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar bar;

    public ImageLoadListener(ProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void a(Drawable resource, LoadTarget target) {
        bar.setVisibility(View.GONE);
    }

    @Override
    public void b(LoadTarget target) {
        bar.setVisibility(View.VISIBLE);
    }
}
