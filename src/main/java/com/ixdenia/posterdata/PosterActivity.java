/*
 * Lists posters from a paged server call in a searchable RecyclerView. The status and role pickers
 * are filled from lists cached in default shared preferences. A launch with click_action POSTER
 * sends a single Poster_Datas request handled by PosterDataCallback. Every other launch loads the
 * cached pick lists and calls loadPosters. loadPosters sends the current status, page and search
 * values. When Action is 1 it saves the returned images and then binds a new adapter over
 * posterList, which is reset on page 1 and appended to on later pages. Search restarts at page 1,
 * the deposit history button moves one page on, and onResume reloads once
 * DashboardHelper.pendingType is "update".
 */
package com.ixdenia.posterdata;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.SessionStore;
import app.poster.ui.PosterDataAdapter;
import app.poster.ui.PosterDataCallback;
import app.poster.ui.PosterFilter;
import app.poster.ui.PosterRoleDialogListener;
import app.poster.ui.PosterStatusDialogListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import res.DrawableUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PosterActivity extends AppCompatActivity {
    public TextInputLayout statusLayout, parentLayout;
    public Edittext_ipay selectStatusField, selectTypeField, selectParentField;
    public ImageView backButton;
    /**
     * statusFilter, pageNumber and searchUserId are the values loadPosters sends as status, page
     * and searchuserid. responseBody and actionCode hold the latest response as JSON text and its
     * Action value.
     */
    public String statusFilter, messageText, actionCode, responseBody, searchUserId, unusedText;
    public int pageNumber;
    public PrefsStore prefsHelper;
    /**
     * statusList, typeList and roleList hold cached rows read by loadPrefList. posterList keeps
     * rows across pages. imageList holds only the latest response's images.
     */
    public ArrayList<HashMap<String, String>> imageList, posterList, statusList, typeList, roleList;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PosterDataAdapter posterAdapter;
    public RelativeLayout parentLayoutView;
    public FontTextView titleText;
    public TextView noDataText;
    /**
     * Display names taken from the cached rows. The status and role picker dialogs build their
     * adapters from these lists on every click.
     */
    public ArrayList<String> statusNames, typeNames, roleNames;
    public Menu optionsMenu;
    public Button_ipay searchButton;
    public DashboardHelper utils;
    public ProgressDialog2 progressDialog;
    public ArrayList<HashMap<String, String>> posterRows, posterRowsExtra, posterRowsCopy;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixdenia.R.layout.posterdatalayout);

        toolbar = (Toolbar)findViewById(com.ixdenia.R.id.toolbar1);
        titleText = (FontTextView)findViewById(com.ixdenia.R.id.toolbar_title);
        statusLayout = (TextInputLayout)findViewById(com.ixdenia.R.id.selectstatuslayout);
        TextInputLayout typeLayout = (TextInputLayout)findViewById(com.ixdenia.R.id.selecttypelayout);
        parentLayout = (TextInputLayout)findViewById(com.ixdenia.R.id.selectparentlayout);
        selectStatusField = (Edittext_ipay)findViewById(com.ixdenia.R.id.selectstatus);
        noDataText = (TextView)findViewById(com.ixdenia.R.id.txt_no_data);
        // Pages start at 1. The next-page button increments this value and search resets it.
        pageNumber = 1;
        utils = new DashboardHelper(this);
        searchButton = (Button_ipay)findViewById(com.ixdenia.R.id.btnSearch);
        setSupportActionBar(toolbar);
        // Sent as searchuserid. It stays empty until the search button copies the type field into
        // it.
        searchUserId = "";
        selectTypeField = (Edittext_ipay)findViewById(com.ixdenia.R.id.selecttype);
        ImageView depositHistoryButton = (ImageView) findViewById(com.ixdenia.R.id.deposit_history);
        parentLayoutView = (RelativeLayout)findViewById(com.ixdenia.R.id.parentlayout);
        backButton = (ImageView) findViewById(com.ixdenia.R.id.back_btn);
        selectParentField = (Edittext_ipay)findViewById(com.ixdenia.R.id.selectparentupdate);
        recyclerView = (RecyclerView)findViewById(com.ixdenia.R.id.raltaZoRecyclerView);
        typeList = new ArrayList<>();
        statusList = new ArrayList<>();
        roleList = ScreenSteps.newList();
        statusNames = new ArrayList<>();
        typeNames = new ArrayList<>();
        new ArrayList<>();
        // Default status value sent with every list request until something changes statusFilter.
        statusFilter = "ALL";
        // Cleared here so onResume does not reload until pendingType is set to "update".
        DashboardHelper.pendingType = "";

        // The session title takes priority. Any exception while setting the title is printed and
        // otherwise ignored.
        try {
            if (SessionStore.getInstance().pageTitle != null) {
                titleText.setText(SessionStore.getInstance().pageTitle);
            } else if (getIntent().getExtras() != null) {
                titleText.setText("Posters");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        responseBody = "";
        messageText = "";
        prefsHelper = new PrefsStore(PosterActivity.this);
        layoutManager = new LinearLayoutManager(this);
        roleNames = new ArrayList<>();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list setup is written out twice below: once for launches with extras but no POSTER
        // action, and once for launches with no extras. A change to one copy needs the same change
        // in the other.
        if (getIntent().getExtras() != null) {
            // A launch with extras but no "click_action" takes the list branch below.
            if ("POSTER".equals(getIntent().getStringExtra("click_action"))) {
                DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
                // The request map is filled with fixed fields plus values from helper calls given
                // preference keys. The last helper call also returns the ApiService object whose
                // getResponse call is enqueued.
                HashMap params = new HashMap<>();
                params.put("type", "Poster_Datas");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsHelper, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.requestCode);
                FormSteps.putPref(prefsHelper, "roleid", params, "roleid");
                FormSteps.putPref(prefsHelper, "token", params, "token");
                FormSteps.putPref(prefsHelper, "network1", params, "network1");
                FormSteps.putPref(prefsHelper, "network2", params, "network2");
                FormSteps.putPref(prefsHelper, "networktype", params, "networktype");
                FormSteps.putPref(prefsHelper, "latitude", params, "latitude");
                // loadPosters is not called on this path, so the RecyclerView gets no adapter from
                // this activity here.
                RequestSteps.putPrefAndCreate(prefsHelper, "longitude", params, "longitude", ApiService.class)
                        .getResponse(params).enqueue(new PosterDataCallback(PosterActivity.this));
            } else {
                // loadPrefList returns null for a missing key, which is why each loop below checks
                // for null first.
                statusList = loadPrefList("posterstatusarray");
                typeList = loadPrefList("postertypearray");
                roleList = loadPrefList("posterrolearray");

                // A row without the key adds null rather than being skipped. This keeps index i of
                // roleNames matched to row i of roleList. The status and type loops follow the
                // same rule.
                if (roleList != null && roleList.size() > 0) {
                    for (int i = 0; i < roleList.size(); i++) {
                        HashMap<String, String> row = roleList.get(i);
                        roleNames.add(row.get("rolename"));
                    }
                }

                if (statusList != null && statusList.size() > 0) {
                    for (int i = 0; i < statusList.size(); i++) {
                        HashMap<String, String> row = statusList.get(i);
                        statusNames.add(row.get("status"));
                    }
                }

                if (typeList != null && typeList.size() > 0) {
                    for (int i = 0; i < typeList.size(); i++) {
                        HashMap<String, String> row = typeList.get(i);
                        typeNames.add(row.get("typ"));
                    }
                }
                loadPosters();
            }
        } else {
            // Same pick-list loading as the branch above, for launches with no extras at all.
            statusList = loadPrefList("posterstatusarray");
            typeList = loadPrefList("postertypearray");
            roleList = loadPrefList("posterrolearray");

            if (roleList != null && roleList.size() > 0) {
                for (int i = 0; i < roleList.size(); i++) {
                    HashMap<String, String> row = roleList.get(i);
                    roleNames.add(row.get("rolename"));
                }
            }

            if (statusList != null && statusList.size() > 0) {
                for (int i = 0; i < statusList.size(); i++) {
                    HashMap<String, String> row = statusList.get(i);
                    statusNames.add(row.get("status"));
                }
            }

            if (typeList != null && typeList.size() > 0) {
                for (int i = 0; i < typeList.size(); i++) {
                    HashMap<String, String> row = typeList.get(i);
                    typeNames.add(row.get("typ"));
                }
            }
            loadPosters();
        }

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // A popup is shown only when the popup extra is "" or "Yes". The body extra is preferred
        // over the message extra when both are present.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("popup")) {
                if (getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")) {
                    if (getIntent().getExtras().containsKey("body")) {
                        utils.showPrettyDialog(getIntent().getStringExtra("body"));
                    } else if (getIntent().getExtras().containsKey("message")) {
                        utils.showPrettyDialog(getIntent().getStringExtra("message"));
                    }
                }
            }
        }
        // Puts a drop-down arrow at the end of the status and parent fields so they read as
        // pickers rather than text inputs.
        selectStatusField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(),
                com.ixdenia.R.drawable.ic_arrow_drop_down), null);
        selectParentField.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(),
                com.ixdenia.R.drawable.ic_arrow_drop_down), null);
        // Each click builds a fresh adapter from statusNames, so rows loaded later still appear.
        // The listener receives the same adapter the dialog shows, so a tapped position can be
        // read back from it.
        selectStatusField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.setErrorEnabled(false);
                ArrayList<String> statusArray = statusNames;
                AlertDialog.Builder builder = new AlertDialog.Builder(PosterActivity.this);
                ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(PosterActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < statusArray.size(); i++) {
                    statusAdapter.add(statusArray.get(i));
                }
                builder.setAdapter(statusAdapter, new PosterStatusDialogListener(PosterActivity.this,statusAdapter));
                builder.show();
            }
        });
        // The type field's text becomes the searchuserid filter. Resetting to page 1 makes
        // onResponse replace posterList instead of appending to it.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchUserId = selectTypeField.getText().toString();
                pageNumber = 1;
                loadPosters();
            }
        });
        // Role picker, built the same way as the status picker but from roleNames.
        selectParentField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentLayout.setErrorEnabled(false);
                ArrayList<String> roleArray = roleNames;
                AlertDialog.Builder builder = new AlertDialog.Builder(PosterActivity.this);
                ArrayAdapter<String> roleAdapter = new ArrayAdapter<>(PosterActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < roleArray.size(); i++) {
                    roleAdapter.add(roleArray.get(i));
                }
                builder.setAdapter(roleAdapter, new PosterRoleDialogListener(PosterActivity.this, roleAdapter));
                builder.show();
            }
        });

        // Fetches the next page, for example from 1 to 2. Because pageNumber is then above 1 and
        // posterList exists, the new rows are appended. There is no upper bound, so each press
        // asks for one more page.
        depositHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNumber++;
                loadPosters();
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(com.ixdenia.R.menu.menu_search, menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(com.ixdenia.R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);


        // Html.fromHtml renders the hint text in white to match the white query text set at the
        // end.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // posterAdapter stays null until a response with data rows arrives. Any
                    // exception from filtering is printed and swallowed so typing is not
                    // interrupted.
                    new PosterFilter(posterAdapter).filter(query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the SearchView's own submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    new PosterFilter(posterAdapter).filter(newText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Walks the SearchView's child views so the query text field is also turned white.
        setTextColorWhite(searchView);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The search item toggles its action view through onSearchRequested. Other items return
        // false without calling super.
        if (item.getItemId() == com.ixdenia.R.id.action_filter_search) {
            onSearchRequested();
            return true;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // pendingType is cleared before loadPosters runs, so one "update" value causes exactly one
        // reload.
        if (DashboardHelper.pendingType != null && DashboardHelper.pendingType.equals("update")) {
            DashboardHelper.pendingType = "";
            loadPosters();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean onSearchRequested() {
        MenuItem searchMenuItem = optionsMenu.findItem(com.ixdenia.R.id.action_filter_search);
        if (searchMenuItem.isActionViewExpanded()) {
            searchMenuItem.collapseActionView();
        } else {
            searchMenuItem.expandActionView();
        }
        return super.onSearchRequested();
    }

    /**
     * Walks the view tree depth-first and sets white text on every TextView it reaches, including
     * TextViews nested inside groups. A null view ends that branch.
     */
    public final void setTextColorWhite(View v) {
        if (v != null) {
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                textView.setTextColor(Color.WHITE);
            }

            if (v instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) v;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    setTextColorWhite(viewGroup.getChildAt(i));
                }
            }
        }
    }

    /**
     * Builds a new progress dialog for each call. AppUtils.createSingleEntryMap receives that
     * dialog and returns the request map, which starts with only type set to Poster_data_list.
     */
    public final void loadPosters() {
        progressDialog = new ProgressDialog2(this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing");
        progressDialog.setDismissable(false);
        HashMap params;
        params = AppUtils.createSingleEntryMap(progressDialog, "type", "Poster_data_list");
        FormSteps.putPref(prefsHelper, "userid", params, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsHelper, "parent", params, "parent", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("status", statusFilter);
        params.put("count", "");
        // The page is sent as decimal text, so pageNumber 3 becomes "3".
        params.put("page", String.valueOf(pageNumber));
        params.put("searchuserid", searchUserId);
        FormSteps.putPref(prefsHelper, "roleid", params, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefsHelper, "token", params, "token", "distributor", "6");
        FormSteps.putPref(prefsHelper, "latitude", params, "latitude");
        RequestSteps.putPrefAndCreate(prefsHelper, "longitude", params, "longitude", ApiService.class)
                .getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The parsed body is turned back into a JSON string so DashboardHelper's
                // string-based readers can pull Action, message and the arrays from it.
                responseBody = RestClient.createGson().toJson(response.body());
                actionCode = "";
                actionCode = DashboardHelper.getJsonString("Action", responseBody);
                // Page 1 or lower, or no list yet, starts a fresh list. A higher page appends to
                // the rows already held.
                if (pageNumber <= 1 || posterList == null) {
                    posterList = new ArrayList<>();
                }
                Log.d("posterlist", "" + responseBody);
                // Images are rebuilt on every response and are not kept across pages, unlike
                // posterList.
                imageList = new ArrayList<>();
                progressDialog.dismiss();
                // Action "1" means success, "0" means no data, and "5" triggers
                // resetAndRestartApp. Any other code only dismisses the dialog.
                if (actionCode.equals("1")) {

                    // A missing or unreadable image_count is printed, and the rest of the response
                    // is still processed.
                    try {
                        JsonObjectWrapper object = new JsonObjectWrapper(responseBody);
                        prefsHelper.putText("image_count", object.getString("image_count"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JsonArrayWrapper jsonArrayWrapper = DashboardHelper.getJsonArrayFromString("image", responseBody);
                    LinkedHashMap obj;

                    obj = new LinkedHashMap<>();
                    // Each image object is converted to a LinkedHashMap by a JSON round trip,
                    // which keeps the server's key order.
                    for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                        JsonObjectWrapper jsonObjectWrapper = DashboardHelper.getJsonObjectAt(jsonArrayWrapper, i);
                        obj =
                                (LinkedHashMap) RestClient.createGson().fromJson(jsonObjectWrapper.toString(),
                                        new PosterImageMapType().getType());
                        imageList.add(obj);
                    }

                    // The whole image list is saved under imagearraylist, replacing whatever an
                    // earlier page stored there.
                    androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(imageList,
                            PreferenceManager.getDefaultSharedPreferences(PosterActivity.this).edit(), "imagearraylist");

                    JsonArrayWrapper jsonArrayWrapperr = DashboardHelper.getJsonArrayFromString("data", responseBody);

                    // A null or empty data array leaves the list and no-data views exactly as they
                    // were.
                    if (jsonArrayWrapperr != null) {
                        if (jsonArrayWrapperr.length() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataText.setVisibility(View.GONE);

                            LinkedHashMap obj1;

                            obj1 = new LinkedHashMap<>();
                            for (int k = 0; k < jsonArrayWrapperr.length(); k++) {
                                JsonObjectWrapper jsonObjectWrapperr = DashboardHelper.getJsonObjectAt(jsonArrayWrapperr, k);

                                obj1 =
                                        (LinkedHashMap) RestClient.createGson().fromJson(jsonObjectWrapperr.toString(),
                                                new PosterDataMapType().getType());
                                // For example, with pageNumber 2 and 10 rows already held, 8 new
                                // rows make posterList 18. On page 1 it would hold only those 8.
                                posterList.add(obj1);
                            }
                            Log.d("arraylist", "" + posterList.size());
                            parentLayoutView.setVisibility(View.VISIBLE);
                            // A new adapter is created over the whole posterList on each response,
                            // and the search filter uses whichever adapter is current.
                            posterAdapter = new PosterDataAdapter(posterList, PosterActivity.this);
                            recyclerView.setAdapter(posterAdapter);
                            posterAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (actionCode.equals("0")) {
                    recyclerView.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                } else if (!actionCode.equals("1")) {
                    if (actionCode.equals("0")) {
                        messageText = DashboardHelper.getJsonString("message", responseBody);
                        progressDialog.dismiss();
                        DashboardHelper.showError(messageText);
                    } else if (actionCode.equals("5")) {
                        messageText = DashboardHelper.getJsonString("message", responseBody);
                        progressDialog.dismiss();
                        DashboardHelper.resetAndRestartApp(messageText);
                    } else {
                        progressDialog.dismiss();
                    }
                    noDataText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                progressDialog.dismiss();
                // No body arrives on failure, so the message is read from t.
                messageText = t.getMessage() != null ? t.getMessage() : t.toString();
                DashboardHelper.showError(messageText);
            }
        });
    }

    /**
     * Parses the JSON stored under key as a list of string maps. It returns null when the key is
     * absent, and callers check for that.
     */
    public final ArrayList<HashMap<String, String>> loadPrefList(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PosterActivity.this);
        Gson gson = new Gson();
        String json = prefs.getString(key, null);

        Type type = new PosterRowListType().getType();
        return gson.fromJson(json, type);
    }

    /**
     * Writes into the default preferences of DashboardHelper.appContext rather than this activity,
     * so that static context must already be set.
     */
    public final void savePrefList(String arrayName, ArrayList array) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(array,
                PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), arrayName);
    }
}
