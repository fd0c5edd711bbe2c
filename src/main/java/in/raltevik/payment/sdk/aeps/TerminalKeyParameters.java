package in.raltevik.payment.sdk.aeps;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store of the terminal's AEPS key parameters, opened by PaymentManager.init like
 * TerminalParameters.
 */
public final class TerminalKeyParameters {

    private static TerminalKeyParameters instance;
    private SharedPreferences preferences;

    public static synchronized TerminalKeyParameters getInstance() {
        if (instance == null) {
            instance = new TerminalKeyParameters();
        }
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("terminal_key_parameters", Context.MODE_PRIVATE);
    }
}
