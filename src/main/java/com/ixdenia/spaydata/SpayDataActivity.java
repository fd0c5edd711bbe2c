/*
 * Shows a screen of payment providers in a RecyclerView and starts their loading in onCreate. It
 * first sets a heading from the launch intent or the session user name. It then shows a loading
 * dialog and sends one request, built from stored preferences, through a Retrofit service, handing
 * the reply to ProvidersCallback with this activity. A toolbar search view filters whatever
 * providerAdapter holds on every query change or submit, and the search menu item toggles that
 * view open or closed.
 */
package com.ixdenia.spaydata;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import util.DateUtils;

import app.api.ApiService;
import api.RetrofitClient;
import app.dialog.ErrorDialog;
import listeners.SessionStore;
import app.prefs.DashboardHelper;
import prefs.LoadingDialog;
import app.prefs.PrefsStore;
import app.spay.ProviderAdapter;
import app.spay.ProviderFilter;
import app.spay.ProvidersCallback;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SpayDataActivity  extends AppCompatActivity {

    public RecyclerView recyclerView;
    public FontBoldTextView serviceNameView;
    public FontTextView toolbarTitleView;
    public Toolbar toolbar;
    public ErrorDialog appConfig;
    public PrefsStore sessionStore;
    public ArrayList<HashMap<String, String>> spayItems;
    public ProviderAdapter providerAdapter;
    public String searchText;

    /**
     * Kept from onCreateOptionsMenu so onSearchRequested can find the search item; it stays null
     * until the options menu has been created.
     */
    public Menu menu;

    public ImageView backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spaydataview);
        recyclerView=findViewById(R.id.spaylistview);
        serviceNameView=findViewById(R.id.service_name);
        toolbar=findViewById(R.id.toolbar1);
        toolbarTitleView=findViewById(R.id.toolbar_title);
        sessionStore=new PrefsStore(this);
        backButton=findViewById(R.id.back_btn);
        DashboardHelper app=new DashboardHelper(this);
        DateUtils.applyLabel(sessionStore,"servicename",toolbarTitleView);
        setSupportActionBar(toolbar);
        // The "SPAY" heading, giving "SPAY Services", is used only when extras exist and
        // click_action equals "SPAY". Every other case, including a launch with no extras, falls
        // back to the session user name, giving for example "Ana Services". Checking for null
        // before equals keeps a missing extra from throwing.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("click_action") != null && getIntent().getStringExtra("click_action").equals("SPAY")) {

                serviceNameView.setText(getIntent().getStringExtra("click_action") + " Services");
            } else {
                serviceNameView.setText(SessionStore.getInstance().userName + " Services");
            }
        } else {
            serviceNameView.setText(SessionStore.getInstance().userName + " Services");
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog is opened before the request is sent; nothing in this class dismisses it.
        LoadingDialog.getInstance().showInfo(SpayDataActivity.this, "Please Wait", "While Processing");

        new ArrayList<>();
        HashMap<String, String> map = new HashMap();
        map.put("admin_id", "10001");

        // Each stored value defaults to an empty string, so every key is present in the request
        // even when the preference was never saved.
        map.put("userid", sessionStore.getString("userid",""));
        map.put("roleid", sessionStore.getString("roleid",""));
        map.put("token", sessionStore.getString("token",""));
        // An empty string is sent when pendingMessage has not been set.
        map.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        map.put("type", "Spay_Types");
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);

        map.put("network1", sessionStore.getString("network1",""));
        map.put("network2", sessionStore.getString("network2",""));
        map.put("networktype", sessionStore.getString("networktype",""));
        map.put("latitude", sessionStore.getString("latitude",""));
        map.put("longitude", sessionStore.getString("longitude",""));

        // The same map is passed both to the client factory and as the request body. enqueue runs
        // the call asynchronously, so onCreate returns before any reply arrives.
        ApiService api = RetrofitClient.create(sessionStore, "roleid", map, "roleid", ApiService.class);
        api.getResponse(map).enqueue(new ProvidersCallback(SpayDataActivity.this));

    }

    /**
     * Walks the view tree depth-first. TextViews are turned white, ViewGroups are searched child
     * by child, and any other view or null is ignored.
     */
    public final void setTextColorWhite(View v) {
        if (v != null) {
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(Color.WHITE);
            } else if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    setTextColorWhite(vg.getChildAt(i));
                }
            }
        }
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu searchMenu) {
        menu = searchMenu;
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Initialize search manager for supporting searchable activity
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // Configure search view
        MenuItem searchMenuItem = menu.findItem(R.id.action_filter_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // Integer.MAX_VALUE removes the width cap, so the expanded search view can span the
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The HTML font tag makes the hint text white.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    new ProviderFilter(providerAdapter).filter(query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    new ProviderFilter(providerAdapter).filter(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });
        // Runs after setup so that every text view already inside the search view is recoloured
        // white, matching the hint.
        setTextColorWhite(searchView);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {


        // A tap on the search item is routed to onSearchRequested, which toggles the view.
        // Returning false for other items leaves them to other handlers.
        switch (item.getItemId()) {
            case R.id.action_filter_search:
                onSearchRequested();
                return true;
            default:
                return false;
        }

    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onSearchRequested() {
        // This needs onCreateOptionsMenu to have run first, because the item is looked up from the
        // stored menu. Each call flips the item's state, so two calls in a row leave it as it
        // started.
        final MenuItem searchItem = menu.findItem(R.id.action_filter_search);

        if(searchItem.isActionViewExpanded()){
            searchItem.collapseActionView();
        }else {
            searchItem.expandActionView();
        }

        return super.onSearchRequested();
    }

}
