/*
 * Shows each cart line, a map of string fields, as a bag_item_view row in a RecyclerView and sends
 * every row action to one shared listener. onCreateViewHolder inflates the row, and
 * BagItemViewHolder looks up its views once. onBindViewHolder fills those views from the map at
 * that position and attaches the remove, wish-list, minus, plus and keyboard-submit handlers. Each
 * handler ends in listener.onPaymentStarted with the line's card_id. Keyboard edits reach the
 * listener through SubmitOnEditorActionListener and then DelayedSubmitRunnable. The adapter keeps
 * the caller's list object, so changes the caller makes to it show up after a notify call.
 */
package com.ixdenia.accessories;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.media.ServiceCallSteps;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.Gravity;

import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.RechargeCallback;
import app.prefs.PrefsStore;
import app.util.StringUtils;

public final class BagItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * SubmitOnEditorActionListener takes the window token from this activity to hide the soft
     * keyboard.
     */
    public final Activity activity;
    /**
     * Receives every row action: directly from the click handlers here, and through
     * adapter.listener from the editor-action path.
     */
    public final RechargeCallback listener;
    /**
     * Supplies the dimensions and colour lists used to style the quantity field, and the input
     * method service used by SubmitOnEditorActionListener.
     */
    public final Context context;
    /**
     * onBindViewHolder reads these keys from each map: status, brand, Quantity, Discount,
     * cross_rate, subCat, Item_name, qty, price, dicount_rate, card_id and image. The constructor
     * replaces this initial empty list.
     */
    public  ArrayList<HashMap<String, String>> items = new ArrayList<>();

    /**
     * The raw list is stored as given, not copied, so row positions stay the same as the caller's
     * indexes.
     */
    public BagItemAdapter(Context context, ArrayList items, StarCeckoutActivity.CartActionListener listener, StarCeckoutActivity activity) {
        this.context = context;
        this.items = items;
        new PrefsStore(context);
        new CartDatabase(context);
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.bag_item_view, parent, false);
        return new BagItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates BagItemViewHolder, so this check always passes for rows
        // made by this adapter.
        if (holder instanceof BagItemViewHolder) {
            // Retrieve holder
            final BagItemViewHolder viewHolder = (BagItemViewHolder) holder;
            // The map is final so the click and editor handlers created below keep hold of this
            // row's entry.
            final HashMap item = items.get(position);

            // Rows are recycled, so a map without status keeps the wish visibility and weight sum
            // from its earlier binding. "Inactive" hides the wish layout and sets the weight sum
            // to 4. Any other status shows it and sets 6.
            if(item.containsKey("status")) {
                if (item.get("status").equals("Inactive")) {

                    viewHolder.wishLayout.setVisibility(View.GONE);
                    viewHolder.bottomView.setWeightSum(4);

                }else {

                    viewHolder.bottomView.setWeightSum(6);
                    viewHolder.wishLayout.setVisibility(View.VISIBLE);
                }
            }

            // The typefaces are reset on every bind because a recycled row still carries the
            // styling from its last use.
            viewHolder.nameView.setTypeface(null);
            viewHolder.offerPriceView.setTypeface(null);
            viewHolder.brandView.setTypeface(null);
            viewHolder.modelView.setTypeface(null);
            viewHolder.colorView.setTypeface(null);

            String brandName =  (String) item.get("brand");

            // Only the brand value sits inside the <b> tag, so after Html.fromHtml just the value
            // shows in bold and the "Brand :" label does not.
            String brand = "<b>"+brandName+"</b>";
            viewHolder.brandView.setText(Html.fromHtml("Brand :"+brand));
            viewHolder.modelView.setText("Quantity :"+(String) item.get("Quantity"));
            viewHolder.colorView.setText("Discount :"+(String) item.get("Discount"));

            viewHolder.qtyInput.setBackgroundResource(R.drawable.bg_num_input);
            viewHolder.qtyInput.setTypeface(null);
            viewHolder.offerPriceView.setText("Rs :"+(String) item.get("cross_rate"));
            // The strike-through flag is ORed into the existing flags, so the existing text
            // styling stays and cross_rate shows as a crossed-out price.
            viewHolder.offerPriceView.setPaintFlags(viewHolder.offerPriceView.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);


                StringBuilder nameBuilder = new StringBuilder();
                viewHolder.nameView.setText(nameBuilder.append(StringUtils.appendThenGet(nameBuilder,
                        (String) item.get("subCat"), " - ", item, "Item_name")).toString());


                // 2 is TYPE_CLASS_NUMBER, which gives a whole number keypad.
                viewHolder.qtyInput.setInputType(2);
                EditText editText = viewHolder.qtyInput;
                Context context2 = this.context;
                // The quantity field's width is held between the s14 and s20 dimensions, with s1
                // padding on the left and right only.
                editText.setMaxWidth(context2.getResources().getDimensionPixelSize(R.dimen.dimen_standard_s20));
                viewHolder.qtyInput.setLines(1);
                viewHolder.qtyInput.setSingleLine(true);

                viewHolder.qtyInput.setMinWidth(context2.getResources().getDimensionPixelSize(R.dimen.dimen_standard_s14));
                viewHolder.qtyInput.setPadding(context2.getResources().getDimensionPixelSize(R.dimen.dimen_standard_s1), 0, context2.getResources().getDimensionPixelSize(R.dimen.dimen_standard_s1), 0);
                viewHolder.qtyInput.setGravity(Gravity.CENTER);
                EditText editText3 = viewHolder.qtyInput;
                editText3.setSelection(editText3.getText().toString().length());
                viewHolder.qtyInput.setTextColor(context2.getResources().getColorStateList(R.color.color_disable_n2_2_enable_n2_4));
                EditText editText4 = viewHolder.qtyInput;
                editText4.setTextSize(0, context2.getResources().getDimensionPixelSize(R.dimen.font_size_standard_body1));
                // String.valueOf turns a missing qty into the text "null".
                viewHolder.qtyInput.setText(String.valueOf(item.get("qty")));


            viewHolder.actualPriceView.setVisibility(View.VISIBLE);
                // Each bind moves focus to this row's quantity field and puts the cursor after its
                // last character.
                viewHolder.qtyInput.requestFocus();
                viewHolder.qtyInput.setSelection(viewHolder.qtyInput.getText().toString().length());

                StringBuilder sb22 = new StringBuilder();
                // The price line is built from qty, price and dicount_rate, with " * " and "= ₹ "
                // passed as separators.
                viewHolder.actualPriceView.setText(sb22.append(StringUtils.appendThenGet(sb22,
                        StringUtils.appendThenGet(sb22, (String) item.get("qty"), " * ", item, "price"),
                        "= ₹ ", item, "dicount_rate")).toString());

            // Remove sends quantity 0 with the marker "last" and the line's card_id.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                        BagItemAdapter.this.listener.onPaymentStarted(0, "last", (String) item.get("card_id"), "", "");
                }
            };

            viewHolder.removeView.setOnClickListener(clickListener);

            /**
             * Wish list button
             */
            View.OnClickListener wishClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The wish-list action uses the same call as remove but with the marker
                    // "wish".
                    BagItemAdapter.this.listener.onPaymentStarted(0, "wish", (String) item.get("card_id"), "", "");
                }
            };
            viewHolder.wishLayout.setOnClickListener(wishClickListener);

            /**
             * Edit text quantity
             */
            EditText.OnEditorActionListener editorActionListener = new SubmitOnEditorActionListener(this, viewHolder, item);
            // The listener keeps this holder and map, so a keyboard submit reads this row's field
            // and card_id.
            viewHolder.qtyInput.setOnEditorActionListener(editorActionListener);

            com.squareup.picasso.RequestCreator tAddLoadListener = Picasso.get().load((String) item.get("image"));

            EmptyPicassoCallback emptyPicassoCallback = new EmptyPicassoCallback();
            // The image loads into the row with a callback whose methods do nothing, so neither
            // outcome of the load triggers any further action.
            tAddLoadListener.into(viewHolder.imageView, emptyPicassoCallback);

            View.OnClickListener minusClickListener = new View.OnClickListener() {

                @Override
                public final void onClick(View view) {

                        // The minus button is disabled as soon as it is tapped, before the field
                        // is read.
                        viewHolder.decrementView.setEnabled(false);

                        if (!ViewSteps.fieldTextEquals(viewHolder.qtyInput, "")) {
                            // The field must hold a whole number. Text such as "1.5" makes
                            // parseInt throw.
                            int number = Integer.parseInt(viewHolder.qtyInput.getText().toString()) - 1;

                            // Example: "3" becomes 2, which is shown and sent. "1" becomes 0,
                            // which fails this check, so the field stays "1" and nothing is sent.
                            if (number > 0) {
                                // The new text is set first because parseIntField reads the
                                // quantity back from the field.
                                viewHolder.qtyInput.setText(String.valueOf(number));
                                BagItemAdapter.this.listener.onPaymentStarted(ServiceCallSteps.parseIntField(viewHolder.qtyInput),
                                        String.valueOf(item.get("card_id")), "", ",,,", "");

                            }
                        }

                }

            };

            viewHolder.decrementView.setOnClickListener(minusClickListener);

            View.OnClickListener plusClickListener = new View.OnClickListener() {

                @Override
                public final void onClick(View view) {

                        // Plus has no upper bound. Example: "2" becomes 3, which is shown and
                        // sent.
                        viewHolder.incrementView.setEnabled(false);

                        if (!ViewSteps.fieldTextEquals(viewHolder.qtyInput,"")) {
                            int number = Integer.parseInt(viewHolder.qtyInput.getText().toString()) + 1;
                            viewHolder.qtyInput.setText(String.valueOf(number));
                            BagItemAdapter.this.listener.onPaymentStarted(ServiceCallSteps.parseIntField(viewHolder.qtyInput), String.valueOf(item.get("card_id")),
                                    "", ",,,", "");

                        }

                }
            };
            viewHolder.incrementView.setOnClickListener(plusClickListener);

        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so the caller must notify the adapter after
        // changing it.
        return items.size();
    }

    @Override
    public long getItemId(int itemIndex) {
        // The id equals the position, so an item's id changes when an item before it is removed.
        return (long) itemIndex;
    }

    /**
     * Keeps the row's views so that binding does not look them up again.
     */
    public final class BagItemViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout bottomView;

        public final LinearLayout wishLayout;

        public final TextView nameView;

        public final TextView offerPriceView;

        public final TextView actualPriceView;

        public final TextView removeView;

        public final ImageView decrementView;

        public final ImageView incrementView;

        public final EditText qtyInput;

        public final TextView brandView;

        public final TextView modelView;

        public final TextView colorView;

        public final ImageView imageView;

        /**
         * Each id must exist in bag_item_view. Otherwise findViewById gives null and
         * onBindViewHolder fails when it uses that field.
         */
        public BagItemViewHolder(View v) {
            super(v);
            this.bottomView = (LinearLayout) v.findViewById(R.id.bag_product_bottom_view);
            this.wishLayout = (LinearLayout) v.findViewById(R.id.wishlayout);
            this.nameView = (TextView) v.findViewById(R.id.text_view_my_bag_product_name);
            this.offerPriceView = (TextView) v.findViewById(R.id.text_view_my_bag_product_offer_price);
            this.actualPriceView = (TextView) v.findViewById(R.id.text_view_my_bag_product_actual_price);
            this.removeView = (TextView) v.findViewById(R.id.text_view_remove_product);
            this.decrementView = (ImageView) v.findViewById(R.id.viewDecBasketQty);
            this.brandView = (TextView) v.findViewById(R.id.productbrand);
            this.modelView = (TextView) v.findViewById(R.id.productmodel);
            this.colorView = (TextView) v.findViewById(R.id.productcolor);
            this.imageView = (ImageView) v.findViewById(R.id.image_view_my_bag_product_img);
            this.incrementView = (ImageView) v.findViewById(R.id.viewIncBasketQty);
            this.qtyInput = (EditText) v.findViewById(R.id.txtInBasket);

        }
    }
}
