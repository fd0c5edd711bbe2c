/*
 * Lists incentive schemes as tappable rows and sends each tap to a report, enrollment or scheme
 * screen. When the launching intent carries a non-empty click_action extra, it instead shows a
 * wait dialog and posts a Retailer_Incentive request built from stored preferences, and
 * SchemeMainPageCallback, which receives this activity, handles the response. Otherwise rows are
 * built from the schemedetails list saved in preferences. Each row keeps only its index, and the
 * tap handler re-reads that saved list to choose the target by the entry's subtype. showError
 * displays whatever errorText holds when it is called.
 */
package com.ixdenia.schemes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.scheme.SchemeMainPageCallback;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SchemeMainPageActivity extends AppCompatActivity {
    public PrefsStore prefs;
    public ArrayList<HashMap<String, String>> schemeDetails;
    /**
     * Vertical container (id schemetitle) that receives one inflated row per scheme entry, in
     * creation order.
     */
    public LinearLayout schemeContainer;
    public LayoutInflater inflater;
    public ImageView backButton;
    public ErrorDialog errorDialog;
    /**
     * Message shown by showError; it is read at call time, so it must be filled in before
     * showError runs.
     */
    public String errorText;
    public String schemeName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schememainpage);

        schemeContainer = (LinearLayout) findViewById(R.id.schemetitle);
        prefs = new PrefsStore(this);
        backButton = (ImageView) findViewById(R.id.back_btn);
        FontTextView tv = (FontTextView) findViewById(R.id.toolbar_title);
        // The toolbar title comes from the bookname preference.
        DateUtils.setTextFromPrefs(prefs, "bookname", tv);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field because addSchemeRow inflates with it, so it must be set before any row
        // is added below.
        inflater = getLayoutInflater();
        getLayoutInflater();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A non-null, non-empty click_action switches to fetching over the network; an empty
            // string counts as absent and falls through to the stored list.
            if (extras.getString("click_action") != null && !extras.getString("click_action").equals("")) {
                DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
                HashMap params = new HashMap();
                params.put("type", "Retailer_Incentive");
                RequestParamSteps.putPrefAndValue(this.prefs, "userid", params, "userid", "eDevice", "ANDROID");
                // admin_id is a fixed value, unlike the surrounding fields, which are copied from
                // preferences under the same key names.
                params.put("admin_id", "10001");
                FormSteps.putPref(this.prefs, "roleid", params, "roleid");
                FormSteps.putPref(this.prefs, "token", params, "token");
                FormSteps.putPref(this.prefs, "network1", params, "network1");
                FormSteps.putPref(this.prefs, "network2", params, "network2");
                FormSteps.putPref(this.prefs, "networktype", params, "networktype");
                FormSteps.putPref(this.prefs, "latitude", params, "latitude");
                ApiService apiService = RequestSteps.putPrefAndCreate(this.prefs, "longitude", params, "longitude", ApiService.class);
                // The call is asynchronous and adds no rows here, so what the screen shows
                // afterwards is left to the callback.
                apiService.getResponse(params).enqueue(new SchemeMainPageCallback(this));
            } else if (DashboardHelper.loadPrefListAlt(this, "schemedetails") != null && DashboardHelper.loadPrefListAlt(this, "schemedetails").size() > 0) {
                // The stored list is loaded again for the size check and for every element; entry
                // i's text becomes the label of row i.
                for (int i = 0; i < DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").size(); i++) {
                    String type = (String) ((HashMap) DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").get(i)).get("text");
                    addSchemeRow(i, type);
                }
            }
        } else if (DashboardHelper.loadPrefListAlt(this, "schemedetails") != null
                && DashboardHelper.loadPrefListAlt(this, "schemedetails").size() > 0) {
            // Without any extras the same stored list is rendered, as in the branch above.
            for (int i = 0; i < DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").size(); i++) {
                String detail = (String) ((HashMap) DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").get(i)).get("text");
                addSchemeRow(i, detail);
            }
        }

    }

    /**
     * Inflates one row labelled detail and adds it to the container. i is the entry's position in
     * the saved schemedetails list and is looked up again only when the row is tapped, so the row
     * follows whatever that list holds at tap time.
     */
    public final void addSchemeRow(int i, String detail) {
        View child = inflater.inflate(R.layout.schememainpagedata, this.schemeContainer, false);
        ((LinearLayout) child.findViewById(R.id.schemeparentlayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = null;
                // Routing by subtype: Approval opens SchemeDistributorReport without touching
                // preferences. Enroll saves the entry's text as schemename, saves its subtype,
                // then opens SchemeEnrollmentActivity. Any other subtype saves the same two values
                // and opens SchemeActivity. For example, text Gold with subtype Enroll leaves
                // schemename=Gold and subtype=Enroll.
                if (((String) ((HashMap) DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").get(i)).get("subtype")).equals("Approval")) {
                    intent = new Intent(SchemeMainPageActivity.this, SchemeDistributorReport.class);
                } else if (((String) ((HashMap) DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").get(i)).get("subtype")).equals("Enroll")) {
                    prefs.putText("schemename", ((String) ((HashMap) DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").get(i)).get("text")));
                    prefs.putText("subtype", ((String) ((HashMap) DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").get(i)).get("subtype")));
                    intent = new Intent(SchemeMainPageActivity.this, SchemeEnrollmentActivity.class);
                } else {
                    prefs.putText("schemename", ((String) ((HashMap) DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").get(i)).get("text")));
                    prefs.putText("subtype", ((String) ((HashMap) DashboardHelper.loadPrefListAlt(SchemeMainPageActivity.this, "schemedetails").get(i)).get("subtype")));
                    intent = new Intent(SchemeMainPageActivity.this, SchemeActivity.class);
                }
                startActivity(intent);
            }
        });
        ((TextView) child.findViewById(R.id.schemepage)).setText(detail);
        // Inflated with attachToRoot false, so the row is attached here explicitly.
        this.schemeContainer.addView(child);
    }


    /**
     * Builds a fresh dialog on each call, replacing the previous errorDialog reference; its OK
     * button only dismisses it.
     */
    public final void showError() {
        this.errorDialog = new ErrorDialog(this);
        this.errorDialog.setTitle("Oops");
        this.errorDialog.setMessage(this.errorText);
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOk() {
                SchemeMainPageActivity.this.errorDialog.dismiss();
            }
        });
        this.errorDialog.show();
    }
}
