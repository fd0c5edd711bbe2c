/*
 * Retrofit callback for a CommissionFragment request. On success it re-serializes the body to JSON
 * in f.label and parses its "title" and "data" arrays into lists of ordered maps. It saves both
 * lists and has the fragment rebuild its header and data rows. Any exception during that work is
 * logged and sent to onFailure, which shows an "Oops" error dialog.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RestCallback implements Callback<Object> {
    private final CommissionFragment fragment;
    public RestCallback(CommissionFragment fragment) { this.fragment = fragment; }

    @Override public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        CommissionFragment f = fragment;
        // The error dialog replaces whatever the fragment's progressDialog field held;
        // ErrorOkClickListener receives the fragment.
        f.progressDialog = new ErrorDialog(f.getActivity());
        f.progressDialog.setTitle("Oops");
        f.progressDialog.setMessage(null);
        f.progressDialog.showOkButton();
        f.progressDialog.setOnOkClick(new ErrorOkClickListener(f));
        f.progressDialog.show();
    }

    @Override public final void onResponse(Call<Object> call, Response<Object> response) {
        CommissionFragment f = fragment;
        try {
                        // Old rows are removed first, so a repeated response replaces the table
                        // instead of adding to it.
                        f.salesTable.removeAllViews();
                        f.label = "";
                        // The body arrives as a plain Object, so it is turned back into JSON text
                        // that the DashboardHelper lookups can search by key.
                        f.label = RestClient.createGson().toJson(response.body());
                        Log.d("sMoney_Margin", "" + f.label);
                        DialogManager.getInstance().dismissInfo();
                        f.titleRows = new ArrayList<>();
                        f.dataRows = new ArrayList<>();
                        JsonArrayWrapper personalInfoJsonArray = DashboardHelper.getJsonArrayFromString("title", f.label);
                        if (personalInfoJsonArray != null && personalInfoJsonArray.length() > 0) {
                            // Each element is re-parsed from its own JSON text into a
                            // LinkedHashMap, keeping the response's key order for the header
                            // columns.
                            LinkedHashMap<String, String> titleMap = new LinkedHashMap<>();
                            for (int i = 0; i < personalInfoJsonArray.length(); i++) {
                                JsonObjectWrapper personalInfoJsonObject = DashboardHelper.getJsonObjectAt(personalInfoJsonArray, i);
                                String json1= personalInfoJsonObject.toString();
                                Type type1 = new MapTypeToken().getType();
                                titleMap= RestClient.createGson().fromJson(json1, type1);
                                f.titleRows.add(titleMap);
                            }
                            // Titles are saved only when the "title" array is non-empty.
                            f.saveList("smoneyttile",f.titleRows);
                        }
                        JsonArrayWrapper personalInfoJsonArray1 = DashboardHelper.getJsonArrayFromString("data", f.label);
                        if (personalInfoJsonArray1 != null && personalInfoJsonArray1.length() > 0) {
                            LinkedHashMap<String, String> dataMap = new LinkedHashMap<>();
                            for (int i = 0; i < personalInfoJsonArray1.length(); i++) {
                                JsonObjectWrapper personalInfoJsonObject = DashboardHelper.getJsonObjectAt(personalInfoJsonArray1, i);
                                String json = personalInfoJsonObject.toString();
                                Type type = new DataMapTypeToken().getType();
                                // Data rows use DataMapTypeToken, so values may be numbers or
                                // nested objects, not only strings.
                                dataMap = RestClient.createGson().fromJson(json, type);
                                f.dataRows.add(dataMap);
                            }
                            if (f.dataRows != null) {
                                f.dataRows.size();
                            }
                            // notesText is hidden only when at least one data row arrived;
                            // otherwise its visibility is left as it was.
                            f.notesText.setVisibility(View.GONE);
                        }
                        // Unlike the titles, the data list is saved even when it is empty.
                        f.saveList("smoneydata",f.dataRows);
                        f.session.putText("smoneymargin", "smoney");
                        f.buildHeaderRow();
                        f.buildDataRows();
        } catch (Exception e) {
            e.printStackTrace();
            // Parsing or view errors take the same path as a network failure and show the same
            // dialog.
            onFailure(call, e);
        }
        // Runs after both the success path and the error path.
        DialogManager.getInstance().dismissInfo();
    }
}
