/*
 * Passed as the listener for each courier image load; both of its methods leave the result and the
 * target untouched.
 */
package app.courier.ui;

import android.graphics.drawable.Drawable;

import v3.GlideTarget;

public final class DrawableLoadListener implements com.bumptech.glide.request.d_2<Drawable> {
    @Override
    public final void a(Object result, GlideTarget target) {
        Drawable drawable = (Drawable) result;
    }

    @Override
    public final void b(GlideTarget target) {
    }
}
