package app.matm;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Callback a hides the bar (8 is GONE) and callback b shows it again.
 */
public final class ImageLoadProgressListener implements com.bumptech.glide.request.d_2<Drawable>
{
  public final ProgressBar progressBar;

  public ImageLoadProgressListener(ProgressBar paramProgressBar)
  {
    progressBar = paramProgressBar;
  }

  @Override
  public final void a(Object paramObject, v3.GlideTarget paramGlideTarget)
  {
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void b(v3.GlideTarget paramGlideTarget)
  {
    progressBar.setVisibility(View.VISIBLE);
  }
}
