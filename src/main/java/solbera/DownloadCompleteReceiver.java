/*
 * Reacts to download-complete broadcasts on behalf of AepsScanActivity. It closes the activity's
 * progress dialog and looks up the finished download in DownloadManager by the id carried in the
 * broadcast. If the download succeeded, it asks the system to open the file in a viewer that
 * matches its media type.
 */
package solbera;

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

import com.ixdenia.Aeps.AepsScanActivity;

import java.io.File;

public final class DownloadCompleteReceiver extends BroadcastReceiver
{
    public final AepsScanActivity activity;

    public DownloadCompleteReceiver(AepsScanActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Other broadcasts are ignored, so the cursor is only opened and closed inside this
        // branch.
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            // A broadcast without an id gives 0, and the query then filters on that value.
            final long longExtra = intent.getLongExtra("extra_download_id", 0L);
            final DownloadManager downloadManager = (DownloadManager)context.getSystemService("download");
            final DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(longExtra);
            final Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                final int status = cursor.getInt(cursor.getColumnIndex("status"));
                final String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                final String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
                // status 8 is a successful download; open it with a matching viewer
                if (status == 8 && localUri != null) {
                    final Uri uri = Uri.parse(localUri);
                    if (uri != null) {
                        Uri uriForFile;
                        // A file: path is converted into a content URI through FileProvider so
                        // that another app can be given access to it. Other schemes are passed on
                        // unchanged.
                        if ("file".equals(uri.getScheme())) {
                            uriForFile = FileProvider.getUriForFile(context, "com.sampleapp.easyphotopicker.fileprovider", new File(uri.getPath()));
                        }
                        else {
                            uriForFile = uri;
                        }
                        final Intent viewIntent = ScreenSteps.newViewIntent("android.intent.action.VIEW", uriForFile, mediaType, 1);
                        // If no installed app can open this media type, a long toast is shown
                        // instead of letting the exception escape.
                        try {
                            context.startActivity(viewIntent);
                        }
                        catch (ActivityNotFoundException ex) {
                            Toast.makeText(context, (CharSequence)"Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The cursor is closed whether or not a matching row was found.
            cursor.close();
        }
    }
}
