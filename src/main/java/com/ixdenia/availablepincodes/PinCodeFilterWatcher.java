/*
 * Text watcher that re-filters the pincode list of AvaialablePinCodesActivity as the user types.
 * Only onTextChanged acts: on each change it builds a new ItemFilter on the activity's current
 * pinCodeAdapter and filters with the full text. The other two callbacks are empty.
 */
package com.ixdenia.availablepincodes;

import android.text.Editable;
import android.text.TextWatcher;

public final class PinCodeFilterWatcher implements TextWatcher {
    public final AvaialablePinCodesActivity activity;

    public PinCodeFilterWatcher(AvaialablePinCodesActivity avaialablePinCodesActivity) {
        this.activity = avaialablePinCodesActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        AvaialablePinCodesActivity.PinCodeAdapter pinCodeAdapter = this.activity.pinCodeAdapter;
        pinCodeAdapter.new ItemFilter().filter(s);
    }
}
