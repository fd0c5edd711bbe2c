package pager;

/**
 * Base of the endless-scroll controllers: a controller watches a list and asks its callback
 * (the screen) for the next page.
 */
public abstract class PagingScrollListener {

    /** The screen behind a paged list. */
    public interface PagingCallback {
    }
}
