/*
 * Shows the chosen outbound flight and, on return trips, the inbound flight from fares passed in
 * the intent, then calls fetchFareQuote. The quote response fills flightList and fareBreakdownList
 * and adds one passenger form per counted traveller, using domestic or international layouts
 * chosen by the two SessionStore international flags. Each form appends its fields to parallel
 * lists, and the pay handler walks those lists by row, checks them and builds seatsJson. After the
 * user confirms, holdFlight sends seatsJson with the fare data and routes the reply to a success,
 * restart or error dialog. Other click handlers open fare details, fare rules or other flight
 * screens from the same state.
 */
package com.ixdenia.Flight;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.cardview.widget.CardView;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.adapter2.FareDetailAdapter;
import app.api.ApiService;
import imaging.BottomSheetHelper;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.flight.DismissDialogClickListener;
import app.flight.FareQuoteCallback;
import app.flight.NoLongClickListener;
import app.flight.ReviewBookingCallback;
import app.flight.ReviewBookingFareCallback;
import app.flight.ReviewBookingResponseCallback;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import session.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import util.PrefsHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.internal.v_2;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Flight.Model.FlightListItems;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlighReviewBooking extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Titles picked in the passenger forms. Each radio change stores the title at its form's row
     * position, which the pay handler reads as position i in row order. Rows with no title picked
     * yet hold null.
     */
    public final ArrayList titleList = new ArrayList();

    /**
     * Rebuilt on each pay press that passes every check, for the booking confirmation dialog.
     */
    public AlertDialog.Builder alertBuilder;

    /**
     * Parallel per-passenger lists: each form appends to them in the order forms are added, so
     * index i in every list belongs to the i-th form. A form's row number is nameFields' size
     * minus one right after its own add.
     */
    public final ArrayList nameFields = new ArrayList();
    public final ArrayList lastNameFields = new ArrayList();
    public final ArrayList dobFields = new ArrayList();
    /**
     * Filled only by international forms, so these two lists line up with the others by row only
     * when every form uses the international layout.
     */
    public final ArrayList passportExpiryFields = new ArrayList();
    public final ArrayList paxTypes = new ArrayList();
    public final ArrayList passportNumberFields = ScreenSteps.newList();

    /**
     * Replaced each time a fare details popup opens; the image views are pointed at it one after
     * another for logo loading.
     */
    public BottomSheetHelper bottomSheetHelper;

    /**
     * The counts come from the quote's FareBreakdown entries. The index fields count forms already
     * added per type and are not reset between responses, so a later response adds forms only
     * beyond those already shown.
     */
    public int adultCount, infantCount, childCount, childIndex, infantIndex, adultIndex;
    /**
     * Passenger type strings copied from the breakdown; they label each form and are sent per
     * passenger as PaxType.
     */
    public String adultType, infantType, childType;

    /**
     * seatsJson holds one object per passenger, built by the pay handler and sent as "seats" by
     * holdFlight.
     */
    public JsonArrayWrapper seatsJson;
    public JsonObjectWrapper bookingJson;
    public ImageView sourceLogo, returnLogo;
    /**
     * Fares from the intent. returnFare is set only when the route is not exactly "OneWay", so its
     * uses sit behind that check or in handlers meant for return trips.
     */
    public FlightListItems sourceFare, returnFare;
    public CardView returnCard;
    public FontTextView returnDepTimeText, returnDurationText, returnArrTimeText, returnDetailsView, fareQuoteView, fareDetailsView;
    public FontTextView sourceDepTimeText, sourceDurationText, sourceArrTimeText, sourceDetailsView;
    public FontTextView returnAirlineText, fareRulesView, fareRulesView1;
    public FontBoldTextView returnFromText, returnToText;
    public PrefsStore prefsStore;
    /**
     * routeType is the intent's "route" extra, and the exact value "OneWay" marks a one-way trip.
     * flowType tells the next screen which leg was tapped. responseBody and messageText are
     * overwritten by each response callback, and showMessageError reads messageText.
     */
    public String routeType, fromCity, toCity, flowType, tempText1, tempText2, responseBody, messageText;
    public StringBuilder payLabel;
    public RecyclerView fareRecyclerView;
    public Button payButton, cancelButton;
    public FontBoldTextView sourceFromText, sourceToText;
    public FontTextView sourceAirlineText;
    public FontTextView sourceFareText, returnFareText, toolbarTitle, cancelChargesView, cancelChargesListView;
    public TextView departureDateText, sourceStartText, sourceEndText, returnDateText, returnStartText, returnEndText;
    public Toolbar toolbar;
    public LayoutInflater inflater;
    public PopupWindow popupWindow;
    public EditText emailInput, mobileInput, addressInput;
    /**
     * Segments from the latest quote response; null until a response arrives, then replaced by a
     * new list on each one.
     */
    public ArrayList<FlightListItems> flightList;
    /**
     * Each show method replaces this with a new dialog; its OK callback dismisses whatever this
     * field holds when pressed.
     */
    public ErrorDialog errorDialog;
    /**
     * actionCode is the quote response's "Action" value. errorMessage feeds the failure, finish
     * and simple error dialogs, which fall back to a generic text when it is null or empty.
     */
    public String actionCode, errorMessage;
    /**
     * Holds the passenger forms; cleared in onCreate so its children match the rows in the field
     * lists one to one.
     */
    public LinearLayout passengerContainer;
    public HashMap<String, String> fareBreakdownItem;
    /**
     * fareBreakdownList holds one map per FareBreakdown entry with six string keys. It stays null
     * until a quote response has at least one entry, and the fare details handler does nothing
     * until then.
     */
    public ArrayList<HashMap<String, String>> fareBreakdownList, tempList;
    public HashMap<String, String> tempMap;

    /**
     * Every step runs inside one try block, so an exception at any point skips all later steps,
     * including the fare quote request and the click listeners set up after it. The screen then
     * keeps whatever was set before the failing step.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flightreview);
        try {
            sourceAirlineText = findViewById(R.id.bus_provider);
            sourceFareText = findViewById(R.id.bus_publishedfare);
            returnFareText = findViewById(R.id.bus_publishedfare2);
            sourceFromText = findViewById(R.id.going_fromflight);
            sourceDepTimeText = findViewById(R.id.going_timeflight);
            returnDepTimeText = findViewById(R.id.going_timeflightdest);
            returnAirlineText = findViewById(R.id.bus_providerdest);
            returnFromText = findViewById(R.id.going_fromflightdest);
            returnCard = findViewById(R.id.card_flightdetailsdest);
            returnDurationText = findViewById(R.id.flightdurationdest);
            sourceDurationText = findViewById(R.id.flightduration);
            sourceToText = findViewById(R.id.going_toflight);

            returnToText = findViewById(R.id.going_toflightdest);
            sourceArrTimeText = findViewById(R.id.reach_timeflight);
            returnArrTimeText = findViewById(R.id.reach_timeflightdest);
            departureDateText = findViewById(R.id.dateofjourney);
            sourceStartText = findViewById(R.id.startjourney);

            sourceDetailsView = findViewById(R.id.flightdetailsone);
            returnDetailsView = findViewById(R.id.flightdetails);
            fareQuoteView = findViewById(R.id.faredetailstwo);
            // Created before the stored domain, token, user id and other preferences are read by
            // the image loads and requests below.
            prefsStore = new PrefsStore(this);

            fareDetailsView = findViewById(R.id.faredetailsnew);

            returnStartText = findViewById(R.id.startjourneydest);
            addressInput = findViewById(R.id.mobileaddresslayout);
            TextInputLayout textInputLayout = findViewById(R.id.addresslayout);

            returnEndText = findViewById(R.id.endjourneydest);
            sourceLogo = findViewById(R.id.logo);
            returnLogo = findViewById(R.id.logo1);
            returnDateText = findViewById(R.id.dateofendjourney);
            cancelChargesView = findViewById(R.id.cancelationcharges);
            cancelChargesListView = findViewById(R.id.cancelationcharges1);
            sourceEndText = findViewById(R.id.endjourney);


            toolbar = findViewById(R.id.toolbar1);
            emailInput = findViewById(R.id.email);
            fareRulesView = findViewById(R.id.farerules);
            fareRulesView1 = findViewById(R.id.farerules1);

            errorDialog = new ErrorDialog(this);

            payButton = findViewById(R.id.button_pay);

            toolbarTitle = findViewById(R.id.toolbar_title);
            passengerContainer = findViewById(R.id.ll_add_user);
            new DashboardHelper(this);

            // The container is emptied so the passenger forms added after the quote response are
            // its only children, in the same order as the rows in the field lists.
            passengerContainer.removeAllViewsInLayout();
            passengerContainer.removeAllViews();


            mobileInput = findViewById(R.id.mobile);
            // The pay listener reads the field lists, which stay empty until the quote response
            // adds forms. With no forms yet, the row loop checks nothing and the confirmation can
            // still appear with an empty seats array.
            payButton.setOnClickListener(new PayClickListener());
            toolbar.setNavigationOnClickListener(new NavigationClickListener());
            // Counts, indices and type labels start at zero and empty; only the quote response
            // raises them.
            adultCount = 0;
            infantCount = 0;
            childCount = 0;
            childIndex = 0;
            infantIndex = 0;
            adultIndex = 0;
            adultType = "";
            infantType = "";
            childType = "";
            // Without extras routeType stays null, so the next routeType call throws and the catch
            // ends setup there. A route other than exactly "OneWay" also needs the "faredetdails1"
            // extra, which becomes returnFare.
            if (getIntent().getExtras() != null) {
                sourceFare = (FlightListItems) getIntent().getSerializableExtra("faredetdails");
                fromCity = getIntent().getStringExtra("going_fromflight");
                toCity = getIntent().getStringExtra("going_toflight");
                routeType = getIntent().getStringExtra("route");
                if (!routeType.equals("OneWay")) {
                    returnFare = (FlightListItems) getIntent().getSerializableExtra("faredetdails1");
                }
            }
            // This condition can never hold, so the pay label branch is never taken
            if (routeType.equalsIgnoreCase("OneWay") && !routeType.equalsIgnoreCase("OneWay")) {
                payLabel = new StringBuilder();
                payLabel.append("Pay now Rs. ");
                payLabel.append((Object) null);
                payButton.setText("Book Flight");
            } else {
                // segmentscount must parse as an integer or setup stops in the catch. With one
                // segment, each category pass writes the same views, so the last category's values
                // remain. The start text joins the category's origin city with the fare's own
                // origin city name.
                if (Integer.parseInt(sourceFare.getSegmentscount()) == 1) {
                    for (int i = 0; i < sourceFare.getCategories().size(); i++) {
                        sourceStartText.setText(sourceFare.getCategories().get(i).getOriginCityName() + "," + sourceFare.getOriginCityName());
                        sourceAirlineText.setText(sourceFare.getCategories().get(i).getAirlineName() + " | " + sourceFare.getCategories().get(i).getAirlineCode() + "-" + sourceFare.getCategories().get(i).getFlightNumber());
                        sourceDepTimeText.setText(sourceFare.getCategories().get(i).getDeptime1());
                        sourceFromText.setText(sourceFare.getCategories().get(i).getOriginCityName());
                        sourceDurationText.setText(sourceFare.getCategories().get(i).getEstimation());
                        sourceToText.setText(sourceFare.getCategories().get(i).getDestinationCityName());
                        sourceArrTimeText.setText(sourceFare.getCategories().get(i).getArrtime1());
                    }
                } else {

                    // With several segments, the card shows the first category's origin and
                    // departure, the last category's destination and arrival, and a duration
                    // worked out from those two times. An empty category list leaves the card as
                    // laid out.
                    if (sourceFare.getCategories().size() > 0) {
                        // The airline label is the first category's airline name, then each
                        // category's code and flight number, separated by commas with none after
                        // the last. Two categories give "Name | XX-101,YY-202".
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(sourceFare.getCategories().get(0).getAirlineName() + " | ");
                        for (int i = 0; i < sourceFare.getCategories().size(); i++) {

                            stringBuilder.append(sourceFare.getCategories().get(i).getAirlineCode() + "-" + sourceFare.getCategories().get(i).getFlightNumber());
                            if (i == sourceFare.getCategories().size() - 1) {
                                stringBuilder.append("");
                            } else {
                                stringBuilder.append(",");
                            }
                            // Set on each pass; the text from the last pass holds the whole label.
                            sourceAirlineText.setText(stringBuilder);
                        }
                        sourceStartText.setText(sourceFare.getCategories().get(0).getOriginCityName());
                        sourceDepTimeText.setText(sourceFare.getCategories().get(0).getDeptime1());
                        sourceFromText.setText(sourceFare.getCategories().get(0).getOriginCityName());
                        // Both times are parsed as HH:mm in UTC on the same epoch day, so their
                        // difference formatted back as HH:mm is the elapsed time. Departure 10:30
                        // and arrival 13:45 differ by 11,700,000 ms, which formats as "03:15" and
                        // shows "03h 15m". An earlier arrival gives a negative difference that
                        // wraps past midnight: 22:00 to 01:30 shows "03h 30m". A time that does
                        // not start with HH:mm throws ParseException, which ends setup in the
                        // catch.
                        String str1 = sourceFare.getCategories().get(0).getDeptime1();
                        String str2 = sourceFare.getCategories().get(sourceFare.getCategories().size() - 1).getArrtime1();
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date dateA = format.parse(str1);
                        Date dateB = format.parse(str2);
                        long difference = dateB.getTime() - dateA.getTime();
                        Date d = new Date(difference);
                        String dateDiff = format.format(d);
                        String arr[] = dateDiff.split(":");
                        sourceDurationText.setText(arr[0].toString() + "h " + arr[1] + "m");

                        sourceToText.setText(sourceFare.getCategories().get(sourceFare.getCategories().size() - 1).getDestinationCityName());
                        sourceArrTimeText.setText(sourceFare.getCategories().get(sourceFare.getCategories().size() - 1).getArrtime1());


                    }


                }

                payLabel = new StringBuilder();
                payButton.setText("Book Flight");
            }
            // The return card is hidden for one-way trips; otherwise it is filled from returnFare
            // by the same rules as the outbound card and then shown.
            if (routeType.equals("OneWay")) {
                returnCard.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(returnFare.getSegmentscount()) == 1) {
                    for (int i = 0; i < returnFare.getCategories().size(); i++) {
                        returnStartText.setText(returnFare.getCategories().get(i).getOriginCityName() + "," + returnFare.getOriginCityName());
                        returnAirlineText.setText(returnFare.getCategories().get(i).getAirlineName() + " | " + returnFare.getCategories().get(i).getAirlineCode() + "-" + returnFare.getCategories().get(i).getFlightNumber());
                        returnDepTimeText.setText(returnFare.getCategories().get(i).getDeptime1());
                        returnFromText.setText(returnFare.getCategories().get(i).getOriginCityName());
                        returnDurationText.setText(returnFare.getCategories().get(i).getEstimation());
                        returnToText.setText(returnFare.getCategories().get(i).getDestinationCityName());
                        returnArrTimeText.setText(returnFare.getCategories().get(i).getArrtime1());

                    }
                } else {
                    if (returnFare.getCategories().size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(returnFare.getCategories().get(0).getAirlineName() + " | ");
                        for (int i = 0; i < returnFare.getCategories().size(); i++) {
                            stringBuilder.append(returnFare.getCategories().get(i).getAirlineCode() + "-" + returnFare.getCategories().get(i).getFlightNumber());
                            if (i == returnFare.getCategories().size() - 1) {
                                stringBuilder.append("");
                            } else {
                                stringBuilder.append(",");
                            }
                            returnAirlineText.setText(stringBuilder);
                        }
                        returnStartText.setText(returnFare.getCategories().get(0).getOriginCityName());
                        returnDepTimeText.setText(returnFare.getCategories().get(0).getDeptime1());
                        returnFromText.setText(returnFare.getCategories().get(0).getOriginCityName());
                        // Same duration rule as the outbound card, including the wrap past
                        // midnight when the arrival time is earlier than the departure time.
                        String str1 = returnFare.getCategories().get(0).getDeptime1();
                        String str2 = returnFare.getCategories().get(returnFare.getCategories().size() - 1).getArrtime1();
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date dateA = format.parse(str1);
                        Date dateB = format.parse(str2);
                        long difference = dateB.getTime() - dateA.getTime();
                        Date d = new Date(difference);
                        String dateDiff = format.format(d);
                        String arr[] = dateDiff.split(":");
                        returnDurationText.setText(arr[0].toString() + "h " + arr[1] + "m");

                        returnToText.setText(returnFare.getCategories().get(returnFare.getCategories().size() - 1).getDestinationCityName());
                        returnArrTimeText.setText(returnFare.getCategories().get(returnFare.getCategories().size() - 1).getArrtime1());
                    }
                }
                returnCard.setVisibility(View.VISIBLE);
            }
            sourceFareText.setText("\u20b9 " + sourceFare.getPublishedFare());
            if (!routeType.equals("OneWay")) {
                returnFareText.setText("\u20b9 " + returnFare.getPublishedFare());
            }
            // The logo URL is the stored "domain" preference, then "/images/airline/", the fare's
            // airline code and ".png", so code XX gives domain + "/images/airline/XX.png".
            // DiskCacheStrategy.ALL lets Glide keep both the fetched and the resized image on
            // disk.
            Glide.with(getApplicationContext()).load(prefsStore.getText("domain") + "/images/airline/" + sourceFare.getAirlineCode() + ".png").dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(sourceLogo);
            if (routeType.equals("OneWay")) {

                toolbarTitle.setText(fromCity + "\t\t->\t\t" + toCity);
            } else {

                // Return trips use a two-way arrow and load the second logo the same way from
                // returnFare's airline code.
                toolbarTitle.setText(fromCity + "\t\t<->\t\t" + toCity);
                Glide.with(getApplicationContext()).load(prefsStore.getText("domain") + "/images/airline/" + returnFare.getAirlineCode() + ".png").dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(returnLogo);
            }
            // The quote is requested before the click listeners below are attached. Retrofit
            // delivers its response on the main thread after onCreate returns, by which time
            // inflater, set last, is ready for the form builders.
            fetchFareQuote();
            // Opens FlightFareListActivity for the return fare with request code 1. The flight
            // list goes along only when a quote response has filled it; otherwise an empty string
            // is sent under the same key, so the receiving screen gets either a list or a string.
            // The empty Bundle adds no extras.
            cancelChargesListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FlighReviewBooking.this, FlightFareListActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("objectfaredetails", returnFare);
                    if (flightList != null && flightList.size() > 0) {
                        intent.putExtra("objectflightlist", flightList);
                    } else {
                        intent.putExtra("objectflightlist", "");
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);

                }
            });
            // flowType must be set before openReviewActivity, which sends it as the "return"
            // extra; "source" marks the outbound card.
            sourceDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flowType = "source";
                    openReviewActivity();
                }
            });

            // "destination" marks the return card for the screen opened next.
            returnDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flowType = "destination";
                    openReviewActivity();
                }
            });
            // Repeats the fare quote for the return fare and hands the reply to FareQuoteCallback.
            // A one-way flight has no return fare: its own fare is quoted, as in fetchFareQuote.
            fareQuoteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request map repeats fetchFareQuote's common keys, including book_type;
                    // only the fare keys depend on the route.
                    DialogManager.getInstance().showInfo(FlighReviewBooking.this, "Please Wait", "While Processing");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("type", "flight_FareQuote");
                    params.put("admin_id", "10001");
                    FormSteps.putPref(prefsStore, "token", params, "token");
                    FormSteps.putPref(prefsStore, "userid", params, "userid");
                    params.put("roleid", prefsStore.getText("roleid"));
                    params.put("eDevice", "ANDROID");
                    params.put("resultId", SessionStore.getInstance().resultId);
                    params.put("sourcecode", SessionStore.getInstance().sourceCode);
                    params.put("destinationcode", SessionStore.getInstance().destinationCode);
                    params.put("book_type", routeType.equalsIgnoreCase("OneWay") ? "Oneway" : "Return");

                    // A one-way request carries only "resultIndex". A return request carries the
                    // return fare's result index, LCC flag and published fare under keys ending in
                    // 5, and no "resultIndex".
                    if (routeType.equalsIgnoreCase("OneWay")) {
                        params.put("resultIndex", sourceFare.getResultIndex());
                    } else {
                        if (!returnFare.getResultIndex().equals("")) {
                            params.put("resultIndex5", returnFare.getResultIndex());
                        } else {
                            params.put("resultIndex5", "");
                        }
                        if (!returnFare.getIsLCC().equals("")) {
                            params.put("llc5", returnFare.getIsLCC());
                        } else {
                            params.put("llc5", "");
                        }
                        if (!returnFare.getPublishedFare().equals("")) {
                            params.put("charged_amount5", returnFare.getPublishedFare());
                        } else {
                            params.put("charged_amount5", "");
                        }

                    }
                    FormSteps.putPref(prefsStore, "latitude", params, "latitude");

                    // The call gets the params map with the longitude key and the ApiService class
                    // and returns the service used next, so every other key is added before it.
                    ApiService apiService = RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class);
                    Call<Object> call = apiService.getWebVersion(params);
                    // The reply goes to FareQuoteCallback rather than to the parsing inside
                    // fetchFareQuote.
                    call.enqueue(new FareQuoteCallback(FlighReviewBooking.this));

                }
            });
            fareDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing until a quote response has filled fareBreakdownList. Otherwise
                    // it inflates the fare details layout, binds the breakdown to a
                    // FareDetailAdapter, loads the outbound airline's logo into both images and
                    // shows the view in a full-screen focusable popup.
                    if (fareBreakdownList != null && fareBreakdownList.size() > 0) {
                        ArrayList<HashMap<String, String>> objects = fareBreakdownList;

                        LayoutInflater inflater = getLayoutInflater();
                        View view = inflater.inflate(R.layout.flightfaredetails, null);

                        fareRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                        ImageView imageView = (ImageView) view.findViewById(R.id.ic_service_provider);
                        ImageView imageView1 = (ImageView) view.findViewById(R.id.expandedImage);
                        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
                        fareRecyclerView.setNestedScrollingEnabled(false);

                        FareDetailAdapter adapter = new FareDetailAdapter(FlighReviewBooking.this, objects);
                        fareRecyclerView.setAdapter(adapter);
                        // The helper is pointed at each image view in turn and bound before that
                        // image's load, so each load follows its own bind.
                        bottomSheetHelper = new BottomSheetHelper(view);
                        bottomSheetHelper.imageView = imageView;
                        bottomSheetHelper.bind();
                        StringBuilder stringBuilder = new StringBuilder();
                        // Both logo URLs are built the same way: the stored domain,
                        // "/images/airline/", sourceFare's airline code and ".png".
                        PrefsHelper.appendPref(prefsStore, "domain", stringBuilder, "/images/airline/");
                        bottomSheetHelper.loadImage(stringBuilder.append(sourceFare.getAirlineCode()).append(".png").toString());
                        bottomSheetHelper.imageView = imageView1;
                        bottomSheetHelper.bind();
                        StringBuilder stringBuilder2 = new StringBuilder();
                        PrefsHelper.appendPref(prefsStore, "domain", stringBuilder2, "/images/airline/");
                        bottomSheetHelper.loadImage(stringBuilder2.append(sourceFare.getAirlineCode()).append(".png").toString());
                        // Full-screen, focusable and touchable outside. A background drawable is
                        // set so the popup has one, which PopupWindow uses for outside-touch
                        // dismissal on older platform levels.
                        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                        popupWindow.setTouchable(true);
                        popupWindow.setOutsideTouchable(true);

                        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        popupWindow.getContentView().setFocusableInTouchMode(true);
                        popupWindow.getContentView().setFocusable(true);
                        popupWindow.showAtLocation(cancelButton, Gravity.CENTER, 0, 0);
                        cancelButton.setOnClickListener(new DismissDialogClickListener(FlighReviewBooking.this));
                    }

                }
            });
            // Asks for fare rules for the return fare, so it needs returnFare, which is set only
            // on return trips. The reply goes to ReviewBookingFareCallback. This map also carries
            // the app version fields that the quote and hold requests do not.
            fareRulesView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getInstance().showInfo(FlighReviewBooking.this, "Please Wait", "While Processing");
                    HashMap params = new HashMap<>();
                    params.put("type", "flight_FareRule");
                    params.put("admin_id", "10001");
                    FormSteps.putPref(prefsStore, "token", params, "token");
                    FormSteps.putPref(prefsStore, "userid", params, "userid");
                    RequestParamSteps.putPrefAndValue(prefsStore, "roleid", params, "roleid", "eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    params.put("appversioncode", DashboardHelper.requestCode);
                    params.put("resultId", SessionStore.getInstance().resultId);
                    params.put("resultIndex", returnFare.getResultIndex());
                    FormSteps.putPref(prefsStore, "latitude", params, "latitude");

                    ApiService apiService = RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class);
                    Call<Object> call = apiService.getResponse(params);
                    call.enqueue(new ReviewBookingFareCallback(FlighReviewBooking.this));


                }
            });
            // Same fare rule request, but for the outbound fare's result index, with the reply
            // going to ReviewBookingResponseCallback.
            fareRulesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogManager.getInstance().showInfo(FlighReviewBooking.this, "Please Wait", "While Processing");
                    HashMap params = new HashMap<>();
                    params.put("type", "flight_FareRule");
                    params.put("admin_id", "10001");
                    FormSteps.putPref(prefsStore, "token", params, "token");
                    FormSteps.putPref(prefsStore, "userid", params, "userid");
                    RequestParamSteps.putPrefAndValue(prefsStore, "roleid", params, "roleid", "eDevice", "ANDROID");
                    params.put("appversion", "2.8.9");
                    params.put("appversioncode", DashboardHelper.requestCode);
                    params.put("resultId", SessionStore.getInstance().resultId);
                    params.put("resultIndex", sourceFare.getResultIndex());
                    FormSteps.putPref(prefsStore, "latitude", params, "latitude");

                    ApiService apiService = RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class);
                    Call<Object> call = apiService.getResponse(params);
                    call.enqueue(new ReviewBookingResponseCallback(FlighReviewBooking.this));


                }
            });
            // Same as the return-fare list handler above, but passes sourceFare.
            cancelChargesView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FlighReviewBooking.this, FlightFareListActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("objectfaredetails", sourceFare);
                    if (flightList != null && flightList.size() > 0) {
                        intent.putExtra("objectflightlist", flightList);
                    } else {
                        intent.putExtra("objectflightlist", "");
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }

            });


            // Assigned last; the passenger form builders depend on it and run from the quote
            // response.
            inflater = getLayoutInflater();
        } catch (Exception e) {
            // Errors are only printed; the screen stays as far as setup got.
            e.printStackTrace();
        }
    }

    /**
     * Inflates one domestic passenger form, appends its first name, last name, date of birth and
     * passenger type to the parallel lists, and adds the form to the container. index labels the
     * form: 0 shows the type alone and later values add the number, so three adults read "Adult",
     * "Adult 1", "Adult 2".
     */
    public final void addDomesticPassenger(int index, String paxType) {
        View view = inflater.inflate(R.layout.fligh_passenger_details, passengerContainer, false);
        EditText lastName = view.findViewById(R.id.age);
        TextView seat_name = view.findViewById(R.id.seat_name);
        EditText dob = view.findViewById(R.id.dob);
        TextInputLayout p_dob = view.findViewById(R.id.p_dob);
        final EditText firstName = view
                .findViewById(R.id.name);
        nameFields.add(firstName);
        lastNameFields.add(lastName);
        paxTypes.add(paxType);
        dobFields.add(dob);
        // row is fixed when the form is added, so the title listener writes to this form's slot
        // even after more forms follow.
        final int row = nameFields.size() - 1;
        // The DOB field takes no focus, so a tap reaches its click listener instead of opening the
        // keyboard for typed text.
        dob.setFocusableInTouchMode(false);
        dob.setFocusable(false);


        StringBuilder stringBuilder = new StringBuilder();
        dob.setOnClickListener(new DatePickerClickListener(this, dob));
        if (index != 0) {
            stringBuilder.append(paxType + " " + index);
        } else {
            stringBuilder.append(paxType);
        }

        dob.setVisibility(View.VISIBLE);
        p_dob.setVisibility(View.VISIBLE);
        seat_name.setText(stringBuilder.toString());
        final RadioGroup radioGroup2 = view.findViewById(R.id.radioGroup1);
        // On each change the checked button's text is found by id and stored in titleList at the
        // form's row. An id that matches no child stores an empty string.
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                StringBuilder selectedText = new StringBuilder();

                for (int count = 0; count < radioGroup2
                        .getChildCount(); count++) {
                    RadioButton btn = (RadioButton) radioGroup2
                            .getChildAt(count);
                    if (btn.getId() == arg1) {
                        selectedText.append(btn.getText().toString());
                    }
                }
                putTitle(row, selectedText.toString());

            }
        });
        // The form joins the container only after its fields are in the lists, so the container
        // order and row numbers agree.
        passengerContainer.addView(view);
    }

    /**
     * Same as addDomesticPassenger but with the international layout, which adds passport number
     * and passport expiry fields. Each of the six lists gains one entry per form, so index i
     * matches across all of them.
     */
    public final void addInternationalPassenger(int index, String paxType) {
        View view = inflater.inflate(R.layout.internationflight, passengerContainer, false);
        EditText lastName = view.findViewById(R.id.age);
        TextView seat_name = view.findViewById(R.id.seat_name);
        EditText passportExpiryDob = view.findViewById(R.id.passportexpirydob);
        EditText passportNumberId = view.findViewById(R.id.passportnumberid);
        EditText dob = view.findViewById(R.id.dob);
        TextInputLayout p_dob = view.findViewById(R.id.p_dob);
        final EditText firstName = view
                .findViewById(R.id.name);
        nameFields.add(firstName);
        passportExpiryFields.add(passportExpiryDob);
        lastNameFields.add(lastName);
        paxTypes.add(paxType);
        dobFields.add(dob);
        passportNumberFields.add(passportNumberId);
        final int row = nameFields.size() - 1;

        StringBuilder stringBuilder = new StringBuilder();
        if (index != 0) {
            stringBuilder.append(paxType + " " + index);
        } else {
            stringBuilder.append(paxType);
        }


        // Passport expiry and DOB open the passport and DOB date pickers, each writing
        // year-month-day text into its own field; neither field takes typed input.
        passportExpiryDob.setFocusableInTouchMode(false);
        passportExpiryDob.setFocusable(false);
        passportExpiryDob.setOnClickListener(new PassportDatePickerClickListener(this, passportExpiryDob));

        dob.setFocusableInTouchMode(false);
        dob.setFocusable(false);
        dob.setOnClickListener(new DobDatePickerClickListener(this, dob));

        seat_name.setText(stringBuilder.toString());

        final RadioGroup radioGroup2 = view.findViewById(R.id.radioGroup1);
        // Same title capture as the domestic form, keyed to this form's row.
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                StringBuilder selectedText = new StringBuilder();

                for (int count = 0; count < radioGroup2
                        .getChildCount(); count++) {
                    RadioButton btn = (RadioButton) radioGroup2
                            .getChildAt(count);
                    if (btn.getId() == arg1) {
                        selectedText.append(btn.getText().toString());
                    }
                }
                putTitle(row, selectedText.toString());

            }
        });
        passengerContainer.addView(view);
    }

    /**
     * Pads titleList with nulls up to row and then stores the title there, so titles can arrive in
     * any order. With two entries, row 4 adds three nulls at indices 2 to 4 and sets index 4; the
     * pay handler treats a null slot as no title picked.
     */
    private void putTitle(int row, String title) {
        while (titleList.size() <= row) {
            titleList.add(null);
        }
        titleList.set(row, title);
    }

    /**
     * Finishes the screen when the toolbar's navigation icon is pressed.
     */
    public final class NavigationClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View arg0) {
            FlighReviewBooking.this.finish();
        }
    }


    /**
     * Checks the contact fields and then each passenger row in order, stopping at the first
     * problem with a toast. When every row passes, it builds seatsJson and asks for confirmation;
     * only the Yes button calls holdFlight.
     */
    public final class PayClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View arg0) {
            // Without either flag the passenger forms carry no passport fields
            if (!SessionStore.getInstance().sourceInternational && !SessionStore.getInstance().destinationInternational) {
                // The email check goes on when c returns true, while the mobile and address checks
                // go on when it returns false; each failure shows its own toast.
                v_2 validator = new v_2();
                if (validator.c("email", emailInput.getText().toString())) {
                    if (validator.c("mobile", mobileInput.getText().toString())) {
                        Toast.makeText(FlighReviewBooking.this, "Invalid Mobile no.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (validator.c("mobile", addressInput.getText().toString())) {
                            Toast.makeText(FlighReviewBooking.this, "Enter Address", Toast.LENGTH_SHORT).show();
                        } else {
                            // seatsJson starts fresh on each press, so a press that stops at a
                            // failing row leaves only the rows before it, and the next press
                            // rebuilds it.
                            seatsJson = new JsonArrayWrapper();
                            for (int i = 0; i < nameFields.size(); i++) {
                                // fieldTextEquals is given the field and an empty string. A name
                                // that is not empty must still have at least 4 characters, so
                                // "Ann" is refused.
                                if (ViewSteps.fieldTextEquals((EditText) nameFields.get(i), "")) {
                                    Toast.makeText(FlighReviewBooking.this, "Enter First Name and Middle Name", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (((EditText) nameFields.get(i)).getText().toString().length() < 4) {
                                    Toast.makeText(FlighReviewBooking.this, "First Name Should be atleast 4 characters ", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (ViewSteps.fieldTextEquals((EditText) lastNameFields.get(i), "")) {
                                    Toast.makeText(FlighReviewBooking.this, "EnterLast Name", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (((EditText) lastNameFields.get(i)).getText().toString().length() < 4) {
                                    Toast.makeText(FlighReviewBooking.this, "Last Name Should be atleast 4 characters", Toast.LENGTH_SHORT).show();
                                    return;
                                }


                                if (ViewSteps.fieldTextEquals((EditText) dobFields.get(i), "")) {
                                    Toast toast = Toast.makeText(FlighReviewBooking.this, "Enter DOB", Toast.LENGTH_SHORT);
                                    toast.show();
                                    return;
                                }
                                // A row whose title was never picked has either no slot or a null
                                // slot, and both are refused.
                                if (titleList.size() <= i || titleList.get(i) == null) {
                                    Toast.makeText(FlighReviewBooking.this, "Select Title", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Each put passes the value first and the field name second. A
                                // JSONException skips only this row's object: the loop goes on and
                                // the row is missing from seatsJson.
                                try {
                                    JsonObjectWrapper jsonObject = new JsonObjectWrapper();
                                    jsonObject.put(titleList.get(i), "Title");
                                    jsonObject.put(((EditText) nameFields.get(i)).getText().toString(), "Fname");
                                    jsonObject.put(((EditText) lastNameFields.get(i)).getText().toString(), "Lname");

                                    // Domestic rows send the passport fields as empty strings.
                                    jsonObject.put("", "PassportNo");
                                    jsonObject.put("", "PassportExpiry");

                                    // Only the title "Mr" gives "Male". Any other text,
                                    // including an empty one, gives "Female".
                                    if (titleList.get(i).equals("Mr")) {
                                        jsonObject.put("Male", "Gender");

                                    } else
                                        jsonObject.put("Female", "Gender");


                                    // City is the departure city from the intent for every
                                    // passenger.
                                    jsonObject.put(fromCity, "City");
                                    jsonObject.put(((EditText) dobFields.get(i)).getText().toString(), "DOB");
                                    jsonObject.put(paxTypes.get(i), "PaxType");

                                    jsonObject.put("", "CountryCode");
                                    jsonObject.put("", "CountryName");
                                    jsonObject.put(mobileInput.getText().toString(), "ContactNo");
                                    jsonObject.put(addressInput.getText().toString(), "Addr");
                                    jsonObject.put(emailInput.getText().toString(), "Email");
                                    // Row 0 is the lead passenger. Children are added before
                                    // adults, so when the quote has children it is the first child
                                    // form.
                                    if (i == 0) {
                                        jsonObject.putBoolean("IsLeadPax", true);
                                    } else {
                                        jsonObject.putBoolean("IsLeadPax", false);
                                    }


                                    seatsJson.add(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                            // The contact object goes into bookingJson; holdFlight sends
                            // seatsJson, not this object.
                            bookingJson = new JsonObjectWrapper();
                            JsonObjectWrapper jsonObject = new JsonObjectWrapper();
                            try {
                                jsonObject.put(emailInput.getText().toString(), "Email");
                                jsonObject.put(mobileInput.getText().toString(), "ContactNo");
                                jsonObject.put(sourceFare.getIsLCC(), "IsLeadPax");
                                jsonObject.put(addressInput.getText().toString(), "Addr");
                                jsonObject.put(seatsJson, "seats");
                                bookingJson.put(jsonObject, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // The dialog cannot be cancelled by back or an outside touch. Yes
                                // calls holdFlight and No cancels through BookingCancelListener;
                                // exceptions from holdFlight are only printed.
                                alertBuilder = new AlertDialog.Builder(FlighReviewBooking.this, R.style.AlertDialogTheme);
                                alertBuilder.setMessage("Are you Sure You want to Book Flight ?").setCancelable(false)
                                        .setPositiveButton("Yes",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int id) {


                                                        try {
                                                            holdFlight();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                })
                                        .setNegativeButton("No",
                                                new BookingCancelListener());
                                AlertDialog alert = alertBuilder.create();
                                alert.setTitle("");


                                alert.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    // Reached when the email check does not pass.
                    Toast.makeText(FlighReviewBooking.this, "Invalid Email ID", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Taken when either flag is set. It runs the same checks as the domestic branch
                // plus passport number and expiry per row, which index the passport lists by the
                // same row; those lists are filled only by international forms, which the same
                // flags chose when the forms were added.
                v_2 validator = new v_2();
                if (validator.c("email", emailInput.getText().toString())) {
                    if (validator.c("mobile", mobileInput.getText().toString())) {
                        Toast.makeText(FlighReviewBooking.this, "Invalid Mobile no.", Toast.LENGTH_SHORT).show();
                    } else {
                        if (validator.c("mobile", addressInput.getText().toString())) {
                            Toast.makeText(FlighReviewBooking.this, "Enter Address", Toast.LENGTH_SHORT).show();
                        } else {
                            seatsJson = new JsonArrayWrapper();
                            for (int i = 0; i < nameFields.size(); i++) {
                                if (ViewSteps.fieldTextEquals((EditText) nameFields.get(i), "")) {
                                    Toast.makeText(FlighReviewBooking.this, "Enter First Name and Middle Name", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (((EditText) nameFields.get(i)).getText().toString().length() < 4) {
                                    Toast.makeText(FlighReviewBooking.this, "First Name Should atleast 4 characters ", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (ViewSteps.fieldTextEquals((EditText) lastNameFields.get(i), "")) {
                                    Toast.makeText(FlighReviewBooking.this, "EnterLast Name", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (((EditText) lastNameFields.get(i)).getText().toString().length() < 4) {
                                    Toast.makeText(FlighReviewBooking.this, "Last Name Should atleast 4 characters", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (ViewSteps.fieldTextEquals((EditText) passportNumberFields.get(i), "")) {
                                    Toast.makeText(FlighReviewBooking.this, "Enter Passport Number", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (ViewSteps.fieldTextEquals((EditText) passportExpiryFields.get(i), "")) {
                                    Toast.makeText(FlighReviewBooking.this, "Enter Passport Expiry Date", Toast.LENGTH_SHORT).show();
                                    return;
                                }


                                if (ViewSteps.fieldTextEquals((EditText) dobFields.get(i), "")) {
                                    Toast toast = Toast.makeText(FlighReviewBooking.this, "Enter DOB", Toast.LENGTH_SHORT);
                                    toast.show();
                                    return;
                                }
                                if (titleList.size() <= i || titleList.get(i) == null) {
                                    Toast.makeText(FlighReviewBooking.this, "Select Title", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    JsonObjectWrapper jsonObject = new JsonObjectWrapper();
                                    jsonObject.put(titleList.get(i), "Title");
                                    jsonObject.put(((EditText) nameFields.get(i)).getText().toString(), "Fname");
                                    jsonObject.put(((EditText) lastNameFields.get(i)).getText().toString(), "Lname");

                                    if (titleList.get(i).equals("Mr")) {
                                        jsonObject.put("Male", "Gender");

                                    } else
                                        jsonObject.put("Female", "Gender");


                                    jsonObject.put(fromCity, "City");
                                    jsonObject.put(((EditText) dobFields.get(i)).getText().toString(), "DOB");
                                    jsonObject.put(((EditText) passportNumberFields.get(i)).getText().toString(), "PassportNo");
                                    // The expiry text from the date picker, in year-month-day
                                    // form, gets " 00:00:00" appended to make a date-time value.
                                    jsonObject.put(((EditText) passportExpiryFields.get(i)).getText().toString() + " 00:00:00", "PassportExpiry");
                                    jsonObject.put(paxTypes.get(i), "PaxType");

                                    jsonObject.put("", "CountryCode");
                                    jsonObject.put("", "CountryName");
                                    jsonObject.put(mobileInput.getText().toString(), "ContactNo");
                                    jsonObject.put(addressInput.getText().toString(), "Addr");
                                    jsonObject.put(emailInput.getText().toString(), "Email");
                                    if (i == 0) {
                                        jsonObject.putBoolean("IsLeadPax", true);
                                    } else {
                                        jsonObject.putBoolean("IsLeadPax", false);
                                    }


                                    seatsJson.add(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                            bookingJson = new JsonObjectWrapper();
                            JsonObjectWrapper jsonObject = new JsonObjectWrapper();
                            try {
                                jsonObject.put(emailInput.getText().toString(), "Email");
                                jsonObject.put(mobileInput.getText().toString(), "ContactNo");
                                jsonObject.put(sourceFare.getIsLCC(), "IsLeadPax");
                                jsonObject.put(addressInput.getText().toString(), "Addr");
                                jsonObject.put(seatsJson, "seats");
                                bookingJson.put(jsonObject, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                alertBuilder = new AlertDialog.Builder(FlighReviewBooking.this, R.style.AlertDialogTheme);
                                alertBuilder.setMessage("Are you Sure You want to Book Flight ?").setCancelable(false)
                                        .setPositiveButton("Yes",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int id) {


                                                        try {
                                                            holdFlight();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                })
                                        .setNegativeButton("No",
                                                new BookingCancelListenerAlt());
                                AlertDialog alert = alertBuilder.create();
                                alert.setTitle("");


                                alert.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    Toast.makeText(FlighReviewBooking.this, "Invalid Email ID", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows a progress dialog and posts a flight_FareQuote request for sourceFare, plus
     * returnFare's keys on return trips. The response fills flightList, fareBreakdownList and the
     * passenger counts, then adds the passenger forms; error codes show dialogs instead.
     */
    public final void fetchFareQuote() {


        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "flight_FareQuote");
        params.put("admin_id", "10001");
        FormSteps.putPref(prefsStore, "token", params, "token");
        FormSteps.putPref(prefsStore, "userid", params, "userid");
        params.put("roleid", prefsStore.getText("roleid"));
        params.put("eDevice", "ANDROID");
        params.put("resultId", SessionStore.getInstance().resultId);
        params.put("sourcecode", SessionStore.getInstance().sourceCode);
        params.put("destinationcode", SessionStore.getInstance().destinationCode);
        // book_type is "Oneway" only when routeType equals "OneWay" ignoring case; any other value
        // sends "Return".
        params.put("book_type", routeType.equalsIgnoreCase("OneWay") ? "Oneway" : "Return");

        if (!sourceFare.getResultIndex().equals("")) {
            params.put("resultIndex", sourceFare.getResultIndex());
        } else {
            params.put("resultIndex", "");
        }
        // Return trips also send the return fare's result index, LCC flag and published fare under
        // keys ending in 5.
        if (!routeType.equalsIgnoreCase("OneWay")) {
            if (!returnFare.getResultIndex().equals("")) {
                params.put("resultIndex5", returnFare.getResultIndex());
            } else {
                params.put("resultIndex5", "");
            }
            if (!returnFare.getIsLCC().equals("")) {
                params.put("llc5", returnFare.getIsLCC());
            } else {
                params.put("llc5", "");
            }
            if (!returnFare.getPublishedFare().equals("")) {
                params.put("charged_amount5", returnFare.getPublishedFare());
            } else {
                params.put("charged_amount5", "");
            }
        }
        FormSteps.putPref(prefsStore, "latitude", params, "latitude");

        ApiService apiService = RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class);
        Call<Object> call = apiService.getWebVersion(params);
        // Retrofit calls these on the main thread on Android, so the callback can add views
        // directly.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                String json;
                JsonObjectWrapper rootObject;
                // State from an earlier response is cleared first, and flightList is replaced
                // before parsing so the fare-list handlers never see old segments.
                responseBody = "";
                messageText = "";
                actionCode = "";
                DialogManager.getInstance().dismissInfo();
                flightList = new ArrayList<FlightListItems>();


                // The body is turned back into JSON text with Gson and read both through
                // DashboardHelper lookups and as a JsonObjectWrapper.
                responseBody = RestClient.createGson().toJson(response.body());
                actionCode = DashboardHelper.getJsonString("Action", responseBody);
                messageText = DashboardHelper.getJsonString("status_code", responseBody);
                errorMessage = DashboardHelper.getJsonString("message", responseBody);


                try {
                    // A top-level "Action" key ends handling here: "0" shows the message as an
                    // error, and any other value resets and restarts the app with it. Errors while
                    // reading this part are printed and parsing goes on.
                    rootObject = new JsonObjectWrapper(responseBody);
                    if (rootObject.has("Action")) {
                        if (rootObject.getString("Action").equals("0")) {
                            messageText = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.showError(messageText);
                            return;
                        } else {
                            messageText = DashboardHelper.getJsonString("message", responseBody);
                            DashboardHelper.resetAndRestartApp(messageText);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    json = responseBody;
                    rootObject = new JsonObjectWrapper(json);
                    // The quote sits under "response". Its status_code picks the branch: "RCS" for
                    // success, or "ERR", "IIR" or "OUE" for an error that closes the screen.
                    JsonObjectWrapper rootObject2 = rootObject.getJsonObject("response");
                    String statusCode = rootObject2.getString("status_code");
                    if (statusCode.equals("RCS")) {
                        JsonObjectWrapper objectWrapper = rootObject2.getJsonObject("Results");

                        // Segments is an array of arrays, one inner array per leg. Each inner
                        // object becomes a FlightListItems entry, and missing keys become empty
                        // strings. A non-array entry throws, which reaches the failure dialog
                        // before any form is added.
                        if (objectWrapper.has("Segments") && objectWrapper.get("Segments") instanceof JsonArrayWrapper) {
                            JsonArrayWrapper segmentsArray = objectWrapper.getJsonArray("Segments");

                            objectWrapper.getJsonArray("Segments");
                            for (int i = 0; i < segmentsArray.length(); i++) {
                                Object object = segmentsArray.get(i);
                                if (object instanceof JsonArrayWrapper) {
                                    JsonArrayWrapper jsonArray = (JsonArrayWrapper) object;

                                    // Each object in the inner array adds one entry, so flightList
                                    // holds every segment of every leg in response order.
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        FlightListItems flightItinerary = new FlightListItems();
                                        JsonObjectWrapper jsonObject11 = jsonArray.getJsonObject(j);
                                        if (jsonObject11.has("Duration")) {
                                            flightItinerary.setDuration(jsonObject11.getString("Duration"));
                                        } else {
                                            flightItinerary.setDuration("");
                                        }
                                        if (jsonObject11.has("CabinBaggage")) {
                                            flightItinerary.setCabinBaggage(jsonObject11.getString("CabinBaggage"));
                                        } else {
                                            flightItinerary.setCabinBaggage("");
                                        }
                                        if (jsonObject11.has("Baggage")) {
                                            flightItinerary.setBaggage(jsonObject11.getString("Baggage"));
                                        } else {
                                            flightItinerary.setBaggage("");
                                        }
                                        if (jsonObject11.has("TripIndicator")) {
                                            flightItinerary.setTripIndicator(jsonObject11.getString("TripIndicator"));
                                        } else {
                                            flightItinerary.setTripIndicator("");
                                        }
                                        if (jsonObject11.has("SegmentIndicator")) {
                                            flightItinerary.setSegmentIndicator(jsonObject11.getString("SegmentIndicator"));
                                        } else {
                                            flightItinerary.setSegmentIndicator("");
                                        }
                                        // Airline, Origin and Destination are read only when
                                        // present; when absent their setters are not called, so
                                        // those item fields keep FlightListItems' defaults.
                                        if (jsonObject11.has("Airline")) {
                                            JsonObjectWrapper objectWrapper1 = jsonObject11.getJsonObject("Airline");
                                            if (objectWrapper1.has("AirlineCode")) {
                                                flightItinerary.setAirlineCode(objectWrapper1.getString("AirlineCode"));

                                            } else {
                                                flightItinerary.setAirlineCode("");
                                            }
                                            if (objectWrapper1.has("AirlineName")) {
                                                flightItinerary.setAirlineName(objectWrapper1.getString("AirlineName"));

                                            } else {
                                                flightItinerary.setAirlineName("");
                                            }

                                            if (objectWrapper1.has("FlightNumber")) {
                                                flightItinerary.setFlightNumber(objectWrapper1.getString("FlightNumber"));

                                            } else {
                                                flightItinerary.setFlightNumber("");
                                            }
                                        }

                                        if (jsonObject11.has("Origin")) {

                                            // Origin must hold an "Airport" object, which supplies
                                            // the codes and names; DepTime comes from Origin
                                            // itself.
                                            JsonObjectWrapper objectWrapper2 = jsonObject11.getJsonObject("Origin");
                                            JsonObjectWrapper objectWrapper3 = objectWrapper2.getJsonObject("Airport");

                                            if (objectWrapper3.has("AirportCode")) {
                                                flightItinerary.setOriginAirportCode(objectWrapper3.getString("AirportCode"));
                                            } else {
                                                flightItinerary.setOriginAirportCode("");
                                            }

                                            if (objectWrapper3.has("AirportName")) {
                                                flightItinerary.setOriginAirportName(objectWrapper3.getString("AirportName"));
                                            } else {
                                                flightItinerary.setOriginAirportName("");
                                            }
                                            if (objectWrapper3.has("CityCode")) {
                                                flightItinerary.setOriginCityCode(objectWrapper3.getString("CityCode"));
                                            } else {
                                                flightItinerary.setOriginCityCode("");
                                            }
                                            if (objectWrapper3.has("CountryCode")) {
                                                flightItinerary.setOriginCountryCode(objectWrapper3.getString("CountryCode"));
                                            } else {
                                                flightItinerary.setOriginCountryCode("");
                                            }

                                            if (objectWrapper3.has("CountryName")) {
                                                flightItinerary.setOriginCountryName(objectWrapper3.getString("CountryName"));
                                            } else {
                                                flightItinerary.setOriginCountryName("");
                                            }

                                            if (objectWrapper3.has("CityName")) {
                                                flightItinerary.setOriginCityName(objectWrapper3.getString("CityName"));
                                            } else {
                                                flightItinerary.setOriginCityName("");
                                            }

                                            if (objectWrapper2.has("DepTime")) {
                                                flightItinerary.setDepTime(objectWrapper2.getString("DepTime"));
                                            } else {
                                                flightItinerary.setDepTime("");
                                            }

                                        }


                                        if (jsonObject11.has("Destination")) {
                                            // Destination reads airport code, airport name, city
                                            // code, city name and country name from "Airport", but
                                            // no country code; ArrTime comes from Destination
                                            // itself.
                                            JsonObjectWrapper objectWrapper2 = jsonObject11.getJsonObject("Destination");
                                            JsonObjectWrapper objectWrapper3 = objectWrapper2.getJsonObject("Airport");
                                            if (objectWrapper3.has("AirportCode")) {
                                                flightItinerary.setDestinationAirportCode(objectWrapper3.getString("AirportCode"));
                                            } else {
                                                flightItinerary.setDestinationAirportCode("");
                                            }

                                            if (objectWrapper3.has("AirportName")) {
                                                flightItinerary.setDestinationAirportName(objectWrapper3.getString("AirportName"));
                                            } else {
                                                flightItinerary.setDestinationAirportName("");
                                            }
                                            if (objectWrapper3.has("CityCode")) {
                                                flightItinerary.setDestinationCityCode(objectWrapper3.getString("CityCode"));
                                            } else {
                                                flightItinerary.setDestinationCityCode("");
                                            }

                                            if (objectWrapper3.has("CityName")) {
                                                flightItinerary.setDestinationCityName(objectWrapper3.getString("CityName"));
                                            } else {
                                                flightItinerary.setDestinationCityName("");
                                            }

                                            if (objectWrapper3.has("CountryName")) {
                                                flightItinerary.setDestinationCountryName(objectWrapper3.getString("CountryName"));
                                            } else {
                                                flightItinerary.setDestinationCountryName("");
                                            }


                                            if (objectWrapper2.has("ArrTime")) {
                                                flightItinerary.setArrTime(objectWrapper2.getString("ArrTime"));
                                            } else {
                                                flightItinerary.setArrTime("");
                                            }

                                        }

                                        flightList.add(flightItinerary);

                                    }
                                } else {
                                    throw new JSONException("JSONArray[" + i + "] is not a JSONArray.");
                                }

                            }
                        }

                        // FareBreakdown has one entry per passenger type. An empty array leaves
                        // fareBreakdownList and the counts as they were, so no new forms are
                        // added.
                        final JsonArrayWrapper jsonArray2 = objectWrapper.getJsonArray("FareBreakdown");

                        if (jsonArray2.length() > 0) {
                            fareBreakdownList = new ArrayList<HashMap<String, String>>();
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                fareBreakdownItem = new HashMap<String, String>();
                                final JsonObjectWrapper jsonObject2 = jsonArray2.getJsonObject(i);
                                // Each entry must hold all six keys. Adult, Child and Infant
                                // entries also set that type's count and label, and a count that
                                // is not an integer throws into the failure dialog. One entry with
                                // PassengerType "Adult" and PassengerCount "2" gives adultCount 2
                                // and two adult forms.
                                String currency = jsonObject2.getString("Currency");
                                String passengerType = jsonObject2.getString("PassengerType");
                                String passengerCount = jsonObject2.getString("PassengerCount");
                                String baseFare = jsonObject2.getString("BaseFare");
                                String tax = jsonObject2.getString("Tax");
                                String yqTax = jsonObject2.getString("YQTax");
                                fareBreakdownItem.put("Currency", currency);
                                fareBreakdownItem.put("PassengerType", passengerType);
                                fareBreakdownItem.put("PassengerCount", passengerCount);
                                fareBreakdownItem.put("BaseFare", baseFare);
                                fareBreakdownItem.put("Tax", tax);
                                fareBreakdownItem.put("YQTax", yqTax);
                                fareBreakdownList.add(fareBreakdownItem);

                                if (jsonObject2.has("PassengerType")) {

                                    if (jsonObject2.getString("PassengerType").equals("Adult")) {
                                        adultCount = Integer.parseInt(jsonObject2.getString("PassengerCount"));
                                        adultType = jsonObject2.getString("PassengerType");
                                    }
                                    if (jsonObject2.getString("PassengerType").equals("Child")) {
                                        childCount = Integer.parseInt(jsonObject2.getString("PassengerCount"));
                                        childType = jsonObject2.getString("PassengerType");
                                    }
                                    if (jsonObject2.getString("PassengerType").equals("Infant")) {
                                        infantCount = Integer.parseInt(jsonObject2.getString("PassengerCount"));
                                        infantType = jsonObject2.getString("PassengerType");
                                    }
                                }

                                jsonObject2.getString("PassengerType");


                            }
                        }
                        // Forms are added children first, then adults, then infants, each loop
                        // running from the type's index up to its count. Because the index fields
                        // persist, a repeated response with the same counts adds nothing, and a
                        // higher count adds only the extra forms.
                        if (!SessionStore.getInstance().destinationInternational && !SessionStore.getInstance().sourceInternational) {
                            while (childIndex < childCount) {
                                addDomesticPassenger(childIndex, childType);
                                childIndex = childIndex + 1;
                            }

                            while (adultIndex < adultCount) {
                                addDomesticPassenger(adultIndex, adultType);
                                adultIndex = adultIndex + 1;
                            }

                            while (infantIndex < infantCount) {
                                addDomesticPassenger(infantIndex, infantType);
                                infantIndex = infantIndex + 1;
                            }
                        } else {
                            // With either flag set, every form uses the international layout with
                            // passport fields.
                            while (childIndex < childCount) {
                                addInternationalPassenger(childIndex, childType);
                                childIndex = childIndex + 1;
                            }

                            while (adultIndex < adultCount) {
                                addInternationalPassenger(adultIndex, adultType);
                                adultIndex = adultIndex + 1;
                            }

                            while (infantIndex < infantCount) {
                                addInternationalPassenger(infantIndex, infantType);
                                infantIndex = infantIndex + 1;
                            }
                        }
                    } else if (statusCode.equals("ERR") || statusCode.equals("IIR") || statusCode.equals("OUE")) {
                        // desc is preferred as the message; without it the status code itself is
                        // shown. showFinishError closes the screen when OK is pressed.
                        if (rootObject2.has("desc")) {
                            errorMessage = rootObject2.getString("desc");
                        } else {
                            errorMessage = rootObject2.getString("status_code");
                        }


                        DialogManager.getInstance().dismissInfo();
                        showFinishError();
                    } else if (actionCode.equals("0")) {
                        // Other status codes show the failure dialog only when actionCode is "0";
                        // otherwise nothing is shown, and the progress dialog is already gone.
                        showFailureDialog();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    // message may be the quote's success text, so the generic failure is shown.
                    errorMessage = "";
                    showFailureDialog();

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A network or conversion failure shows errorMessage as it stands, or the generic
                // text when it is empty or null.
                DialogManager.getInstance().dismissInfo();
                showFailureDialog();

            }
        });


    }


    /**
     * Posts a flight_hold request with the quote keys, both fares' LCC flags and amounts,
     * seatsJson and the stored contact and network preferences. The pay handler builds seatsJson
     * before showing the Yes button that calls this.
     */
    public final void holdFlight() throws JSONException {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "flight_hold");
        params.put("admin_id", "10001");
        FormSteps.putPref(prefsStore, "token", params, "token");
        FormSteps.putPref(prefsStore, "userid", params, "userid");
        params.put("roleid", prefsStore.getText("roleid"));
        params.put("eDevice", "ANDROID");
        params.put("resultId", SessionStore.getInstance().resultId);
        params.put("sourcecode", SessionStore.getInstance().sourceCode);
        params.put("destinationcode", SessionStore.getInstance().destinationCode);
        if (!sourceFare.getResultIndex().equals("")) {
            params.put("resultIndex", sourceFare.getResultIndex());
        } else {
            params.put("resultIndex", "");
        }
        params.put("book_type", routeType.equalsIgnoreCase("OneWay") ? "Oneway" : "Return");

        if (!routeType.equalsIgnoreCase("OneWay")) {
            if (!returnFare.getResultIndex().equals("")) {
                params.put("resultIndex5", returnFare.getResultIndex());
            } else {
                params.put("resultIndex5", "");
            }
            if (!returnFare.getIsLCC().equals("")) {
                params.put("llc5", returnFare.getIsLCC());
            } else {
                params.put("llc5", "");
            }
            if (!returnFare.getPublishedFare().equals("")) {
                params.put("charged_amount5", returnFare.getPublishedFare());
            } else {
                params.put("charged_amount5", "");
            }
        }
        // The outbound LCC flag goes under "llc", while the return fare's flag was sent above
        // under "llc5".
        if (!sourceFare.getIsLCC().equals("")) {
            params.put("llc", sourceFare.getIsLCC());
        } else {
            params.put("llc", "");
        }
        // seatsJson is put as the wrapper object, and charged_amount is the outbound published
        // fare.
        params.put("seats", seatsJson);
        params.put("charged_amount", sourceFare.getPublishedFare());
        params.put("email", emailInput.getText().toString());
        params.put("op_code", "AIR");
        // The mobile number and the stored network preferences join the map before the service is
        // created with longitude.
        TextSteps.putFieldText(mobileInput, params, "mobile");
        FormSteps.putPref(prefsStore, "network1", params, "network1");
        FormSteps.putPref(prefsStore, "network2", params, "network2");
        FormSteps.putPref(prefsStore, "networktype", params, "networktype");
        FormSteps.putPref(prefsStore, "latitude", params, "latitude");


        ApiService apiService = RequestSteps.putPrefAndCreate(prefsStore, "longitude", params, "longitude", ApiService.class);
        Call<Object> call = apiService.getWebVersion(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                responseBody = "";
                messageText = "";
                responseBody = RestClient.createGson().toJson(response.body());
                DialogManager.getInstance().dismissInfo();

                // Action "1" shows the success dialog with the response message and
                // ReviewBookingCallback on OK; "5" resets and restarts the app; any other value
                // shows messageText in the message error dialog.
                String actionCode = DashboardHelper.getJsonString("Action", responseBody);
                messageText = DashboardHelper.getJsonString("message", responseBody);
                try {
                    if (actionCode.equals("1")) {
                        DashboardHelper.getJsonString("txnid", responseBody);
                        DialogManager.getInstance().showSuccess(FlighReviewBooking.this, "", messageText, "Ok", new ReviewBookingCallback(FlighReviewBooking.this));


                    } else if (actionCode.equals("5")) {
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.resetAndRestartApp(messageText);
                    } else {
                        DialogManager.getInstance().dismissInfo();
                        showMessageError();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();

                }


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                // A failed request dismisses the progress dialog and shows the failure dialog.
                DialogManager.getInstance().dismissInfo();
                showFailureDialog();

            }
        });
    }


    /**
     * Shows the given breakdown in the same full-screen fare details popup as the fare details
     * handler, but both logo images load SessionStore's airlineLogoUrl instead of a URL built from
     * sourceFare.
     */
    public final void showFareDetails(final ArrayList objects) {

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.flightfaredetails, null);

        fareRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ImageView imageView = (ImageView) view.findViewById(R.id.ic_service_provider);
        ImageView imageView1 = (ImageView) view.findViewById(R.id.expandedImage);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        fareRecyclerView.setNestedScrollingEnabled(false);

        FareDetailAdapter adapter = new FareDetailAdapter(this, objects);
        fareRecyclerView.setAdapter(adapter);
        // A new helper replaces the previous one each time, and it is bound to each image in turn
        // before that image's load.
        bottomSheetHelper = new BottomSheetHelper(view);
        bottomSheetHelper.imageView = imageView;
        bottomSheetHelper.bind();
        bottomSheetHelper.loadImage(SessionStore.getInstance().airlineLogoUrl);
        bottomSheetHelper.imageView = imageView1;
        bottomSheetHelper.bind();
        bottomSheetHelper.loadImage(SessionStore.getInstance().airlineLogoUrl);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.showAtLocation(cancelButton, Gravity.CENTER, 0, 0);
        cancelButton.setOnClickListener(new DismissDialogClickListener(this));
    }


    /**
     * Shows fare rules text as HTML in a WebView inside a full-screen popup.
     */
    public final void showFareRules(HashMap hashMap, String text) {

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.flightfarerule, null);
        Toolbar toolbar = view.findViewById(R.id.toolbar1);

        Html.fromHtml(text);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.container);
        WebView tv = new WebView(this);
        tv.setVerticalScrollBarEnabled(false);

        tv.setBackgroundColor(getResources().getColor(R.color.white));

        // Long presses are switched off on the web view, where they would otherwise start text
        // selection.
        tv.setOnLongClickListener(new NoLongClickListener());
        tv.setLongClickable(false);
        tv.setHapticFeedbackEnabled(false);


        linearLayout.addView(tv);
        // HTML ignores raw newlines, so each one becomes "<br/>"; "a\nb" renders as two lines.
        text = text.replaceAll("\n", "<br/>");
        tv.loadDataWithBaseURL(null, text, "text/html", "utf-8", "utf-8");


        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Opens FlightReviewActivity with request code 101, passing sourceFare, the route, flowType as
     * "return" and, except on one-way trips, returnFare. flowType is set by the leg card tapped
     * just before.
     */
    public final void openReviewActivity() {
        Intent intent = new Intent(getApplicationContext(), FlightReviewActivity.class);
        if (!routeType.equals("OneWay")) {
            intent.putExtra("faredetdails1", returnFare);
        }
        intent.putExtra("return", flowType);
        intent.putExtra("faredetdails", sourceFare);
        intent.putExtra("routevalue", routeType);
        startActivityForResult(intent, 101);
    }

    /**
     * Shows errorMessage with no title, or "Oops" with a generic text when it is null or empty.
     * The dialog is not dismissable by itself; OK only dismisses it and the screen stays open.
     */
    public final void showFailureDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setDismissable(false);
        if (errorMessage != null && !errorMessage.equals("")) {
            errorDialog.setTitle("");
            errorDialog.setMessage(errorMessage);
        } else {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage("Techincal Error Please Contact Customer Care");

        }
        errorDialog.showOkButton();

        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Same text rule as showFailureDialog, but OK also finishes the screen.
     */
    public final void showFinishError() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setDismissable(false);
        if (errorMessage != null && !errorMessage.equals("")) {
            errorDialog.setTitle("");
            errorDialog.setMessage(errorMessage);
        } else {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage("Techincal Error Please Contact Customer Care");

        }
        errorDialog.showOkButton();

        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                // Only the exact message "Invalid Result ID" sets DashboardHelper.pendingAmount to
                // "SEARCH" before the screen finishes.
                if (errorMessage.equals("Invalid Result ID")) {
                    DashboardHelper.pendingAmount = "SEARCH";
                }
                finish();
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Same as showFailureDialog: errorMessage or the generic text, and OK only dismisses.
     */
    public final void showSimpleError() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setDismissable(false);
        if (errorMessage != null && !errorMessage.equals("")) {
            errorDialog.setTitle("");
            errorDialog.setMessage(errorMessage);
        } else {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage("Techincal Error Please Contact Customer Care");

        }
        errorDialog.showOkButton();

        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Uses messageText as the title with an empty body, unlike the other error dialogs, which put
     * errorMessage in the body. A null or empty messageText falls back to "Oops" and the generic
     * text.
     */
    public final void showMessageError() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setDismissable(false);
        if (messageText != null && !messageText.equals("")) {
            errorDialog.setTitle(messageText);
            errorDialog.setMessage("");
        } else {
            errorDialog.setTitle("Oops");
            errorDialog.setMessage("Techincal Error Please Contact Customer Care");

        }
        errorDialog.showOkButton();

        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
}
