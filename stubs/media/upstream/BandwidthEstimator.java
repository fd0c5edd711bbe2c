package media.upstream;

/**
 * Stand-in for ExoPlayer 2's DefaultBandwidthMeter (ExoPlayer in the callers' shape is not
 * served). It measures nothing.
 */
public class BandwidthEstimator {
}
