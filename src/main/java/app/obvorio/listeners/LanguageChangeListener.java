/*
 * Reacts to a language radio button being chosen on the stock norms screen: it sets that
 * language's two index fields on StockNorms to 1, re-checks the button and asks StockNorms to show
 * the norms in that language.
 */
package app.obvorio.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixdenia.obvorio.StockNorms;

import androidx.recyclerview.widget.ParamPutter;

public final class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final StockNorms stockNorms;

    public LanguageChangeListener(StockNorms stockNorms) {
        this.stockNorms = stockNorms;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        // A checkedId of -1 means the group was cleared, and a null button means the id is not in
        // this group; either case does nothing.
        if (radioButton != null && checkedId > -1) {
            if (ParamPutter.matchesText(radioButton, "English")) {
                StockNorms activity = this.stockNorms;
                activity.englishCreditIndex = 1;
                activity.englishIndex = 1;
                radioButton.setChecked(true);
                activity.showEnglishNorms();
            } else if (ParamPutter.matchesText(radioButton, "Tamil")) {
                StockNorms activity = this.stockNorms;
                radioButton.setChecked(true);
                activity.tamilCreditIndex = 1;
                activity.tamilIndex = 1;
                activity.showTamilNorms();
            } else {
                StockNorms activity = this.stockNorms;
                activity.malayalamCreditIndex = 1;
                activity.malayalamIndex = 1;
                radioButton.setChecked(true);
                activity.showMalayalamNorms();
            }
        }
    }
}
