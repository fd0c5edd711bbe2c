package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, not served by
 * Maven). It holds the loaded bitmap, keeps a crop frame centred in it with the ratio of the crop
 * mode, and gives the bitmap cropped to that frame. O is the view's task executor (the load and
 * crop tasks d_2 and a_2 run on it); u rotates the bitmap.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9),
        RATIO_9_16(9, 16), FREE(0, 0), CUSTOM(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        public final int ratioX;
        public final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        public final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    public final ExecutorService O = Executors.newSingleThreadExecutor();
    public Bitmap bitmap;
    public Uri sourceUri;
    public CropMode cropMode = CropMode.FREE;
    public int customRatioX = 1;
    public int customRatioY = 1;
    public float initialFrameScale = 1f;
    public int outputMaxWidth;
    public int outputMaxHeight;
    public boolean debug;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setSourceUri(Uri uri) {
        sourceUri = uri;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        cropMode = CropMode.CUSTOM;
        customRatioX = ratioX;
        customRatioY = ratioY;
    }

    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    /** Obfuscated rotateImage: turns the held bitmap by the given degrees. */
    public void u(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The crop frame in bitmap pixels: the largest rect of the mode's ratio, centred. */
    public RectF getActualCropRect() {
        if (bitmap == null) {
            return null;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        int rx = cropMode == CropMode.CUSTOM ? customRatioX : cropMode.ratioX;
        int ry = cropMode == CropMode.CUSTOM ? customRatioY : cropMode.ratioY;
        if (rx <= 0 || ry <= 0) {
            return new RectF(0, 0, w, h);
        }
        float frameW = w;
        float frameH = w * ry / rx;
        if (frameH > h) {
            frameH = h;
            frameW = h * rx / ry;
        }
        float left = (w - frameW) / 2f;
        float top = (h - frameH) / 2f;
        return new RectF(left, top, left + frameW, top + frameH);
    }

    /** The held bitmap cut to the crop frame, scaled down to the output max size if one is set. */
    public Bitmap getCroppedBitmap() {
        RectF frame = getActualCropRect();
        if (frame == null) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, Math.round(frame.left), Math.round(frame.top),
                Math.max(1, Math.round(frame.width())), Math.max(1, Math.round(frame.height())));
        if (outputMaxWidth > 0 && outputMaxHeight > 0
                && (cropped.getWidth() > outputMaxWidth || cropped.getHeight() > outputMaxHeight)) {
            float scale = Math.min((float) outputMaxWidth / cropped.getWidth(), (float) outputMaxHeight / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }
        return cropped;
    }
}
