/*
 * Broadcast receiver that, on a DownloadManager completion broadcast, closes the activity's
 * progress dialog, looks up the finished download by its id, and on success opens the file in a
 * viewer app. The local URI and MIME type come from the download's row; file URIs are turned into
 * FileProvider content URIs before the view intent is sent, and the cursor is closed once the row
 * has been handled.
 */
package app.booking;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixdenia.Packages.PackageActivity;

import java.io.File;

public final class DownloadCompleteReceiver extends BroadcastReceiver {

    public final PackageActivity activity;
    public DownloadCompleteReceiver(PackageActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, so the dialog stays open and no query runs.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            activity.pDialog.dismiss();
            // Falls back to 0 when the extra is absent; the query then filters on that id.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager manager = (DownloadManager)
                    context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = manager.query(query);
            // moveToFirst is false when no row matches the id; nothing opens, but the cursor is
            // still closed below.
            if (c.moveToFirst()) {
                int status = c.getInt(
                        c.getColumnIndex(DownloadManager.COLUMN_STATUS));

                String downLoadedFileUriString = c.getString(
                        c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String mimeType = c.getString(
                        c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                // Failed or pending downloads, and rows with no local URI, fall through without
                // opening anything or showing a message.
                if (status == DownloadManager.STATUS_SUCCESSFUL
                        && downLoadedFileUriString != null) {

                    Uri downLoadedFileUri = Uri.parse(downLoadedFileUriString);
                    if (downLoadedFileUri != null
                            ) {
                        // file:// URIs are shared with the viewer through the FileProvider
                        if (android.content.ContentResolver.SCHEME_FILE
.equals(downLoadedFileUri.getScheme())) {
                            downLoadedFileUri = FileProvider
.getUriForFile(context,
                                            "com.ixdenia.easyphotopicker.fileprovider",
                                            new File(downLoadedFileUri.getPath()));
                        }
                        Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                        openFileIntent.setDataAndType(downLoadedFileUri, mimeType);
                        // Lets the receiving viewer read the content URI without holding storage
                        // permission of its own.
                        openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // If no installed app handles this MIME type, startActivity throws
                            // ActivityNotFoundException and a long toast is shown instead.
                            context.startActivity(openFileIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(
                                            context, "Unable to open file", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
            c.close();
        }
    }
}
