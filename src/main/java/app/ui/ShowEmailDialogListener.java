/*
 * Opens the email receipt dialog. It inflates send_email_layout and stores the dialog builder, the
 * email field and the created dialog on the fragment, then shows the dialog. The send and cancel
 * buttons are wired to listeners that read those fragment fields back.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import androidx.appcompat.app.AlertDialog;

public final class ShowEmailDialogListener implements View.OnClickListener {
   public final BookingDetailFragment fragment;

   public ShowEmailDialogListener(BookingDetailFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      fragment.dialogBuilder = new   AlertDialog.Builder(fragment.getActivity());
      LayoutInflater layoutInflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View customView = layoutInflater.inflate(R.layout.send_email_layout, null);
      fragment.dialogBuilder.setView(customView);
      FontBoldTextView sendReceiptLabel = customView.findViewById(R.id.sendReceiptLabel);
      // Stored on the fragment because SendEmailClickListener reads the typed address from there.
      fragment.emailEdit= customView.findViewById(R.id.emailEdittext);
      Button_ipay okbtnsend = customView.findViewById(R.id.sendBtn);
      Button_ipay okbtncancel = customView.findViewById(R.id.cancelBtn);
      fragment.emailDialog = fragment.dialogBuilder.create();
      fragment.emailDialog.show();
      // Listeners are attached after show; they read the fragment fields only when tapped, and
      // those fields are already set by then.
      okbtnsend.setOnClickListener(new SendEmailClickListener(this));
      okbtncancel.setOnClickListener(new DismissEmailDialogListener(this));
   }
}
