/*
 * A RecyclerView scroll listener that overrides no callbacks, so scrolling triggers nothing.
 */
package com.ixdenia.accessories;

import androidx.recyclerview.widget.RecyclerView;

public final class ReportItemHolder extends RecyclerView.OnScrollListener {
}
