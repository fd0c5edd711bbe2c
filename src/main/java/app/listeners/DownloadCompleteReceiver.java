/*
 * Listens for finished downloads on the AEPS report screen, closes its progress dialog and tries
 * to open the downloaded file. It looks the download up by id in DownloadManager and reads the
 * status, local URI and media type from the first row. It then starts a view intent, and if no app
 * can open the file, a toast says so.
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

import com.ixdenia.AepsReportDupActiviity;

import java.io.File;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final AepsReportDupActiviity activity;

    public DownloadCompleteReceiver(AepsReportDupActiviity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            activity.progressDialog.dismiss();
            // A missing id extra defaults to 0, and the query is then filtered by that id.
            long long1 = intent.getLongExtra("extra_download_id", 0L);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor query = downloadManager.query(new DownloadManager.Query().setFilterById(long1));
            if (query.moveToFirst()) {
                int int1 = query.getInt(query.getColumnIndex("status"));
                String string1 = query.getString(query.getColumnIndex("local_uri"));
                String string2 = query.getString(query.getColumnIndex("media_type"));
                // Only a row whose status is 8 and that has a local URI is opened; any other row
                // is ignored without a message.
                if (int1 == 8 && string1 != null) {
                    Uri parse = Uri.parse(string1);
                    if (parse != null) {
                        // file:// URIs are shared through the FileProvider
                        Intent b = ScreenSteps.newViewIntent("android.intent.action.VIEW",
                                "file".equals(parse.getScheme())
                                ? FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(parse.getPath()))
                                : parse, string2, 1);
                        // ActivityNotFoundException is caught, so a missing viewer shows a toast
                        // instead of crashing the receiver.
                        try {
                            context.startActivity(b);
                        } catch (ActivityNotFoundException ex2) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The cursor is closed both when a row was found and when none was.
            query.close();
        }
    }
}
