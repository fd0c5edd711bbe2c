package in.raltevik.payment.sdk.utils;

import android.content.Context;
import android.util.Base64;

import in.raltevik.payment.sdk.RaltevikPaymentConstants;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the payment SDK's protected part (vendor key material, not in the sources): the
 * terminal's transport key challenge for production and UAT (two hex strings joined by "==")
 * and the wrapping of the login data. Without the vendor's keys the challenges are all-zero
 * keys and the login data goes Base64-encoded only.
 */
public final class ChallengeClass {

    private static final String ZERO_CHALLENGE = "00000000000000000000000000000000==00000000000000000000000000000000";

    private static ChallengeClass instance;
    private Context context;

    public static synchronized ChallengeClass getInstance() {
        if (instance == null) {
            instance = new ChallengeClass();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** True when the SDK runs against production (RaltevikPaymentConstants.IS_PRODUCTION). */
    public boolean checkTerminalLoginMode() {
        return RaltevikPaymentConstants.getInstance().IS_PRODUCTION;
    }

    public static String getProdChallengeCode() {
        return ZERO_CHALLENGE;
    }

    public static String getUatChallengeCode() {
        return ZERO_CHALLENGE;
    }

    /** The login request's data field for the credentials JSON. */
    public static String getLoginData(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
