/*
 * Runs the add-member screen: it builds a form whose pick-lists come from cached session data and
 * stored preferences, tracks the device location, checks the entries and asks the server for an
 * estimate before showing a confirmation popup. onCreate wires every view and listener. When the
 * intent carries a non-empty "click_action" extra, it requests member types from the server;
 * otherwise it reads margin types already cached in SessionStore. The add button checks fields in
 * a fixed order, then either calls requestLocation or calls submitEstimate, whose success reply
 * feeds showConfirmPopup. onLocationFound writes address, pincode, city, latitude and longitude
 * into PrefsStore, and the request builders read those same keys back, so the server sees whatever
 * location was stored last.
 */
package com.ixdenia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ConfirmRechargeAdapter;
import app.api.ApiService;
import app.api.RefreshCallback;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.listeners.AddMemberBalanceListener;
import app.listeners.AddMemberCallback3;
import app.listeners.AddMemberClickListener;
import app.listeners.AddMemberSpinnerListener;
import app.listeners.AddmemberItemClickListener;
import app.listeners.ClearFormClickListener2;
import app.listeners.SessionStore;
import app.location2.AdLocation;
import location.LocationHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;


import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Implements two location callback styles. LocationHelper's onLocationFound carries the address
 * data used here. The Play services LocationListener's onLocationChanged is left empty. The
 * GoogleApiClient callbacks start requestLocation once the client connects.
 */
public class AddmemberActivity extends AppCompatActivity implements LocationHelper.LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Holds one inflated walletbalance row per entry that loadBalanceData returns; rows are added
     * in onCreate only.
     */
    public LinearLayout walletBalanceContainer;
    public LinearLayout balanceLayout;

    public RecyclerView popupRecycler;

    public Edittext_ipay memberAddInput;
    public Edittext_ipay emailInput;
    public Edittext_ipay nameInput;
    public Edittext_ipay mobileInput;
    public Edittext_ipay balanceTypeInput;
    public Edittext_ipay stockInput;
    public Edittext_ipay referralInput;
    public Toolbar toolbar;
    public DashboardHelper utils;
    /**
     * Stays null unless the "balance_from" preference list has at least one entry; the balance
     * picker then falls back to an empty list.
     */
    public ArrayList<String> balanceFromNames;
    public PrefsStore session;
    /**
     * Display labels for the member picker, built as name, a dash, the rupee sign and the amount,
     * in the same order as marginAmounts. Both lists are appended to in onCreate and again after a
     * successful margin-type reply.
     */
    public ArrayList<String> amountLabels;
    public ArrayList<HashMap<String, String>> marginAmounts;
    public ArrayList<HashMap<String, String>> estimateRows;
    /**
     * Set to an empty string in onCreate and sent as "sub_ac_types" in the estimate request.
     */
    public String subAccountTypes;
    /**
     * Raw JSON of the latest reply. The callbacks of submitEstimate and fetchMarginTypes both
     * rewrite it, so it reflects whichever finished last.
     */
    public String responseJson;
    public String selectedTypeId;
    /**
     * Filled from the reply's "message" whenever Action is not "1". showMessageDialog uses it as
     * the dialog title, and showErrorDialog falls back to a connectivity text when it is null or
     * empty.
     */
    public String errorMessage;
    public FontTextView titleText;
    /**
     * Value of the "click_action" extra. When it is non-empty, back and toolbar taps just finish
     * this activity; otherwise they open ParentActivity on a cleared task.
     */
    public String clickAction;
    public String lastSelection, pendingHint;
    /**
     * The "charge_amt" text of a successful estimate, rendered as HTML on the popup's pay button.
     */
    public String chargeAmount;
    public TextView balanceText;
    /**
     * Replaced by a new PopupWindow on every showConfirmPopup call; the field keeps only the
     * latest one.
     */
    public PopupWindow confirmPopup;
    public Button payButton;
    public Button cancelButton;
    /**
     * Rebuilt from each successful margin-type reply. Each ContactInfo serves as a holder: "id"
     * goes in name, "margin_name" in city, "parent" in street, "notes" in state and "count" in
     * zip.
     */
    public ArrayList<ContactInfo> marginTypes;
    public LayoutInflater layoutInflater;
    public ErrorDialog messageDialog;
    public Edittext_ipay marginInput;
    public TextInputLayout nameLayout;
    public TextInputLayout mobileLayout;
    public TextInputLayout parentIdLayout;
    public TextInputLayout typeLayout;

    public TextInputLayout marginLayout;
    public Button_ipay addButton;
    /**
     * Parallel to marginIds: the label at index i pairs with the id at index i. For example, a row
     * with margin_name "Gold" and notes "Retail" gives the label "Gold-Retail", and its "id" lands
     * in marginIds at the same position.
     */
    public ArrayList<String> marginLabels = new ArrayList<>();
    public ArrayList<String> marginIds = new ArrayList<>();

    /**
     * Last address from onLocationFound. It stays null until the first result, and the refresh
     * button then shows an empty line.
     */
    public String currentAddress;
    public FontTextView currentLocationText;
    public ImageView refreshIcon;
    public FontBoldTextView limitsText, updateLocationText;
    public CardView limitsCard;
    /**
     * Built and connected in onCreate with auto-manage on this activity. requestLocation does
     * nothing until this client reports connected.
     */
    public GoogleApiClient locationClient;


    /**
     * Sets up views, preferences and listeners in order. The PrefsStore and DashboardHelper must
     * exist before any preference is read. The location helper and Google client start before the
     * intent extras decide which data path fills the margin picker.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmember);
        subAccountTypes = "";
        parentIdLayout = findViewById(R.id.parentidlayout);
        memberAddInput = findViewById(R.id.memberaddlayout);
        balanceLayout = findViewById(R.id.balanceLayoutrole1);
        balanceText = findViewById(R.id.balanceTextrole1);
        titleText = findViewById(R.id.toolbar_title);
        balanceTypeInput = findViewById(R.id.addmemberselection);
        typeLayout = findViewById(R.id.addmembertypes);
        walletBalanceContainer = findViewById(R.id.lladdbutton);

        toolbar = findViewById(R.id.toolbar1);


        // Every preference read and write in this activity goes through this one store, including
        // the location keys and the stored balance type.
        session = new PrefsStore(AddmemberActivity.this);

        marginLayout = findViewById(R.id.parentmarginlayout);
        emailInput = findViewById(R.id.emaillayout);

        refreshIcon = findViewById(R.id.refreshlocation);
        updateLocationText = findViewById(R.id.updatelocation);
        currentLocationText = findViewById(R.id.currentlocationtext);
        utils = new DashboardHelper(AddmemberActivity.this);

        layoutInflater = AddmemberActivity.this.getLayoutInflater();
        marginInput = findViewById(R.id.marginlayout);

        lastSelection = "";
        pendingHint = "";
        nameLayout = findViewById(R.id.namevaluelayout);
        limitsText = findViewById(R.id.limitsvalue);
        limitsCard = findViewById(R.id.card_view);
        // The helper reports back through onLocationFound on this activity, which fills the
        // location keys that every request later reads.
        LocationHelper locationHelper = new LocationHelper(AddmemberActivity.this, this);
        locationHelper.start();
        nameInput = findViewById(R.id.namelayout);
        mobileLayout = findViewById(R.id.mobilelayout);
        mobileInput = findViewById(R.id.mobilenumber);
        TextInputLayout stockLayout = findViewById(R.id.stocklayout);
        stockInput = findViewById(R.id.stockvaluelayoutforaddmember);
        // The same drop-down arrow is drawn at the right end of both tap-to-pick fields.
        int drawableResourceId = R.drawable.ic_arrow_drop_down_black;
        memberAddInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(getApplicationContext(), drawableResourceId), null);
        balanceTypeInput.setCompoundDrawablesWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(getApplicationContext(), drawableResourceId), null);


        TextInputLayout referralLayout = findViewById(R.id.referrallayout);

        titleText.setText("Add Member");
        marginAmounts = new ArrayList<>();
        amountLabels = new ArrayList<>();


        marginLabels = new ArrayList<String>();
        marginIds = new ArrayList<>();
        referralInput = findViewById(R.id.referralvalueforaddmember);
        addButton = findViewById(R.id.btnforaddmember);

        // Clears the stored balance type, so the add button reports "Select Balance Type" until a
        // new value is stored under this key. The key must be spelled exactly as in the click
        // handler and submitEstimate, which read it back.
        session.putText("balancevlaue", "");


        // Same branching as onBackPressed. With a non-empty clickAction the activity finishes.
        // Otherwise ParentActivity starts with NEW_TASK and CLEAR_TASK, which removes every
        // activity in the current task, this one included.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickAction != null && !clickAction.equals("")) {
                    finish();
                } else {
                    Intent intent = new Intent(AddmemberActivity.this, ParentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
        // enableAutoManage binds the client to this activity's lifecycle and registers this
        // activity as the failure listener. When the connection comes up, onConnected calls
        // requestLocation. onDestroy undoes both steps.
        synchronized (this) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.enableAutoManage(this, this);
            builder.addConnectionCallbacks(this);
            builder.addOnConnectionFailedListener(this);
            builder.addApi(LocationServices.API);
            locationClient = builder.build();
            locationClient.connect();
        }

        updateLocationText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.locationgreen), null, null, null);
        // The rotation spans 180 degrees over 5000 ms, but the delayed task clears it after 3000
        // ms. With the linear interpolator the icon stops near 108 degrees (3000 / 5000 × 180).
        // The text then reappears with the address onLocationFound stored most recently; the tap
        // itself does not ask for a new fix.
        refreshIcon.setOnClickListener(view -> {
            currentLocationText.setVisibility(View.GONE);

            RotateAnimation rotateAnimation = new RotateAnimation(
                    0,
                    180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setDuration(5000);
            rotateAnimation.setInterpolator(new LinearInterpolator());

            refreshIcon.startAnimation(rotateAnimation);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshIcon.clearAnimation();
                    currentLocationText.setText(currentAddress);
                    currentLocationText.setVisibility(View.VISIBLE);
                }
            }, 3000);
        });


        // With no extras at all, neither branch below runs. The margin layout then keeps its
        // layout-defined visibility and marginLabels stays empty.
        if (getIntent().getExtras() != null) {

            clickAction = getIntent().getStringExtra("click_action");



            // Notification path: shows a progress dialog and requests "addmember_types" with the
            // session identity, network and location keys. AddMemberCallback3 handles the reply
            // and receives this activity.
            if (clickAction != null && !clickAction.equals("")) {

                DialogManager.getInstance().showInfo(AddmemberActivity.this, "Please Wait", "While Processing");
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "addmember_types");
                params.put("userid", session.getText("userid"));
                params.put("eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.requestCode);
                params.put("roleid", session.getText("roleid"));
                params.put("token", session.getText("token"));
                params.put("network1", session.getText("network1"));
                params.put("network2", session.getText("network2"));
                params.put("networktype", session.getText("networktype"));
                params.put("latitude", session.getText("latitude"));

                // Also puts "longitude" and returns the API service
                ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params,
                        "longitude", ApiService.class);
                // The call is asynchronous, so onCreate carries on at once and sets up the balance
                // rows and listeners below while the request is in flight.
                apiService.getResponse(params).enqueue(new AddMemberCallback3(this));
            } else {
                // Normal path: margin types cached in SessionStore by an earlier fetch become
                // picker labels and ids. An empty or null cache hides the margin field, which also
                // drops the margin check from the add button's validation.
                if (SessionStore.getInstance().marginTypes != null && SessionStore.getInstance().marginTypes.size() > 0) {
                    marginLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < SessionStore.getInstance().marginTypes.size(); i++) {
                        marginLabels.add(SessionStore.getInstance().marginTypes.get(i).city + "-" + SessionStore.getInstance().marginTypes.get(i).state);
                        marginIds.add(SessionStore.getInstance().marginTypes.get(i).name);
                    }
                } else {
                    marginLayout.setVisibility(View.GONE);
                }
            }

        }


        // Each map entry becomes one row of key, " : ", value. For example, key "Main" with value
        // 250 shows "Main : 250". Nothing is added when the loader returns null or an empty map.
        if (utils.loadBalanceData(this) != null) {
            if (utils.loadBalanceData(this).size() > 0) {

                for (Map.Entry<String, Object> entry : ((HashMap<String, Object>) utils.loadBalanceData(this)).entrySet()) {
                    String balanceizi = entry.getKey().toString() + " : " + entry.getValue().toString();
                    View balanceItemView = layoutInflater.inflate(R.layout.walletbalance, walletBalanceContainer, false);
                    TextView showBalanceTextView = balanceItemView.findViewById(R.id.showbalance);
                    showBalanceTextView.setText(balanceizi);
                    walletBalanceContainer.addView(balanceItemView);
                }
            }
        }

        // Each element of the "balance_from" list is read as a map, and only its "name" value is
        // kept, in list order. These names are what the balance picker offers.
        if (utils.loadPrefObjects(this, "balance_from") != null) {
            if (utils.loadPrefObjects(this, "balance_from").size() > 0) {
                balanceFromNames = new ArrayList<>();
                for (int i = 0; i < utils.loadPrefObjects(this, "balance_from").size(); i++) {
                    balanceFromNames.add((String) ((HashMap) utils.loadPrefObjects(this, "balance_from").get(i)).get("name"));
                }
            }
        }

        // A failed check paints the name hint red; any edit resets it to black, so the warning
        // clears as soon as the user types.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            }
        });


        // Same reset for the mobile field's hint after a failed check.
        mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mobileLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            }
        });

        // Clears any error on the margin field, then offers the current marginLabels in a plain
        // list dialog. AddMemberSpinnerListener, which is given this adapter, handles the tapped
        // row. An empty label list gives an empty dialog.
        marginInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                marginLayout.setErrorEnabled(false);
                ArrayList<String> list = marginLabels;
                AlertDialog.Builder builder = new AlertDialog.Builder(AddmemberActivity.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AddmemberActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < list.size(); i++) {
                    arrayAdapter.add(list.get(i));
                }

                builder.setAdapter(arrayAdapter, new AddMemberSpinnerListener(AddmemberActivity.this, arrayAdapter));
                builder.show();
            }
        });


        // Offers balanceFromNames, or an empty dialog when none were loaded.
        // AddMemberBalanceListener receives the adapter to handle the pick.
        balanceTypeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Instantiate an AlertDialog.Builder with its constructor

                ArrayList<String> list = balanceFromNames != null ? balanceFromNames : new ArrayList<String>();

                AlertDialog.Builder builder = new AlertDialog.Builder(AddmemberActivity.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AddmemberActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < list.size(); i++) {
                    arrayAdapter.add(list.get(i));
                }
                builder.setAdapter(arrayAdapter, new AddMemberBalanceListener(AddmemberActivity.this, arrayAdapter));
                builder.show();
            }
        });


        // Checks fields in order and stops at the first gap: balance type, member selection, then
        // the margin choice (only while the margin field is visible), then name and mobile. Only
        // the balance type gets error text. The others just turn their hint red, and name and
        // mobile also get a prompt set as their hint.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.getText("balancevlaue").equals("")) {
                    typeLayout.setError("Select Balance Type");
                } else if (memberAddInput.getText().toString().equals("")) {
                    // An empty member selection gets no error text, only a red hint on the
                    // parent-id layout.
                    parentIdLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                } else if (marginLayout.getVisibility() == View.VISIBLE) {
                    if (marginInput.getText().toString().equals("")) {
                        marginLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                    } else if (nameInput.getText().toString().equals("")) {
                        nameLayout.setHint("Enter Name");
                        nameLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                    } else if (mobileInput.getText().toString().equals("")) {
                        mobileLayout.setHint("Enter Mobile Number");
                        mobileLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                    } else {
                        // With the GPS provider off, no request is sent. requestLocation may open
                        // the system settings prompt, and the user must tap the button again
                        // afterwards. Only the GPS provider is checked, so network-only location
                        // does not count as enabled.
                        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (!isGPSEnabled) {
                            requestLocation();

                        } else {
                            submitEstimate();
                        }
                    }
                } else {
                    if (nameInput.getText().toString().equals("")) {
                        nameLayout.setHint("Enter Name");
                        nameLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                    } else if (mobileInput.getText().toString().equals("")) {
                        mobileLayout.setHint("Enter Mobile Number");
                        mobileLayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                    } else {
                        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        if (!isGPSEnabled) {
                            requestLocation();
                        } else {
                            submitEstimate();
                        }
                    }
                }
            }
        });


        // The limits card shows only for a non-empty cached message, and its text is that message
        // as stored.
        if (SessionStore.getInstance().limitsMessage != null && SessionStore.getInstance().limitsMessage.length() > 0) {
            limitsCard.setVisibility(View.VISIBLE);
            limitsText.setText(SessionStore.getInstance().limitsMessage);
        } else {
            limitsCard.setVisibility(View.GONE);
        }
        // For example, an entry with name "Basic" and amount "500" becomes "Basic-₹500"; the
        // escape is the rupee sign.
        if (SessionStore.getInstance().amountList != null && SessionStore.getInstance().amountList.size() > 0) {
            marginAmounts.addAll(SessionStore.getInstance().amountList);

            if (marginAmounts != null && marginAmounts.size() > 0) {
                for (int i = 0; i < marginAmounts.size(); i++) {
                    HashMap<String, String> map = marginAmounts.get(i);
                    String name = map.get("name");
                    String amountToAdd = name + "-" + "\u20B9" + map.get("amount");

                    amountLabels.add(amountToAdd);
                }
            }
        }


        // Lists amountLabels; AddmemberItemClickListener handles the chosen row and receives this
        // adapter.
        memberAddInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> list = amountLabels;
                AlertDialog.Builder builder = new AlertDialog.Builder(AddmemberActivity.this);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AddmemberActivity.this, android.R.layout.simple_list_item_1);
                for (int i = 0; i < list.size(); i++) {
                    arrayAdapter.add(list.get(i));
                }
                builder.setAdapter(arrayAdapter, new AddmemberItemClickListener(AddmemberActivity.this, arrayAdapter));
                builder.show();
            }
        });

        // Applies the theme colors stored as "fontcolor" and "color". A stored white font color is
        // replaced by black on the input fields and balance text, while the title and add button
        // keep their default text color. Any other font color is used on all of them. All parsing
        // shares one try block, so an unparsable font color also skips the background color.
        try {
            String fColor = session.getText("fontcolor");
            String bColor = session.getText("color");
            if (fColor.length() > 0) {
                if (fColor.equals("#ffffff")) {
                    memberAddInput.setTextColor(Color.parseColor("#000000"));
                    nameInput.setTextColor(Color.parseColor("#000000"));
                    mobileInput.setTextColor(Color.parseColor("#000000"));
                    stockInput.setTextColor(Color.parseColor("#000000"));
                    referralInput.setTextColor(Color.parseColor("#000000"));
                    balanceText.setTextColor(Color.parseColor("#000000"));
                } else {
                    titleText.setTextColor(Color.parseColor(fColor));
                    memberAddInput.setTextColor(Color.parseColor(fColor));
                    nameInput.setTextColor(Color.parseColor(fColor));
                    mobileInput.setTextColor(Color.parseColor(fColor));
                    stockInput.setTextColor(Color.parseColor(fColor));
                    referralInput.setTextColor(Color.parseColor(fColor));
                    balanceText.setTextColor(Color.parseColor(fColor));
                    addButton.setTextColor(Color.parseColor(fColor));
                }
            }
            if (bColor.length() > 0) {
                addButton.setBackgroundColor(Color.parseColor(bColor));
                toolbar.setBackgroundColor(Color.parseColor(bColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the form as an "addmember_estimate" request. Balance type, location, address, pincode
     * and city are read from preferences at call time, so they hold whatever was stored last. Both
     * callbacks dismiss the progress dialog shown first.
     */
    public final void submitEstimate() {

        DialogManager.getInstance().showInfo(AddmemberActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "addmember_estimate");
        params.put("userid", session.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");

        // The balance type chosen earlier is read back under the same key the add button checks.
        params.put("balance_from", session.getText("balancevlaue"));
        params.put("roleid", session.getText("roleid"));
        params.put("token", session.getText("token"));

        params.put("full_name", nameInput.getText().toString());
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("mobile", mobileInput.getText().toString());
        params.put("stock", stockInput.getText().toString());
        params.put("referralid", referralInput.getText().toString());
        params.put("sub_ac_types", subAccountTypes);
        params.put("network1", session.getText("network1"));
        params.put("network2", session.getText("network2"));
        params.put("networktype", session.getText("networktype"));
        params.put("latitude", session.getText("latitude"));
        params.put("longitude", session.getText("longitude"));

        params.put("address", session.getText("address"));
        params.put("currentpincode", session.getText("currentpincode"));

        // Also puts "currentcity" and returns the API service
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "currentcity", params,
                "currentcity", ApiService.class);
        // Retrofit on Android delivers these callbacks on the main thread, so they may update
        // views directly.
        apiService.getResponse(params).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();

                    // Both fields are reset before parsing, so a conversion failure leaves them
                    // empty rather than holding the previous reply.
                    responseJson = "";
                    estimateRows = new ArrayList<>();
                    responseJson = RestClient.createGson().toJson(response.body());

                    // Action is compared as text, so the branches match "1", "0" and "5" exactly.
                    String Action = DashboardHelper.getJsonString("Action", responseJson);


                    // Action "1" opens the confirmation popup, and "5" hands the message to
                    // DashboardHelper.resetAndRestartApp. "0" or any other value shows the message
                    // in a dialog.
                    if (Action.equals("1")) {

                        chargeAmount = DashboardHelper.getJsonString("charge_amt", responseJson);


                        HashMap<String, String> map = new HashMap<String, String>();
                        // Every pass of this loop converts the whole "data" object again, so the
                        // result equals one conversion. When length() returns 0, the body never
                        // runs and the popup receives an empty map. Keys and values come straight
                        // from the reply.
                        json.JsonObjectWrapper jsonObject = new json.JsonObjectWrapper(responseJson);
                        json.JsonObjectWrapper valuesJO = jsonObject.f("data");


                        int length = valuesJO.length();
                        for (int i = 0; i < length; i++) {
                            String jsonText = valuesJO.toString();
                            map = (HashMap) RestClient.createGson().fromJson(jsonText, new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                        }
                        // Hides the soft keyboard through the window token before the popup covers
                        // the form.
                        InputMethodManager input = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        IBinder token = getWindow().getDecorView().getWindowToken();
                        input.hideSoftInputFromWindow(token, 0);

                        showConfirmPopup(map, null);
                    } else if (Action.equals("0")) {

                        errorMessage = DashboardHelper.getJsonString("message", responseJson);

                        showMessageDialog();
                    } else if (Action.equals("5")) {
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        DashboardHelper.resetAndRestartApp(errorMessage);
                    } else {
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        showMessageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();

            }
        });
    }

    /**
     * Inflates the confirmation layout, lists infoMap through ConfirmRechargeAdapter, puts the
     * charge on the pay button, applies theme colors and shows everything as a full-screen popup.
     * Pay is handled by AddMemberClickListener and cancel by ClearFormClickListener2, both given
     * this activity. chargeAmount is read here, so it must already hold the estimate's charge.
     */
    public final void showConfirmPopup(HashMap infoMap, String imageData) {
        HashMap<String, String> map = new HashMap<String, String>();
        LayoutInflater inflater1x = getLayoutInflater();
        View popupView = inflater1x.inflate(R.layout.confirm_recharge_popup, null);
        popupRecycler = popupView.findViewById(R.id.recyclerView);
        ImageView image = popupView.findViewById(R.id.ic_service_provider);
        ImageView imagetext = popupView.findViewById(R.id.expandedImage);
        TextView note = popupView.findViewById(R.id.note);
        payButton = popupView.findViewById(R.id.btn_pay);
        cancelButton = popupView.findViewById(R.id.btn_cancel);



        note.setText("");

        ConfirmRechargeAdapter adapter = new ConfirmRechargeAdapter(AddmemberActivity.this, infoMap);
        // The adapter gets the map as passed. With an empty map the list is empty while the pay
        // button still shows the charge.
        popupRecycler.setAdapter(adapter);

        // Html.fromHtml interprets markup in the server text, so a charge such as "<b>100</b>"
        // shows as a bold 100.
        payButton.setText(Html.fromHtml(chargeAmount));

        try {
            String fontColor = session.getText("fontcolor");
            String backgroundColor = session.getText("color");
            if (fontColor.length() > 0) {
                // With a white font color only the note turns black and the buttons keep their
                // default text color. Any other font color applies to the note and both buttons.
                if (fontColor.equals("#ffffff")) {
                    fontColor = "#000000";
                    note.setTextColor(Color.parseColor(fontColor));
                } else {

                    note.setTextColor(Color.parseColor(fontColor));

                    payButton.setTextColor(Color.parseColor(fontColor));
                    cancelButton.setTextColor(Color.parseColor(fontColor));


                }
            }
            if (backgroundColor.length() > 0) {
                payButton.setBackgroundColor(Color.parseColor(backgroundColor));
                cancelButton.setBackgroundColor(Color.parseColor(backgroundColor));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Full-screen and focusable, so the popup takes key and touch input ahead of the form
        // beneath it.
        confirmPopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);

        confirmPopup.setTouchable(true);
        confirmPopup.setOutsideTouchable(true);
        confirmPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        confirmPopup.getContentView().setFocusableInTouchMode(true);
        confirmPopup.getContentView().setFocusable(true);
        confirmPopup.showAtLocation(payButton, Gravity.CENTER, 0, 0);


        // Listeners are attached after the popup is shown. They receive this activity and can
        // reach confirmPopup and the form through its public fields.
        payButton.setOnClickListener(new AddMemberClickListener(AddmemberActivity.this));
        cancelButton.setOnClickListener(new ClearFormClickListener2(AddmemberActivity.this));

    }

    /** Called once the member types of the notification path are in: loads margin types and limits. */
    public final void bindMemberData() {
        fetchMarginTypes();
    }

    /**
     * Requests "user_margin_type", rebuilds marginTypes from the reply and stores them in
     * SessionStore. It then refreshes the margin picker, limits card and amount labels the same
     * way onCreate does for cached data.
     */
    public final void fetchMarginTypes() {

        DialogManager.getInstance().showInfo(AddmemberActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "user_margin_type");
        params.put("userid", session.getText("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");

        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("roleid", session.getText("roleid"));
        params.put("token", session.getText("token"));
        params.put("network1", session.getText("network1"));
        params.put("network2", session.getText("network2"));

        // Also puts "networktype" and returns the API service
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "networktype", params,
                "networktype", ApiService.class);
        apiService.getResponse(params).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    DialogManager.getInstance().dismissInfo();
                    responseJson = "";
                    // marginTypes is replaced before parsing, but SessionStore receives it only
                    // when the data array has rows.
                    marginTypes = new ArrayList<>();
                    ArrayList<String> nameList = new ArrayList<>();

                    responseJson = RestClient.createGson().toJson(response.body());

                    String Action = DashboardHelper.getJsonString("Action", responseJson);


                    if (Action.equals("1")) {


                        // Each array element is copied field by field into a ContactInfo, using
                        // the mapping noted on marginTypes.
                        json.JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", responseJson);
                        if (data != null) {

                            if (data.g() > 0) {
                                for (int i = 0; i < data.g(); i++) {
                                    ContactInfo info = new ContactInfo();
                                    info.name = data.d(i).h("id");
                                    info.city = data.d(i).h("margin_name");
                                    info.street = data.d(i).h("parent");
                                    info.state = data.d(i).h("notes");
                                    data.d(i).h("status");
                                    info.zip = data.d(i).h("count");
                                    marginTypes.add(info);
                                }
                                // With an empty or missing array the SessionStore list is left
                                // untouched, so the picker below is filled from whatever was
                                // cached before.
                                SessionStore.getInstance().marginTypes = marginTypes;
                            }

                        }

                        // Labels and ids are appended to the existing lists rather than replacing
                        // them, keeping the two lists index-aligned.
                        if (SessionStore.getInstance().marginTypes != null && SessionStore.getInstance().marginTypes.size() > 0) {

                            marginLayout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < SessionStore.getInstance().marginTypes.size(); i++) {
                                marginLabels.add(SessionStore.getInstance().marginTypes.get(i).city + "-" + SessionStore.getInstance().marginTypes.get(i).state);
                                marginIds.add(SessionStore.getInstance().marginTypes.get(i).name);
                            }
                        } else {
                            marginLayout.setVisibility(View.GONE);
                        }


                        if (SessionStore.getInstance().limitsMessage != null && SessionStore.getInstance().limitsMessage.length() > 0) {
                            limitsCard.setVisibility(View.VISIBLE);
                            limitsText.setText(SessionStore.getInstance().limitsMessage);
                        } else {
                            limitsCard.setVisibility(View.GONE);
                        }
                        if (SessionStore.getInstance().amountList != null && SessionStore.getInstance().amountList.size() > 0) {
                            // marginAmounts and amountLabels are not cleared first, so entries
                            // already added in onCreate stay ahead of these.
                            marginAmounts.addAll(SessionStore.getInstance().amountList);

                            if (marginAmounts != null && marginAmounts.size() > 0) {
                                for (int i = 0; i < marginAmounts.size(); i++) {
                                    HashMap<String, String> map = marginAmounts.get(i);
                                    String name = map.get("name");
                                    String amountToAdd = name + "-" + "\u20B9" + map.get("amount");
                                    amountLabels.add(amountToAdd);
                                }
                            }
                        }

                    } else if (Action.equals("5")) {
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        DashboardHelper.resetAndRestartApp(errorMessage);
                    } else if (Action.equals("0")) {
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                        DashboardHelper.showError(errorMessage);
                    } else {
                        errorMessage = DashboardHelper.getJsonString("message", responseJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();

            }
        });
    }

    /**
     * Shows errorMessage in an "Oops" dialog, or a connectivity message when it is null or empty.
     * The OK callback closes the dialog through the same DialogManager.
     */
    public final void showErrorDialog() {

        if (errorMessage != null && errorMessage.length() > 0) {
            DialogManager.getInstance().showError(AddmemberActivity.this, "Oops",
                    errorMessage,
                    "ok", new RefreshCallback() {
                        public void onRefresh() {
                            DialogManager.getInstance().dismissError();
                        }
                    });


        } else {
            DialogManager.getInstance().showError(AddmemberActivity.this, "Oops",
                    "Connectivity Issue Please Check Your Internet",
                    "ok", new RefreshCallback() {
                        public void onRefresh() {
                            DialogManager.getInstance().dismissError();
                        }
                    });

        }
    }

    /**
     * Builds a new ErrorDialog on each call, with errorMessage as its title and an empty body. The
     * OK button only dismisses it.
     */
    public final void showMessageDialog() {

        messageDialog = new ErrorDialog(AddmemberActivity.this);
        messageDialog.setTitle(errorMessage);
        messageDialog.setMessage("");

        messageDialog.showOkButton();

        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onConfirm() {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();

    }

    /**
     * Saves the fix into the field and the preference keys that the refresh button and every
     * request read; latitude and longitude are stored as text. Any exception stops the remaining
     * writes and is only printed, so the keys can end up partly updated.
     */
    @Override
    public final void onLocationFound(AdLocation adLocation) {
        try {
            currentAddress = adLocation.address;
            currentLocationText.setText(currentAddress);
            session.putText("currentpincode", adLocation.pincode);
            session.putText("currentcity", adLocation.city);

            session.putText("address", currentAddress);

            session.putText("latitude", String.valueOf(adLocation.latitude));
            session.putText("longitude", String.valueOf(adLocation.longitude));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 1 is the one requestLocation passes to startResolutionForResult. Both accept
     * and cancel run requestLocation again, so while the settings stay unresolved the prompt is
     * offered again.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                requestLocation();
            }
        }
    }

    /**
     * The default back handling runs first. The branch then decides whether ParentActivity starts
     * on a cleared task, matching the toolbar handler.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (clickAction != null && !clickAction.equals("")) {
            finish();
        } else {
            Intent intent = new Intent(AddmemberActivity.this, ParentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Does nothing unless locationClient is non-null, its isConnected() check passes and fine location
     * permission is granted. Updates are requested every 1000 ms at priority 100, which is high
     * accuracy.
     */
    public final void requestLocation() {
        if (locationClient != null && locationClient.isConnected()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                LocationServices.FusedLocationApi.getLastLocation(locationClient);

                // One request object serves both the update subscription and the settings check,
                // so both use the 1000 ms interval.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setInterval(1000);
                locationRequest.setFastestInterval(1000);
                locationRequest.setPriority(100);
                ArrayList<LocationRequest> list = new ArrayList<>();
                list.add(locationRequest);
                // Updates are delivered to this activity's onLocationChanged.
                LocationServices.FusedLocationApi.requestLocationUpdates(locationClient, locationRequest, this);

                // setAlwaysShow(true) makes the settings dialog appear without a "never" choice
                // when location needs turning on.
                LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(list).setAlwaysShow(true).build();

                LocationServices.SettingsApi.checkLocationSettings(locationClient, locationSettingsRequest)
                        .setResultCallback(new ResultCallback() {

                    @Override
                    public void onResult(com.google.android.gms.common.api.Result result) {
                        final Status status = ((LocationSettingsResult) result).getStatus();
                        // SUCCESS asks for the last location again. RESOLUTION_REQUIRED launches
                        // the system prompt, whose result returns to onActivityResult with code 1.
                        // Any other status code falls through and nothing happens, and a failed
                        // launch is ignored.
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                if (ContextCompat.checkSelfPermission(AddmemberActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                    LocationServices.FusedLocationApi.getLastLocation(locationClient);

                                }

                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Prompt the user with the standard dialog
                                    status.startResolutionForResult(AddmemberActivity.this, 1);
                                } catch (IntentSender.SendIntentException e) {
                                }
                                break;
                        }
                    }
                });


            }
        }
    }

    /**
     * stopAutoManage runs before disconnect, undoing the two steps taken in onCreate, which builds
     * locationClient before this can run.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        locationClient.stopAutoManage(this);
        locationClient.disconnect();
    }

    /**
     * Left empty: the location text and preference keys are filled by onLocationFound instead.
     */
    @Override
    public final void onLocationChanged(Location location) {

    }

    /**
     * This is the first point at which requestLocation passes its connection check, so the
     * settings check first runs here.
     */
    @Override
    public final void onConnected(Bundle bundle) {

        requestLocation();
    }

    @Override
    public final void onConnectionSuspended(int i) {

    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {

    }

}
