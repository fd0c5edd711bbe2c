/*
 * Handles the reply to the all-investments request for an AllInvestmentDetails screen. On a
 * "Success" status it turns each "summary" element into an ordered map in detailRows and saves
 * that list as JSON under "summary" in the default shared preferences. It then builds one
 * FormField per "your_investments" entry, with the entry's "investment_value" items as child
 * FormFields, saves the list under "allinvestmentselection" and calls showInvestments. Any other
 * status shows the server "message". A transport failure closes the progress dialog and shows the
 * throwable text.
 */
package app.investment.handlers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.AllInvestmentDetails;
import com.ixdenia.model.FormField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback tied to one AllInvestmentDetails instance; every result it builds is written
 * back into that instance's fields.
 */
public final class AllInvestmentDetailsCallback implements Callback<Object> {

    public final AllInvestmentDetails details;

    public AllInvestmentDetailsCallback(AllInvestmentDetails allInvestmentDetails) {
        this.details = allInvestmentDetails;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // The raw JSON is kept in requestTag.
        String json = RestClient.createGson().toJson(response.body());
        // Later parsing reads from requestTag, not from response.body(), so the raw JSON must be
        // stored before the try block.
        this.details.requestTag = json;
        // Both lists are replaced on every response, so a repeated request starts from empty lists
        // instead of appending to old rows.
        this.details.investments = new ArrayList<>();
        this.details.detailRows = androidx.appcompat.app.ScreenSteps.newList();

        // The dialog closes before parsing, so it also closes when the JSON is malformed and the
        // outer catch only logs the error.
        this.details.progressDialog.dismiss();

        try {
            JsonObjectWrapper responseObject = new JsonObjectWrapper(this.details.requestTag);
            // Only the exact string "Success" takes this path; any other status, including a
            // different letter case, goes to the message branch.
            if (responseObject.getString("status").equals("Success")) {
                JsonArrayWrapper summaryArray = DashboardHelper.getJsonArrayFromString("summary", this.details.requestTag);
                LinkedHashMap listData = new LinkedHashMap();

                // Each summary element is re-parsed through InvestmentSummaryTypeToken, so the map
                // keeps the server's key order.
                for (int i = 0; i < summaryArray.length(); i++) {
                    JsonObjectWrapper listDataObject = DashboardHelper.getJsonObjectAt(summaryArray, i);
                    listData = (LinkedHashMap) RestClient.createGson().fromJson(listDataObject.toString(), new InvestmentSummaryTypeToken().getType());
                    this.details.detailRows.add(listData);
                }

                ArrayList summary = this.details.detailRows;
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.details).edit();
                edit.putString("summary", new Gson().toJson(summary));
                edit.apply();
                edit.commit();

                JsonArrayWrapper investmentsArray = DashboardHelper.getJsonArrayFromString("your_investments", this.details.requestTag);

                // A missing or empty investments array skips this block and falls through to save
                // the empty list and still call showInvestments.
                if (investmentsArray != null && investmentsArray.length() > 0) {
                    try {
                        HashMap space = new HashMap();

                        for (int j = 0; j < investmentsArray.length(); j++) {
                            Log.d("postition", "" + j);
                            FormField selectedInvestment = new FormField();
                            JsonObjectWrapper jsonObject = investmentsArray.getObject(j);
                            selectedInvestment.invId = jsonObject.getString("inv_id");
                            selectedInvestment.statusBackgroundColor = jsonObject.getString("status_background_color");
                            selectedInvestment.statusFontColor = jsonObject.getString("status_font_color");
                            selectedInvestment.invImage = jsonObject.getString("inv_image");
                            selectedInvestment.invName = jsonObject.getString("inv_name");
                            selectedInvestment.schemeName = jsonObject.getString("scheme_name");
                            selectedInvestment.status = jsonObject.getString("status");
                            selectedInvestment.invType = jsonObject.getString("inv_type");
                            selectedInvestment.schemeDate = jsonObject.getString("scheme_date");
                            JsonArrayWrapper jsonArray = jsonObject.getArray("investment_value");
                            // A fresh list is made for each investment, so no two FormFields share
                            // child rows; once the loop ends the field holds only the last
                            // investment's values.
                            this.details.selectedInvestments = new ArrayList<>();
                            HashMap hashMap = new HashMap();

                            for (int k = 0; k < jsonArray.length(); k++) {
                                FormField formField = new FormField();
                                JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(jsonArray, k);
                                formField.icTitle = object.getString("ic_title");
                                formField.icValue = object.getString("ic_value");
                                formField.icColor = object.getString("ic_color");
                                this.details.selectedInvestments.add(formField);
                            }

                            selectedInvestment.investmentValues = this.details.selectedInvestments;
                            this.details.investments.add(selectedInvestment);
                            DashboardHelper helper = this.details.dataRepository;
                            ArrayList<FormField> investment = this.details.investments;
                            helper.getClass();
                            // The list is saved after every item. With three investments, saveList
                            // runs three times with one, two and three entries, and the last save
                            // holds all of them.
                            DashboardHelper.saveList(investment, "allinvestmentselection", details);
                            ArrayList summary4 = this.details.detailRows;
                            SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(this.details).edit();
                            edit2.putString("summary", new Gson().toJson(summary4));
                            edit2.apply();
                            edit2.commit();
                        }

                        // showInvestments runs only after every entry has parsed.
                        this.details.showInvestments();
                        this.details.progressDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                        DashboardHelper.showError(e.toString());
                    }
                    // The return keeps the empty-list path below from saving and showing a second
                    // time.
                    return;
                }

                DashboardHelper helper2 = this.details.dataRepository;
                ArrayList<FormField> investment = this.details.investments;
                helper2.getClass();
                DashboardHelper.saveList(investment, "allinvestmentselection", details);
                this.details.showInvestments();

            } else {
                // On a non-success status, the server's "message" text is what the user sees.
                String msg = responseObject.getString("message");
                this.details.getClass();
                DashboardHelper.showError(msg);
            }

        } catch (Exception e2) {
            // Errors here are only printed, so the user gets no message.
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // The dialog is closed first so the error can be read without the spinner covering it.
        this.details.progressDialog.dismiss();
        // The message describes this failure.
        String msg = th.toString();
        this.details.getClass();
        DashboardHelper.showError(msg);
    }
}
