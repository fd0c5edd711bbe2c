package location;

/**
 * A location fix handed to LocationFetcher.Callback.
 */
public class LocationPoint {
    public final double latitude;
    public final double longitude;

    public LocationPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
