/*
 * Builds and shows the full-screen device-selection popup on the host SmoneyTabActivity when
 * onSubmitted fires; the other four RechargeCallback methods do nothing. The popup's views are
 * written into the host's public fields (deviceSpinner, deviceStatusText, deviceSelectionInput,
 * devicePopup), and bankDataList is reloaded. The host's onActivityResult then updates the status
 * text through those fields, and its upload callbacks dismiss the popup through them. Clicks and
 * selections go to listener objects that each receive the host.
 */
package com.ixdenia.smoney;

import util.DebugLog;
import utils.PrefsHelper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;

import app.beneficiary.BankListClickListener;
import app.beneficiary.RemitFragment;
import app.beneficiary.DeviceSelectListener;
import app.beneficiary.FaceAuthClickListener;
import app.beneficiary.ScannerLaunchListener;

import app.prefs.DashboardHelper;
import res.DrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.RechargeCallback;

public final class DevicePopupListener implements  RechargeCallback
{
    /**
     * Host activity. The popup is inflated with its inflater and published through its public
     * fields.
     */
    public final SmoneyTabActivity host;

    public DevicePopupListener(SmoneyTabActivity host) {
        this.host = host;
    }

    @Override
    public void onOrderCreated(int i, String s, String s1, String s2, String s3, List<Map> list)
    {
    }

    @Override
    public void onRechargeResult(int i, String s)
    {
    }

    /**
     * All three arguments are ignored. Each call inflates a fresh layout and overwrites the host's
     * popup fields, so the host only ever dismisses or updates the latest popup.
     */
    @Override
    public void onSubmitted(int i, String s, String s1) {
        final SmoneyTabActivity r = host;
        View devicePopupView;
        LayoutInflater inflater = r.getLayoutInflater();
        devicePopupView = inflater.inflate(R.layout.ekydmt, null);
        r.deviceSpinner =  devicePopupView.findViewById(R.id.select_device);
        r.deviceStatusText =  devicePopupView.findViewById(R.id.Captureordeviceconnected);
        // Clears any earlier status. onActivityResult later writes "Device :" plus the reported
        // status, or a capture error, into this view.
        r.deviceStatusText.setText("");
        // Starts empty and takes the stored "bdata" list only when it has at least one entry, so a
        // missing or empty store leaves an empty list rather than null.
        r.bankDataList = new ArrayList<>();
        if (DashboardHelper.loadMapList("bdata") != null && DashboardHelper.loadMapList("bdata").size() > 0)
        {
            r.bankDataList = DashboardHelper.loadMapList("bdata");
        }
        TextView kycInt =  devicePopupView.findViewById(R.id.kychint);
        // The hint text comes from the stored "kychint" value, and the view is made visible only
        // in this branch; otherwise the layout's default visibility is kept.
        if (!PrefsHelper.checkPref(r.prefsHelper, "kychint", ""))
        {
            kycInt.setText(r.prefsHelper.getText("kychint"));
            kycInt.setVisibility(View.VISIBLE);
        }
        LinearLayout faceScan =  devicePopupView.findViewById(R.id.facescan);
        TextView ekycformat =  devicePopupView.findViewById(R.id.choice);
        // The face-scan option and its caption are shown or hidden together, based on the
        // "face_auth" check against "Yes".
        if (PrefsHelper.checkPref(r.prefsHelper, "face_auth", "Yes"))
        {
            faceScan.setVisibility(View.VISIBLE);
            ekycformat.setVisibility(View.VISIBLE);
        }
        else
        {
            faceScan.setVisibility(View.GONE);
            ekycformat.setVisibility(View.GONE);
        }
        // The listener is attached even when the option is GONE; a GONE view gets no taps, so it
        // acts only while visible.
        faceScan.setOnClickListener(new FaceAuthClickListener(r));
        TextView validateMessage =  devicePopupView.findViewById(R.id.validatemessage);
        StringBuilder msg =  new StringBuilder("");
        DebugLog.logWithTag(msg, RemitFragment.validationMessage, "msg");
        // Reads a static field on RemitFragment, so it shows whatever that fragment last stored.
        validateMessage.setText(RemitFragment.validationMessage);
        TextInputLayout inputLayout =  devicePopupView.findViewById(R.id.deviceselection);
        r.deviceSelectionInput =  devicePopupView.findViewById(R.id.deviceselectionvalue);
        Drawable img = DrawableUtils.getDrawable(r, R.drawable.arrow);
        // The arrow sits in the right-hand slot (left, top, right, bottom order), and taps on the
        // field go to BankListClickListener.
        r.deviceSelectionInput.setCompoundDrawablesWithIntrinsicBounds( null, null, img, null);
        r.deviceSelectionInput.setOnClickListener(new BankListClickListener(r));
        r.deviceSpinner.setOnItemSelectedListener(new DeviceSelectListener(r));
        Button btnProceed =  devicePopupView.findViewById(R.id.btn_proceed);

        btnProceed.setOnClickListener(new ScannerLaunchListener(r));
        // MATCH_PARENT in both directions covers the window, and focusable true lets the popup
        // take key events such as back.
        r.devicePopup = new PopupWindow(devicePopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        r.devicePopup.setTouchable(true);
        r.devicePopup.setOutsideTouchable(true);
        // A non-null background drawable (wrapping no bitmap, so nothing is drawn) is what makes
        // outside touches dismiss a PopupWindow on older platform versions.
        r.devicePopup.setBackgroundDrawable(new BitmapDrawable(r.getResources(), (Bitmap) null));
        r.devicePopup.getContentView().setFocusableInTouchMode(true);
        r.devicePopup.getContentView().setFocusable(true);
        r.devicePopup.showAtLocation(devicePopupView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onPageLoaded(int i)
    {
    }

    @Override
    public void onPaymentStarted(int i, String s, String s1, String s2, String s3)
    {
    }
}
