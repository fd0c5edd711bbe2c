package com.ixdenia.accessories;

import android.view.View;

public final class IncrementQuantityListener implements View.OnClickListener {
    public final TataCliq cliq;

    @Override
    public final void onClick(View v) {
        TataCliq current = this.cliq;
        // There is no upper limit. An empty field is left as it is; non-numeric text throws
        // NumberFormatException.
        if (!current.basketQtyInput.getText().toString().equals("")) {
            int value = Integer.parseInt(current.basketQtyInput.getText().toString()) + 1;
            current.basketQtyInput.setText(String.valueOf(value));
        }
    }

    public IncrementQuantityListener(TataCliq cliq) {
        this.cliq = cliq;
    }
}
