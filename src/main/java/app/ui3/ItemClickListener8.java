/*
 * Reports a tap on an ItemListAdapter row by passing that row's ItemData to the adapter's
 * listener.
 */
package app.ui3;

import android.view.View;

import com.ixdenia.items.ItemData;

/**
 * ItemClickListener8 - Click listener for items
 */
public class ItemClickListener8  implements android.view.View.OnClickListener {
    public final ItemListAdapter adapter;
    public final ItemListAdapter.ItemViewHolder holder;
    
    public ItemClickListener8(ItemListAdapter adapter, ItemListAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        // The position is read from the holder at click time, not bind time, so it follows the row
        // after inserts or moves.
        ItemData item = adapter.items
                .get(holder.getAbsoluteAdapterPosition());
        int position = holder.getAbsoluteAdapterPosition();
        adapter.listener.onItemClick(item);
    }
}
