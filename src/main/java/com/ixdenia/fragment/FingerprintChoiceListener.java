/*
 * Handles a pick from the fingerprint list dialog that FingerprintDialogOpener builds. It copies
 * the picked label into the fragment's selectorField, stores a flag in its prefs and hides both
 * fingerprint layouts whatever the answer. The fragment and the layouts are reached through the
 * opener; only the adapter is kept here.
 */
package com.ixdenia.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

public final class FingerprintChoiceListener implements DialogInterface.OnClickListener  {
    public final FingerprintDialogOpener dialogOpener;
    public final ArrayAdapter choiceAdapter;

    public FingerprintChoiceListener(FingerprintDialogOpener dialogOpener, ArrayAdapter choiceAdapter) {
        this.dialogOpener = dialogOpener;
        this.choiceAdapter = choiceAdapter;
    }

    /**
     * Stores the chosen fingerprint security option.
     * @param dialog the dialog
     * @param which index of the chosen item
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogOpener.signInFragment.selectorField.setText((CharSequence) choiceAdapter.getItem(which));
        // Only an exact, case-sensitive "Yes" stores "1" and the "fingfirst" marker. Any other
        // label, "yes" included, stores "2".
        if (((String) choiceAdapter.getItem(which)).equals("Yes")) {
            dialogOpener.signInFragment.prefs.putString("fingersecurity","1");
            dialogOpener.fingerLayout.setVisibility(View.GONE);
            dialogOpener.fingerConfirmLayout.setVisibility(View.GONE);
            dialogOpener.signInFragment.prefs.putString("fingfirst","first");
        } else {
            dialogOpener.signInFragment.prefs.putString("fingersecurity","2");
            dialogOpener.fingerLayout.setVisibility(View.GONE);
            dialogOpener.fingerConfirmLayout.setVisibility(View.GONE);
        }
    }
}
