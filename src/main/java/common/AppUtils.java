package common;

import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.prefs.DialogManager;

/**
 * Small shared helpers these screens call.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Closes the sheet and, with it, the shared info dialog. */
    public static void dismissSheet(BottomSheetDialog sheet) {
        sheet.dismiss();
        DialogManager.getInstance().dismissInfo();
    }

    /**
     * Appends to the caller's builder, so reusing one builder adds each count after the previous
     * text.
     */
    public static void setCountdownText(StringBuilder sb, int countdownSeconds, TextView textView) {
        sb.append(countdownSeconds);
        textView.setText(sb.toString());
    }
}
