/*
 * Loads the user's transaction history from the server and shows it in a tabbed pager titled ALL,
 * IN and OUT, with a full-screen popup for filtering by date, account, service type and status.
 * onCreate sets up the views and theme colors, then calls loadApicall, which builds a form from
 * prefsStore and the static filter fields and posts it. On an Action of "1" the reply callback
 * parses the records into static ServiceRecord lists and calls setupTabs; other Action values or
 * an error end in a dialog whose OK button finishes the activity. The static filters outlive the
 * activity and are cleared on back press. While registered, the activity is ConnectivityReceiver's
 * listener and shows a retry snackbar when the connection drops.
 */
package com.ixdenia;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiCallback;
import app.api.ApiResponse2;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.listeners.CollectionTypeClickListener;
import app.listeners.DatePickerClickListener2;
import app.listeners.DatePickerClickListener3;
import app.listeners.RechargeDatePickListener;
import app.listeners.RechargeFilterClickListener;
import app.listeners.RechargeHistoryClearListener;
import app.listeners.RechargeHistoryDateListener;
import app.listeners.StatusFilterClickListener;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.res.DrawableUtils;
import app.ui3.FragmentTitlesPagerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Utils.AppController;
import com.ixdenia.Utils.ConnectivityReceiver;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ServiceRecord;

import json.JsonArrayWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class RechargeHistory extends AppCompatActivity implements TabLayout.OnTabSelectedListener, ConnectivityReceiver.ConnectivityListener {
    /**
     * Filter values sent with each request. Because they are static they stay set across instances
     * of this screen until onBackPressed clears them, and a null value is sent as an empty string.
     */
    public static String account = "";
    public static String from_date = "";
    public static String status = "";
    public static String type = "";
    public static String to_date = "";
    /**
     * Parsed records shared through static fields. After a successful load, filteredTransactions
     * points to the same list object as allTransactions, so de-duplicating it also shortens
     * allTransactions, while filtered_transactions is a separate copy taken before that step.
     */
    public static ArrayList<ServiceRecord> allTransactions;
    public static ArrayList<ServiceRecord> filteredTransactions;
    public static ArrayList<ServiceRecord> filtered_transactions;
    public TabLayout tabLayout;
    public RelativeLayout view;
    public com.shagi.materialdatepicker.date.b_2 dpd;
    public com.shagi.materialdatepicker.date.b_2 dpd2;
    public String filterText;
    public ArrayList<String> filterOptions;
    public ArrayList<String> tabTitles;
    public String statusText;
    public String serviceTypeText;
    public PopupWindow window;
    public ErrorDialog ed;
    public ViewPager viewPager;
    public String primaryColor;
    public PrefsStore prefsStore;
    public String fontcolor;
    public FloatingActionButton fabFilter;
    public FontTextView toolbar_title;
    public EditText editStatus;
    public EditText editServiceType;
    public String filter_label;
    public Toolbar tool_bar;
    public String queryText = "";
    /**
     * tx_range holds the reply body serialized back to JSON text, which the DashboardHelper
     * lookups read by key. message holds the reply's message field and becomes the title of either
     * error dialog.
     */
    public String tx_range = "";
    public String message = "";

    /**
     * Shows a loading dialog, builds the request form and posts it asynchronously. The callback
     * runs later, dismisses the dialog and refills the static lists. Both lists are replaced here
     * before the post and again when the reply arrives.
     */
    public final void loadApicall() {
        String str = this.filter_label;
        // A non-empty filter_label switches the loading text to "Applying Filter.." and is cleared
        // at once, so the next plain reload shows an empty loading message.
        if (str != null && str.length() > 0) {
            this.filter_label = "";
            DialogManager.getInstance().showInfo(this, "Loading", "Applying Filter..");
        } else {
            DialogManager.getInstance().showInfo(this, "Loading", "");
        }
        filteredTransactions = ScreenSteps.newList();
        filtered_transactions = new ArrayList<>();
        // Starts the form with a fixed admin_id. The helper calls that follow receive prefsStore,
        // the form and key names such as userid, token and roleid, together with the type value
        // txn_history.
        HashMap map = androidx.recyclerview.widget.RequestSteps.mapOf("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefsStore, "userid", map, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefsStore, "token", map, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(this.prefsStore, "roleid", map, "roleid", "type", "txn_history");
        // Each static filter is copied into the form with null turned into an empty string, so
        // every filter key is sent even when unset.
        String fromDate = from_date;
        map.put("fromdate", fromDate == null ? "" : fromDate);
        String toDate = to_date;
        map.put("todate", toDate == null ? "" : toDate);
        String accountNo = account;
        map.put("account", accountNo == null ? "" : accountNo);
        String serviceType = type;
        map.put("servicetype", serviceType == null ? "" : serviceType);
        String txnStatus = status;
        map.put("txnstatus", txnStatus == null ? "" : txnStatus);
        map.put("count", "");
        map.put("page", "");
        map.put("appversion", "2.8.9");
        map.put("appversioncode", DashboardHelper.responseString);
        androidx.recyclerview.widget.FormSteps.putPref(this.prefsStore, "latitude", map, "latitude");
        androidx.recyclerview.widget.FormSteps.putPref(this.prefsStore, "longitude", map, "longitude");
        // The last helper call adds deviceid and returns the call that is enqueued, so the reply
        // arrives later in one of the two callback methods below, not on this line.
        ScreenSteps.putAndPostForm(map, "deviceid", DashboardHelper.deviceId, map).enqueue(new ApiCallback<Object>() {
            @Override
            public final void onFailure(Throwable th) {
                String str2 = RechargeHistory.account;
                RechargeHistory.this.getClass();
                // Every failure ends in the error dialog.
                try {
                    // throw null raises a NullPointerException that the catch takes at once. Each
                    // failure therefore prints a trace, dismisses the loading dialog and shows the
                    // error dialog titled with the current message, which is empty unless an
                    // earlier reply set it.
                    throw null;
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogManager.getInstance().dismissInfo();
                    RechargeHistory.this.showErrorDialog();
                }
            }

            // Resets both static lists and dismisses the loading dialog before parsing. The Action
            // field chooses the path: "1" parses data into records and builds the tabs, "5" shows
            // the server error dialog, and any other value shows the general one. Any exception
            // while parsing also shows the general dialog.
            @Override
            public final void onSuccess(ApiResponse2<Object> apiResponse2) {
                RechargeHistory.allTransactions = new ArrayList<>();
                RechargeHistory.filtered_transactions = new ArrayList<>();
                DialogManager.getInstance().dismissInfo();
                try {
                    // The body is turned back into a JSON string because the DashboardHelper
                    // lookups below read fields by name from text.
                    RechargeHistory.this.tx_range = RestClient.createGson().toJson(apiResponse2.body);
                    String json_string = DashboardHelper.getJsonString("Action", RechargeHistory.this.tx_range);
                    RechargeHistory.this.message = DashboardHelper.getJsonString("message", RechargeHistory.this.tx_range);
                    if (json_string.equals("1")) {
                        JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", RechargeHistory.this.tx_range);
                        // When the reply has no data array, no records are added, but setupTabs
                        // still runs below with empty lists.
                        if (jsonArrayFromString != null) {
                            for (int i = 0; i < jsonArrayFromString.length(); i++) {
                                ServiceRecord serviceRecord = new ServiceRecord();
                                // Each value is read by key from the i-th object, mapping the
                                // server's snake_case names to ServiceRecord fields, for example
                                // charged_amt to chargedAmount and opid to operatorId.
                                serviceRecord.account = jsonArrayFromString.getObject(i).getString("account");
                                serviceRecord.id = jsonArrayFromString.getObject(i).getString("id");
                                jsonArrayFromString.getObject(i).getString("dealer_id");
                                serviceRecord.chargedAmount = jsonArrayFromString.getObject(i).getString("charged_amt");
                                serviceRecord.balance = jsonArrayFromString.getObject(i).getString("balance");
                                serviceRecord.openingBalance = jsonArrayFromString.getObject(i).getString("opening_bal");
                                jsonArrayFromString.getObject(i).getString("discount");
                                jsonArrayFromString.getObject(i).getString("commission");
                                jsonArrayFromString.getObject(i).getString("optional2");
                                jsonArrayFromString.getObject(i).getString("refund_txn_id");
                                jsonArrayFromString.getObject(i).getString("refund_txn_id");
                                serviceRecord.operatorId = jsonArrayFromString.getObject(i).getString("opid");
                                serviceRecord.status = jsonArrayFromString.getObject(i).getString("status");
                                serviceRecord.txnId = jsonArrayFromString.getObject(i).getString("txn_id");
                                serviceRecord.amount = jsonArrayFromString.getObject(i).getString("amount");
                                serviceRecord.errorDescription = jsonArrayFromString.getObject(i).getString("error_description");
                                serviceRecord.errorCode = jsonArrayFromString.getObject(i).getString("error_code");
                                serviceRecord.requestDate = jsonArrayFromString.getObject(i).getString("request_date");
                                serviceRecord.serviceType = jsonArrayFromString.getObject(i).getString("service_type");
                                serviceRecord.service = jsonArrayFromString.getObject(i).getString("service");
                                serviceRecord.accountName = jsonArrayFromString.getObject(i).getString("account_name");
                                serviceRecord.crDr = jsonArrayFromString.getObject(i).getString("cr_dr");
                                RechargeHistory.allTransactions.add(serviceRecord);
                            }
                            // The copy into filtered_transactions is taken before the
                            // de-duplication below, so it keeps every parsed record.
                            RechargeHistory.filtered_transactions.addAll(RechargeHistory.allTransactions);
                            RechargeHistory.filteredTransactions = RechargeHistory.allTransactions;
                            // Drop later entries whose error description repeats an earlier one.
                            int i2 = 0;
                            // For each index i2, later records with an equal errorDescription are
                            // removed. i4-- undoes the loop step so that the record shifted into
                            // the removed slot is checked too. Example with descriptions a, b, a,
                            // a: at i2 = 0 the a at index 2 is removed, i4 comes back to 2 and
                            // removes the next a, leaving a, b. Both loops read size each pass, so
                            // they stop at the shortened end.
                            while (i2 < RechargeHistory.filteredTransactions.size()) {
                                int i3 = i2 + 1;
                                for (int i4 = i3; i4 < RechargeHistory.filteredTransactions.size(); i4++) {
                                    if (RechargeHistory.filteredTransactions.get(i2).errorDescription.equals(RechargeHistory.filteredTransactions.get(i4).errorDescription)) {
                                        RechargeHistory.filteredTransactions.remove(i4);
                                        i4--;
                                    }
                                }
                                i2 = i3;
                            }
                        }
                        // Runs on every Action "1" reply, whether or not the data held any
                        // records.
                        RechargeHistory.this.setupTabs();
                    } else if (json_string.equals("5")) {
                        RechargeHistory.this.showServerErrorDialog();
                    } else {
                        RechargeHistory.this.showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RechargeHistory.this.showErrorDialog();
                }
            }
        });
    }

    /**
     * Adds a tab for each title, then gives the pager an adapter built from the same titles and
     * links the TabLayout to it. setupWithViewPager refills the tab row from the adapter's page
     * titles, replacing the tabs added in the loop.
     */
    public final void setupTabs() {
        // A null or empty title list skips the loop, but the adapter is still built from that
        // list.
        if (this.tabTitles != null && this.tabTitles.size() > 0) {
            for (int i = 0; i < this.tabTitles.size(); i++) {
                TabLayout tabLayout = this.tabLayout;
                TabLayout.Tab j = tabLayout.newTab();
                j.setText(String.valueOf(this.tabTitles.get(i)));
                tabLayout.addTab(j);
            }
        }
        this.viewPager.setAdapter(new FragmentTitlesPagerAdapter(getSupportFragmentManager(), this.tabTitles));
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    /**
     * Titles the dialog with the reply message and leaves the body empty; pressing OK finishes the
     * activity.
     */
    public final void showErrorDialog() {
        ErrorDialog errorDialog = new ErrorDialog(this);
        this.ed = errorDialog;
        errorDialog.setTitle(this.message);
        this.ed.setMessage("");
        this.ed.showOkButton();
        this.ed.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                RechargeHistory.this.finish();
            }
        });
        this.ed.show();
    }

    /**
     * Built the same way as showErrorDialog and used for the Action "5" reply.
     */
    public final void showServerErrorDialog() {
        ErrorDialog errorDialog = new ErrorDialog(this);
        this.ed = errorDialog;
        errorDialog.setTitle(this.message);
        this.ed.setMessage("");
        this.ed.showOkButton();
        this.ed.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                RechargeHistory.this.finish();
            }
        });
        this.ed.show();
    }

    /**
     * Clears the static filters so the next opening of this screen starts unfiltered. Leaving
     * through finish, as the toolbar and the error dialogs do, skips this reset.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        from_date = "";
        to_date = "";
        account = "";
        type = "";
        status = "";
    }

    /**
     * Views and prefsStore are set up before loadApicall, which reads prefsStore and shows
     * dialogs. tabLayout and viewPager are also found before it, because setupTabs uses them when
     * the reply arrives.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.showtrans);
        this.toolbar_title = (FontTextView) findViewById(R.id.toolbar_title);
        this.message = "";
        getIntent().getExtras();
        // These three titles are the only tab labels, and setupTabs passes the same list to the
        // pager adapter.
        this.tabTitles = new ArrayList<>();
        this.tabTitles.add("ALL");
        this.tabTitles.add("IN");
        this.tabTitles.add("OUT");
        this.view = (RelativeLayout) findViewById(R.id.coordinatorLayout);
        this.prefsStore = new PrefsStore(this);
        PrefsStore.getText("userid");
        this.tool_bar = (Toolbar) findViewById(R.id.toolbar1);
        this.tool_bar.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RechargeHistory.this.finish();
            }
        });
        this.fabFilter = (FloatingActionButton) findViewById(R.id.fab);
        // Each tap inflates a fresh filter layout into a full-screen PopupWindow and rebinds
        // editStatus and editServiceType to its fields, so these fields refer to the most recent
        // popup. The apply, clear, date and option listeners receive the activity and the popup's
        // views.
        this.fabFilter.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                View inflate = RechargeHistory.this.getLayoutInflater().inflate(R.layout.order_history_filter_new, null);
                TextView textView = (TextView) inflate.findViewById(R.id.from_date);
                TextView textView2 = (TextView) inflate.findViewById(R.id.to_date);
                TextView textView3 = (FontTextView) inflate.findViewById(R.id.back_btn);
                RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.toolbar1);
                EditText editText2 = (EditText) inflate.findViewById(R.id.account_no);
                RechargeHistory.this.editStatus = (EditText) inflate.findViewById(R.id.order_status);
                RechargeHistory.this.editServiceType = (EditText) inflate.findViewById(R.id.service_type);
                Button button = (Button) inflate.findViewById(R.id.btn_apply);
                Button button2 = (Button) inflate.findViewById(R.id.clear);
                TextView textView4 = (TextView) inflate.findViewById(R.id.back_btn);
                RechargeHistory.this.getResources().getStringArray(R.array.months);
                // -1 for width and height is MATCH_PARENT, and the last argument makes the popup
                // focusable so its text fields can take input.
                RechargeHistory.this.window = new PopupWindow(inflate, -1, -1, true);
                RechargeHistory.this.window.setTouchable(true);
                RechargeHistory.this.window.setOutsideTouchable(true);
                RechargeHistory.this.window.setBackgroundDrawable(new BitmapDrawable(RechargeHistory.this.getResources(), (Bitmap) null));
                RechargeHistory.this.window.setAnimationStyle(R.style.PopupAnimation);
                RechargeHistory.this.window.getContentView().setFocusableInTouchMode(true);
                RechargeHistory.this.window.getContentView().setFocusable(true);
                RechargeHistory.this.editServiceType.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(RechargeHistory.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                RechargeHistory.this.editStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(RechargeHistory.this.getApplicationContext(), R.drawable.ic_arrow_drop_down_black), null);
                textView4.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(RechargeHistory.this.getApplicationContext(), R.drawable.ic_left_arrow), null, null, null);
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view2) {
                        RechargeHistory.this.window.dismiss();
                    }
                });
                // Gravity 17 is CENTER, shown with no offset.
                RechargeHistory.this.window.showAtLocation(RechargeHistory.this.fabFilter, 17, 0, 0);
                button.setOnClickListener(new RechargeFilterClickListener(RechargeHistory.this, editText2));
                button2.setOnClickListener(new RechargeHistoryClearListener(RechargeHistory.this, textView, textView2, editText2));
                new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                try {
                    RechargeHistory.this.prefsStore.getClass();
                    RechargeHistory.this.primaryColor = PrefsStore.getText("color");
                    RechargeHistory.this.prefsStore.getClass();
                    RechargeHistory.this.fontcolor = PrefsStore.getText("fontcolor");
                    if (RechargeHistory.this.fontcolor.length() > 0 && RechargeHistory.this.fontcolor != null) {
                        // White text would not show on the popup, so it falls back to black.
                        if (RechargeHistory.this.fontcolor.equals("#ffffff")) {
                            textView.setTextColor(Color.parseColor("#000000"));
                            textView2.setTextColor(Color.parseColor("#000000"));
                            editText2.setTextColor(Color.parseColor("#000000"));
                            RechargeHistory.this.editStatus.setTextColor(Color.parseColor("#000000"));
                            RechargeHistory.this.editServiceType.setTextColor(Color.parseColor("#000000"));
                        } else {
                            // Only this branch tints the apply button and the back text, so with a
                            // white font color they keep their layout colors.
                            textView.setTextColor(Color.parseColor(RechargeHistory.this.fontcolor));
                            textView2.setTextColor(Color.parseColor(RechargeHistory.this.fontcolor));
                            editText2.setTextColor(Color.parseColor(RechargeHistory.this.fontcolor));
                            RechargeHistory.this.editStatus.setTextColor(Color.parseColor(RechargeHistory.this.fontcolor));
                            RechargeHistory.this.editServiceType.setTextColor(Color.parseColor(RechargeHistory.this.fontcolor));
                            button.setTextColor(Color.parseColor(RechargeHistory.this.fontcolor));
                            textView3.setTextColor(Color.parseColor(RechargeHistory.this.fontcolor));
                        }
                    }
                    // An opaque white or empty primary color leaves the popup header and apply
                    // button at their layout backgrounds. A parse failure anywhere in this block
                    // is swallowed and skips the tinting that follows it.
                    if (!RechargeHistory.this.primaryColor.equals("#ffffffff") && !RechargeHistory.this.primaryColor.equals("")) {
                        relativeLayout.setBackgroundColor(Color.parseColor(RechargeHistory.this.primaryColor));
                        button.setBackgroundColor(Color.parseColor(RechargeHistory.this.primaryColor));
                    }
                } catch (Exception unused) {
                }
                RechargeHistory rechargeHistory = RechargeHistory.this;
                rechargeHistory.dpd = com.shagi.materialdatepicker.date.b_2.H(new RechargeHistoryDateListener(rechargeHistory, textView));
                RechargeHistory rechargeHistory2 = RechargeHistory.this;
                rechargeHistory2.dpd2 = com.shagi.materialdatepicker.date.b_2.H(new RechargeDatePickListener(rechargeHistory2, textView2));
                RechargeHistory rechargeHistory3 = RechargeHistory.this;
                rechargeHistory3.dpd.J(rechargeHistory3.getResources().getColor(R.color.colorPrimary));
                RechargeHistory.this.dpd2.L(System.currentTimeMillis());
                RechargeHistory rechargeHistory4 = RechargeHistory.this;
                rechargeHistory4.dpd2.J(rechargeHistory4.getResources().getColor(R.color.colorPrimary));
                // The to-date listener gets both date views, and the from-date listener gets only
                // its own.
                textView.setOnClickListener(new DatePickerClickListener2(RechargeHistory.this, textView));
                textView2.setOnClickListener(new DatePickerClickListener3(RechargeHistory.this, textView, textView2));
                RechargeHistory.this.editServiceType.setOnClickListener(new CollectionTypeClickListener(RechargeHistory.this));
                RechargeHistory.this.editStatus.setOnClickListener(new StatusFilterClickListener(RechargeHistory.this));
            }
        });
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.toolbar_title.setText("Transaction History");
        this.filter_label = "";
        this.tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // setTabMode(1) is MODE_FIXED, so the three tabs share the strip's width instead of
        // scrolling.
        this.tabLayout.setOnTabSelectedListener(this);
        this.tabLayout.setTabMode(1);
        // Theme colors tint the toolbar title, toolbar, tab strip and filter button. A missing or
        // unparsable value is printed and stops the tinting, but loadApicall below still runs.
        try {
            this.prefsStore.getClass();
            this.primaryColor = PrefsStore.getText("color");
            this.prefsStore.getClass();
            this.fontcolor = PrefsStore.getText("fontcolor");
            this.toolbar_title.setTextColor(Color.parseColor(this.fontcolor));
            this.tool_bar.setBackgroundColor(Color.parseColor(this.primaryColor));
            this.tabLayout.setBackgroundColor(Color.parseColor(this.primaryColor));
            this.fabFilter.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(this.primaryColor)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadApicall();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static listener is cleared only if it still points here, so a newer instance that
        // registered in its own onResume stays hooked.
        if (ConnectivityReceiver.connectivityListener == this) {
            ConnectivityReceiver.connectivityListener = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppController.getInstance().getClass();
        // Registers this activity as the single static connectivity listener on each resume. It is
        // not cleared on pause, only in onDestroy.
        ConnectivityReceiver.connectivityListener = this;
    }

    /**
     * The three tab callbacks are empty, and page changes come from the ViewPager link made in
     * setupTabs.
     */
    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabSelected(TabLayout.Tab g_2Var) {
    }

    @Override // com.google.android.material.tabs.TabLayout.d_2
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Checks the active network when RETRY is pressed. If it is connected nothing more happens; if
     * not, a new indefinite snackbar with its own RETRY action is shown, so the prompt returns
     * until a network is up. Data is not reloaded here.
     */
    public final class RetryClickListener implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            RechargeHistory rechargeHistory = RechargeHistory.this;
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) rechargeHistory.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return;
            }
            // -2 is LENGTH_INDEFINITE, so the bar stays until its action is pressed or it is
            // replaced.
            Snackbar h = Snackbar.make(rechargeHistory.view, "No internet connection!", -2);
            h.setAction("RETRY", rechargeHistory.new RetryClickListener());
            h.getView();
            h.show();
        }
    }

    @Override
    public final void onNetworkConnectionChanged(boolean z) {
        // Only a lost connection shows the snackbar; when the connection returns, nothing is done
        // here and the history is not reloaded.
        if (z) {
            return;
        }
        Snackbar h = Snackbar.make(this.view, "No internet connection!", -2);
        h.setAction("RETRY", new RetryClickListener());
        h.getView();
        h.show();
    }
}
