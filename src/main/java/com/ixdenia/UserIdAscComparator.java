/*
 * Sorts row maps by "userid" text, A to Z, placing ids that begin with a digit or symbol after all
 * ids that begin with a letter. The first character is upper-cased, and a non-letter is raised by
 * the code of 'Z' (90), so '3' (51) becomes 141.
 */
package com.ixdenia;

import java.util.Comparator;
import java.util.HashMap;

public final class UserIdAscComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        // Key for o1
        HashMap<String, String> c1 = (HashMap<String, String>) o1;
        // Key for o2
        HashMap<String, String> c2 = (HashMap<String, String>) o2;

        char firstChar1 = Character.toUpperCase(c1.get("userid").charAt(0));
        if (firstChar1 < 'A' || firstChar1 > 'Z')
            firstChar1 = (char) (firstChar1 + 'Z');

        char firstChar2 = Character.toUpperCase(c2.get("userid").charAt(0));
        if (firstChar2 < 'A' || firstChar2 > 'Z')
            firstChar2 = (char) (firstChar2 + 'Z');
        // The rest of the id is compared unchanged, so "a7" and "A7" compare equal but "Ab" and
        // "AB" do not.
        String remainingPart1 = firstChar1 + c1.get("userid").substring(1);
        String remainingPart2 = firstChar2 + c2.get("userid").substring(1);
        return (remainingPart1).compareTo(remainingPart2);
    }

}
