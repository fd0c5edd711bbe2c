/*
 * Orders row maps ascending by "name". The first character is uppercased, kept if it is a letter A
 * to Z and otherwise raised by 90. The rest of the name follows unchanged, and the two keys are
 * compared as strings.
 */
package com.ixdenia;

import helpers.StringUtils;

import java.util.Comparator;
import java.util.HashMap;

public final class NameAscComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        char charCode1;
        char charCode2;
        String name1 = (String) ((HashMap) o1).get("name");
        String name2 = (String) ((HashMap) o2).get("name");
        char firstChar1 = name1.charAt(0);
        // Only the first character is case-folded, so "bob" and "Bob" tie on it, but "bA" sorts
        // before "ba" on the second character.
        if (Character.toUpperCase(firstChar1) >= 65 && Character.toUpperCase(firstChar1) <= 90) {
            charCode1 = Character.toUpperCase(firstChar1);
        } else {
            charCode1 = (char) (Character.toUpperCase(firstChar1) + 90);
        }
        char firstChar2 = name2.charAt(0);
        if (Character.toUpperCase(firstChar2) >= 65 && Character.toUpperCase(firstChar2) <= 90) {
            charCode2 = Character.toUpperCase(firstChar2);
        } else {
            charCode2 = (char) (Character.toUpperCase(firstChar2) + 90);
        }

        StringBuilder builder1 = androidx.recyclerview.widget.ListSteps.builderOf(charCode1);
        String val1 = StringUtils.appendSubstring(name1, 1, builder1);
        String val2 = androidx.recyclerview.widget.ListSteps.builderOf(charCode2)
                .append(name2.substring(1)).toString();
        return val1.compareTo(val2);
    }
}
