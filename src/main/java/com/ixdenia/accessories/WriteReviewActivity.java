/*
 * Rating screen for one product, which must arrive as a serializable Product in the
 * "fullproductvalue" intent extra. onCreate binds the views, fills in the name, brand, model, the
 * first category's quantity range and rate, and loads the product image with Glide from the stored
 * "domain" preference. The five star images call setRating with their rank, which redraws every
 * star in the rating container. Cancel and the toolbar close the screen, and submit has a listener
 * that does nothing. The cart badge lives in the bag menu item's action view: onPrepareOptionsMenu
 * finds it and sets it from CartDatabase.b(), and onResume refreshes it from the size of
 * CartDatabase.a().
 */
package com.ixdenia.accessories;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.R;

import app.prefs.PrefsStore;

public class WriteReviewActivity extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Product from the intent; onCreate reads it unconditionally after the extras check, so the
     * screen needs that extra to start.
     */
    public Product fullproductvalue;
    /**
     * Container that setRating searches for the star ids star1 to star5.
     */
    public LinearLayout relativeLayout;
    public ImageView oneStar;
    public ImageView twoStars;
    public ImageView threeStars;
    public ImageView fourStars;
    public ImageView fiveStars;
    public ImageView imageView;
    public TextView txt_product_title;
    public TextView price;
    public TextView modelview;
    public TextView write_your_reviewview;
    public TextView details;
    public TextView txtCancel;
    public AppCompatTextView toolbarTitle;
    public EditText txt_add_comment;
    public TextView txtSubmit;
    /**
     * badgeText is only assigned in onPrepareOptionsMenu, and onResume uses it inside a try, so a
     * resume before the menu is prepared just prints the exception.
     */
    public TextView originalprice,badgeText;
    /**
     * Size of cartDatabase.a() as of the last resume, shown as the badge text.
     */
    public int cartCount;
    public PrefsStore prefsStore;
    public CartDatabase cartDatabase;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rateheaderlayout);
        toolbar = findViewById(R.id.toolbar);
        prefsStore=new PrefsStore(getApplicationContext());
        setSupportActionBar(toolbar);
        // The toolbar is registered as the action bar so the options menu inflates into it, then
        // hidden right after.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().hide();
        cartDatabase = new CartDatabase(this);
        relativeLayout = findViewById(R.id.input_rating_container);
        oneStar = findViewById(R.id.star1);
        twoStars = findViewById(R.id.star2);
        threeStars = findViewById(R.id.star3);
        fourStars = findViewById(R.id.star4);
        fiveStars = findViewById(R.id.star5);
        // Each star passes its own rank, so tapping the third star fills stars one to three.
        oneStar.setOnClickListener(v -> setRating(relativeLayout, 1));
        twoStars.setOnClickListener(v -> setRating(relativeLayout, 2));
        threeStars.setOnClickListener(v -> setRating(relativeLayout, 3));
        fourStars.setOnClickListener(v -> setRating(relativeLayout, 4));
        fiveStars.setOnClickListener(v -> setRating(relativeLayout, 5));
        imageView = findViewById(R.id.image_view_product);
        txt_product_title = findViewById(R.id.text_view_product_name);
        price = findViewById(R.id.text_view_product_price);
        modelview = findViewById(R.id.text_view_model);
        write_your_reviewview = findViewById(R.id.text_view_rate_product);
        details = findViewById(R.id.text_view_product_details);
        txtCancel = findViewById(R.id.cancel_writing_review);
        txtSubmit = findViewById(R.id.txtSubmit);
        txt_add_comment = findViewById(R.id.edtComments);
        originalprice = findViewById(R.id.text_view_product_original_price);
        AssetManager am = getApplicationContext().getAssets();
        Typeface.createFromAsset(am, "fonts/light.ttf");
        Typeface.createFromAsset(am, "fonts/regular.ttf");
        Typeface.createFromAsset(am, "fonts/nova_bold.ttf");
        // Only the medium face is applied, to the title, the rating heading, the details, the
        // quantity range and the rate.
        Typeface med = Typeface.createFromAsset(am, "fonts/medium.ttf");
        txt_product_title.setTypeface(med);
        write_your_reviewview.setTypeface(med);
        details.setTypeface(med);
        price.setTypeface(med);
        originalprice.setTypeface(med);

        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);
        toolbarTitle = findViewById(R.id.toolbar_title);
        // A tap anywhere on the toolbar, not just its navigation icon, closes the screen.
        toolbar.setOnClickListener(view -> {
            finish();
        });


        if (getIntent().getExtras() != null) {
            fullproductvalue = (Product) getIntent().getSerializableExtra("fullproductvalue");
            toolbarTitle.setText(fullproductvalue.getName());
        }


        toolbar.getContext().setTheme(R.style.HeaderBar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(R.drawable.ic_left_arrow);

        toolbarTitle.setTextColor(getResources().getColor(R.color.white));

        // Reached even when the intent had no extras, in which case fullproductvalue is null and
        // this line throws.
        txt_product_title.setText(fullproductvalue.getName());
        details.setText("Brand :" + fullproductvalue.getBrand());
        modelview.setText("Model :" + fullproductvalue.getModel());
        // Uses only the first category: fromqty 10 and toqty 50 show "10-50Pcs", and an empty
        // category list throws IndexOutOfBoundsException.
        price.setText(fullproductvalue.getCategories().get(0).getFromqty() + "-" + fullproductvalue.getCategories().get(0).getToqty() + "Pcs");
        // Shows the first category's rate after a rupee sign.
        originalprice.setText("₹ " + fullproductvalue.getCategories().get(0).getRatevalue());

        txtCancel.setOnClickListener(view -> finish());
        txtSubmit.setOnClickListener(new NoOpReviewClickListener());
        // Image address is the stored domain, then "/images/products/", then the product's image
        // name, so a domain of "D" and an image of "x.jpg" give "D/images/products/x.jpg".
        String url = prefsStore.getString("domain") + "/images/products/" + fullproductvalue.getImage();
        // The application context ties the load to the app rather than this screen; dontAnimate
        // skips the fade-in and DiskCacheStrategy.ALL keeps both the downloaded and the resized
        // image on disk.
        Glide.with(getApplicationContext())
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

    }


    // Fills the first starCount stars and outlines the rest.
    public static void setRating(LinearLayout linearLayout, int starCount) {
        // Every case sets all five stars, so a new rating fully replaces the old one; 0 clears
        // all, and a value outside 0 to 5 leaves the stars unchanged.
        switch (starCount) {
            case 0: {
                ImageView star = linearLayout.findViewById(R.id.star5);
                star.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star2 = linearLayout.findViewById(R.id.star4);
                star2.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star3 = linearLayout.findViewById(R.id.star3);
                star3.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star4 = linearLayout.findViewById(R.id.star2);
                star4.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star5 = linearLayout.findViewById(R.id.star1);
                star5.setImageResource(R.drawable.ic_star_outline_big);
                break;
            }
            // One star: star1 filled, star2 to star5 outlined.
            case 1: {
                ImageView star = linearLayout.findViewById(R.id.star5);
                star.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star2 = linearLayout.findViewById(R.id.star4);
                star2.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star3 = linearLayout.findViewById(R.id.star3);
                star3.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star4 = linearLayout.findViewById(R.id.star2);
                star4.setImageResource(R.drawable.ic_star_outline_big);

                ImageView star5 = linearLayout.findViewById(R.id.star1);
                star5.setImageResource(R.drawable.ic_star_filled_big);

                break;
            }
            case 2: {
                ImageView star = linearLayout.findViewById(R.id.star5);
                star.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star2 = linearLayout.findViewById(R.id.star4);
                star2.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star3 = linearLayout.findViewById(R.id.star3);
                star3.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star4 = linearLayout.findViewById(R.id.star2);
                star4.setImageResource(R.drawable.ic_star_filled_big);

                ImageView star5 = linearLayout.findViewById(R.id.star1);
                star5.setImageResource(R.drawable.ic_star_filled_big);

                break;
            }
            // Three stars: star1 to star3 filled, star4 and star5 outlined.
            case 3: {
                ImageView star = linearLayout.findViewById(R.id.star5);
                star.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star2 = linearLayout.findViewById(R.id.star4);
                star2.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star3 = linearLayout.findViewById(R.id.star3);
                star3.setImageResource(R.drawable.ic_star_filled_big);
                ImageView star4 = linearLayout.findViewById(R.id.star2);
                star4.setImageResource(R.drawable.ic_star_filled_big);

                ImageView star5 = linearLayout.findViewById(R.id.star1);
                star5.setImageResource(R.drawable.ic_star_filled_big);

                break;
            }
            case 4: {
                ImageView star = linearLayout.findViewById(R.id.star5);
                star.setImageResource(R.drawable.ic_star_outline_big);
                ImageView star2 = linearLayout.findViewById(R.id.star4);
                star2.setImageResource(R.drawable.ic_star_filled_big);
                ImageView star3 = linearLayout.findViewById(R.id.star3);
                star3.setImageResource(R.drawable.ic_star_filled_big);
                ImageView star4 = linearLayout.findViewById(R.id.star2);
                star4.setImageResource(R.drawable.ic_star_filled_big);

                ImageView star5 = linearLayout.findViewById(R.id.star1);
                star5.setImageResource(R.drawable.ic_star_filled_big);

                break;
            }
            // Five stars: all filled, the only case with star5 filled.
            case 5: {
                ImageView star = linearLayout.findViewById(R.id.star5);
                star.setImageResource(R.drawable.ic_star_filled_big);
                ImageView star2 = linearLayout.findViewById(R.id.star4);
                star2.setImageResource(R.drawable.ic_star_filled_big);
                ImageView star3 = linearLayout.findViewById(R.id.star3);
                star3.setImageResource(R.drawable.ic_star_filled_big);
                ImageView star4 = linearLayout.findViewById(R.id.star2);
                star4.setImageResource(R.drawable.ic_star_filled_big);

                ImageView star5 = linearLayout.findViewById(R.id.star1);
                star5.setImageResource(R.drawable.ic_star_filled_big);
                break;
            }

        }
    }



    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // menu_pdp must contain item_bag, because onPrepareOptionsMenu looks it up and uses its
        // action view.
        getMenuInflater().inflate(R.menu.menu_pdp, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Opens the checkout screen but still returns the superclass result, so other handling of
        // the item is not blocked.
        if (id == R.id.item_bag) {
            startActivity(new Intent(getApplicationContext(), StarCeckoutActivity.class));

        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem alertMenuItem = menu.findItem(R.id.item_bag);
        // item_bag must have a RelativeLayout action view holding countlayout and cartBadge; any
        // other view type throws ClassCastException here.
        RelativeLayout rootView = (RelativeLayout) alertMenuItem.getActionView();
        RelativeLayout relativeLayoutCount = rootView.findViewById(R.id.countlayout);
        badgeText = rootView.findViewById(R.id.cartBadge);
        // The badge shows b()'s value only when it is above zero and is removed from the layout
        // otherwise.
        if (cartDatabase.b() > 0) {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(String.valueOf(cartDatabase.b()));
        } else {
            badgeText.setVisibility(View.GONE);
        }
        // Taps on the custom action view go to this listener rather than onOptionsItemSelected, so
        // it opens checkout itself.
        relativeLayoutCount.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), StarCeckoutActivity.class)));

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The catch also covers a null badgeText, which holds until onPrepareOptionsMenu has run.
        try {
            // cartCount holds the size of a(); the check below calls a() again to decide the badge
            // visibility.
            cartCount = cartDatabase.a().size();
            if (cartDatabase.a().size() > 0) {
                badgeText.setVisibility(View.VISIBLE);
            } else {
                badgeText.setVisibility(View.GONE);
            }
            // The text is set even when the badge is hidden, so a count of 0 is written but not
            // shown.
            badgeText.setText(String.valueOf(cartCount));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
