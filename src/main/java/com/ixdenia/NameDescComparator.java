/*
 * Orders row maps descending by "name", building the same key as NameAscComparator: an uppercased
 * first letter, or a first non-letter raised by 90, then the rest of the name.
 */
package com.ixdenia;

import helpers.StringUtils;

import java.util.Comparator;
import java.util.HashMap;

public final class NameDescComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        char charCode1;
        char charCode2;
        char firstChar;
        String name1 = (String) ((HashMap) obj1).get("name");
        String name2 = (String) ((HashMap) obj2).get("name");
        /* First character processing for name1 */
        firstChar = name1.charAt(0);
        if (Character.toUpperCase(firstChar) >= 65 && Character.toUpperCase(firstChar) <= 90) {
            charCode1 = Character.toUpperCase(firstChar);
        } else {
            charCode1 = (char) (Character.toUpperCase(firstChar) + 90);
        }

        /* First character processing for name2 */
        firstChar = name2.charAt(0);
        if (Character.toUpperCase(firstChar) >= 65 && Character.toUpperCase(firstChar) <= 90) {
            charCode2 = Character.toUpperCase(firstChar);
        } else {
            charCode2 = (char) (Character.toUpperCase(firstChar) + 90);
        }
        StringBuilder builder1 = androidx.recyclerview.widget.ListSteps.builderOf(charCode1);
        String str1 = StringUtils.appendSubstring(name1, 1, builder1);
        String str2 = androidx.recyclerview.widget.ListSteps.builderOf(charCode2)
                .append(name2.substring(1)).toString();
        // Comparing the second key against the first reverses the order, so a name beginning with
        // a digit or symbol maps above "Z" and comes first. An empty name throws from charAt(0).
        return str2.compareTo(str1);
    }
}
