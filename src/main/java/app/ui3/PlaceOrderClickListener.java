package app.ui3;

import android.view.View;

import com.ixdenia.model.ContactEntry;

public final class PlaceOrderClickListener implements View.OnClickListener {
    public final MemberDetailsAdapter adapter;
    public final int position;
    public final ContactEntry contact;

    public PlaceOrderClickListener(MemberDetailsAdapter adapter, int position, ContactEntry contact) {
        this.adapter = adapter;
        this.position = position;
        this.contact = contact;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reports the row position and the contact's id and name (the order UnassignCallback
        // reads them in); the last two arguments are always empty.
        adapter.listener.onPaymentStarted(this.position, contact.id, contact.name, "", "");
    }
}
