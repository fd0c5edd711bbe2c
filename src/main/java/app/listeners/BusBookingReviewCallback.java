/*
 * After a refresh, opens the bus ticket screen for the reviewed booking with its booking id, its
 * transaction id and an empty "book" extra, then closes the review screen.
 */
package app.listeners;

import android.content.Intent;

import com.ixdenia.Bus.BusGetTicketActivity;
import com.ixdenia.BusBookingReview;

import app.api.RefreshCallback;

public final class BusBookingReviewCallback implements RefreshCallback {
    public final BusBookingReview review;

    public BusBookingReviewCallback(BusBookingReview busBookingReview) {
        this.review = busBookingReview;
    }

    @Override
    public final void onRefresh() {
        BusBookingReview review = this.review;
        review.startActivity(new Intent(review, (Class<?>) BusGetTicketActivity.class).putExtra("booking_id", review.bookingId).putExtra("book", "").putExtra("txn_id", review.transactionId));
        // Finishing here keeps the back button from returning to the review.
        review.finish();
    }
}
