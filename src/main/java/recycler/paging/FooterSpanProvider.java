package recycler.paging;

/** Gives the span size of the loading footer in a grid. */
public interface FooterSpanProvider {
  int getSpanSize();
}
