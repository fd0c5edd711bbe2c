/*
 * Implements d_2 for Drawable loads with empty a and b methods, so attaching it to the first
 * photo's request adds no behaviour.
 */
package app.ui3;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.d_2;

import v3.GlideTarget;

public final class ImageLoadListenerFirst implements d_2<Drawable> {
    @Override
    public final void a(Object resource, GlideTarget target) {
    }

    @Override
    public final void b(GlideTarget target) {
    }
}
