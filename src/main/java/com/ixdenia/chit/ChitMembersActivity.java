/*
 * Shows a list of savings-scheme groups and runs a join flow that is confirmed with a one-time
 * code. onCreate wires the views and the hidden OTP bottom sheet. If the launching Intent carries
 * a non-empty click_action extra, it requests the group list from the server and hands the reply
 * to MembersListCallback; otherwise it renders groups already held in SessionStore.groupItems.
 * joinGroup posts a join request and, on an Action of "1", opens the OTP sheet through
 * showOtpSheet, which restarts the countdown kept in otpTimer; the confirm button then sends the
 * typed code and MembersCallback handles the reply. Server text is stored in the shared message
 * field before showErrorDialog reads it.
 */
package com.ixdenia.chit;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.chit.ui.MembersCallback;
import app.chit.ui.MembersListCallback;
import app.chit.ui.MembersOtpTimer;
import app.dialog.ErrorDialog;
import app.listeners.AppUtils;
import session.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.submenulist;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import helpers.DebugLog;

import listeners.DismissCallback;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChitMembersActivity extends AppCompatActivity
{
    /**
     * Holds the Gson serialization of the latest response body; each callback overwrites it, so it
     * reflects only the most recent reply.
     */
    public String responseBody;
    /**
     * Text that showErrorDialog displays; set it before calling, because null or empty falls back
     * to the default text.
     */
    public String message;
    public ArrayList<ChitModel> chitList;
    public RecyclerView recyclerView;
    public ChitGroupAdapter groupAdapter;
    public PrefsStore userSession;
    public StringBuilder balanceText;
    /**
     * Sent as group_id by joinGroup and by the OTP confirm request; onCreate initialises it to an
     * empty string.
     */
    public String groupId;
    public TextView otpTextView, errorMsgText, otpWaitingText;
    public ImageView playButton;
    public RelativeLayout coordinatorLayout;
    public EditText otpField;
    public FontTextView toolbarTitle , balanceTitle;
    public Button confirmButton, resendOtpButton;
    public Toolbar toolbar;
    public View otpSheetView;
    public BottomSheetDialog otpBottomSheet;
    public DashboardHelper appHelper;
    /**
     * Countdown started by showOtpSheet; it is cancelled before each restart and in onDestroy, so
     * a new start replaces the previous countdown instead of running beside it.
     */
    public CountDownTimer otpTimer;
    public ArrayList<HashMap<String,String>> groupList;
    public ErrorDialog alertDialog;


    /**
     * Resets the sheet to its waiting state: it clears the typed code, hides the error text and
     * the resend button, shows the waiting text, cancels any running countdown, shows the sheet
     * and starts a fresh MembersOtpTimer built with this activity.
     */
    public final void showOtpSheet(BottomSheetDialog otpBottomSheet)
    {
        otpField.setText("");
        otpWaitingText.setVisibility(View.VISIBLE);
        errorMsgText.setVisibility(View.GONE);
        if (otpTimer != null)
        {
            otpTimer.cancel();
        }
        resendOtpButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);

        // A null sheet is skipped, but the timer below is still started.
        if (otpBottomSheet!=null)
        {
            otpBottomSheet.show();
        }

        otpTimer = new MembersOtpTimer(this).start();
    }

    /**
     * Binds SessionStore.groupItems to the recycler view; a null or empty list shows the No Groups
     * Found dialog instead. A tap stores the chosen map in AppSession.currentGroup before
     * ChitSeperateActivity is started.
     */
    public final void showGroupList()
    {
        if (SessionStore.getInstance().groupItems!=null && SessionStore.getInstance().groupItems.size()>0)
        {
            groupAdapter = new ChitGroupAdapter(ChitMembersActivity.this,SessionStore.getInstance().groupItems);
            recyclerView.setAdapter(groupAdapter);
            groupAdapter.listener=new ChitGroupAdapter.OnItemClickListener()
            {

                @Override
                public void onItemClick(int position) {
                    // The item is looked up by position in the shared list at tap time, so it
                    // matches the list's contents then, not when the adapter was built.
                    HashMap<String, String> obj = SessionStore.getInstance().groupItems.get(position);

                    session.AppSession.getInstance().currentGroup = obj;
                    startActivity(new Intent(ChitMembersActivity.this, ChitSeperateActivity.class));
                }
            };
        }
        else {
            message = "No Groups Found";
            showErrorDialog();
        }
    }
    /**
     * Shows a progress dialog, posts a Chit_Group request and parses the reply asynchronously. On
     * Action "1", each element of data becomes a ChitModel; the new list replaces
     * SessionStore.chitGroups and showGroupList is then called.
     */
    public final void loadChitGroups()
    {
        DialogManager.getInstance().showInfo(ChitMembersActivity.this, "Please Wait", "While Processing");

        // Creating request params
        HashMap<String, String> params = new HashMap<>();

        // The entries after type are added by helper calls that take userSession and the map; the
        // last of these also returns the ApiService that sends the request.
        params.put("type", "Chit_Group");
        RequestParamSteps.putPrefAndValue(userSession, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(userSession, "roleid", params, "roleid");
        FormSteps.putPref(userSession, "token", params, "token");
        FormSteps.putPref(userSession, "network1", params, "network1");
        FormSteps.putPref(userSession, "network2", params, "network2");
        ApiService apiService = RequestSteps.putPrefAndCreate(userSession, "networktype", params, "networktype", ApiService.class);

        Call<Object> call = apiService.getResponse(params);

        // Asynchronous call
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    // The progress dialog is dismissed first, so it closes in every Action branch,
                    // including the early return for "3".
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";
                    chitList = new ArrayList<>();
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    // Stored groups are cleared for every reply before Action is checked, so a
                    // reply other than "1" leaves chitGroups empty rather than holding the
                    // previous list.
                    if (SessionStore.getInstance().chitGroups != null && SessionStore.getInstance().chitGroups.size() > 0)
                    {
                        SessionStore.getInstance().chitGroups.clear();
                    }
                    // Action "3" ends handling silently, with no dialog.
                    if (action.equals("3"))
                    {
                        return;
                    }
                    else if (action.equals("2")) {
                        // Action "2" passes the server message to DashboardHelper.showError
                        // instead of this activity's dialog.
                        try {
                            message = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.showError(message);
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else if (action.equals("5")) {
                        // Action "5" passes the server message to
                        // DashboardHelper.resetAndRestartApp.
                        try {
                            message = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.resetAndRestartApp(message);
                        } catch (Exception e3) {
                            try {
                                e3.printStackTrace();
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                    } else if (action.equals("1")) {
                        // Each object under data is copied key by key. An exception while reading
                        // any element jumps to the outer catch, so chitGroups is not assigned and
                        // showGroupList is not reached.
                        JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JsonObjectWrapper employee = dataArray.getJsonObject(i);
                            ChitModel chitModel = new ChitModel();
                            chitModel.setId(employee.getString("id"));
                            chitModel.setAmount(employee.getString("amount"));
                            chitModel.setAlllowedmembers(employee.getString("allowed_members"));
                            chitModel.setAuc_status(employee.getString("auc_status"));
                            chitModel.setBid(employee.getString("bid"));
                            chitModel.setDue_status(employee.getString("due_status"));
                            chitModel.setDueamount(employee.getString("due_amt"));
                            chitModel.setName(employee.getString("name"));
                            chitModel.setMonths(employee.getString("months"));
                            chitModel.setMonth(employee.getString("month"));
                            chitModel.setYear(employee.getString("year"));
                            chitModel.setAmount(employee.getString("amount"));
                            chitModel.setPerday(employee.getString("per_day"));
                            chitModel.setStartdate(employee.getString("start_date"));
                            chitModel.setEnddate(employee.getString("end_date"));
                            chitModel.setStatus(employee.getString("status"));
                            chitModel.setMemadd_status(employee.getString("memadd_status"));
                            chitModel.setJoin(employee.getString("join"));
                            chitModel.setBid(employee.getString("bid"));
                            chitModel.setPayment(employee.getString("payment"));
                            chitModel.setMember(employee.getString("member"));
                            chitList.add(chitModel);
                        }
                        // chitGroups is assigned before showGroupList runs.
                        SessionStore.getInstance().chitGroups = chitList;
                        showGroupList();
                    } else if (action.equals("0") || action.equals("5")) {
                        // Action "0" shows the server message in this activity's error dialog.
                        message = DashboardHelper.getJsonString("message", responseBody);
                        String name = DashboardHelper.getJsonString("name", responseBody);
                        String number = DashboardHelper.getJsonString("number", responseBody);
                        showErrorDialog();
                    } else {
                        // Any other Action value shows the server message, or the default text
                        // when the message is empty.
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On a network failure only the progress dialog is closed; no message is shown.
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Posts a Join_member request for groupId, including the stored latitude and longitude
     * entries. Action "1" opens the OTP sheet, Action "5" resets the app through DashboardHelper,
     * and any other value shows the error dialog. The resend button also calls this after
     * dismissing the sheet.
     */
    public final void joinGroup()
    {
        DialogManager.getInstance().showInfo(ChitMembersActivity.this, "Please Wait", "While Processing");

        // Creating request params
        HashMap<String, String> params = new HashMap<>();

        params.put("type", "Join_member");
        RequestParamSteps.putPrefAndValue(userSession, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("group_id", groupId);
        FormSteps.putPref(userSession, "roleid", params, "roleid");
        FormSteps.putPref(userSession, "token", params, "token");
        FormSteps.putPref(userSession, "network1", params, "network1");
        FormSteps.putPref(userSession, "network2", params, "network2");
        FormSteps.putPref(userSession, "networktype", params, "networktype");
        FormSteps.putPref(userSession, "latitude", params, "latitude");

        ApiService apiService = RequestSteps.putPrefAndCreate(userSession, "longitude", params, "longitude", ApiService.class);

        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    DialogManager.getInstance().dismissInfo();
                    responseBody = "";
                    ArrayList<HashMap<String,String>> userList = new ArrayList<>();
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    if (action.equals("1")) {
                        // showOtpSheet restarts the countdown, so each accepted join request,
                        // including a resend, gives a fresh waiting period.
                        showOtpSheet(otpBottomSheet);
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    }

                }catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On a network failure only the progress dialog is closed, and the OTP sheet stays
                // hidden.
                DialogManager.getInstance().dismissInfo();
            }
        });
    }
    /**
     * Builds the screen and the hidden OTP sheet, then fetches groups or shows cached ones, and
     * finally attaches the click handlers; the handlers rely on the view fields assigned earlier
     * in this method.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.savingsgroups);
        toolbarTitle  = findViewById(R.id.toolbar_title);
        groupId = "";
        toolbar = findViewById(R.id.toolbar1);
        FloatingActionButton add = findViewById(R.id.fab);
        add.setVisibility(View.GONE);
        playButton = findViewById(R.id.playbutton);

        toolbarTitle.setText("Savings Scheme Groups");

        //OTP Sheet

        otpBottomSheet = new BottomSheetDialog(this);
        // The OTP views below are looked up on the inflated sheet view, not on the activity
        // layout, because they belong to otp_bottom_sheet.
        otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpBottomSheet.setContentView(otpSheetView);
        // Taps outside the sheet do not close it, so a stray touch cannot discard a code while it
        // is being entered.
        otpBottomSheet.setCanceledOnTouchOutside(false);
        otpBottomSheet.hide();

        appHelper = new DashboardHelper(this);

        balanceTitle = findViewById(R.id.bal_title);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        confirmButton  = otpSheetView.findViewById(R.id.btn_confirm);
        resendOtpButton  = otpSheetView.findViewById(R.id.resend_otp);
        otpField  = otpSheetView.findViewById(R.id.otp_field);
        otpWaitingText  = otpSheetView.findViewById(R.id.otp_waiting);
        errorMsgText =otpSheetView.findViewById(R.id.error_msg);
        otpTextView = otpSheetView.findViewById(R.id.otp_text);
        userSession = new PrefsStore(this);
        balanceText = new StringBuilder();
        // The balance label starts with the rupee sign, U+20B9; DebugLog.appendValue then receives
        // the builder together with userSession and the balance key.
        balanceText.append("\u20B9");
        DebugLog.appendValue(userSession, "balance", balanceText);
        balanceTitle.setText(balanceText);
        Button_ipay viewbtn = findViewById(R.id.proceed);
        recyclerView = findViewById(R.id.recycleView);
        viewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChitMembersActivity.this, ChitGroupAvailablity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // This block runs only when the launching Intent has extras; with no extras, neither a
        // fetch nor a render happens here, and the list is filled only through onResume's pending
        // check.
        if (getIntent().getExtras()!=null) {
            String s = getIntent().getStringExtra("click_action");
            // A non-empty click_action means the list must be fetched: a Saving_Scheme_Group
            // request is posted and MembersListCallback, built with this activity, handles the
            // reply. A missing or empty value renders the groups already held in SessionStore.
            if (s!=null && !s.equals("")) {
                DialogManager.getInstance().showInfo(ChitMembersActivity.this, "Please Wait", "While Processing");

                // Creating request params
                HashMap<String, String> params = new HashMap<>();

                params.put("type", "Saving_Scheme_Group");
                RequestParamSteps.putPrefAndValue(userSession, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                FormSteps.putPref(userSession, "roleid", params, "roleid");
                FormSteps.putPref(userSession, "token", params, "token");
                FormSteps.putPref(userSession, "network1", params, "network1");
                FormSteps.putPref(userSession, "network2", params, "network2");
                FormSteps.putPref(userSession, "networktype", params, "networktype");
                FormSteps.putPref(userSession, "latitude", params, "latitude");
                ApiService apiService = RequestSteps.putPrefAndCreate(userSession, "longitude", params, "longitude", ApiService.class);

                Call<Object> call = apiService.getResponse(params);
                call.enqueue(new MembersListCallback(ChitMembersActivity.this));
            }
            else {
                showGroupList();
            }
        }

        // Tapping anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Resend closes the sheet and repeats joinGroup; when that returns Action "1", the sheet
        // reopens with a cleared field and a new countdown.
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpBottomSheet.dismiss();
                joinGroup();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty field posts a Join_MemberOTP request with the typed code under otp,
                // and MembersCallback handles the reply. An empty field sends nothing, shows the
                // error text and keeps resend hidden.
                if (RowSteps.textLength(otpField) != 0) {
                    DialogManager.getInstance().showInfo(ChitMembersActivity.this, "Please Wait", "While Processing");

                    // Creating request params
                    HashMap<String, String> params = new HashMap<>();

                    params.put("type", "Join_MemberOTP");
                    RequestParamSteps.putPrefAndValue(userSession, "userid", params, "userid", "eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    params.put("group_id", groupId);
                    TextSteps.putFieldText(otpField, params, "otp");
                    FormSteps.putPref(userSession, "roleid", params, "roleid");
                    FormSteps.putPref(userSession, "token", params, "token");
                    FormSteps.putPref(userSession, "network1", params, "network1");
                    FormSteps.putPref(userSession, "network2", params, "network2");
                    ApiService apiService = RequestSteps.putPrefAndCreate(userSession, "networktype", params, "networktype", ApiService.class);

                    Call<Object> call = apiService.getResponse(params);
                    call.enqueue(new MembersCallback(ChitMembersActivity.this));
                } else {
                    resendOtpButton.setVisibility(View.GONE);
                    errorMsgText.setVisibility(View.VISIBLE);
                }
            }
        });
        // The tutorial button is shown only when DashboardHelper.loadTutorialList returns a
        // non-empty list; the list is loaded again for each check.
        if(DashboardHelper.loadTutorialList()!=null && DashboardHelper.loadTutorialList().size()>0)
        {
            playButton.setVisibility(View.VISIBLE);
        }
        else {
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A single tutorial entry is opened directly: as a video when its type is Video,
                // and as a submenu URL otherwise. With more entries, appHelper.showTutorialTooltip
                // receives the tapped view and coordinatorLayout.
                if(DashboardHelper.loadTutorialList()!=null && DashboardHelper.loadTutorialList().size()<=1)
                {
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        appHelper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    } else {
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0),appHelper);
                    }
                }
                else {
                    appHelper.showTutorialTooltip(v,coordinatorLayout);
                }
            }
        });
    }


    /**
     * Builds a new ErrorDialog on each call, titled Oops, showing message or Something Went Wrong
     * when message is null or empty. The dialog is kept in alertDialog so the OK callback can
     * dismiss it, and a later call replaces that reference.
     */
    public final void showErrorDialog() {

        alertDialog = new ErrorDialog(this);

        alertDialog.setTitle("Oops");
        if (message != null && ! message.equals(""))
        {
            alertDialog.setMessage(message);

        }
        else {
            alertDialog.setMessage("Something Went Wrong");
        }

        alertDialog.showOkButton();

        alertDialog.setOnOkClick(new DismissCallback()
        {
            @Override
            public void onDismiss()
            {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * finish is called after the default back handling has run.
     */
    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        finish();
    }
    /**
     * When another screen has set DashboardHelper.pendingText to group, the list is redrawn from
     * SessionStore on return, and the flag is cleared so the redraw happens once.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String s = DashboardHelper.pendingText;
        if (s!=null && s.equals("group")) {

            showGroupList();
            DashboardHelper.pendingText="";
        }
    }
    /**
     * Cancels the countdown so it stops firing after the activity is gone.
     */
    @Override
    public final void onDestroy() {
        if (otpTimer != null)
        {
            otpTimer.cancel();
        }
        super.onDestroy();
    }
}
