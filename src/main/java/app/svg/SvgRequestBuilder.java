package app.svg;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;

import loading.OptionKey;
import loading.SignatureKey;

/**
 * 自定义的请求构造器
 */
public final class SvgRequestBuilder<TranscodeType> extends j_2 {
    @Override
    public final j_2 B(com.bumptech.glide.request.d_2 listener) {
        return (SvgRequestBuilder) super.B(listener);
    }

    @Override
    public final j_2 C_2(com.bumptech.glide.request.a_2 options) {
        return (SvgRequestBuilder) super.C_2(options);
    }

    @Override
    public final j_2 E_2() {
        return (SvgRequestBuilder) super.E_2();
    }

    /**
     * Takes the same path as the File, Object and String overloads below, so all four model types
     * reach P.
     */
    @Override
    public final j_2 J(Uri uri) {
        return (SvgRequestBuilder) P(uri);
    }

    @Override
    public final j_2 K(File file) {
        return (SvgRequestBuilder) P(file);
    }

    @Override
    public final j_2 L(Integer resourceId) {
        return (SvgRequestBuilder) super.L(resourceId);
    }

    @Override
    public final j_2 M(Object model) {
        return (SvgRequestBuilder) P(model);
    }

    @Override
    public final j_2 N(String path) {
        return (SvgRequestBuilder) P(path);
    }

    @Override
    public final j_2 R() {
        return (SvgRequestBuilder) super.R();
    }

    /**
     * The argument order matches both callers: SvgRequestManager.l passes a, this, the class and
     * b, and loadSvg passes manager.a, manager, PictureDrawable.class and manager.b.
     */
    public SvgRequestBuilder(com.bumptech.glide.c_2 glide, k_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Shares C_2's path, so both return the same kind of object for the same options.
     */
    @Override
    public final com.bumptech.glide.request.a_2 a(com.bumptech.glide.request.a_2 options) {
        return (SvgRequestBuilder) super.C_2(options);
    }

    @Override
    public final com.bumptech.glide.request.a_2 c_5() {
        return (SvgRequestBuilder) super.E_2();
    }

    /**
     * Does not call super.clone(); it returns what E_2 returns, the same as c_5.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (SvgRequestBuilder) super.E_2();
    }

    @Override
    public final com.bumptech.glide.request.a_2 d(Class type) {
        return (SvgRequestBuilder) super.d(type);
    }

    /**
     * The covariant return type lets loadSvg chain I(...) and assign the result to data with no
     * cast.
     */
    @Override
    public final SvgRequestBuilder<TranscodeType> e(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (SvgRequestBuilder) super.e(strategy);
    }

    /**
     * Called from SvgImageHolder.loadSvg with an SvgRequestListener, which matches TranscodeType
     * PictureDrawable there.
     */
    public final SvgRequestBuilder<TranscodeType> I(com.bumptech.glide.request.d_2<TranscodeType> listener) {
        return (SvgRequestBuilder) super.I(listener);
    }

    @Override
    public final com.bumptech.glide.request.a_2 f(DownsampleStrategy downsampleStrategy) {
        return (SvgRequestBuilder) super.f(downsampleStrategy);
    }

    @Override
    public final com.bumptech.glide.request.a_2 h(int value) {
        return (SvgRequestBuilder) super.h(value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 k() {
        return (SvgRequestBuilder) super.k();
    }

    @Override
    public final com.bumptech.glide.request.a_2 m() {
        return (SvgRequestBuilder) super.m();
    }

    @Override
    public final com.bumptech.glide.request.a_2 n() {
        return (SvgRequestBuilder) super.n();
    }

    @Override
    public final com.bumptech.glide.request.a_2 p(int width, int height) {
        return (SvgRequestBuilder) super.p(width, height);
    }

    @Override
    public final com.bumptech.glide.request.a_2 q(int value) {
        return (SvgRequestBuilder) super.q(value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 r(Priority priority) {
        return (SvgRequestBuilder) super.r(priority);
    }

    @Override
    public final com.bumptech.glide.request.a_2 t(OptionKey option, Object value) {
        return (SvgRequestBuilder) super.t(option, value);
    }

    @Override
    public final com.bumptech.glide.request.a_2 u(SignatureKey signature) {
        return (SvgRequestBuilder) super.u(signature);
    }

    @Override
    public final com.bumptech.glide.request.a_2 v(float multiplier) {
        return (SvgRequestBuilder) super.v(multiplier);
    }

    @Override
    public final j_2 w() {
        return (SvgRequestBuilder) super.w();
    }

    @Override
    public final com.bumptech.glide.request.a_2 z() {
        return (SvgRequestBuilder) super.z();
    }

}
