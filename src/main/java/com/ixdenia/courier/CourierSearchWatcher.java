/*
 * Passes each change of the search text to a new CourierFilter of the courier's current holder,
 * while the before and after hooks do nothing. courierHolder is read on every keystroke, so a
 * replaced holder is used from the next change on.
 */
package com.ixdenia.courier;

import android.text.Editable;
import android.text.TextWatcher;

public final class CourierSearchWatcher implements TextWatcher {
    public final InternationalCourier courier;

    // Constructor
    public CourierSearchWatcher(InternationalCourier courier) {
        this.courier = courier;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        InternationalCourier.CourierHolder holder = courier.courierHolder;
        holder.new CourierFilter().filter(s);
    }
}
