package o9;

/**
 * Stand-in for ExoPlayer 2's DefaultBandwidthMeter (obfuscated o9.k_2); the callers' ExoPlayer
 * version is not served. It measures nothing.
 */
public class k_2 {

    public k_2() {
    }
}
