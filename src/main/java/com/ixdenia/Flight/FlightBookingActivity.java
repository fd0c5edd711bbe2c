/*
 * Collects a flight search on one screen and sends it to the server. The user picks source and
 * destination cities from a server-loaded list shown in a full-screen popup, picks departure and
 * return dates with date pickers, and sets traveller counts and cabin class in a bottom sheet.
 * Each choice is written to public fields of the activity. SearchClickListener checks those fields
 * in a fixed order and then calls searchFlights, which reads them into a request. Picks are also
 * copied into the SessionStore singleton. The destination popup reuses the city list loaded for
 * the source, so a source must be picked first. When a dashboard image or video is stored in
 * preferences, it appears in its own popup.
 */
package com.ixdenia.Flight;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.DismissCallback;
import app.api.ApiService;
import app.model.DataCallback;
import json.JsonObjectWrapper;
import app.dialog.ErrorDialog;
import extractor.ExtractorsFactory;
import app.flight.AirportListCallback;
import app.flight.ClearPopupDismissListener;
import app.flight.ConsumeKeyEventListener;
import app.flight.ConsumeKeyListener;
import app.flight.DismissPopupClickListener;
import app.flight.DismissWindowButtonListener;
import app.flight.DismissWindowClickListener;
import app.flight.FlightSearchCallback;
import app.flight.PopupDismissClickListener;
import app.flight.PopupDismissListener;
import app.flight.ProgressBarRequestListener;
import media.BandwidthMeterImpl;
import media.DataSourceFactory;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import resources.DrawableUtils;
import session.SessionStore;
import source.VideoMediaSource;
import util.PrefsHelper;
import util.StringUtils;
import app.navigation.VideoPlayer;
import app.navigation.VideoPlayerFactory;

import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Flight.Model.FlightListItems;
import com.ixdenia.Flight.Model.StringQuad;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Shared state lives in public fields. The city select listeners write codes and names, the date
 * pickers write departureDate and returnDate, and the bottom sheet listeners write counts and
 * classCode. searchFlights and the static accessors at the end read these fields back. Most view
 * fields are looked up once in onCreate and are null before it runs.
 */
public class FlightBookingActivity extends AppCompatActivity {


    /**
     * Shows the adult count inside the bottom sheet. searchFlights sends this text, not
     * adultTotalCount, so the plus and minus listeners update both together.
     */
    public FontBoldTextView adultCount;

    /**
     * Holds whichever city popup was built last, source or destination. Both builders assign it,
     * and both select listeners dismiss the popup through this field.
     */
    public PopupWindow cityPopup;
    /**
     * Code sent as "to" and "mto". It changes when the swap button reverses the cities, while
     * toCodeAlt keeps the code as it was picked.
     */
    public String toCode = "";
    public Button_ipay addCityButton;
    /**
     * Cabin code sent as "class" and "mclass". It is set from the checked class button's label in
     * onCreate and again on Done; for example, "Business Class" gives "BSE". It stays "" until a
     * label matches, and a label outside the six known ones leaves the previous code in place.
     */
    public String classCode = "";
    public String toName = "";
    /**
     * The destination code exactly as picked. The swap listener copies it into fromCode or toCode,
     * and a swap never changes it, so the picked order can always be restored.
     */
    public String toCodeAlt = "";
    /**
     * Dates sent to the server, in yyyy-MM-dd with a two-digit month and day. onCreate fills
     * departureDate with today, so a one-way search can go out without opening the picker.
     * returnDate stays "" until the return picker runs, and switching back to one-way does not
     * clear it.
     */
    public String departureDate = "";
    public String returnDate = "";
    public Edittext_ipay departureText,returnText;

    public PopupWindow dashboardPopup;


    public BottomSheetDialog bottomSheet;
    /**
     * fromCode is the code currently sent as "from". fromCodeAlt holds the code as picked and
     * fromName the picked name, which the swap listener uses to restore the picked order.
     */
    public String fromCode = "";
    public String fromName = "";
    public String fromCodeAlt = "";

    public PrefsStore preferences;

    /**
     * 0 means the from and to fields show the cities in the picked order, and 1 means they show
     * them reversed. The swap listener reads this value to choose which names and codes to copy,
     * then flips it.
     */
    public int swapState = 0;
    public LinearLayout flightLayout;

    public RadioGroup classGroup;
    public FontBoldTextView doneButton, childCount, infantCount;
    public ImageView removeAdultButton, addAdultButton, removeChildButton, addChildButton, removeInfantButton, addInfantButton;

    /**
     * Counts behind the plus and minus buttons. Adults stop at 1 and children and infants at 0 on
     * the minus side. The add listeners set no upper limit.
     */
    public int adultTotalCount = 1,
            childTotalCount = 0,
            infantTotalCount = 0;
    public Toolbar toolbar;
    /**
     * Holds either "OneWay" or "Return". SearchClickListener uses it to decide whether a return
     * date is required and compared, and searchFlights sends it as "route". The round-trip tab,
     * the return date field and the one-way tab set it; the multi-city tab does not.
     */
    public String tripType;
    public FontTextView oneWayText, roundTripText, multiCityText;
    public DestinationCityAdapter destinationAdapter;


    /**
     * Parsed forms of departureDate and returnDate. Only the return-trip branch of
     * SearchClickListener fills them, to run its before-check.
     */
    public Date departureDateValue,returnDateValue;

    public ErrorDialog errorDialog;
    public SourceCityAdapter sourceAdapter;

    public View bottomSheetView;
    public Edittext_ipay travellersText, classText;
    public RadioButton selectedClassButton;

    public Button_ipay searchButton;
    public RadioGroup tripTypeGroup;
    public RadioButton oneWayRadio, roundTripRadio, bySeatRadio, splitReturnRadio, multiCityRadio;
    public FontBoldTextView multiFromText;
    public LinearLayout fromLayout, toLayout, multiSourceLayout, sourceLayout, dateLayout;
    public FontBoldTextView fromText, toText;
    public ImageView swapButton;
    public ListView multiListView;
    public VideoPlayer player;
    public JsonObjectWrapper dateHelper;
    public String clickAction;
    /**
     * Strings reached through the static accessors at the end. showErrorDialog shows
     * alternateSessionValue as its message when it is non-empty.
     */
    public String sessionValue, alternateSessionValue,extraValue, errorValue;

    public ArrayList<FlightListItems> outboundItems,returnItems;

    /**
     * City rows for both popups. Each tap on the source field clears this list before requesting
     * it again. Both adapters are built over this same list object, so the destination popup shows
     * whatever the last source request loaded.
     */
    public final ArrayList<StringQuad> cities = new ArrayList<> ();

    public final ArrayList<FlightListItems> outboundItemsList = new ArrayList <>();
    public final ArrayList<FlightListItems> returnItemsList = new ArrayList <>();

    /**
     * Labels appended by the add-city button. It backs multiAdapter in the multi-city list, and
     * each add is followed by notifyDataSetChanged.
     */
    public final ArrayList<String> multiCities = new ArrayList <>();

    /**
     * Builds the flight search request from the activity's fields and sends it asynchronously. The
     * result goes to a FlightSearchCallback constructed with the activity. In the code shown,
     * SearchClickListener calls this method only after all of its checks pass, and the info dialog
     * is raised before the request is built.
     */
    public static void searchFlights(FlightBookingActivity activity){
        DialogManager.getInstance().showInfo(activity, "Please Wait", "While Processing");
        HashMap params = new HashMap <>();
        params.put("type", "flight_search");
        params.put("admin_id", "10001");
        // Each helper call takes the preferences store, a preference key, the map and a parameter
        // key. The last helper in the chain also returns the ApiService that sends the map.
        androidx.recyclerview.widget.FormSteps.putPref(activity.preferences, "token", params, "token");
        androidx.recyclerview.widget.FormSteps.putPref(activity.preferences, "userid", params, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(activity.preferences, "roleid", params, "roleid", "eDevice", "ANDROID");
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        // Both the plain keys and the "m"-prefixed keys are filled on every search. from/to and
        // mfrom/mto carry the same two codes. departure and arrival both carry departureDate, and
        // mdeparture and marrival carry returnDate, which holds the last pick or "" if the return
        // picker never ran.
        params.put("from", activity.fromCode);
        params.put("to", activity.toCode);
        params.put("class", activity.classCode);
        params.put("route", activity.tripType);
        params.put("departure", activity.departureDate);
        params.put("arrival", activity.departureDate);
        // Counts are read from the bottom sheet TextViews, so a search reflects the plus and minus
        // taps even if Done was never pressed. travellersText is only a summary and is not sent.
        params.put("adult", activity.adultCount.getText().toString());
        params.put("child", activity.childCount.getText().toString());
        params.put("infant", activity.infantCount.getText().toString());
        params.put("mdeparture", activity.returnDate);
        params.put("marrival", activity.returnDate);
        params.put("mfrom", activity.fromCode);
        params.put("mto", activity.toCode);
        params.put("mclass", activity.classCode);
        androidx.recyclerview.widget.FormSteps.putPref(activity.preferences, "latitude", params, "latitude");
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(activity.preferences, "longitude", params,
                "longitude", ApiService.class);

        apiService.getResponse(params).enqueue(new FlightSearchCallback(activity));
    }

    /**
     * Builds a new adapter and a new popup on every call, replacing sourceAdapter and cityPopup.
     * Tapping a row leads to SourceCitySelectListener. Typing in the search field is handled by
     * FlightBookingSearchWatcher, which is constructed with the activity.
     */
    public final void showCityPopup() {
        sourceAdapter = new SourceCityAdapter(cities, this, new SourceCitySelectListener());
        // Hides the soft keyboard first, using the decor view's window token, so it does not stay
        // open over the full-screen list.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.search_hotel, null);

        ImageView close = popupView.findViewById(R.id.img_back);
        // Resolves the back arrow drawable by name at run time. getIdentifier returns 0 when no
        // such drawable exists, and getDrawable throws for id 0.
        int id = getResources().getIdentifier("@drawable/ic_left_arrow", null, getPackageName());
        close.setImageDrawable(getResources().getDrawable(id));
        EditText searchCity = popupView.findViewById(R.id.search_city);

        RecyclerView recyclerView = popupView.findViewById(R.id.recycleView);

        recyclerView.setAdapter(sourceAdapter);
        // Passing focusable true lets the popup take key events and text input for its search
        // field.
        cityPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        cityPopup.setTouchable(true);
        cityPopup.setOutsideTouchable(true);
        // On older platform versions, a PopupWindow reacts to outside touches and back presses
        // only when it has a non-null background. This drawable wraps a null bitmap, so nothing is
        // drawn.
        cityPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        cityPopup.setAnimationStyle(R.style.PopupAnimation);
        cityPopup.getContentView().setFocusableInTouchMode(true);
        cityPopup.getContentView().setFocusable(true);
        cityPopup.getContentView().setOnKeyListener(new ConsumeKeyListener());

        LinearLayout toolbarLayout = popupView.findViewById(R.id.toolbar1);
        // Theme colors are read from preferences as color strings. Color.parseColor throws on a
        // malformed value, and the catch swallows it, so the popup still opens with default
        // colors. A white font color is not applied to the search field.
        try {
            String fontcolor = preferences.getText("fontcolor");
            String color = preferences.getText("color");

            if (fontcolor != null && fontcolor.length() > 0 && !fontcolor.equals("#ffffff")) {
                searchCity.setTextColor(Color.parseColor(fontcolor));
            }

            if (color != null && color.length() > 0) {
                toolbarLayout.setBackgroundColor(Color.parseColor(color));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // fromText only supplies the window token here. Gravity CENTER with zero offsets places
        // the full-screen popup at the middle of the window.
        cityPopup.showAtLocation(fromText, Gravity.CENTER, 0, 0);

        close.setOnClickListener(new DismissWindowClickListener(this));
        searchCity.addTextChangedListener(new FlightBookingSearchWatcher(this));
    }



    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Order matters in this method. preferences and departureDate are set before any listener
        // can fire. The bottom sheet is inflated before its count views and class group are looked
        // up. The class group must already have a checked button when the class label is read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_booking);
        returnText = findViewById(R.id.returnDate);
        departureText = findViewById(R.id.departureText);
        // Today's date in yyyy-MM-dd becomes the default departure value. It is shown in that same
        // format until the picker replaces the field text with dd-MM-yyyy.
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        departureDate = df.format(currentTime);
        // Must exist before any popup, adapter bind or request reads preferences.
        preferences = new PrefsStore(this);
        departureText.setText(departureDate);
        TextInputLayout travellersInput = findViewById(R.id.travellerInput);
        flightLayout = findViewById(R.id.flightlayout);
        TextInputLayout classInput = findViewById(R.id.classInput);
        travellersText = findViewById(R.id.travellerText);
        classText = findViewById(R.id.classText);

        new DashboardHelper(this);

        // The bottom sheet is created once and reused. The travellers and class fields show it,
        // and Done hides it. Calling hide() here keeps it closed until the first tap.
        bottomSheet = new BottomSheetDialog(this);
        bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_flight, null);
        bottomSheet.setContentView(bottomSheetView);
        bottomSheet.setCanceledOnTouchOutside(true);
        bottomSheet.hide();
        doneButton = bottomSheetView.findViewById(R.id.doneBtn);
        LinearLayout classLayout = bottomSheetView.findViewById(R.id.classlayout);
        LinearLayout travellersLayout = bottomSheetView.findViewById(R.id.travellerslayout);
        oneWayText = findViewById(R.id.onewwaytripvalue);
        roundTripText = findViewById(R.id.roundtripvalue);
        swapButton = findViewById(R.id.swap_cities);
        multiCityText = findViewById(R.id.multicity);

        // The count views and the class group live in the bottom sheet layout, so they are looked
        // up on bottomSheetView rather than on the activity.
        adultCount = bottomSheetView.findViewById(R.id.adultTotal);
        childCount = bottomSheetView.findViewById(R.id.childrenTotal);
        infantCount = bottomSheetView.findViewById(R.id.infantTotal);

        FontBoldTextView labelAdult = bottomSheetView.findViewById(R.id.adultLabel);
        FontBoldTextView labelChild = bottomSheetView.findViewById(R.id.childrenLabel);
        FontBoldTextView labelInfant =bottomSheetView.findViewById(R.id.infantsLabel);
        FontTextView labelAdultYears = bottomSheetView.findViewById(R.id.adultYearLabel);
        FontTextView labelChildYears = bottomSheetView.findViewById(R.id.childrenYearLabel);
        FontTextView labelInfantYears =bottomSheetView.findViewById(R.id.infantYearLabel);

        removeAdultButton = bottomSheetView.findViewById(R.id.removeAdult);
        addAdultButton = bottomSheetView.findViewById(R.id.addAdult);

        removeChildButton = bottomSheetView.findViewById(R.id.removeChildren);
        addChildButton = bottomSheetView.findViewById(R.id.addChildren);

        removeInfantButton = bottomSheetView.findViewById(R.id.removeInfants);
        addInfantButton = bottomSheetView.findViewById(R.id.addInfants);

        classGroup = bottomSheetView.findViewById(R.id.radioGroup);

        // Each count has its own plus and minus listener. The listeners update the int field and
        // the matching TextView together.
        addAdultButton.setOnClickListener(new AddAdultClickListener());
        removeAdultButton.setOnClickListener(new RemoveAdultClickListener());
        addChildButton.setOnClickListener(new AddChildClickListener());
        removeChildButton.setOnClickListener(new RemoveChildClickListener());
        addInfantButton.setOnClickListener(new AddInfantClickListener());
        removeInfantButton.setOnClickListener(new RemoveInfantClickListener());


        searchButton = findViewById(R.id.searchFlight);
        tripTypeGroup = findViewById(R.id.radioGroupTrip);
        multiCityRadio = findViewById(R.id.radioMulti);
        toolbar = findViewById(R.id.toolbar1);
        FontTextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Flight Ticket Booking");
        oneWayRadio = findViewById(R.id.radioOneWay);
        bySeatRadio = findViewById(R.id.radioBySeat);
        splitReturnRadio = findViewById(R.id.radioSplret);
        roundTripRadio = findViewById(R.id.radioRoundTrip);
        fromText = findViewById(R.id.fromText);
        toText = findViewById(R.id.toText);
        fromLayout = findViewById(R.id.fromLayout);
        toLayout = findViewById(R.id.toLayout);
        multiSourceLayout = findViewById(R.id.multisourceLayout);
        sourceLayout = findViewById(R.id.sourceLayout);
        dateLayout = findViewById(R.id.dateLayout);

        LinearLayout multiFrom = findViewById(R.id.multiFromLayout);
        LinearLayout multiTo = findViewById(R.id.multitoLayout);
        FontTextView multiFromLabel = findViewById(R.id.multifromLabel);
        FontTextView multiToLabel = findViewById(R.id.multitoLabel);
        multiFromText = findViewById(R.id.multifromText);
        FontBoldTextView multiToText = findViewById(R.id.multitoText);
        TextInputLayout multiDateInput = findViewById(R.id.multidepartureInput);
        Edittext_ipay multiDepartureText = findViewById(R.id.multidepartureText);
        multiListView = findViewById(R.id.multiListView);
        addCityButton = findViewById(R.id.addCitybtn);




        RadioGroup tripTypeGroup1 = findViewById(R.id.radioGroupTrip1);


        // The trip starts as one-way, with a greyed "Add Return Date" hint on the return field.
        // The earlier assignment of "" is overwritten at once.
        tripType = "";
        returnText.setHint("Add Return Date");
        tripType = "OneWay";
        try {

            // A non-empty "click_action" extra becomes SessionStore's opCode, which the source
            // city request later sends as "op_code". When the extra is absent or empty, opCode is
            // left as it was.
            if (getIntent().getExtras() != null) {
                clickAction = getIntent().getStringExtra("click_action");
                if (clickAction != null && !clickAction.equals("")) {
                    SessionStore.getInstance().opCode = clickAction;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }




        // getCheckedRadioButtonId returns -1 when nothing is checked. findViewById(-1) then
        // returns null and the next lines throw, so the layout has to check one class by default.
        int selectedId = classGroup.getCheckedRadioButtonId();

        selectedClassButton = bottomSheetView.findViewById(selectedId);
        classText.setText(selectedClassButton.getText().toString());
        // Maps the class label to its code, for example "First Class" to "FCL". The Done listener
        // repeats the same chain.
        if (StringUtils.inputEquals(classText, "Economy")) {
            classCode = "ECY";
        } else if (StringUtils.inputEquals(classText, "Premium Economy")) {
            classCode = "PEY";
        } else if (StringUtils.inputEquals(classText, "Business Class")) {
            classCode = "BSE";
        } else if (StringUtils.inputEquals(classText, "Premium Business")) {
            classCode = "PBS";
        } else if (StringUtils.inputEquals(classText, "First Class")) {
            classCode = "FCL";
        } else if (StringUtils.inputEquals(classText, "All Classes")) {
            classCode = "All";
        }
        try {
            @SuppressLint("SimpleDateFormat")
            DateFormat sdf = new SimpleDateFormat("hh:mm:ss");
            Date firstTime = sdf.parse("20:00:00");
            Date secondTime = sdf.parse("23:00:00");
            long difference = secondTime.getTime() - firstTime.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }





        // The seven blocks cover every mix of non-zero counts, and their conditions exclude each
        // other, so at most one sets the summary. When all three counts are "0", the field keeps
        // its current text. For example, adults "2", children "0" and infants "1" match only the
        // adult-and-infant block, giving "2\tAdult\t,1\tInfant".
        if (!PrefsHelper.textEquals(adultCount, "0") && PrefsHelper.textEquals(childCount, "0") && PrefsHelper.textEquals(infantCount, "0")) {
            travellersText.setText(adultCount.getText().toString() + "\tAdult");
        }
        if (PrefsHelper.textEquals(adultCount, "0") && !PrefsHelper.textEquals(childCount, "0") && PrefsHelper.textEquals(infantCount, "0")) {
            travellersText.setText(childCount.getText().toString() + "\tChildren");
        }
        if (PrefsHelper.textEquals(adultCount, "0") && PrefsHelper.textEquals(childCount, "0") && !PrefsHelper.textEquals(infantCount, "0")) {
            travellersText.setText(infantCount.getText().toString() + "\tInfant");
        }
        if (!PrefsHelper.textEquals(adultCount, "0") && !PrefsHelper.textEquals(childCount, "0") && PrefsHelper.textEquals(infantCount, "0")) {
            travellersText.setText(adultCount.getText().toString() + "\tAdult\t," + childCount.getText().toString() + "\tChildren");
        }
        if (PrefsHelper.textEquals(adultCount, "0") && !PrefsHelper.textEquals(childCount, "0") && !PrefsHelper.textEquals(infantCount, "0")) {
            travellersText.setText(childCount.getText().toString() + "\tChild\t," + infantCount.getText().toString() + "\tInfant");
        }
        if (!PrefsHelper.textEquals(adultCount, "0") && PrefsHelper.textEquals(childCount, "0") && !PrefsHelper.textEquals(infantCount, "0")) {
            travellersText.setText(adultCount.getText().toString() + "\tAdult\t," + infantCount.getText().toString() + "\tInfant");
        }
        if (!PrefsHelper.textEquals(adultCount, "0") && !PrefsHelper.textEquals(childCount, "0") && !PrefsHelper.textEquals(infantCount, "0")) {
            travellersText.setText(adultCount.getText().toString() + "\tAdult\t," + childCount.getText().toString() + "\tChild\t," + infantCount.getText().toString() + "\tInfant");
        }


        // The greyed hint marks the return date as optional while the trip is one-way.
        returnText.setHintTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));

        // Switching to round trip only changes tripType and the tab styling. Any earlier return
        // value is kept, and SearchClickListener then requires a return date before sending.
        roundTripText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tripType = "Return";
                returnText.setHint("Return Date");
                returnText.setHintTextColor(getResources().getColor(R.color.black));
                roundTripText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                oneWayText.setBackground(null);
                roundTripText.setTextColor(getResources().getColor(R.color.white));
                oneWayText.setTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));
                multiCityText.setTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));
                multiCityText.setBackground(null);

            }
        });
        // Swaps only when both cities are shown. Names come from fromName and toName, and codes
        // from the Alt fields, which a swap never changes. Repeated taps therefore alternate
        // between the picked order and the reversed one. Example: picked A to B; the first tap
        // shows B to A with fromCode set to toCodeAlt, and the second tap shows A to B again.
        swapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PrefsHelper.textEquals(fromText, "") && !PrefsHelper.textEquals(toText, "")) {
                    if (swapState == 0) {
                        fromText.setText(toName);
                        toText.setText(fromName);
                        swapState = 1;
                        fromText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swapfromleft));
                        toText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swapfromleft));
                        fromCode = toCodeAlt;
                        toCode = fromCodeAlt;
                    } else {
                        fromText.setText(fromName);
                        toText.setText(toName);
                        swapState = 0;
                        fromText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swapfromleft));
                        toText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swapfromleft));
                        fromCode = fromCodeAlt;
                        toCode = toCodeAlt;
                    }
                }

            }
        });
        // Going back to one-way empties the return field's text, so a later round trip needs a new
        // return pick before the search passes. returnDate itself keeps its value.
        oneWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tripType = "OneWay";
                oneWayText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                returnText.setHint("Add Return Date");
                returnText.setText("");
                returnText.setHintTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));
                roundTripText.setBackground(null);
                oneWayText.setTextColor(getResources().getColor(R.color.white));
                roundTripText.setTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));
                multiCityText.setTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));
                multiCityText.setBackground(null);
            }
        });
        // Only restyles the three tabs; tripType is left as it was.
        multiCityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiCityText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                roundTripText.setBackground(null);
                oneWayText.setBackground(null);
                oneWayText.setTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));
                multiCityText.setTextColor(getResources().getColor(R.color.white));
                roundTripText.setTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));
            }
        });

        // When the one-way radio ends up checked, the return field's text is cleared.
        oneWayRadio.setOnCheckedChangeListener(new TripTypeCheckListener());
        // A tap anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This listener and the three after it each force their own button on and the other trip
        // buttons off whenever their state changes, in either direction. Each setChecked call can
        // fire another of these listeners.
        roundTripRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                roundTripRadio.setChecked(true);
                oneWayRadio.setChecked(false);
                multiCityRadio.setChecked(false);
                splitReturnRadio.setChecked(false);
                bySeatRadio.setChecked(false);
            }
        });
        multiCityRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                oneWayRadio.setChecked(false);
                roundTripRadio.setChecked(false);
                splitReturnRadio.setChecked(false);
                bySeatRadio.setChecked(false);
                multiCityRadio.setChecked(true);
            }
        });
        splitReturnRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                splitReturnRadio.setChecked(true);
                oneWayRadio.setChecked(false);
                roundTripRadio.setChecked(false);
                bySeatRadio.setChecked(false);
                multiCityRadio.setChecked(false);
            }
        });
        bySeatRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                oneWayRadio.setChecked(false);
                roundTripRadio.setChecked(false);
                splitReturnRadio.setChecked(false);
                multiCityRadio.setChecked(false);
                bySeatRadio.setChecked(true);
            }
        });

        // When the checked button matches "Multi City" through FormSteps.buttonHasText, the
        // multi-city layout is shown and the normal source and date layouts are hidden. Any other
        // trip button restores them.
        tripTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton tripType = (RadioButton) findViewById(tripTypeGroup.getCheckedRadioButtonId());
                if (androidx.recyclerview.widget.FormSteps.buttonHasText(tripType, "Multi City")) {
                    dateLayout.setVisibility(View.GONE);
                    sourceLayout.setVisibility(View.GONE);
                    multiSourceLayout.setVisibility(View.VISIBLE);

                }
                else{
                    dateLayout.setVisibility(View.VISIBLE);
                    sourceLayout.setVisibility(View.VISIBLE);
                    multiSourceLayout.setVisibility(View.GONE);
                }

            }
        });

        @SuppressLint("SimpleDateFormat")
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateBooking = sdf.parse("2019-04-08 16:00:00");

            Date dateCurrent = sdf.parse("2019-04-08 17:15:00");
            long difference = dateCurrent.getTime() - dateBooking.getTime();
            int daysInMilli = 1000 * 60 * 60 * 24;
            int minutesInMilli = 1000 * 60;
            int hoursInMilli = minutesInMilli * 60;

            int elapsedDays = (int) (difference / daysInMilli);
            int elapsedMinutes = (int) difference / minutesInMilli % 60;
            long elapsedHours = difference / hoursInMilli;

            System.out.println("Number of days difference is1: " + elapsedDays);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Adds a drop-down arrow on the right side of both date fields.
        departureText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        returnText.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);

        // The travellers field and the class field both open the same bottom sheet, which holds
        // the counts and the class together.
        travellersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.show();
            }
        });

        classText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.show();
            }
        });
        returnText.setOnClickListener(new ReturnDatePickerListener());

        departureText.setOnClickListener(new DepartureDatePickerListener());
        SessionStore.getInstance();
        SessionStore.getInstance();
        SessionStore.getInstance();

        // Done rebuilds the summary from the count texts with the same seven blocks as onCreate,
        // re-reads the checked class and maps it to classCode, then hides the sheet. If the sheet
        // is closed another way, such as an outside touch, the summary and classCode stay as they
        // were, but the changed counts still reach searchFlights.
        doneButton.setOnClickListener(
                (View.OnClickListener) v -> {
                    if (!PrefsHelper.textEquals(adultCount, "0") && PrefsHelper.textEquals(childCount, "0") && PrefsHelper.textEquals(infantCount, "0")) {
                        travellersText.setText(adultCount.getText().toString() + "\tAdult");
                    }
                    if (PrefsHelper.textEquals(adultCount, "0") && !PrefsHelper.textEquals(childCount, "0") && PrefsHelper.textEquals(infantCount, "0")) {
                        travellersText.setText(childCount.getText().toString() + "\tChildren");
                    }
                    if (PrefsHelper.textEquals(adultCount, "0") && PrefsHelper.textEquals(childCount, "0") && !PrefsHelper.textEquals(infantCount, "0")) {
                        travellersText.setText(infantCount.getText().toString() + "\tInfant");
                    }
                    if (!PrefsHelper.textEquals(adultCount, "0") && !PrefsHelper.textEquals(childCount, "0") && PrefsHelper.textEquals(infantCount, "0")) {
                        travellersText.setText(adultCount.getText().toString() + "\tAdult\t," + childCount.getText().toString() + "\tChildren");
                    }
                    if (PrefsHelper.textEquals(adultCount, "0") && !PrefsHelper.textEquals(childCount, "0") && !PrefsHelper.textEquals(infantCount, "0")) {
                        travellersText.setText(childCount.getText().toString() + "\tChild\t," + infantCount.getText().toString() + "\tInfant");
                    }
                    if (!PrefsHelper.textEquals(adultCount, "0") && PrefsHelper.textEquals(childCount, "0") && !PrefsHelper.textEquals(infantCount, "0")) {
                        travellersText.setText(adultCount.getText().toString() + "\tAdult\t," + infantCount.getText().toString() + "\tInfant");
                    }
                    if (!PrefsHelper.textEquals(adultCount, "0") && !PrefsHelper.textEquals(childCount, "0") && !PrefsHelper.textEquals(infantCount, "0")) {
                        travellersText.setText(adultCount.getText().toString() + "\tAdult\t," + childCount.getText().toString() + "\tChild\t," + infantCount.getText().toString() + "\tInfant");
                    }
                    int checkedId = classGroup.getCheckedRadioButtonId();

                    selectedClassButton = bottomSheetView.findViewById(checkedId);
                    classText.setText(selectedClassButton.getText().toString());
                    if (StringUtils.inputEquals(classText, "Economy")) {
                        classCode = "ECY";
                    } else if (StringUtils.inputEquals(classText, "Premium Economy")) {
                        classCode = "PEY";
                    } else if (StringUtils.inputEquals(classText, "Business Class")) {
                        classCode = "BSE";
                    } else if (StringUtils.inputEquals(classText, "Premium Business")) {
                        classCode = "PBS";
                    } else if (StringUtils.inputEquals(classText, "First Class")) {
                        classCode = "FCL";
                    } else if (StringUtils.inputEquals(classText, "All Classes")) {
                        classCode = "All";
                    }
                    bottomSheet.hide();
                });

        searchButton.setOnClickListener(new SearchClickListener());

        // Every tap clears the city list and requests it again with type "flight_city". An
        // AirportListCallback constructed with the activity handles the response, and the info
        // dialog is raised before the request is sent.
        fromLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cities.clear();
                DialogManager.getInstance().showInfo(FlightBookingActivity.this, "Please Wait", "While Processing");
                HashMap params = new HashMap <>();
                params.put("type", "flight_city");
                params.put("admin_id", "10001");
                androidx.recyclerview.widget.FormSteps.putPref(preferences, "token", params, "token");
                androidx.recyclerview.widget.FormSteps.putPref(preferences, "userid", params, "userid");
                params.put("roleid", preferences.getText("roleid"));
                params.put("eDevice", "ANDROID");
                params.put("op_code", SessionStore.getInstance().opCode);
                params.put("appversion", "2.8.9");
                params.put("appversioncode", DashboardHelper.requestCode);
                androidx.recyclerview.widget.FormSteps.putPref(preferences, "latitude", params, "latitude");
                ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(preferences, "longitude", params,
                        "longitude", ApiService.class);

                apiService.getResponse(params).enqueue(new AirportListCallback(FlightBookingActivity.this));
            }
        });
        // A destination can be picked only after a source name is shown. The popup reuses the
        // cities list from the source request. It is built like showCityPopup but uses
        // DestinationCityAdapter and the destination select listener, with toLayout as its anchor.
        toLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsHelper.textEquals(fromText, "")) {
                    Toast.makeText(FlightBookingActivity.this, "Select Source", Toast.LENGTH_SHORT).show();
                } else {
                    destinationAdapter = new DestinationCityAdapter(cities, FlightBookingActivity.this, new DestinationCitySelectListener());
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    LayoutInflater inflater = getLayoutInflater();
                    @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.search_hotel, null);
                    ImageView close = popupView.findViewById(R.id.img_back);
                    int id = getResources().getIdentifier("@drawable/ic_left_arrow", null, getPackageName());
                    close.setImageDrawable(getResources().getDrawable(id));
                    EditText searchCity = popupView.findViewById(R.id.search_city);

                    LinearLayout toolbarLayout = popupView.findViewById(R.id.toolbar1);
                    RecyclerView recyclerView = popupView.findViewById(R.id.recycleView);


                    recyclerView.setAdapter(destinationAdapter);
                    cityPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
                    cityPopup.setTouchable(true);
                    cityPopup.setOutsideTouchable(true);
                    cityPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                    cityPopup.setAnimationStyle(R.style.PopupAnimation);
                    cityPopup.getContentView().setFocusableInTouchMode(true);
                    cityPopup.getContentView().setFocusable(true);
                    cityPopup.getContentView().setOnKeyListener(new ConsumeKeyEventListener());

                    try {
                        String fontcolor = preferences.getText("fontcolor");
                        String color = preferences.getText("color");

                        if (fontcolor != null && fontcolor.length() > 0 && !fontcolor.equals("#ffffff")) {
                            searchCity.setTextColor(Color.parseColor(fontcolor));
                        }

                        if (color != null && color.length() > 0) {
                            toolbarLayout.setBackgroundColor(Color.parseColor(color));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cityPopup.showAtLocation(toLayout, Gravity.CENTER, 0, 0);

                    close.setOnClickListener(new DismissWindowButtonListener(FlightBookingActivity.this));
                    searchCity.addTextChangedListener(new FlightBookingFilterWatcher(FlightBookingActivity.this));
                }
            }
        });

        // The list view shows multiCities through this adapter. Each add in the listener below
        // changes the list and then calls notifyDataSetChanged.
        ArrayAdapter<String> multiAdapter = new ArrayAdapter <String> (this,R.layout.items_list_view_layout,multiCities);
        multiListView.setAdapter(multiAdapter);
        // Appends whatever the multi-city source text currently holds, even "", then refreshes the
        // list and resizes it so all rows fit without scrolling.
        addCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiListView.setVisibility(View.VISIBLE);
                String value = multiFromText.getText().toString();
                multiCities.add(value);
                ArrayList<String> sampleCopy = multiCities == null ? new ArrayList<>() : new ArrayList<>(multiCities);
                multiAdapter.notifyDataSetChanged();
                justifyListViewHeightBasedOnChildren(multiListView);


            }
        });


        // An image stored under "dashpopupimage" takes precedence. A video under "dashpopupvideo"
        // is used only when no image is stored. With neither, dashboardPopup stays null and
        // onWindowFocusChanged does nothing.
        if (!PrefsHelper.prefEquals(preferences, "dashpopupimage", "")) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.dashboardimage, null);
            dashboardPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            dashboardPopup.setTouchable(true);
            dashboardPopup.setOutsideTouchable(false);
            dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
            dashboardPopup.getContentView().setFocusableInTouchMode(true);
            dashboardPopup.getContentView().setFocusable(true);
            // The image popup is not shown here. onWindowFocusChanged shows it once the window has
            // focus.
            dashboardPopup.setOnDismissListener(new ClearPopupDismissListener(this));

            ProgressBar progressBar = popupView.findViewById(R.id.progressdashboard);
            ImageView image = popupView.findViewById(R.id.image);
            image.setVisibility(View.VISIBLE);
            RequestManager requestManager = com.bumptech.glide.Glide.with(this);

            // The helper loads the image stored under "dashpopupimage" through the Glide request
            // manager. A ProgressBarRequestListener, given the progress bar, is attached to the
            // load.
            androidx.constraintlayout.core.parser.PrefsTableSteps.loadStoredImage(preferences, "dashpopupimage", requestManager)
                    .listener(new ProgressBarRequestListener(progressBar)).into(image);


            ImageView closeImage = popupView.findViewById(R.id.closeBtn);
            closeImage.setOnClickListener(new DismissPopupClickListener(this));
        } else if (!PrefsHelper.prefEquals(preferences, "dashpopupvideo", "")) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.videoimage, null);
            dashboardPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            dashboardPopup.setTouchable(true);
            dashboardPopup.setOutsideTouchable(false);
            dashboardPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            dashboardPopup.setAnimationStyle(R.style.PopupAnimation);
            dashboardPopup.getContentView().setFocusableInTouchMode(true);
            dashboardPopup.getContentView().setFocusable(true);
            // post delays showAtLocation until the anchor is attached, because showing a popup
            // needs the anchor's window token.
            flightLayout.post(() -> dashboardPopup.showAtLocation(flightLayout, Gravity.CENTER, 0, 0));
            ProgressBar progressBar = popupView.findViewById(R.id.progressdashboard);
            PlayerView mPlayerView = (SimpleExoPlayerView) popupView.findViewById(R.id.exo_player_view);

            ImageView closeImage = popupView.findViewById(R.id.closeBtn);
            closeImage.setOnClickListener(new PopupDismissClickListener(this));

            // Any failure while building the player is swallowed, so the popup still appears
            // without playback. Once prepared, playback starts by itself because playWhenReady is
            // true.
            try {
                BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
                player = VideoPlayerFactory.create(this, new DefaultTrackSelector(
                        new com.google.android.exoplayer2.trackselection.a_2.c_2(bandwidthMeter, 0)));
                // The stored preference string is parsed directly as the media URI.
                Uri uri = Uri.parse(preferences.getText("dashpopupvideo"));
                DataSourceFactory dataSourceFactory = new DataSourceFactory("exoplayer_video");
                ExtractorsFactory extractorsFactory = new ExtractorsFactory();
                VideoMediaSource videoSource = new VideoMediaSource(uri, dataSourceFactory, extractorsFactory);
                mPlayerView.setPlayer(player);
                player.prepare(videoSource);
                player.setPlayWhenReady(true);
            } catch (Exception ignored) {

            }


            dashboardPopup.setOnDismissListener(new PopupDismissListener(this));

        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // Resizes the list view so that all of its rows are shown without scrolling.
    private boolean justifyListViewHeightBasedOnChildren (ListView listView) {

        // The adapter supplies both the row count and the row views to measure.
        ListAdapter adapter = listView.getAdapter();

        // With no adapter, the method returns false and leaves the height as it was.
        if (adapter == null) {
            return false;
        }
        ViewGroup vg = listView;
        // The total starts from the vertical padding, and each row's measured height is then added
        // to it.
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row view is created fresh, with no recycled view, only so it can be measured.
            View listItem = adapter.getView(i, null, vg);
            if (listItem instanceof ViewGroup) {
                // ViewGroup rows get explicit wrap-content layout params before they are measured.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // UNSPECIFIED in both directions lets each row report its natural size.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams par = listView.getLayoutParams();
        // Dividers sit between rows, so there is one fewer divider than rows. Example: three rows
        // of 40 px, padding of 8 at top and bottom, and a 2 px divider give 16 + 120 + 2 × 2 =
        // 140. The only caller adds a row first, so the count is at least one.
        par.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(par);
        return true;
    }

    // The dashboard popup is shown once the window has focus.
    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        // Runs on every focus gain, so while dashboardPopup is non-null, showAtLocation is called
        // again each time focus returns, for example after a dialog closes.
        if (hasFocus) {
            if (dashboardPopup != null) {
                dashboardPopup.showAtLocation(flightLayout, Gravity.CENTER, 0, 0);
            }
        }
    }
    /**
     * The infant count stops at 0, and the TextView is updated only when the count actually
     * changes.
     */
    public final class RemoveInfantClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            if (infantTotalCount != 0) {
                infantTotalCount--;
                SessionStore.getInstance();
                infantCount.setText("" + infantTotalCount);
            }
        }
    }


    /**
     * When the one-way radio is checked, the return text is cleared. Otherwise the radio is set
     * unchecked, which matches its current state.
     */
    public final class TripTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            if (oneWayRadio.isChecked()) {
                oneWayRadio.setChecked(true);
                returnText.setText("");
            } else {
                oneWayRadio.setChecked(false);
            }
        }
    }


    /**
     * The adult count stops at 1, so the minus button cannot bring adults to zero.
     */
    public final class RemoveAdultClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {

            if (adultTotalCount != 1) {
                adultTotalCount--;
                SessionStore.getInstance();
                adultCount.setText("" + adultTotalCount);
            }

        }
    }


    /**
     * The picker opens on today, and setMinDate disables earlier days. The chosen date is stored
     * twice: as dd-MM-yyyy text in the field and as yyyy-MM-dd in departureDate, which is what
     * searchFlights sends.
     */
    public final class DepartureDatePickerListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            Calendar cd = Calendar.getInstance();
            final int year = cd.get(Calendar.YEAR);
            final int month = cd.get(Calendar.MONTH);
            final int day = cd.get(Calendar.DATE);

            DatePickerDialog.OnDateSetListener dateListener = (view1, year1, month1, dayOfMonth) -> {

                // month1 is zero-based, so 1 is added before use. A month or day below 10 gets a
                // leading zero, and four branches cover the padded and unpadded cases. Example:
                // month1 2 and dayOfMonth 5 in year y give the text "05-03-y" and departureDate
                // "y-03-05".
                if ((month1 + 1) < 10) {

                    if (dayOfMonth < 10) {

                        getActivity().departureText.setText("0" + dayOfMonth +
                                "-0" + (month1 + 1) + "-" + year1);
                        getActivity().departureDate = year1 + "-0" + (month1 + 1) +
                                "-0" + dayOfMonth;
                    } else {

                        getActivity().departureText.setText(dayOfMonth + "-0" +
                                (month1 + 1) + "-" + year1);
                        getActivity().departureDate = year1 + "-0" + (month1 + 1) +
                                "-" + dayOfMonth;
                    }
                } else {

                    if (dayOfMonth < 10) {

                        getActivity().departureText.setText("0" + dayOfMonth + "-" +
                                (month1 + 1) + "-" + year1);
                        getActivity().departureDate = year1 + "-" + (month1 + 1) +
                                "-0" + dayOfMonth;
                    } else {

                        getActivity().departureText.setText(dayOfMonth + "-" +
                                (month1 + 1) + "-" + year1);
                        getActivity().departureDate = year1 + "-" + (month1 + 1) +
                                "-" + dayOfMonth;
                    }
                }
            };

            DatePickerDialog datePickerDialog = new DatePickerDialog(FlightBookingActivity.this,
                    R.style.DatePickerDialogTheme, dateListener, year, month, day);
            datePickerDialog.setTitle("Select date");
            long now = cd.getTimeInMillis();
            // The minimum is the current instant, so today itself can still be picked.
            datePickerDialog.getDatePicker().setMinDate(now);
            datePickerDialog.show();
        }

        /**
         * Gives the date lambda a direct reference to the outer activity.
         */
        final FlightBookingActivity getActivity() {
            return FlightBookingActivity.this;
        }
    }

    /**
     * Adapter for the destination popup. allItems and filteredItems both start as the list passed
     * in, which is the shared cities list. Filtering replaces filteredItems with a new list and
     * leaves allItems alone. The callback is kept in a final field of type DataCallback.
     */
    public final class DestinationCityAdapter extends RecyclerView.Adapter implements Filterable {
        public ArrayList<StringQuad> allItems;
        public ArrayList<StringQuad> filteredItems;
        public final DataCallback callback;

        public DestinationCityAdapter(ArrayList<StringQuad> items, FlightBookingActivity flightBookingSearchResultsActivity, DestinationCitySelectListener cityFlightsResponseCallback) {
            this.allItems = items;
            this.filteredItems = items;
            this.callback = cityFlightsResponseCallback;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.bus_city_list_item, parent, false);
            return new DestinationCityViewHolder(view);
        }


        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            DestinationCityViewHolder cityViewHolder = (DestinationCityViewHolder) holder;
            // position indexes the filtered list, not the full one.
            final StringQuad item = filteredItems.get(position);
            // The row text joins the first, third and second values as "first-third(second)". For
            // example, values P, Q and R give "P-R(Q)".
            cityViewHolder.cityName.setText(item.first + "-" + item.third + "(" + item.second + ")");
            // A new FlightBookingClassClickListener, holding this adapter and the row item,
            // handles each row's taps.
            View.OnClickListener selectListener = new FlightBookingClassClickListener(this, item);
            cityViewHolder.rootView.setOnClickListener(selectListener);
            // Colors are read from preferences again for every bound row. A white font color
            // becomes black for the row text, and the activity's toolbar is recolored on each
            // bind. Parse errors are caught row by row, so one bad value does not stop binding.
            try {

                String fontcolor = preferences.getText("fontcolor");
                String color = preferences.getText("color");

                if (fontcolor != null && fontcolor.length() > 0) {
                    if (fontcolor.equals("#ffffff")) {
                        fontcolor = "#000000";
                    }
                    cityViewHolder.cityName.setTextColor(Color.parseColor(fontcolor));
                }

                if (color != null && color.length() > 0) {
                    toolbar.setBackgroundColor(Color.parseColor(color));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final int getItemCount() {
            return filteredItems.size();
        }

        @Override
        public final Filter getFilter() {

            return new DestinationCityFilter();
        }



        /**
         * Android's Filter runs performFiltering on a worker thread and publishResults on the main
         * thread. A null or empty query returns allItems itself, so clearing the search restores
         * the full list. Otherwise the filter keeps copies of the rows whose first or second value
         * contains the query, ignoring case. Example: "Ab" becomes "ab" and keeps a row whose
         * second value is "LAB".
         */
        public final class DestinationCityFilter extends Filter {
            @Override
            public final FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<StringQuad> tempList = new ArrayList<>();
                // allItems is set by the constructor. This branch rebuilds it from filteredItems
                // if it is ever null.
                if (allItems == null) {
                    allItems = new ArrayList<>(filteredItems);
                }
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = allItems.size();
                    filterResults.values = allItems;
                } else {
                    // Both the query and each compared value are lowercased with the default
                    // locale.
                    String filterPattern = charSequence.toString().toLowerCase();

                    for (int i = 0; i < allItems.size(); i++) {
                        String item1 = allItems.get(i).first;
                        String item2 = allItems.get(i).second;
                        if (item1.toLowerCase().contains(filterPattern.toString()) || item2.toLowerCase().contains(filterPattern.toString())) {
                            tempList.add(new StringQuad(allItems.get(i).first, allItems.get(i).second, allItems.get(i).third, allItems.get(i).fourth));
                        }
                    }
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                }
                return filterResults;
            }

            @Override
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the new result list and redraws every row.
                filteredItems = (ArrayList<StringQuad>) filterResults.values;
                notifyDataSetChanged();
            }
        }

        public final class DestinationCityViewHolder extends RecyclerView.ViewHolder {
            public final View rootView;
            public final TextView cityName;

            public DestinationCityViewHolder(final View itemView) {
                super(itemView);
                this.rootView = itemView;
                cityName = itemView.findViewById(R.id.city_name);
            }
        }
    }
    /**
     * The add listeners set no upper limit, and each writes the new count into its TextView right
     * away.
     */
    public final class AddInfantClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            infantTotalCount++;
            infantCount.setText("" + infantTotalCount);
            SessionStore.getInstance();
        }
    }


    public final class AddChildClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            childTotalCount++;
            childCount.setText("" + childTotalCount);
            SessionStore.getInstance();
        }
    }

    public final class AddAdultClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {

            adultTotalCount++;
            adultCount.setText("" + adultTotalCount);
            SessionStore.getInstance();
        }
    }



    /**
     * Mirrors DestinationCityAdapter, including its filtering and row colors. Row taps go to
     * FlightBookingSelectListener, and its callback is a SourceCitySelectListener.
     */
    public final class SourceCityAdapter extends RecyclerView.Adapter implements Filterable {
        public ArrayList<StringQuad> allItems;
        public ArrayList<StringQuad> filteredItems;

        public final DataCallback callback;

        public SourceCityAdapter(ArrayList<StringQuad> items, FlightBookingActivity flightBookingSearchResultsActivity, SourceCitySelectListener cityFlightsResponseCallback) {
            this.allItems = items;
            this.filteredItems = items;
            this.callback = cityFlightsResponseCallback;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.bus_city_list_item, parent, false);
            return new SourceCityViewHolder(view);
        }


        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            SourceCityViewHolder cityViewHolder = (SourceCityViewHolder) holder;
            final StringQuad item = filteredItems.get(position);
            cityViewHolder.cityName.setText(item.first + "-" + item.third + "(" + item.second + ")");
            View.OnClickListener selectListener = new FlightBookingSelectListener(this, item);
            cityViewHolder.rootView.setOnClickListener(selectListener);
            try {

                String fontcolor = preferences.getText("fontcolor");
                String color = preferences.getText("color");

                if (fontcolor != null && fontcolor.length() > 0) {
                    if (fontcolor.equals("#ffffff")) {
                        fontcolor = "#000000";
                    }
                    cityViewHolder.cityName.setTextColor(Color.parseColor(fontcolor));
                }

                if (color != null && color.length() > 0) {
                    toolbar.setBackgroundColor(Color.parseColor(color));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final int getItemCount() {
            return filteredItems.size();
        }

        @Override
        public final Filter getFilter() {
            return new SourceCityFilter();


        }

        public final class SourceCityViewHolder extends RecyclerView.ViewHolder {
            public final View rootView;
            public final TextView cityName;

            public SourceCityViewHolder(final View itemView) {
                super(itemView);
                this.rootView = itemView;
                cityName = itemView.findViewById(R.id.city_name);
            }
        }



        /**
         * Same matching as the destination filter: a case-insensitive substring test on the first
         * or second value, and an empty query gives back allItems.
         */
        public final class SourceCityFilter extends Filter {
            @Override
            public final FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<StringQuad> tempList = new ArrayList<>();
                if (allItems == null) {
                    allItems = new ArrayList<>(filteredItems);
                }
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = allItems.size();
                    filterResults.values = allItems;
                } else {
                    String filterPattern = charSequence.toString().toLowerCase();

                    for (int i = 0; i < allItems.size(); i++) {
                        String item1 = allItems.get(i).first;
                        String item2 = allItems.get(i).second;
                        if (item1.toLowerCase().contains(filterPattern.toString()) || item2.toLowerCase().contains(filterPattern.toString())) {
                            tempList.add(new StringQuad(allItems.get(i).first, allItems.get(i).second, allItems.get(i).third, allItems.get(i).fourth));
                        }
                    }
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                }
                return filterResults;
            }

            @Override
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredItems = (ArrayList<StringQuad>) filterResults.values;
                notifyDataSetChanged();
            }
        }
    }
    public final class SourceCitySelectListener implements DataCallback {


        @Override
        public final void onResult(String code, String name, String city, String country) {
            if (cityPopup != null || cityPopup.isShowing()) {
                // Closes the popup, then records the picked source in the name, code and Alt
                // fields.
                cityPopup.dismiss();

                fromName = name;
                fromCode = code;
                // Only an exact, case-sensitive "India" sets sourceInternational to false. Any
                // other country sets it to true, and a null country throws here.
                if (country.equals("India")) {
                    SessionStore.getInstance().sourceInternational = false;
                }
                else{
                    SessionStore.getInstance().sourceInternational = true;
                }
                // The Alt copy lets the swap button restore this code later.
                fromCodeAlt = code;
                fromText.setText(name);
                // The source code is also stored in SessionStore as sourceCode.
                SessionStore.getInstance().sourceCode = fromCode;

            }
        }
    }
    /**
     * Builds a new ErrorDialog on each call with setDismissable(false). A non-empty
     * alternateSessionValue becomes the message under the title "Oops"; otherwise a generic title
     * and "Try again" are shown. OK dismisses it.
     */
    public final void showErrorDialog(){
        errorDialog = new ErrorDialog(this);
        errorDialog.setDismissable(false);
        if(alternateSessionValue !=null && !alternateSessionValue.equals("")){
            errorDialog.setTitle("Oops");
            errorDialog.setMessage(alternateSessionValue);
        }
        else {
            errorDialog.setTitle("Something Went Wrong");
            errorDialog.setMessage("Try again");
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


    public final class DestinationCitySelectListener implements DataCallback {

        @Override
        public final void onResult(String code, String name, String city, String country) {
            // Mirrors the source listener: it closes the popup, stores the name and codes, and
            // sets destinationInternational from the country.
            if (cityPopup != null || cityPopup.isShowing()) {
                cityPopup.dismiss();
                toName = name;
                toCode = code;
                toCodeAlt = code;

                // Only an exact, case-sensitive "India" sets destinationInternational to false. A
                // null country throws here.
                if (country.equals("India")) {
                    SessionStore.getInstance().destinationInternational = false;
                }
                else{
                    SessionStore.getInstance().destinationInternational = true;
                }
                toText.setText(name);
                SessionStore.getInstance().destinationCode = toCode;

            }
        }
    }

    public final class SearchClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            // Checks run in order, and only the first failure is shown as a toast. A passing
            // search calls searchFlights and returns before the toast. Every failing branch
            // assigns toast, so toast.show always has a value to show.
            int selectTripType = tripTypeGroup.getCheckedRadioButtonId();
            Toast toast;
            // Any tripType other than "OneWay" takes this branch. Both dates are parsed first. A
            // parse failure is printed and leaves the previous Date values in place. The order of
            // checks is source, destination, return field text, travellers, class, and then the
            // date order.
            if(!tripType.equals("OneWay")) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    departureDateValue = format.parse(departureDate);
                    returnDateValue = format.parse(returnDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!PrefsHelper.textEquals(fromText, "")) {

                    if (PrefsHelper.textEquals(toText, "")) {
                        toast = Toast.makeText(FlightBookingActivity.this, "Choose Destination", Toast.LENGTH_SHORT);

                    } else {
                        if (StringUtils.inputEquals(returnText, "")) {
                            toast = Toast.makeText(FlightBookingActivity.this, "Choose Return Date", Toast.LENGTH_SHORT);

                        } else if (StringUtils.inputEquals(travellersText, "")) {
                            toast = Toast.makeText(FlightBookingActivity.this, "Choose Travellers", Toast.LENGTH_SHORT);

                        } else if (StringUtils.inputEquals(classText, "")) {
                            toast = Toast.makeText(FlightBookingActivity.this, "Choose Class", Toast.LENGTH_SHORT);

                        } else {
                            // before is strict, so a return on the departure day passes. Example:
                            // a departure of "y-03-05" with a return of "y-03-04" shows the toast.
                            if(returnDateValue.before(departureDateValue)){
                                toast = Toast.makeText(FlightBookingActivity.this, "Return date cannot be before depart date", Toast.LENGTH_SHORT);

                            }
                            else {
                                FlightBookingActivity.searchFlights(FlightBookingActivity.this);
                                return;
                            }

                        }
                    }
                } else {
                    toast = Toast.makeText(FlightBookingActivity.this, "Choose Source", Toast.LENGTH_SHORT);

                }
            }
            else{
                // A one-way search skips both date checks, because departureDate always holds
                // today or the last picked date.
                if (!PrefsHelper.textEquals(fromText, "")) {
                    if (PrefsHelper.textEquals(toText, "")) {
                        toast = Toast.makeText(FlightBookingActivity.this, "Choose Destination", Toast.LENGTH_SHORT);

                    } else {
                        if (StringUtils.inputEquals(travellersText, "")) {
                            toast = Toast.makeText(FlightBookingActivity.this, "Choose Travellers", Toast.LENGTH_SHORT);

                        } else if (StringUtils.inputEquals(classText, "")) {
                            toast = Toast.makeText(FlightBookingActivity.this, "Choose Class", Toast.LENGTH_SHORT);

                        } else {
                            FlightBookingActivity.searchFlights(FlightBookingActivity.this);
                            return;
                        }
                    }
                } else {
                    toast = Toast.makeText(FlightBookingActivity.this, "Choose Source", Toast.LENGTH_SHORT);

                }

            }
            toast.show();
        }
    }

    public final class ReturnDatePickerListener implements View.OnClickListener {
        /**
         * Tapping the return field switches tripType to "Return" and applies round-trip styling
         * before the picker opens. Cancelling the dialog therefore still leaves a return trip,
         * whose search then fails the return-date check. The minimum date is today, not the
         * departure date; the date order is only checked at search time.
         */
        @Override
        public final void onClick(final View view) {
            tripType = "Return";
            returnText.setHint("Return Date");
            returnText.setHintTextColor(getResources().getColor(R.color.black));
            roundTripText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            oneWayText.setBackground(null);
            roundTripText.setTextColor(getResources().getColor(R.color.white));
            oneWayText.setTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));
            multiCityText.setTextColor(getResources().getColor(R.color.colorButtonBrandFillDisabled));
            multiCityText.setBackground(null);

            Calendar cd = Calendar.getInstance();
            final int year = cd.get(Calendar.YEAR);
            final int month = cd.get(Calendar.MONTH);
            final int day = cd.get(Calendar.DATE);

            DatePickerDialog.OnDateSetListener dateListener = (view1, year1, month1, dayOfMonth) -> {

                // Same padding rules as the departure picker. Example: month1 10 and dayOfMonth 3
                // in year y give the text "03-11-y" and returnDate "y-11-03".
                if ((month1 + 1) < 10) {

                    if (dayOfMonth < 10) {

                        getActivity().returnText.setText("0" + dayOfMonth + "-0" + (month1 + 1) + "-" +
                                year1);
                        getActivity().returnDate = year1 + "-0" + (month1 + 1) +
                                "-0" + dayOfMonth;
                    } else {

                        getActivity().returnText.setText(dayOfMonth + "-0" + (month1 + 1) + "-" + year1);
                        getActivity().returnDate = year1 + "-0" + (month1 + 1) +
                                "-" + dayOfMonth;
                    }
                } else {

                    if (dayOfMonth < 10) {

                        getActivity().returnText.setText("0" + dayOfMonth + "-" + (month1 + 1) + "-" +
                                year1);
                        getActivity().returnDate = year1 + "-" + (month1 + 1) +
                                "-0" + dayOfMonth;
                    } else {

                        getActivity().returnText.setText(dayOfMonth + "-" + (month1 + 1) + "-" + year1);
                        getActivity().returnDate = year1 + "-" + (month1 + 1) +
                                "-" + dayOfMonth;
                    }
                }

                // After a pick the text is never empty, so the round-trip radio is checked and the
                // one-way radio unchecked. The else branch covers an empty field.
                if (!StringUtils.inputEquals(getActivity().returnText, "")) {
                    getActivity().roundTripRadio.setChecked(true);
                    getActivity().oneWayRadio.setChecked(false);
                } else {
                    getActivity().oneWayRadio.setChecked(true);
                    getActivity().roundTripRadio.setChecked(false);

                }

            };

            DatePickerDialog datePickerDialog = new DatePickerDialog(FlightBookingActivity.this,
                    R.style.DatePickerDialogTheme, dateListener, year, month, day);
            datePickerDialog.setTitle("Select date");
            long now = cd.getTimeInMillis();
            datePickerDialog.getDatePicker().setMinDate(now);
            datePickerDialog.show();
        }

        final FlightBookingActivity getActivity() {
            return FlightBookingActivity.this;
        }
    }

    public final class RemoveChildClickListener implements View.OnClickListener {
        @Override
        public final void onClick(final View view) {
            // The child count stops at 0, and the TextView changes only when the count does.
            if (childTotalCount != 0) {
                childTotalCount--;
                childCount.setText("" + childTotalCount);
                SessionStore.getInstance();
            }
        }
    }




    /**
     * These static getters and setters give code holding an activity reference direct access to
     * its fields. Each getter returns the field as it is, and each setter only assigns it.
     */
    public static String getToCode(FlightBookingActivity flightDetailActivity) {
        return flightDetailActivity.toCode;
    }

    public static String getClassCode(FlightBookingActivity activity) {
        return activity.classCode;
    }

    public static String getSessionValue(FlightBookingActivity activity) {
        return activity.sessionValue;
    }

    public static void setSessionValue(FlightBookingActivity activity, String value) {
        activity.sessionValue = value;
    }

    public static String getAlternateSessionValue(FlightBookingActivity activity) {
        return activity.alternateSessionValue;
    }

    public static void setAlternateSessionValue(FlightBookingActivity activity, String value) {
        activity.alternateSessionValue = value;
    }

    public static String getReturnDate(FlightBookingActivity activity) {
        return activity.returnDate;
    }

    public static String getDepartureDate(FlightBookingActivity activity) {
        return activity.departureDate;
    }

    public static String getExtraValue(FlightBookingActivity activity) {
        return activity.extraValue;
    }

    public static void setExtraValue(FlightBookingActivity activity, String value) {
        activity.extraValue = value;
    }

    public static String getErrorValue(FlightBookingActivity activity) {
        return activity.errorValue;
    }

    public static void setErrorValue(FlightBookingActivity activity, String value) {
        activity.errorValue = value;
    }

    public static String getFromCode(FlightBookingActivity activity) {
        return activity.fromCode;
    }

}
