/*
 * Form for sending a stock transfer of type TOPUP or REVERSAL to a retailer whose id, name and
 * balances come from the starting Intent's extras. onCreate binds the views, fills the type list,
 * shows the balances from the extras and from the session, and wires the listeners: the status
 * field opens a chooser handled by StocktransferItemClickListener2, the amount checkbox shows or
 * hides the amount input, and the apply button validates the form, checks connectivity and sends
 * the request, whose reply goes to StockTransferResponseCallback. When offline, an indefinite
 * snackbar appears, and its RETRY action checks again and shows a new one while the device is
 * still offline. Text and background colours from the session are applied at the end of onCreate.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import app.api.ApiService;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.listeners.StocktransferItemClickListener2;
import app.listeners.StockTransferResponseCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import androidx.appcompat.content.res.AppCompatResources;

public class StocktransferSeperateActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityListener {

    public Edittext_ipay amountField;

    public Edittext_ipay remarksField;

    //================Views================================================

    public PrefsStore session;
    /**
     * Initialised to an empty string in onCreate; it is not read in this class.
     */
    public String pendingText;
    public Edittext_ipay statusField;
    public Edittext_ipay stockField;
    public Button_ipay applyButton;
    public TextInputLayout accountLayout, remarksLayout, stockAmountLayout;
    public ErrorDialog messageDialog;
    public DashboardHelper popupHelper;
    public RelativeLayout rootLayout;
    public RelativeLayout stockLayout;
    /**
     * Used to build the balance label from a rupee sign and the session balance.
     */
    public StringBuilder balanceBuilder;

    public FontTextView balanceText, currentBalanceText, stockBalanceText, retailerIdText, outstandingText, parentBalanceText;
    public CheckBox amountCheckBox;
    public CheckBox collectionCheckBox;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    /**
     * Used as the title of the dialog built by showProgressDialog; set to an empty string in
     * onCreate.
     */
    public String progressMessage;
    /**
     * Chooser entries for the status field; index 0 is the default type.
     */
    public ArrayList<String> types;

    //================Data==================================================
    public String selectedType;
    /**
     * Regenerated on every apply click and sent as the dummy parameter.
     */
    public String transactionId;
    /**
     * Taken from the retailerid extra in onCreate and from the userid extra in onNewIntent; sent
     * as touserid.
     */
    public String retailerId;
    public String retailerName;

    static {
        // Allow vector drawables from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stocktransferseperate);

        // These fields start as empty strings so that labels built from them read cleanly when the
        // extras are absent.
        progressMessage = "";
        pendingText = "";
        retailerId = "";
        retailerName = "";


        popupHelper = new DashboardHelper(this);
        TextInputLayout layoutService = (TextInputLayout) findViewById(R.id.servicelayout);
        session = new PrefsStore(this);
        /**
         * Initialize All the Views ID
         *
         */
        statusField = (Edittext_ipay) findViewById(R.id.servicestatus);
        stockField = (Edittext_ipay) findViewById(R.id.stockvaluelayout);
        amountField = (Edittext_ipay) findViewById(R.id.amountvaluelayout);
        accountLayout = (TextInputLayout) findViewById(R.id.account);
        remarksLayout = (TextInputLayout) findViewById(R.id.remarksstock);
        balanceText = (FontTextView) findViewById(R.id.bal_title);
        balanceText.setVisibility(View.VISIBLE);
        collectionCheckBox = (CheckBox) findViewById(R.id.collectioncheckbox);
        // The collection checkbox is hidden, but its checked state still sets paycollection to 1
        // or 0 on submit.
        collectionCheckBox.setVisibility(View.GONE);
        remarksField = (Edittext_ipay) findViewById(R.id.remarksstocklayout);
        stockAmountLayout = (TextInputLayout) findViewById(R.id.amountstock);
        applyButton = (Button_ipay) findViewById(R.id.btn_applystockseperate);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        rootLayout = (RelativeLayout) findViewById(R.id.rootlayout);
        currentBalanceText = (FontTextView) findViewById(R.id.current_bal);
        stockLayout = (RelativeLayout) findViewById(R.id.stocklayout);
        outstandingText = findViewById(R.id.outstandingbalance);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        parentBalanceText = (FontTextView) findViewById(R.id.stocktransfer);
        stockBalanceText = (FontTextView) findViewById(R.id.stockbalance);
        retailerIdText = (FontTextView) findViewById(R.id.parentbalance);

        amountCheckBox = (CheckBox) findViewById(R.id.checkbox);
        // Only visibility changes here; the initial visibility of the amount layout is whatever
        // the layout XML gives it.
        amountCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                stockAmountLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);

            }
        });
        /**
         * Initialize Types of Transfer Service
         */

        toolbarTitle.setText("Stock Transfer");
        types = new ArrayList<>();

        types.add("TOPUP");
        types.add("REVERSAL");
        // The first entry, TOPUP, is preselected both in the field and in selectedType, so the
        // Select Type check passes unless the field is cleared.
        statusField.setText(types.get(0));


        stockLayout.setVisibility(View.VISIBLE);

        remarksLayout.setVisibility(View.VISIBLE);
        accountLayout.setVisibility(View.VISIBLE);
        stockField.requestFocus();
        selectedType = types.get(0);


        Bundle extras = getIntent().getExtras();

        /**
         * Getting extras from intent
         * if obtain then set data on their respective views
         */
        //noinspection ConstantConditions

        if (getIntent().getExtras() != null) {
            // When popup is "" or "Yes", the body extra is shown if present, otherwise message;
            // for example, popup "Yes" with only message "Hi" shows "Hi".
            if (getIntent().getExtras().containsKey("popup")) {
                if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")) {

                    if (getIntent().getExtras().containsKey("body") || getIntent().getExtras().containsKey("message")) {
                        popupHelper.showPrettyDialog(getIntent().getStringExtra(getIntent().getExtras().containsKey("body") ? "body" : "message"));
                    }
                }


            }
            retailerId = getIntent().getStringExtra("retailerid");
            retailerName = getIntent().getStringExtra("retname");
            stockBalanceText.setText("Retailer Name : " + retailerName);
            // With no ret_balance extra, the string concatenation produces "Retailer Balance :
            // ₹null".
            currentBalanceText.setText("Retailer Balance : ₹" + getIntent().getStringExtra("ret_balance"));
        }

        try {
            // A missing parent_balance extra makes getStringExtra return null and equals throw;
            // the catch leaves the label as laid out, whereas an empty value hides it.
            if (getIntent().getStringExtra("parent_balance").equals(""))
                parentBalanceText.setVisibility(View.GONE);
            else
                parentBalanceText.setText("Your Current Balance : ₹" + getIntent().getStringExtra("parent_balance"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            /**
             * Showing the available balance
             *
             */

            balanceBuilder = new StringBuilder();
            balanceBuilder.append("₹");
            // For a session balance of "250.00" the label reads "₹250.00".
            balanceBuilder.append(session.getText("balance"));
            balanceText.setText(balanceBuilder);

        } catch (Exception pe) {

            pe.printStackTrace();
        }
        try {
            // Unlike the parent balance, a missing ret_outstanding extra also hides its label,
            // through the catch block.
            if (getIntent().getStringExtra("ret_outstanding").equals(""))
                outstandingText.setVisibility(View.GONE);
            else
                outstandingText.setText("Retailer Outstanding Balance : ₹" + getIntent().getStringExtra("ret_outstanding"));
        } catch (Exception e) {
            outstandingText.setVisibility(View.GONE);
            e.printStackTrace();
        }


        retailerIdText.setText("Retailer ID :" + retailerId);
        // A tap anywhere on the toolbar closes the screen, not only on a navigation icon.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Attach Listener
        statusField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> dataItems = types;

                AlertDialog.Builder builder = new AlertDialog.Builder(StocktransferSeperateActivity.this);
                // A new adapter is filled from types on every tap; the item listener gets both the
                // activity and this adapter so it can read the chosen entry.
                ArrayAdapter adapter = new ArrayAdapter(StocktransferSeperateActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < dataItems.size(); i++) {
                    adapter.add(dataItems.get(i));
                }
                builder.setAdapter(adapter, new StocktransferItemClickListener2(StocktransferSeperateActivity.this, adapter));
                builder.show();
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transactionId = "";
                // Math.random() lies in [0,1), so the value falls between 3333300000 and
                // 3333399999; for example, 0.5 gives 3333350000.
                transactionId = String.valueOf((long) (Math.random() * 100000.0 + 3.3333E09));
                // Checks run in order and stop at the first failure, which shows a toast; an
                // amount is required only when the amount checkbox is ticked.
                if (statusField.getText().toString().equals("")) {
                    Toast.makeText(StocktransferSeperateActivity.this, "Select Type", Toast.LENGTH_SHORT).show();
                } else if (stockField.getText().toString().equals("")) {
                    Toast.makeText(StocktransferSeperateActivity.this, "Enter Stock", Toast.LENGTH_SHORT).show();
                } else if (amountCheckBox.isChecked() && amountField.getText().toString().equals("")) {
                    Toast.makeText(StocktransferSeperateActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else {
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetworkInfo returns null when there is no active network, which the
                    // null check treats as offline.
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
                    if (isConnected) {

                        // Disabled to block repeat submits while the request is in flight; nothing
                        // in this class enables it again.
                        applyButton.setEnabled(false);
                        DialogManager.getInstance().showInfo(StocktransferSeperateActivity.this, "Please Wait", "While Processing");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", "StockTransfer");
                        params.put("eDevice", "ANDROID");
                        params.put("parentid", session.getText("parent"));
                        params.put("touserid", retailerId);
                        params.put("userid", session.getText("userid"));
                        params.put("stock",stockField.getText().toString());
                        params.put("admin_id", "10001");
                        params.put("dummy", transactionId);
                        params.put("paycollection", (collectionCheckBox.isChecked()) ? "1" : "0");
                        params.put("requesttype", statusField.getText().toString());
                        params.put("token", session.getText("token"));
                        params.put("roleid", session.getText("roleid"));
                        params.put("remarks", remarksField.getText().toString());
                        params.put("appversion", "2.8.9");

                        // When the checkbox is unticked, the stock value is sent as the amount
                        // too; for example, stock "500" gives amount "500".
                        params.put("amount", (amountCheckBox.isChecked() ? amountField : stockField).getText().toString());
                        params.put("network1", session.getText("network1"));
                        params.put("network2", session.getText("network2"));
                        params.put("networktype", session.getText("networktype"));

                        // The service comes from a helper that receives the params map, the
                        // appversioncode key and DashboardHelper.requestCode.
                        ApiService api = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
                        api.getResponse(params).enqueue(new StockTransferResponseCallback(StocktransferSeperateActivity.this));
                    } else {
                        showNoInternetSnackbar();
                    }

                }
            }
        });

        statusField.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);


        String COLOR_CODE = "", FONT_COLOR_CODE = "";
        COLOR_CODE = session.getText("color");
        FONT_COLOR_CODE = session.getText("fontcolor");
        /**
         * Updating Color Code
         * A white font colour is shown as black
         */
        if (FONT_COLOR_CODE.length() > 0) {
            // The comparison is exact and case-sensitive, so "#FFFFFF" takes the else branch. In
            // the white case the apply button and toolbar title keep their existing text colours.
            if (FONT_COLOR_CODE.equals("#ffffff")) {
                statusField.setTextColor(Color.parseColor("#000000"));
                stockField.setTextColor(Color.parseColor("#000000"));
                amountField.setTextColor(Color.parseColor("#000000"));
                remarksField.setTextColor(Color.parseColor("#000000"));
                parentBalanceText.setTextColor(Color.parseColor("#000000"));
                stockBalanceText.setTextColor(Color.parseColor("#000000"));
                currentBalanceText.setTextColor(Color.parseColor("#000000"));
                retailerIdText.setTextColor(Color.parseColor("#000000"));
                outstandingText.setTextColor(Color.parseColor("#000000"));


            } else {
                statusField.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                stockField.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                amountField.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                remarksField.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                applyButton.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                toolbarTitle.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                parentBalanceText.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                stockBalanceText.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                currentBalanceText.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                retailerIdText.setTextColor(Color.parseColor(FONT_COLOR_CODE));
                outstandingText.setTextColor(Color.parseColor(FONT_COLOR_CODE));


            }
        }
        // An empty colour code leaves the button and toolbar backgrounds as laid out.
        if (COLOR_CODE.length() > 0) {
            applyButton.setBackgroundColor(Color.parseColor(COLOR_CODE));
            toolbar.setBackgroundColor(Color.parseColor(COLOR_CODE));
        }


    }


    /**
     * Each call builds and shows a new snackbar on rootLayout, which stays up until its action is
     * tapped or it is dismissed.
     */
    public final void showNoInternetSnackbar() {
        Snackbar noInternetSnackbar = Snackbar
                .make(rootLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new RetryClickListener());
        noInternetSnackbar.getView();
        noInternetSnackbar.show();
    }

    /**
     * Callback will be called when there is change
     * in network connectivity
     *
     * @param isConnected boolean
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Regaining a connection does nothing, so a snackbar already on screen stays there.
        if (isConnected) {
            return;
        }
        showNoInternetSnackbar();
    }

    /**
     * Retry Click Click
     */
    public final class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Tapping a snackbar action dismisses that snackbar, so when the device is still
            // offline this shows a fresh one.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                return;
            }
            showNoInternetSnackbar();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows an ErrorDialog with progressMessage as its title and an empty body; OK dismisses it.
     */
    public final void showProgressDialog() {

        messageDialog = new ErrorDialog(this);
        messageDialog.setTitle(progressMessage);
        messageDialog.setMessage("");
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();

    }

    @Override
    public void onResume() {
        super.onResume();
        Intent extras = getIntent();
        String userId = extras.getStringExtra("userid");
        String smsMsg = extras.getStringExtra("smsMsg");

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only retailerId changes here; getIntent still returns the original intent, so the labels
        // and other extras set in onCreate stay the same while later submits target the new id.
        this.retailerId = intent.getStringExtra("userid");
        super.onNewIntent(intent);
    }
}
