package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Rows of AreaPincodeActivity: one area pincode a row, each entry shown as "key : value". */
public class AreaPincodeAdapter extends RecyclerView.Adapter<AreaPincodeAdapter.RowHolder> {
    public final ArrayList<HashMap<String, String>> items;

    public AreaPincodeAdapter(ArrayList<HashMap<String, String>> items, Activity activity) {
        this.items = items;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pincode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : items.get(position).entrySet()) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(entry.getKey()).append(" : ").append(entry.getValue());
        }
        holder.text.setText(text);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final FontTextView text;

        public RowHolder(View view) {
            super(view);
            text = (FontTextView) view.findViewById(R.id.pincode_text);
        }
    }
}
