package com.ixdenia.accessories;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.items.Marker;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Store screen: the products of the chosen subcategory with sort, subcategory filter, delivery
 * slots, cart badge and wishlist. Row actions come back through ItemCallbackImpl.
 */
public class ActivityCategoryDetails extends AppCompatActivity {

    public static int NO_VALUE = -1;

    public Toolbar toolbar;
    public ImageView backButton, cartButton, wishlistButton, sortButton, filterButton, slotButton;
    public TextView cartBadgeView, subcategoryView, emptyView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ProductAdapter productAdapter;
    public ArrayList<HashMap<String, String>> productList = new ArrayList<>();
    public ArrayList<String> subcategoryNames = new ArrayList<>();
    public String subcategoryId = "";
    public String sortOrder;
    public Dialog subcategoryDialog, dialog;
    public PopupWindow sortPopup, slotPopup;
    public PrefsStore prefs;
    public String responseBody, errorMessage;
    public String tempValue, titleText, tokenValue, walletText, exportText, searchQuery, ownerName, subtitleText;
    public ProgressDialog2 progressDialog;
    public DownloadManager downloadManager;
    public int permissionRequestCode = 101;
    public File cacheFile;
    public String pendingUrl;
    public int currentPage = 1;
    public DownloadCompleteReceiver2 downloadReceiver;

    /** Sorts by the "Item_name" value, ignoring case. */
    public Comparator<HashMap<String, String>> itemNameComparator = new Comparator<HashMap<String, String>>() {
        @Override
        public int compare(HashMap<String, String> a, HashMap<String, String> b) {
            return String.valueOf(a.get("Item_name")).compareToIgnoreCase(String.valueOf(b.get("Item_name")));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_details);
        prefs = new PrefsStore(this);
        toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().hide();
        backButton = findViewById(R.id.back_btn);
        cartButton = findViewById(R.id.cart_btn);
        wishlistButton = findViewById(R.id.wishlist_btn);
        sortButton = findViewById(R.id.sort_btn);
        filterButton = findViewById(R.id.filter_btn);
        slotButton = findViewById(R.id.slot_btn);
        cartBadgeView = findViewById(R.id.cart_badge);
        subcategoryView = findViewById(R.id.subcategory_text);
        emptyView = findViewById(R.id.empty_text);
        recyclerView = findViewById(R.id.recycler_view_products);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        productAdapter = new ProductAdapter(this, recyclerView, productList, new ItemCallbackImpl(this));
        productAdapter.callback = new AdapterCallbackImpl(this);
        recyclerView.setAdapter(productAdapter);

        backButton.setOnClickListener(v -> finish());
        cartButton.setOnClickListener(v -> startActivity(new Intent(this, StarCeckoutActivity.class)));
        wishlistButton.setOnClickListener(v -> startActivity(new Intent(this, WishlistActivity.class)));
        subcategoryView.setOnClickListener(v -> showSubcategoryDialog());
        filterButton.setOnClickListener(new FilterOpenListener(this));
        sortButton.setOnClickListener(v -> showSortPopup());
        slotButton.setOnClickListener(v -> showSlotPopup());

        downloadReceiver = new DownloadCompleteReceiver2(this);
        ContextCompat.registerReceiver(this, downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        fetchProducts();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /** Reloads the first page of products of the current subcategory. */
    public void fetchProducts() {
        showLoadingItem(this, 1);
    }

    /**
     * Requests the given page of products. Page 1 (or 0, a refresh) replaces the list, later pages
     * are appended.
     */
    public static void showLoadingItem(final ActivityCategoryDetails a, final int page) {
        a.currentPage = page <= 1 ? 1 : page;
        DialogManager.getInstance().showInfo(a, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Pro_Item_List");
        params.put("userid", a.prefs.getString("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("subcat_id", a.subcategoryId);
        params.put("page", String.valueOf(a.currentPage));
        params.put("roleid", a.prefs.getString("roleid"));
        params.put("token", a.prefs.getString("token"));
        params.put("network1", a.prefs.getString("network1"));
        params.put("network2", a.prefs.getString("network2"));
        params.put("networktype", a.prefs.getString("networktype"));
        params.put("latitude", a.prefs.getString("latitude"));
        ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(a.prefs, "longitude", params, "longitude", ApiService.class);
        service.getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    a.responseBody = RestClient.createGson().toJson(response.body());
                    Log.d("productlist", "" + a.responseBody);
                    String action = DashboardHelper.getJsonString("Action", a.responseBody);
                    if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(DashboardHelper.getJsonString("message", a.responseBody));
                        return;
                    }
                    if (!action.equals("1")) {
                        a.errorMessage = DashboardHelper.getJsonString("message", a.responseBody);
                        a.showErrorDialog();
                        return;
                    }
                    JsonObjectWrapper json = new JsonObjectWrapper(a.responseBody);
                    if (json.has("cartcount")) {
                        a.cartBadgeView.setVisibility(View.VISIBLE);
                        a.cartBadgeView.setText(json.getString("cartcount"));
                    }
                    // Subcategories are kept under "subcat" for SubcategoryClickListener.
                    ArrayList<HashMap<String, String>> subcats = new ArrayList<>();
                    JsonArrayWrapper subArray = DashboardHelper.getJsonArrayFromString("subcat", a.responseBody);
                    if (subArray != null) {
                        for (int i = 0; i < subArray.length(); i++) {
                            HashMap row = RestClient.createGson().fromJson(DashboardHelper.getJsonObjectAt(subArray, i).toString(), HashMap.class);
                            subcats.add(row);
                        }
                        DashboardHelper.saveMapList(subcats, "subcat", a);
                        a.subcategoryNames.clear();
                        for (HashMap<String, String> row : subcats) {
                            a.subcategoryNames.add(String.valueOf(row.get("name")));
                            if (String.valueOf(row.get("id")).equals(a.subcategoryId)) {
                                a.subcategoryView.setText(String.valueOf(row.get("name")));
                            }
                        }
                    }
                    if (a.currentPage == 1) {
                        a.productList.clear();
                    }
                    // Rows keep their nested "image", "brand" and "Quantity" lists for the adapter.
                    JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", a.responseBody);
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            HashMap row = RestClient.createGson().fromJson(DashboardHelper.getJsonObjectAt(data, i).toString(), HashMap.class);
                            a.productList.add(row);
                        }
                    }
                    a.productAdapter.expanded = false;
                    a.productAdapter.notifyDataSetChanged();
                    a.emptyView.setVisibility(a.productList.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                a.errorMessage = "Unable to load the products. Please try again.";
                a.showErrorDialog();
            }
        });
    }

    /**
     * Subcategory filter: its button lists the names (ShowCategoryListDialogListener); picking one
     * closes this dialog and reloads the products (SubcategoryClickListener).
     */
    public void showSubcategoryDialog() {
        subcategoryDialog = new Dialog(this);
        subcategoryDialog.setContentView(R.layout.dialog_subcategory_filter);
        subcategoryDialog.findViewById(R.id.choose_subcategory).setOnClickListener(new ShowCategoryListDialogListener(this));
        subcategoryDialog.findViewById(R.id.subcategory_close).setOnClickListener(v -> subcategoryDialog.dismiss());
        subcategoryDialog.show();
    }

    /** Shows the sort choices; SortOptionListener applies the tapped one. */
    public void showSortPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_sort_options, null);
        sortPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        int[] ids = {R.id.sort_popularity, R.id.sort_low_high, R.id.sort_high_low, R.id.sort_alphabets};
        for (int id : ids) {
            TextView label = view.findViewById(id);
            label.setOnClickListener(new SortOptionListener(this, label));
        }
        sortPopup.showAtLocation(recyclerView, android.view.Gravity.BOTTOM, 0, 0);
    }

    /** Lists the delivery slots stored under "slotdetails" by the dashboard. */
    public void showSlotPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_slot_details, null);
        slotPopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        LinearLayout list = view.findViewById(R.id.slot_list);
        ArrayList<HashMap<String, String>> slots = DashboardHelper.loadMapListFromKey("slotdetails");
        if (slots != null) {
            for (HashMap<String, String> slot : slots) {
                TextView row = new TextView(this);
                row.setText(slot.get("slot") + "  Rs." + slot.get("parcel"));
                list.addView(row);
            }
        }
        view.findViewById(R.id.slot_close).setOnClickListener(new DismissClickListener(this));
        slotPopup.showAtLocation(recyclerView, android.view.Gravity.CENTER, 0, 0);
    }

    /** Shows errorMessage in a dialog closed by its Ok button. */
    public void showErrorDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_error_message);
        ((TextView) dialog.findViewById(R.id.error_message)).setText(errorMessage);
        dialog.findViewById(R.id.error_ok).setOnClickListener(new DismissDialogClickListener(this));
        dialog.show();
    }

    public void showProgressDialog() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Downloading");
        progressDialog.show();
    }

    public String encodeBase64Value(String value) {
        return Base64.encodeToString(value.getBytes(), Base64.NO_WRAP);
    }

    public String encodeBase64(String value) {
        return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
    }

    public static boolean hasMediaPermissions(ActivityCategoryDetails a) {
        return ContextCompat.checkSelfPermission(a, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermissions(ActivityCategoryDetails a) {
        return ContextCompat.checkSelfPermission(a, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(a, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /** Reads an image from its URL; null when it can't be had. */
    public static Bitmap loadBitmap(String url) {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Row callback handed to ProductAdapter; the click handlers reach the screen through it. */
    public static final class ItemCallbackImpl implements Marker {
        public final ActivityCategoryDetails activity;
        public final ActivityCategoryDetails outer;

        public ItemCallbackImpl(ActivityCategoryDetails activity) {
            this.activity = activity;
            this.outer = activity;
        }
    }

    public static final class RateAscendingComparator implements Comparator<HashMap<String, String>> {
        @Override
        public int compare(HashMap<String, String> a, HashMap<String, String> b) {
            return Double.compare(rate(a), rate(b));
        }
    }

    public static final class RateDescendingComparator implements Comparator<HashMap<String, String>> {
        @Override
        public int compare(HashMap<String, String> a, HashMap<String, String> b) {
            return Double.compare(rate(b), rate(a));
        }
    }

    static double rate(HashMap<String, String> row) {
        try {
            return Double.parseDouble(String.valueOf(row.get("rate")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
