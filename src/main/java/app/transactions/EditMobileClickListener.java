/*
 * Opens the dialog for changing a member's mobile number when the displayed number is tapped. It
 * inflates the dialog layout and stores the dialog's views on the fragment, where the confirm
 * listener reads them. It prefills the number from the profile, then creates and shows the dialog,
 * wires Cancel and applies the stored theme colours. Each tap builds a fresh dialog and overwrites
 * those fragment fields.
 */
package app.transactions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;

public final class EditMobileClickListener implements View.OnClickListener {

    public final PersonalFragment fragment;
    public EditMobileClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        // ── Edit mobile number dialog

        AlertDialog.Builder mobileDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
        LayoutInflater inflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myView = inflater.inflate(R.layout.item_edit_number, null);

        mobileDialogBuilder.setView(myView);

        TextInputLayout mobileLayout = myView.findViewById(R.id.mobileLayout);
        TextInputLayout reasonLayout = myView.findViewById(R.id.reasonLayout);
        // confirmButton and cancelButton are shared with the name dialog, so after these lines
        // they point at this dialog's buttons.
        fragment.mobileLabelDialog = myView.findViewById(R.id.mobileChangeLabel);
        fragment.mobileInput = myView.findViewById(R.id.mobile);
        fragment.mobileReasonInput = myView.findViewById(R.id.reason);
        fragment.confirmButton = myView.findViewById(R.id.confirmBtn);
        fragment.cancelButton = myView.findViewById(R.id.cancelBtn);

        // Prefills with the text currently displayed on the profile.
        fragment.mobileInput.setText(fragment.mobileValue.getText().toString());
        fragment.mobileInput.requestFocus();

        fragment.confirmButton.setOnClickListener(new EditMobileConfirmListener(this,mobileLayout,reasonLayout));

        fragment.mobileDialog = mobileDialogBuilder.create();
        fragment.mobileDialog.show();

        // Cancel is wired after the dialog is created and stored; the cancel listener reads
        // fragment.mobileDialog only when clicked, so it finds this dialog.
        fragment.cancelButton.setOnClickListener(new EditMobileCancelListener(this));

        try
        {
            String textcolor = fragment.prefs.getString("fontcolor");
            String buttontxt =  fragment.prefs.getString("color");

            if(textcolor != null && textcolor.length() > 0)
            {
                // A stored white font colour is replaced by black, but the comparison is
                // case-sensitive, so "#FFFFFF" is parsed and applied as white.
                if(textcolor.equals("#ffffff"))
                {
                    fragment.mobileLabelDialog.setTextColor(Color.parseColor("#000000"));
                    fragment.mobileInput.setTextColor(Color.parseColor("#000000"));
                    fragment.mobileReasonInput.setTextColor(Color.parseColor("#000000"));
                }
                else {
                    fragment.mobileLabelDialog.setTextColor(Color.parseColor(textcolor));
                    fragment.mobileInput.setTextColor(Color.parseColor(textcolor));
                    fragment.mobileReasonInput.setTextColor(Color.parseColor(textcolor));
                }
            }
            // An unparseable colour makes Color.parseColor throw IllegalArgumentException before
            // the matching setter runs; the catch prints it and the dialog stays open.
            if(buttontxt != null && buttontxt.length() > 0)
            {
                fragment.confirmButton.setBackgroundColor(Color.parseColor(buttontxt));
                fragment.cancelButton.setBackgroundColor(Color.parseColor(buttontxt));
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
