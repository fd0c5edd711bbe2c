package app.api;

/**
 * Row callback that BankListAdapter2 holds; a tapped row casts it back to the fragment's select
 * listener.
 */
public interface BankItemCallback {
}
