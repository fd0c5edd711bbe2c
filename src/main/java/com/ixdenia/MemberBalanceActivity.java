/*
 * Shows a server-supplied list of members with their balance and outstanding amounts, and lets the
 * user search and re-sort it. onCreate builds the views, applies stored theme colours and,
 * depending on the "click_action" extra, either sends a PaymentTypes request handled by
 * MemberBalanceCallback or collects child accounts from SessionStore and calls loadMembers.
 * loadMembers sends a "member_balance" request, turns each returned entry into an IdentityInfo in
 * identityList and binds a MemberBalanceAdapter to it. The bottom-sheet radio buttons sort
 * identityList in place, flipping direction on every tap through per-column counters, while the
 * search view filters the adapter through RecordFilter. identityList and memberAdapter are the
 * state shared by the network callback, the sorts and the search.
 */
package com.ixdenia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import util.StringUtils;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.listeners.AppUtils;
import app.listeners.MemberBalanceCallback;
import app.listeners.MemberBalanceScrollListener;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.MemberBalanceAdapter;
import app.ui3.RecordFilter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.IdentityInfo;

import callbacks.DismissCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import json.JsonArrayWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberBalanceActivity extends AppCompatActivity {

    public ArrayList<HashMap<String, String>> pendingList;
    public ArrayList<HashMap<String, String>> backupList;
    public RecyclerView recyclerView;
    public MemberBalanceAdapter memberAdapter;
    /**
     * clickAction is the "click_action" extra, or "" when none is given; a non-empty value makes
     * back navigation just finish and makes onCreate send the PaymentTypes request instead of
     * loading members. responseBody keeps the last response as JSON text, and errorMessage is what
     * showErrorDialog displays, falling back to a generic message when empty.
     */
    public String clickAction,responseBody,errorMessage;
    public PrefsStore sessionManager;
    public ErrorDialog messageDialog;
    public BottomSheetDialog filterSheet;
    public View filterView;
    /**
     * These map, in order, to name ascending, balance, outstanding, name descending, member id,
     * member id descending, balance descending and outstanding descending in the sheet layout. In
     * this class only buttons 1, 2, 3 and 5 get sort arrows; the other four are only recoloured.
     */
    public RadioButton dueRadioButton, dueRadioButton2, dueRadioButton3,dueRadioButton4, dueRadioButton5, dueRadioButton6,dueRadioButton7, dueRadioButton8;
    public FontTextView titleText;
    public String lastMessage;
    /**
     * Each IdentityInfo stores member fields under other names: gender holds balance, aadhaar
     * holds name, address holds outstanding, dob holds mobile, phone holds rolename (or ""), and
     * pan holds userid. The sorts and the adapter read this same list.
     */
    public ArrayList<IdentityInfo> identityList;
    /**
     * paymentMethods holds copies of the SessionStore accounts whose "parent" is not "0", and
     * paymentNames holds their "name" values in the same order.
     */
    public ArrayList<HashMap<String, String>> paymentMethods;
    public ArrayList<String> paymentNames;
    public FloatingActionButton filterFab;
    public RelativeLayout coordinatorLayout;
    public ImageView playButton;
    public DashboardHelper utils;
    public Toolbar toolbar;
    public FontBoldTextView sortByText;
    /**
     * Each counter's parity picks the sort direction for its column and is bumped after every
     * checked tap, so repeated taps alternate. A count of 0 sorts names descending but balance,
     * outstanding and member id ascending.
     */
    public int nameSortCount = 0, memberIdSortCount = 0, balanceSortCount = 0, outstandingSortCount = 0;
    /**
     * Set in onCreateOptionsMenu; onSearchRequested reads it, so it has to run after the menu
     * exists.
     */
    public Menu optionsMenu;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memberbalance);
        // Start with empty strings so the equals checks below work before any extra is read;
        // getStringExtra can still set clickAction to null, which every check allows for.
        clickAction="";responseBody="";errorMessage="";
        identityList= new ArrayList<>();
        RelativeLayout rl_toolbar =  findViewById(R.id.rl_toolbar);
        sessionManager = new PrefsStore(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewmemberbalance);
        playButton     = (ImageView) findViewById(R.id.playbutton);
        coordinatorLayout     = (RelativeLayout) findViewById(R.id.coordinatorLayout);
        titleText = findViewById(R.id.toolbar_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        titleText.setText("Member Balance");
        utils = new DashboardHelper(MemberBalanceActivity.this);
        paymentMethods = new ArrayList<>();
        paymentNames = new ArrayList<>();
        // initiating the bottom sheet
        filterSheet = new BottomSheetDialog(this);
        // set the design of the bottomsheet through the view
        filterView = getLayoutInflater().inflate(R.layout.bottom_sheet_filter, null);
        // connect the view to the bottom sheet
        filterSheet.setContentView(filterView);
        // Tapping outside dismisses the sheet; it is hidden at first and opened only by the
        // floating button.
        filterSheet.setCanceledOnTouchOutside(true);
        filterSheet.hide();
        dueRadioButton = filterView.findViewById(R.id.nameAscRadionButton);
        dueRadioButton2 = filterView.findViewById(R.id.balanceRadioButton);
        dueRadioButton3 = filterView.findViewById(R.id.outstandingRadioButton);
        dueRadioButton4 = filterView.findViewById(R.id.nameDescRadionButton);
        dueRadioButton5 = filterView.findViewById(R.id.memberidRadioButton);
        dueRadioButton6 = filterView.findViewById(R.id.memberidDescRadioButton);
        dueRadioButton7 = filterView.findViewById(R.id.balanceDescRadioButton);
        dueRadioButton8 = filterView.findViewById(R.id.outstandingDescRadioButton);
        ImageView back_btn =  findViewById(R.id.back_btn);
        // Same choice as onBackPressed: finish when opened with a click action, otherwise start
        // ParentActivity as a fresh task.
        back_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (clickAction != null && !clickAction.equals("")) {
                    finish();
                } else {
                    Intent intent1=new Intent(MemberBalanceActivity.this, ParentActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the current task's activities, so
                    // ParentActivity becomes the only screen and this one is not returned to.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent1);}
            }
        });
        sortByText = filterView.findViewById(R.id.sortByText);
        RadioGroup radioGroup = filterView.findViewById(R.id.radioGroup);
            // With no extras at all, neither branch runs, so onCreate sends no request.
            if (getIntent().getExtras() != null) {
                clickAction  = getIntent().getStringExtra("click_action");
                if(clickAction!=null && !clickAction.equals("")) {
                    // Clears the cached account list and selection in the shared SessionStore
                    // before asking for payment types again.
                    SessionStore.getInstance().accountList = null;
                    SessionStore.getInstance().selectedAccount = null;
                    // The progress dialog opened here is closed by code outside this class;
                    // MemberBalanceCallback gets this activity and handles the reply.
                    DialogManager.getInstance().showInfo(this, "Please Wait","While Processing");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "PaymentTypes");
                    RequestParamSteps.putPrefAndValue(sessionManager, "token", map, "token", "admin_id", "10001");
                    FormSteps.putPref(sessionManager,"roleid",map,"roleid");
                    FormSteps.putPref(sessionManager,"userid",map,"userid");
                    FormSteps.putPref(sessionManager,"parent",map,"parentid");
                    FormSteps.putPref(sessionManager,"network1",map,"network1");
                    FormSteps.putPref(sessionManager,"network2",map,"network2");

                    ApiService service = RequestSteps.putPrefAndCreate(sessionManager, "networktype", map, "networktype",ApiService.class);
                    Call<Object> call = service.getResponse(map);
                    call.enqueue(new MemberBalanceCallback(MemberBalanceActivity.this));

                }else {
                    // Every account map needs a "parent" entry, because get("parent").equals
                    // throws on a missing key. Accounts whose parent is "0" are skipped, and six
                    // fields of each other account are copied into a new map.
                    if(SessionStore.getInstance().accountList!=null && SessionStore.getInstance().accountList.size()>0)
                    {
                        for(int i=0;i<SessionStore.getInstance().accountList.size();i++)
                        {
                            if(!SessionStore.getInstance().accountList.get(i).get("parent").equals("0")) {
                                HashMap<String, String> paymentData = new HashMap<>();
                                paymentData.put("id", SessionStore.getInstance().accountList.get(i).get("id"));
                                paymentData.put("type", SessionStore.getInstance().accountList.get(i).get("type"));
                                paymentData.put("name", SessionStore.getInstance().accountList.get(i).get("name"));
                                paymentData.put("ac_number", SessionStore.getInstance().accountList.get(i).get("ac_number"));
                                paymentData.put("ifsc_code", SessionStore.getInstance().accountList.get(i).get("ifsc_code"));
                                paymentData.put("parent", SessionStore.getInstance().accountList.get(i).get("parent"));
                                paymentMethods.add(paymentData);
                            }
                        }
                        // paymentMethods is created in onCreate, so this only skips the loop when
                        // no account passed the filter.
                        if(paymentMethods!=null && paymentMethods.size()>0)
                        {
                            for (int i = 0; i < paymentMethods.size(); i++) {

                                String method = paymentMethods.get(i).get("name");
                                paymentNames.add(method);
                            }

                        }
                    }
                    // Members are loaded only in this branch; the click-action branch relies on
                    // MemberBalanceCallback instead.
                    loadMembers();


                }
            }
         // Tapping anywhere on the toolbar closes the screen.
         toolbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        filterFab = (FloatingActionButton) findViewById(R.id.fab);
        // Color.parseColor throws on a malformed colour string, and a null preference fails on
        // length(); the catch leaves the layout's own colours in place.
        try{
            String fontcolor=PrefsStore.getText("fontcolor");
            String pcolor=PrefsStore.getText("color");

            // The test is case-sensitive: "#ffffff" leaves the default text colours alone, but
            // "#FFFFFF" passes and is applied.
            if(fontcolor.length() >0 &&!fontcolor.equals("#ffffff")){
                titleText.setTextColor(Color.parseColor(fontcolor));
                dueRadioButton.setTextColor(Color.parseColor(fontcolor));
                dueRadioButton2.setTextColor(Color.parseColor(fontcolor));
                dueRadioButton3.setTextColor(Color.parseColor(fontcolor));
                dueRadioButton4.setTextColor(Color.parseColor(fontcolor));
                dueRadioButton5.setTextColor(Color.parseColor(fontcolor));
                dueRadioButton6.setTextColor(Color.parseColor(fontcolor));
                dueRadioButton7.setTextColor(Color.parseColor(fontcolor));
                dueRadioButton8.setTextColor(Color.parseColor(fontcolor));
                sortByText.setTextColor(Color.parseColor(fontcolor));
            }

            // The primary colour tints the toolbar background and the floating filter button.
            if(pcolor.length() >0){
                toolbar.setBackgroundColor(Color.parseColor(pcolor));
                filterFab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(pcolor)));
            }

        }catch (Exception e){e.printStackTrace();}

        filterFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog bottomSheetDialog = filterSheet;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
            }
        });
        // The tutorial button is shown only when at least one tutorial entry exists.
        if (DashboardHelper.loadTutorialList()!= null && DashboardHelper.loadTutorialList().size()>0){
            playButton.setVisibility(View.VISIBLE);
        }else {
            playButton.setVisibility(View.GONE);
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One entry opens directly, as a video through showVideoTutorial when its type is
                // "Video", otherwise through openSubmenuUrl; with more entries a tooltip anchored
                // to the button is shown over coordinatorLayout.
                if (DashboardHelper.loadTutorialList()!= null && DashboardHelper.loadTutorialList().size()<=1){
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")){
                        utils.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    }else {
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), utils);
                    }
                }else {
                    utils.showTutorialTooltip(view,coordinatorLayout);
                }

            }
        });

        // The scroll listener receives the activity itself.
        recyclerView.addOnScrollListener(new MemberBalanceScrollListener(this));
        // Making the toolbar the action bar is what lets onCreateOptionsMenu inflate the search
        // item into it.
        setSupportActionBar(toolbar);
    }

    /**
     * Walks the view tree depth-first: each TextView, including EditText subclasses, turns white;
     * each ViewGroup is recursed into; other views and null are ignored. It is used on the
     * SearchView so its query text is readable on the toolbar.
     */
    public final void applyWhiteText(View v) {
        if (v !=null) {
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(Color.WHITE);
            } else if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    applyWhiteText(child);
                }
            }
        }
    }
    /**
     * Builds a new dialog on each call. Its OK button finishes the activity, so every error path
     * that reaches here closes the screen.
     */
    public final void showErrorDialog(){
        messageDialog = new ErrorDialog(this);
        if(errorMessage!=null && errorMessage.length() >0){
            messageDialog.setMessage(errorMessage);
        }else {
            messageDialog.setMessage("Something Went Wrong Try Again Later");
        }
        messageDialog.setTitle("Oops");
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                MemberBalanceActivity.this.finish();
            }
        });
        messageDialog.show();
    }

    /**
     * Sends the member balance request asynchronously. The loading dialog opened here is dismissed
     * first thing in both onResponse and onFailure, and Retrofit delivers both callbacks on the
     * main thread on Android, so they may touch views.
     */
    public final void loadMembers() {

        DialogManager.getInstance().showInfo(MemberBalanceActivity.this, "Loading","");
        HashMap<String, String> map = new HashMap<>();
        map.put("admin_id", "10001");
        FormSteps.putPref(sessionManager,"userid",map,"userid");
        RequestParamSteps.putPrefAndValue(sessionManager,"token",map,"token","eDevice","ANDROID");
        map.put("type", "member_balance");
        // deviceid is always sent, empty when no pending value is stored.
        if(DashboardHelper.pendingMessage!=null){
            map.put("deviceid", DashboardHelper.pendingMessage);
        }else {
            map.put("deviceid", "");
        }
        RequestParamSteps.putPrefAndValue(sessionManager,"roleid",map,"roleid","appversion","2.8.9");
        // The request also carries a fixed app version and the helper's request code, along with
        // the stored network settings.
        map.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(sessionManager,"network1",map,"network1");
        FormSteps.putPref(sessionManager,"network2",map,"network2");

        ApiService service = RequestSteps.putPrefAndCreate(sessionManager, "networktype", map, "networktype",ApiService.class);
        Call<Object> call = service.getResponse(map);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                DialogManager.getInstance().dismissInfo();
                try {
                    // The body is turned back into JSON text so fields can be read by name with
                    // the DashboardHelper string helpers.
                    Gson gson = RestClient.createGson();
                        responseBody = gson.toJson(response.body());
                        String action = DashboardHelper.getJsonString("Action", responseBody);
                    // Action "1" means success, "5" passes the message to resetAndRestartApp, and
                    // any other value shows the message in the error dialog. A null action would
                    // throw here and go to the catch.
                    if (action.equals("1")) {
                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        if (jsonArray != null) {
                            // Entries are appended to identityList in server order; the array keys
                            // are stored in the renamed IdentityInfo fields listed at the field
                            // declaration.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                IdentityInfo identityInfo = new IdentityInfo();
                                identityInfo.gender=jsonArray.getObject(i).getString("balance");
                                identityInfo.aadhaar=jsonArray.getObject(i).getString("name");
                                identityInfo.address=jsonArray.getObject(i).getString("outstanding");
                                jsonArray.getObject(i).getString("status");
                                identityInfo.dob=jsonArray.getObject(i).getString("mobile");
                                // rolename is optional: it is looked for in the entry's text and
                                // defaults to "".
                                if(jsonArray.getObject(i).toString().contains("rolename")){
                                    identityInfo.phone=jsonArray.getObject(i).getString("rolename");
                                }else identityInfo.phone="";
                                String pa  =jsonArray.getObject(i).getString("parent");
                                identityInfo.pan=jsonArray.getObject(i).getString("userid");
                                identityList.add(identityInfo);
                            }

                        }else {
                            // A missing data array shows the error dialog, but the adapter is
                            // still bound below to whatever identityList already holds.
                            showErrorDialog();
                        }



                        // A new adapter over the shared identityList is created on each successful
                        // response; the sorts and RecordFilter both act on this instance.
                        memberAdapter = new MemberBalanceAdapter(getApplicationContext(), identityList, MemberBalanceActivity.this);
                        recyclerView.setAdapter(memberAdapter);




                    } else if (action.equals("5")) {
                        // For Action "5" the server message is handed to
                        // DashboardHelper.resetAndRestartApp rather than shown here.
                        errorMessage = DashboardHelper.getJsonString("message", responseBody);
                        DashboardHelper.resetAndRestartApp(errorMessage);
                    } else {
                        errorMessage= DashboardHelper.getJsonString("message", responseBody);
                        showErrorDialog();
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                    showErrorDialog();
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }


    @Override
    public final void onBackPressed()
    {
        // The default back handling runs first, then the same click-action choice as the toolbar
        // back button.
        super.onBackPressed();
        if (clickAction != null && !clickAction.equals("")) {
            finish();
        } else {
            Intent intent1=new Intent(MemberBalanceActivity.this, ParentActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);}
    }


    @SuppressLint("NewApi")
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Kept so onSearchRequested can find the search item later.
        optionsMenu = menu;

        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The search item's action view is the AppCompat SearchView; it is tied to this activity's
        // searchable configuration.
        MenuItem filtermenuItem = menu.findItem(R.id.action_filter_search);
        SearchView sv = (SearchView) filtermenuItem.getActionView();
        sv.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Not iconified by default, so the text field is open whenever the item is expanded, and
        // the maximum width lets it fill the toolbar.
        sv.setIconifiedByDefault(false);
        sv.setMaxWidth(Integer.MAX_VALUE);
        // The hint is styled as white through an HTML font tag instead of a text colour call.
        sv.setQueryHint( Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Every keystroke builds a new RecordFilter over the current adapter; Android's Filter
            // does the filtering work off the main thread and publishes the result back to it. A
            // failure here, for example before the adapter exists, is only logged.
            public boolean onQueryTextChange(String newText) {
                // this is your adapter that will be filtered
                try {

                    Filter filter = new RecordFilter(memberAdapter);
                    filter.filter(newText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the SearchView's default handling of the event in place.
                return false;
            }
            public boolean onQueryTextSubmit(String query) {
                try {

                    Filter filter = new RecordFilter(memberAdapter);
                    filter.filter(query);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }
        });

        // Run after setup so the search field and any other text inside the SearchView turn white.
        applyWhiteText(sv);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            // The search item toggles expansion through onSearchRequested; any other item returns
            // false so the default handling applies.
            case R.id.action_filter_search:
                onSearchRequested();
                return true;

            default:
                break;
        }

        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onSearchRequested() {
        // Toggles the search action view: collapses it if open, otherwise expands it, then lets
        // Activity run its own search request handling.
        MenuItem search = optionsMenu.findItem(R.id.action_filter_search);
        if (search.isActionViewExpanded()) {
            search.collapseActionView();
        } else
            search.expandActionView();
        return super.onSearchRequested();
    }

    /**
     * Handles taps on the sort radio buttons in the bottom sheet. For the name and member id
     * columns the sheet hides on every tap, while for balance and outstanding it hides only when
     * the button ends up checked. Each column clears the arrows on the other three arrow-bearing
     * buttons, sets its own arrow and sorts identityList in place.
     */
    public void onRadioButtonClicked(View view) {

        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.nameAscRadionButton:
                filterSheet.hide();
                if (checked) {
                    // Trace: the first checked tap (count 0) shows a down arrow and sorts with s2
                    // against s1, which is descending; the second tap (count 1) shows an up arrow
                    // and sorts ascending; the pattern repeats after that.
                    if (nameSortCount % 2 == 0) {
                        dueRadioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        Collections.sort(identityList, new Comparator<IdentityInfo>() {
                            @Override
                            public int compare(IdentityInfo item, IdentityInfo t1) {
                                // non-letter initials are shifted so they sort after letters
                                char item1 = Character.toUpperCase(item.aadhaar.charAt(0));
                                if(item1 < 'A'|| item1 > 'Z'){
                                    item1 = (char)(item1 + 'Z');
                                }
                                char item2 = Character.toUpperCase(t1.aadhaar.charAt(0));
                                if(item2 < 'A'|| item2 > 'Z'){
                                    item2 = (char)(item2 + 'Z');
                                }
                                // Each sort key is built by the StringUtils and ListSteps helpers
                                // from the name with its adjusted initial as the first argument,
                                // and the keys are compared with String.compareTo, so the order is
                                // by UTF-16 code units and case-sensitive.
                                String s1 = StringUtils.substringFrom(item.aadhaar,1,ListSteps.builderOf(item1));
                                String s2 = StringUtils.substringFrom(t1.aadhaar,1,ListSteps.builderOf(item2));
                                memberAdapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                                return s2.compareTo(s1);

                            }
                        });


                    } else {
                        dueRadioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        Collections.sort(identityList, new Comparator<IdentityInfo>() {
                            @Override
                            public int compare(IdentityInfo item, IdentityInfo t1) {
                                // non-letter initials are shifted so they sort after letters
                                char item1 = Character.toUpperCase(item.aadhaar.charAt(0));
                                if(item1 < 'A'|| item1 > 'Z'){
                                    item1 = (char)(item1 + 'Z');
                                }
                                char item2 = Character.toUpperCase(t1.aadhaar.charAt(0));
                                if(item2 < 'A'|| item2 > 'Z'){
                                    item2 = (char)(item2 + 'Z');
                                }
                                String s1 = StringUtils.substringFrom(item.aadhaar,1,ListSteps.builderOf(item1));
                                String s2 = StringUtils.substringFrom(t1.aadhaar,1,ListSteps.builderOf(item2));
                                memberAdapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                                return s1.compareTo(s2);

                            }
                        });


                    }

                    // Only checked taps advance the counter, so the direction flips only when a
                    // sort actually ran.
                    nameSortCount++;
                }
                break;

            case R.id.balanceRadioButton:
                if (checked) {
                    filterSheet.hide();
                    // Unlike the name column, an even balance count sorts ascending with an up
                    // arrow and an odd count sorts descending with a down arrow.
                    if (balanceSortCount % 2 == 0) {
                        dueRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        Collections.sort(identityList, new BalanceAscComparator());


                    } else {
                        dueRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        Collections.sort(identityList, new BalanceDescComparator());

                    }

                    // The adapter is notified only when it exists; the list is sorted either way,
                    // and scrolling to the top shows the new first row.
                    if (memberAdapter != null) memberAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                    balanceSortCount++;
                }
                break;

            case R.id.outstandingRadioButton:
                if (checked) {
                    filterSheet.hide();
                    // Same parity rule as balance: even counts sort outstanding ascending with an
                    // up arrow, odd counts descending with a down arrow.
                    if (outstandingSortCount % 2 == 0) {
                        dueRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                        dueRadioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        Collections.sort(identityList, new OutstandingAscComparator());
                    } else {
                        dueRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton5.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        Collections.sort(identityList, new OutstandingDescComparator());

                    }
                    if (memberAdapter != null) memberAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(0);
                    outstandingSortCount++;
                }
                break;

            case R.id.memberidRadioButton:
                filterSheet.hide();
                if (checked) {
                    // The member id column sorts pan (the userid) with the same key building as
                    // names, but an even count gives ascending order here, the opposite of the
                    // name column.
                    if (memberIdSortCount % 2 == 0) {
                        dueRadioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        Collections.sort(identityList, new Comparator<IdentityInfo>() {
                            @Override
                            public int compare(IdentityInfo item, IdentityInfo t1) {
                                // non-letter initials are shifted so they sort after letters
                                char item1 = Character.toUpperCase(item.pan.charAt(0));
                                if(item1 < 'A'|| item1 > 'Z'){
                                    item1 = (char)(item1 + 'Z');
                                }
                                char item2 = Character.toUpperCase(t1.pan.charAt(0));
                                if(item2 < 'A'|| item2 > 'Z'){
                                    item2 = (char)(item2 + 'Z');
                                }
                                String s1 = StringUtils.substringFrom(item.pan,1,ListSteps.builderOf(item1));
                                String s2 = StringUtils.substringFrom(t1.pan,1,ListSteps.builderOf(item2));
                                memberAdapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                                return s1.compareTo(s2);
                            }
                        });


                    } else {
                        dueRadioButton2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        dueRadioButton5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        Collections.sort(identityList, new Comparator<IdentityInfo>() {
                            @Override
                            public int compare(IdentityInfo item, IdentityInfo t1) {
                                // non-letter initials are shifted so they sort after letters
                                char item1 = Character.toUpperCase(item.pan.charAt(0));
                                if(item1 < 'A'|| item1 > 'Z'){
                                    item1 = (char)(item1 + 'Z');
                                }
                                char item2 = Character.toUpperCase(t1.pan.charAt(0));
                                if(item2 < 'A'|| item2 > 'Z'){
                                    item2 = (char)(item2 + 'Z');
                                }
                                String s1 = StringUtils.substringFrom(item.pan,1,ListSteps.builderOf(item1));
                                String s2 = StringUtils.substringFrom(t1.pan,1,ListSteps.builderOf(item2));
                                memberAdapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                                return s2.compareTo(s1);
                            }
                        });


                    }
                    memberIdSortCount++;
                }
                break;
        }
    }

    /**
     * Orders by the balance kept in gender, parsed as a number. For example "20" sorts before
     * "150.50", whereas plain string order would put "150.50" first. A value that is not a number
     * throws NumberFormatException, and a null throws NullPointerException, neither of which is
     * caught by the sort caller.
     */
    public final class BalanceAscComparator implements Comparator<IdentityInfo> {
        public int compare(IdentityInfo item, IdentityInfo t1) {
            Double balance1 = Double.valueOf(item.gender);
            Double balance2 = Double.valueOf(t1.gender);
            // Double.compareTo puts NaN above every other value and -0.0 below 0.0, so these give
            // a consistent total order.
            if (balance1.compareTo(balance2) < 0) {
                return -1;
            }
            if (balance1.compareTo(balance2) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Same parsing as BalanceAscComparator, but the comparison is done with the operands swapped,
     * so larger balances come first; "150.50" sorts before "20".
     */
    public final class BalanceDescComparator implements Comparator<IdentityInfo> {
        public int compare(IdentityInfo item, IdentityInfo t2) {
            Double balance1 = Double.valueOf(item.gender);
            Double balance2 = Double.valueOf(t2.gender);
            if (balance2.compareTo(balance1) < 0) {
                return -1;
            }
            if (balance2.compareTo(balance1) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Orders by the outstanding amount kept in address, parsed as a number, smallest first.
     * Unparsable or null amounts throw during the sort in the same way as the balance comparators.
     */
    public final class OutstandingAscComparator implements Comparator<IdentityInfo> {
        public int compare(IdentityInfo item, IdentityInfo t1) {
            Double outstanding1 = Double.valueOf(item.address);
            Double outstanding2 = Double.valueOf(t1.address);
            if (outstanding1.compareTo(outstanding2) < 0) {
                return -1;
            }
            if (outstanding1.compareTo(outstanding2) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Swapped operands give largest outstanding first; for example "300" then "45.5" then "0".
     */
    public final class OutstandingDescComparator implements Comparator<IdentityInfo> {
        public int compare(IdentityInfo item, IdentityInfo t2) {
            Double outstanding1 = Double.valueOf(item.address);
            Double outstanding2 = Double.valueOf(t2.address);
            if (outstanding2.compareTo(outstanding1) < 0) {
                return -1;
            }
            if (outstanding2.compareTo(outstanding1) > 0) {
                return 1;
            }
            return 0;
        }
    }




}
