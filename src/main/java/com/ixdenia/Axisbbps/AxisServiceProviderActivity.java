/*
 * Runs one bill-payment screen. It fetches a paged, searchable three-column grid of billers for
 * the category stored under the code pref, and builds an input form from a biller's
 * customer-parameter list. It then validates that form and runs a two-step payment: an estimate
 * request, then a confirmation request, each queued on ApiService through Retrofit. Estimate
 * replies open showPaymentConfirmPopup, and confirmation replies open showPaymentPopup with the
 * result details. A part-payment branch collects a custom amount in showAmountDialog, checks it
 * against minAmount and maxAmount, and re-estimates through proceedPayment. Mutable fields
 * (message, irFields, the parsed maps, popupWindow) and PrefsStore keys such as partpayment,
 * custom_txnAmount and codevalue carry state between calls, so a confirmation depends on what the
 * last estimate stored.
 */
package com.ixdenia.Axisbbps;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.media.ServiceCallSteps;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RequestSteps;

import app.api.ApiService;
import app.api.LoadCallback;
import app.api.RefreshCallback;

import app.axis.ui.ActionResponseCallback;
import app.axis.ui.CallLogListener;
import app.axis.ui.DataLoadHelper;
import app.axis.ui.PopupCloseListener;
import app.axis.ui.PaymentActionListener;
import app.axis.ui.OtpCountdownTimer;
import app.axis.ui.PaymentResetListener;
import app.axis.ui.ActivityActionListener;
import app.axis.ui.PartPaymentListener;
import app.axis.ui.DismissPopupListener;
import app.axis.ui.OkRetryListener;
import app.axis.ui.ScrollingTextCallback;
import app.axis.ui.SpinLauncher;
import app.axis.ui.SummaryAdapter;

import callbacks.DismissCallback;

import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;

import drawables.DrawableUtils;

import recycler.paging.EndlessScrollController;
import recycler.paging.FooterSpanSizeLookup;
import recycler.paging.LoadingFooterAdapter;
import recycler.paging.SpanRefresher;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import imaging.BottomSheetHelper;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import listeners.AppUtils;

import transfer.CaldeRioLogger;

import app.paging.PagedAdapter;

import pagination.Paginator;

import app.ui3.TransactionListAdapter;

import session.RequestBuilder;
import session.SessionStore;

import shortcuts.DateHelper;
import shortcuts.PrefsHelper;
import shortcuts.TextHelper;

import app.svg.SvgImageHolder;

import svgexpanded.ExpandedLoadListener;
import svgicon.IconLoadListener;
import svgpreview.PreviewLoadListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;
import com.ixdenia.MyAccounts;
import com.ixdenia.R;
import com.ixdenia.Splash;
import com.ixdenia.Transactionhistory;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.fragment.PaymentRequestFragmentCompany;
import com.ixdenia.model.NotificationItem;
import com.ixdenia.model.ServiceRecord;
import com.ixdenia.model.submenulist;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.recyclerview.widget.DividerItemDecoration;

public class AxisServiceProviderActivity extends AppCompatActivity implements Paginator.PagingCallback, BillerAdapter.ItemSelectListener, ProviderAdapter.ProviderSelectListener {
    /**
     * Upper limit for a part-payment amount, copied from max_amount in the last successful
     * estimate reply, or "" when that key is missing. It is static, so every instance of the
     * activity shares it. showAmountDialog treats "" as no limit, a value containing a dot as a
     * float limit, and any other value as an int limit.
     */
    public static String maxAmount;
    /**
     * Image reference for the chosen service. It comes from the matching submenu entry on the
     * notification path, or from the "name" extra otherwise. It is static, so it outlives the
     * activity instance that set it.
     */
    public static String serviceImageUrl;
    /**
     * Rows of the last TransactionReport reply. loadTransactions replaces the whole list on every
     * reply, before it parses anything.
     */
    public static ArrayList<ServiceRecord> transactionList;
    /**
     * Set to "check" by estimatePayment and proceedPayment before each estimate request is sent.
     */
    public static String lastAction;
    /**
     * Lower limit for a part-payment amount, taken from min_amount in the last successful estimate
     * reply, or "" when the key is absent. When it equals maxAmount, showAmountDialog accepts only
     * that exact amount.
     */
    public static String minAmount;
    /**
     * Latest reply body of whichever request finished last, turned back into JSON text with Gson.
     * Every callback overwrites it, so a handler must finish reading it before starting another
     * request.
     */
    public String responseBody;
    /**
     * Text for the next dialog. Requests reset it to "" and replies fill it from "message".
     * showError, showErrorDialog and showPaymentFailure choose their wording by whether it is
     * empty.
     */
    public String message;
    public ErrorDialog alertDialog;
    /**
     * Array of parameter-name and typed-value objects, rebuilt by the proceed button on each
     * press. Both estimates and both confirmation requests send it as ir_feild, so the form must
     * be validated before any of those requests runs.
     */
    public JsonArrayWrapper irFields;
    /**
     * One single-entry map per key of the reply's data object, filled by the confirmation
     * handlers. loadPaymentTypes reuses the same field for its own data list.
     */
    public ArrayList<HashMap<String, String>> resultList;
    public ArrayList<HashMap<String, String>> modeList;
    public DashboardHelper helper;
    public String imageUrl;
    public PrefsStore prefs;
    public String hint;
    /**
     * Items of the first page of the biller list or of a search result. The list is replaced at
     * the start of each reply, so a failed parse leaves it empty.
     */
    public ArrayList<HashMap<String, String>> billerList;
    /**
     * pay_amt from the last estimate reply, rendered as HTML on the pay button of each popup.
     */
    public String payAmount;
    /**
     * Items of the most recent extra page. The one-or-two-character search path re-appends this
     * list when it is not empty.
     */
    public ArrayList<HashMap<String, String>> pagedBillerList;
    public String paymentResponse;
    public FontTextView balanceTitle;
    public BillerAdapter billerAdapter;
    /**
     * One-based page number sent with bbps_billers. A new search, a category change and the search
     * reset set it to 1, and onLoadMore increments it before loadMoreBillers reads it.
     */
    public int pageNumber;
    /** The last page of the biller list; EndlessScrollController stops loading there (0: not known). */
    public int totalPages;
    public LayoutInflater inflater;
    public String searchKey;
    public EndlessScrollController recyclerState;
    public Menu optionsMenu;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public String pageName;
    /**
     * Shows the chosen biller's name. Tapping it brings the biller grid back in place of the form.
     */
    public Edittext_ipay serviceOperatorField;
    /**
     * Identifies the chosen biller. showBillerForm sets it from the billerId key, and every
     * estimate and confirmation request sends it.
     */
    public String billerId;
    public String clickAction;
    /**
     * Biller name from the billerName key, sent as provider with each estimate and confirmation.
     */
    public String provider;
    public RecyclerView billerRecyclerView;
    public String serviceType;
    public CardView scrollingCard;
    public RecyclerView serviceRecyclerView;
    /**
     * Holds "true" after a search reply succeeds. The next tap on the operator field sees it,
     * rebuilds the grid from billerList without the search, and clears it.
     */
    public String searchFlag;
    public BottomSheetDialog sheetDialog;
    public RecyclerView popupRecycler;
    public ImageView providerLogo;
    public View sheetView;
    public SimpleDateFormat timeFormat;
    public ImageView backButton;
    public StringBuilder balanceText;
    public RecyclerView lastTransRecycler;
    public ArrayList<NotificationItem> notificationMenus;
    public Button payButton;
    public FontTextView toolbarTitle;
    public Button cancelButton;
    public ProviderAdapter subMenuAdapter;
    /**
     * Index of the service to highlight in the horizontal strip. It is passed to ProviderAdapter
     * and used as the scroll target.
     */
    public int selectedPosition;
    public BottomSheetHelper popupImageLoader;
    public TextView numberCheckValue;
    public EditText otpField;
    public TextView numberCheckHint;
    public ProgressDialog2 progressDialog;
    public ArrayList<HashMap<String, String>> serviceDataList;
    public CountDownTimer timer;
    public Toolbar toolbar;
    public TextView otpWaiting;
    public TextView errorMsg;
    public LinearLayout numberCheckLayout;
    public TextView otpText;
    public TransactionListAdapter transactionAdapter;
    public RelativeLayout rechargeView;
    public CheckBox markAsCredit;
    /**
     * Appended to every failure code stored under codevalue, and sent as the "dummy" field of
     * confirmation requests.
     */
    public String errorNumber;
    /**
     * Only the value "true" makes the OK of showCreditDialog send a Marck_As_Credit request. The
     * flag is cleared to "" before that request is built, so each "true" triggers one request.
     */
    public String markCreditFlag;
    /**
     * Pattern for the customer mobile, copied from the biller map. The value "" skips the pattern
     * test, and only the empty check runs.
     */
    public String mobileRegex;
    public SummaryAdapter popupAdapter;
    /**
     * Pattern for the amount, copied from the Amountregex key of the biller map. The value ""
     * skips the pattern test.
     */
    public String amountRegex;
    public TextView scrollingText;
    public PopupWindow popupWindow;
    /**
     * One map per customer parameter. This code reads the keys paramName, optional, minLength,
     * regex, dataType, values and visibility. Index g here must match index g in inputFields and
     * inputLayouts, because the proceed button walks the three lists together.
     */
    public List<Map> paramList;
    /**
     * Key/value pairs of the reply's data object. SummaryAdapter shows them in the popup list.
     */
    public HashMap<String, String> dataMap;
    /**
     * One "" placeholder per parameter, added by showBillerForm while it builds the rows.
     */
    public ArrayList<String> paramValues;
    /**
     * BillDetails object of the last estimate. submitConfirmation and submitPayment copy every
     * entry into their request after returnDataMap, so on duplicate keys these values win.
     */
    public HashMap<String, String> billDetailsMap;
    public TextInputLayout mobileLayout;
    /**
     * Filled from return_data by estimatePayment and from rdata by proceedPayment. Both
     * confirmation requests merge it into their parameters.
     */
    public HashMap<String, String> returnDataMap;
    /**
     * Filled from rdata by estimatePayment and from return_data by proceedPayment. Only
     * submitPayment merges it into its request, and it does so last, so its keys override
     * everything else.
     */
    public HashMap<String, String> rDataMap;
    public TextInputLayout amountLayout;
    public FloatingActionButton searchFab;
    public Edittext_ipay customerMobileField;
    public RelativeLayout scrollingLayout;
    public FloatingActionButton fabButton;
    public Edittext_ipay amountField;
    public BottomSheetDialog otpSheet;
    public Edittext_ipay purchaseAmountField;
    public Button resendOtpButton;
    public LinearLayout addUserLayout;
    public Button_ipay proceedButton;
    /**
     * Cleared to false whenever loadMoreBillers gets a success reply, whether that page had items
     * or was empty.
     */
    public boolean isLoading = false;
    public final int pageSize = 50;
    public final boolean enabled = true;
    /**
     * Sent as serviceid. It is a final field and always holds the empty string.
     */
    public final String serviceId = "";
    public ArrayList<HashMap<String, String>> billDetailsList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> returnDataList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> rDataList = new ArrayList<>();
    /**
     * Fallback for the "position" extra when the intent does not carry it.
     */
    public final Integer defaultPosition = 0;
    /**
     * EditText rows of the current form, in the order addInputField created them. showBillerForm
     * replaces the list before it builds a new form.
     */
    public ArrayList inputFields = new ArrayList<>();
    /**
     * Matches any single character that is not a letter, a digit or an underscore. Callers use
     * find(), so one such character anywhere flags the text: "12 34" fails on its space, while
     * "AB_12" passes.
     */
    public final String invalidCharRegex = "[^a-zA-Z0-9_]";
    /**
     * TextInputLayout wrappers that match inputFields index by index. Their visibility decides
     * whether a row is validated and sent.
     */
    public ArrayList inputLayouts = new ArrayList<>();

    public AxisServiceProviderActivity() {
    }

    /**
     * Resets the OTP sheet to its waiting state. The code entry is cleared, the error and the
     * resend button are hidden, and a fresh countdown starts. A null sheet still resets the views
     * and starts the timer, but nothing is shown.
     */
    public final void showOtpSheet(BottomSheetDialog otpSheet) {
        otpField.setText("");
        otpWaiting.setVisibility(View.VISIBLE);
        errorMsg.setVisibility(View.GONE);
        // Stops a countdown still running from an earlier call, so two timers never drive the same
        // sheet.
        if (timer != null) {
            timer.cancel();
        }

        resendOtpButton.setVisibility(View.GONE);
        otpWaiting.setVisibility(View.VISIBLE);

        if (otpSheet != null) {
            otpSheet.show();
        }

        // start() returns the timer itself. Keeping that reference lets the next call cancel it.
        timer = new OtpCountdownTimer(this).start();
    }

    /**
     * Binds the views and restores any bound endless-scroll controller. It then builds the hidden
     * OTP sheet, reads the intent to pick the service and the strip data, queues the
     * scrolling-notification request and wires the form's proceed button. The first biller page is
     * requested last, after every view the reply handler touches has been bound.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.axisservice);
        billerList = new ArrayList<>();
        helper = new DashboardHelper(this);
        prefs = new PrefsStore(this);
        billerRecyclerView = findViewById(R.id.recycleView_recharge);
        RecyclerView recycleView_recharge = findViewById(R.id.recycleView_recharge);
        searchFab = findViewById(R.id.fabsearch);
        proceedButton = findViewById(R.id.proceed);
        backButton = findViewById(R.id.back_btn);
        toolbarTitle = findViewById(R.id.toolbar_title);
        scrollingText = findViewById(R.id.scrollingText);
        scrollingCard = findViewById(R.id.scrollingCard);
        lastTransRecycler = findViewById(R.id.recycleViewlasttrans);
        // Turns off the list's own nested scrolling, so the last-transactions list moves with its
        // scrolling parent.
        lastTransRecycler.setNestedScrollingEnabled(false);
        serviceRecyclerView = findViewById(R.id.recycleView);
        numberCheckValue = findViewById(R.id.numbercheckvalue);
        mobileLayout = findViewById(R.id.input_mobile);

        scrollingLayout = findViewById(R.id.scrollingLayout);

        amountLayout = findViewById(R.id.input_amount);
        customerMobileField = findViewById(R.id.customer_mobile);
        amountField = findViewById(R.id.customer_amount);
        numberCheckLayout = findViewById(R.id.numbercheck);

        // Detach a previously bound endless scroll controller and restore the original adapter.
        EndlessScrollController controller = recyclerState;
        // Runs only when recyclerState already holds a controller. Otherwise the whole detach step
        // is skipped.
        if (controller != null) {
            RecyclerView recyclerView = controller.recyclerView;
            recyclerView.removeOnScrollListener(controller.scrollListener);
            // Only a LoadingFooterAdapter wrapper has an inner adapter to restore. The data
            // observer is removed from the inner adapter first, so the controller no longer reacts
            // to changes.
            if (recyclerView.getAdapter() instanceof LoadingFooterAdapter) {
                RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter = ((LoadingFooterAdapter) recyclerView.getAdapter()).wrapped;
                wrappedAdapter.unregisterAdapterDataObserver(controller.dataObserver);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    // Saves the first visible row and its pixel offset before the adapter is
                    // swapped, then puts them back afterwards. Example: row 12 with its top at -40
                    // leads to scrollToPosition(12), then scrollBy(0, 40), which leaves row 12 at
                    // -40 again.
                    int firstPosition = linearManager.findFirstVisibleItemPosition();
                    View firstView = layoutManager.findViewByPosition(firstPosition);
                    int left;
                    int top;
                    if (firstView != null) {
                        // In a reversed layout the offset is measured from the right and bottom
                        // edges. That is why the recycler's width and height are subtracted from
                        // those edges.
                        if (!linearManager.getReverseLayout()) {
                            left = firstView.getLeft();
                            top = firstView.getTop();
                        } else {
                            left = firstView.getRight() - recyclerView.getWidth();
                            top = firstView.getBottom() - recyclerView.getHeight();
                        }
                    } else {
                        top = 0;
                        left = 0;
                    }
                    recyclerView.setAdapter(wrappedAdapter);
                    recyclerView.scrollToPosition(firstPosition);
                    recyclerView.scrollBy(-left, -top);
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    recyclerView.setAdapter(wrappedAdapter);
                    // For a staggered grid, SpanRefresher is posted to run after the adapter swap,
                    // not inside it.
                    new Handler().post(new SpanRefresher(layoutManager));
                }
            }
            // The footer wrapper's span lookup wraps the grid's own lookup as its delegate.
            // Putting the delegate back returns the grid to its plain spans.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                FooterSpanSizeLookup spanLookup = controller.spanLookup;
                if (spanLookup != null) {
                    ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(spanLookup.delegate);
                }
            }
        }

        // The biller list always starts from page 1 on creation.
        this.pageNumber = 1;
        numberCheckHint = findViewById(R.id.numbercheckvaluehint);
        fabButton = findViewById(R.id.fab);
        RelativeLayout layoutcustomer = findViewById(R.id.rl_service_provider);
        serviceOperatorField = findViewById(R.id.service_operator);
        providerLogo = findViewById(R.id.provider_logo);
        balanceTitle = findViewById(R.id.bal_title);
        searchFab.setVisibility(View.GONE);

        rechargeView = findViewById(R.id.rl_recharge_view);

        // Adds " - Spay" to the title only when the BBPSSPAY pref is "Yes". selectBiller repeats
        // this rule when the category changes.
        if (PrefsHelper.isValue(prefs, "BBPSSPAY", "Yes")) {

            toolbarTitle.setText(prefs.getText("codetitle") + " - Spay");
        } else {
            toolbarTitle.setText(prefs.getText("codetitle"));

        }
        fabButton.setVisibility(View.GONE);
        searchKey = new String();
        toolbar = findViewById(R.id.toolbar1);
        // Builds the OTP sheet once and keeps it hidden. showOtpSheet later reuses the views taken
        // from it here.
        this.otpSheet = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet, null);
        otpSheet.setContentView(sheetView);
        // Touches outside the sheet do not cancel it.
        otpSheet.setCanceledOnTouchOutside(false);
        otpSheet.hide();
        Button verifyOtpButton = otpSheet.findViewById(R.id.btn_confirm);
        resendOtpButton = otpSheet.findViewById(R.id.resend_otp);
        otpField = otpSheet.findViewById(R.id.otp_field);
        otpWaiting = otpSheet.findViewById(R.id.otp_waiting);
        errorMsg = otpSheet.findViewById(R.id.error_msg);
        otpText = otpSheet.findViewById(R.id.otp_text);
        setSupportActionBar(toolbar);
        addUserLayout = findViewById(R.id.ll_add_user);
        inflater = getLayoutInflater();
        getLayoutInflater();

        searchFlag = new String();
        // Stores searchfor as "true" and clears partpayment, the same prefs onBackPressed sets,
        // then closes the screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs.putText("searchfor", "true");
                prefs.putText("partpayment", "");
                finish();
            }
        });
        serviceOperatorField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a finished search, the tap only swaps the form for the grid and shows
                // the search menu item. After a search it also resets the paging state and
                // rebuilds the grid from billerList.
                if (searchFlag == null || !searchFlag.equals("true")) {
                    billerRecyclerView.setVisibility(View.VISIBLE);
                    rechargeView.setVisibility(View.GONE);
                    if (billerRecyclerView.getVisibility() == View.VISIBLE) {
                        searchMenuItem.setVisible(true);
                        searchView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clears the search mode, so the next tap takes the plain path.
                    searchFlag = "";
                    billerRecyclerView.setVisibility(View.VISIBLE);
                    rechargeView.setVisibility(View.GONE);
                    if (billerRecyclerView.getVisibility() == View.VISIBLE) {
                        searchMenuItem.setVisible(true);
                        searchView.setVisibility(View.VISIBLE);
                    }
                    // Drops the search state: getdata becomes "false", the scroll controller is
                    // released, and searchKey and pageNumber go back to their first-page values.
                    prefs.putText("getdata", "false");
                    recyclerState = null;
                    searchKey = "";
                    pageNumber = 1;
                    billerAdapter = new BillerAdapter(getApplicationContext(), billerList);
                    getApplicationContext();
                    // Three columns, vertical, not reversed. setupBillerList uses the same layout.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
                    billerRecyclerView.setLayoutManager(gridLayoutManager);
                    billerRecyclerView.setAdapter(billerAdapter);
                    billerAdapter.itemSelectListener = AxisServiceProviderActivity.this;
                    billerAdapter.notifyDataSetChanged();
                    // DataLoadHelper is given the grid's layout manager as a scroll listener. Each
                    // rebuild on this path adds one more listener.
                    billerRecyclerView.addOnScrollListener(new DataLoadHelper(AxisServiceProviderActivity.this, gridLayoutManager));
                }
            }
        });
        Bundle extras = getIntent().getExtras();
        // Without extras, selectedPosition, pageName and serviceDataList keep their defaults, and
        // the service strip ends up hidden.
        if (extras != null) {
            clickAction = getIntent().getStringExtra("click_action");
            serviceType = getIntent().getStringExtra("type");

            // A non-empty click_action marks a launch from a notification. In that case the
            // service is looked up in the menu data saved in default SharedPreferences, not taken
            // from the extras.
            if (clickAction != null && !clickAction.equals("")) {
                notificationMenus = new ArrayList<>();

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Gson turns the saved JSON into the menu list. When the key is missing, the
                // string is null, the list comes back null, and the loops below are skipped.
                ArrayList list = (ArrayList) new Gson().fromJson(sp.getString("listitem1notificationdata", null),
                        new AxisbbpsListTypeToken().getType());
                notificationMenus = list;

                if (list != null && list.size() > 0) {
                    for (int i = 0; i < notificationMenus.size(); i++) {
                        ArrayList<submenulist> mList = notificationMenus.get(i).subMenus;
                        if (mList != null && mList.size() > 0) {
                            for (int k = 0; k < mList.size(); k++) {
                                // Compares each submenu's data type with the "type" extra. Every
                                // match overwrites the position, the image and pageName, so the
                                // last matching entry wins.
                                if (mList.get(k).getStrDataType().equals(serviceType)) {

                                    selectedPosition = k;
                                    serviceImageUrl = mList.get(k).getStrImageSRC();
                                    // Keeps the text before the first "<strong". For example,
                                    // "Water<strong>New</strong>" becomes "Water".
                                    pageName = mList.get(k).getStrSubMenu().split("<strong")[0];
                                    mList.get(k).getParentid();
                                    mList.get(k).getStrDataType();

                                }
                            }
                        }

                    }
                }
            } else {

                // Position of the chosen service in the strip, with 0 when the extra is missing.
                selectedPosition = getIntent().getIntExtra("position", defaultPosition);

                serviceImageUrl = getIntent().getStringExtra("name");

                Log.d("nameofservice", "sss" + serviceImageUrl);
                getIntent().getStringExtra("type");
                getIntent().getStringExtra("type_auto");
                pageName = getIntent().getStringExtra("pageName");
                getIntent().getStringExtra("itemid");

                // When an "action" extra is present, the data list is taken only if action is "1"
                // and the list is not null. Without an "action" extra, the data extra is read
                // directly.
                if (getIntent().hasExtra("action")) {
                    String action = getIntent().getStringExtra("action");
                    if (action.equals("1") && getIntent().getSerializableExtra("data") != null) {

                        serviceDataList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("data");
                    }
                } else {
                    serviceDataList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("data");
                }
            }
        }

        // Shows the horizontal strip of services only when there is at least one. The activity
        // becomes the selection listener, and the strip scrolls to the chosen entry.
        if (serviceDataList != null && serviceDataList.size() > 0) {
            subMenuAdapter = new ProviderAdapter(selectedPosition, getApplicationContext(), serviceDataList);
            serviceRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            serviceRecyclerView.setAdapter(subMenuAdapter);
            subMenuAdapter.providerSelectListener = AxisServiceProviderActivity.this;
            serviceRecyclerView.smoothScrollToPosition(selectedPosition);
        } else {
            serviceRecyclerView.setVisibility(View.GONE);

        }
        customerMobileField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Re-checks the whole customer mobile on each change. A value containing "+" or a
                // space is flagged; a value of only digits clears the error.
                String str = customerMobileField.getText().toString();
                Matcher matcher = Pattern.compile(invalidCharRegex).matcher(str);
                if (matcher.find()) {
                    mobileLayout.setError("Invalid Customer Mobile");
                } else {
                    mobileLayout.setError(null);
                }
            }
        });
        message = "";
        // Builds the scrolling-notification request. Each helper call copies a pref or a fixed
        // value into the map under the key shown, and ScrollingTextCallback handles the reply.
        HashMap map = RequestSteps.mapOf("type", "scrolling_notification");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", map, "userid", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", map, "token");
        String str = DashboardHelper.pendingMessage;
        // Sends an empty deviceid when no value is pending, never null.
        if (str != null) {
            map.put("deviceid", str);
        } else {
            map.put("deviceid", "");
        }
        map.put("eDevice", "ANDROID");
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", map, "roleid");
        map.put("page", pageName);
        // The page title is sent as null, while page carries pageName.
        map.put("pageTitle", null);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "BBPSSPAY", map, "spay");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", map, "latitude");
        // The last helper adds longitude and yields the ApiService the request is sent on.
        RequestSteps.putPrefAndCreate(prefs, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new ScrollingTextCallback(this));
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception in the checks below, for example a non-numeric minLength, is only
                // printed. The press then does nothing further.
                try {
                    irFields = new JsonArrayWrapper();
                    new ArrayList<>();
                    // Walks the rows in order and stops at the first one that fails, showing an
                    // error on that row only. irFields is rebuilt from scratch on every press.
                    for (int g = 0; g < inputFields.size(); g++) {

                        // Hidden rows are neither checked nor added to irFields, so their values
                        // are never sent.
                        if (((TextInputLayout) inputLayouts.get(g)).getVisibility() == View.VISIBLE) {

                            EditText field = (EditText) inputFields.get(g);
                            TextInputLayout fieldLayout = (TextInputLayout) inputLayouts.get(g);

                            // A row is required only when its optional key is the string "false".
                            // A missing optional key sends the row down the optional path.
                            if (paramList.get(g).containsKey("optional") && (paramList.get(g).get("optional").equals("false"))) {

                                // For an empty required row, a pick-list field (one with values)
                                // gets a toast because it has no typed input, and a typed field
                                // gets an inline error.
                                if (field.getText().toString().equals("")) {

                                    if (paramList.get(g).containsKey("values")) {
                                        Toast.makeText(AxisServiceProviderActivity.this, "Select " + paramList.get(g).get("paramName"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        fieldLayout.setError("Enter " + paramList.get(g).get("paramName"));
                                    }
                                    return;

                                } else if (field.getText().toString().length() < Integer.parseInt(paramList.get(g).get("minLength").toString())) {

                                    // Example: with minLength "6", typing "12345" gives "Minimum 6
                                    // digit Required".
                                    fieldLayout.setError("Minimum " + paramList.get(g).get("minLength") + " digit Required");
                                    return;
                                } else if (!paramList.get(g).get("regex").toString().equals("")) {
                                    // The trimmed text must match the whole pattern. A regex of ""
                                    // skips this test.
                                    if (!field.getText().toString().trim().matches(paramList.get(g).get("regex").toString())) {
                                        fieldLayout.setError("Invalid " + paramList.get(g).get("paramName"));
                                        return;
                                    }
                                }

                                // Adds one object to irFields that pairs the parameter name with
                                // the typed text. A failure here is printed, and the row is left
                                // out.
                                try {
                                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper();
                                    Object obj = paramList.get(g).get("paramName");
                                    jsonObjectWrapper.putValue(field.getText().toString(), obj.toString());
                                    irFields.put(jsonObjectWrapper);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            } else {

                                // An optional row may be empty. When it has text, that text must
                                // still meet minLength and the regex.
                                if (!field.getText().toString().equals("")
                                        && field.getText().toString().length() < Integer.parseInt(paramList.get(g).get("minLength").toString())) {

                                    fieldLayout.setError("Minimum " + paramList.get(g).get("minLength") + " digit Required");
                                    return;
                                }

                                if (!field.getText().toString().equals("") && !paramList.get(g).get("regex").toString().equals("") &&
                                        !field.getText().toString().trim().matches(paramList.get(g).get("regex").toString())) {
                                    fieldLayout.setError("Invalid " + paramList.get(g).get("paramName"));
                                    return;
                                }
                                // Optional rows are added even when empty, so the server receives
                                // every visible parameter.
                                try {
                                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper();
                                    Object obj = paramList.get(g).get("paramName");
                                    jsonObjectWrapper.putValue(field.getText().toString(), obj.toString());
                                    irFields.put(jsonObjectWrapper);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        }
                    }

                    //mobile number validation
                    if (mobileLayout.getVisibility() == View.VISIBLE && customerMobileField.getText().toString().equals("")) {

                        // The mobile and amount checks run in order, and only the first failure
                        // gets an error. The estimate is requested only when every check passes.
                        mobileLayout.setError("Enter Customer Mobile");

                    } else if (mobileLayout.getVisibility() == View.VISIBLE && !mobileRegex.equals("") && !customerMobileField.getText().toString().matches(mobileRegex)) {

                        mobileLayout.setError("Invalid Customer Mobile");

                    } else if (amountLayout.getVisibility() == View.VISIBLE && amountField.getText().toString().equals("")) {

                        amountLayout.setError("Enter Amount");

                    } else if (amountLayout.getVisibility() == View.VISIBLE && !amountRegex.equals("") && !amountField.getText().toString().matches(amountRegex)) {
                        amountLayout.setError("Invalid Amount");
                    } else {
                        // Runs only after all visible rows and the mobile and amount fields have
                        // passed.
                        estimatePayment();
                    }

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        // Requests page 1 of the biller grid for the stored category.
        loadBillers();
    }

    /**
     * Inflates one form row for paramList[i] and appends it to addUserLayout. The EditText and its
     * layout are added to inputFields and inputLayouts, so each row's index stays equal to i.
     */
    public final void addInputField(final int i, String str) throws JSONException {
        final View inflate = inflater.inflate(R.layout.axislayout, addUserLayout, false);
        final EditText editText = inflate.findViewById(R.id.service_operator);
        final TextInputLayout textInputLayout = inflate.findViewById(R.id.textinputlayout);
        // Only the last row shows a Done key; every other row shows Next.
        editText.setImeOptions(i == paramList.size() - 1 ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        // Pick-list rows read "Select <name>". Required rows show the name followed by a red
        // asterisk in HTML, and other rows show the bare name.
        editText.setHint(paramList.get(i).containsKey("values")
                ? "Select " + paramList.get(i).get("paramName").toString()
                : paramList.get(i).containsKey("optional") && paramList.get(i).get("optional").equals("false")
                ? Html.fromHtml(paramList.get(i).get("paramName").toString() + "<font color='red'size='13'> * </font>.")
                : paramList.get(i).get("paramName").toString());
        // Text and alphanumeric types get a plain text keyboard. Numeric types get digits with
        // decimals allowed, and any other type keeps the layout's default.
        if (paramList.get(i).get("dataType").toString().equalsIgnoreCase("text") || paramList.get(i).get("dataType").toString().equalsIgnoreCase("ALPHANUMERIC")) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (paramList.get(i).get("dataType").toString().equalsIgnoreCase("number") || paramList.get(i).get("dataType").toString().equalsIgnoreCase("Number") || paramList.get(i).get("dataType").toString().equalsIgnoreCase("NUMERIC")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        // A pick-list row cannot be focused and shows a drop-down arrow, so tapping it opens a
        // choice list instead of the keyboard.
        if (paramList.get(i).containsKey("values")) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The listener gets the row index, so it can find paramList[i] and write the choice into
        // this EditText.
        editText.setOnClickListener(new ValuesDialogClickListener(this, i, editText));
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int n2, int n3, int n4) {
                // Any edit clears the row's error first. The checks below may set it again.
                textInputLayout.setError(null);
                if (charSequence.toString().length() > 0) {
                    // Only the first parameter drives the number-check panel. When the
                    // number_check pref is "Active", the panel repeats the typed value under a
                    // "Check Your <name>" hint; otherwise the panel is hidden.
                    if (i == 0) {
                        if (PrefsHelper.isValue(prefs, "number_check", "Active")) {
                            numberCheckLayout.setVisibility(View.VISIBLE);
                            StringBuilder value = new StringBuilder().append(editText.getText().toString());
                            numberCheckHint.setText("Check Your " + paramList.get(0).get("paramName"));
                            numberCheckValue.setText(value);
                        } else {
                            numberCheckLayout.setVisibility(View.GONE);
                        }
                    }
                    // Only typed rows are checked for characters outside invalidCharRegex's
                    // allowed set, because a pick-list value comes from the list.
                    if (!paramList.get(i).containsKey("values")) {
                        if (Pattern.compile(invalidCharRegex).matcher(editText.getText().toString()).find()) {
                            textInputLayout.setError("Invalid " + paramList.get(i).get("paramName"));
                        } else {
                            textInputLayout.setError(null);
                        }
                    }
                } else {
                    // Emptying any row hides the number-check panel.
                    numberCheckLayout.setVisibility(View.GONE);
                }
            }
        });
        // Without a visibility key the row keeps the layout's default visibility. With the key,
        // only "true" shows it.
        if (paramList.get(i).containsKey("visibility")) {
            if (paramList.get(i).get("visibility").equals("true")) {
                textInputLayout.setVisibility(View.VISIBLE);
            } else {
                textInputLayout.setVisibility(View.GONE);
            }
        }
        // Adding to both lists in the same step keeps each index equal to the paramList index.
        this.inputFields.add(editText);
        this.inputLayouts.add(textInputLayout);
        addUserLayout.addView(inflate);
    }

    /**
     * Clears partpayment and sets searchfor to "true", as the back button does, then finishes.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        prefs.putText("partpayment", "");
        prefs.putText("searchfor", "true");
        finish();
    }

    /**
     * Walks the view tree depth-first and turns every TextView white. Other leaf views are left
     * alone, and a null view ends that branch.
     */
    public final void setTextWhite(View v) {

        if (v != null) {
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(Color.WHITE);
            } else if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    setTextWhite(vg.getChildAt(i));
                }
            }
        }
    }

    /**
     * Binds dataMap to whatever popupRecycler references now, which is the recycler of the popup
     * inflated last, in a vertical list.
     */
    public final void setupBillDetailsList() {
        popupAdapter = new SummaryAdapter(this, dataMap);
        popupRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        popupRecycler.setAdapter(popupAdapter);
    }

    /**
     * Sends the first payment step, BBPS_Payment_Estimate, with the form's irFields, the biller,
     * the amount and the customer mobile. A reply with Action "1" is parsed into dataMap, the
     * limits and the extra maps, and then opens showPaymentConfirmPopup.
     */
    public final void estimatePayment() throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // The "Please Wait" dialog stays up until a callback path dismisses it.
        DialogManager.getInstance().showInfo(AxisServiceProviderActivity.this, "Please Wait", "While Processing...");

        message = "";
        lastAction = "check";
        HashMap map = RequestSteps.mapOf("type", "BBPS_Payment_Estimate");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", map, "userid", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", map, "token");

        String test = DashboardHelper.pendingMessage;
        if (test != null) {
            map.put("deviceid", test);

        } else {
            map.put("deviceid", "");
        }
        map.put("billerId", this.billerId);
        map.put("provider", this.provider);
        // Sends the array built by the proceed button, so that press must run first.
        map.put("ir_feild", this.irFields.toString());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(amountField, map, "Amount");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putFieldText(customerMobileField, map, "customermobile");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", map, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", map, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", map, "longitude");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "BBPSSPAY", map, "spay", "eDevice", "ANDROID");
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);

        // partpayment is sent only when the pref is not "". It stays "" after showBillerForm until
        // a reply stores a value.
        if (!PrefsHelper.isValue(prefs, "partpayment", "")) {
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "partpayment", map, "partpayment");
        }

        Log.d("parametrs", "" + map.keySet());
        RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onFailure(Call<Object> call, Throwable t2) {

                // Stores the current clock time as endtime. The time from starttime to endtime
                // becomes the "time" pref used in the failure code.
                timeFormat = new SimpleDateFormat("HH:mm:ss");
                prefs.putText("endtime", timeFormat.format(new Date()));

                SimpleDateFormat dFormat = new SimpleDateFormat("HH:mm:ss");

                try {
                    Date date1 = dFormat.parse(prefs.getText("starttime"));
                    Date date2 = dFormat.parse(prefs.getText("endtime"));
                    // Example: starttime 10:15:30 and endtime 10:17:05 differ by 95000 ms. That is
                    // 1 minute, and 35000 ms remain, so "time" becomes "1:35". Under a minute only
                    // the seconds are stored, for example "42".
                    long different = date2.getTime() - date1.getTime();
                    // A negative gap is turned positive before it is split into minutes and
                    // seconds.
                    if (different < 0) {
                        different = -different;
                    }
                    long secondsInMilli = 1000;
                    long minutesInMilli = secondsInMilli * 60;
                    long hoursInMilli = minutesInMilli * 60;
                    different = different % hoursInMilli;
                    long elapsedMinutes = different / minutesInMilli;
                    different = different % minutesInMilli;
                    long elapsedSeconds = different / secondsInMilli;
                    if (elapsedMinutes == 0) {
                        prefs.putText("time", "" + elapsedSeconds);
                    } else {
                        prefs.putText("time", elapsedMinutes + ":" + elapsedSeconds);

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Picks a prefix by failure type: NI- for NetworkErrorException, DI- for a socket
                // timeout, EI- or CI- for other IOExceptions. The code then gets what appendValue
                // adds from the time pref and ends with errorNumber.
                if (t2 instanceof NetworkErrorException) {
                    StringBuilder sb = new StringBuilder("NI-");
                    PrefsHelper.appendValue(prefs, "time", sb, "-");
                    sb.append(errorNumber);
                    prefs.putText("codevalue", sb.toString());
                } else if (t2 instanceof SocketTimeoutException) {
                    StringBuilder sb2 = new StringBuilder("DI-");
                    PrefsHelper.appendValue(prefs, "time", sb2, "-");
                    sb2.append(errorNumber);
                    prefs.putText("codevalue", sb2.toString());
                } else if (t2 instanceof IOException) {
                    StringBuilder sb3;
                    // For an IOException, EI- is used when the device reports an active connection
                    // and CI- when it does not.
                    if (isNetworkConnected()) {
                        sb3 = new StringBuilder("EI-");
                    } else {
                        sb3 = new StringBuilder("CI-");
                    }
                    PrefsHelper.appendValue(prefs, "time", sb3, "-");
                    sb3.append(errorNumber);
                    prefs.putText("codevalue", sb3.toString());
                } else if (t2 instanceof EOFException) {
                    StringBuilder sb5 = new StringBuilder("EI-");
                    PrefsHelper.appendValue(prefs, "time", sb5, "-");
                    sb5.append(errorNumber);
                    prefs.putText("codevalue", sb5.toString());
                }

                DialogManager.getInstance().dismissInfo();
                // The dialog title is "Oops" plus the stored codevalue.
                showError();
            }

            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                String action;
                try {
                    // The reply body is turned back into JSON text, so the string helpers below
                    // can read it.
                    responseBody = RestClient.createGson().toJson(response.body());
                    message = "";
                    // Starts with empty lists and maps, so that no bill details or return data
                    // from an earlier estimate reach the next confirmation.
                    billDetailsList = new ArrayList<>();
                    returnDataList = new ArrayList<>();
                    rDataList = new ArrayList<>();
                    billDetailsMap = new HashMap<>();
                    returnDataMap = new HashMap<>();
                    rDataMap = new HashMap<>();

                    action = DashboardHelper.getJsonString("Action", responseBody);

                    DialogManager.getInstance().dismissInfo();

                    // "1" is success, "5" is an expired session, and anything else shows the
                    // server message.
                    if (action.equals("1")) {
                        resultList = new ArrayList<>();

                        imageUrl = DashboardHelper.getJsonString("image", responseBody);
                        hint = DashboardHelper.getJsonString("Hint", responseBody);
                        payAmount = DashboardHelper.getJsonString("pay_amt", responseBody);

                        if (new JsonObjectWrapper(responseBody).has("ResultID")) {
                            DashboardHelper.getJsonString("ResultID", responseBody);

                        }

                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody);

                        // Missing limits become "", which showAmountDialog reads as no limit on
                        // that side.
                        if (jsonObjectWrapper.has("min_amount")) {
                            minAmount = jsonObjectWrapper.getString("min_amount");
                        } else {
                            minAmount = "";
                        }

                        if (jsonObjectWrapper.has("max_amount")) {
                            maxAmount = jsonObjectWrapper.getString("max_amount");
                        } else {
                            maxAmount = "";

                        }

                        // partpayhint is always written, as "" when absent, so showAmountDialog
                        // never shows a stale hint.
                        if (jsonObjectWrapper.has("partpayhint")) {
                            prefs.putText("partpayhint", jsonObjectWrapper.getString("partpayhint"));
                        } else {
                            prefs.putText("partpayhint", "");
                        }


                        JsonObjectWrapper jsonObjectWrapper2 = jsonObjectWrapper.getJSONObject("data");

                        dataMap = new HashMap<>();

                        int i5 = 0;
                        // Each pass converts the whole data object, so after the loop dataMap
                        // holds every key. With no keys the loop does not run, and dataMap stays
                        // empty.
                        for (int i6 = 0; i6 < jsonObjectWrapper2.names().length(); i6++) {
                            dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper2.toString(), new TypeToken<HashMap<String, String>>() {
                            }.getType());
                        }
                        // partpayment is stored trimmed, and partamount only when the reply has
                        // it. A partpayment of "1" later shows the part-payment button in the
                        // confirm popup.
                        if (jsonObjectWrapper.has("partpayment")) {
                            if (jsonObjectWrapper.has("partamount")) {
                                prefs.putText("partamount", jsonObjectWrapper.getString("partamount"));
                            }

                            prefs.putText("partpayment", (jsonObjectWrapper.getString("partpayment")).trim());
                        }
                        // BillDetails is converted in full, and the map is also kept in
                        // billDetailsList.
                        if (jsonObjectWrapper.has("BillDetails")) {
                            JsonObjectWrapper jsonObjectWrapper8 = jsonObjectWrapper.getJSONObject("BillDetails");
                            for (int i12 = 0; i12 < jsonObjectWrapper8.names().length(); i12++) {
                                billDetailsMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper8.toString(), new TypeToken<HashMap<String, String>>() {
                                }.getType());
                            }
                            billDetailsList.add(billDetailsMap);
                        }
                        // rdata and return_data are looked up by key. Here rdata fills rDataMap
                        // and return_data fills returnDataMap; proceedPayment assigns them the
                        // other way round.
                        if (jsonObjectWrapper.has("rdata")) {
                            JsonObjectWrapper jsonObjectWrapper9 = jsonObjectWrapper.getJSONObject("rdata");
                            for (int i13 = 0; i13 < jsonObjectWrapper9.names().length(); i13++) {
                                rDataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper9.toString(), new TypeToken<HashMap<String, String>>() {
                                }.getType());
                            }
                            rDataList.add(rDataMap);
                        }
                        if (jsonObjectWrapper.has("return_data")) {
                            JsonObjectWrapper jsonObjectWrapper10 = jsonObjectWrapper.getJSONObject("return_data");
                            // Uses the counter declared above, which is still 0, so this loop runs
                            // once per key of return_data.
                            while (i5 < jsonObjectWrapper10.names().length()) {
                                returnDataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper10.toString(), new TypeToken<HashMap<String, String>>() {
                                }.getType());
                                i5++;
                            }
                            returnDataList.add(returnDataMap);
                        }

                        // The keyboard is closed before the full-screen confirm popup opens over
                        // the form.
                        hideKeyboard();
                        showPaymentConfirmPopup(dataMap, null);
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DialogManager.getInstance().dismissInfo();
                        // Shows the server message in a dialog whose OK signs the user out.
                        showSessionExpired();
                    } else {

                        DialogManager.getInstance().dismissInfo();

                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody);
                        message = DashboardHelper.getJsonString("message", responseBody);
                        // A servicekyc of "0" opens the KYC sheet instead of a plain message.
                        if (jsonObjectWrapper.has("servicekyc") && jsonObjectWrapper.getString("servicekyc").equals("0")) {
                            showKycDialog(AxisServiceProviderActivity.this, jsonObjectWrapper);
                        } else {
                            showMessageDialog();
                        }
                    }


                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });

    }

    /**
     * Sends the second payment step, BBPS_Payment_Confirmation, with the estimate's return data
     * and bill details merged in. Depending on spin_status and otp_status in the reply, it shows
     * the result popup, the spin offer, the OTP sheet or the credit alert.
     */
    public final void submitConfirmation() {
        DialogManager.getInstance().showInfo(AxisServiceProviderActivity.this, "Please Wait", "While Processing...");
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "BBPS_Payment_Confirmation");
            hashMap.put("userid", this.prefs.getText("userid"));
            hashMap.put("admin_id", "10001");
            hashMap.put("token", this.prefs.getText("token"));

            String test = DashboardHelper.pendingMessage;
            if (test != null) {
                hashMap.put("deviceid", test);

            } else {
                hashMap.put("deviceid", "");
            }

            // With partpayment "1", the request also carries that flag and the custom amount that
            // showAmountDialog saved.
            if (prefs.getText("partpayment").equals("1")) {
                hashMap.put("partpayment", prefs.getText("partpayment"));
                hashMap.put("custom_txnAmount", prefs.getText("custom_txnAmount"));
            }
            hashMap.put("serviceid", serviceId);
            hashMap.put("billerId", billerId);
            hashMap.put("provider", provider);
            hashMap.put("ir_feild", irFields.toString());
            // Any other partpayment value sends "0".
            if (!prefs.getText("partpayment").equals("1")) {
                hashMap.put("partpayment", "0");
            }
            hashMap.put("network1", prefs.getText("network1"));
            hashMap.put("network2", prefs.getText("network2"));
            hashMap.put("networktype", prefs.getText("networktype"));
            hashMap.put("dummy", errorNumber);
            hashMap.put("roleid", prefs.getText("roleid"));
            hashMap.put("appversion", "2.8.9");
            hashMap.put("appversioncode", DashboardHelper.requestCode);
            hashMap.put("spay", prefs.getText("BBPSSPAY"));

            String amount;
            // A partpayment pref of "1" means a part amount was stored as custom_txnAmount. In
            // that case the typed amount is ignored.
            if (prefs.getText("partpayment").equals("1")) {
                amount = prefs.getText("custom_txnAmount");
            } else {
                amount = amountField.getText().toString();
            }
            hashMap.put("Amount", amount);
            hashMap.put("customermobile", customerMobileField.getText().toString());
            hashMap.put("latitude", prefs.getText("latitude"));
            hashMap.put("longitude", prefs.getText("longitude"));

            // returnDataMap entries are copied first and billDetailsMap entries after them. A key
            // present in both ends up with the bill-details value, and either map overrides base
            // fields with the same name.
            HashMap<String, String> hashMap8 = returnDataMap;
            if (hashMap8 != null && hashMap8.size() > 0) {
                for (Map.Entry<String, String> next : returnDataMap.entrySet()) {
                    hashMap.put(next.getKey().toString(), next.getValue().toString());
                }
            }
            HashMap<String, String> hashMap9 = billDetailsMap;
            if (hashMap9 != null && hashMap9.size() > 0) {
                for (Map.Entry<String, String> next2 : billDetailsMap.entrySet()) {
                    hashMap.put(next2.getKey().toString(), next2.getValue().toString());
                }
            }
            RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {

                @Override
                public final void onFailure(Call<Object> call, Throwable th) {

                    // Same elapsed-time and failure-code steps as the estimate's failure path.
                    // This path also re-enables the pay button so the user can try again.
                    timeFormat = new SimpleDateFormat("HH:mm:ss");
                    prefs.putText("endtime", timeFormat.format(new Date()));
                    Log.d("starttime1", "" + timeFormat.format(new Date()));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    try {
                        Date date1 = simpleDateFormat.parse(prefs.getText("starttime"));
                        Date date2 = simpleDateFormat.parse(prefs.getText("endtime"));
                        long different = date2.getTime() - date1.getTime();
                        if (different < 0) {
                            different = -different;
                        }
                        long secondsInMilli = 1000;
                        long minutesInMilli = secondsInMilli * 60;
                        long hoursInMilli = minutesInMilli * 60;
                        different = different % hoursInMilli;
                        long elapsedMinutes = different / minutesInMilli;
                        different = different % minutesInMilli;
                        long elapsedSeconds = different / secondsInMilli;
                        if (elapsedMinutes == 0) {
                            prefs.putText("time", "" + elapsedSeconds);
                        } else {
                            prefs.putText("time", elapsedMinutes + ":" + elapsedSeconds);

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Log.d("difftime", "" + prefs.getText("time"));

                    // NI-, DI-, EI- and CI- follow the same rules as in estimatePayment. Only the
                    // nesting of the type checks differs.
                    if (th instanceof NetworkErrorException) {
                        StringBuilder sb8 = new StringBuilder("NI-");
                        PrefsHelper.appendValue(prefs, "time", sb8, "-");
                        sb8.append(errorNumber);
                        prefs.putText("codevalue", sb8.toString());
                    } else if (th instanceof SocketTimeoutException) {
                        StringBuilder sb9 = new StringBuilder("DI-");
                        PrefsHelper.appendValue(prefs, "time", sb9, "-");
                        sb9.append(errorNumber);
                        prefs.putText("codevalue", sb9.toString());
                    } else if (!(th instanceof IOException)) {
                        if (th instanceof EOFException) {
                            StringBuilder sb12 = new StringBuilder("EI-");
                            PrefsHelper.appendValue(prefs, "time", sb12, "-");
                            sb12.append(errorNumber);
                            prefs.putText("codevalue", sb12.toString());
                            Log.d("code4", th.getLocalizedMessage() + th.getStackTrace().toString());
                        }
                    } else {
                        StringBuilder sb10;
                        if (isNetworkConnected()) {
                            sb10 = new StringBuilder("EI-");
                        } else {
                            sb10 = new StringBuilder("CI-");
                        }
                        PrefsHelper.appendValue(prefs, "time", sb10, "-");
                        sb10.append(errorNumber);
                        prefs.putText("codevalue", sb10.toString());
                    }

                    payButton.setEnabled(true);
                    DialogManager.getInstance().dismissInfo();
                    showPaymentFailure();
                }

                @Override
                public final void onResponse(Call<Object> call, Response<Object> response) {
                    try {
                        message = "";
                        responseBody = RestClient.createGson().toJson(response.body());

                        // The pay button is enabled again only while the popup that owns it is
                        // still showing.
                        if (popupWindow != null) {
                            if (popupWindow.isShowing()) {
                                payButton.setEnabled(true);
                            }
                        }
                        // The number-check panel is hidden for every reply that gets this far.
                        numberCheckLayout.setVisibility(View.GONE);
                        String jsonString = DashboardHelper.getJsonString("Action", responseBody);

                        DialogManager.getInstance().dismissInfo();
                        JsonObjectWrapper result = new JsonObjectWrapper(responseBody);
                        // Action "1" builds the result popup. "5" signs out, and any other value
                        // shows the failure dialog and relabels the pay button.
                        if (jsonString.equals("1")) {
                            message = DashboardHelper.getJsonString("message", responseBody);

                            resultList = new ArrayList<>();

                            // Keeps the transaction id in prefs, where other screens can read it.
                            if (result.has("trans_id")) {
                                prefs.putText("trans_idvalue", result.getString("trans_id"));

                            }

                            // Chooses among three result paths: a spin offer, an OTP step, or the
                            // default result popup.
                            if (result.has("spin_status")) {
                                if (result.getString("spin_status").equals("Yes")) {
                                    // A partpayment of "0" is normalised to "", so later requests
                                    // treat it as no part payment.
                                    if (prefs.getText("partpayment").equals("0")) {
                                        prefs.putText("partpayment", "");
                                    }
                                    JsonObjectWrapper jsonObjectWrapper3 = new JsonObjectWrapper(responseBody).getJSONObject("data");
                                    dataMap = new HashMap<>();
                                    // resultList gets one single-entry map per data key. dataMap
                                    // is rebuilt from the whole object on each pass and ends
                                    // holding every key.
                                    for (int i4 = 0; i4 < jsonObjectWrapper3.names().length(); i4++) {
                                        HashMap<String, String> hashMap2 = new HashMap<>();
                                        String obj3 = jsonObjectWrapper3.names().get(i4).toString();
                                        String index2 = jsonObjectWrapper3.get(obj3).toString();
                                        dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper3.toString(), new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                        hashMap2.put(obj3, index2);
                                        resultList.add(hashMap2);
                                    }

                                    // The old popup is dismissed before the result popup replaces
                                    // it.
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    setupBillDetailsList();
                                    showPaymentPopup(dataMap);
                                    String spinMessage = result.getString("message");
                                    String spinText = result.getString("spin_text");
                                    String spinButton = result.getString("spin_button");
                                    // Opens the spin offer with the reply's message, spin_text and
                                    // spin_button labels, and a Skip choice. SpinLauncher runs
                                    // when the user accepts.
                                    DialogManager.getInstance().showConfirm(AxisServiceProviderActivity.this, spinMessage, spinText, spinButton, "Skip", new SpinLauncher(AxisServiceProviderActivity.this));

                                } else {
                                    if (prefs.getText("partpayment").equals("0")) {
                                        prefs.putText("partpayment", "");
                                    }
                                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody).getJSONObject("data");
                                    dataMap = new HashMap<>();
                                    for (int i2 = 0; i2 < jsonObjectWrapper.names().length(); i2++) {
                                        HashMap<String, String> hashMap = new HashMap<String, String>();
                                        String obj = jsonObjectWrapper.names().get(i2).toString();
                                        String r1 = jsonObjectWrapper.get(obj).toString();
                                        dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper.toString(), new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                        hashMap.put(obj, r1);
                                        resultList.add(hashMap);
                                    }
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    setupBillDetailsList();
                                    showPaymentPopup(dataMap);
                                    showCreditDialog();
                                }
                            } else if (result.has("otp_status")) {
                                if (result.getString("otp_status").equalsIgnoreCase("Yes")) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    showOtpSheet(otpSheet);
                                } else {
                                    if (prefs.getText("partpayment").equals("0")) {
                                        prefs.putText("partpayment", "");
                                    }
                                    // Without OTP, the credit alert opens first, then the result
                                    // popup.
                                    showCreditDialog();
                                    JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody).getJSONObject("data");
                                    dataMap = new HashMap<>();
                                    for (int i = 0; i < jsonObjectWrapper.names().length(); i++) {
                                        HashMap<String, String> hashMap1 = new HashMap<String, String>();
                                        String objj = jsonObjectWrapper.names().get(i).toString();
                                        String indexx = jsonObjectWrapper.get(objj).toString();
                                        dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper.toString(), new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                        hashMap1.put(objj, indexx);
                                        resultList.add(hashMap1);
                                    }
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    setupBillDetailsList();
                                    showPaymentPopup(dataMap);
                                }
                            } else {
                                // With neither spin_status nor otp_status, the credit alert and
                                // the result popup are shown.
                                if (prefs.getText("partpayment").equals("0")) {
                                    prefs.putText("partpayment", "");
                                }

                                showCreditDialog();
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody).getJSONObject("data");
                                dataMap = new HashMap<>();
                                for (int k = 0; k < jsonObjectWrapper.names().length(); k++) {
                                    HashMap<String, String> hashMap1 = new HashMap<String, String>();
                                    String obj = jsonObjectWrapper.names().get(k).toString();
                                    String l = jsonObjectWrapper.get(obj).toString();
                                    dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper.toString(), new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                                    hashMap1.put(obj, l);
                                    resultList.add(hashMap1);
                                }

                                setupBillDetailsList();
                                showPaymentPopup(dataMap);
                            }

                            // Stores the reply's balance and shows it in the title bar after the
                            // currency sign. A failure in formatting it is only printed.
                            prefs.putText("balance", DashboardHelper.getJsonString("balance", responseBody));
                            try {
                                balanceText = new StringBuilder();
                                balanceText.append("\u20b9");
                                StringBuilder messageText = balanceText;
                                messageText.append(prefs.getText("balance"));
                                balanceTitle.setText(balanceText);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The new result popup's button reads "OK" once the payment succeeds.
                            payButton.setText("OK");
                        } else if (jsonString.equals("5")) {
                            message = DashboardHelper.getJsonString("message", responseBody);
                            showSessionExpired();
                        } else {
                            message = DashboardHelper.getJsonString("message", responseBody);
                            DialogManager.getInstance().dismissInfo();
                            showPaymentFailure();
                            // A message that contains "Insufficient" relabels the button "Top Up".
                            // Any other failure relabels it "Retry".
                            if (message.contains("Insufficient")) {
                                payButton.setText("Top Up");
                            } else {
                                payButton.setText("Retry");
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
        } catch (Exception e2) {

            e2.printStackTrace();

        }
    }

    /**
     * Uses the server message when there is one, otherwise a connectivity text. The title is
     * "Oops" followed by the stored failure code, and both callbacks only dismiss the dialog.
     */
    public final void showError() {
        if (message != null && message.length() > 0) {
            DialogManager.getInstance().showBlockingError(AxisServiceProviderActivity.this, "Oops" + prefs.getText("codevalue"), message, new ServiceRefreshCallback());

        } else {
            DialogManager.getInstance().showBlockingError(AxisServiceProviderActivity.this, "Oops" + prefs.getText("codevalue"), "Connectivity Issue Please Check Your Internet", new ServiceRetryCallback());
        }
    }

    /**
     * With a server message, a blocking error is shown whose refresh closes the popup and clears
     * partpayment. Without one, a warning shows the stored txnmessage and codevalue.
     */
    public final void showPaymentFailure() {
        if (message != null && message.length() > 0) {
            DialogManager.getInstance().
                    showBlockingError(AxisServiceProviderActivity.this, "Oops", message, new RefreshCallback() {
                        @Override
                        public final void onRefresh() {

                            if (popupWindow != null) {
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                            prefs.putText("partpayment", "");
                            DialogManager.getInstance().dismissError();
                        }
                    });

        } else {
            // The "View Report" path closes the popup and opens the transaction history with these
            // extras. The "ok" path only closes the popup and the dialog.
            DialogManager.getInstance().showWarning(AxisServiceProviderActivity.this, "Oops", prefs.getText("txnmessage"), "ok", "View Report", prefs.getText("codevalue"), new LoadCallback() {
                @Override
                public final void onLoaded() {
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                    DialogManager.getInstance().dismissError();
                    Intent intent = new Intent(AxisServiceProviderActivity.this, Transactionhistory.class);
                    intent.putExtra("category", "");
                    intent.putExtra("servicetype", "TransactionReport");
                    intent.putExtra("servicetype1", "My Transactions");
                    intent.putExtra("notification", "yes");
                    startActivity(intent);

                }

                @Override
                public final void onLoadFailed() {
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                    DialogManager.getInstance().dismissError();
                }
            });

        }
    }

    /**
     * Used by showError when there is no message; it only dismisses the error dialog.
     */
    private static class ServiceRetryCallback implements RefreshCallback {
        @Override
        public void onRefresh() {
            DialogManager.getInstance().dismissError();
        }
    }

    /**
     * Used by showError when a message is present; it only dismisses the error dialog.
     */
    private static class ServiceRefreshCallback implements RefreshCallback {
        @Override
        public void onRefresh() {
            DialogManager.getInstance().dismissError();
        }
    }

    /**
     * A second confirmation sender with the same request type. It also merges rDataMap and handles
     * voucher_link in the reply, storing it with the browser value in prefs. When it stores a
     * link, the spin offer or credit alert is not shown.
     */
    public final void submitPayment() {
        DialogManager.getInstance().showInfo(AxisServiceProviderActivity.this, "Please Wait", "While Processing...");
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", "BBPS_Payment_Confirmation");
            hashMap.put("userid", this.prefs.getText("userid"));
            hashMap.put("admin_id", "10001");
            hashMap.put("token", this.prefs.getText("token"));
            hashMap.put("billerId", billerId);
            hashMap.put("provider", provider);
            hashMap.put("ir_feild", irFields.toString());
            hashMap.put("spay", prefs.getText("BBPSSPAY"));
            hashMap.put("Amount", amountField.getText().toString());
            hashMap.put("customermobile", customerMobileField.getText().toString());

            String test1 = DashboardHelper.pendingMessage;
            // The pending device value is sent, or "" when it is null.
            hashMap.put("deviceid", test1 == null ? "" : test1);
            if (prefs.getText("partpayment").equals("1")) {
                hashMap.put("partpayment", prefs.getText("partpayment"));
                hashMap.put("custom_txnAmount", prefs.getText("custom_txnAmount"));
            }
            hashMap.put("roleid", prefs.getText("roleid"));
            hashMap.put("partpayment", "0");
            hashMap.put("spay", prefs.getText("BBPSSPAY"));
            hashMap.put("serviceid", serviceId);
            hashMap.put("network1", prefs.getText("network1"));
            hashMap.put("network2", prefs.getText("network2"));
            hashMap.put("networktype", prefs.getText("networktype"));
            hashMap.put("dummy", errorNumber);
            hashMap.put("appversion", "2.8.9");
            hashMap.put("appversioncode", DashboardHelper.requestCode);
            // Merge order is returnDataMap, then billDetailsMap, then rDataMap, so on duplicate
            // keys rDataMap wins.
            HashMap<String, String> hashMap8 = returnDataMap;
            if (hashMap8 != null && hashMap8.size() > 0) {
                for (Map.Entry<String, String> next : returnDataMap.entrySet()) {
                    hashMap.put(next.getKey().toString(), next.getValue().toString());
                }
            }
            HashMap<String, String> hashMap9 = billDetailsMap;
            if (hashMap9 != null && hashMap9.size() > 0) {
                for (Map.Entry<String, String> next2 : billDetailsMap.entrySet()) {
                    hashMap.put(next2.getKey().toString(), next2.getValue().toString());
                }
            }
            HashMap<String, String> hashMap10 = rDataMap;
            if (hashMap10 != null && hashMap10.size() > 0) {
                for (Map.Entry<String, String> next3 : rDataMap.entrySet()) {
                    hashMap.put(next3.getKey().toString(), next3.getValue().toString());
                }
            }
            hashMap.put("latitude", prefs.getText("latitude"));
            hashMap.put("longitude", prefs.getText("longitude"));
            RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(hashMap).enqueue(new Callback<Object>() {

                @Override
                public final void onFailure(Call<Object> call, Throwable th) {

                    // Same elapsed-time and failure-code steps as the other payment failures. This
                    // path also logs the cause under code1 to code4.
                    timeFormat = new SimpleDateFormat("HH:mm:ss");
                    prefs.putText("endtime", timeFormat.format(new Date()));
                    String str23;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    try {
                        Date date1 = simpleDateFormat.parse(prefs.getText("starttime"));
                        Date date2 = simpleDateFormat.parse(prefs.getText("endtime"));
                        long different = date2.getTime() - date1.getTime();
                        if (different < 0) {
                            different = -different;
                        }
                        long secondsInMilli = 1000;
                        long minutesInMilli = secondsInMilli * 60;
                        long hoursInMilli = minutesInMilli * 60;
                        different = different % hoursInMilli;
                        long elapsedMinutes = different / minutesInMilli;
                        different = different % minutesInMilli;
                        long elapsedSeconds = different / secondsInMilli;
                        if (elapsedMinutes == 0) {
                            prefs.putText("time", "" + elapsedSeconds);
                        } else {
                            prefs.putText("time", elapsedMinutes + ":" + elapsedSeconds);

                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Log.d("difftime", "" + prefs.getText("time"));

                    if (th instanceof NetworkErrorException) {
                        StringBuilder sb8 = new StringBuilder("NI-");
                        PrefsHelper.appendValue(prefs, "time", sb8, "-");
                        sb8.append(errorNumber);
                        prefs.putText("codevalue", sb8.toString());
                        str23 = "code1";
                        Log.d(str23, th.getLocalizedMessage() + th.getStackTrace().toString());
                    } else if (th instanceof SocketTimeoutException) {
                        Log.d("code2", th.getLocalizedMessage() + th.getStackTrace().toString());
                        StringBuilder sb9 = new StringBuilder("DI-");
                        PrefsHelper.appendValue(prefs, "time", sb9, "-");
                        sb9.append(errorNumber);
                        prefs.putText("codevalue", sb9.toString());
                    } else if (th instanceof IOException) {
                        StringBuilder sb10;
                        if (isNetworkConnected()) {
                            sb10 = new StringBuilder("EI-");
                        } else {
                            sb10 = new StringBuilder("CI-");
                        }
                        PrefsHelper.appendValue(prefs, "time", sb10, "-");
                        sb10.append(errorNumber);
                        prefs.putText("codevalue", sb10.toString());
                        str23 = "code3";
                        Log.d(str23, th.getLocalizedMessage() + th.getStackTrace().toString());
                    } else if (th instanceof EOFException) {
                        StringBuilder sb12 = new StringBuilder("EI-");
                        PrefsHelper.appendValue(prefs, "time", sb12, "-");
                        sb12.append(errorNumber);
                        prefs.putText("codevalue", sb12.toString());

                        str23 = "code4";
                        Log.d(str23, th.getLocalizedMessage() + th.getStackTrace().toString());
                    }

                    payButton.setEnabled(true);
                    DialogManager.getInstance().dismissInfo();
                    showPaymentFailure();
                }

                @Override
                public final void onResponse(Call<Object> call, Response<Object> response) {
                    try {
                        message = "";
                        responseBody = RestClient.createGson().toJson(response.body());

                        if (popupWindow != null) {
                            if (popupWindow.isShowing()) {
                                payButton.setEnabled(true);
                            }
                        }
                        numberCheckLayout.setVisibility(View.GONE);
                        String jsonString = DashboardHelper.getJsonString("Action", responseBody);
                        DialogManager.getInstance().dismissInfo();
                        JsonObjectWrapper result = new JsonObjectWrapper(responseBody);
                        // Any Action other than "1" is a failure. "5" returns right after the
                        // sign-out dialog, and other values show the failure dialog and relabel
                        // the pay button.
                        if (!(jsonString.equals("1"))) {
                            if (jsonString.equals("5")) {
                                message = DashboardHelper.getJsonString("message", responseBody);
                                showSessionExpired();
                                return;
                            }
                            message = DashboardHelper.getJsonString("message", responseBody);
                            DialogManager.getInstance().dismissInfo();
                            showPaymentFailure();
                            if (message.contains("Insufficient")) {
                                payButton.setText("Top Up");
                            } else {
                                payButton.setText("Retry");
                            }
                        } else {
                            message = DashboardHelper.getJsonString("message", responseBody);
                            resultList = new ArrayList<>();
                            if (result.has("trans_id")) {
                                prefs.putText("trans_idvalue", result.getString("trans_id"));
                            }
                            if (result.has("spin_status")) {
                                if (result.getString("spin_status").equals("Yes")) {
                                    JsonObjectWrapper voucherInfo = new JsonObjectWrapper(responseBody);
                                    JsonObjectWrapper dataObject = voucherInfo.getJSONObject("data");
                                    dataMap = new HashMap<>();
                                    for (int i4 = 0; i4 < dataObject.names().length(); i4++) {
                                        HashMap<String, String> hashMap2 = new HashMap<>();
                                        String obj3 = dataObject.names().get(i4).toString();
                                        String index2 = dataObject.get(obj3).toString();
                                        dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(dataObject.toString(), new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                        hashMap2.put(obj3, index2);
                                        resultList.add(hashMap2);
                                    }
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    setupBillDetailsList();
                                    showPaymentPopup(dataMap);
                                    // With spin_status "Yes", the spin offer appears only when
                                    // voucher_link is missing or "". Otherwise the link and
                                    // browser values are stored in prefs.
                                    if (!voucherInfo.has("voucher_link") || voucherInfo.getString("voucher_link").equals("")) {
                                        String spinMessage = result.getString("message");
                                        String spinText = result.getString("spin_text");
                                        String spinButton = result.getString("spin_button");
                                        DialogManager.getInstance().showConfirm(AxisServiceProviderActivity.this, spinMessage, spinText, spinButton, "Skip", new SpinLauncher(AxisServiceProviderActivity.this));
                                    } else {
                                        prefs.putText("voucher_link", voucherInfo.getString("voucher_link"));
                                        prefs.putText("browserforvoucher", voucherInfo.getString("browser"));
                                    }
                                } else {
                                    // Without a spin, a non-empty voucher_link is stored in prefs
                                    // in place of showing the credit alert.
                                    if (prefs.getText("partpayment").equals("0")) {
                                        prefs.putText("partpayment", "");
                                    }
                                    JsonObjectWrapper voucherInfo = new JsonObjectWrapper(responseBody);
                                    JsonObjectWrapper dataObject = voucherInfo.getJSONObject("data");
                                    dataMap = new HashMap<>();
                                    for (int i4 = 0; i4 < dataObject.names().length(); i4++) {
                                        HashMap<String, String> hashMap2 = new HashMap<>();
                                        String obj3 = dataObject.names().get(i4).toString();
                                        String index2 = dataObject.get(obj3).toString();
                                        dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(dataObject.toString(), new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                        hashMap2.put(obj3, index2);
                                        resultList.add(hashMap2);
                                    }
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    setupBillDetailsList();
                                    showPaymentPopup(dataMap);
                                    if (!voucherInfo.has("voucher_link") || voucherInfo.getString("voucher_link").equals("")) {
                                        showCreditDialog();
                                    } else {
                                        prefs.putText("voucher_link", voucherInfo.getString("voucher_link"));
                                        prefs.putText("browserforvoucher", voucherInfo.getString("browser"));
                                    }
                                }
                            } else if (result.has("otp_status")) {
                                // With otp_status "Yes", this path only closes the popup and does
                                // not open the OTP sheet.
                                if (result.getString("otp_status").equalsIgnoreCase("Yes")) {
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                } else {
                                    showCreditDialog();
                                    JsonObjectWrapper voucherInfo = new JsonObjectWrapper(responseBody);
                                    JsonObjectWrapper dataObject = voucherInfo.getJSONObject("data");
                                    dataMap = new HashMap<>();
                                    for (int i4 = 0; i4 < dataObject.names().length(); i4++) {
                                        HashMap<String, String> hashMap2 = new HashMap<>();
                                        String obj3 = dataObject.names().get(i4).toString();
                                        String index2 = dataObject.get(obj3).toString();
                                        dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(dataObject.toString(), new TypeToken<HashMap<String, String>>() {
                                        }.getType());
                                        hashMap2.put(obj3, index2);
                                        resultList.add(hashMap2);
                                    }
                                    if (prefs.getText("partpayment").equals("0")) {
                                        prefs.putText("partpayment", "");
                                    }
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    setupBillDetailsList();
                                    // The voucher rule again: a non-empty link is stored, an empty
                                    // or absent one shows the credit alert.
                                    if (voucherInfo.has("voucher_link") && !voucherInfo.getString("voucher_link").equals("")) {
                                        prefs.putText("voucher_link", voucherInfo.getString("voucher_link"));
                                        prefs.putText("browserforvoucher", voucherInfo.getString("browser"));
                                    } else {
                                        showCreditDialog();
                                    }
                                    showPaymentPopup(dataMap);
                                }
                            } else {
                                showCreditDialog();
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                JsonObjectWrapper dataObject = new JsonObjectWrapper(responseBody).getJSONObject("data");
                                dataMap = new HashMap<>();
                                for (int i4 = 0; i4 < dataObject.names().length(); i4++) {
                                    HashMap<String, String> hashMap2 = new HashMap<>();
                                    String obj3 = dataObject.names().get(i4).toString();
                                    String index2 = dataObject.get(obj3).toString();
                                    dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(dataObject.toString(), new TypeToken<HashMap<String, String>>() {
                                    }.getType());
                                    hashMap2.put(obj3, index2);
                                    resultList.add(hashMap2);
                                }
                                if (prefs.getText("partpayment").equals("0")) {
                                    prefs.putText("partpayment", "");
                                }
                                setupBillDetailsList();
                                showPaymentPopup(dataMap);
                            }
                            // The balance is stored in prefs but not put in the title here, unlike
                            // submitConfirmation.
                            prefs.putText("balance", DashboardHelper.getJsonString("balance", responseBody));
                            payButton.setText("OK");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Shows the estimate for confirmation: the summary of dataMap, the biller image, the hint and
     * the payable amount on the pay button. Pay goes to PaymentActionListener and cancel to
     * PopupCloseListener. The part-payment button shows only when the partpayment pref is "1".
     */
    public final void showPaymentConfirmPopup(HashMap dataMap, String extra) {
        HashMap<String, String> resultItem = new HashMap<>();
        View popupView = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        popupRecycler = popupView.findViewById(R.id.recyclerView);
        final ImageView serviceImage = (ImageView) popupView.findViewById(R.id.ic_service_provider);
        final ImageView expandedImage = (ImageView) popupView.findViewById(R.id.expandedImage);
        TextView popUpHint = (FontTextView) popupView.findViewById(R.id.note);
        // payButton and cancelButton now refer to this popup's buttons. Later code that relabels
        // or enables them acts on the newest popup.
        payButton = (Button) popupView.findViewById(R.id.btn_pay);
        cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
        Button partButton = (Button) popupView.findViewById(R.id.btn_paylater);
        if (PrefsHelper.isValue(prefs, "partpayment", "1")) {
            partButton.setVisibility(View.VISIBLE);
        } else {
            partButton.setVisibility(View.GONE);

        }
        partButton.setOnClickListener(new PartPaymentListener(this));
        markAsCredit = (CheckBox) popupView.findViewById(R.id.markascredit);
        payButton.setText(Html.fromHtml(payAmount));
        popupAdapter = new SummaryAdapter(this, dataMap);
        popupRecycler.setAdapter(popupAdapter);
        popupImageLoader = new BottomSheetHelper(popupView);
        // Loads the image at imageUrl as an SVG into the small and the expanded image views.
        // clear() runs before each load.
        SvgImageHolder.getInstance().loadSvg(this).setListener(new IconLoadListener()).clear().loadUri(Uri.parse(imageUrl), serviceImage);
        SvgImageHolder.getInstance().loadSvg(this).setListener(new CaldeRioLogger()).clear().loadUri(Uri.parse(imageUrl), expandedImage);
        popUpHint.setText(hint);
        // Full-screen and focusable, so the popup covers the form and takes touches and key input.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.showAtLocation(payButton, Gravity.CENTER, 0, 0);

        payButton.setOnClickListener(new PaymentActionListener(this));
        cancelButton.setOnClickListener(new PopupCloseListener(this));
    }

    /**
     * Shows the result of a confirmation. It uses the same layout as the confirm popup, with the
     * part-payment button and the mark-as-credit box hidden. The pay button gets OkRetryListener
     * and cancel gets DismissPopupListener.
     */
    public final void showPaymentPopup(HashMap dataMap) {
        HashMap<String, String> resultItem = new HashMap<>();
        View popupView = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        popupRecycler = popupView.findViewById(R.id.recyclerView);
        final ImageView serviceImage = (ImageView) popupView.findViewById(R.id.ic_service_provider);
        final ImageView expandedImage = (ImageView) popupView.findViewById(R.id.expandedImage);
        TextView popUpHint = (FontTextView) popupView.findViewById(R.id.note);
        payButton = (Button) popupView.findViewById(R.id.btn_pay);
        cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
        Button partButton = (Button) popupView.findViewById(R.id.btn_paylater);
        partButton.setVisibility(View.GONE);
        markAsCredit = (CheckBox) popupView.findViewById(R.id.markascredit);
        markAsCredit.setVisibility(View.GONE);

        popupAdapter = new SummaryAdapter(this, dataMap);
        popupRecycler.setAdapter(popupAdapter);

        popupImageLoader = new BottomSheetHelper(popupView);
        // BottomSheetHelper loads into one target view at a time, so the target is set and reset
        // before each load: first the small image, then the expanded one.
        popupImageLoader.targetView = serviceImage;
        popupImageLoader.reset();
        popupImageLoader.loadImage(imageUrl);
        popupImageLoader.targetView = expandedImage;
        popupImageLoader.reset();
        popupImageLoader.loadImage(imageUrl);
        payButton.setText(Html.fromHtml(payAmount));
        popUpHint.setText(hint);
        this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.showAtLocation(payButton, Gravity.CENTER, 0, 0);
        payButton.setOnClickListener(new OkRetryListener(this));
        cancelButton.setOnClickListener(new DismissPopupListener(this));
    }

    /**
     * Popup for the part-payment estimate from proceedPayment. Its part-payment button uses
     * ActivityActionListener.
     */
    public final void showPartPaymentPopup(HashMap dataMap) {
        HashMap<String, String> resultItem = new HashMap<>();
        View popupView = getLayoutInflater().inflate(R.layout.confirm_recharge_popup, null);
        popupRecycler = popupView.findViewById(R.id.recyclerView);
        final ImageView serviceImage = (ImageView) popupView.findViewById(R.id.ic_service_provider);
        final ImageView expandedImage = (ImageView) popupView.findViewById(R.id.expandedImage);
        TextView popUpHint = (FontTextView) popupView.findViewById(R.id.note);
        payButton = (Button) popupView.findViewById(R.id.btn_pay);
        cancelButton = (Button) popupView.findViewById(R.id.btn_cancel);
        Button partButton = (Button) popupView.findViewById(R.id.btn_paylater);
        if (PrefsHelper.isValue(prefs, "partpayment", "1")) {
            partButton.setVisibility(View.VISIBLE);
        } else {
            partButton.setVisibility(View.GONE);
        }
        // When the partpayment pref is "1", the part-payment button shows and runs
        // ActivityActionListener.
        partButton.setOnClickListener(new ActivityActionListener(this));
        markAsCredit = (CheckBox) popupView.findViewById(R.id.markascredit);
        payButton.setText(Html.fromHtml(payAmount));
        popupAdapter = new SummaryAdapter(this, dataMap);
        popupRecycler.setAdapter(popupAdapter);
        SvgImageHolder.getInstance().loadSvg(this).setListener(new PreviewLoadListener()).clear().loadUri(Uri.parse(imageUrl), serviceImage);
        SvgImageHolder.getInstance().loadSvg(this).setListener(new ExpandedLoadListener()).clear().loadUri(Uri.parse(imageUrl), expandedImage);
        popUpHint.setText(hint);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.showAtLocation(payButton, Gravity.CENTER, 0, 0);

        // Pay runs PaymentResetListener, and cancel runs PartPaymentListener, the listener the
        // confirm popup gives its part-payment button.
        payButton.setOnClickListener(new PaymentResetListener(this));
        cancelButton.setOnClickListener(new PartPaymentListener(this));
    }

    /**
     * Requests page pageNumber of billers for the category in the code pref, filtered by
     * searchKey. A success reply replaces billerList and rebuilds the grid through
     * setupBillerList.
     */
    public final void loadBillers() {
        Log.d("log1", "sss");
        DialogManager.getInstance().showInfo(AxisServiceProviderActivity.this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();
        map.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", map, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", map, "token", "eDevice", "ANDROID");
        map.put("type", "bbps_billers");
        map.put("searchkey", searchKey);
        // The page is sent as a decimal string, for example "1" on first load.
        map.put("page", String.valueOf(pageNumber));
        String test = DashboardHelper.pendingMessage;
        map.put("deviceid", test == null ? "" : test);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "BBPSSPAY", map, "spay");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", map, "roleid", "appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        // The category comes from the code pref, which selectBiller updates when another service
        // is picked.
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "code", map, "category");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", map, "latitude");

        RequestSteps.putPrefAndCreate(prefs, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                String jsonString;
                try {
                    responseBody = RestClient.createGson().toJson(response.body());

                    // The list is emptied before the body is checked. An empty body returns at
                    // once, with no UI change.
                    billerList = new ArrayList<>();
                    if (responseBody == null || responseBody.equals("")) {
                        return;
                    }
                    try {
                        message = "";
                        jsonString = DashboardHelper.getJsonString("Action", responseBody);
                        boolean isSuccess = DashboardHelper.isActionSuccessful(responseBody);
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody);
                        if (jsonObjectWrapper.has("message")) {
                            message = DashboardHelper.getJsonString("message", responseBody);
                        } else {
                            message = "";
                        }
                        // Success is decided by isActionSuccessful. Action "0" shows the server
                        // error, "5" resets and restarts the app, and other values show the error
                        // dialog.
                        if (isSuccess) {
                            JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", responseBody);

                            HashMap<String, String> hashMap;

                            hashMap = new LinkedHashMap<String, String>();
                            for (int i = 0; i < jsonArrayFromString.length(); i++) {
                                JsonObjectWrapper jsonObjectWrapper3 = DashboardHelper.getJsonObjectAt(jsonArrayFromString, i);
                                // Parsed as LinkedHashMap, so each biller's keys keep the server's
                                // order.
                                Object j = RestClient.createGson().fromJson(jsonObjectWrapper3.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                                }.getType());
                                hashMap = (LinkedHashMap<String, String>) j;
                                billerList.add(hashMap);


                            }

                            setupBillerList();
                            DialogManager.getInstance().dismissInfo();

                        } else if (jsonString.equals("0")) {
                            DashboardHelper.showError(message);
                        } else if (jsonString.equals("5")) {
                            DashboardHelper.resetAndRestartApp(message);
                        } else {
                            showErrorDialog();
                        }
                        // The info dialog is dismissed on every path that finishes without an
                        // exception.
                        DialogManager.getInstance().dismissInfo();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        DialogManager.getInstance().dismissInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable th) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }

    /**
     * Requests the latest five transactions of any category, date or status, and fills the
     * last-transactions list with ServiceRecord rows.
     */
    public final void loadTransactions() {
        HashMap map = RequestSteps.mapOf("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", map, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", map, "token", "eDevice", "ANDROID");
        map.put("type", "TransactionReport");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "BBPSSPAY", map, "spay");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", map, "roleid", "appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        map.put("category", "");
        map.put("fromdate", "");
        map.put("todate", "");
        map.put("searchuserid", "");
        map.put("servicetype", "");
        map.put("status", "");
        map.put("count", "5");
        map.put("page", "");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", map, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", map, "longitude");
        // ServiceCallSteps adds the pending device value as deviceid and yields the ApiService
        // used.
        ServiceCallSteps.putAndCreateService(map, "deviceid", DashboardHelper.pendingMessage, ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onFailure(Call<Object> call, Throwable th) {

                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }

            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                transactionList = new ArrayList<>();
                try {
                    responseBody = RestClient.createGson().toJson(response.body());
                    String jsonString = DashboardHelper.getJsonString("Action", responseBody);
                    message = DashboardHelper.getJsonString("message", responseBody);
                    if (jsonString.equals("1")) {
                        JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        if (jsonArrayFromString != null) {
                            for (int i = 0; i < jsonArrayFromString.length(); i++) {
                                ServiceRecord serviceRecord = new ServiceRecord();
                                // Every row must carry these keys. A missing one throws, and the
                                // whole reply is then only printed.
                                serviceRecord.account = jsonArrayFromString.getJSONObject(i).getString("account");
                                serviceRecord.id = jsonArrayFromString.getJSONObject(i).getString("id");
                                jsonArrayFromString.getJSONObject(i).getString("dealer_id");
                                serviceRecord.chargedAmount = jsonArrayFromString.getJSONObject(i).getString("charged_amt");
                                serviceRecord.balance = jsonArrayFromString.getJSONObject(i).getString("balance");
                                serviceRecord.openingBalance = jsonArrayFromString.getJSONObject(i).getString("opening_bal");
                                jsonArrayFromString.getJSONObject(i).getString("discount");
                                jsonArrayFromString.getJSONObject(i).getString("commission");
                                jsonArrayFromString.getJSONObject(i).getString("optional2");
                                jsonArrayFromString.getJSONObject(i).getString("refund_txn_id");
                                jsonArrayFromString.getJSONObject(i).getString("refund_txn_id");
                                serviceRecord.operatorId = jsonArrayFromString.getJSONObject(i).getString("opid");
                                serviceRecord.status = jsonArrayFromString.getJSONObject(i).getString("status");
                                serviceRecord.txnId = jsonArrayFromString.getJSONObject(i).getString("txn_id");
                                serviceRecord.amount = jsonArrayFromString.getJSONObject(i).getString("amount");
                                serviceRecord.errorDescription = jsonArrayFromString.getJSONObject(i).getString("error_description");
                                serviceRecord.errorCode = jsonArrayFromString.getJSONObject(i).getString("error_code");
                                serviceRecord.requestDate = jsonArrayFromString.getJSONObject(i).getString("request_date");
                                serviceRecord.serviceType = jsonArrayFromString.getJSONObject(i).getString("service_type");
                                serviceRecord.service = jsonArrayFromString.getJSONObject(i).getString("service");
                                // The image address is a fixed path plus the row's op_code and a
                                // .png suffix.
                                serviceRecord.imageUrl = "https://www.provider.example/images/services/" + jsonArrayFromString.getJSONObject(i).getString("op_code") + ".png";
                                // userid, user_name and category are optional per row and default
                                // to "".
                                if (jsonArrayFromString.getJSONObject(i).has("userid")) {
                                    serviceRecord.userId = jsonArrayFromString.getJSONObject(i).getString("userid");
                                } else {
                                    serviceRecord.userId = "";
                                }
                                if (jsonArrayFromString.getJSONObject(i).has("user_name")) {
                                    serviceRecord.userName = jsonArrayFromString.getJSONObject(i).getString("user_name");
                                } else {
                                    serviceRecord.userName = "";
                                }
                                if (jsonArrayFromString.getJSONObject(i).has("category")) {
                                    serviceRecord.category = jsonArrayFromString.getJSONObject(i).getString("category");
                                } else {
                                    serviceRecord.category = "";
                                }
                                serviceRecord.accountName = jsonArrayFromString.getJSONObject(i).getString("account_name");
                                serviceRecord.optional1 = jsonArrayFromString.getJSONObject(i).getString("optional1");
                                serviceRecord.optional3 = jsonArrayFromString.getJSONObject(i).getString("optional3");
                                serviceRecord.crDr = jsonArrayFromString.getJSONObject(i).getString("cr_dr");
                                transactionList.add(serviceRecord);
                            }
                            // With an empty data array, the list is still bound, empty, and
                            // message becomes "No data Found".
                            if (jsonArrayFromString.length() <= 0) {
                                message = "No data Found";
                            }
                            transactionAdapter = new TransactionListAdapter(getApplicationContext(), transactionList);
                            lastTransRecycler.setAdapter(transactionAdapter);
                            transactionAdapter.notifyDataSetChanged();
                            // Adds a vertical divider decoration to the list on each successful
                            // reply.
                            DividerItemDecoration itemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
                            lastTransRecycler.addItemDecoration(itemDecoration);
                        }
                    } else if (jsonString.equals("5")) {
                        showSessionExpired();

                    } else if (jsonString.equals("0")) {
                        showErrorDialog();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends the current searchKey for page "1" of the category. A success reply replaces
     * billerList, sets searchFlag to "true" and rebuilds the grid.
     */
    public final void searchBillers() {

        DialogManager.getInstance().showInfo(AxisServiceProviderActivity.this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();
        map.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", map, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", map, "token", "eDevice", "ANDROID");
        map.put("type", "bbps_billers");
        map.put("searchkey", searchKey);
        map.put("page", "1");
        String test = DashboardHelper.pendingMessage;
        map.put("deviceid", test == null ? "" : test);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "BBPSSPAY", map, "spay");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", map, "roleid", "appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "code", map, "category");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", map, "latitude");
        RequestSteps.putPrefAndCreate(prefs, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                String jsonString;
                responseBody = RestClient.createGson().toJson(response.body());
                // Cleared before parsing, so searchFlag is "true" only after a success reply.
                searchFlag = new String();

                billerList = ScreenSteps.newList();
                try {

                    // searchfor is stored as "true" for every reply, before the body is checked.
                    prefs.putText("searchfor", "true");
                    if (responseBody == null || responseBody.equals("")) {
                        return;
                    }
                    try {

                        message = "";
                        jsonString = DashboardHelper.getJsonString("Action", responseBody);
                        boolean isSuccess = DashboardHelper.isActionSuccessful(responseBody);
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody);
                        if (jsonObjectWrapper.has("message")) {
                            message = DashboardHelper.getJsonString("message", responseBody);
                        } else {
                            message = "";
                        }
                        if (isSuccess) {
                            JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", responseBody);
                            HashMap<String, String> hashMap = new LinkedHashMap<String, String>();
                            for (int i = 0; i < jsonArrayFromString.length(); i++) {
                                JsonObjectWrapper jsonObjectWrapper3 = DashboardHelper.getJsonObjectAt(jsonArrayFromString, i);
                                Object j = RestClient.createGson().fromJson(jsonObjectWrapper3.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                                }.getType());
                                hashMap = (LinkedHashMap<String, String>) j;
                                billerList.add(hashMap);
                            }

                            searchFlag = "true";
                            setupBillerList();
                            DialogManager.getInstance().dismissInfo();

                        } else if (jsonString.equals("0")) {
                            DashboardHelper.showError(message);
                        } else if (jsonString.equals("5")) {
                            DashboardHelper.resetAndRestartApp(message);
                        } else {
                            showErrorDialog();
                        }
                        DialogManager.getInstance().dismissInfo();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable th) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }

    /**
     * Fetches payment types and modes and stores both lists in SessionStore. It then opens
     * PaymentRequestFragmentCompany and closes this screen. Action "0", "5" and other values show
     * dialogs.
     */
    public final void loadPaymentTypes() {
        progressDialog = new ProgressDialog2(AxisServiceProviderActivity.this);
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("While Processing...");
        HashMap map = RequestBuilder.begin(progressDialog, "type", "PaymentTypes");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", map, "token", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", map, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", map, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", map, "longitude");
        RequestSteps.putPrefAndCreate(prefs, "roleid", map, "roleid", ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    resultList = new ArrayList<>();
                    modeList = new ArrayList<>();

                    paymentResponse = RestClient.createGson().toJson(response.body());

                    final String action = DashboardHelper.getJsonString("Action", paymentResponse);
                    // The progress dialog is dismissed as soon as any reply arrives, before the
                    // Action check.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (action.equals("1")) {
                        int i;
                        JsonArrayWrapper findJsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", paymentResponse);
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        for (i = 0; i < findJsonArrayFromString.length(); i++) {
                            JsonObjectWrapper jsonObjectWrapper = DashboardHelper.getJsonObjectAt(findJsonArrayFromString, i);
                            Object j = RestClient.createGson().fromJson(jsonObjectWrapper.toString(), new TypeToken<HashMap<String, String>>() {
                            }.getType());
                            hashMap = (HashMap<String, String>) j;
                            resultList.add(hashMap);
                        }
                        // Both lists are stored before the next screen starts, so that screen can
                        // read them from SessionStore.
                        SessionStore.getInstance().paymentTypeList = resultList;

                        JsonArrayWrapper findJsonArrayFromString1 = DashboardHelper.getJsonArrayFromString("modes", paymentResponse);
                        HashMap<String, String> hashMap1 = new HashMap<String, String>();


                        for (i = 0; i < findJsonArrayFromString1.length(); i++) {
                            JsonObjectWrapper jsonObjectWrapper1 = DashboardHelper.getJsonObjectAt(findJsonArrayFromString1, i);
                            Object j = RestClient.createGson().fromJson(jsonObjectWrapper1.toString(), new TypeToken<HashMap<String, String>>() {
                            }.getType());
                            hashMap1 = (HashMap<String, String>) j;
                            modeList.add(hashMap1);

                        }
                        SessionStore.getInstance().paymentModeList = modeList;
                        Intent intent = new Intent(AxisServiceProviderActivity.this, PaymentRequestFragmentCompany.class);
                        startActivity(intent);
                        finish();
                    } else if (action.equals("0")) {
                        message = DashboardHelper.getJsonString("message", paymentResponse);
                        showErrorDialog();
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", paymentResponse);
                        showSessionExpired();

                    } else {
                        message = DashboardHelper.getJsonString("message", paymentResponse);
                        showErrorDialog();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable th) {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showErrorDialog();
            }
        });
    }

    /**
     * Builds a reference of the date as yyMMdd followed by six random characters, twelve
     * characters in all. Each index is random times 61, so 0 to 60, and the character string holds
     * 61 characters. toUpperCase folds the lower-case letters, so only upper-case letters and
     * digits remain.
     */
    public final String generateRefId() {
        String datePart = DateHelper.format("yyMMdd", new Date());
        StringBuilder builder = new StringBuilder(6);
        for (int i = 0; i < 6; i++) {
            double range = 61;
            double random = Math.random();
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz".charAt((int) (random * range)));
        }
        return datePart.concat(builder.toString().toUpperCase());
    }

    /**
     * Inflates the search menu, expands its search view and wires the query listener. Text in the
     * view is turned white.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.optionsMenu = menu;
        getMenuInflater().inflate(R.menu.searchdata, menu);
        this.searchMenuItem = optionsMenu.findItem(R.id.action_filter_search);

        searchMenuItem.setVisible(true);
        // The search field starts expanded, so the user can type straight away.
        this.searchMenuItem.expandActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        this.searchView = searchView;
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setIconifiedByDefault(true);
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is HTML in white.
        this.searchView.setQueryHint(Html.fromHtml(new StringBuilder("<font color = #ffffff>").append("Search...").append("</font>").toString()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String str) {

                try {
                    int length = str.length();
                    if (length < 3) {
                        if (str.length() != 0) {
                            prefs.putText("searchfor", "true");
                            Log.d("search2", str);
                            billerAdapter.new BillerNameFilter().filter(str);
                            billerAdapter.attachTo(AxisServiceProviderActivity.this);
                            billerAdapter.listener = new CallLogListener(AxisServiceProviderActivity.this);
                            if (pagedBillerList != null && pagedBillerList.size() > 0) {
                                billerAdapter.appendItems(pagedBillerList);
                                return false;
                            }
                            billerAdapter.appendItems(billerList);
                            return false;
                        }
                        searchKey = "";
                        pageNumber = 1;
                    } else {
                        billerAdapter.new BillerNameFilter().filter(str);
                        searchKey = str;
                        Log.d("search1", str);
                    }
                    searchBillers();
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public final boolean onQueryTextSubmit(String str) {

                try {
                    billerAdapter.new BillerNameFilter().filter(str);
                    searchKey = str;
                    Log.d("search", "" + str);
                    pageNumber = 1;
                    searchBillers();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Runs last, after the search view is fully set up.
        setTextWhite(searchView);
        return true;
    }

    /**
     * Only the search item is handled here. Any other item returns false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_filter_search) {
            return false;
        }
        onSearchRequested();
        return true;
    }

    /**
     * Toggles the search action view, collapsing it when expanded and expanding it otherwise, then
     * runs the default search request.
     */
    @Override
    @SuppressLint("NewApi")
    public final boolean onSearchRequested() {
        MenuItem menuItem = optionsMenu.findItem(R.id.action_filter_search);
        if (menuItem.isActionViewExpanded()) {
            menuItem.collapseActionView();
        } else {
            menuItem.expandActionView();
        }
        return super.onSearchRequested();
    }

    /**
     * Switches the category to serviceDataList[position]: the code and codetitle prefs are stored,
     * the title is updated, partpayment is cleared, paging goes back to page 1, and the biller
     * grid is reloaded. position must be a valid index into serviceDataList.
     */
    public final void selectBiller(int position) throws IOException {
        searchKey = "";
        pageNumber = 1;
        prefs.putText("getdata", "false");
        prefs.putText("partpayment", "");
        prefs.putText("code", serviceDataList.get(position).get("code"));
        prefs.putText("codetitle", serviceDataList.get(position).get("name"));
        prefs.putText("code", serviceDataList.get(position).get("code"));
        if (PrefsHelper.isValue(prefs, "BBPSSPAY", "Yes")) {

            toolbarTitle.setText(prefs.getText("codetitle") + " - Spay");

        } else {
            toolbarTitle.setText(prefs.getText("codetitle"));

        }
        searchMenuItem.setVisible(true);
        searchView.setVisibility(View.VISIBLE);
        loadBillers();
    }

    /**
     * Shows a sheet for a part-payment amount. Update checks the entry against minAmount and
     * maxAmount. A valid amount is saved as custom_txnAmount, the confirm popup and the sheet are
     * closed, and proceedPayment runs. The sheet cannot be cancelled by touch or back.
     */
    public final void showAmountDialog(final Activity activity) {

        this.sheetDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        this.sheetView = activity.getLayoutInflater().inflate(R.layout.partpaymentpoplay, null);

        purchaseAmountField = sheetView.findViewById(R.id.purchasecreditedittext);
        final Button updateButton = sheetView.findViewById(R.id.btn_update);
        final Button laterButton = sheetView.findViewById(R.id.btn_later);
        final TextInputLayout inputAmountLayout = sheetView.findViewById(R.id.input_amount);
        final TextView popupHint = sheetView.findViewById(R.id.popuphint);
        // Shows the stored partpayhint in the sheet's hint view.
        androidx.fragment.app.ViewSteps.showPref(prefs, "partpayhint", popupHint);
        this.sheetDialog.setContentView(this.sheetView);
        this.sheetDialog.setCanceledOnTouchOutside(false);
        this.sheetDialog.setCancelable(false);
        // The watcher is given the amount layout, so it can clear that field's error while the
        // user types.
        purchaseAmountField.addTextChangedListener(new ErrorClearingWatcher(inputAmountLayout));

        // Validates the entered part amount against the optional min/max limits of the estimate.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty entry only shows an error, and no limits are checked.
                if (TextHelper.textEquals(purchaseAmountField, "")) {
                    inputAmountLayout.setError("Enter Amount");
                } else {

                    // Used when at least one limit is "". That side is skipped, and an empty or
                    // dotted limit leads to the accepting branch for that side.
                    if (minAmount.equals("") || maxAmount.equals("")) {
                        // An entry with a dot is read with parseFloatField. Further down, entries
                        // without a dot are read with parseIntField.
                        if (purchaseAmountField.getText().toString().indexOf(".") != -1) {
                            if (!minAmount.equals("") && minAmount.indexOf(".") != -1) {
                                // A minimum with a dot is compared as a float. Example: min
                                // "99.50" with entry "99.25" shows the minimum error.
                                float minamntvalue = Float.parseFloat(minAmount);
                                if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) < minamntvalue) {
                                    inputAmountLayout.setError("Minimum Amount Should be greater than or Equal to " + minAmount);
                                } else if (!maxAmount.equals("") && maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        // The accepted path, repeated in every branch below: save
                                        // the entry as custom_txnAmount, close the confirm popup
                                        // if it is showing, close the sheet, then re-estimate with
                                        // proceedPayment.
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                } else if (maxAmount.equals("") || maxAmount.indexOf(".") != -1) {
                                    PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                    if (popupWindow != null) {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                    sheetDialog.dismiss();
                                    proceedPayment();
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                }
                            } else if (minAmount.equals("") || minAmount.indexOf(".") != -1) {
                                if (!maxAmount.equals("") && maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }


                                } else if (maxAmount.equals("") || maxAmount.indexOf(".") != -1) {
                                    PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                    if (popupWindow != null) {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                    sheetDialog.dismiss();
                                    proceedPayment();
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) <= maxamntvalue) {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    } else {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    }
                                }
                            } else {
                                // An integer minimum. Example: min "100" with entry "80.5" shows
                                // the minimum error. With entry "150.5" and max "", the amount is
                                // accepted.
                                int minamntvalue = Integer.parseInt(minAmount);
                                if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) < minamntvalue) {
                                    inputAmountLayout.setError("Minimum Amount Should be greater than or Equal to " + minAmount);
                                } else if (!maxAmount.equals("") && maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                } else if (maxAmount.equals("") || maxAmount.indexOf(".") != -1) {
                                    PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                    if (popupWindow != null) {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                    sheetDialog.dismiss();
                                    proceedPayment();
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                }
                            }
                        } else {

                            // The same checks for an entry without a dot, read with parseIntField.
                            if (purchaseAmountField.getText().toString().indexOf(".") != -1) {
                                return;
                            }
                            if (!minAmount.equals("") && minAmount.indexOf(".") != -1) {
                                float minamntvalue = Float.parseFloat(minAmount);
                                // Example: min "100.5" and max "5000" with entry "120": 120 is at
                                // least 100.5, then 120 is at most 5000, so the amount is
                                // accepted.
                                if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) < minamntvalue) {
                                    inputAmountLayout.setError("Minimum Amount Should be greater than or Equal to " + minAmount);
                                } else if (!maxAmount.equals("") && maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                } else if (maxAmount.equals("") || maxAmount.indexOf(".") != -1) {
                                    PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                    if (popupWindow != null) {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                    sheetDialog.dismiss();
                                    proceedPayment();
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) <= maxamntvalue) {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    } else {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    }
                                }
                            } else if (minAmount.equals("") || minAmount.indexOf(".") != -1) {
                                if (!maxAmount.equals("") && maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                } else if (maxAmount.equals("") || maxAmount.indexOf(".") != -1) {
                                    PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                    if (popupWindow != null) {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                    sheetDialog.dismiss();
                                    proceedPayment();
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) <= maxamntvalue) {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    } else {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    }
                                }
                            } else {

                                // Both limits as integers. Example: min "100" and max "5000" with
                                // entry "250" passes both tests and is accepted. Entry "6000"
                                // shows the maximum error.
                                int minamntvalue = Integer.parseInt(minAmount);
                                if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) < minamntvalue) {
                                    inputAmountLayout.setError("Minimum Amount Should be greater than or Equal to " + minAmount);
                                } else if (!maxAmount.equals("") && maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                } else if (maxAmount.equals("") || maxAmount.indexOf(".") != -1) {
                                    PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                    if (popupWindow != null) {
                                        if (popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                    sheetDialog.dismiss();
                                    proceedPayment();
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) <= maxamntvalue) {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    } else {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    }
                                }
                            }
                        }
                    } else if (minAmount.equals(maxAmount)) {
                        // When both limits have a dot, they are compared as floats against the
                        // entry read with parseIntField.
                        if (minAmount.indexOf(".") != -1 && maxAmount.indexOf(".") != -1) {
                            float minamntvalue = Float.parseFloat(minAmount);
                            float maxamntvalue = Float.parseFloat(maxAmount);
                            if (minamntvalue != maxamntvalue) {
                                return;
                            }
                            if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) == minamntvalue || androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) == maxamntvalue) {
                                PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                if (popupWindow != null) {
                                    if (popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                }
                                sheetDialog.dismiss();
                                proceedPayment();
                            } else {
                                inputAmountLayout.setError("Minimum and Maximum Amount Should be " + maxAmount);
                            }
                        } else if (minAmount.indexOf(".") != -1 || maxAmount.indexOf(".") != -1) {
                            return;
                        } else {
                            // When neither limit has a dot, both are parsed as int, and the entry
                            // must equal that value.
                            int minamntvalue = Integer.parseInt(minAmount);
                            int maxamntvalue = Integer.parseInt(maxAmount);
                            if (minamntvalue != maxamntvalue) {
                                return;
                            }
                            if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) == minamntvalue || androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) == maxamntvalue) {
                                PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                if (popupWindow != null) {
                                    if (popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                }
                                sheetDialog.dismiss();
                                proceedPayment();
                            } else {
                                inputAmountLayout.setError("Minimum and Maximum Amount Should be " + maxAmount);
                            }
                        }
                    } else {
                        // Both limits are present and different. Each side is compared as float or
                        // int depending on whether it contains a dot.
                        if (purchaseAmountField.getText().toString().indexOf(".") != -1) {
                            if (minAmount.indexOf(".") != -1) {
                                float minamntvalue = Float.parseFloat(minAmount);
                                // Example: min "10.5" and max "2000" with entry "5.25" shows the
                                // minimum error. With entry "12.75", the max is read as an int and
                                // the amount is accepted.
                                if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) < minamntvalue) {
                                    inputAmountLayout.setError("Minimum Amount Should be greater than or Equal to " + minAmount);
                                } else if (maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                } else if (maxAmount.indexOf(".") != -1) {
                                    return;
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                }
                            } else if (minAmount.indexOf(".") != -1) {
                                return;
                            } else {
                                // An integer minimum against a decimal entry, for example min
                                // "100" with entry "150.75". The maximum is then tested the same
                                // way.
                                int minamntvalue = Integer.parseInt(minAmount);
                                if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) < minamntvalue) {
                                    inputAmountLayout.setError("Minimum Amount Should be greater than or Equal to " + minAmount);
                                } else if (maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                } else if (maxAmount.indexOf(".") != -1) {
                                    return;
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.emoji2.text.flatbuffer.RequestParamSteps.parseFloatField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();

                                    }
                                }
                            }
                        } else {
                            // Entries without a dot are compared with parseIntField against both
                            // limits.
                            if (purchaseAmountField.getText().toString().indexOf(".") != -1) {
                                return;
                            }
                            if (minAmount.indexOf(".") != -1) {
                                float minamntvalue = Float.parseFloat(minAmount);
                                if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) < minamntvalue) {
                                    inputAmountLayout.setError("Minimum Amount Should be greater than or Equal to " + minAmount);
                                } else if (maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                } else if (maxAmount.indexOf(".") != -1) {
                                    return;
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) <= maxamntvalue) {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    } else {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    }
                                }
                            } else if (minAmount.indexOf(".") != -1) {
                                return;
                            } else {
                                // The most common case: both limits and the entry are whole
                                // numbers, checked as minimum first and then maximum.
                                int minamntvalue = Integer.parseInt(minAmount);
                                if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) < minamntvalue) {
                                    inputAmountLayout.setError("Minimum Amount Should be greater than or Equal to " + minAmount);
                                } else if (maxAmount.indexOf(".") != -1) {
                                    float maxamntvalue = Float.parseFloat(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) > maxamntvalue) {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    } else {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    }
                                } else if (maxAmount.indexOf(".") != -1) {
                                    return;
                                } else {
                                    int maxamntvalue = Integer.parseInt(maxAmount);
                                    if (androidx.fragment.app.ViewSteps.parseIntField(purchaseAmountField) <= maxamntvalue) {
                                        PrefsHelper.saveText(purchaseAmountField, prefs, "custom_txnAmount");
                                        if (popupWindow != null) {
                                            if (popupWindow.isShowing()) {
                                                popupWindow.dismiss();
                                            }
                                        }
                                        sheetDialog.dismiss();
                                        proceedPayment();
                                    } else {
                                        inputAmountLayout.setError("Maximum Amount Should be less than or Equal to  " + maxAmount);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
        // "Later" only closes the sheet. The confirm popup stays open, and nothing is saved.
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();

            }
        });
        this.sheetDialog.show();
    }

    /**
     * Shows the grid and sets up a new adapter over billerList in a three-column vertical grid.
     * The service strip shows only when serviceDataList is not null. The adapter's paging listener
     * loads the next page whenever the adapter asks for more.
     */
    public final void setupBillerList() {
        billerRecyclerView.setVisibility(View.VISIBLE);
        if (serviceDataList != null) {
            serviceRecyclerView.setVisibility(View.VISIBLE);

        } else {
            serviceRecyclerView.setVisibility(View.GONE);
        }
        // The scrolling-notice card is hidden while the list is visible or while the scrollingtext
        // pref is "".
        if (billerRecyclerView.getVisibility() == View.VISIBLE || PrefsHelper.isValue(prefs, "scrollingtext", "")) {
            scrollingCard.setVisibility(View.GONE);
        } else {
            scrollingCard.setVisibility(View.VISIBLE);
        }

        billerAdapter = new BillerAdapter(getApplicationContext(), billerList);
        getApplicationContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
        billerRecyclerView.setLayoutManager(gridLayoutManager);
        // attachTo runs before the adapter is set on the list, and the activity becomes the
        // item-selection listener.
        billerAdapter.attachTo(this);
        billerRecyclerView.setAdapter(billerAdapter);
        billerAdapter.itemSelectListener = this;
        billerAdapter.notifyDataSetChanged();

        PagedAdapter pagedAdapter = billerAdapter;
        pagedAdapter.listener = new PagedAdapter.PagingListener() {
            @Override
            public void onLoadFinished() {

                Log.d("call3", "1");
            }

            @Override
            public void onItemsAppended() {

                Log.d("call1", "1");
            }

            // Each load-more request advances pageNumber by one before loadMoreBillers reads it.
            // For example, after page 1 the next request asks for page 2.
            @Override
            public void onLoadMore() {
                Log.d("call2", "1");
                pageNumber++;
                loadMoreBillers();
            }
        };
        // Hands the first page to the paging adapter's own item handling.
        pagedAdapter.appendItems(billerList);


    }

    /**
     * Requests page pageNumber with the same filters as loadBillers and appends the results to the
     * current adapter. The grid is not rebuilt, and an empty page adds nothing.
     */
    public final void loadMoreBillers() {
        Log.d("log2", "sss");
        HashMap map = new HashMap<>();
        map.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", map, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", map, "token", "eDevice", "ANDROID");
        map.put("type", "bbps_billers");
        String test = DashboardHelper.pendingMessage;
        map.put("deviceid", test == null ? "" : test);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "BBPSSPAY", map, "spay");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "roleid", map, "roleid", "appversion", "2.8.9");
        map.put("searchkey", searchKey);
        map.put("page", String.valueOf(pageNumber));
        map.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "code", map, "category");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", map, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", map, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", map, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", map, "latitude");
        RequestSteps.putPrefAndCreate(prefs, "longitude", map, "longitude", ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                String jsonString;
                try {

                    responseBody = RestClient.createGson().toJson(response.body());
                    // pagedBillerList starts empty for each reply. The search path checks it
                    // before falling back to billerList.
                    pagedBillerList = new ArrayList<>();
                    if (responseBody == null || responseBody.equals("")) {
                        return;
                    }
                    try {
                        message = "";
                        jsonString = DashboardHelper.getJsonString("Action", responseBody);
                        boolean isSuccess = DashboardHelper.isActionSuccessful(responseBody);
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody);
                        if (jsonObjectWrapper.has("message")) {
                            message = DashboardHelper.getJsonString("message", responseBody);
                        } else {
                            message = "";
                        }
                        if (isSuccess) {
                            JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", responseBody);
                            // An empty or missing data array adds nothing and only clears
                            // isLoading.
                            if (jsonArrayFromString == null || jsonArrayFromString.length() <= 0) {
                                isLoading = false;
                            } else {
                                HashMap<String, String> hashMap = new LinkedHashMap<String, String>();

                                for (int i = 0; i < jsonArrayFromString.length(); i++) {
                                    JsonObjectWrapper jsonObjectWrapper2 = DashboardHelper.getJsonObjectAt(jsonArrayFromString, i);
                                    Object j = RestClient.createGson().fromJson(jsonObjectWrapper2.toString(), new TypeToken<LinkedHashMap<String, Object>>() {
                                    }.getType());
                                    hashMap = (LinkedHashMap<String, String>) j;
                                    pagedBillerList.add(hashMap);
                                }
                                BillerAdapter adapter = billerAdapter;
                                ArrayList<HashMap<String, String>> ss = pagedBillerList;
                                adapter.items.addAll(ss);
                                // Notifies an insertion at the new last index after addAll.
                                adapter.notifyItemInserted(adapter.items.size() - 1);
                                isLoading = false;
                                billerAdapter.appendItems(pagedBillerList);
                            }
                        } else if (jsonString.equals("0")) {
                            DashboardHelper.showError(message);
                        } else if (jsonString.equals("5")) {
                            DashboardHelper.resetAndRestartApp(message);
                        } else {
                            showErrorDialog();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable th) {
                showErrorDialog();
            }
        });
    }

    /**
     * Shows the message as the title when there is one. Otherwise it shows "Oops" with a
     * slow-network text. OK only dismisses.
     */
    public final void showErrorDialog() {
        if (message != null && message.length() > 0) {
            alertDialog = new ErrorDialog(this);
            alertDialog.setTitle(message);
            alertDialog.setMessage("");
            alertDialog.showOkButton();
            alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public final void onDismiss() {
                    alertDialog.dismiss();
                }
            });
        } else {
            alertDialog = new ErrorDialog(this);
            alertDialog.setTitle("Oops");
            alertDialog.setMessage("Slow Network Try again Later...");
            alertDialog.showOkButton();
            alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public final void onDismiss() {
                    alertDialog.dismiss();
                }
            });
        }
        alertDialog.show();
    }

    /**
     * Shows message as the body with an empty title. OK only dismisses.
     */
    public final void showMessageDialog() {
        alertDialog = new ErrorDialog(this);
        alertDialog.setTitle("");
        alertDialog.setMessage(message);
        alertDialog.showOkButton();
        alertDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows message in a dialog that cannot be dismissed. Its OK clears the dashboardcall and
     * logincheck prefs, calls reset(0) on the store, closes this screen and starts Splash.
     */
    public final void showSessionExpired() {
        try {
            alertDialog = new ErrorDialog(this);
            alertDialog.setTitle("");
            alertDialog.setMessage(message);
            alertDialog.showOkButton();
            alertDialog.setOnOkClick(new DismissCallback() {
                @Override
                public final void onDismiss() {
                    prefs.putText("dashboardcall", "");
                    prefs.putText("logincheck", "");
                    prefs.reset(0);
                    finish();
                    startActivity(new Intent(AxisServiceProviderActivity.this, Splash.class));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        alertDialog.show();
        // Made non-dismissable after show(), so OK is the only way out.
        alertDialog.setDismissable(false);
    }

    /**
     * Hides the keyboard using the window token of the decor view.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Turns the selected biller map into the form. It reads billerId, billerName, image,
     * mobileregex, Amountregex, mobile and Amount, shows the mobile and amount fields only for
     * "Yes", and builds one row per customer parameter. Any exception, such as a missing mobile
     * key, is printed, and the form may then be only partly built.
     */
    public final void showBillerForm(HashMap billerDetails) throws IOException {
        try {

            // Old rows, lists and patterns are replaced before the new form is built, so no field
            // of an earlier biller stays in inputFields.
            inputFields = new ArrayList<>();
            inputLayouts = new ArrayList<>();
            mobileRegex = new String();
            amountRegex = new String();


            rechargeView.setVisibility(View.VISIBLE);
            // Clears partpayment, so an estimate for the new biller starts without part payment.
            prefs.putText("partpayment", "");
            searchMenuItem.setVisible(false);
            String code = (String) billerDetails.get("code");
            billerId = (String) billerDetails.get("billerId");
            provider = (String) billerDetails.get("billerName");
            SvgImageHolder.getInstance().loadSvg(this).setListener(new AppUtils()).clear().loadUri(Uri.parse((String) billerDetails.get("image")), providerLogo);

            mobileRegex = (String) billerDetails.get("mobileregex");
            amountRegex = (String) billerDetails.get("Amountregex");

            if (((String) billerDetails.get("mobile")).equals("Yes")) {
                mobileLayout.setVisibility(View.VISIBLE);
            } else {
                mobileLayout.setVisibility(View.GONE);
            }

            if (((String) billerDetails.get("Amount")).equals("Yes")) {
                amountLayout.setVisibility(View.VISIBLE);
            } else {
                amountLayout.setVisibility(View.GONE);

            }
            amountField.setText("");
            customerMobileField.setText("");
            // Collapses the toolbar's action view and shows the title. The grid is then hidden, so
            // only the form remains.
            toolbar.collapseActionView();
            toolbarTitle.setVisibility(View.VISIBLE);
            billerRecyclerView.setVisibility(View.GONE);

            serviceOperatorField.setText((CharSequence) billerDetails.get("billerName"));

            paramList = new ArrayList<>();
            // paramList stays empty unless loadCustomerParams returns a non-empty list. In that
            // case no rows are built, and only mobile and amount are checked.
            if (DashboardHelper.loadCustomerParams(this) != null && DashboardHelper.loadCustomerParams(this).size() > 0) {
                paramList = DashboardHelper.loadCustomerParams(this);
            }
            if (paramList != null && paramList.size() > 0) {
                // Clears the old rows before adding the new ones in index order.
                addUserLayout.removeAllViews();
                addUserLayout.removeAllViewsInLayout();
                paramValues = new ArrayList<>();
                for (int i = 0; i < paramList.size(); i++) {
                    paramValues.add("");
                    addInputField(i, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when an active network exists and reports itself connected. The payment failure
     * paths use this to choose between the EI- and CI- prefixes.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo isNetworkAvailable = cm.getActiveNetworkInfo();
        if (isNetworkAvailable != null && isNetworkAvailable.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows message with an OK button. When markCreditFlag is "true", OK also sends a
     * Marck_As_Credit request with the session prefs, and ActionResponseCallback handles the
     * reply.
     */
    public final void showCreditDialog() {
        DialogManager.getInstance().showAlert(this, message, "", "Ok", new RefreshCallback() {
            @Override
            public final void onRefresh() {
                DialogManager.getInstance().dismissAlert();
                // The flag is consumed on first use, so a second OK sends no further request.
                if (markCreditFlag != null && markCreditFlag.equals("true")) {
                    markCreditFlag = "";
                    progressDialog = new ProgressDialog2(AxisServiceProviderActivity.this);
                    progressDialog.setTitle("Please wait");
                    progressDialog.setMessage("While Processing...");
                    HashMap map = RequestBuilder.begin(progressDialog, "type", "Marck_As_Credit");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", map, "roleid");
                    androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "token", map, "token", "admin_id", "10001");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "userid", map, "userid");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", map, "network1");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", map, "network2");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", map, "networktype");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", map, "latitude");
                    androidx.recyclerview.widget.FormSteps.putPref(prefs, "longitude", map, "longitude");
                    RequestSteps.putPrefAndCreate(prefs, "BBPSSPAY", map, "spay", ApiService.class).getResponse(map)
                            .enqueue(new ActionResponseCallback(AxisServiceProviderActivity.this));
                }
            }
        });
    }

    /**
     * Repeats the estimate with the part-payment amount. When the partpayment pref is "1", the
     * request sends the flag and custom_txnAmount. A success reply opens showPartPaymentPopup, not
     * the normal confirm popup.
     */
    public final void proceedPayment() {
        DialogManager.getInstance().showInfo(AxisServiceProviderActivity.this, "Please Wait", "While Processing...");
        message = "";
        lastAction = "check";
        HashMap map = RequestSteps.mapOf("type", "BBPS_Payment_Estimate");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", map, "userid", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", map, "token");

        String test2 = DashboardHelper.pendingMessage;
        if (test2 != null) {
            map.put("deviceid", test2);

        } else {
            map.put("deviceid", "");
        }
        if (PrefsHelper.isValue(prefs, "partpayment", "1")) {
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "partpayment", map, "partpayment");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "custom_txnAmount", map, "custom_txnAmount");
        }
        map.put("billerId", billerId);
        map.put("provider", provider);
        map.put("ir_feild", irFields.toString());
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "roleid", map, "roleid");
        map.put("serviceid", serviceId);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "latitude", map, "latitude");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "longitude", map, "longitude", "appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.requestCode);
        String balance;
        // Any non-empty partpayment pref sends custom_txnAmount as Amount. Only "" falls back to
        // the typed amount.
        if (!PrefsHelper.isValue(prefs, "partpayment", "")) {
            balance = prefs.getText("custom_txnAmount");
        } else {
            balance = amountField.getText().toString();
        }
        map.put("Amount", balance);
        androidx.recyclerview.widget.FormSteps.putPref(prefs, "BBPSSPAY", map, "spay");
        map.put("customermobile", customerMobileField.getText().toString());

        RestClient.createLoggingRetrofit().b(ApiService.class).getResponse(map).enqueue(new Callback<Object>() {
            @Override
            public final void onResponse(Call<Object> call, Response<Object> response) {
                String action;
                try {
                    responseBody = RestClient.createGson().toJson(response.body());
                    message = "";
                    billDetailsList = new ArrayList<>();
                    returnDataList = new ArrayList<>();
                    billDetailsMap = new HashMap<>();
                    returnDataMap = new HashMap<>();
                    action = DashboardHelper.getJsonString("Action", responseBody);

                    DialogManager.getInstance().dismissInfo();
                    // Success reads image, Hint and pay_amt as the first estimate does, but leaves
                    // minAmount, maxAmount and partpayhint unchanged.
                    if (action.equals("1")) {
                        resultList = new ArrayList<>();

                        imageUrl = DashboardHelper.getJsonString("image", responseBody);
                        hint = DashboardHelper.getJsonString("Hint", responseBody);
                        payAmount = DashboardHelper.getJsonString("pay_amt", responseBody);

                        if (new JsonObjectWrapper(responseBody).has("ResultID")) {
                            DashboardHelper.getJsonString("ResultID", responseBody);

                        }

                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody);

                        // partpayment is stored as received, without trimming, along with
                        // partamount when present.
                        if (jsonObjectWrapper.has("partpayment")) {
                            if (jsonObjectWrapper.has("partamount")) {
                                prefs.putText("partamount", jsonObjectWrapper.getString("partamount"));

                            }
                            prefs.putText("partpayment", jsonObjectWrapper.getString("partpayment"));
                        }
                        JsonObjectWrapper jsonObjectWrapper2 = jsonObjectWrapper.getJSONObject("data");
                        dataMap = new HashMap<>();

                        int i5 = 0;
                        for (int i3 = 0; i3 < jsonObjectWrapper2.names().length(); i3++) {
                            dataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper2.toString(), new TypeToken<HashMap<String, String>>() {
                            }.getType());
                        }
                        if (jsonObjectWrapper.has("return_data")) {
                            JsonObjectWrapper jsonObjectWrapper10 = jsonObjectWrapper.getJSONObject("return_data");
                            for (int i13 = 0; i13 < jsonObjectWrapper10.names().length(); i13++) {
                                rDataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper10.toString(), new TypeToken<HashMap<String, String>>() {
                                }.getType());
                            }
                            rDataList.add(rDataMap);
                        }
                        if (jsonObjectWrapper.has("BillDetails")) {
                            JsonObjectWrapper jsonObjectWrapper8 = jsonObjectWrapper.getJSONObject("BillDetails");
                            for (int i12 = 0; i12 < jsonObjectWrapper8.names().length(); i12++) {
                                billDetailsMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper8.toString(), new TypeToken<HashMap<String, String>>() {
                                }.getType());
                            }
                            billDetailsList.add(billDetailsMap);
                        }
                        if (jsonObjectWrapper.has("rdata")) {
                            JsonObjectWrapper jsonObjectWrapper9 = jsonObjectWrapper.getJSONObject("rdata");
                            // The shared counter is still 0 here, so this loop runs once per key
                            // of rdata.
                            while (i5 < jsonObjectWrapper9.names().length()) {
                                returnDataMap = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectWrapper9.toString(), new TypeToken<HashMap<String, String>>() {
                                }.getType());
                                i5++;
                            }
                            returnDataList.add(returnDataMap);
                        }

                        hideKeyboard();
                        // The part-payment popup replaces the closed confirm popup and shows the
                        // new dataMap.
                        showPartPaymentPopup(dataMap);
                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseBody);
                        DialogManager.getInstance().dismissInfo();
                        showSessionExpired();
                    } else {

                        DialogManager.getInstance().dismissInfo();

                        message = DashboardHelper.getJsonString("message", responseBody);
                        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseBody);
                        if (jsonObjectWrapper.has("servicekyc") && jsonObjectWrapper.getString("servicekyc").equals("0")) {
                            showKycDialog(AxisServiceProviderActivity.this, jsonObjectWrapper);
                        } else {
                            showMessageDialog();
                        }
                    }


                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public final void onFailure(Call<Object> call, Throwable th) {
                DialogManager.getInstance().dismissInfo();
                // No elapsed time or failure code is computed here, so showError's title uses
                // whatever codevalue was stored last.
                showError();
            }
        });
    }

    /**
     * Bottom sheet that leads to KYC. Update opens MyAccounts on the KYC Details page when the
     * reply's page is "normalkyc", and the request-approval screen otherwise. A reply without page
     * closes the sheet and opens nothing. The sheet cannot be cancelled by touch or back.
     */
    public final void showKycDialog(Activity activity, final JsonObjectWrapper jsonObjectWrapper) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);
        final View bottomSheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_update_kyc, null);
        final TextView infoHeading = bottomSheetView.findViewById(R.id.info_head);
        final Button updateButton = bottomSheetView.findViewById(R.id.btn_update);
        final Button laterButton = bottomSheetView.findViewById(R.id.btn_later);
        bottomSheetDialog.setContentView(bottomSheetView);
        infoHeading.setText(message);
        infoHeading.setTextSize(14f);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        // redirectTarget is cleared before the user chooses, so no target from earlier remains in
        // SessionStore.
        SessionStore.getInstance().redirectTarget = "";
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                boolean isNormalKyc;
                try {
                    isNormalKyc = jsonObjectWrapper.getString("page").equals("normalkyc");
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    Intent intent;
                    if (isNormalKyc) {
                        // Clears picsupload before opening the account screen on its KYC page.
                        prefs.putText("picsupload", "");
                        intent = new Intent(AxisServiceProviderActivity.this, MyAccounts.class);
                        intent.putExtra("type", "KYC Details");
                    } else {
                        // Sets the next screen's title and passes a click_action extra to the
                        // approval screen.
                        prefs.putText("titletext", "Request Approval");
                        intent = new Intent(AxisServiceProviderActivity.this, RequestApprovalActivity.class);
                        intent.putExtra("click_action", "ssss");
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        bottomSheetDialog.show();
    }
}
