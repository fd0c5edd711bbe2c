/*
 * Shows price details for one package and lets the user pick a departure airport and a sharing
 * type from dialogs. onCreate reads the package id, wires the toolbar and pickers, and calls
 * loadPriceDetails, which posts a "Package_Price_Details" request. The response rebuilds
 * priceDetails as one map per entry of the "price_list" array, and departureAirports as "ALL"
 * followed by each entry's "air" value. The pickers read their lists when clicked and pass this
 * activity and the dialog's adapter to PriceFilterDialogListener or PriceSortDialogListener.
 */
package com.ixdenia.Packages;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.FormSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import helpers.RequestHelper;

import app.booking.PriceFilterDialogListener;
import app.booking.PriceDetailsAdapter;
import app.booking.PriceSortDialogListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import network.ApiCallback;
import network.ApiResponse2;

import java.util.ArrayList;
import java.util.HashMap;

public class PackagePriceActivity extends AppCompatActivity {
    public PrefsStore requestHelper;
    /**
     * responseBody keeps the last reply, re-serialized as JSON text.
     */
    public String packageId, packageName, responseBody;
    public JsonArrayWrapper priceList;
    /**
     * priceDetails holds one map per price_list entry, in response order.
     */
    public ArrayList<HashMap<String, String>> priceDetails, fareList;
    public RecyclerView recyclerView;
    public PriceDetailsAdapter listAdapter;
    public RelativeLayout toolbarLayout;
    public FontTextView titleView;
    /**
     * departureAirports is replaced on each response; sharingOptions is filled once in onCreate.
     */
    public ArrayList<String> departureAirports, sharingOptions;
    public Edittext_ipay departureEditText, sharingEditText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pricepakcagelist);
        // Getting toolbar layout
        toolbarLayout = (RelativeLayout) findViewById(R.id.rl_toolbar);
        // Without extras, packageId stays null and is sent unchanged as the pkg_id value.
        if (getIntent().getExtras() != null) {
            // getting package id
            packageId = getIntent().getStringExtra("idpackage");
        }
        // Initializing request helper class
        requestHelper = new PrefsStore(this);
        // Handling click event
        toolbarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // creating new arraylist for holding airport list
        departureAirports = new ArrayList<>();
        // creating new arraylist for holding sharing list
        sharingOptions = new ArrayList<>();
        // getting title text

        titleView = (FontTextView) findViewById(R.id.toolbar_title);
        // getting edittext view for airport
        departureEditText = (Edittext_ipay) findViewById(R.id.departureaiporteditetxt);
       // getting edittext view for sharing
        sharingEditText = (Edittext_ipay) findViewById(R.id.sharinglayoutedittext);
        // Adding sharing options
        sharingOptions.add("Single");
        // These are the fixed sharing choices, in the order the picker lists them.
        sharingOptions.add("Double");
        sharingOptions.add("Triple");
        // Initializing toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar1);
        // Handling toolbar event
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Setting title
        titleView.setText("Price Details");
        // Recyclerview
        recyclerView = (RecyclerView) findViewById(R.id.list);
        // Turning off nested scrolling lets an enclosing scroll container drive the list.
        recyclerView.setNestedScrollingEnabled(false);
        // making service call
        loadPriceDetails();
        // Setting sharong edittext value
        sharingEditText.setText("Select Sharing");
        // setting departure airport edittext value
        departureEditText.setText("Select Departure Airport");
        // departure airport edittext click event
        departureEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taking departure airport list
                ArrayList<String> temp = departureAirports;
                AlertDialog.Builder builder = new AlertDialog.Builder(PackagePriceActivity.this);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(PackagePriceActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < temp.size(); i++) {
                    adapter.add(temp.get(i));
                }
                // A fresh adapter is built on every click, so the dialog always shows the list's
                // current contents.
                builder.setAdapter(adapter, new PriceFilterDialogListener(PackagePriceActivity.this, adapter));
                builder.show();
            }
        });
        // sharing edittext click event
        sharingEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // taking sharing list
                ArrayList<String> temp = sharingOptions;
                AlertDialog.Builder builder = new AlertDialog.Builder(PackagePriceActivity.this);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(PackagePriceActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < temp.size(); i++) {
                    adapter.add(temp.get(i));
                }
                builder.setAdapter(adapter, new PriceSortDialogListener(PackagePriceActivity.this, adapter));
                builder.show();
            }
        });
    }

    /**
     * Shows the wait dialog, then sends the type, device and package id plus entries added through
     * the PrefsStore helpers. Both callbacks dismiss the dialog before doing anything else.
     */
    public final void loadPriceDetails() {
        DialogManager.getInstance().showInfo(PackagePriceActivity.this, "Please Wait", "While Processing");
        HashMap params = new HashMap<>();
        params.put("type", "Package_Price_Details");
        params.put("eDevice", "ANDROID");
        params.put("pkg_id", packageId);
        RequestParamSteps.putPrefAndValue(requestHelper, "userid", params, "userid", "admin_id", "10001");
        FormSteps.putPref(requestHelper, "roleid", params, "roleid");
        RequestHelper.submitRequest(requestHelper, "token", params, "token", params)
                .send(new ApiCallback<Object>() {
                    @Override
                    public void onResponse(ApiResponse2<Object> response) {
                        try {
                            // The dialog is dismissed first so that it closes even when the
                            // parsing below fails.
                            DialogManager.getInstance().dismissInfo();
                            responseBody = "";
                            priceDetails = new ArrayList<>();
                            // The body is turned back into JSON text so that DashboardHelper can
                            // pull the price_list array out of it by name.
                            responseBody = RestClient.createGson().toJson(response.body);
                            departureAirports = new ArrayList<>();
                            priceList = DashboardHelper.getJsonArrayFromString("price_list", responseBody);
                            HashMap check = new HashMap<>();
                            for (int i = 0; i < priceList.length(); i++) {
                                JsonObjectWrapper temp = priceList.getObject(i);
                                // MapTypeToken gives Gson a HashMap target, so each entry's keys
                                // become map keys. The check map created before the loop is
                                // replaced on each pass.
                                check = (HashMap) RestClient.createGson().fromJson(temp.toString(), new MapTypeToken().getType());
                                priceDetails.add(check);
                            }
                            // ALL stays at index 0, so it is the first choice in the departure
                            // dialog.
                            departureAirports.add("ALL");
                            for (int i = 0; i < priceDetails.size(); i++) {
                                departureAirports.add(priceDetails.get(i).get("air"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On failure only the dialog is closed; the earlier lists stay as they
                        // were.
                        DialogManager.getInstance().dismissInfo();
                    }
                });
    }


}
