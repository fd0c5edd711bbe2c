package com.ixdenia.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.check_login;
import com.ixdenia.model.FormField;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui.DismissSheetClickListener;
import app.ui.DismissSignListener;
import app.ui.FieldClickListener;
import app.ui.InputErrorClearWatcher;
import app.ui.LocationSettingsCallback;
import app.ui.MobileSubmitListener;
import app.ui.RetryTimer;
import app.ui.SignInCallback;
import app.ui.SignInCallback2;
import app.ui.SignInDismissCallback;
import app.ui.SignUpClickListener;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen (an Activity despite its name). Mobile and password are sent as "Login"; on Action
 * "1" the verify sheet asks for the OTP and offers PIN and fingerprint security, and "Login_OTP"
 * then returns the session, after which check_login takes over. The sign-up popup opens
 * SignUpfragment (normal or demo account) or a server-driven form sheet keyed by mobile number
 * ("Signup_Form" / "Signup_Form_Submit"). The server replies go to the callback classes in app.ui
 * that are given this activity.
 */
public class SignInfragment extends AppCompatActivity {

    /**
     * Static, so it points at the mobile field of whichever instance last ran onCreate.
     */
    public static Edittext_ipay phoneField;
    public Edittext_ipay passwordField;
    public TextInputLayout phoneLayout, passwordLayout;

    public PrefsStore prefs;
    public DashboardHelper helper;
    public ProgressDialog2 progressDialog;
    public ErrorDialog errorDialog;

    /**
     * messageText holds the last server or failure text; showErrorDialog and the verify sheet show
     * it. colorCode is the reply's "messagecolor".
     */
    public String responseBody, messageText, colorCode, transactionId, userId;

    /**
     * Sign-up choices (create account, demo account, sign up by mobile).
     */
    public PopupWindow popupWindow;
    /**
     * Asks for the mobile number of a server-driven sign-up.
     */
    public BottomSheetDialog signupSheet;
    /**
     * The server-driven sign-up form: one input per entry of "fields", one button per entry of
     * "buttons".
     */
    public BottomSheetDialog bottomSheet;
    /**
     * The OTP verify sheet with the PIN and fingerprint choices.
     */
    public BottomSheetDialog otpSheet;
    public View otpView;

    /**
     * The field a choice is written to: the sign-up mobile field while the sign-up sheet is open,
     * the PIN security field while the verify sheet is open (see showSignupSheet and
     * showVerifyPopup).
     */
    public Edittext_ipay selectorField;
    public Edittext_ipay signupMobileField, pinSecurityField, otpField, pinField, confirmPinField;
    public TextInputLayout otpLayout, pinLayout, confirmPinLayout;
    /**
     * Fingerprint row, shown only when PIN security is "Yes" and the device has enrolled
     * fingerprints.
     */
    public View pinToggle;
    public TextView otpMessageView, otpTimerView;
    public Button_ipay resendButton;
    public CountDownTimer countDownTimer;
    /**
     * Items of both security dialogs.
     */
    public ArrayList<String> choiceList;

    public LinearLayout fieldContainer, buttonContainer;
    /**
     * inputFields and inputLayouts hold one entry per form field, in the order of "fields";
     * uploadPaths holds the chosen dropdown id or picked file of the same field.
     */
    public ArrayList<Edittext_ipay> inputFields;
    public ArrayList<TextInputLayout> inputLayouts;
    public ArrayList<String> uploadPaths;
    public ArrayList<String> dropdownOptions;
    public ArrayList<String> choiceValues;
    public ImagePicker imagePicker;
    public GoogleApiClient locationClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsStore(this);
        helper = new DashboardHelper(this);

        // A stored session skips the form: check_login loads the config and routes on.
        if (PrefsStore.getText("logincheck").equals("loginvalue")) {
            startActivity(new Intent(this, check_login.class));
            finish();
            return;
        }

        setContentView(R.layout.signinfragment);

        phoneField = (Edittext_ipay) findViewById(R.id.et_mobile);
        passwordField = (Edittext_ipay) findViewById(R.id.et_password);
        phoneLayout = (TextInputLayout) findViewById(R.id.et_mobile_layout);
        passwordLayout = (TextInputLayout) findViewById(R.id.et_password_layout);
        Button_ipay loginButton = (Button_ipay) findViewById(R.id.btn_login);
        TextView signUpText = (TextView) findViewById(R.id.tv_signup);

        choiceList = new ArrayList<>();
        choiceList.add("Yes");
        choiceList.add("No");
        imagePicker = new ImagePicker();
        inputFields = new ArrayList<>();
        inputLayouts = new ArrayList<>();
        uploadPaths = new ArrayList<>();

        buildSignupPopup();
        buildSignupSheet();
        buildOtpSheet();

        loginButton.setOnClickListener(v -> {
            phoneLayout.setError(null);
            passwordLayout.setError(null);
            if (phoneField.getText().toString().equals("")) {
                phoneLayout.setError("Enter Mobile Number");
            } else if (phoneField.getText().toString().length() < 10) {
                phoneLayout.setError("Invalid Mobile");
            } else if (passwordField.getText().toString().equals("")) {
                passwordLayout.setError("Enter Password");
            } else {
                sendLoginRequest();
            }
        });

        signUpText.setOnClickListener(v -> {
            // A plain sign-up unless the demo row is chosen.
            prefs.putText("loginvia", "NEW");
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        });

        checkLocationSettings();
    }

    public final void buildSignupPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.signup_popup, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupView.findViewById(R.id.tv_create_account).setOnClickListener(new SignUpClickListener(this));
        popupView.findViewById(R.id.tv_demo_account).setOnClickListener(v -> {
            prefs.putText("loginvia", "DEMO");
            startActivity(new Intent(this, SignUpfragment.class));
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.tv_mobile_signup).setOnClickListener(v -> {
            popupWindow.dismiss();
            showSignupSheet();
        });
        popupView.findViewById(R.id.iv_close_popup).setOnClickListener(new DismissSheetClickListener(this));
    }

    public final void buildSignupSheet() {
        signupSheet = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.signup_mobile_sheet, null);
        signupSheet.setContentView(sheetView);
        signupSheet.setCanceledOnTouchOutside(true);
        signupMobileField = (Edittext_ipay) sheetView.findViewById(R.id.et_signup_mobile);
        TextInputLayout signupMobileLayout = (TextInputLayout) sheetView.findViewById(R.id.et_signup_mobile_layout);
        sheetView.findViewById(R.id.btn_signup_continue)
                .setOnClickListener(new MobileSubmitListener(this, signupMobileLayout));
        sheetView.findViewById(R.id.iv_signup_close).setOnClickListener(new DismissSignListener(this));
    }

    public final void buildOtpSheet() {
        otpSheet = new BottomSheetDialog(this);
        otpView = getLayoutInflater().inflate(R.layout.signin_otp_sheet, null);
        otpSheet.setContentView(otpView);
        otpSheet.setCanceledOnTouchOutside(false);

        otpMessageView = (TextView) otpView.findViewById(R.id.tv_otp_message);
        otpTimerView = (TextView) otpView.findViewById(R.id.tv_otp_timer);
        otpField = (Edittext_ipay) otpView.findViewById(R.id.et_otp);
        otpLayout = (TextInputLayout) otpView.findViewById(R.id.et_otp_layout);
        resendButton = (Button_ipay) otpView.findViewById(R.id.btn_resend_otp);
        pinSecurityField = (Edittext_ipay) otpView.findViewById(R.id.et_pin_security);
        pinField = (Edittext_ipay) otpView.findViewById(R.id.et_pin);
        pinLayout = (TextInputLayout) otpView.findViewById(R.id.et_pin_layout);
        confirmPinField = (Edittext_ipay) otpView.findViewById(R.id.et_confirm_pin);
        confirmPinLayout = (TextInputLayout) otpView.findViewById(R.id.et_confirm_pin_layout);
        pinToggle = otpView.findViewById(R.id.ll_finger_toggle);
        TextView fingerChoice = (TextView) otpView.findViewById(R.id.tv_finger_security);
        Button_ipay verifyButton = (Button_ipay) otpView.findViewById(R.id.btn_verify);

        pinSecurityField.setFocusable(false);
        pinSecurityField.setOnClickListener(new PinSecurityDialogOpener(this, pinLayout, confirmPinLayout));
        fingerChoice.setOnClickListener(new FingerprintDialogOpener(this, pinLayout, confirmPinLayout));
        resendButton.setOnClickListener(v -> sendResendOtpRequest());
        verifyButton.setOnClickListener(v -> {
            otpLayout.setError(null);
            if (otpField.getText().toString().equals("")) {
                otpLayout.setError("Enter OTP");
            } else if (PrefsStore.getText("pinsecurity").equals("1") && pinLayout.getVisibility() == View.VISIBLE
                    && pinField.getText().toString().length() < 4) {
                pinLayout.setError("Enter 4 digit PIN");
            } else if (PrefsStore.getText("pinsecurity").equals("1") && pinLayout.getVisibility() == View.VISIBLE
                    && !pinField.getText().toString().equals(confirmPinField.getText().toString())) {
                confirmPinLayout.setError("PIN does not match");
            } else {
                sendVerifyRequest();
            }
        });
    }

    /**
     * Shows the sign-up mobile sheet; from here on choices and the mobile check use its field.
     */
    public final void showSignupSheet() {
        selectorField = signupMobileField;
        signupMobileField.setText(phoneField.getText().toString());
        signupSheet.show();
    }

    /**
     * Fills the verify sheet with the last message (in "messagecolor" when it parses) and resets
     * the security choices, then opens it through resetOtpPanel.
     */
    public static void showVerifyPopup(SignInfragment f) {
        f.selectorField = f.pinSecurityField;
        f.otpMessageView.setText(f.messageText);
        try {
            if (f.colorCode != null && !f.colorCode.equals("")) {
                f.otpMessageView.setTextColor(Color.parseColor(f.colorCode));
            }
        } catch (IllegalArgumentException e) {
            // an unknown colour keeps the layout's colour
        }
        f.prefs.putText("pinsecurity", "2");
        f.prefs.putText("fingersecurity", "2");
        f.pinSecurityField.setText("");
        f.pinField.setText("");
        f.confirmPinField.setText("");
        f.pinLayout.setVisibility(View.GONE);
        f.confirmPinLayout.setVisibility(View.GONE);
        f.pinToggle.setVisibility(View.GONE);
        f.resetOtpPanel(f.otpSheet);
    }

    /**
     * Starts a new OTP round: clears the OTP, hides resend until the 60 s countdown ends, and
     * shows the sheet.
     */
    public final void resetOtpPanel(BottomSheetDialog sheet) {
        otpField.setText("");
        otpLayout.setError(null);
        resendButton.setVisibility(View.GONE);
        otpTimerView.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                otpTimerView.setText("Resend OTP in " + (millisUntilFinished / 1000) + " sec");
            }

            @Override
            public void onFinish() {
                otpTimerView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
            }
        }.start();
        if (sheet != null && !sheet.isShowing()) {
            sheet.show();
        }
    }

    public final HashMap<String, String> baseRequest(String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        hashMap.put("admin_id", "10001");
        hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        hashMap.put("devicemodel", Build.MODEL != null ? Build.MODEL : "");
        hashMap.put("devicemake", Build.MANUFACTURER != null ? Build.MANUFACTURER : "");
        hashMap.put("latitude", PrefsStore.getText("latitude"));
        hashMap.put("longitude", PrefsStore.getText("longitude"));
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        return hashMap;
    }

    public final ApiService api() {
        return RestClient.createLoggingRetrofit().create(ApiService.class);
    }

    public final void sendLoginRequest() {
        showProgress();
        HashMap<String, String> hashMap = baseRequest("Login");
        hashMap.put("mobile", phoneField.getText().toString());
        hashMap.put("password", passwordField.getText().toString());
        api().getResponse(hashMap).enqueue(new SignInCallback(this));
    }

    public final void sendResendOtpRequest() {
        showProgress();
        HashMap<String, String> hashMap = baseRequest("Login_Resend_OTP");
        hashMap.put("mobile", phoneField.getText().toString());
        hashMap.put("txnid", PrefsStore.getText("transid"));
        api().getResponse(hashMap).enqueue(new SignInCallback2(this));
    }

    /**
     * Sends the OTP with the chosen security. Action "1" carries the session, which is stored
     * before check_login takes over.
     */
    public final void sendVerifyRequest() {
        showProgress();
        HashMap<String, String> hashMap = baseRequest("Login_OTP");
        hashMap.put("mobile", phoneField.getText().toString());
        hashMap.put("password", passwordField.getText().toString());
        hashMap.put("otp", otpField.getText().toString());
        hashMap.put("txnid", PrefsStore.getText("transid"));
        hashMap.put("pin_status", PrefsStore.getText("pinsecurity"));
        hashMap.put("pin", pinField.getText().toString());
        hashMap.put("confirm_pin", confirmPinField.getText().toString());
        hashMap.put("finger", PrefsStore.getText("fingersecurity"));
        api().getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseBody = "";
                    responseBody = new Gson().toJson(response.body());
                    hideProgressDialog(SignInfragment.this);
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    messageText = DashboardHelper.getJsonString("message", responseBody);
                    if (action.equals("1")) {
                        String[] keys = {"token", "userid", "parent", "name", "mobile", "margin_id", "pin",
                                "balance", "outstanding", "zone"};
                        for (String key : keys) {
                            prefs.putText(key, DashboardHelper.getJsonString(key, responseBody));
                        }
                        prefs.putText("roleid", DashboardHelper.getJsonString("role", responseBody));
                        prefs.putText("kycstatus", DashboardHelper.getJsonString("kyc_status", responseBody));
                        prefs.putText("logincheck", "loginvalue");
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        otpSheet.dismiss();
                        startActivity(new Intent(SignInfragment.this, check_login.class));
                        finish();
                    } else if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(messageText);
                    } else {
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                messageText = t.toString();
                hideProgressDialog(SignInfragment.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Loads the server-driven sign-up form for the number stored under "signmobile" and shows it
     * in bottomSheet. Also used to reload the form after a step succeeded (SignInDismissCallback).
     */
    public final void sendSignUpRequest() {
        showProgress();
        HashMap<String, String> hashMap = baseRequest("Signup_Form");
        hashMap.put("mobile", PrefsStore.getText("signmobile"));
        api().getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseBody = "";
                    responseBody = new Gson().toJson(response.body());
                    hideProgressDialog(SignInfragment.this);
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    messageText = DashboardHelper.getJsonString("message", responseBody);
                    if (action.equals("1")) {
                        JsonObjectWrapper reply = new JsonObjectWrapper(responseBody);
                        prefs.putText("headersignup", DashboardHelper.getJsonString("header", responseBody));
                        prefs.putText("hintsignup", DashboardHelper.getJsonString("hint", responseBody));
                        ArrayList<FormField> fields = new Gson().fromJson(reply.getArray("fields").toString(),
                                new FormFieldListTypeToken().getType());
                        ArrayList<HashMap<String, Object>> buttons = new Gson().fromJson(reply.getArray("buttons").toString(),
                                new HashMapListTypeToken().getType());
                        DashboardHelper.saveArrayForKey(fields, "fields", SignInfragment.this);
                        DashboardHelper.saveArrayForKey(buttons, "buttons", SignInfragment.this);
                        signupSheet.dismiss();
                        showSignupForm(fields, buttons);
                    } else if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(messageText);
                    } else {
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                messageText = t.toString();
                hideProgressDialog(SignInfragment.this);
                showErrorDialog();
            }
        });
    }

    public final void showSignupForm(ArrayList<FormField> fields, ArrayList<HashMap<String, Object>> buttons) {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        bottomSheet = new BottomSheetDialog(this);
        View formView = getLayoutInflater().inflate(R.layout.signupformat, null);
        fieldContainer = (LinearLayout) formView.findViewById(R.id.ll_add_user);
        buttonContainer = (LinearLayout) formView.findViewById(R.id.lladdbutton);
        ((TextView) formView.findViewById(R.id.headertext)).setText(PrefsStore.getText("headersignup"));
        ((TextView) formView.findViewById(R.id.msg_otp)).setText(PrefsStore.getText("hintsignup"));
        bottomSheet.setContentView(formView);
        bottomSheet.setCanceledOnTouchOutside(true);

        inputFields = new ArrayList<>();
        inputLayouts = new ArrayList<>();
        uploadPaths = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; fields != null && i < fields.size(); i++) {
            FormField field = fields.get(i);
            View view = inflater.inflate(R.layout.signupmobnum, fieldContainer, false);
            Edittext_ipay input = (Edittext_ipay) view.findViewById(R.id.signupmobnumedit_text);
            TextInputLayout layout = (TextInputLayout) view.findViewById(R.id.signupmobnum);
            layout.setHint(field.label);
            input.setImeOptions(i < fields.size() - 1 ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
            if ("numberic".equals(field.type)) {
                input.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("dropdown".equals(field.type) || "date".equals(field.type) || "upload".equals(field.type)) {
                // Chosen through FieldClickListener, not typed.
                input.setFocusable(false);
                input.setFocusableInTouchMode(false);
            } else {
                input.setRawInputType(InputType.TYPE_CLASS_TEXT);
            }
            inputFields.add(input);
            inputLayouts.add(layout);
            uploadPaths.add("");
            input.setOnClickListener(new FieldClickListener(this, i, input));
            input.addTextChangedListener(new InputErrorClearWatcher(this, i));
            fieldContainer.addView(view);
        }
        for (int i = 0; buttons != null && i < buttons.size(); i++) {
            final int index = i;
            final View view = inflater.inflate(R.layout.buttondynamic, buttonContainer, false);
            final LinearLayout row = new LinearLayout(this);
            final Button_ipay button = (Button_ipay) view.findViewById(R.id.btn_update);
            final HashMap<String, Object> config = buttons.get(i);
            button.setText(String.valueOf(config.get("button")));
            button.setOnClickListener(v -> onFormButton(config, index, row, view, button));
            buttonContainer.addView(view);
        }
        bottomSheet.show();
    }

    /**
     * A form button: "EXIT" closes the sheet; otherwise the fields are checked (when "fstatus" is
     * "Yes") and sent with the button's sub_type. A button with a "time" is hidden until its
     * RetryTimer ends.
     */
    public final void onFormButton(HashMap<String, Object> config, int index, LinearLayout row, View view,
                                   Button_ipay button) {
        ArrayList fields = DashboardHelper.loadStringListFromPrefs(this, "fields");
        String subType = String.valueOf(config.get("sub_type"));
        if (subType.equals("EXIT")) {
            bottomSheet.dismiss();
            return;
        }
        HashMap<String, String> hashMap = baseRequest("Signup_Form_Submit");
        hashMap.put("mobile", PrefsStore.getText("signmobile"));
        hashMap.put("sub_type", subType);
        boolean check = "Yes".equals(String.valueOf(config.get("fstatus")));
        for (int i = 0; i < inputFields.size(); i++) {
            FormField field = (FormField) fields.get(i);
            String value = ("dropdown".equals(field.type) || "upload".equals(field.type))
                    ? uploadPaths.get(i) : inputFields.get(i).getText().toString();
            if (check && value.equals("")) {
                inputLayouts.get(i).setError(field.errorMessage);
                return;
            }
            hashMap.put(field.key, value);
        }
        Object time = config.get("time");
        if (time != null && !String.valueOf(time).equals("")) {
            try {
                button.setVisibility(View.GONE);
                new RetryTimer(this, index, row, view, button).start();
            } catch (NumberFormatException e) {
                button.setVisibility(View.VISIBLE);
            }
        }
        showProgress();
        api().getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseBody = new Gson().toJson(response.body());
                    hideProgressDialog(SignInfragment.this);
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    messageText = DashboardHelper.getJsonString("message", responseBody);
                    if (action.equals("1")) {
                        // OK closes the sheet and loads the next step of the form.
                        DialogManager.getInstance().showSuccess(SignInfragment.this, "Success", messageText, "OK",
                                new SignInDismissCallback(SignInfragment.this));
                    } else if (action.equals("2")) {
                        // Sign-up finished: back to the login form with the number filled in.
                        bottomSheet.dismiss();
                        phoneField.setText(PrefsStore.getText("signmobile"));
                        Toast.makeText(SignInfragment.this, messageText, Toast.LENGTH_LONG).show();
                    } else if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(messageText);
                    } else {
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                messageText = t.toString();
                hideProgressDialog(SignInfragment.this);
                showErrorDialog();
            }
        });
    }

    /**
     * Asks Play services whether location is on; LocationSettingsCallback then requests the
     * permission or shows the system dialog (result code 1).
     */
    public final void checkLocationSettings() {
        try {
            locationClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).build();
            locationClient.connect();
            LocationRequest request = LocationRequest.create();
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(request).setAlwaysShow(true).build();
            LocationServices.SettingsApi.checkLocationSettings(locationClient, settingsRequest)
                    .setResultCallback(new LocationSettingsCallback(this));
        } catch (Exception e) {
            // without Play services the form still works; location stays empty
            e.printStackTrace();
        }
    }

    public final void showProgress() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    public static void hideProgressDialog(SignInfragment f) {
        if (f.progressDialog != null) {
            f.progressDialog.dismiss();
        }
    }

    /**
     * An empty message falls back to the connectivity text.
     */
    public final void showErrorDialog() {
        try {
            errorDialog = new ErrorDialog(this);
            errorDialog.setTitle("Oops");
            if (messageText != null && !messageText.equals("")) {
                errorDialog.setMessage(messageText);
            } else {
                errorDialog.setMessage("Check Your Internet Connection");
            }
            errorDialog.showOkButton();
            if (errorDialog.okButton != null) {
                errorDialog.okButton.setOnClickListener(v -> errorDialog.dismiss());
            }
            errorDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasMediaPermissions(SignInfragment f) {
        return ContextCompat.checkSelfPermission(f, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(f, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermissions(SignInfragment f) {
        return ContextCompat.checkSelfPermission(f, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(f, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Code 1: the location-settings dialog; either answer asks for the permission again.
     * ImagePicker.REQUEST_CODE: a picked file for the upload field at "positionvalue".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            checkLocationSettings();
        } else if (requestCode == ImagePicker.REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                int position = Integer.parseInt(PrefsStore.getText("positionvalue"));
                Uri uri = data.getData();
                uploadPaths.set(position, uri.toString());
                inputFields.get(position).setText(uri.getLastPathSegment());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code 200 comes from FieldClickListener: once granted, the picker opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imagePicker.start(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (phoneField != null && phoneField == findViewById(R.id.et_mobile)) {
            phoneField = null;
        }
        if (locationClient != null) {
            try {
                locationClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system picker for an image or document of an upload field; the result returns to
     * onActivityResult under REQUEST_CODE.
     */
    public static final class ImagePicker {
        public static final int REQUEST_CODE = 300;

        public final void start(android.app.Activity activity) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
            activity.startActivityForResult(Intent.createChooser(intent, "Pick media"), REQUEST_CODE);
        }

        public final void openPicker(android.app.Activity activity) {
            start(activity);
        }
    }

    /**
     * Gson type of the "fields" reply list.
     */
    static class FormFieldListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<FormField>> {
    }

    /**
     * Gson type of the "buttons" reply list.
     */
    static class HashMapListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
