/*
 * Counts down 30 seconds in one-second ticks and, when it ends, puts a hidden button of the
 * sign-in fragment back: its container is stretched with weight 1, the given view is re-inserted
 * into the fragment's button container at its index, and the button is shown again. The caller
 * must call start(), and nothing happens on each tick.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import app.prefs.DashboardHelper;

import com.ixdenia.Views.Button_ipay;
import com.ixdenia.fragment.SignInfragment;

import java.util.HashMap;

public final class RestoreViewTimer extends CountDownTimer {
    public final View view;
    public final Button_ipay button;
    public final LinearLayout container;
    public final int index;
    public final SignInfragment fragment;

    public RestoreViewTimer(SignInfragment fragment, int index, LinearLayout container, View view, Button_ipay button) {
        // Total length 30000 ms, tick interval 1000 ms; a missing or non-numeric "time" entry
        // below makes the constructor throw.
        super(30000L, 1000L);
        this.fragment = fragment;
        this.index = index;
        this.container = container;
        this.view = view;
        this.button = button;
        // Parses the configured "time" of this button; the value itself is not used
        Integer.parseInt(
            (String)
                ((HashMap) DashboardHelper.loadPrefObjects(fragment, "buttons").get(index)).get("time"));
    }

    @Override
    public final void onFinish() {
        // The -1 values are MATCH_PARENT for width and height, with layout weight 1.
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(-1, -1, 1f);
        container.setLayoutParams(param2);

        // Removing before re-adding keeps addView from throwing for a child that already has this
        // parent, and places the view at position index.
        fragment.buttonContainer.removeView(view);
        fragment.buttonContainer.addView(view, index);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {}
}
