/*
 * Lists ContactInfo rows in a RecyclerView, showing street, city, state and a zip/variableCount
 * counter for each, and keeps the edit state that the row click listeners and the dialog work
 * with. onBindViewHolder fills each holder and colors the counter by comparing zip with
 * SessionStore's variableCount. It hides the edit button when street is "0", wires a
 * VariableMarginClickListener and a VariableEditClickListener to the row position, and then
 * applies the font and button colors stored in PrefsStore. editPosition, editName and editNotes
 * override the city and state texts of one row, and message is the text that showProgressDialog
 * shows.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.listeners.SessionStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.ContactInfo;

import java.util.ArrayList;

public final class MarginSettingsAdapter2 extends RecyclerView.Adapter {
    public Edittext_ipay nameEdit;
    public Edittext_ipay notesEdit;
    public Button_ipay saveButton;
    public Button_ipay cancelButton;
    public int selectedPosition;
    public String selectedValue;
    public String message;
    public TextInputLayout nameLayout;
    public TextInputLayout notesLayout;
    public ErrorDialog progressDialog;
    /**
     * Starts at 0, so until it is set, row 0 is the one whose texts the bind override can replace.
     */
    public int editPosition;
    public String editName;
    public String editNotes;
    public String editValue;
    public PopupWindow popupWindow;
    /**
     * This empty list is replaced by the constructor's list.
     */
    public ArrayList<ContactInfo> items = new ArrayList<>();
    public final Context context;
    public final PrefsStore prefs;

    /**
     * Holds the row's views, looked up once per inflated row so that rebinding does not search the
     * layout again.
     */
    public final class MarginViewHolder extends RecyclerView.ViewHolder {
        public final FontTextView nameText;
        public final FontBoldTextView countText;
        public final FontBoldTextView marginNameText;
        public final FontBoldTextView notesText;
        public final FontTextView statusText;
        public final Button_ipay marginButton;
        public final Button_ipay marginEditButton;
        public final FontTextView marginNameLabel;
        public final FontTextView notesLabel;
        public final FontTextView updateText;

        public MarginViewHolder(View view) {
            super(view);
            nameText = (FontTextView) view.findViewById(R.id.namevalue);
            marginNameText = (FontBoldTextView) view.findViewById(R.id.marginnamevalue);
            notesText = (FontBoldTextView) view.findViewById(R.id.notesvalue);
            statusText = (FontTextView) view.findViewById(R.id.statusvalue);
            this.marginButton = (Button_ipay) view.findViewById(R.id.marginbutton);
            marginEditButton = (Button_ipay) view.findViewById(R.id.margineditvalue);
            marginNameLabel = (FontTextView) view.findViewById(R.id.marginname);
            notesLabel = (FontTextView) view.findViewById(R.id.notes);
            updateText = (FontTextView) view.findViewById(R.id.updatevalue);
            countText = (FontBoldTextView) view.findViewById(R.id.countvalue);
        }
    }

    /**
     * Keeps the given list as is, not copied, so changes to it reach the screen only after a
     * notify call.
     */
    public MarginSettingsAdapter2(Context context, ArrayList<ContactInfo> arrayList) {
        this.context = context;
        this.items = arrayList;
        this.prefs = new PrefsStore(context);
        new DashboardHelper(context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MarginViewHolder marginViewHolder = (MarginViewHolder) viewHolder;
        // street must not be null. Both visibility states are set because holders are reused:
        // without the VISIBLE branch, a row bound after a "0" row could keep a hidden edit button.
        if (this.items.get(i).street.equals("0")) {
            marginViewHolder.marginEditButton.setVisibility(View.GONE);
        } else {
            marginViewHolder.marginEditButton.setVisibility(View.VISIBLE);
        }
        marginViewHolder.nameText.setText(this.items.get(i).street);
        marginViewHolder.updateText.setText("Variables Updated");
        marginViewHolder.marginNameText.setText(this.items.get(i).city);
        marginViewHolder.notesText.setText(this.items.get(i).state);
        // The counter reads zip over the session total, e.g. zip "3" and variableCount "5" give
        // "3/5".
        marginViewHolder.countText.setText(this.items.get(i).zip + "/" + SessionStore.getInstance().variableCount);
        String str;
        // zip and variableCount must both be integer strings. parseInt runs outside the try, so a
        // bad value throws out of binding. Below the limit (3 of 5) gets the first color, and at
        // or above it (5 of 5) gets the second.
        if (Integer.parseInt(this.items.get(i).zip) < Integer.parseInt(SessionStore.getInstance().variableCount)) {
            str = "#ffd50710";
        } else {
            str = "#ff056f00";
        }
        marginViewHolder.countText.setBackgroundColor(Color.parseColor(str));
        // Shows the pending edit for that single row. For example, with editPosition 2 only row 2
        // shows editName and editNotes, and an empty value in either leaves the item's own texts.
        if (this.editPosition == i && this.editName != null && this.editNotes != null && this.editName.length() > 0 && this.editNotes.length() > 0) {
            marginViewHolder.marginNameText.setText(this.editName);
            marginViewHolder.notesText.setText(this.editNotes);
        }
        // New listeners are set on every bind so that they carry the current position, not the
        // position of an earlier row the holder showed.
        marginViewHolder.marginButton.setOnClickListener(new VariableMarginClickListener(this, i));
        marginViewHolder.marginEditButton.setOnClickListener(new VariableEditClickListener(this, marginViewHolder, i));
        // A malformed color makes Color.parseColor throw IllegalArgumentException, which is caught
        // here and skips the rest of the styling for this row. The counter colors set above are
        // outside this try.
        try {
            new PrefsStore(this.context);
            String fontColor = PrefsStore.getText("fontcolor");
            if (fontColor.length() > 0) {
                // A white font color is swapped for black on the six text views, and in that case
                // the two buttons keep their text color. Any other color goes to all eight views.
                if (fontColor.equals("#ffffff")) {
                    marginViewHolder.nameText.setTextColor(Color.parseColor("#000000"));
                    marginViewHolder.statusText.setTextColor(Color.parseColor("#000000"));
                    marginViewHolder.marginNameText.setTextColor(Color.parseColor("#000000"));
                    marginViewHolder.notesText.setTextColor(Color.parseColor("#000000"));
                    marginViewHolder.marginNameLabel.setTextColor(Color.parseColor("#000000"));
                    marginViewHolder.notesLabel.setTextColor(Color.parseColor("#000000"));
                } else {
                    marginViewHolder.nameText.setTextColor(Color.parseColor(fontColor));
                    marginViewHolder.statusText.setTextColor(Color.parseColor(fontColor));
                    marginViewHolder.marginNameText.setTextColor(Color.parseColor(fontColor));
                    marginViewHolder.notesText.setTextColor(Color.parseColor(fontColor));
                    marginViewHolder.marginButton.setTextColor(Color.parseColor(fontColor));
                    marginViewHolder.marginEditButton.setTextColor(Color.parseColor(fontColor));
                    marginViewHolder.marginNameLabel.setTextColor(Color.parseColor(fontColor));
                    marginViewHolder.notesLabel.setTextColor(Color.parseColor(fontColor));
                }
            }
            String colorValue = PrefsStore.getText("color");
            // Both buttons get the stored color as their background; with no stored color they
            // keep the layout's background.
            if (colorValue.length() > 0) {
                marginViewHolder.marginButton.setBackgroundColor(Color.parseColor(colorValue));
                marginViewHolder.marginEditButton.setBackgroundColor(Color.parseColor(colorValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout and holder, so the view type i is not read.
        return new MarginViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.marginsettingsadapter, viewGroup, false));
    }

    /**
     * Builds a new dialog on each call with whatever message holds at that moment, so message is
     * set before calling. The OK callback dismisses the dialog the field holds at click time.
     */
    public final void showProgressDialog() {
        this.progressDialog = new ErrorDialog(this.context);
        this.progressDialog.setTitle("");
        this.progressDialog.setMessage(this.message);
        this.progressDialog.showOkButton();
        this.progressDialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onClick() {
                MarginSettingsAdapter2.this.progressDialog.dismiss();
            }
        });
        this.progressDialog.show();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
