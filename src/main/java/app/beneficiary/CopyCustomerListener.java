/*
 * Handles a tap on one copy-customer button: it closes the list popup, saves the chosen code and
 * opens a sheet that asks for a remitter number. The index is the button's position in the
 * "copycustomertext" records, but the code is read from "copycustomercode" at that same index.
 * Both record lists must therefore stay in the same order and have the same length.
 */
package app.beneficiary;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

import java.util.HashMap;

public final class CopyCustomerListener implements View.OnClickListener {
    public final int index;
    public final RemitFragment fragment;

    public CopyCustomerListener(RemitFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        RemitFragment frag = this.fragment;
        frag.ekycDialogPopup.dismiss();
        // If the "copycustomercode" list is shorter than index, get(index) throws before any sheet
        // is built.
        HashMap modelclass = (HashMap) frag.loadStoredRecords("copycustomercode").get(index);
        frag.lastMessage = (String) modelclass.get("copcode");
        frag.prefs.putText("copycustomercode", frag.lastMessage);
        Activity parentView = frag.getActivity();
        frag.bottomSheetDialogB = new BottomSheetDialog(parentView);
        frag.footerLayout = parentView.getLayoutInflater().inflate(R.layout.remiitersearch, null);
        frag.remitterEditText = (Edittext_ipay) frag.footerLayout.findViewById(R.id.purchasecreditedittext);
        Button btnupdate = (Button) frag.footerLayout.findViewById(R.id.btn_update);
        Button btnlater = (Button) frag.footerLayout.findViewById(R.id.btn_later);
        frag.bottomSheetDialogB.setContentView(frag.footerLayout);
        // Neither an outside tap nor back closes the sheet, so only the two buttons wired below
        // can close or advance it.
        frag.bottomSheetDialogB.setCanceledOnTouchOutside(false);
        frag.bottomSheetDialogB.setCancelable(false);
        (frag.remitterEditText).setHint("Ënter Remitter Number");
        btnupdate.setOnClickListener(new RemitterGoClickListener(frag));
        btnlater.setOnClickListener(new DismissSecondDialogClickListener(frag));
        frag.bottomSheetDialogB.show();
    }
}
