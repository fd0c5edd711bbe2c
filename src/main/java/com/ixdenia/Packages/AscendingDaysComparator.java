/*
 * Orders package maps by their "days" text from smallest to largest, for SortButtonListener's
 * ascending sort. When both values are all digits they compare as numbers; otherwise a key built
 * from an adjusted first character and the full text decides. Each comparison also refreshes the
 * activity's adapter and scrolls its list to the top.
 */
package com.ixdenia.Packages;

import androidx.recyclerview.widget.ListSteps;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.HashMap;

public final class AscendingDaysComparator implements Comparator {
    public final SortButtonListener sortListener;

    public AscendingDaysComparator(SortButtonListener listener) {

        sortListener = listener;
    }

    @Override
    public final int compare(Object first, Object second) {
        HashMap firstMap = (HashMap) first;
        HashMap secondMap = (HashMap) second;
        final SortButtonListener listener = sortListener;

        // Values not starting with a letter get a prefix that sorts after letters
        char res_1 = Character.toUpperCase(((String) firstMap.get("days")).charAt(0));
        // An upper-cased non-letter is shifted up by the value of 'Z', so '1' (49) becomes 139 and
        // sorts after every letter. An empty days value throws at charAt(0).
        if (res_1 < 'A' || res_1 > 'Z') {
            res_1 += 'Z';
        }
        char res_2 = Character.toUpperCase(((String) secondMap.get("days")).charAt(0));
        if (res_2 < 'A' || res_2 > 'Z') {
            res_2 += 'Z';
        }
        String mChar = ListSteps.builderOf(res_1).append((String) firstMap.get("days")).toString();
        String mX = ListSteps.builderOf(res_2).append((String) secondMap.get("days")).toString();
        // This runs on every comparison made by Collections.sort, so a list with fewer than two
        // entries is never refreshed or scrolled.
        listener.activity.adapter.notifyDataSetChanged();
        listener.activity.recyclerView.scrollToPosition(0);
        String firstDays = (String) firstMap.get("days");
        String secondDays = (String) secondMap.get("days");
        // The numeric path keeps "9" before "10", an order the text key would reverse.
        if (isDigits(firstDays) && isDigits(secondDays)) {
            return new BigInteger(firstDays).compareTo(new BigInteger(secondDays));
        }
        return mChar.compareTo(mX);
    }

    /**
     * Returns true when every character is a digit; an empty string also returns true.
     */
    static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
