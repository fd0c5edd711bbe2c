/*
 * Builds the name list for the fourth pick. The list starts from PrefsHelper.splitText over
 * nameOfAccountToInput. Only when PrefsHelper.isEnabled reports the new_addsub flag is the name of
 * each row stored under listnewsubgrup appended, and the list then goes to pickFourthItem.
 */
package app.ui2;

import android.view.View;

import helpers.PrefsHelper;

import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RowSteps;

import app.prefs.DashboardHelper;

import java.util.HashMap;

public final class LoadSubGroupTextClickListener implements View.OnClickListener {
    public LoadSubGroupTextClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    public final DashboardFragment fragment;

    @Override
    public final void onClick(View view) {

        fragment.stringList = PrefsHelper.splitText(fragment.nameOfAccountToInput, "");
        if (PrefsHelper.isEnabled(fragment.sessionStore, "new_addsub", "NA")) {

            // Rows are read only when the loaded map list is non-null and the stored size is above
            // zero; the loop reads the size again on each pass.
            if (DashboardHelper.loadMapList("listnewsubgrup") != null && ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup") > 0) {
                int i = 0;
                while (i < ListSteps.storedListSize(fragment.appStorage, "listnewsubgrup")) {

                    fragment.stringList.add((String) ((HashMap) RowSteps.storedRow(fragment.appStorage, "listnewsubgrup", i)).get("name"));
                    i++;
                }
            }
            fragment.pickFourthItem(fragment.stringList);
        }
    }
}
