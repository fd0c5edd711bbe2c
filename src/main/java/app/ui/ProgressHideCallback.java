/*
 * On refresh, closes the warning shown through the shared DialogManager instance, then hides the
 * bank details fragment's request layout and shows its recycler view in its place.
 */
package app.ui;

import android.view.View;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class ProgressHideCallback implements RefreshCallback
{

    public final BankDetailsFragment fragment;

    @Override
    public final void onRefresh()
    {
        DialogManager.getInstance().dismissWarning();
        BankDetailsFragment bankdetailsfragment1 = fragment;
        bankdetailsfragment1.requestLayout.setVisibility(View.GONE);//8
        bankdetailsfragment1.recyclerView.setVisibility(View.VISIBLE);//0
    }

    public ProgressHideCallback(BankDetailsFragment bankdetailsfragment)
    {
        fragment = bankdetailsfragment;
    }
}
