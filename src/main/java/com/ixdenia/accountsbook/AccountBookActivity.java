/*
 * Runs an accounts book screen that swaps a home fragment and a business profile fragment in one
 * container and talks to the server through `ApiService.getResponse`, sending flat string maps
 * built from stored preferences. A business is confirmed in two steps. `confirmBusiness` sends a
 * CONFIRM request, and on success stores `catxn_id` and `returnData` and opens the OTP bottom
 * sheet. The sheet's confirm button then sends an OTP request that reuses those values.
 * `selectedTab` is shared between the tab click handlers and `onBackPressed`. Choosing a business
 * from the list sheet stores its id as `ca_bus_id` and starts a fresh copy of this activity.
 */
package com.ixdenia.accountsbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Controls.FontBoldTextView;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import app.api.SubmitCallback;
import app.callback.DismissCallback;
import app.dialog.ErrorDialog;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui2.AccountActionCallback;
import app.ui2.AccountBookCloseListener;
import app.ui2.AccountListCallback;
import app.ui2.AccountMessageCallback;
import app.ui2.AccountSelectFragment;
import app.ui2.ActionPopupHolder;
import app.ui2.BusinessProfileFragment;
import app.ui2.BusinessSaveListener;
import app.ui2.DismissAndReloadListener;
import app.ui2.DismissDialogsClick;
import app.ui2.HomeCustomerFragment;
import app.ui2.OtpCountDownTimer2;
import app.ui2.PopupCloseListener2;
import app.ui3.BusinessAdapter;
import app.ui3.HtmlPairAdapter;
import app.util.PrefsHelper;
import sheets.BottomSheetHelper;

import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.reflect.TypeToken;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

/**
 * The static view fields are shared by every instance, so each `onCreate` overwrites them with the
 * newest instance's views. They then point at that instance even while an older one is still on
 * the back stack.
 */
public class AccountBookActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
public FragmentManager fragmentManager;
public static BottomNavigationView bottomNavigation;
    public HomeCustomerFragment homeFragment;
    public BusinessProfileFragment settingsFragment;
public ImageView settingsImage,dashboardImage;
public ErrorDialog messageDialog;
public BottomSheetHelper sheetHelper;
    public PopupWindow businessPopup,detailPopup;
    /**
     * `returnData` starts as null and is filled from the `return_data` object of a successful
     * CONFIRM response. While it is null or empty, the CONFIRM and OTP requests add nothing from
     * it.
     */
    public HashMap<String, String> extraData,returnData;
    /**
     * `responseMessage` is the text that `showMessageDialog` displays, so each caller assigns it
     * just before showing the dialog.
     */
    public String responseMessage,responseText,styleTag;
public LinearLayout accountsLayout,mainIconLayout,businessLayout,profileLayout;
public ImageView accountsImage;
    public RecyclerView recyclerView;
    /**
     * `showBusinessList` reads this list, and each entry is one business as key-value pairs. If it
     * is null or empty, the sheet opens with an empty list.
     */
    public ArrayList<HashMap<String, String>> businessList;
public FontTextView otpMessageText;
public FontBoldTextView otpText;
    public static TextView businessNameText;
    public TextView errorMsgText,otpWaitingText,accessLevelText;
public static LinearLayout mainLayout;
public Button_ipay payButton,cancelButton;
public static ImageView expandArrow;
public BottomSheetDialog businessSheet, otpSheet;
    public PrefsStore preferences;
    /**
     * `selectedTab` is 0 for the accounts tab, 1 after `ParentActivity` has been opened and 2 for
     * the profile tab. `onBackPressed` only leaves the activity when it is 0.
     */
    public int selectedTab = 0;
    public View otpView;
public com.ixdenia.Views.FontBoldTextView accountsTxt,settingsTxt;
public static ImageView businessLogo;
public Button confirmButton,resendOtpButton;
public EditText otpField;
/**
 * Inflates the layout, binds the views, builds the OTP sheet once, wires every click handler and
 * shows the home fragment. The accounts tab starts highlighted because the home fragment is the
 * first one shown.
 */
@Override
public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_main);
    fragmentManager = getSupportFragmentManager();
    bottomNavigation = findViewById(R.id.bottomNavigationView);
    DashboardHelper dashboard=new DashboardHelper(AccountBookActivity.this);
    RelativeLayout parentLayout=(RelativeLayout)findViewById(R.id.parentlayoutwidth);
    mainIconLayout=(LinearLayout)findViewById(R.id.ll_main_icon);
    preferences= new PrefsStore(AccountBookActivity.this);
    accountsLayout=(LinearLayout)findViewById(R.id.ll_accounts);
    settingsImage=(ImageView)findViewById(R.id.settings_img);
    mainLayout=(LinearLayout)findViewById(R.id.accmain);
    accountsTxt=(com.ixdenia.Views.FontBoldTextView)findViewById(R.id.accounts_txt);
    settingsTxt=(com.ixdenia.Views.FontBoldTextView)findViewById(R.id.settings_txt);
    businessNameText=(TextView)findViewById(R.id.business_name);
    businessLogo=(ImageView) findViewById(R.id.businesslogo);
    expandArrow=(ImageView) findViewById(R.id.expandarrow);
    accountsImage=(ImageView)findViewById(R.id.accountsImg);
    profileLayout=(LinearLayout)findViewById(R.id.ll_profile);
    accessLevelText=(TextView)findViewById(R.id.access_level);
    dashboardImage = findViewById(R.id.dashbaordimageid);
    homeFragment = new HomeCustomerFragment();
    settingsFragment = new BusinessProfileFragment();
    businessLayout=(LinearLayout)findViewById(R.id.business_layout);
    Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
    bottomNavigation.setOnNavigationItemSelectedListener(this);
    // The OTP sheet is built once and reused for every confirmation. Outside taps cannot close it,
    // and it stays hidden until a successful CONFIRM response shows it.
    otpSheet = new BottomSheetDialog(this);
    otpView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
    otpSheet.setContentView(otpView);
    otpSheet.setCanceledOnTouchOutside(false);
    otpSheet.hide();
    confirmButton = (Button)otpView.findViewById(R.id.btn_confirm);
    resendOtpButton = (Button)otpView.findViewById(R.id.resend_otp);
    otpField = (EditText)otpView.findViewById(R.id.otp_field);
    otpMessageText = (FontTextView)otpView.findViewById(R.id.msg_otp);
    otpWaitingText = (TextView)otpView.findViewById(R.id.otp_waiting);
    otpText = (FontBoldTextView)otpView.findViewById(R.id.otp_text);
    errorMsgText = (TextView)otpView.findViewById(R.id.error_msg);
    // The confirm button checks the typed OTP and, when it is not empty, sends it in one of two
    // request shapes chosen by the stored account type.
    confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With an empty field, no request is sent. The resend button is hidden, an "Invalid
            // OTP" message appears and a new countdown timer is started.
            if(RowSteps.textLength(otpField) == 0){
                resendOtpButton.setVisibility(View.GONE);
                otpWaitingText.setVisibility(View.VISIBLE);
                errorMsgText.setVisibility(View.VISIBLE);
                errorMsgText.setText("Invalid OTP");
                otpWaitingText.setVisibility(View.VISIBLE);
                new OtpCountDownTimer2(AccountBookActivity.this).start();
            }else{
                // A stored `catype` of CUSTOMER sends a customer request built from the `cus*`
                // preferences and `ca_bus_id`. Any other value, including a missing one, takes the
                // business branch below.
                if(PrefsHelper.valueEquals(preferences, "catype", "CUSTOMER")) {
                    DialogManager.getInstance().showInfo(AccountBookActivity.this, "Please Wait", "While Processing");
                    HashMap<String, String> valuesMap = new HashMap<>();
                    // Every request in this class starts the same way: the stored user id, a
                    // device marker and the fixed `admin_id`, `type` and CA values. `sub_type` and
                    // `ca_type` then select the operation.
                    RequestParamSteps.putPrefAndValue(preferences, "userid", valuesMap, "userid", "eDevice", "ANDROID");
                    valuesMap.put("admin_id", "10001");
                    valuesMap.put("type", "CA");
                    valuesMap.put("sub_type", "CUSTOMER");
                    valuesMap.put("ca_type", "OTP");
                    // The OTP is read straight from the field at click time and goes under
                    // `ca_otp`.
                    TextSteps.putFieldText(otpField, valuesMap, "ca_otp");
                    FormSteps.putPref(preferences, "ca_bus_id", valuesMap, "ca_bus_id");
                    FormSteps.putPref(preferences, "cusregnum", valuesMap, "ca_rmobile");
                    FormSteps.putPref(preferences, "cusname", valuesMap, "ca_name");
                    FormSteps.putPref(preferences, "custype", valuesMap, "ca_role");
                    FormSteps.putPref(preferences, "cusaccnumber", valuesMap, "ca_acno");
                    FormSteps.putPref(preferences, "customerwanumber", valuesMap, "ca_whatsapp");
                    // Values the server returned with the CONFIRM response are copied in key by
                    // key. This is skipped when no CONFIRM has succeeded yet.
                    if (returnData != null && returnData.size() > 0) {
                        for (Map.Entry<String, String> entry : returnData.entrySet()) {
                            NotificationIntentHelper.putEntryValue(entry, valuesMap, entry.getKey().toString());
                        }
                    }
                    FormSteps.putPref(preferences, "roleid", valuesMap, "roleid");
                    // The token and app version are added next. `putAndCreateService` then adds
                    // the version code and builds the service, so the map is complete before
                    // `getResponse` is called.
                    RequestParamSteps.putPrefAndValue(preferences, "token", valuesMap, "token", "appversion", "2.8.9");
                    ApiService apiService =
                            ServiceCallSteps.putAndCreateService(valuesMap, "appversioncode", DashboardHelper.requestCode, ApiService.class);
                    Call<Object> response = apiService.getResponse(valuesMap);
                    // `AccountMessageCallback` receives the activity and handles the customer
                    // reply. The business branch hands its reply to `AccountActionCallback`
                    // instead.
                    response.enqueue(new AccountMessageCallback(AccountBookActivity.this));
                }else {

                    // Business branch: same fixed fields, with `sub_type` BUSINESS and the
                    // business details from preferences.
                    DialogManager.getInstance().showInfo(AccountBookActivity.this, "Please Wait", "While Processing");
                    HashMap<String, String> valuesMap = new HashMap<>();
                    RequestParamSteps.putPrefAndValue(preferences, "userid", valuesMap, "userid", "eDevice", "ANDROID");
                    valuesMap.put("admin_id", "10001");
                    valuesMap.put("type", "CA");
                    valuesMap.put("sub_type", "BUSINESS");
                    valuesMap.put("ca_type", "OTP");
                    TextSteps.putFieldText(otpField, valuesMap, "ca_otp");
                    // `catxn_id` is the `txn_id` stored by `confirmBusiness` on success. It ties
                    // this OTP to that CONFIRM request, so the OTP step must come after a
                    // successful CONFIRM.
                    FormSteps.putPref(preferences, "catxn_id", valuesMap, "ca_txnid");
                    FormSteps.putPref(preferences, "businessnamevalue", valuesMap, "ca_name");
                    FormSteps.putPref(preferences, "businesswhatsapp", valuesMap, "ca_whatsapp");
                    FormSteps.putPref(preferences, "businessaccvalue", valuesMap, "ca_acno");
                    if (returnData != null && returnData.size() > 0) {
                        for (Map.Entry<String, String> entry : returnData.entrySet()) {
                            NotificationIntentHelper.putEntryValue(entry, valuesMap, entry.getKey().toString());
                        }
                    }
                    FormSteps.putPref(preferences, "roleid", valuesMap, "roleid");
                    RequestParamSteps.putPrefAndValue(preferences, "token", valuesMap, "token", "appversion", "2.8.9");
                    ApiService apiService =
                            ServiceCallSteps.putAndCreateService(valuesMap, "appversioncode", DashboardHelper.requestCode, ApiService.class);
                    Call<Object> response = apiService.getResponse(valuesMap);
                    response.enqueue(new AccountActionCallback(AccountBookActivity.this));
                }
            }

        }
    });

    // The dashboard image asks for the user's business list (`sub_type` LIST, `ca_type` BUS_LIST).
    // It sends only identity, role, token and version fields, and the reply goes to
    // `AccountListCallback`.
    dashboardImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DialogManager.getInstance().showInfo(AccountBookActivity.this, "Please Wait", "While Processing");
            HashMap<String, String> valuesMap = new HashMap<>();
            RequestParamSteps.putPrefAndValue(preferences, "userid", valuesMap, "userid", "eDevice", "ANDROID");
            valuesMap.put("admin_id", "10001");
            valuesMap.put("type", "CA");
            valuesMap.put("sub_type", "LIST");
            valuesMap.put("ca_type", "BUS_LIST");
            FormSteps.putPref(preferences, "roleid", valuesMap, "roleid");
            RequestParamSteps.putPrefAndValue(preferences, "token", valuesMap, "token", "appversion", "2.8.9");
            ApiService apiService =
                    ServiceCallSteps.putAndCreateService(valuesMap, "appversioncode", DashboardHelper.requestCode, ApiService.class);
            Call<Object> response = apiService.getResponse(valuesMap);
            response.enqueue(new AccountListCallback(AccountBookActivity.this));
        }
    });

    // A plain `commit` is used here because the state has not been saved during `onCreate`. Any
    // exception is printed so the activity still opens without a fragment.
    try {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, homeFragment, null);
        transaction.commit();
    } catch (Exception e1) {
        e1.printStackTrace();
    }
    ArrayList<String> businessList = new ArrayList<>();
    // Starting highlight: the accounts tab gets the primary colour to match the home fragment
    // shown above.
    accountsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
    accountsTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
    businessLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v){

        }
    });
    // Opening `ParentActivity` sets `selectedTab` to 1. A later back press in this activity
    // therefore returns to home instead of finishing.
    mainIconLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v){
            selectedTab = 1;
            startActivity(new Intent(AccountBookActivity.this, ParentActivity.class));
        }
    });
    // The accounts tab reuses the single `homeFragment` instance and recolours both tabs.
    // `commitAllowingStateLoss` keeps a click that arrives after the state was saved from
    // throwing.
    accountsLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v){
            selectedTab = 0;
            accountsTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            accountsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            settingsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_50));
            settingsTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_50));
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, homeFragment, null);
                transaction.commitAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    });
    // The profile tab mirrors the accounts tab: the colours are swapped and the single
    // `settingsFragment` instance is shown.
    profileLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v){
            selectedTab = 2;
            accountsTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_50));
            settingsTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            settingsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            accountsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_50));
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment_container, settingsFragment, null);
                transaction.commitAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    });
}

    /**
     * Back works in two stages. Example: from the profile tab (2), the first back press shows a
     * new home fragment, restores the accounts highlight and resets `selectedTab` to 0. The second
     * back press reaches the default handling and leaves the activity.
     */
    @Override
    public final void onBackPressed() {
        if(selectedTab == 0){
            super.onBackPressed();
        }else {
            accountsTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            accountsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            settingsImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gray_50));
            settingsTxt.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_50));
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // A new `HomeCustomerFragment` is created here rather than reusing `homeFragment`,
                // so the home tab starts from a fresh instance after a back press.
                transaction.replace(R.id.fragment_container, new HomeCustomerFragment(), null);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectedTab = 0;
        }
    }

    /**
     * The business adapter calls this when a row is chosen. Only `actionId` is used: it becomes
     * the stored `ca_bus_id`, `refreshcall` is cleared to an empty string, and a new instance of
     * this activity is started so it loads with the chosen business.
     */
    public final class BusinessListener implements SubmitCallback {
        @Override
        public final void sendRequest(String actionId, String processId, String mobile, String amount, String bankid){
            preferences.putText("refreshcall", "");
            preferences.putText("ca_bus_id", actionId);
            startActivity(new Intent(AccountBookActivity.this, AccountBookActivity.class));
        }
    }
    /**
     * Home and settings get their own tags, while sales and payment keep the default tag
     * "Account". The purchase entry launches `ParentActivity` without changing the fragment. An
     * unknown item id is accepted and does nothing, and every path returns true.
     */
    @Override public final boolean onNavigationItemSelected(MenuItem item) {
        String tag = "Account";
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                fragment = new HomeCustomerFragment();
                tag = "Home";
                break;
            case R.id.navigation_salesEntry: //Sales
                fragment = new AccountSelectFragment();
                break;
            case R.id.navigation_paymentEntry: //Payment
                fragment = new ActionPopupHolder();
                break;
            case R.id.navigation_purchaseentry: //main
                Intent intent = new Intent(AccountBookActivity.this, ParentActivity.class);
                startActivity(intent);
                return true;
            case R.id.navigation_settings:
                fragment = new BusinessProfileFragment();
                tag = "Settings";
                break;
            default:
                return true;
        }
        openFragment(fragment,tag);
        return true;
    }

    /**
     * Replaces the container with the given fragment under the given tag. The plain `commit`
     * throws if the state is already saved, and that exception is caught and printed, so the
     * switch is silently skipped.
     */
    public final void openFragment(Fragment customeFragment, String title){
        try {
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!title.equals(null)) {
                title = title;
            } else {
                title = "";
            }
            // Whenever the launching intent carries any extras, its title and body are passed as
            // arguments to every fragment opened here, not only the first one. A missing title or
            // body is passed on as null.
            if (getIntent().getExtras() != null) {
                Bundle bundle = new Bundle();
                Log.e("notification   ", "notification" + getIntent().getStringExtra("title") + "   " + getIntent().getStringExtra("body"));
                bundle.putString("title", getIntent().getStringExtra("title"));
                bundle.putString("body", getIntent().getStringExtra("body"));
                customeFragment.setArguments(bundle);
            }
            transaction.replace(R.id.fragment_container,customeFragment,title);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen popup that lists the pairs in `infoData` through `HtmlPairAdapter`. The
     * credit checkbox and note are hidden, and the pay button is relabelled OK, so the popup only
     * displays details.
     */
    public final void showBusinessDetail(HashMap<String, String> infoData, String styletag) {
        View sheetlayout = getLayoutInflater().inflate(R.layout.accbookpopup, null);
        recyclerView = (RecyclerView) sheetlayout.findViewById(R.id.recyclerView);
        ImageView ic_service_provider = (ImageView) sheetlayout.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) sheetlayout.findViewById(R.id.expandedImage);
        FontTextView note = (FontTextView) sheetlayout.findViewById(R.id.note);
        payButton = (Button_ipay) sheetlayout.findViewById(R.id.btn_pay);
        cancelButton = (Button_ipay) sheetlayout.findViewById(R.id.btn_cancel);
        CheckBox markedAsCredit = (CheckBox) sheetlayout.findViewById(R.id.markascredit);
        markedAsCredit.setVisibility(View.GONE);
        note.setVisibility(View.GONE);
        payButton.setText("OK");
        HtmlPairAdapter adapter = new HtmlPairAdapter(this, infoData);
        // The sheet helper uses its `imageView` field as the target, so it is pointed at each
        // image view in turn and set up and loaded once per view. Both images are filled by the
        // same helper.
        sheetHelper = ScreenSteps.showListAndMakeSheetHelper(recyclerView,adapter,sheetlayout);
        sheetHelper.imageView = ic_service_provider;
        sheetHelper.setup();
        sheetHelper.load(styleTag);
        sheetHelper.imageView = expandedImage;
        sheetHelper.setup();
        sheetHelper.load(styleTag);
        // With both sizes at `MATCH_PARENT` and `focusable` true, the popup covers the screen and
        // takes key input while it is open.
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        detailPopup = new PopupWindow(
                sheetlayout,
                width,
                height,
                true
        );
        detailPopup.setTouchable(true);
        detailPopup.setOutsideTouchable(true);
        detailPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // lets taps outside the popup also dismiss it
        detailPopup.getContentView().setFocusableInTouchMode(true);
        detailPopup.getContentView().setFocusable(true);

        // show the popup window
        detailPopup.showAtLocation(payButton, Gravity.CENTER, 0, 0);

        // OK dismisses through `DismissDialogsClick` and cancel closes through
        // `PopupCloseListener2`. Both receive this activity to reach its popups.
        payButton.setOnClickListener(new DismissDialogsClick(AccountBookActivity.this));

        cancelButton.setOnClickListener(new PopupCloseListener2(AccountBookActivity.this));


    }

    /**
     * Shows `responseMessage` with an empty title and only an OK button. The OK callback does no
     * extra work, so every caller must set `responseMessage` first.
     */
    public final void showMessageDialog(){
        messageDialog = new ErrorDialog(AccountBookActivity.this);
        messageDialog.setTitle("");
        messageDialog.setMessage(responseMessage);
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {

            }
        });
        messageDialog.show();
    }

    /**
     * Builds a display copy of `businessList` in which the entry whose `bus_id` equals the stored
     * `ca_bus_id` comes first, and the rest keep their order. Example: [A, B, C] with B selected
     * gives [B, A, C]. Every entry must carry `bus_id`; otherwise the `equals` call fails on null.
     */
    public final void showBusinessList(Activity mainActivity) {
        ArrayList<HashMap<String, String>> activeAccList = new ArrayList<>();
        if (businessList != null && businessList.size() > 0) {
            HashMap<String, String> valuesMap = new HashMap<>();
            for (int i = 0; i < businessList.size(); i++) {
                HashMap<String, String> fieldPair = new HashMap<String, String>();
                fieldPair = businessList.get(i);
                // the currently selected business is listed first
                if (businessList.get(i).get("bus_id").equals(preferences.getText("ca_bus_id"))) {
                    activeAccList.add(0, fieldPair);
                } else {
                    activeAccList.add(fieldPair);
                }
            }
        }
        // The sheet layout is inflated with the passed activity's inflater, while the sheet itself
        // belongs to this activity.
        businessSheet = new BottomSheetDialog(AccountBookActivity.this, R.style.AppBottomSheetDialogTheme);
        View sheetLayout = mainActivity.getLayoutInflater().inflate(R.layout.fragment_business_seal_list, null);
        RecyclerView recyclerView = (RecyclerView)sheetLayout.findViewById(R.id.book_recycler);
        MaterialButton createBusiness = (MaterialButton) sheetLayout.findViewById(R.id.createbusiness);
        // "Create business" closes the list sheet and opens a full-screen add-business form. Save
        // goes to `BusinessSaveListener` with the name, account number and WhatsApp fields in that
        // order. Back reloads through `DismissAndReloadListener`, and cancel closes through
        // `AccountBookCloseListener`.
        createBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                businessSheet.dismiss();
                View view1 = getLayoutInflater().inflate(R.layout.addbusiness, null);
               ImageView backButton = (ImageView) view1.findViewById(R.id.back_btn);
               backButton.setOnClickListener(new DismissAndReloadListener(AccountBookActivity.this));
                    TextView toolbarTitle = (TextView) view1.findViewById(R.id.toolbar_title);
                    TextInputLayout businessnameview = (TextInputLayout) view1.findViewById(R.id.businessnameinput);
                TextInputLayout businesswahtsapp = (TextInputLayout) view1.findViewById(R.id.businesswahtsapp);
                TextInputLayout businessaccnumber = (TextInputLayout) view1.findViewById(R.id.businessaccnumber);
                toolbarTitle.setText("Add Business");
                EditText businessName = view1.findViewById(R.id.businessnamevalue);
                EditText businessWhatsapp = view1.findViewById(R.id.businesswhatsappvalue);
                EditText businessAccNumber = view1.findViewById(R.id.businessaccvalue);
                Button_ipay saveButton = (Button_ipay) view1.findViewById(R.id.btn_update);
                Button_ipay cancelButton = (Button_ipay) view1.findViewById(R.id.btn_cancel);
                int width = LinearLayout.LayoutParams.MATCH_PARENT;
                int height = LinearLayout.LayoutParams.MATCH_PARENT;
                businessPopup = new PopupWindow(
                        view1,
                        width,
                        height,
                        true
                );
                businessPopup.setTouchable(true);
                businessPopup.setOutsideTouchable(true);
                businessPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                // lets taps outside the popup also dismiss it
                businessPopup.getContentView().setFocusableInTouchMode(true);
                businessPopup.getContentView().setFocusable(true);

                // show the popup window
                businessPopup.showAtLocation(saveButton, Gravity.CENTER, 0, 0);
                BusinessSaveListener businessListener = new BusinessSaveListener(AccountBookActivity.this, businessName, businessAccNumber, businessWhatsapp);
                saveButton.setOnClickListener(businessListener);
                cancelButton.setOnClickListener(new AccountBookCloseListener(AccountBookActivity.this));
            }
        });
        // The adapter receives the current `ca_bus_id` and a `BusinessListener`, so choosing a row
        // ends in `sendRequest` above.
        AccountBookActivity.BusinessListener businessListener = new AccountBookActivity.BusinessListener();
        BusinessAdapter adapter = new BusinessAdapter(this, businessListener, preferences.getText("ca_bus_id"), activeAccList);
        recyclerView.setAdapter(adapter);
        businessSheet.setContentView(sheetLayout);
        // Unlike the OTP sheet, this sheet closes on an outside tap or back press.
        businessSheet.setCanceledOnTouchOutside(true);
        businessSheet.setCancelable(true);
        businessSheet.show();
    }

    /**
     * Sends the business CONFIRM request. Name, WhatsApp and account number are read from
     * preferences, so they must be stored before this is called. Any `returnData` from an earlier
     * round is included.
     */
    public final void confirmBusiness(){
        DialogManager.getInstance().showInfo(AccountBookActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> valuesMap = new HashMap<>();
        RequestParamSteps.putPrefAndValue(preferences, "userid", valuesMap, "userid", "eDevice", "ANDROID");
        valuesMap.put("admin_id", "10001");
        valuesMap.put("type", "CA");
        valuesMap.put("sub_type", "BUSINESS");
        valuesMap.put("ca_type", "CONFIRM");
        FormSteps.putPref(preferences, "businessnamevalue", valuesMap, "ca_name");
        FormSteps.putPref(preferences, "businesswhatsapp", valuesMap, "ca_whatsapp");
        FormSteps.putPref(preferences, "businessaccvalue", valuesMap, "ca_acno");
        if(returnData != null && returnData.size() > 0){
            for (Map.Entry<String, String> entry : returnData.entrySet()) {
                NotificationIntentHelper.putEntryValue(entry, valuesMap, entry.getKey().toString());
            }
        }
        FormSteps.putPref(preferences, "roleid", valuesMap, "roleid");
        RequestParamSteps.putPrefAndValue(preferences, "token", valuesMap, "token", "appversion", "2.8.9");
        ApiService apiService =
                ServiceCallSteps.putAndCreateService(valuesMap, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        Call<Object> response = apiService.getResponse(valuesMap);
        response.enqueue(new Callback<Object>() {

            @Override
            public void onFailure(Call<Object> call, Throwable t){
                AppUtils.dismissSheet(businessSheet);
                DialogManager.getInstance().dismissInfo();
                responseMessage = t.getMessage() != null ? t.getMessage() : t.toString();
                showMessageDialog();
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response){
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseText = "";
                    responseText = RestClient.createGson().toJson(response.body());
                    String actionValue = DashboardHelper.getJsonString("Action", responseText);
                    if (actionValue.equals("1")) {
                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseText);
                        if (detailPopup !=null && detailPopup.isShowing())
                            detailPopup.dismiss();
                        // The stored `catxn_id` is what the business OTP request sends back, and
                        // `message` and `msg1` fill the OTP sheet's texts.
                        preferences.putText("catxn_id", jsonObject.getString("txn_id"));
                        otpMessageText.setText(jsonObject.getString("message"));
                        otpText.setText(jsonObject.getString("msg1"));
                        responseMessage = DashboardHelper.getJsonString("message", responseText);
                        // Each pass of the loop parses the whole `return_data` object into
                        // `returnData`, so the result equals one parse. When `return_data` is
                        // absent, the previous `returnData` is kept.
                        if (jsonObject.has("return_data")) {
                            JsonObjectWrapper returnJsonObject = jsonObject.getObject("return_data");
                            for (int i = 0; i < returnJsonObject.names().length(); i++) {
                                returnData = (HashMap<String, String>) RestClient.createGson().fromJson(returnJsonObject.toString(), new TypeToken<HashMap<String, Object>>() {}.getType());

                            }
                        }
                        // The OTP sheet is reset before it is shown: the field is cleared, the
                        // error and resend button are hidden and the waiting text is shown. Then a
                        // new countdown starts.
                        Dialog dialog = otpSheet;
                        otpField.setText("");
                        otpWaitingText.setVisibility(View.VISIBLE);
                        errorMsgText.setVisibility(View.GONE);
                        resendOtpButton.setVisibility(View.GONE);
                        otpWaitingText.setVisibility(View.VISIBLE);
                        if (dialog != null) {
                            dialog.show();
                        }
                        new OtpCountDownTimer2(AccountBookActivity.this).start();
                    } else {
                        responseMessage = DashboardHelper.getJsonString("message", responseText);
                        showMessageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    responseMessage = e.toString();
                    showMessageDialog();
                }
            }
        });
    }
}
