package com.ixdenia;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders rows by "name" descending, case-sensitive after upper-casing only the first character.
 * Example: '7' (55) plus 'Z' (90) gives 145, so digit initials follow letters.
 */
public final class NameDescComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        HashMap map1 = (HashMap) o1;
        HashMap map2 = (HashMap) o2;
        char firstChar = Character.toUpperCase(((String) map1.get("name")).charAt(0));
        // Initials that are not letters are shifted past 'Z' so they sort after letters
        if (firstChar < 'A' || firstChar > 'Z') {
            firstChar = (char) (firstChar + 'Z');
        }
        char secondChar = Character.toUpperCase(((String) map2.get("name")).charAt(0));
        if (secondChar < 65 || secondChar > 90) {
            secondChar = (char) (secondChar + 90);
        }
        String firstKey = firstChar + ((String) map1.get("name")).substring(1);
        String secondKey = secondChar + ((String) map2.get("name")).substring(1);
        return secondKey.compareTo(firstKey);
    }
}
