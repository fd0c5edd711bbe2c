package app.listeners;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestListener;
import v3.GlideTarget;

public final class DrawableRequestListener implements RequestListener<Drawable> {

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
