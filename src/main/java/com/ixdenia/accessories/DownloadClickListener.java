/*
 * Saves the file behind one product row's "downloadlist" URL. Names ending in .png, .jpeg or .jpg
 * are fetched as a bitmap and written as a JPEG into an Ecommerce folder on external storage, and
 * a toast reports the result. Anything else is queued with the system DownloadManager behind a
 * progress dialog, which DownloadCompleteReceiver2 closes when a download finishes. Both paths
 * first check the permissions that fit the API level. If they are missing, the code only requests
 * them, so the user must tap again after granting. Paths, the folder and the download manager are
 * kept in fields of the activity, which is reached through the adapter's cartListener.
 */
package com.ixdenia.accessories;

import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import com.ixdenia.items.Marker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class DownloadClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        ProductAdapter productAdapter = this.adapter;
        HashMap item = productAdapter.items.get(this.position);
        Marker listener = productAdapter.cartListener;
        String fname = (String) item.get("downloadlist");

        // The adapter's cartListener must be an ActivityCategoryDetails.ItemCallbackImpl. Any
        // other Marker makes this cast throw ClassCastException.
        ActivityCategoryDetails.ItemCallbackImpl callback = (ActivityCategoryDetails.ItemCallbackImpl) listener;
        ActivityCategoryDetails activity = callback.activity;

        // The extension check is case-sensitive, so a name ending in ".JPG" or ".webp" goes down
        // the download-manager path.
        if (!fname.endsWith(".png") && !fname.endsWith(".jpeg") && !fname.endsWith(".jpg")) {
            // Anything that is not an image goes through the system download manager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 33 and above checks the media permissions, API 23 to 32 checks the storage
                // permissions, and below 23 no runtime check is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ActivityCategoryDetails.hasMediaPermissions(activity)) {
                        activity.encodeBase64Value(fname);
                        activity.encodeBase64(fname);
                        activity.showProgressDialog();
                        // The system download service is looked up on every click and stored in
                        // the activity before the request is queued.
                        activity.downloadManager = (DownloadManager) activity.getSystemService("download");
                        DownloadManager.Request mediaRequest = new DownloadManager.Request(Uri.parse(fname));
                        mediaRequest.setTitle(fname);
                        DownloadManager mediaManager = activity.downloadManager;
                        mediaManager.enqueue(mediaRequest);
                    } else {
                        // Requesting permissions does not retry the download. The result comes
                        // back to the activity under its permissionRequestCode.
                        activity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, activity.permissionRequestCode);
                    }
                } else if (ActivityCategoryDetails.hasStoragePermissions(activity)) {
                    activity.encodeBase64Value(fname);
                    activity.encodeBase64(fname);
                    activity.showProgressDialog();
                    activity.downloadManager = (DownloadManager) activity.getSystemService("download");
                    DownloadManager.Request storageRequest = new DownloadManager.Request(Uri.parse(fname));
                    storageRequest.setTitle(fname);
                    DownloadManager storageManager = activity.downloadManager;
                    storageManager.enqueue(storageRequest);
                } else {
                    activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, activity.permissionRequestCode);
                }
            } else {
                // Below API 23, the encodeBase64 calls made in the other branches are skipped.
                activity.showProgressDialog();
                activity.downloadManager = (DownloadManager) activity.getSystemService("download");
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fname));
                request.setTitle(fname);
                DownloadManager manager = activity.downloadManager;
                manager.enqueue(request);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCategoryDetails.hasMediaPermissions(activity)) {
                    // Lifts StrictMode limits on this thread so the blocking bitmap load and file
                    // write below can run from the click handler. The limits stay lifted
                    // afterwards.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Bitmap bitmap = ActivityCategoryDetails.loadBitmap(fname);
                    try {
                        activity.cacheFile = new File(Environment.getExternalStorageDirectory() + "/" + "Ecommerce");
                        if (!activity.cacheFile.exists()) {
                            activity.cacheFile.mkdirs();
                        }

                        // Each save gets a new name from the current time in milliseconds, for
                        // example Ecommerce/<millis>.jpg, so earlier photos aren't overwritten.
                        // The path is kept in activity.pendingUrl.
                        activity.pendingUrl = activity.cacheFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                        // If the folder could not be created, mkdirs only returns false. Opening
                        // the stream then throws FileNotFoundException, which is caught below.
                        FileOutputStream stream = new FileOutputStream(activity.pendingUrl);
                        // Quality 100 gives the highest JPEG quality, whatever format the source
                        // image had.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();

                        try {
                            // A failed close is only logged, and the success toast still appears.
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Photo could not be saved", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Photo could not be saved", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(activity, "Photo Saved in Device", Toast.LENGTH_SHORT).show();
                } else {
                    // The image path uses the literal request code 102 rather than
                    // activity.permissionRequestCode.
                    activity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 102);
                }

            } else {

                // Below API 23 the permissions are granted at install time, so the short-circuit
                // skips the check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ActivityCategoryDetails.hasStoragePermissions(activity)) {

                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    Bitmap image = ActivityCategoryDetails.loadBitmap(fname);
                    try {
                        activity.cacheFile = new File(Environment.getExternalStorageDirectory() + "/" + "Ecommerce");
                        if (!activity.cacheFile.exists()) {
                            activity.cacheFile.mkdirs();
                        }

                        activity.pendingUrl = activity.cacheFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                        FileOutputStream fOutPut = new FileOutputStream(activity.pendingUrl);
                        image.compress(Bitmap.CompressFormat.JPEG, 100, fOutPut);
                        fOutPut.flush();

                        try {
                            fOutPut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Photo could not be saved", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Photo could not be saved", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Toast.makeText(activity, "Photo Saved in Device", Toast.LENGTH_SHORT).show();
                } else {

                    activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 102);
                }
            }
        }

    }

    public DownloadClickListener(ProductAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
