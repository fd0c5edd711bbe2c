/*
 * Displays one transaction's details taken from the host activity's intent extras. The order
 * status, error description and category decide which receipt, share, email and complaint sections
 * are shown. Receipts are fetched two ways. The view button enqueues a DownloadManager request;
 * its completion broadcast goes to a receiver registered at the end of onCreateView and
 * unregistered in onDestroyView. The share button saves a built URL in preferences and starts
 * ReceiptDownloadTask, which reads that URL back, streams the PDF into app-specific storage under
 * a bottom-sheet progress circle and then opens a share chooser. onCreateView must run first,
 * because it creates preferenceStore, finds the views and sets the Base64 key and transaction id
 * that every URL and the email request use.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StrictMode;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.adprogressbarlib.AdCircleProgress;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.callback.DismissCallback;
import app.dialog.BaseDialog;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.DebugLog;
import app.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Listener classes such as ShowEmailDialogListener and SendEmailClickListener take this fragment
 * and use its public fields directly, so renaming or narrowing a field also affects them.
 */
public class BookingDetailFragment extends Fragment {
    public static final int defaultValue = 0;
    /**
     * Full-screen complaint popup, replaced on each showComplaintPopup call and placed through
     * complaintLayout's window.
     */
    public PopupWindow popupWindow;
    /**
     * Holds the ErrorDialog built by showErrorDialog, not a progress indicator; its OK button
     * dismisses it.
     */
    public ErrorDialog progressDialog;
    /**
     * Replaced by every showLoading call, so dismissLoading can only close the most recently
     * created dialog.
     */
    public ProgressDialog2 loadingDialog;
    public ImageView viewReceiptButton, copyTxnIdButton;
    public LinearLayout receiptLayout, shareReceiptLayout, complaintLayout, emailLayout;
    public FontTextView txnIdText, idText, statusText, bookingText, txnAmtText, amountText, chargedAmtText,
            txnOpeningBalanceText, orderDateText, dateText, orderIdText, openingBalanceText, chargedAmountText, txtResponseMsgText,
            complaintLabelText, opIdLabelText, opIdText, accountLabelText, accountText, nameLabelText, nameText, bankNameText;
    public FontBoldTextView responseMsgText;
    /**
     * Filled in onCreateView from the openingbal, orderamt and chargedamt extras and then set
     * directly as the text of their views.
     */
    public StringBuilder openingBalanceBuilder;
    public StringBuilder orderAmountBuilder;
    public StringBuilder chargedAmountBuilder;
    public TextInputLayout parentidlayout;
    public FontTextView agentname;
    public Button_ipay confirm_btn, cancel_btn;
    public Edittext_ipay servicetype, namecomplainE, complaints;
    /**
     * mobileNumber and accountNumber are both read from the accountno extra. encodedKey and
     * encodedTxnId hold Base64 text ending in a newline, which is why each use calls trim().
     */
    public String mobileNumber, operatorId, accountNumber, category, serviceType, encodedKey, encodedTxnId, receiptUrl, pendingText, errorHtml, message;
    public String unusedText;
    public String customerNumber, customerName, bankName;
    public RelativeLayout customerNumberLayout, bankNameLayout;
    public FontTextView customerNumberText;
    public ArrayList<String> unusedStringList;
    public ArrayList<HashMap<String, String>> unusedMapList;
    public ArrayList<HashMap<String, String>> unusedMapListCopy;

    /**
     * Email dialog state, set by ShowEmailDialogListener each time the email row is tapped;
     * SendEmailClickListener reads emailEdit and DismissEmailDialogListener closes emailDialog.
     */
    public Edittext_ipay emailEdit;
    public androidx.appcompat.app.AlertDialog emailDialog;
    public androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    /**
     * Created in onCreateView; its hasMediaPermissions result gates the share path on API 33 and
     * above.
     */
    public DashboardHelper permissionHelper;

    /**
     * Absolute path of the PDF written by ReceiptDownloadTask, assigned on the background thread
     * in doInBackground.
     */
    public String receiptPath = null;
    public File receiptDir;
    /**
     * The most recently started share download; the progress sheet's close icon cancels it.
     */
    public ReceiptDownloadTask downloadTask;
    /**
     * Fetched again from the system on each view-receipt request. This class does not keep the ids
     * that enqueue returns, so the receiver looks up whatever id the broadcast carries.
     */
    public DownloadManager downloadManager;

    /**
     * The bottom sheet, its inflated view and the progress circle inside it are created together
     * by showDownloadProgress and updated by ReceiptDownloadTask.
     */
    public BottomSheetDialog bottomSheetDialog;
    public View progressView;

    public AdCircleProgress progressCircle;
    /**
     * Always 200 after construction; it is the code the view-receipt button requests permissions
     * with and the only case onRequestPermissionsResult handles.
     */
    public final int requestCode;
    /**
     * Set by registerDownloadReceiver; stays null if onCreateView failed before registering, which
     * onDestroyView checks.
     */
    public BroadcastReceiver downloadReceiver;
    /**
     * Created in onCreateView; every method and listener here that reads or saves preferences
     * assumes onCreateView has already run.
     */
    public PrefsStore preferenceStore;

    /**
     * The empty strings keep the encoded fields non-null, so code that trims them works before
     * onCreateView replaces them.
     */
    public BookingDetailFragment() {
        requestCode = 200;
        receiptUrl = "";
        encodedKey = "";
        encodedTxnId = "";
    }

    /**
     * Used by ReceiptDownloadTask and the download receiver. The null check covers paths that
     * never called showLoading, such as the API 23+ share flow.
     */
    public static void dismissLoading(BookingDetailFragment fragment) {
        BaseDialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Android's Base64.DEFAULT ends its output with a newline, so "AB" becomes "QUI=" followed by
     * a newline. A null key becomes an empty string instead.
     */
    public final void setEncodedKey(String key) {
        encodedKey = key == null ? "" : Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * Unlike setEncodedKey there is no null guard: a null id throws NullPointerException, which in
     * onCreateView lands in its catch and skips the rest of the setup there.
     */
    public final void setEncodedTxnId(String txnId) {
        encodedTxnId = Base64.encodeToString(txnId.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * Only a non-null, non-empty stored colour is applied. Color.parseColor throws on text it
     * cannot parse; the catch then logs it, leaving views already processed in the new colour and
     * the rest unchanged. The name, bank name and customer number views are in neither list and
     * keep their layout colours.
     */
    public final void applyFontColor() {
        try {
            String fontcolor = preferenceStore.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                if (fontcolor.equals("")) {
                    txnIdText.setTextColor(Color.parseColor(""));
                    idText.setTextColor(Color.parseColor(""));
                    bookingText.setTextColor(Color.parseColor(""));
                    statusText.setTextColor(Color.parseColor(""));
                    txnAmtText.setTextColor(Color.parseColor(""));
                    amountText.setTextColor(Color.parseColor(""));
                    chargedAmtText.setTextColor(Color.parseColor(""));
                    chargedAmountText.setTextColor(Color.parseColor(""));
                    txnOpeningBalanceText.setTextColor(Color.parseColor(""));
                    openingBalanceText.setTextColor(Color.parseColor(""));
                    orderDateText.setTextColor(Color.parseColor(""));
                    dateText.setTextColor(Color.parseColor(""));
                    orderIdText.setTextColor(Color.parseColor(""));
                    responseMsgText.setTextColor(Color.parseColor(""));
                    txtResponseMsgText.setTextColor(Color.parseColor(""));
                    complaintLabelText.setTextColor(Color.parseColor(""));
                    opIdLabelText.setTextColor(Color.parseColor(""));
                    opIdText.setTextColor(Color.parseColor(""));
                    accountLabelText.setTextColor(Color.parseColor(""));
                    accountText.setTextColor(Color.parseColor(""));
                } else {
                    txnIdText.setTextColor(Color.parseColor(fontcolor));
                    idText.setTextColor(Color.parseColor(fontcolor));
                    bookingText.setTextColor(Color.parseColor(fontcolor));
                    statusText.setTextColor(Color.parseColor(fontcolor));
                    txnAmtText.setTextColor(Color.parseColor(fontcolor));
                    amountText.setTextColor(Color.parseColor(fontcolor));
                    chargedAmtText.setTextColor(Color.parseColor(fontcolor));
                    chargedAmountText.setTextColor(Color.parseColor(fontcolor));
                    txnOpeningBalanceText.setTextColor(Color.parseColor(fontcolor));
                    openingBalanceText.setTextColor(Color.parseColor(fontcolor));
                    orderDateText.setTextColor(Color.parseColor(fontcolor));
                    dateText.setTextColor(Color.parseColor(fontcolor));
                    orderIdText.setTextColor(Color.parseColor(fontcolor));
                    responseMsgText.setTextColor(Color.parseColor(fontcolor));
                    txtResponseMsgText.setTextColor(Color.parseColor(fontcolor));
                    complaintLabelText.setTextColor(Color.parseColor(fontcolor));
                    opIdLabelText.setTextColor(Color.parseColor(fontcolor));
                    opIdText.setTextColor(Color.parseColor(fontcolor));
                    accountLabelText.setTextColor(Color.parseColor(fontcolor));
                    accountText.setTextColor(Color.parseColor(fontcolor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the complaint popup from the complaints layout and colours its text and buttons from
     * saved preferences. It then shows the popup full screen and hands this fragment to the
     * listeners for the service type field and the submit and cancel buttons.
     */
    public final void showComplaintPopup() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View customView = layoutInflater.inflate(R.layout.complaints, null);
        TextView amtcollect = customView.findViewById(R.id.service_charge);
        Button confirm = customView.findViewById(R.id.btn_confirm);
        Button cancel = customView.findViewById(R.id.btn_cancel);
        TextView amtcollected = customView.findViewById(R.id.amt_collect);
        TextView serivecharged = customView.findViewById(R.id.service_charge);
        TextView totalcharged = customView.findViewById(R.id.total_charge);
        servicetype = customView.findViewById(R.id.service_type);
        servicetype.setCompoundDrawablesWithIntrinsicBounds(null, null, (AppCompatResources.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down_black)), null);
        agentname = customView.findViewById(R.id.agentname);
        FontBoldTextView mytv = customView.findViewById(R.id.complaintLabelText);
        parentidlayout = customView.findViewById(R.id.parentidlayout);

        // mobileNumber comes from the accountno extra read in onCreateView, so the popup shows
        // that value after the label.
        agentname.setText("Agent :" + mobileNumber);
        confirm_btn = customView.findViewById(R.id.btn_confirm);
        cancel_btn = customView.findViewById(R.id.btn_cancel);
        namecomplainE = customView.findViewById(R.id.namecomplaints);
        complaints = customView.findViewById(R.id.complaintslayout1);
        // Both preferences must be non-null here, because length() is called on them without a
        // check. The background colour is applied only when a font colour is set, since its check
        // sits inside that branch.
        String fontcolor = preferenceStore.getText("fontcolor");
        String backcolor = preferenceStore.getText("color");
        boolean isSet = fontcolor.length() > 0;
        if (isSet) {
            if (fontcolor.equals("")) {
                servicetype.setTextColor(Color.parseColor(""));
                agentname.setTextColor(Color.parseColor(""));
                agentname.setTextColor(Color.parseColor(""));
                namecomplainE.setTextColor(Color.parseColor(""));
                complaints.setTextColor(Color.parseColor(""));
                mytv.setTextColor(Color.parseColor(""));
            } else {
                servicetype.setTextColor(Color.parseColor(fontcolor));
                agentname.setTextColor(Color.parseColor(fontcolor));
                confirm_btn.setTextColor(Color.parseColor(fontcolor));
                cancel_btn.setTextColor(Color.parseColor(fontcolor));
                namecomplainE.setTextColor(Color.parseColor(fontcolor));
                complaints.setTextColor(Color.parseColor(fontcolor));
                mytv.setTextColor(Color.parseColor(fontcolor));
            }


            boolean isSet1 = backcolor.length() > 0;
            if (isSet1) {
                confirm_btn.setBackgroundColor(Color.parseColor(backcolor));
                cancel_btn.setBackgroundColor(Color.parseColor(backcolor));
            }

        }
        // -1 is MATCH_PARENT for width and height, and true makes the popup focusable so its text
        // fields can take input.
        popupWindow = new PopupWindow(customView, -1, -1, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background drawable is what lets outside touches dismiss the popup on older
        // Android releases, even though it draws nothing.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        // complaintLayout only supplies the window token here; Gravity.CENTER with zero offsets
        // centres the popup on screen.
        popupWindow.showAtLocation(complaintLayout, Gravity.CENTER, 0, 0);
        // Listeners are attached after the popup is visible, and each receives this fragment so it
        // can reach the fields set above.
        servicetype.setOnClickListener(new ShowChoiceDialogClickListener(this));
        confirm_btn.setOnClickListener(new ComplaintSubmitListener(this));
        cancel_btn.setOnClickListener(new DismissDialogListener(this));
    }

    /**
     * Creates and shows a new wait dialog on each call. In this class it is closed through
     * dismissLoading, either by ReceiptDownloadTask or by the download-complete receiver.
     */
    public final void showLoading() {
        loadingDialog = new ProgressDialog2(getActivity());
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
    }

    /**
     * When errorHtml is non-empty it is rendered as HTML; otherwise a fixed fallback message is
     * shown.
     */
    public final void showErrorDialog() {
        progressDialog = new ErrorDialog(getActivity());
        progressDialog.setTitle("");
        if (errorHtml != null && errorHtml.length() > 0) {
            progressDialog.setMessage(Html.fromHtml(errorHtml));
        } else {
            progressDialog.setMessage("Something Went Wrong Try Again Later");
        }
        progressDialog.showOkButton();
        progressDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOk() {
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
    }

    /**
     * The sheet views are set up first because execute runs onPreExecute on this thread straight
     * away, and onPreExecute touches progressCircle. Back and outside taps are disabled, so the
     * sheet closes only through its cancel icon or when the task finishes.
     */
    public final void showDownloadProgress(Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity);
        progressView = activity.getLayoutInflater().inflate(R.layout.downloadprogress, null);
        progressCircle = progressView.findViewById(R.id.pgb_progress4); // Reference to progress indicator
        // The task gets the fragment's activity rather than the activity parameter; when called
        // from this fragment's share handler, both are the host activity.
        downloadTask = new ReceiptDownloadTask(getActivity());
        downloadTask.execute();
        ImageView cancel = progressView.findViewById(R.id.cancelalert);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // cancel(true) interrupts the worker, and the loop in doInBackground also checks
                // isCancelled between chunks and stops. After that, onCancelled runs instead of
                // onPostExecute.
                downloadTask.cancel(true);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(progressView);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Downloads the receipt PDF from the URL the share handler saved in preferences and reports
     * percent progress to progressCircle. The result string is null on success or an error
     * description; onPostExecute turns it into a share chooser or a toast.
     */
    public final class ReceiptDownloadTask extends AsyncTask<String, Integer, String> {
        public final Context context;
        /**
         * Partial wake lock, held from onPreExecute until onPostExecute or onCancelled, so the CPU
         * keeps running while the screen is off.
         */
        public PowerManager.WakeLock wakeLock;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, BookingDetailFragment.ReceiptDownloadTask.class.getName());
            wakeLock.acquire();
            // The range runs from 0 to 100 because doInBackground publishes whole percentages.
            progressCircle.setProgress(0.0F);
            progressCircle.setMax(100);
        }

        @Override
        public final String doInBackground(String[] p) {
            // Resets the process VM policy to one with no checks enabled before any file work.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            ContextWrapper contextWrapper = new ContextWrapper(getActivity());
            // getExternalFilesDir treats the argument as a subdirectory name under this app's
            // external files area, so the receipt lands in an app-specific folder. mkdirs creates
            // that folder on first use.
            receiptDir = contextWrapper.getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SBOOK");
            if (!receiptDir.exists()) {
                receiptDir.mkdirs();
            }
            String dirPath = receiptDir.getAbsolutePath();
            // recieptname is the transaction id saved by the share handler, so a transid of T42
            // gives dirPath/T42.pdf. A repeat download of the same transaction overwrites that
            // file.
            receiptPath = dirPath + "/" + preferenceStore.getText("recieptname") + ".pdf";
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            String errorMessage = null; // Variable to store an error message

            try {
                // The share handler saves the built receipt URL under this same key just before it
                // calls showDownloadProgress.
                String domain = preferenceStore.getText("");
                URL url = new URL(domain);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // Expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    errorMessage = "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                    return errorMessage;
                }

                // This will be useful to display download percentage might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // Download the file in chunks
                input = connection.getInputStream();
                output = new FileOutputStream(receiptPath);

                byte[] data = new byte[4096];
                long total = 0;
                int count;
                // Reads up to 4096 bytes per pass until the end of the stream; total counts the
                // bytes received so far.
                while ((count = input.read(data)) != -1) {
                    // Check if task has been cancelled
                    if (isCancelled()) {
                        // Returning null here is not read as success: a cancelled AsyncTask hands
                        // its result to onCancelled, not onPostExecute. The finally block still
                        // closes the streams and disconnects.
                        input.close();
                        return null;
                    }

                    total += count;
                    // Publishing the progress....
                    if (fileLength > 0) { // only if total length is known
                        // total is a long, so total * 100 cannot overflow for large files. For
                        // example, 2048 bytes of 8192 publishes 25.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                    output.write(data, 0, count);
                }

            } catch (Exception e) {
                // Any failure, such as a malformed URL or a write error, comes back as its
                // toString text for onPostExecute to show.
                return e.toString();
            } finally {
                // Close failures are ignored because the returned result has already been decided
                // by this point.
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }

                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null; // Return null if successful
        }

        @Override
        public final void onProgressUpdate(Integer[] progress) {
            super.onProgressUpdate(progress);
            // Only the first value is used, since doInBackground publishes one percentage at a
            // time.
            progressCircle.setProgress(progress[0]);
        }

        @Override
        public final void onCancelled(String result) {
            // A cancelled task skips onPostExecute, so the wake lock is released and the wait dialog closed here.
            wakeLock.release();
            // dismissLoading tolerates a null loadingDialog, which is the case on the API 23+
            // share path where showLoading is never called. The bottom sheet was already closed by
            // the cancel click.
            dismissLoading(BookingDetailFragment.this);
        }

        @Override
        public final void onPostExecute(String result) {
            // Handle the result
            wakeLock.release();
            bottomSheetDialog.dismiss();
            dismissLoading(BookingDetailFragment.this);
            // A non-null result is error text from doInBackground, for example "Server returned
            // HTTP 404 Not Found".
            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            } else {
                try {
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                    ContextWrapper contextWrapper = new ContextWrapper(getActivity());
                    // Rebuilds the same path that doInBackground wrote to. Both must use the same
                    // directory and recieptname preference, or the share points at a file that
                    // does not exist.
                    receiptDir = contextWrapper.getExternalFilesDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SBOOK");
                    String dirPath = receiptDir.getAbsolutePath();
                    String receiptname = preferenceStore.getText("recieptname");
                    String path = dirPath + "/" + receiptname + ".pdf";
                    File file = new File(path);

                    // FileProvider turns the file into a content URI that other apps may read; the
                    // authority string must match a provider declared in the app manifest.
                    Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.example.easyphotopicker.fileprovider", new File(path));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Read permission on the URI is granted to whichever app the user picks from
                    // the chooser.
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType("file/*");
                    getActivity().startActivity(Intent.createChooser(shareIntent, "Share..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shown even if building or starting the share intent threw, since that exception
                // is only logged.
                Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * The context is used for the wake lock service and for the toasts.
         */
        public ReceiptDownloadTask(FragmentActivity context) {
            this.context = context;
        }
    }

    /**
     * Only code 200, used by the view-receipt button, is handled here. Results for code 102, which
     * the share button requests with, fall through with no action, so the user has to tap share
     * again after granting.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 200:
                // Only the first entry is checked. On API 33 and above the outcome follows
                // READ_MEDIA_IMAGES, the first permission in that request; below that it follows
                // WRITE_EXTERNAL_STORAGE.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLoading();
                    // This grant path always builds the invoice address from the Base64
                    // transaction id, without the BUS and FLIGHT choices the view button makes.
                    StringBuilder domain = new StringBuilder("https://www.payments.example/invoice?txnid=").append(encodedTxnId.trim()).append("");
                    String encodedReceipt = PrefsHelper.buildUrl(encodedKey, domain);
                    // The loading dialog shown above stays open until downloadReceiver gets the
                    // completion broadcast and calls dismissLoading.
                    downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(encodedReceipt);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                    downloadManager.enqueue(request); // This will start downloading
                } else {
                    // After a denial, the user is pointed to the app's settings screen. Cancel
                    // opens a new copy of this dialog through RetryDialogClickListener, and
                    // setCancelable(false) blocks back and outside taps, so Settings is the only
                    // choice that ends the loop.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DatePickerDialogTheme);
                    builder.setTitle("Permissions Required")
                            .setMessage("You have forcefully denied some of the required permissions " +
                                    "for this action. Please open settings, go to permissions and allow storage.")
                            .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getActivity().getPackageName(), null));
                                    startActivityForResult(intent, 102);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("Cancel", new RetryDialogClickListener(builder))

                            .setCancelable(false)
                            .create()
                            .show();
                }


                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.transaction_booking_detail, container, false);
        // Everything below runs inside one try. An exception from a missing extra, for example a
        // null error_description or orderstatus, jumps to the catch and skips the remaining setup,
        // including applyFontColor and registerDownloadReceiver, while the partly filled view is
        // still returned.
        try {
            viewReceiptButton = v.findViewById(R.id.viewRecepitBtn);
            receiptLayout = v.findViewById(R.id.receiptLayout);
            RelativeLayout bookingStatusLayout = v.findViewById(R.id.booking_status);
            shareReceiptLayout = v.findViewById(R.id.sharereceiptLayout);
            copyTxnIdButton = v.findViewById(R.id.copytxnid);
            RelativeLayout txnLayout = v.findViewById(R.id.txn);
            txnAmtText = v.findViewById(R.id.txn_amt);
            txnIdText = v.findViewById(R.id.txn_id);
            idText = v.findViewById(R.id.id);
            statusText = v.findViewById(R.id.status);
            bookingText = v.findViewById(R.id.booking);
            amountText = v.findViewById(R.id.amount);
            complaintLayout = v.findViewById(R.id.ll_complaint);
            chargedAmtText = v.findViewById(R.id.charged_amt);
            bankNameLayout = v.findViewById(R.id.banknamelayout);
            bankNameText = v.findViewById(R.id.bankname);
            // permissionHelper and preferenceStore are created here among the view lookups because
            // the click handlers and applyFontColor below read them.
            permissionHelper = new DashboardHelper(getActivity());
            customerNumberLayout = v.findViewById(R.id.customernumberlayout);
            customerNumberText = v.findViewById(R.id.customernumber);
            chargedAmountText = v.findViewById(R.id.charged_amount);
            txnOpeningBalanceText = v.findViewById(R.id.txn_opening_balance);
            openingBalanceText = v.findViewById(R.id.opening_balance);
            orderDateText = v.findViewById(R.id.order_date);
            responseMsgText = v.findViewById(R.id.response_msg);
            dateText = v.findViewById(R.id.date);
            orderIdText = v.findViewById(R.id.o_id);
            preferenceStore = new PrefsStore(getActivity());
            txtResponseMsgText = v.findViewById(R.id.txt_response_msg);
            complaintLabelText = v.findViewById(R.id.complaintLabel);
            opIdLabelText = v.findViewById(R.id.opidLabel);
            opIdText = v.findViewById(R.id.opid);
            accountLabelText = v.findViewById(R.id.accountLabel);
            accountText = v.findViewById(R.id.account);
            nameLabelText = v.findViewById(R.id.nameLabel);
            nameText = v.findViewById(R.id.nameText);
            emailLayout = v.findViewById(R.id.emailLayout);
            RelativeLayout txnDetailsLayout = v.findViewById(R.id.txn_details);
            RelativeLayout balanceLayout = v.findViewById(R.id.rl_balance);
            // The success icon is only a starting state; the status branch further down replaces
            // it.
            statusText.setCompoundDrawablesWithIntrinsicBounds((AppCompatResources.getDrawable(getActivity(), R.drawable.ic_success)), null, null, null);
            // Copies the text of idText, which holds the transid extra. The Copied toast shows
            // even if the clipboard service is missing or copying threw.
            copyTxnIdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text", idText.getText());
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
                }
            });

            // Taps on the id text are consumed without any action.
            idText.setOnClickListener(new EmptyClickListener());
            // These four start empty so they are non-null when there are no extras. When a key is
            // missing, getStringExtra below replaces the value with null.
            category = "";
            mobileNumber = "";
            operatorId = "";
            bankName = "";
            // Without any extras, the whole detail setup, every click handler and the encoded
            // values are skipped; only applyFontColor and the receiver registration still run.
            if (getActivity().getIntent().getExtras() != null) {
                // mobileNumber and accountNumber both read the accountno extra, so they always
                // hold the same value.
                mobileNumber = getActivity().getIntent().getStringExtra("accountno");
                operatorId = getActivity().getIntent().getStringExtra("opid");
                accountNumber = getActivity().getIntent().getStringExtra("accountno");
                customerNumber = getActivity().getIntent().getStringExtra("optional1");
                customerName = getActivity().getIntent().getStringExtra("optional3");
                // A missing optional5 extra leaves bankName empty, which hides the bank row below.
                if (getActivity().getIntent().getExtras().containsKey("optional5")) {
                    bankName = getActivity().getIntent().getStringExtra("optional5");
                } else {
                    bankName = "";
                }
                Log.d("optional5","" + bankName);
                getActivity().getIntent().getStringExtra("moeny");
                serviceType = getActivity().getIntent().getStringExtra("servicetype");
                if (getActivity().getIntent().getExtras().containsKey("category")){
                    category = getActivity().getIntent().getStringExtra("category");
                }else {
                    category = "";
                }

                // serviceType must be present: Log.d rejects a null message with an exception, and
                // the click handlers call serviceType.equals.
                Log.d("name", serviceType);

                // Each optional field shows its label and value only when the extra is non-empty;
                // otherwise both are hidden, and the placeholder text set into the hidden view is
                // never seen. Exceptions in this block are swallowed so the rest of the setup
                // continues.
                try {
                    if (bankName != null && !bankName.equals("")) {
                        bankNameLayout.setVisibility(View.VISIBLE);
                        bankNameText.setText(bankName);
                    } else {
                        bankNameLayout.setVisibility(View.GONE);
                    }
                    if (operatorId != null && operatorId.length() > 0) {
                        opIdLabelText.setVisibility(View.VISIBLE);
                        opIdText.setVisibility(View.VISIBLE);
                        opIdText.setText(operatorId);
                    } else {
                        opIdLabelText.setVisibility(View.GONE);
                        opIdText.setVisibility(View.GONE);
                        opIdText.setText("No Operator ID");
                    }
                    if(customerNumber != null && customerNumber.length() > 0){
                        customerNumberLayout.setVisibility(View.VISIBLE);
                        customerNumberText.setVisibility(View.VISIBLE);
                        customerNumberText.setText(customerNumber);
                    }else {
                        customerNumberLayout.setVisibility(View.GONE);
                    }
                    if (accountNumber != null && accountNumber.length() > 0) {
                        accountLabelText.setVisibility(View.VISIBLE);
                        accountText.setVisibility(View.VISIBLE);
                        accountText.setText(accountNumber);
                    } else if (mobileNumber != null && mobileNumber.length() > 0) {
                        accountLabelText.setVisibility(View.VISIBLE);
                        accountText.setVisibility(View.VISIBLE);
                        accountText.setText(mobileNumber);
                    } else {
                        accountLabelText.setVisibility(View.GONE);
                        accountText.setVisibility(View.GONE);
                        accountText.setText("No Mobile Number");
                    }
                    if (customerName != null && customerName.length() > 0) {
                        nameLabelText.setVisibility(View.VISIBLE);
                        nameText.setVisibility(View.VISIBLE);
                        nameText.setText(customerName);
                    } else {
                        nameLabelText.setVisibility(View.GONE);
                        nameText.setVisibility(View.GONE);
                        nameText.setText("No Name Found");
                    }
                } catch (Exception e) {

                }
                idText.setText(getActivity().getIntent().getStringExtra("transid"));
                statusText.setText(getActivity().getIntent().getStringExtra("orderstatus"));
                // StringBuilder.append(null) writes the text "null", so a missing orderamt extra
                // is displayed as null rather than failing.
                orderAmountBuilder = new StringBuilder();
                orderAmountBuilder.append(getActivity().getIntent().getStringExtra("orderamt")).append("");
                chargedAmountBuilder = new StringBuilder();
                chargedAmountBuilder.append(getActivity().getIntent().getStringExtra("chargedamt")).append("");
                amountText.setText(orderAmountBuilder);
                chargedAmountText.setText(chargedAmountBuilder);
                openingBalanceBuilder = new StringBuilder();
                openingBalanceBuilder.append(getActivity().getIntent().getStringExtra("openingbal")).append("");
                // Complaint visibility follows the description. Refund Successful and Duplicate
                // Transaction hide the row, Transaction Under Process and Transaction Successful
                // show it, and any other text leaves the layout's own setting. error_description
                // must be present, since equals is called on it.
                responseMsgText.setText(getActivity().getIntent().getStringExtra("error_description"));
                if (getActivity().getIntent().getStringExtra("error_description").equals("Refund Successful")) {
                    complaintLayout.setVisibility(View.GONE);
                } else if (getActivity().getIntent().getStringExtra("error_description").equals("Transaction Under Process")) {
                    complaintLayout.setVisibility(View.VISIBLE);
                } else {
                    if (getActivity().getIntent().getStringExtra("error_description").equals("Refund Successful")) {
                        complaintLayout.setVisibility(View.GONE);
                    } else if (getActivity().getIntent().getStringExtra("error_description").equals("Transaction Successful")) {
                        complaintLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (getActivity().getIntent().getStringExtra("error_description").equals("Duplicate Transaction")) {
                            complaintLayout.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs after the description checks and can override them. Any status other than
                // SUCCESS hides the complaint row, except PENDING or Pending for MONEY TRANSFER,
                // which only shows the receipt row and keeps the earlier complaint choice.
                if (getActivity().getIntent().getStringExtra("orderstatus").equals("SUCCESS")) {
                    receiptLayout.setVisibility(View.VISIBLE);
                    shareReceiptLayout.setVisibility(View.VISIBLE);
                    // Category comparisons ignore case, so both money transfer and MONEY TRANSFER
                    // show the email row.
                    if (category.equalsIgnoreCase("RECHARGE") || category.equalsIgnoreCase("MONEY TRANSFER") || category.equalsIgnoreCase("BILL PAYMENT") || category.equalsIgnoreCase("MATM") || category.equalsIgnoreCase("AEPS")) {
                        emailLayout.setVisibility(View.VISIBLE);
                    }else {
                        emailLayout.setVisibility(View.GONE);
                    }
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_success, 0, 0, 0);
                } else if (getActivity().getIntent().getStringExtra("orderstatus").equals("PENDING") || getActivity().getIntent().getStringExtra("orderstatus").equals("Pending")) {
                    if (category.equalsIgnoreCase("MONEY TRANSFER")){
                        receiptLayout.setVisibility(View.VISIBLE);
                    }else {
                        complaintLayout.setVisibility(View.GONE);
                        receiptLayout.setVisibility(View.GONE);
                        shareReceiptLayout.setVisibility(View.GONE);
                        emailLayout.setVisibility(View.GONE);
                    }
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_pending, 0, 0, 0);
                } else {
                    complaintLayout.setVisibility(View.GONE);
                    receiptLayout.setVisibility(View.GONE);
                    shareReceiptLayout.setVisibility(View.GONE);
                    emailLayout.setVisibility(View.GONE);
                    statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_pending, 0, 0, 0);
                }
                openingBalanceText.setText(openingBalanceBuilder);
                dateText.setText(getActivity().getIntent().getStringExtra("reqdate"));

                // Share flow: saves the transid as the receipt file name, builds the receipt URL
                // from the saved domain, stores that URL for ReceiptDownloadTask and opens the
                // download sheet. On API 23 and above the storage or media permission must already
                // be held; otherwise a request with code 102 is made and nothing downloads on this
                // tap.
                shareReceiptLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // for sdk version 33 & above the permissions are checked first
                                if (permissionHelper.hasMediaPermissions()) {
                                    // Saved before the URL so that doInBackground and
                                    // onPostExecute name and find the PDF by this transaction id.
                                    preferenceStore.saveText("recieptname", getActivity().getIntent().getStringExtra("transid"));
                                    String domain;
                                    String domainpdfpath;
                                    // BUS and FLIGHT pass the raw transid in a query, while any
                                    // other service appends the trimmed Base64 id to the domain.
                                    // For domain D and transid T1, a bus receipt becomes
                                    // D/busticket?txnid=T1 before it goes through
                                    // PrefsHelper.buildUrl with encodedKey.
                                    if (serviceType.equals("BUS")) {
                                        preferenceStore.saveText("way", "");
                                        domain = preferenceStore.getText("domain");
                                        domainpdfpath = "/busticket?txnid=";
                                        domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid");
                                    } else if (serviceType.equalsIgnoreCase("FLIGHT") || serviceType.equals("Flight") || serviceType.equals("flight")) {
                                        preferenceStore.saveText("way", "");
                                        domain = preferenceStore.getText("domain");
                                        domainpdfpath = "/flightticket?txnid=";
                                        domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid");
                                    } else {
                                        preferenceStore.saveText("way", "");
                                        domain = preferenceStore.getText("domain");
                                        domainpdfpath = "";
                                        domain = domain + domainpdfpath + encodedTxnId.trim();
                                    }
                                    final String receiptname = domain;
                                    final String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(receiptname + ""));
                                    // Stored under the key that ReceiptDownloadTask reads its URL
                                    // from, because the task takes no parameters.
                                    preferenceStore.saveText("", encodedReceipt);

                                    showDownloadProgress(getActivity());
                                } else {
                                    // request the permissions required on this sdk and show the popup to grant them
                                    requestPermissions(new String[]{
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_MEDIA_VIDEO,
                                            Manifest.permission.READ_MEDIA_AUDIO,
                                    }, 102);
                                }
                            } else {
                                // for android 6 or above
                                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                                    // Code 102 is not handled in onRequestPermissionsResult, so
                                    // after granting the user must tap share again.
                                    requestPermissions(new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                                            102);
                                } else {

                                    preferenceStore.saveText("recieptname", getActivity().getIntent().getStringExtra("transid"));
                                    String domain;
                                    String domainpdfpath;
                                    if (serviceType.equals("BUS")) {
                                        preferenceStore.saveText("way", "");

                                        domain = preferenceStore.getText("domain");
                                        domainpdfpath = "/busticket?txnid=";
                                        domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid");
                                    } else if (serviceType.equalsIgnoreCase("FLIGHT") || serviceType.equals("Flight") || serviceType.equals("flight")) {
                                        preferenceStore.saveText("way", "");
                                        domain = preferenceStore.getText("domain");
                                        domainpdfpath = "/flightticket?txnid=";
                                        domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid");
                                    } else {
                                        preferenceStore.saveText("way", "");
                                        domain = preferenceStore.getText("domain");
                                        domainpdfpath = "";
                                        domain = domain + domainpdfpath + encodedTxnId.trim();
                                    }
                                    final String receiptname = domain;

                                    final String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(receiptname + ""));
                                    preferenceStore.saveText("", encodedReceipt);
                                    showDownloadProgress(getActivity());
                                }
                            }
                        } else {
                            // Below API 23 no runtime permission is requested, and the thread
                            // policy is relaxed to permit everything. Each branch also shows a
                            // wait dialog, which ReceiptDownloadTask dismisses when it ends or is
                            // cancelled.
                            StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy2);
                            preferenceStore.saveText("way", "wareceipt");
                            preferenceStore.saveText("recieptname", getActivity().getIntent().getStringExtra("transid"));
                            String domain;
                            String domainpdfpath;
                            if (serviceType.equals("BUS")) {
                                preferenceStore.saveText("way", "");
                                showLoading();
                                domain = preferenceStore.getText("domain");
                                domainpdfpath = "/busticket?txnid=";
                                domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid");
                            } else if (serviceType.equalsIgnoreCase("FLIGHT") || serviceType.equals("Flight")) {
                                preferenceStore.saveText("way", "");
                                showLoading();
                                domain = preferenceStore.getText("domain");
                                domainpdfpath = "/flightticket?txnid=";
                                domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid");
                            } else {
                                preferenceStore.saveText("way", "");
                                showLoading();
                                domain = preferenceStore.getText("domain");
                                domainpdfpath = "";
                                domain = domain + domainpdfpath + encodedTxnId.trim();
                            }
                            final String receiptname = domain;

                            final String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(receiptname + ""));
                            preferenceStore.saveText("", encodedReceipt);
                            showDownloadProgress(getActivity());
                        }
                    }
                });


                // Asks the server for complaint types. It shows a wait dialog and fills the
                // request with the fixed type and device values plus parent, user id and token
                // from preferences. The reply goes to ComplaintResponseCallback with this
                // fragment.
                complaintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {

                        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
                        final HashMap<String, String> params = new HashMap<>();
                        params.put("type", "complaint_types");
                        params.put("eDevice", "ANDROID");
                        params.put("parentid", preferenceStore.getText("parent"));
                        params.put("userid", preferenceStore.getText("userid"));
                        params.put("appversion", "2.8.9");
                        params.put("appversioncode", DashboardHelper.appVersionCode);
                        params.put("admin_id", "10001");
                        params.put("token", preferenceStore.getText("token"));
                        // adds the role id and sends the request
                        DebugLog.putAndRequest(preferenceStore, "roleid", params, "roleid", params)
                                .X(new ComplaintResponseCallback(BookingDetailFragment.this));

                    }
                });
                // Set after the listeners are attached, which is still before any of them can run,
                // because taps only arrive after onCreateView returns. The share, view and email
                // paths read these values at tap time.
                setEncodedTxnId(getActivity().getIntent().getStringExtra("transid"));
                setEncodedKey(getActivity().getIntent().getStringExtra(""));
                // dialog for fetching email id for the receipt
                emailLayout.setOnClickListener(new ShowEmailDialogListener(this));
                // View flow: with the needed permission, it shows the wait dialog and hands a
                // built receipt URL to DownloadManager, titled with the transid. Without the
                // permission, it requests it with requestCode 200, and onRequestPermissionsResult
                // then starts the download itself when the first permission is granted.
                viewReceiptButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // All three media permissions must be granted here, while
                                // onRequestPermissionsResult later checks only the first result.
                                if (!(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED &&
                                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                                )) {
                                    // permission is not granted
                                    requestPermissions(new String[]{
                                            Manifest.permission.READ_MEDIA_IMAGES,
                                            Manifest.permission.READ_MEDIA_VIDEO,
                                            Manifest.permission.READ_MEDIA_AUDIO,
                                    }, requestCode);
                                } else {
                                    // permission granted
                                    if (serviceType.equals("BUS")) {
                                        // The raw transid goes into the busticket query, the same
                                        // URL shape the share flow builds for BUS.
                                        preferenceStore.saveText("way", "");
                                        showLoading();
                                        String domain = preferenceStore.getText("domain");
                                        String domainpdfpath = "/busticket?txnid=";
                                        domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid") + "";
                                        String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(domain));
                                        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        Uri uri = Uri.parse(encodedReceipt);
                                        // DownloadManager performs the transfer in the system and
                                        // sends ACTION_DOWNLOAD_COMPLETE when it is done; the wait
                                        // dialog stays open until then.
                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                        request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                                        downloadManager.enqueue(request); // This will start downloading
                                    } else if (serviceType.equalsIgnoreCase("FLIGHT") || serviceType.equals("Flight")) {
                                        preferenceStore.saveText("way", "");
                                        showLoading();
                                        String domain = preferenceStore.getText("domain");
                                        String domainpdfpath = "/flightticket?txnid=";
                                        domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid") + "";
                                        String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(domain));
                                        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        Uri uri = Uri.parse(encodedReceipt);
                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                        request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                                        downloadManager.enqueue(request); // This will start downloading
                                    } else {
                                        preferenceStore.saveText("way", "");
                                        showLoading();
                                        String domain = preferenceStore.getText("domain");
                                        String domainpdfpath = "";
                                        // Other services use the Base64 transaction id, trimmed of
                                        // its trailing newline.
                                        domain = domain + domainpdfpath + encodedTxnId.trim() + "";
                                        String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(domain));
                                        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        Uri uri = Uri.parse(encodedReceipt);
                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                        request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                                        downloadManager.enqueue(request); // This will start downloading
                                    }
                                }
                            } else {
                                // < sdk version 33
                                if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                                        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                                    // permission is not granted
                                    requestPermissions(new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                                            requestCode);
                                } else {
                                    // permission granted
                                    if (serviceType.equals("BUS")) {
                                        preferenceStore.saveText("way", "");
                                        showLoading();
                                        String domain = preferenceStore.getText("domain");
                                        String domainpdfpath = "/busticket?txnid=";
                                        domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid") + "";
                                        String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(domain));
                                        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        Uri uri = Uri.parse(encodedReceipt);
                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                        request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                                        downloadManager.enqueue(request); // This will start downloading
                                    } else if (serviceType.equalsIgnoreCase("FLIGHT") || serviceType.equals("Flight")) {
                                        preferenceStore.saveText("way", "");
                                        showLoading();
                                        String domain = preferenceStore.getText("domain");
                                        String domainpdfpath = "/flightticket?txnid=";
                                        domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid") + "";
                                        String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(domain));
                                        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        Uri uri = Uri.parse(encodedReceipt);
                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                        request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                                        downloadManager.enqueue(request); // This will start downloading
                                    } else {
                                        preferenceStore.saveText("way", "");
                                        showLoading();
                                        String domain = preferenceStore.getText("domain");
                                        String domainpdfpath = "";
                                        domain = domain + domainpdfpath + encodedTxnId.trim() + "";
                                        String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(domain));
                                        downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        Uri uri = Uri.parse(encodedReceipt);
                                        DownloadManager.Request request = new DownloadManager.Request(uri);
                                        request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                                        downloadManager.enqueue(request); // This will start downloading
                                    }
                                }

                            }
                        } else {
                            // below android 6
                            if (serviceType.equals("BUS")) {
                                // Below API 23 there is no runtime permission check, so the
                                // download is enqueued straight away.
                                preferenceStore.saveText("way", "");
                                showLoading();
                                String domain = preferenceStore.getText("domain");
                                String domainpdfpath = "/busticket?txnid=";
                                domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid") + "";
                                String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(domain));
                                downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                Uri uri = Uri.parse(encodedReceipt);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                                downloadManager.enqueue(request); // This will start downloading
                            } else if (serviceType.equalsIgnoreCase("FLIGHT") || serviceType.equals("Flight")) {
                                preferenceStore.saveText("way", "");
                                showLoading();
                                String domain = preferenceStore.getText("domain");
                                String domainpdfpath = "/flightticket?txnid=";
                                domain = domain + domainpdfpath + getActivity().getIntent().getStringExtra("transid") + "";
                                String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(domain));
                                downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                Uri uri = Uri.parse(encodedReceipt);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                                downloadManager.enqueue(request); // This will start downloading
                            } else {
                                preferenceStore.saveText("way", "");
                                showLoading();
                                String domain = preferenceStore.getText("domain");
                                String domainpdfpath = "";
                                domain = domain + domainpdfpath + encodedTxnId.trim() + "";
                                String encodedReceipt = PrefsHelper.buildUrl(encodedKey, new StringBuilder(domain));
                                downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                Uri uri = Uri.parse(encodedReceipt);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setTitle(getActivity().getIntent().getStringExtra("transid")); // Title of the Download Notification
                                downloadManager.enqueue(request); // This will start downloading
                            }
                        }
                    }
                });
            }
            // Runs after the views are found and preferenceStore exists, since it reads both.
            applyFontColor();
            // Registered last, so an exception earlier in this block leaves downloadReceiver null
            // and onDestroyView skips unregistering.
            registerDownloadReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public final void onDestroyView() { // unregister the downloadReceiver that onCreateView registered
        super.onDestroyView();
        if (downloadReceiver != null) {
            // Registration used getContext(), which is the host activity while the fragment is
            // attached, so this unregisters the same receiver.
            getActivity().unregisterReceiver(downloadReceiver);
        }
    }

    /**
     * Creates the download-complete receiver and registers it for the system broadcast. On
     * completion it closes the wait dialog and looks the download up by the id in the broadcast.
     * If the download succeeded with a local file, the receiver either opens it or offers a share
     * chooser, depending on PrefsHelper.isPrefEqual.
     */
    public final void registerDownloadReceiver() {
        // receiver for completed downloads
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    dismissLoading(BookingDetailFragment.this);
                    // The id comes from the broadcast, not from an id saved at enqueue time, so
                    // the receiver handles whichever completed download the broadcast reports.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = manager.query(query);
                    if (cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        String mymimetype = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                        // Failed or unfinished downloads and rows without a local URI are left
                        // alone; the wait dialog was already dismissed above.
                        if (status == DownloadManager.STATUS_SUCCESSFUL && localUri != null) {
                            Uri uri = Uri.parse(localUri);
                            if (uri != null) {
                                // A file URI is swapped for a FileProvider content URI, because
                                // passing file URIs to other apps throws FileUriExposedException
                                // on API 24 and above.
                                if ("file".equals(uri.getScheme())) {
                                    uri = FileProvider.getUriForFile(context, "com.example.easyphotopicker.fileprovider", new File(uri.getPath()));
                                }
                                String way = "";
                                String fallback = "";
                                // The stored way preference decides the action: when
                                // PrefsHelper.isPrefEqual returns true the file is opened in a
                                // viewer, otherwise a share chooser is offered.
                                boolean isSet = PrefsHelper.isPrefEqual(preferenceStore, way, fallback);
                                if (isSet) {
                                    // Open the downloaded file
                                    Intent openFileIntent = androidx.appcompat.app.ScreenSteps.newViewIntent(Intent.ACTION_VIEW, uri, mymimetype, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        context.startActivity(openFileIntent);
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(context, "Unable to open file", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    shareIntent.setDataAndType(uri, mymimetype);
                                    // Uses the fragment's startActivity, which needs the fragment
                                    // to still be attached when the broadcast arrives.
                                    startActivity(Intent.createChooser(shareIntent, "Share..."));
                                }
                            }
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
        };
        // From API 26, registration goes through ContextCompat with RECEIVER_EXPORTED so the
        // system's download-complete broadcast, sent from outside the app, can reach it. Older
        // releases take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.core.content.ContextCompat.registerReceiver(getContext(), downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), androidx.core.content.ContextCompat.RECEIVER_EXPORTED);
        } else {
            getContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }
}
