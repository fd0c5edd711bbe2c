/*
 * Ties a ProgressBar to an image request from the Glide request package: b makes the bar visible,
 * and a, which receives the resource, hides it again.
 */
package app.flight;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.view.View;

import v3.GlideTarget;

public final class ProgressBarRequestListener implements com.bumptech.glide.request.d_2<Drawable> {
    /**
     * The bar whose visibility the two callbacks switch; it is fixed at construction.
     */
    public final ProgressBar bar;

    public ProgressBarRequestListener(ProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void b(GlideTarget target) {
        this.bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(Object resource, GlideTarget target) {
        this.bar.setVisibility(View.GONE);
    }
}
