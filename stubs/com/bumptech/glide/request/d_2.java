package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import target.LoadTarget;
import v3.GlideTarget;
import v3.g_2;

/**
 * Obfuscated name of com.bumptech.glide.request.RequestListener: a(resource, target) =
 * onResourceReady, b(target) = onLoadFailed. Callers declare the target under three names and
 * the resource as Object or Drawable, so each form is here; onLoadFailed and onResourceReady
 * call them all (returning false, so Glide still sets the result) and an implementer overrides
 * the one it uses.
 */
public interface d_2<T> extends RequestListener<T> {
    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<T> tgt, boolean isFirstResource) {
        LoadTarget t = LoadTarget.of(tgt);
        b((GlideTarget) t);
        b((g_2) t);
        b(t);
        return false;
    }

    @Override
    default boolean onResourceReady(T resource, Object model, Target<T> tgt, DataSource dataSource, boolean isFirstResource) {
        LoadTarget t = LoadTarget.of(tgt);
        a((Object) resource, (GlideTarget) t);
        a((Object) resource, (g_2) t);
        a((Object) resource, t);
        if (resource instanceof Drawable) {
            a((Drawable) resource, (GlideTarget) t);
            a((Drawable) resource, (g_2) t);
            a((Drawable) resource, t);
        }
        return false;
    }

    default void a(Object resource, GlideTarget target) {
    }

    default void a(Drawable resource, GlideTarget target) {
    }

    default void a(Object resource, g_2 target) {
    }

    default void a(Drawable resource, g_2 target) {
    }

    default void a(Object resource, LoadTarget target) {
    }

    default void a(Drawable resource, LoadTarget target) {
    }

    default void b(GlideTarget target) {
    }

    default void b(g_2 target) {
    }

    default void b(LoadTarget target) {
    }
}
