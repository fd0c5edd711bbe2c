/*
 * Forwards a row click to the report's listener as the row's position. If no listener is set, the
 * click does nothing.
 */
package com.ixdenia.chit;

import android.view.View;

import java.util.HashMap;

import com.ixdenia.chit.ChitGroupAdapter.OnItemClickListener;

public final class ReportPositionClickListener implements View.OnClickListener {

  public final ChitChatReport report;
  public final int position;

  public ReportPositionClickListener(ChitChatReport report, HashMap item, int position) {
    this.report = report;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    ChitChatReport report = this.report;
    // The listener is read at click time, so one set after this object was created still receives
    // the click.
    OnItemClickListener onItmClickListen = report
        .listener;

    if (onItmClickListen != null) {
      onItmClickListen.onItemClick(position);
    }
  }
}
