/*
 * On a click, records the holder's current position as the AddressListAdapter's selectedPosition
 * and redraws the whole list. It then passes the map given at construction, through the adapter's
 * callback, to that callback's StarCheckOutActivity as its selectedAddress.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.accessories.StarCheckOutActivity;

import java.util.HashMap;

public final class ItemClickListener2 implements View.OnClickListener {
    public final AddressListAdapter adapter;
    public final AddressListAdapter.AddressViewHolder holder;
    public final HashMap selectedMap;

    public ItemClickListener2(AddressListAdapter addressListAdapter, AddressListAdapter.AddressViewHolder addressViewHolder, HashMap m) {
        this.adapter = addressListAdapter;
        this.holder = addressViewHolder;
        this.selectedMap = m;
    }

    @Override
    public final void onClick(View v) {
        // The position is read when the click happens rather than captured at bind, so it stays
        // correct after items shift. It is -1 (NO_POSITION) if the holder is no longer bound.
        int clickedPosition = this.holder.getAdapterPosition();
        AddressListAdapter addressListAdapter = this.adapter;
        addressListAdapter.selectedPosition = clickedPosition;
        addressListAdapter.notifyDataSetChanged();
        // The adapter's callback must be an AddressAdapterListener; any other type throws
        // ClassCastException here.
        StarCheckOutActivity.AddressAdapterListener listener = (StarCheckOutActivity.AddressAdapterListener) addressListAdapter.callback;
        HashMap<String,String> selectedData = new HashMap<>();
        selectedData = selectedMap;
        StarCheckOutActivity activity = listener.outerActivity;
        activity.selectedAddress = selectedData;
    }
}
