package location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import app.location2.AdLocation;

import java.util.List;
import java.util.Locale;

/**
 * Finds the device's position for a screen (through LocationFetcher) and hands it on as an
 * AdLocation, with the address, city, state, country, pincode and locality the geocoder gives for
 * it. Without the location permission nothing is reported.
 */
public class LocationHelper implements LocationFetcher.Callback {

    public interface LocationListener {
        void onLocationFound(AdLocation location);
    }

    public final Context context;
    public final LocationListener listener;

    public LocationHelper(Context context, LocationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void start() {
        new LocationFetcher(context, this).start();
    }

    @Override
    public void onLocationFetched(LocationPoint point) {
        AdLocation location = new AdLocation();
        location.latitude = point.latitude;
        location.longitude = point.longitude;
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(point.latitude, point.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                location.address = address.getAddressLine(0);
                location.city = address.getLocality();
                location.state = address.getAdminArea();
                location.country = address.getCountryName();
                location.pincode = address.getPostalCode();
                location.locality = address.getSubLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onLocationFound(location);
    }
}
