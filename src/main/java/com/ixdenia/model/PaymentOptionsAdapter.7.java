package com.ixdenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.BankItem;
import com.ixdenia.spin.Spin2winNewActivity;
import core.MapHelper;
import app.listeners.SessionStore;
import app.dialog.ErrorDialog;
import helpers.PrefsHelper;
import helpers.StringUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Adapter for the submenu rows. Each row shows an icon, a name and an optional tag badge. The
 * class also holds the request methods that rows can trigger, and their results are kept in public
 * fields.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter {
    public final ArrayList<submenulist> submenus;
    public final Context context;
    public final Activity activity;
    public final PrefsStore prefs;
    public final DashboardHelper helper;
    public View rootView;
    public String response;
    public String message;
    public ArrayList<HashMap<String, String>> dataList;
    public ArrayList<DetailItem> itemList;
    public ArrayList<DetailItem> englishItems;
    public ArrayList<HashMap<String, String>> bankItems;
    public ArrayList<BankItem> bankItems2;
    public ArrayList<HashMap<String, String>> bankList;
    public ArrayList<LinkedHashMap<String, String>> calculationList;
    public ArrayList<HashMap<String, String>> bankDetailsList;
    public ArrayList<HashMap<String, String>> aepsTypes;
    public ArrayList<HashMap<String, String>> holidays;
    public String userName;
    public String phoneNumber;
    public ArrayList<HashMap<String, String>> bankList3;
    public ArrayList<HashMap<String, String>> extraList;
    public String alertMessage;
    public String text;
    public Edittext_ipay amountInput2;
    public String pendingText;
    public String statusText;
    public ErrorDialog progressDialog2;
    public String label;
    public com.google.android.material.bottomsheet.h_2 bottomSheet;

    /**
     * Requests the smoney bank list, caches it under "smoneybanks", then opens
     * MoneytransferActivity whether or not banks came back.
     */
    public final void openSmoneyBanks() {
        // Both the check flag and the cached "smoneybanks" list are cleared before the request. A
        // failed or unparsable response then leaves no list from an earlier call for the next
        // screen to read.
        prefs.putText("smoneybankcheck", "");


        saveSchemesList("smoneybanks", null);

        HashMap<String, String> hashMap = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        hashMap.put("type", "smoney_banks");
        hashMap.put("eDevice", "ANDROID");
        MapHelper.putParams(hashMap, "admin_id", "10001", "userid", "userid", "token", "token");
        hashMap.put("roleid", PrefsStore.getText("roleid"));
        hashMap.put("opcode", PrefsStore.getText("typevaluedmt"));
        // The version string is sent as a literal alongside appversioncode.
        hashMap.put("appversion", "2.8.9");
        MapHelper.putParams(hashMap, "appversioncode", DashboardHelper.appVersionCode, "network1", "network1", "network2", "network2");
        hashMap.put("networktype", PrefsStore.getText("networktype"));
        hashMap.put("latitude", PrefsStore.getText("latitude"));
        hashMap.put("longitude", PrefsStore.getText("longitude"));


        RestClient.createLoggingRetrofit()
                .b(ApiService.class)
                .getResponse(hashMap)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                        try {

                            // A new list per response keeps banks from an earlier call from being
                            // appended to this one.
                            bankList3 = new ArrayList<>();

                            DialogManager.getInstance().dismissLoadingDialog();
                            PaymentOptionsAdapter.this.response = RestClient.createGson()
                                    .toJson(response.body());
                            JsonObjectWrapper jsonObject = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);

                            // All three outcomes open MoneytransferActivity. A non-empty "banks"
                            // array saves the parsed list first, an empty one saves null, and a
                            // missing key saves null. A parse exception inside the inner try skips
                            // navigation, and the cache stays null from the clear at the start.
                            if (jsonObject.has("banks")) {

                                try {

                                    JsonArrayWrapper banksarray = DashboardHelper.getJsonArrayFromString("banks", PaymentOptionsAdapter.this.response);
                                    LinkedHashMap<String, String> FareDetails = new LinkedHashMap<>();
                                    if (banksarray != null && banksarray.length() > 0) {
                                        for (int i = 0; i < banksarray.length(); i++) {
                                            JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(banksarray, i);
                                            FareDetails = RestClient.createGson()
                                                    .fromJson(item.toString(), new BankMapTypeToken().getType());
                                            bankList3.add(FareDetails);
                                        }

                                        saveSchemesList("smoneybanks", bankList3);

                                        Intent intent = new Intent(context, MoneytransferActivity.class);

                                        intent.putExtra("type", prefs.getText("typevaluedmt"));
                                        intent.putExtra("name", prefs.getText("namevaluedmt"));
                                        intent.putExtra("click_action", "");
                                        // The context may not be an Activity, and Android requires
                                        // FLAG_ACTIVITY_NEW_TASK to start an activity from a
                                        // non-Activity context.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);


                                    } else {

                                        saveSchemesList("smoneybanks", null);

                                        Intent intent = new Intent(context, MoneytransferActivity.class);

                                        intent.putExtra("type", prefs.getText("typevaluedmt"));
                                        intent.putExtra("name", prefs.getText("namevaluedmt"));
                                        intent.putExtra("click_action", "");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                saveSchemesList("smoneybanks", null);

                                Intent intent = new Intent(context, MoneytransferActivity.class);

                                intent.putExtra("type", prefs.getText("typevaluedmt"));
                                intent.putExtra("name", prefs.getText("namevaluedmt"));
                                intent.putExtra("click_action", "");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // On failure only the loading dialog is closed. No screen opens, and the
                        // "smoneybanks" cache stays cleared.
                        DialogManager.getInstance().dismissLoadingDialog();
                    }
                });
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;

        final submenulist subMenuList = submenus.get(position);

        // An empty service tag hides the badge. Otherwise the tag text is shown in it.
        if (subMenuList.getStrSubMenuServiceTag().equalsIgnoreCase("")) {
            viewHolder.newTag.setVisibility(View.GONE);
        } else {
            viewHolder.newTag.setText(subMenuList.getStrSubMenuServiceTag());
        }

        // The row view carries the submenu type as its tag.
        viewHolder.itemView.setTag(subMenuList.getStrSubMenuType());

        com.bumptech.glide.c_2.g(context)
                .s(subMenuList.getImage())
                .I(new ImageLoadListener(viewHolder))
                .G(viewHolder.iconView);

        viewHolder.nameText.setText(subMenuList.getStrSubMenu());


        // A new listener is made on every bind and captures the position as bound here.
        SubMenuClickListener subMenuClickListener = new SubMenuClickListener(this, subMenuList, viewHolder, position);

        viewHolder.itemView.setOnClickListener(subMenuClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = androidx.fragment.app.a_2.e(parent, com.ixdenia.R.layout.submenu_view, parent, false);
        return new ServiceViewHolder(itemView);
    }

    /**
     * Requests the spin2win front page, caches points, subdata, report and calculation lists, and
     * opens Spin2winNewActivity on Action "1".
     */
    public final void loadSpin2WinPage() {
        // The spin report cache is cleared before the request. Failure, a non-"1" Action or a
        // parse exception then leaves no old report behind. Only case "1" writes "reportsspin"
        // again.
        helper.saveListForKey(null, "reportsspin", activity);
        HashMap<String, String> hashMap = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        hashMap.put("type", "spin2win_new");
        androidx.emoji2.text.flatbuffer.d_2.l(prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        MapHelper.putParams(hashMap, "sub_type", "FRONTPAGE", "roleid", "roleid", "token", "token");
        StringUtils.putPrefValues("network1", hashMap, "network1", "network2", "network2", "networktype", "networktype", "latitude",
                "latitude");
        ((ApiService) PrefsHelper.putAndCreate("longitude", hashMap, "longitude", ApiService.class)).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                String text;
                try {
                    DialogManager.getInstance()
                            .dismissLoadingDialog();
                    // All result lists are recreated on every response, so each call starts from
                    // empty lists rather than adding to the last call's entries.
                    PaymentOptionsAdapter.this.response = "";
                    bankDetailsList = new ArrayList<>();
                    aepsTypes = new ArrayList<>();
                    holidays = new ArrayList<>();
                    calculationList = new ArrayList<>();

                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                    String jsonString = DashboardHelper.getJsonString("Action", PaymentOptionsAdapter.this.response);
                    // Action codes are handled like this. "1" stores the spin data and opens
                    // Spin2winNewActivity. "0" and any unknown code show the message dialog. "6"
                    // only keeps the message, with nothing shown. "5" hands the message to
                    // resetAndRestartApp. If getJsonString returns null, the String switch throws
                    // NullPointerException, the outer catch takes it, and no UI follows.
                    switch (jsonString) {
                        case "1":

                            try {


                                JsonObjectWrapper jsonObject = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                                // Only tutorialurl is checked with has(). It is stored as "" when
                                // absent. The other keys are read directly.
                                if (jsonObject.has("tutorialurl")) {
                                    text = jsonObject.getString("tutorialurl");
                                } else {
                                    text = "";
                                }
                                prefs.putText("tutorialurl", text);
                                prefs.putText("points_balance", jsonObject.getString("points_balance"));
                                prefs.putText("today_points", jsonObject.getString("today_points"));
                                // totalpoints is written with the same value as points_balance.
                                prefs.putText("totalpoints", jsonObject.getString("points_balance"));
                                prefs.putText("today_points", jsonObject.getString("today_points"));
                                prefs.putText("exp_points", jsonObject.getString("exp_points"));
                                prefs.putText("tp_hint", jsonObject.getString("tp_hint"));
                                prefs.putText("ep_hint", jsonObject.getString("ep_hint"));
                                // The server's txn_id is kept under the key spintxnid.
                                prefs.putText("spintxnid", jsonObject.getString("txn_id"));
                                prefs.putText("tp_hint", jsonObject.getString("tp_hint"));
                                prefs.putText("ep_hint", jsonObject.getString("ep_hint"));

                                prefs.putText("exp_points", jsonObject.getString("exp_points"));

                                JsonObjectWrapper buttonObject = DashboardHelper.getJsonObjectByKey("button", PaymentOptionsAdapter.this.response);
                                prefs.putText("button_text", buttonObject.getString("button_text"));
                                prefs.putText("button_show", buttonObject.getString("button_show"));
                                prefs.putText("popup_text", buttonObject.getString("popup_text"));

                                JsonArrayWrapper banksArray = DashboardHelper.getJsonArrayFromString("plans", PaymentOptionsAdapter.this.response);
                                LinkedHashMap<String, String> fareDetails = new LinkedHashMap<>();
                                if (banksArray != null && banksArray.length() > 0) {
                                    for (int i = 0; i < banksArray.length(); i++) {
                                        JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(banksArray, i);
                                        fareDetails = RestClient.createGson()
                                                .fromJson(item.toString(), new PlanMapTypeToken().getType());
                                        aepsTypes.add(fareDetails);
                                    }
                                }

                                // The parsed "plans" rows are stored under the key "points". The
                                // list stays empty when "plans" is missing or has no entries.
                                helper.saveListForKey(aepsTypes, "points", activity);

                                // Without "subdata" the cached list is replaced by null, so an
                                // earlier response's subdata is not shown with the new points.
                                if (jsonObject.has("subdata")) {

                                    JsonArrayWrapper subdata = DashboardHelper.getJsonArrayFromString("subdata", PaymentOptionsAdapter.this.response);
                                    LinkedHashMap<String, String> fareDetails1 = new LinkedHashMap<>();
                                    if (subdata != null && subdata.length() > 0) {
                                        for (int i = 0; i < subdata.length(); i++) {
                                            JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(subdata, i);
                                            fareDetails1 = RestClient.createGson()
                                                    .fromJson(item.toString(), new SubdataMapTypeToken().getType());
                                            holidays.add(fareDetails1);
                                        }
                                    }
                                    helper.saveListForKey(holidays, "subdata", activity);
                                } else {

                                    helper.saveListForKey(null, "subdata", activity);

                                }
                                helper.saveListForKey(aepsTypes, "points", activity);

                                JsonArrayWrapper bankArray = DashboardHelper.getJsonArrayFromString("report", PaymentOptionsAdapter.this.response);
                                // This local map shadows the bankDetailsList field. The field is
                                // reached only through PaymentOptionsAdapter.this, so an
                                // unqualified bankDetailsList in this block means the per-row map,
                                // not the list that gets saved.
                                LinkedHashMap<String, String> bankDetailsList = new LinkedHashMap<>();
                                if (bankArray != null && bankArray.length() > 0) {
                                    for (int i = 0; i < bankArray.length(); i++) {
                                        JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(bankArray, i);
                                        bankDetailsList = RestClient.createGson()
                                                .fromJson(item.toString(), new ReportMapTypeToken().getType());
                                        // Each report row is added to the field list, which is the
                                        // one saved below.
                                        PaymentOptionsAdapter.this.bankDetailsList.add(bankDetailsList);
                                    }

                                }

                                PaymentOptionsAdapter paymentOptionsAdapter2 = PaymentOptionsAdapter.this;
                                // Saved under the same key that was cleared before the request.
                                helper.saveListForKey(paymentOptionsAdapter2.bankDetailsList, "reportsspin", activity);

                                JsonArrayWrapper bankArray2 = DashboardHelper.getJsonArrayFromString("calculation", PaymentOptionsAdapter.this.response);
                                LinkedHashMap<String, String> bankDetailsList2 = new LinkedHashMap<>();
                                if (bankArray2 != null && bankArray2.length() > 0) {
                                    for (int i = 0; i < bankArray2.length(); i++) {
                                        JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(bankArray2, i);
                                        bankDetailsList2 = RestClient.createGson()
                                                .fromJson(item.toString(), new CalculationMapTypeToken().getType());
                                        calculationList.add(bankDetailsList2);
                                    }

                                }
                                // The calculation rows go straight into the default
                                // SharedPreferences as a JSON string under "calculation", not
                                // through helper.saveListForKey.
                                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                                Gson gson = new Gson();
                                ArrayList<LinkedHashMap<String, String>> arrayList = calculationList;
                                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                                edit.putString("calculation", gson.toJson(arrayList));
                                edit.apply();
                                edit.commit();

                                // Started only after every list and value above has been saved.
                                Intent intent = new Intent(DashboardHelper.appContext, Spin2winNewActivity.class);


                                DashboardHelper.appContext.startActivity(intent);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case "0":
                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            PaymentOptionsAdapter.this.message = message;
                            PaymentOptionsAdapter.this.showMessageDialog();
                            return;
                        case "6":

                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);

                            PaymentOptionsAdapter.this.message = message;
                            return;
                        case "5":

                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);

                            PaymentOptionsAdapter.this.message = message;
                            DashboardHelper.resetAndRestartApp(message);
                            return;
                        default:
                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);

                            PaymentOptionsAdapter.this.message = message;
                            PaymentOptionsAdapter.this.showMessageDialog();
                            return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                // On failure only the loading dialog is closed. The "reportsspin" cache stays
                // cleared.
                DialogManager.getInstance()
                        .dismissLoadingDialog();
            }
        });
    }

    /**
     * Requests the user's credit state and routes on the returned Action code.
     */
    public final void checkCredit() {
        HashMap<String, String> hashMap = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        hashMap.put("type", "check_credit");
        androidx.emoji2.text.flatbuffer.d_2.l(prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        MapHelper.putParams(hashMap, "admin_id", "10001", "roleid", "roleid", "token", "token");
        StringUtils.putPrefValues("network1", hashMap, "network1", "network2", "network2", "networktype", "networktype", "latitude",
                "latitude");
        ((ApiService) PrefsHelper.putAndCreate("longitude", hashMap, "longitude", ApiService.class)).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    DialogManager.getInstance()
                            .dismissLoadingDialog();
                    // The response string and both lists are reset so a failed parse does not
                    // leave the previous call's data in these fields.
                    PaymentOptionsAdapter.this.response = "";
                    dataList = new ArrayList<>();
                    englishItems = new ArrayList<>();

                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                    String jsonString = DashboardHelper.getJsonString("Action", PaymentOptionsAdapter.this.response);
                    // Action is stored before branching, so it is set for every code, including
                    // the ones that go on to loadStockNorms. A failed request leaves the value
                    // from the previous call.
                    SessionStore.getInstance().action = jsonString;
                    // The Action codes do different things. "1" keeps message, name and number and
                    // opens the stock action sheet. "2" calls loadStockNorms without touching the
                    // stored limits. "3" and "4" store the same limit fields and balance, then
                    // call loadStockNorms. "5" restarts through resetAndRestartApp. Anything else
                    // shows the message dialog.
                    switch (jsonString) {
                        case "1":
                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            PaymentOptionsAdapter.this.userName = DashboardHelper.getJsonString("name", PaymentOptionsAdapter.this.response);
                            // Kept in fields for showStockActionSheet to use.
                            PaymentOptionsAdapter.this.phoneNumber = DashboardHelper.getJsonString("number", PaymentOptionsAdapter.this.response);
                            PaymentOptionsAdapter.this.showStockActionSheet();
                            break;
                        case "2":
                            try {

                                PaymentOptionsAdapter.this.loadStockNorms();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "3":
                            try {


                                JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectByKey("data", PaymentOptionsAdapter.this.response);
                                SessionStore.getInstance()
                                        .creditLimit = jsonObject.getString("Credit Limit");
                                SessionStore.getInstance()
                                        .availableLimit = jsonObject.getString("Available Limit");

                                SessionStore.getInstance().stockNorms = jsonObject.getString("Stock Norms");
                                SessionStore.getInstance().autoPayment = jsonObject.getString("auto_payment");
                                // The limit is optional under this exact key. It is set to "" when
                                // absent, so a value from an earlier response does not remain.
                                if (jsonObject.has("outstading_limit")) {
                                    SessionStore.getInstance().outstandingLimit = jsonObject.getString("outstading_limit");
                                } else {
                                    SessionStore.getInstance().outstandingLimit = "";
                                }

                                prefs.putText("balance", jsonObject.getString("main_balance"));

                                // Reached only if every read above succeeded. Any exception goes
                                // to the catch and skips loadStockNorms, and SessionStore may then
                                // hold a mix of new and old values.
                                PaymentOptionsAdapter.this.loadStockNorms();


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "4":
                            try {

                                JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectByKey("data", PaymentOptionsAdapter.this.response);
                                if (jsonObject.has("outstading_limit")) {
                                    SessionStore.getInstance().outstandingLimit = jsonObject.getString("outstading_limit");
                                } else {
                                    SessionStore.getInstance().outstandingLimit = "";
                                }

                                SessionStore.getInstance().creditLimit = jsonObject.getString("Credit Limit");
                                SessionStore.getInstance().availableLimit = jsonObject.getString("Available Limit");
                                SessionStore.getInstance().stockNorms = jsonObject.getString("Stock Norms");
                                SessionStore.getInstance().autoPayment = jsonObject.getString("auto_payment");

                                prefs.putText("balance", jsonObject.getString("main_balance"));

                                PaymentOptionsAdapter.this.loadStockNorms();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case "5":

                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            DashboardHelper.resetAndRestartApp(PaymentOptionsAdapter.this.message);
                            break;
                        default:
                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            PaymentOptionsAdapter.this.showMessageDialog();
                            break;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                // On failure only the loading dialog is closed. SessionStore keeps whatever an
                // earlier call wrote.
                DialogManager.getInstance()
                        .dismissLoadingDialog();
            }
        });
    }

    /**
     * Holds the views of one submenu_view row.
     */
    public final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final FontTextView nameText;
        public final FontTextView newTag;
        public final ImageView iconView;
        public final ProgressBar progressBar;

        public ServiceViewHolder(View itemView) {
            super(itemView);

            // This field shadows RecyclerView.ViewHolder.itemView and points to the same view
            // passed to super.
            this.itemView = itemView;
            nameText = (FontTextView) itemView.findViewById(com.ixdenia.R.id.service_name);
            newTag = (FontTextView) itemView.findViewById(com.ixdenia.R.id.new_tag);
            iconView = (ImageView) itemView.findViewById(com.ixdenia.R.id.service_icon);
            progressBar = (ProgressBar) itemView.findViewById(com.ixdenia.R.id.progressdashboard);
        }
    }


}
