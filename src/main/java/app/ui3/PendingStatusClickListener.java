/*
 * Opens a full-screen status-update popup for a credit transaction row whose status is "Pending",
 * and does nothing for any other status. It copies the row's status, account, user_id and id onto
 * the shared CreditTransactionAdapter and sets the options "Pending" and "Received". The popup,
 * its inputs and its buttons are stored on that adapter as well. The listeners created here
 * receive only the adapter, so those fields are the only route this code gives them to the row's
 * data.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;

import drawable.DrawableLoader;

import java.util.ArrayList;
import java.util.HashMap;

public final class PendingStatusClickListener implements View.OnClickListener {
    public final CreditTransactionAdapter adapter;
    public final HashMap item;

    public PendingStatusClickListener(CreditTransactionAdapter creditTransactionAdapter, HashMap hashMap) {
        this.adapter = creditTransactionAdapter;
        this.item = hashMap;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The map must hold a String under "status", or this throws a NullPointerException; the
        // comparison is case-sensitive, so "pending" opens nothing.
        if (((String) this.item.get("status")).equals("Pending")) {
            CreditTransactionAdapter creditTransactionAdapter = this.adapter;
            creditTransactionAdapter.status = (String) this.item.get("status");
            CreditTransactionAdapter creditTransactionAdapter2 = this.adapter;
            creditTransactionAdapter2.account = (String) this.item.get("account");
            CreditTransactionAdapter creditTransactionAdapter3 = this.adapter;
            creditTransactionAdapter3.userId = (String) this.item.get("user_id");
            CreditTransactionAdapter creditTransactionAdapter4 = this.adapter;
            creditTransactionAdapter4.recordId = (String) this.item.get("id");
            this.adapter.getClass();
            CreditTransactionAdapter creditTransactionAdapter5 = this.adapter;
            // A new options list on each click, so repeated taps do not pile up duplicate entries.
            creditTransactionAdapter5.options = new ArrayList<>();
            this.adapter.options.add("Pending");
            this.adapter.options.add("Received");
            Activity activity = this.adapter.activity;
            View inflate = activity.getLayoutInflater().inflate(R.layout.addstockrequest, (ViewGroup) null);
            // Clears any reference left on the adapter by an earlier click.
            this.adapter.reference = "";
            // The amount layout is hidden, and the header label reads account-userId-status, for
            // example "AC12-77-Pending".
            TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(R.id.selectstockrequest);
            ((TextInputLayout) inflate.findViewById(R.id.stockamountvlayout)).setVisibility(View.GONE);
            ((FontBoldTextView) inflate.findViewById(R.id.complaintIdLabel)).setText(this.adapter.account + "-" + this.adapter.userId + "-" + this.adapter.status);
            TextInputLayout textInputLayout2 = (TextInputLayout) inflate.findViewById(R.id.noteslayout);
            this.adapter.primaryButton = (Button_ipay) inflate.findViewById(R.id.btn_cancel);
            this.adapter.secondaryButton = (Button_ipay) inflate.findViewById(R.id.btn_confirm);
            this.adapter.amountInput = (Edittext_ipay) inflate.findViewById(R.id.selectstockedit);
            Edittext_ipay edittext_ipay = (Edittext_ipay) inflate.findViewById(R.id.stockamount);
            this.adapter.remarksInput = (Edittext_ipay) inflate.findViewById(R.id.marginnnotesadd);
            // The confirm button is relabelled UPDATE; the status field starts at the current
            // status, shows a drop-down arrow at its end and opens the options chooser when
            // tapped.
            this.adapter.secondaryButton.setText("UPDATE");
            this.adapter.amountInput.setText(this.adapter.status);
            this.adapter.amountInput.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, DrawableLoader.getDrawable(activity, R.drawable.ic_arrow_drop_down_black), (Drawable) null);
            this.adapter.amountInput.setOnClickListener(new OptionsDialogOpener(this.adapter));
            // -1 by -1 is MATCH_PARENT in both directions, and true makes the popup focusable so
            // it takes key and touch input.
            this.adapter.popup = new PopupWindow(inflate, -1, -1, true);
            this.adapter.popup.setTouchable(true);
            this.adapter.popup.setOutsideTouchable(true);
            // A BitmapDrawable with no bitmap gives the popup an empty background.
            this.adapter.popup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
            this.adapter.popup.setAnimationStyle(R.style.PopupAnimation);
            this.adapter.popup.getContentView().setFocusableInTouchMode(true);
            this.adapter.popup.getContentView().setFocusable(true);
            // Gravity 17 is Gravity.CENTER, shown in the clicked view's window.
            this.adapter.popup.showAtLocation(view, 17, 0, 0);
            // btn_cancel, held as primaryButton, gets DialogDismissListener and btn_confirm, held
            // as secondaryButton, gets MarkCreditClickListener; both are built from the adapter
            // alone.
            this.adapter.primaryButton.setOnClickListener(new DialogDismissListener(this.adapter));
            this.adapter.secondaryButton.setOnClickListener(new MarkCreditClickListener(this.adapter));
        }
    }
}
