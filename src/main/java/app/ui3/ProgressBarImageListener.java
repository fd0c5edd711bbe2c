/*
 * Glide listener for one progress bar: its a callback hides the bar and its b callback shows it,
 * the same pair of actions ImageSliderAdapter's pages use inline.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressBarImageListener implements com.bumptech.glide.request.d_2<Drawable> {
    @Override
    public final void a(Object obj, v3.GlideTarget target) {
        this.progressBar.setVisibility(View.GONE);
    }
    public final ProgressBar progressBar;

    public ProgressBarImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void b(v3.GlideTarget target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
