package app.approval;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.view.View;

import v3.GlideTarget;

public final class ProgressBarRequestListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressBarRequestListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void b(GlideTarget target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Drawable resource, GlideTarget target) {
        this.progressBar.setVisibility(View.GONE);
    }
}
