/*
 * Drives a progress bar from image-load callbacks: b, given only the target, shows the bar, and a,
 * given the loaded Drawable, hides it.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressImageListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override 
    public final void b(v3.g_2 target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Drawable resource, v3.g_2 target) {
        this.progressBar.setVisibility(View.GONE);
    }
}
