/*
 * Ties a ProgressBar to a Glide request listener for Drawable. Callback a casts its argument to
 * Drawable and hides the bar, and callback b makes the bar visible again.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.d_2;
import v3.GlideTarget;

public final class ProgressBarRequestListener implements d_2<Drawable> {

    public final ProgressBar progressBar;

    public ProgressBarRequestListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void a(Object model, GlideTarget target) {
        Drawable drawable = (Drawable) model;
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b(GlideTarget target) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
