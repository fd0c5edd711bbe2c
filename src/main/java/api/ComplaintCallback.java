package api;

/**
 * Listener type ChatAdapter holds for the complaint chat rows; MyComplaintsDetailViewActivity.ComplaintListener
 * is the one implementation (the edit popup casts back to it).
 */
public interface ComplaintCallback {
}
