package com.ixdenia;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.spin.Spin2Activity;

import app.api.ApiService;
import app.beneficiary.RemitFragment;
import app.dialog.BaseDialog;
import app.listeners.DialogDismissListener5;
import app.listeners.KycLaunchListener;
import app.listeners.MoneyTransferResponseCallback;
import app.listeners.MoneytransferBackClickListener;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui.CommissionFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Money transfer (DMT/DMG/DMI) screen. The intent's "type" is the provider key and "name" the
 * title. It holds the remitter search, the beneficiary transfer panel and the transfer tabs; the
 * requests and their replies are handled by the app.listeners MoneyTransfer* handlers, which read
 * and write the fields below.
 */
public class MoneytransferActivity extends AppCompatActivity {

    // Session and preferences
    public PrefsStore prefs;
    public PrefsStore prefsStore;
    public PrefsStore session;
    public SharedPreferences.Editor preferences;
    public Context context;
    public LayoutInflater layoutInflater;

    // Intent values
    public String providerKey = "";
    public String dmtType = "";
    public String transferType = "";
    public String typeValue = "";
    public String opCode = "";
    public String opcode = "";
    public String selectedBank = "";
    public String copyCustomerCode = "";

    // Reply state
    public String responseJson = "";
    public String responseBody = "";
    public String rawResponse = "";
    public String message = "";
    public String responseMessage = "";
    public String restartMessage = "";
    public String statusMessage = "";
    public String errorMessage = "";
    public String action = "";
    public String actionCode = "";
    public String actionResult = "";
    public String actionStatus = "";
    public String actionMode = "";
    public String statusCode = "";
    public String statusAction = "";
    public String remitterAction = "";
    public String beneficiaryAction = "";
    public String transferAction = "";
    public String confirmStatus = "";
    public String transactionId = "";
    public String otpData = "";
    public String bankRefNo = "";
    public String txnId = "";
    public String referenceId = "";
    public String totalLimit = "";
    public String txttotalamount = "0";
    public int remainingLimit;
    public StringBuilder balanceBuilder;
    public String inputText = "";

    // Transfer values
    public String btnmode = "";
    public String mAmount = "";
    public String accountNumber = "";
    public String ifscCode = "";
    public String beneName = "";
    public String beneId = "";
    public String beneBank = "";
    public String routerValue = "";
    public String selectedRoute = "";
    public String dummyValue = "";
    public String selectedOption = "";
    public String selectedCode = "";
    public String kycCode = "";
    public String pidOption = "";
    public HashMap<String, String> extraParams;
    public HashMap<String, String> requestParams;

    // Lists
    public ArrayList categoryList;
    public ArrayList serviceTypeList;
    public ArrayList<com.ixdenia.items.ItemData> beneficiaries;
    public ArrayList beneficiaryList;
    public ArrayList<HashMap<String, String>> remitterDataList;
    public ArrayList routeMaps;
    public ArrayList<HashMap<String, String>> optionList;
    public ArrayList<String> dropdownNames;
    public ArrayList<View> fieldInputs = new ArrayList<>();
    public ArrayList<View> inputLayouts = new ArrayList<>();
    public HashMap<String, Object> rdataMap;
    public ArrayList<LinkedHashMap<String, Object>> rdataList;

    // Dialogs and popups
    public BaseDialog loadingDialog;
    public BaseDialog progressDialog;
    public Dialog dialog;
    public app.navigation.VideoPlayer player;
    public Dialog activeDialog;
    public Dialog resultDialog;
    public Dialog statusDialog;
    public Dialog transferDialog;
    public Dialog confirmDialog;
    public Dialog customerCodeDialog;
    public BottomSheetDialog searchDialog;
    public BottomSheetDialog otpDialog;
    public BottomSheetDialog remitterSheet;
    public PopupWindow popup;
    public PopupWindow popupWindow;
    public PopupWindow activePopup;
    public PopupWindow transferPopupWindow;
    public PopupWindow fundAddPopup;
    public PopupWindow copyOptionPopup;
    public PopupWindow copyBeneficiaryPopup;
    public PopupHelper popupHelper = new PopupHelper();
    public CountDownTimer otpTimer;

    // Views
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public FontTextView toolbarTitle;
    public ImageView backButton;
    public TextView balanceText, balanceView;
    public static TextView customerMobileView;
    public TextView customerNameView, remainingLimitView, totalLimitView;
    public View searchLayout, noRecordContainer, noRecordView, noRecordLabel;
    public View emptyStateLayout, emptyStateIcon, emptyStateTitle, emptyStateSubtitle, emptyStateAction;
    public View actionPanel, transferPanel;
    public TextView transferLabel;
    public View otpLayout, kycLayout, detailsLayout, registerLayout, registerFieldsLayout;
    public Button registerButton;
    public View senderFormLayout, senderNameLayout, senderAddressLayout, senderPincodeLayout;
    public Button senderRegisterButton;
    public View otpSheetView, remitterSheetView;
    public TextView otpTimerText, otpLabel, otpWaitingText, waitingText, messageText;
    public View resendOtpView, resendView, resendText;
    public EditText remitterNumberInput, searchTextInput, mobileInput;
    public Edittext_ipay remitterEditText;
    public EditText amount, confirmAmount, amountInput;
    public TextInputLayout amountLayout, confirmAmountLayout;
    public Edittext_ipay amountField, optionInput;
    public Edittext_ipay ifscField;
    public Spinner spinner, modeSpinner;
    public Button submitButton, confirmButton;
    public TextView bankView, bankNameView;
    public LinearLayout beneficiaryContainer;

    /** Closes the copy popups when a popup closes. */
    public final class PopupHelper {
        public final void onPopupDismissed() {
            if (copyOptionPopup != null && copyOptionPopup.isShowing()) {
                copyOptionPopup.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneytransfer);
        context = this;
        layoutInflater = getLayoutInflater();
        prefs = new PrefsStore(this);
        prefsStore = prefs;
        session = prefs;
        preferences = PreferenceManager.getDefaultSharedPreferences(this).edit();

        String type = getIntent().getStringExtra("type");
        String name = getIntent().getStringExtra("name");
        providerKey = type == null ? "" : type;
        dmtType = providerKey;
        transferType = providerKey;
        RemitFragment.providerKey = providerKey;
        prefs.putText("dmttype", providerKey);

        toolbarTitle = findViewById(R.id.toolbar_title);
        backButton = findViewById(R.id.back_btn);
        balanceText = findViewById(R.id.bal_title);
        balanceView = balanceText;
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        actionPanel = findViewById(R.id.action_panel);
        transferPanel = findViewById(R.id.transfer_panel);
        transferLabel = findViewById(R.id.transfer_label);

        toolbarTitle.setText(name == null ? "Money Transfer" : name);
        backButton.setOnClickListener(view -> finish());
        transferLabel.setOnClickListener(new MoneytransferBackClickListener(this));
        kycLayout = findViewById(R.id.kyc_layout);
        kycLayout.setOnClickListener(view -> showKycPopup());
        updateBalance();

        // Same tabs as the sMoney screen: the remittance fragment, then the charges.
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
        RemitFragment remitFragment = new RemitFragment();
        remitFragment.setArguments(new Bundle());
        adapter.fragments.add(remitFragment);
        adapter.titles.add(name == null ? "Transfer" : name);
        CommissionFragment chargesFragment = new CommissionFragment();
        chargesFragment.setArguments(new Bundle());
        adapter.fragments.add(chargesFragment);
        adapter.titles.add("Charges");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /** Remitter eKYC prompt: Proceed opens com.lib.sps.KycActivity (KycLaunchListener), Later closes it. */
    public final void showKycPopup() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(40, 40, 40, 40);
        TextView text = new TextView(this);
        text.setText("Complete the remitter's eKYC with a fingerprint capture");
        content.addView(text);
        Button proceed = new Button(this);
        proceed.setText("Proceed");
        proceed.setOnClickListener(new KycLaunchListener(this));
        content.addView(proceed);
        Button later = new Button(this);
        later.setText("Later");
        later.setOnClickListener(new DialogDismissListener5(this));
        content.addView(later);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public final class TabsAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        public TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    // ---- stored lists (JSON in the default shared preferences, as SmoneyTabActivity keeps them)

    public final ArrayList<HashMap<String, String>> getStoredList(String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String json = sp.getString(key, null);
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public final ArrayList<HashMap<String, String>> getListData(String key) {
        return getStoredList(key);
    }

    public final ArrayList<HashMap<String, String>> getMapList(String key) {
        return getStoredList(key);
    }

    public final ArrayList getArrayList(String key) {
        return getStoredList(key);
    }

    public final void saveList(String key, ArrayList list) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString(key, new Gson().toJson(list));
        editor.apply();
    }

    // ---- progress

    public final void showLoader() {
        DialogManager.getInstance().showInfo(this, "", "Please wait...");
    }

    public final void showLoading() {
        showLoader();
    }

    public final void showProgress() {
        showLoader();
    }

    public static void hideLoading(MoneytransferActivity activity) {
        DialogManager.getInstance().dismissInfo();
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    public static void dismissLoading(MoneytransferActivity activity) {
        hideLoading(activity);
    }

    public static void dismissProgress(MoneytransferActivity activity) {
        hideLoading(activity);
    }

    public static void hideProgress(MoneytransferActivity activity) {
        hideLoading(activity);
    }

    // ---- messages

    public final void showMessageDialog() {
        DialogManager.getInstance().showError(this, "", message, "ok", () -> DialogManager.getInstance().dismissError());
    }

    public final void showError() {
        showMessageDialog();
    }

    public final void showErrorDialog() {
        showMessageDialog();
    }

    public final void showTransferError() {
        showMessageDialog();
    }

    public final void showErrorMessage() {
        DialogManager.getInstance().showError(this, "", errorMessage, "ok", () -> DialogManager.getInstance().dismissError());
    }

    public final void showSuccess() {
        DialogManager.getInstance().showSuccess(this, "", message, "ok", () -> {
            DialogManager.getInstance().dismissWarning();
            refreshScreen();
        });
    }

    public final void showSpinPrompt(String text, String spinText, String spinButton) {
        new AlertDialog.Builder(this).setMessage(text + "\n" + spinText)
                .setPositiveButton(spinButton, (d, which) -> startActivity(new android.content.Intent(this, Spin2Activity.class)))
                .setNegativeButton("Later", (d, which) -> d.dismiss())
                .show();
    }

    // ---- balance and refresh

    public final void updateBalance() {
        balanceBuilder = new StringBuilder();
        balanceBuilder.append("₹");
        balanceBuilder.append(PrefsStore.getText("balance"));
        if (balanceText != null) {
            balanceText.setText(balanceBuilder);
        }
    }

    public final void refreshData() {
        updateBalance();
    }

    public final void reloadData() {
        refreshScreen();
    }

    public final void refreshScreen() {
        updateBalance();
        populateList();
    }

    public final void populateList() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    // ---- OTP

    public final void showOtpScreen(String data) {
        otpData = data;
        if (otpDialog != null) {
            otpDialog.show();
        }
    }

    public final void showOtpSheet(View view) {
        otpDialog = new BottomSheetDialog(this);
        otpDialog.setContentView(view);
        otpDialog.setCanceledOnTouchOutside(false);
        otpDialog.show();
    }

    public final void startOtpVerification() {
        showOtpScreen(otpData);
    }

    public final void handleUnverifiedRemitter() {
        if (registerLayout != null) {
            registerLayout.setVisibility(View.VISIBLE);
        }
    }

    // ---- transfer

    public final int generateDummyValue() {
        return new Random().nextInt(900000) + 100000;
    }

    public final void prepareRequest() {
        referenceId = String.valueOf(generateDummyValue());
        java.text.DateFormat format = new java.text.SimpleDateFormat("HH:mm:ss");
        prefsStore.putText("starttime", format.format(new java.util.Date()));
    }

    public final void proceedTransaction() {
        submitTransfer();
    }

    public final void submitTransfer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "MoneyTransferConfirm");
        params.put("provider_key", providerKey);
        params.put("dmt", dmtType);
        params.put("bene_id", beneId);
        params.put("amount", amount == null ? mAmount : amount.getText().toString());
        params.put("mode", btnmode);
        params.put("token", PrefsStore.getText("token"));
        params.put("userid", PrefsStore.getText("userid"));
        submitTransfer(params);
    }

    public final void submitTransfer(HashMap<String, String> params) {
        prepareRequest();
        requestParams = params;
        if (bankRefNo != null && !bankRefNo.equals("")) {
            params.put("bankrefno", bankRefNo);
        }
        if (txnId != null && !txnId.equals("")) {
            params.put("txn_id", txnId);
        }
        if (submitButton != null) {
            submitButton.setEnabled(false);
        }
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params)
                .enqueue(new MoneyTransferResponseCallback(this));
    }

    public final boolean isOnline() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasMediaPermissions(MoneytransferActivity activity) {
        return activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    public static void onDownloadFinished(MoneytransferActivity activity) {
        hideLoading(activity);
    }
}
