/*
 * Shows a list of customer records fetched from the server, with a toolbar search box that filters
 * it and a floating button that opens an add form in a popup. onCreate wires the views and reads
 * the customer id from the launching intent into a static field. It then calls loadCustomers,
 * which posts a Retrofit request and, on success, replaces the RecyclerView adapter with a new
 * SubCustomerAdapter. That adapter gets a ReloadListener, so its callbacks rerun loadCustomers.
 * The add form's listeners and the search filter are handed this activity or its current adapter,
 * so they see whatever the last load left in those fields.
 */
package com.ixdenia.customersearch;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import listeners.SessionStore;

import app.customers.SubCustomerDialogClickListener;
import app.customers.SubCustomerAdapter;
import app.customers.CustomerItem;
import app.customers.EmptyTextWatcher;
import app.customers.SubCustomerFilter;
import app.customers.EmptyTextWatcher2;
import app.customers.DismissDialogClickListener;
import app.customers.AddCustomerClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import json.JsonArrayWrapper;

import app.dialog.ErrorDialog;

import callbacks.DismissCallback;

import app.api.ApiService;
import app.api.SubmitCallback;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySubCustomer extends AppCompatActivity   {
    /**
     * Built in onCreate; loadCustomers passes it to FormSteps and RequestSteps to add stored
     * values to each request.
     */
    public PrefsStore requestParams;
    public ArrayList<CustomerItem> customers;
    public RecyclerView recyclerView;
    public SubCustomerAdapter adapter;

    public FontTextView titleView;
    public Toolbar toolbar;
    /**
     * Static, so it outlives this activity instance: if a later launch has no extras, the id from
     * an earlier launch is still sent.
     */
    public static  String customerId;

    public PopupWindow addPopup;

    public Menu menu;
    /**
     * Holds the server's message from the last load and is what showAddPopup displays.
     */
    public String message;
    public String response;

    public ArrayList<HashMap<String, String>> providers;
    public ArrayList<String> providerNames;
    public Edittext_ipay nameInput;
    public Edittext_ipay notesInput;
    public Edittext_ipay serviceTypeInput;
    public Edittext_ipay hintInput;
    public Button_ipay cancelButton, confirmButton;
    public String providerName, providerType;
    public ErrorDialog optionsDialog;


    // Reloads the customer list whenever the adapter calls back.
    public final class ReloadListener implements SubmitCallback {

        /**
         * All five arguments are ignored; any callback simply refetches the whole list.
         */
        @Override
        public final void sendRequest(String service, String accno, String hint, String phone, String time) {

            loadCustomers();
        }

    }


    /**
     * Shows a wait dialog, builds the request map and sends it asynchronously; only the Retrofit
     * callbacks dismiss the dialog and update the list.
     */
    public final void loadCustomers() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> param = new HashMap<>();

        param.put("type",       "mycustomers_data");
        param.put("eDevice",      "ANDROID");
        param.put("admin_id",    "10001");
        // These calls add values from requestParams to param under the given keys, so the stored
        // session values travel with every request.
        FormSteps.putPref(requestParams, "userid", param, "userid");
        FormSteps.putPref(requestParams, "token", param, "token");
        FormSteps.putPref(requestParams, "roleid", param, "roleid");
        param.put("id",              customerId);
        param.put("appversion", "2.8.9");
        param.put("appversioncode",     DashboardHelper.appVersionCode);
        FormSteps.putPref(requestParams, "network1", param, "network1");
        FormSteps.putPref(requestParams, "network2", param, "network2");
        FormSteps.putPref(requestParams, "networktype", param, "networktype");
        FormSteps.putPref(requestParams, "latitude", param, "latitude");


        // The last pref value is added by the same call that creates the ApiService, so param is
        // complete before getResponse is built from it.
        ApiService api = RequestSteps.putPrefAndCreate(requestParams, "longitude", param, "longitude", ApiService.class);
        Call<Object> jsonCall = api.getResponse(param);

        jsonCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response2) {
                try {
                    message = "";
                    DialogManager.getInstance().dismissInfo();
                    response = "";
                    // The untyped body is serialized back to a JSON string so fields can be read
                    // by name with the DashboardHelper helpers.
                    response = RestClient.createGson().toJson(response2.body());

                    // Reset before the Action check, so a non-success reply also empties this
                    // field, although the adapter keeps the list it was built with.
                    customers = new ArrayList<>();

                    String Action = DashboardHelper.getJsonString("Action", response);
                    // Action "1" means success and fills the list; "5" restarts the app with the
                    // server message; any other value shows the message as an error.
                    if (Action.equals("1")) {
                        message = DashboardHelper.getJsonString("message", response);
                        try {


                            JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("customer_data", response);
                            // A null or empty array skips the loop, but the adapter is still
                            // rebuilt below with the empty list, which clears the screen.
                            if (array != null && array.length() > 0) {

                                for (int i = 0; i < array.length(); i++) {
                                    CustomerItem item = new CustomerItem();
                                    item.id = array.getObject(i).getString("id");
                                    item.custId = array.getObject(i).getString("cust_id");
                                    item.account = array.getObject(i).getString("account");
                                    array.getObject(i).getString("zone");
                                    item.service = array.getObject(i).getString("service");
                                    item.providerKey = array.getObject(i).getString("provider_key");
                                    item.status = array.getObject(i).getString("status");
                                    array.getObject(i).getString("date");
                                    // Hint is optional per record; a missing key becomes an empty
                                    // string rather than null.
                                    if (array.getObject(i).has("hint"))
                                        item.hint = array.getObject(i).getString("hint");
                                    else item.hint ="";

                                    customers.add(item);

                                }

                            }


                            // The layout manager and adapter are created anew on every successful
                            // load, so any filter applied to the old adapter is lost after a
                            // reload.
                            recyclerView.setLayoutManager(new LinearLayoutManager(MySubCustomer.this, LinearLayoutManager.VERTICAL, false));
                            adapter = new SubCustomerAdapter(MySubCustomer.this, new ReloadListener(), customers);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (Action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {
                        message = DashboardHelper.getJsonString("message", response);
                        DashboardHelper.showError(message);

                    }


                } catch (Exception e) {
                    e.printStackTrace();

                }


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // On network failure only the wait dialog is closed; the list and message are left
                // unchanged.
                DialogManager.getInstance().dismissInfo();

            }
        });

    }

    /**
     * Walks the view tree depth first, turning every TextView white and recursing into every
     * ViewGroup; for a SearchView this reaches its query text field.
     */
    public final void setTextWhite(final View view) {
        if (view == null)
            return;
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
            // Returns early because a TextView holds no children to visit.
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setTextWhite(vg.getChildAt(i));
            }
        }
    }


    /**
     * Shows the message from the last load in a dialog whose OK button only closes it.
     */
    public final void showAddPopup() {

        optionsDialog = new ErrorDialog(this);
        optionsDialog.setTitle("");
        optionsDialog.setMessage(message);
        optionsDialog.showOkButton();
        optionsDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                optionsDialog.dismiss();
            }
        });
        optionsDialog.show();

    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycustomerparent);
        message = "";
        titleView = findViewById(R.id.toolbar_title);
        toolbar =  findViewById(R.id.toolbar1);

        response = "";
        customers = new ArrayList<>();
        new ArrayList<>();
        // Must exist before loadCustomers, which reads from it when building the request.
        requestParams = new PrefsStore(this);
        recyclerView =  findViewById(R.id.memberDetailsRecyclerView);
        new DashboardHelper(this);

        setSupportActionBar(toolbar);
        // A tap anywhere on the toolbar closes the activity.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySubCustomer.this.finish();
            }
        });
        titleView.setText("Operator Search");

        // Without extras the static customerId keeps its previous value, which is null on a first
        // launch.
        if (getIntent().getExtras() != null)
            customerId = getIntent().getStringExtra("id");

        FloatingActionButton fab = findViewById(R.id.fab);
        // Inside this lambda "this" is the activity itself, so the listeners created below receive
        // MySubCustomer.
        fab.setOnClickListener((v) -> {
                // The provider lists are rebuilt on each tap from the session store, so new
                // session data is picked up the next time the form opens.
                providerNames = new ArrayList<>();
                providerName ="";
                providerType ="";


                providers = new ArrayList<>();
                if (app.listeners.SessionStore.getInstance().providerDetails != null) {
                      providers.addAll(app.listeners.SessionStore.getInstance().providerDetails);

                      if (providers != null && providers.size() > 0) {
                          for (int i = 0; i < providers.size(); i++) {
                              HashMap<String, String> map = providers.get(i);
                              // Each entry is shown as provider and type joined by " - ", e.g.
                              // service_provider "A" and service_type "B" become "A - B"; this
                              // local name hides the field providerName, which stays empty here.
                              String providerName = map.get("service_provider") + " - " + map.get("service_type");
                              providerNames.add(providerName);
                          }
                      }
                }


            View layout = LayoutInflater.from(MySubCustomer.this).inflate(R.layout.editmyscustomerdata, null);
            TextInputLayout notesStrInputLayout = layout.findViewById(R.id.noteslayout);
            TextInputLayout hintsInputLayout = layout.findViewById(R.id.hintslayout);
            TextInputLayout marginInputLayout = layout.findViewById(R.id.marginlayout);

            // The margin field is hidden and the notes field shown, since this form is used for
            // adding.
            marginInputLayout.setVisibility(View.GONE);
            notesStrInputLayout.setVisibility(View.VISIBLE);

            FontBoldTextView title = layout.findViewById(R.id.complaintIdLabel);
            title.setText("Add Operator");
            cancelButton =  layout.findViewById(R.id.btn_cancel);
            confirmButton =  layout.findViewById(R.id.btn_confirm);
            nameInput =  layout.findViewById(R.id.marginnameadd);
            serviceTypeInput = layout.findViewById(R.id.service_type);
            serviceTypeInput.setText("Select Operator");
            notesInput  =  layout.findViewById(R.id.marginnnotesadd);
            hintInput = layout.findViewById(R.id.mycushints);
            // A focusable popup that fills the screen, so the form takes key and touch input ahead
            // of the list beneath it.
            addPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            addPopup.setTouchable(true);
            addPopup.setOutsideTouchable(true);
            // An empty bitmap drawable gives the popup a non-null background, which goes with
            // setOutsideTouchable so touches outside it are handled.
            addPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            addPopup.setAnimationStyle(R.style.PopupAnimation);
            addPopup.getContentView().setFocusableInTouchMode(true);
            addPopup.getContentView().setFocusable(true);

            // Inputs are cleared each time the form opens so values from a previous add do not
            // carry over.
            nameInput.setText(null);
            notesInput.setText(null);
            hintInput.setText(null);
            confirmButton.setText("ADD");
            addPopup.showAtLocation(layout, Gravity.CENTER, 0, 0);

            cancelButton.setOnClickListener(new DismissDialogClickListener(this));
            confirmButton.setOnClickListener(new AddCustomerClickListener(this));
            serviceTypeInput.setOnClickListener(new SubCustomerDialogClickListener(this));
            nameInput.addTextChangedListener(new EmptyTextWatcher());
            notesInput.addTextChangedListener(new EmptyTextWatcher2());
        });

    // Runs last so recyclerView and requestParams are set before the response callback uses them.
    loadCustomers();
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Kept so other code can reach the menu items after creation.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // Lets the search view use the full toolbar width instead of its default cap.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is white HTML text so it shows on the toolbar background.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + "Search..." + "</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {

                    // A new filter is made over the current adapter for each query; adapter stays
                    // null until the first successful load, and any exception is caught and
                    // printed.
                    new SubCustomerFilter(adapter).filter(query);
                }catch(Exception e){e.printStackTrace();}
                // Returning false leaves the SearchView to do its default submit handling.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                try {

                    new SubCustomerFilter(adapter).filter(newText);
                }catch(Exception e){e.printStackTrace();}
                return false;
            }
        });
        // Run after setup so the query text and the views inside the SearchView are white.
        setTextWhite(searchView);
        return true;
    }


}
