package com.ixdenia.hotelpackage;

import java.util.HashMap;

import vd.a_2;

/**
 * HotelReportActivity.loadReport uses getType() on this class when it converts each report row
 * into a HashMap.
 */
class HashMapTypeToken extends a_2<HashMap<String, Object>> {
    public HashMapTypeToken() {}
}
