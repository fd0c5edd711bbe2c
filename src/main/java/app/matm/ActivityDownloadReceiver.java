/*
 * Reacts to the system's download-complete broadcast on behalf of the MatmActivity that owns it.
 * It first dismisses the activity's progress dialog, then asks DownloadManager for the finished
 * download by the id carried in the broadcast. When that row reports success and has a local URI,
 * it turns a file URI into a FileProvider content URI and starts a VIEW intent with the row's
 * media type. If no app can open the file, it shows a toast instead.
 */
package app.matm;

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

import app.dialog.BaseDialog;
import com.ixdenia.matm.MatmActivity;

import java.io.File;

public final class ActivityDownloadReceiver extends BroadcastReceiver {
    public final MatmActivity activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action sent to this receiver is ignored, and the progress dialog is then left
        // as it was.
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            BaseDialog progressDialog = this.activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // A broadcast without the extra yields 0, and that 0 is then used as the id to filter
            // by.
            long downloadId = intent.getLongExtra("extra_download_id", 0L);
            DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // An empty cursor, such as for an id DownloadManager no longer knows, skips straight
            // to closing it.
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
                // 8 is DownloadManager.STATUS_SUCCESSFUL
                if (status == 8 && localUri != null) {
                    Uri uri = Uri.parse(localUri);
                    if (uri != null) {
                        Uri contentUri;
                        // A file: URI is wrapped through FileProvider so the viewer receives a
                        // content: URI rather than a raw path; any other scheme passes through
                        // unchanged.
                        if ("file".equals(uri.getScheme())) {
                            contentUri = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(uri.getPath()));
                        } else {
                            contentUri = uri;
                        }

                        Intent viewIntent = ScreenSteps.newViewIntent("android.intent.action.VIEW", contentUri, mediaType, 1);

                        try {
                            context.startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            // Runs on every path that reached the query, whether or not a row was found or opened.
            cursor.close();
        }

    }

    public ActivityDownloadReceiver(MatmActivity activity) {
        this.activity = activity;
    }
}
