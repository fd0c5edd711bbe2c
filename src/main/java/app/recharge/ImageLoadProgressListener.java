/*
 * Ties a progress bar to one image load: it shows the bar when the load begins and hides it when
 * the drawable arrives. The bar is passed in at construction and never replaced.
 */
package app.recharge;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import v3.GlideTarget;

public final class ImageLoadProgressListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    // loading started: show the progress bar
    @Override
    public void b(GlideTarget target)
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    // image ready: hide the progress bar
    @Override
    public void a(Drawable resource, GlideTarget target)
    {
        progressBar.setVisibility(View.GONE);


    }


    public ImageLoadProgressListener(ProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }
}
