/*
 * Listens for download-complete broadcasts for the report activity and opens the finished file. It
 * hides the activity's loading state and looks up the download by the id in the intent. If the row
 * has status 8 and a local URI, it starts a VIEW intent with the stored media type. A URI with the
 * file scheme is first turned into a content URI through FileProvider. If no app can handle the
 * intent, a toast says the file cannot be opened.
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

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final AccessoriesReportActivity activity;

    public DownloadCompleteReceiver(AccessoriesReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            AccessoriesReportActivity.hideLoading(this.activity);
            // A missing id extra gives 0, and the query then filters on that value.
            long downloadId = intent.getLongExtra("extra_download_id", 0L);
            DownloadManager downloadManager1 = (DownloadManager)context.getSystemService("download");
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = downloadManager1.query(query);
            // An empty cursor skips the open step and goes straight to close.
            if(c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex("status"));
                String uriString = c.getString(c.getColumnIndex("local_uri"));
                String mimeType = c.getString(c.getColumnIndex("media_type"));
                if(status == 8 && uriString != null) {
                    Uri uri = Uri.parse(uriString);
                    if(uri != null) {
                        // File-scheme URIs go through FileProvider because recent Android versions
                        // reject raw file URIs handed to other apps; other schemes are passed as
                        // they are.
                        Intent intent0 = androidx.appcompat.app.ScreenSteps.newViewIntent("android.intent.action.VIEW", "file".equals(uri.getScheme()) ? FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(uri.getPath())) : uri, mimeType, 1);
                        try {
                            context.startActivity(intent0);
                        }
                        catch(ActivityNotFoundException unused_ex) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            c.close();
        }
    }
}
