/*
 * Shows a list of pincode records fetched from a remote API, narrowed by status, member id and
 * pincode filters and by a text search in the toolbar. onCreate binds the views, sets the three
 * filter fields to empty strings, reads preferences and then calls loadPincodes. loadPincodes
 * builds a request from preferences and those filter fields and sends it asynchronously. Its reply
 * is parsed into records, which a new ReportAdapter shows, or into errorMessage, which
 * showErrorDialog displays. Floating buttons open bottom sheets whose inputs are kept in public
 * fields, and each sheet's listener object is given this activity.
 */
package com.ixdenia.pincodes;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.ui3.HtmlPairAdapter;
import app.api.ApiService;
import app.listeners.AppUtils;
import core.SessionStore;
import app.dialog.BaseDialog;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.pincode.AddressFilter;
import app.pincode.CloseDialogListener;
import app.pincode.DismissPopupClickListener;
import app.pincode.DismissPopupListener;
import app.pincode.ReportAdapter;
import app.pincode.SearchAddClickListener;
import app.pincode.SearchPincodeClickListener;
import app.pincode.StatusDropdownListener;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import resources.DrawableUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are public, and the activity itself is handed to every listener, adapter and dialog
 * object created below.
 */
public class SearchPincodeActivity extends AppCompatActivity  {
    public LinearLayoutManager layoutManager;
    public ImageButton historyButton;
    public ReportAdapter reportAdapter;
    public Button payButton, cancelButton;
    public static final int defaultOffset = 0;
    public RecyclerView popupRecyclerView;
    public BottomSheetDialog bottomSheet;

    public PopupWindow popupWindow;
    public ErrorDialog alertDialog;
    public Edittext_ipay creditInput;
    /**
     * Each reply replaces this list with a new one, holding one map per entry of the reply's data
     * array.
     */
    public ArrayList<HashMap<String,String>> records;



    public LinkedHashMap<String, String> selectedFilters;
    public PrefsStore prefs;
    public LinearLayout tableLayout, listLayout, editFabLayout, photoFabLayout;
    public View dialogView;

    public FloatingActionButton filterFab;

    public FloatingActionButton editFab, photoFab;
    public Edittext_ipay statusInput;
    public String filterText;

    /**
     * Sent as the status, memid and pincode request values; onCreate and the history button set
     * them to empty strings, so the first request never carries null for them.
     */
    public String status,pincode,memberId;
    /**
     * onCreate appends a placeholder first entry and three choices, so the list's contents rely on
     * onCreate running once per instance.
     */
    public final ArrayList<String> statusOptions = new ArrayList<>();

    /**
     * Set by the filterFab click when the menu opens and cleared by hideFabMenu.
     */
    public boolean fabMenuOpen = false;
    public TextView photoLabel, editLabel;
    public RecyclerView resultList;
    public ProgressDialog2 progressDialog;
    public  FontTextView textviewname,noDataText;
    /**
     * action is reset to an empty string on every reply, so a reply without an Action key falls to
     * the last branch of the error handling.
     */
    public String responseBody, recordsTotal, action, errorMessage;
    public Button_ipay searchButton;
    public Toolbar toolbar;
    public Menu optionsMenu;
    public ImageView backButton;


    /**
     * Sends one Pincode_List request and fills the list from its reply; prefs, resultList and
     * noDataText must already be bound, which onCreate does before its own call here.
     */
    public final void loadPincodes() {
        progressDialog = new ProgressDialog2(this);

        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");

        // Starts the request map; the steps below add the user, role, token and location values
        // read from prefs under the keys named.
        HashMap<String, String> params = AppUtils.createSingleEntryMap(progressDialog, "type", "Pincode_List");
        RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");

        params.put("admin_id", "10001");
        FormSteps.putPref(prefs, "roleid", params, "roleid");
        FormSteps.putPref(prefs, "token", params, "token");

        params.put("status",status);
        params.put("memid", memberId);
        params.put("pincode", pincode);

        FormSteps.putPref(prefs, "latitude", params, "latitude");
        // This last step adds longitude and also returns the ApiService that sends the request.
        ApiService apiService = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);

        Call<Object> call = apiService.getResponse(params);

        // enqueue returns at once, so loadPincodes ends before any field below changes; Retrofit
        // on Android delivers these callbacks on the main thread, which lets them touch views.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call_s, Response<Object> response_s) {
                // Gson writes the body back to JSON text so the string-based helpers below can
                // read it; a null body becomes the text null.
                final String result = RestClient.createGson().toJson(response_s.body());
                responseBody = result;

                action = "";
                // A parse failure is printed and ignored, leaving action empty and recordsTotal at
                // its earlier value.
                try {
                    JsonObjectWrapper jsonObject = new JsonObjectWrapper(result);

                    if (jsonObject.has("recordsTotal")) {
                        recordsTotal = jsonObject.getString("recordsTotal");
                    }

                    if (jsonObject.has("Action")) {
                        action = jsonObject.getString("Action");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The list is replaced before the data check, so an empty reply leaves records
                // empty while any earlier adapter keeps its old rows.
                records = new ArrayList<>();
                progressDialog.dismiss();

                JsonArrayWrapper Jdata = DashboardHelper.getJsonArrayFromString("data", responseBody);
                // For example, a data array of three objects yields three maps, the list is shown
                // and the no-data text removed.
                if (Jdata != null && Jdata.length() > 0) {
                    resultList.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                    LinkedHashMap<String, String> record = new LinkedHashMap<>();
                    for (int ij = 0; ij < Jdata.length(); ij++) {
                        
                        JsonObjectWrapper entry = DashboardHelper.getJsonObjectAt(Jdata,ij);
                        // Each entry goes back to text and through Gson with MapTypeToken, so
                        // every map keeps the key order of its JSON object.
                        LinkedHashMap map = (LinkedHashMap) RestClient.createGson()
                                .fromJson(entry.toString(), new MapTypeToken().getType());
                        records.add(map);
                    }
                    // A new adapter replaces the old one on each non-empty reply; the search
                    // listeners read reportAdapter when they run, so they always filter the latest
                    // list, and before the first such reply it is null.
                    reportAdapter = new ReportAdapter(records, SearchPincodeActivity.this);
                    resultList.setAdapter(reportAdapter);
                    reportAdapter.notifyDataSetChanged();
                }
                else {
                    // A success reply with a missing or empty data array shows the no-data text.
                    if (action.equals("1")) {
                        resultList.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    } else if (!action.equals("1")) {
                        // Action 0 shows the server message in the error dialog, Action 5 passes
                        // it to resetAndRestartApp, and any other value, including the empty one
                        // left after a parse failure, only dismisses the progress dialog; every
                        // one of these cases ends with the no-data text shown.
                        if (action.equals("0")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            progressDialog.dismiss();
                            showErrorDialog();
                        } else if (action.equals("5")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            progressDialog.dismiss();
                            DashboardHelper.resetAndRestartApp(errorMessage);
                        } else {
                            progressDialog.dismiss();
                        }
                        noDataText.setVisibility(View.VISIBLE);
                        resultList.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call_s, Throwable throwable) {
                progressDialog.dismiss();
                // No body arrives on failure, so the message is read from throwable.
                errorMessage = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
                showErrorDialog();
            }
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The order matters: views are bound first, prefs is set before loadPincodes, and
        // hideFabMenu runs last because it needs the four layouts and filterFab.
        super.onCreate(bundle);
        setContentView(R.layout.searchpincode);
        Edittext_ipay selectRoleInput = findViewById(R.id.selectRole);
        Edittext_ipay selectMarginInput = findViewById(R.id.selectMargin);

        searchButton = findViewById(R.id.btnSearch);
        noDataText = findViewById(R.id.txt_no_data);
        layoutManager = new LinearLayoutManager(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        backButton = findViewById(R.id.back_btn);
        historyButton = findViewById(R.id.deposit_history);
        setSupportActionBar(toolbar);
        resultList = findViewById(R.id.raltaZoRecyclerView);

        resultList.setNestedScrollingEnabled(false);
        resultList.setLayoutManager(layoutManager);

        photoLabel = (TextView)findViewById(R.id.cvtPhoto);
        editLabel = (TextView)findViewById(R.id.cvtEdit);

        editFab = (FloatingActionButton)findViewById( R.id.fabEdit);
        photoFab = (FloatingActionButton)findViewById( R.id.fabPhoto);

        textviewname = findViewById(R.id.toolbar_title);

        statusOptions.add("Select Status");
        statusOptions.add("Waiting for Approval");
        statusOptions.add("Approved");
        statusOptions.add("Rejected");

        // The toolbar title comes from the shared session singleton, not from the layout.
        textviewname.setText(SessionStore.getInstance().screenTitle);

        // Set Toolbar back button click listener
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();  // Go back to the previous screen
            }
        });

        // Set History button click listener
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all three filters before reloading sends empty status, memid and
                // pincode values, which returns the list to its unfiltered request.
                memberId = "";
                status = "";
                pincode = "";
                loadPincodes(); // Clear the filters and reload the list
            }
        });

        filterFab = (FloatingActionButton ) findViewById(R.id.fab);
        listLayout = (LinearLayout) findViewById(R.id.listviewdata);
        photoFabLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        tableLayout =  (LinearLayout) findViewById(R.id.tableview);
        editFabLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);

        new DashboardHelper(this);
        // Set to empty strings before the first loadPincodes so the first request holds no null
        // values.
        status = "";
        pincode = "";
        memberId = "";
        prefs = new PrefsStore(this);
        searchButton.setOnClickListener(new SearchClickListener());
        // Scrolling down (dy greater than zero) closes the fab menu and hides filterFab; any other
        // scroll, including dy of zero, shows it again.
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0)  {
                    hideFabMenu();
                    filterFab.hide();
                } else{
                    filterFab.show();
                }
            }
        });

        // A new sheet and view are built on each click, so bottomSheet, dialogView, creditInput
        // and statusInput always refer to the sheet opened most recently.
        photoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterText = "";
                bottomSheet = new BottomSheetDialog(SearchPincodeActivity.this);
                dialogView = getLayoutInflater().inflate(R.layout.opensearchfilter
                    , null);
                creditInput = dialogView.findViewById(R.id.purchasecreditedittext);
                Edittext_ipay memberIdInput = dialogView.findViewById(R.id.memberidvalue);
                statusInput = dialogView.findViewById(R.id.selectRole);
                Drawable dropdownIcon = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down);
                statusInput.setCompoundDrawablesWithIntrinsicBounds(null, null, dropdownIcon, null);
                // The input starts on the same placeholder text that statusOptions holds as its
                // first entry.
                statusInput.setText("Select Status");
                TextInputLayout statusLayout = dialogView.findViewById(R.id.selectRolelayout);
                Button btn_update = dialogView.findViewById(R.id.btn_update);
                Button btn_later = dialogView.findViewById(R.id.btn_later);
                bottomSheet.setContentView(dialogView);
                bottomSheet.setCanceledOnTouchOutside(true);
                bottomSheet.setCancelable(true);
                btn_update.setOnClickListener(new app.pincode.SearchClickListener(SearchPincodeActivity.this,memberIdInput));
                statusInput.setOnClickListener(new StatusDropdownListener(SearchPincodeActivity.this,statusLayout));
                btn_later.setOnClickListener(new CloseDialogListener(SearchPincodeActivity.this));
                bottomSheet.show();
            }
        });

        // This sheet has only the credit input and sets no status input, so statusInput still
        // points to the last filter sheet, if any was opened.
        editFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet = new BottomSheetDialog(SearchPincodeActivity.this);
                dialogView = getLayoutInflater().inflate(R.layout.opensearch
                        , null);
                creditInput = dialogView.findViewById(R.id.purchasecreditedittext);
                Button btn_update = dialogView.findViewById(R.id.btn_update);
                Button btn_later = dialogView.findViewById(R.id.btn_later);
                bottomSheet.setContentView(dialogView);
                bottomSheet.setCanceledOnTouchOutside(true);
                bottomSheet.setCancelable(true);
                btn_update.setOnClickListener(new SearchPincodeClickListener(SearchPincodeActivity.this));
                btn_later.setOnClickListener(new DismissPopupListener(SearchPincodeActivity.this));
                bottomSheet.show();
            }
        });

        // Opening shows only the edit row and sets the list and table layouts to GONE, which frees
        // their space; hideFabMenu later makes them INVISIBLE, which keeps it.
        filterFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabMenuOpen) {
                    hideFabMenu();
                } else {
                    editFabLayout.setVisibility(View.VISIBLE);
                    photoFabLayout.setVisibility(View.INVISIBLE);
                    listLayout.setVisibility(View.GONE);
                    tableLayout.setVisibility(View.GONE);
                    fabMenuOpen = true;
                }
            }
        });

        loadPincodes();

        hideFabMenu();

    }

    /**
     * Walks the view tree depth first and turns every TextView white; the TextView test comes
     * first, and a null view is skipped.
     */
    public final void whitenTextViews(View v) {
        if (v != null) {
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(Color.WHITE);
            } else if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    whitenTextViews(vg.getChildAt(i));
                }
            }
        }
    }


    /**
     * Restores the closed state: all four layouts are invisible, filterFab shows the settings icon
     * and fabMenuOpen is cleared.
     */
    public final void hideFabMenu() {
        listLayout.setVisibility(View.INVISIBLE);
        tableLayout.setVisibility(View.INVISIBLE);
        editFabLayout.setVisibility(View.INVISIBLE);
        photoFabLayout.setVisibility(View.INVISIBLE);
        filterFab.setImageResource(R.drawable.ic_settings_black_24dp);
        fabMenuOpen = false;
    }

    /**
     * Shows params as rows in a full-screen popup with Add and Cancel buttons; the popup and its
     * buttons are stored in fields so the listener objects given this activity can reach them.
     */
    public final void showConfirmPopup(HashMap<String, String> params, String operator_type) {
        // Inflate popup layout
        View popupView = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        this.popupRecyclerView = (RecyclerView)popupView.findViewById(R.id.recyclerView);
        ImageView popuplistLayout = (ImageView) popupView.findViewById(R.id.ic_service_provider);
        ImageView expandedImage = (ImageView) popupView.findViewById(R.id.expandedImage);
        FontTextView status = (FontTextView) popupView.findViewById(R.id.note);
        this.payButton = (Button) popupView.findViewById(R.id.btn_pay);
        this.cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
        CheckBox markcreditsheckboxtext = popupView.findViewById(R.id.markascredit);
        markcreditsheckboxtext.setVisibility(View.GONE);

        HtmlPairAdapter adapter1 = new HtmlPairAdapter(
                this,
                params
        );
        this.popupRecyclerView.setAdapter(adapter1);
        // Create full-screen popup
        this.popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true
        );

        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches and the back key to dismiss
        // it on older Android versions; a BitmapDrawable with no bitmap draws nothing.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        this.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.popupWindow.getContentView().setFocusable(true);

        // Show the popup in the center of the Activity
        this.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);


        // Button actions

        this.payButton.setText("Add");
        // The pay button from the shared popup layout is relabelled Add for this screen.
        this.payButton.setOnClickListener(new SearchAddClickListener(this));

        this.cancelButton.setOnClickListener(new DismissPopupClickListener(this));

    }

    /**
     * When errorMessage is null or empty the dialog shows the connectivity text instead; for
     * example, a failure whose throwable has no message falls back to its toString text, which is
     * rarely empty.
     */
    public final void showErrorDialog() {
        this.alertDialog = new ErrorDialog(this);
        this.alertDialog.setTitle("");
        String str = this.errorMessage;
        BaseDialog errorDialog = this.alertDialog;
        errorDialog.setMessage((str == null || str.length() <= 0) ? "Connectivity Issue,Please Check your Internet" : this.errorMessage);
        this.alertDialog.showOkButton();
        // DialogDismissCallback has an empty onDismiss, so OK runs no extra action here.
        this.alertDialog.setOnOkClick(new DialogDismissCallback());
        this.alertDialog.show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so onSearchRequested can find the search item later.
        this.optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The literal is the value of Context.SEARCH_SERVICE.
        SearchManager searchManager = (SearchManager) getSystemService("search");
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // The largest int lets the expanded search field span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));
        
        // Submit and every text change run the same filter on the current adapter; both return
        // false, so on submit SearchView also does its default handling, and filter errors are
        // only printed.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String str) {
                try {
                    new AddressFilter(SearchPincodeActivity.this.reportAdapter).filter(str);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean onQueryTextChange(String str) {
                try {
                    new AddressFilter(SearchPincodeActivity.this.reportAdapter).filter(str);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        // Runs after the SearchView is set up, turning its text white to match the hint colour.
        whitenTextViews(searchView);
        return true;
    }

    // The procedure invoked when you select a menu item
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the search item is handled here; any other item returns false so it is not
        // consumed.
        if (menuItem.getItemId() != R.id.action_filter_search) {
            return false;
        }
        onSearchRequested();
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onSearchRequested() {
        // optionsMenu is set in onCreateOptionsMenu; an expanded search view is collapsed before
        // the default search request runs.
        MenuItem findItem = this.optionsMenu.findItem(R.id.action_filter_search);
        if (findItem.isActionViewExpanded()) {
            findItem.collapseActionView();
        }
        return super.onSearchRequested();
    }
}
