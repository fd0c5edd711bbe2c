/*
 * Shows a form that moves sub-limit from the logged-in user to a chosen member and posts it to the
 * API. onCreate either sends a request when launched with a non-empty click_action extra, or
 * builds the member list from maps cached in SessionStore. fetchSubMembers fetches and caches
 * those maps the same way. Tapping the member field opens a full-screen search popup whose
 * MemberAdapter filters through MemberFilter and reports a pick to MemberSelectListener, which
 * fills toMemberId, toName and the shown balance. Submit needs that pick, and errors surface
 * through showError using the message field.
 */
package com.ixdenia.sublimits;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.api.SubmitCallback;
import app.dialog.ErrorDialog;
import session.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.items.BankItem;

import callbacks.DismissCallback;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import util.StringUtils;

import app.ui.sublimit.SubLimitLimitCallback;
import app.ui.sublimit.KeyBlockListener;
import app.ui.sublimit.SubLimitItemSelectListener;
import app.ui.sublimit.PopupDismissClickListener;
import app.ui.sublimit.SubLimitTransferCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State is kept in public fields that the inner classes and the listener and watcher classes in
 * this package read and write directly.
 */
public class SubLimitTransferActivity extends AppCompatActivity {
    public FontTextView toolbarTitle;
    public PrefsStore requestContext;
    public ImageView backButton;
    /**
     * roleInput is the member field that opens the search popup, topupInput is the pay-type field,
     * and countInput and remarksInput supply the count and remarks parameters.
     */
    public Edittext_ipay countInput, remarksInput, roleInput,topupInput;
    public TextInputLayout roleLayout, topupLayout;
    /**
     * selectedMember starts as the sentinel "Select Member ID" and is replaced by the picked
     * member's name; submit refuses to send while it still equals the sentinel. payType is sent as
     * pay_type, and message is the text showError displays.
     */
    public String selectedMember, payType, message;
    public FontBoldTextView limitValue;
    /**
     * toMemberId and toName are set only by MemberSelectListener, and they become the toid and
     * name request parameters.
     */
    public String toId, toName, toMemberId;
    /**
     * Raw member records from fetchSubMembers, each a Gson-parsed map read by the keys userid,
     * name, parent and ava_limit.
     */
    public ArrayList<HashMap<String, String>> memberMaps;
    /**
     * BankItems built from the cached maps and fed to MemberAdapter. The field stays null until a
     * cache is found or a fetch succeeds, and the member click handler then substitutes an empty
     * list.
     */
    public ArrayList<BankItem> members;
    /**
     * The popup and its adapter are recreated on every tap of the member field;
     * MemberSearchWatcher and MemberSelectListener reach them through these fields.
     */
    public PopupWindow memberPopup;
    public MemberAdapter memberAdapter;
    /**
     * One "userid-name" label per member, so userid U7 and name Shop give "U7-Shop"; entries are
     * appended in the same loops that fill members.
     */
    public ArrayList<String> memberLabels;
    public CardView limitCard;
    public LinearLayout balanceLayout;
    public TextView balanceText;
    public Button_ipay submitButton;
    /**
     * The last response body turned back into JSON text so DashboardHelper can read fields from it
     * as a string.
     */
    public String responseText, fromName;
    public ErrorDialog errorDialog;
    public ArrayList<String> payTypes;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.sublimittransfer);
        this.backButton = findViewById(R.id.back_btn);
        this.toolbarTitle = findViewById(R.id.toolbar_title);
        this.balanceLayout = findViewById(R.id.balanceLayoutrole1);
        this.balanceText = findViewById(R.id.balanceTextrole1);
        // Only "TOPUP" is added, so the pay-type picker offers that single choice and payType
        // matches the text shown in topupInput.
        payTypes = new ArrayList<>();
        this.limitCard = findViewById(R.id.card_view);
        this.roleLayout = findViewById(R.id.selectRolelayout);
        this.topupLayout = findViewById(R.id.selecttopup);
        this.roleInput = findViewById(R.id.selectRole);
        this.topupInput = findViewById(R.id.selecttoptext);
        this.countInput = findViewById(R.id.namelayout);
        this.remarksInput = findViewById(R.id.remarkstext);
        this.submitButton = findViewById(R.id.btnforsublimit);
        this.limitValue = findViewById(R.id.limitsvalue);
        payTypes.add("TOPUP");
        payType = "TOPUP";

        new DashboardHelper(SubLimitTransferActivity.this);
        topupInput.setText(payTypes.get(0));

        this.memberLabels = new ArrayList<>();
        this.toolbarTitle.setText("SubLimit Transfer");
        this.selectedMember = "Select Member ID";
        this.requestContext = new PrefsStore(this);
        // There are three start paths. Extras with a non-empty click_action send an
        // addmember_types request. Extras without one, or no extras at all, fall back to the
        // member maps cached in SessionStore. If that cache is null or empty, nothing is built and
        // members stays null.
        if (this.getIntent().getExtras() != null) {
            if (this.getIntent().getStringExtra("click_action") != null && !this.getIntent().getStringExtra("click_action").equals("")) {
                DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");

                // Fixed values and values copied from PrefsStore by the step helpers all land in
                // one map, so the order of the puts does not change the request.
                final HashMap<String, String> params = new HashMap<>();
                params.put("type", "addmember_types");
                RequestParamSteps.putPrefAndValue(this.requestContext, "userid", params, "userid", "eDevice", "ANDROID");
                params.put("admin_id", "10001");
                params.put("appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.appVersionCode);
                FormSteps.putPref(this.requestContext, "roleid", params, "roleid");
                FormSteps.putPref(this.requestContext, "token", params, "token");
                FormSteps.putPref(this.requestContext, "network1", params, "network1");
                FormSteps.putPref(this.requestContext, "network2", params, "network2");
                FormSteps.putPref(this.requestContext, "networktype", params, "networktype");
                FormSteps.putPref(this.requestContext, "latitude", params, "latitude");
                // The final helper adds the last preference and yields the ApiService call;
                // enqueue makes the reply arrive asynchronously in SubLimitLimitCallback.
                final Call<Object> call = RequestSteps.putPrefAndCreate(this.requestContext, "longitude", params, "longitude", ApiService.class).getResponse(params);
                call.enqueue(new SubLimitLimitCallback(this));

            } else if (SessionStore.getInstance().memberMaps != null && SessionStore.getInstance().memberMaps.size() > 0) {
                // Each cached map becomes a BankItem holding parent, ava_limit as the available
                // limit, userid and name, plus a matching label, so indices in members and
                // memberLabels line up.
                this.members = new ArrayList<>();
                for (int i = 0; i < SessionStore.getInstance().memberMaps.size(); ++i) {
                    final HashMap<String, String> hashMap = SessionStore.getInstance().memberMaps.get(i);

                    final BankItem chooseBankBranchItem = new BankItem();
                    chooseBankBranchItem.parent = hashMap.get("parent");
                    chooseBankBranchItem.availableLimit = hashMap.get("ava_limit");
                    chooseBankBranchItem.userId = hashMap.get("userid");
                    chooseBankBranchItem.name = hashMap.get("name");
                    this.members.add(chooseBankBranchItem);
                    this.memberLabels.add(hashMap.get("userid") + "-" + hashMap.get("name"));

                }
                // The limit card shows SessionStore.limitText only when it is non-empty; otherwise
                // the card is hidden instead of showing a blank value.
                if (SessionStore.getInstance().limitText != null && SessionStore.getInstance().limitText.length() > 0) {
                    this.limitCard.setVisibility(View.VISIBLE);
                    this.limitValue.setText(SessionStore.getInstance().limitText);
                } else {
                    this.limitCard.setVisibility(View.GONE);
                }
            }
        } else if (SessionStore.getInstance().memberMaps != null && SessionStore.getInstance().memberMaps.size() > 0) {
            // Same rebuild as the branch above, for launches without extras.
            this.members = new ArrayList<>();
            for (int i = 0; i < SessionStore.getInstance().memberMaps.size(); ++i) {
                final HashMap<String, String> hashMap2 = SessionStore.getInstance().memberMaps.get(i);
                final BankItem chooseBankBranchItem2 = new BankItem();
                chooseBankBranchItem2.parent = hashMap2.get("parent");
                chooseBankBranchItem2.availableLimit = hashMap2.get("ava_limit");
                chooseBankBranchItem2.userId = hashMap2.get("userid");
                chooseBankBranchItem2.name = hashMap2.get("name");
                this.members.add(chooseBankBranchItem2);
                final StringBuilder builder = new StringBuilder();
                this.memberLabels.add(builder.append((String) StringUtils.appendAndGet(builder, hashMap2.get("userid"), "-", hashMap2, "name")).toString());

            }
            if (SessionStore.getInstance().limitText != null && SessionStore.getInstance().limitText.length() > 0) {
                this.limitCard.setVisibility(View.VISIBLE);
                this.limitValue.setText(SessionStore.getInstance().limitText);
            } else {
                this.limitCard.setVisibility(View.GONE);
            }
        }
        // The checks run in order: a member must be picked first, then the count field is compared
        // with the empty string. Only after both pass is the progress dialog shown and the request
        // sent.
        this.submitButton.setOnClickListener((View view) -> {

                if (selectedMember.equals("Select Member ID")) {
                    Toast.makeText(SubLimitTransferActivity.this, "Select Member ID", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.textEquals(countInput, "")) {

                    Toast.makeText(SubLimitTransferActivity.this, "Enter Sublimit value", Toast.LENGTH_SHORT).show();
                } else {
                    DialogManager.getInstance().showInfo(SubLimitTransferActivity.this, "Please Wait", "While Processing");
                    Log.d("check", "toid" + toMemberId + "pay_type" + payType + "name" + toName);
                    // fromid and userid both come from the stored userid preference. toid and name
                    // come from the member picked in the popup, and count and remarks come from
                    // the two text fields.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "Sublimittransfer");
                    RequestParamSteps.putPrefAndValue(requestContext, "token", params, "token", "admin_id", "10001");
                    FormSteps.putPref(requestContext, "userid", params, "fromid");
                    params.put("toid", toMemberId);
                    params.put("pay_type", payType);
                    RequestParamSteps.putFieldText(countInput, params, "count");
                    RequestParamSteps.putFieldText(remarksInput, params, "remarks");
                    params.put("name", toName);
                    FormSteps.putPref(requestContext, "roleid", params, "roleid");
                    FormSteps.putPref(requestContext, "userid", params, "userid");
                    FormSteps.putPref(requestContext, "parent", params, "parentid");
                    FormSteps.putPref(requestContext, "network1", params, "network1");
                    final Call<Object> call = RequestSteps.putPrefAndCreate(requestContext, "network2", params, "network2", ApiService.class).getResponse(params);
                    // The reply is handled asynchronously by SubLimitTransferCallback, which
                    // receives this activity.
                    call.enqueue(new SubLimitTransferCallback(SubLimitTransferActivity.this));
                }
        });


        this.backButton.setOnClickListener(view -> SubLimitTransferActivity.this.finish());
        // Opens a plain dialog listing payTypes; the choice is passed to
        // SubLimitItemSelectListener together with the adapter it was picked from.
        this.topupInput.setOnClickListener(view -> {
            // Clears any earlier error shown on the pay-type layout before a new choice is made.
            topupLayout.setErrorEnabled(false);
            ArrayList<String> roles = payTypes;
            final ArrayList<String> items = roles;
            final AlertDialog.Builder builder = new AlertDialog.Builder(SubLimitTransferActivity.this);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SubLimitTransferActivity.this, android.R.layout.simple_list_item_1);
            // Copies the choices into the ArrayAdapter one by one; each row uses Android's
            // simple_list_item_1 layout.
            for (int i = 0; i < items.size(); ++i) {
                arrayAdapter.add(items.get(i));
            }
            builder.setAdapter(arrayAdapter, new SubLimitItemSelectListener(SubLimitTransferActivity.this,arrayAdapter));
            builder.show();
        });

        // A new adapter is built on every open, so the popup starts unfiltered over the current
        // members list, with a new MemberSelectListener to receive the pick.
        this.roleInput.setOnClickListener(view -> {
            roleLayout.setErrorEnabled(false);
            if (members == null) {
                members = new ArrayList<>();
            }
            memberAdapter = new MemberAdapter(members, SubLimitTransferActivity.this, new MemberSelectListener());
            ((InputMethodManager) SubLimitTransferActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SubLimitTransferActivity.this.getWindow().getDecorView().getWindowToken(), 0);
            final View inflate = SubLimitTransferActivity.this.getLayoutInflater().inflate(R.layout.search_bank_branch, (ViewGroup) null);
            final ImageView imageView = inflate.findViewById(R.id.img_back);
            final EditText editText = inflate.findViewById(R.id.search_bank_branch);
            ((RecyclerView) inflate.findViewById(R.id.recycleView)).setAdapter(memberAdapter);
            (memberPopup = new PopupWindow(inflate, -1, -1, true)).setTouchable(true);
            // The popup is sized MATCH_PARENT (-1) in both directions and is focusable, so it
            // covers the screen and takes keyboard input for its search field.
            memberPopup.setOutsideTouchable(true);
            memberPopup.setBackgroundDrawable(new BitmapDrawable(SubLimitTransferActivity.this.getResources(), (Bitmap) null));
            memberPopup.setAnimationStyle(R.style.PopupAnimation);
            // The content view must be focusable to receive the key events KeyBlockListener
            // handles.
            memberPopup.getContentView().setFocusableInTouchMode(true);
            memberPopup.getContentView().setFocusable(true);

            memberPopup.getContentView().setOnKeyListener(new KeyBlockListener());
            // Gravity 17 is Gravity.CENTER; because the popup is full-screen, the anchor view only
            // provides the window to attach to.
            memberPopup.showAtLocation((View) topupInput, 17, 0, 0);
            // The back image closes the popup through PopupDismissClickListener, and typing
            // refilters memberAdapter through MemberSearchWatcher; memberAdapter is already set by
            // this point.
            imageView.setOnClickListener(new PopupDismissClickListener(SubLimitTransferActivity.this));
            editText.addTextChangedListener(new MemberSearchWatcher(SubLimitTransferActivity.this));
        });
    }


    /**
     * Keeps two lists: items is the full member list and filteredItems holds the rows shown. Both
     * start as the same list, and filtering replaces only filteredItems.
     */
    public final class MemberAdapter extends RecyclerView.Adapter implements Filterable
    {


        // Filters members by name or user id, case-insensitively
        public final class MemberFilter extends Filter
        {
            @Override
            public final Filter.FilterResults performFiltering(final CharSequence charSequence) {
                final Filter.FilterResults filterResults = new Filter.FilterResults();
                final ArrayList filteredItems = new ArrayList();
                // If items has been set to null, the full list is rebuilt as a copy of the list
                // currently shown before filtering.
                if (MemberAdapter.this.items == null) {

                    MemberAdapter.this.items = new ArrayList<BankItem>(MemberAdapter.this.filteredItems);
                }
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = MemberAdapter.this.items.size();
                    filterResults.values = MemberAdapter.this.items;
                }
                else {
                    final String lowerCase = charSequence.toString().toLowerCase();
                    for (int i = 0; i < MemberAdapter.this.items.size(); ++i) {
                        final String name = MemberAdapter.this.items.get(i).name;
                        final String userId = MemberAdapter.this.items.get(i).userId;
                        if (name.toLowerCase().contains(lowerCase.toString()) || userId.toLowerCase().contains(lowerCase)) {
                            filteredItems.add(new BankItem(MemberAdapter.this.items.get(i).userId, MemberAdapter.this.items.get(i).name, MemberAdapter.this.items.get(i).availableLimit, MemberAdapter.this.items.get(i).parent, 0));
                        }
                    }
                    filterResults.count = filteredItems.size();
                    filterResults.values = filteredItems;
                }
                return filterResults;
            }

            /**
             * Runs on the UI thread after performFiltering; swapping the list and notifying the
             * adapter redraws every row.
             */
            @Override
            public final void publishResults(final CharSequence charSequence, final Filter.FilterResults filterResults) {
                MemberAdapter.this.filteredItems = (ArrayList<BankItem>) filterResults.values;
                MemberAdapter.this.notifyDataSetChanged();
            }
        }

        public ArrayList<BankItem> filteredItems;
        public ArrayList<BankItem> items;
        public final SubmitCallback selectListener;

        /**
         * The activity argument is not stored; selections go only to the listener passed in.
         */
        public MemberAdapter(final ArrayList<BankItem> list, final SubLimitTransferActivity sublimitTransferActivity, final MemberSelectListener selectListener) {
            super();
            this.items = list;
            this.filteredItems = list;
            this.selectListener = (SubmitCallback)selectListener;
        }

        @Override
        public Filter getFilter() {
            return new MemberFilter();
        }

        @Override
        public int getItemCount() {
            // The row count follows the filtered list, so a search with no matches shows no rows.
            return this.filteredItems.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
            final MemberViewHolder memberViewHolder = (MemberViewHolder)viewHolder;
            final BankItem bankItem = this.filteredItems.get(n);
            // Each row shows "userId-name" and gets its own click listener bound to that BankItem.
            memberViewHolder.nameText.setText(bankItem.userId + "-" + bankItem.name);
            memberViewHolder.itemView.setOnClickListener(new MemberClickListener(this, bankItem));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
            return new MemberViewHolder(ViewSteps.inflateItem(viewGroup, R.layout.bank_branch_list_item, viewGroup, false));
        }

        public final class MemberViewHolder extends RecyclerView.ViewHolder
        {
            public final View itemView;
            public final TextView nameText;

            public MemberViewHolder(final View itemView) {
                super(itemView);
                this.itemView = itemView;
                // Rows reuse the bank branch list item layout, and its city_name text view holds
                // the member label.
                this.nameText = itemView.findViewById(R.id.city_name);
            }
        }
    }


    // Receives the member picked in the search popup
    public final class MemberSelectListener implements SubmitCallback
    {
        /**
         * Arguments arrive from MemberClickListener as userId, name, available limit, parent and
         * an empty string; the last two are not used. With member U7 named Shop and limit 500, the
         * member field shows "Shop", toMemberId becomes U7 and the balance line reads "Sub Limit
         * : 500". Moving selectedMember off the sentinel is what lets submit proceed.
         */
        @Override
        public void sendRequest(final String toMemberId, final String selectedMember, final String text, final String parent, final String extra) {
            if ( memberPopup != null || memberPopup.isShowing()) {
                memberPopup.dismiss();
            }
            SubLimitTransferActivity.this.selectedMember = selectedMember;
            SubLimitTransferActivity.this.roleInput.setText(selectedMember);
            SubLimitTransferActivity.this.balanceLayout.setVisibility(View.VISIBLE);
            SubLimitTransferActivity.this.toMemberId = toMemberId;
            SubLimitTransferActivity.this.toName = selectedMember;
            Log.d("roleid", "" + toMemberId);
            Log.d("nameget", "" + selectedMember);
            SubLimitTransferActivity.this.balanceText.setText((CharSequence) ("Sub Limit  : " + text));
        }
    }

    /**
     * Builds a fresh dialog titled "Oops" on each call that shows the current message field, so
     * callers set message first. onFailure does not set it, so the dialog then shows whatever
     * message held before.
     */
    public final void showError() {
        this.errorDialog = new ErrorDialog(this);
        this.errorDialog.setTitle("Oops");
        this.errorDialog.setMessage(this.message);
        this.errorDialog.showOkButton();
        // OK only dismisses the dialog; the screen stays open.
        this.errorDialog.setOnOkClick(new DismissCallback()
        {
            @Override
            public void onDismiss() {
                SubLimitTransferActivity.this.errorDialog.dismiss();
            }
        });
        this.errorDialog.show();
    }

    /**
     * Requests the sub_parent member list. On Action "1" it caches the list in SessionStore and
     * rebuilds members, memberLabels and the limit card the same way onCreate does from the cache.
     * The progress dialog is shown first and dismissed on both response and failure.
     */
    public final void fetchSubMembers() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "sub_parent");
        RequestParamSteps.putPrefAndValue(requestContext, "token", params, "token", "admin_id", "10001");
        FormSteps.putPref(requestContext, "userid", params, "userid");
        FormSteps.putPref(requestContext, "parent", params, "parentid");
        FormSteps.putPref(requestContext, "network1", params, "network1");
        FormSteps.putPref(requestContext, "network2", params, "network2");
        final Call<Object> call = RequestSteps.putPrefAndCreate(requestContext, "roleid", params, "roleid", ApiService.class).getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(
                    final Call<Object> call, final Response<Object> response) {
                try {
                    SubLimitTransferActivity.this.responseText = "";
                    // The body is parsed generically, so it is turned back into JSON text and read
                    // field by field through DashboardHelper.
                    SubLimitTransferActivity.this.responseText = RestClient.createGson().toJson(response.body());
                    // memberMaps is replaced before Action is checked. A reply with Action "0" or
                    // any other value leaves it empty, while SessionStore keeps its previous list.
                    SubLimitTransferActivity.this.memberMaps = new ArrayList<HashMap<String, String>>();

                    DialogManager.getInstance().dismissInfo();
                    // Action "1" means a data array follows, "0" carries an error message, and any
                    // other value only closes the progress dialog.
                    final String jsonString = DashboardHelper.getJsonString("Action", SubLimitTransferActivity.this.responseText);
                    if (jsonString.equals("1")) {
                        final JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", SubLimitTransferActivity.this.responseText);
                        final HashMap<String, String> hashMap = new HashMap<String, String>();
                        for (int i = 0; i < jsonArrayFromString.length(); ++i) {
                            final JsonObjectWrapper jsonObjectAt = DashboardHelper.getJsonObjectAt(jsonArrayFromString, i);
                            // MapTypeToken supplies the map type for Gson, and each element of
                            // data becomes one map in memberMaps.
                            final HashMap<String, String> hashMap2 = (HashMap<String, String>) RestClient.createGson().fromJson(jsonObjectAt.toString(), new MapTypeToken().getType());
                            SubLimitTransferActivity.this.memberMaps.add(hashMap2);
                        }
                        // Caching in SessionStore lets a later launch of this screen build the
                        // list without a request.
                        SessionStore.getInstance().memberMaps = SubLimitTransferActivity.this.memberMaps;

                        if (SessionStore.getInstance().memberMaps != null && SessionStore.getInstance().memberMaps.size() > 0) {
                            members = new ArrayList<BankItem>();
                            for (int j = 0; j < SessionStore.getInstance().memberMaps.size(); ++j) {
                                final HashMap<String, String> hashMap3 = SessionStore.getInstance().memberMaps.get(j);

                                final BankItem chooseBankBranchItem = new BankItem();
                                chooseBankBranchItem.parent = hashMap3.get("parent");
                                chooseBankBranchItem.availableLimit = hashMap3.get("ava_limit");
                                chooseBankBranchItem.userId = hashMap3.get("userid");
                                chooseBankBranchItem.name = hashMap3.get("name");
                                members.add(chooseBankBranchItem);
                                // memberLabels is appended to here and not cleared, so each
                                // successful fetch adds another set of labels after any earlier
                                // ones.
                                memberLabels.add(hashMap3.get("userid") + "-" + hashMap3.get("name"));

                            }
                            // The limit card follows the same rule as in onCreate; its text comes
                            // from SessionStore and not from this response.
                            if (SessionStore.getInstance().limitText != null && SessionStore.getInstance().limitText.length() > 0) {
                                limitCard.setVisibility(View.VISIBLE);
                                limitValue.setText(SessionStore.getInstance().limitText);
                            } else {
                                limitCard.setVisibility(View.GONE);
                            }
                        }
                    } else if (jsonString.equals("0")) {
                        // The server's message field becomes the dialog text.
                        SubLimitTransferActivity.this.message = DashboardHelper.getJsonString("message", SubLimitTransferActivity.this.responseText);

                        showError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final Call<Object> call, final Throwable t) {
                // A network failure closes the progress dialog and shows the error dialog with the
                // current message.
                DialogManager.getInstance().dismissInfo();
                showError();
            }
        });
    }
}
