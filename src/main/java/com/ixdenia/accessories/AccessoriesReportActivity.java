package com.ixdenia.accessories;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.dialog.ProgressDialog2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Store order history: orders page by page with a date and status filter popup, order view
 * (print_url download) and order cancel with remarks.
 */
public class AccessoriesReportActivity extends AppCompatActivity {

    public static String firstValue = "";
    public static String statusFilter = "ALL";

    public Context context;
    public PrefsStore prefs;
    public Toolbar toolbar;
    public ImageView backButton, filterButton;
    public View reportLayout, emptyView, headerView, footerView;
    public LinearLayout listContainer;
    public TextView noDataView;
    public RecyclerView recyclerView;
    public OrderListAdapter reportAdapter, orderAdapter;
    public ArrayList<HashMap<String, String>> reportList = new ArrayList<>();
    public ArrayList<String> statusList;
    public HashMap reportData;
    public String responseText, responseString, message, noDataMessage;
    public boolean loadingMore, showingEmpty;
    public int currentPage = 1;
    public Dialog errorHandler, dialog;
    public ProgressDialog2 progressDialog;
    public PopupWindow popupWindow;
    public BottomSheetDialog bottomSheet;
    public View cancelDialogView;
    public Edittext_ipay remarksEdit, remarksInput;
    public String remarks, orderId, opId;
    public Edittext_ipay fromDateInput, toDateInput, searchInput, statusInput;
    public TextView fromDateView, dateTextView, dateView, g2;
    public String selectedDate, statusValue, p2;
    public String fromDate = "", toDate = "";
    public DownloadCompleteReceiver downloadReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accessories_report);
        context = this;
        prefs = new PrefsStore(this);
        toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().hide();
        backButton = findViewById(R.id.back_btn);
        filterButton = findViewById(R.id.filter_btn);
        reportLayout = findViewById(R.id.report_layout);
        emptyView = findViewById(R.id.empty_view);
        noDataView = findViewById(R.id.nodata_text);
        headerView = findViewById(R.id.header_view);
        footerView = findViewById(R.id.footer_view);
        listContainer = findViewById(R.id.list_container);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        errorHandler = new AlertDialog.Builder(this).setMessage("Something went wrong").setPositiveButton("Ok", null).create();
        backButton.setOnClickListener(v -> finish());
        filterButton.setOnClickListener(v -> showFilterPopup());
        downloadReceiver = new DownloadCompleteReceiver(this);
        ContextCompat.registerReceiver(this, downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        loadOrders();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    /** Requests the current page of orders with the filter values; AccessoriesReportCallback shows them. */
    public void loadOrders() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Pro_Order_History");
        params.put("userid", PrefsStore.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", PrefsStore.getText("roleid"));
        params.put("token", PrefsStore.getText("token"));
        params.put("fromdate", fromDate);
        params.put("todate", toDate);
        params.put("status", statusFilter);
        params.put("orderid", firstValue);
        params.put("page", String.valueOf(currentPage));
        ApiService service = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        service.getResponse(params).enqueue(new AccessoriesReportCallback(this));
    }

    /** Puts the list back into the container that the reply handler emptied. */
    public void prepareLayout() {
        if (recyclerView.getParent() != null) {
            ((ViewGroup) recyclerView.getParent()).removeView(recyclerView);
        }
        listContainer.addView(recyclerView, new LinearLayout.LayoutParams(-1, -1));
    }

    /**
     * Makes the adapter on first use. The reply handler reads the last row as the loading footer,
     * so an empty list gets one first.
     */
    public void prepareAdapter() {
        if (reportAdapter == null) {
            reportAdapter = new OrderListAdapter(this, new ArrayList<HashMap<String, String>>(), new OrderActionCallback(this));
            orderAdapter = reportAdapter;
            recyclerView.setAdapter(reportAdapter);
            // The placeholder added below only stands in until the first real rows arrive.
            reportAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    if (reportAdapter.orders.size() > 1 && reportAdapter.orders.get(0) == null) {
                        reportAdapter.orders.remove(0);
                        reportAdapter.notifyItemRemoved(0);
                    }
                }
            });
        }
        if (reportAdapter.orders.isEmpty()) {
            reportAdapter.isLoading = true;
            reportAdapter.orders.add(null);
            reportAdapter.notifyItemInserted(0);
        }
    }

    public void showNoData() {
        emptyView.setVisibility(View.VISIBLE);
        noDataView.setText(noDataMessage == null || noDataMessage.isEmpty() ? "No orders found" : noDataMessage);
    }

    public void showErrorDialog() {
        DashboardHelper.showError(message);
    }

    public void showProgress() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
    }

    public static void hideLoader(AccessoriesReportActivity a) {
        if (a.progressDialog != null) {
            a.progressDialog.dismiss();
        }
    }

    public static void hideLoading(AccessoriesReportActivity a) {
        DialogManager.getInstance().dismissInfo();
        if (a.progressDialog != null) {
            a.progressDialog.dismiss();
        }
    }

    /** After a cancel: closes the sheet, tells the user and reloads from the first page. */
    public void onReportSuccess() {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        showReport(null, message);
        currentPage = 1;
        if (reportAdapter != null) {
            reportAdapter.orders.clear();
            reportAdapter.notifyDataSetChanged();
        }
        loadOrders();
    }

    /** Shows a popup with the message and the fields of map; its Ok button finishes the report. */
    public void showReport(HashMap map, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_report_details, null);
        popupWindow = new PopupWindow(view, -1, -2, true);
        ((TextView) view.findViewById(R.id.popup_title)).setText(title == null ? message : title);
        LinearLayout rows = view.findViewById(R.id.popup_rows);
        if (map != null) {
            for (Object key : map.keySet()) {
                TextView row = new TextView(this);
                row.setText(key + " : " + map.get(key));
                rows.addView(row);
            }
        }
        view.findViewById(R.id.popup_close).setOnClickListener(new AccessoriesPopupDismissListener(this));
        view.findViewById(R.id.popup_ok).setOnClickListener(map == null ? new DismissPopupListener(this) : new AccessoriesReportClickListener(this));
        popupWindow.showAtLocation(listContainer, android.view.Gravity.CENTER, 0, 0);
    }

    public void finishReport() {
        finish();
    }

    /** Filter popup: from and to dates, status and order id. */
    public void showFilterPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_report_filter, null);
        popupWindow = new PopupWindow(view, -1, -2, true);
        fromDateInput = view.findViewById(R.id.fromdate);
        toDateInput = view.findViewById(R.id.todate);
        statusInput = view.findViewById(R.id.status);
        searchInput = view.findViewById(R.id.search);
        Edittext_ipay orderInput = view.findViewById(R.id.orderid);
        g2 = statusInput;
        fromDateView = fromDateInput;
        dateView = fromDateInput;
        dateTextView = toDateInput;
        fromDateInput.setOnClickListener(new OpenDatePickerListener(this));
        toDateInput.setOnClickListener(v -> {
            fromDate = selectedDate == null ? "" : selectedDate;
            new DatePickerClickListener(this).onClick(v);
        });
        statusInput.setOnClickListener(new StatusFilterClickListener(this));
        view.findViewById(R.id.btn_clear).setOnClickListener(new ClearFieldsListener(this, orderInput, statusInput));
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            toDate = toDateInput.getText().toString().isEmpty() ? "" : selectedDate;
            if (fromDateInput.getText().toString().isEmpty()) {
                fromDate = "";
            }
            new ReportSubmitListener(this, orderInput, searchInput).onClick(v);
        });
        popupWindow.showAtLocation(listContainer, android.view.Gravity.CENTER, 0, 0);
    }

    /** Row actions of OrderListAdapter: "cancel" asks before opening the cancel sheet, "" views the order. */
    public static final class OrderActionCallback implements RechargeCallback {
        public final AccessoriesReportActivity activity;

        public OrderActionCallback(AccessoriesReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPaymentStarted(int position, String value, String action, String opid, String oid) {
            final AccessoriesReportActivity a = activity;
            if ("cancel".equals(action)) {
                a.orderId = oid == null || oid.isEmpty() ? value : oid;
                a.opId = opid;
                new AlertDialog.Builder(a).setTitle("Cancel Order").setMessage("Do you want to cancel this order?")
                        .setPositiveButton("Yes", (d, w) -> {
                            new CancelOrderDialogListener(a).onClick(d, w);
                            // The sheet's Later button closes a.dialog.
                            a.dialog = a.bottomSheet;
                            a.remarksInput = a.remarksEdit;
                        })
                        .setNegativeButton("No", null).show();
            } else if (value != null && !value.isEmpty()) {
                DialogManager.getInstance().showInfo(a, "Please Wait", "Downloading");
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(value));
                request.setTitle("Order " + position);
                ((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            }
        }

        @Override
        public void onRechargeResult(int position, String errorMessage) {
        }

        @Override
        public void onSubmitted(int position, String a, String b) {
        }

        @Override
        public void onOrderCreated(int position, String uid, String useragent, String requestUrl, String postData, List<Map> payments) {
        }

        @Override
        public void onPageLoaded(int position) {
            Log.d("accessoriesreport", "page " + position);
        }
    }
}
