/*
 * Shares a post through the system chooser. For a video it stores the post's URL and name, checks
 * the storage permissions the Android version needs, and shares an already downloaded mp4 through
 * a FileProvider URI; if the file is missing, it opens the holder's download dialog instead. For
 * any other post it downloads the picture on a background thread, writes it as a JPEG, saves it to
 * the gallery and shares that URI. storageDir, videoPath and imageUri on the owning holder are
 * overwritten on each click and read back within the same click.
 */
package com.ixdenia.accessories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;

import androidx.core.content.FileProvider;

import permissions.PermissionChecker;
import app.prefs.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * The post fields read by key are ctype, vurl, pname and dimg; ctype must be present, since
     * its value is compared without a null check.
     */
    public final HashMap data;
    public final PostViewHolder owner;

    @Override
    public final void onClick(View view) {
        HashMap data = this.data;
        // Only a ctype of exactly "VIDEO" takes the video path; any other value, including
        // "video", is shared as a picture.
        boolean isVideo = ((String) data.get("ctype")).equals("VIDEO");
        PostViewHolder postViewHolder = this.owner;
        if (isVideo) {
            // The name stored under sbookname is read back below to build the expected file name,
            // so for pname Intro the video must be saved as Intro.mp4 in the folder.
            postViewHolder.prefs.putText("videourl", (String) data.get("vurl"));
            postViewHolder.prefs.putText("sbookname", (String) data.get("pname"));
            int version = Build.VERSION.SDK_INT;
            // context is the holder's appContext and is cast to Activity for the download dialog,
            // so it must be an Activity or the cast throws ClassCastException.
            Context context = postViewHolder.appContext;
            Activity activity = postViewHolder.activity;
            Uri fromFile = null;
            // There are three permission cases: from API 33 the READ_MEDIA permissions, from API
            // 23 to 32 the runtime read and write storage permissions, and below 23 no runtime
            // check. A missing permission only triggers a request and returns, so the user has to
            // click share again afterwards.
            if (version >= 23) {
                if (version >= 33) {
                    if (!postViewHolder.hasMediaPermissions()) {
                        androidx.appcompat.widget.DownloadPermissions.request(activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"});
                        return;
                    }
                    // The folder comes from getExternalFilesDir, with the absolute external
                    // storage path plus /SBOOK as its type argument, so it lies inside the app's
                    // own external files directory.
                    postViewHolder.storageDir = new ContextWrapper(context).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SBOOK");
                    // The video has not been downloaded yet
                    if (!postViewHolder.storageDir.exists()) {
                        postViewHolder.storageDir.mkdirs();
                        postViewHolder.showDownloadDialog((Activity) context);
                        return;
                    }
                    String absolutePath = postViewHolder.storageDir.getAbsolutePath();
                    postViewHolder.prefs.getClass();
                    postViewHolder.videoPath = absolutePath + "/" + PrefsStore.getText("sbookname") + ".mp4";
                    if (!new File(postViewHolder.videoPath).exists()) {
                        postViewHolder.showDownloadDialog((Activity) context);
                        return;
                    }
                    // The FileProvider authority must match a provider declared in the manifest
                    // with a path covering this folder, or getUriForFile throws
                    // IllegalArgumentException.
                    fromFile = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(postViewHolder.videoPath));
                } else {
                    // checkSelfPermission returns 0, PERMISSION_GRANTED, only when granted; both
                    // read and write must be granted to go on.
                    int writePermission = PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                    int readPermission = PermissionChecker.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
                    boolean hasStoragePermission = writePermission == 0 && readPermission == 0;
                    if (!hasStoragePermission) {
                        androidx.appcompat.widget.DownloadPermissions.request(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                        return;
                    }
                    postViewHolder.storageDir = new ContextWrapper(context).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SBOOK");
                    if (!postViewHolder.storageDir.exists()) {
                        postViewHolder.storageDir.mkdirs();
                        postViewHolder.showDownloadDialog((Activity) context);
                        return;
                    }
                    String absolutePath = postViewHolder.storageDir.getAbsolutePath();
                    postViewHolder.prefs.getClass();
                    postViewHolder.videoPath = absolutePath + "/" + PrefsStore.getText("sbookname") + ".mp4";
                    if (!new File(postViewHolder.videoPath).exists()) {
                        postViewHolder.showDownloadDialog((Activity) context);
                        return;
                    }
                    fromFile = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(postViewHolder.videoPath));
                }
            } else {
                // Below API 23 the same folder and file lookup runs without any permission check.
                postViewHolder.storageDir = new ContextWrapper(context).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SBOOK");
                if (!postViewHolder.storageDir.exists()) {
                    postViewHolder.storageDir.mkdirs();
                    postViewHolder.showDownloadDialog((Activity) context);
                    return;
                }
                String absolutePath = postViewHolder.storageDir.getAbsolutePath();
                postViewHolder.prefs.getClass();
                postViewHolder.videoPath = absolutePath + "/" + PrefsStore.getText("sbookname") + ".mp4";
                if (!new File(postViewHolder.videoPath).exists()) {
                    postViewHolder.showDownloadDialog((Activity) context);
                    return;
                }
                fromFile = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(postViewHolder.videoPath));
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            postViewHolder.prefs.getClass();
            intent.putExtra("android.intent.extra.TEXT", PrefsStore.getText("sbookname"));
            intent.putExtra("android.intent.extra.STREAM", fromFile);
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app open the
            // content URI.
            intent.setFlags(1);
            intent.setType("video/*");
            context.startActivity(Intent.createChooser(intent, "Share..."));
            return;
        }
        // The picture path stores the name under pname, not sbookname, and reads it back for the
        // subject and text once the background work finishes.
        postViewHolder.prefs.putText("pname", (String) data.get("pname"));
        Context context = postViewHolder.appContext;
        int version = Build.VERSION.SDK_INT;
        // The picture is downloaded and saved on a background thread, so the click does not wait
        // for it; the permission request and the chooser go back to the main thread.
        AsyncTask.execute(() -> {
            // intent stays null only on paths that return before the share step, so every path
            // that reaches setType has built it.
            Intent intent = null;
            if (version >= 23) {
                Activity activity = postViewHolder.activity;
                if (version >= 33) {
                    if (!postViewHolder.hasMediaPermissions()) {
                        // After the request is posted, the background work ends, so nothing is
                        // shared on this click even if the user grants the permission.
                        activity.runOnUiThread(() -> androidx.appcompat.widget.DownloadPermissions.request(activity, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}));
                        return;
                    }
                    // This lets the bitmap download run on this background thread without a
                    // StrictMode violation.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Bitmap downloadBitmap = PostViewHolder.downloadBitmap((String) data.get("dimg"));
                    // downloadBitmap gives null when the picture cannot be downloaded; nothing is shared then.
                    if (downloadBitmap == null) {
                        return;
                    }
                    ContextWrapper contextWrapper = new ContextWrapper(context);
                    try {
                        // Pictures go to a folder named sBook, which differs in case from the
                        // video folder SBOOK, so on a case-sensitive file system they are separate
                        // folders.
                        postViewHolder.storageDir = contextWrapper.getExternalFilesDir(Environment.getExternalStorageDirectory() + "/" + "sBook");
                        if (!postViewHolder.storageDir.exists()) {
                            postViewHolder.storageDir.mkdirs();
                        }
                        // The file name is the current time in milliseconds plus .jpg, so each
                        // share writes a new file; videoPath is reused here to hold the picture's
                        // path.
                        postViewHolder.videoPath = postViewHolder.storageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                        FileOutputStream fileOutputStream = new FileOutputStream(postViewHolder.videoPath);
                        try {
                            // JPEG quality 100 keeps the most detail. The finally block closes the
                            // stream even when compress or flush throws, and the IOException
                            // handler then drops the share.
                            downloadBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        } finally {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // The saved file is decoded again and passed to saveBitmapToGallery, whose
                    // returned URI becomes the shared stream.
                    postViewHolder.imageUri = PostViewHolder.saveBitmapToGallery(context, BitmapFactory.decodeFile(postViewHolder.videoPath));
                    intent = new Intent("android.intent.action.SEND");
                } else {
                    // Same check as on the video path: both storage permissions must be granted.
                    int writePermission = PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                    int readPermission = PermissionChecker.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
                    boolean hasStoragePermission = writePermission == 0 && readPermission == 0;
                    if (!hasStoragePermission) {
                        activity.runOnUiThread(() -> androidx.appcompat.widget.DownloadPermissions.request(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}));
                        return;
                    }
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Bitmap downloadBitmap = PostViewHolder.downloadBitmap((String) data.get("dimg"));
                    if (downloadBitmap == null) {
                        return;
                    }
                    ContextWrapper contextWrapper = new ContextWrapper(context);
                    try {
                        postViewHolder.storageDir = contextWrapper.getExternalFilesDir(Environment.getExternalStorageDirectory() + "/" + "sBook");
                        if (!postViewHolder.storageDir.exists()) {
                            postViewHolder.storageDir.mkdirs();
                        }
                        postViewHolder.videoPath = postViewHolder.storageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                        FileOutputStream fileOutputStream = new FileOutputStream(postViewHolder.videoPath);
                        try {
                            downloadBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            fileOutputStream.flush();
                        } finally {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    postViewHolder.imageUri = PostViewHolder.saveBitmapToGallery(context, BitmapFactory.decodeFile(postViewHolder.videoPath));
                    intent = new Intent("android.intent.action.SEND");
                }
            } else {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                Bitmap downloadBitmap = PostViewHolder.downloadBitmap((String) data.get("dimg"));
                if (downloadBitmap == null) {
                    return;
                }
                try {
                    // Below API 23 the folder is sBook at the top of shared external storage, not
                    // inside the app's files directory.
                    postViewHolder.storageDir = new File(Environment.getExternalStorageDirectory() + "/" + "sBook");
                    if (!postViewHolder.storageDir.exists()) {
                        postViewHolder.storageDir.mkdirs();
                    }
                    postViewHolder.videoPath = postViewHolder.storageDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                    FileOutputStream fileOutputStream = new FileOutputStream(postViewHolder.videoPath);
                    try {
                        downloadBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The JPEG is decoded into memory before the file is deleted, so the bitmap
                // survives the deletion and is passed to saveBitmapToGallery.
                File file = new File(postViewHolder.videoPath);
                Bitmap savedBitmap = BitmapFactory.decodeFile(postViewHolder.videoPath);
                if (file.exists()) {
                    file.delete();
                }
                postViewHolder.imageUri = PostViewHolder.saveBitmapToGallery(context, savedBitmap);
                intent = new Intent("android.intent.action.SEND");
            }
            // The subject and the text both carry the post name, and the stream is the URI from
            // saveBitmapToGallery.
            intent.setType("image/*");
            postViewHolder.prefs.getClass();
            intent.putExtra("android.intent.extra.SUBJECT", PrefsStore.getText("pname"));
            postViewHolder.prefs.getClass();
            intent.putExtra("android.intent.extra.TEXT", PrefsStore.getText("pname"));
            intent.putExtra("android.intent.extra.STREAM", postViewHolder.imageUri);
            Intent chooser = Intent.createChooser(intent, "Share");
            // The chooser intent is built on the background thread and only started on the UI
            // thread.
            postViewHolder.activity.runOnUiThread(() -> context.startActivity(chooser));
        });
    }

    /**
     * Each post row gets its own listener, holding that row's holder and data map.
     */
    public ShareClickListener(PostViewHolder postViewHolder, HashMap hashMap) {
        this.owner = postViewHolder;
        this.data = hashMap;
    }
}
