/*
 * Processes the reply to a bank lookup started from RemitFragment and writes the results into the
 * fragment's fields, preferences and views. The body is turned back into a JSON string with the
 * shared Gson. Optional keys are copied into prefs and any "rdata" rows are persisted. The Action
 * value then decides whether to show an error, continue to the remittance, or reveal the name and
 * account inputs. A network failure resets the page controller and shows the error dialog. Any
 * exception while parsing hides the loader and shows the same dialog.
 */
package app.beneficiary;

import android.view.View;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.smoney.SmoneyTabActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * Handles the bank-lookup response for RemitFragment. The "Action" field picks the branch,
 * and "statuscode" is checked only when Action is neither "0" nor "1".
 */
public final class BankFetchCallback implements retrofit2.Callback<Object> {

    private final RemitFragment fragment;

    public BankFetchCallback(RemitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        RemitFragment.resetPageController(fragment);
        fragment.showErrorDialog();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {

        try {
            RemitFragment f_r = fragment;

            // Reset at the start of each response; only the Action "0", Action "1" and "ERR"
            // branches set it again.
            f_r.errorMessage = "";
            // The body arrives as a generic Object, so it is serialized back into a JSON string
            // that every later lookup in this method parses.
            f_r.responseBody = RestClient.getGson().toJson(response.body());

            JsonObjectWrapper root = new JsonObjectWrapper(f_r.responseBody);
            // Both keys are written on every parsed response, as "" when absent, so values from a
            // previous lookup do not stay in prefs.
            if (root.hasKey("referenceKey")) {
                String referenceKey = root.getString("referenceKey");
                f_r.prefs.putText("referenceKey", referenceKey);

            } else {
                f_r.prefs.putText("referenceKey", "");
            }

            if (root.hasKey("pidoption_face")) {
                String pidoptionFace = root.getString("pidoption_face");
                f_r.prefs.putText("faceauthdata", pidoptionFace);

            } else {
                f_r.prefs.putText("faceauthdata", "");
            }

            // Each rdata element becomes an insertion-ordered map. The list replaces providerList
            // and is persisted under "rdata", and TransferSubmitListener later reads it back when
            // building the transfer request.
            if (root.hasKey("rdata")) {
                f_r.providerList = new ArrayList<>();
                JsonArrayWrapper rdata_array = DashboardHelper.getJsonArrayFromString("rdata", f_r.responseBody);
                LinkedHashMap map = new LinkedHashMap<>();
                for (int i = 0; i < rdata_array.size(); i++) {
                    JsonObjectWrapper rdata_json = DashboardHelper.getJsonObjectAt(rdata_array, i);
                    map = RestClient.getGson().fromJson(rdata_json.toString(), new RdataMapToken().getType());
                    f_r.providerList.add(map);
                }
                f_r.persistListPreference("rdata", f_r.providerList);
            }

            // The Action value is kept in circleName; statuscode is read up front although only
            // the branches after Action "0" and "1" use it.
            f_r.circleName = DashboardHelper.getJsonString("Action", f_r.responseBody);
            String statuscode = DashboardHelper.getJsonString("statuscode", f_r.responseBody);
            if (f_r.circleName.equals("0")) {

                f_r.loader.hide();

                f_r.errorMessage = DashboardHelper.getJsonString("message", f_r.responseBody);
                f_r.showErrorDialog();
            } else if (f_r.circleName.equals("1")) {
                f_r.errorMessage = DashboardHelper.getJsonString("message", f_r.responseBody);
                f_r.prefs.putText("validatemsg", f_r.errorMessage);

                // On success the lookup sheet and the name, account and last-name inputs are
                // hidden before the flow continues.
                f_r.scrollingCard.setVisibility(View.GONE);
                f_r.bottomSheet.dismiss();
                f_r.nameLayout.setVisibility(View.GONE);
                f_r.accountLayout.setVisibility(View.GONE);
                f_r.fullLastNameInput.setVisibility(View.GONE);
                f_r.lastNameLayout.setVisibility(View.GONE);
                f_r.loader.hide();

                JsonObjectWrapper mainJson = new JsonObjectWrapper(f_r.responseBody);

                // bankDataList is replaced before parsing. If a JSONException stops the loop, the
                // rows parsed so far stay in the field but the list is not saved.
                if (mainJson.hasKey("bdata")) {
                    f_r.bankDataList = new ArrayList<>();
                    JsonArrayWrapper bdata_array = DashboardHelper.getJsonArrayFromString("bdata", f_r.responseBody);
                    HashMap bankMap;
                    try {
                        bankMap = new HashMap<>();
                        for (int i = 0; i < bdata_array.size(); i++) {
                            JsonObjectWrapper bdata_json = bdata_array.getObject(i);
                            bankMap = RestClient.getGson().fromJson(bdata_json.toString(), new BdataMapToken().getType());
                            f_r.bankDataList.add(bankMap);
                        }

                        ArrayList<HashMap<String, String>> bankDataList = f_r.bankDataList;

                        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                        DashboardHelper.saveMapList(bankDataList, "bdata", activity);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // When present, type goes both to the static transactionType and to prefs under
                // sendtypetomain.
                if (mainJson.hasKey("type")) {
                    RemitFragment.transactionType = mainJson.getString("type");
                    f_r.prefs.putText("sendtypetomain", RemitFragment.transactionType);
                }
                RemitFragment.errorMessage2 = mainJson.getString("message");
                // An otp_status of "0" hands control to the activity-wide device popup listener
                // with code 0 and empty strings. Any other otp_status, or a missing one, submits
                // the remittance directly.
                if (mainJson.hasKey("otp_status") && mainJson.getString("otp_status").equals("0")) {
                    SmoneyTabActivity.devicePopupListener.onSubmitted(0, "", "");
                } else {
                    f_r.submitRemittance();
                }
                f_r.accountEdit.setVisibility(View.GONE);

            } else if (statuscode.equals("RNF")) {

                f_r.loader.hide();

                f_r.nameLayout.setVisibility(View.VISIBLE);
                f_r.accountLayout.setVisibility(View.VISIBLE);
                f_r.accountEdit.setVisibility(View.VISIBLE);
            } else if (statuscode.equals("ERR")) {

                f_r.loader.hide();

                f_r.errorMessage = DashboardHelper.getJsonString("message", f_r.responseBody);
                f_r.showErrorDialog();
            }

            // Runs after whichever branch ran, including an unmatched statuscode, so a parsed
            // response always ends with the loader hidden.
            f_r.loader.hide();


        } catch (Exception ex) {
            // Errors are logged, then the loader is hidden and the error dialog shown.
            ex.printStackTrace();
            fragment.loader.hide();
            fragment.showErrorDialog();
        }
    }
}
