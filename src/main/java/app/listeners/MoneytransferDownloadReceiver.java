/*
 * Reacts to the system's download-complete broadcast for the money transfer screen. It tells the
 * activity the download finished, looks the download up by id, and opens the finished file in an
 * app that handles its media type. A toast appears when no app can open the file.
 */
package app.listeners;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixdenia.MoneytransferActivity;

import java.io.File;

public final class MoneytransferDownloadReceiver extends BroadcastReceiver {
    public final MoneytransferActivity activity;

    public MoneytransferDownloadReceiver(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // This runs before the status check, so it also runs for failed downloads.
            MoneytransferActivity.onDownloadFinished(activity);
            // The key matches DownloadManager.EXTRA_DOWNLOAD_ID. An id that matches no download
            // gives an empty cursor, so moveToFirst returns false and nothing is opened.
            long extra_download_id = intent.getLongExtra("extra_download_id", 0);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(extra_download_id);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String downloadLocalUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String downloadMimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                // Only a successful download with a local URI is opened; pending, paused or failed
                // ones stop here.
                if ((downloadStatus == DownloadManager.STATUS_SUCCESSFUL) && downloadLocalUri != null) {

                    Uri uri = Uri.parse(downloadLocalUri);
                    if (uri != null) {
                        // File URIs are exposed through the FileProvider so the viewer can read them
                        Intent intent1 = androidx.appcompat.app.ScreenSteps.newViewIntent(android.content.Intent.ACTION_VIEW,
                                ("file".equals(uri.getScheme()) ?
                                        FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(uri.getPath())) : uri),
                                downloadMimeType, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // The read-permission flag on the intent lets the viewer open a
                            // content URI it does not own.
                            context.startActivity(intent1);
                        } catch (ActivityNotFoundException e) {
                            Toast toast = Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                }
            }
            // The cursor is closed whether or not it had a row.
            cursor.close();
        }
    }
}
