/*
 * Subclasses e_2 and overrides its chainable methods to cast each result to SvgRequestOptions, so
 * a base method that returns some other type throws ClassCastException. a declares
 * SvgRequestOptions as its return type, which SvgRequestManager.w relies on to convert plain
 * options. clone reuses c_5 instead of super.clone(), and j is the only method that skips the
 * base: it sets t and returns this.
 */
package app.svg;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import loading.OptionKey;
import loading.SignatureKey;

/**
 *自定义的 RequestOptions
 */
public final class SvgRequestOptions extends com.bumptech.glide.request.e_2 {
    /**
     * SvgRequestManager.w calls this on a fresh instance with the incoming options, and the result
     * is what w passes on.
     */
    @Override
    public final SvgRequestOptions a(com.bumptech.glide.request.a_2<?> options) {
        return (SvgRequestOptions) super.a(options);
    }

    @Override
    public final com.bumptech.glide.request.a_2 b() {
        return (SvgRequestOptions) super.b();
    }

    @Override
    public final com.bumptech.glide.request.a_2 c_5() {
        return (SvgRequestOptions) super.c_5();
    }

    /**
     * Returns what c_5 returns for this object, not Object.clone's result.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (SvgRequestOptions) super.c_5();
    }

    @Override
    public final com.bumptech.glide.request.a_2 d(Class type) {
        return (SvgRequestOptions) super.d(type);
    }

    @Override
    public final com.bumptech.glide.request.a_2 e(DiskCacheStrategy strategy) {
        return (SvgRequestOptions) super.e(strategy);
    }

    @Override
    public final com.bumptech.glide.request.a_2 f(DownsampleStrategy downsampleStrategy) {
        return (SvgRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public final com.bumptech.glide.request.a_2 h(int value) {
        return (SvgRequestOptions) super.h(value);
    }

    /**
     * Sets the inherited field t to true and returns this. No base method runs, so any work
     * super.j does is skipped.
     */
    @Override
    public final com.bumptech.glide.request.a_2 j() {
        t = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.request.a_2 k() {
        return (SvgRequestOptions) super.k();
    }

    @Override
    public final com.bumptech.glide.request.a_2 m() {
        return (SvgRequestOptions) super.m();
    }

    @Override
    public final com.bumptech.glide.request.a_2 n() {
        return (SvgRequestOptions) super.n();
    }

    /**
     * Takes width and height together, unlike q and h, which each take a single int.
     */
    @Override
    public final com.bumptech.glide.request.a_2 p(int width, int height) {
        return (SvgRequestOptions) super.p(width, height);
    }

    @Override
    public final com.bumptech.glide.request.a_2 q(int value) {
        return (SvgRequestOptions) super.q(value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 r(Priority priority) {
        return (SvgRequestOptions) super.r(priority);
    }

    @Override
    public final com.bumptech.glide.request.a_2 t(OptionKey option, Object value) {
        return (SvgRequestOptions) super.t(option, value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 u(SignatureKey signature) {
        return (SvgRequestOptions) super.u(signature);
    }

    @Override
    public final com.bumptech.glide.request.a_2 v(float multiplier) {
        return (SvgRequestOptions) super.v(multiplier);
    }

    @Override
    public final com.bumptech.glide.request.a_2 w() {
        return (SvgRequestOptions) super.w();
    }

    @Override
    public final com.bumptech.glide.request.a_2 z() {
        return (SvgRequestOptions) super.z();
    }


}
