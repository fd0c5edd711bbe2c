/*
 * Gates entry behind a PIN, with an optional biometric prompt, and runs a forgotten-PIN flow that
 * ends in an OTP sheet for setting a new PIN. onCreate wires the Pinview, the fingerprint controls
 * and a bottom sheet holding the OTP and new-PIN fields. When the stored pin_status and
 * fingersecurity flags are both "1" it starts the biometric prompt; with only pin_status "1" it
 * forces the keyboard onto the PIN view. Each server action follows one pattern: showProgress,
 * build a string map of request fields plus stored values, then enqueue the call with a callback
 * object that gets this activity. Because those callbacks and listeners get the activity, message,
 * progressDialog, otpSheet and countDownTimer are shared state: message must be set before
 * showErrorDialog or showOtpSheet, and showProgress must run before dismissProgress.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.DismissDialogClickListener;
import app.listeners.OtpCountdownTimer2;
import app.listeners.PinChangeOptionClickListener;
import app.listeners.PinProcessCallback2;
import app.listeners.PinProcessCallback3;
import app.listeners.PinProcessResponseCallback;
import app.listeners.PinProcessResponseCallback2;
import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import helpers.PrefsHelper;
import helpers.StringUtils;

import compat.PermissionChecker;
import fingerprint.FingerprintChecker;

import com.goodiebag.pinview.Pinview;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinProcessActivity extends AppCompatActivity {
    /**
     * Replaced by each showProgress call and closed by dismissProgress; it stays null until the
     * first showProgress.
     */
    public ProgressDialog2 progressDialog;
    public PrefsStore preferences;
    /**
     * JSON text of the last forget-PIN reply, written by requestForgetPin before its Action field
     * is read.
     */
    public String response;
    /**
     * Rebuilt on every startFingerprintAuth call.
     */
    public BiometricPrompt biometricPrompt;
    /**
     * True only between the prompt started in onCreate and the next onResume, which clears it
     * instead of prompting again.
     */
    private boolean promptStartedInCreate;
    public PopupWindow popupWindow;
    public LinearLayout userListLayout;
    public ArrayList<HashMap<String, String>> optionList;

    /**
     * Running OTP timer; showOtpSheet cancels it before starting a new one and onDestroy cancels
     * it.
     */
    public CountDownTimer countDownTimer;
    public View contentView;
    public View otpView;

    /**
     * Text shown by showErrorDialog as the dialog title and by showOtpSheet in otpText; each
     * response path sets it first.
     */
    public String message;
    public ErrorDialog alertDialog;
    public AlertDialog.Builder alertBuilder;

    /**
     * Set in onCreate and used by showPopupOptions to inflate each option row, so the popup can
     * only be built after onCreate.
     */
    public LayoutInflater layoutInflater;

    public Pinview pinView;
    public TextView orPinText, fourDigitText, forgetPinText;
    public EditText otpField, emailOtpField;
    public ImageView printImage;
    public FontTextView unlockText;
    public LinearLayout fingerprintLayout;

    public BottomSheetDialog bottomSheet, otpSheet;
    public TextView otpText, errorMessageText, otpWaitingText;

    public Button confirmButton, resendOtpButton;

    public Edittext_ipay textField, secondTextField, thirdTextField;
    public Edittext_ipay enterPinField, confirmPinField;

    /**
     * Static helper for callbacks; calling it before any showProgress fails with a
     * NullPointerException because progressDialog is still null.
     */
    public static void dismissProgress(PinProcessActivity activity) {
        activity.progressDialog.dismiss();
    }

    /**
     * Builds a full-screen popup with one button per entry of the stored "pinoption" list,
     * labelled from its "name" value and given its index i, plus a cancel button. A null or empty
     * list leaves only the cancel button. The list is read through DashboardHelper.loadPrefListAlt
     * for the check, for the size on each loop pass and for each item.
     */
    public static void showPopupOptions(PinProcessActivity pinProcessActivity) {
        LayoutInflater layoutInflater = LayoutInflater.from(pinProcessActivity);
        View view = layoutInflater.inflate(R.layout.popupcopybene, null);
        pinProcessActivity.userListLayout = (LinearLayout) view.findViewById(R.id.ll_add_user);
        ((TextView) view.findViewById(R.id.titlebeneficiary)).setText("");
        if (DashboardHelper.loadPrefListAlt(pinProcessActivity, "pinoption") != null && DashboardHelper.loadPrefListAlt(pinProcessActivity, "pinoption").size() > 0) {
            for (int i = 0; i < DashboardHelper.loadPrefListAlt(pinProcessActivity, "pinoption").size(); i++) {
                String name = DashboardHelper.loadPrefListAlt(pinProcessActivity, "pinoption").get(i).get("name");
                View itemView = pinProcessActivity.layoutInflater.inflate(R.layout.addcopybene, pinProcessActivity.userListLayout, false);
                Button_ipay button_ipay = (Button_ipay) itemView.findViewById(R.id.upload_kyc);
                button_ipay.setText(name);
                button_ipay.setOnClickListener(new PinChangeOptionClickListener(pinProcessActivity, i));
                pinProcessActivity.userListLayout.addView(itemView);
            }
        }
        ((Button_ipay) view.findViewById(R.id.btn_cancel)).setOnClickListener(new DismissDialogClickListener(pinProcessActivity));
        // The last argument makes the popup focusable, so it takes key input while shown.
        pinProcessActivity.popupWindow = new PopupWindow(view, -1, -1, true);
        pinProcessActivity.popupWindow.setTouchable(true);
        pinProcessActivity.popupWindow.setOutsideTouchable(true);
        pinProcessActivity.popupWindow.setBackgroundDrawable(new BitmapDrawable(pinProcessActivity.getResources(), (Bitmap) null));
        pinProcessActivity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        pinProcessActivity.popupWindow.getContentView().setFocusableInTouchMode(true);
        pinProcessActivity.popupWindow.getContentView().setFocusable(true);
        pinProcessActivity.popupWindow.showAtLocation(view, 17, 0, 0);
    }

    /**
     * Decides whether to show the fingerprint controls from the device's biometric state, then
     * builds and launches the prompt whatever that state was.
     */
    public final void startFingerprintAuth() {
        int sdkInt = Build.VERSION.SDK_INT;
        BiometricManager biometricManager = null;
        FingerprintChecker fingerprintChecker = null;
        // The platform BiometricManager is only fetched from API 29 on, so older devices go
        // through FingerprintChecker; exactly one of the two is non-null below.
        if (sdkInt >= 29) {
            biometricManager = getSystemService(BiometricManager.class);
        } else {
            fingerprintChecker = new FingerprintChecker(this);
        }

        // Below API 29: 12 = no hardware, 11 = nothing enrolled, 0 = ready
        int canAuthenticate = sdkInt >= 29 ? biometricManager.canAuthenticate()
                : fingerprintChecker.isHardwareDetected() ? fingerprintChecker.hasEnrolledFingerprints() ? 0x0 : 0xb : 0xc;
        // Code 0 shows the or-PIN text, fingerprint image and unlock text; 1 and 12 hide them; 11
        // and any other code leave them as they are, which after onCreate means hidden.
        switch (canAuthenticate) {
            case 0:
                orPinText.setVisibility(View.VISIBLE);
                printImage.setVisibility(View.VISIBLE);
                unlockText.setVisibility(View.VISIBLE);
                Log.d("biometric", "ss");
                break;
            case 1:
                Log.d("biometric2", "ss");
                orPinText.setVisibility(View.GONE);
                printImage.setVisibility(View.GONE);
                unlockText.setVisibility(View.GONE);
                break;
            case 11:
                Log.d("biometric3", "ss");
                break;
            case 12:
                Log.d("biometric1", "ss");
                orPinText.setVisibility(View.GONE);
                printImage.setVisibility(View.GONE);
                unlockText.setVisibility(View.GONE);
                break;
        }

        // The callback runs on the executor from PermissionChecker.getMainExecutor, and its
        // success path leaves the PIN screen entirely.
        this.biometricPrompt = new BiometricPrompt(PinProcessActivity.this, PermissionChecker.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public final void onAuthenticationError(int errorCode, CharSequence errString) {
                Log.d("biometric53", "ss");
                // On any error ShowKeyboardRunnable is posted to the main looper and runs 2000 ms
                // later.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new ShowKeyboardRunnable(PinProcessActivity.this),
                        2000
                );
            }

            @Override
            public final void onAuthenticationFailed() {
                // A rejected fingerprint only logs; the prompt stays up for another try.
                Log.d("biometric52", "ss");
            }

            @Override
            public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                Log.d("biometric5", "ss");
                // finish removes this screen so Back from ParentActivity does not come back to PIN
                // entry.
                Intent intent = new Intent(PinProcessActivity.this, ParentActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Cancel is the prompt's negative button; pressing it is reported through
        // onAuthenticationError above.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Fingerprint Authentication")
                .setDescription("Confirm fingerprint to continue ")
                .setNegativeButtonText("Cancel")
                .build();
        // Reached from onCreate, from every later onResume and from a tap on the fingerprint
        // image, each only when both flags are "1".
        this.biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Builds a new ErrorDialog per call with message as the title and an empty body;
     * DismissCallback handles the OK press.
     */
    public final void showErrorDialog() {
        this.alertDialog = new ErrorDialog(this);

        this.alertDialog.setTitle(this.message);
        this.alertDialog.setMessage("");
        this.alertDialog.showOkButton();
        this.alertDialog.setOnOkClick(new DismissCallback());
        this.alertDialog.show();
    }

    /**
     * Resets the OTP sheet for a fresh code: clears the OTP field, shows message and the waiting
     * text, hides the error text and the resend button. A null sheet is not shown, but the timer
     * still restarts.
     */
    public final void showOtpSheet(BottomSheetDialog sheet) {
        this.otpField.setText("");
        this.otpWaitingText.setVisibility(View.VISIBLE);
        this.otpText.setText(this.message);
        this.errorMessageText.setVisibility(View.GONE);
        // Cancelling the previous timer first means only the newly started one keeps running.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.resendOtpButton.setVisibility(View.GONE);
        this.otpWaitingText.setVisibility(View.VISIBLE);
        if (sheet != null) {
            sheet.show();
        }
        this.countDownTimer = new OtpCountdownTimer2(this).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinprocess);
        this.pinView = (Pinview) findViewById(R.id.pinview);
        this.orPinText = (TextView) findViewById(R.id.orpin);
        this.forgetPinText = (TextView) findViewById(R.id.forgetpingtextview);
        this.printImage = (ImageView) findViewById(R.id.printimage);
        this.fourDigitText = (TextView) findViewById(R.id.fourdigit);
        this.unlockText = (FontTextView) findViewById(R.id.unlock);
        this.fingerprintLayout = (LinearLayout) findViewById(R.id.fingerprintprocess);
        // The OTP sheet is created and filled once here and shown later through showOtpSheet; its
        // views are looked up further down from otpView.
        this.otpSheet = new BottomSheetDialog(this);
        this.otpView = getLayoutInflater().inflate(R.layout.pinotpprocess, null);
        this.otpSheet.setContentView(this.otpView);
        this.otpSheet.setCanceledOnTouchOutside(true);
        this.otpSheet.setCancelable(true);
        this.otpSheet.hide();
        this.layoutInflater = getLayoutInflater();
        getLayoutInflater();
        this.preferences = new PrefsStore(this);
        this.fourDigitText.setText(PrefsStore.getText("pin_message"));
        // Fingerprint controls start hidden; only startFingerprintAuth with code 0 reveals them.
        this.orPinText.setVisibility(View.GONE);
        this.printImage.setVisibility(View.GONE);
        this.unlockText.setVisibility(View.GONE);
        this.printImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap repeats the prompt only while both stored flags are still "1".
                if (PrefsHelper.valueEquals(PinProcessActivity.this.preferences, "pin_status", "1") && PrefsHelper.valueEquals(PinProcessActivity.this.preferences, "fingersecurity", "1")) {
                    PinProcessActivity.this.startFingerprintAuth();
                }
            }
        });
        // With pin_status other than "1", neither the prompt nor the forced keyboard is set up
        // here.
        if (PrefsHelper.valueEquals(this.preferences, "pin_status", "1")) {
            if (PrefsHelper.valueEquals(this.preferences, "fingersecurity", "1")) {
                startFingerprintAuth();
                this.promptStartedInCreate = true;
                // The keyboard is not forced while the prompt is up; with fingerprint off the PIN
                // view takes focus and the soft keyboard is toggled instead.
                this.pinView.setMForceKeyboard(false);
            } else {
                this.pinView.setMForceKeyboard(true);
                this.pinView.b(true);
                this.pinView.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
        // This a() rejects an empty PIN with a toast; otherwise it sends a PIN_Validation request
        // whose reply goes to PinProcessCallback2.
        this.pinView.setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void a() {
                if (PinProcessActivity.this.pinView.getValue().equals("")) {
                    Toast.makeText(PinProcessActivity.this, "Enter PIN", Toast.LENGTH_SHORT).show();
                    return;
                }
                PinProcessActivity.this.showProgress();
                // Each putPref call passes the same name as preference key and map key; deviceid
                // falls back to an empty string when DashboardHelper.pendingMessage is null, and a
                // later put of the same key overwrites the earlier one.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "PIN_Validation");
                hashMap.put("admin_id", "10001");
                hashMap.put("pin", PinProcessActivity.this.pinView.getValue().toString());
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "userid", hashMap, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "roleid", hashMap, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "token", hashMap, "token");
                hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "network1", hashMap, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "network2", hashMap, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "networktype", hashMap, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "latitude", hashMap, "latitude");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "longitude", hashMap, "longitude");
                hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                hashMap.put("eDevice", "ANDROID");
                hashMap.put("appversion", "2.8.9");
                // putAndCreateService takes the map with the appversioncode key and
                // DashboardHelper.requestCode and yields the ApiService whose getResponse call is
                // enqueued; enqueue returns at once and the callback gets the result later.
                android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                        .getResponse(hashMap).enqueue(new PinProcessCallback2(PinProcessActivity.this));
            }
        });
        // Taps on the fingerprint area go to NoOpClickListener.
        this.fingerprintLayout.setOnClickListener(new NoOpClickListener());
        // The forgot-PIN text sends a PIN_Option request; PinProcessResponseCallback handles the
        // reply.
        this.forgetPinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PinProcessActivity.this.showProgress();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "PIN_Option");
                hashMap.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "userid", hashMap, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "roleid", hashMap, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "token", hashMap, "token");
                hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "network1", hashMap, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "network2", hashMap, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "networktype", hashMap, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "latitude", hashMap, "latitude");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "longitude", hashMap, "longitude");
                hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                // Example: with pendingMessage null, deviceid is "" and token is reset to "" here
                // even though putPref filled it from preferences above; otherwise token is put
                // again from preferences.
                if (DashboardHelper.pendingMessage != null) {
                    androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "token", hashMap, "token");
                } else {
                    hashMap.put("token", "");
                }
                hashMap.put("eDevice", "ANDROID");
                hashMap.put("appversion", "2.8.9");
                android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                        .getResponse(hashMap).enqueue(new PinProcessResponseCallback(PinProcessActivity.this));
            }
        });
        // All sheet views come from otpView, the layout given to otpSheet, not from the activity
        // layout.
        this.enterPinField = (Edittext_ipay) this.otpView.findViewById(R.id.enterpin);
        this.confirmPinField = (Edittext_ipay) this.otpView.findViewById(R.id.confirmpin);
        Button button = (Button) this.otpView.findViewById(R.id.btn_confirm);
        this.confirmButton = (Button) this.otpView.findViewById(R.id.btn_confirm);
        this.resendOtpButton = (Button) this.otpView.findViewById(R.id.resend_otp);
        Button button2 = (Button) this.otpView.findViewById(R.id.resend_otp);
        this.otpField = (EditText) this.otpView.findViewById(R.id.otp_field);
        this.otpWaitingText = (TextView) this.otpView.findViewById(R.id.otp_waiting);
        this.emailOtpField = (EditText) this.otpView.findViewById(R.id.emailotp);
        this.otpText = (TextView) this.otpView.findViewById(R.id.otp_text);
        this.errorMessageText = (TextView) this.otpView.findViewById(R.id.error_msg);
        // Resend sends a Forget_PIN request like requestForgetPin, but puts appversioncode
        // directly, adds no eDevice field and creates the service through putPrefAndCreate along
        // with the longitude value; PinProcessResponseCallback2 handles the reply.
        this.resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PinProcessActivity.this.showProgress();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "Forget_PIN");
                hashMap.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "userid", hashMap, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "roleid", hashMap, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "token", hashMap, "token");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "roleid", hashMap, "roleid");
                hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                hashMap.put("appversion", "2.8.9");
                hashMap.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "network1", hashMap, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "network2", hashMap, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "networktype", hashMap, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "latitude", hashMap, "latitude");
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(PinProcessActivity.this.preferences, "longitude", hashMap, "longitude", ApiService.class)
                        .getResponse(hashMap).enqueue(new PinProcessResponseCallback2(PinProcessActivity.this));
            }
        });
        // Checks run in order and the first failure's message is toasted: OTP, new PIN, re-entered
        // PIN, then equality. Example: OTP "4821", PIN "1111", confirm "1112" pass the first three
        // checks and show the mismatch message.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String str;
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(PinProcessActivity.this.otpField, "")) {
                    str = "Enter OTP";
                } else if (StringUtils.textEquals(PinProcessActivity.this.enterPinField, "")) {
                    str = "Enter PIN";
                } else if (StringUtils.textEquals(PinProcessActivity.this.confirmPinField, "")) {
                    str = "Re Enter PIN";
                } else if (!PinProcessActivity.this.enterPinField.getText().toString().equals(PinProcessActivity.this.confirmPinField.getText().toString())) {
                    str = "Confirm Pin is not equal to Entered Pin";
                } else {
                    // Reached only when every check passes: sends Forget_PIN_OTP with otp, pin and
                    // confirm_pin taken from the fields, PinProcessCallback3 handles the reply,
                    // and the return skips the toast.
                    PinProcessActivity.this.showProgress();
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "Forget_PIN_OTP");
                    hashMap.put("admin_id", "10001");
                    androidx.appcompat.widget.TextSteps.putFieldText(PinProcessActivity.this.otpField, hashMap, "otp");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(PinProcessActivity.this.enterPinField, hashMap, "pin");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(PinProcessActivity.this.confirmPinField, hashMap, "confirm_pin");
                    androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "userid", hashMap, "userid");
                    androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "roleid", hashMap, "roleid");
                    androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "token", hashMap, "token");
                    hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                    hashMap.put("appversion", "2.8.9");
                    hashMap.put("appversioncode", DashboardHelper.requestCode);
                    androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "network1", hashMap, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "network2", hashMap, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "networktype", hashMap, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(PinProcessActivity.this.preferences, "latitude", hashMap, "latitude");
                    androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(PinProcessActivity.this.preferences, "longitude", hashMap, "longitude", ApiService.class)
                            .getResponse(hashMap).enqueue(new PinProcessCallback3(PinProcessActivity.this));
                    return;
                }
                Toast.makeText(PinProcessActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to start the forgot-PIN flow with a Forget_PIN request and acts on the
     * reply's Action field here rather than through a separate callback class.
     */
    public final void requestForgetPin() {
        showProgress();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "Forget_PIN");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "userid", hashMap, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "token", hashMap, "token");
        hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "latitude", hashMap, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(this.preferences, "longitude", hashMap, "longitude");
        hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class)
                .getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> result) {
                try {
                    // The body is turned back into JSON text with the RestClient converter so
                    // single fields can be read by name; progress is dismissed only after that
                    // succeeds, and the catch below dismisses it otherwise.
                    PinProcessActivity.this.response = "";
                    PinProcessActivity.this.response = RestClient.getJsonConverter().toJson(result.body());
                    PinProcessActivity.dismissProgress(PinProcessActivity.this);
                    // Action "1" opens the OTP sheet, "5" passes message to resetAndRestartApp,
                    // "2" only stores message and shows nothing, and "0" or any other value shows
                    // it in the error dialog.
                    String jsonString = DashboardHelper.getJsonString("Action", PinProcessActivity.this.response);
                    if (jsonString.equals("1")) {
                        PinProcessActivity.this.message = DashboardHelper.getJsonString("message", PinProcessActivity.this.response);
                        PinProcessActivity.this.showOtpSheet(PinProcessActivity.this.otpSheet);
                    } else if (jsonString.equals("0")) {
                        PinProcessActivity.this.message = DashboardHelper.getJsonString("message", PinProcessActivity.this.response);
                        PinProcessActivity.this.showErrorDialog();
                    } else if (jsonString.equals("5")) {
                        PinProcessActivity.this.message = DashboardHelper.getJsonString("message", PinProcessActivity.this.response);
                        DashboardHelper.resetAndRestartApp(PinProcessActivity.this.message);
                    } else if (jsonString.equals("2")) {
                        PinProcessActivity.this.message = DashboardHelper.getJsonString("message", PinProcessActivity.this.response);
                    } else {
                        PinProcessActivity.this.message = DashboardHelper.getJsonString("message", PinProcessActivity.this.response);
                        PinProcessActivity.this.showErrorDialog();
                    }
                } catch (Exception e) {
                    // Any exception is printed, and its text becomes the error dialog title.
                    e.printStackTrace();
                    PinProcessActivity.dismissProgress(PinProcessActivity.this);
                    PinProcessActivity.this.message = e.toString();
                    PinProcessActivity.this.showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable th2) {
                // The failure's toString becomes the dialog title; if dismissing the progress
                // throws, the error dialog is not shown.
                PinProcessActivity.this.message = th2.toString();
                try {
                    PinProcessActivity.dismissProgress(PinProcessActivity.this);
                    PinProcessActivity.this.showErrorDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a new dialog each call and stores it in progressDialog, the one that dismissProgress
     * closes.
     */
    public final void showProgress() {
        ProgressDialog2 progressDialog2 = new ProgressDialog2(this);
        this.progressDialog = progressDialog2;
        progressDialog2.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        this.progressDialog.show();
    }

    /**
     * onResume follows onCreate, so on first start it skips the prompt that onCreate already
     * requested.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Any exception from the preference reads or from starting the prompt is printed and the
        // resume carries on.
        try {
            if (this.promptStartedInCreate) {
                this.promptStartedInCreate = false;
            } else if (this.preferences.getText("pin_status").equals("1") && this.preferences.getText("fingersecurity").equals("1")) {
                startFingerprintAuth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Stopping the timer here keeps its callbacks from running after the activity is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the soft keyboard only when the view actually gains focus.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            ((InputMethodManager) getSystemService("input_method")).showSoftInput(view, 1);
        }
    }
}
