package com.ixdenia.model;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.emoji2.text.flatbuffer.d_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.listeners.AppUtils;
import app.listeners.SessionStore;
import app.net.ApiCallback;
import app.net.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.FieldMaps;
import app.util.PrefsHelper;
import app.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.CollectionUpdate;
import com.ixdenia.Common.RestClient;
import com.ixdenia.PaidCreditlimit;
import com.ixdenia.Stocktransfer;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.obvorio.StockNorms;
import com.ixdenia.items.BankItem;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs the paid-credit, stock-norms and stock-transfer requests and opens the matching screen.
 * Parsed results reach that screen through SessionStore, not the intent, so each handler stores
 * them before it calls startActivity.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter {
    /**
     * The list fields are replaced with new lists at the start of each response, never cleared.
     * Lists already handed to SessionStore by an earlier call keep their contents.
     */
    public ArrayList<HashMap<String, String>> dataList;
    public ArrayList<HashMap<String, String>> bankItems;
    public ArrayList<BankItem> cartItems;
    public ArrayList<BankItem> memberItems;
    /**
     * Shared by every request. Each handler writes the serialized body here and reads it back
     * within the same callback, so the value only means something inside that callback.
     */
    public String response;
    public String no;
    public String msg;
    public String sno;
    public String des;
    public String name;
    public String mobile_no;
    public String uom;
    public ArrayList<HashMap<String, String>> fruitsarray;
    public ArrayList<DetailItem> englishItems;
    public Edittext_ipay firstEditText;
    public Edittext_ipay secondEditText;
    public ArrayList<HashMap<String, String>> listItems;
    public TextView textView;
    public ArrayList<DetailItem> itemList;
    public ArrayList<String> qty;
    public String text;
    public ArrayList<DetailItem> failedItems;
    public ErrorDialog errorDialog;
    public ArrayList<BankItem> myBankItems;
    /**
     * Used to start activities without FLAG_ACTIVITY_NEW_TASK, so it should be an Activity
     * context. Android requires that flag when starting from any other context.
     */
    public final Context context;
    public final PrefsStore prefs;
    public final DashboardHelper dashboardHelper;
    public final ArrayList<submenulist> list;

    /**
     * Asks for the paid-credit state and routes on the "Action" code. Code 5 resets and restarts
     * the app and 1 opens the stock action sheet. Code 2 goes straight to the terms, 3 and 4 store
     * the limits and then load the terms, and any other code shows the server message.
     */
    public final void checkPaidCredit() {
        HashMap LoadingMap = r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        LoadingMap.put("type", "paid_check_credit");
        d_2.l(prefs, "userid", LoadingMap, "userid", "eDevice", "ANDROID");
        AppUtils.putMaskedFields(LoadingMap, "admin_id", "10001", "roleid", "roleid", "token", "token");
        StringUtils.putNetworkFields("network1", LoadingMap, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        ((ApiService) PrefsHelper.getService("longitude", LoadingMap, "longitude", ApiService.class)).getResponse(LoadingMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> bCall, Response<Object> result) {
                try {
                    // Dismissed before parsing, so the dialog closes even when parsing throws.
                    // onFailure dismisses it as well.
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";
                    dataList = new ArrayList<HashMap<String, String>>();
                    englishItems = new ArrayList<DetailItem>();
                    // The body is turned back into a JSON string so the DashboardHelper key
                    // lookups can read it.
                    response = RestClient.createGson().toJson(result.body());

                    String action2 = DashboardHelper.getJsonString("Action", response);
                    // Stored before branching, so every code, including error codes, is recorded
                    // in the session.
                    SessionStore.getInstance().paidCreditAction = action2;
                        if (action2.equals("5")) {
                            PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                                DashboardHelper.resetAndRestartApp(msg);
                        }
                        else if (action2.equals("1")) {
                            PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                            PaymentOptionsAdapter.this.name = DashboardHelper.getJsonString("name", response);
                            PaymentOptionsAdapter.this.mobile_no = DashboardHelper.getJsonString("number", response);
                            PaymentOptionsAdapter.this.showStockActionSheet();
                        }
                        else if (action2.equals("2")) {
                            // No credit details to store, go straight to the terms
                            try {
                                // SessionStore keeps whatever limits an earlier 3 or 4 response
                                // stored.
                                loadPaidCreditTerms();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else if (action2.equals("3")) {

                            try {
                                // If any read here throws, the rest of the block is skipped,
                                // including loadPaidCreditTerms. Values stored before the failing
                                // read stay in SessionStore.
                                JsonObjectWrapper object = DashboardHelper.getJsonObjectByKey("data", response);
                                String credit_limit = object.getString("Credit Limit");
                                SessionStore.getInstance().creditLimit = credit_limit;
                                String available_limit = object.getString("Available Limit");
                                SessionStore.getInstance().availableLimit = available_limit;
                                String stock_norms = object.getString("Stock Norms");
                                SessionStore.getInstance().stockNorms = stock_norms;
                                String auto_payment = object.getString("auto_payment");
                                SessionStore.getInstance().autoPayment = auto_payment;
                                String balance = object.getString("main_balance");
                                prefs.putText("balance", balance);
                                loadPaidCreditTerms();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        else if (action2.equals("4")) {
                            // Handled exactly like code 3; a change to one branch must be copied
                            // to the other.
                            try {
                                JsonObjectWrapper object = DashboardHelper.getJsonObjectByKey("data", response);
                                String credit_limit = object.getString("Credit Limit");
                                SessionStore.getInstance().creditLimit = credit_limit;
                                String available_limit = object.getString("Available Limit");
                                SessionStore.getInstance().availableLimit = available_limit;
                                String stock_norms = object.getString("Stock Norms");
                                SessionStore.getInstance().stockNorms = stock_norms;
                                String auto_payment = object.getString("auto_payment");
                                SessionStore.getInstance().autoPayment = auto_payment;
                                String balance = object.getString("main_balance");
                                prefs.putText("balance", balance);
                                loadPaidCreditTerms();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        else {
                            // Any other code shows the server's message.
                            PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                            PaymentOptionsAdapter.this.showMessageDialog();
                        }

                } catch (Exception e) {
                    // Exceptions are only logged here; the user gets no message and stays on the
                    // current screen.
                    e.printStackTrace();
                }
            }
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Loads the stock norms in English, Tamil and Malayalam and opens StockNorms once all three
     * lists are built.
     */
    public final void loadStockNorms() {
        HashMap LoadingMap = r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        LoadingMap.put("type", "Stock_Norms");
        d_2.l(prefs, "userid", LoadingMap, "userid", "eDevice", "ANDROID");
        AppUtils.putMaskedFields(LoadingMap, "admin_id", "10001", "roleid", "roleid", "token", "token");
        StringUtils.putNetworkFields("network1", LoadingMap, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        ((ApiService) PrefsHelper.getService("longitude", LoadingMap, "longitude", ApiService.class)).getResponse(LoadingMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> bCall, Response<Object> result) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";
                    dataList = new ArrayList<HashMap<String, String>>();
                    englishItems = new ArrayList<DetailItem>();
                    response = RestClient.createGson().toJson(result.body());

                    // Codes are compared as text, so "1" and "5" must arrive exactly in that form.
                    String action = DashboardHelper.getJsonString("Action", response);
                    if (action.equals("1")) {

                        // English rows take their text from the "dese" key, while the other two
                        // languages use a key named after the language. All three use "type" as
                        // the value.
                        JsonArrayWrapper english = DashboardHelper.getJsonArrayFromString("english", response);
                        englishItems = new ArrayList<>();
                        failedItems = new ArrayList<>();
                        itemList = new ArrayList<>();
                        for (int i = 0; i < english.size(); i++) {
                            DetailItem item = new DetailItem();
                            item.hint = english.getObject(i).getString("dese");
                            item.value = english.getObject(i).getString("type");
                            englishItems.add(item);
                        }


                        // itemList holds the Tamil entries and failedItems the Malayalam ones, as
                        // the SessionStore assignments below show.
                        JsonArrayWrapper tamil = DashboardHelper.getJsonArrayFromString("tamil", response);
                        itemList = new ArrayList<>();
                        for (int i = 0; i < tamil.size(); i++) {
                            DetailItem item = new DetailItem();
                            item.hint = tamil.getObject(i).getString("tamil");
                            item.value = tamil.getObject(i).getString("type");
                            itemList.add(item);
                        }

                        JsonArrayWrapper malayalam = DashboardHelper.getJsonArrayFromString("malayalam", response);
                        failedItems = new ArrayList<>();
                        for (int i = 0; i < malayalam.size(); i++) {
                            DetailItem item = new DetailItem();
                            item.hint = malayalam.getObject(i).getString("malayalam");
                            item.value = malayalam.getObject(i).getString("type");
                            failedItems.add(item);
                        }


                        // Published only after all three arrays are parsed. A failure in any array
                        // leaves the previous session lists in place and opens nothing.
                        SessionStore.getInstance().englishList = englishItems;
                        SessionStore.getInstance().malayalamList = failedItems;
                        SessionStore.getInstance().tamilList = itemList;
                        Intent i = new Intent(context, StockNorms.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);

                    } else if (action.equals("5")) {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(msg);
                    } else if (action.equals("0")) {

                        // Code 0 and any unlisted code both show the server message.
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        showMessageDialog();

                    } else {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        showMessageDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Loads the paid-credit terms in the three languages and opens PaidCreditlimit.
     * checkPaidCredit calls it after codes 2, 3 and 4.
     */
    public final void loadPaidCreditTerms() {
        HashMap LoadingMap = r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        LoadingMap.put("type", "Star_TnC");
        d_2.l(prefs, "userid", LoadingMap, "userid", "eDevice", "ANDROID");
        LoadingMap.put("admin_id", "10001");
        AppUtils.putMaskedFields(LoadingMap, "c_type", "PAIDCREDIT", "roleid", "roleid", "token", "token");
        StringUtils.putNetworkFields("network1", LoadingMap, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        ((ApiService) PrefsHelper.getService("longitude", LoadingMap, "longitude", ApiService.class)).getResponse(LoadingMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> bCall, Response<Object> result) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";
                    dataList = new ArrayList<HashMap<String, String>>();
                    englishItems = new ArrayList<DetailItem>();
                    response = RestClient.createGson().toJson(result.body());
                    String action = DashboardHelper.getJsonString("Action", response);
                    if (action.equals("1")) {

                        // Parsing mirrors loadStockNorms, including the key names; only the
                        // request type and the screen opened differ.
                        JsonArrayWrapper english = DashboardHelper.getJsonArrayFromString("english", response);
                        englishItems = new ArrayList<>();
                        failedItems = new ArrayList<>();
                        itemList = new ArrayList<>();
                        for (int i = 0; i < english.size(); i++) {
                            DetailItem item = new DetailItem();
                            item.hint = english.getObject(i).getString("dese");
                            item.value = english.getObject(i).getString("type");
                            englishItems.add(item);
                        }


                        JsonArrayWrapper tamil = DashboardHelper.getJsonArrayFromString("tamil", response);
                        itemList = new ArrayList<>();
                        for (int i = 0; i < tamil.size(); i++) {
                            DetailItem item = new DetailItem();
                            item.hint = tamil.getObject(i).getString("tamil");
                            item.value = tamil.getObject(i).getString("type");
                            itemList.add(item);
                        }

                        JsonArrayWrapper malayalam = DashboardHelper.getJsonArrayFromString("malayalam", response);
                        failedItems = new ArrayList<>();
                        for (int i = 0; i < malayalam.size(); i++) {
                            DetailItem item = new DetailItem();
                            item.hint = malayalam.getObject(i).getString("malayalam");
                            item.value = malayalam.getObject(i).getString("type");
                            failedItems.add(item);
                        }


                        // These are the same SessionStore fields loadStockNorms writes, so
                        // whichever of the two responses is handled last wins.
                        SessionStore.getInstance().englishList = englishItems;
                        SessionStore.getInstance().malayalamList = failedItems;
                        SessionStore.getInstance().tamilList = itemList;
                        Intent i = new Intent(context, PaidCreditlimit.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);

                    } else if (action.equals("0")) {

                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        showMessageDialog();

                    } else {
                        if (action.equals("5")) {
                            msg = DashboardHelper.getJsonString("message", response);
                            DashboardHelper.resetAndRestartApp(msg);
                        } else {
                            PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                            showMessageDialog();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    public final void loadStockTransferParent() {
        HashMap fm = FieldMaps.newFieldMapPairs("type", "StockTransferParent", "eDevice", "ANDROID");
        d_2.l(prefs, "userid", fm, "userid", "admin_id", "10001");
        StringUtils.putNetworkFields("roleid", fm, "roleid", "token", "token", "network1", "network1", "network2", "network2");
        fm.put("networktype", PrefsStore.getText("networktype"));
        fm.put("latitude", PrefsStore.getText("latitude"));
        fm.put("longitude", PrefsStore.getText("longitude"));
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(fm).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> bCall, Response<Object> result) {
                try {
                    // The reset runs in its own try; if it throws, the handler returns without
                    // parsing.
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    dataList = new ArrayList<>();
                    cartItems = new ArrayList<>();
                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(result.body());

                    String action = DashboardHelper.getJsonString("Action", response);
                    if (action.equals("1")) {
                        JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", response);

                        // Replaced on each row by a new map from Gson, so every entry in dataList
                        // is a separate map.
                        HashMap<String , String> map = new HashMap<>();
                        for (int i = 0; i < array.size(); i++) {
                            BankItem item = new BankItem();
                            item.userId = array.getObject(i).getString("userid");
                            String parent_name = array.getObject(i).getString("parent");
                            item.name = array.getObject(i).getString("name");
                            String status = array.getObject(i).getString("status");
                            String estatus = array.getObject(i).getString("eStatus");
                            item.balance = array.getObject(i).getString("balance");
                            item.displayName = array.getObject(i).getString("name");
                            String admin = array.getObject(i).getString("userid");
                            // The admin account has no outstanding amount
                            if (admin.equals("ADMIN")) {
                                item.outstanding = "";
                            } else {
                                item.outstanding = array.getObject(i).getString("outstanding");
                            }

                            // Each row is kept twice: as a BankItem in cartItems and as a raw
                            // key/value map in dataList. Both are added in the same pass, so index
                            // i refers to the same row in both lists.
                            JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(array, i);

                            Gson gson = RestClient.createGson();
                            // The anonymous subclass keeps the generic type at runtime, so Gson
                            // builds a String-to-String map rather than a raw one.
                            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                            map = gson.fromJson(object.toString(), type);
                            cartItems.add(item);
                            dataList.add(map);
                        }

                        // Both lists are published before the activity starts, so they are in
                        // place when it opens.
                        SessionStore.getInstance().parentItems = cartItems;
                        SessionStore.getInstance().dataMaps = dataList;
                        Intent i = new Intent(context, CollectionUpdate.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);

                    } else if (action.equals("5")) {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(msg);
                    } else {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        showMessageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Loads stock-transfer members through the retrying client and opens CollectionUpdate. Only
     * memberList is replaced here; SessionStore.dataMaps keeps whatever an earlier load stored.
     */
    public final void loadStockTransferMembers() {
        // This request sends no network or location fields, unlike the other loaders in this
        // class.
        HashMap fm = r_2.f("type", "StockTransferMember");
        d_2.l(prefs, "userid", fm, "userid", "eDevice", "ANDROID");
        fm.put("admin_id", "10001");
        fm.put("roleid", PrefsStore.getText("roleid"));
        fm.put("token", PrefsStore.getText("token"));
        RestClient.createApiInterfaceWithRetry().getResponse(fm).enqueue(new ApiCallback<Object>() {
            @Override
            public final void onResponse(ApiResponse2<Object> result) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";
                    dataList = new ArrayList<>();
                    memberItems = new ArrayList<>();
                    // ApiResponse2 exposes the body as a field rather than a method.
                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(result.body);
                    String action = DashboardHelper.getJsonString("Action", response);
                    if (action.equals("1")) {
                        JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", response);
                        for (int i = 0; i < array.size(); i++) {
                            BankItem member = new BankItem();
                            member.userId = array.getObject(i).getString("userid");
                            String parent_name = array.getObject(i).getString("parent");
                            member.name = array.getObject(i).getString("name");
                            String status = array.getObject(i).getString("status");
                            String estatus = array.getObject(i).getString("eStatus");
                            member.balance = array.getObject(i).getString("balance");
                            member.outstanding = array.getObject(i).getString("outstanding");
                            memberItems.add(member);
                        }
                        SessionStore.getInstance().memberList = memberItems;
                        Intent i = new Intent(context, CollectionUpdate.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);
                    } else if (action.equals("5")) {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(msg);
                    } else {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        showMessageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public final void onFailure(Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Sends the same "StockTransferMember" request type as loadStockTransferMembers, but also
     * keeps each row as a raw map and opens Stocktransfer instead.
     */
    public final void loadStockTransferList() {
        HashMap LoadingMap = r_2.e(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        LoadingMap.put("type", "StockTransferMember");
        d_2.l(prefs, "userid", LoadingMap, "userid", "eDevice", "ANDROID");
        AppUtils.putMaskedFields(LoadingMap, "admin_id", "10001", "roleid", "roleid", "token", "token");
        StringUtils.putNetworkFields("network1", LoadingMap, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        ((ApiService) PrefsHelper.getService("longitude", LoadingMap, "longitude", ApiService.class)).getResponse(LoadingMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> bCall, Response<Object> result) {
                try {
                    // As in loadStockTransferParent, a throw during the reset returns before any
                    // parsing.
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    dataList = new ArrayList<HashMap<String, String>>();
                    memberItems = new ArrayList<BankItem>();
                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(result.body());
                    String action = DashboardHelper.getJsonString("Action", response);


                    HashMap<String , String> map = new HashMap<>();



                    if (action.equals("1")) {
                        JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", response);
                        for (int i = 0; i < array.size(); i++) {
                            BankItem member = new BankItem();
                            member.userId = array.getObject(i).getString("userid");
                            String parent_name = array.getObject(i).getString("parent");
                            member.name = array.getObject(i).getString("name");
                            String status = array.getObject(i).getString("status");
                            String estatus = array.getObject(i).getString("eStatus");
                            member.balance = array.getObject(i).getString("balance");
                            member.outstanding = array.getObject(i).getString("outstanding");

                            memberItems.add(member);


                            // memberItems and dataList grow together, one entry per row, so index
                            // i refers to the same member in both.
                            JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(array, i);

                            Gson gson = RestClient.createGson();
                            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                            map = gson.fromJson(object.toString(), type);

                            dataList.add(map);

                        }
                        // Both replace what is in SessionStore, including any dataMaps set earlier
                        // by loadStockTransferParent.
                        SessionStore.getInstance().memberList = memberItems;
                        SessionStore.getInstance().dataMaps = dataList;
                        Intent i = new Intent(context, Stocktransfer.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);
                    } else if (action.equals("5")) {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(msg);
                    } else {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        showMessageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

}
