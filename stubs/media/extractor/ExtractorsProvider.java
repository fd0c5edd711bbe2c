package media.extractor;

/**
 * Stand-in for ExoPlayer 2's DefaultExtractorsFactory (ExoPlayer in the callers' shape is not
 * served). It holds nothing.
 */
public class ExtractorsProvider {
}
