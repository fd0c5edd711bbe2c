/*
 * Raises one product row's quantity by one, with no upper limit. It then shows rate times quantity
 * as "Rs." with one decimal and stores the rounded total in adapter.selectedPosition.
 */
package com.ixdenia.accessories;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public final class IncrementClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;
    public final HashMap item;

    @Override
    public final void onClick(View v) {
        // An empty field is left alone. Non-numeric text, or a missing "rate" entry, makes the
        // parse throw.
        if (!this.holder.quantityDisplay.getText().toString().equals("")) {
            int value = Integer.parseInt(this.holder.quantityDisplay.getText().toString()) + 1;
            this.holder.quantityDisplay.setText(String.valueOf(value));
            float amount = Float.parseFloat(this.holder.quantityDisplay.getText().toString());
            amount = Float.parseFloat((String) this.item.get("rate")) * amount;
            value = Integer.parseInt(String.valueOf(Math.round(amount)));
            this.adapter.selectedPosition = value;
            TextView totalView = this.holder.totalRateText;
            Object[] args = new Object[1];
            amount = Float.parseFloat(this.holder.quantityDisplay.getText().toString());
            args[0] = Float.parseFloat((String) this.item.get("rate")) * amount;
            // Example: quantity 2 with rate "10" becomes 3, with selectedPosition 30 and the label
            // "Rs.30.0". The decimal mark follows the default locale.
            String formatted = String.format("%.1f", args);
            totalView.setText("Rs." + formatted);
        }

    }

    public IncrementClickListener(ProductAdapter adapter, ProductAdapter.ProductViewHolder holder, HashMap item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
}
