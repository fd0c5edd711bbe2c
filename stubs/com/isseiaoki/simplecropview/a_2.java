package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import callbacks.SimpleCallback;

/**
 * Stand-in for SimpleCropView's crop task (obfuscated a_2; the library is not served): on the
 * view's executor it crops the held bitmap to the frame, writes it as JPEG into the cache folder
 * (outputUri), then calls the callback on the main thread.
 */
public class a_2 implements Runnable {
    public final CropImageView view;
    public final Uri sourceUri;
    public final SimpleCallback callback;
    public Uri outputUri;

    public a_2(CropImageView view, Uri sourceUri, SimpleCallback callback) {
        this.view = view;
        this.sourceUri = sourceUri;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Bitmap cropped = view.getCroppedBitmap();
            if (cropped != null) {
                File out = new File(view.getContext().getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream stream = new FileOutputStream(out);
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();
                outputUri = Uri.fromFile(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
