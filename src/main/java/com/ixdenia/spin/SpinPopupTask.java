/*
 * Runnable posted by SpinActivity's second-wheel listener. It shows the popup layout and fills
 * popupText1 and popupText2 from the stored "popup" and "popup2" values, hiding a view whose value
 * equals the empty string. Both views then take the "text_color" value as their text color.
 */
package com.ixdenia.spin;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.ViewSteps;

import common.SessionStore;
import util.PrefsHelper;

public final class SpinPopupTask implements Runnable {
    public final SpinActivity activity;

    public SpinPopupTask(SpinActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.popupLayout.setVisibility(View.VISIBLE);
        // Each popup line is checked on its own, so either one can be shown while the other is
        // gone.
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
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as an
        // empty "text_color", so the stored value has to be a color string such as "#RRGGBB".
        textView.setTextColor(Color.parseColor(SessionStore.getText("text_color")));
        textView = this.activity.popupText1;
        textView.setTextColor(Color.parseColor(SessionStore.getText("text_color")));
    }
}
