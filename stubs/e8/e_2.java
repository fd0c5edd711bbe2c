package e8;

/**
 * Stand-in for ExoPlayer 2's DefaultExtractorsFactory (obfuscated e8.e_2); the callers' ExoPlayer
 * version is not served. The default set of container formats, so it holds nothing.
 */
public class e_2 extends extractor.ExtractorsFactory {

    public e_2() {
    }
}
