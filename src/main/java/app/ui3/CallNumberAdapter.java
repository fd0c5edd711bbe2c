/*
 * Supplies a RecyclerView with one row per entry in the phones array. Each row shows its entry
 * parsed as HTML and a call button whose click handler receives this adapter and the row position.
 * When a font color is stored in preferences, that color is applied to the number text. The item
 * count comes from phones alone.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.R.ViewIds;

public final class CallNumberAdapter extends RecyclerView.Adapter {
    public String defaultText = "";
    public final Context context;
    public String[] numbers;
    /**
     * This is the row source. Its length is the item count, and each entry goes through
     * Html.fromHtml, so any markup in it is interpreted rather than shown.
     */
    public final String[] phones;

    public final class CallNumberViewHolder extends RecyclerView.ViewHolder {
        public final ImageButton callButton;
        public final TextView number;

        public CallNumberViewHolder(View itemView) {
            super(itemView);
            this.number = (TextView) itemView.findViewById(ViewIds.number);
            this.callButton = (ImageButton) itemView.findViewById(ViewIds.callBtn);
        }
    }

    public CallNumberAdapter(Context context, String[] phones) {
        this.context = context;
        this.phones = phones;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallNumberViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.item_call_recyclerview, parent, false));
    }

    public int getItemCount() {
        return this.phones.length;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CallNumberViewHolder callNumberViewHolder = (CallNumberViewHolder) holder;
        callNumberViewHolder.number.setText(Html.fromHtml(this.phones[position]));
        // A new listener is attached on every bind, so a recycled row's button always refers to
        // the position it currently shows.
        callNumberViewHolder.callButton.setOnClickListener(new CallClickListener(this, position));
        try {
            new PrefsStore(this.context);
            String selectcolor = PrefsStore.getText("fontcolor");
            if (selectcolor != null && selectcolor.length() > 0) {
                try {
                    // Only the exact lowercase string "#ffffff" is swapped, so stored white is
                    // drawn as "#000000" on these rows.
                    if (selectcolor.equals("#ffffff")) {
                        selectcolor = "#000000";
                    }
                    // Color.parseColor throws on a malformed value. The inner catch prints the
                    // error and leaves the row's current text color unchanged.
                    callNumberViewHolder.number.setTextColor(Color.parseColor(selectcolor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
