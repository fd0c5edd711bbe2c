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

import java.io.File;

public final class DownloadCompleteReceiver4 extends BroadcastReceiver {
    public final BetaUpdateFragment fragment;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other broadcasts delivered to this receiver are ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

            BetaUpdateFragment betaUpdateFragment = fragment;

            final long extra = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query numFinish = new DownloadManager.Query();
            numFinish.setFilterById(extra);
            // The cursor is closed in the finally block on every path, including when no row is
            // found.
            Cursor c = manager.query(numFinish);
            try {
            if (c.moveToFirst()) {
                int colIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int localUriIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                int mediaType = c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);
                int status = c.getInt(colIndex);
                String uriString = c.getString(localUriIndex);
                c.getString(mediaType);
                // Failed, pending or file-less downloads fall through without any message.
                if (status == DownloadManager.STATUS_SUCCESSFUL && uriString != null) {
                    Uri mUri = Uri.parse(uriString);
                    if (mUri != null) {
                        // file:// URIs are exposed through the app's FileProvider
                        if ("file".equals(mUri.getScheme())) {
                            // The authority string must match a FileProvider declared in the
                            // manifest, or getUriForFile throws IllegalArgumentException.
                            mUri = FileProvider.getUriForFile(context, "com.ixdenia.easyphotopicker.fileprovider", new File(mUri.getPath()));
                        }

                        Uri pickUri = mUri;
                        Intent pickIntent = new Intent(Intent.ACTION_PICK);
                        pickIntent.setDataAndType(pickUri, "*/*");
                        pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            betaUpdateFragment.startActivity(pickIntent);
                        } catch (ActivityNotFoundException e) {
                            // When no app can handle the intent, a long toast is shown instead of
                            // letting the exception escape.
                            Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            } finally {
            c.close();
            }
        }
    }

    public DownloadCompleteReceiver4(BetaUpdateFragment fragment) {
        this.fragment = fragment;
    }
}
