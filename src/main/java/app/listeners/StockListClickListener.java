/*
 * Opens a list dialog of the activity's types when clicked, and passes the choice to an
 * ArrayItemClickListener built from the activity and the same ArrayAdapter. The strings are copied
 * into a new ArrayAdapter on each click, so an empty list shows no rows.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.StockRequestActivity;

import java.util.ArrayList;

public final class StockListClickListener implements android.view.View.OnClickListener {
    public final StockRequestActivity activity;
    public StockListClickListener(StockRequestActivity activity) {
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        final ArrayList<String> arrayList = activity.types;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,android.R.layout.simple_list_item_1);
        for (int i=0;i<arrayList.size();i++){
            adapter.add(arrayList.get(i));}
        builder.setAdapter(adapter,new ArrayItemClickListener(activity,adapter));
        builder.show();
    }
}
