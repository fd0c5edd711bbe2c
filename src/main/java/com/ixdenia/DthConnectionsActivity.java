/*
 * Runs a DTH subscription booking screen. The user picks an operator from a three-column grid,
 * then a zone, a set-top box and a package, and the filled form is priced and paid through two
 * server calls. Operator data comes from the shared SessionStore, either cached there or fetched
 * by fetchServices. Zone, box, package and notice replies are handled by callback classes that are
 * given this activity, and its public fields hold the shared state. Each picker needs the choice
 * before it, and picking a new operator clears every later field. In the replies parsed here,
 * Action "1" is success, "5" shows the server message to the user, and anything else opens the
 * error dialog.
 */
package com.ixdenia;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ServiceProviderAdapter;
import app.api.ApiService;
import app.api.PaymentCallback;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import events.DialogCallback;
import helpers.StringUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.DthConnectionsCallback2;
import app.listeners.DthConnectionsCallback;
import app.listeners.DthConnectionsCallback3;
import app.listeners.DthConnectionsItemClickListener;
import app.listeners.DthOperatorClickListener;
import listeners.DthSetUpBoxCallback;
import app.listeners.SessionStore;
import resources.DrawableUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.KeyValuePair;
import com.ixdenia.model.PlanItem;

import java.util.ArrayList;
import java.util.HashMap;

import libs.mjn.prettydialog.PrettyDialog;

/**
 * Implements ServiceProviderAdapter.ProviderCallback and registers itself as the callback on every
 * provider adapter it builds. The public fields below are the state shared by the inner listeners
 * and adapters and by the callback classes that are given this activity.
 */
public class DthConnectionsActivity extends AppCompatActivity implements ServiceProviderAdapter.ProviderCallback {
    /**
     * One field serves both pickers. showSetUpBoxPopup and showPackagePopup each overwrite it, so
     * every dismiss call here closes whichever popup was opened last.
     */
    public PopupWindow setUpPopup;
    /**
     * Sent as zone by the box, package and booking requests. It starts empty, and
     * ProviderSelectListener clears only the zone text, not this code.
     */
    public String zoneCode = "";
    /**
     * Set by ProviderSelectListener from the grid choice and sent as op_code in every later
     * request.
     */
    public String operatorCode = "";
    /**
     * Set by SetUpBoxSelectListener and sent as stb_code. A new operator clears the box text but
     * leaves this value until another box is chosen.
     */
    public String setUpBoxCode = "";
    /**
     * Amount of the last package chosen, which PackageSelectListener copies into priceInput. The
     * booking reads priceInput's text, not this field.
     */
    public String priceValue;
    public Toolbar toolbar;
    /**
     * Wrappers that display the errors set by Proceed, which ErrorClearingWatcher clears again
     * once their field gets text.
     */
    public TextInputLayout priceLayout, packageLayout, setTopBoxLayout, zoneLayout, optional8Layout, optional7Layout, optional6Layout, optional5Layout, optional3Layout, optional2Layout, optional1Layout;
    public FontTextView setUpDesc;
    public FontTextView pacDesc;
    public TextView scrollingText;
    public CardView scrollingCard;
    public TextView optional2HintText, optional1HintText, optional9HintText, optional8HintText, optional7HintText, optional6HintText, optional5HintText,
            optional4HintText, optional3HintText;
    /**
     * Text shown when the scrolling card is tapped. It must not be null because the card's click
     * handler calls equals on it, so onCreate sets it to an empty string before registering that
     * handler.
     */
    public String notificationText;
    /**
     * Fields for operator, box, package, price and zone; Proceed checks their texts in this chain
     * order.
     */
    public Edittext_ipay operatorInput, setTopBoxInput, packageInput, priceInput, zoneInput;
    /**
     * Operator-specific fields sent as optional1 to optional9 by submitConnection; optional7 opens
     * a picker instead of being typed.
     */
    public EditText optional1Input, optional2Input, optional3Input, optional4Input, optional5Input, optional6Input, optional7Input, optional8Input, optional9Input;
    public FontTextView toolbarTitle;
    /**
     * rechargeView is the booking form, which is shown while the operator grid is hidden, and the
     * other way round.
     */
    public RelativeLayout rechargeView, scrollingLayout;
    public Button_ipay proceedButton;
    public RecyclerView rechargeRecycler;
    /**
     * Entries for the operator grid. The field is replaced with a fresh list each time providers
     * are rebuilt from SessionStore.
     */
    public ArrayList<PlanItem> providers = new ArrayList<>();
    /**
     * Backing list of the set-top-box popup. It is final and is cleared in place before each
     * CheckSetBox request, so any adapter holding this same object sees later changes to it.
     */
    public final ArrayList<PlanItem> setUpBoxes = new ArrayList<>();
    public ImageView backButton, providerLogo;
    /**
     * Backing list of the package popup. Like setUpBoxes, it is cleared in place before each
     * CheckAvailPackage request rather than replaced.
     */
    public final ArrayList<PlanItem> packages = new ArrayList<>();
    public PrefsStore session;
    /**
     * Raw JSON of the latest reply and its message field. showErrorDialog displays errorMessage,
     * so it must hold the right text before that call.
     */
    public String responseJson, errorMessage;
    public ErrorDialog errorDialog;
    /**
     * The current grid adapter. It is replaced, not updated, whenever the provider list is
     * rebuilt.
     */
    public ServiceProviderAdapter providerAdapter;
    public ArrayList<KeyValuePair> setUpItems;
    /**
     * Copies of the SessionStore option items, which the optional7 picker lists. The list stays
     * empty when the session list is null or empty.
     */
    public ArrayList<KeyValuePair> cachedSetUpItems = new ArrayList<>();
    /**
     * Row holding the package details. It is hidden on every operator change and shown once a
     * package is picked.
     */
    public LinearLayout packageDetail;
    /**
     * Fixed zone choices offered by the zone picker; onCreate fills them.
     */
    public final ArrayList<String> zones = new ArrayList<>();

    /**
     * Handles a tap in the operator grid through submitOrder; submitPayment is left empty. A
     * selection resets the form, so nothing chosen for the previous operator is shown with the new
     * one.
     */
    public final class ProviderSelectListener implements PaymentCallback {

        @Override
        public final void submitOrder(String operator_code, String operatorName, String logoUrl, String serviceType) {
            // The outer activity is captured once so each write below targets its fields.
            DthConnectionsActivity activity = DthConnectionsActivity.this;
            activity.operatorCode = operator_code;
            activity.operatorInput.setText(operatorName);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(logoUrl).dontAnimate()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(activity.providerLogo);
            // Swaps the grid for the form; operatorInput's click listener does the reverse swap.
            activity.rechargeRecycler.setVisibility(View.GONE);
            activity.rechargeView.setVisibility(View.VISIBLE);
            // Clearing every later field forces the zone, box and package chain to be picked
            // again. Empty text leaves ErrorClearingWatcher idle, because that watcher acts only
            // on non-empty text.
            activity.zoneInput.setText("");
            activity.setTopBoxInput.setText("");
            activity.setUpDesc.setText("");
            activity.packageInput.setText("");
            activity.pacDesc.setText("");
            activity.priceInput.setText("");
            // All nine optional fields are emptied so values typed for one operator are not sent
            // with another.
            activity.optional1Input.setText("");
            activity.optional2Input.setText("");
            activity.optional3Input.setText("");
            activity.optional4Input.setText("");
            activity.optional5Input.setText("");
            activity.optional6Input.setText("");
            activity.optional7Input.setText("");
            activity.optional8Input.setText("");
            activity.optional9Input.setText("");
            // The package detail row stays hidden until PackageSelectListener shows it for a newly
            // chosen package.
            activity.packageDetail.setVisibility(View.GONE);
        }

        @Override
        public final void submitPayment(String amount, String user_mobile, String provider, String remarks) {
        }
    }

    /**
     * Rebuilds cachedSetUpItems and the operator grid from SessionStore, the same steps onCreate
     * runs when opened without click_action. Unlike in onCreate, the adapter is built after the
     * try, so the grid always gets one, even when parsing stops partway. When no providers are
     * cached, providers keeps its previous contents and the new adapter shows those.
     */
    public final void loadProviders() {
        // Copies only when the session list is non-null and non-empty; otherwise the earlier
        // cachedSetUpItems is kept as it was.
        if (SessionStore.getInstance().optionItems != null && SessionStore.getInstance().optionItems.size() > 0) {
            this.cachedSetUpItems = new ArrayList<>();
            for (int i = 0; i < SessionStore.getInstance().optionItems.size(); i++) {
                // New KeyValuePair objects are made, so later reassigning key or value on the
                // session's items leaves this list unchanged.
                KeyValuePair cachedItem = new KeyValuePair();
                cachedItem.value = SessionStore.getInstance().optionItems.get(i).value;
                cachedItem.key = SessionStore.getInstance().optionItems.get(i).key;
                this.cachedSetUpItems.add(cachedItem);
            }
        }
        try {
            if (SessionStore.getInstance().connectionProviders != null && SessionStore.getInstance().connectionProviders.length() > 0) {
                // A fresh list object, so the adapter built on an earlier call keeps its own list
                // untouched while this one fills.
                this.providers = new ArrayList<>();
                JsonArrayWrapper list = SessionStore.getInstance().connectionProviders;
                // Each JSON object becomes one PlanItem carrying key, name, image and background.
                // If any read in the body throws, the catch ends the loop and the items already
                // added are kept.
                for (int i = 0; i < list.length(); i++) {
                    JsonObjectWrapper obj = list.getObject(i);
                    PlanItem item = new PlanItem();
                    // Only some fields are kept; the others are read but not used on this screen.
                    obj.getString("id");
                    item.providerKey = obj.getString("provider_key");
                    item.serviceProvider = obj.getString("service_provider");
                    item.image = obj.getString("image");
                    obj.getString("optional1_placeholder");
                    obj.getString("optional2_placeholder");
                    obj.getString("optional3_placeholder");
                    obj.getString("optional4_placeholder");
                    obj.getString("optional5_placeholder");
                    obj.getString("optional6_placeholder");
                    obj.getString("optional7_placeholder");
                    obj.getString("optional8_placeholder");
                    obj.getString("optional9_placeholder");
                    obj.getString("optional1_regex");
                    obj.getString("optional2_regex");
                    obj.getString("optional3_regex");
                    obj.getString("optional4_regex");
                    obj.getString("optional5_regex");
                    obj.getString("optional6_regex");
                    obj.getString("optional7_regex");
                    obj.getString("optional8_regex");
                    obj.getString("optional9_regex");
                    // ser_bg may be absent. An empty string is stored in that case instead of
                    // reading a missing key.
                    if (obj.has("ser_bg")) {
                        item.serviceBackground = obj.getString("ser_bg");
                    } else {
                        item.serviceBackground = "";
                    }
                    obj.getString("account_regex");
                    obj.getString("amount_regex");
                    obj.getString("account_placeholder");
                    this.providers.add(item);
                }
            }
        } catch (Exception e) {
            // Parse errors are only logged, and execution continues to build the adapter from
            // whatever was added.
            e.printStackTrace();
        }
        // Each call creates a new adapter and listener instead of refreshing the old one.
        ServiceProviderAdapter adapter = new ServiceProviderAdapter(this.providers, new ProviderSelectListener());
        this.providerAdapter = adapter;
        this.rechargeRecycler.setAdapter(adapter);
        // The callback is assigned after setAdapter, so the adapter has no callback until this
        // line runs.
        this.providerAdapter.callback = this;
    }

    /**
     * Requests the operator list with type services and service_type Connection. On Action 1 it
     * stores the reply's data array in SessionStore.connectionProviders and chains a type circle
     * request, which DthConnectionsCallback2 handles. The wait dialog shown first is hidden here
     * only on the 5, other and failure paths.
     */
    public final void fetchServices() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("type", "services");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "userid", params2, "userid", "eDevice", "ANDROID");
        params2.put("admin_id", "10001");
        params2.put("appversion", "2.8.9");
        // Read once so that both appversioncode entries get the same value.
        String versionCode = DashboardHelper.requestCode;
        params2.put("appversioncode", versionCode);
        androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params2, "roleid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "token", params2, "token", "service_type", "Connection");
        // Putting appversion and appversioncode again with the same values overwrites the earlier
        // entries, so the map still has one of each.
        params2.put("appversion", "2.8.9");
        params2.put("appversioncode", versionCode);
        androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params2, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params2, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(session, "networktype", params2, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(session, "latitude", params2, "latitude");
        // The last helper call returns the ApiService instance that sends the finished map.
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params2, "longitude", ApiService.class);
        apiService.getResponse(params2).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                DthConnectionsActivity activity = DthConnectionsActivity.this;
                // Both fields are reset so a message from an earlier reply is not reused if this
                // one lacks one.
                activity.responseJson = "";
                activity.errorMessage = "";
                // The body is serialised back to JSON text and stored in responseJson, and Action
                // is then read from that text.
                String action = DashboardHelper.parseField("Action", activity.responseJson = RestClient.getJsonConverter().toJson(response.body()));
                activity.errorMessage = DashboardHelper.parseField("message", activity.responseJson);
                if (action.equals("1")) {
                    // Storing data in SessionStore lets onCreate and loadProviders build the grid
                    // from it later without another request.
                    JsonArrayWrapper data = DashboardHelper.parseArray("data", activity.responseJson);
                    SessionStore.getInstance().connectionProviders = data;
                    // The circle request builds a new map but repeats the session, version and
                    // location fields. Its reply goes to DthConnectionsCallback2, which is given
                    // this activity.
                    HashMap<String, String> circleParams = androidx.recyclerview.widget.RequestSteps.mapOf("type", "circle");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.session, "userid", circleParams, "userid", "eDevice", "ANDROID");
                    circleParams.put("admin_id", "10001");
                    androidx.recyclerview.widget.FormSteps.putPref(activity.session, "roleid", circleParams, "roleid");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.session, "token", circleParams, "token", "appversion", "2.8.9");
                    circleParams.put("appversioncode", DashboardHelper.requestCode);
                    androidx.recyclerview.widget.FormSteps.putPref(activity.session, "network1", circleParams, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(activity.session, "network2", circleParams, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(activity.session, "networktype", circleParams, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(activity.session, "latitude", circleParams, "latitude");
                    androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.session, "longitude", circleParams, "longitude",
                            ApiService.class).getResponse(circleParams).enqueue(new DthConnectionsCallback2(activity));
                } else if (action.equals("5")) {
                    // The dialog is hidden on this path because no further request follows.
                    DialogManager.getInstance().hide();
                    DashboardHelper.showMessage(activity.errorMessage);
                } else {
                    DialogManager.getInstance().hide();
                    activity.showErrorDialog();
                }
            }

            @Override
            public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
                // A failed request only closes the wait dialog. No message is shown and the grid
                // is left as it was.
                DialogManager.getInstance().hide();
            }
        });
    }

    /**
     * Books the connection as the other service payments are paid: the form (operator, zone, box,
     * package, price and the operator's fields) goes out as CheckPaymentEstimate, its rows are
     * confirmed, and Pay sends it again as ProcessPaymentConfirmation with the estimate's
     * return_data. The reply's message and balance close the booking.
     */
    public final void submitConnection(final String type, HashMap<String, String> returnData) {
        // The same wait dialog serves both steps. It is hidden as soon as any reply arrives,
        // before Action is checked.
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        // Copying returnData leaves the caller's map unchanged. Because the fields below are put
        // afterwards, a return_data key named type, op_code, zone, stb_code, package, amount or
        // optionalN is replaced by the current form value. On the first call the map is empty.
        HashMap<String, String> params2 = new HashMap<>(returnData);
        params2.put("type", type);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "userid", params2, "userid", "eDevice", "ANDROID");
        params2.put("admin_id", "10001");
        params2.put("appversion", "2.8.9");
        params2.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params2, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(session, "token", params2, "token");
        // The codes come from earlier picker choices, while package and amount are read from the
        // visible texts.
        params2.put("op_code", operatorCode);
        params2.put("zone", zoneCode);
        params2.put("stb_code", setUpBoxCode);
        // This is the package name, because PackageSelectListener writes the name into
        // packageInput; the package code is not kept anywhere.
        params2.put("package", packageInput.getText().toString());
        params2.put("amount", priceInput.getText().toString());
        // The nine boxes go out in array order as optional1 to optional9. For example, text A in
        // optional3Input becomes optional3=A, and empty boxes are sent as empty strings.
        EditText[] optionals = {optional1Input, optional2Input, optional3Input, optional4Input, optional5Input, optional6Input, optional7Input, optional8Input, optional9Input};
        for (int i = 0; i < optionals.length; i++) {
            params2.put("optional" + (i + 1), optionals[i].getText().toString());
        }
        androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params2, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params2, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(session, "networktype", params2, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(session, "latitude", params2, "latitude");
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params2, "longitude", ApiService.class);
        // The reply branch depends on the type captured from this call, so the estimate step and
        // the confirmation step share this one callback.
        apiService.getResponse(params2).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                final DthConnectionsActivity activity = DthConnectionsActivity.this;
                DialogManager.getInstance().hide();
                // responseJson is assigned inside the argument so later reads parse the same
                // stored text.
                String action = DashboardHelper.parseField("Action", activity.responseJson = RestClient.getJsonConverter().toJson(response.body()));
                activity.errorMessage = DashboardHelper.parseField("message", activity.responseJson);
                // Only an estimate reply opens the confirmation. An Action 1 reply to
                // ProcessPaymentConfirmation falls through to the success branch below.
                if (action.equals("1") && type.equals("CheckPaymentEstimate")) {
                    try {
                        // The estimate's rows are listed for the user to confirm; Pay sends its return_data back.
                        JsonObjectWrapper reply = new JsonObjectWrapper(activity.responseJson);
                        final HashMap<String, String> confirmed = new HashMap<>();
                        // optJSONObject gives null when return_data is missing or is not an
                        // object. The loop then runs over an empty list, and the confirmation
                        // carries only the form fields.
                        org.json.JSONObject returned = reply.optJSONObject("return_data");
                        for (java.util.Iterator<String> keys = returned == null ? new ArrayList<String>().iterator() : returned.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            // Values are copied with optString, so numbers in return_data are sent
                            // back as their text form.
                            confirmed.put(key, returned.optString(key));
                        }
                        StringBuilder rows = new StringBuilder();
                        // getJSONObject throws when data is missing. The catch only logs it, so no
                        // confirmation appears, and the wait dialog is already hidden by then.
                        org.json.JSONObject data = reply.getJSONObject("data");
                        for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            // Each key becomes one line. For example, data
                            // {"Name":"A","Amount":"300"} gives "Name: A\nAmount: 300\n"; org.json
                            // does not promise any key order.
                            rows.append(key).append(": ").append(data.optString(key)).append("\n");
                        }
                        // The title comes from the reply's Hint and the button label from pay_amt.
                        // For example, pay_amt 300 gives "Pay Rs.300", and a missing pay_amt gives
                        // "Pay Rs." because optString returns empty text.
                        DialogManager.getInstance().showConfirm(activity, reply.optString("Hint"), rows.toString(), "Pay Rs." + reply.optString("pay_amt"), "Cancel", new app.api.LoadCallback() {
                            @Override
                            public void onLoadFailed() {
                                // The confirm callback's onLoadFailed resends the form as
                                // ProcessPaymentConfirmation with the copied return_data; onLoaded
                                // does nothing.
                                activity.submitConnection("ProcessPaymentConfirmation", confirmed);
                            }

                            @Override
                            public void onLoaded() {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("1")) {
                    // The success text joins the server message and the balance field. For
                    // example, message Done with balance 120 shows "Done\nBalance: Rs.120".
                    DialogManager.getInstance().showSuccess(activity, "Success", activity.errorMessage + "\nBalance: Rs."
                            + DashboardHelper.parseField("balance", activity.responseJson), "OK", new app.api.RefreshCallback() {
                        @Override
                        public void onRefresh() {
                            // OK only dismisses through DialogManager; the form keeps all its
                            // values.
                            DialogManager.getInstance().dismissError();
                        }
                    });
                } else if (action.equals("5")) {
                    // Action 5 carries a message meant for the user, shown as is.
                    DashboardHelper.showMessage(activity.errorMessage);
                } else {
                    activity.showErrorDialog();
                }
            }

            @Override
            public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
                DialogManager.getInstance().hide();
                // A fixed message is stored first because showErrorDialog reads errorMessage.
                DthConnectionsActivity.this.errorMessage = "Network error. Please check your transaction status before trying again.";
                DthConnectionsActivity.this.showErrorDialog();
            }
        });
    }

    /**
     * Binds the layout, wires every picker and the Proceed button, decides how the operator grid
     * is filled, requests the scrolling notice and applies the stored colours. notificationText
     * and errorMessage are initialised here before any handler can read them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dthsubscription);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar1);
        this.scrollingText = (TextView) findViewById(R.id.scrollingText);
        this.scrollingCard = (CardView) findViewById(R.id.scrollingCard);
        this.scrollingLayout = (RelativeLayout) findViewById(R.id.scrollingLayout);
        RelativeLayout setUpLayout = (RelativeLayout) findViewById(R.id.setUpLayout);
        this.setUpDesc = (FontTextView) findViewById(R.id.setUpDesc);
        RelativeLayout pacDescLayout = (RelativeLayout) findViewById(R.id.pacDescLayout);
        this.pacDesc = (FontTextView) findViewById(R.id.pacDesc);
        this.optional3HintText = (TextView) findViewById(R.id.optional3hinttext);
        RelativeLayout optional3Hint = (RelativeLayout) findViewById(R.id.optional3hint);
        RelativeLayout optional4Hint = (RelativeLayout) findViewById(R.id.optional4hint);
        RelativeLayout optional5Hint = (RelativeLayout) findViewById(R.id.optional5hint);
        RelativeLayout optional6Hint = (RelativeLayout) findViewById(R.id.optional6hint);
        RelativeLayout optional1Hint = (RelativeLayout) findViewById(R.id.optional1hint);
        RelativeLayout optional2Hint = (RelativeLayout) findViewById(R.id.optional2hint);
        RelativeLayout optional7Hint = (RelativeLayout) findViewById(R.id.optional7hint);
        RelativeLayout optional8Hint = (RelativeLayout) findViewById(R.id.optional8hint);
        RelativeLayout optional9Hint = (RelativeLayout) findViewById(R.id.optional9hint);
        // Set before the scrolling card's listener, which calls equals on this value.
        this.notificationText = "";
        new DashboardHelper(this);
        this.optional1HintText = (TextView) findViewById(R.id.optional1hinttext);
        this.optional2HintText = (TextView) findViewById(R.id.optional2hinttext);
        this.optional4HintText = (TextView) findViewById(R.id.optional4hinttext);
        this.optional5HintText = (TextView) findViewById(R.id.optional5hinttext);
        this.optional6HintText = (TextView) findViewById(R.id.optional6hinttext);
        this.optional7HintText = (TextView) findViewById(R.id.optional7hinttext);
        this.optional8HintText = (TextView) findViewById(R.id.optional8hinttext);
        this.optional9HintText = (TextView) findViewById(R.id.optional9hinttext);
        this.optional1Layout = (TextInputLayout) findViewById(R.id.input_optinal1);
        this.optional1Input = (EditText) findViewById(R.id.optional1);
        this.optional2Input = (EditText) findViewById(R.id.optional2);
        this.optional3Input = (EditText) findViewById(R.id.optional3);
        this.optional4Input = (EditText) findViewById(R.id.optional4);
        this.optional5Input = (EditText) findViewById(R.id.optional5);
        this.optional6Input = (EditText) findViewById(R.id.optional6);
        this.optional7Input = (EditText) findViewById(R.id.optional7);
        this.optional8Input = (EditText) findViewById(R.id.optional8);
        this.optional9Input = (EditText) findViewById(R.id.optional9);
        this.optional2Layout = (TextInputLayout) findViewById(R.id.input_optinal2);
        this.optional3Layout = (TextInputLayout) findViewById(R.id.input_optinal3);
        TextInputLayout optional4Layout = (TextInputLayout) findViewById(R.id.input_optinal4);
        this.optional5Layout = (TextInputLayout) findViewById(R.id.input_optinal5);
        this.optional6Layout = (TextInputLayout) findViewById(R.id.input_optinal6);
        this.optional7Layout = (TextInputLayout) findViewById(R.id.input_optinal7);
        this.optional8Layout = (TextInputLayout) findViewById(R.id.input_optinal8);
        TextInputLayout optional9Layout = (TextInputLayout) findViewById(R.id.input_optinal9);
        this.operatorInput = (Edittext_ipay) findViewById(R.id.operator);
        this.toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText("DTH Subscription");
        this.backButton = (ImageView) findViewById(R.id.back_btn);
        // The PrefsStore created here supplies the session values passed to every request helper
        // below.
        this.session = new PrefsStore(this);
        this.zoneLayout = (TextInputLayout) findViewById(R.id.input_select_zone);
        this.zoneInput = (Edittext_ipay) findViewById(R.id.zone);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DthConnectionsActivity.this.finish();
            }
        });
        this.scrollingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card opens a dialog only once notificationText holds text; until
                // then the tap does nothing.
                if (!DthConnectionsActivity.this.notificationText.equals("")) {
                    final PrettyDialog pDialog = new PrettyDialog(DthConnectionsActivity.this);
                    pDialog.g(DthConnectionsActivity.this.notificationText);
                    pDialog.f(R.drawable.ic_notification_blue);
                    pDialog.d("OK", R.color.pdlg_color_white, R.color.colorPrimary, new DialogCallback() {
                        @Override
                        public void onOk() {
                            // OK closes only this dialog.
                            pDialog.dismiss();
                        }
                    });
                    pDialog.show();
                }
            }
        });
        this.providerLogo = (ImageView) findViewById(R.id.provider_logo);
        this.setTopBoxLayout = (TextInputLayout) findViewById(R.id.input_set_top_box);
        this.setTopBoxInput = (Edittext_ipay) findViewById(R.id.set_top_box);
        this.packageLayout = (TextInputLayout) findViewById(R.id.input_package);
        this.packageInput = (Edittext_ipay) findViewById(R.id.et_package);
        this.packageDetail = (LinearLayout) findViewById(R.id.package_detail);
        this.priceLayout = (TextInputLayout) findViewById(R.id.input_price);
        this.priceInput = (Edittext_ipay) findViewById(R.id.price);
        this.rechargeView = (RelativeLayout) findViewById(R.id.rl_recharge_view);
        // The form starts hidden and the grid shown. ProviderSelectListener and operatorInput's
        // click listener swap the two.
        this.rechargeView.setVisibility(View.GONE);
        LinearLayout btnLayout = (LinearLayout) findViewById(R.id.btn_layout);
        this.proceedButton = (Button_ipay) findViewById(R.id.proceed);
        this.rechargeRecycler = (RecyclerView) findViewById(R.id.recycleView_recharge);
        this.rechargeRecycler.setVisibility(View.VISIBLE);
        // Three columns for the operator grid. Nested scrolling is off so the grid moves with its
        // scrolling parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.rechargeRecycler.setLayoutManager(gridLayoutManager);
        this.rechargeRecycler.setNestedScrollingEnabled(false);
        RelativeLayout serviceProviderLayout = (RelativeLayout) findViewById(R.id.rl_service_provider);
        // The zone picker lists these two entries in this order.
        this.zones.add("South India");
        this.zones.add("ROI");
        // Drop-down arrows mark zone and optional7 as pickers rather than free-text fields.
        this.zoneInput.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        this.optional7Input.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
        this.zoneInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zone can be chosen only once an operator is shown; otherwise a toast asks for
                // one.
                if (StringUtils.isEmpty(DthConnectionsActivity.this.operatorInput, "")) {
                    Toast.makeText(DthConnectionsActivity.this, "Select Operator", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<String> categories = DthConnectionsActivity.this.zones;
                AlertDialog.Builder builder = new AlertDialog.Builder(DthConnectionsActivity.this);
                // A new adapter is made on each tap and filled from zones. The item listener is
                // given both the activity and this adapter.
                ArrayAdapter<String> aa = new ArrayAdapter<>(DthConnectionsActivity.this, android.R.layout.simple_list_item_1);
                int i = 0;
                while (i < categories.size()) {
                    aa.add(categories.get(i));
                    i++;
                }
                DthConnectionsItemClickListener listener = new DthConnectionsItemClickListener(DthConnectionsActivity.this, aa);
                builder.setAdapter(aa, listener);
                builder.show();
            }
        });
        try {
            // With extras, a non-empty click_action fetches the operators from the server, and
            // anything else uses the cached SessionStore list. With no extras neither branch runs,
            // and the grid gets no adapter here.
            if (getIntent().getExtras() != null) {
                String tag = getIntent().getStringExtra("click_action");
                if (tag != null && !tag.equals("")) {
                    fetchServices();
                } else {
                    // Same mapping as loadProviders, except that here the adapter is built inside
                    // the try, so a throw while parsing leaves the grid without an adapter.
                    if (SessionStore.getInstance().connectionProviders != null && SessionStore.getInstance().connectionProviders.length() > 0) {
                        this.providers = new ArrayList<>();
                        JsonArrayWrapper list = SessionStore.getInstance().connectionProviders;
                        for (int i = 0; i < list.length(); i++) {
                            JsonObjectWrapper obj = list.getObject(i);
                            PlanItem item = new PlanItem();
                            // Only some fields are kept; the others are read but not used on this screen.
                            obj.getString("id");
                            item.providerKey = obj.getString("provider_key");
                            item.serviceProvider = obj.getString("service_provider");
                            item.image = obj.getString("image");
                            obj.getString("optional1_placeholder");
                            obj.getString("optional2_placeholder");
                            obj.getString("optional3_placeholder");
                            obj.getString("optional4_placeholder");
                            obj.getString("optional5_placeholder");
                            obj.getString("optional6_placeholder");
                            obj.getString("optional7_placeholder");
                            obj.getString("optional8_placeholder");
                            obj.getString("optional9_placeholder");
                            obj.getString("optional1_regex");
                            obj.getString("optional2_regex");
                            obj.getString("optional3_regex");
                            obj.getString("optional4_regex");
                            obj.getString("optional5_regex");
                            obj.getString("optional6_regex");
                            obj.getString("optional7_regex");
                            obj.getString("optional8_regex");
                            obj.getString("optional9_regex");
                            if (obj.has("ser_bg")) {
                                item.serviceBackground = obj.getString("ser_bg");
                            } else {
                                item.serviceBackground = "";
                            }
                            obj.getString("account_regex");
                            obj.getString("amount_regex");
                            obj.getString("account_placeholder");
                            this.providers.add(item);
                        }
                    }
                    ServiceProviderAdapter adapter = new ServiceProviderAdapter(this.providers, new ProviderSelectListener());
                    this.providerAdapter = adapter;
                    this.rechargeRecycler.setAdapter(adapter);
                    this.providerAdapter.callback = this;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.operatorInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the operator field reopens the grid. Earlier choices stay until another
                // operator is picked.
                DthConnectionsActivity.this.rechargeRecycler.setVisibility(View.VISIBLE);
                DthConnectionsActivity.this.rechargeView.setVisibility(View.GONE);
            }
        });
        this.setTopBoxInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Box requests need a zone text; a missing one gives a toast and no request.
                if (StringUtils.isEmpty(DthConnectionsActivity.this.zoneInput, "")) {
                    Toast.makeText(DthConnectionsActivity.this, "Select Zone", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The list is cleared before the request so boxes from an earlier request are
                // dropped before the reply arrives.
                DthConnectionsActivity.this.setUpBoxes.clear();
                DialogManager.getInstance().showInfo(DthConnectionsActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("type", "CheckSetBox");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(DthConnectionsActivity.this.session, "userid", params2, "userid", "eDevice", "ANDROID");
                params2.put("admin_id", "10001");
                params2.put("appversion", "2.8.9");
                params2.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "roleid", params2, "roleid");
                androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "token", params2, "token");
                // op_code and zone carry the codes saved from earlier choices, not the visible
                // texts.
                params2.put("op_code", DthConnectionsActivity.this.operatorCode);
                params2.put("zone", DthConnectionsActivity.this.zoneCode);
                androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "network1", params2, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "network2", params2, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "networktype", params2, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "latitude", params2, "latitude");
                ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(DthConnectionsActivity.this.session, "longitude", params2, "longitude", ApiService.class);
                // The reply goes to DthSetUpBoxCallback, which is given this activity.
                apiService.getResponse(params2).enqueue(new DthSetUpBoxCallback(DthConnectionsActivity.this));
            }
        });
        this.packageInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks zone and then box, and shows the first missing one as a toast. Only when
                // both are set is the package request sent, and the return skips the toast.
                String error;
                if (StringUtils.isEmpty(DthConnectionsActivity.this.zoneInput, "")) {
                    error = "Select Zone";
                } else if (StringUtils.isEmpty(DthConnectionsActivity.this.setTopBoxInput, "")) {
                    error = "Select Set Box";
                } else {
                    // Cleared before CheckAvailPackage so old packages are dropped. stb_code adds
                    // the chosen box to the operator and zone codes.
                    DthConnectionsActivity.this.packages.clear();
                    DialogManager.getInstance().showInfo(DthConnectionsActivity.this, "Please Wait", "While Processing");
                    HashMap<String, String> params2 = new HashMap<>();
                    params2.put("type", "CheckAvailPackage");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(DthConnectionsActivity.this.session, "userid", params2, "userid", "eDevice", "ANDROID");
                    params2.put("admin_id", "10001");
                    params2.put("appversion", "2.8.9");
                    params2.put("appversioncode", DashboardHelper.requestCode);
                    androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "roleid", params2, "roleid");
                    androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "token", params2, "token");
                    params2.put("op_code", DthConnectionsActivity.this.operatorCode);
                    params2.put("zone", DthConnectionsActivity.this.zoneCode);
                    params2.put("stb_code", DthConnectionsActivity.this.setUpBoxCode);
                    androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "network1", params2, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "network2", params2, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "networktype", params2, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(DthConnectionsActivity.this.session, "latitude", params2, "latitude");
                    ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(DthConnectionsActivity.this.session, "longitude", params2, "longitude", ApiService.class);
                    // The reply goes to DthConnectionsCallback3, which is given this activity.
                    apiService.getResponse(params2).enqueue(new DthConnectionsCallback3(DthConnectionsActivity.this));
                    return;
                }
                Toast.makeText(DthConnectionsActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
        this.proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in chain order and stop at the first empty field. A missing operator
                // gives a toast, and the rest set an error on their TextInputLayout that
                // ErrorClearingWatcher clears once text is entered. The optional fields are not
                // checked.
                if (StringUtils.isEmpty(DthConnectionsActivity.this.operatorInput, "")) {
                    Toast.makeText(DthConnectionsActivity.this, "Select Operator", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isEmpty(DthConnectionsActivity.this.zoneInput, "")) {
                    DthConnectionsActivity.this.zoneLayout.setError("Choose Zone");
                    DthConnectionsActivity.this.zoneLayout.setErrorEnabled(true);
                } else if (StringUtils.isEmpty(DthConnectionsActivity.this.setTopBoxInput, "")) {
                    DthConnectionsActivity.this.setTopBoxLayout.setError("Choose SetTopBox");
                    DthConnectionsActivity.this.setTopBoxLayout.setErrorEnabled(true);
                } else if (StringUtils.isEmpty(DthConnectionsActivity.this.packageInput, "")) {
                    DthConnectionsActivity.this.packageLayout.setError("Choose Package");
                    DthConnectionsActivity.this.packageLayout.setErrorEnabled(true);
                } else if (StringUtils.isEmpty(DthConnectionsActivity.this.priceInput, "")) {
                    DthConnectionsActivity.this.priceLayout.setError("Invalid Price");
                    DthConnectionsActivity.this.priceLayout.setErrorEnabled(true);
                } else {
                    // An empty map starts the estimate step, and submitConnection copies it before
                    // adding the form.
                    DthConnectionsActivity.this.submitConnection("CheckPaymentEstimate", new HashMap<String, String>());
                }
            }
        });
        // Each watcher is keyed by its view's id. Views without a case, such as operatorInput,
        // leave every error as it is.
        Edittext_ipay edittext_ipay = this.operatorInput;
        edittext_ipay.addTextChangedListener(new ErrorClearingWatcher(edittext_ipay));
        Edittext_ipay edittext_ipay2 = this.zoneInput;
        edittext_ipay2.addTextChangedListener(new ErrorClearingWatcher(edittext_ipay2));
        Edittext_ipay edittext_ipay3 = this.setTopBoxInput;
        edittext_ipay3.addTextChangedListener(new ErrorClearingWatcher(edittext_ipay3));
        Edittext_ipay edittext_ipay4 = this.packageInput;
        edittext_ipay4.addTextChangedListener(new ErrorClearingWatcher(edittext_ipay4));
        EditText editText = this.optional1Input;
        editText.addTextChangedListener(new ErrorClearingWatcher(editText));
        EditText editText2 = this.optional2Input;
        editText2.addTextChangedListener(new ErrorClearingWatcher(editText2));
        EditText editText3 = this.optional3Input;
        editText3.addTextChangedListener(new ErrorClearingWatcher(editText3));
        EditText editText4 = this.optional4Input;
        editText4.addTextChangedListener(new ErrorClearingWatcher(editText4));
        EditText editText5 = this.optional5Input;
        editText5.addTextChangedListener(new ErrorClearingWatcher(editText5));
        EditText editText6 = this.optional6Input;
        editText6.addTextChangedListener(new ErrorClearingWatcher(editText6));
        EditText editText7 = this.optional7Input;
        editText7.addTextChangedListener(new ErrorClearingWatcher(editText7));
        EditText editText8 = this.optional8Input;
        editText8.addTextChangedListener(new ErrorClearingWatcher(editText8));
        EditText editText9 = this.optional9Input;
        editText9.addTextChangedListener(new ErrorClearingWatcher(editText9));
        Edittext_ipay edittext_ipay5 = this.priceInput;
        edittext_ipay5.addTextChangedListener(new ErrorClearingWatcher(edittext_ipay5));
        // Same copy as in loadProviders; it fills the list the optional7 picker reads.
        if (SessionStore.getInstance().optionItems != null && SessionStore.getInstance().optionItems.size() > 0) {
            this.cachedSetUpItems = new ArrayList<>();
            for (int i = 0; i < SessionStore.getInstance().optionItems.size(); i++) {
                KeyValuePair cachedItem2 = new KeyValuePair();
                cachedItem2.value = SessionStore.getInstance().optionItems.get(i).value;
                cachedItem2.key = SessionStore.getInstance().optionItems.get(i).key;
                this.cachedSetUpItems.add(cachedItem2);
            }
        }
        this.optional7Input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reads cachedSetUpItems on each tap, so a refreshed list appears on
                // the next tap. Only values are listed, and DthOperatorClickListener is given the
                // activity.
                ArrayList<KeyValuePair> categories = DthConnectionsActivity.this.cachedSetUpItems;
                AlertDialog.Builder builder = new AlertDialog.Builder(DthConnectionsActivity.this);
                ArrayAdapter<String> aa = new ArrayAdapter<>(DthConnectionsActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < categories.size(); i++) {
                    aa.add(categories.get(i).value);
                }
                DthOperatorClickListener listener = new DthOperatorClickListener(DthConnectionsActivity.this);
                builder.setAdapter(aa, listener);
                builder.show();
                DthConnectionsActivity.this.optional7Input.getText().toString();
            }
        });
        this.errorMessage = "";
        // The scrolling notice request uses page dthconnection and pageTitle Other Services.
        HashMap<String, String> params = androidx.recyclerview.widget.RequestSteps.mapOf("type", "scrolling_notification");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.session, "userid", params, "userid", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(this.session, "token", params, "token");
        String deviceId = DashboardHelper.pendingMessage;
        // deviceid falls back to an empty string when DashboardHelper.pendingMessage is null, so
        // the key is always present.
        if (deviceId != null) {
            params.put("deviceid", deviceId);
        } else {
            params.put("deviceid", "");
        }
        params.put("eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.session, "roleid", params, "roleid", "page", "dthconnection");
        androidx.recyclerview.widget.FormSteps.putPref(this.session, "latitude", params, "latitude");
        // longitude is read from PrefsStore directly instead of through a helper step.
        params.put("longitude", PrefsStore.getValue("longitude"));
        params.put("pageTitle", "Other Services");
        // Built from RestClient rather than through the helper chain used elsewhere. The reply
        // goes to DthConnectionsCallback, which is given this activity.
        ApiService apiService = RestClient.createLoggingRetrofit().b(ApiService.class);
        apiService.getResponse(params).enqueue(new DthConnectionsCallback(this));
        String bc = PrefsStore.getValue("color");
        String str = PrefsStore.getValue("fontcolor");
        // A stored font colour of #ffffff is replaced by black for the inputs and hints, and the
        // button and toolbar title keep their layout colours. Any other colour is also applied to
        // the descriptions, the Proceed button and the title. Color.parseColor throws on text it
        // cannot parse, and nothing here catches that.
        if (str.length() > 0 && !str.equals("")) {
            if (str.equals("#ffffff")) {
                str = "#000000";
                this.operatorInput.setTextColor(Color.parseColor("#000000"));
                this.setTopBoxInput.setTextColor(Color.parseColor("#000000"));
                this.packageInput.setTextColor(Color.parseColor("#000000"));
                this.priceInput.setTextColor(Color.parseColor("#000000"));
                this.zoneInput.setTextColor(Color.parseColor("#000000"));
                this.optional1Input.setTextColor(Color.parseColor("#000000"));
                this.optional2Input.setTextColor(Color.parseColor("#000000"));
                this.optional3Input.setTextColor(Color.parseColor("#000000"));
                this.optional4Input.setTextColor(Color.parseColor("#000000"));
                this.optional5Input.setTextColor(Color.parseColor("#000000"));
                this.optional6Input.setTextColor(Color.parseColor("#000000"));
                this.optional7Input.setTextColor(Color.parseColor("#000000"));
                this.optional8Input.setTextColor(Color.parseColor("#000000"));
                this.optional9Input.setTextColor(Color.parseColor("#000000"));
                this.optional3HintText.setTextColor(Color.parseColor("#000000"));
                this.optional4HintText.setTextColor(Color.parseColor("#000000"));
                this.optional5HintText.setTextColor(Color.parseColor("#000000"));
                this.optional6HintText.setTextColor(Color.parseColor("#000000"));
                this.optional7HintText.setTextColor(Color.parseColor("#000000"));
                this.optional8HintText.setTextColor(Color.parseColor("#000000"));
                this.optional9HintText.setTextColor(Color.parseColor("#000000"));
                this.optional1HintText.setTextColor(Color.parseColor("#000000"));
                // str now holds #000000, so this hint is black too.
                this.optional2HintText.setTextColor(Color.parseColor(str));
            } else {
                this.operatorInput.setTextColor(Color.parseColor(str));
                this.setTopBoxInput.setTextColor(Color.parseColor(str));
                this.packageInput.setTextColor(Color.parseColor(str));
                this.priceInput.setTextColor(Color.parseColor(str));
                this.proceedButton.setTextColor(Color.parseColor(str));
                this.toolbarTitle.setTextColor(Color.parseColor(str));
                this.zoneInput.setTextColor(Color.parseColor(str));
                this.optional1Input.setTextColor(Color.parseColor(str));
                this.optional2Input.setTextColor(Color.parseColor(str));
                this.optional3Input.setTextColor(Color.parseColor(str));
                this.optional4Input.setTextColor(Color.parseColor(str));
                this.optional5Input.setTextColor(Color.parseColor(str));
                this.optional6Input.setTextColor(Color.parseColor(str));
                this.optional7Input.setTextColor(Color.parseColor(str));
                this.optional8Input.setTextColor(Color.parseColor(str));
                this.optional9Input.setTextColor(Color.parseColor(str));
                this.optional3HintText.setTextColor(Color.parseColor(str));
                this.optional4HintText.setTextColor(Color.parseColor(str));
                this.optional5HintText.setTextColor(Color.parseColor(str));
                this.optional6HintText.setTextColor(Color.parseColor(str));
                this.optional7HintText.setTextColor(Color.parseColor(str));
                this.optional8HintText.setTextColor(Color.parseColor(str));
                this.optional9HintText.setTextColor(Color.parseColor(str));
                this.optional1HintText.setTextColor(Color.parseColor(str));
                this.optional2HintText.setTextColor(Color.parseColor(str));
                this.setUpDesc.setTextColor(Color.parseColor(str));
                this.pacDesc.setTextColor(Color.parseColor(str));
            }
        }
        // A non-empty background colour paints the Proceed button and the toolbar; an empty one
        // leaves the layout colours.
        if (bc.length() > 0) {
            this.proceedButton.setBackgroundColor(Color.parseColor(bc));
            this.toolbar.setBackgroundColor(Color.parseColor(bc));
        }
    }

    /**
     * Clears the error on the matching TextInputLayout once its field holds text. onCreate sets
     * one on the operator, zone, box, package, price and nine optional fields.
     */
    public final class ErrorClearingWatcher implements TextWatcher {
        public final View view;

        public ErrorClearingWatcher(EditText editText) {
            this.view = editText;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Empty text does nothing, so clearing fields in ProviderSelectListener leaves any
            // shown errors in place.
            if (!s.toString().isEmpty()) {
                TextInputLayout textInputLayout = null;
                switch (this.view.getId()) {
                    // Cases that return clear their own layout directly. Cases that break share
                    // the setError(null) call after the switch.
                    case R.id.optional1:
                        DthConnectionsActivity.this.optional1Layout.setError((CharSequence) null);
                        DthConnectionsActivity.this.optional1Layout.setErrorEnabled(false);
                        return;
                    case R.id.optional2:
                        DthConnectionsActivity.this.optional2Layout.setErrorEnabled(false);
                        textInputLayout = DthConnectionsActivity.this.optional2Layout;
                        break;
                    case R.id.optional3:
                        DthConnectionsActivity.this.optional3Layout.setErrorEnabled(false);
                        textInputLayout = DthConnectionsActivity.this.optional3Layout;
                        break;
                    case R.id.optional4:
                    case R.id.optional5:
                        DthConnectionsActivity.this.optional5Layout.setErrorEnabled(false);
                        textInputLayout = DthConnectionsActivity.this.optional5Layout;
                        break;
                    case R.id.optional6:
                        DthConnectionsActivity.this.optional6Layout.setErrorEnabled(false);
                        textInputLayout = DthConnectionsActivity.this.optional6Layout;
                        break;
                    case R.id.optional7:
                        DthConnectionsActivity.this.optional7Layout.setErrorEnabled(false);
                        textInputLayout = DthConnectionsActivity.this.optional7Layout;
                        break;
                    case R.id.optional8:
                        DthConnectionsActivity.this.optional8Layout.setErrorEnabled(false);
                        textInputLayout = DthConnectionsActivity.this.optional8Layout;
                        break;
                    case R.id.price:
                        DthConnectionsActivity.this.priceLayout.setError((CharSequence) null);
                        DthConnectionsActivity.this.priceLayout.setErrorEnabled(false);
                        return;
                    case R.id.set_top_box:
                        DthConnectionsActivity.this.setTopBoxLayout.setErrorEnabled(false);
                        textInputLayout = DthConnectionsActivity.this.setTopBoxLayout;
                        break;
                    case R.id.zone:
                        DthConnectionsActivity.this.zoneLayout.setErrorEnabled(false);
                        textInputLayout = DthConnectionsActivity.this.zoneLayout;
                        break;
                    case R.id.et_package:
                        DthConnectionsActivity.this.packageLayout.setErrorEnabled(false);
                        textInputLayout = DthConnectionsActivity.this.packageLayout;
                        break;
                    // Any other id returns before the shared call, where textInputLayout would
                    // still be null.
                    default:
                        return;
                }
                textInputLayout.setError((CharSequence) null);
            }
        }
    }

    /**
     * Receives the tapped package as name, code, amount and duration, in that order; the code is
     * not stored.
     */
    public final class PackageSelectListener implements PaymentCallback {
        @Override
        public final void submitPayment(String amount, String user_mobile, String provider, String remarks) {
        }

        @Override
        public final void submitOrder(String packageName, String packageCode, String amount, String duration) {
            DthConnectionsActivity.this.packageInput.setText(packageName);
            DthConnectionsActivity.this.priceValue = amount;
            // setUpPopup must be the package popup at this point, which showPackagePopup assigns.
            DthConnectionsActivity.this.setUpPopup.dismiss();
            DthConnectionsActivity.this.packageDetail.setVisibility(View.VISIBLE);
            // priceInput gets the amount that Proceed checks and submitConnection sends. For
            // example, amount 350 sets the price text to 350.
            DthConnectionsActivity.this.priceInput.setText(DthConnectionsActivity.this.priceValue);
            DthConnectionsActivity.this.pacDesc.setText(duration);
        }
    }

    /**
     * Opens a full-screen popup listing the shared packages list. Each row's click handler is
     * given the adapter and row position. The toolbar and the back arrow both dismiss the popup.
     */
    public final void showPackagePopup() {
        View popup = getLayoutInflater().inflate(R.layout.subscription, (ViewGroup) null);
        RelativeLayout toolbar2 = (RelativeLayout) popup.findViewById(R.id.toolbar1);
        TextView toolbarTitle2 = (TextView) popup.findViewById(R.id.toolbar_title);
        ImageView back = (ImageView) popup.findViewById(R.id.back_btn);
        RecyclerView rv = (RecyclerView) popup.findViewById(R.id.selectSetUpBoxRecyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the packages list itself, not a copy.
        rv.setAdapter(new PackageAdapter(this.packages, new PackageSelectListener()));
        // -1 by -1 is MATCH_PARENT in both directions, and true makes the popup focusable.
        this.setUpPopup = new PopupWindow(popup, -1, -1, true);
        this.setUpPopup.setTouchable(true);
        this.setUpPopup.setOutsideTouchable(true);
        // A background drawable is set, even one without a bitmap, so the outside-touch setting
        // takes effect.
        this.setUpPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.setUpPopup.setAnimationStyle(R.style.PopupAnimation);
        this.setUpPopup.getContentView().setFocusableInTouchMode(true);
        this.setUpPopup.getContentView().setFocusable(true);
        // Gravity 17 is Gravity.CENTER with no offset, shown over the popup's own view.
        this.setUpPopup.showAtLocation(popup, 17, 0, 0);
        try {
            String str2 = PrefsStore.getValue("fontcolor");
            String bc2 = PrefsStore.getValue("color");
            // White title text is skipped so the layout's own title colour stays. A bad colour
            // string throws here and is only logged.
            if (str2 != null && str2.length() > 0 && !str2.equals("#ffffff")) {
                toolbarTitle2.setTextColor(Color.parseColor(str2));
            }
            if (bc2 != null && bc2.length() > 0) {
                toolbar2.setBackgroundColor(Color.parseColor(bc2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DthConnectionsActivity.this.setUpPopup.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DthConnectionsActivity.this.setUpPopup.dismiss();
            }
        });
    }

    /**
     * Receives a box choice as name, code, description and amount. The amount is not used, and the
     * code is what stb_code sends.
     */
    public final class SetUpBoxSelectListener implements PaymentCallback {
        @Override
        public final void submitPayment(String amount, String user_mobile, String provider, String remarks) {
        }

        @Override
        public final void submitOrder(String setUpBoxName, String setUpBoxCode, String description, String amount) {
            DthConnectionsActivity.this.setTopBoxInput.setText(setUpBoxName);
            DthConnectionsActivity.this.setUpBoxCode = setUpBoxCode;
            DthConnectionsActivity.this.setUpDesc.setText(description);
            // Dismisses setUpPopup, which showSetUpBoxPopup set to the box popup.
            DthConnectionsActivity.this.setUpPopup.dismiss();
        }
    }

    /**
     * Lists package names from items. Each row's label click goes to DthConnectionClickListener
     * with this adapter and the row position.
     */
    public final class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {
        public final PackageSelectListener listener;
        public ArrayList<PlanItem> items = new ArrayList<>();

        public PackageAdapter(ArrayList<PlanItem> items2, PackageSelectListener listener2) {
            // items is the list passed in, not a copy.
            this.items = items2;
            this.listener = listener2;
        }

        @Override
        public final PackageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The row layout is shared with SetUpBoxAdapter.
            return new PackageViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.select_setup_box, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(PackageViewHolder holder, int position) {
            holder.label.setText((CharSequence) this.items.get(position).name);
            holder.label.setOnClickListener(new DthConnectionClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            // Reads the shared list's size on each call.
            return this.items.size();
        }

        public final class PackageViewHolder extends RecyclerView.ViewHolder {
            public final FontTextView label;

            public PackageViewHolder(View itemView) {
                super(itemView);
                CardView cardView = (CardView) itemView.findViewById(R.id.cardView);
                this.label = (FontTextView) itemView.findViewById(R.id.textview);
            }
        }
    }

    /**
     * Same row layout and structure as PackageAdapter, but shows boxName and sends label clicks to
     * DthPaymentClickListener.
     */
    public final class SetUpBoxAdapter extends RecyclerView.Adapter<SetUpBoxAdapter.SetUpBoxViewHolder> {
        public final PaymentCallback listener;
        public ArrayList<PlanItem> items = new ArrayList<>();

        public SetUpBoxAdapter(ArrayList<PlanItem> items2, SetUpBoxSelectListener listener2) {
            this.items = items2;
            this.listener = listener2;
        }

        @Override
        public final SetUpBoxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new SetUpBoxViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.select_setup_box, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(SetUpBoxViewHolder holder, int position) {
            // boxName is shown, not name, so box items must carry that field.
            holder.label.setText((CharSequence) this.items.get(position).boxName);
            holder.label.setOnClickListener(new DthPaymentClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        public final class SetUpBoxViewHolder extends RecyclerView.ViewHolder {
            public final FontTextView label;

            public SetUpBoxViewHolder(View itemView) {
                super(itemView);
                CardView cardView = (CardView) itemView.findViewById(R.id.cardView);
                this.label = (FontTextView) itemView.findViewById(R.id.textview);
            }
        }
    }

    /**
     * Same popup setup as showPackagePopup, but lists setUpBoxes through SetUpBoxAdapter. It
     * replaces setUpPopup, so the next dismiss closes this popup.
     */
    public final void showSetUpBoxPopup() {
        View popup = getLayoutInflater().inflate(R.layout.subscription, (ViewGroup) null);
        RelativeLayout toolbar2 = (RelativeLayout) popup.findViewById(R.id.toolbar1);
        TextView toolbarTitle2 = (TextView) popup.findViewById(R.id.toolbar_title);
        ImageView back = (ImageView) popup.findViewById(R.id.back_btn);
        RecyclerView rv = (RecyclerView) popup.findViewById(R.id.selectSetUpBoxRecyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new SetUpBoxAdapter(this.setUpBoxes, new SetUpBoxSelectListener()));
        this.setUpPopup = new PopupWindow(popup, -1, -1, true);
        this.setUpPopup.setTouchable(true);
        this.setUpPopup.setOutsideTouchable(true);
        this.setUpPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        this.setUpPopup.setAnimationStyle(R.style.PopupAnimation);
        this.setUpPopup.getContentView().setFocusableInTouchMode(true);
        this.setUpPopup.getContentView().setFocusable(true);
        this.setUpPopup.showAtLocation(popup, 17, 0, 0);
        try {
            String str2 = PrefsStore.getValue("fontcolor");
            String bc2 = PrefsStore.getValue("color");
            if (str2 != null && str2.length() > 0 && !str2.equals("#ffffff")) {
                toolbarTitle2.setTextColor(Color.parseColor(str2));
            }
            if (bc2 != null && bc2.length() > 0) {
                toolbar2.setBackgroundColor(Color.parseColor(bc2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DthConnectionsActivity.this.setUpPopup.dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DthConnectionsActivity.this.setUpPopup.dismiss();
            }
        });
    }

    /**
     * Builds a new ErrorDialog titled Oops with the current errorMessage, so callers set that
     * field first. The field holds the latest dialog so its OK click can dismiss it.
     */
    public final void showErrorDialog() {
        this.errorDialog = new ErrorDialog(this);
        this.errorDialog.setTitle("Oops");
        this.errorDialog.setMessage(this.errorMessage);
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                DthConnectionsActivity.this.errorDialog.dismiss();
            }
        });
        this.errorDialog.show();
    }
}
