/*
 * Lists ContactInfo entries in a RecyclerView. Street, city and state show as the name, margin
 * name and notes, and zip shows as a count over SessionStore's marginLimit. Each bind hides the
 * edit button when street is "0", substitutes overrideName and overrideNotes on the selected row,
 * and wires both buttons to listeners that get this adapter and the entry. It also applies text
 * and button colours from PrefsStore. showProgress shows message in an ErrorDialog whose OK button
 * closes it.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SessionStore;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ContactInfo;

import callbacks.DismissCallback;

import java.util.ArrayList;

public final class MarginSettingsAdapter extends RecyclerView.Adapter<MarginSettingsAdapter.MarginViewHolder> {

    public Button_ipay firstButton, secondButton;

    public ErrorDialog progressDialog;

    public int pendingIndex;

    public ArrayList<ContactInfo> items = new ArrayList<>();

    public ArrayList<ContactInfo> displayedItems = new ArrayList<>();

    /**
     * Row whose margin name and notes may be replaced by overrideName and overrideNotes; -1
     * matches no row.
     */
    public int selectedPosition = -1;

    public PopupWindow popup;

    public TextInputLayout firstLayout, secondLayout;

    public final Context context;

    public String message, title, note;

    public String overrideName, overrideNotes;

    public final PrefsStore preferences;

    public Edittext_ipay firstInput, secondInput;

    public MarginSettingsAdapter(Context context, ArrayList<ContactInfo> arrayList) {
        this.context = context;
        this.items = arrayList;
        this.preferences = new PrefsStore(context);
        // items and displayedItems start as the same list object, and rows are counted and bound
        // from displayedItems.
        this.displayedItems = arrayList;
        new DashboardHelper(context);
    }

    public final class MarginViewHolder extends RecyclerView.ViewHolder {
        public final Button_ipay editButton;
        public final FontBoldTextView marginNameText;
        public final Button_ipay marginButton;
        public final FontTextView nameText;
        public final FontTextView notesLabel;
        public final FontTextView marginName;
        public final FontBoldTextView notesText;
        public final FontTextView statusText;
        public final FontBoldTextView countText;

        public MarginViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.ViewIds.namevalue);
            this.marginNameText = view.findViewById(R.ViewIds.marginnamevalue);
            this.notesText = view.findViewById(R.ViewIds.notesvalue);
            this.statusText = view.findViewById(R.ViewIds.statusvalue);
            this.marginButton = view.findViewById(R.ViewIds.marginbutton);
            this.editButton = view.findViewById(R.ViewIds.margineditvalue);
            this.marginName = view.findViewById(R.ViewIds.marginname);
            this.countText = view.findViewById(R.ViewIds.countvalue);
            this.notesLabel = view.findViewById(R.ViewIds.notes);
        }
    }

    @Override
    public final void onBindViewHolder(MarginViewHolder holder, int position) {
        ContactInfo object = displayedItems.get(position);

        // Visibility is set in both branches because recycled holders keep the previous row's
        // state.
        if (object.street.equals("0")) {
            holder.editButton.setVisibility(View.GONE);
        } else {
            holder.editButton.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(object.street);
        holder.marginNameText.setText(object.city);
        holder.notesText.setText(object.state);
        // zip and marginLimit must parse as integers, or parseInt throws. With zip 3 and limit 5
        // the text is "3/5" and takes the first colour; with 5 and 5 it takes the second colour.
        holder.countText.setText(object.zip + "/" + SessionStore.getInstance().marginLimit);

        holder.countText.setBackgroundColor(Color.parseColor(Integer.parseInt(object.zip) < Integer.parseInt(SessionStore.getInstance().marginLimit) ? "#ffd50710" : "#ff056f00"));
        // The override shows only when both strings are non-null and non-empty; otherwise the
        // entry's own city and state stay.
        if (this.selectedPosition == position && this.overrideName != null && this.overrideNotes != null) {
            if (overrideName.length() > 0 && overrideNotes.length() > 0) {
                holder.marginNameText.setText(this.overrideName);
                holder.notesText.setText(this.overrideNotes);
            }
        }


        // Listeners are made anew on each bind so they act on this row's entry.
        holder.marginButton.setOnClickListener(new MarginEditClickListener(this, object));
        holder.editButton.setOnClickListener(new MarginEditClickListener2(this, holder, object));
        try {
            new PrefsStore(this.context);

            // A stored font colour of "#ffffff" turns the six labels black and leaves the buttons'
            // text colour alone. Any other non-empty value colours all eight views, and an empty
            // value keeps the layout's colours.
            String color = PrefsStore.getText("fontcolor");
            if (color.length() > 0) {
                if (color.equals("#ffffff")) {
                    holder.nameText.setTextColor(Color.parseColor("#000000"));
                    holder.statusText.setTextColor(Color.parseColor("#000000"));
                    holder.marginNameText.setTextColor(Color.parseColor("#000000"));
                    holder.notesText.setTextColor(Color.parseColor("#000000"));
                    holder.marginName.setTextColor(Color.parseColor("#000000"));
                    holder.notesLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    holder.nameText.setTextColor(Color.parseColor(color));
                    holder.statusText.setTextColor(Color.parseColor(color));
                    holder.marginNameText.setTextColor(Color.parseColor(color));
                    holder.notesText.setTextColor(Color.parseColor(color));
                    holder.marginButton.setTextColor(Color.parseColor(color));
                    holder.editButton.setTextColor(Color.parseColor(color));
                    holder.marginName.setTextColor(Color.parseColor(color));
                    holder.notesLabel.setTextColor(Color.parseColor(color));
                }
            }
            // A non-empty "color" preference becomes the background of both buttons.
            color = PrefsStore.getText("color");
            if (color.length() > 0) {
                holder.marginButton.setBackgroundColor(Color.parseColor(color));
                holder.editButton.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            // Any exception in this block, such as Color.parseColor rejecting a stored string, is
            // printed and skips the styling after it. The text and listeners above are already set
            // by then.
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return this.displayedItems.size();
    }

    @Override
    public final MarginViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;

        inflate = androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.marginsettingsadapter, viewGroup, false);

        return new MarginViewHolder(inflate);
    }

    public final void showProgress() {
        // A new dialog replaces progressDialog on each call. message should be set first, since it
        // is read here.
        ErrorDialog customProgressDialog = new ErrorDialog(this.context);
        this.progressDialog = customProgressDialog;
        customProgressDialog.setTitle("");
        this.progressDialog.setMessage(this.message);
        this.progressDialog.showOkButton();
        this.progressDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                progressDialog.dismiss();
            }
        });
        this.progressDialog.show();
    }
}
