/*
 * Text watcher that, on each text change, runs a fresh ItemFilter of the activity's areaAdapter
 * over the whole typed text. The adapter is read at that moment, so it must exist before input
 * starts.
 */
package com.ixdenia.availablepincodes;

import android.text.Editable;
import android.text.TextWatcher;

public final class PinCodeSearchWatcher implements TextWatcher {
    public final AvaialablePinCodesActivity activity;

    public PinCodeSearchWatcher(AvaialablePinCodesActivity avaialablePinCodesActivity) {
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
        AvaialablePinCodesActivity.AreaAdapter areaAdapter = this.activity.areaAdapter;
        areaAdapter.new ItemFilter().filter(s);
    }
}
