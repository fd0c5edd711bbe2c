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
        // which are given the adapter, can reach them. selectedName comes from city and
        // selectedPhone from state, and these two fill the edit boxes.
        adapter.currentIndex=holder.getAdapterPosition();
        adapter.selectedName= model.city;
        adapter.selectedPhone= model.state;
        adapter.selectedMail= model.name;
        adapter.current=holder.getAdapterPosition();
        LayoutInflater layoutInflater
                = LayoutInflater.from(adapter.context);

        // Each tap inflates a new popup and replaces the adapter's view fields with the new views.
        View popupView = layoutInflater.inflate(R.layout.variablenameadd, null);
        adapter.nameLayout = popupView.findViewById(R.id.marginlayout);
        FontBoldTextView header = popupView.findViewById(R.id.complaintIdLabel);
        adapter.PhoneLayout = popupView.findViewById(R.id.noteslayout);
        adapter.cancelBtn = popupView.findViewById(R.id.btn_cancel);
        adapter.addBtn = popupView.findViewById(R.id.btn_confirm);
        adapter.nameEdit=popupView.findViewById(R.id.marginnameadd);
        adapter.noteEdit=popupView.findViewById(R.id.marginnnotesadd);

        // The popup is focusable so that its edit boxes receive key input. The background below
        // lets outside touches close it.
        adapter.popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        adapter.popupWindow.setTouchable(true);
        adapter.popupWindow.setOutsideTouchable(true);
        adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable(adapter.context.getResources(),(Bitmap)null));
        adapter.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        adapter.popupWindow.getContentView().setFocusableInTouchMode(true);
        adapter.popupWindow.getContentView().setFocusable(true);
        adapter.nameEdit.setText(adapter.selectedName);
        adapter.noteEdit.setText(adapter.selectedPhone);
        header.setText("");
        adapter.addBtn.setText("Update");
        adapter.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        adapter.cancelBtn.setOnClickListener(new DismissClickListener7(adapter));
        adapter.addBtn.setOnClickListener(new AddMarginClickListener(adapter));


        // The watchers are attached to the newly inflated edit boxes, so they do not stack up
        // across taps.
        adapter.nameEdit.addTextChangedListener(new ErrorResetWatcher(adapter));
        adapter.noteEdit.addTextChangedListener(new ErrorClearingWatcher(adapter));

        // The stored colours must be non-null valid colour strings. Otherwise the exception is
        // caught and printed, and any colours already applied stay.
        try {
            PrefsStore store=new PrefsStore(adapter.context);
            String hexValue1 = store.getText("fontcolor");
            String hexValue_1w = store.getText("color");
            if (hexValue1.length() > 0) {
                // A white font colour makes the header and edit text black while the buttons keep
                // their text colour. Any other non-empty value colours all five views.
                if (hexValue1.equals("#ffffff")) {
                    header.setTextColor(Color.parseColor("#000000"));
                    adapter.nameEdit.setTextColor(Color.parseColor("#000000"));
                    adapter.noteEdit.setTextColor(Color.parseColor("#000000"));
                } else {
                    header.setTextColor(Color.parseColor(hexValue1));
                    adapter.cancelBtn.setTextColor(Color.parseColor(hexValue1));
                    adapter.addBtn.setTextColor(Color.parseColor(hexValue1));
                    adapter.nameEdit.setTextColor(Color.parseColor(hexValue1));
                    adapter.noteEdit.setTextColor(Color.parseColor(hexValue1));
                }
            }
            // A non-empty "color" sets only the two button backgrounds.
            if (hexValue_1w.length() > 0) {
                adapter.cancelBtn.setBackgroundColor(Color.parseColor(hexValue_1w));
                adapter.addBtn.setBackgroundColor(Color.parseColor(hexValue_1w));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
