/*
 * Shows one app-wide progress dialog built entirely in code: a horizontal row with an
 * indeterminate spinner followed by a black message in 20sp text. The static dialog field is the
 * shared state. showProgressDialog builds and shows a dialog only while that field is null.
 * dismissDialog dismisses the dialog and clears the field, and isDialogVisible reports whether the
 * held dialog is showing. A second show call while a dialog is held does nothing, so its message
 * and context are ignored and the first text stays on screen.
 */
package in.raltevik.payment.sdk.custom_views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import logging.AppLogger;

public class ProgressDialogHelper {

    /**
     * This static reference keeps the dialog, and the Context it was built with, alive until
     * dismissDialog or a back-press cancel clears it.
     */
    private static AlertDialog dialog;

    public static void showProgressDialog(Context context, String message) {
        AppLogger.tag("ProgressDialog").d("Showing");
        // Guards against stacking dialogs: only one is built until dismissDialog or a cancel
        // clears the field.
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setPadding(30, 30, 30, 30);
            layout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            layout.setLayoutParams(params);

            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            // The 30px right padding separates the spinner from the text that follows it in the
            // row.
            progressBar.setPadding(0, 0, 30, 0);
            progressBar.setLayoutParams(params);

            // A fresh params object is made for the text view so it does not share the instance
            // already set on the layout and the spinner.
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;

            TextView tvText = new TextView(context);
            tvText.setText(message);
            tvText.setTextColor(Color.parseColor("#000000"));
            tvText.setTextSize(20);
            tvText.setLayoutParams(params);

            layout.addView(progressBar);
            layout.addView(tvText);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Back press can cancel the dialog, and that clears the static field so a later show
            // call builds a new dialog.
            builder.setCancelable(true);
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface cancelled) {
                    // Compares against the held dialog so that a late cancel from an older
                    // instance cannot clear a newer one.
                    if (dialog == cancelled) {
                        dialog = null;
                    }
                }
            });
            builder.setView(layout);

            dialog = builder.create();
            // Taps outside the dialog do not close it, so only a back press or dismissDialog end
            // it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            // The window attributes are copied and changed only after show(), and width and height
            // are set to wrap content so the window shrinks to the spinner-and-text row.
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(layoutParams);
            }
        }
    }

    /**
     * Does nothing when no dialog is held; otherwise dismisses it and nulls the field so the next
     * show call builds a new one.
     */
    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns false both when no dialog is held and when the held dialog exists but is not
     * showing.
     */
    public static boolean isDialogVisible() {
        if (dialog != null)
            return dialog.isShowing();
        return false;
    }

}
