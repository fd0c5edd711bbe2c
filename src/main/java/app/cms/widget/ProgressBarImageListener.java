/*
 * Ties one ProgressBar to a Glide request listener so that the bar's visibility follows the image
 * load. The drawable and target passed to the callbacks are not used; only the bar's visibility
 * changes.
 */
package app.cms.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.d_2;

import v3.GlideTarget;

public final class ProgressBarImageListener implements d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressBarImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    // Image is ready: hide the progress bar
    @Override
    public final void a(Drawable resource, GlideTarget target) {
        this.progressBar.setVisibility(View.GONE);
    }

    // Loading started: show the progress bar
    @Override
    public final void b(GlideTarget target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
