/*
 * Shows one investment's details and runs the follow-up actions on it. On create it fetches the
 * investment list with sub_type View_History, fills the header and value rows, and builds a grid
 * of extra actions from the same response. Fixed text buttons and grid entries open bottom sheets
 * that collect an amount, reason, number or bank. Each sheet writes its input and a sub_type into
 * sessionStore, and its request's reply goes to a handler class constructed with this activity.
 * The OTP and WhatsApp sheets are built once in onCreate, and confirmation popups are built on
 * demand. These read shared fields such as selectedAction, investmentId, message and
 * rechargeValues, which must be set before the sheet or popup that reads them is shown.
 */
package com.ixdenia.investment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.media.ServiceCallSteps;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.core.parser.PrefsTableSteps;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.DetailItem;
import com.ixdenia.model.FormField;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.ui3.HtmlPairAdapter;
import app.dialog.ErrorDialog;
import graphics.DrawableTinter;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.api.ApiService;
import app.api.PaymentCallback;
import app.api.RefreshCallback;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import resources.DrawableUtils;

import app.investment.handlers.ActivityStatusCallback;
import app.investment.handlers.BanksLoadCallback;
import app.investment.handlers.BankSelectionClickListener;
import app.investment.handlers.CloseDialogClickListener2;
import app.investment.handlers.CloseDialogClickListener3;
import app.investment.handlers.CreditUseClickListener;
import app.investment.handlers.DatePickClickListener;
import app.investment.handlers.DismissDialogClickListener;
import app.investment.handlers.DismissDialogClickListener2;
import app.investment.handlers.DismissDialogClickListener3;
import app.investment.handlers.DismissPopupClickListener;
import app.investment.handlers.DismissSheetListener;
import app.investment.handlers.EditNameClickListener;
import app.investment.handlers.ExitConfirmClickListener;
import app.investment.handlers.FinishDialogResponseCallback;
import app.investment.handlers.InvestmentOtpCallback;
import app.investment.handlers.InvestmentSummaryCallback;
import app.investment.handlers.LanguageListCallback;
import app.investment.handlers.ModeChangeClickListener;
import app.investment.handlers.ModeSelectDialogClickListener;
import app.investment.handlers.MoreActionsAdapter;
import app.investment.handlers.OtpCountDownTimer;
import app.investment.handlers.OtpResendCountDownTimer;
import app.investment.handlers.PopupDismissClickListener;
import app.investment.handlers.DismissPopupClickListener2;
import app.investment.handlers.ReasonSubmitClickListener;
import app.investment.handlers.RedeemToBankClickListener;
import app.investment.handlers.RedeemToBankClickListener2;
import app.investment.handlers.ConfirmClickListener;
import app.investment.handlers.ReportSearchListener;
import app.investment.handlers.ResetFieldsListener;
import app.investment.handlers.SeparateCreditLimitCallback;
import app.investment.handlers.SeparateDatePickerClickListener;
import app.investment.handlers.SeparateHistoryDropdownListener;
import app.investment.handlers.SeparateInvestmentCallback;
import app.investment.handlers.SeparateStatusCallback;
import app.investment.handlers.SeperatePopupDismissClickListener;
import app.investment.handlers.WhatsappNumberSubmitListener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Nearly all state lives in public fields, and handler objects are built with this activity as
 * their argument, so those handlers can reach the same views, dialogs and values. Field names and
 * the order in which they are filled are therefore shared with those classes.
 */
public class InvestmentSeperateActivity extends AppCompatActivity {
    /**
     * Rebuilt from scratch on each response to loadInvestments. Entries are appended in the order
     * of the your_investments array, and the whole list so far is saved to preferences after each
     * append.
     */
    public ArrayList<FormField> investmentList;
    public ArrayList<String> labelItems, stringItems;
    /**
     * The investment on screen. populateDetails reads all its display fields, the action sheets
     * read its name, and most of them also load its imageUrl. A successful load first replaces it
     * with an empty FormField, so until populateDetails runs, its fields are unset.
     */
    public FormField selectedInvestment;

    public GridLayoutManager moreButtonsLayoutManager;
    public RecyclerView moreButtonsRecycler;
    public MoreActionsAdapter moreButtonsAdapter;
    public RecyclerView confirmRecycler;
    public View dialogView, whatsappSheetView, otpSheetView;

    public Edittext_ipay filterSelectField, aepsTypeField;
    /**
     * Each restart path in this file cancels the running timer before assigning a new one, so one
     * countdown drives the OTP sheet's views at a time.
     */
    public CountDownTimer otpTimer;
    public DashboardHelper appHelper;
    public ImageView backButton, logoImage;

    public RelativeLayout investmentContentView, disclaimerLayout;
    /**
     * otpDialog and whatsappDialog are built once in onCreate and reused. bottomSheetDialog is
     * replaced by each method and listener that opens an action sheet, so it refers to the latest
     * sheet opened.
     */
    public BottomSheetDialog otpDialog, whatsappDialog, bottomSheetDialog;
    public EditText otpInput, whatsappOtpInput, whatsappInput;
    public FontTextView otpMessageText;
    public TextView investmentNameText, investmentTitleText, updateWhatsappText,redeemToBankText,redeemToWalletText;
    public TextView returnCreditText,useCreditText,icReportsText,payInstallmentText,exitInvestmentText;
    public TextView whatsappErrorText, whatsappWaitingText, totalAmountText, whatsappCountdownText,totalCountHeading;
    public TextView statusText,investmentTypeText,valueHeadingText,valueRow1Amount,valueRow3Label,valueRow5Label,valueRow6Label;
    public TextView valueRow4Label,valueRow3Amount,valueRow4Amount,valueRow5Amount,valueRow6Amount,otpErrorText, otpWaitingText;

    public Button whatsappConfirmButton, otpResendButton, confirmOtpButton, whatsappResendButton, popupPayButton, popupCancelButton;

    /**
     * message is the text shown by showErrorSheet, showErrorDialog and the three confirm popups.
     * selectedAction chooses the OTP request sent by confirmOtpButton. investmentId is copied from
     * selectedInvestment in populateDetails and sent as inv_id.
     */
    public String message, responseJson, selectedAction, investmentId, pendingTitle, pendingSubtitle, pendingBankName;

    public ArrayList<DetailItem> generalItems,otherItems,englishItems,tamilItems,malayalamItems,extraItems;
    public ArrayList<FormField> valueItems;

    /**
     * Rows listed by the confirm popups. They are read when the positive button of the AlertDialog
     * is pressed, not when the dialog is built, so later changes to the map still show up.
     */
    public HashMap<String, String> rechargeValues = new HashMap<String, String>();

    /**
     * moreButtonsList and historyDropdownList are filled from the more_action_button and
     * ic_history_dropdown arrays. Each entry is a LinkedHashMap, so its keys keep the order they
     * had in the JSON object.
     */
    public ArrayList<HashMap<String, String>> menuItems,moreButtonsList, historyDropdownList;
    public ErrorDialog progressDialog;
    public PopupWindow filterPopup;
    public PrefsStore sessionStore;

    public InvestmentSeperateActivity() {
        new ArrayList();
    }

    /**
     * Copies selectedInvestment into the header and value rows. It needs at least six valueItems,
     * because index 5 is read. Every color string must be accepted by Color.parseColor, which
     * throws on a malformed value. The index-to-row mapping is not sequential: 0 fills the heading
     * and valueRow1, 1 the total, 2 row 3, 3 row 5, 4 row 6 and 5 row 4.
     */
    public final void populateDetails() {
        // The click_action extra matters only when present. The value "hide" hides the disclaimer
        // and the more-actions grid, and any other value shows both. When the extra is absent,
        // their visibility is left as it is.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("click_action")) {
            if (getIntent().getStringExtra("click_action").equals("hide")) {
                disclaimerLayout.setVisibility(View.GONE);
                moreButtonsRecycler.setVisibility(View.GONE);
            } else {
                disclaimerLayout.setVisibility(View.VISIBLE);
                moreButtonsRecycler.setVisibility(View.VISIBLE);
            }
        }
        // Every amount, WhatsApp and OTP request built in this file sends this value as inv_id.
        // Until the first populateDetails, it is the empty string set in onCreate.
        investmentId = selectedInvestment.investmentId;
        investmentNameText.setText(selectedInvestment.name);
        investmentTitleText.setText(selectedInvestment.schemeName);
        investmentTypeText.setText(selectedInvestment.type);
        // For example, valueItems[1] with value 5000 and color #2E7D32 makes the total read "₹
        // 5000" in that color, with valueItems[1].title as its heading.
        totalAmountText.setText("₹ " + selectedInvestment.valueItems.get(1).value);
        totalAmountText.setTextColor(Color.parseColor(selectedInvestment.valueItems.get(1).color));
        // Any type other than exactly "One Time" counts as editable. The type label gets a light
        // tint and an edit icon, and the status badge is tinted with statusBackgroundColor. The
        // type label's click listener in onCreate uses the same test to decide whether the
        // edit-mode sheet opens.
        if (!selectedInvestment.type.equals("One Time")) {
            DrawableTinter.setTint(investmentTypeText.getBackground(), Color.parseColor("#EAECEE"));
            investmentTypeText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.edit_ic), null);
            DrawableTinter.setTint(statusText.getBackground(), Color.parseColor(selectedInvestment.statusBackgroundColor));
        }
        statusText.setText(selectedInvestment.status);
        statusText.setTextColor(Color.parseColor(selectedInvestment.statusFontColor));
        totalCountHeading.setText(selectedInvestment.valueItems.get(1).title);
        valueRow3Amount.setText("₹ " + selectedInvestment.valueItems.get(2).value);
        valueRow3Amount.setTextColor(Color.parseColor(selectedInvestment.valueItems.get(2).color));
        valueRow4Label.setText(selectedInvestment.valueItems.get(5).title);
        valueRow4Amount.setText("₹ " + selectedInvestment.valueItems.get(5).value);
        valueRow4Amount.setTextColor(Color.parseColor(selectedInvestment.valueItems.get(5).color));
        valueRow3Label.setText(selectedInvestment.valueItems.get(2).title);
        valueRow1Amount.setText("₹ " + selectedInvestment.valueItems.get(0).value);
        valueRow1Amount.setTextColor(Color.parseColor(selectedInvestment.valueItems.get(0).color));
        valueRow5Label.setText(selectedInvestment.valueItems.get(3).title);
        valueRow5Amount.setText("₹ " + selectedInvestment.valueItems.get(3).value);
        valueRow5Amount.setTextColor(Color.parseColor(selectedInvestment.valueItems.get(3).color));
        valueRow6Label.setText(selectedInvestment.valueItems.get(4).title);
        // Unlike the other amount rows, index 4 is shown as received, without the rupee prefix.
        valueRow6Amount.setText(selectedInvestment.valueItems.get(4).value);
        valueRow6Amount.setTextColor(Color.parseColor(selectedInvestment.valueItems.get(4).color));
        valueHeadingText.setText(selectedInvestment.valueItems.get(0).title);
        // The logo loads asynchronously after all the text is set. DetailsLogoCallback has empty
        // bodies, so neither a successful nor a failed load triggers anything here.
        Picasso.get().load(this.selectedInvestment.imageUrl).into(this.logoImage, new DetailsLogoCallback());
    }

    /**
     * Fetches the screen's data with sub_type View_History for the inv_id passed in the intent,
     * behind a wait dialog that both callbacks dismiss. A "Success" status rebuilds the grid, the
     * history dropdown and the investment list. Any other status hides the content and shows the
     * server message. onCreate calls it, and so does the OK button of showErrorDialog.
     */
    public final void loadInvestments() {
        DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Refreshing..");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Investment_Credit");
        params.put("userid", sessionStore.getText("userid"));
        params.put("parent", sessionStore.getText("parent"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", sessionStore.getText("roleid"));
        params.put("token", sessionStore.getText("token"));
        params.put("sub_type", "View_History");
        params.put("inv_id", getIntent().getStringExtra("inv_id"));
        params.put("latitude", sessionStore.getText("latitude"));
        // RequestSteps.putPrefAndCreate builds the call from sessionStore, the params map and the
        // longitude key. The Star_TnC and Redeem_Banks requests are built the same way.
        Call<Object> call = RequestSteps.putPrefAndCreate(sessionStore, "longitude", params, "longitude", ApiService.class).getResponse(params);

        // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
        // thread, so they can update views directly.
        call.enqueue(new retrofit2.Callback<Object>() {
            // The whole body is parsed inside one try. Any exception thrown while reading it ends
            // in the outer catch with a generic error toast or dialog. Views changed before the
            // failure keep their new state.
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // responseJson keeps the last body received. onFailure shows its own message and
                // does not read this field.
                InvestmentSeperateActivity.this.responseJson = RestClient.createGson().toJson(response.body());
                ArrayList generalList;
                investmentList = new ArrayList<FormField>();
                // The wait dialog is dismissed before parsing, so even a parse failure leaves no
                // wait dialog on screen.
                DialogManager.getInstance().dismissInfo();
                try {

                JsonObjectWrapper jsonData = new JsonObjectWrapper(responseJson);
                String status = jsonData.getString("status");

                // Only the exact string "Success" counts. Any other status, including different
                // capitalisation, takes the error branch.
                if (status.equals("Success")) {
                    investmentContentView.setVisibility(View.VISIBLE);
                    menuItems = new ArrayList<HashMap<String, String>>();
                    moreButtonsList = new ArrayList<>();
                    historyDropdownList = new ArrayList<>();
                    // Each button object becomes a map of string to string through Gson. The list
                    // is then saved under morebuttons, and the grid built further down reads it
                    // back through appHelper.loadPrefObjects instead of using this list.
                    JsonArrayWrapper bannerArray = DashboardHelper.getJsonArrayFromString("more_action_button", responseJson);
                    //populating more button content from JSON string
                    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                    for (int j = 0; j < bannerArray.length(); j++){
                        JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(bannerArray, j);
                        map = RestClient.createGson().fromJson(obj.toString(), new TypeToken<LinkedHashMap<String, String>>() {}.getType());
                        moreButtonsList.add(map);
                    }
                    storeListPreference("morebuttons", moreButtonsList);
                    // The history dropdown array is read the same way and saved under
                    // ic_history_dropdown, next to the report filter popup's data.
                    bannerArray = DashboardHelper.getJsonArrayFromString("ic_history_dropdown" , responseJson);
                    //populating history filter dropdown from JSON string
                    map = new LinkedHashMap<String, String>();
                    for (int i = 0; i < bannerArray.length(); i++){
                        JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(bannerArray, i);
                        map = RestClient.createGson().fromJson(obj.toString(), new TypeToken<LinkedHashMap<String, String>>() {}.getType());
                        historyDropdownList.add(map);
                    }
                    storeListPreference("ic_history_dropdown", historyDropdownList);
                    // A fresh empty FormField is assigned so the action sheets still get a
                    // non-null object if your_investments is missing or empty. In that case
                    // populateDetails is not called, and the header keeps whatever text it had.
                    selectedInvestment = new FormField();
                    //populating Investment List from JSON
                    JsonArrayWrapper bannerJson = DashboardHelper.getJsonArrayFromString("your_investments", responseJson);
                    // Only a present, non-empty array enters the loop. The inner try ends the loop
                    // at the first bad entry, but entries already processed stay saved and shown.
                    if (bannerJson != null && bannerJson.length() > 0){
                        try {
                            FormField mData;
                            HashMap<String,String> mExternalData = new HashMap<String, String>();
                            // The save, reload, populateDetails and grid rebuild all sit inside
                            // this per-investment loop. With three entries, the stored list grows
                            // to one, two and then three items, and the screen is filled three
                            // times, ending with the last item of the final reload.
                            for (int j = 0; j < bannerJson.length(); j++) {
                                Log.d("postition", ""+j);
                                mData = new FormField();
                                JsonObjectWrapper obj = bannerJson.getJSONObject(j);
                                mData.investmentId = obj.getString("inv_id");
                                mData.imageUrl = obj.getString("inv_image");
                                mData.name = obj.getString("inv_name");
                                mData.schemeName = obj.getString("scheme_name");
                                mData.status = obj.getString("status");
                                mData.type = obj.getString("inv_type");
                                mData.statusBackgroundColor = obj.getString("status_background_color");
                                mData.statusFontColor = obj.getString("status_font_color");
                                // Each investment gets its own new list. The activity field is
                                // reassigned on each pass and ends up pointing at the last
                                // investment's values.
                                JsonArrayWrapper dataArray = obj.getJSONArray("investment_value");
                                valueItems = new ArrayList<FormField>();
                                HashMap<String, String> keyValueMap = new HashMap<String, String>();

                                for (int i = 0; i < dataArray.length(); i++) {
                                    FormField dataObj = new FormField();
                                    JsonObjectWrapper obj1 = DashboardHelper.getJsonObjectAt(dataArray, i);
                                    dataObj.title = obj1.getString("ic_title");
                                    dataObj.value = obj1.getString("ic_value");
                                    dataObj.color = obj1.getString("ic_color");
                                    valueItems.add(dataObj);
                                }
                                mData.valueItems = valueItems;
                                investmentList.add(mData);
                                //Saving Arraylist into Sharedpref
                                String s = "seperateinvestmentselection";
                                // The key seperateinvestmentselection is the one read back just
                                // below through DashboardHelper.loadTransactionList.
                                ArrayList<FormField> arrylist = investmentList;
                                SharedPreferences.Editor editor =
                                        PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
                                String jsonFavorites = new Gson().toJson(arrylist);
                                editor.putString(s, jsonFavorites);
                                editor.apply();
                                // apply and commit write the same edit; commit returns only after
                                // that write has finished.
                                editor.commit();
                                // Each pass overwrites selectedInvestment, so after the loop it
                                // holds the last element of the reloaded list. loadTransactionList
                                // is called again for every loop test and every assignment.
                                for (int i = 0; i < DashboardHelper.loadTransactionList("seperateinvestmentselection").size(); i++) {
                                    selectedInvestment = DashboardHelper.loadTransactionList("seperateinvestmentselection").get(i);
                                }
                                populateDetails();
                                // The grid has three columns and is built from the stored
                                // morebuttons list. When that list is null or empty, any adapter
                                // already set stays in place.
                                if (appHelper.loadPrefObjects(InvestmentSeperateActivity.this, "morebuttons") != null) {
                                    if (appHelper.loadPrefObjects(InvestmentSeperateActivity.this, "morebuttons").size() > 0) {
                                        moreButtonsLayoutManager = new GridLayoutManager(InvestmentSeperateActivity.this, 3);
                                        generalList = appHelper.loadPrefObjects(InvestmentSeperateActivity.this, "morebuttons");
                                        // Grid taps go to MoreButtonListener, whose submitOrder
                                        // branches on the action type string.
                                        MoreButtonListener clickListener = new MoreButtonListener();
                                        moreButtonsAdapter = new MoreActionsAdapter(InvestmentSeperateActivity.this, generalList, clickListener);
                                        moreButtonsRecycler.setLayoutManager(moreButtonsLayoutManager);
                                        moreButtonsRecycler.setAdapter(moreButtonsAdapter);
                                    }
                                }
                            }
                        } catch (Exception e) {
                         e.printStackTrace();
                        }
                    }
                }
                else {
                    // On a non-Success status, the server message is stored in message before
                    // showErrorSheet runs, because that method reads the field.
                    investmentContentView.setVisibility(View.GONE);
                    InvestmentSeperateActivity.this.message = jsonData.getString("message");
                    InvestmentSeperateActivity.this.showErrorSheet();
                }
            }catch (Exception e){
                e.printStackTrace();
                // A parse failure reaches this catch, which shows a fixed text instead of the
                // server message.
                DashboardHelper.showError("Unable to load investment details, please try again");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                // No body arrives on failure, so the message is read from t.
                message = t.getMessage() != null ? t.getMessage() : t.toString();
                DashboardHelper.showError(message);
            }
        });
    }
    /**
     * Routes a tapped grid action to its dialog or request by exact match on the type string. An
     * unknown type only records the hint text. The dialog branches write the type into
     * subtypevalue first, because the pay installment, redeem to wallet and return credit sheets
     * send that stored value as sub_type.
     */
    public final class MoreButtonListener implements PaymentCallback {
        @Override
        public void submitPayment(String type, String popupmessage, String s, String s1) {
        }
        @Override
        public void submitOrder(String type, String hintarraylist, String popupmessage, String menutext) {
            // The hint is stored before branching. The redeem to bank, redeem to wallet and use
            // credit sheets then show it from morehints.
            sessionStore.putText("morehints", hintarraylist);
            // Star_TnC requests the terms content with c_type INVESTMENT and the stored network
            // fields. LanguageListCallback handles the reply, built with this activity.
            if (type.equals("Star_TnC")){
                DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "Star_TnC");
                params.put("userid", sessionStore.getText("userid"));
                params.put("eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("c_type", "INVESTMENT");
                params.put("roleid", sessionStore.getText("roleid"));
                params.put("token", sessionStore.getText("token"));
                params.put("network1", sessionStore.getText("network1"));
                params.put("network2", sessionStore.getText("network2"));
                params.put("networktype", sessionStore.getText("networktype"));
                params.put("latitude", sessionStore.getText("latitude"));
                Call<Object> call1 = RequestSteps.putPrefAndCreate(sessionStore, "longitude", params, "longitude", ApiService.class).getResponse(params);

                call1.enqueue(new LanguageListCallback(InvestmentSeperateActivity.this));
            }
            else if (type.equals("Pay_Installment")){
                // Pay_Installment only opens the sheet; the request is sent from that sheet's
                // submit button.
                sessionStore.putText("subtypevalue", type);
                showPayInstallmentDialog(InvestmentSeperateActivity.this);
            }
            else if (type.equals("ICREPORT")){
                // ICREPORT opens a full-screen report filter popup. The user id row is shown and
                // the transaction id field is hidden. The date fields, the history type field and
                // the apply and clear buttons are wired to listener classes, each given this
                // activity and the views it needs.
                View l = getLayoutInflater().inflate(R.layout.investmentfilter, null);
                final RelativeLayout r = l.findViewById(R.id.toolbar1);
                final Button applyButton = l.findViewById(R.id.btn_apply);
                final FontTextView t = l.findViewById(R.id.back_btn);
                final TextInputLayout idLayout = l.findViewById(R.id.useridlayout);
                idLayout.setVisibility(View.VISIBLE);
                final EditText idEt = l.findViewById(R.id.userid);
                final TextView fromDate = l.findViewById(R.id.from_date);
                final TextView toDate = l.findViewById(R.id.to_date);
                final EditText accountEt = l.findViewById(R.id.account);
                final Edittext_ipay txtEt = l.findViewById(R.id.txnId);
                txtEt.setVisibility(View.GONE);
                // These two fields live on the activity instead of in locals, and
                // SeparateHistoryDropdownListener is given only the activity.
                filterSelectField = l.findViewById(R.id.select);
                aepsTypeField = l.findViewById(R.id.selectaepstype);
                Button clearButton = l.findViewById(R.id.clear);
                TextView backText = (TextView) l.findViewById(R.id.back_btn);
                filterSelectField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                backText.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                r.setOnClickListener(new DismissPopupClickListener2(InvestmentSeperateActivity.this));
                String[] monthsArray = getResources().getStringArray(R.array.months);
                filterPopup = new PopupWindow(l, -1, -1, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                // On older platform releases, a PopupWindow needs a background drawable for
                // outside taps to dismiss it, hence the empty BitmapDrawable.
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                filterPopup.showAtLocation(applyButton, 17, 0, 0);
                applyButton.setOnClickListener(new ReportSearchListener(InvestmentSeperateActivity.this, accountEt, idEt));
                clearButton.setOnClickListener(new ResetFieldsListener(InvestmentSeperateActivity.this, fromDate, toDate, accountEt, txtEt));
                fromDate.setOnClickListener(new DatePickClickListener(InvestmentSeperateActivity.this, fromDate));
                toDate.setOnClickListener(new SeparateDatePickerClickListener(InvestmentSeperateActivity.this, fromDate, toDate));
                aepsTypeField.setOnClickListener(new SeparateHistoryDropdownListener(InvestmentSeperateActivity.this));
            }
            else if (type.equals("Use_Credit_Limit")){
                // Use_Credit_Limit and Return_Credit_Limit both store their type and open their
                // amount sheet. The return credit sheet sends the stored type back as sub_type.
                sessionStore.putText("subtypevalue", type);
                showUseCreditDialog(InvestmentSeperateActivity.this);
            }
            else if (type.equals("Return_Credit_Limit")){
             sessionStore.putText("subtypevalue", type);
                showReturnCreditDialog(InvestmentSeperateActivity.this);
            }
            else if (type.equals("Redeem2Wallet_Validate")){
                // selectedAction controls which request confirmOtpButton sends later. The wallet
                // request is that handler's default branch, so this value only needs to differ
                // from exitinvestment and redeemtobank.
                selectedAction = "redeemtowallet";
                sessionStore.putText("subtypevalue", type);
                showRedeemToWalletDialog(InvestmentSeperateActivity.this);
            }
            else if (type.equals("Reedem_Validate")){
                // The fixed redeem-to-bank button opens showRedeemToBankDialog directly. This grid
                // route instead first requests the bank list with sub_type Redeem_Banks and leaves
                // the next step to BanksLoadCallback.
                sessionStore.putText("subtypevalue", type);
                selectedAction = "redeemtobank";
                DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Refreshing..");
                //loadBanks
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "Investment_Credit");
                params.put("userid", sessionStore.getText("userid"));
                params.put("parent", sessionStore.getText("parent"));
                params.put("eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("sub_type", "Redeem_Banks");
                params.put("roleid", sessionStore.getText("roleid"));
                params.put("token", sessionStore.getText("token"));
                params.put("latitude", sessionStore.getText("latitude"));
                Call<Object> call = RequestSteps.putPrefAndCreate(sessionStore, "longitude", params, "longitude", ApiService.class).getResponse(params);

                call.enqueue(new BanksLoadCallback(InvestmentSeperateActivity.this));
            }
            else if (type.equals("Whatsapp_Update")){
                sessionStore.putText("subtypevalue", type);
                showWhatsappUpdateDialog(InvestmentSeperateActivity.this);
            }
            else if (type.equals("Exit_Validate")){
                // Exit_Validate sets selectedAction to exitinvestment before the sheet opens, so
                // the later OTP confirmation sends the exit request.
                sessionStore.putText("subtypevalue", type);
                selectedAction = "exitinvestment";
                showExitDialog(InvestmentSeperateActivity.this);
            }
        }
    }
    /**
     * OK handler for the error sheet. It adds nothing beyond what ErrorDialog itself does when OK
     * is pressed.
     */
    static final class ActionCallback implements app.callback.DismissCallback {
        ActionCallback() {
        }

        @Override
        public void onOk() {
        }
    }
    /**
     * Picasso callback for the logo in populateDetails; both bodies are empty, so the load result
     * is ignored.
     */
    static final class DetailsLogoCallback implements Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Exception e) {
        }
    }
    /**
     * Picasso callback for the pay installment sheet's logo; the load result is ignored.
     */
    static final class InstallmentLogoCallback implements Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Exception e) {
        }
    }
    /**
     * Picasso callback for the redeem to wallet sheet's logo; the load result is ignored.
     */
    static final class WalletLogoCallback implements Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Exception e) {
        }
    }
    /**
     * Picasso callback for the return credit sheet's logo; the load result is ignored.
     */
    static final class ReturnCreditLogoCallback implements Callback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Exception e) {
        }
    }
    /**
     * Set on the WhatsApp sheet's resend button, so a tap there does nothing.
     */
    static final class PlaceholderViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }
    /**
     * Set on the OTP sheet's resend button, so a tap does nothing. The countdown restarts only
     * through resetOtpTimer, resetWhatsappTimer or the empty-OTP path in confirmOtpButton.
     */
    static final class NoOpViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }
    /**
     * Collects an exit reason for selectedInvestment in a new sheet, which replaces
     * bottomSheetDialog and dialogView. The creditlimitamount field holds the reason and is handed
     * to ReasonSubmitClickListener. Both callers set selectedAction to exitinvestment first, which
     * later routes the OTP confirmation to the exit request.
     */
    public final void showExitDialog(InvestmentSeperateActivity iofrActivity) {
        this.bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        this.dialogView = iofrActivity.getLayoutInflater().inflate(R.layout.exitinvestment, null);
        final Edittext_ipay investmentEditTextValue = (Edittext_ipay) this.dialogView.findViewById(R.id.creditlimitamount);
        TextView editTextTitleSub = (TextView) this.dialogView.findViewById(R.id.invetsmentitlesub);
        TextView editTextTitle = (TextView) this.dialogView.findViewById(R.id.investmenttitle);
        editTextTitleSub.setText(selectedInvestment.name);
        ImageView icImage = (ImageView) this.dialogView.findViewById(R.id.logoimage);
        Picasso.get().load(selectedInvestment.imageUrl).into(icImage, new EmptyImageLoadCallback());
        ((TextInputLayout) this.dialogView.findViewById(R.id.signupmobnum)).setHint("Enter Reason");
        editTextTitle.setText("Exit Investment from : " + selectedInvestment.name);
        Button_ipay updateButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_update);
        Button_ipay cancelButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_cancel);
        updateButon.setOnClickListener(new ReasonSubmitClickListener(InvestmentSeperateActivity.this, investmentEditTextValue));
        cancelButon.setOnClickListener(new DismissDialogClickListener(InvestmentSeperateActivity.this));
        // The content is set before show. Back or a tap outside also closes the sheet, and the
        // other action sheets are configured the same way.
        this.bottomSheetDialog.setContentView(this.dialogView);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.setCancelable(true);
        this.bottomSheetDialog.show();
    }

    /**
     * Asks for an installment amount. On submit it stores the amount and remarks, then sends an
     * Investment_Credit request whose sub_type is the stored subtypevalue. SeparateStatusCallback
     * handles the reply with this activity.
     */
    public final void showPayInstallmentDialog(Activity iofrActivity) {
        this.bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        this.dialogView = iofrActivity.getLayoutInflater().inflate(R.layout.paymentinstallment, null);
        final TextInputLayout remarksLayout = (TextInputLayout) this.dialogView.findViewById(R.id.remarkslayout);
        TextView editTextTitleSub = (TextView) this.dialogView.findViewById(R.id.invetsmentitlesub);
        editTextTitleSub.setText(selectedInvestment.name);
        ImageView icImage = (ImageView) this.dialogView.findViewById(R.id.logoimage);
        Picasso.get().load(selectedInvestment.imageUrl).into(icImage, new InstallmentLogoCallback());
        remarksLayout.setVisibility(View.GONE);
        final Edittext_ipay investmentEditTextValue = (Edittext_ipay) this.dialogView.findViewById(R.id.installmentamount);
        TextView editTextTitle = (TextView) this.dialogView.findViewById(R.id.investmenttitle);
        final Edittext_ipay investmentRemarksValue = (Edittext_ipay) this.dialogView.findViewById(R.id.remarksvalue);
        TextInputLayout signupMobLayout = (TextInputLayout) this.dialogView.findViewById(R.id.signupmobnum);
        // The heading takes its name from DashboardHelper.loadInvestment(), while the subtitle and
        // logo use selectedInvestment. The two names match only when both refer to the same
        // investment.
        editTextTitle.setText("Pay Installment For : " + DashboardHelper.loadInvestment().name);
        signupMobLayout.setHint("Enter Installment Amount");
        Button_ipay updateButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_update);
        Button_ipay cancelButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_cancel);
        updateButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text is refused with a toast. Any other text is stored and sent as
                // the amount.
                if (investmentEditTextValue.getText().toString().equals("")) {
                    Toast.makeText(InvestmentSeperateActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both values go through sessionStore and are read back for the request, so they
                // stay stored after the call. The remarks row is hidden, so remarksvalue receives
                // whatever the hidden field holds. The exit OTP request also reads remarksvalue as
                // its reason, so the last writer of that key wins.
                sessionStore.putText("payinstallamnt", investmentEditTextValue.getText().toString());
                sessionStore.putText("remarksvalue", investmentRemarksValue.getText().toString());
                DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();
                params.put("userid", sessionStore.getText("userid"));
                params.put("eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("type", "Investment_Credit");
                params.put("inv_id", investmentId);
                // sub_type is whatever subtypevalue holds. The more-actions route sets it to
                // "Pay_Installment" first, and the payInstallmentText route in onCreate sets it
                // the same way.
                params.put("sub_type", sessionStore.getText("subtypevalue"));
                params.put("amount", sessionStore.getText("payinstallamnt"));
                params.put("remarks", sessionStore.getText("remarksvalue"));
                params.put("roleid", sessionStore.getText("roleid"));
                params.put("token", sessionStore.getText("token"));
                params.put("appversion", "2.8.9");
                // ServiceCallSteps.putAndCreateService builds the service from the params, the
                // appversioncode key and DashboardHelper.appVersionCode. The other confirmation
                // requests in this file use the same pattern.
                Call<Object> call1 = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.appVersionCode, ApiService.class).getResponse(params);
                call1.enqueue(new SeparateStatusCallback(InvestmentSeperateActivity.this));
            }
        });
        cancelButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses through the field, which is this sheet unless another sheet has been
                // opened since.
                bottomSheetDialog.dismiss();
            }
        });
        this.bottomSheetDialog.setContentView(this.dialogView);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.setCancelable(true);
        this.bottomSheetDialog.show();
    }

    /**
     * Asks for a bank and an amount to redeem. Only the fixed redeem-to-bank button calls this
     * method. The amount and bank fields both go to RedeemToBankClickListener2, and cancel goes to
     * CloseDialogClickListener2.
     */
    public final void showRedeemToBankDialog(InvestmentSeperateActivity iofrActivity) {
        this.bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        this.dialogView = iofrActivity.getLayoutInflater().inflate(R.layout.redeembanklayout, null);
        final Edittext_ipay investmentEditTextValue = (Edittext_ipay) this.dialogView.findViewById(R.id.creditlimitamount);
        TextView editTextTitleSub = (TextView) this.dialogView.findViewById(R.id.invetsmentitlesub);
        final TextInputLayout investmentNameLayout = (TextInputLayout) this.dialogView.findViewById(R.id.investmentname);
        final TextView hintText = (TextView) this.dialogView.findViewById(R.id.hintshow);
        // The hint line is shown only when morehints holds text, but its text is set from that key
        // in both cases.
        if (sessionStore.getText("morehints").equals("")) {
            hintText.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.VISIBLE);
        }
        TextView editTextTitle = (TextView) this.dialogView.findViewById(R.id.investmenttitle);
        editTextTitleSub.setText(selectedInvestment.name);
        ImageView icImage = (ImageView) this.dialogView.findViewById(R.id.logoimage);
        Picasso.get().load(selectedInvestment.imageUrl).into(icImage, new EmptyImageLoadCallbackJ());
        hintText.setText(sessionStore.getText("morehints"));
        investmentNameLayout.setVisibility(View.VISIBLE);
        investmentNameLayout.setHint("Select Bank");
        final Edittext_ipay investmentNameValue = (Edittext_ipay) this.dialogView.findViewById(R.id.investmentnamevalue);
        // The bank field cannot take focus, so a tap opens no keyboard and goes to
        // BankSelectionClickListener, which receives the field to fill.
        investmentNameValue.setFocusableInTouchMode(false);
        investmentNameValue.setFocusable(false);
        investmentNameValue.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(InvestmentSeperateActivity.this, R.drawable.ic_arrow_drop_down_black), null);
        investmentNameValue.setOnClickListener(new BankSelectionClickListener(InvestmentSeperateActivity.this, investmentNameValue));
        TextInputLayout signupMobLayout = (TextInputLayout) this.dialogView.findViewById(R.id.signupmobnum);
        editTextTitle.setText("Redeem to Bank For : " + selectedInvestment.name);
        signupMobLayout.setHint("Enter Redeem to Bank Amount");
        Button_ipay updateButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_update);
        Button_ipay cancelButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_cancel);
        updateButon.setOnClickListener(new RedeemToBankClickListener2(InvestmentSeperateActivity.this, investmentNameValue, investmentEditTextValue));
        cancelButon.setOnClickListener(new CloseDialogClickListener2(InvestmentSeperateActivity.this));
        this.bottomSheetDialog.setContentView(this.dialogView);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.setCancelable(true);
        this.bottomSheetDialog.show();
    }

    /**
     * Asks for an amount to move to the wallet and sends it with the stored subtypevalue as
     * sub_type. InvestmentSummaryCallback handles the reply with this activity.
     */
    public final void showRedeemToWalletDialog(Activity iofrActivity) {
        this.bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        this.dialogView = iofrActivity.getLayoutInflater().inflate(R.layout.creditlimitamount, null);
        final Edittext_ipay investmentEditTextValue = (Edittext_ipay) this.dialogView.findViewById(R.id.creditlimitamount);
        // Here the local names are swapped compared with the other sheets: editTextTitle is the
        // invetsmentitlesub view and shows the investment name, and editTextTitleSub is
        // investmenttitle and shows the heading.
        TextView editTextTitle = (TextView) this.dialogView.findViewById(R.id.invetsmentitlesub);
        TextView editTextTitleSub = (TextView) this.dialogView.findViewById(R.id.investmenttitle);
        editTextTitle.setText(selectedInvestment.name);
        ImageView icImage = (ImageView) this.dialogView.findViewById(R.id.logoimage);
        Picasso.get().load(selectedInvestment.imageUrl).into(icImage, new WalletLogoCallback());
        TextView hintText = (TextView) this.dialogView.findViewById(R.id.subtitle);
        // Unlike the bank and use credit sheets, this one shows the hint line even when morehints
        // is empty.
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(sessionStore.getText("morehints"));
        TextInputLayout signupMobLayout = (TextInputLayout) this.dialogView.findViewById(R.id.signupmobnum);
        editTextTitleSub.setText("Redeem to Wallet For : " + selectedInvestment.name);
        signupMobLayout.setHint("Enter Redeem to Wallet Amount");
        Button_ipay updateButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_update);
        Button_ipay cancelButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_cancel);
        updateButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (investmentEditTextValue.getText().toString().equals("")) {
                    Toast.makeText(InvestmentSeperateActivity.this, "Enter Redeem to Wallet Amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The amount is stored under redeemtowallet. The wallet branch of confirmOtpButton
                // reads that same key as the amount for the OTP request, which links this step to
                // the confirmation.
                sessionStore.putText("redeemtowallet", investmentEditTextValue.getText().toString());
                DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();
                params.put("userid", sessionStore.getText("userid"));
                params.put("eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("type", "Investment_Credit");
                // Both routes into this sheet set subtypevalue to Redeem2Wallet_Validate first, so
                // that value is sent here.
                params.put("sub_type", sessionStore.getText("subtypevalue") );
                params.put("inv_id", investmentId);
                params.put("amount", sessionStore.getText("redeemtowallet"));
                params.put("roleid", sessionStore.getText("roleid"));
                params.put("token", sessionStore.getText("token"));
                params.put("appversion", "2.8.9");
                Call<Object> call1 = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.appVersionCode, ApiService.class).getResponse(params);
                call1.enqueue(new InvestmentSummaryCallback(InvestmentSeperateActivity.this));
            }
        });
        cancelButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        this.bottomSheetDialog.setContentView(this.dialogView);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.setCancelable(true);
        this.bottomSheetDialog.show();
    }

    /**
     * Asks for an amount of credit limit to return. It uses the same layout as the wallet and use
     * credit sheets, and the reply goes to InvestmentSummaryCallback.
     */
    public final void showReturnCreditDialog(Activity iofrActivity) {
        this.bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        this.dialogView = iofrActivity.getLayoutInflater().inflate(R.layout.creditlimitamount, null);
        final Edittext_ipay investmentEditTextValue = (Edittext_ipay) this.dialogView.findViewById(R.id.creditlimitamount);
        TextView editTextTitle = (TextView) this.dialogView.findViewById(R.id.investmenttitle);
        TextView editTextTitleSub = (TextView) this.dialogView.findViewById(R.id.invetsmentitlesub);
        editTextTitleSub.setText(selectedInvestment.name);
        ImageView icImage = (ImageView) this.dialogView.findViewById(R.id.logoimage);
        Picasso.get().load(selectedInvestment.imageUrl).into(icImage, new ReturnCreditLogoCallback());
        TextInputLayout signupMobLayout = (TextInputLayout) this.dialogView.findViewById(R.id.signupmobnum);
        editTextTitle.setText("Return Credit Limit for : " + selectedInvestment.name);
        signupMobLayout.setHint("Enter Return Credit Limit Amount");
        Button_ipay updateButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_update);
        Button_ipay cancelButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_cancel);
        updateButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (investmentEditTextValue.getText().toString().equals("")) {
                    Toast.makeText(InvestmentSeperateActivity.this, "Enter Return Credit Amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The amount is stored under returntocredit and then read back as the request's
                // amount. Both routes into this sheet set subtypevalue to Return_Credit_Limit.
                sessionStore.putText("returntocredit", investmentEditTextValue.getText().toString());
                DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();
                params.put("userid", sessionStore.getText("userid"));
                params.put("eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("type", "Investment_Credit");
                params.put("sub_type", sessionStore.getText("subtypevalue") );
                params.put("inv_id", investmentId);
                params.put("amount", sessionStore.getText("returntocredit"));
                params.put("roleid", sessionStore.getText("roleid"));
                params.put("token", sessionStore.getText("token"));
                params.put("appversion", "2.8.9");
                Call<Object> call1 = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.appVersionCode, ApiService.class).getResponse(params);
                call1.enqueue(new InvestmentSummaryCallback(InvestmentSeperateActivity.this));
            }
        });
        cancelButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        this.bottomSheetDialog.setContentView(this.dialogView);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.setCancelable(true);
        this.bottomSheetDialog.show();
    }

    /**
     * Writes dataList as JSON under key in the default preferences through
     * PrefsTableSteps.storeListAsJson; its body is the same as storeListPreference.
     */
    public final void saveListPreference(String key, ArrayList dataList) {
        PrefsTableSteps.storeListAsJson(dataList, PreferenceManager.getDefaultSharedPreferences(this).edit(), key);
    }

    /**
     * loadInvestments uses this for the morebuttons and ic_history_dropdown lists. The grid is
     * then built from what appHelper.loadPrefObjects reads back under morebuttons.
     */
    public final void storeListPreference(String key, ArrayList dataList) {
        PrefsTableSteps.storeListAsJson(dataList, PreferenceManager.getDefaultSharedPreferences(this).edit(), key);
    }

    /**
     * Puts the OTP sheet back into its waiting state and restarts the countdown: it clears the
     * input, hides the error and the resend button, and shows the waiting text.
     */
    public final void resetOtpTimer(BottomSheetDialog bottomSheetDialog2) {
        this.otpInput.setText("");
        this.otpWaitingText.setVisibility(View.VISIBLE);
        this.otpErrorText.setVisibility(View.GONE);
        // The previous timer is cancelled before the new one is assigned, so only one countdown
        // updates these views.
        if (this.otpTimer != null) {
            this.otpTimer.cancel();
        }
        this.otpResendButton.setVisibility(View.GONE);
        this.otpWaitingText.setVisibility(View.VISIBLE);
        // With a null argument, only the views and the timer are reset and no sheet is shown.
        if (bottomSheetDialog2 != null) {
            bottomSheetDialog2.show();
        }
        this.otpTimer = new OtpCountDownTimer(InvestmentSeperateActivity.this).start();
    }

    /**
     * Runs the same steps as resetOtpTimer on the same OTP-sheet views and the same otpTimer
     * field; only the timer class differs. Because the field is shared, starting either countdown
     * cancels the other.
     */
    public final void resetWhatsappTimer(BottomSheetDialog bottomSheetDialog2) {
        this.otpInput.setText("");
        this.otpWaitingText.setVisibility(View.VISIBLE);
        this.otpErrorText.setVisibility(View.GONE);
        if (this.otpTimer != null) {
            this.otpTimer.cancel();
        }
        this.otpResendButton.setVisibility(View.GONE);
        this.otpWaitingText.setVisibility(View.VISIBLE);
        if (bottomSheetDialog2 != null) {
            bottomSheetDialog2.show();
        }
        this.otpTimer = new OtpResendCountDownTimer(InvestmentSeperateActivity.this).start();
    }

    /**
     * Language sections of the what's-new popup. They are fields because the radio listener and
     * fillWhatsNewSections use them after showWhatsNewPopup returns. popupWindow is shared with
     * the three confirm popups, so opening one replaces the reference to the other.
     */
    public LinearLayout englishLayout, malayalamLayout, tamilLayout,englishWhatsNewLayout,tamilWhatsNewLayout,malayalamWhatsNewLayout,whatsNewHeadingLayout;
    public PopupWindow popupWindow;
    /**
     * Opens a full-screen popup that lists stored hints by section in one of three languages. The
     * agree and mandatory-update rows are hidden, and the close, cancel and update buttons only
     * dismiss the popup.
     */
    public final void showWhatsNewPopup() {
        View l = getLayoutInflater().inflate(R.layout.ictnc, null);
        ImageView cancelButton = l.findViewById(R.id.back_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        CheckBox aggreeBox = l.findViewById(R.id.agreecheckbox);
        englishLayout = l.findViewById(R.id.parentenglish);
        malayalamLayout = l.findViewById(R.id.parentmalayalm);
        tamilLayout = l.findViewById(R.id.parenttamil);
        englishWhatsNewLayout = l.findViewById(R.id.ll_what_new);
        LinearLayout agreeLayout = l.findViewById(R.id.agreelayout);
        LinearLayout ageUpdate = l.findViewById(R.id.ll_mandatory_update);
        ageUpdate.setVisibility(View.GONE);
        agreeLayout.setVisibility(View.GONE);
        tamilWhatsNewLayout = l.findViewById(R.id.ll_what_newtamil);
        malayalamWhatsNewLayout = l.findViewById(R.id.ll_what_newmalayalam);
        whatsNewHeadingLayout = l.findViewById(R.id.ll_what_newheading);
        FontBoldTextView tv_update_mandatory = (FontBoldTextView) l.findViewById(R.id.btn_update_mandatory);
        FontBoldTextView btn_cancel1 = (FontBoldTextView) l.findViewById(R.id.btn_cancel1);
        RadioGroup rg = l.findViewById(R.id.radioGroup);
        // The section fields above must be bound before this call, because fillWhatsNewSections
        // uses them. That is also why the Tamil section is shown first when the popup opens.
        fillWhatsNewSections();
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = group.findViewById(checkedId);
                // checkedId is -1 when the group is cleared, and that case is ignored, as is an id
                // with no matching button.
                if (null != rb && checkedId > -1) {
                    // English is matched through FormSteps.buttonHasText and Tamil by exact button
                    // text. Any other checked button falls to the Malayalam branch.
                    if (FormSteps.buttonHasText(rb, "English")) {
                        rb.setChecked(true);
                        englishLayout.setVisibility(View.VISIBLE);
                        malayalamLayout.setVisibility(View.GONE);
                        tamilLayout.setVisibility(View.GONE);
                        englishWhatsNewLayout.removeAllViewsInLayout();
                        whatsNewHeadingLayout.removeAllViewsInLayout();
                        englishWhatsNewLayout.setVisibility(View.VISIBLE);
                        malayalamWhatsNewLayout.setVisibility(View.GONE);
                        tamilWhatsNewLayout.setVisibility(View.GONE);
                        // For example, with englishItems keys [A, B] and stored hints (A,1,x),
                        // (B,2,y), (A,3,z), the section reads: A, "1.\t\tx", "3.\t\tz", B,
                        // "2.\t\ty".
                        if (getStoredHints("englishic") != null && getStoredHints("englishic").size() > 0){
                            // englishItems gives the headings in order and must be set whenever
                            // the stored englishic list is non-empty. Each heading is followed by
                            // every stored hint whose key equals it.
                            for (int i = 0; i < englishItems.size(); i++) {
                                TextView tv = new TextView(InvestmentSeperateActivity.this);
                                ViewGroup.MarginLayoutParams dl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dl.setMargins(0, 5, 0, 5);
                                tv.setLayoutParams(dl);
                                tv.setGravity(Gravity.CENTER);
                                tv.setTextColor(getColor(R.color.black));
                                tv.setText(englishItems.get(i).key);
                                //TextView -> Linearlayout
                                englishWhatsNewLayout.addView(tv);
                                // getStoredHints reads and parses the preference again on every
                                // call, including each loop test, so the work grows with headings
                                // times hints.
                                for (int j = 0; j < getStoredHints("englishic").size(); j++) {
                                    if (englishItems.get(i).key.equals(getStoredHints("englishic").get(j).key)) {
                                        Log.d("jvalue", ""+j);
                                        TextView tv2 = new TextView(InvestmentSeperateActivity.this);
                                        ViewGroup.MarginLayoutParams dl2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dl2.setMargins(0, 5, 0, 5);
                                        tv2.setLayoutParams(dl2);
                                        tv2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                        tv2.setText(getStoredHints("englishic").get(j).label + ".\t\t" + getStoredHints("englishic").get(j).hint);
                                        englishWhatsNewLayout.addView(tv2);
                                    }
                                }
                            }
                        }
                    } else if (rb.getText().toString().equals("Tamil")){
                        // Tamil is redrawn by fillWhatsNewSections, the same method used when the
                        // popup opens.
                        rb.setChecked(true);
                        fillWhatsNewSections();
                    } else{
                        // Only the Malayalam container is cleared in this branch. The English
                        // branch clears its own container and the heading layout, and
                        // fillWhatsNewSections clears the Tamil and Malayalam ones.
                        rb.setChecked(true);
                        englishLayout.setVisibility(View.GONE);
                        malayalamLayout.setVisibility(View.VISIBLE);
                        tamilLayout.setVisibility(View.GONE);
                        malayalamWhatsNewLayout.removeAllViewsInLayout();
                        englishWhatsNewLayout.setVisibility(View.GONE);
                        malayalamWhatsNewLayout.setVisibility(View.VISIBLE);
                        tamilWhatsNewLayout.setVisibility(View.GONE);
                        if (getStoredHints("malayalamic") != null && getStoredHints("malayalamic").size() > 0){
                            for (int i = 0; i < malayalamItems.size(); i++) {
                                TextView tv = new TextView(InvestmentSeperateActivity.this);
                                ViewGroup.MarginLayoutParams dl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                dl.setMargins(0, 5, 0, 5);
                                tv.setLayoutParams(dl);
                                tv.setGravity(Gravity.CENTER);
                                tv.setTextColor(getColor(R.color.black));
                                tv.setText(malayalamItems.get(i).key);
                                //TextView -> Linearlayout
                                malayalamWhatsNewLayout.addView(tv);
                                for (int j = 0; j < getStoredHints("malayalamic").size(); j++) {
                                    if (malayalamItems.get(i).key.equals(getStoredHints("malayalamic").get(j).key)) {
                                        Log.d("jvalue", ""+j);
                                        TextView tv2 = new TextView(InvestmentSeperateActivity.this);
                                        ViewGroup.MarginLayoutParams dl2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dl2.setMargins(0, 5, 0, 5);
                                        tv2.setLayoutParams(dl2);
                                        tv2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                        tv2.setText(getStoredHints("malayalamic").get(j).label + ".\t\t" + getStoredHints("malayalamic").get(j).hint);
                                        malayalamWhatsNewLayout.addView(tv2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        btn_cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The popup is sized to fill the screen, is focusable and closes on outside taps. The
        // update button's listener is set only after the popup is shown.
        popupWindow = new PopupWindow(l, -1, -1, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.showAtLocation(tv_update_mandatory, Gravity.CENTER, 0, 0);
        tv_update_mandatory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }
    /**
     * Shows the Tamil section and rebuilds its rows, using the same grouping as the other
     * branches. Each tamilItems key becomes a centered heading followed by the matching tamilic
     * hints as "label.\t\thint". tamilItems must be set whenever tamilic holds entries.
     */
    public final void fillWhatsNewSections() {
        englishLayout.setVisibility(View.GONE);
        malayalamLayout.setVisibility(View.GONE);
        tamilLayout.setVisibility(View.VISIBLE);
        // The Tamil and Malayalam containers are emptied first, so choosing Tamil again does not
        // duplicate rows. The English container is only hidden here.
        tamilWhatsNewLayout.removeAllViewsInLayout();
        malayalamWhatsNewLayout.removeAllViewsInLayout();
        englishWhatsNewLayout.setVisibility(View.GONE);
        malayalamWhatsNewLayout.setVisibility(View.GONE);
        tamilWhatsNewLayout.setVisibility(View.VISIBLE);
        if (getStoredHints("tamilic") != null && getStoredHints("tamilic").size() > 0) {
            for (int i = 0; i < tamilItems.size(); i++) {
                TextView tv = new TextView(InvestmentSeperateActivity.this);
                ViewGroup.MarginLayoutParams dl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dl.setMargins(0, 5, 0, 5);
                tv.setLayoutParams(dl);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getColor(R.color.black));
                tv.setText(tamilItems.get(i).key);
                //TextView -> Linearlayout
                tamilWhatsNewLayout.addView(tv);
                for (int j = 0; j < getStoredHints("tamilic").size(); j++) {
                    if (tamilItems.get(i).key.equals(getStoredHints("tamilic").get(j).key)) {
                        Log.d("jvalue", "" + j);
                        TextView tv2 = new TextView(InvestmentSeperateActivity.this);
                        ViewGroup.MarginLayoutParams dl2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dl2.setMargins(0, 5, 0, 5);
                        tv2.setLayoutParams(dl2);
                        tv2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        tv2.setText(getStoredHints("tamilic").get(j).label + ".\t\t" + getStoredHints("tamilic").get(j).hint);
                        tamilWhatsNewLayout.addView(tv2);
                    }
                }
            }
        }
    }
    /**
     * Reads a JSON array of DetailItem stored under the given key in the default preferences.
     */
    public final ArrayList<DetailItem> getStoredHints(String parameter) {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String json = mPrefs.getString(parameter, null);
        Gson gson = new Gson();
        // When the key is absent, json is null and Gson returns null. That is why callers test for
        // null before calling size().
        return (ArrayList<DetailItem>) gson.fromJson(json, new TypeToken<ArrayList<DetailItem>>() {}.getType());
    }
    /**
     * Collects the new WhatsApp number for selectedInvestment and hands the field to
     * WhatsappNumberSubmitListener. The two-OTP confirmation that follows is sent by
     * whatsappConfirmButton, wired in onCreate.
     */
    public final void showWhatsappUpdateDialog(InvestmentSeperateActivity iofrActivity) {
        this.bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        this.dialogView = iofrActivity.getLayoutInflater().inflate(R.layout.creditlimitamount, null);
        final Edittext_ipay investmentEditTextValue = (Edittext_ipay) this.dialogView.findViewById(R.id.creditlimitamount);
        TextView editTextTitleSub = (TextView) this.dialogView.findViewById(R.id.invetsmentitlesub);
        TextView editTextTitle = (TextView) this.dialogView.findViewById(R.id.investmenttitle);
        TextInputLayout signupMobLayout = (TextInputLayout) this.dialogView.findViewById(R.id.signupmobnum);
        editTextTitle.setText("Update WhatsApp");
        signupMobLayout.setHint("Enter Whatsapp Number");
        Button_ipay updateButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_update);
        Button_ipay cancelButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_cancel);
        editTextTitleSub.setText(selectedInvestment.name);
        ImageView icImage = (ImageView) this.dialogView.findViewById(R.id.logoimage);
        Picasso.get().load(selectedInvestment.imageUrl).into(icImage, new EmptyImageLoadCallbackN());
        updateButon.setOnClickListener(new WhatsappNumberSubmitListener(InvestmentSeperateActivity.this, investmentEditTextValue));
        cancelButon.setOnClickListener(new DismissDialogClickListener2(InvestmentSeperateActivity.this));
        this.bottomSheetDialog.setContentView(this.dialogView);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.setCancelable(true);
        this.bottomSheetDialog.show();
    }

    /**
     * Asks for a credit limit amount. The amount field goes to CreditUseClickListener and cancel
     * goes to DismissDialogClickListener3.
     */
    public final void showUseCreditDialog(InvestmentSeperateActivity iofrActivity) {
        this.bottomSheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        this.dialogView = iofrActivity.getLayoutInflater().inflate(R.layout.creditlimitamount, null);
        final Edittext_ipay investmentEditTextValue = (Edittext_ipay) this.dialogView.findViewById(R.id.creditlimitamount);
        TextView editTextTitle = (TextView) this.dialogView.findViewById(R.id.investmenttitle);
        TextView hintText = (TextView) this.dialogView.findViewById(R.id.subtitle);
        TextView editTextTitleSub = (TextView) this.dialogView.findViewById(R.id.invetsmentitlesub);
        editTextTitleSub.setText(selectedInvestment.name);
        ImageView icImage = (ImageView) this.dialogView.findViewById(R.id.logoimage);
        Picasso.get().load(selectedInvestment.imageUrl).into(icImage, new EmptyImageLoadCallbackT());
        // The hint line and its text are set only when morehints holds text; otherwise the line is
        // hidden.
        if (sessionStore.getText("morehints").equals("")) {
            hintText.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(sessionStore.getText("morehints"));
        }
        TextInputLayout signupMobLayout = (TextInputLayout) this.dialogView.findViewById(R.id.signupmobnum);
        editTextTitle.setText("Use Credit Limit For : " + selectedInvestment.name);
        signupMobLayout.setHint("Enter Credit limit Amount");
        Button_ipay updateButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_update);
        Button_ipay cancelButon = (Button_ipay) this.dialogView.findViewById(R.id.btn_cancel);
        updateButon.setOnClickListener(new CreditUseClickListener(InvestmentSeperateActivity.this, investmentEditTextValue));
        cancelButon.setOnClickListener(new DismissDialogClickListener3(InvestmentSeperateActivity.this));
        this.bottomSheetDialog.setContentView(this.dialogView);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.setCancelable(true);
        this.bottomSheetDialog.show();
    }

    /**
     * Negative-button handlers for the three confirm dialogs. AlertDialog closes itself when a
     * button is pressed, so the bodies are empty.
     */
    static final class ExitCancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    static final class WalletCancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }

    static final class BankCancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
        }
    }
    /**
     * Shows message in an AlertDialog that cannot be cancelled by back or outside taps; only the
     * positive button continues. That button opens a full-screen popup listing rechargeValues,
     * with the mark-as-credit box hidden. This version attaches the adapter even for an empty map.
     * Its OK goes to ExitConfirmClickListener and its cancel to DismissPopupClickListener.
     */
    public final void showConfirmPopup() {
        AlertDialog.Builder a6 = new AlertDialog.Builder(InvestmentSeperateActivity.this, R.style.MyDialogTheme);
        a6.setTitle((CharSequence) "");
        a6.setMessage((CharSequence) message);
        a6.setCancelable(false);
        a6.setPositiveButton((CharSequence) getString(17039370), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // rechargeValues is read when the button is pressed, so the popup lists the map as
                // it is at that moment.
                final HashMap<String, String> hashMap = rechargeValues;
                View inflate = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
                confirmRecycler = inflate.findViewById(R.id.recyclerView);
                ImageView providerLogo = inflate.findViewById(R.id.ic_service_provider);
                ImageView expandedImageView = inflate.findViewById(R.id.expandedImage);
                FontTextView footerNote = inflate.findViewById(R.id.note);
                popupPayButton = inflate.findViewById(R.id.btn_pay);
                popupCancelButton = inflate.findViewById(R.id.btn_cancel);
                CheckBox check = inflate.findViewById(R.id.markascredit);
                check.setVisibility(View.GONE);
                HtmlPairAdapter adapter = new HtmlPairAdapter(InvestmentSeperateActivity.this, hashMap);
                confirmRecycler.setAdapter(adapter);
                // This replaces popupWindow, the same field the what's-new popup uses.
                popupWindow = new PopupWindow(inflate, -1, -1, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                popupPayButton.setText("Ok");
                popupWindow.showAtLocation(inflate, 17, 0, 0);
                popupPayButton.setOnClickListener(new ExitConfirmClickListener(InvestmentSeperateActivity.this));
                popupCancelButton.setOnClickListener(new DismissPopupClickListener(InvestmentSeperateActivity.this));
            }
        });
        a6.setNegativeButton((CharSequence) getString(17039360), new ExitCancelClickListener());
        a6.create().show();
    }

    /**
     * Same flow as showConfirmPopup, except the popup buttons go to ConfirmClickListener and
     * PopupDismissClickListener.
     */
    public final void showConfirmPopupWithSkip() {
        AlertDialog.Builder a6 = new AlertDialog.Builder(InvestmentSeperateActivity.this, R.style.MyDialogTheme);
        a6.setTitle((CharSequence) "");
        a6.setMessage((CharSequence) message);
        a6.setCancelable(false);
        a6.setPositiveButton((CharSequence) getString(17039370), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final HashMap<String, String> hashMap = rechargeValues;
                View inflate = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
                confirmRecycler = inflate.findViewById(R.id.recyclerView);
                ImageView providerLogo = inflate.findViewById(R.id.ic_service_provider);
                ImageView expandedImageView = inflate.findViewById(R.id.expandedImage);
                FontTextView footerNote = inflate.findViewById(R.id.note);
                popupPayButton = inflate.findViewById(R.id.btn_pay);
                popupCancelButton = inflate.findViewById(R.id.btn_cancel);
                CheckBox check = inflate.findViewById(R.id.markascredit);
                check.setVisibility(View.GONE);
                // The adapter is attached only for a non-null, non-empty map; otherwise the list
                // has no adapter.
                if (hashMap != null && hashMap.size() > 0) {
                    HtmlPairAdapter adapter = new HtmlPairAdapter(InvestmentSeperateActivity.this, hashMap);
                    confirmRecycler.setAdapter(adapter);
                }
                popupWindow = new PopupWindow(inflate, -1, -1, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                popupPayButton.setText("OK");
                popupWindow.showAtLocation(inflate, 17, 0, 0);
                popupPayButton.setOnClickListener(new ConfirmClickListener(InvestmentSeperateActivity.this));
                popupCancelButton.setOnClickListener(new PopupDismissClickListener(InvestmentSeperateActivity.this));
            }
        });
        a6.setNegativeButton((CharSequence) getString(17039360), new WalletCancelClickListener());
        a6.create().show();
    }

    /**
     * Same flow as showConfirmPopupWithSkip, with RedeemToBankClickListener and
     * SeperatePopupDismissClickListener on the popup buttons.
     */
    public final void showConfirmPopupWithCancel() {
        AlertDialog.Builder a6 = new AlertDialog.Builder(InvestmentSeperateActivity.this, R.style.MyDialogTheme);
        a6.setTitle((CharSequence) "");
        a6.setMessage((CharSequence) message);
        a6.setCancelable(false);
        a6.setPositiveButton((CharSequence) getString(17039370), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                final HashMap<String, String> hashMap = rechargeValues;
                View inflate = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
                confirmRecycler = inflate.findViewById(R.id.recyclerView);
                ImageView providerLogo = inflate.findViewById(R.id.ic_service_provider);
                ImageView expandedImageView = inflate.findViewById(R.id.expandedImage);
                FontTextView footerNote = inflate.findViewById(R.id.note);
                popupPayButton = inflate.findViewById(R.id.btn_pay);
                popupCancelButton = inflate.findViewById(R.id.btn_cancel);
                CheckBox check = inflate.findViewById(R.id.markascredit);
                check.setVisibility(View.GONE);
                if (hashMap != null && hashMap.size() > 0) {
                    HtmlPairAdapter adapter = new HtmlPairAdapter(InvestmentSeperateActivity.this, hashMap);
                    confirmRecycler.setAdapter(adapter);
                }
                popupWindow = new PopupWindow(inflate, -1, -1, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                popupPayButton.setText("OK");
                popupWindow.showAtLocation(inflate, 17, 0, 0);
                popupPayButton.setOnClickListener(new RedeemToBankClickListener(InvestmentSeperateActivity.this));
                popupCancelButton.setOnClickListener(new SeperatePopupDismissClickListener(InvestmentSeperateActivity.this));
            }
        });
        a6.setNegativeButton((CharSequence) getString(17039360), new BankCancelClickListener());
        a6.create().show();
    }

    /**
     * Shows message in an ErrorDialog with only an OK button. message must be set first, as
     * loadInvestments does on a non-Success status. progressDialog is replaced on each call.
     */
    public final void showErrorSheet() {
        this.progressDialog = new ErrorDialog(this);
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage(message);
        this.progressDialog.showOkButton();
        this.progressDialog.setOnOkClick(new ActionCallback());
        this.progressDialog.show();
    }

    /**
     * Shows message with an Ok button. Its refresh handler closes the warning and calls
     * loadInvestments again for the same inv_id from the intent.
     */
    public final void showErrorDialog() {
        // DashboardHelper.pendingUrl is set before the dialog is shown.
        DashboardHelper.pendingUrl = "ee";
        DialogManager.getInstance().showSuccess(InvestmentSeperateActivity.this, "", message, "Ok", new RefreshCallback() {
            @Override
            public void onRefresh() {
                DialogManager.getInstance().dismissWarning();
                loadInvestments();
            }
        });
    }

    /**
     * Binds the main views, builds the OTP and WhatsApp sheets once, wires the buttons, starts
     * loadInvestments and finally shows an optional dialog from the intent. setContentView must
     * come first, and sessionStore must exist before loadInvestments reads from it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.investmentfulldetails);
        appHelper = new DashboardHelper(this);
        logoImage = findViewById(R.id.logopart);
        investmentNameText = (TextView) findViewById(R.id.investmenttext);
        investmentTitleText = (TextView) findViewById(R.id.investtitle);
        statusText = (TextView) findViewById(R.id.onoff);
        investmentContentView = (RelativeLayout) findViewById(R.id.my_bag_full_view);
        backButton = (ImageView) findViewById(R.id.back_btn);
        // Both fields start as empty strings. selectedAction.equals in confirmOtpButton can
        // therefore run before any action is chosen, and with the empty value that handler takes
        // the wallet branch.
        investmentId = new String();
        selectedAction = new String();
        sessionStore = new PrefsStore(this);
        moreButtonsRecycler = findViewById(R.id.addmorebutton);
        getLayoutInflater();
        getLayoutInflater();
        investmentTypeText = (TextView) findViewById(R.id.investtmenttype);
        valueHeadingText = (TextView) findViewById(R.id.investvalueheading);
        disclaimerLayout = (RelativeLayout) findViewById(R.id.cart_disclaimer_view);
        valueRow1Amount = (TextView) findViewById(R.id.investvalue);
        totalCountHeading = (TextView) findViewById(R.id.totalcountheading);
        totalAmountText = (TextView) findViewById(R.id.totalamountvalue);
        valueRow3Label = (TextView) findViewById(R.id.ictitle3);
        valueRow3Amount = (TextView) findViewById(R.id.ictitle3value);
        valueRow4Label = (TextView) findViewById(R.id.ictitle4);
        valueRow4Amount = (TextView) findViewById(R.id.ictitle4value);
        valueRow5Label = (TextView) findViewById(R.id.ictitle5);
        valueRow5Amount = (TextView) findViewById(R.id.ictitle5value);
        valueRow6Label = (TextView) findViewById(R.id.ic_title6);
        valueRow6Amount = (TextView) findViewById(R.id.ic_title6value);
        icReportsText = (TextView) findViewById(R.id.icreports);
        payInstallmentText = (TextView) findViewById(R.id.payinstallment);
        useCreditText = (TextView) findViewById(R.id.usecredit);
        returnCreditText = (TextView) findViewById(R.id.returncredit);
        redeemToWalletText = (TextView) findViewById(R.id.redeemtowallet);
        redeemToBankText = (TextView) findViewById(R.id.redeemtobank);
        updateWhatsappText = (TextView) findViewById(R.id.updatewhatsapp);
        exitInvestmentText = (TextView) findViewById(R.id.exitinvestment);
        // The OTP sheet is built once and kept. resetOtpTimer, resetWhatsappTimer and
        // confirmOtpButton work on these views, so they must exist before any of those runs.
        this.otpDialog = new BottomSheetDialog(this);
        this.otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        this.otpDialog.setContentView(this.otpSheetView);
        this.confirmOtpButton = (Button) this.otpSheetView.findViewById(R.id.btn_confirm);
        this.otpResendButton = (Button) this.otpSheetView.findViewById(R.id.resend_otp);
        this.otpInput = (EditText) this.otpSheetView.findViewById(R.id.otp_field);
        this.otpWaitingText = (TextView) this.otpSheetView.findViewById(R.id.otp_waiting);
        this.otpErrorText = (TextView) this.otpSheetView.findViewById(R.id.error_msg);
        this.otpMessageText = (FontTextView) this.otpSheetView.findViewById(R.id.msg_otp);
        // whatsappCountdownText and whatsappWaitingText are bound to the same otp_waiting view.
        // whatsappInput is otp_field and whatsappOtpInput is otp_field2, the two entries the
        // confirm button checks.
        this.whatsappDialog = new BottomSheetDialog(this);
        this.whatsappSheetView = getLayoutInflater().inflate(R.layout.whatsappupdate, null);
        this.whatsappDialog.setContentView(this.whatsappSheetView);
        this.whatsappOtpInput = (EditText) this.whatsappSheetView.findViewById(R.id.otp_field2);
        FontTextView whatsappOtpErrorMsg = (FontTextView) this.whatsappSheetView.findViewById(R.id.msg_otp);
        this.whatsappCountdownText = (TextView) this.whatsappSheetView.findViewById(R.id.otp_waiting);
        this.whatsappConfirmButton = (Button) this.whatsappSheetView.findViewById(R.id.btn_confirm);
        this.whatsappResendButton = (Button) this.whatsappSheetView.findViewById(R.id.resend_otp);
        this.whatsappInput = (EditText) this.whatsappSheetView.findViewById(R.id.otp_field);
        this.whatsappWaitingText = (TextView) this.whatsappSheetView.findViewById(R.id.otp_waiting);
        this.whatsappErrorText = (TextView) this.whatsappSheetView.findViewById(R.id.error_msg);
        this.whatsappResendButton.setOnClickListener(new PlaceholderViewClickListener());
        // Opens the edit-mode sheet only for investments that are not "One Time", the same test
        // populateDetails uses to show the edit icon. A tap on a "One Time" type does nothing.
        investmentTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedInvestment.type.equals("One Time")) {
                    InvestmentSeperateActivity.this.bottomSheetDialog = new BottomSheetDialog(InvestmentSeperateActivity.this, R.style.AppBottomSheetDialogTheme);
                    InvestmentSeperateActivity.this.dialogView = InvestmentSeperateActivity.this.getLayoutInflater().inflate(R.layout.modesfunction, null);
                    TextView editTextTitleSub = (TextView) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.investmenttitle);
                    editTextTitleSub.setText("Edit mode for : " + selectedInvestment.name);
                    final Edittext_ipay listItemSelection = (Edittext_ipay) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.modeselection);
                    InvestmentSeperateActivity.this.dialogView.findViewById(R.id.viewlayout1).setVisibility(View.GONE);
                    // The mode field cannot take focus, so a tap goes to
                    // ModeSelectDialogClickListener instead of opening a keyboard.
                    listItemSelection.setFocusableInTouchMode(false);
                    listItemSelection.setFocusable(false);
                    listItemSelection.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, DrawableUtils.getDrawable(InvestmentSeperateActivity.this, R.drawable.ic_arrow_drop_down_black), (Drawable) null);
                    listItemSelection.setOnClickListener(new ModeSelectDialogClickListener(InvestmentSeperateActivity.this, listItemSelection));
                    final TextInputLayout input = (TextInputLayout) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.investmentname);
                    input.setVisibility(View.GONE);
                    // The name row is hidden, but its field is still passed to
                    // ModeChangeClickListener along with the mode field.
                    final Edittext_ipay investmentNameValue = (Edittext_ipay) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.investmentnamevalue);
                    final TextInputLayout investmentRemarksLayout = (TextInputLayout) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.signupmobnum);
                    Button_ipay updateButon = (Button_ipay) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.btn_update);
                    Button_ipay cancelButon = (Button_ipay) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.btn_cancel);
                    updateButon.setOnClickListener(new ModeChangeClickListener(InvestmentSeperateActivity.this, listItemSelection, investmentNameValue));
                    cancelButon.setOnClickListener(new DismissSheetListener(InvestmentSeperateActivity.this));
                    InvestmentSeperateActivity.this.bottomSheetDialog.setContentView(InvestmentSeperateActivity.this.dialogView);
                    InvestmentSeperateActivity.this.bottomSheetDialog.setCanceledOnTouchOutside(true);
                    InvestmentSeperateActivity.this.bottomSheetDialog.setCancelable(true);
                    InvestmentSeperateActivity.this.bottomSheetDialog.show();
                }
            }
        });
        this.whatsappConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s;
                // otp_field is checked before otp_field2. When RowSteps.textLength gives 0 for one of them, a
                // toast names it and no request goes out. The otp_field value is later sent as otp
                // and the otp_field2 value as otp2.
                if (RowSteps.textLength(InvestmentSeperateActivity.this.whatsappInput) == 0) {
                    s = "Enter OTP Sent to your New Whatsapp NUmber";
                } else if (RowSteps.textLength(InvestmentSeperateActivity.this.whatsappOtpInput) == 0) {
                    s = "Enter OTP Sent to your Old Whatsapp NUmber";
                } else {
                    // The sheet closes before the request. Both OTPs go through sessionStore, and
                    // the request also reads icwhatsapp and whatsapptxnid, which this file reads
                    // but does not write. SeparateCreditLimitCallback handles the reply.
                    whatsappDialog.dismiss();
                    RowSteps.storeText(whatsappInput, sessionStore, "otpforoldnumber");
                    sessionStore.putText("otpfornewnumber", whatsappOtpInput.getText().toString());
                    DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Processing");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", sessionStore.getText("userid"));
                    params.put("eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    params.put("type", "Investment_Credit");
                    params.put("sub_type", "Whatsapp_Update_OTP");
                    params.put("whatsapp", sessionStore.getText("icwhatsapp"));
                    params.put("inv_id", investmentId);
                    params.put("txn_id", sessionStore.getText("whatsapptxnid"));
                    params.put("otp", sessionStore.getText("otpforoldnumber"));
                    params.put("otp2", sessionStore.getText("otpfornewnumber"));
                    params.put("roleid", sessionStore.getText("roleid"));
                    params.put("token", sessionStore.getText("token"));
                    params.put("appversion", "2.8.9");
                    Call<Object> call1 = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.appVersionCode, ApiService.class).getResponse(params);
                    call1.enqueue(new SeparateCreditLimitCallback(InvestmentSeperateActivity.this));
                    return;
                }
                Toast.makeText(InvestmentSeperateActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
        // The OTP sheet's resend button does nothing on tap; the countdown timers manage its
        // visibility.
        this.otpResendButton.setOnClickListener(new NoOpViewClickListener());
        // Confirms the OTP for an exit or redeem action. The request is chosen by selectedAction,
        // which the action buttons set before opening their sheets.
        this.confirmOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP keeps the sheet open, shows "Invalid OTP" and restarts the
                // countdown, cancelling any running timer first.
                if (RowSteps.textLength(InvestmentSeperateActivity.this.otpInput) == 0) {
                    InvestmentSeperateActivity.this.otpResendButton.setVisibility(View.GONE);
                    InvestmentSeperateActivity.this.otpWaitingText.setVisibility(View.VISIBLE);
                    InvestmentSeperateActivity.this.otpErrorText.setVisibility(View.VISIBLE);
                    InvestmentSeperateActivity.this.otpErrorText.setText("Invalid OTP");
                    if (InvestmentSeperateActivity.this.otpTimer != null) {
                        InvestmentSeperateActivity.this.otpTimer.cancel();
                    }
                    InvestmentSeperateActivity.this.otpWaitingText.setVisibility(View.VISIBLE);
                    InvestmentSeperateActivity.this.otpTimer = new OtpCountDownTimer(InvestmentSeperateActivity.this).start();
                    return;
                }
                // Otherwise the sheet closes and the OTP is stored under otp_fieldotp, which each
                // of the three requests below reads back.
                InvestmentSeperateActivity.this.otpDialog.dismiss();
                RowSteps.storeText(InvestmentSeperateActivity.this.otpInput, sessionStore, "otp_fieldotp");
                // exitinvestment sends Exit_Confirmation_OTP with exittxnid and the reason stored
                // under remarksvalue. FinishDialogResponseCallback handles the reply.
                if (selectedAction.equals("exitinvestment")) {
                    DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Processing");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", sessionStore.getText("userid"));
                    params.put("eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    params.put("type", "Investment_Credit");
                    params.put("sub_type", "Exit_Confirmation_OTP");
                    params.put("inv_id", investmentId);
                    params.put("txn_id", sessionStore.getText("exittxnid"));
                    params.put("reason", sessionStore.getText("remarksvalue"));
                    params.put("roleid", sessionStore.getText("roleid"));
                    params.put("token", sessionStore.getText("token"));
                    params.put("appversion", "2.8.9");
                    params.put("otp", sessionStore.getText("otp_fieldotp"));
                    Call<Object> call1 = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.appVersionCode, ApiService.class).getResponse(params);
                    call1.enqueue(new FinishDialogResponseCallback(InvestmentSeperateActivity.this));
                } else if (selectedAction.equals("redeemtobank")) {
                    // redeemtobank sends Reedem_Confirmation_OTP, reading the amount from
                    // redeemtobank, the bank from bankselection and the transaction from
                    // redeemtxnid. ActivityStatusCallback handles the reply.
                    DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Processing");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", sessionStore.getText("userid"));
                    params.put("eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    params.put("type", "Investment_Credit");
                    params.put("sub_type", "Reedem_Confirmation_OTP");
                    params.put("amount", sessionStore.getText("redeemtobank"));
                    params.put("inv_id", investmentId);
                    params.put("otp", sessionStore.getText("otp_fieldotp"));
                    params.put("bank_id", sessionStore.getText("bankselection"));
                    params.put("txn_id", sessionStore.getText("redeemtxnid"));
                    params.put("roleid", sessionStore.getText("roleid"));
                    params.put("token", sessionStore.getText("token"));
                    params.put("appversion", "2.8.9");
                    Call<Object> call1 = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.appVersionCode, ApiService.class).getResponse(params);
                    call1.enqueue(new ActivityStatusCallback(InvestmentSeperateActivity.this));
                } else {
                    // Any other selectedAction, including the empty initial value, sends
                    // Redeem2Wallet_Redeem_OTP with the amount the wallet sheet stored under
                    // redeemtowallet. InvestmentOtpCallback handles the reply.
                    DialogManager.getInstance().showInfo(InvestmentSeperateActivity.this, "Please Wait", "While Processing");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", sessionStore.getText("userid"));
                    params.put("eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    params.put("type", "Investment_Credit");
                    params.put("sub_type", "Redeem2Wallet_Redeem_OTP");
                    params.put("amount", sessionStore.getText("redeemtowallet"));
                    params.put("inv_id", investmentId);
                    params.put("otp", sessionStore.getText("otp_fieldotp"));
                    params.put("txn_id", sessionStore.getText("redeemtxnid"));
                    params.put("roleid", sessionStore.getText("roleid"));
                    params.put("token", sessionStore.getText("token"));
                    params.put("appversion", "2.8.9");
                    Call<Object> call1 = ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.appVersionCode, ApiService.class).getResponse(params);
                    call1.enqueue(new InvestmentOtpCallback(InvestmentSeperateActivity.this));
                }
            }
        });
        // The back arrow only finishes the activity; any open sheets or popups are not dismissed
        // first.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reuses the exitinvestment layout as an edit-name sheet, prefilled with the current name.
        // EditNameClickListener receives the field, and cancel goes to CloseDialogClickListener3.
        investmentNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvestmentSeperateActivity.this.bottomSheetDialog = new BottomSheetDialog(InvestmentSeperateActivity.this, R.style.AppBottomSheetDialogTheme);
                InvestmentSeperateActivity.this.dialogView = InvestmentSeperateActivity.this.getLayoutInflater().inflate(R.layout.exitinvestment, null);
                Edittext_ipay investmentEditTextValue = (Edittext_ipay) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.creditlimitamount);
                TextView editTextTitle = (TextView) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.investmenttitle);
                editTextTitle.setText("Edit Name for : "+selectedInvestment.name);
                InvestmentSeperateActivity.this.dialogView.findViewById(R.id.viewlayout1);
                TextInputLayout signupMobLayout = (TextInputLayout) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.signupmobnum);
                signupMobLayout.setHint("Update Name");
                investmentEditTextValue.setText(selectedInvestment.name);
                Button_ipay updateButon = (Button_ipay) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.btn_update);
                Button_ipay cancelButon = (Button_ipay) InvestmentSeperateActivity.this.dialogView.findViewById(R.id.btn_cancel);
                updateButon.setOnClickListener(new EditNameClickListener(InvestmentSeperateActivity.this, investmentEditTextValue));
                cancelButon.setOnClickListener(new CloseDialogClickListener3(InvestmentSeperateActivity.this));
                InvestmentSeperateActivity.this.bottomSheetDialog.setContentView(InvestmentSeperateActivity.this.dialogView);
                InvestmentSeperateActivity.this.bottomSheetDialog.setCanceledOnTouchOutside(true);
                InvestmentSeperateActivity.this.bottomSheetDialog.setCancelable(true);
                InvestmentSeperateActivity.this.bottomSheetDialog.show();
            }
        });
        // The load is only queued here. Its callbacks run on the main thread after onCreate
        // returns, so the listeners set below are in place before the response is handled.
        loadInvestments();
        // These fixed buttons open the same dialogs as the more-actions grid and write the same
        // subtypevalue as the matching grid action.
        payInstallmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionStore.putText("subtypevalue", "Pay_Installment");
                showPayInstallmentDialog(InvestmentSeperateActivity.this);
            }
        });
        updateWhatsappText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionStore.putText("subtypevalue", "Whatsapp_Update");
                showWhatsappUpdateDialog(InvestmentSeperateActivity.this);
            }
        });
        returnCreditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionStore.putText("subtypevalue", "Return_Credit_Limit");
                showReturnCreditDialog(InvestmentSeperateActivity.this);
            }
        });
        useCreditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionStore.putText("subtypevalue", "Use_Credit_Limit");
                showUseCreditDialog(InvestmentSeperateActivity.this);
            }
        });
        redeemToWalletText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAction = "redeemtowallet";
                sessionStore.putText("subtypevalue", "Redeem2Wallet_Validate");
                showRedeemToWalletDialog(InvestmentSeperateActivity.this);
            }
        });
        // This fixed button opens the bank sheet directly, without the Redeem_Banks request that
        // the grid route sends first.
        redeemToBankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAction = "redeemtobank";
                sessionStore.putText("subtypevalue", "Reedem_Validate");
                showRedeemToBankDialog(InvestmentSeperateActivity.this);
            }
        });
        exitInvestmentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAction = "exitinvestment";
                sessionStore.putText("subtypevalue", "Exit_Validate");
                showExitDialog(InvestmentSeperateActivity.this);
            }
        });
        // A popup extra of "" or "Yes" shows the body extra, or else the message extra, in
        // appHelper's dialog. Any other value, or no popup extra at all, shows nothing.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("popup") && ((getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")))) {
            String str = "body";
            if (getIntent().getExtras().containsKey(str)) {
                appHelper.showPrettyDialog(getIntent().getStringExtra(str));
            } else if (getIntent().getExtras().containsKey(str = "message")) {
                appHelper.showPrettyDialog(getIntent().getStringExtra(str));
            }
        }
    }

}
