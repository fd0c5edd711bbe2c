/*
 * Responds to a language radio button being checked on the AEPS screen by showing that language's
 * header and instruction list and hiding the others. The checked button's text picks the branch.
 * The English branch and the fallback branch each rebuild their container from an entries list
 * fetched from the activity by key, and number each line from 1. The Tamil branch resets its
 * counter and hands the work to the activity's loader. The numbering counters live on the activity
 * and are set back to 1 before each rebuild, so selecting a language again restarts its numbering.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdenia.AEPSActivity;
import com.ixdenia.model.AepsInstruction;

public final class AepsLanguageListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * The activity whose headers, containers, counters and entry lists every branch reads and
     * changes.
     */
    public final AEPSActivity countries;

    public AepsLanguageListener(AEPSActivity countries) {
        this.countries = countries;
    }

    @Override
    public final void onCheckedChanged(RadioGroup v, int option) {
        final AEPSActivity langSelector = countries;

        // RadioGroup passes -1 when the selection is cleared, and then no button is found, so the
        // guard below skips all work.
        final RadioButton lang = v.findViewById(option);

        // Both checks are needed: a cleared selection gives -1, and an id that belongs to a view
        // outside this group gives null.
        if (lang != null && option > -1) {
            // Only the button text decides the language; any button whose text matches neither
            // English nor Tamil falls through to the last branch.
            if (androidx.recyclerview.widget.FormSteps.buttonHasText(lang, "English")) {
                // The counter is set back to 1 before the loop, so the first rebuilt line starts
                // with "1." on every selection.
                langSelector.englishIndex = 1;

                lang.setChecked(true);

                langSelector.englishHeader.setVisibility(View.VISIBLE);
                langSelector.malayalamHeader.setVisibility(View.GONE);
                langSelector.tamilHeader.setVisibility(View.GONE);

                // The container is emptied first; without this, selecting English twice would
                // stack a second copy of the list under the first.
                langSelector.englishContainer.removeAllViewsInLayout();
                langSelector.englishContainer.setVisibility(View.VISIBLE);
                langSelector.malayalamContainer.setVisibility(View.GONE);

                // With a null or empty list the container stays empty but visible, and the counter
                // stays at 1.
                if (langSelector.getEntries("englishaeps") != null
                        && langSelector.getEntries("englishaeps").size() > 0) {
                    for (int i = 0; i < langSelector.getEntries("englishaeps").size(); i++) {
                        TextView tvInfo = new TextView(langSelector);
                        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Each line gets 5 pixels above and below, because setMargins takes raw
                        // pixels and not dp.
                        infoParams.setMargins(0, 5, 0, 5);
                        tvInfo.setLayoutParams(infoParams);
                        tvInfo.setGravity(Gravity.LEFT);
                        tvInfo.setTextSize(13.0f);

                        // The prefix is the counter, a dot and two tabs, followed by that entry's
                        // hint. With the counter at 3, the line reads "3.", two tabs, then the
                        // third hint.
                        androidx.appcompat.widget.TextSteps.appendAndShow(
                                new StringBuilder().append(langSelector.englishIndex).append(".\t\t"),
                                ((AepsInstruction) langSelector.getEntries("englishaeps").get(i)).hint, tvInfo);
                        langSelector.englishContainer.addView(tvInfo);

                        // The counter advances only after a line is added, so line numbers match
                        // list positions plus one.
                        langSelector.englishIndex++;
                    }
                }
            } else if (androidx.recyclerview.widget.FormSteps.buttonHasText(lang, "Tamil")) {
                // Unlike the other branches, this one changes no header or container visibility
                // itself.
                lang.setChecked(true);
                langSelector.tamilIndex = 1;

                // The counter is reset before the loader runs, so the loader starts from 1.
                langSelector.loadTamilItems();
            } else {
                // This fallback branch runs for any checked button whose text is neither English
                // nor Tamil.
                langSelector.malayalamIndex = 1;

                lang.setChecked(true);

                langSelector.englishHeader.setVisibility(View.GONE);
                langSelector.malayalamHeader.setVisibility(View.VISIBLE);
                langSelector.tamilHeader.setVisibility(View.GONE);

                // The container is cleared for the same reason as in the English branch: to avoid
                // duplicate lines on reselection.
                langSelector.malayalamContainer.removeAllViewsInLayout();
                langSelector.englishContainer.setVisibility(View.GONE);
                langSelector.malayalamContainer.setVisibility(View.VISIBLE);
                // The note view is hidden as well, which the English branch does not touch.
                langSelector.malayalamNote.setVisibility(View.GONE);

                if (langSelector.getEntries("malayalamaeps") != null
                        && langSelector.getEntries("malayalamaeps").size() > 0) {
                    for (int j = 0; j < langSelector.getEntries("malayalamaeps").size(); j++) {
                        final TextView tvInfo = new TextView(langSelector);
                        final LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        infoParams.setMargins(0, 5, 0, 5);
                        tvInfo.setLayoutParams(infoParams);
                        tvInfo.setGravity(Gravity.LEFT);
                        tvInfo.setTextSize(13.0f);

                        androidx.appcompat.widget.TextSteps.appendAndShow(
                                new StringBuilder().append(langSelector.malayalamIndex).append(".\t\t"),
                                ((AepsInstruction) langSelector.getEntries("malayalamaeps").get(j)).hint, tvInfo);
                        langSelector.malayalamContainer.addView(tvInfo);

                        langSelector.malayalamIndex++;
                    }
                }
            }
        }
    }
}
