/*
 * Switches a progress bar off and on from the image-load callbacks it implements: the callback
 * that receives a drawable hides the bar, and the callback that receives only a target shows it
 * again.
 */
package app.beneficiary;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public final class AvatarProgressListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public AvatarProgressListener(ProgressBar progressBar) {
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
