/*
 * Binds a list of string maps to RecyclerView rows, one row per map, each showing a title and a
 * proceed button whose label, background and text color are taken from that map. A tap on a row's
 * click area goes to a StatusClickListener built with this adapter and the row position, and the
 * DataCallback given to the constructor is kept in a field where such listeners can reach it.
 */
package app.ui3;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DataCallback;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class AepsVerifyAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so the caller's later edits show once the adapter is
     * notified; each map is read for status, onboarding_bgcolor, onboarding_button_text,
     * onboarding_color and title.
     */
    public final ArrayList<HashMap<String, String>> items;
    public final DataCallback listener;
    public final class AepsVerifyViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView serviceText;
        public final TextView proceedButton;
        public final ImageView verifiedIcon;
        public final LinearLayout clickArea;

        public AepsVerifyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            FontTextView keyText = itemView.findViewById(R.id.key);
            serviceText = itemView.findViewById(R.id.aepsservice);
            proceedButton = itemView.findViewById(R.id.btn_proceed);
            verifiedIcon = itemView.findViewById(R.id.verified);
            clickArea = itemView.findViewById(R.id.buttonclick);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AepsVerifyViewHolder viewHolder = (AepsVerifyViewHolder) holder;

        // A missing key yields null, so equals on status, or parseColor on an absent or malformed
        // color, throws and the catch below takes over.
        try {
            if(items.get(position).get("status").equals("DONE")){
                viewHolder.proceedButton.setVisibility(View.VISIBLE);
            }else{
                viewHolder.proceedButton.setVisibility(View.VISIBLE);
            }
            viewHolder.verifiedIcon.setVisibility(View.GONE);
            viewHolder.proceedButton.setBackgroundColor(Color.parseColor(items.get(position).get("onboarding_bgcolor")));
            viewHolder.proceedButton.setText( items.get(position).get("onboarding_button_text"));
            viewHolder.proceedButton.setTextColor(Color.parseColor(items.get(position).get("onboarding_color")));

            viewHolder.serviceText.setText(items.get(position).get("title"));
            // The listener gets the position at bind time, so rows must be rebound after the list
            // changes for the index to stay right.
            viewHolder.clickArea.setOnClickListener(new StatusClickListener(this,position) );

        }catch (Exception e) {
            // Clearing the handler stops a recycled view from keeping the click target of the row
            // it showed before.
            viewHolder.clickArea.setOnClickListener(null);
            e.printStackTrace();
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AepsVerifyViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.aepsverifyprocess, parent, false));
    }

    public AepsVerifyAdapter(androidx.appcompat.app.AppCompatActivity activity, ArrayList<HashMap<String, String>> labels, DataCallback listener) {
        super();
        new HashMap<>();
        this.items = labels;
        this.listener = listener;
    }
}
