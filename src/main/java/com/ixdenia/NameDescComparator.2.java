package com.ixdenia;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Descending by name. A first character outside A to Z after upper-casing gains 90, so names
 * starting with a digit or symbol come first. Empty or missing names throw.
 */
public final class NameDescComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Key for o1
        HashMap<String, String> c1 = (HashMap<String, String>) o1;
        // Key for o2
        HashMap<String, String> c2 = (HashMap<String, String>) o2;

        char firstChar1 = Character.toUpperCase(c1.get("name").charAt(0));
        if (firstChar1 < 'A' || firstChar1 > 'Z')
            firstChar1 = (char) (firstChar1 + 'Z');

        char firstChar2 = Character.toUpperCase(c2.get("name").charAt(0));
        if (firstChar2 < 'A' || firstChar2 > 'Z')
            firstChar2 = (char) (firstChar2 + 'Z');

        String remainingPart1 = firstChar1 + c1.get("name").substring(1);
        String remainingPart2 = firstChar2 + c2.get("name").substring(1);
        return (remainingPart2).compareTo(remainingPart1);
    }

}
