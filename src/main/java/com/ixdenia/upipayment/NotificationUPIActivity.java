/*
 * Shows the details of a UPI transaction notification. Status, client name, VPA, reference id and
 * remarks come from string extras of the launching Intent; amount and balance also come from
 * extras but are prefixed with "₹". If the "popup" extra is empty or "Yes", the "body" text (or,
 * failing that, the "message" text) is also shown in DashboardHelper's dialog. Both buttons simply
 * close the screen. The Intent must carry extras and a non-null "Remarks" value, because both are
 * dereferenced directly.
 */
package com.ixdenia.upipayment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.DashboardHelper;

import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;

public class NotificationUPIActivity extends AppCompatActivity {

    public FontBoldTextView bodyText;
    public DashboardHelper dashboardHelper;

    public NotificationUPIActivity() {
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activityupipayments);

        TextView textView = findViewById(R.id.bodykey);

        this.bodyText = (FontBoldTextView) textView;

        Button button = findViewById(R.id.btn_pay);
        this.dashboardHelper = new DashboardHelper(this);



        Button button2 = findViewById(R.id.btn_cancel);


        // The dialog is shown only when "popup" is present and is "" or "Yes". "body" wins over
        // "message", and when neither is present no dialog appears.
        if(getIntent().getExtras().containsKey("popup"))
            if(getIntent().getStringExtra("popup").equals("") || getIntent().getStringExtra("popup").equals("Yes")){
                if(getIntent().getExtras().containsKey("body"))
                dashboardHelper.showPrettyDialog(getIntent().getStringExtra("body"));
                else if(getIntent().getExtras().containsKey("message"))
                    dashboardHelper.showPrettyDialog(getIntent().getStringExtra("message"));
            }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               finish();
            }
        });

        View view = findViewById(R.id.remarks);
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // The body view is hidden even though its text is set below, so body text reaches the user
        // only through the dialog.
        this.bodyText.setVisibility(View.GONE);

        TextView textView33 = (FontBoldTextView) findViewById(R.id.balancevalue);
        TextView textView44 = (FontBoldTextView) findViewById(R.id.transactionIDvalue);
        TextView mode = (FontBoldTextView) findViewById(R.id.remarksvalue);
        TextView textView66 = (FontBoldTextView) findViewById(R.id.ClientVPAvalue);
        TextView am = (FontBoldTextView) findViewById(R.id.Amountvalue);
        TextView refid= (FontBoldTextView) findViewById(R.id.RefIDvalue);
        TextView blc= (FontBoldTextView) findViewById(R.id.Balancevalue);

        // A rupee sign, a tab and the extra are joined; for example, Balance "250.00" gives
        // "₹\t250.00", and a missing extra gives "₹\tnull".
        StringBuilder sb2 = new StringBuilder();
        sb2.append("₹");
        StringBuilder sb4 = new StringBuilder();
        sb4.append("\t" + getIntent().getStringExtra("Balance"));
        sb2.append(sb4.toString());

        StringBuilder sb3 = new StringBuilder();
        sb3.append("₹");
        StringBuilder sb5 = new StringBuilder();
        sb5.append("\t" + getIntent().getStringExtra("Amount"));
        sb3.append(sb5.toString());

        blc.setText(sb2);
        refid.setText(getIntent().getStringExtra("RefID"));
        am.setText(sb3);
        textView66.setText(getIntent().getStringExtra("ClientVPA"));
        // View ids are case-sensitive: "balancevalue" receives Status, while "Balancevalue"
        // receives the balance text.
        textView44.setText(getIntent().getStringExtra("ClientName"));
        textView33.setText(getIntent().getStringExtra("Status"));
        this.bodyText.setText(getIntent().getStringExtra("body"));

        // An empty Remarks value hides the whole remarks row; any other value is shown in it.
        if (!getIntent().getStringExtra("Remarks").equals("")) {
            relativeLayout.setVisibility(View.VISIBLE);

            mode.setText(getIntent().getStringExtra("Remarks"));
        } else {

            relativeLayout.setVisibility(View.GONE);
        }
    }



}
