package com.ixdenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.net.ApiCallback;
import app.net.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.FieldMaps;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.AEPSActivity;
import com.ixdenia.AddmemberActivity;
import com.ixdenia.Aeps.AepsTabActivity;
import com.ixdenia.BankDetailsActivity;
import com.ixdenia.CollectionUpdate;
import com.ixdenia.Common.RestClient;
import com.ixdenia.LapActivity;
import com.ixdenia.Loans.SloanTabActivity;
import com.ixdenia.MarginSettingsActivity;
import com.ixdenia.PaymentRequest;
import com.ixdenia.MemberBalanceActivity;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.PaidCreditlimit;
import com.ixdenia.PaymentActivity;
import com.ixdenia.R;
import com.ixdenia.Stocktransfer;
import com.ixdenia.VariableMargin;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.accessories.ActivityCategoryDetails;
import com.ixdenia.chit.ChitMembersActivity;
import com.ixdenia.customersearch.MyCustomerActivity;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;
import com.ixdenia.investment.InvestmentActivity;
import com.ixdenia.items.BankItem;
import com.ixdenia.lapu.DetailsRequestActivity;
import com.ixdenia.lapu.LapTransactionReport;
import com.ixdenia.matm.MatmActivity;
import com.ixdenia.obvorio.StockNorms;
import com.ixdenia.otherservice.PoliceChallonActivity;
import com.ixdenia.posterdata.PosterActivity;
import com.ixdenia.posterdata.PosterUploadPicsActivity;
import com.ixdenia.schemes.SchemeMainPageActivity;
import com.ixdenia.searchapp.RetalerAddRetailer;
import com.ixdenia.smoney.SmoneyTabActivity;
import com.ixdenia.spin.Spin2winNewActivity;
import com.ixdenia.sublimits.SubLimitTransferActivity;
import com.ixdenia.upipayment.UPITabActivity;
import helpers.FormFieldPutter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import listeners.DismissCallback;
import org.json.JSONException;
import res.DrawableUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.RequestHelper;
import utils.AppHelpers;

/**
 * Adapter for the dashboard's service grid (submenu_view cells; a click goes to
 * SubMenuClickListener) that also holds the loaders the cells trigger. Each loader posts a form
 * request and, on a reply, rebuilds its lists, stores them in shared preferences, SessionStore or
 * DataHolder and may open a screen. Every public list is replaced by a new instance on each reply,
 * so a reference kept from an earlier call does not see later data.
 */
public final class PaymentOptionsAdapter extends RecyclerView.Adapter {
    /**
     * Holds the "data" rows in loadPosterList and the "plans" rows in loadSpin2WinPage, where they
     * are saved under "points"; loadInvestmentSummary only resets it to an empty list.
     */
    public ArrayList<HashMap<String, String>> aepsTypes;
    /**
     * Rows of the "balance_from" array from loadAddMemberTypes, saved to shared preferences under
     * "balance_from".
     */
    public ArrayList<HashMap<String, String>> balanceFromList;
    /**
     * In fetchUpiTransaction, the option rows of the UPI field being parsed; it is replaced for
     * every field, so each FormField keeps its own list in values. It is filled with LinkedHashMap
     * rows, which keep the key order of the JSON.
     */
    public ArrayList<HashMap<String, String>> bankItems;
    /**
     * The "modes" rows of the investment summary reply, saved under "modesdataarray".
     */
    public ArrayList<HashMap<String, String>> bankList;
    /**
     * The "credit_limit" rows of the investment summary reply, saved under "credit_limit".
     */
    public ArrayList<HashMap<String, String>> bankList2;
    /**
     * Bank rows from loadDmtBanks, saved under "smoneybanks" only when the reply carries a
     * non-empty "banks" array.
     */
    public ArrayList<HashMap<String, String>> bankList3;
    /**
     * BankItem rows built by loadStockTransferParent and published as SessionStore.bankItems.
     */
    public ArrayList<BankItem> cartItems;
    /**
     * A scratch list reused by many loaders: the "modes" rows of the payment type flows, the slot
     * rows of fetchSlotDetails and the operator rows of fetchCustomers. Each of these loaders
     * assigns a new list before adding rows, so a list already handed to SessionStore is not
     * changed by a later call.
     */
    public ArrayList<HashMap<String, String>> chitMembers;
    /**
     * The "credit_limit_balance" rows; left empty, but still saved, when the reply lacks that
     * array or it has no elements.
     */
    public ArrayList<HashMap<String, String>> creditLimitBalanceList;
    /**
     * Generic list for "data" rows; the loaders that use it assign a fresh list in their reply
     * handler before adding rows, and most then publish it to SessionStore.
     */
    public ArrayList<HashMap<String, String>> dataList;
    /**
     * The "ic_schemes_dropdown" rows, saved under the key spelled "schemesdoprdown".
     */
    public ArrayList<HashMap<String, String>> dataList2;
    /**
     * Sent as the "type" extra when clearItems opens the police challan screen; its value is
     * whatever the field holds when that reply arrives.
     */
    public String text;
    public ArrayList<HashMap<String, String>> extraList;
    /**
     * Holds the "malayalam" rows of the stock norms and paid credit terms replies, published as
     * SessionStore malayalamDetails.
     */
    public ArrayList<DetailItem> failedItems;
    /**
     * Loan field rows from loadLoanFields, saved under "loansdata".
     */
    public ArrayList<HashMap<String, String>> fieldMaps;
    /**
     * Holds the "tamil" rows of the stock norms and paid credit terms replies, published as
     * SessionStore tamilDetails.
     */
    public ArrayList<DetailItem> itemList;
    public ArrayList<BankItem> entryItems;
    /**
     * Rows of the "sub_parent" reply, published as session.SessionStore memberMaps before the sub
     * limit transfer screen opens.
     */
    public ArrayList<HashMap<String, String>> kRows;
    public ArrayList<HashMap<String, String>> extraRows;
    /**
     * Another reused list: the "summary" rows of the investment summary, the "image" rows of the
     * poster list and the "subdata" rows of Spin2Win, each saved to preferences under its own key.
     */
    public ArrayList<HashMap<String, String>> holidays;
    public ArrayList<HashMap<String, String>> mRows;
    /**
     * ContactInfo rows from loadItems and fetchVariables; the JSON fields id, name column, parent,
     * notes and count are put into ContactInfo's name, city, street, state and zip.
     */
    public ArrayList<ContactInfo> marginList;
    /**
     * BankItem member rows from loadStockTransferMembers and loadStockTransferList, published as
     * SessionStore.bankItems.
     */
    public ArrayList<BankItem> memberItems;
    public ArrayList<HashMap<String, String>> mapItems;
    public ArrayList<HashMap<String, String>> amountModeList;
    /**
     * The "report" rows of Spin2Win, saved under "reportsspin"; loadSpin2WinPage clears that key
     * before sending its request.
     */
    public ArrayList<HashMap<String, String>> bankDetailsList;
    /**
     * The "calculation" rows of Spin2Win, written as Gson JSON under "calculation" in the default
     * preferences.
     */
    public ArrayList<LinkedHashMap<String, String>> calculationList;
    public ArrayList<FormField> pendingItems;
    /**
     * Top-level parsed items: investments in loadInvestmentSummary, MATM entries in fetchMatmTypes
     * and AEPS entries in fetchAepsTypes, saved under "investmentselection", "matmselection" and
     * "aepselection" respectively.
     */
    public ArrayList<FormField> balanceItems;
    /**
     * Nested list that parsing reassigns: an investment's values, an entry's transaction types, or
     * the UPI fields. Where it is reassigned once per parent row (investments, MATM and AEPS
     * entries), each parent item keeps the list that was built for it.
     */
    public ArrayList<FormField> investmentValues;
    /**
     * The notes read from the top-level "notes2" array in fetchMatmTypes, saved under
     * "noteselection".
     */
    public ArrayList<FormField> aepsItems;
    public ArrayList<KeyValuePair> orderItems;
    /**
     * The Yes and No choices of the PAN dropdown, built anew by each showPanPopup call.
     */
    public ArrayList<String> labels;
    /**
     * The list given to the constructor; submenus refers to the very same list object.
     */
    public final ArrayList<submenulist> menuItems;
    /**
     * Source of the grid: getItemCount returns its size and onBindViewHolder reads one entry per
     * position. Because it is the same object as menuItems, a change made through either name is
     * seen through both.
     */
    public final ArrayList<submenulist> submenus;
    /**
     * The PAN popup from showPanPopup; updatePan dismisses it when the update comes back with
     * Action "1".
     */
    public BottomSheetDialog bottomSheet;
    /**
     * The sheet last shown by showStockActionSheet or showKycSheet; each of those calls replaces
     * it with a new dialog.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Generic error dialog built by showError; its OK button dismisses it.
     */
    public ErrorDialog progressDialog2;
    /**
     * The adapter's own progress dialog, created by showProgress and closed by applyItems or the
     * static hideProgress; the flows that use it do not go through DialogManager.
     */
    public ProgressDialog2 progressDialog;
    /**
     * The same object as context, cast once in the constructor; used where an Activity is
     * required, such as saving lists through the helper and inflating sheets.
     */
    public final Activity activity;
    public final Context context;
    public TextView titleView;
    public View rootView;
    /**
     * The Yes/No selector of the PAN popup; it is made non-focusable, so the choice arrives
     * through its click listener rather than typing.
     */
    public Edittext_ipay amountInput;
    /**
     * The PAN text field of the popup; updatePan reads it only when panaeps is "Yes", so
     * showPanPopup must have set it before that call.
     */
    public Edittext_ipay amountInput2;
    /**
     * Helper built from the constructor's context; its instance methods save the static amounts,
     * the UPI fields and the Spin2Win lists.
     */
    public final DashboardHelper helper;
    /**
     * Instance preference store; the code also calls PrefsStore's static getText for the same kind
     * of keys.
     */
    public final PrefsStore prefs;
    /**
     * The "Action" value of the last poster list reply, which selects the branch in that handler.
     */
    public String pendingText;
    /**
     * The raw JSON of the last sub_parent or payment type reply.
     */
    public String label;
    /**
     * Number taken from a credit check reply with Action "1", dialled by the stock action sheet's
     * update button.
     */
    public String phoneNumber;
    /**
     * Name taken from a credit check reply with Action "1", shown in the stock action sheet.
     */
    public String userName;
    /**
     * Text shown by showMessageDialog and in the stock action sheet; callers assign it before
     * showing either.
     */
    public String message;
    /**
     * The "page" value kept by checkKycStatus when the reply's Action is "0".
     */
    public String statusText;
    /**
     * Message shown at the top of the KYC sheet; handlers assign it before calling showKycSheet.
     */
    public String alertMessage;
    /**
     * Raw JSON of the latest reply, written by most loaders; since they all share it, each reply
     * overwrites the text left by the one before.
     */
    public String response;
    /**
     * Passed as the "type" extra when fetchMemberBalance opens the member balance screen.
     */
    public String transferType;
    /**
     * The "balance_data" object of the add member reply as a flat map, saved under "balance_data".
     */
    public HashMap<String, String> balanceData;
    /**
     * Dialog built by showMessageDialog; its OK button dismisses it.
     */
    public ErrorDialog loadingDialog;
    public ArrayList<HashMap<String, String>> balanceList;
    /**
     * BankItem rows from the bank detail loaders, either saved under "aepsbankarray" or published
     * as SessionStore.bankItems.
     */
    public ArrayList<BankItem> bankItems2;
    /**
     * Device entries of the MATM entry being parsed; reassigned for every entry.
     */
    public ArrayList<FormField> deviceList;
    /**
     * Rows from clearItems and the three Lapu loaders; each handler assigns a new list before
     * filling it.
     */
    public ArrayList<HashMap<String, String>> resultList;
    public ArrayList<HashMap<String, String>> optionList;
    public ArrayList<HashMap<String, String>> sourceList;
    public ArrayList<HashMap<String, String>> filteredList;
    public ArrayList<LinkedHashMap<String, String>> orderedList;
    public ArrayList<HashMap<String, String>> detailList;
    /**
     * Raw JSON of the last KYC, challan, Lapu or AEPS bank reply.
     */
    public String responseText;
    /**
     * The "page" value of a payment KYC reply whose Action is "0".
     */
    public String page;
    public ArrayList<HashMap<String, String>> recordList;
    public BottomSheetDialog menuSheet;
    public ArrayList<HashMap<String, String>> entryList;
    public BottomSheetDialog detailSheet;
    public String serviceType;
    public String selectedText;
    public ArrayList<HashMap<String, String>> responseList;
    public String inputText;
    public String selectedValue;
    public String selectedName;
    public String searchText;
    public String selectedType;
    /**
     * Holiday rows as date, description and zone triples; the field is final, so getHolidays
     * clears it rather than replacing it.
     */
    public final ArrayList<StringTripleModel> items = new ArrayList<>();
    /**
     * Holds the "english" rows of the stock norms and paid credit terms replies, published as
     * SessionStore englishDetails.
     */
    public ArrayList<DetailItem> englishItems;
    public String no;
    /**
     * Message of an Action "5" reply in the credit and stock transfer flows, passed on to
     * resetAndRestartApp.
     */
    public String msg;
    public String sno;
    public String des;
    public String name;
    public String mobile_no;
    public String uom;
    public ArrayList<HashMap<String, String>> fruitsarray;
    public Edittext_ipay firstEditText;
    public Edittext_ipay secondEditText;
    public ArrayList<HashMap<String, String>> listItems;
    public TextView textView;
    public ArrayList<String> qty;
    public ErrorDialog errorDialog;
    public ArrayList<BankItem> myBankItems;
    public String resultText;
    public String detailText;
    public String extraText;
    public ArrayList<HashMap<String, String>> customerRows;
    public ArrayList<HashMap<String, String>> memberRows;


    /**
     * Requests the "services" data on behalf of the given adapter and hands the reply to
     * CircleRequestCallback. The map returned by RequestSteps.showWaitAndNewMap, which is given
     * the wait texts, becomes the request body; the helper calls then add the fields named in
     * their arguments.
     */
    public static void loadServicesData(PaymentOptionsAdapter adapter) {
        HashMap<String, String> params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), adapter.context, "Please Wait", "While Processing");
        params.put("type", "services");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(adapter.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        listeners.AppUtils.putMaskedFields(params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "token", "token");
        listeners.AppUtils.putMaskedFields(params, "service_type", "Connection", "network1", "network1", "network2", "network2");
        // Network and location are read from PrefsStore at the time of the call, so they are
        // whatever was last stored under those keys.
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new CircleRequestCallback(adapter));
    }

    /**
     * Same fields as loadServicesData but with type "dth_refresh"; the reply goes to
     * RefreshCallback. The service comes from network.PrefsHelper.createService, which is also
     * handed the map and the longitude key names.
     */
    public static void refreshDth(PaymentOptionsAdapter adapter) {
        HashMap<String, String> params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), adapter.context, "Please Wait", "While Processing");
        params.put("type", "dth_refresh");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(adapter.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        listeners.AppUtils.putMaskedFields(params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "token", "token");
        helpers.StringUtils.putAllFields("network1", params, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        network.PrefsHelper.createService("longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new RefreshCallback(adapter));
    }

    /**
     * Closes the adapter's own progress dialog. Unlike the static hideProgress it has no null
     * check, so it is only reached after showProgress has set progressDialog, as in the failure
     * handlers of the showProgress flows.
     */
    public static void applyItems(PaymentOptionsAdapter adapter) {
        adapter.progressDialog.dismiss();
    }

    /**
     * Requests the Lapu status data with type "Lapu_Status_Type"; checkLapuStatus calls it once
     * the operator list is stored, and the reply goes to DetailsResponseCallback.
     */
    public static void loadLapuStatus(PaymentOptionsAdapter adapter) {
        HashMap<String, String> params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), adapter.context, "Please Wait", "While Processing");
        params.put("type", "Lapu_Status_Type");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(adapter.prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        listeners.AppUtils.putMaskedFields(params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "token", "token");
        helpers.StringUtils.putAllFields("network1", params, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        network.PrefsHelper.createService("longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new DetailsResponseCallback(adapter));
    }

    /**
     * Stores a list as JSON in the default shared preferences under key. The four static save
     * methods share this body; callers pass null to overwrite a list cached by an earlier call.
     */
    public static void saveLoansList(String key, ArrayList data) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(data, PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), key);
    }

    /**
     * Same storage as saveLoansList; used for the slot, balance_from and smoney bank lists.
     */
    public static void saveSchemesList(String key, ArrayList data) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(data, PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), key);
    }

    /**
     * Same storage as saveLoansList; used for the investment, MATM, AEPS and note selections.
     */
    public static void saveInvestmentSelection(String key, ArrayList data) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(data, PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), key);
    }

    /**
     * Same storage as saveLoansList; used for the investment summary arrays and the poster images.
     */
    public static void saveSummaryList(String key, ArrayList data) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(data, PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), key);
    }

    /**
     * Loads the investment summary and opens InvestmentActivity. It uses the adapter's own
     * progress dialog rather than DialogManager, and writes every array of the reply to shared
     * preferences before the screen starts.
     */
    public final void loadInvestmentSummary() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Investment_Credit");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("parent", PrefsStore.getText("parent"));
        params.put("eDevice", "ANDROID");
        listeners.AppUtils.putMaskedFields(params, "admin_id", "10001", "roleid", "roleid", "token", "token");
        params.put("sub_type", "Summary");
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> apiResponse) {
                // The body is serialized back to a JSON string so the DashboardHelper key lookups
                // below can parse it by name.
                String r12 = RestClient.getGson().toJson(apiResponse.body());
                response = r12;
                // Fresh lists for each reply, so rows from an earlier call never mix with this
                // one.
                balanceItems = new ArrayList<>();
                aepsTypes = new ArrayList<>();
                holidays = new ArrayList<>();
                // Dismissed before any parsing, so the dialog closes even when a key below is
                // missing and the parse throws.
                progressDialog.dismiss();
                bankList = new ArrayList<>();
                dataList2 = new ArrayList<>();
                bankList2 = androidx.appcompat.app.ScreenSteps.newList();
                creditLimitBalanceList = new ArrayList<>();
                JsonArrayWrapper summaryArray = DashboardHelper.getJsonArrayFromString("summary", response);
                LinkedHashMap summaryMap = new LinkedHashMap();
                for (int i = 0; i < summaryArray.length(); i++) {
                    JsonObjectWrapper summaryObj = DashboardHelper.getJsonObjectAt(summaryArray, i);
                    // Each row goes through Gson with a LinkedHashMap type, so its keys keep the
                    // order they had in the JSON object.
                    summaryMap = (LinkedHashMap) RestClient.getGson().fromJson(summaryObj.toString(), new LinkedMapTypeTokenK0A().getType());
                    holidays.add(summaryMap);
                }
                // Written right after its own loop, so the "summary" key is updated even if a
                // later array fails to parse.
                PaymentOptionsAdapter.saveSummaryList("summary", holidays);
                JsonArrayWrapper creditLimitArray = DashboardHelper.getJsonArrayFromString("credit_limit", response);
                LinkedHashMap creditLimitMap = new LinkedHashMap();
                for (int i = 0; i < creditLimitArray.length(); i++) {
                    JsonObjectWrapper creditLimitObj = DashboardHelper.getJsonObjectAt(creditLimitArray, i);
                    creditLimitMap = (LinkedHashMap) RestClient.getGson().fromJson(creditLimitObj.toString(), new LinkedMapTypeTokenK0B().getType());
                    bankList2.add(creditLimitMap);
                }
                PaymentOptionsAdapter.saveSummaryList("credit_limit", bankList2);
                JsonArrayWrapper creditLimitBalanceArray = DashboardHelper.getJsonArrayFromString("credit_limit_balance", response);
                // Only this array is checked for null and emptiness; when it is absent, the empty
                // list is still saved and replaces any older value.
                if (creditLimitBalanceArray != null && creditLimitBalanceArray.length() > 0) {
                    LinkedHashMap creditLimitBalanceMap = new LinkedHashMap();
                    for (int i = 0; i < creditLimitBalanceArray.length(); i++) {
                        JsonObjectWrapper creditLimitBalanceObj = DashboardHelper.getJsonObjectAt(creditLimitBalanceArray, i);
                        creditLimitBalanceMap = (LinkedHashMap) RestClient.getGson().fromJson(creditLimitBalanceObj.toString(), new LinkedMapTypeTokenO0().getType());
                        creditLimitBalanceList.add(creditLimitBalanceMap);
                    }
                }

                PaymentOptionsAdapter.saveSummaryList("credit_limit_balance", creditLimitBalanceList);
                JsonArrayWrapper schemesArray = DashboardHelper.getJsonArrayFromString("ic_schemes_dropdown", response);
                LinkedHashMap schemesMap = new LinkedHashMap();
                for (int i = 0; i < schemesArray.length(); i++) {
                    JsonObjectWrapper schemesObj = DashboardHelper.getJsonObjectAt(schemesArray, i);
                    schemesMap = (LinkedHashMap) RestClient.getGson().fromJson(schemesObj.toString(), new LinkedMapTypeTokenP0A().getType());
                    dataList2.add(schemesMap);
                }
                JsonArrayWrapper modesArray = DashboardHelper.getJsonArrayFromString("modes", response);
                LinkedHashMap modesMap = new LinkedHashMap();
                for (int i = 0; i < modesArray.length(); i++) {
                    JsonObjectWrapper modesObj = DashboardHelper.getJsonObjectAt(modesArray, i);
                    modesMap = (LinkedHashMap) RestClient.getGson().fromJson(modesObj.toString(), new LinkedMapTypeTokenP0B().getType());
                    bankList.add(modesMap);
                }
                // Both lists are written only after the schemes and the modes have been parsed;
                // the key names are used exactly as spelled here.
                PaymentOptionsAdapter.saveSummaryList("schemesdoprdown", dataList2);
                PaymentOptionsAdapter.saveSummaryList("modesdataarray", bankList);
                // parseArray returns null when the key is missing or unreadable, which sends the
                // flow to the else branch that saves an empty selection.
                JsonArrayWrapper personalInfoJsonArray = PaymentOptionsAdapter.parseArray("your_investments", response);
                Context context = PaymentOptionsAdapter.this.context;
                if (personalInfoJsonArray != null && personalInfoJsonArray.length() > 0) {
                    try {
                        HashMap<String, String> hashMapPersonalInfo = new HashMap<>();
                        for (int j = 0; j < personalInfoJsonArray.length(); j++) {
                            // One FormField per investment with its display fields copied from the
                            // row; a missing key throws and drops the whole loop into the catch,
                            // so no screen opens for that reply.
                            FormField notificationTypeToken = new FormField();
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
                            // A fresh list per investment, so each FormField keeps its own values;
                            // after the loop the field points at the last investment's list.
                            investmentValues = new ArrayList<>();
                            HashMap<String, String> hashMapInvestmendValues = new HashMap<>();
                            // Each investment_value entry becomes a FormField with title, value
                            // and colour, for example ic_title "Invested", ic_value "500",
                            // ic_color "#000000".
                            for (int k = 0; k < jsonArrayInvestmentValues.length(); k++) {
                                FormField notificationTypesInvestment = new FormField();
                                JsonObjectWrapper jsonpersonalinfoinvestment = DashboardHelper.getJsonObjectAt(jsonArrayInvestmentValues, k);
                                notificationTypesInvestment.icTitle = jsonpersonalinfoinvestment.getString("ic_title");
                                notificationTypesInvestment.icValue = jsonpersonalinfoinvestment.getString("ic_value");
                                notificationTypesInvestment.icColor = jsonpersonalinfoinvestment.getString("ic_color");
                                PaymentOptionsAdapter.this.investmentValues.add(notificationTypesInvestment);
                            }
                            notificationTypeToken.investmentValues = PaymentOptionsAdapter.this.investmentValues;
                            PaymentOptionsAdapter.this.balanceItems.add(notificationTypeToken);
                            // Saved inside the loop, so each pass rewrites the key with the items
                            // built so far; the last pass leaves the complete list under
                            // "investmentselection".
                            PaymentOptionsAdapter.saveInvestmentSelection("investmentselection", balanceItems);
                            PaymentOptionsAdapter.saveSummaryList("summary", holidays);
                        }
                        // The screen starts only after every investment parsed, and the progress
                        // is dismissed once more afterwards.
                        Intent mainIntent = new Intent(context, InvestmentActivity.class);
                        mainIntent.putExtra("click_action", "");
                        context.startActivity(mainIntent);
                        progressDialog.dismiss();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    // With no investments, the empty list is saved so the screen does not read a
                    // selection left by an earlier call.
                    PaymentOptionsAdapter.saveInvestmentSelection("investmentselection", balanceItems);
                    Intent mainIntent = new Intent(context, InvestmentActivity.class);
                    mainIntent.putExtra("click_action", "");
                    context.startActivity(mainIntent);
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

    /**
     * Loads the small-loan field definitions, stores the OTP flags in prefs and the fields under
     * "loansdata", then opens SloanTabActivity.
     */
    public final void loadLoanFields() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "sLoan_Fields");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("parent", PrefsStore.getText("parent"));
        params.put("eDevice", "ANDROID");
        listeners.AppUtils.putMaskedFields(params, "admin_id", "10001", "roleid", "roleid", "token", "token");
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> apiResponse) {
                String r12 = RestClient.getGson().toJson(apiResponse.body());
                response = r12;
                // Closed before parsing, so the progress goes away on every reply.
                progressDialog.dismiss();
                fieldMaps = new ArrayList<>();
                // The OTP flags are read in their own try, so a reply without them still produces
                // the field list and opens the screen.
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
                    hMap = (LinkedHashMap) RestClient.getGson().fromJson(aotObj.toString(), new LinkedMapTypeTokenP0C().getType());
                    fieldMaps.add(hMap);
                }
                PaymentOptionsAdapter.saveLoansList("loansdata", fieldMaps);
                // The screen opens whatever the reply's Action is; this handler has no status
                // branch.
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
     * Loads the poster list and its images for the current user. Action "1" stores the images and
     * the poster rows; other values only report the message or close the progress.
     */
    public final void loadPosterList() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Poster_data_list");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("parent", PrefsStore.getText("parent"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        listeners.AppUtils.putMaskedFields(params, "status", "ALL", "roleid", "roleid", "token", "token");
        params.put("distributor", "");
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> apiResponse) {
                String r12 = RestClient.getGson().toJson(apiResponse.body());
                response = r12;
                // Reset, then set to the reply's "Action" value, which picks the branch below.
                pendingText = "";
                pendingText = DashboardHelper.getJsonString("Action", r12);
                aepsTypes = new ArrayList<>();
                holidays = new ArrayList<>();
                progressDialog.dismiss();
                if (pendingText.equals("1")) {
                    try {
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(response);
                        // image_count is stored in its own try, so a missing count does not stop
                        // the image and data parsing.
                        prefs.putText("image_count", jsonObjectWrapper.getString("image_count"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    JsonArrayWrapper data2 = DashboardHelper.getJsonArrayFromString("image", response);
                    LinkedHashMap hMap2 = new LinkedHashMap();
                    for (int i = 0; i < data2.length(); i++) {
                        JsonObjectWrapper diotObj = DashboardHelper.getJsonObjectAt(data2, i);
                        hMap2 = (LinkedHashMap) RestClient.getGson().fromJson(diotObj.toString(), new LinkedMapTypeTokenP0D().getType());
                        holidays.add(hMap2);
                    }
                    // Image rows go under "imagearraylist"; the poster rows parsed next stay in
                    // memory in aepsTypes.
                    PaymentOptionsAdapter.saveSummaryList("imagearraylist", holidays);
                    JsonArrayWrapper data1 = DashboardHelper.getJsonArrayFromString("data", response);
                    // Only this array is checked for null and emptiness; without it nothing more
                    // happens once the images are saved.
                    if (data1 != null && data1.length() > 0) {
                        LinkedHashMap hMap = new LinkedHashMap();
                        for (int i = 0; i < data1.length(); i++) {
                            JsonObjectWrapper aotObj = DashboardHelper.getJsonObjectAt(data1, i);
                            hMap = (LinkedHashMap) RestClient.getGson().fromJson(aotObj.toString(), new LinkedMapTypeTokenR0().getType());
                            aepsTypes.add(hMap);
                        }
                        // For role 6 every poster entry is stored and its upload screen opened
                        if (helpers.PrefsHelper.isPrefEqual(prefs, "roleid", "6") && aepsTypes != null && aepsTypes.size() > 0) {
                            for (int i = 0; i < aepsTypes.size(); i++) {
                                // The same keys are rewritten on each pass, so once the loop ends
                                // they hold the values of the last entry.
                                PaymentOptionsAdapter.this.saveMapPreference(aepsTypes.get(i), "dataposition");
                                // Clears the upload list left from a previous poster.
                                PaymentOptionsAdapter.this.saveListToPrefs("fileupload", null);
                                SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
                                Gson gson = new Gson();
                                // Gson serializes null as the text "null", which is what ends up
                                // under "saveArrayListforstatus".
                                String json = gson.toJson((Object) null);
                                pref.putString("saveArrayListforstatus", json);
                                // apply updates the in-memory preferences and schedules the disk
                                // write; commit then writes synchronously, so the values are in
                                // place before the upload screen starts.
                                pref.apply();
                                pref.commit();
                                prefs.putText("positionvalue", "");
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
                    // Any other Action value only closes the progress.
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

    /**
     * Loads the AEPS bank list and opens AepsTabActivity. SessionStore.bankDetails is set to null
     * before the request.
     */
    public final void fetchBankDetails() {
        String pendingUrl = DashboardHelper.pendingUrl;
        SessionStore.getInstance().bankDetails = null;
        HashMap<String, String> map = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        map.put("type", "bank_details");
        map.put("admin_id", "10001");
        map.put("token", PrefsStore.getText("token"));
        map.put("userid", PrefsStore.getText("userid"));
        map.put("appversion", "2.8.9");
        map.put("roleid", PrefsStore.getText("roleid"));
        listeners.AppUtils.putVersionParams(map, "appversioncode", DashboardHelper.appVersionCode, "network1", "network1", "network2", "network2");
        // putPrefAndCreate receives the map and the networktype key names and returns the service
        // used for the call.
        request.PrefsHelper.putPrefAndCreate("networktype", map, "networktype", ApiService.class).getResponse(map)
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
                    PaymentOptionsAdapter.this.response = "";
                    // The reply text is kept on the adapter before parsing, so it remains there
                    // even when parsing fails.
                    String jsonString = RestClient.createGson().toJson(response.body());
                    PaymentOptionsAdapter.this.response = jsonString;
                    JsonArrayWrapper karray = PaymentOptionsAdapter.parseArray("data", jsonString);
                    // Any JSONException in a row aborts the whole list: nothing is saved and
                    // AepsTabActivity is not started, but the progress is still hidden below.
                    // Other exceptions go to the outer catch, which also hides the progress.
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
                        // The list is cached under "aepsbankarray" before AepsTabActivity is
                        // started.
                        saveListToPrefs("aepsbankarray", bankItems2);
                        Intent intent = new Intent(context1, AepsTabActivity.class);
                        // The platform needs FLAG_ACTIVITY_NEW_TASK
                        // when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context1.startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DialogManager.getInstance().hideProgress();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    DialogManager.getInstance().hideProgress();
                }
            }
        });
    }

    /**
     * Loads the MATM service entries with their transaction types, notes and devices, then either
     * shows the PAN popup or opens MatmActivity.
     */
    public final void fetchMatmTypes() {
        String pendingUrl = DashboardHelper.pendingUrl;
        HashMap<String, String> map = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        map.put("type", "MATM_TYPES");
        map.put("admin_id", "10001");
        map.put("token", PrefsStore.getText("token"));
        map.put("userid", PrefsStore.getText("userid"));
        map.put("appversion", "2.8.9");

        listeners.AppUtils.putVersionParams(map, "appversioncode", DashboardHelper.appVersionCode, "roleid", "roleid", "network1", "network1");
        map.put("network2", PrefsStore.getText("network2"));
        map.put("networktype", PrefsStore.getText("networktype"));
        map.put("latitude", PrefsStore.getText("latitude"));
        map.put("longitude", PrefsStore.getText("longitude"));

        // A logging client built here is used for this call instead of
        // network.PrefsHelper.createService.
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
                        JsonObjectWrapper data = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                        // static_amount is optional: when present it goes to saveStaticAmount, and
                        // when absent nothing is saved (fetchAepsTypes passes null in that case).
                        if (data.has("static_amount")) {
                            JsonArrayWrapper staticarray = PaymentOptionsAdapter.parseArray("static_amount", PaymentOptionsAdapter.this.response);
                            DashboardHelper.saveStaticAmount(staticarray, activity);
                        }

                        // Actions "5" and "0" close the wait dialog and end the handler; any other
                        // value, or no Action key, falls through to parsing.
                        if (data.has("Action")) {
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

                    // Each data row becomes one FormField entry holding its id, amount check,
                    // hint, name, MATM type and pipe.
                    JsonArrayWrapper karray = PaymentOptionsAdapter.parseArray("data", PaymentOptionsAdapter.this.response);
                    new HashMap<>();
                    for (int i = 0; i < karray.length(); i++) {
                        FormField item2 = new FormField();
                        JsonObjectWrapper inside = karray.getJsonObject(i);

                        item2.aepsId = inside.getString("id");
                        item2.checkAmount = inside.getString("checkamount");
                        item2.hint = inside.getString("matmhint");
                        item2.name = inside.getString("Aeps");
                        item2.matmType = inside.getString("matm_type");
                        item2.pipe = inside.getString("pipe");


                        JsonArrayWrapper types = inside.getJsonArray("types");
                        // New lists per entry, so each FormField keeps its own notes, types and
                        // devices.
                        aepsItems = new ArrayList<>();
                        investmentValues = new ArrayList<>();
                        deviceList = new ArrayList<>();
                        new HashMap<>();

                        for (int j = 0; j < types.length(); j++) {

                            FormField item3 = new FormField();
                            JsonObjectWrapper insidetypes = DashboardHelper.getJsonObjectAt(types, j);
                            item3.type = insidetypes.getString("ttype");
                            item3.name = insidetypes.getString("ttype_name");
                            // ttype_new is optional and defaults to an empty string, so every type
                            // carries a non-null value.
                            if (insidetypes.has("ttype_new")) {
                                item3.typeNew = insidetypes.getString("ttype_new");
                            } else {
                                item3.typeNew = "";
                            }

                            investmentValues.add(item3);
                        }

                        // notes2 is read from the top-level reply, not from the row, so every
                        // entry builds the same note list and "noteselection" is rewritten with it
                        // once per entry.
                        JsonArrayWrapper operators = PaymentOptionsAdapter.parseArray("notes2", PaymentOptionsAdapter.this.response);

                        for (int j = 0; j < operators.length(); j++) {
                            FormField item3 = new FormField();
                            JsonObjectWrapper inside22 = DashboardHelper.getJsonObjectAt(operators, j);
                            item3.name = inside22.getString("note");

                            aepsItems.add(item3);
                        }
                        saveInvestmentSelection("noteselection", aepsItems);

                        JsonArrayWrapper device = inside.getJsonArray("device");

                        for (int j = 0; j < device.length(); j++) {
                            FormField item3 = new FormField();
                            JsonObjectWrapper inside32 = DashboardHelper.getJsonObjectAt(device, j);
                            item3.url = inside32.getString("updateurl");
                            item3.id = inside32.getString("id");
                            item3.name = inside32.getString("device_name");
                            // label mirrors the device name.
                            item3.label = item3.name;
                            item3.sdk = inside32.getString("sdk");

                            deviceList.add(item3);
                        }

                        item2.transactionTypes = investmentValues;
                        item2.devices = deviceList;
                        // devices and children point at the same list object.
                        item2.children = deviceList;

                        balanceItems.add(item2);

                    }
                    // Saved once all entries are parsed, before the popup or screen below.
                    saveInvestmentSelection("matmselection", balanceItems);

                    JsonObjectWrapper data2 = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                    // With pan_popup "1" the popup texts are stored first, so showPanPopup reads
                    // the hint and field label from prefs.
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

                            // The popup takes the place of the MATM screen; after a successful PAN
                            // update, updatePan opens AEPSActivity.
                            showPanPopup(PaymentOptionsAdapter.this.activity);
                        } else {
                            Intent intent = new Intent(PaymentOptionsAdapter.this.context, MatmActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PaymentOptionsAdapter.this.context.startActivity(intent);
                        }
                    } else {
                        Intent intent2 = new Intent(PaymentOptionsAdapter.this.context, MatmActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PaymentOptionsAdapter.this.context.startActivity(intent2);
                    }

                    DialogManager.getInstance().hideProgress();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the sub parent list for a sub limit transfer and opens SubLimitTransferActivity when
     * the Action is "1".
     */
    public final void initViews() {
        HashMap<String, String> map = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        map.put("type", "sub_parent");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", map, "token", "admin_id", "10001");
        request.StringUtils.putPrefs("userid", map, "userid", "parent", "parentid", "network1", "network1", "network2", "network2");
        request.PrefsHelper.putPrefAndCreate("roleid", map, "roleid", ApiService.class)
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
                    // Closed before the Action check, so every reply closes the wait dialog
                    // whatever its Action.
                    DialogManager.getInstance().hideProgress();
                    String action = DashboardHelper.getJsonString("Action", label);
                    if (action.equals("1")) {
                        JsonArrayWrapper karray = DashboardHelper.getJsonArrayFromString("data", label);
                        new HashMap<>();
                        for (int i = 0; i < karray.length(); i++) {
                            JsonObjectWrapper jsonObjectAt = DashboardHelper.getJsonObjectAt(karray, i);
                            HashMap row = (HashMap) RestClient.createGson().fromJson(jsonObjectAt.toString(),
                                    new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                            kRows.add(row);
                        }
                        // The rows go to session.SessionStore, a different class from the imported
                        // app.listeners.SessionStore.
                        session.SessionStore.getInstance().memberMaps = kRows;
                        Intent intent = new Intent(context, SubLimitTransferActivity.class);
                        intent.putExtra("click_action", "");
                        context.startActivity(intent);
                        return;
                    }
                    // Action "0" shows the message; values other than "1" and "0" do nothing
                    // further.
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

    /**
     * Loads the AEPS service entries with their transaction types and next-page hints, saves them
     * under "aepselection", and shows the PAN popup or opens AEPSActivity.
     */
    public final void fetchAepsTypes() {
        String pendingUrl = DashboardHelper.pendingUrl;
        HashMap<String, String> map = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        map.put("type", "AEPS_TYPES");
        map.put("admin_id", "10001");
        map.put("token", PrefsStore.getText("token"));
        map.put("userid", PrefsStore.getText("userid"));
        map.put("appversion", "2.8.9");
        map.put("roleid", PrefsStore.getText("roleid"));
        listeners.AppUtils.putVersionParams(map, "appversioncode", DashboardHelper.appVersionCode, "network1", "network1", "network2", "network2");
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
                        // static_amount is saved when present; when absent saveStaticAmount is
                        // called with null.
                        if (data.has("static_amount")) {
                            JsonArrayWrapper staticarray = PaymentOptionsAdapter.parseArray("static_amount", PaymentOptionsAdapter.this.response);
                            DashboardHelper.saveStaticAmount(staticarray, activity);
                        } else {
                            DashboardHelper.saveStaticAmount(null, activity);
                        }

                        if (data.has("Action")) {
                            // As in fetchMatmTypes, these branches call hideProgress before
                            // returning.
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

                    // Each data row becomes one FormField with id, Aeps name, format, AEPS type
                    // and the m and f fields; a missing key throws into the outer catch, so
                    // nothing is saved and no screen opens.
                    for (int i = 0; i < karray.length(); i++) {
                        FormField item2 = new FormField();
                        JsonObjectWrapper inside = karray.getJsonObject(i);

                        item2.id = inside.getString("id");
                        item2.aeps = inside.getString("Aeps");
                        item2.format = inside.getString("format");
                        item2.serviceType = inside.getString("aepstype");
                        item2.mType = inside.getString("mtype");
                        item2.mName = inside.getString("mname");
                        item2.fType = inside.getString("ftype");


                        JsonArrayWrapper types = inside.getJsonArray("types");
                        // New list per entry, so each entry's types stay separate.
                        investmentValues = new ArrayList<>();

                        new HashMap<>();

                        for (int j = 0; j < types.length(); j++) {

                            FormField item3 = new FormField();
                            JsonObjectWrapper insidetypes = DashboardHelper.getJsonObjectAt(types, j);
                            item3.tType = insidetypes.getString("ttype");
                            item3.tTypeName = insidetypes.getString("ttype_name");
                            item3.subFType = insidetypes.getString("ftype");
                            // The four next_page fields are optional and default to an empty
                            // string; for example a type without next_page_color gets
                            // nextPageColor "".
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
                    saveInvestmentSelection("aepselection", balanceItems);

                    // The reply is parsed again to read the popup flags; with pan_popup "1" the
                    // popup texts are stored for showPanPopup.
                    JsonObjectWrapper data2 = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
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
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

    /* ==================================================
       BANK DETAILS (Bank module flow)
       ================================================== */
    public final void fetchPaymentTypes() {

        // Both SessionStore lists are cleared before the request, so a failed or rejected reply
        // leaves them null rather than holding an older list.
        SessionStore.getInstance().bankList = null;
        SessionStore.getInstance().detailList = null;

        HashMap<String, String> params = RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "PaymentTypes");
        RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "admin_id", "10001");

        params.put("userid", PrefsStore.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("roleid", PrefsStore.getText("roleid"));

        FormFieldPutter.putEntries(
                "network1", params, "network1", "network2", "network2",
                "networktype", "networktype", "parent", "parentid"
        );

        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));

        // This client comes from createApiInterfaceWithRetry and reports through ApiCallback,
        // whose onSuccess receives the body in ApiResponse2.body.
        RestClient.createApiInterfaceWithRetry().getResponse(params)
                .enqueue(new ApiCallback<Object>() {

                    @Override
                    public void onSuccess(ApiResponse2<Object> apiResponse2) {

                        dataList = new ArrayList<>();

                        try {
                            chitMembers = new ArrayList<>();
                            label = RestClient.createGson().toJson(apiResponse2.body);

                            // The wait dialog closes as soon as the reply arrives, before any
                            // branch.
                            DialogManager.getInstance().dismissInfo();
                            Log.d("estimatereachrge", "" + label);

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

                                // Published before the modes are parsed, so bankList is set even
                                // if the modes array fails.
                                SessionStore.getInstance().bankList = dataList;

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

                                SessionStore.getInstance().detailList = chitMembers;

                                // The bank details screen opens only after both lists are in
                                // SessionStore.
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
                        DialogManager.getInstance().dismissInfo();
                        PaymentOptionsAdapter.this.showError();
                    }
                });
    }

    /**
     * Loads the payment types for the member balance screen: same parsing as fetchPaymentTypes, no
     * location fields in the request, and the screen gets transferType as its "type" extra.
     */
    public final void fetchMemberBalance() {

        SessionStore.getInstance().bankList = null;
        SessionStore.getInstance().detailList = null;

        HashMap<String, String> params = RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "PaymentTypes");
        RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "admin_id", "10001");

        FormFieldPutter.putEntries(
                "roleid", params, "roleid",
                "userid", "userid",
                "parent", "parentid",
                "network1", "network1"
        );

        params.put("network2", PrefsStore.getText("network2"));
        params.put("networktype", PrefsStore.getText("networktype"));

        ApiService api = RestClient.createLoggingRetrofit()
                .create(ApiService.class);

        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response2) {

                dataList = new ArrayList<>();

                try {
                    chitMembers = new ArrayList<>();
                    label = RestClient.createGson().toJson(response2.body());

                    // Closed before the branch, so any Action closes it.
                    DialogManager.getInstance().dismissInfo();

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

                        SessionStore.getInstance().bankList = dataList;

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

                        SessionStore.getInstance().detailList = chitMembers;

                        Intent intent = new Intent(context, MemberBalanceActivity.class);
                        intent.putExtra("type", transferType);
                        intent.putExtra("click_action", "");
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
                DialogManager.getInstance().dismissInfo();
                showError();
            }
        });
    }

    /**
     * Loads the payment request types into SessionStore.bankList and opens PaymentRequest.
     */
    public final void fetchPaymentRequestTypes() {

        SessionStore.getInstance().bankList = null;
        SessionStore.getInstance().detailList = null;

        HashMap<String, String> params = RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "PaymentRequestTypes");
        RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "admin_id", "10001");

        FormFieldPutter.putEntries(
                "roleid", params, "roleid",
                "userid", "userid",
                "parent", "parentid",
                "network1", "network1"
        );

        params.put("network2", PrefsStore.getText("network2"));
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));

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
                            // These rows are read as String-to-Object maps, so a numeric JSON
                            // value arrives as a Gson Double rather than a String, even though the
                            // list is typed for String values.
                            map = RestClient.createGson().fromJson(
                                    jo.toString(),
                                    new TypeToken<HashMap<String, Object>>() {
                                    }.getType());
                            dataList.add(map);
                        }

                        // This flow reads data but not modes, so modeList stays null from the
                        // clear above; progress closes through hideProgress.
                        SessionStore.getInstance().bankList = dataList;
                        hideProgress();
                        context.startActivity(new Intent(context, PaymentRequest.class));

                    } else if (action.equals("5")) {
                        // Each branch closes the wait dialog itself, as nothing closes it before
                        // the Action check.
                        hideProgress();
                        message = DashboardHelper.getJsonString("message", label);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        hideProgress();
                        message = DashboardHelper.getJsonString("message", label);
                        showMessageDialog();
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
     * Loads the payment types and modes, then hands off to a stock transfer loader chosen by role.
     */
    public final void fetchPaymentOptions() {

        // Cleared first like the other PaymentTypes loaders; this flow then fills bankAccountList
        // and detailList, so bankList stays null.
        SessionStore.getInstance().bankList = null;
        SessionStore.getInstance().detailList = null;

        HashMap<String, String> params = RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "PaymentTypes");
        RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "admin_id", "10001");

        FormFieldPutter.putEntries(
                "roleid", params, "roleid",
                "userid", "userid",
                "parent", "parentid",
                "network1", "network1"
        );

        params.put("network2", PrefsStore.getText("network2"));
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));

        ApiService api = RestClient.createLoggingRetrofit()
                .create(ApiService.class);

        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    dataList = new ArrayList<>();
                    chitMembers = new ArrayList<>();
                    label = RestClient.createGson().toJson(response.body());

                    // Parsed up front to test for static_amount; a reply that is not a JSON object
                    // throws into the outer catch before any branch.
                    JsonObjectWrapper json = new JsonObjectWrapper(label);

                    try {
                        if (json.has("static_amount")) {
                            // extractJsonArray is parseArray under another name, so a missing or
                            // unreadable array arrives as null.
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

                            // Rows go to bankAccountList here, not bankList as in
                            // fetchPaymentTypes; for roles 0 to 2 loadStockTransferParent later
                            // replaces this value with its own rows.
                            SessionStore.getInstance().bankAccountList = dataList;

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

                            SessionStore.getInstance().detailList = chitMembers;

                            // Roles 0, 1 and 2 take a different flow from all others
                            if (!prefs.getText("roleid").equals("1") &&
                                    !prefs.getText("roleid").equals("2") &&
                                    !prefs.getText("roleid").equals("0")) {
                                // loadStockTransferMembers shows no wait dialog of its own; it
                                // closes the one still open from this request when its reply
                                // arrives. For example roleid "3" comes here, while "1" goes to
                                // the parent loader.
                                loadStockTransferMembers();
                            } else {
                                // loadStockTransferParent also builds its map without a wait
                                // dialog and closes the open one on reply.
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
                DialogManager.getInstance().dismissInfo();
                showError();
            }
        });
    }

    public final void fetchPaymentOptionsWithAmount() {

        SessionStore.getInstance().bankList = null;
        SessionStore.getInstance().detailList = null;

        HashMap<String, String> params = RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "PaymentTypes");
        RequestParamSteps.putPrefAndValue(prefs, "token", params, "token", "admin_id", "10001");

        FormFieldPutter.putEntries(
                "roleid", params, "roleid",
                "userid", "userid",
                "parent", "parentid",
                "network1", "network1"
        );

        params.put("network2", PrefsStore.getText("network2"));
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));

        ApiService api = RestClient.createLoggingRetrofit()
                .create(ApiService.class);

        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    dataList = new ArrayList<>();
                    chitMembers = new ArrayList<>();
                    label = RestClient.createGson().toJson(response.body());

                    // The Action is read before the static_amount check, but its branch only runs
                    // after the amounts are saved.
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

                            SessionStore.getInstance().bankAccountList = dataList;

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

                            SessionStore.getInstance().detailList = chitMembers;
                            // Closed before the role branch, because loadStockTransferList opens a
                            // new wait dialog of its own.
                            DialogManager.getInstance().dismissInfo();

                            // Roles 0, 1 and 2 take a different flow from all others
                            if (!prefs.getText("roleid").equals("1") &&
                                    !prefs.getText("roleid").equals("2") &&
                                    !prefs.getText("roleid").equals("0")) {
                                loadStockTransferList();
                            } else {
                                // For roles 0 to 2 no screen opens here; the lists stay in
                                // SessionStore and the dialog is closed once more.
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
                DialogManager.getInstance().dismissInfo();
                showError();
            }
        });
    }

    /* ==================================================
       KYC check for UPI
       ================================================== */
    public final void checkKycStatus() {

        // Checks UPI KYC (sub_type "UPI"); Action "1", or "0" with kyc "1", continues to
        // fetchUpiTransaction, and "0" with any other kyc shows the KYC sheet with the server
        // message.
        HashMap<String, String> params = RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(),
                context,
                "Please Wait",
                "While Processing"
        );

        params.put("type", "Kyc_Check_New");
        params.put("admin_id", "10001");
        params.put("token", prefs.getText("token"));
        params.put("userid", prefs.getText("userid"));
        params.put("appversion", "2.8.9");
        params.put("sub_type", "UPI");
        params.put("roleid", prefs.getText("roleid"));

        // This helper comes from core.AppUtils, not the listeners.AppUtils used by most other
        // loaders.
        core.AppUtils.putMaskedFields(
                params,
                "appversioncode", DashboardHelper.requestCode,
                "network1", "network1",
                "network2", "network2"
        );

        ApiService api = network.PrefsHelper.createService(
                "networktype", params, "networktype", ApiService.class);

        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response2) {

                response = "";
                response = RestClient.createGson().toJson(response2.body());
                // The wait dialog closes before parsing, so any reply closes it.
                DialogManager.getInstance().dismissInfo();

                try {

                    JsonObjectWrapper json = new JsonObjectWrapper(response);

                    if (json.has("Action")) {

                        // Only Action "1" and "0" are handled; other values do nothing once the
                        // dialog is closed.
                        if (json.getString("Action").equals("1") ||
                                json.getString("Action").equals("0")) {

                            if (json.getString("Action").equals("0")) {

                                // page is read before the kyc flag; a reply without "page" throws
                                // into the catch and neither path runs.
                                statusText = json.getString("page");

                                if (json.getString("kyc").equals("1")) {
                                    // continue
                                } else {
                                    alertMessage =
                                            DashboardHelper.getJsonString("message", response);
                                    showKycSheet(activity);
                                    return;
                                }
                            }
                            // Reached for Action "1", or for "0" when kyc is "1";
                            // fetchUpiTransaction opens its own wait dialog.
                            fetchUpiTransaction();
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

	// Checks the KYC state; opens the payment options when it is done, else shows the KYC sheet.
	public final void checkKyc() {
		// Same check as checkKycStatus but with sub_type "PG"; a completed check leads to
		// show_payment_mode instead of the UPI transaction request.
		HashMap html_params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		html_params.put("type", "Kyc_Check_New");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		html_params.put("sub_type", "PG");
		html_params.put("roleid", this.prefs.getText("roleid"));
		listeners.AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
		network.PrefsHelper.createService("networktype", html_params, "networktype", ApiService.class).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				responseText = "";
				responseText = RestClient.createGson().toJson(response.body());
				DialogManager.getInstance().dismissInfo();
				try {
					JsonObjectWrapper json = new JsonObjectWrapper(responseText);
					if (json.has("Action")) {
						if (json.getString("Action").equals("1")) {
							show_payment_mode();
						} else if (json.getString("Action").equals("0")) {
							// page is stored before kyc is read; a reply without "page" throws
							// into the catch and neither show_payment_mode nor the sheet runs.
							page = json.getString("page");
							if (json.getString("kyc").equals("1")) {
								show_payment_mode();
							} else {
								alertMessage = DashboardHelper.getJsonString("message", responseText);
								showKycSheet(activity);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();
			}
		});
	}

	// Loads the "bank_details_fas" list and opens the police challan screen.
	public final void clearItems() {
		String pending_url = DashboardHelper.pendingUrl;
		HashMap html_params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		html_params.put("type", "bank_details_fas");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		html_params.put("roleid", this.prefs.getText("roleid"));
		listeners.AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
		html_params.put("networktype", this.prefs.getText("networktype"));
		html_params.put("latitude", this.prefs.getText("latitude"));
		html_params.put("longitude", this.prefs.getText("longitude"));
		RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					DialogManager.getInstance().dismissInfo();
					responseText = "";
					Context context = PaymentOptionsAdapter.this.context;
					try {
						responseText = RestClient.createGson().toJson(response.body());
						// A fresh list for this reply, filled from the "ddslick" array below.
						resultList = new ArrayList();
						JsonObjectWrapper json = new JsonObjectWrapper(responseText);
						if (json.has("Action")) {
							DialogManager.getInstance().dismissInfo();
							if (json.getString("Action").equals("0")) {
								message = json.getString("message");
								DashboardHelper.showError(message);
								return;
							} else if (json.getString("Action").equals("5")) {
								message = json.getString("message");
								DashboardHelper.resetAndRestartApp(message);
								return;
							}
						}
						// If the reply has no "ddslick" array, parseArray returns null and the
						// loop throws into the catch, so the challan screen does not open.
						JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("ddslick", responseText);
						HashMap chit_member = new HashMap();
						for (int i = 0; i < aray.length(); i++) {
							JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(aray, i);
							HashMap map2 = (HashMap) RestClient.createGson().fromJson(obj.toString(), new TypeToken<HashMap<String, String>>() {
							}.getType());
							resultList.add(map2);
						}
						// The rows go to listeners.SessionStore, a class in another package from
						// the imported app.listeners.SessionStore.
						listeners.SessionStore.getInstance().bankList = resultList;
						android.content.Intent intent = new android.content.Intent(context, PoliceChallonActivity.class);
						intent.putExtra("click_action", "");
						intent.putExtra("type", text);
						// FLAG_ACTIVITY_NEW_TASK is needed because the adapter's
						// Context need not be an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();
			}
		});
	}

	// Loads the Lapu operators and opens the Lapu screen.
	public final void loadLapuNetworks() {
		String pending_url = DashboardHelper.pendingUrl;
		HashMap html_params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		html_params.put("type", "Lapu_Networks");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		listeners.AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "network1", "network1");
		html_params.put("network2", this.prefs.getText("network2"));
		html_params.put("networktype", this.prefs.getText("networktype"));
		html_params.put("latitude", this.prefs.getText("latitude"));
		html_params.put("longitude", this.prefs.getText("longitude"));
		RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					// The dialog closes on entry, so every reply closes it, whether or not it
					// parses.
					DialogManager.getInstance().dismissInfo();
					responseText = "";
					final Context context = PaymentOptionsAdapter.this.context;
					try {
						responseText = RestClient.createGson().toJson(response.body());
						try {
							JsonObjectWrapper json = new JsonObjectWrapper(responseText);
							// A status parse error is only logged; the operator list is still read
							// below.
							if (json.has("Action")) {
								if (json.getString("Action").equals("0")) {
									alertMessage = DashboardHelper.getJsonString("message", responseText);
									DashboardHelper.showError(alertMessage);
									return;
								} else if (json.getString("Action").equals("5")) {
									alertMessage = DashboardHelper.getJsonString("message", responseText);
									DashboardHelper.resetAndRestartApp(alertMessage);
									return;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						resultList = new ArrayList();
						JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("operator", responseText);
						HashMap chit_member = new HashMap();
						for (int i = 0; i < aray.length(); i++) {
							JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(aray, i);
							HashMap sourceItem = (HashMap) RestClient.createGson().fromJson(obj.toString(), new TypeToken<HashMap<String, String>>() {
							}.getType());
							resultList.add(sourceItem);
						}
						// Operator rows go to lapList on the imported app.listeners.SessionStore.
						SessionStore.getInstance().lapList = resultList;
						android.content.Intent intent = new android.content.Intent(context, LapActivity.class);
						intent.putExtra("click_action", "");
						// FLAG_ACTIVITY_NEW_TASK is for starting from a non-Activity
						// Context.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				} catch (Exception exception2) {
					exception2.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();
			}
		});
	}

	// Loads the Lapu operators and opens the Lapu transaction report.
	public final void loadLapuTransactions() {
		String pending_url = DashboardHelper.pendingUrl;
		HashMap html_params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		// Same Lapu_Networks request as loadLapuNetworks; here the rows go to
		// session.SessionStore.detailList and the report screen opens.
		html_params.put("type", "Lapu_Networks");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		listeners.AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "roleid", "roleid", "network1", "network1");
		html_params.put("network2", this.prefs.getText("network2"));
		html_params.put("networktype", this.prefs.getText("networktype"));
		html_params.put("latitude", this.prefs.getText("latitude"));
		html_params.put("longitude", this.prefs.getText("longitude"));
		RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					responseText = "";
					final Context context = PaymentOptionsAdapter.this.context;
					try {
						responseText = RestClient.createGson().toJson(response.body());
						// A fresh list for this reply, filled from the "operator" array.
						resultList = new ArrayList();
						try {
							JsonObjectWrapper json = new JsonObjectWrapper(responseText);
							if (json.has("Action")) {
								if (json.getString("Action").equals("5")) {
									DialogManager.getInstance().dismissInfo();
									alertMessage = DashboardHelper.getJsonString("message", responseText);
									DashboardHelper.resetAndRestartApp(alertMessage);
									return;
								} else if (json.getString("Action").equals("0")) {
									DialogManager.getInstance().dismissInfo();
									alertMessage = DashboardHelper.getJsonString("message", responseText);
									DashboardHelper.showError(alertMessage);
									return;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("operator", responseText);
						HashMap chit_member = new HashMap();
						for (int i = 0; i < aray.length(); i++) {
							JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(aray, i);
							HashMap sourceItem = (HashMap) RestClient.createGson().fromJson(obj.toString(), new TypeToken<HashMap<String, String>>() {
							}.getType());
							resultList.add(sourceItem);
						}
						session.SessionStore.getInstance().detailList = resultList;
						android.content.Intent intent = new android.content.Intent(context, LapTransactionReport.class);
						intent.putExtra("click_action", "");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
						// On success the wait dialog stays up until the report screen has
						// been started.
						DialogManager.getInstance().dismissInfo();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				} catch (Exception exception2) {
					exception2.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();
			}
		});
	}

	// Loads the Lapu operators, then continues with the Lapu status.
	public final void checkLapuStatus() {
		String pending_url = DashboardHelper.pendingUrl;
		HashMap html_params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
		html_params.put("type", "Lapu_Networks");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		html_params.put("appversion", "2.8.9");
		// Unlike the two other Lapu_Networks loaders, roleid is put directly and the service comes
		// from network.PrefsHelper.createService.
		html_params.put("roleid", this.prefs.getText("roleid"));
		listeners.AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
		network.PrefsHelper.createService("networktype", html_params, "networktype", ApiService.class).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					responseText = "";
					// This handler dismisses nothing before parsing; on success the dialog closes
					// only once the operator list is stored.
					responseText = RestClient.createGson().toJson(response.body());
					try {
						JsonObjectWrapper json = new JsonObjectWrapper(responseText);
						if (json.has("Action")) {
							if (json.getString("Action").equals("5")) {
								DialogManager.getInstance().dismissInfo();
								alertMessage = DashboardHelper.getJsonString("message", responseText);
								DashboardHelper.resetAndRestartApp(alertMessage);
								return;
							} else if (json.getString("Action").equals("0")) {
								DialogManager.getInstance().dismissInfo();
								alertMessage = DashboardHelper.getJsonString("message", responseText);
								DashboardHelper.showError(alertMessage);
								return;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					resultList = new ArrayList();
					JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("operator", PaymentOptionsAdapter.this.responseText);
					HashMap chit_member = new HashMap();
					for (int i = 0; i < aray.length(); i++) {
						JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(aray, i);
						HashMap sourceItem = (HashMap) RestClient.createGson().fromJson(obj.toString(), new TypeToken<HashMap<String, String>>() {
						}.getType());
						resultList.add(sourceItem);
					}
					session.SessionStore.getInstance().detailList = resultList;
					// The wait dialog closes before loadLapuStatus opens its own.
					DialogManager.getInstance().dismissInfo();
					PaymentOptionsAdapter.loadLapuStatus(PaymentOptionsAdapter.this);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();
			}
		});
	}

	// Loads the AEPS bank list, stores it and goes on with the AEPS types.
	public final void loadAepsBanks() {
		// Clears the cached AEPS bank list first, so a failed or unparsed reply leaves no older
		// list under "aepsbankarray".
		saveListToPrefs("aepsbankarray", null);
		HashMap html_params;
		html_params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");

		html_params.put("type", "bank_details_aeps");
		html_params.put("admin_id", "10001");
		html_params.put("token", this.prefs.getText("token"));
		html_params.put("userid", this.prefs.getText("userid"));
		listeners.AppUtils.putMaskedFields(html_params, "appversion", "2.8.9", "roleid", "roleid", "aepstype", "aepstype");
		listeners.AppUtils.putMaskedFields(html_params, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
		network.PrefsHelper.createService("networktype", html_params, "networktype", ApiService.class).getResponse(html_params).enqueue(new Callback<Object>() {
			@Override
			public final void onResponse(Call<Object> call, Response<Object> response) {
				try {
					bankItems2 = new ArrayList();
					responseText = "";
					responseText = RestClient.createGson().toJson(response.body());
					JsonArrayWrapper aray = PaymentOptionsAdapter.parseArray("data", responseText);
					try {
						// Each row becomes a BankItem; unlike fetchBankDetails it reads ifsc_code
						// and bank_iin and sets iconUrl to an empty string.
						for (int i = 0; i < aray.length(); i++) {
							BankItem bank = new BankItem();
							bank.id = aray.getObject(i).getString("id");
							bank.ifscAlias = aray.getObject(i).getString("ifsc_alias");
							bank.bank = aray.getObject(i).getString("bank");
							bank.ifscCode = aray.getObject(i).getString("ifsc_code");
							bank.aeps = aray.getObject(i).getString("aeps");
							bank.imps = aray.getObject(i).getString("imps");
							bank.iconUrl = "";
							bank.shortName = aray.getObject(i).getString("short_name");
							bank.bankIin = aray.getObject(i).getString("bank_iin");
							bankItems2.add(bank);
						}
						// The dialog closes before fetchAepsTypes opens the next one.
						DialogManager.getInstance().dismissInfo();
						saveListToPrefs("aepsbankarray", bankItems2);

						// The chain goes on only when every bank row parsed; a JSONException stops
						// it in the catch below.
						PaymentOptionsAdapter.this.fetchAepsTypes();
					} catch (JSONException exception) {
						exception.printStackTrace();
					}
				} catch (Exception exception2) {
					exception2.printStackTrace();
				}
			}

			@Override
			public final void onFailure(Call<Object> call, Throwable th) {
				DialogManager.getInstance().dismissInfo();
				showError();

			}
		});
	}

    /**
     * Loads the slot details for the home page and opens ActivityCategoryDetails whatever the
     * Action.
     */
    public final void fetchSlotDetails() {
        HashMap<String, String> body = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(), context, "Please Wait", "While Processing");

        body.put("type", "Pro_Slot_Details");
        body.put("admin_id", "10001");
        body.put("token", prefs.getText("token"));
        body.put("userid", prefs.getText("userid"));
        body.put("appversion", "2.8.9");
        body.put("appversioncode", DashboardHelper.requestCode);
        body.put("roleid", prefs.getText("roleid"));
        shared.MapHelper.putPairs(body, "page", "home", "network1", "network1", "network2", "network2");
        body.put("networktype", prefs.getText("networktype"));
        body.put("latitude", prefs.getText("latitude"));
        body.put("longitude", prefs.getText("longitude"));

        // This request builds its service with createLoggingRetrofit directly, while the other
        // fetch methods go through network.PrefsHelper.createService.
        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);
        apiService.getResponse(body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    PaymentOptionsAdapter.this.response = "";
                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                    Log.d("slotdetails", PaymentOptionsAdapter.this.response);

                    PaymentOptionsAdapter.this.chitMembers = new ArrayList<>();

                    JsonObjectWrapper json =
                            new JsonObjectWrapper(PaymentOptionsAdapter.this.response);

                    Intent goToActivity;
                    if (json.getString("Action").equals("1")) {
                        JsonArrayWrapper array = parseArray("data", PaymentOptionsAdapter.this.response);
                        HashMap<String, String> obj = new HashMap<>();

                        // data is checked for null and emptiness; with no rows an empty list is
                        // still saved under "slotdetails".
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(array, i);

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
                        // Other Action values keep the message but do not rewrite "slotdetails",
                        // so the screen opens with whatever list was last saved there.
                        PaymentOptionsAdapter.this.message = json.getString("message");

                        goToActivity = new Intent(PaymentOptionsAdapter.this.context, ActivityCategoryDetails.class);
                    }

                    goToActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PaymentOptionsAdapter.this.context.startActivity(goToActivity);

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

    /**
     * Requests the UPI transaction setup (type "upi_txn_new", empty amount), stores its display
     * settings in prefs, builds the UPI field list, and opens UPITabActivity for both Action "1"
     * and "0".
     */
    public final void fetchUpiTransaction() {
        String PRef = DashboardHelper.pendingUrl;

        HashMap<String, String> body = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(), context, "Please Wait", "While Processing");

        body.put("type", "upi_txn_new");
        body.put("admin_id", "10001");
        body.put("token", prefs.getText("token"));
        body.put("userid", prefs.getText("userid"));
        body.put("appversion", "2.8.9");
        body.put("roleid", prefs.getText("roleid"));
        body.put("amount", "");
        shared.MapHelper.putPairs(body, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");

        final ApiService service = network.PrefsHelper.createService("networktype", body, "networktype", ApiService.class);
        final Call<Object> call = service.getResponse(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Closed first, so every reply closes the wait dialog.
                DialogManager.getInstance().dismissInfo();

                PaymentOptionsAdapter.this.response = "";
                PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                try {
                    JsonObjectWrapper json = new JsonObjectWrapper(
                            PaymentOptionsAdapter.this.response);

                    // Display keys are written on every reply, as an empty string when absent, so
                    // no value from an earlier reply survives under these keys.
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

                    // Fresh lists for this reply; bankItems is replaced again for each field
                    // below.
                    bankItems = new ArrayList<>();
                    investmentValues = new ArrayList<>();

                    if (json.has("Action")) {
                        if (json.getString("Action").equals("1")) {
                            prefs.putText("UPIAction", "1");
                            // With Action "1", upi_option, logo, the QR URLs, Message, download
                            // and name are read without a has check, while the Action "0" branch
                            // defaults each of them to an empty string.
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

                            // The preference keys "üpiMessage" and "downlaod" are spelled this way
                            // in both branches, and any reader has to use the same spelling.
                            prefs.putText("üpiMessage", json.getString("Message"));
                            prefs.putText("downlaod", json.getString("download"));

                            if (json.has("amount")) prefs.putText("upiamnt", json.getString("amount"));
                            else prefs.putText("upiamnt", "");
                            prefs.putText("nameupi", json.getString("name"));

                            JsonArrayWrapper data = json.getArray("upi_status_check");

                            // Fields are parsed, and "upifields" saved, only when the array is
                            // non-empty; the Action "0" branch saves the list even when it is
                            // empty.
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

                                    bankItems = new ArrayList<>();
                                    // A row without "value" is dropped; with a "value" array each
                                    // entry becomes a LinkedHashMap option; with any other "value"
                                    // type the field is kept with values set to null. For example
                                    // rows with a two-entry value array, a plain string value and
                                    // no value give two fields: one with two options and one with
                                    // null.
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
                                            fieldDetails.values = (bankItems);
                                        } else {
                                            fieldDetails.values = null;
                                        }
                                        investmentValues.add(fieldDetails);
                                    }
                                }

                                // saveList gets the context cast to Activity; the constructor
                                // already required an Activity, so the cast holds.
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
                                            fieldDetails.values = (bankItems);
                                        } else {
                                            fieldDetails.values = null;
                                        }

                                        investmentValues.add(fieldDetails);
                                    }
                                }
                            }

                            // Saved even when no fields were parsed, so an empty list replaces the
                            // previous one.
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

                            // In this branch every display key falls back to an empty string when
                            // absent.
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
     * Sends the same "upi_txn_new" request as fetchUpiTransaction but keeps only the logo, QR,
     * download and name values, records the Action under "action", and opens PaymentActivity for
     * both "1" and "0".
     */
    public final void show_payment_mode() {
        HashMap<String, String> body = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(), context, "Please Wait", "While Processing");

        body.put("type", "upi_txn_new");
        body.put("admin_id", "10001");
        body.put("token", prefs.getText("token"));
        body.put("userid", prefs.getText("userid"));
        body.put("appversion", "2.8.9");
        body.put("amount", "");
        body.put("roleid", prefs.getText("roleid"));
        shared.MapHelper.putPairs(body, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
        ApiService apiService = network.PrefsHelper.createService("networktype", body, "networktype", ApiService.class);
        Call<Object> call = apiService.getResponse(body);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                PaymentOptionsAdapter.this.response = "";
                PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                // Closed as soon as the reply arrives.
                DialogManager.getInstance().dismissInfo();
                try {
                    JsonObjectWrapper json = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                    if (json.has("Action")) {
                        if (json.getString("Action").equals("1")) {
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

                            // On Action "0" the message comes from "Message" with a capital M, and
                            // the screen still opens.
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

    /**
     * Loads the wallet-to-bank list and opens com.ixdenia.wallettobank.BankDetailsActivity, a
     * different class from the imported BankDetailsActivity.
     */
    public final void fetchBankDetails2() {
        // The wait dialog is given DashboardHelper.appContext instead of the adapter's context.
        HashMap<String, String> body = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(
                DialogManager.getInstance(), DashboardHelper.appContext, "Please Wait", "While Processing");

        body.put("type", "bank_details");
        body.put("admin_id", "10001");
        body.put("token", prefs.getText("token"));
        body.put("userid", prefs.getText("userid"));
        body.put("appversion", "2.8.9");
        body.put("roleid", prefs.getText("roleid"));
        shared.MapHelper.putPairs(body, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");

        ApiService apiService = network.PrefsHelper.createService("networktype", body, "networktype", ApiService.class);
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
                            // icici_getname is read only by this loader; the other bank loaders do
                            // not fill it.
                            item.iciciGetName = array.getObject(i).getString("icici_getname");

                            PaymentOptionsAdapter.this.bankItems2.add(item);
                        }

                        // The list goes to SessionStore.bankItems rather than to preferences.
                        SessionStore.getInstance().bankItems = PaymentOptionsAdapter.this.bankItems2;
                        Intent intent = new Intent(PaymentOptionsAdapter.this.context, com.ixdenia.wallettobank.BankDetailsActivity.class);
                        intent.putExtra("click_action", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PaymentOptionsAdapter.this.context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Closed after the screen starts; a JSONException skips the screen but still
                    // reaches this line.
                    DialogManager.getInstance().dismissInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                // A failed request shows the adapter's message field rather than the generic error
                // text.
                PaymentOptionsAdapter.this.showMessageDialog();
            }
        });
    }

   /**
    * Loads the holiday list and opens PaymentRequestFragmentCompany for every Action except "5",
    * which shows the session message instead.
    */
   public final void getHolidays() {
      // items is final, so it is cleared rather than replaced; without this a second call would
      // add the same holidays again.
      this.items.clear();
      // No wait dialog is shown for this request; the reply handler still calls dismissInfo.
      HashMap<String, String> params = new HashMap();
      params.put("type", "Holidays");
      params.put("userid", this.prefs.getText("userid"));
      params.put("eDevice", "ANDROID");
      params.put("admin_id", "10001");
      params.put("roleid", this.prefs.getText("roleid"));
      params.put("token", this.prefs.getText("token"));
      params.put("appversion", "2.8.9");
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               DialogManager.getInstance().dismissInfo();
               PaymentOptionsAdapter.this.response = "";
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());
               json.JsonArrayWrapper dataArray;
               if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("1")) {
                  json.JsonObjectWrapper item;
                  StringTripleModel holiday;
                  dataArray = AppHelpers.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);

                  for(int i = 0; i < dataArray.length(); ++i) {
                     item = dataArray.getObject(i);
                     // Each row becomes a triple with date first, description second and zone
                     // third, for example date "D1", description "Holiday A" and zone "All".
                     holiday = new StringTripleModel();
                     holiday.first = item.getString("date");
                     holiday.second = item.getString("description");
                     holiday.third = item.getString("zone");
                     PaymentOptionsAdapter.this.items.add(holiday);
                  }

                  // SessionStore receives the raw JSON array, not the triples built above.
                  session.SessionStore.getInstance().holidays = dataArray;
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, PaymentRequestFragmentCompany.class);
                  intent.putExtra("click_action", "");
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               } else if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("5")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.message);
               } else if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("0")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  session.SessionStore.getInstance().paymentTypes = PaymentOptionsAdapter.this.chitMembers;
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, PaymentRequestFragmentCompany.class);
                  intent.putExtra("click_action", "");
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               } else {
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, PaymentRequestFragmentCompany.class);
                  intent.putExtra("click_action", "");
                  session.SessionStore.getInstance().paymentTypes = PaymentOptionsAdapter.this.chitMembers;
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
         }
      });
   }

   /**
    * Instance counterpart of the static save methods, reading preferences through
    * AppHelpers.appContext; passing null overwrites the stored list, as loadAepsBanks does before
    * its request.
    */
   public final void saveListToPrefs(String key, ArrayList list) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppHelpers.appContext);
      androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(list, prefs.edit(), key);
   }

   /**
    * Loads the add member types, balance sources and balance data, then chains to loadItems, which
    * loads the margin types and opens the add member screen.
    */
   public final void loadAddMemberTypes() {
      HashMap params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
      params.put("type", "addmember_types");
      String userid = this.prefs.getText("userid");
      params.put("userid", userid);
      params.put("eDevice", "ANDROID");
      params.put("admin_id", "10001");
      params.put("appversion", "2.8.9");
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("roleid", this.prefs.getText("roleid"));
      String token = this.prefs.getText("token");
      params.put("token", token);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               DialogManager.getInstance().dismissInfo();
               PaymentOptionsAdapter.this.response = "";
               PaymentOptionsAdapter.this.dataList = new ArrayList();
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());

               // Unlike most loaders these status branches do not return, so the parsing and the
               // loadItems call below still run after the message is shown.
               try {
                  json.JsonObjectWrapper obj = new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                  if(obj.has("Action")) {
                     if(obj.getString("Action").equals("5")) {
                        PaymentOptionsAdapter.this.alertMessage = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                        AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.alertMessage);
                     } else if(obj.getString("Action").equals("0")) {
                        PaymentOptionsAdapter.this.alertMessage = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                        AppHelpers.showMessage(PaymentOptionsAdapter.this.alertMessage);
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               PaymentOptionsAdapter.this.balanceFromList = new ArrayList();
               json.JsonObjectWrapper responseObject = new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
               // limit is optional; an empty string is stored when it is absent.
               if(responseObject.has("limit")) {
                  SessionStore.getInstance().limitsMessage = responseObject.getString("limit");
               } else {
                  SessionStore.getInstance().limitsMessage = "";
               }

               new HashMap();
               json.JsonArrayWrapper jsonArray = AppHelpers.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);

               int index;
               json.JsonObjectWrapper item;
               for(index = 0; index < jsonArray.length(); ++index) {
                  item = jsonArray.getObject(index);
                  HashMap values = (HashMap) RestClient.getGson().fromJson(item.toString(), new TypeToken<HashMap<String, String>>() {}.getType());
                  PaymentOptionsAdapter.this.dataList.add(values);
               }

               new HashMap();
               jsonArray = AppHelpers.getJsonArrayFromString("balance_from", PaymentOptionsAdapter.this.response);

               for(index = 0; index < jsonArray.length(); ++index) {
                  item = jsonArray.getObject(index);
                  HashMap obj = (HashMap) RestClient.getGson().fromJson(item.toString(), new TypeToken<HashMap<String, String>>() {}.getType());
                  PaymentOptionsAdapter.this.balanceFromList.add(obj);
               }

               // balance_data is a single object, converted whole into one flat map.
               item = responseObject.getObject("balance_data");
               PaymentOptionsAdapter.this.balanceData = new HashMap();

               for(index = 0; index < item.getArray().length(); ++index) {
                  PaymentOptionsAdapter.this.balanceData = (HashMap) RestClient.getGson().fromJson(item.toString(), new TypeToken<HashMap<String, String>>() {}.getType());
               }

               // Saved as Gson JSON under "balance_data" through saveMapPreference.
               PaymentOptionsAdapter.this.saveMapPreference(PaymentOptionsAdapter.this.balanceData, "balance_data");
               PaymentOptionsAdapter.saveSchemesList("balance_from", PaymentOptionsAdapter.this.balanceFromList);
               SessionStore.getInstance().amountList = PaymentOptionsAdapter.this.dataList;
               // The wait dialog of this request was closed on entry; loadItems opens a new one.
               PaymentOptionsAdapter.this.loadItems();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
            DialogManager.getInstance().dismissInfo();
         }
      });
   }

   /**
    * Loads the user margin types (type "user_margin_type", empty sub_type) and opens
    * AddmemberActivity.
    */
   public final void loadItems() {
      HashMap params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
      params.put("type", "user_margin_type");
      String userid = this.prefs.getText("userid");
      params.put("userid", userid);
      params.put("eDevice", "ANDROID");
      params.put("admin_id", "10001");
      params.put("appversion", "2.8.9");
      params.put("sub_type", "");
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("roleid", this.prefs.getText("roleid"));
      String token = this.prefs.getText("token");
      params.put("token", token);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               DialogManager.getInstance().dismissInfo();
               DialogManager.getInstance().dismissInfo();
               PaymentOptionsAdapter.this.response = "";
               PaymentOptionsAdapter.this.marginList = new ArrayList();
               new ArrayList();
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());
               if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("1")) {
                  json.JsonArrayWrapper jsonArray = AppHelpers.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);

                  // SessionStore.marginList is set only when rows came back; an empty reply leaves
                  // its previous value, though the screen still opens.
                  if (jsonArray != null && jsonArray.length() > 0) {
                     for (int i = 0; i < jsonArray.length(); i++) {
                        ContactInfo info = new ContactInfo();
                        // Field mapping: a row with id "7", margin_name "Gold", parent "P1", notes
                        // "N" and count "3" gives name "7", city "Gold", street "P1", state "N"
                        // and zip "3".
                        info.name = jsonArray.getObject(i).getString("id");
                        info.city = jsonArray.getObject(i).getString("margin_name");
                        info.street = jsonArray.getObject(i).getString("parent");
                        info.state = jsonArray.getObject(i).getString("notes");
                        jsonArray.getObject(i).getString("status");
                        info.zip = jsonArray.getObject(i).getString("count");
                        PaymentOptionsAdapter.this.marginList.add(info);
                     }
                     SessionStore.getInstance().marginList = PaymentOptionsAdapter.this.marginList;
                  }
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, AddmemberActivity.class);
                  intent.putExtra("click_action", "");
                  PaymentOptionsAdapter.this.context.startActivity(intent);

               } else if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("5")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.message);
               } else if(AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response).equals("0")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  AppHelpers.showMessage(PaymentOptionsAdapter.this.message);
               } else {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, AddmemberActivity.class);
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
            DialogManager.getInstance().dismissInfo();
         }
      });
   }

   /**
    * Sends the same "addmember_types" request as loadAddMemberTypes but keeps only limit and the
    * data rows, which go to SessionStore.retailers before RetalerAddRetailer opens.
    */
   public final void loadRetailerTypes() {
      HashMap params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), this.context, "Please Wait", "While Processing");
      params.put("type", "addmember_types");
      String userid = this.prefs.getText("userid");
      params.put("userid", userid);
      params.put("eDevice", "ANDROID");
      params.put("admin_id", "10001");
      params.put("appversion", "2.8.9");
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("roleid", this.prefs.getText("roleid"));
      String token = this.prefs.getText("token");
      params.put("token", token);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               DialogManager.getInstance().dismissInfo();
               PaymentOptionsAdapter.this.response = "";
               PaymentOptionsAdapter.this.dataList = new ArrayList();
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());

               // As in loadAddMemberTypes, the status messages do not stop the parsing or the
               // screen start below.
               try {
                  json.JsonObjectWrapper obj = new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                  if(obj.has("Action")) {
                     if(obj.getString("Action").equals("5")) {
                        PaymentOptionsAdapter.this.alertMessage = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                        AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.alertMessage);
                     } else if(obj.getString("Action").equals("0")) {
                        PaymentOptionsAdapter.this.alertMessage = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                        AppHelpers.showMessage(PaymentOptionsAdapter.this.alertMessage);
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

               json.JsonObjectWrapper responseObject = new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
               if(responseObject.has("limit")) {
                  // Stored in SessionStore.limit here, while loadAddMemberTypes uses
                  // limitsMessage.
                  SessionStore.getInstance().limit = responseObject.getString("limit");
               } else {
                  SessionStore.getInstance().limit = "";
               }

               new HashMap();
               json.JsonArrayWrapper dataArray = AppHelpers.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);

               for(int i = 0; i < dataArray.length(); ++i) {
                  json.JsonObjectWrapper item = dataArray.getObject(i);
                  HashMap values = (HashMap) RestClient.getGson().fromJson(item.toString(), new TypeToken<HashMap<String, String>>() {}.getType());
                  PaymentOptionsAdapter.this.dataList.add(values);
               }

               SessionStore.getInstance().retailers = PaymentOptionsAdapter.this.dataList;
               Intent intent = new Intent(PaymentOptionsAdapter.this.context, RetalerAddRetailer.class);
               PaymentOptionsAdapter.this.context.startActivity(intent);
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
            DialogManager.getInstance().dismissInfo();
         }
      });
   }

   /**
    * Sends the PAN choice from the popup using the adapter's own progress dialog. Action "1"
    * closes the popup and opens AEPSActivity, "2" opens it without closing the popup, "0" shows
    * the message, "5" shows the session message, and any other value shows the generic error.
    */
   public final void updatePan() {
      this.showProgress();
      HashMap params = new HashMap();
      params.put("type", "PanUpdateAeps");
      params.put("admin_id", "10001");
      // panavailaeps carries the dropdown choice stored under "panaeps".
      params.put("panavailaeps", this.prefs.getText("panaeps"));
      params.put("token", this.prefs.getText("token"));
      params.put("userid", this.prefs.getText("userid"));
      params.put("appversion", "2.8.9");
      params.put("roleid", this.prefs.getText("roleid"));
      params.put("appversioncode", AppHelpers.versionCode);
      params.put("network1", this.prefs.getText("network1"));
      params.put("network2", this.prefs.getText("network2"));
      params.put("networktype", this.prefs.getText("networktype"));
      params.put("latitude", this.prefs.getText("latitude"));
      params.put("longitude", this.prefs.getText("longitude"));
      // The PAN text is sent only for a "Yes" choice; any other choice sends an empty pan.
      if(this.prefs.getText("panaeps").equals("Yes")) {
         Edittext_ipay panInput = this.amountInput2;
         String pan = panInput.getText().toString();
         params.put("pan", pan);
      } else {
         params.put("pan", "");
      }

      // deviceid falls back to an empty string when no device id is known.
      String deviceId = AppHelpers.deviceId;
      if(deviceId != null) {
         params.put("deviceid", deviceId);
      } else {
         params.put("deviceid", "");
      }

      // These fields were set above; a HashMap keeps one entry per key, so putting them again only
      // rewrites the same values.
      String token = this.prefs.getText("token");
      params.put("token", token);
      String eDevice = "ANDROID";
      params.put("eDevice", eDevice);
      String appversion = "2.8.9";
      params.put("appversion", appversion);
      String appversioncode = AppHelpers.versionCode;
      params.put("appversioncode", appversioncode);
      RestClient.getRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
         @Override
         public void onResponse(Call<Object> call, Response<Object> response) {
            try {
               PaymentOptionsAdapter.this.response = "";
               PaymentOptionsAdapter.this.response = RestClient.getGson().toJson(response.body());
               // The static hideProgress is null-safe, unlike applyItems.
               PaymentOptionsAdapter.hideProgress(PaymentOptionsAdapter.this);
               Log.d("otpverfirr", "" + PaymentOptionsAdapter.this.response);
               String action = AppHelpers.getJsonString("Action", PaymentOptionsAdapter.this.response);
               if(action.equals("1")) {
                  PaymentOptionsAdapter.this.bottomSheet.dismiss();
                  // parsed only so that a malformed response ends in the catch below
                  new json.JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, AEPSActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               } else if(action.equals("0")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  PaymentOptionsAdapter.this.showWarning();
               } else if(action.equals("5")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  AppHelpers.showSessionMessage(PaymentOptionsAdapter.this.message);
               } else if(!action.equals("2")) {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  PaymentOptionsAdapter.this.showError();
               } else {
                  PaymentOptionsAdapter.this.message = AppHelpers.getJsonString("message", PaymentOptionsAdapter.this.response);
                  Intent intent = new Intent(PaymentOptionsAdapter.this.context, AEPSActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  PaymentOptionsAdapter.this.context.startActivity(intent);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onFailure(Call<Object> call, Throwable t) {
            // The failure's toString becomes the message field, while showError below shows its
            // own fixed text.
            String errorMessage = t.toString();
            PaymentOptionsAdapter.this.message = errorMessage;

            try {
               PaymentOptionsAdapter.hideProgress(PaymentOptionsAdapter.this);
               PaymentOptionsAdapter.this.showError();
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      });
   }

    /**
     * Loads the money transfer banks for the operator code stored under "typevaluedmt" and opens
     * MoneytransferActivity whether or not banks came back.
     */
    public final void loadDmtBanks() {
        // The bank check flag and the cached bank list are cleared before the request, so a failed
        // request leaves neither from an earlier call.
        prefs.putText("smoneybankcheck", "");


        saveSchemesList("smoneybanks", null);

        HashMap<String, String> hashMap = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        hashMap.put("type", "smoney_banks");
        hashMap.put("eDevice", "ANDROID");
        core.MapHelper.putParams(hashMap, "admin_id", "10001", "userid", "userid", "token", "token");
        hashMap.put("roleid", PrefsStore.getText("roleid"));
        hashMap.put("opcode", PrefsStore.getText("typevaluedmt"));
        hashMap.put("appversion", "2.8.9");
        core.MapHelper.putParams(hashMap, "appversioncode", DashboardHelper.appVersionCode, "network1", "network1", "network2", "network2");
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

                            bankList3 = new ArrayList<>();

                            DialogManager.getInstance().dismissLoadingDialog();
                            PaymentOptionsAdapter.this.response = RestClient.createGson()
                                    .toJson(response.body());
                            JsonObjectWrapper jsonObject = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);

                            // Three outcomes: a non-empty "banks" array is saved; an empty array
                            // or a missing key saves null instead. The screen opens in all three.
                            if (jsonObject.has("banks")) {

                                try {

                                    JsonArrayWrapper banksarray = DashboardHelper.getJsonArrayFromString("banks", PaymentOptionsAdapter.this.response);
                                    LinkedHashMap<String, String> FareDetails = new LinkedHashMap<>();
                                    if (banksarray != null && banksarray.length() > 0) {
                                        for (int i = 0; i < banksarray.length(); i++) {
                                            JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(banksarray, i);
                                            FareDetails = RestClient.createGson()
                                                    .fromJson(item.toString(), new LinkedMapTypeTokenS0().getType());
                                            bankList3.add(FareDetails);
                                        }

                                        saveSchemesList("smoneybanks", bankList3);

                                        Intent intent = new Intent(context, MoneytransferActivity.class);

                                        // The screen gets the type and name stored under
                                        // "typevaluedmt" and "namevaluedmt".
                                        intent.putExtra("type", prefs.getText("typevaluedmt"));
                                        intent.putExtra("name", prefs.getText("namevaluedmt"));
                                        intent.putExtra("click_action", "");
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
                        DialogManager.getInstance().dismissLoadingDialog();
                    }
                });
    }


    /**
     * Binds one menu cell: the tag text shows only when non-empty, the icon is loaded with Glide,
     * and a click listener for this entry is attached.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ServiceViewHolder viewHolder = (ServiceViewHolder) holder;

        final submenulist subMenuList = submenus.get(position);

        // Views are recycled, so visibility is set in both branches; otherwise a reused cell could
        // keep the tag of an earlier entry.
        if (subMenuList.getStrSubMenuServiceTag().equalsIgnoreCase("")) {
            viewHolder.newTag.setVisibility(View.GONE);
        } else {
            viewHolder.newTag.setVisibility(View.VISIBLE);
            viewHolder.newTag.setText(subMenuList.getStrSubMenuServiceTag());
        }

        // The item view's tag carries the entry's sub menu type.
        viewHolder.itemView.setTag(subMenuList.getStrSubMenuType());

        // Glide reports the load to ImageLoadListener, which is given this holder.
        com.bumptech.glide.Glide.with(context)
                .load(subMenuList.getImage())
                .listener(new ImageLoadListener(viewHolder))
                .into(viewHolder.iconView);

        viewHolder.nameText.setText(subMenuList.getStrSubMenu());


        // A new listener is made on every bind with this entry and position, so a recycled view
        // never keeps the listener of the entry it showed before.
        SubMenuClickListener subMenuClickListener = new SubMenuClickListener(this, subMenuList, viewHolder, position);

        viewHolder.itemView.setOnClickListener(subMenuClickListener);
    }

    /**
     * Every cell is inflated from submenu_view and wrapped in a ServiceViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = androidx.fragment.app.ViewSteps.inflateItem(parent, com.ixdenia.R.layout.submenu_view, parent, false);
        return new ServiceViewHolder(itemView);
    }

    /**
     * Loads the Spin2Win front page, stores its points, button texts, plans, sub data, report and
     * calculation, and opens Spin2winNewActivity.
     */
    public final void loadSpin2WinPage() {
        // The cached report is cleared first, so a failed load does not show an older report.
        helper.saveListForKey(null, "reportsspin", activity);
        HashMap<String, String> hashMap = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        hashMap.put("type", "spin2win_new");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        hashMap.put("admin_id", "10001");
        core.MapHelper.putParams(hashMap, "sub_type", "FRONTPAGE", "roleid", "roleid", "token", "token");
        helpers.StringUtils.putPrefValues("network1", hashMap, "network1", "network2", "network2", "networktype", "networktype", "latitude",
                "latitude");
        network.PrefsHelper.createService("longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                // This local text hides the adapter's text field inside the handler.
                String text;
                try {
                    DialogManager.getInstance()
                            .dismissLoadingDialog();
                    PaymentOptionsAdapter.this.response = "";
                    bankDetailsList = new ArrayList<>();
                    aepsTypes = new ArrayList<>();
                    holidays = new ArrayList<>();
                    calculationList = new ArrayList<>();

                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                    String jsonString = DashboardHelper.getJsonString("Action", PaymentOptionsAdapter.this.response);
                    // Action "1" parses and opens the screen; "0" and any unlisted value show the
                    // message dialog; "6" only keeps the message; "5" restarts the app.
                    switch (jsonString) {
                        case "1":

                            try {


                                JsonObjectWrapper jsonObject = new JsonObjectWrapper(PaymentOptionsAdapter.this.response);
                                // tutorialurl is optional and stored as an empty string when
                                // absent; the point keys after it are read without a check.
                                if (jsonObject.has("tutorialurl")) {
                                    text = jsonObject.getString("tutorialurl");
                                } else {
                                    text = "";
                                }
                                prefs.putText("tutorialurl", text);
                                prefs.putText("points_balance", jsonObject.getString("points_balance"));
                                prefs.putText("today_points", jsonObject.getString("today_points"));
                                // totalpoints repeats points_balance under a second key.
                                prefs.putText("totalpoints", jsonObject.getString("points_balance"));
                                prefs.putText("today_points", jsonObject.getString("today_points"));
                                prefs.putText("exp_points", jsonObject.getString("exp_points"));
                                prefs.putText("tp_hint", jsonObject.getString("tp_hint"));
                                prefs.putText("ep_hint", jsonObject.getString("ep_hint"));
                                prefs.putText("spintxnid", jsonObject.getString("txn_id"));
                                prefs.putText("tp_hint", jsonObject.getString("tp_hint"));
                                prefs.putText("ep_hint", jsonObject.getString("ep_hint"));

                                prefs.putText("exp_points", jsonObject.getString("exp_points"));

                                // The button texts come from a nested "button" object.
                                JsonObjectWrapper buttonObject = DashboardHelper.getJsonObjectByKey("button", PaymentOptionsAdapter.this.response);
                                prefs.putText("button_text", buttonObject.getString("button_text"));
                                prefs.putText("button_show", buttonObject.getString("button_show"));
                                prefs.putText("popup_text", buttonObject.getString("popup_text"));

                                JsonArrayWrapper banksArray = DashboardHelper.getJsonArrayFromString("plans", PaymentOptionsAdapter.this.response);
                                LinkedHashMap<String, String> fareDetails = new LinkedHashMap<>();
                                // Plans are saved under "points" even when empty, so an older list
                                // is replaced.
                                if (banksArray != null && banksArray.length() > 0) {
                                    for (int i = 0; i < banksArray.length(); i++) {
                                        JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(banksArray, i);
                                        fareDetails = RestClient.createGson()
                                                .fromJson(item.toString(), new LinkedMapTypeTokenU0A().getType());
                                        aepsTypes.add(fareDetails);
                                    }
                                }

                                helper.saveListForKey(aepsTypes, "points", activity);

                                // Without a "subdata" key null is saved, overwriting an older
                                // value.
                                if (jsonObject.has("subdata")) {

                                    JsonArrayWrapper subdata = DashboardHelper.getJsonArrayFromString("subdata", PaymentOptionsAdapter.this.response);
                                    LinkedHashMap<String, String> fareDetails1 = new LinkedHashMap<>();
                                    if (subdata != null && subdata.length() > 0) {
                                        for (int i = 0; i < subdata.length(); i++) {
                                            JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(subdata, i);
                                            fareDetails1 = RestClient.createGson()
                                                    .fromJson(item.toString(), new LinkedMapTypeTokenU0B().getType());
                                            holidays.add(fareDetails1);
                                        }
                                    }
                                    helper.saveListForKey(holidays, "subdata", activity);
                                } else {

                                    helper.saveListForKey(null, "subdata", activity);

                                }
                                helper.saveListForKey(aepsTypes, "points", activity);

                                JsonArrayWrapper bankArray = DashboardHelper.getJsonArrayFromString("report", PaymentOptionsAdapter.this.response);
                                // This local hides the bankDetailsList field, which is why the
                                // field is reached through PaymentOptionsAdapter.this below.
                                LinkedHashMap<String, String> bankDetailsList = new LinkedHashMap<>();
                                if (bankArray != null && bankArray.length() > 0) {
                                    for (int i = 0; i < bankArray.length(); i++) {
                                        JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(bankArray, i);
                                        bankDetailsList = RestClient.createGson()
                                                .fromJson(item.toString(), new LinkedMapTypeTokenV0A().getType());
                                        PaymentOptionsAdapter.this.bankDetailsList.add(bankDetailsList);
                                    }

                                }

                                PaymentOptionsAdapter paymentOptionsAdapter2 = PaymentOptionsAdapter.this;
                                helper.saveListForKey(paymentOptionsAdapter2.bankDetailsList, "reportsspin", activity);

                                JsonArrayWrapper bankArray2 = DashboardHelper.getJsonArrayFromString("calculation", PaymentOptionsAdapter.this.response);
                                LinkedHashMap<String, String> bankDetailsList2 = new LinkedHashMap<>();
                                if (bankArray2 != null && bankArray2.length() > 0) {
                                    for (int i = 0; i < bankArray2.length(); i++) {
                                        JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(bankArray2, i);
                                        bankDetailsList2 = RestClient.createGson()
                                                .fromJson(item.toString(), new LinkedMapTypeTokenV0B().getType());
                                        calculationList.add(bankDetailsList2);
                                    }

                                }
                                // calculation is written with Gson directly rather than through
                                // helper.saveListForKey.
                                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                                Gson gson = new Gson();
                                ArrayList<LinkedHashMap<String, String>> arrayList = calculationList;
                                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                                edit.putString("calculation", gson.toJson(arrayList));
                                edit.apply();
                                edit.commit();

                                // The start goes through DashboardHelper.appContext, not the
                                // adapter's context.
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
                DialogManager.getInstance()
                        .dismissLoadingDialog();
            }
        });
    }

    /**
     * Checks the credit state and, depending on the Action, shows the stock action sheet, stores
     * the credit details, or goes straight to the stock norms.
     */
    public final void checkCredit() {
        HashMap<String, String> hashMap = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        hashMap.put("type", "check_credit");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", hashMap, "userid", "eDevice", "ANDROID");
        core.MapHelper.putParams(hashMap, "admin_id", "10001", "roleid", "roleid", "token", "token");
        helpers.StringUtils.putPrefValues("network1", hashMap, "network1", "network2", "network2", "networktype", "networktype", "latitude",
                "latitude");
        network.PrefsHelper.createService("longitude", hashMap, "longitude", ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    DialogManager.getInstance()
                            .dismissLoadingDialog();
                    PaymentOptionsAdapter.this.response = "";
                    dataList = new ArrayList<>();
                    englishItems = new ArrayList<>();

                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                    String jsonString = DashboardHelper.getJsonString("Action", PaymentOptionsAdapter.this.response);
                    // The Action is stored in session.SessionStore actionCode before the switch,
                    // whatever its value.
                    session.SessionStore.getInstance().actionCode = jsonString;
                    switch (jsonString) {
                        // Action "1" keeps the message, name and number and shows the sheet whose
                        // button dials that number.
                        case "1":
                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            PaymentOptionsAdapter.this.userName = DashboardHelper.getJsonString("name", PaymentOptionsAdapter.this.response);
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
                        // Actions "3" and "4" store the same credit details and then load the
                        // stock norms; outstading_limit, spelled that way, is optional and
                        // defaults to an empty string.
                        case "3":
                            try {


                                JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectByKey("data", PaymentOptionsAdapter.this.response);
                                SessionStore.getInstance()
                                        .creditLimit = jsonObject.getString("Credit Limit");
                                SessionStore.getInstance()
                                        .availableLimit = jsonObject.getString("Available Limit");

                                SessionStore.getInstance().stockNorms = jsonObject.getString("Stock Norms");
                                SessionStore.getInstance().autoPayment = jsonObject.getString("auto_payment");
                                if (jsonObject.has("outstading_limit")) {
                                    SessionStore.getInstance().outstandingLimit = jsonObject.getString("outstading_limit");
                                } else {
                                    SessionStore.getInstance().outstandingLimit = "";
                                }

                                // The main balance is written to the "balance" preference.
                                prefs.putText("balance", jsonObject.getString("main_balance"));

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
                DialogManager.getInstance()
                        .dismissLoadingDialog();
            }
        });
    }

    /**
     * Holds the views of one grid cell. Its itemView field hides the one inherited from
     * RecyclerView.ViewHolder, but both refer to the view passed to the constructor.
     */
    public final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final FontTextView nameText;
        public final FontTextView newTag;
        public final ImageView iconView;
        public final ProgressBar progressBar;

        public ServiceViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            nameText = (FontTextView) itemView.findViewById(com.ixdenia.R.id.service_name);
            newTag = (FontTextView) itemView.findViewById(com.ixdenia.R.id.new_tag);
            iconView = (ImageView) itemView.findViewById(com.ixdenia.R.id.service_icon);
            progressBar = (ProgressBar) itemView.findViewById(com.ixdenia.R.id.progressdashboard);
        }
    }

    /**
     * Paid credit counterpart of checkCredit: the Action goes to SessionStore.action, and the
     * credit details lead to loadPaidCreditTerms instead of the stock norms.
     */
    public final void checkPaidCredit() {
        HashMap LoadingMap = RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        LoadingMap.put("type", "paid_check_credit");
        RequestParamSteps.putPrefAndValue(prefs, "userid", LoadingMap, "userid", "eDevice", "ANDROID");
        // The request helpers here come from app.listeners and app.util rather than the packages
        // used by checkCredit.
        app.listeners.AppUtils.putMaskedFields(LoadingMap, "admin_id", "10001", "roleid", "roleid", "token", "token");
        app.util.StringUtils.putNetworkFields("network1", LoadingMap, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        app.util.PrefsHelper.getService("longitude", LoadingMap, "longitude", ApiService.class).getResponse(LoadingMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> bCall, Response<Object> result) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";
                    dataList = new ArrayList<HashMap<String, String>>();
                    englishItems = new ArrayList<DetailItem>();
                    response = RestClient.createGson().toJson(result.body());

                    String action2 = DashboardHelper.getJsonString("Action", response);
                    SessionStore.getInstance().action = action2;
                        if (action2.equals("5")) {
                            PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                                DashboardHelper.resetAndRestartApp(msg);
                        }
                        else if (action2.equals("1")) {
                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", response);
                            PaymentOptionsAdapter.this.userName = DashboardHelper.getJsonString("name", response);
                            PaymentOptionsAdapter.this.phoneNumber = DashboardHelper.getJsonString("number", response);
                            PaymentOptionsAdapter.this.showStockActionSheet();
                        }
                        else if (action2.equals("2")) {
                            // No credit details to store, go straight to the terms
                            try {
                                loadPaidCreditTerms();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else if (action2.equals("3")) {

                            // For "3" and "4" the details are stored as in checkCredit, but
                            // without the outstanding limit.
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
                        else if (action2.equals("4")) {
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
                            // Any Action not handled above shows the message dialog.
                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", response);
                            PaymentOptionsAdapter.this.showMessageDialog();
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
     * Loads the stock norms in English, Tamil and Malayalam, publishes the three lists to
     * session.SessionStore, and opens StockNorms.
     */
    public final void loadStockNorms() {
        HashMap LoadingMap = RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        LoadingMap.put("type", "Stock_Norms");
        RequestParamSteps.putPrefAndValue(prefs, "userid", LoadingMap, "userid", "eDevice", "ANDROID");
        app.listeners.AppUtils.putMaskedFields(LoadingMap, "admin_id", "10001", "roleid", "roleid", "token", "token");
        app.util.StringUtils.putNetworkFields("network1", LoadingMap, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        app.util.PrefsHelper.getService("longitude", LoadingMap, "longitude", ApiService.class).getResponse(LoadingMap).enqueue(new Callback<Object>() {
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

                        // Each language array becomes DetailItem rows with the text as hint and
                        // "type" as value; for example dese "Keep 5 units" with type "A" gives
                        // hint "Keep 5 units" and value "A".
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


                        // The three lists are published before the screen starts.
                        session.SessionStore.getInstance().englishDetails = englishItems;
                        session.SessionStore.getInstance().malayalamDetails = failedItems;
                        session.SessionStore.getInstance().tamilDetails = itemList;
                        Intent i = new Intent(context, StockNorms.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);

                    } else if (action.equals("5")) {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(msg);
                    } else if (action.equals("0")) {

                        PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", response);
                        showMessageDialog();

                    } else {
                        PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", response);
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
     * Loads the paid credit terms (type "Star_TnC", c_type "PAIDCREDIT") in the same three
     * languages and opens PaidCreditlimit.
     */
    public final void loadPaidCreditTerms() {
        HashMap LoadingMap = RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        LoadingMap.put("type", "Star_TnC");
        RequestParamSteps.putPrefAndValue(prefs, "userid", LoadingMap, "userid", "eDevice", "ANDROID");
        LoadingMap.put("admin_id", "10001");
        app.listeners.AppUtils.putMaskedFields(LoadingMap, "c_type", "PAIDCREDIT", "roleid", "roleid", "token", "token");
        app.util.StringUtils.putNetworkFields("network1", LoadingMap, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        app.util.PrefsHelper.getService("longitude", LoadingMap, "longitude", ApiService.class).getResponse(LoadingMap).enqueue(new Callback<Object>() {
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

                        // Parsing matches loadStockNorms: English text from "dese", the others
                        // from their language key, each with "type" as value.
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


                        session.SessionStore.getInstance().englishDetails = englishItems;
                        session.SessionStore.getInstance().malayalamDetails = failedItems;
                        session.SessionStore.getInstance().tamilDetails = itemList;
                        Intent i = new Intent(context, PaidCreditlimit.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);

                    } else if (action.equals("0")) {

                        PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", response);
                        showMessageDialog();

                    } else {
                        if (action.equals("5")) {
                            msg = DashboardHelper.getJsonString("message", response);
                            DashboardHelper.resetAndRestartApp(msg);
                        } else {
                            PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", response);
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

    /**
     * Loads the parent accounts for a stock transfer and opens CollectionUpdate;
     * fetchPaymentOptions calls it for roles 0 to 2.
     */
    public final void loadStockTransferParent() {
        // The map is built without a wait dialog; the one opened by fetchPaymentOptions is still
        // showing and is closed when this reply arrives.
        HashMap fm = FieldMaps.newFieldMapPairs("type", "StockTransferParent", "eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(prefs, "userid", fm, "userid", "admin_id", "10001");
        app.util.StringUtils.putNetworkFields("roleid", fm, "roleid", "token", "token", "network1", "network1", "network2", "network2");
        fm.put("networktype", PrefsStore.getText("networktype"));
        fm.put("latitude", PrefsStore.getText("latitude"));
        fm.put("longitude", PrefsStore.getText("longitude"));
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(fm).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> bCall, Response<Object> result) {
                // If closing the dialog throws, the handler stops here without parsing.
                try {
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
                            // The userid is read again to detect the admin row, whose outstanding
                            // is left empty.
                            String admin = array.getObject(i).getString("userid");
                            // The admin account has no outstanding amount
                            if (admin.equals("ADMIN")) {
                                item.outstanding = "";
                            } else {
                                item.outstanding = array.getObject(i).getString("outstanding");
                            }

                            JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(array, i);

                            Gson gson = RestClient.createGson();
                            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                            // Each row is also kept whole as a map, so dataList matches cartItems
                            // index for index.
                            map = gson.fromJson(object.toString(), type);
                            cartItems.add(item);
                            dataList.add(map);
                        }

                        SessionStore.getInstance().bankItems = cartItems;
                        // This replaces the bankAccountList value set by fetchPaymentOptions.
                        SessionStore.getInstance().bankAccountList = dataList;
                        Intent i = new Intent(context, CollectionUpdate.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);

                    } else if (action.equals("5")) {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(msg);
                    } else {
                        PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", response);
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
     * Loads the member accounts for a stock transfer and opens CollectionUpdate;
     * fetchPaymentOptions calls it for roles other than 0 to 2. The request carries only user,
     * device, admin, role and token fields.
     */
    public final void loadStockTransferMembers() {
        HashMap fm = RequestSteps.mapOf("type", "StockTransferMember");
        RequestParamSteps.putPrefAndValue(prefs, "userid", fm, "userid", "eDevice", "ANDROID");
        fm.put("admin_id", "10001");
        fm.put("roleid", PrefsStore.getText("roleid"));
        fm.put("token", PrefsStore.getText("token"));
        // This client reports through ApiCallback; onResponse receives the body in
        // ApiResponse2.body.
        RestClient.createApiInterfaceWithRetry().getResponse(fm).enqueue(new ApiCallback<Object>() {
            @Override
            public final void onResponse(ApiResponse2<Object> result) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";
                    dataList = new ArrayList<>();
                    memberItems = new ArrayList<>();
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
                        // Only bankItems is set here, so bankAccountList keeps the data rows
                        // stored by fetchPaymentOptions.
                        SessionStore.getInstance().bankItems = memberItems;
                        Intent i = new Intent(context, CollectionUpdate.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);
                    } else if (action.equals("5")) {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(msg);
                    } else {
                        PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", response);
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
     * Loads the member accounts with a wait dialog of its own and opens Stocktransfer;
     * fetchPaymentOptionsWithAmount calls it for roles other than 0 to 2.
     */
    public final void loadStockTransferList() {
        HashMap LoadingMap = RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");
        LoadingMap.put("type", "StockTransferMember");
        RequestParamSteps.putPrefAndValue(prefs, "userid", LoadingMap, "userid", "eDevice", "ANDROID");
        app.listeners.AppUtils.putMaskedFields(LoadingMap, "admin_id", "10001", "roleid", "roleid", "token", "token");
        app.util.StringUtils.putNetworkFields("network1", LoadingMap, "network1", "network2", "network2", "networktype", "networktype", "latitude", "latitude");
        app.util.PrefsHelper.getService("longitude", LoadingMap, "longitude", ApiService.class).getResponse(LoadingMap).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> bCall, Response<Object> result) {
                try {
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


                            JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(array, i);

                            Gson gson = RestClient.createGson();
                            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
                            map = gson.fromJson(object.toString(), type);

                            // dataList keeps each row whole, index for index with memberItems.
                            dataList.add(map);

                        }
                        SessionStore.getInstance().bankItems = memberItems;
                        SessionStore.getInstance().bankAccountList = dataList;
                        Intent i = new Intent(context, Stocktransfer.class);
                        i.putExtra("click_action", "");
                        context.startActivity(i);
                    } else if (action.equals("5")) {
                        PaymentOptionsAdapter.this.msg = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(msg);
                    } else {
                        PaymentOptionsAdapter.this.message = DashboardHelper.getJsonString("message", response);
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
     * The context must be an Activity, since the cast below throws ClassCastException otherwise.
     * menuItems and submenus end up as the same list object.
     */
    public PaymentOptionsAdapter(Context context, ArrayList<submenulist> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
        prefs = new PrefsStore(context);
        Activity activity = (Activity) context;
        activity.getFragmentManager();
        helper = new DashboardHelper(context);
        this.activity = activity;
        submenus = menuItems;
    }

    @Override public final int getItemCount() { return submenus.size(); }

    /**
     * Loads the customer operator list (type "mnetworkall") into SessionStore.providerDetails and
     * opens MyCustomerActivity.
     */
    public final void fetchCustomers() {
        HashMap<String, String> params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        params.put("type", "mnetworkall");
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("token", PrefsStore.getText("token"));
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("appversion", "2.8.9");
        RequestHelper.putParams(params, "appversioncode", DashboardHelper.appVersionCode, "network1", "network1", "network2", "network2");
        params.put("networktype", PrefsStore.getText("networktype"));
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                String responseText;
                try {
                    DialogManager.getInstance().dismissInfo();
                    // The reply is kept both on the adapter and in a local; a failure at this
                    // point ends the handler.
                    responseText = PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Context context1 = context;
                try {
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseText);

                    // Actions "5" and "0" end the handler; any other value, or a missing Action,
                    // goes on to the operator rows.
                    if (jsonObject.has("Action")) {
                        String action = jsonObject.getString("Action");
                        if (action.equals("5")) {
                            PaymentOptionsAdapter.this.alertMessage = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            DashboardHelper.resetAndRestartApp(alertMessage);

                            return;
                        } else if (action.equals("0")) {
                            PaymentOptionsAdapter.this.alertMessage = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            DashboardHelper.showError(alertMessage);


                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    try {
                        PaymentOptionsAdapter.this.chitMembers = new ArrayList<>();
                        JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("operator", PaymentOptionsAdapter.this.response);

                        HashMap<String, String> map3 = new HashMap<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JsonObjectWrapper row = DashboardHelper.getJsonObjectAt(dataArray, i);
                            map3 = RestClient.createGson().fromJson(row.toString(), new TypeToken<HashMap<String, String>>() {}.getType());

                            PaymentOptionsAdapter.this.chitMembers.add(map3);


                        }
                        SessionStore.getInstance().providerDetails = PaymentOptionsAdapter.this.chitMembers;
                        Intent intent = new Intent(context1, MyCustomerActivity.class);
                        intent.putExtra("click_action", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context1.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });

    }

    /**
     * Loads the variable margin list and its count and opens VariableMargin.
     */
    public final void fetchVariables() {
        HashMap<String, String> params = androidx.recyclerview.widget.RequestSteps.showWaitAndNewMap(DialogManager.getInstance(), context, "Please Wait", "While Processing");

        params.put("type", "variable");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        RequestHelper.putParams(params, "admin_id", "10001", "roleid", "roleid", "token", "token");
        params.put("latitude", PrefsStore.getText("latitude"));
        params.put("longitude", PrefsStore.getText("longitude"));
        ApiService api = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    DialogManager.getInstance().dismissInfo();
                    PaymentOptionsAdapter.this.response = "";
                    marginList = new ArrayList<>();
                    PaymentOptionsAdapter.this.response = RestClient.createGson().toJson(response.body());

                    String actionValue = DashboardHelper.getJsonString("Action", PaymentOptionsAdapter.this.response);
                    switch (actionValue) {
                        case "1":
                            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", PaymentOptionsAdapter.this.response);
                            for (int i = 0; i < dataArray.length(); i++) {
                                ContactInfo item = new ContactInfo();
                                // Same mapping as loadItems, with variable_name instead of
                                // margin_name going into city.
                                item.name = dataArray.getJSONObject(i).getString("id");
                                item.city = dataArray.getJSONObject(i).getString("variable_name");
                                item.street = dataArray.getJSONObject(i).getString("parent");
                                item.state = dataArray.getJSONObject(i).getString("notes");
                                dataArray.getJSONObject(i).getString("status");
                                item.zip = dataArray.getJSONObject(i).getString("count");
                                marginList.add(item);

                            }
                            // variablecount is stored alongside the list.
                            SessionStore.getInstance().variableCount = DashboardHelper.getJsonString("variablecount", PaymentOptionsAdapter.this.response);
                            SessionStore.getInstance().variableList = marginList;
                            Intent intent = new Intent(context, VariableMargin.class);
                            intent.putExtra("click_action", "");
                            context.startActivity(intent);
                            break;

                        case "5":
                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            DashboardHelper.resetAndRestartApp(message);
                            break;
                        case "0":
                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            showMessageDialog();
                            break;
                        default:
                            message = DashboardHelper.getJsonString("message", PaymentOptionsAdapter.this.response);
                            showMessageDialog();
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });

    }

    /**
     * Returns the array stored under key, or null when the wrapper throws JSONException while
     * reading it, for example when content is not a JSON object; callers either test for null or
     * run the loop inside a try.
     */
    public static JsonArrayWrapper parseArray(final String key, final String content) {
        try {
            JsonObjectWrapper obj = new JsonObjectWrapper(content);
            return obj.getJSONArray(key);
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * Applies the font size, bold flag and colour stored in preferences to one cell. A colour of
     * "#ffffff" is replaced by black for both labels. A size that does not parse as a float, or a
     * colour Color cannot parse, throws into the catch and leaves the remaining styling undone.
     */
    public final void applyTextStyle(final ServiceViewHolder holder) {
        try {

            new PrefsStore(context);
            String fontcolor = PrefsStore.getText("fontcolor");
            String fontsize = PrefsStore.getText("fontsize");
            // An empty or missing size keeps the layout's size.
            if (fontsize != null && fontsize.length() > 0) {
                holder.nameText.setTextSize(Float.parseFloat(fontsize));
            }
            Boolean fontstyle = PrefsStore.getFlag("fontstyle");
            if (fontstyle) {
                holder.nameText.setTypeface(null, Typeface.BOLD);
            }
            if (fontcolor.length() > 0) {
                if (fontcolor.equals("#ffffff")) {
                    holder.newTag.setTextColor(Color.parseColor("#000000"));
                    holder.nameText.setTextColor(Color.parseColor("#000000"));
                } else {
                    holder.newTag.setTextColor(Color.parseColor(fontcolor));
                    holder.nameText.setTextColor(Color.parseColor(fontcolor));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stockactionzero sheet with userName and message, dismissable by touching outside;
     * its update button places a phone call to phoneNumber.
     */
    public final void showStockActionSheet() {
        LayoutInflater m = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        bottomSheetDialog = new BottomSheetDialog(context);
        rootView = m.inflate(R.layout.stockactionzero, null);
        TextView msgInfo = rootView.findViewById(R.id.info_msg);
        Button missedButton = rootView.findViewById(R.id.btn_update);
        Button doneButton = rootView.findViewById(R.id.btn_later);
        TextView nameField = rootView.findViewById(R.id.stockmesssage1);
        nameField.setText(userName);
        TextView messageField = rootView.findViewById(R.id.stockmesssage);
        messageField.setText(message);
        bottomSheetDialog.setContentView(rootView);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        missedButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                try {
                    // ACTION_CALL needs the CALL_PHONE permission; without it startActivity throws
                    // SecurityException, which is caught and only logged.
                    Intent call = new Intent(Intent.ACTION_CALL);
                    call.setData(Uri.parse("tel:" + phoneNumber));
                    context.startActivity(call);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Shows the KYC update sheet with alertMessage as its heading; it cannot be cancelled by back
     * or by touching outside, and the update button's action is in ApprovalClickListener.
     */
    public final void showKycSheet(Activity context) {
        bottomSheetDialog = new BottomSheetDialog(context);
        LayoutInflater m = context.getLayoutInflater();
        rootView = m.inflate(R.layout.bottom_sheet_update_kyc, null);
        TextView msgInfo = rootView.findViewById(R.id.info_head);
        Button missedButton = rootView.findViewById(R.id.btn_update);
        Button doneButton = rootView.findViewById(R.id.btn_later);
        msgInfo.setText(alertMessage);

        bottomSheetDialog.setContentView(rootView);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        missedButton.setOnClickListener(new ApprovalClickListener(this));
        bottomSheetDialog.show();
    }

    /**
     * Builds the PAN sheet for the AEPS and MATM flows. panaeps is reset to "Select", so the
     * update button refuses to continue until a choice is made through the dropdown's
     * DropdownClickListener.
     */
    public final void showPanPopup(Activity context) {
        prefs.putText("panaeps", "Select");
        bottomSheet = new BottomSheetDialog(context);
        LayoutInflater m = context.getLayoutInflater();
        rootView = m.inflate(R.layout.openpannumber, null);
        amountInput = (Edittext_ipay) rootView.findViewById(R.id.purchasecreditedittext);
        TextInputLayout panField = (TextInputLayout) rootView.findViewById(R.id.pannumber);
        TextView infoHint = (TextView) rootView.findViewById(R.id.texthintvalue);
        infoHint.setVisibility(View.VISIBLE);
        // The hint and the field label come from the preferences that the type loaders stored just
        // before calling this.
        infoHint.setText(PrefsStore.getText("hinttext"));
        amountInput2 = rootView.findViewById(R.id.pannnumberedittext);
        titleView = (TextView) rootView.findViewById(R.id.notext);
        // The PAN field starts hidden; it is handed to DropdownClickListener together with this
        // adapter.
        panField.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        labels = new ArrayList<>();
        labels.add("Yes");
        labels.add("No");
        amountInput.setHint("Select");
        amountInput2.setHint(PrefsStore.getText("textvalue"));
        amountInput.setFocusableInTouchMode(false);
        amountInput.setFocusable(false);
        amountInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(DashboardHelper.appContext, R.drawable.ic_arrow_drop_down_black), null);
        amountInput.setOnClickListener(new DropdownClickListener(this, panField));
        Button missedButton = rootView.findViewById(R.id.btn_update);
        Button doneButton = rootView.findViewById(R.id.btn_later);
        TextView hintmessage = rootView.findViewById(R.id.popuphint);
        hintmessage.setText(PrefsStore.getText("hinttext"));
        bottomSheet.setContentView(rootView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.setCancelable(true);
        missedButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                // Three checks in order: no choice yet shows a toast, "Yes" with an empty PAN
                // shows another, and anything else calls updatePan.
                if (helpers.PrefsHelper.valueEquals(prefs, "panaeps", "Select")) {
                    Toast.makeText(DashboardHelper.appContext, "Please Select Your Choice", Toast.LENGTH_SHORT).show();
                } else if (helpers.PrefsHelper.valueEquals(prefs, "panaeps", "Yes") && helpers.StringUtils.textEquals(amountInput2, "")) {
                    Toast.makeText(DashboardHelper.appContext, "Enter PAN", Toast.LENGTH_SHORT).show();
                } else {
                    updatePan();
                }
            }
        });

        // The later button is hidden; its listener would only dismiss the sheet.
        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();
    }

    /**
     * Stores a map as Gson JSON under jsoncode in the default preferences; a null map is stored as
     * the text "null".
     */
    public final void saveMapPreference(HashMap<String, String> dataStructure, String jsoncode) {
        SharedPreferences aPref = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext);
        SharedPreferences.Editor editor = aPref.edit();
        Gson gs = new Gson();
        String Json = gs.toJson(dataStructure);
        editor.putString(jsoncode, Json);
        // apply already updates memory and schedules the disk write; commit then writes
        // synchronously.
        editor.apply();
        editor.commit();
    }

    /**
     * Creates a fresh progress dialog for each showProgress flow and keeps it in progressDialog,
     * where applyItems and the static hideProgress find it.
     */
    public final void showProgress() {
        progressDialog = new ProgressDialog2(context);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing...");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.show();
        }
    }

    /**
     * Shows fixed error texts; the message field is not used here, so server messages go through
     * showMessageDialog.
     */
    public final void showError() {
        progressDialog2 = new ErrorDialog(context);
        progressDialog2.setTitle("Something Went Wrong");
        progressDialog2.setMessage( "Try After Some Time");
        progressDialog2.showOkButton();
        progressDialog2.setOnOkClick(new DismissCallback() {
            @Override public void onOk() {
                progressDialog2.dismiss();

            }
        });
        progressDialog2.show();
    }

    /**
     * Shows the message field under an "Oops" title; callers set message first.
     */
    public final void showMessageDialog() {
        loadingDialog = new ErrorDialog(context);
        loadingDialog.setTitle("Oops");
        loadingDialog.setMessage(message);
        loadingDialog.showOkButton();
        loadingDialog.setOnOkClick(new DismissCallback() {
            @Override public void onOk() {
                loadingDialog.dismiss();

            }
        });
        loadingDialog.show();
    }

    /**
     * DMT2 cell. Same flow as Dynamicaction.openSmoneyTab: asks for the smoney banks of the opcode
     * the cell stored under "dashtype", caches them under "smoneybanks" (cleared first) and opens
     * SmoneyTabActivity whether or not banks came back.
     */
    public final void loadSmoneyBanks() {
        prefs.putText("smoneybankcheck", "");
        DashboardHelper.saveMapList(null, "smoneybanks", activity);
        DialogManager.getInstance().showInfo(context, "Please Wait", "While Processing");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "smoney_banks");
        map.put("eDevice", "ANDROID");
        map.put("admin_id", "10001");
        map.put("userid", PrefsStore.getText("userid"));
        map.put("token", PrefsStore.getText("token"));
        map.put("roleid", PrefsStore.getText("roleid"));
        map.put("opcode", PrefsStore.getText("dashtype"));
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.appVersionCode);
        map.put("network1", PrefsStore.getText("network1"));
        map.put("network2", PrefsStore.getText("network2"));
        map.put("networktype", PrefsStore.getText("networktype"));
        map.put("latitude", PrefsStore.getText("latitude"));
        map.put("longitude", PrefsStore.getText("longitude"));
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> reply) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    response = RestClient.createGson().toJson(reply.body());
                    // banks stays null unless the reply has a non-empty "banks" array, so an empty
                    // reply stores null under "smoneybanks".
                    ArrayList<HashMap<String, String>> banks = null;
                    JsonArrayWrapper dataArray = parseArray("banks", response);
                    if (dataArray != null && dataArray.length() > 0) {
                        banks = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(dataArray, i);
                            LinkedHashMap<String, String> bank = RestClient.createGson().fromJson(object.toString(), new LinkedMapTypeTokenV0C().getType());
                            banks.add(bank);
                        }
                    }
                    DashboardHelper.saveMapList(banks, "smoneybanks", activity);
                    // The bank name comes from the "dashname" preference and is also passed as the
                    // "name" extra.
                    SessionStore.getInstance().bankName = PrefsStore.getText("dashname");
                    Intent intent = new Intent(context, SmoneyTabActivity.class);
                    intent.putExtra("type", PrefsStore.getText("dashtype"));
                    intent.putExtra("name", PrefsStore.getText("dashname"));
                    intent.putExtra("click_action", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * The cells below open the screen that Dynamicaction opens for the same click code; the cell
     * has already stored its title and type in prefs.
     */
    public final void bindViews() {
        openScreen(ChitMembersActivity.class, "SSSGROUP");
    }

    public final void closeScreen() {
        openScreen(SchemeMainPageActivity.class, "SCP");
    }

    public final void loadServiceRequests() {
        openScreen(InvestmentActivity.class, "ss");
    }

    public final void loadDetailRequests() {
        openScreen(DetailsRequestActivity.class, "DETAILREQUEST");
    }

    public final void loadUserMargin() {
        openScreen(MarginSettingsActivity.class, "MSETTINGS");
    }

    public final void loadLogins() {
        openScreen(LapActivity.class, "LOGINS");
    }

    public final void loadLoginReport() {
        openScreen(LapTransactionReport.class, "LOGINREPORT");
    }

    public final void loadPosterData() {
        openScreen(PosterActivity.class, "POSTER");
    }

    /**
     * Cash withdrawal and balance enquiry cells: the AEPS service types are loaded and the AEPS
     * screen opens.
     */
    public final void startCashService() {
        fetchAepsTypes();
    }

    /**
     * Starts screen with click_action set to the given code; FLAG_ACTIVITY_NEW_TASK is set on
     * every start made here.
     */
    public final void openScreen(Class<?> screen, String clickAction) {
        Intent intent = new Intent(context, screen);
        intent.putExtra("click_action", clickAction);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Closes the wait dialog of the DataHolder flows.
     */
    public final void hideProgress() {
        DialogManager.getInstance().dismissInfo();
    }

    /**
     * Same call as hideProgress; fetchPaymentOptionsWithAmount uses it for roles 0 to 2.
     */
    public final void dismissDialogs() {
        DialogManager.getInstance().dismissInfo();
    }

    /**
     * Null-safe close of the adapter's own progress dialog, used by updatePan.
     */
    public static void hideProgress(PaymentOptionsAdapter adapter) {
        if (adapter.progressDialog != null) {
            adapter.progressDialog.dismiss();
        }
    }

    /**
     * Instance alias of parseArray, used by fetchPaymentOptions.
     */
    public final JsonArrayWrapper extractJsonArray(String key, String content) {
        return parseArray(key, content);
    }

    /**
     * Used by updatePan for Action "0"; shows the message field through showMessageDialog.
     */
    public final void showWarning() {
        showMessageDialog();
    }
}
