/*
 * Lets the user choose how many pairs of one product to buy, priced by quantity tiers, and saves
 * the choice to a local cart. onCreate takes the Product from the intent, shows its image, minimum
 * order and price range, and starts the quantity at the first tier's fromqty. It then works out a
 * hint that offers the next cheaper tier. The apply text jumps to the hinted quantity, and the
 * keyboard's done or enter action recomputes the hint. The checkout button picks the tier holding
 * the quantity and adds or updates a BookingSlot in CartDatabase, with all handlers sharing
 * selectedRate and defaultQty.
 */
package com.ixdenia.accessories;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.ServiceCallSteps;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdenia.R;

import app.prefs.PrefsStore;
import util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class AddtoCartActivity extends AppCompatActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener {

    public ImageView incQtyButton, decQtyButton;
    public EditText quantityInput;
    public TextView minOrderText, priceText, applyText, rangeText,ladderText;
    public Button checkoutButton;
    public Product product;
    public CartDatabase cartDatabase;
    public boolean alreadyInCart = false;
    /**
     * Tiers from product.getCategories(). Each holds fromqty, toqty and ratevalue as strings
     * parsed with Integer.parseInt, so non-numeric bounds throw. Index 0 is read as the minimum
     * order and the last index as the top tier.
     */
    public List<Product> priceTiers;
    /**
     * Scratch bounds of the tier being examined, overwritten on each loop pass in onCreate, apply,
     * checkout and onEditorAction; they carry no meaning between calls.
     */
    public int  tierFromQty = 0;
    public int tierToQty = 0;
    /**
     * Quantity the apply text puts into the field: the fromqty of the tier the hint currently
     * advertises.
     */
    public String defaultQty;
    /**
     * Bounds of the tier chosen at checkout, set only in the checkout handler and written into the
     * cart item's label.
     */
    public String selectedFromQty;
    public String selectedToQty;
    /**
     * After the hint logic this holds the advertised next tier's rate. The checkout handler
     * overwrites it with the rate of the tier that contains the quantity before saving.
     */
    public String selectedRate;
    public ImageView productImage;
    public PrefsStore appPreferences;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_buy_now);


        appPreferences = new PrefsStore(getApplicationContext());

        productImage = (ImageView) findViewById(R.id.iv_sku_product);
        minOrderText = (TextView) findViewById(R.id.tv_sku_product_min_order_num);
        this.ladderText = (TextView) findViewById(R.id.tv_detail_bottom_price_ladder);
        priceText = (TextView) findViewById(R.id.tv_sku_product_bottom_price);
        applyText = (TextView)findViewById(R.id.tv_detail_bottom_apply);
        rangeText = (TextView) findViewById(R.id.tv_sku_product_range);


        checkoutButton = (Button) findViewById(R.id.checkoutButton);
        priceTiers = new ArrayList<>();
        // Without extras, product stays null. The reads below need a Product under
        // "fullproductvalue" with at least one tier, since get(0) and get(size - 1) run before any
        // emptiness check.
        if (getIntent().getExtras() != null) {
            product = (Product) getIntent().getSerializableExtra("fullproductvalue");
        }
        cartDatabase = new CartDatabase(this);


        defaultQty = new String();
        new String();
        // Replaces the empty list created above with the product's own tier list.
        priceTiers = product.getCategories();
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);


        decQtyButton = (ImageView) findViewById(R.id.viewDecBasketQty);
        decQtyButton.setImageResource(R.drawable.bg_num_left_button);

        incQtyButton = (ImageView) findViewById(R.id.viewIncBasketQty);
        incQtyButton.setImageResource(R.drawable.bg_num_right_button);

        quantityInput = (EditText) findViewById(R.id.txtInBasket);

        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityInput.setMaxLines(9);
        quantityInput.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.dimen_standard_s20));
        quantityInput.setLines(1);
        quantityInput.setSingleLine(true);
        quantityInput.setMinWidth(getResources().getDimensionPixelSize(R.dimen.dimen_standard_s14));
        quantityInput.setPadding(getResources().getDimensionPixelSize(R.dimen.dimen_standard_s1),
                0,
                getResources().getDimensionPixelSize(R.dimen.dimen_standard_s1),
                0);
        quantityInput.setGravity(Gravity.CENTER);
        quantityInput.setOnFocusChangeListener(this);
        quantityInput.setTextColor(getApplicationContext().getResources().getColorStateList(R.color.color_disable_n2_2_enable_n2_4));
        quantityInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (float) getResources().getDimensionPixelSize(R.dimen.font_size_standard_body1));
        quantityInput.setBackgroundResource(R.drawable.bg_num_input);
        // 6 is EditorInfo.IME_ACTION_DONE, the action onEditorAction responds to.
        quantityInput.setImeOptions(6);
        quantityInput.setOnEditorActionListener(this);


        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(getApplicationContext());
        StringBuilder imageUrl = new StringBuilder();
        // imageUrl goes through PrefsHelper.appendPreference with the "domain" key and a path,
        // then product.getImage() is appended. DiskCacheStrategy.ALL caches both the fetched data
        // and the decoded image.
        PrefsHelper.appendPreference(appPreferences,"domain",imageUrl,"/images/products/");
        requestManager.load(imageUrl.append(product.getImage()).toString())
                .dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(productImage);


        String aa="\u20b9";
        // Runs from the last tier's rate to the first's; for example, rates 120, 110 and 100 give
        // "₹100-₹120/Pair".
        String qtyprice =aa+(product.getCategories().get(product.getCategories().size() -1).getRatevalue() )+"-"+aa
                +(product.getCategories().get(0).getRatevalue())+"/Pair";

        incQtyButton.setImageResource(R.drawable.bg_num_right_button);

        minOrderText.setText("Min Order :"+product.getCategories().get(0).getFromqty());
        priceText.setText("Price:\u20b9"+" "+product.getCategories().get(0).getRatevalue());
        rangeText.setText(qtyprice);
        // Starting quantity is the minimum order; the hint loop below reads it back from the
        // field.
        quantityInput.setText(product.getCategories().get(0).getFromqty());


        if(priceTiers != null && priceTiers.size() >0){
        // Works out the hint: the tier to advertise, its fromqty in defaultQty and its rate in
        // selectedRate. Take tiers 10-20 at 120, 20-50 at 110 and 50-100 at 100, with quantity 10.
        // Since 10 is below 50 and isInRange(10, 10, 20) holds, defaultQty becomes 20,
        // selectedRate 110, and the ladder offers 20 pairs at 110.
        for(int i=0;i<priceTiers.size();i++) {

            String x1= priceTiers.get(i).getFromqty();
            String x2=priceTiers.get(i).getToqty();
            String x3=priceTiers.get(i).getRatevalue();

             tierFromQty = Integer.parseInt(priceTiers.get(i).getFromqty());
             tierToQty = Integer.parseInt(priceTiers.get(i).getToqty());
             int startValue=Integer.parseInt(priceTiers.get(i).getFromqty());
             int endValue = Integer.parseInt(priceTiers.get(i).getToqty());
            // A quantity at or above the last tier's fromqty lands here.
            if(ServiceCallSteps.parseIntField(quantityInput) >= Integer.parseInt(priceTiers.get(priceTiers.size()-1).getFromqty())){
                // This branch does not depend on i, so it repeats the same assignments on every
                // pass.
                ladderText.setText("Buy "+priceTiers.get(priceTiers.size()-1).getFromqty()
                        + "Pairs and recieve a reduced price of "+aa+" "+priceTiers.get(priceTiers.size()-1).getRatevalue());
                selectedRate = String.valueOf(priceTiers.get(priceTiers.size()-1).getRatevalue());
                defaultQty = String.valueOf(priceTiers.get(priceTiers.size()-1).getFromqty());
                String y=priceTiers.get(priceTiers.size()-1).getToqty();
            } else if(tierFromQty == tierToQty && i + 1 < priceTiers.size()) {
                if(isInRange(ServiceCallSteps.parseIntField(quantityInput),Integer.parseInt(priceTiers.get(i).getFromqty()),Integer.parseInt(priceTiers.get(i+1).getFromqty()))) {
                    defaultQty = String.valueOf(priceTiers.get(i + 1).getFromqty());
                    String y = priceTiers.get(i + 1).getToqty();
                    selectedRate = String.valueOf(priceTiers.get(i + 1).getRatevalue());
                    ladderText.setText("Buy "+priceTiers.get(i+1).getFromqty()
                            + "Pairs and recieve a reduced price of "+aa+" "+priceTiers.get(i+1).getRatevalue());
                }
            }else {
                // A tier that matches here is never the top tier, because quantities at or above
                // the last fromqty took the first branch. That keeps get(i + 1) in bounds.
                if(isInRange(ServiceCallSteps.parseIntField(quantityInput),tierFromQty,tierToQty)) {
                    defaultQty = String.valueOf(priceTiers.get(i + 1).getFromqty());
                    String y = priceTiers.get(i + 1).getToqty();
                    selectedRate = String.valueOf(priceTiers.get(i + 1).getRatevalue());
                    ladderText.setText("Buy "+priceTiers.get(i+1).getFromqty()
                            + "Pairs and recieve a reduced price of "+aa+" "+priceTiers.get(i+1).getRatevalue());
                }

            }

        }

        }

        // Steps the quantity down by one with no lower limit and without recomputing the hint or
        // price text. parseInt throws if the field is empty or non-numeric.
        decQtyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                quantityInput.setText(String.valueOf(Integer.parseInt(quantityInput.getText().toString()) - 1));
            }
        });

        // Steps the quantity up by one; like the minus button, it leaves the hint, price text and
        // selectedRate unchanged.
        incQtyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                quantityInput.setText(String.valueOf(Integer.parseInt(quantityInput.getText().toString()) + 1));
            }
        });

        checkoutButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // Recomputed on each tap. A non-null result from getCartItem for this product id
                // sends the save down the update path below.
                AddtoCartActivity.this.alreadyInCart = (AddtoCartActivity.this.cartDatabase.getCartItem(
                        AddtoCartActivity.this.product.getId()) != null);
                // Spinner style (0) on a transparent background (ColorDrawable(0)). It is shown
                // before the synchronous cart write and closed by the delayed runnable at the end.
                final ProgressDialog progressDialog = new ProgressDialog(AddtoCartActivity.this);
                progressDialog.setProgressStyle(0);
                progressDialog.getWindow().setGravity(Gravity.CENTER);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                progressDialog.setIndeterminate(false);
                progressDialog.show();


                // Unlike the hint logic, this picks the tier that contains the quantity and uses
                // that tier's own rate. In the example, a quantity of 10 stores rate 120, not 110.
                // If no tier matches, the first tier's rate and bounds are used.
                if(priceTiers != null && priceTiers.size() >0) {
                    selectedRate = String.valueOf(priceTiers.get(0).getRatevalue());
                    selectedFromQty = String.valueOf(priceTiers.get(0).getFromqty());
                    selectedToQty = String.valueOf(priceTiers.get(0).getToqty());
                    for (int ttotalqty = 0; ttotalqty < priceTiers.size(); ttotalqty++) {


                        String strTiers = priceTiers.get(ttotalqty).getFromqty();
                        String strsToqty = priceTiers.get(ttotalqty).getToqty();
                        String strsrateval = priceTiers.get(ttotalqty).getRatevalue();

                        tierFromQty = Integer.parseInt(priceTiers.get(ttotalqty).getFromqty());
                        tierToQty = Integer.parseInt(priceTiers.get(ttotalqty).getToqty());
                        int ttFromqty = Integer.parseInt(priceTiers.get(ttotalqty).getFromqty());
                        int ttToqty = Integer.parseInt(priceTiers.get(ttotalqty).getToqty());
                        // Below the last tier's fromqty, every tier is scanned and a later match
                        // overwrites an earlier one. continue skips the last-tier assignment that
                        // follows.
                        if (ServiceCallSteps.parseIntField(quantityInput) < Integer.parseInt(priceTiers.get(priceTiers.size() - 1).getFromqty())) {
                            if (tierFromQty == tierToQty && ttotalqty + 1 < priceTiers.size()) {

                                if (AddtoCartActivity.isInRange(ServiceCallSteps.parseIntField(quantityInput), Integer.parseInt(priceTiers.get(ttotalqty).getFromqty()), Integer.parseInt(priceTiers.get(ttotalqty + 1).getFromqty()))) {
                                    selectedRate = String.valueOf(priceTiers.get(ttotalqty).getRatevalue());
                                    selectedFromQty = String.valueOf(priceTiers.get(ttotalqty).getFromqty());
                                    selectedToQty = String.valueOf(priceTiers.get(ttotalqty).getToqty());
                                }else if(AddtoCartActivity.isInRange(ServiceCallSteps.parseIntField(quantityInput),tierFromQty,tierToQty)) {
                                    selectedRate = String.valueOf(priceTiers.get(ttotalqty).getRatevalue());
                                    selectedFromQty = String.valueOf(priceTiers.get(ttotalqty).getFromqty());
                                    selectedToQty = String.valueOf(priceTiers.get(ttotalqty).getToqty());
                                }
                            }else{
                                if (AddtoCartActivity.isInRange(ServiceCallSteps.parseIntField(quantityInput), tierFromQty, tierToQty)) {
                                    selectedRate = String.valueOf(priceTiers.get(ttotalqty).getRatevalue());
                                    selectedFromQty = String.valueOf(priceTiers.get(ttotalqty).getFromqty());
                                    selectedToQty = String.valueOf(priceTiers.get(ttotalqty).getToqty());
                                }
                            }
                            continue;
                        }

                        // Quantity is beyond the tiers or in the last one: use the last tier
                        ladderText.setText("Buy "+priceTiers.get(priceTiers.size()-1).getFromqty()
                                + " Pairs and recieve a reduced price of "+aa+" "+priceTiers.get(priceTiers.size()-1).getRatevalue());
                        selectedRate = String.valueOf(priceTiers.get(priceTiers.size()-1).getRatevalue());
                        selectedFromQty = String.valueOf(priceTiers.get(priceTiers.size()-1).getFromqty());
                        selectedToQty = String.valueOf(priceTiers.get(priceTiers.size()-1).getToqty());

                        // The last-tier condition does not depend on the index, so when it holds
                        // it is met on the first pass and the loop stops there.
                        break;
                    }
                }

                if (alreadyInCart) {
                    Product[] categories = product.getCategories().toArray(new Product[product.getCategories().size()]);
                    // The label joins the chosen bounds and rate; for example, tier 20-50 at 110
                    // gives "20-50₹ 110". selectedRate must parse as a double, or
                    // Double.parseDouble throws.
                    BookingSlot cartItem = new BookingSlot(AddtoCartActivity.this.product.getId(),
                            AddtoCartActivity.this.product.getName(), AddtoCartActivity.this.product.getImage(),
                            Integer.valueOf(Integer.parseInt(AddtoCartActivity.this.quantityInput.getText().toString())),
                            Double.valueOf(Double.parseDouble(AddtoCartActivity.this.selectedRate)),
                            Long.valueOf(System.currentTimeMillis()),
                            selectedFromQty+"-"+selectedToQty+"\u20b9"+" "+AddtoCartActivity.this.selectedRate, categories.toString(),"","","");
                    AddtoCartActivity.this.cartDatabase.updateCartItem(cartItem);


                } else {
                    // New items get null for the categories argument, unlike the update path.
                    BookingSlot cartItem = new BookingSlot(AddtoCartActivity.this.product.getId(),
                            AddtoCartActivity.this.product.getName(), AddtoCartActivity.this.product.getImage(),
                            Integer.valueOf(Integer.parseInt(AddtoCartActivity.this.quantityInput.getText().toString())),
                            Double.valueOf(Double.parseDouble(AddtoCartActivity.this.selectedRate)),
                            Long.valueOf(System.currentTimeMillis()),
                            selectedFromQty+"-"+selectedToQty+"\u20b9"+" "+AddtoCartActivity.this.selectedRate, null,"","","");
                    AddtoCartActivity.this.cartDatabase.addCartItem(cartItem);
                }

                // Handler() posts to the current thread's looper. After 1000 ms the dialog closes
                // and the toast shows, long after the cart write above has run.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(AddtoCartActivity.this.getApplicationContext(), "Added to Cart", Toast.LENGTH_LONG).show();
                    }
                }, 1000);
            }
        });


        // Sets the field to defaultQty and the price text to selectedRate, then recomputes the
        // hint for the new quantity. Continuing the tiers above, quantity 20 falls in 20-50, so
        // defaultQty becomes 50 and selectedRate 100, while the price text still reads 110.
        applyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                quantityInput.setText(String.valueOf(defaultQty));
                priceText.setText("Price:\u20b9"+" "+selectedRate);

                if(priceTiers != null && priceTiers.size() >0) {
                    for (int i = 0; i < priceTiers.size(); i++) {

                        String x1 = priceTiers.get(i).getFromqty();
                        String x2 = priceTiers.get(i).getToqty();
                        String x3 = priceTiers.get(i).getRatevalue();

                        tierFromQty = Integer.parseInt(priceTiers.get(i).getFromqty());
                        tierToQty = Integer.parseInt(priceTiers.get(i).getToqty());
                        int startValue = Integer.parseInt(priceTiers.get(i).getFromqty());
                        int endValue = Integer.parseInt(priceTiers.get(i).getToqty());
                        // Top-tier case: a quantity above the last toqty, or within [fromqty,
                        // toqty) of the last tier. Only here is the price text refreshed to the
                        // rate just chosen.
                        if (ServiceCallSteps.parseIntField(quantityInput) > Integer.parseInt(priceTiers.get(priceTiers.size() - 1).getToqty()) || isInRange(ServiceCallSteps.parseIntField(quantityInput), Integer.parseInt(priceTiers.get(priceTiers.size() - 1).getFromqty()), Integer.parseInt(priceTiers.get(priceTiers.size() - 1).getToqty()))) {
                            ladderText.setText("Buy "+priceTiers.get(priceTiers.size()-1).getFromqty()
                                    + " Pairs and recieve a reduced price of "+aa+" "+priceTiers.get(priceTiers.size()-1).getRatevalue());
                            selectedRate = String.valueOf(priceTiers.get(priceTiers.size()-1).getRatevalue());
                            defaultQty = String.valueOf(priceTiers.get(priceTiers.size()-1).getFromqty());
                            String y = priceTiers.get(priceTiers.size()-1).getToqty();
                            priceText.setText("Price:\u20b9"+" "+selectedRate);
                        } else if (tierFromQty == tierToQty && i + 1 < priceTiers.size()) {
                            if (isInRange(ServiceCallSteps.parseIntField(quantityInput), Integer.parseInt(priceTiers.get(i).getFromqty()), Integer.parseInt(priceTiers.get(i + 1).getFromqty()))) {
                                defaultQty = String.valueOf(priceTiers.get(i + 1).getFromqty());
                                String y = priceTiers.get(i + 1).getToqty();
                                selectedRate = String.valueOf(priceTiers.get(i + 1).getRatevalue());
                                ladderText.setText("Buy "+priceTiers.get(i+1).getFromqty()
                                        + " Pairs and recieve a reduced price of "+aa+" "+priceTiers.get(i+1).getRatevalue());
                                // Returning ends the whole onClick at the first lower tier that
                                // matches, so later tiers are not checked.
                                return;
                            }
                        } else {
                            if (isInRange(ServiceCallSteps.parseIntField(quantityInput), tierFromQty, tierToQty)) {
                                defaultQty = String.valueOf(priceTiers.get(i + 1).getFromqty());
                                String y = priceTiers.get(i + 1).getToqty();
                                selectedRate = String.valueOf(priceTiers.get(i + 1).getRatevalue());
                                ladderText.setText("Buy "+priceTiers.get(i+1).getFromqty()
                                        + " Pairs and recieve a reduced price of "+aa+" "+priceTiers.get(i+1).getRatevalue());
                                return;
                            }

                        }
                    }

                }

            }
        });

    }

    /**
     * Half-open range: lowerBound is included and upperBound is not. So isInRange(20, 10, 20) is
     * false, and a quantity equal to a tier's toqty falls outside that tier.
     */
    public static boolean isInRange(int num, int lowerBound, int upperBound) {
        return num >= lowerBound && num < upperBound;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
    }



    /**
     * Recomputes the hint when the quantity is confirmed from the keyboard, using the same tier
     * rules as apply but without returning early, so every tier is checked. Returning false leaves
     * the action unconsumed, so the framework's default handling still runs.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

        // Enter key or the keyboard's done action
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || i == EditorInfo.IME_ACTION_DONE) {
            if(priceTiers != null && priceTiers.size() > 0) {
                for (int j = 0; j < priceTiers.size(); j++) {

                    String x1 = priceTiers.get(j).getFromqty();
                    String x2 = priceTiers.get(j).getToqty();
                    String x3 = priceTiers.get(j).getRatevalue();

                    tierFromQty = Integer.parseInt(priceTiers.get(j).getFromqty());
                    tierToQty = Integer.parseInt(priceTiers.get(j).getToqty());
                    int startValue = Integer.parseInt(priceTiers.get(j).getFromqty());
                    int endValue = Integer.parseInt(priceTiers.get(j).getToqty());
                    if (ServiceCallSteps.parseIntField(quantityInput) > Integer.parseInt(priceTiers.get(priceTiers.size() - 1).getToqty()) || (AddtoCartActivity.isInRange(ServiceCallSteps.parseIntField(quantityInput), Integer.parseInt(priceTiers.get(priceTiers.size() - 1).getFromqty()), Integer.parseInt(priceTiers.get(priceTiers.size() - 1).getToqty())))) {
                        ladderText.setText("Buy " + priceTiers.get(priceTiers.size() - 1).getFromqty()
                                + " Pairs and recieve a reduced price of \u20b9 " + priceTiers.get(priceTiers.size() - 1).getRatevalue());
                        selectedRate = String.valueOf(priceTiers.get(priceTiers.size()-1).getRatevalue());
                        defaultQty = String.valueOf(priceTiers.get(priceTiers.size()-1).getFromqty());
                        String y = priceTiers.get(priceTiers.size()-1).getToqty();
                        priceText.setText("Price:\u20b9 " + priceTiers.get(priceTiers.size()-1).getRatevalue());
                    } else if (tierFromQty == tierToQty && j + 1 < priceTiers.size()) {
                        if (AddtoCartActivity.isInRange(ServiceCallSteps.parseIntField(quantityInput), Integer.parseInt(priceTiers.get(j).getFromqty()), Integer.parseInt(priceTiers.get(j + 1).getFromqty()))) {
                            defaultQty = String.valueOf(priceTiers.get(j + 1).getFromqty());
                            String y = priceTiers.get(j + 1).getToqty();
                            selectedRate = String.valueOf(priceTiers.get(j + 1).getRatevalue());
                            ladderText.setText("Buy " + priceTiers.get(j + 1).getFromqty()
                                    + " Pairs and recieve a reduced price of \u20b9 " + priceTiers.get(j+ 1).getRatevalue());
                            priceText.setText("Price:\u20b9 " + priceTiers.get(j).getRatevalue());
                        }
                    } else {
                        if (AddtoCartActivity.isInRange(ServiceCallSteps.parseIntField(quantityInput), tierFromQty, tierToQty)) {
                            defaultQty = String.valueOf(priceTiers.get(j + 1).getFromqty());
                            String y = priceTiers.get(j + 1).getToqty();
                            selectedRate = String.valueOf(priceTiers.get(j + 1).getRatevalue());
                            // The price text shows tier j's own rate, while selectedRate and
                            // defaultQty hold the next tier's. With the tiers above, quantity 25
                            // shows 110 and offers 50 pairs at 100.
                            priceText.setText("Price:\u20b9 " + priceTiers.get(j).getRatevalue());
                            ladderText.setText("Buy " + priceTiers.get(j + 1).getFromqty()
                                    + " Pairs and recieve a reduced price of \u20b9 " + priceTiers.get(j+1).getRatevalue());
                        }

                    }
                }
            }
        }


        return false;
    }
}
