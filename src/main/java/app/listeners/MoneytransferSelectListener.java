/*
 * Applies the option picked from a list dialog on MoneytransferActivity. It shows the name and
 * stores "ftype" in prefs under "ftypeforkyc". It copies "code" into both selectedCode and
 * kycCode, and "pidoption" into pidOption. The same index which reads both the adapter and
 * optionList, so the two must list options in the same order.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.MoneytransferActivity;

public final class MoneytransferSelectListener implements DialogInterface.OnClickListener {

    public final MoneytransferActivity activity;
    public final ArrayAdapter adapter;

    public MoneytransferSelectListener(MoneytransferActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String strName = (String) adapter.getItem(which);
        activity.selectedOption = strName;

        activity.prefs.putValue("ftypeforkyc",activity.optionList.get(which).get("ftype"));
        activity.selectedCode = activity.optionList.get(which).get("code");
        activity.kycCode = activity.optionList.get(which).get("code");
        activity.optionInput.setText(activity.selectedOption);



        activity.pidOption=  activity.optionList.get(which).get("pidoption");
    }
}
