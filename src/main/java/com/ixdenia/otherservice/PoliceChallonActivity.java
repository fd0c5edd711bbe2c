/*
 * Runs a bill-payment screen. It loads a provider list from ApiService, lets the user pick a
 * provider, and rebuilds the input form from that provider's placeholder and regex strings. It
 * then validates the entries, asks the server for a payment estimate, shows the returned details
 * in a confirmation popup and submits the payment. Each response's Action field chooses between
 * success, a redirect to Splash after session keys are cleared, and an error dialog. Provider
 * settings live in shared fields that the proceed handler, checkPaymentEstimate and processPayment
 * read later, so a provider must be applied before proceed is tapped.
 */
package com.ixdenia.otherservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.BankAdapter;
import app.ui3.HtmlPairAdapter;
import app.ui3.ProviderListAdapter;

import app.api.ApiService;

import sheets.BottomSheetHelper;

import callbacks.DismissCallback;

import com.google.android.gms.measurement.internal.ChallanPaidOkAction;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.ParentActivity;
import com.ixdenia.Splash;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.SericeProviderItem;
import com.ixdenia.model.submenulist;

import debug.DebugLog;

import app.dialog.ErrorDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import libs.mjn.prettydialog.PrettyDialog;

import listeners.AppUtils;
import listeners.SessionStore;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payment.topup.ActionButtonListener;
import app.payment.topup.PartPaymentDialogListener;
import app.payment.topup.PaymentListCallback;
import app.payment.topup.PopupDismissListener;
import app.payment.topup.ResetClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Implements ProviderListAdapter.BottomSheetListener so the provider grid can call
 * onProviderSelected. It also implements BankAdapter.BankSelectListener so the bank grid adapter
 * can report to it, because the bank picker sets this activity as the adapter's listener. Most
 * state is held in public fields that the click handlers, network callbacks and popups share
 * instead of passing values around.
 */
public class PoliceChallonActivity extends AppCompatActivity implements ProviderListAdapter.BottomSheetListener, BankAdapter.BankSelectListener {
    public static final int RCode = 0;
    /**
     * These are the form inputs. The nine optional slots are generic: each provider decides
     * through its placeholder strings whether a slot is shown, how long its text may be and what
     * its hint says. Their text is sent under the keys optional1 to optional9. The one exception
     * is optional5, whose request value is always the selected bank code or an empty string and
     * never the text typed into the input.
     */
    public EditText accountNoAutoInput, serviceOperatorInput, serviceOperatorAutoInput, customerMobileInput, accountNoInput, amountInput, optional1Input, optional2Input, optional3Input, optional4Input, optional5Input, optional6Input, optional7Input, optional8Input, optional9Input;
    /**
     * The optional hint texts show the help part of each optional placeholder. balanceText and
     * balanceTextAuto show the provider help text, not an account balance; the balance appears in
     * balanceTitle.
     */
    public TextView balanceText, optional3HintText, optional1HintText, optional2HintText, balanceTextAuto, optional4HintText, optional5HintText, optional6HintText, optional7HintText, optional8HintText, optional9HintText;
    /**
     * Holds per-provider settings copied from the chosen SericeProviderItem. Each regex must match
     * the whole trimmed input before proceed continues, and each placeholder decides whether its
     * field is shown and checked. response keeps the raw JSON text of the last reply, opCode holds
     * the provider key and serviceId the provider id; both are sent with every estimate and
     * payment. message holds the server text that the dialogs show.
     */
    public String optional1Regex, optional2Regex, optional3Regex, optional4Regex, optional5Regex, optional6Regex, optional7Regex, optional8Regex, optional9Regex, accountPlaceholder, accountRegex, offerText, providerHelpText, accountError, message, response = "", opCode = "", serviceType, serviceId = "", amountPlaceholder, amountError, customerMobilePlaceholder, customerMobileError;
    public String optional1Placeholder, optional2Placeholder, optional3Placeholder, optional4Placeholder, optional5Placeholder, optional6Placeholder, optional7Placeholder, optional8Placeholder, optional9Placeholder;
    public String optional1Error, optional2Error, optional3Error, optional4Error, optional5Error, optional6Error, optional7Error, optional8Error, optional9Error;
    /**
     * payAmount, hint and imageUrl come from the estimate response and fill the confirm popup.
     * clickAction is the launching intent's click_action extra and changes how back and toolbar
     * taps leave the screen. selectedBankCode is the value of the bank entry picked in the bank
     * grid.
     */
    public String providerName, payAmount, hint, imageUrl, clickAction, popupMessage, selectedBankCode, minAmount, maxAmount;
    /**
     * Each layout carries the hint and error line for its input. The proceed handler sets errors
     * here, FieldErrorWatcher clears one layout as its field is typed into, and a successful
     * payment clears them all.
     */
    public TextInputLayout customerMobileLayout, accountNoLayout, amountLayout, optional1Layout, optional2Layout, optional3Layout, optional4Layout, optional5Layout, optional6Layout, optional7Layout, optional8Layout, optional9Layout;
    /**
     * rl_recharge_view wraps the form and stays hidden until a provider is applied. bankNameLayout
     * holds the bank picker row, which is shown only for the provider keyed FAS. rl_plans is shown
     * or hidden according to whether the provider has an amount placeholder.
     */
    public RelativeLayout serviceProviderLayout, serviceProviderAutoLayout, rl_recharge_view, rl_plans, rootView, providerTextLayout, bankNameLayout;
    public RelativeLayout optional1HintLayout, optional2HintLayout, optional3HintLayout, optional4HintLayout, optional5HintLayout, optional6HintLayout, optional7HintLayout, optional8HintLayout;
    public LinearLayout normallayout;
    public TextView toolbarTitle, browse_the_plans, scrolling;
    public Button proceed, payButton, cancelButton;
    /**
     * recycleView shows the provider grid and providerRecycler is hidden whenever the screen
     * switches between grid and form. popupRecycler is the list inside the confirm popup, and a
     * successful payment rebinds it in place.
     */
    public RecyclerView recycleView, providerRecycler, popupRecycler;
    public ProviderListAdapter serviceProviderAdapter;
    public BankAdapter bankAdapter;
    public HtmlPairAdapter recyclerViewAdapter;
    /**
     * Shared by the bank picker and the confirmation popup. Whichever was opened last is the one
     * that selectBank dismisses and that processPayment tests with isShowing.
     */
    public PopupWindow popupWindow;
    /**
     * Holds the provider list from the last load. In the grid path, entries keyed FAS are removed
     * from this same list before it is shown.
     */
    public ArrayList<SericeProviderItem> providerItems;
    public PrefsStore sessionPrefs;
    public BottomSheetHelper imageLoader;
    public com.ixdenia.Controls.FontTextView offerPlansText, offerPlansAutoText;
    public FontTextView balanceTitle;
    /**
     * One field reused by every error dialog in this class, so opening a dialog replaces the
     * reference to the previous one. Each OK callback dismisses whatever the field holds at that
     * moment.
     */
    public ErrorDialog alertDialog;
    /**
     * Holds the text of the balance title: a currency symbol followed by the stored balance. It is
     * rebuilt from PrefsStore after each successful payment.
     */
    public StringBuilder balanceBuilder;
    public Toolbar toolbar;
    public CardView scrollingCard;
    public View contentView;
    public BottomSheetDialog bottomSheet;
    public ImageView provider_logo, provider_logoauto, bankLogo, playButton;
    /**
     * bankNameInput shows the name of the picked bank and opens the bank picker when tapped.
     * Whether its text is empty is what proceed checks before it allows a bank-linked payment.
     */
    public Edittext_ipay bankNameInput, autobankNameInput;
    public DashboardHelper menuHelper;
    /**
     * dataList and partList start null. billList and resultList start empty and are replaced at
     * the start of each estimate response, which adds at most one map to each.
     */
    public ArrayList<HashMap<String, String>> dataList, partList, billList = new ArrayList<>(), resultList = new ArrayList<>();
    /**
     * dataMap holds the key/value details shown in the confirm popup. billDetailsMap and
     * returnDataMap come from the last estimate and are merged into the payment request by
     * processPayment.
     */
    public HashMap<String, String> dataMap, billDetailsMap, returnDataMap;

    public PoliceChallonActivity() {
        new HashMap<String, String>();
    }

    /**
     * Binds the views, wires the click and text listeners, and starts one of two requests: bank
     * details when the screen is launched with click_action, or the provider list otherwise. Many
     * handlers read provider fields that stay null until a provider is applied. A tap on proceed
     * before that throws inside its try block and does nothing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixdenia.R.layout.otherservices);

        sessionPrefs = new PrefsStore(this);

        rl_recharge_view = findViewById(com.ixdenia.R.id.rl_recharge_view);
        // The form container starts hidden. Only setupProviderView and onProviderSelected make it
        // visible, and only after they have configured every field.
        rl_recharge_view.setVisibility(View.GONE);
        scrolling = findViewById(com.ixdenia.R.id.scrollingText);
        scrollingCard = findViewById(com.ixdenia.R.id.scrollingCard);
        playButton = findViewById(com.ixdenia.R.id.playbutton);
        // Starts empty, so the scrolling card's click handler shows nothing until this field holds
        // text.
        popupMessage = "";
        RelativeLayout scrollingLayout = findViewById(com.ixdenia.R.id.scrollingLayout);

        recycleView = findViewById(com.ixdenia.R.id.recycleView_recharge);
        providerRecycler = findViewById(com.ixdenia.R.id.recycleView);
        provider_logo = findViewById(com.ixdenia.R.id.provider_logo);
        provider_logoauto = findViewById(com.ixdenia.R.id.provider_logoauto);
        bankLogo = findViewById(com.ixdenia.R.id.providerbankdetails);
        serviceProviderLayout = findViewById(com.ixdenia.R.id.rl_service_provider);
        bankNameInput = findViewById(com.ixdenia.R.id.bankname);
        menuHelper = new DashboardHelper(this);
        bankNameLayout = findViewById(com.ixdenia.R.id.rl_service_providerbankname);
        serviceProviderAutoLayout = findViewById(com.ixdenia.R.id.rl_service_providerauto);
        toolbarTitle = findViewById(com.ixdenia.R.id.toolbar_title);
        // The title starts as a generic label and is replaced by the provider's name once a
        // provider is applied.
        toolbarTitle.setText("Service Provider");
        serviceOperatorInput = findViewById(com.ixdenia.R.id.service_operator);
        balanceTitle = findViewById(com.ixdenia.R.id.bal_title);
        serviceOperatorAutoInput = findViewById(com.ixdenia.R.id.service_operatorauto);
        rl_plans = findViewById(com.ixdenia.R.id.rl_plans);
        RelativeLayout number = findViewById(com.ixdenia.R.id.number);
        // The builder starts with the currency symbol and is passed, with the balance key, to
        // DebugLog.appendPreference before it is placed in the title.
        balanceBuilder = new StringBuilder();
        balanceBuilder.append("\u20B9");
        DebugLog.appendPreference(sessionPrefs, "balance", balanceBuilder);
        balanceTitle.setVisibility(View.VISIBLE);
        balanceTitle.setText(balanceBuilder);


        customerMobileInput = findViewById(com.ixdenia.R.id.customer_mobile);

        amountLayout = findViewById(com.ixdenia.R.id.input_amount);
        balanceText = findViewById(com.ixdenia.R.id.balanceTextrole1);
        optional3HintText = findViewById(com.ixdenia.R.id.optional3hinttext);
        optional3HintLayout = findViewById(com.ixdenia.R.id.optional3hint);
        optional4HintLayout = findViewById(com.ixdenia.R.id.optional4hint);
        optional5HintLayout = findViewById(com.ixdenia.R.id.optional5hint);
        optional6HintLayout = findViewById(com.ixdenia.R.id.optional6hint);
        optional1HintLayout = findViewById(com.ixdenia.R.id.optional1hint);
        optional2HintLayout = findViewById(com.ixdenia.R.id.optional2hint);
        optional7HintLayout = findViewById(com.ixdenia.R.id.optional7hint);
        optional8HintLayout = findViewById(com.ixdenia.R.id.optional8hint);
        optional1HintText = findViewById(com.ixdenia.R.id.optional1hinttext);
        optional2HintText = findViewById(com.ixdenia.R.id.optional2hinttext);
        FloatingActionButton fab = findViewById(com.ixdenia.R.id.fabsearch);
        optional4HintText = findViewById(com.ixdenia.R.id.optional4hinttext);
        ProgressBar progressbar = findViewById(com.ixdenia.R.id.progressBar2);
        RecyclerView recycleViewlasttrans = findViewById(com.ixdenia.R.id.recycleViewlasttrans);
        recycleViewlasttrans.setNestedScrollingEnabled(false);
        optional5HintText = findViewById(com.ixdenia.R.id.optional5hinttext);
        optional6HintText = findViewById(com.ixdenia.R.id.optional6hinttext);
        optional7HintText = findViewById(com.ixdenia.R.id.optional7hinttext);
        optional8HintText = findViewById(com.ixdenia.R.id.optional8hinttext);
        optional9HintText = findViewById(com.ixdenia.R.id.optional9hinttext);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        toolbar = findViewById(com.ixdenia.R.id.toolbar1);


        accountNoLayout = findViewById(com.ixdenia.R.id.input_account_no);
        offerPlansText = findViewById(com.ixdenia.R.id.offerplans);
        offerPlansAutoText = findViewById(com.ixdenia.R.id.offerplansauto);
        TextInputLayout accountNoLayoutAuto = findViewById(com.ixdenia.R.id.input_account_noauto);
        RelativeLayout providerTextLayoutAuto = findViewById(com.ixdenia.R.id.providertextlayoutauto);

        optional3HintLayout = findViewById(com.ixdenia.R.id.optional3hint);
        RelativeLayout rl_toolbar = findViewById(com.ixdenia.R.id.rl_toolbar);
        amountInput = findViewById(com.ixdenia.R.id.amount);
        LinearLayout autolayout = findViewById(com.ixdenia.R.id.autolayout);
        normallayout = findViewById(com.ixdenia.R.id.normallayout);
        proceed = findViewById(com.ixdenia.R.id.proceed);
        browse_the_plans = findViewById(com.ixdenia.R.id.browse_plans);
        rootView = findViewById(com.ixdenia.R.id.rootview);
        accountNoInput = findViewById(com.ixdenia.R.id.account_no);
        accountNoAutoInput = findViewById(com.ixdenia.R.id.account_noauto);

        optional1Input = findViewById(com.ixdenia.R.id.optional1);

        customerMobileLayout = findViewById(com.ixdenia.R.id.input_mobile);
        optional1Layout = findViewById(com.ixdenia.R.id.input_optinal1);
        optional2Input = findViewById(com.ixdenia.R.id.optional2);
        optional3Input = findViewById(com.ixdenia.R.id.optional3);
        optional4Input = findViewById(com.ixdenia.R.id.optional4);
        optional5Input = findViewById(com.ixdenia.R.id.optional5);
        optional6Input = findViewById(com.ixdenia.R.id.optional6);
        optional7Input = findViewById(com.ixdenia.R.id.optional7);
        optional8Input = findViewById(com.ixdenia.R.id.optional8);
        optional9Input = findViewById(com.ixdenia.R.id.optional9);
        scrollingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty popupMessage makes the tap do nothing. Otherwise a new PrettyDialog is
                // built on each tap and given a DialogDismissListener that wraps that dialog.
                if (!popupMessage.equals("")) {
                    PrettyDialog pDialog = new PrettyDialog(PoliceChallonActivity.this);
                    pDialog.g(popupMessage);
                    pDialog.f(com.ixdenia.R.drawable.ic_notification_blue);
                    pDialog.d("OK", com.ixdenia.R.color.pdlg_color_white, com.ixdenia.R.color.colorPrimary, new DialogDismissListener(pDialog));
                    pDialog.show();
                }
            }
        });
        providerTextLayout = findViewById(com.ixdenia.R.id.providertextlayout);
        balanceTextAuto = findViewById(com.ixdenia.R.id.balanceTextrole1auto);
        sessionPrefs = new PrefsStore(this);
        optional2Layout = findViewById(com.ixdenia.R.id.input_optinal2);
        optional3Layout = findViewById(com.ixdenia.R.id.input_optinal3);
        optional4Layout = findViewById(com.ixdenia.R.id.input_optinal4);
        optional5Layout = findViewById(com.ixdenia.R.id.input_optinal5);
        optional6Layout = findViewById(com.ixdenia.R.id.input_optinal6);
        optional7Layout = findViewById(com.ixdenia.R.id.input_optinal7);
        optional8Layout = findViewById(com.ixdenia.R.id.input_optinal8);
        optional9Layout = findViewById(com.ixdenia.R.id.input_optinal9);
        bankLogo.setVisibility(View.GONE);
        // The tutorial button is shown only when DashboardHelper.loadTutorialList() returns a
        // non-empty list. The list is fetched again on each check and each click rather than kept
        // in a field.
        if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() > 0) {
            playButton.setVisibility(View.VISIBLE);

        } else {
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With one tutorial entry the click opens it directly: an entry of type Video goes
                // to menuHelper's video player, and any other type goes through
                // AppUtils.openSubmenuUrl. With more entries, menuHelper shows a tooltip anchored
                // on the button. The button is only made visible for a non-empty list, so the
                // single-entry branch normally sees exactly one item.
                if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() <= 1) {
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        menuHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    } else {
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), menuHelper);
                    }
                } else {
                    menuHelper.showTutorialTooltip(view, rootView);
                }
            }
        });
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts like back. It clears the partpayment preference first, then either just
                // finishes the screen when it was opened with click_action, or starts
                // ParentActivity.
                sessionPrefs.putText("partpayment", "");
                if (clickAction != null && !clickAction.equals("")) {
                    finish();
                } else {
                    startActivity(new Intent(PoliceChallonActivity.this, ParentActivity.class));
                }
            }
        });

        // With no extras neither branch runs, so no provider list is requested and the form stays
        // hidden.
        if (getIntent().getExtras() != null) {
            clickAction = getIntent().getStringExtra("click_action");
            serviceType = getIntent().getStringExtra("type");
            // A non-empty click_action switches to the bank-details request. That request carries
            // type bank_details_fas plus the session and location keys passed to the helpers, and
            // its reply goes to PaymentListCallback rather than to the provider-list flow below.
            if (clickAction != null && !clickAction.equals("")) {
                DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
                // The map is raw-typed so the helpers can add values of any type. The same
                // admin_id constant is sent in all four requests built in this class.
                HashMap map = new HashMap<>();
                map.put("type", "bank_details_fas");
                map.put("admin_id", "10001");
                FormSteps.putPref(sessionPrefs, "token", map, "token");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionPrefs, "userid", map, "userid", "appversion", "2.8.9");
                FormSteps.putPref(sessionPrefs, "roleid", map, "roleid");
                map.put("appversioncode", DashboardHelper.requestCode);
                FormSteps.putPref(sessionPrefs, "network1", map, "network1");
                FormSteps.putPref(sessionPrefs, "network2", map, "network2");
                FormSteps.putPref(sessionPrefs, "networktype", map, "networktype");
                FormSteps.putPref(sessionPrefs, "latitude", map, "latitude");
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionPrefs, "longitude", map, "longitude", ApiService.class)
                        .getResponse(map).enqueue(new PaymentListCallback(this));
            } else {
                loadServiceProviders();
            }
        }
        // One FieldErrorWatcher per input. Each watcher clears the error on its own field's layout
        // once text is typed, so errors set by proceed vanish as soon as the user starts
        // correcting them.
        customerMobileInput.addTextChangedListener(new FieldErrorWatcher(customerMobileInput));
        amountInput.addTextChangedListener(new FieldErrorWatcher(amountInput));
        accountNoInput.addTextChangedListener(new FieldErrorWatcher(accountNoInput));
        optional1Input.addTextChangedListener(new FieldErrorWatcher(optional1Input));
        optional2Input.addTextChangedListener(new FieldErrorWatcher(optional2Input));
        optional3Input.addTextChangedListener(new FieldErrorWatcher(optional3Input));
        optional4Input.addTextChangedListener(new FieldErrorWatcher(optional4Input));
        optional5Input.addTextChangedListener(new FieldErrorWatcher(optional5Input));
        optional6Input.addTextChangedListener(new FieldErrorWatcher(optional6Input));
        optional7Input.addTextChangedListener(new FieldErrorWatcher(optional7Input));
        optional8Input.addTextChangedListener(new FieldErrorWatcher(optional8Input));
        optional9Input.addTextChangedListener(new FieldErrorWatcher(optional9Input));

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All the checks run in one try block. If no provider has been applied,
                // providerName or a placeholder is still null, so the first comparison throws, the
                // stack trace is printed and nothing is sent.
                try {
                    // A provider whose name equals the bank-linked literal, or whose help text is
                    // FAS, requires a bank to be picked first. An empty bank field stops
                    // everything with a toast, before any other field is checked.
                    if (providerName.equals("FASTag") || providerHelpText.equals("FAS")) {
                        if (bankNameInput.getText().toString().equals("")) {
                            Toast.makeText(PoliceChallonActivity.this, "Select Bank ", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // where a missing customer mobile is flagged: on the input itself or on its layout
                    boolean mobileErrorOnInput = false;
                    // The field checks run only when the provider defines an account or an amount
                    // placeholder. If both are empty, the optional fields are skipped entirely and
                    // only the customer mobile rule further down applies.
                    if (!accountPlaceholder.equals("") || !amountPlaceholder.equals("")) {
                        if (!accountPlaceholder.equals("")) {
                            // Length is tested on the raw text but the regex on the trimmed text,
                            // so an entry of spaces alone passes the first test and then fails the
                            // regex with a toast. String.matches requires the pattern to cover the
                            // whole string, not just part of it.
                            if (accountNoInput.getText().toString().length() <= 0) {
                                accountNoLayout.setError(accountError);
                                return;
                            }
                            if (!accountNoInput.getText().toString().trim().matches(accountRegex)) {
                                Toast.makeText(PoliceChallonActivity.this, accountError, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The amount has no regex here; when the provider sets an amount
                        // placeholder, the amount field is only checked for being empty.
                        boolean amountRequired = !amountPlaceholder.equals("");
                        if (amountRequired && amountInput.getText().toString().length() <= 0) {
                            amountLayout.setError(amountError);
                            return;
                        }
                        // mobileErrorOnInput decides where an empty customer mobile is flagged.
                        // For example, a required amount with no optional1 placeholder gives true,
                        // so the error is placed on the EditText itself rather than on its layout.
                        if (optional1Placeholder.equals("")) {
                            mobileErrorOnInput = amountRequired;
                        } else {
                            if (optional1Input.getText().toString().length() <= 0) {
                                optional1Layout.setError(optional1Error);
                                return;
                            }
                            if (!optional1Input.getText().toString().trim().matches(optional1Regex)) {
                                Toast.makeText(PoliceChallonActivity.this, optional1Error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The optional fields are checked as a chain: field N+1 is looked at
                            // only when field N has a placeholder, so a gap ends the chain. For
                            // example, placeholders for fields 1 and 3 but not 2 mean only field 1
                            // is checked.
                            if (!optional2Placeholder.equals("")) {
                                if (optional2Input.getText().toString().length() <= 0) {
                                    optional2Layout.setError(optional2Error);
                                    return;
                                }
                                if (!optional2Input.getText().toString().trim().matches(optional2Regex)) {
                                    Toast.makeText(PoliceChallonActivity.this, optional2Error, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (!optional3Placeholder.equals("")) {
                                    if (optional3Input.getText().toString().length() <= 0) {
                                        optional3Layout.setError(optional3Error);
                                        return;
                                    }
                                    if (!optional3Input.getText().toString().trim().matches(optional3Regex)) {
                                        Toast.makeText(PoliceChallonActivity.this, optional3Error, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (!optional4Placeholder.equals("")) {
                                        if (optional4Input.getText().toString().length() <= 0) {
                                            optional4Layout.setError(optional4Error);
                                            return;
                                        }
                                        if (!optional4Input.getText().toString().trim().matches(optional4Regex)) {
                                            Toast.makeText(PoliceChallonActivity.this, optional4Error, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        if (!optional5Placeholder.equals("")) {
                                            if (optional5Input.getText().toString().length() <= 0) {
                                                optional5Layout.setError(optional5Error);
                                                return;
                                            }
                                            if (!optional5Input.getText().toString().trim().matches(optional5Regex)) {
                                                Toast.makeText(PoliceChallonActivity.this, optional5Error, Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            if (!optional6Placeholder.equals("")) {
                                                if (optional6Input.getText().toString().length() <= 0) {
                                                    optional6Layout.setError(optional6Error);
                                                    return;
                                                }
                                                if (!optional6Input.getText().toString().trim().matches(optional6Regex)) {
                                                    Toast.makeText(PoliceChallonActivity.this, optional6Error, Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                if (!optional7Placeholder.equals("")) {
                                                    if (optional7Input.getText().toString().length() <= 0) {
                                                        optional7Layout.setError(optional7Error);
                                                        return;
                                                    }
                                                    if (!optional7Input.getText().toString().trim().matches(optional7Regex)) {
                                                        Toast.makeText(PoliceChallonActivity.this, optional7Error, Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                    if (!optional8Placeholder.equals("")) {
                                                        if (optional8Input.getText().toString().length() <= 0) {
                                                            optional8Layout.setError(optional8Error);
                                                            return;
                                                        }
                                                        if (!optional8Input.getText().toString().trim().matches(optional8Regex)) {
                                                            Toast.makeText(PoliceChallonActivity.this, optional8Error, Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                    }
                                                    // The optional9 check sits next to the optional8
                                                    // check rather than inside it, so it runs whenever
                                                    // optional7 is defined, even when optional8 is not.
                                                    if (!optional9Placeholder.equals("")) {
                                                        if (optional9Input.getText().toString().length() <= 0) {
                                                            optional9Layout.setError(optional9Error);
                                                            return;
                                                        }
                                                        if (!optional9Input.getText().toString().trim().matches(optional9Regex)) {
                                                            Toast.makeText(PoliceChallonActivity.this, optional9Error, Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                    }
                                                    // Reached only when optional1 through optional7 all
                                                    // have placeholders and all their checks passed.
                                                    // Here a required amount sends the mobile error to
                                                    // the layout instead.
                                                    mobileErrorOnInput = !amountRequired;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The customer mobile is checked last and only for being empty; no regex
                    // applies to it. Its error goes on the EditText or on its TextInputLayout, as
                    // decided by mobileErrorOnInput above.
                    if (!customerMobilePlaceholder.equals("") && customerMobileInput.getText().toString().length() <= 0) {
                        if (mobileErrorOnInput) {
                            customerMobileInput.setError(customerMobileError);
                        } else {
                            customerMobileLayout.setError(customerMobileError);
                        }
                        return;
                    }

                    // The estimate request is sent only when a network is connected. Otherwise an
                    // indefinite snackbar appears and the typed values stay in the form.
                    if (isNetworkAvailable()) {
                        checkPaymentEstimate();
                    } else {
                        showNoInternetSnackbar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Tapping the operator field, like tapping the provider row below, hides the keyboard and
        // returns to the provider grid. Typed values are left in place.
        serviceOperatorInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showServiceList();
            }
        });
        bankNameInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when SessionStore holds a non-empty bank list; otherwise
                // the tap has no effect.
                if (SessionStore.getInstance().bankList != null && SessionStore.getInstance().bankList.size() > 0) {
                    new HashMap<String, String>();
                    LayoutInflater inflater = getLayoutInflater();
                    @SuppressLint("InflateParams") final View popupView = inflater.inflate(com.ixdenia.R.layout.bankviewdetailsforother, null);
                    RecyclerView recyclerView = popupView.findViewById(com.ixdenia.R.id.recyclerView);
                    FontTextView toolbar_title1 = (FontTextView) popupView.findViewById(com.ixdenia.R.id.toolbar_title);
                    toolbar_title1.setText("Bank Details");
                    Toolbar toolbar1 = popupView.findViewById(com.ixdenia.R.id.toolbar1);
                    toolbar1.setOnClickListener(new PopupDismissListener(PoliceChallonActivity.this));
                    ArrayList<HashMap<String, String>> arrayList = SessionStore.getInstance().bankList;

                    // The adapter is built over SessionStore's bank list, so the position it
                    // reports is an index into that list, which is what selectBank reads. This
                    // activity is set as the adapter's listener.
                    bankAdapter = new BankAdapter(PoliceChallonActivity.this, arrayList);
                    recyclerView.setAdapter(bankAdapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(bankAdapter);
                    bankAdapter.listener = PoliceChallonActivity.this;
                    bankAdapter.notifyDataSetChanged();


                    // Stored in the shared popupWindow field, replacing any earlier reference.
                    // selectBank dismisses the popup through that field.
                    popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    popupWindow.getContentView().setFocusableInTouchMode(true);
                    popupWindow.getContentView().setFocusable(true);
                    // Shown centred and full-screen. The list view passed here only provides the
                    // window token for placing the popup.
                    popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                }

            }
        });
        serviceProviderLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard();
                        showServiceList();
                    }
                });
    }


    // pop up window to show customer entered all details and get confirmation and then process the payment
    public final void showConfirmPopup(HashMap<String, String> list) {
        new HashMap<String, String>();
        // list is the data map from the estimate response; HtmlPairAdapter turns each of its
        // entries into one row of the popup.
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") final View popupView = inflater.inflate(com.ixdenia.R.layout.confirm_recharge_popup, null);
        popupRecycler = popupView.findViewById(com.ixdenia.R.id.recyclerView);
        ImageView ic_serviceProvider = popupView.findViewById(com.ixdenia.R.id.ic_service_provider);
        ImageView viewImage = popupView.findViewById(com.ixdenia.R.id.expandedImage);
        FontTextView note = popupView.findViewById(com.ixdenia.R.id.note);
        payButton = popupView.findViewById(com.ixdenia.R.id.btn_pay);
        cancelButton = popupView.findViewById(com.ixdenia.R.id.btn_cancel);
        Button payLater = popupView.findViewById(com.ixdenia.R.id.btn_paylater);
        // The pay-later button and the mark-as-credit box are hidden in this flow, so the user
        // sees only pay and cancel.
        payLater.setVisibility(View.GONE);
        payLater.setOnClickListener(new PartPaymentDialogListener(PoliceChallonActivity.this));
        CheckBox checkBox = popupView.findViewById(com.ixdenia.R.id.markascredit);
        checkBox.setVisibility(View.GONE);

        recyclerViewAdapter = new HtmlPairAdapter(PoliceChallonActivity.this, list);

        // ScreenSteps.showListAndMakeSheetHelper is given the list, its adapter and the popup
        // view, and returns one helper. That helper is used for both images: its imageView is
        // switched to the service icon and then to the expanded image, and each time load and
        // setImageUrl are called with the estimate's imageUrl.
        imageLoader = ScreenSteps.showListAndMakeSheetHelper(popupRecycler, recyclerViewAdapter, popupView);
        imageLoader.imageView = ic_serviceProvider;
        imageLoader.load();
        imageLoader.setImageUrl(imageUrl);
        imageLoader.imageView = viewImage;
        imageLoader.load();
        imageLoader.setImageUrl(imageUrl);

        // payAmount is the pay_amt text from the estimate and is shown on the pay button as HTML.
        payButton.setText(Html.fromHtml(payAmount));
        note.setText(hint);

        // Replaces popupWindow, so later code that checks or dismisses that field works on this
        // confirmation popup rather than on the bank picker.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.showAtLocation(payButton, Gravity.CENTER, 0, 0);
        payButton.setOnClickListener(new ActionButtonListener(PoliceChallonActivity.this));
        cancelButton.setOnClickListener(new ResetClickListener(PoliceChallonActivity.this));
    }

    // Load service provider list from API
    public final void loadServiceProviders() {
        // Every input is cleared before the list request, so nothing typed for an earlier provider
        // is carried into the new form.
        accountNoAutoInput.setText("");
        accountNoInput.setText("");
        amountInput.setText("");
        optional1Input.setText("");
        optional2Input.setText("");
        optional3Input.setText("");
        optional4Input.setText("");
        optional5Input.setText("");
        optional6Input.setText("");
        optional7Input.setText("");
        optional8Input.setText("");
        optional9Input.setText("");
        customerMobileInput.setText("");
        // The progress dialog stays up until the response or failure callback dismisses it.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();

        // The request carries type services, service_type PAYMENT, eDevice ANDROID and the app
        // version. The helper calls add the session and location keys under the names given to
        // them.
        map.put("admin_id", "10001");
        FormSteps.putPref(sessionPrefs, "userid", map, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionPrefs, "token", map, "token", "eDevice", "ANDROID");
        map.put("type", "services");

        // deviceid is always present in the request; it holds an empty string when
        // DashboardHelper.pendingMessage is null.
        String deviceId = DashboardHelper.pendingMessage;
        if (deviceId != null) {
            map.put("deviceid", deviceId);
        } else {
            map.put("deviceid", "");
        }
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionPrefs, "roleid", map, "roleid", "appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        map.put("service_type", "PAYMENT");
        FormSteps.putPref(sessionPrefs, "network1", map, "network1");
        FormSteps.putPref(sessionPrefs, "network2", map, "network2");
        FormSteps.putPref(sessionPrefs, "networktype", map, "networktype");
        FormSteps.putPref(sessionPrefs, "latitude", map, "latitude");
        ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionPrefs, "longitude", map, "longitude", ApiService.class);
        Call<Object> call = service.getResponse(map);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response1) {
                // Gson turns the body back into JSON text so that DashboardHelper can read fields
                // from it by name.
                response = RestClient.createGson().toJson(response1.body());
                try {
                    DialogManager.getInstance().dismissInfo();
                    // A response whose text is empty only dismisses the progress dialog; the
                    // screen is left unchanged.
                    if (response != null && !response.equals("")) {
                        try {
                            message = "";
                            String Action = DashboardHelper.getJsonString("Action", response);
                            DashboardHelper.checkResponse(response);
                            message = DashboardHelper.getJsonString("message", response);
                            // The Action field picks the path: 1 in any letter case builds the
                            // provider list, 5 shows the redirect dialog, and any other value
                            // shows message as the error dialog's title.
                            if (Action.equalsIgnoreCase("1")) {
                                JsonArrayWrapper jsonArrayWrapper = DashboardHelper.getJsonArrayFromString("data", response);
                                // providerItems is replaced, not appended to, so loading the list
                                // again drops the earlier entries.
                                providerItems = new ArrayList<SericeProviderItem>();
                                if (jsonArrayWrapper != null) {
                                    // Each entry of the data array becomes one SericeProviderItem,
                                    // with its fields read by name. Only ser_bg is guarded with
                                    // has(), and it defaults to an empty string when missing.
                                    for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                                        SericeProviderItem item = new SericeProviderItem();
                                        item.setService_type(jsonArrayWrapper.getObject(i).getString("service_type"));
                                        item.setService_provider(jsonArrayWrapper.getObject(i).getString("service_provider"));
                                        item.setProvider_key(jsonArrayWrapper.getObject(i).getString("provider_key"));
                                        item.setProvider_helptext(jsonArrayWrapper.getObject(i).getString("provider_helptext"));
                                        item.setServiceid(jsonArrayWrapper.getObject(i).getString("id"));
                                        item.setOffer_circle(jsonArrayWrapper.getObject(i).getString("offer_circle"));
                                        item.setCustomermobile_placeholder(jsonArrayWrapper.getObject(i).getString("customermobile_placeholder"));
                                        item.setAmount_placeholder(jsonArrayWrapper.getObject(i).getString("amount_placeholder"));
                                        item.setBill_fetch(jsonArrayWrapper.getObject(i).getString("bill_fetch"));
                                        item.setImageviewnew(jsonArrayWrapper.getObject(i).getString("image"));
                                        item.setOffer_text(jsonArrayWrapper.getObject(i).getString("offer_text"));
                                        item.setAccount_placeholder(jsonArrayWrapper.getObject(i).getString("account_placeholder"));
                                        item.setAccountregex(jsonArrayWrapper.getObject(i).getString("account_regex"));
                                        item.setOptional1_placeholder(jsonArrayWrapper.getObject(i).getString("optional1_placeholder"));
                                        item.setOptional2_placeholder(jsonArrayWrapper.getObject(i).getString("optional2_placeholder"));
                                        item.setOptional3_placeholder(jsonArrayWrapper.getObject(i).getString("optional3_placeholder"));
                                        item.setOptional4_placeholder(jsonArrayWrapper.getObject(i).getString("optional4_placeholder"));
                                        item.setOptional5_placeholder(jsonArrayWrapper.getObject(i).getString("optional5_placeholder"));
                                        item.setOptional6_placeholder(jsonArrayWrapper.getObject(i).getString("optional6_placeholder"));
                                        item.setOptional7_placeholder(jsonArrayWrapper.getObject(i).getString("optional7_placeholder"));
                                        item.setOptional8_placeholder(jsonArrayWrapper.getObject(i).getString("optional8_placeholder"));
                                        item.setOptional9_placeholder(jsonArrayWrapper.getObject(i).getString("optional9_placeholder"));
                                        item.setOptional1_regex(jsonArrayWrapper.getObject(i).getString("optional1_regex"));
                                        item.setOptional2_regex(jsonArrayWrapper.getObject(i).getString("optional2_regex"));
                                        item.setOptional3_regex(jsonArrayWrapper.getObject(i).getString("optional3_regex"));
                                        item.setOptional4_regex(jsonArrayWrapper.getObject(i).getString("optional4_regex"));
                                        item.setOptional5_regex(jsonArrayWrapper.getObject(i).getString("optional5_regex"));
                                        item.setOptional6_regex(jsonArrayWrapper.getObject(i).getString("optional6_regex"));
                                        item.setOptional7_regex(jsonArrayWrapper.getObject(i).getString("optional7_regex"));
                                        item.setOptional8_regex(jsonArrayWrapper.getObject(i).getString("optional8_regex"));
                                        item.setOptional9_regex(jsonArrayWrapper.getObject(i).getString("optional9_regex"));
                                        if (jsonArrayWrapper.getObject(i).has("ser_bg")) {
                                            item.setSerbg(jsonArrayWrapper.getObject(i).getString("ser_bg"));
                                        } else {
                                            item.setSerbg("");
                                        }
                                        providerItems.add(item);
                                    }
                                    // Called only when the data array exists. An Action of 1 with
                                    // no data array leaves the screen as it was, apart from the
                                    // dismissed dialog.
                                    setupProviderView();
                                }
                            } else if (Action.equals("5")) {
                                message = DashboardHelper.getJsonString("message", response);
                                DialogManager.getInstance().dismissInfo();
                                showRedirectDialog();
                            } else {
                                showMessageDialog();
                            }
                            DialogManager.getInstance().dismissInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On a network failure, message still holds whatever was set last, so
                // showMessageDialog may show an older server message. Before any response has
                // arrived it is null, and the generic text is used.
                DialogManager.getInstance().dismissInfo();
                showMessageDialog();
            }
        });
    }

    //calling payment estimate
    public final void checkPaymentEstimate() {
        // Sends CheckPaymentEstimate with the provider's serviceId and opCode and every form
        // value. Its success reply fills imageUrl, hint, payAmount, dataMap, billDetailsMap and
        // returnDataMap, then opens the confirm popup from which processPayment is started.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing...");
        // message is cleared before the request, so a later failure that sets no message falls
        // back to the generic text.
        message = "";
        // RequestSteps.mapOf starts the map with the type key, and the helpers then add the
        // session keys under the names given to them.
        HashMap map = androidx.recyclerview.widget.RequestSteps.mapOf("type", "CheckPaymentEstimate");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionPrefs, "userid", map, "userid", "admin_id", "10001");
        FormSteps.putPref(sessionPrefs, "token", map, "token");
        String deviceId = DashboardHelper.pendingMessage;
        if (deviceId != null) {
            map.put("deviceid", deviceId);
        } else {
            map.put("deviceid", "");
        }
        FormSteps.putPref(sessionPrefs, "roleid", map, "roleid");
        map.put("serviceid", serviceId);
        map.put("op_code", opCode);
        map.put("eDevice", "ANDROID");
        // The account is sent as typed, untrimmed, even though proceed matched its trimmed form
        // against the regex.
        map.put("account", accountNoInput.getText().toString());
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        // TextSteps.putFieldText is given each input with its request key. optional5 is left out
        // of this series because its value comes from the bank selection.
        TextSteps.putFieldText(amountInput, map, "amount");
        TextSteps.putFieldText(optional1Input, map, "optional1");
        TextSteps.putFieldText(optional2Input, map, "optional2");
        TextSteps.putFieldText(optional3Input, map, "optional3");
        TextSteps.putFieldText(optional4Input, map, "optional4");
        // optional5 carries selectedBankCode when the provider name is the bank-linked literal or
        // opCode is FAS, and an empty string otherwise.
        if (providerName.equals("FASTag") || opCode.equals("FAS")) {
            map.put("optional5", selectedBankCode);
        } else {
            map.put("optional5", "");
        }
        TextSteps.putFieldText(optional6Input, map, "optional6");
        TextSteps.putFieldText(optional7Input, map, "optional7");
        TextSteps.putFieldText(optional8Input, map, "optional8");
        TextSteps.putFieldText(optional9Input, map, "optional9");
        FormSteps.putPref(sessionPrefs, "network1", map, "network1");
        FormSteps.putPref(sessionPrefs, "network2", map, "network2");
        FormSteps.putPref(sessionPrefs, "networktype", map, "networktype");
        FormSteps.putPref(sessionPrefs, "latitude", map, "latitude");
        FormSteps.putPref(sessionPrefs, "longitude", map, "longitude");
        map.put("customermobile", customerMobileInput.getText().toString());

        ApiService service = RestClient.createLoggingRetrofit().b(ApiService.class);
        Call<Object> call = service.getResponse(map);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response1) {
                try {
                    response = RestClient.createGson().toJson(response1.body());
                    message = "";
                    // The bill and return data are reset at the start of every response.
                    // processPayment therefore only merges what the latest estimate returned, and
                    // a non-success reply leaves both maps empty.
                    billList = new ArrayList<HashMap<String, String>>();
                    resultList = new ArrayList<HashMap<String, String>>();
                    billDetailsMap = new HashMap<String, String>();
                    returnDataMap = new HashMap<String, String>();
                    String Action = DashboardHelper.getJsonString("Action", response);
                    DialogManager.getInstance().dismissInfo();
                    if (Action.equals("1")) {
                        dataList = new ArrayList<HashMap<String, String>>();
                        imageUrl = DashboardHelper.getJsonString("image", response);
                        hint = DashboardHelper.getJsonString("Hint", response);
                        payAmount = DashboardHelper.getJsonString("pay_amt", response);
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(response);
                        if (jsonObjectWrapper.has("ResultID")) {
                            DashboardHelper.getJsonString("ResultID", response);
                        }
                        JsonObjectWrapper jobj1 = new JsonObjectWrapper(response);
                        // A response without minamnt or maxamnt sets the field to "0" rather than
                        // leaving the previous provider's value.
                        if (jobj1.has("minamnt")) {
                            minAmount = jobj1.getString("minamnt");
                        } else {
                            minAmount = "0";
                        }
                        if (jobj1.has("maxamnt")) {
                            maxAmount = jobj1.getString("maxamnt");
                        } else {
                            maxAmount = "0";
                        }
                        // partamount is stored only when partpayment is also present. This class
                        // clears partpayment again on toolbar tap, back, bank pick and provider
                        // pick.
                        if (jobj1.has("partpayment")) {
                            if (jobj1.has("partamount")) {
                                sessionPrefs.putText("partamount", jobj1.getString("partamount"));
                            }
                            sessionPrefs.putText("partpayment", jobj1.getString("partpayment"));

                        }


                        JsonObjectWrapper dataObject = jobj1.getObject("data");
                        dataMap = new HashMap<String, String>();


                        // Each pass converts the whole data object, so after the loop dataMap
                        // holds all of its entries. An empty data object skips the loop, and
                        // dataMap stays the empty map made just above.
                        for (int i = 0; i < dataObject.names().length(); i++) {
                            dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(dataObject.toString(), new ResponseTypeTokenA().getType());
                        }

                        if (jobj1.has("BillDetails")) {
                            JsonObjectWrapper billDetailsObject = jobj1.getObject("BillDetails");
                            // Converted the same way as data. The resulting map is added to
                            // billList once after the loop, so an empty BillDetails object still
                            // adds one empty map.
                            for (int j = 0; j < billDetailsObject.names().length(); j++) {
                                billDetailsMap = (HashMap<String, String>) RestClient.createGson()
                                        .fromJson(billDetailsObject.toString(), new ResponseTypeTokenB().getType());
                            }
                            billList.add(billDetailsMap);
                        }
                        if (jobj1.has("return_data")) {
                            // Same handling for return_data: resultList gets exactly one map
                            // whenever the key is present.
                            JsonObjectWrapper returnDataObject = jobj1.getObject("return_data");
                            for (int k = 0; k < returnDataObject.names().length(); k++) {
                                returnDataMap = (HashMap<String, String>) RestClient.createGson()
                                        .fromJson(returnDataObject.toString(), new ResponseTypeTokenC().getType());
                            }
                            resultList.add(returnDataMap);
                        }


                        hideKeyboard();
                        // The keyboard is hidden before the full-screen confirm popup opens over
                        // the form.
                        showConfirmPopup(dataMap);

                    } else if (Action.equals("5")) {
                        // Action 5 shows the redirect dialog, which clears session keys and
                        // returns to Splash.
                        DialogManager.getInstance().dismissInfo();
                        message = DashboardHelper.getJsonString("message", response);
                        showRedirectDialog();
                    } else {
                        // Any other Action shows the server message in the failure dialog, or
                        // fallback text when the message is empty.
                        DialogManager.getInstance().dismissInfo();
                        message = DashboardHelper.getJsonString("message", response);
                        showFailureDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // message was cleared before the request, so a network failure here shows the
                // failure dialog's fallback text.
                DialogManager.getInstance().dismissInfo();
                showFailureDialog();
            }
        });
    }

    /**
     * Takes the index of the tapped entry in SessionStore's bank list, which must still be the
     * list the picker was built from. It dismisses popupWindow, expected to be the bank picker at
     * this point, and clears partpayment. It then keeps the entry's value as selectedBankCode,
     * shows its text in the bank field, and loads its imageSrc into the bank logo with Glide,
     * caching all variants on disk.
     */
    public final void selectBank(int position) throws IOException {
        popupWindow.dismiss();
        sessionPrefs.putText("partpayment", "");
        selectedBankCode = SessionStore.getInstance().bankList.get(position).get("value");
        bankLogo.setVisibility(View.VISIBLE);
        bankNameInput.setText(SessionStore.getInstance().bankList.get(position).get("text"));
        ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(SessionStore.getInstance().bankList.get(position).get("imageSrc")).dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(bankLogo);
    }

    // process payment

    public final void processPayment() {
        // Sends ProcessPaymentConfirmation. The session fields are read straight from PrefsStore,
        // then the estimate's return data and bill details are added, and finally the form values.
        // Later puts replace earlier ones, so bill details win over return data and typed values
        // win over both. For example, if BillDetails holds amount 500 and the field holds 450, 450
        // is sent.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing...");
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "ProcessPaymentConfirmation");
            sessionPrefs.getClass();
            map.put("userid", PrefsStore.getText("userid"));
            map.put("admin_id", "10001");
            sessionPrefs.getClass();
            map.put("token", PrefsStore.getText("token"));
            String deviceId = DashboardHelper.pendingMessage;
            if (deviceId != null) {
                map.put("deviceid", deviceId);
            } else {
                map.put("deviceid", "");
            }
            sessionPrefs.getClass();
            map.put("roleid", PrefsStore.getText("roleid"));
            map.put("serviceid", serviceId);
            map.put("op_code", opCode);
            sessionPrefs.getClass();
            map.put("network1", PrefsStore.getText("network1"));
            sessionPrefs.getClass();
            map.put("network2", PrefsStore.getText("network2"));
            sessionPrefs.getClass();
            map.put("networktype", PrefsStore.getText("networktype"));
            sessionPrefs.getClass();
            map.put("latitude", PrefsStore.getText("latitude"));
            sessionPrefs.getClass();
            map.put("longitude", PrefsStore.getText("longitude"));
            map.put("account", accountNoInput.getText().toString());
            map.put("appversion", "2.8.9");
            map.put("appversioncode", DashboardHelper.requestCode);
            // A null key or value in either estimate map makes toString throw. The outer catch
            // prints the exception, and no request is sent.
            if (returnDataMap != null && returnDataMap.size() > 0) {
                for (Map.Entry<String, String> entry : returnDataMap.entrySet()) {
                    map.put(entry.getKey().toString(), entry.getValue().toString());
                }
            }
            if (billDetailsMap != null && billDetailsMap.size() > 0) {
                for (Map.Entry<String, String> entry : billDetailsMap.entrySet()) {
                    map.put(entry.getKey().toString(), entry.getValue().toString());
                }
            }
            map.put("amount", amountInput.getText().toString());
            map.put("optional1", optional1Input.getText().toString());
            map.put("optional2", optional2Input.getText().toString());
            map.put("optional3", optional3Input.getText().toString());
            map.put("optional4", optional4Input.getText().toString());
            if (providerName.equals("FASTag") || opCode.equals("FAS")) {
                map.put("optional5", selectedBankCode);
            } else {
                map.put("optional5", "");
            }
            map.put("optional6", optional6Input.getText().toString());
            map.put("optional7", optional7Input.getText().toString());
            map.put("optional8", optional8Input.getText().toString());
            map.put("optional9", optional9Input.getText().toString());
            map.put("customermobile", customerMobileInput.getText().toString());
            ApiService service = RestClient.createLoggingRetrofit().b(ApiService.class);
            Call<Object> call = service.getResponse(map);
            call.enqueue(new Callback<Object>() {

                @Override
                public void onResponse(Call<Object> call, Response<Object> response1) {
                    try {
                        message = "";
                        response = RestClient.createGson().toJson(response1.body());
                        // The pay button is re-enabled only while the popup is still showing;
                        // payButton belongs to the most recent confirm popup.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            payButton.setEnabled(true);
                        }
                        String Action = DashboardHelper.getJsonString("Action", response);
                        DialogManager.getInstance().dismissInfo();
                        if (Action.equals("1")) {
                            message = DashboardHelper.getJsonString("message", response);
                            // On success every error is cleared and every input emptied, so the
                            // form is ready for a new entry behind the popup. The success dialog
                            // is shown with a ChallanPaidOkAction.
                            customerMobileInput.setError(null);
                            amountInput.setError(null);
                            accountNoInput.setError(null);
                            customerMobileLayout.setError(null);
                            accountNoLayout.setError(null);
                            amountLayout.setError(null);
                            optional1Layout.setError(null);
                            optional2Layout.setError(null);
                            optional3Layout.setError(null);
                            optional4Layout.setError(null);
                            optional5Layout.setError(null);
                            optional6Layout.setError(null);
                            optional7Layout.setError(null);
                            optional8Layout.setError(null);
                            optional9Layout.setError(null);
                            customerMobileInput.setText("");
                            optional1Input.setText("");
                            optional2Input.setText("");
                            optional3Input.setText("");
                            optional4Input.setText("");
                            optional5Input.setText("");
                            optional6Input.setText("");
                            optional7Input.setText("");
                            optional8Input.setText("");
                            optional9Input.setText("");
                            amountInput.setText("");
                            accountNoInput.setText("");
                            accountNoAutoInput.setText("");
                            customerMobileInput.setText("");
                            dataList = new ArrayList<HashMap<String, String>>();

                            DialogManager.getInstance().showSuccess(PoliceChallonActivity.this, message, "", "Ok", new ChallanPaidOkAction());


                            // The new balance is saved to preferences first, and the title is
                            // rebuilt by reading it back from PrefsStore with the currency symbol
                            // in front.
                            sessionPrefs.putText("balance", DashboardHelper.getJsonString("balance", response));
                            try {
                                balanceBuilder = new StringBuilder();
                                balanceBuilder.append("\u20B9");
                                sessionPrefs.getClass();
                                balanceBuilder.append(PrefsStore.getText("balance"));
                                balanceTitle.setText(balanceBuilder);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The popup stays open: its button is relabelled OK and its list is
                            // replaced by the details returned with the payment.
                            payButton.setText("OK");

                            JsonObjectWrapper jobj1 = new JsonObjectWrapper(response);
                            JsonObjectWrapper dataObject = jobj1.getObject("data");
                            dataMap = new HashMap<String, String>();

                            // dataList gets one single-entry map per key of data, in the order
                            // names() gives. dataMap gets the whole object on each pass, and the
                            // popup list is rebuilt from dataMap. For example, data {ref: 9,
                            // status: done} gives dataList [{ref=9}, {status=done}].
                            for (int i = 0; i < dataObject.names().length(); i++) {
                                HashMap<String, String> map1 = new HashMap<String, String>();


                                String key = dataObject.names().get(i).toString();
                                String value = dataObject.get(key).toString();

                                dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(dataObject.toString(), new HashMapTypeToken().getType());
                                map1.put(key, value);
                                dataList.add(map1);
                            }

                            recyclerViewAdapter = new HtmlPairAdapter(PoliceChallonActivity.this, dataMap);
                            // popupRecycler belongs to the confirm popup, so this rebinds the
                            // popup that is already open instead of opening a new one.
                            popupRecycler.setLayoutManager(new LinearLayoutManager(PoliceChallonActivity.this, LinearLayoutManager.VERTICAL, false));
                            popupRecycler.setAdapter(recyclerViewAdapter);


                        } else if (Action.equals("5")) {
                            // Action 5 goes to the redirect dialog in the same way as the other
                            // requests.
                            message = DashboardHelper.getJsonString("message", response);
                            DialogManager.getInstance().dismissInfo();
                            showRedirectDialog();
                        } else {
                            message = DashboardHelper.getJsonString("message", response);
                            DialogManager.getInstance().dismissInfo();
                            // A message containing Insufficient relabels the button Top Up; any
                            // other failure relabels it Retry. Only the label changes here; the
                            // click listener set in showConfirmPopup stays the same.
                            showErrorPopup();
                            payButton.setText(message.contains("Insufficient") ? "Top Up" : "Retry");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // On a network failure the button is re-enabled and showErrorPopup runs. After
                    // a successful estimate message is empty, so the connectivity text is shown.
                    payButton.setEnabled(true);
                    DialogManager.getInstance().dismissInfo();
                    showErrorPopup();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // list to show the services to customer
    public final void showServiceList() {
        // Switches back to the provider grid by hiding the form and showing the grid. Typed values
        // remain; the provider settings are replaced on the next selection.
        toolbarTitle.setText("Service Provider");
        providerRecycler.setVisibility(View.GONE);
        recycleView.setVisibility(View.VISIBLE);
        rl_recharge_view.setVisibility(View.GONE);
        // recycleView was made visible just above, so the scrolling card is always hidden here.
        if (recycleView.getVisibility() == View.VISIBLE) {
            scrollingCard.setVisibility(View.GONE);
        }
    }

    public final void showErrorPopup() {
        // Shows the server message when there is one, and a connectivity message otherwise; each
        // case passes its own hide callback to DialogManager.
        if (message != null && message.length() > 0) {
            DialogManager.getInstance().showError(this, "Oops", message, "ok", new LoaderHideCallbackTwo());
        } else {
            DialogManager.getInstance().showError(this, "Oops", "Connectivity Issue Please Check Your Internet", "ok", new LoaderHideCallbackOne());
        }
    }

    public final void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard closes whichever field holds focus.
        InputMethodManager inputManager = (InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }

    public final boolean isNetworkAvailable() {
        boolean result = false;
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports only whether an active network is connected, not whether the server can be
        // reached. getActiveNetworkInfo returns null when there is no network, and that gives
        // false.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            result = true;
        }
        return result;
    }


    /**
     * Runs after the provider list loads. When the launching type is FAS it configures the form
     * directly for the matching provider and never shows the grid. Otherwise it drops the
     * providers keyed FAS and shows the rest in a two-column grid, with this activity as the
     * adapter's listener.
     */
    public final void setupProviderView() {
        // The grid is hidden first; only the non-FAS branch shows it again.
        recycleView.setVisibility(View.GONE);
        // With a null or empty list nothing else happens, and the screen shows neither the grid
        // nor the form.
        if (providerItems != null && providerItems.size() > 0) {

            // serviceType comes from the intent's type extra, and a null value throws here, which
            // the caller's catch absorbs. This test ignores letter case but the key match below
            // does not, so a type of fas enters this branch yet configures no provider.
            if (serviceType.equalsIgnoreCase("FAS")) {
                for (int i = 0; i < providerItems.size(); i++) {

                    // Each provider whose key equals serviceType is applied in turn, so with
                    // duplicate keys the last one decides the form.
                    if (providerItems.get(i).getProvider_key().equals(serviceType)) {
                        try {
                            toolbarTitle.setText(providerItems.get(i).getService_provider());
                            // Inside this branch the key equals serviceType, so the bank row is
                            // shown whenever serviceType is exactly FAS.
                            if (providerItems.get(i).getProvider_key().equals("FAS")) {
                                bankNameLayout.setVisibility(View.VISIBLE);
                            } else {
                                bankNameLayout.setVisibility(View.GONE);
                            }
                            // Any earlier bank choice is cleared, so a bank must be picked again
                            // before proceed accepts the form.
                            bankNameInput.setText("");
                            selectedBankCode = "";
                            bankLogo.setVisibility(View.GONE);
                            providerName = providerItems.get(i).getService_provider();
                            scrollingCard.setVisibility(View.GONE);
                            toolbarTitle.setText(providerItems.get(i).getService_provider());
                            accountNoInput.requestFocus();
                            optional3HintText.setText("");

                            //setting regex
                            optional1Regex = providerItems.get(i).getOptional1_regex();
                            optional2Regex = providerItems.get(i).getOptional2_regex();
                            optional3Regex = providerItems.get(i).getOptional3_regex();
                            optional4Regex = providerItems.get(i).getOptional4_regex();
                            optional5Regex = providerItems.get(i).getOptional5_regex();
                            optional6Regex = providerItems.get(i).getOptional6_regex();
                            optional7Regex = providerItems.get(i).getOptional7_regex();
                            optional8Regex = providerItems.get(i).getOptional8_regex();
                            optional9Regex = providerItems.get(i).getOptional9_regex();


                            //setting service id

                            serviceId = providerItems.get(i).getServiceid();
                            providerItems.get(i).getOpcode();
                            providerItems.get(i).getOffer_circle();
                            providerItems.get(i).getRcode();

                            //setting popup hint and error messages
                            optional1Placeholder = providerItems.get(i).getOptional1_placeholder();
                            optional2Placeholder = providerItems.get(i).getOptional2_placeholder();
                            optional3Placeholder = providerItems.get(i).getOptional3_placeholder();
                            optional4Placeholder = providerItems.get(i).getOptional4_placeholder();
                            optional5Placeholder = providerItems.get(i).getOptional5_placeholder();
                            optional6Placeholder = providerItems.get(i).getOptional6_placeholder();
                            optional7Placeholder = providerItems.get(i).getOptional7_placeholder();
                            optional8Placeholder = providerItems.get(i).getOptional8_placeholder();
                            optional9Placeholder = providerItems.get(i).getOptional9_placeholder();
                            // These copies are what the proceed handler checks against. A provider
                            // that leaves a placeholder empty gets that field hidden here and
                            // skipped by proceed.
                            amountPlaceholder = providerItems.get(i).getAmount_placeholder();
                            customerMobilePlaceholder = providerItems.get(i).getCustomermobile_placeholder();
                            accountPlaceholder = providerItems.get(i).getAccount_placeholder();
                            accountRegex = providerItems.get(i).getAccountregex();
                            offerText = providerItems.get(i).getOffer_text();
                            providerHelpText = providerItems.get(i).getProvider_helptext();

                            //setting input type and ime options
                            if (!providerItems.get(i).getOptional9_placeholder().equals("")) {
                                optional9Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            }
                            // Each field's keyboard action is Done when the fields tested for it
                            // and the customer mobile are all absent, and Next otherwise. For
                            // example, optional3 gets Done when the optional4 and customer mobile
                            // placeholders are empty, even if optional5 is set.
                            if (providerItems.get(i).getOptional7_placeholder().equals("") && providerItems.get(i).getOptional8_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                optional8Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            } else {
                                optional8Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            }
                            if (providerItems.get(i).getOptional8_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                optional7Input.setImeOptions(EditorInfo.IME_ACTION_DONE);


                            } else {
                                optional7Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            }
                            if (providerItems.get(i).getOptional7_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                optional6Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            } else {
                                optional6Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            }
                            if (providerItems.get(i).getOptional6_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                optional5Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            } else {
                                optional5Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            }
                            if (providerItems.get(i).getOptional5_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                optional4Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            } else {
                                optional4Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                            }
                            if (providerItems.get(i).getOptional4_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                optional3Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            } else {
                                optional3Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            }
                            if (providerItems.get(i).getOptional3_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                optional2Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            } else {
                                optional2Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                            }
                            if (providerItems.get(i).getOptional2_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                optional1Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            } else {
                                optional1Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                            }
                            if (providerItems.get(i).getOptional2_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                optional1Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            } else {
                                optional1Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                            }
                            // The account field's action depends only on the amount and customer
                            // mobile placeholders; the optional fields do not affect it.
                            if (providerItems.get(i).getAmount_placeholder().equals("") && providerItems.get(i).getCustomermobile_placeholder().equals("")) {
                                accountNoInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            } else {
                                accountNoInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                            }
                            // Help text, when present, fills both help text views and makes its
                            // row visible. Otherwise both views are emptied and the row hidden.
                            if (providerHelpText != null && providerHelpText.length() > 0) {
                                providerTextLayout.setVisibility(View.VISIBLE);
                                balanceText.setText(providerHelpText);
                                balanceTextAuto.setText(providerHelpText);
                            } else {
                                providerTextLayout.setVisibility(View.GONE);
                                balanceText.setText("");
                                balanceTextAuto.setText("");
                            }
                            // offerPlansText only receives the text here. Its visibility is
                            // decided by FieldErrorWatcher once the account number is longer than
                            // five characters.
                            if (offerText != null && offerText.length() > 0) {
                                offerPlansText.setText(offerText);
                            }
                            // A non-empty offer circle shows the plans row and the amount field.
                            // The amount check that follows runs last, though, and has the final
                            // say on the plans row.
                            if (providerItems.get(i).getOffer_circle().equals("") || providerItems.get(i).getOffer_circle() == null) {

                                rl_plans.setVisibility(View.GONE);
                            } else {
                                rl_plans.setVisibility(View.VISIBLE);
                                amountLayout.setVisibility(View.VISIBLE);
                            }
                            // The amount placeholder has a length part, a kind and a label,
                            // separated by equals signs. If the length part holds a comma, only
                            // the text before it is used. For example, 8,2=number=Amount gives an
                            // 8-character limit, hint Amount and error text Invalid, a tab and
                            // Amount. An empty placeholder clears the hint but leaves the amount
                            // field's visibility as it was.
                            if (providerItems.get(i).getAmount_placeholder().equals("") || providerItems.get(i).getAmount_placeholder() == null) {
                                rl_plans.setVisibility(View.GONE);
                                amountLayout.setHint("");
                            } else {
                                rl_plans.setVisibility(View.VISIBLE);
                                amountLayout.setVisibility(View.VISIBLE);
                                String amtPlaceholder = providerItems.get(i).getAmount_placeholder();
                                String placeholder[] = amtPlaceholder.split("=");
                                String amtLengthSplit = placeholder[0];
                                String amtLength[] = amtLengthSplit.split(",");
                                amountLayout.setHint(placeholder[2]);
                                amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(amtLength[0]))});
                                amountError = "Invalid \t" + placeholder[2];
                            }
                            // In the account placeholder, part 0 is the length: a plain number, or
                            // two numbers joined by a dash, in which case the second is the limit.
                            // Part 1 sets the keyboard: text, or number in either case, while any
                            // other value keeps the previous type. Part 2 is the label. For
                            // example, 6-16=number=Reference gives a 16-character limit and a
                            // number keyboard.
                            if (providerItems.get(i).getAccount_placeholder().equals("")) {
                                accountNoLayout.setVisibility(View.GONE);
                                accountNoLayout.setHint("");
                            } else {
                                accountNoLayout.setVisibility(View.VISIBLE);
                                accountNoInput.setVisibility(View.VISIBLE);
                                String accountplaceholder = providerItems.get(i).getAccount_placeholder();
                                String accountsplit[] = accountplaceholder.split("=");

                                if (accountsplit[0].contains("-")) {
                                    String mobileNo[] = accountsplit[0].split("-");
                                    int mobileLength = Integer.parseInt(mobileNo[1]);
                                    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(mobileLength);
                                    // Replaces all earlier filters on the field, so the previous
                                    // provider's limit does not remain.
                                    accountNoInput.setFilters(new InputFilter[]{lengthFilter});

                                } else {

                                    int mobileNo = Integer.parseInt(accountsplit[0]);
                                    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(mobileNo);
                                    accountNoInput.setFilters(new InputFilter[]{lengthFilter});
                                }

                                if (accountsplit[1].equals("text")) {
                                    accountNoInput.setInputType(InputType.TYPE_CLASS_TEXT);
                                } else if (accountsplit[1].equals("number") || accountsplit[1].equals("Number")) {
                                    accountNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                }
                                accountNoLayout.setHint(accountsplit[2]);
                                // The error text is built from the label, and proceed shows it
                                // both for an empty field and for a regex mismatch.
                                accountError = "Invalid \t" + accountsplit[2];
                            }

                            // opCode is the provider key; it is sent as op_code with the estimate
                            // and the payment, and it decides the bank-code value of optional5.
                            if (providerItems.get(i).getProvider_key().equals("")) {
                                opCode = "";
                            } else {
                                opCode = providerItems.get(i).getProvider_key();
                            }


                            // The customer mobile uses the same length rule as the account, but
                            // part 1 does not set its keyboard type. An empty placeholder hides
                            // both the layout and the input.
                            if (providerItems.get(i).getCustomermobile_placeholder().equalsIgnoreCase("")) {
                                customerMobileLayout.setVisibility(View.GONE);
                                customerMobileInput.setVisibility(View.GONE);
                            } else {
                                String customerMobile = providerItems.get(i).getCustomermobile_placeholder();
                                String customerSplit[] = customerMobile.split("=");

                                if (customerSplit[0].contains("-")) {
                                    String mobileNo[] = customerSplit[0].split("-");
                                    customerMobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});

                                } else {
                                    String mobileNo[] = customerSplit;
                                    customerMobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});


                                }
                                customerMobileLayout.setVisibility(View.VISIBLE);
                                customerMobileInput.setVisibility(View.VISIBLE);
                                customerMobileLayout.setHint(customerSplit[2]);
                                customerMobileError = "Invalid \t" + customerSplit[2];
                            }
                            // Optional placeholders follow one pattern: length, kind, label and
                            // help, separated by equals signs. The label becomes the hint and the
                            // error text; the help fills the row under the field, or the row is
                            // hidden when it is empty. For example, 4-10=text=Reference=On your
                            // slip gives a 10-character limit and shows On your slip.
                            if (providerItems.get(i).getOptional1_placeholder().equalsIgnoreCase("")) {
                                optional1Input.setVisibility(View.GONE);
                                optional1Layout.setVisibility(View.GONE);
                            } else {
                                optional1Placeholder = providerItems.get(i).getOptional1_placeholder();
                                String opt1 = providerItems.get(i).getOptional1_placeholder();
                                // Fewer than four parts makes index 3 throw, and the method's
                                // catch then leaves the remaining fields unconfigured.
                                // String.split drops trailing empty parts, so a placeholder ending
                                // in an equals sign with no help text also has only three parts.
                                String opt1Split[] = opt1.split("=");
                                optional1Input.setVisibility(View.VISIBLE);
                                optional1Layout.setVisibility(View.VISIBLE);
                                optional1Layout.setHint(opt1Split[2]);
                                // Without a dash, the whole first part is the limit; for example,
                                // 12 gives 12 characters.
                                if (opt1Split[0].contains("-")) {
                                    String mobileNo[] = opt1Split[0].split("-");
                                    optional1Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});

                                } else {
                                    String mobileNo[] = opt1Split;
                                    optional1Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});


                                }
                                optional1Error = "Invalid \t" + opt1Split[2];
                                if (opt1Split[3].equals("")) {
                                    optional1HintLayout.setVisibility(View.GONE);
                                    optional1HintText.setText("");
                                } else {
                                    optional1HintLayout.setVisibility(View.VISIBLE);
                                    optional1HintText.setText(opt1Split[3]);
                                }
                            }
                            if (providerItems.get(i).getOptional2_placeholder().equalsIgnoreCase("")) {
                                optional2Layout.setVisibility(View.GONE);
                                optional2Input.setVisibility(View.GONE);
                            } else {
                                optional2Placeholder = providerItems.get(i).getOptional2_placeholder();
                                optional2Layout.setVisibility(View.VISIBLE);
                                optional2Input.setVisibility(View.VISIBLE);
                                String opt2 = providerItems.get(i).getOptional2_placeholder();
                                String opt2Split[] = opt2.split("=");
                                optional2Layout.setHint(opt2Split[2]);
                                if (opt2Split[0].contains("-")) {

                                    String mobileNo[] = opt2Split[0].split("-");
                                    optional2Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                                } else {
                                    String mobileNo[] = opt2Split;
                                    optional2Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                                }
                                optional2Error = "Invalid \t" + opt2Split[2];
                                if (opt2Split[3].equals("")) {
                                    optional2HintLayout.setVisibility(View.GONE);
                                    optional2HintText.setText("");
                                } else {
                                    optional2HintLayout.setVisibility(View.VISIBLE);
                                    optional2HintText.setText(opt2Split[3]);
                                }
                            }
                            if (providerItems.get(i).getOptional3_placeholder().equalsIgnoreCase("")) {
                                optional3Layout.setVisibility(View.GONE);
                                optional3Input.setVisibility(View.GONE);
                            } else {
                                String opt3 = providerItems.get(i).getOptional3_placeholder();
                                String opt3Split[] = opt3.split("=");
                                int opt3length = opt3Split[0].split("-").length;
                                optional3Layout.setVisibility(View.VISIBLE);
                                optional3Input.setVisibility(View.VISIBLE);
                                optional3Layout.setHint(opt3Split[2]);
                                if (opt3Split[0].contains("-")) {
                                    String mobileNo[] = opt3Split[0].split("-");
                                    optional3Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                                } else {
                                    String mobileNo[] = opt3Split;
                                    optional3Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                                }
                                optional3Error = "Invalid \t" + opt3Split[2];
                                if (opt3Split[3].equals("")) {
                                    optional3HintLayout.setVisibility(View.GONE);
                                    optional3HintText.setText("");
                                } else {
                                    optional3HintLayout.setVisibility(View.VISIBLE);
                                    optional3HintText.setText(opt3Split[3]);
                                }
                            }
                            if (providerItems.get(i).getOptional4_placeholder().equalsIgnoreCase("")) {
                                optional4Layout.setVisibility(View.GONE);
                                optional4Input.setVisibility(View.GONE);
                            } else {
                                String opt4 = providerItems.get(i).getOptional4_placeholder();
                                String opt4Split[] = opt4.split("=");
                                int opt4length = opt4Split[0].split("-").length;
                                optional4Layout.setVisibility(View.VISIBLE);
                                optional4Input.setVisibility(View.VISIBLE);
                                optional4Layout.setHint(opt4Split[2]);
                                if (opt4Split[0].contains("-")) {
                                    String mobileNo[] = opt4Split[0].split("-");
                                    optional4Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                                } else {
                                    String mobileNo[] = opt4Split;
                                    optional4Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                                }
                                optional4Error = "Invalid \t" + opt4Split[2];

                                if (opt4Split[3].equals("")) {
                                    optional4HintLayout.setVisibility(View.GONE);
                                    optional4HintText.setText("");
                                } else {
                                    optional4HintLayout.setVisibility(View.VISIBLE);
                                    optional4HintText.setText(opt4Split[3]);
                                }
                            }
                            if (providerItems.get(i).getOptional5_placeholder().equalsIgnoreCase("")) {
                                optional5Layout.setVisibility(View.GONE);
                                optional5Input.setVisibility(View.GONE);
                            } else {
                                String opt5 = providerItems.get(i).getOptional5_placeholder();
                                String opt5Split[] = opt5.split("=");
                                int opt5length = opt5Split[0].split("-").length;
                                optional5Layout.setVisibility(View.VISIBLE);
                                optional5Input.setVisibility(View.VISIBLE);
                                optional5Layout.setHint(opt5Split[2]);
                                if (opt5Split[0].contains("-")) {
                                    String mobileNo[] = opt5Split[0].split("-");
                                    optional5Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                                } else {
                                    String mobileNo[] = opt5Split;
                                    optional5Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                                }
                                optional5Error = "Invalid \t" + opt5Split[2];
                                if (opt5Split[3].equals("")) {
                                    optional5HintLayout.setVisibility(View.GONE);
                                    optional5HintText.setText("");
                                } else {
                                    optional5HintLayout.setVisibility(View.VISIBLE);
                                    optional5HintText.setText(opt5Split[3]);
                                }
                            }
                            if (providerItems.get(i).getOptional6_placeholder().equalsIgnoreCase("")) {
                                optional6Layout.setVisibility(View.GONE);
                                optional6Input.setVisibility(View.GONE);
                            } else {
                                String opt6 = providerItems.get(i).getOptional6_placeholder();
                                String opt6Split[] = opt6.split("=");
                                int opt5length = opt6Split[0].split("-").length;
                                optional6Input.setVisibility(View.VISIBLE);
                                optional6Layout.setVisibility(View.VISIBLE);
                                optional6Layout.setHint(opt6Split[2]);
                                if (opt6Split[0].contains("-")) {
                                    String mobileNo[] = opt6Split[0].split("-");
                                    optional6Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                                } else {
                                    String mobileNo[] = opt6Split;
                                    optional6Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                                }
                                optional6Error = "Invalid \t" + opt6Split[2];
                                if (opt6Split[3].equals("")) {
                                    optional6HintLayout.setVisibility(View.GONE);
                                    optional6HintText.setText("");
                                } else {
                                    optional6HintLayout.setVisibility(View.VISIBLE);
                                    optional6HintText.setText(opt6Split[3]);
                                }
                            }
                            if (providerItems.get(i).getOptional7_placeholder().equalsIgnoreCase("")) {
                                optional7Layout.setVisibility(View.GONE);
                                optional7Input.setVisibility(View.GONE);
                            } else {
                                String opt7 = providerItems.get(i).getOptional7_placeholder();
                                String opt7Split[] = opt7.split("=");
                                int opt7length = opt7Split[0].split("-").length;
                                optional7Layout.setVisibility(View.VISIBLE);
                                optional7Input.setVisibility(View.VISIBLE);
                                optional7Layout.setHint(opt7Split[2]);
                                if (opt7Split[0].contains("-")) {
                                    String mobileNo[] = opt7Split[0].split("-");
                                    optional7Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                                } else {
                                    String mobileNo[] = opt7Split;
                                    optional7Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                                }
                                optional7Error = "Invalid \t" + opt7Split[2];
                                if (opt7Split[3].equals("")) {
                                    optional7HintLayout.setVisibility(View.GONE);
                                    optional7HintText.setText("");
                                } else {
                                    optional7HintLayout.setVisibility(View.VISIBLE);
                                    optional7HintText.setText(opt7Split[3]);
                                }
                            }
                            if (providerItems.get(i).getOptional8_placeholder().equalsIgnoreCase("")) {
                                optional8Layout.setVisibility(View.GONE);
                                optional8Input.setVisibility(View.GONE);
                            } else {
                                String opt8 = providerItems.get(i).getOptional8_placeholder();
                                String opt8Split[] = opt8.split("=");
                                int opt8length = opt8Split[0].split("-").length;
                                optional8Layout.setVisibility(View.VISIBLE);
                                optional8Input.setVisibility(View.VISIBLE);
                                optional8Layout.setHint(opt8Split[2]);
                                if (opt8Split[0].contains("-")) {
                                    String mobileNo[] = opt8Split[0].split("-");
                                    optional8Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                                } else {
                                    String mobileNo[] = opt8Split;
                                    optional8Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                                }
                                optional8Error = "Invalid \t" + opt8Split[2];
                                if (opt8Split[3].equals("")) {
                                    optional8HintLayout.setVisibility(View.GONE);
                                    optional8HintText.setText("");
                                } else {
                                    optional8HintLayout.setVisibility(View.VISIBLE);
                                    optional8HintText.setText(opt8Split[3]);
                                }
                            }
                            // Unlike the other optional fields, optional9 tests for a non-empty
                            // placeholder first and has no help row to show or hide; only its help
                            // text is set.
                            if (!providerItems.get(i).getOptional9_placeholder().equalsIgnoreCase("")) {
                                String opt9 = providerItems.get(i).getOptional9_placeholder();
                                String opt9Split[] = opt9.split("=");
                                int opt9length = opt9Split[0].split("-").length;
                                optional9Layout.setVisibility(View.VISIBLE);
                                optional9Input.setVisibility(View.VISIBLE);
                                optional9Layout.setHint(opt9Split[2]);
                                if (opt9Split[0].contains("-")) {
                                    String mobileNo[] = opt9Split[0].split("-");
                                    optional9Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                                } else {
                                    String mobileNo[] = opt9Split;
                                    optional9Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                                }
                                optional9Error = "Invalid \t" + opt9Split[2];
                                // the hint part is shown under the field
                                if (opt9Split[3].equals("")) {
                                    optional9HintText.setText("");
                                } else {
                                    optional9HintText.setText(opt9Split[3]);
                                }
                            } else {
                                optional9Layout.setVisibility(View.GONE);
                                optional9Input.setVisibility(View.GONE);
                            }
                            // Both operator fields show the provider's name, and both logos load
                            // its image through Glide, caching all variants on disk.
                            serviceOperatorInput.setText(providerItems.get(i).getService_provider());
                            serviceOperatorAutoInput.setText(providerItems.get(i).getService_provider());
                            providerItems.get(i).getImageviewnew();
                            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(providerItems.get(i).getImageviewnew()).dontAnimate()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(provider_logo);
                            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(providerItems.get(i).getImageviewnew()).dontAnimate()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(provider_logoauto);
                            // The form is shown only at the end. An exception earlier in the block
                            // skips these lines, so the form then stays hidden.
                            providerRecycler.setVisibility(View.GONE);
                            recycleView.setVisibility(View.GONE);
                            rl_recharge_view.setVisibility(View.VISIBLE);
                            normallayout.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else {
                // Grid path: the provider grid becomes visible and the form container stays hidden
                // until a provider is tapped.
                providerRecycler.setVisibility(View.GONE);
                recycleView.setVisibility(View.VISIBLE);
                rl_recharge_view.setVisibility(View.GONE);
                normallayout.setVisibility(View.VISIBLE);
                if (providerItems != null && providerItems.size() > 0) {

                    // Removing entries while looping: i-- steps back so that the element shifted
                    // into slot i is also tested. For example, [A, FAS, FAS, B] ends as [A, B];
                    // without the step back the second FAS would be skipped. This match ignores
                    // letter case.
                    for (int i = 0; i < providerItems.size(); i++) {
                        if (providerItems.get(i).getProvider_key().equalsIgnoreCase("FAS")) {
                            providerItems.remove(i);
                            i--;
                        }
                    }
                    if (providerItems != null && providerItems.size() > 0) {


                        // onProviderSelected reads providerItems at the position it receives, so
                        // the positions the adapter reports must index this filtered list.
                        serviceProviderAdapter = new ProviderListAdapter(getApplicationContext(), providerItems);
                        recycleView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false));
                        recycleView.setAdapter(serviceProviderAdapter);
                        serviceProviderAdapter.setListener(this);
                        serviceProviderAdapter.notifyDataSetChanged();
                    } else {
                        // If every provider was keyed FAS, the list ends up empty, and an error
                        // dialog shows the response message or the generic text.
                        showMessageDialog();
                    }
                }


            }


        }
    }


    /**
     * Applies the tapped provider to the form. It reads providerItems at position and does not use
     * the providerInfo argument. It repeats the setup done in setupProviderView, with these
     * differences: the bank row replaces the provider row for FAS, partpayment is cleared,
     * selectedBankCode is not reset, and an empty amount placeholder also hides the amount field.
     */
    @Override
    public final void onProviderSelected(int position, SericeProviderItem providerInfo) throws IOException {

        // Any exception, such as one from a placeholder with too few parts, is printed. The form
        // stays as far as it was configured, and the grid stays visible because the last lines
        // never run.
        try {
            sessionPrefs.putText("partpayment", "");
            // For the provider keyed FAS, the bank picker row takes the place of the provider row,
            // and proceed then requires a bank to be picked.
            if (providerItems.get(position).getProvider_key().equals("FAS")) {
                bankNameLayout.setVisibility(View.VISIBLE);
                serviceProviderLayout.setVisibility(View.GONE);
            } else {
                bankNameLayout.setVisibility(View.GONE);
                serviceProviderLayout.setVisibility(View.VISIBLE);
            }
            bankNameInput.setText("");
            // The bank field and logo are reset, but selectedBankCode keeps its previous value
            // until a bank is picked again.
            bankLogo.setVisibility(View.GONE);

            providerName = providerItems.get(position).getService_provider();
            scrollingCard.setVisibility(View.GONE);
            toolbarTitle.setText(providerItems.get(position).getService_provider());
            accountNoInput.requestFocus();
            optional3HintText.setText("");

            //setting regex
            optional1Regex = providerItems.get(position).getOptional1_regex();
            optional2Regex = providerItems.get(position).getOptional2_regex();
            optional3Regex = providerItems.get(position).getOptional3_regex();
            optional4Regex = providerItems.get(position).getOptional4_regex();
            optional5Regex = providerItems.get(position).getOptional5_regex();
            optional6Regex = providerItems.get(position).getOptional6_regex();
            optional7Regex = providerItems.get(position).getOptional7_regex();
            optional8Regex = providerItems.get(position).getOptional8_regex();
            optional9Regex = providerItems.get(position).getOptional9_regex();


            //setting service id

            serviceId = providerItems.get(position).getServiceid();
            providerItems.get(position).getOpcode();
            providerItems.get(position).getOffer_circle();
            providerItems.get(position).getRcode();

            //setting popup hint and error messages
            optional1Placeholder = providerItems.get(position).getOptional1_placeholder();
            optional2Placeholder = providerItems.get(position).getOptional2_placeholder();
            optional3Placeholder = providerItems.get(position).getOptional3_placeholder();
            optional4Placeholder = providerItems.get(position).getOptional4_placeholder();
            optional5Placeholder = providerItems.get(position).getOptional5_placeholder();
            optional6Placeholder = providerItems.get(position).getOptional6_placeholder();
            optional7Placeholder = providerItems.get(position).getOptional7_placeholder();
            optional8Placeholder = providerItems.get(position).getOptional8_placeholder();
            optional9Placeholder = providerItems.get(position).getOptional9_placeholder();
            // Each later check in proceed reads these fields, so they must be set before the form
            // is used.
            amountPlaceholder = providerItems.get(position).getAmount_placeholder();
            customerMobilePlaceholder = providerItems.get(position).getCustomermobile_placeholder();
            accountPlaceholder = providerItems.get(position).getAccount_placeholder();
            accountRegex = providerItems.get(position).getAccountregex();
            offerText = providerItems.get(position).getOffer_text();
            providerHelpText = providerItems.get(position).getProvider_helptext();

            //setting input type and ime options
            if (!providerItems.get(position).getOptional9_placeholder().equals("")) {
                optional9Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
            // The same Done and Next rule as in setupProviderView: a field gets Done when the
            // fields tested for it and the customer mobile are all absent.
            if (providerItems.get(position).getOptional7_placeholder().equals("") && providerItems.get(position).getOptional8_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                optional8Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                optional8Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (providerItems.get(position).getOptional8_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                optional7Input.setImeOptions(EditorInfo.IME_ACTION_DONE);


            } else {
                optional7Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (providerItems.get(position).getOptional7_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                optional6Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                optional6Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (providerItems.get(position).getOptional6_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                optional5Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                optional5Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (providerItems.get(position).getOptional5_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                optional4Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                optional4Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            }
            if (providerItems.get(position).getOptional4_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                optional3Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                optional3Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (providerItems.get(position).getOptional3_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                optional2Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                optional2Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
            if (providerItems.get(position).getOptional2_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                optional1Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                optional1Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            }
            if (providerItems.get(position).getOptional2_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                optional1Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                optional1Input.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            }
            // The amount and customer mobile placeholders alone decide whether the account field
            // moves on to the next field.
            if (providerItems.get(position).getAmount_placeholder().equals("") && providerItems.get(position).getCustomermobile_placeholder().equals("")) {
                accountNoInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                accountNoInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

            }
            // The help text row follows the same rule as in setupProviderView.
            if (providerHelpText != null && providerHelpText.length() > 0) {
                providerTextLayout.setVisibility(View.VISIBLE);
                balanceText.setText(providerHelpText);
                balanceTextAuto.setText(providerHelpText);
            } else {
                providerTextLayout.setVisibility(View.GONE);
                balanceText.setText("");
                balanceTextAuto.setText("");
            }
            if (offerText != null && offerText.length() > 0) {
                offerPlansText.setText(offerText);
            }
            if (providerItems.get(position).getOffer_circle().equals("") || providerItems.get(position).getOffer_circle() == null) {

                rl_plans.setVisibility(View.GONE);
            } else {
                rl_plans.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.VISIBLE);
            }
            // Here an empty amount placeholder hides both the amount layout and its input, which
            // matches proceed skipping the amount check in that case.
            if (providerItems.get(position).getAmount_placeholder().equals("") || providerItems.get(position).getAmount_placeholder() == null) {
                rl_plans.setVisibility(View.GONE);
                amountLayout.setHint("");
                amountLayout.setHint("");
                amountLayout.setVisibility(View.GONE);
                amountInput.setVisibility(View.GONE);

            } else {
                // The amount length is taken from the text before any comma in part 0; for
                // example, 10,2=number=Amount allows 10 characters.
                rl_plans.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.VISIBLE);
                amountInput.setVisibility(View.VISIBLE);
                String amtPlaceholder = providerItems.get(position).getAmount_placeholder();
                String placeholder[] = amtPlaceholder.split("=");
                String amtLengthSplit = placeholder[0];
                String amtLength[] = amtLengthSplit.split(",");
                amountLayout.setHint(placeholder[2]);
                amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(amtLength[0]))});
                amountError = "Invalid \t" + placeholder[2];
            }
            if (providerItems.get(position).getAccount_placeholder().equals("")) {
                accountNoLayout.setVisibility(View.GONE);
                accountNoLayout.setHint("");
            } else {
                accountNoLayout.setVisibility(View.VISIBLE);
                accountNoInput.setVisibility(View.VISIBLE);
                String accountplaceholder = providerItems.get(position).getAccount_placeholder();
                // Account parsing matches setupProviderView: part 0 sets the limit, part 1 the
                // keyboard and part 2 the label.
                String accountsplit[] = accountplaceholder.split("=");

                if (accountsplit[0].contains("-")) {
                    String mobileNo[] = accountsplit[0].split("-");
                    int mobileLength = Integer.parseInt(mobileNo[1]);
                    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(mobileLength);
                    accountNoInput.setFilters(new InputFilter[]{lengthFilter});

                } else {

                    int mobileNo = Integer.parseInt(accountsplit[0]);
                    InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(mobileNo);
                    accountNoInput.setFilters(new InputFilter[]{lengthFilter});
                }

                if (accountsplit[1].equals("text")) {
                    accountNoInput.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (accountsplit[1].equals("number") || accountsplit[1].equals("Number")) {
                    accountNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                accountNoLayout.setHint(accountsplit[2]);
                accountError = "Invalid \t" + accountsplit[2];
            }

            // The provider key becomes opCode for the later requests and for the optional5
            // bank-code rule.
            if (providerItems.get(position).getProvider_key().equals("")) {
                opCode = "";
            } else {
                opCode = providerItems.get(position).getProvider_key();
            }


            if (providerItems.get(position).getCustomermobile_placeholder().equalsIgnoreCase("")) {
                customerMobileLayout.setVisibility(View.GONE);
                customerMobileInput.setVisibility(View.GONE);
            } else {
                String customerMobile = providerItems.get(position).getCustomermobile_placeholder();
                // The customer mobile uses the same length rule, and its error text is built from
                // part 2.
                String customerSplit[] = customerMobile.split("=");

                if (customerSplit[0].contains("-")) {
                    String mobileNo[] = customerSplit[0].split("-");
                    customerMobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});

                } else {
                    String mobileNo[] = customerSplit;
                    customerMobileInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});


                }
                customerMobileLayout.setVisibility(View.VISIBLE);
                customerMobileInput.setVisibility(View.VISIBLE);
                customerMobileLayout.setHint(customerSplit[2]);
                customerMobileError = "Invalid \t" + customerSplit[2];
            }
            if (providerItems.get(position).getOptional1_placeholder().equalsIgnoreCase("")) {
                optional1Input.setVisibility(View.GONE);
                optional1Layout.setVisibility(View.GONE);
            } else {
                optional1Placeholder = providerItems.get(position).getOptional1_placeholder();
                String opt1 = providerItems.get(position).getOptional1_placeholder();
                // The same four-part pattern applies to every optional field from here on. Index 3
                // must exist, or the catch stops the setup at that field.
                String opt1Split[] = opt1.split("=");
                optional1Input.setVisibility(View.VISIBLE);
                optional1Layout.setVisibility(View.VISIBLE);
                optional1Layout.setHint(opt1Split[2]);
                if (opt1Split[0].contains("-")) {
                    String mobileNo[] = opt1Split[0].split("-");
                    optional1Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});

                } else {
                    String mobileNo[] = opt1Split;
                    optional1Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});


                }
                optional1Error = "Invalid \t" + opt1Split[2];
                if (opt1Split[3].equals("")) {
                    optional1HintLayout.setVisibility(View.GONE);
                    optional1HintText.setText("");
                } else {
                    optional1HintLayout.setVisibility(View.VISIBLE);
                    optional1HintText.setText(opt1Split[3]);
                }
            }
            if (providerItems.get(position).getOptional2_placeholder().equalsIgnoreCase("")) {
                optional2Layout.setVisibility(View.GONE);
                optional2Input.setVisibility(View.GONE);
            } else {
                optional2Placeholder = providerItems.get(position).getOptional2_placeholder();
                optional2Layout.setVisibility(View.VISIBLE);
                optional2Input.setVisibility(View.VISIBLE);
                String opt2 = providerItems.get(position).getOptional2_placeholder();
                String opt2Split[] = opt2.split("=");
                optional2Layout.setHint(opt2Split[2]);
                if (opt2Split[0].contains("-")) {

                    String mobileNo[] = opt2Split[0].split("-");
                    optional2Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                } else {
                    String mobileNo[] = opt2Split;
                    optional2Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                }
                optional2Error = "Invalid \t" + opt2Split[2];
                if (opt2Split[3].equals("")) {
                    optional2HintLayout.setVisibility(View.GONE);
                    optional2HintText.setText("");
                } else {
                    optional2HintLayout.setVisibility(View.VISIBLE);
                    optional2HintText.setText(opt2Split[3]);
                }
            }
            if (providerItems.get(position).getOptional3_placeholder().equalsIgnoreCase("")) {
                optional3Layout.setVisibility(View.GONE);
                optional3Input.setVisibility(View.GONE);
            } else {
                String opt3 = providerItems.get(position).getOptional3_placeholder();
                String opt3Split[] = opt3.split("=");
                int opt3length = opt3Split[0].split("-").length;
                optional3Layout.setVisibility(View.VISIBLE);
                optional3Input.setVisibility(View.VISIBLE);
                optional3Layout.setHint(opt3Split[2]);
                if (opt3Split[0].contains("-")) {
                    String mobileNo[] = opt3Split[0].split("-");
                    optional3Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                } else {
                    String mobileNo[] = opt3Split;
                    optional3Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                }
                optional3Error = "Invalid \t" + opt3Split[2];
                if (opt3Split[3].equals("")) {
                    optional3HintLayout.setVisibility(View.GONE);
                    optional3HintText.setText("");
                } else {
                    optional3HintLayout.setVisibility(View.VISIBLE);
                    optional3HintText.setText(opt3Split[3]);
                }
            }
            if (providerItems.get(position).getOptional4_placeholder().equalsIgnoreCase("")) {
                optional4Layout.setVisibility(View.GONE);
                optional4Input.setVisibility(View.GONE);
            } else {
                String opt4 = providerItems.get(position).getOptional4_placeholder();
                String opt4Split[] = opt4.split("=");
                int opt4length = opt4Split[0].split("-").length;
                optional4Layout.setVisibility(View.VISIBLE);
                optional4Input.setVisibility(View.VISIBLE);
                optional4Layout.setHint(opt4Split[2]);
                if (opt4Split[0].contains("-")) {
                    String mobileNo[] = opt4Split[0].split("-");
                    optional4Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                } else {
                    String mobileNo[] = opt4Split;
                    optional4Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                }
                optional4Error = "Invalid \t" + opt4Split[2];

                if (opt4Split[3].equals("")) {
                    optional4HintLayout.setVisibility(View.GONE);
                    optional4HintText.setText("");
                } else {
                    optional4HintLayout.setVisibility(View.VISIBLE);
                    optional4HintText.setText(opt4Split[3]);
                }
            }
            if (providerItems.get(position).getOptional5_placeholder().equalsIgnoreCase("")) {
                optional5Layout.setVisibility(View.GONE);
                optional5Input.setVisibility(View.GONE);
            } else {
                String opt5 = providerItems.get(position).getOptional5_placeholder();
                String opt5Split[] = opt5.split("=");
                int opt5length = opt5Split[0].split("-").length;
                optional5Layout.setVisibility(View.VISIBLE);
                optional5Input.setVisibility(View.VISIBLE);
                optional5Layout.setHint(opt5Split[2]);
                if (opt5Split[0].contains("-")) {
                    String mobileNo[] = opt5Split[0].split("-");
                    optional5Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                } else {
                    String mobileNo[] = opt5Split;
                    optional5Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                }
                optional5Error = "Invalid \t" + opt5Split[2];
                if (opt5Split[3].equals("")) {
                    optional5HintLayout.setVisibility(View.GONE);
                    optional5HintText.setText("");
                } else {
                    optional5HintLayout.setVisibility(View.VISIBLE);
                    optional5HintText.setText(opt5Split[3]);
                }
            }
            if (providerItems.get(position).getOptional6_placeholder().equalsIgnoreCase("")) {
                optional6Layout.setVisibility(View.GONE);
                optional6Input.setVisibility(View.GONE);
            } else {
                String opt6 = providerItems.get(position).getOptional6_placeholder();
                String opt6Split[] = opt6.split("=");
                int opt5length = opt6Split[0].split("-").length;
                optional6Input.setVisibility(View.VISIBLE);
                optional6Layout.setVisibility(View.VISIBLE);
                optional6Layout.setHint(opt6Split[2]);
                if (opt6Split[0].contains("-")) {
                    String mobileNo[] = opt6Split[0].split("-");
                    optional6Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                } else {
                    String mobileNo[] = opt6Split;
                    optional6Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                }
                optional6Error = "Invalid \t" + opt6Split[2];
                if (opt6Split[3].equals("")) {
                    optional6HintLayout.setVisibility(View.GONE);
                    optional6HintText.setText("");
                } else {
                    optional6HintLayout.setVisibility(View.VISIBLE);
                    optional6HintText.setText(opt6Split[3]);
                }
            }
            if (providerItems.get(position).getOptional7_placeholder().equalsIgnoreCase("")) {
                optional7Layout.setVisibility(View.GONE);
                optional7Input.setVisibility(View.GONE);
            } else {
                String opt7 = providerItems.get(position).getOptional7_placeholder();
                String opt7Split[] = opt7.split("=");
                int opt7length = opt7Split[0].split("-").length;
                optional7Layout.setVisibility(View.VISIBLE);
                optional7Input.setVisibility(View.VISIBLE);
                optional7Layout.setHint(opt7Split[2]);
                if (opt7Split[0].contains("-")) {
                    String mobileNo[] = opt7Split[0].split("-");
                    optional7Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                } else {
                    String mobileNo[] = opt7Split;
                    optional7Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                }
                optional7Error = "Invalid \t" + opt7Split[2];
                if (opt7Split[3].equals("")) {
                    optional7HintLayout.setVisibility(View.GONE);
                    optional7HintText.setText("");
                } else {
                    optional7HintLayout.setVisibility(View.VISIBLE);
                    optional7HintText.setText(opt7Split[3]);
                }
            }
            if (providerItems.get(position).getOptional8_placeholder().equalsIgnoreCase("")) {
                optional8Layout.setVisibility(View.GONE);
                optional8Input.setVisibility(View.GONE);
            } else {
                String opt8 = providerItems.get(position).getOptional8_placeholder();
                String opt8Split[] = opt8.split("=");
                int opt8length = opt8Split[0].split("-").length;
                optional8Layout.setVisibility(View.VISIBLE);
                optional8Input.setVisibility(View.VISIBLE);
                optional8Layout.setHint(opt8Split[2]);
                if (opt8Split[0].contains("-")) {
                    String mobileNo[] = opt8Split[0].split("-");
                    optional8Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                } else {
                    String mobileNo[] = opt8Split;
                    optional8Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                }
                optional8Error = "Invalid \t" + opt8Split[2];
                if (opt8Split[3].equals("")) {
                    optional8HintLayout.setVisibility(View.GONE);
                    optional8HintText.setText("");
                } else {
                    optional8HintLayout.setVisibility(View.VISIBLE);
                    optional8HintText.setText(opt8Split[3]);
                }
            }
            if (!providerItems.get(position).getOptional9_placeholder().equalsIgnoreCase("")) {
                String opt9 = providerItems.get(position).getOptional9_placeholder();
                // optional9 is handled as in setupProviderView, setting its help text without a
                // row to toggle.
                String opt9Split[] = opt9.split("=");
                int opt9length = opt9Split[0].split("-").length;
                optional9Layout.setVisibility(View.VISIBLE);
                optional9Input.setVisibility(View.VISIBLE);
                optional9Layout.setHint(opt9Split[2]);
                if (opt9Split[0].contains("-")) {
                    String mobileNo[] = opt9Split[0].split("-");
                    optional9Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[1]))});
                } else {
                    String mobileNo[] = opt9Split;
                    optional9Input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(mobileNo[0]))});
                }
                optional9Error = "Invalid \t" + opt9Split[2];
                // the hint part is shown under the field
                if (opt9Split[3].equals("")) {
                    optional9HintText.setText("");
                } else {
                    optional9HintText.setText(opt9Split[3]);
                }
            } else {
                optional9Layout.setVisibility(View.GONE);
                optional9Input.setVisibility(View.GONE);
            }
            // Both operator fields and both logos are refreshed for the chosen provider.
            serviceOperatorInput.setText(providerItems.get(position).getService_provider());
            serviceOperatorAutoInput.setText(providerItems.get(position).getService_provider());
            providerItems.get(position).getImageviewnew();
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(providerItems.get(position).getImageviewnew()).dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(provider_logo);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(providerItems.get(position).getImageviewnew()).dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(provider_logoauto);
            // Reached only when every step above succeeded: the grid is hidden and the form shown.
            providerRecycler.setVisibility(View.GONE);
            recycleView.setVisibility(View.GONE);
            rl_recharge_view.setVisibility(View.VISIBLE);
            normallayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNoInternetSnackbar() {
        // The snackbar is indefinite, so it stays until its action is tapped or it is replaced.
        // Its RETRY action checks the connection again.
        Snackbar snack = Snackbar.make(rootView, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
        snack.setAction("RETRY", new RetryClickListener());
        snack.getView();
        snack.show();
    }

    public final void showMessageDialog() {
        // A server message becomes the dialog title with an empty body; without one, a fixed title
        // and body are used. OK only dismisses the dialog.
        if (message != null && message.length() > 0) {
            alertDialog = new ErrorDialog(this);
            alertDialog.setTitle(message);
            alertDialog.setMessage("");
            alertDialog.showOkButton();
            alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    alertDialog.dismiss();
                }
            });
        } else {
            alertDialog = new ErrorDialog(this);
            alertDialog.setTitle("Oops");
            alertDialog.setMessage("SomeThing Went Wrong Try again Later...");
            alertDialog.showOkButton();
            alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    alertDialog.dismiss();
                }
            });
        }
        alertDialog.show();
    }

    public final void showFailureDialog() {
        // The message goes in the body with an empty title, unlike showMessageDialog, which puts
        // it in the title.
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");
        if (message != null && !message.equals("")) {
            alertDialog.setMessage(message);
        } else {
            alertDialog.setMessage("Something Went Wrong Try Again Later!");
        }
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public final void showRedirectDialog() {
        // Used for Action 5. OK clears dashboardcall and logincheck, resets the counter to 0,
        // closes this screen and starts Splash. setDismissable(false) makes OK the only way out of
        // the dialog.
        try {
            alertDialog = new ErrorDialog(this);
            alertDialog.setTitle("");
            alertDialog.setMessage(message);
            alertDialog.showOkButton();
            alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    sessionPrefs.putText("dashboardcall", "");
                    sessionPrefs.putText("logincheck", "");
                    sessionPrefs.putCounter(0);
                    finish();
                    startActivity(new Intent(PoliceChallonActivity.this, Splash.class));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();
        alertDialog.setDismissable(false);
    }

    /**
     * One TextWatcher bound to a single input. afterTextChanged uses that input's id to clear the
     * matching layout's error once the text is non-empty.
     */
    public final class FieldErrorWatcher implements TextWatcher {

        /**
         * The field this watcher was created for; its id selects the case in afterTextChanged.
         */
        public final View view;

        public FieldErrorWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            // Empty text changes nothing, so deleting all the text leaves any error in place until
            // proceed runs again.
            if (s.length() > 0) {
                switch (view.getId()) {
                    // For the customer mobile only the layout error is cleared here. An error that
                    // proceed placed directly on the EditText is not touched by this watcher.
                    case com.ixdenia.R.id.customer_mobile:
                        customerMobileLayout.setError(null);
                        break;

                    case com.ixdenia.R.id.account_no:
                        // The offer text appears once the account number is longer than five
                        // characters and the provider has offer text, and it hides again below
                        // that length. For example, five characters keep it hidden and the sixth
                        // shows it.
                        if (s.length() > 5) {
                            if (offerText != null && offerText.length() > 0) {
                                offerPlansText.setVisibility(View.VISIBLE);
                            } else {
                                offerPlansText.setVisibility(View.GONE);
                            }
                        } else {
                            offerPlansText.setVisibility(View.GONE);
                        }
                        // setErrorEnabled(false) removes the error display from the layout. A
                        // later setError with a non-empty message, as proceed does, turns it on
                        // again.
                        accountNoLayout.setErrorEnabled(false);
                        accountNoLayout.setError(null);
                        break;

                    case com.ixdenia.R.id.amount:
                        amountLayout.setError(null);
                        amountLayout.setErrorEnabled(false);
                        break;

                    case com.ixdenia.R.id.optional1:
                        optional1Layout.setErrorEnabled(false);
                        optional1Layout.setError(null);
                        break;

                    case com.ixdenia.R.id.optional2:
                        optional2Layout.setErrorEnabled(false);
                        optional2Layout.setError(null);
                        break;

                    case com.ixdenia.R.id.optional3:
                        optional3Layout.setErrorEnabled(false);
                        optional3Layout.setError(null);
                        break;

                    case com.ixdenia.R.id.optional4:
                        optional4Layout.setErrorEnabled(false);
                        optional4Layout.setError(null);
                        break;

                    case com.ixdenia.R.id.optional5:
                        optional5Layout.setErrorEnabled(false);
                        optional5Layout.setError(null);
                        break;

                    case com.ixdenia.R.id.optional6:
                        optional6Layout.setErrorEnabled(false);
                        optional6Layout.setError(null);
                        break;

                    case com.ixdenia.R.id.optional7:
                        optional7Layout.setErrorEnabled(false);
                        optional7Layout.setError(null);
                        break;

                    case com.ixdenia.R.id.optional8:
                        optional8Layout.setErrorEnabled(false);
                        optional8Layout.setError(null);
                        break;

                    case com.ixdenia.R.id.optional9:
                        optional9Layout.setErrorEnabled(false);
                        optional9Layout.setError(null);
                        break;
                }
            }

        }
    }

    @Override
    public final void onBackPressed() {
        // super runs first, then the partpayment preference is cleared. Unless the screen was
        // opened with click_action, ParentActivity is started.
        super.onBackPressed();
        sessionPrefs.putText("partpayment", "");
        if (clickAction != null && !clickAction.equals("")) {
            finish();
        } else {
            startActivity(new Intent(this, ParentActivity.class));
        }

    }

    /**
     * The RETRY action of the no-internet snackbar. When the connection is back it only returns,
     * and the user taps proceed again to send the estimate. When still offline it shows a new
     * snackbar.
     */
    public final class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (isNetworkAvailable()) {
                return;
            }
            showNoInternetSnackbar();
        }
    }
}
