/*
 * Starts an invoice download for one payment-history row when it is clicked. onClick reads the
 * row's id and transactionId from the adapter's list and reaches the activity through the
 * adapter's listener. On API 23 and up it first makes sure the runtime permissions are held; if
 * they are not, it requests them and stops. Once allowed, it Base64-encodes the row id into the
 * activity's errorTitle, shows progress, builds the invoice URL from that encoded value, and
 * enqueues a DownloadManager request titled with the raw id.
 */
package app.ui3;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.view.View;

import app.api.ActivityCallbacks;

import com.ixdenia.PaymentHistoryActivity;

import compat.PermissionCompat;

import helpers.PrefsHelper;

import java.nio.charset.StandardCharsets;

public final class InvoiceDownloadListener implements View.OnClickListener {
      /**
       * Row data is looked up by this index when the click happens, not when the listener is
       * built, so it reads whatever item sits at that index in holder.items at that time.
       */
      public final PaymentHistoryAdapter holder;
      public final int position;

      public InvoiceDownloadListener(PaymentHistoryAdapter holder, int position) {
         this.holder = holder;
         this.position = position;
      }

      @Override
      public void onClick(View v) {
         ActivityCallbacks listener = this.holder.listener;
         String txn = this.holder.items.get(this.position).transactionId;
         String filename = this.holder.items.get(this.position).id;
         // The adapter's listener must be a PaymentHistoryActivity.RowClickListener; any other
         // ActivityCallbacks makes this cast throw ClassCastException.
         PaymentHistoryActivity activity = ((PaymentHistoryActivity.RowClickListener) listener).activity;

         DownloadManager.Request request;
         // There are three cases: API 33 and up checks the media read permissions, API 23 to 32
         // checks the storage permissions, and older releases check nothing. All three then build
         // the request the same way.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               String statusFilter = PaymentHistoryActivity.statusFilter;
               int audioPermission = PermissionCompat.checkPermission(activity, "android.permission.READ_MEDIA_AUDIO");
               int imagesPermission = PermissionCompat.checkPermission(activity, "android.permission.READ_MEDIA_IMAGES");
               int videoPermission = PermissionCompat.checkPermission(activity, "android.permission.READ_MEDIA_VIDEO");
               // A result of 0 is PackageManager.PERMISSION_GRANTED, so all three media
               // permissions must be granted; missing any one triggers a request for the whole
               // set.
               boolean hasMediaPermission = audioPermission == 0 && imagesPermission == 0 && videoPermission == 0;

               // Ask for the media permissions first; the download starts on a later click
               if (!hasMediaPermission) {
                  activity.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, activity.permissionRequestCode);
                  return;
               }

               activity.errorTitle = Base64.encodeToString(filename.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
               Base64.encodeToString(txn.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
               activity.showProgress();
               // From here the txnid query value is errorTitle, the encoded row id, not the row's
               // transactionId.
               txn = activity.errorTitle;
               StringBuilder builder = new StringBuilder("https://billing.example/invoice?txnid=");
               String url = PrefsHelper.appendTxnId(txn, builder);
               // The DownloadManager is kept on the activity, and the final enqueue goes through
               // that field.
               activity.downloadManager = (DownloadManager)activity.getSystemService("download");
               request = new DownloadManager.Request(Uri.parse(url));
            } else {
               String statusFilter = PaymentHistoryActivity.statusFilter;
               int permissionCheck = PermissionCompat.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
               int permissionCheck1 = PermissionCompat.checkPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
               boolean hasStoragePermission = permissionCheck == 0 && permissionCheck1 == 0;

               // Ask for the storage permissions first; the download starts on a later click
               if (!hasStoragePermission) {
                  activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"}, activity.permissionRequestCode);
                  return;
               }

               activity.errorTitle = Base64.encodeToString(filename.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
               Base64.encodeToString(txn.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
               activity.showProgress();
               txn = activity.errorTitle;
               StringBuilder builder = new StringBuilder("https://billing.example/invoice?txnid=");
               String url = PrefsHelper.appendTxnId(txn, builder);
               activity.downloadManager = (DownloadManager)activity.getSystemService("download");
               request = new DownloadManager.Request(Uri.parse(url));
            }
         } else {
            // Below API 23 no runtime permission is asked for; the row's title is encoded into
            // errorTitle as in the other branches.
            String statusFilter = PaymentHistoryActivity.statusFilter;
            activity.errorTitle = Base64.encodeToString(filename.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            activity.showProgress();
            String encodedTxn = activity.errorTitle;
            StringBuilder builder = new StringBuilder("https://billing.example/invoice?txnid=");
            String url = PrefsHelper.appendTxnId(encodedTxn, builder);
            activity.downloadManager = (DownloadManager)activity.getSystemService("download");
            request = new DownloadManager.Request(Uri.parse(url));
         }

         // The download's visible title is the unencoded row id.
         request.setTitle(filename);
         activity.downloadManager.enqueue(request);
      }
   }
