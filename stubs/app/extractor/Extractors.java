package app.extractor;

/** Stand-in for ExoPlayer 2's DefaultExtractorsFactory under the app's name (ExoPlayer is not served). It holds nothing. */
public class Extractors {
}
