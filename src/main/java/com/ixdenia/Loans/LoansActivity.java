/*
 * Lists loan reports in a RecyclerView, with a search box and a floating settings button that
 * toggles two extra actions. onCreate finds the views, collapses the action panel and wires the
 * scroll, button and toggle listeners. It then shows a progress dialog and requests the
 * sLoan_Reports list, which LoansListCallback handles. The edit action sends a second request,
 * handled by LoansPageCallback, and the photo action opens SloansUrlActivity. Both callbacks
 * receive this activity, whose public fields, dismissProgress and showResultDialog are open to
 * them, and search text is passed to LoanFilter over the current adapter.
 */
package com.ixdenia.Loans;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.loans.ui.LoanFilter;
import app.loans.ui.LoansListCallback;
import app.loans.ui.LoansPageCallback;
import app.loans.ui.SloansReportAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class LoansActivity extends AppCompatActivity {

    public LinearLayout loanContainer;
    public RecyclerView recyclerView;
    public FloatingActionButton filterFab;
    public static final int ZERO_CODE = 0;
    public ArrayList<HashMap<String, String>> loans;
    public ArrayList<HashMap<String, String>> list;
    public ProgressDialog2 progressDialog;
    public PrefsStore prefs;
    public LinearLayoutManager layoutManager;
    /**
     * errorMessage is read by showResultDialog; a null or empty value there falls back to a
     * connectivity message.
     */
    public String pendingTitle,pendingUrl,errorMessage;
    public ErrorDialog alertDialog;
    public SloansReportAdapter adapter;
    public Toolbar toolbar;
    public LinearLayout listLayout,tableLayout,photoFabLayout,editFabLayout;
    /**
     * True while the edit and photo actions are showing. Only the toggle click sets it, and
     * resetLayout clears it.
     */
    public boolean expanded = false;
    public FloatingActionButton photoFab, editFab;
    public TextView noDataText;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loansactivity);
        loanContainer = (LinearLayout) findViewById(R.id.loanfield);
        DashboardHelper firstScreen = new DashboardHelper(getApplicationContext());
        loanContainer.removeAllViewsInLayout();
        loanContainer.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        noDataText =(TextView)findViewById(R.id.txt_no_data);
       editFab = (FloatingActionButton) findViewById(R.id.fabEdit);
       photoFab = (FloatingActionButton)findViewById(R.id.fabPhoto);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView = (RecyclerView) findViewById(R.id.raltaZoRecyclerView);
        filterFab = (FloatingActionButton) findViewById(R.id.fab);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        listLayout = (LinearLayout)findViewById(R.id.listviewdata);
        photoFabLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        tableLayout =(LinearLayout)findViewById(R.id.tableview);
        editFabLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        // Runs only after all four layouts and filterFab are found above, because it changes each
        // of them. The panel starts collapsed with expanded false.
        resetLayout();



        setSupportActionBar(toolbar);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy means the list scrolled toward later items, so the panel collapses
                // and the button hides. A zero or negative dy brings the button back.
                if (dy > 0) {
                    resetLayout();
                    LoansActivity.this.filterFab.hide();
                } else {
                    LoansActivity.this.filterFab.show();

                }


            }
        });

        photoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),SloansUrlActivity.class);
                startActivity(intent);
            }
        });
        editFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prefs is read when the click happens, so the listener uses the PrefsStore
                // assigned later in onCreate, not the null the field holds when the listener is
                // registered.
                showProgress();
                HashMap<String, String> param = new HashMap<String, String>();
                // This request carries type Loan report, and its reply goes to LoansPageCallback,
                // unlike the list request sent from onCreate.
                param.put("type", "Loan report");
                FormSteps.putPref(prefs, "userid", param, "userid");
                RequestParamSteps.putPrefAndValue(prefs, "parent", param, "parent", "eDevice", "ANDROID");
                param.put("admin_id", "10001");
                FormSteps.putPref(prefs, "roleid", param, "roleid");
                FormSteps.putPref(prefs, "token", param, "token");
                FormSteps.putPref(prefs, "latitude", param, "latitude");

                ApiService service = RequestSteps.putPrefAndCreate(prefs, "longitude", param, "longitude", ApiService.class);
                service.getResponse(param).enqueue(new LoansPageCallback(LoansActivity.this));
            }
        });
        filterFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Works as a toggle: a second tap collapses through resetLayout. Expanding uses
                // GONE for the list and table layouts so they take no space, while resetLayout
                // uses INVISIBLE. The button icon is set only on collapse.
                if (expanded) {
                    resetLayout();

                } else {

                    editFabLayout.setVisibility(View.VISIBLE);
                    photoFabLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                    tableLayout.setVisibility(View.GONE);
                    expanded = true;


                }
            }
        });



        FontTextView title = (FontTextView) findViewById(R.id.toolbar_title);
        title.setText("Loans Reports");


        loans = new ArrayList<HashMap<String, String>>();

        // Assigned after the click listeners above, which read the field only when clicked, and
        // before the request below uses it.
        prefs = new PrefsStore(this);

        showProgress();

        // Built the same way as the edit action's request, but with type sLoan_Reports and no
        // parent field.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("type", "sLoan_Reports");
        RequestParamSteps.putPrefAndValue(prefs, "userid", param, "userid", "eDevice", "ANDROID");
        param.put("admin_id", "10001");
        FormSteps.putPref(prefs, "roleid", param, "roleid");
        FormSteps.putPref(prefs, "token", param, "token");
        FormSteps.putPref(prefs, "latitude", param, "latitude");
        ApiService service = RequestSteps.putPrefAndCreate(prefs, "longitude", param, "longitude", ApiService.class);
        service.getResponse(param).enqueue(new LoansListCallback(this));
    }

    /**
     * Static helper that takes the activity explicitly. It dismisses whichever dialog showProgress
     * stored last, so showProgress must have run before it.
     */
    public static void dismissProgress(LoansActivity report) {

        report.progressDialog.dismiss();
    }

    /**
     * Walks the view tree depth first. A TextView, including an EditText, turns white; a ViewGroup
     * passes each child back into this method; null and other views are skipped. For the
     * SearchView this whitens its text at any nesting depth.
     */
    public void tintTextViews(View viewToTint){
        if(viewToTint!=null){
            if(viewToTint instanceof TextView){
                ((TextView) viewToTint).setTextColor(Color.WHITE);
            }else if(viewToTint instanceof ViewGroup){
                ViewGroup vg = (ViewGroup)viewToTint;
                for (int i = 0; i < vg.getChildCount(); i++){
                    tintTextViews(vg.getChildAt(i));
                }
            }
        }
    }

    public LoansActivity() {
        // allocated but never stored
        new ArrayList<HashMap<String, String>>();
        new ArrayList<HashMap<String, String>>();
        new ArrayList<HashMap<String, String>>();
    }

    /**
     * INVISIBLE hides all four layouts but keeps their space, and the button gets the settings
     * icon again.
     */
    public void resetLayout() {

        listLayout.setVisibility(View.INVISIBLE);
        tableLayout.setVisibility(View.INVISIBLE);
        editFabLayout.setVisibility(View.INVISIBLE);
        photoFabLayout.setVisibility(View.INVISIBLE);
        filterFab.setImageResource(R.drawable.ic_settings_black_24dp);
        expanded = false;


    }
    /**
     * Each call replaces progressDialog with a new dialog, so a later dismissProgress closes only
     * this newest one.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing...");

        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.show();
        }
    }

    /**
     * Set by onCreateOptionsMenu and read by onSearchRequested, so it is null until the menu has
     * been created.
     */
    public Menu optionsMenu;

    public void showResultDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");

        // For example, a null or empty errorMessage shows the connectivity text, and any other
        // text is shown as it is.
        if(errorMessage != null && errorMessage.length() > 0) {
            alertDialog.setMessage(errorMessage);
        }else{
            alertDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }

        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new NoOpDismissListener());
        alertDialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Assumes current activity is the searchable activity

        MenuItem searchItem = menu.findItem(R.id.action_filter_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is HTML so the font tag can colour it white, matching the tinting below.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // A new LoanFilter is built around the current adapter on each submit and
                // keystroke. Any exception it throws is printed instead of propagating, and
                // returning false leaves the default handling in place.
                try {
                    new LoanFilter(adapter).filter(query);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                try {
                    new LoanFilter(adapter).filter(newText);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });

        // Tints every TextView inside the SearchView white, using the recursive helper above.
        tintTextViews(searchView);

        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onSearchRequested() {
        MenuItem item = optionsMenu.findItem(R.id.action_filter_search);
        // An open search field is collapsed before the default search request runs.
        if (item.isActionViewExpanded()) {
            item.collapseActionView();
        }
        return super.onSearchRequested();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter_search) {

            // The search item is routed through onSearchRequested and reported as handled. Every
            // other item returns false.
            onSearchRequested();
            return true;


        }

        return false;
    }



}
