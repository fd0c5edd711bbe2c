/*
 * Handles the reply to a money-transfer beneficiary lookup. The body is turned back into a JSON
 * string, and its Action and statuscode fields pick the outcome. Action 1 stores cust_id, builds
 * the beneficiary list, publishes it through the SessionStore singleton and opens
 * CopyBeneActivity. An empty statuscode reveals the sender registration fields, and ERR or Action
 * 0 show the server message.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.CopyBeneActivity;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.items.ItemData;

import app.dialog.BaseDialog;
import app.prefs.DashboardHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoneytransferBeneficiaryCallback implements Callback<Object> {
    public final MoneytransferActivity activity;

    public MoneytransferBeneficiaryCallback(MoneytransferActivity moneytransferActivity) {
        this.activity = moneytransferActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Object> call, Throwable th) {
        // message is not set on failure, so the dialog shows whatever the activity's message field
        // already holds.
        MoneytransferActivity.hideLoading(this.activity);
        this.activity.showMessageDialog();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MoneytransferActivity moneytransferActivity = this.activity;
        MoneytransferActivity.hideLoading(moneytransferActivity);
        try {
            // message is set only by the ERR and Action 0 branches, so clearing it keeps an
            // earlier reply's text out of this one.
            moneytransferActivity.beneficiaryAction = "";
            moneytransferActivity.responseJson = "";
            moneytransferActivity.message = "";
            moneytransferActivity.responseJson = RestClient.getInstance().toJson(response.body());
            moneytransferActivity.beneficiaryAction = DashboardHelper.getJsonString("Action", moneytransferActivity.responseJson);
            String jsonString = DashboardHelper.getJsonString("statuscode", moneytransferActivity.responseJson);
            // Checks run in order: Action 1, then an empty statuscode, then ERR, then Action 0. A
            // reply matching none changes nothing visible apart from closing the loading dialog.
            if (moneytransferActivity.beneficiaryAction.equals("1")) {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(moneytransferActivity.responseJson);
                moneytransferActivity.preferences.putString("cust_id", jsonObject.getString("cust_id"));
                moneytransferActivity.beneficiaries = new ArrayList<>();
                try {
                    JsonArrayWrapper beneficiaryArray = DashboardHelper.getJsonArrayFromString("beneficiary", moneytransferActivity.responseJson);
                    if (beneficiaryArray != null) {
                        // Each array element becomes one ItemData, with name, account, bank,
                        // status, is_gmoney and last_success_date copied into its text fields.
                        for (int i = 0; beneficiaryArray.length() > i; i++) {
                            ItemData customerModel = new ItemData();
                            customerModel.text3 = beneficiaryArray.getObject(i).getString("");
                            customerModel.text18 = beneficiaryArray.getObject(i).getString("name");
                            customerModel.text1 = beneficiaryArray.getObject(i).getString("account");
                            customerModel.text2 = beneficiaryArray.getObject(i).getString("bank");
                            customerModel.text19 = beneficiaryArray.getObject(i).getString("status");
                            customerModel.text20 = beneficiaryArray.getObject(i).getString("is_gmoney");
                            customerModel.text17 = beneficiaryArray.getObject(i).getString("last_success_date");
                            customerModel.text4 = beneficiaryArray.getObject(i).getString("");
                            moneytransferActivity.beneficiaries.add(customerModel);
                        }
                    }
                    // The list reaches the next screen through the SessionStore singleton, and
                    // only provider_key travels as an Intent extra. A JSONException skips both
                    // steps, but the loading dialog is still closed below.
                    SessionStore.getInstance().beneficiaryList = moneytransferActivity.beneficiaries;
                    Intent intent = new Intent(moneytransferActivity, (Class<?>) CopyBeneActivity.class);
                    intent.putExtra("provider_key", moneytransferActivity.providerKey);
                    moneytransferActivity.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (jsonString.equals("")) {
                moneytransferActivity.senderFormLayout.setVisibility(View.VISIBLE);
                moneytransferActivity.senderNameLayout.setVisibility(View.VISIBLE);
                moneytransferActivity.senderAddressLayout.setVisibility(View.VISIBLE);
                moneytransferActivity.senderPincodeLayout.setVisibility(View.VISIBLE);
                moneytransferActivity.senderRegisterButton.setVisibility(View.VISIBLE);
            } else if (jsonString.equals("ERR")) {
                moneytransferActivity.message = DashboardHelper.getJsonString("message", moneytransferActivity.responseJson);
                moneytransferActivity.showMessageDialog();
            } else if (moneytransferActivity.beneficiaryAction.equals("0")) {
                moneytransferActivity.message = DashboardHelper.getJsonString("message", moneytransferActivity.responseJson);
                moneytransferActivity.showMessageDialog();
            }
            // An exception that reaches the outer catch skips this dismissal.
            BaseDialog buyDialog = moneytransferActivity.loadingDialog;
            if (buyDialog != null) {
                buyDialog.dismiss();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
