/*
 * Ties one progress bar to a Glide image request: b, given a target, shows the bar, and a, given a
 * loaded resource and its target, hides it.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.d_2;
import v3.GlideTarget;

public final class ProgressImageListener implements d_2<Drawable> {

    public final ProgressBar progressBar;

    public ProgressImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void b(GlideTarget target) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(Object resource, GlideTarget target) {
        progressBar.setVisibility(View.GONE);
    }

}
