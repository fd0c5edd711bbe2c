/*
 * Reacts to a finished DownloadManager download for PanActivity: it hides the activity's progress,
 * looks up the download by its id, and if it succeeded opens the saved file in another app chosen
 * by its media type, with a toast when no app can open it.
 */
package app.cms.widget;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixdenia.pancms.PanActivity;

import java.io.File;

public final class PanDownloadReceiver extends BroadcastReceiver {
    public final PanActivity activity;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Any other broadcast action falls through with no effect.
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            PanActivity.hideProgress(this.activity);
            // The id from the broadcast selects which download's row the query returns.
            final long longExtra = intent.getLongExtra("extra_download_id", 0L);
            final DownloadManager downloadManager = (DownloadManager)context.getSystemService("download");
            final DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(longExtra);
            final Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                final int status = cursor.getInt(cursor.getColumnIndex("status"));
                final String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                final String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
                // Status 8 is DownloadManager.STATUS_SUCCESSFUL; failed or pending downloads, and
                // rows without a local URI, open nothing.
                if (status == 8 && localUri != null) {
                    final Uri parsedUri = Uri.parse(localUri);
                    if (parsedUri != null) {
                        Uri uri;
                        // A file: URI is turned into a content: URI through FileProvider, because
                        // newer Android versions refuse to hand file: URIs to other apps; other
                        // schemes pass through unchanged.
                        if ("file".equals(parsedUri.getScheme())) {
                            uri = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(parsedUri.getPath()));
                        }
                        else {
                            uri = parsedUri;
                        }
                        final Intent viewIntent = androidx.appcompat.app.ScreenSteps.newViewIntent("android.intent.action.VIEW", uri, mediaType, 1);
                        try {
                            context.startActivity(viewIntent);
                        }
                        catch (final ActivityNotFoundException ex) {
                            Toast.makeText(context, (CharSequence)"Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
    }

    public PanDownloadReceiver(final PanActivity activity) {
        this.activity = activity;
    }
}
