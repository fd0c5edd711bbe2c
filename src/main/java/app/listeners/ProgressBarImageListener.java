/*
 * Switches one progress bar's visibility: b makes it visible, and a sets it to GONE and ignores
 * its arguments, so the hidden bar no longer takes layout space.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import v3.GlideTarget;

/**
 * Shows the progress bar while an image request runs and hides it afterwards.
 */
public final class ProgressBarImageListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressBarImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void b(GlideTarget it) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Object resource, GlideTarget target) {
        progressBar.setVisibility(View.GONE);
    }
}
