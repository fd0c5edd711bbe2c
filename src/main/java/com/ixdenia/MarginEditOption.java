/*
 * Shows the options for one margin in a tabbed screen. onCreate takes the margin id and name from
 * the intent and stores the id in SessionStore. It then shows a wait dialog and requests the
 * "user_margin" list, passing the reply to MarginListResponseCallback with this activity.
 * loadVariableOptions fetches the "VariableIDSelection" list and stores each data entry, as a map,
 * in SessionStore's marginVariables. The static item lists are reset on every onCreate and are
 * shared through the class. Toolbar, tab and title colours come from stored preference strings.
 */
package com.ixdenia;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.listeners.MarginListResponseCallback;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ProfileDetails;

import callbacks.DismissCallback;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import network.ApiCallback;
import network.ApiResponse2;

import java.util.ArrayList;
import java.util.HashMap;

public class MarginEditOption extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Toolbar toolbar;
    public ErrorDialog progressDialog;
    public String marginId;
    public String marginName;
    /**
     * Static, so these lists outlive the activity and are visible to any class that reads them.
     */
    public static ArrayList<ArrayList<ProfileDetails>> itemGroups;
    public static ArrayList<ProfileDetails> itemsList;
    public static ArrayList<ProfileDetails> selectedItems;
    public String color, fontColor;
    public ArrayList<ProfileDetails> profiles;
    public PrefsStore prefs;
    public String response;
    public String dialogMessage;
    public ArrayList<HashMap<String, String>> variables;

    public FontTextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.margineditoption);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        this.titleText = (FontTextView) findViewById(R.id.toolbar_title);
        // A tap anywhere on the toolbar, not just a back icon, closes the screen.
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        this.prefs = new PrefsStore(getApplicationContext());
        // These are recreated here so a fresh visit starts with empty static lists.
        selectedItems = new ArrayList<>();
        itemsList = new ArrayList<>();
        ArrayList<ProfileDetails> arrayList = new ArrayList<>();
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        new DashboardHelper(this);
        this.tabLayout.setOnTabSelectedListener(this);
        // Mode 0 is TabLayout.MODE_SCROLLABLE, which lets many tabs scroll sideways.
        this.tabLayout.setTabMode(0);

        itemGroups = new ArrayList<>();


        // Without extras, marginId stays null, the request carries a null margin_id and the title
        // keeps its layout text.
        if (getIntent().getExtras() != null) {
            marginId = getIntent().getStringExtra("marginid");
            marginName = getIntent().getStringExtra("margin_name");
            SessionStore.getInstance().marginId = marginId;
            titleText.setText(marginName);
        }
        // This screen closes the DialogManager info dialog only in the loadVariableOptions
        // callbacks.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "user_margin");
        hashMap.put("userid", prefs.getText("userid"));
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("margin_id", marginId);
        hashMap.put("admin_id", "10001");
        hashMap.put("roleid", prefs.getText("roleid"));
        hashMap.put("token", prefs.getText("token"));
        hashMap.put("network1", prefs.getText("network1"));
        hashMap.put("network2", prefs.getText("network2"));
        hashMap.put("networktype", prefs.getText("networktype"));
        hashMap.put("latitude", prefs.getText("latitude"));
        hashMap.put("longitude", prefs.getText("longitude"));
        RestClient.createRetrofit().b(ApiService.class).getResponse(hashMap).enqueue(new MarginListResponseCallback(this));
        try {
            color = prefs.getText("color");
            fontColor = prefs.getText("fontcolor");

            // Color.parseColor throws on a malformed string; the catch below then leaves the
            // remaining views with their layout colours.
            if (color != null && color.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(color));
                tabLayout.setBackgroundColor(Color.parseColor(color));
            }

            // A null fontcolor throws on length() before the null test is reached, so it also ends
            // in the catch and leaves the title colour unchanged.
            if (fontColor.length() > 0 && fontColor != null) {
                titleText.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Despite the name, this shows an OK-only message dialog with dialogMessage as its text, so
     * callers must set dialogMessage first.
     */
    public void showProgress() {
        progressDialog = new ErrorDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage(dialogMessage);
        progressDialog.showOkButton();
        progressDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * The map is raw, so any value type can be put in. A repeated key such as roleid just
     * overwrites itself with the same value.
     */
    public void loadVariableOptions() {
        HashMap hashMap= new HashMap<>();
        hashMap.put("type", "VariableIDSelection");
        hashMap.put("eDevice", "ANDROID");
        hashMap.put("userid", prefs.getText("userid"));
        hashMap.put("admin_id", "10001");
        hashMap.put("roleid", prefs.getText("roleid"));
        hashMap.put("token", prefs.getText("token"));
        hashMap.put("roleid", prefs.getText("roleid"));

        RestClient.createApiInterfaceWithRetry().getResponse(hashMap).enqueue(new ApiCallback<Object>() {
            @Override
            public final void onFailure(Throwable throwable) {
                DialogManager.getInstance().dismissInfo();
            }

            @Override
            public final void onSuccess(ApiResponse2<Object> apiResponse) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    // variables is replaced before parsing, but it reaches SessionStore only on
                    // Action "1"; any other result leaves the stored list as it was.
                    response = "";
                    variables = new ArrayList<>();
                    response = RestClient.createGson().toJson(apiResponse.body);
                    if (DashboardHelper.getJsonString("Action", response).equals("1")) {
                        JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data", response);
                        HashMap<String, String> hashMap = new HashMap<>();
                        // Each array element becomes one map, so a data array of two objects
                        // yields two entries. The unchecked cast converts nothing, so values keep
                        // the types Gson produced.
                        for (int i = 0; i < jsonArray.length(); i++) {
                          JsonObjectWrapper   jsonObject = DashboardHelper.getJsonObjectAt(jsonArray,i);
                          hashMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObject.toString(), new MapTypeToken().getType());
                          variables.add(hashMap);
                        }
                        SessionStore.getInstance().marginVariables = variables;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String valueOf = String.valueOf(tab.getPosition());
    }
}
