package pagination;

/**
 * Paging of a long list: the screen behind it loads the next page on request.
 */
public final class Paginator {

    public interface PagingCallback extends pager.PagingScrollListener.PagingCallback {
        void loadMoreBillers();
    }
}
