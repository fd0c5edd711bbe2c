/*
 * Handles the bank list response for BeneficiaryFragment. The body is turned back into JSON text
 * and checked for an Action that ends the flow. Otherwise each element of its data array becomes a
 * BankItem in fragment.branches. Once all elements are read, the fragment's branch search is
 * shown. Progress is dismissed on the list, error-element, empty and Action 0 paths, and a failed
 * call only dismisses progress and shows the fragment's error dialog.
 */
package app.ui;

import android.util.Log;

import androidx.annotation.NonNull;

import com.ixdenia.Common.RestClient;
import com.ixdenia.items.BankItem;

import java.util.ArrayList;

import org.json.JSONException;

import app.prefs.DashboardHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankListCallback implements Callback<Object> {
    /**
     * Fragment whose branches, rawResponse and dialogMessage this callback writes, and whose
     * progress and dialogs it drives.
     */
    public final BeneficiaryFragment fragment;

    public BankListCallback(BeneficiaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        BeneficiaryFragment fragment = this.fragment;
        try {
            // A fresh list per response, so items from an earlier response are never mixed into
            // this one.
            fragment.branches = new ArrayList<>();
            fragment.rawResponse = "";
            // Gson turns the parsed body back into JSON text so the JSON wrapper and
            // DashboardHelper can read it by key; the same text feeds both parses below.
            fragment.rawResponse = RestClient.createGson().toJson(response.body());
            Log.d("bankdetails", "" + fragment.rawResponse);

            try {
                json.JsonObjectWrapper jsonObject = new json.JsonObjectWrapper(fragment.rawResponse);
                // Action "5" resets and restarts the app with the server message, and "0" shows it
                // as an error. Both return early, and "0" dismisses progress before the error. A
                // missing or other Action falls through to the list.
                if (jsonObject.has("Action")) {
                    if (jsonObject.getString("Action").equals("5")) {
                        fragment.dialogMessage = DashboardHelper.getJsonString("message", fragment.rawResponse);
                        DashboardHelper.resetAndRestartApp(fragment.dialogMessage);
                        return;
                    } else if (jsonObject.getString("Action").equals("0")) {
                        fragment.dialogMessage = DashboardHelper.getJsonString("message", fragment.rawResponse);
                        BeneficiaryFragment.dismissProgress(fragment);
                        DashboardHelper.showError(fragment.dialogMessage);
                        return;
                    }
                }
            } catch (Exception e) {
                // A failure while reading Action is only printed, and processing goes on to the
                // data array as if no Action were present.
                e.printStackTrace();
            }

            // Stays null when building the object or reading data throws JSONException; the check
            // below then ends with only the progress dismissed and no list shown.
            json.JsonArrayWrapper jsonArray = null;
            try {
                json.JsonObjectWrapper jsonObj = new json.JsonObjectWrapper(fragment.rawResponse);
                jsonArray = jsonObj.getArray("data");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            if (jsonArray == null) {
                BeneficiaryFragment.dismissProgress(fragment);
                return;
            }
            try {
                // Each element is read with the ten keys below, fetched again for every key.
                // Example: a two-element array gives two BankItems in branches, in array order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    BankItem bankItem = new BankItem();
                    bankItem.id = jsonArray.getObject(i).getString("id");
                    bankItem.ifscCode = jsonArray.getObject(i).getString("ifsc_code");
                    bankItem.bank = jsonArray.getObject(i).getString("bank");
                    bankItem.aeps = jsonArray.getObject(i).getString("aeps");
                    bankItem.imps = jsonArray.getObject(i).getString("imps");
                    bankItem.shortName = jsonArray.getObject(i).getString("short_name");
                    bankItem.ifscAlias = jsonArray.getObject(i).getString("ifsc_alias");
                    bankItem.iciciGetName = jsonArray.getObject(i).getString("icici_getname");
                    bankItem.apiGetName = jsonArray.getObject(i).getString("api_getname");
                    bankItem.askIfsc = jsonArray.getObject(i).getString("ask_ifsc");
                    fragment.branches.add(bankItem);
                }
                // Runs once, after the loop, so the search sees the whole list; a JSONException on
                // any element skips it and leaves the items read so far in branches.
                fragment.showBranchSearch();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached both after the list is shown and after an element failed, so progress is
            // dismissed on either path.
            BeneficiaryFragment.dismissProgress(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        BeneficiaryFragment fragment = this.fragment;
        // Nothing from the failed call is stored; progress is dismissed and the fragment's error
        // dialog is shown.
        BeneficiaryFragment.dismissProgress(fragment);
        fragment.showErrorDialog();
    }
}
