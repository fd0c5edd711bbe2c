/*
 * Shows one product's detail screen, built from a Product and three image URLs passed as extras in
 * the launching Intent. onCreate fills the text fields, builds an image pager with a row of dot
 * indicators, draws a five-star rating, and lists the price tiers (the product's categories, each
 * with from/to quantity and rate) in a two-column grid. Tapping add-to-cart opens a full-screen
 * quantity popup. Its tier loop picks a cheaper tier to advertise and stores it in nextRate and
 * nextMinQty. Buy-now stores the first tier in the CartDatabase unless the product id is already
 * there, then opens checkout; the options menu shows a cart count badge from the same database.
 */
package com.ixdenia.accessories;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.ixdenia.R;

import helpers.PrefsHelper;
import app.prefs.PrefsStore;
import app.ui3.GalleryPagerAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TataCliq extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener,View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * Replaced by the product's categories each time the add-to-cart popup opens; the tier loop
     * reads it by index, so list order decides which tier counts as the next one.
     */
    public List<Product> priceTiers;
    public TextView cartBadge;
    public TextView applyText;
    public final boolean enabled = true;
    public ArrayList pageChangeListeners;
    /**
     * Overwritten on each pass of the tier loop with that tier's from and to quantities, so after
     * the loop they hold the last tier's bounds.
     */
    public int minQty = 0;
    public int maxQty = 0;
    public String primaryImage;
    public String secondaryImage;
    public String tertiaryImage;
    public String[] imageUrls;
    public ViewPager imagePager;
    public PrefsStore prefs;
    public Product product;
    public TextView ratingText,priceRangeText,bottomPriceText,minOrderText,priceLadderText,skuRangeText,checkoutButton,skuTitleText;
    /**
     * Set only when a tier branch matches; otherwise they keep the value from an earlier popup
     * opening, or stay null.
     */
    public String nextRate,nextMinQty;
    public RelativeLayout ratingLayout;
    public LinearLayout starsLayout,skuContainer;
    public AppCompatTextView buyNowButton,addToCartButton,colorValue,descriptionTitle,secondTitle,firstTitle,modelNumberValue,  sensitivityValue,jackSupportedValue,  warrantyValue, frequencyValue,detailText,brandNameValue;
    public RecyclerView packTypeRecycler;
    public TextView brandNameText;
    public CollapsingToolbarLayout collapsingToolbar;
    public AppCompatTextView toolbarTitle;
    public Toolbar toolbar;
    /**
     * Recomputed from a database lookup on every buy-now tap.
     */
    public boolean inCart = false;
    public List<Product> categories;
    public CartDatabase cartRepository;
    public EditText basketQtyInput;
    public String pendingText;
    public String selectedValue;
    public ImageView decQtyButton;
    public ImageView incQtyButton;
    public PopupWindow skuPopup;
    public ImageView skuCloseButton,skuImage;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_product_detail);
        this.pageChangeListeners = new ArrayList<>();
        this.imagePager = (ViewPager) findViewById(R.id.view_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        categories = new ArrayList();
        cartRepository = new CartDatabase(this);
        setSupportActionBar(toolbar);
        prefs = new PrefsStore(getApplicationContext());
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        toolbarTitle = findViewById(R.id.toolbar_title);
        brandNameText = findViewById(R.id.text_brand_name);
        ratingText = findViewById(R.id.ratingText);
        starsLayout = findViewById(R.id.starsLayout);
        descriptionTitle = findViewById(R.id.textTitle);
        firstTitle = findViewById(R.id.textTitle1);
        secondTitle = findViewById(R.id.textTitle2);
        priceRangeText = findViewById(R.id.text_mop);
        detailText = findViewById(R.id.textDetail);
        ratingLayout = findViewById(R.id.ratingLayout);
        modelNumberValue = findViewById(R.id.modelnumvalue);
        jackSupportedValue = findViewById(R.id.jacksupportedvalue);
        frequencyValue = findViewById(R.id.frequencyvalue);
        sensitivityValue = findViewById(R.id.sensitivityvalue);
        AppCompatTextView colorSupportedValue = findViewById(R.id.color1value);
        colorValue = findViewById(R.id.colorvalue);
        warrantyValue = findViewById(R.id.warrantyvalue);
        brandNameValue = findViewById(R.id.brandnamevalue);
        packTypeRecycler = findViewById(R.id.prodcutpacktype);
        buyNowButton = findViewById(R.id.textViewBuyNow);
        addToCartButton = findViewById(R.id.textViewAddToCart);
        priceTiers = new ArrayList<>();



        // Up navigation is enabled but the bar is then hidden; leaving goes through the toolbar
        // listener below, which finishes on a tap anywhere on the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        collapsingToolbar = findViewById(R.id.htab_collapse_toolbar);
        // Every step after this block reads product, so the activity expects to be launched with
        // the fullproductvalue extra.
        if (getIntent().getExtras() != null) {
            product = (Product) getIntent().getSerializableExtra("fullproductvalue");
            categories = product.getCategories();
            primaryImage = getIntent().getStringExtra("productimage");
            secondaryImage = getIntent().getStringExtra("productimage1");
            tertiaryImage = getIntent().getStringExtra("productimage2");
            toolbarTitle.setText(product.getName());

        }
        // The three extras are joined with commas and split again, giving one pager page per
        // piece. A null extra becomes the text null, and split drops only trailing empty pieces,
        // so an empty third image yields two pages.
        String imagesUrl = primaryImage + "," + secondaryImage + "," + tertiaryImage;
        imageUrls = imagesUrl.split(",");

        brandNameText.setTypeface(null);
        colorValue.setTypeface(null);
        brandNameValue.setTypeface(null);
        brandNameText.setText(product.getName());
        colorValue.setText(product.getColor());
        sensitivityValue.setTypeface(null);
        warrantyValue.setTypeface(null);
        jackSupportedValue.setTypeface(null);

        brandNameValue.setText(product.getBrand());
        priceRangeText.setTypeface(null);
        warrantyValue.setText(product.getWarranty());
        // Shows the first tier's range and rate, e.g. fromqty 10, toqty 49, rate 250 gives
        // "10-49Pcs  ₹250".
        priceRangeText.setText(product.getCategories().get(0).getFromqty() + "-" + product.getCategories().get(0).getToqty() + "Pcs  \u20B9" + product.getCategories().get(0).getRatevalue());
        firstTitle.setTypeface(null);
        descriptionTitle.setTypeface(null);
        descriptionTitle.setText("PRODUCT DESCRIPTION");
        descriptionTitle.setAllCaps(true);
        secondTitle.setTypeface(null);
        firstTitle.setAllCaps(true);
        secondTitle.setAllCaps(true);
        secondTitle.setTypeface(null);
        descriptionTitle.setTypeface(null);
        firstTitle.setTypeface(null);
        TextView[] dots;
        LinearLayout dotsLayout = findViewById(R.id.dotsLayout);
        dotsLayout.removeAllViews();
        // One dot per image URL, built before the pager listener so onPageSelected can index them
        // by page number.
        dots = new TextView[imageUrls.length];
        for (int i = 0; i < imageUrls.length; i++) {
            dots[i] = new TextView(getBaseContext());
            dots[i].setTextSize(36);
            dots[i].setTypeface(null);
            dots[i].setText("•");
            dots[i].setTextColor(getResources().getColor(R.color.colorGreyE2));
            dotsLayout.addView(dots[i]);
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        // Fixes the pager height once its width is known after the first layout pass.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new AspectRatioLayoutListener(viewPager));
        GalleryPagerAdapter viewPagerAdapter = new GalleryPagerAdapter(this, imageUrls);
        imagePager.setAdapter(viewPagerAdapter);
        DotsHolder dotsHolder = new DotsHolder(dots);
        this.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            // Highlights the dot of the selected page
            @Override
            public void onPageSelected(int i) {
                // Only the dot of the selected page turns black; all others are reset to grey, so
                // one dot is highlighted at a time.
                for (int i2 = 0; i2 < imageUrls.length; i2++) {
                    if (i == i2) {
                        dots[i].setTextColor(getResources().getColor(R.color.black));
                    } else {
                        dots[i2].setTextColor(getResources().getColor(R.color.colorGreyE2));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Highlights the first dot up front, since no page change has been reported for the
        // initial page.
        if (imageUrls.length > 0) {
            dots[0].setTextColor(getResources().getColor(R.color.black));
        }
        modelNumberValue.setTypeface(null);
        frequencyValue.setTypeface(null);
        detailText.setTypeface(null);
        detailText.setText(product.getDescription());
        modelNumberValue.setText(product.getModel());
        // Two-column grid of price tiers fed from the same categories list.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        packTypeRecycler.setLayoutManager(layoutManager);
        ProductPriceAdapter adapter = new ProductPriceAdapter(packTypeRecycler, categories);
        packTypeRecycler.setAdapter(adapter);
        ((AppBarLayout) findViewById(R.id.htab_appbar)).addOnOffsetChangedListener(this);
        if (this.pageChangeListeners == null) {
            this.pageChangeListeners = new ArrayList();
        }
        this.pageChangeListeners.add(dotsHolder);
        Context context1 = getApplicationContext();
        LinearLayout  starsLayout = this.starsLayout;
        // Filled stars follow Math.round, so a review of 3.5 fills four stars and 3.4 fills three;
        // the remaining stars of the five are outlines.
        float rating = Float.valueOf(product.getReview());
        // Five stars, filled up to the rounded rating
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context1);
            star.setImageResource(i < Math.round(rating) ? R.drawable.ic_star_fill : R.drawable.ic_star_outline);
            // -2 is WRAP_CONTENT for both dimensions; the 5-pixel right margin spaces the stars.
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(-2, -2);
            imgParams.setMargins(0, 0, 5, 0);
            starsLayout.addView(star, imgParams);
        }
        // MessageFormat prints the float with its default number format, e.g. 4.5 gives "Rating
        // 4.5/5".
        this.ratingText.setText(MessageFormat.format("Rating {0}/5", Float.valueOf(product.getReview())));
        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup layout is inflated anew on each tap, so the fields below are
                // re-pointed at the newest popup's views.
                View view = getLayoutInflater().inflate(R.layout.activity_sku_buy_now, null);
                skuCloseButton = view.findViewById(R.id.v_sku_closed);
                skuImage = view.findViewById(R.id.iv_sku_product);
                minOrderText = view.findViewById(R.id.tv_sku_product_min_order_num);
                priceLadderText = view.findViewById(R.id.tv_detail_bottom_price_ladder);
                bottomPriceText = view.findViewById(R.id.tv_sku_product_bottom_price);
                applyText = view.findViewById(R.id.tv_detail_bottom_apply);
                skuRangeText = view.findViewById(R.id.tv_sku_product_range);
                checkoutButton = view.findViewById(R.id.checkoutButton);
                skuTitleText = view.findViewById(R.id.tv_sku_title);
                skuContainer = view.findViewById(R.id.ll_sku_container);
                checkoutButton.setTypeface(null);
                skuTitleText.setTypeface(null);
                priceLadderText.setTypeface(null);
                applyText.setTypeface(null);
                priceTiers = product.getCategories();
                bottomPriceText.setTypeface(null);
                minOrderText.setTypeface(null);
                skuRangeText.setTypeface(null);
                // Focusable is true so the popup takes key input for the quantity field.
                skuPopup = new PopupWindow(
                        view,
                        ViewGroup.LayoutParams.MATCH_PARENT,   // Use MATCH_PARENT for full width
                        ViewGroup.LayoutParams.MATCH_PARENT,   // Use MATCH_PARENT for full height
                        true
                );
                skuPopup.setTouchable(true);

                // You can also dismiss the PopupWindow on touch outside
                skuPopup.setOutsideTouchable(true);
                skuPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                skuPopup.getContentView().setFocusableInTouchMode(true);
                skuPopup.getContentView().setFocusable(true);
                skuPopup.showAtLocation(skuContainer, Gravity.CENTER, 0, 0);

                basketQtyInput = findViewById(R.id.txtInBasket);
                decQtyButton = view.findViewById(R.id.viewDecBasketQty);
                decQtyButton.setImageResource(R.drawable.bg_num_left_button);
                incQtyButton = view.findViewById(R.id.viewIncBasketQty);
                incQtyButton.setImageResource(R.drawable.bg_num_right_button);
                // This lookup in the popup view replaces the activity-level lookup just above, so
                // the tier loop and the quantity listeners use the popup's own input.
                basketQtyInput = view.findViewById(R.id.txtInBasket);
                basketQtyInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                basketQtyInput.setMaxLines(9);
                basketQtyInput.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.dimen_standard_s20));
                basketQtyInput.setLines(1);
                basketQtyInput.setSingleLine(true);
                basketQtyInput.setMinWidth(getResources().getDimensionPixelSize(R.dimen.dimen_standard_s14));
                basketQtyInput.setPadding(getResources().getDimensionPixelSize(R.dimen.dimen_standard_s1), 0, getResources().getDimensionPixelSize(R.dimen.dimen_standard_s1), 0);
                basketQtyInput.setGravity(Gravity.CENTER);
                basketQtyInput.setOnFocusChangeListener(TataCliq.this);
                basketQtyInput.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.color_disable_n2_2_enable_n2_4));
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied as raw pixels.
                basketQtyInput.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.font_size_standard_body1));
                basketQtyInput.setBackgroundResource(R.drawable.bg_num_input);
                // 6 is EditorInfo.IME_ACTION_DONE; onEditorAction returns false, so the keyboard's
                // default Done handling still runs.
                basketQtyInput.setImeOptions(6);
                basketQtyInput.setOnEditorActionListener(TataCliq.this);
                RequestManager load = Glide.with(getApplicationContext());
                StringBuilder append = new StringBuilder();
                // The builder given to PrefsHelper.appendPrefValue with the domain key and image
                // path is then extended with the product's image name. Glide loads the result into
                // skuImage without animation and caches it on disk under DiskCacheStrategy.ALL.
                PrefsHelper.appendPrefValue(prefs, "domain", append, "/images/products/");
                ((RequestBuilder) load.load(append.append(product.getImage()).toString()).dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(skuImage);
                // The range lists the last tier's rate first and the first tier's rate second,
                // e.g. rates 250 then 200 give "₹ 200 -  ₹ 250/Pair".
                String ratePrice = "₹ " + product.getCategories().get((product.getCategories().size() - 1)).getRatevalue() + " -  ₹ " + product.getCategories().get((0)).getRatevalue()+"/Pair";
                incQtyButton.setImageResource(R.drawable.bg_num_right_button);
                basketQtyInput.setTypeface(null);
                minOrderText.setText("Min Order : " + product.getCategories().get(0).getFromqty());
                bottomPriceText.setText("Price :  ₹ " + product.getCategories().get((0)).getRatevalue());
                skuRangeText.setText(ratePrice);
                // The quantity starts at the first tier's fromqty, so the tier loop below
                // evaluates that starting quantity.
                basketQtyInput.setText(product.getCategories().get(0).getFromqty());
                skuCloseButton.setOnClickListener(new SkuPopupDismissListener(TataCliq.this));

                TextView textView = (TextView) view.findViewById(R.id.cancelbutton);
                textView.setTypeface(null);
                textView.setOnClickListener(new DismissClickListener2(TataCliq.this));
                // Offer the next price tier for the entered quantity
                if (priceTiers != null && priceTiers.size() > 0) {
                    // Example, when the first branch is not taken: tiers (10-49, ₹250), (50-99,
                    // ₹230), (100-199, ₹210) and quantity 10. Pass 0 finds 10 in [10,49) and
                    // offers "Buy 50 Pairs…₹ 230"; passes 1 and 2 do not match. A later match
                    // overwrites an earlier one, so the last matching tier wins. Non-numeric
                    // quantities throw NumberFormatException in parseInt.
                    for (int i = 0; i < priceTiers.size(); i++) {
                        String priceFMQtyString = priceTiers.get(i).getFromqty();
                        String priceToQtyString = priceTiers.get(i).getToqty();
                        String ratePrice1 = priceTiers.get(i).getRatevalue();

                        minQty = Integer.parseInt(priceTiers.get(i).getFromqty());
                        maxQty = Integer.parseInt(priceTiers.get(i).getToqty());
                        Integer nextMinQtyInt = Integer.parseInt(priceTiers.get(i).getFromqty());
                        Integer nextMaxQtyInt = Integer.parseInt(priceTiers.get(i).getToqty());
                        // If the entered quantity exceeds the toqty of the tier returned by
                        // ViewSteps.itemFromEnd(priceTiers, 1), that tier's offer is shown. This branch is checked
                        // before the range branches on every pass of the loop.
                        if (ServiceCallSteps.parseIntField(basketQtyInput) > Integer.parseInt(((Product) ViewSteps.itemFromEnd(priceTiers, 1)).getToqty())) {
                            priceLadderText.setText("Buy " + ((Product) ViewSteps.itemFromEnd(priceTiers, 1)).getFromqty() + " Pairs and recieve a reduced price of ₹ " + ((Product) ViewSteps.itemFromEnd(priceTiers, 1)).getRatevalue());
                            nextRate = String.valueOf(((Product) ViewSteps.itemFromEnd(priceTiers, 1)).getRatevalue());
                            nextMinQty = String.valueOf(((Product) ViewSteps.itemFromEnd(priceTiers, 1)).getFromqty());
                            ((Product) ViewSteps.itemFromEnd(priceTiers, 1)).getToqty();
                        } else if (minQty == maxQty) {
                            if (i + 1 < priceTiers.size() && isInRange(ServiceCallSteps.parseIntField(basketQtyInput), Integer.parseInt(priceTiers.get(i).getFromqty()), Integer.parseInt(priceTiers.get(i + 1).getFromqty()))) {

                                nextMinQty = String.valueOf(priceTiers.get(i + 1).getFromqty());

                                priceTiers.get(i + 1).getToqty();
                                nextRate = String.valueOf(priceTiers.get(i + 1).getRatevalue());
                                priceLadderText.setText("Buy " + priceTiers.get(i + 1).getFromqty() + " Pairs and recieve a reduced price of ₹ " + priceTiers.get(i + 1).getRatevalue());
                            }
                        } else if (i + 1 < priceTiers.size() && isInRange(ServiceCallSteps.parseIntField(basketQtyInput), minQty, maxQty)) {
                            nextMinQty = String.valueOf(priceTiers.get(i + 1).getFromqty());

                            priceTiers.get(i + 1).getToqty();
                            nextRate = String.valueOf(priceTiers.get(i + 1).getRatevalue());
                            priceLadderText.setText("Buy " + priceTiers.get(i + 1).getFromqty() + " Pairs and recieve a reduced price of ₹ " + priceTiers.get(i + 1).getRatevalue());
                        }
                    }
                }
                // Each popup listener receives the activity, giving it access to the quantity
                // field, the popup and the nextRate/nextMinQty fields.
                decQtyButton.setOnClickListener(new DecrementQuantityListener(TataCliq.this));

                incQtyButton.setOnClickListener(new IncrementQuantityListener(TataCliq.this));
                checkoutButton.setOnClickListener(new AddToCartListener(TataCliq.this));
                applyText.setOnClickListener(new PriceUpdateListener(TataCliq.this));
            }
        });
        this.ratingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the review screen with the same product under the same extra key.
                Intent intent = new Intent(getApplicationContext(),WriteReviewActivity.class);
                intent.putExtra("fullproductvalue", product);
                startActivity(intent);
            }
        });
        this.buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null row for the product id means the product is already in the cart.
                inCart = cartRepository.findItem(product.getId()) != null;
                // The full tier list is stored with the cart row as JSON.
                String listProd = new Gson().toJson(product.getCategories());
                if (inCart) {
                    Toast.makeText(getApplicationContext(), "Already Added in Cart", Toast.LENGTH_SHORT).show();
                } else {

                    // The cart row takes the first tier: its fromqty as quantity and its rate
                    // parsed to Double. It also stores the current time in milliseconds, a
                    // "from-toPcs" label, the tier JSON, and brand, model and color. Checkout
                    // opens only after a new insert.
                    cartRepository.insert(new BookingSlot(product.getId(), product.getName(), product.getImage(), Integer.valueOf(Integer.parseInt(product.getCategories().get(0).getFromqty())), Double.valueOf(Double.parseDouble(product.getCategories().get(0).getRatevalue())), Long.valueOf(System.currentTimeMillis()), product.getCategories().get(0).getFromqty() + "-" + product.getCategories().get(0).getToqty() + "Pcs", listProd, product.getBrand(), product.getModel(), product.getColor()));
                    startActivity(new Intent(getApplicationContext(), StarCeckoutActivity.class));
                }
            }
        });

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Half-open range test: true when i2 <= i < i3, so isInRange(10,10,49) is true and
     * isInRange(49,10,49) is false.
     */
    public static boolean isInRange(int i, int i2, int i3) {
        return i >= i2 && i < i3;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Posts the offset and bar to AppBarOffsetRunnable so the work runs on the bar's message
        // queue after the current layout callback.
        appBarLayout.post(new AppBarOffsetRunnable(this, i, appBarLayout));
    }


    /**
     * Registered on the popup's quantity field; focus changes are ignored.
     */
    @Override
    public final void onFocusChange(View view, boolean b) {


    }
    // Sizes the pager to its width times the aspect ratio
    public final class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final ViewPager pager;
        public final double aspectRatio;

        public AspectRatioLayoutListener(ViewPager viewPager) {
            this.pager = viewPager;
            // A ratio of 1.30 makes the pager 30 percent taller than it is wide.
            this.aspectRatio = 1.30;
        }

        @Override
        public final void onGlobalLayout() {

            // New RelativeLayout params replace the existing ones, so any margins or rules the
            // layout file gave the pager are dropped.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Height is width times the ratio, truncated, e.g. 1080 px wide gives 1404 px high.
            params.height = (int) (float) (((double) this.pager.getWidth()) * this.aspectRatio);
            params.width = this.pager.getWidth();
            this.pager.setLayoutParams(params);
            // The listener removes itself so the size is set once; setLayoutParams starts another
            // layout pass, which would otherwise call it again.
            this.pager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Wraps the dot indicator array so it can be stored in pageChangeListeners.
     */
    public final class DotsHolder {
        public final TextView[] dots;

        public DotsHolder(TextView[] textViewArr) {
            this.dots = textViewArr;
        }
    }


    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true makes the menu_pdp items display.
        getMenuInflater().inflate(R.menu.menu_pdp, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Checkout also opens from the click listener that onPrepareOptionsMenu sets on the count
        // layout.
        if (menuItem.getItemId() == R.id.countlayout) {
            startActivity(new Intent(getApplicationContext(), StarCeckoutActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The bag item's action view is a RelativeLayout that holds the count layout and the
        // badge.
        RelativeLayout countLayout = (RelativeLayout) menu.findItem(R.id.item_bag).getActionView();
        RelativeLayout memberButton = (RelativeLayout) countLayout.findViewById(R.id.countlayout);
        cartBadge = countLayout.findViewById(R.id.cartBadge);
        // The badge is shown with the stored row count only when the cart is non-empty and is
        // hidden at zero, and it refreshes each time the menu is prepared.
        if (cartRepository.getCount() > 0) {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(String.valueOf(cartRepository.getCount()));
        } else {
            cartBadge.setVisibility(View.GONE);
        }

        memberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), StarCeckoutActivity.class));
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }


}
