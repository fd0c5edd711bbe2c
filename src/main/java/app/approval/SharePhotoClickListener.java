/*
 * Shares a previously downloaded file from app-specific external storage when clicked. If it
 * cannot, it either asks for permission or shows the fragment's download dialog. Below API 23 no
 * permission is checked. From API 23 to 32 the fragment's storage check decides, and from API 33
 * StoragePermissions.hasMediaPermissions decides. With permission, the fragment's downloadDir and
 * downloadPath are set to a STARREQUESTFILES folder and the file named by fileUrl. If either is
 * missing the dialog is shown; otherwise the file is wrapped in a FileProvider content URI and
 * offered through a send chooser.
 */
package app.approval;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import app.approval.StoragePermissions;

import java.io.File;

public final class SharePhotoClickListener implements View.OnClickListener {
    public final BankDetailsFragment fragment;

    public SharePhotoClickListener(BankDetailsFragment requestReportFragment2) {
        this.fragment = requestReportFragment2;
    }

    public final void onClick(View view) {
        Intent intent;
        Uri uri;
        boolean z;
        // Runtime permission checks apply only from API 23. Older devices go straight to the file
        // lookup in the last branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            BankDetailsFragment requestReportFragment22 = this.fragment;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                z = StoragePermissions.hasMediaPermissions();
            } else if (BankDetailsFragment.hasStoragePermission(requestReportFragment22)) {
                z = true;
            } else {
                z = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BankDetailsFragment requestReportFragment23 = this.fragment;
                if (z) {
                    // The absolute external storage path is passed as the type argument of
                    // getExternalFilesDir, so the folder is resolved under the app's own external
                    // files directory.
                    requestReportFragment23.downloadDir = new ContextWrapper(requestReportFragment23.getActivity()).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/STARREQUESTFILES");
                    // A folder that did not exist cannot hold the file, so after creating it the
                    // download dialog is shown instead of sharing.
                    if (!requestReportFragment23.downloadDir.exists()) {
                        requestReportFragment23.downloadDir.mkdirs();
                        requestReportFragment23.showDownloadDialog(requestReportFragment23.getActivity());
                        return;
                    }
                    // For example, with fileUrl report.mp4 the path becomes the folder's absolute
                    // path followed by /report.mp4.
                    requestReportFragment23.downloadPath = requestReportFragment23.downloadDir.getAbsolutePath() + "/" + requestReportFragment23.fileUrl;
                    if (!new File(requestReportFragment23.downloadPath).exists()) {
                        requestReportFragment23.showDownloadDialog(requestReportFragment23.getActivity());
                        return;
                    }
                    // The authority string must match a FileProvider declared in the manifest, or
                    // getUriForFile throws IllegalArgumentException.
                    uri = FileProvider.getUriForFile(requestReportFragment23.getActivity(), "com.ixdenia.easyphotopicker.fileprovider", new File(requestReportFragment23.downloadPath));
                    intent = new Intent();
                } else {
                    // Without media permission on API 33 and up, the three READ_MEDIA permissions
                    // are requested under code 102, and this press ends without sharing.
                    requestReportFragment23.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 102);
                    return;
                }
            } else if (!z) {
                // Below API 33, missing storage permission leads to a request for write and read
                // external storage under the same code 102.
                this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 102);
                return;
            } else {
                BankDetailsFragment requestReportFragment24 = this.fragment;
                requestReportFragment24.downloadDir = new ContextWrapper(requestReportFragment24.getActivity()).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/STARREQUESTFILES");
                if (!requestReportFragment24.downloadDir.exists()) {
                    requestReportFragment24.downloadDir.mkdirs();
                    requestReportFragment24.showDownloadDialog(requestReportFragment24.getActivity());
                    return;
                }
                requestReportFragment24.downloadPath = requestReportFragment24.downloadDir.getAbsolutePath() + "/" + requestReportFragment24.fileUrl;
                if (!new File(requestReportFragment24.downloadPath).exists()) {
                    requestReportFragment24.showDownloadDialog(requestReportFragment24.getActivity());
                    return;
                }
                uri = FileProvider.getUriForFile(requestReportFragment24.getActivity(), "com.ixdenia.easyphotopicker.fileprovider", new File(requestReportFragment24.downloadPath));
                intent = new Intent();
            }
        } else {
            BankDetailsFragment requestReportFragment25 = this.fragment;
            requestReportFragment25.downloadDir = new ContextWrapper(requestReportFragment25.getActivity()).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/STARREQUESTFILES");
            if (!requestReportFragment25.downloadDir.exists()) {
                requestReportFragment25.downloadDir.mkdirs();
                requestReportFragment25.showDownloadDialog(requestReportFragment25.getActivity());
                return;
            }
            requestReportFragment25.downloadPath = requestReportFragment25.downloadDir.getAbsolutePath() + "/" + requestReportFragment25.fileUrl;
            if (!new File(requestReportFragment25.downloadPath).exists()) {
                requestReportFragment25.showDownloadDialog(requestReportFragment25.getActivity());
                return;
            }
            uri = FileProvider.getUriForFile(requestReportFragment25.getActivity(), "com.ixdenia.easyphotopicker.fileprovider", new File(requestReportFragment25.downloadPath));
            intent = new Intent();
        }
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", "");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setFlags(1);
        intent.setType("video/*");
        this.fragment.startActivity(Intent.createChooser(intent, "Share..."));
    }
}
