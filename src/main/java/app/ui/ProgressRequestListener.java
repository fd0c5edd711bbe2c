/*
 * Ties a ProgressBar's visibility to two Glide listener callbacks: b makes the bar visible and a
 * hides it, and neither reads its target or object argument.
 */
package app.ui;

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
    public final void b(GlideTarget target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Object obj, GlideTarget target) {
        ProgressBar progressBar = this.progressBar;
        progressBar.setVisibility(View.GONE);
    }
}
