/*
 * Shows members returned by a bulk margin query, lets the user narrow the query by role or margin,
 * tick members, pick a new margin and send a bulk update. onCreate wires the views, then calls
 * loadBulkMargins. Its success path fills the member and role lists, installs a MemberAdapter,
 * then chains to loadUserMargins, which builds the margin choice lists. Outside listeners are
 * handed this activity and read or write its public fields. Those fields form the shared state:
 * the chosen ids, selectedUsers and progressDialog. The update button joins selectedUsers into one
 * comma-separated value and hands the reply to RaltaZoResponseCallback.
 */
package com.ixdenia.RaltaZo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.raltazo.RaltaZoResponseCallback;
import app.raltazo.FirstSelectionListener;
import app.raltazo.MemberAdapter;
import app.raltazo.MemberFilter;
import app.raltazo.MemberItem;
import app.raltazo.SecondSelectionListener;
import app.raltazo.ThirdSelectionListener;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.api.ApiService;
import app.api.ResultCallback;
import listeners.AppUtils;
import listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ContactInfo;
import com.ixdenia.model.submenulist;

import util.StringUtils;
import res.DrawableUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaltaZoActivity  extends AppCompatActivity {
    /**
     * Rebuilt on every successful load and on every select-all toggle, so the search filter always
     * wraps the adapter that is currently on screen.
     */
    public MemberAdapter marginAdapter;
    public Toolbar toolbar;
    public LinearLayoutManager layoutManager;
    public PrefsStore apiHelper;
    public ProgressDialog2 progressDialog;
    public DashboardHelper helper;
    public Menu optionsMenu;
    public ErrorDialog errorDialog;
    /**
     * Wrappers of the three pickers; their error state is switched off each time the matching
     * picker is tapped.
     */
    public TextInputLayout roleLayout, marginLayout, updateMarginLayout;
    public FontTextView titleText, noDataText;
    /**
     * response keeps the last reply serialised to JSON text, message is the text showError
     * displays, and MarginStatus comes from the bulk reply and decides in loadUserMargins whether
     * margins are filtered.
     */
    public String message, response, results, MarginStatus;
    /**
     * Reused by the update button, which refills it from scratch on each press.
     */
    public StringBuilder selectedIdsBuilder;
    public CheckBox selectAllCheckBox;
    public RecyclerView marginRecyclerView;
    public Button_ipay searchButton, updateButton;
    public Edittext_ipay roleInput, marginInput, updateMarginInput;
    public ArrayList<ContactInfo> marginList;
    public RelativeLayout raltaZoLayout;
    public ImageView playButton;
    /**
     * Rows the adapter displays; it is final and cleared in place, so the same list object stays
     * in use across reloads. UserSelectionListener looks members up in it by position.
     */
    public final ArrayList<MemberItem> userList = new ArrayList<>();
    /**
     * After a load this points at the very same list as userList, not a copy.
     */
    public ArrayList<MemberItem> filteredUserList = new ArrayList<>();
    /**
     * A copy of the members from the latest load; it is cleared at the start of each load.
     */
    public final ArrayList<MemberItem> allUsers = new ArrayList<>();
    /**
     * Holds either "true" or "" and is passed to every adapter built by the select-all checkbox.
     */
    public String selectAllFlag = "";
    /**
     * roleNames and roleIds are parallel lists: index i of one matches index i of the other, in
     * the order of the reply's roles array.
     */
    public ArrayList<String> roleNames = new ArrayList<>();
    public ArrayList<String> roleIds = new ArrayList<>();

    public String searchTxt = "";
    public String searchMessage = "";
    public String fromDate = "";

    /**
     * The chosen role and margin ids are sent as filters by loadBulkMargins and cleared after each
     * successful load; updateMarginId is sent with the update request.
     */
    public String selectedRoleId = "", selectedMarginId = "", updateMarginId = "";
    public String selectedRoleName = "", selectedMarginName = "", selectedUpdateMarginName = "";

    /**
     * Two pairs of parallel name and id lists, rebuilt together by loadUserMargins; both pairs
     * always receive the same entries.
     */
    public ArrayList<String> marginNames = new ArrayList<>();
    public ArrayList<String> marginIds = new ArrayList<>();
    public ArrayList<String> updateMarginNames = new ArrayList<>();
    public ArrayList<String> updateMarginIds = new ArrayList<>();

    /**
     * Member ids ticked in the list; this list is replaced on each load and must be non-empty
     * before an update is sent.
     */
    public ArrayList<String> selectedUsers = new ArrayList<>();

    /**
     * Needs progressDialog to be non-null already; loadBulkMargins creates it before any path that
     * reaches this helper.
     */
    public static void dismissProgress(RaltaZoActivity activity) {
        activity.progressDialog.dismiss();
    }


    /**
     * Asks for the user margin list and turns it into the margin picker choices. It never shows a
     * progress dialog of its own: on success it closes the one that loadBulkMargins left open. It
     * also reads MarginStatus, so it has to run after a bulk reply has set that field.
     */
    public void loadUserMargins() {

        HashMap<String, String> params = RequestSteps.mapOf("type", "user_margin_type");
        RequestParamSteps.putPrefAndValue(apiHelper, "userid", params, "userid", "eDevice", "ANDROID");
        // The admin id is a fixed value, not read from preferences like the other entries.
        params.put("admin_id", "10001");
        FormSteps.putPref(apiHelper, "roleid", params, "roleid");
        FormSteps.putPref(apiHelper, "token", params, "token");
        FormSteps.putPref(apiHelper, "latitude", params, "latitude");
        ApiService apiService = RequestSteps.putPrefAndCreate(apiHelper, "longitude", params, "longitude", ApiService.class);

        // Asynchronous; Retrofit on Android delivers these callbacks on the main thread, which is
        // why they can touch views directly.
        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {

                    DialogManager.getInstance().dismissInfo();
                    RaltaZoActivity.this.response = "";
                    // A new list is made per reply, so the one previously stored in SessionStore
                    // is not changed afterwards.
                    marginList = new ArrayList<>();

                    // The untyped body is turned back into JSON text so that fields can be read by
                    // name.
                    String data = RestClient.createGson().toJson(response.body());
                    RaltaZoActivity.this.response = data;
                    Log.d("stocktrasnfer", "" + RaltaZoActivity.this.response);

                    String Action = DashboardHelper.getJsonString("Action", RaltaZoActivity.this.response);

                    // Action "1" is success, "0" shows the server message, "5" passes the message
                    // on for an app reset, and any other value only closes the progress dialog.
                    if (Action.equals("1")) {
                        dismissProgress(RaltaZoActivity.this);


                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", RaltaZoActivity.this.response);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            ContactInfo custVO = new ContactInfo();

                            custVO.id = jsonArray.getJsonObject(i).getString("id");
                            custVO.marginName =(jsonArray.getJsonObject(i).getString("margin_name"));
                            custVO.parent = jsonArray.getJsonObject(i).getString("parent");
                            custVO.notes = jsonArray.getJsonObject(i).getString("notes");
                            jsonArray.getJsonObject(i).getString("status");
                            custVO.count =(jsonArray.getJsonObject(i).getString("count"));

                            marginList.add(custVO);
                        }

                        // Both values go into the shared SessionStore, so other screens can read
                        // the latest service count and margin list.
                        SessionStore.getInstance().serviceCount = DashboardHelper.getJsonString("servicecount", RaltaZoActivity.this.response);
                        SessionStore.getInstance().userMargins = marginList;

                        // Example: serviceCount "3" with margins whose counts are "3" and "2"
                        // offers only the first margin when MarginStatus is "1"; with any other
                        // status both are offered.
                        if (MarginStatus.equals("1")){

                            marginNames = new ArrayList<>();
                            marginIds = new ArrayList<>();
                            updateMarginNames = new ArrayList<>();
                            updateMarginIds = new ArrayList<>();
                            // only margins whose count matches the service count are offered
                            for (int i = 0; i < marginList.size(); i++) {
                                if (SessionStore.getInstance().serviceCount.equals(marginList.get(i).count)) {
                                    marginNames.add(marginList.get(i).marginName);
                                    marginIds.add(marginList.get(i).id);
                                    updateMarginNames.add(marginList.get(i).marginName);
                                    updateMarginIds.add(marginList.get(i).id);
                                }
                            }

                        }else {
                            // In this branch no count check is made, so every margin in the reply
                            // is offered in both pickers.
                            marginNames = new ArrayList<>();
                            marginIds = new ArrayList<>();
                            updateMarginNames = new ArrayList<>();
                            updateMarginIds = new ArrayList<>();
                            for (int i = 0; i < marginList.size(); i++) {
                                marginNames.add(marginList.get(i).marginName);
                                marginIds.add(marginList.get(i).id);
                                updateMarginNames.add(marginList.get(i).marginName);
                                updateMarginIds.add(marginList.get(i).id);

                            }
                        }

                        // Clears any earlier choice, since it may not be among the rebuilt
                        // choices.
                        updateMarginInput.setText("");


                    } else if (Action.equals("0")) {

                        message = DashboardHelper.getJsonString("message", RaltaZoActivity.this.response);
                        dismissProgress(RaltaZoActivity.this);

                        showError();

                    } else if (Action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", RaltaZoActivity.this.response);
                        dismissProgress(RaltaZoActivity.this);
                        DashboardHelper.resetAndRestartApp(message);

                    } else {

                        message = DashboardHelper.getJsonString("message", RaltaZoActivity.this.response);
                        dismissProgress(RaltaZoActivity.this);

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }



            // No error dialog is shown here; the progress dialog is closed and the picker lists
            // stay unchanged.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                dismissProgress(RaltaZoActivity.this);

            }
        });


    }

    /**
     * Loads the members that match the chosen role and margin filters. Empty filters are sent as
     * "" on the first call from onCreate. A progress dialog is shown first; on success it stays
     * open until loadUserMargins closes it.
     */
    public void loadBulkMargins() {

        progressDialog = new ProgressDialog2(RaltaZoActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.show();

        // The old rows are removed before the request goes out, so a failed load leaves the list
        // empty rather than showing stale members.
        userList.clear();
        allUsers.clear();
        filteredUserList.clear();
        // Earlier ticks are dropped because the rows they referred to are gone.
        selectedUsers = new ArrayList<>();

        HashMap<String, String> params = RequestSteps.mapOf("type", "bulk_margin_details");
        RequestParamSteps.putPrefAndValue(apiHelper, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(apiHelper, "roleid", params, "roleid");
        FormSteps.putPref(apiHelper, "token", params, "token");
        // A null id is sent as an empty value rather than the text "null".
        params.put("role", this.selectedRoleId == null ? "" : this.selectedRoleId);
        params.put("margin_id", this.selectedMarginId == null ? "" : this.selectedMarginId);
        FormSteps.putPref(apiHelper, "latitude", params, "latitude");
        ApiService apiService = RequestSteps.putPrefAndCreate(apiHelper, "longitude", params, "longitude", ApiService.class);

        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> apiResponse) {

                response = RestClient.createGson().toJson(apiResponse.body());
                String Action = DashboardHelper.getJsonString("Action", response);
                // Read before branching, so MarginStatus is updated even by error replies; it must
                // be set before loadUserMargins runs below.
                MarginStatus = DashboardHelper.getJsonString("margin_status", response);
                if (Action.equals("1")) {
                    roleNames = new ArrayList<>();
                    roleIds = new ArrayList<>();
                    JsonArrayWrapper jsonArray, jsonRolesArr;

                    // The list is shown before parsing starts; the catch below hides it again if
                    // parsing fails.
                    noDataText.setVisibility(View.GONE);
                    marginRecyclerView.setVisibility(View.VISIBLE);

                    try {
                        jsonArray = DashboardHelper.getJsonArrayFromString("data", response);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            MemberItem memberItem = new MemberItem();

                            JsonObjectWrapper json = jsonArray.getJsonObject(i);

                            memberItem.marginName = json.getString("margin_name");
                            memberItem.role = json.getString("rolename");
                            json.getString("margin_id");
                            json.getString("role");
                            memberItem.mobile = json.getString("mobile");
                            memberItem.name = json.getString("name");
                            memberItem.memberId = json.getString("userid");
                            userList.add(memberItem);
                        }

                        // Holds copies of the references; the members themselves are shared with
                        // userList.
                        allUsers.addAll(userList);

                        // Any later change to filteredUserList also changes userList, because both
                        // names now point at the same list.
                        filteredUserList = userList;


                        // Roles come from the same reply, in the order used by the role picker.
                        jsonRolesArr = DashboardHelper.getJsonArrayFromString("roles", response);

                        for (int i = 0; i < jsonRolesArr.length(); i++) {
                            JsonObjectWrapper json = jsonRolesArr.getJsonObject(i);

                            roleNames.add(json.getString("rolename"));
                            roleIds.add(json.getString("roleid"));

                        }

                        // The "" flag builds the adapter with select-all switched off.
                        marginAdapter = new MemberAdapter(RaltaZoActivity.this.getApplicationContext(), userList, new UserSelectionListener(), "");
                        marginRecyclerView.setAdapter(marginAdapter);
                        marginAdapter.notifyDataSetChanged();

                        // Chained here so the margin lists are rebuilt after each successful load,
                        // using the MarginStatus just read.
                        loadUserMargins();

                        updateMarginInput.setText("");


                        // The filters are cleared only after they have been sent. The search
                        // button then needs a new role or margin choice before it loads again.
                        selectedMarginId = "";
                        selectedRoleId = "";
                        updateMarginId = "";
                        roleInput.setText("");
                        marginInput.setText("");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        noDataText.setVisibility(View.VISIBLE);
                        marginRecyclerView.setVisibility(View.GONE);
                    }

                } else if (Action.equals("0")) {

                    message = DashboardHelper.getJsonString("message", response);
                    progressDialog.dismiss();


                    showError();

                    noDataText.setVisibility(View.VISIBLE);
                    marginRecyclerView.setVisibility(View.GONE);


                } else if (Action.equals("5")) {
                    // The message goes to resetAndRestartApp instead of to an error dialog.
                    message = DashboardHelper.getJsonString("message", response);
                    progressDialog.dismiss();

                    DashboardHelper.resetAndRestartApp(message);
                    noDataText.setVisibility(View.VISIBLE);
                    marginRecyclerView.setVisibility(View.GONE);
                } else {
                    progressDialog.dismiss();

                    noDataText.setVisibility(View.VISIBLE);
                    marginRecyclerView.setVisibility(View.GONE);

                }
            }



            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dismissProgress(RaltaZoActivity.this);

                // No body arrives on failure, so the message is read from t.
                message = t.getMessage() != null ? t.getMessage() : t.toString();

                showError();
            }
        });

    }

    /**
     * Finds every view, then creates apiHelper, which the request code reads from. The first
     * unfiltered load starts here, so it only reaches the network after all fields it uses are
     * set. After that the listeners are attached and the theme colours are applied.
     */
    @SuppressWarnings("unused")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_margin);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        raltaZoLayout = (RelativeLayout) findViewById(R.id.bulkmarginupdate);
        playButton = (ImageView) findViewById(R.id.playbutton);

        selectedIdsBuilder = new StringBuilder();

        // The title is fixed here rather than taken from the layout.
        titleText.setText("User Margin Update");

        response ="";
        message = "";

        // Must be created before loadBulkMargins below, because every request reads its preference
        // values through apiHelper.
        apiHelper=new PrefsStore(RaltaZoActivity.this);

        roleInput = (Edittext_ipay) findViewById(R.id.selectRole);
        marginInput=(Edittext_ipay) findViewById(R.id.selectMargin);
        RelativeLayout _rl_toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        searchButton=(Button_ipay) findViewById(R.id.btnSearch);
        marginRecyclerView = (RecyclerView) findViewById(R.id.raltaZoRecyclerView);
        selectAllCheckBox = (CheckBox) findViewById(R.id.checkBox);
        updateMarginInput=(Edittext_ipay) findViewById(R.id.selectMarginUpdate);
        noDataText = (FontTextView) findViewById(R.id.txt_no_data);
        updateButton = (Button_ipay) findViewById(R.id.btnUpdate);


        layoutManager = new LinearLayoutManager(this);
        helper = new DashboardHelper(RaltaZoActivity.this);

        marginRecyclerView.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off for the list, and it is given a vertical linear layout
        // manager.
        marginRecyclerView.setLayoutManager(layoutManager);

        roleLayout = (TextInputLayout) findViewById(R.id.selectRolelayout);
        marginLayout = (TextInputLayout) findViewById(R.id.selectMarginlayout);
        updateMarginLayout = (TextInputLayout) findViewById(R.id.selectMarginUpdatelayout);


        // Each of the three pickers gets its own drop-down arrow drawable on its right side.
        Drawable drawable1 = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down);
        updateMarginInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null);

        Drawable drawable = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down);
        roleInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);


        Drawable drawable2 = DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down);
        marginInput.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);

        setSupportActionBar(toolbar);
        // The first load runs with both filter ids empty.
        loadBulkMargins();

        // Tapping anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each toggle builds a new adapter over the same userList with the matching flag, rather
        // than changing the current adapter. selectedUsers is not touched here.
        selectAllCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectAllFlag = "true";
                    marginAdapter = new MemberAdapter(RaltaZoActivity.this.getApplicationContext(), userList, new RaltaZoActivity.UserSelectionListener(), selectAllFlag);
                    marginRecyclerView.setAdapter(marginAdapter);
                    marginAdapter.notifyDataSetChanged();
                    marginRecyclerView.smoothScrollToPosition(userList.size());
                } else {
                    selectAllFlag = "";
                    marginAdapter = new MemberAdapter(RaltaZoActivity.this.getApplicationContext(), userList, new RaltaZoActivity.UserSelectionListener(), selectAllFlag);
                    marginRecyclerView.setAdapter(marginAdapter);
                    marginAdapter.notifyDataSetChanged();

                }
            }
        });


        // The three pickers open dialogs built from the lists current at tap time, so before a
        // reply arrives they can be empty.
        roleInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roleLayout.setErrorEnabled(false);
                showgroupList(roleNames);
            }
        });

        marginInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                marginLayout.setErrorEnabled(false);
                showMarginList(marginNames);

            }
        });

        updateMarginInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                updateMarginLayout.setErrorEnabled(false);
                marginUpdateList(updateMarginNames);

            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search needs at least one of the role or margin fields to hold text.
                if (StringUtils.isTextEqual(roleInput, "") && StringUtils.isTextEqual(marginInput, "")){
                    Toast.makeText(RaltaZoActivity.this, "Select Any Role or Margin", Toast.LENGTH_SHORT).show();
                }else {
                    loadBulkMargins();
                }
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: an update margin must be chosen first, then at least
                // one member must be ticked.
                if (StringUtils.isTextEqual(updateMarginInput, "")) {
                    Toast.makeText(RaltaZoActivity.this, "Select Margin", Toast.LENGTH_SHORT).show();
                } else if (selectedUsers.size() == 0){
                    Toast.makeText(RaltaZoActivity.this, "Select One Minimum User", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: selectedUsers ["11", "12"] builds "11,12,"; deleting from the last
                    // comma to the end leaves "11,12". The list is non-empty here, so a comma is
                    // always found.
                    selectedIdsBuilder = new StringBuilder();

                    for (int i = 0; i < selectedUsers.size(); i++) {
                        selectedIdsBuilder.append(selectedUsers.get(i));
                        selectedIdsBuilder.append(",");

                    }
                    selectedIdsBuilder.delete(selectedIdsBuilder.lastIndexOf(","), selectedIdsBuilder.length());
                    // The search filters are cleared before the update is sent.
                    selectedRoleId = "";
                    selectedMarginId = "";

                    // The dialog is set up but not shown here; it is passed to
                    // createSingleEntryMap together with the first request entry.
                    progressDialog = new ProgressDialog2(RaltaZoActivity.this);
                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("While Processing");


                    HashMap<String, String> params = AppUtils.createSingleEntryMap(progressDialog, "type", "bulk_margin_update");
                    RequestParamSteps.putPrefAndValue(apiHelper, "userid", params, "userid", "eDevice", "ANDROID");
                    params.put("admin_id", "10001");
                    FormSteps.putPref(apiHelper, "roleid", params, "roleid");
                    FormSteps.putPref(apiHelper, "token", params, "token");
                    // The joined ids are sent under the "selecetduserid" key, together with the
                    // chosen update margin id.
                    params.put("selecetduserid", selectedIdsBuilder.toString());
                    params.put("updatemarginid", updateMarginId);
                    FormSteps.putPref(apiHelper, "latitude", params, "latitude");
                    ApiService apiService = RequestSteps.putPrefAndCreate(apiHelper, "longitude", params, "longitude", ApiService.class);

                    Call<Object> call = apiService.getResponse(params);
                    // The reply is handled by RaltaZoResponseCallback, which receives this
                    // activity.
                    call.enqueue(new RaltaZoResponseCallback(RaltaZoActivity.this));
                }
            }
        });


        if(DashboardHelper.loadTutorialList()!=null) {
            int count=DashboardHelper.loadTutorialList().size();
        }
        // The play button is hidden, although its click listener is still attached below.
        playButton.setVisibility(View.GONE);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a single tutorial entry it is opened directly, as a video when its type is
                // "Video" and through openSubmenuUrl otherwise. With more entries a tooltip is
                // anchored to the tapped view instead.
                if (DashboardHelper.loadTutorialList()!=null && DashboardHelper.loadTutorialList().size()<=1){
                    if(DashboardHelper.loadTutorialList().get(0).getType().equals("Video")){
                        helper.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    }else{
                       AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), helper);
                    }
                }else {
                    helper.showTutorialTooltip(v, raltaZoLayout);
                }
            }
        });
        // Color.parseColor throws on a malformed colour string; the catch keeps that from stopping
        // onCreate, which by this point has already finished setting up the views and listeners.
        try {

            String themColor = PrefsStore.getString("color");
            String fontColor = PrefsStore.getString("fontcolor");

            if (fontColor != null && fontColor.length() > 0) {
                // A font colour of "#ffffff" is replaced by black on the empty-list text and the
                // three inputs, and the title and buttons keep their layout colours. Any other
                // value is applied to all seven views.
                if (fontColor.equals("#ffffff")) {

                    noDataText.setTextColor(Color.parseColor("#000000"));
                    updateMarginInput.setTextColor(Color.parseColor("#000000"));
                    marginInput.setTextColor(Color.parseColor("#000000"));
                    roleInput.setTextColor(Color.parseColor("#000000"));
                } else {
                    titleText.setTextColor(Color.parseColor(fontColor));
                    noDataText.setTextColor(Color.parseColor(fontColor));
                    updateButton.setTextColor(Color.parseColor(fontColor));
                    searchButton.setTextColor(Color.parseColor(fontColor));
                    updateMarginInput.setTextColor(Color.parseColor(fontColor));
                    roleInput.setTextColor(Color.parseColor(fontColor));
                    marginInput.setTextColor(Color.parseColor(fontColor));

                }

            }

            // The theme colour paints the toolbar and both buttons.
            if (themColor != null && themColor.length() > 0) {

                toolbar.setBackgroundColor(Color.parseColor(themColor));
                updateButton.setBackgroundColor(Color.parseColor(themColor));
                searchButton.setBackgroundColor(Color.parseColor(themColor));

            }

        }  catch (Exception e) {

            e.printStackTrace();
        }

    }


    /**
     * Walks the view tree depth first and makes every TextView white, EditText included since it
     * extends TextView. Views that are neither a TextView nor a group are skipped, and a null view
     * ends that branch.
     */
    public void setWhiteText(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.WHITE);
            } else if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setWhiteText(viewGroup.getChildAt(i));
                }
            }
        }
    }


    /**
     * Builds a new dialog on each call. When message is null or empty, a fixed connectivity text
     * is shown instead. OK gets EmptyDismissCallback, so pressing it only closes the dialog.
     */
    public void showError() {
        errorDialog = new ErrorDialog(RaltaZoActivity.this);
        errorDialog.setTitle("");
        if (message != null && message.length() > 0) {
            errorDialog.setMessage(message);
        } else {
            errorDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new EmptyDismissCallback());
        errorDialog.show();
    }

    @Override
    public void onBackPressed() {
        // finish is also called after the default back handling.
        super.onBackPressed();
        finish();
    }

    /**
     * To show combo for Role Id
     */
    private void showgroupList(ArrayList<String> roles) {
        // Names are added in list order, so a tapped position has the same index in roleIds.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RaltaZoActivity.this);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(RaltaZoActivity.this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < roles.size(); i++) {
            arrayAdapter.add(roles.get(i));
        }
        alertDialog.setAdapter(arrayAdapter, new FirstSelectionListener(RaltaZoActivity.this, arrayAdapter));
        alertDialog.show();
    }


    /**
     * Fills a dialog from the given margin names; positions line up with marginIds.
     */
    private void showMarginList(ArrayList<String> margins) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RaltaZoActivity.this);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(RaltaZoActivity.this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < margins.size(); i++) {
            arrayAdapter.add(margins.get(i));
        }

        alertDialog.setAdapter(arrayAdapter, new SecondSelectionListener(RaltaZoActivity.this, arrayAdapter));
        alertDialog.show();
    }

    /**
     * The same dialog for the update margin, filled from updateMarginNames, whose positions line
     * up with updateMarginIds.
     */
    private void marginUpdateList(ArrayList<String> margins) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RaltaZoActivity.this);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(RaltaZoActivity.this, android.R.layout.simple_list_item_1);
        for (int i = 0; i < margins.size(); i++) {
            arrayAdapter.add(margins.get(i));
        }

        alertDialog.setAdapter(arrayAdapter, new ThirdSelectionListener(RaltaZoActivity.this, arrayAdapter));
        alertDialog.show();
    }


    @SuppressLint("NewApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        optionsMenu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is built as HTML so that it shows in white.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // A new filter wraps the current adapter on each query. Exceptions, such as a
                    // null adapter before the first load ends, are only logged. Returning false
                    // lets the default search handling run as well.
                    new MemberFilter(marginAdapter).filter(query);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                try {
                    new MemberFilter(marginAdapter).filter(newText);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });

        // Runs after the search view has been set up, so all of its text views get the white
        // colour.
        setWhiteText(searchView);
        return true;
    }

    @SuppressWarnings("unused")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled; any other item returns false.
        int id = item.getItemId();

        if (id == R.id.action_filter_search) {
            onSearchRequested();
            return true;
        }

        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onSearchRequested() {
        // Toggles the search action view open or closed. optionsMenu is null until
        // onCreateOptionsMenu has run.
        MenuItem searchItem = optionsMenu.findItem(R.id.action_filter_search);
        if (searchItem.isActionViewExpanded()) {
            searchItem.collapseActionView();
        } else {
            searchItem.expandActionView();
        }
        return super.onSearchRequested();
    }

    public final class UserSelectionListener implements ResultCallback {
        /**
         * {@inheritDoc}
         */
        @Override
        public void onResult(int position, String result, String flag) {

            // position indexes userList, so it has to be valid for the list currently shown.
            MemberItem itemInfo = userList.get(position);

            RequestParamSteps.logDebug("", result, "itemvalue");

            // Ids are not de-duplicated, so an id reported twice is joined into the update twice.
            selectedUsers.add(result);

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onPrompt(String result, String flag) {
            // List.remove drops only the first matching id.
            selectedUsers.remove(result);
        }

    }

}
