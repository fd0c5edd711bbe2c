/*
 * Shows the bus trips for one route and date, and lets the user change the date, filter and sort
 * the list, and open a trip's seat selection. onCreate copies the route and date from the intent
 * into static fields, wires the buttons and calls loadBuses. loadBuses posts a search request and,
 * on success, parses each trip into a HotelDetails whose hotel-named fields carry bus data, fills
 * allTrips, and hands boarding, dropping and per-operator lists to SessionStore. The filter screen
 * returns its choices through onActivityResult into static filter fields, and filterTrips turns
 * them into filteredTrips. filterApplied decides which of the two lists a row tap indexes.
 */
package com.ixdenia.Bus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.adapter.BusListAdapter;
import app.api.ApiService;
import app.api.CountCallback;
import app.api.RefreshCallback;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import listeners.SessionStore;
import app.model.HotelDetails;
import app.model.PaymentInfo;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusListingActivityNew extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView dateRangeText;
    public ImageView nextDateButton, previousDateButton;
    public TextView notFoundText, clearFilterText;
    public Toolbar toolbar;
    public ErrorDialog errorDialog;
    /**
     * filteredTrips is rebuilt by every filterTrips call and stays null until the filter button or
     * filterTrips first sets it. filterBase is the source list filterTrips reads: a copy of
     * allTrips taken while filterApplied is false, then reused unchanged on later calls while it
     * stays true.
     */
    public ArrayList<HotelDetails> filteredTrips, filterBase = new ArrayList<>();
    public PrefsStore session;
    public BusListAdapter adapter;
    /**
     * responseBody is the response body turned back into a JSON string with Gson, which the
     * DashboardHelper lookups read. apiMessage is that reply's "message" value, and showError
     * displays it when it is non-empty.
     */
    public String responseBody, apiMessage;
    public ArrayList<PaymentInfo> boardingPoints;
    public ArrayList<HotelDetails> boardingTrips, droppingTrips;
    public ArrayList<PaymentInfo> droppingPoints;
    /**
     * These fields are static, so the route and date outlive this instance and DateSetListener can
     * set dateOfJourney directly. dateOfJourney must stay in yyyy-MM-dd form, because the previous
     * and next buttons parse it with that pattern and loadBuses sends it as "doj".
     */
    public static String dateOfJourney = "";
    public static String sourceId = "", destinationId = "";
    public static String cityFrom = "", cityTo = "";
    public ImageView filterButton;
    /**
     * Filter state is static and held as strings, and only the exact string "true" turns a
     * bus-type flag on. The clear link sets the flags to "false" and the price and departure
     * choices to "", which is the combination onActivityResult treats as no filter.
     */
    public static String priceRange = "";
    public static String departureTo = "";
    public static boolean cabs = false;
    public static String acFilter = "";
    public static String nonAcFilter = "";
    public static String seaterFilter = "";
    public static String sleeperFilter = "";
    /**
     * Comes back from the filter screen as "OPR_COUNT"; zero counts as no operator filter in the
     * all-clear test of onActivityResult.
     */
    public static int operatorCount;
    /**
     * onOptionsItemSelected shows the no-match dialog whenever this list is empty.
     */
    public ArrayList<HotelDetails> matchingTrips;
    /**
     * Holds the trips of the latest successful search in response order. The adapter shows it, and
     * taps index it, while filterApplied is false. Each successful response replaces it with a new
     * list.
     */
    public ArrayList<HotelDetails> allTrips = ScreenSteps.newList();
    /**
     * parsedTrips holds the same HotelDetails objects as allTrips. After a load, uniqueTrips is
     * the very same list object, so the per-operator de-duplication also removes entries from
     * parsedTrips, but not from allTrips.
     */
    public ArrayList<HotelDetails> parsedTrips = new ArrayList<>(), uniqueTrips = new ArrayList<>();
    public final ArrayList<HotelDetails> tripsCopy = new ArrayList<>();
    /**
     * Set to false by each search response and by the clear link; filterTrips sets it to true once
     * it adds a trip.
     */
    public boolean filterApplied = false;
    public final ArrayList<PaymentInfo> boardingPointList = new ArrayList<>();
    /**
     * Operator names chosen on the filter screen. filterTrips compares them with getTotalPrice()
     * of each trip, and the parser stores the "travels" value in totalPrice.
     */
    public ArrayList<String> selectedOperators = new ArrayList<>();
    public LinearLayout clearFilterLayout;
    public FontTextView toolbarTitle;

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_listing_new);

        recyclerView = findViewById(R.id.busListingRecyclerView);

        dateRangeText = findViewById(R.id.date_range);
        nextDateButton = findViewById(R.id.next_date);
        previousDateButton = findViewById(R.id.pre_date);
        notFoundText = findViewById(R.id.not_found);
        new DashboardHelper(this);
        clearFilterText = findViewById(R.id.clearFilterText);
        clearFilterLayout = findViewById(R.id.ll_clear_filter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // An empty apiMessage makes showError use its generic title and text until a response sets
        // a message.
        apiMessage = "";
        filterButton = findViewById(R.id.filterBtn);
        clearFilterLayout.setVisibility(View.GONE);
        session = new PrefsStore(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        // The toolbar's navigation icon closes this screen through BackClickListener.
        toolbar.setNavigationOnClickListener(new BackClickListener());


        // Without extras, the static route and date keep whatever values an earlier instance left.
        // The date label first shows the raw yyyy-MM-dd value; the arrow buttons later replace it
        // with the formatted form from formatDate.
        if (getIntent().getExtras() != null) {
            sourceId = getIntent().getStringExtra("sourceId");
            destinationId = getIntent().getStringExtra("destinationId");
            dateOfJourney = getIntent().getStringExtra("doj");
            cityFrom = getIntent().getStringExtra("city_from");
            cityTo = getIntent().getStringExtra("city_to");

            dateRangeText.setText(dateOfJourney);
            toolbarTitle.setText(cityFrom + "-" + cityTo);
        }

        // The click listener receives this activity. The date picked then reaches dateOfJourney
        // and the label through DateSetListener, which also reloads the search.
        dateRangeText.setOnClickListener(new DatePickerClickListener(this));

        // Moves the journey one day back. If dateOfJourney cannot be parsed, the calendar keeps
        // the current time, so the result is yesterday.
        previousDateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {
                TextView textView = dateRangeText;
                String text = dateOfJourney;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(dateFormat.parse(text));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                calendar.add(Calendar.DATE, -1);
                String previousDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                Log.e("1111111", "11111111    " + previousDate + "     " + today);
                // Both strings use yyyy-MM-dd, so equality means the new date is today, and the
                // button is then hidden so the user cannot step before today. Example: with today
                // as D and dateOfJourney set to D+1, one tap gives D and hides the button.
                if (previousDate.equals(today)) {
                    previousDateButton.setVisibility(View.GONE);
                }
                // The static date must be updated before loadBuses, which reads it for the "doj"
                // parameter.
                dateOfJourney = previousDate;
                textView.setText(formatDate(previousDate));
                loadBuses();
            }
        });
        // Moves the journey one day forward. Calendar.add carries over month and year ends, so the
        // last day of a month becomes the first of the next. The previous button is shown again
        // because the new date lies after the one shown before.
        nextDateButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {
                TextView textView = dateRangeText;
                String text = dateOfJourney;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(dateFormat.parse(text));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                calendar.add(Calendar.DATE, 1);
                String nextDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                dateOfJourney = nextDate;
                previousDateButton.setVisibility(View.VISIBLE);
                textView.setText(formatDate(nextDate));
                loadBuses();
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ensures filteredTrips is not null before the filter screen opens; the list
                // itself is not sent.
                if (filteredTrips == null)
                    filteredTrips = new ArrayList<>();

                // Passes the current filter state so the filter screen can show it. Request code 1
                // is the one onActivityResult checks, and the selected operator list travels as a
                // Serializable extra.
                Intent intent = new Intent(BusListingActivityNew.this, BusFilterActivityNew.class);
                Bundle bundle = new Bundle();
                intent.putExtra("BUNDLE", bundle);
                intent.putExtra("PRICE_RANGE", priceRange);
                intent.putExtra("travelsArraylist", selectedOperators);
                intent.putExtra("DEPARTURE_TO", departureTo);
                intent.putExtra("AC", acFilter);
                intent.putExtra("NON_AC", nonAcFilter);
                intent.putExtra("SEATER", seaterFilter);
                intent.putExtra("SLEEPER", sleeperFilter);
                startActivityForResult(intent, 1);
            }
        });


        // Resets every filter to the values onActivityResult counts as no filter, then reloads the
        // search so the list shows allTrips again.
        clearFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFilterLayout.setVisibility(View.GONE);
                filterApplied = false;
                priceRange = "";
                departureTo = "";
                acFilter = "false";
                nonAcFilter = "false";
                seaterFilter = "false";
                sleeperFilter = "false";
                operatorCount = 0;
                if (boardingPointList != null && boardingPointList.size() > 0) {
                    for (int i = 0; i < boardingPointList.size(); i++)
                        boardingPointList.get(i).getClass();
                }
                loadBuses();
            }
        });
        loadBuses();
    }

    /**
     * Posts the search for the current route and dateOfJourney, and handles the reply
     * asynchronously. The "Please Wait" dialog opened here is closed in both the response and the
     * failure callback. The theme colours after enqueue are applied at once, before any reply
     * arrives.
     */
    public final void loadBuses() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");

        HashMap body = new HashMap<>();
        body.put("type", "BusesSearch");
        body.put("admin_id", "10001");
        FormSteps.putPref(session, "token", body, "token");
        FormSteps.putPref(session, "userid", body, "userid");
        RequestParamSteps.putPrefAndValue(session, "roleid", body, "roleid", "eDevice", "ANDROID");
        body.put("from", sourceId);
        body.put("to", destinationId);
        body.put("doj", dateOfJourney);
        body.put("appversion", "2.8.9");
        body.put("appversioncode", DashboardHelper.appVersionCode);
        body.put("op_code", SessionStore.getInstance().opCode);
        FormSteps.putPref(session, "network1", body, "network1");
        FormSteps.putPref(session, "network2", body, "network2");
        FormSteps.putPref(session, "networktype", body, "networktype");
        FormSteps.putPref(session, "latitude", body, "latitude");
        // The last helper also takes ApiService.class and returns the object whose
        // getResponse(body) gives the Call. Retrofit's enqueue runs the request in the background
        // and, on Android, delivers both callbacks on the main thread, where the views are
        // updated.
        Call<Object> userObjectCall = RequestSteps.putPrefAndCreate(session, "longitude", body, "longitude", ApiService.class).getResponse(body);
        userObjectCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {              //Retrofit callback listener
                // Every response starts from empty lists, so stops and trips from an earlier date
                // never mix with the new ones.
                filterApplied = false;
                boardingPoints = new ArrayList<>();
                boardingTrips = new ArrayList<>();
                droppingTrips = new ArrayList<>();
                droppingPoints = new ArrayList<>();
                responseBody = "";
                apiMessage = "";
                new ArrayList<>();
                new ArrayList<>();

                // The body is turned back into a JSON string so DashboardHelper can read "Action",
                // "message" and "data" from it by key.
                responseBody = RestClient.createGson().toJson(response.body());
                allTrips = new ArrayList<>();
                parsedTrips = ScreenSteps.newList();

                DialogManager.getInstance().dismissInfo();
                // "Action" picks the outcome. "1" parses and shows the trips, and "5" resets and
                // restarts the app with the server message. Any other value shows the error
                // dialog, which closes this screen on OK.
                String responseCodess = DashboardHelper.getJsonString("Action", responseBody);
                apiMessage = DashboardHelper.getJsonString("message", responseBody);

                try {
                    if (responseCodess.equals("1")) {
                        JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", responseBody);
                        for (int i = 0; i < data.length(); i++) {
                            JsonObjectWrapper jsonObjectWrapper = data.getObject(i);
                            HotelDetails details = new HotelDetails();
                            // HotelDetails fields hold bus data. address is the trip id, city the
                            // bus type, totalPrice the operator ("travels"), and price the fare.
                            // phone is the dropping time, roomType the departure time, email the
                            // free seats, and bookingId the estimated duration. roomPrice,
                            // taxAmount, startDate and endDate hold the AC, non-AC, seater and
                            // sleeper flags. The filters, comparators and tap extras read them
                            // under these names.
                            details.address = jsonObjectWrapper.getString("id");
                            details.city = jsonObjectWrapper.getString("busType");
                            details.totalPrice = jsonObjectWrapper.getString("travels");
                            details.price = jsonObjectWrapper.getString("fare");
                            details.phone = jsonObjectWrapper.getString("droppingTime");
                            details.roomType = jsonObjectWrapper.getString("departureTime");
                            details.email = jsonObjectWrapper.getString("availableSeats");
                            details.bookingId = jsonObjectWrapper.getString("estimation");
                            details.roomPrice = jsonObjectWrapper.getString("AC");
                            details.taxAmount = jsonObjectWrapper.getString("nonAC");
                            details.startDate = jsonObjectWrapper.getString("seater");
                            details.endDate = jsonObjectWrapper.getString("sleeper");
                            // Both cancellation keys are optional in the reply. A missing key
                            // becomes "", so the extras sent on a tap always carry a string.
                            if (jsonObjectWrapper.has("cancellationPolicy"))
                                details.country = jsonObjectWrapper.getString("cancellationPolicy");
                            else
                                details.country = "";
                            if (jsonObjectWrapper.has("cancellationPolices"))
                                details.zipCode = jsonObjectWrapper.getString("cancellationPolices");
                            else
                                details.zipCode = "";
                            // Each boarding stop becomes a PaymentInfo with name = address, value
                            // = bpId, type = bpName and code = time. hotelName and guestName on
                            // the trip are overwritten for each stop, so the last stop's values
                            // remain until the dropping loop overwrites them again. The trip is
                            // added to boardingTrips once per stop, so a trip with three stops
                            // appears there three times.
                            JsonArrayWrapper boardingStops = jsonObjectWrapper.getArray("boarding");
                            jsonObjectWrapper.getArray("boarding");
                            for (int j = 0; j < boardingStops.length(); j++) {
                                JsonObjectWrapper boardingPointsObject = boardingStops.getObject(j);
                                PaymentInfo boardingPoint = new PaymentInfo();
                                boardingPoint.name = boardingPointsObject.getString("address");
                                boardingPoint.value = boardingPointsObject.getString("bpId");
                                boardingPoint.type = boardingPointsObject.getString("bpName");
                                boardingPointsObject.getString("landmark");
                                boardingPointsObject.getString("location");
                                boardingPoint.code = boardingPointsObject.getString("time");

                                details.hotelName = boardingPointsObject.getString("address");
                                boardingPointsObject.getString("bpId");
                                details.guestName = boardingPointsObject.getString("bpName");
                                boardingPointsObject.getString("landmark");
                                boardingPointsObject.getString("location");
                                boardingPointsObject.getString("time");
                                boardingPoints.add(boardingPoint);
                                boardingTrips.add(details);
                            }
                            // The same list objects are stored on every pass, so after the outer
                            // loop SessionStore sees the stops of all trips.
                            SessionStore.getInstance().boardingPoints = boardingPoints;
                            SessionStore.getInstance().boardingTrips = boardingTrips;
                            SessionStore.getInstance().getClass();
                            jsonObjectWrapper.getArray("boarding");
                            // The raw boarding and dropping arrays stay on the trip as checkIn and
                            // checkOut; a tap sends their string form to the seat selection
                            // screen.
                            details.checkIn = jsonObjectWrapper.getArray("boarding");
                            new JsonObjectWrapper(responseBody);
                            jsonObjectWrapper.getArray("dropping");
                            // Dropping stops are parsed the same way into droppingPoints and
                            // droppingTrips, with the same per-stop overwrite of hotelName and
                            // guestName.
                            JsonArrayWrapper droppingStops = jsonObjectWrapper.getArray("dropping");
                            for (int j = 0; j < droppingStops.length(); j++) {
                                JsonObjectWrapper droppingPointsObject = droppingStops.getObject(j);
                                PaymentInfo droppingPoint = new PaymentInfo();
                                droppingPoint.name = droppingPointsObject.getString("address");
                                droppingPoint.value = droppingPointsObject.getString("bpId");
                                droppingPoint.type = droppingPointsObject.getString("bpName");
                                droppingPointsObject.getString("landmark");
                                droppingPointsObject.getString("location");
                                droppingPoint.code = droppingPointsObject.getString("time");

                                details.hotelName = droppingPointsObject.getString("address");
                                droppingPointsObject.getString("bpId");
                                details.guestName = droppingPointsObject.getString("bpName");
                                droppingPointsObject.getString("landmark");
                                droppingPointsObject.getString("location");
                                droppingPointsObject.getString("time");
                                droppingPoints.add(droppingPoint);
                                droppingTrips.add(details);
                            }
                            SessionStore.getInstance().droppingPoints = droppingPoints;
                            SessionStore.getInstance().getClass();
                            SessionStore.getInstance().getClass();
                            jsonObjectWrapper.getArray("dropping");
                            details.checkOut = jsonObjectWrapper.getArray("dropping");
                            // Both lists receive the same object, so a change to a trip shows in
                            // both.
                            parsedTrips.add(details);
                            allTrips.add(details);
                        }

                        // When "data" holds no trips, the list is hidden and the not-found text is
                        // shown instead.
                        if (allTrips.size() > 0) {
                            notFoundText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Row positions from BusItemClickListener index allTrips here, in line
                            // with filterApplied being false at this point.
                            adapter = new BusListAdapter(BusListingActivityNew.this, allTrips, new BusItemClickListener());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            notFoundText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        tripsCopy.addAll(parsedTrips);
                        uniqueTrips = parsedTrips;
                        // keep only the first trip of each operator
                        for (int j = 0; j < uniqueTrips.size(); j++) {
                            // Removing at k and then stepping k back and forward leaves k on the
                            // element that slid into the gap. Example with operators A, B, A, C:
                            // at j = 0, k = 2 matches and is removed, then k stays 2 and tests C,
                            // giving A, B, C.
                            for (int k = j + 1; k < uniqueTrips.size(); ) {
                                if (uniqueTrips.get(j).totalPrice.equals(uniqueTrips.get(k).totalPrice)) {
                                    uniqueTrips.remove(k);
                                    k--;
                                }
                                k++;
                            }
                        }
                        // SessionStore.operatorTrips ends up referencing the de-duplicated list,
                        // one trip per operator name.
                        if (uniqueTrips != null && uniqueTrips.size() > 0) {
                            for (int j = 0; j < uniqueTrips.size(); j++) {
                                SessionStore.getInstance().operatorTrips = uniqueTrips;
                            }
                        }
                    } else if (!responseCodess.equals("0") && responseCodess.equals("5")) {
                        // Reached only when "Action" is "5"; "0" and every other code go to the
                        // error dialog below.
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.resetAndRestartApp(apiMessage);
                    } else {
                        DialogManager.getInstance().dismissInfo();
                        showError();
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and no error dialog is shown for it.
                    e.printStackTrace();
                }
            }

            // Runs on network or conversion failure. showError then uses the apiMessage left by
            // the last response, or its generic text when there is none.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showError();
            }
        });
        // Theme colours come from stored preferences. A "fontcolor" of "#ffffff" draws the date
        // label in black and leaves the title as it is; any other value colours both. A value that
        // Color.parseColor rejects throws IllegalArgumentException, which the catch absorbs, and
        // any colours not yet set stay unset.
        try {
            new PrefsStore(this);
            String colourCode = PrefsStore.getText("fontcolor");
            String colourCode1 = PrefsStore.getText("color");

            if (colourCode != null && colourCode.length() > 0) {
                if (colourCode.equals("#ffffff")) {
                    dateRangeText.setTextColor(Color.parseColor("#000000"));
                } else {
                    dateRangeText.setTextColor(Color.parseColor(colourCode));
                    toolbarTitle.setTextColor(Color.parseColor(colourCode));
                }
            }
            if (colourCode1 != null && colourCode1.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(colourCode1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-empty server message becomes the dialog text under "Oops"; otherwise generic text is
     * used. OK dismisses the dialog and finishes the activity, so every error shown here ends this
     * screen.
     */
    public final void showError() {
        errorDialog = new ErrorDialog(this);
        if (apiMessage != null && !apiMessage.equals("")) {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage(apiMessage);
        } else {
            errorDialog.setTitle("Something Went Wrong");
            errorDialog.setMessage("Try again");
        }
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                errorDialog.dismiss();
                finish();
            }
        });
        errorDialog.show();
    }

    /**
     * Only request code 1 with RESULT_OK is handled, so a cancelled filter screen leaves the list
     * and the filters unchanged. The filter screen must return every string extra non-null, since
     * each is compared with equals below, and must put the operator list inside the
     * "BUNDLEtravelsArraylist" bundle.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                priceRange = data.getStringExtra("PRICE_RANGE");
                departureTo = data.getStringExtra("DEPARTURE_TO");
                acFilter = data.getStringExtra("AC");
                nonAcFilter = data.getStringExtra("NON_AC");
                seaterFilter = data.getStringExtra("SEATER");
                sleeperFilter = data.getStringExtra("SLEEPER");
                cabs = data.getBooleanExtra("CABS", false);
                operatorCount = data.getIntExtra("OPR_COUNT", 0);
                data.getIntExtra("BOARD_COUNT", 0);
                data.getIntExtra("DROP_COUNT", 0);
                Bundle jb = data.getBundleExtra("BUNDLEtravelsArraylist");
                // Copies the returned operator names into a fresh list owned by this activity.
                selectedOperators = new ArrayList<>((ArrayList<String>) jb.getSerializable("travelsArraylist"));
                Log.e("BusListing    ", "Filter   PRICE_RANGE      " + priceRange + "    " + departureTo + "   false  false   false   false   " + cabs);
                selectedOperators.size();
                Log.e("BusListingActivity ", selectedOperators.toString());


                Log.e("Filter Params", "Filter   PRICE_RANGE  " + priceRange + "   " + departureTo + "   false         false     false    false     " + cabs);


                // When no filter is left, the full search is reloaded instead of filtering, and
                // the return keeps filterTrips from running.
                if (priceRange.equals("") && departureTo.equals("") && acFilter.equals("false") && nonAcFilter.equals("false") && sleeperFilter.equals("false") && seaterFilter.equals("false") && operatorCount == 0) {
                    clearFilterLayout.setVisibility(View.GONE);

                    if (!sourceId.equals("") && !destinationId.equals("") && !dateOfJourney.equals("")) {
                        loadBuses();
                        return;
                    } else {
                        Toast.makeText(this, "Something went Wrong", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                }
                String.valueOf(cabs);
                // priceRange becomes the by argument and departureTo the departure argument; the
                // bus-type strings are passed through unchanged.
                filterTrips(priceRange, departureTo, String.valueOf(acFilter), String.valueOf(nonAcFilter), String.valueOf(seaterFilter), String.valueOf(sleeperFilter));
            }
        }
    }

    /**
     * Sorts filteredTrips in place by the time in phone, which holds the dropping time;
     * filterTrips uses it for "AM_PM".
     */
    public final void sortByArrivalTime() {
        Collections.sort(filteredTrips, new ArrivalTimeComparator());
    }
     /**
      * Sorts filteredTrips in place by the time in roomType, which holds the departure time;
      * filterTrips uses it for "PM_AM".
      */
     public final void sortByDepartureTime(){
         Collections.sort(filteredTrips, new DepartureTimeComparator());
     }

    private boolean matchesBusType(HotelDetails trip, String ac, String nonAcBus, String seaterBus, String sleeperBus) {
        // AC/non-AC and seater/sleeper are two groups, as in the combined type branches below. A
        // group with no flag selected passes; otherwise the trip needs one of its selected types.
        boolean acType = (!ac.equals("true") && !nonAcBus.equals("true"))
                || (ac.equals("true") && trip.getRoomPrice().equals("true"))
                || (nonAcBus.equals("true") && trip.getTaxAmount().equals("true"));
        // Example: ac "true" with the other three "false" gives a seatType of true, so a trip
        // passes exactly when its getRoomPrice() is "true".
        boolean seatType = (!seaterBus.equals("true") && !sleeperBus.equals("true"))
                || (seaterBus.equals("true") && trip.getStartDate().equals("true"))
                || (sleeperBus.equals("true") && trip.getEndDate().equals("true"));
        return acType && seatType;
    }

    /**
     * Rebuilds filteredTrips from the current filter. Only one branch applies, in this priority:
     * selected operators, then departure order ("AM_PM" or "PM_AM"), then price order ("high_low"
     * or "low_high"), then the bus type flags. filterApplied turns true only when at least one
     * trip is added, which decides whether taps read filteredTrips.
     */
    public final void filterTrips(String by, String departure, String ac, String nonAcBus, String seaterBus, String sleeperBus) {

        // A new list on every call, so the adapter built at the end never shares a list with an
        // earlier result.
        filteredTrips = new ArrayList<>();
        // Operator branch: a trip is kept when its operator name equals a selected one and
        // matchesBusType accepts it, and the price or departure choice decides the sort. A name
        // listed twice in selectedOperators adds a matching trip twice.
        if (selectedOperators.size() > 0) {
            if (filteredTrips.size() > 0) {
                filterBase = new ArrayList<>(filteredTrips);
            } else if (!filterApplied) {
                // filterBase is copied from allTrips only while filterApplied is false. Once a
                // call has added a trip, later calls reuse the same copy until a reload or the
                // clear link resets filterApplied.
                filterBase = new ArrayList<>(allTrips);
                filteredTrips.clear();
            }
            for (int j = 0; j < filterBase.size(); j++) {
                for (int k = 0; k < selectedOperators.size(); k++) {
                    // Within the operator branch a price choice takes precedence over a departure
                    // choice. A departure value other than "AM_PM" or "PM_AM" adds nothing.
                    if (!by.equals("")) {
                        // A trip passes when it has the selected bus types (see matchesBusType).
                        // A price value other than the two known ones adds nothing.
                        if (selectedOperators.get(k).equals(filterBase.get(j).getTotalPrice()) && matchesBusType(filterBase.get(j), ac, nonAcBus, seaterBus, sleeperBus) && by.equals("high_low")) {
                            filteredTrips.add(filterBase.get(j));
                            filterApplied = true;
                            // The list is sorted after every add, and sorting by fare then
                            // reversing leaves it highest fare first. Example: fares 300, 500, 450
                            // sort to 300, 450, 500 and reverse to 500, 450, 300. Trips with equal
                            // whole-number fares end up in reverse of their sorted order.
                            Collections.sort(filteredTrips, new PriceDescComparator());
                            Collections.reverse(filteredTrips);
                        } else if (selectedOperators.get(k).equals(filterBase.get(j).getTotalPrice()) && matchesBusType(filterBase.get(j), ac, nonAcBus, seaterBus, sleeperBus) && by.equals("low_high")) {
                            filteredTrips.add(filterBase.get(j));
                            filterApplied = true;
                            // Lowest fare first. Fares are compared as whole numbers, so 450.90
                            // and 450.10 count as equal.
                            Collections.sort(filteredTrips, new PriceAscComparator());

                        }

                    } else if (!departure.equals("")) {
                        if (selectedOperators.get(k).equals(filterBase.get(j).getTotalPrice()) && matchesBusType(filterBase.get(j), ac, nonAcBus, seaterBus, sleeperBus) && departure.equals("AM_PM")) {
                            filteredTrips.add(filterBase.get(j));
                            filterApplied = true;
                            // "AM_PM" orders by dropping time through ArrivalTimeComparator, and
                            // "PM_AM" below orders by departure time.
                            sortByArrivalTime();

                        } else if (selectedOperators.get(k).equals(filterBase.get(j).getTotalPrice()) && matchesBusType(filterBase.get(j), ac, nonAcBus, seaterBus, sleeperBus) && departure.equals("PM_AM")) {
                            filteredTrips.add(filterBase.get(j));
                            filterApplied = true;
                            sortByDepartureTime();

                        }
                    } else if (selectedOperators.get(k).equals(filterBase.get(j).getTotalPrice()) && matchesBusType(filterBase.get(j), ac, nonAcBus, seaterBus, sleeperBus)) {
                        // With neither a price nor a departure choice, matching trips stay in
                        // filterBase order.
                        filteredTrips.add(filterBase.get(j));
                        filterApplied = true;
                    }

                }
            }
        } else if (!departure.equals("")) {
            // Departure order without operators: each path here keeps all of filterBase. The
            // "AM_PM" paths sort by dropping time and the "PM_AM" path by departure time. A
            // departure value other than these two adds nothing.
            if (departure.equals("AM_PM") && ac.equals("true")) {
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
                sortByArrivalTime();
            } else if (departure.equals("AM_PM") && nonAcBus.equals("true")) {

                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
                sortByArrivalTime();

            }else if (departure.equals("AM_PM") && seaterBus.equals("true")) {

                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
                sortByArrivalTime();

            }else if (departure.equals("AM_PM") && sleeperBus.equals("true")) {

                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
                sortByArrivalTime();

            } else if (departure.equals("PM_AM")) {
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
                sortByDepartureTime();
            }else if (departure.equals("AM_PM")) {

                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
                sortByArrivalTime();
            }
        } else if (!by.equals("")) {
             // Price order without operators or departure: the first flag that is "true", tested
             // in the order AC, non-AC, seater, sleeper, keeps only trips whose matching getter
             // returns "true", and the other flags are not checked. With no flag set, every trip
             // is kept. A price value other than "high_low" or "low_high" adds nothing.
             if (ac.equals("true") && by.equals("high_low")) {
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    if (filterBase.get(i).getRoomPrice().equals("true")) {
                        filteredTrips.add(filterBase.get(i));
                        filterApplied = true;
                    }
                }
                // Example: AC trips with fares 900, 650, 1200 sort to 650, 900, 1200 and reverse
                // to 1200, 900, 650.
                Collections.sort(filteredTrips, new PriceDescComparator());
                Collections.reverse(filteredTrips);
                } else if (nonAcBus.equals("true") && by.equals("high_low")) {
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    if (filterBase.get(i).getTaxAmount().equals("true")) {
                        filteredTrips.add(filterBase.get(i));
                        filterApplied = true;
                    }
                }
                Collections.sort(filteredTrips, new PriceDescComparator());
                Collections.reverse(filteredTrips);
                }else if (seaterBus.equals("true") && by.equals("high_low")) {
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    if (filterBase.get(i).getStartDate().equals("true")) {
                        filteredTrips.add(filterBase.get(i));
                        filterApplied = true;
                    }
                }
                Collections.sort(filteredTrips, new PriceDescComparator());
                Collections.reverse(filteredTrips);
            }else if(sleeperBus.equals("true") && by.equals("high_low")){
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    if (filterBase.get(i).getEndDate().equals("true")) {
                        filteredTrips.add(filterBase.get(i));
                        filterApplied = true;
                    }
                }
                Collections.sort(filteredTrips, new PriceDescComparator());
                Collections.reverse(filteredTrips);
            }else if (ac.equals("true") && by.equals("low_high")) {
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    if (filterBase.get(i).getRoomPrice().equals("true")) {
                        filteredTrips.add(filterBase.get(i));
                        filterApplied = true;
                    }
                }
                Collections.sort(filteredTrips, new PriceAscComparator());
            }else if (nonAcBus.equals("true") && by.equals("low_high")) {
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }

                for (int i = 0; i < filterBase.size(); i++) {
                    if (filterBase.get(i).getTaxAmount().equals("true")) {
                        filteredTrips.add(filterBase.get(i));
                        filterApplied = true;
                    }
                }
                Collections.sort(filteredTrips, new PriceAscComparator());

            }else if (seaterBus.equals("true") && by.equals("low_high")) {
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    if (filterBase.get(i).getStartDate().equals("true")) {
                        filteredTrips.add(filterBase.get(i));
                        filterApplied = true;
                    }
                }
                Collections.sort(filteredTrips, new PriceAscComparator());
            }else if (sleeperBus.equals("true") && by.equals("low_high")) {
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    if (filterBase.get(i).getEndDate().equals("true")) {
                        filteredTrips.add(filterBase.get(i));
                        filterApplied = true;
                    }
                }
                Collections.sort(filteredTrips, new PriceAscComparator());
            }else if (by.equals("high_low")) {

                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;

                }

                Log.e("111111", "1111111 high to low");
                Collections.sort(filteredTrips, new PriceDescComparator());
                Collections.reverse(filteredTrips);

            } else if (by.equals("low_high")) {
                Log.e("111111", "1111111 2222222  low2high");
                if (filteredTrips.size() > 0) {
                    filterBase = new ArrayList<>(filteredTrips);
                } else if (!filterApplied) {
                    filterBase = new ArrayList<>(allTrips);
                    filteredTrips.clear();
                }
                for (int i = 0; i < filterBase.size(); i++) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;

                }

                Collections.sort(filteredTrips, new PriceAscComparator());
            }
        } else if (ac.equals("true") && !sleeperBus.equals("true")) {
            // Bus type only: the else-if tests run in order and the first that holds decides which
            // single flag or pair is checked. AC without sleeper, for instance, keeps trips whose
            // getRoomPrice() is "true".
            if (filteredTrips.size() > 0) {
                filterBase = new ArrayList<>(filteredTrips);
            } else if (!filterApplied) {
                filterBase = new ArrayList<>(allTrips);
                filteredTrips.clear();
            }

            for (int i = 0; i < filterBase.size(); i++) {
                if (filterBase.get(i).getRoomPrice().equals("true")) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
            }

        } else if (nonAcBus.equals("true") && !seaterBus.equals("true")) {
            if (filteredTrips.size() > 0) {
                filterBase = new ArrayList<>(filteredTrips);
            } else if (!filterApplied) {
                filterBase = new ArrayList<>(allTrips);
                filteredTrips.clear();
            }

            for (int m = 0; m < filterBase.size(); m++) {
               if (filterBase.get(m).getTaxAmount().equals("true")) {
                    filteredTrips.add(filterBase.get(m));
                    filterApplied = true;
                }
            }
        }else if (seaterBus.equals("true") && !nonAcBus.equals("true")) {
            if (filteredTrips.size() > 0) {
                filterBase = new ArrayList<>(filteredTrips);
            } else if (!filterApplied) {
                filterBase = new ArrayList<>(allTrips);
                filteredTrips.clear();
            }

            for (int n = 0; n < filterBase.size(); n++) {
                if (filterBase.get(n).getStartDate().equals("true")) {
                    filteredTrips.add(filterBase.get(n));
                    filterApplied = true;
                }
            }
        }else if (sleeperBus.equals("true") && !ac.equals("true")) {
            if (filteredTrips.size() > 0) {
                filterBase = new ArrayList<>(filteredTrips);
            } else if (!filterApplied) {
                filterBase = new ArrayList<>(allTrips);
                filteredTrips.clear();
            }

            for (int p = 0; p < filterBase.size(); p++) {
                if (filterBase.get(p).getEndDate().equals("true")) {
                    filteredTrips.add(filterBase.get(p));
                    filterApplied = true;
                }
            }
        }else if (ac.equals("true") && sleeperBus.equals("true")) {
            // Reached for example with ac and sleeper "true" and nonAc and seater "false". The
            // first test fails on sleeper, the next two need nonAc or seater, and the fourth needs
            // ac off, so this branch keeps trips whose getRoomPrice() and getEndDate() are both
            // "true".
            if (filteredTrips.size() > 0) {
                filterBase = new ArrayList<>(filteredTrips);
            } else if (!filterApplied) {
                filterBase = new ArrayList<>(allTrips);
                filteredTrips.clear();
            }

            for (int i = 0; i < filterBase.size(); i++) {
                if (filterBase.get(i).getRoomPrice().equals("true") && (filterBase.get(i).getEndDate().equals("true"))) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
            }
        }else if (ac.equals("true") && seaterBus.equals("true")) {
            if (filteredTrips.size() > 0) {
                filterBase = new ArrayList<>(filteredTrips);
            } else if (!filterApplied) {
                filterBase = new ArrayList<>(allTrips);
                filteredTrips.clear();
            }

            for (int i = 0; i < filterBase.size(); i++) {
                if (filterBase.get(i).getRoomPrice().equals("true") && (filterBase.get(i).getEndDate().equals("true"))) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
            }
        }else if (nonAcBus.equals("true") && seaterBus.equals("true")) {
            if (filteredTrips.size() > 0) {
                filterBase = new ArrayList<>(filteredTrips);
            } else if (!filterApplied) {
                filterBase = new ArrayList<>(allTrips);
                filteredTrips.clear();
            }

            for (int i = 0; i < filterBase.size(); i++) {
                if (filterBase.get(i).getTaxAmount().equals("true") && (filterBase.get(i).getStartDate().equals("true"))) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
            }
        }else if (nonAcBus.equals("true") && seaterBus.equals("true")) {
            if (filteredTrips.size() > 0) {
                filterBase = new ArrayList<>(filteredTrips);
            } else if (!filterApplied) {
                filterBase = new ArrayList<>(allTrips);
                filteredTrips.clear();
            }

            for (int i = 0; i < filterBase.size(); i++) {
                if (filterBase.get(i).getTaxAmount().equals("true") && (filterBase.get(i).getStartDate().equals("true"))) {
                    filteredTrips.add(filterBase.get(i));
                    filterApplied = true;
                }
            }
        }

        // The clear-filter link appears only when something matched. With no match the list is
        // hidden behind the not-found text, and filterApplied keeps its earlier value.
        if (filteredTrips.size() > 0) {
            notFoundText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter = new BusListAdapter(this, filteredTrips, new BusItemClickListener());
            recyclerView.setAdapter(adapter);
            clearFilterLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a yyyy-MM-dd date into "dd MMM, yyyy"; for example, month 03 and day 05 give "05 Mar,
     * " followed by the year. The month name follows the device's default locale. Unparsable input
     * is logged and null is returned.
     */
    @SuppressLint("SimpleDateFormat")
    public final String formatDate(String yyyy) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parsedDate = dateFormat.parse(yyyy);
            dateFormat = new SimpleDateFormat("dd MMM, yyyy");
            return dateFormat.format(parsedDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every menu item lands here and is reported as handled. While matchingTrips is empty, which
     * includes the first call since it is created empty just above, the no-match dialog opens.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (matchingTrips == null)
            matchingTrips = new ArrayList<>();
        if (matchingTrips.size() < 1) {
            DialogManager.getInstance().showError(this, "Error", "No Buses match your search.", "OK", new OkDialogListener());
        }
        return true;
    }

    /**
     * The adapter's onDelete callback serves as the row tap and opens seat selection for the trip
     * at that position. While filterApplied is true the position indexes filteredTrips, otherwise
     * allTrips, the list the adapter was built on after loadBuses or after a filterTrips call that
     * matched trips. Both paths send the same extras.
     */
    public final class BusItemClickListener implements CountCallback {
        @Override
        public void onDelete(int position) {
            if (filterApplied) {
                final ArrayList boardingandDropping = new ArrayList();
                HotelDetails hotelDetails = filteredTrips.get(position);
                Intent intent = new Intent(BusListingActivityNew.this, com.ixdenia.BusSeatSelectionNew.class);
                Bundle bundle = new Bundle();
                // The stops are sent as the string form of the raw arrays. "arrivalTime" is the
                // dropping time taken from phone, "departureTime" comes from roomType, and
                // "duration" is the estimation value held in bookingId.
                intent.putExtra("BOArrayList", hotelDetails.checkIn.toString());
                intent.putExtra("DOArrayList", hotelDetails.checkOut.toString());
                intent.putExtra("tripID", hotelDetails.address);
                intent.putExtra("sleeper", hotelDetails.endDate);
                intent.putExtra("busType", hotelDetails.city);
                intent.putExtra("travels", hotelDetails.totalPrice);
                intent.putExtra("SOURCEID", sourceId);
                intent.putExtra("DESTINATIONID", destinationId);
                intent.putExtra("CITY_FROM", cityFrom);
                intent.putExtra("CITY_TO", cityTo);
                intent.putExtra("DOJ", dateOfJourney);
                intent.putExtra("arrivalTime", hotelDetails.phone);
                intent.putExtra("departureTime", hotelDetails.roomType);
                intent.putExtra("cancellationPolicy", hotelDetails.country);
                intent.putExtra("duration", hotelDetails.bookingId);
                intent.putExtra("cancellationPolices", hotelDetails.zipCode);

                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                final ArrayList boardingandDropping = new ArrayList();
                HotelDetails hotelDetails = allTrips.get(position);
                Intent intent = new Intent(BusListingActivityNew.this, com.ixdenia.BusSeatSelectionNew.class);
                Bundle bundle = new Bundle();
                intent.putExtra("BOArrayList", hotelDetails.checkIn.toString());
                intent.putExtra("DOArrayList", hotelDetails.checkOut.toString());
                intent.putExtra("tripID", hotelDetails.address);
                intent.putExtra("sleeper", hotelDetails.endDate);
                intent.putExtra("busType", hotelDetails.city);
                intent.putExtra("travels", hotelDetails.totalPrice);
                intent.putExtra("SOURCEID", sourceId);
                intent.putExtra("DESTINATIONID", destinationId);
                intent.putExtra("CITY_FROM", cityFrom);
                intent.putExtra("CITY_TO", cityTo);
                intent.putExtra("DOJ", dateOfJourney);
                intent.putExtra("arrivalTime", hotelDetails.phone);
                intent.putExtra("departureTime", hotelDetails.roomType);
                intent.putExtra("cancellationPolicy", hotelDetails.country);
                intent.putExtra("cancellationPolices", hotelDetails.zipCode);
                intent.putExtra("duration", hotelDetails.bookingId);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }

        /**
         * Rows have no retry action, so this callback does nothing.
         */
        @Override
        public void onRetry(int position) {
        }
    }

    /**
     * Orders trips by fare, ascending, after cutting each parsed fare to a whole number, so
     * "450.9" and "450.1" compare as 0. A fare that is not a number makes Double.parseDouble throw
     * NumberFormatException out of the sort.
     */
    public final class PriceAscComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            HotelDetails trip1 = (HotelDetails) o1;
            HotelDetails trip2 = (HotelDetails) o2;
            return (int) Double.parseDouble(trip1.price) - (int) Double.parseDouble(trip2.price);
        }
    }

    // Orders by fare ascending; callers reverse the list afterwards for high-to-low.
    public final class PriceDescComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            HotelDetails trip1 = (HotelDetails) o1;
            HotelDetails trip2 = (HotelDetails) o2;
            return (int) Double.parseDouble(trip1.price) - (int) Double.parseDouble(trip2.price);
        }
    }

    /**
     * Serves as the OK handler of the no-match dialog opened from onOptionsItemSelected.
     */
    public final class OkDialogListener implements RefreshCallback {
        @Override
        public final void onRefresh() {
            DialogManager.getInstance().dismissInfo();
        }
    }

    public final class BackClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            finish();
        }
    }
}
