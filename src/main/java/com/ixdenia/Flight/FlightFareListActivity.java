/*
 * A screen that shows one flight's charges and baggage allowance as a two-group expandable list.
 * onCreate reads a FlightListItems from the objectfaredetails extra. It builds a Fare Breakup
 * group (base fare, tax, other charges, total fare) and a Baggage Allowance group (check-in and
 * cabin), then gives both to GroupedChildAdapter. The list view is kept in a static field, and
 * onDestroy clears it only if it still points at this activity's view.
 */
package com.ixdenia.Flight;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.flight.ChildClickListener;
import app.flight.ExclusiveGroupExpandListener;
import app.flight.GroupClickListener;
import app.ui3.GroupedChildAdapter;

import com.ixdenia.Flight.Model.FlightListItems;
import com.ixdenia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightFareListActivity extends AppCompatActivity {
    /**
     * Static, so it outlives the activity. onDestroy nulls it only when no newer instance has
     * replaced it.
     */
    public static  ExpandableListView expandableListView;
    public FlightListItems fareDetails;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fareexpandablelistvie);
        Toolbar toolbar =  findViewById(R.ViewIds.toolbar1);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FlightFareListActivity.this.finish();
            }
        });

        // The empty default keeps the getters below callable when no extras arrive. If extras
        // exist but lack this key, the cast gives null and the getters throw.
        fareDetails = new FlightListItems();
        if(getIntent().getExtras()!=null)
            fareDetails =(FlightListItems) getIntent().getSerializableExtra("objectfaredetails");
        expandableListView =  findViewById(R.ViewIds.simple_expandable_listview);
        // hide the default group indicator
        expandableListView.setGroupIndicator(null);
        List<String> listGroup = new ArrayList<>();
        List<String> listChild = new ArrayList<>();
        List<String> listSource = new ArrayList<>();
        List<String> searchGroups = new ArrayList<>();
        List<String> searchChild = new ArrayList<>();
        Map<String, List<String>> mapChild = new HashMap<>();
            listGroup.add("Fare Breakup");
            listGroup.add("Baggage Allowance");

           listSource.add("Base Fare: \u20B9 "+fareDetails.getBaseFare());
            listSource.add("Tax :\u20B9 "+fareDetails.getTax());
            listSource.add("Other Charges :\u20B9 "+fareDetails.getOtherCharges());
            listSource.add("Total fare :\u20B9 "+fareDetails.getPublishedFare());
            listChild.add("Check In :"+fareDetails.getBaggage());
        listChild.add("Cabin :"+fareDetails.getCabinBaggage());


            // Group titles are also the map keys, so the adapter finds children by the exact title
            // string. Two groups with the same title would overwrite each other's rows.
            mapChild.put(listGroup.get(0), listSource);
            mapChild.put(listGroup.get(1), listChild);
            GroupedChildAdapter groupedChildAdapter = new GroupedChildAdapter(this, (ArrayList) listGroup, (HashMap) mapChild);
            expandableListView.setAdapter(groupedChildAdapter);
            expandableListView.setOnGroupClickListener(new GroupClickListener());
            expandableListView.setOnGroupExpandListener(new ExclusiveGroupExpandListener());
            expandableListView.setOnChildClickListener(new ChildClickListener());
    }

    @Override
    protected void onDestroy() {
        // The identity check leaves the field alone if another instance has since stored its own
        // list view there.
        if (expandableListView != null
                && expandableListView == findViewById(R.ViewIds.simple_expandable_listview)) {
            expandableListView = null;
        }
        super.onDestroy();
    }
}
