/*
 * Fills the payout report once the request from SloansReportFragment returns. The body is
 * re-serialized to JSON text, and its "title" and "data" arrays are parsed into lists of ordered
 * maps on the fragment. Both lists are saved to preferences, and the fragment then draws the
 * header row and the data rows from those fields. The saved lists and the "sloansmargin" entry are
 * what the fragment's onCreateView checks and reads on a later visit.
 */
package app.loans.ui;

import android.util.Log;
import android.view.View;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

public final class SloansListCallback implements retrofit2.Callback<Object>  {

    public final SloansReportFragment fragment;


    public SloansListCallback(SloansReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        SloansReportFragment context = this.fragment;
        try {
            // The table is emptied first so the rows built at the end replace, rather than follow,
            // those already shown.
            context.tablelayout.removeAllViews();
            context.response = "";
            Gson gson = RestClient.createGson();
            Object jsonstr = response.body();
            context.response = gson.toJson(jsonstr);
            Log.d("sloansmargin", "" + context.response);

            DialogManager.getInstance().dismissInfo();
            // Fresh lists replace the fragment's fields before parsing, since buildTitleRow and
            // buildDataRows read those fields directly.
            context.tableTitleHeading = new ArrayList();
            context.rows = new ArrayList();


            JsonArrayWrapper tableTitle = DashboardHelper.getJsonArrayFromString("title", context.response);
            if (tableTitle != null) {
                if (tableTitle.length() > 0) {
                    LinkedHashMap<String, String> rowMap = new LinkedHashMap();
                    for (int k = 0; k < tableTitle.length(); k++) {
                        JsonObjectWrapper jsonListItems9 = DashboardHelper.getJsonObjectAt(tableTitle, k);
                        Object titleMap = RestClient.createGson().fromJson(jsonListItems9.toString(), new TitleMapType().getType());
                        rowMap = (LinkedHashMap<String, String>) titleMap;
                        context.tableTitleHeading.add(rowMap);
                    }
                }

                if (context.tableTitleHeading != null && context.tableTitleHeading.size() > 0) {
                    // Titles are saved only when at least one was parsed, so an empty or missing
                    // title array keeps the previously stored headings.
                    context.saveStoredList("sloanstitle", context.tableTitleHeading);
                }
            }


            JsonArrayWrapper items9 = DashboardHelper.getJsonArrayFromString("data", context.response);
            if (items9 != null) {
                if (items9.length() > 0) {
                    LinkedHashMap<String, String> rowMap = new LinkedHashMap();
                    for (int j = 0; j < items9.length(); j++) {
                        JsonObjectWrapper jsonListItems4 = DashboardHelper.getJsonObjectAt(items9, j);
                        Object dataMap = RestClient.createGson().fromJson(jsonListItems4.toString(), new DataMapType().getType());
                        rowMap = (LinkedHashMap<String, String>) dataMap;
                        context.rows.add(rowMap);
                    }

                    if (context.rows != null) {
                        context.rows.size();
                    }
                    context.notesData.setVisibility(View.GONE);
                }
            }

            // Data rows are saved even when empty, and "sloansmargin" is set before the rows are
            // drawn.
            context.saveStoredList("sloansdata", context.rows);
            context.prefs.putText("sloansmargin", "smoney");

            context.buildTitleRow();
            context.buildDataRows();


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached both on success and after a caught exception, so the info dialog is closed after
        // a reply whether or not parsing failed.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // A failed call only closes the dialog; the table and the stored lists stay as they were.
        DialogManager.getInstance().dismissInfo();
    }
}
