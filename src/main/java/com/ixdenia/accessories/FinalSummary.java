/*
 * Shows an order summary screen and starts checkout. onCreate loads a stored list of item maps
 * under the key "summarydetails" and adds one row per item through addSummaryRow. It then fills
 * labels and totals from JSON text stored under "summaryresponse". The pay button needs non-empty
 * dispatch notes; it then shows a wait dialog and sends a "Pro_Checkout_Process" request built
 * from sessionStore values, handing the reply to SummaryCallback. showConfirmPopup builds a
 * full-screen item popup, and showErrorDialog shows errorMessage, which must be set before that
 * call.
 */
package com.ixdenia.accessories;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiService;
import api.RetrofitClient;
import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import json.JsonObjectWrapper;
import retrofit2.Call;

public class FinalSummary extends AppCompatActivity {
    public PrefsStore sessionStore;
    /**
     * One map per line item, read by addSummaryRow through the keys "product_name", "qnty",
     * "per_prduct" and "realprice"; onCreate starts it as an empty list and replaces it only with
     * a non-empty stored list.
     */
    public ArrayList<HashMap<String, String>> summaryItems;
    public LinearLayout itemsLayout;
    public FontTextView toolbarTitle;
    public JsonObjectWrapper summaryParser;
    public HashMap<String, String> extraParams;
    public String response, errorMessage;
    public LinearLayout bottomLayout;
    public RelativeLayout rootLayout;
    public EditText notesInput;
    /**
     * Held in a field that the OK callback reads when clicked, so that callback dismisses
     * whichever dialog the field holds at that moment.
     */
    public ErrorDialog errorDialog;
    public PopupWindow popupWindow;
    public RecyclerView productsList;
    public Button payButton, cancelButton;
    public ArrayList<HashMap<String, String>> cachedItems;


    /**
     * Appends one row for summaryItems.get(index). The index must be in range or get throws
     * IndexOutOfBoundsException, and rows appear in call order, so onCreate's loop from 0 lists
     * items in stored order. For qnty "2", per_prduct "150" and realprice "300" the row reads
     * "2Pcs * 150" and "Rs. 300"; a missing key is concatenated as the text "null".
     */
    public final void addSummaryRow(int index, String taxValue) {
        // Passing itemsLayout with attach set to false gives the row that parent's layout params
        // without attaching it, so the single addView at the end adds it once.
        View rowView =
                getLayoutInflater().inflate(
                        R.layout.slotdataarray, itemsLayout, false);

        FontTextView productNameTextView = rowView.findViewById(R.id.productdisplay);
        FontTextView productQuantityPriceTextView = rowView.findViewById(R.id.productrate);
        FontTextView productTotalPriceTextView = rowView.findViewById(R.id.productprice);

        productNameTextView.setText(summaryItems.get(index).get("product_name"));
        String quantity = summaryItems.get(index).get("qnty");
        String pricePerItem = summaryItems.get(index).get("per_prduct");
        productQuantityPriceTextView.setText(quantity + "Pcs * " + pricePerItem);
        String price = summaryItems.get(index).get("realprice");
        productTotalPriceTextView.setText("Rs. " + price);

        itemsLayout.addView(rowView);

    }

    /**
     * Builds and shows a full-screen popup that lists itemCachesMap through SummaryAdapter,
     * reusing the recharge confirmation layout with the credit checkbox hidden and the pay button
     * relabelled "Ok". It replaces the payButton and cancelButton fields with the popup's own
     * buttons and keeps the window in popupWindow.
     */
    public final void showConfirmPopup(HashMap itemCachesMap) {
        LayoutInflater layoutInflaterTwo = getLayoutInflater();
        View view = layoutInflaterTwo.inflate(R.layout.confirm_recharge_popup, null);
        productsList = view.findViewById(R.id.recyclerView);
        ImageView operatorImageView = view.findViewById(R.id.ic_service_provider);
        ImageView closePopupImageView = view.findViewById(R.id.expandedImage);
        FontTextView noteTextView = view.findViewById(R.id.note);
        payButton = view.findViewById(R.id.btn_pay);
        cancelButton = view.findViewById(R.id.btn_cancel);
        CheckBox creditCheckBox = view.findViewById(R.id.markascredit);
        creditCheckBox.setVisibility(View.GONE);
        payButton.setText("Ok");

        productsList.setLayoutManager(new LinearLayoutManager(FinalSummary.this, LinearLayoutManager.VERTICAL, false));
        SummaryAdapter rechargeAdapter = new SummaryAdapter(FinalSummary.this, itemCachesMap);
        productsList.setAdapter(rechargeAdapter);

        // The last argument makes the popup focusable, so it takes key events such as back and its
        // content view can hold focus.
        popupWindow = new PopupWindow(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background drawable, even one with no bitmap, is what lets a PopupWindow
        // react to outside touches on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        // The decor view supplies the window token, so this call needs the activity window to be
        // attached already.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        payButton.setOnClickListener(new DismissDialogListener(FinalSummary.this));
        cancelButton.setOnClickListener(new FinalSummaryDismissListener(FinalSummary.this));
    }
    /**
     * Builds a new dialog on each call with the current errorMessage and shows it; the field is
     * overwritten, so the OK callback closes the most recently built dialog.
     */
    public final void showErrorDialog() {
        errorDialog = new ErrorDialog(this);
        errorDialog.setTitle("Oops");
        errorDialog.setMessage(errorMessage);
        errorDialog.showOkButton();
        errorDialog.setOnOkClick(new DismissCallback() {
            @Override
            public void onDismiss() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
    /**
     * Order matters here: setContentView must run before any findViewById, and sessionStore must
     * exist before stored values are read.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slotconfirmation);
        sessionStore = new PrefsStore(FinalSummary.this);
        summaryItems = new ArrayList<>();
        itemsLayout = findViewById(R.id.ll_what_new);
        toolbarTitle = findViewById(R.id.toolbar_title);
        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitle.setText("Order Summary");
        bottomLayout = findViewById(R.id.layout_bottom);
        rootLayout = findViewById(R.id.slotconfirmation);
        notesInput = findViewById(R.id.dispatchdetailsnotes);
        try {
            // Hide the bottom bar while the soft keyboard takes up more than 15% of the screen
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            Rect visibleFrame = new Rect();
                            rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                            int screenHeight = rootLayout.getRootView().getHeight();
                            // The visible frame's bottom edge rises when the keyboard opens. For a
                            // root view height of 2000 and a visible bottom of 1600, keypadHeight
                            // is 400, which exceeds 300 (15%), so the bar hides. A visible bottom
                            // of 1900 gives 100 and the bar shows.
                            int keypadHeight = screenHeight - visibleFrame.bottom;
                            if (keypadHeight > screenHeight * 0.15) {
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The stored list is replaced only when it is non-null and non-empty; otherwise
        // summaryItems stays an empty list and the loop below adds no rows.
        if (DashboardHelper.loadMapListFromKey("summarydetails") != null && DashboardHelper.loadMapListFromKey("summarydetails").size() > 0) {
            summaryItems = DashboardHelper.loadMapListFromKey("summarydetails");
        }
        // One try wraps the parsing and all label and button setup. An exception anywhere here
        // skips every later step, including both button listeners, and is only printed.
        try {
            String summaryResponse = sessionStore.getText("summaryresponse");
            summaryParser = new JsonObjectWrapper(summaryResponse);
            if (summaryItems != null && summaryItems.size() > 0) {
                for (int itemIndex = 0; itemIndex < summaryItems.size(); itemIndex++) {
                    addSummaryRow(itemIndex, "");
                }
            }
            FontTextView advancekeyTextView = findViewById(R.id.advancekey);
            FontBoldTextView advancevalueTextView = findViewById(R.id.advancevalue);
            FontBoldTextView valuepayableTextView = findViewById(R.id.payableamountvalue);
            FontBoldTextView totalvalueTextView = findViewById(R.id.totalvalue);
            FontBoldTextView parcelchargesTextView = findViewById(R.id.parcelchargesvalue);
            FontTextView discount = findViewById(R.id.discountdupkey);
            FontBoldTextView dispatchTextView = findViewById(R.id.discountdupvalue);
            FontTextView dispatchdetails = findViewById(R.id.discountkey);
            FontBoldTextView dispatchmessage = findViewById(R.id.discountvalue);
            // Each label joins fixed text with a JSON string. "discounttext" follows "Discount"
            // with no space between them.
            advancekeyTextView.setText("Advance " + summaryParser.getString("advancetext"));
            dispatchmessage.setText(summaryParser.getString("date"));
            parcelchargesTextView.setText("Rs. " + summaryParser.getString("parcel"));
            valuepayableTextView.setText("Rs. " + summaryParser.getString("payable"));
            advancevalueTextView.setText("Rs. " + summaryParser.getString("advance"));
            dispatchdetails.setText("Dispatch Slot");
            totalvalueTextView.setText("Rs. " + summaryParser.getString("ttotal"));
            discount.setText("Discount" + summaryParser.getString("discounttext"));
            // This local shadows the payButton field: it is the screen's own button, distinct from
            // the popup's button in showConfirmPopup.
            Button payButton = findViewById(R.id.btn_pay);
            dispatchTextView.setText("Rs. " + summaryParser.getString("discounttotal"));
            payButton.setText("Pay ₹" + summaryParser.getString("advance"));
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an exactly empty notes field blocks checkout; text made of spaces alone
                    // passes.
                    if (notesInput.getText().toString().equals("")) {
                        Toast.makeText(FinalSummary.this, "Enter Dispatch Details", Toast.LENGTH_SHORT).show();

                    } else {

                        DialogManager.getInstance().showInfo(FinalSummary.this, "Please Wait", "While Processing");
                        // Request fields come from fixed values, the notes text and sessionStore
                        // keys. The amount and advance sent are read from sessionStore, not from
                        // summaryParser, whose values are the ones displayed.
                        HashMap<String, String> slotParams = new HashMap<>();
                        slotParams.put("type", "Pro_Checkout_Process");
                        slotParams.put("userid", sessionStore.getText("userid"));
                        slotParams.put("eDevice", "ANDROID");
                        slotParams.put("admin_id", "10001");
                        slotParams.put("slotid", sessionStore.getText("slotvalue"));
                        slotParams.put("dep_details", notesInput.getText().toString());
                        slotParams.put("amount", sessionStore.getText("ttotal"));
                        slotParams.put("advance", sessionStore.getText("advance"));
                        slotParams.put("delivery", sessionStore.getText("delivery"));
                        slotParams.put("roleid", sessionStore.getText("roleid"));
                        slotParams.put("token", sessionStore.getText("token"));
                        slotParams.put("network1", sessionStore.getText("network1"));
                        slotParams.put("network2", sessionStore.getText("network2"));
                        slotParams.put("pay_type", sessionStore.getText("pay_type"));
                        slotParams.put("networktype", sessionStore.getText("networktype"));
                        slotParams.put("latitude", sessionStore.getText("latitude"));
                        slotParams.put("longitude", sessionStore.getText("longitude"));

                        // enqueue sends the request asynchronously and returns at once.
                        // SummaryCallback receives this activity and handles the reply or failure,
                        // which Retrofit delivers on the main thread on Android.
                        ApiService myAPIService = RetrofitClient.getClient().create(ApiService.class);
                        Call<Object> api = myAPIService.getResponse(slotParams);
                        api.enqueue(new SummaryCallback(FinalSummary.this));

                    }
                }
            });
            // Although named copyButton, this is the btn_cancel view, and it only closes the
            // screen.
            Button copyButton = findViewById(R.id.btn_cancel);
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
