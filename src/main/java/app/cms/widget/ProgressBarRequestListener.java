/*
 * Drives a ProgressBar from a Glide request listener: b makes the bar visible, and a, which also
 * receives the loaded resource, hides it again.
 */
package app.cms.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressBarRequestListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressBarRequestListener(final ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void b(final v3.g_2 target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(final Object resource, final v3.g_2 target) {
        this.progressBar.setVisibility(View.GONE);
    }
}
