/*
 * Holds a location's coordinates and address parts as public mutable fields, and toString gives a
 * readable dump of them.
 */
package app.location2;

import android.support.v4.media.ServiceCallSteps;

public final class AdLocation {
    public double latitude, longitude;
    public String address, city, state, country, pincode, locality;

    @Override
    public final String toString() {
        // StringBuilder.append writes a null field as "null", so unset parts still appear in the
        // output.
        StringBuilder builder = new StringBuilder("ADLocation{lat=").append(latitude).append(", longt=").append(longitude).append(", address='");
        builder.append(address);
        builder.append("', city='");
        builder.append(city);
        builder.append("', state='");
        builder.append(state);
        builder.append("', country='");
        builder.append(country);
        builder.append("', pincode='");
        return ServiceCallSteps.finishWith(builder, pincode, "'}");
    }
}
