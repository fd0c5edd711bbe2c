/*
 * Shows a review screen for a chosen bus trip and turns it into a two-step booking request.
 * onCreate copies the trip from the launching Intent into fields (some of them static), fills the
 * summary views, adds one passenger form per comma-separated seat, and wires the proof picker, the
 * policy sheet and the collapsible details. It then applies the stored colours. Tapping pay runs
 * SubmitBookingClickListener, which checks the contact and passenger fields, builds passengerList
 * and asks for confirmation; Yes calls blockSeats. On Action "1", blockSeats stores the returned
 * booking data in fields and prefs and then calls bookTicket, which reads those values back. The
 * three passenger lists are parallel and indexed by seat position.
 */
package com.ixdenia;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.listeners.BusBookingReviewCallback;
import maps.MapEntryHelper;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.res.DrawableUtils;
import helpers.MapUtils;
import app.utils.PrefsHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.Views.FontTextView;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps every view reference and all booking state in fields, so onCreate, the inner click
 * listeners and the Retrofit callbacks all read and write the same values.
 */
public class BusBookingReview extends AppCompatActivity {
    /**
     * These trip fields are static, so their values live on the class rather than on one screen
     * instance; each onCreate whose Intent has extras overwrites them, and getStringExtra gives
     * null for a key the Intent lacks.
     */
    public static String cityFrom = "", cityTo = "", destinationId = "", dateOfJourney = "", sourceId = "", arrivalTime = "", busType = "",
            cancellationPolicies = "", departureTime = "", travels = "";
    /**
     * Indexed by passenger position when a validation message is built, so the form at index 0 is
     * reported as "Primary Passenger", the one at index 1 as "Co-Passenger 1", and so on.
     */
    public final String[] passengerLabels = {"Primary Passenger","Co-Passenger 1","Co-Passenger 2","Co-Passenger 3","Co-Passenger 4","Co-Passenger 5","Co-Passenger 6"};
    public EditText emailField;
    public EditText mobileField, addressText, proofNumberField;
    public Button payButton;
    public FontTextView toolbarTitle;
    public ImageView arrowImage;
    public LinearLayout passengerContainer;
    public LayoutInflater layoutInflater;
    public Toolbar toolbar;

    public LinearLayout headerLayout, detailsLayout, deductionTimeLayout, deductionPriceLayout;
    public TextInputLayout proofInputLayout;
    /**
     * Degrees the arrow was last rotated to. rotateImage keeps it at 0 or 180 by adding 180 and
     * taking the result modulo 360.
     */
    public int arrowRotation = 0;
    /**
     * seatNames is filled in onCreate from seatNumbers, and the submit listener indexes it by
     * passenger position; bookingId and transactionId are set by the blockSeats response and sent
     * again by bookTicket.
     */
    public String tripId = "", seatNumbers, boardingPoint = "",
            duration = "", chargedAmount, boardingPointId = "", boardingTime, droppingPoint = "", droppingPointId = "", droppingTime, seatNames[], transactionId;
    public TextView goingFromView, goingTimeView, goingToView, reachTimeView, timeDurationView, boardingPointView, boardingTimeView, droppingPointView, droppingTimeView, busOperatorView,
            busTypeView, seatsView, dojView, cancellationPolicyView, travelDetailsLabel, operatorView, boardPointView, dropPointView, boardTimeView, dropTimeView, contactDetailsLabel,
            passengerDetailsLabel, infoHeadView, descLabelView, chargesLabelView;
    public EditText proofSelect;
    public AlertDialog.Builder alertDialogBuilder;
    public ArrayList<String> proofValues;
    public PrefsStore sessionPrefs;
    public DashboardHelper helper;
    public JsonArrayWrapper passengerList;
    /**
     * Cleared and given one map each time a seat block succeeds with Action "1".
     */
    public ArrayList<HashMap<String, String>> bookingResults = new ArrayList<>();
    /**
     * Holds the "data" object of a successful block response converted to a map; bookTicket copies
     * each of its entries into its own request.
     */
    public HashMap<String, String> bookingParams;
    public View policyView;
    public BottomSheetDialog policySheet;
    public ErrorDialog progressDialog;
    /**
     * Shared by both network callbacks; showBookingError reads responseMessage to choose between
     * the server text and the generic message.
     */
    public String responseBody, responseMessage, bookingId;
    /**
     * These three raw lists run in parallel by passenger position: names and ages hold the form's
     * EditText views, and genders holds the checked radio button's text, or "" while none is
     * chosen.
     */
    public final ArrayList passengerAges = new ArrayList();
    public final ArrayList passengerGenders = new ArrayList();
    public final ArrayList passengerNames = new ArrayList();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_booking_review);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout has text
        // fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The support action bar is hidden, so the layout's own toolbar title view shows the
        // heading.
        getSupportActionBar().hide();
        toolbarTitle = (FontTextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Review Booking");
        toolbarTitle = (FontTextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Review Booking");
        travelDetailsLabel = (TextView) findViewById(R.id.travelDetailsLable);
        boardPointView = (TextView) findViewById(R.id.board_point);
        dropPointView = (TextView) findViewById(R.id.drop_point);
        operatorView = (TextView) findViewById(R.id.operator);
        boardTimeView = (TextView) findViewById(R.id.board_time);
        dropTimeView = (TextView) findViewById(R.id.drop_time);
        helper=new DashboardHelper(this);
        proofSelect = (EditText) findViewById(R.id.proofselect);
        contactDetailsLabel = (TextView) findViewById(R.id.contactDetails);
        addressText = (EditText) findViewById(R.id.addresstext);
        proofNumberField = (EditText) findViewById(R.id.enterproof);
        passengerDetailsLabel = (TextView) findViewById(R.id.passengerDetails);
        headerLayout = (LinearLayout) findViewById(R.id.relative_layout1);
        proofInputLayout = (TextInputLayout) findViewById(R.id.proofvalue);
        detailsLayout = (LinearLayout) findViewById(R.id.linear_layout1);
        passengerContainer = (LinearLayout) findViewById(R.id.ll_add_user);
        payButton = (Button) findViewById(R.id.button_pay);
        goingFromView = (TextView) findViewById(R.id.going_from);
        goingTimeView = (TextView) findViewById(R.id.going_time);
        goingToView = (TextView) findViewById(R.id.going_to);
        reachTimeView = (TextView) findViewById(R.id.reach_time);
        timeDurationView = (TextView) findViewById(R.id.time_duration);
        boardingPointView = (TextView) findViewById (R.id.boarding_point);
        boardingTimeView = (TextView) findViewById (R.id.boarding_time);
        droppingPointView = (TextView) findViewById (R.id.dropping_point);
        droppingTimeView = (TextView) findViewById (R.id.dropping_time);
        busOperatorView = (TextView) findViewById (R.id.bus_operator);
        busTypeView = (TextView) findViewById (R.id.type);
        seatsView = (TextView) findViewById (R.id.seats);
        // With focus disabled the proof field cannot be typed into; its click listener opens a
        // picker instead, and the drop-down drawable marks it as one.
        proofSelect.setFocusableInTouchMode(false);
        proofSelect.setFocusable(false);
        proofSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(this, R.drawable.ic_arrow_drop_down_black), null);
        cancellationPolicyView = (TextView) findViewById (R.id.cancellation_policy);
        dojView = (TextView) findViewById (R.id.doj);
        emailField = (EditText) findViewById(R.id.email);
        mobileField = (EditText) findViewById (R.id.mobile);
        arrowImage = (ImageView) findViewById(R.id.image_arrow);
        // The policy sheet and its content view are built once here; ShowPoliciesClickListener
        // clears and refills the rows every time it is opened.
        policySheet=new BottomSheetDialog(BusBookingReview.this);
        policyView = this.getLayoutInflater().inflate(R.layout.bottom_seat_policies, null);
        deductionTimeLayout = (LinearLayout) policyView.findViewById(R.id.deduction_time);
        deductionPriceLayout = (LinearLayout) policyView.findViewById(R.id.deduction_price);
        infoHeadView = (TextView) policyView.findViewById(R.id.info_head);
        descLabelView = (TextView) policyView.findViewById(R.id.descLabel);
        chargesLabelView = (TextView) policyView.findViewById(R.id.chargesLabel);
        policySheet.setContentView(policyView);
        sessionPrefs = new PrefsStore(this);
        policySheet.hide();
        // Without extras none of these fields is read, and the static trip fields keep whatever
        // values they last held.
        if(getIntent().getExtras() != null) {
            tripId = getIntent().getStringExtra("tripID");
            busType = getIntent().getStringExtra("busType");
            getIntent().getStringExtra("sleeper");
            travels = getIntent().getStringExtra("travels");
            sourceId = getIntent().getStringExtra("SOURCEID");
            destinationId = getIntent().getStringExtra("DESTINATIONID");
            cityFrom = getIntent().getStringExtra("CITY_FROM");
            cityTo =getIntent().getStringExtra("CITY_TO");
            dateOfJourney = getIntent().getStringExtra("DOJ");
            seatNumbers = getIntent().getStringExtra("seats");
            boardingPoint = getIntent().getStringExtra("BOARDINGPOINT");
            boardingPointId = getIntent().getStringExtra("BOARDINGPOINT_ID");
            boardingTime = getIntent().getStringExtra("BOARDINGPOINT_TIME");
            droppingPoint = getIntent().getStringExtra("DROPPINGPOINT");
            droppingPointId = getIntent().getStringExtra("DROPPINGPOINT_ID");
            droppingTime = getIntent().getStringExtra("DROPPINGPOINT_TIME");
            duration = getIntent().getStringExtra("duration");
            chargedAmount = getIntent().getStringExtra("amount");
            arrivalTime = getIntent().getStringExtra("arrivalTime");
            departureTime = getIntent().getStringExtra("departureTime");
            getIntent().getStringExtra("cancellationPolicy");
            cancellationPolicies = getIntent().getStringExtra("cancellationPolices");
            Log.e("arrival time   ", "time arrival    " + arrivalTime + "     " + departureTime);
            // Converts the journey date from yyyy-MM-dd to the "dd MMM, yyyy" display form; if
            // parsing fails, s1 stays "" and the date view is left blank.
            SimpleDateFormat sdf;
            sdf = new SimpleDateFormat("dd MMM, yyyy");
            String s1="";
            try {
                Date d = new SimpleDateFormat("yyyy-MM-dd").parse(dateOfJourney);
                s1 = sdf.format(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dojView.setText(s1);
            goingTimeView.setText(departureTime);
            reachTimeView.setText(arrivalTime);
            timeDurationView.setText(duration);
            boardingTimeView.setText(boardingTime);
            droppingPointView.setText(droppingPoint);
            droppingTimeView.setText(droppingTime);
        }
        // The header gets the same kind of toggle listener again at the later setOnClickListener
        // call, and the later one is the one kept.
        cancellationPolicyView.setOnClickListener(new ShowPoliciesClickListener());
        headerLayout.setOnClickListener(new ToggleListClickListener());
        // chargedAmount is shown as sent by the caller; blockSeats may replace it later with the
        // server's charged_amount.
        payButton.setText("Pay now Rs. " + chargedAmount);
        // An empty seat string adds no passenger forms, so submit checks only the contact fields
        // and sends an empty seats array.
        if (seatNumbers.equals("")) {
        } else {
            Log.e("1111111","11111111    "+ seatNumbers);
            layoutInflater = getLayoutInflater();
            // "A1,A2" splits into {"A1","A2"} and yields two forms at positions 0 and 1; a value
            // without commas yields a single form at position 0.
            if(seatNumbers.contains(",")) {
                seatNames = seatNumbers.split(",");
                Log.e("1111111","11111111    "+ seatNumbers.length());
                // Forms are added in order from 0 upward, so each form's position matches the
                // index its views receive in the parallel passenger lists.
                for (int i = 0; i < seatNames.length; i++) {
                    addPassengerForm(i,seatNames[i]);

                }
            }
            else
            {
                seatNames = new String[1];
                seatNames[0] = seatNumbers;
                addPassengerForm(0, seatNames[0]);
            }
        }
        payButton.setOnClickListener(new SubmitBookingClickListener());
        headerLayout.setOnClickListener(new ToggleListClickListener());
        goingFromView.setText(cityFrom);
        goingToView.setText(cityTo);
        boardingPointView.setText(boardingPoint);
        busOperatorView.setText(travels);
        busTypeView.setText(busType);
        seatsView.setText(seatNumbers);
        proofSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns without opening a dialog when the "proof" preference list is missing or
                // empty.
                if (helper.loadPrefObjects(BusBookingReview.this, "proof") == null || helper.loadPrefObjects(BusBookingReview.this, "proof").size() <= 0) {
                    return;
                }
                proofValues = new ArrayList<>();
                int j = 0;
                // Collects each proof entry's "value" string; the list is reloaded from
                // preferences on every pass of the loop.
                for (int i = 0; i < helper.loadPrefObjects(BusBookingReview.this, "proof").size(); i++)
                    proofValues.add((String) ((HashMap) helper.loadPrefObjects(BusBookingReview.this, "proof").get(i)).get("value"));
                AlertDialog.Builder builder = new AlertDialog.Builder(helper.appContext);
                final ArrayAdapter arrayAdapter = new ArrayAdapter(helper.appContext, android.R.layout.simple_list_item_1);
                // Adds proofValues to the adapter one by one, then attaches it and shows the
                // dialog once j reaches the end; with three proofs that is three adds followed by
                // one show.
                while (true) {
                    if (j >= proofValues.size()) {
                        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "which" indexes the reloaded "proof" list, so the stored "id"
                                // belongs to the chosen "value" only while that list is unchanged
                                // between opening and picking; blockSeats passes the "proofvalue"
                                // key for "idType".
                                sessionPrefs.putText("proofvalue", (String) ((HashMap) helper.loadPrefObjects(BusBookingReview.this, "proof").get(which)).get("id"));
                                proofSelect.setText((CharSequence)arrayAdapter.getItem(which));
                                // The proof number input stays hidden until a proof type has been
                                // picked.
                                proofInputLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        builder.show();
                        return;
                    }
                    arrayAdapter.add(proofValues.get(j));
                    j++;
                }
            }
        });
        // Color.parseColor throws on a string it cannot parse; the catch below then stops the
        // remaining colour steps, including the toolbar and button background.
        try {
            new PrefsStore(this);
            String fontColor = PrefsStore.getText("fontcolor");
            String color = PrefsStore.getText("color");
            if(fontColor != null) {
                if (fontColor.length() > 0){
                    // A stored font colour of "#ffffff" is replaced with black on these views; any
                    // other non-empty value is applied as given.
                    if(fontColor.equals("#ffffff"))
                    {
                        boardingPointView.setTextColor(Color.parseColor("#000000"));
                        boardingTimeView.setTextColor(Color.parseColor("#000000"));
                        busOperatorView.setTextColor(Color.parseColor("#000000"));
                        dojView.setTextColor(Color.parseColor("#000000"));
                        droppingPointView.setTextColor(Color.parseColor("#000000"));
                        droppingTimeView.setTextColor(Color.parseColor("#000000"));
                        emailField.setTextColor(Color.parseColor("#000000"));
                        goingFromView.setTextColor(Color.parseColor("#000000"));
                        goingTimeView.setTextColor(Color.parseColor("#000000"));
                        goingToView.setTextColor(Color.parseColor("#000000"));
                        mobileField.setTextColor(Color.parseColor("#000000"));
                        cancellationPolicyView.setTextColor(Color.parseColor("#000000"));
                        reachTimeView.setTextColor(Color.parseColor("#000000"));
                        seatsView.setTextColor(Color.parseColor("#000000"));
                        timeDurationView.setTextColor(Color.parseColor("#000000"));
                        busTypeView.setTextColor(Color.parseColor("#000000"));
                        travelDetailsLabel.setTextColor(Color.parseColor("#000000"));
                        operatorView.setTextColor(Color.parseColor("#000000"));
                        boardPointView.setTextColor(Color.parseColor("#000000"));
                        dropPointView.setTextColor(Color.parseColor("#000000"));
                        boardTimeView.setTextColor(Color.parseColor("#000000"));
                        dropTimeView.setTextColor(Color.parseColor("#000000"));
                        contactDetailsLabel.setTextColor(Color.parseColor("#000000"));
                        passengerDetailsLabel.setTextColor(Color.parseColor("#000000"));
                        operatorView.setTextColor(Color.parseColor("#000000"));
                        infoHeadView.setTextColor(Color.parseColor("#000000"));
                        descLabelView.setTextColor(Color.parseColor("#000000"));
                        chargesLabelView.setTextColor(Color.parseColor("#000000"));
                    }
                    else
                    { boardingPointView.setTextColor(Color.parseColor(fontColor));
                            boardingTimeView.setTextColor(Color.parseColor(fontColor));
                                busOperatorView.setTextColor(Color.parseColor(fontColor));
                                    payButton.setTextColor(Color.parseColor(fontColor));
                                    dojView.setTextColor(Color.parseColor(fontColor));
                                        droppingPointView.setTextColor(Color.parseColor(fontColor));
                                        droppingTimeView.setTextColor(Color.parseColor(fontColor));
                                        emailField.setTextColor(Color.parseColor(fontColor));
                        goingFromView.setTextColor(Color.parseColor(fontColor));
                            goingTimeView.setTextColor(Color.parseColor(fontColor));
                                goingToView.setTextColor(Color.parseColor(fontColor));
                                    mobileField.setTextColor(Color.parseColor(fontColor));
                                        cancellationPolicyView.setTextColor(Color.parseColor(fontColor));
                        reachTimeView.setTextColor(Color.parseColor(fontColor));
                            seatsView.setTextColor(Color.parseColor(fontColor));
                                timeDurationView.setTextColor(Color.parseColor(fontColor));
                                        busTypeView.setTextColor(Color.parseColor(fontColor));
                        toolbarTitle.setTextColor(Color.parseColor(fontColor));
                            travelDetailsLabel.setTextColor(Color.parseColor(fontColor));
                                operatorView.setTextColor(Color.parseColor(fontColor));
                                    boardPointView.setTextColor(Color.parseColor(fontColor));
                                        dropPointView.setTextColor(Color.parseColor(fontColor));
                        boardTimeView.setTextColor(Color.parseColor(fontColor));
                            dropTimeView.setTextColor(Color.parseColor(fontColor));
                                contactDetailsLabel.setTextColor(Color.parseColor(fontColor));
                                    passengerDetailsLabel.setTextColor(Color.parseColor(fontColor));
                                        payButton.setTextColor(Color.parseColor(fontColor));
                        operatorView.setTextColor(Color.parseColor(fontColor));
                            infoHeadView.setTextColor(Color.parseColor(fontColor));
                                descLabelView.setTextColor(Color.parseColor(fontColor));
                                        chargesLabelView.setTextColor(Color.parseColor(fontColor));

                     }
                }
            }
            // The "color" preference tints the toolbar and pay button backgrounds when it is
            // non-empty.
            if (color != null) {
                if (color.length() > 0){
                    toolbar.setBackgroundColor(Color.parseColor(color));
                    payButton.setBackgroundColor(Color.parseColor(color));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Inflates one passenger form for a seat and records its name and age fields plus an empty
     * gender slot at the end of the parallel lists. The caller must pass the position equal to the
     * current list size, because the radio listener writes the gender with set(position) and the
     * submit listener reads all three lists by the same index.
     */
    public final void addPassengerForm(int position, String seatName) {
        View view = this.layoutInflater.inflate(R.layout.bus_passenger_detail, this.passengerContainer, false);
        EditText editText1 = (EditText)view.findViewById(R.id.name);

        EditText editText2 = (EditText)view.findViewById(R.id.age);
        TextView textView = (TextView)view.findViewById(R.id.seat_name);
        passengerNames.add(editText1);
        passengerAges.add(editText2);
        // one gender slot per passenger, empty until a radio button is checked
        passengerGenders.add("");
        textView.setText("Seat - " + seatName);
        ((RadioGroup)view.findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String editText = "";
                // Walks every radio button and keeps the text of the one whose id equals
                // checkedId; if none matches, "" is stored, and submit then treats the gender as
                // missing.
                for (int i = 0;; i++) {
                    if (i >= group.getChildCount()) {
                        passengerGenders.set(position, editText.toString());
                        return;
                    }
                    RadioButton radioButton = (RadioButton)group.getChildAt(i);
                    if (radioButton.getId() == checkedId)
                        editText = radioButton.getText().toString();
                }
            }
        });
        // The form is inflated without attaching it and then added here, so forms stack in seat
        // order inside passengerContainer.
        passengerContainer.addView(view);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation closes the screen and reports the event as handled.
        finish();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Animates from the stored angle to that angle plus 180 over 500 ms, then stores the new angle
     * modulo 360: from 0 it turns 0 to 180 and stores 180, and from 180 it turns 180 to 360 and
     * stores 0.
     */
    public void rotateImage(View view) {
        ObjectAnimator.ofFloat(view, "rotation", new float[] { this.arrowRotation, (this.arrowRotation + 180) }).setDuration(500L).start();
        this.arrowRotation = (this.arrowRotation + 180) % 360;
    }

    /**
     * Sends the "SeatBlock" request built from the trip fields, the contact fields, preference
     * values and passengerList. passengerList must already have been built by the submit listener.
     * A response with Action "1" fills bookingId, bookingParams, chargedAmount and transactionId,
     * stores "busamnt" and "utr" in sessionPrefs, and then chains to bookTicket.
     */
    public final void blockSeats() throws JSONException {
        // This wait dialog is dismissed at the start of onResponse and in onFailure.
        DialogManager.getInstance().showInfo(BusBookingReview.this, "Please Wait", "While Processing");
        HashMap<String, Object> paramPairs = new HashMap<String, Object>();
        paramPairs.put("type", "SeatBlock");
        paramPairs.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "token", paramPairs, "token");
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "userid", paramPairs, "userid");
        // RequestParamSteps.putPrefAndValue receives both the "roleid" key pair and the extra
        // "eDevice"/"ANDROID" pair.
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionPrefs, "roleid", paramPairs, "roleid", "eDevice", "ANDROID");
        paramPairs.put("from", sourceId);
        paramPairs.put("to", destinationId);
        androidx.appcompat.widget.TextSteps.putFieldText(addressText, paramPairs, "address");
        androidx.appcompat.widget.TextSteps.putFieldText(proofNumberField, paramPairs, "idNumber");
        // The "proofvalue" preference is the id saved when a proof type was chosen from the
        // picker.
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "proofvalue", paramPairs, "idType");
        paramPairs.put("seat_fare", helper.getAppDetail(BusBookingReview.this, "fare"));
        paramPairs.put("base_fare", helper.getAppDetail(BusBookingReview.this, "basefare"));
        paramPairs.put("doj", dateOfJourney);
        paramPairs.put("id", tripId);
        paramPairs.put("bpid", boardingPointId);
        paramPairs.put("dpid", droppingPointId);
        androidx.appcompat.widget.TextSteps.putFieldText(mobileField, paramPairs, "mobile");
        androidx.appcompat.widget.TextSteps.putFieldText(emailField, paramPairs, "email");
        // Sends the passenger array as a JSON string under "seats".
        paramPairs.put("seats", passengerList.toString());
        paramPairs.put("charged_amount", chargedAmount);
        paramPairs.put("op_code", SessionStore.getInstance().opCode);
        paramPairs.put("appversion", "2.8.9");
        paramPairs.put("appversioncode", DashboardHelper.appVersionCode);
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "network1", paramPairs, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "network2", paramPairs, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "networktype", paramPairs, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "latitude", paramPairs, "latitude");
        // The last key pair goes through RequestSteps.putPrefAndCreate, whose returned ApiService
        // sends the request.
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionPrefs, "longitude", paramPairs, "longitude", ApiService.class);
        Call<Object> call = apiService.getWebVersion(paramPairs);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Clears the shared response fields first, so values left over from an earlier
                // response cannot reach showBookingError or bookTicket.
                responseBody = "";
                responseMessage = "";
                bookingId = "";
                transactionId = "";
                // Serialises the parsed body back to JSON text so that
                // DashboardHelper.getJsonString can read single keys from it.
                responseBody = RestClient.createGson().toJson(response.body());
                DialogManager.getInstance().dismissInfo();
                String action = DashboardHelper.getJsonString("Action", responseBody);
                responseMessage = DashboardHelper.getJsonString("message", responseBody);
                transactionId = DashboardHelper.getJsonString("txnid", responseBody);
                try {
                    // Action "1" continues to bookTicket, "5" hands the message to
                    // DashboardHelper.resetAndRestartApp, and any other value shows the error
                    // dialog.
                    if(action.equals("1"))
                    {
                        bookingResults = new ArrayList<HashMap<String, String>>();

                        JsonObjectWrapper jobject = new JsonObjectWrapper(responseBody);
                        // booking_id is read from the nested "data" object, not from the top
                        // level.
                        JsonObjectWrapper object = DashboardHelper.getJsonObjectByKey("data", responseBody);
                        bookingId = object.getString("booking_id");
                        bookingParams = new HashMap<String, String>();
                        JsonObjectWrapper objectWrapper = jobject.getJsonObject("data");
                        // Each pass converts the same "data" object into the map, so bookingParams
                        // ends up holding that object's keys once the loop finishes.
                        for (int j = 0; j < object.names().length(); j++)
                            bookingParams = (HashMap) RestClient.createGson().fromJson(object.toString(), new TypeToken<HashMap<String, Object>>() {
                            }.getType());
                        bookingResults.add(bookingParams);

                        // A top-level charged_amount in the response replaces the amount shown on
                        // the pay button; bookTicket sends this value.
                        if (jobject.has("charged_amount"))
                            chargedAmount = jobject.getString("charged_amount");
                        // "busamnt" and "utr" are stored here because bookTicket reads them back
                        // from sessionPrefs by those keys.
                        if (jobject.has("amount"))
                            sessionPrefs.putText("busamnt", jobject.getString("amount"));
                        if (jobject.has("txnid")) {
                            transactionId = jobject.getString("txnid");
                        }

                        if (jobject.has("booking_status")) {
                            String bookingStatus = jobject.getString("booking_status");
                        }

                        if (jobject.has("dynamic_fare")) {
                            String dynamicFare = jobject.getString("dynamic_fare");
                        }

                        if (jobject.has("ticket_template")) {
                            String ticketTemplate = jobject.getString("ticket_template");
                        }

                        if (jobject.has("utr")) {
                            String utrNumber = jobject.getString("utr");
                            sessionPrefs.putText("utr", utrNumber);
                        }
                        // Called only after bookingId, bookingParams, chargedAmount and
                        // transactionId have been set above.
                        bookTicket();
                    }
                    else if(action.equals("5")) {
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.resetAndRestartApp(responseMessage);
                    }
                    else
                    {
                        DialogManager.getInstance().dismissInfo();
                        showBookingError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // message may be the block's success text, so the generic error is shown.
                    responseMessage = "";
                    // The server message may be a success text, so it is cleared and the generic
                    // error is shown instead.
                    showBookingError();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                // A transport failure never sets responseMessage, so the error dialog shows
                // whatever value the field holds.
                showBookingError();
            }
        });
    }

    /**
     * Sends the "BookTicket" request for the block that blockSeats obtained. It reuses bookingId,
     * chargedAmount and transactionId from that response, the "busamnt" and "utr" prefs, and every
     * entry of bookingParams under its own key. No wait dialog is opened here; the callback
     * dismisses the info dialog and, on Action "1", shows the success dialog with a
     * BusBookingReviewCallback.
     */
    public final void bookTicket() throws JSONException {
        HashMap bParams = MapUtils.mapOf("type", "BookTicket", "admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "token", bParams, "token");
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "userid", bParams, "userid");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(sessionPrefs, "roleid", bParams, "roleid", "eDevice", "ANDROID");
        bParams.put("booking_id", bookingId);
        bParams.put("charged_amount", chargedAmount);
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "roleid", bParams, "roleid");
        // The opCode sent is taken from the object that PrefsHelper.putPref returns after it
        // handles the "busamnt" pref under "amount".
        bParams.put("op_code", PrefsHelper.putPref(sessionPrefs, "busamnt", bParams, "amount").opCode);
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "utr", bParams, "utr");
        bParams.put("txnid", transactionId);
        // Copies the block response's "data" entries into this request through
        // MapEntryHelper.putEntry, each under its own key.
        if (bookingParams != null && bookingParams.size() > 0) {
            for (Map.Entry<String, String> mEntry : bookingParams.entrySet()) {
                MapEntryHelper.putEntry(mEntry, bParams, mEntry.getKey().toString());
            }
        }
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "network1", bParams, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(sessionPrefs, "network2", bParams, "network2");
        ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(sessionPrefs, "networktype", bParams, "networktype", ApiService.class);
        Call<Object> call = apiService.getWebVersion(bParams);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                responseBody = "";
                responseMessage = "";
                responseBody = RestClient.createGson().toJson(response.body());
                DialogManager.getInstance().dismissInfo();

                String action = DashboardHelper.getJsonString("Action", responseBody);
                responseMessage = DashboardHelper.getJsonString("message", responseBody);
                try {
                    // Same Action handling as blockSeats, except that "1" ends in the success
                    // dialog instead of another request.
                    if(action.equals("1"))
                    {
                        DialogManager.getInstance().showSuccess(BusBookingReview.this, "", responseMessage, "Ok", new BusBookingReviewCallback(BusBookingReview.this));

                    }
                    else if(action.equals("5")) {
                        DialogManager.getInstance().dismissInfo();
                        DashboardHelper.resetAndRestartApp(responseMessage);
                    }
                    else
                    {
                        DialogManager.getInstance().dismissInfo();
                        showBookingError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showBookingError();
            }
        });
    }

    /**
     * Rebuilds the cancellation table from the JSON array in cancellationPolicies and then shows
     * the bottom sheet. Each array element becomes one row: its "police" text goes in the left
     * column, and its "rate" followed by "%" goes in the right, so a rate of "10" appears as
     * "10%".
     */
    public final class ShowPoliciesClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clearing both columns first keeps rows from piling up when the sheet is opened more
            // than once.
            deductionTimeLayout.removeAllViews();
            deductionPriceLayout.removeAllViews();
            try {
                // If the policy string is not a valid JSON array, the catch below skips every row
                // and the sheet opens empty.
                JsonArrayWrapper policyArray = new JsonArrayWrapper(cancellationPolicies);
                for (int i = 0; i < policyArray.length(); i++) {
                    JsonObjectWrapper policyObject = policyArray.getJsonObject(i);
                    TextView timeView = new TextView(BusBookingReview.this);
                    ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 15, 0, 15);
                    timeView.setLayoutParams(layoutParams);
                    timeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    // Fixed at two lines, so the time and price rows keep the same height and the
                    // two columns stay aligned.
                    timeView.setLines(2);
                    timeView.setMaxLines(2);
                    timeView.setText(policyObject.getString("police"));


                    TextView priceView = new TextView(BusBookingReview.this);
                    ViewGroup.MarginLayoutParams priceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    priceParams.setMargins(0, 15, 0, 15);
                    priceView.setLayoutParams(priceParams);
                    priceView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    priceView.setLines(2);
                    priceView.setMaxLines(2);
                    priceView.setTextColor(getResources().getColor(R.color.black));
                    priceView.setText(policyObject.getString("rate") + "%");

                    deductionTimeLayout.addView(timeView);
                    deductionPriceLayout.addView(priceView);
                    // Applies the stored font colour to both cells of the row, with white swapped
                    // for black as in onCreate; a missing preference or an unparseable colour is
                    // caught for this row alone.
                    try {
                        String fontColor = sessionPrefs.getText("fontcolor");
                        if (fontColor.length() > 0) {
                            if (fontColor.equals("#ffffff")) {
                                timeView.setTextColor(Color.parseColor("#000000"));
                                priceView.setTextColor(Color.parseColor("#000000"));
                            } else {
                                timeView.setTextColor(Color.parseColor(fontColor));
                                priceView.setTextColor(Color.parseColor(fontColor));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String[] policys = cancellationPolicies.split("\\;");
            for (String policy : policys) {
            }
            policySheet.show();
        }
    }


    /**
     * Expands the details when they are hidden and collapses them when they are visible, then
     * turns the arrow another 180 degrees so its direction follows each toggle.
     */
    public final class ToggleListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (detailsLayout.getVisibility() == View.VISIBLE) {
                DashboardHelper.collapseView(detailsLayout);
            } else {
                DashboardHelper.expandView(detailsLayout);
            }
            rotateImage(arrowImage);
        }
    }
    /**
     * Builds a new ErrorDialog on each call and keeps it in progressDialog so that the OK callback
     * can dismiss it. It shows the server's responseMessage under "Oops" when that message is
     * non-empty, and otherwise a generic retry message.
     */
    public final void showBookingError() {
        progressDialog = new ErrorDialog(BusBookingReview.this);
        if(responseMessage != null && !responseMessage.equals("")) {
            progressDialog.setTitle("Oops");
            progressDialog.setMessage(responseMessage);
        }
        else
        {
            progressDialog.setTitle("Something Went Wrong");
            progressDialog.setMessage("Try again");
        }
        progressDialog.showOkButton();
        progressDialog.setOnOkClick(new callbacks.DismissCallback() { @Override public void onDismiss() { progressDialog.dismiss(); } });
        progressDialog.show();

    }

    /**
     * Checks the contact fields in order (email, mobile, address, proof number) and toasts the
     * first failure. It then rebuilds passengerList from scratch and checks each passenger's name,
     * gender and age. Only when all passengers pass does it show the confirmation dialog whose Yes
     * button calls blockSeats.
     */
    public final class SubmitBookingClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String errorMessage = null;
            // When the check made through com.facebook.internal.v_2 fails for the email text, the
            // email message is chosen and the later checks are skipped.
            if (!(new com.facebook.internal.v_2()).c("email", emailField.getText().toString())) {
                errorMessage = "Invalid Email ID";
            } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(mobileField, "")) {
                errorMessage = "Invalid Mobile no.";
            } else if (androidx.fragment.app.ViewSteps.fieldTextEquals(addressText, "")) {
                errorMessage = "Enter Address.";
            }
            else if (androidx.fragment.app.ViewSteps.fieldTextEquals(proofNumberField, "")) {
                errorMessage = "Enter Proof ID Number";
            }
            if(errorMessage == null) {
                passengerList = new JsonArrayWrapper();
                // Stops at the first passenger with an empty field; with two seats and a missing
                // gender at index 1, the toast reads "Enter Co-Passenger 1 gender" and no request
                // is sent.
                for (int i = 0; i < passengerNames.size(); i++) {
                    errorMessage = null;
                    if (androidx.fragment.app.ViewSteps.fieldTextEquals((EditText) passengerNames.get(i), "")) {
                        errorMessage = "Enter " + passengerLabels[i] + " name";
                    } else if (passengerGenders.get(i).equals("")) {
                        errorMessage = "Enter " + passengerLabels[i] + " gender";
                    } else if (androidx.fragment.app.ViewSteps.fieldTextEquals((EditText) (passengerAges.get(i)), "")) {
                        errorMessage = "Enter " + passengerLabels[i] + " age";
                    } else {
                        try {
                            JsonObjectWrapper jsonObject = new JsonObjectWrapper();
                            // Each put here passes the field value first and the literal field
                            // name second; the seat name comes from seatNames at the same index as
                            // the form.
                            jsonObject.put(seatNames[i], "seatname");
                            jsonObject.put(passengerGenders.get(i), "passengertitle");
                            jsonObject.put(((EditText) (passengerNames.get(i))).getText().toString(), "passengername");
                            jsonObject.put(((EditText) (passengerAges.get(i))).getText().toString(), "passengerage");
                            passengerList.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (errorMessage != null) {
                        Toast.makeText(BusBookingReview.this, errorMessage, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // rootRequest gathers the trip ids, the contact fields and passengerList, and is
                // placed inside request next to the "MOBILEAPP" entry.
                JsonObjectWrapper request = new JsonObjectWrapper();
                JsonObjectWrapper rootRequest = new JsonObjectWrapper();
                try {
                    request.put("MOBILEAPP", "mode");
                    rootRequest.put(sourceId, "source");
                    rootRequest.put(destinationId, "destination");
                    rootRequest.put(dateOfJourney, "doj");
                    rootRequest.put(tripId, "tripid");
                    rootRequest.put(boardingPointId, "bpid");
                    rootRequest.put(droppingPointId, "dpid");
                    rootRequest.put(mobileField.getText().toString(), "mobile");
                    rootRequest.put(emailField.getText().toString(), "email");
                    rootRequest.put(passengerList, "seats");
                    request.put(rootRequest, "request");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    alertDialogBuilder = new AlertDialog.Builder(BusBookingReview.this, R.style.AlertDialogTheme);
                    alertDialogBuilder
                            .setMessage("Are you Sure You want to Book Bus ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,int id) {
                                    try {
                                        // Any exception thrown by blockSeats while it builds or
                                        // sends the request is only logged.
                                        blockSeats();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            })

                            .setNegativeButton("No",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.setTitle("");
                    alertDialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // Reached when a contact field check failed, so no passenger has been checked yet.
                Toast.makeText(BusBookingReview.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
