/*
 * Ties a ProgressBar's visibility to two callbacks of a listener type from the Glide request
 * package: b makes the bar visible, and a, which receives the loaded Drawable and its target,
 * hides it again.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.d_2;
import v3.GlideTarget;

public final class ProgressBarImageListener2 implements d_2<Drawable> {

    public final ProgressBar progressBar;

    public ProgressBarImageListener2(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void b(GlideTarget target) {
        progressBar.setVisibility(View.VISIBLE);
    }
    @Override
    public void a(Drawable resource, GlideTarget target) {
        progressBar.setVisibility(View.GONE);
    }
}
