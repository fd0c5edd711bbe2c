/*
 * Shares one gallery image through the system share sheet. The click takes one of three paths by
 * SDK level: from Android 13 it needs the media-images permission, from Android 6 to 12 both
 * external-storage permissions, and below 6 it checks none. On each path with a non-empty image
 * path it loads the bitmap, writes it as a full-quality JPEG into a DemoShare folder, reads that
 * file back and saves it with saveBitmapToMedia, whose Uri is stored on the activity and attached
 * to an ACTION_SEND intent. If a permission is missing, it requests the set for that level and
 * returns without sharing.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;

import app.prefs.DialogManager;
import com.ixdenia.GalleryActivity;
import permissions.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class GalleryShareClickListener implements View.OnClickListener {

    public final GalleryActivity activity;
    /**
     * Path of the image to share; an empty string skips loading and writing, and the intent then
     * carries an empty string as its stream extra.
     */
    public final String path;

    public GalleryShareClickListener(GalleryActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onClick(View v) {

        GalleryActivity galleryActivity = this.activity;
        String imagePath = this.path;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent share;
            // Android 13 (API 33) replaced storage access with per-media permissions, so this
            // branch checks READ_MEDIA_* instead of the external-storage pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                ArrayList<HashMap<String, String>> list = GalleryActivity.categoryList;


                // Only the image permission must be granted. Audio and video are checked but not
                // required, since only an image is shared.
                int readExternalStorage1 = PermissionHelper.checkPermission(galleryActivity.getActivity(), "android.permission.READ_MEDIA_AUDIO");
                int readExternalStorage = PermissionHelper.checkPermission(galleryActivity.getActivity(), "android.permission.READ_MEDIA_IMAGES");
                int writeExternalStorage = PermissionHelper.checkPermission(galleryActivity.getActivity(), "android.permission.READ_MEDIA_VIDEO");

                boolean isPermissionGranted = readExternalStorage == PackageManager.PERMISSION_GRANTED;

                if (isPermissionGranted) {
                    if (!imagePath.equals("")) {
                        // The info dialog stays up through the write and save, and is dismissed
                        // after the chooser starts or when writing fails.
                        DialogManager.getInstance().showInfo(galleryActivity.getActivity(), "sdsd", "sdsd");

                        // permitAll lifts StrictMode checks for this thread, so the bitmap load
                        // and file writes below run on the click thread without StrictMode
                        // penalties; the policy stays set on the thread after the click.
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                        Bitmap bmp = GalleryActivity.fetchBitmap(imagePath);

                        // Write the bitmap to a JPEG file before sharing it
                        try {
                            // The copy goes under the DemoShare folder in the app cache
                            // directory, named by the current millis, for example <millis>.jpg.
                            galleryActivity.imageFile = new File(galleryActivity.getActivity().getCacheDir(), "DemoShare");
                            if (!galleryActivity.imageFile.exists()) {
                                galleryActivity.imageFile.mkdirs();
                            }

                            galleryActivity.selectedId = galleryActivity.imageFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                            FileOutputStream fos = new FileOutputStream(galleryActivity.selectedId);
                            // Quality 100 is the highest JPEG setting.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            DialogManager.getInstance().dismissInfo();
                            return;
                        }

                        // The JPEG is decoded back from disk and handed to saveBitmapToMedia; the
                        // Uri it returns, not the staging file, is what gets shared.
                        Bitmap shareImage = BitmapFactory.decodeFile(galleryActivity.selectedId);
                        Context context = galleryActivity.getActivity();
                        galleryActivity.imageUri = GalleryActivity.saveBitmapToMedia(context, shareImage);

                    }

                    // The staging JPEG is removed once its copy is saved, so the DemoShare folder
                    // doesn't keep a file per share; with an empty path this click does not change
                    // selectedId.
                    File file = new File(galleryActivity.selectedId);
                    if (file.exists()) {
                        file.delete();
                    }

                    share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    if (!imagePath.equals("")) {
                        share.putExtra(Intent.EXTRA_STREAM, galleryActivity.imageUri);
                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, "");
                    }
                } else {
                    // The three media permissions are requested together under code 200, the same
                    // code the older branch uses; the result arrives in the activity and this
                    // click ends without sharing.
                    galleryActivity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 200);
                    return;
                }
            } else {
                ArrayList<HashMap<String, String>> list = GalleryActivity.categoryList;
                // Android 6 to 12 have runtime permissions but not the per-media ones, so both
                // external-storage permissions must be granted.
                int writeExternalStorage = PermissionHelper.checkPermission(galleryActivity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                int readExternalStorage = PermissionHelper.checkPermission(galleryActivity.getActivity(), "android.permission.READ_EXTERNAL_STORAGE");

                if (writeExternalStorage == PackageManager.PERMISSION_GRANTED && readExternalStorage == PackageManager.PERMISSION_GRANTED) {
                    if (!imagePath.equals("")) {
                        DialogManager.getInstance().showInfo(galleryActivity.getActivity(), "sdsd", "sdsd");

                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                        Bitmap bmp = GalleryActivity.fetchBitmap(imagePath);

                        try {
                            // This branch stages the JPEG under the external storage root, as
                            // <external storage>/DemoShare/<millis>.jpg, rather than the app cache
                            // used on Android 13 and up.
                            galleryActivity.imageFile = new File(Environment.getExternalStorageDirectory() + "/DemoShare");
                            if (!galleryActivity.imageFile.exists()) {
                                galleryActivity.imageFile.mkdirs();
                            }

                            galleryActivity.selectedId = galleryActivity.imageFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                            FileOutputStream fos = new FileOutputStream(galleryActivity.selectedId);
                            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            DialogManager.getInstance().dismissInfo();
                            return;
                        }

                        Bitmap shareImage = BitmapFactory.decodeFile(galleryActivity.selectedId);
                        Context context = galleryActivity.getActivity();
                        galleryActivity.imageUri = GalleryActivity.saveBitmapToMedia(context, shareImage);

                    }

                    File file = new File(galleryActivity.selectedId);
                    if (file.exists()) {
                        file.delete();
                    }

                    share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    if (!imagePath.equals("")) {
                        share.putExtra(Intent.EXTRA_STREAM, galleryActivity.imageUri);
                    } else {
                        share.putExtra(Intent.EXTRA_STREAM, "");
                    }
                } else {
                    // Both storage permissions are asked for under code 200, and the click ends
                    // without sharing.
                    galleryActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
                    return;
                }
            }
            // Both permitted branches meet here: the chooser titled "Share" opens with the intent,
            // then the info dialog is dismissed.
            galleryActivity.startActivity(Intent.createChooser(share, "Share"));
            DialogManager.getInstance().dismissInfo();
        } else {
            // Below Android 6 permissions are granted at install, so there is no runtime check,
            // and no info dialog is shown or dismissed on this path.
            if (!imagePath.equals("")) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                Bitmap bmp = GalleryActivity.fetchBitmap(imagePath);

                try {
                    galleryActivity.imageFile = new File(Environment.getExternalStorageDirectory() + "/DemoShare");
                    if (!galleryActivity.imageFile.exists()) {
                        galleryActivity.imageFile.mkdirs();
                    }

                    galleryActivity.selectedId = galleryActivity.imageFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                    FileOutputStream fos = new FileOutputStream(galleryActivity.selectedId);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    // A failed write just ends the click; there is no dialog to close on this
                    // path.
                    e.printStackTrace();
                    return;
                }

                Bitmap shareImage = BitmapFactory.decodeFile(galleryActivity.selectedId);

                Context context = galleryActivity.getActivity();
                galleryActivity.imageUri = GalleryActivity.saveBitmapToMedia(context, shareImage);

            }


            File file = new File(galleryActivity.selectedId);
            if (file.exists()) {
                file.delete();
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");

            if (imagePath.equals("")) {
                share.putExtra(Intent.EXTRA_STREAM, "");
            } else {
                share.putExtra(Intent.EXTRA_STREAM, galleryActivity.imageUri);
            }


            // The share starts with no DialogManager call, since none was shown above.
            galleryActivity.startActivity(Intent.createChooser(share, "Share"));
        }


    }
}
