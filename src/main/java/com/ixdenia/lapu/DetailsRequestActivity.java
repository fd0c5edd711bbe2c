/*
 * Shows a details-request form where the user picks a status type and a network from single-choice
 * dialogs, may add an alternate number and comments, and submits them as a Lapu_Details_Request
 * call whose reply goes to DetailsStatusCallback. The choice lists are built in onCreate from the
 * status and operator lists held in AppSession. When the launching intent carries a non-empty
 * click_action, a Lapu_Networks request is sent instead and its reply is handled by
 * DetailsRequestCallback. Every field is public, and the callbacks and dialog listeners are each
 * given this activity. A tutorial play button and a toolbar shortcut back to ParentActivity
 * complete the screen.
 */
package com.ixdenia.lapu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import api.MyApiInterface;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import helpers.PrefsHelper;
import listeners.AppUtils;
import app.listeners.AppSession;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.dravidex.ui.DetailsDataCallback;
import app.dravidex.ui.DetailsOperatorSelectListener;
import app.dravidex.ui.DetailsPlanSelectListener;
import app.dravidex.ui.DetailsRequestCallback;
import app.dravidex.ui.DetailsStatusCallback;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.ParentActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.submenulist;

import java.util.ArrayList;
import java.util.HashMap;

public  class DetailsRequestActivity extends AppCompatActivity {

  /**
   * Opens the status-type dialog; its text also serves as the nothing-picked marker that Apply
   * checks.
   */
  public Edittext_ipay serviceType;
  public Toolbar toolbar;
  /**
   * Labels offered by the status-type dialog, filled once in onCreate; it stays empty when the
   * intent has no extras or carries a click_action.
   */
  public ArrayList<String> statusTypes;
  /**
   * Labels offered by the network dialog, filled the same way as statusTypes.
   */
  public ArrayList<String> networks;
  /**
   * Sent as status_type by Apply as it stands; this class never assigns it, so it must be set
   * before Apply is pressed or a null value goes into the request map.
   */
  public String statusType;
  /**
   * Opens the network dialog; its text "Select Network" marks that no network has been picked.
   */
  public Edittext_ipay orderStatus;
  /**
   * Its text is sent as the alternate parameter.
   */
  public Edittext_ipay serviceStatus;
  public Edittext_ipay comments;
  public RelativeLayout rootLayout;
  public ImageView playButton;
  public DashboardHelper dashboardHelper;
  public Button_ipay applyButton;
  public ArrayList<HashMap<String, String>> dataItems;
    public String operatorName;
    /**
     * Sent as code by Apply as it stands; like statusType, this class never assigns it.
     */
    public String code;
    public String otherText;
    /**
     * Text shown by showSearchDialog, so it must be set before that method is called.
     */
    public String message;
    public PrefsStore sessionStore;
  public ArrayList<HashMap<String, String>> operatorList;
    public String responseJson;
    /**
     * Kept in a field so the OK handler created inside showSearchDialog can dismiss that same
     * dialog.
     */
    public ErrorDialog errorDialog;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailsrequest);
        toolbar =  findViewById(R.id.toolbar1); 
        serviceType = findViewById(R.id.service_type);

        TextInputLayout parentIdLayout = findViewById(R.id.parentidlayout);
        TextInputLayout memberIdLayout = findViewById(R.id.memberlayout);
        TextInputLayout passbookLayout = findViewById(R.id.alternativenumber);
        playButton = findViewById(R.id.playbutton);
        rootLayout = findViewById(R.id.rootlayout);
        sessionStore = new PrefsStore(DetailsRequestActivity.this);
        statusTypes = new ArrayList<String>();
        FontTextView title =  findViewById(R.id.toolbar_title);
        title.setText("Details Request");
        dashboardHelper = new DashboardHelper(DetailsRequestActivity.this);
        orderStatus =  findViewById(R.id.order_status);
        serviceStatus =  findViewById(R.id.servicestatus);
        comments =  findViewById(R.id.commentsedittext);
        applyButton =  findViewById(R.id.btn_apply);
        TextInputLayout commentslayout =  findViewById(R.id.commentslayout);
        new HashMap<String, String>();
        networks = new ArrayList<String>();
        new ArrayList<HashMap<String, String>>();
        // Tapping the toolbar starts ParentActivity in a fresh task; NEW_TASK with CLEAR_TASK
        // drops the activities of the current task, and finish() closes this one as well.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View view) {
                Intent intent = new Intent(DetailsRequestActivity.this, ParentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

        // With no extras at all neither branch runs, so both choice lists stay empty and the
        // dialogs open with no rows.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {

            // A non-empty click_action sends a Lapu_Networks request instead of building the lists
            // here, and the progress dialog is shown before the call is queued.
            String clickAction = getIntent().getStringExtra("click_action");
            if (clickAction != null && !clickAction.equals("")) {
                DialogManager.getInstance().showInfo(DetailsRequestActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("type", "Lapu_Networks");
                params.put("admin_id", "10001");
                // Each helper call is given sessionStore and params, and the last one also returns
                // the MyApiInterface that sends the request.
                FormSteps.putPref(sessionStore, "token", params, "token");
                RequestParamSteps.putPrefAndValue(sessionStore, "userid", params, "userid", "appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.appVersionCode);
                FormSteps.putPref(sessionStore, "roleid", params, "roleid");
                FormSteps.putPref(sessionStore, "network1", params, "network1");
                FormSteps.putPref(sessionStore, "network2", params, "network2");
                FormSteps.putPref(sessionStore, "networktype", params, "networktype");
                FormSteps.putPref(sessionStore, "latitude", params, "latitude");
                MyApiInterface statusApiservice = RequestSteps.putPrefAndCreate(sessionStore, "longitude", params, "longitude", MyApiInterface.class);
                statusApiservice.getResponse(params).enqueue(new DetailsRequestCallback(DetailsRequestActivity.this));
            }
            else {

            // "Others" is appended only when the session list has entries, so a null or empty list
            // gives an empty dialog rather than one holding just Others. Example: statuses A and B
            // give the rows A, B, Others.
            if (AppSession.getInstance().statusList != null && AppSession.getInstance().statusList.size() > 0) {
                for (int j = 0; j < AppSession.getInstance().statusList.size(); j++) {
                    HashMap<String, String> status = AppSession.getInstance().statusList.get(j);
                    statusTypes.add(status.get("status_type"));
                }
                statusTypes.add("Others");
            }

            // Builds the network labels the same way, adding Others only after at least one
            // network.
            if (AppSession.getInstance().operators != null && AppSession.getInstance().operators.size() > 0) {
                for (int j = 0; j < AppSession.getInstance().operators.size(); j++) {
                    HashMap<String, String> networkObj = AppSession.getInstance().operators.get(j);
                    networks.add(networkObj.get("network"));
                }
                networks.add("Others");
            }
            }
        }
                // These run on every path and set the placeholders that Apply tests. "Select type"
                // differs in case from the "Select Type" checked there, and it still matches
                // because that check ignores case.
                serviceType.setText("Select type");
                orderStatus.setText("Select Network");

        // The button is shown only when a tutorial list exists with at least one entry, and this
        // is decided once, here.
        if(DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() > 0){
            playButton.setVisibility(View.VISIBLE);
        }
        else{
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                // A null list or more than one tutorial opens the tooltip chooser. With exactly
                // one tutorial, a type equal to "Video" (compared case-sensitively) plays its URL,
                // and any other type opens it as a submenu link.
                if(DashboardHelper.loadTutorialList() == null || DashboardHelper.loadTutorialList().size() > 1){
                    dashboardHelper.showTutorialTooltip(v, rootLayout);
                }
                else{
                    if(DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        dashboardHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    }
                    else{
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), dashboardHelper);
                    }
                }
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View view) {

                // Apply checks the two pickers in order and stops at the first one still showing
                // its placeholder, with a toast; the alternate number and comments are not
                // checked.
                if(serviceType.getText().toString().equalsIgnoreCase("Select Type")){
                    Toast.makeText(DetailsRequestActivity.this,"Select Type",Toast.LENGTH_SHORT).show();
                }
                else if(orderStatus.getText().toString().equalsIgnoreCase("Select Network")){
                    Toast.makeText(DetailsRequestActivity.this,"Select Network",Toast.LENGTH_SHORT).show();
                }
                else {
                    // The request map collects fixed values, statusType and code, the alternate
                    // and comments fields and the session-backed values, and the reply goes to
                    // DetailsStatusCallback with this activity.
                    DialogManager.getInstance().showInfo(DetailsRequestActivity.this, "Please Wait", "While Processing");
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("type", "Lapu_Details_Request");
                    params.put("eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    FormSteps.putPref(sessionStore, "roleid", params, "roleid");
                    params.put("status_type",statusType);
                    params.put("code",code);
                    FormSteps.putPref(sessionStore, "userid", params, "userid");
                    RequestParamSteps.putFieldText(serviceStatus, params, "alternate");
                    PrefsHelper.putTextWithExtra(comments, params, "comments", "appversion", "2.8.9");
                    params.put("appversioncode", DashboardHelper.appVersionCode);
                    FormSteps.putPref(sessionStore, "network1", params, "network1");
                    FormSteps.putPref(sessionStore, "network2", params, "network2");
                    FormSteps.putPref(sessionStore, "networktype", params, "networktype");
                    FormSteps.putPref(sessionStore, "latitude", params, "latitude");
                    MyApiInterface statusApiservice = RequestSteps.putPrefAndCreate(sessionStore, "longitude", params, "longitude", MyApiInterface.class);
                    statusApiservice.getResponse(params).enqueue(new DetailsStatusCallback(DetailsRequestActivity.this));
                }

            }
        });
        serviceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                // The adapter is rebuilt from statusTypes on every tap, so later changes to that
                // list show up the next time the dialog opens.
                ArrayList<String> searchList = statusTypes;
                final AlertDialog.Builder builderSingle = new AlertDialog.Builder(DetailsRequestActivity.this);
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(DetailsRequestActivity.this, android.R.layout.simple_list_item_1);
                for(int i =0; i < searchList.size();i++){
                    arrayAdapter.add(searchList.get(i));
                }

                // The listener is given the adapter holding the shown rows, together with this
                // activity, and handles the tap on a row.
                builderSingle.setAdapter(arrayAdapter, new DetailsPlanSelectListener(DetailsRequestActivity.this,arrayAdapter));

                builderSingle.show();
            }
        });

        orderStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public  void onClick(View v) {
                // Same pattern as the status-type picker, but over networks, with
                // DetailsOperatorSelectListener handling the pick.
                ArrayList<String> searchList = networks;
                final AlertDialog.Builder builderSingle = new AlertDialog.Builder(DetailsRequestActivity.this);
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(DetailsRequestActivity.this, android.R.layout.simple_list_item_1);
                for(int i =0; i < searchList.size();i++){
                    arrayAdapter.add(searchList.get(i));
                }
                builderSingle.setAdapter(arrayAdapter, new DetailsOperatorSelectListener(DetailsRequestActivity.this,arrayAdapter));
                builderSingle.show();
            }
        });
    }
    /**
     * Sends a Lapu_Status_Type request using the given activity's sessionStore, after showing a
     * progress dialog, and hands the reply to DetailsDataCallback for that same activity.
     */
    public static void loadStatusTypes(DetailsRequestActivity activity){
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "Lapu_Status_Type");
        RequestParamSteps.putPrefAndValue(activity.sessionStore, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.appVersionCode);
        FormSteps.putPref(activity.sessionStore, "roleid", params, "roleid");
        FormSteps.putPref(activity.sessionStore, "token", params, "token");
        FormSteps.putPref(activity.sessionStore, "network1", params, "network1");
        FormSteps.putPref(activity.sessionStore, "network2", params, "network2");
        MyApiInterface statusApiservice = RequestSteps.putPrefAndCreate(activity.sessionStore, "networktype", params, "networktype", MyApiInterface.class);
        statusApiservice.getResponse(params).enqueue(new DetailsDataCallback(activity));
    }
    /**
     * Shows message under an empty title with only an OK button, which just dismisses the dialog;
     * each call makes a new dialog and replaces errorDialog.
     */
    public final void showSearchDialog() {
        errorDialog = new ErrorDialog(DetailsRequestActivity.this);
        errorDialog.setTitle("");
        errorDialog.setMessage(message);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public  void onDismiss() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
}
