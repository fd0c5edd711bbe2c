package app.beneficiary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.OrderCallback;
import app.api.RechargeCallback;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.prefs.DialogManager;
import app.ui3.BeneficiaryAdapter2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.BackNavigationActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.items.BankItem;
import com.ixdenia.items.ItemData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Remittance tab of the money-transfer screens (MoneytransferActivity, SmoneyTabActivity): remitter
 * lookup, beneficiary list and transfer. Also named BeneficiaryFragment2 in part of the handlers
 * (the same class). Incomplete: only the shared state is here so far.
 */
public class RemitFragment extends Fragment implements OrderCallback {

    public static String providerKey = "";
    public static String bankCode = "";
    public static String transactionType = "";
    public static String validationMessage = "";
    public static String errorMessage2 = "";
    public static TextView mobileView;
    public static BeneficiaryAdapter2 beneficiaryAdapter;
    public static RechargeCallback dataReceiver;

    public PrefsStore prefs;
    public String responseBody = "";
    public String errorMessage = "";
    public String actionCode = "";
    public String action = "";
    public String circleName = "";
    public String bankName = "";
    public String bankRefNo = "";
    public String pendingName = "";
    public String lastMessage = "";
    public String screenName = "";
    public String otpValue = "";
    public String hintText = "";
    public String amountText = "";
    public String amountValue = "";
    public String remainingLimit = "";
    public String totalAmount = "";
    public String selectedLanguage = "";
    public String dobText = "";
    public String accountName = "";
    public String accountNumber = "";
    public String addressText = "";
    public String beneficiaryId = "";
    public String beneficiaryBank = "";
    public int selectedIndex;
    public StringBuilder messageBuilder;
    public HashMap<String, String> extraParams;
    public BankItem selectedBeneficiary;
    public PrefsStore dmtRepository;
    public ArrayList<HashMap<String, String>> providerList;
    public ArrayList<HashMap<String, String>> bankDataList;
    public ArrayList<ItemData> selectedBeneficiaries;
    public ArrayList<ItemData> beneficiaries = new ArrayList<>();
    public ArrayList historyList;
    public ArrayList<String> pendingList;
    public ProgressDialog loader;
    /** Media played while the e-KYC popup is open; released when it closes. */
    public MediaPlayer adapter;
    public LayoutInflater layoutInflater;
    public View footerLayout;
    public BottomSheetDialog bottomSheet;
    public BottomSheetDialog bottomSheetDialog;
    public BottomSheetDialog bottomSheetDialogAlt;
    public BottomSheetDialog bottomSheetDialogB;
    public BottomSheetDialog bottomSheetDialogC;
    public BottomSheetDialog bottomSheetDialogD;
    public BottomSheetDialog bottomSheetDialogE;
    public BottomSheetDialog bottomSheetDialogF;
    public PopupWindow confirmPopup;
    public PopupWindow confirmRechargePopup;
    public PopupWindow ekycDialogPopup;
    public PopupWindow ekycPopup;
    public Edittext_ipay remitterEditText;
    public EditText inputField;
    public EditText mobileInput;
    public EditText amountEdit;
    public EditText amountEdit2;
    public EditText accountEdit;
    public EditText bankSelectionInput;
    public TextInputLayout amountLayout2;
    public TextInputLayout confirmAmountLayout;
    public TextInputLayout accountLayout;
    public TextInputLayout nameLayout;
    public TextInputLayout lastNameLayout;
    public EditText fullLastNameInput;
    public LinearLayout beneficiaryContainer;
    public LinearLayout detailPanel;
    public LinearLayout transferPanel;
    public View scrollingCard;
    public TextView headerTitle;
    public TextView labelText;
    public TextView accountNumberText;
    public TextView ifscText;
    public TextView userNameView;
    public TextView totalLimitView;
    public TextView remainingLimitView;
    public Button closeButton;
    public Button confirmButton2;
    public Button confirmPayButton;
    public Button deleteButton;
    public Spinner routeSpinner;
    public Spinner modeSpinner;

    /**
     * Remitter screen: number and Go (RemitterGoClickListener), the sender registration fields
     * shown when the number is not registered (NameUpdateClickListener), the sender's name and
     * limits, and the beneficiary list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        Context context = getActivity();
        prefs = new PrefsStore(context);
        dataReceiver = new RemittanceCallback(this);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(30, 30, 30, 30);

        remitterEditText = new Edittext_ipay(context);
        remitterEditText.setHint("Enter Remitter Number");
        remitterEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        remitterEditText.setId(R.id.et_remitter);
        inputField = remitterEditText;
        root.addView(remitterEditText);
        // RemitterGoClickListener closes this sheet (the remitter search sheet of the copy flow).
        bottomSheetDialogB = new BottomSheetDialog(context);
        Button go = new Button(context);
        go.setText("Go");
        // Go looks up the sender here; RemitterGoClickListener is the Go of the copy flow's search sheet.
        go.setOnClickListener(v -> lookupRemitter());
        root.addView(go);

        // Registration fields, shown by BeneficiaryListCallback when the sender is not found.
        Edittext_ipay firstName = new Edittext_ipay(context);
        firstName.setId(R.id.et_first_name);
        nameLayout = inputLayout(context, firstName, "First Name");
        Edittext_ipay lastName = new Edittext_ipay(context);
        lastName.setId(R.id.et_last_name);
        fullLastNameInput = lastName;
        lastNameLayout = inputLayout(context, lastName, "Last Name");
        Edittext_ipay pinCode = new Edittext_ipay(context);
        pinCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        pinCode.setId(R.id.et_pincode);
        accountEdit = pinCode;
        accountLayout = inputLayout(context, pinCode, "Pin Code");
        scrollingCard = new LinearLayout(context);
        ((LinearLayout) scrollingCard).setOrientation(LinearLayout.VERTICAL);
        ((LinearLayout) scrollingCard).addView(nameLayout);
        ((LinearLayout) scrollingCard).addView(lastNameLayout);
        ((LinearLayout) scrollingCard).addView(accountLayout);
        nameLayout.setVisibility(View.GONE);
        lastNameLayout.setVisibility(View.GONE);
        accountLayout.setVisibility(View.GONE);
        bottomSheetDialogAlt = new BottomSheetDialog(context);
        Button register = new Button(context);
        register.setText("Register");
        register.setOnClickListener(new NameUpdateClickListener(this, firstName, lastName, pinCode));
        ((LinearLayout) scrollingCard).addView(register);
        root.addView(scrollingCard);
        scrollingCard.setVisibility(View.GONE);
        labelText = new TextView(context);
        root.addView(labelText);

        userNameView = new TextView(context);
        mobileView = new TextView(context);
        totalLimitView = new TextView(context);
        remainingLimitView = new TextView(context);
        root.addView(userNameView);
        root.addView(mobileView);
        root.addView(totalLimitView);
        root.addView(remainingLimitView);
        Button addBene = new Button(context);
        addBene.setText("Add Beneficiary");
        // The add screen (BackNavigationActivity "new_beneficiary": bank, IFSC, name lookup, the sender's OTP).
        addBene.setOnClickListener(v -> startActivity(new Intent(getActivity(), BackNavigationActivity.class)
                .putExtra("view_type", "new_beneficiary").putExtra("type", "add").putExtra("totalamount", totalAmount)
                .putExtra("remaininglimit", remainingLimit).putExtra("moneytype", providerKey)
                .putExtra("mobile", SessionStore.getInstance().mobileNo)));
        root.addView(addBene);

        RecyclerView list = new RecyclerView(context);
        list.setId(R.id.recyclerView);
        root.addView(list);
        return root;
    }

    /** Back from the add screen, which leaves pendingType "update": the shown remitter and its beneficiaries are reloaded. */
    @Override
    public void onResume() {
        super.onResume();
        if (DashboardHelper.pendingType.equals("update") && mobileView.getText().length() > 0) {
            DashboardHelper.pendingType = "";
            loadRemitter();
        }
    }

    private TextInputLayout inputLayout(Context context, EditText field, String hint) {
        TextInputLayout layout = new TextInputLayout(context);
        field.setHint(hint);
        layout.addView(field);
        return layout;
    }

    /** Shows the "please wait" dialog kept in loader until the reply closes it. */
    public void showProcessingDialog() {
        if (getActivity() == null) return;
        loader = new ProgressDialog(getActivity());
        loader.setMessage("Please wait...");
        loader.setCancelable(false);
        loader.show();
    }

    /** Shows errorMessage (the last server message) in an alert. */
    public void showErrorDialog() {
        if (loader != null) loader.dismiss();
        if (getActivity() == null) return;
        String message = (errorMessage == null || errorMessage.equals("")) ? "Something went wrong. Please try again." : errorMessage;
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("OK", null).show();
    }

    /** A list of records kept in the default preferences as JSON (same store as DashboardHelper.loadMapList). */
    public ArrayList<HashMap<String, String>> loadStoredRecords(String key) {
        return DashboardHelper.loadMapList(key);
    }

    public void persistListPreference(String key, ArrayList<HashMap<String, String>> list) {
        if (getActivity() == null) return;
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .putString(key, new Gson().toJson(list)).apply();
    }

    /** Random number sent as "dummy" with a transfer and kept with its failure code. */
    public int generateReference() {
        return 100000 + new Random().nextInt(900000);
    }

    /** Remitter lookup for the remitter number; the reply opens the beneficiary list or the registration fields. */
    public void submitRemittance() {
        sendRemitterLookup(new BeneficiaryListCallback(this));
    }

    /** Reloads the header balance and the remitter (name, limits, beneficiaries) after a transfer or a change. */
    public void loadRemitter() {
        if (getActivity() instanceof com.ixdenia.MoneytransferActivity) ((com.ixdenia.MoneytransferActivity) getActivity()).updateBalance();
        else if (getActivity() instanceof com.ixdenia.smoney.SmoneyTabActivity) ((com.ixdenia.smoney.SmoneyTabActivity) getActivity()).balanceTitle.setText("₹" + PrefsStore.getText("balance"));
        showProcessingDialog();
        beneficiaries = new ArrayList<>();
        sendRemitterLookup(new RemitterLookupCallback());
    }

    private void sendRemitterLookup(Callback<Object> callback) {
        if (prefs == null && getActivity() != null) prefs = new PrefsStore(getActivity());
        HashMap<String, String> params = baseParams("remitter_go_ipay");
        params.put("mobileno", prefs.getText("mobile"));
        // The remitter's number goes as "mobileno2", as in RemitterGoClickListener.
        params.put("mobileno2", remitterNumber());
        params.put("provider_key", lastMessage);
        params.put("dmt", providerKey);
        addStoredRecords(params);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(callback);
    }

    private String remitterNumber() {
        if (remitterEditText != null && remitterEditText.getText().toString().length() > 0) {
            return remitterEditText.getText().toString();
        }
        if (mobileView != null && mobileView.getText().toString().length() > 0) {
            return mobileView.getText().toString();
        }
        String mobile = SessionStore.getInstance().mobileNo;
        return mobile == null ? "" : mobile;
    }

    private HashMap<String, String> baseParams(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("admin_id", "10001");
        params.put("token", prefs.getText("token"));
        params.put("userid", prefs.getText("userid"));
        params.put("roleid", prefs.getText("roleid"));
        params.put("network1", prefs.getText("network1"));
        params.put("network2", prefs.getText("network2"));
        params.put("networktype", prefs.getText("networktype"));
        params.put("latitude", prefs.getText("latitude"));
        params.put("longitude", prefs.getText("longitude"));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        return params;
    }

    private void addStoredRecords(HashMap<String, String> params) {
        ArrayList<HashMap<String, String>> records = loadStoredRecords("rdata");
        if (records == null) return;
        for (int i = 0; i < records.size(); i++) {
            params.putAll(records.get(i));
        }
    }

    /** Lists the beneficiaries read from the remitter reply. */
    public void showBeneficiaries() {
        if (getActivity() == null) return;
        SessionStore.getInstance().beneficiaryList = beneficiaries;
        beneficiaryAdapter = new BeneficiaryAdapter2(getActivity(), beneficiaries, this);
        if (getView() != null) {
            RecyclerView list = getView().findViewById(R.id.recyclerView);
            if (list != null) {
                list.setLayoutManager(new LinearLayoutManager(getActivity()));
                list.setAdapter(beneficiaryAdapter);
            }
        }
    }

    /** Deletes the chosen beneficiary; TransactionCallback handles the reply. */
    public void removeBeneficiary() {
        if (deleteButton != null) deleteButton.setEnabled(false);
        showProcessingDialog();
        HashMap<String, String> params = baseParams("beneficiary_remove");
        params.put("mobileno", SessionStore.getInstance().mobileNo);
        params.put("bene_id", beneficiaryId);
        addStoredRecords(params);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new TransactionCallback(this));
    }

    /**
     * Checks passed for the amounts: shows the transfer summary with the pay button, whose
     * TransferSubmitListener sends MoneyTransferConfirm.
     */
    public void requestTransferEstimate() {
        if (getActivity() == null) return;
        showProcessingDialog();
        HashMap<String, String> params = baseParams("MoneyTransferEstimate");
        params.put("mobileno", SessionStore.getInstance().mobileNo);
        params.put("bene_id", beneficiaryId);
        params.put("account", accountNumber);
        params.put("amount", amountEdit.getText().toString());
        params.put("cust_name", SessionStore.getInstance().customerName);
        params.put("bene_bank", beneficiaryBank);
        params.put("provider_key", providerKey);
        addStoredRecords(params);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (loader != null) loader.dismiss();
                String body = RestClient.createGson().toJson(response.body());
                errorMessage = DashboardHelper.getJsonString("message", body);
                if (DashboardHelper.getJsonString("Action", body).equals("1")) {
                    showTransferSummary(DashboardHelper.getJsonString("pay_amt", body));
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                showErrorDialog();
            }
        });
    }

    /** The estimate: the transfer summary with the debit amount, and the pay button. */
    private void showTransferSummary(String payAmount) {
        if (getActivity() == null) return;
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(40, 40, 40, 40);
        TextView summary = new TextView(getActivity());
        summary.setText("Name : " + accountName + "\nAccount : " + accountNumber + "\nIFSC : " + addressText
                + "\nAmount : \u20b9" + amountEdit.getText().toString() + "\nDebit Amount : \u20b9" + payAmount);
        content.addView(summary);
        confirmPayButton = new Button(getActivity());
        confirmPayButton.setText("Confirm");
        confirmPayButton.setOnClickListener(new TransferSubmitListener(this));
        content.addView(confirmPayButton);
        Button cancel = new Button(getActivity());
        cancel.setText("Cancel");
        cancel.setOnClickListener(new PopupCloseClick(this));
        content.addView(cancel);
        confirmRechargePopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        confirmRechargePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Result of a transfer that offers a spin: shows the message with the spin button. */
    public void showConfirmation(String message, String spinText, String spinButton) {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity()).setTitle(spinText).setMessage(message)
                .setPositiveButton(spinButton, null).show();
    }

    /** OTP sheet for the remitter name update (Remiter_Name_Update with the otp). */
    public void showOtpSheetOne(BottomSheetDialog sheet) {
        bottomSheetDialog = buildOtpSheet(sheet, "Remiter_Name_Update", new NameUpdateCallback(this));
    }

    /** OTP sheet for a beneficiary just added (beneficiaryotp); the remitter is reloaded after it. */
    public void showOtpSheetThree(BottomSheetDialog sheet) {
        beneficiaryId = DashboardHelper.getJsonString("bene_id", responseBody);
        bottomSheetDialogE = buildOtpSheet(sheet, "beneficiaryotp", new TransferResponseCallback(this));
        bottomSheetDialog = bottomSheetDialogE;
    }

    /** OTP sheet for a transfer awaiting the sender's OTP, with its 30-second countdown. */
    public void startOtpCountdown(BottomSheetDialog sheet) {
        bottomSheetDialogF = buildOtpSheet(sheet, "MoneyTransferConfirmotp", new TransferResponseCallback2(this));
        new OtpCountdownTimer(this).start();
    }

    /** Restarts the countdown shown on the device (PIN) sheet. */
    public void startPinCountdown(BottomSheetDialog sheet, String value) {
        if (ifscText != null && closeButton != null) {
            ifscText.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            new ResendOtpCountdownTimer(this).start();
        }
    }

    private BottomSheetDialog buildOtpSheet(BottomSheetDialog sheet, final String type, final Callback<Object> callback) {
        if (getActivity() == null) return sheet;
        if (loader != null) loader.dismiss();
        if (sheet == null) sheet = new BottomSheetDialog(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(40, 40, 40, 40);
        TextView message = new TextView(getActivity());
        message.setText(errorMessage);
        content.addView(message);
        final EditText otpField = new EditText(getActivity());
        otpField.setHint("Enter OTP");
        otpField.setId(R.id.et_otp);
        content.addView(otpField);
        accountNumberText = new TextView(getActivity());
        content.addView(accountNumberText);
        confirmButton2 = new Button(getActivity());
        confirmButton2.setText("Resend OTP");
        confirmButton2.setVisibility(View.GONE);
        Button submit = new Button(getActivity());
        submit.setText("Submit");
        final BottomSheetDialog dialog = sheet;
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otpField.getText().toString().length() == 0) {
                    otpField.setError("Invalid OTP");
                    return;
                }
                showProcessingDialog();
                HashMap<String, String> params = baseParams(type);
                params.put("otp", otpField.getText().toString());
                params.put("mobileno", SessionStore.getInstance().mobileNo);
                params.put("bene_id", beneficiaryId);
                params.put("dummy", dobText);
                addStoredRecords(params);
                dialog.dismiss();
                RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(callback);
            }
        });
        content.addView(submit);
        content.addView(confirmButton2);
        sheet.setContentView(content);
        sheet.show();
        return sheet;
    }

    /** Go: sender lookup for the typed number (RemitterLookupCallback). */
    public void lookupRemitter() {
        if (remitterEditText.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), "Enter Remitter Number", Toast.LENGTH_SHORT).show();
            return;
        }
        showProcessingDialog();
        beneficiaries = new ArrayList<>();
        sendRemitterLookup(new RemitterLookupCallback());
    }

    /**
     * Sender lookup reply: Action "1" shows the sender, limits and beneficiaries; statuscode "RNF"
     * opens the registration fields (Remiter_Name_Update for that number); else the message.
     */
    public final class RemitterLookupCallback implements Callback<Object> {
        @Override
        public void onResponse(Call<Object> call, Response<Object> response) {
            if (loader != null) loader.dismiss();
            responseBody = RestClient.createGson().toJson(response.body());
            action = DashboardHelper.getJsonString("Action", responseBody);
            SessionStore session = SessionStore.getInstance();
            if (action.equals("1")) {
                scrollingCard.setVisibility(View.GONE);
                session.mobileNo = DashboardHelper.getJsonString("cmobile", responseBody);
                session.mobileNumber = session.mobileNo;
                session.customerId = DashboardHelper.getJsonString("cust_id", responseBody);
                session.remitterId = session.customerId;
                session.customerName = DashboardHelper.getJsonString("user_name", responseBody);
                userNameView.setText(session.customerName);
                mobileView.setText(session.mobileNo);
                totalAmount = DashboardHelper.getJsonString("total_limit", responseBody);
                remainingLimit = DashboardHelper.getJsonString("remaining_limit", responseBody);
                // The provider's logo, shown by the add-beneficiary screen (app.ui.BeneficiaryFragment reads "moneyimage").
                prefs.putText("moneyimage", DashboardHelper.getJsonString("image", responseBody));
                totalLimitView.setText("Total limit : " + totalAmount);
                remainingLimitView.setText("Remaining limit : " + remainingLimit);
                beneficiaries = new ArrayList<>();
                try {
                    JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("beneficiary", responseBody);
                    for (int i = 0; array != null && i < array.length(); i++) {
                        String[] keys = {"id", "name", "account", "bank", "status", "last_success_date", "ifsc", "imps", "neft",
                                "txnbutton", "bgcolor", "button_text", "is_gmoney"};
                        String[] v = new String[keys.length];
                        for (int k = 0; k < keys.length; k++) {
                            v[k] = array.getObject(i).has(keys[k]) ? array.getObject(i).getString(keys[k]) : "";
                        }
                        ItemData item = new ItemData();
                        item.text3 = v[0]; item.text18 = v[1]; item.text1 = v[2]; item.text2 = v[3]; item.text19 = v[4];
                        item.text17 = v[5]; item.text4 = v[6]; item.text5 = v[7]; item.text6 = v[8]; item.text7 = v[9];
                        item.text8 = v[10]; item.text9 = v[11]; item.text20 = v[12];
                        beneficiaries.add(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showBeneficiaries();
            } else if (DashboardHelper.getJsonString("statuscode", responseBody).equals("RNF")) {
                session.mobileNumber = remitterNumber();
                session.mobileNo = session.mobileNumber;
                labelText.setText(DashboardHelper.getJsonString("message", responseBody));
                scrollingCard.setVisibility(View.VISIBLE);
                nameLayout.setVisibility(View.VISIBLE);
                lastNameLayout.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.VISIBLE);
            } else if (action.equals("5")) {
                DashboardHelper.resetAndRestartApp(DashboardHelper.getJsonString("message", responseBody));
            } else {
                errorMessage = DashboardHelper.getJsonString("message", responseBody);
                showErrorDialog();
            }
        }

        @Override
        public void onFailure(Call<Object> call, Throwable t) {
            showErrorDialog();
        }
    }

    /** Transfer of a beneficiary row: amount and mode sheet, then the summary (requestTransferEstimate). */
    @Override
    public void submitOrderForm(int position, String id, String ifsc, String account, String name, String bank, String imps,
                                String neft, ItemData item) {
        beneficiaryId = id;
        addressText = ifsc;
        accountNumber = account;
        accountName = name;
        beneficiaryBank = bank;
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(40, 40, 40, 40);
        TextView title = new TextView(getActivity());
        title.setText(name + " - " + account);
        content.addView(title);
        amountEdit = new EditText(getActivity());
        amountEdit.setId(R.id.et_amount);
        amountEdit.setHint("Amount");
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        content.addView(amountEdit);
        modeSpinner = new Spinner(getActivity());
        modeSpinner.setId(R.id.sp_mode);
        modeSpinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new String[]{"IMPS", "NEFT"}));
        content.addView(modeSpinner);
        Button proceed = new Button(getActivity());
        proceed.setText("Proceed");
        proceed.setOnClickListener(v -> {
            if (amountEdit.getText().toString().length() == 0) {
                amountEdit.setError("Enter Amount");
                return;
            }
            bottomSheet.dismiss();
            requestTransferEstimate();
        });
        content.addView(proceed);
        bottomSheet = new BottomSheetDialog(getActivity());
        bottomSheet.setContentView(content);
        bottomSheet.show();
    }

    /** Verify of a beneficiary whose OTP is pending: a new OTP to the sender, then the beneficiaryotp sheet. */
    @Override
    public void onSuccess(ItemData item) {
        beneficiaryId = item.text3;
        showProcessingDialog();
        HashMap<String, String> params = baseParams("beneficiary_resend_otp");
        params.put("mobileno", SessionStore.getInstance().mobileNo);
        params.put("bene_id", beneficiaryId);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new RemitterOtpCallback(this));
    }

    @Override
    public void onFailure2(int position, String message) {
    }

    /** Closes the loading dialog of a request that this fragment sent. */
    public static void resetPageController(RemitFragment fragment) {
        DialogManager.getInstance().dismissInfo();
    }
}
