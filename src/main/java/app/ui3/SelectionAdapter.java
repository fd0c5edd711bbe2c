/*
 * Shows a list of CountItem entries as a RecyclerView of checkboxes. Each checkbox is labelled
 * with the item's text and checked from its enabled flag. On every bind the checkbox also carries
 * its CountItem as a tag and gets a CheckChangeListener given this adapter and the row position.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.model.CountItem;

import java.util.ArrayList;

public final class SelectionAdapter extends RecyclerView.Adapter {

    public final ArrayList<CountItem> items;

    public SelectionAdapter(ArrayList<CountItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.sortselectiondata, null);
        RecyclerView.ViewHolder viewHolder = new SelectionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectionViewHolder viewHolder = (SelectionViewHolder) holder;

        viewHolder.checkBox.setText(items.get(position).text);
        viewHolder.checkBox.setChecked(items.get(position).enabled);
        viewHolder.checkBox.setTag(items.get(position));

        // A new listener is set on every bind. It replaces the one from the row's earlier position
        // when a view is recycled.
        viewHolder.checkBox.setOnClickListener(new CheckChangeListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class SelectionViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox checkBox;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.sortselector);
        }
    }
}
