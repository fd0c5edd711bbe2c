/*
 * Lists billers. onCreate sets up the toolbar heading and back button, shows a loading dialog, and
 * builds a request map from fixed values and PrefsStore entries. It sends that map through
 * ApiService, and AxisbbpsLoadCallback receives the response. The options menu holds a SearchView
 * that runs ProviderFilter over providerAdapter on each change or submit. This class never assigns
 * providerAdapter, so until other code sets it, requireNonNull throws, the exception is printed,
 * and search does nothing.
 */
package com.ixdenia.Axisbbps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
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
import androidx.recyclerview.widget.FormSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import utils.DateUtils;

import app.api.ApiService;
import app.axis.ui.AxisbbpsLoadCallback;
import app.axis.ui.ProviderAdapter;
import app.axis.ui.ProviderFilter;
import app.dialog.ErrorDialog;
import listeners.SessionStore;
import app.prefs.DashboardHelper;
import prefs.LoadingDialog;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AxisbbpsActivity extends AppCompatActivity
{
    public PrefsStore prefs;
    public ArrayList<HashMap<String, String>> billerList;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    /**
     * Set in onCreateOptionsMenu and read by onSearchRequested, so a search request before the
     * menu exists would find it null.
     */
    public Menu menu;
    public ProviderAdapter providerAdapter;
    public FontTextView titleView;
    public String serviceType;
    public FontBoldTextView serviceNameView;
    public ErrorDialog responseHandler;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.spaydataview);

        this.recyclerView = (RecyclerView)this.findViewById(R.id.spaylistview);
        this.serviceNameView = (FontBoldTextView)this.findViewById(R.id.service_name);
        this.toolbar = (Toolbar)this.findViewById(R.id.toolbar1);
        this.titleView = (FontTextView)this.findViewById(R.id.toolbar_title);
        this.prefs = new PrefsStore((Context)this);
        this.backButton = (ImageView)this.findViewById(R.id.back_btn);
        this.serviceNameView.setVisibility(View.VISIBLE);
        new DashboardHelper((Activity)this);
        DateUtils.setTextFromPrefs(this.prefs, "servicename", (TextView)this.titleView);
        // The title is filled from prefs and then hidden; serviceNameView carries the visible
        // heading.
        this.titleView.setVisibility(View.GONE);
        this.setSupportActionBar(this.toolbar);
        // The heading is the literal "SPAY" only when the extra "click_action" equals "SPAY". Any
        // other value, no such extra, or no extras at all falls back to SessionStore's
        // serviceName.
        if (this.getIntent().getExtras() != null) {
            if (this.getIntent().getStringExtra("click_action") != null && this.getIntent().getStringExtra("click_action").equals((Object)"SPAY")) {
                this.serviceNameView.setText((CharSequence)this.getIntent().getStringExtra("click_action"));
            }
            else {
                this.serviceNameView.setText((CharSequence)SessionStore.getInstance().serviceName);
            }
        }
        else {
            this.serviceNameView.setText((CharSequence)SessionStore.getInstance().serviceName);
        }
        this.backButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AxisbbpsActivity.this.finish();
            }
        });
        LoadingDialog.getInstance().showInfo((Context)this, "Please Wait", "While Processing");
        new ArrayList<HashMap<String, String>>();
        final HashMap params = new HashMap<>();
        params.put("admin_id", "10001");
        FormSteps.putPref(this.prefs, "userid", params, "userid");
        FormSteps.putPref(this.prefs, "roleid", params, "roleid");
        FormSteps.putPref(this.prefs, "token", params, "token");
        // An empty string is sent when no pending value exists, so the "deviceid" key is always
        // present.
        if (DashboardHelper.pendingMessage != null) {
            params.put("deviceid", DashboardHelper.pendingMessage);
        }
        else {
            params.put("deviceid", "");
        }
        params.put("type", "bbps_billers");
        params.put("category ", "");
        RequestParamSteps.putPrefAndValue(this.prefs, "BBPSSPAY", params, "spay", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(this.prefs, "network1", params, "network1");
        FormSteps.putPref(this.prefs, "network2", params, "network2");
        FormSteps.putPref(this.prefs, "networktype", params, "networktype");
        FormSteps.putPref(this.prefs, "latitude", params, "latitude");
        FormSteps.putPref(this.prefs, "longitude", params, "longitude");
        // enqueue runs the call asynchronously, so onCreate returns while the loading dialog is
        // still showing and AxisbbpsLoadCallback handles the reply.
        RequestSteps.putPrefAndCreate(this.prefs, "roleid", params, "roleid", ApiService.class).getResponse(params).enqueue(new AxisbbpsLoadCallback(this));
    }

    /**
     * Walks the view tree depth first. A TextView is coloured white and ends that branch, a
     * ViewGroup recurses into each child in index order, and any other view or null is left alone.
     */
    public final void setTextColorsWhite(final View view) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView)view).setTextColor(Color.WHITE);
        }
        else if (view instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup)view;
            for (int i = 0; i < vg.getChildCount(); ++i) {
                final View child = vg.getChildAt(i);
                this.setTextColorsWhite(child);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        this.getMenuInflater().inflate(R.menu.menu_search, menu);
        // The string "search" is the value of Context.SEARCH_SERVICE, and the searchable info is
        // looked up for this activity's component.
        final SearchableInfo searchableInfo = ((SearchManager)this.getSystemService("search")).getSearchableInfo(this.getComponentName());
        final SearchView searchView = (SearchView)menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo(searchableInfo);
        searchView.setIconifiedByDefault(false);
        // Removes the default width cap so the field can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is built from an HTML font tag so it shows white.
        searchView.setQueryHint((CharSequence)Html.fromHtml("<font color = #ffffff>Search...</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Each change creates a fresh ProviderFilter. Returning false leaves the SearchView's
            // own default handling in place.
            @Override
            public boolean onQueryTextChange(final String newText) {
                try {
                    new ProviderFilter(Objects.requireNonNull(AxisbbpsActivity.this.providerAdapter)).filter((CharSequence)newText);
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(final String query) {
                try {
                    new ProviderFilter(Objects.requireNonNull(AxisbbpsActivity.this.providerAdapter)).filter((CharSequence)query);
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });
        // Runs after the listener is set and colours the SearchView's inner TextViews, including
        // the query field.
        this.setTextColorsWhite((View)searchView);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Only the search item is consumed here; any other item returns false without calling the
        // superclass.
        if (item.getItemId() == R.id.action_filter_search) {
            this.onSearchRequested();
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("NewApi")
    public final boolean onSearchRequested() {
        // Toggles the search item between expanded and collapsed on each call, then still passes
        // the request to the superclass.
        final MenuItem searchMenu = this.menu.findItem(R.id.action_filter_search);
        if (searchMenu.isActionViewExpanded()) {
            searchMenu.collapseActionView();
        }
        else {
            searchMenu.expandActionView();
        }
        return super.onSearchRequested();
    }
}
