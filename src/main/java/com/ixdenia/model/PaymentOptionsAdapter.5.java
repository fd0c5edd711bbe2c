package com.ixdenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import network.PrefsHelper;
import shared.MapHelper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.accessories.ActivityCategoryDetails;
import com.ixdenia.items.BankItem;
import com.ixdenia.upipayment.UPITabActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides adapting rows, this class issues payment requests. Its public fields hold the last raw
 * reply and the parsed results, and they are overwritten by each network callback.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final PrefsStore prefs;
    public final DashboardHelper helper;
    public final ArrayList<submenulist> submenus;

    public String message;
    public ArrayList<HashMap<String, String>> chitMembers;
    public ArrayList<HashMap<String, String>> bankItems;
    public ArrayList<HashMap<String, String>> bankDetailsList;
    public ArrayList<BankItem> bankItems2;
    public ArrayList<HashMap<String, String>> mapItems;
    public ArrayList<HashMap<String, String>> amountModeList;
    public ArrayList<HashMap<String, String>> fieldMaps;
    public ArrayList<String> labels;
    public String response;
    public String selectedText;

    public ArrayList<FormField> investmentValues;

    public String alertMessage;
    public String pendingText;
    public String statusText;
    public ProgressDialog2 progressDialog;
    public ProgressDialog2 loadingDialog;
    public ErrorDialog progressDialog2;

    /**
     * Sends "Pro_Slot_Details" with the session values held in prefs, stores the returned rows
     * under "slotdetails" and opens ActivityCategoryDetails.
     */
    public final void fetchSlotDetails() {
        // The progress dialog opened here with these two texts is closed by dismissInfo in the
        // callbacks below.
        HashMap<String, String> body = androidx.recyclerview.widget.r_2.e(
                DialogManager.getInstance(), context, "Please Wait", "While Processing");

        body.put("type", "Pro_Slot_Details");
        body.put("admin_id", "10001");
        body.put("token", prefs.getText("token"));
        body.put("userid", prefs.getText("userid"));
        body.put("appversion", "2.8.9");
        body.put("appversioncode", DashboardHelper.requestCode);
        body.put("roleid", prefs.getText("roleid"));
        MapHelper.putPairs(body, "page", "home", "network1", "network1", "network2", "network2");
        body.put("networktype", prefs.getText("networktype"));
        body.put("latitude", prefs.getText("latitude"));
        body.put("longitude", prefs.getText("longitude"));

        // This request builds its service with createLoggingRetrofit directly, while the other
        // fetch methods go through PrefsHelper.createService.
        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
        apiService.getResponse(body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    PaymentOptionsAdapter.this.response = "";
                    // For a non-2xx reply Retrofit's body() is null, and Gson serializes that as
                    // the text "null" rather than as a JSON object.
                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                    Log.d("slotdetails", PaymentOptionsAdapter.this.response);

                    // Reset before parsing, so an Action "1" reply with an empty or missing data
                    // array saves an empty list rather than the previous rows.
                    PaymentOptionsAdapter.this.chitMembers = new ArrayList<>();

                    JsonObjectWrapper json =
                            new JsonObjectWrapper(PaymentOptionsAdapter.this.response);

                    Intent goToActivity;
                    // Both outcomes open ActivityCategoryDetails. Only the Action "1" path saves
                    // the slot list; the other path leaves the server's message in the message
                    // field.
                    if (json.getString("Action").equals("1")) {
                        JsonArrayWrapper array = parseArray("data", PaymentOptionsAdapter.this.response);
                        HashMap<String, String> obj = new HashMap<>();

                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(array, i);

                                // Each data element has to be a flat JSON object. Gson reads
                                // numbers and booleans as strings for this map type, but a nested
                                // object or array makes it throw, and the catch then ends the
                                // callback.
                                obj = (HashMap<String, String>) RestClient.createGson().fromJson(item.toString(),
                                        new TypeToken<HashMap<String, String>>() {
                                        }.getType());

                                PaymentOptionsAdapter.this.chitMembers.add(obj);
                            }
                        }

                        saveSchemesList("slotdetails", PaymentOptionsAdapter.this.chitMembers);

                        DialogManager.getInstance().dismissInfo();

                        goToActivity = new Intent(PaymentOptionsAdapter.this.context, ActivityCategoryDetails.class);
                    } else {
                        DialogManager.getInstance().dismissInfo();
                        PaymentOptionsAdapter.this.message = json.getString("message");

                        goToActivity = new Intent(PaymentOptionsAdapter.this.context, ActivityCategoryDetails.class);
                    }

                    // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on a
                    // Context that may not be an Activity, and Android refuses such a start
                    // without this flag.
                    goToActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PaymentOptionsAdapter.this.context.startActivity(goToActivity);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On a transport failure the dialog is closed and an error is shown. No screen is
                // opened, and chitMembers keeps its earlier contents.
                DialogManager.getInstance().dismissInfo();
                PaymentOptionsAdapter.this.showError();
            }
        });
    }

    /**
     * Sends "upi_txn_new", caches the reply's display settings and UPI details in prefs and the
     * field list under "upifields", then opens UPITabActivity when Action is "1" or "0".
     */
    public final void fetchUpiTransaction() {
        String PRef = DashboardHelper.pendingUrl;

        HashMap<String, String> body = androidx.recyclerview.widget.r_2.e(
                DialogManager.getInstance(), context, "Please Wait", "While Processing");

        body.put("type", "upi_txn_new");
        body.put("admin_id", "10001");
        body.put("token", prefs.getText("token"));
        body.put("userid", prefs.getText("userid"));
        body.put("appversion", "2.8.9");
        body.put("roleid", prefs.getText("roleid"));
        // The amount is sent empty. A reply may still carry one, which is stored as "upiamnt".
        body.put("amount", "");
        MapHelper.putPairs(body, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");

        final ApiService service = (ApiService) PrefsHelper.createService("networktype", body, "networktype", ApiService.class);
        final Call<Object> call = service.getResponse(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                DialogManager.getInstance().dismissInfo();

                PaymentOptionsAdapter.this.response = "";
                PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                try {
                    JsonObjectWrapper json = new JsonObjectWrapper(
                            PaymentOptionsAdapter.this.response);

                    // Absent keys are written as "" rather than skipped, so a value left from an
                    // earlier response never carries into this one.
                    if (json.has("time_sec")) {
                        prefs.putText("time_sec", json.getString("time_sec"));
                    } else {
                        prefs.putText("time_sec", "");
                    }
                    if (json.has("sec_color")) {
                        prefs.putText("sec_color", json.getString("sec_color"));
                    } else {
                        prefs.putText("sec_color", "");
                    }

                    if (json.has("Text")) {
                        prefs.putText("Text", json.getString("Text"));
                    } else {
                        prefs.putText("Text", "");
                    }
                    if (json.has("Fontcolor")) {
                        prefs.putText("Fontcolor", json.getString("Fontcolor"));
                    } else {
                        prefs.putText("Fontcolor", "");
                    }
                    if (json.has("FontSize")) {
                        prefs.putText("FontSize", json.getString("FontSize"));
                    } else {
                        prefs.putText("FontSize", "");
                    }
                    if (json.has("Color")) {
                        prefs.putText("Color", json.getString("Color"));
                    } else {
                        prefs.putText("Color", "");
                    }

                    if (json.has("time_sec")) {
                        prefs.putText("time_sec", json.getString("time_sec"));
                    } else {
                        prefs.putText("time_sec", "");
                    }
                    if (json.has("sec_color")) {
                        prefs.putText("sec_color", json.getString("sec_color"));
                    } else {
                        prefs.putText("sec_color", "");
                    }

                    // Both lists are reset before parsing so fields from an earlier call do not
                    // carry over into this reply.
                    bankItems = new ArrayList<>();
                    investmentValues = new ArrayList<>();

                    // When Action is missing, or is neither "1" nor "0", only the display keys
                    // above are written and no screen is opened.
                    if (json.has("Action")) {
                        if (json.getString("Action").equals("1")) {
                            // Any exception from here on lands in the catch below and ends the
                            // callback, skipping the remaining writes and the launch of
                            // UPITabActivity. The progress dialog was already closed at the start
                            // of the callback.
                            prefs.putText("UPIAction", "1");
                            prefs.putText("upi_option", json.getString("upi_option"));
                            prefs.putText("logo", json.getString("logo"));
                            prefs.putText("qr_psp_url", json.getString("qr_psp_url"));
                            prefs.putText("qr_img_url", json.getString("qr_img_url"));

                            if (json.has("note")) {
                                prefs.putText("note", json.getString("note"));
                            } else {
                                prefs.putText("note", "");
                            }

                            if (json.has("note_color")) {
                                prefs.putText("note_color", json.getString("note_color"));
                            } else {
                                prefs.putText("note_color", "");
                            }

                            if (json.has("note_font_size")) {
                                prefs.putText("note_font_size", json.getString("note_font_size"));
                            } else {
                                prefs.putText("note_font_size", "");
                            }

                            // The keys are spelled "üpiMessage", with a non-ASCII first letter,
                            // and "downlaod". Every reader of these prefs has to use exactly the
                            // same spellings.
                            prefs.putText("üpiMessage", json.getString("Message"));
                            prefs.putText("downlaod", json.getString("download"));

                            if (json.has("amount")) prefs.putText("upiamnt", json.getString("amount"));
                            else prefs.putText("upiamnt", "");
                            prefs.putText("nameupi", json.getString("name"));

                            JsonArrayWrapper data = json.getArray("upi_status_check");

                            // With an empty upi_status_check this branch skips saveList, so
                            // whatever was stored earlier under "upifields" stays in place. The
                            // Action "0" branch saves even an empty list.
                            if (data.length() > 0) {
                                LinkedHashMap<String, Object> obj = new LinkedHashMap<>();

                                for (int j = 0; j < data.length(); j++) {
                                    Log.d("aeps", "" + j);
                                    FormField fieldDetails = new FormField();

                                    JsonObjectWrapper item = data.getObject(j);
                                    fieldDetails.name = (item.getString("name"));
                                    fieldDetails.rname = (item.getString("rname"));
                                    fieldDetails.itype = (item.getString("itype"));
                                    fieldDetails.minDigits = (item.getString("min_digits"));
                                    fieldDetails.maxDigits = (item.getString("max_digits"));

                                    // A new list for each field is needed because valueList keeps
                                    // a reference to bankItems; reusing one list would make every
                                    // FormField share, and keep adding to, the options of all
                                    // fields.
                                    bankItems = new ArrayList<>();
                                    if (item.has("value")) {
                                        if (item.get("value") instanceof JsonArrayWrapper) {
                                            JsonArrayWrapper array = item.getArray("value");

                                            LinkedHashMap<String, String> obj_new = new LinkedHashMap<>();

                                            for (int i = 0; i < array.length(); i++) {
                                                JsonObjectWrapper obj2 = DashboardHelper.getJsonObjectAt(array, i);

                                                // The LinkedHashMap keeps the option keys in the
                                                // order the server sent them. Each option object has
                                                // to be flat: Gson reads numbers and booleans as
                                                // strings, but a nested object or array makes it
                                                // throw.
                                                obj_new = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(obj2.toString(),
                                                        new TypeToken<LinkedHashMap<String, String>>() {
                                                        }.getType());

                                                bankItems.add(obj_new);
                                            }
                                            fieldDetails.valueList = (bankItems);
                                        } else {
                                            fieldDetails.valueList = null;
                                        }
                                        // Only entries that carry a "value" key are added. An
                                        // entry without it is dropped entirely, while an entry
                                        // whose value is not an array is kept with a null
                                        // valueList.
                                        investmentValues.add(fieldDetails);
                                    }
                                }

                                helper.saveList(
                                        investmentValues,
                                        "upifields", (Activity) context
                                );
                            }
                            Intent intent = new Intent(context, UPITabActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else if (json.getString("Action").equals("0")) {
                            JsonArrayWrapper data = json.getArray("upi_status_check");

                            if (data.length() > 0) {
                                LinkedHashMap<String, String> obj = new LinkedHashMap<>();

                                for (int j = 0; j < data.length(); j++) {
                                    Log.d("aeps", "" + j);
                                    FormField fieldDetails = new FormField();

                                    JsonObjectWrapper item = data.getObject(j);
                                    fieldDetails.name = (item.getString("name"));
                                    fieldDetails.rname = (item.getString("rname"));
                                    fieldDetails.itype = (item.getString("itype"));
                                    fieldDetails.minDigits = (item.getString("min_digits"));
                                    fieldDetails.maxDigits = (item.getString("max_digits"));

                                    // Same rule as in the Action "1" branch: each field gets its
                                    // own option list, since valueList holds the reference.
                                    bankItems = new ArrayList<>();
                                    if (item.has("value")) {

                                        if (item.get("value") instanceof JsonArrayWrapper) {
                                            JsonArrayWrapper array = item.getArray("value");

                                            LinkedHashMap<String, String> obj_new = new LinkedHashMap<>();

                                            for (int i = 0; i < array.length(); i++) {
                                                JsonObjectWrapper obj2 = DashboardHelper.getJsonObjectAt(array, i);

                                                obj_new = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(obj2.toString(),
                                                        new TypeToken<LinkedHashMap<String, String>>() {
                                                        }.getType());

                                                bankItems.add(obj_new);
                                            }
                                            fieldDetails.valueList = (bankItems);
                                        } else {
                                            fieldDetails.valueList = null;
                                        }

                                        investmentValues.add(fieldDetails);
                                    }
                                }
                            }

                            // Saved whether or not upi_status_check had entries, so an empty array
                            // here stores an empty list under "upifields".
                            helper.saveList(
                                    investmentValues,
                                    "upifields", (Activity) context
                            );

                            prefs.putText("UPIAction", "0");

                            if (json.has("note")) {
                                prefs.putText("note", json.getString("note"));
                            } else {
                                prefs.putText("note", "");
                            }

                            if (json.has("note_color")) {
                                prefs.putText("note_color", json.getString("note_color"));
                            } else {
                                prefs.putText("note_color", "");
                            }

                            if (json.has("note_font_size")) {
                                prefs.putText("note_font_size", json.getString("note_font_size"));
                            } else {
                                prefs.putText("note_font_size", "");
                            }

                            if (json.has("upi_option")) {
                                prefs.putText("upi_option", json.getString("upi_option"));
                            } else {
                                prefs.putText("upi_option", "");
                            }

                            if (json.has("logo")) {
                                prefs.putText("logo", json.getString("logo"));
                            } else {
                                prefs.putText("logo", "");
                            }

                            if (json.has("qr_psp_url")) {
                                prefs.putText("qr_psp_url", json.getString("qr_psp_url"));
                            } else {
                                prefs.putText("qr_psp_url", "");
                            }

                            if (json.has("qr_img_url")) {
                                prefs.putText("qr_img_url", json.getString("qr_img_url"));
                            } else {
                                prefs.putText("qr_img_url", "");
                            }

                            if (json.has("Message")) {
                                prefs.putText("üpiMessage", json.getString("Message"));
                            } else {
                                prefs.putText("üpiMessage", "");
                            }

                            if (json.has("amount")) {
                                prefs.putText("upiamnt", json.getString("amount"));
                            } else {
                                prefs.putText("upiamnt", "");
                            }
                            if (json.has("download")) {
                                prefs.putText("downlaod", json.getString("download"));
                            } else {
                                prefs.putText("downlaod", "");
                            }
                            if (json.has("name")) {
                                prefs.putText("nameupi", json.getString("name"));
                            } else {
                                prefs.putText("nameupi", "");
                            }

                            Intent intent = new Intent(context, UPITabActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showError();
            }
        });
    }

    /**
     * Sends the same "upi_txn_new" request as fetchUpiTransaction, but keeps only the QR, download
     * and name details and opens PaymentActivity for either Action value.
     */
    public final void fetchPaymentStatus() {
        HashMap<String, String> body = androidx.recyclerview.widget.r_2.e(
                DialogManager.getInstance(), context, "Please Wait", "While Processing");

        body.put("type", "upi_txn_new");
        body.put("admin_id", "10001");
        body.put("token", prefs.getText("token"));
        body.put("userid", prefs.getText("userid"));
        body.put("appversion", "2.8.9");
        body.put("amount", "");
        body.put("roleid", prefs.getText("roleid"));
        MapHelper.putPairs(body, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
        ApiService apiService = (ApiService) PrefsHelper.createService("networktype", body, "networktype", ApiService.class);
        Call<Object> call = apiService.getResponse(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                PaymentOptionsAdapter.this.response = "";
                PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                // The dialog is closed before parsing, so it goes away even when the reply cannot
                // be read as JSON.
                DialogManager.getInstance().dismissInfo();
                try {
                    JsonObjectWrapper json = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                    if (json.has("Action")) {
                        if (json.getString("Action").equals("1")) {
                            // This method records the result under the lowercase "action" key;
                            // fetchUpiTransaction uses "UPIAction".
                            prefs.putText("action", "1");
                            prefs.putText("logo", json.getString("logo"));
                            prefs.putText("qr_psp_url", json.getString("qr_psp_url"));
                            prefs.putText("qr_img_url", json.getString("qr_img_url"));
                            prefs.putText("downlaod", json.getString("download"));
                            prefs.putText("nameupi", json.getString("name"));

                            Intent intent = new Intent(PaymentOptionsAdapter.this.context, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PaymentOptionsAdapter.this.context.startActivity(intent);
                        } else if (json.getString("Action").equals("0")) {
                            prefs.putText("action", "0");

                            // The message is read again from the raw response string rather than
                            // from json.
                            PaymentOptionsAdapter.this.alertMessage = DashboardHelper.getJsonString(
                                    "Message", PaymentOptionsAdapter.this.response);

                            Intent intent = new Intent(PaymentOptionsAdapter.this.context, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PaymentOptionsAdapter.this.context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                PaymentOptionsAdapter.this.showError();
            }
        });
    }

    public TextView titleView;
    public Edittext_ipay amountInput;
    public ArrayList<DetailItem> itemList;
    public com.google.android.material.bottomsheet.h_2 bottomSheetDialog;
    public View rootView;
    public ArrayList<FormField> balanceItems;
    public HashMap<String, String> balanceData;
    public com.google.android.material.bottomsheet.h_2 bottomSheet;
    public Edittext_ipay amountInput2;

    /**
     * Loads the bank list for wallet-to-bank transfers and opens BankDetailsActivity with an empty
     * click_action.
     */
    public final void fetchBankDetails2() {
        HashMap<String, String> body = androidx.recyclerview.widget.r_2.e(
                DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");

        body.put("type", "bank_details");
        body.put("admin_id", "10001");
        body.put("token", prefs.getText("token"));
        body.put("userid", prefs.getText("userid"));
        body.put("appversion", "2.8.9");
        body.put("roleid", prefs.getText("roleid"));
        MapHelper.putPairs(body, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");

        ApiService apiService = (ApiService) PrefsHelper.createService("networktype", body, "networktype", ApiService.class);
        apiService.getResponse(body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    PaymentOptionsAdapter.this.bankItems2 = new ArrayList<>();

                    PaymentOptionsAdapter.this.response = "";
                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());

                    JsonArrayWrapper array = parseArray("data", PaymentOptionsAdapter.this.response);

                    try {
                        for (int i = 0; i < array.length(); i++) {
                            BankItem item = new BankItem();
                            item.id = array.getObject(i).getString("id");
                            item.ifscAlias = array.getObject(i).getString("ifsc_alias");
                            item.bank = array.getObject(i).getString("bank");
                            item.aeps = array.getObject(i).getString("aeps");
                            item.imps = array.getObject(i).getString("imps");
                            item.ifsc = array.getObject(i).getString("ifsc_alias");
                            item.shortName = array.getObject(i).getString("short_name");
                            item.iciciGetName = array.getObject(i).getString("icici_getname");

                            PaymentOptionsAdapter.this.bankItems2.add(item);
                        }

                        // The list reaches BankDetailsActivity through the SessionStore singleton,
                        // not as an intent extra. Each fetch builds a new bankItems2, so the
                        // stored list is replaced, not changed in place.
                        SessionStore.getInstance().bankItems = PaymentOptionsAdapter.this.bankItems2;
                        Intent intent = new Intent(PaymentOptionsAdapter.this.context, com.ixdenia.wallettobank.BankDetailsActivity.class);
                        intent.putExtra("click_action", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PaymentOptionsAdapter.this.context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Reached after a JSONException from the loop, which the inner catch handles.
                    // Any other exception goes to the outer catch and skips this dismissal.
                    DialogManager.getInstance().dismissInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                // Failures here use showMessageDialog, not the showError used by the other fetch
                // methods.
                PaymentOptionsAdapter.this.showMessageDialog();
            }
        });
    }

}
