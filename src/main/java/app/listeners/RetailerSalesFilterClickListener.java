/*
 * Applies the account filter typed into the retailer sales filter popup. It stores the text on the
 * activity, closes the popup, and reloads sales from page one.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.RetailerSalesActivity;
import com.ixdenia.Views.Edittext_ipay;

public final class RetailerSalesFilterClickListener implements View.OnClickListener
{

    public final RetailerSalesActivity activity;
    public final Edittext_ipay        editText;

    public RetailerSalesFilterClickListener(RetailerSalesActivity activity, Edittext_ipay editText)
    {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view)
    {
        String s = editText.getText().toString();
        activity.accountFilter = s;
        if (activity.filterPopup != null && activity.filterPopup.isShowing())
        {
            activity.filterPopup.dismiss();
        }
        // The page reset and row clearing come before loadSales, so the reload starts from the
        // first page with an empty list rather than keeping rows from the earlier filter.
        activity.pageNumber = 1;
        if (activity.adapter != null)
        {
            activity.adapter.rows.clear();
            activity.adapter.notifyDataSetChanged();
        }
        activity.loadSales();
    }
}
