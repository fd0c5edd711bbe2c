/*
 * Shows a filter screen for bus search results, restores its checkboxes from the launching intent,
 * and returns the user's choices to the caller through setResult. Filter state lives in public
 * static fields that the checkbox listeners write directly, including the separate AC, non-AC,
 * seater and sleeper listener classes. So the state outlives one screen instance and is read back
 * when Apply builds the result intent. Tapping the operator or boarding layout opens a full-screen
 * popup with a searchable list; its adapter filters by name prefix and swaps the activity list it
 * binds from. Reset clears the static state, the checkboxes, the selected travels and the
 * operators' active flags.
 */
package com.ixdenia.Bus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

import app.api.MessageCallback;
import app.bus.listeners.FilterApplyListener;
import app.bus.listeners.FilterResetListener;
import app.bus.listeners.PrimaryPopupCloseListener;
import app.bus.listeners.PrimaryPopupDismissListener;
import app.model.HotelDetails;
import app.prefs.PrefsStore;
import listeners.SessionStore;

import java.util.ArrayList;

/**
 * Launched for a result; onCreate does all the wiring, and the inner adapters read and replace
 * this activity's list fields directly.
 */
public class BusFilterActivityNew extends AppCompatActivity
{

    // Filter vars
    public static String priceSort = "", departureFilter = "";
    /**
     * Boolean mirror of each bus-type checkbox; Apply logs these but puts the string flags below
     * into the result instead.
     */
    public static boolean acSelected, nonAcSelected, seaterSelected, sleeperSelected;
    /**
     * String form of the same choices: "true" or "false" once a listener or Reset has run,
     * otherwise whatever the launching intent supplied, possibly null, and sent back unchanged on
     * Apply.
     */
    public static String acFlag = "", nonAcFlag = "", seaterFlag = "", sleeperFlag = "";

    public RelativeLayout toolbar;
    public TextView sortLabel, priceLabel, highLowLabel, lowHighLabel, busTypeLabel, filterByLabel, operatorLabel;
    public TextView departureLabel, amPmLabel,pmAmLabel;

    public CheckBox highLowCheck, lowHighCheck, amPmCheck, pmAmCheck;
    public CheckBox acCheck, nonAcCheck, seaterCheck, sleeperCheck;

    public PopupWindow popupWindow;

    public TextView boardingCount, droppingCount, resetButton, backButton;
    public Button applyButton;
    public RelativeLayout boardPointLayout;

    // Operator variables
    public RelativeLayout operatorLayout;
    public TextView operatorCountView;
    /**
     * List the operator adapter binds rows from; its constructor points this at the full operator
     * list and OperatorFilter replaces it with each search result.
     */
    public ArrayList<HotelDetails> operators = new ArrayList<HotelDetails>();
    public int selectedOperatorCount = 0;

    public OperatorListAdapter operatorAdapter;
    public PointListAdapter pointAdapter;
    /**
     * Same role for the boarding-point popup: set by the PointListAdapter constructor and replaced
     * by PointFilter.
     */
    public ArrayList<HotelDetails> points;
    /**
     * Operator list taken from the session in onCreate and handed to each new operator adapter as
     * its full items list.
     */
    public ArrayList<HotelDetails> allOperators = new ArrayList<HotelDetails>();

    /**
     * Operator names chosen so far; its size fills the count label on start, and Apply returns it
     * to the caller.
     */
    public ArrayList<String> selectedTravels = new ArrayList<String>();

    public StringBuilder textBuilder;
    /**
     * Fixed source list for the boarding-point popup; each popup opening builds a new adapter over
     * it.
     */
    public final ArrayList<HotelDetails> pointSource = ScreenSteps.newList();

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_filter_new);

        highLowCheck = (CheckBox) findViewById(R.id.cb_high_low);
        lowHighCheck = (CheckBox) findViewById(R.id.cb_low_high);

        amPmCheck = (CheckBox) findViewById(R.id.cb_am_pm);
        pmAmCheck = (CheckBox)findViewById(R.id.cb_pm_am);

        CheckBox cabsCheck = (CheckBox) findViewById(R.id.cb_cabs);

        acCheck = (CheckBox) findViewById(R.id.chk_ac);
        nonAcCheck = (CheckBox) findViewById(R.id.chk_non_ac);
        seaterCheck = (CheckBox) findViewById(R.id.chk_seater);
        sleeperCheck = (CheckBox) findViewById(R.id.chk_sleeper);

        operatorCountView = (TextView) findViewById(R.id.operator_count);
        boardingCount = (TextView) findViewById(R.id.boarding_count);
        droppingCount = (TextView) findViewById(R.id.dropping_count);
        resetButton = (TextView) findViewById(R.id.reset);
        backButton = (TextView) findViewById(R.id.back_btn);
        applyButton = (Button) findViewById(R.id.btn_apply);

        operatorLayout = (RelativeLayout) findViewById(R.id.layout_operator);
        boardPointLayout = (RelativeLayout) findViewById(R.id.layout_board_point);
        RelativeLayout dropPointLayout = (RelativeLayout) findViewById(R.id.layout_drop_point);

        // Some values read from this bundle are replaced further down: priceSort and
        // departureFilter are read again from plain extras, and the booleans only feed the Apply
        // log line.
        Bundle carrierCodesBundle = getIntent().getBundleExtra("BUNDLE");

        priceSort = carrierCodesBundle.getString("PRICE_RANGE");
        departureFilter = carrierCodesBundle.getString("DEPARTURE_TO");
        acSelected = carrierCodesBundle.getBoolean("AC", false);
        nonAcSelected = carrierCodesBundle.getBoolean("NON_AC", false);
        seaterSelected = carrierCodesBundle.getBoolean("SEATER", false);
        sleeperSelected = carrierCodesBundle.getBoolean("SLEEPER", false);

        toolbar = (RelativeLayout) findViewById(R.id.toolbar1);
        sortLabel = (TextView) findViewById(R.id.sortByLabel);
        priceLabel = (TextView) findViewById(R.id.price);
        highLowLabel = (TextView) findViewById(R.id.high_low);
        lowHighLabel = (TextView) findViewById(R.id.low_high);
        busTypeLabel = (TextView) findViewById(R.id.busTypeLabel);
        filterByLabel = (TextView) findViewById(R.id.filterByLabel);
        operatorLabel = (TextView) findViewById(R.id.operator);
        departureLabel = (TextView) findViewById(R.id.departure);
        amPmLabel = (TextView) findViewById(R.id.am_pm);
        pmAmLabel = (TextView)findViewById(R.id.pm_am);

        // Kept by reference: Reset clears this same list in place, and Apply hands it back in the
        // result.
        selectedTravels = getIntent().getStringArrayListExtra("travelsArraylist");

        try {
            if (SessionStore.getInstance().operatorTrips.size() > 0 && SessionStore.getInstance().operatorTrips != null) {
                new HotelDetails();
                // always ends in a NullPointerException, caught below
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        // The checkbox restore below reads these plain extras; an extra that is absent leaves its
        // field null.
        priceSort = getIntent().getStringExtra("PRICE_RANGE");
        departureFilter = getIntent().getStringExtra("DEPARTURE_TO");
        acFlag = getIntent().getStringExtra("AC");
        nonAcFlag = getIntent().getStringExtra("NON_AC");
        seaterFlag = getIntent().getStringExtra("SEATER");
        sleeperFlag = getIntent().getStringExtra("SLEEPER");

        // Shares the session's list object, so active flags set on operator entries through the
        // popup adapter stay on the session's entries.
        allOperators = SessionStore.getInstance().operatorTrips;

        // The count label starts from the size of the list passed in, not from the active flags on
        // the operator list.
        operatorCountView.setText(String.valueOf(selectedTravels.size()));

        // Restoring checks here happens before any listener is attached further down, so it
        // neither fires the mutual-exclusion handlers nor rewrites the static flags. A null field
        // makes equals throw; the catch then leaves that box and every box after it as the layout
        // set them.
        try{
            // Only "", "high_low" and "low_high" are recognised; any other value leaves both price
            // boxes as the layout set them.
            if (priceSort.equals("")){
                highLowCheck.setChecked(false);
                lowHighCheck.setChecked(false);
            } else if (priceSort.equals("high_low")) {
                highLowCheck.setChecked(true);
                lowHighCheck.setChecked(false);
            } else if (priceSort.equals("low_high")) {
                highLowCheck.setChecked(false);
                lowHighCheck.setChecked(true);
            }


            // Departure order uses "AM_PM" and "PM_AM"; as with price, an unknown value leaves
            // both boxes untouched.
            if (departureFilter.equals("")){
                amPmCheck.setChecked(false);
                pmAmCheck.setChecked(false);
            } else if (departureFilter.equals("AM_PM")) {
                amPmCheck.setChecked(true);
                pmAmCheck.setChecked(false);
            } else if (departureFilter.equals("PM_AM")) {
                amPmCheck.setChecked(false);
                pmAmCheck.setChecked(true);
            }

            // Only the exact string "true" checks a bus-type box; "false", "" or any other text
            // unchecks it.
            if (acFlag.equals("true")) {
                acCheck.setChecked(true);
            } else {
                acCheck.setChecked(false);
            }
            if (nonAcFlag.equals("true")) {
                nonAcCheck.setChecked(true);
            } else {
                nonAcCheck.setChecked(false);
            }
            if (seaterFlag.equals("true")) {
                seaterCheck.setChecked(true);
            } else {
                seaterCheck.setChecked(false);
            }
            if (sleeperFlag.equals("true")) {
                sleeperCheck.setChecked(true);
            } else {
                sleeperCheck.setChecked(false);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        SessionStore.getInstance();

        // Builds a fresh popup and adapter on each tap, so search text and filtered results from
        // an earlier opening are not kept.
        boardPointLayout.setOnClickListener((View.OnClickListener) view -> {
            ArrayList<HotelDetails> points = pointSource;
            View editView = BusFilterActivityNew.this.getLayoutInflater().inflate(R.layout.search_bus_filter, null);
            RecyclerView recyclerView = (RecyclerView) editView.findViewById(R.id.recycleView);
            EditText searchCity = (EditText) editView.findViewById(R.id.search_city);
            ImageView backImage = (ImageView) editView.findViewById(R.id.img_back);
            TextView applyText = (TextView) editView.findViewById(R.id.txt_apply);

            pointAdapter = new PointListAdapter(points, BusFilterActivityNew.this);

            applyText.setOnClickListener(new FilterResetListener(BusFilterActivityNew.this));

            recyclerView.setAdapter(pointAdapter);

            // Full-screen and focusable, so the search field can take keyboard input while the
            // popup is shown.
            popupWindow = new PopupWindow(editView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // An empty BitmapDrawable gives the popup a background, which older platform versions
            // need before outside touches can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setFocusable(true);
            // applyButton is only the anchor whose window the popup attaches to; CENTER gravity
            // with zero offsets centres the popup on screen.
            popupWindow.showAtLocation(applyButton, Gravity.CENTER, 0, 0);

            backImage.setOnClickListener(new PrimaryPopupDismissListener(BusFilterActivityNew.this));
            // Inside a lambda, this is the enclosing activity, so the watcher receives
            // BusFilterActivityNew rather than the click listener.
            searchCity.addTextChangedListener(new BusFilterTextWatcher(this));
        });

        // Same popup as the boarding one, but over the shared operator list, with a checkbox per
        // row and theme colors applied.
        operatorLayout.setOnClickListener((View.OnClickListener) view -> {
            ArrayList<HotelDetails> points = allOperators;
            View editView = BusFilterActivityNew.this.getLayoutInflater().inflate(R.layout.search_bus_filter, null);
            RecyclerView recyclerView = (RecyclerView) editView.findViewById(R.id.recycleView);
            EditText searchCity = (EditText) editView.findViewById(R.id.search_city);
            ImageView backImage = (ImageView) editView.findViewById(R.id.img_back);
            TextView applyText = (TextView) editView.findViewById(R.id.txt_apply);
            LinearLayout toolbarLayout = (LinearLayout) editView.findViewById(R.id.toolbar1);

            ArrayList<MessageCallback> selectionCallback = new ArrayList<MessageCallback>();
            // Creating the adapter resets the activity's operators field to the full list, which
            // drops any search result left from an earlier opening.
            operatorAdapter = new OperatorListAdapter(points, BusFilterActivityNew.this, new TravelSelectionListener());

            if(selectedTravels.size() > 0){
                for(int i=0;i<selectedTravels.size();i++){

                }
            }

            applyText.setOnClickListener(new FilterApplyListener(BusFilterActivityNew.this));

            recyclerView.setAdapter(operatorAdapter);
            popupWindow = new PopupWindow(editView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            popupWindow.getContentView().setFocusableInTouchMode(true);
            popupWindow.getContentView().setFocusable(true);
            popupWindow.showAtLocation(applyButton, Gravity.CENTER, 0, 0);

            backImage.setOnClickListener(new PrimaryPopupCloseListener(BusFilterActivityNew.this));
            searchCity.addTextChangedListener(new BusSecondFilterTextWatcher(this));

            // Themes the popup like the main screen. A white font color becomes black on the
            // search field only, and any other color also tints the apply text. A color string
            // that cannot be parsed throws and is caught here after the earlier calls have taken
            // effect.
            try {
                new PrefsStore(BusFilterActivityNew.this.getApplicationContext());
                String fontColor = PrefsStore.getText("fontcolor");
                String bgColor   = PrefsStore.getText("color");

                if (fontColor.length() > 0) {
                    if (fontColor.equals("#ffffff")) {
                        searchCity.setTextColor(Color.parseColor("#000000"));
                    } else {
                        searchCity.setTextColor(Color.parseColor(fontColor));
                        applyText.setTextColor(Color.parseColor(fontColor));
                    }
                }

                if (bgColor.length() > 0) {
                    toolbarLayout.setBackgroundColor(Color.parseColor(bgColor));
                    applyText.setBackgroundColor(Color.parseColor(bgColor));
                }
            } catch (Exception e)  {
                e.printStackTrace();
            }
        });

        // Checking this box unchecks the other three sort boxes, so a price order and a departure
        // order never apply together; unchecking it only clears priceSort.
        highLowCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            priceSort = "";
            if (isChecked) {
                lowHighCheck.setChecked(false);
                amPmCheck.setChecked(false);
                pmAmCheck.setChecked(false);
                priceSort = "high_low";
            }
        });

        // The field is cleared first and set last because unchecking a sibling fires that
        // sibling's listener. Example: with high_low checked, checking this box sets priceSort to
        // "". It then unchecks highLow, whose listener writes "" again, and finally sets
        // "low_high", so the cascade cannot overwrite the new value.
        lowHighCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            priceSort = "";
            if (isChecked) {
                amPmCheck.setChecked(false);
                pmAmCheck.setChecked(false);
                highLowCheck.setChecked(false);
                priceSort = "low_high";
            }
        });

        // Unchecking the price boxes from here fires their listeners, which clear priceSort.
        // Example: with "low_high" set, checking amPm ends with priceSort "" and departureFilter
        // "AM_PM". setChecked on a box that is already unchecked fires nothing.
        amPmCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            departureFilter = "";
            if (isChecked) {
                pmAmCheck.setChecked(false);
                lowHighCheck.setChecked(false);
                highLowCheck.setChecked(false);
                departureFilter = "AM_PM";
            }
        });

        // Mirror of the AM_PM handler for the reverse departure order, clearing any price order
        // the same way.
        pmAmCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            departureFilter = "";
            if (isChecked) {
                amPmCheck.setChecked(false);
                lowHighCheck.setChecked(false);
                highLowCheck.setChecked(false);
                departureFilter = "PM_AM";
            }
        });

        // Attached after the restore above, so these write the static flags only on user changes
        // and on Reset.
        acCheck.setOnCheckedChangeListener(new AcCheckListener());
        nonAcCheck.setOnCheckedChangeListener(new NonAcCheckListener());
        seaterCheck.setOnCheckedChangeListener(new SeaterCheckListener());
        sleeperCheck.setOnCheckedChangeListener(new SleeperCheckListener());

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("Filter ", "Filter  PRICE_RANGE  " + priceSort + "  DEPARTURE_TO   " + departureFilter + "  AC " + acSelected + "  NON_AC " + nonAcSelected + "  SEATER " + seaterSelected + "  SLEEPER " + sleeperSelected);


                // The result carries the sort keys and the string flags, not the boolean fields;
                // CABS, BOARD_COUNT and DROP_COUNT are fixed values here.
                Intent intent = new Intent();

                // An empty string means no price order or no departure order, as left by
                // unchecking a box or by Reset.
                intent.putExtra("PRICE_RANGE", priceSort);
                intent.putExtra("DEPARTURE_TO", departureFilter);
                intent.putExtra("AC", acFlag);
                intent.putExtra("NON_AC", nonAcFlag);
                intent.putExtra("SEATER", seaterFlag);
                intent.putExtra("SLEEPER", sleeperFlag);
                intent.putExtra("CABS", false);

                intent.putExtra("OPR_COUNT", selectedOperatorCount);

                intent.putExtra("BOARD_COUNT", 0);
                intent.putExtra("DROP_COUNT", 0);

                Bundle bundle = new Bundle();
                // ArrayList is Serializable, so it fits in the bundle. The caller finds it under
                // this nested bundle key, unlike the top-level travelsArraylist extra read on
                // start.
                bundle.putSerializable("travelsArraylist" , selectedTravels);
                intent.putExtra("BUNDLEtravelsArraylist",bundle);

                // The result is set before finish so the caller's result callback receives
                // RESULT_OK together with this intent.
                BusFilterActivityNew.this.setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Static fields are reset before the boxes are unchecked. Unchecking still fires the
        // listener of each box that was checked, and that listener writes the same empty or false
        // values again.
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (acSelected) {

                }

                priceSort = "";
                departureFilter = "";
                acSelected = false;
                nonAcSelected = false;
                seaterSelected = false;
                sleeperSelected = false;

                acFlag = "false";
                nonAcFlag = "false";
                seaterFlag = "false";
                sleeperFlag = "false";

                acCheck.setChecked(false);
                nonAcCheck.setChecked(false);
                seaterCheck.setChecked(false);
                sleeperCheck.setChecked(false);
                highLowCheck.setChecked(false);
                lowHighCheck.setChecked(false);
                amPmCheck.setChecked(false);
                pmAmCheck.setChecked(false);
                selectedOperatorCount = 0;
                // Clears the list received from the intent in place, so every holder of that
                // reference sees it empty. Bound rows then show unchecked, because binding uses
                // active only while this list is non-empty.
                selectedTravels.clear();
                operatorCountView.setText("0");

                // Clears active on the adapter's full list, not only on the operators a search is
                // currently displaying.
                ArrayList<HotelDetails> allItems = operatorAdapter != null && operatorAdapter.items != null ? operatorAdapter.items : operators;
                for (int i = 0; i < allItems.size(); i++) {
                    allItems.get(i).active = false;
                }
            }
        });

        // A white font color is replaced by black on the labels and leaves the back, apply, count
        // and reset views as they are; any other color is applied to all of them. An empty string
        // keeps the layout colors. A null or unparsable value throws and is caught below, after
        // the earlier calls have already taken effect.
        try {
            new PrefsStore(BusFilterActivityNew.this);

            String fontColor = PrefsStore.getText("fontcolor");
            String bgColor	= PrefsStore.getText("color");

            if (fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    departureLabel.setTextColor(Color.parseColor("#000000"));
                    amPmLabel.setTextColor(Color.parseColor("#000000"));
                    pmAmLabel.setTextColor(Color.parseColor("#000000"));
                    sortLabel.setTextColor(Color.parseColor("#000000"));
                    priceLabel.setTextColor(Color.parseColor("#000000"));
                    highLowLabel.setTextColor(Color.parseColor("#000000"));
                    lowHighLabel.setTextColor(Color.parseColor("#000000"));
                    busTypeLabel.setTextColor(Color.parseColor("#000000"));
                    filterByLabel.setTextColor(Color.parseColor("#000000"));
                    operatorLabel.setTextColor(Color.parseColor("#000000"));

                } else {
                    departureLabel.setTextColor(Color.parseColor(fontColor));
                    amPmLabel.setTextColor(Color.parseColor(fontColor));
                    pmAmLabel.setTextColor(Color.parseColor(fontColor));
                    backButton.setTextColor(Color.parseColor(fontColor));
                    applyButton.setTextColor(Color.parseColor(fontColor));
                    operatorCountView.setTextColor(Color.parseColor(fontColor));
                    resetButton.setTextColor(Color.parseColor(fontColor));
                    sortLabel.setTextColor(Color.parseColor(fontColor));
                    priceLabel.setTextColor(Color.parseColor(fontColor));
                    highLowLabel.setTextColor(Color.parseColor(fontColor));
                    lowHighLabel.setTextColor(Color.parseColor(fontColor));
                    busTypeLabel.setTextColor(Color.parseColor(fontColor));
                    filterByLabel.setTextColor(Color.parseColor(fontColor));
                    operatorLabel.setTextColor(Color.parseColor(fontColor));
                }
            }

            // The background color tints only the toolbar and the apply button.
            if (bgColor.length() > 0) {
                toolbar.setBackgroundColor(Color.parseColor(bgColor));
                applyButton.setBackgroundColor(Color.parseColor(bgColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Operator list with a checkbox per row. items keeps the full list for searching, while the
     * activity's operators field holds what is on screen and is what binding and counting use.
     */
    public final class OperatorListAdapter extends RecyclerView.Adapter implements Filterable {
        public ArrayList<HotelDetails> items;
        public final MessageCallback selectionCallback;
        public final BusFilterActivityNew activity = BusFilterActivityNew.this;

        public OperatorListAdapter(ArrayList<HotelDetails> items, BusFilterActivityNew activity, TravelSelectionListener messageCallback) {
            this.items = items;

            // Points the activity's operators field at the same list object as items, so before
            // any search both names refer to identical entries.
            operators = items;
            operators.toString();
            selectionCallback = messageCallback;
            Log.e("Adapter", activity.toString());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new OperatorViewHolder(ViewSteps.inflateItem(viewGroup, R.layout.points_list_item, viewGroup, false));
        }

        public final class OperatorViewHolder extends RecyclerView.ViewHolder {
            public View itemView = null;

            public final CheckBox checkBox;
            public final TextView cityName;

            public OperatorViewHolder(View view) {
                super(view);

                itemView = view;

                checkBox = (CheckBox) view.findViewById(R.id.chk_point);
                cityName = (TextView) view.findViewById(R.id.city_name);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_cityname);

            }
        }

        /**
         * Binds from the displayed operators list, so position i is an index into the current
         * search result, not into items.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            OperatorViewHolder holder = (OperatorViewHolder) viewHolder;
            holder.cityName.setText(operators.get(i).operatorName);

            // Detach the previous bind's listener so setting the state below does not fire it.
            holder.checkBox.setOnCheckedChangeListener(null);

            // active drives the box only while at least one travel is selected. Both branches set
            // the state explicitly, so a recycled row never keeps another row's check.
            if (selectedTravels.size() > 0) {
                    holder.checkBox.setChecked(operators.get(i).active);
            } else {
                    // With no selected travels, the checkbox is cleared.
                    holder.checkBox.setChecked(false);
            }

            // The new listener captures this adapter and the bind-time position i.
            BusFilterCheckListener listener = new BusFilterCheckListener(this, i);
            holder.checkBox.setOnCheckedChangeListener(listener);

            // Reads the theme font color on every bind; white again becomes black, and a bad color
            // string is caught without affecting the row's text.
            try {
                new PrefsStore(BusFilterActivityNew.this.getApplicationContext());

                String fontColor = PrefsStore.getText("fontcolor");

                if (fontColor.length() > 0) {
                    holder.cityName.setTextColor(Color.parseColor((fontColor.equals("#ffffff") ? "#000000" : fontColor)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the displayed list, so the RecyclerView shrinks to the search result.
            return operators.size();
        }


        @Override
        public Filter getFilter()
        {
            return new OperatorFilter();
        }

        /**
         * Filter runs performFiltering on a worker thread and publishResults on the UI thread, so
         * only publishResults replaces operators and notifies the view.
         */
        public final class OperatorFilter extends Filter {
            @Override
            public Filter.FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<HotelDetails> tempList = new ArrayList<HotelDetails>();

                if (items == null) {
                    items = new ArrayList<HotelDetails>(operators);
                }

                // A null or empty query returns the full items list itself, restoring every
                // operator to the display.
                if (charSequence != null && charSequence.length() != 0) {
                    String filterString = charSequence.toString().toLowerCase();

                    for (int i = 0; i < items.size(); i++) {
                        // Case-insensitive prefix match on operatorName. Example: the query "Bl"
                        // becomes "bl" and matches "Blue Line" but not "Royal Blue".
                        if (items.get(i).operatorName.toLowerCase().startsWith(filterString.toString())) {
                            tempList.add(items.get(i));
                        }
                    }

                    //as publish result can only take FilterResults objects
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } else {
                    filterResults.count = items.size();
                    filterResults.values = items;
                }

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence contraint, Filter.FilterResults results) {
                // Replaces the displayed list with the result while items stays whole, so each new
                // query filters the full list rather than the previous result.
                operators = (ArrayList<HotelDetails>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Same search pattern for boarding points, with rows that only show a name and no per-row
     * selection handling.
     */
    public final class PointListAdapter extends RecyclerView.Adapter implements Filterable {
        public ArrayList<HotelDetails> items;

        public PointListAdapter(ArrayList<HotelDetails> items, BusFilterActivityNew activity) {
            this.items = items;

            // Points the activity's points field at the same list object as items until a search
            // replaces it.
            points = items;
            points.toString();
            Log.e("Adapter", activity.toString());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PointViewHolder(ViewSteps.inflateItem(viewGroup, R.layout.points_list_item, viewGroup, false));
        }

        public final class PointViewHolder extends RecyclerView.ViewHolder {
            public View itemView = null;

            public final TextView nameView;

            public PointViewHolder(View view) {
                super(view);

                itemView = view;

                CheckBox checkBox = (CheckBox) view.findViewById(R.id.chk_point);
                nameView = (TextView) view.findViewById(R.id.city_name);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_cityname);

            }
        }

        /**
         * Rows show pointName, while PointFilter matches on searchName, so a query is tested
         * against a field that may differ from the visible text.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ((PointViewHolder) viewHolder).nameView.setText(points.get(i).pointName);
        }

        @Override
        public int getItemCount() {
            // Counts the displayed list, which PointFilter replaces with each search result.
            return points.size();
        }


        @Override
        public Filter getFilter()
        {
            return new PointFilter();
        }

        public final class PointFilter extends Filter {
            @Override
            public Filter.FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<HotelDetails> tempList = new ArrayList<HotelDetails>();

                if (items == null) {
                    items = new ArrayList<HotelDetails>(points);
                }

                if (charSequence != null && charSequence.length() != 0) {
                    String filterString = charSequence.toString().toLowerCase();

                    for (int i = 0; i < items.size(); i++) {
                        // Case-insensitive prefix match on searchName. Example: "pa" keeps an
                        // entry whose searchName starts with "Pa" and drops one that only contains
                        // it later.
                        if (items.get(i).searchName.toLowerCase().startsWith(filterString.toString())) {
                            tempList.add(items.get(i));
                        }
                    }

                    //as publish result can only take FilterResults objects
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } else {
                    filterResults.count = items.size();
                    filterResults.values = items;
                }

                return filterResults;
            }

            @Override
            public void publishResults(CharSequence contraint, Filter.FilterResults results) {
                // Replaces the displayed points with the result; items stays whole for the next
                // query.
                points = (ArrayList<HotelDetails>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Callback handed to the operator adapter that edits selectedTravels by operator name:
     * onMessage removes the name and onError adds it.
     */
    public final class TravelSelectionListener implements MessageCallback {
        @Override
        public final void onMessage(String message) {
            // ArrayList.remove(Object) drops only the first equal entry and does nothing if the
            // name is absent.
            selectedTravels.remove(message);
        }

        @Override
        public final void onError(String message) {
            // add appends even when the name is already listed, so duplicates can occur and then
            // each needs its own removal.
            selectedTravels.add(message);
        }
    }
}
