package app.payment.ui;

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

/**
 * On ACTION_DOWNLOAD_COMPLETE, opens the downloaded file in an app that handles its media type.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {

    public final UpiPaymentFragment fragment;

    public DownloadCompleteReceiver(UpiPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // The progress dialog closes for every completion, successful or not.
            if (fragment.progressDialog != null) fragment.progressDialog.dismiss();
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = manager.query(query);
            // An empty cursor, meaning no matching download, skips straight to close.
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String mediaType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    if (localUri != null) {
                        // Open the downloaded file with an Intent
                        Uri fileUri = Uri.parse(localUri);
                        if (fileUri != null) {
                            Intent openIntent;
                            // file: URIs are wrapped through the FileProvider, because newer
                            // Android versions reject raw file paths passed to another app.
                            if ("file".equals(fileUri.getScheme())) {
                                File file = new File(fileUri.getPath());
                                fileUri = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", file);
                            }
                            openIntent = new Intent(Intent.ACTION_VIEW, fileUri);
                            openIntent.setDataAndType(fileUri, mediaType);
                            // The read grant lets the receiving app open the content URI.
                            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                context.startActivity(openIntent);
                            } catch (ActivityNotFoundException e) {
                                // Shown when no installed app handles this media type.
                                Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
            // The cursor is closed on every path that reached the query.
            cursor.close();
        }
    }
}
