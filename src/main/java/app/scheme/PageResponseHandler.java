package app.scheme;

import android.util.Log;

import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeDistributorReport;

import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a later page of the distributor incentive report (the first page goes to
 * ReportResponseHandler): its "data" rows are appended to the report's rows, which the adapter
 * shows, and an empty page marks the end of the list.
 */
public final class PageResponseHandler implements Callback<Object> {

    public final SchemeDistributorReport report;

    public PageResponseHandler(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        SchemeDistributorReport.dismissProgress(report);
        report.responseJson = RestClient.createGson().toJson(response.body());
        Log.d("upireport", report.responseJson);
        report.loadingMore = false;
        try {
            JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", report.responseJson);
            if (data == null || data.length() == 0) {
                report.reachedEnd = true;
                return;
            }
            for (int i = 0; i < data.length(); i++) {
                JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(data, i);
                LinkedHashMap map = (LinkedHashMap) RestClient.createGson().fromJson(item.toString(), new MapTypeToken().getType());
                report.rows.add((HashMap) map);
            }
            if (report.adapter != null) {
                report.adapter.notifyDataSetChanged();
            }
            report.salesTable.removeAllViews();
            report.buildHeader();
            report.populateRows();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        SchemeDistributorReport.dismissProgress(report);
        report.loadingMore = false;
        report.showErrorDialog();
    }
}
