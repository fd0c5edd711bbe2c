/*
 * Closes the activity's dashboard popup and then sets the field to null, so the activity no longer
 * holds a reference to the dismissed window.
 */
package app.beneficiary;

import android.view.View;

import com.ixdenia.smoney.SmoneyTabActivity;

public final class PopupDismissClickListener implements android.view.View.OnClickListener {
    public final SmoneyTabActivity activity;

    public PopupDismissClickListener(SmoneyTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dashboardPopup.dismiss();
        activity.dashboardPopup = null;
    }
}
