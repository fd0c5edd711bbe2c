/*
 * Opens the detail screen for the investment at the adapter position fixed at creation, but only
 * when its status is exactly "Active". It saves the item through DashboardHelper, then starts
 * InvestmentSeperateActivity with inv_id and an empty click_action. The adapter's context must be
 * an Activity, or the cast throws.
 */
package app.investment.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;
import com.ixdenia.model.FormField;

import app.prefs.DashboardHelper;

public final class OpenInvestmentClickListener implements View.OnClickListener {

    public final InvestmentAdapter2 adapter;
    public final int position;

    public OpenInvestmentClickListener(InvestmentAdapter2 adapter, int position) {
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
