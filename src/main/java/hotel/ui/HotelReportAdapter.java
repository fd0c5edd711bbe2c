package hotel.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows each hotel commission row as label/value pairs, alternating between a left and a right
 * column in the row's key order (the loans report row layout).
 */
public final class HotelReportAdapter extends RecyclerView.Adapter<HotelReportAdapter.RowHolder> {

    public final Context context;
    public final ArrayList<HashMap<String, String>> rows;

    public HotelReportAdapter(Context context, ArrayList<HashMap<String, String>> rows) {
        this.context = context;
        this.rows = rows;
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final LinearLayout leftColumn;
        public final LinearLayout rightColumn;

        public RowHolder(View itemView) {
            super(itemView);
            leftColumn = itemView.findViewById(R.id.ll_what_new);
            rightColumn = itemView.findViewById(R.id.ll_what_new1);
            // The report has no links, so the row's link button stays hidden.
            View linkButton = itemView.findViewById(R.id.linkbutton);
            if (linkButton != null) {
                linkButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.sloansreport, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.leftColumn.removeAllViews();
        holder.rightColumn.removeAllViews();
        int index = 0;
        for (Map.Entry<String, String> entry : rows.get(position).entrySet()) {
            index++;
            LinearLayout column = index % 2 != 0 ? holder.leftColumn : holder.rightColumn;
            int gravity = index % 2 != 0 ? Gravity.LEFT | Gravity.CENTER_VERTICAL : Gravity.RIGHT;
            TextView label = new TextView(context);
            label.setGravity(gravity);
            label.setTextSize(13);
            label.setText(entry.getKey());
            FontBoldTextView value = new FontBoldTextView(context);
            value.setGravity(gravity);
            value.setTextSize(13);
            value.setText(String.valueOf(entry.getValue()));
            column.addView(label);
            column.addView(value);
        }
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }
}
