/*
 * Receives download-complete broadcasts for AEPSActivity and hides its progress. It then looks the
 * finished download up in DownloadManager by id. When that download succeeded, it opens the local
 * file with a VIEW intent, or shows a toast if no app can handle it.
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

import com.ixdenia.AEPSActivity;

import java.io.File;

public final class DownloadCompleteReceiver2 extends BroadcastReceiver {
    public final AEPSActivity activity;

    public DownloadCompleteReceiver2(AEPSActivity aEPSActivity) {
        this.activity = aEPSActivity;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i;
        String str;
        String str2;
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            AEPSActivity aEPSActivity = this.activity;
            // Progress is dismissed for every completed-download broadcast, before the id is
            // checked.
            AEPSActivity.dismissProgress(aEPSActivity);
            long longExtra = intent.getLongExtra("extra_download_id", 0);
            aEPSActivity.getClass();
            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(longExtra);
            Cursor query2 = downloadManager.query(query);
            if (query2.moveToFirst()) {
                i = query2.getInt(query2.getColumnIndex("status"));
                str = query2.getString(query2.getColumnIndex("local_uri"));
                str2 = query2.getString(query2.getColumnIndex("media_type"));
            } else {
                // With no matching row, status stays 0 and the URI stays null, so the open step
                // below is skipped.
                i = 0;
                str2 = null;
                str = null;
            }
            // Status 8 is a successful download; open it with a viewer app
            if (i == 8 && str != null) {
                Uri parse = Uri.parse(str);
                if (parse != null) {
                    // file: URIs are rewrapped as content URIs through the app's FileProvider
                    // authority, because from API 24 file URIs may not be handed to other apps;
                    // other schemes pass through unchanged, together with the download's media
                    // type.
                    Intent b = androidx.appcompat.app.ScreenSteps.newViewIntent("android.intent.action.VIEW", "file".equals(parse.getScheme()) ? FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(parse.getPath())) : parse, str2, 1);
                    try {
                        context.startActivity(b);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                    }
                }
            }
            // The cursor is closed on both the open and the skip paths.
            query2.close();
        }
    }
}
