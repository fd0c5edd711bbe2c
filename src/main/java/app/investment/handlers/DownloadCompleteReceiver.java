/*
 * Reacts to a finished download for the report screen. It closes the activity's progress dialog,
 * asks DownloadManager for that download's status, local URI and media type, and opens a
 * successful file with a view intent. Local file URIs are turned into content URIs through a
 * FileProvider so another app can read them. If no app can open the file, the user sees a toast
 * instead of a crash.
 */
package app.investment.handlers;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixdenia.investment.InvestmentReportActivity;

import java.io.File;

public final class DownloadCompleteReceiver extends BroadcastReceiver {

    public final InvestmentReportActivity activity;

    public DownloadCompleteReceiver(InvestmentReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action reaching this receiver is ignored.
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            // The dialog closes before the status is read, so it also closes when the download
            // failed.
            activity.progressDialog.dismiss();

            // With no id extra the default 0 is used; the query then finds no row, moveToFirst
            // returns false and nothing opens.
            long downloadId = intent.getLongExtra("extra_download_id", 0);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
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
                        Uri uriForFile;
                        // Only the file scheme needs wrapping; a content URI or other scheme is
                        // passed on unchanged.
                        if ("file".equals(uri.getScheme())) {
                            uriForFile = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(uri.getPath()));
                        } else {
                            uriForFile = uri;
                        }
                        Intent viewIntent = androidx.appcompat.app.ScreenSteps.newViewIntent("android.intent.action.VIEW", uriForFile, mediaType, 1);
                        try {
                            context.startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The cursor is closed on every path that reaches the query, whether or not a row was
            // found.
            cursor.close();
        }
    }
}
