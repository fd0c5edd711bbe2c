/*
 * Shows the list of variable margins in a RecyclerView and lets the user add one through a
 * full-screen popup. When the screen is started with a non-empty click_action extra, it fetches
 * the list itself through VariableMarginCallback; otherwise it shows the list already cached in
 * SessionStore. loadMargins makes a similar request inline, turns each data entry into a
 * ContactInfo, caches the result in SessionStore and rebuilds the adapter from that cache.
 * clickAction also decides navigation: when it is set, back and the toolbar just finish, and when
 * it is not, they restart ParentActivity in a cleared task. Theme colours from PrefsStore tint the
 * toolbar, title, fab and popup.
 */
package com.ixdenia;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import app.listeners.AddVariableClickListener;
import listeners.AppUtils;
import app.listeners.ErrorClearingTextWatcher;
import app.listeners.MarginDismissListener;
import app.listeners.MarginTextWatcher;
import app.listeners.SessionStore;
import app.listeners.VariableMarginCallback;
import app.listeners.VariableMarginScrollListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.MarginSettingsAdapter2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ContactInfo;
import com.ixdenia.model.submenulist;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VariableMargin extends AppCompatActivity {

    /**
     * Holds the click_action extra. Null or empty means the screen was opened without it, which
     * makes back navigation restart ParentActivity instead of finishing.
     */
    public String clickAction;
    public Toolbar toolbar;
    public FontTextView titleText;
    public RecyclerView recyclerView;
    public MarginSettingsAdapter2 adapter;
    public PrefsStore prefs;
    public ErrorDialog alertDialog;
    public DashboardHelper utils;
    /**
     * Replaced by a new list on every successful loadMargins reply and then shared through
     * SessionStore.variableList.
     */
    public ArrayList<ContactInfo> marginList;
    /**
     * responseJson is the raw JSON of the last reply. message is its message field, or a fixed
     * text after a parsing failure, and it is what showErrorDialog displays.
     */
    public String responseJson, message;
    /**
     * The popup and the view fields below are reassigned on each fab tap, so they always refer to
     * the most recently opened popup.
     */
    public PopupWindow popupWindow;
    public TextInputLayout nameLayout;
    public TextInputLayout notesLayout;
    public Edittext_ipay nameEdit;
    public Edittext_ipay notesEdit;
    public Button_ipay confirmButton;
    public Button_ipay cancelButton;
    public ImageView playButton;
    public RelativeLayout coordinatorLayout;

    public static final int DEFAULT_POSITION = 0;
    public String unusedLabel;
    public FloatingActionButton fab;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marginsetting);

        titleText = (FontTextView) findViewById(R.id.toolbar_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        playButton = findViewById(R.id.playbutton);
        fab = findViewById(R.id.fab);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);

        utils = new DashboardHelper(this);
        prefs = new PrefsStore(this);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickAction is read at tap time, after the extras block below has set it, so the
                // tap follows the same rule as onBackPressed.
                if (clickAction == null || clickAction.equals("")) {
                    Intent backintent = new Intent(VariableMargin.this, ParentActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops every activity in the current task,
                    // this one included, so ParentActivity becomes the only screen left.
                    backintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(backintent);
                } else {
                    finish();
                }
            }
        });
        titleText.setText("Variable Margin");
        Bundle extras = getIntent().getExtras();
        // With no extras at all, neither the fetch nor the cached list is used here and
        // clickAction stays null.
        if (extras != null) {
            clickAction = getIntent().getStringExtra("click_action");
            if (clickAction != null && !clickAction.equals("")) {
                // The info dialog opened here stays up until a DialogManager.dismissInfo call,
                // which the reply handler has to make.
                DialogManager.getInstance().showInfo(VariableMargin.this, "Please Wait", "While Processing");
                // These parameters match the loadMargins request, except that network1, network2
                // and networktype are left out.
                HashMap<String, String> params = new HashMap<>();

                params.put("type", "variable");
                RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                FormSteps.putPref(prefs, "roleid", params, "roleid");
                FormSteps.putPref(prefs, "token", params, "token");
                FormSteps.putPref(prefs, "latitude", params, "latitude");

                ApiService apiService = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
                Call<Object> call = apiService.getResponse(params);
                // This reply is handled by VariableMarginCallback, not by the inline callback in
                // loadMargins.
                call.enqueue(new VariableMarginCallback(this));
            } else {
                // A null or empty cache leaves the RecyclerView without an adapter, so the screen
                // stays blank.
                if (SessionStore.getInstance().variableList != null && SessionStore.getInstance().variableList.size() > 0) {
                    adapter = new MarginSettingsAdapter2(this, SessionStore.getInstance().variableList);
                    recyclerView.setAdapter(adapter);
                }
            }
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = getLayoutInflater();
                // The layout is inflated with a null parent, so layout params on the XML root are
                // dropped; the popup's MATCH_PARENT size set below decides its extent.
                View popupView = inflater.inflate(R.layout.variablenameadd, null);

                nameLayout = popupView.findViewById(R.id.marginlayout);
                TextView complaintIdLabel = (FontBoldTextView) popupView.findViewById(R.id.complaintIdLabel);
                notesLayout = popupView.findViewById(R.id.noteslayout);
                cancelButton = popupView.findViewById(R.id.btn_cancel);
                confirmButton = popupView.findViewById(R.id.btn_confirm);
                nameEdit = popupView.findViewById(R.id.marginnameadd);
                notesEdit = popupView.findViewById(R.id.marginnnotesadd);

                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;

                // The final true makes the popup focusable, so its edit texts can take keyboard
                // input and the back key reaches the popup first.
                popupWindow = new PopupWindow(popupView, width, height, true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // This gives the popup a background that draws nothing. Older Android releases
                // need a background for outside touches to dismiss a PopupWindow.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);

                complaintIdLabel.setText("Variable");
                // The popup is centred over the window that holds the fab; the fab only supplies
                // the window token.
                popupWindow.showAtLocation(fab, Gravity.CENTER, 0, 0);

                // Each listener gets this activity and can reach the popup views through the
                // public fields assigned above.
                cancelButton.setOnClickListener(new MarginDismissListener(VariableMargin.this));

                confirmButton.setOnClickListener(new AddVariableClickListener(VariableMargin.this));
                nameEdit.addTextChangedListener(new ErrorClearingTextWatcher(VariableMargin.this));
                notesEdit.addTextChangedListener(new MarginTextWatcher(VariableMargin.this));

                try {
                    PrefsStore prefs = new PrefsStore(getApplicationContext());
                    prefs.getClass();
                    String fontcolor = PrefsStore.getText("fontcolor");
                    prefs.getClass();
                    String color = PrefsStore.getText("color");

                    // A null fontcolor throws at length(), and the catch below then skips the rest
                    // of the colouring, including the button backgrounds.
                    if (fontcolor.length() > 0) {
                        // With a white theme font, the label and fields get black text and the
                        // buttons keep their default text colour. Any other colour is applied to
                        // all five views.
                        if (fontcolor.equals("#ffffff")) {
                            complaintIdLabel.setTextColor(Color.parseColor("#000000"));
                            nameEdit.setTextColor(Color.parseColor("#000000"));
                            notesEdit.setTextColor(Color.parseColor("#000000"));
                        } else {
                            complaintIdLabel.setTextColor(Color.parseColor(fontcolor));
                            cancelButton.setTextColor(Color.parseColor(fontcolor));
                            confirmButton.setTextColor(Color.parseColor(fontcolor));
                            nameEdit.setTextColor(Color.parseColor(fontcolor));
                            notesEdit.setTextColor(Color.parseColor(fontcolor));
                        }
                    }

                    // A colour string Color.parseColor cannot read throws
                    // IllegalArgumentException. The catch below absorbs it, leaving the views
                    // coloured up to that point.
                    if (color.length() > 0) {
                        cancelButton.setBackgroundColor(Color.parseColor(color));
                        confirmButton.setBackgroundColor(Color.parseColor(color));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // The tutorial button shows only when loadTutorialList returns a non-empty list. The click
        // handler asks for the list again instead of keeping this result.
        playButton.setVisibility(DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() > 0 ? View.VISIBLE : View.GONE);

        // Play button click listener
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Because the button is visible only for a non-empty list, this branch normally
                // sees exactly one entry. A Video type plays through showVideoTutorial, and any
                // other type goes through AppUtils.openSubmenuUrl.
                if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() <= 1) {
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        utils.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    } else {
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), utils);
                    }
                } else {
                    // With two or more entries, showTutorialTooltip is anchored to the tapped view
                    // inside coordinatorLayout.
                    utils.showTutorialTooltip(v, coordinatorLayout);
                }
            }
        });
        recyclerView.addOnScrollListener(new VariableMarginScrollListener(this));

        try {
            prefs.getClass();
            String color = PrefsStore.getText("color");
            prefs.getClass();
            String fontcolor = PrefsStore.getText("fontcolor");

            // Only the title is tinted here, and only when the theme font is not white. The
            // toolbar and fab take the background colour instead.
            if (fontcolor != null && fontcolor.length() > 0) {
                if (!fontcolor.equals("#ffffff")) {
                    titleText.setTextColor(Color.parseColor(fontcolor));
                }
            }
            if (color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the variable list again, this time including network1, network2 and networktype,
     * and refreshes the screen from the reply. It opens no dialog itself, but it calls
     * DialogManager.dismissInfo on every outcome, including the catch and a network failure.
     */
    public final void loadMargins() {
        HashMap<String, String> params = RequestSteps.mapOf("type", "variable");
        RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        FormSteps.putPref(prefs, "roleid", params, "roleid");
        FormSteps.putPref(prefs, "token", params, "token");
        FormSteps.putPref(prefs, "network1", params, "network1");
        FormSteps.putPref(prefs, "network2", params, "network2");
        FormSteps.putPref(prefs, "networktype", params, "networktype");
        FormSteps.putPref(prefs, "latitude", params, "latitude");

        ApiService apiService = RequestSteps.putPrefAndCreate(prefs, "longitude", params, "longitude", ApiService.class);
        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // These are cleared first so that a failure part-way never leaves text from an
                    // earlier reply. marginList is replaced rather than cleared, so the list
                    // already held by SessionStore is not altered.
                    responseJson = "";
                    message = "";
                    marginList = new ArrayList<>();

                    responseJson = RestClient.createGson().toJson(response.body());
                    String status = DashboardHelper.getJsonString("Action", responseJson);
                    // The dialog is dismissed before the status is examined, and each branch
                    // repeats the call.
                    DialogManager.getInstance().dismissInfo();

                    // Action 1 rebuilds the list. Action 0 and any unrecognised Action show the
                    // server message in the error dialog, and Action 5 hands that message to
                    // resetAndRestartApp.
                    if (status.equals("1")) {
                        message = DashboardHelper.getJsonString("message", responseJson);
                        JsonArrayWrapper job = DashboardHelper.getJsonArrayFromString("data", responseJson);
                        // Each data entry becomes one ContactInfo, with the fields stored by
                        // position. For example, an entry's id goes to name, variable_name to
                        // city, parent to street, notes to state and count to zip.
                        for (int i = 0; i < job.length(); i++) {
                            ContactInfo contact = new ContactInfo();
                            contact.name = job.getObject(i).getString("id");
                            contact.city = job.getObject(i).getString("variable_name");
                            contact.street = job.getObject(i).getString("parent");
                            contact.state = job.getObject(i).getString("notes");
                            job.getObject(i).getString("status");
                            contact.zip = job.getObject(i).getString("count");
                            marginList.add(contact);
                        }
                        // The count and list are cached before the adapter is built from that
                        // cache, so a later onCreate without click_action can show this same list.
                        SessionStore.getInstance().variableCount = DashboardHelper.getJsonString("variablecount", responseJson);
                        SessionStore.getInstance().variableList = marginList;

                        DialogManager.getInstance().dismissInfo();
                        adapter = new MarginSettingsAdapter2(VariableMargin.this, SessionStore.getInstance().variableList);
                        recyclerView.setAdapter(adapter);
                    } else if (status.equals("0")) {
                        DialogManager.getInstance().dismissInfo();
                        message = DashboardHelper.getJsonString("message", responseJson);
                        showErrorDialog();
                    } else if (status.equals("5")) {
                        DialogManager.getInstance().dismissInfo();
                        message = DashboardHelper.getJsonString("message", responseJson);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        DialogManager.getInstance().dismissInfo();
                        message = DashboardHelper.getJsonString("message", responseJson);
                        showErrorDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    DialogManager.getInstance().dismissInfo();
                    message = "Unable to load variables";
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

//when any error showing custom dialog

    public final void showErrorDialog() {
        // The title is always empty and the text is the current message: from the last parsed
        // response, or a fixed text when parsing fails.
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");
        alertDialog.setMessage(message);
        alertDialog.showOkButton();

        // OK only dismisses the dialog; nothing is retried.
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    @Override
    public void onBackPressed() {
        // Applies the same rule as the toolbar handler, but only after the default back handling
        // in super has run.
        super.onBackPressed();
        if (clickAction != null && !clickAction.equals("")) {
            finish();
        } else {
            Intent backintent = new Intent(VariableMargin.this, ParentActivity.class);
            backintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(backintent);
        }

    }
}
