/*
 * Reacts to the download-complete broadcast for the Matmreport screen. It ends the report's
 * progress display, then asks DownloadManager for the finished download by the id carried in the
 * broadcast. When that row reports success and has a local URI, it opens the file through a VIEW
 * intent with the row's media type. A file URI is first converted to a FileProvider content URI.
 * If no app can open it, a toast is shown instead.
 */
package app.matm;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.ScreenSteps;
import androidx.core.content.FileProvider;

import com.ixdenia.matm.Matmreport;

import java.io.File;

public final class ReportDownloadReceiver extends BroadcastReceiver {
    public final Matmreport report;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, so progress is then left untouched.
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            Matmreport report = this.report;
            // Progress is dismissed before the result is known, so it also ends when the download
            // failed.
            Matmreport.dismissProgress(report);
            // A broadcast missing the extra yields 0, which is then used as the id filter.
            long downloadId = intent.getLongExtra("extra_download_id", 0L);
            DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
                // 8 is DownloadManager.STATUS_SUCCESSFUL
                if (status == 8 && localUri != null) {
                    Uri uri = Uri.parse(localUri);
                    if (uri != null) {
                        Uri contentUri;
                        // Only file: URIs are wrapped; content: and other schemes are passed to
                        // the viewer unchanged.
                        if ("file".equals(uri.getScheme())) {
                            contentUri = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(uri.getPath()));
                        } else {
                            contentUri = uri;
                        }

                        Intent viewIntent = ScreenSteps.newViewIntent("android.intent.action.VIEW", contentUri, mediaType, 1);

                        try {
                            context.startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            // Runs whether or not a row was found, on every path that reached the query.
            cursor.close();
        }

    }

    public ReportDownloadReceiver(Matmreport report) {
        this.report = report;
    }
}
