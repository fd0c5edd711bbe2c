/*
 * Listens for the download manager's completion broadcast. It closes the payout report's progress
 * dialog and looks up the finished download by its id. If the download succeeded and has a local
 * URI, the file opens in a viewer app. File-scheme URIs are first turned into content URIs through
 * a FileProvider. If no app can open the file, a toast says so.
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

import androidx.appcompat.app.ScreenSteps;
import androidx.core.content.FileProvider;

import com.ixdenia.PayoutReportActivity;

import java.io.File;

/**
 * Opens the downloaded file once its download has completed successfully.
 */
public final class DownloadCompleteReceiver6 extends BroadcastReceiver {
    public final PayoutReportActivity activity;

    public DownloadCompleteReceiver6(PayoutReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, and the progress dialog is left open.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            PayoutReportActivity.dismissProgressDialog(this.activity);
            // If the id extra is missing, the id defaults to 0 and the query filters on that.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = mgr.query(query);
            // An empty cursor means no record matches this id, so nothing opens. The cursor is
            // still closed below.
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String mimeType = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                // Only a successful download with a stored local URI is opened; other statuses
                // fall through with no message.
                if (status == DownloadManager.STATUS_SUCCESSFUL && uriString != null) {
                    Uri fileUri = Uri.parse(uriString);
                    if (fileUri != null) {
                        // A raw file URI handed to another app fails on newer Android versions, so
                        // file-scheme paths are wrapped through the FileProvider with this
                        // authority. Other schemes pass through unchanged.
                        Uri contentUri = "file".equals(fileUri.getScheme()) ?
                                FileProvider.getUriForFile(context,
                                        "com.ixdenia.easyphotopicker.fileprovider",
                                        new File(fileUri.getPath())) : fileUri;
                        Intent openIntent = ScreenSteps.newViewIntent(Intent.ACTION_VIEW,
                                contentUri, mimeType, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            context.startActivity(openIntent);
                        } catch (ActivityNotFoundException e) {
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
