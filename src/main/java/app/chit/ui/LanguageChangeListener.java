/*
 * Rebuilds the language-specific notice lists when a radio button is checked, and the button's
 * text picks the branch. English resets two counters and leaves the work to showWhatNewItems.
 * Tamil, and any other text, each show one container, clear its lists and fill them with one
 * numbered TextView per item from the matching SessionStore list. Items whose value is CREDIT go
 * to the what-new list and the rest go to the stock list. Each list is numbered by its own counter
 * field on the activity, so the counters are reset before the loop to start numbering at 1.
 */
package app.chit.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.listeners.SessionStore;

import com.ixdenia.chit.ChitGroupAvailibalitySeperate;

public final class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ChitGroupAvailibalitySeperate activity;

    public LanguageChangeListener(ChitGroupAvailibalitySeperate activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        final RadioButton rb = group.findViewById(checkedId);
        // checkedId is -1 when the group is cleared, and a null button means no view was found;
        // either case does nothing.
        if (rb != null && checkedId > -1) {
            if (androidx.recyclerview.widget.FormSteps.buttonHasText(rb, "English")) {
                ChitGroupAvailibalitySeperate chit = this.activity;
                // This branch only resets stockIndex and creditIndex; the list building happens in
                // showWhatNewItems.
                chit.stockIndex = 1;
                chit.creditIndex = 1;
                rb.setChecked(true);
                chit.showWhatNewItems();
            } else if (androidx.recyclerview.widget.FormSteps.buttonHasText(rb, "Tamil")) {
                ChitGroupAvailibalitySeperate chit = this.activity;
                // Tamil rows are numbered with tamilIndex for stock rows and malayalamIndex for
                // CREDIT rows, and both restart at 1 here.
                chit.tamilIndex = 1;
                chit.malayalamIndex = 1;
                rb.setChecked(true);
                chit.englishContainer.setVisibility(View.GONE);
                chit.malayalamContainer.setVisibility(View.GONE);
                chit.tamilContainer.setVisibility(View.VISIBLE);
                // Clearing the old rows keeps repeated selections from appending a second copy of
                // every row.
                chit.tamilWhatNewList.removeAllViewsInLayout();
                chit.tamilStockList.removeAllViewsInLayout();
                chit.malayalamWhatNewList.removeAllViewsInLayout();
                chit.englishWhatNewList.setVisibility(View.GONE);
                chit.malayalamStockList.setVisibility(View.GONE);
                chit.malayalamWhatNewList.setVisibility(View.GONE);
                chit.tamilWhatNewList.setVisibility(View.VISIBLE);
                chit.tamilStockList.setVisibility(View.VISIBLE);

                // A null or empty tamilItems list leaves the Tamil lists empty after clearing.
                if (SessionStore.getInstance().tamilItems != null && SessionStore.getInstance().tamilItems.size() > 0) {
                    for (int loop = 0; loop < SessionStore.getInstance().tamilItems.size(); loop++) {
                        // The value decides the target list; for example values CREDIT, other,
                        // CREDIT give what-new rows 1 and 2 and stock row 1.
                        if (SessionStore.getInstance().tamilItems.get(loop).value.equals("CREDIT")) {
                            final TextView rowTextView = new TextView(chit);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 5, 0, 5);
                            // layOutRowText applies the params and the size 19 to the row and
                            // returns the builder that the row text is assembled in.
                            StringBuilder sb = androidx.emoji2.text.flatbuffer.RequestParamSteps.layOutRowText(rowTextView, params, 19);
                            // The text is the counter, a period and two tabs, then the item's
                            // hint, read from the session object that appendNumberGetSession
                            // returns; for example counter 2 and hint H read as 2. followed by two
                            // tabs and H.
                            androidx.appcompat.widget.TextSteps.appendAndShow(sb, androidx.recyclerview.widget.FormSteps.appendNumberGetSession(sb, chit.malayalamIndex, ".\t\t").tamilItems.get(loop).hint, rowTextView);
                            chit.tamilWhatNewList.addView(rowTextView);

                            // The counter moves only after the row is added, so the next CREDIT
                            // row gets the next number.
                            chit.malayalamIndex += 1;
                        } else {
                            final TextView rowTextView = new TextView(chit);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 5, 0, 5);
                            StringBuilder sb = androidx.emoji2.text.flatbuffer.RequestParamSteps.layOutRowText(rowTextView, params, 19);
                            androidx.appcompat.widget.TextSteps.appendAndShow(sb, androidx.recyclerview.widget.FormSteps.appendNumberGetSession(sb, chit.tamilIndex, ".\t\t").tamilItems.get(loop).hint, rowTextView);
                            chit.tamilStockList.addView(rowTextView);
                            chit.tamilIndex += 1;
                        }
                    }
                }
            } else {
                ChitGroupAvailibalitySeperate chit = this.activity;
                // Every button whose text is neither English nor Tamil lands here; Malayalam rows
                // are numbered with tamilStockIndex for stock and malayalamStockIndex for CREDIT.
                chit.tamilStockIndex = 1;
                chit.malayalamStockIndex = 1;
                rb.setChecked(true);
                chit.englishContainer.setVisibility(View.GONE);
                chit.malayalamContainer.setVisibility(View.VISIBLE);
                chit.tamilContainer.setVisibility(View.GONE);

                // Both Malayalam lists are cleared before refilling, and the Tamil what-new list
                // is hidden so only Malayalam rows show.
                chit.malayalamWhatNewList.removeAllViewsInLayout();
                chit.englishWhatNewList.setVisibility(View.GONE);
                chit.malayalamStockList.setVisibility(View.VISIBLE);
                chit.malayalamStockList.removeAllViewsInLayout();
                chit.malayalamWhatNewList.setVisibility(View.VISIBLE);
                chit.tamilWhatNewList.setVisibility(View.GONE);

                // The split is the same as in the Tamil loop, drawing from malayalamItems: CREDIT
                // rows go to malayalamWhatNewList and the others to malayalamStockList.
                if (SessionStore.getInstance().malayalamItems != null && SessionStore.getInstance().malayalamItems.size() > 0) {
                    for (int loop = 0; loop < SessionStore.getInstance().malayalamItems.size(); loop++) {
                        if (SessionStore.getInstance().malayalamItems.get(loop).value.equals("CREDIT")) {
                            final TextView rowTextView = new TextView(chit);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 5, 0, 5);
                            StringBuilder sb = androidx.emoji2.text.flatbuffer.RequestParamSteps.layOutRowText(rowTextView, params, 19);
                            androidx.appcompat.widget.TextSteps.appendAndShow(sb, androidx.recyclerview.widget.FormSteps.appendNumberGetSession(sb, chit.malayalamStockIndex, ".\t\t").malayalamItems.get(loop).hint, rowTextView);
                            chit.malayalamWhatNewList.addView(rowTextView);
                            chit.malayalamStockIndex += 1;
                        } else {
                            final TextView rowTextView = new TextView(chit);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 5, 0, 5);
                            StringBuilder sb = androidx.emoji2.text.flatbuffer.RequestParamSteps.layOutRowText(rowTextView, params, 19);
                            androidx.appcompat.widget.TextSteps.appendAndShow(sb, androidx.recyclerview.widget.FormSteps.appendNumberGetSession(sb, chit.tamilStockIndex, ".\t\t").malayalamItems.get(loop).hint, rowTextView);
                            chit.malayalamStockList.addView(rowTextView);
                            // tamilStockIndex numbers the Malayalam stock rows here, so it
                            // restarts at 1 each time this branch runs.
                            chit.tamilStockIndex += 1;
                        }
                    }
                }
            }
        }
    }
}
