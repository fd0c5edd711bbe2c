/*
 * Resizes a bitmap into a new ARGB_8888 bitmap. CROP keeps the target size and cuts a centered
 * slice of the source that matches the target's aspect ratio. FIT keeps the whole source and
 * shrinks the output to the source's aspect ratio within the target box.
 */
package com.ixdenia.Common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class ScalingUtilities {
    public enum ScalingLogic {
        CROP, FIT
    }

    public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        Rect srcRect = null;

        int srcW = src.getWidth();
        int srcH = src.getHeight();

        if (scalingLogic == ScalingLogic.CROP) {

            final float finalRatio = (float) dstWidth / dstHeight;
            final float sourceRatio = (float) srcW / (float) srcH;

            // For example, a 400x200 source going into 100x100 has a ratio of 2, which is above 1,
            // so newSrcWidth is 200, the offset is 100, and the slice spans x 100 to 300.
            if (sourceRatio > finalRatio) {
                int newSrcWidth = (int) (srcH * finalRatio);
                int cropOffset = (srcW - newSrcWidth) / 2;
                srcRect = new Rect(cropOffset, 0, newSrcWidth + cropOffset, srcH);

            } else {
                int newSrcHeight = (int) (srcW / finalRatio);
                int cropOffset = (srcH - newSrcHeight) / 2;
                srcRect = new Rect(0, cropOffset, srcW, newSrcHeight + cropOffset);

            }
        } else {
            srcRect = new Rect(0, 0, srcW, srcH);
        }

        Rect dstRect;

        srcW = src.getWidth();
        srcH = src.getHeight();

        if (scalingLogic == ScalingLogic.FIT) {
            final float srcAspect = (float) srcW / (float) srcH;
            final float dstAspect = (float) dstWidth / (float) dstHeight;

            // For example, the same 400x200 source fitted into 100x100 has an aspect of 2, which
            // is above 1, and produces a 100x50 output bitmap.
            if (srcAspect > dstAspect) {
                dstRect = new Rect(0, 0, dstWidth, (int) (dstWidth / srcAspect));
            } else {
                dstRect = new Rect(0, 0, (int) (dstHeight * srcAspect), dstHeight);
            }
        } else {
            dstRect = new Rect(0, 0, dstWidth, dstHeight);
        }

        int dstW = dstRect.width();
        int dstH = dstRect.height();

        Bitmap resizedBitmap = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resizedBitmap);
        // FILTER_BITMAP_FLAG smooths the pixels when the source slice is scaled to the destination
        // rectangle.
        canvas.drawBitmap(src, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        return resizedBitmap;
    }
}
