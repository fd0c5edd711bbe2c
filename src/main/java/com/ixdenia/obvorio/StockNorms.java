/*
 * Runs a credit screen that shows either a terms view or a credit-limit view, chosen by the action
 * code held in SessionStore. Each request is a map of common fields sent through
 * ApiService.getResponse; the replies handled here are read as a JSON string and branched on their
 * Action value, with any data going into SessionStore before the views are filled. Terms rows come
 * from per-language SessionStore lists drawn by the show*Norms methods, whose counters callers
 * reset to 1. The auto-payment switch works with CreditToggleListener and its dialog listeners,
 * which set status and call updateAutoPayment; code that sets the switch itself keeps that
 * listener detached.
 */
package com.ixdenia.obvorio;

import android.app.AlertDialog;
import android.content.Context;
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.api.RefreshCallback;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.obvorio.listeners.DismissClickListener;
import app.obvorio.listeners.LanguageChangeListener;
import app.obvorio.listeners.OtpCountdownTimer;
import app.obvorio.listeners.PurchaseSubmitListener;
import app.obvorio.listeners.RepayClickListener;
import app.obvorio.listeners.StockNormsCallback2;
import app.obvorio.listeners.StockNormsResponseCallback;
import listeners.AppUtils;
import session.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.DetailItem;
import com.ixdenia.model.submenulist;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockNorms extends AppCompatActivity {
    public RelativeLayout stockLayout;
    /**
     * Swapped between the activity's group and the stock popup's group along with the containers
     * below; the activity group's listener is set once in onCreate.
     */
    public RadioGroup radioGroup;
    /**
     * These containers start bound to the activity layout in onCreate and are rebound to the
     * popup's views while the stock popup is open; the show*Norms methods draw into whatever they
     * point at when called.
     */
    public LinearLayout parentEnglish;
    public LinearLayout parentTamil;
    public LinearLayout parentMalayalam;
    public LinearLayout englishList;
    public LinearLayout tamilList;
    public LinearLayout malayalamList;
    public LinearLayout stockEnglishList;
    public LinearLayout stockTamilList;
    public LinearLayout stockMalayalamList;
    public FontTextView toolbarTitle;
    public FontTextView balanceTitle;
    /**
     * otpField, confirmButton, resendOtpButton, otpWaiting, otpText and errorMsg all come from the
     * OTP sheet layout inflated in onCreate, not from the activity layout.
     */
    public EditText otpField;
    /**
     * Holds the last reply body as a JSON string; each callback in this class clears it and
     * overwrites it before reading Action.
     */
    public String responseBody;
    public ArrayList<HashMap<String, String>> dataList;
    /**
     * Last server message; showErrorDialog falls back to a generic text when it is null or empty,
     * and showInfoPopup shows it as the sheet body.
     */
    public String message;
    /**
     * Instance used by the play button for tutorials; the static DashboardHelper calls elsewhere
     * read fields out of reply strings.
     */
    public DashboardHelper jsonHelper;
    /**
     * Cached user values: balance and name for display, and the store handed to the Steps helpers
     * in every request.
     */
    public PrefsStore prefs;
    /**
     * Auto-payment state sent as the status parameter by updateAutoPayment. It starts empty and is
     * set to "Active" or "Inactive" by the switch dialog listeners.
     */
    public String status;
    /**
     * Filled from the Stock_Norms reply and handed to SessionStore; the show*Norms methods draw
     * from the SessionStore lists, not from these fields.
     */
    public ArrayList<DetailItem> englishItems;
    public ArrayList<DetailItem> tamilItems;
    public ArrayList<DetailItem> malayalamItems;
    public CheckBox agreeCheckBox;
    /**
     * Recreated by every showErrorDialog call; the OK callback dismisses whichever dialog this
     * field holds at that moment.
     */
    public ErrorDialog messageDialog;
    /**
     * otpSheet is replaced by a new sheet each time the purchase, repayment or info sheet opens.
     * otpEntrySheet keeps the OTP sheet set up in onCreate, so acceptStockNorms and the resend
     * button still reach it afterwards.
     */
    public BottomSheetDialog otpSheet;
    public BottomSheetDialog otpEntrySheet;
    /**
     * Each is rebuilt on every render: the "₹" sign, then a space for the three limit builders but
     * not for balanceText, then the value.
     */
    public StringBuilder balanceText;
    public StringBuilder creditLimitText;
    public StringBuilder availLimitText;
    public StringBuilder stockNormsText;
    public FontBoldTextView outstandingLimit;
    /**
     * One builder shared with CreditToggleListener; each switch change overwrites its message and
     * buttons before create, so only the latest setup is shown.
     */
    public AlertDialog.Builder dialogBuilder;
    public FontBoldTextView updateButton;
    public Button_ipay purchaseButton;
    public Button_ipay repaymentButton;
    /**
     * Root of the sheet most recently inflated: the OTP layout in onCreate, then the purchase,
     * repayment or info layout.
     */
    public View dialogView;
    public Button confirmButton;
    public Button resendOtpButton;
    public ImageView playButton;
    /**
     * Amount input of the purchase or repayment sheet last opened; replaced on each opening.
     */
    public Edittext_ipay amountField;
    /**
     * Popup opened from the name view's right drawable; a new one is created on each opening.
     */
    public PopupWindow stockPopup;
    public TextView userNameText;
    public FontBoldTextView cancelButton;
    public FontBoldTextView creditLimitValue;
    public FontBoldTextView availLimitValue;
    public FontBoldTextView stockNormsValue;

    public LinearLayout creditLimitLayout;
    public LinearLayout termsLayout;
    /**
     * Running row numbers for each language: the Credit counters number CREDIT rows and the others
     * number every other row. show*Norms only increments them, so callers set them to 1 before
     * drawing, or numbering would continue from the last draw.
     */
    public int englishCreditIndex, englishIndex, malayalamCreditIndex, malayalamIndex, tamilCreditIndex, tamilIndex;
    /**
     * Auto-payment switch; checked stands for any SessionStore.autoPayment value other than
     * "Inactive".
     */
    public SwitchCompat repaymentSwitch;
    public Toolbar toolbar;
    public TextView otpWaiting,otpText,errorMsg;
    /**
     * Countdown for the OTP sheet; kept so showOtpSheet can cancel the previous one before
     * starting another and onDestroy can stop it.
     */
    public CountDownTimer resendTimer;
    /**
     * Read by showInfoPopup at the moment it runs: phoneNumber builds the tel: URI and infoTitle
     * heads the sheet.
     */
    public String phoneNumber, infoTitle;
    /**
     * The click_action intent extra; when non-empty the toolbar and back button just finish,
     * otherwise they start ParentActivity on a cleared task.
     */
    public String clickAction;
    /**
     * A single instance, so code that detaches the switch listener can reattach exactly the same
     * one. The field initializer runs during construction, so this listener is paired with this
     * activity.
     */
    public final CreditToggleListener toggleListener = new CreditToggleListener(this);

    /**
     * Sets up views, the OTP sheet and click handlers, then, when launched with extras, either
     * asks the server for credit status or renders from SessionStore. The switch listener is
     * attached only near the end, after the initial switch state is set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.stocknorms);

        englishItems = new ArrayList<>();
        jsonHelper = new DashboardHelper(StockNorms.this);

        // This sheet later becomes the OTP sheet: its content is set and it is saved as
        // otpEntrySheet further down.
        otpSheet = new BottomSheetDialog(this);

        stockLayout = findViewById(R.id.stocklayout);
        cancelButton = findViewById(R.id.btn_cancel1);
        agreeCheckBox = findViewById(R.id.agreecheckbox);
        updateButton = findViewById(R.id.btn_update_mandatory);
        parentEnglish = findViewById(R.id.parentenglish);

        parentMalayalam = findViewById(R.id.parentmalayalm);

        parentTamil = findViewById(R.id.parenttamil);
        playButton = findViewById(R.id.playbutton);
        toolbarTitle = findViewById(R.id.toolbar_title);

        purchaseButton = findViewById(R.id.purchasecredit);
        prefs = new PrefsStore(getApplicationContext());
        creditLimitLayout = findViewById(R.id.creditlimitlayout);
        termsLayout = findViewById(R.id.termslayout);
        repaymentButton = findViewById(R.id.Repayment);
        outstandingLimit = findViewById(R.id.outstandinglimit);
        balanceTitle = findViewById(R.id.bal_title);
        userNameText = findViewById(R.id.usernamestock);
        toolbar = findViewById(R.id.toolbar1);
        status="";
        FontBoldTextView complaintIdLabel = findViewById(R.id.complaintIdLabel);
        availLimitValue = findViewById(R.id.availlimitvalue);
        creditLimitValue = findViewById(R.id.creditlimitvalue);
        stockNormsValue = findViewById(R.id.stocknormasvalue);
        repaymentSwitch = findViewById(R.id.repaymentstatus);
        dialogBuilder = new AlertDialog.Builder(StockNorms.this, R.style.AlertDialogTheme);
        // Every counter starts at 1 so the first numbered row reads "1.".
        englishCreditIndex = 1;
        englishIndex = 1;
        malayalamCreditIndex = 1;
        malayalamIndex = 1;
        tamilCreditIndex = 1;
        tamilIndex = 1;

        toolbarTitle.setText(R.string.obvorio);
        radioGroup = findViewById(R.id.radioGroup);

        // With a click_action the activity just closes; without one ParentActivity starts as the
        // root of a fresh task, clearing the existing one.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (clickAction != null && !clickAction.equals("")) {
                    finish();
                } else {
                    Intent intent = new Intent(StockNorms.this, ParentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        // The balance comes from prefs as cached at start; loadCreditStatus overwrites the cached
        // value and rebuilds this text.
        balanceText = new StringBuilder();
        balanceText.append("₹");
        balanceText.append(prefs.getText("balance") + "");
        balanceTitle.setText(balanceText);

        // Redraws the terms in the chosen language on the activity's own radio group; the stock
        // popup gets its own listener.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(final RadioGroup radioGroup, final int i) {
                final RadioButton selectedRadioButton = radioGroup
                        .findViewById(i);

                // RadioGroup passes -1 when its check is cleared, and findViewById may find
                // nothing; either way nothing is redrawn.
                if (selectedRadioButton != null && i > -1) {
                    String buttonText = selectedRadioButton.getText().toString();

                    // The choice is made by the button's label text: "English" and "Tamil" match
                    // exactly and any other label draws Malayalam. Each branch resets only its own
                    // language's counters.
                    if (buttonText.equals("English")) {
                        englishCreditIndex = 1;
                        englishIndex = 1;

                        selectedRadioButton.setChecked(true);
                        showEnglishNorms();

                    } else if (buttonText.equals("Tamil")) {
                        selectedRadioButton.setChecked(true);

                        tamilCreditIndex = 1;
                        tamilIndex = 1;
                        showTamilNorms();

                    } else {

                        malayalamCreditIndex = 1;
                        malayalamIndex = 1;

                        selectedRadioButton.setChecked(true);
                        showMalayalamNorms();
                    }
                }
            }

        });

        userNameText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A worked case for the edge test below: with getRight() at 1000 and a drawable 60
                // pixels wide, a press at raw X 950 passes (950 >= 940) and one at 900 does not.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only touches on the right-hand drawable open the norms popup
                    if (event.getRawX() >= (userNameText.getRight() - userNameText.getCompoundDrawables()[2].getBounds().width())) {

                        // The popup layout is inflated fresh on each opening, so the rebinding
                        // below always points at new views.
                        LayoutInflater inflater = getLayoutInflater();
                        View popupView = inflater.inflate(R.layout.stockpopup, null);
                        LinearLayout stockLanguage = popupView.findViewById(R.id.language);
                        // While the popup is shown, these fields point at the popup's views and
                        // show*Norms calls draw into the popup. Dismissing it binds them back.
                        parentEnglish = popupView.findViewById(R.id.parentenglish);
                        parentMalayalam = popupView.findViewById(R.id.parentmalayalm);
                        parentTamil = popupView.findViewById(R.id.parenttamil);
                        radioGroup = popupView.findViewById(R.id.radioGroup);
                        englishList = popupView.findViewById(R.id.ll_what_new);
                        tamilList = popupView.findViewById(R.id.ll_what_newtamil);
                        malayalamList = popupView.findViewById(R.id.ll_what_newmalayalam);
                        stockEnglishList = popupView.findViewById(R.id.ll_what_newstock);
                        stockTamilList = popupView.findViewById(R.id.ll_what_newtamilstock);
                        stockMalayalamList = popupView.findViewById(R.id.ll_what_newmalayalamstock);

                        // The popup has its own toolbar and title; its click goes to a
                        // DismissClickListener built with this activity.
                        Toolbar castToolbar = popupView.findViewById(R.id.toolbar1);
                        FontTextView toolbarTitle = popupView.findViewById(R.id.toolbar_title);
                        toolbarTitle.setText(R.string.obvorio);
                        castToolbar.setOnClickListener(new DismissClickListener(StockNorms.this));

                        // Counters restart so the popup's first draw numbers from 1 regardless of
                        // what the activity view showed.
                        englishCreditIndex = 1;
                        englishIndex = 1;
                        malayalamCreditIndex = 1;
                        malayalamIndex = 1;
                        tamilCreditIndex = 1;
                        tamilIndex = 1;

                        // Full-screen and focusable, so the popup takes input while open.
                        stockPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        // Rebinding restores the activity views so later show*Norms calls, such as
                        // from the activity's radio group, draw on the screen again rather than
                        // into the closed popup.
                        stockPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                parentEnglish = findViewById(R.id.parentenglish);
                                parentMalayalam = findViewById(R.id.parentmalayalm);
                                parentTamil = findViewById(R.id.parenttamil);
                                radioGroup = findViewById(R.id.radioGroup);
                                englishList = findViewById(R.id.ll_what_new);
                                tamilList = findViewById(R.id.ll_what_newtamil);
                                malayalamList = findViewById(R.id.ll_what_newmalayalam);
                                stockEnglishList = findViewById(R.id.ll_what_newstock);
                                stockTamilList = findViewById(R.id.ll_what_newtamilstock);
                                stockMalayalamList = findViewById(R.id.ll_what_newmalayalamstock);
                            }
                        });

                        stockPopup.setTouchable(true);
                        stockPopup.setOutsideTouchable(true);
                        stockPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        stockPopup.getContentView().setFocusableInTouchMode(true);
                        stockPopup.getContentView().setFocusable(true);
                        // Shown centred on the screen; the drawing below then happens in the
                        // visible popup.
                        stockPopup.showAtLocation(stockLanguage, Gravity.CENTER, 0, 0);
                        // Runs after the fields were rebound, so English terms fill the popup's
                        // lists with fresh counters.
                        showEnglishNorms();
                        // Attached after the first draw; the popup's radio group uses
                        // LanguageChangeListener while the activity's group keeps the listener set
                        // above.
                        radioGroup.setOnCheckedChangeListener(new LanguageChangeListener(StockNorms.this));
                        // Returning true consumes the press; touches outside the drawable strip
                        // fall through as unhandled.
                        return true;
                    }
                }
                return false;
            }
        });

        // The play button appears only when DashboardHelper has at least one tutorial.
        if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() > 0) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a single tutorial it opens directly: a "Video" type goes to
                // showVideoTutorial with its URL, any other type to AppUtils.openSubmenuUrl. With
                // two or more, a tooltip is shown anchored to the button inside stockLayout.
                if (jsonHelper.loadTutorialList() != null && jsonHelper.loadTutorialList().size() <= 1) {
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        jsonHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    } else {
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), jsonHelper);
                    }
                } else {
                    jsonHelper.showTutorialTooltip(v,stockLayout);
                }
            }
        });

        // Each tap builds a new bottom sheet from the purchasecredit layout and stores it in
        // otpSheet, dialogView and amountField, so those fields point at the sheet most recently
        // opened; the OTP sheet itself stays reachable through otpEntrySheet.
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpSheet = new BottomSheetDialog(StockNorms.this);

                dialogView = getLayoutInflater().inflate(R.layout.purchasecredit, null);
                TextView purchaseTitle=dialogView.findViewById(R.id.investmenttitle);
                purchaseTitle.setText("Purchase Credit");
                amountField = dialogView.findViewById(R.id.purchasecreditedittext);

                Button confirmButton = dialogView.findViewById(R.id.btn_update);
                Button cancelButton = dialogView.findViewById(R.id.btn_later);
                otpSheet.setContentView(dialogView);
                otpSheet.setCanceledOnTouchOutside(true);
                otpSheet.setCancelable(true);
                // Submission is left to PurchaseSubmitListener, which receives this activity.
                confirmButton.setOnClickListener(new PurchaseSubmitListener(StockNorms.this));
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otpSheet.dismiss();
                    }
                });
                otpSheet.show();
            }
        });

        // Same sheet layout as purchase, titled for repayment and submitted through
        // RepayClickListener; it also replaces otpSheet, dialogView and amountField.
        repaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpSheet = new BottomSheetDialog(StockNorms.this);

                dialogView = getLayoutInflater().inflate(R.layout.purchasecredit, null);
                amountField = dialogView.findViewById(R.id.purchasecreditedittext);
                TextView purchaseTitle=dialogView.findViewById(R.id.investmenttitle);
                purchaseTitle.setText("Credit Repayment");
                Button confirmButton = dialogView.findViewById(R.id.btn_update);
                Button cancelButton = dialogView.findViewById(R.id.btn_later);
                otpSheet.setContentView(dialogView);
                otpSheet.setCanceledOnTouchOutside(true);
                otpSheet.setCancelable(true);
                confirmButton.setOnClickListener(new RepayClickListener(StockNorms.this));
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otpSheet.dismiss();
                    }
                });
                otpSheet.show();
            }
        });
        // Builds the OTP sheet once: its layout goes into the sheet created earlier, outside taps
        // do not close it, and the field views are bound here for the confirm and resend handlers
        // below.
        dialogView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet.setContentView(dialogView);
        otpSheet.setCanceledOnTouchOutside(false);
        // Kept hidden here; acceptStockNorms shows it through showOtpSheet when the accept reply
        // has Action "1".
        otpSheet.hide();
        // Saved before any button can replace otpSheet with another sheet.
        otpEntrySheet = otpSheet;
        confirmButton = dialogView.findViewById(R.id.btn_confirm);
        resendOtpButton = dialogView.findViewById(R.id.resend_otp);
        otpField = dialogView.findViewById(R.id.otp_field);
        otpWaiting = dialogView.findViewById(R.id.otp_waiting);
        errorMsg = dialogView.findViewById(R.id.error_msg);
        otpText = dialogView.findViewById(R.id.otp_text);
        // These bindings must come before the showEnglishNorms call further down in this method,
        // which draws into them.
        englishList = findViewById(R.id.ll_what_new);
        tamilList = findViewById(R.id.ll_what_newtamil);
        malayalamList = findViewById(R.id.ll_what_newmalayalam);
        stockEnglishList = findViewById(R.id.ll_what_newstock);
        stockTamilList = findViewById(R.id.ll_what_newtamilstock);
        stockMalayalamList = findViewById(R.id.ll_what_newmalayalamstock);

        userNameText.setText("Welcome\t" + prefs.getText("name"));

        // Defaults to empty, so without extras the toolbar and back button open ParentActivity;
        // getStringExtra can still return null, which those checks also handle.
        clickAction = "";
        // Without extras nothing further is rendered here: neither the server request nor the
        // SessionStore-based views below run.
        if (getIntent().getExtras() != null) {
            clickAction = getIntent().getStringExtra("click_action");
            // A non-empty click_action triggers a fresh check_credit request; StockNormsCallback2
            // handles its reply with this activity.
            if (clickAction != null && !clickAction.equals("")) {
                DialogManager.getInstance().showInfo(StockNorms.this,"Please Wait","While Processing");
                HashMap<String , String> params = new HashMap<>();
                params.put("type", "check_credit");
                RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                FormSteps.putPref(prefs, "roleid", params, "roleid");
                FormSteps.putPref(prefs, "token", params, "token");
                FormSteps.putPref(prefs, "network1", params, "network1");
                FormSteps.putPref(prefs, "network2", params, "network2");
                FormSteps.putPref(prefs, "networktype", params, "networktype");
                FormSteps.putPref(prefs, "latitude", params, "latitude");
                ApiService api = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
                Call<Object> call = api.getResponse(params);
                call.enqueue(new StockNormsCallback2(StockNorms.this));
            } else if (!SessionStore.getInstance().actionCode.equals("1") && !SessionStore.getInstance().actionCode.equals("2")) {

                // Without click_action the screen is drawn from SessionStore. Codes "3" and "4"
                // both show the limits and switch; "3" also shows the purchase button, "4" hides
                // it. Any other code except "1" or "2" draws nothing here.
                if (SessionStore.getInstance().actionCode.equals("3")) {
                    termsLayout.setVisibility(View.GONE);
                    toolbarTitle.setText(R.string.obvorio);
                    purchaseButton.setVisibility(View.VISIBLE);
                    creditLimitLayout.setVisibility(View.VISIBLE);

                    creditLimitText = new StringBuilder();
                    creditLimitText.append("₹");
                    creditLimitText.append(" ");
                    creditLimitText.append(SessionStore.getInstance().creditLimit);
                    creditLimitValue.setText(creditLimitText);

                    availLimitText = new StringBuilder();
                    availLimitText.append("₹");
                    availLimitText.append(" ");
                    availLimitText.append(SessionStore.getInstance().availableLimit);
                    availLimitValue.setText(availLimitText);

                    stockNormsText = new StringBuilder();
                    stockNormsText.append("₹");
                    stockNormsText.append(" ");
                    stockNormsText.append(SessionStore.getInstance().stockNorms);
                    stockNormsValue.setText(stockNormsText);
                    // The switch is set before its listener is attached near the end of onCreate,
                    // so this does not open a confirmation dialog. Any value other than "Inactive"
                    // turns it on.
                    if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                        repaymentSwitch.setChecked(false);
                    } else {
                        repaymentSwitch.setChecked(true);
                    }
                    // A server-given outstanding amount is shown as is and only coloured: red when
                    // above zero, green otherwise.
                    if (!SessionStore.getInstance().outstandingLimit.equals("")) {


                        String outStandingLimit = SessionStore.getInstance().outstandingLimit;
                        outstandingLimit.setText(SessionStore.getInstance().outstandingLimit);
                        // The decimal point picks the parser: "120.75" goes through
                        // Float.parseFloat and is red, while "0" goes through Integer.parseInt and
                        // is green.
                        if (outStandingLimit.indexOf(".") != -1) {
                            if (Float.parseFloat(outStandingLimit) > 0) {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                            }
                        } else {

                            if (outStandingLimit.indexOf(".") != -1) {

                            } else {

                                if (Integer.parseInt(outStandingLimit) > 0) {
                                    outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                }
                            }
                        }
                    } else {
                        // Without a server value the outstanding amount is credit limit minus available limit
                        String creditLimitText = SessionStore.getInstance().creditLimit;
                        String availLimitText = SessionStore.getInstance().availableLimit;
                        // Each side is parsed as float when it contains a decimal point and as int
                        // otherwise. For example creditLimit "5000" and availableLimit "3250.50"
                        // take the int-minus-float branch, giving 1749.5 shown as "1749.5" in red;
                        // "5000" and "5000" take the int branch, giving 0 shown in green.
                        if (creditLimitText.indexOf(".") != -1 && availLimitText.indexOf(".") != -1) {
                            float outstandingAmount = Float.parseFloat(creditLimitText) - Float.parseFloat(availLimitText);
                            outstandingLimit.setText(String.valueOf(outstandingAmount));
                            if (outstandingAmount > 0) {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                            }

                        } else if (creditLimitText.indexOf(".") == -1 && availLimitText.indexOf(".") != -1) {
                            float outstandingAmount = Integer.parseInt(creditLimitText) - Float.parseFloat(availLimitText);
                            outstandingLimit.setText(String.valueOf(outstandingAmount));
                            if (outstandingAmount > 0) {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                            }

                        } else if (creditLimitText.indexOf(".") != -1 && availLimitText.indexOf(".") == -1) {
                            // For example "2000.0" with "2000" takes this branch: the result 0.0
                            // displays as "0.0" in green.
                            float outstandingAmount = Float.parseFloat(creditLimitText) - Integer.parseInt(availLimitText);
                            outstandingLimit.setText(String.valueOf(outstandingAmount));
                            if (outstandingAmount > 0) {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                            }

                        } else if (creditLimitText.indexOf(".") == -1 && availLimitText.indexOf(".") == -1) {
                            // Only when neither value has a decimal point does the result stay an
                            // int, so "5000" minus "4000" displays as "1000" rather than "1000.0".
                            int outstandingAmount = Integer.parseInt(creditLimitText) - Integer.parseInt(availLimitText);
                            outstandingLimit.setText(String.valueOf(outstandingAmount));
                            if (outstandingAmount > 0) {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                            }

                        }

                    }
                } else if (SessionStore.getInstance().actionCode.equals("4")) {
                    termsLayout.setVisibility(View.GONE);
                    toolbarTitle.setText(R.string.obvorio);

                    creditLimitLayout.setVisibility(View.VISIBLE);
                    purchaseButton.setVisibility(View.GONE);
                    creditLimitText = new StringBuilder();
                    creditLimitText.append("₹");
                    creditLimitText.append(" ");
                    creditLimitText.append(SessionStore.getInstance().creditLimit);
                    creditLimitValue.setText(creditLimitText);

                    availLimitText = new StringBuilder();
                    availLimitText.append("₹");
                    availLimitText.append(" ");
                    availLimitText.append(SessionStore.getInstance().availableLimit);
                    availLimitValue.setText(availLimitText);

                    stockNormsText = new StringBuilder();
                    stockNormsText.append("₹");
                    stockNormsText.append(" ");
                    stockNormsText.append(SessionStore.getInstance().stockNorms);
                    stockNormsValue.setText(stockNormsText);

                    if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                        repaymentSwitch.setChecked(false);
                    } else {
                        repaymentSwitch.setChecked(true);
                    }

                    // For code "4" the outstanding value is parsed with Float.parseFloat whatever
                    // its form, so "250" and "250.0" colour alike; a null or empty value falls to
                    // the computed branch.
                    if (SessionStore.getInstance().outstandingLimit != null && !SessionStore.getInstance().outstandingLimit.equals("")) {


                        outstandingLimit.setText(SessionStore.getInstance().outstandingLimit);
                        if (Float.parseFloat(SessionStore.getInstance().outstandingLimit) > 0) {
                            outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                        }


                    } else {

                        // Same four-way derivation as for code "3": the presence of a decimal
                        // point in each limit decides float or int arithmetic.
                        String creditLimitText = SessionStore.getInstance().creditLimit;
                        String availLimitText = SessionStore.getInstance().availableLimit;
                        if (creditLimitText.indexOf(".") != -1 && availLimitText.indexOf(".") != -1) {
                            float outstandingAmount = Float.parseFloat(creditLimitText) - Float.parseFloat(availLimitText);
                            outstandingLimit.setText(String.valueOf(outstandingAmount));
                            if (outstandingAmount > 0) {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                            }

                        } else if (creditLimitText.indexOf(".") == -1 && availLimitText.indexOf(".") != -1) {
                            float outstandingAmount = Integer.parseInt(creditLimitText) - Float.parseFloat(availLimitText);
                            outstandingLimit.setText(String.valueOf(outstandingAmount));
                            if (outstandingAmount > 0) {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                            }

                        } else if (creditLimitText.indexOf(".") != -1 && availLimitText.indexOf(".") == -1) {
                            float outstandingAmount = Float.parseFloat(creditLimitText) - Integer.parseInt(availLimitText);
                            outstandingLimit.setText(String.valueOf(outstandingAmount));
                            if (outstandingAmount > 0) {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                            }

                        } else if (creditLimitText.indexOf(".") == -1 && availLimitText.indexOf(".") == -1) {

                            int outstandingAmount = Integer.parseInt(creditLimitText) - Integer.parseInt(availLimitText);
                            outstandingLimit.setText(String.valueOf(outstandingAmount));
                            if (outstandingAmount > 0) {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                            }

                        }

                    }
                }
            } else {
                // Codes "1" and "2" show the terms view in English, but only when SessionStore
                // already holds English terms rows; otherwise the layout stays as inflated.
                if (SessionStore.getInstance().englishDetails != null && SessionStore.getInstance().englishDetails.size() > 0) {

                    termsLayout.setVisibility(View.VISIBLE);
                    creditLimitLayout.setVisibility(View.GONE);
                    showEnglishNorms();
                }

            }
        }

        // From here on every user toggle goes through CreditToggleListener; later updates made in
        // code detach this same instance first.
        repaymentSwitch.setOnCheckedChangeListener(toggleListener);

        // Accepting the terms needs the agree box ticked; only then is the accept request sent.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeCheckBox.isChecked()) {
                    acceptStockNorms();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Agree for terms and condition", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Resend closes the OTP sheet and repeats the accept request; on Action "1"
        // acceptStockNorms reopens the same sheet through showOtpSheet with a fresh countdown.
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpEntrySheet.dismiss();
                acceptStockNorms();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP field is stopped locally with a toast and nothing is sent.
                if (RowSteps.textLength(otpField) == 0) {
                    Toast.makeText(StockNorms.this, "Enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    DialogManager.getInstance().showInfo(StockNorms.this,"Please Wait","While Processing");
                    HashMap<String , String> params = new HashMap<>();
                    params.put("type", "StockNormsOTP");
                    RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    TextSteps.putFieldText(otpField, params, "otp");
                    FormSteps.putPref(prefs, "roleid", params, "roleid");
                    FormSteps.putPref(prefs, "token", params, "token");
                    FormSteps.putPref(prefs, "network1", params, "network1");
                    FormSteps.putPref(prefs, "network2", params, "network2");
                    FormSteps.putPref(prefs, "networktype", params, "networktype");
                    FormSteps.putPref(prefs, "latitude", params, "latitude");
                    ApiService api = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
                    Call<Object> call = api.getResponse(params);
                    // The StockNormsOTP reply is handled by StockNormsResponseCallback with this
                    // activity; the progress dialog shown above is not dismissed in this method.
                    call.enqueue(new StockNormsResponseCallback(StockNorms.this));

                }

            }
        });

    }



    /**
     * Shows a bottom sheet with infoTitle and message and a call button for phoneNumber; all three
     * are read when this runs, so they must be set beforehand. It replaces otpSheet, and its
     * cancel button dismisses this new sheet.
     */
    public final void showInfoPopup() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        otpSheet = new BottomSheetDialog(StockNorms.this);
        dialogView = inflater.inflate(R.layout.stockactionzero, null);
        TextView infoMsg = dialogView.findViewById(R.id.info_msg);
        TextView infoTitleStock = dialogView.findViewById(R.id.stockmesssage1);
        TextView infoString = dialogView.findViewById(R.id.stockmesssage);

        infoTitleStock.setText(infoTitle);
        infoString.setText(message);


        Button confirmButton = dialogView.findViewById(R.id.btn_update);
        Button cancelButton = dialogView.findViewById(R.id.btn_later);
        otpSheet.setContentView(dialogView);
        otpSheet.setCanceledOnTouchOutside(true);
        otpSheet.setCancelable(true);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL throws SecurityException without the call permission. It is caught
                // and the dialer is opened with the number instead.
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(callIntent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpSheet.dismiss();
            }
        });

        // Shown without a progress dialog or request; nothing here is sent to the server.
        otpSheet.show();
    }

    /**
     * Sends the StockNormsAccept request. Action "1" opens the OTP sheet kept in otpEntrySheet,
     * "5" hands the message to DashboardHelper.resetAndRestartApp, and "0" or any other code shows
     * the message in the error dialog. A network failure only closes the progress dialog.
     */
    public final void acceptStockNorms() {
        DialogManager.getInstance().showInfo(StockNorms.this,"Please Wait","While Processing");
        HashMap<String , String> params = new HashMap<>();
        params.put("type", "StockNormsAccept");
        RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(prefs, "roleid", params, "roleid");
        FormSteps.putPref(prefs, "token", params, "token");
        FormSteps.putPref(prefs, "network1", params, "network1");
        FormSteps.putPref(prefs, "network2", params, "network2");
        FormSteps.putPref(prefs, "networktype", params, "networktype");
        FormSteps.putPref(prefs, "latitude", params, "latitude");
        ApiService api = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";
                    englishItems = new ArrayList<>();

                    // The body is turned back into a JSON string with toJson so DashboardHelper's
                    // string lookups can read fields from it.
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);

                    // On Action "1" the sheet saved as otpEntrySheet is reset and shown with a new
                    // countdown; its confirm button then sends the typed code.
                    if (action.equals("1")) {
                        showOtpSheet(otpEntrySheet);
                    } else if (action.equals("0")) {
                        message = DashboardHelper.getJsonString("message", responseBody);

                        showErrorDialog();
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; the progress dialog has already been
                    // dismissed at the top of the try.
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
     * Fetches the terms text for all three languages with the Stock_Norms request, stores the
     * lists in SessionStore, then draws the view that matches the session's action code, not the
     * Action of this reply.
     */
    public final void loadStockNorms() {
        DialogManager.getInstance().showInfo(StockNorms.this,"Please Wait","While Processing");
        HashMap<String , String> params = new HashMap<>();
        params.put("type", "Stock_Norms");
        RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(prefs, "roleid", params, "roleid");
        FormSteps.putPref(prefs, "token", params, "token");
        FormSteps.putPref(prefs, "network1", params, "network1");
        FormSteps.putPref(prefs, "network2", params, "network2");
        FormSteps.putPref(prefs, "networktype", params, "networktype");
        FormSteps.putPref(prefs, "latitude", params, "latitude");
        ApiService api = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";
                    ArrayList<DetailItem> miscText = new ArrayList<>();
                    englishItems = new ArrayList<>();
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);


                    // Only Action "1" carries the language arrays; each array entry becomes a
                    // DetailItem with its text as hint and its "type" as value, which later picks
                    // the list it is drawn into.
                    if (action.equals("1")) {

                        // English text is read from each entry's "dese" key, while Tamil and
                        // Malayalam use keys named after the language.
                        JsonArrayWrapper langArray = DashboardHelper.getJsonArrayFromString("english", responseBody);
                        englishItems = new ArrayList<>();
                        malayalamItems = new ArrayList<>();
                        tamilItems = new ArrayList<>();
                        for (int i = 0; i < langArray.size(); i++) {

                            DetailItem listItem = new DetailItem();

                            listItem.setHint(langArray.getObject(i).getString("dese"));
                            listItem.setValue(langArray.getObject(i).getString("type"));
                            englishItems.add(listItem);

                        }
                        JsonArrayWrapper langArrayTamil = DashboardHelper.getJsonArrayFromString("tamil", responseBody);
                        tamilItems = new ArrayList<>();
                        for (int i = 0; i < langArrayTamil.size(); i++) {

                            DetailItem listItem = new DetailItem();

                            listItem.setHint(langArrayTamil.getObject(i).getString("tamil"));
                            listItem.setValue(langArrayTamil.getObject(i).getString("type"));
                            tamilItems.add(listItem);

                        }
                        JsonArrayWrapper langArrayMalayalam = DashboardHelper.getJsonArrayFromString("malayalam", responseBody);
                        malayalamItems = new ArrayList<>();
                        for (int i = 0; i < langArrayMalayalam.size(); i++) {

                            DetailItem listItem = new DetailItem();

                            listItem.setHint(langArrayMalayalam.getObject(i).getString("malayalam"));

                            listItem.setValue(langArrayMalayalam.getObject(i).getString("type"));
                            malayalamItems.add(listItem);

                        }
                        // SessionStore now shares these lists with every later show*Norms call,
                        // including those from the language radio groups.
                        SessionStore.getInstance().englishDetails = englishItems;
                        SessionStore.getInstance().malayalamDetails = malayalamItems;
                        SessionStore.getInstance().tamilDetails = tamilItems;

                        // The session code from an earlier check decides the layout: "1" or "2"
                        // show English terms with fresh counters, "3" shows limits with the
                        // purchase button, "4" shows limits without it.
                        if (SessionStore.getInstance().actionCode.equals("1") || SessionStore.getInstance().actionCode.equals("2")) {
                            if (SessionStore.getInstance().englishDetails != null && SessionStore.getInstance().englishDetails.size() > 0) {
                                termsLayout.setVisibility(View.VISIBLE);
                                creditLimitLayout.setVisibility(View.GONE);
                                englishCreditIndex = 1;
                                englishIndex = 1;
                                showEnglishNorms();
                            }
                        } else if (SessionStore.getInstance().actionCode.equals("3")) {
                            termsLayout.setVisibility(View.GONE);
                            toolbarTitle.setText(R.string.obvorio);
                            purchaseButton.setVisibility(View.VISIBLE);
                            creditLimitLayout.setVisibility(View.VISIBLE);

                            creditLimitText = new StringBuilder();
                            creditLimitText.append("₹");
                            creditLimitText.append(" ");
                            creditLimitText.append(SessionStore.getInstance().creditLimit);
                            creditLimitValue.setText(creditLimitText);

                            availLimitText = new StringBuilder();
                            availLimitText.append("₹");
                            availLimitText.append(" ");
                            availLimitText.append(SessionStore.getInstance().availableLimit);
                            availLimitValue.setText(availLimitText);

                            stockNormsText = new StringBuilder();
                            stockNormsText.append("₹");
                            stockNormsText.append(" ");
                            stockNormsText.append(SessionStore.getInstance().stockNorms);
                            stockNormsValue.setText(stockNormsText);
                            // Reapplying the stored auto-payment state with the listener off keeps
                            // this sync from asking the user to confirm a change they did not
                            // make.
                            repaymentSwitch.setOnCheckedChangeListener(null);
                            if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                                repaymentSwitch.setChecked(false);
                            } else {
                                repaymentSwitch.setChecked(true);
                            }
                            repaymentSwitch.setOnCheckedChangeListener(toggleListener);
                            // Outstanding display follows the same rules as in onCreate: a given
                            // value is coloured by sign, an empty one is derived as credit limit
                            // minus available limit.
                            if (!SessionStore.getInstance().outstandingLimit.equals("")) {


                                String outStandingLimit = SessionStore.getInstance().outstandingLimit;
                                outstandingLimit.setText(SessionStore.getInstance().outstandingLimit);
                                if (outStandingLimit.indexOf(".") != -1) {
                                    if (Float.parseFloat(outStandingLimit) > 0) {

                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));


                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }

                                } else {
                                    if (outStandingLimit.indexOf(".") != -1) {


                                    } else {
                                        if (Integer.parseInt(outStandingLimit) > 0) {

                                            outstandingLimit.setTextColor(getResources().getColor(R.color.red));


                                        } else {
                                            outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                        }

                                    }
                                }

                            } else {
                                // Example: "10000.0" and "2500.0" both have decimal points, so the
                                // float branch gives 7500.0, shown in red.
                                String creditLimitText = SessionStore.getInstance().creditLimit;
                                String availLimitText = SessionStore.getInstance().availableLimit;
                                if (creditLimitText.indexOf(".") != -1 && availLimitText.indexOf(".") != -1) {
                                    float outstandingAmount = Float.parseFloat(creditLimitText) - Float.parseFloat(availLimitText);
                                    outstandingLimit.setText(String.valueOf(outstandingAmount));
                                    if (outstandingAmount > 0) {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }

                                } else if (creditLimitText.indexOf(".") == -1 && availLimitText.indexOf(".") != -1) {
                                    float outstandingAmount = Integer.parseInt(creditLimitText) - Float.parseFloat(availLimitText);
                                    outstandingLimit.setText(String.valueOf(outstandingAmount));
                                    if (outstandingAmount > 0) {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }

                                } else if (creditLimitText.indexOf(".") != -1 && availLimitText.indexOf(".") == -1) {
                                    // For example "8000.5" with "3000" takes this branch: 8000.5
                                    // minus 3000 is 5000.5, shown in red.
                                    float outstandingAmount = Float.parseFloat(creditLimitText) - Integer.parseInt(availLimitText);
                                    outstandingLimit.setText(String.valueOf(outstandingAmount));
                                    if (outstandingAmount > 0) {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }

                                } else if (creditLimitText.indexOf(".") == -1 && availLimitText.indexOf(".") == -1) {
                                    int outstandingAmount = Integer.parseInt(creditLimitText) - Integer.parseInt(availLimitText);
                                    outstandingLimit.setText(String.valueOf(outstandingAmount));
                                    if (outstandingAmount > 0) {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }

                                }

                            }

                        } else if (SessionStore.getInstance().actionCode.equals("4")) {
                            // Code "4" repeats the code "3" rendering except that the purchase
                            // button is hidden.
                            termsLayout.setVisibility(View.GONE);
                            toolbarTitle.setText(R.string.obvorio);
                            creditLimitLayout.setVisibility(View.VISIBLE);
                            purchaseButton.setVisibility(View.GONE);
                            creditLimitText = new StringBuilder();
                            creditLimitText.append("₹");
                            creditLimitText.append(" ");
                            creditLimitText.append(SessionStore.getInstance().creditLimit);
                            creditLimitValue.setText(creditLimitText);

                            availLimitText = new StringBuilder();
                            availLimitText.append("₹");
                            availLimitText.append(" ");
                            availLimitText.append(SessionStore.getInstance().availableLimit);
                            availLimitValue.setText(availLimitText);

                            stockNormsText = new StringBuilder();
                            stockNormsText.append("₹");
                            stockNormsText.append(" ");
                            stockNormsText.append(SessionStore.getInstance().stockNorms);
                            stockNormsValue.setText(stockNormsText);
                            repaymentSwitch.setOnCheckedChangeListener(null);
                            if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                                repaymentSwitch.setChecked(false);
                            } else {
                                repaymentSwitch.setChecked(true);
                            }
                            repaymentSwitch.setOnCheckedChangeListener(toggleListener);
                            if (!SessionStore.getInstance().outstandingLimit.equals("")) {


                                // A given outstanding value is displayed unchanged, so "-50" is
                                // shown as it is and coloured green because it is not above zero.
                                String outStandingLimit = SessionStore.getInstance().outstandingLimit;
                                outstandingLimit.setText(SessionStore.getInstance().outstandingLimit);
                                if (outStandingLimit.indexOf(".") != -1) {
                                    if (Float.parseFloat(outStandingLimit) > 0) {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }

                                } else {
                                    if (outStandingLimit.indexOf(".") != -1) {

                                    } else {
                                        if (Integer.parseInt(outStandingLimit) > 0) {
                                            outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                        }


                                    }
                                }
                            } else {
                                String creditLimitText = SessionStore.getInstance().creditLimit;
                                String availLimitText = SessionStore.getInstance().availableLimit;
                                if (creditLimitText.indexOf(".") != -1 && availLimitText.indexOf(".") != -1) {
                                    float outstandingAmount = Float.parseFloat(creditLimitText) - Float.parseFloat(availLimitText);
                                    outstandingLimit.setText(String.valueOf(outstandingAmount));
                                    if (outstandingAmount > 0) {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }

                                } else if (creditLimitText.indexOf(".") == -1 && availLimitText.indexOf(".") != -1) {
                                    float outstandingAmount = Integer.parseInt(creditLimitText) - Float.parseFloat(availLimitText);
                                    outstandingLimit.setText(String.valueOf(outstandingAmount));
                                    if (outstandingAmount > 0) {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }


                                } else if (creditLimitText.indexOf(".") != -1 && availLimitText.indexOf(".") == -1) {
                                    float outstandingAmount = Float.parseFloat(creditLimitText) - Integer.parseInt(availLimitText);
                                    outstandingLimit.setText(String.valueOf(outstandingAmount));
                                    if (outstandingAmount > 0) {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }

                                } else if (creditLimitText.indexOf(".") == -1 && availLimitText.indexOf(".") == -1) {
                                    // Equal whole-number limits such as "3000" and "3000" give int
                                    // 0, shown as "0" in green; a credit limit below the available
                                    // limit gives a negative value, also green.
                                    int outstandingAmount = Integer.parseInt(creditLimitText) - Integer.parseInt(availLimitText);
                                    outstandingLimit.setText(String.valueOf(outstandingAmount));
                                    if (outstandingAmount > 0) {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.red));
                                    } else {
                                        outstandingLimit.setTextColor(getResources().getColor(R.color.green_900));
                                    }

                                }

                            }


                        }
                    } else if (action.equals("0")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // With message cleared, showErrorDialog falls back to its generic text, so a
                    // malformed reply still shows an error.
                    message = "";
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On failure only the progress dialog closes; no error is shown.
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Shows the English section and fills its two lists from SessionStore.englishDetails: rows of
     * type "CREDIT" go to englishList numbered by englishCreditIndex, all others to
     * stockEnglishList numbered by englishIndex. For types CREDIT, a non-CREDIT type, CREDIT with
     * both counters at 1, englishList gets rows 1 and 2, stockEnglishList row 1, and the counters
     * end at 3 and 2.
     */
    public final void showEnglishNorms() {
        parentEnglish.setVisibility(View.VISIBLE);
        parentMalayalam.setVisibility(View.GONE);
        parentTamil.setVisibility(View.GONE);
        // Old rows are removed first so a redraw does not append a second copy.
        englishList.removeAllViewsInLayout();
        stockEnglishList.removeAllViewsInLayout();
        englishList.setVisibility(View.VISIBLE);
        malayalamList.setVisibility(View.GONE);
        stockMalayalamList.setVisibility(View.GONE);
        stockTamilList.setVisibility(View.GONE);
        tamilList.setVisibility(View.GONE);
        // A null or empty SessionStore list leaves the section cleared, with no rows drawn.
        if (SessionStore.getInstance().englishDetails != null && SessionStore.getInstance().englishDetails.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().englishDetails.size(); i++) {
                // Only the exact string "CREDIT" selects the first list; any other type, including
                // lower-case "credit", goes to the stock list.
                if (SessionStore.getInstance().englishDetails.get(i).getValue().equals("CREDIT")) {

                    TextView ss = new TextView(this);
                    LinearLayout.LayoutParams optionMargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    optionMargin.setMargins(0, 5, 0, 5);
                    ss.setLayoutParams(optionMargin);
                    ss.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder text = new StringBuilder();
                    // Each row reads number, dot, two tabs, then the hint, as in "1." followed by
                    // two tabs and the text.
                    text.append("")
                            .append(englishCreditIndex)
                            .append(".")

                            .append("\t\t").append(SessionStore.getInstance().englishDetails.get(i).getHint());

                    ss.setText(text.toString());
                    englishList.addView(ss);

                    // Counters advance per list independently, so rows in each list are numbered
                    // 1, 2, 3 without gaps.
                    englishCreditIndex++;

                } else {

                    TextView ss = new TextView(this);
                    LinearLayout.LayoutParams optionMargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    optionMargin.setMargins(0, 5, 0, 5);
                    ss.setLayoutParams(optionMargin);
                    ss.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder text = new StringBuilder();
                    text.append("")
                            .append(englishIndex)
                            .append(".")

                            .append("\t\t").append(SessionStore.getInstance().englishDetails.get(i).getHint());

                    ss.setText(text.toString());
                    stockEnglishList.addView(ss);


                    englishIndex++;

                }


            }
        }
    }

    /**
     * Malayalam counterpart of showEnglishNorms: CREDIT rows go to malayalamList with
     * malayalamCreditIndex, the rest to stockMalayalamList with malayalamIndex, both from
     * SessionStore.malayalamDetails. It hides englishList and tamilList but leaves the stock lists
     * of the other languages as they were.
     */
    public final void showMalayalamNorms() {
        parentEnglish.setVisibility(View.GONE);
        parentMalayalam.setVisibility(View.VISIBLE);
        parentTamil.setVisibility(View.GONE);
        malayalamList.removeAllViewsInLayout();
        englishList.setVisibility(View.GONE);
        stockMalayalamList.removeAllViewsInLayout();
        stockMalayalamList.setVisibility(View.VISIBLE);
        malayalamList.setVisibility(View.VISIBLE);
        tamilList.setVisibility(View.GONE);
        if (SessionStore.getInstance().malayalamDetails != null && SessionStore.getInstance().malayalamDetails.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().malayalamDetails.size(); i++) {
                if (SessionStore.getInstance().malayalamDetails.get(i).getValue().equals("CREDIT")) {

                    TextView ss = new TextView(this);
                    LinearLayout.LayoutParams optionMargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    optionMargin.setMargins(0, 5, 0, 5);
                    ss.setLayoutParams(optionMargin);
                    ss.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder text = new StringBuilder();
                    text.append("")
                            .append(malayalamCreditIndex)
                            .append(".")
                            .append("\t\t").append(SessionStore.getInstance().malayalamDetails.get(i).getHint());

                    ss.setText(text.toString());
                    malayalamList.addView(ss);

                    malayalamCreditIndex++;

                } else {

                    TextView ss = new TextView(this);
                    LinearLayout.LayoutParams optionMargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    optionMargin.setMargins(0, 5, 0, 5);
                    ss.setLayoutParams(optionMargin);
                    ss.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder text = new StringBuilder();
                    text.append("")
                            .append(malayalamIndex)
                            .append(".")
                            .append("\t\t").append(SessionStore.getInstance().malayalamDetails.get(i).getHint());

                    ss.setText(text.toString());
                    stockMalayalamList.addView(ss);


                    malayalamIndex++;

                }

            }
        }

    }

    /**
     * Resets the OTP sheet for a new code: clears the field, shows the waiting text, hides the
     * error and resend button, shows the given sheet if not null, and starts a new
     * OtpCountdownTimer kept in resendTimer.
     */
    public final void showOtpSheet(BottomSheetDialog otpSheet) {
        // The field is cleared so a code from an earlier attempt is not resubmitted.
        otpField.setText("");
        otpWaiting.setVisibility(View.VISIBLE);
        errorMsg.setVisibility(View.GONE);

        // Cancelling the old timer first means repeated sends never leave two countdowns running
        // against the same views.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendOtpButton.setVisibility(View.GONE);
        otpWaiting.setVisibility(View.VISIBLE);
        // A null sheet is tolerated: the views are still reset and the timer still starts.
        if (otpSheet != null) {
            otpSheet.show();
        }

        // start() returns the timer itself, so resendTimer holds the running countdown that
        // onDestroy and the next call cancel.
        resendTimer = new OtpCountdownTimer(StockNorms.this).start();


    }

    /**
     * Tamil counterpart: CREDIT rows into tamilList with tamilCreditIndex, others into
     * stockTamilList with tamilIndex, both from SessionStore.tamilDetails. It also empties
     * malayalamList and hides englishList and both Malayalam lists.
     */
    public final void showTamilNorms() {
        parentEnglish.setVisibility(View.GONE);
        parentMalayalam.setVisibility(View.GONE);
        parentTamil.setVisibility(View.VISIBLE);
        tamilList.removeAllViewsInLayout();
        stockTamilList.removeAllViewsInLayout();
        malayalamList.removeAllViewsInLayout();
        englishList.setVisibility(View.GONE);
        stockMalayalamList.setVisibility(View.GONE);
        malayalamList.setVisibility(View.GONE);
        tamilList.setVisibility(View.VISIBLE);
        stockTamilList.setVisibility(View.VISIBLE);
        if (SessionStore.getInstance().tamilDetails != null && SessionStore.getInstance().tamilDetails.size() > 0) {
            for (int i = 0; i < SessionStore.getInstance().tamilDetails.size(); i++) {
                if (SessionStore.getInstance().tamilDetails.get(i).getValue().equals("CREDIT")) {

                    TextView ss = new TextView(this);
                    LinearLayout.LayoutParams optionMargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    optionMargin.setMargins(0, 5, 0, 5);
                    ss.setLayoutParams(optionMargin);
                    ss.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder text = new StringBuilder();
                    text.append("")
                            .append(tamilCreditIndex)
                            .append(".")
                            .append("\t\t").append(SessionStore.getInstance().tamilDetails.get(i).getHint());

                    ss.setText(text.toString());
                    tamilList.addView(ss);

                    tamilCreditIndex++;

                } else {

                    TextView ss = new TextView(this);
                    LinearLayout.LayoutParams optionMargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    optionMargin.setMargins(0, 5, 0, 5);
                    ss.setLayoutParams(optionMargin);
                    ss.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    StringBuilder text = new StringBuilder();
                    text.append("")
                            .append(tamilIndex)
                            .append(".")
                            .append("\t\t").append(SessionStore.getInstance().tamilDetails.get(i).getHint());

                    ss.setText(text.toString());
                    stockTamilList.addView(ss);


                    tamilIndex++;

                }
            }
        }


    }

    /**
     * Builds a new ErrorDialog each time with title "Oops" and the current message, or "Something
     * Went Wrong" when message is null or empty; its OK button only dismisses it.
     */
    public final void showErrorDialog() {
        messageDialog = new ErrorDialog(StockNorms.this);
        messageDialog.setTitle("Oops");
        if(message==null||message.equals("")){
            messageDialog.setMessage("Something Went Wrong");
        }
        else{
            messageDialog.setMessage(message);
        }
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismissCallback() {
                messageDialog.dismiss();
            }
        });

        messageDialog.show();
    }

    /**
     * Runs the default back handling first, then either finishes when a click_action is set or
     * starts ParentActivity on a cleared task, matching the toolbar click.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (clickAction != null && !clickAction.equals("")) {
            finish();
        } else {
            Intent intent = new Intent(StockNorms.this, ParentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Stops the OTP countdown so it does not keep ticking against views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Fetches the credit status with check_credit and stores its Action as the session action
     * code. Codes "3" and "4" copy limits, stock norms, auto-payment and balance from the data
     * object into SessionStore and prefs and redraw the limits and switch; "2" shows the terms
     * view; "5" goes to resetAndRestartApp; others show the message.
     */
    public final void loadCreditStatus() {
        DialogManager.getInstance().showInfo(StockNorms.this,"Please Wait","While Processing");
        HashMap<String , String> params = new HashMap<>();
        params.put("type", "check_credit");
        RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(prefs, "roleid", params, "roleid");
        FormSteps.putPref(prefs, "token", params, "token");
        FormSteps.putPref(prefs, "network1", params, "network1");
        FormSteps.putPref(prefs, "network2", params, "network2");
        FormSteps.putPref(prefs, "networktype", params, "networktype");
        FormSteps.putPref(prefs, "latitude", params, "latitude");
        ApiService api = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";
                    englishItems = new ArrayList<>();

                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    // Stored before branching, so later calls such as loadStockNorms draw for this
                    // latest code, whatever it is.
                    SessionStore.getInstance().actionCode = action;
                    if (action.equals("3")) {
                        JsonObjectWrapper dataString = DashboardHelper.getJsonObjectByKey("data", responseBody);
                        toolbarTitle.setText(R.string.obvorio);
                        SessionStore.getInstance().creditLimit = dataString.getString("Credit Limit");
                        SessionStore.getInstance().availableLimit = dataString.getString("Available Limit");

                        // The outstanding key is optional; an empty value makes the outstanding
                        // display derive from credit limit minus available limit when next drawn.
                        if (dataString.hasKey("outstading_limit")) {
                            SessionStore.getInstance().outstandingLimit = dataString.getString("outstading_limit");
                        } else {
                            SessionStore.getInstance().outstandingLimit = "";
                        }

                        SessionStore.getInstance().stockNorms = dataString.getString("Stock Norms");
                        SessionStore.getInstance().autoPayment = dataString.getString("auto_payment");
                        // main_balance goes into prefs under "balance" and the header text is
                        // rebuilt from prefs, the same source onCreate reads.
                        prefs.putText("balance", dataString.getString("main_balance"));
                        termsLayout.setVisibility(View.GONE);
                        creditLimitLayout.setVisibility(View.VISIBLE);

                        balanceText = new StringBuilder();
                        balanceText.append("₹");
                        balanceText.append(prefs.getText("balance") + "");
                        balanceTitle.setText(balanceText);
                        creditLimitText = new StringBuilder();
                        creditLimitText.append("₹");
                        creditLimitText.append(" ");
                        creditLimitText.append(SessionStore.getInstance().creditLimit);
                        creditLimitValue.setText(creditLimitText);

                        availLimitText = new StringBuilder();
                        availLimitText.append("₹");
                        availLimitText.append(" ");
                        availLimitText.append(SessionStore.getInstance().availableLimit);
                        availLimitValue.setText(availLimitText);

                        stockNormsText = new StringBuilder();
                        stockNormsText.append("₹");
                        stockNormsText.append(" ");
                        stockNormsText.append(SessionStore.getInstance().stockNorms);
                        stockNormsValue.setText(stockNormsText);

                        repaymentSwitch.setOnCheckedChangeListener(null);
                        if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                            repaymentSwitch.setChecked(false);
                        } else {
                            repaymentSwitch.setChecked(true);
                        }
                        repaymentSwitch.setOnCheckedChangeListener(toggleListener);
                    } else if (action.equals("2")) {
                        // Code "2" switches to the terms view without redrawing any terms rows.
                        termsLayout.setVisibility(View.VISIBLE);
                        creditLimitLayout.setVisibility(View.GONE);

                    } else if (action.equals("4")) {
                        // Code "4" updates the same session values as "3" except outstandingLimit,
                        // which keeps its previous value, and hides the purchase button.
                        toolbarTitle.setText(R.string.obvorio);
                        JsonObjectWrapper dataString = DashboardHelper.getJsonObjectByKey("data", responseBody);
                        SessionStore.getInstance().creditLimit = dataString.getString("Credit Limit");
                        SessionStore.getInstance().availableLimit = dataString.getString("Available Limit");
                        SessionStore.getInstance().stockNorms = dataString.getString("Stock Norms");
                        SessionStore.getInstance().autoPayment = dataString.getString("auto_payment");
                        prefs.putText("balance", dataString.getString("main_balance"));
                        balanceText = new StringBuilder();
                        balanceText.append("₹");
                        balanceText.append(prefs.getText("balance") + "");
                        balanceTitle.setText(balanceText);
                        termsLayout.setVisibility(View.GONE);
                        creditLimitLayout.setVisibility(View.VISIBLE);
                        purchaseButton.setVisibility(View.GONE);

                        creditLimitText = new StringBuilder();
                        creditLimitText.append("₹");
                        creditLimitText.append(" ");
                        creditLimitText.append(SessionStore.getInstance().creditLimit);
                        creditLimitValue.setText(creditLimitText);

                        availLimitText = new StringBuilder();
                        availLimitText.append("₹");
                        availLimitText.append(" ");
                        availLimitText.append(SessionStore.getInstance().availableLimit);
                        availLimitValue.setText(availLimitText);

                        stockNormsText = new StringBuilder();
                        stockNormsText.append("₹");
                        stockNormsText.append(" ");
                        stockNormsText.append(SessionStore.getInstance().stockNorms);
                        stockNormsValue.setText(stockNormsText);
                        repaymentSwitch.setOnCheckedChangeListener(null);
                        if (SessionStore.getInstance().autoPayment.equals("Inactive")) {
                            repaymentSwitch.setChecked(false);
                        } else {
                            repaymentSwitch.setChecked(true);
                        }
                        repaymentSwitch.setOnCheckedChangeListener(toggleListener);

                    } else if (action.equals("0")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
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
     * Sends the current status field as the new auto-payment state. On Action "1" a success dialog
     * shows the server message and its callback reloads the credit status, which, for codes "3"
     * and "4", resyncs the switch from the server's auto_payment value.
     */
    public final void updateAutoPayment() {
        DialogManager.getInstance().showInfo(StockNorms.this,"Please Wait","While Processing");
        HashMap<String , String> params = new HashMap<>();
        params.put("type", "creditauto_payment");
        RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        // status must be set before this call; ActivateConfirmListener sets it just before
        // calling, and CreditToggleListener sets "Inactive" when the switch is turned off.
        params.put("status",status);
        FormSteps.putPref(prefs, "roleid", params, "roleid");
        FormSteps.putPref(prefs, "token", params, "token");
        FormSteps.putPref(prefs, "network1", params, "network1");
        FormSteps.putPref(prefs, "network2", params, "network2");
        FormSteps.putPref(prefs, "networktype", params, "networktype");
        FormSteps.putPref(prefs, "latitude", params, "latitude");
        ApiService api = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        Call<Object> call = api.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";
                    englishItems = new ArrayList<>();

                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    // Only Action "1" counts as success; "0" and unknown codes show the message in
                    // the error dialog, and "5" goes to resetAndRestartApp.
                    if (action.equals("1")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DialogManager.getInstance().showSuccess(StockNorms.this, "", message, "ok", new RefreshCallback() {
                            @Override
                            public void onRefresh() {
                                // The reload is sent first, then the success dialog is dismissed
                                // through dismissWarning.
                                loadCreditStatus();
                                DialogManager.getInstance().dismissWarning();
                            }
                        });
                    } else if (action.equals("0")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    // A parse failure is printed only; the switch keeps whatever position the user
                    // left it in.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network failure only hides the progress dialog; the switch is not reverted.
                DialogManager.getInstance().dismissInfo();
            }
        });


    }


}
