package com.ixdenia.pancms;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Sorts rows by "name" in ascending order. The first letter is compared upper-cased, and
 * non-letters are moved past 'Z'.
 */
public class NameAscComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        HashMap p1 = (HashMap) o1;
        HashMap p2 = (HashMap) o2;
        char c1 = Character.toUpperCase(((String) p1.get("name")).charAt(0));
        char c2 = Character.toUpperCase(((String) p2.get("name")).charAt(0));
        String sorting1;
        String sorting2;
        // '#' (35) becomes 125, placing it after 'Z' (90). The remaining characters compare
        // case-sensitively.
        if (c1 < 'A' || c1 > 'Z') {
            c1 = (char) (90 + (int) c1);

        }

        if (c2 < 'A' || c2 > 'Z') {
            c2 = (char) (90 + (int) c2);

        }

        sorting1 = c1 + ((String) p1.get("name")).substring(1);
        sorting2 = c2 + ((String) p2.get("name")).substring(1);
        return sorting1.compareTo(sorting2);
    }
}
