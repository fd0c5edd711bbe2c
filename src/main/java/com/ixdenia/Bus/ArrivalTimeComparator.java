/*
 * Orders HotelDetails by their phone field, which the listing fills with the dropping time, read
 * as US-locale "hh:mm a" times such as "07:30 PM". A pair that fails to parse compares as equal.
 */
package com.ixdenia.Bus;

import app.model.HotelDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public final class ArrivalTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        int i = 0;
        try {
            return new SimpleDateFormat("hh:mm a", Locale.US).parse(((HotelDetails) obj).phone).compareTo(new SimpleDateFormat("hh:mm a", Locale.US).parse(((HotelDetails) obj2).phone));
        } catch (ParseException unused) {
            return i;
        }
    }
}
