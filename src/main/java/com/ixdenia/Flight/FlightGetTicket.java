/*
 * A screen that shows either ticket details or a fare breakup for the flights held in
 * SessionStore, as a single group in an expandable list. onCreate reads the type extra and stores
 * the list view in a static field. It then calls loadTicketDetails when type is ticket and
 * loadFareDetails otherwise; each builds a one-group map and installs a new GroupedChildAdapter.
 * attachListeners has to run after the static field is set, because SingleGroupExpandListener
 * reaches the list through it. Any exception during setup is printed, and the screen keeps
 * whatever was set up before the failure.
 */
package com.ixdenia.Flight;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.SessionStore;
import app.ui3.GroupedChildAdapter;

import com.ixdenia.R;
import com.ixdenia.model.TicketInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightGetTicket extends AppCompatActivity {
    /**
     * Static and shared with SingleGroupExpandListener, which collapses groups through it. It is
     * cleared in onDestroy only while it still holds this instance's view.
     */
    public static  ExpandableListView expandableListView;
    /**
     * Empty unless a type extra arrives. Only the exact value ticket selects the ticket view.
     */
    public String ticketType;


    /**
     * Needs expandableListView to be set first. Each item in flightItems adds four rows under the
     * single group, so two flights give eight rows. A null or empty list leaves the group with no
     * children.
     */
    public final void loadFareDetails() {
        List<String> listGroup = new ArrayList<>();
        List<String> listChild = new ArrayList<>();
        List<String> listSource = new ArrayList<>();
        List<String> searchGroups = new ArrayList<>();
        List<String> searchChild = new ArrayList<>();
        Map<String, List<String>> mapChild = new HashMap<>();
        listGroup.add("Fare Breakup");
        if (SessionStore.getInstance().flightItems != null && SessionStore.getInstance().flightItems.size() > 0) {

            for (int i = 0; i < SessionStore.getInstance().flightItems.size(); i++) {
                TicketInfo fareDetails = SessionStore.getInstance().flightItems.get(i);
                listChild.add("Base Fare: \u20B9 "+fareDetails.baseFare);
                listChild.add("Tax :\u20B9 "+fareDetails.tax);
                listChild.add("Other Charges :\u20B9 "+fareDetails.otherCharges);
                listChild.add("Total fare :\u20B9 "+fareDetails.totalFare);

            }
        }


        // The group title is the key the adapter uses to look up the rows.
        mapChild.put(listGroup.get(0), listChild);

        GroupedChildAdapter groupedChildAdapter = new GroupedChildAdapter(this, (ArrayList) listGroup, (HashMap) mapChild);
        expandableListView.setAdapter(groupedChildAdapter);


    }

    /**
     * Same shape as loadFareDetails, but each item adds four ticket rows: id, number, issue date
     * and status.
     */
    public final void loadTicketDetails() {
        List<String> listGroup = new ArrayList<>();
        List<String> listChild = new ArrayList<>();
        List<String> listSource = new ArrayList<>();
        List<String> searchGroups = new ArrayList<>();
        List<String> searchChild = new ArrayList<>();
        Map<String, List<String>> mapChild = new HashMap<>();
        listGroup.add("Ticket Details");
        if (SessionStore.getInstance().flightItems != null && SessionStore.getInstance().flightItems.size() > 0) {

            for (int i = 0; i < SessionStore.getInstance().flightItems.size(); i++) {
                TicketInfo ticketDetails = SessionStore.getInstance().flightItems.get(i);
                listChild.add("TicketId: "+ticketDetails.ticketId);
                listChild.add("TicketNumber :"+ticketDetails.ticketNumber);
                listChild.add("IssueDate :"+ticketDetails.issueDate);
                listChild.add("Status :"+ticketDetails.status);

            }
        }


        mapChild.put(listGroup.get(0), listChild);

        GroupedChildAdapter groupedChildAdapter = new GroupedChildAdapter(this, (ArrayList) listGroup, (HashMap) mapChild);
        expandableListView.setAdapter(groupedChildAdapter);


    }
    /**
     * Must run after the list view and its adapter are set. Each call installs fresh listeners, so
     * a new SingleGroupExpandListener starts with no group remembered.
     */
    public final void attachListeners() {

        //listener for group row click
        expandableListView.setOnGroupClickListener(new TicketGroupClickListener());
        //listener for group expand collapse state
        expandableListView.setOnGroupExpandListener(new SingleGroupExpandListener());
        //listener for child row click
        expandableListView.setOnChildClickListener(new TicketChildClickListener());


    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fareexpandablelistvie);
        final Toolbar toolbar =  findViewById(R.ViewIds.toolbar1);
        try{
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FlightGetTicket.this.finish();
                }
            });

            ticketType="";
            TicketInfo fareDetails = new TicketInfo();
            if (getIntent().getExtras() != null) {
                // getStringExtra returns null when the key is missing. The constant-first equals
                // below handles that and falls through to fare details.
                ticketType=getIntent().getStringExtra("type");
            }
            expandableListView =  findViewById(R.ViewIds.simple_expandable_listview);
            // hide the default group indicator
            expandableListView.setGroupIndicator(null);
            if("ticket".equals(ticketType))
                loadTicketDetails();
                else
                loadFareDetails();
            attachListeners();

        }catch(Exception ex){
            // Only printed, so setup steps after the failing line are simply skipped.
            ex.printStackTrace();
        }






    }

    @Override
    protected void onDestroy() {
        if (expandableListView != null
                && expandableListView == findViewById(R.ViewIds.simple_expandable_listview)) {
            // Keeps the field when a newer instance has already stored its own list view.
            expandableListView = null;
        }
        super.onDestroy();
    }
}
