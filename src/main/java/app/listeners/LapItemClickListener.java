/*
 * Handles a pick from a list dialog on LapActivity: it writes the chosen label into zoneInput and
 * stores a matching code in selectedOtfShare.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.LapActivity;

import util.StringUtils;

public final class LapItemClickListener implements DialogInterface.OnClickListener {
    public final LapActivity activity;
    public final ArrayAdapter adapter;

    public LapItemClickListener(LapActivity activity, ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int selectedIndex) {
        String selectedOption = (String) adapter.getItem(selectedIndex);

        activity.selectedOtfShare = selectedOption;
        activity.zoneInput.setText((CharSequence) adapter.getItem(selectedIndex));
        // Label to code: "ALL" stays "ALL", "TamilNadu" becomes "TN" and "Kerala" becomes "KL".
        // Any other label is kept unchanged as the code.
        if (StringUtils.textEquals(activity.zoneInput, "ALL")) {
            activity.selectedOtfShare = "ALL";
        } else if (StringUtils.textEquals(activity.zoneInput, "TamilNadu")) {
            activity.selectedOtfShare = "TN";
        } else if (StringUtils.textEquals(activity.zoneInput, "Kerala")) {
            activity.selectedOtfShare = "KL";
        }
    }
}
