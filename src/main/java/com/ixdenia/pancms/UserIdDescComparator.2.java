package com.ixdenia.pancms;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Sorts rows by "userid" in descending order, upper-casing only the first character. Non-letter
 * first characters move past 'Z'.
 */
public class UserIdDescComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        HashMap p1 = (HashMap) o1;
        HashMap p2 = (HashMap) o2;
        char c1 = Character.toUpperCase(((String) p1.get("userid")).charAt(0));
        char c2 = Character.toUpperCase(((String) p2.get("userid")).charAt(0));
        String sorting1;
        String sorting2;
        // '7' (55) becomes 145. Because the order is reversed, ids starting with a digit come
        // before letters.
        if (c1 < 'A' || c1 > 'Z') {
            c1 = (char) (90 + (int) c1);

        }

        if (c2 < 'A' || c2 > 'Z') {
            c2 = (char) (90 + (int) c2);

        }

        sorting1 = c1 + ((String) p1.get("userid")).substring(1);
        sorting2 = c2 + ((String) p2.get("userid")).substring(1);
        return sorting2.compareTo(sorting1);
    }
}
