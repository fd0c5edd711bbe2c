/*
 * Closes MyCustomerActivity's add-customer popup without sending anything; addPopup must already
 * hold a created popup when this runs.
 */
package app.customers;

import android.view.View;

import com.ixdenia.customersearch.MyCustomerActivity;

public final class DismissPopupListener implements View.OnClickListener {
    public final MyCustomerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.addPopup.dismiss();
    }

    public DismissPopupListener(MyCustomerActivity activity) {
        this.activity = activity;
    }
}
