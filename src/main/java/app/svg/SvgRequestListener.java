/*
 * Passes load callbacks on to an optional SvgLoadListener and switches the target ImageView's
 * layer type to software on delivery and to none on clear.
 */
package app.svg;

import android.graphics.Paint;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import target.LoadTarget;
import target.ViewLoadTarget;

/**
 * 自定义的 RequestListener
 */
public final class SvgRequestListener implements com.bumptech.glide.request.d_2<PictureDrawable> {
    public SvgLoadListener listener;

    public SvgRequestListener(SvgLoadListener listener) {
        this.listener = listener;
    }

    public SvgRequestListener() {
    }

    @Override
    public final void a(Object resource, LoadTarget target) {
        // Both callbacks require a ViewLoadTarget whose view is an ImageView; this one also
        // requires a PictureDrawable resource. Other types throw ClassCastException.
        PictureDrawable drawable = (PictureDrawable) resource;
        ImageView v = (ImageView) ((ViewLoadTarget) target).view;
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint) null);
        // The listener is null when built with the no-argument constructor, as loadSvg does; the
        // callbacks then only change the layer type.
        if (listener != null)
            listener.onLoadStarted();
    }

    @Override
    public final void b(LoadTarget target) {
        ImageView v = (ImageView) ((ViewLoadTarget) target).view;

        v.setLayerType(View.LAYER_TYPE_NONE, (Paint) null);
        if (listener != null)
            listener.onLoadCleared();
    }

}
