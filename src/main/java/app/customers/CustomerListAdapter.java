/*
 * Binds each row of the customer list: name, mobile and email text, an Active/InActive switch, and
 * listeners for the delete and edit buttons, the card and the switch. It holds two lists.
 * customers is the full list; filteredCustomers is the one shown, counted and indexed by position.
 * Both start as the list passed in. Many public fields are shared state for the row listeners and
 * callbacks: the switch listener writes status and userId, then calls updateStatus. updateStatus
 * sends the change to the server; on success it calls the listener's sendRequest and shows the
 * server's message.
 */
package app.customers;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.customersearch.MyCustomerActivity;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;

import app.api.RefreshCallback;
import app.api.SubmitCallback;
import app.network.ApiCallback;
import app.network.ApiResponse2;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class CustomerListAdapter
extends RecyclerView.Adapter {
    public String customerKey;
    public String customerName;
    public AlertDialog.Builder alertBuilder;
    public Button_ipay cancelButton;
    public Button_ipay confirmButton;
    public final Activity activity;
    public Edittext_ipay extraInput;
    /**
     * The rows actually shown. Positions in onBindViewHolder and getItemCount refer to this list,
     * and CustomerFilter replaces it.
     */
    public ArrayList<CustomerItem> filteredCustomers;
    public Edittext_ipay nameInput;
    public Edittext_ipay notesInput;
    public String noteText;
    public String statusGuard;
    public final SubmitCallback listener;
    public String message;
    public PopupWindow popupWindow;
    /**
     * Set to "noclicked" by a status dialog's No button, so the switch reset it causes is ignored
     * once. It starts empty, so the first toggle opens a dialog.
     */
    public String pendingStatus = "";
    public ArrayList<String> providerNames;
    public String providerKey;
    public String providerName;
    public ArrayList<HashMap<String, String>> providerList;
    public final PrefsStore session;
    public String response;
    public Edittext_ipay serviceTypeInput;
    /**
     * Row index that UpdateCustomerCallback uses to pick the entry in customers it overwrites
     * after an edit.
     */
    public int selectedIndex;
    /**
     * status and userId are filled in by the switch listener just before updateStatus, which sends
     * them as "status" and "uid".
     */
    public String status;
    public String userId;
    /**
     * The constructor replaces this initial empty list with the one passed in.
     */
    public ArrayList<CustomerItem> customers = new ArrayList();

    /**
     * The same list object becomes both customers and filteredCustomers, so until a filter runs, a
     * change to one shows in the other.
     */
    public CustomerListAdapter(MyCustomerActivity activity, MyCustomerActivity.ReloadListener reloadListener, ArrayList arrayList) {
        new ArrayList<>();
        this.customers = arrayList;
        this.activity = activity;
        this.filteredCustomers = arrayList;
        this.session = new PrefsStore(activity);
        this.listener = reloadListener;
        new DashboardHelper(activity);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CustomerViewHolder v = (CustomerViewHolder) viewHolder;
        try {
            // A fresh dialog builder on each bind. The switch listeners configure and show dialogs
            // from whichever builder was created last.
            this.alertBuilder = new AlertDialog.Builder(this.activity, R.style.AlertDialogTheme);
            final CustomerItem customerView = this.filteredCustomers.get(position);
            FontBoldTextView f1 = v.nameText;
            FontBoldTextView f2 = v.mobileText;
            FontBoldTextView f3 = v.roleText;
            SwitchCompat sc = v.statusSwitch;
            f1.setText((CharSequence)customerView.name);
            f2.setText((CharSequence)customerView.mobile);
            f3.setText((CharSequence)customerView.email);
            // The old listener is removed before setChecked. Otherwise, setting the recycled
            // switch to this row's state would fire the previous row's confirmation dialog.
            sc.setOnCheckedChangeListener(null);
            // Only the exact string "Active" turns the switch on. A null status leaves it off.
            if ("Active".equals(customerView.status)) {
                sc.setChecked(true);
            } else {
                sc.setChecked(false);
            }
            // New listeners are created on every bind, so a recycled holder acts on the item it
            // now shows, not the one it held before.
            v.deleteButton.setOnClickListener(new DeleteCustomerClickListener(this, customerView));
            sc.setOnCheckedChangeListener(new CustomerStatusListener(this, customerView, v));
            v.cardView.setOnClickListener(new OpenCustomerClickListener(this, customerView));
            v.editButton.setOnClickListener(new EditCustomerClickListener2(this, v, position));
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomerViewHolder(ViewSteps.inflateItem(parent, R.layout.mycustomerparentreport, parent, false));
    }

    public final class CustomerViewHolder
    extends RecyclerView.ViewHolder {
        public final Button_ipay deleteButton;
        public final Button_ipay editButton;
        public final FontBoldTextView mobileText;
        public final FontBoldTextView nameText;
        public final FontBoldTextView roleText;
        public final SwitchCompat statusSwitch;
        public final CardView cardView;
        public final View itemView;

        public CustomerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.nameText = (FontBoldTextView)itemView.findViewById(R.id.nameVale);
            this.mobileText = (FontBoldTextView)itemView.findViewById(R.id.mobileValue);
            this.roleText = (FontBoldTextView)itemView.findViewById(R.id.roleValue);
            this.statusSwitch = (SwitchCompat)itemView.findViewById(R.id.statusSwitch);
            this.editButton = (Button_ipay)itemView.findViewById(R.id.editmysucomter);
            this.deleteButton = (Button_ipay)itemView.findViewById(R.id.deletemycustomer);
            this.cardView = (CardView)itemView.findViewById(R.id.card_view);
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the filtered list, so a search shrinks the number of rows.
        return this.filteredCustomers.size();
    }

    /**
     * Shows a progress dialog, then posts a status change built from the status and userId fields,
     * so both must be set first. The user id comes from preferences through putPrefAndValue, with
     * "10001" passed as its last argument; role, token and location come from PrefsStore.
     */
    public final void updateStatus() {
        DialogManager.getInstance().showInfo(this.activity, "Please Wait", "While Processing");
        HashMap<String, String> showdata = new HashMap<String, String>();
        showdata.put("type", "MyCustomers_Status");
        showdata.put("eDevice", "ANDROID");
        showdata.put("status", this.status);
        showdata.put("uid", this.userId);
        RequestParamSteps.putPrefAndValue(this.session, "userid", showdata, "userid", "admin_id", "10001");
        showdata.put("roleid", PrefsStore.getText("roleid"));
        showdata.put("token", PrefsStore.getText("token"));
        showdata.put("latitude", PrefsStore.getText("latitude"));
        showdata.put("longitude", PrefsStore.getText("longitude"));
        // enqueue returns at once. The progress dialog stays up until onResponse or onFailure
        // dismisses it.
        RestClient.createApiInterface().getResponse(showdata).enqueue(new ApiCallback<Object>(){

            @Override
            public final void onResponse(ApiResponse2<Object> res) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    CustomerListAdapter.this.response = "";
                    // The body is serialized back to JSON text so getJsonString can read fields
                    // out by key.
                    CustomerListAdapter.this.response = RestClient.createGson().toJson(res.body);
                    String Action = DashboardHelper.getJsonString("Action", CustomerListAdapter.this.response);
                    // Action "1" triggers sendRequest and the message dialog. "5" passes the
                    // message to resetAndRestartApp. Any other value shows the message through
                    // showError.
                    if (Action.equals("1")) {
                        CustomerListAdapter.this.message = DashboardHelper.getJsonString("message", CustomerListAdapter.this.response);
                        CustomerListAdapter.this.listener.sendRequest("", "", "", "", "");
                        CustomerListAdapter.this.showMessageDialog();
                    } else if (Action.equals("5")) {
                        CustomerListAdapter.this.message = DashboardHelper.getJsonString("message", CustomerListAdapter.this.response);
                        DashboardHelper.resetAndRestartApp(CustomerListAdapter.this.message);
                    } else {
                        CustomerListAdapter.this.message = DashboardHelper.getJsonString("message", CustomerListAdapter.this.response);
                        DashboardHelper.showError(CustomerListAdapter.this.message);
                    }
                }
                catch (Exception e) {
                    // A parse or other error shows a generic message and rebinds the rows, which
                    // sets each switch back from its item's status.
                    e.printStackTrace();
                    DashboardHelper.showError("Unable to update status. Please try again.");
                    CustomerListAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public final void onFailure(Throwable t) {
                // A failure closes the progress dialog and rebinds the rows, so the switch shows
                // the stored status again.
                DialogManager.getInstance().dismissInfo();
                CustomerListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the message from the last response with a single Ok button, whose callback only calls
     * dismissWarning.
     */
    public final void showMessageDialog() {
        DialogManager.getInstance().showSuccess(this.activity, "", this.message, "Ok", new RefreshCallback(){

            @Override
            public final void onRefresh() {
                DialogManager.getInstance().dismissWarning();
            }
        });
    }
}
