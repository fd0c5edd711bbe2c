/*
 * Lets the user choose boarding and dropping points for a bus trip and then go on to a booking
 * review. onCreate copies trip details from the Intent into fields, several of them static and so
 * shared by every instance. It parses the BOArrayList and DOArrayList JSON strings into
 * PaymentInfo lists published on the SessionStore singleton, then attaches a two-page
 * BoardingPagerAdapter whose fragments receive the trip id and raw JSON. The toolbar's next action
 * appears only on the dropping page and calls proceedToReview, which checks point-selection flags
 * in preferences and forwards every trip field to BusBookingReview.
 */
package com.ixdenia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.listeners.SessionStore;
import app.model.PaymentInfo;
import app.prefs.PrefsStore;
import app.ui.BoardingPointsFragment;
import app.ui.BoardingPointsFragment2;

import com.google.android.material.tabs.TabLayout;
import com.ixdenia.items.BoardingDroppingListItems;

import util.PrefsHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONException;
import androidx.fragment.app.FragmentPagerAdapter;

public class BoardingDroppingPointsActivityNew extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public BoardingPagerAdapter pagerAdapter;
    public Toolbar toolbar;
    public TextView toolbar_title, toolbar_next;

    /**
     * Parcelable lists passed to the fragments under boardingDroppingPoints; onCreate creates them
     * empty and runs them through the TreeSets before the adapter reads them.
     */
    public ArrayList<BoardingDroppingListItems> boardingItems;
    public ArrayList<BoardingDroppingListItems> droppingItems;

    public String tripID = "";
    /**
     * Selected point names, ids and times start as empty strings in this class; proceedToReview
     * treats an empty name as no selection and forwards all six values unchanged.
     */
    public String boardingPointName = "", boardingPointId = "", droppingPointName = "",
            droppingPointId = "", boardingTime = "", droppingTime = "";
    public String BoArrayList, DoArrayList;
    public PrefsStore pref;

    /**
     * Static, so values from one launch stay for the next instance and are overwritten only when
     * an Intent with extras arrives; getStringExtra gives null for any missing key.
     */
    public static String CITY_FROM = "", CITY_TO = "", DESTINATIONID = "", DOJ = "", SOURCEID = "", ARRIVALTIME = "",
            BUS_TYPE = "", CANCELATION_POLICY = "", CANCELATION_POLICIES = "", DEPARTURETIME = "", SELEEPER = "", TRAVELS = "";

    public String amount;

    public ArrayList<PaymentInfo> boardingpointinfo;
    public ArrayList<PaymentInfo> dropingpointinfo;
    public String seats, duration = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boarding_dropping_points);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar_next = (TextView) toolbar.findViewById(R.id.toolbar_next);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        pref = new PrefsStore(this);

        tabLayout.setupWithViewPager(viewPager);

        // Page building and toolbar wiring run only when the Intent has extras; without them the
        // ViewPager gets no adapter and only the colour block below runs.
        if (getIntent().getExtras() != null) {
            tripID = getIntent().getStringExtra("tripID");
            BUS_TYPE = getIntent().getStringExtra("busType");
            SELEEPER = getIntent().getStringExtra("sleeper");
            TRAVELS = getIntent().getStringExtra("travels");

            SOURCEID = getIntent().getStringExtra("SOURCEID");
            DESTINATIONID = getIntent().getStringExtra("DESTINATIONID");
            CITY_FROM = getIntent().getStringExtra("CITY_FROM");
            CITY_TO = getIntent().getStringExtra("CITY_TO");
            DOJ = getIntent().getStringExtra("DOJ");
            amount = getIntent().getStringExtra("amount");
            seats= getIntent().getStringExtra("seats");
            ARRIVALTIME=getIntent().getStringExtra("arrivalTime");
            DEPARTURETIME=getIntent().getStringExtra("departureTime");
            CANCELATION_POLICY=getIntent().getStringExtra("cancellationPolicy");
            CANCELATION_POLICIES=getIntent().getStringExtra("cancellationPolices");
            BoArrayList=getIntent().getStringExtra("BOArrayList");
            DoArrayList=getIntent().getStringExtra("DOArrayList");
            duration  =getIntent().getStringExtra("duration");
            // Fresh lists are made on each onCreate, so SessionStore is handed new list objects
            // and not ones from an earlier launch.
            dropingpointinfo=new ArrayList<>();
            boardingpointinfo=new ArrayList<>();


            // Each element maps address to name, bpId to value, bpName to type and time to code.
            // On JSONException the loop stops and SessionStore gets an empty list, but
            // boardingpointinfo keeps the entries parsed so far.
            try {
                JsonArrayWrapper jsonArray = new JsonArrayWrapper(BoArrayList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JsonObjectWrapper jsonObject = jsonArray.getObject(i);
                    PaymentInfo paymentInfo = new PaymentInfo();
                    paymentInfo.name = jsonObject.getString("address");
                    paymentInfo.value = jsonObject.getString("bpId");
                    paymentInfo.type = jsonObject.getString("bpName");
                    paymentInfo.code = jsonObject.getString("time");
                    jsonObject.getString("landmark");
                    jsonObject.getString("location");
                    boardingpointinfo.add(paymentInfo);
                }
                // Assigned only after the whole array parses, so any code holding the SessionStore
                // singleton sees either the full boarding list or, on failure, an empty one.
                SessionStore.getInstance().boardingPoints=boardingpointinfo;
            } catch (JSONException e) {
                e.printStackTrace();
                SessionStore.getInstance().boardingPoints=new ArrayList<>();

            }


            // Same field mapping as the boarding block, feeding droppingPoints; on JSONException
            // SessionStore gets an empty list while dropingpointinfo keeps the entries parsed
            // before the failure.
            try {
                JsonArrayWrapper jsonArray = new JsonArrayWrapper(DoArrayList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JsonObjectWrapper jsonObject = jsonArray.getObject(i);
                    PaymentInfo paymentInfo = new PaymentInfo();
                    paymentInfo.name = jsonObject.getString("address");
                    paymentInfo.value = jsonObject.getString("bpId");
                    paymentInfo.type = jsonObject.getString("bpName");
                    paymentInfo.code = jsonObject.getString("time");
                    jsonObject.getString("landmark");
                    jsonObject.getString("location");

                    dropingpointinfo.add(paymentInfo);
                }
                SessionStore.getInstance().droppingPoints=dropingpointinfo;

            } catch (JSONException e) {
                e.printStackTrace();
                SessionStore.getInstance().droppingPoints=new ArrayList<>();

            }

            boardingItems = new ArrayList<BoardingDroppingListItems>();
            droppingItems = new ArrayList<BoardingDroppingListItems>();

            String city_from = CITY_FROM;
            String city_to = CITY_TO;
            // For example, CITY_FROM "Pune" and CITY_TO "Goa" give "Pune to Goa"; a missing extra
            // appears as "null" in the title because of string concatenation.
            toolbar_title.setText(city_from + " to " + city_to);

            toolbar.setNavigationOnClickListener(new BackClickListener());

            toolbar_next.setOnClickListener(new ReviewClickListener());

            // A TreeSet adds an item only if the comparator never returns 0 against the members it
            // is checked against; boardingItems was just created empty, so BoSet and the rebuilt
            // list are empty here.
            Set<BoardingDroppingListItems> BoSet = new TreeSet<BoardingDroppingListItems>(new BoardingItemComparator());

            BoSet.addAll(boardingItems);
            boardingItems = new ArrayList<BoardingDroppingListItems>(BoSet);

            Set<BoardingDroppingListItems> DoSet = new TreeSet<BoardingDroppingListItems>(new DroppingItemComparator());

            DoSet.addAll(droppingItems);
            droppingItems = new ArrayList<BoardingDroppingListItems>(DoSet);

            pagerAdapter = new BoardingPagerAdapter(getSupportFragmentManager(), tripID, BoArrayList, DoArrayList);

            // Hidden because the boarding page, position 0, is shown first; TabSelectedListener
            // shows it again on position 1.
            toolbar_next.setVisibility(View.GONE);
            tabLayout.setOnTabSelectedListener(new TabSelectedListener());
            viewPager.setAdapter(pagerAdapter);
        }

        // Runs whether or not the Intent had extras. Color.parseColor throws
        // IllegalArgumentException on an unparseable value, and the catch then leaves any colours
        // not yet applied at their layout values.
        try {

            new PrefsStore(this);
            String str1 =  PrefsStore.getText("fontcolor");
            String str2 =  PrefsStore.getText("color");
            // A white font colour is skipped, leaving the layout colour; for example "#000000"
            // turns both the title and the next text black.
            if ((str1 != null) && (str1.length() > 0) && (!str1.equals("#ffffff"))) {
                String corusroments = str1;
                this.toolbar_title.setTextColor(Color.parseColor(corusroments));
                this.toolbar_next.setTextColor(Color.parseColor(corusroments));
            }
            if ((str2 != null) && (str2.length() > 0)) {
                this.toolbar.setBackgroundColor(Color.parseColor(str2));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Returns 0, which a TreeSet treats as a duplicate, only when the two bpName values match
     * ignoring case and the item types differ; every other pair returns 1. Example: a "Central"
     * item of one type is left out of the set when compared with a "central" item of another type,
     * but two "Central" items of the same type are both kept.
     */
    public final class DroppingItemComparator implements Comparator
    {
        @Override
        public int compare(Object obj, Object objet) {
            BoardingDroppingListItems objet1 = (BoardingDroppingListItems) obj;
            BoardingDroppingListItems objet2 = (BoardingDroppingListItems) objet;

            if (objet1.getBpName().equalsIgnoreCase(objet2.getBpName()) && !objet1.getItemType().equalsIgnoreCase(objet2.getItemType())) {
                return 0;
            }
            return 1;
        }
    }

    /**
     * Applies the same rule as DroppingItemComparator to boarding items.
     */
    public final class BoardingItemComparator implements Comparator
    {
        @Override
        public int compare(Object obj, Object objet) {
            BoardingDroppingListItems objet1 = (BoardingDroppingListItems) obj;
            BoardingDroppingListItems objet2 = (BoardingDroppingListItems) objet;

            if (objet1.getBpName().equalsIgnoreCase(objet2.getBpName()) && !objet1.getItemType().equalsIgnoreCase(objet2.getItemType())) {
                return 0;
            }
            return 1;
        }
    }

    /**
     * Only selection matters: position 1, the dropping page, shows the next action and any other
     * position hides it; unselect and reselect do nothing.
     */
    public final class TabSelectedListener implements TabLayout.OnTabSelectedListener
    {
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab g) {
            if (g.getPosition() == 1) {
                toolbar_next.setVisibility(View.VISIBLE);
                pagerAdapter = new BoardingPagerAdapter(getSupportFragmentManager(), tripID, BoArrayList, DoArrayList);
            } else {
                toolbar_next.setVisibility(View.GONE);
                pagerAdapter = new BoardingPagerAdapter(getSupportFragmentManager(), tripID, BoArrayList, DoArrayList);
            }
        }
    }





    /**
     * Forwards the toolbar next action to proceedToReview.
     */
    public final class ReviewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String city_from = CITY_FROM;
            proceedToReview();
        }
    }

    /**
     * Decides whether the review screen may open. A boarding_point flag of "1" requires a
     * non-empty boardingPointName, and a droping_point flag of "1" requires a non-empty
     * droppingPointName; a failed check shows a toast and nothing starts. All four passing
     * branches put the same extras, so a new extra must be added to each. Example: boarding_point
     * "1", droping_point "0", boardingPointName "Central" and an empty droppingPointName open
     * BusBookingReview with DROPPINGPOINT empty.
     */
    public void proceedToReview() {
        Intent in;
        if (PrefsHelper.valueEquals(pref, "boarding_point", "1")) {
            // Boarding is checked before dropping, so when both flags are "1" and both names are
            // empty only the boarding toast shows.
            if (boardingPointName.equals("")) {
                Toast.makeText(this, "Select Boarding Point", Toast.LENGTH_SHORT).show();
            } else {
                if (PrefsHelper.valueEquals(pref, "droping_point", "1")) {
                    if (droppingPointName.equals("")) {
                        Toast.makeText(this, "Select Dropping Point", Toast.LENGTH_SHORT).show();
                    } else {
                        in = new Intent(this, BusBookingReview.class);
                        in.putExtra("tripID", tripID);
                        in.putExtra("busType", BUS_TYPE);
                        in.putExtra("travels", TRAVELS);
                        in.putExtra("sleeper", SELEEPER);
                        in.putExtra("SOURCEID", SOURCEID);
                        in.putExtra("DESTINATIONID", DESTINATIONID);
                        in.putExtra("CITY_FROM", CITY_FROM);
                        in.putExtra("CITY_TO", CITY_TO);
                        in.putExtra("DOJ", DOJ);
                        in.putExtra("seats",seats);

                        // Point names, ids and times are sent even when their flag is not "1", so
                        // the review screen can receive empty strings for them.
                        in.putExtra("BOARDINGPOINT", boardingPointName);
                        in.putExtra("BOARDINGPOINT_ID", boardingPointId);
                        in.putExtra("DROPPINGPOINT", droppingPointName);
                        in.putExtra("DROPPINGPOINT_ID", droppingPointId);
                        in.putExtra("BOARDINGPOINT_TIME", boardingTime);
                        in.putExtra("DROPPINGPOINT_TIME", droppingTime);

                        in.putExtra("amount",amount);
                        in.putExtra("arrivalTime",ARRIVALTIME);
                        in.putExtra("departureTime",DEPARTURETIME);
                        in.putExtra("cancellationPolicy",CANCELATION_POLICY);
                        in.putExtra("cancellationPolices",CANCELATION_POLICIES);
                        in.putExtra("duration",duration);

                        startActivity(in);
                    }
                } else {
                    in = new Intent(this, BusBookingReview.class);
                    in.putExtra("tripID", tripID);
                    in.putExtra("busType", BUS_TYPE);
                    in.putExtra("travels", TRAVELS);
                    in.putExtra("sleeper", SELEEPER);
                    in.putExtra("SOURCEID", SOURCEID);
                    in.putExtra("DESTINATIONID", DESTINATIONID);
                    in.putExtra("CITY_FROM", CITY_FROM);
                    in.putExtra("CITY_TO", CITY_TO);
                    in.putExtra("DOJ", DOJ);
                    in.putExtra("seats", seats);

                    in.putExtra("BOARDINGPOINT", boardingPointName);
                    in.putExtra("BOARDINGPOINT_ID", boardingPointId);
                    in.putExtra("DROPPINGPOINT", droppingPointName);
                    in.putExtra("DROPPINGPOINT_ID", droppingPointId);
                    in.putExtra("BOARDINGPOINT_TIME", boardingTime);
                    in.putExtra("DROPPINGPOINT_TIME", droppingTime);

                    in.putExtra("amount",amount);
                    in.putExtra("arrivalTime",ARRIVALTIME);
                    in.putExtra("departureTime",DEPARTURETIME);
                    in.putExtra("cancellationPolicy",CANCELATION_POLICY);
                    in.putExtra("cancellationPolices",CANCELATION_POLICIES);
                    in.putExtra("duration",duration);

                    startActivity(in);
                }
            }
        } else {
            if (PrefsHelper.valueEquals(pref, "droping_point", "1")) {
                if (droppingPointName.equals("")) {
                    Toast.makeText(this, "Select Dropping Point", Toast.LENGTH_SHORT).show();
                } else {
                    in = new Intent(this, BusBookingReview.class);
                    in.putExtra("tripID", tripID);
                    in.putExtra("busType", BUS_TYPE);
                    in.putExtra("travels", TRAVELS);
                    in.putExtra("sleeper", SELEEPER);
                    in.putExtra("SOURCEID", SOURCEID);
                    in.putExtra("DESTINATIONID", DESTINATIONID);
                    in.putExtra("CITY_FROM", CITY_FROM);
                    in.putExtra("CITY_TO", CITY_TO);
                    in.putExtra("DOJ", DOJ);
                    in.putExtra("seats", seats);

                    in.putExtra("BOARDINGPOINT", boardingPointName);
                    in.putExtra("BOARDINGPOINT_ID", boardingPointId);
                    in.putExtra("DROPPINGPOINT", droppingPointName);
                    in.putExtra("DROPPINGPOINT_ID", droppingPointId);
                    in.putExtra("BOARDINGPOINT_TIME", boardingTime);
                    in.putExtra("DROPPINGPOINT_TIME", droppingTime);

                    in.putExtra("amount",amount);
                    in.putExtra("arrivalTime",ARRIVALTIME);
                    in.putExtra("departureTime",DEPARTURETIME);
                    in.putExtra("cancellationPolicy",CANCELATION_POLICY);
                    in.putExtra("cancellationPolices",CANCELATION_POLICIES);
                    in.putExtra("duration",duration);
                    startActivity(in);
                }
            } else {
                in = new Intent(this, BusBookingReview.class);
                in.putExtra("tripID", tripID);
                in.putExtra("busType", BUS_TYPE);
                in.putExtra("travels", TRAVELS);
                in.putExtra("sleeper", SELEEPER);
                in.putExtra("SOURCEID", SOURCEID);
                in.putExtra("DESTINATIONID", DESTINATIONID);
                in.putExtra("CITY_FROM", CITY_FROM);
                in.putExtra("CITY_TO", CITY_TO);
                in.putExtra("DOJ", DOJ);
                in.putExtra("seats", seats);

                in.putExtra("BOARDINGPOINT", boardingPointName);
                in.putExtra("BOARDINGPOINT_ID", boardingPointId);
                in.putExtra("DROPPINGPOINT", droppingPointName);
                in.putExtra("DROPPINGPOINT_ID", droppingPointId);
                in.putExtra("BOARDINGPOINT_TIME", boardingTime);
                in.putExtra("DROPPINGPOINT_TIME", droppingTime);
                in.putExtra("amount",amount);
                in.putExtra("arrivalTime",ARRIVALTIME);
                in.putExtra("departureTime",DEPARTURETIME);
                in.putExtra("cancellationPolicy",CANCELATION_POLICY);
                in.putExtra("cancellationPolices",CANCELATION_POLICIES);
                in.putExtra("duration",duration);
                startActivity(in);
            }
        }
    }
    /**
     * Always two pages: position 0 is BoardingPointsFragment with boardingItems and the boarding
     * JSON, and position 1 is BoardingPointsFragment2 with droppingItems and the dropping JSON.
     * The trip id and both JSON strings are fixed at construction, while the item lists are read
     * from the activity each time getItem runs.
     */
    public final class BoardingPagerAdapter extends FragmentPagerAdapter {

        public final int pageCount = 2;
        public final String tripID;
        public final String boArrayList;
        public final String doArrayList;

        public BoardingPagerAdapter(FragmentManager manager, String tripID, String boArrayList, String doArrayList) {
            super(manager);
            this.tripID = tripID;
            this.boArrayList = boArrayList;
            this.doArrayList = doArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Boarding Points Fragment
                    BoardingPointsFragment myFragment1 = new BoardingPointsFragment();
                    Bundle bundle1 = new Bundle();
                    // type carries the page position: 0 here and 1 for the dropping page.
                    bundle1.putInt("type", position);
                    bundle1.putString("tripID", tripID);
                    // putParcelableArrayList needs an ArrayList of Parcelable items, so
                    // boardingItems must stay an ArrayList; the list key is the same on both
                    // pages, while the JSON key differs.
                    bundle1.putParcelableArrayList("boardingDroppingPoints", boardingItems);
                    bundle1.putString("BOArrayList", boArrayList);
                    myFragment1.setArguments(bundle1);
                    return myFragment1;
                case 1:
                    // Dropping Points Fragment
                    BoardingPointsFragment2 myFragment2 = new BoardingPointsFragment2();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", position);
                    bundle2.putString("tripID", tripID);
                    bundle2.putParcelableArrayList("boardingDroppingPoints", droppingItems);
                    bundle2.putString("DOArrayList", doArrayList);
                    myFragment2.setArguments(bundle2);
                    return myFragment2;
            }
            // Reached only for positions other than 0 and 1, which a count of 2 keeps the
            // ViewPager from requesting.
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;
        }



        @Override
        public CharSequence getPageTitle(int position) {
            // These titles label the tabs that setupWithViewPager builds, in page order.
            switch (position) {
                case 0:
                    return "BOARDING";
                case 1:
                    return "DROPPING";
            }
            return null;
        }
    }
    /**
     * Set as the toolbar navigation listener and finishes the activity without any selection being
     * kept.
     */
    public final class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
