/*
 * A Glide request listener for Drawable whose callbacks have no effect. Callback a only casts its
 * argument to Drawable, which throws if the argument is another type.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import v3.GlideTarget;

public final class DrawableRequestListener implements com.bumptech.glide.request.d_2<Drawable> {

    public DrawableRequestListener() {

    }

    @Override
    public void a(Object resource, GlideTarget target) {
        Drawable drawable = (Drawable) resource;
    }

    @Override
    public void b(GlideTarget target) {
    }
}
