package app.listeners;

import androidx.appcompat.widget.SearchView;

/**
 * Implements SearchView.l_2 without adding any members.
 */
public final class NoOpSearchListener implements SearchView.l_2 {
}
