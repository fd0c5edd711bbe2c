/*
 * Handles download-complete broadcasts for BusGetTicketActivity. It hides the activity's progress
 * dialog, looks up the finished download in DownloadManager, and, if it succeeded, opens the saved
 * file in another app. A file: URI is wrapped by FileProvider before it is handed out, and a toast
 * is shown when no app can view the file.
 */
package app.bus.listeners;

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

import com.ixdenia.Bus.BusGetTicketActivity;

import java.io.File;

public final class DownloadCompleteReceiver extends BroadcastReceiver
{
    public final BusGetTicketActivity activity;

    public DownloadCompleteReceiver(BusGetTicketActivity busGetTicketActivity) {
        this.activity = busGetTicketActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so the dialog stays up for them.
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction()))
        {
            // The dialog is dismissed before the status is checked, so a failed download also
            // hides it.
            this.activity.progressDialog.dismiss();
            long longExtra = intent.getLongExtra("extra_download_id", 0L);
            DownloadManager downloadManager = (DownloadManager)context.getSystemService("download");
            DownloadManager.Query query = new DownloadManager.Query();
            // The id from the broadcast names the finished download, so the query returns at most
            // that one row.
            query.setFilterById(longExtra);
            Cursor query2 = downloadManager.query(query);
            if (query2.moveToFirst()) {
                int columnIndex = query2.getInt(query2.getColumnIndex("status"));
                String string = query2.getString(query2.getColumnIndex("local_uri"));
                String string2 = query2.getString(query2.getColumnIndex("media_type"));
                // 8 == DownloadManager.STATUS_SUCCESSFUL
                if (columnIndex == 8 && string != null)
                {
                    Uri parse = Uri.parse(string);
                    if (parse != null) {
                        // Newer Android releases reject file: URIs passed to other apps, so the
                        // path is turned into a content: URI under the provider authority.
                        if ("file".equals(parse.getScheme()))
                        {
                            parse = FileProvider.getUriForFile(context, "com.samplevendor.easyphotopicker.fileprovider", new File(parse.getPath()));
                        }
                        Intent b = ScreenSteps.newViewIntent("android.intent.action.VIEW", parse, string2, 1);
                        try {
                            context.startActivity(b);
                        } catch (ActivityNotFoundException ex) {
                            // This runs when no installed app handles a view intent for this URI
                            // and type.
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            query2.close();
        }
    }
}
