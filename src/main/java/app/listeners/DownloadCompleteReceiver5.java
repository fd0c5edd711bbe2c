/*
 * Broadcast receiver for AepsReportActivity that acts when a DownloadManager download finishes. It
 * closes the activity's progress dialog, looks the download up by its id and, if it succeeded,
 * opens the saved file in an app that handles its media type. A file-scheme path is first wrapped
 * in a FileProvider content URI. The view intent carries a read-permission grant, and a toast is
 * shown when no app can handle it.
 */
package app.listeners;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.ScreenSteps;
import androidx.core.content.FileProvider;

import com.ixdenia.AepsReportActivity;

import java.io.File;

/**
 * Listens for DOWNLOAD_COMPLETE events and opens the downloaded file.
 */
public final class DownloadCompleteReceiver5 extends BroadcastReceiver {
    private final AepsReportActivity activity;

    public DownloadCompleteReceiver5(AepsReportActivity activity) { this.activity = activity; }

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other broadcast actions are ignored, so the progress dialog stays up until a completion
        // event arrives.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            activity.progressDialog.dismiss();
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            Cursor cursor = manager.query(query);
            // A cursor with no row for this id skips straight to closing it.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                int fileNameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                String savedFilePath = cursor.getString(fileNameIndex);
                int fileContentTypeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);
                String fileContentType = cursor.getString(fileContentTypeIndex);

                if (status == DownloadManager.STATUS_SUCCESSFUL && savedFilePath != null) {
                    Uri uri = Uri.parse(savedFilePath);
                    if (uri != null) {
                        Uri newFile = null;
                        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                            File file = new File(uri.getPath());
                            newFile = FileProvider.getUriForFile(context,
                                "com.ixdenia.easyphotopicker.fileprovider", file);
                        } else {
                            newFile = uri;
                        }
                        Intent intent2 = ScreenSteps.newViewIntent(Intent.ACTION_VIEW,
                            newFile, fileContentType, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            context.startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The cursor is closed on every path that reaches here, whether or not the download
            // succeeded.
            cursor.close();
        }
    }
}
