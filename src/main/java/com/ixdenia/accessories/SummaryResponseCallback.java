/*
 * Handles the Pro_Checkout_Summary response by writing directly into the StarCheckOutActivity it
 * holds. When Action is "1", it shows the totals and relabels continue "Pay". It formats the first
 * "address" entry into the address card and parses "data" into summaryItems. When "paid_through"
 * is present, it stores those options under payservice and builds one radio button per option,
 * whose ids PaymentOptionListener uses as list indexes. Any other Action, and any network failure,
 * sets errorMessage and shows the activity's error dialog.
 */
package com.ixdenia.accessories;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.ui3.CheckoutItemAdapter;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.core.content.ContextCompat;

public final class SummaryResponseCallback implements Callback<Object> {
    public final StarCheckOutActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Dismissed before parsing, so the wait dialog closes even when parsing fails.
            DialogManager.getInstance().dismissInfo();
            this.activity.responseText = new String();
            this.activity.responseText = RestClient.createGson().toJson(response.body());
            // Reset on every response, so options from an earlier summary are not kept.
            this.activity.paymentServices = new ArrayList<>();
            if (DashboardHelper.getJsonString("Action", activity.responseText).equals("1")) {

                // A fresh list, so item rows from an earlier response are not mixed in.
                this.activity.summaryItems = new ArrayList<>();
                try {

                    JsonObjectWrapper resultResponse = new JsonObjectWrapper(activity.responseText);
                    this.activity.parcelChargeView.setText("Parcel Charges :  \u20b9" + resultResponse.getString("parcel"));
                    this.activity.discountView.setText(resultResponse.getString("notes"));
                    this.activity.itemsTotalView.setText("Items Total : \u20b9" + resultResponse.getString("total"));
                    // Set before the address and items are parsed, so the Pay branch becomes
                    // active even if a later step in this block throws.
                    this.activity.continueButton.setText("Pay");

                    JsonArrayWrapper arr = DashboardHelper.getJsonArray("data", this.activity.responseText);
                    this.activity.sectionOneTitleView.setText("Delivery Address");
                    JsonArrayWrapper addressObjArr = DashboardHelper.getJsonArray("address", this.activity.responseText);
                    String deliveryLocation = "";
                    // Only the first address entry is used. Example: name A, landmark B, city C,
                    // state D, pincode P, address X, mobile M, nearbyparcel N, par_off_loc L gives
                    // "A,B, C,D, P, X", then "M", then "N,L" on separate lines.
                    this.activity.addressTypeView.setText((addressObjArr.getObject(0).getString("off_type")));
                    deliveryLocation = addressObjArr.getObject(0).getString("name") + "," + addressObjArr.getObject(0).getString("landmark") + ", ";
                    deliveryLocation += addressObjArr.getObject(0).getString("city") + "," + addressObjArr.getObject(0).getString("state") + ", ";
                    deliveryLocation += addressObjArr.getObject(0).getString("pincode") + ", ";
                    deliveryLocation += addressObjArr.getObject(0).getString("address");

                    deliveryLocation += "\n" + addressObjArr.getObject(0).getString("mobile");

                    String office = addressObjArr.getObject(0).getString("nearbyparcel") + "," + addressObjArr.getObject(0).getString("par_off_loc");


                    this.activity.fullAddressView.setText(deliveryLocation + "\n" + office);


                    LinkedHashMap<String, Object> obj = new LinkedHashMap();
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(arr, i);

                            LinkedHashMap<String, String> temp = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(object.toString(), new SummaryItemTypeToken().getType());

                            this.activity.summaryItems.add(temp);
                        }

                    }
                    // Without paid_through, payservice is not rewritten here and no radio group is
                    // built.
                    if (resultResponse.has("paid_through")) {


                        JsonArrayWrapper arrPaid = DashboardHelper.getJsonArray("paid_through", this.activity.responseText);
                        LinkedHashMap<String, Object> obj1 = new LinkedHashMap();
                        if (arrPaid != null && arrPaid.length() > 0) {
                            for (int i = 0; i < arrPaid.length(); i++) {
                                JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(arrPaid, i);
                                LinkedHashMap<String, String> temp = (LinkedHashMap<String, String>) RestClient.createGson().fromJson(object.toString(), new PaidServiceTypeToken().getType());

                                this.activity.paymentServices.add(temp);
                            }

                        }
                        // The options are stored and then read back from DashboardHelper. The
                        // radio ids come from that stored list, which PaymentOptionListener also
                        // reads.
                        DashboardHelper.saveMapList(this.activity.paymentServices, "payservice", activity);

                        if (DashboardHelper.loadMapListFromKey("payservice") != null && DashboardHelper.loadMapListFromKey("payservice").size() > 0) {

                            activity.paymentOptionsLayout = (LinearLayout) activity.findViewById(R.id.ll_add_user);
                            // Old views are removed so repeated responses do not stack several
                            // radio groups.
                            activity.paymentOptionsLayout.removeAllViews();
                            RadioGroup radioGroup = new RadioGroup(activity);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The 40 is a left margin in pixels.
                            layoutParams.setMargins(40, 0, 0, 0);
                            radioGroup.setLayoutParams(layoutParams);
                            for (int k = 0; k < DashboardHelper.loadMapListFromKey("payservice").size(); k++) {
                                activity.paymentRadioButton = new RadioButton(activity);
                                activity.paymentRadioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                                activity.paymentRadioButton.setText(DashboardHelper.loadMapListFromKey("payservice").get(k).get("paid"));
                                // the button id is the index into the "payservice" list
                                activity.paymentRadioButton.setId(k);
                                // Button tint is applied only from API 21, where setButtonTintList
                                // exists.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    activity.paymentRadioButton.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorPrimary)));
                                }
                                activity.paymentRadioButton.setHighlightColor(activity.getResources().getColor(R.color.colorPrimary));
                                radioGroup.addView(activity.paymentRadioButton);
                            }
                            if (activity.paymentOptionsLayout != null) {
                                activity.paymentOptionsLayout.addView(radioGroup);
                                // The listener receives this callback, through which it reaches
                                // the activity's note view and payType.
                                radioGroup.setOnCheckedChangeListener(new PaymentOptionListener(this));
                            }
                        }
                    }


                } catch (Exception ex) {
                    // A parse failure here is only logged. Views already updated keep their new
                    // values, and the check below still runs.
                    ex.printStackTrace();
                }

                // The screen switches to the summary view only when item rows were parsed. It
                // shows the slot text, the items and the picked address, and hides the list and
                // form. With no rows the views stay as they were.
                if (this.activity.summaryItems != null && this.activity.summaryItems.size() > 0) {
                    activity.brandTextView.setVisibility(View.VISIBLE);
                    activity.deliveryModeCard.setVisibility(View.VISIBLE);
                    activity.slotSelectorRecycler.setVisibility(View.VISIBLE);
                    activity.deliveryAdapter = new CheckoutItemAdapter(this.activity, this.activity.summaryItems);
                    activity.slotSelectorRecycler.setAdapter(activity.deliveryAdapter);
                    activity.slotSelectorRecycler.setNestedScrollingEnabled(false);
                    activity.selectedAddressView.setVisibility(View.VISIBLE);
                    activity.addressSelectionView.setVisibility(View.GONE);
                    activity.addNewAddressLayout.setVisibility(View.GONE);
                    activity.changeAddressView.setVisibility(View.VISIBLE);


                }
            } else {

                // Any Action other than "1" shows the server's "message" text.
                this.activity.errorMessage = DashboardHelper.getJsonString("message", this.activity.responseText);
                activity.showErrorDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
        // Falls back to the throwable's toString when it has no message.
        this.activity.errorMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        this.activity.showErrorDialog();

    }

    /**
     * Keeps the activity whose public fields and views every callback method updates.
     */
    public SummaryResponseCallback(final StarCheckOutActivity activity) {
        this.activity = activity;

    }
}
