/*
 * Orders report rows ascending by their "name" strings. Each name's first character is upper-cased
 * and, if it is not A to Z, shifted upward; then the rebuilt strings are compared with
 * String.compareTo. Every row needs a non-empty "name".
 */
package com.ixdenia.pancms;

import java.util.Comparator;
import java.util.HashMap;

public final class NameAscComparator implements Comparator {
 @Override
 public final int compare(Object app1, Object app2) {
     HashMap<String, String> flightDTO1 = (HashMap<String, String>) app1;
     HashMap<String, String> flightDTO2 = (HashMap<String, String>) app2;
     // Names that do not start with a letter are pushed behind the letters
        char thischar1=Character.toUpperCase(flightDTO1.get("name").charAt(0));
     if( (thischar1 < 'A' || thischar1 > 'Z'))
     {
         // '3' (51) plus 'Z' (90) gives 141, above 'Z', so "3rd" sorts after "zeta", which
         // compares as "Zeta".
         thischar1=(char) (thischar1+'Z');
     }
     char thischar2=Character.toUpperCase(flightDTO2.get("name").charAt(0));
     if(( thischar2< 'A' || thischar2 > 'Z'))
     {
         thischar2=(char) (thischar2+'Z');
     }

    String p1 = flightDTO1.get("name");
    p1="" +thischar1+p1.substring(1);

    String p2 = flightDTO2.get("name");
    p2="" +thischar2+p2.substring(1);


    return p1.compareTo(p2);
    }
 }
