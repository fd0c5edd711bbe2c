/*
 * Shows an investment summary list fetched from the API. onCreate shows a progress dialog, builds
 * request parameters from fixed values and session-store entries, and enqueues the call with an
 * AllInvestmentDetailsCallback that holds this activity. showInvestments renders whatever list
 * DashboardHelper holds under "allinvestmentselection", or a "No data Found" message when there is
 * none. Notification extras can also raise a popup dialog.
 */
package com.ixdenia.investment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.FormField;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.investment.handlers.AllInvestmentDetailsCallback;
import app.investment.handlers.InvestmentAdapter;
import app.prefs.DashboardHelper;
import prefs.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;

public class AllInvestmentDetails extends AppCompatActivity {

    public FontTextView titleView;
    public DashboardHelper dataRepository;
    public RecyclerView recyclerView;
    public SessionStore storage;
    public TextView emptyText;
    public ImageView backButton;
    public ArrayList<FormField> investments;
    public ProgressDialog2 progressDialog;
    public ArrayList<FormField> selectedInvestments;
    public ArrayList<HashMap<String,String>> detailRows;
    public String requestTag;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allinvestmentdetails);
        recyclerView=findViewById(R.id.recycleView_recharge);
        titleView=findViewById(R.id.toolbar_title);
        storage = new SessionStore(this);
        dataRepository=new DashboardHelper(this);
        emptyText = findViewById(R.id.notfounddata);
        titleView.setText("All SCP Report");

        backButton=findViewById(R.id.back_btn);
        backButton.setOnClickListener((View.OnClickListener) v -> finish()
        );
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing...");
        if (progressDialog != null) {
            progressDialog.dismiss(); // Close the dialog if open
            progressDialog.show();
        }
        // The fixed values are type=Investment_Credit, eDevice=ANDROID, admin_id=10001,
        // sub_type=Summary and viewtype=ALL. The stored userid, parent, roleid, token, latitude
        // and longitude entries are passed to the helpers with matching parameter names.
        HashMap<String, String> params = RequestSteps.mapOf("type", "Investment_Credit");
        FormSteps.putPref(storage, "userid", params, "userid");
        RequestParamSteps.putPrefAndValue(storage, "parent", params, "parent", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(storage, "roleid", params, "roleid");
        RequestParamSteps.putPrefAndValue(storage, "token", params, "token", "sub_type", "Summary");
        params.put("viewtype", "ALL");
        FormSteps.putPref(storage, "latitude", params, "latitude");
        // The last helper takes the longitude entry and also yields the ApiService used to send
        // the map.
        ApiService apiService= RequestSteps.putPrefAndCreate(storage, "longitude", params, "longitude", ApiService.class);
        // enqueue runs the request asynchronously, so the popup below can appear while the request
        // is still pending.
        apiService.getResponse(params).enqueue(new AllInvestmentDetailsCallback(this));

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("popup")) {
                // An empty or "Yes" popup value shows the dialog, with "body" preferred over
                // "message".
                if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")) {
                    if (getIntent().getExtras().containsKey("body")) {
                        dataRepository.showPrettyDialog(getIntent().getStringExtra("body"));
                    } else if (getIntent().getExtras().containsKey("message")) {
                        dataRepository.showPrettyDialog(getIntent().getStringExtra("message"));
                    }
                }
            }
        }
    }

    /**
     * A non-empty stored list goes into a vertical RecyclerView through InvestmentAdapter. A null
     * or empty list shows the "No data Found" text instead. loadTransactionList is called
     * separately for the null check, the size check and the adapter.
     */
    public final void showInvestments(){
      if (dataRepository.loadTransactionList("allinvestmentselection")!=null && dataRepository.loadTransactionList("allinvestmentselection").size()>0){
            // Show Investment List from ArrayList
            emptyText.setVisibility(View.GONE);
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal
            // top-to-bottom order.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1,false));
            recyclerView.setVisibility(View.VISIBLE);
            InvestmentAdapter adapter=new InvestmentAdapter(this, dataRepository.loadTransactionList("allinvestmentselection"));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

        }else {
            emptyText.setText("No data Found");
            emptyText.setVisibility(View.VISIBLE);
            // The list is hidden so rows from an earlier adapter do not stay visible next to the
            // message.
            recyclerView.setVisibility(View.GONE);

        }
    }

}
