/*
 * Implements d_2<Drawable> with two methods that toggle the ProgressBar given at construction. b
 * makes it visible, and a sets it to GONE, which also removes it from layout.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.view.View;

    public final class ProgressVisibilityListener implements com.bumptech.glide.request.d_2<Drawable> {
        public final ProgressBar progressBar ;


        public ProgressVisibilityListener(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public final void a(Object o, v3.g_2 target) {
            // a requires a Drawable as its first argument; any other type throws
            // ClassCastException here.
            Drawable resource = (Drawable) o;
            progressBar.setVisibility(View.GONE);
        }



        @Override
        public final void b(v3.g_2 target)
        {
            progressBar.setVisibility(View.VISIBLE);
        }


    }
