/*
 * Opens a list dialog for choosing a status filter on the balance screen. On click it replaces
 * screen.stringList with five fixed labels and fills an adapter from screen.statuses. The choice
 * made in the dialog is handled by BalanceItemClickListener.
 */
package app.scheme;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.schemes.Secoundarybalance;

import java.util.ArrayList;

public final class StatusFilterClickListener implements View.OnClickListener {
    public final Secoundarybalance screen;

    public StatusFilterClickListener(Secoundarybalance screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> stringList;
        stringList = new ArrayList<>();
        this.screen.stringList = stringList;
        this.screen.stringList.add("ALL");
        this.screen.stringList.add("SUCCESS");
        this.screen.stringList.add("PENDING");
        this.screen.stringList.add("FAILURE");
        this.screen.stringList.add("ENROLL");
        // The dialog lists the entries of screen.statuses, not the labels just added to
        // stringList.
        ArrayList<String> array = this.screen.statuses;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.screen);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.screen, android.R.layout.simple_list_item_1);
        for (int i = 0; i < array.size(); i++) {
            arrayAdapter.add(array.get(i));
        }
        // The item listener is given both the screen and the adapter whose entries the dialog
        // shows.
        builder.setAdapter(arrayAdapter, new BalanceItemClickListener(this.screen, arrayAdapter));
        builder.show();

        String statusFilter = Secoundarybalance.statusFilter;
    }
}
