/*
 * Gates entry from a notification behind the app PIN or a fingerprint, then forwards the
 * notification's extras to the matching screen. A completed PIN entry posts a PIN_Validation
 * request and the forget-PIN link posts PIN_Option. The OTP bottom sheet posts Forget_PIN to
 * resend and Forget_PIN_OTP to set a new PIN. Each request is a string map of fixed values, stored
 * session values and device data, enqueued with a callback object built from this activity. The
 * fields message, responseBody, progressDialog and resendTimer carry state between the request
 * code, its callbacks and the dialog helpers. When the stored pin_status and fingersecurity flags
 * are both "1", a biometric prompt opens, and a successful scan routes by the type_notif or type
 * extra.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.core.content.ContextCompat;

import helpers.PrefsHelper;
import helpers.StringUtils;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.NotificationPinCallback2;
import app.listeners.NotificationPinDismissListener;
import app.listeners.NotificationPinOtpTimer;
import app.listeners.PinOptionClickListener;
import app.listeners.PinOptionsCallback;
import app.listeners.PinProcessCallback4;
import app.listeners.PinProcessCallback5;
import utils.AppUtils;
import app.prefs.PrefsStore;

import com.goodiebag.pinview.Pinview;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

public class NotificationPinProcessActivity extends AppCompatActivity {
    public Button confirmButton;
    public Edittext_ipay newPinEdit;
    public Edittext_ipay confirmPinEdit;
    public Pinview pinView;
    /**
     * Replaced by a new full-screen window on each showPinOptions call; only the latest one is
     * held here.
     */
    public PopupWindow popupWindow;
    /**
     * Server reply converted back to JSON text by the Forget_PIN callback; the Action and message
     * values are read from it.
     */
    public String responseBody;

    public ErrorDialog errorDialog;
    public AlertDialog.Builder alertBuilder;
    /**
     * Text for the next dialog or OTP sheet. showErrorDialog uses it as the title and showOtpSheet
     * as the OTP prompt, so it must be set before either runs.
     */
    public String message;
    public TextView forgetPinText;

    public TextView orPinText;
    public Edittext_ipay pinEdit1;
    public Edittext_ipay pinEdit2;
    public Edittext_ipay pinEdit3;

    public TextView otpWaitingText;
    public EditText otpField;
    public EditText emailOtpField;
    /**
     * Built once in onCreate around otpView and kept hidden until showOtpSheet opens it.
     */
    public BottomSheetDialog otpBottomSheet;
    public BottomSheetDialog pinBottomSheet;
    public View sheetView;
    /**
     * The running OTP countdown. It is kept so that a new sheet or onDestroy can cancel it before
     * another one starts.
     */
    public CountDownTimer resendTimer;
    public TextView pinMessageText;
    public FontTextView unlockText;
    public ImageView fingerprintImage;
    public BiometricPrompt biometricPrompt;
    public PrefsStore sessionManager;
    public LinearLayout optionsLayout;
    public ArrayList<HashMap<String, String>> options;
    public LayoutInflater layoutInflater;
    public TextView otpText;
    public TextView errorText;
    public Button resendOtpButton;
    public View otpView;
    public LinearLayout fingerprintLayout;

    /**
     * Each showProgress call overwrites this, so dismissProgress only closes the most recently
     * created dialog.
     */
    public ProgressDialog2 progressDialog;

    /**
     * Set when onCreate has already opened the biometric prompt, so the first onResume that
     * follows does not open a second one.
     */
    private boolean promptStartedInCreate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinprocess);
        pinView = findViewById(R.id.pinview);
        orPinText = findViewById(R.id.orpin);
        forgetPinText = findViewById(R.id.forgetpingtextview);
        fingerprintImage = findViewById(R.id.printimage);
        pinMessageText = findViewById(R.id.fourdigit);
        unlockText = findViewById(R.id.unlock);

        // Called on the PIN view before anything else is wired to it.
        pinView.c();

        fingerprintLayout = findViewById(R.id.fingerprintprocess);

        otpBottomSheet = new BottomSheetDialog(this);
        // The OTP layout is inflated without a parent because the bottom sheet becomes its
        // container through setContentView.
        otpView = getLayoutInflater().inflate(
                R.layout.pinotpprocess, null);
        otpBottomSheet.setContentView(otpView);
        otpBottomSheet.setCanceledOnTouchOutside(true);
        otpBottomSheet.setCancelable(true);
        // The sheet starts hidden; showOtpSheet shows it once a Forget_PIN reply has Action "1".
        otpBottomSheet.hide();
        layoutInflater = getLayoutInflater();

        getLayoutInflater();
        sessionManager = new PrefsStore(NotificationPinProcessActivity.this);
        // The hint above the PIN boxes is read from stored text under pin_message rather than a
        // string resource.
        pinMessageText.setText(PrefsStore.getText("pin_message"));
        // All three fingerprint views start hidden; startFingerprintAuth shows them only when the
        // capability check reports success.
        orPinText.setVisibility(View.GONE);
        fingerprintImage.setVisibility(View.GONE);
        unlockText.setVisibility(View.GONE);
        fingerprintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags are read again at tap time, so a change to pin_status or
                // fingersecurity after the screen opened is respected.
                if (PrefsHelper.isFlagSet(sessionManager,"pin_status","1") &&  PrefsHelper.isFlagSet(sessionManager,"fingersecurity","1")) {
                    startFingerprintAuth();
                }
            }
        });

        // Both stored flags must equal "1" before the prompt opens. The marker set next stops
        // onResume from opening it a second time on the same start.
        if (PrefsHelper.isFlagSet(sessionManager,"pin_status","1") &&  PrefsHelper.isFlagSet(sessionManager,"fingersecurity","1")) {
            startFingerprintAuth();
            promptStartedInCreate = true;
        }

        // The listener runs when the PIN view reports an entry. An empty value only shows a toast;
        // anything else starts a validation request.
        pinView.setPinViewEventListener(new Pinview.a_2() {
            @Override
            public void a() {
                if (pinView.getValue().equals("")) {
                    Toast.makeText(NotificationPinProcessActivity.this, "Enter PIN", Toast.LENGTH_SHORT).show();
                } else {
                    // The progress dialog opens before the request is built, so the callback is
                    // expected to close it through dismissProgress.
                    showProgress();

                    HashMap<String, String> params = new HashMap<>();

                    // The type value selects the server operation; the PIN is sent as the raw text
                    // of the PIN view.
                    params.put("type", "PIN_Validation");
                    params.put("admin_id", "10001");
                    params.put("pin", pinView.getValue().toString());

                    // Session fields are copied into the request through FormSteps.putPref, with
                    // the same name used as both the preference key and the parameter key.
                    androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"userid",params,"userid");
                    androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"roleid",params,"roleid");
                    androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"token",params,"token");

                    // AppUtils.pendingMessage becomes the deviceid when present; otherwise an
                    // empty string is sent, so the key is never absent.
                    if (AppUtils.pendingMessage != null) {

                        params.put("deviceid", AppUtils.pendingMessage);

                    } else {
                        params.put("deviceid", "");
                    }
                    androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network1",params,"network1");
                    androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network2",params,"network2");
                    androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"networktype",params,"networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"latitude",params,"latitude");
                    androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"longitude",params,"longitude");
                    if (AppUtils.pendingMessage != null) {

                        params.put("deviceid", AppUtils.pendingMessage);

                    } else {
                        params.put("deviceid", "");
                    }
                    params.put("eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    // putAndCreateService receives the appversioncode key with
                    // AppUtils.requestCode and returns the ApiService whose getResponse builds the
                    // call from the finished map.
                    retrofit2.Call<Object> call = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", AppUtils.requestCode, ApiService.class).getResponse(params);

                    // enqueue runs the request off the main thread; PinProcessCallback4 receives
                    // the reply together with this activity.
                    call.enqueue(new PinProcessCallback4(NotificationPinProcessActivity.this));
                }
            }
        });

        fingerprintLayout.setOnClickListener(new NoOpClickListener());

        forgetPinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The forget-PIN link asks the server for the available recovery options;
                // PinOptionsCallback handles the reply.
                showProgress();

                HashMap<String, String> params = new HashMap<>();

                params.put("type", "PIN_Option");
                params.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"userid",params,"userid");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"roleid",params,"roleid");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"token",params,"token");


                if (AppUtils.pendingMessage != null) {
                    params.put("deviceid", AppUtils.pendingMessage);

                } else {
                    params.put("deviceid", "");
                }
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network1",params,"network1");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network2",params,"network2");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"networktype",params,"networktype");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"latitude",params,"latitude");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"longitude",params,"longitude");
                if (AppUtils.pendingMessage != null) {
                    params.put("deviceid", AppUtils.pendingMessage);

                } else {
                    params.put("deviceid", "");
                }
                // The token is sent from preferences only when pendingMessage is set; otherwise it
                // is overwritten with an empty string.
                if (AppUtils.pendingMessage != null) {
                    androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"token",params,"token");

                } else {
                    params.put("token", "");
                }
                params.put("eDevice", "ANDROID");
                params.put("appversion", "2.8.9");
                retrofit2.Call<Object> call = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", AppUtils.requestCode, ApiService.class).getResponse(params);

                call.enqueue(new PinOptionsCallback(NotificationPinProcessActivity.this));
            }
        });

        // These views live inside the OTP sheet layout, so they are looked up on otpView rather
        // than on the activity.
        newPinEdit = otpView.findViewById(R.id.enterpin);
        confirmPinEdit = otpView.findViewById(R.id.confirmpin);

        confirmButton = otpView.findViewById(R.id.btn_confirm);
        confirmButton = otpView.findViewById(R.id.btn_confirm);
        resendOtpButton = otpView.findViewById(R.id.resend_otp);
        resendOtpButton = otpView.findViewById(R.id.resend_otp);
        otpField = otpView.findViewById(R.id.otp_field);
        otpWaitingText = otpView.findViewById(R.id.otp_waiting);
        emailOtpField = otpView.findViewById(R.id.emailotp);
        otpText = otpView.findViewById(R.id.otp_text);
        errorText = otpView.findViewById(R.id.error_msg);
        // Resend issues Forget_PIN again. Here appversioncode goes straight into the map and
        // longitude is added by RequestSteps.putPrefAndCreate, which also builds the service.
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();

                HashMap<String, String> params = new HashMap<>();

                params.put("type", "Forget_PIN");
                params.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"userid",params,"userid");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"roleid",params,"roleid");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"token",params,"token");
                params.put("deviceid", AppUtils.pendingMessage != null ? AppUtils.pendingMessage : "");
                params.put("appversion", "2.8.9");
                params.put("appversioncode", AppUtils.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network1",params,"network1");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network2",params,"network2");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"networktype",params,"networktype");
                androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"latitude",params,"latitude");


                retrofit2.Call<Object> call = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionManager,"longitude",params,"longitude", ApiService.class).getResponse(params);

                // Enqueue the call with the callback
                call.enqueue(new NotificationPinCallback2(NotificationPinProcessActivity.this));
            }
        });


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: OTP, new PIN, confirm PIN, then equality. The first one
                // that fails shows its toast and no request is sent.
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(otpField, "")) {
                    Toast.makeText(NotificationPinProcessActivity.this, "Enter OTP", Toast.LENGTH_SHORT).show();

                } else if (StringUtils.isEmptyInput(newPinEdit, "")) {
                    Toast.makeText(NotificationPinProcessActivity.this, "Enter PIN", Toast.LENGTH_SHORT).show();

                } else if (StringUtils.isEmptyInput(confirmPinEdit, "")) {
                    Toast.makeText(NotificationPinProcessActivity.this, "Re Enter PIN", Toast.LENGTH_SHORT).show();
                } else {
                    // The two PINs are compared as exact strings. For example "1234" and "1243"
                    // give the mismatch toast, and no progress dialog opens.
                    if(newPinEdit.getText().toString().equals(confirmPinEdit.getText().toString())) {
                        showProgress();

                        HashMap<String, String> params = new HashMap<>();

                        params.put("type", "Forget_PIN_OTP");
                        params.put("admin_id", "10001");
                        // The OTP and both PIN fields are copied from their views into the map
                        // under otp, pin and confirm_pin.
                        androidx.appcompat.widget.TextSteps.putFieldText(otpField, params, "otp");
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(newPinEdit, params, "pin");
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(confirmPinEdit, params, "confirm_pin");
                        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"userid",params,"userid");
                        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"roleid",params,"roleid");
                        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"token",params,"token");
                        params.put("deviceid", AppUtils.pendingMessage != null ? AppUtils.pendingMessage : "");
                        params.put("appversion", "2.8.9");
                        params.put("appversioncode", AppUtils.requestCode);
                        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network1",params,"network1");
                        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network2",params,"network2");
                        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"networktype",params,"networktype");
                        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"latitude",params,"latitude");

                        retrofit2.Call<Object> call = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionManager,"longitude",params,"longitude", ApiService.class).getResponse(params);

                        // Enqueue the call with the callback
                        call.enqueue(new PinProcessCallback5(NotificationPinProcessActivity.this));
                    }
                    else
                    {
                        Toast.makeText(NotificationPinProcessActivity.this, "Confirm Pin is not equal to Entered Pin", Toast.LENGTH_SHORT).show();

                    }
                }
            }


        });

    }

    /**
     * Shows or hides the fingerprint views based on device capability, then builds a
     * BiometricPrompt whose success handler forwards the notification extras to the right screen.
     */
    public final void startFingerprintAuth() {

        androidx.core.hardware.fingerprint.FingerprintManagerCompat fingerhelper = null;
        BiometricManager biometricManager = null;

        // BiometricManager.canAuthenticate exists from Android Q onward, so older devices fall
        // back to FingerprintManagerCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            biometricManager = getSystemService(BiometricManager.class);
        else
            fingerhelper = androidx.core.hardware.fingerprint.FingerprintManagerCompat.from(this);

        // The fallback uses the platform constant values: 0 is BIOMETRIC_SUCCESS, 11 is
        // BIOMETRIC_ERROR_NONE_ENROLLED and 12 is BIOMETRIC_ERROR_NO_HARDWARE. For example, an
        // older device with a sensor but no enrolled finger ends with 11.
        int resultcode=0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            resultcode = biometricManager.canAuthenticate();
        else {
            // b(): hardware present, a(): fingerprint enrolled
            if (!fingerhelper.isHardwareDetected())
                resultcode=12;
            else if (!fingerhelper.hasEnrolledFingerprints())
                resultcode=11;
        }

        // A none-enrolled result (11) matches neither branch, so the views keep whatever
        // visibility they already had. The prompt below is built and shown in every case.
        if (resultcode==BiometricManager.BIOMETRIC_SUCCESS){
            orPinText.setVisibility(View.VISIBLE);
            fingerprintImage.setVisibility(View.VISIBLE);
            unlockText.setVisibility(View.VISIBLE);
        } else if (resultcode==BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                || resultcode==BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            orPinText.setVisibility(View.GONE);
            fingerprintImage.setVisibility(View.GONE);
            unlockText.setVisibility(View.GONE);
        }

        // The main executor runs the authentication callbacks on the UI thread, where starting
        // activities and finishing this one are allowed.
        Executor executor = ContextCompat.getMainExecutor(NotificationPinProcessActivity.this);

        biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // An error stores fingerverified as "no", unless PrefsHelper.isFlagSet reports
                // fingfirst against an empty value.
                if(!PrefsHelper.isFlagSet(sessionManager,"fingfirst",""))
                    sessionManager.putText("fingerverified","no");
            }

            @Override
            public void onAuthenticationFailed() {

            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {

                // Without extras nothing happens and the PIN screen stays open. type_notif is
                // tested before type, so it wins when both are present.
                if (getIntent().getExtras() != null) {
                    Intent intent=null;

                    if (getIntent().getExtras().containsKey("type_notif")) {
                        // Recharges and Bill Payments open ParentActivity on top of the current
                        // task, passing the item name, organisation and item id.
                        if (getIntent().getStringExtra("type_notif").equals("Recharges") || getIntent().getStringExtra("type_notif").equals("Bill Payments")) {
                            intent = new Intent(NotificationPinProcessActivity.this, ParentActivity.class);
                            intent.putExtra("type_notif", getIntent().getStringExtra("type_notif"));
                            intent.putExtra("itemname", getIntent().getStringExtra("itemname"));
                            intent.putExtra("orgname", getIntent().getStringExtra("orgname"));
                            intent.putExtra("itemid", getIntent().getStringExtra("itemid"));}
                        else if (getIntent().getStringExtra("type_notif").equals("txn")) {
                            // Transaction notifications clear the task, so the history screen
                            // becomes the new root and back does not return here.
                            intent = new Intent(NotificationPinProcessActivity.this, Transactionhistory.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            intent.putExtra("type_notif", getIntent().getStringExtra("type_notif"));
                            intent.putExtra("category", getIntent().getStringExtra("category"));
                            intent.putExtra("servicetype", getIntent().getStringExtra("servicetype"));
                            intent.putExtra("servicetype1", getIntent().getStringExtra("servicetype1"));
                            intent.putExtra("notification", getIntent().getStringExtra("notification"));
                        }else if (getIntent().getStringExtra("type_notif").equals("stocktransfer")) {
                            // Stock transfer notifications also clear the task and pass
                            // notification and servicetype along.
                            intent = new Intent(NotificationPinProcessActivity.this, StockTransferHistoryActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            intent.putExtra("type_notif", getIntent().getStringExtra("type_notif"));
                            intent.putExtra("notification", getIntent().getStringExtra("notification"));
                            intent.putExtra("servicetype", getIntent().getStringExtra("servicetype"));
                        }
                        else if (getIntent().getStringExtra("type_notif").equals("stocktransfer")) {
                            intent = new Intent(NotificationPinProcessActivity.this, StockTransferHistoryActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            intent.putExtra("type_notif", getIntent().getStringExtra("type_notif"));
                            intent.putExtra("notification", getIntent().getStringExtra("notification"));
                            intent.putExtra("servicetype", getIntent().getStringExtra("servicetype"));
                        } else return;

                        // Any unmatched type_notif value has already returned above, so intent is
                        // never null when this runs.
                        startActivity(intent);
                        finish();


                    } else if (getIntent().getExtras().containsKey("type")) {
                        // The type extra chooses between collection, stock and money transfer
                        // screens; any other value returns and leaves this activity open.
                        if (getIntent().getStringExtra("type").equals("Collection")) {
                            intent = new Intent(NotificationPinProcessActivity.this, CollectionUpdate.class);
                            intent.putExtra("type", getIntent().getStringExtra("type"));
                            intent.putExtra("click_action", getIntent().getStringExtra("click_action"));
                        } else if (getIntent().getStringExtra("type").equals("Stock")) {
                            intent = new Intent(NotificationPinProcessActivity.this, Stocktransfer.class);
                            intent.putExtra("type", getIntent().getStringExtra("type"));
                            intent.putExtra("click_action", getIntent().getStringExtra("click_action"));
                        } else if (getIntent().getStringExtra("type").equals("DMI")) {
                            intent = new Intent(NotificationPinProcessActivity.this, MoneytransferActivity.class);
                            intent.putExtra("type", getIntent().getStringExtra("type"));
                            intent.putExtra("name", getIntent().getStringExtra("name"));
                        } else return;

                        // Unlike the txn and stocktransfer routes, these intents carry no task
                        // flags, so the target is stacked normally before this activity finishes.
                        startActivity(intent);
                        finish();

                    }
                }
            }
        });

        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        builder.setTitle("Fingerprint Authentication");
        builder.setDescription("Confirm fingerprint to continue ");
        // PromptInfo.build requires a negative button text when device credentials are not
        // allowed, and this builder allows only biometrics.
        builder.setNegativeButtonText("Cancel");

        BiometricPrompt.PromptInfo promptInfo = builder.build();
        // authenticate opens the system dialog at once; the result reaches the callback above on
        // the main executor.
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Each call creates and stores a new dialog. Callers must pair it with dismissProgress, or
     * that dialog stays on screen.
     */
    public final void showProgress() {
        progressDialog = new ProgressDialog2(NotificationPinProcessActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    /**
     * The dialog title is the current value of message and the body is blank. DismissCallback
     * handles the OK button.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(NotificationPinProcessActivity.this);
        errorDialog.setTitle(message);
        errorDialog.setMessage("");
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback());
        errorDialog.show();
    }

    /**
     * Static so callback classes holding the activity can close the dialog. It requires
     * showProgress to have run first, because progressDialog is null until then.
     */
    public static void dismissProgress(NotificationPinProcessActivity activity) {
        activity.progressDialog.dismiss();
    }

    /**
     * Sends the Forget_PIN request and handles its reply inline: an OTP reply opens the OTP sheet,
     * and other outcomes show an error or leave the screen unchanged.
     */
    public final void sendForgetPinRequest() {
        showProgress();

        HashMap<String, String> params = new HashMap<>();

        params.put("type", "Forget_PIN");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"userid",params,"userid");
        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"roleid",params,"roleid");
        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"token",params,"token");

        if (AppUtils.pendingMessage != null) {
            params.put("deviceid", AppUtils.pendingMessage);

        } else {
            params.put("deviceid", "");
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network1",params,"network1");
        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"network2",params,"network2");
        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"networktype",params,"networktype");
        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"latitude",params,"latitude");
        androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"longitude",params,"longitude");
        if (AppUtils.pendingMessage != null) {
            params.put("deviceid", AppUtils.pendingMessage);

        } else {
            params.put("deviceid", "");
        }
        // As in the forget-PIN link handler, the stored token is sent only when pendingMessage is
        // set; otherwise it is blanked.
        if (AppUtils.pendingMessage != null) {
            androidx.recyclerview.widget.FormSteps.putPref(sessionManager,"token",params,"token");

        } else {
            params.put("token", "");
        }
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        retrofit2.Call<Object> call = android.support.v4.media.ServiceCallSteps.putAndCreateService(params, "appversioncode", AppUtils.requestCode, ApiService.class).getResponse(params);

        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> request, retrofit2.Response<Object> response) {
                try {
                    // responseBody is cleared first, so a failed conversion leaves it empty rather
                    // than holding an older reply.
                    responseBody = "";
                    responseBody = RestClient.getConverter().toJson(response.body());
                    // The dismiss happens after the conversion, and any exception in this block is
                    // logged and then shown in an error dialog.
                    progressDialog.dismiss();
                    // Action picks the outcome. "1" opens the OTP sheet with the server message,
                    // "0" and any unknown value show the error dialog, "5" hands the message to
                    // AppUtils.handleMessage, and "2" only stores the message. If getJsonValue
                    // gives null, equals throws and the catch block shows the exception text.
                    String action = AppUtils.getJsonValue("Action", responseBody);
                    if (action.equals("1")) {
                        message = AppUtils.getJsonValue("message", responseBody);
                        showOtpSheet(otpBottomSheet);
                    } else if (action.equals("0")) {
                        message = AppUtils.getJsonValue("message", responseBody);
                        showErrorDialog();
                    } else if (action.equals("5")) {
                        message = AppUtils.getJsonValue("message", responseBody);
                        AppUtils.handleMessage(message);
                    } else if (action.equals("2")) {
                        message = AppUtils.getJsonValue("message", responseBody);
                    } else {
                        message = AppUtils.getJsonValue("message", responseBody);
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any exception the exception text becomes the dialog title. The inner try
                    // stops a second failure, such as a null progressDialog, from escaping the
                    // callback.
                    message = e.toString();
                    try {
                        dismissProgress(NotificationPinProcessActivity.this);
                        showErrorDialog();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Object> request, Throwable t) {
                // A transport failure shows the throwable text as the dialog title after closing
                // the progress dialog.
                message = t.toString();
                try {
                    dismissProgress(NotificationPinProcessActivity.this);
                    showErrorDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resets the OTP view before showing it: the old OTP text is cleared, the error line is
     * hidden, and any earlier countdown is cancelled so only one timer drives the sheet.
     */
    public final void showOtpSheet(BottomSheetDialog bottomSheetDialog) {
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        otpText.setText(message);
        errorText.setVisibility(View.GONE);
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // The resend button is hidden while the countdown runs. A null sheet skips show, but the
        // timer still starts.
        resendOtpButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }

        // start returns the same timer, so resendTimer holds the live countdown that onDestroy
        // cancels.
        resendTimer = new NotificationPinOtpTimer(NotificationPinProcessActivity.this).start();
    }

    /**
     * Re-runs the fingerprint check on every return to the screen. The first start right after
     * onCreate is skipped when onCreate already prompted. Exceptions from the preference reads
     * are logged and swallowed, so PIN entry still works.
     */
    @Override
    public final void onResume() {

        super.onResume();
        try {
            // The marker is consumed here, so only the first resume after onCreate is skipped. If
            // getText returns null, equals throws, and the catch below logs it.
            if (promptStartedInCreate) {
                promptStartedInCreate = false;
            } else if (sessionManager.getText("pin_status").equals("1")) {

                if (sessionManager.getText("fingersecurity").equals("1"))
                    startFingerprintAuth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops further ticks from reaching views of an activity that is being
        // destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is requested only when the view accepts focus. SHOW_IMPLICIT lets the
        // system decline when the user has not asked for input.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Static and driven by the activity passed in. It reads the stored pinoption list, adds one
     * button per entry labelled with its name, and shows them in a full-screen popup.
     */
    public static void showPinOptions(NotificationPinProcessActivity activity) {
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.popupcopybene, null);

        // Find the LinearLayout with ID "ll_add_user"
        activity.optionsLayout = popupView.findViewById(R.id.ll_add_user);

        TextView title = (TextView) popupView.findViewById(R.id.titlebeneficiary);
        title.setText("");
        // With a null or empty pinoption list, the popup still opens with a blank title and only
        // the cancel button.
        if (AppUtils.loadPrefListAlt(activity, "pinoption") != null && AppUtils.loadPrefListAlt(activity, "pinoption").size() > 0) {

            for (int i = 0; i < AppUtils.loadPrefListAlt(activity, "pinoption").size(); i++) {
                String optionName = AppUtils.loadPrefListAlt(activity, "pinoption").get(i).get("name");
                // activity.layoutInflater is set in onCreate, which must have run before this
                // method is used.
                View addView1 = activity.layoutInflater.inflate(R.layout.addcopybene, activity.optionsLayout, false);
                Button option1 = addView1.findViewById(R.id.upload_kyc);
                option1.setText(optionName);

                // Each option's listener receives its list index i, so option 0 maps to the first
                // stored entry.
                PinOptionClickListener clickListener = new PinOptionClickListener(activity, i);
                option1.setOnClickListener(clickListener);


                activity.optionsLayout.addView(addView1);
            }

        }

        Button_ipay cancelButton = popupView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new NotificationPinDismissListener(activity));

        // The last argument makes the window focusable, so it takes key and touch input ahead of
        // the activity.
        activity.popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        activity.popupWindow.setTouchable(true);
        activity.popupWindow.setOutsideTouchable(true);
        // A background drawable, here built from a null bitmap, is set so that outside touches can
        // dismiss the popup on older Android versions.
        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        activity.popupWindow.getContentView().setFocusableInTouchMode(true);
        activity.popupWindow.getContentView().setFocusable(true);
        // The popup is centred over the screen with no offset, anchored to its own root view's
        // window token.
        activity.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }
}
