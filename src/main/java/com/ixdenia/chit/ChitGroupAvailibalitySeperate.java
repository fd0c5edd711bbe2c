/*
 * Shows the details of one chit group, read from SessionStore's groupDetails map, and lets the
 * user join it. onCreate binds the layout's views, fills the bold value fields from that map and
 * hands the join button to JoinClickListener, which asks for confirmation before
 * ConfirmClickListener sends the join request. showTermsPopup inflates a full-screen terms popup,
 * resets the numbering counters and fills the English lists through showWhatNewItems. Its buttons
 * and language radio group go to listener classes that are given this activity and reach its
 * public fields. showErrorDialog shows whatever errorMessage holds, so that field must be set
 * first.
 */
package com.ixdenia.chit;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import callbacks.DismissCallback;
import app.dialog.ErrorDialog;
import listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.chit.ui.CancelDialogClick;
import app.chit.ui.DismissDialogClick;
import app.chit.ui.JoinGroupClick;
import app.chit.ui.LanguageChangeListener;

import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.DetailItem;

import java.util.ArrayList;

public class ChitGroupAvailibalitySeperate extends AppCompatActivity {
    public FontBoldTextView groupNameText, endDateText, startDateText, addedMembersText, monthsText, dueAmountText, totalMembersText, totalAmountText, yearText,
            updateButton, cancelButton;
    public Toolbar toolbar;
    /**
     * Created in onCreate; ConfirmClickListener passes it to the helper steps that build the join
     * request.
     */
    public PrefsStore apiRequest;
    /**
     * Built once in onCreate with AlertDialogTheme. JoinClickListener reuses it on every tap and
     * sets its message and both buttons again each time, so no stale text carries over between
     * taps.
     */
    public AlertDialog.Builder joinDialogBuilder;
    public ArrayList<DetailItem> detailItems, groupItems, chitItems;
    public LinearLayout englishWhatNewList, tamilWhatNewList, malayalamWhatNewList, englishStockList,
            tamilStockList, malayalamStockList, englishContainer, tamilContainer, malayalamContainer;
    public RadioGroup languageGroup;
    /**
     * Running 1-based row numbers for the term lists. showTermsPopup sets every one of them to 1,
     * and showWhatNewItems advances creditIndex and stockIndex once per row it adds.
     */
    public int stockIndex, creditIndex, malayalamIndex, tamilIndex, malayalamStockIndex, tamilStockIndex;
    public ErrorDialog errorDialog;
    /**
     * showErrorDialog reads errorMessage when it builds the dialog, so the message must be
     * assigned before that call.
     */
    public String errorMessage, statusMessage;
    public PopupWindow termsPopup;
    public CheckBox agreeCheckBox;
    public Button_ipay joinButton;
    /**
     * ConfirmClickListener sets this from groupDetails' "id" entry when the user confirms the
     * join.
     */
    public String selectedGroupId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would return
        // null.
        setContentView(R.layout.chirgroupavailibality);
        FontTextView handerTotalAmount, deuAmount, perDayAmount, researvefundamvount, enddate1, startdate1, lastpaymentdate, groupvalue, groupamountvalue, groupmonthsvalue, groupyearvalue;
        FontTextView totalMemValue;
        FontTextView startdate;
        FontTextView enddate;
        handerTotalAmount = (FontTextView) findViewById(R.id.headertotalamount);
        groupNameText = (FontBoldTextView) findViewById(R.id.groupname);
        deuAmount = (FontTextView) findViewById(R.id.headerdeuamount);
        perDayAmount = (FontTextView) findViewById(R.id.perdayamountvalue);
        researvefundamvount = (FontTextView) findViewById(R.id.headergroupname);
        totalAmountText = (FontBoldTextView) findViewById(R.id.totalamountvalue);
        dueAmountText = (FontBoldTextView) findViewById(R.id.dueamountvalue);
        totalMemValue = (FontTextView) findViewById(R.id.headertotalmembers);
        totalMembersText = (FontBoldTextView) findViewById(R.id.totalmemberscount);
        new DashboardHelper(ChitGroupAvailibalitySeperate.this);
        enddate1 = (FontTextView) findViewById(R.id.headerstartdate1);
        endDateText = (FontBoldTextView) findViewById(R.id.enddatecount);
        startDateText = (FontBoldTextView) findViewById(R.id.startdatevalue);
        startdate1 = (FontTextView) findViewById(R.id.headerenddate1);
        monthsText = (FontBoldTextView) findViewById(R.id.monthscount);
        lastpaymentdate = (FontTextView) findViewById(R.id.headerlastpaydatevalue);
        groupvalue = (FontTextView) findViewById(R.id.groupnamevalue);
        ArrayList Shares = new ArrayList<>();
        groupmonthsvalue = (FontTextView) findViewById(R.id.groupmonthvalue);
        groupyearvalue = (FontTextView) findViewById(R.id.groupyearvvalue);
        groupamountvalue = (FontTextView) findViewById(R.id.groupamountvvalue);
        FontBoldTextView header_group = (FontBoldTextView) findViewById(R.id.headergroup);
        FontBoldTextView header_month = (FontBoldTextView) findViewById(R.id.headermonth);
        addedMembersText = (FontBoldTextView) findViewById(R.id.memberaddedlayout);
        FontBoldTextView header_year = (FontBoldTextView) findViewById(R.id.headeryear);
        FontBoldTextView header_amount = (FontBoldTextView) findViewById(R.id.headeramount);
        FontBoldTextView header_dueMonths = (FontBoldTextView) findViewById(R.id.headertotalmonths);
        FontBoldTextView header_totalMem = (FontBoldTextView) findViewById(R.id.headertotalmem);
        FontBoldTextView header_totalAmount1 = (FontBoldTextView) findViewById(R.id.headerduemonths);
        FontBoldTextView header_startDate = (FontBoldTextView) findViewById(R.id.headerstartdate);
        FontBoldTextView header_endDate = (FontBoldTextView) findViewById(R.id.headerenddate);
        FontTextView grouptotalamountvvalue = (FontTextView) findViewById(R.id.grouptotalamountvvalue);
        FontTextView grouptotalmembersvvalue = (FontTextView) findViewById(R.id.grouptotalmembersvvalue);
        FontTextView groupduemonthsvvalue = (FontTextView) findViewById(R.id.groupduemonthsvvalue);
        yearText = (FontBoldTextView) findViewById(R.id.yeardayvalue);
        startdate = (FontTextView) findViewById(R.id.groupstartdatevvalue);
        enddate = (FontTextView) findViewById(R.id.groupenddatevvalue);
        toolbar = findViewById(R.id.toolbar1);
        LinearLayout chitLayout1 = findViewById(R.id.chitlayout1);
        RelativeLayout chitLayout2 = findViewById(R.id.chitlayout2);
        joinButton = findViewById(R.id.chitpayment);
        // Needs the activity as its context, so it is created here in onCreate and not when the
        // field is declared.
        apiRequest = new PrefsStore(ChitGroupAvailibalitySeperate.this);
        joinDialogBuilder = new AlertDialog.Builder(ChitGroupAvailibalitySeperate.this, R.style.AlertDialogTheme);
        FontTextView toolHead = (FontTextView) findViewById(R.id.toolbar_title);
        toolHead.setText("Group Info");
        // A tap anywhere on the toolbar stores "group" in the static DashboardHelper.pendingText
        // before finishing. The value stays there for whatever code reads that field next.
        toolbar.setOnClickListener(v -> {
            DashboardHelper.pendingText = "group";
            finish();
        });

        // A null map or an empty map leaves every value field with its layout default. The size
        // check runs only after the null check, so a null map never reaches size().
        if (SessionStore.getInstance().groupDetails != null) {
            if (SessionStore.getInstance().groupDetails.size() > 0) {
                groupNameText.setText(SessionStore.getInstance().groupDetails.get("name"));
                totalMembersText.setText(SessionStore.getInstance().groupDetails.get("total_members"));
                addedMembersText.setText(SessionStore.getInstance().groupDetails.get("added_members"));
                startDateText.setText(SessionStore.getInstance().groupDetails.get("start_date"));
                endDateText.setText(SessionStore.getInstance().groupDetails.get("end_date"));
                // String concatenation means a missing "amount" or "due_amt" key shows as "₹ null"
                // and does not throw.
                totalAmountText.setText("₹ " + SessionStore.getInstance().groupDetails.get("amount"));
                dueAmountText.setText("₹ " + SessionStore.getInstance().groupDetails.get("due_amt"));
                yearText.setText(SessionStore.getInstance().groupDetails.get("year"));
                monthsText.setText(SessionStore.getInstance().groupDetails.get("months"));
            }
        }
        // The listener keeps this activity so that later it can reach joinDialogBuilder,
        // apiRequest and selectedGroupId.
        joinButton.setOnClickListener(new JoinClickListener(this));
    }

    /**
     * Each call inflates a fresh popup view and rebinds the popup fields to it, so the listeners
     * and showWhatNewItems always work on the newest popup and not on an earlier one.
     */
    public final void showTermsPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.chittermsandcondition, null);
        LinearLayout spLayout = popupView.findViewById(R.id.language);
        englishContainer = popupView.findViewById(R.id.parentenglish);
        updateButton = popupView.findViewById(R.id.btn_update_mandatory);
        cancelButton = popupView.findViewById(R.id.btn_cancel1);
        malayalamContainer = popupView.findViewById(R.id.parentmalayalm);
        tamilContainer = popupView.findViewById(R.id.parenttamil);
        languageGroup = popupView.findViewById(R.id.radioGroup);
        englishWhatNewList = popupView.findViewById(R.id.ll_what_new);
        tamilWhatNewList = popupView.findViewById(R.id.ll_what_newtamil);
        malayalamWhatNewList = popupView.findViewById(R.id.ll_what_newmalayalam);
        englishStockList = popupView.findViewById(R.id.ll_what_newstock);
        tamilStockList = popupView.findViewById(R.id.ll_what_newtamilstock);
        malayalamStockList = popupView.findViewById(R.id.ll_what_newmalayalamstock);
        Toolbar terms_condition_toolbar = popupView.findViewById(R.id.toolbar1);
        agreeCheckBox = popupView.findViewById(R.id.agreecheckbox);
        FontTextView tnxHeader = popupView.findViewById(R.id.toolbar_title);
        tnxHeader.setText(R.string.chitstock);
        // The toolbar, cancel and update buttons each get a listener built with this activity; the
        // update button's JoinGroupClick gets the same activity as the other two.
        terms_condition_toolbar.setOnClickListener(new DismissDialogClick(this));
        cancelButton.setOnClickListener(new CancelDialogClick(this));
        updateButton.setOnClickListener(new JoinGroupClick(this));
        // Restarting every counter at 1 makes numbering begin again on each opening. Without this,
        // a second opening would keep counting from the first: three CREDIT rows the first time
        // leave creditIndex at 4, so the next list would start at 4.
        stockIndex = creditIndex = tamilIndex = malayalamIndex = malayalamStockIndex = tamilStockIndex = 1;
        // The final true makes the popup focusable, and with MATCH_PARENT in both directions it
        // covers the whole window.
        termsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        termsPopup.setTouchable(true);
        termsPopup.setOutsideTouchable(true);
        termsPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        termsPopup.getContentView().setFocusableInTouchMode(true);
        termsPopup.getContentView().setFocusable(true);
        // The popup is placed through spLayout's window with zero x and y offsets.
        termsPopup.showAtLocation(spLayout, 17, 0, 0);

        // The English lists are filled before the language listener is attached, so the popup
        // always opens showing English.
        showWhatNewItems();
        languageGroup.setOnCheckedChangeListener(new LanguageChangeListener(this));
    }

    // Shows the English section: numbered CREDIT terms in one list, all other terms in the stock list.
    public final void showWhatNewItems() {
        englishContainer.setVisibility(View.VISIBLE);
        malayalamContainer.setVisibility(View.GONE);
        tamilContainer.setVisibility(View.GONE);
        // Clearing old rows keeps repeated calls from stacking duplicates. The counters are not
        // reset here, though, so a second call without showTermsPopup goes on numbering from where
        // the last one stopped.
        englishWhatNewList.removeAllViewsInLayout();
        englishStockList.removeAllViewsInLayout();
        englishWhatNewList.setVisibility(View.VISIBLE);
        malayalamWhatNewList.setVisibility(View.GONE);
        malayalamStockList.setVisibility(View.GONE);
        tamilStockList.setVisibility(View.GONE);
        tamilWhatNewList.setVisibility(View.GONE);
        // A null or empty detailItems leaves both English lists empty after they have been
        // cleared.
        if (SessionStore.getInstance().detailItems != null) {
            if (SessionStore.getInstance().detailItems.size() > 0) {
                for (int i = 0; i < SessionStore.getInstance().detailItems.size(); i++) {
                    // The match is exact and case-sensitive, and each item goes into exactly one
                    // list. For example, values CREDIT, STOCK, CREDIT with hints A, B, C give the
                    // rows "1. A" and "2. C" in englishWhatNewList and "1. B" in englishStockList.
                    // A null value would throw here.
                    if (SessionStore.getInstance().detailItems.get(i).value.equals("CREDIT")) {
                        TextView txtWhatsNew = new TextView(this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Margins set through LayoutParams are in pixels, so the rows get 5 px
                        // above and below whatever the screen density.
                        params.setMargins(0, 5, 0, 5);
                        txtWhatsNew.setLayoutParams(params);
                        txtWhatsNew.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        DetailItem detailItem = SessionStore.getInstance().detailItems.get(i);
                        // Each row is its number, a period, two tabs and the item's hint text.
                        txtWhatsNew.setText(creditIndex + ".\t\t" + detailItem.hint);
                        englishWhatNewList.addView(txtWhatsNew);
                        creditIndex++;
                    } else {
                        TextView txtStocks = new TextView(this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 5, 0, 5);
                        txtStocks.setLayoutParams(params);
                        txtStocks.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        DetailItem detailItem = SessionStore.getInstance().detailItems.get(i);
                        txtStocks.setText(stockIndex + ".\t\t" + detailItem.hint);
                        englishStockList.addView(txtStocks);
                        stockIndex++;
                    }

                }

            }
        }
    }

    /**
     * A new ErrorDialog is built on every call and stored in the field, so the OK callback
     * dismisses that same instance.
     */
    public final void showErrorDialog() {
        try {
            errorDialog = new ErrorDialog(ChitGroupAvailibalitySeperate.this);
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

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
