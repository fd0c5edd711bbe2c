package app.api;

/**
 * Row callback of the store address list (AddressListAdapter). Its implementation,
 * StarCheckOutActivity.AddressAdapterListener, carries the checkout screen; the row handlers cast
 * to it.
 */
public interface AddressActionListener {
}
