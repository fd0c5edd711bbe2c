/*
 * Handles the server reply to an OTP verification. The body is turned back into JSON text, two
 * verification values are copied into the fragment's request store, and each object of the "data"
 * array becomes a field definition. The definitions are saved as JSON under the "loansdata"
 * preference, read back through the fragment's loadLoansData, and one field is added per
 * definition. OtpRedirectListener reloads the same key, so a later refresh rebuilds from what was
 * saved here.
 */
package app.loans.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.prefs.DashboardHelper;

import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

public final class OtpVerifyCallback implements retrofit2.Callback<Object> {
    public final LoanApplyFragment host;


    public OtpVerifyCallback(LoanApplyFragment fragment) {

        this.host = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        LoanApplyFragment fragment = this.host;

        Gson gson = RestClient.createGson();
        Object jsonstr = response.body();
        // The body is re-serialized with the client's Gson so the wrappers below can parse it as
        // text. The loading dialog closes before any parsing, so a parse failure does not leave it
        // showing.
        fragment.responseText = gson.toJson(jsonstr);
        fragment.loadingDialog.dismiss();

        JsonObjectWrapper jsonlistitems1;

        fragment.fieldDefinitions = new ArrayList<>();

        try {
            jsonlistitems1 = new JsonObjectWrapper(fragment.responseText);
            // If the first lookup throws, the second is skipped, but processing of the data array
            // continues.
            fragment.apiRequest.putText("verify_otp", jsonlistitems1.getString("verify_otp"));
            fragment.apiRequest.putText("verify_otp_show", jsonlistitems1.getString("verify_otp_show"));
        } catch (Exception e) {
            e.printStackTrace();

        }
        JsonArrayWrapper jsonlist;
        jsonlist = DashboardHelper.getJsonArrayFromString("data", fragment.responseText);

        JsonObjectWrapper jsonListItems;
        LinkedHashMap<String, String> rowi = new LinkedHashMap<>();
        // A missing "data" array leaves the list empty, and that empty list is still saved under
        // "loansdata", replacing earlier definitions.
        for (int k = 0; jsonlist != null && k < jsonlist.length(); k++) {
            jsonListItems = DashboardHelper.getJsonObjectAt(jsonlist, k);
            Gson gson1 = RestClient.createGson();
            String newra = jsonListItems.toString();
            LinkedHashMap hashmap1 = (LinkedHashMap) gson1.fromJson(newra, new OtpDataType().getType());
            rowi =    hashmap1;
            fragment.fieldDefinitions.add(rowi);

        }
        ArrayList<HashMap<String, String>> rows = fragment.fieldDefinitions;

        SharedPreferences pkg = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        Gson gson1 = new Gson();
        SharedPreferences.Editor editor = pkg.edit();
        String json = gson1.toJson(rows);
        editor.putString("loansdata", json);
        editor.apply();
        editor.commit();
        fragment.fieldDefinitions = fragment.loadLoansData("loansdata");

        if (fragment.fieldDefinitions != null) {
            if (fragment.fieldDefinitions.size() > 0) {

                for (int loantype = 0; loantype < fragment.fieldDefinitions.size(); loantype++) {
                    fragment.addField(loantype, "");
                }
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        LoanApplyFragment fragment = this.host;

        // The failure message is kept on the fragment as well as shown.
        fragment.loadingDialog.dismiss();
        // No body arrives on failure, so the message is taken from the failure itself.
        fragment.message = t.getMessage() != null ? t.getMessage() : t.toString();
        DashboardHelper.showError(fragment.message);
    }
}
