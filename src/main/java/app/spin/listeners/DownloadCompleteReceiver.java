/*
 * Opens a file after the system DownloadManager reports that a download finished. It reacts only
 * to ACTION_DOWNLOAD_COMPLETE, hides the report screen's progress dialog and looks up the download
 * by the id carried in the broadcast. If that download succeeded and has a local URI, it launches
 * a viewer for the file with the recorded media type. A file: URI is first wrapped through a
 * FileProvider so that the receiving app can read it.
 */
package app.spin.listeners;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixdenia.spin.SpinReportActivity;

import java.io.File;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final SpinReportActivity activity;
    public DownloadCompleteReceiver(SpinReportActivity activity) { this.activity = activity; }

    @Override public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            SpinReportActivity a = activity;
            SpinReportActivity.hideProgressDialog(a);

            // The id sent with the broadcast limits the query below to that one download's row.
            long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(reference);
            Cursor cursor = downloadManager.query(query);

            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                int fileNameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                String fileName = cursor.getString(fileNameIndex);
                int mediaTypeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);
                String mediaType = cursor.getString(mediaTypeIndex);
                // Downloads that failed or are still pending or paused, and rows without a local
                // URI, are skipped, so the receiver only closes the cursor.
                if (status == DownloadManager.STATUS_SUCCESSFUL && fileName != null) {
                    Uri fileUri = Uri.parse(fileName);
                    if (fileUri != null) {
                        Intent intentOpenFile = new Intent(Intent.ACTION_VIEW);
                        // Recent Android versions refuse to hand a raw file: URI to another app,
                        // so it is turned into a content: URI under the FileProvider authority.
                        // Other schemes are passed through unchanged.
                        intentOpenFile.setDataAndType("file".equals(fileUri.getScheme()) ? FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(fileUri.getPath())) : fileUri, mediaType);
                        // This flag lets the chosen viewer read the content URI without holding
                        // any storage permission of its own.
                        intentOpenFile.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // If no installed app can view the media type, a toast is shown
                            // instead of crashing.
                            context.startActivity(intentOpenFile);
                        } catch (ActivityNotFoundException anf) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
    }
}
