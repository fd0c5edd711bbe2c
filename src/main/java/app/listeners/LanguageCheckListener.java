/*
 * Reacts to the language radio group on the credit-limit screen. The checked button's text selects
 * English, Tamil or, for any other text, Malayalam. The listener then sets that language's item
 * number to 1 and shows its what's-new content.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixdenia.PaidCreditlimit;

public final class LanguageCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final PaidCreditlimit screen;

    public LanguageCheckListener(PaidCreditlimit paidCreditlimit) {
        this.screen = paidCreditlimit;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        PaidCreditlimit paidCreditlimit;
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkId);
        // A missing button or a negative id, which RadioGroup passes when the check is cleared, is
        // ignored.
        if (radioButton != null && checkId > -1) {
            if (androidx.recyclerview.widget.FormSteps.buttonHasText(radioButton, "English")) {
                paidCreditlimit = this.screen;
                paidCreditlimit.englishItemNumber = 1;
                radioButton.setChecked(true);
                paidCreditlimit.showEnglishWhatsNew();
            } else if (androidx.recyclerview.widget.FormSteps.buttonHasText(radioButton, "Tamil")) {
                paidCreditlimit = this.screen;
                radioButton.setChecked(true);
                paidCreditlimit.tamilItemNumber = 1;
                paidCreditlimit.showTamilWhatsNew();
            } else {
                paidCreditlimit = this.screen;
                paidCreditlimit.malayalamItemNumber = 1;
                radioButton.setChecked(true);
                paidCreditlimit.showMalayalamWhatsNew();
            }
        }
    }
}
