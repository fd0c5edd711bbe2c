/*
 * Dismisses the activity's popupWindow on click; any exception, such as from a null window, is
 * printed and swallowed so the click does not crash.
 */
package app.matm;

import android.view.View;

import com.ixdenia.matm.MatmActivity;

public final class SafeDismissClickListener implements View.OnClickListener {
    public final MatmActivity activity;

    @Override
    public final void onClick(View v) {
        try {
            this.activity.popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public SafeDismissClickListener(MatmActivity activity) {
        this.activity = activity;
    }
}
