/*
 * Closes innerDialog and then outerDialog on the activity, then calls refresh. An exception in any
 * step is printed and stops the remaining steps, so a failed dismiss also skips the refresh.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccSeperateActiivty;

public final class DismissAndRefreshClickListener implements View.OnClickListener {

    public final AccSeperateActiivty activity;

    public DismissAndRefreshClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccSeperateActiivty f = activity;
        try {
            f.innerDialog.dismiss();
            f.outerDialog.dismiss();
            f.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
