/*
 * Handles the reply to a bank list request for BeneficiaryFragment. onResponse turns the body back
 * into JSON text with Gson and keeps it in the fragment's responseBody. It checks an Action field
 * first, which can restart the app or show an error and stop. Otherwise it reads the data array
 * into BankItem objects in branchList, opens the branch search and hides the progress. onFailure
 * hides the progress and shows a load error.
 */
package app.beneficiary;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.items.BankItem;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankLookupCallback implements Callback<Object> {

    /**
     * Fragment whose branchList, responseBody and alertMessage fields this callback writes.
     */
    public final BeneficiaryFragment owner;

    public BankLookupCallback(BeneficiaryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        BeneficiaryFragment fragment = owner;
        JsonObjectWrapper jsonObject;
        try {
            // The list and text are reset before parsing, so a body that fails to serialize or
            // parse ends handling here with an empty branchList.
            fragment.branchList = new ArrayList<>();
            fragment.responseBody = "";
            fragment.responseBody = RestClient.createGson().toJson(response.body());
            jsonObject = new JsonObjectWrapper(fragment.responseBody);
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }

        // Action "5" and "0" end the handling; anything else falls through to the bank list
        try {
            if (jsonObject.has("Action")) {
                if (jsonObject.getString("Action").equals("5")) {
                    fragment.alertMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
                    DashboardHelper.resetAndRestartApp(fragment.alertMessage);
                    return;
                }
                if (jsonObject.getString("Action").equals("0")) {
                    fragment.alertMessage = DashboardHelper.getJsonString("message", fragment.responseBody);
                    DashboardHelper.showError(fragment.alertMessage);
                    return;
                }
            }
        } catch (Exception exception2) {
            // A failure while reading Action is only printed, and handling continues with the bank
            // list below.
            exception2.printStackTrace();
        }

        try {
            JsonArrayWrapper accounts = null;
            try {
                // The text is parsed a second time here. A missing or non-array data field raises
                // JSONException, which is swallowed and leaves accounts null.
                accounts = new JsonObjectWrapper(fragment.responseBody).getJsonArray("data");
            } catch (JSONException ignored) {
            }
            if (accounts == null) {
                BeneficiaryFragment.hideProgress(fragment);
                return;
            }

            try {
                // Every field is read with getString, so one missing key throws. For example, with
                // three entries where the second lacks ifsc_code, branchList keeps only the first
                // and showBranchSearch is skipped.
                for (int i = 0; i < accounts.length(); i++) {
                    BankItem item = new BankItem();

                    item.bank = accounts.getJsonObject(i).getString("bank");
                    item.aeps = accounts.getJsonObject(i).getString("aeps");
                    item.imps = accounts.getJsonObject(i).getString("imps");
                    item.askIfsc = accounts.getJsonObject(i).getString("ask_ifsc");
                    item.shortName = accounts.getJsonObject(i).getString("short_name");
                    item.iciciGetName = accounts.getJsonObject(i).getString("icici_getname");
                    item.ifscAlias = accounts.getJsonObject(i).getString("ifsc_alias");
                    item.apiGetName = accounts.getJsonObject(i).getString("api_getname");
                    item.id = accounts.getJsonObject(i).getString("id");
                    item.ifscCode = accounts.getJsonObject(i).getString("ifsc_code");

                    fragment.branchList.add(item);
                }
                // Reached only when every entry was read without error.
                fragment.showBranchSearch();
            } catch (JSONException exception2) {
                exception2.printStackTrace();
            }

            // Runs whether or not the loop finished, because its JSONException is caught just
            // above.
            BeneficiaryFragment.hideProgress(fragment);
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        BeneficiaryFragment fragment = owner;
        // Progress is hidden before the error is shown.
        BeneficiaryFragment.hideProgress(fragment);
        fragment.showLoadError();
    }
}
