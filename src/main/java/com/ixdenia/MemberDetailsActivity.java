/*
 * Shows the members returned by the server in a RecyclerView, lets the user sort them by name or
 * numeric member id from a bottom sheet, filter them from a toolbar search view, and unassign one.
 * loadMembers fills part2, and the adapter is given that same list, so sorting part2 in place and
 * calling notifyDataSetChanged redraws the rows. Unassigning runs in order: UnassignCallback,
 * handed to each adapter, stores unassignid and asks for confirmation. unassignMember then sends
 * that id, and if the reply opens the OTP sheet, its confirm and resend buttons send the same id.
 * Failure paths put their text in message before showError displays it.
 */
package com.ixdenia;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import app.listeners.AppUtils;
import app.listeners.CommonUtils;
import app.listeners.MemberDetailsCallback;
import app.listeners.MemberDetailsCallback2;
import app.listeners.MemberDetailsCallback3;
import app.listeners.MemberScrollListener;
import app.listeners.OtpCountDownTimer6;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.MemberDetailsAdapter;
import app.ui3.SearchFilter2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ContactEntry;
import com.ixdenia.model.submenulist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberDetailsActivity extends AppCompatActivity {
    /**
     * OTP sheet views, found in onCreate inside otpSheetView and null before then.
     */
    public EditText otpField;
    public Button resendOtpButton;
    public TextView otpWaitingText;
    public TextView otpErrorText;
    public Button confirmOtpButton;
    public RecyclerView recyclerView;
    /**
     * Created at the start of onCreate and passed to every request-building helper call in this
     * activity.
     */
    public PrefsStore session;
    public DashboardHelper api;
    /**
     * Scratch reference set to a new ContactEntry for each parsed row; after a load it points at
     * the last row added.
     */
    public ContactEntry p;
    /**
     * Gson text of the latest reply body, overwritten by every request; the Action, message and
     * other fields are read from it.
     */
    public String responseJson = "";
    public ProgressDialog2 pDialog;
    public ErrorDialog error_dialog;
    /**
     * Backing list that the adapter is also given; loadMembers clears and refills it, and the sort
     * handlers reorder it in place.
     */
    public final ArrayList<ContactEntry> part2 = new ArrayList<>();
    public Toolbar toolbar1;
    public ImageView back_btn;
    public FontTextView titleText;
    public FontTextView noDataText;
    LinearLayoutManager llm;
    /**
     * Text for the next error or success dialog; showError reads this field, so callers set it
     * first.
     */
    public String message = "";
    /**
     * Null until the first successful load; each successful load replaces it with a new adapter.
     */
    public MemberDetailsAdapter adapter;
    /**
     * Number of checked clicks on the name sort; its parity picks the direction, so successive
     * clicks alternate.
     */
    public int i_name = 0;
    /**
     * Number of checked clicks on the member id sort, used the same way as i_name.
     */
    public int i_mid = 0;
    /**
     * Member id chosen in the unassign confirmation; the unassign, resend and OTP confirm requests
     * all send this value.
     */
    public String unassignid;
    public ImageView playbutton;
    /**
     * Menu kept from onCreateOptionsMenu so onSearchRequested can find the search item.
     */
    public Menu menu_g;
    public RelativeLayout memdetailslayout;
    public FloatingActionButton fab;

    /**
     * onRadioButtonClicked acts on nameAsc_rb and memberid_rb; all eight are found in onCreate,
     * where balance_rb and outstanding_rb are hidden.
     */
    public RadioButton nameAsc_rb, memberid_rb, nameDesc_rb, memberiddesc_rb, balance_rb, balancedesc_rb,
            outstanding_rb, outstandingdesc_rb;

    /**
     * Sort sheet, opened by the floating button and hidden on each sort click.
     */
    public BottomSheetDialog mBottomSheetDialog;
    public View sheetView;
    /**
     * OTP sheet, shown when the unassign reply has otp_status 1; touching outside it does not
     * dismiss it.
     */
    public BottomSheetDialog otpBottomSheetDialog;
    public View otpSheetView;
    /**
     * OTP countdown; showOtpError cancels any running one before starting another, and onDestroy
     * cancels it.
     */
    public CountDownTimer timer;
    public AlertDialog.Builder builder;
    /**
     * Message line on the OTP sheet, filled from the unassign reply.
     */
    public FontTextView message_txt;

    /**
     * Orders members by membr_id read as a number, so "9" sorts before "10", whereas a string
     * compare would put "10" first. Each id must parse as a double, or Double.valueOf throws
     * NumberFormatException and the sort fails.
     */
    public final class AscendingMemberIdComparator implements Comparator<ContactEntry> {
        @Override
        public int compare(ContactEntry a, ContactEntry b) {
            Double midA = Double.valueOf(a.membr_id);
            Double midB = Double.valueOf(b.membr_id);
            if (midA.compareTo(midB) < 0) {
                return -1;
            }
            if (midA.compareTo(midB) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Operands are swapped relative to the ascending comparator: for a = "10" and b = "9",
     * midB.compareTo(midA) is negative, so -1 is returned and "10" comes first.
     */
    public final class DescendingMemberIdComparator implements Comparator<ContactEntry> {
        @Override
        public int compare(ContactEntry a, ContactEntry b) {
            Double midA = Double.valueOf(a.membr_id);
            Double midB = Double.valueOf(b.membr_id);
            if (midB.compareTo(midA) < 0) {
                return -1;
            }
            if (midB.compareTo(midA) > 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Handles a click on a sort radio button. For either known id the sheet is hidden even if the
     * button ends unchecked. When checked, the arrows on the other sort buttons are cleared, the
     * chosen button gets a direction arrow, part2 is sorted in place and that key's counter is
     * incremented so the next click reverses direction. Clicks with any other id do nothing.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        int id = view.getId();
        if (id == R.id.nameAscRadionButton) {
            mBottomSheetDialog.hide();
            if (checked) {
                // Even count (the first click sees 0): the comparator returns name2 against name1,
                // so keys run high to low under the downward arrow; odd counts run low to high
                // under the upward arrow.
                if (i_name % 2 == 0) {
                    balance_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    outstanding_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberid_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameAsc_rb.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_downward_black,
                            0);
                    Collections.sort(part2, new Comparator<ContactEntry>() {
                        @Override
                        public int compare(ContactEntry s1, ContactEntry s2) {
                            // The key is the upper-cased first letter plus the rest of the name
                            // unchanged, so "bob" keys as "Bob" and sorts beside "Bill". Each name
                            // must be non-empty, since charAt(0) is read.
                            char firstChar = Character.toUpperCase(s1.name.charAt(0));
                            char firstChar2 = Character.toUpperCase(s2.name.charAt(0));
                            // Names not starting with A-Z are sorted after the letters
                            if (firstChar < 'A' || firstChar > 'Z') {
                                // Example: '9' is 57 and becomes 147, past 'Z' at 90.
                                firstChar += 90;
                            }
                            if (firstChar2 < 'A' || firstChar2 > 'Z') {
                                firstChar2 += 90;
                            }
                            String name1 = firstChar + s1.name.substring(1);
                            String name2 = firstChar2 + s2.name.substring(1);
                            // These run on every comparison rather than once per sort, so the
                            // adapter refresh and the scroll to the top happen during the sort
                            // itself.
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            return name2.compareTo(name1);
                        }
                    });
                } else {
                    balance_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    outstanding_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberid_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameAsc_rb.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_upward_black,
                            0);
                    Collections.sort(part2, new Comparator<ContactEntry>() {
                        @Override
                        public int compare(ContactEntry s1, ContactEntry s2) {
                            char firstChar = Character.toUpperCase(s1.name.charAt(0));
                            char firstChar2 = Character.toUpperCase(s2.name.charAt(0));
                            // Names not starting with A-Z are sorted after the letters
                            if (firstChar < 'A' || firstChar > 'Z') {
                                firstChar += 90;
                            }
                            if (firstChar2 < 'A' || firstChar2 > 'Z') {
                                firstChar2 += 90;
                            }
                            String name1 = firstChar + s1.name.substring(1);
                            String name2 = firstChar2 + s2.name.substring(1);
                            adapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            return name1.compareTo(name2);
                        }
                    });
                }
                // Incremented only for a checked click, so direction alternates on successive name
                // sorts; i_mid is untouched, so each key keeps its own alternation.
                i_name++;
            }
        } else if (id == R.id.memberidRadioButton) {
            mBottomSheetDialog.hide();
            if (checked) {
                // Even count sorts ascending by numeric id with the upward arrow, and odd count
                // sorts descending with the downward arrow; the name sort starts the other way
                // round, descending.
                if (i_mid % 2 == 0) {
                    balance_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    outstanding_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameAsc_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberid_rb.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_upward_black,
                            0);
                    Collections.sort(part2, new AscendingMemberIdComparator());
                } else {
                    balance_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    outstanding_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    nameAsc_rb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    memberid_rb.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_arrow_downward_black,
                            0);
                    Collections.sort(part2, new DescendingMemberIdComparator());
                }
                // Unlike the name sort, the refresh and the scroll to the top run once, after the
                // sort.
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                i_mid++;
            }
        }
    }

    /**
     * A new instance goes to each adapter built in loadMembers. onPaymentStarted gets the member
     * id in str and the name in str2, and opens a confirmation before any request is sent.
     */
    public final class UnassignCallback implements RechargeCallback {
        @Override // app.api.RechargeCallback
        public void onPaymentStarted(int i_2, final String str, String str2, String str3, String str4) {
            String str5 = new String();
            // Stored before the dialog opens because unassignMember reads this field, not a
            // parameter; a later call overwrites it.
            unassignid = str;
            builder = new AlertDialog.Builder(MemberDetailsActivity.this,R.style.AlertDialogTheme);
            builder.setTitle("UnAssign");
            // setCancelable(false) stops back presses and outside touches from dismissing the
            // dialog; the negative button closes it through CancelClickListener.
            builder.setMessage("Are you Sure You want to UnAssign UserID " + str + ", Name:" + str2 + "?")
                    .setCancelable(false)
                    .setPositiveButton("UnAssign", new DialogInterface.OnClickListener() {
                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                // Any exception while starting the request is logged and otherwise
                                // ignored.
                                unassignMember();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("No", new CancelClickListener());
            AlertDialog alert = builder.create();
            // Replaces the builder's "UnAssign" title with an empty one before showing.
            alert.setTitle("");
            alert.show();
        }

        @Override // app.api.RechargeCallback
        public void onSubmitted(int i_2, String str, String str2) {
        }

        @Override // app.api.RechargeCallback
        public void onPageLoaded(int i_2) {
        }

        @Override // app.api.RechargeCallback
        public void onOrderCreated(int orderId, String name, String mobile, String amount, String status, List<Map> details) {
        }

        @Override // app.api.RechargeCallback
        public void onRechargeResult(int i_2, String str) {
        }
    }

    /**
     * Fetches the member list and rebuilds the adapter. It shows a progress dialog, empties part2,
     * fills params from fixed values and session entries through the helper chain, and enqueues
     * the call. In the reply, the Action field chooses between success, session reset and an error
     * dialog.
     */
    public final void loadMembers() {
        showProgress();
        part2.clear();
        HashMap params = new HashMap();
        params.put("type", "member_details");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "userid", params, "userid", "eDevice", "ANDROID");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params, "roleid");
        androidx.recyclerview.widget.FormSteps.putPref(session, "token", params, "token");
        androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(session, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(session, "latitude", params, "latitude");
        // The last helper call also produces the ApiService, whose getResponse(params) builds the
        // call. Retrofit's enqueue runs it in the background and, on Android, delivers onResponse
        // or onFailure on the main thread.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The body is turned back into JSON text with Gson so fields can be read by name;
                // a null body becomes the text "null".
                MemberDetailsActivity.this.responseJson = RestClient.createGson().toJson(response.body());
                // Action "1" is success. Action "5" resets and restarts the app with the reply's
                // message. Any other value shows that message in an error dialog.
                String code = DashboardHelper.getJsonString("Action", MemberDetailsActivity.this.responseJson);
                if (code.equals("1")) {
                    // The progress dialog is closed before parsing, so a parse error below shows
                    // its dialog without the spinner.
                    MemberDetailsActivity.this.pDialog.dismissDialog();
                    try {
                        JsonObjectWrapper job1 = new JsonObjectWrapper(MemberDetailsActivity.this.responseJson);
                        // Saved before the rows are parsed, so these values persist even if a
                        // later row fails.
                        MemberDetailsActivity.this.session.putText("assign_status", job1.getString("assign_status"));
                        String margin_status = DashboardHelper.getJsonString("margin_status", MemberDetailsActivity.this.responseJson);
                        SessionStore.getInstance().marginStatus = margin_status;
                        JsonArrayWrapper jArray2 = job1.getArray("data");
                        // An empty data array shows the no-data text and hides the list; the loop
                        // then adds nothing, and an adapter over the empty list is still set.
                        if (jArray2.length() == 0) {
                            MemberDetailsActivity.this.noDataText.setVisibility(View.VISIBLE);
                            MemberDetailsActivity.this.recyclerView.setVisibility(View.GONE);
                        } else {
                            MemberDetailsActivity.this.recyclerView.setVisibility(View.VISIBLE);
                            MemberDetailsActivity.this.noDataText.setVisibility(View.GONE);
                        }
                        for (int i_cont2 = 0; i_cont2 < jArray2.length(); i_cont2++) {
                            JsonObjectWrapper member = jArray2.getObject(i_cont2);
                            // A fresh ContactEntry per row keeps list entries distinct even though
                            // field p is reused; a JSONException from any read here ends the load
                            // in the catch below.
                            MemberDetailsActivity.this.p = new ContactEntry();
                            MemberDetailsActivity.this.p.mob1 = member.getString("mobile");
                            MemberDetailsActivity.this.p.membr_id = member.getString("userid");
                            MemberDetailsActivity.this.p.name = member.getString("name");
                            MemberDetailsActivity.this.p.status = member.getString("status");
                            MemberDetailsActivity.this.p.role = member.getString("rolename");
                            MemberDetailsActivity.this.p.zone = member.getString("zone");
                            MemberDetailsActivity.this.p.marginId = member.getString("margin_id");
                            MemberDetailsActivity.this.p.estatus = member.getString("eStatus");
                            MemberDetailsActivity.this.p.txnRights = member.getString("txn_rights");
                            MemberDetailsActivity.this.p.retColStatus = member.getString("ret_col_status");
                            MemberDetailsActivity.this.p.smsStatus = member.getString("sms_status");
                            MemberDetailsActivity.this.p.balLowAction = member.getString("bal_low_action");
                            MemberDetailsActivity.this.p.balValue = member.getString("bal_value");
                            MemberDetailsActivity.this.p.autoStockStatus = member.getString("auto_stock_status");
                            MemberDetailsActivity.this.p.autoStockValue = member.getString("auto_stock_value");
                            MemberDetailsActivity.this.p.minBalance = member.getString("min_balance");
                            MemberDetailsActivity.this.p.retAutoStockStatus = member.getString("ret_auto_stock_status");
                            MemberDetailsActivity.this.p.twoFactor = member.getString("two_factor");
                            MemberDetailsActivity.this.p.payoutType = member.getString("payout_type");
                            MemberDetailsActivity.this.p.colStatus = member.getString("col_status");
                            MemberDetailsActivity.this.p.autoStockAmount = member.getString("auto_stock_amount");
                            // Copies the parsed values into the alias fields id, mobile, number,
                            // roleName and eStatus of the same entry.
                            p.id = p.membr_id; p.mobile = p.number = p.mob1; p.roleName = p.role; p.eStatus = p.estatus;
                            MemberDetailsActivity.this.part2.add(MemberDetailsActivity.this.p);
                        }

                        // A new adapter over the same part2 list, with a new UnassignCallback,
                        // replaces any earlier one; the search filter and sorting then act on it.
                        MemberDetailsActivity.this.adapter = new MemberDetailsAdapter(MemberDetailsActivity.this,MemberDetailsActivity.this, new UnassignCallback(), MemberDetailsActivity.this.part2);
                        MemberDetailsActivity.this.recyclerView.setAdapter(MemberDetailsActivity.this.adapter);
                        MemberDetailsActivity.this.adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // On a parse error, rows added so far are dropped from part2 and the
                        // error dialog is shown.
                        e.printStackTrace();
                        MemberDetailsActivity.this.part2.clear();
                        // The adapter is null before the first successful load, hence the check
                        // before notifying.
                        if (MemberDetailsActivity.this.adapter != null) {
                            MemberDetailsActivity.this.adapter.notifyDataSetChanged();
                        }
                        MemberDetailsActivity.this.message = "Unable to load member details";
                        MemberDetailsActivity.this.showError();
                    }
                } else if (code.equals("5")) {
                    // The message is saved to the field and handed to resetAndRestartApp in one
                    // expression.
                    MemberDetailsActivity.this.pDialog.dismissDialog();
                    DashboardHelper.resetAndRestartApp(MemberDetailsActivity.this.message = DashboardHelper.getJsonString("message", MemberDetailsActivity.this.responseJson));
                } else {
                    MemberDetailsActivity.this.message = DashboardHelper.getJsonString("message", MemberDetailsActivity.this.responseJson);
                    MemberDetailsActivity.this.error_dialog = new ErrorDialog(MemberDetailsActivity.this);
                    MemberDetailsActivity.this.error_dialog.setTitleText("");
                    MemberDetailsActivity.this.error_dialog.setMessageText(MemberDetailsActivity.this.message);
                    MemberDetailsActivity.this.error_dialog.setupButtons();
                    // This path uses a CommonUtils OK listener, while showError uses the no-op
                    // EmptyDoneCallback.
                    MemberDetailsActivity.this.error_dialog.setOkListener(new CommonUtils());
                    MemberDetailsActivity.this.error_dialog.showDialog();
                    MemberDetailsActivity.this.pDialog.dismissDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Network or conversion failure: the progress dialog is closed and the error
                // dialog shows a network message rather than an earlier reply's.
                MemberDetailsActivity.this.pDialog.dismissDialog();
                MemberDetailsActivity.this.message = "Slow Network Try again Later...";
                MemberDetailsActivity.this.showError();
            }
        });
    }
    /**
     * Sends the unassign request for the member in unassignid, so UnassignCallback must have set
     * it first. Depending on the reply, it opens the OTP sheet, shows a success dialog, resets the
     * session or reports an error.
     */
    public final void unassignMember() {
        showProgress();
        HashMap params = new HashMap();
        params.put("type", "UnAssign_Userid");
        params.put("admin_id", "10001");
        // A null pendingMessage is sent as an empty string; the resend and OTP confirm requests
        // use the same rule.
        params.put("deviceid", DashboardHelper.pendingMessage == null ? "" : DashboardHelper.pendingMessage);
        params.put("unassignid", unassignid);
        androidx.recyclerview.widget.FormSteps.putPref(session, "userid", params, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(session, "token", params, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "roleid", params, "roleid", "appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "networktype", params, "networktype", ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    MemberDetailsActivity.this.responseJson = RestClient.createGson().toJson(response.body());
                    String code = DashboardHelper.getJsonString("Action", MemberDetailsActivity.this.responseJson);
                    // The progress dialog closes before Action is checked, so every branch below
                    // runs without it.
                    MemberDetailsActivity.this.pDialog.dismissDialog();
                    if (code.equals("1")) {

                        JsonObjectWrapper job = new JsonObjectWrapper(MemberDetailsActivity.this.responseJson);
                        MemberDetailsActivity.this.message = DashboardHelper.getJsonString("message", MemberDetailsActivity.this.responseJson);
                        // Set in both branches, so the OTP sheet already shows the reply text when
                        // it opens.
                        MemberDetailsActivity.this.message_txt.setText(MemberDetailsActivity.this.message);
                        // otp_status "1" opens the OTP sheet, and the flow continues through its
                        // confirm and resend buttons. Any other value ends here with a success
                        // dialog whose MemberDetailsCallback is given this activity.
                        String os = job.getString("otp_status");
                        if(os.equals("1")){

                            if (MemberDetailsActivity.this.otpBottomSheetDialog != null) {
                                MemberDetailsActivity.this.otpBottomSheetDialog.show();
                            }
                        }else{

                            DialogManager.getInstance().showSuccess(
                                    MemberDetailsActivity.this,
                                    MemberDetailsActivity.this.message,
                                    "",
                                    "Ok",
                                    new MemberDetailsCallback(MemberDetailsActivity.this)
                            );
                        }
                    } else if (code.equals("5")) {
                        DashboardHelper.resetAndRestartApp(MemberDetailsActivity.this.message = DashboardHelper.getJsonString("message", MemberDetailsActivity.this.responseJson));
                    } else if (code.equals("0")) {
                        // Action "0" reports through DashboardHelper.showError; any other
                        // unexpected Action uses this activity's own error dialog.
                        MemberDetailsActivity.this.message = DashboardHelper.getJsonString("message", MemberDetailsActivity.this.responseJson);
                        DashboardHelper.showError(MemberDetailsActivity.this.message);
                    } else {
                        MemberDetailsActivity.this.message = DashboardHelper.getJsonString("message", MemberDetailsActivity.this.responseJson);
                        MemberDetailsActivity.this.showError();
                    }
                } catch (Exception e) {
                    // Any exception here, parsing included, is logged and reported in the error
                    // dialog.
                    e.printStackTrace();
                    MemberDetailsActivity.this.pDialog.dismissDialog();
                    MemberDetailsActivity.this.message = "Unable to process the request";
                    MemberDetailsActivity.this.showError();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                MemberDetailsActivity.this.pDialog.dismissDialog();
                MemberDetailsActivity.this.message = "Slow Network Try again Later...";
                MemberDetailsActivity.this.showError();
            }
        });
    }
    /**
     * Builds the screen in a fixed order: layout and session, toolbar and list, the sort sheet and
     * its buttons, the OTP sheet and its buttons, the tutorial button, then the first load, theme,
     * action bar and scroll listener. The sheets' views must be found before their listeners are
     * set, and fab, titleText and toolbar1 must be assigned before applyTheme reads them.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_details);
        // Created first because every request in this activity is built from it.
        session=new PrefsStore(this);
        this.toolbar1 = (Toolbar)findViewById(R.id.toolbar1);
        this.titleText=(FontTextView)findViewById(R.id.toolbar_title);
        this.playbutton=(ImageView)findViewById(R.id.playbutton);
        this.memdetailslayout=(RelativeLayout)findViewById(R.id.memdetailslayout);
        titleText.setText("Member Details");
        this.back_btn=((ImageView)findViewById(R.id.back_btn));
        this.recyclerView=((RecyclerView)findViewById(R.id.memberDetailsRecyclerView));
        this.llm = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.llm);
        noDataText=(FontTextView)findViewById(R.id.txt_no_data);
        // Tapping the toolbar closes the screen; this listener is replaced further down.
        toolbar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        api = new DashboardHelper(this);
        mBottomSheetDialog = new BottomSheetDialog(this);

        // The sort sheet is inflated with no parent and set as the dialog's content, so its radio
        // buttons are looked up in sheetView rather than the activity layout.
        sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_filter,null);
        mBottomSheetDialog.setContentView(sheetView);

        //To cancel bottom sheet when click outside of it
        mBottomSheetDialog.setCanceledOnTouchOutside(true);

        //Initialize RadionButtons
        mBottomSheetDialog.hide();
        nameAsc_rb = sheetView.findViewById(R.id.nameAscRadionButton);
        balance_rb = sheetView.findViewById(R.id.balanceRadioButton);
        outstanding_rb = sheetView.findViewById(R.id.outstandingRadioButton);
        nameDesc_rb = sheetView.findViewById(R.id.nameDescRadionButton);
        memberid_rb = sheetView.findViewById(R.id.memberidRadioButton);
        memberiddesc_rb = sheetView.findViewById(R.id.memberidDescRadioButton);
        balancedesc_rb = sheetView.findViewById(R.id.balanceDescRadioButton);
        outstandingdesc_rb = sheetView.findViewById(R.id.outstandingDescRadioButton);
        // Balance and outstanding sorting are hidden here; onRadioButtonClicked still clears their
        // arrows.
        balance_rb.setVisibility(View.GONE);
        outstanding_rb.setVisibility(View.GONE);
        FontBoldTextView sortByText = sheetView.findViewById(R.id.sortByText);
        RadioGroup radioGroup = sheetView.findViewById(R.id.radioGroup);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        // The OTP sheet is built once here and reused; unassignMember only shows it.
        otpBottomSheetDialog = new BottomSheetDialog(this);
        otpSheetView = getLayoutInflater().inflate(R.layout.otp_bottom_sheet,null);
        otpBottomSheetDialog.setContentView(otpSheetView);
        otpBottomSheetDialog.setCanceledOnTouchOutside(false);

        otpBottomSheetDialog.hide();

        confirmOtpButton = otpSheetView.findViewById(R.id.btn_confirm);
        resendOtpButton = otpSheetView.findViewById(R.id.resend_otp);
        message_txt = otpSheetView.findViewById(R.id.msg_otp);
        otpField = otpSheetView.findViewById(R.id.otp_field);
        otpWaitingText = otpSheetView.findViewById(R.id.otp_waiting);
        otpErrorText = otpSheetView.findViewById(R.id.error_msg);

        // Resend posts UnAssign_Userid_Resend with the same unassignid and device fields as
        // unassignMember; MemberDetailsCallback2 gets the reply along with this activity.
        resendOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                HashMap params;
                params = new HashMap();
                params.put("type", "UnAssign_Userid_Resend");
                params.put("admin_id", "10001");
                params.put("deviceid", DashboardHelper.pendingMessage == null ? "" : DashboardHelper.pendingMessage);
                params.put("unassignid", unassignid);
                androidx.recyclerview.widget.FormSteps.putPref(session, "userid", params, "userid");
                androidx.recyclerview.widget.FormSteps.putPref(session, "token", params, "token");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "roleid", params, "roleid", "appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "networktype", params, "networktype", ApiService.class).getResponse(params).enqueue(new MemberDetailsCallback2(MemberDetailsActivity.this));
            }
        });
        confirmOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty OTP field is refused locally: showOtpError shows the message and
                // restarts the countdown, and no request is sent.
                if (androidx.recyclerview.widget.RowSteps.textLength(otpField) == 0) {
                    showOtpError("Invalid OTP");
                    return;
                }
                // Otherwise the field's text is sent as otp together with unassignid and session
                // values; MemberDetailsCallback3 handles the reply with this activity.
                showProgress();
                HashMap params = new HashMap();
                params.put("type", "UnAssign_Userid_OTP");
                androidx.appcompat.widget.TextSteps.putFieldText(otpField, params, "otp");
                params.put("unassignid", unassignid);
                params.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(session, "userid", params, "userid");

                androidx.recyclerview.widget.FormSteps.putPref(session, "token", params, "token");
                androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", params, "roleid");
                params.put("deviceid", DashboardHelper.pendingMessage == null ? "" : DashboardHelper.pendingMessage);
                params.put("eDevice", "ANDROID");
                androidx.recyclerview.widget.FormSteps.putPref(session, "network1", params, "network1");
                androidx.recyclerview.widget.FormSteps.putPref(session, "network2", params, "network2");
                androidx.recyclerview.widget.FormSteps.putPref(session, "networktype", params, "networktype");
                androidx.recyclerview.widget.FormSteps.putPref(session, "latitude", params, "latitude");

                androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new MemberDetailsCallback3(MemberDetailsActivity.this));

            }
        });

        // The tutorial button is shown only when the tutorial list is non-null and non-empty;
        // loadTutorialList is called again for each check.
        if (DashboardHelper.loadTutorialList() == null || DashboardHelper.loadTutorialList().size() <= 0) {
            playbutton.setVisibility(View.GONE);
        } else {
            playbutton.setVisibility(View.VISIBLE);
        }
        playbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Given the button is shown only for a non-empty list, this branch means exactly
                // one entry. A "Video" type plays its URL, and any other type opens through
                // openSubmenuUrl. With two or more entries, api shows a tooltip anchored at the
                // button.
                if (DashboardHelper.loadTutorialList() != null && DashboardHelper.loadTutorialList().size() <= 1) {
                    if (DashboardHelper.loadTutorialList().get(0).getType().equals("Video")) {
                        api.showVideoTutorial(DashboardHelper.loadTutorialList().get(0).getUrl());
                    } else {
                        AppUtils.openSubmenuUrl(DashboardHelper.loadTutorialList().get(0), api);
                    }
                    return;
                }
                api.showTutorialTooltip(v,memdetailslayout);
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null)
                    mBottomSheetDialog.show();
            }
        });
        // The first load starts once the views and sheets exist; applyTheme follows, and onResume
        // applies the theme again.
        loadMembers();
        applyTheme();
        // Makes toolbar1 the action bar so onCreateOptionsMenu inflates the search menu into it.
        setSupportActionBar(toolbar1);
        // A view keeps one click listener, so this replaces the finish listener set above. A
        // toolbar tap now starts ParentActivity in a new, cleared task and closes this screen.
        toolbar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberDetailsActivity.this, ParentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }
        });
        recyclerView.addOnScrollListener(new MemberScrollListener(MemberDetailsActivity.this));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onDestroy() {
        // Stops the OTP countdown so it does not tick after the screen is destroyed.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
    /**
     * Reports an OTP problem: the resend button is hidden and the waiting and error texts are
     * shown. Any running countdown is cancelled before a new OtpCountDownTimer6 starts, so at most
     * one timer runs at a time.
     */
    public final void showOtpError(String errorMessage) {
        resendOtpButton.setVisibility(View.GONE);
        otpWaitingText.setVisibility(View.VISIBLE);
        otpErrorText.setVisibility(View.VISIBLE);
        otpErrorText.setText(errorMessage);
        if (timer != null) {
            timer.cancel();
        }
        otpWaitingText.setVisibility(View.VISIBLE);
        timer = new OtpCountDownTimer6(this);
        timer.start();
    }
    /**
     * Recursively sets every TextView inside v, at any depth, to white; onCreateOptionsMenu
     * applies it to the search view.
     */
    public final void setViewsWhite(View v) {
        if (v != null) {
            // -1 is 0xFFFFFFFF, opaque white. TextView is tested first, so an EditText is
            // recoloured and not searched further, and non-group views that are not TextViews are
            // left as they are.
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(-1);
            } else if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i_cont = 0; i_cont < group.getChildCount(); i_cont++) {
                    setViewsWhite(group.getChildAt(i_cont));
                }
            }
        }
    }

    /**
     * Reads colours saved in PrefsStore: fontcolor tints the title, and color tints the toolbar
     * and the floating button. Any parse error is logged and skips the remaining steps, so an
     * invalid color leaves the toolbar and button unchanged while a title colour already applied
     * stays.
     */
    public final void applyTheme() {
        try {
            new PrefsStore(MemberDetailsActivity.this);
            String menuText = PrefsStore.getText("fontcolor");
            String itemText = PrefsStore.getText("color");
            // The title colour is skipped when it is null, empty or exactly "#ffffff"; the check
            // is case-sensitive, so "#FFFFFF" passes and is applied.
            if (menuText != null && menuText.length() > 0 && !menuText.equals("#ffffff")) {
                this.titleText.setTextColor(Color.parseColor(menuText));
            }
            this.toolbar1.setBackgroundColor(Color.parseColor(itemText));
            this.fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(itemText)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reapplies the theme, and reloads only when resultAction in MemberDetailsEditActivity is
     * "update"; resetting it afterwards makes each such edit cause one reload. A null resultAction
     * throws here, and the catch logs it.
     */
    public void onResume() {
        super.onResume();
        try {
            applyTheme();
            if (MemberDetailsEditActivity.resultAction.equals("update")) {
                loadMembers();
                MemberDetailsEditActivity.resultAction = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows message, set by the caller beforehand, in a new error dialog whose OK listener does
     * nothing; the error_dialog reference is replaced.
     */
    public final void showError() {
        error_dialog = new ErrorDialog(MemberDetailsActivity.this);
        this.error_dialog.setTitleText("");
        this.error_dialog.setMessageText(this.message);
        this.error_dialog.setupButtons();
        this.error_dialog.setOkListener(new EmptyDoneCallback());
        this.error_dialog.showDialog();
    }
    /**
     * Inflates the search menu, keeps it in menu_g, and wires the search view to filter the
     * current adapter on every text change and submit.
     */
    @SuppressLint("NewApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu_g = menu;
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter_search).getActionView();
        // "search" is the value of Context.SEARCH_SERVICE; the searchable info is looked up for
        // this activity's component.
        searchView.setSearchableInfo(((SearchManager) getSystemService("search")).getSearchableInfo(getComponentName()));
        // Not iconified and given unlimited width, so the field stays open across the toolbar.
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // A new SearchFilter2 wraps whichever adapter is current at query time, so
                    // filtering follows the latest load. Before the first load the adapter is
                    // null, and any exception is logged. Returning false leaves the SearchView's
                    // default handling in place.
                    new SearchFilter2(MemberDetailsActivity.this.adapter).filter(query);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    new SearchFilter2(MemberDetailsActivity.this.adapter).filter(newText);
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
        setViewsWhite(searchView);
        return true;
    }
    /**
     * Toggles the search item between expanded and collapsed, then runs the default handling;
     * menu_g must already have been set by onCreateOptionsMenu.
     */
    @SuppressLint("NewApi")
    public boolean onSearchRequested() {
        MenuItem _menuItem = this.menu_g.findItem(R.id.action_filter_search);
        if (_menuItem.isActionViewExpanded()) {
            _menuItem.collapseActionView();
        } else {
            _menuItem.expandActionView();
        }
        return super.onSearchRequested();
    }

    /**
     * Only the search item is handled, by toggling it; every other item returns false without
     * calling super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_filter_search) {
            return false;
        }
        onSearchRequested();
        return true;
    }

    /**
     * Each call builds a new progress dialog and replaces pDialog, so later dismissDialog calls
     * act on the newest one.
     */
    public final void showProgress() {
        this.pDialog = new ProgressDialog2(this);
        this.pDialog.setTitleText("Please wait");
        this.pDialog.setMessageText("While Processing");
        this.pDialog.showDialog();
    }
}
