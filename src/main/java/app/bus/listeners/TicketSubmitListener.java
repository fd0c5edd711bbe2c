/*
 * Click handler that passes the current text of a shared StringBuilder to cancelSeat on
 * BusGetTicketActivity.
 */
package app.bus.listeners;

import android.view.View;

import com.ixdenia.Bus.BusGetTicketActivity;

public final class TicketSubmitListener implements View.OnClickListener
{
    public final BusGetTicketActivity activity;
    public final StringBuilder builder;

    public TicketSubmitListener(BusGetTicketActivity busGetTicketActivity, StringBuilder sb) {
        this.activity = busGetTicketActivity;
        this.builder = sb;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // toString runs at click time, so text added to the builder after construction is
            // included.
            this.activity.cancelSeat(this.builder.toString());
        } catch (Exception e) {
            // Any exception from cancelSeat is printed and not passed on to the click dispatcher.
            e.printStackTrace();
        }
    }
}
