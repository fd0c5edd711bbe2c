/*
 * Lists chit group availability. On creation it shows a loading dialog and posts a
 * Saving_Availability request, and the reply goes to GroupAvailabilityCallback. The list, adapter,
 * message and dialog fields are public, and nothing in this class fills the list.
 * showProgressDialog reads dialogMessage only when it is called, so that field must be set before
 * calling it.
 */
package com.ixdenia.chit;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import app.api.ApiService;
import app.chit.ui.GroupAdapter2;
import app.chit.ui.GroupAvailabilityCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import prefs.LoadingDialog;
import prefs.SessionStore;
import listeners.DismissCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ChitGroupAvailablity extends AppCompatActivity {


    public Toolbar toolbar;
    public SessionStore sessionStore;

    public RecyclerView  listRecyclerView;


    public GroupAdapter2 dialogListener;

    public String groupId, dialogMessage, groupTitle;


    public ErrorDialog progressDialog;

    public ArrayList<HashMap<String, String>> availabilityList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lapnumberactivity);
        toolbar = findViewById(R.id.toolbar1);
        RelativeLayout relParent = findViewById(R.id.rl_toolbar);
        sessionStore = new SessionStore(this);


        FontTextView toolbarTitle = findViewById(R.id.toolbar_title);
        // Fixed title; no group name from the intent is used here.
        toolbarTitle.setText("Group Availablity");

        DashboardHelper dashboardHelper = new DashboardHelper(this);

        listRecyclerView = findViewById(R.id.list);
        FloatingActionButton fab = findViewById(R.id.fab);
        // The shared layout has a floating button that this screen hides.
        fab.setVisibility(View.GONE);

        // A tap on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final LoadingDialog dialog = LoadingDialog.getInstance();
        dialog.showInfo(ChitGroupAvailablity.this, "Please Wait", "While Processing");
        HashMap<String, String> param = new HashMap<>();
        // Unlike the auction requests, this one carries no group_id or amount.
        param.put("type", "Saving_Availability");
        RequestParamSteps.putPrefAndValue(sessionStore, "userid", param, "userid", "eDevice", "ANDROID");
        param.put("admin_id", "10001");
        FormSteps.putPref(sessionStore, "roleid", param, "roleid");
        FormSteps.putPref(sessionStore, "token", param, "token");
        FormSteps.putPref(sessionStore, "network1", param, "network1");
        FormSteps.putPref(sessionStore, "network2", param, "network2");
        FormSteps.putPref(sessionStore, "networktype", param, "networktype");
        FormSteps.putPref(sessionStore, "latitude", param, "latitude");

        // The call runs on its own thread; GroupAvailabilityCallback handles the reply.
        RequestSteps.putPrefAndCreate(sessionStore, "longitude", param, "longitude", ApiService.class).getResponse(param)
                .enqueue(new GroupAvailabilityCallback(ChitGroupAvailablity.this));


    }

    /**
     * Builds a new ErrorDialog on each call and replaces the earlier one in the field. It shows
     * dialogMessage with an OK button that dismisses it.
     */
    public final void showProgressDialog() {
        progressDialog = new ErrorDialog(ChitGroupAvailablity.this);
        progressDialog.setTitle("Oops");
        progressDialog.setMessage(dialogMessage);

        progressDialog.showOkButton();

        progressDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
    }

    /**
     * super.onBackPressed already finishes the activity; the finish call after it repeats that.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();

    }
}
