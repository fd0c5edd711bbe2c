/*
 * Shows the user's cart as fetched from the server and lets them remove items, move items to the
 * wishlist, change quantities and start checkout. loadCart sends a Pro_Cart_Details request and
 * its callback fills cartItems, the price and minimum-order views, the checkout button state and
 * the wishlist badge. BagItemAdapter reports row actions through CartActionListener, which builds
 * the matching request and hands each response to a separate callback class that receives this
 * activity. Requests are built from values in the PrefsStore session. The response handler writes
 * to wishMenuItem and wishBadge, which are only assigned in onPrepareOptionsMenu, so that method
 * has to have run before a cart response arrives.
 */
package com.ixdenia.accessories;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.api.RechargeCallback;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Common.RestClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The public fields are the state shared with the adapter and the callback classes, which are all
 * given this activity.
 */
public class StarCeckoutActivity extends AppCompatActivity {

    public Menu optionsMenu;
    /**
     * Set by CartActionListener just before a remove, wishlist or update request, so they hold the
     * values of the most recent cart action.
     */
    public String cartId, quantity;

    public ImageView backButton;
    public TextView discountView,totalView,finalAmountView,minimumOrderView;
    public PrefsStore session;

    public Toolbar toolbar;
    public RecyclerView cartRecycler;
    public TextView emptyTextView, checkoutButton,continueShoppingView;
    public RelativeLayout collapsedView;
    public LinearLayout emptyBagLayout;
    public BagItemAdapter cartAdapter;

    public ErrorDialog alertDialog;

    /**
     * response holds the last cart reply re-serialized as JSON text; errorMessage is the text that
     * showErrorDialog shows, so it has to be set before that call.
     */
    public String response,errorMessage;
    /**
     * Rebuilt on every successful load; at runtime the maps are Gson-parsed LinkedHashMap<String,
     * Object>, so their values are not always Strings.
     */
    public ArrayList<HashMap<String, String>> cartItems;

    public AppCompatTextView titleView;
    /**
     * After the default back handling, the category screen is started, so back always lands there
     * instead of on whatever screen opened the cart.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        startActivity(new Intent(StarCeckoutActivity.this, ActivityCategoryDetails.class));
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bag);

        new CartDatabase(this);

        toolbar = findViewById(R.id.toolbar1);
        session = new PrefsStore(this);
        cartRecycler = findViewById(R.id.recycler_view_my_bag_items);
        // The layout manager is set here; the adapter is attached later, only when a cart response
        // has items.
        cartRecycler.setLayoutManager(new LinearLayoutManager(this));


        titleView = findViewById(R.id.toolbar_title);


        discountView=findViewById(R.id.totaldiscount);
        totalView=findViewById(R.id.totalamount);
        finalAmountView=findViewById(R.id.finalamount);
        minimumOrderView=findViewById(R.id.minimumorder);
        emptyTextView = findViewById(R.id.text_view_my_bag_exmpty);
        backButton = findViewById(R.id.back_btn);
        checkoutButton = findViewById(R.id.button_my_bag_checkout);
        collapsedView = findViewById(R.id.collapsed_view);
        emptyBagLayout = findViewById(R.id.empty_bag_view);

        continueShoppingView =findViewById(R.id.text_view_continue_shopping);
        // Unlike the back button, this opens the category screen without finishing the cart, which
        // stays on the back stack.
        continueShoppingView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view)
              {

                  startActivity(new Intent(StarCeckoutActivity.this, ActivityCategoryDetails.class));
              }
          });

        titleView.setText("My Cart");

        setSupportActionBar(toolbar);
        // The action bar is hidden, and the title is shown in the toolbar_title view set just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().hide();

        new ArrayList<>();


        // finish() only marks the activity to close, so the startActivity call after it still
        // launches the category screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                finish();

                startActivity(new Intent(StarCeckoutActivity.this, ActivityCategoryDetails.class));

            }
        });

        // The first cart fetch; onResume repeats it only when the wishcheck flag is set.
        loadCart();

        // Checkout first requests the order-page slot details; the result is handled by
        // StarSlotLoadCallback.
        checkoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             DialogManager.getInstance().showInfo(StarCeckoutActivity.this, "Please Wait", "While Processing");
                    // Built in the same way as in loadCart, but with type Pro_Slot_Details, page
                    // "order" and app version fields in place of eDevice and roleid.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "Pro_Slot_Details");
                    params.put("admin_id", "10001");
                    FormSteps.putPref(session, "token", params, "token");
                    // This helper takes a session key and a params key, plus an extra key and
                    // value pair, here appversion "2.8.9"; loadCart uses it to add eDevice
                    // "ANDROID".
                    RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "appversion", "2.8.9");
                    params.put("appversioncode", DashboardHelper.requestCode);
                    params.put("page", "order");
                    FormSteps.putPref(session, "network1", params, "network1");
                    FormSteps.putPref(session, "network2", params, "network2");
                    FormSteps.putPref(session, "networktype", params, "networktype");
                    FormSteps.putPref(session, "latitude", params, "latitude");

                    // The longitude step also takes ApiService.class and returns the service whose
                    // getResponse sends params, so it is the last step and every entry has to be
                    // put before it.
                    Call<Object> call = RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class)
                            .getResponse(params);
                    call.enqueue(new StarSlotLoadCallback(StarCeckoutActivity.this));

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    public MenuItem wishMenuItem;
    public TextView wishBadge;
    /**
     * Every dashboard menu item used here is hidden. The wish item and its badge view are kept in
     * fields so that the cart response can show the wish item again with a count.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        this.optionsMenu = menu;
        MenuItem bagItem = menu.findItem(R.id.item_bag);
        MenuItem searchIte = menu.findItem(R.id.action_filter_search);
        searchIte.setVisible(false);

        MenuItem slotItem = menu.findItem(R.id.itemslot);
        slotItem.setVisible(false);

        MenuItem wishItem = menu.findItem(R.id.itemwish);
        wishItem.setVisible(false);

        bagItem.setVisible(false);
        // This is the same menu item as wishItem above, looked up a second time and stored in the
        // field.
        wishMenuItem = menu.findItem(R.id.itemwish);
        wishMenuItem.setVisible(false);

        // Both action views are cast to RelativeLayout, so the menu's action layouts have to use
        // that type or this throws ClassCastException.
        RelativeLayout bagActionView = (RelativeLayout) bagItem.getActionView();
        RelativeLayout wishActionView = (RelativeLayout) wishMenuItem.getActionView();

        RelativeLayout cartCountLayout = bagActionView.findViewById(R.id.countlayout);

        wishBadge = wishActionView.findViewById(R.id.wishlistbadge);
        // A click on the wishlist action view opens WishlistActivity.
        wishActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), WishlistActivity.class));
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check comes first so that equals is never called on null. When pendingUrl is
        // "wishcheck" it is reset to "" before reloading, so each time the flag is set the cart is
        // reloaded only once.
        if(DashboardHelper.pendingUrl!=null && DashboardHelper.pendingUrl.equals("wishcheck")){
            DashboardHelper.pendingUrl = "";
            loadCart();
        }
    }

    /**
     * Shows the progress dialog, sends Pro_Cart_Details and handles the reply on Retrofit's
     * callback. Action "1" fills the views, "0" shows the empty bag, and any other value shows the
     * server's "message" in the error dialog.
     */
    @SuppressLint("SetTextI18n")
    public void loadCart()
    {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();

        params.put("type", "Pro_Cart_Details");
        RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(session, "roleid", params, "roleid");
        FormSteps.putPref(session, "token", params, "token");
        FormSteps.putPref(session, "network1", params, "network1");
        FormSteps.putPref(session, "network2", params, "network2");
        FormSteps.putPref(session, "networktype", params, "networktype");
        FormSteps.putPref(session, "latitude", params, "latitude");

        Call<Object> call = RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class)
                .getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {

                    DialogManager.getInstance().dismissInfo();

                    StarCeckoutActivity.this.response = new String();
                    // The body arrives as a generic Object, so it is turned back into a JSON
                    // string for the string-based DashboardHelper and JsonObjectWrapper parsers.
                    StarCeckoutActivity.this.response = RestClient.createGson().toJson(response.body());

                    String namePattern = DashboardHelper.getJsonString("Action",
                            StarCeckoutActivity.this.response);

                    if (namePattern.equals("1")) {

                        cartItems = new ArrayList<>();

                        try {

                            JsonObjectWrapper jsonObject = new JsonObjectWrapper(StarCeckoutActivity.this.response);

                            // A missing key is stored as "", so the checks below treat it the same
                            // as having no minimum-order text.
                            if (jsonObject.has("minimum_order_text")) {

                                session.putText("minimum_order_text", jsonObject.getString("minimum_order_text"));

                            } else {

                                session.putText("minimum_order_text", "");
                            }

                            if (!session.getText("minimum_order_text").equals("")) {

                                minimumOrderView.setVisibility(View.VISIBLE);
                                minimumOrderView.setText(session.getText("minimum_order_text"));

                            } else {

                                minimumOrderView.setVisibility(View.GONE);

                            }

                            // When "data" is missing or empty, the loop is skipped and cartItems
                            // stays empty, which leads to the empty-bag branch below.
                            JsonArrayWrapper userArray = DashboardHelper.getJsonArrayFromString("data",
                                    StarCeckoutActivity.this.response);

                            LinkedHashMap<String, Object> hashmap = new LinkedHashMap<>();

                            if (userArray != null && userArray.length() > 0) {

                                for (int i = 0; i < userArray.length(); i++) {

                                    // Each element is turned back into text and parsed by Gson
                                    // into a LinkedHashMap, which keeps the server's key order;
                                    // with Gson's default settings, JSON numbers in these maps
                                    // come back as Double.
                                    JsonObjectWrapper c = DashboardHelper.getJsonObjectAt(userArray, i);

                                    String json = c.toString();

                                    Type type = new CartItemTypeToken().getType();
                                    LinkedHashMap<String, Object> myMap = RestClient.createGson().fromJson(json, type);

                                    // The raw cast is what lets a map with Object values go into a
                                    // list declared with String values.
                                    cartItems.add((LinkedHashMap) myMap);
                                }
                            }

                            if (cartItems != null && cartItems.size() > 0) {

                                cartRecycler.setVisibility(View.VISIBLE);
                                // Example: total "500", discount "50" and price "450" show "Items
                                // Total:Rs.500", "Discount :50" and "Final Amount :Rs.450", and
                                // "450" is stored in the session as totalprice.
                                JsonObjectWrapper priceSet = new JsonObjectWrapper(StarCeckoutActivity.this.response);

                                totalView.setText("Items Total:Rs." + priceSet.getString("total"));
                                discountView.setText("Discount :" + priceSet.getString("discount"));
                                finalAmountView.setText("Final Amount :Rs." + priceSet.getString("price"));
                                session.putText("totalprice", priceSet.getString("price"));
                                emptyBagLayout.setVisibility(View.GONE);
                                collapsedView.setVisibility(View.VISIBLE);
                                // The adapter is given a new CartActionListener, so taps on a
                                // row's buttons arrive in onPaymentStarted.
                                cartAdapter = new BagItemAdapter(getApplicationContext(), cartItems, new CartActionListener(), StarCeckoutActivity.this);
                                cartRecycler.setAdapter(cartAdapter);
                                cartRecycler.setNestedScrollingEnabled(false);

                            } else {

                                cartRecycler.setVisibility(View.GONE);
                                emptyBagLayout.setVisibility(View.VISIBLE);
                                collapsedView.setVisibility(View.GONE);
                            }

                            // Checkout is disabled whenever minimum-order text is present, whether
                            // or not the cart has items.
                            if (!session.getText("minimum_order_text").equals("")) {

                                checkoutButton.setEnabled(false);
                                checkoutButton.setBackgroundResource(R.drawable.button_disabled);

                            } else {

                                checkoutButton.setBackgroundResource(R.drawable.shape_rounded_corner_color_cta_background);
                                checkoutButton.setEnabled(true);

                            }

                            // Example: wishcount "0" hides the wish item, while "3" shows it and
                            // sets the badge to 3.
                            JsonObjectWrapper countObject = new JsonObjectWrapper(StarCeckoutActivity.this.response);
                            if(countObject.getString("wishcount").equals("0")){
                                wishMenuItem.setVisible(false);
                            }else{

                                wishMenuItem.setVisible(true);
                                wishBadge.setVisibility(View.VISIBLE);
                                wishBadge.setText(countObject.getString("wishcount"));
                            }

                        } catch (Exception e) {

                            // Any failure inside this block stops the remaining updates, and the
                            // views already changed keep their new state.
                            e.printStackTrace();
                        }

                    } else if (namePattern.equals("0")) {

                        // The empty-bag views are shown without clearing cartItems or the attached
                        // adapter.
                        cartRecycler.setVisibility(View.GONE);
                        emptyBagLayout.setVisibility(View.VISIBLE);
                        collapsedView.setVisibility(View.GONE);

                    } else {

                        errorMessage = DashboardHelper.getJsonString("message",
                                StarCeckoutActivity.this.response);
                        showErrorDialog();
                    }

                } catch (Exception e) {

                    // Exceptions from parsing the reply land here, after the progress dialog has
                    // already been dismissed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                // On network failure the dialog is closed, the cart views are left as they
                // were and the error dialog is shown.
                DialogManager.getInstance().dismissInfo();
                errorMessage = "Unable to load the bag. Please try again.";
                showErrorDialog();
            }
        });
    }

    /**
     * A new dialog is created on each call. The OK handler dismisses whatever dialog the
     * alertDialog field holds when it is clicked, which is the most recently created one.
     */
    public void showErrorDialog() {

        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("Oops");
        alertDialog.setMessage(errorMessage);
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClicked() {

                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Only onPaymentStarted does any work; the other callbacks of the interface are left empty.
     */
    public class CartActionListener implements RechargeCallback {

        @Override
        public void onRechargeResult(int status, String message) {

        }

        @Override
        public void onPageLoaded(int progress) {

        }

        /**
         * fonClick picks the action: "last" removes the item and "wish" saves it to the wishlist.
         * Any other value is taken as the cart id to update, with itemPosition used as the new
         * quantity.
         */
        @Override
        public void onPaymentStarted(int itemPosition, String fonClick, String cartId, String fromPage, String quantity) {


            if (fonClick.equals("last")) {

                StarCeckoutActivity.this.cartId = cartId;

                //function for remove Cart
                DialogManager.getInstance().showInfo(StarCeckoutActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();

                // The remove and wishlist branches send the same fields and differ only in type
                // and in the callback class that handles the response.
                params.put("type", "Pro_Remove_Cart");
                RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("cart_id", cartId);
                FormSteps.putPref(session, "roleid", params, "roleid");
                FormSteps.putPref(session, "token", params, "token");
                FormSteps.putPref(session, "network1", params, "network1");
                FormSteps.putPref(session, "network2", params, "network2");
                FormSteps.putPref(session, "networktype", params, "networktype");
                FormSteps.putPref(session, "latitude", params, "latitude");

                Call<Object> call = RequestSteps
                        .putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class)
                        .getResponse(params);

                // The removal result is handled by StarCartCallback, which receives this activity
                // and so has access to the cartId just stored.
                call.enqueue(new StarCartCallback(StarCeckoutActivity.this));

            } else if (fonClick.equals("wish")) {

                StarCeckoutActivity.this.cartId = cartId;

                DialogManager.getInstance().showInfo(StarCeckoutActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();

                params.put("type", "Pro_Save_Wish");
                RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("cart_id", cartId);
                FormSteps.putPref(session, "roleid", params, "roleid");
                FormSteps.putPref(session, "token", params, "token");
                FormSteps.putPref(session, "network1", params, "network1");
                FormSteps.putPref(session, "network2", params, "network2");
                FormSteps.putPref(session, "networktype", params, "networktype");
                FormSteps.putPref(session, "latitude", params, "latitude");

                Call<Object> call = RequestSteps
                        .putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class)
                        .getResponse(params);

                // The wishlist result goes to SaveWishCallback; cartId has been stored on the
                // activity in the same way as for removal.
                call.enqueue(new SaveWishCallback(StarCeckoutActivity.this));

            } else {

                // Example: onPaymentStarted(3, "57", ...) sends Pro_Update_Cart with card_id "57"
                // and quantity "3"; the cartId argument is not read in this branch.
                StarCeckoutActivity.this.quantity = String.valueOf(itemPosition);
                StarCeckoutActivity.this.cartId = fonClick;
                DialogManager.getInstance().showInfo(StarCeckoutActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();

                params.put("type", "Pro_Update_Cart");
                RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("card_id", StarCeckoutActivity.this.cartId);
                params.put("quantity", StarCeckoutActivity.this.quantity);
                FormSteps.putPref(session, "roleid", params, "roleid");
                FormSteps.putPref(session, "token", params, "token");
                FormSteps.putPref(session, "network1", params, "network1");
                FormSteps.putPref(session, "network2", params, "network2");
                FormSteps.putPref(session, "networktype", params, "networktype");
                FormSteps.putPref(session, "latitude", params, "latitude");

                Call<Object> call = RequestSteps
                        .putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class)
                        .getResponse(params);

                // The quantity update result is handled by StarCartCheckoutCallback, which is also
                // given this activity.
                call.enqueue(new StarCartCheckoutCallback(StarCeckoutActivity.this));

            }
        }

        @Override
        public void onOrderCreated(int status, String orderId, String transactionId, String paymentUrl, String paymentType, List<Map> itemSetDetails) {

        }

        @Override
        public void onSubmitted(int dataSetSize, String accessKeyStatus, String fromPage) {

        }
    }

}
