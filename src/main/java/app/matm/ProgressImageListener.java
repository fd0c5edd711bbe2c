/*
 * Toggles a ProgressBar's visibility from two callbacks of an image-request interface: b makes the
 * bar visible, and a hides it. The only state is the bar passed in at construction.
 */
package app.matm;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressImageListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    // Image is ready: hide the progress bar
    @Override
    public final void a(Drawable resource, v3.g_2 target) {
        this.progressBar.setVisibility(View.GONE);
    }

    public ProgressImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void b(v3.g_2 target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
