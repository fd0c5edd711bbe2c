package com.ixdenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.emoji2.text.flatbuffer.d_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;

import api.ApiService;
import com.google.android.material.bottomsheet.h_2;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.BankDetailsActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberBalanceActivity;
import com.ixdenia.items.BankItem;
import core.AppUtils;
import core.DataHolder;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import helpers.FormFieldPutter;
import helpers.PrefsHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import network.ApiCallback;
import network.ApiResponse2;
import app.prefs.DashboardHelper;
import prefs.PreferenceReader;
import prefs.ProgressManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds state for several payment flows. Each fetch posts a form map to the API and, when Action
 * is "1", parses the reply into rows stored in the DataHolder singleton. The public fields are
 * overwritten by whichever response callback runs last.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter {

    public ArrayList<BankItem> cartItems;
    public ProgressDialog2 progressDialog;

    /* ===================== Data ===================== */
    public String response, message, label, text, alertMessage;
    /**
     * statusText receives the page value from a KYC reply with Action "0".
     */
    public String statusText, pendingText;

    public final PreferenceReader prefs;
    public final Context context;

    public ErrorDialog progressDialog2;

    /**
     * Passed as the "type" extra when MemberBalanceActivity is opened.
     */
    public String transferType;
    public ArrayList<HashMap<String, String>> kRows, mRows;
    /**
     * chitMembers is replaced per response for the same reason and ends up as DataHolder's
     * modeList.
     */
    public ArrayList<HashMap<String, String>> mapItems, chitMembers;
    public final ArrayList<submenulist> submenus;

    public final DashboardHelper helper;
    public final Activity activity;
    public TextView titleView;

    public h_2 bottomSheet;
    /**
     * dataList is replaced with a new list at the start of each response, so a list already handed
     * to DataHolder is not altered by the next reply.
     */
    public ArrayList<HashMap<String, String>> dataList, balanceList;

    public ArrayList<HashMap<String, String>> bankItems;
    public ArrayList<HashMap<String, String>> creditLimitBalanceList;
    public ArrayList<DetailItem> itemList;

    public ArrayList<HashMap<String, String>> bankList2;
    public ArrayList<HashMap<String, String>> amountModeList;

    public ArrayList<HashMap<String, String>> bankDetailsList;
    public ArrayList<FormField> balanceItems;
    public ArrayList<String> labels;

    /* ==================================================
       BANK DETAILS (Bank module flow)
       ================================================== */
    public final void fetchPaymentTypes() {

        // Both shared lists are cleared first. Until this reply is handled, a screen reading
        // DataHolder sees null rather than rows from an earlier call. They stay null when Action
        // is not "1".
        DataHolder.getInstance().bankList = null;
        DataHolder.getInstance().modeList = null;

        HashMap<String, String> params = r_2.e(
                ProgressManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "PaymentTypes");
        d_2.l(prefs, "token", params, "token", "admin_id", "10001");

        params.put("userid", PreferenceReader.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("roleid", PreferenceReader.getText("roleid"));

        FormFieldPutter.putEntries(
                "network1", params, "network1", "network2", "network2",
                "networktype", "networktype", "parent", "parentid"
        );

        params.put("latitude", PreferenceReader.getText("latitude"));
        params.put("longitude", PreferenceReader.getText("longitude"));

        // This call goes through createApiInterfaceWithRetry and ApiCallback. The other fetches
        // build a logging Retrofit with a plain Callback.
        RestClient.createApiInterfaceWithRetry().getResponse(params)
                .enqueue(new ApiCallback<Object>() {

                    @Override
                    public void onSuccess(ApiResponse2<Object> apiResponse2) {

                        dataList = new ArrayList<>();

                        try {
                            chitMembers = new ArrayList<>();
                            // The body is re-serialized to JSON text, and every later lookup
                            // (Action, data, modes, message) parses this same string.
                            label = RestClient.createGson().toJson(apiResponse2.body);

                            // Progress closes before Action is read, so it closes for every Action
                            // value and before any parse error is thrown.
                            ProgressManager.getInstance().dismissInfo();
                            Log.d("estimatereachrge", "" + label);

                            String action = DashboardHelper.getJsonString("Action", label);

                            // Action "1" fills both shared lists and opens BankDetailsActivity.
                            // "0" shows the server message, and "5" passes the message to
                            // resetAndRestartApp. Any other value is ignored.
                            if (action.equals("1")) {

                                JsonArrayWrapper array =
                                        DashboardHelper.getJsonArrayFromString("data", label);
                                HashMap<String, String> map = new HashMap<>();
                                HashMap<String, String> map1 = new HashMap<>();

                                for (int i = 0; i < array.length(); i++) {
                                    JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(array, i);
                                    // Gson turns each element into a String-to-String map, so
                                    // number and boolean values arrive as strings. A nested object
                                    // or array makes Gson throw, and the catch then abandons the
                                    // rest of the reply.
                                    map = RestClient.createGson().fromJson(
                                            jo.toString(),
                                            new TypeToken<HashMap<String, String>>() {
                                            }.getType());
                                    dataList.add(map);
                                }

                                // The shared list is set only after every row is added, so it is
                                // never seen partly filled.
                                DataHolder.getInstance().bankList = dataList;

                                JsonArrayWrapper modesArray =
                                        DashboardHelper.getJsonArrayFromString("modes", label);

                                for (int i = 0; i < modesArray.length(); i++) {
                                    JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(modesArray, i);
                                    map1 = RestClient.createGson().fromJson(
                                            jo.toString(),
                                            new TypeToken<HashMap<String, String>>() {
                                            }.getType());
                                    chitMembers.add(map1);
                                }

                                // Both lists are stored before the screen starts, so both are set
                                // by the time BankDetailsActivity opens.
                                DataHolder.getInstance().modeList = chitMembers;

                                Intent intent = new Intent(context, BankDetailsActivity.class);
                                context.startActivity(intent);

                            } else if (action.equals("0")) {
                                message = DashboardHelper.getJsonString("message", label);
                                showMessageDialog();
                            } else if (action.equals("5")) {
                                DashboardHelper.resetAndRestartApp(
                                        DashboardHelper.getJsonString("message", label));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    public final void fetchMemberBalance() {

        DataHolder.getInstance().bankList = null;
        DataHolder.getInstance().modeList = null;

        HashMap<String, String> params = r_2.e(
                ProgressManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "PaymentTypes");
        d_2.l(prefs, "token", params, "token", "admin_id", "10001");

        FormFieldPutter.putEntries(
                "roleid", params, "roleid",
                "userid", "userid",
                "parent", "parentid",
                "network1", "network1"
        );

        params.put("network2", PreferenceReader.getText("network2"));
        params.put("networktype", PreferenceReader.getText("networktype"));

        ApiService api = RestClient.createLoggingRetrofit()
                .create(ApiService.class);

        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response2) {

                dataList = new ArrayList<>();

                try {
                    chitMembers = new ArrayList<>();
                    label = RestClient.createGson().toJson(response2.body());

                    ProgressManager.getInstance().dismissInfo();

                    String action = DashboardHelper.getJsonString("Action", label);

                    // Unlike fetchPaymentTypes, every Action other than "1" and "5" shows the
                    // message dialog here.
                    if (action.equals("1")) {

                        JsonArrayWrapper array =
                                DashboardHelper.getJsonArrayFromString("data", label);
                        HashMap<String, String> map = new HashMap<>();
                        HashMap<String, String> map1 = new HashMap<>();

                        for (int i = 0; i < array.length(); i++) {
                            JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(array, i);
                            map = RestClient.createGson().fromJson(
                                    jo.toString(),
                                    new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                            dataList.add(map);
                        }

                        DataHolder.getInstance().bankList = dataList;

                        JsonArrayWrapper modesArray =
                                DashboardHelper.getJsonArrayFromString("modes", label);

                        for (int i = 0; i < modesArray.length(); i++) {
                            JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(modesArray, i);
                            map1 = RestClient.createGson().fromJson(
                                    jo.toString(),
                                    new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                            chitMembers.add(map1);
                        }

                        DataHolder.getInstance().modeList = chitMembers;

                        Intent intent = new Intent(context, MemberBalanceActivity.class);
                        // transferType is passed as the "type" extra, and click_action is sent
                        // empty.
                        intent.putExtra("type", transferType);
                        intent.putExtra("click_action", "");
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an
                        // Activity, which Android otherwise rejects.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", label);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        message = DashboardHelper.getJsonString("message", label);
                        showMessageDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ProgressManager.getInstance().dismissInfo();
                showError();
            }
        });
    }

    public final void fetchPaymentRequestTypes() {

        DataHolder.getInstance().bankList = null;
        DataHolder.getInstance().modeList = null;

        HashMap<String, String> params = r_2.e(
                ProgressManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        // Only this request asks for PaymentRequestTypes; the other fetches send PaymentTypes.
        params.put("type", "PaymentRequestTypes");
        d_2.l(prefs, "token", params, "token", "admin_id", "10001");

        FormFieldPutter.putEntries(
                "roleid", params, "roleid",
                "userid", "userid",
                "parent", "parentid",
                "network1", "network1"
        );

        params.put("network2", PreferenceReader.getText("network2"));
        params.put("networktype", PreferenceReader.getText("networktype"));
        params.put("latitude", PreferenceReader.getText("latitude"));
        params.put("longitude", PreferenceReader.getText("longitude"));

        ApiService api = RestClient.createLoggingRetrofit()
                .create(ApiService.class);

        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response2) {

                try {
                    dataList = new ArrayList<>();
                    chitMembers = new ArrayList<>();
                    label = RestClient.createGson().toJson(response2.body());

                    Log.d("estimatereachrge", "" + label);

                    String action = DashboardHelper.getJsonString("Action", label);

                    if (action.equals("1")) {

                        JsonArrayWrapper array =
                                DashboardHelper.getJsonArrayFromString("data", label);
                        HashMap<String, String> map = new HashMap<>();

                        for (int i = 0; i < array.length(); i++) {
                            JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(array, i);
                            map = RestClient.createGson().fromJson(
                                    jo.toString(),
                                    new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                            dataList.add(map);
                        }

                        // This flow reads data but not modes, so modeList stays null from the
                        // clear above. No screen is started, and progress closes through
                        // hideProgress.
                        DataHolder.getInstance().bankList = dataList;
                        hideProgress();

                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", label);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        message = DashboardHelper.getJsonString("message", label);
                        showMessageDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ProgressManager.getInstance().dismissInfo();
                showError();
            }
        });
    }

    public final void fetchPaymentOptions() {

        // Cleared for the same reason as in fetchPaymentTypes.
        DataHolder.getInstance().bankList = null;
        DataHolder.getInstance().modeList = null;

        HashMap<String, String> params = r_2.e(
                ProgressManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "PaymentTypes");
        d_2.l(prefs, "token", params, "token", "admin_id", "10001");

        FormFieldPutter.putEntries(
                "roleid", params, "roleid",
                "userid", "userid",
                "parent", "parentid",
                "network1", "network1"
        );

        params.put("network2", PreferenceReader.getText("network2"));
        params.put("networktype", PreferenceReader.getText("networktype"));
        params.put("latitude", PreferenceReader.getText("latitude"));
        params.put("longitude", PreferenceReader.getText("longitude"));

        ApiService api = RestClient.createLoggingRetrofit()
                .create(ApiService.class);

        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    dataList = new ArrayList<>();
                    chitMembers = new ArrayList<>();
                    label = RestClient.createGson().toJson(response.body());

                    JsonObjectWrapper json = new JsonObjectWrapper(label);

                    // The inner catch covers saving static_amount and building the lists. The
                    // outer one covers reading and wrapping the body.
                    try {
                        // static_amount is saved before Action is checked. Every parsed reply
                        // therefore overwrites the stored value, even when Action is "0" or "5",
                        // and a reply without the key clears it by passing null.
                        if (json.has("static_amount")) {
                            JsonArrayWrapper staticArray =
                                    extractJsonArray("static_amount", label);
                            helper.saveStaticAmount(staticArray, activity);
                        } else {
                            helper.saveStaticAmount(null, activity);
                        }

                        String action = DashboardHelper.getJsonString("Action", label);

                        if (action.equals("1")) {

                            JsonArrayWrapper array =
                                    DashboardHelper.getJsonArrayFromString("data", label);
                            HashMap<String, String> map = new HashMap<>();
                            HashMap<String, String> map1 = new HashMap<>();

                            for (int i = 0; i < array.length(); i++) {
                                JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(array, i);
                                map = RestClient.createGson().fromJson(
                                        jo.toString(),
                                        new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                dataList.add(map);
                            }

                            // This flow stores the data rows in chitList, not bankList, so
                            // bankList stays null after the clear above, even on success.
                            DataHolder.getInstance().chitList = dataList;

                            JsonArrayWrapper modesArray =
                                    DashboardHelper.getJsonArrayFromString("modes", label);

                            for (int i = 0; i < modesArray.length(); i++) {
                                JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(modesArray, i);
                                map1 = RestClient.createGson().fromJson(
                                        jo.toString(),
                                        new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                chitMembers.add(map1);
                            }

                            DataHolder.getInstance().modeList = chitMembers;

                            // Roles 0, 1 and 2 take a different flow from all others
                            if (!prefs.getText("roleid").equals("1") &&
                                    !prefs.getText("roleid").equals("2") &&
                                    !prefs.getText("roleid").equals("0")) {
                                // roleid is compared as text. Any value other than "0", "1" or
                                // "2", including an empty one, takes this branch.
                                loadStockTransferMembers();
                            } else {
                                // Roles "0", "1" and "2" load the parent entry instead of the
                                // member list.
                                loadStockTransferParent();
                            }

                        } else if (action.equals("5")) {
                            message = DashboardHelper.getJsonString("message", label);
                            DashboardHelper.resetAndRestartApp(message);
                        } else {
                            message = DashboardHelper.getJsonString("message", label);
                            showMessageDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ProgressManager.getInstance().dismissInfo();
                showError();
            }
        });
    }

    public final void fetchPaymentOptionsWithAmount() {

        DataHolder.getInstance().bankList = null;
        DataHolder.getInstance().modeList = null;

        HashMap<String, String> params = r_2.e(
                ProgressManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "PaymentTypes");
        d_2.l(prefs, "token", params, "token", "admin_id", "10001");

        FormFieldPutter.putEntries(
                "roleid", params, "roleid",
                "userid", "userid",
                "parent", "parentid",
                "network1", "network1"
        );

        params.put("network2", PreferenceReader.getText("network2"));
        params.put("networktype", PreferenceReader.getText("networktype"));
        params.put("latitude", PreferenceReader.getText("latitude"));
        params.put("longitude", PreferenceReader.getText("longitude"));

        ApiService api = RestClient.createLoggingRetrofit()
                .create(ApiService.class);

        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    dataList = new ArrayList<>();
                    chitMembers = new ArrayList<>();
                    label = RestClient.createGson().toJson(response.body());

                    // Action is read before static_amount is saved, but the save still runs for
                    // every Action value.
                    String action = DashboardHelper.getJsonString("Action", label);
                    JsonObjectWrapper json = new JsonObjectWrapper(label);

                    try {
                        if (json.has("static_amount")) {
                            JsonArrayWrapper staticArray =
                                    DashboardHelper.getJsonArrayFromString("static_amount", label);
                            helper.saveStaticAmount(staticArray, activity);
                        } else {
                            helper.saveStaticAmount(null, activity);
                        }

                        if (action.equals("1")) {

                            JsonArrayWrapper array =
                                    DashboardHelper.getJsonArrayFromString("data", label);
                            HashMap<String, String> map = new HashMap<>();
                            HashMap<String, String> map1 = new HashMap<>();

                            for (int i = 0; i < array.length(); i++) {
                                JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(array, i);
                                map = RestClient.createGson().fromJson(
                                        jo.toString(),
                                        new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                dataList.add(map);
                            }

                            // As in fetchPaymentOptions, the rows go to chitList and bankList
                            // stays null.
                            DataHolder.getInstance().chitList = dataList;

                            JsonArrayWrapper modesArray =
                                    DashboardHelper.getJsonArrayFromString("modes", label);

                            for (int i = 0; i < modesArray.length(); i++) {
                                JsonObjectWrapper jo = DashboardHelper.getJsonObjectAt(modesArray, i);
                                map1 = RestClient.createGson().fromJson(
                                        jo.toString(),
                                        new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                chitMembers.add(map1);
                            }

                            DataHolder.getInstance().modeList = chitMembers;
                            // In this flow progress closes only after both lists are stored, just
                            // before the role branch.
                            ProgressManager.getInstance().dismissInfo();

                            // Roles 0, 1 and 2 take a different flow from all others
                            if (!prefs.getText("roleid").equals("1") &&
                                    !prefs.getText("roleid").equals("2") &&
                                    !prefs.getText("roleid").equals("0")) {
                                // roleid is compared as text. Any value other than "0", "1" or "2"
                                // loads the stock transfer list.
                                loadStockTransferList();
                            } else {
                                // Roles "0", "1" and "2" stop here: the dialogs close and no list
                                // is loaded.
                                dismissDialogs();
                            }

                        } else if (action.equals("5")) {
                            message = DashboardHelper.getJsonString("message", label);
                            DashboardHelper.resetAndRestartApp(message);
                        } else {
                            message = DashboardHelper.getJsonString("message", label);
                            showMessageDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ProgressManager.getInstance().dismissInfo();
                showError();
            }
        });
    }

    /* ==================================================
       KYC check for UPI
       ================================================== */
    public final void checkKycStatus() {

        HashMap<String, String> params = r_2.e(
                ProgressManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        // This request is built field by field and is the only one here that sends appversion and
        // sub_type.
        params.put("type", "Kyc_Check_New");
        params.put("admin_id", "10001");
        params.put("token", prefs.getText("token"));
        params.put("userid", prefs.getText("userid"));
        params.put("appversion", "2.8.9");
        params.put("sub_type", "UPI");
        params.put("roleid", prefs.getText("roleid"));

        AppUtils.putMaskedFields(
                params,
                "appversioncode", DashboardHelper.requestCode,
                "network1", "network1",
                "network2", "network2"
        );

        ApiService api = PrefsHelper.createApi(
                "networktype", params, "networktype", ApiService.class);

        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response2) {

                response = "";
                response = RestClient.createGson().toJson(response2.body());
                // Progress closes before parsing, so it is gone even if the JSON below cannot be
                // read.
                ProgressManager.getInstance().dismissInfo();

                try {

                    JsonObjectWrapper json = new JsonObjectWrapper(response);

                    // A reply without Action, or with any Action other than "0" or "1", ends here
                    // with nothing further shown.
                    if (json.has("Action")) {

                        if (json.getString("Action").equals("1") ||
                                json.getString("Action").equals("0")) {

                            // kyc is read only when Action is "0". With Action "1" the UPI fetch
                            // runs without looking at kyc.
                            if (json.getString("Action").equals("0")) {

                                // page is stored whenever Action is "0", before kyc is checked, so
                                // it is set even when the KYC sheet is shown instead.
                                statusText = json.getString("page");

                                if (json.getString("kyc").equals("1")) {
                                    // continue
                                } else {
                                    // With Action "0" and kyc other than "1", the server message
                                    // goes to the KYC sheet, and the return below skips the UPI
                                    // fetch.
                                    alertMessage =
                                            DashboardHelper.getJsonString("message", response);
                                    showKycSheet(activity);
                                    return;
                                }
                            }
                            fetchUpiTransaction();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ProgressManager.getInstance().dismissInfo();
                showError();
            }
        });
    }


}
