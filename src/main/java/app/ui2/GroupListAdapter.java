/*
 * Supplies rows for a list dialog, one per map in the given list. Each row shows a round logo or a
 * coloured letter tile beside the name. Rows are separated by a divider line that is hidden under
 * the last row.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.avatar.AvatarIcon;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class GroupListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<HashMap<String, String>> items;
    public final LayoutInflater inflater;

    public GroupListAdapter(FragmentActivity activity, ArrayList<HashMap<String, String>> items) {
        this.context = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override public int getCount() { return items.size(); }

    @Override public Object getItem(int position) { return null; }

    @Override public long getItemId(int position) { return 0; }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view argument is not used; every call inflates a fresh row.
        View row = inflater.inflate(R.layout.grouplayout, null);
        ImageView avatar = (ImageView) row.findViewById(R.ViewIds.imageView);
        TextView name = (TextView) row.findViewById(R.ViewIds.textView);
        View divider = row.findViewById(R.ViewIds.line);
        // e.g. with three items, position 2 hides the divider and positions 0 and 1 show it.
        if (position == items.size() - 1) {divider.setVisibility(View.GONE); }
        else { divider.setVisibility(View.VISIBLE); }

        // Built on every call even when a logo is loaded; bgcolor must parse as an int and name
        // must be non-empty.
        AvatarIcon placeholder = new AvatarIcon.LetterTileBuilder()
                .build(Integer.parseInt(items.get(position).get("bgcolor")), String.valueOf(items.get(position).get("name").charAt(0)));

        // An empty logo string picks the letter tile; any other value is handed to Glide as the
        // image source, cropped to a circle and cached on disk.
        if (items.get(position).get("logo").equals("")) {
            avatar.setImageDrawable(placeholder);
        } else {
            Glide.with(context)
                    .load(items.get(position).get("logo"))
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatar);
        }

        name.setText(items.get(position).get("name"));
        return row;
    }
}
