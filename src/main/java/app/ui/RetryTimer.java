/*
 * Waits 30 seconds on a CountDownTimer, then puts a sign-in button's view back into the fragment's
 * buttonContainer at its original index, stretched to fill with weight 1, and makes the button
 * visible. The caller has to start the timer, and the ticks do nothing.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdenia.Views.Button_ipay;
import com.ixdenia.fragment.SignInfragment;

import java.util.HashMap;

public final class RetryTimer
        extends CountDownTimer {
    public final SignInfragment fragment;
    public final int index;
    public final LinearLayout layout;
    public final View view;
    public final Button_ipay button;

    public RetryTimer(
            SignInfragment fragment,
            int index,
            LinearLayout layout,
            View view,
            Button_ipay button) {

        // The timer runs a fixed 30000 ms with 1000 ms ticks; the "time" value read below does not
        // change this.
        super(
                30000,
                1000);

        this.fragment = fragment;
        this.index    = index;
        this.layout   = layout;
        this.view     = view;
        this.button   = button;

        // The index-th entry of the "buttons" preference objects has to be a HashMap with a
        // numeric "time" string, or the constructor throws.
        int duration = Integer.parseInt(
                (String) ((HashMap<?, ?>)
                        fragment.helper
                                .loadPrefObjects(
                                        fragment,
                                        "buttons")
                                .get(index))
                        .get("time"));
    }

    @Override
    public void onTick(
            long millisUntilFinished) { }

    @Override
    public void onFinish() {

        // -1 is MATCH_PARENT for both width and height, with a weight of 1.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        -1, -1, 1.0f);

        layout.setLayoutParams(params);

        // Removal comes first because addView throws IllegalStateException for a view that still
        // has a parent; the view is then re-added at index.
        fragment.buttonContainer.removeView(
                view);

        fragment.buttonContainer.addView(
                view, index);

        button.setVisibility(
                View.VISIBLE);
    }
}
