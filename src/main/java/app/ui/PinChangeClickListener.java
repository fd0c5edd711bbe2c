/*
 * Starts a PIN change from PinFragment's option list. The entry at position in the saved
 * "pinoption" list picks the route. An id of "1" opens a bottom sheet with an old-PIN layout and
 * three input fields, and PinChangeClickListener2 handles its confirm button. Any other id asks
 * whether to change the PIN by OTP and calls requestForgetPin on Yes. copyBeneficiaryPopup is
 * dismissed on both routes.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;

import app.prefs.DashboardHelper;

public final class PinChangeClickListener implements View.OnClickListener {

    public final PinFragment fragment;
    public final int position;


    public PinChangeClickListener(PinFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PinFragment ssf = this.fragment;
        // The entry must be a map holding a string id; a missing id makes equals throw.
        if(((String) ((HashMap) DashboardHelper.loadPrefListAlt(ssf.getActivity(),"pinoption").get(this.position)).get("id")).equals("1")){
            ssf.spareSheet = new BottomSheetDialog(ssf.getActivity());
            ssf.pinSheetView = ssf.getActivity().getLayoutInflater().inflate(R.layout.oldpinlayout, null);
            ssf.spareField1 = (Edittext_ipay)ssf.pinSheetView.findViewById(R.id.otp_field);
            Button confirmButton = (Button) ssf.pinSheetView.findViewById(R.id.btn_confirm);
            ssf.spareField2 = (Edittext_ipay)ssf.pinSheetView.findViewById(R.id.enterpin);
            ssf.spareField3 = (Edittext_ipay)ssf.pinSheetView.findViewById(R.id.confirmpin);
            ssf.spareSheet.setContentView(ssf.pinSheetView);
            // The sheet can be closed by the back button or a touch outside it.
            ssf.spareSheet.setCanceledOnTouchOutside(true);
            ssf.spareSheet.setCancelable(true);

            confirmButton.setOnClickListener(new PinChangeClickListener2(ssf));
            ssf.spareSheet.show();
        } else{
            ssf.dialogBuilder = new AlertDialog.Builder(ssf.getActivity(), R.style.AlertDialogTheme);
            // setCancelable(false) means only Yes or No closes this dialog; No uses a
            // fragment-less CancelClickListener, which cancels the dialog.
            ssf.dialogBuilder.setMessage("Are you Sure You want to Change PIN using OTP ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {

                                // Any exception from the OTP request is only printed.
                                ssf.requestForgetPin();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("No", new CancelClickListener());
            AlertDialog alertB = ssf.dialogBuilder.create();
            alertB.setTitle("");
            alertB.show();

        }
        // This runs right after the sheet or dialog is shown, before the user answers.
        this.fragment.copyBeneficiaryPopup.dismiss();
    }
}
