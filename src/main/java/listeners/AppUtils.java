package listeners;

import android.graphics.Typeface;
import android.widget.TableRow;
import android.widget.TextView;

import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.svg.SvgLoadListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.model.submenulist;

import java.util.HashMap;

/**
 * Shared static helpers (the same steps as app.listeners.AppUtils, under the names these screens
 * use). An instance is also a do-nothing listener for an SVG load.
 */
public final class AppUtils implements SvgLoadListener {

    public static void styleTextView(TextView view, Typeface typeface, int style, int width, int height) {
        view.setTypeface(typeface, style);
        // TableRow.LayoutParams: these views sit in TableRows.
        view.setLayoutParams(new TableRow.LayoutParams(width, height));
    }

    public static void setTypefaceAndLayout(TextView view, Typeface typeface, int style, int width, int height) {
        styleTextView(view, typeface, style, width, height);
    }

    public static void putMaskedFields(HashMap map, String key, String value,
                                       String prefKey, String mapKey, String prefKey2, String mapKey2) {
        map.put(key, value);
        map.put(mapKey, PrefsStore.getText(prefKey));
        map.put(mapKey2, PrefsStore.getText(prefKey2));
    }

    public static void putVersionParams(HashMap map, String key, String value, String prefKey, String mapKey, String prefKey2, String mapKey2) { putMaskedFields(map, key, value, prefKey, mapKey, prefKey2, mapKey2); }

    /** Appends the seconds to the builder's text and shows it. */
    public static void setCountdownText(StringBuilder builder, int seconds, TextView view) {
        builder.append(seconds);
        view.setText(builder.toString());
    }

    public static void setCountdownText(String text, int seconds, TextView view) {
        setCountdownText(new StringBuilder(text), seconds, view);
    }

    public static void appendAndSetText(StringBuilder builder, int seconds, TextView view) {
        setCountdownText(builder, seconds, view);
    }

    /** Shows the loading dialog and starts a request map holding key = value. */
    public static HashMap createSingleEntryMap(ProgressDialog2 progressDialog, String key, String value) {
        progressDialog.show();
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void openSubmenuUrl(Object item, DashboardHelper helper) {
        helper.showDashboardImage(((submenulist) item).getUrl());
    }

    /** Closes the sheet and the info dialog with it. */
    public static void dismissSheet(BottomSheetDialog sheet) {
        sheet.dismiss();
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public void onLoadCleared() {
    }

    @Override
    public void onLoadStarted() {
    }
}
