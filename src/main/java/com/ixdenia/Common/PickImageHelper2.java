/*
 * Helps with picked images. One method copies the content behind a Uri into a file in the app's
 * folder on external storage; the other decides which Uri a picker or camera result refers to.
 */
package com.ixdenia.Common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import util.StreamUtil;

public final class PickImageHelper2 {
    public enum ImageSource {
        GALLERY,
        DOCUMENTS,
        CAMERA_IMAGE,
        CAMERA_VIDEO
    }

    /**
     * Copies to the external storage path Android/data/<package>/Files/sampleapp/<last path
     * segment> and returns that absolute path. It returns null when the path has no slash or ends
     * with one; for example, "/images/" gives an empty name.
     */
    public static String saveImageFromUri(Activity activity, Uri uri) {
        String filename = null;
        String root = String.valueOf(Environment.getExternalStorageDirectory());
        String packageName = activity.getApplicationContext().getPackageName();
        File myDir = new File(root + "/Android/data/" + packageName + "/Files/sampleapp");

        if (!myDir.exists()) {
            // A failed mkdirs shows up later as an IOException from FileOutputStream, which is
            // caught below.
            myDir.mkdirs();
        }

        String path = uri.getPath();
        int cut = path.lastIndexOf('/');

        if (cut != -1) {
            filename = path.substring(cut + 1);
        }

        if (TextUtils.isEmpty(filename)) {
            return null;
        }

        File file = new File(myDir.getAbsolutePath() +
                "/" + filename);
        try {

            InputStream inputStream = activity.getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                try {
                    OutputStream outputStream = new FileOutputStream(file);
                    try {
                        StreamUtil.copyStream(inputStream, outputStream, false);
                    } finally {
                        // The nested finally blocks close the output stream before the input
                        // stream, and each closes even when the copy throws.
                        outputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The path is returned even when opening or copying failed or the resolver gave no stream,
        // so the file may be missing or only partly written.
        return file.getAbsolutePath();
    }

    public static Uri getPickedImageUri(Activity activity, Intent data) {
        // A null intent, or one with no data Uri, is taken as a camera capture, as is an explicit
        // ACTION_IMAGE_CAPTURE action.
        boolean isCamera = data == null || data.getData() == null;
        if (!isCamera) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        Uri result;
        if (isCamera) {
            File cameraFile;

            File cacheDir = activity.getExternalCacheDir();
            if (cacheDir != null) {
                // Camera results resolve to the fixed name ImagePicked.jpeg in the external cache
                // directory, or to null when that directory is unavailable.
                cameraFile = new File(cacheDir.getPath(), "ImagePicked.jpeg");
            } else {
                cameraFile = null;
            }

            result = cameraFile != null ? Uri.fromFile(cameraFile) : null;
        } else {
            result = data.getData();
        }
        return result;
    }
}
