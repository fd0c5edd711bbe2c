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

import com.ixdenia.PaymentHistoryActivity;

import java.io.File;

public final class DownloadCompleteReceiver3 extends BroadcastReceiver {

    public final PaymentHistoryActivity activity;

    public DownloadCompleteReceiver3(PaymentHistoryActivity paymenthistoryactivity) {
        super();
        activity = paymenthistoryactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other broadcast is ignored and leaves the loading dialog open.
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
            activity.loadingDialog.dismiss();
            // 0 is the value used when the broadcast carries no download id extra.
            long l = intent.getLongExtra("extra_download_id", 0L);
            DownloadManager downloadmanager = (DownloadManager)context.getSystemService("download");
            android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
            query.setFilterById(new long[]{l});
            Cursor cursor = downloadmanager.query(query);
            if (cursor.moveToFirst()) {
                int i = cursor.getInt(cursor.getColumnIndex("status"));
                String s = cursor.getString(cursor.getColumnIndex("local_uri"));
                String s1 = cursor.getString(cursor.getColumnIndex("media_type"));
                // status 8: download finished successfully
                if (i == 8 && s != null) {
                    Uri localUri = Uri.parse(s);
                    if (localUri != null) {
                        Intent intent1 = new Intent("android.intent.action.VIEW");
                        Uri uri;
                        if ("file".equals(localUri.getScheme())) {
                            uri = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(localUri.getPath()));
                        } else {
                            uri = localUri;
                        }
                        intent1.setDataAndType(uri, s1);
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                        // read the content URI.
                        intent1.setFlags(1);
                        try {
                            context.startActivity(intent1);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // The cursor is closed whether or not a matching row was found.
            cursor.close();
        }
    }
}
