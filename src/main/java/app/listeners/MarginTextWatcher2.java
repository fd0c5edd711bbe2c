/*
 * Clears the margin field's error state after every edit by removing the error from marginLayout
 * and turning off its error display. The two other watcher callbacks are empty, so only completed
 * changes trigger the reset.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdenia.MarginSettingsActivity;

public final class MarginTextWatcher2 implements TextWatcher {

    public final MarginSettingsActivity activity;

    public MarginTextWatcher2(MarginSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        MarginSettingsActivity activity = this.activity;

        activity.marginLayout.setError(null);
        activity.marginLayout.setErrorEnabled(false);
    }
}
