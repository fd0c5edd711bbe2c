/*
 * Lowers one product row's quantity by one, never below 1. It then recomputes the row total as
 * rate times quantity, shows it as "Rs." with one decimal, and also stores it, rounded, in
 * adapter.selectedPosition.
 */
package com.ixdenia.accessories;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public final class DecrementClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;
    public final HashMap item;

    @Override
    public final void onClick(View v) {
        // An empty field or a value of 1 leaves everything unchanged. Non-numeric text throws
        // NumberFormatException.
        if (!this.holder.quantityDisplay.getText().toString().equals("") && Integer.parseInt(this.holder.quantityDisplay.getText().toString()) > 1) {
            int value = Integer.parseInt(this.holder.quantityDisplay.getText().toString()) - 1;
            this.holder.quantityDisplay.setText(String.valueOf(value));
            float amount = Float.parseFloat(this.holder.quantityDisplay.getText().toString());
            amount = Float.parseFloat((String) this.item.get("rate")) * amount;
            // Example: quantity 3 with rate "12.5" becomes quantity 2, total 25.0,
            // selectedPosition 25 and the label "Rs.25.0".
            value = Integer.parseInt(String.valueOf(Math.round(amount)));
            this.adapter.selectedPosition = value;
            TextView totalView = this.holder.totalRateText;
            Object[] args = new Object[1];
            amount = Float.parseFloat(this.holder.quantityDisplay.getText().toString());
            args[0] = Float.parseFloat((String) this.item.get("rate")) * amount;
            String formatted = String.format("%.1f", args);
            totalView.setText("Rs." + formatted);
        }
    }

    public DecrementClickListener(ProductAdapter adapter, ProductAdapter.ProductViewHolder holder, HashMap item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
