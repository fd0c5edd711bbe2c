package app.api;

/**
 * Row callback that BankDetailsAdapter holds; a tapped row casts it back to the fragment's
 * selection listener.
 */
public interface BankSelectionCallback {
}
