/*
 * Handles the reply to an image request for PackageActivity and, on success, saves the returned
 * file into the public Downloads folder with DownloadManager. onResponse closes the wait dialog
 * and popup, serializes the body to JSON and reads its "Action" code. A code of "1" starts the
 * download, "5" resets and restarts the app, and "0" or any other code shows the server message in
 * an error dialog. Before downloading it checks permissions according to the Android version, and
 * when they are missing it requests them with code 200 instead.
 */
package app.booking;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Packages.PackageActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;

/** Downloads the generated package image once the server returns its URL. */
public final class PackageImageDownloadCallback implements Callback<Object> {
    public final PackageActivity packageActivity;

    public PackageImageDownloadCallback(PackageActivity packageActivity) {
        this.packageActivity = packageActivity;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        // A failed call only closes the wait dialog, with no error shown.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        PackageActivity activity = packageActivity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseString = "";
            activity.popupWindow.dismiss();
            // The untyped body is re-serialized to a JSON string so the helper can read fields
            // from it by name.
            activity.responseString = RestClient.createGson().toJson(response.body());
            Log.d("genrateimages", "" + activity.responseString);
            String resultCode = DashboardHelper.getJsonString("Action", activity.responseString);

            if (resultCode.equals("1")) {
                // The "image" value is both the download URI and, with the fixed host prefix
                // stripped, the file name in Downloads; prefix plus "a.png" is saved as "a.png",
                // and a URL without that prefix is used unchanged as the name.
                activity.pdfUrl = DashboardHelper.getJsonString("image", activity.responseString);
                // Below Android 6.0, permissions are granted at install time, so the download
                // starts without a runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    activity.showProgressDialog();
                    // The DownloadManager is kept on the activity in mgr; enqueue returns at once,
                    // and the download continues in the system service.
                    activity.mgr = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(activity.pdfUrl));
                    downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                            activity.pdfUrl.replace("https://www.files.example/img/", ""));
                    activity.mgr.enqueue(downloadRequest);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (PackageActivity.hasMediaPermissions(activity)) {
                        activity.showProgressDialog();
                        activity.mgr = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(activity.pdfUrl));
                        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                activity.pdfUrl.replace("https://www.files.example/img/", ""));
                        activity.mgr.enqueue(downloadRequest);
                    } else {
                        String[] permissionsStorage = {
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO
                        };
                        // This branch only asks for permission: no download is queued in this
                        // call, and the answer returns to the activity under request code 200.
                        activity.requestPermissions(permissionsStorage, 200);
                    }
                } else {
                    // Android 6.0 to 12 need both write and read external storage granted at
                    // runtime; if either one is missing, both are requested together.
                    int permission1 = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permission2 = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean allPermissionsGranted =
                            permission1 == PackageManager.PERMISSION_GRANTED
                                    && permission2 == PackageManager.PERMISSION_GRANTED;

                    if (!allPermissionsGranted) {
                        String[] permissionsStorage = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        };
                        activity.requestPermissions(permissionsStorage, 200);
                    } else {
                        activity.showProgressDialog();
                        activity.mgr = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(activity.pdfUrl));
                        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                activity.pdfUrl.replace("https://www.files.example/img/", ""));
                        activity.mgr.enqueue(downloadRequest);
                    }
                }
            } else if (resultCode.equals("0")) {
                activity.popupWindow.dismiss();
                // For "0" and any unrecognised code, the server message goes to the same error
                // dialog; only "5" restarts the app.
                activity.message = DashboardHelper.getJsonString("message", activity.responseString);
                activity.showErrorDialog();
            } else if (resultCode.equals("5")) {
                activity.popupWindow.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseString);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.popupWindow.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseString);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            // Any exception, including a bad URL or missing download service, is logged and an
            // error dialog is shown to the user.
            e.printStackTrace();
            // Overwriting message here makes the dialog show this fixed text instead of any server
            // message stored earlier.
            activity.message = "Unable to download the image.";
            activity.showErrorDialog();
        }
    }
}
