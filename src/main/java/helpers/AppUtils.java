package helpers;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import app.prefs.DashboardHelper;

import com.ixdenia.Notiifcation.NotificationPopUp;

/**
 * Shared static helpers (listeners.AppUtils and app.listeners.AppUtils) under the name these
 * screens use.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static void styleTextView(TextView view, Typeface typeface, int style, int width, int height) {
        listeners.AppUtils.styleTextView(view, typeface, style, width, height);
    }

    public static void openSubmenuUrl(Object item, DashboardHelper helper) {
        listeners.AppUtils.openSubmenuUrl(item, helper);
    }

    public static String putExtraAndReadNotification(Intent intent, String key, String value,
                                                     NotificationPopUp notificationPopUp, String readKey) {
        return app.listeners.AppUtils.putExtraAndReadNotification(intent, key, value, notificationPopUp, readKey);
    }
}
