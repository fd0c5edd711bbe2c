/*
 * Sorts maps by their "userid" value in ascending order. Only the first character is upper-cased
 * and shifted, and the rest is compared as is. For example, "A12" precedes "9A" because '9' moves
 * past 'Z'. Every id must be non-null and non-empty.
 */
package com.ixdenia.pancms;

import java.util.Comparator;
import java.util.HashMap;

public final class UserIdComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        HashMap obj1 = (HashMap<String,String>) o;
        HashMap obj2 = (HashMap<String,String>) o1;
        // Ids not starting with A-Z are shifted so they sort after the letters
        char c =(char) ((int) Character.toUpperCase(((String) obj1.get("userid")).charAt(0)));
        if (c < 65 || c>90){
            c=(char)(90+c);
        }
        char g =(char) ((int) Character.toUpperCase(((String) obj2.get("userid")).charAt(0)));
        if (g < 65 || g>90){
            g=(char)(90+g);
        }

        return new StringBuilder().append(c).append(((String) obj1.get("userid")).substring(1)).toString().compareTo(new StringBuilder().append(g).append(((String) obj2.get("userid")).substring(1)).toString());
    }
}
