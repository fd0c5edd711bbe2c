/*
 * A review screen for a chosen flight and, on round trips, its return flight. onCreate reads the
 * outbound FlightListItems, the route type and the direction from the intent, and uses direction
 * to show either the outbound or the return details panel. For each leg, it writes the first
 * segment's departure date, a route line and an estimate line, then hands the segments to
 * FlightDetailsAdapter. A single-segment leg shows its city codes and stored estimation as non
 * stop. A leg with several segments derives its stop count and total time from the first departure
 * and the last arrival.
 */
package com.ixdenia.Flight;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l0_2;
import androidx.appcompat.app.m_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k2_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.FlightDetailsAdapter;

import com.ixdenia.Flight.Model.FlightListItems;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FlightReviewActivity extends AppCompatActivity {
    public RecyclerView sourceRecyclerView;
    public RecyclerView returnRecyclerView;
    public Toolbar toolbar;
    public TextView sourceEstimationView,returnEstimationView,returnRouteView;
    public FlightListItems sourceFareDetails,returnFareDetails;
    public String routeType,direction;
    public FontBoldTextView returnDepDateView;
    public LinearLayout returnFlightDetails;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newflightreview);
        l0_2.a_2 appCompatState = m_2.a;
        k2_2.c = true;

       toolbar =  findViewById(R.ViewIds.toolbar1);
        FontTextView textView =  findViewById(R.ViewIds.toolbar_title);
        textView.setText("Review Flight");
        sourceRecyclerView =  findViewById(R.ViewIds.roundtriprecylerviewsource);
        returnRecyclerView =  findViewById(R.ViewIds.roundtriprecylerviewsource1);
        returnRouteView =  findViewById(R.ViewIds.sourceandestination1);
        returnEstimationView =  findViewById(R.ViewIds.estimationvalue1);
        LinearLayout flightDetails =  findViewById(R.ViewIds.flightdetails);
        flightDetails =  findViewById(R.ViewIds.flightdetails);
        FontBoldTextView sourceDepDateView =  findViewById(R.ViewIds.flightdepdate);
        returnDepDateView =  findViewById(R.ViewIds.flightdepdate1);
        returnFlightDetails=  findViewById(R.ViewIds.returnflightdetails);

        // The routevalue and return extras are needed whenever extras exist. With no extras at
        // all, routeType and direction stay null and the equals calls below throw.
        if(getIntent().getExtras()!=null){
            sourceFareDetails =(FlightListItems) getIntent().getSerializableExtra("faredetdails");
            routeType= getIntent().getStringExtra("routevalue");
            direction= getIntent().getStringExtra("return");
            // Any route type other than the exact string OneWay counts as a round trip and needs
            // the faredetdails1 extra.
            if(!routeType.equals("OneWay"))
            returnFareDetails = (FlightListItems) getIntent().getSerializableExtra("faredetdails1");
        }
        // Only the exact value source shows the outbound panel. Any other value shows the return
        // panel.
        if(direction.equals("source")){
            flightDetails.setVisibility(View.VISIBLE);
            returnFlightDetails.setVisibility(View.GONE);
        }
        else{
            flightDetails.setVisibility(View.GONE);
            returnFlightDetails.setVisibility(View.VISIBLE);

        }
        // Requires at least one segment; an empty category list throws here.
        sourceDepDateView.setText(sourceFareDetails.getCategories().get(0).getDepdate());
        if(!routeType.equals("OneWay")){
            returnDepDateView.setText(returnFareDetails.getCategories().get(0).getDepdate());
            // The segment count arrives as a string. A non-numeric value throws here, outside the
            // try below.
            if(Integer.parseInt(returnFareDetails.getSegmentscount())==1){

                returnRouteView.setText(returnFareDetails.getCategories().get(0).getOriginCityCode()+"-"+returnFareDetails.getCategories().get(0).getDestinationCityCode());
                returnEstimationView.setText("Non stop | "+returnFareDetails.getCategories().get(0).getEstimation());
            }
            else{
                try {
                    String source = returnFareDetails.getCategories().get(0).getDeptime1();
                    String dest = returnFareDetails.getCategories().get(returnFareDetails.getCategories().size()-1).getArrtime1();

                    // Parsing HH:mm in UTC makes the difference plain clock arithmetic, and
                    // formatting it back as HH:mm turns milliseconds into hours and minutes.
                    // Example: 09:15 to 13:40 gives 04:25. An arrival after midnight still works:
                    // 22:00 to 01:30 gives a negative difference that formats as 03:30. Whole days
                    // beyond 24 hours are dropped.
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Date sourceDate = formatter.parse(source);
                    Date destinationDate = formatter.parse(dest);
                    // total travel time from first departure to last arrival
                    long diffInMillis = destinationDate.getTime() - sourceDate.getTime();

                    Date dateResult = new Date(diffInMillis);
                    String difference = formatter.format(dateResult);
                    // Index 0 holds two-digit hours and index 1 two-digit minutes, giving text
                    // such as 04h 25m.
                    String  timeInHMS [] = difference.split(":");

                    // Joins the first segment's origin city code to the last segment's destination
                    // airport code. The non-stop branch uses city codes at both ends.
                    returnRouteView.setText(returnFareDetails.getCategories().get(0).getOriginCityCode()+"-"+returnFareDetails.getCategories().get(returnFareDetails.getCategories().size()-1).getDestinationAirportCode());
                    // Stops are segments minus one, so three segments read 2Stop | 04h 25m.
                    int stops=Integer.parseInt(returnFareDetails.getSegmentscount())-1;
                    returnEstimationView.setText(stops+"Stop | "+timeInHMS[0]+"h "+timeInHMS[1]+"m");


                } catch (Exception e) {
                    // A parse failure leaves the route and estimate views unchanged, and the
                    // segment list is still attached below.
                    e.printStackTrace();
                }
            }

            // With nested scrolling off, the list moves with its enclosing scrolling layout
            // instead of scrolling on its own.
            returnRecyclerView.setNestedScrollingEnabled(false);

            FlightDetailsAdapter adapter = new FlightDetailsAdapter(this, returnFareDetails.getCategories());
            returnRecyclerView.setAdapter(adapter);
        }
        sourceEstimationView=  findViewById(R.ViewIds.estimationvalue);
        TextView sourceRoute =  findViewById(R.ViewIds.sourceandestination);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        // The outbound leg repeats the return-leg logic against sourceFareDetails and the outbound
        // views. This part always runs, whatever the route type.
        if(Integer.parseInt(sourceFareDetails.getSegmentscount())==1){

            sourceRoute.setText(sourceFareDetails.getCategories().get(0).getOriginCityCode()+"-"+sourceFareDetails.getCategories().get(0).getDestinationCityCode());
            sourceEstimationView.setText("Non stop | "+sourceFareDetails.getCategories().get(0).getEstimation());
        }
        else{
            try {
                String source = sourceFareDetails.getCategories().get(0).getDeptime1();
                String dest = sourceFareDetails.getCategories().get(sourceFareDetails.getCategories().size()-1).getArrtime1();

                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date sourceDate = formatter.parse(source);
                Date destinationDate = formatter.parse(dest);
                // total travel time from first departure to last arrival
                long diffInMillis = destinationDate.getTime() - sourceDate.getTime();

                Date dateResult = new Date(diffInMillis);
                String difference = formatter.format(dateResult);
                String  timeInHMS [] = difference.split(":");

                sourceRoute.setText(sourceFareDetails.getCategories().get(0).getOriginCityCode()+"-"+sourceFareDetails.getCategories().get(sourceFareDetails.getCategories().size()-1).getDestinationAirportCode());
                int stops=Integer.parseInt(sourceFareDetails.getSegmentscount())-1;
                sourceEstimationView.setText(stops+"Stop | "+timeInHMS[0]+"h "+timeInHMS[1]+"m");


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        sourceRecyclerView.setNestedScrollingEnabled(false);
        FlightDetailsAdapter adapter = new FlightDetailsAdapter(this, sourceFareDetails.getCategories());
        sourceRecyclerView.setAdapter(adapter);

    }
}
