/*
 * Opens SloansUrlActivity for a tapped row after saving that row's linkurl under otp_link through
 * the adapter's helper. The row is taken from adapter.rows at click time, by the position captured
 * when the listener was made, so it comes from the current filtered list.
 */
package app.loans.ui;

import android.content.Intent;
import android.view.View;

import com.ixdenia.Loans.SloansUrlActivity;

/**
 * Click listener for loan item rows
 */
public final class LoanItemClickListener implements View.OnClickListener {

    public final SloansReportAdapter adapter;
    public final int position;

    public LoanItemClickListener(SloansReportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.currentRow = adapter.rows.get(position);
        adapter.helper.putString("otp_link", adapter.currentRow.get("linkurl"));
        Intent intent = new Intent(adapter.context, SloansUrlActivity.class);
        adapter.context.startActivity(intent);
    }
}
