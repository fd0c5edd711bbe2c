package com.ixdenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import listeners.AppUtils;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.AEPSActivity;
import com.ixdenia.Aeps.AepsTabActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.items.BankItem;
import com.ixdenia.matm.MatmActivity;
import com.ixdenia.sublimits.SubLimitTransferActivity;

import request.PrefsHelper;
import request.StringUtils;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

/**
 * Adapter that also runs the network fetches behind the payment option entries. Each fetch builds
 * a form map, posts it through ApiService, parses the JSON reply, stores the parsed lists and
 * opens the next screen. Retrofit delivers enqueue callbacks on the Android main thread, so these
 * public fields are written from there without locking.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter {

    public ArrayList<HashMap<String, String>> amountModeList;
    public ArrayList<HashMap<String, String>> balanceList;
    public ProgressDialog2 progressDialog;
    public ArrayList<HashMap<String, String>> bankList;
    public ArrayList<HashMap<String, String>> bankList2;

    public ArrayList<DetailItem> itemList;
    public com.google.android.material.bottomsheet.h_2 bottomSheetDialog;

    public ArrayList<BankItem> bankItems2;
    public ArrayList<FormField> deviceList;
    public ArrayList<HashMap<String, String>> chitMembers;

    public String text;
    public final Context context;
    public com.google.android.material.bottomsheet.h_2 bottomSheet;

    public String label;
    public final Activity activity;
    public View rootView;
    public ArrayList<HashMap<String, String>> bankItems;
    public ArrayList<String> labels;
    public String response;

    public String statusText;
    public ArrayList<HashMap<String, String>> mapItems;
    public ArrayList<FormField> aepsItems;
    public ErrorDialog progressDialog2;
    /**
     * Both fetchMatmTypes and fetchAepsTypes rebuild investmentValues and balanceItems. If both
     * requests are in flight, whichever reply arrives last leaves its lists here.
     */
    public ArrayList<FormField> investmentValues;
    public ArrayList<FormField> balanceItems;
    public ArrayList<LinkedHashMap<String, String>> calculationList;

    public final ArrayList<submenulist> submenus;
    public String alertMessage;
    public ArrayList<HashMap<String, String>> bankDetailsList;

    public String message;
    public ArrayList<HashMap<String, String>> extraList;
    public ArrayList<HashMap<String, String>> kRows;
    public final PrefsStore prefs;
    public String pendingText;
    public ArrayList<HashMap<String, String>> balanceFromList;
    public ArrayList<HashMap<String, String>> dataList;

    public ArrayList<HashMap<String, String>> dataList2;
    public final DashboardHelper helper;
    public ArrayList<HashMap<String, String>> aepsTypes;
    public ArrayList<HashMap<String, String>> mRows;
    public ArrayList<HashMap<String, String>> creditLimitBalanceList;

    public final void fetchBankDetails() {
        String pendingUrl = DashboardHelper.pendingUrl;
        // Cleared before the request goes out, so a previous call's bank details do not stay in
        // the session while this one is pending.
        SessionStore.getInstance().bankDetails = null;
        HashMap<String, String> map = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        map.put("type", "bank_details");
        map.put("admin_id", "10001");
        map.put("token", PrefsStore.getText("token"));
        map.put("userid", PrefsStore.getText("userid"));
        map.put("appversion", "2.8.9");
        map.put("roleid", PrefsStore.getText("roleid"));
        AppUtils.putVersionParams(map, "appversioncode", DashboardHelper.appVersionCode, "network1", "network1", "network2", "network2");
        ((ApiService) PrefsHelper.putPrefAndCreate("networktype", map, "networktype", ApiService.class)).getResponse(map)
                .enqueue(new Callback<Object>() {
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showError();
            }

            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    bankItems2 = new ArrayList<>();
                    Context context1 = PaymentOptionsAdapter.this.context;
                    // Reset before conversion so that, if toJson throws, the field holds "" rather
                    // than the previous call's body.
                    PaymentOptionsAdapter.this.response = "";
                    String jsonString = RestClient.createGson().toJson(response.body());
                    PaymentOptionsAdapter.this.response = jsonString;
                    JsonArrayWrapper karray = PaymentOptionsAdapter.parseArray("data", jsonString);
                    // Any JSONException in a row aborts the whole list: nothing is saved and
                    // AepsTabActivity is not started, but the progress is still hidden below.
                    // Other exceptions skip the hide and leave the progress showing.
                    try {
                        for (int i = 0; i < karray.length(); i++) {
                            BankItem item = new BankItem();

                            item.id = karray.getJsonObject(i).getString("id");
                            item.ifscAlias = karray.getJsonObject(i).getString("ifsc_alias");
                            item.bank = karray.getJsonObject(i).getString("bank");
                            item.aeps = karray.getJsonObject(i).getString("aeps");
                            item.imps = karray.getJsonObject(i).getString("imps");
                            item.ifscCode = karray.getJsonObject(i).getString("ifsc_alias");
                            item.shortName = karray.getJsonObject(i).getString("short_name");
                            bankItems2.add(item);
                        }
                        // Saved before the activity starts, so the new screen can read the list
                        // under "aepsbankarray" as soon as it opens.
                        saveListToPrefs("aepsbankarray", bankItems2);
                        Intent intent = new Intent(context1, AepsTabActivity.class);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000). The platform
                        // needs it when context is not an Activity.
                        intent.setFlags(268435456);
                        context1.startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DialogManager.getInstance().hideProgress();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    public final void fetchMatmTypes() {
        String pendingUrl = DashboardHelper.pendingUrl;
        HashMap<String, String> map = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        map.put("type", "MATM_TYPES");
        map.put("admin_id", "10001");
        map.put("token", PrefsStore.getText("token"));
        map.put("userid", PrefsStore.getText("userid"));
        map.put("appversion", "2.8.9");

        AppUtils.putVersionParams(map, "appversioncode", DashboardHelper.appVersionCode, "roleid", "roleid", "network1", "network1");
        map.put("network2", PrefsStore.getText("network2"));
        map.put("networktype", PrefsStore.getText("networktype"));
        map.put("latitude", PrefsStore.getText("latitude"));
        map.put("longitude", PrefsStore.getText("longitude"));

        ApiService apiInterface = RestClient.createLoggingRetrofit().create(ApiService.class);

        apiInterface.getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showError();
            }

            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    PaymentOptionsAdapter.this.response = "";
                    String jsonString = RestClient.createGson().toJson(response.body());
                    PaymentOptionsAdapter.this.response = jsonString;
                    new ArrayList<>();
                    investmentValues = new ArrayList<>();
                    balanceItems = new ArrayList<>();
                    chitMembers = new ArrayList<>();
                    new ArrayList<>();
                    try {
                        // Status checks run before the "data" array is parsed. An exception in
                        // this block is only logged, and parsing goes on below.
                        JsonObjectWrapper data = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                        if (data.has("static_amount")) {
                            JsonArrayWrapper staticarray = PaymentOptionsAdapter.parseArray("static_amount", PaymentOptionsAdapter.this.response);
                            // static_amount is stored only when the reply has it. Unlike
                            // fetchAepsTypes, nothing is stored when it is absent, so an earlier
                            // value is left as it was.
                            DashboardHelper.saveStaticAmount(staticarray, activity);
                        }

                        if (data.has("Action")) {
                            // Action "5" restarts the app with the server message and "0" shows it
                            // as an error. Both return before any list is saved or a screen is
                            // opened. Any other value falls through to normal parsing.
                            if (data.getString("Action").equals("5")) {
                                DialogManager.getInstance().hideProgress();
                                String jsonString2 = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                                PaymentOptionsAdapter.this.alertMessage = jsonString2;
                                DashboardHelper.resetAndRestartApp(jsonString2);
                                return;
                            } else if (data.getString("Action").equals("0")) {
                                DialogManager.getInstance().hideProgress();
                                String jsonString3 = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                                PaymentOptionsAdapter.this.alertMessage = jsonString3;
                                DashboardHelper.showError(jsonString3);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JsonArrayWrapper karray = PaymentOptionsAdapter.parseArray("data", PaymentOptionsAdapter.this.response);
                    new HashMap<>();
                    for (int i = 0; i < karray.length(); i++) {
                        FormField item2 = new FormField();
                        JsonObjectWrapper inside = karray.getJsonObject(i);

                        item2.id = inside.getString("id");
                        item2.checkAmount = inside.getString("checkamount");
                        item2.matmHint = inside.getString("matmhint");
                        item2.aeps = inside.getString("Aeps");
                        item2.serviceType = inside.getString("matm_type");
                        item2.pipe = inside.getString("pipe");


                        JsonArrayWrapper types = inside.getJsonArray("types");
                        // Recreated for every "data" row, so each FormField keeps its own types
                        // and devices lists. Reusing one list would make every row share the last
                        // row's entries.
                        aepsItems = new ArrayList<>();
                        investmentValues = new ArrayList<>();
                        deviceList = new ArrayList<>();
                        new HashMap<>();

                        for (int j = 0; j < types.length(); j++) {

                            FormField item3 = new FormField();
                            JsonObjectWrapper insidetypes = DashboardHelper.getJsonObjectAt(types, j);
                            item3.transactionType = insidetypes.getString("ttype");
                            item3.transactionTypeName = insidetypes.getString("ttype_name");
                            // ttype_new is optional. When it is missing, "" is stored so readers
                            // never see a null.
                            if (insidetypes.has("ttype_new")) {
                                item3.transactionTypeNew = insidetypes.getString("ttype_new");
                            } else {
                                item3.transactionTypeNew = "";
                            }

                            investmentValues.add(item3);
                        }

                        // notes2 is read from the top level of the reply, not from the current
                        // row. It is therefore parsed again on every row and gives the same notes
                        // each time.
                        JsonArrayWrapper operators = PaymentOptionsAdapter.parseArray("notes2", PaymentOptionsAdapter.this.response);

                        for (int j = 0; j < operators.length(); j++) {
                            FormField item3 = new FormField();
                            JsonObjectWrapper inside22 = DashboardHelper.getJsonObjectAt(operators, j);
                            item3.transactionType = inside22.getString("note");

                            aepsItems.add(item3);
                        }
                        // Written once per "data" row with the same content, so the last write
                        // wins. If "data" is empty, "noteselection" is not written at all.
                        saveInvestmentSelection("noteselection", aepsItems);

                        JsonArrayWrapper device = inside.getJsonArray("device");

                        for (int j = 0; j < device.length(); j++) {
                            FormField item3 = new FormField();
                            JsonObjectWrapper inside32 = DashboardHelper.getJsonObjectAt(device, j);
                            item3.updateUrl = inside32.getString("updateurl");
                            item3.id = inside32.getString("id");
                            item3.deviceName = inside32.getString("device_name");
                            item3.sdk = inside32.getString("sdk");

                            deviceList.add(item3);
                        }

                        item2.types = investmentValues;
                        item2.devices = deviceList;

                        balanceItems.add(item2);

                    }
                    // An exception anywhere in the row loop skips this save, the screen change and
                    // the hideProgress call, so the progress stays visible.
                    saveInvestmentSelection("matmselection", balanceItems);

                    JsonObjectWrapper data2 = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                    // With pan_popup "1", the optional prompt texts are stored and the PAN popup
                    // is shown instead of MatmActivity. Any other value, or no pan_popup at all,
                    // opens MatmActivity directly.
                    if (data2.has("pan_popup")) {
                        if (data2.getString("pan_popup").equals("1")) {
                            if (data2.has("no_text")) {
                                // Each key is written only when present. A missing key leaves any
                                // value stored by an earlier reply in place.
                                PaymentOptionsAdapter.this.prefs.putText("notext", data2.getString("no_text"));
                            }
                            if (data2.has("text")) {
                                PaymentOptionsAdapter.this.prefs.putText("textvalue", data2.getString("text"));
                            }
                            if (data2.has("hint")) {
                                PaymentOptionsAdapter.this.prefs.putText("hinttext", data2.getString("hint"));
                            }

                            if (data2.has("type")) {
                                PaymentOptionsAdapter.this.prefs.putText("inputtype", data2.getString("type"));
                            }

                            showPanPopup(PaymentOptionsAdapter.this.activity);
                        } else {
                            Intent intent = new Intent(PaymentOptionsAdapter.this.context, MatmActivity.class);
                            intent.setFlags(268435456);
                            PaymentOptionsAdapter.this.context.startActivity(intent);
                        }
                    } else {
                        Intent intent2 = new Intent(PaymentOptionsAdapter.this.context, MatmActivity.class);
                        intent2.setFlags(268435456);
                        PaymentOptionsAdapter.this.context.startActivity(intent2);
                    }

                    DialogManager.getInstance().hideProgress();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        });
    }

    public final void fetchSubParents() {
        HashMap<String, String> map = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        map.put("type", "sub_parent");
        androidx.emoji2.text.flatbuffer.d_2.l(prefs, "token", map, "token", "admin_id", "10001");
        StringUtils.putPrefs("userid", map, "userid", "parent", "parentid", "network1", "network1", "network2", "network2");
        ((ApiService) PrefsHelper.putPrefAndCreate("roleid", map, "roleid", ApiService.class))
                .getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showError();
            }

            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    label = "";
                    Context context = PaymentOptionsAdapter.this.context;
                    String jsonString = RestClient.createGson().toJson(response.body());
                    label = jsonString;
                    kRows = new ArrayList<>();
                    // Hidden before the Action checks, so the dialog closes for every reply that
                    // can be parsed, including Action values this method does not handle.
                    DialogManager.getInstance().hideProgress();
                    String action = DashboardHelper.getJsonString("Action", label);
                    if (action.equals("1")) {
                        JsonArrayWrapper karray = DashboardHelper.getJsonArrayFromString("data", label);
                        new HashMap<>();
                        for (int i = 0; i < karray.length(); i++) {
                            JsonObjectWrapper jsonObjectAt = DashboardHelper.getJsonObjectAt(karray, i);
                            // Each row is converted through Gson into a flat String-to-String map.
                            // This suits the HashMap rows that kRows and subMembers hold.
                            HashMap row = (HashMap) RestClient.createGson().fromJson(jsonObjectAt.toString(),
                                    new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                            kRows.add(row);
                        }
                        // Stored in the session before the screen starts, so
                        // SubLimitTransferActivity can read the members when it opens.
                        SessionStore.getInstance().subMembers = kRows;
                        // Unlike the other fetches, no FLAG_ACTIVITY_NEW_TASK is set here, so this
                        // start relies on context being one that can launch activities directly.
                        Intent intent = new Intent(context, SubLimitTransferActivity.class);
                        intent.putExtra("click_action", "");
                        context.startActivity(intent);
                        return;
                    }
                    // Only "1" and "0" are handled. For any other Action nothing is shown and no
                    // screen is opened.
                    if (action.equals("0")) {
                        PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", label);
                        PaymentOptionsAdapter.this.showMessageDialog();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    public final void fetchAepsTypes() {
        String pendingUrl = DashboardHelper.pendingUrl;
        HashMap<String, String> map = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        map.put("type", "AEPS_TYPES");
        map.put("admin_id", "10001");
        map.put("token", PrefsStore.getText("token"));
        map.put("userid", PrefsStore.getText("userid"));
        map.put("appversion", "2.8.9");
        map.put("roleid", PrefsStore.getText("roleid"));
        AppUtils.putVersionParams(map, "appversioncode", DashboardHelper.appVersionCode, "network1", "network1", "network2", "network2");
        map.put("networktype", PrefsStore.getText("networktype"));
        map.put("latitude", PrefsStore.getText("latitude"));
        map.put("longitude", PrefsStore.getText("longitude"));
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().hideProgress();
                showError();
            }

            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    PaymentOptionsAdapter.this.response = "";
                    String jsonString = RestClient.createGson().toJson(response.body());
                    PaymentOptionsAdapter.this.response = jsonString;
                    new ArrayList<>();
                    investmentValues = new ArrayList<>();
                    balanceItems = new ArrayList<>();
                    chitMembers = new ArrayList<>();
                    new ArrayList<>();
                    try {
                        JsonObjectWrapper data = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                        if (data.has("static_amount")) {
                            JsonArrayWrapper staticarray = PaymentOptionsAdapter.parseArray("static_amount", PaymentOptionsAdapter.this.response);
                            DashboardHelper.saveStaticAmount(staticarray, activity);
                        } else {
                            // Unlike fetchMatmTypes, a reply without static_amount stores null, so
                            // an earlier value does not carry over into this flow.
                            DashboardHelper.saveStaticAmount(null, activity);
                        }

                        if (data.has("Action")) {
                            // Unlike fetchMatmTypes, these branches return without calling
                            // hideProgress.
                            if (data.getString("Action").equals("5")) {
                                String jsonString2 = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                                PaymentOptionsAdapter.this.alertMessage = jsonString2;
                                DashboardHelper.resetAndRestartApp(jsonString2);
                                return;
                            } else if (data.getString("Action").equals("0")) {
                                String jsonString3 = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                                PaymentOptionsAdapter.this.alertMessage = jsonString3;
                                DashboardHelper.showError(jsonString3);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JsonArrayWrapper karray = PaymentOptionsAdapter.parseArray("data", PaymentOptionsAdapter.this.response);
                    new HashMap<>();

                    for (int i = 0; i < karray.length(); i++) {
                        FormField item2 = new FormField();
                        JsonObjectWrapper inside = karray.getJsonObject(i);

                        item2.id = inside.getString("id");
                        item2.aeps = inside.getString("Aeps");
                        item2.format = inside.getString("format");
                        item2.serviceType = inside.getString("aepstype");
                        item2.mtype = inside.getString("mtype");
                        item2.mname = inside.getString("mname");
                        item2.ftype = inside.getString("ftype");


                        JsonArrayWrapper types = inside.getJsonArray("types");
                        // Recreated for every "data" row, so each row's types list belongs to that
                        // row alone.
                        investmentValues = new ArrayList<>();

                        new HashMap<>();

                        for (int j = 0; j < types.length(); j++) {

                            FormField item3 = new FormField();
                            JsonObjectWrapper insidetypes = DashboardHelper.getJsonObjectAt(types, j);
                            item3.transactionType = insidetypes.getString("ttype");
                            item3.transactionTypeName = insidetypes.getString("ttype_name");
                            item3.itemFtype = insidetypes.getString("ftype");
                            // The four next_page keys are optional. Each defaults to "" so readers
                            // can test for empty instead of null.
                            if (insidetypes.has("next_page")) {
                                item3.nextPage = insidetypes.getString("next_page");
                            } else {
                                item3.nextPage = "";
                            }
                            if (insidetypes.has("next_page_color")) {
                                item3.nextPageColor = insidetypes.getString("next_page_color");
                            } else {
                                item3.nextPageColor = "";
                            }
                            if (insidetypes.has("next_page_size")) {
                                item3.nextPageSize = insidetypes.getString("next_page_size");
                            } else {
                                item3.nextPageSize = "";
                            }
                            if (insidetypes.has("next_page_text")) {
                                item3.nextPageText = insidetypes.getString("next_page_text");
                            } else {
                                item3.nextPageText = "";
                            }

                            investmentValues.add(item3);
                        }

                        item2.types = investmentValues;

                        balanceItems.add(item2);
                    }
                    // Saved under "aepselection" only after every row has parsed. One bad row
                    // stops the save, the screen change and the hideProgress call.
                    saveInvestmentSelection("aepselection", balanceItems);

                    JsonObjectWrapper data2 = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                    // With pan_popup "1", the prompt texts are stored and the PAN popup is shown.
                    // With any other value AEPSActivity opens. When pan_popup is absent, no screen
                    // is opened here and only the progress is hidden.
                    if (data2.has("pan_popup")) {
                        if (data2.getString("pan_popup").equals("1")) {
                            if (data2.has("no_text")) {
                                PaymentOptionsAdapter.this.prefs.putText("notext", data2.getString("no_text"));
                            }
                            if (data2.has("text")) {
                                PaymentOptionsAdapter.this.prefs.putText("textvalue", data2.getString("text"));
                            }
                            if (data2.has("hint")) {
                                PaymentOptionsAdapter.this.prefs.putText("hinttext", data2.getString("hint"));
                            }

                            if (data2.has("type")) {
                                PaymentOptionsAdapter.this.prefs.putText("inputtype", data2.getString("type"));
                            }

                            showPanPopup(PaymentOptionsAdapter.this.activity);
                        } else {
                            Intent intent = new Intent(PaymentOptionsAdapter.this.context, AEPSActivity.class);
                            intent.setFlags(268435456);
                            PaymentOptionsAdapter.this.context.startActivity(intent);
                        }
                    }

                    DialogManager.getInstance().hideProgress();
                } catch (Exception k) {
                    k.printStackTrace();
                }
            }
        });
    }
}
