package extractor;

/** The container formats the video source may read; the default set, so it holds nothing. */
public class ExtractorsFactory {

    public ExtractorsFactory() {
    }
}
