package com.ixdenia;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.ApproveStockClickListener;
import app.listeners.DistributorDismissListener;
import app.listeners.DistributorDismissListener2;
import app.listeners.FromDatePickerClickListener;
import app.listeners.StockDistributorClickListener;
import app.listeners.StockDistributorDismissListener;
import app.listeners.StockRejectClickListener;
import app.listeners.StockRejectClickListener2;
import app.listeners.StockRequestAdapter;
import app.listeners.StockRequestClickListener2;
import app.listeners.StockRequestDateListener2;
import app.listeners.StockRequestSubmitListener;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.StockRequestObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stock requests of the members under a distributor ("Stock_request" between fromDate and toDate).
 * A pending row's status button opens the approve popup, its rejection button rejects it; the fab
 * opens the popup for a new request to the parent ("AddStock_request").
 */
public class StockRequestDistributor extends AppCompatActivity {

    // Filter dates in yyyy-MM-dd, kept while the process lives; tempText1/tempText2 hold the picks
    // made in the filter popup until it is applied.
    public static String fromDate = "";
    public static String toDate = "";

    public PrefsStore preferences;
    public String response, responseBody, errorMessage, message;
    public String tempText1, tempText2, filterText, selectTypeLabel;
    public String requestAmount, requestUserId, requesterName;
    public ArrayList<String> idList;
    public ArrayList<StockRequestObject> requests;

    //================Views================================================
    public RecyclerView recyclerView;
    public FontTextView noDataText, toolbarTitle;
    public ImageView backButton, filterButton;
    public FloatingActionButton fab;
    public PopupWindow popupWindow, filterPopup;
    public Edittext_ipay stockAmountEdit, notesEdit, stockSelectEdit;
    public ProgressDialog2 loadingDialog;
    public ErrorDialog alertDialog;
    public StockRequestAdapter stockAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stockrequest);
        preferences = new PrefsStore(this);
        response = "";
        errorMessage = "";
        message = "";
        tempText1 = fromDate;
        tempText2 = toDate;
        idList = new ArrayList<>();
        requests = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.memberDetailsRecyclerView);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        backButton = (ImageView) findViewById(R.id.back_btn);
        filterButton = (ImageView) findViewById(R.id.filter_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        toolbarTitle.setText("Stock Request");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPopup();
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });
        loadStockRequests();
    }

    public final PopupWindow openPopup(View popupView) {
        PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popup.setAnimationStyle(R.style.PopupAnimation);
        popup.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        return popup;
    }

    /** New request to the parent: type from idList, amount and notes. */
    public final void showAddPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.addstockrequest, null);
        selectTypeLabel = "";
        stockSelectEdit = (Edittext_ipay) popupView.findViewById(R.id.selectstockedit);
        stockAmountEdit = (Edittext_ipay) popupView.findViewById(R.id.stockamount);
        notesEdit = (Edittext_ipay) popupView.findViewById(R.id.marginnnotesadd);
        stockSelectEdit.setOnClickListener(new StockDistributorClickListener(this));
        popupWindow = openPopup(popupView);
        ((Button_ipay) popupView.findViewById(R.id.btn_cancel)).setOnClickListener(new DistributorDismissListener2(this));
        ((Button_ipay) popupView.findViewById(R.id.btn_confirm)).setOnClickListener(new StockRequestSubmitListener(this));
    }

    /** Approve popup for one pending request; the amount starts as the requested amount. */
    public final void showApprovePopup(String amount) {
        View popupView = getLayoutInflater().inflate(R.layout.approvestockrequest, null);
        stockAmountEdit = (Edittext_ipay) popupView.findViewById(R.id.stockamount);
        stockAmountEdit.setText(amount);
        popupWindow = openPopup(popupView);
        ((Button_ipay) popupView.findViewById(R.id.btn_cancel)).setOnClickListener(new DistributorDismissListener(this));
        ((Button_ipay) popupView.findViewById(R.id.btn_reject)).setOnClickListener(new StockRejectClickListener(this));
        ((Button_ipay) popupView.findViewById(R.id.btn_confirm)).setOnClickListener(new ApproveStockClickListener(this));
    }

    public final void showFilterPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.stockrequestfilter, null);
        FontTextView fromView = (FontTextView) popupView.findViewById(R.id.fromdate);
        FontTextView toView = (FontTextView) popupView.findViewById(R.id.todate);
        fromView.setOnClickListener(new StockRequestDateListener2(this, fromView));
        toView.setOnClickListener(new FromDatePickerClickListener(this, fromView, toView));
        filterPopup = openPopup(popupView);
        ((Button_ipay) popupView.findViewById(R.id.btn_cancel)).setOnClickListener(new StockDistributorDismissListener(this));
        ((Button_ipay) popupView.findViewById(R.id.btn_confirm)).setOnClickListener(new StockRequestClickListener2(this));
    }

    /** "amount,id,userid" from a row. */
    public final void readRequest(String row) {
        String[] parts = row.split(",");
        requestAmount = parts.length > 0 ? parts[0] : "";
        requestUserId = parts.length > 1 ? parts[1] : "";
        requesterName = parts.length > 2 ? parts[2] : "";
    }

    /** Row actions from StockRequestAdapter: status button approves, rejection button rejects. */
    public final class RequestActionHandler implements RechargeCallback {
        @Override
        public void onRechargeResult(int position, String row) {
            readRequest(row);
            showApprovePopup(requestAmount);
        }

        @Override
        public void onPaymentStarted(int position, String row, String a, String b, String c) {
            readRequest(row);
            new AlertDialog.Builder(StockRequestDistributor.this)
                    .setMessage("Reject this request?")
                    .setPositiveButton("Yes", new StockRejectClickListener2(StockRequestDistributor.this))
                    .setNegativeButton("No", null)
                    .show();
        }

        @Override
        public void onSubmitted(int position, String a, String b) {
        }

        @Override
        public void onOrderCreated(int position, String a, String b, String c, String d, List<Map> payments) {
        }

        @Override
        public void onPageLoaded(int position) {
        }
    }

    public final void loadStockRequests() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Stock_request");
        params.put("userid", preferences.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", preferences.getText("roleid"));
        params.put("token", preferences.getText("token"));
        params.put("fromdate", fromDate);
        params.put("todate", toDate);
        params.put("network1", preferences.getText("network1"));
        params.put("network2", preferences.getText("network2"));
        params.put("networktype", preferences.getText("networktype"));
        params.put("appversioncode", DashboardHelper.requestCode);
        RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> result) {
                dismissProgress(StockRequestDistributor.this);
                requests = new ArrayList<>();
                idList = new ArrayList<>();
                try {
                    response = RestClient.createGson().toJson(result.body());
                    JsonObjectWrapper jobj = new JsonObjectWrapper(response);
                    String action = DashboardHelper.getJsonString("Action", response);
                    if (action.equals("5")) {
                        DashboardHelper.resetAndRestartApp(DashboardHelper.getJsonString("message", response));
                        return;
                    }
                    if (jobj.has("types")) {
                        JsonArrayWrapper typeArray = jobj.getJSONArray("types");
                        for (int k = 0; k < typeArray.length(); k++) {
                            idList.add(typeArray.get(k).toString());
                        }
                    }
                    JsonArrayWrapper jsonArray = jobj.has("data") ? jobj.getJSONArray("data") : null;
                    if (jsonArray == null || jsonArray.length() == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        if (!action.equals("1")) {
                            errorMessage = DashboardHelper.getJsonString("message", response);
                            showErrorDialog();
                        }
                        return;
                    }
                    noDataText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JsonObjectWrapper row = jsonArray.getJSONObject(i);
                        StockRequestObject sro = new StockRequestObject();
                        sro.setId(row.getString("id"));
                        sro.setDevice(row.getString("device"));
                        sro.setUserid(row.getString("userid"));
                        sro.setParent(row.getString("parent"));
                        sro.setUser_role(row.getString("user_role"));
                        sro.setType(row.getString("type"));
                        sro.setReqamount(row.getString("req_amount"));
                        sro.setStatus(row.getString("status"));
                        sro.setApp_amount(row.getString("app_amount"));
                        sro.setReq_date(row.getString("req_date"));
                        sro.setProcess_date(row.getString("process_date"));
                        sro.setRemarks(row.getString("remarks"));
                        sro.setParent_remarks(row.getString("parent_remarks"));
                        requests.add(sro);
                    }
                    stockAdapter = new StockRequestAdapter(StockRequestDistributor.this, requests, new RequestActionHandler());
                    recyclerView.setAdapter(stockAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
                dismissProgress(StockRequestDistributor.this);
                showErrorDialog();
            }
        });
    }

    public final void showProgress() {
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
    }

    public static void dismissProgress(StockRequestDistributor distributor) {
        if (distributor.loadingDialog != null) {
            distributor.loadingDialog.dismiss();
        }
    }

    public static void hideProgress(StockRequestDistributor distributor) {
        dismissProgress(distributor);
    }

    public final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows errorMessage, or a generic text when it is empty. */
    public final void showErrorDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");
        alertDialog.setMessage(errorMessage != null && errorMessage.length() > 0 ? errorMessage : "Oops Something Went Wrong");
        alertDialog.showOkButton();
        alertDialog.show();
    }

    /** Shows message and reloads the list, since the request's status has changed. */
    public final void showMessageDialog() {
        errorMessage = message;
        showErrorDialog();
        loadStockRequests();
    }
}
