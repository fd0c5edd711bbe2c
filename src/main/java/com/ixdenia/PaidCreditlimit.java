/*
 * Runs a paid credit stock screen with two modes: a numbered terms list in English, Tamil or
 * Malayalam with an agree-and-accept flow, or a credit summary showing limits, stock norms, the
 * outstanding amount and an auto-payment switch. Every server call builds a form map from
 * PrefsStore session values, sends it through ApiService behind a DialogManager progress dialog,
 * and branches on the response's "Action" code. Results are cached in the SessionStore singleton,
 * and its action, limit and language-list fields decide what onCreate and loadTermsAndConditions
 * render. Accepting the terms opens an OTP bottom sheet, and the purchase and repayment buttons
 * open an amount sheet. The auto-payment switch is confirmed through ActiveToggleListener before
 * updateAutoPayment runs, and a successful update reloads the summary via loadCreditStatus.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.api.ApiService;
import androidx.recyclerview.widget.RetrofitClient;
import app.api.RefreshCallback;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.listeners.CreditLimitCallback2;
import app.listeners.CreditLimitCallback4;
import app.listeners.LanguageCheckListener;
import app.listeners.OtpCountdownTimer;
import app.listeners.PaidCreditClickListener;
import app.listeners.PaidCreditRepayClickListener;
import app.listeners.PaidCreditlimitDismissClickListener;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.DetailItem;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are public and the activity is passed to several listener and callback classes; the
 * nested ActiveToggleListener reads and writes status, alertBuilder, repaymentSwitch and
 * checkedChangeListener directly, so renaming or retyping these fields affects those classes too.
 */
public class PaidCreditlimit extends AppCompatActivity {

    /**
     * Lists built by loadTermsAndConditions. The same list objects are then stored in
     * SessionStore, and the show methods read the SessionStore copies, not these fields.
     */
    public ArrayList<DetailItem> englishItems, malayalamItems, tamilItems;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public FontBoldTextView cancelButton, updateButton;
    public CheckBox agreeCheckBox;
    public Button_ipay purchaseCreditButton,repaymentButton;
    public ErrorDialog dialog;
    public LinearLayout creditLimitLayout, termsLayout;
    public LinearLayout englishLayout, malayalamLayout, tamilLayout, whatNewLayout;
    public RadioGroup radioGroup;
    /**
     * Holds whichever bottom sheet was created last. onCreate makes the OTP sheet, and
     * showStockAlert, purchaseCredit and creditRepayment each replace both bottomSheet and
     * sheetView with a new sheet. The OTP views looked up in onCreate stay bound to the first
     * sheet.
     */
    public BottomSheetDialog bottomSheet;

    public FontTextView balanceTitle ;
    public TextView userNameView;
    public FontBoldTextView
            creditLimitValue,
            availLimitValue,
            stockNormsValue,
            outstandingLimitText;

    /**
     * Rebuilt on every render. The balance gets the rupee sign directly before the amount, while
     * the limits get the sign and a space, so a balance of "1500" shows as "₹1500" and a limit of
     * "50000" as "₹ 50000".
     */
    public StringBuilder balanceText,creditLimitText,availLimitText,stockNormsText;

    /**
     * Running number of the next line drawn for each language. The show methods increment these
     * but never reset them, so a caller sets a counter to 1 before rendering when numbering should
     * restart.
     */
    public int englishItemNumber, malayalamItemNumber, tamilItemNumber;
    /**
     * One builder reused for every auto-payment confirmation. Each use overwrites the message and
     * both buttons before create(), so no settings carry over between dialogs.
     */
    public AlertDialog.Builder alertBuilder;
    public LinearLayout  whatNewTamilLayout, whatNewMalayalamLayout, whatNewStockLayout, whatNewTamilStockLayout, whatNewMalayalamStockLayout;
    public PopupWindow popupWindow;
    public Edittext_ipay purchaseEditText;
    public EditText otpField;
    public View sheetView;
    /**
     * Values of the "Action" field in server responses. Each request method checks only some of
     * them, and the reaction depends on the request: after paid_check_credit, FORCE_LOGOUT ("3")
     * and TNC ("4") both render the credit summary, while after Paid_stock_Accept, SUCCESS ("1")
     * opens the OTP sheet.
     */
    private static final String NO_ACTION = "0";
    private static final String SUCCESS = "1";
    private static final String MAINTENANCE = "2";
    private static final String FORCE_LOGOUT = "3";
    private static final String TNC = "4";
    private static final String SESSION_EXPIRED = "5";

    /**
     * message feeds showErrorDialog, showErrorAndGoHome and showStockAlert. In this class,
     * headerMessage and phoneNumber are read only by showStockAlert, and clickAction holds the
     * "click_action" intent extra that changes what onCreate and the toolbar do.
     */
    public String message, responseBody, phoneNumber, headerMessage,
            status,clickAction;
    public TextView errorMessage,otpText,otpWaiting;
    public Button confirmButton;
    public Button resendOtpButton;
    /**
     * Mirrors SessionStore autoPayment: "Inactive" means unchecked and any other value means
     * checked. Every programmatic setChecked in this class that runs after the listener is
     * attached first detaches checkedChangeListener, so it does not open a confirmation dialog.
     */
    public SwitchCompat repaymentSwitch;
    /**
     * Only one countdown is kept here, and showOtpSheet cancels it before starting another, so
     * repeated OTP requests do not leave several timers running.
     */
    public CountDownTimer otpTimer;
    public PrefsStore userSession;
    /**
     * A single final instance, so every detach-then-setChecked sequence can reattach exactly the
     * same listener object afterwards.
     */
    public final ActiveToggleListener checkedChangeListener = new ActiveToggleListener(this);


    /**
     * Binds the views and wires the listeners, then chooses what to show. With a non-empty
     * "click_action" extra it requests fresh credit status; otherwise it renders from
     * SessionStore's cached action and values. The view lookups must come before any show method
     * is called, because those methods dereference the layout fields.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.paidcredittoolbar);
        englishItems = new ArrayList<>();


        // Created empty here; the OTP layout is attached further down, after the sheet is
        // inflated.
        bottomSheet = new BottomSheetDialog(this);
    RelativeLayout stockLayout = findViewById(R.id.stocklayout);
        cancelButton = (FontBoldTextView) findViewById(R.id.btn_cancel1);
        agreeCheckBox = (CheckBox) findViewById(R.id.agreecheckbox);
        updateButton = (FontBoldTextView) findViewById(R.id.btn_update_mandatory);
        englishLayout = findViewById(R.id.parentenglish);
        malayalamLayout = findViewById(R.id.parentmalayalm);
        tamilLayout = findViewById(R.id.parenttamil);
        toolbarTitle= findViewById(R.id.toolbar_title);
        purchaseCreditButton= findViewById(R.id.purchasecredit);
        userSession=new PrefsStore(getApplicationContext());
       creditLimitLayout=findViewById(R.id.creditlimitlayout);
       outstandingLimitText=findViewById(R.id.outstandinglimit);
       termsLayout=findViewById(R.id.termslayout);
       repaymentButton=findViewById(R.id.Repayment);
       balanceTitle=findViewById(R.id.bal_title);
        userNameView = findViewById(R.id.usernamestock);
        toolbar = findViewById(R.id.toolbar1);
        DashboardHelper dashboardHelper = new DashboardHelper(this);
        status="";
        FontBoldTextView tvComplaintNumber = findViewById(R.id.complaintIdLabel);

        availLimitValue = findViewById(R.id.availlimitvalue);
        creditLimitValue = findViewById(R.id.creditlimitvalue);
        stockNormsValue = findViewById(R.id.stocknormasvalue);
        repaymentSwitch = findViewById(R.id.repaymentstatus);

        // Themed builder shared with ActiveToggleListener for the auto-payment confirmations.
        alertBuilder = new AlertDialog.Builder(PaidCreditlimit.this, R.style.AlertDialogTheme);
        // Numbering for each language list starts at 1 for the first render.
        englishItemNumber = 1;
        malayalamItemNumber = 1;
        tamilItemNumber = 1;
        toolbarTitle.setText(R.string.paidcreditstock);
        radioGroup=findViewById(R.id.radioGroup);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a plain launch (no click_action), the toolbar starts ParentActivity in a
                // new cleared task before finishing. When the screen was opened with a
                // click_action, it only finishes and returns to the previous screen.
                if (clickAction==null||clickAction.equals(""))
                {
            Intent intent = new Intent(PaidCreditlimit.this, ParentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);

                }
                finish();
            }
        });
        balanceText=new StringBuilder();
        // The balance comes from PrefsStore key "balance", which loadCreditStatus overwrites with
        // the server's "main_balance" on FORCE_LOGOUT or TNC answers.
        balanceText.append("\u20B9");
        balanceText.append(userSession.getText("balance"));
        balanceTitle.setText(balanceText);

        // Resets the chosen language's counter to 1 before rendering, so switching languages
        // always renumbers from 1. Any tag other than "English" or "Tamil" falls through to
        // Malayalam. Every button in this group needs a non-null tag, because getTag().equals is
        // called on it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = radioGroup.findViewById(i);
                if (checkedRadioButton != null) {

                    // A cleared radio group reports -1, and that case is skipped.
                    if (i > -1) {
                        if ((checkedRadioButton.getTag()).equals("English")) {
                            englishItemNumber = 1;
                            checkedRadioButton.setChecked(true);
                            showEnglishWhatsNew();
                        } else if ((checkedRadioButton.getTag()).equals("Tamil")) {
                            checkedRadioButton.setChecked(true);
                            tamilItemNumber = 1;
                            showTamilWhatsNew();
                        } else {
                            malayalamItemNumber = 1;
                            checkedRadioButton.setChecked(true);
                            showMalayalamWhatsNew();
                        }

                    }
                }
            }
        });

        // A tap on the right-hand drawable opens the terms popup
        userNameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled, and returning true consumes the touch.
                // getCompoundDrawables returns the left, top, right and bottom drawables in that
                // order, so index 2 is the right drawable. A raw X within that drawable's width of
                // the view's right edge opens the popup, and the view must have a right drawable
                // set.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getRawX() >= (userNameView.getRight() - userNameView.getCompoundDrawables()[2].getBounds().width())) {
                        // The popup inflates its own language and list containers and reassigns
                        // the activity's fields to them. From then on showEnglishWhatsNew and the
                        // other show methods draw into the popup instead of the activity's terms
                        // layout.
                        View layout = getLayoutInflater().inflate(R.layout.stockpopup, null);
                        LinearLayout language = layout.findViewById(R.id.language);
                        englishLayout = layout.findViewById(R.id.parentenglish);
                        malayalamLayout = layout.findViewById(R.id.parentmalayalm);
                        tamilLayout = layout.findViewById(R.id.parenttamil);
                        radioGroup = layout.findViewById(R.id.radioGroup);
                        whatNewLayout = layout.findViewById(R.id.ll_what_new);
                        whatNewTamilLayout = layout.findViewById(R.id.ll_what_newtamil);
                        whatNewMalayalamLayout = layout.findViewById(R.id.ll_what_newmalayalam);
                        whatNewStockLayout = layout.findViewById(R.id.ll_what_newstock);
                        whatNewTamilStockLayout = layout.findViewById(R.id.ll_what_newtamilstock);
                        whatNewMalayalamStockLayout = layout.findViewById(R.id.ll_what_newmalayalamstock);
                        Toolbar toolbar = layout.findViewById(R.id.toolbar1);
                        FontTextView paidStockTitle=layout.findViewById(R.id.toolbar_title);
                        paidStockTitle.setText(R.string.paidcreditstock);
                        toolbar.setOnClickListener(new PaidCreditlimitDismissClickListener(PaidCreditlimit.this));
                        // Counters restart so the popup's first list is numbered from 1.
                        englishItemNumber = 1;
                        malayalamItemNumber = 1;
                        tamilItemNumber = 1;
                        // Full screen in both directions, with focusable set to true so the popup
                        // takes key and touch focus from the activity.
                        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                                true);
                        popupWindow.setTouchable(true);
                        popupWindow.setOutsideTouchable(true);
                        // A BitmapDrawable without a bitmap draws nothing. It gives the window a
                        // non-null background, which PopupWindow relies on for outside-touch and
                        // back-key dismissal on older platform versions.
                        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        popupWindow.getContentView().setFocusableInTouchMode(true);
                        popupWindow.getContentView().setFocusable(true);
                        popupWindow.showAtLocation(language, Gravity.CENTER, 0, 0);
                        // The popup opens on the English list; its radio group gets
                        // LanguageCheckListener rather than the inline listener used for the
                        // activity's own group.
                        showEnglishWhatsNew();

                        radioGroup.setOnCheckedChangeListener(new LanguageCheckListener(PaidCreditlimit.this));


                        return true;
                    }
                    // A touch over the left drawable (index 0) is consumed with no action. Any
                    // other down event returns false so normal text view handling continues.
                    if (event.getRawX() + userNameView.getPaddingLeft() <=
                            (userNameView.getLeft() + userNameView.getCompoundDrawables()[0].getBounds().width())) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });


        // Both buttons open the same amount sheet layout; the two methods differ only in title and
        // confirm listener.
        purchaseCreditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseCredit();
            }
        });

        repaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               creditRepayment();
            }
        });

        // The OTP sheet is inflated once and kept hidden until showOtpSheet. Outside taps are
        // disabled so the code entry cannot be closed by accident; it closes through the resend
        // button or the dialog's own controls.
        sheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        bottomSheet.setContentView(sheetView);
        bottomSheet.setCanceledOnTouchOutside(false);
        bottomSheet.hide();
        confirmButton = sheetView.findViewById(R.id.btn_confirm);
        resendOtpButton = sheetView.findViewById(R.id.resend_otp);
        otpField = sheetView.findViewById(R.id.otp_field);
        otpWaiting = sheetView.findViewById(R.id.otp_waiting);
        errorMessage = sheetView.findViewById(R.id.error_msg);
        otpText = sheetView.findViewById(R.id.otp_text);
        // Looked up before the cached-state branch below, which may call showEnglishWhatsNew and
        // so needs all six containers assigned.
        whatNewLayout = findViewById(R.id.ll_what_new);
        whatNewTamilLayout = findViewById(R.id.ll_what_newtamil);
        whatNewMalayalamLayout = findViewById(R.id.ll_what_newmalayalam);
        whatNewStockLayout = findViewById(R.id.ll_what_newstock);
        whatNewTamilStockLayout = findViewById(R.id.ll_what_newtamilstock);
        whatNewMalayalamStockLayout = findViewById(R.id.ll_what_newmalayalamstock);
        // The name comes from PrefsStore key "name", with a tab after "Welcome".
        userNameView.setText("Welcome" + "\t"+ userSession.getText("name"));
        // When the intent has no extras at all, neither branch runs and the terms and credit
        // layouts keep the visibility set in the XML.
        if(getIntent().getExtras()!=null) {
            clickAction = getIntent().getStringExtra("click_action");
            // A non-empty click_action means the screen was opened from an outside action, so
            // fresh status is fetched instead of trusting SessionStore.
            if (clickAction!=null&&!clickAction.equals("")) {

                DialogManager.getInstance().showInfo(PaidCreditlimit.this, "Please Wait", "While Processing");

            // Same field set as every request in this class: "type" picks the server operation,
            // eDevice and admin_id are fixed values, and the session and location fields come from
            // PrefsStore.
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "paid_check_credit");
            params.put("userid", userSession.getText("userid"));
            params.put("eDevice", "ANDROID");
            params.put("admin_id", "10001");
            params.put("roleid", userSession.getText("roleid"));
            params.put("token", userSession.getText("token"));
             params.put("network1",userSession.getText("network1"));
            params.put("network2", userSession.getText("network2"));
            params.put("networktype", userSession.getText("networktype"));
            params.put("latitude", userSession.getText("latitude"));
            params.put("longitude", userSession.getText("longitude"));
            ApiService api = RetrofitClient.createService(userSession, params, ApiService.class);
            // CreditLimitCallback2 receives this activity and handles the response, including
            // dismissing the progress dialog shown above.
            api.getResponse(params).enqueue(new CreditLimitCallback2(PaidCreditlimit.this));
        }
        else
            {
            // Renders from what an earlier response left in SessionStore, and action must be
            // non-null here. SUCCESS or MAINTENANCE with at least one English term line shows the
            // terms layout; with no English lines, nothing is changed.
            if (SessionStore.getInstance().action.equals(SUCCESS) || SessionStore.getInstance().action.equals(MAINTENANCE)) {

                if (SessionStore.getInstance().englishDetails != null && SessionStore.getInstance().englishDetails.size() > 0) {
                    termsLayout.setVisibility(View.VISIBLE);
                    creditLimitLayout.setVisibility(View.GONE);
                    showEnglishWhatsNew();

                }
            }
            else if(SessionStore.getInstance().action.equals(FORCE_LOGOUT))
            {

                // FORCE_LOGOUT renders the credit summary with the purchase button visible, using
                // the limit strings cached in SessionStore.
                termsLayout.setVisibility(View.GONE);
                toolbarTitle.setText(R.string.paidcreditstock);
                purchaseCreditButton.setVisibility(View.VISIBLE);
                creditLimitLayout.setVisibility(View.VISIBLE);
                creditLimitText=new StringBuilder();
                creditLimitText.append("\u20B9");
                creditLimitText.append(" ");
                creditLimitText.append( SessionStore.getInstance().creditLimit);
                creditLimitValue.setText(creditLimitText);
                availLimitText=new StringBuilder();
                availLimitText.append("\u20B9");
                availLimitText.append(" ");
                availLimitText.append(SessionStore.getInstance().availLimit);
                availLimitValue.setText(availLimitText);
                stockNormsText=new StringBuilder();
                stockNormsText.append("\u20B9");
                stockNormsText.append(" ");
                stockNormsText.append(SessionStore.getInstance().stockNorms);
                stockNormsValue.setText(stockNormsText);
                // Only the exact string "Inactive" unchecks the switch, so an empty or unexpected
                // value leaves auto-payment shown as on. The listener is not attached yet, so no
                // dialog opens.
                if (SessionStore.getInstance().autoPayment.equals("Inactive"))
                {
                    repaymentSwitch.setChecked(false);
                }
                else
                {
                    repaymentSwitch.setChecked(true);
                }
                // Outstanding is credit limit minus available limit, so 50000 and 30000 give
                // 20000. Both strings must be plain integers; a value such as "500.00" makes
                // parseInt throw NumberFormatException, and nothing here catches it.
                int outstand = Integer.parseInt(SessionStore.getInstance().creditLimit) - Integer.parseInt(SessionStore.getInstance().availLimit);
                StringBuilder outreeindex=new StringBuilder().append("\u20B9").append(" ").append(String.valueOf(outstand));
                outstandingLimitText.setText(outreeindex);
                // A positive outstanding amount is shown in red; zero or a negative result, for
                // example when the available limit equals the credit limit, is shown in green.
                if (outstand > 0) {
                    outstandingLimitText.setTextColor(getResources().getColor(R.color.red));
                } else {
                    outstandingLimitText.setTextColor(getResources().getColor(R.color.green_900));
                }



            }

            else if (SessionStore.getInstance().action.equals(TNC)) {

                // TNC renders the same summary as FORCE_LOGOUT but hides the purchase button; the
                // outstanding calculation and colour rule are the same.
                termsLayout.setVisibility(View.GONE);
                toolbarTitle.setText(R.string.paidcreditstock);
                creditLimitLayout.setVisibility(View.VISIBLE);
                purchaseCreditButton.setVisibility(View.GONE);
                creditLimitText=new StringBuilder();
                creditLimitText.append("\u20B9");
                creditLimitText.append(" ");
                creditLimitText.append( SessionStore.getInstance().creditLimit);
                creditLimitValue.setText(creditLimitText);
                availLimitText=new StringBuilder();
                availLimitText.append("\u20B9");
                availLimitText.append(" ");
                availLimitText.append(SessionStore.getInstance().availLimit);
                availLimitValue.setText(availLimitText);
                stockNormsText=new StringBuilder();
                stockNormsText.append("\u20B9");
                stockNormsText.append(" ");
                stockNormsText.append(SessionStore.getInstance().stockNorms);
                stockNormsValue.setText(stockNormsText);
                if (SessionStore.getInstance().autoPayment.equals("Inactive"))
                {
                    repaymentSwitch.setChecked(false);
                }
                else
                {
                    repaymentSwitch.setChecked(true);
                }
                int outstand = Integer.parseInt(SessionStore.getInstance().creditLimit) - Integer.parseInt(SessionStore.getInstance().availLimit);
                StringBuilder outreeindex=new StringBuilder().append("\u20B9").append(" ").append(String.valueOf(outstand));
                outstandingLimitText.setText(outreeindex);
                if (outstand > 0) {
                outstandingLimitText.setTextColor(getResources().getColor(R.color.red));
                } else {
                    outstandingLimitText.setTextColor(getResources().getColor(R.color.green_900));
                }



            }

            }

        }

        // Attached only after the cached state has set the switch, so restoring the stored value
        // in onCreate never opens the confirmation dialog.
        repaymentSwitch.setOnCheckedChangeListener(checkedChangeListener);

        // Accepting requires the agree checkbox; otherwise only a toast is shown and no request is
        // sent.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeCheckBox.isChecked()) {
                    acceptStockTerms();
                } else {
                    Toast.makeText(getApplicationContext(),"Please Agree for terms and condition", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Resend closes the sheet and repeats the accept request. On SUCCESS that reopens the
        // sheet, clears the field and restarts the countdown.
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
                acceptStockTerms();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank OTP does not reach the server; the resend button is hidden and
                // an inline error is shown in the sheet.
                if (otpField.getText().toString().trim().length() == 0) {
                resendOtpButton.setVisibility(View.GONE);
                    errorMessage.setText("Please enter OTP");
                    errorMessage.setVisibility(View.VISIBLE);
                } else {
                    DialogManager.getInstance().showInfo(PaidCreditlimit.this, "Please Wait", "While Processing");

                    HashMap<String, String> params = new HashMap<>();
                    // Submits the trimmed OTP as "Paid_Stock_OTP"; CreditLimitCallback4 receives
                    // this activity and handles the result.
                    params.put("type", "Paid_Stock_OTP");
                    params.put("userid", userSession.getText("userid"));
                    params.put("eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    params.put("otp", otpField.getText().toString().trim());
                    params.put("roleid", userSession.getText("roleid"));
                    params.put("token", userSession.getText("token"));
                    params.put("network1",userSession.getText("network1"));
                    params.put("network2", userSession.getText("network2"));
                    params.put("networktype", userSession.getText("networktype"));
                    params.put("latitude", userSession.getText("latitude"));
                    params.put("longitude", userSession.getText("longitude"));
                    ApiService api = RetrofitClient.createService(userSession, params, ApiService.class);
                    api.getResponse(params).enqueue(new CreditLimitCallback4(PaidCreditlimit.this));
                }


            }
        });


    }

    /**
     * Requests "paid_check_credit" and refreshes SessionStore and the summary views from the
     * answer. FORCE_LOGOUT and TNC fill the summary, SESSION_EXPIRED resets the app, and every
     * other code shows the server message. updateAutoPayment calls this after a successful change.
     */
    public final void loadCreditStatus() {
        DialogManager.getInstance().showInfo(PaidCreditlimit.this, "Please Wait", "While Processing");

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "paid_check_credit");
        params.put("userid", userSession.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", userSession.getText("roleid"));
        params.put("token", userSession.getText("token"));
         params.put("network1",userSession.getText("network1"));
        params.put("network2", userSession.getText("network2"));
        params.put("networktype", userSession.getText("networktype"));
        params.put("latitude", userSession.getText("latitude"));
        params.put("longitude", userSession.getText("longitude"));
        ApiService api = RetrofitClient.createService(userSession, params, ApiService.class);
        api.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();

                    responseBody = "";
                    englishItems = new ArrayList<>();


                    // The body arrives as a generic Object, so it is serialized back to a JSON
                    // string and key lookups go through DashboardHelper on that string.
                    responseBody = RestClient.createGson().toJson(response.body());
                    String Action = DashboardHelper.getJsonString("Action", responseBody);
                    // Stored before branching, so a later cached render in onCreate or
                    // loadTermsAndConditions follows this latest answer, even when it is an error
                    // code.
                    SessionStore.getInstance().action = Action;
                    // Reads "Credit Limit", "Available Limit", "Stock Norms" and "auto_payment"
                    // from the "data" object into SessionStore, and persists "main_balance" in
                    // PrefsStore before redrawing the balance.
                    if (Action.equals(FORCE_LOGOUT)) {
                        try {
                            JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectByKey("data", responseBody);
                            toolbarTitle.setText(R.string.paidcreditstock);
                            SessionStore.getInstance().creditLimit = jsonObject.getString("Credit Limit");
                            SessionStore.getInstance().availLimit = jsonObject.getString("Available Limit");
                            SessionStore.getInstance().stockNorms = jsonObject.getString("Stock Norms");
                            SessionStore.getInstance().autoPayment = jsonObject.getString("auto_payment");
                            userSession.putText("balance", jsonObject.getString("main_balance"));
                            termsLayout.setVisibility(View.GONE);
                            creditLimitLayout.setVisibility(View.VISIBLE);
                            balanceText=new StringBuilder();
                            balanceText.append("\u20B9");
                            balanceText.append(userSession.getText("balance"));
                            balanceTitle.setText(balanceText);
                            creditLimitText=new StringBuilder();
                            creditLimitText.append("\u20B9");
                            creditLimitText.append(" ");
                            creditLimitText.append(SessionStore.getInstance().creditLimit);
                            creditLimitValue.setText(creditLimitText);
                            availLimitText=new StringBuilder();
                            availLimitText.append("\u20B9");
                            availLimitText.append(" ");
                            availLimitText.append(SessionStore.getInstance().availLimit);
                            availLimitValue.setText(availLimitText);
                            stockNormsText=new StringBuilder();
                            stockNormsText.append("\u20B9");
                            stockNormsText.append(" ");
                            stockNormsText.append(SessionStore.getInstance().stockNorms);
                            stockNormsValue.setText(stockNormsText);
                            // Detached so that matching the switch to the server's auto-payment
                            // value does not open a confirmation dialog, then reattached below.
                            repaymentSwitch.setOnCheckedChangeListener(null);
                            if (SessionStore.getInstance().autoPayment.equals("Inactive"))
                            {
                                repaymentSwitch.setChecked(false);
                            }
                            else
                            {
                                repaymentSwitch.setChecked(true);
                            }
                            repaymentSwitch.setOnCheckedChangeListener(checkedChangeListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if(Action.equals(MAINTENANCE))
                    {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();

                    }
                    else if(Action.equals(SESSION_EXPIRED))
                    {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);


                    }
                    else if (Action.equals(TNC)) {
                        try {
                            toolbarTitle.setText(R.string.paidcreditstock);
                            JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectByKey("data", responseBody);
                            SessionStore.getInstance().creditLimit = jsonObject.getString("Credit Limit");
                            SessionStore.getInstance().availLimit = jsonObject.getString("Available Limit");
                            SessionStore.getInstance().stockNorms = jsonObject.getString("Stock Norms");
                            SessionStore.getInstance().autoPayment = jsonObject.getString("auto_payment");
                            userSession.putText("balance", jsonObject.getString("main_balance"));
                            termsLayout.setVisibility(View.GONE);
                            creditLimitLayout.setVisibility(View.VISIBLE);
                            purchaseCreditButton.setVisibility(View.GONE);
                            balanceText=new StringBuilder();
                            balanceText.append("\u20B9");
                            balanceText.append(userSession.getText("balance"));
                            balanceTitle.setText(balanceText);
                            creditLimitText=new StringBuilder();
                            creditLimitText.append("\u20B9");
                            creditLimitText.append(" ");
                            creditLimitText.append(SessionStore.getInstance().creditLimit);
                            creditLimitValue.setText(creditLimitText);
                            availLimitText=new StringBuilder();
                            availLimitText.append("\u20B9");
                            availLimitText.append(" ");
                            availLimitText.append(SessionStore.getInstance().availLimit);
                            availLimitValue.setText(availLimitText);
                            stockNormsText=new StringBuilder();
                            stockNormsText.append("\u20B9");
                            stockNormsText.append(" ");
                            stockNormsText.append(SessionStore.getInstance().stockNorms);
                            stockNormsValue.setText(stockNormsText);
                            repaymentSwitch.setOnCheckedChangeListener(null);
                            if (SessionStore.getInstance().autoPayment.equals("Inactive"))
                            {
                                repaymentSwitch.setChecked(false);
                            }
                            else
                            {
                                repaymentSwitch.setChecked(true);
                            }
                            repaymentSwitch.setOnCheckedChangeListener(checkedChangeListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // A transport failure only dismisses the progress dialog; no message is shown and no
            // state changes.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();

            }
        });
    }

    /**
     * Sends "Paid_stock_Accept" once the terms checkbox is ticked, and also from the resend
     * button. SUCCESS opens the OTP sheet, SESSION_EXPIRED resets the app, and any other code
     * shows the server message.
     */
    public final void acceptStockTerms() {
        DialogManager.getInstance().showInfo(PaidCreditlimit.this, "Please Wait", "While Processing");

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Paid_stock_Accept");
        params.put("userid", userSession.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", userSession.getText("roleid"));
        params.put("token", userSession.getText("token"));
        params.put("network1",userSession.getText("network1"));
        params.put("network2", userSession.getText("network2"));
        params.put("networktype", userSession.getText("networktype"));
        params.put("latitude", userSession.getText("latitude"));
        params.put("longitude", userSession.getText("longitude"));
        ApiService api = RetrofitClient.createService(userSession, params, ApiService.class);
        api.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();

                    responseBody = "";
                    englishItems = new ArrayList<>();


                    responseBody = RestClient.createGson().toJson(response.body());
                    String Action = DashboardHelper.getJsonString("Action", responseBody);
                    // Passes the bottomSheet field, so the sheet shown is whichever one was
                    // assigned to that field most recently.
                    if (Action.equals(SUCCESS)) {
                        showOtpSheet(bottomSheet);
                    } else if (Action.equals(NO_ACTION)) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();

                    }
                    else if(Action.equals(SESSION_EXPIRED))

                    {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    }


                    else {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();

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
     * Fetches terms for c_type "PAIDCREDIT" in three languages, stores them in SessionStore, and
     * then renders according to the cached SessionStore action. Any error code shows a dialog, and
     * SESSION_EXPIRED resets the app.
     */
    public final void loadTermsAndConditions() {

        DialogManager.getInstance().showInfo(PaidCreditlimit.this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Star_TnC");
        params.put("userid", userSession.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("c_type", "PAIDCREDIT");
        params.put("roleid", userSession.getText("roleid"));
        params.put("token", userSession.getText("token"));
        params.put("network1",userSession.getText("network1"));
        params.put("network2", userSession.getText("network2"));
        params.put("networktype", userSession.getText("networktype"));
        params.put("latitude", userSession.getText("latitude"));
        params.put("longitude", userSession.getText("longitude"));
        ApiService api = RetrofitClient.createService(userSession, params, ApiService.class);
        api.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();

                    responseBody = "";
                     ArrayList<DetailItem> tempLanguageItems=new ArrayList<>();
                    englishItems = new ArrayList<>();


                    responseBody = RestClient.createGson().toJson(response.body());
                    String Action = DashboardHelper.getJsonString("Action", responseBody);
                    if (Action.equals(SUCCESS)) {
                        JsonArrayWrapper english = DashboardHelper.getJsonArrayFromString("english", responseBody);
                        englishItems = new ArrayList<>();
                        malayalamItems = new ArrayList<>();
                        tamilItems = new ArrayList<>();


                        // Each English entry takes its text from "dese" and its value from "type",
                        // so [{"dese":"A","type":"x"}] becomes one DetailItem with hint "A" and
                        // value "x".
                        for (int i = 0; i < english.size(); i++) {


                            DetailItem itemObject = new DetailItem();

                            itemObject.hint = english.getObject(i).getString("dese");
                            itemObject.value = english.getObject(i).getString("type");

                            englishItems.add(itemObject);
                        }

                        JsonArrayWrapper tamil = DashboardHelper.getJsonArrayFromString("tamil", responseBody);
                        tamilItems = new ArrayList<>();


                        // Tamil entries read their text from the "tamil" key.
                        for (int i = 0; i < tamil.size(); i++) {


                            DetailItem itemObject = new DetailItem();

                            itemObject.hint = tamil.getObject(i).getString("tamil");
                            itemObject.value = tamil.getObject(i).getString("type");

                            tamilItems.add(itemObject);
                        }
                        JsonArrayWrapper malayalam = DashboardHelper.getJsonArrayFromString("malayalam", responseBody);
                        malayalamItems = new ArrayList<>();


                        // Malayalam entries read their text from the "malayalam" key.
                        for (int i = 0; i < malayalam.size(); i++) {


                            DetailItem itemObject = new DetailItem();

                            itemObject.hint = malayalam.getObject(i).getString("malayalam");
                            itemObject.value = malayalam.getObject(i).getString("type");

                            malayalamItems.add(itemObject);
                        }
                        // The same list objects are stored, so the show methods draw exactly what
                        // was just parsed.
                        SessionStore.getInstance().englishDetails =  englishItems;
                        SessionStore.getInstance().malayalamDetails = malayalamItems;
                        SessionStore.getInstance().tamilDetails =  tamilItems;
                        // The branch follows SessionStore.action as left by an earlier answer, not
                        // this response's Action, which is SUCCESS whenever this point is reached.
                        // An unset action throws and lands in the catch below.
                        if (SessionStore.getInstance().action.equals(SUCCESS) || SessionStore.getInstance().action.equals(MAINTENANCE)) {

                            if (SessionStore.getInstance().englishDetails != null && SessionStore.getInstance().englishDetails.size() > 0) {
                                termsLayout.setVisibility(View.VISIBLE);
                                creditLimitLayout.setVisibility(View.GONE);
                                // The counter is not reset here, so numbering continues from
                                // englishItemNumber's current value; if it is still 1, the lines
                                // are numbered from 1.
                                showEnglishWhatsNew();

                            }
                        }
                        else
                            if(SessionStore.getInstance().action.equals(FORCE_LOGOUT))
                        {

                            termsLayout.setVisibility(View.GONE);
                            toolbarTitle.setText(R.string.paidcreditstock);
                            purchaseCreditButton.setVisibility(View.VISIBLE);
                            creditLimitLayout.setVisibility(View.VISIBLE);
                            creditLimitText=new StringBuilder();
                            creditLimitText.append("\u20B9");
                            creditLimitText.append(" ");
                            creditLimitText.append( SessionStore.getInstance().creditLimit);
                            creditLimitValue.setText(creditLimitText);
                            availLimitText=new StringBuilder();
                            availLimitText.append("\u20B9");
                            availLimitText.append(" ");
                            availLimitText.append(SessionStore.getInstance().availLimit);
                            availLimitValue.setText(availLimitText);
                            stockNormsText=new StringBuilder();
                            stockNormsText.append("\u20B9");
                            stockNormsText.append(" ");
                            stockNormsText.append(SessionStore.getInstance().stockNorms);
                            stockNormsValue.setText(stockNormsText);
                            if (SessionStore.getInstance().autoPayment.equals("Inactive"))
                            {
                                repaymentSwitch.setChecked(false);
                            }
                            else
                            {
                                repaymentSwitch.setChecked(true);
                            }
                                // Same outstanding rule as in onCreate, but here a non-integer
                                // limit throws inside the try and is only logged, leaving the
                                // earlier fields already updated.
                                int outstand = Integer.parseInt(SessionStore.getInstance().creditLimit) - Integer.parseInt(SessionStore.getInstance().availLimit);
                                StringBuilder outreeindex=new StringBuilder().append("\u20B9").append(" ").append(String.valueOf(outstand));
                            outstandingLimitText.setText(outreeindex);
                            if (outstand > 0) {
                                outstandingLimitText.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimitText.setTextColor(getResources().getColor(R.color.green_900));
                            }



                        }

                        else if (SessionStore.getInstance().action.equals(TNC)) {

                            termsLayout.setVisibility(View.GONE);
                            toolbarTitle.setText(R.string.paidcreditstock);
                            creditLimitLayout.setVisibility(View.VISIBLE);
                            purchaseCreditButton.setVisibility(View.GONE);
                            creditLimitText=new StringBuilder();
                            creditLimitText.append("\u20B9");
                            creditLimitText.append(" ");
                            creditLimitText.append( SessionStore.getInstance().creditLimit);
                            creditLimitValue.setText(creditLimitText);
                            availLimitText=new StringBuilder();
                            availLimitText.append("\u20B9");
                            availLimitText.append(" ");
                            availLimitText.append(SessionStore.getInstance().availLimit);
                            availLimitValue.setText(availLimitText);
                            stockNormsText=new StringBuilder();
                            stockNormsText.append("\u20B9");
                            stockNormsText.append(" ");
                            stockNormsText.append(SessionStore.getInstance().stockNorms);
                            stockNormsValue.setText(stockNormsText);
                            if (SessionStore.getInstance().autoPayment.equals("Inactive"))
                            {
                                repaymentSwitch.setChecked(false);
                            }
                            else
                            {
                                repaymentSwitch.setChecked(true);
                            }

                                int outstand = Integer.parseInt(SessionStore.getInstance().creditLimit) - Integer.parseInt(SessionStore.getInstance().availLimit);
                                StringBuilder outreeindex=new StringBuilder().append("\u20B9").append(" ").append(String.valueOf(outstand));
                            outstandingLimitText.setText(outreeindex);
                            if (outstand > 0) {
                                outstandingLimitText.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimitText.setTextColor(getResources().getColor(R.color.green_900));
                            }



                        }







                    }else if (Action.equals(NO_ACTION)) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();

                    }
                    else if(Action.equals(SESSION_EXPIRED))
                    {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);


                    }


                    else {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();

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
     * Shows only the English container, clears the English and English stock lists, and adds one
     * numbered TextView per SessionStore English entry. Clearing first stops repeated calls from
     * stacking duplicate lines.
     */
    public final void showEnglishWhatsNew() {
        englishLayout.setVisibility(View.VISIBLE);
        malayalamLayout.setVisibility(View.GONE);
        tamilLayout.setVisibility(View.GONE);
        whatNewLayout.removeAllViewsInLayout();
       whatNewStockLayout.removeAllViewsInLayout();
        whatNewStockLayout.setVisibility(View.VISIBLE);
        whatNewLayout.setVisibility(View.VISIBLE);
        whatNewMalayalamLayout.setVisibility(View.GONE);
        whatNewMalayalamStockLayout.setVisibility(View.GONE);
        whatNewTamilStockLayout.setVisibility(View.GONE);
        whatNewTamilLayout.setVisibility(View.GONE);
        // With a null or empty list, the containers are left cleared and visible but empty.
        if (SessionStore.getInstance().englishDetails != null && SessionStore.getInstance().englishDetails.size() > 0) {

            for (int i = 0; i < SessionStore.getInstance().englishDetails.size(); i++) {
                TextView textViewDynamic = new TextView(PaidCreditlimit.this);

                final LinearLayout.LayoutParams TextviewParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextviewParms.setMargins(0, 5, 0, 5);
                textViewDynamic.setLayoutParams(TextviewParms);
                textViewDynamic.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // Line text is the counter, a dot, two tabs and the hint. With the counter at 1
                // and hints "A", "B", "C", it draws "1.\t\tA" through "3.\t\tC" and leaves the
                // counter at 4.
                textViewDynamic.setText((new StringBuilder()).append(englishItemNumber).append(".\t\t").append(SessionStore.getInstance().englishDetails.get(i).hint).toString());

                whatNewLayout.addView(textViewDynamic);
                englishItemNumber++;


            }
        }
    }

    /**
     * Malayalam counterpart of showEnglishWhatsNew. It clears the Malayalam list and its stock
     * list before adding one numbered line per SessionStore Malayalam entry from
     * malayalamItemNumber.
     */
    public final void showMalayalamWhatsNew() {
        englishLayout.setVisibility(View.GONE);
        malayalamLayout.setVisibility(View.VISIBLE);
        tamilLayout.setVisibility(View.GONE);
        whatNewMalayalamLayout.removeAllViewsInLayout();
        whatNewLayout.setVisibility(View.GONE);
        whatNewMalayalamStockLayout.setVisibility(View.GONE);
        whatNewMalayalamStockLayout.removeAllViewsInLayout();
        whatNewMalayalamLayout.setVisibility(View.VISIBLE);
        whatNewTamilLayout.setVisibility(View.GONE);

        // Nothing is added when the Malayalam list is null or empty; the container stays cleared.
        if (SessionStore.getInstance().malayalamDetails != null && SessionStore.getInstance().malayalamDetails.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().malayalamDetails.size(); i++) {
                TextView textViewDynamic = new TextView(PaidCreditlimit.this);

                final LinearLayout.LayoutParams TextviewParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextviewParms.setMargins(0, 5, 0, 5);
                textViewDynamic.setLayoutParams(TextviewParms);
                textViewDynamic.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                textViewDynamic.setText((new StringBuilder()).append(malayalamItemNumber).append(".\t\t").append(SessionStore.getInstance().malayalamDetails.get(i).hint).toString());

                whatNewMalayalamLayout.addView(textViewDynamic);
                malayalamItemNumber++;
            }
        }

    }

    /**
     * Tamil counterpart. It clears the Tamil, Tamil stock and Malayalam lists and hides the other
     * languages before adding numbered lines from tamilItemNumber.
     */
    public final void showTamilWhatsNew() {
        englishLayout.setVisibility(View.GONE);
        malayalamLayout.setVisibility(View.GONE);
        tamilLayout.setVisibility(View.VISIBLE);
        whatNewTamilLayout.removeAllViewsInLayout();
        whatNewTamilStockLayout.removeAllViewsInLayout();
        whatNewMalayalamLayout.removeAllViewsInLayout();
        whatNewLayout.setVisibility(View.GONE);
        whatNewMalayalamStockLayout.setVisibility(View.GONE);
        whatNewMalayalamLayout.setVisibility(View.GONE);
        whatNewTamilLayout.setVisibility(View.VISIBLE);
        whatNewTamilStockLayout.setVisibility(View.GONE);

        if (SessionStore.getInstance().tamilDetails != null && SessionStore.getInstance().tamilDetails.size() > 0) {

            for (int i = 0; i < SessionStore.getInstance().tamilDetails.size(); i++) {
                TextView textViewDynamic = new TextView(PaidCreditlimit.this);

                final LinearLayout.LayoutParams TextviewParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextviewParms.setMargins(0, 5, 0, 5);
                textViewDynamic.setLayoutParams(TextviewParms);
                textViewDynamic.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                textViewDynamic.setText((new StringBuilder()).append(tamilItemNumber).append(".\t\t").append(SessionStore.getInstance().tamilDetails.get(i).hint).toString());

                whatNewTamilLayout.addView(textViewDynamic);
                tamilItemNumber++;
            }
        }
    }


    /**
     * Resets the OTP sheet to a fresh state: empty field, waiting text shown, error and resend
     * hidden. It then shows the given sheet and starts a new OtpCountdownTimer bound to this
     * activity. The parameter shadows the field of the same name.
     */
    public final void showOtpSheet(BottomSheetDialog bottomSheet) {
        otpField.setText("");
        otpWaiting.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.GONE);
        // Cancelling first means only the newest countdown runs when the accept request is
        // repeated.
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        resendOtpButton.setVisibility(View.GONE);
        otpWaiting.setVisibility(View.VISIBLE);
        // A null sheet is skipped, but the field is still reset and the timer still starts.
        if (bottomSheet != null)
            bottomSheet.show();

        otpTimer = new OtpCountdownTimer(PaidCreditlimit.this).start();


    }

    /**
     * Replaces the dialog field with a new ErrorDialog each call. It shows the current message, or
     * "Something Went Wrong" when message is null or empty, and OK only dismisses it.
     */
    public final void showErrorDialog() {
        dialog = new ErrorDialog(this);
        dialog.setTitle("Oops");
        if (message!=null&&!message.equals(""))
        {
            dialog.setMessage(message);
        }
        else
        {
            dialog.setMessage("Something Went Wrong");

        }
        dialog.showOkButton();
        dialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same message rule as showErrorDialog, but OK starts ParentActivity in a new cleared task,
     * which removes this screen.
     */
    public final void showErrorAndGoHome() {
        dialog = new ErrorDialog(this);
        dialog.setTitle("Oops");
        if (message!=null&&!message.equals(""))
        {
            dialog.setMessage(message);
        }
        else
        {
            dialog.setMessage("Something Went Wrong");

        }
        dialog.showOkButton();
        dialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                Intent intent = new Intent(PaidCreditlimit.this, ParentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Builds a new cancelable sheet from headerMessage and message, so both fields must be set
     * before calling. The call button dials phoneNumber, which is placed after "tel:" as is.
     */
    public final void showStockAlert() {

        LayoutInflater layoutInflaterAndroid1 = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // Replaces the bottomSheet and sheetView fields, so later code that uses bottomSheet acts
        // on this sheet.
        bottomSheet = new BottomSheetDialog(this);
        sheetView = layoutInflaterAndroid1.inflate(R.layout.stockactionzero, null);
        TextView infoTextView = sheetView.findViewById(R.id.info_msg);
        Button callButton = (Button) sheetView.findViewById(R.id.btn_update);
        Button dismiss = (Button) sheetView.findViewById(R.id.btn_later);
        TextView head_msg = sheetView.findViewById(R.id.stockmesssage1);
        head_msg.setText(headerMessage);
        TextView info_msg = sheetView.findViewById(R.id.stockmesssage);
        info_msg.setText(message);

        bottomSheet.setContentView(sheetView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.setCancelable(true);


        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL needs the CALL_PHONE permission. Without it, startActivity
                    // throws SecurityException, which is caught, and the dialer is opened instead.
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                }

            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        bottomSheet.show();

    }

    /**
     * Opens the amount sheet titled "Purchase Credit". purchaseEditText and bottomSheet are stored
     * on the activity, which is what PaidCreditClickListener receives.
     */
    private void purchaseCredit() {
        bottomSheet = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.purchasecredit, null);
        purchaseEditText=sheetView.findViewById(R.id.purchasecreditedittext);
        TextView hint=sheetView.findViewById(R.id.hinttitlle);
        hint.setVisibility(View.GONE);
        TextView title=sheetView.findViewById(R.id.investmenttitle);
        title.setText("Purchase Credit");
        Button confirm = (Button) sheetView.findViewById(R.id.btn_update);
        Button cancel = (Button) sheetView.findViewById(R.id.btn_later);
        bottomSheet.setContentView(sheetView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.setCancelable(true);
        // The confirm action is handled by PaidCreditClickListener with this activity; cancel only
        // closes the sheet.
        confirm.setOnClickListener(new PaidCreditClickListener(PaidCreditlimit.this));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();

    }

    /**
     * Same sheet as purchaseCredit, titled "Credit Repayment", with PaidCreditRepayClickListener
     * on confirm.
     */
    private void creditRepayment() {
        bottomSheet = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.purchasecredit, null);
        purchaseEditText=sheetView.findViewById(R.id.purchasecreditedittext);
        TextView hint=sheetView.findViewById(R.id.hinttitlle);
        hint.setVisibility(View.GONE);
        TextView title=sheetView.findViewById(R.id.investmenttitle);
        title.setText("Credit Repayment");
        Button confirm = (Button) sheetView.findViewById(R.id.btn_update);
        Button cancel = (Button) sheetView.findViewById(R.id.btn_later);
        bottomSheet.setContentView(sheetView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.setCancelable(true);
        confirm.setOnClickListener(new PaidCreditRepayClickListener(PaidCreditlimit.this));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();

    }


    /**
     * Sends "paid_creditauto_payment" with the status field that ActiveToggleListener set just
     * before calling. SUCCESS shows the server message, and its OK reloads credit status so
     * SessionStore and the switch match the server.
     */
    public final void updateAutoPayment()
    {
        DialogManager.getInstance().showInfo(PaidCreditlimit.this, "Please Wait", "While Processing");

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "paid_creditauto_payment");
        params.put("userid", userSession.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        // status is "Active" or "Inactive" when this runs from the toggle dialogs; its initial
        // value from onCreate is an empty string.
        params.put("status",status);
        params.put("roleid", userSession.getText("roleid"));
        params.put("token", userSession.getText("token"));
         params.put("network1",userSession.getText("network1"));
        params.put("network2", userSession.getText("network2"));
        params.put("networktype", userSession.getText("networktype"));
        params.put("latitude", userSession.getText("latitude"));
        params.put("longitude", userSession.getText("longitude"));
        ApiService api = RetrofitClient.createService(userSession, params, ApiService.class);
        api.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();

                    responseBody = "";
                    englishItems = new ArrayList<>();


                    responseBody = RestClient.createGson().toJson(response.body());
                    String Action = DashboardHelper.getJsonString("Action", responseBody);
                    if (Action.equals(SUCCESS)) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        // The refresh runs only when OK is pressed: loadCreditStatus refetches and
                        // redraws, then the success dialog is closed through dismissWarning.
                        DialogManager.getInstance().showSuccess(PaidCreditlimit.this, "", message,"ok",new RefreshCallback() {
                            @Override
                            public void onRefresh() {
                                loadCreditStatus();
                                DialogManager.getInstance().dismissWarning();
                            }
                        });


                    } else if (Action.equals(NO_ACTION)) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();

                    }
                    else if(Action.equals(SESSION_EXPIRED))

                    {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    }



                    else {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();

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

    // Asks for confirmation before changing the auto-payment status; "No" puts the switch back to the stored state
    public static final class ActiveToggleListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * The activity whose builder, switch, status and listener field the dialogs act on.
         */
        public final PaidCreditlimit paidCreditlimit;


        public ActiveToggleListener(PaidCreditlimit paidCreditlimit) {
            this.paidCreditlimit = paidCreditlimit;
        }

        /**
         * Runs on every user toggle. Turning on asks for confirmation before setting status to
         * "Active"; turning off sets status to "Inactive" immediately and then asks. Either way
         * nothing is sent until "Yes", and "No" restores the switch from SessionStore.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AlertDialog alertD;
            if (isChecked) {


              alertD = paidCreditlimit.alertBuilder.setMessage("Are you Sure You want to Active?").setCancelable(false)
                        .setPositiveButton("Yes",
                                new ConfirmActivateListener(this))
                        .setNegativeButton("No",
                                new ActivateCancelListener(this)).create();


            } else {
                // Set before the dialog, so the value stays "Inactive" even if the user answers
                // "No"; it is only sent when "Yes" is pressed.
                paidCreditlimit.status = "Inactive";

                alertD = paidCreditlimit.alertBuilder.setMessage("Are you Sure You want to InActive ?").setCancelable(false)
                        .setPositiveButton("Yes",
                                new ConfirmInactivateListener(this))
                        .setNegativeButton("No",
                                new InactivateCancelListener (this)).create();


            }

            // An empty title is set on the created dialog; setCancelable(false) above means only
            // the two buttons close it.
            alertD.setTitle("");

            alertD.show();

        }

        /**
         * "Yes" for turning on: sets status to "Active" and sends the update.
         */
        public static final class ConfirmActivateListener implements DialogInterface.OnClickListener {
            public final ActiveToggleListener toggleListener;

            public ConfirmActivateListener(ActiveToggleListener toggleListener) {
                this.toggleListener = toggleListener;
            }


            @Override
            public void onClick(DialogInterface dialog, int which) {
                toggleListener.paidCreditlimit.status = "Active";
                toggleListener.paidCreditlimit.updateAutoPayment();
            }
        }

        /**
         * "No" for turning on: puts the switch back to the stored autoPayment state with the
         * listener detached, so restoring the switch does not open another dialog.
         */
        public static final class ActivateCancelListener implements DialogInterface.OnClickListener {
            public final ActiveToggleListener toggleListener;
            public ActivateCancelListener(ActiveToggleListener toggleListener) {
                this.toggleListener = toggleListener;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                toggleListener.paidCreditlimit.repaymentSwitch.setOnCheckedChangeListener(null);
                if (SessionStore.getInstance().autoPayment.equals("Inactive"))
                {
                    toggleListener.paidCreditlimit.repaymentSwitch.setChecked(false);
                }
                else
                {
                    toggleListener.paidCreditlimit.repaymentSwitch.setChecked(true);
                }
                toggleListener.paidCreditlimit.repaymentSwitch.setOnCheckedChangeListener(toggleListener.paidCreditlimit.checkedChangeListener);


            }
        }

        /**
         * "Yes" for turning off: status is already "Inactive" from onCheckedChanged, so it only
         * sends the update.
         */
        public static final class ConfirmInactivateListener implements DialogInterface.OnClickListener {
            public final ActiveToggleListener toggleListener;

            public ConfirmInactivateListener(ActiveToggleListener toggleListener) {
                this.toggleListener = toggleListener;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                toggleListener.paidCreditlimit.updateAutoPayment();

            }
        }


        /**
         * "No" for turning off: restores the switch the same way as ActivateCancelListener,
         * detaching and reattaching the shared listener around setChecked.
         */
        public static final class InactivateCancelListener implements DialogInterface.OnClickListener {
            public final ActiveToggleListener toggleListener;

            public InactivateCancelListener(ActiveToggleListener toggleListener) {
                this.toggleListener = toggleListener;
            }


            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                toggleListener.paidCreditlimit.repaymentSwitch.setOnCheckedChangeListener(null);
                if (SessionStore.getInstance().autoPayment.equals("Inactive"))
                {
                    toggleListener.paidCreditlimit.repaymentSwitch.setChecked(false);
                }
                else
                {
                    toggleListener.paidCreditlimit.repaymentSwitch.setChecked(true);
                }
                toggleListener.paidCreditlimit.repaymentSwitch.setOnCheckedChangeListener(toggleListener.paidCreditlimit.checkedChangeListener);



            }
        }

    }



    /**
     * super.onBackPressed finishes this activity, and ParentActivity is then started in a new
     * cleared task, so Back always lands there no matter how this screen was opened.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent startMenuScreen = new Intent(this, ParentActivity.class);
        startMenuScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(startMenuScreen);
    }
}
