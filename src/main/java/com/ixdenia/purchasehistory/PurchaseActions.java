/*
 * Carries out the row actions for DevicePurchase, which creates it with itself as owner and keeps
 * it in the static actionListener. onSubmitted downloads a URL with the system DownloadManager
 * once storage or media permissions are granted. onPageLoaded builds and shows a bottom sheet with
 * one input for each status field that loadHistory saved under "statusarray". It works entirely
 * through the owner's public fields, and the other RechargeCallback methods do nothing.
 */
package com.ixdenia.purchasehistory;

import app.api.RechargeCallback;
import app.prefs.DashboardHelper;
import app.purchasehistory.listeners.CancelUpdateListener;
import app.purchasehistory.listeners.DevicePurchaseErrorWatcher;
import app.purchasehistory.listeners.DevicePurchaseFieldClickListener;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import permissions.PermissionChecker;
import resources.DrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles the download and status update actions for device order rows.
 */
public final class PurchaseActions implements RechargeCallback {
    /**
     * Every action reads or sets state on this activity, such as downloadManager, bottomSheet,
     * selectedUserId and the input lists.
     */
    public final DevicePurchase owner;

    /**
     * Constructor to initialize with the parent DevicePurchase activity.
     *
     * @param owner The parent activity
     */
    public PurchaseActions(DevicePurchase owner) {
        this.owner = owner;
    }

    /**
     * Downloads the given URL with the system download manager once the needed permissions are granted.
     */
    @Override
    public final void onSubmitted(int payment, String data, String balanceAfter) {
        String urlToDownload = data;
        DownloadManager.Request request;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int READ_MEDIA_AUDIO = PermissionChecker.checkPermission(owner, Manifest.permission.READ_MEDIA_AUDIO);
                int READ_MEDIA_IMAGES = PermissionChecker.checkPermission(owner, Manifest.permission.READ_MEDIA_IMAGES);
                int READ_MEDIA_VIDEO = PermissionChecker.checkPermission(owner, Manifest.permission.READ_MEDIA_VIDEO);
                int CAMERA = PermissionChecker.checkPermission(owner, Manifest.permission.CAMERA);

                // All four must be granted; if any one is missing, the whole set is requested
                // again.
                boolean hasPermissions = READ_MEDIA_AUDIO == PackageManager.PERMISSION_GRANTED
                        && READ_MEDIA_IMAGES == PackageManager.PERMISSION_GRANTED
                        && READ_MEDIA_VIDEO == PackageManager.PERMISSION_GRANTED
                        && CAMERA == PackageManager.PERMISSION_GRANTED;

                if (!hasPermissions) {
                    owner.requestPermissions(new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.CAMERA
                            },
                            200);
                    return;
                } else {
                    // The loading dialog goes up before the download is queued, and the download
                    // manager is saved on the owner.
                    owner.showLoading();
                    owner.downloadManager = (DownloadManager) owner.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    request = new DownloadManager.Request(Uri.parse(urlToDownload));
                }
            } else {
                int WRITE_EXTERNAL_STORAGE = PermissionChecker.checkPermission(owner, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int READ_EXTERNAL_STORAGE = PermissionChecker.checkPermission(owner, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Zero is the value of PackageManager.PERMISSION_GRANTED, so both storage
                // permissions must be granted.
                if (WRITE_EXTERNAL_STORAGE == 0 && READ_EXTERNAL_STORAGE == 0) {
                    owner.showLoading();
                    owner.downloadManager = (DownloadManager) owner.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    request = new DownloadManager.Request(Uri.parse(urlToDownload));
                } else {
                    owner.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            200);
                    return;
                }
            }
        } else {
            owner.showLoading();
            Log.d("baseurlwww", urlToDownload + "");
            owner.downloadManager = (DownloadManager) owner.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
            request = new DownloadManager.Request(Uri.parse(urlToDownload));
        }
        // The download is titled with the full URL string.
        String filename = urlToDownload;
        request.setTitle(filename);
        owner.downloadManager.enqueue(request);
    }

    /**
     * Opens the update bottom sheet for status changes.
     */
    @Override
    public final void onPageLoaded(int notificationId) {
        // The given number becomes the uid that StatusUpdateTask posts.
        owner.selectedUserId = String.valueOf(notificationId);
        // Initialize bottom sheet dialog
        owner.bottomSheet = new BottomSheetDialog(owner, R.style.AppBottomSheetDialogTheme);

        // Inflate update layout
        owner.statusView = owner.getLayoutInflater().inflate(R.layout.devicestatusupdate, null);
        owner.fieldContainer = owner.statusView.findViewById(R.id.ll_add_user);
        owner.updateButton = owner.statusView.findViewById(R.id.btn_update);

        // Cancel button listener
        Button_ipay btnCancel = owner.statusView.findViewById(R.id.btn_cancel);
        // The sheet cannot be dismissed by touch or back press, so this cancel button and the
        // update button are its only ways out.
        btnCancel.setOnClickListener(new CancelUpdateListener(owner));

        // Clear previous fields
        owner.fieldContainer.removeAllViews();
        owner.fieldContainer.removeAllViewsInLayout();

        RelativeLayout bottomParent = owner.statusView.findViewById(R.id.bottomparent);
        FontTextView msgTxt = owner.statusView.findViewById(R.id.msg_otp);
        msgTxt.setText("Update for :" + owner.prefs.getText("userid"));

        // Configure bottom sheet
        owner.bottomSheet.setContentView(owner.statusView);
        owner.bottomSheet.setCanceledOnTouchOutside(false);
        owner.bottomSheet.setCancelable(false);

        // Create input fields dynamically based on the stored status fields
        if (DashboardHelper.loadStringListFromPrefs(owner, "statusarray") != null && DashboardHelper.loadStringListFromPrefs(owner, "statusarray").size() > 0) {
            // selectedItems holds one "" per status field, at the same index i that the field
            // listeners receive.
            owner.selectedItems = new ArrayList<>();
            for (int i = 0; i < DashboardHelper.loadStringListFromPrefs(owner, "statusarray").size(); i++) {
                owner.selectedItems.add("");

                // Inflate field layout
                View fieldView = owner.inflater.inflate(R.layout.signupmobnum, owner.fieldContainer, false);
                Edittext_ipay editText = fieldView.findViewById(R.id.signupmobnumedit_text);
                TextInputLayout inputLayout = fieldView.findViewById(R.id.signupmobnum);

                // Set hints
                inputLayout.setHint(DashboardHelper.loadStringListFromPrefs(owner, "statusarray").get(i).name);

                // Last field gets the done action
                editText.setImeOptions(i < DashboardHelper.loadStringListFromPrefs(owner, "statusarray").size() - 1 ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);

                // The stored inputType strings pick the behaviour: "numberic" and "alphanumberic"
                // give a typed, focusable field, while "dropdown" and "date" give a non-focusable
                // field with an arrow, so a tap goes to the click listener. Any other value keeps
                // the layout's defaults.
                if (DashboardHelper.loadStringListFromPrefs(owner, "statusarray").get(i).inputType.equals("numberic")) {
                    editText.setFocusableInTouchMode(true);
                    editText.setFocusable(true);
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (DashboardHelper.loadStringListFromPrefs(owner, "statusarray").get(i).inputType.equals("alphanumberic")) {
                    editText.setFocusableInTouchMode(true);
                    editText.setFocusable(true);
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
                } else if (DashboardHelper.loadStringListFromPrefs(owner, "statusarray").get(i).inputType.equals("dropdown")
                        || DashboardHelper.loadStringListFromPrefs(owner, "statusarray").get(i).inputType.equals("date")) {
                    editText.setFocusableInTouchMode(false);
                    editText.setFocusable(false);
                    Drawable drawable = DrawableUtils.getDrawable(owner, R.drawable.ic_arrow_drop_down_black);
                    editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }

                owner.inputViews.add(editText);
                // The click listener and text watcher get index i, the same position as this
                // field's entry in selectedItems.
                editText.setOnClickListener(new DevicePurchaseFieldClickListener(owner, i, editText));
                editText.addTextChangedListener(new DevicePurchaseErrorWatcher(owner, i));
                owner.inputLayouts.add(inputLayout);
                // Added in field order, so the sheet lists the inputs in the order the server sent
                // them.
                owner.fieldContainer.addView(fieldView);
            }
        }

        // Update button listener
        owner.updateButton.setOnClickListener(new DevicePurchaseSubmitListener(owner));

        // Show bottom sheet
        owner.bottomSheet.show();
    }

    /**
     * The remaining RechargeCallback methods are left empty; only onSubmitted and onPageLoaded
     * act.
     */
    @Override
    public final void onRechargeResult(int payment, String data) {
    }

    @Override
    public final void onPaymentStarted(int orderId, String checkout, String provider, String amount, String paymentId) {

    }

    @Override
    public final void onOrderCreated(int orderId, String checkout, String provider, String amount, String paymentId, List<Map> authorization) {

    }

}
