/*
 * List dialog handler: the clicked index n picks an entry of shopTypes, whose name goes into the
 * service type input and into the static businessState of BusinessInfoFragment. n must be a valid
 * index of shopTypes.
 */
package app.ui;

import android.content.DialogInterface;

public final class ItemSelectListener2
implements DialogInterface.OnClickListener {
    public final BusinessInfoFragment host;

    public ItemSelectListener2(final BusinessInfoFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.host.serviceTypeUpdateInput.setText(this.host.shopTypes.get(n).name);
        BusinessInfoFragment.businessState = this.host.shopTypes.get(n).name;
    }
}
