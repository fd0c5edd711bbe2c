/*
 * Confirms each flip of a customer row's status switch on the main customer list. Turning the
 * switch on or off opens a Yes/No dialog from the adapter's alertBuilder. Yes sets the adapter's
 * status to the new value and userId to this item's id, then calls updateStatus, which sends both
 * to the server. No resets the switch from item.status. The adapter's pendingStatus, set to
 * "noclicked" just before, makes the callback that this reset fires skip its dialog and clear the
 * marker.
 */
package app.customers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class CustomerStatusListener implements CompoundButton.OnCheckedChangeListener {
    private final CustomerItem item;
    private final CustomerListAdapter.CustomerViewHolder holder;
    private final CustomerListAdapter adapter;

    public CustomerStatusListener(CustomerListAdapter adapter, CustomerItem item, CustomerListAdapter.CustomerViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            // The marker lives on the adapter and is shared by all rows, so the next status
            // callback from any row consumes it.
            if (this.adapter.pendingStatus != null && this.adapter.pendingStatus.equals("noclicked")) {
                this.adapter.pendingStatus = "";
            } else {
                // Cancelable is false, so back presses and outside taps cannot close the dialog
                // and leave the switch flipped with nothing sent.
                this.adapter.alertBuilder.setMessage((CharSequence)"Are you Sure You want to Active?").setCancelable(false).setPositiveButton((CharSequence)"Yes", new DialogInterface.OnClickListener(){

                    @Override
                    public final void onClick(DialogInterface dialog, int id) {
                        // Yes leaves the switch as flipped. updateStatus reads status and userId,
                        // so both are set before the call.
                        CustomerStatusListener.this.adapter.status = "Active";
                        CustomerStatusListener.this.adapter.userId = CustomerStatusListener.this.item.id;
                        CustomerStatusListener.this.adapter.updateStatus();
                    }
                }).setNegativeButton((CharSequence)"No", new DialogInterface.OnClickListener(){

                    @Override
                    public final void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The marker goes first, because the setChecked below calls
                        // onCheckedChanged synchronously when it changes the state. Example: the
                        // switch is on for an "Active" item, the user turns it off and taps No;
                        // setChecked(true) fires with checked true, finds "noclicked" and clears
                        // it, so no second dialog appears.
                        CustomerStatusListener.this.adapter.pendingStatus = "noclicked";
                        CustomerStatusListener.this.holder.statusSwitch.setChecked(CustomerStatusListener.this.item.status.equals("Active"));
                    }
                });
                AlertDialog alert = this.adapter.alertBuilder.create();
                alert.setTitle((CharSequence)"");
                alert.show();
            }
        } else if (this.adapter.pendingStatus != null && this.adapter.pendingStatus.equals("noclicked")) {
            this.adapter.pendingStatus = "";
        } else {
            this.adapter.alertBuilder.setMessage((CharSequence)"Are you Sure You want to InActive ?").setCancelable(false).setPositiveButton((CharSequence)"Yes", new DialogInterface.OnClickListener(){

                @Override
                public final void onClick(DialogInterface dialog, int id) {
                    // Sends "InActive" for this item's id.
                    CustomerStatusListener.this.adapter.status = "InActive";
                    CustomerStatusListener.this.adapter.userId = CustomerStatusListener.this.item.id;
                    CustomerStatusListener.this.adapter.updateStatus();
                }
            }).setNegativeButton((CharSequence)"No", new DialogInterface.OnClickListener(){

                @Override
                public final void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    CustomerStatusListener.this.adapter.pendingStatus = "noclicked";
                    CustomerStatusListener.this.holder.statusSwitch.setChecked(CustomerStatusListener.this.item.status.equals("Active"));
                }
            });
            AlertDialog alert = this.adapter.alertBuilder.create();
            alert.setTitle((CharSequence)"");
            alert.show();
        }
    }
}
