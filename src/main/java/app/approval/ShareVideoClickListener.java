package app.approval;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import app.prefs.DashboardHelper;

import java.io.File;
import androidx.core.content.ContextCompat;

public final class ShareVideoClickListener implements View.OnClickListener {
    public final RequestReportFragment fragment;

    public ShareVideoClickListener(RequestReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Uri uri;
        Uri uri2;
        RequestReportFragment reportFragment = this.fragment;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                reportFragment.permissionHelper.getClass();
                if (!DashboardHelper.hasMediaPermissions()) {
                    reportFragment.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, 102);
                    return;
                }
                reportFragment.downloadDir = new ContextWrapper(reportFragment.getActivity()).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/STARREQUESTFILES");
                if (!reportFragment.downloadDir.exists()) {
                    reportFragment.downloadDir.mkdirs();
                    reportFragment.showDownloadDialog(reportFragment.getActivity());
                    return;
                }
                reportFragment.downloadPath = reportFragment.downloadDir.getAbsolutePath() + "/" + reportFragment.videoUrl;
                if (new File(reportFragment.downloadPath).exists()) {
                    uri2 = FileProvider.getUriForFile(reportFragment.getActivity(), "com.ixdenia.easyphotopicker.fileprovider", new File(reportFragment.downloadPath));
                } else {
                    reportFragment.showDownloadDialog(reportFragment.getActivity());
                    return;
                }
            } else {
                boolean granted = ContextCompat.checkSelfPermission(reportFragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(reportFragment.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == 0;
                if (!granted) {
                    reportFragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 102);
                    return;
                }
                reportFragment.downloadDir = new ContextWrapper(reportFragment.getActivity()).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/STARREQUESTFILES");
                if (!reportFragment.downloadDir.exists()) {
                    reportFragment.downloadDir.mkdirs();
                    reportFragment.showDownloadDialog(reportFragment.getActivity());
                    return;
                }
                reportFragment.downloadPath = reportFragment.downloadDir.getAbsolutePath() + "/" + reportFragment.videoUrl;
                if (new File(reportFragment.downloadPath).exists()) {
                    uri2 = FileProvider.getUriForFile(reportFragment.getActivity(), "com.ixdenia.easyphotopicker.fileprovider", new File(reportFragment.downloadPath));
                } else {
                    reportFragment.showDownloadDialog(reportFragment.getActivity());
                    return;
                }
            }
            uri = uri2;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", "");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setFlags(1);
            intent.setType("video/*");
            reportFragment.startActivity(Intent.createChooser(intent, "Share..."));
            return;
        }
        reportFragment.downloadDir = new ContextWrapper(reportFragment.getActivity()).getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/STARREQUESTFILES");
        if (!reportFragment.downloadDir.exists()) {
            reportFragment.downloadDir.mkdirs();
            reportFragment.showDownloadDialog(reportFragment.getActivity());
            return;
        }
        reportFragment.downloadPath = reportFragment.downloadDir.getAbsolutePath() + "/" + reportFragment.videoUrl;
        if (new File(reportFragment.downloadPath).exists()) {
            uri2 = FileProvider.getUriForFile(reportFragment.getActivity(), "com.ixdenia.easyphotopicker.fileprovider", new File(reportFragment.downloadPath));
        } else {
            reportFragment.showDownloadDialog(reportFragment.getActivity());
            return;
        }
        uri = uri2;
        Intent intent2 = new Intent();
        intent2.setAction("android.intent.action.SEND");
        intent2.putExtra("android.intent.extra.TEXT", "");
        intent2.putExtra("android.intent.extra.STREAM", uri);
        intent2.setFlags(1);
        intent2.setType("video/*");
        reportFragment.startActivity(Intent.createChooser(intent2, "Share..."));
    }
}
