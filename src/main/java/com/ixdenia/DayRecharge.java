/*
 * Shows a screen of recharge results for a day. It posts a parameter map to the remote service
 * through Retrofit, reads the JSON reply by key, fills a summary list of text lines, and builds
 * one tab and pager page per distinct service type. onCreate wires the views and makes the first
 * request. The history button asks for the next page, and the filter popup collects an account
 * number before reloading from page one. Fetched records live in static lists, so pages accumulate
 * until a first-page reply starts a fresh list. While alive, the activity sits in the static
 * connectivity listener field and shows a retry snackbar when the connection drops.
 */
package com.ixdenia;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.RecordModel;
import com.shagi.materialdatepicker.date.b_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.ui3.PersonPagerAdapter;
import app.api.ApiService;
import app.util.DateUtils;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import drawables.DrawableUtils;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import transfer.CaldeRioLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the tab selection listener, with all three tab callbacks empty, and as the
 * connectivity listener stored in onResume.
 */
public class DayRecharge extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ConnectivityReceiver.ConnectivityListener {

    /**
     * Static, so it outlives this activity instance and is shared with anything else reading it;
     * onResponse replaces it only on the first page.
     */
    public static ArrayList<RecordModel> records;
    /**
     * Both date states get the same marker each time the fab opens the filter popup; fromDateState
     * starts empty and toDateState starts null.
     */
    public static String fromDateState = "";
    public static String toDateState;
    /**
     * Both are rebuilt empty at the start of each loadRecharges call. uniqueRecords keeps the
     * first record for each service type and backs the pager adapter.
     */
    public static ArrayList<RecordModel> uniqueRecords, allRecords;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public String toDate;
    public RelativeLayout coordinatorLayout;
    /**
     * Sent as the page parameter. It starts at 1, grows by one per history-button tap, and returns
     * to 1 when the filter is applied.
     */
    public int pageNumber;
    public FloatingActionButton fab;
    public LinearLayout tabContainer, whatNewLayout;
    public int fromYear, fromMonth, fromDay;
    public int toYear, toMonth, toDay;
    public ImageView depositHistoryButton, backButton;
    /**
     * Today as yyyy-MM-dd, fixed when onCreate runs and sent as date with every request, so a
     * screen left open past midnight keeps the earlier day.
     */
    public String currentDate;
    /** The last date picked in the date listener, as year-month-day. */
    public String selectedDate;
    /**
     * response holds the latest reply re-serialised to JSON. message holds the last server
     * message, which onFailure shows when it is non-empty.
     */
    public String response = "", message = "";
    /**
     * Sent as account; it stays empty until the popup's apply button copies the account field into
     * it.
     */
    public String accountNo;
    public PopupWindow filterPopup;
    public ProgressDialog2 progressDialog;
    public ErrorDialog alertDialog;
    public RelativeLayout resultView;
    public PrefsStore store;
    public Toolbar toolbar;
    public FontTextView toolbarTitle, noDataText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shodayrecharge);
        toolbar = findViewById(R.id.toolbar1);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toDate = new String();
        pageNumber = 1;

        Date date = new Date();
        currentDate = DateUtils.format("yyyy-MM-dd", date);
        resultView = findViewById(R.id.ll_view);
        whatNewLayout = findViewById(R.id.ll_what_new);
        accountNo = "";
        LinearLayout tableLayout = findViewById(R.id.tablelayout);
        LinearLayout tableView = findViewById(R.id.tableview);
        LinearLayout listViewData = findViewById(R.id.listviewdata);
        HorizontalScrollView scrollView = findViewById(R.id.horizontalScrollView1);
        depositHistoryButton = findViewById(R.id.deposit_history);
        backButton = findViewById(R.id.back_btn);

        DashboardHelper dHelper = new DashboardHelper(this);
        // Each tap fetches the next page. Since records is only reset on the first page, the new
        // rows join those already loaded.
        depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber++;
                loadRecharges();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // toDate and currentDate now both hold today's date in the same pattern, so both request
        // dates start equal.
        toDate = dateFormat.format(date);
        // With message empty, a failed first request falls back to the fixed connectivity text.
        message = "";
        Bundle extras = getIntent().getExtras();


        /*
         * Initialize UI elements
         */
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        store = new PrefsStore(this);
        String sUserId = store.getText("userid");
        fab = findViewById(R.id.fab);
        tabContainer = findViewById(R.id.tabLayout);
        noDataText = findViewById(R.id.txt_no_data);
        fab.setOnClickListener(new View.OnClickListener() {@Override
        public void onClick(View v) {
            toDateState = "firstcheck";
            fromDateState = "firstcheck";
            showFilterPopup();
        }
        });


        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.sliding_tabs);
        //Adding onTabSelectedListener
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        toolbarTitle.setText("Day Recharge");
        // Toolbar taps are consumed without any effect.
        toolbar.setOnClickListener(new EmptyClickListener());

        // Starts the first request; the reply is handled later in the callback set up by
        // loadRecharges.
        loadRecharges();


        // Color.parseColor throws on a malformed stored colour. The catch keeps onCreate running,
        // leaving any colours not yet set at their defaults.
        try {

            String strToolbar = store.getText("color");
            String strToolbarFont = store.getText("fontcolor");
            // A white font colour is skipped, so the title keeps its layout colour.
            if (strToolbarFont != null && strToolbarFont.length() > 0 && !strToolbarFont.equals("#ffffff")) {//Set Fontcolor
                toolbarTitle.setTextColor(Color.parseColor(strToolbarFont));
            }
            if (strToolbar != null && strToolbar.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(strToolbar));
                tabLayout.setBackgroundColor(Color.parseColor(strToolbar));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(strToolbar)));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Shows a progress dialog, builds the request map, and posts it asynchronously. The map
     * combines stored preferences with the current dates, account and page. The reply is matched
     * on its Action field: "1" fills the summary and tabs, "5" hides the results and passes the
     * message to DashboardHelper.handleMessage, and any other value shows the empty state on the
     * first page only.
     */
    public final void loadRecharges() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();

        new ArrayList<>();
        // Unlike records, these two lists are reset on every call.
        uniqueRecords = new ArrayList<>();
        allRecords = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "day_recharge");
        // Session and device values are read from PrefsStore on each call, so stored changes take
        // effect on the next request.
        params.put("userid", store.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", store.getText("roleid"));
        params.put("token",  store.getText("token"));
        params.put("date",  currentDate);
        params.put("network1", store.getText("network1"));
        params.put("network2",  store.getText("network2"));
        params.put("networktype",  store.getText("networktype"));
        params.put("latitude",  store.getText("latitude"));
        params.put("longitude", store.getText("longitude"));

        // Filter values: account is empty unless the popup set one, and count is always sent
        // blank.
        params.put("account", accountNo);
        params.put("todate", toDate);
        params.put("count", "");
        params.put("page", String.valueOf(pageNumber));



        ApiService apiService = RestClient.getClient().b(ApiService.class);
        Call<Object> stringCall = apiService.getResponse(params);
        // Retrofit on Android runs the call off the main thread and delivers both callbacks on it,
        // so they can update views directly.
        stringCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response1) {
                // For example, page 1 with 3 rows followed by page 2 with 2 rows leaves 5 rows in
                // records.
                if(pageNumber <=1) {
                records = new ArrayList<>();
                }
                progressDialog.dismiss();
                try {
                    Gson gson = RestClient.getGson();
                    // The body arrives as a generic Object, so it is turned back into JSON text
                    // and each field is then read from that text by key.
                    response = gson.toJson(response1.body());

                    if (DashboardHelper.getString("Action", response).equals("1")) {
                        tabContainer.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                        tabContainer.setVisibility(View.VISIBLE);
                        // The filter button stays hidden while results show; it returns only in
                        // the first-page empty case below.
                        fab.setVisibility(View.GONE);
                        JsonArrayWrapper jsonArray = DashboardHelper.getArray("total", response);
                        if (jsonArray != null) {
                            // Cleared once before the loop, so every entry of "total" keeps its
                            // lines.
                            whatNewLayout.removeAllViews();
                            // Every key of every object becomes one line. For example, an entry
                            // {"count": 4} gives the HTML text count: followed by two tab
                            // characters and 4.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                resultView.setVisibility(View.VISIBLE);

                                JsonObjectWrapper mGlobal = jsonArray.getObject(i);
                                Iterator iterator = mGlobal.keys();

                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();

                                    System.out.println("Key :" + key + "  Value :" + mGlobal.get(key));
                                    TextView textView = new TextView(getApplicationContext());
                                    TextView textView1 = new TextView(getApplicationContext());
                                    // One params object serves both views. Because weight is set
                                    // on it after textView already holds it, the weight reaches
                                    // both.
                                    LinearLayout.LayoutParams paramsExample = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    paramsExample.setMargins(0, 2, 0, 2);
                                    textView.setTextColor(Color.parseColor("#ff2a2e93"));
                                    textView.setLayoutParams(paramsExample);
                                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    paramsExample.weight = 50;
                                    textView1.setLayoutParams(paramsExample);
                                    textView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    textView1.setMaxLines(2);
                                    textView1.setTextColor(Color.parseColor("#ff2a2e93"));
                                    textView.setText(Html.fromHtml(key + ""));
                                    // The leading tab plus the ":\t" below puts two tabs between
                                    // the key and the value.
                                    String amountFormated = "\t" + mGlobal.get(key);
                                    textView.setText(Html.fromHtml(key + ":\t" + amountFormated));

                                    whatNewLayout.addView(textView);


                                }
                            }
                        }
                        // Each data entry becomes a RecordModel: service_type goes to value1,
                        // service to value2, commission to value3, discount to value4, amount to
                        // value5 and op_code to value6.
                        JsonArrayWrapper chatObjectArray = DashboardHelper.getArray("data", response);
                        if (chatObjectArray != null) {
                            for (int i = 0; i < chatObjectArray.length(); i++) {
                                RecordModel model = new RecordModel();
                                model.value5 = (chatObjectArray.getObject(i).getString("amount"));
                                model.value3 = (chatObjectArray.getObject(i).getString("commission"));
                                model.value4 = (chatObjectArray.getObject(i).getString("discount"));
                                model.value6 = (chatObjectArray.getObject(i).getString("op_code"));
                                model.value2 = (chatObjectArray.getObject(i).getString("service"));
                                model.value1 = (chatObjectArray.getObject(i).getString("service_type"));
                                records.add(model);
                            }

                            // allRecords gets every record so far before de-duplication.
                            // uniqueRecords is a copy of records, so the loop below leaves records
                            // whole.
                            allRecords.addAll(records);
                            uniqueRecords = new ArrayList<>(records);
                            // Keeps the first record for each value1 in order, and j-- re-checks
                            // the index the removal shifted down. For example, A,B,A,C,B: i=0
                            // drops the second A, leaving A,B,C,B; then i=1 drops the last B,
                            // leaving A,B,C. The nested scan grows with the square of the list
                            // size.
                            for (int i = 0; i < uniqueRecords.size(); i++) {
                                for (int j = i + 1; j < uniqueRecords.size(); j++) {
                                    if (uniqueRecords.get(i).value1.equals(uniqueRecords.get(j).value1)) {
                                        //duplicate object found - remove it
                                        uniqueRecords.remove(j);
                                        j--;
                                    }
                                }
                            }

                            if (uniqueRecords != null && uniqueRecords.size() > 0) {
                                for (int i = 0; i < uniqueRecords.size(); i++) {
                                    // Adds one tab per distinct service type, titled with that
                                    // type.
                                    TabLayout.Tab tab = tabLayout.newTab();
                                    tab.setText(String.valueOf(uniqueRecords.get(i).value1));
                                    tabLayout.addTab(tab);
                                }
                            }


                            // The adapter gets the de-duplicated list, one page per service type.
                            // setupWithViewPager then ties tab selection to paging.
                            viewPager.setAdapter(new PersonPagerAdapter(getSupportFragmentManager(), uniqueRecords));
                            tabLayout.setupWithViewPager(viewPager);
                            progressDialog.dismiss();
                        }
                    } else if (DashboardHelper.getString("Action", response).equals("5")) {
                        resultView.setVisibility(View.GONE);
                        tabContainer.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        message = DashboardHelper.getString("message", response);
                        DashboardHelper.handleMessage(message);
                    } else {
                        // On later pages, any other Action value leaves the already loaded pages
                        // on screen and only stores the message.
                        if(pageNumber <=1) {
                            fab.setVisibility(View.VISIBLE);
                            resultView.setVisibility(View.GONE);
                            tabContainer.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            tabLayout.setVisibility(View.GONE);
                            viewPager.setVisibility(View.GONE);
                        }
                        message = DashboardHelper.getString("message", response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                progressDialog.dismiss();
                alertDialog = new ErrorDialog(DayRecharge.this);
                alertDialog.setTitle("");
                if (message != null && message.length() > 0)
                    alertDialog.setMessage(message);
                else {
                    alertDialog.setMessage("Connectivity Issue,Please Check Your Internet");
                }
                alertDialog.showOkButton();
                alertDialog.setOnOkClick(new CaldeRioLogger());
                alertDialog.show();
            }
        });
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
    }

    /**
     * Stores this activity in ConnectivityReceiver's static listener field; onDestroy clears it
     * again.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // register connection status listener
        AppController.getInstance();
        ConnectivityReceiver.connectivityListener = this;
    }



    /**
     * Builds a full-screen, focusable popup from the filter layout, colours it from stored
     * preferences, fills both date fields with today's date, and wires the pickers and buttons.
     * When applying, the date text fields themselves are not read here.
     */
    public final void showFilterPopup() {
        // Inflate the filter layout
        LayoutInflater layoutInflater = DayRecharge.this.getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.dayrecharges, null);
        RelativeLayout toolbar = layout.findViewById(R.id.toolbar1);
        TextView fromDateView = layout.findViewById(R.id.from_date);
        TextView toDateView = layout.findViewById(R.id.to_date);
        Edittext_ipay accountView = layout.findViewById(R.id.account_no);
        Button applyButton = layout.findViewById(R.id.btn_apply);
        Button clearButton = layout.findViewById(R.id.clear);
        TextView backButton = layout.findViewById(R.id.back_btn);


        String[] mONTHS = getResources().getStringArray(R.array.months);

        // Creating the PopupWindow
        filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        // A drawable with no bitmap gives the popup a non-null background that draws nothing.
        filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        filterPopup.setAnimationStyle(R.style.PopupAnimation);
        filterPopup.getContentView().setFocusableInTouchMode(true);
        filterPopup.getContentView().setFocusable(true);
        backButton.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);

        try {
            String strToolbar = store.getText("color");
            String strToolbarFont = store.getText("fontcolor");

            // A white font colour turns only the from-date text black and leaves the buttons' text
            // colours alone. Any other colour is applied to the from-date text and all three
            // buttons.
            if (strToolbarFont != null && strToolbarFont.length() > 0) {//Set Fontcolor
                if(strToolbarFont.equals("#ffffff")){
                    fromDateView.setTextColor(Color.parseColor("#000000"));
                }else{
                    fromDateView.setTextColor(Color.parseColor(strToolbarFont));
                    applyButton.setTextColor(Color.parseColor(strToolbarFont));
                    clearButton.setTextColor(Color.parseColor(strToolbarFont));
                    backButton.setTextColor(Color.parseColor(strToolbarFont));
                }
            }
            if (strToolbar != null && strToolbar.length() > 0) {
                applyButton.setBackgroundColor(Color.parseColor(strToolbar));
                clearButton.setBackgroundColor(Color.parseColor(strToolbar));
                toolbar.setBackgroundColor(Color.parseColor(strToolbar));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The fab serves only as the window anchor; Gravity.CENTER with zero offsets centres the
        // popup on screen.
        filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);

        // Tapping the popup's toolbar closes it without applying the filter.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.dismiss();
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is kept as an empty account, which drops an earlier account
                // filter on the next request.
                String accountempty = accountView.getText().toString();
                accountNo = accountempty;
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                }

                // The reload starts again from the first page and uses whatever dates the pickers
                // have stored.
                pageNumber = 1;
                loadRecharges();
            }
        });
        // Clear empties only the from-date text; the to-date text and the account field keep their
        // values.
        clearButton.setOnClickListener(new ClearTextClickListener(fromDateView));
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date = new Date();
        // Both fields start at today's date in day-month-year order, unlike the year-month-day
        // form sent in requests.
        String formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
        fromDateView.setText(formattedDate);
        toDateView.setText(formattedDate);

        // The callback ignores its arguments and opens a platform DatePickerDialog on today's
        // date, reporting the choice to DayRechargeDateListener.
        b_2.H(new DateClickListener(this, fromDateView) {
            @Override
            public void a(int code, int year, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                int yy = cal.get(Calendar.YEAR);
                int mm = cal.get(Calendar.MONTH);
                int dd = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(DayRecharge.this, new DayRechargeDateListener(this), yy, mm, dd);
                fromDatePickerDialog.setTitle("Select date");
                fromDatePickerDialog.show();
            }
        }).J(getResources().getColor(R.color.colorPrimary));



        // Each date field's listener is given both fields.
        fromDateView.setOnClickListener(new FromDateClickListener(this, fromDateView, toDateView));
        toDateView.setOnClickListener(new ToDateClickListener(this, fromDateView, toDateView));
    }

    /**
     * Only a lost connection is acted on: the indefinite snackbar stays until its RETRY action is
     * tapped.
     */
    @Override
    public final void onNetworkConnectionChanged(boolean isConnected) {
        if (isConnected) {
            return;
        }
        Snackbar mSnackBar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
        mSnackBar.setAction("RETRY", new RetryClickListener());
        mSnackBar.getView();
        mSnackBar.show();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still points here, so a newer activity that stored
        // itself in onResume is not unset.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }

    /** Date picker callback that knows this screen and the date field it fills. */
    public abstract static class DateClickListener implements b_2.e_2 {
        public final DayRecharge activity;
        public final TextView dateView;

        public DateClickListener(DayRecharge activity, TextView dateView) {
            this.activity = activity;
            this.dateView = dateView;
        }
    }

    /**
     * Re-checks the active network when RETRY is tapped. If still offline, it shows a fresh
     * snackbar with a new retry listener, so the prompt repeats until a connection exists.
     */
    public final class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected) {
                return;
            }
            Snackbar mSnackBar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_INDEFINITE);
            mSnackBar.setAction("RETRY", new RetryClickListener());
            mSnackBar.getView();
            mSnackBar.show();
        }

    }




}
