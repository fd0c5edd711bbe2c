/*
 * Lets the user choose sort and filter options for a flight list and returns them to the caller as
 * result extras. onCreate loads the current choices from the launching intent into static fields
 * and ticks the matching boxes. It then attaches listeners that keep the statics in step with the
 * boxes; the AC, non-AC, seater and sleeper boxes write through separate listener classes in this
 * package. The operator row opens a full-screen popup whose AirlineAdapter lists flightItems and
 * can narrow them by name prefix, while TravelSelectionListener edits travelNames. Apply packs the
 * statics, travelNames and counters into the result and finishes; reset clears them.
 */
package com.ixdenia.Flight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.MessageCallback;
import app.flight.ApplyFilterClickListener;
import app.flight.DismissFilterClickListener;
import prefs.SessionStore;

import com.ixdenia.R;
import com.ixdenia.Flight.Model.FlightListItems;

import java.util.ArrayList;

public class FlightFilter extends AppCompatActivity {

    public Button applyButton;
    public TextView resetButton;
    public TextView backButton;
    public TextView operatorCount;
    public TextView boardingCount;
    public TextView droppingCount;
    public AirlineAdapter adapter;

    public PopupWindow popupWindow;

    public RelativeLayout toolbar;
    public StringBuilder stringBuilder;
    /**
     * List the adapter draws rows from. AirlineAdapter's constructor points it at the list it is
     * given, and each search result replaces it with the filtered subset.
     */
    public ArrayList<FlightListItems> allItems = new ArrayList<>();
    /**
     * Static so the listeners and the apply handler share it; holds "high_low", "low_high" or ""
     * for no price ordering.
     */
    public static String priceRange = "";
    /**
     * Departure ordering: "AM_PM", "PM_AM" or "" for none.
     */
    public static String departureTo = "";
    /**
     * Boolean mirrors of the AC, non-AC, seater and sleeper boxes; they are only logged, and the
     * result carries the matching *Value strings instead.
     */
    public static boolean acSelected;
    public static boolean nonAcSelected;
    public static boolean seaterSelected;
    public static boolean sleeperSelected;
    /**
     * Text forms, "true" or "false", of the same four boxes. These are what apply puts in the AC,
     * NON_AC, SEATER and SLEEPER extras, and a box starts ticked only when its value equals
     * "true".
     */
    public static String acValue = "";
    public static String nonAcValue = "";
    public static String seaterValue = "";
    public static String sleeperValue = "";

    public RelativeLayout operatorLayout;


    public CheckBox highLowCheckBox;
    public CheckBox lowHighCheckBox;
    public CheckBox amPmCheckBox;
    public CheckBox pmAmCheckBox;
    public CheckBox acCheckBox;
    public CheckBox nonAcCheckBox;
    public CheckBox seaterCheckBox;
    public CheckBox sleeperCheckBox;




    /**
     * Returned as OPR_COUNT; reset sets it back to 0.
     */
    public int selectedOperatorCount = 0;


    public TextView operatorLabel;
    public TextView busTypeLabel;
    public TextView priceText;
    public TextView sortByLabel;
    public TextView filterByLabel;
    public TextView departureLabel;
    public TextView amPmText;
    public TextView pmAmText;
    public LinearLayout busTypeLayout;
    public TextView highLowText;
    public TextView lowHighText;


    public CardView zeroStopsCard;
    public CardView oneStopCard;
    public CardView multipleStopsCard;
    public CardView roundTripZeroStopsCard;
    public CardView roundTripOneStopsCard;
    public CardView roundTripMultipleStopsCard;

    public TextView zeroStopsText;
    public TextView zeroNonStopsText;
    public TextView oneStopText;
    public TextView oneStopClickText;
    public TextView twoStopText;
    public TextView twoStopsText;

    /**
     * Toggle state of the zero-stops card: 0 unselected, 1 selected.
     */
    public int zeroStopsSelected;

    /**
     * Flight results the operator popup lists, taken from the session store in onCreate.
     */
    public ArrayList<FlightListItems> flightItems = new ArrayList<FlightListItems>();

    /**
     * Operator names carried in through the travelsArraylist extra, edited by
     * TravelSelectionListener and returned on apply; its size at open is the number shown in
     * operatorCount.
     */
    public ArrayList<String> travelNames = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filterflight);

        highLowCheckBox=(CheckBox)findViewById(R.id.cb_high_low);
        lowHighCheckBox=(CheckBox)findViewById(R.id.cb_low_high);
        amPmCheckBox=(CheckBox)findViewById(R.id.cb_am_pm);
        pmAmCheckBox=(CheckBox)findViewById(R.id.cb_pm_am);
        CheckBox cabsCheckBox=(CheckBox)findViewById(R.id.cb_cabs);
        acCheckBox=(CheckBox)findViewById(R.id.chk_ac);
        nonAcCheckBox=(CheckBox)findViewById(R.id.chk_non_ac);
        seaterCheckBox=(CheckBox)findViewById(R.id.chk_seater);
        sleeperCheckBox=(CheckBox)findViewById(R.id.chk_sleeper);
        operatorCount=(TextView)findViewById(R.id.operator_count);
        boardingCount=(TextView)findViewById(R.id.boarding_count);
        droppingCount=(TextView)findViewById(R.id.dropping_count);
        resetButton=(TextView)findViewById(R.id.reset);
        backButton=(TextView)findViewById(R.id.back_btn);
        busTypeLayout=(LinearLayout)findViewById(R.id.layout_bus_type);
        applyButton=(Button)findViewById(R.id.btn_apply);
        operatorLayout=(RelativeLayout)findViewById(R.id.layout_operator);
        RelativeLayout boardingPointLayout=(RelativeLayout)findViewById(R.id.layout_board_point);
        RelativeLayout dropingPointLayout=(RelativeLayout)findViewById(R.id.layout_drop_point);


        zeroStopsCard = (CardView) findViewById(R.id.zerostops);
        oneStopCard = (CardView) findViewById(R.id.onestops);
        multipleStopsCard = (CardView) findViewById(R.id.multiplestops);
        roundTripZeroStopsCard = (CardView) findViewById(R.id.roundtripzerostops);
        roundTripOneStopsCard = (CardView) findViewById(R.id.roundtriponestops);
        roundTripMultipleStopsCard = (CardView) findViewById(R.id.roundtripmultiplestops);

        zeroStopsText = (TextView) findViewById(R.id.zerotextview);
        zeroNonStopsText = (TextView) findViewById(R.id.zerononstops);
        oneStopText = (TextView) findViewById(R.id.onetextviewclikc);
        oneStopClickText = (TextView) findViewById(R.id.onestopclick);
        twoStopText = (TextView) findViewById(R.id.twostoptextview);
        twoStopsText = (TextView) findViewById(R.id.twostops);

        zeroStopsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each click flips zeroStopsSelected and recolours the card: primary background
                // with white text when selected, white background with black text otherwise.
                // Starting from 0, one click gives 1 and a second gives 0.
                if (zeroStopsSelected == 0) {

                    zeroStopsCard.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    zeroStopsText.setTextColor(getResources().getColor(R.color.white));
                    zeroNonStopsText.setTextColor(getResources().getColor(R.color.white));
                    zeroStopsSelected = 1;

                } else {

                    zeroStopsCard.setBackgroundColor(getResources().getColor(R.color.white));
                    zeroStopsText.setTextColor((getResources().getColor(R.color.black)));
                    zeroNonStopsText.setTextColor((getResources().getColor(R.color.black)));
                    zeroStopsSelected = 0;

                }

            }
        });

        // The remaining stop cards use handler classes from this package.
        oneStopCard.setOnClickListener(new OneStopClickListener());

        multipleStopsCard.setOnClickListener(new MultipleStopsClickListener());

        roundTripZeroStopsCard.setOnClickListener(new RoundTripZeroStopClickListener());

        roundTripOneStopsCard.setOnClickListener(new RoundTripOneStopClickListener());

        roundTripMultipleStopsCard.setOnClickListener(new RoundTripMultipleStopClickListener());




        // The launching intent must carry a BUNDLE extra. Its booleans seed the four *Selected
        // flags, defaulting to false when a key is absent.
        Intent intent = this.getIntent();
        Bundle bundle = intent.getBundleExtra("BUNDLE");

        priceRange = bundle.getString("PRICE_RANGE");
        departureTo = bundle.getString("DEPARTURE_TO");
        acSelected = bundle.getBoolean("AC", false);
        nonAcSelected = bundle.getBoolean("NON_AC", false);
        seaterSelected = bundle.getBoolean("SEATER", false);
        sleeperSelected = bundle.getBoolean("SLEEPER", false);

        toolbar=(RelativeLayout) findViewById(R.id.toolbar1);


        sortByLabel = (TextView)findViewById(R.id.sortByLabel);
        priceText = (TextView)findViewById(R.id.price);
        highLowText = (TextView)findViewById(R.id.high_low);
        lowHighText = (TextView)findViewById(R.id.low_high);

        busTypeLabel = (TextView) findViewById(R.id.busTypeLabel);
        filterByLabel = (TextView)findViewById(R.id.filterByLabel);
        operatorLabel = (TextView)findViewById(R.id.operator);



        departureLabel = (TextView) findViewById(R.id.departure);


        amPmText = (TextView)findViewById(R.id.am_pm);
        pmAmText = (TextView)findViewById(R.id.pm_am);



        busTypeLayout.setVisibility(View.GONE);

        travelNames= getIntent().getStringArrayListExtra("travelsArraylist");


        // These plain string extras overwrite the priceRange and departureTo just read from the
        // bundle and supply the *Value strings; the boxes below are set from these.
        priceRange = getIntent().getStringExtra("PRICE_RANGE");
        departureTo = getIntent().getStringExtra("DEPARTURE_TO");
        acValue =(getIntent().getStringExtra("AC"));
        nonAcValue =(getIntent().getStringExtra("NON_AC"));
        seaterValue = (getIntent().getStringExtra("SEATER"));
        sleeperValue = (getIntent().getStringExtra("SLEEPER"));





        flightItems = session.SessionStore.getInstance().flightItems;

         // The counter starts at the number of names passed in, so three names show "3".
         int operatorCounttable=travelNames.size();
         operatorCount.setText(String.valueOf(operatorCounttable));

         // No listeners are attached yet, so these setChecked calls only set the UI and don't
         // write back into the static fields. A null extra makes equals throw; the catch logs it,
         // and boxes after that point keep their layout state.
         try{
             if(priceRange.equals("")){
                 highLowCheckBox.setChecked(false);
                 lowHighCheckBox.setChecked(false);

             }else{
                 // Any value other than the two known keys leaves both price boxes as inflated.
                 if(priceRange.equals("high_low")){
                     highLowCheckBox.setChecked(true);
                     lowHighCheckBox.setChecked(false);
                 }else if(priceRange.equals("low_high")){
                     highLowCheckBox.setChecked(false);
                     lowHighCheckBox.setChecked(true);
                 }

             }

             if(departureTo.equals("")){


                 amPmCheckBox.setChecked(false);
                 pmAmCheckBox.setChecked(false);

             }else{

                 if(departureTo.equals("AM_PM")){

                     amPmCheckBox.setChecked(true);
                     pmAmCheckBox.setChecked(false);
                 }else  if(departureTo.equals("PM_AM")){

                     amPmCheckBox.setChecked(false);
                     pmAmCheckBox.setChecked(true);
                 }

             }

             // Only the exact text "true" ticks a box; "false", "" or anything else leaves it
             // clear.
             if(acValue.equals("true")){
                 acCheckBox.setChecked(true);
             }else{
                 acCheckBox.setChecked(false);
             }

             if(nonAcValue.equals("true")){
                 nonAcCheckBox.setChecked(true);
             }else{
                 nonAcCheckBox.setChecked(false);
             }

             if(seaterValue.equals("true")){
                 seaterCheckBox.setChecked(true);
             }else{
                 seaterCheckBox.setChecked(false);
             }

             if(sleeperValue.equals("true")){
                 sleeperCheckBox.setChecked(true);
             }else{
                 sleeperCheckBox.setChecked(false);
             }



         } catch(Exception ex){
             ex.printStackTrace();
         }




        operatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh adapter is built over flightItems on each open, so the popup starts from
                // the full list rather than a previous search's subset.
                ArrayList<FlightListItems> list = flightItems;

                LayoutInflater inflater = getLayoutInflater();
                View popupView = inflater.inflate(R.layout.search_bus_filter, null);

                RecyclerView lv=(RecyclerView) popupView.findViewById(R.id.recycleView);
                EditText search_city=(EditText) popupView.findViewById(R.id.search_city);
                ImageView img_back=(ImageView) popupView.findViewById(R.id.img_back);
                TextView txt_apply=(TextView) popupView.findViewById(R.id.txt_apply);
                LinearLayout toolbar1=(LinearLayout) popupView.findViewById(R.id.toolbar1);


                ArrayList<FlightListItems> selectedTravels = new ArrayList<FlightListItems>();

                adapter = new AirlineAdapter(list, FlightFilter.this, new TravelSelectionListener());
                if(travelNames.size()>0)
                for(int i=0;i<travelNames.size();i++){
                }
                // Apply in the popup and the back arrow are handled by listener classes that
                // receive this activity.
                txt_apply.setOnClickListener(new ApplyFilterClickListener(FlightFilter.this));


                lv.setAdapter(adapter);

                // Full-screen and focusable (the last argument), so the search field can take
                // keyboard input.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

                popupWindow.setTouchable(true);

                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                // applyButton serves only as the anchor whose window the popup is centred over.
                popupWindow.showAtLocation(applyButton, Gravity.CENTER, 0, 0);

                img_back.setOnClickListener(new DismissFilterClickListener(FlightFilter.this));

                // Each change to the search text goes to FlightFilterSearchWatcher with this
                // activity.
                search_city.addTextChangedListener(new FlightFilterSearchWatcher(FlightFilter.this));

                // Applies the stored theme to the popup. A white font colour is replaced by black
                // for the search text; any other colour styles both the search text and the apply
                // label. A stored background colour tints the toolbar and the apply label. An
                // unparseable colour throws and is caught, which leaves later styling undone.
                try{

                    SessionStore ss = new SessionStore(getApplicationContext());
                    String textcolor =ss.getText("fontcolor");
                    String bgcolor =ss.getText("color");
                    if(textcolor.length()>0){
                        if(textcolor.equals("#ffffff")){
                            search_city.setTextColor(Color.parseColor("#000000"));

                        }else{
                            search_city.setTextColor(Color.parseColor(textcolor));
                            txt_apply.setTextColor(Color.parseColor(textcolor));
                        }

                    }
                    if(bgcolor.length()>0){
                        toolbar1.setBackgroundColor(Color.parseColor(bgcolor));
                        txt_apply.setBackgroundColor(Color.parseColor(bgcolor));
                    }

                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });




        // Ticking clears the other three sort boxes, so one sort choice stays ticked. An AM/PM box
        // that was ticked fires its own listener with false, which empties departureTo.
        highLowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                String price = "";
                if(isChecked){
                    price =  "high_low";
                    lowHighCheckBox.setChecked(false);
                    amPmCheckBox.setChecked(false);
                    pmAmCheckBox.setChecked(false);
                } else {
                    price = "";
                }
                // Assigned last because unticking lowHighCheckBox above runs its listener, which
                // sets priceRange to ""; this line restores the new choice.
                priceRange = price;
            }
        });

        // Mirror of the high-to-low handler: ticking stores "low_high" and clears the other three
        // boxes, and priceRange is assigned only after their listeners have run.
        lowHighCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String price = "";
                if(isChecked) {
                    price = "low_high";
                    amPmCheckBox.setChecked(false);
                    pmAmCheckBox.setChecked(false);
                    highLowCheckBox.setChecked(false);
                } else{
                    price ="";
                }
                priceRange = price;
            }
        });

        // Ticking stores "AM_PM" and clears the other three boxes. Unticking a price box runs its
        // listener, which sets priceRange to "". With "high_low" chosen, ticking this leaves
        // priceRange "" and departureTo "AM_PM".
        amPmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                String amPm = "";

                if(isChecked){
                    amPm =  "AM_PM";
                    pmAmCheckBox.setChecked(false);
                    lowHighCheckBox.setChecked(false);
                    highLowCheckBox.setChecked(false);
                } else {
                    amPm ="";
                }

                // Assigned after the cascade so that pmAmCheckBox's listener cannot leave
                // departureTo empty.
                departureTo = amPm;
            }
        });

        // Same pattern with "PM_AM", which also clears any price order.
        pmAmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                String pmAm = "";

                if(isChecked){
                    pmAm =  "PM_AM";
                    amPmCheckBox.setChecked(false);
                    lowHighCheckBox.setChecked(false);
                    highLowCheckBox.setChecked(false);
                } else {
                    pmAm = "";
                }
                departureTo = pmAm;
            }
        });



        // These four write the shared statics through listener classes in this package, both as
        // text and as booleans.
        acCheckBox.setOnCheckedChangeListener(new AcCheckListener());

        nonAcCheckBox.setOnCheckedChangeListener(new NonAcCheckListener());

        seaterCheckBox.setOnCheckedChangeListener(new SeaterCheckListener());

        sleeperCheckBox.setOnCheckedChangeListener(new SleeperCheckListener());


        // Returns the current choices to the caller and closes. The four box extras are the *Value
        // strings, which may be "true", "false", "" or whatever the intent supplied. CABS,
        // BOARD_COUNT and DROP_COUNT are fixed at false, 0 and 0.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("Filter ","Filter  PRICE_RANGE  "+priceRange +"  DEPARTURE_TO   "+departureTo +"  AC "+acSelected +"  NON_AC "+nonAcSelected +"  SEATER "+seaterSelected +"  SLEEPER "+sleeperSelected);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("PRICE_RANGE", priceRange);
                returnIntent.putExtra("DEPARTURE_TO", departureTo);
                returnIntent.putExtra("AC", acValue);
                returnIntent.putExtra("NON_AC", nonAcValue);
                returnIntent.putExtra("SEATER", seaterValue);
                returnIntent.putExtra("SLEEPER", sleeperValue);
                returnIntent.putExtra("CABS",false);
                returnIntent.putExtra("OPR_COUNT", selectedOperatorCount);
                returnIntent.putExtra("BOARD_COUNT", 0);
                returnIntent.putExtra("DROP_COUNT", 0);

                // travelNames goes inside a Bundle stored under the key "BUNDLEtravelsArraylist",
                // formed by joining the two strings.
                Bundle arguments = new Bundle();
                arguments.putSerializable("travelsArraylist",travelNames);
                returnIntent.putExtra("BUNDLE" + "travelsArraylist", arguments);

                // The result has to be set before finish for the caller's activity-result callback
                // to receive it.
                setResult(Activity.RESULT_OK, returnIntent);

                finish();

            }
        });

        // Clears every choice. The *Value strings become "false" rather than "", so resetting and
        // then applying sends "false" for each of the four box extras. Unticking the boxes
        // afterwards may run their listeners, which write the same cleared values again.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                priceRange = "";
                departureTo = "";
                acSelected = false;
                nonAcSelected = false;
                seaterSelected = false;
                sleeperSelected = false;
                acValue="false";
                nonAcValue="false";
                seaterValue="false";
                sleeperValue="false";
                acCheckBox.setChecked(false);
                nonAcCheckBox.setChecked(false);
                seaterCheckBox.setChecked(false);
                sleeperCheckBox.setChecked(false);

                highLowCheckBox.setChecked(false);
                lowHighCheckBox.setChecked(false);

                amPmCheckBox.setChecked(false);
                pmAmCheckBox.setChecked(false);

                // travelNames is emptied in place, and the counter shows 0.
                selectedOperatorCount=0;
                 travelNames.clear();
                 operatorCount.setText("0");

                for(int i=0;i<allItems.size();i++){
                }


            }
        });


        // Themes the screen from stored colours. A white font colour is swapped for black on the
        // labels and option texts and leaves back, apply, reset and the operator count untouched;
        // any other colour styles all of them. A stored background colour tints the toolbar and
        // the apply button. Parse failures are caught and stop the remaining styling.
        try{
            SessionStore ss = new SessionStore(FlightFilter.this);
            String textcolor =ss.getText("fontcolor");
            String bgcolor =ss.getText("color");
            if(textcolor.length()>0){
                if(textcolor.equals("#ffffff")){

                    departureLabel.setTextColor(Color.parseColor("#000000"));
                    amPmText.setTextColor(Color.parseColor("#000000"));
                    pmAmText.setTextColor(Color.parseColor("#000000"));

                    sortByLabel.setTextColor(Color.parseColor("#000000"));
                    priceText.setTextColor(Color.parseColor("#000000"));
                    highLowText.setTextColor(Color.parseColor("#000000"));
                    lowHighText.setTextColor(Color.parseColor("#000000"));


                    busTypeLabel.setTextColor(Color.parseColor("#000000"));
                    filterByLabel.setTextColor(Color.parseColor("#000000"));
                    operatorLabel.setTextColor(Color.parseColor("#000000"));



                }else{

                    departureLabel.setTextColor(Color.parseColor(textcolor));
                    amPmText.setTextColor(Color.parseColor(textcolor));
                    pmAmText.setTextColor(Color.parseColor(textcolor));


                    backButton.setTextColor(Color.parseColor(textcolor));
                    applyButton.setTextColor(Color.parseColor(textcolor));
                    operatorCount.setTextColor(Color.parseColor(textcolor));
                    resetButton.setTextColor(Color.parseColor(textcolor));
                    sortByLabel.setTextColor(Color.parseColor(textcolor));
                    priceText.setTextColor(Color.parseColor(textcolor));
                    highLowText.setTextColor(Color.parseColor(textcolor));
                    lowHighText.setTextColor(Color.parseColor(textcolor));
                    busTypeLabel.setTextColor(Color.parseColor(textcolor));
                    filterByLabel.setTextColor(Color.parseColor(textcolor));
                    operatorLabel.setTextColor(Color.parseColor(textcolor));


                }

            }
            if(bgcolor.length()>0){
                toolbar.setBackgroundColor(Color.parseColor(bgcolor));
                applyButton.setBackgroundColor(Color.parseColor(bgcolor));}


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * RecyclerView adapter for the operator popup. Rows and the item count come from the outer
     * allItems, while items keeps the list that searches filter; search results replace allItems
     * and trigger a redraw.
     */
    public final class AirlineAdapter extends RecyclerView.Adapter implements Filterable {

        /**
         * Source list for searches; it is set in the constructor, and AirlineFilter does not
         * narrow it.
         */
        public ArrayList<FlightListItems> items;
        public final MessageCallback travelListener;
        public final FlightFilter filter = FlightFilter.this;

        /**
         * Points both items and the outer allItems at pointList, so they start as the same list
         * object. The filter argument is only logged, and the listener is kept as travelListener.
         */
        public AirlineAdapter(final ArrayList<FlightListItems> pointList, FlightFilter filter, TravelSelectionListener listener){
            this.items = pointList;
            allItems = pointList;
            allItems.toString();
            this.travelListener = listener;
            Log.e("Adapter",filter.toString());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.points_list_item, parent, false);
            return new AirlineViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            AirlineViewHolder travelViewHolder = (AirlineViewHolder) holder;
            // Each item must have at least one category; the first one's airline name labels the
            // row.
            travelViewHolder.cityName.setText(allItems.get(position).getCategories().get(0).getAirlineName());

            // Detaching the listener first stops the setChecked calls below from firing a handler
            // left on a recycled row.
            travelViewHolder.checkBox.setOnCheckedChangeListener(null);
            // The row's check state follows the item's status flag and is set only while
            // travelNames holds at least one name.
            if(travelNames.size()>0){
                if(allItems.get(position).isStatus()){
                    travelViewHolder.checkBox.setChecked(true);
                }
                else{
                    travelViewHolder.checkBox.setChecked(false);
                }

            }


            // A new listener is made on each bind and carries this adapter and the row position.
            travelViewHolder.checkBox.setOnCheckedChangeListener(new FlightFilterAirlineCheckListener(this, position));


            // The row text takes the stored font colour, with white replaced by black; parse
            // errors are caught.
            try{
                SessionStore ss = new SessionStore(getApplicationContext());
                String textcolor =ss.getText("fontcolor");
                if(textcolor.length()>0){
                    if(textcolor.equals("#ffffff")){
                        travelViewHolder.cityName.setTextColor(Color.parseColor("#000000"));
                    }else{
                        travelViewHolder.cityName.setTextColor(Color.parseColor(textcolor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



        }

        @Override
        public int getItemCount() {
            // Counts the possibly filtered allItems, not items.
            return allItems.size();
        }

        /**
         * Narrows items by a case-insensitive prefix of each item's first airline name; a null or
         * empty query returns items whole.
         */
        public final class AirlineFilter extends Filter {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                ArrayList<FlightListItems> tempList = new ArrayList<FlightListItems>();
                //constraint is the text to filter against.
                //items is the original list
                if(items == null) {
                    // Falls back to a copy of the outer allItems when no source list has been set.
                    items = new ArrayList<FlightListItems>(getFlightFilter().allItems);
                }
                if (constraint == null || constraint.length() == 0) {

                    filterResults.count = items.size();
                    filterResults.values = items;
                } else {

                    // Both sides are lowercased and only the start is compared, so "sa" matches
                    // "Sample Air" but not "Air Sample".
                    String filterString = constraint.toString().toLowerCase();

                    for (int i = 0; i < items.size(); i++) {
                        if(items.get(i).getCategories().get(0).getAirlineName().toLowerCase().startsWith(filterString.toString())){
                            tempList.add(items.get(i));
                        }
                    }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;

                }
                return filterResults;
            }


            @Override
            public void publishResults(CharSequence contraint, FilterResults results) {
                // Replaces the outer allItems, which both binding and the item count read, then
                // redraws; items keeps the full list for the next query.
                getFlightFilter().allItems = (ArrayList<FlightListItems>) results.values;
                notifyDataSetChanged();

            }

        }
        @Override
        public Filter getFilter() {
            // Returns a new filter on each call; its state lives in the adapter.
            return new AirlineFilter();
        }


        /**
         * Holds the row's check box and name text, which are looked up once per inflated row.
         */
        public final class AirlineViewHolder extends RecyclerView.ViewHolder {

            public final TextView cityName;
            public final CheckBox checkBox;
            public View rootView = null;

            public AirlineViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                checkBox= (CheckBox) itemView.findViewById(R.id.chk_point);
                cityName = (TextView) itemView.findViewById(R.id.city_name);
                RelativeLayout rl=(RelativeLayout) itemView.findViewById(R.id.rl_cityname);
            }
        }

        /**
         * Gives the nested filter access to the enclosing activity's fields.
         */
        final FlightFilter getFlightFilter() {
            return FlightFilter.this;
        }
    }


    /**
     * Edits travelNames from selection callbacks: onMessage removes the first matching name, and
     * onError appends the name even if it is already present. Neither callback updates the
     * operatorCount text.
     */
    public final class TravelSelectionListener implements MessageCallback {
        @Override
        public void onMessage(final String message) {
            travelNames.remove(message);
        }

        @Override
        public void onError(final String error) {
            travelNames.add(error);
        }
    }

}
