/*
 * Handles a tap on one customer code entry. It closes the code dialog and saves the copcode at
 * this position to the activity and to preferences. It then builds a fresh bottom sheet for
 * entering a remitter number, wiring its update button to RemitterSearchListener and its other
 * button to a dismiss listener.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.MoneytransferActivity;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

public final class RemitterSearchClickListener implements View.OnClickListener {
    public final int position;
    public final MoneytransferActivity activity;

    public RemitterSearchClickListener(MoneytransferActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MoneytransferActivity dmtActivity = activity;
        dmtActivity.customerCodeDialog.dismiss();
        // The position indexes the "copycustomercode" list, so it must match the order in which
        // the entries were shown.
        dmtActivity.copyCustomerCode = dmtActivity.getListData("copycustomercode").get(position).get("copcode");
        dmtActivity.prefs.putText("copycustomercode", dmtActivity.copyCustomerCode);
        MoneytransferActivity dmtActivity2 = dmtActivity;
        // A new sheet and view are built on every tap, replacing the activity's earlier
        // references.
        dmtActivity2.remitterSheet = new BottomSheetDialog(dmtActivity2);
        LayoutInflater inflater = dmtActivity2.getLayoutInflater();
        dmtActivity2.remitterSheetView = inflater.inflate(R.layout.remiitersearch, null);
        dmtActivity2.remitterEditText = (Edittext_ipay) dmtActivity2.remitterSheetView.findViewById(R.id.purchasecreditedittext);
        Button btnUpdate = (Button) dmtActivity2.remitterSheetView.findViewById(R.id.btn_update);
        Button btnDismiss = (Button) dmtActivity2.remitterSheetView.findViewById(R.id.btn_later);
        dmtActivity2.remitterSheet.setContentView(dmtActivity2.remitterSheetView);
        // Outside taps and back cannot close the sheet; only its two buttons can.
        dmtActivity2.remitterSheet.setCanceledOnTouchOutside(false);
        dmtActivity2.remitterSheet.setCancelable(false);
        dmtActivity2.remitterEditText.setHint("\u00cbnter Remitter Number");
        btnUpdate.setOnClickListener(new RemitterSearchListener(dmtActivity2));
        btnDismiss.setOnClickListener(new DismissDialogClickListener3(dmtActivity2));
        dmtActivity2.remitterSheet.show();
    }
}
