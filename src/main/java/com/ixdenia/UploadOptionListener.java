/*
 * Reacts to submit events from a recharge-style callback on behalf of a MyAccounts screen, leaving
 * every other callback empty. onSubmitted dispatches on the action string. "5" starts location
 * updates, and "Aadhaar" builds a non-cancelable bottom sheet with one row per stored upload
 * entry. "10" loads the profile and finishes. "dynamickyc" stores its inputs, then either requests
 * runtime permissions, shows the Aadhaar sheet or opens the image picker. Any other action only
 * records itself and opens the picker. All state lives in the owner, which this listener mutates
 * directly.
 */
package com.ixdenia;

import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.api.RechargeCallback;
import app.listeners.MyAccountsDismissClickListener2;
import app.listeners.UploadImagesClickListener;
import app.prefs.DashboardHelper;
import util.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UploadOptionListener implements RechargeCallback {
    /**
     * Screen whose fields, preferences and methods each branch reads and replaces.
     */
    public final MyAccounts owner;

    public UploadOptionListener(MyAccounts obj) {
        this.owner = obj;
    }

    @Override
    public void onRechargeResult(int code, String message) {
    }

    @Override
    public void onPaymentStarted(int code, String status, String message, String reference, String amount) {
    }

    @Override
    public void onPageLoaded(int code) {
    }

    @Override
    public void onSubmitted(int code, String action, String uploadCheck) {
        // A null action throws NullPointerException here, before any branch is chosen.
        if (action.equals("5")) {
            this.owner.requestLocationUpdates();
        } else if (action.equals("Aadhaar")) {
            // A new sheet and a new bitmap list replace any earlier ones on every "Aadhaar"
            // submit.
            this.owner.uploadSheet = new BottomSheetDialog(this.owner);
            this.owner.sheetView = this.owner.getLayoutInflater().inflate(R.layout.aadhaarfrontpage, null);
            this.owner.aadhaarBitmaps = new ArrayList<>();
            this.owner.containerLayout = (LinearLayout) this.owner.sheetView.findViewById(R.id.ll_add_user);
            ((Button_ipay) this.owner.sheetView.findViewById(R.id.uploadbackimage)).setOnClickListener(new UploadImagesClickListener(this.owner));
            this.owner.containerLayout.removeAllViews();
            this.owner.containerLayout.removeAllViewsInLayout();
            FontBoldTextView fontBoldTextView = (FontBoldTextView) this.owner.sheetView.findViewById(R.id.headertext);
            ((ImageView) this.owner.sheetView.findViewById(R.id.closeBtn)).setOnClickListener(new MyAccountsDismissClickListener2(this.owner));
            RelativeLayout relativeLayout = (RelativeLayout) this.owner.sheetView.findViewById(R.id.bottomparent);
            FontTextView fontTextView = (FontTextView) this.owner.sheetView.findViewById(R.id.msg_otp);
            this.owner.uploadSheet.setContentView(this.owner.sheetView);
            // Both flags are off, so the close-button listener set above is the way out of the
            // sheet.
            this.owner.uploadSheet.setCanceledOnTouchOutside(false);
            this.owner.uploadSheet.setCancelable(false);
            // Adds one null placeholder per stored entry, persisted under "fileupload"; a size of
            // 3 yields [null, null, null].
            this.owner.aadhaarFiles = new ArrayList<>();
            for (int index = 0; index < StringUtils.getSize(this.owner.storage, "aadhaarupload"); index++) {
                this.owner.aadhaarFiles.add(null);
            }
            DashboardHelper.saveSerializedList(this.owner.aadhaarFiles, "fileupload", this.owner);
            // The loop bound comes from owner.storage, but the row text comes from the loaded
            // list, so every index below that size must exist in it.
            for (int index = 0; index < StringUtils.getSize(this.owner.storage, "aadhaarupload"); index++) {
                this.owner.addAadhaarRow(index, (String) DashboardHelper.loadStringList("aadhaarupload").get(index));
            }
            this.owner.uploadSheet.show();
            return;
        } else if (!action.equals("10")) {
            if (action.equals("dynamickyc")) {
                // Both values are stored before any permission request, sheet or picker is
                // triggered.
                this.owner.prefsStore.putString("picsupload", action);
                this.owner.prefsStore.putString("kycuploadcheck", uploadCheck);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // API 33 and above checks the granular media permissions, while older releases
                    // from API 23 check the storage permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!MyAccounts.hasMediaPermissions(this.owner)) {
                            // Request code 10000 identifies this request when Android delivers the
                            // permission result back to the owner activity.
                            this.owner.requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA"}, 10000);
                            return;
                        } else if (uploadCheck.equals("both")) {
                            this.owner.showAadhaarSheet(this.owner);
                            return;
                        }
                    } else if (!MyAccounts.hasStoragePermissions(this.owner)) {
                        this.owner.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 10000);
                        return;
                    } else if (uploadCheck.equals("both")) {
                        this.owner.showAadhaarSheet(this.owner);
                        return;
                    }
                } else if (uploadCheck.equals("both")) {
                    this.owner.showAadhaarSheet(this.owner);
                    return;
                } else {
                    // Below API 23 there are no runtime permissions, so only "picsupload" is
                    // written again before the picker opens.
                    this.owner.prefsStore.putString("picsupload", action);
                }
            } else {
                this.owner.prefsStore.putString("picsupload", action);
            }
            // Reached for "dynamickyc" with permissions in place and uploadCheck not "both", and
            // for every action other than "5", "Aadhaar" and "10".
            this.owner.easyImage.g(this.owner);
            return;
        }
        this.owner.loadProfileAndFinish();
    }

    @Override
    public void onOrderCreated(int code, String status, String message, String reference, String amount, List<Map> list) {
    }
}
