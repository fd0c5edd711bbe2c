/*
 * Shows the details of one flight ticket transaction. onCreate binds the views, copies txn_id from
 * the launching intent into the shared static transactionId, starts fetchTicketDetails and applies
 * the stored theme colors. The request runs asynchronously. Its callback reads the JSON reply into
 * a TicketInfo and publishes order id, ticket status, airline code and the itinerary list through
 * the SessionStore singleton. It then loads an airline logo and only after that calls setupTabs.
 * Network failures, outer parse errors and replies whose Action is "0" go to showError, which
 * reads the statusMessage left by the last reply.
 */
package com.ixdenia.Flight;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import app.callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.flight.TicketPagerAdapter;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.TicketInfo;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself as its own tab listener in onCreate, but all three tab callbacks
 * are empty, so switching pages is left to the TabLayout and ViewPager link made in setupTabs.
 */
public class FlightViewPdf extends AppCompatActivity implements TabLayout.OnTabSelectedListener
{
    public RelativeLayout parentLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Holds one title, "Order Details", added in onCreate. Its size decides how many tabs
     * setupTabs adds, and the list is also handed to TicketPagerAdapter.
     */
    public ArrayList<String> tabTitles;
    /**
     * Receives the parsed TicketInfo in onResponse and is then assigned to
     * SessionStore.flightItems, so both refer to the same list object.
     */
    public ArrayList<TicketInfo> itineraries;
    public ImageView userImage;
    public PrefsStore preferences;
    public Toolbar toolbar;
    public FontTextView transactionTypeText,amountText,toolbarTitle;
    /**
     * Static, so the value is shared by every instance and outlives the activity. When the intent
     * carries no extras, the id left by an earlier screen is the one requested.
     */
    public static String transactionId="";
    /**
     * Set from each reply in onResponse. showError puts statusMessage in its dialog, so a later
     * network failure can show the status of the previous reply.
     */
    public String responseBody,statusMessage,actionMessage;
    /**
     * Rebuilt by each showError call and dismissed from that dialog's OK button.
     */
    public ErrorDialog dialog;


    @Override
    public final void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_history_detail);
        // Any exception while binding views or starting the request is only printed. The activity
        // stays open with whatever was set up before the failure.
        try
        {

            AppBarLayout appBar = findViewById(R.id.main_appbar);

            preferences = new PrefsStore(FlightViewPdf.this);
            tabTitles = new ArrayList<>();
            itineraries = new ArrayList<>();
            preferences = new PrefsStore(getApplicationContext());
            // This single title makes setupTabs add one tab and gives the pager adapter one entry.
            tabTitles.add("Order Details");
            viewPager = findViewById(R.id.viewpager);
            tabLayout = findViewById(R.id.tabs);

            tabLayout.setOnTabSelectedListener(FlightViewPdf.this);
            userImage = findViewById(R.id.user);


            toolbar = findViewById(R.id.toolbar);
            toolbarTitle = findViewById(R.id.toolbar_title);
            parentLayout=findViewById(R.id.parentlayout);
            userImage=findViewById(R.id.user);


            tabLayout.setTabMode(TabLayout.MODE_FIXED);

            // transactionId is replaced only when extras exist. getStringExtra yields null for a
            // missing txn_id, and that null then goes into the request parameters.
            if (getIntent().getExtras() != null)
            {
                getIntent().getStringExtra("booking_id");
                transactionId=getIntent().getStringExtra("txn_id");
            }
            transactionTypeText=findViewById(R.id.transaction_type);
            amountText=findViewById(R.id.txn_amnt);
            // This is the last assignment, so this PrefsStore is the instance that
            // fetchTicketDetails and applyColors read.
            preferences = new PrefsStore(FlightViewPdf.this);

            // Tapping anywhere on the toolbar closes the screen.
            toolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();

                }
            });

            // Must come after transactionId and preferences are set, since the request reads both.
            // The call returns at once, and the reply is handled later in the callback.
            fetchTicketDetails();

            // Runs right after the request is queued, without waiting for its reply.
            applyColors();

        } catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Shows a progress dialog, builds the request parameters and queues one asynchronous call.
     * Both callback paths end by dismissing the dialog shown here.
     */
    public final void fetchTicketDetails() {
        DialogManager.getInstance().showInfo(FlightViewPdf.this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "flight_Ticket");
        params.put("admin_id", "10001");
        FormSteps.putPref(preferences,"token",params,"token");
        FormSteps.putPref(preferences,"userid",params,"userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(preferences,"roleid",params,"roleid","eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        // The static transactionId identifies which transaction is fetched; the other fixed values
        // are sent unchanged on every call.
        params.put("txn_id",transactionId);
        params.put("op_code","AIR");

        ApiService apiService = RestClient.createLoggingRetrofit().create(ApiService.class);

        Call<Object> call = apiService.getResponse(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response)
            {
                // The previous values are cleared, then the body is turned back into a JSON string
                // with Gson so that the string helpers and JsonObjectWrapper can read it.
                responseBody="";
                statusMessage="";
                responseBody = RestClient.createGson().toJson(response.body());
                actionMessage = DashboardHelper.getJsonString("Action", responseBody);
                statusMessage=DashboardHelper.getJsonString("status_code",responseBody);
                String message = DashboardHelper.getJsonString("message", responseBody);

                // Errors from reading the outer object, such as a missing "response" entry, are
                // printed and reported with showError.
                try
                {

                    JsonObjectWrapper responseObj = new JsonObjectWrapper(responseBody);
                    JsonObjectWrapper response1Obj = responseObj.getJSONObject("response");

                    // This status_code comes from the nested "response" object, while
                    // statusMessage above is read from the whole body string.
                    String StatusCode = response1Obj.getString("status_code");

                    TicketInfo ticketInfo = new TicketInfo();



                    // There are three outcomes. "RCS" parses the ticket. Otherwise an Action of
                    // "0" shows the error dialog, and any other reply only dismisses the progress
                    // dialog.
                    if (StatusCode.equals("RCS"))
                    {
                        // Exceptions in ticket parsing are printed and showError is not called, so
                        // a failure before setupTabs leaves the screen with no tabs and no
                        // message.
                        try {
                            // orderId and ticketStatus are published to SessionStore before any
                            // itinerary field is read.
                            JsonObjectWrapper jResponse = new JsonObjectWrapper(response1Obj.toString());

                            SessionStore.getInstance().orderId = jResponse.getString("OrderId");
                            SessionStore.getInstance().ticketStatus = jResponse.getString("TicketStatus");



                            // Without BookTicket no TicketInfo is added, yet the logo choice and
                            // setupTabs below still run, using whatever airlineCode SessionStore
                            // already holds.
                            if (!jResponse.isNull("BookTicket"))
                            {

                                JsonObjectWrapper jBookTicket = jResponse.getJSONObject("BookTicket");

                                // When FlightItinerary is null, ticketInfo stays empty but is
                                // still added to itineraries after this block.
                                if (!jBookTicket.isNull("FlightItinerary"))
                                {

                                    JsonObjectWrapper jFlightItineraryRoot = jBookTicket.getJSONObject("FlightItinerary");
                                    JsonObjectWrapper jFlightItinerary = jFlightItineraryRoot;
                                    if (jFlightItinerary.has("IssuancePcc"))
                                    {
                                        String IssuancePcc = jFlightItinerary.getString("IssuancePcc");

                                    }

                                    String TripIndicator="";

                                    if (jFlightItinerary.has("TripIndicator"))
                                    {
                                        TripIndicator = jFlightItinerary.getString("TripIndicator");

                                    }

                                    // Each itinerary field kept in TicketInfo falls back to an
                                    // empty string when its key is absent.
                                    if (jFlightItinerary.has("BookingId")) {
                                        ticketInfo.bookingId = jFlightItinerary.getString("BookingId");
                                    } else {
                                        ticketInfo.bookingId = "";
                                    }

                                    if (jFlightItinerary.has("IsCouponAppilcable")) {
                                        String IsCouponAppilcable = jFlightItinerary.getString("IsCouponAppilcable");
                                    }

                                    if (jFlightItinerary.has("PNR")) {
                                        ticketInfo.pnr = jFlightItinerary.getString("PNR");
                                    } else {
                                        ticketInfo.pnr = "";
                                    }

                                    String IsDomestic;
                                    if (jFlightItinerary.has("IsDomestic")) {
                                        IsDomestic = jFlightItinerary.getString("IsDomestic");
                                    }

                                    String Source;
                                    if (jFlightItinerary.has("Source")) {
                                        Source = jFlightItinerary.getString("Source");
                                    }

                                    if (jFlightItinerary.has("Origin")) {
                                        ticketInfo.origin = jFlightItinerary.getString("Origin");
                                    } else {
                                        ticketInfo.origin = "";
                                    }

                                    if (jFlightItinerary.has("Destination")) {
                                        ticketInfo.destination = jFlightItinerary.getString("Destination");
                                    } else {
                                        ticketInfo.destination = "";
                                    }

                                    // The airline code goes to SessionStore rather than TicketInfo
                                    // and later picks the logo. An absent code stores "" and so
                                    // leads to the bundled default image.
                                    if (jFlightItinerary.has("AirlineCode")) {
                                        SessionStore.getInstance().airlineCode = jFlightItinerary.getString("AirlineCode");
                                        String AirlineCode = jFlightItinerary.getString("AirlineCode");
                                    } else {
                                        SessionStore.getInstance().airlineCode = "";
                                    }

                                    String ValidatingAirlineCode;
                                    if (jFlightItinerary.has("ValidatingAirlineCode"))
                                    {
                                        ValidatingAirlineCode = jFlightItinerary.getString("ValidatingAirlineCode");
                                    }

                                    String AirlineRemark;

                                    if (jFlightItinerary.has("AirlineRemark"))
                                    {
                                        AirlineRemark = jFlightItinerary.getString("AirlineRemark");
                                    }

                                    String IsLCC;
                                    if (jFlightItinerary.has("IsLCC"))
                                    {
                                        IsLCC = jFlightItinerary.getString("IsLCC");
                                    }

                                    String NonRefundable;
                                    if (jFlightItinerary.has("NonRefundable"))
                                    {
                                        NonRefundable = jFlightItinerary.getString("NonRefundable");
                                    }

                                    if (jFlightItinerary.has("FareType"))
                                    {
                                        String FareType = jFlightItinerary.getString("FareType");
                                    }


                                    String CreditNoteNo="";
                                    if (jFlightItinerary.has("CreditNoteNo") && !jFlightItinerary.isNull("CreditNoteNo"))
                                    {
                                        CreditNoteNo = jFlightItinerary.getString("CreditNoteNo");
                                    }

                                    JsonObjectWrapper jFareRoot = jFlightItinerary.getJSONObject("Fare");
                                    JsonObjectWrapper jFare = jFareRoot;

                                    String Currency;
                                    if (jFare.has("Currency"))
                                    {
                                        Currency = jFare.getString("Currency");
                                    }

                                    // The four fare amounts kept in TicketInfo stay as received
                                    // strings and fall back to an empty string when absent.
                                    if (jFare.has("BaseFare"))
                                    {
                                        ticketInfo.baseFare = jFare.getString("BaseFare");
                                    } else
                                    {
                                        ticketInfo.baseFare = "";
                                    }

                                    if (jFare.has("Tax"))
                                    {
                                        ticketInfo.tax = jFare.getString("Tax");
                                    } else {
                                        ticketInfo.tax = "";
                                    }

                                    String YQTax;
                                    if (jFare.has("YQTax")) {
                                        YQTax = jFare.getString("YQTax");
                                    }

                                    if (jFare.has("OtherCharges"))
                                    {
                                        ticketInfo.otherCharges = jFare.getString("OtherCharges");
                                    } else {
                                        ticketInfo.otherCharges = "";
                                    }

                                    if (jFare.has("PublishedFare"))
                                    {
                                        ticketInfo.publishedFare = jFare.getString("PublishedFare");
                                    } else
                                    {
                                        ticketInfo.publishedFare = "";
                                    }

                                    String TotalBaggageCharges;
                                    if (jFare.has("TotalBaggageCharges"))
                                    {
                                        TotalBaggageCharges = jFare.getString("TotalBaggageCharges");
                                    }

                                    String TotalMealCharges;
                                    if (jFare.has("TotalMealCharges"))
                                    {
                                        TotalMealCharges = jFare.getString("TotalMealCharges");
                                    }

                                    String TotalSeatCharges;
                                    if (jFare.has("TotalSeatCharges"))
                                    {
                                        TotalSeatCharges = jFare.getString("TotalSeatCharges");
                                    }

                                    String TotalSpecialServiceCharges;
                                    if (jFare.has("TotalSpecialServiceCharges"))
                                    {
                                        TotalSpecialServiceCharges = jFare.getString("TotalSpecialServiceCharges");
                                    }

                                    String TotalSpecialServiceCharges1;
                                    if (jFare.has("TotalSpecialServiceCharges"))
                                    {
                                        TotalSpecialServiceCharges1 = jFare.getString("TotalSpecialServiceCharges");
                                    }

                                    // Every passenger writes into the same TicketInfo, so after
                                    // the loop it holds the last one. With two passengers, only
                                    // the second one's name, address, birth date and ticket data
                                    // remain.
                                    if (!jFlightItinerary.isNull("Passenger"))
                                    {

                                        JsonArrayWrapper jPassengerRoot = jFlightItinerary.getJSONArray("Passenger");
                                        JsonArrayWrapper jPassenger = jPassengerRoot;
                                        for (int k = 0; k < jPassenger.length(); k++)
                                        {

                                            JsonObjectWrapper jPassengerRoot1 = jPassenger.getJSONObject(k);
                                            JsonObjectWrapper jPassengers = jPassengerRoot1;
                                            ticketInfo.firstName = jPassengers.getString("Fname");
                                            ticketInfo.lastName = jPassengers.getString("Lname");
                                            ticketInfo.address = jPassengers.getString("Addr");
                                            ticketInfo.dob = jPassengers.getString("DOB");

                                            // Each passenger's ticket id, number, issue date and
                                            // status come from its nested Ticket object.
                                            JsonObjectWrapper jTickets = jPassengers.getJSONObject("Ticket");

                                            ticketInfo.ticketId = jTickets.getString("TicketId");
                                            ticketInfo.ticketNumber = jTickets.getString("TicketNumber");
                                            ticketInfo.issueDate = jTickets.getString("IssueDate");
                                            ticketInfo.status = jTickets.getString("Status");

                                        }

                                    }

                                    // As in the passenger loop, each rule overwrites
                                    // fareRuleDetail, so the text of the last rule is the one
                                    // kept.
                                    if (!jFlightItinerary.isNull("FareRules")) {
                                        JsonArrayWrapper jFareRuleRoot = jFlightItinerary.getJSONArray("FareRules");

                                        JsonArrayWrapper jFareRules = jFareRuleRoot;
                                        for(int l=0;l<jFareRules.length();l++){

                                            JsonObjectWrapper jFareRuleRoot2  =  jFareRules.getJSONObject(l);
                                            JsonObjectWrapper jFareRule =jFareRuleRoot2;
                                            String Origin = jFareRule.getString("Origin");
                                            String Destination = jFareRule.getString("Destination");
                                            String Airline = jFareRule.getString("Airline");
                                            String FareBasisCode = jFareRule.getString("FareBasisCode");
                                            ticketInfo.fareRuleDetail = jFareRule.getString("FareRuleDetail");

                                        }

                                    }

                                }
                                // Added once per reply that has BookTicket, after all nested
                                // parsing has succeeded.
                                itineraries.add(ticketInfo);
                            }

                            RequestBuilder<Drawable> drawable;

                            // Airline logo: hosted image for SG and 6E, bundled default otherwise
                            if (SessionStore.getInstance().airlineCode.equals("SG")) {
                                // The URL is the stored domain with its "android/webservices.php"
                                // part removed, followed by the airline image path.
                                drawable =  Glide.with(getApplicationContext()).load(preferences.getText("domain").replace("android/webservices.php","") + "images/airline/SG.png");
                                // Animation is turned off, and DiskCacheStrategy.ALL keeps both
                                // the downloaded and the resized image in Glide's disk cache. The
                                // same settings are used in each branch.
                                drawable.dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(userImage);
                            }
                            else if(SessionStore.getInstance().airlineCode.equals("6E")){
                                drawable =   Glide.with(getApplicationContext()).load(preferences.getText("domain").replace("android/webservices.php","") + "images/airline/6E.png");
                                drawable.dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(userImage);
                            }
                            else
                            {
                                // Any other code, including an empty one, uses the bundled default
                                // carrier image.
                                drawable = Glide.with(getApplicationContext())
                                        .load(R.drawable.defaultcarrier);
                                drawable.dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(userImage);
                            }

                            // Published before setupTabs, so the list is already in SessionStore
                            // when the pager adapter is created.
                            SessionStore.getInstance().flightItems=itineraries;

                            setupTabs();

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }





                    } else if(actionMessage.equals("0"))
                    {
                        showError();
                    }

                } catch (Exception e)
                {
                    e.printStackTrace();
                    // The dialog shows statusMessage, which may already hold this reply's status
                    // code if the failure came after it was read.
                    showError();
                }

                // Reached after every branch, because the outer catch does not rethrow.
                DialogManager.getInstance().dismissInfo();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                // On a network failure, statusMessage still holds the last reply's value, or is
                // null on the first call. The generic title and message are shown unless an
                // earlier reply set it.
                showError();
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

    }

    /**
     * Adds one untitled tab per entry of tabTitles, then attaches a TicketPagerAdapter and links
     * the TabLayout to the ViewPager.
     */
    public final void setupTabs() {

        if (tabTitles != null)
        {
            if (tabTitles.size() > 0)
            {
                for (int k = 0; k < tabTitles.size(); k++)
                {
                    TabLayout.Tab tabStrip = tabLayout.newTab();
                    tabStrip.setText("");
                    tabLayout.addTab(tabStrip);
                }
            }
        }

        viewPager.setAdapter(new TicketPagerAdapter(getSupportFragmentManager(), tabTitles));

        // setupWithViewPager rebuilds the tab strip from the adapter's pages, so the tab labels
        // shown come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Reads the "fontcolor" and "color" preferences. A non-empty font color is applied to the
     * three texts, and the background color is applied to the layout, toolbar and tabs in both
     * branches.
     */
    public final void applyColors()
    {
        try
        {
            String colorCode = preferences.getText("color");
            String fontcolor = preferences.getText("fontcolor");

            // Color.parseColor throws on a string it cannot read. The catch absorbs it, but a bad
            // font color also stops the background colors below from being applied.
            if(fontcolor.length()>0)
            {
                transactionTypeText.setTextColor(Color.parseColor(fontcolor));
                amountText.setTextColor(Color.parseColor(fontcolor));

                toolbarTitle.setTextColor(Color.parseColor(fontcolor));

            }
            if(colorCode.length()>0)
            {
                parentLayout.setBackgroundColor(Color.parseColor(colorCode));
                toolbar.setBackgroundColor(Color.parseColor(colorCode));
                tabLayout.setBackgroundColor(Color.parseColor(colorCode));

            } else
            {
                parentLayout.setBackgroundColor(Color.parseColor(colorCode));
                toolbar.setBackgroundColor(Color.parseColor(colorCode));
                tabLayout.setBackgroundColor(Color.parseColor(colorCode));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Reapplies colors each time the screen returns to the foreground. On first launch they are
     * applied twice, once from onCreate and once here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        applyColors();
    }

    /**
     * Builds a new error dialog on each call with setDismissable(false). A non-empty statusMessage
     * becomes the message under "Oops"; otherwise a generic title and a retry hint are used.
     */
    public final void showError()
    {
        dialog = new ErrorDialog(FlightViewPdf.this);
        dialog.setDismissable(false);

        if (statusMessage != null && !statusMessage.equals("")) {
            dialog.setTitle("Oops");
            dialog.setMessage(statusMessage);
        } else
        {
            dialog.setTitle("Something Went Wrong");
            dialog.setMessage("Try again");
        }

        dialog.showOkButton();
        dialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

}
