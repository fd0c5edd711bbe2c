/*
 * Handles the reply to a beneficiary lookup on the money-transfer screen. The body is turned back
 * into JSON, and Action and statuscode are read from it. Action 1 saves the customer id, converts
 * each beneficiary entry into an ItemData, publishes the list through SessionStore and opens
 * CopyBeneActivity with the provider key. statuscode RNF reveals the empty-state views, while ERR
 * or Action 0 show the server message in a dialog. The loading indicator is dismissed on entry;
 * the progress dialog is dismissed after handling or after an exception.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.Common.RestClient;
import com.ixdenia.CopyBeneActivity;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.items.ItemData;

import java.util.ArrayList;

import org.json.JSONException;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BeneficiaryFetchCallback implements Callback<Object> {
    public final MoneytransferActivity activity;

    public BeneficiaryFetchCallback(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        MoneytransferActivity a = activity;
        // Dismissed before parsing, so the indicator closes even when the handling below throws.
        MoneytransferActivity.dismissLoading(a);
        try {
            // All three fields are blanked first, so a failed parse does not leave values from an
            // earlier reply on the activity.
            a.statusCode = "";
            a.responseJson = "";
            a.message = "";
            a.responseJson = RestClient.createGson().toJson(response.body());
            a.statusCode = AppUtils2.JsonUtils.getJsonString("Action", a.responseJson);

            // statuscode is read separately from Action. The chain below tests Action 1 first,
            // then statuscode RNF and ERR, then Action 0.
            String status = AppUtils2.JsonUtils.getJsonString("statuscode", a.responseJson);

            if (a.statusCode.equals("1")) {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(a.responseJson);

                // cust_id is stored as an empty string when absent, so an earlier customer's id
                // does not stay in prefs.
                if (jsonObject.has("cust_id")) {
                    a.prefsStore.putText("cust_id", jsonObject.getString("cust_id"));
                } else {
                    a.prefsStore.putText("cust_id", "");
                }

                // A new list on every successful reply, so beneficiaries never accumulate across
                // lookups.
                a.beneficiaries = new ArrayList<>();

                try {
                    JsonArrayWrapper beneArray = AppUtils2.JsonUtils.getJsonArrayFromString("beneficiary", a.responseJson);

                    // When the beneficiary array is null, the list stays empty and
                    // CopyBeneActivity is still opened.
                    if (beneArray != null) {
                        for (int i = 0; i < beneArray.length(); i++) {
                            ItemData item = new ItemData();
                            item.text3 = beneArray.getJsonObject(i).getString("id");
                            item.text18 = beneArray.getJsonObject(i).getString("name");
                            item.text1 = beneArray.getJsonObject(i).getString("account");
                            item.text2 = beneArray.getJsonObject(i).getString("bank");
                            item.text19 = beneArray.getJsonObject(i).getString("status");
                            item.text20 = beneArray.getJsonObject(i).getString("is_gmoney");
                            item.text17 = beneArray.getJsonObject(i).getString("last_success_date");
                            item.text4 = beneArray.getJsonObject(i).getString("ifsc");

                            // imps and neft are optional and become empty strings when absent,
                            // unlike the keys above, which are read unconditionally.
                            if (beneArray.getJsonObject(i).has("imps")) {
                                item.text5 = beneArray.getJsonObject(i).getString("imps");
                            } else {
                                item.text5 = "";
                            }

                            if (beneArray.getJsonObject(i).has("neft")) {
                                item.text6 = beneArray.getJsonObject(i).getString("neft");
                            } else {
                                item.text6 = "";
                            }

                            a.beneficiaries.add(item);
                        }
                    }

                    // The list is published through the SessionStore singleton rather than the
                    // intent, which carries only the provider key.
                    SessionStore.getInstance().beneficiaries = a.beneficiaries;

                    Intent intent = new Intent(a, CopyBeneActivity.class);
                    intent.putExtra("provider_key", a.providerKey);
                    a.startActivity(intent);

                } catch (JSONException e) {
                    // Only a JSON error inside this block lands here. Other exceptions reach the
                    // outer handler, which also dismisses the progress dialog.
                    e.printStackTrace();
                    a.message = "Something went wrong. Please try again.";
                    a.showMessageDialog();
                }
            } else if (status.equals("RNF")) {
                // RNF only reveals the five empty-state views; no dialog or navigation follows.
                a.emptyStateIcon.setVisibility(View.VISIBLE);
                a.emptyStateTitle.setVisibility(View.VISIBLE);
                a.emptyStateSubtitle.setVisibility(View.VISIBLE);
                a.emptyStateAction.setVisibility(View.VISIBLE);
                a.emptyStateLayout.setVisibility(View.VISIBLE);
            } else if (status.equals("ERR")) {
                a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);
                a.showMessageDialog();
            } else if (a.statusCode.equals("0")) {
                // Action 0 is tested after the statuscode cases, so a reply carrying both ERR and
                // Action 0 shows the message once, through the ERR branch.
                a.message = AppUtils2.JsonUtils.getJsonString("message", a.responseJson);
                a.showMessageDialog();
            }

            // Runs on every path that did not throw, including Action and statuscode combinations
            // that no branch matched.
            if (a.progressDialog != null) {
                a.progressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (a.progressDialog != null) {
                a.progressDialog.dismiss();
            }
            // Any other exception replaces the message with generic text before showing the
            // dialog.
            a.message = "Something went wrong. Please try again.";
            a.showMessageDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable throwable) {
        MoneytransferActivity a = activity;
        MoneytransferActivity.dismissLoading(a);
        // The dialog shows whatever message the activity currently holds, since this path does not
        // set or reset it.
        a.showMessageDialog();
    }
}
