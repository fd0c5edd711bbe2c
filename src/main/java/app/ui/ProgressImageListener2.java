package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import v3.GlideTarget;

/**
 * Shows the progress bar while an image loads and hides it once the image is ready.
 */
public final class ProgressImageListener2 implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressImageListener2(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void b(GlideTarget target) {
        // Shows the progress bar; it stays visible until the other callback hides it.
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(Object resource, GlideTarget target) {
        // Hides the progress bar; the resource itself is not used.
        this.progressBar.setVisibility(View.GONE);
    }
}
