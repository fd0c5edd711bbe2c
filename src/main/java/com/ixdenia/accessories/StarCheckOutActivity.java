/*
 * Runs a staged checkout screen. onCreate calls loadAddressDetails, and its response shows either
 * the saved-address list or the add-address form. Continue then posts Pro_Checkout_Address for the
 * chosen address. A Pro_Checkout_Summary response, handled by SummaryResponseCallback, fills in
 * totals, items and payment options and relabels the button "Pay". In the Pay stage a slot is
 * required, and a payment choice too when options exist, before confirmCheckout opens
 * FinalSummary. State is shared through public fields that the callbacks write, through PrefsStore
 * keys and through DashboardHelper lists keyed payservice, slotorder and summarydetails.
 */
package com.ixdenia.accessories;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.AddressListAdapter;
import app.ui3.CheckoutItemAdapter;
import app.api.AddressActionListener;
import app.api.ApiService;
import callback.DismissCallback;
import app.dialog.ErrorDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarCheckOutActivity extends AppCompatActivity {
    public EditText addressField;
    /**
     * Holds the address "name": it is prefilled from that key on edit and sent back under it on
     * save.
     */
    public EditText firstNameField;
    public EditText lastNameField;
    public EditText pincodeField;
    /**
     * Holds the address state: it is prefilled from and sent as the "state" key, not a country.
     */
    public EditText countryField;
    public TextView checkoutNumberView2;
    public EditText phoneField;
    public EditText landmarkField;
    /**
     * Holds the address city: it is prefilled from and sent as the "city" key.
     */
    public EditText districtField;
    public AlertDialog.Builder alertBuilder;

    public TextView itemsTotalView;
    public TextView discountView;
    public TextView changeAddressView;
    public RelativeLayout selectedAddressView;

    public TextView titleView;
    public TextView checkoutNumberView1;
    public RecyclerView selectedDeliveryModeRecycler;
    public TextView changeDeliveryModeView;
    public FontTextView brandTextView;
    /**
     * Text shown by showErrorDialog; each caller in this code assigns it just before showing the
     * dialog.
     */
    public String errorMessage;
    public TextView deliveryAddressView;
    public TextView addNewAddressButton;
    public RelativeLayout addressSelectionView;
    public RelativeLayout deliveryModeValuesContainer;
    /**
     * Shown together with the address list and hidden while the add or edit form is open.
     */
    public LinearLayout stickyView;

    public AddressListAdapter addressAdapter;
    public RecyclerView addressList;
    public TextView editAddressView;
    public ImageView backButton;
    public TextView selectedAddressTypeView;
    public LinearLayout paymentOptionsLayout;
    public CheckoutItemAdapter deliveryAdapter;
    /**
     * Given a do-nothing listener in onCreate, which makes it clickable so taps on it are
     * consumed.
     */
    public RelativeLayout dispatchSlotView;
    public RecyclerView slotSelectorRecycler;
    public RadioButton selectedAddressTypeButton1;
    /**
     * Response body re-serialised to JSON text; every response handler overwrites it before
     * parsing, so it holds only the most recent response.
     */
    public String responseText;
    public LinearLayout addNewAddressLayout;
    public RadioGroup addressTypeGroup;
    /**
     * Its label picks the save branch: "Update Address" sends the selected address's id, and any
     * other label sends an empty uid.
     */
    public TextView saveAddressButton;
    /**
     * Its label is also state: the Pay branch of the click handler acts only while the label is
     * exactly "Pay".
     */
    public TextView continueButton;
    /**
     * Empty means no payment option picked. PaymentOptionListener sets it, and the Pay branch
     * copies it into the session pay_type before confirming.
     */
    public String payType = "";
    /**
     * Parsed confirmation response; its totals are copied into the session before FinalSummary
     * starts.
     */
    public JsonObjectWrapper summaryResponse;
    public AppCompatTextView addressTypeView;
    public AppCompatTextView fullAddressView;
    /**
     * Sent as uid by removeAddress to name the address to delete.
     */
    public String addressUid;
    public Toolbar toolbar;
    public RadioButton paymentRadioButton;
    /**
     * Cart store whose count drives the bag badge in onPrepareOptionsMenu.
     */
    public CartDatabase cartHelper;
    /**
     * Session store that supplies userid, token, role and network fields for every request, and
     * holds pay_type and the confirmation totals.
     */
    public PrefsStore session;
    /**
     * Holds the address "nearbyparcel" value and is sent under that key.
     */
    public EditText parcelServiceField;
    /**
     * Holds the address "par_off_loc" value and is sent under that key.
     */
    public EditText parcelLocationField;
    public TextView parcelChargeView;
    public ProgressDialog progressDialog;
    public TextView radioTextView;
    public TextView sectionOneTitleView;
    public CardView deliveryModeCard;
    /**
     * Labels for the slot picker dialog, built once in onCreate from the stored slotorder list.
     */
    public ArrayList<String> slotLabels;
    public CardView paidServicesCard;
    public LinearLayout addUserLayout;
    /**
     * Id of the chosen delivery slot, sent as slotid on confirmation. Empty means none is chosen,
     * and the Pay branch refuses to continue.
     */
    public String slotId;
    /**
     * Payment options parsed from the summary's paid_through array; SummaryResponseCallback
     * rebuilds it on each response.
     */
    public ArrayList<HashMap<String, String>> paymentServices;
    /**
     * Address the user picked; null means none. Continue in the address stage needs it, as do the
     * edit handler and the update save branch, which sends its "id" as uid.
     */
    public HashMap<String, String> selectedAddress;
    public ErrorDialog errorDialog;
    /**
     * Rows parsed from a response's data array; both the summary callback and confirmCheckout
     * replace it with a fresh list.
     */
    public ArrayList<HashMap<String, String>> summaryItems;
    /**
     * Addresses from the last successful loadAddressDetails parse; the change-address handler
     * rebuilds the list adapter from it.
     */
    public ArrayList<HashMap<String, String>> savedAddresses;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        cartHelper = new CartDatabase(this);
        backButton = (ImageView) findViewById(R.id.back_btn);
        session = new PrefsStore(StarCheckOutActivity.this);
        paidServicesCard = (CardView) findViewById(R.id.paidservices);
        payType = "";
        // Clears any earlier payment choice, because confirmCheckout reads pay_type from the
        // session rather than from payType.
        session.setValue("pay_type", "");
        addressTypeView = (AppCompatTextView) findViewById(R.id.text_view_address_type);
        fullAddressView = (AppCompatTextView) findViewById(R.id.text_view_full_address);
        addNewAddressLayout = (LinearLayout) findViewById(R.id.add_new_address_view);

        titleView = (TextView) findViewById(R.id.toolbar_title);
        brandTextView = (FontTextView) findViewById(R.id.brandtext);
        slotLabels = new ArrayList<>();
        getLayoutInflater();

        // Stores null under payservice before any summary arrives. The Pay branch treats a null or
        // empty payservice list as needing no payment choice.
        DashboardHelper.saveMapList(null, "payservice", this);
        dispatchSlotView = (RelativeLayout) findViewById(R.id.dispatchslot);
        radioTextView = (TextView) findViewById(R.id.radiotext);
        slotId = "";
        addUserLayout = (LinearLayout) findViewById(R.id.ll_add_user);
        // Empties the container that SummaryResponseCallback later fills with the payment radio
        // group.
        addUserLayout.removeAllViewsInLayout();
        addUserLayout.removeAllViews();
        session.setValue("pay_type", "");
        // Adds one picker label per slotorder entry; if that list is null or empty the picker has
        // no items. Example: date "D1", slot "Morning", parcel "50" gives "D1 - MorningSlots
        // Parcel:Rs.₹ 50", because no space comes before "Slots".
        if (DashboardHelper.loadMapListFromKey("slotorder") != null && DashboardHelper.loadMapListFromKey("slotorder").size() > 0) {
            for (int k = 0; k < DashboardHelper.loadMapListFromKey("slotorder").size(); k++) {
                HashMap<String, String> map = DashboardHelper.loadMapListFromKey("slotorder").get(k);
                slotLabels.add(map.get("date") + " - " + map.get("slot") + "Slots Parcel:Rs.\u20b9 " + map.get("parcel"));
            }

        }
        // The toolbar is made the action bar and then hidden at once; titleView and backButton
        // give the visible title and back control.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().hide();

        firstNameField = (EditText) findViewById(R.id.edtfirstName);
        pincodeField = (EditText) findViewById(R.id.edtpincode);
        parcelChargeView = (TextView) findViewById(R.id.totalamount);
        // Hidden from the start, so the parcel charge text set later by the summary callback is
        // not displayed.
        parcelChargeView.setVisibility(View.GONE);
        discountView = (TextView) findViewById(R.id.totaldiscount);
        itemsTotalView = (TextView) findViewById(R.id.finalamount);
        phoneField = (EditText) findViewById(R.id.edtPhoneNumber);
        checkoutNumberView1 = (TextView) findViewById(R.id.text_view_check_out_process_number);
        checkoutNumberView2 = (TextView) findViewById(R.id.text_view_check_out_process_number_2);
        // A null typeface resets both step numbers to the default typeface.
        checkoutNumberView1.setTypeface(null);
        checkoutNumberView2.setTypeface(null);
        deliveryModeCard = (CardView) findViewById(R.id.delivery_mode_view);
        deliveryModeValuesContainer = (RelativeLayout) findViewById(R.id.delivery_mode_values_container);
        selectedDeliveryModeRecycler = (RecyclerView) findViewById(R.id.products_delivery_mode_selected_recycler_view);
        final CheckBox mark_default_address = (CheckBox) findViewById(R.id.checkboxMarkDefaultAddress);
        addressList = (RecyclerView) findViewById(R.id.address_list);
        landmarkField = (EditText) findViewById(R.id.edtLandmark);
        districtField = (EditText) findViewById(R.id.edtDistrict);

        lastNameField = (EditText) findViewById(R.id.edtLastName);
        addressField = (EditText) findViewById(R.id.edtAddress);
        countryField = (EditText) findViewById(R.id.edtCountry);
        parcelServiceField = (EditText) findViewById(R.id.edtparcelservice);
        parcelLocationField = (EditText) findViewById(R.id.edtparcellocation);


        // The empty listener makes the slot row clickable, so taps on it do nothing instead of
        // reaching views behind it.
        dispatchSlotView.setOnClickListener(new NoOpClickListener());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaves the screen without sending any request.
                finish();
            }
        });
        // Focus moves through each field in turn, and only the last one, countryField, keeps it.
        firstNameField.requestFocus();
        phoneField.requestFocus();
        landmarkField.requestFocus();
        districtField.requestFocus();
        lastNameField.requestFocus();
        addressField.requestFocus();
        countryField.requestFocus();
        // Tapping the slot text opens a dialog listing slotLabels. SlotSelectListener receives the
        // activity and this adapter to handle the picked row.
        brandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Creating and Building the Dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(StarCheckOutActivity.this);


                final ArrayAdapter arrayAdapter = new ArrayAdapter(StarCheckOutActivity.this, android.R.layout.simple_list_item_1);
                for (int k = 0; k < slotLabels.size(); k++) {
                    arrayAdapter.add(slotLabels.get(k));
                }
                builder.setAdapter(arrayAdapter, new SlotSelectListener(StarCheckOutActivity.this, arrayAdapter));
                builder.show();
            }
        });
        slotSelectorRecycler = (RecyclerView) findViewById(R.id.products_delivery_mode_selector_recycler_view);
        editAddressView = (TextView) findViewById(R.id.txtEditAddress);
        changeDeliveryModeView = (TextView) findViewById(R.id.text_view_change_delivery_mode);
        continueButton = (TextView) findViewById(R.id.button_my_bag_checkout);
        changeAddressView = (TextView) findViewById(R.id.text_view_change_address);
        selectedAddressTypeView = (TextView) findViewById(R.id.txtSelectedAddressType);
        deliveryAddressView = (TextView) findViewById(R.id.text_view_delivery_address);
        sectionOneTitleView = (TextView) findViewById(R.id.txtCheckoutSectionOneTitle);
        selectedAddressView = (RelativeLayout) findViewById(R.id.selected_address_view);
        addNewAddressButton = (TextView) findViewById(R.id.text_view_add_new_address);
        addressSelectionView = (RelativeLayout) findViewById(R.id.selection_checkout_address_view);


        addressTypeGroup = (RadioGroup) findViewById(R.id.radioSex);
        saveAddressButton = (TextView) findViewById(R.id.button_my_bag_checkout1);
        stickyView = (LinearLayout) findViewById(R.id.sticky_view);
        stickyView.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);

        // Starting label. Because the Pay branch matches only "Pay", until a summary response
        // relabels the button only the address-selection branch of the click handler does
        // anything.
        continueButton.setText("CONTINUE");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressDialog.setIndeterminate(false);
        // Loads the cart store before the menu badge reads its count.
        cartHelper.load();
        slotSelectorRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        selectedDeliveryModeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        titleView.setText("Order Summary");
        // Starts the flow: the response decides whether the saved-address list or the add-address
        // form is shown.
        loadAddressDetails();
        // Undoes a slot choice. The label goes back to "Continue", so the Pay branch stops acting
        // until a new summary response sets "Pay" again.
        changeDeliveryModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               slotId = "";
               brandTextView.setText("Select Slot");

                continueButton.setText("Continue");
                deliveryModeCard.setVisibility(View.VISIBLE);
                deliveryModeValuesContainer.setVisibility(View.GONE);
                selectedDeliveryModeRecycler.setVisibility(View.GONE);
                changeDeliveryModeView.setVisibility(View.GONE);
                deliveryModeValuesContainer.setVisibility(View.GONE);
                slotSelectorRecycler.setVisibility(View.VISIBLE);
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stage is chosen only by whether the address list is visible, not by the
                // button label.
                if (addressSelectionView.getVisibility() == View.VISIBLE) {
                    // An address must be picked first; its "id" is sent as uid, and the response
                    // is handed to StarCheckoutCallback.
                    if (selectedAddress != null) {
                        DialogManager.getInstance().showInfo(StarCheckOutActivity.this, "Please Wait", "While Processing");
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", "Pro_Checkout_Address");
                        params.put("userid", session.getValue("userid"));
                        params.put("eDevice", "ANDROID");
                        // Fixed admin_id, sent unchanged by every request in this class.
                        params.put("admin_id", "10001");
                        params.put("uid", selectedAddress.get("id"));
                        params.put("roleid", session.getValue("roleid"));
                        params.put("token", session.getValue("token"));
                        params.put("network1", session.getValue("network1"));
                        params.put("network2", session.getValue("network2"));
                        params.put("networktype", session.getValue("networktype"));
                        // Same session fields as every other request here; keep them in step when
                        // one request changes.
                        params.put("latitude", session.getValue("latitude"));
                        // adds the stored longitude and returns the API service
                        (androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class)).getResponse(params).enqueue(new StarCheckoutCallback(StarCheckOutActivity.this));
                    }
                    else {
                        // Shown when the list is visible but nothing is picked, including right
                        // after the change-address handler clears selectedAddress.
                        Toast.makeText(getApplicationContext(), "Please Select Delivery Address", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Any label other than "Pay" makes this branch a no-op, so a tap here before
                    // the summary loads does nothing.
                    if (continueButton.getText().toString().equals("Pay")) {
                        // The change-address, change-delivery and add-address handlers each reset
                        // slotId to "", so any of them forces a new slot pick before paying.
                        if (slotId != null && !slotId.equals("")) {
                            // Once the summary response has stored payment options, one must be
                            // picked: payType stays "" until PaymentOptionListener fires.
                            if (DashboardHelper.loadMapListFromKey("payservice") != null && DashboardHelper.loadMapListFromKey("payservice").size() > 0) {
                                if (!payType.equals("")) {
                                    // Copied to the session because confirmCheckout reads pay_type
                                    // from there, not from the payType field.
                                    session.setValue("pay_type", payType);
                                    confirmCheckout();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please Select Parcel Type", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                // With no stored options, the request carries whatever pay_type
                                // the session holds, which onCreate reset to "".
                                confirmCheckout();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "Please Select Slot", Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }
        });
        changeAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to address selection drops the chosen slot and payment stage; the
                // label goes back to "Continue" and the totals are blanked so stale amounts do not
                // show for a new address.
                slotId = "";
                brandTextView.setText("Select Slot");
                deliveryModeCard.setVisibility(View.VISIBLE);
                continueButton.setText("Continue");
                parcelChargeView.setText("");
                discountView.setText("");
                itemsTotalView.setText("");
                changeDeliveryModeView.setVisibility(View.GONE);
                sectionOneTitleView.setText("Change Address");
                addressSelectionView.setVisibility(View.VISIBLE);
                slotSelectorRecycler.setVisibility(View.VISIBLE);
                addNewAddressLayout.setVisibility(View.GONE);
                selectedAddressView.setVisibility(View.GONE);
                changeAddressView.setVisibility(View.GONE);
                selectedAddressView.setVisibility(View.GONE);
                editAddressView.setVisibility(View.VISIBLE);
                // Cleared so Continue asks for a fresh pick rather than reusing the previous
                // address.
                selectedAddress = null;
                addressList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // Hides the slot text; SummaryResponseCallback shows it again once summary items
                // arrive.
                brandTextView.setVisibility(View.GONE);

                // A new adapter is built from savedAddresses as last loaded, so edits made on the
                // server show only after loadAddressDetails runs again.
                addressAdapter = new AddressListAdapter(savedAddresses, new AddressAdapterListener());
                addressList.setAdapter(addressAdapter);
                addressAdapter.notifyDataSetChanged();
                stickyView.setVisibility(View.VISIBLE);



            }
        });
        // Opens a blank form for a new address. Its "Save and Continue" label sends the save
        // handler to the add branch with an empty uid.
        addNewAddressButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slotId = "";
                brandTextView.setText("Select Slot");

                // The slot card is hidden while the form is open.
                deliveryModeCard.setVisibility(View.GONE);
                 sectionOneTitleView.setText("Add Address");
                saveAddressButton.setText("Save and Continue");
                firstNameField.requestFocus();
                phoneField.requestFocus();
                landmarkField.requestFocus();
                districtField.requestFocus();
                lastNameField.requestFocus();
                addressField.requestFocus();
                countryField.requestFocus();
                // Clears the name, address, phone, landmark, city, pincode and state fields; the
                // parcel service and location fields keep their text.
                firstNameField.setText("");
                lastNameField.setText("");
                addressField.setText("");
                phoneField.setText("");
                landmarkField.setText("");
                districtField.setText("");
                pincodeField.setText("");
                countryField.setText("");
                addressSelectionView.setVisibility(View.GONE);
                addNewAddressLayout.setVisibility(View.VISIBLE);
                stickyView.setVisibility(View.GONE);
            }
        });
        // Prefills the form from the selected address and relabels save as "Update Address", which
        // makes the save handler send that address's id.
        editAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slotSelectorRecycler.setVisibility(View.GONE);
                deliveryModeCard.setVisibility(View.GONE);
                if (selectedAddress != null) {
                    selectedAddressView.setVisibility(View.GONE);
                    addressSelectionView.setVisibility(View.GONE);
                    addNewAddressLayout.setVisibility(View.VISIBLE);

                    stickyView.setVisibility(View.GONE);
                    // Key-to-field mapping: "name" goes to the first-name field, "state" to
                    // countryField and "city" to districtField. Save sends the same fields back
                    // under the same keys.
                    pincodeField.setText(selectedAddress.get("pincode"));
                    firstNameField.setText(selectedAddress.get("name"));
                    parcelServiceField.setText(selectedAddress.get("nearbyparcel"));
                    parcelLocationField.setText(selectedAddress.get("par_off_loc"));
                    countryField.setText(selectedAddress.get("state"));
                    addressField.setText(selectedAddress.get("address"));
                    phoneField.setText(selectedAddress.get("mobile"));
                    landmarkField.setText(selectedAddress.get("landmark"));
                    districtField.setText(selectedAddress.get("city"));

                    saveAddressButton.setText("Update Address");
                }
                else {
                    // Editing needs a picked address, since every field is read from
                    // selectedAddress.
                    Toast.makeText(getApplicationContext(), "Select Address", Toast.LENGTH_SHORT).show();

                }
            }
        });
        saveAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches check the fields in the same order and stop at the first empty
                // one. Example: a filled name with an empty address shows only "Enter Address".
                // Last name and the parcel fields are not checked.
                if (saveAddressButton.getText().toString().equals("Update Address")) {
                    if (firstNameField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter firstname", Toast.LENGTH_SHORT).show();
                    } else if (addressField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter Address", Toast.LENGTH_SHORT).show();
                    } else if (landmarkField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter Landmark", Toast.LENGTH_SHORT).show();
                    } else if (pincodeField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter Pincode", Toast.LENGTH_SHORT).show();
                    } else if (districtField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter City", Toast.LENGTH_SHORT).show();
                    } else if (countryField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter State", Toast.LENGTH_SHORT).show();
                    } else if (phoneField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                    } else {
                        // address_type is taken from the label of the checked radio button in
                        // addressTypeGroup.
                        selectedAddressTypeButton1 = (RadioButton) findViewById(addressTypeGroup.getCheckedRadioButtonId());
                        DialogManager.getInstance().showInfo(StarCheckOutActivity.this, "Please Wait", "While Processing");
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", "Pro_Address_Add_Update");
                        params.put("userid", session.getValue("userid"));
                        params.put("eDevice", "ANDROID");
                        params.put("admin_id", "10001");

                        // The selected address's id tells the server which address to overwrite.
                        params.put("uid", selectedAddress.get("id"));

                        params.put("name", firstNameField.getText().toString());
                        params.put("mobile", phoneField.getText().toString());
                        params.put("pincode", pincodeField.getText().toString());
                        params.put("address", addressField.getText().toString());
                        params.put("city", districtField.getText().toString());
                        params.put("state", countryField.getText().toString());
                        params.put("address_type", selectedAddressTypeButton1.getText().toString());
                        params.put("landmark", landmarkField.getText().toString());
                        params.put("nearbyparcel", parcelServiceField.getText().toString());
                        params.put("par_off_loc", parcelLocationField.getText().toString());
                        params.put("roleid", session.getValue("roleid"));
                        params.put("token", session.getValue("token"));
                        params.put("network1", session.getValue("network1"));
                        params.put("network2", session.getValue("network2"));
                        params.put("networktype", session.getValue("networktype"));
                        params.put("latitude", session.getValue("latitude"));
                        // The update response goes to AddAddressResponseCallback.
                        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new AddAddressResponseCallback(StarCheckOutActivity.this));
                    }
                } else {


                    // Add branch: same validation order as the update branch.
                    if (firstNameField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter firstname", Toast.LENGTH_SHORT).show();
                    } else if (addressField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter Address", Toast.LENGTH_SHORT).show();
                    } else if (landmarkField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter Landmark", Toast.LENGTH_SHORT).show();
                    } else if (pincodeField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter Pincode", Toast.LENGTH_SHORT).show();
                    } else if (districtField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter City", Toast.LENGTH_SHORT).show();
                    } else if (countryField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter State", Toast.LENGTH_SHORT).show();
                    } else if (phoneField.getText().toString().equals("")) {
                        Toast.makeText(StarCheckOutActivity.this, "Enter Mobile Number", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedAddressTypeButton1 = (RadioButton) findViewById(addressTypeGroup.getCheckedRadioButtonId());
                        DialogManager.getInstance().showInfo(StarCheckOutActivity.this, "Please Wait", "While Processing");
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", "Pro_Address_Add_Update");
                        params.put("userid", session.getValue("userid"));
                        params.put("eDevice", "ANDROID");
                        params.put("admin_id", "10001");

                        // An empty uid is the only parameter that differs from the update branch.
                        // The response goes to AddAddressCallback instead.
                        params.put("uid", "");

                        params.put("name", firstNameField.getText().toString());
                        params.put("mobile", phoneField.getText().toString());
                        params.put("pincode", pincodeField.getText().toString());
                        params.put("address", addressField.getText().toString());
                        params.put("city", districtField.getText().toString());
                        params.put("state", countryField.getText().toString());
                        params.put("address_type", selectedAddressTypeButton1.getText().toString());
                        params.put("landmark", landmarkField.getText().toString());
                        params.put("nearbyparcel", parcelServiceField.getText().toString());
                        params.put("par_off_loc", parcelLocationField.getText().toString());
                        params.put("roleid", session.getValue("roleid"));
                        params.put("token", session.getValue("token"));
                        params.put("network1", session.getValue("network1"));
                        params.put("network2", session.getValue("network2"));
                        params.put("networktype", session.getValue("networktype"));
                        params.put("latitude", session.getValue("latitude"));
                        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new AddAddressCallback(StarCheckOutActivity.this));
                    }
                }
            }
        });

    }

    /**
     * Listener handed to every AddressListAdapter built here; it carries two references to this
     * activity.
     */
    public final class AddressAdapterListener implements AddressActionListener {
        public final StarCheckOutActivity activity = StarCheckOutActivity.this;
        public final StarCheckOutActivity outerActivity = StarCheckOutActivity.this;
    }

    /**
     * Builds a new dialog on each call, titled "Oops", showing errorMessage; its OK button
     * dismisses it. Set errorMessage before calling.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(errorMessage);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onOkClick() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * Confirms the order with the chosen slot and the stored pay_type. On success it stores the
     * summary rows and totals, then opens FinalSummary. Parse and network errors show the error
     * dialog.
     */
    public final void confirmCheckout()
    {


        // The wait dialog opened here is closed by both callbacks: first thing in onResponse, and
        // in onFailure.
        DialogManager.getInstance().showInfo(StarCheckOutActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "Pro_Checkout_Confirmation");
        params.put("userid", session.getValue("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        // slotId comes from the field and pay_type from the session. The Pay branch checks the
        // slot and writes pay_type before calling.
        params.put("slotid", slotId);
        params.put("pay_type", session.getValue("pay_type"));

        params.put("roleid", session.getValue("roleid"));
        params.put("token", session.getValue("token"));
        params.put("network1", session.getValue("network1"));
        params.put("network2", session.getValue("network2"));
        params.put("networktype", session.getValue("networktype"));
        params.put("latitude", session.getValue("latitude"));
        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // Dismissed before any parsing, so the wait dialog also closes when parsing
                    // throws into the catch below.
                    DialogManager.getInstance().dismissInfo();
                    responseText = new String();
                    // The body arrives as a generic object, so it is turned back into JSON text
                    // for DashboardHelper and JsonObjectWrapper to parse.
                    responseText = RestClient.createGson().toJson(response.body());
                    summaryItems = new ArrayList<>();

                    Log.d("slotconfirmation", "" + responseText);
                    // "1" in Action marks success; any other value shows the server's "message"
                    // text.
                    if (DashboardHelper.getJsonString("Action", responseText).equals("1")) {
                        JsonArrayWrapper arr = DashboardHelper.getJsonArray("data", responseText);
                        LinkedHashMap<String, Object> obj = new LinkedHashMap();
                        if (arr != null && arr.length() > 0) {
                            for (int i = 0; i < arr.length(); i++) {
                                JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(arr, i);

                                // Each object in data becomes one map in a fresh summaryItems
                                // list, so rows from earlier responses are not kept.
                                LinkedHashMap<String, String> temp = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(object.toString(), new ConfirmSlotTypeToken().getType());

                                summaryItems.add(temp);
                            }

                        }

                        // The rows are stored under summarydetails before the next screen opens.
                        DashboardHelper.saveMapList(summaryItems, "summarydetails", StarCheckOutActivity.this);

                        summaryResponse = new JsonObjectWrapper(responseText);
                        // The totals and the full response text are written to the session before
                        // FinalSummary starts.
                        session.setValue("ttotal", summaryResponse.getString("ttotal"));
                        session.setValue("delivery", summaryResponse.getString("delivery"));
                        session.setValue("advance", summaryResponse.getString("advance"));
                        session.setValue("summaryresponse", responseText);
                        startActivity(new Intent(StarCheckOutActivity.this, FinalSummary.class));
                    } else {

                        errorMessage = DashboardHelper.getJsonString("message", responseText);
                        showErrorDialog();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    errorMessage = "Unable to process the order confirmation. Please try again.";
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                // On network failure the wait dialog is closed, an error message is shown, and the
                // screen stays as it was.
                DialogManager.getInstance().dismissInfo();
                errorMessage = "Order not placed. Please check your connection and try again.";
                showErrorDialog();
            }
        });
    }

    /**
     * Deletes the address whose id is in addressUid, then reloads the list on success so the
     * removed entry disappears.
     */
    public final void removeAddress() {
        DialogManager.getInstance().showInfo(StarCheckOutActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "Pro_Remove_Address");
        params.put("userid", session.getValue("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("uid", addressUid);
        params.put("roleid", session.getValue("roleid"));
        params.put("token", session.getValue("token"));
        params.put("network1", session.getValue("network1"));
        params.put("network2", session.getValue("network2"));
        params.put("networktype", session.getValue("networktype"));
        params.put("latitude", session.getValue("latitude"));



        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    DialogManager.getInstance().dismissInfo();
                    responseText = new String();
                    responseText = RestClient.createGson().toJson(response.body());

                    // On success the whole list is fetched again rather than the entry being
                    // removed locally.
                    if (DashboardHelper.getJsonString("Action", responseText).equals("1")) {

                        loadAddressDetails();
                    } else {

                        errorMessage = DashboardHelper.getJsonString("message", responseText);
                        showErrorDialog();
                    }
                }
                catch (Exception ex) {
                    // Parse errors here are only logged; no dialog is shown.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                DialogManager.getInstance().dismissInfo();
                errorMessage = "Unable to remove the address. Please try again.";
                showErrorDialog();
            }
        });
    }


    /**
     * Requests the order summary with only the session fields. SummaryResponseCallback handles the
     * reply and moves the screen to the Pay stage.
     */
    public final void loadCheckoutSummary() {


        DialogManager.getInstance().showInfo(this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "Pro_Checkout_Summary");
        params.put("userid", session.getValue("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", session.getValue("roleid"));
        params.put("token", session.getValue("token"));
        params.put("network1", session.getValue("network1"));
        params.put("network2", session.getValue("network2"));
        params.put("networktype", session.getValue("networktype"));
        params.put("latitude", session.getValue("latitude"));


        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new SummaryResponseCallback(this));
    }

    /**
     * Fetches saved addresses. A successful response shows the selectable list; any other Action
     * opens the add-address form instead.
     */
    public final void loadAddressDetails() {


        DialogManager.getInstance().showInfo(StarCheckOutActivity.this, "Please Wait", "While Processing");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "Pro_Address_Details");
        params.put("userid", session.getValue("userid"));
        params.put("eDevice", "ANDROID");
        params.put("admin_id", "10001");
        params.put("roleid", session.getValue("roleid"));
        params.put("token", session.getValue("token"));
        params.put("network1", session.getValue("network1"));
        params.put("network2", session.getValue("network2"));
        params.put("networktype", session.getValue("networktype"));
        params.put("latitude", session.getValue("latitude"));


        androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "longitude", params, "longitude", ApiService.class).getResponse(params).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // Dismissed first, so the wait dialog closes even if parsing throws.
                    DialogManager.getInstance().dismissInfo();
                    responseText = new String();
                    responseText = RestClient.createGson().toJson(response.body());
                    Log.d("showaddress", "" + responseText);
                    if (DashboardHelper.getJsonString("Action", responseText).equals("1")) {
                        // The list view and the continue bar are shown before parsing, so they
                        // stay visible even if the inner parse fails.
                        addressSelectionView.setVisibility(View.VISIBLE);
                        addNewAddressLayout.setVisibility(View.GONE);
                        stickyView.setVisibility(View.VISIBLE);
                        // The list is replaced rather than appended to, once every entry has
                        // parsed, so each reload reflects only the latest response.
                        final ArrayList<HashMap<String, String>> loadedAddresses = new ArrayList<>();
                        try {

                            JsonArrayWrapper arr = DashboardHelper.getJsonArray("data", responseText);
                            LinkedHashMap<String, Object> obj = new LinkedHashMap();
                            if (arr != null && arr.length() > 0) {
                                for (int i = 0; i < arr.length(); i++) {
                                    JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(arr, i);
                                    LinkedHashMap<String, String> temp = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(object.toString(), new AddressTypeToken().getType());

                                    loadedAddresses.add(temp);
                                }

                            }
                            savedAddresses = loadedAddresses;
                            addressList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            // A fresh adapter is set on each successful load, so the list matches
                            // savedAddresses.
                            addressAdapter = new AddressListAdapter(savedAddresses, new AddressAdapterListener());
                            addressList.setAdapter(addressAdapter);
                            addressAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            errorMessage = "Unable to load saved addresses. Please try again.";
                            showErrorDialog();
                        }
                    } else {
                        // Any Action other than "1" swaps in the add-address form in place of the
                        // list.
                        addressSelectionView.setVisibility(View.GONE);
                        addNewAddressLayout.setVisibility(View.VISIBLE);
                        stickyView.setVisibility(View.GONE);
                    }
                }
                catch (Exception ex) {
                    // Errors outside the inner parse are only logged.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

                DialogManager.getInstance().dismissInfo();
                errorMessage = "Unable to load saved addresses. Please try again.";
                showErrorDialog();
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_pdp, menu);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the count layout and sets the badge from the cart count. Example: a count of 3
        // shows "3", and a count of 0 hides the badge.
        MenuItem item = menu.findItem(R.id.item_bag);
        View menu_hotlist = (RelativeLayout) item.getActionView();
        View layoutView = (RelativeLayout) menu_hotlist.findViewById(R.id.countlayout);
        TextView tv = (TextView) menu_hotlist.findViewById(R.id.cartBadge);
        layoutView.setVisibility(View.GONE);

        if (cartHelper.getCount() > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(cartHelper.getCount()));
        } else {
            tv.setVisibility(View.GONE);
        }
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens StarCeckoutActivity when the count layout is tapped.
                startActivity(new Intent(getApplicationContext(), StarCeckoutActivity.class));
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }
}
