package app.notification;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Device facts sent with profile and device requests: the device id ("imei") and the app's
 * version name.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The device's id. The phone IMEI is not readable by apps on current Android, so this is the
     * device's Android id; "" when none can be read.
     */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The installed app's version name; "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
