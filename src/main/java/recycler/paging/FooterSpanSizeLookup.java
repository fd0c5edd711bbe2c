package recycler.paging;

import androidx.recyclerview.widget.GridLayoutManager;

/** Span size lookup for grid layouts which returns the provider's span size for the footer. */
public final class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  /** The original span size lookup from the grid being wrapped. */
  public final GridLayoutManager.SpanSizeLookup delegate;
  public final FooterSpanProvider footerProvider;
  public final LoadingFooterAdapter adapter;

  public FooterSpanSizeLookup(GridLayoutManager.SpanSizeLookup delegate,
      FooterSpanProvider footerProvider, LoadingFooterAdapter adapter) {
    this.delegate = delegate;
    this.footerProvider = footerProvider;
    this.adapter = adapter;
  }

  /**
   * The footer's span comes from the provider. A provider returning the grid's span count makes
   * the footer full width.
   */
  @Override public int getSpanSize(int position) {
    return adapter.isFooter(position) ? footerProvider.getSpanSize() :
        delegate.getSpanSize(position);
  }
}
