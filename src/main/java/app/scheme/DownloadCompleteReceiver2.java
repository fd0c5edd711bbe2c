package app.scheme;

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

import com.ixdenia.schemes.SchemeDistributorReport;

import java.io.File;

public final class DownloadCompleteReceiver2 extends BroadcastReceiver {
    public final SchemeDistributorReport report;

    public DownloadCompleteReceiver2(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // Other broadcasts delivered to this receiver are ignored before any state changes.
        if (!"android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) return;

        // The progress dialog is closed for every completion broadcast, failed downloads included,
        // before the outcome is checked.
        SchemeDistributorReport.dismissProgress(report);
        // A broadcast without the id extra yields 0, and the query below is then filtered by that
        // value.
        long downloadId = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, 0L);

        DownloadManager dm = (DownloadManager)
                context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = dm.query(query);

        if (cursor.moveToFirst()) {
            int status = cursor.getInt(
                    cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

            String uriStr = cursor.getString(
                    cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

            String type = cursor.getString(
                    cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));

            // Only a successful download with a local URI is opened; other statuses fall through
            // to closing the cursor with no message.
            if (status == DownloadManager.STATUS_SUCCESSFUL && uriStr != null) {
                Uri uri = Uri.parse(uriStr);

                Uri openUri = uri != null ? uri : null;

                if (openUri != null) {
                    Uri shareUri = "file".equals(openUri.getScheme())
                            ? FileProvider.getUriForFile(
                            context, "com.ixdenia.easyphotopicker.fileprovider",
                            new File(openUri.getPath()))
                            : openUri;
                    // The read-grant flag passed here lets the receiving app open the content URI.
                    Intent openIntent = ScreenSteps.newViewIntent(Intent.ACTION_VIEW, shareUri, type,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(openIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context,
                                "Unable to open file",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
    }
}
