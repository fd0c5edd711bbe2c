/*
 * Drives an accounting dashboard screen. onCreateView binds the balance views, builds a reusable
 * OTP bottom sheet and fills a four-column grid of category icons from stored data. A tap on an
 * icon reaches CategoryPickListener, which writes the chosen title and type to the session store
 * and then opens a form popup or sends a list request. The forms hand off to the save and validate
 * methods here, which build a request map from fixed type, sub_type and ca_type strings plus
 * session-store and form values and post it through ApiService.getResponse. The inline callbacks
 * share one shape: close the wait, turn the body back into JSON text, treat an Action of "1" as
 * success, and take any return_data object into extraData, which the next request passes on.
 * Validate replies open a confirmation popup held in activePopup, list replies feed the
 * autocomplete inputs through DashboardHelper storage, and confirm replies end in a success or
 * error dialog.
 */
package app.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Controls.FontBoldTextView;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.accountsbook.ApprovalPendingActivity;
import com.ixdenia.model.CustomerRecord;
import com.ixdenia.model.SubAccountAdapter;

import app.api.ApiService;
import app.api.RefreshCallback;
import app.api.SubmitCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.AutoCompleteAdapter;
import app.ui3.BusinessAdapter;
import app.ui3.HtmlPairAdapter;

import app.util.PrefsHelper;
import colors.ColorPalette;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import sheets.BottomSheetHelper;
import sheets.SheetHelperBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps its state in public fields so the listener and callback classes, which are all built with
 * the fragment as an argument, can read and write it directly. Many view fields are rebound each
 * time a form popup is inflated, so at any moment they point at the views of the form opened last,
 * not at the dashboard layout.
 */
public class DashboardFragment extends Fragment {


    /**
     * Root layout of the dashboard, found in onCreateView; it is only bound here and keeps that
     * reference for the life of the view.
     */
    public RelativeLayout parentLayout;

    /**
     * Logo and name views for the dashboard header, bound in onCreateView from the accdashboard
     * layout.
     */
    public ImageView businessLogo;

    public TextView businessName;

    /**
     * The bank, customer, cash and dse balance views below are all bound once in onCreateView from
     * the same layout, unlike the form fields further down, which change with each popup.
     */
    public TextView creditBankBalance;

    public TextView debitBankBalance;


    public TextView custDebitBalance;

    public TextView custCreditBalance;
    public TextView custBalanceValue;

    /**
     * Title and value views for the bank, cash and customer balance cards; bound in onCreateView.
     */
    public TextView bankBalanceTitle, cashBalanceTitle, customerBalanceTitle;

    public TextView bankBalanceValue, cashBalanceValue;

    /**
     * Containers from the add-customer and create-account forms. showAddCustomerForm binds
     * remarks, date option and advance option; showBankAccountForm binds remarks, amount, stock,
     * date select, opening balance, GST and HSN, so a container holds the view from whichever of
     * those forms opened last.
     */
    public LinearLayout remarksContainer, dateSelectContainer, dateOptionContainer, amountContainer, stockContainer, advanceOptionContainer, gstContainer
            , hsnContainer, openingBalContainer;

    public TextView dseBalance, dseTitle;

    public TextView cashCredit, cashDebit;

    /**
     * The views from here to resendOtpButton live inside otpView, the bottom sheet built in
     * onCreateView; saveBusiness writes the server texts into otpText and otpMessage before the
     * sheet shows.
     */
    public FontBoldTextView otpText;

    public FontTextView otpMessage;

    /**
     * otpWaitingText and otpErrorText are toggled by saveBusiness and by the confirm button: a
     * blank OTP shows the error with "Invalid OTP", a fresh OTP sheet hides the error.
     */
    public TextView otpWaitingText, otpErrorText;

    /**
     * The typed OTP; the confirm button sends its text as ca_otp, and saveBusiness clears it
     * before showing the sheet.
     */
    public EditText otpField;

    public Button confirmButton, resendOtpButton;
    /**
     * Form inputs shared across the forms. Each show...Form method reassigns the ones its layout
     * contains, and the save and validate methods read them, so a save must run while the intended
     * form is the one most recently opened.
     */
    public EditText amountInput, remarksInput, paymentInput, bankInput, detailsInput, referenceInput, hsnInput, openingBalanceInput;


    /**
     * Grid of category icons; onCreateView gives it a SubAccountAdapter and the four-column
     * gridManager when stored icon data exists.
     */
    public RecyclerView addMoreList;


    /**
     * Cash/bank selector layout, rebound by each form; showCashBankForm sets its hint to "Select
     * Customer".
     */
    public TextInputLayout cashBankType;


    /**
     * Buttons of the confirmation popup, rebound every time one of the show...Popup methods
     * inflates confirm_recharge_popup; their text is set to "OK" there.
     */
    public Button confirmPayButton, cancelButton;

    /**
     * Header row of the dashboard; a tap on it calls loadBusinessList.
     */
    public LinearLayout toolbarLayout;


    /**
     * Text views for the value date, the cash/bank picks, stock and the dse balances; the form
     * ones are rebound by each form, the dse ones are bound in onCreateView.
     */
    public TextView dateValue, cashBankValueTo, cashBankValue, stockValue, cashBankValueSec, dseCreditBalance, dseDebitBalance;

    /**
     * alertDialog is replaced by a new ErrorDialog on every showErrorDialog call.
     */
    public ErrorDialog alertDialog, progressDialog;

    /**
     * The RecyclerView of the popup shown last; the confirmation popups and showBusinessListPopup
     * each point it at their own list.
     */
    public RecyclerView listView;
    /**
     * Created anew by each fetchDashboard call and handed to the helper that returns the request
     * map.
     */
    public ProgressDialog2 loadingDialog;

    /**
     * Key-value store created in onCreateView. Requests read ids, the token and form values from
     * it, and handlers write back keys such as catype, catitle, ca_bus_id, catxn_id and the
     * new_add flags, so it carries state between steps of a flow.
     */
    public PrefsStore sessionStore;

    /**
     * Opening balance field of the add-customer form; validateCustomer and refreshList parse its
     * text as a double to decide what amount fields to send.
     */
    public EditText openingAmount;

    /**
     * Icon models read from appStorage under "iconsdata" in onCreateView and shown in addMoreList.
     */
    public ArrayList<CustomerRecord> iconItems;
    /**
     * accountList and the business lists hold rows as string maps, one map per JSON object the
     * server returned.
     */
    public ArrayList<HashMap<String, String>> accountList;

    /**
     * businessList is rebuilt both by loadBusinessList, for the business picker popup, and by
     * loadSubGroups, for the account-name suggestions, so it holds whichever reply came last.
     */
    public ArrayList<HashMap<String, String>> businessItems, businessList;

    public ArrayList<HashMap<String, String>> roleItems;

    /**
     * Bottom sheet for OTP entry, created and hidden once in onCreateView and shown by
     * saveBusiness on success; its content is otpView.
     */
    public BottomSheetDialog otpDialog;

    /**
     * Autocomplete inputs of the forms; the name-list loaders attach AutoCompleteAdapter instances
     * to nameOfAccountInput and nameOfAccountToInput, and toggle whether they can take focus for
     * typing.
     */
    public AppCompatAutoCompleteTextView nameOfAccountInput, nameOfAccountToInput, searchAccountInput, searchAccountToInput;
    /**
     * GST slab input, bound by showBankAccountForm.
     */
    public EditText gstSlabInput;


    /**
     * Created in onCreateView with the fragment as its argument.
     */
    public RandomPriceTextUpdater amountWatcher;

    /**
     * Handler made in onCreateView on the thread that runs it, the main thread for fragment
     * callbacks.
     */
    public Handler uiHandler;


    /**
     * Image helper of the confirmation popup shown last; each popup replaces it with the helper
     * returned for its own list and view.
     */
    public BottomSheetHelper popupHelper;

    /**
     * Window of the current full-screen form (add customer, contra, account, cash/bank, purchase,
     * sale, add business); each form method replaces it.
     */
    public PopupWindow formPopup;

    /**
     * Window of the current confirmation or business-list popup. saveBusiness, refreshList and
     * BusinessSelectListener dismiss it when it is showing; opening another popup overwrites the
     * reference without dismissing the old one.
     */
    public PopupWindow activePopup;

    /**
     * Advance-type label of the add-customer form, bound by showAddCustomerForm.
     */
    public TextView selectAdvanceType;


    public ArrayList<HashMap<String, String>> filteredList;
    public ArrayList<HashMap<String, String>> dataList;

    /**
     * Key/value map from the "data" object of a validate reply; validateLedger and validateSale
     * fill it and pass it to the confirmation popup, while the list loaders reset it to an empty
     * map.
     */
    public HashMap<String, String> detailMap;

    /**
     * JSON text of the last response body, produced by Gson in each inline callback; it is cleared
     * to "" first and then overwritten.
     */
    public String responseText;

    /**
     * Server message of the last reply; showErrorDialog and showSuccessDialog display this field,
     * so callers assign it before calling them.
     */
    public String message;

    /**
     * Image address the confirmation popups load into both of their image views through
     * popupHelper.
     */
    public String imageUrl;


    public GridLayoutManager gridManager;


    /**
     * valueDate is sent as ca_vdate by the contra, payment, purchase and sale requests and as
     * ca_value_date by the customer requests; pickedValue is what the pick...Item methods return.
     */
    public String valueDate, pickedValue;

    /**
     * DashboardHelper created in onCreateView; the list loaders save rows under named keys with
     * saveList and read them back with loadMapList, and onCreateView reads icon models with
     * loadModelList.
     */
    public DashboardHelper appStorage;

    public TextView customerTypeLabel, selectDateLabel;
    /**
     * Holds the return_data object of the last successful reply that carried one. Every request
     * built in this class walks its entries and hands each one with the request map to
     * NotificationIntentHelper.putEntryValue, so values from one reply travel into the next
     * request.
     */
    public HashMap<String, String> extraData;

    /**
     * rootView is the inflated dashboard returned from onCreateView; otpView is the content of
     * otpDialog.
     */
    public View rootView, otpView;

    /**
     * Business id sent as ca_bus_id by fetchDashboard; onCreateView starts it as a new empty
     * string and BusinessSelectListener sets it from the picked row.
     */
    public String businessId;

    /**
     * Static, so it is shared by every instance of this fragment; the account-name loaders replace
     * it with a new list at the start of each reply.
     */
    public static ArrayList<HashMap<String, String>> sharedList;

    public ArrayList<String> stringList;



    /**
     * Loads the dashboard data for businessId. It is static and takes the fragment so callbacks
     * can call it with the instance they hold; BusinessSelectListener calls it after a business is
     * picked and saveLedger calls it after a successful save. The reply goes to
     * PurchaseReportCallback.
     */
    public static void fetchDashboard(DashboardFragment fragment) {

        ArrayList<HashMap<String, String>> book_list = new ArrayList<>();
        ArrayList<HashMap<String, String>> book_list2 = new ArrayList<>();
        ArrayList<HashMap<String, String>> book_list3 = new ArrayList<>();

        // A new progress dialog is made per call, titled "Please wait" with "While Processing",
        // instead of the DialogManager wait the other requests use.
        fragment.loadingDialog = new ProgressDialog2(fragment.getActivity());
        fragment.loadingDialog.setTitle("Please wait");
        fragment.loadingDialog.setMessage("While Processing");

        // The helper receives the progress dialog and returns the map the rest of the method
        // fills; the raw HashMap type lets the helpers put any keys and values.
        HashMap para_map = android.support.v4.media.ServiceCallSteps.showProgressAndNewMap(fragment.loadingDialog);

        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "roleid", para_map, "roleid", "admin_id", "10001");
        para_map.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", para_map, "token", "type", "CA");
        // sub_type and category are both fixed to DASH; with type CA these select the dashboard
        // request.
        para_map.put("sub_type", "DASH");
        para_map.put("category", "DASH");
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "userid", para_map, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "parent", para_map, "parentid");
        // The other requests hand the store key ca_bus_id to a helper, while this one sends the
        // field businessId; BusinessSelectListener sets both to the same id before calling here.
        para_map.put("ca_bus_id", fragment.businessId);
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "network1", para_map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "network2", para_map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "networktype", para_map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "latitude", para_map, "latitude");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "longitude", para_map, "longitude", "appversion", "2.8.9");
        // appversioncode comes from DashboardHelper.requestCode, the same source every request in
        // this class uses.
        para_map.put("appversioncode", DashboardHelper.requestCode);
        // latitude and longitude are read from the store once more and put under the same keys,
        // replacing whatever the helper calls above left there. Any exception is printed and
        // ignored, and the request still goes out with the map as it stands.
        try {
            String lat = fragment.sessionStore.getValue("latitude");
            para_map.put("latitude", lat);
            String lon = fragment.sessionStore.getValue("longitude");
            para_map.put("longitude", lon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new Retrofit service is built for this call from RestClient.createLoggingRetrofit,
        // instead of through the putAndCreateService helper the instance methods use.
        ApiService retrofit = RestClient.createLoggingRetrofit().create(ApiService.class);

        // enqueue returns at once; Retrofit on Android runs PurchaseReportCallback on the main
        // thread when the answer or a failure arrives.
        retrofit.getResponse(para_map).enqueue(new PurchaseReportCallback(fragment));
    }


    /**
     * Sends the BUSINESS CONFIRM request with the business name, WhatsApp and account values kept
     * in the store, and on success opens the OTP sheet. The txn_id saved as catxn_id here is what
     * the confirm button's business branch in onCreateView sends back as ca_txnid.
     */
    public final void saveBusiness() {
        // The DialogManager wait is shown before the map is built; onResponse calls hideProgress
        // first and onFailure calls dismissInfo.
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        // With ca_type CONFIRM this is the step that makes the server send an OTP; the code
        // entered afterwards goes out with ca_type OTP from the confirm button.
        para_map.put("sub_type", "BUSINESS");

        para_map.put("ca_type", "CONFIRM");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "businessnamevalue", para_map, "ca_name");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "businesswhatsapp", para_map, "ca_whatsapp");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "businessaccvalue", para_map, "ca_acno");

        // extraData from the previous reply is passed entry by entry with the map to
        // NotificationIntentHelper.putEntryValue; a null or empty map skips the loop, so the
        // request then carries no extra entries.
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        // putAndCreateService receives the last key and value and the ApiService interface and
        // returns the service on which getResponse is called.
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Runs on the main thread once Retrofit has a response; the whole body is inside one
            // try, so any parsing failure ends in a printed stack trace with no dialog.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                // The fragment alias lets the handler write the outer instance's fields through
                // one name.
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    // The wait is closed before any parsing, so it goes away even if a later step
                    // throws.
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    // Retrofit hands the body over as a generic Object; Gson writes it back to
                    // JSON text so the string helpers can read keys from it.
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    // Action "1" is the success marker; any other value takes the error branch and
                    // shows the server's message.
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        // A confirmation popup that is still open is closed before the OTP sheet
                        // appears.
                        PopupWindow window = fragment.activePopup;
                        if (window != null && window.isShowing()) {
                            fragment.activePopup.dismiss();
                        }
                        // catxn_id must be in the store before the sheet shows, because the
                        // confirm button reads it when the user submits the code.
                        fragment.sessionStore.setValue("catxn_id", json.getString("txn_id"));
                        // The OTP sheet's message and bold text come straight from the "message"
                        // and "msg1" keys of the reply.
                        fragment.otpMessage.setText(json.getString("message"));
                        fragment.otpText.setText(json.getString("msg1"));
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        // Only a top-level "return_data" key is read. An exception
                        // from here on lands in the catch below after the popup is already
                        // dismissed, and then no OTP sheet appears.
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            // Each pass parses the whole return_data object again into extraData,
                            // so after the loop extraData holds that object's keys and values; the
                            // number of passes equals the number of keys but every pass yields the
                            // same map.
                            for (int i = 0; i < returnData.names().length(); i++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenAA().getType());
                            }
                        }
                        // The OTP field is cleared and the error text hidden so an earlier attempt
                        // does not show on the fresh sheet; resend stays hidden while the waiting
                        // text is visible.
                        Dialog dialog = fragment.otpDialog;
                        fragment.otpField.setText("");
                        fragment.otpWaitingText.setVisibility(View.VISIBLE);
                        fragment.otpErrorText.setVisibility(View.GONE);
                        fragment.resendOtpButton.setVisibility(View.GONE);
                        fragment.otpWaitingText.setVisibility(View.VISIBLE);
                        // The sheet is shown when the reference is set; the countdown below starts
                        // in either case.
                        if (dialog != null) {
                            dialog.show();
                        }
                        // OtpCountdownTimer receives the fragment and is started as soon as the
                        // sheet is up; its tick and finish handling is in that class.
                        new OtpCountdownTimer(fragment).start();
                    } else {
                        // On an error reply the popup stays open and the message goes to a
                        // one-button dialog.
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network or conversion failure only calls dismissInfo; no message is shown and
            // activePopup is left as it was.
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Sends the CUSTOMER VALIDATE request with the customer values kept in the store under the
     * cus* keys, the opening balance from the add-customer form and the WhatsApp number;
     * DataLogoCallback receives the fragment and handles the reply.
     */
    public final void validateCustomer() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "CUSTOMER");
        para_map.put("ca_type", "VALIDATE");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "cusregnum", para_map, "ca_rmobile");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "cusname", para_map, "ca_name");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "custype", para_map, "ca_role");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "cusaccnumber", para_map, "ca_acno");
        String caValueDate;
        // The opening balance text must parse as a double, or parseDouble throws
        // NumberFormatException and no request is sent. A value above zero, such as 250, sends the
        // typed amount, the paymentoption value as ca_cr_dr, the remarks and valueDate; 0 or a
        // negative number sends ca_amount "0" with an empty direction, remarks and date.
        if (Double.parseDouble(openingAmount.getText().toString()) > 0) {
            androidx.appcompat.widget.TextSteps.putFieldText(openingAmount, para_map, "ca_amount");
            androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "paymentoption", para_map, "ca_cr_dr");
            androidx.appcompat.widget.TextSteps.putFieldText(remarksInput, para_map, "ca_remarks");
            caValueDate = valueDate;
        } else {
            para_map.put("ca_amount", "0");
            caValueDate = "";
            para_map.put("ca_cr_dr", "");
            para_map.put("ca_remarks", "");
        }
        // ca_value_date is written once after the branch from the local chosen above, valueDate
        // for a positive amount and "" otherwise.
        para_map.put("ca_value_date", caValueDate);
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "customerwanumber", para_map, "ca_whatsapp");
        // Same extraData hand-off as in saveBusiness, so return_data from the last reply travels
        // into this validation.
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        // DataLogoCallback receives this fragment; what it opens on success is decided in that
        // class.
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new DataLogoCallback(this));
    }

    /**
     * Sends the same customer values as validateCustomer with ca_type CONFIRM; a successful reply
     * closes the confirmation popup and shows the success dialog, an error reply shows the server
     * message and leaves the popup open.
     */
    public final void refreshList() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "CUSTOMER");
        para_map.put("ca_type", "CONFIRM");
        String caValueDate;
        // Same opening-balance rule as validateCustomer: a value above zero sends amount,
        // direction, remarks and date, anything else sends "0" and blanks, and unparseable text
        // throws before the request.
        if (Double.parseDouble(openingAmount.getText().toString()) > 0) {
            androidx.appcompat.widget.TextSteps.putFieldText(openingAmount, para_map, "ca_amount");
            androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "paymentoption", para_map, "ca_cr_dr");
            androidx.appcompat.widget.TextSteps.putFieldText(remarksInput, para_map, "ca_remarks");
            caValueDate = valueDate;
        } else {
            para_map.put("ca_amount", "0");
            caValueDate = "";
            para_map.put("ca_cr_dr", "");
            para_map.put("ca_remarks", "");
        }
        para_map.put("ca_value_date", caValueDate);
        // The customer values are added after the amount fields here, in the reverse order of
        // validateCustomer; map order does not change what is sent under each key.
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "cusregnum", para_map, "ca_rmobile");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "cusname", para_map, "ca_name");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "custype", para_map, "ca_role");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "cusaccnumber", para_map, "ca_acno");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "customerwanumber", para_map, "ca_whatsapp");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the confirmation reply on the main thread; nothing in it touches extraData,
            // so the entries sent with this request stay in place for the next one.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    // The wait closes before parsing, as in the other callbacks.
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        new JsonObjectWrapper(fragment.responseText);
                        // On success the validation popup is closed first, then the success dialog
                        // appears over the form.
                        PopupWindow window = fragment.activePopup;
                        if (window != null && window.isShowing()) {
                            fragment.activePopup.dismiss();
                        }
                        // message must be set before showSuccessDialog, which reads the field
                        // rather than taking an argument.
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showSuccessDialog();
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failure closes the wait through dismissInfo and shows nothing; the popup stays up.
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Asks for the BUS_LIST list and shows the businesses in a popup; a pick reaches
     * BusinessSelectListener, which stores the business id and reloads the dashboard. The toolbar
     * tap and the PA category both call it.
     */
    public final void loadBusinessList() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LIST");
        // sub_type LIST with ca_type BUS_LIST; the request carries no ca_bus_id, since it is what
        // lets the user choose one.
        para_map.put("ca_type", "BUS_LIST");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Parses the business rows and opens the picker popup on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    // businessList is replaced before the Action check, so after an error reply it
                    // is an empty list rather than the rows from before.
                    fragment.businessList = new ArrayList<>();
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        // detailMap and extraData are reset to empty maps; extraData stays empty
                        // unless the reply carries return_data below, and the next request then
                        // sends no extra entries.
                        fragment.detailMap = new HashMap<>();
                        fragment.extraData = new HashMap<>();
                        // parseDataArray returns null when JSONException is thrown reading the
                        // "data" array, and then no rows are added.
                        JsonArrayWrapper data = fragment.parseDataArray("data", fragment.responseText);
                        new LinkedHashMap<>();
                        int index = 0;
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JsonObjectWrapper entry = DashboardHelper.getObject(data, i);
                                // Each element is written back to text and parsed by Gson into a
                                // LinkedHashMap, keeping the key order of the reply for the
                                // adapter.
                                LinkedHashMap row = (LinkedHashMap) RestClient.getGson()
                                        .fromJson(entry.toString(), new LinkedHashMapTypeTokenHA().getType());
                                fragment.businessList.add(row);
                            }
                        }
                        // return_data is taken into extraData the same way as in saveBusiness: the
                        // whole object is parsed on each pass.
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            for (; index < returnData.names().length(); index++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenAB().getType());
                            }
                        }
                        // The popup opens even when no rows were added, in which case it lists
                        // nothing.
                        fragment.showBusinessListPopup();
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                // On failure the wait closes and no popup opens.
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Fetches account names (ca_type NAME) for the group under ca_group_id and the value under
     * purchasetype sent as ca_sub_group, and attaches them to nameOfAccountInput as suggestions.
     */
    public final void loadAccountNames() {
        // The cached list under listnewsubgrup1 is cleared before sending, so a failed reply
        // leaves that key empty instead of holding names from the previous group.
        appStorage.saveList(null, "listnewsubgrup1", getActivity());
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LIST_NEW");
        para_map.put("ca_type", "NAME");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_id", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "purchasetype", para_map, "ca_sub_group");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Runs on the main thread; builds the suggestion list, sets focusability from the
            // new_add flag and refreshes extraData.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    // sharedList is static and replaced before the Action check, so other
                    // instances and the other loaders see the new, possibly empty, list.
                    DashboardFragment.sharedList = new ArrayList<>();
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        // new_add is copied into new_addsub1 and read back; "NA" makes
                        // nameOfAccountInput unable to take focus, so the keyboard does not open
                        // on it while its click listener still fires, and any other value restores
                        // typing.
                        fragment.sessionStore.setValue("new_addsub1", json.getString("new_add"));
                        boolean noAdd = fragment.sessionStore.getValue("new_addsub1").equals("NA");
                        int index = 0;
                        if (noAdd) {
                            fragment.nameOfAccountInput.setFocusable(false);
                            fragment.nameOfAccountInput.setFocusableInTouchMode(false);
                        } else {
                            fragment.nameOfAccountInput.setFocusable(true);
                            fragment.nameOfAccountInput.setFocusableInTouchMode(true);
                        }
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        // detailMap and extraData are emptied before refilling, so a reply without
                        // return_data clears the extra entries for the next request.
                        fragment.detailMap = new HashMap<>();
                        fragment.extraData = new HashMap<>();
                        // Rows come from the "data" array; when it is missing parseDataArray gives
                        // null and no suggestions are added.
                        JsonArrayWrapper data = fragment.parseDataArray("data", fragment.responseText);
                        new LinkedHashMap<>();
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JsonObjectWrapper entry = DashboardHelper.getObject(data, i);
                                // Each row is a LinkedHashMap keeping the reply's key order.
                                LinkedHashMap row = (LinkedHashMap) RestClient.getGson()
                                        .fromJson(entry.toString(), new LinkedHashMapTypeTokenKA().getType());
                                DashboardFragment.sharedList.add(row);
                            }
                        }
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            for (; index < returnData.names().length(); index++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenHB().getType());
                            }
                        }
                        // The rows are saved under listnewsubgrup1 and read back with loadMapList;
                        // the adapter gets the read-back list, not sharedList itself.
                        fragment.appStorage.saveList(DashboardFragment.sharedList, "listnewsubgrup1", fragment.getActivity());
                        FragmentActivity context = fragment.getActivity();
                        ArrayList stored = fragment.appStorage.loadMapList("listnewsubgrup1");
                        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, stored);
                        // Replacing the adapter swaps the suggestions the field offers as the user
                        // types.
                        fragment.nameOfAccountInput.setAdapter(adapter);
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Same flow as loadAccountNames with ca_type NAME_AC, the group from ca_group_idtogroup and
     * nameOfAccountToInput as the target. It shares the listnewsubgrup1 key and the new_addsub1
     * flag with that method, so whichever reply arrives later decides both.
     */
    public final void loadAccountNamesTo() {
        // Clears the shared cache key before sending, as loadAccountNames does.
        appStorage.saveList(null, "listnewsubgrup1", getActivity());
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LIST_NEW");
        para_map.put("ca_type", "NAME_AC");
        // The group comes from ca_group_idtogroup, the store key for the destination side of a
        // two-account form.
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_idtogroup", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "purchasetype", para_map, "ca_sub_group");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Mirrors the loadAccountNames handler but writes to the destination field.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    DashboardFragment.sharedList = new ArrayList<>();
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        fragment.sessionStore.setValue("new_addsub1", json.getString("new_add"));
                        // "NA" locks typing on nameOfAccountToInput only; nameOfAccountInput keeps
                        // whatever focusability it had.
                        boolean noAdd = fragment.sessionStore.getValue("new_addsub1").equals("NA");
                        int index = 0;
                        if (noAdd) {
                            fragment.nameOfAccountToInput.setFocusable(false);
                            fragment.nameOfAccountToInput.setFocusableInTouchMode(false);
                        } else {
                            fragment.nameOfAccountToInput.setFocusable(true);
                            fragment.nameOfAccountToInput.setFocusableInTouchMode(true);
                        }
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.detailMap = new HashMap<>();
                        fragment.extraData = new HashMap<>();
                        JsonArrayWrapper data = fragment.parseDataArray("data", fragment.responseText);
                        new LinkedHashMap<>();
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JsonObjectWrapper entry = DashboardHelper.getObject(data, i);
                                // Rows are parsed the same way as in loadAccountNames, without a
                                // colour tag.
                                LinkedHashMap row = (LinkedHashMap) RestClient.getGson()
                                        .fromJson(entry.toString(), new LinkedHashMapTypeTokenLA().getType());
                                DashboardFragment.sharedList.add(row);
                            }
                        }
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            for (; index < returnData.names().length(); index++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenKB().getType());
                            }
                        }
                        // Saved under the same key the source-side loader uses and read back for
                        // the adapter.
                        fragment.appStorage.saveList(DashboardFragment.sharedList, "listnewsubgrup1", fragment.getActivity());
                        FragmentActivity context = fragment.getActivity();
                        ArrayList stored = fragment.appStorage.loadMapList("listnewsubgrup1");
                        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, stored);
                        fragment.nameOfAccountToInput.setAdapter(adapter);
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Fetches SUB_NAME_AC rows for ca_group_id and the purchasetype sub-group, tags each row with
     * a random bgcolor and attaches them to nameOfAccountInput through the listfirstgrup1 key.
     */
    public final void loadSubNames() {
        // This clears listnewsubgrup1 while the reply is saved under listfirstgrup1, so after a
        // successful call the former key is empty and the latter holds these rows.
        appStorage.saveList(null, "listnewsubgrup1", getActivity());
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LIST_NEW");
        para_map.put("ca_type", "SUB_NAME_AC");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_id", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "purchasetype", para_map, "ca_sub_group");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the sub-name reply on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    DashboardFragment.sharedList = new ArrayList<>();
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        fragment.sessionStore.setValue("new_addsub1", json.getString("new_add"));
                        boolean noAdd = fragment.sessionStore.getValue("new_addsub1").equals("NA");
                        int index = 0;
                        // The "NA" flag, stored under new_addsub1, locks typing on
                        // nameOfAccountInput as in loadAccountNames.
                        if (noAdd) {
                            fragment.nameOfAccountInput.setFocusable(false);
                            fragment.nameOfAccountInput.setFocusableInTouchMode(false);
                        } else {
                            fragment.nameOfAccountInput.setFocusable(true);
                            fragment.nameOfAccountInput.setFocusableInTouchMode(true);
                        }
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.detailMap = new HashMap<>();
                        fragment.extraData = new HashMap<>();
                        JsonArrayWrapper data = fragment.parseDataArray("data", fragment.responseText);
                        new LinkedHashMap<>();
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JsonObjectWrapper entry = DashboardHelper.getObject(data, i);
                                LinkedHashMap row = (LinkedHashMap) RestClient.getGson()
                                        .fromJson(entry.toString(), new LinkedHashMapTypeTokenMA().getType());
                                // bgcolor is the String.valueOf of ColorPalette.randomColor(); a
                                // new colour is drawn for each row on every load, so a row's
                                // colour can differ between loads.
                                row.put("bgcolor", String.valueOf(ColorPalette.randomColor()));
                                DashboardFragment.sharedList.add(row);
                            }
                        }
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            for (; index < returnData.names().length(); index++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenLB().getType());
                            }
                        }
                        // The rows go to listfirstgrup1 and are read back from it for the adapter.
                        fragment.appStorage.saveList(DashboardFragment.sharedList, "listfirstgrup1", fragment.getActivity());
                        FragmentActivity context = fragment.getActivity();
                        ArrayList stored = fragment.appStorage.loadMapList("listfirstgrup1");
                        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, stored);
                        fragment.nameOfAccountInput.setAdapter(adapter);
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Sends LEDGER CONFIRM with the ledger values kept in the store: group, sub-group, name,
     * account number, GST slab, HSN code, details, stock, value date, remarks and the opening
     * balance. On success it shows the success dialog and reloads the dashboard.
     */
    public final void saveLedger() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LEDGER");
        para_map.put("ca_type", "CONFIRM");
        // Every value here comes from the store, none from form fields, so the ledger form's
        // listeners must have written them to the store before this runs.
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_id", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "purchasetype", para_map, "ca_sub_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_purchasename", para_map, "ca_name");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_purchaseaccnum", para_map, "ca_acno");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_gstslab", para_map, "ca_gst_slab");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_hsncode", para_map, "ca_hsncode");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_details", para_map, "ca_details");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_stock", para_map, "ca_stock");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_value_date", para_map, "ca_value_date");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_remarks", para_map, "ca_remarks");
        // ca_amount is the store value ca_op_bal, the opening balance, not the amountInput field.
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_op_bal", para_map, "ca_amount");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the ledger confirmation on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        new JsonObjectWrapper(fragment.responseText);
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        // The success alert is shown before the reload starts, so the reload's
                        // progress dialog comes up while the alert is open.
                        fragment.showSuccessDialog();
                        // fetchDashboard reloads the balances for businessId with the fragment
                        // this callback holds.
                        DashboardFragment.fetchDashboard(fragment);
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed call closes the wait and leaves the dashboard as it was.
            @Override
            public final void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Builds a full-screen confirmation popup listing the map's pairs through HtmlPairAdapter,
     * loads imageUrl into both image views and keeps the window in activePopup. Unlike the other
     * popups it leaves the note and the markascredit checkbox visible.
     */
    public final void showRechargeConfirmPopup(HashMap map, String label) {
        View view = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        // listView is the shared field, so this popup's list replaces whatever list it pointed at
        // before.
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView providerIcon = (ImageView) view.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) view.findViewById(R.id.expandedImage);
        FontTextView note = (FontTextView) view.findViewById(R.id.note);
        confirmPayButton = (Button) view.findViewById(R.id.btn_pay);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        // The pay button is relabelled "OK"; the popup confirms a reply rather than starting a
        // payment here.
        confirmPayButton.setText("OK");
        HtmlPairAdapter adapter = new HtmlPairAdapter(getActivity(), map);
        // The helper receives the list, the adapter and the popup view and returns the
        // BottomSheetHelper kept in popupHelper.
        BottomSheetHelper helper = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(listView, adapter, view);
        this.popupHelper = helper;
        // The one helper is pointed at the provider icon, reset and loaded, then pointed at the
        // expanded image, reset and loaded again; moving imageView between the loads is what sends
        // the second load to the other view.
        helper.imageView = providerIcon;
        helper.reset();
        helper.load(imageUrl);
        SheetHelperBase base = this.popupHelper;
        base.imageView = expandedImage;
        base.reset();
        base.load(imageUrl);
        // The window fills the screen and is focusable, so it takes touches and keys ahead of the
        // fragment until dismissed.
        activePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activePopup.setTouchable(true);
        activePopup.setOutsideTouchable(true);
        // A BitmapDrawable with a null bitmap gives the window a background that draws nothing.
        activePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The content view takes focus so key events, such as back, go to the popup.
        activePopup.getContentView().setFocusableInTouchMode(true);
        activePopup.getContentView().setFocusable(true);
        activePopup.showAtLocation(confirmPayButton, Gravity.CENTER, 0, 0);
        // Both listener classes receive the fragment so they can reach activePopup and the other
        // shared fields.
        confirmPayButton.setOnClickListener(new DismissAndCloseClickListener(this));
        cancelButton.setOnClickListener(new DismissPopupWindowListener(this));
    }

    /**
     * Same popup as showRechargeConfirmPopup with the note and markascredit checkbox hidden; OK
     * goes to ResetAndDismissListener and cancel to DismissWindowClickListener.
     */
    public final void showReviewPopup(HashMap map) {
        View view = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView providerIcon = (ImageView) view.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) view.findViewById(R.id.expandedImage);
        View note = (FontTextView) view.findViewById(R.id.note);
        confirmPayButton = (Button) view.findViewById(R.id.btn_pay);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        View markAsCredit = (CheckBox) view.findViewById(R.id.markascredit);
        // Hiding the note and checkbox with GONE removes them from the layout, so the list takes
        // their space.
        note.setVisibility(View.GONE);
        markAsCredit.setVisibility(View.GONE);
        confirmPayButton.setText("OK");
        HtmlPairAdapter adapter = new HtmlPairAdapter(getActivity(), map);
        BottomSheetHelper helper = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(listView, adapter, view);
        this.popupHelper = helper;
        helper.imageView = providerIcon;
        helper.reset();
        helper.load(imageUrl);
        SheetHelperBase base = this.popupHelper;
        base.imageView = expandedImage;
        base.reset();
        base.load(imageUrl);
        activePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activePopup.setTouchable(true);
        activePopup.setOutsideTouchable(true);
        activePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        activePopup.getContentView().setFocusableInTouchMode(true);
        activePopup.getContentView().setFocusable(true);
        activePopup.showAtLocation(confirmPayButton, Gravity.CENTER, 0, 0);
        confirmPayButton.setOnClickListener(new ResetAndDismissListener(this));
        cancelButton.setOnClickListener(new DismissWindowClickListener(this));
    }

    /**
     * Same confirmation popup with the note and checkbox hidden; OK goes to DismissDialogsListener
     * and cancel to PopupDismissClick.
     */
    public final void showConfirmationPopup(HashMap map) {
        View view = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView providerIcon = (ImageView) view.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) view.findViewById(R.id.expandedImage);
        View note = (FontTextView) view.findViewById(R.id.note);
        confirmPayButton = (Button) view.findViewById(R.id.btn_pay);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        View markAsCredit = (CheckBox) view.findViewById(R.id.markascredit);
        note.setVisibility(View.GONE);
        markAsCredit.setVisibility(View.GONE);
        confirmPayButton.setText("OK");
        HtmlPairAdapter adapter = new HtmlPairAdapter(getActivity(), map);
        BottomSheetHelper helper = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(listView, adapter, view);
        this.popupHelper = helper;
        helper.imageView = providerIcon;
        helper.reset();
        helper.load(imageUrl);
        SheetHelperBase base = this.popupHelper;
        base.imageView = expandedImage;
        base.reset();
        base.load(imageUrl);
        activePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activePopup.setTouchable(true);
        activePopup.setOutsideTouchable(true);
        activePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        activePopup.getContentView().setFocusableInTouchMode(true);
        activePopup.getContentView().setFocusable(true);
        activePopup.showAtLocation(confirmPayButton, Gravity.CENTER, 0, 0);
        confirmPayButton.setOnClickListener(new DismissDialogsListener(this));
        cancelButton.setOnClickListener(new PopupDismissClick(this));
    }

    /**
     * Same confirmation popup; OK goes to PopupCloseListener and cancel to PopupDismissListener.
     */
    public final void showSummaryPopup(HashMap map) {
        View view = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView providerIcon = (ImageView) view.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) view.findViewById(R.id.expandedImage);
        View note = (FontTextView) view.findViewById(R.id.note);
        confirmPayButton = (Button) view.findViewById(R.id.btn_pay);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        View markAsCredit = (CheckBox) view.findViewById(R.id.markascredit);
        note.setVisibility(View.GONE);
        markAsCredit.setVisibility(View.GONE);
        confirmPayButton.setText("OK");
        HtmlPairAdapter adapter = new HtmlPairAdapter(getActivity(), map);
        BottomSheetHelper helper = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(listView, adapter, view);
        this.popupHelper = helper;
        helper.imageView = providerIcon;
        helper.reset();
        helper.load(imageUrl);
        SheetHelperBase base = this.popupHelper;
        base.imageView = expandedImage;
        base.reset();
        base.load(imageUrl);
        activePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activePopup.setTouchable(true);
        activePopup.setOutsideTouchable(true);
        activePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        activePopup.getContentView().setFocusableInTouchMode(true);
        activePopup.getContentView().setFocusable(true);
        activePopup.showAtLocation(confirmPayButton, Gravity.CENTER, 0, 0);
        confirmPayButton.setOnClickListener(new PopupCloseListener(this));
        cancelButton.setOnClickListener(new PopupDismissListener(this));
    }

    /**
     * Same confirmation popup; OK goes to DismissDialogListener and cancel to
     * PopupDismissListener2.
     */
    public final void showDetails(HashMap map) {
        View view = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView providerIcon = (ImageView) view.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) view.findViewById(R.id.expandedImage);
        View note = (FontTextView) view.findViewById(R.id.note);
        confirmPayButton = (Button) view.findViewById(R.id.btn_pay);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        View markAsCredit = (CheckBox) view.findViewById(R.id.markascredit);
        note.setVisibility(View.GONE);
        markAsCredit.setVisibility(View.GONE);
        confirmPayButton.setText("OK");
        HtmlPairAdapter adapter = new HtmlPairAdapter(getActivity(), map);
        BottomSheetHelper helper = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(listView, adapter, view);
        this.popupHelper = helper;
        helper.imageView = providerIcon;
        helper.reset();
        helper.load(imageUrl);
        SheetHelperBase base = this.popupHelper;
        base.imageView = expandedImage;
        base.reset();
        base.load(imageUrl);
        activePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activePopup.setTouchable(true);
        activePopup.setOutsideTouchable(true);
        activePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        activePopup.getContentView().setFocusableInTouchMode(true);
        activePopup.getContentView().setFocusable(true);
        activePopup.showAtLocation(confirmPayButton, Gravity.CENTER, 0, 0);
        confirmPayButton.setOnClickListener(new DismissDialogListener(this));
        cancelButton.setOnClickListener(new PopupDismissListener2(this));
    }

    /**
     * Confirmation popup opened by validateLedger with the returned detail map; OK goes to
     * DismissPopupListener2 and cancel to PopupDismissListener3.
     */
    public final void showLedgerConfirmPopup(HashMap map) {
        View view = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView providerIcon = (ImageView) view.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) view.findViewById(R.id.expandedImage);
        // The buttons are looked up before the note and checkbox here, a different order from the
        // sibling methods, with the same views as the result.
        confirmPayButton = (Button) view.findViewById(R.id.btn_pay);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        View note = (FontTextView) view.findViewById(R.id.note);
        View markAsCredit = (CheckBox) view.findViewById(R.id.markascredit);
        note.setVisibility(View.GONE);
        markAsCredit.setVisibility(View.GONE);
        confirmPayButton.setText("OK");
        HtmlPairAdapter adapter = new HtmlPairAdapter(getActivity(), map);
        BottomSheetHelper helper = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(listView, adapter, view);
        this.popupHelper = helper;
        helper.imageView = providerIcon;
        helper.reset();
        helper.load(imageUrl);
        SheetHelperBase base = this.popupHelper;
        base.imageView = expandedImage;
        base.reset();
        base.load(imageUrl);
        activePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activePopup.setTouchable(true);
        activePopup.setOutsideTouchable(true);
        activePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        activePopup.getContentView().setFocusableInTouchMode(true);
        activePopup.getContentView().setFocusable(true);
        activePopup.showAtLocation(confirmPayButton, Gravity.CENTER, 0, 0);
        // The OK listener receives the fragment; what it sends after the ledger review is decided
        // in that class.
        confirmPayButton.setOnClickListener(new DismissPopupListener2(this));
        cancelButton.setOnClickListener(new PopupDismissListener3(this));
    }

    /**
     * Confirmation popup opened by validateSale with the returned detail map; OK goes to
     * DismissDialogsClickListener and cancel to WindowCloseListener.
     */
    public final void showSaleConfirmPopup(HashMap map) {
        View view = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView providerIcon = (ImageView) view.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) view.findViewById(R.id.expandedImage);
        View note = (FontTextView) view.findViewById(R.id.note);
        confirmPayButton = (Button) view.findViewById(R.id.btn_pay);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        View markAsCredit = (CheckBox) view.findViewById(R.id.markascredit);
        note.setVisibility(View.GONE);
        markAsCredit.setVisibility(View.GONE);
        confirmPayButton.setText("OK");
        HtmlPairAdapter adapter = new HtmlPairAdapter(getActivity(), map);
        BottomSheetHelper helper = androidx.appcompat.app.ScreenSteps.showListAndMakeSheetHelper(listView, adapter, view);
        this.popupHelper = helper;
        helper.imageView = providerIcon;
        helper.reset();
        helper.load(imageUrl);
        SheetHelperBase base = this.popupHelper;
        base.imageView = expandedImage;
        base.reset();
        base.load(imageUrl);
        activePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activePopup.setTouchable(true);
        activePopup.setOutsideTouchable(true);
        activePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        activePopup.getContentView().setFocusableInTouchMode(true);
        activePopup.getContentView().setFocusable(true);
        activePopup.showAtLocation(confirmPayButton, Gravity.CENTER, 0, 0);
        confirmPayButton.setOnClickListener(new DismissDialogsClickListener(this));
        cancelButton.setOnClickListener(new WindowCloseListener(this));
    }

    /**
     * Sends CONTRA CONFIRM with valueDate as ca_vdate, the business, group and sub-group ids from
     * the store, and the amount, reference and remarks from the bound form fields; the reply ends
     * in the success or error dialog.
     */
    public final void saveContra() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "CONTRA");
        para_map.put("ca_type", "CONFIRM");
        // valueDate is set elsewhere, by the date listeners; if no date was picked it is sent as
        // the field holds it.
        para_map.put("ca_vdate", valueDate);
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_user_bus_id", para_map, "ca_user_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_id", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "purchasetype", para_map, "ca_sub_group");
        // ca_pri_bus_id and ca_sec_bus_id are cleared by CategoryPickListener before each new
        // action and filled by the form's pickers.
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_pri_bus_id", para_map, "ca_pri_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_sec_bus_id", para_map, "ca_sec_bus_id");
        // Commas are stripped from the amount, so a field showing 1,25,000.50 sends 125000.50.
        para_map.put("ca_amount", amountInput.getText().toString().replace(",", ""));
        // referenceInput and remarksInput are the views bound by the most recent form popup, so
        // they must belong to the contra form when this runs.
        androidx.appcompat.widget.TextSteps.putFieldText(referenceInput, para_map, "ca_refid");
        androidx.appcompat.widget.TextSteps.putFieldText(remarksInput, para_map, "ca_remarks");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the contra confirmation on the main thread with the same success and error
            // dialogs as the other confirms.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        new JsonObjectWrapper(fragment.responseText);
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        // The success alert shows message; the dashboard is not reloaded here,
                        // unlike after saveLedger.
                        fragment.showSuccessDialog();
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Sends LEDGER VALIDATE with the same stored ledger values as saveLedger; on success the
     * "data" object becomes detailMap and is shown in showLedgerConfirmPopup for review.
     */
    public final void validateLedger() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LEDGER");
        para_map.put("ca_type", "VALIDATE");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_id", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "purchasetype", para_map, "ca_sub_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_details", para_map, "ca_details");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_purchasename", para_map, "ca_name");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_purchaseaccnum", para_map, "ca_acno");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_gstslab", para_map, "ca_gst_slab");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_hsncode", para_map, "ca_hsncode");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_stock", para_map, "ca_stock");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_value_date", para_map, "ca_value_date");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_remarks", para_map, "ca_remarks");
        // The opening balance goes out as ca_amount here too, so the validated and confirmed
        // amounts come from the same store value.
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_op_bal", para_map, "ca_amount");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Builds detailMap from the reply and opens the review popup on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        // "data" is read as an object here, whereas the list loaders read it as an
                        // array through parseDataArray.
                        JsonObjectWrapper data = json.getJsonObject("data");
                        fragment.detailMap = new HashMap<>();
                        fragment.extraData = new HashMap<>();
                        int index = 0;
                        // Each pass parses the whole data object into detailMap, so after the loop
                        // detailMap holds that object's pairs whatever the count of passes.
                        for (int i = 0; i < data.names().length(); i++) {
                            fragment.detailMap = (HashMap) RestClient.getGson()
                                    .fromJson(data.toString(), new HashMapTypeTokenMB().getType());
                        }
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            for (; index < returnData.names().length(); index++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenNB().getType());
                            }
                        }
                        // The review popup lists detailMap through HtmlPairAdapter; its OK button
                        // leads to the next step.
                        fragment.showLedgerConfirmPopup(fragment.detailMap);
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Sends PAYMENT CONFIRM with valueDate, ca_pay_id, ca_bus_id, ca_user_bus_id and ca_sec_bus_id
     * from the store and the comma-free amount, reference and remarks from the bound form; the
     * reply ends in the success or error dialog.
     */
    public final void savePayment() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "PAYMENT");
        para_map.put("ca_type", "CONFIRM");
        para_map.put("ca_vdate", valueDate);
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_pay_id", para_map, "ca_pay_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_user_bus_id", para_map, "ca_user_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_sec_bus_id", para_map, "ca_sec_bus_id");
        // As in saveContra, commas are removed, so 3,400 becomes 3400.
        para_map.put("ca_amount", amountInput.getText().toString().replace(",", ""));
        androidx.appcompat.widget.TextSteps.putFieldText(referenceInput, para_map, "ca_refid");
        androidx.appcompat.widget.TextSteps.putFieldText(remarksInput, para_map, "ca_remarks");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the payment confirmation on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        new JsonObjectWrapper(fragment.responseText);
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showSuccessDialog();
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Asks for the GROUP list of the current business and hands the reply to NewAddCallback; the
     * PURE category calls it after clearing the primary and secondary ids.
     */
    public final void loadGroups() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LIST_NEW");
        // This map matches the GROUP requests built inline by CategoryPickListener; only the
        // callback class differs between them.
        para_map.put("ca_type", "GROUP");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new NewAddCallback(this));
    }

    /**
     * Sends PURCHASE CONFIRM; besides the fields saveContra sends it adds ca_stock from the stock
     * view of the bound form.
     */
    public final void savePurchase() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "PURCHASE");
        para_map.put("ca_type", "CONFIRM");
        para_map.put("ca_vdate", valueDate);
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_user_bus_id", para_map, "ca_user_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_id", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "purchasetype", para_map, "ca_sub_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_pri_bus_id", para_map, "ca_pri_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_sec_bus_id", para_map, "ca_sec_bus_id");
        // The amount loses its commas, e.g. 12,000 becomes 12000.
        para_map.put("ca_amount", amountInput.getText().toString().replace(",", ""));
        // stockValue is bound by showPurchaseForm and showSaleForm; its text goes out without
        // comma stripping.
        para_map.put("ca_stock", stockValue.getText().toString());
        androidx.appcompat.widget.TextSteps.putFieldText(referenceInput, para_map, "ca_refid");
        androidx.appcompat.widget.TextSteps.putFieldText(remarksInput, para_map, "ca_remarks");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the purchase confirmation on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        new JsonObjectWrapper(fragment.responseText);
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showSuccessDialog();
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Fetches SUB_NAME_AC rows for ca_group_id without a sub-group, tags them with bgcolor, keeps
     * them in businessList and under listnewsubgrup1, and attaches them to nameOfAccountInput.
     */
    public final void loadSubGroups() {
        // Both suggestion keys are cleared before the request, so neither holds rows from an
        // earlier group while the reply is pending.
        appStorage.saveList(null, "listnewsubgrup", getActivity());
        appStorage.saveList(null, "listnewsubgrup1", getActivity());
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LIST_NEW");
        para_map.put("ca_type", "SUB_NAME_AC");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_id", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the sub-group reply on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    // This reuses businessList, the list loadBusinessList fills for the business
                    // popup, so it now holds sub-group rows until the next business list load.
                    fragment.businessList = new ArrayList<>();
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        // The add flag goes to new_addsub here, not new_addsub1 as in the other
                        // name loaders, and it locks typing on nameOfAccountInput when it is "NA".
                        fragment.sessionStore.setValue("new_addsub", json.getString("new_add"));
                        boolean noAdd = fragment.sessionStore.getValue("new_addsub").equals("NA");
                        int index = 0;
                        if (noAdd) {
                            fragment.nameOfAccountInput.setFocusable(false);
                            fragment.nameOfAccountInput.setFocusableInTouchMode(false);
                        } else {
                            fragment.nameOfAccountInput.setFocusable(true);
                            fragment.nameOfAccountInput.setFocusableInTouchMode(true);
                        }
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.detailMap = new HashMap<>();
                        fragment.extraData = new HashMap<>();
                        JsonArrayWrapper data = fragment.parseDataArray("data", fragment.responseText);
                        new LinkedHashMap<>();
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JsonObjectWrapper entry = DashboardHelper.getObject(data, i);
                                LinkedHashMap row = (LinkedHashMap) RestClient.getGson()
                                        .fromJson(entry.toString(), new LinkedHashMapTypeTokenNA().getType());
                                // Each row gets a bgcolor tag from ColorPalette, a new colour per
                                // row per load.
                                row.put("bgcolor", String.valueOf(ColorPalette.randomColor()));
                                fragment.businessList.add(row);
                            }
                        }
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            for (; index < returnData.names().length(); index++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenOB().getType());
                            }
                        }
                        // The rows are saved under listnewsubgrup1 for later reads.
                        fragment.appStorage.saveList(fragment.businessList, "listnewsubgrup1", fragment.getActivity());
                        // The adapter is built straight from businessList, whereas the other
                        // loaders read their list back from storage first.
                        AutoCompleteAdapter adapter = new AutoCompleteAdapter(fragment.getActivity(), fragment.businessList);
                        fragment.nameOfAccountInput.setAdapter(adapter);
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Sends SALE CONFIRM with the sale form's amount, payment and stock plus the pay id and
     * business ids from the store.
     */
    public final void saveSale() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "SALE");
        para_map.put("ca_type", "CONFIRM");
        para_map.put("ca_vdate", valueDate);
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_user_bus_id", para_map, "ca_user_bus_id");
        // The stock text is taken as shown in the sale form's stock view.
        para_map.put("ca_stock", stockValue.getText().toString());
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_pri_bus_id", para_map, "ca_pri_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_sec_bus_id", para_map, "ca_sec_bus_id");
        para_map.put("ca_amount", amountInput.getText().toString().replace(",", ""));
        // ca_payment comes from paymentInput with commas removed, e.g. 2,500 becomes 2500;
        // paymentInput is bound only by showSaleForm, so this needs that form to have been opened.
        para_map.put("ca_payment", paymentInput.getText().toString().replace(",", ""));
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_pay_id", para_map, "ca_pay_id");
        androidx.appcompat.widget.TextSteps.putFieldText(referenceInput, para_map, "ca_refid");
        androidx.appcompat.widget.TextSteps.putFieldText(remarksInput, para_map, "ca_remarks");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the sale confirmation on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        new JsonObjectWrapper(fragment.responseText);
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showSuccessDialog();
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Sends SALE VALIDATE with the same fields as saveSale and, on success, shows the returned
     * "data" object in showSaleConfirmPopup.
     */
    public final void validateSale() {
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "SALE");
        para_map.put("ca_type", "VALIDATE");
        // The same valueDate, stock, amount and payment are read again at confirm time, so edits
        // between validate and confirm change what saveSale sends.
        para_map.put("ca_vdate", valueDate);
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_user_bus_id", para_map, "ca_user_bus_id");
        para_map.put("ca_stock", stockValue.getText().toString());
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_pri_bus_id", para_map, "ca_pri_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_sec_bus_id", para_map, "ca_sec_bus_id");
        para_map.put("ca_amount", amountInput.getText().toString().replace(",", ""));
        para_map.put("ca_payment", paymentInput.getText().toString().replace(",", ""));
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_pay_id", para_map, "ca_pay_id");
        androidx.appcompat.widget.TextSteps.putFieldText(referenceInput, para_map, "ca_refid");
        androidx.appcompat.widget.TextSteps.putFieldText(remarksInput, para_map, "ca_remarks");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Builds detailMap from the reply and opens the sale review popup on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        JsonObjectWrapper data = json.getJsonObject("data");
                        fragment.detailMap = new HashMap<>();
                        fragment.extraData = new HashMap<>();
                        int index = 0;
                        for (int i = 0; i < data.names().length(); i++) {
                            // Each pass parses the whole data object; detailMap ends up holding
                            // its pairs.
                            fragment.detailMap = (HashMap) RestClient.getGson()
                                    .fromJson(data.toString(), new HashMapTypeTokenPB().getType());
                        }
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            for (; index < returnData.names().length(); index++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenQA().getType());
                            }
                        }
                        // The review popup lists detailMap; its OK listener takes the flow on.
                        fragment.showSaleConfirmPopup(fragment.detailMap);
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Fetches SUB_NAME_AC rows for the destination group ca_group_idtogroup and the purchasetype
     * sub-group, tags them with bgcolor and attaches them to nameOfAccountToInput through the
     * filter2 key.
     */
    public final void loadSubNamesFiltered() {
        // Unlike loadSubNamesTo it does not clear its key before sending, so filter2 keeps its
        // previous rows until a successful reply overwrites them.
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LIST_NEW");
        para_map.put("ca_type", "SUB_NAME_AC");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_idtogroup", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "purchasetype", para_map, "ca_sub_group");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the filtered sub-name reply on the main thread.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    DashboardFragment.sharedList = new ArrayList<>();
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        fragment.sessionStore.setValue("new_addsub1", json.getString("new_add"));
                        boolean noAdd = fragment.sessionStore.getValue("new_addsub1").equals("NA");
                        int index = 0;
                        // "NA" in new_addsub1 locks typing on the destination field.
                        if (noAdd) {
                            fragment.nameOfAccountToInput.setFocusable(false);
                            fragment.nameOfAccountToInput.setFocusableInTouchMode(false);
                        } else {
                            fragment.nameOfAccountToInput.setFocusable(true);
                            fragment.nameOfAccountToInput.setFocusableInTouchMode(true);
                        }
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.detailMap = new HashMap<>();
                        fragment.extraData = new HashMap<>();
                        JsonArrayWrapper data = fragment.parseDataArray("data", fragment.responseText);
                        new LinkedHashMap<>();
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JsonObjectWrapper entry = DashboardHelper.getObject(data, i);
                                LinkedHashMap row = (LinkedHashMap) RestClient.getGson()
                                        .fromJson(entry.toString(), new LinkedHashMapTypeTokenOA().getType());
                                row.put("bgcolor", String.valueOf(ColorPalette.randomColor()));
                                DashboardFragment.sharedList.add(row);
                            }
                        }
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            for (; index < returnData.names().length(); index++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenXA().getType());
                            }
                        }
                        // The rows go to filter2 and are read back for the destination adapter.
                        fragment.appStorage.saveList(DashboardFragment.sharedList, "filter2", fragment.getActivity());
                        FragmentActivity context = fragment.getActivity();
                        ArrayList stored = fragment.appStorage.loadMapList("filter2");
                        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, stored);
                        fragment.nameOfAccountToInput.setAdapter(adapter);
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Same request as loadSubNamesFiltered, but it clears and then saves under listnewsubgrup1,
     * the key the account-name loaders also use, so those lists overwrite one another.
     */
    public final void loadSubNamesTo() {
        appStorage.saveList(null, "listnewsubgrup1", getActivity());
        HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(this, DialogManager.getInstance(), "Please Wait", "While Processing");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
        para_map.put("admin_id", "10001");
        para_map.put("type", "CA");
        para_map.put("sub_type", "LIST_NEW");
        para_map.put("ca_type", "SUB_NAME_AC");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_group_idtogroup", para_map, "ca_group");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "ca_bus_id", para_map, "ca_bus_id");
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "purchasetype", para_map, "ca_sub_group");
        if (extraData != null && extraData.size() > 0) {
            for (Map.Entry item : extraData.entrySet()) {
                NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionStore, "roleid", para_map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionStore, "token", para_map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(para_map).enqueue(new Callback<Object>() {
            // Handles the reply on the main thread like loadSubNamesFiltered.
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                DashboardFragment fragment = DashboardFragment.this;
                try {
                    DialogManager.getInstance().hideProgress();
                    fragment.responseText = "";
                    fragment.responseText = RestClient.getGson().toJson(response.body());
                    DashboardFragment.sharedList = new ArrayList<>();
                    if (DashboardHelper.getJsonValue("Action", fragment.responseText).equals("1")) {
                        JsonObjectWrapper json = new JsonObjectWrapper(fragment.responseText);
                        fragment.sessionStore.setValue("new_addsub1", json.getString("new_add"));
                        boolean noAdd = fragment.sessionStore.getValue("new_addsub1").equals("NA");
                        int index = 0;
                        if (noAdd) {
                            fragment.nameOfAccountToInput.setFocusable(false);
                            fragment.nameOfAccountToInput.setFocusableInTouchMode(false);
                        } else {
                            fragment.nameOfAccountToInput.setFocusable(true);
                            fragment.nameOfAccountToInput.setFocusableInTouchMode(true);
                        }
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.detailMap = new HashMap<>();
                        fragment.extraData = new HashMap<>();
                        JsonArrayWrapper data = fragment.parseDataArray("data", fragment.responseText);
                        new LinkedHashMap<>();
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JsonObjectWrapper entry = DashboardHelper.getObject(data, i);
                                LinkedHashMap row = (LinkedHashMap) RestClient.getGson()
                                        .fromJson(entry.toString(), new LinkedHashMapTypeTokenPA().getType());
                                row.put("bgcolor", String.valueOf(ColorPalette.randomColor()));
                                DashboardFragment.sharedList.add(row);
                            }
                        }
                        if (json.has("return_data")) {
                            JsonObjectWrapper returnData = json.getJsonObject("return_data");
                            for (; index < returnData.names().length(); index++) {
                                fragment.extraData = (HashMap) RestClient.getGson()
                                        .fromJson(returnData.toString(), new HashMapTypeTokenXB().getType());
                            }
                        }
                        // Saved under listnewsubgrup1 and read back for nameOfAccountToInput.
                        fragment.appStorage.saveList(DashboardFragment.sharedList, "listnewsubgrup1", fragment.getActivity());
                        FragmentActivity context = fragment.getActivity();
                        ArrayList stored = fragment.appStorage.loadMapList("listnewsubgrup1");
                        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, stored);
                        fragment.nameOfAccountToInput.setAdapter(adapter);
                    } else {
                        fragment.message = DashboardHelper.getJsonValue("message", fragment.responseText);
                        fragment.showErrorDialog();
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
     * Opens the add-customer form in formPopup. The date row, advance-option row and customer-type
     * label open pickers through listener classes, and the update button passes the four customer
     * EditTexts to SaveCustomerClickListener.
     */
    public final void showAddCustomerForm() {
        View view = getLayoutInflater().inflate(R.layout.addcustomer, null);
        ((RelativeLayout) view.findViewById(R.id.rl_toolbar)).setVisibility(View.VISIBLE);
        View backButton = (ImageView) view.findViewById(R.id.back_btn);
        advanceOptionContainer = (LinearLayout) view.findViewById(R.id.advanceotpion);
        selectDateLabel = (TextView) view.findViewById(R.id.selectdate);
        // openingAmount is bound here and again below from the same id, so both lookups give the
        // same view.
        openingAmount = (EditText) view.findViewById(R.id.openingbalancevalue);
        remarksContainer = (LinearLayout) view.findViewById(R.id.remarks_container);
        dateOptionContainer = (LinearLayout) view.findViewById(R.id.dateotpion);
        // The back arrow and the cancel button use different listener classes,
        // CancelDialogClickListener and CloseDialogClickListener.
        backButton.setOnClickListener(new CancelDialogClickListener(this));
        View updateButton = (Button_ipay) view.findViewById(R.id.btn_update);
        View cancelFormButton = (Button_ipay) view.findViewById(R.id.btn_cancel);
        TextInputLayout customerTypeLayout = (TextInputLayout) view.findViewById(R.id.customertype);
        TextInputLayout regNumberLayout = (TextInputLayout) view.findViewById(R.id.customerregnum);
        TextInputLayout customerNameLayout = (TextInputLayout) view.findViewById(R.id.customernamelayout);
        // remarksInput is rebound to this form's remarks, which validateCustomer sends when the
        // opening balance is above zero.
        remarksInput = (EditText) view.findViewById(R.id.remarksvalue);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        selectAdvanceType = (TextView) view.findViewById(R.id.selectadvancetype);
        // The toolbar shows catitle, the title CategoryPickListener stored for the tapped icon.
        toolbarTitle.setText(sessionStore.getValue("catitle"));
        openingAmount = (EditText) view.findViewById(R.id.openingbalancevalue);
        TextInputLayout accountNumberLayout = (TextInputLayout) view.findViewById(R.id.customeraccountnumberlayout);
        TextInputLayout waNumberLayout = (TextInputLayout) view.findViewById(R.id.customerwanumberlayout);
        // DatePickerClickListener3 is also used by the contra and sale forms for their date rows.
        dateOptionContainer.setOnClickListener(new DatePickerClickListener3(this));
        // SearchTextWatcher watches the opening balance that validateCustomer and refreshList
        // later parse.
        openingAmount.addTextChangedListener(new SearchTextWatcher(this));
        advanceOptionContainer.setOnClickListener(new PaymentTypeDialogListener(this));
        customerTypeLabel = (TextView) view.findViewById(R.id.addcustype);
        EditText regNumberInput = (EditText) view.findViewById(R.id.regnumberinput);
        EditText customerNameInput = (EditText) view.findViewById(R.id.customernamevalue);
        EditText customerAccInput = (EditText) view.findViewById(R.id.customeraccnumber);
        EditText customerWaInput = (EditText) view.findViewById(R.id.customerwanumber);
        // The form window replaces formPopup; a form opened earlier is not dismissed here.
        formPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        formPopup.setTouchable(true);
        formPopup.setOutsideTouchable(true);
        formPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        formPopup.getContentView().setFocusableInTouchMode(true);
        formPopup.getContentView().setFocusable(true);
        formPopup.showAtLocation(updateButton, Gravity.CENTER, 0, 0);
        customerTypeLabel.setOnClickListener(new RoleSelectionClickListener(this));
        // The listener receives the registration number, name, account and WhatsApp inputs along
        // with the fragment.
        updateButton.setOnClickListener(new SaveCustomerClickListener(this, regNumberInput, customerNameInput, customerAccInput, customerWaInput));
        cancelFormButton.setOnClickListener(new CloseDialogClickListener(this));
    }

    /**
     * Opens the contra form (layout contradup) in formPopup and rebinds the shared date, remarks,
     * reference, amount, cash/bank and account fields to it; ContraSubmitClickListener handles the
     * update button.
     */
    public final void showContraForm() {
        View view = getLayoutInflater().inflate(R.layout.contradup, null);
        View updateButton = (Button_ipay) view.findViewById(R.id.btn_update);
        View cancelFormButton = (Button_ipay) view.findViewById(R.id.btn_cancel);
        ((RelativeLayout) view.findViewById(R.id.rl_toolbar)).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.back_btn)).setOnClickListener(new CloseDialogListener(this));
        // The window is shown before the other views are looked up; they already exist in the
        // inflated tree, so the order does not change the bindings.
        formPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        formPopup.setTouchable(true);
        formPopup.setOutsideTouchable(true);
        formPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        formPopup.getContentView().setFocusableInTouchMode(true);
        formPopup.getContentView().setFocusable(true);
        formPopup.showAtLocation(updateButton, Gravity.CENTER, 0, 0);
        TextInputLayout dateLayout = (TextInputLayout) view.findViewById(R.id.dateselectionlayout);
        dateValue = (TextView) view.findViewById(R.id.datevalue);
        remarksInput = (EditText) view.findViewById(R.id.remarksvalue);
        referenceInput = (EditText) view.findViewById(R.id.referenceinput);
        cashBankType = (TextInputLayout) view.findViewById(R.id.cashbanktype);
        TextInputLayout accountNameLayout = (TextInputLayout) view.findViewById(R.id.nameofaccount);
        TextInputLayout cashBankType2Layout = (TextInputLayout) view.findViewById(R.id.cashbanktype2);
        TextInputLayout cashBankToLayout = (TextInputLayout) view.findViewById(R.id.cashbanktypeto);
        TextInputLayout accountNumberLayout = (TextInputLayout) view.findViewById(R.id.accnumberofaccount);
        TextInputLayout openingBalanceLayout = (TextInputLayout) view.findViewById(R.id.openingblance);
        bankInput = (EditText) view.findViewById(R.id.bankvalue);
        TextInputLayout detailsLayout = (TextInputLayout) view.findViewById(R.id.detailsinputlayout);
        TextInputLayout gstSlabLayout = (TextInputLayout) view.findViewById(R.id.gstslabvalueslayout);
        TextInputLayout hsnLayout = (TextInputLayout) view.findViewById(R.id.hsnvalueslayout);
        cashBankValue = (TextView) view.findViewById(R.id.cashbankvalue);
        cashBankValueTo = (TextView) view.findViewById(R.id.cashbankvalueto);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(sessionStore.getValue("catitle"));
        detailsInput = (EditText) view.findViewById(R.id.detailsvalues);
        // The four autocomplete fields are rebound to this form, so the name loaders now fill this
        // form's fields.
        nameOfAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.nameofaccountvalue);
        amountInput = (EditText) view.findViewById(R.id.amountvalue);
        searchAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.searchaccount);
        searchAccountToInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.searchaccountto);
        nameOfAccountToInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.nameofaccountvalueto);
        // The two search fields are hidden; the watchers and listeners attached below stay on them
        // but a GONE view takes no taps.
        searchAccountInput.setVisibility(View.GONE);
        searchAccountToInput.setVisibility(View.GONE);
        EditText amount = amountInput;
        // AmountTextWatcher2 receives the field it watches, not the fragment.
        amount.addTextChangedListener(new AmountTextWatcher2(amount));
        dateValue.setOnClickListener(new DatePickerClickListener3(this));
        searchAccountInput.addTextChangedListener(new EmptyTextWatcher3());
        // Tapping a name field triggers a load through its listener class, and picking a
        // suggestion goes to the matching item listener.
        searchAccountInput.setOnClickListener(new SubGroupLoadListener(this));
        searchAccountToInput.setOnClickListener(new LoadSubGroupTextClickListener(this));
        nameOfAccountInput.setOnClickListener(new SubGroupLoadClickListener(this));
        nameOfAccountToInput.setOnClickListener(new ShowSubGroupListOneListener(this));
        searchAccountInput.setOnItemClickListener(new SubGroupItemClickListener5(this));
        searchAccountToInput.setOnItemClickListener(new ProductItemClickListener(this));
        nameOfAccountInput.setOnItemClickListener(new SubGroupItemClickListener(this));
        nameOfAccountToInput.setOnItemClickListener(new NewSubgroupSecBusClick(this));
        Edittext_ipay openingBalanceField = (Edittext_ipay) view.findViewById(R.id.openingblancevalue);
        Edittext_ipay gstSlabField = (Edittext_ipay) view.findViewById(R.id.gstslabvalues);
        Edittext_ipay hsnField = (Edittext_ipay) view.findViewById(R.id.hsnvalues);
        // cashBankValue cannot take focus, so a tap goes to its click listener instead of opening
        // the keyboard.
        cashBankValue.setFocusable(false);
        cashBankValue.setFocusableInTouchMode(false);
        cashBankValue.setOnClickListener(new NewNameDialogListener(this));
        cashBankValueTo.setOnClickListener(new ShowNameDialogListener(this));
        updateButton.setOnClickListener(new ContraSubmitClickListener(this));
        cancelFormButton.setOnClickListener(new CloseSecondaryDialogClickListener(this));
    }

    /**
     * Opens the create-account form (layout creataccbank) and rebinds the containers and inputs to
     * it; CreateAccountSubmitListener receives the opening date, remarks, stock and amount fields
     * local to this form.
     */
    public final void showBankAccountForm() {
        View view = getLayoutInflater().inflate(R.layout.creataccbank, null);
        ((RelativeLayout) view.findViewById(R.id.rl_toolbar)).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.back_btn)).setOnClickListener(new DismissClickListener(this));
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        remarksContainer = (LinearLayout) view.findViewById(R.id.remarks_container);
        amountContainer = (LinearLayout) view.findViewById(R.id.amount_container);
        stockContainer = (LinearLayout) view.findViewById(R.id.stock_container);
        dateSelectContainer = (LinearLayout) view.findViewById(R.id.datesleection);
        TextView openingDate = (TextView) view.findViewById(R.id.dateforopeningbalance);
        EditText amountField = (EditText) view.findViewById(R.id.amountlabvalues);
        EditText stockField = (EditText) view.findViewById(R.id.stockvalues);
        EditText remarksField = (EditText) view.findViewById(R.id.remarksvalues);
        // DatePickerListener receives the opening-date view it writes into.
        dateSelectContainer.setOnClickListener(new DatePickerListener(this, openingDate));
        TextView subTitle = (TextView) view.findViewById(R.id.invetsmentitlesub);
        LinearLayout accNoContainer = (LinearLayout) view.findViewById(R.id.accno_container);
        openingBalContainer = (LinearLayout) view.findViewById(R.id.openingbal_container);
        gstContainer = (LinearLayout) view.findViewById(R.id.gst_container);
        hsnContainer = (LinearLayout) view.findViewById(R.id.hsn_container);
        LinearLayout detailsContainer = (LinearLayout) view.findViewById(R.id.details_container);
        toolbarTitle.setText(sessionStore.getValue("catitle"));
        cashBankType = (TextInputLayout) view.findViewById(R.id.cashbanktype);
        TextInputLayout accountNameLayout = (TextInputLayout) view.findViewById(R.id.nameofaccount);
        TextInputLayout cashBankType2Layout = (TextInputLayout) view.findViewById(R.id.cashbanktype2);
        TextInputLayout accountNumberLayout = (TextInputLayout) view.findViewById(R.id.accnumberofaccount);
        TextInputLayout openingBalanceLayout = (TextInputLayout) view.findViewById(R.id.openingblance);
        bankInput = (EditText) view.findViewById(R.id.bankvalue);
        TextInputLayout detailsLayout = (TextInputLayout) view.findViewById(R.id.detailsinputlayout);
        TextInputLayout gstSlabLayout = (TextInputLayout) view.findViewById(R.id.gstslabvalueslayout);
        TextInputLayout hsnLayout = (TextInputLayout) view.findViewById(R.id.hsnvalueslayout);
        openingBalanceInput = (EditText) view.findViewById(R.id.openingblancevalue);
        gstSlabInput = (EditText) view.findViewById(R.id.gstslabvalues);
        hsnInput = (EditText) view.findViewById(R.id.hsnvalues);
        cashBankValue = (TextView) view.findViewById(R.id.cashbankvalue);
        detailsInput = (EditText) view.findViewById(R.id.detailsvalues);
        nameOfAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.nameofaccountvalue);
        // In this form amountInput points at the accnumvalue view, so code reading amountInput
        // after this form opens reads that field.
        amountInput = (EditText) view.findViewById(R.id.accnumvalue);
        searchAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.searchaccount);
        View updateButton = (Button_ipay) view.findViewById(R.id.btn_update);
        View cancelFormButton = (Button_ipay) view.findViewById(R.id.btn_cancel);
        // formPopup is replaced by this form's window.
        formPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        formPopup.setTouchable(true);
        formPopup.setOutsideTouchable(true);
        formPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        formPopup.getContentView().setFocusableInTouchMode(true);
        formPopup.getContentView().setFocusable(true);
        formPopup.showAtLocation(updateButton, Gravity.CENTER, 0, 0);
        searchAccountInput.addTextChangedListener(new EmptyTextWatcher4());
        searchAccountInput.setOnClickListener(new SubGroupDialogClickListener2(this));
        nameOfAccountInput.setOnClickListener(new SubGroupDialogClickListener(this));
        searchAccountInput.setOnItemClickListener(new SubgroupItemClickListener(this));
        // AmountTextWatcher watches the opening balance and receives the fragment.
        openingBalanceInput.addTextChangedListener(new AmountTextWatcher(this));
        nameOfAccountInput.setOnItemClickListener(new SubgroupItemClickListener3(this));
        cashBankValue.setFocusable(false);
        cashBankValue.setFocusableInTouchMode(false);
        // BankInputListener is built without the fragment.
        bankInput.setOnClickListener(new BankInputListener());
        cashBankValue.setOnClickListener(new ListDialogOpenListener(this));
        updateButton.setOnClickListener(new CreateAccountSubmitListener(this, openingDate, remarksField, stockField, amountField));
        cancelFormButton.setOnClickListener(new DismissClickListener2(this));
    }

    // The key argument is not used: the "data" array is always read
    public final JsonArrayWrapper parseDataArray(String key, String json) {
        // Any JSONException, from the constructor or from the array lookup, gives null, which
        // callers test before looping.
        try {
            return new JsonObjectWrapper(json).getJsonArray("data");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Lists the strings in a simple dialog and returns pickedValue at once; show() does not wait
     * for a tap, so the return is the value the field held before this call and the choice arrives
     * later through GroupSelectListener.
     */
    public final String pickFirstItem(ArrayList list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            // Elements are cast to String, so the list must hold strings; an empty list opens a
            // dialog with no rows.
            adapter.add((String) list.get(i));
        }
        // GroupSelectListener receives the adapter so it can read the tapped row's text.
        builder.setAdapter(adapter, new GroupSelectListener(this, adapter));
        builder.show();
        return pickedValue;
    }

    /**
     * Same dialog as pickFirstItem; the choice goes to SubgroupSelectListener.
     */
    public final String pickSecondItem(ArrayList list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            adapter.add((String) list.get(i));
        }
        builder.setAdapter(adapter, new SubgroupSelectListener(this, adapter));
        builder.show();
        return pickedValue;
    }

    /**
     * Same dialog; the choice goes to FirstGroupItemSelectListener.
     */
    public final String pickThirdItem(ArrayList list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            adapter.add((String) list.get(i));
        }
        builder.setAdapter(adapter, new FirstGroupItemSelectListener(this, adapter));
        builder.show();
        return pickedValue;
    }

    /**
     * Same dialog; the choice goes to SubGroupClickListener2.
     */
    public final String pickFourthItem(ArrayList list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            adapter.add((String) list.get(i));
        }
        builder.setAdapter(adapter, new SubGroupClickListener2(this, adapter));
        builder.show();
        return pickedValue;
    }

    /**
     * Same dialog; the choice goes to CaSecBusClickListener.
     */
    public final String pickFifthItem(ArrayList list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < list.size(); i++) {
            adapter.add((String) list.get(i));
        }
        builder.setAdapter(adapter, new CaSecBusClickListener(this, adapter));
        builder.show();
        return pickedValue;
    }

    /**
     * Reuses the contra layout as a customer payment form: the to-account row and the account-name
     * input are hidden, the cash/bank row reads "Select Customer", and SubmitPaymentClickListener
     * handles the update.
     */
    public final void showCashBankForm() {
        View view = getLayoutInflater().inflate(R.layout.contradup, null);
        View updateButton = (Button_ipay) view.findViewById(R.id.btn_update);
        View cancelFormButton = (Button_ipay) view.findViewById(R.id.btn_cancel);
        View backButton = (ImageView) view.findViewById(R.id.back_btn);
        ((RelativeLayout) view.findViewById(R.id.rl_toolbar)).setVisibility(View.VISIBLE);
        View cashBankContainer = (LinearLayout) view.findViewById(R.id.cashbankcontainer);
        View cashBankToContainer = (LinearLayout) view.findViewById(R.id.cashbankvaletocontainer);
        // Showing cashbankcontainer and hiding the to-account container leaves one picker, for the
        // customer.
        cashBankContainer.setVisibility(View.VISIBLE);
        cashBankToContainer.setVisibility(View.GONE);
        backButton.setOnClickListener(new DismissDialogListener2(this));
        formPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        formPopup.setTouchable(true);
        formPopup.setOutsideTouchable(true);
        formPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        formPopup.getContentView().setFocusableInTouchMode(true);
        formPopup.getContentView().setFocusable(true);
        formPopup.showAtLocation(updateButton, Gravity.CENTER, 0, 0);
        TextInputLayout dateLayout = (TextInputLayout) view.findViewById(R.id.dateselectionlayout);
        dateValue = (TextView) view.findViewById(R.id.datevalue);
        remarksInput = (EditText) view.findViewById(R.id.remarksvalue);
        referenceInput = (EditText) view.findViewById(R.id.referenceinput);
        cashBankType = (TextInputLayout) view.findViewById(R.id.cashbanktype);
        TextInputLayout accountNameLayout = (TextInputLayout) view.findViewById(R.id.nameofaccount);
        TextInputLayout cashBankType2Layout = (TextInputLayout) view.findViewById(R.id.cashbanktype2);
        TextInputLayout cashBankToLayout = (TextInputLayout) view.findViewById(R.id.cashbanktypeto);
        TextInputLayout accountNumberLayout = (TextInputLayout) view.findViewById(R.id.accnumberofaccount);
        TextInputLayout openingBalanceLayout = (TextInputLayout) view.findViewById(R.id.openingblance);
        // Hint and text both read "Select Customer" until a pick overwrites the text.
        cashBankType.setHint("Select Customer");
        bankInput = (EditText) view.findViewById(R.id.bankvalue);
        TextInputLayout detailsLayout = (TextInputLayout) view.findViewById(R.id.detailsinputlayout);
        TextInputLayout gstSlabLayout = (TextInputLayout) view.findViewById(R.id.gstslabvalueslayout);
        TextInputLayout hsnLayout = (TextInputLayout) view.findViewById(R.id.hsnvalueslayout);
        cashBankValue = (TextView) view.findViewById(R.id.cashbankvalue);
        cashBankValueTo = (TextView) view.findViewById(R.id.cashbankvalueto);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        cashBankValue.setText("Select Customer");
        toolbarTitle.setText(sessionStore.getValue("catitle"));
        detailsInput = (EditText) view.findViewById(R.id.detailsvalues);
        nameOfAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.nameofaccountvalue);
        amountInput = (EditText) view.findViewById(R.id.amountvalue);
        searchAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.searchaccount);
        searchAccountToInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.searchaccountto);
        nameOfAccountToInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.nameofaccountvalueto);
        // nameOfAccountInput is hidden, yet its listeners are still attached below.
        nameOfAccountInput.setVisibility(View.GONE);
        searchAccountInput.setVisibility(View.GONE);
        searchAccountToInput.setVisibility(View.GONE);
        EditText amount = amountInput;
        amount.addTextChangedListener(new AmountTextWatcher2(amount));
        // GroupDatePickerListener handles the date here, unlike the contra form.
        dateValue.setOnClickListener(new GroupDatePickerListener(this));
        searchAccountInput.addTextChangedListener(new EmptyTextWatcher5());
        searchAccountInput.setOnClickListener(new SubgroupListClickListener2(this));
        searchAccountToInput.setOnClickListener(new SubgroupPickClickListener(this));
        nameOfAccountInput.setOnClickListener(new SubGroupDialogListener(this));
        nameOfAccountToInput.setOnClickListener(new ShowSubGroupOneDialogClickListener(this));
        searchAccountInput.setOnItemClickListener(new SubGroupItemClickListener6(this));
        searchAccountToInput.setOnItemClickListener(new PurchaseSubGroupItemClickListener(this));
        nameOfAccountInput.setOnItemClickListener(new SubGroupItemClickListener3(this));
        nameOfAccountToInput.setOnItemClickListener(new SubGroupPickListener(this));
        Edittext_ipay openingBalanceField = (Edittext_ipay) view.findViewById(R.id.openingblancevalue);
        Edittext_ipay gstSlabField = (Edittext_ipay) view.findViewById(R.id.gstslabvalues);
        Edittext_ipay hsnField = (Edittext_ipay) view.findViewById(R.id.hsnvalues);
        cashBankValue.setFocusable(false);
        cashBankValue.setFocusableInTouchMode(false);
        // CustomerListClick opens the customer choice for the cash/bank row.
        cashBankValue.setOnClickListener(new CustomerListClick(this));
        cashBankValueTo.setOnClickListener(new ResetListClickListener(this));
        updateButton.setOnClickListener(new SubmitPaymentClickListener(this));
        cancelFormButton.setOnClickListener(new DismissDialogListener22(this));
    }

    /**
     * Opens the purchase form (purchasecallvalidate) in formPopup with the stock view bound;
     * PurchaseValidateClickListener handles the update button.
     */
    public final void showPurchaseForm() {
        View view = getLayoutInflater().inflate(R.layout.purchasecallvalidate, null);
        View backButton = (ImageView) view.findViewById(R.id.back_btn);
        ((RelativeLayout) view.findViewById(R.id.rl_toolbar)).setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new DismissDialogListener4(this));
        TextInputLayout dateLayout = (TextInputLayout) view.findViewById(R.id.dateselectionlayout);
        // stockValue is bound here, so savePurchase reads this form's stock.
        stockValue = (TextView) view.findViewById(R.id.stockvalue);
        dateValue = (TextView) view.findViewById(R.id.datevalue);
        remarksInput = (EditText) view.findViewById(R.id.remarksvalue);
        referenceInput = (EditText) view.findViewById(R.id.referenceinput);
        cashBankType = (TextInputLayout) view.findViewById(R.id.cashbanktype);
        TextInputLayout accountNameLayout = (TextInputLayout) view.findViewById(R.id.nameofaccount);
        TextInputLayout cashBankType2Layout = (TextInputLayout) view.findViewById(R.id.cashbanktype2);
        TextInputLayout cashBankToLayout = (TextInputLayout) view.findViewById(R.id.cashbanktypeto);
        TextInputLayout accountNumberLayout = (TextInputLayout) view.findViewById(R.id.accnumberofaccount);
        TextInputLayout openingBalanceLayout = (TextInputLayout) view.findViewById(R.id.openingblance);
        bankInput = (EditText) view.findViewById(R.id.bankvalue);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(sessionStore.getValue("catitle"));
        TextInputLayout detailsLayout = (TextInputLayout) view.findViewById(R.id.detailsinputlayout);
        TextInputLayout hsnLayout = (TextInputLayout) view.findViewById(R.id.hsnvalueslayout);
        cashBankValue = (TextView) view.findViewById(R.id.cashbankvalue);
        cashBankValueTo = (TextView) view.findViewById(R.id.cashbankvalueto);
        View updateButton = (Button_ipay) view.findViewById(R.id.btn_update);
        View cancelFormButton = (Button_ipay) view.findViewById(R.id.btn_cancel);
        detailsInput = (EditText) view.findViewById(R.id.detailsvalues);
        nameOfAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.nameofaccountvalue);
        amountInput = (EditText) view.findViewById(R.id.amountvalue);
        searchAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.searchaccount);
        searchAccountToInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.searchaccountto);
        nameOfAccountToInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.nameofaccountvalueto);
        EditText amount = amountInput;
        amount.addTextChangedListener(new AmountTextWatcher2(amount));
        // The search fields are hidden before the window is shown.
        searchAccountInput.setVisibility(View.GONE);
        searchAccountToInput.setVisibility(View.GONE);
        formPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        formPopup.setTouchable(true);
        formPopup.setOutsideTouchable(true);
        formPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        formPopup.getContentView().setFocusableInTouchMode(true);
        formPopup.getContentView().setFocusable(true);
        formPopup.showAtLocation(updateButton, Gravity.CENTER, 0, 0);
        dateValue.setOnClickListener(new DatePickerClickListener4(this));
        searchAccountInput.addTextChangedListener(new EmptyTextWatcher6());
        searchAccountInput.setOnClickListener(new NewSubgroupOpenClick(this));
        searchAccountToInput.setOnClickListener(new TargetSubgroupOpenClick(this));
        nameOfAccountInput.setOnClickListener(new ShowSubGroupDialogClickListener(this));
        nameOfAccountToInput.setOnClickListener(new FilterDialogListener(this));
        searchAccountInput.setOnItemClickListener(new SubGroupItemClickListener7(this));
        searchAccountToInput.setOnItemClickListener(new PurchaseTypeItemClickListener(this));
        nameOfAccountInput.setOnItemClickListener(new SubGroupItemClickListener4(this));
        nameOfAccountToInput.setOnItemClickListener(new TargetSubgroupItemClick(this));
        Edittext_ipay openingBalanceField = (Edittext_ipay) view.findViewById(R.id.openingblancevalue);
        Edittext_ipay hsnField = (Edittext_ipay) view.findViewById(R.id.hsnvalues);
        cashBankValue.setFocusable(false);
        cashBankValue.setFocusableInTouchMode(false);
        // The source and destination account rows open their own dialogs through listener classes.
        cashBankValue.setOnClickListener(new PurchaseAccountDialogListener(this));
        cashBankValueTo.setOnClickListener(new ProductAccountDialogListener(this));
        updateButton.setOnClickListener(new PurchaseValidateClickListener(this));
        cancelFormButton.setOnClickListener(new DismissDialogListener5(this));
    }

    /**
     * Opens the sale form (salescalllayout) with a secondary cash/bank picker and a payment field;
     * the to-account row starts hidden and TextVisibilityWatcher receives that row and watches
     * paymentInput.
     */
    public final void showSaleForm() {
        View view = getLayoutInflater().inflate(R.layout.salescalllayout, null);
        View backButton = (ImageView) view.findViewById(R.id.back_btn);
        ((RelativeLayout) view.findViewById(R.id.rl_toolbar)).setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new DialogCloseClickListener(this));
        TextInputLayout dateLayout = (TextInputLayout) view.findViewById(R.id.dateselectionlayout);
        stockValue = (TextView) view.findViewById(R.id.stockvalue);
        dateValue = (TextView) view.findViewById(R.id.datevalue);
        remarksInput = (EditText) view.findViewById(R.id.remarksvalue);
        TextInputLayout cashBankSecLayout = (TextInputLayout) view.findViewById(R.id.cashbanktypesec);
        cashBankValueSec = (TextView) view.findViewById(R.id.cashbankvaluesec);
        // cashBankValueSec cannot take focus, so a tap goes to ProductAccountDialogListener2.
        cashBankValueSec.setFocusable(false);
        LinearLayout toAccountContainer = (LinearLayout) view.findViewById(R.id.toacc);
        cashBankValueSec.setFocusableInTouchMode(false);
        paymentInput = (EditText) view.findViewById(R.id.paymententryvalue);
        referenceInput = (EditText) view.findViewById(R.id.referenceinput);
        cashBankType = (TextInputLayout) view.findViewById(R.id.cashbanktype);
        TextInputLayout accountNameLayout = (TextInputLayout) view.findViewById(R.id.nameofaccount);
        TextInputLayout cashBankType2Layout = (TextInputLayout) view.findViewById(R.id.cashbanktype2);
        TextInputLayout cashBankToLayout = (TextInputLayout) view.findViewById(R.id.cashbanktypeto);
        // The to-account row starts GONE and the cash/bank type is shown.
        toAccountContainer.setVisibility(View.GONE);
        cashBankType.setVisibility(View.VISIBLE);
        TextInputLayout accountNumberLayout = (TextInputLayout) view.findViewById(R.id.accnumberofaccount);
        TextInputLayout openingBalanceLayout = (TextInputLayout) view.findViewById(R.id.openingblance);
        bankInput = (EditText) view.findViewById(R.id.bankvalue);
        TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(sessionStore.getValue("catitle"));
        TextInputLayout detailsLayout = (TextInputLayout) view.findViewById(R.id.detailsinputlayout);
        TextInputLayout hsnLayout = (TextInputLayout) view.findViewById(R.id.hsnvalueslayout);
        cashBankValue = (TextView) view.findViewById(R.id.cashbankvalue);
        cashBankValueTo = (TextView) view.findViewById(R.id.cashbankvalueto);
        View updateButton = (Button_ipay) view.findViewById(R.id.btn_update);
        View cancelFormButton = (Button_ipay) view.findViewById(R.id.btn_cancel);
        detailsInput = (EditText) view.findViewById(R.id.detailsvalues);
        nameOfAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.nameofaccountvalue);
        amountInput = (EditText) view.findViewById(R.id.amountvalue);
        searchAccountInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.searchaccount);
        searchAccountToInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.searchaccountto);
        nameOfAccountToInput = (AppCompatAutoCompleteTextView) view.findViewById(R.id.nameofaccountvalueto);
        formPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        formPopup.setTouchable(true);
        formPopup.setOutsideTouchable(true);
        formPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        formPopup.getContentView().setFocusableInTouchMode(true);
        formPopup.getContentView().setFocusable(true);
        formPopup.showAtLocation(updateButton, Gravity.CENTER, 0, 0);
        // The destination search and name fields are hidden for a sale.
        searchAccountToInput.setVisibility(View.GONE);
        nameOfAccountToInput.setVisibility(View.GONE);
        EditText amount = amountInput;
        amount.addTextChangedListener(new AmountTextWatcher2(amount));
        EditText payment = paymentInput;
        // paymentInput gets two watchers: the amount watcher on itself and TextVisibilityWatcher
        // with the to-account row.
        payment.addTextChangedListener(new AmountTextWatcher2(payment));
        paymentInput.addTextChangedListener(new TextVisibilityWatcher(this, toAccountContainer));
        dateValue.setOnClickListener(new DatePickerClickListener3(this));
        cashBankValueSec.setOnClickListener(new ProductAccountDialogListener2(this));
        searchAccountInput.addTextChangedListener(new EmptyTextWatcher3());
        searchAccountInput.setOnClickListener(new LoadSubGroupClickListener(this));
        searchAccountToInput.setOnClickListener(new ProductSubGroupLoadListener(this));
        nameOfAccountInput.setOnClickListener(new SubGroupDialogListener(this));
        nameOfAccountToInput.setOnClickListener(new ShowSubGroupOneDialogClickListener(this));
        searchAccountInput.setOnItemClickListener(new ProductItemClickListener2(this));
        searchAccountToInput.setOnItemClickListener(new SubgroupItemClickListener2(this));
        nameOfAccountInput.setOnItemClickListener(new NewSubgroupItemClick(this));
        nameOfAccountToInput.setOnItemClickListener(new SubgroupItemClickListener3(this));
        Edittext_ipay openingBalanceField = (Edittext_ipay) view.findViewById(R.id.openingblancevalue);
        Edittext_ipay hsnField = (Edittext_ipay) view.findViewById(R.id.hsnvalues);
        cashBankValue.setFocusable(false);
        cashBankValue.setFocusableInTouchMode(false);
        cashBankValue.setOnClickListener(new CustomerListClickListener3(this));
        cashBankValueTo.setOnClickListener(new ResetAccountFormListener(this));
        // SaveTransactionListener handles the update; the sale requests read paymentInput,
        // stockValue and amountInput from this form.
        updateButton.setOnClickListener(new SaveTransactionListener(this));
        cancelFormButton.setOnClickListener(new DialogDismissClickListener(this));
    }

    /**
     * Shows message in a one-button dialog, so callers set that field first. A new
     * ErrorDialog is made each time.
     */
    public final void showErrorDialog() {
        // The previous alertDialog reference is dropped for a new one on each call.
        alertDialog = new ErrorDialog(getActivity());
        alertDialog.setTitle("");
        alertDialog.setMessage(message);
        alertDialog.showOkButton();
        // NoOpCallbackListener is the OK handler; it is built without a fragment reference.
        alertDialog.setOkListener(new NoOpCallbackListener());
        alertDialog.show();
    }

    /**
     * Inflates the dashboard, creates sessionStore and appStorage, builds the hidden OTP sheet and
     * its confirm handler, wires the toolbar to loadBusinessList and fills the icon grid. Every
     * request method reads sessionStore, so they need this to have run first.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = inflater.inflate(R.layout.accdashboard, group, false);
        parentLayout = (RelativeLayout) rootView.findViewById(R.id.parentlayout);
        // Four columns; the manager is attached only when stored icon data is present below.
        gridManager = new GridLayoutManager(getActivity(), 4);
        addMoreList = (RecyclerView) rootView.findViewById(R.id.addmorebutton);
        FragmentActivity storeActivity = getActivity();
        // The store is created per view creation from the hosting activity.
        sessionStore = new PrefsStore(storeActivity);
        businessName = (TextView) rootView.findViewById(R.id.business_name);
        businessLogo = (ImageView) rootView.findViewById(R.id.businesslogo);
        bankBalanceTitle = (TextView) rootView.findViewById(R.id.bankbalancetitle);
        bankBalanceValue = (TextView) rootView.findViewById(R.id.bankbalvalue);
        creditBankBalance = (TextView) rootView.findViewById(R.id.creditbankbalance);
        debitBankBalance = (TextView) rootView.findViewById(R.id.debitbankbalance);
        uiHandler = new Handler();
        cashBalanceTitle = (TextView) rootView.findViewById(R.id.cashbalancetitle);
        custBalanceValue = (TextView) rootView.findViewById(R.id.custbalancevalue);
        customerBalanceTitle = (TextView) rootView.findViewById(R.id.customerbalancetitle);
        cashBalanceValue = (TextView) rootView.findViewById(R.id.cashbalancevalue);
        custCreditBalance = (TextView) rootView.findViewById(R.id.custcreditbalance);
        dseTitle = (TextView) rootView.findViewById(R.id.dsetitle);
        dseBalance = (TextView) rootView.findViewById(R.id.dsebalance);
        toolbarLayout = (LinearLayout) rootView.findViewById(R.id.toolbarlayout);
        dseCreditBalance = (TextView) rootView.findViewById(R.id.dsecreditbalance);
        dseDebitBalance = (TextView) rootView.findViewById(R.id.dsedebitbalance);
        custDebitBalance = (TextView) rootView.findViewById(R.id.custdebitbalance);
        cashCredit = (TextView) rootView.findViewById(R.id.cashcredit);
        cashDebit = (TextView) rootView.findViewById(R.id.cashdebit);
        ImageView dashboardImage = (ImageView) rootView.findViewById(R.id.dashbaordimageid);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.viewPager);
        LinearLayout dotsLayout = (LinearLayout) rootView.findViewById(R.id.ll_dots);
        // businessId starts as a new empty string; BusinessSelectListener later sets it and the
        // ca_bus_id store value together.
        this.businessId = new String();
        appStorage = new DashboardHelper(getActivity());
        FragmentActivity sheetActivity = getActivity();
        // The OTP sheet is built once, hidden, and reused by saveBusiness; touches outside it do
        // not cancel it.
        otpDialog = new BottomSheetDialog(sheetActivity);
        otpView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpDialog.setContentView(otpView);
        otpDialog.setCanceledOnTouchOutside(false);
        otpDialog.hide();
        confirmButton = (Button) otpView.findViewById(R.id.btn_confirm);
        resendOtpButton = (Button) otpView.findViewById(R.id.resend_otp);
        otpField = (EditText) otpView.findViewById(R.id.otp_field);
        otpMessage = (FontTextView) otpView.findViewById(R.id.msg_otp);
        otpWaitingText = (TextView) otpView.findViewById(R.id.otp_waiting);
        otpText = (FontBoldTextView) otpView.findViewById(R.id.otp_text);
        otpErrorText = (TextView) otpView.findViewById(R.id.error_msg);
        // Handles the OTP submit. A blank field only shows an error; otherwise catype picks
        // between the customer and business OTP requests.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                DashboardFragment fragment = DashboardFragment.this;
                // Zero-length text sends nothing: the error reads "Invalid OTP", resend is hidden
                // and a new countdown starts.
                if (androidx.recyclerview.widget.RowSteps.textLength(fragment.otpField) == 0) {
                    fragment.resendOtpButton.setVisibility(View.GONE);
                    fragment.otpWaitingText.setVisibility(View.VISIBLE);
                    fragment.otpErrorText.setVisibility(View.VISIBLE);
                    fragment.otpErrorText.setText("Invalid OTP");
                    fragment.otpWaitingText.setVisibility(View.VISIBLE);
                    new OtpCountdownTimer(fragment).start();
                } else if (PrefsHelper.valueEquals(fragment.sessionStore, "catype", "CUSTOMER")) {
                    HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait",
                            "While Processing");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
                    para_map.put("admin_id", "10001");
                    para_map.put("type", "CA");
                    para_map.put("sub_type", "CUSTOMER");
                    para_map.put("ca_type", "OTP");
                    // The typed OTP goes out as ca_otp along with the customer values kept in the
                    // store.
                    androidx.appcompat.widget.TextSteps.putFieldText(fragment.otpField, para_map, "ca_otp");
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_bus_id", para_map, "ca_bus_id");
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "cusregnum", para_map, "ca_rmobile");
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "cusname", para_map, "ca_name");
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "custype", para_map, "ca_role");
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "cusaccnumber", para_map, "ca_acno");
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "customerwanumber", para_map, "ca_whatsapp");
                    // extraData from the validation reply is passed on, so the OTP request carries
                    // what that reply returned.
                    if (fragment.extraData != null && fragment.extraData.size() > 0) {
                        for (Map.Entry item : fragment.extraData.entrySet()) {
                            NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
                        }
                    }
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "roleid", para_map, "roleid");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", para_map, "token", "appversion", "2.8.9");
                    android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                            .getResponse(para_map).enqueue(new SaveResponseCallback(fragment));
                } else {
                    HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait",
                            "While Processing");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
                    para_map.put("admin_id", "10001");
                    para_map.put("type", "CA");
                    para_map.put("sub_type", "BUSINESS");
                    // The business branch sends ca_type OTP after saveBusiness sent CONFIRM.
                    para_map.put("ca_type", "OTP");
                    androidx.appcompat.widget.TextSteps.putFieldText(fragment.otpField, para_map, "ca_otp");
                    // catxn_id is the txn_id saveBusiness stored; it is sent as ca_txnid.
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "catxn_id", para_map, "ca_txnid");
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "businessnamevalue", para_map, "ca_name");
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "businesswhatsapp", para_map, "ca_whatsapp");
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "businessaccvalue", para_map, "ca_acno");
                    if (fragment.extraData != null && fragment.extraData.size() > 0) {
                        for (Map.Entry item : fragment.extraData.entrySet()) {
                            NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
                        }
                    }
                    androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "roleid", para_map, "roleid");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", para_map, "token", "appversion", "2.8.9");
                    android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                            .getResponse(para_map).enqueue(new DismissAndReloadCallback(fragment));
                }
            }
        });
        // A tap on the header asks for the business list, so the user can switch business.
        toolbarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                DashboardFragment.this.loadBusinessList();
            }
        });
        amountWatcher = new RandomPriceTextUpdater(this);
        // loadModelList is called up to three times for the same key; the grid gets its adapter
        // and layout manager only when the stored list exists and has at least one item.
        if (appStorage.loadModelList("iconsdata") != null) {
            if (appStorage.loadModelList("iconsdata").size() > 0) {
                this.iconItems = appStorage.loadModelList("iconsdata");
                FragmentActivity iconActivity = getActivity();
                ArrayList<CustomerRecord> icons = this.iconItems;
                // CategoryPickListener receives the icon taps from SubAccountAdapter.
                CategoryPickListener listener = new CategoryPickListener();
                SubAccountAdapter adapter = new SubAccountAdapter(iconActivity, listener, icons);
                addMoreList.setAdapter(adapter);
                addMoreList.setLayoutManager(gridManager);
            }
        }
        return rootView;
    }

    /**
     * Shows message in a one-button alert. Confirming it closes the alert and clears
     * "refreshcall" in the store.
     */
    public final void showSuccessDialog() {
        DialogManager.getInstance().showAlert(getActivity(), "", message, "Ok", new RefreshCallback() {
            @Override
            public final void onRefresh() {
                DialogManager.getInstance().dismissAlert();
                DashboardFragment.this.sessionStore.setValue("refreshcall", "");
            }
        });
    }

    /**
     * Shows businessList in a full-screen popup kept in activePopup; a pick goes to
     * BusinessSelectListener, which closes this popup before reloading.
     */
    public final void showBusinessListPopup() {
        View view = getLayoutInflater().inflate(R.layout.businesslistpopup, null);
        listView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ((FontTextView) view.findViewById(R.id.toolbar_title)).setText("Select Your Business");
        FragmentActivity activity = getActivity();
        // The list is the one loadBusinessList just filled; the adapter receives it as is.
        ArrayList<HashMap<String, String>> businesses = this.businessList;
        BusinessSelectListener listener = new BusinessSelectListener();
        BusinessAdapter adapter = new BusinessAdapter(activity, listener, "", businesses);
        listView.setAdapter(adapter);
        // The popup replaces activePopup, which BusinessSelectListener later dismisses.
        activePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activePopup.setTouchable(true);
        activePopup.setOutsideTouchable(true);
        PopupWindow window = activePopup;
        Resources resources = getResources();
        window.setBackgroundDrawable(new BitmapDrawable(resources, (Bitmap) null));
        activePopup.getContentView().setFocusableInTouchMode(true);
        activePopup.getContentView().setFocusable(true);
        activePopup.showAtLocation(listView, Gravity.CENTER, 0, 0);
    }

    /**
     * Receives the chosen business from BusinessAdapter; only the first argument, the id, is used.
     */
    public final class BusinessSelectListener implements SubmitCallback {
        @Override
        public final void sendRequest(String selectedId, String name, String detail1, String detail2, String detail3) {
            DashboardFragment fragment = DashboardFragment.this;
            PopupWindow window = fragment.activePopup;
            // The picker popup is closed if it is still showing.
            if (window != null && window.isShowing()) {
                fragment.activePopup.dismiss();
            }
            // The id goes to businessId, which fetchDashboard sends, and to ca_bus_id in the
            // store, which the other requests send, keeping the two in step.
            fragment.businessId = selectedId;
            fragment.sessionStore.setValue("ca_bus_id", selectedId);
            // The dashboard reloads for the new business right away.
            DashboardFragment.fetchDashboard(fragment);
        }
    }

    /**
     * Handles a tap on a category icon: the title and type are stored and then the type string
     * picks what happens. A type that matches none of the branches below only updates the store.
     */
    public final class CategoryPickListener implements SubmitCallback {
        @Override
        public final void sendRequest(String type, String title, String detail1, String detail2, String detail3) {
            DashboardFragment fragment = DashboardFragment.this;
            // The primary and secondary ids are cleared first, so a new action does not carry ids
            // picked in an earlier form.
            fragment.sessionStore.setValue("ca_sec_bus_id", "");
            fragment.sessionStore.setValue("ca_pri_bus_id", "");
            // catitle becomes the toolbar title of the next form, and catype later picks the OTP
            // branch in onCreateView.
            fragment.sessionStore.setValue("catitle", title);
            fragment.sessionStore.setValue("catype", type);
            // ADDMYB opens the add-business form in formPopup.
            if (type.equals("ADDMYB")) {
                fragment.getActivity();
                View view = fragment.getLayoutInflater().inflate(R.layout.addbusiness, null);
                ((ImageView) view.findViewById(R.id.back_btn)).setOnClickListener(new PopupDismissClickListener(fragment));
                TextView toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
                TextInputLayout businessNameLayout = (TextInputLayout) view.findViewById(R.id.businessnameinput);
                TextInputLayout businessWhatsappLayout = (TextInputLayout) view.findViewById(R.id.businesswahtsapp);
                TextInputLayout businessAccLayout = (TextInputLayout) view.findViewById(R.id.businessaccnumber);
                toolbarTitle.setText(fragment.sessionStore.getValue("catitle"));
                EditText businessNameInput = (EditText) view.findViewById(R.id.businessnamevalue);
                EditText businessWhatsappInput = (EditText) view.findViewById(R.id.businesswhatsappvalue);
                EditText businessAccInput = (EditText) view.findViewById(R.id.businessaccvalue);
                View updateButton = (Button_ipay) view.findViewById(R.id.btn_update);
                View cancelFormButton = (Button_ipay) view.findViewById(R.id.btn_cancel);
                // The form window replaces formPopup.
                fragment.formPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                fragment.formPopup.setTouchable(true);
                fragment.formPopup.setOutsideTouchable(true);
                fragment.formPopup.setBackgroundDrawable(new BitmapDrawable(fragment.getResources(), (Bitmap) null));
                fragment.formPopup.getContentView().setFocusableInTouchMode(true);
                fragment.formPopup.getContentView().setFocusable(true);
                fragment.formPopup.showAtLocation(updateButton, Gravity.CENTER, 0, 0);
                // BusinessSaveListener2 receives the name, account and WhatsApp inputs in that
                // order.
                updateButton.setOnClickListener(new BusinessSaveListener2(fragment, businessNameInput, businessAccInput, businessWhatsappInput));
                cancelFormButton.setOnClickListener(new DialogDismissListener(fragment));
            } else if (type.equals("CUSTOMER")) {
                HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait", "While Processing");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
                para_map.put("admin_id", "10001");
                para_map.put("type", "CA");
                para_map.put("sub_type", "LIST_NEW");
                para_map.put("ca_type", "ROLE");
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_bus_id", para_map, "ca_bus_id");
                if (fragment.extraData != null && fragment.extraData.size() > 0) {
                    for (Map.Entry item : fragment.extraData.entrySet()) {
                        NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
                    }
                }
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "roleid", para_map, "roleid");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", para_map, "token", "appversion", "2.8.9");
                android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                        .getResponse(para_map).enqueue(new RoleListCallback(fragment));
            } else if (type.equals("PA")) {
                // PA opens the business picker through loadBusinessList.
                fragment.loadBusinessList();
            } else if (type.equals("LED")) {
                HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait", "While Processing");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
                para_map.put("admin_id", "10001");
                para_map.put("type", "CA");
                para_map.put("sub_type", "LIST_NEW");
                para_map.put("ca_type", "GROUP");
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_bus_id", para_map, "ca_bus_id");
                if (fragment.extraData != null && fragment.extraData.size() > 0) {
                    for (Map.Entry item : fragment.extraData.entrySet()) {
                        NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
                    }
                }
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "roleid", para_map, "roleid");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", para_map, "token", "appversion", "2.8.9");
                android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                        .getResponse(para_map).enqueue(new SubgroupReloadCallback(fragment));
            } else if (type.equals("CNA")) {
                // Repeats the clear done at the top of the method; the store ends the same.
                fragment.sessionStore.setValue("ca_sec_bus_id", "");
                fragment.sessionStore.setValue("ca_pri_bus_id", "");
                HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait", "While Processing");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
                para_map.put("admin_id", "10001");
                para_map.put("type", "CA");
                para_map.put("sub_type", "LIST_NEW");
                para_map.put("ca_type", "GROUP");
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_bus_id", para_map, "ca_bus_id");
                if (fragment.extraData != null && fragment.extraData.size() > 0) {
                    for (Map.Entry item : fragment.extraData.entrySet()) {
                        NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
                    }
                }
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "roleid", para_map, "roleid");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", para_map, "token", "appversion", "2.8.9");
                android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                        .getResponse(para_map).enqueue(new ReportResponseCallback(fragment));
            } else if (type.equals("PURE")) {
                fragment.sessionStore.setValue("ca_sec_bus_id", "");
                fragment.sessionStore.setValue("ca_pri_bus_id", "");
                // PURE clears the ids again and sends the GROUP request through loadGroups,
                // handled by NewAddCallback.
                fragment.loadGroups();
            } else if (type.equals("SAE")) {
                fragment.sessionStore.setValue("ca_sec_bus_id", "");
                fragment.sessionStore.setValue("ca_pri_bus_id", "");
                HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait",
                        "While Processing");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
                para_map.put("admin_id", "10001");
                para_map.put("type", "CA");
                para_map.put("sub_type", "LIST_NEW");
                para_map.put("ca_type", "GROUP");
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_bus_id", para_map, "ca_bus_id");
                if (fragment.extraData != null && fragment.extraData.size() > 0) {
                    for (Map.Entry item : fragment.extraData.entrySet()) {
                        NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
                    }
                }
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "roleid", para_map, "roleid");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", para_map, "token", "appversion", "2.8.9");
                android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                        .getResponse(para_map).enqueue(new NewAddListCallback(fragment));
            } else if (type.equals("PAE")) {
                fragment.sessionStore.setValue("ca_sec_bus_id", "");
                fragment.sessionStore.setValue("ca_pri_bus_id", "");
                HashMap para_map = androidx.recyclerview.widget.RequestSteps.showWaitInFragmentAndNewMap(fragment, DialogManager.getInstance(), "Please Wait",
                        "While Processing");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "userid", para_map, "userid", "eDevice", "ANDROID");
                para_map.put("admin_id", "10001");
                para_map.put("type", "CA");
                para_map.put("sub_type", "LIST_NEW");
                para_map.put("ca_type", "GROUP");
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "ca_bus_id", para_map, "ca_bus_id");
                if (fragment.extraData != null && fragment.extraData.size() > 0) {
                    for (Map.Entry item : fragment.extraData.entrySet()) {
                        NotificationIntentHelper.putEntryValue(item, para_map, item.getKey().toString());
                    }
                }
                androidx.recyclerview.widget.FormSteps.putPref(fragment.sessionStore, "roleid", para_map, "roleid");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(fragment.sessionStore, "token", para_map, "token", "appversion", "2.8.9");
                android.support.v4.media.ServiceCallSteps.putAndCreateService(para_map, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                        .getResponse(para_map).enqueue(new AccountListCallback2(fragment));
            } else if (type.equals("APP")) {
                // APP starts ApprovalPendingActivity from the fragment's activity; no request is
                // sent.
                fragment.startActivity(new Intent(fragment.getActivity(), ApprovalPendingActivity.class));
            }
        }
    }

}
