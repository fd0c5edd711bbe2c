/*
 * Opens the edit popup for a sub-customer row. It copies the row's provider, name, mobile, id and
 * email into SubCustomerAdapter fields, and builds filteredNames as "provider - type" labels from
 * the session's list. It then inflates a full-screen popup whose inputs are prefilled and stored
 * on the adapter. The popup's buttons and operator field get listeners that read those same
 * adapter fields, so all of them must be set before the user taps Update, Cancel or the operator
 * field.
 */
package app.customers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.listeners.SessionStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class EditCustomerClickListener
implements View.OnClickListener {
    private final int position;
    private final SubCustomerAdapter screen;
    private final SubCustomerAdapter.SubCustomerViewHolder viewHolder;

    public EditCustomerClickListener(SubCustomerAdapter screen, SubCustomerAdapter.SubCustomerViewHolder viewHolder, int n) {
        this.screen = screen;
        this.viewHolder = viewHolder;
        this.position = n;
    }

    @Override
    public final void onClick(View v) {
        // selectedIndex takes the holder's current adapter position, while the field reads below
        // use the position captured when the row was bound.
        this.screen.selectedIndex = this.viewHolder.getAdapterPosition();
        this.screen.selectedProvider = this.screen.items.get(this.position).provider;
        this.screen.name = this.screen.items.get(this.position).name;
        this.screen.mobile = this.screen.items.get(this.position).mobile;
        this.screen.userId = this.screen.items.get(this.position).id;
        this.screen.email = this.screen.items.get(this.position).email;
        this.viewHolder.getAdapterPosition();
        // Fresh lists on each open keep labels from an earlier open from piling up. selectedId is
        // cleared so a provider id picked in an earlier edit is not reused.
        this.screen.filteredNames = new ArrayList();
        this.screen.selectedId = "";
        this.screen.subCustomers = new ArrayList();
        // With no session items, filteredNames stays empty and the operator picker shows an empty
        // list.
        if (SessionStore.getInstance().items != null) {
            this.screen.subCustomers.addAll(SessionStore.getInstance().items);
            if (this.screen.subCustomers != null && this.screen.subCustomers.size() > 0) {
                for (int i = 0; i < this.screen.subCustomers.size(); ++i) {
                    HashMap<String, String> hashval = this.screen.subCustomers.get(i);
                    String str = hashval.get("service_provider");
                    String strdata = hashval.get("service_type");
                    // Example: service_provider "A" and service_type "B" give "A - B". A missing
                    // key shows as "null", because String.valueOf and string concatenation both
                    // print null that way.
                    this.screen.filteredNames.add(String.valueOf(str) + " - " + strdata);
                }
            }
        }
        View promptsView = LayoutInflater.from(this.screen.activity).inflate(R.layout.editmyscustomerdata, null);
        FontBoldTextView title = (FontBoldTextView)promptsView.findViewById(R.id.complaintIdLabel);
        TextInputLayout notesLl = (TextInputLayout)promptsView.findViewById(R.id.noteslayout);
        TextInputLayout hintLl = (TextInputLayout)promptsView.findViewById(R.id.hintslayout);
        // Two layouts are hidden, so the popup shows only the fields this edit fills.
        hintLl.setVisibility(View.GONE);
        notesLl.setVisibility(View.GONE);
        this.screen.cancelButton = (Button_ipay)promptsView.findViewById(R.id.btn_cancel);
        this.screen.saveButton = (Button_ipay)promptsView.findViewById(R.id.btn_confirm);
        this.screen.nameInput = (Edittext_ipay)promptsView.findViewById(R.id.marginnameadd);
        this.screen.passwordInput = (Edittext_ipay)promptsView.findViewById(R.id.service_type);
        this.screen.mobileInput = (Edittext_ipay)promptsView.findViewById(R.id.marginnnotesadd);
        this.screen.emailInput = (Edittext_ipay)promptsView.findViewById(R.id.mycushints);
        // -1 by -1 means match-parent in both directions. true makes the popup focusable, so its
        // text fields can take keyboard input.
        this.screen.popupWindow = new PopupWindow(promptsView, -1, -1, true);
        this.screen.popupWindow.setTouchable(true);
        this.screen.popupWindow.setOutsideTouchable(true);
        this.screen.popupWindow.setBackgroundDrawable(new BitmapDrawable(this.screen.activity.getResources(), (Bitmap)null));
        this.screen.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        this.screen.popupWindow.getContentView().setFocusableInTouchMode(true);
        this.screen.popupWindow.getContentView().setFocusable(true);
        this.screen.nameInput.setText((CharSequence)this.screen.name);
        this.screen.mobileInput.setText((CharSequence)this.screen.mobile);
        this.screen.emailInput.setText((CharSequence)this.screen.email);
        // The "Select Operator" placeholder is replaced two lines later by the row's provider.
        // SubmitCustomerClickListener checks the field against that same text.
        this.screen.passwordInput.setText((CharSequence)"Select Operator");
        this.screen.saveButton.setText((CharSequence)"Update");
        title.setText((CharSequence)"Update Operator");
        this.screen.passwordInput.setText((CharSequence)this.screen.selectedProvider);
        // Gravity 17 centres the popup on screen.
        this.screen.popupWindow.showAtLocation(promptsView, 17, 0, 0);
        this.screen.cancelButton.setOnClickListener(new CancelClickListener(this.screen));
        this.screen.saveButton.setOnClickListener(new SubmitCustomerClickListener(this.screen));
        this.screen.passwordInput.setOnClickListener(new OperatorPickerClickListener(this.screen));
        this.screen.nameInput.addTextChangedListener(new NameTextWatcher());
        this.screen.mobileInput.addTextChangedListener(new NotesTextWatcher());
    }
}
