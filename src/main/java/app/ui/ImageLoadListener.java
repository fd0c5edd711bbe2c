/*
 * Toggles a progress bar around an image load: the callback that gets only a target makes the bar
 * visible, and the callback that gets the loaded object and its target hides it again.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.view.View;

import v3.GlideTarget;

public final class ImageLoadListener
    implements com.bumptech.glide.request.d_2<Drawable>
{

    public final ProgressBar progressBar;

    @Override
    public final void b(GlideTarget target)
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Object obj, GlideTarget target)
    {
        Drawable drawable = (Drawable)obj;
        progressBar.setVisibility(View.GONE);
    }

    public ImageLoadListener(ProgressBar progressbar)
    {
        progressBar = progressbar;
    }
}
