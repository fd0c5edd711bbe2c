/*
 * Handles the remitter lookup reply for a RemitFragment. The body is turned back into JSON with
 * Gson and read by key. "Action" is stored in circleName and, together with "statuscode", picks
 * the branch: Action 5 restarts the app, 0 shows the server message, and 1 closes the search
 * views. An empty statuscode instead reveals the name and account fields. resetPageController runs
 * on entry, at the end and on failure.
 */
package app.beneficiary;

import android.view.View;

import app.prefs.DashboardHelper;
import app.listeners.SessionStore;
import com.ixdenia.Common.RestClient;
import com.ixdenia.items.ItemData;
import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusResponseCallback2 implements Callback<Object> {
    public final RemitFragment owner;

    public StatusResponseCallback2(RemitFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        try {
            // The reset runs first so the page controller is cleared even if parsing below throws.
            RemitFragment.resetPageController(owner);
            owner.errorMessage = "";
            // Re-serialising the parsed body lets every field be read through getJsonString on one
            // string, which is also kept in responseBody.
            owner.responseBody = RestClient.createGson().toJson(response.body());
            owner.circleName = DashboardHelper.getJsonString("Action", owner.responseBody);
            String str = DashboardHelper.getJsonString("statuscode", owner.responseBody);
            // With a non-empty statuscode the reply is judged by Action; an empty one goes to the
            // else branch at the end.
            if (!str.equals("")) {
                if (owner.circleName.equals("5")) {
                    owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
                    DashboardHelper.resetAndRestartApp(owner.errorMessage);
                } else if (owner.circleName.equals("0")) {
                    owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
                    owner.showErrorDialog();
                } else if (owner.circleName.equals("1")) {
                    // Action 1 hides the scrolling card and dismisses sheet C, where the
                    // empty-statuscode path only hides it.
                    owner.scrollingCard.setVisibility(View.GONE);
                    owner.bottomSheetDialogC.dismiss();
                    if (str.equals("")) {
                        owner.submitRemittance();
                        // The header views and the SessionStore singleton take name, mobile and
                        // customer id from the same reply; ResendOtpClickListener reads mobileNo
                        // and customerId from there, and SendOtpClickListener reads mobileNo.
                        owner.userNameView.setText(DashboardHelper.getJsonString("user_name", owner.responseBody));
                        SessionStore.getInstance().userName = DashboardHelper.getJsonString("user_name", owner.responseBody);
                        owner.mobileView.setText(DashboardHelper.getJsonString("cmobile", owner.responseBody));
                        SessionStore.getInstance().mobileNo = DashboardHelper.getJsonString("cmobile", owner.responseBody);
                        SessionStore.getInstance().customerId = DashboardHelper.getJsonString("cust_id", owner.responseBody);
                        // total_limit and remaining_limit each feed both a view and a fragment
                        // field, totalAmount and remainingLimit.
                        String str2 = DashboardHelper.getJsonString("total_limit", owner.responseBody);
                        owner.totalLimitView.setText(str2 + "");
                        String str3 = DashboardHelper.getJsonString("remaining_limit", owner.responseBody);
                        owner.remainingLimitView.setText(str3 + "");
                        owner.totalAmount = DashboardHelper.getJsonString("total_limit", owner.responseBody);
                        owner.remainingLimit = DashboardHelper.getJsonString("remaining_limit", owner.responseBody);
                        String str4 = DashboardHelper.getJsonString("get_name", owner.responseBody);
                        SessionStore.getInstance().name = str4;
                        try {
                            JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("beneficiary", owner.responseBody);
                            if (jsonArray != null) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // One ItemData is built per array object; button_text is
                                    // optional, and when it is absent text9 gets the empty string.
                                    ItemData ms = new ItemData();
                                    ms.text3 = jsonArray.getObject(j).getString("");
                                    ms.text18 = jsonArray.getObject(j).getString("name");
                                    ms.text1 = jsonArray.getObject(j).getString("account");
                                    ms.text2 = jsonArray.getObject(j).getString("bank");
                                    ms.text19 = jsonArray.getObject(j).getString("status");
                                    ms.text17 = jsonArray.getObject(j).getString("last_success_date");
                                    ms.text4 = jsonArray.getObject(j).getString("");
                                    ms.text5 = jsonArray.getObject(j).getString("imps");
                                    ms.text7 = jsonArray.getObject(j).getString("txnbutton");
                                    ms.text8 = jsonArray.getObject(j).getString("bgcolor");
                                    if (jsonArray.getObject(j).has("button_text")) {
                                        ms.text9 = jsonArray.getObject(j).getString("button_text");
                                    } else {
                                        ms.text9 = "";
                                    }
                                    // Rows are appended to beneficiaries, which is not cleared
                                    // here, so a second reply adds to the rows already held.
                                    owner.beneficiaries.add(ms);
                                }
                            }
                            // showBeneficiaries runs even when the array is absent. A parse error
                            // skips it but is caught here, so the rest of onResponse goes on.
                            owner.showBeneficiaries();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        if (str.equals("")) {
                            owner.nameLayout.setVisibility(View.VISIBLE);
                            owner.accountLayout.setVisibility(View.VISIBLE);
                            owner.accountEdit.setVisibility(View.VISIBLE);
                        } else {
                            // Under Action 1, a statuscode of "ERR" shows the server message in
                            // the error dialog.
                            if (str.equals("ERR")) {
                                owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
                                owner.showErrorDialog();
                            }
                        }
                    }
                } else {
                    // Any other Action reacts only to "ERR"; other statuscodes leave the screen as
                    // it is.
                    if (str.equals("ERR")) {
                        owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
                        owner.showErrorDialog();
                    }
                }
            } else {
                // hide keeps sheet C attached so it can be shown again, unlike the dismiss used
                // for Action 1.
                owner.bottomSheetDialogC.hide();
                owner.nameLayout.setVisibility(View.VISIBLE);
                owner.accountLayout.setVisibility(View.VISIBLE);
                owner.accountEdit.setVisibility(View.VISIBLE);
            }
            RemitFragment.resetPageController(owner);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        RemitFragment.resetPageController(owner);
        // errorMessage is left as it was, so the dialog uses whatever message the fragment already
        // holds.
        owner.showErrorDialog();
    }
}
