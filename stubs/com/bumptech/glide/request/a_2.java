package com.bumptech.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import loading.OptionKey;
import loading.SignatureKey;

/**
 * Obfuscated name of com.bumptech.glide.request.BaseRequestOptions; holds the real options (or
 * RequestBuilder) in opts. a = apply, b = autoClone, j = lock, c_5 = clone, d = decode, e = diskCacheStrategy,
 * f = downsample, h = error(int), q = placeholder(int), p = override, r = priority, t = set,
 * u = signature, v = sizeMultiplier; k/m/n/w/z = centerInside/circleCrop/fitCenter/dontAnimate/
 * dontTransform.
 */
public class a_2<T> implements Cloneable {
    public BaseRequestOptions opts;
    /** isLocked. */
    public boolean t;

    public a_2(BaseRequestOptions opts) {
        this.opts = opts;
    }

    protected a_2 copy(BaseRequestOptions options) {
        return new a_2(options);
    }

    public a_2 a(a_2<?> options) {
        opts = opts.apply(options.opts);
        return this;
    }

    public a_2 b() {
        opts = opts.autoClone();
        return this;
    }

    public a_2 c_5() {
        return copy(opts.clone());
    }

    public a_2 d(Class type) {
        opts = opts.decode(type);
        return this;
    }

    public a_2 e(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        opts = opts.diskCacheStrategy(strategy);
        return this;
    }

    public a_2 f(DownsampleStrategy downsampleStrategy) {
        opts = opts.downsample(downsampleStrategy);
        return this;
    }

    public a_2 h(int value) {
        opts = opts.error(value);
        return this;
    }

    public a_2 j() {
        opts = opts.lock();
        t = true;
        return this;
    }

    public a_2 k() {
        opts = opts.centerInside();
        return this;
    }

    public a_2 m() {
        opts = opts.circleCrop();
        return this;
    }

    public a_2 n() {
        opts = opts.fitCenter();
        return this;
    }

    public a_2 p(int width, int height) {
        opts = opts.override(width, height);
        return this;
    }

    public a_2 q(int value) {
        opts = opts.placeholder(value);
        return this;
    }

    public a_2 r(Priority priority) {
        opts = opts.priority(priority);
        return this;
    }

    public a_2 t(OptionKey option, Object value) {
        opts = opts.set(option.real, value);
        return this;
    }

    public a_2 u(SignatureKey signature) {
        opts = opts.signature(signature.real);
        return this;
    }

    public a_2 v(float multiplier) {
        opts = opts.sizeMultiplier(multiplier);
        return this;
    }

    public a_2 w() {
        opts = opts.dontAnimate();
        return this;
    }

    public a_2 z() {
        opts = opts.dontTransform();
        return this;
    }
}
