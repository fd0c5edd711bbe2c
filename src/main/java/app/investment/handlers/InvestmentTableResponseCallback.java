/*
 * Handles the reply that fills InvestmentTableView. On status "Success" it saves scheme and amount
 * in paramBuilder, turns each row of the "data" and "data2" arrays into a map for topRows and
 * bottomRows, then sets the header text and rebuilds both tables. Any other status shows the
 * server message in an error dialog.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentTableView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvestmentTableResponseCallback implements Callback<Object> {
    public final InvestmentTableView tableView;

    public InvestmentTableResponseCallback(InvestmentTableView tableView) {
        this.tableView = tableView;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentTableView t = tableView;
        try {
            DialogManager.getInstance().dismissInfo();
            // Cleared first, so a failed conversion leaves an empty string rather than the
            // previous reply.
            t.hintsText = "";
            t.hintsText = RestClient.getJsonConverter().toJson(response.body());
            String status = DashboardHelper.getJsonString("status", t.hintsText);
            if (status.equals("Success")) {
                JsonObjectWrapper full = new JsonObjectWrapper(t.hintsText);
                t.paramBuilder.putText("Icscheme", full.getString("scheme"));
                t.paramBuilder.putText("Icamount", full.getString("amount"));
                // Fresh lists are made on each reply, so rows from an earlier reply are dropped
                // instead of appended to.
                t.topRows = new ArrayList<>();
                t.bottomRows = new ArrayList<>();
                JsonArrayWrapper dataArr = DashboardHelper.getJsonArrayFromString("data", t.hintsText);
                Map<String, Object> dataRow = new LinkedHashMap<>();
                int j;
                for(j = 0; j < dataArr.length(); ++j) {
                    JsonObjectWrapper row = DashboardHelper.getJsonObjectAt(dataArr, j);
                    // Each row is parsed again from its JSON text with a LinkedHashMap type token,
                    // so the columns keep the server's key order. The cast to HashMap holds
                    // because LinkedHashMap extends it.
                    dataRow = (Map<String, Object>) RestClient.getJsonConverter().fromJson(row.toString(), (new CardRowTypeToken()).getType());
                    t.topRows.add((java.util.HashMap) dataRow);
                }
                JsonArrayWrapper data2Arr = DashboardHelper.getJsonArrayFromString("data2", t.hintsText);
                Map<String, Object> data2Row = new LinkedHashMap<>();
                for(j = 0; j < data2Arr.length(); ++j) {
                    JsonObjectWrapper row2 = DashboardHelper.getJsonObjectAt(data2Arr, j);
                    data2Row = (Map<String, Object>) RestClient.getJsonConverter().fromJson(row2.toString(), (new TableRowTypeToken()).getType());
                    t.bottomRows.add((java.util.HashMap) data2Row);
                }
                // For example, scheme "Gold" and amount "500" give "Gold Scheme, Amount : Rs 500".
                t.hintView.setText(t.paramBuilder.getText("Icscheme") + " Scheme, Amount : Rs " + t.paramBuilder.getText("Icamount"));
                t.buildBottomHeader();
                t.buildBottomTable();
                t.buildTopHeader();
                t.buildTopTable();
            } else {
                t.message = DashboardHelper.getJsonString("message", t.hintsText);
                t.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // On a network failure only the wait dialog closes; no message is shown.
        DialogManager.getInstance().dismissInfo();
    }
}
