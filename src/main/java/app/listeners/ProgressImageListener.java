/*
 * Toggles a progress bar around a Glide image request. Callback a hides it, callback b shows it,
 * and the image and target arguments are ignored.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import v3.GlideTarget;

public final class ProgressImageListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void a(Object obj, GlideTarget target) {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void b(GlideTarget target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
