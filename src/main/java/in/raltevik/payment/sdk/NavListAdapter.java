package in.raltevik.payment.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the support dialog's contact list: each row's "image" (drawable), "text" (label) and
 * "sub_text" (the address or number).
 */
public class NavListAdapter extends BaseAdapter {

    private final ArrayList<HashMap<String, Object>> items;
    private final Context context;

    public NavListAdapter(ArrayList<HashMap<String, Object>> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HashMap<String, Object> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        HashMap<String, Object> item = items.get(position);
        TextView title = view.findViewById(android.R.id.text1);
        TextView subTitle = view.findViewById(android.R.id.text2);
        title.setText(String.valueOf(item.get("text")));
        subTitle.setText(String.valueOf(item.get("sub_text")));
        Object image = item.get("image");
        title.setCompoundDrawablesWithIntrinsicBounds(image instanceof Integer ? (Integer) image : 0, 0, 0, 0);
        return view;
    }
}
