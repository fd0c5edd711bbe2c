/*
 * Shows a member's account settings and lets an operator change switches such as status, eStatus,
 * transaction rights, two-factor, stock request, sPay, sMoney and UPI, or edit the payment gateway
 * and UPI limits, sending each change to the server. onCreateView fills the widgets from the user
 * list held in SessionStore and only then attaches change listeners. Each listener opens a reason
 * dialog: confirm builds a parameter map from SessionPrefs and enqueues a request, and cancel puts
 * the switch back. Because setChecked fires the same listeners, a per-switch guard string is set
 * before such reverts so the listener skips one event. fetchMemberInfo and refreshMemberInfo
 * re-read member_info into SessionStore and re-sync the switches. Their callbacks dismiss
 * progressDialog, so a progress dialog must have been shown before they run.
 */
package app.transactions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.callback.DismissCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.SessionStore;
import app.prefs.DialogManager;
import app.prefs.JsonUtils;
import app.prefs.SessionPrefs;
import app.transactions.json.Transaction;
import app.transactions.json.TransactionList;
import resources.DrawableUtils;
import util.PrefsHelper;
import util.StringUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.HashMap;

import org.json.JSONException;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Widgets, server values and toggle guards live in public fields; the handler objects built with
 * this fragment receive the fragment itself, so these fields are the screen state they can reach.
 */
public class SettingsFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Replaced by each call to showPgLimitDialog or showUpiLimitDialog, so it refers to whichever
     * limit sheet was built last.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Rebound by each reason dialog to that dialog's own buttons; after a second dialog opens,
     * these fields point at the newer buttons.
     */
    public Button_ipay cancel;
    public Button_ipay confirm;
    /**
     * Amount field of the limit sheet built last; it is seeded with pgLimit or upiLimit depending
     * on which sheet opened it.
     */
    public Edittext_ipay editText;
    public TextView estatusvaluetxt;
    /**
     * A new ErrorDialog replaces this on each showError call, and the OK handler dismisses
     * whatever this field holds when OK is tapped.
     */
    public ErrorDialog errorDialog;
    public TextInputLayout flighttextinput;
    public TextInputLayout upiLimitLayout;
    public FontBoldTextView lasttxnid;
    public Edittext_ipay limitEdit;
    /**
     * Server-supplied text. showError falls back to a connectivity message when this is null or
     * empty, and showMessageDialog displays it as is.
     */
    public String message;
    public Edittext_ipay paymentGatewayLimitInput;
    public FontBoldTextView pglimittextvalue;
    /**
     * Created in onCreateView; the request builders read their session values through it, so they
     * depend on onCreateView having run first.
     */
    public SessionPrefs prefs;
    public String pulledupistatus;
    /**
     * Each showProgress call stores a fresh instance here, and hideProgress dismisses only the
     * instance currently in this field.
     */
    public ProgressDialog2 progressDialog;
    public Edittext_ipay reasonPgLimit;
    /**
     * Reason field of the reason dialog opened last; the confirm handlers read the reason text
     * through this field.
     */
    public Edittext_ipay reasonEdit;
    public FontBoldTextView referralcodetxt;
    public View sheetView;
    public FontBoldTextView statusText;
    public FontBoldTextView eStatusText;
    public FontBoldTextView txnRightsText;
    public FontBoldTextView twoFactorText;
    public FontBoldTextView MultiSessionText;
    public FontBoldTextView payouttype;
    public SwitchCompat status_toggle;
    public SwitchCompat estatus_toggle;
    public SwitchCompat stktoggle;
    public SwitchCompat upitogle;
    public SwitchCompat spayswitch;
    public SwitchCompat smoneyswitch;
    public SwitchCompat txnrights_toggle;
    public SwitchCompat twofactor_toggle;
    public FontTextView MultiSession;
    public FontTextView payouttypetxt;
    public RelativeLayout estatusLayout;
    public RelativeLayout estatusLayoutShow;
    /**
     * Parent id from the user entry; compared with the userid preference to decide whether the UPI
     * switch is shown.
     */
    public String parent;
    /**
     * Server values copied from the user entry. They are compared with "Active" or "Yes" to set
     * the switches, and the cancel handlers restore each switch from these same fields.
     */
    public String status;
    public String eStatus;
    public String txnRights;
    public String twoFactor;
    /**
     * Stays null unless the user entry carries stock_req; the stock cancel handler calls
     * "Active".equals on it, so null reverts the switch to unchecked.
     */
    public String stockRequest;
    public String sPay;
    public String sMoney;
    public String pgLimit;
    public String upiStatus;
    /**
     * Read from upi_input_status. Taps on limitEdit open the UPI sheet only when this is "Active"
     * and upiStatus is not "Off".
     */
    public String upiInputStatus;
    public String upiLimit;
    /**
     * Gson JSON text of the last member_info response; the Action value, the message and the
     * Transaction sections are all read from it.
     */
    public String responseBody;
    /**
     * Reason dialog currently on screen; the confirm and cancel handlers dismiss it through this
     * field rather than through a local variable.
     */
    public androidx.appcompat.app.AlertDialog statusAlertDialog;
    /**
     * A value of "1" keeps the UPI switch visible even when parent differs from the logged-in
     * userid.
     */
    public String allOn = "";
    // A non-empty guard makes the switch's listener skip the next change instead of opening a dialog.
    public String smoneytoggleguard = "";
    /**
     * Shared by the spayswitch and stktoggle listeners. The sPay and stock confirm handlers also
     * store the new "Active"/"Inactive" value here and send it, which leaves the guard armed for
     * the next change of either switch.
     */
    public String spaytoggleguard = "";
    /**
     * Set by the UPI switch listener to "Active" or "InActive". confirmUpiToggle uses it to word
     * its question and to choose between opening the limit sheet and sending a limit of -1.
     */
    public String pendingUpiStatus = "";
    /**
     * Set to "2" by either button of confirmUpiToggle, so the next checked change of upitogle is
     * skipped once.
     */
    public String upitoggleguard = "";
    public String statustoggleguard = "";
    public String estatustoggleguard = "";
    public String txnrightstoggleguard = "";
    public String twofactortoggleguard = "";

    /**
     * Static so anonymous callbacks can reach it with the fragment as argument. It dismisses the
     * stored progressDialog, which is null until showProgress has run at least once.
     */
    public static void hideProgress(SettingsFragment fragment) {
        fragment.progressDialog.dismiss();
    }

    /**
     * A new dialog is built on each call and stored in progressDialog, which hideProgress
     * dismisses later.
     */
    public final void showProgress() {
        ProgressDialog2 progressDialog2 = new ProgressDialog2(getContext());
        this.progressDialog = progressDialog2;
        progressDialog2.setTitle("Please wait");
        this.progressDialog.setMessage("While Processing");
        this.progressDialog.show();
    }

    /**
     * Requests member_info for the member held in SessionStore (memberId and memberMobile). The
     * map is filled by helper calls that take this.prefs and key names, plus fixed entries such as
     * the type and app version code.
     */
    public final void fetchMemberInfo() {
        HashMap params = RequestSteps.mapOf("admin_id", "10001");
        FormSteps.putPref(this.prefs, "userid", params, "userid");
        RequestParamSteps.putPrefAndValue(this.prefs, "token", params, "token", "eDevice", "ANDROID");
        params.put("type", "member_info");
        RequestParamSteps.putPrefAndValue(this.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
        params.put("appversioncode", JsonUtils.requestCode);
        params.put("memberid", SessionStore.getInstance().memberId);
        params.put("membermobile", SessionStore.getInstance().memberMobile);
        FormSteps.putPref(this.prefs, "latitude", params, "latitude");
        // The last helper call yields the ApiService whose getResponse(params) call is enqueued;
        // both callbacks run later, after the request finishes.
        RequestSteps.putPrefAndCreate(this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                // Progress is hidden and the user list cleared before parsing, so any failure
                // further down leaves SessionStore.user null rather than holding stale data.
                SettingsFragment.hideProgress(SettingsFragment.this);
                SettingsFragment.this.responseBody = "";
                SessionStore.getInstance().user = null;
                SettingsFragment settingsFragment = SettingsFragment.this;
                // The body is turned back into JSON text with Gson so that JsonUtils and
                // Transaction can read fields from a string.
                settingsFragment.responseBody = RestClient.createGson().toJson(response.body());
                String actionstatus = JsonUtils.getJsonString("Action", SettingsFragment.this.responseBody);
                // Action "1" means success and the sections are stored; "5" resets and restarts
                // the app with the server message; any other value shows an error dialog.
                if (actionstatus.equals("1")) {
                    try {
                        Transaction transaction = new Transaction(SettingsFragment.this.responseBody);
                        // For each section an empty string means no data and stores null;
                        // otherwise the section is parsed as a TransactionList into SessionStore.
                        // Example: "Wallet":"" makes SessionStore.wallet null.
                        if (transaction.getString("User").equals("")) {
                            SessionStore.getInstance().user = null;
                        } else {
                            TransactionList user = transaction.getList("User");
                            SessionStore.getInstance().user = user;
                        }
                        if (transaction.getString("Transactions").equals("")) {
                            SessionStore.getInstance().transactions = null;
                        } else {
                            TransactionList transactions = transaction.getList("Transactions");
                            SessionStore.getInstance().transactions = transactions;
                        }
                        if (transaction.getString("Txn_errors").equals("")) {
                            SessionStore.getInstance().txnErrors = null;
                        } else {
                            TransactionList txn_errors = transaction.getList("Txn_errors");
                            SessionStore.getInstance().txnErrors = txn_errors;
                        }
                        if (transaction.getString("Complaints").equals("")) {
                            SessionStore.getInstance().complaints = null;
                        } else {
                            TransactionList complaints = transaction.getList("Complaints");
                            SessionStore.getInstance().complaints = complaints;
                        }
                        if (transaction.getString("Messages").equals("")) {
                            SessionStore.getInstance().messages = null;
                        } else {
                            TransactionList messages = transaction.getList("Messages");
                            SessionStore.getInstance().messages = messages;
                        }
                        if (transaction.getString("Wallet").equals("")) {
                            SessionStore.getInstance().wallet = null;
                        } else {
                            TransactionList wallet = transaction.getList("Wallet");
                            SessionStore.getInstance().wallet = wallet;
                        }
                        if (transaction.getString("Collection").equals("")) {
                            SessionStore.getInstance().collection = null;
                        } else {
                            TransactionList collection = transaction.getList("Collection");
                            SessionStore.getInstance().collection = collection;
                        }
                        if (transaction.getString("History").equals("")) {
                            SessionStore.getInstance().history = null;
                        } else {
                            TransactionList history = transaction.getList("History");
                            SessionStore.getInstance().history = history;
                        }
                        // The three distributor sections are checked with hasKey first because
                        // they can be missing from the response; missing and empty both store
                        // null.
                        if (transaction.hasKey("Micro Distributor")) {
                            if (!transaction.getString("Micro Distributor").equals("")) {
                                TransactionList microDistributor = transaction.getList("Micro Distributor");
                                SessionStore.getInstance().microDistributor = microDistributor;
                            } else {
                                SessionStore.getInstance().microDistributor = null;
                            }
                        } else {
                            SessionStore.getInstance().microDistributor = null;
                        }
                        if (transaction.hasKey("Distributor")) {
                            if (!transaction.getString("Distributor").equals("")) {
                                TransactionList distributor = transaction.getList("Distributor");
                                SessionStore.getInstance().distributor = distributor;
                            } else {
                                SessionStore.getInstance().distributor = null;
                            }
                        } else {
                            SessionStore.getInstance().distributor = null;
                        }
                        if (transaction.hasKey("Master Distributor")) {
                            if (!transaction.getString("Master Distributor").equals("")) {
                                TransactionList masterDistributor = transaction.getList("Master Distributor");
                                SessionStore.getInstance().masterDistributor = masterDistributor;
                            } else {
                                SessionStore.getInstance().masterDistributor = null;
                            }
                        } else {
                            SessionStore.getInstance().masterDistributor = null;
                        }
                        try {
                            // With "User":"" the user list was set to null above, so user.size()
                            // throws before the null check is reached; the catch below absorbs it
                            // and no widget is updated.
                            if (SessionStore.getInstance().user.size() > 0 && SessionStore.getInstance().user != null) {
                                TransactionList user2 = new TransactionList(SessionStore.getInstance().user);
                                // Each entry overwrites the same fields, so when the list holds
                                // several entries the last one decides the displayed values.
                                for (int i2 = 0; i2 < user2.size(); i2++) {
                                    Transaction ob = user2.get(i2);
                                    SettingsFragment.this.MultiSession.setText(ob.getString("multi_session"));
                                    SettingsFragment.this.payouttypetxt.setText(ob.getString("payout_type"));
                                    SettingsFragment.this.status = ob.getString("status");
                                    SettingsFragment.this.eStatus = ob.getString("eStatus");
                                    SettingsFragment.this.txnRights = ob.getString("txn_rights");
                                    SettingsFragment.this.twoFactor = ob.getString("two_factor");
                                    SettingsFragment.this.upiLimit = ob.getString("upi_limit");
                                    // The UPI limit layout is made visible for any upi_status. The
                                    // switch is unchecked only for exactly "Off"; any other value,
                                    // such as "On", checks it.
                                    if (ob.hasKey("upi_status")) {
                                        if (ob.getString("upi_status").equals("Off")) {
                                            SettingsFragment.this.upiLimitLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            SettingsFragment.this.upiLimitLayout.setVisibility(View.VISIBLE);
                                        }
                                        SettingsFragment.this.upiStatus = ob.getString("upi_status");
                                        if (ob.getString("upi_status").equals("Off")) {
                                            SettingsFragment.this.upitogle.setChecked(false);
                                        } else {
                                            SettingsFragment.this.upitogle.setChecked(true);
                                        }
                                    }
                                    // sMoney and sPay are replaced only when present, so an entry
                                    // without them keeps the values from an earlier load.
                                    if (ob.hasKey("sMoney")) {
                                        SettingsFragment.this.sMoney = ob.getString("sMoney");
                                    }
                                    if (ob.hasKey("sPay")) {
                                        SettingsFragment.this.sPay = ob.getString("sPay");
                                    }
                                }
                                // These setChecked calls set no guard, so when a value differs
                                // from a switch's current state that switch's listener runs as if
                                // the user had toggled it.
                                if (SettingsFragment.this.sMoney.equals("Active")) {
                                    SettingsFragment.this.smoneyswitch.setChecked(true);
                                } else {
                                    SettingsFragment.this.smoneyswitch.setChecked(false);
                                }
                                if (SettingsFragment.this.sPay.equals("Active")) {
                                    SettingsFragment.this.spayswitch.setChecked(true);
                                } else {
                                    SettingsFragment.this.spayswitch.setChecked(false);
                                }
                                // Status and eStatus map "Active" to checked; txn rights and
                                // two-factor below map "Yes" to checked, and any other text
                                // unchecks.
                                if (SettingsFragment.this.status.equals("Active")) {
                                    SettingsFragment.this.status_toggle.setChecked(true);
                                } else {
                                    SettingsFragment.this.status_toggle.setChecked(false);
                                }
                                if (SettingsFragment.this.eStatus.equals("Active")) {
                                    SettingsFragment.this.estatus_toggle.setChecked(true);
                                } else {
                                    SettingsFragment.this.estatus_toggle.setChecked(false);
                                }
                                if (SettingsFragment.this.txnRights.equals("Yes")) {
                                    SettingsFragment.this.txnrights_toggle.setChecked(true);
                                } else {
                                    SettingsFragment.this.txnrights_toggle.setChecked(false);
                                }
                                if (SettingsFragment.this.twoFactor.equals("Yes")) {
                                    SettingsFragment.this.twofactor_toggle.setChecked(true);
                                } else {
                                    SettingsFragment.this.twofactor_toggle.setChecked(false);
                                }
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        // The success path ends here; a JSONException from building the
                        // Transaction is printed, and progress is already hidden.
                        return;
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                // Action "5": the server message is read, progress is hidden again, and
                // JsonUtils.resetAndRestartApp receives the message.
                if (actionstatus.equals("5")) {
                    SettingsFragment.this.message = "";
                    SettingsFragment settingsFragment2 = SettingsFragment.this;
                    settingsFragment2.message = JsonUtils.getJsonString("message", settingsFragment2.responseBody);
                    SettingsFragment.hideProgress(SettingsFragment.this);
                    JsonUtils.resetAndRestartApp(SettingsFragment.this.message);
                    return;
                }
                // Any other Action value: the message is cleared, then read from the response, so
                // an absent message makes showError use its fallback text.
                SettingsFragment.this.message = "";
                SettingsFragment settingsFragment3 = SettingsFragment.this;
                settingsFragment3.message = JsonUtils.getJsonString("message", settingsFragment3.responseBody);
                SettingsFragment.hideProgress(SettingsFragment.this);
                SettingsFragment.this.showError();
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                // message is not cleared here, so showError shows the last stored server message,
                // or the connectivity text when none was stored.
                SettingsFragment.hideProgress(SettingsFragment.this);
                SettingsFragment.this.showError();
            }
        });
    }

    /**
     * Sends the same member_info request and stores the response the same way as fetchMemberInfo;
     * only after a successful parse does it also show the success dialog.
     */
    public final void refreshMemberInfo() {
        HashMap params = RequestSteps.mapOf("admin_id", "10001");
        FormSteps.putPref(this.prefs, "userid", params, "userid");
        RequestParamSteps.putPrefAndValue(this.prefs, "token", params, "token", "eDevice", "ANDROID");
        params.put("type", "member_info");
        RequestParamSteps.putPrefAndValue(this.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
        params.put("appversioncode", JsonUtils.requestCode);
        params.put("memberid", SessionStore.getInstance().memberId);
        params.put("membermobile", SessionStore.getInstance().memberMobile);
        FormSteps.putPref(this.prefs, "latitude", params, "latitude");
        RequestSteps.putPrefAndCreate(this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                SettingsFragment.hideProgress(SettingsFragment.this);
                SettingsFragment.this.responseBody = "";
                SessionStore.getInstance().user = null;
                SettingsFragment settingsFragment = SettingsFragment.this;
                settingsFragment.responseBody = RestClient.createGson().toJson(response.body());
                String actionstatus = JsonUtils.getJsonString("Action", SettingsFragment.this.responseBody);
                // Same success, restart and error split as in fetchMemberInfo; only Action "1"
                // reaches the success dialog below.
                if (actionstatus.equals("1")) {
                    try {
                        Transaction transaction = new Transaction(SettingsFragment.this.responseBody);
                        if (transaction.getString("User").equals("")) {
                            SessionStore.getInstance().user = null;
                        } else {
                            TransactionList user = transaction.getList("User");
                            SessionStore.getInstance().user = user;
                        }
                        if (transaction.getString("Transactions").equals("")) {
                            SessionStore.getInstance().transactions = null;
                        } else {
                            TransactionList transactions = transaction.getList("Transactions");
                            SessionStore.getInstance().transactions = transactions;
                        }
                        if (transaction.getString("Txn_errors").equals("")) {
                            SessionStore.getInstance().txnErrors = null;
                        } else {
                            TransactionList txn_errors = transaction.getList("Txn_errors");
                            SessionStore.getInstance().txnErrors = txn_errors;
                        }
                        if (transaction.getString("Complaints").equals("")) {
                            SessionStore.getInstance().complaints = null;
                        } else {
                            TransactionList complaints = transaction.getList("Complaints");
                            SessionStore.getInstance().complaints = complaints;
                        }
                        if (transaction.getString("Messages").equals("")) {
                            SessionStore.getInstance().messages = null;
                        } else {
                            TransactionList messages = transaction.getList("Messages");
                            SessionStore.getInstance().messages = messages;
                        }
                        if (transaction.getString("Wallet").equals("")) {
                            SessionStore.getInstance().wallet = null;
                        } else {
                            TransactionList wallet = transaction.getList("Wallet");
                            SessionStore.getInstance().wallet = wallet;
                        }
                        if (transaction.getString("Collection").equals("")) {
                            SessionStore.getInstance().collection = null;
                        } else {
                            TransactionList collection = transaction.getList("Collection");
                            SessionStore.getInstance().collection = collection;
                        }
                        if (transaction.getString("History").equals("")) {
                            SessionStore.getInstance().history = null;
                        } else {
                            TransactionList history = transaction.getList("History");
                            SessionStore.getInstance().history = history;
                        }
                        if (transaction.hasKey("Micro Distributor")) {
                            if (!transaction.getString("Micro Distributor").equals("")) {
                                TransactionList microDistributor = transaction.getList("Micro Distributor");
                                SessionStore.getInstance().microDistributor = microDistributor;
                            } else {
                                SessionStore.getInstance().microDistributor = null;
                            }
                        } else {
                            SessionStore.getInstance().microDistributor = null;
                        }
                        if (transaction.hasKey("Distributor")) {
                            if (!transaction.getString("Distributor").equals("")) {
                                TransactionList distributor = transaction.getList("Distributor");
                                SessionStore.getInstance().distributor = distributor;
                            } else {
                                SessionStore.getInstance().distributor = null;
                            }
                        } else {
                            SessionStore.getInstance().distributor = null;
                        }
                        if (transaction.hasKey("Master Distributor")) {
                            if (!transaction.getString("Master Distributor").equals("")) {
                                TransactionList masterDistributor = transaction.getList("Master Distributor");
                                SessionStore.getInstance().masterDistributor = masterDistributor;
                            } else {
                                SessionStore.getInstance().masterDistributor = null;
                            }
                        } else {
                            SessionStore.getInstance().masterDistributor = null;
                        }
                        try {
                            // When the User section is empty the list is null, size() throws here,
                            // and the catch absorbs it, so the switches keep their current states
                            // but the success dialog still opens.
                            if (SessionStore.getInstance().user.size() > 0 && SessionStore.getInstance().user != null) {
                                TransactionList user2 = new TransactionList(SessionStore.getInstance().user);
                                for (int i2 = 0; i2 < user2.size(); i2++) {
                                    Transaction ob = user2.get(i2);
                                    SettingsFragment.this.MultiSession.setText(ob.getString("multi_session"));
                                    SettingsFragment.this.payouttypetxt.setText(ob.getString("payout_type"));
                                    SettingsFragment.this.status = ob.getString("status");
                                    SettingsFragment.this.eStatus = ob.getString("eStatus");
                                    SettingsFragment.this.txnRights = ob.getString("txn_rights");
                                    SettingsFragment.this.twoFactor = ob.getString("two_factor");
                                    SettingsFragment.this.upiLimit = ob.getString("upi_limit");
                                    if (ob.hasKey("upi_status")) {
                                        if (ob.getString("upi_status").equals("Off")) {
                                            SettingsFragment.this.upiLimitLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            SettingsFragment.this.upiLimitLayout.setVisibility(View.VISIBLE);
                                        }
                                        SettingsFragment.this.upiStatus = ob.getString("upi_status");
                                        if (ob.getString("upi_status").equals("Off")) {
                                            SettingsFragment.this.upitogle.setChecked(false);
                                        } else {
                                            SettingsFragment.this.upitogle.setChecked(true);
                                        }
                                    }
                                    if (ob.hasKey("sMoney")) {
                                        SettingsFragment.this.sMoney = ob.getString("sMoney");
                                    }
                                    if (ob.hasKey("sPay")) {
                                        SettingsFragment.this.sPay = ob.getString("sPay");
                                    }
                                }
                                // As in fetchMemberInfo, a switch whose state differs from the
                                // server value fires its listener, since no guard is set.
                                if (SettingsFragment.this.sMoney.equals("Active")) {
                                    SettingsFragment.this.smoneyswitch.setChecked(true);
                                } else {
                                    SettingsFragment.this.smoneyswitch.setChecked(false);
                                }
                                if (SettingsFragment.this.sPay.equals("Active")) {
                                    SettingsFragment.this.spayswitch.setChecked(true);
                                } else {
                                    SettingsFragment.this.spayswitch.setChecked(false);
                                }
                                if (SettingsFragment.this.status.equals("Active")) {
                                    SettingsFragment.this.status_toggle.setChecked(true);
                                } else {
                                    SettingsFragment.this.status_toggle.setChecked(false);
                                }
                                if (SettingsFragment.this.eStatus.equals("Active")) {
                                    SettingsFragment.this.estatus_toggle.setChecked(true);
                                } else {
                                    SettingsFragment.this.estatus_toggle.setChecked(false);
                                }
                                if (SettingsFragment.this.txnRights.equals("Yes")) {
                                    SettingsFragment.this.txnrights_toggle.setChecked(true);
                                } else {
                                    SettingsFragment.this.txnrights_toggle.setChecked(false);
                                }
                                if (SettingsFragment.this.twoFactor.equals("Yes")) {
                                    SettingsFragment.this.twofactor_toggle.setChecked(true);
                                } else {
                                    SettingsFragment.this.twofactor_toggle.setChecked(false);
                                }
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        // This path never reads a message from the member_info response, so the
                        // dialog shows whatever this.message already held.
                        SettingsFragment.this.showMessageDialog();
                        return;
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                        return;
                    }
                }
                if (actionstatus.equals("5")) {
                    SettingsFragment.this.message = "";
                    SettingsFragment settingsFragment2 = SettingsFragment.this;
                    settingsFragment2.message = JsonUtils.getJsonString("message", settingsFragment2.responseBody);
                    SettingsFragment.hideProgress(SettingsFragment.this);
                    JsonUtils.resetAndRestartApp(SettingsFragment.this.message);
                    return;
                }
                SettingsFragment.this.message = "";
                SettingsFragment settingsFragment3 = SettingsFragment.this;
                settingsFragment3.message = JsonUtils.getJsonString("message", settingsFragment3.responseBody);
                SettingsFragment.hideProgress(SettingsFragment.this);
                SettingsFragment.this.showError();
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                SettingsFragment.hideProgress(SettingsFragment.this);
                SettingsFragment.this.showError();
            }
        });
    }

    /**
     * Builds the sPay reason dialog from item_status_alert, binds the shared reasonEdit, confirm
     * and cancel fields to it and shows it right away; the handlers below act on the switch's new
     * state.
     */
    public final void showSpayDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View statusDialogView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.item_status_alert, (ViewGroup) null);
        builder.setView(statusDialogView);
        final TextInputLayout textInput = (TextInputLayout) statusDialogView.findViewById(R.id.reasonLayout);
        FontBoldTextView title = (FontBoldTextView) statusDialogView.findViewById(R.id.title);
        title.setText("Spay Rights Change");
        this.reasonEdit = (Edittext_ipay) statusDialogView.findViewById(R.id.reason);
        this.confirm = (Button_ipay) statusDialogView.findViewById(R.id.confirmBtn);
        this.cancel = (Button_ipay) statusDialogView.findViewById(R.id.cancelBtn);
        this.statusAlertDialog = builder.create();
        this.statusAlertDialog.show();
        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils stringUtils = null;
                // An empty reason puts an error on the reason layout and returns, leaving the
                // dialog open for another try.
                if (stringUtils.isEmptyInput(SettingsFragment.this.reasonEdit, "")) {
                    textInput.setError("Enter Reason");
                    return;
                }
                SettingsFragment.this.statusAlertDialog.dismiss();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment settingsFragment = SettingsFragment.this;
                // The new switch state becomes "Active" or "Inactive" and is sent as status; since
                // the string is non-empty, it also arms the guard shared by spayswitch and
                // stktoggle.
                settingsFragment.spaytoggleguard = settingsFragment.spayswitch.isChecked() ? "Active" : "Inactive";
                SettingsFragment.this.showProgress();
                HashMap params = new HashMap<>();
                params.put("admin_id", "10001");
                FormSteps.putPref(SettingsFragment.this.prefs, "userid", params, "userid");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "token", params, "token", "eDevice", "ANDROID");
                params.put("type", "MemberInfosPay");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
                params.put("appversioncode", JsonUtils.requestCode);
                params.put("status", SettingsFragment.this.spaytoggleguard);
                params.put("reason", SettingsFragment.this.reasonEdit.getText().toString());
                params.put("updateuserid", SessionStore.getInstance().memberId);
                FormSteps.putPref(SettingsFragment.this.prefs, "network1", params, "network1");
                FormSteps.putPref(SettingsFragment.this.prefs, "network2", params, "network2");
                FormSteps.putPref(SettingsFragment.this.prefs, "networktype", params, "networktype");
                FormSteps.putPref(SettingsFragment.this.prefs, "latitude", params, "latitude");
                // ResetDataCallback receives the fragment and handles the server answer for this
                // change.
                RequestSteps.putPrefAndCreate(SettingsFragment.this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new ResetDataCallback(SettingsFragment.this));
            }
        });
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard is armed before the revert so the resulting change event is skipped.
                // Example: sPay is "Active", the user switches off, cancel sets the guard and
                // calls setChecked(true), and the listener clears the guard without reopening the
                // dialog.
                SettingsFragment.this.spaytoggleguard = "true";
                if (SettingsFragment.this.sPay.equals("Active")) {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.spayswitch.setChecked(true);
                } else {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.spayswitch.setChecked(false);
                }
            }
        });
    }

    /**
     * Same flow as the sPay dialog but for sMoney, using the MemberInfosMoney type and
     * StatusSwitchCallback.
     */
    public final void showSmoneyDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View statusDialogView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.item_status_alert, (ViewGroup) null);
        builder.setView(statusDialogView);
        final TextInputLayout textInput = (TextInputLayout) statusDialogView.findViewById(R.id.reasonLayout);
        FontBoldTextView title = (FontBoldTextView) statusDialogView.findViewById(R.id.title);
        title.setText("Smoney Rights Change");
        this.reasonEdit = (Edittext_ipay) statusDialogView.findViewById(R.id.reason);
        this.confirm = (Button_ipay) statusDialogView.findViewById(R.id.confirmBtn);
        this.cancel = (Button_ipay) statusDialogView.findViewById(R.id.cancelBtn);
        this.statusAlertDialog = builder.create();
        this.statusAlertDialog.show();
        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils stringUtils = null;
                if (stringUtils.isEmptyInput(SettingsFragment.this.reasonEdit, "")) {
                    textInput.setError("Enter Reason");
                    return;
                }
                // This handler leaves statusAlertDialog open; it hides the keyboard and goes
                // straight to building the request.
                SettingsFragment.this.hideKeyboard();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment settingsFragment = SettingsFragment.this;
                // The new state is stored in smoneytoggleguard and sent as status, which also arms
                // the guard for the next smoneyswitch change.
                settingsFragment.smoneytoggleguard = settingsFragment.smoneyswitch.isChecked() ? "Active" : "Inactive";
                SettingsFragment.this.showProgress();
                HashMap params = new HashMap<>();
                params.put("admin_id", "10001");
                FormSteps.putPref(SettingsFragment.this.prefs, "userid", params, "userid");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "token", params, "token", "eDevice", "ANDROID");
                params.put("type", "MemberInfosMoney");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
                params.put("appversioncode", JsonUtils.requestCode);
                params.put("status", SettingsFragment.this.smoneytoggleguard);
                params.put("reason", SettingsFragment.this.reasonEdit.getText().toString());
                params.put("updateuserid", SessionStore.getInstance().memberId);
                FormSteps.putPref(SettingsFragment.this.prefs, "network1", params, "network1");
                FormSteps.putPref(SettingsFragment.this.prefs, "network2", params, "network2");
                FormSteps.putPref(SettingsFragment.this.prefs, "networktype", params, "networktype");
                FormSteps.putPref(SettingsFragment.this.prefs, "latitude", params, "latitude");
                RequestSteps.putPrefAndCreate(SettingsFragment.this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new StatusSwitchCallback(SettingsFragment.this));
            }
        });
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reverts the switch to the stored sMoney value with the guard armed, so the
                // revert does not reopen the dialog.
                SettingsFragment.this.smoneytoggleguard = "true";
                if (SettingsFragment.this.sMoney.equals("Active")) {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.smoneyswitch.setChecked(true);
                } else {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.smoneyswitch.setChecked(false);
                }
            }
        });
    }

    /**
     * Builds a new error dialog with an OK button that dismisses it. Example: message "Invalid
     * token" is shown as is; a null or empty message shows the connectivity text.
     */
    public final void showError() {
        ErrorDialog errorDialog = new ErrorDialog(getContext());
        this.errorDialog = errorDialog;
        errorDialog.setTitle("Oops");
        String str = this.message;
        if (str != null && str.length() > 0) {
            this.errorDialog.setMessage(this.message);
        } else {
            this.errorDialog.setMessage("Connectivity Issue,Please Check your Internet");
        }
        this.errorDialog.showOkButton();
        this.errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                SettingsFragment.this.errorDialog.dismiss();
            }
        });
        this.errorDialog.show();
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view, which needs the
     * fragment to be attached to an activity.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
        View view = getActivity().getWindow().getDecorView();
        IBinder token = view.getWindowToken();
        imm.hideSoftInputFromWindow(token, 0);
    }

    /**
     * Shows a cancelable bottom sheet from the pglimit layout seeded with pgLimit; the update
     * button goes to PgLimitClickListener and the later button to DismissClickListener2, both
     * given this fragment.
     */
    public final void showPgLimitDialog(Activity activity) {
        this.bottomSheetDialog = new BottomSheetDialog(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.pglimit, (ViewGroup) null);
        this.sheetView = inflate;
        this.editText = (Edittext_ipay) inflate.findViewById(R.id.pglimittext);
        this.reasonPgLimit = (Edittext_ipay) this.sheetView.findViewById(R.id.reasonpglimit);
        this.editText.setText(this.pgLimit);
        Button update = (Button) this.sheetView.findViewById(R.id.btn_update);
        Button later = (Button) this.sheetView.findViewById(R.id.btn_later);
        this.bottomSheetDialog.setContentView(this.sheetView);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.setCancelable(true);
        update.setText("UPDATE");
        update.setOnClickListener(new PgLimitClickListener(this));
        later.setOnClickListener(new DismissClickListener2(this));
        this.bottomSheetDialog.show();
    }

    /**
     * Reuses the pglimit layout for the UPI limit: the layout with id inputremarks, held in
     * input_amount, is hidden and the one with id input_amount gets the UPI hint.
     */
    public final void showUpiLimitDialog(androidx.fragment.app.FragmentActivity activity) {
        this.bottomSheetDialog = new BottomSheetDialog(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.pglimit, (ViewGroup) null);
        this.sheetView = inflate;
        this.editText = (Edittext_ipay) inflate.findViewById(R.id.pglimittext);
        this.reasonPgLimit = (Edittext_ipay) this.sheetView.findViewById(R.id.reasonpglimit);
        TextInputLayout input_amount = (TextInputLayout) this.sheetView.findViewById(R.id.inputremarks);
        TextInputLayout textinput = (TextInputLayout) this.sheetView.findViewById(R.id.input_amount);
        textinput.setHint("Enter UPI Limit");
        input_amount.setVisibility(View.GONE);
        this.editText.setImeOptions(6);
        // Seeded with upiLimit; the update button goes to UpiLimitClickListener and the later
        // button to ToggleStatusClickListener.
        this.editText.setText(this.upiLimit);
        Button update = (Button) this.sheetView.findViewById(R.id.btn_update);
        Button later = (Button) this.sheetView.findViewById(R.id.btn_later);
        this.bottomSheetDialog.setContentView(this.sheetView);
        this.bottomSheetDialog.setCanceledOnTouchOutside(true);
        this.bottomSheetDialog.setCancelable(true);
        update.setText("UPDATE");
        update.setOnClickListener(new UpiLimitClickListener(this));
        later.setOnClickListener(new ToggleStatusClickListener(this));
        this.bottomSheetDialog.show();
    }

    /**
     * Binds the views, creates prefs, fills the widgets from SessionStore.user, and only then
     * attaches the switch listeners, so the initial setChecked calls open no dialogs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int visibility;
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        this.statusText = (FontBoldTextView) v.findViewById(R.id.statusLabel);
        this.eStatusText = (FontBoldTextView) v.findViewById(R.id.estatusLabel);
        this.txnRightsText = (FontBoldTextView) v.findViewById(R.id.txnRightsLabel);
        this.twoFactorText = (FontBoldTextView) v.findViewById(R.id.TwoFactorLabel);
        this.MultiSessionText = (FontBoldTextView) v.findViewById(R.id.MultiSessionLabel);
        this.payouttype = (FontBoldTextView) v.findViewById(R.id.PayoutTypeLabel);
        this.status_toggle = (SwitchCompat) v.findViewById(R.id.status);
        this.estatus_toggle = (SwitchCompat) v.findViewById(R.id.estatus);
        this.txnrights_toggle = (SwitchCompat) v.findViewById(R.id.TxnRights);
        this.lasttxnid = (FontBoldTextView) v.findViewById(R.id.lasttxnid);
        this.referralcodetxt = (FontBoldTextView) v.findViewById(R.id.referralcode);
        this.twofactor_toggle = (SwitchCompat) v.findViewById(R.id.TwoFactor);
        this.stktoggle = (SwitchCompat) v.findViewById(R.id.stktoggle);
        this.estatusLayoutShow = (RelativeLayout) v.findViewById(R.id.estatusLayoutshow);
        this.MultiSession = (FontTextView) v.findViewById(R.id.MultiSession);
        this.payouttypetxt = (FontTextView) v.findViewById(R.id.PayoutType);
        this.smoneyswitch = (SwitchCompat) v.findViewById(R.id.smoneytoggle);
        this.spayswitch = (SwitchCompat) v.findViewById(R.id.spaytoggle);
        this.pglimittextvalue = (FontBoldTextView) v.findViewById(R.id.pglimittextvalue);
        this.flighttextinput = (TextInputLayout) v.findViewById(R.id.flightvalue);
        this.upitogle = (SwitchCompat) v.findViewById(R.id.upitoggle);
        this.upiLimitLayout = (TextInputLayout) v.findViewById(R.id.upilimitvalue);
        this.limitEdit = (Edittext_ipay) v.findViewById(R.id.upiilimitedit);
        // prefs must exist before the role check below and before any request builder or click
        // handler reads it.
        this.prefs = new SessionPrefs(getContext());
        this.estatusLayout = (RelativeLayout) v.findViewById(R.id.estatusLayout);
        this.estatusvaluetxt = (TextView) v.findViewById(R.id.estatusvalue);
        this.paymentGatewayLimitInput = (Edittext_ipay) v.findViewById(R.id.paymentgatewaylimit);
        // The JsonUtils instance is not kept; only its construction with the activity happens
        // here.
        new JsonUtils(getActivity());
        // Role ids "1" and "9" see estatusLayout and not estatusLayoutShow; any other role gets
        // the reverse pair.
        if (PrefsHelper.isPrefValue(this.prefs, "roleid", "1") || PrefsHelper.isPrefValue(this.prefs, "roleid", "9")) {
            this.estatusLayout.setVisibility(View.VISIBLE);
            this.estatusLayoutShow.setVisibility(View.GONE);
        } else {
            this.estatusLayout.setVisibility(View.GONE);
            this.estatusLayoutShow.setVisibility(View.VISIBLE);
        }
        try {
            if (SessionStore.getInstance().user.size() > 0 && SessionStore.getInstance().user != null) {
                TransactionList user = new TransactionList(SessionStore.getInstance().user);
                for (int i2 = 0; i2 < user.size(); i2++) {
                    user.get(i2);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Both inputs are made non-focusable so a tap reaches their click listeners instead of
        // opening the keyboard.
        this.limitEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getIcon(getActivity(), R.drawable.ic_edit), null);
        this.limitEdit.setFocusable(false);
        this.limitEdit.setFocusableInTouchMode(false);
        this.paymentGatewayLimitInput.setFocusable(false);
        this.paymentGatewayLimitInput.setFocusableInTouchMode(false);
        this.limitEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // Taps open the UPI sheet only when upiInputStatus is "Active" and upiStatus is
                // not "Off"; for example "Active" with "Off" does nothing.
                if (!SettingsFragment.this.upiInputStatus.equals("Active") || "Off".equals(SettingsFragment.this.upiStatus)) {
                    return;
                }
                SettingsFragment settingsFragment = SettingsFragment.this;
                settingsFragment.showUpiLimitDialog(settingsFragment.getActivity());
            }
        });
        try {
            // As in the member_info callbacks, a null user list makes size() throw and the catch
            // below skips all of this block, including the switch listeners' initial states.
            if (SessionStore.getInstance().user.size() > 0 && SessionStore.getInstance().user != null) {
                TransactionList user2 = new TransactionList(SessionStore.getInstance().user);
                for (int i3 = 0; i3 < user2.size(); i3++) {
                    Transaction ob = user2.get(i3);
                    this.referralcodetxt.setText("Referral Code: " + ob.getString("ref_code"));
                    // These fields also feed the cancel handlers and the limit sheets, so they
                    // must be set before any dialog opens.
                    this.lasttxnid.setText("Last Txn :" + ob.getString("last_txn"));
                    this.MultiSession.setText(ob.getString("multi_session"));
                    this.payouttypetxt.setText(ob.getString("payout_type"));
                    this.parent = ob.getString("parent");
                    this.status = ob.getString("status");
                    this.eStatus = ob.getString("eStatus");
                    this.txnRights = ob.getString("txn_rights");
                    this.twoFactor = ob.getString("two_factor");
                    this.upiInputStatus = ob.getString("upi_input_status");
                    this.upiLimit = ob.getString("upi_limit");
                    this.pgLimit = ob.getString("pg_limit");
                    this.allOn = ob.getString("allon");
                    this.limitEdit.setText(ob.getString("upi_limit"));
                    // Example: pg_limit "5000" and pg_per_limit "20000" give "Payment Gateway
                    // Limit : 5000 / Txn | 20000 /  Day".
                    this.pglimittextvalue.setText("Payment Gateway Limit : " + ob.getString("pg_limit") + " / Txn | " + ob.getString("pg_per_limit") + " /  Day");
                    this.estatusvaluetxt.setText(this.eStatus);
                    // pg_limit_show "0" picks 8 and any other value picks 0; that number goes to
                    // flighttextinput.setVisibility.
                    if (ob.getString("pg_limit_show").equals("0")) {
                        visibility = 8;
                    } else {
                        visibility = 0;
                    }
                    this.flighttextinput.setVisibility(visibility);
                    // A new listener is set for each entry, so the last entry's pass leaves the
                    // one in use; it opens the payment gateway limit sheet and prints any
                    // exception.
                    this.paymentGatewayLimitInput.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v2) {
                            try {
                                SettingsFragment.this.showPgLimitDialog(SettingsFragment.this.getActivity());
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    });
                    if (ob.hasKey("upi_status")) {
                        if (ob.getString("upi_status").equals("Off")) {
                            this.upiLimitLayout.setVisibility(View.VISIBLE);
                        } else {
                            this.upiLimitLayout.setVisibility(View.VISIBLE);
                        }
                        this.upiStatus = ob.getString("upi_status");
                        if (ob.getString("upi_status").equals("Off")) {
                            this.upitogle.setChecked(false);
                        } else {
                            this.upitogle.setChecked(true);
                        }
                    }
                    // The edit hint and icon stay only when upiInputStatus is "Active" and
                    // upiStatus is not "Off"; otherwise the hint and icon are cleared.
                    if (this.upiInputStatus.equals("Active") && !"Off".equals(this.upiStatus)) {
                        this.limitEdit.setHint("Enter UPI Limit");
                        this.limitEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getIcon(getActivity(), R.drawable.ic_edit), null);
                    } else {
                        this.upiLimitLayout.setHint("");
                        this.limitEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // The UPI switch shows only when upiInputStatus is "Active" and either parent
                    // equals the userid preference or allon is "1". Example: parent "12", userid
                    // "34", allon "0" hides it; allon "1" shows it.
                    if (this.upiInputStatus.equals("Active")) {
                        if (!this.parent.equals(this.prefs.getText("userid")) && !this.allOn.equals("1")) {
                            this.upitogle.setVisibility(View.GONE);
                        } else {
                            this.upitogle.setVisibility(View.VISIBLE);
                        }
                    } else {
                        this.upitogle.setVisibility(View.GONE);
                    }
                    if (ob.hasKey("sMoney")) {
                        this.sMoney = ob.getString("sMoney");
                    }
                    if (ob.hasKey("sPay")) {
                        this.sPay = ob.getString("sPay");
                    }
                    // stock_req is stored only when present, so stockRequest can stay null and the
                    // stockRequest.equals check below would then throw into the catch.
                    if (ob.hasKey("stock_req")) {
                        this.stockRequest = ob.getString("stock_req");
                    }
                }
                // If the entry lacked sMoney or sPay, the field is null here and equals throws;
                // the catch then skips the remaining switch syncs in this block.
                if (this.sMoney.equals("Active")) {
                    this.smoneyswitch.setChecked(true);
                } else {
                    this.smoneyswitch.setChecked(false);
                }
                if (this.sPay.equals("Active")) {
                    this.spayswitch.setChecked(true);
                } else {
                    this.spayswitch.setChecked(false);
                }
                if (this.stockRequest.equals("Active")) {
                    this.stktoggle.setChecked(true);
                } else {
                    this.stktoggle.setChecked(false);
                }
                if (this.status.equals("Active")) {
                    this.status_toggle.setChecked(true);
                } else {
                    this.status_toggle.setChecked(false);
                }
                if (this.eStatus.equals("Active")) {
                    this.estatus_toggle.setChecked(true);
                } else {
                    this.estatus_toggle.setChecked(false);
                }
                if (this.txnRights.equals("Yes")) {
                    this.txnrights_toggle.setChecked(true);
                } else {
                    this.txnrights_toggle.setChecked(false);
                }
                if (this.twoFactor.equals("Yes")) {
                    this.twofactor_toggle.setChecked(true);
                } else {
                    this.twofactor_toggle.setChecked(false);
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Listeners are attached after the initial states are set, so loading the screen opens no
        // confirmation dialogs.
        this.upitogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A non-empty guard marks a change made by code; it is cleared and the event
                // ignored. Otherwise the new state is kept as "Active" or "InActive" and
                // confirmation is asked.
                if (SettingsFragment.this.upitoggleguard.length() > 0) {
                    SettingsFragment.this.upitoggleguard = "";
                    return;
                }
                SettingsFragment.this.pendingUpiStatus = isChecked ? "Active" : "InActive";
                SettingsFragment.this.confirmUpiToggle();
            }
        });
        // The stock switch reads and clears spaytoggleguard, the same guard as the sPay switch, so
        // a guard set for one is consumed by whichever of the two changes first.
        this.stktoggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (SettingsFragment.this.spaytoggleguard.length() > 0) {
                    SettingsFragment.this.spaytoggleguard = "";
                } else {
                    SettingsFragment.this.showStockRequestDialog();
                }
            }
        });
        this.spayswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (SettingsFragment.this.spaytoggleguard.length() > 0) {
                    SettingsFragment.this.spaytoggleguard = "";
                } else {
                    SettingsFragment.this.showSpayDialog();
                }
            }
        });
        this.status_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (SettingsFragment.this.statustoggleguard.length() > 0) {
                    SettingsFragment.this.statustoggleguard = "";
                } else {
                    SettingsFragment.this.showStatusDialog();
                }
            }
        });
        this.smoneyswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (SettingsFragment.this.smoneytoggleguard.length() > 0) {
                    SettingsFragment.this.smoneytoggleguard = "";
                } else {
                    SettingsFragment.this.showSmoneyDialog();
                }
            }
        });
        this.estatus_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (SettingsFragment.this.estatustoggleguard.length() > 0) {
                    SettingsFragment.this.estatustoggleguard = "";
                } else {
                    SettingsFragment.this.showEstatusDialog();
                }
            }
        });
        this.txnrights_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (SettingsFragment.this.txnrightstoggleguard.length() > 0) {
                    SettingsFragment.this.txnrightstoggleguard = "";
                } else {
                    SettingsFragment.this.showTxnRightsDialog();
                }
            }
        });
        this.twofactor_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (SettingsFragment.this.twofactortoggleguard.length() > 0) {
                    SettingsFragment.this.twofactortoggleguard = "";
                } else {
                    SettingsFragment.this.showTwoFactorDialog();
                }
            }
        });
        // Label colors follow the fontcolor preference: "#ffffff" is replaced with black, other
        // non-empty values are parsed with Color.parseColor. A value that fails to parse throws,
        // and labels colored before it keep their new color.
        try {
            this.prefs.getText("color");
            String fontcolor = this.prefs.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                if (fontcolor.equals("#ffffff")) {
                    this.statusText.setTextColor(Color.parseColor("#000000"));
                    this.eStatusText.setTextColor(Color.parseColor("#000000"));
                    this.txnRightsText.setTextColor(Color.parseColor("#000000"));
                    this.twoFactorText.setTextColor(Color.parseColor("#000000"));
                    this.MultiSessionText.setTextColor(Color.parseColor("#000000"));
                    this.payouttype.setTextColor(Color.parseColor("#000000"));
                    this.MultiSession.setTextColor(Color.parseColor("#000000"));
                    this.payouttypetxt.setTextColor(Color.parseColor("#000000"));
                } else {
                    this.statusText.setTextColor(Color.parseColor(fontcolor));
                    this.eStatusText.setTextColor(Color.parseColor(fontcolor));
                    this.txnRightsText.setTextColor(Color.parseColor(fontcolor));
                    this.twoFactorText.setTextColor(Color.parseColor(fontcolor));
                    this.MultiSessionText.setTextColor(Color.parseColor(fontcolor));
                    this.payouttype.setTextColor(Color.parseColor(fontcolor));
                    this.MultiSession.setTextColor(Color.parseColor(fontcolor));
                    this.payouttypetxt.setTextColor(Color.parseColor(fontcolor));
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        return v;
    }

    /**
     * Same reason-dialog flow for eStatus, using the MemberInfoEStatus type with the value sent as
     * eStatus and the reason as updatereason.
     */
    public final void showEstatusDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View statusDialogView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.item_status_alert, (ViewGroup) null);
        builder.setView(statusDialogView);
        final TextInputLayout textInput = (TextInputLayout) statusDialogView.findViewById(R.id.reasonLayout);
        FontBoldTextView title = (FontBoldTextView) statusDialogView.findViewById(R.id.title);
        title.setText("eStatus Change");
        this.reasonEdit = (Edittext_ipay) statusDialogView.findViewById(R.id.reason);
        this.confirm = (Button_ipay) statusDialogView.findViewById(R.id.confirmBtn);
        this.cancel = (Button_ipay) statusDialogView.findViewById(R.id.cancelBtn);
        this.statusAlertDialog = builder.create();
        this.statusAlertDialog.show();
        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils stringUtils = null;
                if (stringUtils.isEmptyInput(SettingsFragment.this.reasonEdit, "")) {
                    textInput.setError("Enter Reason");
                    return;
                }
                SettingsFragment.this.statusAlertDialog.dismiss();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment settingsFragment = SettingsFragment.this;
                // eStatus takes the requested value before the server answers, so a later cancel
                // reverts the switch to this value rather than to the last loaded one.
                settingsFragment.eStatus = settingsFragment.estatus_toggle.isChecked() ? "Active" : "Inactive";
                SettingsFragment.this.showProgress();
                HashMap params = new HashMap<>();
                params.put("admin_id", "10001");
                FormSteps.putPref(SettingsFragment.this.prefs, "userid", params, "userid");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "token", params, "token", "eDevice", "ANDROID");
                params.put("type", "MemberInfoEStatus");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
                params.put("appversioncode", JsonUtils.requestCode);
                params.put("eStatus", SettingsFragment.this.eStatus);
                params.put("updatereason", SettingsFragment.this.reasonEdit.getText().toString());
                params.put("updateuserid", SessionStore.getInstance().memberId);
                FormSteps.putPref(SettingsFragment.this.prefs, "network1", params, "network1");
                FormSteps.putPref(SettingsFragment.this.prefs, "network2", params, "network2");
                FormSteps.putPref(SettingsFragment.this.prefs, "networktype", params, "networktype");
                FormSteps.putPref(SettingsFragment.this.prefs, "latitude", params, "latitude");
                // ActionCallback2 receives the fragment and handles the server answer for this
                // change.
                RequestSteps.putPrefAndCreate(SettingsFragment.this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new ActionCallback2(SettingsFragment.this));
            }
        });
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arms the eStatus guard so the revert below is not treated as a new user change.
                SettingsFragment.this.estatustoggleguard = "true";
                if (SettingsFragment.this.eStatus.equals("Active")) {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.estatus_toggle.setChecked(true);
                } else {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.estatus_toggle.setChecked(false);
                }
            }
        });
    }

    /**
     * Reason dialog for transaction rights; it maps the switch to "Yes" or "No" and also recolors
     * its own widgets from the color preferences.
     */
    public final void showTxnRightsDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View statusDialogView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.item_status_alert, (ViewGroup) null);
        builder.setView(statusDialogView);
        final TextInputLayout textInput = (TextInputLayout) statusDialogView.findViewById(R.id.reasonLayout);
        this.reasonEdit = (Edittext_ipay) statusDialogView.findViewById(R.id.reason);
        this.confirm = (Button_ipay) statusDialogView.findViewById(R.id.confirmBtn);
        this.cancel = (Button_ipay) statusDialogView.findViewById(R.id.cancelBtn);
        FontBoldTextView title = (FontBoldTextView) statusDialogView.findViewById(R.id.title);
        title.setText("Txn Rights Change");
        this.statusAlertDialog = builder.create();
        this.statusAlertDialog.show();
        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils stringUtils = null;
                if (stringUtils.isEmptyInput(SettingsFragment.this.reasonEdit, "")) {
                    textInput.setError("Enter Reason");
                    return;
                }
                SettingsFragment.this.statusAlertDialog.dismiss();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment settingsFragment = SettingsFragment.this;
                // txnRights is overwritten with the requested value before sending, which is also
                // what cancel will restore the switch to.
                settingsFragment.txnRights = settingsFragment.txnrights_toggle.isChecked() ? "Yes" : "No";
                SettingsFragment.this.showProgress();
                HashMap params = new HashMap<>();
                params.put("admin_id", "10001");
                FormSteps.putPref(SettingsFragment.this.prefs, "userid", params, "userid");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "token", params, "token", "eDevice", "ANDROID");
                params.put("type", "MemberInfoTxnRights");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
                params.put("appversioncode", JsonUtils.requestCode);
                params.put("txn_rights", SettingsFragment.this.txnRights);
                FormSteps.putPref(SettingsFragment.this.prefs, "network1", params, "network1");
                FormSteps.putPref(SettingsFragment.this.prefs, "network2", params, "network2");
                FormSteps.putPref(SettingsFragment.this.prefs, "networktype", params, "networktype");
                params.put("updatereason", SettingsFragment.this.reasonEdit.getText().toString());
                params.put("updateuserid", SessionStore.getInstance().memberId);
                FormSteps.putPref(SettingsFragment.this.prefs, "latitude", params, "latitude");
                // ActionMessageCallback receives the fragment and handles the server answer for
                // this change.
                RequestSteps.putPrefAndCreate(SettingsFragment.this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new ActionMessageCallback(SettingsFragment.this));
            }
        });
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsFragment.this.txnrightstoggleguard = "true";
                if (SettingsFragment.this.txnRights.equals("Yes")) {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.txnrights_toggle.setChecked(true);
                } else {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.txnrights_toggle.setChecked(false);
                }
            }
        });
        // The theme runs after the dialog is shown. With fontcolor "#ffffff" only the title and
        // reason turn black; other values also color both buttons. A non-empty color preference
        // sets the button backgrounds, and any parse failure is printed.
        try {
            String color = this.prefs.getText("color");
            String fontcolor = this.prefs.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                if (fontcolor.equals("#ffffff")) {
                    title.setTextColor(Color.parseColor("#000000"));
                    this.reasonEdit.setTextColor(Color.parseColor("#000000"));
                } else {
                    title.setTextColor(Color.parseColor(fontcolor));
                    this.reasonEdit.setTextColor(Color.parseColor(fontcolor));
                    this.confirm.setTextColor(Color.parseColor(fontcolor));
                    this.cancel.setTextColor(Color.parseColor(fontcolor));
                }
            }
            if (color != null && color.length() > 0) {
                this.confirm.setBackgroundColor(Color.parseColor(color));
                this.cancel.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Reason dialog for account status, sending "Active" or "Inactive" with the MemberInfoStatus
     * type and recoloring its widgets like the transaction rights dialog.
     */
    public final void showStatusDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View statusDialogView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.item_status_alert, (ViewGroup) null);
        builder.setView(statusDialogView);
        final TextInputLayout textInput = (TextInputLayout) statusDialogView.findViewById(R.id.reasonLayout);
        FontBoldTextView title = (FontBoldTextView) statusDialogView.findViewById(R.id.title);
        title.setText("Status Change");
        this.reasonEdit = (Edittext_ipay) statusDialogView.findViewById(R.id.reason);
        this.confirm = (Button_ipay) statusDialogView.findViewById(R.id.confirmBtn);
        this.cancel = (Button_ipay) statusDialogView.findViewById(R.id.cancelBtn);
        this.statusAlertDialog = builder.create();
        this.statusAlertDialog.show();
        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils stringUtils = null;
                if (stringUtils.isEmptyInput(SettingsFragment.this.reasonEdit, "")) {
                    textInput.setError("Enter Reason");
                    return;
                }
                SettingsFragment.this.statusAlertDialog.dismiss();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment.this.hideKeyboard();
                // Progress is shown before status is read from the switch; the map is built only
                // after both, so the order of these two steps does not affect the request.
                SettingsFragment.this.showProgress();
                SettingsFragment settingsFragment = SettingsFragment.this;
                settingsFragment.status = settingsFragment.status_toggle.isChecked() ? "Active" : "Inactive";
                HashMap params = RequestSteps.mapOf("admin_id", "10001");
                FormSteps.putPref(SettingsFragment.this.prefs, "userid", params, "userid");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "token", params, "token", "eDevice", "ANDROID");
                params.put("type", "MemberInfoStatus");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
                params.put("appversioncode", JsonUtils.requestCode);
                params.put("status", SettingsFragment.this.status);
                params.put("updatereason", SettingsFragment.this.reasonEdit.getText().toString());
                params.put("updateuserid", SessionStore.getInstance().memberId);
                FormSteps.putPref(SettingsFragment.this.prefs, "network1", params, "network1");
                FormSteps.putPref(SettingsFragment.this.prefs, "network2", params, "network2");
                FormSteps.putPref(SettingsFragment.this.prefs, "networktype", params, "networktype");
                FormSteps.putPref(SettingsFragment.this.prefs, "latitude", params, "latitude");
                // MessageActionCallback receives the fragment and handles the server answer for
                // this change.
                RequestSteps.putPrefAndCreate(SettingsFragment.this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new MessageActionCallback(SettingsFragment.this));
            }
        });
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arms the status guard, then restores the switch from status so the revert opens
                // no new dialog.
                SettingsFragment.this.statustoggleguard = "true";
                if (SettingsFragment.this.status.equals("Active")) {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.status_toggle.setChecked(true);
                } else {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.status_toggle.setChecked(false);
                }
            }
        });
        try {
            String color = this.prefs.getText("color");
            String fontcolor = this.prefs.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                if (fontcolor.equals("#ffffff")) {
                    title.setTextColor(Color.parseColor("#000000"));
                    this.reasonEdit.setTextColor(Color.parseColor("#000000"));
                } else {
                    title.setTextColor(Color.parseColor(fontcolor));
                    this.reasonEdit.setTextColor(Color.parseColor(fontcolor));
                    this.confirm.setTextColor(Color.parseColor(fontcolor));
                    this.cancel.setTextColor(Color.parseColor(fontcolor));
                }
            }
            if (color != null && color.length() > 0) {
                this.confirm.setBackgroundColor(Color.parseColor(color));
                this.cancel.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Reason dialog for the stock request right. The new state travels through spaytoggleguard
     * into stock_req, which leaves that shared guard armed for the next spayswitch or stktoggle
     * change.
     */
    public final void showStockRequestDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View statusDialogView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.item_status_alert, (ViewGroup) null);
        builder.setView(statusDialogView);
        final TextInputLayout textInput = (TextInputLayout) statusDialogView.findViewById(R.id.reasonLayout);
        FontBoldTextView title = (FontBoldTextView) statusDialogView.findViewById(R.id.title);
        title.setText("Stock Request Rights Change");
        this.reasonEdit = (Edittext_ipay) statusDialogView.findViewById(R.id.reason);
        this.confirm = (Button_ipay) statusDialogView.findViewById(R.id.confirmBtn);
        this.cancel = (Button_ipay) statusDialogView.findViewById(R.id.cancelBtn);
        this.statusAlertDialog = builder.create();
        this.statusAlertDialog.show();
        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils stringUtils = null;
                if (stringUtils.isEmptyInput(SettingsFragment.this.reasonEdit, "")) {
                    textInput.setError("Enter Reason");
                    return;
                }
                SettingsFragment.this.statusAlertDialog.dismiss();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment settingsFragment = SettingsFragment.this;
                settingsFragment.spaytoggleguard = settingsFragment.stktoggle.isChecked() ? "Active" : "Inactive";
                SettingsFragment.this.showProgress();
                HashMap params = new HashMap<>();
                params.put("admin_id", "10001");
                FormSteps.putPref(SettingsFragment.this.prefs, "userid", params, "userid");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "token", params, "token", "eDevice", "ANDROID");
                params.put("type", "MemberInfo_Stock_Request");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
                params.put("appversioncode", JsonUtils.requestCode);
                params.put("stock_req", SettingsFragment.this.spaytoggleguard);
                params.put("updatereason", SettingsFragment.this.reasonEdit.getText().toString());
                params.put("updateuserid", SessionStore.getInstance().memberId);
                FormSteps.putPref(SettingsFragment.this.prefs, "network1", params, "network1");
                FormSteps.putPref(SettingsFragment.this.prefs, "network2", params, "network2");
                FormSteps.putPref(SettingsFragment.this.prefs, "networktype", params, "networktype");
                FormSteps.putPref(SettingsFragment.this.prefs, "latitude", params, "latitude");
                // ResetDataAltCallback receives the fragment and handles the server answer for
                // this change.
                RequestSteps.putPrefAndCreate(SettingsFragment.this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new ResetDataAltCallback(SettingsFragment.this));
            }
        });
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stock cancel path arms spaytoggleguard, the guard the stktoggle listener
                // checks, before the revert.
                SettingsFragment.this.spaytoggleguard = "true";
                if ("Active".equals(SettingsFragment.this.stockRequest)) {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.stktoggle.setChecked(true);
                } else {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.stktoggle.setChecked(false);
                }
            }
        });
    }

    /**
     * Reason dialog for two-factor; maps the switch to "Yes" or "No", sends it as two_factor and
     * recolors its widgets from the color preferences.
     */
    public final void showTwoFactorDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        View statusDialogView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.item_status_alert, (ViewGroup) null);
        builder.setView(statusDialogView);
        final TextInputLayout textInput = (TextInputLayout) statusDialogView.findViewById(R.id.reasonLayout);
        this.reasonEdit = (Edittext_ipay) statusDialogView.findViewById(R.id.reason);
        this.confirm = (Button_ipay) statusDialogView.findViewById(R.id.confirmBtn);
        this.cancel = (Button_ipay) statusDialogView.findViewById(R.id.cancelBtn);
        FontBoldTextView title = (FontBoldTextView) statusDialogView.findViewById(R.id.title);
        title.setText("Two Factor Change");
        this.statusAlertDialog = builder.create();
        this.statusAlertDialog.show();
        this.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringUtils stringUtils = null;
                if (stringUtils.isEmptyInput(SettingsFragment.this.reasonEdit, "")) {
                    textInput.setError("Enter Reason");
                    return;
                }
                SettingsFragment.this.statusAlertDialog.dismiss();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment.this.hideKeyboard();
                SettingsFragment settingsFragment = SettingsFragment.this;
                // twoFactor is set before sending, so cancel on a later dialog reverts the switch
                // to this requested value.
                settingsFragment.twoFactor = settingsFragment.twofactor_toggle.isChecked() ? "Yes" : "No";
                SettingsFragment.this.showProgress();
                HashMap params = new HashMap<>();
                params.put("admin_id", "10001");
                FormSteps.putPref(SettingsFragment.this.prefs, "userid", params, "userid");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "token", params, "token", "eDevice", "ANDROID");
                params.put("type", "MemberInfoTwoFactor");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "roleid", params, "roleid", "appversion", "2.8.9");
                params.put("appversioncode", JsonUtils.requestCode);
                params.put("two_factor", SettingsFragment.this.twoFactor);
                params.put("updatereason", SettingsFragment.this.reasonEdit.getText().toString());
                params.put("updateuserid", SessionStore.getInstance().memberId);
                FormSteps.putPref(SettingsFragment.this.prefs, "network1", params, "network1");
                FormSteps.putPref(SettingsFragment.this.prefs, "network2", params, "network2");
                FormSteps.putPref(SettingsFragment.this.prefs, "networktype", params, "networktype");
                FormSteps.putPref(SettingsFragment.this.prefs, "latitude", params, "latitude");
                // ActionMessageRetryCallback receives the fragment and handles the server answer
                // for this change.
                RequestSteps.putPrefAndCreate(SettingsFragment.this.prefs, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new ActionMessageRetryCallback(SettingsFragment.this));
            }
        });
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arms the two-factor guard so the revert below does not reopen the dialog.
                SettingsFragment.this.twofactortoggleguard = "true";
                if (SettingsFragment.this.twoFactor.equals("Yes")) {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.twofactor_toggle.setChecked(true);
                } else {
                    SettingsFragment.this.statusAlertDialog.dismiss();
                    SettingsFragment.this.twofactor_toggle.setChecked(false);
                }
            }
        });
        // Same theming rule as the other reason dialogs: white font becomes black on the title and
        // reason, other colors also reach the buttons, and failures are printed.
        try {
            String color = this.prefs.getText("color");
            String fontcolor = this.prefs.getText("fontcolor");
            if (fontcolor != null && fontcolor.length() > 0) {
                if (fontcolor.equals("#ffffff")) {
                    title.setTextColor(Color.parseColor("#000000"));
                    this.reasonEdit.setTextColor(Color.parseColor("#000000"));
                } else {
                    title.setTextColor(Color.parseColor(fontcolor));
                    this.reasonEdit.setTextColor(Color.parseColor(fontcolor));
                    this.confirm.setTextColor(Color.parseColor(fontcolor));
                    this.cancel.setTextColor(Color.parseColor(fontcolor));
                }
            }
            if (color != null && color.length() > 0) {
                this.confirm.setBackgroundColor(Color.parseColor(color));
                this.cancel.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Asks the operator to confirm the pending UPI change; the wording comes from
     * pendingUpiStatus, "Active" or anything else.
     */
    public final void confirmUpiToggle() {
        String confirmationMessage;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        builder.setTitle("");
        if (this.pendingUpiStatus.equals("Active")) {
            confirmationMessage = "Are you sure you want to Active?";
        } else {
            confirmationMessage = "Are you sure you want to Inactive?";
        }
        builder.setMessage(confirmationMessage);
        builder.setPositiveButton(getString(17039370), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The guard is set although the Active branch does not call setChecked, so it
                // stays armed and the next upitogle change is skipped.
                SettingsFragment.this.upitoggleguard = "2";
                // Turning UPI on sends nothing here; it opens the UPI limit sheet, whose update
                // button takes over.
                if (SettingsFragment.this.pendingUpiStatus.equals("Active")) {
                    SettingsFragment settingsFragment = SettingsFragment.this;
                    settingsFragment.showUpiLimitDialog(settingsFragment.getActivity());
                    return;
                }
                SettingsFragment.this.showProgress();
                HashMap params = new HashMap<>();
                params.put("type", "UPI_Limit");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("memberid", SessionStore.getInstance().memberId);
                // Turning UPI off sends a UPI_Limit request with upi_limit "-1" and the pending
                // status, posted through ScreenSteps with UpiInactiveCallback handling the answer.
                params.put("upi_limit", "-1");
                params.put("upistatus", SettingsFragment.this.pendingUpiStatus);
                FormSteps.putPref(SettingsFragment.this.prefs, "roleid", params, "roleid");
                RequestParamSteps.putPrefAndValue(SettingsFragment.this.prefs, "token", params, "token", "appversion", "2.8.9");
                ScreenSteps.putAndPostForm(params, "appversioncode", JsonUtils.requestCode, params).X(new UpiInactiveCallback(SettingsFragment.this));
            }
        });
        builder.setNegativeButton(getString(17039360), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The guard makes the revert below silent. upiStatus "On" rechecks the switch and
                // shows the limit layout; any other value, such as "Active", leaves it unchecked.
                SettingsFragment.this.upitoggleguard = "2";
                dialog.dismiss();
                if ("On".equals(SettingsFragment.this.upiStatus)) {
                    SettingsFragment.this.upitogle.setChecked(true);
                    SettingsFragment.this.upiLimitLayout.setVisibility(View.VISIBLE);
                } else {
                    SettingsFragment.this.upitogle.setChecked(false);
                }
            }
        });
        builder.create().show();
    }

    /**
     * Shows a success dialog with the stored message and an Ok button whose OkCallback asks
     * DialogManager to dismiss it.
     */
    public final void showMessageDialog() {
        DialogManager.getInstance().showSuccess(getActivity(), this.message, "", "Ok", new OkCallback());
    }
}
