/*
 * Opens the edit popup for one row of CustomerListAdapter. A tap copies the customer's fields into
 * the adapter, rebuilds the operator labels from SessionStore, inflates editmyscustomerdata into a
 * full-screen popup and fills its inputs. Cancel, Update and the operator field are then wired to
 * DismissClickListener, AddCustomerSubmitListener and OperatorDialogListener, which all read the
 * popup and input fields stored on the adapter here, so this method must run before any of them.
 */
package app.customers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SessionStore;
import app.util.StringUtils;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class EditCustomerClickListener2 implements View.OnClickListener {
    public final CustomerListAdapter owner;
    public final CustomerListAdapter.CustomerViewHolder viewHolder;
    public final int position;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = viewHolder;
        int adapterPos = holder.getAdapterPosition();
        CustomerListAdapter adapter = owner;
        // The live adapter position becomes selectedIndex, but the customer below is read with the
        // position captured at bind time; the two differ if rows moved after binding.
        adapter.selectedIndex = adapterPos;

        int pos = position;
        // Field names do not follow their content: statusGuard gets the name, customerName the
        // mobile, noteText the operator name and customerKey the hints.
        adapter.statusGuard = adapter.customers.get(pos).name;
        adapter.customerName = adapter.customers.get(pos).mobile;
        adapter.noteText = adapter.customers.get(pos).operatorName;
        adapter.userId = adapter.customers.get(pos).id;
        adapter.customerKey = adapter.customers.get(pos).hints;
        int adapterPos2 = holder.getAdapterPosition();

        // Operator state is reset on each open so an earlier pick does not carry over to this
        // customer.
        adapter.providerNames = new ArrayList<>();
        adapter.providerKey = "";
        adapter.providerName = "";
        adapter.providerList = new ArrayList();
        if (SessionStore.getInstance().providers != null) {
            adapter.providerList.addAll(SessionStore.getInstance().providers);
            ArrayList<HashMap<String, String>> providerList = adapter.providerList;
            if (providerList != null && providerList.size() > 0) {
                // One label is added per provider map, so providerNames index i always describes
                // providerList index i.
                for (int i = 0; i < adapter.providerList.size(); i++) {
                    HashMap<String, String> map = adapter.providerList.get(i);
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringUtils.appendAndGet(sb, map.get("service_provider"), "-", map, "service_type"));
                    adapter.providerNames.add(sb.toString());
                }
            }
        }

        Context activity = adapter.activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.editmyscustomerdata, null);
        FontBoldTextView cid = (FontBoldTextView) inflate.findViewById(R.id.complaintIdLabel);
        adapter.cancelButton = (Button_ipay) inflate.findViewById(R.id.btn_cancel);
        adapter.confirmButton = (Button_ipay) inflate.findViewById(R.id.btn_confirm);
        adapter.nameInput = (Edittext_ipay) inflate.findViewById(R.id.marginnameadd);
        adapter.serviceTypeInput = (Edittext_ipay) inflate.findViewById(R.id.service_type);
        adapter.notesInput = (Edittext_ipay) inflate.findViewById(R.id.marginnnotesadd);
        adapter.extraInput = (Edittext_ipay) inflate.findViewById(R.id.mycushints);

        // Sizes of -1 are MATCH_PARENT, filling the screen; the true flag makes the popup
        // focusable so its inputs can take the keyboard.
        adapter.popupWindow = new PopupWindow(inflate, -1, -1, true);
        adapter.popupWindow.setTouchable(true);
        adapter.popupWindow.setOutsideTouchable(true);
        Bitmap bitmap = null;
        adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        adapter.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        adapter.popupWindow.getContentView().setFocusableInTouchMode(true);
        adapter.popupWindow.getContentView().setFocusable(true);

        adapter.nameInput.setText(adapter.statusGuard);
        adapter.notesInput.setText(adapter.customerName);
        adapter.extraInput.setText(adapter.customerKey);
        adapter.serviceTypeInput.setText(adapter.noteText);
        adapter.confirmButton.setText("Update");
        Edittext_ipay editText = adapter.serviceTypeInput;
        // Gravity 17 is CENTER.
        adapter.popupWindow.showAtLocation(inflate, 17, 0, 0);
        // After showing, the operator field is set to the "Select Operator" placeholder, which
        // AddCustomerSubmitListener refuses while that text remains.
        editText.setText("Select Operator");

        adapter.cancelButton.setOnClickListener(new DismissClickListener(adapter));
        adapter.confirmButton.setOnClickListener(new AddCustomerSubmitListener(adapter));
        adapter.serviceTypeInput.setOnClickListener(new OperatorDialogListener(adapter));
        adapter.nameInput.addTextChangedListener(new IgnoreTextWatcher());
        adapter.notesInput.addTextChangedListener(new IgnoreMobileWatcher());
    }

    public EditCustomerClickListener2(CustomerListAdapter owner, CustomerListAdapter.CustomerViewHolder viewHolder, int position) {
        this.owner = owner;
        this.viewHolder = viewHolder;
        this.position = position;
    }
}
