package com.ixdenia;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders rows by "userid" ascending. Example: '4' (52) plus 'Z' (90) gives 142, so ids starting
 * with digits come after letter ids.
 */
public final class UserIdAscComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        HashMap map1 = (HashMap) o1;
        HashMap map2 = (HashMap) o2;
        char firstChar = Character.toUpperCase(((String) map1.get("userid")).charAt(0));
        // Initials that are not letters are shifted past 'Z' so they sort after letters
        if (firstChar < 'A' || firstChar > 'Z') {
            firstChar = (char) (firstChar + 'Z');
        }
        char secondChar = Character.toUpperCase(((String) map2.get("userid")).charAt(0));
        if (secondChar < 65 || secondChar > 90) {
            secondChar = (char) (secondChar + 90);
        }
        String firstKey = firstChar + ((String) map1.get("userid")).substring(1);
        String secondKey = secondChar + ((String) map2.get("userid")).substring(1);
        return firstKey.compareTo(secondKey);
    }
}
