package hotel.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches HotelCustomActivity's booking ID input; all callbacks do nothing, so attaching it changes nothing.
 */
public final class IdleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
