/*
 * Shows a savings transaction report. onCreate sets up the views, sets both date bounds to today,
 * hides two FAB layouts and calls fetchTransactions. That method sends stored preferences, the
 * static memberId and serviceType, and the date fields through Retrofit. On a reply it treats an
 * Action code of "0" as an error and "5" as an app reset. Otherwise each row under "data" becomes
 * a string map that feeds a LedgerAdapter, and the toolbar search filters that adapter. The filter
 * FAB opens a full-screen popup whose listeners are built with this activity, so they can reach
 * its public fields.
 */
package com.ixdenia.chit;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.chit.ui.ApplyFilterListener;
import app.chit.ui.ClearFieldsListener;
import app.chit.ui.ClosePopupListener;
import app.chit.ui.LedgerAdapter;
import app.chit.ui.MemberFilter;
import app.chit.ui.PaymentTypeDialogClick;
import app.chit.ui.TransactionDatePickerClick;
import app.chit.ui.TransactionFromDatePickerClick;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import res.DrawableUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import callback.DismissCallback;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

public class SSTransactionActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this activity; fetchTransactions sends it as
     * "memid", or "" when it is null.
     */
    public static String memberId;
    public Edittext_ipay statusInput;
    public Edittext_ipay selectInput;
    public Edittext_ipay useridInput;
    /**
     * Static and sent as "servicetype"; onCreate sets it to "" so a value left by an earlier
     * instance is not sent.
     */
    public static String serviceType;
    public LedgerAdapter adapter;
    public ProgressDialog2 progressDialog;
    /**
     * Upper date bound in yyyy-MM-dd form, sent as "todate"; it starts as today's date.
     */
    public String toDate;
    /**
     * Lower date bound in the same yyyy-MM-dd form as toDate, sent as "fromdate"; it also starts
     * as today's date.
     */
    public String fromDate;
    /**
     * Holds the latest reply converted back to JSON text; the Action and message lookups read from
     * this string, not from the parsed object.
     */
    public String responseBody;
    public Menu menu;
    public Toolbar toolbar;
    public FontTextView titleView;
    public PrefsStore requestHelper;
    /**
     * Each tap on the filter FAB creates a new popup and stores it here.
     */
    public PopupWindow filterPopup;
    /**
     * Rebuilt only when a reply has at least one row; an empty reply leaves the earlier list (or
     * null) in place.
     */
    public ArrayList<HashMap<String, String>> transactions;
    public RecyclerView loadTransactions;
    public RelativeLayout contentLayout;
    public FontTextView totalView;
    public ErrorDialog errorDialog;
    /**
     * Read by showError, where null or "" selects the generic text; onFailure does not change it,
     * so the last stored message is shown.
     */
    public String errorMessage;
    public LinearLayout editFabLayout;
    public LinearLayout photoFabLayout;

    public String filterText = "";
    public String searchQuery = "";
    public String pendingFilter;
    public FloatingActionButton filterFab;
    public TextView fromDateView;
    public TextView toDateView;
    public ArrayList<String> labels;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssstransactionreport);


        contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        DashboardHelper ds = new DashboardHelper(SSTransactionActivity.this);
        FontTextView noDataView = findViewById(R.id.txt_no_data);
        loadTransactions = findViewById(R.id.creditlimitview);
        editFabLayout = (LinearLayout)findViewById(R.id.layoutFabEdit);
        photoFabLayout = (LinearLayout)findViewById(R.id.layoutFabPhoto);
        LinearLayout settingFabLayout = (LinearLayout)findViewById(R.id.layoutFabSettings);
        FontTextView totalcreditvaleView = findViewById(R.id.totalcreditvale);
        FontTextView totaldebitvalueView = findViewById(R.id.totaldebitvalue);
        totalView = findViewById(R.id.targetpur);
        // Draws a vertical-list divider between rows.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        loadTransactions.addItemDecoration(mDividerItemDecoration);
        // Stops the list from passing nested scroll events to a scrolling parent.
        loadTransactions.setNestedScrollingEnabled(false);

        toolbar = findViewById(R.id.toolbar1);
        titleView = findViewById(R.id.toolbar_title);
        requestHelper = new PrefsStore(SSTransactionActivity.this);
        progressDialog = new ProgressDialog2(SSTransactionActivity.this);
        filterFab = findViewById(R.id.fab);
        setSupportActionBar(toolbar);

        filterFab.setImageResource(R.drawable.ic_settings_black_24dp);
        Date date = new Date();
        totalView = (FontTextView)findViewById(R.id.targetpur);
        FontTextView targetLabelTextView = (FontTextView)findViewById(R.id.targetLabel);
        // serviceType is static, so it is cleared here before the first request.
        serviceType = "";

        titleView.setText("Savings Transactions Report");


        // Uses the default locale and gives a zero-padded, four-digit-year, two-digit month and
        // day string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String currentDateandTime = sdf.format(date);
        // Both bounds are the same day, so the first request covers just today.
        fromDate = currentDateandTime;
        toDate = currentDateandTime;

        // Tapping anywhere on the toolbar closes the activity.
        toolbar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        filterFab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new filter layout is inflated on every tap, so the input fields (statusInput,
                // selectInput, useridInput, fromDateView, toDateView) are replaced each time.
                final View filterlayout = getLayoutInflater().inflate(R.layout.sstransactionreportfilter, null);

                RelativeLayout layout = (RelativeLayout) filterlayout.findViewById(R.id.toolbar1);
                Button select = (Button) filterlayout.findViewById(R.id.btn_apply);
                FontTextView close = (FontTextView) filterlayout.findViewById(R.id.back_btn);
                TextInputLayout layoutAccount = (TextInputLayout) filterlayout.findViewById(R.id.accountLayout);
                TextInputLayout layoutSearchUserId = (TextInputLayout) filterlayout.findViewById(R.id.searchuserid);


                fromDateView = (TextView)filterlayout.findViewById(R.id.from_date);
                toDateView = (TextView)filterlayout.findViewById(R.id.to_date);
                Edittext_ipay searchTransValue = (Edittext_ipay) filterlayout.findViewById(R.id.searchtransvalue);
                Edittext_ipay searchLapuNumberInput = (Edittext_ipay) filterlayout.findViewById(R.id.lapunumbersearch);
                EditText accountInput = (EditText) filterlayout.findViewById(R.id.account);

                statusInput = (Edittext_ipay) filterlayout.findViewById(R.id.statuslayout);
                // This looks up R.id.searchtransvalue again, so selectTransValue and
                // searchTransValue are the same view.
                Edittext_ipay selectTransValue = (Edittext_ipay) filterlayout.findViewById(R.id.searchtransvalue);
                selectInput = (Edittext_ipay) filterlayout.findViewById(R.id.select);
                Edittext_ipay searchUserIdInput = (Edittext_ipay) filterlayout.findViewById(R.id.searchuseridvalue);
                useridInput = (Edittext_ipay) filterlayout.findViewById(R.id.useridvalue);

                Button clear = (Button) filterlayout.findViewById(R.id.clear);
                // Same id as close, so ok refers to the same back-button view.
                TextView ok = (TextView) filterlayout.findViewById(R.id.back_btn);


                // Puts a drop-down arrow at the end of the status field.
                statusInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);

                // Puts a left arrow at the start of the back button.
                ok.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(),R.drawable.ic_left_arrow), null, null, null);


                // Taps on the popup's header area go to a ClosePopupListener built with this
                // activity.
                layout.setOnClickListener(new ClosePopupListener(SSTransactionActivity.this));
                Resources res = getResources();
                String[] months = res.getStringArray(R.array.months);
                // The popup fills the window, and focusable is true so it takes input focus and
                // the back key.
                filterPopup = new PopupWindow(filterlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                // A non-null background drawable, even one wrapping a null bitmap, lets the popup
                // react to outside touches and the back key on older platform versions.
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                // Centred in the window that holds filterFab, with no offset.
                filterPopup.showAtLocation(filterFab, Gravity.CENTER, 0, 0);
                // The apply listener is given the same value view twice, plus the lapu number
                // field.
                select.setOnClickListener(new ApplyFilterListener(SSTransactionActivity.this, selectTransValue, searchTransValue, searchLapuNumberInput));
                clear.setOnClickListener(new ClearFieldsListener(SSTransactionActivity.this, accountInput, selectTransValue));
                // The two date fields each get a date-picker click listener that is handed this
                // activity.
                fromDateView.setOnClickListener(new TransactionDatePickerClick(SSTransactionActivity.this));
                toDateView.setOnClickListener(new TransactionFromDatePickerClick(SSTransactionActivity.this));

                // Tapping the status field runs PaymentTypeDialogClick with this activity.
                statusInput.setOnClickListener(new PaymentTypeDialogClick(SSTransactionActivity.this));
            }
        });


        // Only the edit and photo FAB layouts are hidden; the settings layout keeps its default
        // visibility.
        editFabLayout.setVisibility(View.GONE);
        photoFabLayout.setVisibility(View.GONE);
        fetchTransactions();
    }

    /**
     * Builds the request from preferences and fields, sends it without blocking, and fills the
     * list from the reply. Each call makes a new progress dialog, replacing the one made in
     * onCreate.
     */
    public final void fetchTransactions() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");



        // The helper is passed the progress dialog and returns the map used as the request body.
        HashMap<String, String> params = ServiceCallSteps.showProgressAndNewMap(progressDialog);

        params.put("roleid",requestHelper.getValue("roleid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("token", requestHelper.getValue("token"));
        params.put("type","Saving_Transaction");
        params.put("userid",requestHelper.getValue("userid"));
        params.put("parentid",requestHelper.getValue("parent"));
        // Null fields are sent as "" rather than leaving the key out.
        params.put("memid",memberId == null?"":memberId);
        // HashMap keeps one value per key, so this second roleid put writes the same value again.
        params.put("roleid",requestHelper.getValue("roleid"));
        params.put("servicetype",serviceType==null?"":serviceType);
        params.put("network1",requestHelper.getValue("network1"));
        params.put("network2",requestHelper.getValue("network2"));
        params.put("networktype",requestHelper.getValue("networktype"));
        params.put("page","");
        params.put("count","");
        params.put("appversion", "2.8.9");
        params.put("appversioncode",DashboardHelper.requestCode);
        try {
            params.put("fromdate",fromDate ==  null? "":fromDate);
            params.put("todate",toDate== null?"":toDate);
            params.put("latitude",requestHelper.getValue("latitude"));
            params.put("longitude",requestHelper.getValue("longitude"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The call is enqueued, so the method returns at once; Retrofit on Android runs these
        // callbacks on the main thread, which lets them change views.
        ApiService dashboardService = RestClient.createLoggingRetrofit().create(ApiService.class);
        Call<Object> call = dashboardService.getResponse(params);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Closes both the shared info dialog and this activity's progress dialog before
                // parsing.
                DialogManager.getInstance().dismissInfo();
                progressDialog.dismiss();

                // The body is typed only as Object, so Gson turns it back into JSON text for the
                // wrapper to parse.
                String result = RestClient.createGson().toJson(response.body());
                responseBody = result;



                try {
                    JsonObjectWrapper jobject = new JsonObjectWrapper(result);
                    // Only Action values "0" and "5" stop processing; a missing Action or any
                    // other value falls through to the data parsing below.
                    if (jobject.has("Action")) {
                        String action = DashboardHelper.getJsonString("Action", responseBody);
                        if (action.equals("0")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            showError();
                            return;
                        } else if (action.equals("5")) {
                            errorMessage = DashboardHelper.getJsonString("message", responseBody);
                            // A "5" reply hands its message to resetAndRestartApp and returns
                            // without touching the list.
                            DashboardHelper.resetAndRestartApp(errorMessage);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {


                    JsonObjectWrapper json = new JsonObjectWrapper(responseBody);
                    contentLayout.setVisibility(View.VISIBLE);
                    // recordsTotal is optional; when it is absent, the total keeps its earlier
                    // text.
                    if (json.has("recordsTotal")) {
                        totalView.setText(json.getString("recordsTotal"));

                    }



                    // A missing "data" array throws into the catch below, which dismisses the
                    // progress dialog and leaves the list as it was.
                    JsonArrayWrapper jsonArray = json.getJSONArray("data");

                    if (jsonArray.length() > 0) {

                        transactions = new ArrayList<>();
                        loadTransactions.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.VISIBLE);
                        HashMap<String, String> map = new HashMap<>();


                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned into a key-value map with Gson, using the
                            // HashMapTypeToken type, and added to the list in reply order.
                            JsonObjectWrapper dataObject = DashboardHelper.getJsonObjectAt(jsonArray, i);

                            HashMap<String, String> mData = RestClient.createGson().fromJson(dataObject.toString(),
                                    new HashMapTypeToken().getType());

                            transactions.add(mData);


                        }


                    } else {
                        // After the error dialog, execution goes on below, so the adapter is
                        // rebuilt from whatever transactions held before; that is null if no
                        // earlier reply had rows.
                        loadTransactions.setVisibility(View.GONE);
                        errorMessage = "No Data Found";
                        showError();
                    }

                    // A new layout manager and a new adapter are set on every reply, so the search
                    // filter always wraps the latest adapter.
                    loadTransactions.setLayoutManager(new LinearLayoutManager(SSTransactionActivity.this, LinearLayoutManager.VERTICAL, false));
                    adapter = new LedgerAdapter(transactions);

                    loadTransactions.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                } catch (Exception e) {

                    e.printStackTrace();
                    progressDialog.dismiss();
                }


            }


            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                // On a network or conversion failure, the dialog is closed and showError shows the
                // current errorMessage.
                progressDialog.dismiss();

                showError();


            }
        });
    }


    /**
     * Walks the view tree depth-first: a TextView, including an EditText, gets white text, a
     * ViewGroup passes each child back to this method, and null or other views are skipped.
     */
    public final void tintTextWhite(View view) {
        if (view == null) return;

        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tintTextWhite(group.getChildAt(i));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showError() {

        errorDialog = new ErrorDialog(SSTransactionActivity.this);
        if (errorMessage == null || errorMessage.equals("")) {
            errorDialog.setTitle("Something Went Wrong");
            errorDialog.setMessage("Try again Later");
        } else {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage(errorMessage);
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                errorDialog.dismiss();
            }

        });
        errorDialog.show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_search,menu);
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.action_filter_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        // Lets the search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint text is made white through an HTML font colour.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                try{
                    // Each submit builds a new MemberFilter around the current adapter; exceptions
                    // are logged so a failing filter does not crash the activity.
                    new MemberFilter(adapter).filter(s);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false lets SearchView also run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    // Filters on every keystroke, in the same way as a submit.
                    new MemberFilter(adapter).filter(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Runs after setup so the search field's text shows white on the toolbar.
        tintTextWhite(searchView);
        return true;
    }



}
