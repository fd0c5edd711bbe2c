/*
 * Orders HotelDetails by their roomType field, which the listing fills with the departure time,
 * read as US-locale "hh:mm a" times. When either time fails to parse, the pair compares as equal.
 */
package com.ixdenia.Bus;

import app.model.HotelDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public final class DepartureTimeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        int i = 0;
        try {
            return new SimpleDateFormat("hh:mm a", Locale.US).parse(((HotelDetails) o1).roomType).compareTo(new SimpleDateFormat("hh:mm a", Locale.US).parse(((HotelDetails) o2).roomType));
        } catch (ParseException unused) {
            return i;
        }
    }
}
