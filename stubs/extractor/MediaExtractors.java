package extractor;

/**
 * Stand-in for ExoPlayer 2's DefaultExtractorsFactory under the name these callers use (the
 * callers' ExoPlayer version is not served). The default set of container formats, so it holds
 * nothing.
 */
public class MediaExtractors extends ExtractorsFactory {

    public MediaExtractors() {
    }
}
