/*
 * Lists StyledMessage items as rows showing a title and subtitle. A click on a row hands that item
 * to a PhoneConfirmClickListener. The constructor points both items and displayItems at the same
 * list, and only displayItems drives the count and binding. Each bind re-reads the "fontcolor"
 * preference to tint the two texts.
 */
package app.ui3;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsStore;
import app.prefs.StyledMessage;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

import java.util.ArrayList;
import java.util.List;

public final class ContactAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Starts as the same list reference passed to the constructor, so changes to that list appear
     * once the adapter is notified.
     */
    public List<StyledMessage> displayItems;
    public List<StyledMessage> items = new ArrayList<>();

    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final FontBoldTextView dateText;
        public final FontBoldTextView nameText;
        public final View rootView;

        public ContactViewHolder(View view) {
            super(view);
            this.rootView = view;
            ImageView imageView = (ImageView) view.findViewById(R.id.inoutlog);
            this.nameText = (FontBoldTextView) view.findViewById(R.id.contactname);
            this.dateText = (FontBoldTextView) view.findViewById(R.id.date);
            this.container = (RelativeLayout) view.findViewById(R.id.contactdisplay);
        }
    }

    /**
     * Sets the title and subtitle and attaches a fresh click listener carrying this item, so a
     * recycled holder never fires for its previous item.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder b0Var, int i) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) b0Var;
        StyledMessage item = this.displayItems.get(i);
        contactViewHolder.nameText.setText(item.title);
        contactViewHolder.dateText.setText(item.subtitle);
        PhoneConfirmClickListener phoneConfirmClickListener = new PhoneConfirmClickListener(this, item);
        contactViewHolder.container.setOnClickListener(phoneConfirmClickListener);
        try {
            new PrefsStore(this.activity);
            String text = PrefsStore.getText("fontcolor");
            if (text != null && text.length() > 0) {
                // Only the exact lowercase string "#ffffff" is swapped for black; "#FFFFFF" falls
                // to the else branch and is parsed as white.
                if (text.equals("#ffffff")) {
                    contactViewHolder.nameText.setTextColor(Color.parseColor("#000000"));
                    contactViewHolder.dateText.setTextColor(Color.parseColor("#000000"));
                } else {
                    // Color.parseColor throws IllegalArgumentException on a string such as
                    // "blue1"; the catch below logs it and the holder keeps whatever colour it had
                    // before.
                    contactViewHolder.nameText.setTextColor(Color.parseColor(text));
                    contactViewHolder.dateText.setTextColor(Color.parseColor(text));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ContactViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.contactdisplay, viewGroup, false));
    }

    /**
     * The list is stored as given, not copied, and the activity is kept as the context for reading
     * preferences during binding.
     */
    public ContactAdapter(FragmentActivity fragmentActivity, ArrayList<StyledMessage> arrayList) {
        this.items = arrayList;
        this.displayItems = arrayList;
        this.activity = fragmentActivity;
    }

    @Override
    public int getItemCount() {
        return this.displayItems.size();
    }
}
