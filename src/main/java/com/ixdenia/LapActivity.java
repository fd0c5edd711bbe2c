/*
 * Shows lapu entries fetched from the server in a RecyclerView, and lets the user add an entry
 * through a full-screen popup or pick a payout type from a bottom sheet opened from the options
 * menu. onCreate wires the views and then branches on the click_action extra of the launching
 * intent. A non-empty value sends a Lapu_Networks request handled by LapCallback. Otherwise
 * networkNames is filled from SessionStore and loadLapDetails fetches the list. loadLapDetails
 * turns the lapu_details and payout arrays into lists of string maps, publishes the detail list to
 * SessionStore and binds it to a new adapter. The fields are public and this activity is passed to
 * every listener and callback class; the popup input fields stay null until the add button has
 * been tapped.
 */
package com.ixdenia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.dravidex.ui.TransactionAdapter2;
import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.AddLapuNumberClick;
import app.listeners.EmptyTextWatcher;
import app.listeners.LapCallback;
import app.listeners.LapDismissClickListener;
import app.listeners.LapDismissListener;
import app.listeners.LapFilterClickListener;
import app.listeners.LapListDialogClickListener;
import app.listeners.LapListDialogListener;
import app.listeners.LapPayoutClickListener;
import app.listeners.PayoutSubmitListener;
import app.listeners.SessionStore;
import res.DrawableUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class LapActivity extends AppCompatActivity
{
    /**
     * Used as the start index of the payout loop and as the size threshold when reading
     * SessionStore.detailList, so both mean "from the first element" and "non-empty".
     */
    public static final int initialIndex= 0 ;
    /**
     * clickAction comes from the click_action extra; null or empty means the screen was not opened
     * with a click action, which changes both the startup request and what the toolbar tap does.
     */
    public String clickAction,selectedNetwork,selectedOtfShare,selectedZone;
    public RecyclerView recyclerView;
    public FloatingActionButton addButton;
    public PrefsStore prefs;
    public FontTextView titleView;
    /**
     * lapList is rebuilt on each successful loadLapDetails and shared through SessionStore;
     * payoutList is only refilled when lapu_details is non-empty and payout is non-empty,
     * otherwise it keeps its earlier value (null before the first load).
     */
    public ArrayList<HashMap<String, String>> lapList,payoutList;
    public ArrayList<HashMap<String, String>> operatorList;
    public TransactionAdapter2 lapAdapter;
    public Toolbar toolbar;
    public PopupWindow popupWindow;
    public Button_ipay cancelButton, confirmButton;
    public Edittext_ipay zoneInput, notesInput, otfShareInput, networkInput, lapNumberInput, perDayLimitInput;
    /**
     * zoneList is a fixed list of three entries set in onCreate; networkNames is filled from
     * SessionStore.detailList on the path without a click action.
     */
    public ArrayList<String> otfShareNames, networkNames, selectedItems, zoneList;
    public Double commissionRate;
    public Double otfShareRate;
    public String payoutType;
    public BottomSheetDialog bottomSheet;
    public View bottomSheetView;
    public ErrorDialog loadingDialog;
    public String responseBody;
    public String errorMessage;
    /**
     * Fetches lapu details asynchronously, reacts to the server's Action code, and on success
     * replaces both the shared list and the RecyclerView adapter.
     */
    public final void loadLapDetails() {
        // The progress dialog opened here is dismissed in both onResponse and onFailure, so every
        // outcome closes it.
        DialogManager.getInstance ().showInfo (LapActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<> ();

        params.put ("type", "Lapu_Details");

        params.put ("eDevice", "ANDROID");
        params.put ("admin_id", "10001");
        // Session values come from PrefsStore and are sent as they are; whatever getText returns
        // for a missing key is what the server receives.
        params.put ("userid",
                prefs.getText ("userid"));
        params.put ("token",
                prefs.getText ("token"));
        params.put ("roleid",
                prefs.getText ("roleid"));
        params.put ("appversion", "2.8.9");
        params.put ("appversioncode",
                DashboardHelper.requestCode);

        params.put ("network1",
                prefs.getText ("network1"));
        params.put ("network2",
                prefs.getText ("network2"));
        params.put ("networktype",
                prefs.getText ("networktype"));
        params.put ("latitude",
                prefs.getText ("latitude"));
        params.put ("longitude",
                prefs.getText ("longitude"));

        // A new Retrofit client and service are built for every call rather than kept on the
        // activity.
        ApiService apiService = RestClient.createLoggingRetrofit ()
                .  create (ApiService.class);

        Call<Object> getCall=apiService.getResponse (params);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on the main thread, so the views can be touched directly
        // inside them.
        getCall.enqueue (new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                try {
                    // Both fields are reset before parsing, so no text from an earlier response
                    // leaks into this one.
                    errorMessage = "";
                    DialogManager.getInstance ().dismissInfo ();

                    responseBody = "";

                    // The call is typed as Object, so the parsed body is serialized back to a JSON
                    // string with Gson and every later step reads from that string.
                    responseBody = RestClient.createGson ().toJson (response.body ());

                    try {
                        JsonObjectWrapper json = new JsonObjectWrapper (responseBody);

                        // Action "5" passes the message to DashboardHelper.resetAndRestartApp and
                        // stops, and "0" shows the message as an error and stops; a missing Action
                        // or any other value falls through to list parsing. A parse error here is
                        // only printed, and parsing goes on.
                        if ( json.has ("Action") ){
                            if (  json.getString ("Action").equals ("5") ) {
                                String message = DashboardHelper.getJsonString ("message", responseBody);
                                DashboardHelper.resetAndRestartApp (message);

                                return;
                            }
                            if (  json.getString ("Action").equals ("0") ) {
                                String message = DashboardHelper.getJsonString ("message", responseBody);
                                DashboardHelper.showError (message);
                                return;
                            }
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace ();
                    }
                    try {
                        // Only a non-null, non-empty lapu_details array replaces the list;
                        // otherwise the toast below is shown and the current adapter stays as it
                        // is.
                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString ("lapu_details",
                                responseBody);
                        if (jsonArray != null && jsonArray.length () > 0) {
                            lapList = new ArrayList<HashMap<String, String>> ();
                            // The initial map is never used, since each iteration assigns the new
                            // map that Gson builds from that element.
                            HashMap<String, String> map = new HashMap<> ();
                            for (int i = 0; i < jsonArray.length (); i++) {
                                JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt (jsonArray, i);
                                map = RestClient.createGson ().fromJson (jsonObject.toString (), new LapDetailTypeToken ().getType ());
                                lapList.add (map);

                            }
                            // The payout array is read only inside the branch for a non-empty
                            // lapu_details array, so payouts are never loaded on their own.
                            JsonArrayWrapper payoutarray = DashboardHelper.getJsonArrayFromString ("payout",
                                    responseBody);
                            if (payoutarray != null && payoutarray.length () > 0) {
                                payoutList = new ArrayList<HashMap<String, String>> ();

                                HashMap<String, String> map1 = new HashMap<> ();
                                for (int i = initialIndex; i < payoutarray.length (); i++) {
                                    JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt (payoutarray, i);
                                    map1 = RestClient.createGson ().fromJson (jsonObject.toString (), new LapPayoutTypeToken ().getType ());
                                    payoutList.add (map1);

                                }
                            }

                                // The new list is published to SessionStore before the adapter is
                                // built, and the adapter reads it back from there, so the screen
                                // and the shared store hold the same list.
                                SessionStore.getInstance().lapList = lapList;
                                JsonObjectWrapper json1 = new JsonObjectWrapper(responseBody);
                                // payout_selected is stored as the payoutvalue preference, which
                                // the payout bottom sheet later shows in its title. This runs
                                // before the adapter is set, so if it throws, the catch below is
                                // reached and the list on screen is not replaced.
                                prefs.putText ("payoutvalue", json1.getString("payout_selected"));

                                // A fresh adapter is created on every load instead of updating the
                                // old one.
                                lapAdapter = new TransactionAdapter2(LapActivity.this, SessionStore.getInstance().lapList);
                                recyclerView.setAdapter(lapAdapter);
                                lapAdapter.notifyDataSetChanged();

                        }
                        else {
                            // Shown when lapu_details is missing or has no elements.
                            Toast.makeText(LapActivity.this, "No data Found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace ();
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network failure only closes the progress dialog; nothing is shown and the list
                // is left unchanged.
                DialogManager.getInstance ().dismissInfo ();
            }
        });
    }
    /**
     * Sets up the toolbar and list, and then chooses the startup request from the intent extras.
     * It also wires the add button, which opens the entry popup, and the toolbar tap, which leaves
     * the screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lapnumberactivity);
        toolbar = findViewById(R.id.toolbar1);
        RelativeLayout relativeLayout=findViewById(R.id.rl_toolbar);
        prefs = new PrefsStore (this);
        titleView=findViewById(R.id.toolbar_title);
        // The instance is not stored; it is created only for what its constructor does.
        new DashboardHelper(LapActivity.this);
        titleView.setText ("Lapu Details");
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById (R.id.list);
addButton=findViewById (R.id.fab);
        otfShareNames=new ArrayList<> ();
        networkNames=new ArrayList<> ();
        // The zone choices are fixed in code: "ALL" followed by two region names.
        zoneList = new ArrayList<String>();
        zoneList.add("ALL");
        zoneList.add("TamilNadu");
        zoneList.add("Kerala");
        // When the intent has no extras at all, neither request is sent, so the list stays empty
        // unless onResume fills it from SessionStore.
        if ( getIntent ().getExtras () != null ) {
            clickAction = getIntent ().getStringExtra ("click_action");
            // With a click action, only the network list is requested; loadLapDetails is not
            // called on this path, and the response goes to LapCallback along with this activity.
            if ( clickAction != null && !clickAction.equals ("") ) {
                DialogManager.getInstance ().showInfo (LapActivity.this, "Please Wait", "While Processing");

                HashMap<String, String> params = new HashMap<> ();
                params.put ("type", "Lapu_Networks");
                params.put ("admin_id", "10001");
                params.put ("token",
                        prefs.getText ("token"));

                params.put ("userid",
                        prefs.getText ("userid"));

                params.put ("appversion", "2.8.9");

                params.put ("appversioncode",
                        DashboardHelper.requestCode);

                params.put ("roleid",
                        prefs.getText ("roleid"));

                params.put ("network1",
                        prefs.getText ("network1"));
                params.put ("network2",
                        prefs.getText ("network2"));
                params.put ("networktype",
                        prefs.getText ("networktype"));
                params.put ("latitude",
                        prefs.getText ("latitude"));
                params.put ("longitude",
                        prefs.getText ("longitude"));

                ApiService apiService;
                apiService = RestClient.createLoggingRetrofit ()
                        . create (ApiService.class);

                Call<Object> getCall=apiService.getResponse (params);
                getCall.enqueue (new LapCallback(LapActivity.this));
            }
            else {
                // Copies the "network" value of each cached detail entry, in order, into
                // networkNames. An empty or null cache leaves the list empty.
                if ( SessionStore.getInstance ().detailList != null &&SessionStore.getInstance ().detailList.size () > initialIndex) {
                    for (int i = 0; i < SessionStore.getInstance ().detailList.size (); i++) {
                        networkNames.add (SessionStore.getInstance ().detailList.get (i).get ("network"));

                    }
                }
                loadLapDetails();
            }
        }
        // Each tap inflates a new popup and assigns new views to the activity's input and button
        // fields, so those fields always point at the most recently opened popup.
        addButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = LayoutInflater.from (LapActivity.this);
                // Inflated with a null parent, because the view is handed straight to the
                // PopupWindow, which sizes it to fill the screen.
                View popCoverView = inflater.inflate (R.layout.lapadd, null);
                FontBoldTextView addlapnum=popCoverView.findViewById (R.id.complaintIdLabel);
                addlapnum.setText ("Add");
                cancelButton = (Button_ipay) popCoverView.findViewById(R.id.btn_cancel);
                confirmButton = (Button_ipay) popCoverView.findViewById(R.id.btn_confirm);
                networkInput = (Edittext_ipay) popCoverView.findViewById(R.id.selectnetwork);
                lapNumberInput = (Edittext_ipay) popCoverView.findViewById(R.id.lapunumber);
                notesInput = (Edittext_ipay) popCoverView.findViewById(R.id.marginnnotesadd);
                otfShareInput = (Edittext_ipay) popCoverView.findViewById(R.id.selectotfshare);
                networkInput.setText ("Select Network");
                otfShareInput.setText ("Select Otf Share");
                zoneInput = (Edittext_ipay) popCoverView.findViewById(R.id.selectzonelayout);
                zoneInput.setText ("Select Zone");
                perDayLimitInput = (Edittext_ipay) popCoverView.findViewById (R.id.enterperdaylimit);
                TextInputLayout hintsLayout = (TextInputLayout) popCoverView.findViewById (R.id.hintslayout);
                TextInputLayout parentlayout=(TextInputLayout)popCoverView.findViewById (R.id.parentidlayout);
                // Create the popupWindow
                int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;

                // The last argument makes the popup focusable, so its text fields can receive
                // keyboard input.
                popupWindow = new PopupWindow(popCoverView, popupWidth, popupHeight, true);
                popupWindow.setTouchable (true);
                popupWindow.setOutsideTouchable (true);

                // Setting a background drawable, otherwise the popupWindow will not be dismissed
                // when touched outside of it
                Bitmap bm = null;
                popupWindow.setBackgroundDrawable (new BitmapDrawable (getResources(), bm));
                // Animate the popupWindow
                popupWindow.setAnimationStyle (R.style.PopupAnimation);

                popupWindow.getContentView().setFocusableInTouchMode (true);
                popupWindow.getContentView().setFocusable(true);

                confirmButton.setText ("ADD");
                // Listeners are attached after the popup is shown. Each one receives this
                // activity, and the confirm button's listener is AddLapuNumberClick.
                popupWindow.showAtLocation(popCoverView, Gravity.CENTER, 0, 0);
                cancelButton.setOnClickListener(new LapDismissListener(LapActivity.this));
                confirmButton.setOnClickListener(new AddLapuNumberClick(LapActivity.this));
                networkInput.setOnClickListener(new LapListDialogListener(LapActivity.this));
                otfShareInput.setOnClickListener(new LapListDialogClickListener(LapActivity.this));
                zoneInput.setOnClickListener(new LapFilterClickListener(LapActivity.this));
                notesInput.addTextChangedListener(new EmptyTextWatcher());
            }
        });
        // Tapping the toolbar always finishes this activity. Without a click action, it first
        // starts ParentActivity with NEW_TASK and CLEAR_TASK, which replaces the whole task with a
        // fresh main screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not opened from a notification: go back to a fresh main screen
                if ( clickAction == null || clickAction.equals ("") ) {
                    Intent i = new Intent (LapActivity.this, ParentActivity.class);
                    i.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity (i);
                }
                finish();
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater ().inflate(R.menu.payout_type, menu);
        return true;
    }
    /**
     * Only the matmcommision item is handled here; it opens the payout bottom sheet, and all other
     * items go to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId ();

        switch (id) {

            case R.id.matmcommision:

                bottomSheet = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
                bottomSheetView = getLayoutInflater().inflate(R.layout.payoutfunction, null);

                TextView titletextview = bottomSheetView.findViewById(R.id.investmenttitle);
                // The title is the user id and the stored payout value joined by a dash; for
                // example, userid "1234" and payoutvalue "Flat" give "1234-Flat". The payout value
                // is whatever loadLapDetails last saved.
                StringBuilder sb = new StringBuilder ();
                sb.append (prefs.getText ("userid")).append ("-");
                sb.append (prefs.getText ("payoutvalue"));

                titletextview.setText (sb.toString ());
                Edittext_ipay modeSelectTV = bottomSheetView.findViewById(R.id.modeselection);
                (bottomSheetView.findViewById (R.id.viewlayout1)).setVisibility (View.GONE);
                // The field cannot be focused, so it cannot be typed in; with the drop-down arrow
                // it works as a picker that LapPayoutClickListener opens on tap.
                modeSelectTV.setFocusableInTouchMode(false);
                modeSelectTV.setFocusable(false);
                modeSelectTV.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
                modeSelectTV.setOnClickListener(new LapPayoutClickListener(LapActivity.this,modeSelectTV));

                // The name field is hidden, so the sheet shows only the mode selector and the
                // buttons.
                TextInputLayout relativeLayout = bottomSheetView.findViewById(R.id.investmentname);
                relativeLayout.setVisibility (View.GONE);
                Edittext_ipay investmentnamevalue = bottomSheetView.findViewById(R.id.investmentnamevalue);

                TextInputLayout textInputLayout = bottomSheetView.findViewById(R.id.signupmobnum);

                Button_ipay updateBtn = bottomSheetView.findViewById(R.id.btn_update);
                Button_ipay closeBtn = bottomSheetView.findViewById(R.id.btn_cancel);

                // The same selector view goes to the update listener, so the submitted value is
                // whatever the picker last set in it.
                updateBtn.setOnClickListener(new PayoutSubmitListener(LapActivity.this,modeSelectTV));

                closeBtn.setOnClickListener(new LapDismissClickListener(LapActivity.this));

                bottomSheet.setContentView(bottomSheetView);
                // The sheet can be dismissed by tapping outside it, by back, or by the close
                // button.
                bottomSheet.setCanceledOnTouchOutside(true);
                bottomSheet.setCancelable(true);
                bottomSheet.show();
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected (item);
    }
    @Override
    public final void onResume() {
        super.onResume();

        // The adapter is rebuilt from the shared list only when that list is non-empty and
        // DashboardHelper.pendingText equals "group". Clearing pendingText afterwards means each
        // flag causes exactly one rebuild.
        if ( SessionStore.getInstance().lapList != null && SessionStore.getInstance().lapList.size() > 0 && (DashboardHelper.pendingText != null && DashboardHelper.pendingText.equals("group"))
                ) {
            lapAdapter = new TransactionAdapter2(LapActivity.this,SessionStore.getInstance().lapList);
            recyclerView.setAdapter(lapAdapter);
            lapAdapter.notifyDataSetChanged();
            DashboardHelper.pendingText = "";
        }
    }

    /**
     * Shows the current errorMessage in a dialog with an empty title and an OK button that only
     * dismisses it.
     */
    public final void showMessageDialog() {
        loadingDialog = new ErrorDialog(this);

        loadingDialog.setTitle("");
        loadingDialog.setMessage(errorMessage);

        loadingDialog.showOkButton();
        loadingDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOk() {
                loadingDialog.dismiss();
            }
        });
        loadingDialog.show();
    }

    /**
     * Calls finish after the default back handling.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
