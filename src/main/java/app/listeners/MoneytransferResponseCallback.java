/*
 * Handles the reply to a sender lookup for the money transfer screen. It reads Action and
 * statuscode from the body serialised with Gson. A statuscode of "RNF" shows the no-record views
 * whatever the Action is. Action "1" with "TXN" fills the sender's name, mobile and limits into
 * views and the SessionStore singleton, then builds one ItemData per beneficiary and calls
 * populateList. Action "0" and statuscode "ERR" show the message as an error, and Action "5"
 * restarts the app. After any branch that does not throw, the activity's active dialog is closed
 * if there is one.
 */
package app.listeners;

import android.view.View;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.items.ItemData;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MoneytransferResponseCallback implements Callback<Object> {

    public final MoneytransferActivity activity;

    public MoneytransferResponseCallback(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(
            Call<Object> call,
            Response<Object> response
    ) {
        final MoneytransferActivity mTransferActivity = activity;

        try {
            // The loading indicator is closed before any parsing, so none of the branches below
            // need to close it.
            MoneytransferActivity.dismissLoading(mTransferActivity);
            // The message is cleared so that a branch which sets none cannot show text left from
            // an earlier reply.
            mTransferActivity.message = "";
            mTransferActivity.responseJson = RestClient.createGson().toJson(response.body());
            mTransferActivity.action = DashboardHelper.getJsonString("Action",
                    mTransferActivity.responseJson);

            // statuscode is tested before Action, so a "RNF" reply always takes the no-record
            // path, whatever its Action is.
            String msgCode = DashboardHelper.getJsonString("statuscode",
                    mTransferActivity.responseJson);

            if (msgCode.equals("RNF")) {
                // hide() only makes the result dialog invisible, while the Action "1" path below
                // calls dismiss() on it.
                mTransferActivity.resultDialog.hide();
                mTransferActivity.noRecordView.setVisibility(View.VISIBLE);
                mTransferActivity.noRecordLabel.setVisibility(View.VISIBLE);
                mTransferActivity.noRecordContainer.setVisibility(View.VISIBLE);
            } else {
                if (mTransferActivity.action.equals("0")) {
                    mTransferActivity.message = DashboardHelper.getJsonString("message",
                            mTransferActivity.responseJson);
                    mTransferActivity.showError();
                } else if (mTransferActivity.action.equals("5")) {
                    mTransferActivity.message = DashboardHelper.getJsonString("message",
                            mTransferActivity.responseJson);
                    DashboardHelper.resetAndRestartApp(mTransferActivity.message);
                } else if (mTransferActivity.action.equals("1")) {
                    // The search layout is hidden and the result dialog dismissed for every Action
                    // "1" reply, before statuscode is looked at.
                    mTransferActivity.searchLayout.setVisibility(View.GONE);
                    mTransferActivity.resultDialog.dismiss();

                    if (msgCode.equals("TXN")) {
                        mTransferActivity.showSuccess();

                        // The name is both shown and stored in the SessionStore singleton, so it
                        // outlives this activity's views.
                        mTransferActivity.customerNameView.setText(DashboardHelper.getJsonString("user_name",
                                mTransferActivity.responseJson));
                        SessionStore.getInstance().userName = DashboardHelper.getJsonString("user_name",
                                mTransferActivity.responseJson);

                        // customerMobileView is reached through the class, because it is a static
                        // field of the activity.
                        MoneytransferActivity.customerMobileView.setText(DashboardHelper.getJsonString("cmobile",
                                mTransferActivity.responseJson));
                        SessionStore.getInstance().mobile = DashboardHelper.getJsonString("cmobile",
                                mTransferActivity.responseJson);

                        SessionStore.getInstance().customerId = DashboardHelper.getJsonString("cust_id",
                                mTransferActivity.responseJson);

                        String totalLimitText = DashboardHelper.getJsonString("total_limit",
                                mTransferActivity.responseJson);
                        // The limit string is shown as it arrives, after a rupee sign; a
                        // total_limit of "25000" shows as "₹25000". No number parsing takes place.
                        mTransferActivity.totalLimitView.setText("₹" + totalLimitText);

                        String remainingLimitText = DashboardHelper.getJsonString("remaining_limit",
                                mTransferActivity.responseJson);
                        mTransferActivity.remainingLimitView.setText("₹" + remainingLimitText);

                        mTransferActivity.totalLimit = DashboardHelper.getJsonString("total_limit",
                                mTransferActivity.responseJson);

                        // The remaining limit is kept as a raw string in txttotalamount for later
                        // use by the activity.
                        mTransferActivity.txttotalamount = DashboardHelper.getJsonString("remaining_limit",
                                mTransferActivity.responseJson);

                        String senderName = DashboardHelper.getJsonString("get_name",
                                mTransferActivity.responseJson);

                        SessionStore.getInstance().name = senderName;

                        // An exception here stops the list early; the entries read so far are still
                        // shown, with an error. The active dialog below is still dismissed.
                        try {
                            // If the helper returns null, the loop is skipped but populateList
                            // below still runs with the existing list.
                            JsonArrayWrapper cbenes = DashboardHelper.getJsonArrayFromString("beneficiary",
                                    mTransferActivity.responseJson);

                            if (cbenes != null) {
                                // Each beneficiary object becomes one ItemData that is appended to
                                // beneficiaryList; this method itself never clears that list.
                                for (int i = 0; i < cbenes.length(); i++) {
                                    ItemData dBean = new ItemData();

                                    // JSON fields go into numbered text slots whose numbers do not
                                    // follow the field order (id to text3, name to text18, account
                                    // to text1), so check this mapping wherever the slots are
                                    // read.
                                    dBean.text3 = cbenes.getObject(i).getString("id");
                                    dBean.text18 = cbenes.getObject(i).getString("name");
                                    dBean.text1 = cbenes.getObject(i).getString("account");
                                    dBean.text2 = cbenes.getObject(i).getString("bank");
                                    dBean.text19 = cbenes.getObject(i).getString("status");
                                    dBean.text17 = cbenes.getObject(i).getString("last_success_date");
                                    dBean.text4 = cbenes.getObject(i).getString("ifsc");
                                    dBean.text5 = cbenes.getObject(i).getString("imps");
                                    dBean.text6 = cbenes.getObject(i).getString("neft");
                                    dBean.text7 = cbenes.getObject(i).getString("txnbutton");
                                    dBean.text8 = cbenes.getObject(i).getString("bgcolor");

                                    // button_text is optional; if it is missing, text9 is set to
                                    // an empty string instead of being left unset.
                                    if (cbenes.getObject(i).has("button_text")) {
                                        dBean.text9 = cbenes.getObject(i).getString("button_text");
                                    } else {
                                        dBean.text9 = "";
                                    }

                                    JsonObjectWrapper routeArray = cbenes.getObject(i);

                                    // When routes are present, routeMaps is replaced by a new list
                                    // that starts with a placeholder map from "Select" to "Select
                                    // BC", then gets one map per route. Two routes give a list of
                                    // three maps.
                                    if (routeArray.has("routearr")) {
                                        mTransferActivity.routeMaps = new ArrayList<>();
                                        final HashMap<String, String> selMap = new HashMap<>();
                                        selMap.put("Select", "Select BC");
                                        mTransferActivity.routeMaps.add(selMap);

                                        JsonArrayWrapper rArray = routeArray.getArray("routearr");

                                        LinkedHashMap mainMaps = new LinkedHashMap<>();

                                        for (int m = 0; m < rArray.length(); m++) {
                                            final JsonObjectWrapper mapObject = DashboardHelper.getJsonObjectAt(rArray, m);

                                            // Each route object is converted through its JSON text
                                            // into a LinkedHashMap via RouteMapType, which keeps
                                            // the keys in the order the reply lists them.
                                            mainMaps = (LinkedHashMap) RestClient.createGson()
                                                    .fromJson(mapObject.toString(), new RouteMapType().getType());

                                            mTransferActivity.routeMaps.add(mainMaps);
                                        }

                                        // rows and the activity's routeMaps point to the same list
                                        // object, so the activity field ends up holding the routes
                                        // of the last beneficiary that had any.
                                        dBean.rows = mTransferActivity.routeMaps;
                                    } else {
                                        // A beneficiary without routearr gets null rows, not an
                                        // empty list.
                                        dBean.rows = null;
                                    }

                                    JsonObjectWrapper bArray = cbenes.getObject(i);

                                    if (bArray.has("bdata")) {
                                        // Each bdata entry writes text11 to text16 again, so with
                                        // several entries the last one wins. A missing key or a
                                        // JSON null gives an empty string.
                                        JsonArrayWrapper infoArray = bArray.getArray("bdata");

                                        for (int j = 0; j < infoArray.length(); j++) {
                                            // Each bdata entry has its own try, so one malformed
                                            // entry is skipped without stopping the others or the
                                            // beneficiary itself.
                                            try {
                                                final JsonObjectWrapper infoObject = infoArray.getObject(j);

                                                // These values are read but not kept
                                                if (infoObject.has("0") && !infoObject.isNull("0")) {
                                                    infoObject.getString("0");
                                                }

                                                if (infoObject.has("1") && !infoObject.isNull("1")) {
                                                    infoObject.getString("1");
                                                }

                                                if (infoObject.has("2") && !infoObject.isNull("2")) {
                                                    infoObject.getString("2");
                                                }

                                                if (infoObject.has("3") && !infoObject.isNull("3")) {
                                                    infoObject.getString("3");
                                                }

                                                if (infoObject.has("4") && !infoObject.isNull("4")) {
                                                    infoObject.getString("4");
                                                }

                                                if (infoObject.has("new_ifsc") && !infoObject.isNull("new_ifsc")) {
                                                    dBean.text11 = infoObject.getString("new_ifsc");
                                                } else {
                                                    dBean.text11 = "";
                                                }

                                                if (infoObject.has("new_bank") && !infoObject.isNull("new_bank")) {
                                                    dBean.text12 = infoObject.getString("new_bank");
                                                } else {
                                                    dBean.text12 = "";
                                                }

                                                if (infoObject.has("new_bank_id") && !infoObject.isNull("new_bank_id")) {
                                                    infoObject.getString("new_bank_id");
                                                }

                                                if (infoObject.has("name_change") && !infoObject.isNull("name_change")) {
                                                    dBean.text13 = infoObject.getString("name_change");
                                                } else {
                                                    dBean.text13 = "";
                                                }

                                                if (infoObject.has("ac_change") && !infoObject.isNull("ac_change")) {
                                                    dBean.text14 = infoObject.getString("ac_change");
                                                } else {
                                                    dBean.text14 = "";
                                                }

                                                if (infoObject.has("name_hint") && !infoObject.isNull("name_hint")) {
                                                    dBean.text15 = infoObject.getString("name_hint");
                                                } else {
                                                    dBean.text15 = "";
                                                }

                                                if (infoObject.has("ac_hint") && !infoObject.isNull("ac_hint")) {
                                                    dBean.text16 = infoObject.getString("ac_hint");
                                                } else {
                                                    dBean.text16 = "";
                                                }
                                            } catch (Exception ignored) {
                                                ignored.printStackTrace();
                                            }
                                        }
                                    }

                                    // The bean is added even if some of its bdata entries failed,
                                    // so it keeps whatever fields were set before the failure.
                                    mTransferActivity.beneficiaryList.add(dBean);
                                }
                            }

                            // populateList runs once, after all beneficiaries have been appended.
                            mTransferActivity.populateList();
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                            mTransferActivity.showError();
                            mTransferActivity.populateList();
                        }
                    } else if (msgCode.equals("RNF")) {
                        mTransferActivity.noRecordView.setVisibility(View.VISIBLE);
                        mTransferActivity.noRecordLabel.setVisibility(View.VISIBLE);
                        mTransferActivity.noRecordContainer.setVisibility(View.VISIBLE);
                    } else if (msgCode.equals("ERR")) {
                        mTransferActivity.message = DashboardHelper.getJsonString("message",
                                mTransferActivity.responseJson);
                        mTransferActivity.showError();
                    }
                } else if (msgCode.equals("ERR")) {
                    mTransferActivity.message = DashboardHelper.getJsonString("message",
                            mTransferActivity.responseJson);
                    mTransferActivity.showError();
                }
            }

            // This runs after every branch unless an exception was thrown earlier; the inner try
            // around the beneficiary loop keeps loop errors from skipping it.
            if (mTransferActivity.activeDialog != null) {
                mTransferActivity.activeDialog.dismiss();
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A network failure closes the loading indicator and shows the error without touching any
        // list or view.
        MoneytransferActivity.dismissLoading(activity);
        activity.showError();
    }
}
