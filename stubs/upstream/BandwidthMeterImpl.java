package upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultBandwidthMeter under the name these callers use (the callers'
 * ExoPlayer version is not served). It measures nothing; it is only handed to track selection.
 */
public class BandwidthMeterImpl extends media.BandwidthMeterImpl {

    public BandwidthMeterImpl() {
    }
}
