/*
 * Opens a full-screen edit popup for one contact row of MarginSettingsAdapter. onClick first
 * stores the row's position and values on the adapter, then inflates the popup and keeps its
 * inputs, buttons and input layouts as adapter fields, so that DismissClickListener7,
 * AddMarginClickListener and the two text watchers, each given only the adapter, work on the same
 * views. The inputs are prefilled and the confirm button relabelled Update before the popup is
 * shown. Colours saved in PrefsStore are applied last.
 */
package app.ui3;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.prefs.PrefsStore;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.model.ContactInfo;

public final class MarginEditClickListener2 implements View.OnClickListener {
    public final MarginSettingsAdapter adapter;
    public final MarginSettingsAdapter.MarginViewHolder holder;
    public final ContactInfo model;

    public MarginEditClickListener2(MarginSettingsAdapter adapter, MarginSettingsAdapter.MarginViewHolder holder, ContactInfo model) {
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {
        // The tapped row's index and values are kept on the adapter, where the popup listeners,
        // which are given the adapter, can reach them. overrideName comes from city and
        // overrideNotes from state, and these two fill the edit boxes.
        adapter.pendingIndex=holder.getAdapterPosition();
        adapter.overrideName= model.city;
        adapter.overrideNotes= model.state;
        adapter.note= model.name;
        // selectedPosition takes the same position as pendingIndex; if the row was removed before
        // the tap, getAdapterPosition returns NO_POSITION (-1).
        adapter.selectedPosition=holder.getAdapterPosition();
        LayoutInflater layoutInflater
                = LayoutInflater.from(adapter.context);

        View popupView = layoutInflater.inflate(R.layout.variablenameadd, null);
        adapter.firstLayout = popupView.findViewById(R.id.marginlayout);
        FontBoldTextView header = popupView.findViewById(R.id.complaintIdLabel);
        adapter.secondLayout = popupView.findViewById(R.id.noteslayout);
        adapter.firstButton = popupView.findViewById(R.id.btn_cancel);
        adapter.secondButton = popupView.findViewById(R.id.btn_confirm);
        adapter.firstInput=popupView.findViewById(R.id.marginnameadd);
        adapter.secondInput=popupView.findViewById(R.id.marginnnotesadd);

        // The popup is focusable so both input boxes can take keyboard input, and it is stored on
        // the adapter, replacing any earlier popup reference.
        adapter.popup = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        adapter.popup.setTouchable(true);
        adapter.popup.setOutsideTouchable(true);
        adapter.popup.setBackgroundDrawable(new BitmapDrawable(adapter.context.getResources(),(Bitmap)null));
        adapter.popup.setAnimationStyle(R.style.PopupAnimation);
        adapter.popup.getContentView().setFocusableInTouchMode(true);
        adapter.popup.getContentView().setFocusable(true);
        adapter.firstInput.setText(adapter.overrideName);
        adapter.secondInput.setText(adapter.overrideNotes);
        header.setText("");
        adapter.secondButton.setText("Update");
        adapter.popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        adapter.firstButton.setOnClickListener(new DismissClickListener7(adapter));
        adapter.secondButton.setOnClickListener(new AddMarginClickListener(adapter));


        adapter.firstInput.addTextChangedListener(new ErrorResetWatcher(adapter));
        adapter.secondInput.addTextChangedListener(new ErrorClearingWatcher(adapter));

        // Colours are applied after the popup is shown. An empty fontcolor keeps the defaults.
        // White font text is turned black on the header and inputs only, leaving button text
        // untouched; any other value colours the header, both buttons and both inputs. A non-empty
        // color sets both button backgrounds.
        try {
            PrefsStore store=new PrefsStore(adapter.context);
            String hexValue1 = store.getText("fontcolor");
            String hexValue_1w = store.getText("color");
            if (hexValue1.length() > 0) {
                if (hexValue1.equals("#ffffff")) {
                    header.setTextColor(Color.parseColor("#000000"));
                    adapter.firstInput.setTextColor(Color.parseColor("#000000"));
                    adapter.secondInput.setTextColor(Color.parseColor("#000000"));
                } else {
                    header.setTextColor(Color.parseColor(hexValue1));
                    adapter.firstButton.setTextColor(Color.parseColor(hexValue1));
                    adapter.secondButton.setTextColor(Color.parseColor(hexValue1));
                    adapter.firstInput.setTextColor(Color.parseColor(hexValue1));
                    adapter.secondInput.setTextColor(Color.parseColor(hexValue1));
                }
            }
            if (hexValue_1w.length() > 0) {
                adapter.firstButton.setBackgroundColor(Color.parseColor(hexValue_1w));
                adapter.secondButton.setBackgroundColor(Color.parseColor(hexValue_1w));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
