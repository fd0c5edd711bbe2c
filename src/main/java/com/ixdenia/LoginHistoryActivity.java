/*
 * Shows the user's login history in a RecyclerView and filters it from a search box in the action
 * bar. onCreate clears the history held in SessionStore, opens a progress dialog and sends a
 * request for page 1. The response goes to LoginHistoryResponseCallback together with this
 * activity. The search listener builds a new LoginHistoryFilter over historyAdapter on every
 * change or submit. historyAdapter is not assigned in this class, and any exception from filtering
 * is caught and printed. showErrorDialog reports errorMessage, or a fallback text, and closes the
 * screen on OK.
 */
package com.ixdenia;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.listeners.LoginHistoryResponseCallback;
import app.listeners.SessionStore;
import util.PrefsHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui3.LoginHistoryAdapter;
import app.ui3.LoginHistoryFilter;

public class LoginHistoryActivity extends AppCompatActivity
{
    public FloatingActionButton fab;
    /**
     * Starts at 1 and is sent as the page parameter; nothing in this class changes it.
     */
    public int pageNumber=1;
    public LinearLayoutManager linearLayoutManager;
    public RecyclerView historyList;
    public LoginHistoryAdapter historyAdapter;
    public Menu optionsMenu;
    public FontTextView titleView;
    public String successString;
    public Toolbar toolbar;
    public ErrorDialog dialog;
    public final String emptyText="";
    public ArrayList<HashMap<String,String>> historyItems=new ArrayList<HashMap<String,String>>();
    public boolean isLoading=false,hasMorePages=false;
    public PrefsStore prefs;
    public ArrayList<HashMap<String,String>> filteredItems=new ArrayList<HashMap<String,String>>();
    /**
     * Starts empty, so showErrorDialog falls back to its generic text unless some other code sets
     * a message.
     */
    public String errorMessage="";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_details);
        toolbar=findViewById(R.id.toolbar1);
        titleView=(FontTextView)findViewById(R.id.toolbar_title);
        historyList=(RecyclerView)findViewById(R.id.memberDetailsRecyclerView);
        linearLayoutManager=new LinearLayoutManager(this);
        historyList.setLayoutManager(linearLayoutManager);
        fab=(FloatingActionButton)findViewById (R.id.fab);
        titleView.setText ("Login History");
        fab.setVisibility (View.GONE);
        prefs  = new PrefsStore (this);
        // Tapping the toolbar simply finishes the activity.
        toolbar.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick(View v) {
             finish();
            }
        });
        // Both shared history fields are cleared before the request, so SessionStore holds nothing
        // from an earlier visit while this load is pending.
        SessionStore.getInstance().historyItems=null;
        SessionStore.getInstance().historyCache=null;
        DialogManager.getInstance ().showInfo (LoginHistoryActivity.this, "Please Wait", "While Processing");

        HashMap<String, String> params = new HashMap<> ();
        params.put ("type",
                "Star_Login_History");
        params.put ("token",
                prefs.getText ("token"));

        params.put ("admin_id",
                "10001");
        params.put ("userid",
                prefs.getText ("userid"));

        // The parent id is read from the "parent" preference key but sent under the name parentid.
        params.put ("parentid",
                prefs.getText ("parent"));
        params.put ("network1" ,
                prefs.getText ("network1"));
        params.put ("network2" ,
                prefs.getText ("network2"));
        params.put ("networktype" ,
                prefs.getText ("networktype"));
        params.put ("latitude" ,
                prefs.getText ("latitude"));

        params.put ("roleid" ,
                prefs.getText ("roleid"));

        params.put ("page" , String.valueOf(pageNumber));
        // count is always sent as an empty string.
        params.put ("count" , "");
        params.put ("longitude",
                prefs.getText ("longitude"));

        // model is "table" when PrefsHelper.checkPref returns true for the clickaction key and
        // "table", and "normal" in every other case.
        if(PrefsHelper.checkPref(prefs,"clickaction","table"))
            params.put ("model","table");
        else
            params.put ("model","normal");


        ApiService apiService = RestClient.createLoggingRetrofit ()
                .  create (ApiService.class);

        Call<Object> getCall=apiService.getResponse (params);

        getCall.enqueue (new LoginHistoryResponseCallback(LoginHistoryActivity.this));
        // The action bar is set after the request is queued; the callback runs later on the main
        // thread, so this order does not affect it.
        setSupportActionBar(toolbar);
    }
    /**
     * Shows errorMessage when it is non-null and non-empty, and otherwise a generic message. The
     * OK button finishes the whole activity rather than just closing the dialog.
     */
    public final void showErrorDialog()
    {
        dialog=new ErrorDialog(this);
        if(errorMessage!= null && errorMessage.length()>0 )
            dialog.setMessage(errorMessage);
        else dialog.setMessage("Something Went Wrong Try Again Later");

        dialog.setTitle("Oops");
        dialog.showOkButton();
        dialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                finish();
            }
        });
        dialog.show();
    }



    //Filter history on actionbar search
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
         // The menu is kept in a field so other code can reach it after inflation.
         this.optionsMenu = menu;
        MenuInflater mi =getMenuInflater();
        mi.inflate(R.menu.menu_search, menu);
        // Associate searchable configuration with the SearchView
        final SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView =(SearchView)menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo (searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // Integer.MAX_VALUE removes the SearchView's default width cap, so the field can span the
        // whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is white text built from an HTML font tag, to match the white query text set
        // below.
        searchView.setQueryHint (Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));
        // listening to search query text change

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                try {
                    new LoginHistoryFilter(historyAdapter).filter(query);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false from both handlers leaves the SearchView's default behaviour for
                // the query in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                try {
                    new LoginHistoryFilter(historyAdapter).filter(query);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }
        });
            // Runs after the listener is set, and turns every TextView inside the SearchView
            // white.
            applyWhiteTextColor(searchView);

        return true;
    }


    /**
     * Walks the view tree depth-first: a TextView gets white text, a ViewGroup has each child
     * visited in turn, and any other view or null is ignored. For a SearchView, its inner text
     * field is a TextView subclass, so it turns white.
     */
    public final void applyWhiteTextColor(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childView = viewGroup.getChildAt(i);
                    applyWhiteTextColor(childView);
                }
            }
        }
    }

}
