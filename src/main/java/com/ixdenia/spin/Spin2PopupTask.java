/*
 * Runnable that shows a Spin2Activity's popup layout and fills popupText1 and popupText2 from the
 * stored "popup" and "popup2" values. A view whose value equals the empty string is set to GONE
 * instead. Both views then take the "text_color" value as their text color.
 */
package com.ixdenia.spin;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.ViewSteps;

import util.PrefsHelper;

public final class Spin2PopupTask implements Runnable {
    public final Spin2Activity activity;

    public Spin2PopupTask(Spin2Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.popupLayout.setVisibility(View.VISIBLE);
        // The two text views are handled independently, so one popup line can show while the other
        // is gone.
        if (!PrefsHelper.prefEquals(this.activity.localeStrings, "popup", "")) {
            this.activity.popupText1.setVisibility(View.VISIBLE);
            TextView popupView = this.activity.popupText1;
            ViewSteps.showPref(this.activity.localeStrings, "popup", popupView);
        } else {
            this.activity.popupText1.setVisibility(View.GONE);
        }
        if (!PrefsHelper.prefEquals(this.activity.localeStrings, "popup2", "")) {
            this.activity.popupText2.setVisibility(View.VISIBLE);
            TextView popupView = this.activity.popupText2;
            ViewSteps.showPref(this.activity.localeStrings, "popup2", popupView);
        } else {
            this.activity.popupText2.setVisibility(View.GONE);
        }
        TextView textView = this.activity.popupText2;
        // The color is read through the activity's localeStrings instance. Color.parseColor throws
        // IllegalArgumentException on text it cannot parse, which would end run() only after both
        // visibility updates are done.
        textView.setTextColor(Color.parseColor(this.activity.localeStrings.getText("text_color")));
        textView = this.activity.popupText1;
        textView.setTextColor(Color.parseColor(this.activity.localeStrings.getText("text_color")));
    }
}
