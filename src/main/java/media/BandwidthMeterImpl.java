package media;

/** Bandwidth meter handed to the video player's track selection; it measures nothing here. */
public class BandwidthMeterImpl {

    public BandwidthMeterImpl() {
    }
}
