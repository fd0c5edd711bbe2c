package app.paging;

import android.app.Activity;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

import java.util.ArrayList;

/**
 * hasMore gates scroll loading, and true blocks it. It starts true, so a page must be appended
 * before scrolling can load more.
 */
public abstract class PagedAdapter <ITEM, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public RecyclerView RechargeList;
    /**
     * This is a raw list, so appendItems adds records without checking them against ITEM.
     */
    public final ArrayList items = new ArrayList();
    public final int pageSize = 100;
    public int page = 1;
    public boolean hasMore = true;
    public PagingListener listener;

    public final void attachTo(Activity activity) {
        RecyclerView RechargeList = activity.findViewById(R.id.recycleView_recharge);

        RechargeList.setLayoutManager(new GridLayoutManager(activity, 1));
        RechargeList.setHasFixedSize(true);

        this.RechargeList = RechargeList;
        RechargeList.addOnScrollListener(new ScrollListener(this));
        RechargeList.setAdapter((RecyclerView.Adapter) this);
    }
    public final void appendItems(ArrayList records) {
        this.items.addAll(records);
        Log.d("items1", "sss");
        String isize = String.valueOf(items.size());
        Log.d("items1size", isize);
        notifyDataSetChanged();
        PagedAdapter.PagingListener listener = this.listener;
        if (listener != null) {
            Log.d("items2", "sss");
            listener.onItemsAppended();
            Log.d("pagesize1", "" + records.size());
            Log.d("pagesize2", "" + this.pageSize);
            // Only a full page of 100 reopens loading. A shorter page calls onLoadFinished and
            // leaves hasMore true, which ends paging. With no listener, hasMore is never changed
            // here.
            if (records.size() == this.pageSize) {
                Log.d("items3", "sss");

                this.hasMore = false;
            } else {
                Log.d("items4", "sss");
                this.listener.onLoadFinished();
            }
        }
    }

    public interface PagingListener {
        void onLoadMore();
        void onItemsAppended();

        void onLoadFinished();
    }
}
