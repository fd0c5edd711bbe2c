/*
 * Builds the security settings screen: the PIN and fingerprint switches, the forgotten-PIN OTP
 * flow, the mobile and email change sheets, the number check and stock reversal switches, the
 * notification switches and clear data. onCreateView inflates the views, creates the PrefsStore,
 * sets the switches from stored values, attaches listeners and sends a Security_Setting_App
 * request. The PIN, fingerprint, number check and stock reversal listeners open a confirmation
 * dialog unless a guard string (otpCheck or stockReversalFlag) is non-empty; code that moves a
 * switch itself sets the guard first, so the change event it causes only clears the guard.
 * Requests are HashMaps enqueued on ApiService, and replies branch on their "Action" value. A PIN
 * change ends in fetchProfile, which rewrites the stored profile and PIN keys and then calls
 * refreshPinViews.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricPrompt;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiService;
import compat.PermissionChecker;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import fingerprint.FingerprintCompat;
import app.listener.DismissCallback;
import app.notification.PersistentNotification;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.res.DrawableUtils;
import app.system.NotificationController;
import app.util.DebugLog;
import app.util.PrefsHelper;
import app.util.StringUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.BackNavigationActivity;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Controls.FontBoldTextView;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinFragment extends Fragment {
    /**
     * Set in onCreateView. showPinOptionsPopup inflates its option rows with it, so that popup
     * must not open before onCreateView has run.
     */
    public LayoutInflater layoutInflater;
    // Set before a switch is changed from code, so its change listener skips the confirmation dialog
    public String otpCheck;
    public Button mobileConfirmButton, mobileResendOtpButton;
    public Button pinConfirmButton, pinResendOtpButton;
    public EditText mobileOtpEdit, pinOtpEdit;
    /**
     * showError and showSuccessMessage display messageText, so every response branch sets it
     * before calling them. pinMode becomes "2" when an active PIN is being turned off, and "1"
     * when a PIN is being set up or turned on.
     */
    public String responseText, messageText, pinMode = "";
    /**
     * Every showLoading call replaces it, and it stays null until the first such call.
     * dismissLoading and requestForgetPin's callback dismiss whichever dialog was created last.
     */
    public ProgressDialog2 loadingDialog;
    public AlertDialog.Builder dialogBuilder;
    public PopupWindow copyBeneficiaryPopup;
    public LinearLayout userListLayout;
    public View rootView;

    /**
     * The PIN OTP sheet and the mobile OTP sheet share this one timer. showPinOtpSheet and
     * showMobileOtpSheet each cancel the running timer before starting their own, so opening one
     * sheet stops the other sheet's countdown.
     */
    public CountDownTimer countDownTimer;
    /**
     * Null until onCreateView creates the PrefsStore. Every method that reads or writes
     * preferences, including the network callbacks, relies on that having happened first.
     */
    public PrefsStore sharedPreferences;
    /** The same store as sharedPreferences, under the name the callbacks read. */
    public PrefsStore sessionPrefs;
    public ArrayList<HashMap<String, String>> optionList;
    public ArrayList<String> pinChoices;
    public BiometricPrompt biometricPrompt;
    public SwitchCompat pinToggleSwitch, transOtpSwitch, numberCheckSwitch;
    public SwitchCompat appLockSwitch, enablePinSwitch, contactSwitch;
    public SwitchCompat showNotifSwitch, stockReversalSwitch, popupPinToggle;

    public RelativeLayout changePinLayout, enablePinLayout, generateFingerLayout;
    public RelativeLayout changeMobileLayout, changeEmailLayout;
    public ErrorDialog errorDialog;
    /**
     * onActivityResult compares against this, so it logs only results for request code 1.
     */
    public final int requestCode = 1;
    public FontTextView changePinTypeText, showNotifText, showContactText;
    public FontTextView mobileUpdateText, emailUpdateText;
    public TextView clearDataText, pinOtpText;
    public FontBoldTextView mobileOtpText;
    public Edittext_ipay pinEnterField, confirmPinOtpField, mobileEnterField, pinField, confirmPinField, pinOptionField, spareField1, spareField2, spareField3;
    public TextView pinOtpWaitingText, pinErrorText, mobileOtpWaitingText, mobileErrorText;
    public View mobileSheetView, pinSheetView;
    /**
     * onCreateView builds pinOtpSheet and mobileChangeSheet once, and they are reused.
     * confirmPinToggle and showPinValidateSheet rebuild pinSheet each time, and verifyPin
     * dismisses the latest one on success.
     */
    public BottomSheetDialog pinOtpSheet, mobileChangeSheet, pinSheet, spareSheet;
    // Same role as otpCheck, for the stock reversal and number check switches
    public String stockReversalFlag;
    /**
     * Taken from stockReversalSwitch when the stock reversal dialog is confirmed, after the user
     * has already flipped it. A switch turned on gives "Active" and one turned off gives
     * "Inactive".
     */
    public String reversalStatusText;

    /**
     * Deletes depth first: every child goes before its directory. The first child that fails stops
     * the walk and returns false, leaving the remaining entries and the directory in place. A
     * plain file is deleted directly, and null or a path that is neither file nor directory
     * returns false. Example: a cache dir holding a.txt and sub/b.txt removes b.txt before sub,
     * and both children before the cache dir itself, then returns true.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String str : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, str))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        }
        if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }

    /**
     * Loads the stock reversal setting with the same Security_Setting_App request that
     * onCreateView sends. The DialogManager info dialog stays up until a response or failure
     * arrives.
     */
    public final void fetchStockReversalStatus() {
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Security_Setting_App");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "userid", map, "userid", "eDevice", "ANDROID");
        map.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "token", map, "token", "appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // A parse failure is only printed. The info dialog has already been
                        // dismissed and the switch keeps its state.
                        try {
                            DialogManager.getInstance().dismissInfo();
                            responseText = new String();
                            responseText = RestClient.createGson().toJson(response.body());
                            Log.d("stockreversal", "" + responseText);
                            String action = DashboardHelper.getJsonString("Action", responseText);
                            // On Action "1" the sreversal value is stored and the switch is set
                            // from it. Only the exact string "Active" checks the switch, so
                            // "active" leaves it unchecked.
                            if (action.equals("1")) {
                                JsonObjectWrapper obj = new JsonObjectWrapper(responseText);
                                sharedPreferences.putText("sreversal", obj.getString("sreversal"));
                                if (sharedPreferences.getText("sreversal").equals("Active")) {
                                    // If the state changes, setChecked fires stockReversalSwitch's
                                    // listener at once. A non-empty stockReversalFlag is consumed
                                    // there; otherwise confirmStockReversal opens. The flag is
                                    // then cleared either way.
                                    stockReversalSwitch.setChecked(true);
                                } else {
                                    stockReversalSwitch.setChecked(false);
                                }
                                stockReversalFlag = "";
                            } else if (action.equals("5")) {
                                messageText = DashboardHelper.getJsonString("message", responseText);
                                DashboardHelper.resetAndRestartApp(messageText);
                            } else {
                                messageText = DashboardHelper.getJsonString("message", responseText);
                                DashboardHelper.showError(messageText);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A network failure only closes the info dialog. The switch keeps its current
                    // state and no message is shown.
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        DialogManager.getInstance().dismissInfo();
                    }
                });

    }

    /**
     * Sends PIN_Verification with the PIN and its confirmation from the enable sheet. The pin
     * fields are filled only when the stored pinsecurity matches "1". Otherwise both go as empty
     * strings, as happens after confirmPinToggle stores "Select".
     */
    public final void verifyPin() {
        showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "PIN_Verification");
        hashMap.put("admin_id", "10001");
        if (PrefsHelper.matches(sharedPreferences, "pinsecurity", "1")) {
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(pinField, hashMap, "pin");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(confirmPinField, hashMap, "confirm_pin");
        } else {
            hashMap.put("pin", "");
            hashMap.put("confirm_pin", "");
        }
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "pinsecurity", hashMap, "pin_status");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "userid", hashMap, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", hashMap, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "token", hashMap, "token");
        // deviceid falls back to an empty string when DashboardHelper.pendingMessage is null. It
        // is written a second time below with the same value.
        hashMap.put("deviceid", DashboardHelper.pendingMessage == null ? "" : DashboardHelper.pendingMessage);
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network1", hashMap, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network2", hashMap, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "networktype", hashMap, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "latitude", hashMap, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "longitude", hashMap, "longitude");
        hashMap.put("deviceid", DashboardHelper.pendingMessage == null ? "" : DashboardHelper.pendingMessage);
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(hashMap, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(hashMap)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Branches on Action: "1" succeeds; "5" hands the message to
                        // resetAndRestartApp; "2" records the message and returns with no dialog;
                        // "0" or any other code shows it in the error dialog.
                        try {
                            responseText = "";
                            responseText = RestClient.createGson().toJson(response.body());
                            dismissLoading(PinFragment.this);
                            Log.d("otpverfirr", "" + responseText);
                            String getResponseMessage = DashboardHelper.getJsonString("Action", responseText);
                            if (getResponseMessage.equals("1")) {
                                // On success the order is: the success dialog shows, pinSheet is
                                // dismissed, pin_status is stored, then fetchProfile reloads the
                                // profile and redraws the switches. pinSheet must already exist,
                                // created by confirmPinToggle or showPinValidateSheet. If it is
                                // null, the exception is caught and pin_status and the reload are
                                // skipped.
                                JsonObjectWrapper jsonObject = new JsonObjectWrapper(responseText);
                                messageText = jsonObject.getString("message");
                                // pin_message is kept only when the reply has it; confirmPinToggle
                                // passes this key for its enable sheet's hint view.
                                if (jsonObject.has("pin_message")) {
                                    sharedPreferences.putText("pin_message", jsonObject.getString("pin_message"));
                                }
                                showSuccessMessage();
                                pinSheet.dismiss();
                                sharedPreferences.putText("pin_status", jsonObject.getString("pin_status"));
                                fetchProfile();
                                return;
                            }

                            if (getResponseMessage.equals("0")) {
                                messageText = DashboardHelper.getJsonString("message", responseText);
                            } else if (getResponseMessage.equals("5")) {
                                messageText = DashboardHelper.getJsonString("message", responseText);
                                DashboardHelper.resetAndRestartApp(messageText);
                                return;
                            } else if (getResponseMessage.equals("2")) {
                                messageText = DashboardHelper.getJsonString("message", responseText);
                                return;
                            } else {
                                messageText = DashboardHelper.getJsonString("message", responseText);
                            }
                            showError();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // t.toString() is never empty, so showError shows the exception text
                        // rather than its connection fallback.
                        messageText = t.toString();
                        try {
                            dismissLoading(PinFragment.this);
                            showError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * True only when FingerprintCompat reports detected hardware and enrolled fingerprints and the
     * keyguard is secure. Below API 23 the fingerprint checks never run, so the result is false.
     * Those checks use getActivity(), while the keyguard check uses the context argument; a
     * missing KeyguardManager counts as secure. Example: an API 30 device with a sensor and a lock
     * screen but nothing enrolled returns false, and refreshPinViews then hides the fingerprint
     * row.
     */
    public final boolean isFingerprintAvailable(Context context) {
        FragmentActivity activity = getActivity();
        int version = Build.VERSION.SDK_INT;
        boolean isHardwareAvailable = false;
        if (version >= 23) {
            FingerprintManager fingerprintManager = FingerprintCompat.FingerprintManagerHelper.getManager(activity);
            if (fingerprintManager != null) {
                isHardwareAvailable = FingerprintCompat.FingerprintManagerHelper.isHardwareDetected(fingerprintManager);
            }
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isSecure = true;
        if (keyguardManager != null) {
            isSecure = keyguardManager.isKeyguardSecure();
        }
        boolean hasFingerprints = false;
        if (version >= 23) {
            FingerprintManager enrolledManager = FingerprintCompat.FingerprintManagerHelper.getManager(activity);
            if (enrolledManager != null) {
                hasFingerprints = FingerprintCompat.FingerprintManagerHelper.hasEnrolledFingerprints(enrolledManager);
            }
        }
        return isHardwareAvailable && isSecure && hasFingerprints;
    }

    /**
     * Fills the popup with one button per entry of the stored pinoption list. Each button is
     * labelled with the entry's "name" and passes its index to PinChangeClickListener. A null or
     * empty list leaves only the cancel button. The size check, the loop bound and each entry come
     * from separate DashboardHelper.loadPrefListAlt loads of the same list. Example: entries named
     * A and B give button A with index 0 and button B with index 1.
     */
    public static void showPinOptionsPopup(PinFragment settingsActivity) {
        LayoutInflater inflater = LayoutInflater.from(settingsActivity.getActivity());
        View popupView = inflater.inflate(R.layout.popupcopybene, null);
        settingsActivity.userListLayout = (LinearLayout) popupView.findViewById(R.id.ll_add_user);
        ((TextView) popupView.findViewById(R.id.titlebeneficiary)).setText("");
        if (DashboardHelper.loadPrefListAlt(settingsActivity.getActivity(), "pinoption") != null && DashboardHelper.loadPrefListAlt(settingsActivity.getActivity(), "pinoption").size() > 0) {
            for (int i = 0; i < DashboardHelper.loadPrefListAlt(settingsActivity.getActivity(), "pinoption").size(); i++) {
                String name = (String) ((HashMap) DashboardHelper.loadPrefListAlt(settingsActivity.getActivity(), "pinoption").get(i)).get("name");
                // Each row is inflated through layoutInflater into userListLayout without
                // attaching, then added. layoutInflater must already be set, which onCreateView
                // does.
                View inflate = settingsActivity.layoutInflater.inflate(R.layout.addcopybene, settingsActivity.userListLayout, false);
                Button_ipay button_ipay = (Button_ipay) inflate.findViewById(R.id.upload_kyc);
                button_ipay.setText(name);
                button_ipay.setOnClickListener(new PinChangeClickListener(settingsActivity, i));
                settingsActivity.userListLayout.addView(inflate);
            }
        }
        ((Button_ipay) popupView.findViewById(R.id.btn_cancel)).setOnClickListener(new DialogDismissListener2(settingsActivity));
        // -1 by -1 is MATCH_PARENT on both axes, so the popup fills the screen, and true makes it
        // focusable.
        settingsActivity.copyBeneficiaryPopup = new PopupWindow(popupView, -1, -1, true);
        settingsActivity.copyBeneficiaryPopup.setTouchable(true);
        settingsActivity.copyBeneficiaryPopup.setOutsideTouchable(true);
        settingsActivity.copyBeneficiaryPopup.setBackgroundDrawable(new BitmapDrawable(settingsActivity.getActivity().getResources(), (Bitmap) null));
        settingsActivity.copyBeneficiaryPopup.setAnimationStyle(R.style.PopupAnimation);
        settingsActivity.copyBeneficiaryPopup.getContentView().setFocusableInTouchMode(true);
        settingsActivity.copyBeneficiaryPopup.getContentView().setFocusable(true);
        // 17 is Gravity.CENTER, used with zero offsets.
        settingsActivity.copyBeneficiaryPopup.showAtLocation(popupView, 17, 0, 0);
    }

    /**
     * Resets the forgotten-PIN OTP sheet before showing it. It clears the typed OTP and the OTP
     * text, shows the waiting label, hides the error and the resend button, then starts a fresh
     * OtpCountdownTimerB. The timer starts even when sheet is null. requestForgetPin calls this
     * after a successful Forget_PIN reply.
     */
    public final void showPinOtpSheet(BottomSheetDialog sheet) {
        pinOtpEdit.setText("");
        pinOtpWaitingText.setVisibility(View.VISIBLE);
        pinOtpText.setText("");
        pinErrorText.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        pinResendOtpButton.setVisibility(View.GONE);
        pinOtpWaitingText.setVisibility(View.VISIBLE);
        if (sheet != null) {
            sheet.show();
        }
        this.countDownTimer = new OtpCountdownTimerB(this).start();
    }

    /**
     * Same reset for the mobile change OTP sheet using OtpCountDownTimer, except that the OTP
     * already typed in mobileOtpEdit is kept.
     */
    public final void showMobileOtpSheet(BottomSheetDialog sheet) {
        mobileOtpWaitingText.setVisibility(View.VISIBLE);
        mobileErrorText.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mobileResendOtpButton.setVisibility(View.GONE);
        mobileOtpWaitingText.setVisibility(View.VISIBLE);
        if (sheet != null) {
            sheet.show();
        }
        this.countDownTimer = new OtpCountDownTimer(this).start();
    }

    /**
     * Opens the OK/Cancel dialog for pinToggleSwitch. Its wording follows the stored pin_status,
     * which still holds the value from before the user flipped the switch.
     */
    public final void confirmPinToggle() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        builder.setTitle("");
        builder.setMessage(PrefsHelper.matches(sharedPreferences, "pin_status", "1") ? "Are you sure you want to InActive" : "Are you sure you want to Active");
        // With otpCheck non-empty, the next change event of pinToggleSwitch or enablePinSwitch
        // only clears it and opens no dialog. That happens, for example, when refreshPinViews
        // later sets the switch from the new pin_status.
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
            otpCheck = "2";
            // Three paths. A PIN exists and is active: pinMode "2", verified by fingerprint when
            // fingersecurity is "1", otherwise by the PIN validate sheet. A PIN exists but is
            // inactive: pinMode "1" and the validate sheet. No PIN yet: pinMode "1" and the enable
            // sheet built below. pin_found is compared ignoring case.
            if (sharedPreferences.getText("pin_found").equalsIgnoreCase("Yes")) {
                if (PrefsHelper.matches(sharedPreferences, "pin_status", "1")) {
                    pinMode = "2";
                    if (PrefsHelper.matches(sharedPreferences, "fingersecurity", "1")) {
                        FingerprintCompat fingerprintCompat;
                        BiometricManager biometricManager;
                        Context activity = getActivity();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            biometricManager = activity.getSystemService(BiometricManager.class);
                            fingerprintCompat = null;
                        } else {
                            fingerprintCompat = new FingerprintCompat(activity);
                            biometricManager = null;
                        }
                        // Traced: from API 29 the value comes from
                        // BiometricManager.canAuthenticate(). Below that it is 0 when hardware is
                        // detected and fingerprints are enrolled, 11 when hardware exists with
                        // none enrolled, and 12 with no hardware. The value only feeds a log line,
                        // and the prompt below is shown in every case.
                        int canAuthenticate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? biometricManager.canAuthenticate() : fingerprintCompat.isHardwareDetected() ? fingerprintCompat.hasEnrolledFingerprints() ? 0 : 11 : 12;
                        if (canAuthenticate == 11) {
                            Log.d("biometric3", "ss");
                        }
                        Executor executor = PermissionChecker.getMainExecutor(getActivity());
                        biometricPrompt = new BiometricPrompt(getActivity(), executor, new FingerprintAuthCallback(this));
                        BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder();
                        promptBuilder.setTitle("Fingerprint Authentication");
                        promptBuilder.setDescription("Confirm fingerprint to continue ");
                        // BiometricPrompt requires negative button text when device credential is
                        // not allowed; build() throws without it.
                        promptBuilder.setNegativeButtonText("Cancel");
                        BiometricPrompt.PromptInfo promptInfo = promptBuilder.build();
                        biometricPrompt.authenticate(promptInfo);
                    } else {
                        showPinValidateSheet(getActivity());
                    }
                } else {
                    pinMode = "1";
                    showPinValidateSheet(getActivity());
                }
            } else {
                pinMode = "1";
                Activity home = getActivity();
                // Until pinsecurity is changed to "1", verifyPin sends empty pin and confirm_pin
                // values.
                sharedPreferences.putText("pinsecurity", "Select");
                pinSheet = new BottomSheetDialog(home);
                // The new sheet replaces pinSheet and pinSheetView, and pinField and
                // confirmPinField now point into it. verifyPin reads the PIN from these fields.
                pinSheetView = home.getLayoutInflater().inflate(R.layout.openpineenable, null);
                pinOptionField = (Edittext_ipay) pinSheetView.findViewById(R.id.purchasecreditedittext);
                TextInputLayout inputPinLayout = pinSheetView.findViewById(R.id.inputpin);
                this.popupPinToggle = pinSheetView.findViewById(R.id.enablepintoggle);
                TextInputLayout amountInputLayout = pinSheetView.findViewById(R.id.input_amount);
                TextInputLayout confirmPinInputLayout = pinSheetView.findViewById(R.id.comfirmpinvalue);
                confirmPinField = pinSheetView.findViewById(R.id.confirmpinnumber);
                pinField = pinSheetView.findViewById(R.id.inputpinedittext);
                pinChoices = new ArrayList<>();
                pinChoices.add("Yes");
                pinChoices.add("No");
                pinOptionField.setHint("Select");
                // With focus disabled, a tap on pinOptionField opens no keyboard and only runs
                // PopupHolder, which receives the PIN and confirm-PIN layouts.
                pinOptionField.setFocusableInTouchMode(false);
                pinOptionField.setFocusable(false);
                pinOptionField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getActivity(), R.drawable.ic_arrow_drop_down_black), null);
                pinOptionField.setOnClickListener(new PopupHolder(this, inputPinLayout, confirmPinInputLayout));
                Button confirmButton = pinSheetView.findViewById(R.id.btn_update);
                Button goBackButton = pinSheetView.findViewById(R.id.btn_later);
                TextView messageText = pinSheetView.findViewById(R.id.popuphint);
                androidx.fragment.app.ViewSteps.showPref(sharedPreferences, "pin_message", messageText);
                pinSheet.setContentView(pinSheetView);
                // Neither an outside touch nor back closes this sheet, and its back button is
                // hidden, so only the confirm button's PinSetupClickListener or code can close it.
                pinSheet.setCanceledOnTouchOutside(false);
                pinSheet.setCancelable(false);
                confirmButton.setOnClickListener(new PinSetupClickListener(this));
                goBackButton.setVisibility(View.GONE);
                goBackButton.setOnClickListener(new DismissClickListener3(this));
                pinSheet.show();
            }
        });
        // Cancel restores the switch to the stored pin_status, setting otpCheck first so the
        // change event this causes is swallowed. Example: pin_status is "1" and the switch was
        // flipped off, so setChecked(true) fires the listener, which clears "true" and opens
        // nothing.
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            otpCheck = "true";
            boolean equals = PrefsHelper.matches(sharedPreferences, "pin_status", "1");
            pinToggleSwitch.setChecked(equals);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Confirms a stock reversal switch flip. It sends Dis_Stock_Revesal_Status with the switch's
     * new state, and ReversalUpdateCallback handles the reply.
     */
    public final void confirmStockReversal() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        builder.setTitle("");
        builder.setMessage(PrefsHelper.matches(sharedPreferences, "sreversal", "Active") ? "Are you sure you want to Inactive" : "Are you sure you want to Active");
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
            // The stock reversal and number check listeners share stockReversalFlag. Setting it
            // makes the next change event of either switch skip its dialog once.
            stockReversalFlag = "true";
            reversalStatusText = stockReversalSwitch.isChecked() ? "Active" : "Inactive";
            DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "Dis_Stock_Revesal_Status");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "userid", map, "userid", "eDevice", "ANDROID");
            map.put("admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "token", map, "token", "appversion", "2.8.9");
            // status carries reversalStatusText, not the stored sreversal. That key keeps the old
            // state until fetchStockReversalStatus stores a new one.
            map.put("status", reversalStatusText);
            android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map)
                    .enqueue(new ReversalUpdateCallback(this));
        });
        // Cancel puts the switch back to the stored sreversal, where "Active" checks it. The flag
        // is set first, so the revert does not reopen this dialog.
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {
            stockReversalFlag = "true";
            dialog.dismiss();
            boolean equals = PrefsHelper.matches(sharedPreferences, "sreversal", "Active");
            stockReversalSwitch.setChecked(equals);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * On OK, the new state is stored under numbercheck before the Number_check_Update request is
     * built. The request passes that key for its status field, and UpdateClickListener3 handles
     * the reply.
     */
    public final void confirmNumberCheck() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        builder.setTitle("");
        builder.setMessage(PrefsHelper.matches(sharedPreferences, "number_check", "Active") ? "Are you sure you want to Inactive?" : "Are you sure you want to Active?");
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
            // The switch has already flipped, so checked means the user asked for "Active".
            if (numberCheckSwitch.isChecked()) {
                sharedPreferences.putText("numbercheck", "Active");
            } else {
                sharedPreferences.putText("numbercheck", "Inactive");
            }
            DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
            HashMap<String, String> map = new HashMap<>();
            map.put("type", "Number_check_Update");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "userid", map, "userid", "eDevice", "ANDROID");
            map.put("admin_id", "10001");
            androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "token", map, "token", "appversion", "2.8.9");
            androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "numbercheck", map, "status");
            android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map)
                    .enqueue(new UpdateClickListener3(this));
        });
        // numberCheckSwitch's listener reads stockReversalFlag, so that flag, not otpCheck, guards
        // the revert here.
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {
            stockReversalFlag = "true";
            dialog.dismiss();
            boolean equals = PrefsHelper.matches(sharedPreferences, "number_check", "Active");
            numberCheckSwitch.setChecked(equals);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * OK always goes to the biometric prompt with BiometricCallback, whatever canAuthenticate
     * returned. Cancel resets enablePinSwitch to the stored fingersecurity.
     */
    public final void confirmFingerprintToggle() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        builder.setTitle("");
        builder.setMessage(PrefsHelper.matches(sharedPreferences, "fingersecurity", "1") ? "Are you sure you want to Inactive" : "Are you sure you want to Active");
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
            // The next change event of enablePinSwitch or pinToggleSwitch then skips its dialog
            // once.
            otpCheck = "2";
            FingerprintCompat fingerprintCompat;
            BiometricManager biometricManager;
            Context activity = getActivity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                biometricManager = activity.getSystemService(BiometricManager.class);
                fingerprintCompat = null;
            } else {
                fingerprintCompat = new FingerprintCompat(activity);
                biometricManager = null;
            }
            int canAuthenticate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? biometricManager.canAuthenticate() : fingerprintCompat.isHardwareDetected() ? fingerprintCompat.hasEnrolledFingerprints() ? 0 : 11 : 12;
            if (canAuthenticate == 11) {
                Log.d("biometric3", "ss");
            }
            Executor executor = PermissionChecker.getMainExecutor(getActivity());
            biometricPrompt = new BiometricPrompt(getActivity(), executor, new BiometricCallback(this));
            BiometricPrompt.PromptInfo.Builder promptBuilder = new BiometricPrompt.PromptInfo.Builder();
            promptBuilder.setTitle("Fingerprint Authentication");
            promptBuilder.setDescription("Confirm fingerprint to continue ");
            promptBuilder.setNegativeButtonText("Cancel");
            BiometricPrompt.PromptInfo promptInfo = promptBuilder.build();
            biometricPrompt.authenticate(promptInfo);
        });
        builder.setNegativeButton(getString(android.R.string.cancel), (dialog, which) -> {
            // This uses "2" where confirmPinToggle's cancel uses "true"; any non-empty value works
            // because the listener checks only the length.
            otpCheck = "2";
            dialog.dismiss();
            boolean equals = PrefsHelper.matches(sharedPreferences, "fingersecurity", "1");
            enablePinSwitch.setChecked(equals);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Starts the forgotten-PIN flow with Forget_PIN. On Action "1" the OTP sheet opens through
     * showPinOtpSheet. Otherwise the same code table as verifyPin applies, with "2" returning
     * silently. The OTP and new PIN are then sent by pinConfirmButton's Forget_PIN_OTP request.
     */
    public final void requestForgetPin() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Forget_PIN");
        map.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "userid", map, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "token", map, "token");
        map.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network1", map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network2", map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "networktype", map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "latitude", map, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "longitude", map, "longitude");
        map.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        map.put("eDevice", "ANDROID");
        map.put("appversion", "2.8.9");
        android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            responseText = "";
                            responseText = RestClient.createGson().toJson(response.body());
                            loadingDialog.dismiss();
                            Log.d("otpverfirr", "" + responseText);
                            String action = DashboardHelper.getJsonString("Action", responseText);
                            if (action.equals("1")) {
                                messageText = DashboardHelper.getJsonString("message", responseText);
                                // The success message is stored but not displayed; opening the OTP
                                // sheet is the only feedback.
                                showPinOtpSheet(pinOtpSheet);
                            } else {
                                if (action.equals("0")) {
                                    messageText = DashboardHelper.getJsonString("message", responseText);
                                } else if (action.equals("5")) {
                                    messageText = DashboardHelper.getJsonString("message", responseText);
                                    DashboardHelper.resetAndRestartApp(messageText);
                                    return;
                                } else if (action.equals("2")) {
                                    messageText = DashboardHelper.getJsonString("message", responseText);
                                    return;
                                } else {
                                    messageText = DashboardHelper.getJsonString("message", responseText);
                                }
                                showError();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // Same failure path as verifyPin: the exception text becomes the error
                        // message.
                        messageText = t.toString();
                        try {
                            dismissLoading(PinFragment.this);
                            showError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Reloads the profile with a myprofile request, built directly on
     * RestClient.createLoggingRetrofit, and copies the reply into preferences. Its last step,
     * refreshPinViews, redraws the PIN and fingerprint controls, which is why verifyPin calls this
     * after a PIN change.
     */
    public final void fetchProfile() {
        showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "myprofile");
        hashMap.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "userid", hashMap, "userid");
        hashMap.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "parent", hashMap, "parent", "appversion", "2.8.9");
        hashMap.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", hashMap, "roleid");
        hashMap.put("token", sharedPreferences.getText("token"));
        hashMap.put("eDevice", "ANDROID");
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseText = RestClient.createGson().toJson(response.body());
                    dismissLoading(PinFragment.this);
                    // A JSON object body is checked for an error reply. Action "0" shows the
                    // message; "5" shows it and then calls resetAndRestartApp; both return. An
                    // object with another Action or none falls through to the array parsing below.
                    if (new JsonParser(responseText).nextValue() instanceof JsonObjectWrapper) {
                        JsonObjectWrapper actionObject = new JsonObjectWrapper(responseText);
                        if (actionObject.has("Action")) {
                            String action = actionObject.getString("Action");
                            if (action.equals("0")) {
                                messageText = actionObject.getString("message");
                                showError();
                                return;
                            } else if (action.equals("5")) {
                                messageText = actionObject.getString("message");
                                showError();
                                new DashboardHelper(getActivity());
                                DashboardHelper.resetAndRestartApp(messageText);
                                return;
                            }
                        }
                    }

                    // Otherwise the body is read as an array of objects in three separate passes:
                    // user_data, user_details and pin_setting. The first two passes have their own
                    // try, so a failing field stops only that pass and keeps the keys it wrote
                    // before the failure.
                    try {
                        JsonArrayWrapper bodyJson = new JsonArrayWrapper(responseText);
                        if (bodyJson.length() > 0) {
                            for (int bodyIndex = 0; bodyIndex < bodyJson.length(); bodyIndex++) {
                                JsonArrayWrapper userData = bodyJson.getObject(bodyIndex).getArray("user_data");
                                // Every user entry writes the same keys, so with several entries
                                // the last one wins. Example: two entries with city X and then Y
                                // leave city Y. gps_location, dob and state are each written twice
                                // with the same value.
                                for (int userIndex = 0; userIndex < userData.length(); userIndex++) {
                                    JsonObjectWrapper user = userData.getObject(userIndex);
                                    sharedPreferences.putText("alter_mobile", user.getString("alter_mobile"));
                                    sharedPreferences.putText("logo", user.getString("logo"));
                                    sharedPreferences.putText("dob", user.getString("dob"));
                                    sharedPreferences.putText("email", user.getString("email"));
                                    sharedPreferences.putText("address", user.getString("address"));
                                    sharedPreferences.putText("city", user.getString("city"));
                                    sharedPreferences.putText("state", user.getString("state"));
                                    sharedPreferences.putText("gps_location", user.getString("gps_location"));
                                    sharedPreferences.putText("shop_name", user.getString("shop_name"));
                                    sharedPreferences.putText("GSTIN", user.getString("GSTIN"));
                                    sharedPreferences.putText("pan_upload", user.getString("pan_upload"));
                                    sharedPreferences.putText("pan_number", user.getString("pan_number"));
                                    sharedPreferences.putText("aadhaar_number", user.getString("aadhaar_number"));
                                    sharedPreferences.putText("aadhaar_upload", user.getString("aadhaar_upload"));
                                    sharedPreferences.putText("otherdoc_upload", user.getString("otherdoc_upload"));
                                    sharedPreferences.putText("business_address", user.getString("business_address"));
                                    sharedPreferences.putText("business_city", user.getString("business_city"));
                                    sharedPreferences.putText("business_state", user.getString("business_state"));
                                    sharedPreferences.putText("business_pincode", user.getString("business_pincode"));
                                    sharedPreferences.putText("pan_status", user.getString("pan_status"));
                                    sharedPreferences.putText("aadhaar_status", user.getString("aadhaar_status"));
                                    sharedPreferences.putText("otherdoc_status", user.getString("otherdoc_status"));
                                    sharedPreferences.putText("gps_location", user.getString("gps_location"));
                                    sharedPreferences.putText("rolename", user.getString("rolename"));
                                    sharedPreferences.putText("courier_address", user.getString("courier_address"));
                                    sharedPreferences.putText("courier_city", user.getString("courier_city"));
                                    sharedPreferences.putText("courier_state", user.getString("courier_state"));
                                    sharedPreferences.putText("courier_pincode", user.getString("courier_pincode"));
                                    sharedPreferences.putText("courier_landmark", user.getString("courier_landmark"));
                                    sharedPreferences.putText("courier_altmobile", user.getString("courier_altmobile"));
                                    sharedPreferences.putText("courier_shopname", user.getString("courier_shopname"));
                                    sharedPreferences.putText("pincode", user.getString("pincode"));
                                    sharedPreferences.putText("gender", user.getString("gender"));
                                    sharedPreferences.putText("dob", user.getString("dob"));
                                    sharedPreferences.putText("state", user.getString("state"));
                                    // The server's kyc_status is stored under the key kycstatus.
                                    sharedPreferences.putText("kycstatus", user.getString("kyc_status"));
                                    sharedPreferences.putText("distributor", user.getString("distributor"));
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    try {
                        JsonArrayWrapper bodyJson = new JsonArrayWrapper(responseText);
                        if (bodyJson.length() > 0) {
                            for (int bodyIndex = 0; bodyIndex < bodyJson.length(); bodyIndex++) {
                                JsonArrayWrapper userDetails = bodyJson.getObject(bodyIndex).getArray("user_details");
                                for (int detailIndex = 0; detailIndex < userDetails.length(); detailIndex++) {
                                    JsonObjectWrapper details = userDetails.getObject(detailIndex);

                                    // voice_notify is optional and keeps its earlier stored value
                                    // when absent. Every other field in this pass is read
                                    // unconditionally.
                                    if (details.has("voice_notify"))
                                        sharedPreferences.putText("voice_notify", details.getString("voice_notify"));

                                    sharedPreferences.putText("admin_id", details.getString("admin_id"));
                                    sharedPreferences.putText("name", details.getString("name"));
                                    sharedPreferences.putText("mobile", details.getString("mobile"));
                                    sharedPreferences.putText("zone", details.getString("zone"));
                                    sharedPreferences.putText("two_factor", details.getString("two_factor"));
                                    sharedPreferences.putText("multi_session", details.getString("multi_session"));
                                    sharedPreferences.putText("balance", details.getString("balance"));
                                    // role is stored under roleid, the key that every request in
                                    // this class passes for its roleid field.
                                    sharedPreferences.putText("roleid", details.getString("role"));
                                    sharedPreferences.putText("whatsapp", details.getString("whatsapp"));
                                    sharedPreferences.putText("pkg_status", details.getString("pkg_status"));
                                    sharedPreferences.putText("pg_limit", details.getString("pg_limit"));
                                    sharedPreferences.putText("ref_code", details.getString("ref_code"));
                                }
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                    // This pin_setting pass has no inner try. If it fails, the outer catch skips
                    // the dismiss and refreshPinViews below, and the switches keep their old
                    // state. It stores pin_found and pin_status, the two keys that refreshPinViews
                    // and confirmPinToggle branch on.
                    JsonArrayWrapper bodyJsonlocal = new JsonArrayWrapper(responseText);
                    if (bodyJsonlocal.length() > 0) {
                        for (int bodyIndex = 0; bodyIndex < bodyJsonlocal.length(); bodyIndex++) {
                            JsonObjectWrapper pinSettingObj = bodyJsonlocal.getObject(bodyIndex);
                            if (pinSettingObj.has("pin_setting")) {
                                JsonObjectWrapper pinSetting = pinSettingObj.getObject("pin_setting");
                                sharedPreferences.putText("pin_found", pinSetting.getString("pin_found"));
                                sharedPreferences.putText("pin_status", pinSetting.getString("pin_status"));
                            }
                        }
                    }
                    dismissLoading(PinFragment.this);
                    // refreshPinViews clears otpCheck after its own setChecked calls, so any guard
                    // set before the PIN flow is spent here.
                    refreshPinViews();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A failed request only hides the loading dialog. Preferences and views keep their
                // previous values, and no error is shown.
                dismissLoading(PinFragment.this);
            }
        });
    }

    /**
     * Redraws the PIN controls from stored values using the same rules onCreateView applies at
     * start. pin_status "0" or "2" hides the fingerprint row. "1" shows it when
     * isFingerprintAvailable is true and sets enablePinSwitch from fingersecurity. Any other value
     * leaves both unchanged. changePinLayout shows when pin_found is "Yes" ignoring case, and
     * pinToggleSwitch is checked only for pin_status "1".
     */
    public final void refreshPinViews() {

        if (PrefsHelper.matches(sharedPreferences, "pin_status", "0") || PrefsHelper.matches(sharedPreferences, "pin_status", "2")) {
            generateFingerLayout.setVisibility(View.GONE);
        } else if (PrefsHelper.matches(sharedPreferences, "pin_status", "1")) {
            if (isFingerprintAvailable(getActivity())) {
                generateFingerLayout.setVisibility(View.VISIBLE);
            } else {
                generateFingerLayout.setVisibility(View.GONE);
            }

            if (PrefsHelper.matches(sharedPreferences, "fingersecurity", "1")) {
                enablePinSwitch.setChecked(true);
            } else {
                enablePinSwitch.setChecked(false);
            }

        }

        if (sharedPreferences.getText("pin_found").equalsIgnoreCase("Yes")) {
            changePinLayout.setVisibility(View.VISIBLE);
        } else {
            changePinLayout.setVisibility(View.GONE);
        }

        if (PrefsHelper.matches(sharedPreferences, "pin_status", "1")) {
            pinToggleSwitch.setChecked(true);
        } else {
            pinToggleSwitch.setChecked(false);
        }

        // Cleared last, after the setChecked calls above have had the chance to consume a pending
        // guard. The next user flip of pinToggleSwitch or enablePinSwitch then asks for
        // confirmation again.
        otpCheck = "";
    }

    /**
     * Builds the screen in a fixed order: views and the two reusable OTP sheets, the PrefsStore,
     * the initial switch states, click listeners, the stock reversal request, and finally the
     * change listeners. The initial setChecked calls run before each switch's change listener is
     * attached, so they write nothing and open no dialog.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.settings_activity, viewGroup, false);
        clearDataText = (TextView) rootView.findViewById(R.id.clr_app_data);
        showNotifText = (FontTextView) rootView.findViewById(R.id.show_notif);
        showContactText = (FontTextView) rootView.findViewById(R.id.showcontactswitch);
        clearDataText = (TextView) rootView.findViewById(R.id.clr_app_data);


        RelativeLayout transRightLayout = (RelativeLayout) rootView.findViewById(R.id.rl_trans_right);
        RelativeLayout appLockLayout = (RelativeLayout) rootView.findViewById(R.id.rl_app_lock);

        CardView cardView24 = (CardView) rootView.findViewById(R.id.card_view2);
        transOtpSwitch = (SwitchCompat) rootView.findViewById(R.id.trans_otp);


        this.changeMobileLayout = (RelativeLayout) rootView.findViewById(R.id.chngeregnum);
        this.mobileUpdateText = (FontTextView) rootView.findViewById(R.id.mobnumupdate);

        this.emailUpdateText = (FontTextView) rootView.findViewById(R.id.updateemailid);
        this.changeEmailLayout = (RelativeLayout) rootView.findViewById(R.id.changeemailid);

        transOtpSwitch.isChecked();
        changePinLayout = (RelativeLayout) rootView.findViewById(R.id.changepin);
        changePinTypeText = (FontTextView) rootView.findViewById(R.id.changepintype);

        appLockSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_app_lock);
        enablePinLayout = (RelativeLayout) rootView.findViewById(R.id.enablepin);
        enablePinSwitch = (SwitchCompat) rootView.findViewById(R.id.enablepinlayout);
        pinToggleSwitch = (SwitchCompat) rootView.findViewById(R.id.enablepintoggle);
        numberCheckSwitch = (SwitchCompat) rootView.findViewById(R.id.numbercheckswitch);
        showNotifSwitch = (SwitchCompat) rootView.findViewById(R.id.switch_show_notif);
        contactSwitch = (SwitchCompat) rootView.findViewById(R.id.rl_contactswitch);
        appLockSwitch.isChecked();

        // The PIN OTP sheet is created hidden and reused by showPinOtpSheet. pinSheetView holds
        // its layout only until confirmPinToggle or showPinValidateSheet reassigns the field, so
        // the OTP view lookups below must stay ahead of any such call.
        this.pinOtpSheet = new BottomSheetDialog(getActivity());
        this.pinSheetView = getActivity().getLayoutInflater().inflate(R.layout.pinotpprocess, null);
        pinOtpSheet.setContentView(pinSheetView);
        pinOtpSheet.hide();

        // The mobile change sheet is built the same way. Its views live in mobileSheetView, which
        // is assigned only here.
        this.mobileChangeSheet = new BottomSheetDialog(getActivity());
        this.mobileSheetView = getActivity().getLayoutInflater().inflate(R.layout.regnumchange, null);
        mobileChangeSheet.setContentView(mobileSheetView);
        mobileChangeSheet.hide();

        this.mobileUpdateText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getContext(), R.drawable.ic_edit), null);
        this.emailUpdateText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getContext(), R.drawable.ic_edit), null);


        this.layoutInflater = getLayoutInflater();
        getLayoutInflater();
        RelativeLayout layout = (RelativeLayout) rootView.findViewById(R.id.enablepin);
        this.generateFingerLayout = (RelativeLayout) rootView.findViewById(R.id.generatefingerlayout);
        this.stockReversalSwitch = (SwitchCompat) rootView.findViewById(R.id.distributorswitch);
        new DashboardHelper(getActivity());
        this.pinConfirmButton = (Button) this.pinSheetView.findViewById(R.id.btn_confirm);
        this.pinResendOtpButton = (Button) this.pinSheetView.findViewById(R.id.resend_otp);
        this.pinOtpEdit = (EditText) this.pinSheetView.findViewById(R.id.otp_field);
        this.pinOtpText = (TextView) this.pinSheetView.findViewById(R.id.otp_text);
        this.pinErrorText = (TextView) this.pinSheetView.findViewById(R.id.error_msg);
        this.pinEnterField = (Edittext_ipay) this.pinSheetView.findViewById(R.id.enterpin);
        this.confirmPinOtpField = (Edittext_ipay) this.pinSheetView.findViewById(R.id.confirmpin);
        this.pinOtpWaitingText = (TextView) this.pinSheetView.findViewById(R.id.otp_waiting);
        this.pinOtpWaitingText.setVisibility(View.GONE);
        this.pinResendOtpButton.setVisibility(View.GONE);

        this.mobileConfirmButton = (Button) this.mobileSheetView.findViewById(R.id.btn_confirm);
        this.mobileResendOtpButton = (Button) this.mobileSheetView.findViewById(R.id.resend_otp);
        this.mobileOtpEdit = (EditText) this.mobileSheetView.findViewById(R.id.otp_field);
        this.mobileOtpText = (FontBoldTextView) this.mobileSheetView.findViewById(R.id.otp_text);
        this.mobileErrorText = (TextView) this.mobileSheetView.findViewById(R.id.error_msg);
        this.mobileEnterField = (Edittext_ipay) this.mobileSheetView.findViewById(R.id.enterpin);
        Edittext_ipay confirmMobileField = (Edittext_ipay) this.mobileSheetView.findViewById(R.id.confirmpin);
        this.mobileOtpWaitingText = (TextView) this.mobileSheetView.findViewById(R.id.otp_waiting);
        this.mobileOtpWaitingText.setVisibility(View.GONE);

        // Next, the host activity is cast to BackNavigationActivity to set its title; any other
        // host throws ClassCastException there.
        this.mobileResendOtpButton.setVisibility(View.GONE);
        ((BackNavigationActivity) getActivity()).titleText.setText("Security & Settings");
        getActivity().getSupportFragmentManager();

        // Both fields point to one PrefsStore. Nothing above reads preferences, and every
        // preference access below and in later callbacks depends on this assignment.
        sharedPreferences = sessionPrefs = new PrefsStore(getActivity());

        // The starting layout shows the PIN row and the change-PIN row and hides the fingerprint
        // row. The pin_status rules below and the pin_found check further down then adjust them,
        // as refreshPinViews does.
        this.enablePinLayout.setVisibility(View.VISIBLE);
        this.generateFingerLayout.setVisibility(View.GONE);
        this.changePinLayout.setVisibility(View.VISIBLE);
        if (PrefsHelper.matches(sharedPreferences, "pin_status", "0") || PrefsHelper.matches(sharedPreferences, "pin_status", "2")) {
            this.generateFingerLayout.setVisibility(View.GONE);
        } else if (PrefsHelper.matches(sharedPreferences, "pin_status", "1")) {
            if (isFingerprintAvailable(getActivity())) {
                this.generateFingerLayout.setVisibility(View.VISIBLE);
            } else {
                this.generateFingerLayout.setVisibility(View.GONE);
            }

            if (PrefsHelper.matches(sharedPreferences, "fingersecurity", "1")) {
                this.enablePinSwitch.setChecked(true);
            } else {
                this.enablePinSwitch.setChecked(false);
            }

        }

        // Confirms a mobile or email change. When the stored call value is "mobile", only the OTP
        // in mobileOtpEdit is needed and a Mobile request goes to PaymentVerifyCallback. Otherwise
        // mobileOtpEdit holds the mobile OTP and mobileEnterField the email OTP; both are
        // required, and an Email request goes to ProgressResponseCallback. A missing input shows a
        // toast and sends nothing, and both request paths return before the toast.
        this.mobileConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity settingActivity;
                String str;
                if (PrefsHelper.matches(sharedPreferences, "call", "mobile")) {
                    if (androidx.fragment.app.ViewSteps.fieldTextEquals(PinFragment.this.mobileOtpEdit, "")) {
                        settingActivity = PinFragment.this.getActivity();
                        str = "Enter OTP";
                    } else {
                        PinFragment.this.showLoading();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "Mobile_Email_Update");
                        map.put("admin_id", "10001");
                        map.put("sub_type", "Mobile");
                        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "valueformobile", map, "value");
                        map.put("motp", PinFragment.this.mobileOtpEdit.getText().toString());
                        // The Mobile path sends eotp as an empty string.
                        map.put("eotp", "");
                        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "updatetxnid", map, "txnid");
                        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "userid", map, "userid");
                        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
                        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "token", map, "token");
                        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network1", map, "network1");
                        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network2", map, "network2");
                        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "networktype", map, "networktype");
                        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "latitude", map, "latitude");
                        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "longitude", map, "longitude", "eDevice", "ANDROID");
                        map.put("appversion", "2.8.9");
                        android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map)
                                .enqueue(new PaymentVerifyCallback(PinFragment.this));
                        return;
                    }
                } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(PinFragment.this.mobileOtpEdit, "")) {
                    settingActivity = PinFragment.this.getActivity();
                    str = "Enter Mobile OTP";
                } else if (StringUtils.textEquals(PinFragment.this.mobileEnterField, "")) {
                    settingActivity = PinFragment.this.getActivity();
                    str = "Enter Email OTP";
                } else {
                    PinFragment.this.showLoading();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "Mobile_Email_Update");
                    map.put("admin_id", "10001");
                    map.put("sub_type", "Email");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "valueforemail", map, "value");
                    androidx.appcompat.widget.TextSteps.putFieldText(PinFragment.this.mobileOtpEdit, map, "motp");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(PinFragment.this.mobileEnterField, map, "eotp");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "updatetxnid", map, "txnid");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "userid", map, "userid");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "token", map, "token");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network1", map, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network2", map, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "networktype", map, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "latitude", map, "latitude");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "longitude", map, "longitude", "eDevice", "ANDROID");
                    map.put("appversion", "2.8.9");
                    android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map)
                            .enqueue(new ProgressResponseCallback(PinFragment.this));
                    return;
                }
                Toast.makeText(settingActivity, str, Toast.LENGTH_SHORT).show();
            }
        });
        // Each tap builds a new cancellable sheet and points the shared pinOptionField at its
        // input, so afterwards that field no longer refers to a PIN sheet. CheckoutListener
        // receives the sheet it acts on.
        this.changeMobileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity settingActivity = PinFragment.this.getActivity();
                BottomSheetDialog sheetDialog = new BottomSheetDialog(settingActivity);
                View inflate = settingActivity.getLayoutInflater().inflate(R.layout.chngeregmobnum, null);
                PinFragment.this.pinOptionField = (Edittext_ipay) inflate.findViewById(R.id.purchasecreditedittext);
                Button button = (Button) inflate.findViewById(R.id.btn_update);
                Button button2 = (Button) inflate.findViewById(R.id.btn_later);
                TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.input_amount);
                sheetDialog.setContentView(inflate);
                sheetDialog.setCanceledOnTouchOutside(true);
                sheetDialog.setCancelable(true);
                button.setOnClickListener(new CheckoutListener(PinFragment.this, sheetDialog));
                button2.setOnClickListener(new DismissBottomSheetClickListener(sheetDialog));
                sheetDialog.show();
            }
        });
        // Same pattern for the email change sheet, which also reassigns pinOptionField;
        // EmailUpdateClickListener receives the sheet.
        this.changeEmailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity settingActivity = PinFragment.this.getActivity();
                BottomSheetDialog sheetDialog = new BottomSheetDialog(settingActivity);
                View inflate = settingActivity.getLayoutInflater().inflate(R.layout.updateemailid, null);
                PinFragment.this.pinOptionField = (Edittext_ipay) inflate.findViewById(R.id.purchasecreditedittext);
                Button button = (Button) inflate.findViewById(R.id.btn_update);
                Button button2 = (Button) inflate.findViewById(R.id.btn_later);
                TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.input_amount);
                sheetDialog.setContentView(inflate);
                sheetDialog.setCanceledOnTouchOutside(true);
                sheetDialog.setCancelable(true);
                button.setOnClickListener(new EmailUpdateClickListener(PinFragment.this, sheetDialog));
                button2.setOnClickListener(new SheetDismissClickListener(sheetDialog));
                sheetDialog.show();
            }
        });
        // Resends the forgotten-PIN OTP with Registeration_Mobile_Resend_OTP. The loading dialog
        // shown here stays up until ActionCallback2 handles the reply.
        this.pinResendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PinFragment.this.showLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "Registeration_Mobile_Resend_OTP");
                map.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "userid", map, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "token", map, "token");
                map.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                map.put("appversion", "2.8.9");
                map.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network1", map, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network2", map, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "networktype", map, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "latitude", map, "latitude");
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sharedPreferences, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new ActionCallback2(PinFragment.this));
            }
        });

        // Same pin_found and pin_status rules as refreshPinViews, applied before pinToggleSwitch's
        // listener exists.
        if (sharedPreferences.getText("pin_found").equalsIgnoreCase("Yes")) {
            this.changePinLayout.setVisibility(View.VISIBLE);
        } else {
            this.changePinLayout.setVisibility(View.GONE);
        }

        if (PrefsHelper.matches(this.sharedPreferences, "pin_status", "1")) {
            this.pinToggleSwitch.setChecked(true);
        } else {
            this.pinToggleSwitch.setChecked(false);
        }
        // Requests the PIN options with PIN_Option. The loading dialog shown here stays up until
        // ResponseCallback handles the reply.
        this.changePinTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PinFragment.this.showLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "PIN_Option");
                map.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "userid", map, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "token", map, "token");
                map.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network1", map, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network2", map, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "networktype", map, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "latitude", map, "latitude");
                androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "longitude", map, "longitude");

                map.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "token", map, "token", "eDevice", "ANDROID");
                map.put("appversion", "2.8.9");
                android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map)
                        .enqueue(new ResponseCallback(PinFragment.this));
            }
        });
        // Loads the stock reversal state for stockReversalSwitch through StockReversalCallback.
        DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Security_Setting_App");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "userid", map, "userid", "eDevice", "ANDROID");
        map.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sharedPreferences, "token", map, "token", "appversion", "2.8.9");
        // Sent before the switch change listeners below are attached; StockReversalCallback
        // handles the reply.
        android.support.v4.media.ServiceCallSteps.putAndCreateService(map, "appversioncode", DashboardHelper.requestCode, ApiService.class).getResponse(map)
                .enqueue(new StockReversalCallback(this));

        // A pending guard skips the dialog once and is cleared. With no guard, a user flip opens
        // confirmPinToggle.
        this.pinToggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PinFragment.this.otpCheck.length() > 0) {
                    PinFragment.this.otpCheck = "";
                } else {
                    PinFragment.this.confirmPinToggle();
                }
            }
        });
        // Submits the forgotten-PIN OTP with the new PIN and its confirmation as Forget_PIN_OTP.
        // Only an empty OTP is stopped here; the PIN fields are sent as typed.
        // ActionResponseCallback handles the reply.
        this.pinConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (androidx.fragment.app.ViewSteps.fieldTextEquals(PinFragment.this.pinOtpEdit, "")) {
                    Toast.makeText(PinFragment.this.getActivity(), "Enter Mobile OTP", Toast.LENGTH_SHORT).show();
                } else {
                    PinFragment.this.showLoading();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "Forget_PIN_OTP");
                    map.put("admin_id", "10001");
                    androidx.appcompat.widget.TextSteps.putFieldText(PinFragment.this.pinOtpEdit, map, "otp");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(PinFragment.this.pinEnterField, map, "pin");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(PinFragment.this.confirmPinOtpField, map, "confirm_pin");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "userid", map, "userid");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "roleid", map, "roleid");
                    map.put("token", sharedPreferences.getText("token"));
                    DebugLog.log(new StringBuilder(""), DashboardHelper.pendingMessage, "tokenrefresh");
                    map.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
                    map.put("appversion", "2.8.9");
                    map.put("appversioncode", DashboardHelper.requestCode);
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network1", map, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "network2", map, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "networktype", map, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(sharedPreferences, "latitude", map, "latitude");
                    androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sharedPreferences, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new ActionResponseCallback(PinFragment.this));
                }
            }
        });
        if (PrefsHelper.matches(this.sharedPreferences, "number_check", "Active")) {
            this.numberCheckSwitch.setChecked(true);
        } else {
            this.numberCheckSwitch.setChecked(false);
        }
        // Uses stockReversalFlag, the same guard as the stock reversal switch. A flag set for one
        // switch is consumed by whichever of the two changes first.
        this.numberCheckSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PinFragment.this.stockReversalFlag.length() > 0) {
                    PinFragment.this.stockReversalFlag = "";
                } else {
                    PinFragment.this.confirmNumberCheck();
                }
            }
        });
        // Logs the current flag before checking it. Otherwise it follows the same guard rule as
        // numberCheckSwitch.
        this.stockReversalSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                StringBuilder sb = new StringBuilder("");
                DebugLog.log(sb, PinFragment.this.stockReversalFlag, "checkvalue");
                if (PinFragment.this.stockReversalFlag.length() > 0) {
                    PinFragment.this.stockReversalFlag = "";
                } else {
                    PinFragment.this.confirmStockReversal();
                }
            }
        });
        // The fingerprint switch shares otpCheck with pinToggleSwitch under the same skip-once
        // rule.
        this.enablePinSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                if (PinFragment.this.otpCheck.length() > 0) {
                    PinFragment.this.otpCheck = "";
                } else {
                    PinFragment.this.confirmFingerprintToggle();
                }
            }
        });
        // The notification switches take their state from the stored flags before their listeners
        // exist. This sets up the switches without calling PersistentNotification or rewriting the
        // flags.
        if (PrefsStore.getFlag("notification_statusbarlog")) {
            this.showNotifSwitch.setChecked(true);
        } else {
            this.showNotifSwitch.setChecked(false);
        }
        if (PrefsStore.getFlag("notification_statusbar")) {
            this.contactSwitch.setChecked(true);
        } else {
            this.contactSwitch.setChecked(false);
        }
        this.transOtpSwitch.setOnClickListener(new TransOtpClickListener());
        // contactSwitch writes notification_statusbar and showNotifSwitch writes
        // notification_statusbarlog, the two flags read just above.
        this.contactSwitch.setOnCheckedChangeListener(new StatusBarToggleListener());
        this.showNotifSwitch.setOnCheckedChangeListener(new StatusBarLogToggleListener());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(null, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"), 4);
        } else {
            getActivity().registerReceiver(null, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        }
        // Label colours follow the stored fontcolor. "#ffffff" gives black text on the two
        // notification labels, and any other non-empty value is applied as is. An empty or null
        // value leaves the layout colours, and an unparsable value makes Color.parseColor throw
        // IllegalArgumentException. Each branch ends in a throw, and the empty catch absorbs it,
        // so execution continues with the clear data listener either way.
        try {
            String fontColor = sharedPreferences.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    this.showNotifText.setTextColor(Color.parseColor("#000000"));
                    this.showContactText.setTextColor(Color.parseColor("#000000"));
                    Color.parseColor("#000000");
                    throw null;
                }
                this.showNotifText.setTextColor(Color.parseColor(fontColor));
                this.showContactText.setTextColor(Color.parseColor(fontColor));
                Color.parseColor(fontColor);
                throw null;
            }
        } catch (Exception unused) {
        }
        // Clear data opens the warning through ClearDataListener, whose ClearDataCallback can
        // finish this activity.
        this.clearDataText.setOnClickListener(new ClearDataListener(this));
        return this.rootView;
    }

    /**
     * Only logs, for request code 1: -1 (RESULT_OK) as accepted, 0 (RESULT_CANCELED) as cancelled
     * and 1 as failed. Other result codes and request codes are ignored.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        super.onActivityResult(i, i2, intent);
        if (i == this.requestCode) {
            if (i2 == -1) {
                Log.d("TAG", "onActivityResult: user accepted the (un)install");
            } else if (i2 == 0) {
                Log.d("TAG", "onActivityResult: user canceled the (un)install");
            } else if (i2 == 1) {
                Log.d("TAG", "onActivityResult: failed to (un)install");
            }
        }
    }

    /**
     * Builds a fresh PIN validate sheet and stores it in pinSheet and pinSheetView, replacing any
     * earlier one, so verifyPin dismisses this sheet on success. Touch and back cannot cancel it.
     * PinSubmitListener handles confirm and DismissAndRefreshListener the visible back button.
     * pinField and confirmPinField are not reassigned here.
     */
    public final void showPinValidateSheet(FragmentActivity activity) {
        this.pinSheet = new BottomSheetDialog(activity);
        this.pinSheetView = activity.getLayoutInflater().inflate(R.layout.pinvalidate, null);
        this.pinOptionField = (Edittext_ipay) this.pinSheetView.findViewById(R.id.purchasecreditedittext);
        Button confirmButton = (Button) this.pinSheetView.findViewById(R.id.btn_update);
        Button goBackButton = (Button) this.pinSheetView.findViewById(R.id.btn_later);
        TextInputLayout inputLayout = (TextInputLayout) this.pinSheetView.findViewById(R.id.input_amount);
        TextView messageText = (TextView) this.pinSheetView.findViewById(R.id.popuphint);

        this.pinSheet.setContentView(this.pinSheetView);
        this.pinSheet.setCanceledOnTouchOutside(false);
        this.pinSheet.setCancelable(false);
        confirmButton.setOnClickListener(new PinSubmitListener(this));
        goBackButton.setVisibility(View.VISIBLE);
        goBackButton.setOnClickListener(new DismissAndRefreshListener(this));
        this.pinSheet.show();
    }

    /**
     * Each call makes a new dialog and overwrites loadingDialog, so a dialog still showing from an
     * earlier call can no longer be reached through the field. Pair every call with one dismiss.
     */
    public final void showLoading() {
        this.loadingDialog = new ProgressDialog2(getActivity());
        this.loadingDialog.setTitle("Please wait");
        this.loadingDialog.setMessage("While Processing");
        this.loadingDialog.show();
    }

    /**
     * Shows messageText in an Oops dialog, falling back to the connection text when it is null or
     * empty. Errors while building or showing the dialog are caught and printed.
     */
    public final void showError() {
        try {
            this.errorDialog = new ErrorDialog(getActivity());
            if (this.messageText == null || this.messageText.equals("")) {
                this.errorDialog.setTitle("Oops");
                this.errorDialog.setMessage("Check Your Internet Connection");
            } else {
                this.errorDialog.setTitle("Oops");
                this.errorDialog.setMessage(this.messageText);
            }
            this.errorDialog.showOkButton();
            this.errorDialog.setOnOkClick(new DismissCallback() {
                @Override
                public void onDismiss() {
                    errorDialog.dismiss();
                }
            });
            this.errorDialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows messageText as a success dialog. DialogManager calls ProgressDismissListener back from
     * it.
     */
    public final void showSuccessMessage() {
        DialogManager.getInstance().showSuccess(getActivity(), this.messageText, "", "Ok", new ProgressDismissListener());
    }

    /**
     * loadingDialog must already be set by showLoading, otherwise this throws
     * NullPointerException.
     */
    public static void dismissLoading(PinFragment settingActivity) {
        settingActivity.loadingDialog.dismiss();
    }

    /**
     * Both guards start empty, not null, because the switch listeners call length() on them.
     */
    public PinFragment() {
        this.stockReversalFlag = "";
        this.otpCheck = "";
    }

    /**
     * Stores the contactSwitch state as the notification_statusbar flag, which onCreateView reads
     * back through PrefsStore.getFlag.
     */
    public final class StatusBarToggleListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            if (z) {
                String prefsName = DashboardHelper.prefsName;
                PinFragment.this.sharedPreferences.putFlag("notification_statusbar", true);
            } else {
                String prefsName = DashboardHelper.prefsName;
                PinFragment.this.sharedPreferences.putFlag("notification_statusbar", false);
            }
        }
    }

    /**
     * Turning on stores notification_statusbarlog and, from API 20, shows the persistent
     * notification through PersistentNotification.show2. Turning off calls
     * NotificationController.clear and then stores false.
     */
    public final class StatusBarLogToggleListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            if (z) {
                String prefsName = DashboardHelper.prefsName;
                PinFragment.this.sharedPreferences.putFlag("notification_statusbarlog", true);
                int version = Build.VERSION.SDK_INT;
                if (version >= 20) {
                    PersistentNotification.show2(getActivity());
                }
                return;
            }
            FragmentActivity activity = getActivity();
            NotificationController notificationController = new NotificationController(activity);
            RemoteViews notificationView = PersistentNotification.notificationView;
            notificationController.clear();
            String prefsName = DashboardHelper.prefsName;
            PinFragment.this.sharedPreferences.putFlag("notification_statusbarlog", false);
        }
    }

    public final class TransOtpClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            PinFragment.this.transOtpSwitch.isChecked();
        }
    }
}
