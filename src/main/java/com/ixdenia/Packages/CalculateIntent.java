/*
 * Lets the user build a list of traveller rows for one holiday package, asks the server for a
 * price, shows a price breakdown popup and then a booking summary, and finally sends the booking.
 * onCreate fills the package header from SessionStore.packageDetails, requests the package's price
 * details and builds the first traveller row. Each row adds its airport, type, sharing and count
 * fields to four parallel lists at the same index, and calculatePrice and processBooking walk
 * those lists by index to build indexed request parameters. Server replies are read by their
 * "Action" value: "1" succeeds, "5" resets and restarts the app, and any other value shows the
 * stored message in an error dialog. Both popups and processBooking read the price fields that
 * calculatePrice fills.
 */
package com.ixdenia.Packages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.media.ServiceCallSteps;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;

import app.api.ApiService;
import app.booking.AmountResetCheckListener;
import app.booking.CalculateIntentBookingClickListener;
import app.booking.CalculateIntentCallback;
import app.booking.CalculateIntentCancelClickListener;
import app.booking.CalculateIntentCloseListener;
import app.booking.CalculateIntentDismissClickListener;
import app.booking.CheckboxResetListener;
import app.booking.DialogCloseListener;
import app.booking.DialogDismissListener;
import app.booking.MutualExclusionListener;
import app.booking.PaymentOptionClickListener;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import helpers.DebugLog;
import helpers.PrefsHelper;
import helpers.StringUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import listeners.AppUtils;
import listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalculateIntent extends AppCompatActivity {
    public static final int defaultFlag = 0;
    public String childWbAmount;
    public String childWobCount;
    public String childWobAmount;
    public String infantCount;
    public String infantAmount;
    public String totalAmount;
    /**
     * Package record copied from SessionStore in onCreate. The header, icon flags and image keys
     * are all read from it with .equals, so each looked-up key must map to a non-null string.
     */
    public HashMap<String, String> packageDetails;
    public String packageId;
    public ArrayList<String> imageUrls;
    public Toolbar toolbar;
    public TextView visaIcon;
    public ArrayList<String> typeOptions;
    public TextView guideIcon;
    public TextView enquiryDetailsView;
    public TextView offerView;
    public LayoutInflater inflater;
    public TextView actualPriceView;
    public PopupWindow bookingSummaryPopup;
    public TextView overviewHeader;
    public PopupWindow priceDetailsPopup;
    public TextView overviewView;
    public TextView addPersonView;
    /**
     * Balance left after the chosen payment. processBooking sends it as "balance" unless the
     * method is "full", in which case "0" is sent, and the booking summary shows it in its balance
     * row.
     */
    public int balanceAmount;
    /**
     * Amount paid now. processBooking sends it under both "payable" and "amount", and the
     * summary's pay button shows it; for example, 6000 gives "Pay ₹ 6000".
     */
    public int payableAmount;
    public FontTextView toolbarTitle;
    public ErrorDialog dialog;
    /**
     * Filled in onCreate with the "airport" value of each SessionStore airport record, in the same
     * order.
     */
    public ArrayList<String> airportCodes;
    public ImageView cruiseIcon;
    public ArrayList<String> roomTypes;
    public ImageView highlightsIcon;
    public Button payPackageButton;
    public ImageView busIcon;
    public TextView packagePlace;
    public LinearLayout travellerContainer;
    public ImageView trainIcon;
    public TextView inclusionHeader;
    /**
     * Read in parallel with airportNames. The record at index j supplies the "airport" value sent
     * as dcity for a row whose picked name equals airportNames at j.
     */
    public ArrayList<HashMap<String, String>> airportRecords;
    public TextView priceView;
    public TextView locationView;
    public JsonArrayWrapper bookingItems;
    public TextView placeTitle;
    public TextView nightsDaysView;
    /**
     * Names shown by each row's airport picker. The picker and the request loops index it
     * directly, so it must be set before an airport field is tapped or a request walks the airport
     * fields.
     */
    public ArrayList<String> airportNames;
    /**
     * Gson JSON text of the last server reply. Both request callbacks overwrite it and read
     * "Action" and "message" from it.
     */
    public String responseBody;
    /**
     * Text shown by showErrorDialog. The response handlers set it from the reply's "message"
     * before showing the dialog, while onFailure leaves the previous value in place.
     */
    public String message;
    public TextView flightIcon;
    public TextView hotelIcon;
    public PopupWindow paymentPopup;
    public TextView restaurantIcon;
    public TextView sightseeingIcon;
    public Button_ipay summaryButton;
    public Button cancelButton;
    public Button payTourButton;
    public Button cancelTourButton;
    /**
     * Chosen payment option. Only the exact value "full" is treated specially: it hides the
     * balance row and sends a zero balance. It must be non-null before showBookingSummary or
     * processBooking runs, because both call equals on it.
     */
    public String paymentMethod;
    public Edittext_ipay customerNameField;
    public Edittext_ipay customerMobileField;
    public TextView transferIcon;
    /**
     * Store passed to every request helper along with the parameter map. onCreate also uses its
     * "domain" entry to build image URLs.
     */
    public PrefsStore apiClient;
    public String adultCount;
    public String adultAmount;
    public String childWbCount;
    public String gst;
    public String grandTotal;
    /**
     * Rebuilt on each pay-package tap, with one item for each traveller row that passes
     * validation.
     */
    public JsonArrayWrapper packageItems;
    public String payFullAmount;
    public String payAdvance;
    /**
     * Number of traveller rows wanted. It starts at 1 so onCreate builds the first row, rises on
     * each add-person tap and falls on each delete.
     */
    public int travellerCount = 1;
    /**
     * Number of rows actually built. The add loops build rows until it catches up with
     * travellerCount, passing its current value as the new row's position.
     */
    public int renderedCount = 0;
    /**
     * These four lists hold one row's airport, type, sharing and person-count fields at the same
     * index, and that index also equals the row's child index in travellerContainer. This holds
     * because addTravellerRow appends to all four lists and the delete handler removes the same
     * index from all four.
     */
    public final ArrayList airportFields = new ArrayList<>();
    public final ArrayList typeFields = new ArrayList<>();
    public final ArrayList sharingFields = new ArrayList<>();
    public final ArrayList personFields = new ArrayList<>();

    /**
     * Inflates one traveller row, wires its pickers and count buttons, and appends its fields to
     * the four parallel lists. position is fixed when the row is built. It is used for the
     * "Type n" title, which a delete renumbers by the current index, and the delete button removes
     * the row's current index in the container.
     */
    public final void addTravellerRow(final int position, String label) {
        // The row is inflated against travellerContainer with attachToRoot false, so it takes the
        // container's layout params but is attached only by addView at the end of this method.
        View row = this.inflater.inflate(R.layout.custompackagelayout, this.travellerContainer, false);
        View airportLayout = (TextInputLayout) row.findViewById(R.id.departureariport);
        final Edittext_ipay airportField = (Edittext_ipay) row.findViewById(R.id.departureaiporteditetxt);
        final Edittext_ipay typeField = (Edittext_ipay) row.findViewById(R.id.typesharing);
        View incrementView = (ImageView) row.findViewById(R.id.viewIncBasketQty1);
        TextView peopleView = (TextView) row.findViewById(R.id.noofpeoples);
        View decrementView = (ImageView) row.findViewById(R.id.viewDecBasketQty1);
        TextView typeTitle = (TextView) row.findViewById(R.id.onewwaytripvalue);
        final Edittext_ipay sharingField = (Edittext_ipay) row.findViewById(R.id.sharinglayoutedittext);
        EditText personField = (EditText) row.findViewById(R.id.txtInBasket1);
        // The airport picker is shown only when the session's flightTravel flag is exactly "Yes".
        // Otherwise the field stays in the row and in airportFields, hidden and empty.
        if (SessionStore.getInstance().flightTravel.equals("Yes")) {
            airportLayout.setVisibility(View.VISIBLE);
        } else {
            airportLayout.setVisibility(View.GONE);
        }

        // Every new row starts at a count of 1. The plus and minus listeners parse and rewrite
        // this text, and the minus listener stops at 0.
        personField.setText("1");
        typeTitle.setText("Type " + (position + 1));
        // Each row's plus and minus buttons get their own listener bound to that row's count
        // field, so rows count independently.
        incrementView.setOnClickListener(new IncrementClickListener(personField));
        decrementView.setOnClickListener(new DecrementClickListener(personField));
        final ImageView deleteView = (ImageView) row.findViewById(R.id.dellayout);
        // Only the row built at position 0 has no delete button. The first row can therefore never
        // be removed, and the field lists never become empty through deletes.
        if (position == 0) {
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
        }

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (position == 0) {
                    deleteView.setVisibility(View.GONE);
                }

                // Removes the row's current index from all four lists and from the container in the
                // same step. The rows after it are titled again by their new index, so the next
                // added row's title is not already shown. It then lowers both counters together so
                // the add loop does not rebuild the removed row.
                int index = CalculateIntent.this.travellerContainer.indexOfChild(row);
                CalculateIntent.this.airportFields.remove(index);
                CalculateIntent.this.typeFields.remove(index);
                CalculateIntent.this.sharingFields.remove(index);
                CalculateIntent.this.personFields.remove(index);
                CalculateIntent.this.travellerContainer.removeViewAt(index);
                for (int i = index; i < CalculateIntent.this.travellerContainer.getChildCount(); ++i) {
                    ((TextView) CalculateIntent.this.travellerContainer.getChildAt(i).findViewById(R.id.onewwaytripvalue)).setText("Type " + (i + 1));
                }
                --CalculateIntent.this.renderedCount;
                --CalculateIntent.this.travellerCount;
            }
        });
        typeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The first traveller row offers no "Infant" option
                String lastOption = "Child(Without Bed)";
                ArrayList<String> options;
                // The options list is rebuilt on every tap and stored in the shared typeOptions
                // field, replacing the list from any earlier tap on any row. Because lastOption is
                // appended after the branch, position 0 ends with three choices and every later
                // row with four, with Infant last.
                if (position == 0) {
                    CalculateIntent.this.typeOptions = new ArrayList<>();
                    CalculateIntent.this.typeOptions.add("Adult");
                    CalculateIntent.this.typeOptions.add("Child(With Bed)");
                    options = CalculateIntent.this.typeOptions;
                } else {
                    CalculateIntent.this.typeOptions = new ArrayList<>();
                    CalculateIntent.this.typeOptions.add("Adult");
                    CalculateIntent.this.typeOptions.add("Child(With Bed)");
                    CalculateIntent.this.typeOptions.add("Child(Without Bed)");
                    options = CalculateIntent.this.typeOptions;
                    lastOption = "Infant";
                }
                options.add(lastOption);

                ArrayList<String> choices = CalculateIntent.this.typeOptions;
                AlertDialog.Builder builder = new AlertDialog.Builder(CalculateIntent.this);
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(CalculateIntent.this, android.R.layout.simple_list_item_1);

                for (int i = 0; i < choices.size(); ++i) {
                    adapter.add(choices.get(i));
                }

                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        // The picked display text goes into the field. calculatePrice and
                        // processBooking later map it to the server's type code.
                        typeField.setText(adapter.getItem(which));
                    }
                });
                builder.show();
            }
        });
        sharingField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Choices come from the session's comma-separated sharingOptions text, split with
                // no trimming. "Single,Double" gives two choices, while "Single, Double" gives "
                // Double" with its leading space.
                String[] parts = SessionStore.getInstance().sharingOptions.split(",");
                ArrayList<String> options = new ArrayList<>();
                for (int i = 0; i < parts.length; ++i) {
                    options.add(parts[i]);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(CalculateIntent.this);
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(CalculateIntent.this, android.R.layout.simple_list_item_1);

                for (int i = 0; i < options.size(); ++i) {
                    adapter.add(options.get(i));
                }

                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        sharingField.setText(adapter.getItem(which));
                    }
                });
                builder.show();
            }
        });
        airportField.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The picker lists airportNames in order, so the index of the chosen name matches
                // the airportRecords entry that the request loops look up later.
                ArrayList<String> names = CalculateIntent.this.airportNames;
                AlertDialog.Builder builder = new AlertDialog.Builder(CalculateIntent.this);
                final ArrayAdapter<String> adapter = new ArrayAdapter<>(CalculateIntent.this, android.R.layout.simple_list_item_1);

                for (int i = 0; i < names.size(); ++i) {
                    adapter.add(names.get(i));
                }

                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        airportField.setText(adapter.getItem(which));
                    }
                });
                builder.show();
            }
        });
        // The lists are appended before addView, so after this method the new row's list index and
        // its child index in travellerContainer are equal. The lookups by id return the same views
        // that were bound above.
        this.airportFields.add((Edittext_ipay) row.findViewById(R.id.departureaiporteditetxt));
        this.typeFields.add((Edittext_ipay) row.findViewById(R.id.typesharing));
        this.sharingFields.add((Edittext_ipay) row.findViewById(R.id.sharinglayoutedittext));
        this.personFields.add((EditText) row.findViewById(R.id.txtInBasket1));
        this.travellerContainer.addView(row);
    }

    /**
     * Sends the traveller rows to the server under type "Calculate_Package_Price2". On success it
     * stores the returned price fields and opens the price details popup. A progress dialog is
     * shown first and dismissed when either the reply or a failure arrives.
     */
    public final void calculatePrice() throws JSONException {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        // Raw map of form parameters. A key put again later replaces the earlier value.
        HashMap map = new HashMap<>();
        map.put("type", "Calculate_Package_Price2");
        map.put("admin_id", "10001");
        FormSteps.putPref(this.apiClient, "token", map, "token");
        FormSteps.putPref(this.apiClient, "userid", map, "userid");
        RequestParamSteps.putPrefAndValue(this.apiClient, "roleid", map, "roleid", "eDevice", "ANDROID");
        map.put("id", this.packageId);
        FormSteps.putPref(this.apiClient, "latitude", map, "latitude");
        // The longitude helper call also returns the session object whose flightTravel flag picks
        // the branch. Only the exact value "Yes" takes the flight branch.
        boolean flightTravel = PrefsHelper.putParamAndGetSession(this.apiClient, "longitude", map, "longitude").flightTravel.equals("Yes");
        if (flightTravel) {
            map.put("traveltype", "Flight");

            // Each row i becomes keys indexed by i: its type under "adult[", its sharing text, its
            // person count under "member[", and in this branch its departure airport under
            // "dcity[". For example, row 1 set to "Child(Without Bed)", sharing "Double" and count
            // "2" sends ChildWOB, Double and 2 at index 1.
            for (int i = 0; i < this.airportFields.size(); ++i) {
                String typeKey = ServiceCallSteps.concatInt("adult[", i, "]");
                String sharingKey = ServiceCallSteps.concatInt("sharing[", i, "]");
                String memberKey = ServiceCallSteps.concatInt("member[", i, "]");
                String cityKey = ServiceCallSteps.concatInt("dcity[", i, "]");

                // Linear search of airportNames for the row's picked text. On a match, the
                // parallel airportRecords entry supplies the value sent. With no match, no dcity
                // key is added for that row.
                for (int j = 0; j < this.airportNames.size(); ++j) {
                    if (((Edittext_ipay) this.airportFields.get(i)).getText().toString().equals(this.airportNames.get(j))) {
                        map.put(cityKey, this.airportRecords.get(j).get("airport"));
                    }
                }

                // Display text is mapped to the server code: Adult stays Adult, Child(With Bed)
                // becomes ChildWB, Child(Without Bed) becomes ChildWOB, and Infant stays Infant. A
                // row whose text matches none of these sends no type key at its index.
                if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Adult")) {
                    map.put(typeKey, "Adult");
                } else if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Child(With Bed)")) {
                    map.put(typeKey, "ChildWB");
                } else if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Child(Without Bed)")) {
                    map.put(typeKey, "ChildWOB");
                } else if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Infant")) {
                    map.put(typeKey, "Infant");
                }

                map.put(sharingKey, ((Edittext_ipay) this.sharingFields.get(i)).getText().toString());
                map.put(memberKey, ((EditText) this.personFields.get(i)).getText().toString());
            }
        } else {
            map.put("traveltype", "travels");

            // Without flight travel, the rows are walked by typeFields and no dcity keys are sent.
            for (int i = 0; i < this.typeFields.size(); ++i) {
                String typeKey = ServiceCallSteps.concatInt("adult[", i, "]");
                String sharingKey = ServiceCallSteps.concatInt("sharing[", i, "]");
                String memberKey = ServiceCallSteps.concatInt("member[", i, "]");
                if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Adult")) {
                    map.put(typeKey, "Adult");
                } else if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Child(With Bed)")) {
                    map.put(typeKey, "ChildWB");
                } else if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Child(Without Bed)")) {
                    map.put(typeKey, "ChildWOB");
                } else if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Infant")) {
                    map.put(typeKey, "Infant");
                }

                map.put(sharingKey, ((Edittext_ipay) this.sharingFields.get(i)).getText().toString());
                map.put(memberKey, ((EditText) this.personFields.get(i)).getText().toString());
            }
        }

        map.put("package_id", this.packageId);
        FormSteps.putPref(this.apiClient, "network1", map, "network1");
        FormSteps.putPref(this.apiClient, "network2", map, "network2");
        FormSteps.putPref(this.apiClient, "networktype", map, "networktype");
        FormSteps.putPref(this.apiClient, "latitude", map, "latitude");
        // The service is created with the finished map and the call is enqueued, so this method
        // returns at once. Retrofit delivers the reply to the callback below on the main thread.
        RequestSteps.putPrefAndCreate(this.apiClient, "longitude", map, "longitude", ApiService.class)
                .getWebVersion(map)
                .enqueue(new Callback<Object>() {
                    @Override
                    public final void onResponse(Call<Object> call, Response<Object> response) {
                        CalculateIntent.this.responseBody = "";
                        CalculateIntent.this.message = "";
                        // The parsed body is turned back into JSON text with Gson, so the Action,
                        // the message and the price fields can all be read from responseBody.
                        CalculateIntent.this.responseBody = RestClient.createGson().toJson(response.body());
                        DialogManager.getInstance().dismissInfo();
                        String action = DashboardHelper.getJsonString("Action", CalculateIntent.this.responseBody);
                        try {
                            if (action.equals("1")) {
                                // All thirteen price fields are cleared before reading. A field
                                // that is absent or null in this reply therefore shows as empty
                                // instead of keeping a value from an earlier calculation.
                                CalculateIntent.this.adultCount = "";
                                CalculateIntent.this.adultAmount = "";
                                CalculateIntent.this.childWbCount = "";
                                CalculateIntent.this.childWbAmount = "";
                                CalculateIntent.this.childWobCount = "";
                                CalculateIntent.this.childWobAmount = "";
                                CalculateIntent.this.infantCount = "";
                                CalculateIntent.this.infantAmount = "";
                                CalculateIntent.this.totalAmount = "";
                                CalculateIntent.this.grandTotal = "";
                                CalculateIntent.this.gst = "";
                                CalculateIntent.this.payAdvance = "";
                                CalculateIntent.this.payFullAmount = "";
                                JsonObjectWrapper result = new JsonObjectWrapper(CalculateIntent.this.responseBody);
                                // Each field is copied only when its key is present, not JSON
                                // null, and getString returns non-null; otherwise it stays "". The
                                // keys differ in style: "infantCount" and "infantAmount" start in
                                // lower case, while the others start with a capital or use
                                // underscores.
                                if (result.has("AdultCount")
                                        && !result.isNull("AdultCount")
                                        && result.getString("AdultCount") != null) {
                                    CalculateIntent.this.adultCount = result.getString("AdultCount");
                                }

                                if (result.has("AdultAmount")
                                        && !result.isNull("AdultAmount")
                                        && result.getString("AdultAmount") != null) {
                                    CalculateIntent.this.adultAmount = result.getString("AdultAmount");
                                }

                                if (result.has("Child_WBCount")
                                        && !result.isNull("Child_WBCount")
                                        && result.getString("Child_WBCount") != null) {
                                    CalculateIntent.this.childWbCount = result.getString("Child_WBCount");
                                }

                                if (result.has("Child_WBAmount")
                                        && !result.isNull("Child_WBAmount")
                                        && result.getString("Child_WBAmount") != null) {
                                    CalculateIntent.this.childWbAmount = result.getString("Child_WBAmount");
                                }

                                if (result.has("Child_WOBCount")
                                        && !result.isNull("Child_WOBCount")
                                        && result.getString("Child_WOBCount") != null) {
                                    CalculateIntent.this.childWobCount = result.getString("Child_WOBCount");
                                }

                                if (result.has("Child_WOBAmount")
                                        && !result.isNull("Child_WOBAmount")
                                        && result.getString("Child_WOBAmount") != null) {
                                    CalculateIntent.this.childWobAmount = result.getString("Child_WOBAmount");
                                }

                                if (result.has("infantCount")
                                        && !result.isNull("infantCount")
                                        && result.getString("infantCount") != null) {
                                    CalculateIntent.this.infantCount = result.getString("infantCount");
                                }

                                if (result.has("infantAmount")
                                        && !result.isNull("infantAmount")
                                        && result.getString("infantAmount") != null) {
                                    CalculateIntent.this.infantAmount = result.getString("infantAmount");
                                }

                                if (result.has("Total_amount")
                                        && !result.isNull("Total_amount")
                                        && result.getString("Total_amount") != null) {
                                    CalculateIntent.this.totalAmount = result.getString("Total_amount");
                                }

                                if (result.has("gst") && !result.isNull("gst") && result.getString("gst") != null) {
                                    CalculateIntent.this.gst = result.getString("gst");
                                }

                                if (result.has("grand_total")
                                        && !result.isNull("grand_total")
                                        && result.getString("grand_total") != null) {
                                    CalculateIntent.this.grandTotal = result.getString("grand_total");
                                }

                                if (result.has("pay_advance")
                                        && !result.isNull("pay_advance")
                                        && result.getString("pay_advance") != null) {
                                    CalculateIntent.this.payAdvance = result.getString("pay_advance");
                                }

                                if (result.has("pay_full_amount")
                                        && !result.isNull("pay_full_amount")
                                        && result.getString("pay_full_amount") != null) {
                                    CalculateIntent.this.payFullAmount = result.getString("pay_full_amount");
                                }

                                // The popup reads only the fields set above, so the clearing and
                                // copying must finish before this call.
                                CalculateIntent.this.showPriceDetails(null, "");
                            } else if (action.equals("0")) {
                                CalculateIntent.this.message = DashboardHelper.getJsonString("message", CalculateIntent.this.responseBody);
                                DialogManager.getInstance().dismissInfo();
                                CalculateIntent.this.showErrorDialog();
                            } else if (action.equals("5")) {
                                // Action "5" passes the server message to resetAndRestartApp
                                // instead of showing an error dialog.
                                CalculateIntent.this.message = DashboardHelper.getJsonString("message", CalculateIntent.this.responseBody);
                                DialogManager.getInstance().dismissInfo();
                                DashboardHelper.resetAndRestartApp(CalculateIntent.this.message);
                            } else {
                                CalculateIntent.this.message = DashboardHelper.getJsonString("message", CalculateIntent.this.responseBody);
                                DialogManager.getInstance().dismissInfo();
                                CalculateIntent.this.showErrorDialog();
                            }
                        } catch (Exception e) {
                            // Any exception while reading the reply is printed and dropped. The
                            // progress dialog is already dismissed, so the user sees neither a
                            // popup nor an error.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(Call<Object> call, Throwable throwable) {
                        // A network failure shows the error dialog with whatever message the
                        // previous reply left, since this handler does not set it.
                        DialogManager.getInstance().dismissInfo();
                        CalculateIntent.this.showErrorDialog();
                    }
                });
    }

    /**
     * Sends the final booking under type "Process_Package_Book" with the rows, the stored price
     * fields, the payment choice, and the customer name and mobile. It relies on calculatePrice
     * having filled the price fields, and on paymentMethod, payableAmount and balanceAmount being
     * set beforehand.
     */
    public final void processBooking() throws JSONException {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();
        map.put("type", "Process_Package_Book");
        map.put("admin_id", "10001");
        FormSteps.putPref(this.apiClient, "token", map, "token");
        FormSteps.putPref(this.apiClient, "userid", map, "userid");
        RequestParamSteps.putPrefAndValue(this.apiClient, "roleid", map, "roleid", "eDevice", "ANDROID");
        FormSteps.putPref(this.apiClient, "latitude", map, "latitude");
        FormSteps.putPref(this.apiClient, "longitude", map, "longitude");

        // This loop always walks airportFields and looks up dcity for every row, whatever the
        // flight flag. A row whose airport text matches no name sends no dcity key.
        for (int i = 0; i < this.airportFields.size(); ++i) {
            String typeKey = ServiceCallSteps.concatInt("adult[", i, "]");
            String sharingKey = ServiceCallSteps.concatInt("sharing[", i, "]");
            String memberKey = ServiceCallSteps.concatInt("member[", i, "]");
            String cityKey = ServiceCallSteps.concatInt("dcity[", i, "]");

            for (int j = 0; j < this.airportNames.size(); ++j) {
                if (((Edittext_ipay) this.airportFields.get(i)).getText().toString().equals(this.airportNames.get(j))) {
                    map.put(cityKey, this.airportRecords.get(j).get("airport"));
                }
            }

            if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Adult")) {
                map.put(typeKey, "Adult");
            } else if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Child(With Bed)")) {
                map.put(typeKey, "ChildWB");
            } else if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Child(Without Bed)")) {
                map.put(typeKey, "ChildWOB");
            } else if (StringUtils.isTextEqual((Edittext_ipay) this.typeFields.get(i), "Infant")) {
                map.put(typeKey, "Infant");
            }

            // Sharing text is added here through a helper, while the person count is read
            // directly, as in calculatePrice.
            RequestParamSteps.putFieldText((Edittext_ipay) this.sharingFields.get(i), map, sharingKey);
            map.put(memberKey, ((EditText) this.personFields.get(i)).getText().toString());
        }

        map.put("pak_id", this.packageId);
        map.put("payment_method", this.paymentMethod);
        // String.valueOf turns a null field into the text "null". After a successful
        // calculatePrice, each of these fields holds at least "".
        map.put("AdultCount", String.valueOf(this.adultCount));
        map.put("Child_WBCount", String.valueOf(this.childWbCount));
        map.put("Child_WOBCount", String.valueOf(this.childWobCount));
        map.put("infantCount", String.valueOf(this.infantCount));
        map.put("Total_amount", String.valueOf(this.totalAmount));
        map.put("tax", String.valueOf(this.gst));
        map.put("total_gtotal", String.valueOf(this.grandTotal));
        map.put("payable", String.valueOf(this.payableAmount));
        map.put("payment_method", String.valueOf(this.paymentMethod));
        map.put("amount", String.valueOf(this.payableAmount));
        String balance;
        // Method "full" sends a balance of "0". Any other method sends balanceAmount as text; for
        // example, a balanceAmount of 4000 is sent as "4000".
        if (this.paymentMethod.equals("full")) {
            balance = "0";
        } else {
            balance = String.valueOf(this.balanceAmount);
        }

        map.put("balance", balance);
        // These put the raw strings again under "Total_amount" and add "grand_total". For a
        // repeated key the HashMap keeps the later value.
        map.put("Total_amount", this.totalAmount);
        map.put("grand_total", this.grandTotal);
        RequestParamSteps.putFieldText(this.customerNameField, map, "customer_name");
        RequestParamSteps.putFieldText(this.customerMobileField, map, "customer_mobile");
        FormSteps.putPref(this.apiClient, "network1", map, "network1");
        FormSteps.putPref(this.apiClient, "network2", map, "network2");
        FormSteps.putPref(this.apiClient, "networktype", map, "networktype");
        FormSteps.putPref(this.apiClient, "latitude", map, "latitude");

        RequestSteps.putPrefAndCreate(this.apiClient, "longitude", map, "longitude", ApiService.class)
                .getWebVersion(map)
                .enqueue(new Callback<Object>() {
                    @Override
                    public final void onResponse(Call<Object> call, Response<Object> response) {
                        CalculateIntent.this.responseBody = "";
                        CalculateIntent.this.message = "";
                        CalculateIntent.this.responseBody = RestClient.createGson().toJson(response.body());
                        DialogManager.getInstance().dismissInfo();
                        String action = DashboardHelper.getJsonString("Action", CalculateIntent.this.responseBody);
                        try {
                            if (action.equals("1")) {
                                // On Action "1", the server message is shown in a success dialog
                                // whose Ok runs CalculateIntentCloseListener, and the payment
                                // popup is dismissed behind it.
                                CalculateIntent.this.message = DashboardHelper.getJsonString("message", CalculateIntent.this.responseBody);
                                DialogManager.getInstance().showSuccess(CalculateIntent.this, CalculateIntent.this.message, "", "Ok", new CalculateIntentCloseListener(CalculateIntent.this));
                                CalculateIntent.this.paymentPopup.dismiss();
                            } else if (action.equals("5")) {
                                CalculateIntent.this.message = DashboardHelper.getJsonString("message", CalculateIntent.this.responseBody);
                                DialogManager.getInstance().dismissInfo();
                                DashboardHelper.resetAndRestartApp(CalculateIntent.this.message);
                            } else {
                                // Action "0" and any other unrecognised value are handled the same
                                // way: store the message and show the error dialog.
                                if (action.equals("0")) {
                                    CalculateIntent.this.message = DashboardHelper.getJsonString("message", CalculateIntent.this.responseBody);
                                    DialogManager.getInstance().dismissInfo();
                                } else {
                                    CalculateIntent.this.message = DashboardHelper.getJsonString("message", CalculateIntent.this.responseBody);
                                    DialogManager.getInstance().dismissInfo();
                                }
                                CalculateIntent.this.showErrorDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(Call<Object> call, Throwable throwable) {
                        DialogManager.getInstance().dismissInfo();
                        CalculateIntent.this.showErrorDialog();
                    }
                });
    }

    /**
     * Builds and shows a full-screen popup of the calculated prices and the three payment choices.
     * It reads the activity's price fields, which calculatePrice fills, and stores the popup and
     * its buttons in fields so other listeners can reach them.
     */
    public final void showPriceDetails(HashMap details, String label) {
        View popupView = this.getLayoutInflater().inflate(R.layout.touramount, null);
        this.payTourButton = (Button) popupView.findViewById(R.id.btn_paytour);
        this.cancelTourButton = (Button) popupView.findViewById(R.id.btn_canceltour);
        ((Toolbar) popupView.findViewById(R.id.toolbar1)).setOnClickListener(new DialogDismissListener(this));
        Edittext_ipay amountField = (Edittext_ipay) popupView.findViewById(R.id.amountvaluepass);
        TextView titleView = (FontTextView) popupView.findViewById(R.id.toolbar_title);
        TextView personTitle = (TextView) popupView.findViewById(R.id.personttile);
        TextView countTitle = (TextView) popupView.findViewById(R.id.countttile);
        TextView adultParent = (TextView) popupView.findViewById(R.id.adultparent);
        TextView totalTitle = (TextView) popupView.findViewById(R.id.totaltitle);
        View adultLayout = (LinearLayout) popupView.findViewById(R.id.adultlayout);
        TextView advanceAmountView = (FontBoldTextView) popupView.findViewById(R.id.totalamountvalue);
        TextView dueAmountView = (FontBoldTextView) popupView.findViewById(R.id.dueamountvalue);
        TextView gstView = (TextView) popupView.findViewById(R.id.gstvalue);
        TextView tourTotalView = (TextView) popupView.findViewById(R.id.tourtotalcostvalue);
        View childWithBedLayout = (LinearLayout) popupView.findViewById(R.id.childwithbedlayout);
        TextView grandTotalView = (TextView) popupView.findViewById(R.id.totalpricecount);
        View infantLayout = (LinearLayout) popupView.findViewById(R.id.infantlayout);
        View childWithoutBedLayout = (LinearLayout) popupView.findViewById(R.id.childwithoutbedlayout);
        titleView.setText("Package - Price Details");
        TextView adultCountView = (TextView) popupView.findViewById(R.id.adultcount);
        TextView adultTotalView = (TextView) popupView.findViewById(R.id.adulttotal);
        TextView childWbCountView = (TextView) popupView.findViewById(R.id.chidlwithbedcount);
        TextView childWbTotalView = (TextView) popupView.findViewById(R.id.chidlwithbedtotalamount);
        TextView childWobCountView = (TextView) popupView.findViewById(R.id.chidlwithoutbedcount);
        TextView childWobTotalView = (TextView) popupView.findViewById(R.id.chidlwithoutbedtotalamount);
        TextView infantCountView = (TextView) popupView.findViewById(R.id.infantcount);
        TextView infantTotalView = (TextView) popupView.findViewById(R.id.infanttotalamount);
        CheckBox payAdvanceCheck = (CheckBox) popupView.findViewById(R.id.payadvance);
        CheckBox payFullCheck = (CheckBox) popupView.findViewById(R.id.payfullamount);
        CheckBox wishPayCheck = (CheckBox) popupView.findViewById(R.id.wishpayamount);
        // Totals are shown as "₹ " followed by the stored text, so an empty field shows just "₹ ".
        grandTotalView.setText("₹ " + this.grandTotal);
        gstView.setText("₹ " + this.gst);
        advanceAmountView.setText("₹ " + this.payAdvance);
        dueAmountView.setText("₹ " + this.payFullAmount);
        // Each checkbox listener receives the other two checkboxes, and the amount field where
        // listed, so the listener classes can coordinate the three payment choices. The pay
        // button's listener receives all three checkboxes, the activity and the amount field.
        payAdvanceCheck.setOnCheckedChangeListener(new AmountResetCheckListener(payAdvanceCheck, payFullCheck, wishPayCheck, amountField));
        this.payTourButton.setOnClickListener(new PaymentOptionClickListener(payAdvanceCheck, payFullCheck, wishPayCheck, this, amountField));
        this.cancelTourButton.setOnClickListener(new DialogCloseListener(this));
        payFullCheck.setOnCheckedChangeListener(new CheckboxResetListener(payFullCheck, payAdvanceCheck, wishPayCheck, amountField));
        wishPayCheck.setOnCheckedChangeListener(new MutualExclusionListener(wishPayCheck, payFullCheck, payAdvanceCheck));
        // The count text is set only when it is not "0", which leaves the layout's own text for
        // zero. Amounts are shown whenever they are non-null, including "".
        String value = this.adultCount;
        if (value != null && !value.equals("0")) {
            adultCountView.setText(this.adultCount);
        }

        if (this.adultAmount != null) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.adultAmount, adultTotalView);
        }

        value = this.childWbCount;
        if (value != null) {
            childWbCountView.setText(value);
        }

        if (this.childWbAmount != null) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.childWbAmount, childWbTotalView);
        }

        value = this.childWobCount;
        if (value != null) {
            childWobCountView.setText(value);
        }

        if (this.childWobAmount != null) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.childWobAmount, childWobTotalView);
        }

        value = this.infantCount;
        if (value != null) {
            infantCountView.setText(value);
        }

        if (this.infantAmount != null) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.infantAmount, infantTotalView);
        }

        value = this.totalAmount;
        if (value != null && !value.equals("0")) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.totalAmount, tourTotalView);
        }

        // A type row is shown only when its count is non-null, not "0" and not empty. For example,
        // an AdultCount of "0", or a Child_WBCount missing from the reply and so reset to "",
        // hides that row.
        value = this.adultCount;
        if (value != null && !value.equals("0") && !this.adultCount.equals("")) {
            adultLayout.setVisibility(View.VISIBLE);
        } else {
            adultLayout.setVisibility(View.GONE);
        }

        value = this.childWbCount;
        if (value != null && !value.equals("0") && !this.childWbCount.equals("")) {
            childWithBedLayout.setVisibility(View.VISIBLE);
        } else {
            childWithBedLayout.setVisibility(View.GONE);
        }

        // The infant row uses a looser rule: only null or "" hides it, so an infantCount of "0"
        // still shows the row.
        value = this.infantCount;
        if (value != null && !value.equals("")) {
            infantLayout.setVisibility(View.VISIBLE);
        } else {
            infantLayout.setVisibility(View.GONE);
        }

        value = this.childWobCount;
        if (value != null && !value.equals("0") && !this.childWobCount.equals("")) {
            childWithoutBedLayout.setVisibility(View.VISIBLE);
        } else {
            childWithoutBedLayout.setVisibility(View.GONE);
        }

        // -1 for width and height is MATCH_PARENT, and true makes the popup focusable so it
        // receives touches and key events.
        this.priceDetailsPopup = new PopupWindow(popupView, -1, -1, true);
        this.priceDetailsPopup.setTouchable(true);
        this.priceDetailsPopup.setOutsideTouchable(true);
        // A background drawable is set, which older Android versions require for outside touches
        // to dismiss a popup.
        this.priceDetailsPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        this.priceDetailsPopup.getContentView().setFocusableInTouchMode(true);
        this.priceDetailsPopup.getContentView().setFocusable(true);
        // Gravity 17 is CENTER, with no x or y offset.
        this.priceDetailsPopup.showAtLocation(this.payTourButton, 17, 0, 0);
    }

    /**
     * Builds the full-screen booking summary popup from packageDetails, the stored price fields,
     * paymentMethod, payableAmount and balanceAmount. Its pay button moves on through
     * CalculateIntentBookingClickListener, and its cancel button through
     * CalculateIntentCancelClickListener.
     */
    public final void showBookingSummary() {
        View popupView = this.getLayoutInflater().inflate(R.layout.touramountsecond, null);
        this.payTourButton = (Button) popupView.findViewById(R.id.btn_paytour);
        this.cancelButton = (Button) popupView.findViewById(R.id.btn_canceltour);
        ((Toolbar) popupView.findViewById(R.id.toolbar1)).setOnClickListener(new CalculateIntentDismissClickListener(this));
        TextView payableTextView = (TextView) popupView.findViewById(R.id.payabletext);
        View balanceLayout = (LinearLayout) popupView.findViewById(R.id.balancelayout);
        Edittext_ipay amountField = (Edittext_ipay) popupView.findViewById(R.id.amountvaluepass);
        TextView titleView = (FontTextView) popupView.findViewById(R.id.toolbar_title);
        TextView nightsDaysText = (TextView) popupView.findViewById(R.id.onewwaytripvalue);
        TextView locationText = (TextView) popupView.findViewById(R.id.locationcovered);
        TextView personTitle = (TextView) popupView.findViewById(R.id.personttile);
        TextView countTitle = (TextView) popupView.findViewById(R.id.countttile);
        TextView balanceView = (TextView) popupView.findViewById(R.id.balancelayoutvalue);
        TextView adultParent = (TextView) popupView.findViewById(R.id.adultparent);
        TextView packagePlaceText = (TextView) popupView.findViewById(R.id.packageplace);
        TextView payableAmountView = (TextView) popupView.findViewById(R.id.payableadvanceamountvalue);
        TextView grandTotalView = (TextView) popupView.findViewById(R.id.grandtotalvalue);
        TextView totalTitle = (TextView) popupView.findViewById(R.id.totaltitle);
        View adultLayout = (LinearLayout) popupView.findViewById(R.id.adultlayout);
        FontBoldTextView totalAmountView = (FontBoldTextView) popupView.findViewById(R.id.totalamountvalue);
        TextView gstView = (TextView) popupView.findViewById(R.id.gstvalue);
        TextView tourTotalView = (TextView) popupView.findViewById(R.id.tourtotalcostvalue);
        View childWithBedLayout = (LinearLayout) popupView.findViewById(R.id.childwithbedlayout);
        View infantLayout = (LinearLayout) popupView.findViewById(R.id.infantlayout);
        View childWithoutBedLayout = (LinearLayout) popupView.findViewById(R.id.childwithoutbedlayout);
        titleView.setText("Booking Summary");
        TextView adultCountView = (TextView) popupView.findViewById(R.id.adultcount);
        TextView adultTotalView = (TextView) popupView.findViewById(R.id.adulttotal);
        packagePlaceText.setText(this.packageDetails.get("pkg_name"));
        // For example, nights "4" and days "5" show "4 Nights / 5 days".
        nightsDaysText.setText(this.packageDetails.get("nights") + " Nights / " + this.packageDetails.get("days") + " days");
        packagePlaceText.setText(this.packageDetails.get("pkg_name"));
        locationText.setText(this.packageDetails.get("locations"));
        TextView childWbCountView = (TextView) popupView.findViewById(R.id.chidlwithbedcount);
        TextView childWbTotalView = (TextView) popupView.findViewById(R.id.chidlwithbedtotalamount);
        TextView childWobCountView = (TextView) popupView.findViewById(R.id.chidlwithoutbedcount);
        TextView childWobTotalView = (TextView) popupView.findViewById(R.id.chidlwithoutbedtotalamount);
        TextView infantCountView = (TextView) popupView.findViewById(R.id.infantcount);
        TextView infantTotalView = (TextView) popupView.findViewById(R.id.infanttotalamount);
        // Only the exact method "full" switches the label to the full amount and hides the balance
        // row. Every other value shows the advance label and the balance.
        if (this.paymentMethod.equals("full")) {
            payableTextView.setText("Payable Full Amount");
            balanceLayout.setVisibility(View.GONE);
        } else {
            payableTextView.setText("Payable Advance Amount");
            balanceLayout.setVisibility(View.VISIBLE);
        }

        grandTotalView.setText("\u20b9 " + this.grandTotal);
        gstView.setText("₹ " + this.gst);
        payableAmountView.setText("₹ " + this.payableAmount);
        AppUtils.setCountdownText(new StringBuilder("₹ "), this.balanceAmount, balanceView);
        // For example, a payableAmount of 6000 labels the button "Pay ₹ 6000".
        this.payTourButton.setText("Pay \u20b9 " + this.payableAmount);
        this.payTourButton.setOnClickListener(new CalculateIntentBookingClickListener(this));
        this.cancelButton.setOnClickListener(new CalculateIntentCancelClickListener(this));
        String value = this.adultCount;
        if (value != null && !value.equals("0")) {
            adultCountView.setText(this.adultCount);
        }

        if (this.adultAmount != null) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.adultAmount, adultTotalView);
        }

        value = this.childWbCount;
        if (value != null) {
            childWbCountView.setText(value);
        }

        if (this.childWbAmount != null) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.childWbAmount, childWbTotalView);
        }

        value = this.childWobCount;
        if (value != null) {
            childWobCountView.setText(value);
        }

        if (this.childWobAmount != null) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.childWobAmount, childWobTotalView);
        }

        value = this.infantCount;
        if (value != null) {
            infantCountView.setText(value);
        }

        if (this.infantAmount != null) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.infantAmount, infantTotalView);
        }

        value = this.totalAmount;
        if (value != null && !value.equals("0")) {
            TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.totalAmount, tourTotalView);
        }

        // These visibility rules match the price details popup: a count of "0" or "" hides that
        // type's row.
        value = this.adultCount;
        if (value != null && !value.equals("0") && !this.adultCount.equals("")) {
            adultLayout.setVisibility(View.VISIBLE);
        } else {
            adultLayout.setVisibility(View.GONE);
        }

        value = this.childWbCount;
        if (value != null && !value.equals("0") && !this.childWbCount.equals("")) {
            childWithBedLayout.setVisibility(View.VISIBLE);
        } else {
            childWithBedLayout.setVisibility(View.GONE);
        }

        // Here the infant row is shown whenever infantCount is non-null. After a successful
        // calculatePrice, which leaves it at least "", the row is always visible.
        if (this.infantCount != null) {
            infantLayout.setVisibility(View.VISIBLE);
        } else {
            infantLayout.setVisibility(View.GONE);
        }

        value = this.childWobCount;
        if (value != null && !value.equals("0") && !this.childWobCount.equals("")) {
            childWithoutBedLayout.setVisibility(View.VISIBLE);
        } else {
            childWithoutBedLayout.setVisibility(View.GONE);
        }

        this.bookingSummaryPopup = new PopupWindow(popupView, -1, -1, true);
        this.bookingSummaryPopup.setTouchable(true);
        this.bookingSummaryPopup.setOutsideTouchable(true);
        this.bookingSummaryPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        this.bookingSummaryPopup.getContentView().setFocusableInTouchMode(true);
        this.bookingSummaryPopup.getContentView().setFocusable(true);
        this.bookingSummaryPopup.showAtLocation(this.payTourButton, 17, 0, 0);
    }

    public CalculateIntent() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Binds the price screen, shows the package header and inclusion icons from
        // SessionStore.packageDetails, starts the Package_Price_Details request handled by
        // CalculateIntentCallback, and builds the first traveller row.
        super.onCreate(bundle);
        this.setContentView(R.layout.pricelist);
        new DashboardHelper(this);
        LinearLayout imagesLayout = (LinearLayout) this.findViewById(R.id.llHolidaysImages);
        this.travellerContainer = (LinearLayout) this.findViewById(R.id.ll_add_user);
        this.payPackageButton = (Button) this.findViewById(R.id.button_paypackage);
        LinearLayout addLayout = (LinearLayout) this.findViewById(R.id.lisadd);
        this.cruiseIcon = (ImageView) this.findViewById(R.id.ichighlights);
        this.highlightsIcon = (ImageView) this.findViewById(R.id.highlightsnew);
        this.toolbarTitle = (FontTextView) this.findViewById(R.id.toolbar_title);
        this.busIcon = (ImageView) this.findViewById(R.id.busnew);
        this.trainIcon = (ImageView) this.findViewById(R.id.trainnew);
        this.enquiryDetailsView = (TextView) this.findViewById(R.id.enquirydetails);
        this.packagePlace = (TextView) this.findViewById(R.id.packageplace);
        this.priceView = (TextView) this.findViewById(R.id.packageamount);
        this.overviewHeader = (TextView) this.findViewById(R.id.headeroverview);
        this.addPersonView = (TextView) this.findViewById(R.id.addperson);
        this.placeTitle = (TextView) this.findViewById(R.id.placetitle);
        this.nightsDaysView = (TextView) this.findViewById(R.id.onewwaytripvalue);
        this.locationView = (TextView) this.findViewById(R.id.locationcovered);
        this.inclusionHeader = (TextView) this.findViewById(R.id.headerinclusionlayout);
        LinearLayout whatNewLayout = (LinearLayout) this.findViewById(R.id.ll_what_new);
        Button_ipay priceDetailsButton = (Button_ipay) this.findViewById(R.id.pricedetails);
        this.offerView = (TextView) this.findViewById(R.id.offertext);
        Button_ipay whatsappButton = (Button_ipay) this.findViewById(R.id.whatsapplayout);
        this.actualPriceView = (TextView) this.findViewById(R.id.actualprice);
        this.overviewView = (TextView) this.findViewById(R.id.overviewvalue);
        this.travellerContainer = (LinearLayout) this.findViewById(R.id.ll_add_user);
        // The container is emptied before any row is built, so its child indexes start at 0 and
        // match the four field lists.
        this.travellerContainer.removeAllViewsInLayout();
        this.travellerContainer.removeAllViews();
        this.inflater = this.getLayoutInflater();
        // packageId stays null when the intent has no extras. It is sent as pkg_id here, and as
        // id, package_id or pak_id in the later requests.
        if (this.getIntent().getExtras() != null) {
            this.packageId = this.getIntent().getStringExtra("idpackage");
        }

        this.apiClient = new PrefsStore(this);
        this.packageDetails = SessionStore.getInstance().packageDetails;
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar1);
        this.setSupportActionBar(this.toolbar);
        this.flightIcon = (TextView) this.findViewById(R.id.icFlight);
        this.hotelIcon = (TextView) this.findViewById(R.id.icHotel);
        this.transferIcon = (TextView) this.findViewById(R.id.icTransfer);
        this.restaurantIcon = (TextView) this.findViewById(R.id.icRestaurant);
        this.sightseeingIcon = (TextView) this.findViewById(R.id.icSiteSeeing);
        this.visaIcon = (TextView) this.findViewById(R.id.icvisa);
        this.guideIcon = (TextView) this.findViewById(R.id.icguide);
        // Train and bus icons follow the session flags and are visible only for the exact value
        // "Yes".
        if (SessionStore.getInstance().trainTravel.equals("Yes")) {
            this.trainIcon.setVisibility(View.VISIBLE);
        } else {
            this.trainIcon.setVisibility(View.GONE);
        }

        if (SessionStore.getInstance().busTravel.equals("Yes")) {
            this.busIcon.setVisibility(View.VISIBLE);
        } else {
            this.busIcon.setVisibility(View.GONE);
        }

        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CalculateIntent.this.finish();
            }
        });
        this.payPackageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Validates every row before calculating. With flight travel, the airport, type
                // and sharing must be filled; without it, the type and sharing. The first empty
                // field shows a Toast and returns without calling calculatePrice. Each row that
                // passes becomes an item in a fresh packageItems.
                if (SessionStore.getInstance().flightTravel.equals("Yes")) {
                    CalculateIntent.this.packageItems = new JsonArrayWrapper();

                    for (int i = 0; i < CalculateIntent.this.airportFields.size(); ++i) {
                        if (StringUtils.isTextEqual((Edittext_ipay) CalculateIntent.this.airportFields.get(i), "")) {
                            Toast.makeText(CalculateIntent.this, "Select Airport", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (StringUtils.isTextEqual((Edittext_ipay) CalculateIntent.this.typeFields.get(i), "")) {
                            Toast.makeText(CalculateIntent.this, "Select Type", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (StringUtils.isTextEqual((Edittext_ipay) CalculateIntent.this.sharingFields.get(i), "")) {
                            Toast.makeText(CalculateIntent.this, "Select  Sharing", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            JsonObjectWrapper item = new JsonObjectWrapper();
                            // The airport is added to the item only when airportNames has entries
                            // and one of them equals the row's text.
                            if (CalculateIntent.this.airportNames != null && CalculateIntent.this.airportNames.size() > 0) {
                                for (int j = 0; j < CalculateIntent.this.airportNames.size(); ++j) {
                                    if (((Edittext_ipay) CalculateIntent.this.airportFields.get(i)).getText().toString().equals(CalculateIntent.this.airportNames.get(j))) {
                                        item.put(CalculateIntent.this.airportRecords.get(j).get("airport"), "Airport");
                                    }
                                }
                            }

                            if (((Edittext_ipay) CalculateIntent.this.typeFields.get(i)).getText().toString().equals("Adult")) {
                                item.put("Adult", "type");
                            } else if (((Edittext_ipay) CalculateIntent.this.typeFields.get(i)).getText().toString().equals("Child(With Bed)")) {
                                item.put("ChildWB", "type");
                            } else if (((Edittext_ipay) CalculateIntent.this.typeFields.get(i)).getText().toString().equals("Child(Without Bed)")) {
                                item.put("ChildWOB", "type");
                            }

                            item.put(((Edittext_ipay) CalculateIntent.this.sharingFields.get(i)).getText().toString(), "sharing");
                            item.put(((EditText) CalculateIntent.this.personFields.get(i)).getText().toString(), "person");
                            CalculateIntent.this.packageItems.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Without flight travel, the tap does nothing unless bus or train travel is
                    // "Yes". A package with none of the three flags set therefore never reaches
                    // calculatePrice.
                    if (!SessionStore.getInstance().busTravel.equals("Yes") && !SessionStore.getInstance().trainTravel.equals("Yes")) {
                        return;
                    }

                    CalculateIntent.this.packageItems = new JsonArrayWrapper();

                    for (int i = 0; i < CalculateIntent.this.airportFields.size(); ++i) {
                        if (StringUtils.isTextEqual((Edittext_ipay) CalculateIntent.this.typeFields.get(i), "")) {
                            Toast.makeText(CalculateIntent.this, "Select Type", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (StringUtils.isTextEqual((Edittext_ipay) CalculateIntent.this.sharingFields.get(i), "")) {
                            Toast.makeText(CalculateIntent.this, "Select  Sharing", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            JsonObjectWrapper item = new JsonObjectWrapper();
                            if (((Edittext_ipay) CalculateIntent.this.typeFields.get(i)).getText().toString().equals("Adult")) {
                                item.put("Adult", "type");
                            } else if (((Edittext_ipay) CalculateIntent.this.typeFields.get(i)).getText().toString().equals("Child(With Bed)")) {
                                item.put("ChildWB", "type");
                            } else if (((Edittext_ipay) CalculateIntent.this.typeFields.get(i)).getText().toString().equals("Child(Without Bed)")) {
                                item.put("ChildWOB", "type");
                            }

                            item.put(((Edittext_ipay) CalculateIntent.this.sharingFields.get(i)).getText().toString(), "sharing");
                            item.put(((EditText) CalculateIntent.this.personFields.get(i)).getText().toString(), "person");
                            CalculateIntent.this.packageItems.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                try {
                    // Reached only after every row has passed the checks above.
                    CalculateIntent.this.calculatePrice();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        this.airportCodes = new ArrayList<>();
        this.roomTypes = new ArrayList<>();
        this.roomTypes.add("Single");
        this.roomTypes.add("Double");
        this.roomTypes.add("Triple");
        this.imageUrls = new ArrayList<>();
        this.packageDetails = SessionStore.getInstance().packageDetails;
        this.toolbarTitle.setText("Package - Price Details");
        // Same header text as the booking summary; for example, nights "4" and days "5" give "4
        // Nights / 5 days".
        this.nightsDaysView.setText(this.packageDetails.get("nights") + " Nights / " + this.packageDetails.get("days") + " days");
        this.packagePlace.setText(this.packageDetails.get("pkg_name"));
        this.locationView.setText(this.packageDetails.get("locations"));
        // "Off" is appended with no space; for example, an offer of "20%" shows "20%Off".
        this.offerView.setText(this.packageDetails.get("offer") + "Off");
        TextSteps.appendAndShow(new StringBuilder("\u20b9"), this.packageDetails.get("act_price"), this.actualPriceView);
        this.overviewView.setText(this.packageDetails.get("overview"));
        TextView strikeView = this.actualPriceView;
        // Strike through the original price
        strikeView.setPaintFlags(strikeView.getPaintFlags() | 16);
        // Each of list_image, image, image2 and image3 that is non-empty adds a URL built from the
        // stored domain, "/images/packages/" and the file name, in that order. Calling .equals on
        // each value requires all four keys to be present.
        if (!this.packageDetails.get("list_image").equals("")) {
            StringBuilder builder = new StringBuilder();
            PrefsHelper.appendDomain(this.apiClient, "domain", builder, "/images/packages/");
            this.imageUrls.add(builder.append(this.packageDetails.get("list_image")).toString());
        }

        if (!this.packageDetails.get("image").equals("")) {
            StringBuilder builder = new StringBuilder();
            PrefsHelper.appendDomain(this.apiClient, "domain", builder, "/images/packages/");
            this.imageUrls.add(builder.append(this.packageDetails.get("image")).toString());
        }

        if (!this.packageDetails.get("image2").equals("")) {
            StringBuilder builder = new StringBuilder();
            PrefsHelper.appendDomain(this.apiClient, "domain", builder, "/images/packages/");
            this.imageUrls.add(builder.append(this.packageDetails.get("image2")).toString());
        }

        if (!this.packageDetails.get("image3").equals("")) {
            StringBuilder builder = new StringBuilder();
            PrefsHelper.appendDomain(this.apiClient, "domain", builder, "/images/packages/");
            this.imageUrls.add(builder.append(this.packageDetails.get("image3")).toString());
        }

        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap map = new HashMap<>();
        map.put("type", "Package_Price_Details");
        map.put("eDevice", "ANDROID");
        map.put("pkg_id", this.packageId);
        RequestParamSteps.putPrefAndValue(this.apiClient, "userid", map, "userid", "admin_id", "10001");
        FormSteps.putPref(this.apiClient, "roleid", map, "roleid");
        FormSteps.putPref(this.apiClient, "token", map, "token");
        FormSteps.putPref(this.apiClient, "latitude", map, "latitude");
        // The price details request is enqueued, and its reply is handled by
        // CalculateIntentCallback, not in this method.
        DebugLog.callApi(this.apiClient, "longitude", map, "longitude", map).enqueue(new CalculateIntentCallback(this));
        TextSteps.appendAndShow(new StringBuilder("\u20b9 "), this.packageDetails.get("off_price"), this.priceView);
        // Guide, flights, meals, sightseeing, hotels and highlights icons show only for exactly
        // "Yes", while visa and cruise icons show unless the value is exactly "No". For example,
        // an empty visa value shows the visa icon, but an empty guide value hides the guide icon.
        if (this.packageDetails.get("guide").equals("Yes")) {
            this.guideIcon.setVisibility(View.VISIBLE);
        } else {
            this.guideIcon.setVisibility(View.GONE);
        }

        if (this.packageDetails.get("flights").equals("Yes")) {
            this.flightIcon.setVisibility(View.VISIBLE);
        } else {
            this.flightIcon.setVisibility(View.GONE);
        }

        if (this.packageDetails.get("meals").equals("Yes")) {
            this.restaurantIcon.setVisibility(View.VISIBLE);
        } else {
            this.restaurantIcon.setVisibility(View.GONE);
        }

        if (this.packageDetails.get("sightseeing").equals("Yes")) {
            this.sightseeingIcon.setVisibility(View.VISIBLE);
        } else {
            this.sightseeingIcon.setVisibility(View.GONE);
        }

        if (this.packageDetails.get("hotels").equals("Yes")) {
            this.hotelIcon.setVisibility(View.VISIBLE);
        } else {
            this.hotelIcon.setVisibility(View.GONE);
        }

        if (this.packageDetails.get("visa").equals("No")) {
            this.visaIcon.setVisibility(View.GONE);
        } else {
            this.visaIcon.setVisibility(View.VISIBLE);
        }

        if (this.packageDetails.get("cruise").equals("No")) {
            this.cruiseIcon.setVisibility(View.GONE);
        } else {
            this.cruiseIcon.setVisibility(View.VISIBLE);
        }

        if (this.packageDetails.get("highlights").equals("Yes")) {
            this.highlightsIcon.setVisibility(View.VISIBLE);
        } else {
            this.highlightsIcon.setVisibility(View.GONE);
        }

        // Airport records are optional; a null list leaves airportCodes empty.
        if (SessionStore.getInstance().airports != null) {
            for (int i = 0; i < SessionStore.getInstance().airports.size(); ++i) {
                this.airportCodes.add(SessionStore.getInstance().airports.get(i).get("airport"));
            }
        }

        this.addPersonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each tap raises travellerCount by one, and the loop builds rows until
                // renderedCount catches up, which is usually a single row. After a delete, both
                // counters fall together: with three rows, deleting one leaves both at 2, and the
                // next tap builds a row at position 2 titled "Type 3".
                CalculateIntent activity = CalculateIntent.this;
                activity.travellerCount++;
                while (activity.renderedCount < activity.travellerCount) {
                    activity.addTravellerRow(activity.renderedCount, "");
                    activity.renderedCount++;
                }
            }
        });

        // Builds the first row at position 0, which gets no delete button and no Infant option.
        while (this.renderedCount < this.travellerCount) {
            this.addTravellerRow(this.renderedCount, "");
            ++this.renderedCount;
        }
    }

    /**
     * Shows an "Oops" dialog with the current message and a single Ok button that dismisses it.
     * Each call creates a new ErrorDialog and replaces the dialog field.
     */
    public final void showErrorDialog() {
        ErrorDialog errorDialog = new ErrorDialog(this);
        this.dialog = errorDialog;
        errorDialog.setTitle("Oops");
        this.dialog.setMessage(this.message);
        this.dialog.showOkButton();
        this.dialog.setOnOkClick(new DismissCallback() {
            @Override
            public final void onDismiss() {
                CalculateIntent.this.dialog.dismiss();
            }
        });
        this.dialog.show();
    }
}
