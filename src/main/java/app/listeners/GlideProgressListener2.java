/*
 * Drives a ProgressBar from Glide's d_2 listener for Drawables: b makes the bar visible and a
 * hides it, whatever resource or target is passed.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.d_2;

import v3.GlideTarget;

public final class GlideProgressListener2 implements d_2<Drawable> {

    public final ProgressBar progressBar;

    public GlideProgressListener2(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void b(GlideTarget target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Object resource, GlideTarget target) {
        Drawable drawable = (Drawable) resource;
        this.progressBar.setVisibility(View.GONE);
    }
}
