/*
 * Backs a RecyclerView with a list of string maps, inflating a post row for each entry and passing
 * the map to PostViewHolder.bind. The constructor keeps the caller's list as items and a separate
 * copy of its entries as filteredItems. RecordFilter writes filteredItems, while getItemCount and
 * onBindViewHolder read items. Playback completion is accepted through the MediaPlayer listener
 * but takes no action.
 */
package app.gallery.tabs;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.GalleryActivity;
import com.ixdenia.R;
import com.ixdenia.accessories.PostViewHolder;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MediaPlayer.OnCompletionListener {

    public final Context context;

    /**
     * Replaced in the constructor by the caller's own list object, so any later change the caller
     * makes to that list shows up here.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public ArrayList<HashMap<String, String>> filteredItems;

    public GalleryAdapter(
                            FragmentActivity activity,
                            ArrayList<HashMap<String, String>> data,
                            GalleryActivity.ItemActionListener listener) {
        this.context = activity;
        // A new list holding the same map objects as data; only the container is separate, so
        // replacing or reordering it leaves the caller's list alone.
        this.filteredItems = new ArrayList<>();
        this.filteredItems.addAll(data);
        this.items = data;
        new PrefsStore(activity);
        new BottomSheetDialog(activity);
        new MediaController(activity);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every position reports type 1, so onCreateViewHolder always takes the post-row branch
        // and never builds the type 0 progress row.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            // Any failure while binding, including a holder that is not a PostViewHolder, is
            // printed and swallowed so one bad row does not stop the list from drawing.
            try {
                ((PostViewHolder) holder).bind(items.get(position));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                {
                    View v = inflater.inflate(R.layout.item_progress, parent, false);
                    holder = new ProgressHolder(v);
                }
                break;
            case 1:
                {
                    {
                        View v2 = inflater.inflate(R.layout.facebookupdate, parent, false);
                        holder = new PostViewHolder(context, v2);
                    }
                }
                break;
        }
        return holder;
    }

    /**
     * Holder for a loading-more row; it looks up the progress bar but keeps no reference to it.
     */
    public final class ProgressHolder extends RecyclerView.ViewHolder {

        public ProgressHolder(View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.loadmore_progress);
        }
    }
}
