/*
 * Runs a multi-step signup screen. It takes a mobile number, plus state, city and area when the
 * "roleselect" preference is "5", and posts it as a Registeration_Mobile request. The Action and
 * Stage fields of the reply decide which bottom sheet opens next: mobile OTP, email, the Aadhaar
 * number, shop name then GST, or PAN. Values from earlier replies are kept in the PrefsStore held
 * in ipayPreference, and each later request passes them back, chiefly txnidvalue, uidvalue,
 * getmobilenumber and roleselectname. Requests go through Retrofit's enqueue, so they answer on
 * callbacks. A shared ProgressDialog2 covers each request, and showError reports failures using
 * the errorMessage field.
 */
package com.ixdenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiService;
import app.listeners.CountDownOtpTimer;
import app.listeners.OtpCountdownTimer5;
import app.listeners.OtpCountdownTimer6;
import app.listeners.SignupCallback;
import app.listeners.SignupCallback2;
import app.listeners.SignupCallback3;
import app.listeners.SignupResponseCallback;
import app.listeners.SignupResponseCallback2;
import app.listeners.SignupResponseCallback3;
import app.listeners.SignupResponseCallback4;
import app.listeners.SignupResponseCallback5;
import app.listeners.SingupCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import helpers.PrefsHelper;
import helpers.StringUtils;
import json.JsonObjectWrapper;
import listeners.DismissCallback;
import resources.DrawableUtils;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingupNew extends AppCompatActivity {
    /**
     * Starts as the state picker from the main layout. showEmailDialog, showAadhaarDialog,
     * showPanDialog, showGstDialog and showShopDialog each reassign it to a field in the sheet
     * they inflate, so it always refers to whichever of these views was bound last.
     */
    public Edittext_ipay shopField;
    public TextView titleText;
    public TextView continueButton;
    public PrefsStore ipayPreference;
    /**
     * JSON text of the latest reply body, rebuilt by the inline callbacks through RestClient's
     * converter before they read "Action" from it.
     */
    public String responseBody;
    public Edittext_ipay areaField;
    public View emailLayoutView;
    public View otpverifyFrgamentView;
    /**
     * Holds both error text and informational text. submitMobileNumber stores the server "message"
     * here on success too, and showMobileOtp, showEmailOtp and showAadhaarOtp use it as the sheet
     * title. showError uses it as the dialog body.
     */
    public String errorMessage;
    public Edittext_ipay panNumber;
    /**
     * Holds state names for the state picker, but showPanDialog and showGstDialog overwrite it
     * with "Yes" and "No". The state picker rebuilds it on every tap, so that overwrite does not
     * leak into the state list.
     */
    public ArrayList<String> listStates;
    public TextView noText;
    public ArrayList<String> listCityaSE;
    /**
     * Holds the chosen state's name, taken from the "statevalue" preference. An empty string means
     * no state has been picked yet; the continue check relies on this.
     */
    public String selectedState;
    /**
     * Holds the chosen city's id, taken from "cityid", not its name. An empty string means not
     * picked yet.
     */
    public String selectedCity;

    public Button btEmailConfirm, btMobileConfirm, btAadhaarConfirm;
    public Button btEmailResendOtp, btMobileResendOtp, btAadhaarResendOtp;
    public Edittext_ipay etpromocode, etmobilenumber, cityedittexte;
    public EditText etotp, etemailotp, etotpemail, etotpaadhaar;
    /**
     * A single timer shared by the mobile, email and Aadhaar OTP sheets. Each show*Otp method
     * cancels it before starting its own, so at most one countdown runs at a time.
     */
    public CountDownTimer countDownTimer;
    public ArrayList<HashMap<String, String>> stateSignupCity;
    public TextInputLayout input_layout_phone_number, cityName, listAmountLayout, areaLayout;
    /**
     * The current progress dialog. showProgress replaces it, and the request callbacks dismiss it.
     */
    public ProgressDialog2 dialog;
    public ErrorDialog ed;
    /**
     * The first three sheets are built in onCreate. showPanDialog, showGstDialog and
     * showShopDialog later replace emailDialog, and the two email-layout methods replace
     * inputDialog.
     */
    public BottomSheetDialog otpFragmentdialog, emailDialog, aadhaarDialog, inputDialog;
    public View emailLayout;
    public View otpLayoutaadhaar;
    public TextView etcounttime, etcounttimeEmail, etcounttimeAadhaar;
    public TextView errorMsgFirst, errorMsgSecond, errorMsgThird;
    public TextView textViewTitleFirst, textViewTitleSecond, textViewTitleThird;
    public EditText emailOtp, otpAadhaar;

    /**
     * Dismisses the progress dialog of the given activity. It needs showProgress to have run
     * first; while dialog is still null the call throws a NullPointerException.
     */
    public static void dismissProgress(SingupNew activity) {
        activity.dialog.dismiss();
    }

    /**
     * Binds the main form and builds three hidden OTP bottom sheets from one layout. It then sets
     * up the state and city pickers and wires every confirm, resend and continue button. The
     * listeners read fields when clicked, not when wired, so later reassignments of shopField or
     * the dialogs affect them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signupnew);
        titleText = findViewById(R.id.acccountchanges);
        continueButton = findViewById(R.id.tv_continue);
        // Starts empty so the continue button's equals("") check reports "Select State" until a
        // state is chosen.
        selectedState = new String();
        shopField = findViewById(R.id.purchasecreditedittext);
        ipayPreference = new PrefsStore(this);
        etpromocode = this.findViewById(R.id.etpromocode);
        input_layout_phone_number = this.findViewById(R.id.et_phone_number_layout);
        etmobilenumber = this.findViewById(R.id.et_phone_number);
        areaField = this.findViewById(R.id.areaeditvalue);
        cityedittexte = this.findViewById(R.id.cityedittexte);
        listStates = new ArrayList<String>();
        stateSignupCity = new ArrayList<HashMap<String, String>>();
        cityName = findViewById(R.id.cityselect);
        listAmountLayout = findViewById(R.id.input_amount);
        TextInputLayout etpromocodelayout = findViewById(R.id.etpromocodelayout);
        areaLayout = findViewById(R.id.areaselect);
        otpFragmentdialog = new BottomSheetDialog(this);
        // All three OTP sheets inflate the same otpverifyforregister layout, but each inflation is
        // a separate view tree, so the same ids resolve to different widgets in each sheet.
        otpverifyFrgamentView = getLayoutInflater().inflate(R.layout.otpverifyforregister, null);
        otpFragmentdialog.setContentView(otpverifyFrgamentView);
        // The mobile sheet cannot be closed by tapping outside; the email sheet below can, and the
        // Aadhaar sheet cannot.
        otpFragmentdialog.setCanceledOnTouchOutside(false);
        otpFragmentdialog.hide();
        // The email confirm and resend fields are first bound to this mobile sheet's buttons, the
        // same widgets as the mobile ones. They are rebound to the email sheet a few lines down,
        // and only that later binding is in place when the listeners are attached.
        btEmailConfirm = (Button) otpverifyFrgamentView.findViewById(R.id.btn_confirm);
        btMobileConfirm = (Button) otpverifyFrgamentView.findViewById(R.id.btn_confirm);
        btMobileResendOtp = (Button) otpverifyFrgamentView.findViewById(R.id.resend_otp);
        btEmailResendOtp = (Button) otpverifyFrgamentView.findViewById(R.id.resend_otp);
        etotp = (EditText) otpverifyFrgamentView.findViewById(R.id.otp_field);
        etcounttime = (TextView) otpverifyFrgamentView.findViewById(R.id.otp_waiting);
        etemailotp = (EditText) otpverifyFrgamentView.findViewById(R.id.emailotp);
        textViewTitleFirst = otpverifyFrgamentView.findViewById(R.id.otp_text);
        errorMsgFirst = otpverifyFrgamentView.findViewById(R.id.error_msg);
        emailDialog = new BottomSheetDialog(this);
        emailLayoutView = getLayoutInflater().inflate(R.layout.otpverifyforregister, null);
        emailDialog.setContentView(emailLayoutView);
        emailDialog.setCanceledOnTouchOutside(true);
        emailDialog.hide();
        btEmailConfirm = (Button) emailLayoutView.findViewById(R.id.btn_confirm);
        btEmailResendOtp = (Button) emailLayoutView.findViewById(R.id.resend_otp);
        emailOtp = (EditText) emailLayoutView.findViewById(R.id.otp_field);
        etcounttimeEmail = (TextView) emailLayoutView.findViewById(R.id.otp_waiting);
        etotpemail = (EditText) emailLayoutView.findViewById(R.id.emailotp);
        textViewTitleSecond = emailLayoutView.findViewById(R.id.otp_text);
        errorMsgSecond = emailLayoutView.findViewById(R.id.error_msg);
        // The email sheet enters its OTP in otp_field under emailOtp; its second field,
        // etotpemail, is hidden below.
        emailOtp.setHint("Enter OTP");
        aadhaarDialog = new BottomSheetDialog(this);
        otpLayoutaadhaar = getLayoutInflater().inflate(R.layout.otpverifyforregister, null);
        aadhaarDialog.setContentView(otpLayoutaadhaar);
        aadhaarDialog.setCanceledOnTouchOutside(false);
        aadhaarDialog.hide();
        btAadhaarConfirm = (Button) otpLayoutaadhaar.findViewById(R.id.btn_confirm);
        btAadhaarResendOtp = (Button) otpLayoutaadhaar.findViewById(R.id.resend_otp);
        otpAadhaar = (EditText) otpLayoutaadhaar.findViewById(R.id.otp_field);
        etcounttimeAadhaar = (TextView) otpLayoutaadhaar.findViewById(R.id.otp_waiting);
        etotpaadhaar = (EditText) otpLayoutaadhaar.findViewById(R.id.emailotp);
        textViewTitleThird = otpLayoutaadhaar.findViewById(R.id.otp_text);
        errorMsgThird = otpLayoutaadhaar.findViewById(R.id.error_msg);
        otpAadhaar.setHint("Enter OTP");
        // Each sheet's second field (id emailotp) is hidden, so only otp_field takes input in all
        // three sheets.
        etemailotp.setVisibility(View.GONE);
        etotpemail.setVisibility(View.GONE);
        etotpaadhaar.setVisibility(View.GONE);
        // The city selector layout is hidden here and in both role branches; the city is chosen
        // through cityedittexte instead.
        cityName.setVisibility(View.GONE);
        selectedCity = new String();
        // Role "5" shows the amount and area inputs and the micro distributor title. Any other
        // value, or an absent one, gives the retailer form, where only the mobile number is
        // checked.
        if (PrefsHelper.isValueEqual(ipayPreference, "roleselect", "5")) {
            titleText.setText("Sign Up for Micro Distributor");
            listAmountLayout.setVisibility(View.VISIBLE);
            cityName.setVisibility(View.GONE);
            areaLayout.setVisibility(View.VISIBLE);
        } else {
            listAmountLayout.setVisibility(View.GONE);
            titleText.setText("Sign Up for Retailer");
            cityName.setVisibility(View.GONE);
            areaLayout.setVisibility(View.GONE);
        }
        // The state field is made a tap-to-pick control. Turning off focus keeps the keyboard from
        // opening, and the drop-down icon marks it as a selector.
        shopField.setFocusableInTouchMode(false);
        shopField.setFocusable(false);
        shopField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        // The city field gets the same tap-to-pick setup as the state field.
        cityedittexte.setFocusableInTouchMode(false);
        cityedittexte.setFocusable(false);
        cityedittexte.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        cityedittexte.setHint("Select Distribution City");
        cityedittexte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city names are rebuilt from the "cityarray" list on every tap. A null or
                // empty list gives an empty picker, and choosing nothing leaves selectedCity
                // empty.
                listCityaSE = new ArrayList<String>();
                if (DashboardHelper.loadMapListFromKey("cityarray") != null && DashboardHelper.loadMapListFromKey("cityarray").size() > 0) {
                    for (int i = 0; i < DashboardHelper.loadMapListFromKey("cityarray").size(); i++) {
                        listCityaSE.add(DashboardHelper.loadMapListFromKey("cityarray").get(i).get("city"));
                    }
                }
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(SingupNew.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SingupNew.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < listCityaSE.size(); i++) {
                    arrayAdapter.add(listCityaSE.get(i));
                }
                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cityedittexte.setText(arrayAdapter.getItem(which));
                        // The tapped index is used directly on "cityarray". This works because the
                        // adapter was filled from that list in the same order with nothing
                        // skipped. For example, picking the third name reads the id and city from
                        // entry 2.
                        ipayPreference.putText("cityid", DashboardHelper.loadMapListFromKey("cityarray").get(which).get("id"));
                        ipayPreference.putText("cityvalue", DashboardHelper.loadMapListFromKey("cityarray").get(which).get("city"));
                        // selectedCity takes the stored id, whereas the state picker stores the
                        // name in selectedState. submitMobileNumber sends these as "city" and
                        // "State".
                        selectedCity = ipayPreference.getText("cityid");
                    }
                });
                builderSingle.show();
            }
        });
        shopField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state list is rebuilt from "statearray" each time, which also undoes any
                // Yes/No contents left by the PAN or GST dialogs.
                listStates = new ArrayList<String>();
                if (DashboardHelper.loadMapListFromKey("statearray") != null && DashboardHelper.loadMapListFromKey("statearray").size() > 0) {
                    for (int i = 0; i < DashboardHelper.loadMapListFromKey("statearray").size(); i++) {
                        listStates.add(DashboardHelper.loadMapListFromKey("statearray").get(i).get("state"));
                    }
                }
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(SingupNew.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SingupNew.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < listStates.size(); i++) {
                    arrayAdapter.add(listStates.get(i));
                }
                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shopField.setText(arrayAdapter.getItem(which));
                        // As with cities, the dialog index maps straight into "statearray", so the
                        // id and name stored belong to the tapped row.
                        ipayPreference.putText("stateid", DashboardHelper.loadMapListFromKey("statearray").get(which).get("id"));
                        ipayPreference.putText("statevalue", DashboardHelper.loadMapListFromKey("statearray").get(which).get("state"));
                        selectedState = ipayPreference.getText("statevalue");
                        // Choosing a state sends a Signup_Status_City request at once, under a
                        // progress dialog. Its reply is handled by SignupCallback.
                        showProgress();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type", "Signup_Status_City");
                        params.put("admin_id", "10001");
                        // The device id is DashboardHelper.pendingMessage, or an empty string when
                        // that is null. Every request built in this class uses the same fallback.
                        if (DashboardHelper.pendingMessage != null) {
                            params.put("deviceid", DashboardHelper.pendingMessage);
                        } else {
                            params.put("deviceid", "");
                        }
                        params.put("eDevice", "ANDROID");
                        params.put("appversion", "2.8.9");
                        params.put("appversioncode", DashboardHelper.requestCode);
                        // The "statevalue" preference stored just above is handed to this helper
                        // together with the "city" key, and the helper also returns the ApiService
                        // that is called.
                        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(ipayPreference, "statevalue", params, "city", ApiService.class);
                        Call<Object> objectCall = apiService.getResponse(params);
                        objectCall.enqueue(new SignupCallback(SingupNew.this));
                    }
                });
                builderSingle.show();
            }
        });
        // Confirm on the email OTP sheet, since btEmailConfirm was rebound to emailLayoutView. If
        // the helper's comparison with an empty string matches, only a toast appears. Otherwise a
        // Registeration_Email_OTP request is sent, answered by SingupCallback.
        btEmailConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passString = "";
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(emailOtp, passString)) {
                    Toast.makeText(SingupNew.this, "Enter Email OTP", Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "Registeration_Email_OTP");
                    params.put("admin_id", "10001");
                    // The entered OTP goes in under "eotp". Mobile, role, txnid and uid are added
                    // from the preferences that submitMobileNumber and the continue button wrote.
                    androidx.appcompat.widget.TextSteps.putFieldText(emailOtp, params, "eotp");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "getmobilenumber", params, "rmobile");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "roleselectname", params, "role");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "txnidvalue", params, "txnid");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "uidvalue", params, "uid");
                    if (DashboardHelper.pendingMessage != null) {
                        params.put("deviceid", DashboardHelper.pendingMessage);
                    } else {
                        params.put("deviceid", "");
                    }
                    // The token is read from the "token" preference only when
                    // DashboardHelper.pendingMessage is non-null, not when the token itself is
                    // present. Otherwise it is sent as an empty string.
                    if (DashboardHelper.pendingMessage != null) {
                        params.put("token", ipayPreference.getText("token"));
                    } else {
                        params.put("token", passString);
                    }
                    params.put("eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    // The appversioncode key and DashboardHelper.requestCode are passed to the
                    // helper that also creates the ApiService, rather than put inline as in
                    // submitMobileNumber.
                    ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
                    Call<Object> objectCall = apiService.getResponse(params);
                    objectCall.enqueue(new SingupCallback(SingupNew.this));
                }

            }
        });
        // Confirm on the Aadhaar OTP sheet. It sends Registeration_Aadhaar_OTP with the OTP as
        // "aotp", plus the "auid" preference that the other confirm handlers do not send. The
        // reply goes to SignupResponseCallback2.
        btAadhaarConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passString = "";
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(otpAadhaar, passString)) {
                    Toast.makeText(SingupNew.this, "Enter  OTP", Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "Registeration_Aadhaar_OTP");
                    params.put("admin_id", "10001");
                    androidx.appcompat.widget.TextSteps.putFieldText(otpAadhaar, params, "aotp");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "getmobilenumber", params, "rmobile");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "txnidvalue", params, "txnid");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "auid", params, "auid");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "uidvalue", params, "uid");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "roleselectname", params, "role");
                    if (DashboardHelper.pendingMessage != null) {
                        params.put("deviceid", DashboardHelper.pendingMessage);
                    } else {
                        params.put("deviceid", passString);
                    }
                    // Here token and eDevice are both handed to one helper call, where the mobile
                    // and email handlers put them inline under the pendingMessage check.
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(ipayPreference, "token", params, "token", "eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
                    Call<Object> objectCall = apiService.getResponse(params);
                    objectCall.enqueue(new SignupResponseCallback2(SingupNew.this));

                }
            }
        });
        // Confirm on the mobile OTP sheet, the only one of the three confirm buttons still bound
        // to otpverifyFrgamentView from onCreate. It sends Registeration_Mobile_OTP with "motp",
        // and the reply goes to SignupResponseCallback.
        btMobileConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passString = "";
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(etotp, passString)) {
                    Toast.makeText(SingupNew.this, "Enter Mobile OTP", Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "Registeration_Mobile_OTP");
                    params.put("admin_id", "10001");
                    androidx.appcompat.widget.TextSteps.putFieldText(etotp, params, "motp");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "getmobilenumber", params, "rmobile");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "roleselectname", params, "role");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "txnidvalue", params, "txnid");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "uidvalue", params, "uid");
                    if (DashboardHelper.pendingMessage != null) {
                        params.put("deviceid", DashboardHelper.pendingMessage);
                    } else {
                        params.put("deviceid", "");
                    }
                    if (DashboardHelper.pendingMessage != null) {
                        params.put("token", ipayPreference.getText("token"));
                    } else {
                        params.put("token", passString);
                    }
                    params.put("eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
                    Call<Object> objectCall = apiService.getResponse(params);
                    objectCall.enqueue(new SignupResponseCallback(SingupNew.this));

                }

            }
        });
        // The mobile and email resend buttons both call resendOtpDailog, which always sends the
        // mobile resend type.
        btMobileResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendOtpDailog();
            }
        });
        btEmailResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendOtpDailog();
            }
        });
        // The Aadhaar resend sends Registeration_Aadhar again, the same type showAadhaarDialog
        // sends. The number comes from the "aadhaarvalue" preference that dialog stored before its
        // request. This path's reply goes to SignupCallback3, not SignupResponseCallback5.
        btAadhaarResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "Registeration_Aadhar");
                params.put("admin_id", "10001");
                if (DashboardHelper.pendingMessage != null) {
                    params.put("deviceid", DashboardHelper.pendingMessage);
                } else {
                    params.put("deviceid", "");
                }
                params.put("eDevice", "ANDROID");
                params.put("appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "aadhaarvalue", params, "aadhar_no");
                androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "getmobilenumber", params, "rmobile");
                androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "txnidvalue", params, "txnid");
                androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "uidvalue", params, "uid");
                ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(ipayPreference, "roleselectname", params, "role", ApiService.class);
                Call<Object> objectCall = apiService.getResponse(params);
                objectCall.enqueue(new SignupCallback3(SingupNew.this));

            }
        });
        // Checks run in a fixed order and stop at the first gap. For role "5" the order is mobile
        // number, state, city, then area. For any other role only the mobile number is required.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.isValueEqual(ipayPreference, "roleselect", "5")) {
                    if (StringUtils.isEmpty(etmobilenumber, "")) {
                        // A missing mobile number is shown as an error on its TextInputLayout,
                        // while the other missing values are shown as toasts.
                        input_layout_phone_number.setError("Enter Mobile Number");
                        return;
                    } else if (selectedState.equals("")) {
                        Toast.makeText(SingupNew.this, "Select State", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (selectedCity.equals("")) {
                        Toast.makeText(SingupNew.this, "Select City", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (StringUtils.isEmpty(areaField, "")) {
                        Toast.makeText(SingupNew.this, "Enter Area", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(etmobilenumber, "")) {
                        input_layout_phone_number.setError("Enter Mobile Number");
                        return;
                    }
                }
                // The number is saved under "getmobilenumber" before the request. The OTP, resend
                // and stage dialog requests all pass that key with "rmobile" to their helper
                // calls.
                ipayPreference.putText("getmobilenumber", etmobilenumber.getText().toString());
                submitMobileNumber();
            }
        });
    }

    /**
     * Opens a non-cancellable sheet asking for an email. Its hint is the "textvalue" preference,
     * taken from the last reply's "text". Update sends Registeration_Email, answered by
     * SignupResponseCallback4. Later only closes the sheet.
     */
    public final void showEmailDialog(Activity sc) {
        // Each call builds a new sheet and replaces inputDialog, emailLayout and shopField, so the
        // Later button closes the sheet from this call.
        inputDialog = new BottomSheetDialog(sc);
        emailLayout = sc.getLayoutInflater().inflate(R.layout.emailotp, null);
        shopField = (Edittext_ipay) emailLayout.findViewById(R.id.otp_field);
        shopField.setHint(ipayPreference.getText("textvalue"));
        Button btUpdate = (Button) emailLayout.findViewById(R.id.btn_confirm);
        Button btLater = (Button) emailLayout.findViewById(R.id.btn_later);
        inputDialog.setContentView(emailLayout);
        inputDialog.setCanceledOnTouchOutside(false);
        // With both cancel options off, back and outside taps are ignored, and Later or code
        // calling dismiss are the only ways to close it.
        inputDialog.setCancelable(false);
        btLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(shopField, "")) {
                    Toast.makeText(SingupNew.this, "Enter Email", Toast.LENGTH_SHORT).show();
                } else {
                    // This handler does not dismiss the sheet, so it stays open under the progress
                    // dialog while the request runs.
                    showProgress();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "Registeration_Email");
                    params.put("admin_id", "10001");
                    if (DashboardHelper.pendingMessage != null) {
                        params.put("deviceid", DashboardHelper.pendingMessage);
                    } else {
                        params.put("deviceid", "");
                    }
                    params.put("eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    params.put("appversioncode", DashboardHelper.requestCode);
                    // The typed email goes in under "remail".
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(shopField, params, "remail");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "getmobilenumber", params, "rmobile");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "txnidvalue", params, "txnid");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "uidvalue", params, "uid");
                    ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(ipayPreference, "roleselectname", params, "role", ApiService.class);
                    Call<Object> objectCall = apiService.getResponse(params);
                    objectCall.enqueue(new SignupResponseCallback4(SingupNew.this));
                }

            }
        });
        inputDialog.show();
    }

    /**
     * Opens a non-cancellable sheet for the Aadhaar number. Its hint and keyboard come from the
     * "textvalue" and "inputtype" preferences set by the last Stage reply. Update sends
     * Registeration_Aadhar, answered by SignupResponseCallback5.
     */
    public final void showAadhaarDialog(Activity sc) {
        inputDialog = new BottomSheetDialog(sc);
        emailLayout = sc.getLayoutInflater().inflate(R.layout.aadharrvefiry, null);
        shopField = (Edittext_ipay) emailLayout.findViewById(R.id.purchasecreditedittext);
        Button btUpdate = (Button) emailLayout.findViewById(R.id.btn_update);
        Button btLater = (Button) emailLayout.findViewById(R.id.btn_later);
        inputDialog.setContentView(emailLayout);
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.setCancelable(false);
        shopField.setHint(ipayPreference.getText("textvalue"));
        // Only the exact preference value "number" gives a numeric keyboard; any other value,
        // absent included, gives plain text.
        if (PrefsHelper.isValueEqual(ipayPreference, "inputtype", "number")) {
            shopField.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            shopField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(shopField, "")) {
                    Toast.makeText(SingupNew.this, "Enter Aadhaar Number", Toast.LENGTH_SHORT).show();
                } else {
                    // The number is saved under "aadhaarvalue" before sending because the Aadhaar
                    // resend button rebuilds the same request from that preference.
                    ipayPreference.putText("aadhaarvalue", shopField.getText().toString());
                    showProgress();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "Registeration_Aadhar");
                    params.put("admin_id", "10001");
                    if (DashboardHelper.pendingMessage != null) {
                        params.put("deviceid", DashboardHelper.pendingMessage);
                    } else {
                        params.put("deviceid", "");
                    }
                    params.put("eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    params.put("appversioncode", DashboardHelper.requestCode);
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(shopField, params, "aadhar_no");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "getmobilenumber", params, "rmobile");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "txnidvalue", params, "txnid");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "uidvalue", params, "uid");
                    ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(ipayPreference, "roleselectname", params, "role", ApiService.class);
                    Call<Object> objectCall = apiService.getResponse(params);
                    objectCall.enqueue(new SignupResponseCallback5(SingupNew.this));
                }

            }
        });
        btLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
    }

    /**
     * Opens a Yes/No sheet. Yes reveals a number input, and No shows the server-supplied "notext"
     * text. Update refuses to send until a choice is made, then sends Registaion_PAN, answered by
     * SignupResponseCallback3.
     */
    public final void showPanDialog(Activity sc) {
        // The choice is reset to "Select" on every opening, so an answer left from an earlier PAN
        // or GST sheet cannot satisfy the Update check.
        ipayPreference.putText("panavail", "Select");
        // This replaces emailDialog and otpverifyFrgamentView. The email and mobile OTP widgets
        // bound in onCreate still point at the original sheets.
        emailDialog = new BottomSheetDialog(sc);
        otpverifyFrgamentView = sc.getLayoutInflater().inflate(R.layout.openpannumber, null);
        shopField = (Edittext_ipay) otpverifyFrgamentView.findViewById(R.id.purchasecreditedittext);
        TextInputLayout input_layout_pan_number = (TextInputLayout) otpverifyFrgamentView.findViewById(R.id.pannumber);
        panNumber = (Edittext_ipay) otpverifyFrgamentView.findViewById(R.id.pannnumberedittext);
        noText = (TextView) otpverifyFrgamentView.findViewById(R.id.notext);
        input_layout_pan_number.setVisibility(View.GONE);
        noText.setVisibility(View.GONE);
        // Reuses listStates as the Yes/No source for this sheet's picker.
        listStates = new ArrayList<String>();
        listStates.add("Yes");
        listStates.add("No");
        shopField.setHint("Select");
        panNumber.setHint(ipayPreference.getText("textvalue"));
        shopField.setFocusableInTouchMode(false);
        shopField.setFocusable(false);
        shopField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        shopField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(SingupNew.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SingupNew.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < listStates.size(); i++) {
                    arrayAdapter.add(listStates.get(i));
                }
                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shopField.setText(arrayAdapter.getItem(which));
                        // Yes shows the number field and hides notext. Any other item, meaning No,
                        // hides the field and shows notext filled from the "notext" preference.
                        // Each choice is also written to "panavail".
                        if (arrayAdapter.getItem(which).equals("Yes")) {
                            noText.setVisibility(View.GONE);
                            ipayPreference.putText("panavail", "Yes");
                            input_layout_pan_number.setVisibility(View.VISIBLE);
                        } else {
                            ipayPreference.putText("panavail", "No");
                            input_layout_pan_number.setVisibility(View.GONE);
                            noText.setVisibility(View.VISIBLE);
                            androidx.fragment.app.ViewSteps.showPref(ipayPreference, "notext", noText);
                        }
                    }
                });
                builderSingle.show();

            }
        });
        Button btUpdate = (Button) otpverifyFrgamentView.findViewById(R.id.btn_update);
        Button btLater = (Button) otpverifyFrgamentView.findViewById(R.id.btn_later);
        TextView hintText = (TextView) otpverifyFrgamentView.findViewById(R.id.popuphint);
        // The sheet's hint line shows the "hinttext" preference, stored from the "hint" key of the
        // last Stage reply.
        androidx.fragment.app.ViewSteps.showPref(ipayPreference, "hinttext", hintText);
        emailDialog.setContentView(otpverifyFrgamentView);
        emailDialog.setCanceledOnTouchOutside(true);
        emailDialog.setCancelable(true);
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While "panavail" is still "Select" only a toast appears, so the request waits
                // until Yes or No has been picked.
                if (PrefsHelper.isValueEqual(ipayPreference, "panavail", "Select")) {
                    Toast.makeText(SingupNew.this, "Please Select Your Choice", Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "Registaion_PAN");
                    params.put("admin_id", "10001");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "panavail", params, "panavail");
                    // The number field is read only for Yes. For No "rpan" is sent empty even if
                    // text was typed earlier.
                    if (PrefsHelper.isValueEqual(ipayPreference, "panavail", "Yes")) {
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(panNumber, params, "rpan");
                    } else {
                        params.put("rpan", "");
                    }
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "getmobilenumber", params, "rmobile");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "roleselectname", params, "role");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "txnidvalue", params, "txnid");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "uidvalue", params, "uid");
                    if (DashboardHelper.pendingMessage != null) {
                        params.put("deviceid", DashboardHelper.pendingMessage);
                    } else {
                        params.put("deviceid", "");
                    }
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(ipayPreference, "token", params, "token", "eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
                    Call<Object> objectCall = apiService.getResponse(params);
                    objectCall.enqueue(new SignupResponseCallback3(SingupNew.this));

                }
            }
        });
        // Later is hidden, so this sheet closes only through outside taps, back, or code, because
        // it is cancellable.
        btLater.setVisibility(View.GONE);
        btLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailDialog.dismiss();
            }
        });

        emailDialog.show();

    }

    /**
     * Opens the same Yes/No sheet as showPanDialog and sends Registaion_GST, answered by
     * SignupCallback2. It is reached from showShopDialog after a shop name is given.
     */
    public final void showGstDialog(Activity sc) {
        // The answer is kept in the same "panavail" preference as the PAN sheet and reset to
        // "Select" here for the same reason.
        ipayPreference.putText("panavail", "Select");
        emailDialog = new BottomSheetDialog(sc);
        otpverifyFrgamentView = sc.getLayoutInflater().inflate(R.layout.openpannumber, null);
        shopField = (Edittext_ipay) otpverifyFrgamentView.findViewById(R.id.purchasecreditedittext);
        TextInputLayout input_layout_pan_number = (TextInputLayout) otpverifyFrgamentView.findViewById(R.id.pannumber);
        panNumber = (Edittext_ipay) otpverifyFrgamentView.findViewById(R.id.pannnumberedittext);
        noText = (TextView) otpverifyFrgamentView.findViewById(R.id.notext);
        input_layout_pan_number.setVisibility(View.GONE);
        noText.setVisibility(View.GONE);
        listStates = new ArrayList<String>();
        listStates.add("Yes");
        listStates.add("No");
        shopField.setHint("Select");
        panNumber.setHint(ipayPreference.getText("textvalue"));
        shopField.setFocusableInTouchMode(false);
        shopField.setFocusable(false);
        shopField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        shopField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(SingupNew.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SingupNew.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < listStates.size(); i++) {
                    arrayAdapter.add(listStates.get(i));
                }
                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shopField.setText(arrayAdapter.getItem(which));
                        if (arrayAdapter.getItem(which).equals("Yes")) {
                            ipayPreference.putText("panavail", "Yes");
                            input_layout_pan_number.setVisibility(View.VISIBLE);
                            noText.setVisibility(View.GONE);
                        } else {
                            noText.setVisibility(View.VISIBLE);
                            ipayPreference.putText("panavail", "No");
                            input_layout_pan_number.setVisibility(View.GONE);
                            androidx.fragment.app.ViewSteps.showPref(ipayPreference, "notext", noText);
                        }
                    }
                });
                builderSingle.show();

            }
        });
        Button btUpdate = (Button) otpverifyFrgamentView.findViewById(R.id.btn_update);
        Button btLater = (Button) otpverifyFrgamentView.findViewById(R.id.btn_later);
        TextView hintText = (TextView) otpverifyFrgamentView.findViewById(R.id.popuphint);
        androidx.fragment.app.ViewSteps.showPref(ipayPreference, "hinttext", hintText);
        emailDialog.setContentView(otpverifyFrgamentView);
        emailDialog.setCanceledOnTouchOutside(true);
        emailDialog.setCancelable(true);
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.isValueEqual(ipayPreference, "panavail", "Select")) {
                    Toast.makeText(SingupNew.this, "Please Select Your Choice", Toast.LENGTH_SHORT).show();
                } else {
                    showProgress();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "Registaion_GST");
                    params.put("admin_id", "10001");
                    // The stored choice is sent under "gstavail" instead of "panavail", and the
                    // number, when Yes, goes under "rgst".
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "panavail", params, "gstavail");
                    if (PrefsHelper.isValueEqual(ipayPreference, "panavail", "Yes")) {
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(panNumber, params, "rgst");
                    } else {
                        params.put("rgst", "");
                    }
                    // The shop name saved by showShopDialog under "shopget" is sent as "shopname",
                    // so this sheet depends on that step having run first.
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "shopget", params, "shopname");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "getmobilenumber", params, "rmobile");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "roleselectname", params, "role");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "txnidvalue", params, "txnid");
                    androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "uidvalue", params, "uid");
                    if (DashboardHelper.pendingMessage != null) {
                        params.put("deviceid", DashboardHelper.pendingMessage);
                    } else {
                        params.put("deviceid", "");
                    }
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(ipayPreference, "token", params, "token", "eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
                    Call<Object> objectCall = apiService.getResponse(params);
                    objectCall.enqueue(new SignupCallback2(SingupNew.this));

                }
            }
        });
        btLater.setVisibility(View.GONE);
        btLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailDialog.dismiss();
            }
        });

        emailDialog.show();
    }

    /**
     * Asks for a shop name in the openpannumber layout with its Yes/No parts hidden. Update sends
     * no request: it saves the name and opens showGstDialog, which sends it.
     */
    public final void showShopDialog(Activity sc) {
        emailDialog = new BottomSheetDialog(sc);
        otpverifyFrgamentView = sc.getLayoutInflater().inflate(R.layout.openpannumber, null);
        shopField = (Edittext_ipay) otpverifyFrgamentView.findViewById(R.id.purchasecreditedittext);
        TextInputLayout input_layout_pan_number = (TextInputLayout) otpverifyFrgamentView.findViewById(R.id.pannumber);
        panNumber = (Edittext_ipay) otpverifyFrgamentView.findViewById(R.id.pannnumberedittext);
        noText = (TextView) otpverifyFrgamentView.findViewById(R.id.notext);
        input_layout_pan_number.setVisibility(View.GONE);
        noText.setVisibility(View.GONE);
        shopField.setHint("Enter ShopName");
        Button btUpdate = (Button) otpverifyFrgamentView.findViewById(R.id.btn_update);
        Button btLater = (Button) otpverifyFrgamentView.findViewById(R.id.btn_later);
        TextView hintText = (TextView) otpverifyFrgamentView.findViewById(R.id.popuphint);
        // The hint line is cleared because this step shows no server hint.
        hintText.setText("");
        emailDialog.setContentView(otpverifyFrgamentView);
        emailDialog.setCanceledOnTouchOutside(true);
        emailDialog.setCancelable(true);
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passString = "";
                // An empty name only shows a toast and keeps the sheet open.
                if (StringUtils.isEmpty(shopField, passString)) {
                    Toast.makeText(SingupNew.this, "Enter Shop Name", Toast.LENGTH_SHORT).show();
                } else {
                    // This sheet is dismissed before showGstDialog replaces emailDialog;
                    // afterwards emailDialog no longer refers to this sheet.
                    emailDialog.dismiss();
                    ipayPreference.putText("shopget", shopField.getText().toString());
                    showGstDialog(SingupNew.this);
                }
            }
        });
        btLater.setVisibility(View.GONE);
        btLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailDialog.dismiss();
            }
        });

        emailDialog.show();

    }

    /**
     * Sends the first signup request and chooses the next step from the reply. Action "1" stores
     * txnid and uid and then routes on Stage. Action "5" resets and restarts the app. Any other
     * Action shows the server message in showError.
     */
    public final void submitMobileNumber() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Registeration_Mobile");
        params.put("admin_id", "10001");
        if (DashboardHelper.pendingMessage != null) {
            params.put("deviceid", DashboardHelper.pendingMessage);
        } else {
            params.put("deviceid", "");
        }
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);

        // Role "5" also sends State, city and area. Both branches send mobile, promo code, role id
        // and role name; only the order they are added in differs.
        if (PrefsHelper.isValueEqual(ipayPreference, "roleselect", "5")) {
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(etmobilenumber, params, "rmobile");
            androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "roleselect", params, "id");
            androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "roleselectname", params, "role");
            // "State" carries the state name and "city" carries the city id, which follows from
            // how the two pickers fill these fields.
            params.put("State", selectedState);
            params.put("city", selectedCity);
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(areaField, params, "area");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(etpromocode, params, "promocode");
        } else {
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(etpromocode, params, "promocode");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(etmobilenumber, params, "rmobile");
            androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "roleselect", params, "id");
            androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "roleselectname", params, "role");
        }

        // Unlike the other requests, the service here comes straight from RestClient's client, and
        // the reply is handled inline rather than by a listener class.
        Call<Object> call = RestClient.getClient().b(ApiService.class).getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseBody = "";
                    // The body is turned back into JSON text so DashboardHelper.getJsonString can
                    // read fields from it by name.
                    responseBody = RestClient.getConverter().toJson(response.body());
                    String message = DashboardHelper.getJsonString("Action", responseBody);
                    // The progress dialog is closed before branching, so every outcome below,
                    // including opening the next sheet, happens with it gone.
                    dialog.dismiss();
                    // Action is compared as text. For example, {"Action":"1"} takes the success
                    // branch, while "0", "5" or any other value leads to the error handling below.
                    if (message.equals("1")) {
                        // On success the server message is kept in errorMessage because
                        // showMobileOtp uses it as the OTP sheet's title.
                        errorMessage = DashboardHelper.getJsonString("message", responseBody);
                        JsonObjectWrapper responseObject = new JsonObjectWrapper(responseBody);
                        // txnid and uid are required on success; later requests send them back
                        // through the "txnidvalue" and "uidvalue" preferences. If either is
                        // missing, the exception path below shows an error.
                        ipayPreference.putText("txnidvalue", responseObject.getString("txnid"));
                        ipayPreference.putText("uidvalue", responseObject.getString("uid"));
                        if (responseObject.has("Stage")) {
                            // The optional keys are copied only when present, so any missing one
                            // keeps the value from an earlier reply. no_text, text, hint and type
                            // feed the notext, hint text and keyboard type of the stage sheets.
                            if (responseObject.has("no_text")) {
                                ipayPreference.putText("notext", responseObject.getString("no_text"));
                            }
                            if (responseObject.has("text")) {
                                ipayPreference.putText("textvalue", responseObject.getString("text"));
                            }
                            if (responseObject.has("hint")) {
                                ipayPreference.putText("hinttext", responseObject.getString("hint"));
                            }
                            if (responseObject.has("type")) {
                                ipayPreference.putText("inputtype", responseObject.getString("type"));
                            }
                            // Stage is matched as text: "3" opens the email sheet, "4" or "5" the
                            // Aadhaar sheet, "7" the shop sheet (leading to GST), and "8" the PAN
                            // sheet. Any other value, "6" for example, falls through to the mobile
                            // OTP sheet.
                            if (responseObject.getString("Stage").equals("3")) {
                                showEmailDialog(SingupNew.this);
                            } else if (responseObject.getString("Stage").equals("4") || responseObject.getString("Stage").equals("5")) {
                                showAadhaarDialog(SingupNew.this);
                            } else if (responseObject.getString("Stage").equals("7")) {
                                showShopDialog(SingupNew.this);
                            } else if (responseObject.getString("Stage").equals("8")) {
                                showPanDialog(SingupNew.this);
                            } else {
                                showMobileOtp(otpFragmentdialog);
                            }
                        } else {
                            // With no Stage key at all, the flow goes to mobile OTP entry, the
                            // same as an unmatched stage.
                            showMobileOtp(otpFragmentdialog);
                        }
                    } else {
                        if (message.equals("0")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);

                        } else if (message.equals("5")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            // Action "5" hands the message to DashboardHelper.resetAndRestartApp
                            // and returns without showError.
                            DashboardHelper.resetAndRestartApp(errorMessage);
                            return;
                        } else {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                        }
                        showError();
                    }
                } catch (Exception e) {
                    // A parse failure lands here. errorMessage has not been changed on this path,
                    // so the dialog shows the last message stored, or the connection text if none.
                    e.printStackTrace();
                    dismissProgress(SingupNew.this);
                    showError();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On network failure the throwable's text becomes the message showError displays.
                errorMessage = t.toString();
                try {
                    dismissProgress(SingupNew.this);
                    showError();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to resend the mobile OTP for the stored txnid and mobile number. On Action
     * "1" it only closes the progress dialog: the sheet, its field and the countdown are left as
     * they were.
     */
    public final void resendOtpDailog() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Registeration_Mobile_Resend_OTP");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "txnidvalue", params, "txnid");
        androidx.recyclerview.widget.FormSteps.putPref(ipayPreference, "getmobilenumber", params, "rmobile");
        if (DashboardHelper.pendingMessage != null) {
            params.put("deviceid", DashboardHelper.pendingMessage);
        } else {
            params.put("deviceid", "");
        }
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        ApiService apiService = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        Call<Object> objectCall = apiService.getResponse(params);
        objectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseBody = "";
                    responseBody = RestClient.getConverter().toJson(response.body());
                    String message = DashboardHelper.getJsonString("Action", responseBody);
                    dismissProgress(SingupNew.this);
                    // Success is silent. The error branches match submitMobileNumber's, including
                    // the restart on "5".
                    if (!message.equals("1")) {
                        if (message.equals("0")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                        } else if (message.equals("5")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.resetAndRestartApp(errorMessage);
                            return;
                        } else {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                        }
                        showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress(SingupNew.this);
                    showError();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                errorMessage = t.toString();
                try {
                    dismissProgress(SingupNew.this);
                    showError();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets the mobile OTP sheet for a new code: it clears the field and titles the sheet with
     * errorMessage. It restarts the shared countdown with OtpCountdownTimer5 and hides Resend
     * while that countdown starts.
     */
    public final void showMobileOtp(BottomSheetDialog s) {
        etotp.setText("");
        etcounttime.setVisibility(View.VISIBLE);
        textViewTitleFirst.setText(errorMessage);
        errorMsgFirst.setVisibility(View.GONE);
        // The previous timer is cancelled first because countDownTimer is shared; otherwise two
        // countdowns could update the sheets at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btMobileResendOtp.setVisibility(View.GONE);
        etcounttime.setVisibility(View.VISIBLE);
        // With a null sheet, the fields are still reset and the timer still starts, but nothing is
        // shown.
        if (s != null) {
            s.show();
        }
        countDownTimer = new OtpCountdownTimer5(SingupNew.this).start();
    }

    /**
     * Does for the email sheet what showMobileOtp does for the mobile sheet, using its own widgets
     * and OtpCountdownTimer6.
     */
    public final void showEmailOtp(BottomSheetDialog s) {
        emailOtp.setText("");
        etcounttimeEmail.setVisibility(View.VISIBLE);
        textViewTitleSecond.setText(errorMessage);
        errorMsgSecond.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btEmailResendOtp.setVisibility(View.GONE);
        etcounttimeEmail.setVisibility(View.VISIBLE);
        if (s != null) {
            s.show();
        }
        countDownTimer = new OtpCountdownTimer6(SingupNew.this).start();
    }

    /**
     * Does for the Aadhaar sheet what showMobileOtp does for the mobile sheet, with
     * CountDownOtpTimer, but Resend is shown at once instead of hidden.
     */
    public final void showAadhaarOtp(BottomSheetDialog s) {
        otpAadhaar.setText("");
        etcounttimeAadhaar.setVisibility(View.VISIBLE);
        textViewTitleThird.setText(errorMessage);
        errorMsgThird.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        btAadhaarResendOtp.setVisibility(View.VISIBLE);
        etcounttimeAadhaar.setVisibility(View.VISIBLE);
        if (s != null) {
            s.show();
        }
        countDownTimer = new CountDownOtpTimer(SingupNew.this).start();
    }

    /**
     * The timers are built with this activity, so cancelling here stops further ticks after the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each call creates a new ProgressDialog2 and replaces dialog, so dismissProgress and the dismiss
     * calls act only on the most recent one.
     */
    public final void showProgress() {
        // The old dialog is dismissed before the field is replaced; otherwise it would stay on
        // screen with no reference left to close it.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog2(SingupNew.this);
        dialog.setTitle("Please wait");
        dialog.setMessage("While Processing");
        dialog.show();
    }

    /**
     * Shows a fresh ErrorDialog with the current errorMessage. A null or empty message falls back
     * to the connection text, and the OK button only closes the dialog.
     */
    public final void showError() {
        // Exceptions while building or showing the dialog are caught and printed, so a failed
        // error report never reaches the request callbacks that call this.
        try {
            ed = new ErrorDialog(this);
            if (errorMessage != null && !errorMessage.equals("")) {
                ed.setTitle("Oops");
                ed.setMessage(errorMessage);
            } else {
                ed.setTitle("Oops");
                ed.setMessage("Check Your Internet Connection");
            }
            ed.showOkButton();
            ed.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    ed.dismiss();
                }
            });
            ed.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
