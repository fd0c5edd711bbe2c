/*
 * Image-request listener that toggles one progress bar. b makes the bar visible and a hides it;
 * both ignore their resource and target arguments. The listener holds only the bar it was given.
 */
package com.ixdenia.accessories;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.d_2;

import v3.GlideTarget;

public final class ProgressImageListener implements d_2<Drawable> {

    public final ProgressBar progressBar;

    public ProgressImageListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void b(GlideTarget transition) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void a(Object resource, GlideTarget transition) {
        this.progressBar.setVisibility(View.GONE);
    }
}
