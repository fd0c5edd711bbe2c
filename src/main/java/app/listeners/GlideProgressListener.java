package app.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.view.View;

/**
 * Links one progress bar's visibility to the callbacks of a single Glide image request.
 */
public final class GlideProgressListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public GlideProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    // Shows the progress bar while the image is loading
    @Override // com.bumptech.glide.request.d_2
    public final void b(v3.g_2 target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    // Hides the progress bar once the image is ready
    @Override // com.bumptech.glide.request.d_2
    public final void a(Object obj, v3.g_2 target) {
        this.progressBar.setVisibility(View.GONE);
    }
}
