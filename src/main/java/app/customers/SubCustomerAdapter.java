/*
 * Lists sub-customers in a RecyclerView with a status switch and edit and delete buttons on each
 * row. The adapter also holds the shared state that its click listeners and reply callbacks read
 * and write through public fields. items holds the full list and visibleItems the rows on screen;
 * they start as the same list, and SubCustomerFilter replaces visibleItems. refreshStatus sends
 * the status and userId fields to the server. Replies report back through the message field,
 * showMessage and showMessageSheet, and a successful change calls the listener's sendRequest with
 * empty strings.
 */
package app.customers;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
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
import com.ixdenia.customersearch.MySubCustomer;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.SubmitCallback;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.prefs.DialogManager;
import app.prefs.JsonUtils;
import app.prefs.PrefsStore;

public final class SubCustomerAdapter extends RecyclerView.Adapter {
    public final SubmitCallback listener;
    public final Activity activity;
    /**
     * Customer id that refreshStatus sends as uid, so callers set it before the request.
     */
    public String userId;
    public final PrefsStore prefs;
    public String name;
    public String mobile;
    public String email;
    public ArrayList<HashMap<String,String>> subCustomers;
    public Edittext_ipay mobileInput;
    /**
     * Full list; CustomerUpdateCallback writes edits into it by selectedIndex.
     */
    public ArrayList<CustomerItem> items = new ArrayList<>();
    public String tag;
    /**
     * Value that refreshStatus sends as the status parameter.
     */
    public String status;
    public Edittext_ipay nameInput;
    public Edittext_ipay emailInput;
    public Edittext_ipay passwordInput;
    public String previousStatus = "";
    public AlertDialog.Builder dialogBuilder;
    public Button_ipay cancelButton;
    public Button_ipay saveButton;
    public ArrayList<String> filteredNames;
    public String selectedId;
    /** The provider name of the row being edited (shown in passwordInput). */
    public String selectedProvider;
    /**
     * Index into items that CustomerUpdateCallback updates after a successful edit.
     */
    public int selectedIndex;
    public PopupWindow popupWindow;
    /**
     * Text of the last reply's "message" key, shown by showMessage or showMessageSheet.
     */
    public String message;
    /**
     * Last server reply as a JSON string, from which the Action and message values are read.
     */
    public String response;
    public ErrorDialog bottomSheet;
    /**
     * Rows actually displayed; getItemCount and onBindViewHolder read this list, not items.
     */
    public ArrayList<CustomerItem> visibleItems;

    /**
     * items and visibleItems are both set to the given list, so until a filter runs they are the
     * same object and a change to one shows in the other.
     */
    public SubCustomerAdapter(MySubCustomer customer, MySubCustomer.ReloadListener listener, ArrayList<CustomerItem> arrayList) {
        items = arrayList;
        activity = customer;
        visibleItems = arrayList;
        prefs = new PrefsStore(customer);
        this.listener = listener;
        new JsonUtils(customer);
    }

//=============================================== BIND VIEW ==============================================================================================================

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SubCustomerViewHolder holder = (SubCustomerViewHolder) viewHolder;
        try {
            // Every bind makes a fresh dialog builder and stores it on the adapter, replacing the
            // previous one.
            dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            CustomerItem item = visibleItems.get(position);
            holder.nameText.setText(item.name);
            holder.mobileText.setText(item.mobile);
            holder.roleText.setText(item.email);
            // The old listener is removed before setChecked, so a recycled holder's listener does
            // not fire for this programmatic change of state.
            holder.statusSwitch.setOnCheckedChangeListener(null);
            // Only the exact string "Active" turns the switch on; any other status, including
            // different letter case, leaves it off.
            if (item.status.equals("Active")) {
                holder.statusSwitch.setChecked(true);
            } else {
                holder.statusSwitch.setChecked(false);
            }
            // Listeners are recreated on every bind so they capture this position's item and
            // holder.
            holder.deleteButton.setOnClickListener(new DeleteCustomerClickListener2(this, item));
            holder.statusSwitch.setOnCheckedChangeListener(new ActiveStatusListener(this, item, holder));
            holder.cardView.setOnClickListener(new EmptyClickListener());
            holder.editButton.setOnClickListener(new EditCustomerClickListener(this, holder, position));

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

//======================================= ONCREATEVIEW HOLDER ======================================================================================================

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mysubcustomer, parent, false);

        return new SubCustomerViewHolder(itemView);
    }

//=============================================== OK MESSAGE FOR SUCCESS ===================================================================================================================

    public final void showMessage() {
        // Shows the current message field as a success dialog whose Ok goes to OkDialogCallback,
        // which closes DialogManager's warning dialog.
        DialogManager.getInstance().showSuccess(activity, "", message, "Ok", new OkDialogCallback());
    }

//==================================== GET COUNT ========================================================================================================================

    @Override
    public final int getItemCount() {
        return visibleItems.size();
    }

//==================================== MESSAGE SHOWING ========================================================================================================================

    public final void showMessageSheet() {
        // Each call creates a new ErrorDialog and keeps it in bottomSheet, so the Ok callback
        // dismisses that same instance.
        bottomSheet = new ErrorDialog(activity);
        bottomSheet.setTitle("");
        bottomSheet.setMessage(message);
        bottomSheet.showOkButton();
        bottomSheet.setOnOkClick(new DismissCallback() {
            @Override
            public final void onOk() {
                SubCustomerAdapter.this.bottomSheet.dismiss();
            }
        });
        bottomSheet.show();

    }

//================================== REFRESH STATUS ======================================================================================================================


    public final void refreshStatus() {

        // Shows a wait dialog, then posts a Customers_Data_Status request built from the status
        // and userId fields plus the stored session values.
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "Customers_Data_Status");
        params.put("eDevice", "ANDROID");
        params.put("status", status);
        params.put("uid", userId);
        params.put("userid", prefs.getText("userid"));
        params.put("admin_id", "10001");
        params.put("roleid", prefs.getText("roleid"));
        params.put("token", prefs.getText("token"));
        params.put("latitude", prefs.getText("latitude"));
        params.put("longitude", prefs.getText("longitude"));
        // This reply handling follows the same Action branches as StatusUpdateCallback: "1"
        // reloads through the listener and shows success, "5" resets the app with the message, and
        // other values show an error.
        RestClient.createApiInterface().getResponse(params).X(new qn.d_2<Object>() {
            @Override
            public final void b(qn.v_2<Object> response) {
                try {

                    DialogManager.getInstance().dismissLoading();
                    SubCustomerAdapter.this.response = "";
                    SubCustomerAdapter.this.response = RestClient.createGson().toJson(response.b);
                    String action = JsonUtils.getJsonString("Action", SubCustomerAdapter.this.response);
                    if (action.equals("1")) {
                        message = JsonUtils.getJsonString("message", SubCustomerAdapter.this.response);
                        listener.sendRequest("", "","","","");
                        showMessage();
                    } else if (action.equals("5")) {
                        message = JsonUtils.getJsonString("message", SubCustomerAdapter.this.response);
                        JsonUtils.resetAndRestartApp(message);
                    } else {
                        message = JsonUtils.getJsonString("message", SubCustomerAdapter.this.response);
                        JsonUtils.showError(message);
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }

            @Override
            public final void a(Throwable t) {
                // Method a only closes the loading dialog, so no message is shown in that case.
                DialogManager.getInstance().dismissLoading();

            }
        });
    }

//=============================================================== SUBCUSTOMER VIEW HOLDER CLASS=========================================================================================

    public final class SubCustomerViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final SwitchCompat statusSwitch;
        public final Button_ipay editButton;
        public final Button_ipay deleteButton;
        public final View rootView;
        public final FontBoldTextView nameText;
        public final FontBoldTextView mobileText;
        public final FontBoldTextView roleText;


        /**
         * Each row view is looked up once at inflation so later binds reuse the references.
         */
        public SubCustomerViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.nameVale);
            mobileText =itemView.findViewById(R.id.mobileValue);
            roleText = itemView.findViewById(R.id.roleValue);
            statusSwitch =itemView.findViewById(R.id.statusSwitch);
            editButton = itemView.findViewById(R.id.editmysucomter);
            deleteButton = itemView.findViewById(R.id.deletemycustomer);
            cardView = itemView.findViewById(R.id.card_view);

        }

    }
}
