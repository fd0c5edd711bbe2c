package com.ixdenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import api.ApiService;
import com.google.gson.Gson;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import helpers.PrefsHelper;
import helpers.StringUtils;
import listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Loans.SloanTabActivity;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.investment.InvestmentActivity;
import com.ixdenia.items.BankItem;
import com.ixdenia.posterdata.PosterUploadPicsActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Adapter that also holds the state for the loaders below. Each loader posts a form request and,
 * on a reply, rebuilds its lists, stores them in the default shared preferences and may open a
 * screen. Every public list is replaced by a new instance on each reply, so a reference kept from
 * an earlier call does not see later data.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter {

    public ArrayList<HashMap<String, String>> aepsTypes;
    public ArrayList<HashMap<String, String>> balanceFromList;
    public ArrayList<HashMap<String, String>> bankItems;
    public ArrayList<HashMap<String, String>> bankList;
    public ArrayList<HashMap<String, String>> bankList2;
    public ArrayList<HashMap<String, String>> bankList3;
    public ArrayList<BankItem> cartItems;
    public ArrayList<HashMap<String, String>> chitMembers;
    public ArrayList<HashMap<String, String>> creditLimitBalanceList;
    public ArrayList<HashMap<String, String>> dataList;
    public ArrayList<HashMap<String, String>> dataList2;
    public String text;
    public ArrayList<HashMap<String, String>> extraList;
    public ArrayList<DetailItem> failedItems;
    public ArrayList<HashMap<String, String>> fieldMaps;
    public ArrayList<DetailItem> itemList;
    public ArrayList<BankItem> entryItems;
    public ArrayList<DetailItem> items;
    public ArrayList<HashMap<String, String>> kRows;
    public ArrayList<HashMap<String, String>> extraRows;
    public ArrayList<HashMap<String, String>> holidays;
    public ArrayList<HashMap<String, String>> mRows;
    public ArrayList<ContactInfo> marginList;
    public ArrayList<BankItem> memberItems;
    public ArrayList<HashMap<String, String>> mapItems;
    public ArrayList<HashMap<String, String>> amountModeList;
    public ArrayList<HashMap<String, String>> bankDetailsList;
    public ArrayList<LinkedHashMap<String, String>> calculationList;
    public ArrayList<NotificationTypeToken> pendingItems;
    public ArrayList<NotificationTypeToken> balanceItems;
    public ArrayList<NotificationTypeToken> investmentValues;
    public ArrayList<NotificationTypeToken> aepsItems;
    public final ArrayList<StringTripleModel> tripleList = new ArrayList<>();
    public ArrayList<KeyValuePair> orderItems;
    public ArrayList<String> labels;
    public final ArrayList<submenulist> menuItems;
    public final ArrayList<submenulist> submenus;
    public com.google.android.material.bottomsheet.h_2 bottomSheet;
    public com.google.android.material.bottomsheet.h_2 bottomSheetDialog;
    public ErrorDialog progressDialog2;
    public ProgressDialog2 progressDialog;
    public final Activity activity;
    public final Context context;
    public TextView titleView;
    public View rootView;
    public Edittext_ipay amountInput;
    public Edittext_ipay amountInput2;
    public final DashboardHelper helper;
    public final PrefsStore prefs;
    public String pendingText;
    public String label;
    public String phoneNumber;
    public String userName;
    public String message;
    public String statusText;
    public String alertMessage;
    public String response;
    public String transferType;
    public HashMap<String, String> balanceData;
    public ErrorDialog loadingDialog;

    /**
     * Requests type "services" with the user, role, token, network and location fields. The reply
     * is handled by CircleRequestCallback.
     */
    public static void loadServicesData(PaymentOptionsAdapter adapter) {
        HashMap<String, String> params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), adapter.context, "Please Wait", "While Processing");
        params.put("type", "services");
        androidx.emoji2.text.flatbuffer.d_2.l(adapter.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        AppUtils.putMaskedFields(params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "token", "token");
        AppUtils.putMaskedFields(params, "service_type", "Connection", "network1", "network1", "network2", "network2");
        // Network type and location are read from stored preferences, not from the device, so they
        // are only as current as the last stored values.
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new CircleRequestCallback(adapter));
    }

    /**
     * Same request fields as loadServicesData, but with type "dth_refresh". The reply is handled
     * by RefreshCallback.
     */
    public static void refreshDth(PaymentOptionsAdapter adapter) {
        HashMap<String, String> params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), adapter.context, "Please Wait", "While Processing");
        params.put("type", "dth_refresh");
        androidx.emoji2.text.flatbuffer.d_2.l(adapter.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        AppUtils.putMaskedFields(params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "token", "token");
        StringUtils.putAllFields("network1", params, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        PrefsHelper.createService("longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new RefreshCallback(adapter));
    }

    /**
     * Closes the progress dialog after a failed call. progressDialog must already be set, or
     * dismiss() throws a NullPointerException. The instance loaders call showProgress() before
     * sending.
     */
    public static void applyItems(PaymentOptionsAdapter adapter) {
        adapter.progressDialog.dismiss();
    }

    /**
     * Requests type Lapu_Status_Type. The reply is handled by DetailsResponseCallback.
     */
    public static void loadLapuStatus(PaymentOptionsAdapter adapter) {
        HashMap<String, String> params = androidx.recyclerview.widget.r_2.e(DialogManager.getInstance(), adapter.context, "Please Wait", "While Processing");
        params.put("type", "Lapu_Status_Type");
        androidx.emoji2.text.flatbuffer.d_2.l(adapter.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        AppUtils.putMaskedFields(params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "token", "token");
        StringUtils.putAllFields("network1", params, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        PrefsHelper.createService("longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new DetailsResponseCallback(adapter));
    }

    /**
     * Writes the list into the default shared preferences under the given key. The four save
     * methods below share this same body, and only the call site's key tells their data apart.
     */
    public static void saveLoansList(String key, ArrayList data) {
        androidx.constraintlayout.core.parser.b_2.g(data, PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), key);
    }

    public static void saveSchemesList(String key, ArrayList data) {
        androidx.constraintlayout.core.parser.b_2.g(data, PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), key);
    }

    public static void saveInvestmentSelection(String key, ArrayList data) {
        androidx.constraintlayout.core.parser.b_2.g(data, PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), key);
    }

    public static void saveSummaryList(String key, ArrayList data) {
        androidx.constraintlayout.core.parser.b_2.g(data, PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), key);
    }

    /**
     * Requests type Investment_Credit with sub_type Summary. The reply's summary, credit_limit,
     * credit_limit_balance, scheme and mode arrays and investments are stored, and then
     * InvestmentActivity is opened.
     */
    public final void loadInvestmentSummary() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Investment_Credit");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("parent", PrefsStore.getText("parent"));
        params.put("eDevice", "ANDROID");
        AppUtils.putMaskedFields(params, "admin_id", "10001", "roleid", "roleid", "token", "token");
        params.put("sub_type", "Summary");
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> apiResponse) {
                String r12 = RestClient.getGson().toJson(apiResponse.body());
                response = r12;
                // The lists are recreated on each reply, so repeated loads do not append to
                // earlier results.
                balanceItems = new ArrayList<>();
                aepsTypes = new ArrayList<>();
                holidays = new ArrayList<>();
                // The dialog is closed before parsing, so a parsing failure below never leaves it
                // showing.
                progressDialog.dismiss();
                bankList = new ArrayList<>();
                dataList2 = new ArrayList<>();
                bankList2 = androidx.appcompat.app.r0_2.f();
                creditLimitBalanceList = new ArrayList<>();
                JsonArrayWrapper summaryArray = DashboardHelper.getJsonArrayFromString("summary", response);
                LinkedHashMap summaryMap = new LinkedHashMap();
                for (int i = 0; i < summaryArray.length(); i++) {
                    JsonObjectWrapper summaryObj = DashboardHelper.getJsonObjectAt(summaryArray, i);
                    summaryMap = (LinkedHashMap) RestClient.getGson().fromJson(summaryObj.toString(), new SummaryMapType().getType());
                    holidays.add(summaryMap);
                }
                PaymentOptionsAdapter.saveSummaryList("summary", holidays);
                JsonArrayWrapper creditLimitArray = DashboardHelper.getJsonArrayFromString("credit_limit", response);
                LinkedHashMap creditLimitMap = new LinkedHashMap();
                for (int i = 0; i < creditLimitArray.length(); i++) {
                    JsonObjectWrapper creditLimitObj = DashboardHelper.getJsonObjectAt(creditLimitArray, i);
                    creditLimitMap = (LinkedHashMap) RestClient.getGson().fromJson(creditLimitObj.toString(), new CreditLimitMapType().getType());
                    bankList2.add(creditLimitMap);
                }
                PaymentOptionsAdapter.saveSummaryList("credit_limit", bankList2);
                // Only credit_limit_balance is checked for absence. It is still saved when empty,
                // so an earlier stored list under that key is replaced by an empty one.
                JsonArrayWrapper creditLimitBalanceArray = DashboardHelper.getJsonArrayFromString("credit_limit_balance", response);
                if (creditLimitBalanceArray != null && creditLimitBalanceArray.length() > 0) {
                    LinkedHashMap creditLimitBalanceMap = new LinkedHashMap();
                    for (int i = 0; i < creditLimitBalanceArray.length(); i++) {
                        JsonObjectWrapper creditLimitBalanceObj = DashboardHelper.getJsonObjectAt(creditLimitBalanceArray, i);
                        creditLimitBalanceMap = (LinkedHashMap) RestClient.getGson().fromJson(creditLimitBalanceObj.toString(), new CreditLimitBalanceMapType().getType());
                        creditLimitBalanceList.add(creditLimitBalanceMap);
                    }
                }

                PaymentOptionsAdapter.saveSummaryList("credit_limit_balance", creditLimitBalanceList);
                JsonArrayWrapper schemesArray = DashboardHelper.getJsonArrayFromString("ic_schemes_dropdown", response);
                LinkedHashMap schemesMap = new LinkedHashMap();
                for (int i = 0; i < schemesArray.length(); i++) {
                    JsonObjectWrapper schemesObj = DashboardHelper.getJsonObjectAt(schemesArray, i);
                    schemesMap = (LinkedHashMap) RestClient.getGson().fromJson(schemesObj.toString(), new SchemesMapType().getType());
                    dataList2.add(schemesMap);
                }
                JsonArrayWrapper modesArray = DashboardHelper.getJsonArrayFromString("modes", response);
                LinkedHashMap modesMap = new LinkedHashMap();
                for (int i = 0; i < modesArray.length(); i++) {
                    JsonObjectWrapper modesObj = DashboardHelper.getJsonObjectAt(modesArray, i);
                    modesMap = (LinkedHashMap) RestClient.getGson().fromJson(modesObj.toString(), new ModesMapType().getType());
                    bankList.add(modesMap);
                }
                // The keys "schemesdoprdown" and "modesdataarray" are spelled as the reading
                // screens expect. Changing either string breaks the lookup.
                PaymentOptionsAdapter.saveSummaryList("schemesdoprdown", dataList2);
                PaymentOptionsAdapter.saveSummaryList("modesdataarray", bankList);
                // your_investments is read with parseArray, unlike the other arrays, and is
                // checked for null and for being empty before use.
                JsonArrayWrapper personalInfoJsonArray = PaymentOptionsAdapter.parseArray("your_investments", response);
                Context context = PaymentOptionsAdapter.this.context;
                if (personalInfoJsonArray != null && personalInfoJsonArray.length() > 0) {
                    try {
                        HashMap<String, String> hashMapPersonalInfo = new HashMap<>();
                        for (int j = 0; j < personalInfoJsonArray.length(); j++) {
                            NotificationTypeToken notificationTypeToken = new NotificationTypeToken();
                            JsonObjectWrapper jsonpersonalinfo = personalInfoJsonArray.getObject(j);
                            notificationTypeToken.invId = jsonpersonalinfo.getString("inv_id");
                            notificationTypeToken.statusBackgroundColor = jsonpersonalinfo.getString("status_background_color");
                            notificationTypeToken.statusFontColor = jsonpersonalinfo.getString("status_font_color");
                            notificationTypeToken.invImage = jsonpersonalinfo.getString("inv_image");
                            notificationTypeToken.invName = jsonpersonalinfo.getString("inv_name");
                            notificationTypeToken.schemeName = jsonpersonalinfo.getString("scheme_name");
                            notificationTypeToken.status = jsonpersonalinfo.getString("status");
                            notificationTypeToken.invType = jsonpersonalinfo.getString("inv_type");
                            notificationTypeToken.schemeDate = jsonpersonalinfo.getString("scheme_date");
                            JsonArrayWrapper jsonArrayInvestmentValues = jsonpersonalinfo.getArray("investment_value");
                            // A new list is made for each investment, so every token gets its own
                            // investment values. If it were made once outside the loop, every
                            // token would point at the same list, holding the values of all
                            // investments.
                            investmentValues = new ArrayList<>();
                            HashMap<String, String> hashMapInvestmendValues = new HashMap<>();
                            for (int k = 0; k < jsonArrayInvestmentValues.length(); k++) {
                                NotificationTypeToken notificationTypesInvestment = new NotificationTypeToken();
                                JsonObjectWrapper jsonpersonalinfoinvestment = DashboardHelper.getJsonObjectAt(jsonArrayInvestmentValues, k);
                                notificationTypesInvestment.icTitle = jsonpersonalinfoinvestment.getString("ic_title");
                                notificationTypesInvestment.icValue = jsonpersonalinfoinvestment.getString("ic_value");
                                notificationTypesInvestment.icColor = jsonpersonalinfoinvestment.getString("ic_color");
                                PaymentOptionsAdapter.this.investmentValues.add(notificationTypesInvestment);
                            }
                            notificationTypeToken.investmentValues = PaymentOptionsAdapter.this.investmentValues;
                            PaymentOptionsAdapter.this.balanceItems.add(notificationTypeToken);
                            // Written on every pass, so the stored selection grows by one entry
                            // each time, and only the last pass stores the full list.
                            PaymentOptionsAdapter.saveInvestmentSelection("investmentselection", balanceItems);
                            // The summary list is saved again with each investment, under the same
                            // key and with the same contents as above.
                            PaymentOptionsAdapter.saveSummaryList("summary", holidays);
                        }
                        Intent mainIntent = new Intent(context, InvestmentActivity.class);
                        mainIntent.putExtra("click_action", "");
                        context.startActivity(mainIntent);
                        progressDialog.dismiss();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    PaymentOptionsAdapter.saveInvestmentSelection("investmentselection", balanceItems);
                    Intent mainIntent = new Intent(context, InvestmentActivity.class);
                    mainIntent.putExtra("click_action", "");
                    context.startActivity(mainIntent);
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable th) {
                PaymentOptionsAdapter.applyItems(PaymentOptionsAdapter.this);
                // A failed call has no body, so the message is read from the response field. That
                // field holds the last successful reply of any loader in this adapter, or null if
                // none arrived yet.
                message = DashboardHelper.getJsonString("message", response);
                DashboardHelper.showError(message);
            }
        });
    }

    /**
     * Requests type sLoan_Fields. The reply stores the OTP flags and the field list, then opens
     * SloanTabActivity.
     */
    public final void loadLoanFields() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "sLoan_Fields");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("parent", PrefsStore.getText("parent"));
        params.put("eDevice", "ANDROID");
        AppUtils.putMaskedFields(params, "admin_id", "10001", "roleid", "roleid", "token", "token");
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> apiResponse) {
                String r12 = RestClient.getGson().toJson(apiResponse.body());
                response = r12;
                // The dialog is closed before parsing, so the OTP and field steps run with no
                // progress shown.
                progressDialog.dismiss();
                fieldMaps = new ArrayList<>();
                // The OTP flags are read in their own try block. A failure there is only logged,
                // and the field list is still built and the loan screen still opens.
                try {
                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(response);
                    prefs.putText("verify_otp", jsonObjectWrapper.getString("verify_otp"));
                    prefs.putText("verify_otp_show", jsonObjectWrapper.getString("verify_otp_show"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", response);
                LinkedHashMap hMap = new LinkedHashMap();
                for (int i = 0; i < data.length(); i++) {
                    JsonObjectWrapper aotObj = DashboardHelper.getJsonObjectAt(data, i);
                    hMap = (LinkedHashMap) RestClient.getGson().fromJson(aotObj.toString(), new LoanFieldsMapType().getType());
                    fieldMaps.add(hMap);
                }
                // The key "loansdata" must match the key that the loan screen reads back.
                PaymentOptionsAdapter.saveLoansList("loansdata", fieldMaps);
                Intent mainIntent = new Intent(context, SloanTabActivity.class);
                mainIntent.putExtra("click_action", "");
                context.startActivity(mainIntent);
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable th) {
                PaymentOptionsAdapter.applyItems(PaymentOptionsAdapter.this);
                message = DashboardHelper.getJsonString("message", response);
                DashboardHelper.showError(message);
            }
        });
    }

    /**
     * Requests the poster list for status ALL with an empty distributor. The Action code in the
     * reply decides what follows.
     */
    public final void loadPosterList() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Poster_data_list");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("parent", PrefsStore.getText("parent"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        AppUtils.putMaskedFields(params, "status", "ALL", "roleid", "roleid", "token", "token");
        params.put("distributor", "");
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> apiResponse) {
                String r12 = RestClient.getGson().toJson(apiResponse.body());
                response = r12;
                pendingText = "";
                pendingText = DashboardHelper.getJsonString("Action", r12);
                aepsTypes = new ArrayList<>();
                holidays = new ArrayList<>();
                // The dialog is closed for every Action code before branching.
                progressDialog.dismiss();
                // Action "1" means data was returned. The image list is saved even when empty, and
                // the data entries are parsed only when present.
                if (pendingText.equals("1")) {
                    try {
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(response);
                        // The image count is stored as given. A failure here is only logged, and
                        // the image and data lists are still processed.
                        prefs.putText("image_count", jsonObjectWrapper.getString("image_count"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    JsonArrayWrapper data2 = DashboardHelper.getJsonArrayFromString("image", response);
                    LinkedHashMap hMap2 = new LinkedHashMap();
                    for (int i = 0; i < data2.length(); i++) {
                        JsonObjectWrapper diotObj = DashboardHelper.getJsonObjectAt(data2, i);
                        hMap2 = (LinkedHashMap) RestClient.getGson().fromJson(diotObj.toString(), new PosterImageMapType().getType());
                        holidays.add(hMap2);
                    }
                    PaymentOptionsAdapter.saveSummaryList("imagearraylist", holidays);
                    JsonArrayWrapper data1 = DashboardHelper.getJsonArrayFromString("data", response);
                    // The data array may be absent or empty. In that case only the image list
                    // above is saved and no screen opens.
                    if (data1 != null && data1.length() > 0) {
                        LinkedHashMap hMap = new LinkedHashMap();
                        for (int i = 0; i < data1.length(); i++) {
                            JsonObjectWrapper aotObj = DashboardHelper.getJsonObjectAt(data1, i);
                            hMap = (LinkedHashMap) RestClient.getGson().fromJson(aotObj.toString(), new PosterDataMapType().getType());
                            aepsTypes.add(hMap);
                        }
                        // For role 6 every poster entry is stored and its upload screen opened
                        if (PrefsHelper.isPrefEqual(prefs, "roleid", "6") && aepsTypes != null && aepsTypes.size() > 0) {
                            // Each entry overwrites the same preference keys and starts its own
                            // upload screen. With three entries, three screens are started, and
                            // the keys hold the third entry's values.
                            for (int i = 0; i < aepsTypes.size(); i++) {
                                PaymentOptionsAdapter.this.saveMapPreference(aepsTypes.get(i), "dataposition");
                                // The file upload list and position are cleared before each screen
                                // opens, so no selection from an earlier entry carries over.
                                PaymentOptionsAdapter.this.saveListToPrefs("fileupload", null);
                                SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
                                Gson gson = new Gson();
                                // Gson serializes a null to the text "null", so the status list is
                                // stored as that string rather than removed.
                                String json = gson.toJson((Object) null);
                                pref.putString("saveArrayListforstatus", json);
                                // apply() queues the write, and commit() then writes synchronously
                                // on this thread. The value is therefore on disk before the upload
                                // screen below starts.
                                pref.apply();
                                pref.commit();
                                prefs.putText("positionvalue", "");
                                // The keys "Userid", "Name" and "Parent" are read with this exact
                                // case from each data entry. A missing key stores null.
                                prefs.putText("posteruerid", aepsTypes.get(i).get("Userid"));
                                prefs.putText("Name", aepsTypes.get(i).get("Name"));
                                prefs.putText("Parent", aepsTypes.get(i).get("Parent"));
                                Intent mainIntent = new Intent(context, PosterUploadPicsActivity.class);
                                context.startActivity(mainIntent);
                            }
                        }
                    }
                } else if (pendingText.equals("0") || pendingText.equals("1") || pendingText.equals("0") || pendingText.equals("1") || pendingText.equals("5")) {
                    message = DashboardHelper.getJsonString("message", response);
                    progressDialog.dismiss();
                    // Action "5" hands the message to the app reset and restart. Action "0" shows
                    // it as an error.
                    if (pendingText.equals("5")) {
                        DashboardHelper.resetAndRestartApp(message);
                        return;
                    } else if (!pendingText.equals("1")) {
                        DashboardHelper.showError(message);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Any other Action code only closes the dialog, with no message and no stored
                    // data.
                    progressDialog.dismiss();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable th) {
                PaymentOptionsAdapter.applyItems(PaymentOptionsAdapter.this);
                message = DashboardHelper.getJsonString("message", response);
                DashboardHelper.showError(message);
            }
        });
    }
}
