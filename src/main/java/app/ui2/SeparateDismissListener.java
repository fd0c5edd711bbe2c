/*
 * On click, closes both dialogs on the separate-accounts screen and then refreshes it; any
 * exception is printed and swallowed.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class SeparateDismissListener implements View.OnClickListener {

    public final AccSeperateActiivty activity;

    public SeparateDismissListener(AccSeperateActiivty act) {
        activity = act;
    }

    @Override
    public final void onClick(View view) {
        AccSeperateActiivty ac3 = this.activity;
        try {
            ac3.firstDialog.dismiss();
            ac3.secondDialog.dismiss();
            // Refresh runs only when both dismiss calls finish without throwing.
            ac3.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
