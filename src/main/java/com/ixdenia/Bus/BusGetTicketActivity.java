/*
 * Shows one bus booking fetched from the server by booking id and transaction id. It lets the user
 * download the ticket, read its cancellation policy, and cancel some or all seats. onCreate binds
 * the views, starts loadTicket and wires the click handlers. loadTicket fills the labels and the
 * shared passengers and bookings lists, which the policy sheet and the cancel flow read later.
 * Cancelling runs from the cancel button through fetchCancellationCharges to showCancelDialog,
 * with selectedSeatNames narrowing the seats. Replies are judged by their Action and message keys,
 * and each failed reply ends in showErrorDialog, whose OK closes the screen.
 */
package com.ixdenia.Bus;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.FormSteps;

import app.adapter.PassengerAdapter;
import app.api.ApiService;
import app.api.MessageCallback;
import app.api.RefreshCallback;
import callback.DismissCallback;
import app.bus.listeners.DialogDismissListener;
import app.bus.listeners.DownloadCompleteReceiver;
import app.bus.listeners.TicketSubmitListener;
import app.dialog.BaseDialog;
import app.dialog.ErrorDialog;
import app.dialog.NoticeDialog;
import app.dialog.ProgressDialog2;
import app.model.RoomInfo;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import utils.DateUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;

import permission.PermissionHelper;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusGetTicketActivity extends AppCompatActivity {
    public RelativeLayout contentLayout;
    /**
     * Cancellation policy JSON array text used by the sheet. Each policy tap sets it again from
     * the bookings entries, and it keeps its empty start value until a ticket has loaded.
     */
    public String policyJson = "";
    /**
     * Set by showProgress when a download starts; each call replaces the dialog stored by the
     * previous one.
     */
    public ProgressDialog2 progressDialog;
    public DownloadManager downloadManager;
    public ImageView downloadButton;
    /**
     * Request code passed with both permission requests, the media trio on newer releases and the
     * storage pair on older ones.
     */
    public final int requestCode = 200;
    public TextView boardingLabel, boardingView, busOperator,
            busType, bookingStatus, bookingDetailsLabel, fareLabel,
            fareView, departureLabel, departureView,
            passengerDetailsLabel,
            journeyDate, origin, destination,
            emailLabel,
            mobileLabel, seatsLabel, seatNumbers,
            paymentLabel, paymentView, busSeatView,
            seatsView, passengerSeat,
            cancellationPolicyButton, passengerName,
            passengerSex, passengerAge, operatorLabel,
            journeyDateLabel, mobileView, emailView;
    public LinearLayout toggleHeader, detailsContainer;
    public LinearLayout priceContainer, policeContainer;
    public BottomSheetDialog policySheet;
    public View policyView;
    public RecyclerView passengerList;
    /**
     * Static, so the arrow's angle (0 or 180) is shared by every instance of this activity rather
     * than kept per screen; rotateImage reads and updates it.
     */
    public static int rotationAngle;
    /**
     * bookingId, bookSource and txnId come from the intent extras booking_id, book and txn_id.
     * message and responseJson hold the last server reply, and message decides which text
     * showErrorDialog shows.
     */
    public String bookingId, bookSource, txnId, message, responseJson;
    public PrefsStore session;
    public ErrorDialog messageDialog;
    public Button cancelButton;
    public ImageView arrowIcon;
    /**
     * Comma-separated seat names built by the cancel button; a single-entry charge reply must
     * match this whole string exactly before the confirm dialog opens.
     */
    public StringBuilder selectedSeats;
    public FontTextView toolbarTitle;
    public Toolbar toolbar;
    /**
     * Registered in onCreate and unregistered in onDestroy, so those two calls must stay paired if
     * either moves.
     */
    public DownloadCompleteReceiver downloadReceiver;

    /**
     * Filled by loadTicket and handed to PassengerAdapter by reference. Its status field carries
     * the seat name that the cancel code compares against.
     */
    public final ArrayList<RoomInfo> passengers = new ArrayList<>();
    /**
     * Seat names reported through SeatListener. While this list is empty, both the cancel button
     * and the array charge branch treat every seat as chosen.
     */
    public final ArrayList<String> selectedSeatNames = new ArrayList<>();
    /**
     * Booking-level entries whose amount carries the cancellationPolices JSON. loadTicket clears
     * this list and adds one entry per successful load.
     */
    public final ArrayList<RoomInfo> bookings = new ArrayList<>();


    /**
     * Reads the extras before any view work, because the back handler, the download URL and every
     * request use them. session is created before loadTicket runs, because each request reads
     * token, userid and roleid through it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_book_orders);
        // Extras are read only when a bundle is present; otherwise bookingId, bookSource and txnId
        // keep their null defaults.
        if (getIntent().getExtras() != null) {
            bookingId = getIntent().getStringExtra("booking_id");
            bookSource = getIntent().getStringExtra("book");
            txnId = getIntent().getStringExtra("txn_id");
        }

        toolbar = findViewById(R.id.toolbar1);


        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Ticket Detail");
        downloadButton = findViewById(R.id.downloadBtn);
        ImageView back = findViewById(R.id.back_btn);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A book value of report returns straight to the caller. Any other value reopens
                // BusHomeActivity with the ticket extra before finishing, the same rule
                // onBackPressed applies.
                if (!bookSource.equals("report")) {
                    startActivity(new Intent(BusGetTicketActivity.this, BusHomeActivity.class).putExtra("ticket", "ticket"));
                }
                finish();
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 permissions are granted at install time, so the else branch at the
                // bottom starts the download with no check.
                if (VERSION.SDK_INT >= VERSION_CODES.M) {
                    // From API 33 the three READ_MEDIA permissions are checked in place of the
                    // storage pair, and all three must be granted before the download proceeds.
                    if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
                        int audio = PermissionHelper.checkPermission(BusGetTicketActivity.this, android.Manifest.permission.READ_MEDIA_AUDIO);
                        int images = PermissionHelper.checkPermission(BusGetTicketActivity.this, android.Manifest.permission.READ_MEDIA_IMAGES);
                        int video = PermissionHelper.checkPermission(BusGetTicketActivity.this, android.Manifest.permission.READ_MEDIA_VIDEO);
                        boolean status = audio == PackageManager.PERMISSION_GRANTED && images == PackageManager.PERMISSION_GRANTED && video == PackageManager.PERMISSION_GRANTED;
                        if (!status) {
                            requestPermissions(new String[]{
                                    android.Manifest.permission.READ_MEDIA_IMAGES,
                                    android.Manifest.permission.READ_MEDIA_VIDEO,
                                    android.Manifest.permission.READ_MEDIA_AUDIO
                            }, requestCode);
                            // Returns without downloading; the download starts only on a later tap
                            // made once every listed permission is granted.
                            return;
                        }

                        // Shows the wait dialog, then enqueues the ticket URL, whose query carries
                        // txnId, with the system DownloadManager. The request is titled with
                        // txnId, so the download appears under that name.
                        showProgress(BusGetTicketActivity.this);
                        String url = "https://tickets.example/busticket?txnid=" + txnId;
                        downloadManager = (android.app.DownloadManager) getSystemService(BusGetTicketActivity.this.DOWNLOAD_SERVICE);
                        Request request = new Request(Uri.parse(url));
                        request.setTitle(txnId);
                        downloadManager.enqueue(request);

                    } else {
                        // Android 6 to 12 path: write and read storage are checked together, and
                        // both are requested if either is missing.
                        int write = PermissionHelper.checkPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int read = PermissionHelper.checkPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
                        boolean status = write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
                        if (!status) {
                            requestPermissions(new String[]{
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                            }, requestCode);
                            return;
                        }

                        showProgress(BusGetTicketActivity.this);
                        String url = "https://tickets.example/busticket?txnid=" + txnId;
                        downloadManager = (android.app.DownloadManager) getSystemService(BusGetTicketActivity.this.DOWNLOAD_SERVICE);
                        Request request = new Request(Uri.parse(url));
                        request.setTitle(txnId);
                        downloadManager.enqueue(request);

                    }
                } else {
                    showProgress(BusGetTicketActivity.this);
                    String url = "https://tickets.example/busticket?txnid=" + txnId;
                    downloadManager = (android.app.DownloadManager) getSystemService(BusGetTicketActivity.this.DOWNLOAD_SERVICE);
                    Request request = new Request(Uri.parse(url));
                    request.setTitle(txnId);
                    downloadManager.enqueue(request);


                }
            }
        });


        downloadReceiver = new DownloadCompleteReceiver(BusGetTicketActivity.this);
        // The registerReceiver overload with flags is called only from API 26, and the receiver is
        // exported, because the download provider that sends the completion runs as a separate app.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // Every field bound from here on is later filled by loadTicket or recoloured at the end of
        // onCreate, so binding must finish before those steps run.
        boardingLabel = findViewById(R.id.txt_bording);
        boardingView = findViewById(R.id.boarding);
        bookingDetailsLabel = findViewById(R.id.bookimg_details);

        fareLabel = findViewById(R.id.txt_fare);
        fareView = findViewById(R.id.fare);

        departureLabel = findViewById(R.id.txt_departure);
        departureView = findViewById(R.id.departure);

        passengerDetailsLabel = findViewById(R.id.txt_passenger_details);

        // Created before loadTicket and the colour block, since both read from it.
        session = new PrefsStore(BusGetTicketActivity.this);
        bookingStatus = findViewById(R.id.booking_status);

        CardView busDetailCard = findViewById(R.id.card_view1);
        toggleHeader = findViewById(R.id.relative_layout1);
        journeyDate = findViewById(R.id.doj);
        origin = findViewById(R.id.going_from);
        destination = findViewById(R.id.going_to);
        arrowIcon = findViewById(R.id.image_arrow);
        detailsContainer = findViewById(R.id.linear_layout1);
        operatorLabel = findViewById(R.id.operator);
        busOperator = findViewById(R.id.bus_operator);
        busType = findViewById(R.id.type);
        emailLabel = findViewById(R.id.txt_email);
        emailView = findViewById(R.id.email);

        mobileLabel = findViewById(R.id.txt_mobile_no);
        mobileView = findViewById(R.id.mobile_no);
        seatsLabel = findViewById(R.id.txt_seats);
        seatNumbers = findViewById(R.id.seat_numbers);
        paymentLabel = findViewById(R.id.txt_payment);
        paymentView = findViewById(R.id.payment);
        busSeatView = findViewById(R.id.bus_seat);
        seatsView = findViewById(R.id.seats);
        cancellationPolicyButton = findViewById(R.id.cancellation_policy);
        CardView passengerCard = findViewById(R.id.card_view2);
        passengerList = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        passengerList.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the passenger list moves with the surrounding page
        // instead of scrolling on its own.
        passengerList.setNestedScrollingEnabled(false);
        contentLayout = findViewById(R.id.layout);
        journeyDateLabel = findViewById(R.id.txt_doj);
        passengerSeat = findViewById(R.id.passenger_seat);
        passengerName = findViewById(R.id.passenger_name);
        passengerSex = findViewById(R.id.passenger_sex);
        passengerAge = findViewById(R.id.passenger_age);


        cancelButton = findViewById(R.id.btn_cancel);


        // loadTicket only enqueues the request, so the views are filled later on the main thread
        // when the reply arrives. An exception while building the request is printed, and the
        // screen stays open and empty.
        try {
            loadTicket();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each tap flips the details section between expanded and collapsed and turns the arrow
        // half a turn, starting from the shared rotationAngle.
        toggleHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailsContainer.getVisibility() == View.VISIBLE) {
                    DashboardHelper.collapseView(detailsContainer);
                } else {
                    DashboardHelper.expandView(detailsContainer);
                }
                rotateImage(arrowIcon);

            }
        });

        // Builds a new sheet on each tap from the current policyJson, with one row per policy
        // entry. Each row is split across two parallel containers: the policy text on the left and
        // its rate on the right.
        cancellationPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                policySheet = new BottomSheetDialog(BusGetTicketActivity.this);
                policyView = getLayoutInflater().inflate(R.layout.bottom_seat_policies, null);
                policeContainer = policyView.findViewById(R.id.deduction_time);
                priceContainer = policyView.findViewById(R.id.deduction_price);
                policySheet.setContentView(policyView);
                policySheet.hide();

                policeContainer.removeAllViews();
                priceContainer.removeAllViews();

                policeContainer.removeAllViews();
                priceContainer.removeAllViews();
                try {
                    // the policy list of the last booking is shown
                    for (int i = 0; i < bookings.size(); i++) {
                        policyJson = bookings.get(i).amount;
                    }

                    // Each element must have police and rate keys; a rate of 25, for example, is
                    // shown as 25%.
                    JsonArrayWrapper priceList = new JsonArrayWrapper(policyJson);

                    for (int i = 0; i < priceList.length(); i++) {
                        JsonObjectWrapper r = priceList.getObject(i);

                        TextView deductionDay = new TextView(BusGetTicketActivity.this);
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Both views get the same margins and a fixed two lines, so a left row and
                        // its right row keep the same height and stay level.
                        params.setMargins(0, 15, 0, 15);
                        deductionDay.setLayoutParams(params);
                        deductionDay.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        deductionDay.setLines(2);
                        deductionDay.setMaxLines(2);
                        deductionDay.setText(r.getString("police"));
                        TextView deductionPrice = new TextView(BusGetTicketActivity.this);
                        ViewGroup.MarginLayoutParams params1 = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.setMargins(0, 15, 0, 15);
                        deductionPrice.setLayoutParams(params1);
                        deductionPrice.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        deductionPrice.setLines(2);
                        deductionPrice.setMaxLines(2);
                        // Black is only the starting colour; the session font colour read below
                        // overrides it row by row.
                        deductionPrice.setTextColor(getResources().getColor(R.color.black));
                        deductionPrice.setText(r.getString("rate") + "%");
                        policeContainer.addView(deductionDay);
                        priceContainer.addView(deductionPrice);

                        try {
                            // fontcolor is read again for each row. A white setting is shown as
                            // black, any other value is applied as it is, and an unparsable value
                            // is caught so the row keeps its earlier colours.
                            String fontColor = session.getText("fontcolor");
                            if (fontColor.length() > 0) {
                                if (fontColor.equals("#ffffff")) {
                                    deductionDay.setTextColor(Color.parseColor("#000000"));
                                    deductionPrice.setTextColor(Color.parseColor("#000000"));
                                } else {
                                    deductionDay.setTextColor(Color.parseColor(fontColor));
                                    deductionPrice.setTextColor(Color.parseColor(fontColor));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                policySheet.show();
            }
        });

        // Builds selectedSeats from the loaded passengers and then asks the server for the charge.
        // With no passengers loaded, only a toast is shown.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passengers.size() > 0) {
                    selectedSeats = new StringBuilder();
                    // With seats checked only those are cancelled; with none checked, every seat.
                    for (int i = 0; i < passengers.size(); i++) {
                        if (selectedSeatNames.isEmpty() || selectedSeatNames.contains(passengers.get(i).status)) {
                            selectedSeats.append(passengers.get(i).status);
                            selectedSeats.append(",");
                        }
                    }
                    // Trims the trailing comma. For seats A1, A2 and A3 with only A2 chosen, the
                    // builder holds "A2," and becomes "A2"; with none chosen it becomes
                    // "A1,A2,A3".
                    selectedSeats.delete(selectedSeats.lastIndexOf(","), selectedSeats.length());

                    try {
                        fetchCancellationCharges();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(BusGetTicketActivity.this, "Please Choose The Ticket To Cancel", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Colours come from the session: fontcolor tints the text and color tints the toolbar and
        // cancel button. Color.parseColor throws on a malformed value, and because one try covers
        // both, a bad fontcolor also skips the background colours.
        try {

            String primaryColor = session.getText("color");
            String secondaryColor = session.getText("fontcolor");
            if (secondaryColor != null) {
                if (secondaryColor.length() > 0) {
                    // A white font colour is swapped for black on the content views. The toolbar
                    // title and the cancel button text keep their layout colours in this branch,
                    // unlike the branch below.
                    if (secondaryColor.equals("#ffffff")) {
                        bookingStatus.setTextColor(Color.parseColor("#000000"));
                        journeyDate.setTextColor(Color.parseColor("#000000"));
                        origin.setTextColor(Color.parseColor("#000000"));
                        destination.setTextColor(Color.parseColor("#000000"));
                        operatorLabel.setTextColor(Color.parseColor("#000000"));
                        busOperator.setTextColor(Color.parseColor("#000000"));
                        busType.setTextColor(Color.parseColor("#000000"));
                        emailLabel.setTextColor(Color.parseColor("#000000"));
                        emailView.setTextColor(Color.parseColor("#000000"));
                        mobileLabel.setTextColor(Color.parseColor("#000000"));
                        mobileView.setTextColor(Color.parseColor("#000000"));
                        seatsLabel.setTextColor(Color.parseColor("#000000"));
                        seatNumbers.setTextColor(Color.parseColor("#000000"));
                        paymentLabel.setTextColor(Color.parseColor("#000000"));
                        paymentView.setTextColor(Color.parseColor("#000000"));
                        busSeatView.setTextColor(Color.parseColor("#000000"));
                        seatsView.setTextColor(Color.parseColor("#000000"));
                        cancellationPolicyButton.setTextColor(Color.parseColor("#000000"));
                        journeyDateLabel.setTextColor(Color.parseColor("#000000"));
                        passengerSeat.setTextColor(Color.parseColor("#000000"));
                        passengerName.setTextColor(Color.parseColor("#000000"));
                        passengerSex.setTextColor(Color.parseColor("#000000"));
                        passengerAge.setTextColor(Color.parseColor("#000000"));

                        bookingDetailsLabel.setTextColor(Color.parseColor("#000000"));
                        passengerDetailsLabel.setTextColor(Color.parseColor("#000000"));
                        fareLabel.setTextColor(Color.parseColor("#000000"));
                        fareView.setTextColor(Color.parseColor("#000000"));
                        departureLabel.setTextColor(Color.parseColor("#000000"));
                        departureView.setTextColor(Color.parseColor("#000000"));
                        boardingLabel.setTextColor(Color.parseColor("#000000"));
                        boardingView.setTextColor(Color.parseColor("#000000"));

                    } else {
                        toolbarTitle.setTextColor(Color.parseColor(secondaryColor));
                        bookingStatus.setTextColor(Color.parseColor(secondaryColor));
                        journeyDate.setTextColor(Color.parseColor(secondaryColor));
                        origin.setTextColor(Color.parseColor(secondaryColor));
                        destination.setTextColor(Color.parseColor(secondaryColor));
                        operatorLabel.setTextColor(Color.parseColor(secondaryColor));
                        busOperator.setTextColor(Color.parseColor(secondaryColor));
                        busType.setTextColor(Color.parseColor(secondaryColor));
                        emailLabel.setTextColor(Color.parseColor(secondaryColor));
                        emailView.setTextColor(Color.parseColor(secondaryColor));
                        mobileLabel.setTextColor(Color.parseColor(secondaryColor));
                        mobileView.setTextColor(Color.parseColor(secondaryColor));
                        seatsLabel.setTextColor(Color.parseColor(secondaryColor));
                        seatNumbers.setTextColor(Color.parseColor(secondaryColor));
                        paymentLabel.setTextColor(Color.parseColor(secondaryColor));
                        paymentView.setTextColor(Color.parseColor(secondaryColor));
                        busSeatView.setTextColor(Color.parseColor(secondaryColor));
                        seatsView.setTextColor(Color.parseColor(secondaryColor));
                        cancellationPolicyButton.setTextColor(Color.parseColor(secondaryColor));
                        cancelButton.setTextColor(Color.parseColor(secondaryColor));
                        toolbarTitle.setTextColor(Color.parseColor(secondaryColor));
                        journeyDateLabel.setTextColor(Color.parseColor(secondaryColor));
                        passengerSeat.setTextColor(Color.parseColor(secondaryColor));
                        passengerName.setTextColor(Color.parseColor(secondaryColor));
                        passengerSex.setTextColor(Color.parseColor(secondaryColor));
                        passengerAge.setTextColor(Color.parseColor(secondaryColor));

                        bookingDetailsLabel.setTextColor(Color.parseColor(secondaryColor));
                        passengerDetailsLabel.setTextColor(Color.parseColor(secondaryColor));
                        fareLabel.setTextColor(Color.parseColor(secondaryColor));
                        fareView.setTextColor(Color.parseColor(secondaryColor));
                        departureLabel.setTextColor(Color.parseColor(secondaryColor));
                        departureView.setTextColor(Color.parseColor(secondaryColor));
                        boardingLabel.setTextColor(Color.parseColor(secondaryColor));
                        boardingView.setTextColor(Color.parseColor(secondaryColor));
                    }
                }
            }

            // Runs after the text colours, so it is reached only when every earlier parse
            // succeeded.
            if (primaryColor != null) {
                if (primaryColor.length() > 0) {
                    toolbar.setBackgroundColor(Color.parseColor(primaryColor));
                    cancelButton.setBackgroundColor(Color.parseColor(primaryColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a CancellationCharge request with the same identity fields as loadTicket and, on
     * success, turns the charges reply into a confirm dialog. The wait dialog shown first is
     * dismissed in both callbacks.
     */
    public final void fetchCancellationCharges() throws JSONException {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "CancellationCharge");
        params.put("admin_id", "10001");
        // These three calls, repeated in every request of this activity, take their values from
        // session and write them into params; a new request type needs the same three.
        FormSteps.putPref(session, "token", params, "token");
        FormSteps.putPref(session, "userid", params, "userid");
        RequestParamSteps.putPrefAndValue(session, "roleid", params, "roleid", "eDevice", "ANDROID");
        params.put("booking_id", bookingId);
        params.put("txn_id", txnId);
        params.put("op_code", "IBS");
        params.put("appversion", "2.8.9");

        // ServiceCallSteps receives params along with DashboardHelper.requestCode and returns the
        // ApiService. Every request type here goes through the same getWebVersion call and is told
        // apart only by its type entry.
        ApiService apiService =
                ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        Call<Object> call = apiService.getWebVersion(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                responseJson = "";
                message = "";
                // The untyped body is turned back into JSON text with Gson so the DashboardHelper
                // key lookups can read it.
                responseJson = RestClient.createGson().toJson(response.body());
                DialogManager.getInstance().dismissInfo();
                // Action "1" marks success. message is kept on the field so showErrorDialog can
                // show the server's own text.
                String Action = DashboardHelper.getJsonString("Action", responseJson);
                message = DashboardHelper.getJsonString("message", responseJson);

                try {
                    if (Action.equals("1")) {
                        JsonObjectWrapper data = DashboardHelper.getJsonObjectByKey("data", responseJson);
                        JsonObjectWrapper cancellationCharges = data.getObject("cancellationCharges");
                        // A reply without an entry key does nothing beyond closing the wait
                        // dialog.
                        if (cancellationCharges.has("entry")) {
                            String rawEntry = cancellationCharges.getString("entry");
                            // entry may be a single object or an array. The raw text is parsed
                            // only to learn which, and the typed value is then read again from
                            // cancellationCharges.
                            JsonParser parser = new JsonParser(rawEntry);
                            Object entry = parser.parse();
                            if (entry instanceof JsonObjectWrapper) {
                                JsonObjectWrapper entryObj = cancellationCharges.getObject("entry");
                                String seat = entryObj.getString("key");
                                String amount = entryObj.getString("value");
                                // A single entry is used only when its key equals the whole
                                // selectedSeats string. Key A1 with A1 chosen opens the dialog,
                                // while key A1 with A1,A2 chosen shows nothing.
                                if (seat.equals(selectedSeats.toString())) {
                                    // A non-numeric value throws NumberFormatException here; the
                                    // outer catch shows the generic error dialog.
                                    float charge = Float.valueOf(amount);
                                    showCancelDialog(BusGetTicketActivity.this, selectedSeats, charge);
                                }


                            } else if (entry instanceof JsonArrayWrapper) {
                                // Charges are summed as floats from each matching value; a
                                // non-numeric value throws, and the outer catch shows the error
                                // dialog.
                                JsonArrayWrapper entryObject = cancellationCharges.getArray("entry");
                                StringBuilder seats = new StringBuilder();
                                float amount = 0;

                                for (int j = 0; j < entryObject.length(); j++) {
                                    JsonObjectWrapper item = entryObject.getObject(j);
                                    String seat = item.getString("key");
                                    String value = item.getString("value");
                                    // Only entries whose key matches a seat being cancelled are
                                    // kept. For example, entries A1=100 and A2=50 with both seats
                                    // cancelled give "A1,A2" and a charge of 150.0.
                                    for (int k = 0; k < passengers.size(); k++) {
                                        if (seat.equals(passengers.get(k).status)
                                                && (selectedSeatNames.isEmpty() || selectedSeatNames.contains(seat))) {
                                            seats.append(seat);
                                            seats.append(",");
                                            amount += Float.valueOf(item.getString("value"));
                                        }
                                    }
                                }
                                // The seat list passed on is built from the reply, not from
                                // selectedSeats, so a chosen seat with no entry in the reply does
                                // not appear in the dialog.
                                seats.delete(seats.lastIndexOf(","), seats.length());

                                showCancelDialog(BusGetTicketActivity.this, seats, amount);


                            }
                        }
                    } else {
                        DialogManager.getInstance().dismissInfo();
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "";
                    showErrorDialog();
                }
            }

            // Network or conversion failures close the wait dialog and end in the same error
            // dialog, which closes the screen on OK.
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();

            }
        });
    }

    /**
     * Static helper that takes the activity itself. It inflates cancel_ticket and shows the chosen
     * seats and the charge (150.0, for example, reads as Charges - 150.0). The cancel step itself
     * is left to the TicketSubmitListener, which is given the same seats.
     */
    public static void showCancelDialog(BusGetTicketActivity context, StringBuilder seats, float charge) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = context.getLayoutInflater().inflate(R.layout.cancel_ticket, null);


        TextView textView = (TextView) view.findViewById(R.id.fontSizeText);
        TextView textView1 = (TextView) view.findViewById(R.id.selectedTickets);
        TextView textView2 = (TextView) view.findViewById(R.id.cancellationFee);


        // setTextAndBuild receives the header view and both strings; the seat list is appended to
        // the builder it returns.
        textView1.setText(DateUtils.setTextAndBuild(textView, "Are You Sure Want To Cancel The Selected Ticket?", "Selected Seat No - ").append(seats.toString()).toString());
        textView2.setText("Charges - " + charge);
        Button_ipay ok = (Button_ipay) view.findViewById(R.id.okBtn);
        Button_ipay reset = (Button_ipay) view.findViewById(R.id.resetBtn);


        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();

        // Listeners are attached after show. Reset gets a DialogDismissListener over this dialog.
        reset.setOnClickListener(new DialogDismissListener(dialog));
        ok.setOnClickListener(new TicketSubmitListener(context, seats));
    }


    /**
     * Keeps selectedSeatNames in step with the passenger rows: onError adds a seat name and
     * onMessage removes it. The cancel button and the array charge branch both read the result.
     */
    public final class SeatListener implements MessageCallback {
        @Override
        public void onMessage(String s) {
            // ArrayList.remove drops only the first matching copy, so a name added twice needs two
            // removals before it leaves the list.
            selectedSeatNames.remove(s);
        }

        @Override
        public void onError(String s) {
            selectedSeatNames.add(s);
        }
    }


    /**
     * Static helper that builds a ProgressDialog2 on the given activity, stores it in
     * progressDialog in place of any earlier one, and shows it.
     */
    public static void showProgress(BusGetTicketActivity context) {
        context.progressDialog = new ProgressDialog2(context);
        context.progressDialog.setTitle("Please wait");
        context.progressDialog.setMessage("While Processing");
        context.progressDialog.show();

    }

    /**
     * Fetches the ticket with type GetBusTicket. On success it fills the header labels, the
     * bookings entry and the passenger list, then attaches the adapter.
     */
    public final void loadTicket() throws JSONException {

        // Clearing first keeps a second load from duplicating rows; these are the same list
        // instances the adapter and the cancel flow hold.
        bookings.clear();
        passengers.clear();
        DialogManager.getInstance().showInfo(BusGetTicketActivity.this, "Please Wait", "While Processing");
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GetBusTicket");
        params.put("admin_id", "10001");
        FormSteps.putPref(session, "token", params, "token");
        FormSteps.putPref(session, "userid", params, "userid");
        RequestParamSteps.putPrefAndValue(session, "roleid", params, "roleid", "eDevice", "ANDROID");
        params.put("booking_id", bookingId);
        params.put("txn_id", txnId);
        params.put("op_code", "IBS");
        params.put("appversion", "2.8.9");

        ApiService apiService =
                ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        Call<Object> call = apiService.getWebVersion(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                responseJson = "";
                message = "";
                responseJson = RestClient.createGson().toJson(response.body());
                DialogManager.getInstance().dismissInfo();
                String Action = DashboardHelper.getJsonString("Action", responseJson);
                message = DashboardHelper.getJsonString("message", responseJson);

                try {
                    if (Action.equals("1")) {
                        // The content layout is made visible only after a successful reply.
                        contentLayout.setVisibility(View.VISIBLE);
                        JsonObjectWrapper data = DashboardHelper.getJsonObjectByKey("data", responseJson);
                        RoomInfo model = new RoomInfo();
                        // The locals busType and busOperator shadow the view fields, so the views
                        // are reached through BusGetTicketActivity.this.
                        String busType = data.getString("busType");
                        String dateOfJourney = data.getString("doj");
                        String busOperator = data.getString("travels");
                        String policyCancellation = data.getString("cancellationPolices");
                        // The policy JSON text is stored in amount, and the policy sheet reads it
                        // back from the bookings list.
                        model.amount = policyCancellation;
                        // The route text goes into origin; destination keeps its layout text.
                        origin.setText(data.getString("route"));
                        BusGetTicketActivity.this.busType.setText(data.getString("busType"));
                        busOperator = data.getString("travels");
                        BusGetTicketActivity.this.busOperator.setText(busOperator);

                        BusGetTicketActivity.this.journeyDate.setText(data.getString("doj"));
                        // total_fare is shown after a rupee sign; a value of 450 reads as ₹ 450.
                        fareView.setText("₹ " + data.getString("total_fare"));
                        mobileView.setText(data.getString("contact"));
                        departureView.setText(data.getString("departure"));
                        boardingView.setText(data.getString("bording"));
                        bookings.add(model);
                        JsonArrayWrapper passengerDetails = data.getArray("passenger_details");
                        for (int i = 0; i < passengerDetails.length(); i++) {
                            JsonObjectWrapper passenger = passengerDetails.getObject(i);
                            // Fields are reused: age goes in id, sex in name, passenger_name in
                            // date and seat_name in status, and status is what the cancel code
                            // matches.
                            RoomInfo d = new RoomInfo();
                            d.id = passenger.getString("age");
                            d.name = passenger.getString("sex");
                            d.date = passenger.getString("passenger_name");
                            d.status = passenger.getString("seat_name");
                            passengers.add(d);
                        }
                        // The adapter is given the same passengers list that the cancel flow
                        // reads, so changes to that list are seen by both. A checked row reports
                        // its seat name to SeatListener, which narrows the cancel to those seats.
                        PassengerAdapter passengerAdapter = new PassengerAdapter(getApplicationContext(), passengers, new SeatListener());
                        passengerList.setAdapter(passengerAdapter);

                    } else {
                        DialogManager.getInstance().dismissInfo();
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "";
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }

    /**
     * Sends CancelTicket for the comma-separated seatNos. Unlike the other requests, the
     * transaction id goes under txnid and the seats under seat.
     */
    public final void cancelSeat(String seatNos) throws JSONException {
        DialogManager.getInstance().showInfo(BusGetTicketActivity.this, "Please Wait", "While Processing");
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "CancelTicket");
        params.put("admin_id", "10001");
        FormSteps.putPref(session, "token", params, "token");
        FormSteps.putPref(session, "userid", params, "userid");
        RequestParamSteps.putPrefAndValue(session, "roleid", params, "roleid", "eDevice", "ANDROID");
        params.put("booking_id", bookingId);
        params.put("op_code", "IBS");
        params.put("txnid", txnId);
        params.put("seat", seatNos);
        params.put("appversion", "2.8.9");

        ApiService apiService =
                ServiceCallSteps.putAndCreateService(params, "appversioncode", DashboardHelper.requestCode, ApiService.class);
        Call<Object> call = apiService.getWebVersion(params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                responseJson = "";
                message = "";
                responseJson = RestClient.createGson().toJson(response.body());
                DialogManager.getInstance().dismissInfo();
                String action = DashboardHelper.getJsonString("Action", responseJson);
                message = DashboardHelper.getJsonString("message", responseJson);

                try {
                    // On success the server message is shown in a success dialog. Exceptions here
                    // are only printed, so no dialog follows them.
                    if (action.equals("1")) {
                        showCancelSuccess();
                    } else {
                        DialogManager.getInstance().dismissInfo();
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogManager.getInstance().dismissInfo();
                showErrorDialog();
            }
        });
    }

    /**
     * Shows the server message in a success NoticeDialog kept by DialogManager. The callback set
     * on the manager finishes this activity when it runs.
     */
    public final void showCancelSuccess() {
        DialogManager manager = DialogManager.getInstance();
        // Copies message first, so this dialog keeps its text even if a later reply overwrites the
        // field.
        String message = this.message;
        manager.callback = new RefreshCallback() {
            @Override
            public void onRefresh() {
                finish();
            }
        };
        NoticeDialog noticeDialog = new NoticeDialog(this);
        noticeDialog.setTitle("");
        noticeDialog.setMessage(message);
        noticeDialog.tintBackground(R.color.dialogSuccessBackgroundColor);
        noticeDialog.showIcon(R.drawable.ic_success_black);
        noticeDialog.dialog.setCancelable(true);
        noticeDialog.setOkText("Ok");
        noticeDialog.tintOkButton(R.color.dialogSuccessBackgroundColor);
        noticeDialog.setOkText("Ok");
        // OK goes through the manager's DismissClickListener, and the dialog is stored as
        // manager.successDialog before it is shown.
        noticeDialog.setOnOkClick(manager.new DismissClickListener());
        manager.successDialog = noticeDialog;
        noticeDialog.setDismissable(false);
        manager.successDialog.show();
    }

    /**
     * Builds a non-dismissable ErrorDialog. With a non-empty message the title is Oops and the
     * server text is shown; otherwise the title is Something Went Wrong with Try again. Its OK
     * finishes the activity, so each failed request ends the screen.
     */
    public final void showErrorDialog() {
        messageDialog = new ErrorDialog(BusGetTicketActivity.this);
        messageDialog.setDismissable(false);
        try {
            BaseDialog dialog;
            String text;
            // null and empty are treated alike; the catch handlers clear message on purpose to
            // reach the generic branch.
            if (message != null && !message.equals("")) {
                messageDialog.setTitle("Oops");
                dialog = messageDialog;
                text = message;
            } else {
                messageDialog.setTitle("Something Went Wrong");
                dialog = messageDialog;
                text = "Try again";
            }
            dialog.setMessage(text);
        } catch (Exception e) {

        }
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        messageDialog.show();
    }

    /**
     * Animates from rotationAngle to rotationAngle plus 180 over 500 ms, then stores the end angle
     * modulo 360. From 0 it turns to 180 and stores 180; the next call turns from 180 to 360 and
     * stores 0.
     */
    public static void rotateImage(final View view) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", rotationAngle, rotationAngle + 180);
        rotation.setDuration(500);
        rotation.start();
        rotationAngle = (rotationAngle + 180) % 360;
    }

    /**
     * Applies the same navigation rule as the toolbar back button: super runs first, then
     * BusHomeActivity is started unless bookSource is report.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (!bookSource.equals("report")) {
            startActivity(new Intent(BusGetTicketActivity.this, BusHomeActivity.class).putExtra("ticket", "ticket"));
        }
        finish();
    }

    /**
     * Unregisters the download completion receiver registered in onCreate, pairing the two calls.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }
}
