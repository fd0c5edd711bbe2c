/*
 * Row click handler for InvestmentAdapter. It stores the tapped FormField through
 * DashboardHelper.saveInvestment, then opens InvestmentReportActivity with that item's invId as
 * the "inv_id" extra.
 */
package app.investment.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdenia.investment.InvestmentReportActivity;
import com.ixdenia.model.FormField;

import app.prefs.DashboardHelper;

public final class InvestmentItemClickListener implements View.OnClickListener {

    public final InvestmentAdapter adapter;

    /**
     * The position is fixed when the listener is made, so it must still index the same entry in
     * items when the row is tapped.
     */
    public final int position;

    public InvestmentItemClickListener(InvestmentAdapter investmentAdapter, int i) {
        this.adapter = investmentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FormField response1 = this.adapter.items.get(this.position);
        // The cast needs the adapter's context to be an Activity.
        DashboardHelper.saveInvestment(response1, (Activity) this.adapter.context);
        Intent intent = new Intent(this.adapter.context, InvestmentReportActivity.class);
        intent.putExtra("inv_id", response1.invId);
        this.adapter.context.startActivity(intent);
    }
}
