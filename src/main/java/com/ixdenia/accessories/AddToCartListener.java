/*
 * Handles the add-to-cart click. It shows a spinner, then picks a price tier for the quantity in
 * basketQtyInput and writes a BookingSlot for the activity's product to cartRepository. One second
 * later it hides the spinner, refreshes the cart badge and shows a toast. The tier search leaves
 * its result in the activity's nextRate, selectedValue and pendingText fields, and the BookingSlot
 * reads those fields, so the search has to run before the item is built.
 */
package com.ixdenia.accessories;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class AddToCartListener implements View.OnClickListener {
    private final TataCliq activity;

    public AddToCartListener(TataCliq activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TataCliq a = activity;

        // inCart is worked out again on every click from the repository. It then decides whether
        // the item is written as an update to an existing row or as a new row.
        BookingSlot existing = a.cartRepository.getCartItem(activity.product.getId());
        a.inCart = existing != null;


        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setIndeterminate(false);
        // The dialog is shown before the synchronous work below. Only the delayed runnable
        // dismisses it, so it stays up for about one second after the item is written.
        progressDialog.show();

        if (a.priceTiers != null && (a.priceTiers.size() > 0)) {
            for (int k = 0; k < a.priceTiers.size(); k++) {


                a.priceTiers.get(k).getFromqty();
                a.priceTiers.get(k).getToqty();
                a.priceTiers.get(k).getRatevalue();

                // Each tier's fromqty and toqty must parse as integers; otherwise Integer.parseInt
                // throws NumberFormatException out of onClick.
                a.minQty = Integer.parseInt(a.priceTiers.get(k).getFromqty());
                a.maxQty = Integer.parseInt(a.priceTiers.get(k).getToqty());

                Integer.parseInt(a.priceTiers.get(k).getFromqty());
                Integer.parseInt(a.priceTiers.get(k).getToqty());


                // quantity outside the last tier's range: fall back to the last tier
                if ((android.support.v4.media.ServiceCallSteps.parseIntField(a.basketQtyInput)) >= Integer.parseInt(((Product) androidx.fragment.app.ViewSteps.itemFromEnd(a.priceTiers, 1)).getToqty()) && (!TataCliq.isInRange(android.support.v4.media.ServiceCallSteps.parseIntField(a.basketQtyInput), Integer.parseInt(((Product) androidx.fragment.app.ViewSteps.itemFromEnd(a.priceTiers, 1)).getFromqty()), Integer.parseInt(((Product) androidx.fragment.app.ViewSteps.itemFromEnd(a.priceTiers, 1)).getToqty())))) {
                    // The condition above does not use k. When it holds, the break stops the
                    // search with the values of the tier that itemFromEnd(priceTiers, 1) returns.
                    a.priceLadderText.setText("Buy " + ((Product) androidx.fragment.app.ViewSteps.itemFromEnd(a.priceTiers, 1)).getFromqty() + " Pairs and recieve a reduced price of \u20B9 " + ((Product) androidx.fragment.app.ViewSteps.itemFromEnd(a.priceTiers, 1)).getRatevalue());
                    a.nextRate = String.valueOf(((Product) androidx.fragment.app.ViewSteps.itemFromEnd(a.priceTiers, 1)).getRatevalue());
                    a.selectedValue = String.valueOf(((Product) androidx.fragment.app.ViewSteps.itemFromEnd(a.priceTiers, 1)).getFromqty());
                    a.pendingText = String.valueOf(((Product) androidx.fragment.app.ViewSteps.itemFromEnd(a.priceTiers, 1)).getToqty());
                    break;
                } else {
                    // single-value tier: the range runs up to the next tier's start
                    if (a.minQty == a.maxQty) {
                        // This check reads the tier at k + 1 only when a later tier exists;
                        // otherwise only the tier's own range is checked.
                        if ((k + 1 < a.priceTiers.size() && TataCliq.isInRange(android.support.v4.media.ServiceCallSteps.parseIntField(a.basketQtyInput), Integer.parseInt(a.priceTiers.get(k).getFromqty()), Integer.parseInt(a.priceTiers.get(k + 1).getFromqty()))) || TataCliq.isInRange(android.support.v4.media.ServiceCallSteps.parseIntField(a.basketQtyInput), a.minQty, a.maxQty)) {
                            // The else branches never break, so when several tiers match, the last
                            // match in list order wins. Example with tiers 1-1 at ₹100 and 5-9 at
                            // ₹90 and quantity 3: at k = 0 the check is isInRange(3, 1, 5). If
                            // that holds, selectedValue and pendingText become "1" and nextRate
                            // becomes "100".
                            a.selectedValue = String.valueOf(a.priceTiers.get(k).getFromqty());
                            a.pendingText = String.valueOf(a.priceTiers.get(k).getToqty());
                            a.nextRate = String.valueOf(a.priceTiers.get(k).getRatevalue());

                        }
                    } else {
                        if (TataCliq.isInRange(android.support.v4.media.ServiceCallSteps.parseIntField(a.basketQtyInput), a.minQty, a.maxQty)) {
                            a.selectedValue = String.valueOf(a.priceTiers.get(k).getFromqty());
                            a.pendingText = String.valueOf(a.priceTiers.get(k).getToqty());
                            a.nextRate = String.valueOf(a.priceTiers.get(k).getRatevalue());


                        }
                    }
                }
            }
        }


        com.google.gson.Gson gson=new com.google.gson.Gson();

        String c= gson.toJson(a.product.getCategories());

        // If no tier matched, nextRate, selectedValue and pendingText keep whatever the activity
        // held before. Double.parseDouble needs nextRate to be a non-null number or it throws.
        if (a.inCart) {
            a.cartRepository.updateItem(new BookingSlot(a.product.getId(), a.product.getName(), a.product.getImage(), Integer.parseInt(a.basketQtyInput.getText().toString()), Double.parseDouble(a.nextRate), System.currentTimeMillis(), android.support.v4.media.ServiceCallSteps.finishWith(new StringBuilder().append(a.selectedValue).append("-"), a.pendingText, ""), c,a.product.getBrand(),a.product.getModel(),a.product.getColor()));
        } else {
            BookingSlot item = new BookingSlot(a.product.getId(), a.product.getName(), a.product.getImage(), Integer.parseInt(a.basketQtyInput.getText().toString()), Double.parseDouble(a.nextRate), System.currentTimeMillis(), android.support.v4.media.ServiceCallSteps.finishWith(new StringBuilder().append(a.selectedValue).append("-"), a.pendingText, ""),c,a.product.getBrand(),a.product.getModel(),a.product.getColor());
            a.cartRepository.updateItem(item);
            a.cartRepository.insertItem(item);
        }


        // new Handler() binds to the looper of the calling thread, here the UI thread that runs
        // the click, so the runnable can touch views; it runs 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // The badge shows the repository's count and is hidden when the count is zero or
                // less. The toast says "Added to Cart" whether the click inserted or updated.
                if (a.cartRepository.getItemCount() > 0) {
                    a.cartBadge.setVisibility(View.VISIBLE);
                    a.cartBadge.setText(String.valueOf(a.cartRepository.getItemCount()));
                } else
                    a.cartBadge.setVisibility(View.GONE);

                Toast.makeText(a.getApplicationContext(), "Added to Cart", Toast.LENGTH_LONG).show();
            }
        }, 1000);
    }

}
