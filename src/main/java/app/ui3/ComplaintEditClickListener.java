/*
 * Opens a full-screen popup to edit one complaint message from a ChatAdapter row. It reads the
 * message at the stored position and reaches the complaint detail activity through the adapter's
 * listener. Each popup view is stored in that activity's fields so the activity's other listeners
 * can use them. The fields are prefilled from the message, and the header shows the transaction id
 * and status. The confirm button, relabeled "Update", submits with the message's code.
 */
package app.ui3;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import api.ComplaintCallback;
import com.ixdenia.ComplaintDismissClickListener;
import com.ixdenia.ComplaintOneClickListener;
import com.ixdenia.ComplaintSubmitClickListener;
import com.ixdenia.ComplaintTwoClickListener;
import com.ixdenia.MyComplaintsDetailViewActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.RecordData;
import app.prefs.PrefsStore;

import java.util.ArrayList;

public final class ComplaintEditClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    /**
     * Fixed when the listener is made at bind time. The click reads messages at this index, so the
     * list must still hold a row there.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        ComplaintCallback callback = chatAdapter.listener;
        ArrayList<RecordData> messages = chatAdapter.messages;
        int index = this.position;
        // The four values are read out before the popup is built. Below, date fills the service
        // type field and amount fills the name field.
        String code = messages.get(index).code;
        String date = messages.get(index).date;
        String description = messages.get(index).description;
        String amount = messages.get(index).amount;
        // The cast holds because ChatAdapter's constructor only accepts the complaint listener
        // type.
        MyComplaintsDetailViewActivity.ComplaintListener complaintListener = (MyComplaintsDetailViewActivity.ComplaintListener) callback;
        MyComplaintsDetailViewActivity activity = complaintListener.activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.chat_pop_up, null);
        // Assigning into the activity's fields replaces the views of any earlier popup, so the
        // activity's handlers work on the latest one.
        activity.complaintIdText = (FontTextView) popupView.findViewById(R.id.complaintId);
        activity.serviceTypeInput = (Edittext_ipay) popupView.findViewById(R.id.service_type);
        activity.complaintTextInput = (Edittext_ipay) popupView.findViewById(R.id.complaintsText);
        activity.nameInput = (Edittext_ipay) popupView.findViewById(R.id.namecomplaints);
        activity.confirmButton = (Button_ipay) popupView.findViewById(R.id.btn_confirm);
        activity.cancelButton = (Button_ipay) popupView.findViewById(R.id.btn_cancel);
        activity.confirmButton.setText("Update");

        try {
            // The colors go into the activity's static fields. A missing or malformed value makes
            // parseColor throw, and the empty catch leaves any color not yet applied at its layout
            // default.
            MyComplaintsDetailViewActivity.fontColor = PrefsStore.getText("fontcolor");
            MyComplaintsDetailViewActivity.tintColor = PrefsStore.getText("color");
            activity.confirmButton.setBackgroundColor(Color.parseColor(MyComplaintsDetailViewActivity.fontColor));
            activity.cancelButton.setBackgroundColor(Color.parseColor(MyComplaintsDetailViewActivity.fontColor));
            activity.confirmButton.setTextColor(Color.parseColor(MyComplaintsDetailViewActivity.tintColor));
            activity.cancelButton.setTextColor(Color.parseColor(MyComplaintsDetailViewActivity.tintColor));
        } catch (Exception e) {
        }

        // Example: transaction id "T100" and status "PENDING" give the header "T100-PENDING".
        StringBuilder builder = new StringBuilder(activity.txnIdText.getText().toString());
        builder.append("-");
        builder.append(activity.statusText.getText().toString());
        String complaintIdText = builder.toString();
        activity.complaintIdText.setText(complaintIdText);

        // -1 is MATCH_PARENT for both width and height. true makes the window focusable so its
        // text fields can take input.
        activity.popupWindow = new PopupWindow(popupView, -1, -1, true);
        activity.popupWindow.setTouchable(true);
        activity.popupWindow.setOutsideTouchable(true);
        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        activity.popupWindow.setAnimationStyle(R.style.PopupAnimation);
        activity.popupWindow.getContentView().setFocusableInTouchMode(true);
        activity.popupWindow.getContentView().setFocusable(true);
        // Gravity 17 is CENTER, so the popup is centered in the window that holds the fab.
        activity.popupWindow.showAtLocation(activity.fab, 17, 0, 0);

        activity.nameInput.setOnClickListener(new ComplaintOneClickListener(complaintListener));
        activity.serviceTypeInput.setOnClickListener(new ComplaintTwoClickListener(complaintListener));
        activity.complaintTextInput.setText(description);
        activity.serviceTypeInput.setText(date);
        activity.nameInput.setText(amount);
        activity.cancelButton.setOnClickListener(new ComplaintDismissClickListener(complaintListener));
        // The message's code travels with the complaint listener to the submit handler.
        activity.confirmButton.setOnClickListener(new ComplaintSubmitClickListener(complaintListener, code));
    }

    public ComplaintEditClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
