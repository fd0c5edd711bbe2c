/*
 * Closes the activity's business sheet and both popups, then calls confirmBusiness. An exception
 * at any step is printed and skips the steps after it.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccountBookActivity;

public final class DismissDialogsClick implements View.OnClickListener {
    public final AccountBookActivity activity;

    public DismissDialogsClick(AccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AccountBookActivity act = activity;
        try {
            // Only the sheet is null-checked; the two popups are dismissed without a check.
            if (act.businessSheet != null) {
                act.businessSheet.dismiss();
            }
            act.businessPopup.dismiss();
            act.detailPopup.dismiss();
            act.confirmBusiness();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
