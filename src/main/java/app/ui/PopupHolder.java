package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Opens the Yes/No PIN choice dialog of PinFragment's PIN sheet. It holds both PIN layouts so the
 * pick can show or hide them (as PinSecurityDialogOpener does on the sign-in screen).
 */
public final class PopupHolder implements View.OnClickListener {
    public final PinFragment fragment;
    public final TextInputLayout pinLayout;
    public final TextInputLayout confirmPinLayout;

    public PopupHolder(PinFragment fragment, TextInputLayout pinLayout, TextInputLayout confirmPinLayout) {
        this.fragment = fragment;
        this.pinLayout = pinLayout;
        this.confirmPinLayout = confirmPinLayout;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        final ArrayAdapter adapter = new ArrayAdapter(fragment.getActivity(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < fragment.pinChoices.size(); i++) {
            adapter.add(fragment.pinChoices.get(i));
        }
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String choice = (String) adapter.getItem(which);
                fragment.pinOptionField.setText(choice);
                // "Yes" asks for a PIN (pinsecurity "1"); PinSetupClickListener reads this key.
                if (choice.equals("Yes")) {
                    fragment.sharedPreferences.putText("pinsecurity", "1");
                    pinLayout.setVisibility(View.VISIBLE);
                    confirmPinLayout.setVisibility(View.VISIBLE);
                    // The fingerprint toggle is offered only with a sensor, enrolled fingerprints
                    // and a secure lock screen.
                    if (fragment.isFingerprintAvailable(fragment.getActivity())) {
                        fragment.popupPinToggle.setVisibility(View.VISIBLE);
                    } else {
                        fragment.popupPinToggle.setVisibility(View.GONE);
                    }
                } else {
                    fragment.sharedPreferences.putText("pinsecurity", "2");
                    pinLayout.setVisibility(View.GONE);
                    confirmPinLayout.setVisibility(View.GONE);
                    fragment.popupPinToggle.setVisibility(View.GONE);
                }
            }
        });
        builder.show();
    }
}
