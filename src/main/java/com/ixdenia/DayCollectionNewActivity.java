/*
 * Shows a day collection report for one date, fetched from the server. loadDayCollection posts a
 * Volley form request whose params include type, admin_id and the date along with values taken
 * from the session. It then parses the JSON reply: each object in "data" becomes a string map
 * shown by ReportAdapter, and the first object in "total" supplies the total commission label.
 * selectedDate starts as today, and the filter button opens a full-screen popup whose date and
 * apply controls are handled by listeners given this activity. The request queue is created on
 * first use and stopped in onDestroy.
 */
package com.ixdenia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import helpers.DateUtils;

import app.ui3.ReportAdapter;
import app.dialog.ProgressDialog2;
import app.listeners.ClearTextClickListener;
import app.listeners.DayCollectionClickListener2;
import app.listeners.DayCollectionDateClickListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import resources.DrawableUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.EmptyModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;
import androidx.recyclerview.widget.DividerItemDecoration;

public class DayCollectionNewActivity extends AppCompatActivity {


    public RecyclerView reportList;
    public ProgressDialog2 progressDialog;
    public final ArrayList<EmptyModel> reportRows = new ArrayList<EmptyModel>();
    /**
     * A new list replaces this one on every response, so rows from an earlier date never carry
     * over.
     */
    public ArrayList<HashMap<String, String>> reportItems;
    public Toolbar toolbar;
    public RelativeLayout contentLayout;
    public FontTextView titleText, totalCommissionText;
    public FloatingActionButton filterButton;
    public PopupWindow filterPopup;
    /**
     * Sent as the "date" param in yyyy-MM-dd form. It is public and is read again each time the
     * request body is built.
     */
    public String selectedDate;
    public PrefsStore session;
    /**
     * Created on the first load and reused afterwards; onDestroy stops it and sets it back to
     * null.
     */
    private RequestQueue requestQueue;

    public DayCollectionNewActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_day_collection_new);
        reportList = (RecyclerView) findViewById(R.id.daysalesreport);

        session = new PrefsStore(this);

        FontTextView daysalesvalue = (FontTextView) findViewById(R.id.current_bal);
        totalCommissionText= (FontTextView) findViewById(R.id.totalcommissionvalue);
        FontTextView totaldiscountvalues = (FontTextView) findViewById(R.id.totaldiscountvalues);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        contentLayout = (RelativeLayout) findViewById(R.id.ll_view);
        contentLayout.setVisibility(View.GONE);
        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        // Defaults to the current day with the yyyy-MM-dd pattern, so the first load shows today's
        // collection.
        selectedDate = DateUtils.format("yyyy-MM-dd", new Date());
        titleText.setText("Day Collection");
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        session = new PrefsStore(this);

        filterButton = (FloatingActionButton) findViewById(R.id.fab);
        FontTextView txt_no_data = (FontTextView) findViewById(R.id.txt_no_data);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new popup view and a new PopupWindow, replacing the object
                // held in filterPopup.
                final View onDayDatePopup = getLayoutInflater().inflate(R.layout.dayrecharges, null);
                final RelativeLayout nooperation = (RelativeLayout) onDayDatePopup.findViewById(R.id.toolbar1);

                final TextView fromDate = (TextView) onDayDatePopup.findViewById(R.id.from_date);


                final View applyFilter = (Button) onDayDatePopup.findViewById(R.id.btn_apply);
                final View clearButton = (Button) onDayDatePopup.findViewById(R.id.clear);
                TextView back_btn = (TextView) onDayDatePopup.findViewById(R.id.back_btn);

                String[] months = getResources().getStringArray(R.array.months);
                // The popup is full-screen and focusable, so it takes key and touch input while it
                // is open.
                filterPopup = new PopupWindow(onDayDatePopup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                // The empty BitmapDrawable gives the window a non-null background. On older
                // Android versions PopupWindow needs one before an outside touch or the back key
                // can dismiss it.
                filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                filterPopup.setAnimationStyle(R.style.PopupAnimation);
                filterPopup.getContentView().setFocusableInTouchMode(true);
                filterPopup.getContentView().setFocusable(true);
                back_btn.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);

                filterPopup.showAtLocation(filterButton, Gravity.CENTER, 0, 0);
                // The apply button's listener receives this activity. The date field's listener
                // receives both this activity and the fromDate view.
                applyFilter.setOnClickListener(new DayCollectionClickListener2(DayCollectionNewActivity.this));

                clearButton.setOnClickListener(new ClearTextClickListener(fromDate));

                SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                fromDate.setOnClickListener(new DayCollectionDateClickListener(DayCollectionNewActivity.this, fromDate));


            }
        });
        // The first load runs straight away with today's date.
        loadDayCollection();


    }

    /**
     * Fetches the report for selectedDate and shows a new progress dialog on each call. The
     * request queue is created on the first call and reused until the screen is destroyed.
     */
    public final void loadDayCollection() {
        reportRows.clear();
        progressDialog = new ProgressDialog2(DayCollectionNewActivity.this);
        progressDialog.setTitleText("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();
        String daysalesUrl = DashboardHelper.pendingUrl;
        Response.Listener<String> responseListener = new Response.Listener<String>() {

            @Override
            public void onResponse(final String jObj1) {


                try {
                    reportItems = new ArrayList<HashMap<String, String>>();
                    JsonObjectWrapper jsonObj = new JsonObjectWrapper(jObj1);
                    // The dialog is dismissed here only when Action is "1". Otherwise a later
                    // step below, or the parse-error catch, dismisses it.
                    if (jsonObj.getString("Action").equals("1")) {
                        progressDialog.dismiss();
                    }
                    JsonArrayWrapper jsonArray = jsonObj.getArray("data");
                    HashMap<String, String> jsonKeyValue = new HashMap<>();

                    // Each element of "data" is turned back into JSON text and read by Gson into a
                    // HashMap<String, String>. With three objects in "data", reportItems ends up
                    // with three maps in the same order.
                    if (jsonArray.size() > 0) {


                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(jsonArray, i);

                          HashMap<String, String> map = RestClient.createGson().fromJson(jsonObject.toString(), new HashMapTypeToken().getType());
                            reportItems.add(map);
                        }


                    }
                    // An empty "total" array exits early. The report is shown, a vertical divider
                    // is added only when none exists yet so repeated loads do not stack dividers,
                    // and the dialog is dismissed before returning.
                    JsonArrayWrapper totalArray = jsonObj.getArray("total");
                    if (totalArray.size() <= 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        ReportAdapter reportAdapter = new ReportAdapter(reportItems);
                        reportList.setAdapter(reportAdapter);
                        DividerItemDecoration lm = new DividerItemDecoration(DayCollectionNewActivity.this, DividerItemDecoration.VERTICAL);

                        if (reportList.getItemDecorationCount() == 0) reportList.addItemDecoration(lm);

                        progressDialog.dismiss();
                        return;
                    }


                    // Only the first totals object is read. Its totalcommission is shown with the
                    // rupee sign in front, so 125.50 becomes ₹125.50.
                    String totalcommission = "\u20b9" + totalArray.getObject(0).getValue("totalcommission").toString();
                    totalCommissionText.setText(totalcommission);
                    String closing = totalArray.getObject(0).getValue("totalbalance").toString();


                    String totaldebit = totalArray.getObject(0).getValue("totalstock").toString();
                    String totalcredit = totalArray.getObject(0).getValue("totalreturn").toString();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    progressDialog.dismiss();
                    return;
                }
                // reached only when totals are present
                contentLayout.setVisibility(View.VISIBLE);
                reportList.setAdapter(new ReportAdapter(reportItems));
                progressDialog.dismiss();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error ends the load with a toast and leaves the list
                // unchanged.
                progressDialog.dismiss();
                Toast.makeText(DayCollectionNewActivity.this, "Connectivity Issue,Please Check your Internet", Toast.LENGTH_SHORT).show();
            }
        };
        Request MyStringRequest = new StringRequest(Request.Method.POST, RestClient.BASE_URL + "/webapi/webversion3.php/",
                responseListener, errorListener) {

            // Volley calls this when it builds the POST body. The date sent is whatever
            // selectedDate holds at that moment, or an empty string when it is null.
            @Override
            public final Map<String, String> getParams() throws com.android.volley.AuthFailureError {

                // The map starts with type "day_collection". The RequestParamSteps and FormSteps
                // helpers are then handed the session, the params and the key names.
                Map<String, String> params = androidx.recyclerview.widget.RequestSteps.mapOf("type", "day_collection");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(session, "token", params, "token");
                params.put("date", selectedDate == null ? "" : selectedDate);
                return params;
            }

        };


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // Each attempt gets a 60000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        MyStringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(MyStringRequest);
    }
    public static final int DEFAULT_MODE = 0;

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, and setting it to null lets a later
        // loadDayCollection create a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }



}
