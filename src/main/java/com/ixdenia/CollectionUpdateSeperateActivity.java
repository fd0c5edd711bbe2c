/*
 * Screen for recording a collection, a payment or a reversal, against one target user whose id,
 * name and outstanding balance arrive as intent extras. onCreate fills the choice lists and wires
 * three picker fields to list dialogs, and each tap in a dialog goes to the listener class given
 * this activity and that dialog's adapter. The apply button checks type and amount, then
 * submitCollection builds a parameter map from form fields and PrefsStore values and sends it
 * asynchronously through Retrofit. The reply callbacks write the shared message field, which
 * showErrorDialog reads, and may refresh the stored and displayed balance.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l0_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k2_2;

import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import json.JsonObjectWrapper;
import app.listeners.CollectionPaymentTypeListener;
import app.listeners.CollectionTypeSelectListener;
import app.listeners.ItemPickDialogListener;
import app.listeners.SessionStore;
import resources.DrawableUtils;
import app.listeners.OkDialogCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectionUpdateSeperateActivity extends AppCompatActivity {
    public PrefsStore sessionStore;
    public TextInputLayout remarksStockLayout;
    /**
     * message is shared between the request callbacks and showErrorDialog, which uses it as the
     * dialog title; response holds the last reply body as JSON text.
     */
    public String response, message, targetUserId, targetName;
    public Toolbar toolbar1;
    public TextInputLayout bankSelectLayout, defaultBankLayout;
    public ErrorDialog messageDialog;
    public Button_ipay applyButton;
    public Edittext_ipay typeField;
    public Edittext_ipay remarksField;
    public FontTextView toolbarTitle, transferTitle, balanceText, outstandingText;
    public StringBuilder balanceBuilder;
    public TextInputLayout accountLayout, amountStockLayout;
    /**
     * onCreate sets selectedType and selectedMode to the first entry of their lists, but never
     * assigns selectedBank, so the disbank entry carries whatever the field holds at submit time,
     * null if nothing has set it.
     */
    public String selectedBank, selectedAccount, selectedMode, selectedType;
    public Edittext_ipay amountField, bankField, defaultBankField;

    /**
     * bankNames is what the bank picker lists: CASH first, then the name of each top-level account
     * in bankAccounts, in the same order.
     */
    public ArrayList<String> transactionTypes, paymentModes, bankNames;
    /**
     * Holds copies of the session entries whose parent is "0", so entry i here matches entry i + 1
     * of bankNames, after CASH.
     */
    public ArrayList<HashMap<String, String>> bankAccounts;

    static {
        l0_2.a_2 appCompatDefault = androidx.appcompat.app.m_2.a;
        k2_2.c = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collectionupdateseperate);
        // These are cleared before the extras are read, so when there is no extras bundle the
        // target id and name stay empty rather than null.
        message = "";
        response = "";
        targetUserId = "";
        targetName = "";
        DashboardHelper dashboardHelper = new DashboardHelper(this);

        TextInputLayout serviceLayout = this.findViewById(R.id.servicelayout);
        this.sessionStore = new PrefsStore(this);
        typeField = this.findViewById(R.id.servicestatus);
        Edittext_ipay stockValueField = this.findViewById(R.id.stockvaluelayout);
        amountField = this.findViewById(R.id.amountvaluelayout);
        accountLayout = findViewById(R.id.account);
        bankSelectLayout = findViewById(R.id.bankselect);
        outstandingText = findViewById(R.id.out_bal);
        remarksStockLayout = findViewById(R.id.remarksstock);
        remarksField = findViewById(R.id.remarksstocklayout);
        amountStockLayout = findViewById(R.id.amountstock);
        defaultBankLayout = findViewById(R.id.bankselectdefault);
        defaultBankField = findViewById(R.id.bankselectlayoutdefault);
        applyButton = findViewById(R.id.btn_applystockseperate);
        this.balanceText = this.findViewById(R.id.bal_title);
        this.balanceText.setVisibility(View.VISIBLE);
        accountLayout.setVisibility(View.GONE);
        toolbarTitle = this.findViewById(R.id.toolbar_title);
        toolbar1 = this.findViewById(R.id.toolbar1);
        transferTitle = findViewById(R.id.stocktransfer);
        bankField = findViewById(R.id.bankselectlayout);

        toolbarTitle.setText("Collection Update");

        paymentModes = new ArrayList<>();
        transactionTypes = new ArrayList<>();

        transactionTypes.add("PAYMENT");
        transactionTypes.add("REVERSAL");

        paymentModes.add("CASH");
        paymentModes.add("BANK");

        // Each picker starts on its first option, PAYMENT and CASH; validation and the request
        // read typeField's text, not selectedType.
        typeField.setText(transactionTypes.get(0));
        selectedType = transactionTypes.get(0);
        defaultBankField.setText(paymentModes.get(0));
        selectedMode = paymentModes.get(0);

        // The mode field is set GONE, so it cannot be tapped to open its picker while hidden, and
        // selectedMode holds CASH from the line above.
        defaultBankField.setVisibility(View.GONE);
        bankField.setVisibility(View.VISIBLE);
        amountStockLayout.setVisibility(View.VISIBLE);
        defaultBankLayout.setVisibility(View.VISIBLE);
        bankSelectLayout.setVisibility(View.VISIBLE);

        // The balance line is a currency sign followed by the stored "balance" text, read
        // statically from PrefsStore; a failure here is only logged and the title keeps its layout
        // text.
        try {
            balanceBuilder = new StringBuilder();
            balanceBuilder.append("\u20B9");
            this.sessionStore.getClass();
            balanceBuilder.append(PrefsStore.getText("balance"));
            balanceText.setText(balanceBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        amountField.requestFocus();
        remarksStockLayout.setVisibility(View.VISIBLE);

        accountLayout.setVisibility(View.GONE);

        bankAccounts = new ArrayList<>();
        bankNames = new ArrayList<>();
        // CASH goes in before any account, so it is the first bank choice even when the session
        // holds no accounts.
        bankNames.add("CASH");

        // Only top-level accounts (parent "0") are offered for selection
        if (SessionStore.getInstance().bankAccountList != null && SessionStore.getInstance().bankAccountList.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().bankAccountList.size(); i++) {
                // Each entry must hold a parent key, since its value is dereferenced directly.
                // Example: entries named A, B, C with parents "0", "3", "0" give bankAccounts for
                // A and C and bankNames [CASH, A, C].
                if (SessionStore.getInstance().bankAccountList.get(i).get("parent").equals("0")) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("id", SessionStore.getInstance().bankAccountList.get(i).get("id"));
                    hashMap.put("type", SessionStore.getInstance().bankAccountList.get(i).get("type"));
                    hashMap.put("name", SessionStore.getInstance().bankAccountList.get(i).get("name"));
                    hashMap.put("ac_number", SessionStore.getInstance().bankAccountList.get(i).get("ac_number"));
                    hashMap.put("ifsc_code", SessionStore.getInstance().bankAccountList.get(i).get("ifsc_code"));
                    hashMap.put("parent", SessionStore.getInstance().bankAccountList.get(i).get("parent"));
                    bankAccounts.add(hashMap);
                }
            }

            if (bankAccounts != null && bankAccounts.size() > 0) {
                for (int i = 0; i < bankAccounts.size(); i++) {
                    String name = bankAccounts.get(i).get("name");
                    bankNames.add(name);
                }
            }
        }

        bankField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Each click copies the current list into a new ArrayAdapter, so the dialog shows
                // the list as it is now; any error while building the dialog is logged and no
                // dialog appears.
                try {
                    final ArrayList<String> mArrayListUsers = bankNames;
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(CollectionUpdateSeperateActivity.this);
                    ArrayAdapter<String> strings = new ArrayAdapter<String>(CollectionUpdateSeperateActivity.this, android.R.layout.simple_list_item_1);
                    for (int index = 0; index < mArrayListUsers.size(); index++) {
                        strings.add(mArrayListUsers.get(index));
                    }
                    // The tapped row goes to ItemPickDialogListener, which gets this activity and
                    // the same adapter the dialog lists.
                    ItemPickDialogListener mDialogListener = new ItemPickDialogListener(CollectionUpdateSeperateActivity.this, strings);
                    builder1.setAdapter(strings, mDialogListener);
                    builder1.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        defaultBankField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Same pattern as the bank picker, over the two payment modes, with
                    // CollectionPaymentTypeListener taking the choice.
                    final ArrayList<String> mArrayListUsers = paymentModes;
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(CollectionUpdateSeperateActivity.this);
                    ArrayAdapter<String> strings = new ArrayAdapter<String>(CollectionUpdateSeperateActivity.this, android.R.layout.simple_list_item_1);
                    for (int index = 0; index < mArrayListUsers.size(); index++) {
                        strings.add(mArrayListUsers.get(index));
                    }
                    CollectionPaymentTypeListener mDialogListener = new CollectionPaymentTypeListener(CollectionUpdateSeperateActivity.this, strings);
                    builder1.setAdapter(strings, mDialogListener);
                    builder1.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        toolbar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Tapping anywhere on the toolbar closes this screen.
                    CollectionUpdateSeperateActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (getIntent().getExtras() != null) {
            // getStringExtra returns null when "userid" is absent, while the name falls back to an
            // empty string; the outstanding line is set only when extras exist.
            targetUserId = getIntent().getStringExtra("userid");
            targetName = getIntent().getExtras().getString("name", "");
            outstandingText.setText("Current Outstanding :" + getIntent().getStringExtra("outstandingbalance"));
        }

        // Example: name "A1 Store" and userid "42" give "Collection Update to", a tab, then "A1
        // Store-42".
        transferTitle.setText("Collection Update to\t" + targetName + "-" + targetUserId);

        typeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Type picker over PAYMENT and REVERSAL; CollectionTypeSelectListener handles
                    // the tap.
                    final ArrayList<String> mArrayListUsers = transactionTypes;
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(CollectionUpdateSeperateActivity.this);
                    ArrayAdapter<String> strings = new ArrayAdapter<String>(CollectionUpdateSeperateActivity.this, android.R.layout.simple_list_item_1);
                    for (int index = 0; index < mArrayListUsers.size(); index++) {
                        strings.add(mArrayListUsers.get(index));
                    }
                    CollectionTypeSelectListener mDialogListener = new CollectionTypeSelectListener(CollectionUpdateSeperateActivity.this, strings);
                    builder1.setAdapter(strings, mDialogListener);
                    builder1.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    Toast toast;

                    // Checks run in order and stop at the first empty field, so a blank type hides
                    // the amount message; the amount is only checked for being empty, not for
                    // being numeric, before submitCollection runs.
                    if (typeField.getText().toString().equals("")) {
                        toast = Toast.makeText(CollectionUpdateSeperateActivity.this, "Select Type", Toast.LENGTH_SHORT);
                        toast.show();
                    } else if (amountField.getText().toString().equals("")) {
                        toast = Toast.makeText(CollectionUpdateSeperateActivity.this, "Enter Amount", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        submitCollection();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // All three picker fields get the same drop-down arrow as their end drawable, loaded with
        // the application context.
        typeField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        defaultBankField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        bankField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
    }


    public final void submitCollection() {
        try {
            // The wait dialog opens before the map is built and is dismissed in onResponse and
            // onFailure.
            DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
            // Request values come from fixed strings, the form (amount, remarks and typeField's
            // text as collection_type), the selectedMode and selectedBank fields, and session
            // values read statically from PrefsStore.
            final HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("type", "CollectionUpdate");
            stringHashMap.put("eDevice", "ANDROID");
            sessionStore.getClass();
            stringHashMap.put("parentid", PrefsStore.getText("parent"));
            stringHashMap.put("touserid", targetUserId);
            sessionStore.getClass();
            stringHashMap.put("userid", PrefsStore.getText("userid"));
            stringHashMap.put("appversion", "2.8.9");
            stringHashMap.put("appversioncode", DashboardHelper.requestCode);
            stringHashMap.put("amount", amountField.getText().toString());
            stringHashMap.put("admin_id", "10001");
            stringHashMap.put("mode", selectedMode);
            sessionStore.getClass();
            stringHashMap.put("network1", PrefsStore.getText("network1"));
            sessionStore.getClass();
            stringHashMap.put("network2", PrefsStore.getText("network2"));
            sessionStore.getClass();
            stringHashMap.put("networktype", PrefsStore.getText("networktype"));
            stringHashMap.put("disbank", selectedBank);
            stringHashMap.put("collection_type", typeField.getText().toString());
            sessionStore.getClass();
            stringHashMap.put("token", PrefsStore.getText("token"));
            sessionStore.getClass();
            stringHashMap.put("roleid", PrefsStore.getText("roleid"));
            stringHashMap.put("remarks", remarksField.getText().toString());

            // Retrofit's enqueue runs the call off the main thread and delivers onResponse or
            // onFailure on the main thread, which the view updates in those callbacks need.
            Call<Object> getstatus = RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(stringHashMap);
            getstatus.enqueue(new Callback<Object>() {
                @Override
                final public void onResponse(Call<Object> call, Response<Object> serverResponse) {
                    try {
                        message = "";
                        DialogManager.getInstance().dismissInfo();
                        response = "";
                        // Gson turns the body back into JSON text so DashboardHelper.getJsonString
                        // can read keys from it; amount and remarks are cleared on every reply,
                        // before the status is checked.
                        response = RestClient.createGson().toJson(serverResponse.body());

                        amountField.setText("");
                        remarksField.setText("");

                        // Action "1" shows the server message as a success and may refresh the
                        // balance; "5" passes the message to DashboardHelper.resetAndRestartApp;
                        // any other value shows the message in the error dialog.
                        String status = DashboardHelper.getJsonString("Action", response);
                        if (status.equals("1")) {
                            message = DashboardHelper.getJsonString("message", response);
                            JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(response);
                            if (jsonObjectWrapper.has("balance")) {
                                // The new balance is written to the store and then read back, so
                                // the balance line shows the value PrefsStore now holds.
                                sessionStore.putText("balance", jsonObjectWrapper.getString("balance"));
                                try {
                                    balanceBuilder = new StringBuilder();
                                    balanceBuilder.append("\u20B9");
                                    sessionStore.getClass();
                                    balanceBuilder.append(PrefsStore.getText("balance"));
                                    balanceText.setText(balanceBuilder);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            DialogManager.getInstance().showSuccess(CollectionUpdateSeperateActivity.this, message, "", "Ok", new OkDialogCallback());
                        } else if (status.equals("5")) {
                            message = DashboardHelper.getJsonString("message", response);
                            DashboardHelper.resetAndRestartApp(message);
                        } else {
                            message = DashboardHelper.getJsonString("message", response);
                            showErrorDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                final public void onFailure(Call<Object> call, Throwable error) {
                    DialogManager.getInstance().dismissInfo();
                    try {
                        // Any transport or conversion failure gets this fixed message; the
                        // Throwable itself is not shown.
                        message = "Unable to process request. Please try again.";
                        showErrorDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showErrorDialog() {
        // Each call builds a new dialog and replaces the messageDialog reference; the OK handler
        // dismisses whichever dialog that field points at when tapped, with message as title and
        // an empty body.
        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle(message);
        messageDialog.setMessage("");
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }
}
