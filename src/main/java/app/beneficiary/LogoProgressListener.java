/*
 * Shows and hides a progress bar around an image load. The callback taking only a target makes the
 * bar visible, and the callback that receives the loaded drawable hides it.
 */
package app.beneficiary;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public final class LogoProgressListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public LogoProgressListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void a(Drawable resource, v3.GlideTarget target) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void b(v3.GlideTarget target) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
