/*
 * Records the chosen slab when its button is tapped: the input layout is disabled, the slab's id,
 * charges, button id, show and text values are stored in preferences, and an estimate is
 * requested.
 */
package app.scheme;

import android.view.View;

import com.ixdenia.schemes.SchemeEnrollmentActivity;

public final class SlabSelectListener implements View.OnClickListener {
    public final SchemeEnrollmentActivity activity;
    public final String slabId, charges, buttonId, show, text;

    public SlabSelectListener(SchemeEnrollmentActivity activity, String slabId, String charges,
                       String buttonId, String show, String text) {
        this.activity = activity;
        this.slabId  = slabId;
        this.charges = charges;
        this.buttonId = buttonId;
        this.show    = show;
        this.text    = text;
    }

    @Override public void onClick(View v) {
        activity.inputLayout.setEnabled(false);
        // These are the keys ReferralClickListener2 later copies into the enrollment confirmation
        // request.
        activity.preferences.putText("slabid", slabId);
        activity.preferences.putText("charges", charges);
        activity.preferences.putText("buttonid", buttonId);
        activity.preferences.putText("show", show);
        activity.preferences.putText("text", text);
        activity.requestEstimate();
    }
}
