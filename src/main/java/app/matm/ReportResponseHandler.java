package app.matm;

import android.util.Log;
import android.view.View;

import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.matm.MPOSReportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;

/**
 * Fills the report screen from a server reply. The info dialog is always closed: on success, on
 * parse errors and on failure.
 */
public final class ReportResponseHandler implements retrofit2.Callback<Object> {
    public final MPOSReportActivity activity;

    public ReportResponseHandler(MPOSReportActivity mPOSReportActivity) {
        this.activity = mPOSReportActivity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        try {
            this.activity.salesTable.removeAllViews();
            MPOSReportActivity mPOSReportActivity = this.activity;
            // Blanked first, so if building the new text throws, no text from an earlier reply is
            // left behind.
            mPOSReportActivity.reportNote = "";
            mPOSReportActivity.reportNote = RestClient.createGson().toJson(response.body());
            Log.d("bankresponse", "" + this.activity.reportNote);
            // New lists on every reply, so rows from an earlier reply never mix in.
            this.activity.items = new ArrayList<>();
            this.activity.records = new ArrayList<>();
            JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("title", this.activity.reportNote);
            // A missing or empty title array leaves items empty, and rendering below still runs.
            if (jsonArrayFromString != null && jsonArrayFromString.length() > 0) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                int i = 0;
                while (i < jsonArrayFromString.length()) {
                    linkedHashMap = (LinkedHashMap) RestClient.createGson().fromJson(DashboardHelper.getJsonObjectAt(jsonArrayFromString, i).toString(), new ReportRowsTypeToken().getType());
                    this.activity.items.add(linkedHashMap);
                    i++;
                }
            }
            JsonArrayWrapper jsonArrayFromString2 = DashboardHelper.getJsonArrayFromString("data", this.activity.reportNote);
            if (jsonArrayFromString2 != null && jsonArrayFromString2.length() > 0) {
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                int i2 = 0;
                while (i2 < jsonArrayFromString2.length()) {
                    // Each row is requested as a LinkedHashMap, which keeps keys in insertion
                    // order.
                    linkedHashMap2 = (LinkedHashMap) RestClient.createGson().fromJson(DashboardHelper.getJsonObjectAt(jsonArrayFromString2, i2).toString(), new ReportDataTypeToken().getType());
                    this.activity.records.add(linkedHashMap2);
                    i2++;
                }
                ArrayList<HashMap<String, String>> arrayList = this.activity.records;
                // Only reached with a non-empty data array, so the notes view becomes visible (0).
                // A value of 8 would hide it.
                if (arrayList == null || arrayList.size() <= 0) {
                    this.activity.notesView.setVisibility(View.GONE);
                } else {
                    this.activity.notesView.setVisibility(View.VISIBLE);
                }
            }
            this.activity.renderItems();
            this.activity.renderRecords();
            DialogManager.getInstance().dismissInfo();
        } catch (Exception e) {
            // Errors are printed and swallowed; the dismiss below still runs.
            e.printStackTrace();
        }
        DialogManager.getInstance().dismissInfo();
    }

    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        this.activity.helper = new ErrorDialog(this.activity);
        this.activity.helper.setTitle("Oops");
        this.activity.helper.setMessage(null);
        this.activity.helper.showOkButton();
        // The OK button closes this dialog through activity.helper, which was just replaced.
        this.activity.helper.setOnOkClick(new MposReportCallback(this.activity));
        this.activity.helper.show();
    }
}
