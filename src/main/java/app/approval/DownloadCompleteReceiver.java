package app.approval;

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

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final RequestReportFragment approvalDialog;

    public DownloadCompleteReceiver(RequestReportFragment approvalDialog) {
        super();
        this.approvalDialog = approvalDialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            if(this.approvalDialog.progressDialog != null) {
                this.approvalDialog.progressDialog.dismiss();
            }

            long downloadId = intent.getLongExtra("extra_download_id", 0L);
            Cursor cursor = ((DownloadManager)context.getSystemService("download")).query(new DownloadManager.Query().setFilterById(downloadId));
            if(cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                String mediaType = cursor.getString(cursor.getColumnIndex("media_type"));
                if(status == 8 && localUri != null) {
                    Uri uri = Uri.parse(localUri);
                    if(uri != null) {
                        // File URIs are shared through the FileProvider
                        Uri contentUri = "file".equals(uri.getScheme()) ? FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(uri.getPath())) : uri;
                        Intent viewIntent = androidx.appcompat.app.ScreenSteps.newViewIntent("android.intent.action.VIEW", contentUri, mediaType, 1);
                        try {
                            context.startActivity(viewIntent);
                        }
                        catch(ActivityNotFoundException e) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            cursor.close();
        }
    }
}
