package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import target.LoadTarget;
import v3.GlideTarget;
import v3.g_2;

/**
 * Obfuscated name of com.bumptech.glide.request.RequestListener: a(resource, target) =
 * onResourceReady, b(target) = onLoadFailed. Callers declare the target under three names and
 * the resource as Object or Drawable, so each form is here; com.bumptech.glide.j_2.bridge calls
 * them all and an implementer overrides the one it uses.
 */
public interface d_2<T> {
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
