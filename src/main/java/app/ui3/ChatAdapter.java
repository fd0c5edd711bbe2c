/*
 * Shows a complaint conversation as chat bubbles built from a list of RecordData. Rows whose date
 * field is "EXECUTIVE" use the right-hand layout; all others use the left. Both text pairs are
 * filled from description and title either way, and only one layout is visible. While the
 * complaint status is "PENDING", tapping a right-hand bubble opens ComplaintEditClickListener,
 * which reads listener and messages from this adapter. Text color follows the stored "fontcolor"
 * preference when it is set.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import api.ComplaintCallback;
import app.prefs.PrefsStore;
import com.ixdenia.MyComplaintsDetailViewActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.RecordData;

import java.util.ArrayList;

public final class ChatAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Replaced by the list passed to the constructor and held by reference.
     * ComplaintEditClickListener reads from it by position.
     */
    public ArrayList<RecordData> messages = new ArrayList();
    /**
     * Kept for ComplaintEditClickListener, which casts it back to the complaint listener type to
     * reach the activity.
     */
    public final ComplaintCallback listener;
    public final String status;

    public final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final FontBoldTextView sentText;
        public final FontBoldTextView receivedText;
        public final FontTextView sentTimeText;
        public final FontTextView receivedTimeText;
        public final LinearLayout rightLayout;
        public final LinearLayout leftLayout;

        public ChatViewHolder(View itemView) {
            super(itemView);
            this.sentText = (FontBoldTextView) itemView.findViewById(R.id.meesage_send);
            this.receivedText = (FontBoldTextView) itemView.findViewById(R.id.message_received);
            this.sentTimeText = (FontTextView) itemView.findViewById(R.id.message_send_time);
            this.receivedTimeText = (FontTextView) itemView.findViewById(R.id.message_received_time);
            this.rightLayout = (LinearLayout) itemView.findViewById(R.id.ll_right);
            this.leftLayout = (LinearLayout) itemView.findViewById(R.id.ll_left);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewSteps.inflateItem(parent, R.layout.item_chat, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder viewHolder = (ChatViewHolder) holder;
        // The date field acts as the side marker here: "EXECUTIVE" selects the right layout.
        if (this.messages.get(position).date.equals("EXECUTIVE")) {
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            viewHolder.leftLayout.setVisibility(View.GONE);
            if (this.messages.get(position).date.equals("EXECUTIVE") && this.status.equals("PENDING")) {
                // The listener captures this position, so it is made fresh on each bind. When the
                // status is not PENDING it is cleared, so a recycled view keeps no listener from
                // an earlier row.
                viewHolder.rightLayout.setOnClickListener(new ComplaintEditClickListener(this, position));
            } else {
                viewHolder.rightLayout.setOnClickListener(null);
            }
        } else {
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            viewHolder.rightLayout.setVisibility(View.GONE);
        }

        // Both sides get the same text; the visibility set above decides which one shows.
        viewHolder.sentText.setText((CharSequence)this.messages.get(position).description);
        viewHolder.receivedText.setText((CharSequence)this.messages.get(position).description);
        viewHolder.receivedTimeText.setText((CharSequence)this.messages.get(position).title);
        viewHolder.sentTimeText.setText((CharSequence)this.messages.get(position).title);
        // Change text color using PrefsStore
        try {
            // The new instance is discarded, and only the static getText read below is used.
            new PrefsStore(this.context);
            String fontColor = PrefsStore.getText("fontcolor");
            // An empty or missing preference leaves the layout's colors in place. A malformed
            // value makes parseColor throw, and the catch keeps the row shown.
            if (fontColor != null && fontColor.length() > 0) {
                viewHolder.sentText.setTextColor(Color.parseColor(fontColor));
                viewHolder.receivedText.setTextColor(Color.parseColor(fontColor));
                viewHolder.receivedTimeText.setTextColor(Color.parseColor(fontColor));
                viewHolder.sentTimeText.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int getItemCount() {
        return this.messages.size();
    }

    public ChatAdapter(Context context, ArrayList messages, MyComplaintsDetailViewActivity.ComplaintListener listener, String status) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
        this.status = status;
    }
}
