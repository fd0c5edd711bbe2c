/*
 * Processes a beneficiary search response for the remittance fragment, storing the response text,
 * action code and message in the fragment's shared fields. Action "1" saves the customer id, turns
 * each "beneficiary" entry into an ItemData, publishes the list through the SessionStore singleton
 * and opens the copy screen. Otherwise the "statuscode" decides, and a plain Action "0" also shows
 * the server message. Both the response and the failure paths start by resetting the page
 * controller.
 */
package app.beneficiary;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.CopyBeneActivity;
import com.ixdenia.items.ItemData;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Beneficiary search response handler: opens {@link com.ixdenia.CopyBeneActivity}
 * with the returned beneficiaries, or shows the entry fields on status code RNF.
 */
public final class BeneSearchCallback implements Callback<Object> {

    public final RemitFragment owner;

    public BeneSearchCallback(RemitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The reset comes first, so it happens even when parsing later throws.
        RemitFragment.resetPageController(owner);
        try {
            owner.actionCode = "";
            owner.responseBody = "";
            owner.errorMessage = "";
            owner.responseBody = RestClient.createGson().toJson(response.body());
            Log.d("searchnumber", "" + owner.responseBody);
            owner.actionCode = DashboardHelper.getJsonString("Action", owner.responseBody);
            // statuscode is read up front but consulted only when Action is not "1". A response
            // with Action "1" and statuscode "RNF" therefore still opens the list.
            String statusCode = DashboardHelper.getJsonString("statuscode", owner.responseBody);

            if (owner.actionCode.equals("1")) {
                JsonObjectWrapper jsonResult = new JsonObjectWrapper(owner.responseBody);
                owner.prefs.putString("cust_id", jsonResult.getString("cust_id"));
                // A fresh list is created for each response, so the list handed to SessionStore
                // holds only this search's entries.
                owner.selectedBeneficiaries = new ArrayList<>();
                try {
                    JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("beneficiary", owner.responseBody);
                    // When the array is null, the loop is skipped and the copy screen still opens,
                    // with an empty list.
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ItemData data = new ItemData();
                            // Each JSON key fills one numbered text slot of ItemData. A
                            // JSONException from any lookup abandons the remaining entries and the
                            // screen launch and only prints the trace, and the loader is still
                            // dismissed after the branch.
                            data.text3 = jsonArray.getJSONObject(i).getString("id");
                            data.text18 = jsonArray.getJSONObject(i).getString("name");
                            data.text1 = jsonArray.getJSONObject(i).getString("account");
                            data.text2 = jsonArray.getJSONObject(i).getString("bank");
                            data.text19 = jsonArray.getJSONObject(i).getString("status");
                            data.text20 = jsonArray.getJSONObject(i).getString("is_gmoney");
                            data.text17 = jsonArray.getJSONObject(i).getString("last_success_date");
                            data.text4 = jsonArray.getJSONObject(i).getString("ifsc");
                            owner.selectedBeneficiaries.add(data);
                        }
                    }
                    SessionStore.getInstance().beneficiaryList = owner.selectedBeneficiaries;
                    Intent intent = new Intent(owner.getActivity(), CopyBeneActivity.class);
                    // The provider key travels as an intent extra, while the beneficiary list
                    // reaches the next screen through SessionStore.
                    intent.putExtra("provider_key", RemitFragment.providerKey);
                    owner.startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (statusCode.equals("RNF")) {
                owner.nameLayout.setVisibility(View.VISIBLE);
                owner.fullLastNameInput.setVisibility(View.VISIBLE);
                owner.lastNameLayout.setVisibility(View.VISIBLE);
                owner.accountLayout.setVisibility(View.VISIBLE);
                owner.accountEdit.setVisibility(View.VISIBLE);

            } else if (statusCode.equals("ERR")) {
                owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
                owner.showErrorDialog();

            } else if (owner.actionCode.equals("0")) {
                // Action "0" without RNF or ERR shows the dialog with the server's message.
                owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
                owner.showErrorDialog();
            }
            // When an exception other than JSONException reaches the outer catch, it dismisses instead.
            owner.loader.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            owner.loader.dismiss();
            owner.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        RemitFragment.resetPageController(owner);
        owner.showErrorDialog();
    }
}
