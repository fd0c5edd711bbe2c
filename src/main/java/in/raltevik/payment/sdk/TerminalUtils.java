package in.raltevik.payment.sdk;

import android.content.Context;
import android.provider.Settings;

/**
 * Identity of the phone the terminal is paired with, sent with every request as imei_number.
 * Apps can no longer read the IMEI, so the device's ANDROID_ID stands for it.
 */
public final class TerminalUtils {

    public static String getImeiNumber(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
