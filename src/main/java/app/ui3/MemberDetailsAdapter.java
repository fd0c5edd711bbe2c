/*
 * Lists team members as cards and, on request, fetches margin types before opening a member's edit
 * screen. Binding fills each card from the ContactEntry at that position in members, colours the
 * two status fields by their "Inactive" value, shows the assign button only when the stored
 * "assign_status" preference equals "Active", and then applies an optional stored font colour.
 * Clicks on the assign button, the mobile number and the card go to listener objects that receive
 * this adapter, so they can reach its state and loadMarginDetails. loadMarginDetails runs one
 * asynchronous request and, on success, stores the parsed margin list in SessionStore before
 * starting MemberDetailsEditActivity with the member's fields as extras.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.api.RechargeCallback;
import app.listeners.AppUtils;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.util.PrefsHelper;
import app.util.RequestHelper;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberDetailsActivity;
import com.ixdenia.MemberDetailsEditActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ContactEntry;
import com.ixdenia.model.ContactInfo;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MemberDetailsAdapter extends RecyclerView.Adapter<MemberDetailsAdapter.MemberDetailsViewHolder> {
    /**
     * Built from the second activity argument; binding reads "assign_status" from it and the
     * request helpers receive it when building parameters.
     */
    public final PrefsStore prefs;
    /**
     * Both hold values from the latest margin response, and each new response overwrites them.
     */
    public String message, responseJson;
    /**
     * The constructor assigns both fields the list it is given, so a change to that list shows
     * through either one; binding, the item count and the edit screen extras all read members.
     */
    public ArrayList<ContactEntry> memberItems = new ArrayList<>();
    public ArrayList<ContactEntry> members;
    /**
     * Swapped for a new list on each response, then handed to SessionStore when the Action is "1".
     */
    public ArrayList<ContactInfo> marginList = new ArrayList<>();
    public final Context context;
    public final RechargeCallback listener;

    public final Activity activity;
    public ArrayList<KeyValuePair> items;

    //constructor, call on creating required data source pass in the arraylist
    public MemberDetailsAdapter(MemberDetailsActivity memberDetailsActivity, MemberDetailsActivity memberDetailsActivity1, MemberDetailsActivity.UnassignCallback listener, ArrayList<ContactEntry> data) {
        // The two activity arguments are stored separately: the second supplies context and the
        // preference store, the first is kept as activity.
        this.context = memberDetailsActivity1;
        memberItems = data;
        prefs = new PrefsStore(memberDetailsActivity1);
        members = data;
        this.activity = memberDetailsActivity;
        new DashboardHelper(memberDetailsActivity1);
        this.listener = listener;
    }

    //inflate an item view and return a new view holder
    @NonNull
    @Override
    public MemberDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.item_member_details, parent, false);
        return new MemberDetailsViewHolder(view);
    }

    //bind data from data source to ViewHolder's views
    @Override
    public void onBindViewHolder(@NonNull final MemberDetailsViewHolder holder, final int position) {

        // position indexes members directly, so the list must not shrink between a change
        // notification and the bind that follows it.
        final ContactEntry data = members.get(position);
        String nametext = data.name + " - " + data.id;
        holder.nameValue.setText(nametext);

        final String mobileNumber = data.mobile;
        holder.mobileValue.setText(mobileNumber);

        final String statusText = data.status;
        holder.statusValue.setText(statusText);


        final String roleText = data.roleName;
        holder.roleValue.setText(roleText);


        // Each status view is coloured on its own: red for exactly "Inactive", green_800 for any
        // other value such as "Active" or "Pending".
        if (data.eStatus.equals("Inactive")) {
            holder.eStatusValue.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.eStatusValue.setTextColor(context.getResources().getColor(R.color.green_800));
        }

        if (data.status.equals("Inactive")) {
            holder.statusValue.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.statusValue.setTextColor(context.getResources().getColor(R.color.green_800));
        }

        // Visibility is set on every bind because holders are reused; without the else branch, a
        // holder bound while the preference was "Active" would keep showing the button.
        if (PrefsHelper.prefEquals(prefs, "assign_status", "Active")) {
            holder.assignButton.setVisibility(View.VISIBLE);
        } else {
            holder.assignButton.setVisibility(View.GONE);
        }

        final String eStatusText = data.eStatus;
        holder.eStatusValue.setText(eStatusText);


        // Listeners are replaced on each bind, so a recycled holder acts on its new position and
        // entry rather than the one it showed before.
        holder.assignButton.setOnClickListener(new PlaceOrderClickListener(this, position, data));

        holder.mobileValue.setOnClickListener(new CallNumberClickListener(this, data));

        holder.cardView.setOnClickListener(new RetryClickListener(this, position));

        // Runs after the status colouring, so when a fontcolor preference is set it replaces
        // statusValue's red or green, while eStatusValue keeps its status colour because it is not
        // in this list. A stored "#ffffff" gives black text; any other value, such as "#1a237e",
        // is parsed and applied to all eight views.
        try {
            PrefsStore pref = new PrefsStore(context);
            String fontColor = pref.getText("fontcolor");
            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {

                    holder.nameLabel.setTextColor(Color.parseColor("#000000"));
                    holder.mobileLabel.setTextColor(Color.parseColor("#000000"));
                    holder.nameValue.setTextColor(Color.parseColor("#000000"));
                    holder.mobileValue.setTextColor(Color.parseColor("#000000"));
                    holder.statusLabel.setTextColor(Color.parseColor("#000000"));
                    holder.statusValue.setTextColor(Color.parseColor("#000000"));
                    holder.roleLabel.setTextColor(Color.parseColor("#000000"));
                    holder.roleValue.setTextColor(Color.parseColor("#000000"));


                } else {

                    holder.nameLabel.setTextColor(Color.parseColor(fontColor));
                    holder.mobileLabel.setTextColor(Color.parseColor(fontColor));
                    holder.nameValue.setTextColor(Color.parseColor(fontColor));
                    holder.mobileValue.setTextColor(Color.parseColor(fontColor));
                    holder.statusLabel.setTextColor(Color.parseColor(fontColor));
                    holder.statusValue.setTextColor(Color.parseColor(fontColor));
                    holder.roleLabel.setTextColor(Color.parseColor(fontColor));
                    holder.roleValue.setTextColor(Color.parseColor(fontColor));


                }
            }
        } catch (Exception e) {
            // Color.parseColor throws on a malformed value such as "blue1"; since the first call
            // fails, none of the eight views change and they keep the colours set earlier.
            e.printStackTrace();

        }
    }

    //return the size of your data set
    @Override
    public int getItemCount() {
        // Must agree with members, because binding calls members.get(position) for every row
        // counted here.
        return members.size();
    }

    // Loads the margin types and opens the edit screen for the member at the given position
    public final void loadMarginDetails(final int position) {
        // The request map starts with type=user_margin_type and is passed through several helpers;
        // the last helper's result supplies getResponse(params), and the call is enqueued, so this
        // method returns at once and the outcome arrives in the callback below.
        HashMap params = androidx.recyclerview.widget.RequestSteps.mapOf("type", "user_margin_type");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", params, "userid", "eDevice", "ANDROID");
        AppUtils.putMaskedFields(params, "admin_id", "10001", "roleid", "roleid", "token", "token");
        RequestHelper.putNetworkParams("network1", params, "network1", "network2", "network2", "networktype", "networktype", "latitude",
                "latitude");

        PrefsHelper.putAndCreateService("longitude", params, "longitude", ApiService.class).getResponse(params)
                .enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    responseJson = "";
                    // A fresh list is assigned rather than the old one cleared, so a list already
                    // stored in SessionStore by an earlier response is left intact.
                    marginList = new ArrayList<>();
                    responseJson = RestClient.getConverter().toJson(response.body());
                    Log.d("margindetails", responseJson + "");
                    String action;
                    // The Action code picks the branch: "1" parses and opens the edit screen, "5"
                    // passes the message to resetAndRestartApp, "0" shows the message as an error,
                    // and any other code only dismisses the dialog.
                    action = DashboardHelper.getJsonString("Action", responseJson);
                    if (action.equals("1")) {

                        json.JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", responseJson);
                        for (int i = 0; i < data.length(); i++) {

                            // Server fields land in ContactInfo slots under other names: id to
                            // name, margin_name to city, parent to street, notes to state, count
                            // to zip. MarginFilter matches on city and state, that is on margin
                            // name and notes.
                            ContactInfo ismData = new ContactInfo();
                            ismData.name = data.getObject(i).getString("id");
                            ismData.city = data.getObject(i).getString("margin_name");
                            ismData.street = data.getObject(i).getString("parent");
                            ismData.state = data.getObject(i).getString("notes");
                            data.getObject(i).getString("status");
                            ismData.zip = data.getObject(i).getString("count");
                            marginList.add(ismData);

                        }

                        // SessionStore is written before the edit screen starts, because the
                        // margin list does not travel in that screen's intent.
                        SessionStore.getInstance().serviceCount = DashboardHelper.getJsonString("servicecount", responseJson);
                        SessionStore.getInstance().marginList = marginList;


                        DialogManager.getInstance().dismissInfo();

                        // members.get(position) is read when the response arrives, not when the
                        // request was made, so position must still refer to the same member;
                        // twenty of its fields go as extras under keys ending in "Str".
                        context.startActivity(new Intent(context, MemberDetailsEditActivity.class)
                                .putExtra("nameStr", members.get(position).name)
                                .putExtra("idStr", members.get(position).id)
                                .putExtra("rolenameStr", members.get(position).roleName)
                                .putExtra("statusStr", members.get(position).status)
                                .putExtra("mobileStr", members.get(position).mobile)
                                .putExtra("zoneStr", members.get(position).zone)
                                .putExtra("margin_idStr", members.get(position).marginId)
                                .putExtra("txn_rightsStr", members.get(position).txnRights)
                                .putExtra("ret_col_statusStr", members.get(position).retColStatus)
                                .putExtra("sms_statusStr", members.get(position).smsStatus)
                                .putExtra("bal_low_actionStr", members.get(position).balLowAction)
                                .putExtra("bal_valueStr", members.get(position).balValue)
                                .putExtra("auto_stock_statusStr", members.get(position).autoStockStatus)
                                .putExtra("auto_stock_valueStr", members.get(position).autoStockValue)
                                .putExtra("min_balanceStr", members.get(position).minBalance)
                                .putExtra("ret_auto_stock_statusStr", members.get(position).retAutoStockStatus)
                                .putExtra("two_factorStr", members.get(position).twoFactor)
                                .putExtra("payout_typeStr", members.get(position).payoutType)
                                .putExtra("col_statusStr", members.get(position).colStatus)
                                .putExtra("auto_stock_amountStr", members.get(position).autoStockAmount));


                    } else if (action.equals("5")) {
                        message = DashboardHelper.getJsonString("message", responseJson);
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.resetAndRestartApp(message);
                    } else if (action.equals("0")) {
                        message = DashboardHelper.getJsonString("message", responseJson);
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.showError(message);


                    } else {

                        DialogManager.getInstance().dismissInfo();

                    }
                } catch (Exception e) {

                    // Any exception while parsing or starting the activity, such as a missing
                    // "data" array, is routed here, so the dialog is dismissed and the generic
                    // error is shown.
                    onFailure(call, e);
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                t.printStackTrace();
                DialogManager.getInstance().dismissInfo();
                DashboardHelper.showError("Something went wrong. Please try again.");
            }
        });
    }

    /**
     * Each holder looks up its eleven views once on creation; onBindViewHolder only sets text,
     * colour, visibility and listeners on them.
     */
    public final class MemberDetailsViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView nameValue;
        public final FontBoldTextView statusValue;

        public final FontBoldTextView mobileValue;

        public final FontBoldTextView roleValue;

        public final FontTextView nameLabel;

        public final FontTextView mobileLabel;

        public final FontTextView statusLabel;

        public final FontTextView roleLabel;

        public final CardView cardView;
        public final FontBoldTextView eStatusValue;

        public final Button_ipay assignButton     ;

        public MemberDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            nameLabel = itemView.findViewById(R.id.nameLabel);
            mobileLabel = itemView.findViewById(R.id.mobileLabel);
            nameValue = itemView.findViewById(R.id.nameVale);
            mobileValue = itemView.findViewById(R.id.mobileValue);
            statusLabel = itemView.findViewById(R.id.statusLabel);
            statusValue = itemView.findViewById(R.id.statusValue);
            roleLabel = itemView.findViewById(R.id.roleLabel);
            roleValue = itemView.findViewById(R.id.roleValue);
            cardView = itemView.findViewById(R.id.card_view);
            eStatusValue = itemView.findViewById(R.id.estatusvalue);
            assignButton = itemView.findViewById(R.id.assignuser);

        }
    }
}
