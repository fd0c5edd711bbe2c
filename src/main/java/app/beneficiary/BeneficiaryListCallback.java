/*
 * Handles the reply to the remitter lookup sent by RemitterGoClickListener. The body is turned
 * back into JSON with Gson and kept on RemitFragment, and its Action and statuscode fields choose
 * the path. Action 1 saves cust_id, builds an ItemData list from the beneficiary array, publishes
 * it on SessionStore and opens CopyBeneActivity. Statuscode RNF shows the name and account entry
 * views, and ERR or Action 0 show the message in the error dialog. Every response and every
 * failure first passes the fragment to RemitFragment.resetPageController.
 */
package app.beneficiary;

import android.content.Intent;
import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.CopyBeneActivity;
import com.ixdenia.items.ItemData;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback for Remitter Go — loads beneficiaries */
public final class BeneficiaryListCallback implements Callback<Object> {

    public final RemitFragment fragment;

    public BeneficiaryListCallback(RemitFragment f) { this.fragment = f; }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        RemitFragment.resetPageController(fragment);
        try {
            // All three fields are cleared before parsing starts, so no value from an earlier
            // reply stays on the fragment if serialization or field reading throws.
            fragment.action = "";
            fragment.responseBody = "";
            fragment.errorMessage = "";
            fragment.responseBody = RestClient.createGson().toJson(response.body());
            fragment.action = DashboardHelper.getJsonString(
                    "Action", fragment.responseBody);
            String statusCode = DashboardHelper.getJsonString(
                    "statuscode", fragment.responseBody);
            // Action is tested before statuscode, so Action 1 counts as success whatever the
            // statuscode. The Action 0 branch runs only when statuscode is neither RNF nor ERR.
            // Any other combination just dismisses the loader.
            if (fragment.action.equals("1")) {
                JsonObjectWrapper profile = new JsonObjectWrapper(fragment.responseBody);
                fragment.prefs.putText(
                        "cust_id",
                        profile.getString("cust_id"));
                // A new list is made on every successful reply, so beneficiaries from an earlier
                // lookup are never carried over.
                fragment.selectedBeneficiaries = new ArrayList<>();
                try {
                    JsonArrayWrapper arr = DashboardHelper.getJsonArrayFromString(
                            "beneficiary", fragment.responseBody);
                    // When the array lookup returns null the list stays empty, yet it is still
                    // stored on SessionStore and CopyBeneActivity still opens.
                    if (arr != null) {
                        for (int i = 0; i < arr.length(); i++) {
                            ItemData beneObj = new ItemData();
                            // The fields map as they stand: text3 id, text18 name, text1 account,
                            // text2 bank, text19 status, text20 is_gmoney, text17
                            // last_success_date and text4 ifsc.
                            beneObj.text3 = arr.getObject(i).getString("id");
                            beneObj.text18 = arr.getObject(i).getString("name");
                            beneObj.text1 = arr.getObject(i).getString("account");
                            beneObj.text2 = arr.getObject(i).getString("bank");
                            beneObj.text19 = arr.getObject(i).getString("status");
                            beneObj.text20 = arr.getObject(i).getString("is_gmoney");
                            beneObj.text17 = arr.getObject(i).getString("last_success_date");
                            beneObj.text4 = arr.getObject(i).getString("ifsc");
                            // imps and neft are read only when has reports the key; otherwise they
                            // are set to an empty string.
                            if (arr.getObject(i).has("imps"))
                                beneObj.text5 = arr.getObject(i).getString("imps");
                            else
                                beneObj.text5 = "";
                            if (arr.getObject(i).has("neft"))
                                beneObj.text6 = arr.getObject(i).getString("neft");
                            else
                                beneObj.text6 = "";
                            fragment.selectedBeneficiaries.add(beneObj);
                        }
                    }
                    // The list reaches the next screen through the SessionStore singleton, while
                    // the Intent itself carries only provider_key.
                    SessionStore.getInstance().beneficiaryList = fragment.selectedBeneficiaries;
                    Intent i2 = new Intent(fragment.getActivity(), CopyBeneActivity.class);
                    i2.putExtra("provider_key", RemitFragment.providerKey);
                    fragment.startActivity(i2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (statusCode.equals("RNF")) {
                fragment.nameLayout.setVisibility(View.VISIBLE);
                fragment.fullLastNameInput.setVisibility(View.VISIBLE);
                fragment.lastNameLayout.setVisibility(View.VISIBLE);
                fragment.accountLayout.setVisibility(View.VISIBLE);
                fragment.accountEdit.setVisibility(View.VISIBLE);
            } else if (statusCode.equals("ERR")) {
                fragment.errorMessage = DashboardHelper.getJsonString(
                        "message", fragment.responseBody);
                fragment.showErrorDialog();
            } else if (fragment.action.equals("0")) {
                fragment.errorMessage = DashboardHelper.getJsonString(
                        "message", fragment.responseBody);
                fragment.showErrorDialog();
            }
            fragment.loader.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            fragment.loader.dismiss();
            fragment.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        RemitFragment.resetPageController(fragment);
        fragment.showErrorDialog();
    }
}
