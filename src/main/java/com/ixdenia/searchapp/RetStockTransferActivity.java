/*
 * Stock transfer form that shows the stored balance, checks that a mobile number and a stock value
 * are filled in, then asks for confirmation in a bottom sheet. The sheet's update button is wired
 * to StockTransferSubmitListener and its cancel button to DismissClickListener. Both receive this
 * activity, which holds the sheet in mBottomSheetDialog and the inputs in public fields.
 */
package com.ixdenia.searchapp;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.prefs.DashboardHelper;
import app.prefs.PrefsStore;
import app.retailer.forms.DismissClickListener;
import app.retailer.forms.StockTransferSubmitListener;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.Edittext_ipay;
import com.ixdenia.Views.FontTextView;

public class RetStockTransferActivity extends AppCompatActivity {
    public PrefsStore prefs;
    public Edittext_ipay mobileinput;
    public Edittext_ipay stockinput;
    public Edittext_ipay remarksinput;
    public TextInputLayout mobilelayout;
    public TextInputLayout stocklayout;
    public Button_ipay btnofaddmember;
    /**
     * Replaced with a new sheet on every valid submit, so it always refers to the most recent one.
     */
    public BottomSheetDialog mBottomSheetDialog;
    public View sheetView;
    public FontTextView balanceText;
    public FontTextView toolbartitle;
    public Toolbar toolbar;
    public String selectedName;
    public String selectedType;
    /**
     * Balance label: a rupee sign followed directly by the stored balance preference, with no
     * space; a balance of 1500 gives ₹1500.
     */
    public StringBuilder amt;
    public String token_balance;
    public String message;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retaddstock);
        prefs = new PrefsStore(this);
        toolbartitle = findViewById(R.id.toolbar_title);
        balanceText = findViewById(R.id.bal_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        mobilelayout = (TextInputLayout) findViewById(R.id.mobilelayout);
        stocklayout = (TextInputLayout) findViewById(R.id.stockvaluelayout);
        TextInputLayout remarkslayout = (TextInputLayout) findViewById(R.id.remarkslayout);
        mobileinput = (Edittext_ipay) findViewById(R.id.mobilenumber);
        stockinput = (Edittext_ipay) findViewById(R.id.stocklayout);
        remarksinput = (Edittext_ipay) findViewById(R.id.remarks);
        btnofaddmember = (Button_ipay) findViewById(R.id.btnforaddmember);

        new DashboardHelper(this);
        amt = new StringBuilder();
        amt.append("₹");
        DebugLog.appendFromPrefs(this.prefs, "balance", amt);
        DateUtils.setTextFromPrefs(this.prefs, "toolbartitle", toolbartitle);
        balanceText.setText(amt);

        // Tapping anywhere on the toolbar closes the screen.
        toolbar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        btnofaddmember.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Fields are checked in order, mobile first. Only the first empty one turns its
                // hint red, and the click stops there, so the stock value is checked only once a
                // mobile number is present.
                if (StringUtils.isTextEqual(mobileinput, "")) {
                    mobilelayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                } else if (StringUtils.isTextEqual(stockinput, "")) {
                    stocklayout.setDefaultHintTextColor(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                } else {
                    mBottomSheetDialog = new BottomSheetDialog(RetStockTransferActivity.this);
                    sheetView = getLayoutInflater().inflate(R.layout.retstockconfirm, null);
                    Button update = (Button) sheetView.findViewById(R.id.btn_update);
                    Button cancel = (Button) sheetView.findViewById(R.id.btn_later);
                    TextInputLayout input_amount = (TextInputLayout) sheetView.findViewById(R.id.input_amount);

                    TextView popuptext = (TextView) sheetView.findViewById(R.id.popuphint);
                    // The prompt echoes both raw inputs; stock 500 and mobile 12345 read "Are you
                    // Sure Want to transfer 500 to 12345?".
                    popuptext.setText("Are you Sure Want to transfer " + stockinput.getText().toString() + " to " + mobileinput.getText().toString() + "?");

                    mBottomSheetDialog.setContentView(sheetView);
                    // Besides the cancel button, the sheet can be dismissed by an outside tap or
                    // by back.
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.setCancelable(true);
                    // Listeners are set before show so both buttons work as soon as the sheet
                    // appears.
                    update.setOnClickListener(new StockTransferSubmitListener(RetStockTransferActivity.this));
                    cancel.setOnClickListener(new DismissClickListener(RetStockTransferActivity.this));
                    mBottomSheetDialog.show();
                }
            }
        });
    }
}
