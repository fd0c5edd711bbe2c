/*
 * On click, sets the quantity field to the activity's nextMinQty and shows the current nextRate in
 * bottomPriceText. It then searches the price tiers for the one holding that new quantity and
 * advertises the tier after it. The offer is written to nextMinQty, nextRate and priceLadderText,
 * so the next click moves the quantity up to the offered tier.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class PriceUpdateListener implements View.OnClickListener {
    private final TataCliq activity;

    public PriceUpdateListener(TataCliq activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The quantity is set before the search so the loop reads the new value. The price line
        // here still shows the nextRate from before this click.
        activity.basketQtyInput.setText(String.valueOf(activity.nextMinQty));
        androidx.appcompat.widget.TextSteps.appendAndShow(new StringBuilder("Price:\u20B9 "), activity.nextRate, activity.bottomPriceText);


        // With a null or empty tier list, or when nothing matches, nextMinQty, nextRate and
        // priceLadderText keep their earlier values.
        if (activity.priceTiers != null && (activity.priceTiers.size() > 0)) {

            for (int k = 0; k < activity.priceTiers.size(); k++) {


                activity.priceTiers.get(k).getFromqty();
                activity.priceTiers.get(k).getToqty();
                activity.priceTiers.get(k).getRatevalue();

                // Each tier's fromqty and toqty must parse as integers, or Integer.parseInt throws
                // NumberFormatException out of onClick.
                activity.minQty = Integer.parseInt(activity.priceTiers.get(k).getFromqty());
                activity.maxQty = Integer.parseInt(activity.priceTiers.get(k).getToqty());

                Integer.parseInt(activity.priceTiers.get(k).getFromqty());
                Integer.parseInt(activity.priceTiers.get(k).getToqty());


                // quantity outside the last tier's range: fall back to the last tier
                if ((android.support.v4.media.ServiceCallSteps.parseIntField(activity.basketQtyInput)) > Integer.parseInt(((Product) androidx.emoji2.text.flatbuffer.RequestParamSteps.itemAtEndOffset(activity.priceTiers, -1)).getToqty()) && (!activity.isInRange(android.support.v4.media.ServiceCallSteps.parseIntField(activity.basketQtyInput), Integer.parseInt(((Product) androidx.emoji2.text.flatbuffer.RequestParamSteps.itemAtEndOffset(activity.priceTiers, -1)).getFromqty()), Integer.parseInt(((Product) androidx.emoji2.text.flatbuffer.RequestParamSteps.itemAtEndOffset(activity.priceTiers, -1)).getToqty())))) {
                    // The condition above does not use k, and this branch has no break. After
                    // writing the offer from itemAtEndOffset(priceTiers, -1) and refreshing the
                    // price line, the loop goes on to later tiers.
                    activity.priceLadderText.setText("Buy " + ((Product) androidx.emoji2.text.flatbuffer.RequestParamSteps.itemAtEndOffset(activity.priceTiers, -1)).getFromqty() + " Pairs and recieve a reduced price of \u20B9 " + ((Product) androidx.emoji2.text.flatbuffer.RequestParamSteps.itemAtEndOffset(activity.priceTiers, -1)).getRatevalue());
                    activity.nextRate = String.valueOf(((Product) androidx.emoji2.text.flatbuffer.RequestParamSteps.itemAtEndOffset(activity.priceTiers, -1)).getRatevalue());
                    activity.nextMinQty = String.valueOf(((Product) androidx.emoji2.text.flatbuffer.RequestParamSteps.itemAtEndOffset(activity.priceTiers, -1)).getFromqty());

                    ((Product) androidx.emoji2.text.flatbuffer.RequestParamSteps.itemAtEndOffset(activity.priceTiers, -1)).getToqty();
                    androidx.appcompat.widget.TextSteps.appendAndShow(new StringBuilder("Price:\u20B9 "), activity.nextRate, activity.bottomPriceText);
                } else {
                    // single-value tier: the range runs up to the next tier's start, offer the tier after it
                    if (activity.minQty == activity.maxQty) {
                        // Needs a tier at k + 1. A single-value tier matched here offers the next
                        // tier.
                        if (k + 1 < activity.priceTiers.size() && activity.isInRange(android.support.v4.media.ServiceCallSteps.parseIntField(activity.basketQtyInput), Integer.parseInt(activity.priceTiers.get(k).getFromqty()), Integer.parseInt(activity.priceTiers.get(k + 1).getFromqty()))) {
                            activity.nextMinQty = String.valueOf(activity.priceTiers.get(k + 1).getFromqty());
                            activity.priceTiers.get(k + 1).getToqty();
                            activity.nextRate = String.valueOf(activity.priceTiers.get(k + 1).getRatevalue());
                            activity.priceLadderText.setText("Buy " + activity.priceTiers.get(k + 1).getFromqty() + " Pairs and recieve a reduced price of \u20B9 " + activity.priceTiers.get(k + 1).getRatevalue());


                            break;
                        }
                    } else {
                        // For an ordinary tier, a quantity inside its own range offers tier k + 1,
                        // and the first match ends the search. The last tier can never match here
                        // because k + 1 must exist. Example with tiers 1-4 at ₹100, 5-9 at ₹90 and
                        // 10-20 at ₹80 and quantity 5: if the first check fails and isInRange(5,
                        // 5, 9) holds at k = 1, nextMinQty becomes "10", nextRate "80", and the
                        // ladder text offers 10 pairs at ₹ 80.
                        if (k + 1 < activity.priceTiers.size() && activity.isInRange(android.support.v4.media.ServiceCallSteps.parseIntField(activity.basketQtyInput), activity.minQty, activity.maxQty)) {
                            // offer the next tier
                            activity.nextMinQty = String.valueOf(activity.priceTiers.get(k + 1).getFromqty());

                            activity.priceTiers.get(k + 1).getToqty();
                            activity.nextRate = String.valueOf(activity.priceTiers.get(k + 1).getRatevalue());
                            activity.priceLadderText.setText("Buy " + activity.priceTiers.get(k + 1).getFromqty() + " Pairs and recieve a reduced price of \u20B9 " + activity.priceTiers.get(k + 1).getRatevalue());


                            break;
                        }
                    }

                }

            }
        }
    }
}
