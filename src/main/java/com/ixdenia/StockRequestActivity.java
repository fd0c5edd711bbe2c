/*
 * Screen that fetches the user's stock requests from the server, lists them in a RecyclerView, and
 * opens a full-screen popup for adding a new request. onCreate binds the views and calls
 * loadStockRequests, which shows a progress dialog, builds a parameter map from values kept in the
 * PrefsStore session, and enqueues an asynchronous call. The callback turns the JSON reply into
 * StockRequestObject rows and a list of type strings, then attaches a fresh adapter. Server
 * messages, parse errors and network failures all end in showErrorDialog, which reads the shared
 * errorMessage field. The popup's fields are public and the listeners attached to them receive
 * this activity, so they can reach those fields and the parsed types.
 */
package com.ixdenia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.StockListClickListener;
import app.listeners.StockRequestDismissListener;
import app.listeners.StockRequestSubmitClick;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.ui3.StockRequestAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.StockRequestObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.appcompat.content.res.AppCompatResources;

public class StockRequestActivity extends AppCompatActivity {

    public static final int defaultValue = 0;
    public Button_ipay confirmButton;
    public FloatingActionButton fab;
    public FontTextView toolbarTitle;
    public ImageView backButton;

    public PrefsStore session;
    /**
     * Other Declarations
     */
    public StockRequestAdapter stockAdapter;
    /**
     * Replaced with a new list by each response, so an adapter always holds the list from the load
     * that created it.
     */
    public ArrayList<StockRequestObject> requests;
    public RecyclerView recyclerView;
    public FontTextView noDataText;
    /**
     * errorMessage is written by onResponse and read by showErrorDialog; an empty value makes the
     * dialog fall back to generic text.
     */
    public String errorMessage, responseJson;
    public ProgressDialog2 loadingDialog;
    public ErrorDialog alertDialog;
    /**
     * Reset to an empty string every time the add popup opens.
     */
    public String selectedType;
    public Button_ipay cancelButton;
    public PopupWindow addPopup;
    /**
     * Filled from the reply's types array, and only when the reply also has at least one data row.
     */
    public ArrayList<String> types;
    public Edittext_ipay selectStockField, stockAmountField, marginNotesField;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stockrequest);

        requests = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.memberDetailsRecyclerView);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        session = new PrefsStore(getApplicationContext());
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        backButton = (ImageView) findViewById(R.id.back_btn);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //Initializing Back Button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolbarTitle.setText("Stock Request");
        responseJson = "";
        loadStockRequests();
        // The request enqueued just above reports back asynchronously on the main thread, so this
        // reset runs before any callback can read errorMessage.
        errorMessage = "";
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inflating with a null root drops the layout params of the XML root, which is why
                // the PopupWindow below sizes itself to MATCH_PARENT explicitly.
                View popupView = getLayoutInflater().inflate(R.layout.addstockrequest, null);
                selectedType = "";
                TextInputLayout stockLayout = popupView.findViewById(R.id.selectstockrequest);
                FontBoldTextView idTitle = popupView.findViewById(R.id.complaintIdLabel);
                TextInputLayout marginLayout = popupView.findViewById(R.id.noteslayout);
                cancelButton = (Button_ipay) popupView.findViewById(R.id.btn_cancel);
                confirmButton = (Button_ipay) popupView.findViewById(R.id.btn_confirm);
                selectStockField = (Edittext_ipay) popupView.findViewById(R.id.selectstockedit);
                stockAmountField = (Edittext_ipay) popupView.findViewById(R.id.stockamount);
                marginNotesField = (Edittext_ipay) popupView.findViewById(R.id.marginnnotesadd);

                // The drop-down arrow is drawn at the end edge of the field, and a tap on the
                // field is handled by StockListClickListener.
                selectStockField.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                selectStockField.setOnClickListener(new StockListClickListener(StockRequestActivity.this));
                // The last argument makes the popup focusable, so it takes key input and can be
                // closed with back.
                addPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                addPopup.setTouchable(true);
                addPopup.setOutsideTouchable(true);
                // setOutsideTouchable works together with a background drawable; on older platform
                // versions PopupWindow dismisses on outside touches only when one is set, so an
                // empty BitmapDrawable is supplied.
                addPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                addPopup.setAnimationStyle(R.style.PopupAnimation);
                addPopup.getContentView().setFocusableInTouchMode(true);
                addPopup.getContentView().setFocusable(true);
                // fab serves only as the anchor for the window token; CENTER with zero offsets
                // places the popup in the middle of the screen.
                addPopup.showAtLocation(fab, Gravity.CENTER, 0, 0);
                cancelButton.setOnClickListener(new StockRequestDismissListener(StockRequestActivity.this));
                confirmButton.setOnClickListener(new StockRequestSubmitClick(StockRequestActivity.this));


            }
        });

    }

    public final void loadStockRequests() {

        // A new progress dialog is built for every load; it is dismissed in onResponse or
        // onFailure.
        loadingDialog = new ProgressDialog2(this);
        loadingDialog.setTitle("Please wait");
        loadingDialog.setMessage("While Processing");
        loadingDialog.show();
        requests.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Stock_request");
        params.put("userid", session.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", session.getText("roleid"));
        params.put("roleid", session.getText("roleid"));
        params.put("token", session.getText("token"));
        params.put("network1", session.getText("network1"));
        params.put("network2", session.getText("network2"));
        // The ApiService comes from a helper that receives the session, the params map and the
        // networktype key; getResponse then sends that same map.
        ApiService api = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "networktype", params, "networktype", ApiService.class);
        api.getResponse(params).enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The untyped body is serialised back to a JSON string so it can be parsed with
                // JsonObjectWrapper and read by DashboardHelper.getJsonString.
                responseJson = RestClient.createGson().toJson(response.body());
                requests = new ArrayList<>();
                types = new ArrayList<>();
                // Dismissing before parsing closes the progress dialog even when parsing throws.
                loadingDialog.dismiss();
                JsonObjectWrapper jobj = null;
                try {
                    jobj = new JsonObjectWrapper(responseJson);
                    /**
                     * Checking For Errors
                     */
                    if (jobj.has("message")) {

                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        showErrorDialog();

                    }

                    // When data is absent this throws, and the catch below skips a second dialog
                    // if the message one was already shown.
                    JsonArrayWrapper jsonArray = jobj.getJSONArray("data");
                    int count = jsonArray.length();
                    // With zero rows the empty-state text replaces the list; types stays empty and
                    // any earlier adapter remains attached but hidden.
                    if (count == 0) {
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                        for (int l = 0; l < jsonArray.length(); l++) {
                            JsonObjectWrapper obj_history = jsonArray.getJSONObject(l);
                            StockRequestObject sro = new StockRequestObject();
                            sro.setId(obj_history.getString("id"));
                            sro.setDevice(obj_history.getString("device"));
                            sro.setUserid(obj_history.getString("userid"));
                            sro.setParent(obj_history.getString("parent"));
                            sro.setUser_role(obj_history.getString("user_role"));
                            sro.setType(obj_history.getString("type"));
                            sro.setReqamount(obj_history.getString("req_amount"));
                            sro.setStatus(obj_history.getString("status"));
                            sro.setApp_amount(obj_history.getString("app_amount"));
                            sro.setReq_date(obj_history.getString("req_date"));
                            sro.setProcess_date(obj_history.getString("process_date"));
                            sro.setRemarks(obj_history.getString("remarks"));
                            sro.setParent_remarks(obj_history.getString("parent_remarks"));
                            requests.add(sro);


                        }
                        JsonArrayWrapper jsonTypeArray = jobj.getJSONArray("types");

                        for (int k = 0; k < jsonTypeArray.length(); k++) {

                            // toString turns each entry into text, whatever its JSON type.
                            types.add(jsonTypeArray.get(k).toString());
                        }
                        // A new adapter is built on each load from the freshly parsed list;
                        // notifyDataSetChanged then asks the view to draw it.
                        stockAdapter = new StockRequestAdapter(StockRequestActivity.this, requests);
                        recyclerView.setAdapter(stockAdapter);
                        stockAdapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    // Parse errors are logged and reported in the error dialog, unless a server
                    // message was already shown; whatever rows were added before the failure are
                    // not shown, since the adapter is set only after both loops finish.
                    e.printStackTrace();
                    if (jobj == null || !jobj.has("message")) {
                        showErrorDialog();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // errorMessage is not reset here, so the dialog shows whatever an earlier response
                // stored, or the generic text when it is empty.
                loadingDialog.dismiss();
                showErrorDialog();


            }
        });
    }

    /**
     * Builds a new ErrorDialog on each call. For example, with errorMessage equal to "" the
     * message reads "Oops Something Went Wrong", while a stored server message is shown unchanged.
     */
    public final void showErrorDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");
        if (errorMessage != null && errorMessage.length() > 0) {
            alertDialog.setMessage(errorMessage);
        } else
            alertDialog.setMessage("Oops Something Went Wrong");
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new NoOpDismissCallback());
        alertDialog.show();

    }

}
