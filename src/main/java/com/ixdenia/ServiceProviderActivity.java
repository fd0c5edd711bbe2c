package com.ixdenia;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.LoadCallback;
import app.api.RechargeCallback;
import app.api.RefreshCallback;
import app.dialog.ErrorDialog;
import app.listeners.ClearFormClickListener5;
import app.listeners.DismissDialogClickListener7;
import app.listeners.FormResetClickListener;
import app.listeners.ScrollingTextCallback;
import app.listeners.ServiceProviderCallback;
import app.listeners.ServiceProviderCallback2;
import app.listeners.ServiceProviderCallback3;
import app.listeners.ServiceProviderClickListener;
import app.listeners.ServiceProviderDialogClickListener;
import app.listeners.ServiceProviderDismissListener;
import app.listeners.ServiceProviderDownloadReceiver;
import app.listeners.ServiceProviderPopupListener;
import app.listeners.ServiceProviderSelectListener;
import app.listeners.TopUpButtonListener;
import app.listeners.VoucherLinkCallback;
import app.navigation.VideoPlayer;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.ConfirmAdapter;
import app.ui3.ConfirmRechargeAdapter2;
import app.ui3.DialogHelper;
import app.ui3.GamesAdapter;
import app.ui3.ServiceProviderAdapter2;
import callbacks.DismissCallback;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;
import com.ixdenia.items.SericeProviderItem;
import com.ixdenia.model.submenulist;
import com.ixdenia.spin.Spin2Activity;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recharge and bill payment screen for one service (prepaid, DTH, postpaid, ...). The service
 * comes from the "type" extra; its providers are loaded with the "services" request and picked
 * from a popup. The form fields follow the chosen provider's placeholders. Proceed sends
 * CheckPaymentEstimate and shows the confirmation popup; its pay button sends
 * ProcessPaymentConfirmation, whose reply ServiceProviderCallback3 handles.
 */
public class ServiceProviderActivity extends AppCompatActivity {

    /**
     * These are static because adapters and listeners read them without a reference to the
     * screen. serviceType is the "type" extra, serviceType2 the url of the chosen submenu entry
     * (e.g. "recharge/auto"), serviceName the "Selectedservice" extra.
     */
    public static String serviceType = "";
    public static String serviceType2 = "";
    public static String serviceName = "";
    /**
     * "check" while the confirmation popup lists the estimate, so ConfirmRechargeAdapter2 copies
     * its Service Provider, Amount and Account rows into helpState, amountText2 and accountText.
     */
    public static String operationMode = "";
    public static String helpState = "";
    public static String amountText2 = "";
    public static String accountText = "";

    public PrefsStore prefs;
    public ScreenHelper screenHelper;
    public String clickAction;
    public String pageName;
    public int selectedPosition;

    public Toolbar toolbar;
    public TextView titleText;
    public TextView balanceText2;
    public StringBuilder balanceBuilder;
    public CardView announcementCard;
    public RelativeLayout announcementLayout;
    public TextView scrollingText;
    public String dialogMessage;

    public ArrayList<submenulist> submenuList;
    public RecyclerView submenuRecycler;
    public DialogHelper submenuAdapter;
    public RecyclerView itemsRecycler;
    public RecyclerView autoRechargeList;
    public TextView data2Hint;

    public LinearLayout autoRechargeLayout;
    public RelativeLayout autoProviderTextLayout;
    public LinearLayout autoLayout;
    public LinearLayout alternateSection;
    public RelativeLayout autoProviderLayout;
    public EditText providerNameField;
    public EditText dobEditText;
    public ImageView providerImage;
    public ImageView logoImage;

    public EditText accountInput;
    public EditText accountInput2;
    public TextInputLayout accountLayout;
    public TextView accountHelpText;
    public EditText amountInput;
    public TextInputLayout amountLayout2;
    public EditText customerMobileInput;
    public TextInputLayout customerMobileLayout;
    public EditText optional1Input;
    public EditText optional2Input;
    public EditText optional3Input;
    public EditText optional4Input;
    public EditText optional5Input;
    public EditText optional6Input;
    public EditText optional7Input;
    public EditText optional8Input;
    public EditText optional9Input;
    public TextInputLayout optional1Layout;
    public TextInputLayout optional2Layout;
    public TextInputLayout optional3Layout;
    public TextInputLayout optional4Layout;
    public TextInputLayout optional5Layout;
    public TextInputLayout optional6Layout;
    public TextInputLayout optional7Layout;
    public TextInputLayout optional8Layout;
    public TextInputLayout optional9Layout;
    public LinearLayout optional1HintLayout;
    public LinearLayout optional2HintLayout;
    public LinearLayout optional3HintLayout;
    public LinearLayout optional4HintLayout;
    public LinearLayout optional5HintLayout;
    public LinearLayout optional6HintLayout;
    public LinearLayout optional7HintLayout;
    public LinearLayout optional8HintLayout;
    public TextView optional1HintText;
    public TextView optional2HintText;
    public TextView optional3HintText;
    public TextView optional4HintText;
    public TextView optional5HintText;
    public TextView optional6HintText;
    public TextView optional7HintText;
    public TextView optional8HintText;
    public RelativeLayout offerLayout;
    public TextView offerTextView;
    public TextView autoOfferPlansText;
    public LinearLayout helpLayout;
    public TextView helpText1;
    public TextView helpText2;
    public LinearLayout partPaymentLayout;
    public Button proceedButton;
    /** Route type field and its hint, filled by ProviderTypeClickListener. */
    public EditText accountEditText;
    public TextView priceText;
    public EditText rechargeOffer;
    /** Denomination field for voucher providers, filled by DenominationPickerListener. */
    public EditText confirmEditText;
    public Dialog denominationDialog;
    public ArrayList<HashMap<String, String>> denominationItems;

    /** Values of the chosen provider, set by ServiceProviderSelectListener. */
    public String serviceId;
    public String providerKey;
    public String offerCircle;
    public String offerText;
    public String providerHelpText;
    public String imageUrl;
    public String accountPlaceholder;
    public String amountPlaceholder;
    public String customerMobilePlaceholder;
    public String accountRegex;
    public String accountError;
    public String amountError;
    public String customerMobileError;
    public String optional1Placeholder;
    public String optional2Placeholder;
    public String optional3Placeholder;
    public String optional4Placeholder;
    public String optional5Placeholder;
    public String optional6Placeholder;
    public String optional7Placeholder;
    public String optional8Placeholder;
    public String optional9Placeholder;
    public String optional1Regex;
    public String optional2Regex;
    public String optional3Regex;
    public String optional4Regex;
    public String optional5Regex;
    public String optional6Regex;
    public String optional7Regex;
    public String optional8Regex;
    public String optional9Regex;
    public String optional1Error;
    public String optional2Error;
    public String optional3Error;
    public String optional4Error;
    public String optional5Error;
    public String optional6Error;
    public String optional7Error;
    public String optional8Error;
    public String optional9Error;
    public SericeProviderItem selectedItem;
    public ArrayList<String> recentNumbers;

    /** Provider list of the service and the popup it is picked from. */
    public ArrayList<SericeProviderItem> providerItems;
    public PopupWindow gamesPopup;
    public GamesAdapter gamesAdapter;
    public Menu optionsMenu;
    public MenuItem searchMenuItem;
    public SearchView searchView;

    /** Confirmation / receipt popup. payButton's label decides what TopUpButtonListener does. */
    public PopupWindow popupWindow;
    public PopupWindow filterPopup;
    public PopupWindow dashboardPopup;
    public VideoPlayer drawerHelper;
    public RecyclerView popupRecycler;
    public Button payButton;
    public Button cancelButton;
    public CheckBox creditCheckBox;
    public String payAmount;
    public String hint;
    public HashMap<String, String> returnDataMap;

    public String responseBody;
    public String responseMessage;
    public String cachedValue;
    public HashMap<String, String> dataMap;
    public ArrayList<HashMap<String, String>> responseList;
    public ArrayList<HashMap<String, String>> historyRows;
    /** "true" when the mark-as-credit box was ticked for this payment. */
    public String autoMessage;
    /** Reference sent with the payment, made fresh on every pay tap. */
    public String accountNo;
    public SimpleDateFormat dateFormat;

    public BottomSheetDialog otpSheet;
    public Button resendOtpButton;
    public TextView expiryText;
    public DownloadManager downloadManager;
    public ServiceProviderDownloadReceiver downloadReceiver;
    public ErrorDialog alertDialog;

    /** Fields of the member details form that ClearFormClickListener6 clears. */
    public EditText mobileNumberField;
    public EditText searchField;
    public EditText nameField;
    public EditText shopNameField;
    public EditText emailField;
    public EditText addressField;
    public EditText cityField;
    public EditText districtField;
    public EditText stateField;
    public EditText pinCodeField;
    public EditText landmarkField;
    public EditText remarksField;
    public LinearLayout detailsLayout;
    public LinearLayout resultLayout;
    public LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider);
        prefs = new PrefsStore(this);
        screenHelper = new ScreenHelper();

        toolbar = findViewById(R.id.toolbar1);
        titleText = findViewById(R.id.toolbar_title);
        balanceText2 = findViewById(R.id.bal_title);
        announcementCard = findViewById(R.id.scrollingCard);
        announcementLayout = findViewById(R.id.scrollingLayout);
        scrollingText = findViewById(R.id.scrollingText);
        submenuRecycler = findViewById(R.id.recycleView);
        itemsRecycler = findViewById(R.id.recycleView_recharge);
        autoRechargeList = findViewById(R.id.recycleViewlasttrans);
        data2Hint = findViewById(R.id.data2hint);
        autoRechargeLayout = findViewById(R.id.rl_recharge_view);
        autoProviderTextLayout = findViewById(R.id.providertextlayoutauto);
        autoLayout = findViewById(R.id.autolayout);
        alternateSection = findViewById(R.id.normallayout);
        autoProviderLayout = findViewById(R.id.rl_service_providerauto);
        providerNameField = findViewById(R.id.service_operator);
        dobEditText = findViewById(R.id.service_operatorauto);
        providerImage = findViewById(R.id.provider_logo);
        logoImage = findViewById(R.id.provider_logoauto);
        accountInput = findViewById(R.id.account_no);
        accountInput2 = findViewById(R.id.account_noauto);
        accountLayout = findViewById(R.id.input_account_no);
        accountHelpText = findViewById(R.id.accounthelptext);
        amountInput = findViewById(R.id.amount);
        amountLayout2 = findViewById(R.id.input_amount);
        customerMobileInput = findViewById(R.id.customer_mobile);
        customerMobileLayout = findViewById(R.id.input_mobile);
        optional1Input = findViewById(R.id.optional1);
        optional2Input = findViewById(R.id.optional2);
        optional3Input = findViewById(R.id.optional3);
        optional4Input = findViewById(R.id.optional4);
        optional5Input = findViewById(R.id.optional5);
        optional6Input = findViewById(R.id.optional6);
        optional7Input = findViewById(R.id.optional7);
        optional8Input = findViewById(R.id.optional8);
        optional9Input = findViewById(R.id.optional9);
        optional1Layout = findViewById(R.id.input_optinal1);
        optional2Layout = findViewById(R.id.input_optinal2);
        optional3Layout = findViewById(R.id.input_optinal3);
        optional4Layout = findViewById(R.id.input_optinal4);
        optional5Layout = findViewById(R.id.input_optinal5);
        optional6Layout = findViewById(R.id.input_optinal6);
        optional7Layout = findViewById(R.id.input_optinal7);
        optional8Layout = findViewById(R.id.input_optinal8);
        optional9Layout = findViewById(R.id.input_optinal9);
        optional1HintLayout = findViewById(R.id.optional1hint);
        optional2HintLayout = findViewById(R.id.optional2hint);
        optional3HintLayout = findViewById(R.id.optional3hint);
        optional4HintLayout = findViewById(R.id.optional4hint);
        optional5HintLayout = findViewById(R.id.optional5hint);
        optional6HintLayout = findViewById(R.id.optional6hint);
        optional7HintLayout = findViewById(R.id.optional7hint);
        optional8HintLayout = findViewById(R.id.optional8hint);
        optional1HintText = findViewById(R.id.optional1hinttext);
        optional2HintText = findViewById(R.id.optional2hinttext);
        optional3HintText = findViewById(R.id.optional3hinttext);
        optional4HintText = findViewById(R.id.optional4hinttext);
        optional5HintText = findViewById(R.id.optional5hinttext);
        optional6HintText = findViewById(R.id.optional6hinttext);
        optional7HintText = findViewById(R.id.optional7hinttext);
        optional8HintText = findViewById(R.id.optional8hinttext);
        offerLayout = findViewById(R.id.rl_plans);
        offerTextView = findViewById(R.id.offerplans);
        autoOfferPlansText = findViewById(R.id.offerplansauto);
        helpLayout = findViewById(R.id.helplayout);
        helpText1 = findViewById(R.id.helptext1);
        helpText2 = findViewById(R.id.helptext2);
        partPaymentLayout = findViewById(R.id.partpaymentlayout);
        proceedButton = findViewById(R.id.proceed);
        accountEditText = findViewById(R.id.ptype);
        priceText = findViewById(R.id.ptypehint);
        rechargeOffer = findViewById(R.id.rechargeoffer);
        confirmEditText = findViewById(R.id.denomination);
        ImageView contactPicker = findViewById(R.id.contact_picker);

        setSupportActionBar(toolbar);
        titleText.setText(PrefsStore.getText("typeservice"));
        balanceBuilder = new StringBuilder();
        balanceBuilder.append("\u20b9");
        balanceBuilder.append(PrefsStore.getText("balance"));
        balanceText2.setText(balanceBuilder);
        autoRechargeLayout.setVisibility(View.GONE);
        partPaymentLayout.setVisibility(View.GONE);
        announcementCard.setVisibility(View.GONE);

        // The OTP sheet is built once and reused; OtpCountDownTimer3 drives its two views.
        otpSheet = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet.setContentView(sheetView);
        otpSheet.setCanceledOnTouchOutside(false);
        resendOtpButton = sheetView.findViewById(R.id.resend_otp);
        expiryText = sheetView.findViewById(R.id.otp_waiting);

        // Two launch routes: a notification gives click_action and type only, the dashboard also
        // gives the submenu list, the chosen position and the page name.
        serviceType = "";
        serviceType2 = "";
        serviceName = "";
        operationMode = "";
        autoMessage = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clickAction = getIntent().getStringExtra("click_action");
            if (getIntent().getStringExtra("type") != null) {
                serviceType = getIntent().getStringExtra("type");
            }
            CharSequence selected = getIntent().getCharSequenceExtra("Selectedservice");
            if (selected != null) {
                serviceName = selected.toString();
            }
            pageName = getIntent().getStringExtra("pageName");
            selectedPosition = getIntent().getIntExtra("position", 0);
            Serializable data = getIntent().getSerializableExtra("data");
            if (data instanceof ArrayList) {
                submenuList = (ArrayList<submenulist>) data;
            }
            if (getIntent().hasExtra("dthnumber") && getIntent().getStringExtra("dthnumber") != null) {
                accountInput.setText(getIntent().getStringExtra("dthnumber"));
            }
        }
        if (pageName == null || pageName.equals("")) {
            pageName = serviceName;
        }
        if (!serviceType.equals("")) {
            prefs.putText("typeservice", serviceType);
            titleText.setText(serviceName.equals("") ? serviceType : serviceName);
        }

        // The submenu strip lets the user switch between the services of the same dashboard cell.
        if (submenuList != null && submenuList.size() > 0) {
            if (selectedPosition < 0 || selectedPosition >= submenuList.size()) {
                selectedPosition = 0;
            }
            serviceType2 = textOf(submenuList.get(selectedPosition).getStrSubMenuType());
            submenuAdapter = new DialogHelper(submenuList, this);
            submenuAdapter.selectedPosition = selectedPosition;
            submenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            submenuRecycler.setAdapter(submenuAdapter);
            submenuRecycler.setVisibility(View.VISIBLE);
        } else {
            submenuRecycler.setVisibility(View.GONE);
        }

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View.OnClickListener providerClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProviderPopup();
            }
        };
        providerNameField.setOnClickListener(providerClick);
        dobEditText.setOnClickListener(providerClick);
        offerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlans(ShowPlansActivity.class, "plans", accountInput);
            }
        });
        autoOfferPlansText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlans(OfferPlanActivity.class, "ROffer", accountInput2);
            }
        });
        accountEditText.setOnClickListener(new ProviderTypeClickListener(this));
        optional2Input.setOnClickListener(new DatePickerClickListener(this));
        contactPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(ServiceProviderActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(ServiceProviderActivity.this, DisplayContacts.class));
                } else {
                    new android.app.AlertDialog.Builder(ServiceProviderActivity.this)
                            .setMessage("Allow access to contacts to pick a number")
                            .setPositiveButton("OK", new ServiceProviderDialogClickListener(ServiceProviderActivity.this))
                            .show();
                }
            }
        });
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndEstimate();
            }
        });

        downloadReceiver = new ServiceProviderDownloadReceiver(this);
        ContextCompat.registerReceiver(this, downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);

        responseMessage = "";
        loadScrollingText();
        loadProviders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A plan picked in ShowPlansActivity or OfferPlanActivity comes back as pendingUrl.
        String plan = DashboardHelper.pendingUrl;
        if (plan != null && !plan.equals("") && !plan.equals("clicked") && amountInput != null) {
            amountInput.setText(plan);
            DashboardHelper.pendingUrl = "";
        }
        // A number picked in DisplayContacts (PhoneConfirmClickListener) comes back as pendingTitle.
        String picked = DashboardHelper.pendingTitle;
        if (picked != null && !picked.equals("") && accountInput != null) {
            accountInput.setText(picked);
            DashboardHelper.pendingTitle = "";
        }
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        prefs.putText("partpayment", "");
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.searchdata, menu);
        searchMenuItem = menu.findItem(R.id.action_filter_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchMenuItem.setVisible(false);
        return true;
    }

    private static String textOf(String value) {
        return value == null ? "" : value;
    }

    /** Adds the keys every request carries. */
    public final HashMap<String, String> baseRequest(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("admin_id", "10001");
        map.put("userid", PrefsStore.getText("userid"));
        map.put("token", PrefsStore.getText("token"));
        map.put("roleid", PrefsStore.getText("roleid"));
        map.put("deviceid", DashboardHelper.pendingMessage != null ? DashboardHelper.pendingMessage : "");
        map.put("eDevice", "ANDROID");
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        map.put("network1", PrefsStore.getText("network1"));
        map.put("network2", PrefsStore.getText("network2"));
        map.put("networktype", PrefsStore.getText("networktype"));
        map.put("latitude", PrefsStore.getText("latitude"));
        map.put("longitude", PrefsStore.getText("longitude"));
        return map;
    }

    public final Call<Object> send(HashMap<String, String> map) {
        return RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(map);
    }

    /** Announcement banner of this page; ScrollingTextCallback handles the reply. */
    public final void loadScrollingText() {
        HashMap<String, String> map = baseRequest("scrolling_notification");
        map.put("page", pageName);
        map.put("pageTitle", serviceName);
        send(map).enqueue(new ScrollingTextCallback(this));
    }

    /**
     * Loads the providers of serviceType. A single provider is chosen at once, otherwise the
     * provider popup opens.
     */
    public final void loadProviders() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> map = baseRequest("services");
        map.put("service_type", serviceType);
        send(map).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                DialogManager.getInstance().dismissInfo();
                try {
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    responseMessage = DashboardHelper.getJsonString("message", responseBody);
                    if (action.equals("1")) {
                        providerItems = new ArrayList<>();
                        JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        if (data != null) {
                            for (int i = 0; i < data.length(); i++) {
                                providerItems.add(readProvider(data.getJSONObject(i)));
                            }
                        }
                        if (providerItems.size() == 1) {
                            gamesPopup = null;
                            showProviderPopup();
                            new ServiceProviderSelectListener(ServiceProviderActivity.this, providerNameField).applyServiceProvider(providerItems.get(0));
                        } else if (providerItems.size() > 1) {
                            showProviderPopup();
                        } else {
                            responseMessage = "No service provider found";
                            showErrorDialog();
                        }
                    } else if (action.equals("5")) {
                        logout();
                    } else {
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }

    /** One provider row of the "services" reply. Keys missing from the row read as "". */
    public final SericeProviderItem readProvider(org.json.JSONObject row) {
        SericeProviderItem item = new SericeProviderItem();
        item.setService_type(row.optString("service_type", ""));
        item.setService_provider(row.optString("service_provider", ""));
        item.setProvider_key(row.optString("provider_key", ""));
        item.setProvider_helptext(row.optString("provider_helptext", ""));
        item.setServiceid(row.optString("id", ""));
        item.setOpcode(row.optString("provider_key", ""));
        item.setRcode(row.optString("rcode", ""));
        item.setOffer_circle(row.optString("offer_circle", ""));
        item.setCustomermobile_placeholder(row.optString("customermobile_placeholder", ""));
        item.setAmount_placeholder(row.optString("amount_placeholder", ""));
        item.setBill_fetch(row.optString("bill_fetch", ""));
        item.setImageviewnew(row.optString("image", ""));
        item.setOffer_text(row.optString("offer_text", ""));
        item.setAccount_placeholder(row.optString("account_placeholder", ""));
        item.setAccountregex(row.optString("account_regex", ""));
        item.setOptional1_placeholder(row.optString("optional1_placeholder", ""));
        item.setOptional2_placeholder(row.optString("optional2_placeholder", ""));
        item.setOptional3_placeholder(row.optString("optional3_placeholder", ""));
        item.setOptional4_placeholder(row.optString("optional4_placeholder", ""));
        item.setOptional5_placeholder(row.optString("optional5_placeholder", ""));
        item.setOptional6_placeholder(row.optString("optional6_placeholder", ""));
        item.setOptional7_placeholder(row.optString("optional7_placeholder", ""));
        item.setOptional8_placeholder(row.optString("optional8_placeholder", ""));
        item.setOptional9_placeholder(row.optString("optional9_placeholder", ""));
        item.setOptional1_regex(row.optString("optional1_regex", ""));
        item.setOptional2_regex(row.optString("optional2_regex", ""));
        item.setOptional3_regex(row.optString("optional3_regex", ""));
        item.setOptional4_regex(row.optString("optional4_regex", ""));
        item.setOptional5_regex(row.optString("optional5_regex", ""));
        item.setOptional6_regex(row.optString("optional6_regex", ""));
        item.setOptional7_regex(row.optString("optional7_regex", ""));
        item.setOptional8_regex(row.optString("optional8_regex", ""));
        item.setOptional9_regex(row.optString("optional9_regex", ""));
        item.setSerbg(row.optString("ser_bg", ""));
        return item;
    }

    /**
     * Provider picker. ServiceProviderSelectListener dismisses gamesPopup first, so a provider is
     * always picked through this popup.
     */
    public final void showProviderPopup() {
        if (providerItems == null) {
            return;
        }
        View popupView = getLayoutInflater().inflate(R.layout.serviceprovider_popup, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        View closeButton = popupView.findViewById(R.id.close_popup);
        gamesAdapter = new GamesAdapter(this, providerItems);
        gamesAdapter.callback = new ServiceProviderSelectListener(this, popupView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(gamesAdapter);
        closeButton.setOnClickListener(new DismissDialogClickListener7(this));
        gamesPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        gamesPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        gamesPopup.setOutsideTouchable(true);
        gamesPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Opens the submenu entry at position: another service of the same dashboard cell. */
    public final void openServiceItem(int position) throws IOException {
        if (submenuList == null || position < 0 || position >= submenuList.size()) {
            return;
        }
        selectedPosition = position;
        submenulist item = submenuList.get(position);
        serviceType = textOf(item.getStrDataType());
        serviceType2 = textOf(item.getStrSubMenuType());
        serviceName = textOf(item.getStrSubMenu());
        prefs.putText("typeservice", serviceType);
        titleText.setText(serviceName);
        resetSelection();
        loadProviders();
    }

    /** Forgets the chosen provider and hides the form until another one is picked. */
    public final void resetSelection() {
        selectedItem = null;
        providerKey = "";
        serviceId = "";
        prefs.putText("selected_key", "");
        prefs.putText("selectedprovider", "");
        providerNameField.setText("");
        dobEditText.setText("");
        autoRechargeLayout.setVisibility(View.GONE);
        partPaymentLayout.setVisibility(View.GONE);
    }

    /** Voucher providers carry their denominations in the routes of the provider. */
    public final void loadGamesDenominations() {
        denominationItems = new ArrayList<>();
        prefs.putText("denominationid", "");
        prefs.putText("denominationamount", "");
        prefs.putText("denominationdescription", "");
        confirmEditText.setText("");
        selectedItem = null;
        String key = PrefsStore.getText("selected_key");
        if (providerItems != null) {
            for (SericeProviderItem item : providerItems) {
                if (key.equals(item.getProvider_key())) {
                    selectedItem = item;
                }
            }
        }
        boolean hasRoutes = selectedItem != null && selectedItem.getRoutesarray() != null && selectedItem.getRoutesarray().size() > 0;
        accountEditText.setVisibility(hasRoutes ? View.VISIBLE : View.GONE);
        priceText.setVisibility(hasRoutes ? View.VISIBLE : View.GONE);
        confirmEditText.setVisibility(View.GONE);
    }

    /** Opens the plan browser for the chosen provider; the plan comes back through onResume. */
    public final void openPlans(Class<?> screen, String planType, EditText numberField) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("APIKEY", providerKey);
        intent.putExtra("RCTYPE", serviceType);
        intent.putExtra("NUMBER", numberField.getText().toString());
        intent.putExtra("typeparamsforplans", planType);
        intent.putExtra("OFFERCIRCLE", offerCircle == null ? "" : offerCircle);
        startActivity(intent);
    }

    /** Checks the visible fields against the provider's rules, then asks for the estimate. */
    public final void validateAndEstimate() {
        if (providerKey == null || providerKey.equals("")) {
            showProviderPopup();
            return;
        }
        if (accountLayout.getVisibility() == View.VISIBLE) {
            String account = accountInput.getText().toString().trim();
            if (account.equals("")) {
                accountLayout.setError(accountError);
                return;
            }
            if (accountRegex != null && !accountRegex.equals("") && !account.matches(accountRegex)) {
                accountLayout.setError(accountError);
                return;
            }
            accountLayout.setError(null);
        }
        if (amountLayout2.getVisibility() == View.VISIBLE && amountInput.getText().toString().trim().equals("")) {
            amountLayout2.setError(amountError);
            return;
        }
        amountLayout2.setError(null);
        if (customerMobileLayout.getVisibility() == View.VISIBLE && customerMobileInput.getText().toString().trim().equals("")) {
            customerMobileLayout.setError(customerMobileError);
            return;
        }
        if (!checkOptional(optional1Layout, optional1Input, optional1Regex, optional1Error)
                || !checkOptional(optional2Layout, optional2Input, optional2Regex, optional2Error)
                || !checkOptional(optional3Layout, optional3Input, optional3Regex, optional3Error)
                || !checkOptional(optional4Layout, optional4Input, optional4Regex, optional4Error)
                || !checkOptional(optional5Layout, optional5Input, optional5Regex, optional5Error)
                || !checkOptional(optional6Layout, optional6Input, optional6Regex, optional6Error)
                || !checkOptional(optional7Layout, optional7Input, optional7Regex, optional7Error)
                || !checkOptional(optional8Layout, optional8Input, optional8Regex, optional8Error)
                || !checkOptional(optional9Layout, optional9Input, optional9Regex, optional9Error)) {
            return;
        }
        checkPaymentEstimate();
    }

    private boolean checkOptional(TextInputLayout layout, EditText input, String regex, String error) {
        if (layout.getVisibility() != View.VISIBLE) {
            return true;
        }
        String value = input.getText().toString().trim();
        if (value.equals("") || (regex != null && !regex.equals("") && !value.matches(regex))) {
            layout.setError(error);
            return false;
        }
        layout.setError(null);
        return true;
    }

    /** Form values sent by both the estimate and the confirmation. */
    public final void putFormValues(HashMap<String, String> map) {
        map.put("serviceid", serviceId);
        map.put("op_code", providerKey);
        map.put("account", accountInput.getText().toString().trim());
        String amount = amountInput.getText().toString().trim();
        if (PrefsStore.getText("denominationamount").length() > 0) {
            amount = PrefsStore.getText("denominationamount");
        }
        map.put("amount", amount);
        map.put("customermobile", customerMobileInput.getText().toString());
        map.put("optional1", optional1Input.getText().toString());
        map.put("optional2", optional2Input.getText().toString());
        map.put("optional3", optional3Input.getText().toString());
        map.put("optional4", optional4Input.getText().toString());
        map.put("optional5", optional5Input.getText().toString());
        map.put("optional6", optional6Input.getText().toString());
        map.put("optional7", optional7Input.getText().toString());
        map.put("optional8", optional8Input.getText().toString());
        map.put("optional9", optional9Input.getText().toString());
        map.put("partpayment", PrefsStore.getText("partpayment"));
    }

    public final void checkPaymentEstimate() {
        showLoader(this);
        responseMessage = "";
        HashMap<String, String> map = baseRequest("CheckPaymentEstimate");
        putFormValues(map);
        send(map).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                dismissLoader(ServiceProviderActivity.this);
                try {
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    responseMessage = DashboardHelper.getJsonString("message", responseBody);
                    if (action.equals("1")) {
                        JsonObjectWrapper reply = new JsonObjectWrapper(responseBody);
                        payAmount = reply.optString("pay_amt", "");
                        hint = reply.optString("Hint", "");
                        if (reply.optString("image", "").length() > 0) {
                            imageUrl = reply.optString("image", "");
                        }
                        prefs.putText("ispartpayment", reply.optString("ispartpayment", ""));
                        dataMap = toMap(reply.optJSONObject("data"));
                        returnDataMap = toMap(reply.optJSONObject("return_data"));
                        showConfirmPopup(dataMap);
                    } else if (action.equals("5")) {
                        logout();
                    } else {
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dismissLoader(ServiceProviderActivity.this);
                showErrorDialog();
            }
        });
    }

    private static HashMap<String, String> toMap(org.json.JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        if (object != null) {
            java.util.Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key, ""));
            }
        }
        return map;
    }

    /** Estimate rows in the confirmation popup; pay_amt is the pay button's label. */
    public final void showConfirmPopup(HashMap<String, String> rows) {
        operationMode = "check";
        View popupView = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        popupRecycler = popupView.findViewById(R.id.recyclerView);
        TextView note = popupView.findViewById(R.id.note);
        payButton = popupView.findViewById(R.id.btn_pay);
        cancelButton = popupView.findViewById(R.id.btn_cancel);
        Button partButton = popupView.findViewById(R.id.btn_paylater);
        creditCheckBox = popupView.findViewById(R.id.markascredit);
        partButton.setVisibility(PrefsStore.getText("ispartpayment").equalsIgnoreCase("Yes") ? View.VISIBLE : View.GONE);
        partButton.setOnClickListener(new ServiceProviderClickListener(this));
        popupRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        popupRecycler.setAdapter(new ConfirmRechargeAdapter2(this, rows));
        payButton.setText(Html.fromHtml(payAmount == null ? "" : payAmount));
        note.setText(hint);
        openPopup(popupView);
        payButton.setOnClickListener(new TopUpButtonListener(this));
        cancelButton.setOnClickListener(new ServiceProviderPopupListener(this));
    }

    private void openPopup(View popupView) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setOnDismissListener(new ServiceProviderDismissListener(this));
        screenHelper.dimBehindPopup();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Lets the user pay part of the amount: the popup closes and the amount field opens again. */
    public final void showPartPaymentPopup(ServiceProviderActivity activity) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
        activity.prefs.putText("partpayment", "1");
        activity.partPaymentLayout.setVisibility(View.VISIBLE);
        activity.amountInput.requestFocus();
    }

    /** Pay tap with a label other than Top Up, Retry or OK. */
    public final void confirmPayment() {
        processPayment();
    }

    /** Sends ProcessPaymentConfirmation; ServiceProviderCallback3 handles the reply. */
    public final void processPayment() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing...");
        HashMap<String, String> map = baseRequest("ProcessPaymentConfirmation");
        putFormValues(map);
        if (returnDataMap != null) {
            for (Map.Entry<String, String> entry : returnDataMap.entrySet()) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        map.put("dummy", accountNo);
        map.put("markascredit", "true".equals(autoMessage) ? "1" : "0");
        send(map).enqueue(new ServiceProviderCallback3(this));
    }

    /**
     * Puts the receipt rows (dataMap, one row per key of "data") into the list of the popup that
     * is open, before showOkPopup replaces it with the receipt popup.
     */
    public final void setupRecyclerView() {
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        if (popupRecycler != null) {
            popupRecycler.setAdapter(new ConfirmAdapter(this, dataMap, new DismissingResponseHandler()));
        }
    }

    /** Receipt popup after a payment; OK resets the form through TopUpButtonListener. */
    public final void showOkPopup(HashMap<String, String> rows) {
        operationMode = "";
        View popupView = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        popupRecycler = popupView.findViewById(R.id.recyclerView);
        TextView note = popupView.findViewById(R.id.note);
        payButton = popupView.findViewById(R.id.btn_pay);
        cancelButton = popupView.findViewById(R.id.btn_cancel);
        popupView.findViewById(R.id.btn_paylater).setVisibility(View.GONE);
        creditCheckBox = popupView.findViewById(R.id.markascredit);
        creditCheckBox.setVisibility(View.GONE);
        popupRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        popupRecycler.setAdapter(new ConfirmAdapter(this, rows == null ? new HashMap<String, String>() : rows, new DismissingResponseHandler()));
        note.setText(responseMessage);
        openPopup(popupView);
        payButton.setText("OK");
        payButton.setEnabled(true);
        payButton.setOnClickListener(new TopUpButtonListener(this));
        cancelButton.setOnClickListener(new ClearFormClickListener5(this));
        String voucher = DashboardHelper.getJsonString("voucher_link", responseBody);
        if (voucher != null && voucher.length() > 0) {
            prefs.putText("voucher_link", voucher);
            DialogManager.getInstance().showConfirm(this, "Voucher", "Your voucher is ready", "Open", "Skip", new VoucherLinkCallback(this));
        }
    }

    public final void showSpinPrompt(String message, String spinText, String spinButton) {
        DialogManager.getInstance().showConfirm(this, message, spinText, spinButton, "Skip", new LoadCallback() {
            @Override
            public void onLoaded() {
                DialogManager.getInstance().dismissError();
            }

            @Override
            public void onLoadFailed() {
                Intent intent = new Intent(ServiceProviderActivity.this, Spin2Activity.class);
                intent.putExtra("call", "on");
                startActivity(intent);
            }
        });
        submitCreditRequest();
    }

    /** After a payment marked as credit, tells the server so; ServiceProviderCallback keeps the reply. */
    public final void submitCreditRequest() {
        if (autoMessage == null || !autoMessage.equals("true")) {
            return;
        }
        autoMessage = "";
        HashMap<String, String> map = baseRequest("Marck_As_Credit");
        map.put("txn_id", DashboardHelper.getJsonString("trans_id", responseBody));
        send(map).enqueue(new ServiceProviderCallback(this));
    }

    /** Reference sent with a payment: the time in milliseconds. */
    public final long generateTransactionId() {
        return System.currentTimeMillis();
    }

    /** Insufficient balance: "Top Up" leads to the wallet funding screen. */
    public final void loadPaymentTypes() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        showLoader(this);
        HashMap<String, String> map = baseRequest("PaymentTypes");
        send(map).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                dismissLoader(ServiceProviderActivity.this);
                try {
                    responseBody = RestClient.createGson().toJson(response.body());
                    String action = DashboardHelper.getJsonString("Action", responseBody);
                    responseMessage = DashboardHelper.getJsonString("message", responseBody);
                    if (action.equals("1")) {
                        startActivity(new Intent(ServiceProviderActivity.this, PaymentRequestFragmentCompany.class));
                    } else if (action.equals("5")) {
                        logout();
                    } else {
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                dismissLoader(ServiceProviderActivity.this);
                showErrorDialog();
            }
        });
    }

    /** Refreshes the last transactions after a payment; ServiceProviderCallback2 handles the reply. */
    public final void fetchTransactions() {
        HashMap<String, String> map = baseRequest("TransactionReport");
        map.put("category", "");
        map.put("fromdate", "");
        map.put("todate", "");
        map.put("searchuserid", "");
        map.put("servicetype", serviceType);
        map.put("status", "");
        map.put("count", "5");
        map.put("page", "");
        send(map).enqueue(new ServiceProviderCallback2(this));
    }

    public final void requestContactsPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(this, DisplayContacts.class));
        }
    }

    public static void showLoader(ServiceProviderActivity activity) {
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing...");
    }

    public static void dismissLoader(ServiceProviderActivity activity) {
        DialogManager.getInstance().dismissInfo();
    }

    /** A voucher download finished: the loader shown when it started is closed. */
    public static void onDownloadFinished(ServiceProviderActivity activity) {
        dismissLoader(activity);
    }

    /** responseMessage as the title, or a network text when it is empty. */
    public final void showErrorDialog() {
        alertDialog = new ErrorDialog(this);
        if (responseMessage != null && responseMessage.length() > 0) {
            alertDialog.setTitle(responseMessage);
            alertDialog.setMessage("");
        } else {
            alertDialog.setTitle("Oops");
            alertDialog.setMessage("Slow Network Try again Later...");
        }
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /** A failed payment or banner request: the message, and Retry / Top Up on the pay button. */
    public final void showResultDialog() {
        if (payButton != null && popupWindow != null && popupWindow.isShowing()) {
            payButton.setEnabled(true);
            payButton.setText(responseMessage != null && responseMessage.contains("Insufficient") ? "Top Up" : "Retry");
        }
        showErrorDialog();
    }

    /** Session ended (Action "5"): OK goes back to Splash. */
    public final void logout() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");
        alertDialog.setMessage(responseMessage);
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                prefs.putText("dashboardcall", "");
                prefs.putText("logincheck", "");
                finish();
                startActivity(new Intent(ServiceProviderActivity.this, Splash.class));
            }
        });
        alertDialog.show();
    }

    /** Dims the screen while a popup is open; ServiceProviderDismissListener restores it. */
    public final class ScreenHelper {
        public final void dimBehindPopup() {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.6f;
            getWindow().setAttributes(params);
        }

        public final void restoreAfterPopup() {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
        }
    }

    /** A tapped plan of ServiceProviderAdapter2 becomes the amount. */
    public final class HtmlResponseHandler implements RechargeCallback {
        @Override
        public void onRechargeResult(int ant, String errorMessage) {
        }

        @Override
        public void onSubmitted(int ant, String msgprice, String msgnumber) {
            amountInput.setText(msgprice);
            itemsRecycler.setVisibility(View.GONE);
        }

        @Override
        public void onPaymentStarted(int ant, String msgprice, String msgnumber, String datapost, String requestUrl) {
        }

        @Override
        public void onOrderCreated(int ant, String uid, String useragent, String requestUrl, String postData, List<Map> payments) {
        }

        @Override
        public void onPageLoaded(int ant) {
        }
    }

    /** The action button of a ConfirmAdapter row closes the popup and takes the value as amount. */
    public final class DismissingResponseHandler implements RechargeCallback {
        @Override
        public void onRechargeResult(int ant, String errorMessage) {
        }

        @Override
        public void onSubmitted(int ant, String msgprice, String msgnumber) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        @Override
        public void onPaymentStarted(int ant, String msgprice, String msgnumber, String datapost, String requestUrl) {
        }

        @Override
        public void onOrderCreated(int ant, String uid, String useragent, String requestUrl, String postData, List<Map> payments) {
        }

        @Override
        public void onPageLoaded(int ant) {
        }
    }
}
