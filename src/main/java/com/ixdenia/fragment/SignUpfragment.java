/*
 * Runs the account registration screen. onCreate wires the form and a prebuilt OTP bottom sheet.
 * Continue validates the fields in a fixed order and posts a registration request. Confirm posts
 * the mobile and email OTPs, and Resend asks for new ones. Both of those use transactionId, which
 * this class reads but never assigns. fetchGeneralConfig and fetchProfile form a chain: the config
 * reply is stored in SessionStore and then triggers the profile request, whose reply is stored too
 * before ParentActivity opens. Requests share the message, responseBody and progressDialog fields,
 * so showProgress must run before any path that calls dismissProgress.
 */
package com.ixdenia.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;
import listener.DismissCallback;
import app.prefs.DashboardHelper;
import prefs.SessionStore;
import app.ui.OtpCountDownTimer2;
import ui.ResendOtpCallback;
import app.ui.SignUpCallback;
import app.ui.SignUpVerifyCallback;
import util.DrawableUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class SignUpfragment extends AppCompatActivity {


    /**
     * These four are static, so they outlive this instance and are shared with any other instance.
     * onDestroy clears them only while they still hold this activity's views.
     */
    public static Edittext_ipay phoneField, emailField,nameField,passwordField;
    /**
     * emailLayout carries the email field's error text, and otpWaitingText shows in the OTP sheet
     * while the countdown runs.
     */
    public TextInputLayout emailLayout; public TextView otpWaitingText;
    public TextInputLayout phoneLayout;public TextInputLayout nameLayout;public TextInputLayout passwordLayout;public TextView otpTextView;
    public SessionStore sessionStore;
    /**
     * Both fields sit inside otpView, not the activity layout, so they are read only after the
     * sheet is inflated.
     */
    public android.widget.EditText otpField; public android.widget.EditText  emailOtpField;
    public TextView continueButton,accountChangesText;
    public ProgressDialog2 progressDialog;
    public ErrorDialog errorDialog;
    /**
     * message is written by each response handler and read by showErrorDialog and showOtpSheet, so
     * its value is whatever the latest reply left. responseBody holds the latest reply
     * re-serialized as a JSON string.
     */
    public String message,responseBody;
    /**
     * transactionId is sent as txnid by both Confirm and Resend and is not set anywhere in this
     * class.
     */
    public String deviceModel,transactionId;
    public TextView errorMessageView;
    public Button resendOtpButton,confirmButton;
    public Edittext_ipay knowAppField,promoCodeField;
    public RelativeLayout promoCodeLayout;
    public View otpView; public BottomSheetDialog otpDialog;
    /**
     * Holds the single running OTP timer so that showOtpSheet and onDestroy can cancel it.
     */
    public CountDownTimer countDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Every findViewById below except the otpView lookups searches this layout, so those IDs
        // must exist in it.
        setContentView(R.layout.sign_in);

        phoneField = (Edittext_ipay)findViewById(R.id.et_phone_number);
        emailField = (Edittext_ipay)findViewById(R.id.etemaillayoutadd);
        nameField = (Edittext_ipay)findViewById(R.id.et_user_name);

        // The sheet and its view are built once here and reused for every OTP round, which keeps
        // the field references below valid.
        otpDialog = new BottomSheetDialog(SignUpfragment.this);
        otpView = getLayoutInflater().inflate(R.layout.otpverifyforregister, null);

        // The new instance is not kept; later code uses only DashboardHelper's static members,
        // such as pendingMessage and requestCode.
        new DashboardHelper(SignUpfragment.this);



        TextInputLayout knowAppLayout = (TextInputLayout)findViewById(R.id.knowapplayout);
        knowAppField = (Edittext_ipay)findViewById(R.id.knowappediitext);
        accountChangesText = (TextView)findViewById(R.id.acccountchanges);
        promoCodeLayout = (RelativeLayout)findViewById(R.id.promocodelayout);


        sessionStore = new SessionStore(SignUpfragment.this);
        // Compound drawables go in left, top, right, bottom order, so the drop-down arrow appears
        // at the right end of the field.
        Drawable dropdownIcon = DrawableUtils.getDrawable(SignUpfragment.this, R.drawable.ic_arrow_drop_down_black);
        knowAppField.setCompoundDrawablesWithIntrinsicBounds(null, null, dropdownIcon, null);

        passwordField = (Edittext_ipay)findViewById(R.id.etpassword1);
        phoneLayout= (TextInputLayout)findViewById(R.id.et_phone_number_layout);
        nameLayout= (TextInputLayout)findViewById(R.id.et_user_namelayout);
        passwordLayout= (TextInputLayout)findViewById(R.id.etpassword1layout);
        TextInputLayout promoCodeInputLayout= (TextInputLayout)findViewById(R.id.etpromocodelayout);
        promoCodeField = (Edittext_ipay) findViewById(R.id.etpromocode);
        continueButton = (TextView) findViewById(R.id.tv_continue);

        // Build.MODEL is read once and sent later as devicemodel in fetchProfile.
        deviceModel = Build.MODEL;

        otpDialog.setContentView(otpView);
        otpDialog.setCanceledOnTouchOutside(false);
        // The sheet stays hidden until showOtpSheet calls show on it.
        otpDialog.hide();

        confirmButton = (Button)otpView.findViewById(R.id.btn_confirm);
        resendOtpButton = (Button)otpView.findViewById(R.id.resend_otp);
        otpField = (android.widget.EditText) otpView.findViewById(R.id.otp_field);
        otpWaitingText = (TextView) otpView.findViewById(R.id.otp_waiting);
        emailOtpField = (android.widget.EditText) otpView.findViewById(R.id.emailotp);
        otpTextView = (TextView)otpView.findViewById(R.id.otp_text);
        errorMessageView = (TextView)otpView.findViewById(R.id.error_msg);
        emailLayout= (TextInputLayout)findViewById(R.id.etemaillayout);
        // Only the four required fields get a red hint; the promo code and know-app fields keep
        // their default hint colour.
        nameLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
        phoneLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
        emailLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
        passwordLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));


        // A DEMO login hides the promo layout, but Continue still reads promoCodeField, so
        // promo_code is sent either way.
        if (sessionStore.getText("loginvia").equals("DEMO")) {
            accountChangesText.setText("Demo Account");
            promoCodeLayout.setVisibility(View.GONE);
        } else {
            promoCodeLayout.setVisibility(View.VISIBLE);
            accountChangesText.setText("Create Account");
        }


        // Resend sends the same txnid with no OTP values, and a missing pendingMessage is sent as
        // an empty deviceid.
        resendOtpButton.setOnClickListener(v -> {
            showProgress();
            final HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "Registeration_Process_Resend_OTP");
            hashMap.put("admin_id", "10001");
            hashMap.put("txnid", transactionId);
            hashMap.put("deviceid", DashboardHelper.pendingMessage == null ? "" : DashboardHelper.pendingMessage);
            hashMap.put("eDevice", "ANDROID");
            hashMap.put("appversion", "2.8.9");
            hashMap.put("appversioncode", DashboardHelper.requestCode);
            RestClient.getClient().create(ApiService.class).getResponse(hashMap)
                    .enqueue(new ResendOtpCallback(SignUpfragment.this));
        });


        // The mobile OTP is checked first, so with both fields empty only the mobile OTP toast
        // appears. The request goes out only when both are filled.
        confirmButton.setOnClickListener(v -> {
            if (otpField.getText().toString().equals("")) {
                Toast.makeText(SignUpfragment.this, "Enter Mobile OTP", Toast.LENGTH_SHORT).show();
            } else if (emailOtpField.getText().toString().equals("")) {
                Toast.makeText(SignUpfragment.this, "Enter Email OTP", Toast.LENGTH_SHORT).show();
            } else {
                showProgress();
                final HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "Registeration_Process_OTP");
                hashMap.put("admin_id", "10001");
                hashMap.put("motp", otpField.getText().toString());
                hashMap.put("txnid", transactionId);
                hashMap.put("eotp", emailOtpField.getText().toString());
                // Like the other requests, this sends an empty string rather than null when no
                // device id is pending.
                hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                hashMap.put("token", sessionStore.getText("token"));
                hashMap.put("logintype", sessionStore.getText("loginvia"));
                hashMap.put("eDevice", "ANDROID");
                hashMap.put("appversion", "2.8.9");
                hashMap.put("appversioncode", DashboardHelper.requestCode);
                RestClient.getClient().create(ApiService.class).getResponse(hashMap)
                        .enqueue(new app.ui.SignUpCallback2(SignUpfragment.this));
            }
        });


        // Each watcher clears its own layout's error once the user types, so an error set by
        // Continue lasts only until the field is edited.
        phoneField.addTextChangedListener(new ErrorClearWatcher(phoneField));
        nameField.addTextChangedListener(new ErrorClearWatcher(nameField));
        passwordField.addTextChangedListener(new ErrorClearWatcher(passwordField));
        emailField.addTextChangedListener(new ErrorClearWatcher(emailField));


        // Checks stop at the first failure, so only one error shows per click. With name and phone
        // both empty, only the name error appears.
        continueButton.setOnClickListener(v -> {
            if (nameField.getText().toString().equals("")) {
                nameLayout.setError("Enter Full Name");
            } else if (phoneField.getText().toString().equals("")) {
                phoneLayout.setError("Enter Mobile Number");
            } else if (phoneField.getText().toString().length() < 10) {
                phoneLayout.setError("Invalid Mobile");
            } else if (emailField.getText().toString().equals("")) {
                emailLayout.setError("Enter Email");
            } else if (passwordField.getText().toString().equals("")) {
                // The password field is labelled and sent as a pincode.
                passwordLayout.setError("Enter Pincode");
            } else {
                // Both OTP fields are cleared before the request, so a sheet shown for this
                // attempt starts empty.
                otpField.setText("");
                emailOtpField.setText("");
                showProgress();
                final HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "Registeration_Process");
                hashMap.put("admin_id", "10001");

                hashMap.put("mobile", phoneField.getText().toString());
                hashMap.put("name", nameField.getText().toString());
                hashMap.put("email", emailField.getText().toString());
                hashMap.put("pincode", passwordField.getText().toString());
                // The promo code is always sent, as an empty string when the field is blank.
                hashMap.put("promo_code", promoCodeField.getText().toString());

                hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                hashMap.put("token", sessionStore.getText("token"));
                hashMap.put("eDevice", "ANDROID");
                hashMap.put("appversion", "2.8.9");
                hashMap.put("appversioncode", DashboardHelper.requestCode);
                hashMap.put("logintype", sessionStore.getText("loginvia"));

                // SignUpCallback receives this activity and handles the registration reply
                // asynchronously.
                RestClient.getClient().create(ApiService.class).getResponse(hashMap)
                        .enqueue(new SignUpCallback(SignUpfragment.this));
            }
        });

        ((LinearLayout) findViewById(R.id.already_account_layout))
                .setOnClickListener(new AlreadyAccountClickListener());
    }

    /**
     * Resets the sheet for a new OTP round: it clears the mobile OTP, puts message into the prompt
     * and hides the error line. It cancels any earlier timer before starting a new one, so at most
     * one countdown runs. The resend button stays hidden while the wait text shows. With a null
     * dialog nothing is shown, but the timer still starts.
     */
    public final void showOtpSheet(BottomSheetDialog dlg) {

        otpField.setText("");
        otpWaitingText.setVisibility(android.view.View.VISIBLE);
        otpTextView.setText(message);
        errorMessageView.setVisibility(android.view.View.GONE);
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        resendOtpButton.setVisibility(android.view.View.GONE);
        otpWaitingText.setVisibility(android.view.View.VISIBLE);
        if (dlg != null)
            dlg.show();
        countDownTimer = new OtpCountDownTimer2(SignUpfragment.this).start();
    }

    /**
     * Each call builds a new dialog and overwrites the field, so dismissProgress acts only on the
     * dialog from the latest call.
     */
    public final void showProgress(){
        progressDialog = new ProgressDialog2(SignUpfragment.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    /**
     * Precondition: showProgress has run on aThis, or progressDialog is null here.
     */
    public static void dismissProgress(SignUpfragment aThis) {
        aThis.progressDialog.dismiss();
    }

    /**
     * A null or empty message falls back to the connectivity text. Any exception while building or
     * showing the dialog is printed and otherwise ignored.
     */
    public final void showErrorDialog(){
        try{
            errorDialog = new ErrorDialog(SignUpfragment.this);
            if(message != null && !message.equals("")){
                errorDialog.setTitle("Oops");
                errorDialog.setMessage(message);

            }else {
                errorDialog.setTitle("Oops");
                errorDialog.setMessage("Check Your Internet Connection");

            }

            errorDialog.showOkButton();
            // The OK callback closes the dialog it was attached to through the errorDialog field.
            errorDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    errorDialog.dismiss();

                }
            });
            errorDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Sends the stored network values with the version fields. Only Action "1" moves on to
     * fetchProfile, so the profile request always follows a successful config read. Action "5"
     * restarts the app, "0" shows an error, and any other value does nothing.
     */
    public final void fetchGeneralConfig(){
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "GeneralConfigdata");
        hashMap.put("admin_id", "10001");
        hashMap.put("appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        hashMap.put("network1", sessionStore.getText("network1"));
        hashMap.put("network2", sessionStore.getText("network2"));
        hashMap.put("networktype", sessionStore.getText("networktype"));
        Call<Object> call = RestClient.getClient().create(ApiService.class).getResponse(hashMap);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    responseBody = "";
                    // The body is turned back into a JSON string so the DashboardHelper lookups
                    // can read fields by name.
                    responseBody = RestClient.getJsonConverter().toJson(response.body());
                    message = "";
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    if (action.equals("1")) {
                        // The progress dialog is dismissed before the config is stored.
                        // fetchProfile, started below, dismisses it again on its own reply.
                        dismissProgress(SignUpfragment.this);

                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("message", responseBody);

                        if (jsonArray != null) {
                            // Every element writes the same keys, so when the array has several
                            // entries the last one's values are what remain stored.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(jsonArray,i);

                                sessionStore.putText("admin_id", jsonObject.getString("admin_id"));
                                sessionStore.putText("company_name", jsonObject.getString("company_name"));
                                sessionStore.putText("domain", jsonObject.getString("domain"));
                                sessionStore.putText("header", jsonObject.getString("header"));
                                sessionStore.putText("footer", jsonObject.getString("footer"));
                                sessionStore.putText("logo_path", jsonObject.getString("logo_path"));
                                sessionStore.putText("square_logo_path", jsonObject.getString("square_logo_path"));
                                sessionStore.putText("app_color", jsonObject.getString("app_color"));
                                sessionStore.putText("app_color2", jsonObject.getString("app_color2"));
                                sessionStore.putText("fcm_key", jsonObject.getString("fcm_key"));
                                sessionStore.putText("MERCHANT_KEY", jsonObject.getString("MERCHANT_KEY"));
                                sessionStore.putText("SALT", jsonObject.getString("SALT"));
                                sessionStore.putText("succecc_url", jsonObject.getString("succecc_url"));
                                sessionStore.putText("failer_url", jsonObject.getString("failer_url"));

                            }
                        }
                        // Copies app_color into color only when the two differ. A new config
                        // colour becomes the active one, and an unchanged colour is not rewritten.
                        if (!sessionStore.getText("app_color").equals(sessionStore.getText("color"))) {
                            sessionStore.putText("color", sessionStore.getText("app_color"));
                        }
                        message = DashboardHelper.getJsonString("message", responseBody);

                        fetchProfile();
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        // Action "5" hands the message to resetAndRestartApp and nothing is
                        // stored.
                        DashboardHelper.resetAndRestartApp(message);
                    } else if (action.equals("0")) {
                        message = DashboardHelper.getJsonString("message", responseBody);

                        DashboardHelper.showError(message);


                    }

                } catch (Exception e) {
                    // A parse or lookup failure here is printed only. The progress dialog stays as
                    // it was, and no error is shown.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // The failure's toString becomes the dialog text, so the user sees the exception
                // description instead of the fallback.
                message = t.toString();
                dismissProgress(SignUpfragment.this);

                showErrorDialog();
            }
        });
    }
    /**
     * The identity fields userid, parent, roleid and token come from SessionStore, so they must
     * already be stored before this request is made.
     */
    public final void fetchProfile(){
        final HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "myprofile");
        hashMap.put("admin_id", "10001");
        hashMap.put("userid", sessionStore.getText("userid"));
        hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");

        hashMap.put("devicemodel", deviceModel != null ? deviceModel : "");
        hashMap.put("parent", sessionStore.getText("parent"));
        hashMap.put("roleid", sessionStore.getText("roleid"));
        hashMap.put("token", sessionStore.getText("token"));
        hashMap.put("network1", sessionStore.getText("network1"));
        hashMap.put("network2", sessionStore.getText("network2"));
        hashMap.put("networktype", sessionStore.getText("networktype"));
        hashMap.put("eDevice", "ANDROID");
        Call<Object> call = RestClient.getClient().create(ApiService.class).getResponse(hashMap);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    responseBody = RestClient.getJsonConverter().toJson(response.body());
                    // The progress dialog is dismissed before the body is inspected, whichever way
                    // the reply is then handled.
                    dismissProgress(SignUpfragment.this);
                    // An object response carries an error action; anything else is the profile array
                    try {

                        // This first pass only decides whether the reply is an object or an array.
                        // Objects carry an error Action, and arrays carry the profile.
                        JsonParser parser = new JsonParser(responseBody);
                        Object jsonElem = parser.parse();
                        if (jsonElem instanceof JsonObjectWrapper) {
                            JsonObjectWrapper jObj = new JsonObjectWrapper(responseBody);
                            // An object without Action, or with an Action other than "0" or "5",
                            // does not return. It falls through to the array passes, which fail to
                            // parse it.
                            if (jObj.has("Action")) {

                                if (jObj.getString("Action").equals("0")) {
                                    message = DashboardHelper.getJsonString("message", responseBody);

                                    DashboardHelper.showError(message);
                                    return;
                                } else if (jObj.getString("Action").equals("5")) {
                                    message = DashboardHelper.getJsonString("message", responseBody);
                                    DashboardHelper.resetAndRestartApp(message);
                                    return;
                                }

                            }

                        }

                    } catch (Exception e) {
                        // A failed parse here is printed and control goes on to the array passes,
                        // which then decide the outcome.
                        e.printStackTrace();
                    }
                    // mainArray stays null unless the reply parses as an array. The check below
                    // uses that to tell a profile reply from anything else.
                    JsonArrayWrapper mainArray = null;
                    try {
                        mainArray = new JsonArrayWrapper(responseBody);
                        for (int i = 0; i < mainArray.length(); i++) {
                            JsonObjectWrapper jsonObject = mainArray.getObject(i);
                            // Each outer element must have a user_data array. If one is missing,
                            // the exception ends this whole pass, but the values already stored
                            // are kept.
                            JsonArrayWrapper jsonArray = jsonObject.getArray("user_data");

                            for (int j = 0; j < jsonArray.length(); j++) {
                                final JsonObjectWrapper jsonObject2 = jsonArray.getObject(j);

                                sessionStore.putText("alter_mobile", jsonObject2.getString("alter_mobile"));
                                sessionStore.putText("logo", jsonObject2.getString("logo"));
                                sessionStore.putText("dob", jsonObject2.getString("dob"));
                                sessionStore.putText("email", jsonObject2.getString("email"));
                                sessionStore.putText("address", jsonObject2.getString("address"));
                                sessionStore.putText("city", jsonObject2.getString("city"));
                                sessionStore.putText("state", jsonObject2.getString("state"));
                                sessionStore.putText("gps_location", jsonObject2.getString("gps_location"));
                                sessionStore.putText("shop_name", jsonObject2.getString("shop_name"));
                                sessionStore.putText("GSTIN", jsonObject2.getString("GSTIN"));

                                sessionStore.putText("pan_upload", jsonObject2.getString("pan_upload"));
                                sessionStore.putText("pan_number", jsonObject2.getString("pan_number"));

                                sessionStore.putText("aadhaar_number", jsonObject2.getString("aadhaar_number"));
                                sessionStore.putText("aadhaar_upload", jsonObject2.getString("aadhaar_upload"));
                                sessionStore.putText("otherdoc_upload", jsonObject2.getString("otherdoc_upload"));

                                sessionStore.putText("business_address", jsonObject2.getString("business_address"));
                                sessionStore.putText("business_city", jsonObject2.getString("business_city"));
                                sessionStore.putText("business_state", jsonObject2.getString("business_state"));
                                sessionStore.putText("business_pincode", jsonObject2.getString("business_pincode"));

                                sessionStore.putText("pan_status", jsonObject2.getString("pan_status"));
                                sessionStore.putText("aadhaar_status", jsonObject2.getString("aadhaar_status"));
                                sessionStore.putText("otherdoc_status", jsonObject2.getString("otherdoc_status"));
                                // gps_location, dob and state are each written twice from the same
                                // key, so the second write changes nothing.
                                sessionStore.putText("gps_location", jsonObject2.getString("gps_location"));
                                sessionStore.putText("rolename", jsonObject2.getString("rolename"));


                                sessionStore.putText("courier_address", jsonObject2.getString("courier_address"));
                                sessionStore.putText("courier_city", jsonObject2.getString("courier_city"));
                                sessionStore.putText("courier_state", jsonObject2.getString("courier_state"));
                                sessionStore.putText("courier_pincode", jsonObject2.getString("courier_pincode"));
                                sessionStore.putText("pincode", jsonObject2.getString("pincode"));
                                sessionStore.putText("gender", jsonObject2.getString("gender"));

                                sessionStore.putText("dob", jsonObject2.getString("dob"));
                                sessionStore.putText("state", jsonObject2.getString("state"));

                                // The stored key names differ from the reply here, since
                                // kyc_status is saved as kycstatus. Likewise, role is saved as
                                // roleid below.
                                sessionStore.putText("kycstatus", jsonObject2.getString("kyc_status"));
                                sessionStore.putText("distributor", jsonObject2.getString("distributor"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // This second pass reads user_details from the same string. When jArray
                        // parses, mainArray was parsed from the same text, so indexing it stays in
                        // step with jArray.
                        JsonArrayWrapper jArray = new JsonArrayWrapper(responseBody);
                        for (int i = 0; i < jArray.length(); i++) {
                            JsonObjectWrapper jsonObject = mainArray.getObject(i);
                            JsonArrayWrapper jsonArray = jsonObject.getArray("user_details");

                            for (int j = 0; j < jsonArray.length(); j++) {
                                final JsonObjectWrapper jsonObject2 = jsonArray.getObject(j);
                                sessionStore.putText("pg_limit", jsonObject2.getString("pg_limit"));
                                // This overwrites the admin_id that fetchGeneralConfig stored, so
                                // the profile's value is the one that remains.
                                sessionStore.putText("admin_id", jsonObject2.getString("admin_id"));
                                sessionStore.putText("name", jsonObject2.getString("name"));
                                sessionStore.putText("mobile", jsonObject2.getString("mobile"));

                                sessionStore.putText("zone", jsonObject2.getString("zone"));
                                sessionStore.putText("two_factor", jsonObject2.getString("two_factor"));
                                sessionStore.putText("multi_session", jsonObject2.getString("multi_session"));
                                sessionStore.putText("roleid", jsonObject2.getString("role"));
                                sessionStore.putText("whatsapp", jsonObject2.getString("whatsapp"));
                                sessionStore.putText("pkg_status", jsonObject2.getString("pkg_status"));
                                sessionStore.putText("ref_code", jsonObject2.getString("ref_code"));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Reached whenever the reply was not an Action "0" or "5" object. If the reply
                    // could not be read as the profile array, an error is shown instead of closing.
                    if (mainArray == null) {
                        message = "";
                        showErrorDialog();
                        return;
                    }
                    // Finishing after the launch removes this screen from the back stack, so Back
                    // does not return to registration.
                    startActivity(new Intent(SignUpfragment.this, ParentActivity.class));
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // As in fetchGeneralConfig, the exception text becomes the dialog message.
                message = t.toString();
                dismissProgress(SignUpfragment.this);

                showErrorDialog();
            }
        });
    }

    /**
     * Maps the watched view's ID to its TextInputLayout and clears that layout's error on any
     * non-empty text. Emptying the field does not bring the error back; only the next Continue
     * click sets it again.
     */
    public final class ErrorClearWatcher implements android.text.TextWatcher {
        /**
         * The view is kept as a plain View because only its ID is read.
         */
        public final android.view.View view;

        public ErrorClearWatcher(Edittext_ipay view) {
            this.view = view;
        }


        @Override
        public void afterTextChanged(android.text.Editable editable) {
            if (editable.toString().length() > 0) {
                TextInputLayout ipLayout = null;

                // A view whose ID is not one of these four leaves ipLayout null, so nothing is
                // cleared.
                switch (view.getId()) {
                    case R.id.et_phone_number:
                        ipLayout = phoneLayout;
                        break;

                    case R.id.et_user_name:
                        ipLayout = nameLayout;
                        break;

                    case R.id.etemaillayoutadd:
                        ipLayout = emailLayout;
                        break;

                    case R.id.etpassword1:
                        ipLayout = passwordLayout;
                        break;
                }


                if (ipLayout != null)
                    ipLayout.setError(null);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it updating the sheet after the activity is gone. Dismissing
        // the sheet avoids leaving its window attached to a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (otpDialog != null) {
            otpDialog.dismiss();
        }
        // The static fields are cleared only while they still point at this activity's views. A
        // newer instance that has already replaced them keeps its own references.
        if (phoneField != null && phoneField == findViewById(R.id.et_phone_number)) {
            phoneField = null;
            emailField = null;
            nameField = null;
            passwordField = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first result is checked for a grant, but neither outcome triggers any action.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

}
