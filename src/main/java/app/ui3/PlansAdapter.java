/*
 * Lists plan entries, one row per map in items. Each row holds a nested RecyclerView whose
 * PlanDataAdapter is built from that row's map. The row at selectedPosition gets a border
 * drawable, and the others have it cleared. A click on the border view goes to a
 * PlansClickListener that holds this adapter. selectedPosition is final, so changing the highlight
 * means building a new adapter.
 */
package app.ui3;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.R.ViewIds;
import com.ixdenia.schemes.SchemeEnrollmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    public final ArrayList<HashMap<String, String>> items;
    public final Context context;
    public final int selectedPosition;

    public PlansAdapter(ArrayList<HashMap<String, String>> items, Context context, app.api.SubmitCallback listener, int selectedPosition) {

        this.items = items;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int i) {
        return new PlanViewHolder(
                androidx.fragment.app.ViewSteps.inflateItem(p, R.layout.planstitlelayout, p, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        PlanViewHolder holder = (PlanViewHolder) h;
        HashMap<String, String> item = items.get(position);

        // Highlight selection
        if (selectedPosition == position) {
            holder.border.setBackground(context.getResources().getDrawable(R.drawable.linearlyoutborder));
        } else {
            // The background must be cleared because a recycled row may still carry the highlight
            // from a position it showed earlier.
            holder.border.setBackground(null);
        }

        holder.border.setOnClickListener(this);

        // Click listener for border
        holder.border.setOnClickListener(new PlansClickListener(this));

        // Create and set the adapter for the sub-list
        PlanDataAdapter adapter = new PlanDataAdapter(item, context);
        // A fresh PlanDataAdapter is made on every bind, so each sub-list reflects the map at the
        // position it now shows.
        holder.subList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class PlanViewHolder extends RecyclerView.ViewHolder {

        public final View view;
        public final RecyclerView subList;
        public final TextView title;
        public final LinearLayout border;

        public PlanViewHolder(View itemView) {
            super(itemView);

            view = itemView;
            subList = itemView.findViewById(ViewIds.listsub); // show items
            title = itemView.findViewById(ViewIds.planstitle);
            border = itemView.findViewById(ViewIds.borderscheem); // 🔥 border here
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the border id is recognized; clicks carrying any other id only reach this check and
        // do nothing.
        if (id == ViewIds.borderscheem) {
            Log.i("Click", "Login clicked.");
        }
    }
}
