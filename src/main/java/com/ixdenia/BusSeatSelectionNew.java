/*
 * Shows the seat map for one bus trip, lets the user pick up to six seats, and passes the choice
 * on to BoardingDroppingPointsActivityNew. onCreate reads the trip details from the launching
 * intent, sends the seat layout request through ApiService with BusSeatsCallback as the receiver,
 * and applies the stored theme colours. redrawSeats clears both deck layouts and re-adds seat
 * images through addSeatView. Each image's click handler toggles its seat, updates three parallel
 * lists and the running total through updateSelection, then redraws every seat. The static
 * selectText and amountSeats carry the joined seat names and the total to BookClickListener, which
 * stores the fares in shared preferences and starts the next activity.
 */
package com.ixdenia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.api.ApiService;
import app.listeners.BusSeatsCallback;
import app.dialog.ErrorDialog;
import listeners.DismissCallback;
import app.model.SeatItem;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class BusSeatSelectionNew extends AppCompatActivity {

    public RadioButton upperRadio, lowerRadio;
    public FrameLayout.LayoutParams layoutParams;
    public LinearLayout bottomLayout;
    public Button bookButton;
    /**
     * Bottom sheet built once in onCreate with the seat-info layout and kept hidden until the info
     * icon is tapped.
     */
    public BottomSheetDialog dialog;
    public View dialogView;
    public TextView seatTitle;
    public ImageView info, wheel;
    public LinearLayout lowerView;
    /**
     * Text shown by showMessageDialog; it is read when the dialog is built, so it must be set
     * before that call.
     */
    public String dialogMsg;
    /** The last seat layout reply as JSON text (set by BusSeatsCallback). */
    public String pendingText;
    public Toolbar toolbar;
    public TextView subTitle;
    public PrefsStore apiClient;
    public FrameLayout lowerLayout, upperLayout;
    public String busType = "";
    public String tripID = "";
    public String sleeper = "";
    public String source = "";
    public String Dest = "";
    public String cityFrm = "";
    public String cityTo = "";
    public String doj = "";
    public String arrival = "";
    public String departure = "";
    public String canTerms = "";
    public String dropArrayList, taggedSeats, boardArray;

    /**
     * Names of the selected seats in tap order. Index i here matches index i in seatNoList and
     * baseFareList, so a deselect can remove all three entries with one index.
     */
    public final ArrayList<String> selectedSeatIDs = new ArrayList<String>();
    public ArrayList<SeatItem> dataList;
    public ArrayList<HashMap<String, String>> boardingPoints;
    /**
     * These fields are static, so every instance of this activity shares them and they outlive it.
     * updateSelection writes selectText and amountSeats, onCreate fills canPolices from the
     * intent, and BookClickListener forwards all three.
     */
    public static String selectText = "", canPolices = "", amountSeats = "";
    public RelativeLayout coordinatorLayout;
    public DashboardHelper sharedPrefs;
    public StringBuilder builder;
    public TextView seatTv, priceTv, busNameText;
    /**
     * Fare string of each selected seat, parallel to selectedSeatIDs; it is saved as a JSON array
     * under "fare" when booking.
     */
    public ArrayList<String> seatNoList;
    /**
     * Base fare of each selected seat, parallel to selectedSeatIDs; it is saved as a JSON array
     * under "basefare" when booking.
     */
    public ArrayList<String> baseFareList;
    public ErrorDialog messageDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_seat_layout);

        seatTitle = (TextView) findViewById(R.id.seat_txt);
        lowerLayout = (FrameLayout) findViewById(R.id.rl_layout_main);
        upperLayout = (FrameLayout) findViewById(R.id.rl_layout_upper);
        coordinatorLayout = (RelativeLayout) findViewById(R.id.coordinatorLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        seatTv = (TextView) findViewById(R.id.seat_numbers);
        priceTv = (TextView) findViewById(R.id.price);
        lowerRadio = (RadioButton) findViewById(R.id.radioLower);
        LinearLayout upper_lower = (LinearLayout) findViewById(R.id.upper_lower_layout);
        upperRadio = (RadioButton) findViewById(R.id.radioUpper);
        info = (ImageView) findViewById(R.id.info_seats);
        lowerView = (LinearLayout) findViewById(R.id.lower_view);
        dataList = new ArrayList<>();
        wheel = (ImageView) findViewById(R.id.wheel);
        sharedPrefs = new DashboardHelper(BusSeatSelectionNew.this);
        seatNoList = new ArrayList<>();
        baseFareList = new ArrayList<>();
        busNameText = (TextView) findViewById(R.id.toolbar_title_bus_name);

        bookButton = (Button) findViewById(R.id.btn_book);

        dialog = new BottomSheetDialog(BusSeatSelectionNew.this);
        dialogView = getLayoutInflater().inflate(R.layout.bottom_seat_layout_info, null);
        dialog.setContentView(dialogView);
        dialog.hide();

        // The running fare sum starts from zero here; updateSelection adds to it and subtracts
        // from it.
        totalAmount = 0;
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        subTitle = (TextView) findViewById(R.id.sub_title_bus_type);

        apiClient = new PrefsStore(this);
        // Trip details come only from the launching intent. Without extras every field keeps its
        // empty-string default, and the seat request below goes out with an empty id.
        if (this.getIntent().getExtras() != null) {

            tripID = getIntent().getStringExtra("tripID");
            busType = getIntent().getStringExtra("busType");
            sleeper = getIntent().getStringExtra("sleeper");
            travels = getIntent().getStringExtra("travels");
            source = getIntent().getStringExtra("SOURCEID");
            Dest = getIntent().getStringExtra("DESTINATIONID");
            cityFrm = getIntent().getStringExtra("CITY_FROM");
            cityTo = getIntent().getStringExtra("CITY_TO");
            doj = getIntent().getStringExtra("DOJ");
            arrival = getIntent().getStringExtra("arrivalTime");
            departure = getIntent().getStringExtra("departureTime");
            canTerms = getIntent().getStringExtra("cancellationPolicy");
            canPolices = getIntent().getStringExtra("cancellationPolices");
            boardArray = getIntent().getStringExtra("BOArrayList");
            dropArrayList = getIntent().getStringExtra("DOArrayList");

        }

        busNameText.setText(travels);
        subTitle.setText(busType);
        upperRadio.setOnCheckedChangeListener(new LayerToggleListener());
        toolbar.setNavigationOnClickListener(new BackClickListener());
        lowerRadio.setOnCheckedChangeListener(new LayerToggleListener());
        bookButton.setOnClickListener(new BookClickListener());
        info.setOnClickListener(new SeatInfoClickListener());
        // A progress message is shown before the seat layout request is sent.
        DialogManager.getInstance().showInfo(BusSeatSelectionNew.this, "Please Wait", "While Processing");

        // Request parameters for the seat layout call: a fixed type and admin id, the trip id, and
        // further entries that the helper calls add under the keys named in each call.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "SeatLayout");
        params.put("admin_id", "10001");
        androidx.recyclerview.widget.FormSteps.putPref(apiClient, "token", params, "token");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(apiClient, "roleid", params, "roleid", "eDevice", "ANDROID");
        params.put("id", tripID);
        androidx.recyclerview.widget.FormSteps.putPref(apiClient, "userid", params, "userid");
        androidx.recyclerview.widget.FormSteps.putPref(apiClient, "network1", params, "network1");
        androidx.recyclerview.widget.FormSteps.putPref(apiClient, "network2", params, "network2");
        androidx.recyclerview.widget.FormSteps.putPref(apiClient, "networktype", params, "networktype");
        androidx.recyclerview.widget.FormSteps.putPref(apiClient, "latitude", params, "latitude");
        // The last helper call also yields the ApiService object. The reply goes to
        // BusSeatsCallback, which is handed this activity.
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(apiClient, "longitude", params, "longitude", ApiService.class)
                .getResponse(params)
                .enqueue(new BusSeatsCallback(this));

        String backgroiundColor = apiClient.getText("color");
        String fontColor = apiClient.getText("fontcolor");
        // An empty font colour leaves the layout's own text colours. White is not applied; the
        // seat text, price and title get fixed colours instead. Any other value is applied to six
        // text views. Color.parseColor throws IllegalArgumentException for text it cannot parse.
        if (fontColor.length() > 0 && !fontColor.equals("")) {
            if (fontColor.equals("#ffffff")) {
                seatTv.setTextColor(Color.parseColor("#000000"));
                priceTv.setTextColor(Color.parseColor("#ff2a2e93"));
                seatTitle.setTextColor(Color.parseColor("#000000"));
            } else {
                seatTv.setTextColor(Color.parseColor(fontColor));
                priceTv.setTextColor(Color.parseColor(fontColor));
                seatTitle.setTextColor(Color.parseColor(fontColor));
                bookButton.setTextColor(Color.parseColor(fontColor));
                busNameText.setTextColor(Color.parseColor(fontColor));
                subTitle.setTextColor(Color.parseColor(fontColor));
            }
        }
        // A non-empty stored colour tints both the toolbar and the book button.
        if (backgroiundColor.length() > 0) {
            toolbar.setBackgroundColor(Color.parseColor(backgroiundColor));

            bookButton.setBackgroundColor(Color.parseColor(backgroiundColor));

        }

    }

    /**
     * Shows dialogMsg in an ErrorDialog whose OK button finishes this activity.
     * setDismissable(false) is applied after show().
     */
    public final void showMessageDialog() {
        messageDialog = new ErrorDialog(BusSeatSelectionNew.this);
        messageDialog.setTitle("");
        messageDialog.setMessage(dialogMsg);
        messageDialog.showOkButton();
        messageDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                BusSeatSelectionNew.this.finish();
            }
        });
        messageDialog.show();
        messageDialog.setDismissable(false);
    }

    /**
     * Builds the image for the seat at positon, picks its icon from status and the seat's selected
     * flag, sizes and places it from indexI and indexJ, and adds it to the layout for seat.deck.
     * Only when isLowerLayout is true are the sleeper icons and sizes used; with false, every seat
     * is drawn as a 120 by 120 seater.
     */
    public final void addSeatView(int indexI, int indexJ, boolean isLowerLayout, ArrayList<SeatItem> dataList, int positon, int status) {
        ImageView imageView = new ImageView(this);
        // Sleeper branch for a seat with length "2", which is drawn tall. The status codes come
        // from redrawSeats: 0 is booked, 1 available, 2 ladies available and 3 ladies booked.
        if (isLowerLayout && dataList.get(positon).length.equals("2")) {

            if (status == 0) {
                imageView.setImageResource(R.drawable.ic_sleeper_booked);
            } else if (status == 1) {
                imageView.setImageResource(R.drawable.ic_sleeper_available);

            } else if (status == 2) {
                imageView.setImageResource(R.drawable.ic_ladies_sleeper_available);
            } else if (status == 3) {
                imageView.setImageResource(R.drawable.ic_ladies_sleeper_booked);
            }

            // For an available seat, the selected flag overrides the status icon: "1" gives a
            // selected image and "0" gives the available one. An unavailable seat keeps its status
            // icon.
            if (dataList.get(positon).available.equals("true")) {
                if (status == 2 && dataList.get(positon).selected.equals("1")) {
                    imageView.setImageResource(R.drawable.ic_ladies_sleeper_selected);
                } else if (status == 1 && dataList.get(positon).selected.equals("1")) {
                    imageView.setImageResource(R.drawable.ic_sleeper_selected);
                } else if (status == 2 && dataList.get(positon).selected.equals("0")) {
                    imageView.setImageResource(R.drawable.ic_ladies_sleeper_available);
                } else if (dataList.get(positon).selected.equals("0")) {
                    imageView.setImageResource(R.drawable.ic_sleeper_available);
                }
            }

        } else if (isLowerLayout && dataList.get(positon).width.equals("2")) {
            if (status == 0) {
                imageView.setImageResource(R.drawable.ic_sleeper_booked);
            } else if (status == 1) {
                imageView.setImageResource(R.drawable.ic_sleeper_available);
            } else if (status == 2) {
                imageView.setImageResource(R.drawable.ic_ladies_sleeper_available);
            } else if (status == 3) {
                imageView.setImageResource(R.drawable.ic_ladies_sleeper_booked);
            }

            if (dataList.get(positon).available.equals("true")) {
                if (status == 2 && dataList.get(positon).selected.equals("1")) {
                    imageView.setImageResource(R.drawable.ic_ladies_sleeper_selected);
                } else if (status == 1 && dataList.get(positon).selected.equals("1")) {
                    imageView.setImageResource(R.drawable.ic_sleeper_selected);
                } else if (status == 2 && dataList.get(positon).selected.equals("0")) {
                    imageView.setImageResource(R.drawable.ic_ladies_sleeper_available);
                } else if (dataList.get(positon).selected.equals("0")) {
                    imageView.setImageResource(R.drawable.ic_sleeper_available);
                }
            }

        } else {

            if (status == 0) {
                imageView.setImageResource(R.drawable.ic_seater_booked);
            } else if (status == 1) {
                imageView.setImageResource(R.drawable.ic_seater_available);
            } else if (status == 2) {
                imageView.setImageResource(R.drawable.ic_ladies_seater_available);
            } else if (status == 3) {
                imageView.setImageResource(R.drawable.ic_ladies_seater_booked);
            }

            if (dataList.get(positon).available.equals("true")) {
                if (status == 2 && dataList.get(positon).selected.equals("1")) {
                    imageView.setImageResource(R.drawable.ic_ladies_seater_selected);
                } else if (dataList.get(positon).selected.equals("1")) {
                    imageView.setImageResource(R.drawable.ic_seater_selected);
                } else if (status == 2 && dataList.get(positon).selected.equals("0")) {
                    imageView.setImageResource(R.drawable.ic_ladies_seater_available);
                } else if (dataList.get(positon).selected.equals("0")) {
                    imageView.setImageResource(R.drawable.ic_seater_available);
                }
            }

        }


        // Sizes in pixels: length "2" gives 120 wide by 240 high, width "2" gives 240 by 120, and
        // anything else gives 120 square.
        if (isLowerLayout && dataList.get(positon).length.equals("2")) {
            layoutParams = new FrameLayout.LayoutParams(120, 240);

            imageView.setLayoutParams(layoutParams);
        } else if (isLowerLayout && dataList.get(positon).width.equals("2")) {
            layoutParams = new FrameLayout.LayoutParams(240, 120);
            imageView.setLayoutParams(layoutParams);
        } else {
            layoutParams = new FrameLayout.LayoutParams(120, 120);
            imageView.setLayoutParams(layoutParams);
        }

        // Margins are left 40, top row*140, right column*140 and bottom 40. For example, row 2 and
        // column 3 give top 280 and right 420.
        layoutParams.setMargins(40, indexJ * 140, indexI * 140, 40);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Only a seat whose available flag is "true" reacts to a tap: an unselected one is added
        // and a selected one is removed.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SeatItem seat = dataList.get(positon);
                if (seat.available.equals("true")) {
                    if (seat.selected.equals("0")) {
                        // At six seats, tapping another unselected seat only shows a message and
                        // returns, skipping the redraw.
                        if (totalSeat == 6) {
                            Snackbar.make(coordinatorLayout, "You can select maximum 6 seats !!", Snackbar.LENGTH_SHORT)
                                    .show();
                            return;
                        } else {
                            // The three parallel lists get their entries in the same order so
                            // their indexes stay aligned.
                            seatNoList.add(seat.fare);
                            seat.selected = "1";
                            selectedSeatIDs.add(seat.name);
                            baseFareList.add(seat.baseFare);
                            // The fare, not a name, is passed as the third argument, so
                            // updateSelection can add it to the total.
                            updateSelection(BusSeatSelectionNew.this, selectedSeatIDs, seat.fare, "add");
                            totalSeat++;
                            if (seat.available.equals("true") && seat.ladiesSeat.equals("true")) {
                                Snackbar.make(coordinatorLayout, "Make sure you are selecting this seat for ladies only!!", Snackbar.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    } else {
                        seat.selected = "0";
                        // indexOf finds the first entry with this seat's name, and the same index
                        // then removes that seat's fare and base fare.
                        int index = selectedSeatIDs.indexOf(seat.name);
                        selectedSeatIDs.remove(index);
                        seatNoList.remove(index);
                        baseFareList.remove(index);
                        updateSelection(BusSeatSelectionNew.this, selectedSeatIDs, seat.fare, "remove");
                        totalSeat--;
                    }
                }

                // Every tap, even on an unavailable seat, rebuilds both decks from dataList so the
                // icons show the new selected flags.
                redrawSeats(BusSeatSelectionNew.this, dataList);

            }
        });
        // Deck "1" goes to the upper layout and any other value to the lower one; an upper-deck
        // seat also makes the upper radio button visible.
        if (dataList.get(positon).deck.equals("1")) {
            upperLayout.addView(imageView);
        } else {
            lowerLayout.addView(imageView);
        }
        if (dataList.get(positon).deck.equals("1")) {
            upperRadio.setVisibility(View.VISIBLE);

        }
        lowerLayout.isFocusable();

    }

    /**
     * Operator name read from the intent's "travels" extra and shown in the toolbar.
     */
    public String travels = "";
    /**
     * Number of selected seats, kept in step with selectedSeatIDs and checked against the cap of
     * six.
     */
    public int totalSeat = 0;
    /**
     * Sum of the selected fares, each cut to an int before it is added.
     */
    public int totalAmount = 0;

    /**
     * Rebuilds the comma-separated seat text from seatIdList and shows or hides the bottom bar. It
     * then changes totalAmount by the fare passed in name: "add" adds it and any other type
     * subtracts it.
     */
    public static void updateSelection(BusSeatSelectionNew seats, ArrayList<String> seatIdList, String name, String type) {
        Log.e("price", "price      " + name);
        if (seatIdList.size() > 1) {
            seats.builder = new StringBuilder();

            // Each pass appends a name and a comma, and the trailing comma is cut off afterwards.
            // For example, U1 and U2 build "U1,U2," which becomes "U1,U2".
            for (int i = 0; i < seatIdList.size(); i++) {
                seats.builder.append(seatIdList.get(i)).append(",");
                selectText = seats.builder.toString();
            }
            selectText = selectText.substring(0, selectText.length() - 1);
            seats.bottomLayout.setVisibility(View.VISIBLE);
        } else if (seatIdList.size() == 1) {
            selectText = seatIdList.get(0);
            seats.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            // With nothing selected, the seat text is cleared and the bottom bar is hidden.
            selectText = "";
            seats.bottomLayout.setVisibility(View.GONE);
        }
        seats.seatTv.setText(selectText);
        if (type.equals("add")) {
            // Double.parseDouble accepts decimal fares, but the cast truncates them. Adding
            // "499.75" then "300.50" gives 499 + 300 = 799. Removing subtracts the same truncated
            // values, so the total returns to 0. A non-numeric fare throws NumberFormatException.
            seats.totalAmount = seats.totalAmount + ((int) Double.parseDouble(name));
        } else {
            seats.totalAmount = seats.totalAmount - ((int) Double.parseDouble(name));
        }
        seats.priceTv.setText("₹ " + seats.totalAmount);
        // Stored in the static field that BookClickListener sends as the "amount" extra.
        amountSeats = String.valueOf(seats.totalAmount);

    }

    /**
     * Clears both decks and re-adds seat images from dataList, giving each seat a status code. A
     * seat can take either of two paths: the first draws width-2 seats whose length is not "2" as
     * plain seaters, and the second draws seats with sleeper handling turned on.
     */
    public static void redrawSeats(BusSeatSelectionNew seats, ArrayList<SeatItem> dataList) {

        seats.lowerLayout.removeAllViews();
        seats.upperLayout.removeAllViews();
        int status = 0;
        for (int i = 0; i < dataList.size(); i++) {


            SeatItem seat = dataList.get(i);
            // column and row must be integer strings, or Integer.valueOf throws
            // NumberFormatException.
            int indexI = Integer.valueOf(seat.column);
            int indexJ = Integer.valueOf(seat.row);
            if (!seat.length.equals("2") && seat.width.equals("2")) {

                if (seat.available.equals("true") && seat.ladiesSeat.equals("false")) {
                    // Available
                    status = 1;
                } else if (seat.available.equals("true") && seat.ladiesSeat.equals("true")) {
                    // Ladies Available
                    status = 2;
                } else if (!seat.available.equals("true") && seat.ladiesSeat.equals("true")) {
                    // Ladies Not Available
                    status = 3;
                } else {
                    //Booked
                    status = 0;
                }

                seats.addSeatView(indexI, indexJ, false, dataList, i, status);
            }
            // This second classification covers every case, so status is always reset here and
            // never carries over from the first path.
            if (seat.available.equals("false") && seat.ladiesSeat.equals("true")) {
                // Ladies Not Available
                status = 3;
            } else if (seat.available.equals("true") && seat.ladiesSeat.equals("true")) {
                // Ladies Available
                status = 2;
            } else if (seat.available.equals("true")) {
                //Available
                status = 1;
            } else if (!seat.available.equals("true")) {
                //Booked
                status = 0;
            }

            // Together the two tests admit any seat whose width is not "2", plus width-2 seats on
            // a deck other than "0" or "1". Width-2 seats on deck "0" or "1" are drawn only by the
            // first path, and only if their length is not "2".
            if (!seat.width.equals("2") || !seat.deck.equals("0")) {

                if (!seat.width.equals("2") || !seat.deck.equals("1")) {

                    seats.addSeatView(indexI, indexJ, true, dataList, i, status);
                }
            }

        }
    }



    /**
     * Shared by both radio buttons. It reads the buttons' current state rather than isChecked, so
     * whichever button is checked after the change decides the view. The upper deck hides the
     * lower layout, the wheel and lowerView.
     */
    public final class LayerToggleListener implements CompoundButton.OnCheckedChangeListener {


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (upperRadio.isChecked()) {
                lowerLayout.setVisibility(View.GONE);
                upperLayout.setVisibility(View.VISIBLE);
                wheel.setVisibility(View.GONE);
                lowerView.setVisibility(View.GONE);

            } else if (lowerRadio.isChecked()) {
                lowerLayout.setVisibility(View.VISIBLE);
                upperLayout.setVisibility(View.GONE);
                wheel.setVisibility(View.VISIBLE);
                lowerView.setVisibility(View.VISIBLE);
                wheel.setVisibility(View.VISIBLE);
            }
        }
    }

    public final class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BusSeatSelectionNew.this.finish();
        }
    }

    /**
     * Shows the bottom sheet that onCreate built and hid.
     */
    public final class SeatInfoClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dialog.show();

        }
    }

    public final class BookClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Fares and base fares are written as JSON arrays, in selection order, to the default
            // shared preferences; apply() saves them to disk in the background.
            SharedPreferences.Editor fareEditor = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
            String fareJson = new Gson().toJson(seatNoList);
            fareEditor.putString("fare", fareJson);
            fareEditor.apply();

            SharedPreferences.Editor baseFareEditor = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
            String baseFareJson = new Gson().toJson(baseFareList);
            baseFareEditor.putString("basefare", baseFareJson);
            baseFareEditor.apply();

            Intent busIntent = new Intent(BusSeatSelectionNew.this, BoardingDroppingPointsActivityNew.class);

            Bundle bundle = new Bundle();
            // A null list goes under "BDOArrayList". The boarding and dropping data travel as the
            // two string extras received in onCreate.
            bundle.putParcelableArrayList("BDOArrayList", null);
            busIntent.putExtras(bundle);
            busIntent.putExtra("BOArrayList", boardArray);
            busIntent.putExtra("DOArrayList", dropArrayList);
            busIntent.putExtra("tripID", tripID);
            busIntent.putExtra("busType", busType);
            busIntent.putExtra("travels", travels);
            busIntent.putExtra("sleeper", sleeper);
            busIntent.putExtra("SOURCEID", source);
            busIntent.putExtra("DESTINATIONID", Dest);
            busIntent.putExtra("CITY_FROM", cityFrm);
            busIntent.putExtra("CITY_TO", cityTo);
            busIntent.putExtra("DOJ", doj);
            // selectText and amountSeats hold whatever updateSelection last wrote to the static
            // fields.
            busIntent.putExtra("seats", selectText);
            busIntent.putExtra("amount", amountSeats);
            busIntent.putExtra("arrivalTime", arrival);
            busIntent.putExtra("departureTime", departure);
            busIntent.putExtra("cancellationPolicy", canTerms);
            busIntent.putExtra("cancellationPolices", canPolices);
            startActivity(busIntent);

        }
    }
}
