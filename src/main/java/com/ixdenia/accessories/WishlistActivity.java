/*
 * Loads the wishlist from the server, shows its rows in a RecyclerView, and sends per-row requests
 * back to the server. onCreate binds the views of a shared bag layout, relabels them and calls
 * loadWishlist. Its callback parses the response's data array into field maps, hands them to a
 * WishlistAdapter, and switches between the list and the empty view. The adapter gets a
 * CartActionListener, which builds a request map shaped like loadWishlist's and enqueues it with a
 * separate callback per action. Server messages and failures reach showErrorDialog through the
 * errorMessage field, and DashboardHelper.pendingUrl is a static value this screen sets on opening
 * and clears before its buttons navigate away.
 */
package com.ixdenia.accessories;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistActivity extends AppCompatActivity {

    public Toolbar toolbar;

    /**
     * Quantity sent by the last update request, as the decimal string of the count the adapter
     * passed.
     */
    public String quantity;
    public TextView checkoutButton;
    /**
     * responseBody keeps the last wishlist response re-serialized to JSON. errorMessage must be
     * assigned before showErrorDialog, which reads it. cartId holds the item id of the most recent
     * row action.
     */
    public String responseBody,errorMessage,cartId;

    public PrefsStore session;
    public ImageView backButton;
    public AppCompatTextView toolbarTitle;
    public TextView totalDiscountView,totalAmountView,finalAmountView,emptyBagTextView,continueShoppingButton;
    public LinearLayout emptyBagView;
    public RelativeLayout collapsedView;
    public RecyclerView recyclerView;
    /**
     * One map per element of the response's data array, in server order, rebuilt on each
     * successful load and passed to the adapter.
     */
    public ArrayList<HashMap<String, String>> cartItems;
    /**
     * Kept as a field so the OK callback can dismiss the same instance that was shown.
     */
    public ErrorDialog alertDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WishlistActivity.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is the bag screen's; the texts set below relabel it for the wishlist.
        setContentView(R.layout.activity_my_bag);
        CartDatabase db = new CartDatabase(WishlistActivity.this);
        toolbar = findViewById(R.id.toolbar1);
        backButton = findViewById(R.id.back_btn);
        session = new PrefsStore(WishlistActivity.this);
        recyclerView = findViewById(R.id.recycler_view_my_bag_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        toolbarTitle = findViewById(R.id.toolbar_title);
        totalDiscountView = findViewById(R.id.totaldiscount);
        totalAmountView = findViewById(R.id.totalamount);
        finalAmountView = findViewById(R.id.finalamount);

        emptyBagTextView = findViewById(R.id.text_view_my_bag_exmpty);
        emptyBagTextView.setText("WishList is Empty");
        checkoutButton = findViewById(R.id.button_my_bag_checkout);
        collapsedView = findViewById(R.id.collapsed_view);
        emptyBagView = findViewById(R.id.empty_bag_view);
        continueShoppingButton = findViewById(R.id.text_view_continue_shopping);
        checkoutButton.setText("GoTo Cart");
        continueShoppingButton.setOnClickListener(view -> {
            // Clears the shared pendingUrl value, undoing the "wishcheck" set when this screen
            // opened.
            DashboardHelper.pendingUrl ="";
            startActivity(new Intent(WishlistActivity.this, ActivityCategoryDetails.class));
        });
        toolbarTitle.setText("Wish List");
        setSupportActionBar(toolbar);
        // The support action bar is hidden, so the title and back button shown are plain views
        // inside the layout.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().hide();
        ArrayList<HashMap<String, String>> categories = new ArrayList<>();
        backButton.setOnClickListener(v -> finish());
        // Set before loading; both buttons reset it to an empty string before starting another
        // screen.
        DashboardHelper.pendingUrl ="wishcheck";
        // Runs only after every view is bound, because the response callback changes their
        // visibility.
        loadWishlist();

        checkoutButton.setOnClickListener(view -> {
            // The wishlist is finished before checkout starts, so going back from checkout does
            // not return to it.
            finish();
            DashboardHelper.pendingUrl ="";
            startActivity(new Intent(getApplicationContext(), StarCeckoutActivity.class));
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a progress dialog, builds the request map and enqueues the call asynchronously. The
     * outcome is applied to the views in the callback, not returned.
     */
    public void loadWishlist() {
        DialogManager.getInstance().showInfo(this,"Please Wait","While Processing");
        HashMap params = new HashMap<>();
        params.put("type", "Pro_Wish_List");
        // Apart from type and the fixed admin_id, each remaining field is filled by a helper that
        // receives the session and a key name. The last helper also returns the ApiService that
        // makes the call.
        RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");

        FormSteps.putPref(session, "roleid", params, "roleid");
        FormSteps.putPref(session, "token", params, "token");
        FormSteps.putPref(session, "network1", params, "network1");
        FormSteps.putPref(session, "network2", params, "network2");
        FormSteps.putPref(session, "networktype", params, "networktype");
        FormSteps.putPref(session, "latitude", params, "latitude");
        ApiService service = RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class);

        Call<Object> call = service.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // Dismissed first, so the progress dialog closes whatever the body contains.
                    DialogManager.getInstance().dismissInfo();

                    responseBody = new String();
                    // The body arrives as a generic Object, so it is turned back into a JSON
                    // string and read by key.
                    responseBody = RestClient.createGson().toJson(response.body());
                    Log.d("wishlist","nulll"+responseBody);
                    String Action = DashboardHelper.getJsonString("Action",responseBody);

                    // Action "1" leads to parsing rows, "0" shows the empty view, and any other
                    // value shows the server's message.
                    if(Action.equals("1")){

                        cartItems = new ArrayList<>();
                        JsonArrayWrapper array ;
                        {
                            try {
                                // A null or empty array adds nothing to cartItems, which then
                                // falls through to the empty view below.
                                array = DashboardHelper.getJsonArrayFromString("data",responseBody);
                                Map<String,String> responseMap = new LinkedHashMap<>();

                                if (array != null) {
                                    if(array.length()>0){
                                        for (int i=0;i<array.length();i++){
                                            JsonObjectWrapper data = DashboardHelper.getJsonObjectAt(array,i);
                                            String jsonValue = data.toString();
                                            // Each object is stringified and parsed again with the
                                            // type token, giving an insertion-ordered map of its
                                            // fields. For example, two objects in data give two
                                            // maps and two rows.
                                            Type type = new LinkedHashMapTypeToken().getType();
                                            LinkedHashMap<String, String> baseMap = RestClient.createGson().fromJson(jsonValue, type);
                                            cartItems.add(baseMap);
                                        }
                                    }
                                }
                                // cartItems was just created, so only its size decides between the
                                // list and the empty view.
                                if(cartItems!=null && cartItems.size()>0){
                                    recyclerView.setVisibility(View.VISIBLE);
                                    JsonObjectWrapper json = new JsonObjectWrapper(responseBody);
                                    emptyBagView.setVisibility(View.GONE);
                                    collapsedView.setVisibility(View.VISIBLE);
                                    // A new listener and adapter are made on each successful load,
                                    // replacing any earlier adapter.
                                    CartActionListener listener = new CartActionListener();
                                    WishlistAdapter adapter = new WishlistAdapter(getApplicationContext(),cartItems, listener);
                                    recyclerView.setAdapter(adapter);
                                    recyclerView.setNestedScrollingEnabled(false);
                                }else{
                                    recyclerView.setVisibility(View.GONE);
                                    emptyBagView.setVisibility(View.VISIBLE);
                                    collapsedView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {

                                // A parsing error is only printed, and the views may stay as an
                                // earlier load left them.
                                e.printStackTrace();
                            }
                        }
                    }
                    else{

                        if(Action.equals("0")){
                            // The server reported no rows, so the list and the collapsed totals
                            // area are hidden.
                            recyclerView.setVisibility(View.GONE);
                            emptyBagView.setVisibility(View.VISIBLE);
                            collapsedView.setVisibility(View.GONE);

                        }else{
                            // Any Action other than "1" or "0" is shown as an error, using the
                            // response's message text.
                            errorMessage = DashboardHelper.getJsonString("message",responseBody);
                            showErrorDialog();
                        }
                    }

                } catch (Exception e) {

                    // Exceptions here, such as one thrown while reading Action, are only printed;
                    // the progress dialog is already closed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A transport failure shows a fixed message instead of any server text.
                DialogManager.getInstance().dismissInfo();
                errorMessage = "Unable to load the wishlist. Please try again.";
                showErrorDialog();

            }
        });


    }

    /**
     * Builds a new dialog on every call and shows whatever errorMessage holds at that moment; OK
     * only dismisses it.
     */
    public void showErrorDialog() {
        alertDialog = new ErrorDialog(WishlistActivity.this);

        alertDialog.setTitle("Oops");
        alertDialog.setMessage(errorMessage);
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new app.callback.DismissCallback() {
            @Override
            public void onOk() {
            alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    // Handles remove, move-to-cart and quantity updates coming from the wishlist adapter
    public final class CartActionListener implements RechargeCallback {
        /**
         * Only onPaymentStarted sends requests; the other callback methods are left empty.
         */
        @Override
        public void onOrderCreated(int codlimit, String totalAmt, String walletBalance, String orderId, String offer, List<Map> remarks) { }
        @Override public void onPageLoaded(int rating) { }
        /**
         * The action string picks the request. "last" removes the row given by itemId, and
         * "movetocart" moves that row to the cart. Any other value is itself taken as the item id,
         * with count as the new quantity. action must not be null, since equals is called on it.
         */
        @Override
        public void onPaymentStarted(int count, String action, String itemId, String extra, String extraInfo) {
            if(action.equals("last")){
                // Each branch overwrites cartId, so it holds the id from the latest action only.
                cartId = itemId;
                DialogManager.getInstance().showInfo(WishlistActivity.this,"Please Wait","While Processing");


                // Same shape as the wishlist request, with the removal type and the row's cart_id
                // added.
                HashMap params = new HashMap<>();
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
                ApiService service = RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class);

                Call<Object> call = service.getResponse(params);
                // Each action enqueues its own callback class, given the activity, to handle the
                // response.
                call.enqueue(new WishlistCallback(WishlistActivity.this));
            }
            else if(action.equals("movetocart")){
                cartId = itemId;
                DialogManager.getInstance().showInfo(WishlistActivity.this,"Please Wait","While Processing");
                HashMap params = new HashMap<>();
                // Move-to-cart request, carrying the same cart_id field as the removal.
                params.put("type", "Pro_Wish_to_Cart");
                RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("cart_id", cartId);
                FormSteps.putPref(session, "roleid", params, "roleid");
                FormSteps.putPref(session, "token", params, "token");
                FormSteps.putPref(session, "network1", params, "network1");
                FormSteps.putPref(session, "network2", params, "network2");
                FormSteps.putPref(session, "networktype", params, "networktype");
                FormSteps.putPref(session, "latitude", params, "latitude");
                ApiService service = RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class);

                Call<Object> call = service.getResponse(params);
                // Handled by a different callback class than the removal, though the request
                // differs only in type.
                call.enqueue(new WishlistCallback2(WishlistActivity.this));
            }

            else {
                // For example, action "57" with count 3 sends card_id "57" and quantity "3".
                quantity = String.valueOf(count);
                cartId =action;
                DialogManager.getInstance().showInfo(WishlistActivity.this,"Please Wait","While Processing");


                HashMap params = new HashMap<>();
                params.put("type", "Pro_Update_Cart");
                RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("card_id", cartId);
                params.put("quantity",quantity);
                FormSteps.putPref(session, "roleid", params, "roleid");
                FormSteps.putPref(session, "token", params, "token");
                FormSteps.putPref(session, "network1", params, "network1");
                FormSteps.putPref(session, "network2", params, "network2");
                FormSteps.putPref(session, "networktype", params, "networktype");
                FormSteps.putPref(session, "latitude", params, "latitude");
                ApiService service = RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class);

                Call<Object> call = service.getResponse(params);
                // The quantity update has its own callback class, distinct from both the removal
                // and move-to-cart callbacks.
                call.enqueue(new WishlistCheckoutCallback(WishlistActivity.this));
            }
        }
        @Override
        public void onSubmitted(int count, String totalAmt, String walletBalance) {  }

        @Override
        public void onRechargeResult(int code, String response) {}
    }
}
