/*
 * Handles the server's reply to a first unassign request and, on success, asks the user to confirm
 * before calling back into the fragment. The response body is serialized with Gson to a JSON
 * string kept in the fragment's pendingAddress, and its "Action" and "message" fields are read
 * from that string. When Action is "1", the message is saved under "AssignMessage" and shown in a
 * confirmation dialog whose Cancel button counts down for ten seconds before the dialog closes
 * itself. Any other Action, or a failed call, closes the fragment's dialogs and shows its
 * connection error.
 */
package app.transactions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.Button;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

import json.JsonObjectWrapper;

public final class UnassignCallback implements retrofit2.Callback<Object> {
    public final PersonalFragment fragment;

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        PersonalFragment fragment = this.fragment;
        PersonalFragment.dismissLoading(fragment);

        // Cleared so that values from an earlier response are not kept if the reads below fail.
        fragment.pendingAddress = "";
        fragment.errorText = "";

        String action = DashboardHelper.getJsonString("Action",
                fragment.pendingAddress = RestClient.createGson().toJson(response.body()));
        fragment.errorText = DashboardHelper.getJsonString("message", fragment.pendingAddress);

        // Only the exact string "1" counts as success; "01" or " 1" take the error branch.
        if (action.equals("1")) {
            try {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(fragment.pendingAddress);
                fragment.prefs.putString("AssignMessage", jsonObject.getString("message"));
                fragment.dialogBuilder = new AlertDialog.Builder(fragment.getActivity(), R.style.AlertDialogTheme);
                fragment.dialogBuilder.setTitle("Confirmation?");


                fragment.prefs.getClass();
                // The message is read back through PrefsStore right after being stored. The
                // positive button runs unassignUser, and the negative button has no listener, so
                // it only closes the dialog.
                fragment.dialogBuilder.setMessage(PrefsStore.getText("AssignMessage")).setCancelable(false).setPositiveButton("Confirm to UnAssign", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        try {
                            fragment.unassignUser();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }).setNegativeButton(android.R.string.no, null).create();

                AlertDialog alertDialog = fragment.dialogBuilder.create();
                alertDialog.setTitle("Confirmation?");

                // The countdown starts when the dialog is shown rather than when it is built,
                // because getButton returns the negative button only after show.
                alertDialog.setOnShowListener(new CountdownShowListener(this, alertDialog));
                alertDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            fragment.mobileDialog.dismiss();

            fragment.loadingDialog.dismiss();
            fragment.showConnectionError();

        }

    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        PersonalFragment fragment = this.fragment;
        PersonalFragment.dismissLoading(fragment);
        fragment.showConnectionError();
        fragment.mobileDialog.dismiss();
    }

    public UnassignCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    // Counts the negative button down and dismisses the dialog when the time is up.
    public final class CountdownShowListener implements android.content.DialogInterface.OnShowListener {

        @Override
        public final void onShow(final DialogInterface dialog) {
            Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            b.getText();

            CancelCountdownTimer timer = new CancelCountdownTimer(this, b);
            timer.start();

            owner.fragment.otpTimer = timer;
        }

        public final UnassignCallback owner;
        public final AlertDialog dialog;

        public CountdownShowListener(UnassignCallback owner, AlertDialog dialog) {
            super();
            this.owner = owner;
            this.dialog = dialog;
        }

        public final class CancelCountdownTimer extends CountDownTimer {

            @Override
            public final void onFinish() {
                listener.dialog.dismiss();
                // Cancels whatever timer the fragment's otpTimer holds at that moment, which
                // onShow set to this one.
                listener.owner.fragment.otpTimer.cancel();
            }

            @Override
            public final void onTick(long p0) {
                // Decremented before display, so the first tick reads "Cancel(9)".
                remaining--;

                String text = "Cancel(" + remaining + ")";
                button.setText(text);
            }

            public final CountdownShowListener listener;
            public final Button button;
            public int remaining = 10;

            public CancelCountdownTimer(CountdownShowListener listener, Button button) {
                // Runs ten seconds in total with one tick per second.
                super(10000L, 1000L);
                this.listener = listener;
                this.button = button;
            }
        }
    }
}
