/*
 * Shows or hides one ProgressBar from a Glide d_2 listener. Method a hides the bar, and method b
 * makes it visible again.
 */
package app.bus.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.view.View;

import com.bumptech.glide.request.d_2;

import v3.GlideTarget;

public final class ProgressBarRequestListener implements d_2<Drawable>
{
    public final ProgressBar progressBar;

    public ProgressBarRequestListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override // com.bumptech.glide.request.d_2
    public final void a(Object obj, GlideTarget target) {
        // The cast throws ClassCastException if the object passed in is not a Drawable; the result
        // is not used after that.
        Drawable drawable = (Drawable) obj;
        this.progressBar.setVisibility(View.GONE);
    }

    @Override // com.bumptech.glide.request.d_2
    public final void b(GlideTarget target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }
}
