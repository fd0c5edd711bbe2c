package com.ixdenia.accessories;

import android.view.View;

public final class DecrementQuantityListener implements View.OnClickListener {
    public final TataCliq cliq;

    @Override
    public final void onClick(View v) {
        TataCliq current = this.cliq;

        // The quantity stays at 1 or more: a result of 0 leaves the field unchanged, and so does an
        // empty field. Non-numeric text throws here.
        if (!current.basketQtyInput.getText().toString().equals("")) {
            int value = Integer.parseInt(current.basketQtyInput.getText().toString()) - 1;
            if (value > 0) {
                current.basketQtyInput.setText(String.valueOf(value));
            }
        }

    }

    public DecrementQuantityListener(TataCliq cliq) {
        this.cliq = cliq;
    }
}
