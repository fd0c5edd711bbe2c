package app.matm;

import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.matm.MatmCommissionReport;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;

/**
 * Fills MatmCommissionReport from the MATM_Commissions reply: "title" rows go to items, "data"
 * rows to records, then both are drawn into the table. The info dialog is always closed.
 */
public final class AppLogger implements retrofit2.Callback<Object> {
    public final MatmCommissionReport activity;

    public AppLogger(MatmCommissionReport activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        try {
            activity.salesTable.removeAllViews();
            activity.reportNote = "";
            activity.reportNote = RestClient.createGson().toJson(response.body());
            activity.items = new ArrayList<>();
            activity.records = new ArrayList<>();
            JsonArrayWrapper titles = DashboardHelper.getJsonArrayFromString("title", activity.reportNote);
            if (titles != null && titles.length() > 0) {
                for (int i = 0; i < titles.length(); i++) {
                    activity.items.add((LinkedHashMap) RestClient.createGson().fromJson(DashboardHelper.getJsonObjectAt(titles, i).toString(), new ReportRowsTypeToken().getType()));
                }
            }
            JsonArrayWrapper rows = DashboardHelper.getJsonArrayFromString("data", activity.reportNote);
            if (rows != null && rows.length() > 0) {
                for (int i = 0; i < rows.length(); i++) {
                    activity.records.add((LinkedHashMap) RestClient.createGson().fromJson(DashboardHelper.getJsonObjectAt(rows, i).toString(), new ReportDataTypeToken().getType()));
                }
                activity.notesView.setVisibility(activity.records.size() > 0 ? 0 : 8);
            }
            activity.renderItems();
            activity.renderRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DialogManager.getInstance().dismissInfo();
    }

    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        activity.helper = new ErrorDialog(activity);
        activity.helper.setTitle("Oops");
        activity.helper.setMessage(null);
        activity.helper.showOkButton();
        activity.helper.setOnOkClick(new MatmCommissionCallback(activity));
        activity.helper.show();
    }
}
