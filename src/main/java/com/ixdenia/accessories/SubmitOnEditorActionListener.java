/*
 * Watches the quantity field in a bag row for a keyboard submit. On Enter, Next, Done or Back it
 * hides the soft keyboard. If the field holds text, it posts a DelayedSubmitRunnable 400 ms later,
 * which sends the quantity to the adapter's listener.
 */
package com.ixdenia.accessories;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.HashMap;

import androidx.fragment.app.ViewSteps;

/**
 * Stores the adapter, the row holder and the item map so that DelayedSubmitRunnable can reach all
 * three.
 */
public final class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    public final BagItemAdapter adapter;
    public final BagItemAdapter.BagItemViewHolder holder;
    public final HashMap item;

    public SubmitOnEditorActionListener(BagItemAdapter adapter, BagItemAdapter.BagItemViewHolder holder, HashMap item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onEditorAction(TextView view3, int actionId2, KeyEvent event2) {

            // 66 is KeyEvent.KEYCODE_ENTER and 4 is KEYCODE_BACK, and 5 and 6 are
            // EditorInfo.IME_ACTION_NEXT and IME_ACTION_DONE. Key codes are checked only when a
            // KeyEvent is present.
            if ((event2 != null && event2.getKeyCode() == 66) ||  actionId2 == 5 || actionId2 == 6 || (event2 != null && event2.getKeyCode() == 4)) {

            ((InputMethodManager) this.adapter.context.getSystemService("input_method")).hideSoftInputFromWindow(this.adapter.activity.getWindow().getDecorView().getWindowToken(), 0);

            // An empty field still hides the keyboard but schedules no submit.
            if (!ViewSteps.fieldTextEquals(this.holder.qtyInput, "")) {
                // The Handler posts to the looper of the calling thread, here the UI thread, so
                // the runnable can read the EditText.
                new Handler().postDelayed(new DelayedSubmitRunnable(this), 400);
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false;

    }
}
