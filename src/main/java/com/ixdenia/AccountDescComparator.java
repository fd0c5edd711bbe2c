/*
 * Orders row maps descending by "account", using the same key as the ascending comparator: the
 * uppercased first letter is kept, any other first character is raised by 90, and the rest of the
 * account follows.
 */
package com.ixdenia;

import helpers.StringUtils;

import java.util.Comparator;
import java.util.HashMap;

public final class AccountDescComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        char charCode1;
        char charCode2;
        char firstChar;
        String account1 = (String) ((HashMap) obj1).get("account");
        String account2 = (String) ((HashMap) obj2).get("account");
        /* Process first character of account1 */
        firstChar = account1.charAt(0);
        if (Character.toUpperCase(firstChar) >= 65 && Character.toUpperCase(firstChar) <= 90) {
            charCode1 = Character.toUpperCase(firstChar);
        } else {
            charCode1 = (char) (Character.toUpperCase(firstChar) + 90);
        }

        /* Process first character of account2 */
        firstChar = account2.charAt(0);
        if (Character.toUpperCase(firstChar) >= 65 && Character.toUpperCase(firstChar) <= 90) {
            charCode2 = Character.toUpperCase(firstChar);
        } else {
            charCode2 = (char) (Character.toUpperCase(firstChar) + 90);
        }
        StringBuilder builder1 = androidx.recyclerview.widget.ListSteps.builderOf(charCode1);
        String val1 = StringUtils.appendSubstring(account1, 1, builder1);
        String val2 = androidx.recyclerview.widget.ListSteps.builderOf(charCode2)
                .append(account2.substring(1)).toString();
        // Swapping the operands reverses the order. Accounts starting with a digit or symbol come
        // first, and "B..." comes before "A...".
        return val2.compareTo(val1);
    }
}
