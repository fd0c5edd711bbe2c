package app.flight;

import com.ixdenia.Flight.FlighReviewBooking;

import app.api.RefreshCallback;

/**
 * OK of the success dialog after flight_hold: the booking is held, so the review screen closes.
 */
public final class ReviewBookingCallback implements RefreshCallback {
    public final FlighReviewBooking booking;

    public ReviewBookingCallback(FlighReviewBooking booking) {
        this.booking = booking;
    }

    @Override
    public void onRefresh() {
        this.booking.finish();
    }
}
