/*
 * Closes the addPopup of the given MySubCustomer activity when clicked, without sending any
 * request.
 */
package app.customers;

import android.view.View;

import com.ixdenia.customersearch.MySubCustomer;

public final class DismissDialogClickListener
        implements View.OnClickListener
{

    public final MySubCustomer customer;

    public DismissDialogClickListener(MySubCustomer customer)
    {
        this.customer = customer;
    }

    @Override
    public final void onClick(View view)
    {
        customer.addPopup.dismiss();
    }
}
