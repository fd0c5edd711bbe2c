/*
 * Behaves the same as OpenInvestmentClickListener. For the item at the captured position whose
 * status equals "Active", it saves the item through DashboardHelper.saveInvestment with the
 * context cast to Activity, then starts InvestmentSeperateActivity with inv_id and an empty
 * click_action. Any other status makes the tap do nothing.
 */
package app.investment.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;
import com.ixdenia.model.FormField;

import app.prefs.DashboardHelper;

public final class OpenInvestmentDetailClickListener implements View.OnClickListener {

    public final InvestmentAdapter2 adapter;
    public final int position;

    public OpenInvestmentDetailClickListener(InvestmentAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InvestmentAdapter2 a = adapter;
        FormField it = a.items.get(position);
        if (it.status.equals("Active")) {
            Context cx = a.context;
            DashboardHelper.saveInvestment(it, (Activity) cx);
            Intent intent = new Intent(cx, InvestmentSeperateActivity.class);
            intent.putExtra("click_action", "");
            intent.putExtra("inv_id", it.invId);
            cx.startActivity(intent);
        }
    }
}
