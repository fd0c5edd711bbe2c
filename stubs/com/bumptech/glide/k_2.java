package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import lifecycle.RequestLifecycle;
import lifecycle.RequestTreeNode;

/**
 * Obfuscated name of com.bumptech.glide.RequestManager (a = the Glide, b = the context).
 * l(Class) = as(Class), m() = asDrawable(), n() = asBitmap(), p/q/r/s = load(File|Integer|Object|String),
 * v(options) = applyDefaultRequestOptions, w(options) = setRequestOptions.
 */
public class k_2 {
    public c_2 a;
    public Context b;
    public final RequestManager real;

    public k_2(c_2 glide, RequestLifecycle lifecycle, RequestTreeNode treeNode, Context context) {
        this.real = new RequestManager(glide.real, lifecycle.real, treeNode.real, context);
        this.a = glide;
        this.b = context;
    }

    public <R> j_2<R> l(Class<R> resourceClass) {
        return new j_2<R>(real.as(resourceClass));
    }

    public j_2<Drawable> m() {
        return l(Drawable.class);
    }

    public j_2<Bitmap> n() {
        return l(Bitmap.class);
    }

    public j_2<Drawable> p(File file) {
        return m().K(file);
    }

    public j_2<Drawable> q(Integer resourceId) {
        return m().L(resourceId);
    }

    public j_2<Drawable> r(Object model) {
        return m().M(model);
    }

    public j_2<Drawable> s(String path) {
        return m().N(path);
    }

    public k_2 v(com.bumptech.glide.request.e_2 requestOptions) {
        real.applyDefaultRequestOptions((com.bumptech.glide.request.RequestOptions) requestOptions.opts);
        return this;
    }

    public void w(com.bumptech.glide.request.e_2 requestOptions) {
        real.setDefaultRequestOptions((com.bumptech.glide.request.RequestOptions) requestOptions.opts);
    }
}
