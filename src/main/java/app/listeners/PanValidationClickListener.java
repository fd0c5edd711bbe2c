/*
 * Checks the stored "panaeps" choice before updating. "Select" shows a toast asking for a choice.
 * "Yes" with an empty panEditField shows "Enter PAN". Any other case calls updatePanAeps, so a
 * choice other than "Yes" goes through without a PAN.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.helpers.PrefsHelper;
import app.helpers.StringUtils;
import app.utils.JsonUtils;

public final class PanValidationClickListener implements View.OnClickListener {

    public final DashboardFragment screen;

    public PanValidationClickListener(DashboardFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (PrefsHelper.valueEquals(screen.prefs, "panaeps","Select")) {
            Toast.makeText(JsonUtils.appContext, "Please Select Your Choice", Toast.LENGTH_SHORT).show();
        } else {
            if (PrefsHelper.valueEquals(screen.prefs,"panaeps","Yes") && StringUtils.textEquals(screen.panEditField, "")) {
                Toast.makeText(JsonUtils.appContext, "Enter PAN", Toast.LENGTH_SHORT).show();
            } else {
                screen.updatePanAeps();
            }
        }
    }
}
