package app.approval;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.view.View;

public final class ProgressBarListener implements com.bumptech.glide.request.d_2<Drawable> {
    public final ProgressBar progressBar;

    public ProgressBarListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void b(v3.g_2 target) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Object resource, v3.g_2 target) {
        this.progressBar.setVisibility(View.GONE);
    }
}
