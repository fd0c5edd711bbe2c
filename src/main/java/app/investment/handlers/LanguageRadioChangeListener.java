/*
 * Switches the stock norms text between English, Tamil and Malayalam when a radio button is
 * checked. It resets the matching pair of counters to 1 before asking IcStockNorms to repopulate.
 */
package app.investment.handlers;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixdenia.investment.IcStockNorms;

public final class LanguageRadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final IcStockNorms norms;

    public LanguageRadioChangeListener(IcStockNorms norms) {
        this.norms = norms;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
        // A cleared group reports id -1, and a missing view gives null; either case leaves
        // everything unchanged.
        if (radioButton != null && i > -1) {
            if (androidx.recyclerview.widget.FormSteps.buttonHasText(radioButton, "English")) {
                this.norms.englishCreditCounter = 1;
                this.norms.englishStockCounter = 1;
                radioButton.setChecked(true);
                this.norms.populateEnglishNorms();
            } else if (androidx.recyclerview.widget.FormSteps.buttonHasText(radioButton, "Tamil")) {
                radioButton.setChecked(true);
                this.norms.tamilCreditCounter = 1;
                this.norms.tamilStockCounter = 1;
                this.norms.populateTamilStockNorms();
            } else {
                // Any button whose text FormSteps.buttonHasText matches to neither "English" nor
                // "Tamil" is treated as Malayalam.
                this.norms.malayalamCreditCounter = 1;
                this.norms.malayalamStockCounter = 1;
                radioButton.setChecked(true);
                this.norms.populateMalayalamNorms();
            }
        }
    }
}
