/*
 * Asks the user to confirm each flip of a sub-customer row's status switch, and on Yes stores the
 * new status and this row's id on the shared SubCustomerAdapter, then calls its refreshStatus. On
 * No the switch is put back to match the item's stored status. That reset fires this listener
 * again, so the adapter's previousStatus is set to "noclicked" first; the echoed callback then
 * only clears the marker and opens no second dialog. The dialog builder is shared through the
 * adapter, so each call reconfigures it before create.
 */
package app.customers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

/**
 * One instance is bound per row. It keeps the row's item and holder so the dialog callbacks can
 * read the id and reset that row's switch.
 */
public final class ActiveStatusListener implements CompoundButton.OnCheckedChangeListener {
    private final CustomerItem item;
    private final SubCustomerAdapter.SubCustomerViewHolder holder;
    private final SubCustomerAdapter host;

    public ActiveStatusListener(SubCustomerAdapter adapter, CustomerItem item, SubCustomerAdapter.SubCustomerViewHolder holder) {
        this.host = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // checked is the switch's new state: true leads to the Active confirmation, false to the
        // InActive one.
        if (checked) {
            // "noclicked" means this callback comes from the No button resetting the switch, not
            // from the user, so it is consumed here and no dialog is shown. The null check keeps
            // an unset field from throwing.
            if (this.host.previousStatus != null && this.host.previousStatus.equals("noclicked")) {
                this.host.previousStatus = "";
            } else {
                // Cancelable is false, so the dialog can only end through Yes or No, and each of
                // those leaves the switch in a defined state.
                this.host.dialogBuilder.setMessage((CharSequence)"Are you Sure You want to Active?").setCancelable(false).setPositiveButton((CharSequence)"Yes", new DialogInterface.OnClickListener(){

                    @Override
                    public final void onClick(DialogInterface dialog, int id) {
                        // Yes stores the requested status and this row's id on the adapter before
                        // calling refreshStatus, so the fields hold this row's values when it
                        // runs.
                        ActiveStatusListener.this.host.status = "Active";
                        ActiveStatusListener.this.host.userId = ActiveStatusListener.this.item.id;
                        ActiveStatusListener.this.host.refreshStatus();
                    }
                }).setNegativeButton((CharSequence)"No", new DialogInterface.OnClickListener(){

                    @Override
                    public final void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // The marker is set before setChecked, because a state change there calls
                        // onCheckedChanged again at once and that call must find it. Example: the
                        // user turns on a row whose item.status is "InActive" and taps No;
                        // setChecked(false) fires with checked false, sees "noclicked" and resets
                        // it to "".
                        ActiveStatusListener.this.host.previousStatus = "noclicked";
                        ActiveStatusListener.this.holder.statusSwitch.setChecked(ActiveStatusListener.this.item.status.equals("Active"));
                    }
                });
                AlertDialog alert = this.host.dialogBuilder.create();
                alert.setTitle((CharSequence)"");
                alert.show();
            }
        } else if (this.host.previousStatus != null && this.host.previousStatus.equals("noclicked")) {
            this.host.previousStatus = "";
        } else {
            this.host.dialogBuilder.setMessage((CharSequence)"Are you Sure You want to InActive ?").setCancelable(false).setPositiveButton((CharSequence)"Yes", new DialogInterface.OnClickListener(){

                @Override
                public final void onClick(DialogInterface dialog, int id) {
                    // Same as the Active case, but the value stored is "InActive".
                    ActiveStatusListener.this.host.status = "InActive";
                    ActiveStatusListener.this.host.userId = ActiveStatusListener.this.item.id;
                    ActiveStatusListener.this.host.refreshStatus();
                }
            }).setNegativeButton((CharSequence)"No", new DialogInterface.OnClickListener(){

                @Override
                public final void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    ActiveStatusListener.this.host.previousStatus = "noclicked";
                    ActiveStatusListener.this.holder.statusSwitch.setChecked(ActiveStatusListener.this.item.status.equals("Active"));
                }
            });
            AlertDialog alert = this.host.dialogBuilder.create();
            alert.setTitle((CharSequence)"");
            alert.show();
        }
    }
}
