/*
 * Shows flight search results for one-way and round trips, reruns the search when the user steps a
 * travel date forward or back, and lets the user sort, text-filter and pick flights before the
 * booking review screen opens. onCreate reads the search from the launching intent, wires the
 * views and bottom sheets, and draws whatever lists the shared SessionStore already holds through
 * refreshResultLists. searchOneWay and searchRoundTrip post the same request map and turn the
 * response's data array, plus dataReturn for round trips, into FlightListItems whose categories
 * are their segments. They store those lists in SessionStore and call refreshResultLists again,
 * and the sort handlers and item listeners then read and reorder the same shared lists. A
 * round-trip return pick opens the confirm sheet only after an outbound pick.
 */
package com.ixdenia.Flight;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.adapter2.AirlineFilter;
import app.adapter2.FlightListAdapter;
import app.adapter2.FlightListAdapter2;
import app.api.ApiService;
import app.api.CountCallback;
import callback.DismissCallback;
import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;
import logging.DebugLog;
import res.DrawableUtils;
import session.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Flight.Model.FlightListItems;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Most fields are public and mutable, and the inner listener, comparator and click classes read
 * and write them directly, so this activity instance is the shared state of the screen. The search
 * results themselves live in SessionStore, which both the parsers and the adapters use.
 */
public class FlightListingActivity extends AppCompatActivity {
    /**
     * Set from the "source" extra and used only in the toolbar title and the "going_fromflight"
     * extra for the review screen; the search request uses fromCity instead.
     */
    public String source;
    /**
     * Set from the "destination" extra; like source it feeds the toolbar title and the
     * "going_toflight" extra, not the request.
     */
    public String destination;
    /**
     * Adapter for the outbound list; refreshResultLists replaces it with a new instance on each
     * call, and searchOutbound compares against it to decide whether its filter still belongs to
     * the current adapter.
     */
    public FlightListAdapter2 outboundAdapter;
    /**
     * Adapter for the return list of round trips, rebuilt by refreshResultLists only when
     * SessionStore holds return items.
     */
    public FlightListAdapter destinationAdapter;
    /**
     * Scratch list for the segments of the result being parsed; each parser pass assigns a fresh
     * list, fills it and hands it to setCategories, so after parsing it refers to the last
     * result's segments.
     */
    public ArrayList<FlightListItems> segments;
    /**
     * Same role as segments, but for results read from the dataReturn array.
     */
    public ArrayList<FlightListItems> returnSegments;
    /**
     * Holds the segment object being parsed; the outbound loops read most segment keys through
     * this field rather than the local segmentObject, so it must be assigned before those reads in
     * each pass.
     */
    public JsonObjectWrapper currentSegment;

    /**
     * Return-leg results parsed from dataReturn are appended here, and the list is then passed to
     * SessionStore.setFlightItemsSaved.
     */
    public final ArrayList<FlightListItems> returnFlights = new ArrayList<FlightListItems>();
    /**
     * Outbound item chosen by the user; set by OneWayItemListener and sent to the review screen as
     * the "faredetdails" extra.
     */
    public FlightListItems selectedOutboundItem;
    /**
     * Return item chosen by the user; set by ReturnItemListener and sent as the "faredetdails1"
     * extra.
     */
    public FlightListItems selectedReturnItem;
    /**
     * Either "" when no outbound flight has been tapped since the last refresh, or "source" once
     * one has. ReturnItemListener opens the confirm sheet only when this is not empty, and
     * refreshResultLists and the round-trip response handler reset it.
     */
    public String selectedLeg = "";
    /**
     * Route from the "route" extra; "OneWay" selects the single-list layout and searchOneWay, any
     * other value the round-trip layout and searchRoundTrip. Many methods call equals on it, so it
     * must not be null once onCreate reaches refreshResultLists.
     */
    public String tripRoute;
    /**
     * Outbound results from both parsers are appended here, and the list is then passed to
     * SessionStore.setFlightItems.
     */
    public final ArrayList<FlightListItems> outboundFlights = new ArrayList<FlightListItems>();
    /**
     * statusCode, statusMessage and errorMessage hold the status_code, Action and status_message
     * values of the last response; errorMessage also decides the title and text of
     * showErrorDialog.
     */
    public String statusCode;
    public String statusMessage;
    public String errorMessage;
    /**
     * JSON text of the last response body, read again by the DashboardHelper lookups and by the
     * second parse after the Action check.
     */
    public String responseBody;
    /**
     * fromCity and toCity come from the "from" and "to" extras; every search sends them as both
     * from/to and mfrom/mto, and the journey labels join them with a hyphen.
     */
    public String fromCity;
    public String toCity;
    /**
     * Departure date as yyyy-MM-dd text; the arrow and button handlers parse it, shift it by one
     * day and write it back before the next search reads it.
     */
    public String departureDateText;
    /**
     * Return date as yyyy-MM-dd text, read from the "arrival" extra and sent as mdeparture and
     * marrival.
     */
    public String returnDate;
    /**
     * Parsed once in onCreate, only to decide whether the return date view starts with a left
     * arrow.
     */
    public Date returnDateValue;
    public Date departureDateValue;
    /**
     * Passed to the request builders together with stored key names for the token, user id, role
     * id and the two location values.
     */
    public PrefsStore session;
    /**
     * Text of the "message" key when a response carries Action 0 or 5; it is handed to
     * DashboardHelper rather than shown by this class.
     */
    public String apiErrorMessage;
    /**
     * Passenger counts from the "child" and "infant" extras, sent as they are; adultCount gets no
     * empty default below and stays null when the intent has no extras.
     */
    public String childCount,infantCount;
    /**
     * Container shown only for round trips; refreshResultLists toggles it together with
     * bottomLayout.
     */
    public LinearLayout tripLayout;
    /**
     * Round-trip footer, made visible with tripLayout and hidden for one-way routes.
     */
    public LinearLayout bottomLayout;
    /**
     * Outbound list for round trips; onCreate attaches the layout manager, divider and animator,
     * and refreshResultLists the adapter.
     */
    public RecyclerView sourceRecycler;
    public RecyclerView destinationRecycler;
    /**
     * Kept as fields for the two round-trip lists; the one-way list's manager is a local in
     * onCreate.
     */
    public LinearLayoutManager sourceLayoutManager;
    public LinearLayoutManager destinationLayoutManager;
    public Toolbar toolbar;
    /**
     * Shows the source and destination labels, with the separator chosen by route in onCreate.
     */
    public FontTextView toolbarTitle;
    public String cabinClass;
    public String adultCount;
    /**
     * One-way date label; tapping it opens the date picker, and the step buttons rewrite it with
     * formatDisplayDate output.
     */
    public TextView dateRangeView;
    /**
     * Bottom sheet with the sort radio buttons, built once in onCreate and shown by the filter
     * button.
     */
    public BottomSheetDialog sortDialog;
    public View sortView;
    public View confirmView;
    /**
     * Bottom sheet that confirms a round-trip pair; shown from ReturnItemListener and closed by
     * either of its two buttons.
     */
    public BottomSheetDialog confirmDialog;
    /**
     * Opens the sort sheet, but only while the shared outbound list has items.
     */
    public ImageView filterFab;
    /**
     * One-way day-step buttons; each tap shifts departureDateText and reruns searchOneWay.
     */
    public ImageView nextDateButton;
    public ImageView prevDateButton;
    /**
     * Hidden in onCreate and hidden again when the departure steps back to today; the round-trip
     * date arrows themselves are compound drawables on the date views.
     */
    public ImageView prevDateFlight;
    public ImageView prevDateReturn;
    /**
     * todayDate and currentDate are parsed from the same text, so both comparisons in onCreate are
     * against the date the activity was created.
     */
    public Date todayDate;
    /**
     * Top bar holding the one-way date controls; refreshResultLists hides it for round trips.
     */
    public RelativeLayout topLayout;
    /**
     * Single result list used for one-way routes.
     */
    public RecyclerView oneWayRecycler;
    /**
     * Empty-state texts, one for the one-way list and one per round-trip leg; refreshResultLists
     * decides which of them are visible.
     */
    public FontTextView oneWayNoData;
    public FontTextView roundTripNoDataOutbound;
    public FontTextView roundTripNoDataReturn;
    public Date currentDate;
    /**
     * Today's date as yyyy-MM-dd followed by a space, filled in onCreate from calendar.
     */
    public String todayString = "";
    /**
     * Captures the moment this activity object is created; todayString is derived from it.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Round-trip date views whose left and right compound drawables act as the previous-day and
     * next-day arrows.
     */
    public TextView departureDateRangeView;
    public TextView returnDateRangeView;
    /**
     * Outbound and return journey labels built from fromCity and toCity in onCreate.
     */
    public FontBoldTextView sourceDestinationLabel;
    public FontBoldTextView returnJourneyLabel;
    public FontTextView destinationSourceLabel;
    /**
     * Static, so the last filter values recorded in onActivityResult outlive this activity
     * instance within the process.
     */
    public static String lastPriceRange = "";
    /**
     * Also set from the filter result in onActivityResult and kept statically like lastPriceRange.
     */
    public static String lastDepartureTo  = "";
    public static boolean cabsOnly ;
    /**
     * Names returned by the filter screen in onActivityResult; replaced by a fresh copy on each
     * result.
     */
    public ArrayList<String> filterList = new ArrayList<>();
    /**
     * Latest error dialog; showErrorDialog replaces it on every call, and the OK callback reads
     * this field, so it dismisses whichever dialog is stored here at click time.
     */
    public ErrorDialog errorDialog;

    public FlightListingActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Builds the screen in a fixed order: views and bottom sheets, then click listeners, then the
     * search values from the intent, then the date arrows, and only then refreshResultLists and
     * the date touch handlers. The listeners read fields such as tripRoute and departureDateText
     * that are filled later in this method, which works because input events are delivered on the
     * main thread and none can run before onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Every view below is looked up in this one layout, the one-way list and both round-trip
        // lists alike; refreshResultLists later hides whichever set the route does not use.
        setContentView(R.layout.roundtriplayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);

        nextDateButton = (ImageView) findViewById(R.id.next_date);
        dateRangeView = (TextView) findViewById(R.id.date_range);
        prevDateButton = (ImageView) findViewById(R.id.pre_date);
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        oneWayRecycler = (RecyclerView) findViewById(R.id.onewaytour);
        oneWayNoData = (FontTextView) findViewById(R.id.onewaynodata);
        roundTripNoDataOutbound = (FontTextView) findViewById(R.id.roundtripnotdata1);
        roundTripNoDataReturn = (FontTextView) findViewById(R.id.roundtripnotdata2);
        filterFab = (ImageView) findViewById(R.id.fab);
        tripLayout = (LinearLayout) findViewById(R.id.duproundtrip);
        // The confirm sheet gets its content now and is hidden, so ReturnItemListener only has to
        // call show.
        confirmDialog = new BottomSheetDialog(this);
        confirmView = getLayoutInflater().inflate(R.layout.roundtripconfirm, null);
        confirmDialog.setContentView(confirmView);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.hide();
        new DashboardHelper(this);

        // Same pattern as the confirm sheet: built and hidden up front so the filter button only
        // has to show it.
        sortDialog = new BottomSheetDialog(this);
        sortView = getLayoutInflater().inflate(R.layout.flightsort, null);
        sortDialog.setContentView(sortView);
        sortDialog.setCanceledOnTouchOutside(true);
        sortDialog.hide();

        // The sort radio buttons live inside the sheet's view, so they are found through sortView,
        // not the activity. Only four are kept in fields, because onRadioButtonClicked changes the
        // arrow icon on exactly those four.
        sortNameAscButton = (RadioButton) sortView.findViewById(R.id.nameAscRadionButton);
        sortPriceButton = (RadioButton) sortView.findViewById(R.id.balanceRadioButton);
        sortOutstandingButton = (RadioButton) sortView.findViewById(R.id.outstandingRadioButton);
        RadioButton sortNameDescButton = (RadioButton) sortView.findViewById(R.id.nameDescRadionButton);
        sortArrivalButton = (RadioButton) sortView.findViewById(R.id.memberidRadioButton);
        RadioButton sortArrivalDespButton = (RadioButton) sortView.findViewById(R.id.memberidDescRadioButton);
        RadioButton sortPriceDescButton = (RadioButton) sortView.findViewById(R.id.balanceDescRadioButton);
        RadioButton sortOutstandingDescButton = (RadioButton) sortView.findViewById(R.id.outstandingDescRadioButton);

        // Both buttons belong to the confirm sheet's view, not to the activity layout.
        confirmButton = (Button_ipay) confirmView.findViewById(R.id.btn_confirm);
        cancelButton = (Button_ipay) confirmView.findViewById(R.id.btn_cancel);

        sourceRecycler = (RecyclerView) findViewById(R.id.roundtriprecylerviewsource);
        prevDateFlight = (ImageView) findViewById(R.id.pre_dateflight);
        ImageView nextDateFlight = (ImageView) findViewById(R.id.next_dateflight);
        prevDateReturn = (ImageView) findViewById(R.id.pre_date1);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);


        ImageView nextDateFlight1 = (ImageView) findViewById(R.id.next_dateflight1);
        departureDateRangeView = (TextView) findViewById(R.id.flightdaterange);
        returnDateRangeView = (TextView) findViewById(R.id.flightdaterange1);
        destinationRecycler = (RecyclerView) findViewById(R.id.roundtriprecyclerviewdestination);
        sourceDestinationLabel = (FontBoldTextView) findViewById(R.id.viewsourcedestination);
        returnJourneyLabel = (FontBoldTextView) findViewById(R.id.returnjourney);
        destinationSourceLabel = (FontTextView) findViewById(R.id.viewdestinationsource);


        // Each list needs its own LinearLayoutManager, since a layout manager can be attached to
        // only one RecyclerView at a time.
        sourceLayoutManager = new LinearLayoutManager(this);
        destinationLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager oneWayLayoutManager = new LinearLayoutManager(this);

        oneWayRecycler.setLayoutManager(oneWayLayoutManager);
        oneWayRecycler.setNestedScrollingEnabled(true);
        sourceRecycler.setLayoutManager(sourceLayoutManager);
        sourceRecycler.setNestedScrollingEnabled(false);
        destinationRecycler.setLayoutManager(destinationLayoutManager);
        destinationRecycler.setNestedScrollingEnabled(false);


        // Each list gets a vertical divider between rows and the default add, remove and move
        // animations.
        DividerItemDecoration sourceDividerItemDecoration = new DividerItemDecoration(oneWayRecycler.getContext(), DividerItemDecoration.VERTICAL);
        oneWayRecycler.addItemDecoration(sourceDividerItemDecoration);
        oneWayRecycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration destinationDividerItemDecoration = new DividerItemDecoration(destinationRecycler.getContext(), DividerItemDecoration.VERTICAL);
        destinationRecycler.addItemDecoration(destinationDividerItemDecoration);
        destinationRecycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration trackResultsDividerItemDecoration = new DividerItemDecoration(sourceRecycler.getContext(), DividerItemDecoration.VERTICAL);
        sourceRecycler.addItemDecoration(trackResultsDividerItemDecoration);
        sourceRecycler.setItemAnimator(new DefaultItemAnimator());

        // No outbound flight is chosen at start, so a return tap first prompts for the outbound
        // leg.
        selectedLeg = "";
        prevDateFlight.setVisibility(ImageView.GONE);
        prevDateReturn.setVisibility(ImageView.GONE);

        toolbar = (Toolbar) findViewById(R.id.toolbar1);

        // Cancel only closes the sheet; both selected items stay set, so picking another return
        // flight reopens it with the earlier outbound choice.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        // Sorting needs results, so the sheet opens only when the shared outbound list exists and
        // has at least one item; otherwise the tap does nothing.
        filterFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionStore.getInstance().flightItems != null && SessionStore.getInstance().flightItems.size() > 0)
                    if (sortDialog != null) {
                        sortDialog.show();
                    }
            }
        });

        // Sends both chosen legs to the review screen with the route and the two place labels. The
        // sheet is shown only from ReturnItemListener, right after selectedReturnItem is set and
        // only when selectedLeg records an outbound pick, so both item extras carry values.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent reviewIntent = new Intent(FlightListingActivity.this, FlighReviewBooking.class);
                Bundle bundle = new Bundle();
                reviewIntent.putExtra("route", tripRoute);
                // FlightListItems goes through putExtra, so it has to be one of the Serializable
                // or Parcelable types that Intent accepts.
                reviewIntent.putExtra("faredetdails1", selectedReturnItem);
                reviewIntent.putExtra("faredetdails", selectedOutboundItem);
                reviewIntent.putExtra("going_fromflight", source);
                reviewIntent.putExtra("going_toflight", destination);
                reviewIntent.putExtras(bundle);
                startActivity(reviewIntent);
                // Dismissed after startActivity so the sheet is not left open when the user comes
                // back.
                confirmDialog.dismiss();
            }
        });

        // The toolbar's navigation icon closes this screen through BackClickListener.
        toolbar.setNavigationOnClickListener(new BackClickListener());

        // Defaults so the labels built below read as empty text rather than "null" when there are
        // no extras. When extras exist, getStringExtra returns null for any absent key and
        // overwrites these defaults.
        source = "";
        destination = "";
        cabinClass = "";
        fromCity = "";
        toCity = "";
        departureDateText = "";
        returnDate = "";
        childCount = "";
        infantCount = "";
        session = new PrefsStore(FlightListingActivity.this);
        if (getIntent().getExtras() != null) {
            // Intent keys read here: source, destination, class, from, to, departure, arrival,
            // adult, child, route and infant.
            source = getIntent().getStringExtra("source");
            destination = getIntent().getStringExtra("destination");
            cabinClass = getIntent().getStringExtra("class");
            fromCity = getIntent().getStringExtra("from");
            toCity = getIntent().getStringExtra("to");
            departureDateText = getIntent().getStringExtra("departure");
            // The return date arrives under "arrival", while the search requests later send
            // departureDateText under "arrival" and this value under mdeparture and marrival.
            returnDate = getIntent().getStringExtra("arrival");
            adultCount = getIntent().getStringExtra("adult");
            childCount = getIntent().getStringExtra("child");
            // tripRoute is set only here, so the screen expects to be launched with a route extra:
            // refreshResultLists calls equals on it before onCreate returns.
            tripRoute = getIntent().getStringExtra("route");
            infantCount = getIntent().getStringExtra("infant");
            // One-way titles use a dash and every other route a two-way arrow; tab characters
            // space out the parts.
            if (tripRoute.equals("OneWay")) {
                toolbarTitle.setText(source + "\t-\t" + destination);
            } else {
                toolbarTitle.setText(source + "\t\t<->\t\t" + destination);
            }
        }
        // The pattern ends with a space; the parses below still accept it because
        // SimpleDateFormat.parse(String) reads from the start and ignores leftover text. This
        // formatter uses the default locale, while the parsers use Locale.ENGLISH.
        todayString = new SimpleDateFormat("yyyy-MM-dd ").format(calendar.getTime());

        // All four parses share one try and come before any drawable is set. If any of them
        // throws, including a one-way launch without an "arrival" extra, every drawable assignment
        // is skipped and both date views are left without arrows.
        try {
            todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(todayString);
            departureDateValue = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(departureDateText);
            currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(todayString);
            returnDateValue = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(returnDate);

            // Both dates are midnight of their day, parsed with the same pattern, so compareTo
            // returns 0 exactly when the departure is today. Then only the right arrow is shown,
            // which also disables the left-arrow branch of the touch handler below because that
            // branch requires a left drawable.
            if (todayDate.compareTo(departureDateValue) == 0) {
                departureDateRangeView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueright), null);
            } else {
                departureDateRangeView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueleft), null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueright), null);
            }
            // Same rule for the return date: no left arrow when it is today, both arrows
            // otherwise.
            if (currentDate.compareTo(returnDateValue) == 0) {
                returnDateRangeView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueright), null);
            } else {
                returnDateRangeView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueleft), null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueright), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The one-way label starts as the raw yyyy-MM-dd text; the step buttons later replace it
        // with the formatDisplayDate form.
        dateRangeView.setText(departureDateText);
        // destinationSourceLabel and returnJourneyLabel both show the reversed pair for the return
        // leg, and sourceDestinationLabel shows the outbound pair.
        destinationSourceLabel.setText(toCity + "-" + fromCity);
        sourceDestinationLabel.setText(fromCity + "-" + toCity);
        returnJourneyLabel.setText(toCity + "-" + fromCity);
        departureDateRangeView.setText(departureDateText);
        returnDateRangeView.setText(returnDate);
        // The one-way back button starts hidden and becomes visible again only through the
        // next-day button.
        prevDateButton.setVisibility(ImageView.GONE);

        // Runs before any search from this screen, so it draws whatever lists SessionStore already
        // holds at this point.
        refreshResultLists();

        oneWayRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy != 0) {
                    sourceLayoutManager.findFirstCompletelyVisibleItemPosition();
                }
            }
        });

        // The round-trip departure arrows are compound drawables, so taps are located by x
        // coordinate instead of by separate views. Only ACTION_DOWN is handled; returning true
        // consumes the touch, and false lets the view treat it as usual.
        departureDateRangeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Index 2 of getCompoundDrawables is the right drawable, since the order is
                    // left, top, right, bottom. A touch whose raw x is at least the right edge
                    // minus that drawable's width counts as the right arrow: with a right edge at
                    // 1000 and a 48-pixel arrow, any x from 952 on steps forward.
                    if (event.getRawX() >= (departureDateRangeView.getRight() - departureDateRangeView.getCompoundDrawables()[2].getBounds().width())) {
                        // right arrow: next departure day
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        try {
                            c.setTime(format.parse(departureDateText));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Calendar.add rolls month and year as needed, so the last day of a month
                        // steps to the first of the next. If the parse above failed, c still holds
                        // the current time and the new date becomes tomorrow.
                        c.add(Calendar.DATE, 1);
                        departureDateText = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                        departureDateRangeView.setText(formatDisplayDate(departureDateText));
                        // Reruns the round-trip search with the new departure and the unchanged
                        // return date.
                        searchRoundTrip();
                        // Once moved forward from today or later, the departure is no longer
                        // today, so the left arrow is shown again and backward taps work.
                        departureDateRangeView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueleft), null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueright), null);
                        return true;
                    }
                    // The left arrow counts only while a left drawable exists. The test adds the
                    // left padding to the raw x and compares it with the left edge plus the
                    // drawable width: with left 0, padding 16 and a 48-pixel arrow, raw x up to 32
                    // steps back.
                    if (departureDateRangeView.getCompoundDrawables()[0] != null
                            && event.getRawX() + departureDateRangeView.getPaddingLeft() <= (departureDateRangeView.getLeft() + departureDateRangeView.getCompoundDrawables()[0].getBounds().width())) {
                        // left arrow: previous departure day
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        try {
                            c.setTime(format.parse(departureDateText));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // One day back; the result is compared as text with today's yyyy-MM-dd
                        // below, so the arrow is removed only when the new date is exactly today.
                        c.add(Calendar.DATE, -1);
                        String presentday = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                        // Both sides use the same pattern and the default locale, so equal text
                        // means the same calendar day.
                        String d = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                        Log.e("1111111", "11111111    " + presentday + "     " + d);
                        if (presentday.equals(d)) {
                            // Dropping the left drawable stops further backward steps, since the
                            // branch above requires a left drawable.
                            departureDateRangeView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueright), null);
                            prevDateFlight.setVisibility(ImageView.GONE);
                        }
                        // The field is updated before the search, because searchRoundTrip reads
                        // departureDateText when it builds its request.
                        departureDateText = presentday;
                        departureDateRangeView.setText(formatDisplayDate(presentday));
                        searchRoundTrip();
                        return true;

                    }

                }
                return false;
            }

        });

        // Same arrow handling for the return date; only returnDate changes, and the search still
        // sends the current departure.
        returnDateRangeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Right-drawable hit: a touch at or past the right edge minus the arrow's
                    // width moves the return date forward one day.
                    if (event.getRawX() >= (returnDateRangeView.getRight() - returnDateRangeView.getCompoundDrawables()[2].getBounds().width())) {
                        // right arrow: next return day
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        try {
                            c.setTime(format.parse(returnDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // One day forward, with month and year rollover handled by Calendar; a
                        // failed parse leaves c at the current time.
                        c.add(Calendar.DATE, 1);
                        returnDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                        // prevDateReturn becomes visible once the return date has been moved
                        // forward.
                        prevDateReturn.setVisibility(ImageView.VISIBLE);
                        returnDateRangeView.setText(formatDisplayDate(returnDate));
                        searchRoundTrip();
                        returnDateRangeView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueleft), null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueright), null);
                        return true;
                    }
                    // Left-drawable hit, using the same padding-adjusted test as the departure
                    // view and requiring a left arrow to exist.
                    if (returnDateRangeView.getCompoundDrawables()[0] != null
                            && event.getRawX() + returnDateRangeView.getPaddingLeft() <= (returnDateRangeView.getLeft() + returnDateRangeView.getCompoundDrawables()[0].getBounds().width())) {
                        // left arrow: previous return day
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        try {
                            c.setTime(format.parse(returnDate));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // One day back; the new text is compared with today's below.
                        c.add(Calendar.DATE, -1);
                        String presentday = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                        String d = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                        Log.e("1111111", "11111111    " + presentday + "     " + d);
                        // The return date reaching today removes the left arrow, which blocks
                        // further backward taps on this view.
                        if (presentday.equals(d)) {
                            returnDateRangeView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(getApplicationContext(), R.drawable.blueright), null);
                        }
                        returnDate = presentday;
                        returnDateRangeView.setText(formatDisplayDate(presentday));
                        searchRoundTrip();
                        return true;

                    }

                }
                return false;
            }

        });

        // Tapping the one-way date label opens the date picker fragment.
        dateRangeView.setOnClickListener(new DatePickerClickListener(this));

        // One-way back button: moves departureDateText back one day, hides itself once the new
        // date equals today so it cannot step below that, and reruns searchOneWay.
        prevDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(format.parse(departureDateText));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed parse leaves c at the current time, so the new date would be yesterday.
                c.add(Calendar.DATE, -1);
                String presentday = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                String d = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                Log.e("1111111", "11111111    " + presentday + "     " + d);
                // Text comparison on the same pattern, so the button hides exactly when the new
                // date equals today.
                if (presentday.equals(d)) {
                    prevDateButton.setVisibility(ImageView.GONE);
                }
                departureDateText = presentday;
                dateRangeView.setText(formatDisplayDate(presentday));

                searchOneWay();
            }
        });

        // One-way forward button: moves the departure one day ahead, shows the back button again
        // and reruns searchOneWay.
        nextDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(format.parse(departureDateText));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                c.add(Calendar.DATE, 1);
                // The new text is both the request date and, once formatted, the label text.
                departureDateText = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                prevDateButton.setVisibility(ImageView.VISIBLE);
                dateRangeView.setText(formatDisplayDate(departureDateText));
                searchOneWay();
            }
        });
    }

    /**
     * Converts yyyy-MM-dd text to a two-digit day, short month name, comma and four-digit year.
     * Both formatters use the default locale, so month names follow the device language. On a
     * parse failure, including null input, it returns null, which TextView.setText shows as empty
     * text.
     */
    public String formatDisplayDate(String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            return new SimpleDateFormat("dd MMM, yyyy").format(dateFormat.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts a one-way search: shows the wait dialog, builds the request map and posts it
     * asynchronously; the response handler replaces SessionStore's lists and redraws through
     * refreshResultLists. A new call does not cancel an earlier one that is still pending.
     */
    public void searchOneWay() {

        // Shown first; each exit path of the callbacks below calls dismissInfo.
        DialogManager.getInstance().showInfo(FlightListingActivity.this, "Please Wait", "While Processing");

        // Raw HashMap so values of any type can be put; the map is passed unchanged to
        // getResponse.
        HashMap requestParameters = new HashMap<>();
        // The type and admin_id values are fixed literals sent with every search.
        requestParameters.put("type", "flight_search");
        requestParameters.put("admin_id", "10001");
        // FormSteps and RequestParamSteps are called with the prefs store, a stored key name, the
        // map and the request key to use; the token, user id and role id go in through them, and
        // latitude and longitude the same way further down.
        FormSteps.putPref(session, "token", requestParameters, "token");
        FormSteps.putPref(session, "userid", requestParameters, "userid");
        // This call also carries the fixed pair eDevice and ANDROID.
        RequestParamSteps.putPrefAndValue(session, "roleid", requestParameters, "roleid", "eDevice", "ANDROID");

        // appversion is a literal here, while appversioncode comes from DashboardHelper.
        requestParameters.put("appversion", "2.8.9");
        requestParameters.put("appversioncode", DashboardHelper.requestCode);
        requestParameters.put("from", fromCity);
        requestParameters.put("to", toCity);
        requestParameters.put("class", cabinClass);
        requestParameters.put("route", tripRoute);
        // arrival repeats the departure date, and the return date goes only into mdeparture and
        // marrival; the m-prefixed keys also repeat from, to and class.
        requestParameters.put("departure", departureDateText);
        requestParameters.put("arrival", departureDateText);
        requestParameters.put("adult", adultCount);
        requestParameters.put("child", childCount);
        requestParameters.put("infant", infantCount);
        requestParameters.put("mdeparture", returnDate);
        requestParameters.put("marrival", returnDate);
        requestParameters.put("mfrom", fromCity);
        requestParameters.put("mto", toCity);
        requestParameters.put("mclass", cabinClass);
        FormSteps.putPref(session, "latitude", requestParameters, "latitude");
        // Adds the longitude entry and returns the ApiService whose getResponse receives the
        // finished map.
        ApiService service = RequestSteps.putPrefAndCreate(session, "longitude", requestParameters, "longitude", ApiService.class);

        final retrofit2.Call<Object> repos = service.getResponse(requestParameters);
        // enqueue runs the call in the background and delivers onResponse or onFailure later on
        // the main thread, so this method returns with the wait dialog still showing and the
        // callbacks can touch views directly.
        repos.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {

                // Both fields are reset first so values from an earlier response do not carry into
                // this one.
                responseBody = "";
                errorMessage = "";
                // The shared outbound and return lists are emptied, when they exist and have
                // items, before anything in the response is read, whatever the response turns out
                // to contain.
                if (SessionStore.getInstance().getFlightItems() != null && SessionStore.getInstance().getFlightItems().size() > 0)
                    SessionStore.getInstance().getFlightItems().clear();
                if (SessionStore.getInstance().getFlightItemsSaved() != null && SessionStore.getInstance().getFlightItemsSaved().size() > 0)
                    SessionStore.getInstance().getFlightItemsSaved().clear();

                // The body, already converted to plain objects, is turned back into JSON text so
                // the wrapper classes and DashboardHelper's string lookups can read it.
                String json = RestClient.createGson().toJson(response.body());

                responseBody = json;
                try {
                    JsonObjectWrapper objectJSONObject = new JsonObjectWrapper(json);

                    // Action codes are checked before the status code. In this method 0 goes to
                    // resetAndRestartApp and 5 to showError, each after dismissing the wait dialog
                    // and returning, so no list is rebuilt; searchRoundTrip maps the two codes the
                    // other way round.
                    if (objectJSONObject.has("Action")) {
                        if (objectJSONObject.getString("Action").equals("0")) {
                            DialogManager.getInstance().dismissInfo();

                            apiErrorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.resetAndRestartApp(apiErrorMessage);
                            return;
                        } else if (objectJSONObject.getString("Action").equals("5")) {
                            DialogManager.getInstance().dismissInfo();
                            apiErrorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.showError(apiErrorMessage);
                            return;
                        }
                    }

                } catch (Exception e) {
                    // A body the wrapper cannot read lands here, and processing continues with the
                    // helper lookups below.
                    e.printStackTrace();
                }

                // Logs the response text under the flightlog tag.
                DebugLog.log(new StringBuilder(""), responseBody, "flightlog");
                statusMessage = DashboardHelper.getJsonString("Action", responseBody);
                errorMessage = DashboardHelper.getJsonString("status_message", responseBody);
                statusCode = DashboardHelper.getJsonString("status_code", responseBody);
                String resultId = DashboardHelper.getJsonString("ResultId", responseBody);
                // The top-level ResultId is stored in SessionStore, separately from the per-result
                // ResultId each item keeps.
                SessionStore.getInstance().setResultId(resultId);
                // When Action reads 0 here, the message is shown in the error dialog and both
                // outbound lists are hidden; the parse below still runs, and a TXN status makes
                // them visible again.
                if (statusMessage.equals("0")) {
                    errorMessage = DashboardHelper.getJsonString("message", responseBody);
                    showErrorDialog();
                    oneWayRecycler.setVisibility(View.GONE);
                    sourceRecycler.setVisibility(View.GONE);

                }
                // Second pass over the same text: only a status_code of TXN leads to parsing, and
                // any other code leaves the store lists as cleared above and skips
                // refreshResultLists.
                try {

                    JsonObjectWrapper responseObject = new JsonObjectWrapper(responseBody);
                    String status = "";
                    status = responseObject.getString("status_code");
                    statusCode = status;
                    if (status.equals("TXN")) {
                        new JsonParser(responseBody).nextValue();

                        // data holds one object per outbound result; each becomes a
                        // FlightListItems whose categories are its segments.
                        JsonArrayWrapper array = responseObject.getJSONArray("data");

                        // Every field below follows one rule: a key that is present and not null
                        // gives its string, anything else gives "", so later code sees "" rather
                        // than null for missing data.
                        for (int i = 0; i < array.length(); i++) {
                            FlightListItems flightListItems = new FlightListItems();

                            // Results are appended in array order, which is the list order until a
                            // sort runs.
                            JsonObjectWrapper objectJSONObject1 = array.getJSONObject(i);
                            // A fresh segment list per result, so no two results share a list.
                            segments = new ArrayList<FlightListItems>();

                            if (objectJSONObject1.has("IsUpsellAllowed") && !objectJSONObject1.isNull("IsUpsellAllowed")) {
                                String isUpsellAllowed = objectJSONObject1.getString("IsUpsellAllowed");
                                flightListItems.setIsUpsellAllowed(isUpsellAllowed);
                            } else {
                                flightListItems.setIsUpsellAllowed("");
                            }

                            if (objectJSONObject1.has("ResultIndex") && !objectJSONObject1.isNull("ResultIndex")) {
                                String resultIndex = objectJSONObject1.getString("ResultIndex");
                                flightListItems.setResultIndex(resultIndex);
                            } else {
                                flightListItems.setResultIndex("");
                            }

                            if (objectJSONObject1.has("ResultId") && !objectJSONObject1.isNull("ResultId")) {
                                String resultId1 = objectJSONObject1.getString("ResultId");
                                flightListItems.setResultId(resultId1);
                            } else {
                                flightListItems.setResultId("");
                            }

                            // This local source shadows the field of the same name inside the
                            // block; the field keeps the intent value.
                            if (objectJSONObject1.has("Source") && !objectJSONObject1.isNull("Source")) {
                                String source = objectJSONObject1.getString("Source");
                                flightListItems.setSource(source);
                            } else {
                                flightListItems.setSource("");
                            }

                            if (objectJSONObject1.has("IsLCC") && !objectJSONObject1.isNull("IsLCC")) {
                                String isLCC = objectJSONObject1.getString("IsLCC");
                                flightListItems.setIsLCC(isLCC);
                            } else {
                                flightListItems.setIsLCC("");
                            }

                            // Flags such as IsRefundable and IsLCC are stored as the response
                            // text, not converted to booleans.
                            if (objectJSONObject1.has("IsRefundable") && !objectJSONObject1.isNull("IsRefundable")) {
                                String isRefundable = objectJSONObject1.getString("IsRefundable");
                                flightListItems.setIsRefundable(isRefundable);
                            } else {
                                flightListItems.setIsRefundable("");
                            }

                            if (objectJSONObject1.has("IsGSTMandatory") && !objectJSONObject1.isNull("IsGSTMandatory")) {
                                String isGSTMandatory = objectJSONObject1.getString("IsGSTMandatory");
                                flightListItems.setIsGSTMandatory(isGSTMandatory);
                            } else {
                                flightListItems.setIsGSTMandatory("");
                            }

                            if (objectJSONObject1.has("GSTAllowed") && !objectJSONObject1.isNull("GSTAllowed")) {
                                String gSTAllowed = objectJSONObject1.getString("GSTAllowed");
                                flightListItems.setGSTAllowed(gSTAllowed);
                            } else {
                                flightListItems.setGSTAllowed("");
                            }

                            if (objectJSONObject1.has("AirlineRemark") && !objectJSONObject1.isNull("AirlineRemark")) {
                                String airlineRemark = objectJSONObject1.getString("AirlineRemark");
                                flightListItems.setAirlineRemark(airlineRemark);
                            } else {
                                flightListItems.setAirlineRemark("");
                            }

                            // This AirlineCode is replaced by the FareRules block below whenever
                            // that block reads at least one rule, with "" if the rule has no
                            // Airline key.
                            if (objectJSONObject1.has("AirlineCode") && !objectJSONObject1.isNull("AirlineCode")) {
                                String airlineCode = objectJSONObject1.getString("AirlineCode");
                                flightListItems.setAirlineCode(airlineCode);
                            } else {
                                flightListItems.setAirlineCode("");
                            }

                            if (objectJSONObject1.has("ValidatingAirline") && !objectJSONObject1.isNull("ValidatingAirline")) {
                                String validatingAirline = objectJSONObject1.getString("ValidatingAirline");
                                flightListItems.setValidatingAirline(validatingAirline);
                            } else {
                                flightListItems.setValidatingAirline("");
                            }


                            if (objectJSONObject1.has("TicketAdvisory") && !objectJSONObject1.isNull("TicketAdvisory")) {
                                String ticketAdvisory = objectJSONObject1.getString("TicketAdvisory");
                                flightListItems.setTicketAdvisory(ticketAdvisory);
                            } else {
                                flightListItems.setTicketAdvisory("");
                            }


                            if (objectJSONObject1.has("Segmentscount") && !objectJSONObject1.isNull("Segmentscount")) {
                                String segmentscount = objectJSONObject1.getString("Segmentscount");
                                flightListItems.setSegmentscount(segmentscount);
                            } else {
                                flightListItems.setSegmentscount("");
                            }


                            // Fare is read without a presence check; if this lookup throws, the
                            // catch at the end skips every later result as well as the store
                            // update and refresh after the loop.
                            JsonObjectWrapper objectFare = objectJSONObject1.getJSONObject("Fare");
                            if (objectFare.has("Currency") && !objectFare.isNull("Currency")) {
                                String currency  = objectFare.getString("Currency");
                                flightListItems.setCurrency(currency);
                            } else {
                                flightListItems.setCurrency("");
                            }
                            // BaseFare, Tax, YQTax and Currency from Fare are provisional: any
                            // FareBreakdown entry below overwrites them.
                            if (objectFare.has("BaseFare") && !objectFare.isNull("BaseFare")) {
                                String baseFare  = objectFare.getString("BaseFare");
                                flightListItems.setBaseFare(baseFare);
                            } else {
                                flightListItems.setBaseFare("");
                            }
                            if (objectFare.has("Tax") && !objectFare.isNull("Tax")) {
                                String tax  = objectFare.getString("Tax");
                                flightListItems.setTax(tax);
                            } else {
                                flightListItems.setTax("");
                            }
                            if (objectFare.has("YQTax") && !objectFare.isNull("YQTax")) {
                                String YQTax = objectFare.getString("YQTax");
                                flightListItems.setYQTax(YQTax);
                            } else {
                                flightListItems.setYQTax("");
                            }
                            if (objectFare.has("OtherCharges") && !objectFare.isNull("OtherCharges")) {
                                String otherCharges = objectFare.getString("OtherCharges");
                                flightListItems.setOtherCharges(otherCharges);
                            } else {
                                flightListItems.setOtherCharges("");
                            }
                            // PublishedFare is the value the price sort parses as a number.
                            if (objectFare.has("PublishedFare") && !objectFare.isNull("PublishedFare")) {
                                String publishedfare = objectFare.getString("PublishedFare");
                                flightListItems.setPublishedFare(publishedfare);
                            } else {
                                flightListItems.setPublishedFare("");
                            }
                            if (objectFare.has("TotalBaggageCharges") && !objectFare.isNull("TotalBaggageCharges")) {
                                String totalbaggagecharges = objectFare.getString("TotalBaggageCharges");
                                flightListItems.setTotalBaggageCharges(totalbaggagecharges);
                            } else {
                                flightListItems.setTotalBaggageCharges("");
                            }
                            if (objectFare.has("TotalMealCharges") && !objectFare.isNull("TotalMealCharges")) {
                                String totalmealcharges = objectFare.getString("TotalMealCharges");
                                flightListItems.setTotalMealCharges(totalmealcharges);
                            } else {
                                flightListItems.setTotalMealCharges("");
                            }
                            if (objectFare.has("TotalSeatCharges") && !objectFare.isNull("TotalSeatCharges")) {
                                String totalseatcharges = objectFare.getString("TotalSeatCharges");
                                flightListItems.setTotalSeatCharges(totalseatcharges);
                            } else {
                                flightListItems.setTotalSeatCharges("");
                            }
                            if (objectFare.has("TotalSpecialServiceCharges") && !objectFare.isNull("TotalSpecialServiceCharges")) {
                                String totalspecialservicecharges = objectFare.getString("TotalSpecialServiceCharges");
                                flightListItems.setTotalSpecialServiceCharges(totalspecialservicecharges);
                            } else {
                                flightListItems.setTotalSpecialServiceCharges("");
                            }

                            // FareBreakdown may be an array or a single object, and both forms
                            // write the same six fields. In the array form each entry overwrites
                            // the previous one, so the item keeps the last entry's values: with
                            // one entry per passenger type for two types, the second entry's type,
                            // count, BaseFare, Tax and YQTax remain.
                            if(objectJSONObject1.has("FareBreakdown")) {
                                if(objectJSONObject1.get("FareBreakdown") instanceof JsonArrayWrapper) {


                                JsonArrayWrapper objectArray = objectJSONObject1.getJSONArray("FareBreakdown");
                                for (int j = 0; j < objectArray.length(); j++) {
                                    JsonObjectWrapper objectJSONObject3 = objectArray.getJSONObject(j);
                                    // A key missing from a breakdown entry blanks the field, even
                                    // when Fare supplied a value.
                                    if (objectJSONObject3.has("Currency") && !objectJSONObject3.isNull("Currency")) {
                                        String currency = objectJSONObject3.getString("Currency");
                                        flightListItems.setCurrency(currency);
                                    } else {
                                        flightListItems.setCurrency("");
                                    }
                                    if (objectJSONObject3.has("PassengerType") && !objectJSONObject3.isNull("PassengerType")) {
                                        String passengertype = objectJSONObject3.getString("PassengerType");
                                        flightListItems.setPassengerType(passengertype);
                                    } else {
                                        flightListItems.setPassengerType("");
                                    }
                                    if (objectJSONObject3.has("PassengerCount") && !objectJSONObject3.isNull("PassengerCount")) {
                                        String passengercount = objectJSONObject3.getString("PassengerCount");
                                        flightListItems.setPassengerCount(passengercount);
                                    } else {
                                        flightListItems.setPassengerCount("");
                                    }
                                    if (objectJSONObject3.has("BaseFare") && !objectJSONObject3.isNull("BaseFare")) {
                                        String basefare = objectJSONObject3.getString("BaseFare");
                                        flightListItems.setBaseFare(basefare);
                                    } else {
                                        flightListItems.setBaseFare("");
                                    }
                                    if (objectJSONObject3.has("Tax") && !objectJSONObject3.isNull("Tax")) {
                                        String tax = objectJSONObject3.getString("Tax");
                                        flightListItems.setTax(tax);
                                    } else {
                                        flightListItems.setTax("");
                                    }
                                    if (objectJSONObject3.has("YQTax") && !objectJSONObject3.isNull("YQTax")) {
                                        String qtax = objectJSONObject3.getString("YQTax");
                                        flightListItems.setYQTax(qtax);
                                    } else {
                                        flightListItems.setYQTax("");
                                    }
                                }
                                }else if(objectJSONObject1.has("FareBreakdown")) {
                                    // Reached when FareBreakdown is present but not an array; the
                                    // else-if repeats the outer has test, so it always passes and
                                    // the value is read as an object.
                                    JsonObjectWrapper objectJSONObject3 = objectJSONObject1.getJSONObject("FareBreakdown");
                                    if (objectJSONObject3.has("Currency") && !objectJSONObject3.isNull("Currency")) {
                                        String currency = objectJSONObject3.getString("Currency");
                                        flightListItems.setCurrency(currency);
                                    } else {
                                        flightListItems.setCurrency("");
                                    }
                                    if (objectJSONObject3.has("PassengerType") && !objectJSONObject3.isNull("PassengerType")) {
                                        String passengertype = objectJSONObject3.getString("PassengerType");
                                        flightListItems.setPassengerType(passengertype);
                                    } else {
                                        flightListItems.setPassengerType("");
                                    }
                                    if (objectJSONObject3.has("PassengerCount") && !objectJSONObject3.isNull("PassengerCount")) {
                                        String passengercount = objectJSONObject3.getString("PassengerCount");
                                        flightListItems.setPassengerCount(passengercount);
                                    } else {
                                        flightListItems.setPassengerCount("");
                                    }
                                    if (objectJSONObject3.has("BaseFare") && !objectJSONObject3.isNull("BaseFare")) {
                                        String basefare = objectJSONObject3.getString("BaseFare");
                                        flightListItems.setBaseFare(basefare);
                                    } else {
                                        flightListItems.setBaseFare("");
                                    }
                                    if (objectJSONObject3.has("Tax") && !objectJSONObject3.isNull("Tax")) {
                                        String tax = objectJSONObject3.getString("Tax");
                                        flightListItems.setTax(tax);
                                    } else {
                                        flightListItems.setTax("");
                                    }
                                    if (objectJSONObject3.has("YQTax") && !objectJSONObject3.isNull("YQTax")) {
                                        String qtax = objectJSONObject3.getString("YQTax");
                                        flightListItems.setYQTax(qtax);
                                    } else {
                                        flightListItems.setYQTax("");
                                    }
                                }
                            }



                            // FareRules is tested by type without a presence check, and anything
                            // that is not an array is read as an object in the else branch. As
                            // with the breakdown, with several rules the last rule's values stay
                            // on the item.
                            if(objectJSONObject1.get("FareRules") instanceof JsonArrayWrapper) {
                                JsonArrayWrapper farerulesarray = objectJSONObject1.getJSONArray("FareRules");

                                for (int j = 0; j < farerulesarray.length(); j++) {
                                    JsonObjectWrapper objectJSONObject3 = farerulesarray.getJSONObject(j);

                                    if (objectJSONObject3.has("Origin") && !objectJSONObject3.isNull("Origin")) {
                                        String origin = objectJSONObject3.getString("Origin");
                                        flightListItems.setOrigin(origin);
                                    } else {
                                        flightListItems.setOrigin("");
                                    }
                                    if (objectJSONObject3.has("Destination") && !objectJSONObject3.isNull("Destination")) {
                                        String destination = objectJSONObject3.getString("Destination");
                                        flightListItems.setDestination(destination);
                                    } else {
                                        flightListItems.setDestination("");
                                    }

                                    // The rule's Airline replaces the result-level AirlineCode
                                    // read above.
                                    if (objectJSONObject3.has("Airline") && !objectJSONObject3.isNull("Airline")) {
                                        String airlineCode = objectJSONObject3.getString("Airline");
                                        flightListItems.setAirlineCode(airlineCode);
                                    } else {
                                        flightListItems.setAirlineCode("");
                                    }
                                    if (objectJSONObject3.has("FareBasisCode") && !objectJSONObject3.isNull("FareBasisCode")) {
                                        String farebasiscode = objectJSONObject3.getString("FareBasisCode");
                                        flightListItems.setFareBasisCode(farebasiscode);
                                    } else {
                                        flightListItems.setFareBasisCode("");
                                    }
                                    if (objectJSONObject3.has("FareRuleDetail") && !objectJSONObject3.isNull("FareRuleDetail")) {
                                        String fareruledetail = objectJSONObject3.getString("FareRuleDetail");
                                        flightListItems.setFareRuleDetail(fareruledetail);
                                    } else {
                                        flightListItems.setFareRuleDetail("");
                                    }
                                    if (objectJSONObject3.has("FareRestriction") && !objectJSONObject3.isNull("FareRestriction")) {
                                        String farerestriction = objectJSONObject3.getString("FareRestriction");
                                        flightListItems.setFarerestriction(farerestriction);
                                    } else {
                                        flightListItems.setFarerestriction("");
                                    }
                                    if (objectJSONObject3.has("FareFamilyCode") && !objectJSONObject3.isNull("FareFamilyCode")) {
                                        String farefamilycode = objectJSONObject3.getString("FareFamilyCode");
                                        flightListItems.setFarefamilycode(farefamilycode);
                                    } else {
                                        flightListItems.setFarefamilycode("");
                                    }

                                    if (objectJSONObject3.has("FareRuleIndex") && !objectJSONObject3.isNull("FareRuleIndex")) {
                                        String fareruleindex = objectJSONObject3.getString("FareRuleIndex");
                                        flightListItems.setFareruleindex(fareruleindex);
                                    } else {
                                        flightListItems.setFareruleindex("");
                                    }
                                }
                            }else{
                                JsonObjectWrapper objectJSONObject3 = objectJSONObject1.getJSONObject("FareRules");
                                if (objectJSONObject3.has("Origin") && !objectJSONObject3.isNull("Origin")) {
                                    String origin = objectJSONObject3.getString("Origin");
                                    flightListItems.setOrigin(origin);
                                } else {
                                    flightListItems.setOrigin("");
                                }
                                if (objectJSONObject3.has("Destination") && !objectJSONObject3.isNull("Destination")) {
                                    String destination = objectJSONObject3.getString("Destination");
                                    flightListItems.setDestination(destination);
                                } else {
                                    flightListItems.setDestination("");
                                }

                                if (objectJSONObject3.has("Airline") && !objectJSONObject3.isNull("Airline")) {
                                    String airlineCode = objectJSONObject3.getString("Airline");
                                    flightListItems.setAirlineCode(airlineCode);
                                } else {
                                    flightListItems.setAirlineCode("");
                                }
                                if (objectJSONObject3.has("FareBasisCode") && !objectJSONObject3.isNull("FareBasisCode")) {
                                    String farebasiscode = objectJSONObject3.getString("FareBasisCode");
                                    flightListItems.setFareBasisCode(farebasiscode);
                                } else {
                                    flightListItems.setFareBasisCode("");
                                }
                                if (objectJSONObject3.has("FareRuleDetail") && !objectJSONObject3.isNull("FareRuleDetail")) {
                                    String fareruledetail = objectJSONObject3.getString("FareRuleDetail");
                                    flightListItems.setFareRuleDetail(fareruledetail);
                                } else {
                                    flightListItems.setFareRuleDetail("");
                                }
                                if (objectJSONObject3.has("FareRestriction") && !objectJSONObject3.isNull("FareRestriction")) {
                                    String farerestriction = objectJSONObject3.getString("FareRestriction");
                                    flightListItems.setFarerestriction(farerestriction);
                                } else {
                                    flightListItems.setFarerestriction("");
                                }
                                if (objectJSONObject3.has("FareFamilyCode") && !objectJSONObject3.isNull("FareFamilyCode")) {
                                    String farefamilycode = objectJSONObject3.getString("FareFamilyCode");
                                    flightListItems.setFarefamilycode(farefamilycode);
                                } else {
                                    flightListItems.setFarefamilycode("");
                                }
                                if (objectJSONObject3.has("FareRuleIndex") && !objectJSONObject3.isNull("FareRuleIndex")) {
                                    String fareruleindex = objectJSONObject3.getString("FareRuleIndex");
                                    flightListItems.setFareruleindex(fareruleindex);
                                } else {
                                    flightListItems.setFareruleindex("");
                                }
                            }




                            // Segments are parsed only when the key exists and holds an array;
                            // otherwise the item keeps an empty segment list. Each segment becomes
                            // its own FlightListItems in segments.
                            if(objectJSONObject1.has("Segments") && objectJSONObject1.get("Segments") instanceof JsonArrayWrapper) {
                                String tripIndicator = "";
                                String segmentIndicator = "";

                                JsonArrayWrapper segmentsArray = objectJSONObject1.getJSONArray("Segments");
                                for (int k = 0; k < segmentsArray.length(); k++) {
                                    FlightListItems flightListItems1 = new FlightListItems();
                                    JsonObjectWrapper segmentObject = segmentsArray.getJSONObject(k);
                                    // Later reads in this loop go through currentSegment, which is
                                    // the same object as segmentObject during this pass.
                                    currentSegment = segmentObject;
                                    JsonObjectWrapper dataObject1 = segmentObject.getJSONObject("Origin");
                                    // DepTime from Origin is provisional: the segment-level
                                    // DepTime read further down replaces it, with "" if the
                                    // segment has no such key.
                                    if (dataObject1.has("DepTime") && !dataObject1.isNull("DepTime")) {
                                        String depTime = dataObject1.getString("DepTime");
                                        flightListItems1.setDepTime(depTime);
                                    } else {
                                        flightListItems1.setDepTime("");
                                    }
                                    // Airport is read without a presence check; seven keys
                                    // describe each end of the segment: airport code, name and
                                    // terminal, city code and name, country code and name.
                                    JsonObjectWrapper airportObject = dataObject1.getJSONObject("Airport");
                                    if (airportObject.has("AirportCode") && !airportObject.isNull("AirportCode")) {
                                        String airportCode = airportObject.getString("AirportCode");
                                        flightListItems1.setOriginAirportCode(airportCode);
                                    } else {
                                        flightListItems1.setOriginAirportCode("");
                                    }
                                    if (airportObject.has("AirportName") && !airportObject.isNull("AirportName")) {
                                        String airportname = airportObject.getString("AirportName");
                                        flightListItems1.setOriginAirportName(airportname);
                                    } else {
                                        flightListItems1.setOriginAirportName("");
                                    }
                                    if (airportObject.has("Terminal") && !airportObject.isNull("Terminal")) {
                                        String airportterminal = airportObject.getString("Terminal");
                                        flightListItems1.setOriginTerminal(airportterminal);
                                    } else {
                                        flightListItems1.setOriginTerminal("");
                                    }
                                    if (airportObject.has("CityCode") && !airportObject.isNull("CityCode")) {
                                        String citycode = airportObject.getString("CityCode");
                                        flightListItems1.setOriginCityCode(citycode);
                                    } else {
                                        flightListItems1.setOriginCityCode("");
                                    }
                                    if (airportObject.has("CityName") && !airportObject.isNull("CityName")) {
                                        String cityname = airportObject.getString("CityName");
                                        flightListItems1.setOriginCityName(cityname);
                                    } else {
                                        flightListItems1.setOriginCityName("");
                                    }

                                    if (airportObject.has("CountryCode") && !airportObject.isNull("CountryCode")) {
                                        String countryCode = airportObject.getString("CountryCode");
                                        flightListItems1.setOriginCountryCode(countryCode);
                                    } else {
                                        flightListItems1.setOriginCountryCode("");
                                    }
                                    if (airportObject.has("CountryName") && !airportObject.isNull("CountryName")) {
                                        String countryName = airportObject.getString("CountryName");
                                        flightListItems1.setOriginCountryName(countryName);
                                    } else {
                                        flightListItems1.setOriginCountryName("");
                                    }

                                    // ArrTime from Destination is likewise replaced by the
                                    // segment-level ArrTime further down.
                                    JsonObjectWrapper destInfoObject = currentSegment.getJSONObject("Destination");
                                    if (destInfoObject.has("ArrTime") && !destInfoObject.isNull("ArrTime")) {
                                        String arrTime = destInfoObject.getString("ArrTime");
                                        flightListItems1.setArrTime(arrTime);
                                    } else {
                                        flightListItems1.setArrTime("");
                                    }

                                    // GroundTime and GroundTimelayover come from the segment
                                    // itself, not from Origin or Destination.
                                    if (currentSegment.has("GroundTime") && !currentSegment.isNull("GroundTime")) {
                                        String groundTime = currentSegment.getString("GroundTime");
                                        flightListItems1.setGroundtime(groundTime);
                                    } else {
                                        flightListItems1.setGroundtime("");
                                    }
                                    if (currentSegment.has("GroundTimelayover") && !currentSegment.isNull("GroundTimelayover")) {
                                        String groundtimelayover = currentSegment.getString("GroundTimelayover");
                                        flightListItems1.setGroundTimelayover(groundtimelayover);
                                    } else {
                                        flightListItems1.setGroundTimelayover("");
                                    }

                                    // The destination airport block reads the same seven keys as
                                    // the origin block.
                                    JsonObjectWrapper airportObject1 = destInfoObject.getJSONObject("Airport");

                                    if (airportObject1.has("AirportCode") && !airportObject1.isNull("AirportCode")) {
                                        String airportCode = airportObject1.getString("AirportCode");
                                        flightListItems1.setDestinationAirportCode(airportCode);
                                    } else {
                                        flightListItems1.setDestinationAirportCode("");
                                    }
                                    if (airportObject1.has("AirportName") && !airportObject1.isNull("AirportName")) {
                                        String airportname = airportObject1.getString("AirportName");
                                        flightListItems1.setDestinationAirportName(airportname);
                                    } else {
                                        flightListItems1.setDestinationAirportName("");
                                    }
                                    if (airportObject1.has("Terminal") && !airportObject1.isNull("Terminal")) {
                                        String airportterminal = airportObject1.getString("Terminal");
                                        flightListItems1.setDestinationTerminal(airportterminal);
                                    } else {
                                        flightListItems1.setDestinationTerminal("");
                                    }
                                    if (airportObject1.has("CityCode") && !airportObject1.isNull("CityCode")) {
                                        String citycode = airportObject1.getString("CityCode");
                                        flightListItems1.setDestinationCityCode(citycode);
                                    } else {
                                        flightListItems1.setDestinationCityCode("");
                                    }
                                    if (airportObject1.has("CityName") && !airportObject1.isNull("CityName")) {
                                        String cityname = airportObject1.getString("CityName");
                                        flightListItems1.setDestinationCityName(cityname);
                                    } else {
                                        flightListItems1.setDestinationCityName("");
                                    }
                                    if (airportObject1.has("CountryCode") && !airportObject1.isNull("CountryCode")) {
                                        String countryCode = airportObject1.getString("CountryCode");
                                        flightListItems1.setDestinationCountryCode(countryCode);
                                    } else {
                                        flightListItems1.setDestinationCountryCode("");
                                    }
                                    if (airportObject1.has("CountryName") && !airportObject1.isNull("CountryName")) {
                                        String countryName = airportObject1.getString("CountryName");
                                        flightListItems1.setDestinationCountryName(countryName);
                                    } else {
                                        flightListItems1.setDestinationCountryName("");
                                    }
                                    // Baggage and cabin baggage texts are stored as sent.
                                    if (currentSegment.has("Baggage") && !currentSegment.isNull("Baggage")) {
                                        String Baggage = currentSegment.getString("Baggage");
                                        flightListItems1.setBaggage(Baggage);
                                    } else {
                                        flightListItems1.setBaggage("");
                                    }
                                    if (currentSegment.has("CabinBaggage") && !currentSegment.isNull("CabinBaggage")) {
                                        String cabinbaggage = currentSegment.getString("CabinBaggage");
                                        flightListItems1.setCabinBaggage(cabinbaggage);
                                    } else {
                                        flightListItems1.setCabinBaggage("");
                                    }
                                    // This suffixed duration is replaced by the plain Duration
                                    // value a few reads later, so the item keeps only the number:
                                    // a Duration of 135 is stored as 135Mnts and then as 135.
                                    if (currentSegment.has("Duration") && !currentSegment.isNull("Duration")) {
                                        String Duration = currentSegment.getString("Duration");
                                        flightListItems1.setDuration(Duration + "Mnts");
                                    } else {
                                        flightListItems1.setDuration("");
                                    }

                                    if (currentSegment.has("TripIndicator") && !currentSegment.isNull("TripIndicator")) {
                                        tripIndicator = currentSegment.getString("TripIndicator");
                                        flightListItems1.setTripIndicator(tripIndicator);
                                    } else {
                                        flightListItems1.setTripIndicator("");
                                    }
                                    if (currentSegment.has("SegmentIndicator") && !currentSegment.isNull("SegmentIndicator")) {
                                        segmentIndicator = currentSegment.getString("SegmentIndicator");
                                        flightListItems1.setSegmentIndicator(segmentIndicator);
                                    } else {
                                        flightListItems1.setSegmentIndicator("");
                                    }
                                    // Seat availability stays text, as sent.
                                    if (currentSegment.has("NoOfSeatAvailable") && !currentSegment.isNull("NoOfSeatAvailable")) {
                                        String numOfSeats = currentSegment.getString("NoOfSeatAvailable");
                                        flightListItems1.setNoOfSeatAvailable(numOfSeats);
                                    } else {
                                        flightListItems1.setNoOfSeatAvailable("");
                                    }

                                    // Second Duration read; this is the value the segment item
                                    // keeps.
                                    if (currentSegment.has("Duration") && !currentSegment.isNull("Duration")) {
                                        String groundTime = currentSegment.getString("Duration");
                                        flightListItems1.setDuration(groundTime);
                                    } else {
                                        flightListItems1.setDuration("");
                                    }
                                    // GroundTime is read again with the same key, so it ends with
                                    // the same value as the first read.
                                    if (currentSegment.has("GroundTime") && !currentSegment.isNull("GroundTime")) {
                                        String groundtime = currentSegment.getString("GroundTime");
                                        flightListItems1.setGroundtime(groundtime);
                                    } else {
                                        flightListItems1.setGroundtime("");
                                    }
                                    if (currentSegment.has("Mile") && !currentSegment.isNull("Mile")) {
                                        String mile   = currentSegment.getString("Mile");
                                        flightListItems1.setMile(mile);
                                    } else {
                                        flightListItems1.setMile("");
                                    }
                                    if (currentSegment.has("FlightInfoIndex") && !currentSegment.isNull("FlightInfoIndex")) {
                                        String flightinfoindex   = currentSegment.getString("FlightInfoIndex");
                                        flightListItems1.setFlightinfoindex(flightinfoindex);
                                    } else {
                                        flightListItems1.setFlightinfoindex("");
                                    }
                                    if (currentSegment.has("StopPoint") && !currentSegment.isNull("StopPoint")) {
                                        String stoppoint   = currentSegment.getString("StopPoint");
                                        flightListItems1.setStopoint(stoppoint);
                                    } else {
                                        flightListItems1.setStopoint("");
                                    }
                                    if (currentSegment.has("StopPointArrivalTime") && !currentSegment.isNull("StopPointArrivalTime")) {
                                        String stoppointarrivaltime   = currentSegment.getString("StopPointArrivalTime");
                                        flightListItems1.setStopointarrivaltime(stoppointarrivaltime);
                                    } else {
                                        flightListItems1.setStopointarrivaltime("");
                                    }
                                    if (currentSegment.has("StopPointDepartureTime") && !currentSegment.isNull("StopPointDepartureTime")) {
                                        String stopointdeparturetime   = currentSegment.getString("StopPointDepartureTime");
                                        flightListItems1.setStopointdeparturetime(stopointdeparturetime);
                                    } else {
                                        flightListItems1.setStopointdeparturetime("");
                                    }

                                    if (currentSegment.has("Craft") && !currentSegment.isNull("Craft")) {
                                        String craft   = currentSegment.getString("Craft");
                                        flightListItems1.setCraft(craft);
                                    } else {
                                        flightListItems1.setCraft("");
                                    }
                                    // The segment's Remark key is stored through setAirlineRemark.
                                    if (currentSegment.has("Remark") && !currentSegment.isNull("Remark")) {
                                        String aircraft   = currentSegment.getString("Remark");
                                        flightListItems1.setAirlineRemark(aircraft);
                                    } else {
                                        flightListItems1.setAirlineRemark("");
                                    }
                                    if (currentSegment.has("IsETicketEligible") && !currentSegment.isNull("IsETicketEligible")) {
                                        String isETicketEligible   = currentSegment.getString("IsETicketEligible");
                                        flightListItems1.setIsETicketEligible(isETicketEligible);
                                    } else {
                                        flightListItems1.setIsETicketEligible("");
                                    }
                                    if (currentSegment.has("FlightStatus") && !currentSegment.isNull("FlightStatus")) {
                                        String flightStatus   = currentSegment.getString("FlightStatus");
                                        flightListItems1.setFlightStatus(flightStatus);
                                    } else {
                                        flightListItems1.setFlightStatus("");
                                    }
                                    if (currentSegment.has("AccumulatedDuration") && !currentSegment.isNull("AccumulatedDuration")) {
                                        String accumulatedduration   = currentSegment.getString("AccumulatedDuration");
                                        flightListItems1.setAccumulatedduration(accumulatedduration);
                                    } else {
                                        flightListItems1.setAccumulatedduration("");
                                    }
                                    // These segment-level times overwrite the Origin and
                                    // Destination times set earlier in this pass. The arrival and
                                    // departure sorts read getArrTime and getDepTime of the first
                                    // segment, and an empty value there makes charAt(0) throw
                                    // during sorting.
                                    if (currentSegment.has("DepTime") && !currentSegment.isNull("DepTime")) {
                                        String deptime   = currentSegment.getString("DepTime");
                                        flightListItems1.setDepTime(deptime);
                                    } else {
                                        flightListItems1.setDepTime("");
                                    }
                                    if (currentSegment.has("ArrTime") && !currentSegment.isNull("ArrTime")) {
                                        String arrtime   = currentSegment.getString("ArrTime");
                                        flightListItems1.setArrTime(arrtime);
                                    } else {
                                        flightListItems1.setArrTime("");
                                    }
                                    if (currentSegment.has("ArrTime1") && !currentSegment.isNull("ArrTime1")) {
                                        String arrtime1   = currentSegment.getString("ArrTime1");
                                        flightListItems1.setArrtime1(arrtime1);
                                    } else {
                                        flightListItems1.setArrtime1("");
                                    }
                                    if (currentSegment.has("DepTime1") && !currentSegment.isNull("DepTime1")) {
                                        String deptime1   = currentSegment.getString("DepTime1");
                                        flightListItems1.setDeptime1(deptime1);
                                    } else {
                                        flightListItems1.setDeptime1("");
                                    }
                                    if (currentSegment.has("estimation") && !currentSegment.isNull("estimation")) {
                                        String estimation   = currentSegment.getString("estimation");
                                        flightListItems1.setEstimation(estimation);
                                    } else {
                                        flightListItems1.setEstimation("");
                                    }
                                    if (currentSegment.has("ArrDate") && !currentSegment.isNull("ArrDate")) {
                                        String arrdate   = currentSegment.getString("ArrDate");
                                        flightListItems1.setArrdate(arrdate);
                                    } else {
                                        flightListItems1.setArrdate("");
                                    }
                                    if (currentSegment.has("DepDate") && !currentSegment.isNull("DepDate")) {
                                        String depdate   = currentSegment.getString("DepDate");
                                        flightListItems1.setDepdate(depdate);
                                    } else {
                                        flightListItems1.setDepdate("");
                                    }

                                    // Airline is read without a presence check; its AirlineCode
                                    // becomes the segment's code, separate from the result-level
                                    // code.
                                    JsonObjectWrapper airlineObject = currentSegment.getJSONObject("Airline");
                                    if (airlineObject.has("AirlineCode") && !airlineObject.isNull("AirlineCode")) {
                                        String airlineCode = airlineObject.getString("AirlineCode");
                                        flightListItems1.setAirlineCode(airlineCode);

                                    } else {
                                        flightListItems1.setAirlineCode("");
                                    }
                                    if (airlineObject.has("AirlineName") && !airlineObject.isNull("AirlineName")) {
                                        String airlineName = airlineObject.getString("AirlineName");
                                        flightListItems1.setAirlineName(airlineName);
                                    } else {
                                        flightListItems1.setAirlineName("");
                                    }
                                    if (airlineObject.has("FlightNumber") && !airlineObject.isNull("FlightNumber")) {
                                        String flightNumber = airlineObject.getString("FlightNumber");
                                        flightListItems1.setFlightNumber(flightNumber);
                                    } else {
                                        flightListItems1.setFlightNumber("");
                                    }
                                    if (airlineObject.has("FareClass") && !airlineObject.isNull("FareClass")) {
                                        String fareClass = airlineObject.getString("FareClass");
                                        flightListItems1.setFareClass(fareClass);
                                    } else {
                                        flightListItems1.setFareClass("");
                                    }
                                    if (airlineObject.has("OperatingCarrier") && !airlineObject.isNull("OperatingCarrier")) {
                                        String operatingCarrier = airlineObject.getString("OperatingCarrier");
                                        flightListItems1.setOperatingCarrier(operatingCarrier);
                                    } else {
                                        flightListItems1.setOperatingCarrier("");
                                    }
                                    // Segments keep their array order, and the time sorts use
                                    // index 0 of this list.
                                    segments.add(flightListItems1);
                                }

                            }
                            flightListItems.setCategories(segments);
                            // Appended to the outbound field list, which is then handed to
                            // SessionStore as a whole.
                            outboundFlights.add(flightListItems);
                        }
                        // The lists are made visible before refreshResultLists, which then applies
                        // the per-route visibility and rebuilds the adapter.
                        sourceRecycler.setVisibility(RecyclerView.VISIBLE);
                        // refreshResultLists and the sort handlers read the outbound results back
                        // from SessionStore.
                        SessionStore.getInstance().setFlightItems(outboundFlights);
                        oneWayRecycler.setVisibility(RecyclerView.VISIBLE);

                        refreshResultLists();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after parsing, after a non-TXN status and after any caught exception, so
                // the wait dialog closes in all these cases.
                DialogManager.getInstance().dismissInfo();

            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                // Network and conversion failures end here; errorMessage still holds whatever the
                // previous response set, so the dialog can show that text instead of the generic
                // one.
                showErrorDialog();
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Sends the same request as searchOneWay; the response handler differs in three ways: Action
     * codes 0 and 5 are mapped the other way round, selectedLeg is cleared, and for routes other
     * than OneWay the dataReturn array is parsed into the return list.
     */
    public void searchRoundTrip() {
        DialogManager.getInstance().showInfo(FlightListingActivity.this, "Please Wait", "While Processing");

        HashMap requestParameters = new HashMap<>();
        requestParameters.put("type", "flight_search");
        requestParameters.put("admin_id", "10001");
        FormSteps.putPref(session, "token", requestParameters, "token");
        FormSteps.putPref(session, "userid", requestParameters, "userid");
        RequestParamSteps.putPrefAndValue(session, "roleid", requestParameters, "roleid", "eDevice", "ANDROID");

        requestParameters.put("appversion", "2.8.9");
        requestParameters.put("appversioncode", DashboardHelper.requestCode);
        requestParameters.put("from", fromCity);
        requestParameters.put("to", toCity);
        requestParameters.put("class", cabinClass);
        requestParameters.put("route", tripRoute);
        // The departure and return dates come from the fields the arrow handlers have just
        // updated.
        requestParameters.put("departure", departureDateText);
        requestParameters.put("arrival", departureDateText);
        requestParameters.put("adult", adultCount);
        requestParameters.put("child", childCount);
        requestParameters.put("infant", infantCount);
        requestParameters.put("mdeparture", returnDate);
        requestParameters.put("marrival", returnDate);
        requestParameters.put("mfrom", fromCity);
        requestParameters.put("mto", toCity);
        requestParameters.put("mclass", cabinClass);
        FormSteps.putPref(session, "latitude", requestParameters, "latitude");


        ApiService service = RequestSteps.putPrefAndCreate(session, "longitude", requestParameters, "longitude", ApiService.class);


        final retrofit2.Call<Object> repos = service.getResponse(requestParameters);
        repos.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
                responseBody = "";
                errorMessage = "";
                if (SessionStore.getInstance().getFlightItems() != null && SessionStore.getInstance().getFlightItems().size() > 0)
                    SessionStore.getInstance().getFlightItems().clear();
                if (SessionStore.getInstance().getFlightItemsSaved() != null && SessionStore.getInstance().getFlightItemsSaved().size() > 0)
                    SessionStore.getInstance().getFlightItemsSaved().clear();

                // Turned back into JSON text, as in searchOneWay.
                String json = RestClient.createGson().toJson(response.body());

                responseBody = json;
                try {
                    JsonObjectWrapper objectJSONObject = new JsonObjectWrapper(json);

                    // Here 5 triggers resetAndRestartApp and 0 triggers showError; each path
                    // dismisses the wait dialog and returns before any list is rebuilt.
                    if (objectJSONObject.has("Action")) {
                        if (objectJSONObject.getString("Action").equals("5")) {
                            DialogManager.getInstance().dismissInfo();
                            apiErrorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.resetAndRestartApp(apiErrorMessage);
                            return;
                        } else if (objectJSONObject.getString("Action").equals("0")) {
                            DialogManager.getInstance().dismissInfo();
                            apiErrorMessage = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.showError(apiErrorMessage);
                            return;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The status values are read from the same text with DashboardHelper's string
                // lookup.
                statusMessage = DashboardHelper.getJsonString("Action", responseBody);
                errorMessage = DashboardHelper.getJsonString("status_message", responseBody);
                statusCode = DashboardHelper.getJsonString("status_code", responseBody);
                String resultId = DashboardHelper.getJsonString("ResultId", responseBody);
                SessionStore.getInstance().setResultId(resultId);
                // Besides the two lists hidden in searchOneWay, this check also hides the return
                // list.
                if (statusMessage.equals("0")) {
                    errorMessage = DashboardHelper.getJsonString("message", responseBody);
                    showErrorDialog();
                    oneWayRecycler.setVisibility(View.GONE);
                    sourceRecycler.setVisibility(View.GONE);
                    destinationRecycler.setVisibility(View.GONE);

                }
                try {
                    // Cleared before parsing, so after this response a return tap again asks for
                    // an outbound flight first.
                    selectedLeg="";

                    JsonObjectWrapper responseObject = new JsonObjectWrapper(responseBody);
                    String status = "";
                    status = responseObject.getString("status_code");
                    statusCode = status;
                    if (status.equals("TXN")) {
                        new JsonParser(responseBody).nextValue();

                        // data holds the outbound results for both trip types.
                        JsonArrayWrapper array = responseObject.getJSONArray("data");

                        // Outbound results are parsed exactly as in searchOneWay: "" for missing
                        // keys, the last FareBreakdown and FareRules entries winning, and later
                        // segment reads overwriting earlier ones.
                        for (int i = 0; i < array.length(); i++) {
                            FlightListItems flightListItems = new FlightListItems();

                            JsonObjectWrapper objectJSONObject1 = array.getJSONObject(i);
                            // A fresh segment list per result, as in the one-way parser.
                            segments = new ArrayList<FlightListItems>();

                            if (objectJSONObject1.has("IsUpsellAllowed") && !objectJSONObject1.isNull("IsUpsellAllowed")) {
                                String isUpsellAllowed = objectJSONObject1.getString("IsUpsellAllowed");
                                flightListItems.setIsUpsellAllowed(isUpsellAllowed);
                            } else {
                                flightListItems.setIsUpsellAllowed("");
                            }

                            if (objectJSONObject1.has("ResultIndex") && !objectJSONObject1.isNull("ResultIndex")) {
                                String resultIndex = objectJSONObject1.getString("ResultIndex");
                                flightListItems.setResultIndex(resultIndex);
                            } else {
                                flightListItems.setResultIndex("");
                            }

                            if (objectJSONObject1.has("ResultId") && !objectJSONObject1.isNull("ResultId")) {
                                String resultId1 = objectJSONObject1.getString("ResultId");
                                flightListItems.setResultId(resultId1);
                            } else {
                                flightListItems.setResultId("");
                            }

                            if (objectJSONObject1.has("Source") && !objectJSONObject1.isNull("Source")) {
                                // The local source again shadows the field within this block.
                                String source = objectJSONObject1.getString("Source");
                                flightListItems.setSource(source);
                            } else {
                                flightListItems.setSource("");
                            }

                            if (objectJSONObject1.has("IsLCC") && !objectJSONObject1.isNull("IsLCC")) {
                                String isLCC = objectJSONObject1.getString("IsLCC");
                                flightListItems.setIsLCC(isLCC);
                            } else {
                                flightListItems.setIsLCC("");
                            }

                            if (objectJSONObject1.has("IsRefundable") && !objectJSONObject1.isNull("IsRefundable")) {
                                String isRefundable = objectJSONObject1.getString("IsRefundable");
                                flightListItems.setIsRefundable(isRefundable);
                            } else {
                                flightListItems.setIsRefundable("");
                            }

                            if (objectJSONObject1.has("IsGSTMandatory") && !objectJSONObject1.isNull("IsGSTMandatory")) {
                                String isGSTMandatory = objectJSONObject1.getString("IsGSTMandatory");
                                flightListItems.setIsGSTMandatory(isGSTMandatory);
                            } else {
                                flightListItems.setIsGSTMandatory("");
                            }

                            if (objectJSONObject1.has("GSTAllowed") && !objectJSONObject1.isNull("GSTAllowed")) {
                                String gSTAllowed = objectJSONObject1.getString("GSTAllowed");
                                flightListItems.setGSTAllowed(gSTAllowed);
                            } else {
                                flightListItems.setGSTAllowed("");
                            }

                            if (objectJSONObject1.has("AirlineRemark") && !objectJSONObject1.isNull("AirlineRemark")) {
                                String airlineRemark = objectJSONObject1.getString("AirlineRemark");
                                flightListItems.setAirlineRemark(airlineRemark);
                            } else {
                                flightListItems.setAirlineRemark("");
                            }

                            if (objectJSONObject1.has("AirlineCode") && !objectJSONObject1.isNull("AirlineCode")) {
                                String airlineCode = objectJSONObject1.getString("AirlineCode");
                                flightListItems.setAirlineCode(airlineCode);
                            } else {
                                flightListItems.setAirlineCode("");
                            }

                            if (objectJSONObject1.has("ValidatingAirline") && !objectJSONObject1.isNull("ValidatingAirline")) {
                                String validatingAirline = objectJSONObject1.getString("ValidatingAirline");
                                flightListItems.setValidatingAirline(validatingAirline);
                            } else {
                                flightListItems.setValidatingAirline("");
                            }


                            if (objectJSONObject1.has("TicketAdvisory") && !objectJSONObject1.isNull("TicketAdvisory")) {
                                String ticketAdvisory = objectJSONObject1.getString("TicketAdvisory");
                                flightListItems.setTicketAdvisory(ticketAdvisory);
                            } else {
                                flightListItems.setTicketAdvisory("");
                            }


                            if (objectJSONObject1.has("Segmentscount") && !objectJSONObject1.isNull("Segmentscount")) {
                                String segmentscount = objectJSONObject1.getString("Segmentscount");
                                flightListItems.setSegmentscount(segmentscount);
                            } else {
                                flightListItems.setSegmentscount("");
                            }


                            // Fare is required here too; a throwing lookup jumps to the catch at
                            // the end and skips the return parse and the refresh.
                            JsonObjectWrapper objectFare = objectJSONObject1.getJSONObject("Fare");
                            if (objectFare.has("Currency") && !objectFare.isNull("Currency")) {
                                String currency  = objectFare.getString("Currency");
                                flightListItems.setCurrency(currency);
                            } else {
                                flightListItems.setCurrency("");
                            }
                            if (objectFare.has("BaseFare") && !objectFare.isNull("BaseFare")) {
                                String baseFare  = objectFare.getString("BaseFare");
                                flightListItems.setBaseFare(baseFare);
                            } else {
                                flightListItems.setBaseFare("");
                            }
                            if (objectFare.has("Tax") && !objectFare.isNull("Tax")) {
                                String tax  = objectFare.getString("Tax");
                                flightListItems.setTax(tax);
                            } else {
                                flightListItems.setTax("");
                            }
                            if (objectFare.has("YQTax") && !objectFare.isNull("YQTax")) {
                                String YQTax = objectFare.getString("YQTax");
                                flightListItems.setYQTax(YQTax);
                            } else {
                                flightListItems.setYQTax("");
                            }
                            if (objectFare.has("OtherCharges") && !objectFare.isNull("OtherCharges")) {
                                String otherCharges = objectFare.getString("OtherCharges");
                                flightListItems.setOtherCharges(otherCharges);
                            } else {
                                flightListItems.setOtherCharges("");
                            }
                            if (objectFare.has("PublishedFare") && !objectFare.isNull("PublishedFare")) {
                                String publishedfare = objectFare.getString("PublishedFare");
                                flightListItems.setPublishedFare(publishedfare);
                            } else {
                                flightListItems.setPublishedFare("");
                            }
                            if (objectFare.has("TotalBaggageCharges") && !objectFare.isNull("TotalBaggageCharges")) {
                                String totalbaggagecharges = objectFare.getString("TotalBaggageCharges");
                                flightListItems.setTotalBaggageCharges(totalbaggagecharges);
                            } else {
                                flightListItems.setTotalBaggageCharges("");
                            }
                            if (objectFare.has("TotalMealCharges") && !objectFare.isNull("TotalMealCharges")) {
                                String totalmealcharges = objectFare.getString("TotalMealCharges");
                                flightListItems.setTotalMealCharges(totalmealcharges);
                            } else {
                                flightListItems.setTotalMealCharges("");
                            }
                            if (objectFare.has("TotalSeatCharges") && !objectFare.isNull("TotalSeatCharges")) {
                                String totalseatcharges = objectFare.getString("TotalSeatCharges");
                                flightListItems.setTotalSeatCharges(totalseatcharges);
                            } else {
                                flightListItems.setTotalSeatCharges("");
                            }
                            if (objectFare.has("TotalSpecialServiceCharges") && !objectFare.isNull("TotalSpecialServiceCharges")) {
                                String totalspecialservicecharges = objectFare.getString("TotalSpecialServiceCharges");
                                flightListItems.setTotalSpecialServiceCharges(totalspecialservicecharges);
                            } else {
                                flightListItems.setTotalSpecialServiceCharges("");
                            }

                            // Same breakdown handling as the one-way parser: array entries
                            // overwrite one another, and a single object is read once.
                            if(objectJSONObject1.has("FareBreakdown")) {
                                if(objectJSONObject1.get("FareBreakdown") instanceof JsonArrayWrapper) {


                                    JsonArrayWrapper objectArray = objectJSONObject1.getJSONArray("FareBreakdown");
                                    for (int j = 0; j < objectArray.length(); j++) {
                                        JsonObjectWrapper objectJSONObject3 = objectArray.getJSONObject(j);
                                        if (objectJSONObject3.has("Currency") && !objectJSONObject3.isNull("Currency")) {
                                            String currency = objectJSONObject3.getString("Currency");
                                            flightListItems.setCurrency(currency);
                                        } else {
                                            flightListItems.setCurrency("");
                                        }
                                        if (objectJSONObject3.has("PassengerType") && !objectJSONObject3.isNull("PassengerType")) {
                                            String passengertype = objectJSONObject3.getString("PassengerType");
                                            flightListItems.setPassengerType(passengertype);
                                        } else {
                                            flightListItems.setPassengerType("");
                                        }
                                        if (objectJSONObject3.has("PassengerCount") && !objectJSONObject3.isNull("PassengerCount")) {
                                            String passengercount = objectJSONObject3.getString("PassengerCount");
                                            flightListItems.setPassengerCount(passengercount);
                                        } else {
                                            flightListItems.setPassengerCount("");
                                        }
                                        if (objectJSONObject3.has("BaseFare") && !objectJSONObject3.isNull("BaseFare")) {
                                            String basefare = objectJSONObject3.getString("BaseFare");
                                            flightListItems.setBaseFare(basefare);
                                        } else {
                                            flightListItems.setBaseFare("");
                                        }
                                        if (objectJSONObject3.has("Tax") && !objectJSONObject3.isNull("Tax")) {
                                            String tax = objectJSONObject3.getString("Tax");
                                            flightListItems.setTax(tax);
                                        } else {
                                            flightListItems.setTax("");
                                        }
                                        if (objectJSONObject3.has("YQTax") && !objectJSONObject3.isNull("YQTax")) {
                                            String qtax = objectJSONObject3.getString("YQTax");
                                            flightListItems.setYQTax(qtax);
                                        } else {
                                            flightListItems.setYQTax("");
                                        }
                                    }
                                }else if(objectJSONObject1.has("FareBreakdown")) {
                                    // The else-if above repeats the outer has test, so a non-array
                                    // FareBreakdown is always read as an object.
                                    JsonObjectWrapper objectJSONObject3 = objectJSONObject1.getJSONObject("FareBreakdown");
                                    if (objectJSONObject3.has("Currency") && !objectJSONObject3.isNull("Currency")) {
                                        String currency = objectJSONObject3.getString("Currency");
                                        flightListItems.setCurrency(currency);
                                    } else {
                                        flightListItems.setCurrency("");
                                    }
                                    if (objectJSONObject3.has("PassengerType") && !objectJSONObject3.isNull("PassengerType")) {
                                        String passengertype = objectJSONObject3.getString("PassengerType");
                                        flightListItems.setPassengerType(passengertype);
                                    } else {
                                        flightListItems.setPassengerType("");
                                    }
                                    if (objectJSONObject3.has("PassengerCount") && !objectJSONObject3.isNull("PassengerCount")) {
                                        String passengercount = objectJSONObject3.getString("PassengerCount");
                                        flightListItems.setPassengerCount(passengercount);
                                    } else {
                                        flightListItems.setPassengerCount("");
                                    }
                                    if (objectJSONObject3.has("BaseFare") && !objectJSONObject3.isNull("BaseFare")) {
                                        String basefare = objectJSONObject3.getString("BaseFare");
                                        flightListItems.setBaseFare(basefare);
                                    } else {
                                        flightListItems.setBaseFare("");
                                    }
                                    if (objectJSONObject3.has("Tax") && !objectJSONObject3.isNull("Tax")) {
                                        String tax = objectJSONObject3.getString("Tax");
                                        flightListItems.setTax(tax);
                                    } else {
                                        flightListItems.setTax("");
                                    }
                                    if (objectJSONObject3.has("YQTax") && !objectJSONObject3.isNull("YQTax")) {
                                        String qtax = objectJSONObject3.getString("YQTax");
                                        flightListItems.setYQTax(qtax);
                                    } else {
                                        flightListItems.setYQTax("");
                                    }
                                }
                            }

                            // FareRules may be an array or an object; with an array, the last
                            // entry's Origin, Destination, Airline and rule fields remain on the
                            // item.
                            if(objectJSONObject1.get("FareRules") instanceof JsonArrayWrapper) {
                                JsonArrayWrapper farerulesarray = objectJSONObject1.getJSONArray("FareRules");

                                for (int j = 0; j < farerulesarray.length(); j++) {
                                    JsonObjectWrapper objectJSONObject3 = farerulesarray.getJSONObject(j);

                                    if (objectJSONObject3.has("Origin") && !objectJSONObject3.isNull("Origin")) {
                                        String origin = objectJSONObject3.getString("Origin");
                                        flightListItems.setOrigin(origin);
                                    } else {
                                        flightListItems.setOrigin("");
                                    }
                                    if (objectJSONObject3.has("Destination") && !objectJSONObject3.isNull("Destination")) {
                                        String destination = objectJSONObject3.getString("Destination");
                                        flightListItems.setDestination(destination);
                                    } else {
                                        flightListItems.setDestination("");
                                    }

                                    if (objectJSONObject3.has("Airline") && !objectJSONObject3.isNull("Airline")) {
                                        String airlineCode = objectJSONObject3.getString("Airline");
                                        flightListItems.setAirlineCode(airlineCode);
                                    } else {
                                        flightListItems.setAirlineCode("");
                                    }
                                    if (objectJSONObject3.has("FareBasisCode") && !objectJSONObject3.isNull("FareBasisCode")) {
                                        String farebasiscode = objectJSONObject3.getString("FareBasisCode");
                                        flightListItems.setFareBasisCode(farebasiscode);
                                    } else {
                                        flightListItems.setFareBasisCode("");
                                    }
                                    if (objectJSONObject3.has("FareRuleDetail") && !objectJSONObject3.isNull("FareRuleDetail")) {
                                        String fareruledetail = objectJSONObject3.getString("FareRuleDetail");
                                        flightListItems.setFareRuleDetail(fareruledetail);
                                    } else {
                                        flightListItems.setFareRuleDetail("");
                                    }
                                    if (objectJSONObject3.has("FareRestriction") && !objectJSONObject3.isNull("FareRestriction")) {
                                        String farerestriction = objectJSONObject3.getString("FareRestriction");
                                        flightListItems.setFarerestriction(farerestriction);
                                    } else {
                                        flightListItems.setFarerestriction("");
                                    }
                                    if (objectJSONObject3.has("FareFamilyCode") && !objectJSONObject3.isNull("FareFamilyCode")) {
                                        String farefamilycode = objectJSONObject3.getString("FareFamilyCode");
                                        flightListItems.setFarefamilycode(farefamilycode);
                                    } else {
                                        flightListItems.setFarefamilycode("");
                                    }

                                    if (objectJSONObject3.has("FareRuleIndex") && !objectJSONObject3.isNull("FareRuleIndex")) {
                                        String fareruleindex = objectJSONObject3.getString("FareRuleIndex");
                                        flightListItems.setFareruleindex(fareruleindex);
                                    } else {
                                        flightListItems.setFareruleindex("");
                                    }
                                }
                            }else{
                                JsonObjectWrapper objectJSONObject3 = objectJSONObject1.getJSONObject("FareRules");
                                if (objectJSONObject3.has("Origin") && !objectJSONObject3.isNull("Origin")) {
                                    String origin = objectJSONObject3.getString("Origin");
                                    flightListItems.setOrigin(origin);
                                } else {
                                    flightListItems.setOrigin("");
                                }
                                if (objectJSONObject3.has("Destination") && !objectJSONObject3.isNull("Destination")) {
                                    String destination = objectJSONObject3.getString("Destination");
                                    flightListItems.setDestination(destination);
                                } else {
                                    flightListItems.setDestination("");
                                }

                                if (objectJSONObject3.has("Airline") && !objectJSONObject3.isNull("Airline")) {
                                    String airlineCode = objectJSONObject3.getString("Airline");
                                    flightListItems.setAirlineCode(airlineCode);
                                } else {
                                    flightListItems.setAirlineCode("");
                                }
                                if (objectJSONObject3.has("FareBasisCode") && !objectJSONObject3.isNull("FareBasisCode")) {
                                    String farebasiscode = objectJSONObject3.getString("FareBasisCode");
                                    flightListItems.setFareBasisCode(farebasiscode);
                                } else {
                                    flightListItems.setFareBasisCode("");
                                }
                                if (objectJSONObject3.has("FareRuleDetail") && !objectJSONObject3.isNull("FareRuleDetail")) {
                                    String fareruledetail = objectJSONObject3.getString("FareRuleDetail");
                                    flightListItems.setFareRuleDetail(fareruledetail);
                                } else {
                                    flightListItems.setFareRuleDetail("");
                                }
                                if (objectJSONObject3.has("FareRestriction") && !objectJSONObject3.isNull("FareRestriction")) {
                                    String farerestriction = objectJSONObject3.getString("FareRestriction");
                                    flightListItems.setFarerestriction(farerestriction);
                                } else {
                                    flightListItems.setFarerestriction("");
                                }
                                if (objectJSONObject3.has("FareFamilyCode") && !objectJSONObject3.isNull("FareFamilyCode")) {
                                    String farefamilycode = objectJSONObject3.getString("FareFamilyCode");
                                    flightListItems.setFarefamilycode(farefamilycode);
                                } else {
                                    flightListItems.setFarefamilycode("");
                                }
                                if (objectJSONObject3.has("FareRuleIndex") && !objectJSONObject3.isNull("FareRuleIndex")) {
                                    String fareruleindex = objectJSONObject3.getString("FareRuleIndex");
                                    flightListItems.setFareruleindex(fareruleindex);
                                } else {
                                    flightListItems.setFareruleindex("");
                                }
                            }

                            // Segments are optional for outbound results, and only an array is
                            // parsed.
                            if(objectJSONObject1.has("Segments") && objectJSONObject1.get("Segments") instanceof JsonArrayWrapper) {
                                JsonArrayWrapper segmentsArray = objectJSONObject1.getJSONArray("Segments");

                                for (int k = 0; k < segmentsArray.length(); k++) {
                                    FlightListItems flightListItems1 = new FlightListItems();
                                    JsonObjectWrapper segmentObject = segmentsArray.getJSONObject(k);
                                    // currentSegment is reassigned per segment, and after the
                                    // loops it refers to the last segment parsed.
                                    currentSegment = segmentObject;
                                    JsonObjectWrapper dataObject1 = segmentObject.getJSONObject("Origin");
                                    if (dataObject1.has("DepTime") && !dataObject1.isNull("DepTime")) {
                                        String depTime = dataObject1.getString("DepTime");
                                        flightListItems1.setDepTime(depTime);
                                    } else {
                                        flightListItems1.setDepTime("");
                                    }
                                    JsonObjectWrapper airportObject = dataObject1.getJSONObject("Airport");
                                    if (airportObject.has("AirportCode") && !airportObject.isNull("AirportCode")) {
                                        String airportCode = airportObject.getString("AirportCode");
                                        flightListItems1.setOriginAirportCode(airportCode);
                                    } else {
                                        flightListItems1.setOriginAirportCode("");
                                    }
                                    if (airportObject.has("AirportName") && !airportObject.isNull("AirportName")) {
                                        String airportname = airportObject.getString("AirportName");
                                        flightListItems1.setOriginAirportName(airportname);
                                    } else {
                                        flightListItems1.setOriginAirportName("");
                                    }
                                    if (airportObject.has("Terminal") && !airportObject.isNull("Terminal")) {
                                        String airportterminal = airportObject.getString("Terminal");
                                        flightListItems1.setOriginTerminal(airportterminal);
                                    } else {
                                        flightListItems1.setOriginTerminal("");
                                    }
                                    if (airportObject.has("CityCode") && !airportObject.isNull("CityCode")) {
                                        String citycode = airportObject.getString("CityCode");
                                        flightListItems1.setOriginCityCode(citycode);
                                    } else {
                                        flightListItems1.setOriginCityCode("");
                                    }
                                    if (airportObject.has("CityName") && !airportObject.isNull("CityName")) {
                                        String cityname = airportObject.getString("CityName");
                                        flightListItems1.setOriginCityName(cityname);
                                    } else {
                                        flightListItems1.setOriginCityName("");
                                    }

                                    if (airportObject.has("CountryCode") && !airportObject.isNull("CountryCode")) {
                                        String countryCode = airportObject.getString("CountryCode");
                                        flightListItems1.setOriginCountryCode(countryCode);
                                    } else {
                                        flightListItems1.setOriginCountryCode("");
                                    }
                                    if (airportObject.has("CountryName") && !airportObject.isNull("CountryName")) {
                                        String countryName = airportObject.getString("CountryName");
                                        flightListItems1.setOriginCountryName(countryName);
                                    } else {
                                        flightListItems1.setOriginCountryName("");
                                    }

                                    JsonObjectWrapper destInfoObject = currentSegment.getJSONObject("Destination");
                                    if (destInfoObject.has("ArrTime") && !destInfoObject.isNull("ArrTime")) {
                                        String arrTime = destInfoObject.getString("ArrTime");
                                        flightListItems1.setArrTime(arrTime);
                                    } else {
                                        flightListItems1.setArrTime("");
                                    }

                                    if (currentSegment.has("GroundTime") && !currentSegment.isNull("GroundTime")) {
                                        String groundTime = currentSegment.getString("GroundTime");
                                        flightListItems1.setGroundtime(groundTime);
                                    } else {
                                        flightListItems1.setGroundtime("");
                                    }
                                    if (currentSegment.has("GroundTimelayover") && !currentSegment.isNull("GroundTimelayover")) {
                                        String groundtimelayover = currentSegment.getString("GroundTimelayover");
                                        flightListItems1.setGroundTimelayover(groundtimelayover);
                                    } else {
                                        flightListItems1.setGroundTimelayover("");
                                    }

                                    JsonObjectWrapper airportObject1 = destInfoObject.getJSONObject("Airport");

                                    if (airportObject1.has("AirportCode") && !airportObject1.isNull("AirportCode")) {
                                        String airportCode = airportObject1.getString("AirportCode");
                                        flightListItems1.setDestinationAirportCode(airportCode);
                                    } else {
                                        flightListItems1.setDestinationAirportCode("");
                                    }
                                    if (airportObject1.has("AirportName") && !airportObject1.isNull("AirportName")) {
                                        String airportname = airportObject1.getString("AirportName");
                                        flightListItems1.setDestinationAirportName(airportname);
                                    } else {
                                        flightListItems1.setDestinationAirportName("");
                                    }
                                    if (airportObject1.has("Terminal") && !airportObject1.isNull("Terminal")) {
                                        String airportterminal = airportObject1.getString("Terminal");
                                        flightListItems1.setDestinationTerminal(airportterminal);
                                    } else {
                                        flightListItems1.setDestinationTerminal("");
                                    }
                                    if (airportObject1.has("CityCode") && !airportObject1.isNull("CityCode")) {
                                        String citycode = airportObject1.getString("CityCode");
                                        flightListItems1.setDestinationCityCode(citycode);
                                    } else {
                                        flightListItems1.setDestinationCityCode("");
                                    }
                                    if (airportObject1.has("CityName") && !airportObject1.isNull("CityName")) {
                                        String cityname = airportObject1.getString("CityName");
                                        flightListItems1.setDestinationCityName(cityname);
                                    } else {
                                        flightListItems1.setDestinationCityName("");
                                    }
                                    if (airportObject1.has("CountryCode") && !airportObject1.isNull("CountryCode")) {
                                        String countryCode = airportObject1.getString("CountryCode");
                                        flightListItems1.setDestinationCountryCode(countryCode);
                                    } else {
                                        flightListItems1.setDestinationCountryCode("");
                                    }
                                    if (airportObject1.has("CountryName") && !airportObject1.isNull("CountryName")) {
                                        String countryName = airportObject1.getString("CountryName");
                                        flightListItems1.setDestinationCountryName(countryName);
                                    } else {
                                        flightListItems1.setDestinationCountryName("");
                                    }
                                    if (currentSegment.has("Baggage") && !currentSegment.isNull("Baggage")) {
                                        String Baggage = currentSegment.getString("Baggage");
                                        flightListItems1.setBaggage(Baggage);
                                    } else {
                                        flightListItems1.setBaggage("");
                                    }
                                    if (currentSegment.has("CabinBaggage") && !currentSegment.isNull("CabinBaggage")) {
                                        String cabinbaggage = currentSegment.getString("CabinBaggage");
                                        flightListItems1.setCabinBaggage(cabinbaggage);
                                    } else {
                                        flightListItems1.setCabinBaggage("");
                                    }
                                    // Replaced by the plain Duration value a few lines down.
                                    if (currentSegment.has("Duration") && !currentSegment.isNull("Duration")) {
                                        String Duration = currentSegment.getString("Duration");
                                        flightListItems1.setDuration(Duration + "Mnts");
                                    } else {
                                        flightListItems1.setDuration("");
                                    }

                                    if (currentSegment.has("TripIndicator") && !currentSegment.isNull("TripIndicator")) {
                                        String tripIndicator = currentSegment.getString("TripIndicator");
                                        flightListItems1.setTripIndicator(tripIndicator);
                                    } else {
                                        flightListItems1.setTripIndicator("");
                                    }
                                    if (currentSegment.has("SegmentIndicator") && !currentSegment.isNull("SegmentIndicator")) {
                                        String segmentIndicator = currentSegment.getString("SegmentIndicator");
                                        flightListItems1.setSegmentIndicator(segmentIndicator);
                                    } else {
                                        flightListItems1.setSegmentIndicator("");
                                    }
                                    if (currentSegment.has("NoOfSeatAvailable") && !currentSegment.isNull("NoOfSeatAvailable")) {
                                        String numOfSeats = currentSegment.getString("NoOfSeatAvailable");
                                        flightListItems1.setNoOfSeatAvailable(numOfSeats);
                                    } else {
                                        flightListItems1.setNoOfSeatAvailable("");
                                    }

                                    if (currentSegment.has("Duration") && !currentSegment.isNull("Duration")) {
                                        String groundTime = currentSegment.getString("Duration");
                                        flightListItems1.setDuration(groundTime);
                                    } else {
                                        flightListItems1.setDuration("");
                                    }
                                    if (currentSegment.has("GroundTime") && !currentSegment.isNull("GroundTime")) {
                                        String groundtime = currentSegment.getString("GroundTime");
                                        flightListItems1.setGroundtime(groundtime);
                                    } else {
                                        flightListItems1.setGroundtime("");
                                    }
                                    if (currentSegment.has("Mile") && !currentSegment.isNull("Mile")) {
                                        String mile   = currentSegment.getString("Mile");
                                        flightListItems1.setMile(mile);
                                    } else {
                                        flightListItems1.setMile("");
                                    }
                                    if (currentSegment.has("FlightInfoIndex") && !currentSegment.isNull("FlightInfoIndex")) {
                                        String flightinfoindex   = currentSegment.getString("FlightInfoIndex");
                                        flightListItems1.setFlightinfoindex(flightinfoindex);
                                    } else {
                                        flightListItems1.setFlightinfoindex("");
                                    }
                                    if (currentSegment.has("StopPoint") && !currentSegment.isNull("StopPoint")) {
                                        String stoppoint   = currentSegment.getString("StopPoint");
                                        flightListItems1.setStopoint(stoppoint);
                                    } else {
                                        flightListItems1.setStopoint("");
                                    }
                                    if (currentSegment.has("StopPointArrivalTime") && !currentSegment.isNull("StopPointArrivalTime")) {
                                        String stoppointarrivaltime   = currentSegment.getString("StopPointArrivalTime");
                                        flightListItems1.setStopointarrivaltime(stoppointarrivaltime);
                                    } else {
                                        flightListItems1.setStopointarrivaltime("");
                                    }
                                    if (currentSegment.has("StopPointDepartureTime") && !currentSegment.isNull("StopPointDepartureTime")) {
                                        String stopointdeparturetime   = currentSegment.getString("StopPointDepartureTime");
                                        flightListItems1.setStopointdeparturetime(stopointdeparturetime);
                                    } else {
                                        flightListItems1.setStopointdeparturetime("");
                                    }

                                    if (currentSegment.has("Craft") && !currentSegment.isNull("Craft")) {
                                        String craft   = currentSegment.getString("Craft");
                                        flightListItems1.setCraft(craft);
                                    } else {
                                        flightListItems1.setCraft("");
                                    }
                                    if (currentSegment.has("Remark") && !currentSegment.isNull("Remark")) {
                                        String aircraft   = currentSegment.getString("Remark");
                                        flightListItems1.setAirlineRemark(aircraft);
                                    } else {
                                        flightListItems1.setAirlineRemark("");
                                    }
                                    if (currentSegment.has("IsETicketEligible") && !currentSegment.isNull("IsETicketEligible")) {
                                        String isETicketEligible   = currentSegment.getString("IsETicketEligible");
                                        flightListItems1.setIsETicketEligible(isETicketEligible);
                                    } else {
                                        flightListItems1.setIsETicketEligible("");
                                    }
                                    if (currentSegment.has("FlightStatus") && !currentSegment.isNull("FlightStatus")) {
                                        String flightStatus   = currentSegment.getString("FlightStatus");
                                        flightListItems1.setFlightStatus(flightStatus);
                                    } else {
                                        flightListItems1.setFlightStatus("");
                                    }
                                    if (currentSegment.has("AccumulatedDuration") && !currentSegment.isNull("AccumulatedDuration")) {
                                        String accumulatedduration   = currentSegment.getString("AccumulatedDuration");
                                        flightListItems1.setAccumulatedduration(accumulatedduration);
                                    } else {
                                        flightListItems1.setAccumulatedduration("");
                                    }
                                    // Segment-level DepTime and ArrTime replace the Origin and
                                    // Destination values; a missing key leaves "", which the time
                                    // sorts cannot read at charAt(0).
                                    if (currentSegment.has("DepTime") && !currentSegment.isNull("DepTime")) {
                                        String deptime   = currentSegment.getString("DepTime");
                                        flightListItems1.setDepTime(deptime);
                                    } else {
                                        flightListItems1.setDepTime("");
                                    }
                                    if (currentSegment.has("ArrTime") && !currentSegment.isNull("ArrTime")) {
                                        String arrtime   = currentSegment.getString("ArrTime");
                                        flightListItems1.setArrTime(arrtime);
                                    } else {
                                        flightListItems1.setArrTime("");
                                    }
                                    if (currentSegment.has("ArrTime1") && !currentSegment.isNull("ArrTime1")) {
                                        String arrtime1   = currentSegment.getString("ArrTime1");
                                        flightListItems1.setArrtime1(arrtime1);
                                    } else {
                                        flightListItems1.setArrtime1("");
                                    }
                                    if (currentSegment.has("DepTime1") && !currentSegment.isNull("DepTime1")) {
                                        String deptime1   = currentSegment.getString("DepTime1");
                                        flightListItems1.setDeptime1(deptime1);
                                    } else {
                                        flightListItems1.setDeptime1("");
                                    }
                                    if (currentSegment.has("estimation") && !currentSegment.isNull("estimation")) {
                                        String estimation   = currentSegment.getString("estimation");
                                        flightListItems1.setEstimation(estimation);
                                    } else {
                                        flightListItems1.setEstimation("");
                                    }
                                    if (currentSegment.has("ArrDate") && !currentSegment.isNull("ArrDate")) {
                                        String arrdate   = currentSegment.getString("ArrDate");
                                        flightListItems1.setArrdate(arrdate);
                                    } else {
                                        flightListItems1.setArrdate("");
                                    }
                                    if (currentSegment.has("DepDate") && !currentSegment.isNull("DepDate")) {
                                        String depdate   = currentSegment.getString("DepDate");
                                        flightListItems1.setDepdate(depdate);
                                    } else {
                                        flightListItems1.setDepdate("");
                                    }

                                    JsonObjectWrapper airlineObject = currentSegment.getJSONObject("Airline");
                                    if (airlineObject.has("AirlineCode") && !airlineObject.isNull("AirlineCode")) {
                                        String airlineCode = airlineObject.getString("AirlineCode");
                                        flightListItems1.setAirlineCode(airlineCode);

                                    } else {
                                        flightListItems1.setAirlineCode("");
                                    }
                                    if (airlineObject.has("AirlineName") && !airlineObject.isNull("AirlineName")) {
                                        String airlineName = airlineObject.getString("AirlineName");
                                        flightListItems1.setAirlineName(airlineName);
                                    } else {
                                        flightListItems1.setAirlineName("");
                                    }
                                    if (airlineObject.has("FlightNumber") && !airlineObject.isNull("FlightNumber")) {
                                        String flightNumber = airlineObject.getString("FlightNumber");
                                        flightListItems1.setFlightNumber(flightNumber);
                                    } else {
                                        flightListItems1.setFlightNumber("");
                                    }
                                    if (airlineObject.has("FareClass") && !airlineObject.isNull("FareClass")) {
                                        String fareClass = airlineObject.getString("FareClass");
                                        flightListItems1.setFareClass(fareClass);
                                    } else {
                                        flightListItems1.setFareClass("");
                                    }
                                    if (airlineObject.has("OperatingCarrier") && !airlineObject.isNull("OperatingCarrier")) {
                                        String operatingCarrier = airlineObject.getString("OperatingCarrier");
                                        flightListItems1.setOperatingCarrier(operatingCarrier);
                                    } else {
                                        flightListItems1.setOperatingCarrier("");
                                    }
                                    segments.add(flightListItems1);
                                }
                            }

                            flightListItems.setCategories(segments);
                            outboundFlights.add(flightListItems);


                        }

                        // Return results are read only when the route is not OneWay, compared
                        // without regard to case, and only when the response has a dataReturn key;
                        // otherwise the return list in SessionStore stays as the start of this
                        // handler left it.
                        if(!tripRoute.equalsIgnoreCase("OneWay")) {
                            if (responseObject.has("dataReturn")) {

                                // dataReturn is read as an array; each entry is one return-leg
                                // result.
                                JsonArrayWrapper array1 = responseObject.getJSONArray("dataReturn");
                                // Each dataReturn entry gets its own returnSegments list and
                                // FlightListItems, filled with the same field rules as outbound
                                // results.
                                for (int i = 0; i < array1.length(); i++) {
                                    new FlightListItems();
                                    // returnSegments is replaced for each result before it is
                                    // filled.
                                    returnSegments = new ArrayList<FlightListItems>();
                                    FlightListItems flightListItems = new FlightListItems();

                                    JsonObjectWrapper objectJSONObject1 = array1.getJSONObject(i);
                                    if (objectJSONObject1.has("IsUpsellAllowed") && !objectJSONObject1.isNull("IsUpsellAllowed")) {
                                        String isUpsellAllowed = objectJSONObject1.getString("IsUpsellAllowed");
                                        flightListItems.setIsUpsellAllowed(isUpsellAllowed);
                                    } else {
                                        flightListItems.setIsUpsellAllowed("");
                                    }

                                    if (objectJSONObject1.has("ResultIndex") && !objectJSONObject1.isNull("ResultIndex")) {
                                        String resultIndex = objectJSONObject1.getString("ResultIndex");
                                        flightListItems.setResultIndex(resultIndex);
                                    } else {
                                        flightListItems.setResultIndex("");
                                    }

                                    if (objectJSONObject1.has("ResultId") && !objectJSONObject1.isNull("ResultId")) {
                                        String resultId1 = objectJSONObject1.getString("ResultId");
                                        flightListItems.setResultId(resultId1);
                                    } else {
                                        flightListItems.setResultId("");
                                    }

                                    if (objectJSONObject1.has("Source") && !objectJSONObject1.isNull("Source")) {
                                        String source = objectJSONObject1.getString("Source");
                                        flightListItems.setSource(source);
                                    } else {
                                        flightListItems.setSource("");
                                    }

                                    if (objectJSONObject1.has("IsLCC") && !objectJSONObject1.isNull("IsLCC")) {
                                        String isLCC = objectJSONObject1.getString("IsLCC");
                                        flightListItems.setIsLCC(isLCC);
                                    } else {
                                        flightListItems.setIsLCC("");
                                    }

                                    if (objectJSONObject1.has("IsRefundable") && !objectJSONObject1.isNull("IsRefundable")) {
                                        String isRefundable = objectJSONObject1.getString("IsRefundable");
                                        flightListItems.setIsRefundable(isRefundable);
                                    } else {
                                        flightListItems.setIsRefundable("");
                                    }

                                    if (objectJSONObject1.has("IsGSTMandatory") && !objectJSONObject1.isNull("IsGSTMandatory")) {
                                        String isGSTMandatory = objectJSONObject1.getString("IsGSTMandatory");
                                        flightListItems.setIsGSTMandatory(isGSTMandatory);
                                    } else {
                                        flightListItems.setIsGSTMandatory("");
                                    }

                                    if (objectJSONObject1.has("GSTAllowed") && !objectJSONObject1.isNull("GSTAllowed")) {
                                        String gSTAllowed = objectJSONObject1.getString("GSTAllowed");
                                        flightListItems.setGSTAllowed(gSTAllowed);
                                    } else {
                                        flightListItems.setGSTAllowed("");
                                    }

                                    // The result-level AirlineRemark stays on the return item;
                                    // segment Remark values go on the segment items.
                                    if (objectJSONObject1.has("AirlineRemark") && !objectJSONObject1.isNull("AirlineRemark")) {
                                        String airlineRemark = objectJSONObject1.getString("AirlineRemark");
                                        flightListItems.setAirlineRemark(airlineRemark);
                                    } else {
                                        flightListItems.setAirlineRemark("");
                                    }

                                    if (objectJSONObject1.has("AirlineCode") && !objectJSONObject1.isNull("AirlineCode")) {
                                        String airlineCode = objectJSONObject1.getString("AirlineCode");
                                        flightListItems.setAirlineCode(airlineCode);
                                    } else {
                                        flightListItems.setAirlineCode("");
                                    }

                                    if (objectJSONObject1.has("ValidatingAirline") && !objectJSONObject1.isNull("ValidatingAirline")) {
                                        String validatingAirline = objectJSONObject1.getString("ValidatingAirline");
                                        flightListItems.setValidatingAirline(validatingAirline);
                                    } else {
                                        flightListItems.setValidatingAirline("");
                                    }


                                    if (objectJSONObject1.has("TicketAdvisory") && !objectJSONObject1.isNull("TicketAdvisory")) {
                                        String ticketAdvisory = objectJSONObject1.getString("TicketAdvisory");
                                        flightListItems.setTicketAdvisory(ticketAdvisory);
                                    } else {
                                        flightListItems.setTicketAdvisory("");
                                    }


                                    if (objectJSONObject1.has("Segmentscount") && !objectJSONObject1.isNull("Segmentscount")) {
                                        String segmentscount = objectJSONObject1.getString("Segmentscount");
                                        flightListItems.setSegmentscount(segmentscount);
                                    } else {
                                        flightListItems.setSegmentscount("");
                                    }


                                    // Fare is read without a presence check, as for outbound
                                    // results.
                                    JsonObjectWrapper objectFare = objectJSONObject1.getJSONObject("Fare");
                                    if (objectFare.has("Currency") && !objectFare.isNull("Currency")) {
                                        String currency  = objectFare.getString("Currency");
                                        flightListItems.setCurrency(currency);
                                    } else {
                                        flightListItems.setCurrency("");
                                    }
                                    if (objectFare.has("BaseFare") && !objectFare.isNull("BaseFare")) {
                                        String baseFare  = objectFare.getString("BaseFare");
                                        flightListItems.setBaseFare(baseFare);
                                    } else {
                                        flightListItems.setBaseFare("");
                                    }
                                    if (objectFare.has("Tax") && !objectFare.isNull("Tax")) {
                                        String tax  = objectFare.getString("Tax");
                                        flightListItems.setTax(tax);
                                    } else {
                                        flightListItems.setTax("");
                                    }
                                    if (objectFare.has("YQTax") && !objectFare.isNull("YQTax")) {
                                        String YQTax = objectFare.getString("YQTax");
                                        flightListItems.setYQTax(YQTax);
                                    } else {
                                        flightListItems.setYQTax("");
                                    }
                                    if (objectFare.has("OtherCharges") && !objectFare.isNull("OtherCharges")) {
                                        String otherCharges = objectFare.getString("OtherCharges");
                                        flightListItems.setOtherCharges(otherCharges);
                                    } else {
                                        flightListItems.setOtherCharges("");
                                    }
                                    if (objectFare.has("PublishedFare") && !objectFare.isNull("PublishedFare")) {
                                        String publishedfare = objectFare.getString("PublishedFare");
                                        flightListItems.setPublishedFare(publishedfare);
                                    } else {
                                        flightListItems.setPublishedFare("");
                                    }
                                    if (objectFare.has("TotalBaggageCharges") && !objectFare.isNull("TotalBaggageCharges")) {
                                        String totalbaggagecharges = objectFare.getString("TotalBaggageCharges");
                                        flightListItems.setTotalBaggageCharges(totalbaggagecharges);
                                    } else {
                                        flightListItems.setTotalBaggageCharges("");
                                    }
                                    if (objectFare.has("TotalMealCharges") && !objectFare.isNull("TotalMealCharges")) {
                                        String totalmealcharges = objectFare.getString("TotalMealCharges");
                                        flightListItems.setTotalMealCharges(totalmealcharges);
                                    } else {
                                        flightListItems.setTotalMealCharges("");
                                    }
                                    if (objectFare.has("TotalSeatCharges") && !objectFare.isNull("TotalSeatCharges")) {
                                        String totalseatcharges = objectFare.getString("TotalSeatCharges");
                                        flightListItems.setTotalSeatCharges(totalseatcharges);
                                    } else {
                                        flightListItems.setTotalSeatCharges("");
                                    }
                                    if (objectFare.has("TotalSpecialServiceCharges") && !objectFare.isNull("TotalSpecialServiceCharges")) {
                                        String totalspecialservicecharges = objectFare.getString("TotalSpecialServiceCharges");
                                        flightListItems.setTotalSpecialServiceCharges(totalspecialservicecharges);
                                    } else {
                                        flightListItems.setTotalSpecialServiceCharges("");
                                    }
                                    // Currency from Fare is read a second time; the breakdown
                                    // block below can still replace it.
                                    if (objectFare.has("Currency") && !objectFare.isNull("Currency")) {
                                        String currency  = objectFare.getString("Currency");
                                        flightListItems.setCurrency(currency);
                                    } else {
                                        flightListItems.setCurrency("");
                                    }

                                    // FareBreakdown handling matches the outbound parser, except
                                    // that the object form also checks for null.
                                    if(objectJSONObject1.has("FareBreakdown")) {
                                        if(objectJSONObject1.get("FareBreakdown") instanceof JsonArrayWrapper) {


                                            JsonArrayWrapper objectArray = objectJSONObject1.getJSONArray("FareBreakdown");
                                            for (int j = 0; j < objectArray.length(); j++) {
                                                JsonObjectWrapper objectJSONObject3 = objectArray.getJSONObject(j);
                                                if (objectJSONObject3.has("Currency") && !objectJSONObject3.isNull("Currency")) {
                                                    String currency = objectJSONObject3.getString("Currency");
                                                    flightListItems.setCurrency(currency);
                                                } else {
                                                    flightListItems.setCurrency("");
                                                }
                                                if (objectJSONObject3.has("PassengerType") && !objectJSONObject3.isNull("PassengerType")) {
                                                    String passengertype = objectJSONObject3.getString("PassengerType");
                                                    flightListItems.setPassengerType(passengertype);
                                                } else {
                                                    flightListItems.setPassengerType("");
                                                }
                                                if (objectJSONObject3.has("PassengerCount") && !objectJSONObject3.isNull("PassengerCount")) {
                                                    String passengercount = objectJSONObject3.getString("PassengerCount");
                                                    flightListItems.setPassengerCount(passengercount);
                                                } else {
                                                    flightListItems.setPassengerCount("");
                                                }
                                                if (objectJSONObject3.has("BaseFare") && !objectJSONObject3.isNull("BaseFare")) {
                                                    String basefare = objectJSONObject3.getString("BaseFare");
                                                    flightListItems.setBaseFare(basefare);
                                                } else {
                                                    flightListItems.setBaseFare("");
                                                }
                                                if (objectJSONObject3.has("Tax") && !objectJSONObject3.isNull("Tax")) {
                                                    String tax = objectJSONObject3.getString("Tax");
                                                    flightListItems.setTax(tax);
                                                } else {
                                                    flightListItems.setTax("");
                                                }
                                                if (objectJSONObject3.has("YQTax") && !objectJSONObject3.isNull("YQTax")) {
                                                    String qtax = objectJSONObject3.getString("YQTax");
                                                    flightListItems.setYQTax(qtax);
                                                } else {
                                                    flightListItems.setYQTax("");
                                                }
                                            }
                                        }else if(objectJSONObject1.has("FareBreakdown") && !objectJSONObject1.isNull("FareBreakdown")) {
                                            // This branch runs only for a FareBreakdown that is
                                            // present, not an array and not null, so a null value
                                            // is skipped instead of read as an object.
                                            JsonObjectWrapper objectJSONObject3 = objectJSONObject1.getJSONObject("FareBreakdown");
                                            if (objectJSONObject3.has("Currency") && !objectJSONObject3.isNull("Currency")) {
                                                String currency = objectJSONObject3.getString("Currency");
                                                flightListItems.setCurrency(currency);
                                            } else {
                                                flightListItems.setCurrency("");
                                            }
                                            if (objectJSONObject3.has("PassengerType") && !objectJSONObject3.isNull("PassengerType")) {
                                                String passengertype = objectJSONObject3.getString("PassengerType");
                                                flightListItems.setPassengerType(passengertype);
                                            } else {
                                                flightListItems.setPassengerType("");
                                            }
                                            if (objectJSONObject3.has("PassengerCount") && !objectJSONObject3.isNull("PassengerCount")) {
                                                String passengercount = objectJSONObject3.getString("PassengerCount");
                                                flightListItems.setPassengerCount(passengercount);
                                            } else {
                                                flightListItems.setPassengerCount("");
                                            }
                                            if (objectJSONObject3.has("BaseFare") && !objectJSONObject3.isNull("BaseFare")) {
                                                String basefare = objectJSONObject3.getString("BaseFare");
                                                flightListItems.setBaseFare(basefare);
                                            } else {
                                                flightListItems.setBaseFare("");
                                            }
                                            if (objectJSONObject3.has("Tax") && !objectJSONObject3.isNull("Tax")) {
                                                String tax = objectJSONObject3.getString("Tax");
                                                flightListItems.setTax(tax);
                                            } else {
                                                flightListItems.setTax("");
                                            }
                                            if (objectJSONObject3.has("YQTax") && !objectJSONObject3.isNull("YQTax")) {
                                                String qtax = objectJSONObject3.getString("YQTax");
                                                flightListItems.setYQTax(qtax);
                                            } else {
                                                flightListItems.setYQTax("");
                                            }
                                        }
                                    }

                                    // Return results read FareRules directly as an array, with no
                                    // type or presence test, unlike outbound results.
                                    JsonArrayWrapper farerulesarray = objectJSONObject1.getJSONArray("FareRules");

                                    for (int j = 0; j < farerulesarray.length(); j++) {
                                        JsonObjectWrapper objectJSONObject3 = farerulesarray.getJSONObject(j);

                                        if (objectJSONObject3.has("Origin") && !objectJSONObject3.isNull("Origin")) {
                                            String origin = objectJSONObject3.getString("Origin");
                                            flightListItems.setOrigin(origin);
                                        } else {
                                            flightListItems.setOrigin("");
                                        }
                                        if (objectJSONObject3.has("Destination") && !objectJSONObject3.isNull("Destination")) {
                                            String destination = objectJSONObject3.getString("Destination");
                                            flightListItems.setDestination(destination);
                                        } else {
                                            flightListItems.setDestination("");
                                        }

                                        if (objectJSONObject3.has("Airline") && !objectJSONObject3.isNull("Airline")) {
                                            String airlineCode = objectJSONObject3.getString("Airline");
                                            flightListItems.setAirlineCode(airlineCode);
                                        } else {
                                            flightListItems.setAirlineCode("");
                                        }
                                        if (objectJSONObject3.has("FareBasisCode") && !objectJSONObject3.isNull("FareBasisCode")) {
                                            String farebasiscode = objectJSONObject3.getString("FareBasisCode");
                                            flightListItems.setFareBasisCode(farebasiscode);
                                        } else {
                                            flightListItems.setFareBasisCode("");
                                        }
                                        if (objectJSONObject3.has("FareRuleDetail") && !objectJSONObject3.isNull("FareRuleDetail")) {
                                            String fareruledetail = objectJSONObject3.getString("FareRuleDetail");
                                            flightListItems.setFareRuleDetail(fareruledetail);
                                        } else {
                                            flightListItems.setFareRuleDetail("");
                                        }
                                        if (objectJSONObject3.has("FareRestriction") && !objectJSONObject3.isNull("FareRestriction")) {
                                            String farerestriction = objectJSONObject3.getString("FareRestriction");
                                            flightListItems.setFarerestriction(farerestriction);
                                        } else {
                                            flightListItems.setFarerestriction("");
                                        }
                                        if (objectJSONObject3.has("FareFamilyCode") && !objectJSONObject3.isNull("FareFamilyCode")) {
                                            String farefamilycode = objectJSONObject3.getString("FareFamilyCode");
                                            flightListItems.setFarefamilycode(farefamilycode);
                                        } else {
                                            flightListItems.setFarefamilycode("");
                                        }

                                        if (objectJSONObject3.has("FareRuleIndex") && !objectJSONObject3.isNull("FareRuleIndex")) {
                                            String fareruleindex = objectJSONObject3.getString("FareRuleIndex");
                                            flightListItems.setFareruleindex(fareruleindex);
                                        } else {
                                            flightListItems.setFareruleindex("");
                                        }
                                    }

                                    // Segments are likewise read as an array without a test, and
                                    // each segment's keys are read through segmentObject rather
                                    // than currentSegment.
                                    JsonArrayWrapper segmentsArray = objectJSONObject1.getJSONArray("Segments");

                                    // The loop fills returnSegments in array order.
                                    for (int l = 0; l < segmentsArray.length(); l++) {
                                        FlightListItems flightListItems1 = new FlightListItems();
                                        JsonObjectWrapper segmentObject = segmentsArray.getJSONObject(l);

                                        JsonObjectWrapper dataObject1 = segmentObject.getJSONObject("Origin");
                                        if (dataObject1.has("DepTime") && !dataObject1.isNull("DepTime")) {
                                            String depTime = dataObject1.getString("DepTime");
                                            flightListItems1.setDepTime(depTime);
                                        } else {
                                            flightListItems1.setDepTime("");
                                        }
                                        JsonObjectWrapper airportObject = dataObject1.getJSONObject("Airport");
                                        if (airportObject.has("AirportCode") && !airportObject.isNull("AirportCode")) {
                                            String airportCode = airportObject.getString("AirportCode");
                                            flightListItems1.setOriginAirportCode(airportCode);
                                        } else {
                                            flightListItems1.setOriginAirportCode("");
                                        }
                                        if (airportObject.has("AirportName") && !airportObject.isNull("AirportName")) {
                                            String airportname = airportObject.getString("AirportName");
                                            flightListItems1.setOriginAirportName(airportname);
                                        } else {
                                            flightListItems1.setOriginAirportName("");
                                        }
                                        if (airportObject.has("Terminal") && !airportObject.isNull("Terminal")) {
                                            String airportterminal = airportObject.getString("Terminal");
                                            flightListItems1.setOriginTerminal(airportterminal);
                                        } else {
                                            flightListItems1.setOriginTerminal("");
                                        }
                                        if (airportObject.has("CityCode") && !airportObject.isNull("CityCode")) {
                                            String citycode = airportObject.getString("CityCode");
                                            flightListItems1.setOriginCityCode(citycode);
                                        } else {
                                            flightListItems1.setOriginCityCode("");
                                        }
                                        if (airportObject.has("CityName") && !airportObject.isNull("CityName")) {
                                            String cityname = airportObject.getString("CityName");
                                            flightListItems1.setOriginCityName(cityname);
                                        } else {
                                            flightListItems1.setOriginCityName("");
                                        }

                                        if (airportObject.has("CountryCode") && !airportObject.isNull("CountryCode")) {
                                            String countryCode = airportObject.getString("CountryCode");
                                            flightListItems1.setOriginCountryCode(countryCode);
                                        } else {
                                            flightListItems1.setOriginCountryCode("");
                                        }
                                        if (airportObject.has("CountryName") && !airportObject.isNull("CountryName")) {
                                            String countryName = airportObject.getString("CountryName");
                                            flightListItems1.setOriginCountryName(countryName);
                                        } else {
                                            flightListItems1.setOriginCountryName("");
                                        }

                                        // GroundTime and GroundTimelayover are read before the
                                        // Destination block here, but they are independent keys,
                                        // so the order has no effect on the result.
                                        if (segmentObject.has("GroundTime") && !segmentObject.isNull("GroundTime")) {
                                            String groundTime = segmentObject.getString("GroundTime");
                                            flightListItems1.setGroundtime(groundTime);
                                        } else {
                                            flightListItems1.setGroundtime("");
                                        }
                                        if (segmentObject.has("GroundTimelayover") && !segmentObject.isNull("GroundTimelayover")) {
                                            String groundtimelayover = segmentObject.getString("GroundTimelayover");
                                            flightListItems1.setGroundTimelayover(groundtimelayover);
                                        } else {
                                            flightListItems1.setGroundTimelayover("");
                                        }

                                        // Destination is read from segmentObject; this loop never
                                        // assigns currentSegment.
                                        JsonObjectWrapper destInfoObject = segmentObject.getJSONObject("Destination");
                                        if (destInfoObject.has("ArrTime") && !destInfoObject.isNull("ArrTime")) {
                                            String arrTime = destInfoObject.getString("ArrTime");
                                            flightListItems1.setArrTime(arrTime);
                                        } else {
                                            flightListItems1.setArrTime("");
                                        }

                                        JsonObjectWrapper airportObject1 = destInfoObject.getJSONObject("Airport");

                                        if (airportObject1.has("AirportCode") && !airportObject1.isNull("AirportCode")) {
                                            String airportCode = airportObject1.getString("AirportCode");
                                            flightListItems1.setDestinationAirportCode(airportCode);
                                        } else {
                                            flightListItems1.setDestinationAirportCode("");
                                        }
                                        if (airportObject1.has("AirportName") && !airportObject1.isNull("AirportName")) {
                                            String airportname = airportObject1.getString("AirportName");
                                            flightListItems1.setDestinationAirportName(airportname);
                                        } else {
                                            flightListItems1.setDestinationAirportName("");
                                        }
                                        if (airportObject1.has("Terminal") && !airportObject1.isNull("Terminal")) {
                                            String airportterminal = airportObject1.getString("Terminal");
                                            flightListItems1.setDestinationTerminal(airportterminal);
                                        } else {
                                            flightListItems1.setDestinationTerminal("");
                                        }
                                        if (airportObject1.has("CityCode") && !airportObject1.isNull("CityCode")) {
                                            String citycode = airportObject1.getString("CityCode");
                                            flightListItems1.setDestinationCityCode(citycode);
                                        } else {
                                            flightListItems1.setDestinationCityCode("");
                                        }
                                        if (airportObject1.has("CityName") && !airportObject1.isNull("CityName")) {
                                            String cityname = airportObject1.getString("CityName");
                                            flightListItems1.setDestinationCityName(cityname);
                                        } else {
                                            flightListItems1.setDestinationCityName("");
                                        }
                                        if (airportObject1.has("CountryCode") && !airportObject1.isNull("CountryCode")) {
                                            String countryCode = airportObject1.getString("CountryCode");
                                            flightListItems1.setDestinationCountryCode(countryCode);
                                        } else {
                                            flightListItems1.setDestinationCountryCode("");
                                        }
                                        if (airportObject1.has("CountryName") && !airportObject1.isNull("CountryName")) {
                                            String countryName = airportObject1.getString("CountryName");
                                            flightListItems1.setDestinationCountryName(countryName);
                                        } else {
                                            flightListItems1.setDestinationCountryName("");
                                        }
                                        if (segmentObject.has("Baggage") && !segmentObject.isNull("Baggage")) {
                                            String Baggage = segmentObject.getString("Baggage");
                                            flightListItems1.setBaggage(Baggage);
                                        } else {
                                            flightListItems1.setBaggage("");
                                        }
                                        if (segmentObject.has("CabinBaggage") && !segmentObject.isNull("CabinBaggage")) {
                                            String cabinbaggage = segmentObject.getString("CabinBaggage");
                                            flightListItems1.setCabinBaggage(cabinbaggage);
                                        } else {
                                            flightListItems1.setCabinBaggage("");
                                        }
                                        // Suffixed duration, replaced by the plain value a few
                                        // reads later.
                                        if (segmentObject.has("Duration") && !segmentObject.isNull("Duration")) {
                                            String Duration = segmentObject.getString("Duration");
                                            flightListItems1.setDuration(Duration + "Mnts");
                                        } else {
                                            flightListItems1.setDuration("");
                                        }

                                        if (segmentObject.has("TripIndicator") && !segmentObject.isNull("TripIndicator")) {
                                            String tripIndicator = segmentObject.getString("TripIndicator");
                                            flightListItems1.setTripIndicator(tripIndicator);
                                        } else {
                                            flightListItems1.setTripIndicator("");
                                        }
                                        if (segmentObject.has("SegmentIndicator") && !segmentObject.isNull("SegmentIndicator")) {
                                            String segmentIndicator = segmentObject.getString("SegmentIndicator");
                                            flightListItems1.setSegmentIndicator(segmentIndicator);
                                        } else {
                                            flightListItems1.setSegmentIndicator("");
                                        }
                                        if (segmentObject.has("NoOfSeatAvailable") && !segmentObject.isNull("NoOfSeatAvailable")) {
                                            String numOfSeats = segmentObject.getString("NoOfSeatAvailable");
                                            flightListItems1.setNoOfSeatAvailable(numOfSeats);
                                        } else {
                                            flightListItems1.setNoOfSeatAvailable("");
                                        }

                                        if (segmentObject.has("Duration") && !segmentObject.isNull("Duration")) {
                                            String groundTime = segmentObject.getString("Duration");
                                            flightListItems1.setDuration(groundTime);
                                        } else {
                                            flightListItems1.setDuration("");
                                        }
                                        if (segmentObject.has("GroundTime") && !segmentObject.isNull("GroundTime")) {
                                            String groundtime = segmentObject.getString("GroundTime");
                                            flightListItems1.setGroundtime(groundtime);
                                        } else {
                                            flightListItems1.setGroundtime("");
                                        }
                                        if (segmentObject.has("Mile") && !segmentObject.isNull("Mile")) {
                                            String mile   = segmentObject.getString("Mile");
                                            flightListItems1.setMile(mile);
                                        } else {
                                            flightListItems1.setMile("");
                                        }
                                        if (segmentObject.has("FlightInfoIndex") && !segmentObject.isNull("FlightInfoIndex")) {
                                            String flightinfoindex   = segmentObject.getString("FlightInfoIndex");
                                            flightListItems1.setFlightinfoindex(flightinfoindex);
                                        } else {
                                            flightListItems1.setFlightinfoindex("");
                                        }
                                        if (segmentObject.has("StopPoint") && !segmentObject.isNull("StopPoint")) {
                                            String stoppoint   = segmentObject.getString("StopPoint");
                                            flightListItems1.setStopoint(stoppoint);
                                        } else {
                                            flightListItems1.setStopoint("");
                                        }
                                        if (segmentObject.has("StopPointArrivalTime") && !segmentObject.isNull("StopPointArrivalTime")) {
                                            String stoppointarrivaltime   = segmentObject.getString("StopPointArrivalTime");
                                            flightListItems1.setStopointarrivaltime(stoppointarrivaltime);
                                        } else {
                                            flightListItems1.setStopointarrivaltime("");
                                        }
                                        if (segmentObject.has("StopPointDepartureTime") && !segmentObject.isNull("StopPointDepartureTime")) {
                                            String stopointdeparturetime   = segmentObject.getString("StopPointDepartureTime");
                                            flightListItems1.setStopointdeparturetime(stopointdeparturetime);
                                        } else {
                                            flightListItems1.setStopointdeparturetime("");
                                        }

                                        if (segmentObject.has("Craft") && !segmentObject.isNull("Craft")) {
                                            String craft   = segmentObject.getString("Craft");
                                            flightListItems1.setCraft(craft);
                                        } else {
                                            flightListItems1.setCraft("");
                                        }
                                        if (segmentObject.has("Remark") && !segmentObject.isNull("Remark")) {
                                            String aircraft   = segmentObject.getString("Remark");
                                            flightListItems1.setAirlineRemark(aircraft);
                                        } else {
                                            flightListItems1.setAirlineRemark("");
                                        }
                                        if (segmentObject.has("IsETicketEligible") && !segmentObject.isNull("IsETicketEligible")) {
                                            String isETicketEligible   = segmentObject.getString("IsETicketEligible");
                                            flightListItems1.setIsETicketEligible(isETicketEligible);
                                        } else {
                                            flightListItems1.setIsETicketEligible("");
                                        }
                                        if (segmentObject.has("FlightStatus") && !segmentObject.isNull("FlightStatus")) {
                                            String flightStatus   = segmentObject.getString("FlightStatus");
                                            flightListItems1.setFlightStatus(flightStatus);
                                        } else {
                                            flightListItems1.setFlightStatus("");
                                        }
                                        if (segmentObject.has("AccumulatedDuration") && !segmentObject.isNull("AccumulatedDuration")) {
                                            String accumulatedduration   = segmentObject.getString("AccumulatedDuration");
                                            flightListItems1.setAccumulatedduration(accumulatedduration);
                                        } else {
                                            flightListItems1.setAccumulatedduration("");
                                        }
                                        // Segment-level times again replace the Origin and
                                        // Destination times.
                                        if (segmentObject.has("DepTime") && !segmentObject.isNull("DepTime")) {
                                            String deptime   = segmentObject.getString("DepTime");
                                            flightListItems1.setDepTime(deptime);
                                        } else {
                                            flightListItems1.setDepTime("");
                                        }
                                        if (segmentObject.has("ArrTime") && !segmentObject.isNull("ArrTime")) {
                                            String arrtime   = segmentObject.getString("ArrTime");
                                            flightListItems1.setArrTime(arrtime);
                                        } else {
                                            flightListItems1.setArrTime("");
                                        }
                                        if (segmentObject.has("ArrTime1") && !segmentObject.isNull("ArrTime1")) {
                                            String arrtime1   = segmentObject.getString("ArrTime1");
                                            flightListItems1.setArrtime1(arrtime1);
                                        } else {
                                            flightListItems1.setArrtime1("");
                                        }
                                        if (segmentObject.has("DepTime1") && !segmentObject.isNull("DepTime1")) {
                                            String deptime1   = segmentObject.getString("DepTime1");
                                            flightListItems1.setDeptime1(deptime1);
                                        } else {
                                            flightListItems1.setDeptime1("");
                                        }
                                        if (segmentObject.has("estimation") && !segmentObject.isNull("estimation")) {
                                            String estimation   = segmentObject.getString("estimation");
                                            flightListItems1.setEstimation(estimation);
                                        } else {
                                            flightListItems1.setEstimation("");
                                        }
                                        if (segmentObject.has("ArrDate") && !segmentObject.isNull("ArrDate")) {
                                            String arrdate   = segmentObject.getString("ArrDate");
                                            flightListItems1.setArrdate(arrdate);
                                        } else {
                                            flightListItems1.setArrdate("");
                                        }
                                        if (segmentObject.has("DepDate") && !segmentObject.isNull("DepDate")) {
                                            String depdate   = segmentObject.getString("DepDate");
                                            flightListItems1.setDepdate(depdate);
                                        } else {
                                            flightListItems1.setDepdate("");
                                        }

                                        JsonObjectWrapper airlineObject = segmentObject.getJSONObject("Airline");
                                        if (airlineObject.has("AirlineCode") && !airlineObject.isNull("AirlineCode")) {
                                            String airlineCode = airlineObject.getString("AirlineCode");
                                            flightListItems1.setAirlineCode(airlineCode);

                                        } else {
                                            flightListItems1.setAirlineCode("");
                                        }
                                        if (airlineObject.has("AirlineName") && !airlineObject.isNull("AirlineName")) {
                                            String airlineName = airlineObject.getString("AirlineName");
                                            flightListItems1.setAirlineName(airlineName);
                                        } else {
                                            flightListItems1.setAirlineName("");
                                        }
                                        if (airlineObject.has("FlightNumber") && !airlineObject.isNull("FlightNumber")) {
                                            String flightNumber = airlineObject.getString("FlightNumber");
                                            flightListItems1.setFlightNumber(flightNumber);
                                        } else {
                                            flightListItems1.setFlightNumber("");
                                        }
                                        if (airlineObject.has("FareClass") && !airlineObject.isNull("FareClass")) {
                                            String fareClass = airlineObject.getString("FareClass");
                                            flightListItems1.setFareClass(fareClass);
                                        } else {
                                            flightListItems1.setFareClass("");
                                        }
                                        if (airlineObject.has("OperatingCarrier") && !airlineObject.isNull("OperatingCarrier")) {
                                            String operatingCarrier = airlineObject.getString("OperatingCarrier");
                                            flightListItems1.setOperatingCarrier(operatingCarrier);
                                        } else {
                                            flightListItems1.setOperatingCarrier("");
                                        }
                                        returnSegments.add(flightListItems1);
                                    }

                                    // The return item's categories are its own segment list; index
                                    // 0 of it is what the time sorts read.
                                    flightListItems.setCategories(returnSegments);
                                    returnFlights.add(flightListItems);

                                }

                                // Saved inside the dataReturn branch, so a response without
                                // dataReturn does not call setFlightItemsSaved.
                                SessionStore.getInstance().setFlightItemsSaved(returnFlights);

                            }
                        }
                        // Both round-trip lists become visible, then refreshResultLists hides any
                        // list whose store data is missing or empty.
                        sourceRecycler.setVisibility(RecyclerView.VISIBLE);
                        destinationRecycler.setVisibility(RecyclerView.VISIBLE);
                        SessionStore.getInstance().setFlightItems(outboundFlights);
                        oneWayRecycler.setVisibility(RecyclerView.VISIBLE);

                        refreshResultLists();


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Closes the wait dialog on the TXN, non-TXN and exception paths alike.
                DialogManager.getInstance().dismissInfo();

            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {

                // Same failure handling as searchOneWay, including the errorMessage left from any
                // earlier response.
                showErrorDialog();
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Rebuilds the visible lists from SessionStore: OneWay gets a single list backed by
     * flightItems, and every other route gets the outbound list from flightItems and the return
     * list from flightItemsSaved. New adapters are created on each call, so searchOutbound builds
     * a fresh filter on the next query. Each call also clears selectedLeg.
     */
    public void refreshResultLists() {
        if (tripRoute.equals("OneWay")) {
            tripLayout.setVisibility(LinearLayout.GONE);
            selectedLeg = "";
            oneWayRecycler.setVisibility(View.VISIBLE);
            destinationRecycler.setVisibility(View.GONE);
            bottomLayout.setVisibility(LinearLayout.GONE);

            // A null or empty outbound list shows the one-way empty-state text; the list stays
            // visible and keeps any adapter attached earlier.
            if (SessionStore.getInstance().flightItems != null && SessionStore.getInstance().flightItems.size() > 0) {
                roundTripNoDataOutbound.setVisibility(FontTextView.GONE);
                roundTripNoDataReturn.setVisibility(FontTextView.GONE);
                oneWayNoData.setVisibility(FontTextView.GONE);
                oneWayRecycler.setVisibility(RecyclerView.VISIBLE);
                // The adapter gets OneWayItemListener, which uses the position it receives as an
                // index into flightItems.
                outboundAdapter = new FlightListAdapter2(FlightListingActivity.this, SessionStore.getInstance().flightItems, new OneWayItemListener(), tripRoute);
                oneWayRecycler.setAdapter(outboundAdapter);
            } else {
                roundTripNoDataOutbound.setVisibility(FontTextView.GONE);
                roundTripNoDataReturn.setVisibility(FontTextView.GONE);
                oneWayNoData.setVisibility(FontTextView.VISIBLE);
            }

        } else {
            selectedLeg = "";
            tripLayout.setVisibility(LinearLayout.VISIBLE);
            bottomLayout.setVisibility(LinearLayout.VISIBLE);
            // The one-way date bar is hidden for round trips, whose dates change through the
            // arrows on the two date views.
            topLayout.setVisibility(RelativeLayout.GONE);
            oneWayRecycler.setVisibility(RecyclerView.GONE);

            // Outbound half: with no results the list is hidden and its empty-state text shown.
            if (SessionStore.getInstance().flightItems != null && SessionStore.getInstance().flightItems.size() > 0) {

                roundTripNoDataOutbound.setVisibility(FontTextView.GONE);
                sourceRecycler.setVisibility(RecyclerView.VISIBLE);
                outboundAdapter = new FlightListAdapter2(FlightListingActivity.this, SessionStore.getInstance().flightItems, new OneWayItemListener(), tripRoute);
                sourceRecycler.setAdapter(outboundAdapter);
            } else {
                roundTripNoDataOutbound.setVisibility(FontTextView.VISIBLE);
                sourceRecycler.setVisibility(RecyclerView.GONE);
            }


            // The return half is checked separately, so one leg can show results while the other
            // shows its empty-state text.
            if (SessionStore.getInstance().flightItemsSaved != null && SessionStore.getInstance().flightItemsSaved.size() > 0) {

                destinationRecycler.setVisibility(RecyclerView.VISIBLE);
                roundTripNoDataReturn.setVisibility(FontTextView.GONE);
                // The return list uses the other adapter class with ReturnItemListener, whose
                // onRetry uses its position as an index into flightItemsSaved.
                destinationAdapter = new FlightListAdapter(FlightListingActivity.this, SessionStore.getInstance().flightItemsSaved, new ReturnItemListener(), tripRoute);
                destinationRecycler.setAdapter(destinationAdapter);
            } else {

                roundTripNoDataReturn.setVisibility(FontTextView.VISIBLE);
                destinationRecycler.setVisibility(RecyclerView.GONE);
            }
        }

    }

    /**
     * The four radio buttons whose right-hand icon shows the current sort direction; assigned in
     * onCreate from the sort sheet.
     */
    public RadioButton sortNameAscButton, sortPriceButton, sortOutstandingButton, sortArrivalButton;
    public Button_ipay confirmButton, cancelButton;
    /**
     * Menu passed to onCreateOptionsMenu, kept after inflation.
     */
    public Menu optionsMenu;
    /**
     * Filter bound to one adapter instance; searchOutbound replaces it when outboundAdapter
     * changes.
     */
    private AirlineFilter searchFilter;

    /**
     * Tap counters, one per sort key: an even count means the next tap uses that key's first
     * direction, an odd count the other. They only grow, so the direction keeps alternating for
     * the life of the activity, across new searches too.
     */
    public int nameSortCount = 0;
    public int arrivalSortCount = 0;
    public int priceSortCount = 0;

    // Each tap on a sort option toggles between ascending and descending order.
    public void onRadioButtonClicked(View view) {
        // The sheet is hidden, the other buttons lose their arrow, and the shared SessionStore
        // lists are sorted in place by fare, first-segment arrival time or first-segment departure
        // time. The first tap on price or arrival sorts ascending and the first tap on departure
        // sorts descending. Only three ids are handled here; any other id passes through the
        // switch with no effect.
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {


            // Price sorts parse PublishedFare as a double; an empty or non-numeric fare throws
            // from Double.valueOf, and nothing here catches it.
            case R.id.balanceRadioButton:

                if (checked) {
                    sortDialog.hide();
                    // Even count: ascending fares, shown with an upward arrow.
                    if (priceSortCount % 2 == 0) {
                        sortNameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortOutstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortArrivalButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortPriceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        // This condition holds for every route, so the outbound list is sorted for
                        // one-way and round trips alike; refreshResultLists runs before the sort.
                        if (!tripRoute.equals("OneWay") || tripRoute.equals("OneWay")) {
                            refreshResultLists();
                            Collections.sort(SessionStore.getInstance().flightItems, new PriceAscComparator());
                            // Scrolls the one-way list back to its first row after sorting.
                            oneWayRecycler.scrollToPosition(0);
                        }
                        // Round trips also sort the return list with the same comparator.
                        if (!tripRoute.equals("OneWay")) {
                            refreshResultLists();
                            Collections.sort(SessionStore.getInstance().flightItemsSaved, new PriceAscComparator());
                            destinationRecycler.scrollToPosition(0);
                        }
                    } else {
                        // Odd count: descending fares with a downward arrow; here the return
                        // adapter is notified of the change instead of the return list being
                        // scrolled.
                        sortNameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortOutstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortArrivalButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortPriceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (!tripRoute.equals("OneWay") || tripRoute.equals("OneWay")) {
                            refreshResultLists();
                            Collections.sort(SessionStore.getInstance().flightItems, new PriceDescComparator());
                            oneWayRecycler.scrollToPosition(0);
                        }
                        if (!tripRoute.equals("OneWay")) {
                            refreshResultLists();
                            Collections.sort(SessionStore.getInstance().flightItemsSaved, new PriceDescComparator());
                            if (destinationAdapter != null) {
                                destinationAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                    // Counted only when the button reports itself checked.
                    priceSortCount = priceSortCount + 1;

                }
                break;
            // Arrival time of the first segment; the sheet hides even when the button is not
            // checked.
            case R.id.memberidRadioButton:
                sortDialog.hide();

                if (checked) {
                    // leading characters outside A-Z are shifted past 'Z' so they sort last
                    if (arrivalSortCount % 2 == 0) {
                        // Even count: ascending arrival times, upward arrow.
                        sortPriceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortOutstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortNameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortArrivalButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);
                        if (tripRoute.equals("OneWay") || !tripRoute.equals("OneWay")) {
                            Collections.sort(SessionStore.getInstance().flightItems, new Comparator<FlightListItems>() {
                                @Override
                                public int compare(FlightListItems balanceItem, FlightListItems o2) {
                                    // Worked case: arrival texts 09:30 and 14:10 start with '0'
                                    // (48) and '1' (49), each shifted by 'Z' (90) to 138 and 139,
                                    // so the keys keep digit order and 09:30 comes first. A letter
                                    // such as 'A' (65) is not shifted and sorts before any shifted
                                    // character. An empty arrival text makes charAt(0) throw.
                                    char c1 = Character.toUpperCase(balanceItem.getCategories().get(0).getArrTime().charAt(0));
                                    if (!(c1 >= 'A' && c1 <= 'Z')) {
                                        c1 = (char) (c1 + 'Z');
                                    }
                                    char c2 = Character.toUpperCase(o2.getCategories().get(0).getArrTime().charAt(0));
                                    if (!(c2 >= 'A' && c2 <= 'Z')) {
                                        c2 = (char) (c2 + 'Z');
                                    }
                                    // The key is the shifted first character followed by the full
                                    // text, so items whose first characters differ are ordered by
                                    // that character, and ties fall back to the rest of the
                                    // string.
                                    String s1 = ListSteps.builderOf(c1).append(balanceItem.getCategories().get(0).getArrTime()).toString();
                                    String s2 = ListSteps.builderOf(c2).append(o2.getCategories().get(0).getArrTime()).toString();
                                    refreshResultLists();
                                    return s1.compareTo(s2);
                                }
                            });
                        }
                        // For round trips the return list is sorted with the same key.
                        if (!tripRoute.equals("OneWay")) {
                            Collections.sort(SessionStore.getInstance().flightItemsSaved, new Comparator<FlightListItems>() {
                                @Override
                                public int compare(FlightListItems cashBalanceDetail, FlightListItems o2) {
                                    char c1 = Character.toUpperCase(cashBalanceDetail.getCategories().get(0).getArrTime().charAt(0));
                                    if (!(c1 >= 'A' && c1 <= 'Z')) {
                                        c1 = (char) (c1 + 'Z');
                                    }
                                    char c2 = Character.toUpperCase(o2.getCategories().get(0).getArrTime().charAt(0));
                                    if (!(c2 >= 'A' && c2 <= 'Z')) {
                                        c2 = (char) (c2 + 'Z');
                                    }
                                    String s1 = ListSteps.builderOf(c1).append(cashBalanceDetail.getCategories().get(0).getArrTime()).toString();
                                    String s2 = ListSteps.builderOf(c2).append(o2.getCategories().get(0).getArrTime()).toString();
                                    refreshResultLists();
                                    return s1.compareTo(s2);
                                }
                            });
                        }

                    } else {
                        // Odd count: the same keys compared the other way round, s2 against s1,
                        // giving descending arrival order with a downward arrow.
                        sortPriceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortOutstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortNameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortArrivalButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (tripRoute.equals("OneWay") || !tripRoute.equals("OneWay")) {
                            Collections.sort(SessionStore.getInstance().flightItems, new Comparator<FlightListItems>() {
                                @Override
                                public int compare(FlightListItems balanceItem, FlightListItems o2) {
                                    char c1 = Character.toUpperCase(balanceItem.getCategories().get(0).getArrTime().charAt(0));
                                    if (!(c1 >= 'A' && c1 <= 'Z')) {
                                        c1 = (char) (c1 + 'Z');
                                    }
                                    char c2 = Character.toUpperCase(o2.getCategories().get(0).getArrTime().charAt(0));
                                    if (!(c2 >= 'A' && c2 <= 'Z')) {
                                        c2 = (char) (c2 + 'Z');
                                    }
                                    String s1 = ListSteps.builderOf(c1).append(balanceItem.getCategories().get(0).getArrTime()).toString();
                                    String s2 = ListSteps.builderOf(c2).append(o2.getCategories().get(0).getArrTime()).toString();
                                    refreshResultLists();
                                    return s2.compareTo(s1);
                                }
                            });
                        }
                        if (!tripRoute.equals("OneWay")) {
                            Collections.sort(SessionStore.getInstance().flightItemsSaved, new Comparator<FlightListItems>() {
                                @Override
                                public int compare(FlightListItems cashBalanceDetail, FlightListItems o2) {
                                    char c1 = Character.toUpperCase(cashBalanceDetail.getCategories().get(0).getArrTime().charAt(0));
                                    if (!(c1 >= 'A' && c1 <= 'Z')) {
                                        c1 = (char) (c1 + 'Z');
                                    }
                                    char c2 = Character.toUpperCase(o2.getCategories().get(0).getArrTime().charAt(0));
                                    if (!(c2 >= 'A' && c2 <= 'Z')) {
                                        c2 = (char) (c2 + 'Z');
                                    }
                                    String s1 = ListSteps.builderOf(c1).append(cashBalanceDetail.getCategories().get(0).getArrTime()).toString();
                                    String s2 = ListSteps.builderOf(c2).append(o2.getCategories().get(0).getArrTime()).toString();
                                    refreshResultLists();
                                    return s2.compareTo(s1);
                                }
                            });
                        }
                    }
                    arrivalSortCount = arrivalSortCount + 1;

                }
                break;
            // Departure time of the first segment, keyed like arrival; the first tap sorts
            // descending with a downward arrow and the next one ascending with an upward arrow.
            case R.id.nameAscRadionButton:

                sortDialog.hide();

                if (checked) {
                    // leading characters outside A-Z are shifted past 'Z' so they sort last
                    if (nameSortCount % 2 == 0) {
                        sortPriceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortOutstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortArrivalButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortNameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward_black, 0);
                        if (tripRoute.equals("OneWay") || !tripRoute.equals("OneWay")) {
                            Collections.sort(SessionStore.getInstance().flightItems, new Comparator<FlightListItems>() {
                                @Override
                                public int compare(FlightListItems balanceItem, FlightListItems o2) {
                                    // A segment whose DepTime is empty makes charAt(0) throw here,
                                    // and the exception leaves the handler since nothing catches
                                    // it.
                                    char c1 = Character.toUpperCase(balanceItem.getCategories().get(0).getDepTime().charAt(0));
                                    if (!(c1 >= 'A' && c1 <= 'Z')) {
                                        c1 = (char) (c1 + 'Z');
                                    }
                                    char c2 = Character.toUpperCase(o2.getCategories().get(0).getDepTime().charAt(0));
                                    if (!(c2 >= 'A' && c2 <= 'Z')) {
                                        c2 = (char) (c2 + 'Z');
                                    }
                                    String s1 = ListSteps.builderOf(c1).append(balanceItem.getCategories().get(0).getDepTime()).toString();
                                    String s2 = ListSteps.builderOf(c2).append(o2.getCategories().get(0).getDepTime()).toString();
                                    refreshResultLists();
                                    // s2 against s1: later departure keys come first.
                                    return s2.compareTo(s1);
                                }
                            });

                        }
                        if (!tripRoute.equals("OneWay")) {
                            Collections.sort(SessionStore.getInstance().flightItemsSaved, new Comparator<FlightListItems>() {
                                @Override
                                public int compare(FlightListItems cashBalanceDetail, FlightListItems o2) {

                                    char c1 = Character.toUpperCase(cashBalanceDetail.getCategories().get(0).getDepTime().charAt(0));
                                    if (!((c1 >= 'A' && c1 <= 'Z'))) {
                                        c1 = (char) (c1 + 'Z');
                                    }
                                    char c2 = Character.toUpperCase(o2.getCategories().get(0).getDepTime().charAt(0));
                                    if (!(c2 >= 'A' && c2 <= 'Z')) {
                                        c2 = (char) (c2 + 'Z');
                                    }
                                    String s1 = ListSteps.builderOf(c1).append(cashBalanceDetail.getCategories().get(0).getDepTime()).toString();
                                    String s2 = ListSteps.builderOf(c2).append(o2.getCategories().get(0).getDepTime()).toString();
                                    refreshResultLists();
                                    return s2.compareTo(s1);
                                }
                            });

                        }
                    } else {
                        // Odd count: ascending departure order with an upward arrow.
                        sortPriceButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortOutstandingButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortArrivalButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        sortNameAscButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_upward_black, 0);

                        if (tripRoute.equals("OneWay") || !tripRoute.equals("OneWay")) {
                            Collections.sort(SessionStore.getInstance().flightItems, new Comparator<FlightListItems>() {
                                @Override
                                public int compare(FlightListItems balanceItem, FlightListItems o2) {
                                    char c1 = Character.toUpperCase(balanceItem.getCategories().get(0).getDepTime().charAt(0));
                                    if (!(c1 >= 'A' && c1 <= 'Z')) {
                                        c1 = (char) (c1 + 'Z');
                                    }
                                    char c2 = Character.toUpperCase(o2.getCategories().get(0).getDepTime().charAt(0));
                                    if (!(c2 >= 'A' && c2 <= 'Z')) {
                                        c2 = (char) (c2 + 'Z');
                                    }
                                    String s1 = ListSteps.builderOf(c1).append(balanceItem.getCategories().get(0).getDepTime()).toString();
                                    String s2 = ListSteps.builderOf(c2).append(o2.getCategories().get(0).getDepTime()).toString();
                                    refreshResultLists();
                                    // s1 against s2: earlier departure keys come first.
                                    return s1.compareTo(s2);
                                }
                            });

                        }
                        if (!tripRoute.equals("OneWay")) {
                            Collections.sort(SessionStore.getInstance().flightItemsSaved, new Comparator<FlightListItems>() {
                                @Override
                                public int compare(FlightListItems cashBalanceDetail, FlightListItems o2) {
                                    char c1 = Character.toUpperCase(cashBalanceDetail.getCategories().get(0).getDepTime().charAt(0));
                                    if (!(c1 >= 'A' && c1 <= 'Z')) {
                                        c1 = (char) (c1 + 'Z');
                                    }
                                    char c2 = Character.toUpperCase(o2.getCategories().get(0).getDepTime().charAt(0));
                                    if (!(c2 >= 'A' && c2 <= 'Z')) {
                                        c2 = (char) (c2 + 'Z');
                                    }
                                    String s1 = ListSteps.builderOf(c1).append(cashBalanceDetail.getCategories().get(0).getDepTime()).toString();
                                    String s2 = ListSteps.builderOf(c2).append(o2.getCategories().get(0).getDepTime()).toString();
                                    refreshResultLists();
                                    return s1.compareTo(s2);
                                }
                            });

                        }
                    }
                    nameSortCount = nameSortCount + 1;

                }
                break;

        }
    }


    // One filter for the current outboundAdapter, so a newer query supersedes a pending one.
    private void searchOutbound(String query) {
        // A new filter is built only when outboundAdapter has changed, which happens after every
        // refreshResultLists; queries apply to the outbound adapter only, never to the return
        // list.
        if (searchFilter == null || searchFilter.adapter != outboundAdapter) {
            searchFilter = new AirlineFilter(outboundAdapter);
        }
        searchFilter.filter(query);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept in optionsMenu; inflating menu_search supplies the action_filter_search
        // item whose action view is the SearchView.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_search, optionsMenu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) optionsMenu.findItem(R.id.action_filter_search).getActionView();
        // Ties the view to this activity's searchable configuration from SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Kept expanded and allowed to take the full toolbar width.
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // The hint is styled with an HTML font tag so it shows in white, matching what
        // tintTextWhite does to the rest of the view.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>Search...</font>"));
        // Both submit and every text change run searchOutbound, so the list filters as the user
        // types. Exceptions are printed and swallowed, and false is returned, so the SearchView
        // still runs its own default handling as well.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    searchOutbound(query);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    searchOutbound(newText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // Applied after the listener is set; walks the SearchView's children and turns every
        // TextView, including its text field, white.
        tintTextWhite(searchView);
        // Returning true makes the menu visible.
        return true;
    }


    /**
     * Orders items by PublishedFare from highest to lowest: with 1200 and 800, c2.compareTo(c1) is
     * negative, so the method returns -1 and 1200 comes first. The nested ternary only limits
     * compareTo's result to -1, 0 or 1.
     */
    public class PriceDescComparator implements Comparator<FlightListItems> {
        @Override
        public int compare(FlightListItems balanceItem, FlightListItems o2) {
            // Both fares are parsed again on every comparison; PublishedFare holds the parsed
            // text, or "" when the response lacked it.
            Double c1 = Double.valueOf(balanceItem.getPublishedFare());
            Double c2 = Double.valueOf(o2.getPublishedFare());
            return (c2.compareTo(c1) < 0 ? -1 : (c2.compareTo(c1) > 0 ? 1 : 0));
        }

    }

    /**
     * Lowest fare first: with 800 and 1200 the result is -1 and 800 stays ahead. A fare of "" or
     * null cannot be parsed by Double.valueOf and throws out of Collections.sort.
     */
    public class PriceAscComparator implements Comparator<FlightListItems> {
        @Override
        public int compare(FlightListItems balanceItem, FlightListItems o2) {
            Double c1 = Double.valueOf(balanceItem.getPublishedFare());
            Double c2 = Double.valueOf(o2.getPublishedFare());
            return (c1.compareTo(c2) < 0 ? -1 : (c1.compareTo(c2) > 0 ? 1 : 0));
        }
    }


    /**
     * Outbound tap handler: onDelete is the hook that selects a flight, and onRetry is empty.
     */
    public class OneWayItemListener implements CountCallback {

        @Override
        public void onDelete(int position) {
            // The position is used as an index into the shared outbound list, in the order that
            // list has after any sort.
            FlightListItems flightListItems = SessionStore.getInstance().flightItems.get(position);
            selectedOutboundItem = flightListItems;
            // Marks that an outbound leg is chosen, which ReturnItemListener checks before opening
            // the confirm sheet.
            selectedLeg = "source";
            // One-way trips go straight to the review screen; round trips only record the choice
            // and wait for a return pick.
            if (tripRoute.equals("OneWay")) {
                Intent reviewIntent = new Intent(FlightListingActivity.this, FlighReviewBooking.class);
                Bundle bundle = new Bundle();
                reviewIntent.putExtra("going_fromflight", source);
                reviewIntent.putExtra("going_toflight", destination);
                reviewIntent.putExtra("faredetdails", selectedOutboundItem);
                reviewIntent.putExtra("route", tripRoute);

                reviewIntent.putExtras(bundle);
                startActivity(reviewIntent);
            }

        }

        @Override
        public void onRetry(int position) {

        }
    }

    /**
     * Return tap handler: onRetry selects a flight, and onDelete is empty.
     */
    public class ReturnItemListener implements CountCallback {

        @Override
        public void onRetry(int position) {
            // The position is used as an index into the shared return list.
            FlightListItems flightListItems = SessionStore.getInstance().flightItemsSaved.get(position);
            selectedReturnItem = flightListItems;
            // The logo address is built from the return item's AirlineCode and stored in
            // SessionStore before the outbound check, so it is set even when the user is told to
            // pick an outbound flight first.
            SessionStore.getInstance().airlineLogoUrl = "https://www.travelportal.example/images/airline/" + selectedReturnItem.getAirlineCode() + ".png";

            // An empty selectedLeg means no outbound flight has been tapped since the last refresh
            // or round-trip response.
            if (selectedLeg.equals("")) {
                Toast.makeText(getApplicationContext(), "Please Select Source flight", Toast.LENGTH_SHORT).show();
            } else {
                if (confirmDialog != null) {
                    confirmDialog.show();
                }

            }

        }

        @Override
        public void onDelete(int position) {

        }
    }

    /**
     * Navigation icon handler; finishing the activity returns to the previous screen.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    /**
     * Recursive walk: null is ignored, a TextView is tinted and not descended into, a ViewGroup
     * has each child visited in turn, and any other view is left alone.
     */
    public void tintTextWhite(View view) {
        if (view == null) {
            return;
        }

        if (view instanceof TextView) {
            TextView textLabel = (TextView) view;
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
            textLabel.setTextColor(-1);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int currentChildIndex = 0; currentChildIndex < viewGroup.getChildCount(); currentChildIndex++) {
                View currentChild = viewGroup.getChildAt(currentChildIndex);
                tintTextWhite(currentChild);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }




    /**
     * Builds a new error dialog on each call. A null or empty errorMessage gives the generic title
     * and text, any other value the title Oops with that message; the OK button closes it.
     */
    public void showErrorDialog() {

        errorDialog = new ErrorDialog(FlightListingActivity.this);
        errorDialog.setDismissable(false);
        if (errorMessage == null || errorMessage.equals("")) {
            errorDialog.setTitle("Something Went Wrong");
            errorDialog.setMessage("Try again");
        } else {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage(errorMessage);

        }

        errorDialog.showOkButton();
        // The callback dismisses whichever dialog errorDialog refers to when OK is pressed.
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();

    }

    /**
     * Reruns the search when DashboardHelper.pendingAmount reads SEARCH, clearing the flag first
     * so a later resume does not search again; the route picks searchOneWay or searchRoundTrip
     * with the current dates.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DashboardHelper.pendingAmount != null && DashboardHelper.pendingAmount.equals("SEARCH")) {
            DashboardHelper.pendingAmount = "";
            if (tripRoute.equals("OneWay")) {
                searchOneWay();
            } else {
                searchRoundTrip();
            }
        }
    }

    /**
     * Handles the filter screen's result for request code 1 and RESULT_OK only; other codes and
     * cancelled results are ignored. The values are recorded in the static and instance fields,
     * and this method does not reapply them to the lists.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (1):
                if (resultCode == Activity.RESULT_OK) {
                    // data must be non-null here, since getStringExtra is called on it directly.
                    lastPriceRange = data.getStringExtra("PRICE_RANGE");
                    lastDepartureTo =data.getStringExtra("DEPARTURE_TO");
                    String airConditionString = data.getStringExtra("AC");
                    String nonAcString = data.getStringExtra("NON_AC");
                    String seatString = data.getStringExtra("SEATER");
                    String sleeperString = data.getStringExtra("SLEEPER");
                    cabsOnly = data.getBooleanExtra("CABS", false);
                    int oprid = data.getIntExtra("OPR_COUNT", 0);
                    int bcount = data.getIntExtra("BOARD_COUNT",  0);
                    int dcount = data.getIntExtra("DROP_COUNT", 0);
                    boolean seatsLessThan10 = false;
                    boolean seatsMoreThan10 = false;
                    boolean seatsMoreThan20 = false;
                    boolean seatsMoreThan30 = false;
                    // The name list travels in a nested bundle under BUNDLEtravelsArraylist; a
                    // missing bundle makes the getSerializable call throw. The copy gives this
                    // activity its own ArrayList.
                    Bundle bundle = data.getBundleExtra("BUNDLEtravelsArraylist");
                    filterList = new ArrayList<>((ArrayList<String>) bundle.getSerializable("travelsArraylist"));
                    Log.e("BusListing    ", "Filter   PRICE_RANGE      " + lastPriceRange + "    " + lastDepartureTo + "   " + seatsMoreThan10 + "  " + seatsLessThan10 + "   " + seatsMoreThan20 + "   " + seatsMoreThan30 + "   " + cabsOnly);
                    filterList.size();
                    Log.e("BusListingActivity ", filterList.toString());
                }
                break;
        }
    }

    /**
     * Opens the date picker for the one-way date label; it keeps the activity so it can pass it to
     * the fragment and show the fragment through its support fragment manager.
     */
    private class DatePickerClickListener implements View.OnClickListener {
        FlightListingActivity activity;

        public DatePickerClickListener(FlightListingActivity context) {
            activity = context;
        }

        @Override
        public void onClick(View v) {
            // Shown with the tag DatePicker in the activity's support fragment manager.
            DialogFragment newFragment = new DatePickerFragment(activity);
            newFragment.show(activity.getSupportFragmentManager(), "DatePicker");
        }
    }

}
