package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

import callbacks.SimpleCallback;

/**
 * Stand-in for SimpleCropView's load task (obfuscated d_2; the library is not served): decodes
 * the image at uri on the view's executor, then on the main thread hands it to the view and
 * calls the callback. A null uri loads nothing.
 */
public class d_2 implements Runnable {
    public final CropImageView view;
    public final Uri uri;
    public final RectF frame;
    public final boolean useThumbnail;
    public final SimpleCallback callback;

    public d_2(CropImageView view, Uri uri, RectF frame, boolean useThumbnail, SimpleCallback callback) {
        this.view = view;
        this.uri = uri;
        this.frame = frame;
        this.useThumbnail = useThumbnail;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (uri == null) {
            return;
        }
        Bitmap decoded = null;
        try {
            InputStream in = view.getContext().getContentResolver().openInputStream(uri);
            decoded = BitmapFactory.decodeStream(in);
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Bitmap bitmap = decoded;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.setSourceUri(uri);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
