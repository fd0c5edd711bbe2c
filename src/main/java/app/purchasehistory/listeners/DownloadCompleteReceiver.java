package app.purchasehistory.listeners;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.ixdenia.purchasehistory.DevicePurchase;

/**
 * When a report download of the device purchase screen completes, closes the wait dialog and
 * opens the file with the viewer for its type. A failed download only closes the dialog.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final DevicePurchase purchase;

    public DownloadCompleteReceiver(DevicePurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        DevicePurchase.hideLoading(purchase);
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = manager.query(query);
        if (c == null) {
            return;
        }
        try {
            if (c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String mimeType = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                    Intent open = new Intent(Intent.ACTION_VIEW);
                    open.setDataAndType(Uri.parse(localUri), mimeType);
                    open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(open);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } finally {
            c.close();
        }
    }
}
