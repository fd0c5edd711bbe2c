package com.ixdenia.host;

import android.location.Address;
import android.location.Geocoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: the phone's geocoding service, which Robolectric leaves empty. A position is answered
 * with the address of the nearest place in the data file geocoder/places.tsv (within about 10 km),
 * else with no address.
 */
@Implements(Geocoder.class)
public class ShadowGeocoderAt {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws Exception {
        String[] nearest = null;
        double best = 0.1;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ShadowGeocoderAt.class.getResourceAsStream("/geocoder/places.tsv"), StandardCharsets.UTF_8))) {
            in.readLine();
            String line;
            while ((line = in.readLine()) != null) {
                String[] p = line.split("\t");
                double d = Math.hypot(Double.parseDouble(p[0]) - latitude, Double.parseDouble(p[1]) - longitude);
                if (d < best) {
                    best = d;
                    nearest = p;
                }
            }
        }
        if (nearest == null || maxResults < 1) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.getDefault());
        address.setLatitude(Double.parseDouble(nearest[0]));
        address.setLongitude(Double.parseDouble(nearest[1]));
        address.setAddressLine(0, nearest[2]);
        address.setSubLocality(nearest[3]);
        address.setLocality(nearest[4]);
        address.setAdminArea(nearest[5]);
        address.setPostalCode(nearest[6]);
        address.setCountryName(nearest[7]);
        List<Address> found = new ArrayList<>();
        found.add(address);
        return found;
    }
}
