/*
 * Reacts to the biometric prompt for PinFragment. A successful scan marks the session as
 * authenticated, shows the loader and sends a 'Finger_PIN_OnOff' request that carries the
 * fragment's pinMode plus session and device values, and OtpVerifyCallback handles the reply. A
 * failed scan cancels the prompt and opens the PIN sheet two seconds later, and an error refreshes
 * the PIN views.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.ServiceCallSteps;
import android.util.Log;

import androidx.biometric.BiometricPrompt;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.prefs.DashboardHelper;

import java.util.HashMap;

/**
 * Biometric prompt callbacks. On success the fingerprint and PIN settings are sent to the server;
 * in {@link #b()} the PIN sheet is shown after a 2s delay.
 */
public final class FingerprintAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final PinFragment fragment;

    public FingerprintAuthCallback(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.d("biometric4", "ss");
        fragment.refreshPinViews();
        // otpCheck is cleared here but set to a non-empty marker on a failed scan, so the two
        // paths leave different values behind.
        fragment.otpCheck = "";
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Log.d("biometric5", "ss");
        PinFragment f = fragment;
        // This write happens before the helper call below that pairs the 'authenticate' key with
        // the 'finger' param.
        f.sessionPrefs.putText("authenticate", "yes");
        f.showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Finger_PIN_OnOff");
        params.put("admin_id", "10001");
        FormSteps.putPref(f.sessionPrefs, "authenticate", params, "finger");
        params.put("pin_status", f.pinMode);
        FormSteps.putPref(f.sessionPrefs, "userid", params, "userid");
        FormSteps.putPref(f.sessionPrefs, "roleid", params, "roleid");
        FormSteps.putPref(f.sessionPrefs, "token", params, "token");
        String deviceId = DashboardHelper.pendingMessage;
        // pendingMessage is a static that may still be null, and the null check puts an empty
        // string in the deviceid entry instead.
        if (deviceId == null) deviceId = "";
        params.put("deviceid", deviceId);
        FormSteps.putPref(f.sessionPrefs, "network1", params, "network1");
        FormSteps.putPref(f.sessionPrefs, "network2", params, "network2");
        FormSteps.putPref(f.sessionPrefs, "networktype", params, "networktype");
        FormSteps.putPref(f.sessionPrefs, "latitude", params, "latitude");
        RequestParamSteps.putPrefAndValue(f.sessionPrefs, "longitude", params, "longitude", "eDevice", "ANDROID");
        params.put("appversion", "2.8.9");

        ApiService api = ServiceCallSteps.putAndCreateService(params, "appversioncode",
                DashboardHelper.requestCode, ApiService.class);
        api.getResponse(params).enqueue(new OtpVerifyCallback(f));
    }

    @Override
    public void onAuthenticationFailed() {
        Log.d("biometric6", "ss");
        PinFragment f = fragment;
        f.otpCheck = "sss";
        f.biometricPrompt.cancelAuthentication();
        final PinFragment inner = f;
        // The delayed post on the main looper runs the PIN sheet on the UI thread 2000 ms after
        // the prompt is cancelled, and getActivity() is read only when the post runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                inner.showPinValidateSheet(inner.getActivity());
            }
        }, 2000L);
    }
}
