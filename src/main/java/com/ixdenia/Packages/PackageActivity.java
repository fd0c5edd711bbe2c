/*
 * Shows a holiday package's detail screen and drives the server requests behind it. onCreate looks
 * up the views and attaches the button and popup handlers. When the intent has extras, it also
 * takes the package id from the idvalue extra and starts the package groups request. The
 * commission section runs as a loop: loadCommissionDetails fills ticketsList and rebuilds the
 * table, the switch listener confirms a change, updateCommissionStatus posts it and stores it
 * under pkg_status, and OK on the success dialog reloads the details. Many fields, such as row,
 * popupWindow, message and responseString, are shared and overwritten by whichever step ran last,
 * so each reader depends on the step that sets them having run first.
 */
package com.ixdenia.Packages;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RowSteps;
import androidx.recyclerview.widget.RequestSteps;
import androidx.recyclerview.widget.FormSteps;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiService;
import app.api.RefreshCallback;
import app.booking.DownloadCompleteReceiver;
import app.booking.PackageDismissClickListener;
import app.booking.PackageNoOpTextWatcher;
import app.booking.NoOpTextWatcher;
import app.booking.PackageDetailItem;
import app.booking.PackageImageRequestClickListener;
import app.booking.PackageLoadCallback;
import app.booking.PackageMainAdapter;
import app.booking.PackageResponseCallback2;
import app.booking.DismissDialogClickListener2;
import app.booking.PackageRequestClickListener;
import app.booking.NoOpTextWatcher4;
import app.booking.NoOpTextWatcher3;
import app.booking.SubmenuItemClickListener;
import app.booking.DismissDialogClickListener;
import app.booking.PackageWhatsappClickListener;
import app.booking.NoOpTextWatcher2;
import app.booking.NoOpTextWatcher22;
import callback.DismissCallback;
import app.permission.PermissionUtil;
import core.LayoutHelper;
import core.SessionStore;
import core.TextStyleHelper;
import app.dialog.ErrorDialog;
import app.dialog.ProgressDialog2;
import helper.PrefsHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.SquareImageView;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontBoldTextView;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also implements AppBarLayout.OnOffsetChangedListener with an empty body, while onCreate
 * registers a separate anonymous listener on the app bar.
 */
public class PackageActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Buttons of whichever popup was opened last; each of the three popups built in onCreate
     * reassigns both.
     */
    public Button_ipay confirmBtn;
    public Button_ipay cancelBtn;
    /**
     * Inputs of the WhatsApp and request popups; both popups reassign these fields, so they point
     * at the views of the popup opened most recently.
     */
    public Edittext_ipay complaintNoteInput;
    public Edittext_ipay categoryPackage;
    public Edittext_ipay mobileMarginAdd;
    /**
     * System DownloadManager, fetched again right before each enqueue.
     */
    public DownloadManager mgr;
    /**
     * Inputs of the contact-details-in-image popup, prefilled from the stored name and mobile.
     */
    public Edittext_ipay imageNumberInput;
    public Edittext_ipay imageNameInput;
    /**
     * Read and replaced through the static getBookingList and setBookingList accessors.
     */
    public ArrayList<PackageDetailItem> bookingList;
    public Toolbar toolbar;
    /**
     * Read and replaced through the static getPackageList and setPackageList accessors.
     */
    public ArrayList<PackageDetailItem> packageList;
    public AppBarLayout mAppBarLayout;
    public Button_ipay requestPackageBtn;
    /**
     * Row being built; addTableHeader and addTicketRows both reuse this field, so after a rebuild
     * it refers to the last row appended.
     */
    public TableRow row;
    public Button_ipay calculatePriceBtn;
    public TextView transferIcon;
    /**
     * Slide-left animation loaded once in onCreate; the same Animation instance is started on
     * every hotel thumbnail.
     */
    public Animation slide;
    /**
     * Preference store created in onCreate. The request builders take it with key names such as
     * userid, token and latitude, and updateCommissionStatus writes pkg_status into it.
     */
    public PrefsStore cb;
    /**
     * Commission table; it is emptied and rebuilt on each commission response that carries
     * tickets.
     */
    public TableLayout showTable;
    public EditText inclBasketQty;
    public TextView enquiryDetails;
    /**
     * Replaced in onCreate by the map held in SessionStore; its pkg_name entry names and titles
     * the downloaded PDF.
     */
    public HashMap<String, String> packageDetails;
    public HashMap<String, String> detailsMap;
    public CollapsingToolbarLayout collapsingToolbarLayout;
    public ArrayList<HashMap<String, String>> mapList;
    /**
     * Set from the idvalue intent extra only when the intent has extras; every request and the PDF
     * download read it.
     */
    public String packageId;
    /**
     * Address queued for download when both results for permission request code 200 come back
     * granted.
     */
    public String pdfUrl;
    /**
     * Image addresses shown by showHotelImages; it starts as an empty list in onCreate.
     */
    public ArrayList<String> imageList;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    public DownloadCompleteReceiver receiver;
    /**
     * Travel dates formatted and joined for the packageDates view, built in onCreate.
     */
    public StringBuilder dateText;
    /**
     * Most recent progress dialog; showProgressDialog replaces this reference on every call.
     */
    public ProgressDialog2 pDialog;
    public ImageView pdfDowanloadBtn;
    public RecyclerView list;
    public TextView noDataTextView;
    public TextView visaIcon;
    public RecyclerView listview;
    /**
     * Commission tickets from the server, one map per ticket, read by the keys ticket, pkg_cost,
     * totcost, margin and totmargin. Each commission response replaces it with a new list.
     */
    public ArrayList<HashMap<String, String>> ticketsList;
    public TextView guideIcon;
    public ErrorDialog errorDialog;
    public TextView place;
    public ArrayList<JsonObjectWrapper> detailObjects;
    public ArrayList<HashMap<String, String>> dataList;
    public TextView inclusionHeader;
    public ArrayList<JsonObjectWrapper> groupObjects;
    public TextView ticketTextView;
    public TextView amountTotal;
    public ArrayList<String> exposedStrings;
    public TextView locationCovered;
    public ArrayList<String> expandableStrings;
    public TextView noteHead;
    public Button_ipay priceDetailsBtn;
    public TextView noteTxt;
    public Button_ipay whatsappRequestBtn;
    public LinearLayout imagesLayout;
    public TextView pkgTerms;
    public ImageView decBasketQty;
    public TextView actualPrice;
    public ImageView incBasketQty;
    public TextView stayPeriod;
    public TextView placeTitle;
    public TextView packageDates;
    public TextView oneWayTripValue;
    public TextView coveredLayout;
    /**
     * JSON text of the latest response; the commission-load and status-update callbacks both write
     * it.
     */
    public String responseString;
    public TextView commissionTitle;
    /**
     * Server message of the latest status update; showErrorDialog shows whatever this holds, so it
     * must be assigned before that call.
     */
    public String message;
    public TextView overviewHeader;
    public ArrayList<PackageDetailItem> locationData;
    public TextView overviewValue;
    public ArrayList<PackageDetailItem> daysList;
    public TextView displayStatusLabel;
    public ArrayList<PackageDetailItem> noteData;
    public TextView note3Text;
    public ArrayList<PackageDetailItem> incItemData;
    public LinearLayout displayLayout;
    public TextView totalMarginTextView;
    public ArrayList<PackageDetailItem> excItemData;
    /**
     * Status to send, Active or Inactive. The confirm listeners set it just before calling
     * updateCommissionStatus.
     */
    public String commissionStatus;
    public LinearLayoutManager mLayoutManager;
    /**
     * Commission display switch. Every programmatic setChecked in these files detaches its
     * listener first, so only a user flip opens the confirm dialog.
     */
    public SwitchCompat displayStatusCheck;
    public LinearLayoutManager mLayoutManager2;
    public ImageView highlightsIcon;
    public SquareImageView ivMainImage;
    public TextView flightsIcon;
    public ImageView highlightsNew;
    public com.ixdenia.model.PackageAdapter packageAdapter;
    public ImageView busNew;
    public TextView totalCostTextView;
    public PackageMainAdapter mMainAdapter;
    public ImageView trainNew;
    public TextView hotelIcon;
    public TextView marginTextView;
    /**
     * Popup opened last; the three popups share this field, and the permission handler dismisses
     * whichever one is current.
     */
    public PopupWindow popupWindow;
    public TextView packageCostTextView;
    public TextView restaurantIcon;
    public TextView siteseeingIcon;
    /**
     * Base64 form of packageId, recomputed on each tap of the PDF button.
     */
    public String encodedId = "";
    /**
     * Created once in the constructor and reattached after each programmatic switch change, so one
     * instance serves the whole activity.
     */
    public final SwitchCheckedListener checkedChangeListener;

    // Strikes through the text of the given view
    public static void strikeThrough(PackageActivity packageActivity, TextView view) {
        // OR-ing in the flag keeps the paint flags the view already has; calling it twice leaves
        // the text struck through once.
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Rebuilds the image strip from imageList. Each entry becomes an inflated thumbnail that Glide
     * loads with full disk caching, tagged with its index and given a click listener built on this
     * activity. Any exception ends the loop silently and keeps the thumbnails added so far.
     */
    public static void showHotelImages(PackageActivity packageActivity) {
        try {
            packageActivity.imagesLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated call from appending a second set of thumbnails.
            packageActivity.imagesLayout.removeAllViews();

            LayoutInflater inflater2 = (LayoutInflater) packageActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int z = 0; z < packageActivity.imageList.size(); z++) {

                View imageView = inflater2.inflate(R.layout.hotel_more_images, null);
                ImageView imageButton = imageView.findViewById(R.id.ivHotelMoreImage);
                // All thumbnails start the same shared animation instance.
                imageButton.startAnimation(packageActivity.slide);

                ((RequestBuilder) com.bumptech.glide.Glide.with(packageActivity).load(packageActivity.imageList.get(z))
                        .dontAnimate()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                        .into(imageButton);

                // The tag records the thumbnail's position in imageList.
                imageView.setTag(z);
                imageView.setOnClickListener(new SubmenuItemClickListener(packageActivity));
                packageActivity.imagesLayout.addView(imageView);

                // at most a few images are shown
                if (z > 9) {
                    // The check runs after the view is added, so indexes 0 through 10 are shown:
                    // at most 11 thumbnails, e.g. a list of 15 shows the first 11.
                    break;
                }

            }

        } catch (Exception e2) {
        }
    }

    /**
     * Returns true only when the audio, image and video READ_MEDIA permissions are all granted,
     * which are the permissions Android 13 and later use in place of the storage ones.
     */
    public static boolean hasMediaPermissions(PackageActivity packageActivity) {
        int e = PermissionUtil.check(packageActivity, "android.permission.READ_MEDIA_AUDIO");
        int c = PermissionUtil.check(packageActivity, "android.permission.READ_MEDIA_IMAGES");
        int d = PermissionUtil.check(packageActivity, "android.permission.READ_MEDIA_VIDEO");
        PermissionUtil.check(packageActivity, "android.permission-group.CAMERA");

        return e == PackageManager.PERMISSION_GRANTED &&
                c == PackageManager.PERMISSION_GRANTED &&
                d == PackageManager.PERMISSION_GRANTED;
    }

    // Adds one table row per commission ticket
    public final void addTicketRows() {
        // With no tickets, the placeholder view shows No Data Found in bold on the table border
        // background, and the loop below adds no rows.
        if (ticketsList.size() == 0) {
            noDataTextView = findViewById(R.id.RequestnodataCoutput);
            noDataTextView.setTextColor(-16776961);
            noDataTextView.setVisibility(View.VISIBLE);
            noDataTextView.setBackgroundResource(R.drawable.tableborder);
            noDataTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            noDataTextView.setText("No Data Found");
        }
        // Each ticket map becomes one row of five bordered, centred, bold 12sp cells in the order
        // ticket, package cost, total cost, margin, total margin. This order matches the header
        // titles from addTableHeader.
        for (int i = 0; i < ticketsList.size(); i++) {
            // The row and cell fields are reassigned on every pass; only showTable keeps hold of
            // earlier rows.
            row = new TableRow(getApplicationContext());
            RowSteps.setRowParams(-1, -2, row);
            row.setBackgroundResource(R.drawable.tableborder);

            ticketTextView = new TextView(this);
            ticketTextView.setText(ticketsList.get(i).get("ticket"));
            ticketTextView.setTextColor(-16777216);
            ticketTextView.setTextSize(12.0F);
            ticketTextView.setGravity(Gravity.CENTER);
            ticketTextView.setBackgroundResource(R.drawable.tableborder);
            ticketTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, ticketTextView);
            ticketTextView.setPadding(10, 5, 10, 5);
            row.addView(ticketTextView);

            packageCostTextView = new TextView(this);
            packageCostTextView.setText(ticketsList.get(i).get("pkg_cost"));
            packageCostTextView.setTextColor(-16777216);
            packageCostTextView.setGravity(Gravity.CENTER);
            packageCostTextView.setTextSize(12.0F);
            packageCostTextView.setBackgroundResource(R.drawable.tableborder);
            packageCostTextView.setPadding(10, 5, 10, 5);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, packageCostTextView);
            packageCostTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(packageCostTextView);

            totalCostTextView = new TextView(this);
            totalCostTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            // String.valueOf turns a missing value into the text null instead of failing.
            totalCostTextView.setText(String.valueOf(ticketsList.get(i).get("totcost")));
            totalCostTextView.setTextSize(12.0F);
            totalCostTextView.setGravity(Gravity.CENTER);
            totalCostTextView.setBackgroundResource(R.drawable.tableborder);
            totalCostTextView.setTextColor(-16777216);
            totalCostTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, totalCostTextView);
            totalCostTextView.setPadding(10, 5, 10, 5);
            row.addView(totalCostTextView);

            marginTextView = new TextView(this);
            marginTextView.setText(String.valueOf(ticketsList.get(i).get("margin")));
            marginTextView.setTextSize(12.0F);
            marginTextView.setBackgroundResource(R.drawable.tableborder);
            marginTextView.setPadding(10, 5, 10, 5);
            marginTextView.setTextColor(-16777216);
            marginTextView.setGravity(Gravity.CENTER);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, marginTextView);
            marginTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(marginTextView);

            totalMarginTextView = new TextView(this);
            // Total margin is parsed as a double and rounded to the nearest whole number, e.g.
            // 152.6 shows as 153 and 152.4 as 152. A missing or non-numeric value throws
            // NumberFormatException, which ends the loop and is caught in loadCommissionDetails,
            // leaving the rows added so far.
            totalMarginTextView
                    .setText(String.valueOf(Math.round(Double.parseDouble(String.valueOf(ticketsList.get(i).get("totmargin"))))));
            totalMarginTextView.setTextSize(12.0F);
            totalMarginTextView.setGravity(Gravity.CENTER);
            totalMarginTextView.setBackgroundResource(R.drawable.tableborder);
            totalMarginTextView.setPadding(10, 5, 10, 5);
            totalMarginTextView.setTextColor(-16777216);
            androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, totalMarginTextView);
            totalMarginTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            row.addView(totalMarginTextView);

            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
            RequestSteps.setBorderPaint(drawable.getPaint(), Paint.Style.STROKE, drawable, -3355444);
            // Appends the finished row to showTable; -1 and -2 are the MATCH_PARENT and
            // WRAP_CONTENT values of ViewGroup.LayoutParams.
            androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, showTable, row);
        }
    }

    // Adds the header row of the commission table
    public final void addTableHeader() {
        // Header cells are built on the application context and padded 10, 7, 10, 5, so their top
        // padding is two pixels more than the data cells' 10, 5, 10, 5.
        row = new TableRow(getApplicationContext());
        RowSteps.setRowParams(-1, -2, row);
        row.setBackgroundResource(R.drawable.tableborder);

        TextView ticketHeader = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(ticketHeader, "Ticket", -16777216, 14.0F, 17);
        ticketHeader.setBackgroundResource(R.drawable.tableborder);
        TextStyleHelper.applyTypefaceAndParams(ticketHeader, Typeface.DEFAULT, 1, -2, -2);
        ticketHeader.setPadding(10, 7, 10, 5);
        row.addView(ticketHeader);

        TextView packageCostHeader = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(packageCostHeader, "Package Cost", -16777216, 14.0F, 17);
        FormSteps.styleCell(packageCostHeader, R.drawable.tableborder, -2, -2);
        packageCostHeader.setPadding(10, 7, 10, 5);
        packageCostHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(packageCostHeader);

        TextView totalCostHeader = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(totalCostHeader, "Total Cost", -16777216, 14.0F, 17);
        totalCostHeader.setBackgroundResource(R.drawable.tableborder);
        TextStyleHelper.applyTypefaceAndParams(totalCostHeader, Typeface.DEFAULT, 1, -2, -2);
        totalCostHeader.setPadding(10, 7, 10, 5);
        row.addView(totalCostHeader);

        TextView marginHeader = new TextView(getApplicationContext());
        androidx.emoji2.text.flatbuffer.RequestParamSteps.setHeaderCell(marginHeader, "Margin", -16777216, 14.0F, 17);
        FormSteps.styleCell(marginHeader, R.drawable.tableborder, -2, -2);
        marginHeader.setPadding(10, 7, 10, 5);
        marginHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(marginHeader);

        TextView totalMarginHeader = new TextView(getApplicationContext());
        androidx.fragment.app.ViewSteps.setHeaderCell(totalMarginHeader, "Total Margin", 17, -16777216, 14.0F);
        FormSteps.styleCell(totalMarginHeader, R.drawable.tableborder, -2, -2);
        totalMarginHeader.setPadding(10, 7, 10, 5);
        totalMarginHeader.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        row.addView(totalMarginHeader);

        // An empty bordered layout follows the five titles, so the header row has one more child
        // than each data row.
        LinearLayout layout = new LinearLayout(getApplicationContext());
        LayoutHelper.applyParamsAndBackground(-2, -2, layout, R.drawable.tableborder);
        row.addView(layout);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, showTable, row);
    }

    /**
     * Fetches the commission tickets for packageId. When the response has a non-empty data array,
     * it fills ticketsList, shows the section, syncs the switch and rebuilds the table; a missing
     * or empty array hides the section. The wait dialog opened here is dismissed at the start of
     * both onResponse and onFailure.
     */
    public final void loadCommissionDetails() {
        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");

        // Besides type, package_id, admin_id and the app version fields, the map is filled through
        // helpers that take cb and key names such as userid, roleid, token, network1, network2,
        // networktype and latitude.
        HashMap serviceMap = new HashMap<>();
        serviceMap.put("type", "Package_Commissions_Details");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(cb, "userid", serviceMap, "userid", "eDevice", "ANDROID");
        serviceMap.put("package_id", packageId);
        serviceMap.put("admin_id", "10001");
        serviceMap.put("appversion", "2.8.9");
        serviceMap.put("appversioncode", DashboardHelper.requestCode);
        FormSteps.putPref(cb, "roleid", serviceMap, "roleid");
        FormSteps.putPref(cb, "token", serviceMap, "token");
        FormSteps.putPref(cb, "network1", serviceMap, "network1");
        FormSteps.putPref(cb, "network2", serviceMap, "network2");
        FormSteps.putPref(cb, "networktype", serviceMap, "networktype");
        FormSteps.putPref(cb, "latitude", serviceMap, "latitude");

        // The last helper takes the longitude key and returns the ApiService whose getResponse
        // sends the map. Retrofit's enqueue runs the call off the main thread and delivers the
        // callback on it, so the views can be changed directly.
        RequestSteps.putPrefAndCreate(cb, "longitude", serviceMap, "longitude", ApiService.class).getResponse(serviceMap)
                .enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    // ticketsList is reset before any parsing, so a response that fails later
                    // leaves an empty list, not the previous tickets.
                    responseString = "";
                    ticketsList = new ArrayList<>();
                    // The body Retrofit already decoded is turned back into JSON text so the
                    // wrapper and helper parsers can read it. If this step throws, the method
                    // returns and nothing on screen changes.
                    responseString = RestClient.createGson().toJson(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    JsonObjectWrapper jsonObj = new JsonObjectWrapper(responseString);

                    // Any Action other than 5 or 0, or no Action key, falls through to data
                    // parsing. An exception while reading Action is printed, and parsing still
                    // runs.
                    if (jsonObj.has("Action")) {
                        if (jsonObj.getString("Action").equals("5")) {
                            // session expired
                            String message = DashboardHelper.getJsonString("message", responseString);
                            DashboardHelper.resetAndRestartApp(message);
                            return;
                        } else if (jsonObj.getString("Action").equals("0")) {
                            String message = DashboardHelper.getJsonString("message", responseString);
                            DashboardHelper.showError(message);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    new HashMap<String, Object>();
                    // Each data element is converted through Gson with HashMapTypeToken, e.g. one
                    // object with ticket, pkg_cost, totcost, margin and totmargin keys becomes one
                    // map and then one table row.
                    JsonArrayWrapper productDetailsArray = DashboardHelper.getJsonArrayFromString("data", responseString);

                    if (productDetailsArray != null && productDetailsArray.length() > 0) {

                        for (int i = 0; i < productDetailsArray.length(); i++) {
                            JsonObjectWrapper jsonobj = productDetailsArray.getJsonObject(i);
                            HashMap map = (HashMap) RestClient.createGson().fromJson(jsonobj.toString(), new HashMapTypeToken().getType());
                            ticketsList.add(map);
                        }

                        // The section becomes visible only once at least one ticket has arrived.
                        displayLayout.setVisibility(View.VISIBLE);
                        // The switch shows the stored status, as the revert listeners do, with its
                        // listener detached until the end of this block. That keeps this
                        // programmatic change, on the first load and on a reload after a status
                        // change, from opening a confirm dialog.
                        displayStatusCheck.setOnCheckedChangeListener(null);
                        // The switch is shown on unless the stored pkg_status equals Inactive, so
                        // any other stored text, including Active, shows it on.
                        displayStatusCheck.setChecked(!PrefsStore.getText("pkg_status").equals("Inactive"));

                        ArrayList<HashMap<String, String>> tickets = ticketsList;
                        if (tickets != null && tickets.size() > 0) {
                            // A reload after a status change rebuilds the table from its header.
                            showTable.removeAllViews();
                            addTableHeader();
                            addTicketRows();
                        }
                        // Set up a listener for changes in the switch state
                        displayStatusCheck.setOnCheckedChangeListener(checkedChangeListener);
                        // Returning here skips the line below that hides the section.
                        return;
                    }
                    // Reached when data is missing or empty: the commission section is hidden.
                    displayLayout.setVisibility(View.GONE);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                // A network failure only closes the wait dialog; ticketsList, the table and the
                // switch keep their previous state.
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Posts commissionStatus for packageId with type DisplayCommissionStatus. On Action 1 the
     * status is stored in cb under pkg_status, and a success dialog appears whose OK reloads the
     * commission details. Action 5 restarts the app with the server message, and any other Action
     * shows that message in the error dialog. This method never sets the switch; only a later load
     * or a revert listener sets it from pkg_status.
     */
    public final void updateCommissionStatus() {

        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");

        // Unlike the detail requests, this map carries status and pkg_id and has no app version
        // fields.
        HashMap serviceMap = new HashMap<>();
        serviceMap.put("type", "DisplayCommissionStatus");
        androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(cb, "userid", serviceMap, "userid", "eDevice", "ANDROID");
        serviceMap.put("admin_id", "10001");
        serviceMap.put("status", commissionStatus);
        serviceMap.put("pkg_id", packageId);
        FormSteps.putPref(cb, "roleid", serviceMap, "roleid");
        FormSteps.putPref(cb, "token", serviceMap, "token");
        FormSteps.putPref(cb, "network1", serviceMap, "network1");
        FormSteps.putPref(cb, "network2", serviceMap, "network2");
        FormSteps.putPref(cb, "networktype", serviceMap, "networktype");
        FormSteps.putPref(cb, "latitude", serviceMap, "latitude");

        RequestSteps.putPrefAndCreate(cb, "longitude", serviceMap, "longitude", ApiService.class).getResponse(serviceMap)
                .enqueue(new Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseString = "";
                    responseString = RestClient.createGson().toJson(response.body());

                    // The Action code is compared as text, so 1 and 5 match only as exact strings.
                    // An exception anywhere in this block is printed, and no dialog appears.
                    String a = DashboardHelper.getJsonString("Action", responseString);

                    if (a.equals("1")) {

                        // The stored status follows the change, so the reload and the revert
                        // listeners show it.
                        cb.putText("pkg_status", commissionStatus);
                        // Written to the shared field; the success dialog shows it here, and the
                        // error branch relies on the same field.
                        message = DashboardHelper.getJsonString("message", responseString);
                        // The reload on OK sets the table and the switch from the status just
                        // stored.
                        DialogManager.getInstance().showSuccess(PackageActivity.this, "", message, "ok", new RefreshCallback() {
                            @Override
                            public void onRefresh() {
                                loadCommissionDetails();
                                DialogManager.getInstance().dismissWarning();
                            }
                        });

                    } else if (a.equals("5")) {

                        //SessionID Expired
                        message = DashboardHelper.getJsonString("message", responseString);
                        DashboardHelper.resetAndRestartApp(message);
                    } else {

                        // showErrorDialog reads the message field, so the field has to be assigned
                        // before that call.
                        message = DashboardHelper.getJsonString("message", responseString);
                        showErrorDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                DialogManager.getInstance().dismissInfo();
            }
        });
    }

    /**
     * Sets up the screen in a fixed order. Views are looked up first because the handlers and the
     * request callbacks use those fields. Then the download receiver is registered, the handlers
     * are attached, and, if the intent has extras, packageId is read and the package groups
     * request starts. SessionStore's busEnabled, trainEnabled and travelDates must be non-null
     * here, since equals is called on each.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.packagedetail);

        slide = AnimationUtils.loadAnimation(this, R.anim.slideleft);
        new DashboardHelper(this);

        enquiryDetails = findViewById(R.id.enquirydetails);
        place = findViewById(R.id.packageplace);
        amountTotal = findViewById(R.id.packageamount);
        overviewHeader = findViewById(R.id.headeroverview);
        commissionTitle = findViewById(R.id.commissiontitle);
        inclBasketQty = findViewById(R.id.txtInBasket);
        placeTitle = findViewById(R.id.placetitle);
        oneWayTripValue = findViewById(R.id.onewwaytripvalue);
        displayStatusLabel = findViewById(R.id.dispstatuslayout);
        locationCovered = findViewById(R.id.locationcovered);
        displayLayout = findViewById(R.id.displayout);
        coveredLayout = findViewById(R.id.coveredlayout);
        displayStatusCheck = findViewById(R.id.displaystatuscheck);
        new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        pdfDowanloadBtn = findViewById(R.id.pdfdwonalod);
        noteTxt = findViewById(R.id.note2);
        noteHead = findViewById(R.id.note_head);
        ViewPager viewPager = findViewById(R.id.view_pager);
        showTable = findViewById(R.id.daysalestable);
        note3Text = findViewById(R.id.note3);
        busNew = findViewById(R.id.busnew);
        trainNew = findViewById(R.id.trainnew);
        inclusionHeader = findViewById(R.id.headerinclusionlayout);
        decBasketQty = findViewById(R.id.viewDecBasketQty);
        incBasketQty = findViewById(R.id.viewIncBasketQty);
        LinearLayout ll_what_new = findViewById(R.id.ll_what_new);
        priceDetailsBtn = findViewById(R.id.pricedetails);
        pkgTerms = findViewById(R.id.offertext);
        whatsappRequestBtn = findViewById(R.id.whatsapplayout);
        actualPrice = findViewById(R.id.actualprice);
        stayPeriod = findViewById(R.id.stayperioed);
        packageDates = findViewById(R.id.packegdate);
        overviewValue = findViewById(R.id.overviewvalue);

        // The basket quantity starts at 2; the plus and minus buttons below parse this text and
        // rewrite it.
        inclBasketQty.setText(String.valueOf(2));

        list = findViewById(R.id.list);
        list.setNestedScrollingEnabled(false);//recycle view inside the scroll

        listview = findViewById(R.id.listview);
        listview.setNestedScrollingEnabled(false);

        packageDetails = new HashMap<>();

        imageList = new ArrayList<>();

        requestPackageBtn = findViewById(R.id.requestpackage);

        calculatePriceBtn = findViewById(R.id.calculateprice);

        cb = new PrefsStore(this);
        ivMainImage = findViewById(R.id.ivHolidaysMainImage);

        // Replaces the map created a few lines above with the one shared through SessionStore, so
        // both references point at the same entries.
        packageDetails = SessionStore.getInstance().packageDetailsMap;

        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(android.R.style.TextAppearance);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(android.R.style.TextAppearance);

        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        mAppBarLayout = findViewById(R.id.htab_appbar);
        toolbar = findViewById(R.id.toolbar);

        // setSupportActionBar makes the toolbar the action bar that the next line configures with
        // an up arrow.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both the navigation icon and a tap anywhere on the toolbar close the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flightsIcon = findViewById(R.id.icFlight);
        hotelIcon = findViewById(R.id.icHotel);
        transferIcon = findViewById(R.id.icTransfer);
        restaurantIcon = findViewById(R.id.icRestaurant);
        siteseeingIcon = findViewById(R.id.icSiteSeeing);
        highlightsIcon = findViewById(R.id.ichighlights);
        visaIcon = findViewById(R.id.icvisa);
        guideIcon = findViewById(R.id.icguide);
        highlightsNew = findViewById(R.id.highlightsnew);

        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // register download complete broadcast receiver
        receiver = new DownloadCompleteReceiver(this);
        // From API 26 the overload with a flag is used, and RECEIVER_EXPORTED lets the system
        // DownloadManager broadcast reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // Opens a full-screen WhatsApp popup that reuses shared layout ids with relabelled hints:
        // marginlayout becomes Contact Name, altmobile Contact Number and noteslayout Mobile
        // Number. The stored name and mobile are prefilled from cb.
        whatsappRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get the Layout view
                View layout = LayoutInflater.from(PackageActivity.this).inflate(R.layout.whatsappreq1, null);

                FontBoldTextView whatsappReqHeader = layout.findViewById(R.id.complaintIdLabel);
                TextInputLayout nameLabel = layout.findViewById(R.id.noteslayout);
                TextInputLayout mobileLabel = layout.findViewById(R.id.altmobile);

                // assigning id's

                cancelBtn = layout.findViewById(R.id.btn_cancel);
                confirmBtn = layout.findViewById(R.id.btn_confirm);
                complaintNoteInput = layout.findViewById(R.id.marginnameadd);
                categoryPackage = layout.findViewById(R.id.marginnnotesadd);
                mobileMarginAdd = layout.findViewById(R.id.mycushints);

                // Initialize and configure the popWindow
                popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);

                // Outside touches dismiss the popup; passing true as the constructor's last
                // argument made the window focusable, so its inputs can take keyboard input.
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                // A BitmapDrawable with no bitmap draws nothing, giving the window a transparent
                // background.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);

                // Handle the Escape button
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);

                // altmobile is looked up again here; contactNumberLabel and mobileLabel are the
                // same view, which ends up with the Contact Number hint.
                TextInputLayout contactNumberLabel = layout.findViewById(R.id.altmobile);
                ((TextInputLayout) layout.findViewById(R.id.marginlayout)).setHint("Contact Name");
                contactNumberLabel.setHint("Contact Number");
                nameLabel.setHint("Mobile Number");
                // The field prefilled with the stored mobile accepts digits only.
                mobileMarginAdd.setInputType(InputType.TYPE_CLASS_NUMBER);
                confirmBtn.setText("Send");

                whatsappReqHeader.setText("WhatsApp Package Details"); //setting text

                PrefsHelper.fillFromPrefs(cb, "name", complaintNoteInput);
                PrefsHelper.fillFromPrefs(cb, "mobile", mobileMarginAdd);

                // Show or display the popup.
                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

                // Each popup pairs its own cancel and confirm listener classes, all built on this
                // activity.
                cancelBtn.setOnClickListener(new DismissDialogClickListener(PackageActivity.this));
                confirmBtn.setOnClickListener(new PackageWhatsappClickListener(PackageActivity.this));

                complaintNoteInput.addTextChangedListener(new NoOpTextWatcher2());

                categoryPackage.addTextChangedListener(new NoOpTextWatcher22());
            }
        });

        // Opens the request popup with the same shared fields and window settings as the WhatsApp
        // one. Here the stored mobile goes into categoryPackage, not mobileMarginAdd, and the
        // confirm button reads Request.
        requestPackageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                View layout = LayoutInflater.from(PackageActivity.this).inflate(R.layout.sendrequest, null);

                FontBoldTextView requestPackageHeader = layout.findViewById(R.id.complaintIdLabel);
                TextInputLayout nameLabel = layout.findViewById(R.id.noteslayout);
                TextInputLayout mobileLabel = layout.findViewById(R.id.altmobile);

                // assigning id's

                cancelBtn = layout.findViewById(R.id.btn_cancel);
                confirmBtn = layout.findViewById(R.id.btn_confirm);
                complaintNoteInput = layout.findViewById(R.id.marginnameadd);
                categoryPackage = layout.findViewById(R.id.marginnnotesadd);
                mobileMarginAdd = layout.findViewById(R.id.mycushints);

                // Initialize and configure the popWindow
                popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);

                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);

                // Handle the Escape button
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);
                confirmBtn.setText("Request");
                requestPackageHeader.setText("Request Package Details"); //setting text

                PrefsHelper.fillFromPrefs(cb, "name", complaintNoteInput);
                PrefsHelper.fillFromPrefs(cb, "mobile", categoryPackage);

                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

                cancelBtn.setOnClickListener(new DismissDialogClickListener2(PackageActivity.this));
                confirmBtn.setOnClickListener(new PackageRequestClickListener(PackageActivity.this));

                // Click listeners for editext boxes

                complaintNoteInput.addTextChangedListener(new NoOpTextWatcher3());

                categoryPackage.addTextChangedListener(new NoOpTextWatcher4());
            }
        });

        //downloading pdf
        pdfDowanloadBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The branch picks the permission model: API 33 and later need the three media
                // permissions, API 23 to 32 need storage read and write, and older versions are
                // not checked at runtime. Without the needed permissions, a request with code 202
                // is made and the tap ends without a download; a later tap with the permissions
                // granted proceeds.
                int apiLevel = Build.VERSION.SDK_INT;
                DownloadManager.Request request;

                //API Level 23
                if (apiLevel >= Build.VERSION_CODES.M) {

                    // Android 13 (API level 33) or higher
                    if (apiLevel >= Build.VERSION_CODES.TIRAMISU) {

                        if (!hasMediaPermissions(PackageActivity.this)) {
                            // If permissions are not granted, request them

                            requestPermissions(new String[]{
                                    "android.permission.READ_MEDIA_IMAGES",
                                    "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_MEDIA_AUDIO"}, 202);
                            return;
                        }

                        // Base64.DEFAULT ends its output with a newline, which trim removes before
                        // the id parameter, e.g. packageId 123 encodes to MTIz plus a newline,
                        // giving id=MTIz. The untrimmed value is what appendAndBuild receives.
                        encodedId = Base64.encodeToString(packageId.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                        // Permissions are granted, proceed with download
                        showProgressDialog();

                        StringBuilder baseUrl = new StringBuilder("https://www.travel-portal.example/package_pdf?id=")
                                .append(encodedId.trim()).append("&pak=");
                        String url = PrefsHelper.appendAndBuild(encodedId, baseUrl);

                        // All three branches reach the shared tail below with mgr and request set.
                        mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        request = new DownloadManager.Request(Uri.parse(url));
                    } else {
                        // Android versions below API level 33
                        int writeGranted = PermissionUtil.check(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
                        int readGranted = PermissionUtil.check(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE");
                        boolean granted = (writeGranted == PackageManager.PERMISSION_GRANTED && readGranted == PackageManager.PERMISSION_GRANTED);

                        if (!granted) {
                            requestPermissions(new String[]{
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"}, 202);
                            return;
                        }

                        // Same encoding and URL construction as the API 33 branch.
                        encodedId = Base64.encodeToString(packageId.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                        // Permissions are granted, proceed with download
                        showProgressDialog();

                        StringBuilder baseUrl = new StringBuilder("https://www.travel-portal.example/package_pdf?id=")
                                .append(encodedId.trim()).append("&pak=");
                        String url = PrefsHelper.appendAndBuild(encodedId, baseUrl);

                        mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        request = new DownloadManager.Request(Uri.parse(url));
                    }
                } else {

                    // Before API 23 the progress dialog opens before the id is encoded; packageId
                    // must be non-null, or getBytes throws.
                    showProgressDialog();

                    encodedId = Base64.encodeToString(packageId.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                    StringBuilder baseUrl = new StringBuilder("https://www.travel-portal.example/package_pdf?id=")
                            .append(encodedId.trim()).append("&pak=");
                    String url = PrefsHelper.appendAndBuild(encodedId, baseUrl);

                    mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    request = new DownloadManager.Request(Uri.parse(url));
                }

                // Shared tail of the three branches: the title and the file name in the public
                // Downloads folder both come from pkg_name, and the MIME type marks the file as a
                // PDF.
                request.setTitle(packageDetails.get("pkg_name"));
                request.setMimeType("application/pdf");
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, packageDetails.get("pkg_name")); //Setting file name here
                // Completion is announced by the system broadcast that the receiver registered in
                // onCreate listens for.
                mgr.enqueue(request);
            }
        });

        // Requests Package_Booking_Details for packageId with the same fields as the commission
        // load; the response goes to PackageResponseCallback2, built on this activity.
        calculatePriceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showInfo(PackageActivity.this, "Please Wait", "While Processing");

                HashMap serviceMap = new HashMap<>();
                serviceMap.put("type", "Package_Booking_Details");
                androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(cb, "userid", serviceMap, "userid", "eDevice", "ANDROID");
                serviceMap.put("package_id", packageId);
                serviceMap.put("admin_id", "10001");
                serviceMap.put("appversion", "2.8.9");
                serviceMap.put("appversioncode", DashboardHelper.requestCode);
                FormSteps.putPref(cb, "roleid", serviceMap, "roleid");
                FormSteps.putPref(cb, "token", serviceMap, "token");
                FormSteps.putPref(cb, "network1", serviceMap, "network1");
                FormSteps.putPref(cb, "network2", serviceMap, "network2");
                FormSteps.putPref(cb, "networktype", serviceMap, "networktype");
                FormSteps.putPref(cb, "latitude", serviceMap, "latitude");

                RequestSteps.putPrefAndCreate(cb, "longitude", serviceMap, "longitude", ApiService.class).getResponse(serviceMap)
                        .enqueue(new PackageResponseCallback2(PackageActivity.this));
            }
        });

        // Opens the Contact Details In Image popup with name and number inputs prefilled from cb;
        // its buttons use their own dismiss and request listener classes.
        priceDetailsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get the Layout view
                View layout = LayoutInflater.from(PackageActivity.this).inflate(R.layout.generateimages, null);

                FontBoldTextView generateimagesHeader = layout.findViewById(R.id.complaintIdLabel);
                TextInputLayout mobileLabel = layout.findViewById(R.id.altmobile);

                // assigning id's

                cancelBtn = layout.findViewById(R.id.btn_cancel);
                confirmBtn = layout.findViewById(R.id.btn_confirm);

                imageNameInput = layout.findViewById(R.id.generateimagesname);
                imageNumberInput = layout.findViewById(R.id.generateimagesnumber);

                // Initialize and configure the popWindow
                popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, true);

                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                popupWindow.setAnimationStyle(R.style.PopupAnimation);

                // Handle the Escape button
                popupWindow.getContentView().setFocusableInTouchMode(true);
                popupWindow.getContentView().setFocusable(true);

                generateimagesHeader.setText("Contact Details In Image"); //setting text

                // Assigning Edittext for name and number offline
                PrefsHelper.fillFromPrefs(cb, "name", imageNameInput);
                PrefsHelper.fillFromPrefs(cb, "mobile", imageNumberInput);

                // Show or display the popup.
                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

                cancelBtn.setOnClickListener(new PackageDismissClickListener(PackageActivity.this));
                confirmBtn.setOnClickListener(new PackageImageRequestClickListener(PackageActivity.this));

                imageNameInput.addTextChangedListener(new PackageNoOpTextWatcher());

                imageNumberInput.addTextChangedListener(new NoOpTextWatcher());

            }
        });

        expandableStrings = new ArrayList<>();

        // Without extras, packageId stays null, no package data is requested, and the download
        // handler's packageId.getBytes would throw.
        if (getIntent().getExtras() != null) {
            packageId = getIntent().getStringExtra("idvalue");

            DialogManager.getInstance().showInfo(PackageActivity.this, "Please Wait", "While Processing");

            HashMap serviceMap = new HashMap<>();
            serviceMap.put("type", "Package_Groups_Details");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(cb, "userid", serviceMap, "userid", "eDevice", "ANDROID");
            serviceMap.put("package_id", packageId);
            serviceMap.put("admin_id", "10001");
            serviceMap.put("appversion", "2.8.9");
            serviceMap.put("appversioncode", DashboardHelper.requestCode);
            FormSteps.putPref(cb, "roleid", serviceMap, "roleid");
            FormSteps.putPref(cb, "roleid", serviceMap, "roleid");
            FormSteps.putPref(cb, "token", serviceMap, "token");
            FormSteps.putPref(cb, "network1", serviceMap, "network1");
            FormSteps.putPref(cb, "network2", serviceMap, "network2");
            FormSteps.putPref(cb, "networktype", serviceMap, "networktype");
            FormSteps.putPref(cb, "latitude", serviceMap, "latitude");

            // The groups response is handled by PackageLoadCallback, built on this activity.
            RequestSteps.putPrefAndCreate(cb, "longitude", serviceMap, "longitude", ApiService.class).getResponse(serviceMap)
                    .enqueue(new PackageLoadCallback(PackageActivity.this));

        }

        // Only the exact text Yes shows the bus badge; any other value hides it.
        if (SessionStore.getInstance().busEnabled.equals("Yes")) {
            busNew.setVisibility(View.VISIBLE);
        } else {
            busNew.setVisibility(View.GONE);
        }

        // Same rule for the train badge: only the exact text Yes shows it.
        if (SessionStore.getInstance().trainEnabled.equals("Yes")) {
            trainNew.setVisibility(View.VISIBLE);
        } else {
            trainNew.setVisibility(View.GONE);
        }

        // travelDates holds comma-separated yyyy-MM-dd values, each shown as a two-digit day, a
        // comma and a short month name in the default locale. The values are joined by a
        // vertical-bar separator, e.g. two values give the pattern dd, MMM | dd, MMM.
        if (!SessionStore.getInstance().travelDates.equals("")) {

            String[] travelDates = SessionStore.getInstance().travelDates.split(",");

            dateText = new StringBuilder();

            for (int i = 0; i < travelDates.length; i++) {
                try {

                    // Formats are created for each entry. An entry that fails to parse is printed
                    // and skipped, and because the separator depends on the index, a failed last
                    // entry leaves the text ending in the separator.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date formatDate = inputFormat.parse(travelDates[i]);
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd, MMM");
                    String date = outputFormat.format(formatDate);

                    dateText.append(date);

                    if (i == travelDates.length - 1) {

                        dateText.append("");

                    } else {

                        dateText.append(" | ");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            packageDates.setText(dateText);

        } else {

            packageDates.setText("");

        }

        incBasketQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adds one with no upper bound; text that is not a whole number makes parseInt
                // throw out of the click handler.
                int qty = Integer.parseInt(inclBasketQty.getText().toString()) + 1;
                inclBasketQty.setText(String.valueOf(qty));

            }
        });

        decBasketQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreases only while the value is above 1, so this button never takes the
                // quantity below 1, e.g. 2 becomes 1 and 1 stays 1.
                int qty = android.support.v4.media.ServiceCallSteps.parseIntField(inclBasketQty);
                if (qty > 1) {
                    qty -= 1;
                    inclBasketQty.setText(String.valueOf(qty));
                }
            }
        });

        // showHotelImages uses this field, so it must be looked up before that method runs.
        imagesLayout = findViewById(R.id.llHolidaysImages);

        // Each offset change calls invalidateOptionsMenu, so the options menu is rebuilt as the
        // bar collapses or expands.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Math.abs(verticalOffset);
                invalidateOptionsMenu();
            }
        });

    }

    /**
     * The switch listener is built in the constructor, so the final field exists before onCreate
     * and can be reattached by loadCommissionDetails and the revert listeners.
     */
    public PackageActivity() {
        new HashMap<>();
        checkedChangeListener = new SwitchCheckedListener(this);
    }

    /**
     * The static accessors let other classes read and replace packageList and bookingList through
     * an activity reference.
     */
    public static ArrayList getPackageList(PackageActivity access) {
        return access.packageList;
    }

    public static void setPackageList(PackageActivity access, ArrayList list) {
        access.packageList = list;
    }

    public static void consumeList(PackageActivity packageActivity, ArrayList arrayList) {
    }

    public static ArrayList getBookingList(PackageActivity access) {
        return access.bookingList;
    }

    public static void setBookingList(PackageActivity access, ArrayList list) {
        access.bookingList = list;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    /**
     * Creates and shows a new progress dialog on each call, replacing the reference held in
     * pDialog.
     */
    public final void showProgressDialog() {

        pDialog = new ProgressDialog2(PackageActivity.this);
        pDialog.setTitle("Please wait");
        pDialog.setMessage("While Processing");
        pDialog.show();

    }

    /**
     * Shows the message field with only an OK button. The dialog is kept in errorDialog so the OK
     * callback can dismiss that same instance.
     */
    public final void showErrorDialog() {

        errorDialog = new ErrorDialog(PackageActivity.this);
        errorDialog.setTitle("");

        errorDialog.setMessage(message);

        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate; without it the receiver would stay registered
        // after the activity is destroyed.
        unregisterReceiver(receiver);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Acts only on request code 200. When the first and second results are both granted, it closes
     * the current popup, shows progress and queues pdfUrl for download; otherwise it asks again
     * for the two storage permissions on API 23 and later. Any exception, such as a result array
     * shorter than two, is printed and ignored.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] permissions, int[] grantResults) {

        try {
            if (i == 200 && grantResults.length > 0) {
                boolean writeExternalFileaccept = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readExternalFileaccept = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (writeExternalFileaccept && readExternalFileaccept) {

                    popupWindow.dismiss();
                    showProgressDialog();

                    mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    // Unlike the PDF button's request, this one sets no title, MIME type or
                    // destination.
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
                    mgr.enqueue(request);

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
