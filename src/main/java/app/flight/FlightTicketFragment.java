package app.flight;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixdenia.Flight.FlightGetTicket;
import com.ixdenia.model.TicketInfo;

import app.dialog.ErrorDialog;
import app.listeners.SessionStore;

/**
 * "Order Details" page of FlightViewPdf: lists the tickets FlightViewPdf published in
 * SessionStore.flightItems and opens FlightGetTicket for the ticket or the fare details.
 * SubmitResponseCallback keeps the raw reply in ticketId and its "message" in ticketUrl, shows
 * errors through loadingHelper, and on success DialogDismissCallback closes complaintDialog.
 */
public class FlightTicketFragment extends Fragment {
    public ErrorDialog loadingHelper;
    public Dialog complaintDialog;
    public String ticketId = "";
    public String ticketUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        if (SessionStore.getInstance().flightItems != null) {
            for (int i = 0; i < SessionStore.getInstance().flightItems.size(); i++) {
                TicketInfo info = SessionStore.getInstance().flightItems.get(i);
                TextView row = new TextView(getActivity());
                row.setPadding(24, 16, 24, 16);
                row.setText(info.firstName + " " + info.lastName + "\n" + info.origin + " - " + info.destination
                        + "\nPNR: " + info.pnr + "\nStatus: " + info.status + "\nFare: " + info.publishedFare);
                list.addView(row);
            }
        }
        list.addView(detailsButton("Ticket Details", "ticket"));
        list.addView(detailsButton("Fare Details", "fare"));
        return scroll;
    }

    /** FlightGetTicket shows ticket rows for type "ticket" and the fare breakup otherwise. */
    public final Button detailsButton(String label, final String type) {
        Button button = new Button(getActivity());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FlightGetTicket.class).putExtra("type", type));
            }
        });
        return button;
    }
}
