package app.customers;

import android.content.DialogInterface;

public final class CancelDialogClickListener
        implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // cancel() rather than dismiss() also runs any OnCancelListener set on the dialog.
        dialoginterface.cancel();
    }
}
