/*
 * Handles a tap on a booking row by opening that booking's ticket screen. It reads the row at
 * position from the owning BookingAdapter's items. Only SUCCESS bookings with an opId open
 * anything: FLIGHT in any letter case goes to FlightViewPdf and every other service type to
 * BusGetTicketActivity, each with booking id, transaction id and "book" set to "report".
 */
package app.ui3;

import android.content.Intent;
import android.view.View;

import com.ixdenia.Bus.BusGetTicketActivity;
import com.ixdenia.Flight.FlightViewPdf;

/**
 * TicketClickListener opens the ticket of a successful booking.
 */
public final class TicketClickListener implements View.OnClickListener {
	public final int position;
	public final BookingAdapter owner;

	public TicketClickListener(BookingAdapter owner, int position)
	{
		this.owner = owner;
		// The position is fixed when the listener is built, so it reads whatever row is at that
		// index when tapped.
		this.position = position;
	}

	@Override
	public void onClick(View arg0)
	{
		// The status comparison is exact and case-sensitive, unlike the service type check.
		if ((owner.items.get(position).status.equals("SUCCESS")) && (owner.items.get(position).opId != null)) {
			if (owner.items.get(position).serviceType.equalsIgnoreCase("FLIGHT")) {
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when owner.context is not an
				// Activity.
				owner.context.startActivity(new Intent(owner.context, FlightViewPdf.class)
						.putExtra("booking_id", owner.items.get(position).opId)
						.putExtra("book", "report")
						.putExtra("txn_id", owner.items.get(position).txnId)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				owner.context.startActivity(new Intent(owner.context, BusGetTicketActivity.class)
						.putExtra("booking_id", owner.items.get(position).opId)
						.putExtra("book", "report")
						.putExtra("txn_id", owner.items.get(position).txnId)
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
	}
}
