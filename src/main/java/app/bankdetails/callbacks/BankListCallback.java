/*
 * Builds the bank list for BankDetailsActivity from the "data" array of a reply. It creates one
 * BankItem per element and fills it with string fields. The finished list is stored on the
 * activity and in the SessionStore singleton, and then loadBankList refreshes the screen.
 * Exceptions are printed and swallowed, so a bad element leaves branchItems partly filled and
 * loadBankList is not called. Transport failures dismiss progress and show the error dialog.
 */
package app.bankdetails.callbacks;

import com.ixdenia.Common.RestClient;
import com.ixdenia.items.BankItem;
import com.ixdenia.wallettobank.BankDetailsActivity;

import java.util.ArrayList;

import json.JsonArrayWrapper;

import listeners.SessionStore;

import org.json.JSONException;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankListCallback implements Callback<Object> {
    public final BankDetailsActivity activity;

    public BankListCallback(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // A fresh list replaces the old one before parsing, so entries from an earlier reply
            // never carry over.
            this.activity.branchItems = new ArrayList<BankItem>();
            this.activity.responseJson = "";
            this.activity.responseJson = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            JsonArrayWrapper dataList = DashboardHelper.getJsonArrayFromString("data", this.activity.responseJson);
            try {
                for (int i = 0; i < dataList.length(); i++) {
                    BankItem item = new BankItem();
                    item.id = dataList.getObject(i).getString("id");
                    // "ifsc_alias" is read into both ifscAlias and aliasName, so the two fields
                    // always hold the same value.
                    item.ifscAlias = dataList.getObject(i).getString("ifsc_alias");
                    item.bank = dataList.getObject(i).getString("bank");
                    item.aeps = dataList.getObject(i).getString("aeps");
                    item.imps = dataList.getObject(i).getString("imps");
                    item.aliasName = dataList.getObject(i).getString("ifsc_alias");
                    item.shortName = dataList.getObject(i).getString("short_name");
                    item.iciciGetName = dataList.getObject(i).getString("icici_getname");
                    this.activity.branchItems.add(item);
                }
                // The SessionStore singleton gets the same list object the activity holds, not a
                // copy.
                app.listeners.SessionStore.getInstance().bankItems = this.activity.branchItems;
                // This runs only after every element has parsed; a JSONException on any element
                // skips it.
                this.activity.loadBankList();
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // On failure the list is left as it was, and only the dialogs change.
        DialogManager.getInstance().dismissInfo();
        this.activity.showErrorDialog();
    }
}
