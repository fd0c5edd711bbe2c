/*
 * Reports a passenger row's check change to the adapter's callback, sending that row's status
 * string to onError when checked and to onMessage when unchecked.
 */
package app.adapter;

import android.widget.CompoundButton;

public final class PassengerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PassengerAdapter adapter;
    public final int position;


    public PassengerCheckListener(PassengerAdapter passengerAdapter, int i) {
        this.adapter = passengerAdapter;
        this.position = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.position;
        PassengerAdapter passengerAdapter = this.adapter;
        if (isChecked) {
            // Reads the adapter's current list when the event fires, so the stored position must
            // still be valid at that moment.
            passengerAdapter.listener.onError(passengerAdapter.passengers.get(i).status);
        } else {
            passengerAdapter.listener.onMessage(passengerAdapter.passengers.get(i).status);
        }
    }
}
