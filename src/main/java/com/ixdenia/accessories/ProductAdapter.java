/*
 * Binds product rows into product cards. Each row is a map whose values are mostly strings, except
 * brand, quantity and image, which hold lists of Gson LinkedTreeMap entries. The constructor keeps
 * the list and adds a pagination scroll listener to the RecyclerView. onCreateViewHolder inflates
 * one card layout, and onBindViewHolder fills price, discount, image, brand and quantity views
 * from the row map. It also attaches click listeners that receive this adapter, the holder and the
 * row map, so cart, picker and zoom actions share the adapter's state.
 */
package com.ixdenia.accessories;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.Marker;
import com.squareup.picasso.Picasso;

import drawables.DrawableUtils;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter {
    /**
     * Receives cart events; set once from the ItemCallbackImpl passed to the constructor.
     */
    public final Marker cartListener;
    public final Context context;
    public int selectedPosition;
    public final PrefsStore preferences;
    public PopupWindow popup;
    /**
     * items and itemList both point at the list given to the constructor, so a change made through
     * one is seen through the other and by getItemCount.
     */
    public List<HashMap<String, String>> items;
    public boolean expanded;
    public final Activity activity;
    /**
     * Holds the image entries of the row bound most recently; it is overwritten on every bind, so
     * after scrolling it belongs to whichever row was bound last.
     */
    public ArrayList<LinkedTreeMap<Object, Object>> images;
    public ArrayList<HashMap<String, String>> itemList = new ArrayList<>();

    public String selectedBrand;
    /**
     * selectedBrands and selectedQuantities are replaced with new empty lists on each bind of any
     * row, so they hold only what listeners add after the latest bind.
     */
    public ArrayList<String> selectedBrands;
    public String selectedQuantity;
    public ArrayList<String> selectedQuantities;
    public String selectedSize;
    public AdapterCallback callback;

    public ProductAdapter(Context context, RecyclerView recyclerView, ArrayList<HashMap<String, String>> arrayList, ActivityCategoryDetails.ItemCallbackImpl itemCallbackImpl) {
        new ArrayList();
        this.itemList = arrayList;
        this.context = context;
        this.items = arrayList;
        this.activity = (Activity) context;
        new CartDatabase(context);
        this.preferences = new PrefsStore(context);
        this.cartListener = itemCallbackImpl;
        // The pagination listener is attached only when the list uses a LinearLayoutManager or a
        // subclass of it; with any other layout manager no scroll listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new PaginationScrollListener(this, linearLayoutManager));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        new ArrayList();
        new ArrayList();
        this.selectedBrands = new ArrayList<>();
        this.selectedQuantities = new ArrayList<>();
        // The row map is the list entry itself, so the click listeners below that receive it read
        // and change the same map the list holds.
        HashMap hashMap = this.items.get(position);
        // The thread policy is relaxed to permit everything on the calling thread, which is the UI
        // thread during binding, and it stays relaxed after this method returns.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        // The download icon shows only when the row has a non-empty downloadlist value; a missing
        // key hides it.
        if (!hashMap.containsKey("downloadlist") || hashMap.get("downloadlist").equals("")) {
            productViewHolder.downloadIcon.setVisibility(View.GONE);
        } else {
            productViewHolder.downloadIcon.setVisibility(View.VISIBLE);
        }
        // The MRP is shown only when it differs from the rate as a string, so "100" and "100.00"
        // count as different and both stay visible. A row without an mrp value throws
        // NullPointerException here.
        if (hashMap.get("mrp").equals(hashMap.get("rate"))) {
            productViewHolder.mrpText.setVisibility(View.GONE);
        } else {
            productViewHolder.mrpText.setVisibility(View.VISIBLE);
        }
        productViewHolder.discountText.setText("Discount: " + ((String) hashMap.get("Discount")));
        // Each listener captures the position and row map of this bind; a recycled holder gets
        // fresh listeners on its next bind.
        productViewHolder.downloadIcon.setOnClickListener(new DownloadClickListener(this, position));
        productViewHolder.decrementLayout.setOnClickListener(new DecrementClickListener(this, productViewHolder, hashMap));
        productViewHolder.incrementLayout.setOnClickListener(new IncrementClickListener(this, productViewHolder, hashMap));
        productViewHolder.titleText.setText((CharSequence) hashMap.get("Item_name"));
        productViewHolder.descriptionText.setText((CharSequence) hashMap.get("Desc"));
        productViewHolder.mrpText.setText("Rs." + ((String) hashMap.get("mrp")));
        // Strike through the MRP
        productViewHolder.mrpText.setPaintFlags(productViewHolder.mrpText.getPaintFlags() | 16);
        productViewHolder.rateText.setText("Rs." + ((String) hashMap.get("rate")));
        Object obj = hashMap.get("brand");
        Object obj2 = hashMap.get("Quantity");
        // Brand, quantity and image values must be lists; a value of another type makes these
        // casts throw ClassCastException.
        this.images = (ArrayList) hashMap.get("image");
        ArrayList arrayList = (ArrayList) obj;
        ArrayList arrayList2 = (ArrayList) obj2;
        productViewHolder.productImage.setOnClickListener(new ZoomClickListener(this, hashMap, position));
        ArrayList<LinkedTreeMap<Object, Object>> imageList = this.images;
        // Only the first image's value is loaded; with no images, nothing is loaded into the
        // ImageView on this bind.
        if (imageList != null && imageList.size() > 0) {
            Picasso.get().load(this.images.get(0).get("value").toString()).into(productViewHolder.productImage, new NoOpImageCallback());
        }
        Context context = this.context;
        // A null or empty brand list only clears the drawables; the brand text is not set in that
        // case.
        if (arrayList == null || arrayList.size() <= 0) {
            productViewHolder.brandText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        } else {
            // A down arrow at the end of the brand text marks a choice between several brands;
            // with a single brand the arrow is removed, and the text is the first brand's value.
            if (arrayList.size() > 1) {
                productViewHolder.brandText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, DrawableUtils.getDrawable(context, R.drawable.ic_arrow_down), (Drawable) null);
            } else {
                productViewHolder.brandText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            }
            productViewHolder.brandText.setText((CharSequence) ((LinkedTreeMap) arrayList.get(0)).get("brand").toString());
        }
        if (arrayList2 == null || arrayList2.size() <= 0) {
            productViewHolder.quantityText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        } else {
            FontTextView fontTextView = productViewHolder.quantityText;
            fontTextView.setText(((LinkedTreeMap) arrayList2.get(0)).get("quantity").toString());
            // The arrow set here is replaced by the size check just below, so the quantity text
            // ends up like the brand text, with an arrow only for more than one entry.
            productViewHolder.quantityText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, DrawableUtils.getDrawable(context, R.drawable.ic_arrow_down), (Drawable) null);
            if (arrayList2.size() > 1) {
                productViewHolder.quantityText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, DrawableUtils.getDrawable(context, R.drawable.ic_arrow_down), (Drawable) null);
            } else {
                productViewHolder.quantityText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            }
        }
        // The brand and quantity pickers receive the full option list, the holder, the row map and
        // the position.
        productViewHolder.brandLayout.setOnClickListener(new BrandPickerClickListener(this, arrayList, productViewHolder, hashMap, position));
        productViewHolder.quantityLayout.setOnClickListener(new ScanCallback2(this, arrayList2, productViewHolder, hashMap, position));
        productViewHolder.amountButton.setOnClickListener(new AddToCartClickListener(this, productViewHolder, hashMap));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type gets the same card layout.
        return new ProductViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.item_newarrival_kitchen_list, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Null entries report type 0 and all others type 1; onCreateViewHolder inflates the same
        // layout for both, and onBindViewHolder needs a non-null map.
        return this.items.get(position) != null ? 1 : 0;
    }

    public interface AdapterCallback {
    }

    /**
     * Looks up each card view once by id so binds do not search the view tree; the casts require
     * the layout to use these exact view classes for these ids.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final Button_ipay amountButton;
        public final LinearLayout decrementLayout;
        public final LinearLayout incrementLayout;
        public final ImageView productImage;
        public final FontTextView totalRateText;
        public final FontTextView quantityDisplay;
        public final FontBoldTextView titleText;
        public final FontTextView descriptionText;
        public final ImageView downloadIcon;
        public final FontBoldTextView rateText;
        public final FontBoldTextView mrpText;
        public final LinearLayout brandLayout;
        public final FontTextView brandText;
        public final LinearLayout quantityLayout;
        public final FontTextView quantityText;
        public final FontBoldTextView discountText;

        public ProductViewHolder(View view) {
            super(view);
            this.amountButton = (Button_ipay) view.findViewById(R.id.amount);
            this.decrementLayout = (LinearLayout) view.findViewById(R.id.decrement);
            this.incrementLayout = (LinearLayout) view.findViewById(R.id.increment);
            this.productImage = (ImageView) view.findViewById(R.id.image);
            this.totalRateText = (FontTextView) view.findViewById(R.id.totalratevalue);
            this.quantityDisplay = (FontTextView) view.findViewById(R.id.display_inc_dec);
            this.titleText = (FontBoldTextView) view.findViewById(R.id.title);
            this.descriptionText = (FontTextView) view.findViewById(R.id.desctitle);
            this.downloadIcon = (ImageView) view.findViewById(R.id.downloadlist);
            this.rateText = (FontBoldTextView) view.findViewById(R.id.ratevalue);
            this.mrpText = (FontBoldTextView) view.findViewById(R.id.mrpratevalue);
            this.brandLayout = (LinearLayout) view.findViewById(R.id.brandlayout);
            this.brandText = (FontTextView) view.findViewById(R.id.brandtext);
            this.quantityLayout = (LinearLayout) view.findViewById(R.id.qtylayout);
            this.quantityText = (FontTextView) view.findViewById(R.id.qtytext);
            this.discountText = (FontBoldTextView) view.findViewById(R.id.discountvalue);
            CardView crackersLayout = (CardView) view.findViewById(R.id.crackerslayout);
        }
    }
}
