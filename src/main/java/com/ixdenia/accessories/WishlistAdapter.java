/*
 * Shows wishlist rows, each a string map from the server, as cards in a RecyclerView. Binding
 * fills the brand, quantity, count, description, heading and price texts from fixed keys. Cards
 * whose "status" is "Inactive" are tinted and their move-to-cart control is hidden. The row's
 * "image" URL is loaded with Picasso. The remove and move-to-cart taps call the listener's
 * onPaymentStarted with an action string and the row's "card_id". The adapter never changes the
 * data itself; that is left to the listener.
 */
package com.ixdenia.accessories;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import helpers.StringBuilders;
import app.api.RechargeCallback;
import app.prefs.PrefsStore;

public final class WishlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is shared with the caller rather than copied, so changes the caller makes appear
     * after a notify call.
     */
    public ArrayList<HashMap<String, String>> items;
    /**
     * Receives every tap as onPaymentStarted(0, action, card_id, "", ""), with the action "last"
     * for remove and "movetocart" for move to cart.
     */
    public final RechargeCallback listener;

    public final class WishlistViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardLayout;
        /**
         * The card's background as inflated. It is put back on active rows, so a recycled view
         * that last showed an inactive row loses its tint.
         */
        private final Drawable cardBackground;
        public final LinearLayout wishLayout;
        public final TextView actualPriceText;
        public final TextView nameText;
        public final TextView offerPriceText;
        public final LinearLayout bottomView;
        public final ImageView imageView;
        public final TextView removeText;
        public final TextView modelText;
        public final TextView brandText;
        /**
         * Shows the row's "Desc" text.
         */
        public TextView colorText;

        public WishlistViewHolder(View view) {
            super(view);
            this.cardLayout = (CardView)view.findViewById(R.id.wishcartlayout);
            this.cardBackground = this.cardLayout.getBackground();
            this.bottomView = (LinearLayout)view.findViewById(R.id.bag_product_bottom_view);
            this.wishLayout = (LinearLayout)view.findViewById(R.id.wishlayout);
            this.nameText = view.findViewById(R.id.text_view_my_bag_product_name);
            this.offerPriceText = view.findViewById(R.id.text_view_my_bag_product_offer_price);
            this.actualPriceText = view.findViewById(R.id.text_view_my_bag_product_actual_price);
            this.removeText = view.findViewById(R.id.text_view_remove_product);
            this.modelText = view.findViewById(R.id.productmodel);
            this.colorText = view.findViewById(R.id.productcolor);
            this.brandText = view.findViewById(R.id.productbrand);
            this.colorText = view.findViewById(R.id.productcolor);
            this.imageView = (ImageView)view.findViewById(R.id.image_view_my_bag_product_img);
        }
    }

    public WishlistAdapter(Context context, ArrayList<HashMap<String, String>> items, WishlistActivity.CartActionListener listener) {
        super();
        this.items = new ArrayList<>();
        this.items = items;
        new PrefsStore(context);
        new CartDatabase(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow a row's place in the list, not its
        // content.
        return ((long)position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WishlistViewHolder) {
            TextView v0;
            WishlistViewHolder wHolder = (WishlistViewHolder)holder;
            HashMap<String, String> item = this.items.get(position);
            // Rows with no "status" key leave the card's visibility and background as the recycled
            // view last had them.
            if(item.containsKey("status")) {
                if(item.get("status").equals("Inactive")) {
                    wHolder.wishLayout.setVisibility(View.GONE);
                    int colorcode = Color.parseColor("#FFE5E5");
                    wHolder.cardLayout.setBackgroundColor(colorcode);
                    wHolder.bottomView.setWeightSum(4.0f);
                }
                else {
                    wHolder.bottomView.setWeightSum(4.0f);
                    wHolder.wishLayout.setVisibility(View.VISIBLE);
                    wHolder.cardLayout.setBackground(wHolder.cardBackground);
                }
            }
            wHolder.nameText.setTypeface(null);
            wHolder.offerPriceText.setTypeface(null);
            // A missing key is printed as "null" by string concatenation, for example
            // "Description: null".
            String description = "Description: " + item.get("Desc");
            wHolder.colorText.setText(description);
            wHolder.brandText.setTypeface(null);
            wHolder.modelText.setTypeface(null);
            wHolder.colorText.setTypeface(null);
            wHolder.brandText.setText(Html.fromHtml("Brand :<b>" + item.get("brand") + "</b>"));
            wHolder.modelText.setText("Quantity :" + item.get("Quantity"));
            wHolder.offerPriceText.setText("Count: " + item.get("qty"));

            StringBuilder builder = new StringBuilder();
            // The heading is built from the row's "subCat" and "Item_name" values, with " - "
            // passed between them.
            String heading = builder.append((String) StringBuilders.appendAndGet(builder, item.get("subCat"), " - ", item, "Item_name")).toString();

            wHolder.nameText.setText(heading);
            v0 = wHolder.actualPriceText;
            v0.setVisibility(View.VISIBLE);
            wHolder.actualPriceText.setText("Rs: " + item.get("price"));

            // Each lambda captures this row's map, so a tap reports the card_id of the row bound
            // to the holder at that moment.
            wHolder.removeText.setOnClickListener(v -> WishlistAdapter.this.listener.onPaymentStarted(0, "last", item.get("card_id"), "", ""));
            wHolder.wishLayout.setOnClickListener(v -> WishlistAdapter.this.listener.onPaymentStarted(0, "movetocart", item.get("card_id"), "", ""));

            RequestCreator t1 = Picasso.get().load(item.get("image"));
            // The callback is built without a holder, so its success and error handlers leave the
            // image view and the not-found text untouched.
            ImageLoadCallback imageLoadCallback = new ImageLoadCallback();
            t1.into(wHolder.imageView, imageLoadCallback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.wishlistadapter, parent, false);
        return new WishlistViewHolder(v);
    }
}
