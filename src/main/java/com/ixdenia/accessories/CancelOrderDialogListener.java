/*
 * Reacts to a dialog button by building and showing a new cancel-order bottom sheet on the report
 * activity. It inflates the cancel-order layout and stores the sheet, its view and the remarks
 * field on the activity. It wires the update button to CancelOrderClickListener and the later
 * button to DismissReportDialogListener. The sheet can be dismissed with back or by a touch
 * outside it.
 */
package com.ixdenia.accessories;

import android.content.DialogInterface;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Edittext_ipay;

public final class CancelOrderDialogListener implements DialogInterface.OnClickListener {
    public final AccessoriesReportActivity activity;

    public CancelOrderDialogListener(AccessoriesReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A new sheet replaces the stored one on each click, so the activity's field refers to the
        // sheet shown last.
        this.activity.bottomSheet = new BottomSheetDialog(this.activity);
        this.activity.cancelDialogView = this.activity.getLayoutInflater().inflate(R.layout.cancelorder, null);
        Button updateButton = this.activity.cancelDialogView.findViewById(R.id.btn_update);
        Button laterButton = this.activity.cancelDialogView.findViewById(R.id.btn_later);
        TextInputLayout remarksInput = this.activity.cancelDialogView.findViewById(R.id.remarksinput);
        // Stored on the activity rather than in a local variable, so listeners that receive only
        // the activity can reach the remarks field.
        this.activity.remarksEdit = (Edittext_ipay)this.activity.cancelDialogView.findViewById(R.id.edittextremarks);
        this.activity.bottomSheet.setContentView(this.activity.cancelDialogView);
        this.activity.bottomSheet.setCanceledOnTouchOutside(true);
        this.activity.bottomSheet.setCancelable(true);
        updateButton.setOnClickListener(new CancelOrderClickListener(this.activity));
        laterButton.setOnClickListener(new DismissReportDialogListener(this.activity));
        this.activity.bottomSheet.show();
    }
}
