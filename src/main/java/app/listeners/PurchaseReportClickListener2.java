/*
 * Click handler that closes the purchase report's filter popup; it does nothing when the popup was
 * never created or is already hidden.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.PurchaseReportActivity;

public final class PurchaseReportClickListener2 implements View.OnClickListener
{

    public final PurchaseReportActivity activity;

    public PurchaseReportClickListener2(PurchaseReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.filterPopup != null && activity.filterPopup.isShowing())
        {
            activity.filterPopup.dismiss();
        }
    }
}
