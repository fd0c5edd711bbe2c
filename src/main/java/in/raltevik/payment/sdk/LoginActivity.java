/*
 * Runs the payment SDK's login screen. It checks that the username and password are not blank,
 * then calls PaymentManager with one shared LoginListener, which it creates in onCreate. That
 * listener's callbacks drive the rest of the screen: success ends the activity, failure shows an
 * error, and the server side can ask for OTP verification or a password change. Each of those
 * requests opens a dialog that is built fresh every time it is shown and cannot be cancelled by
 * back or outside taps. The forgot-password link reuses the same listener, so onCreate must run
 * before any submit path can report back.
 */
package in.raltevik.payment.sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import in.raltevik.payment.sdk.custom_views.circular_button.CircularProgressButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * View fields are bound in onCreate. The dialog fields and the change-password and OTP form views
 * stay null until showChangePasswordForm or showVerifyOtpForm inflates its layout, and each later
 * call overwrites them.
 */
@Sanitized
public class LoginActivity extends CommonPaymentActivity {

    /**
     * One instance is passed to every PaymentManager call here: login, forgotPassword,
     * changePassword and verifyTerminalOtp.
     */
    LoginListener mLoginListener;
    TextInputEditText username, password;
    CircularProgressButton submitBtn;
    /**
     * errorOtp is first bound to error_otp in the activity layout, then rebound to the OTP
     * dialog's own error view each time showVerifyOtpForm runs.
     */
    TextView errorPassword, errorUsername, errorOtp;
    EditText newPasswordField,otpField;
    /**
     * onVerifyOtpFailure and onChangePasswordFailure touch these views without null checks, so
     * they assume the matching dialog has been shown.
     */
    LinearLayout progressChangePassword,changePasswordForm,progressBarVerifyOtp,verifyOtpForm;
    TextView forgotPasswordLink;
    AlertDialog newPasswordFormDialog,verifyOtpFormDialog;

    /**
     * Requires 8 to 24 characters with at least one uppercase letter, one lowercase letter, one
     * digit and one of ! @ # $ *. For example, "Abcdef1!" passes, while "abcdef1!" fails for lack
     * of an uppercase letter.
     */
    public static boolean isValidPassword(final String password) {
        Pattern pattern;
        Matcher matcher;

        final String PASSWORD_PATTERN =
                "^(?=.*[A-Z])(?=.*[!@#$*])(?=.*[0-9])(?=.*[a-z]).{8,24}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        // TextUtils.isEmpty also returns true for null, so the matcher never receives a null
        // input.
        if(TextUtils.isEmpty(password)){
            return false;
        }
        matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * Uses the decor view's window token, so it works whichever field currently holds focus.
     */
    public final void hideSoftKeyboard(){
        InputMethodManager imManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        if(imManager != null)
            imManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
    }

    /**
     * Resolves the launcher class by name at runtime. If that class is absent or the start fails,
     * the exception is printed and the user stays on this screen.
     */
    public void gotoSelfOnboarding(final View view) {

        try {
            Intent retailModuleIntent = new Intent(this, Class.forName("in." +
                    "raltevik.retailmodule.RetailLauncherActivity"));

            startActivity(retailModuleIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Blank-only input such as "   " counts as missing, because both fields are trimmed before the
     * check.
     */
    public void onClickLoginSubmitBtn(final View view) {
        errorPassword.setVisibility(View.GONE);
        errorUsername.setVisibility(View.GONE);

        errorUsername.setText("");
        errorPassword.setText("");

        final String usernameStr = username.getText().toString();
        final String passwordStr = password.getText().toString();

        boolean isValidUsername = false;
        boolean isValidPassword = false;

        if(usernameStr != null && !usernameStr.trim().isEmpty()) {
            isValidUsername = true;
        }

        if(passwordStr != null && !passwordStr.trim().isEmpty()){
            isValidPassword = true;
        }

        if(isValidUsername && isValidPassword){
            submitBtn.startAnimation();

            // The login call runs off the UI thread. Callbacks that touch views therefore either
            // post back with runOnUiThread or must be invoked on the UI thread by the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PaymentManager.getInstance().login(usernameStr, passwordStr, mLoginListener);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoginListener.onFailure("Login failed. Please try again.");
                    }
                }
            }).start();
        }else{
            // Both fields are checked independently, so both errors can appear at once.
            hideSoftKeyboard();
            if(!isValidUsername){
                errorUsername.setVisibility(View.VISIBLE);
                errorUsername.setText("Username Required");
            }
            if(!isValidPassword){
                errorPassword.setVisibility(View.VISIBLE);
                errorPassword.setText("Password Required");
            }
        }

    }

    LoginActivity activity;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raltevik_activity_login);
        activity = this;
        username = findViewById(R.id.inputUsername);
        password = findViewById(R.id.inputPassword);
        errorUsername = findViewById(R.id.error_username);
        errorPassword = findViewById(R.id.error_password);
        submitBtn = findViewById(R.id.btn_next);
        errorOtp = findViewById(R.id.error_otp);

        forgotPasswordLink = findViewById(R.id.forgotPasswordLink);

        // Registers this activity with PaymentManager before any request can start.
        PaymentManager.getInstance().setCurrentActivity(this);

        mLoginListener = new LoginListener() {
            @Override
            public void onSuccess() {
                // The activity that started this screen receives
                // RaltevikPaymentConstants.LOGIN_SUCCESS as the result code.
                new Thread(new Runnable() {
                    // The result and finish calls run on a new thread rather than via
                    // runOnUiThread.
                    @Override
                    public void run() {
                        setResult(RaltevikPaymentConstants.LOGIN_SUCCESS);
                        finish();
                    }
                }).start();

            }

            @Override
            public void onFailure(final String error) {
                // Reverts the button and shows the error under the password field. It also closes
                // an open OTP dialog, so a failure during OTP verification returns to the login
                // form.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitBtn.revertAnimation();
                        hideSoftKeyboard();
                        errorUsername.setVisibility(View.INVISIBLE);
                        errorUsername.setText("");
                        errorPassword.setVisibility(View.VISIBLE);
                        errorPassword.setText(error);
                        // The null check is needed because the dialog exists only after
                        // showVerifyOtpForm has run.
                        if(verifyOtpFormDialog != null && verifyOtpFormDialog.isShowing()){
                            verifyOtpFormDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void requestChangePassword(final boolean forgot) {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(verifyOtpFormDialog != null && verifyOtpFormDialog.isShowing()){
                            verifyOtpFormDialog.dismiss();
                        }
                        password.setText(null);
                        submitBtn.revertAnimation();
                        showChangePasswordForm(forgot);
                    }
                });
            }

            @Override
            public void requestVerifyOtp() {
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitBtn.revertAnimation();
                        showVerifyOtpForm();
                    }
                });
            }

            @Override
            public void onVerifyOtpFailure(final String error) {
                // Reverses the progress state set by the OTP submit button and shows the error
                // inside the OTP dialog. It updates views directly, so it must be called on the UI
                // thread.
                errorOtp.setVisibility(View.GONE);
                errorOtp.setText("");
                progressBarVerifyOtp.setVisibility(View.GONE);
                verifyOtpForm.setVisibility(View.VISIBLE);
                hideSoftKeyboard();
                errorOtp.setVisibility(View.VISIBLE);
                errorOtp.setText(error);
            }

            @Override
            public void onChangePasswordSuccess() {
                // Assumes the change-password dialog is open. Like the failure callback below, it
                // touches views directly and so needs the UI thread.
                newPasswordFormDialog.dismiss();
                password.setFocusable(true);
                Toast.makeText(LoginActivity.this, "Password Changed Successfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onChangePasswordFailure(final String error) {
                // Swaps the progress bar back to the form so the user can retry with a different
                // password.
                progressChangePassword.setVisibility(View.GONE);
                changePasswordForm.setVisibility(View.VISIBLE);
                Toast.makeText(LoginActivity.this, error, Toast.LENGTH_LONG).show();
            }
        };

        // Needs only a non-blank username. Unlike login, forgotPassword is called on the UI
        // thread, and its outcome arrives through the shared mLoginListener.
        forgotPasswordLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blanking with INVISIBLE and a single space keeps the error views' layout space
                // while hiding them.
                errorUsername.setVisibility(View.INVISIBLE);
                errorUsername.setText(" ");
                errorPassword.setVisibility(View.INVISIBLE);
                errorPassword.setText(" ");
                final String usernameStr = username.getText().toString();
                boolean isValidUsername = false;
                if(usernameStr != null && !usernameStr.trim().isEmpty()) {
                    isValidUsername = true;
                }
                if(isValidUsername){
                    submitBtn.startAnimation();
                    PaymentManager.getInstance().forgotPassword(usernameStr,mLoginListener);
                }
                else {
                    username.setFocusable(true);
                    hideSoftKeyboard();
                    errorUsername.setVisibility(View.VISIBLE);
                    errorUsername.setText("Required for Forgot Password");
                }
            }
        });

    }

    /**
     * Inflates a new form on every call and reassigns the dialog field. A password that fails
     * isValidPassword is reported on the activity's errorPassword view rather than inside the
     * dialog.
     */
    public void showChangePasswordForm(boolean forgot){
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View changePsdForm = inflater.inflate(R.layout.raltevik_layout_change_password_form, null);
        progressChangePassword = changePsdForm.findViewById(R.id.progressBarChangePassword);
        changePasswordForm = changePsdForm.findViewById(R.id.changePasswordForm);
        newPasswordField = changePsdForm.findViewById(R.id.inputNewPassword);
        Button cancelButton = changePsdForm.findViewById(R.id.cancel_change_password);
        Button submitButton = changePsdForm.findViewById(R.id.submit_change_password);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(changePsdForm);
        newPasswordFormDialog = builder.create();
        newPasswordFormDialog.setTitle(forgot ? "New Password" : "Change Password");
        // Because the dialog is not cancelable, only the Cancel button or onChangePasswordSuccess
        // closes it.
        newPasswordFormDialog.setCancelable(false);
        newPasswordFormDialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPasswordFormDialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPassword = newPasswordField.getText().toString();
                if(newPassword == null || newPassword.isEmpty()|| !isValidPassword(newPassword)) {
                    hideSoftKeyboard();
                    errorUsername.setVisibility(View.INVISIBLE);
                    errorUsername.setText("");
                    errorPassword.setVisibility(View.VISIBLE);
                    errorPassword.setText("Please enter valid password");
                    return;
                }
                // Hiding the form while the request runs prevents a second submit.
                // onChangePasswordFailure restores it.
                progressChangePassword.setVisibility(View.VISIBLE);
                changePasswordForm.setVisibility(View.GONE);

                PaymentManager.getInstance().changePassword(newPassword, mLoginListener);
            }
        });
    }


    /**
     * Builds the OTP dialog and rebinds errorOtp to the dialog's view, so later onVerifyOtpFailure
     * messages appear inside the dialog.
     */
    public void showVerifyOtpForm(){
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View verifyotpForm = inflater.inflate(R.layout.raltevik_layout_verify_otp_form, null);
        progressBarVerifyOtp = verifyotpForm.findViewById(R.id.progressBarVerifyOtp);
        verifyOtpForm = verifyotpForm.findViewById(R.id.verifyOtpForm);
        otpField = verifyotpForm.findViewById(R.id.inputOtp);
        errorOtp = verifyotpForm.findViewById(R.id.error_otp);
        Button cancelButton = verifyotpForm.findViewById(R.id.cancel_verify_otp);
        Button submitButton = verifyotpForm.findViewById(R.id.submit_verify_otp);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(verifyotpForm);
        verifyOtpFormDialog = builder.create();
        verifyOtpFormDialog.setTitle("Verify OTP");
        verifyOtpFormDialog.setCancelable(false);
        verifyOtpFormDialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyOtpFormDialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The username is re-read from the login field at submit time, so editing it
                // behind the dialog changes what is verified.
                final String usernameStr = username.getText().toString();
                boolean isValidUsername = false;
                if(usernameStr != null && !usernameStr.trim().isEmpty()) {
                    isValidUsername = true;
                }
                String otp = otpField.getText().toString();
                // Only emptiness is checked; the OTP is passed on as typed. A blank username
                // produces the same OTP message.
                if(otp == null || otp.isEmpty() || !isValidUsername) {
                    errorOtp.setVisibility(View.GONE);
                    errorOtp.setText("");
                    hideSoftKeyboard();
                    errorOtp.setVisibility(View.VISIBLE);
                    errorOtp.setText("Please enter 6 Digit OTP");
                    return;
                }
                // The result returns through mLoginListener. onVerifyOtpFailure restores this
                // form, while onFailure and requestChangePassword dismiss the dialog.
                progressBarVerifyOtp.setVisibility(View.VISIBLE);
                verifyOtpForm.setVisibility(View.GONE);
                PaymentManager.getInstance().verifyTerminalOtp(usernameStr,otp, mLoginListener);

            }
        });
    }
}
