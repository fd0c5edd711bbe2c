package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Obfuscated name of com.bumptech.glide.RequestBuilder. G = into(ImageView), I = listener,
 * B = addListener, C_2 = apply, E_2 = clone, J/K/L/M/N = load(Uri|File|Integer|Object|String).
 */
public class j_2<T> extends com.bumptech.glide.request.a_2<j_2<T>> {

    public j_2(RequestBuilder<T> builder) {
        super(builder);
    }

    public j_2(c_2 glide, k_2 requestManager, Class<T> transcodeClass, Context context) {
        super(requestManager.real.as(transcodeClass));
    }

    public RequestBuilder<T> builder() {
        return (RequestBuilder<T>) opts;
    }

    public j_2<T> B(com.bumptech.glide.request.d_2<T> listener) {
        opts = builder().addListener(listener);
        return this;
    }

    public j_2<T> C_2(com.bumptech.glide.request.a_2 options) {
        opts = builder().apply(options.opts);
        return this;
    }

    public j_2<T> E_2() {
        return new j_2<T>(builder().clone());
    }

    /**
     * Takes Object so that SvgRequestBuilder's own I(d_2&lt;TranscodeType&gt;) (which extends the raw
     * j_2) is an overload, not a clash; the argument is a com.bumptech.glide.request.d_2.
     */
    public j_2<T> I(Object listener) {
        opts = builder().listener((com.bumptech.glide.request.d_2<T>) listener);
        return this;
    }

    public j_2<T> J(Uri uri) {
        return P(uri);
    }

    public j_2<T> K(File file) {
        return P(file);
    }

    public j_2<T> L(Integer resourceId) {
        opts = builder().load(resourceId);
        return this;
    }

    public j_2<T> M(Object model) {
        return P(model);
    }

    public j_2<T> N(String path) {
        return P(path);
    }

    /** loadGeneric(model). */
    public j_2<T> P(Object model) {
        opts = builder().load(model);
        return this;
    }

    /** dontAnimate(). */
    public j_2<T> R() {
        opts = builder().dontAnimate();
        return this;
    }

    public Target<?> G(ImageView view) {
        return builder().into(view);
    }

    @Override
    public j_2<T> e(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        super.e(strategy);
        return this;
    }

    /** dontAnimate(), keeping the builder type for the chained listener and into calls. */
    @Override
    public j_2<T> w() {
        super.w();
        return this;
    }

    @Override
    protected com.bumptech.glide.request.a_2 copy(com.bumptech.glide.request.BaseRequestOptions options) {
        return new j_2<T>((RequestBuilder<T>) options);
    }
}
