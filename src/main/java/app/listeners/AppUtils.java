/*
 * Groups small static helpers used by other screens: joining strings, filling one-entry or
 * three-entry maps, setting text and layout on views, and closing dialogs. The class also
 * implements three interfaces: a() returns a one-element array, apply() runs a SQL query on a
 * database, and b() reads the app's installer package name. The helpers share no state and can be
 * called in any order.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.widget.TableRow;
import android.widget.TextView;

import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import com.google.firebase.FirebaseCommonRegistrar;
import com.ixdenia.Notiifcation.NotificationPopUp;
import com.ixdenia.model.submenulist;

import java.util.HashMap;

public final class AppUtils implements v7.u_2.a_2, e8.i, nd.f_2.a_2 {

    /**
     * Puts the pair into the given intent, but the returned value comes from the popup's own
     * launching intent. That value is null when readKey is absent.
     */
    public static String putExtraAndReadNotification(Intent intent, String key, String value,
                                                     NotificationPopUp notificationPopUp, String readKey) {
        intent.putExtra(key, value);
        String data = notificationPopUp.getIntent().getStringExtra(readKey);
        return data;
    }

    /**
     * Example: ("id", 42) gives "id42".
     */
    public static String concatLong(String A, long B) {
        return new StringBuilder(A).append(B).toString();
    }

    public static String concat3(String temp, String s, String site) {
        return temp + s + site;
    }

    /**
     * Passes the whole appended text to listener.e, then returns a new builder holding resetValue.
     * The caller's builder still holds the appended text, so callers must use the returned one.
     * Example: "ab" plus "c" sends "abc".
     */
    public static StringBuilder appendAndReset(StringBuilder stp, String data,
                                               com.ralvario.finosdk.helpers.af60s.b_2 listener, String resetValue) {
        stp.append(data);
        listener.e(stp.toString());
        stp = new StringBuilder(resetValue);
        return stp;
    }

    /**
     * Shows the dialog before building the map, so the dialog is open even though the map is only
     * returned.
     */
    public static HashMap createSingleEntryMap(ProgressDialog2 progressDialog2, String key, String b) {
        progressDialog2.show();

        HashMap map = new HashMap();
        map.put(key, b);
        return map;
    }

    /**
     * HashMap.put replaces any entry already stored under the same number.
     */
    public static void putCaldeRioEntry(byte out, HashMap testHashMap, com.paxsz.calderio.c.a_2.a_3 number) {
        com.paxsz.calderio.c.a_2 entry = new com.paxsz.calderio.c.a_2(out);
        testHashMap.put(number, entry);
    }

    public static void styleTextView(TextView txtAppName, Typeface typeface, int style, int width, int height) {
        txtAppName.setTypeface(typeface, style);
        txtAppName.setLayoutParams(new TableRow.LayoutParams(width, height));
    }

    public static void dismissSheet(com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        sheet.dismiss();
        DialogManager.getInstance().dismissInfo();
    }

    public static void openSubmenuUrl(submenulist submenulist, DashboardHelper dashb) {
        dashb.showDashboardImage(submenulist.getUrl());
    }

    /**
     * Appends to the caller's builder, so reusing it keeps growing the text. Example: "Waiting for
     * OTP : " and 30 gives "Waiting for OTP : 30".
     */
    public static void setCountdownText(StringBuilder sb, int countdownSeconds,
                                        TextView textWaitingForOtp) {
        sb.append(countdownSeconds);
        textWaitingForOtp.setText(sb.toString());
    }

    /** The same with the text given as a String (the report date pickers). */
    public static void setCountdownText(String text, int value, TextView view) { setCountdownText(new StringBuilder(text), value, view); }

    /**
     * Behaves exactly like the String overload above; the text is copied into a new builder first.
     */
    public static void setTextWithNumber(String text, int value, TextView view) { setCountdownText(new StringBuilder(text), value, view); }

    /**
     * The second and third values are read from PrefsStore by key, not taken as given. If two key
     * arguments are equal, the later put wins.
     */
    public static void putMaskedFields(HashMap recHashMap, String key, String value,
                                       String maskedServiceNumberKey, String key2, String serviceNumberKey, String operator) {
        recHashMap.put(key, value);
        recHashMap.put(key2, PrefsStore.getText(maskedServiceNumberKey));
        recHashMap.put(operator, PrefsStore.getText(serviceNumberKey));
    }

    @Override
    public e8.g_2[] a() {
        return new e8.g_2[]{new m8.c0_2()};
    }

    @Override
    public Object apply(Object database) {
        return v7.u_2.k(((SQLiteDatabase) database)
                .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]), new androidx.constraintlayout.core.parser.PrefsTableSteps());
    }

    @Override
    public String b(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A missing installer name yields an empty string, and FirebaseCommonRegistrar.a is not
        // called.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }
}
