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

import com.ixdenia.pancms.CmsActivity;

import java.io.File;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final CmsActivity activity;
    public DownloadCompleteReceiver(CmsActivity c) {
        this.activity = c;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
            CmsActivity.hideProgress(this.activity);
            // A missing id extra defaults to 0, and that id is what gets queried.
            long downloadId = intent.getLongExtra("extra_download_id", 0);
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            long[] download={downloadId};
            query.setFilterById( download );
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
                // Any other status, or a null local URI, opens nothing and shows no message.
                if (status == DownloadManager.STATUS_SUCCESSFUL  && localUri!= null) {
                    Uri uri = Uri.parse(localUri);
                    Intent viewIntent;
                    if (uri != null) {
                        Uri contentUri;
                        // File URIs must be exposed through the FileProvider
                        if ("file".equals(uri.getScheme())) {
                            File file = new File(uri.getPath());
                            // The authority string must match a provider declared in the app
                            // manifest, or getUriForFile throws.
                            contentUri = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", file);
                        } else {
                            contentUri = uri;
                        }

                        viewIntent = androidx.appcompat.app.ScreenSteps.newViewIntent("android.intent.action.VIEW", contentUri, mediaType, 1);
                        try {
                            context.startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, (CharSequence)"Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }

    }
}
