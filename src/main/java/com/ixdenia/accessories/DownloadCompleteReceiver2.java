/*
 * Responds to DownloadManager completion broadcasts for ActivityCategoryDetails. It closes the
 * activity's progress dialog and looks up the finished download by id. On success it opens the
 * downloaded file in whatever app handles its MIME type, and tells the user when no app does.
 */
package com.ixdenia.accessories;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public final class DownloadCompleteReceiver2 extends BroadcastReceiver {
    public final ActivityCategoryDetails activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            // The dialog is dismissed for every completion broadcast received, whatever its id or
            // status.
            this.activity.progressDialog.dismiss();
            // 0 is used when the broadcast carries no download id extra.
            long downloadId = intent.getLongExtra("extra_download_id", 0L);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // An empty cursor goes straight to close, so nothing opens.
            if (cursor.moveToFirst()) {
                int statusIndex = cursor.getColumnIndex("status");
                int status = cursor.getInt(statusIndex);
                statusIndex = cursor.getColumnIndex("local_uri");
                String fileUri = cursor.getString(statusIndex);
                statusIndex = cursor.getColumnIndex("media_type");
                String mimeType = cursor.getString(statusIndex);
                // 8 is DownloadManager.STATUS_SUCCESSFUL
                if (status == 8 && fileUri != null) {
                    Uri fileURI = Uri.parse(fileUri);
                    if (fileURI != null) {
                        Intent viewIntent;
                        // A file: URI is rewrapped as a content: URI through the FileProvider with
                        // this authority, because newer Android releases don't allow raw file URIs
                        // to be handed to other apps. The file must lie in a path that this
                        // provider exposes, or getUriForFile throws.
                        if ("file".equals(fileURI.getScheme())) {
                            String authority = "com.ixdenia.easyphotopicker.fileprovider";
                            File fileLocation = new File(fileURI.getPath());
                            fileURI = FileProvider.getUriForFile(context, authority, fileLocation);
                        }

                        Uri contentUri = fileURI;
                        viewIntent = new Intent("android.intent.action.VIEW", contentUri);
                        viewIntent.setDataAndType(contentUri, mimeType);
                        // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the viewing app
                        // read the content URI.
                        viewIntent.addFlags(1);

                        try {
                            context.startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            // Reached on every path without an exception, including failed or unfinished
            // downloads.
            cursor.close();
        }
    }

    public DownloadCompleteReceiver2(ActivityCategoryDetails details) {
        this.activity = details;
    }
}
