/*
 * Activity that requests a paged secondary balance report and shows its rows either as a
 * RecyclerView list or as a TableLayout. onCreate binds the views, applies theme colours from
 * SessionStore and wires the floating action menu and filter popup. It then calls loadReport and
 * registers a download-complete receiver, which onDestroy unregisters. loadReport and fetchReport
 * build the same request map from stored preferences, the date range, the page and the static
 * filters. loadReport sends its reply to ReportCallback, which fills reportItems and calls
 * buildHeaderRow and fillTable; fetchReport sends its reply to BalanceResponseCallback without a
 * progress dialog. Most state sits in public fields so these callback and listener classes can
 * read and change it.
 */
package com.ixdenia.schemes;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import util.DateUtils;
import util.PrefsHelper;

import app.api.ApiService;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.SessionStore;
import app.scheme.BalanceResponseCallback;
import app.scheme.BalanceScrollListener;
import app.scheme.ClearFieldsClickListener;
import app.scheme.DownloadCompleteReceiver;
import app.scheme.EndDateClickListener;
import app.scheme.PopupDismissClickListener;
import app.scheme.SearchClickListener;
import app.scheme.StartDateClickListener;
import app.scheme.StatusFilterClickListener;
import app.ui3.PlanFilter;
import app.ui3.SecondaryBalanceAdapter;
import res.DrawableUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import androidx.recyclerview.widget.DividerItemDecoration;

public class Secoundarybalance extends AppCompatActivity {
	
	/**
	 * Being static, these outlive a single activity instance until onCreate or onBackPressed
	 * clears them; both request builders send them as "Status" and "Txnid", with null sent as an
	 * empty string.
	 */
	public static String statusFilter="",txnIdFilter="";
    /**
     * Sent as "search_userid" by both request builders and reset to empty in onCreate.
     */
    public static String searchUserId = "";
    public TextView cellText,fromDateText, toDateText;
    public LinearLayout tableContainer;
	public HorizontalScrollView tableScroll;
	/**
	 * Latest response body as a JSON string, set by ReportCallback.
	 */
	public String responseJson;
	public ArrayList<String> stringList;
    /**
     * Rows of the latest response, each map in its JSON key order. ReportCallback replaces the
     * list on every response, and it stays null until the first one.
     */
    public ArrayList<HashMap<String, String>> reportItems;
    public TableLayout dataTable;
    /**
     * Scratch state shared by buildHeaderRow and fillTable; in fillTable the loop's step call
     * receives currentRow to add it to the table.
     */
    public TableRow currentRow;
    public Map<String, String> currentItem;
    public SessionStore preferences;
    /**
     * Replaced on every loadReport, so dismissProgress closes the dialog of the latest request.
     */
    public ProgressDialog2 progressDialog;
    public ArrayList<String> statuses;
    /**
     * Kept as yyyy-MM-dd strings, default to today in onCreate and are sent as "fromdate" and
     * "todate".
     */
    public String fromDate, toDate;
    public Edittext_ipay statusSelect,typeSelect;
    public FontTextView titleText,emptyText;
    public RecyclerView recyclerView;
    public androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    public SecondaryBalanceAdapter adapter;
    /**
     * Page number sent with each request; onCreate, the refresh button and the filter popup set it
     * back to 1.
     */
    public int page;
    public String themeColor,fontColor;
	public FloatingActionButton fab,fabPhoto;
    public LinearLayout fabEditLayout,fabPhotoLayout;        
    public boolean isLoading = false;
    /**
     * Reset to false by every loadReport.
     */
    public boolean isLastPage = false;   
    public LinearLayout tableViewLayout,listViewLayout; 
    public Toolbar toolbar;
    public PopupWindow filterPopup;
    public String errorMessage;
    public ErrorDialog alertDialog;
    public Menu menu;
    /**
     * True while the floating action menu is open; the fab's click handler sets it and hideFabs
     * clears it.
     */
    public boolean fabMenuOpen;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    public DownloadCompleteReceiver receiver;

    public Secoundarybalance() {
        new ArrayList<>();
        fabMenuOpen = false;
    }

    /*
     * Inflates the search menu and configures its SearchView.
     * */
    @SuppressLint("NewApi")
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;

        // Inflate the options menu from XML
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        // The item must carry an action view from menu_search, because the cast and the calls
        // after it assume a SearchView.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false); // Do not iconify the widget; expand it by default
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is given as HTML with a font tag so it shows in white on the toolbar.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try{
                    // Each submit or text change builds a new PlanFilter over the current adapter,
                    // so filtering always acts on the adapter from the latest response. Any
                    // exception is printed and that query is ignored.
                    new PlanFilter(adapter).filter(query);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try{
                    new PlanFilter(adapter).filter(newText);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Runs after the listener is set so the query field and other TextViews inside the
        // SearchView turn white.
        setTextColorRecursive(searchView);

        return true;
    }

    /*
     *In order to change the color of the
     * EditText in SearchView accordingly
     * */
    public final void setTextColorRecursive(View view) {
        // Depth-first walk: a TextView, which includes the query EditText, is recoloured, and a
        // ViewGroup has each child visited; null and other views are skipped.
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setTextColorRecursive(viewGroup.getChildAt(i));
                }
            }
        }
    }

    @SuppressLint("NewApi")
	@Override
    public final boolean onSearchRequested() {
        // menu is set only once onCreateOptionsMenu has run. The call flips the search item
        // between expanded and collapsed before the default search request.
        MenuItem searchMenuItem = menu.findItem(R.id.action_filter_search);
        if (searchMenuItem.isActionViewExpanded()) {
            searchMenuItem.collapseActionView();
        } else {
            searchMenuItem.expandActionView();
        }
        return super.onSearchRequested();
    }

    // Clears the status and transaction filters when leaving the screen
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        statusFilter = "";
        txnIdFilter = "";
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the search item is handled here; returning false leaves every other item, including
        // home, to default processing.
        if (id == R.id.action_filter_search) {
            onSearchRequested();
            return true;
        }


        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        
        recyclerView = findViewById(R.id.paymentHistoryRecyclerView);
        DividerItemDecoration divider = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        // Adds a vertical divider line between list rows.
        recyclerView.addItemDecoration(divider);
        toolbar = findViewById(R.id.toolbar1);
        titleText = findViewById(R.id.toolbar_title);
        preferences = new SessionStore(Secoundarybalance.this);
        progressDialog = new ProgressDialog2(Secoundarybalance.this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        new DashboardHelper(this);
        titleText.setText("Secoundary Balance Report");
        page = 1;
        ((FrameLayout) findViewById(R.id.fabFrame)).setVisibility(View.VISIBLE);

	    fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
	    emptyText = (FontTextView) findViewById(R.id.txt_no_data);

        setSupportActionBar(toolbar);
        // Orientation 1 is vertical and false keeps normal order; ReportCallback reuses this one
        // manager for the list and for both load-more listeners.
        layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this, 1, false);
    	
        // The refresh button and the filter popup clear the same key again.
        preferences.putText("schemereport", "");
        
        ImageButton refreshBtn = (ImageButton) findViewById(R.id.deposit_history);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferences.putText("schemereport","");
                page = 1;
                // Before any response has created an adapter the button does nothing. Afterwards
                // it empties the shown rows at once and reloads from page 1.
                if (adapter != null) {
                    adapter.rows.clear();
                    adapter.notifyDataSetChanged();
                    loadReport();
                }
            }
        });
		
		// Unlike onBackPressed, leaving through the toolbar keeps the static filters set; onCreate
		// clears them on the next launch.
		toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                
                finish();
            }
        });

        fab.setVisibility(View.VISIBLE);

        // Clears filters left by an earlier instance so a new screen starts unfiltered.
        txnIdFilter = "";
        searchUserId = "";
        statusFilter = "";

        Date date = new Date();
        // Both ends of the range default to today in yyyy-MM-dd form, the form sent to the server.
        DateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dt.format(date);
        fromDate = currentDate;
        toDate = currentDate;
		
        tableContainer = (LinearLayout) findViewById(R.id.tablelayout);
        dataTable = (TableLayout) findViewById(R.id.daysalestable);
        tableScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        tableViewLayout = (LinearLayout) findViewById(R.id.tableview);
        listViewLayout = (LinearLayout) findViewById(R.id.listviewdata);
	    
        LinearLayout fabSettingsLayout = (LinearLayout) findViewById(R.id.layoutFabSettings);
	    fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
	    fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        
        // Opening the filter closes the fab menu, restarts paging at 1 and builds a full-screen
        // popup from my_complaints_history_filter.
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {

                 hideFabs();
                 page = 1;
                 preferences.putText("schemereport","");
                 LayoutInflater popLayoutInflater = getLayoutInflater();
                 final View popView = popLayoutInflater.inflate(R.layout.my_complaints_history_filter, null);

                 RelativeLayout filterToolbar = (RelativeLayout) popView.findViewById(R.id.toolbar1);
                 Button search = (Button) popView.findViewById(R.id.btn_apply);
                 FontTextView backBtnText = (FontTextView) popView.findViewById(R.id.back_btn);
                 TextInputLayout userIdLyt = popView.findViewById(R.id.useridlayout);
                 userIdLyt.setVisibility(View.VISIBLE);
                 EditText userid = (EditText) popView.findViewById(R.id.userid);
                 fromDateText = (TextView) popView.findViewById(R.id.from_date);
                 toDateText = (TextView) popView.findViewById(R.id.to_date);
                 EditText accountNumber = (EditText) popView.findViewById(R.id.account);
		          
                 // The separate transaction field is hidden. accountNumber is given the hint TxnID
                 // and is the field handed to the search and clear listeners.
                 Edittext_ipay txnFilter = (Edittext_ipay) popView.findViewById(R.id.txnId);
                 txnFilter.setVisibility(View.GONE);
                 
                 // The popup's date labels use dd-MM-yyyy for display, while fromDate and toDate
                 // stay yyyy-MM-dd until a date listener changes them.
                 String todaysdate=DateUtils.formatDate("dd-MM-yyyy", new Date());
                 fromDateText.setText(todaysdate);
                 toDateText.setText(todaysdate);
                 statusSelect = (Edittext_ipay) popView.findViewById(R.id.select);
		         typeSelect = (Edittext_ipay) popView.findViewById(R.id.selectaepstype);
                 accountNumber.setHint("TxnID");
                 typeSelect.setVisibility(View.GONE);


                Button clearFields = (Button) popView.findViewById(R.id.clear);
                TextView backBtn = (TextView) popView.findViewById(R.id.back_btn);
                statusSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                backBtn.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);

                filterToolbar.setOnClickListener(new PopupDismissClickListener(Secoundarybalance.this));
                 
                 
                 // Reads the theme into the fields. A white font colour gives the fields black
                 // text; any other colour goes to the fields, the search button and the back
                 // label.
                 try {
					themeColor = SessionStore.getText("color");
					fontColor = SessionStore.getText("fontcolor");
        			  // If a stored colour is null or Color.parseColor rejects it, the empty catch
        			  // swallows the exception and the rest of the theming is skipped.
        			  if (fontColor.length() > 0) {
        			  if (fontColor != null) {
        				if (fontColor.equals("#ffffff")) {
            				 fromDateText.setTextColor(Color.parseColor("#000000"));
            				 toDateText.setTextColor(Color.parseColor("#000000"));
            				 accountNumber.setTextColor(Color.parseColor("#000000"));
            				 txnFilter.setTextColor(Color.parseColor("#000000"));
            				 statusSelect.setTextColor(Color.parseColor("#000000"));
        			   } else {
            				 fromDateText.setTextColor(Color.parseColor(fontColor));
            				 toDateText.setTextColor(Color.parseColor(fontColor));
            				 accountNumber.setTextColor(Color.parseColor(fontColor));
            				 txnFilter.setTextColor(Color.parseColor(fontColor));
            				 statusSelect.setTextColor(Color.parseColor(fontColor));
            				 search.setTextColor(Color.parseColor(fontColor));
            				 backBtnText.setTextColor(Color.parseColor(fontColor));
        			   }
        		  	  }
        		  }
        		  
        		  // The toolbar and button backgrounds take themeColor, but only when fontColor is
        		  // non-empty.
        		  if (fontColor.length() > 0 && fontColor != null) {
        			  		filterToolbar.setBackgroundColor(Color.parseColor(themeColor));
        					search.setBackgroundColor(Color.parseColor(themeColor));
        		  }
                 
                 } catch (Exception e) {
                }
                 
                String[] array_spinner_months = getResources().getStringArray(R.array.months);
                // The last argument makes the popup focusable, so it takes key and back input
                // while shown.
                filterPopup = new PopupWindow(
                        popView,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        true
                );
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                // An empty background drawable is still set, since without one older platform
                // versions do not close a PopupWindow on outside touches.
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);

                // fromDateText, toDateText and statusSelect are activity fields reassigned on
                // every popup open, so anything reaching them through the activity sees this
                // popup's views.
                search.setOnClickListener(new SearchClickListener(Secoundarybalance.this, accountNumber, userid));
                clearFields.setOnClickListener(new ClearFieldsClickListener(Secoundarybalance.this, accountNumber, txnFilter));
                fromDateText.setOnClickListener(new StartDateClickListener(Secoundarybalance.this));
                toDateText.setOnClickListener(new EndDateClickListener(Secoundarybalance.this));
                statusSelect.setOnClickListener(new StatusFilterClickListener(Secoundarybalance.this));
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening shows only the filter entry; the edit, table and list entries stay
                // hidden.
                if (fabMenuOpen) {
                    hideFabs();
                } else {
                    fabEditLayout.setVisibility(View.INVISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewLayout.setVisibility(View.GONE);
                    listViewLayout.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });
        // Starts with the menu closed and fabMenuOpen false.
        hideFabs();

        // Switches to the list without changing the stored clickaction; the switch lasts until
        // ReportCallback sets visibility on the next response.
        listViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideFabs();
                
                recyclerView.setVisibility(View.VISIBLE);
                tableContainer.setVisibility(View.GONE);
                tableScroll.setVisibility(View.GONE);
            }
        });

        // Shows the table built by buildHeaderRow and fillTable; like the list switch, it does not
        // touch the stored clickaction.
        tableViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideFabs();
              recyclerView.setVisibility(View.GONE);
				
			  tableContainer.setVisibility(View.VISIBLE);
			  tableScroll.setVisibility(View.VISIBLE);
            }
        });
        
        try {
            // These locals shadow the themeColor and fontColor fields, which stay unset until the
            // filter popup opens.
            String themeColor = SessionStore.getText("color");
            String fontColor = SessionStore.getText("fontcolor");
            // The title is recoloured only for a non-empty font colour other than white; the
            // toolbar and both fabs are tinted with the theme colour.
            if (fontColor != null) {
				if (fontColor.length() > 0) {
					if (!fontColor.equals("#ffffff")) {
						titleText.setTextColor(Color.parseColor(fontColor));
					}
				}
			}
            
            if (themeColor != null) {
            	if (themeColor.length() > 0) {            		
                    toolbar.setBackgroundColor(Color.parseColor(themeColor));
                    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                    fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                }
			}            
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is asynchronous, so the view choice below runs before any response arrives.
        loadReport();
        
        // Picks the first view from the stored clickaction. Once rows arrive, ReportCallback shows
        // the list in either case.
        if(PrefsHelper.hasText(preferences,"clickaction","table")) {                			
			tableContainer.setVisibility(View.VISIBLE);
			tableScroll.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			tableContainer.setVisibility(View.GONE);
			tableScroll.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}

        // Listens for download-complete broadcasts. From API 26 the receiver is registered as
        // exported, because the download provider that sends them runs as a separate app.
        receiver = new DownloadCompleteReceiver(Secoundarybalance.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the menu entries keep their layout space while hidden.
     */
    public final void hideFabs() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewLayout.setVisibility(View.INVISIBLE);
        listViewLayout.setVisibility(View.INVISIBLE);
        fabMenuOpen = false;
        
    }

    // Closes the progress dialog of the given screen
    public static void dismissProgress(Secoundarybalance screen) {
        // ReportCallback calls this on both success and failure.
        screen.progressDialog.dismiss();
    }

    // Requests the next page of the report without showing a progress dialog
    public static void fetchReport(Secoundarybalance screen) {
        // Builds the same parameters as loadReport, so keys added or renamed there must be
        // mirrored here.
        HashMap<String, String> params = new HashMap<>();
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(screen.preferences, "roleid", params, "roleid", "admin_id", "10001");
        params.put("eDevice", "ANDROID");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(screen.preferences, "token", params, "token", "type", "Secondary_Balance_Report");
        FormSteps.putPref(screen.preferences, "userid", params, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(screen.preferences, "parent", params, "parentid", "count", "");
        params.put("page", String.valueOf(screen.page));
        params.put("search_userid", searchUserId);
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        try {
            // Null dates are sent as empty strings.
            params.put("fromdate", screen.fromDate == null ? "" : screen.fromDate);
            params.put("todate", screen.toDate == null ? "" : screen.toDate);
            // If any put inside this try throws, the keys after it are left out, yet the request
            // is still sent below.
            params.put("latitude", SessionStore.getText("latitude"));
            params.put("longitude", SessionStore.getText("longitude"));
            params.put("Status", statusFilter == null ? "" : statusFilter);
            params.put("Txnid", txnIdFilter == null ? "" : txnIdFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params)
                .enqueue(new BalanceResponseCallback(screen));
        // Each call adds one more BalanceScrollListener; ReportCallback clears the listeners when
        // it shows a non-empty response.
        screen.recyclerView.addOnScrollListener(new BalanceScrollListener(screen));
    }

	public final void loadReport() {
        // A reload starts the list again, so paging may go on past where it last ended.
        isLastPage = false;
        // A new dialog each time lets dismissProgress close this request's dialog rather than an
        // older one.
        progressDialog = new ProgressDialog2(Secoundarybalance.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
     
        // The parameter map starts from this helper's result.
        HashMap<String, String> params = ServiceCallSteps.showProgressAndNewMap(progressDialog);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferences, "roleid", params, "roleid", "admin_id", "10001");
        params.put("eDevice", "ANDROID");

        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferences, "token", params, "token", "type", "Secondary_Balance_Report");
        FormSteps.putPref(preferences, "userid", params, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferences, "parent", params, "parentid", "count", "");
        // Sent as a decimal string, for example page 2 as "2".
        params.put("page", page + "");
        params.put("search_userid", searchUserId);
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        try {
            params.put("fromdate", fromDate == null ? "" : fromDate);
            params.put("todate", toDate == null ? "" : toDate);
            params.put("latitude", SessionStore.getText("latitude"));
    		 params.put("longitude", SessionStore.getText("longitude"));
			 params.put("Status", statusFilter == null? "" : statusFilter);                
			 params.put("Txnid", txnIdFilter == null? "" : txnIdFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
           
            
        ApiService requestInterface = RestClient.createLoggingRetrofit().create(ApiService.class);
	    // The reply goes to ReportCallback, which replaces reportItems and rebuilds both views.
	    requestInterface.getResponse(params).enqueue(new ReportCallback(this));
		
        // Kept only until a non-empty response arrives, when ReportCallback clears and re-adds the
        // listeners.
        recyclerView.addOnScrollListener(new BalanceScrollListener(this));
    }

	public final void buildHeaderRow() {
		// A new header row is created each time; ReportCallback clears dataTable before calling
		// this.
		RowSteps.setRowParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, currentRow = new TableRow(getApplicationContext()));
		currentRow.setBackgroundResource(R.drawable.tableborder);
		// Column names come from the first row's keys, so they match the cells only if later rows
		// list the same keys in the same order.
		if (reportItems != null && reportItems.size() > 0 ){
			currentItem = new HashMap<String, String>();
			currentItem = reportItems.get(0);

			HashMap<String,String> item = reportItems.get(0);

			for (Map.Entry<String,String> entry : currentItem.entrySet()) {
                TextView cellText = new TextView(getApplicationContext());
                // Header cells show the key in red at size 14, centred.
                ScreenSteps.styleHeaderCell(cellText,entry.getKey() , Color.RED, 14, Gravity.CENTER);
                cellText.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(cellText, Typeface.DEFAULT, Typeface.BOLD, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                cellText.setPadding(15, 15, 15, 15);
                currentRow.addView(cellText);
			}
		}
		// A bordered spacer ends the header row and is added even when there are no rows.
		LinearLayout ll = new LinearLayout(getApplicationContext());
		NotificationIntentHelper.applyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, ll, R.drawable.tableborder);
		currentRow.addView(ll);
		androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, dataTable, currentRow);
	}

	public final void fillTable() {

		// ReportCallback sets reportItems to a new list before calling this, so on that path the
		// size call before the null check never sees null.
		int i = reportItems.size();
		currentItem  = new HashMap<>();

		if (reportItems != null && reportItems.size() > 0) {

			// each step adds the finished row to the table and moves to the next item
			for (i = 0; i < reportItems.size(); i = androidx.recyclerview.widget.ListSteps.addRow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, dataTable, currentRow, i, 1)) {
				currentItem = reportItems.get(i);

				currentRow = new TableRow(getApplicationContext());
				RowSteps.setRowParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, currentRow);
				currentRow.setBackgroundResource(R.drawable.tableborder);
				// Cells follow the map's key order; their values appear as black, bold, centred
				// text.
				for (Map.Entry<String,String> entry : currentItem.entrySet()) {
						cellText = new TextView(getApplicationContext());
						cellText.setText(entry.getValue());
						cellText.setTextColor(Color.BLACK);
						cellText.setTextSize(12);
						cellText.setGravity(Gravity.CENTER);
						cellText.setBackgroundResource(R.drawable.tableborder);
						cellText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
						TextSteps.setCellLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, cellText);
						cellText.setPadding(15, 15, 15, 15);
						currentRow.addView(cellText);
				}
				ShapeDrawable border = new ShapeDrawable(new RectShape());
				RequestSteps.setBorderPaint(border.getPaint(), Paint.Style.STROKE, border, Color.LTGRAY);

			}

		}
	}
    
    public final void showErrorDialog(){
        alertDialog = new ErrorDialog(Secoundarybalance.this);
        // A null or empty errorMessage gives the generic title and text instead of the server
        // message.
        if (errorMessage != null && !errorMessage.equals("")) {
            alertDialog.setTitle("Oops");
        	alertDialog.setMessage(errorMessage);
        }else{
        	alertDialog.setTitle("Something Went Wrong");
        	alertDialog.setMessage("Try again Later");
        }
        alertDialog.showOkButton();
        // The OK button dismisses the dialog stored in alertDialog, which each call replaces.
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
