/*
 * Opens a screen for one report row when it is clicked. Rows whose status is "Completed" go to
 * ChatSavingsReport with the row's sdate and edate, and any other status goes to
 * ChitGroupActivity. Group details come from static fields of SaingsReportActivity, so those must
 * hold the current group before a click.
 */
package com.ixdenia.chit;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

public final class ReportItemClickListener implements View.OnClickListener {

  public final ChitChatReport report;
  public final HashMap item;

  public ReportItemClickListener(ChitChatReport report, HashMap item) {
    this.report = report;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    HashMap item = this.item;
    ChitChatReport report = this.report;
    // The status match is exact and case-sensitive, so a value such as "completed" takes the
    // ChitGroupActivity branch.
    if(((String)item.get("status")).equals("Completed"))
    {
      Intent i= new Intent(report.mContext,ChatSavingsReport.class);
      i.putExtra("groupid" ,SaingsReportActivity.groupId);
      i.putExtra("groupname" ,SaingsReportActivity.groupName);
      i.putExtra("amount" ,SaingsReportActivity.amount);
      i.putExtra("auc_start_time" ,SaingsReportActivity.auctionStart);
      i.putExtra("auc_end_time" ,SaingsReportActivity.auctionEnd);
      i.putExtra("sdate" ,(String)item.get("sdate"));
      i.putExtra("edate" ,(String)item.get("edate"));

      report.mContext.startActivity(i);
    }
    else
    {
      // This target reads group_id and group_name, while ChatSavingsReport reads groupid and
      // groupname, so each activity's key names must be kept.
      Intent i= new Intent(report.mContext,ChitGroupActivity.class);
      i.putExtra("group_id" ,SaingsReportActivity.groupId);
      i.putExtra("group_name" ,SaingsReportActivity.groupName);
      i.putExtra("amount" ,SaingsReportActivity.amount);
      i.putExtra("auc_start_time" ,SaingsReportActivity.auctionStart);
      i.putExtra("auc_end_time" ,SaingsReportActivity.auctionEnd);
      i.putExtra("click_action" ,"");
      report.mContext.startActivity(i);
    }
  }
}
