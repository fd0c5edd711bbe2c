/*
 * Subclasses k_2 so that the builders it makes are SvgRequestBuilder instances and the options
 * passed to w reach the base as SvgRequestOptions.
 */
package app.svg;

import android.content.Context;

import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;

import java.io.File;

import lifecycle.RequestLifecycle;
import lifecycle.RequestTreeNode;

public final class SvgRequestManager extends k_2 {

    public SvgRequestManager(com.bumptech.glide.c_2 glide, RequestLifecycle lifecycle, RequestTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final j_2 l(Class resourceClass) {
        // The casts in m, n, p, q, r and s hold only if the base methods return builders created
        // here.
        return new SvgRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public final j_2 m() {
        return (SvgRequestBuilder) super.m();
    }

    @Override
    public final j_2 n() {
        return (SvgRequestBuilder) super.n();
    }

    @Override
    public final j_2 p(File file) {
        return (SvgRequestBuilder) super.p(file);
    }

    @Override
    public final j_2 q(Integer resourceId) {
        return (SvgRequestBuilder) super.q(resourceId);
    }

    @Override
    public final j_2 r(Object model) {
        return (SvgRequestBuilder) super.r(model);
    }

    @Override
    public final j_2 s(String path) {
        return (SvgRequestBuilder) super.s(path);
    }

    @Override
    public final k_2 v(com.bumptech.glide.request.e_2 requestOptions) {
        // Holds this object's monitor while the base applies the options, then returns this for
        // chaining.
        synchronized (this) {
            super.v(requestOptions);
            return this;
        }
    }

    @Override
    public final void w(com.bumptech.glide.request.e_2 requestOptions) {
        // Other options are converted through a on a new SvgRequestOptions, so super.w always
        // receives that type; an instance that already has that type is passed as is.
        if (!(requestOptions instanceof SvgRequestOptions)) {
            requestOptions = (new SvgRequestOptions()).a(requestOptions);
        }
        super.w(requestOptions);
    }
}
