/*
 * Opens a finished download. On the completion broadcast it closes the balance screen's progress
 * dialog and looks up the download by id through DownloadManager. If the download succeeded with a
 * local file, it starts a view activity for that file using the stored media type.
 */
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

import com.ixdenia.schemes.Secoundarybalance;

import java.io.File;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final Secoundarybalance balance;

    public DownloadCompleteReceiver(Secoundarybalance balance) {
        this.balance = balance;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored.
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            Secoundarybalance.dismissProgress(this.balance);
            Secoundarybalance balance = this.balance;
            long downloadId = intent.getLongExtra("extra_download_id", 0L);
            balance.getClass();
            DownloadManager manager = (DownloadManager) context.getSystemService("download");
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = manager.query(query);

            // An empty cursor, for an id the manager has no row for, skips opening; the cursor is
            // still closed below.
            if (cursor.moveToFirst()) {
                int statusIndex = cursor.getColumnIndex("status");
                int status = cursor.getInt(statusIndex);
                int uriIndex = cursor.getColumnIndex("local_uri");
                String localUri = cursor.getString(uriIndex);
                int typeIndex = cursor.getColumnIndex("media_type");
                String mediaType = cursor.getString(typeIndex);

                // 8 is DownloadManager's successful status. Failed or unfinished downloads, and
                // ones with no local path, are not opened.
                if (status == 8 && localUri != null) {
                    Uri fileUri = Uri.parse(localUri);
                    if (fileUri != null) {
                        // A raw file: URI handed to another app is refused on newer Android
                        // versions, so the path is turned into a content URI through FileProvider.
                        if ("file".equals(fileUri.getScheme())) {
                            File file = new File(fileUri.getPath());
                            fileUri = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", file);
                        }
                        Intent openIntent = ScreenSteps.newViewIntent("android.intent.action.VIEW", fileUri, mediaType, 1);
                        try {
                            context.startActivity(openIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            cursor.close();
        }
    }
}
