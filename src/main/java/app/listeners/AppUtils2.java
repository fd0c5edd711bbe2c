package app.listeners;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import app.api.LoadCallback;
import app.api.RefreshCallback;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

/**
 * The shared helpers as these listeners name them (AppUtils2.JsonUtils, AppUtils2.AlertHelper,
 * ...): each nested class hands on to the app's real one, so state and dialogs are shared.
 */
public final class AppUtils2 {

    private AppUtils2() {
    }

    /** JSON lookups, stored lists and the shared error dialogs (DashboardHelper). */
    public static class JsonUtils extends app.prefs.JsonUtils {

        public JsonUtils(Context context)
        {
            super(context);
        }

        public static JsonArrayWrapper getJsonArray(String key, String json)
        {
            return getJsonArrayFromString(key, json);
        }

        public static JsonObjectWrapper getObjectAt(JsonArrayWrapper array, int index)
        {
            return getJsonObjectAt(array, index);
        }

        /** Keeps the payment's notes for the Razorpay checkout ("razorpayhashmap"). */
        public static void saveRazorpayData(HashMap data, FragmentActivity activity)
        {
            saveRazorpayHash(data, activity);
        }
    }

    /** The shared dialogs; every call hands on to DialogManager. */
    public static final class AlertHelper {

        public static AlertHelper instance;

        public static AlertHelper getInstance() {
            if (instance == null) {
                instance = new AlertHelper();
            }
            return instance;
        }

        public final void dismissInfo() {
            DialogManager.getInstance().dismissInfo();
        }

        public final void dismissWarning() {
            DialogManager.getInstance().dismissWarning();
        }

        public final void dismissError() {
            DialogManager.getInstance().dismissError();
        }

        public final void showSuccess(Context context, String title, String message, String okText, RefreshCallback callback) {
            DialogManager.getInstance().showSuccess(context, title, message, okText, callback);
        }

        public final void showWarning(Context context, String title, String message, String yesText, String noText, String code, LoadCallback callback) {
            DialogManager.getInstance().showWarning(context, title, message, yesText, noText, code, callback);
        }
    }

    /** The app's settings (PrefsStore). */
    public static final class PreferenceStore {

        public static int getCounter() {
            return PrefsStore.getCounter();
        }
    }

    /** The app's settings (PrefsStore). */
    public static final class PrefsHelper {

        public static String getText(String key) {
            return PrefsStore.getText(key);
        }
    }
}
