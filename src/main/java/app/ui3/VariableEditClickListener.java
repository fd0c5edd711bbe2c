/*
 * Opens a full-screen edit popup for one row of MarginSettingsAdapter2 when that row is clicked.
 * It first copies the row's city, state and name into the adapter's edit fields and records the
 * holder's position. It then inflates the dialog and stores its layouts, buttons, edit texts and
 * popup in the adapter, where the cancel, save and text-change listeners built here with the
 * adapter can reach them. Text and button colors come from the fontcolor and color preferences.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.model.ContactInfo;

public final class VariableEditClickListener implements View.OnClickListener {
    public final MarginSettingsAdapter2 owner;
    public final MarginSettingsAdapter2.MarginViewHolder holder;

    /**
     * Fixed when the listener was built; items are read at this index, while selectedPosition and
     * editPosition take the holder's current position, so the two can differ once rows move.
     */
    public final int position;

    public VariableEditClickListener(MarginSettingsAdapter2 owner, MarginSettingsAdapter2.MarginViewHolder variableViewHolder, int i) {
        this.owner = owner;
        this.holder = variableViewHolder;

        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, if the holder is not
        // bound at the time of the click.
        this.owner.selectedPosition = holder.getAdapterPosition();
        MarginSettingsAdapter2 variableAdapter = this.owner;
        // The name field shows city and the notes field shows state; name is kept only in
        // editValue and is not displayed.
        variableAdapter.editName = variableAdapter.items.get(this.position).city;
        variableAdapter.editNotes = variableAdapter.items.get(this.position).state;
        variableAdapter.editValue = variableAdapter.items.get(this.position).name;
        this.owner.editPosition = this.holder.getAdapterPosition();


        LayoutInflater inflater = LayoutInflater.from(variableAdapter.context);
        @SuppressLint("ResourceType") View dialogView = inflater.inflate(R.layout.variablenameadd, null);
        this.owner.nameLayout = dialogView.findViewById(R.id.marginlayout);

        FontBoldTextView title = dialogView.findViewById(R.id.complaintIdLabel);
        this.owner.notesLayout = dialogView.findViewById(R.id.noteslayout);

        this.owner.cancelButton = dialogView.findViewById(R.id.btn_cancel);
        this.owner.saveButton = dialogView.findViewById(R.id.btn_confirm);

        variableAdapter.nameEdit = dialogView.findViewById(R.id.marginnameadd);
        variableAdapter.notesEdit = dialogView.findViewById(R.id.marginnnotesadd);

        // -1 is MATCH_PARENT for width and height; focusable true lets the edit texts receive
        // keyboard input.
        this.owner.popupWindow = new PopupWindow(dialogView, -1, -1, true);


        this.owner.popupWindow.setTouchable(true);
        this.owner.popupWindow.setOutsideTouchable(true);
        variableAdapter = this.owner;
        // A background drawable is set so that outside-touch dismissal works; on older Android
        // releases PopupWindow needs one for that.
        variableAdapter.popupWindow.setBackgroundDrawable(new BitmapDrawable(variableAdapter.context.getResources(), (Bitmap) null));
        variableAdapter.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        variableAdapter.popupWindow.getContentView().setFocusableInTouchMode(true);
        variableAdapter.popupWindow.getContentView().setFocusable(true);
        variableAdapter.nameEdit.setText(variableAdapter.editName);
        variableAdapter.notesEdit.setText(variableAdapter.editNotes);
        title.setText("Variable");
        this.owner.saveButton.setText("Update");
        // Showing before attaching listeners is harmless, since both happen in this one UI-thread
        // call before any input can arrive.
        variableAdapter.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        this.owner.cancelButton.setOnClickListener(new DismissPopupClickListener(this.owner));
        this.owner.saveButton.setOnClickListener(new AddVariableClickListener(this.owner));
        this.owner.nameEdit.addTextChangedListener(new ClearErrorWatcher(this.owner));
        this.owner.notesEdit.addTextChangedListener(new ClearErrorTextWatcher(this.owner));
        try {
            new PrefsStore(this.owner.context);
            String fontColor = PrefsStore.getText("fontcolor");
            String color1 = PrefsStore.getText("color");
            // An empty fontcolor keeps the layout colors. Only the exact string #ffffff becomes
            // black on the title and edit texts, leaving the buttons alone; #FFFFFF takes the else
            // branch and sets white text.
            if (fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {


                    title.setTextColor(Color.parseColor("#000000"));
                    this.owner.nameEdit.setTextColor(Color.parseColor("#000000"));
                    this.owner.notesEdit.setTextColor(Color.parseColor("#000000"));
                } else {


                    title.setTextColor(Color.parseColor(fontColor));


                    this.owner.cancelButton.setTextColor(Color.parseColor(fontColor));


                    this.owner.saveButton.setTextColor(Color.parseColor(fontColor));


                    this.owner.nameEdit.setTextColor(Color.parseColor(fontColor));


                    this.owner.notesEdit.setTextColor(Color.parseColor(fontColor));

                }
            }
            // Both buttons share the color preference as background; a color string that
            // parseColor rejects throws, and the catch leaves any remaining colors unset.
            if (color1.length() > 0) {

                this.owner.cancelButton.setBackgroundColor(Color.parseColor(color1));
                this.owner.saveButton.setBackgroundColor(Color.parseColor(color1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
