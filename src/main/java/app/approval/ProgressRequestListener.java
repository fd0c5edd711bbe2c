/*
 * Glide request listener that links a progress bar to an image request: a hides the bar, and b
 * makes it visible again.
 */
package app.approval;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import v3.GlideTarget;

public final class ProgressRequestListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressRequestListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void a(Drawable resource, GlideTarget target) {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void b(GlideTarget target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
