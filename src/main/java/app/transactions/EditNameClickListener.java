/*
 * Opens the dialog for changing a member's name when the displayed name is tapped, but only when
 * the fragment's edit_Perimssion is anything other than "NotAllowed". It inflates the dialog and
 * stores its views on the fragment for the confirm listener. It prefills the name from the
 * profile, then creates and shows the dialog and wires Cancel. Theme colours are then applied to
 * whichever name views the fragment holds.
 */
package app.transactions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;

public final class EditNameClickListener implements View.OnClickListener {

    public final PersonalFragment fragment;

    public EditNameClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        // ── Edit name dialog, only when editing is allowed
        if (!fragment.edit_Perimssion.equals("NotAllowed")) {

            AlertDialog.Builder nameDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
            LayoutInflater inflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View myView = inflater.inflate(R.layout.item_edit_name, null);

            nameDialogBuilder.setView(myView);
            TextInputLayout nameLayout = myView.findViewById(R.id.nameLayout);
            TextInputLayout reasonLayout = myView.findViewById(R.id.reasonLayout);
            // The confirm listener reads this checkbox to send the welcomemsg flag.
            fragment.welcomeCheck = myView.findViewById(R.id.welcometextview);
            fragment.nameLabel = myView.findViewById(R.id.nameChangeLabel);
            fragment.nameInput = myView.findViewById(R.id.name);
            fragment.nameReasonInput = myView.findViewById(R.id.reason);
            // These button fields are shared with the mobile dialog and now point at this dialog's
            // buttons.
            fragment.confirmButton = myView.findViewById(R.id.confirmBtn);
            fragment.cancelButton = myView.findViewById(R.id.cancelBtn);

            fragment.nameInput.setText(fragment.nameValue.getText().toString());
            fragment.nameInput.requestFocus();


            // The confirm listener gets the two layouts directly so that it can show errors on
            // them.
            fragment.confirmButton.setOnClickListener(new EditNameConfirmListener(this,nameLayout,reasonLayout));

            // Show it
            fragment.nameDialog = nameDialogBuilder.create();
            fragment.nameDialog.show();

            fragment.cancelButton.setOnClickListener(new EditNameCancelListener(this));
        }
        // This block runs whether or not the dialog was opened and acts on the name views the
        // fragment currently holds; if none were stored yet, the exception is caught and printed.
        try
        {
            String textcolor = fragment.prefs.getString("fontcolor");
            String buttontxt =  fragment.prefs.getString("color");

            if(textcolor != null && textcolor.length() > 0)
            {
                // A white font colour becomes black; any other non-empty value is parsed, and an
                // unparseable one throws into the catch below before its view changes.
                if(textcolor.equals("#ffffff"))
                {
                    fragment.nameLabel.setTextColor(Color.parseColor("#000000"));
                    fragment.nameInput.setTextColor(Color.parseColor("#000000"));
                    fragment.nameReasonInput.setTextColor(Color.parseColor("#000000"));
                }
                else {
                    fragment.nameLabel.setTextColor(Color.parseColor(textcolor));
                    fragment.nameInput.setTextColor(Color.parseColor(textcolor));
                    fragment.nameReasonInput.setTextColor(Color.parseColor(textcolor));
                }
            }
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
