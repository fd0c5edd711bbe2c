/*
 * Shows a device order history fetched from a web API, either as a RecyclerView list or as a
 * TableLayout built at run time, with a floating-button menu to switch views, add a device or open
 * a filter popup. onCreate binds the views, applies theme colours from stored prefs, registers a
 * download-complete receiver and calls loadHistory. loadHistory posts the current filter values
 * and page number, and its callback rebuilds rows, saves the field definitions under
 * "devicefields" and "statusarray", and redraws both views. PurchaseActions and StatusUpdateTask
 * read and write this activity's public fields, so selectedUserId, bottomSheet and extraParams
 * must be set before a status update is posted.
 */
package com.ixdenia.purchasehistory;

import app.purchasehistory.listeners.DevicePurchaseApprovalFilterListener;
import app.purchasehistory.listeners.DevicePurchaseClearListener;
import app.purchasehistory.listeners.DevicePurchaseDismissListener;
import app.purchasehistory.listeners.DevicePurchaseFilterListener;
import app.purchasehistory.listeners.DevicePurchaseFromDateListener;
import app.purchasehistory.listeners.DevicePurchaseStatusFilterListener;
import app.purchasehistory.listeners.DevicePurchaseToDateListener;
import app.purchasehistory.listeners.DownloadCompleteReceiver;
import app.purchasehistory.listeners.OkClickListener;
import app.purchasehistory.listeners.PagingScrollListener;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.EndlessScrollListener;

import helpers.DateUtils;
import helpers.PrefsHelper;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.CompositeSslSocketFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.DeviceReportAdapter;

import callbacks.DismissCallback;

import resources.DrawableUtils;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Fields are public so that PurchaseActions and the listener objects built with this activity can
 * reach the views and filter state directly.
 */
public class DevicePurchase extends AppCompatActivity {

    public RecyclerView recyclerView;
    public LinearLayout fabEditLayout, fabPhotoLayout;
    public HorizontalScrollView horizontalScroll;
    public LinearLayout tableSection;
    public String response, responseMessage, errorMessage;
    public ProgressDialog2 loadingDialog;
    public ErrorDialog messageDialog;
    public PrefsStore prefs;
    public Toolbar toolbar;
    public FontTextView toolbarTitle;
    public LinearLayoutManager layoutManager;
    /**
     * Set to true only by the endless-scroll listener's loadMoreItems, and handed back by that
     * listener's isLastPage.
     */
    public boolean isLoadingMore = false;
    /**
     * Static, so each new activity replaces it from onCreate and it refers to the most recently
     * created instance.
     */
    public static PurchaseActions actionListener;
    /**
     * Tracks whether the floating-button sub-menu is open; the fab toggle reads it and
     * closeFabMenu clears it.
     */
    public boolean isFilterOpen = false;
    /**
     * Starts at 1 in onCreate, grows by one on each refresh tap, and is sent as the "page" request
     * value.
     */
    public int pageNumber;
    public FloatingActionButton fab, fabPhoto;
    public PopupWindow filterPopup;
    public DownloadManager downloadManager;
    public FontTextView noDataText,targetPurText,targetLabel;
    public DashboardHelper appUtils;
    public TableLayout salesTable;
    /**
     * Holds the first row's map, whose keys become the table's column headers.
     */
    public Map<String, String> firstRow;
    public LinearLayout fieldContainer;
    public TextView fromDateView,valueView,toDateView,indexView,noDataView;
    /**
     * rows is rebuilt from each response's "data" array, one map per element; fieldValues and
     * statusValues hold the option lists of the field parsed most recently.
     */
    public ArrayList<HashMap<String, String>> rows,fieldValues,statusValues;
    public Edittext_ipay selectField,userStatusField,searchUserIdField;
    public Button_ipay updateButton;
    public ImageButton refreshButton;

    public LayoutInflater inflater;
    /**
     * The search and date strings are sent as request values by loadHistory; fromDate and toDate
     * start as today's date in onCreate.
     */
    public String selectedUserId,themeColor,fontColor,searchUstatus,searchMobileNumber,
            searchQuery,fromDate,toDate,searchStatus;
    /**
     * Array of single-key objects whose key and value are each added as an extra part of the
     * status update post.
     */
    public JsonArrayWrapper extraParams;
    public TableRow currentRow;
    public BottomSheetDialog bottomSheet;
    /**
     * Cleared at the start of every loadHistory; the table and list tabs switch views only while
     * it holds entries.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    public View statusView;
    public ArrayList<String> filterValues,choices,pendingKeys,selectedItems;
    /**
     * Edit texts and their input layouts for the status bottom sheet, appended in field order by
     * PurchaseActions.onPageLoaded.
     */
    public final ArrayList inputViews = ScreenSteps.newList();
    public final ArrayList inputLayouts = ScreenSteps.newList();
    public int pageLimit,totalPages;
    public ArrayList<com.ixdenia.model.FormField> formFields,statusFields;
    public LinearLayout tableViewTab, listViewTab;
    public RelativeLayout emptyStateLayout;
    public DeviceReportAdapter adapter;
    public String filterText="";
    public int sortOrder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.devicepurchase);
        recyclerView = (RecyclerView) findViewById(R.id.paymentHistoryRecyclerView);

        fabEditLayout = (LinearLayout) findViewById(R.id.layoutFabEdit);
        fabPhotoLayout = (LinearLayout) findViewById(R.id.layoutFabPhoto);
        LinearLayout layoutFabSettings = (LinearLayout) findViewById(R.id.layoutFabSettings);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        tableSection = (LinearLayout) findViewById(R.id.tablelayout);
        salesTable = (TableLayout) findViewById(R.id.daysalestable);
        appUtils = new DashboardHelper(this);
        refreshButton = (ImageButton) findViewById(R.id.directpurchaserefresh);

        // Draws a divider between list rows; nested scrolling is turned off so the list moves with
        // its enclosing scroll container.
        DividerItemDecoration itemDecoration2 = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration2);
        recyclerView.setNestedScrollingEnabled(false);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        // Attached to the RecyclerView only once a response with rows arrives in loadHistory.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);

        prefs = new PrefsStore(this);
        loadingDialog = new ProgressDialog2(this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        pageNumber = 1;
        inflater = getLayoutInflater();
        final LayoutInflater inflater2 = getLayoutInflater();
        fabPhoto = (FloatingActionButton) findViewById(R.id.fabPhoto);
        targetPurText = (FontTextView) findViewById(R.id.targetpur);
        targetLabel = (FontTextView) findViewById(R.id.targetLabel);
        FontTextView totalCommission = (FontTextView) findViewById(R.id.totalcommisisonvalue);
        FontTextView totalDiscount = (FontTextView) findViewById(R.id.totaldiscountvalue);
        FrameLayout fabFrame = (FrameLayout) findViewById(R.id.fabFrame);
        emptyStateLayout = (RelativeLayout) findViewById(R.id.ll_view);
        tableViewTab = (LinearLayout) findViewById(R.id.tableview);
        listViewTab = (LinearLayout) findViewById(R.id.listviewdata);
        // Filter strings start empty so the first request sends empty values rather than null.
        searchUstatus = new String();
        new String();
        searchMobileNumber = new String();
        searchStatus = new String();

        // Register the receiver
        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this);
        // The registerReceiver overload with a flags argument exists only from API 26, hence the
        // version split. Flag 2 registers it as exported, as the download provider runs as
        // another app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), 2);
        } else {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);

        FontTextView toolbar_title = toolbarTitle;
        // Shows the stored "titletext" pref in the toolbar title.
        DateUtils.applyPrefText(prefs, "titletext", toolbar_title);

        // Handle back button click in toolbar
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the toolbar closes the activity and returns to the previous screen.
                finish();
            }
        });

        // Handles row download and status update actions
        actionListener = new PurchaseActions(this);

        // Handle refresh button click
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Load next page when refresh clicked
                pageNumber++;
                // The page number is never reset here, so each tap fetches the next page with the
                // same filters.
                loadHistory();
            }
        });

        // Open FAB menu on click
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open FAB menu
                fabEditLayout.setVisibility(View.VISIBLE);
                fabPhotoLayout.setVisibility(View.VISIBLE);
                tableViewTab.setVisibility(View.GONE);
                listViewTab.setVisibility(View.GONE);
                isFilterOpen = true;
            }
        });
        // Handle Edit FAB click
        fabEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Start AddDevice activity
                startActivity(new Intent(DevicePurchase.this, AddDevice.class));
            }
        });
        // Switch to table view
        tableViewTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switch to table view
                if (items != null && items.size() > 0) {
                    closeFabMenu();
                    tableSection.setVisibility(View.VISIBLE);
                    horizontalScroll.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Switch to list view
        listViewTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switch to list view
                if (items != null && items.size() > 0) {
                    // Hides the menu first, then shows only the RecyclerView in place of the
                    // table.
                    closeFabMenu();
                    tableSection.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    horizontalScroll.setVisibility(View.GONE);
                }
            }
        });
        // Toggle FAB menu on click
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFilterOpen decides the tap: it closes an open menu, otherwise it shows the
                // edit and filter sub-buttons and hides the view tabs.
                if (isFilterOpen) {
                    closeFabMenu();
                } else {
                    // Open FAB menu
                    fabEditLayout.setVisibility(View.VISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewTab.setVisibility(View.GONE);
                    listViewTab.setVisibility(View.GONE);
                    isFilterOpen = true;
                }
            }
        });

        // Handle filter FAB click
        fabPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed before the popup appears, so its sub-buttons do not stay
                // visible underneath.
                closeFabMenu();
                // Inflated with no parent because the PopupWindow below hosts the view.
                View popupView = getLayoutInflater().inflate(R.layout.devicefilter, null);
                RelativeLayout toolbar = (RelativeLayout) popupView.findViewById(R.id.toolbar1);
                Button btnApply = (Button) popupView.findViewById(R.id.btn_apply);
                FontTextView titleText = (FontTextView) popupView.findViewById(R.id.back_btn);
                fromDateView = (TextView) popupView.findViewById(R.id.from_date);
                toDateView = (TextView) popupView.findViewById(R.id.to_date);
                final EditText accountEditText = (EditText) popupView.findViewById(R.id.account);
                // The account and transaction-id inputs are hidden but still handed to the apply
                // and clear listeners.
                accountEditText.setVisibility(View.GONE);
                final Edittext_ipay txnIdEditText = (Edittext_ipay) popupView.findViewById(R.id.txnId);
                txnIdEditText.setVisibility(View.GONE);
                selectField = (Edittext_ipay) popupView.findViewById(R.id.select);
                userStatusField = (Edittext_ipay) popupView.findViewById(R.id.selectuserstatus);
                searchUserIdField = (Edittext_ipay) popupView.findViewById(R.id.searchuseridvalue);
                Button clearText = (Button) popupView.findViewById(R.id.clear);
                TextView btnBack = (TextView) popupView.findViewById(R.id.back_btn);
                // The drop-down arrow marks the two status fields as pickers; taps on them go to
                // the status and approval filter listeners set below.
                selectField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                userStatusField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                btnBack.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                toolbar.setOnClickListener(new DevicePurchaseDismissListener(DevicePurchase.this));
                // Font colour "#ffffff" is shown as black on the date and input fields, and in
                // that case the apply button and title keep their default colours. Any other
                // colour is applied to all of them. A malformed colour string makes
                // Color.parseColor throw, and the empty catch lets the popup open with whatever
                // colours were already set.
                try{
                    themeColor=prefs.getText("color");
                    fontColor=prefs.getText("fontcolor");
                    if(fontColor.length()>0){
                        if(fontColor!=null) {
                            if (fontColor.equals("#ffffff")) {
                                fromDateView.setTextColor(Color.parseColor("#000000"));
                                toDateView.setTextColor(Color.parseColor("#000000"));
                                accountEditText.setTextColor(Color.parseColor("#000000"));
                                txnIdEditText.setTextColor(Color.parseColor("#000000"));
                                selectField.setTextColor(Color.parseColor("#000000"));
                            } else {
                                fromDateView.setTextColor(Color.parseColor(fontColor));
                                toDateView.setTextColor(Color.parseColor(fontColor));
                                accountEditText.setTextColor(Color.parseColor(fontColor));
                                txnIdEditText.setTextColor(Color.parseColor(fontColor));
                                selectField.setTextColor(Color.parseColor(fontColor));
                                btnApply.setTextColor(Color.parseColor(fontColor));
                                titleText.setTextColor(Color.parseColor(fontColor));
                            }
                        }
                    }
                    // The toolbar and apply button take the theme colour only when a font colour
                    // is stored.
                    if(fontColor.length()>0 && fontColor!=null){
                        toolbar.setBackgroundColor(Color.parseColor(themeColor));
                        btnApply.setBackgroundColor(Color.parseColor(themeColor));
                    }
                }catch (Exception ex){

                }
                final String[] months = getResources().getStringArray(R.array.months);

                // Full-screen and focusable, so it takes key and touch input. A background
                // drawable, even one built from a null bitmap, is what lets setOutsideTouchable
                // dismiss the popup on older Android releases.
                filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);

                // Centred in the window that holds the fab.
                filterPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);

                // Each listener gets the activity, through whose public fields it reaches the
                // popup views assigned just above, such as fromDateView, toDateView and
                // selectField.
                btnApply.setOnClickListener(new DevicePurchaseFilterListener(DevicePurchase.this, txnIdEditText));
                clearText.setOnClickListener(new DevicePurchaseClearListener(DevicePurchase.this, accountEditText, txnIdEditText));
                fromDateView.setOnClickListener(new DevicePurchaseFromDateListener(DevicePurchase.this));

                toDateView.setOnClickListener(new DevicePurchaseToDateListener(DevicePurchase.this));
                selectField.setOnClickListener(new DevicePurchaseStatusFilterListener(DevicePurchase.this));
                userStatusField.setOnClickListener(new DevicePurchaseApprovalFilterListener(DevicePurchase.this));
            }
        });

        // Initialize with current date
        Date today = new Date();
        // Both ends of the default range are today in yyyy-MM-dd form, so the first load covers
        // only the current day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        fromDate = sdf.format(today);
        toDate = sdf.format(today);
        // Starts with the sub-menu hidden and isFilterOpen false.
        closeFabMenu();
        // Same colour rule as the filter popup: a white font colour becomes black for the target
        // labels, leaves the toolbar title unchanged, and any parse error is only logged.
        try{
            String themeColor=prefs.getText("color");
            String fontColor= prefs.getText("fontcolor");
            if(fontColor!=null && fontColor.length()>0){
                if(fontColor.equals("#ffffff")){
                    targetPurText.setTextColor(Color.parseColor("#000000"));
                    targetLabel.setTextColor(Color.parseColor("#000000"));
                }else{
                    toolbarTitle.setTextColor(Color.parseColor(fontColor));
                    targetPurText.setTextColor(Color.parseColor(fontColor));
                    targetLabel.setTextColor(Color.parseColor(fontColor));
                }
            }
            if(themeColor!=null && themeColor.length()>0){
                toolbar.setBackgroundColor(Color.parseColor(themeColor));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Initial data load
        loadHistory();
        // loadHistory runs asynchronously, so this chooses the first visible view before any data
        // arrives. The success callback makes the same "clickaction" choice again after redrawing.
        if (PrefsHelper.matches(prefs, "clickaction", "table")) {
            tableSection.setVisibility(View.VISIBLE);
            horizontalScroll.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            horizontalScroll.setVisibility(View.GONE);
            tableSection.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the FAB expandable menu and hides sub-items.
     */
    public final void closeFabMenu() {
        fabEditLayout.setVisibility(View.GONE);
        fabPhotoLayout.setVisibility(View.GONE);
        tableViewTab.setVisibility(View.GONE);
        listViewTab.setVisibility(View.GONE);
        isFilterOpen = false;
    }

    /**
     * Displays a loading progress dialog while fetching data.
     */
    public final void showLoading() {
        // A new dialog replaces loadingDialog on each call, so hideLoading dismisses only the one
        // created last.
        loadingDialog = new ProgressDialog2(DevicePurchase.this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
    }

    /**
     * Hides the loading progress dialog.
     */
    public static void hideLoading(DevicePurchase activity) {
        activity.loadingDialog.dismiss();
    }

    /**
     * Shows an error dialog with the last message.
     */
    public final void showError() {
        // A null or empty errorMessage gives a generic title and text; otherwise the server's
        // message is shown under "Oops".
        messageDialog = new ErrorDialog(DevicePurchase.this);
        if (errorMessage == null || errorMessage.equals("")) {
            messageDialog.setTitle("Something Went Wrong");
            messageDialog.setMessage("Try again Later");
        } else {
            messageDialog.setTitle("Oops");
            messageDialog.setMessage(errorMessage);
        }
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                // Close dialog on OK click
                messageDialog.dismiss();

            }
        });
        messageDialog.show();
    }

    /**
     * Fetches device order history from the API and populates the list/table.
     */
    public final void loadHistory() {

        // Cleared before the request goes out, so the tab checks see no data until items is filled
        // again.
        items.clear(); // Clear previous data
        // Show loading indicator
        showLoading();

        // Prepare request parameters
        HashMap<String, String> param = new HashMap<>();
        RequestParamSteps.putPrefAndValue(prefs, "roleid", param, "roleid", "admin_id", "10001");
        param.put("eDevice", "ANDROID");
        RequestParamSteps.putPrefAndValue(prefs, "token", param, "token", "type", "Device_Order_History");

        FormSteps.putPref(prefs, "userid", param, "userid");
        FormSteps.putPref(prefs, "parent", param, "parentid");
        // Search values go out exactly as held, which is empty until a filter listener sets them.
        param.put("searchmobilenumber", searchMobileNumber);
        FormSteps.putPref(prefs, "network1", param, "network1");
        FormSteps.putPref(prefs, "network2", param, "network2");
        RequestParamSteps.putPrefAndValue(prefs, "networktype", param, "networktype", "count", "");
        param.put("ustatus", searchUstatus);
        param.put("status", searchStatus);
        // Carries pageNumber, so the refresh button's increment decides which page the server
        // returns.
        param.put("page", String.valueOf(pageNumber));

        // App version details
        param.put("appversion", "2.8.9");
        param.put("appversioncode", DashboardHelper.requestCode);

        // A null date is sent as an empty string rather than left out. A failing prefs read for
        // latitude or longitude is only logged, and the request still goes out without those
        // values.
        try {
            String fromDateText = "";
            if (fromDate != null)
                fromDateText = fromDate;
            param.put("fromdate", fromDateText);
            String toDateText = "";
            if (toDate != null)
                toDateText = toDate;
            param.put("todate", toDateText);
            param.put("latitude", prefs.getText("latitude"));
            param.put("longitude", prefs.getText("longitude"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The body is typed as Object and is serialised back to a JSON string with Gson, so the
        // JSON wrapper classes can parse it.
        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);

        Call<Object> call = apiService.getResponse(param);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> apiResponse) {

                // Retrofit on Android delivers this callback on the main thread, so the views
                // below can be changed directly.
                DialogManager.getInstance().dismissInfo();
                hideLoading(DevicePurchase.this);
                response = RestClient.createGson().toJson(apiResponse.body());

                // Rows and field lists are new for each response, so a later page replaces the
                // earlier rows instead of adding to them.
                rows = new ArrayList<HashMap<String, String>>();

                formFields = ScreenSteps.newList();
                statusFields = new ArrayList<com.ixdenia.model.FormField>();
                try {
                    JsonObjectWrapper respObj = new JsonObjectWrapper(response);
                    Log.d("directrport", response+"");
                    // Action "0" shows the no-data text and hides the list; Action "5" resets and
                    // restarts the app with the server message. The parsing below still runs after
                    // either case.
                    if (respObj.has("Action")) {
                        if (respObj.getString("Action").equals("0")) {
                            responseMessage = DashboardHelper.getJsonString("message", response);
                            noDataText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else if (respObj.getString("Action").equals("5")) {
                            responseMessage = DashboardHelper.getJsonString("message", response);
                            new DashboardHelper(DevicePurchase.this);
                            DashboardHelper.resetAndRestartApp(responseMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    JsonObjectWrapper respObj = new JsonObjectWrapper(response);
                    if (respObj.has("message")) {
                        responseMessage = DashboardHelper.getJsonString("message", response);
                    }
                    // Rows are read only when "data" is an array. Each element is converted to a
                    // LinkedHashMap that keeps the server's key order, and that order becomes the
                    // column order in both the header and body rows.
                    if (respObj.get("data") instanceof JsonArrayWrapper) {
                        JsonArrayWrapper respArr = respObj.getArray("data");
                        LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
                        if (respArr.length() > 0) {
                            noDataText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < respArr.length(); i++) {
                                JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(respArr, i);
                                LinkedHashMap<String, String> map =
                                        (LinkedHashMap<String, String>) RestClient.createGson()
                                                .fromJson(jsonObject.toString(), new RowTypeToken().getType());
                                rows.add(map);
                            }
                        }
                    }
                    try {
                        // Only entries that carry a "value" key are kept. An array value becomes
                        // the option list; any other value leaves values null. The result is saved
                        // under "devicefields" even when it is empty, and a failure here is only
                        // logged, so the rows still render.
                        if (respObj.get("fields") instanceof JsonArrayWrapper) {
                            JsonArrayWrapper respArr = respObj.getArray("fields");
                            LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
                            for (int i = 0; i < respArr.length(); i++) {
                                com.ixdenia.model.FormField field = new com.ixdenia.model.FormField();
                                JsonObjectWrapper jsonObject = respArr.getObject(i);
                                field.name = jsonObject.getString("name");
                                field.label = jsonObject.getString("rname");
                                field.inputType = jsonObject.getString("itype");
                                field.minDigits = jsonObject.getString("min_digits");
                                field.maxDigits = jsonObject.getString("max_digits");
                                if (jsonObject.has("optional")) {
                                    field.optional = jsonObject.getString("optional");
                                } else {
                                    field.optional = "";
                                }
                                // A new list for each field, so every FormField keeps its own
                                // options.
                                fieldValues = new ArrayList<>();
                                if (jsonObject.has("value")) {
                                    if (jsonObject.get("value") instanceof JsonArrayWrapper) {
                                        JsonArrayWrapper jsonArrayList = jsonObject.getArray("value");
                                        LinkedHashMap<String, Object> valueData = new LinkedHashMap<String, Object>();
                                        for (int valueCount = 0; valueCount < jsonArrayList.length(); valueCount++) {
                                            JsonObjectWrapper valueObject = DashboardHelper.getJsonObjectAt(jsonArrayList, valueCount);
                                            LinkedHashMap<String, String> valueMap =
                                                    (LinkedHashMap<String, String>) RestClient.createGson()
                                                            .fromJson(valueObject.toString(), new ValueTypeToken().getType());
                                            fieldValues.add(valueMap);
                                        }
                                        field.values = fieldValues;
                                    } else {
                                        field.values = null;
                                    }
                                    formFields.add(field);
                                }
                            }
                        }
                        appUtils.saveList(formFields, "devicefields", DevicePurchase.this);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    try {

                        // Parsed the same way as "fields", but saved under "statusarray", which
                        // PurchaseActions.onPageLoaded reads back to build the status-update
                        // inputs.
                        if (respObj.get("user_status") instanceof JsonArrayWrapper) {
                            JsonArrayWrapper respArr = respObj.getArray("user_status");
                            LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
                            for (int i = 0; i < respArr.length(); i++) {
                                com.ixdenia.model.FormField field = new com.ixdenia.model.FormField();
                                JsonObjectWrapper jsonObject = respArr.getObject(i);
                                field.name = jsonObject.getString("name");
                                field.label = jsonObject.getString("rname");
                                field.inputType = jsonObject.getString("itype");
                                field.minDigits = jsonObject.getString("min_digits");
                                field.maxDigits = jsonObject.getString("max_digits");
                                if (jsonObject.has("optional")) {
                                    field.optional = jsonObject.getString("optional");
                                } else {
                                    field.optional = "";
                                }
                                statusValues = new ArrayList<>();
                                if (jsonObject.has("value")) {
                                    if (jsonObject.get("value") instanceof JsonArrayWrapper) {
                                        JsonArrayWrapper jsonArrayList = jsonObject.getArray("value");
                                        LinkedHashMap<String, Object> valueData = new LinkedHashMap<String, Object>();
                                        for (int valueCount = 0; valueCount < jsonArrayList.length(); valueCount++) {
                                            JsonObjectWrapper valueObject = DashboardHelper.getJsonObjectAt(jsonArrayList, valueCount);
                                            LinkedHashMap<String, String> valueMap =
                                                    (LinkedHashMap<String, String>) RestClient.createGson()
                                                            .fromJson(valueObject.toString(), new StatusTypeToken().getType());
                                            statusValues.add(valueMap);
                                        }
                                        field.values = statusValues;
                                    } else {
                                        field.values = null;
                                    }
                                    statusFields.add(field);
                                }
                            }
                        }
                        appUtils.saveList(statusFields, "statusarray", DevicePurchase.this);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    hideLoading(DevicePurchase.this);
                    // Display data in list or table
                    if (rows != null && rows.size() > 0) {
                        emptyStateLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setLayoutManager(layoutManager);
                        adapter = new DeviceReportAdapter(rows, getApplicationContext());
                        recyclerView.setAdapter(adapter);

                        salesTable.removeAllViews();
                        renderHeaderRow();
                        renderTable();
                        // The endless-scroll listener is added only when at least four rows
                        // arrived. isLastPage hands back isLoadingMore, which loadMoreItems sets
                        // to true, and isLoading always answers false. loadMoreItems only logs and
                        // sets the flag; it does not request anything itself.
                        if (rows.size() >= 4) {
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                                @Override
                                public final boolean isLastPage() {
                                    return isLoadingMore;
                                }
                                @Override
                                public final boolean isLoading() {
                                    boolean result=false;
                                    return result;
                                }

                                @Override
                                public final void loadMoreItems() {
                                    // Flag that the user scrolled to the bottom
                                    Log.d("loadmoreitems","ssss");
                                    isLoadingMore = true;
                                }
                            });
                        }
                        // The same "clickaction" choice as in onCreate, applied again because the
                        // branch above reset the visibilities.
                        if (prefs.getText("clickaction").equals("table")) {
                            tableSection.setVisibility(View.VISIBLE);
                            horizontalScroll.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            horizontalScroll.setVisibility(View.GONE);
                            tableSection.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty or missing "data" array leaves only the no-data text visible.
                        horizontalScroll.setVisibility(View.GONE);
                        emptyStateLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        tableSection.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // A parse failure only logs and closes the loading dialog, leaving the views
                    // as they were.
                    ex.printStackTrace();
                    hideLoading(DevicePurchase.this);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                hideLoading(DevicePurchase.this);
                // Shows whatever errorMessage holds at that moment, or the generic text when it is
                // empty.
                showError();
            }
        });

        // Attach scroll listener for pagination
        recyclerView.addOnScrollListener(new PagingScrollListener(this));
    }
    /**
     * Renders table data with dynamic columns from web response
     */
    public final void renderTable() {
        // With no rows, the layout's own "No Data Found" label is shown and the loop below adds
        // nothing.
        if (rows.size() == 0) {
            noDataView = (TextView) findViewById(R.id.RequestnodataCoutput);
            noDataView.setTextColor(Color.BLUE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setBackgroundResource(R.drawable.tableborder);
            noDataView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataView.setText("No Data Found");

        }
        for (int i = 0; i < rows.size(); i++) {
            // One TableRow per row map: a 1-based index cell, then one cell per entry in map
            // order. For example, two maps with keys a, b, c give rows "1", a1, b1, c1 and "2",
            // a2, b2, c2.
            currentRow = new TableRow(getApplicationContext());
            RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, currentRow);
            currentRow.setBackgroundResource(R.drawable.tableborder);

            // Add row number column
            indexView = new TextView(getApplicationContext());
            // The index counts from 1 to match the "S.No" header that renderHeaderRow adds.
            indexView.setText(String.valueOf(i + 1));
            indexView.setTextColor(Color.BLACK);
            indexView.setTextSize(12);
            indexView.setGravity(Gravity.CENTER);
            indexView.setBackgroundResource(R.drawable.tableborder);
            indexView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, indexView);
            indexView.setPadding(15, 15, 15, 15);
            currentRow.addView(indexView);

            // Add data columns
            Map<String, String> row = new HashMap<>();
            row = rows.get(i);
            // Cells follow each row's own key order, so they line up with the header only when
            // every row has the same keys in the same order as the first row.
            for (Map.Entry<String, String> entry : row.entrySet()) {
                valueView = new TextView(getApplicationContext());
                valueView.setText(entry.getValue());
                valueView.setTextColor(Color.BLACK);
                valueView.setTextSize(12);
                valueView.setGravity(Gravity.CENTER);
                valueView.setBackgroundResource(R.drawable.tableborder);
                valueView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, valueView);
                valueView.setPadding(15, 15, 15, 15);
                currentRow.addView(valueView);
            }
            ShapeDrawable border = new ShapeDrawable(new RectShape());
            RequestSteps.setBorderPaint(border.getPaint(), Paint.Style.STROKE, border, Color.LTGRAY);
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, salesTable, currentRow);
            try {
                prefs.getText("color");
                String fontColor= prefs.getText("fontcolor");
                if(fontColor!=null && fontColor.length()>0){
                    if(fontColor.equals("#ffffff")){

                    }else{

                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the header row: an "S.No" cell, one cell per key of the first row in map order, then
     * an empty cell for the action column. It must run after salesTable is cleared and before
     * renderTable, so it becomes the top row.
     */
    public final void renderHeaderRow() {
        currentRow = new TableRow(getApplicationContext());
        RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, currentRow);
        currentRow.setBackgroundResource(R.drawable.tableborder);

        // Header for row number column
        TextView headerView = new TextView(getApplicationContext());
        RequestParamSteps.setHeaderCell(headerView, "S.No", Color.RED, 14.0F, Gravity.CENTER);
        headerView.setBackgroundResource(R.drawable.tableborder);
        AppUtils.styleTextView(headerView, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        headerView.setPadding(15, 15, 15, 15);
        currentRow.addView(headerView);

        // Headers for data columns
        if (rows != null && rows.size() > 0) {
            TextView valueView;
            firstRow = new HashMap<>();
            // Headers come only from the first row's keys.
            firstRow = rows.get(0);
            Map<String, String> row = rows.get(0);
            for (Map.Entry<String, String> entry : firstRow.entrySet()) {
                valueView = new TextView(getApplicationContext());
                ScreenSteps.styleHeaderCell(valueView, entry.getKey(), Color.RED, 14.0F, Gravity.CENTER);
                valueView.setBackgroundResource(R.drawable.tableborder);
                AppUtils.styleTextView(valueView, Typeface.DEFAULT, Typeface.BOLD, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                valueView.setPadding(15, 15, 15, 15);
                currentRow.addView(valueView);
            }
        }
        // Add empty space for action button
        LinearLayout imgLayout = new LinearLayout(getApplicationContext());
        NotificationIntentHelper.applyLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, imgLayout, R.drawable.tableborder);
        currentRow.addView(imgLayout);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(TableLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, salesTable, currentRow);
        try {
            prefs.getText("color");
            String fontColor= prefs.getText("fontcolor");
            if(fontColor!=null && fontColor.length()>0){
                if(fontColor.equals("#ffffff")){

                }else{

                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    //Async Task to post a user status update
    public final class StatusUpdateTask extends AsyncTask<Void, Void, String> {
        public String result = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        public final String doInBackground(Void... params) {
            HttpPost postRequest;
            HttpClient client;
            MultipartEntity reqEntity;
            try {
                System.out.println("In Background...");
                // Relaxes StrictMode checks for the pooled worker thread this runs on.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);

                String postReceiverUrl = DashboardHelper.pendingUrl;
                String postUrl = RestClient.BASE_URL + "/webapi/webversion3.php/";
                postRequest = new HttpPost(postUrl);
                // Plain http goes to port 80 and https to port 443 through
                // CompositeSslSocketFactory, over HTTP/1.1 with a UTF-8 content charset.
                CompositeSslSocketFactory sslSocketFactory = new CompositeSslSocketFactory();
                BasicHttpParams httpParameters = new BasicHttpParams();
                HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");

                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                registry.register(new Scheme("https", sslSocketFactory, 443));
                ThreadSafeClientConnManager mgr = new ThreadSafeClientConnManager(httpParameters, registry);


                client = new DefaultHttpClient(mgr, httpParameters);
                reqEntity = new MultipartEntity();

                // Any exception while building the client or these parts returns early, leaving
                // result as an empty string for onPostExecute.
                reqEntity.addPart("type", new StringBody("User_Status_Action"));
                reqEntity.addPart("admin_id", new StringBody("10001"));
                reqEntity.addPart("eDevice", new StringBody("ANDROID"));

                // uid is the id that onPageLoaded stored; the session values come from prefs.
                reqEntity.addPart("uid", new StringBody(selectedUserId));
                reqEntity.addPart("token", new StringBody(prefs.getText("token")));
                reqEntity.addPart("userid", new StringBody(prefs.getText("userid")));
                reqEntity.addPart("parentid", new StringBody(prefs.getText("parent")));
                reqEntity.addPart("roleid", new StringBody(prefs.getText("roleid")));


                //add app data
                reqEntity.addPart("appversion", new StringBody("2.8.9"));
                reqEntity.addPart("appversioncode", new StringBody(DashboardHelper.requestCode));
            } catch (java.io.IOException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // Each element's first key becomes a part name. For example, an element {"note":"x"}
            // adds a part "note" with the value "x". A failure stops at that element and is only
            // logged, and the request is still sent.
            try {
                if (extraParams != null) {
                    if (extraParams.length() > 0) {
                        for (int i = 0; i < extraParams.length(); i++) {
                            extraParams.getObject(i);
                            JsonObjectWrapper extraObj = extraParams.getObject(i);
                            String key = extraObj.names().getString(0);
                            String value = extraObj.getString(key);
                            reqEntity.addPart(key, new StringBody(value));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                HttpResponse HttpResponse;
                // deviceid falls back to an empty string when no pending message is held.
                if (DashboardHelper.pendingMessage != null) {
                    reqEntity.addPart("deviceid", new StringBody(DashboardHelper.pendingMessage));
                } else {
                    reqEntity.addPart("deviceid", new StringBody(""));
                }
                postRequest.setEntity(reqEntity);
                // A null response gives the fixed error text. A thrown exception leaves result
                // unchanged, so it stays empty.
                HttpResponse = client.execute(postRequest);
                if (HttpResponse != null) {
                    result = EntityUtils.toString(HttpResponse.getEntity());
                } else {
                    result = "Error Try Again Later";
                }
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String output) {
            super.onPostExecute(output);
            try {
                response = result;
                Log.d("singupresrponse", response + "");

                try {
                    bottomSheet.dismiss();
                    hideLoading(DevicePurchase.this);
                    String JsonResult = DashboardHelper.getJsonString("Action", response); // Get the Action value
                    errorMessage = DashboardHelper.getJsonString("message", response);
                    hideLoading(DevicePurchase.this);

                    // Handle different action cases
                    if (JsonResult.equals("1")) {
                        // Action successful - show success message
                        DialogManager.getInstance().showSuccess(DevicePurchase.this, "", errorMessage, "Ok", new OkClickListener(DevicePurchase.this));

                    } else if (JsonResult.equals("2")) {
                        errorMessage = DashboardHelper.getJsonString("message", response);
                    } else if (JsonResult.equals("0")) {
                        // Invalid request - show error dialog
                        errorMessage = DashboardHelper.getJsonString("message", response);
                        showError();
                    }else if (JsonResult.equals("5")) {
                        errorMessage = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(errorMessage);
                    } else {
                        // Handle unexpected response format
                        errorMessage = DashboardHelper.getJsonString("message", response);
                        showError();

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Auto-refresh data if a pending update was received
        if (DashboardHelper.pendingType != null) {
            // The null check comes first so that equals is not called on a null pendingType.
            if (DashboardHelper.pendingType.equals("update")) {
                loadHistory();
            }
        }
    }


}
