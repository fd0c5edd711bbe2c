/*
 * Fetches an AEPS commission report and draws it as a table of rows built at run time. onCreate
 * binds the views, shows a wait dialog and enqueues a request built from session values, handing
 * this activity to BankListCallback. renderRows and renderSummaryRows read the public reportRows
 * and summaryItems lists and append rows to table, reusing the currentRow field as scratch. table
 * is bound only in onCreate, so both render methods must run after it and after their list is
 * filled. Each map's cells follow HashMap iteration order, which is not the order its keys were
 * put in.
 */
package com.ixdenia.Aeps;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RequestSteps;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import solbera.BankListCallback;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AepsCommissionFragment extends AppCompatActivity {
    public PrefsStore session;
    public String title;

    public FontTextView toolbarTitle;


    /**
     * Each map is one report row: its values become the row's cells and its keys are never
     * displayed.
     */
    public ArrayList< HashMap<String, String>> reportRows;
    /**
     * The entries of all these maps are flattened into the single summary row drawn by
     * renderSummaryRows.
     */
    public ArrayList<HashMap<String, String>> summaryItems;
    public ErrorDialog loader;
    public FontTextView notesText;
    public TableLayout table;
    /**
     * Scratch reference shared by both render methods; after either one runs, it points at the
     * last row that method built.
     */
    public TableRow currentRow=null;
    public TextView cellView=null;

    /**
     * Appends one bordered row per reportRows entry, with a bold, black, 12sp, centred cell for
     * each map value; a null or empty list adds nothing. The table is never cleared here, so a
     * second call appends the same rows again. Example: two maps of three entries each give two
     * rows of three cells.
     */
    public final void renderRows() {
        if (reportRows!= null && reportRows.size()>0)
        {
            int row=0;


            for(row=0;row< reportRows.size();row++){

                currentRow = new TableRow(this);
                currentRow.setLayoutParams(new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));
                currentRow.setBackgroundResource(R.drawable.tableborder);
                HashMap< String , String> tempHashMap = new HashMap<>();
                tempHashMap=reportRows.get(row);

                for (Map.Entry< String , String> entry : tempHashMap.entrySet())
                {
                    cellView = new TextView(this);
                    cellView.setText(entry.getValue());
                    cellView.setTextColor(Color.BLACK);
                    cellView.setTextSize(12);
                    cellView.setGravity(Gravity.CENTER);
                    cellView.setBackgroundResource(R.drawable.tableborder);
                    cellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    cellView.setLayoutParams(new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT));

                    cellView.setPadding(15,  15, 15, 15);

                    currentRow.addView(cellView);
                }
                // The row spans the table's width, because these params replace the ones set on
                // the row above.
                table.addView(currentRow,new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));

                ShapeDrawable sd = new ShapeDrawable(new RectShape());
                sd.getPaint().setStyle(Paint.Style.STROKE);
                sd.getPaint().setColor(0xffcccccc);




            }
        }

    }

    /**
     * Builds one row holding every value of every summaryItems map, in red 14sp bold, then appends
     * it. Unlike renderRows, the row and a trailing bordered LinearLayout are added even when the
     * list is null or empty, so the table always gains exactly one row. Example: maps of 2 and 3
     * entries give 5 cells plus the trailing layout.
     */
    public final void renderSummaryRows() {

        currentRow = new TableRow(this);
        currentRow.setLayoutParams(new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
        currentRow.setBackgroundResource(R.drawable.tableborder);

        if (summaryItems!= null && summaryItems.size()>0){
            int row=0;


            for(row=0;row< summaryItems.size();row++){

                HashMap< String , String> tempHashMap = new HashMap<>();
                tempHashMap= summaryItems.get(row);

                for (Map.Entry< String , String> entry : tempHashMap.entrySet())
                {
                    TextView cellViews = new TextView(this);
                    cellViews.setText(entry.getValue());
                    cellViews.setTextColor(Color.RED);
                    cellViews.setTextSize(14);
                    cellViews.setGravity(Gravity.CENTER);
                    cellViews.setBackgroundResource(R.drawable.tableborder);
                    AppUtils.styleTextView(cellViews,Typeface.DEFAULT,Typeface.BOLD,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                    cellViews.setPadding(15,  15, 15, 15);

                    currentRow.addView(cellViews);
                }
            }
        }
        LinearLayout linearLayout=new LinearLayout(this);
        NotificationIntentHelper.applyLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,linearLayout,R.drawable.tableborder);
        currentRow.addView(linearLayout);
        table.addView(currentRow,new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));



    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aepscommission);
        toolbarTitle =  findViewById(R.id.toolbar_title);
        Toolbar toolbar = findViewById(R.id.toolbar1);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { finish(); }
        });
        toolbarTitle.setText("Aeps Commission Reports");
        session = new PrefsStore(AepsCommissionFragment.this);
        LinearLayout tablelayout = findViewById(R.id.tablelayout);
        table = findViewById(R.id.daysalestable);
        notesText=findViewById(R.id.notesdata);
        // The wait dialog is shown before the request is enqueued, and nothing in this class
        // dismisses it.
        DialogManager.getInstance().showInfo(AepsCommissionFragment.this, "Please Wait", "While Processing");
        // Request fields: the type, admin_id and appversion values are fixed strings, and the rest
        // are read from the session prefs under the same key names.
        final HashMap params = new HashMap();
        params.put("type", "Aeps_Commissions");
        params.put("admin_id", "10001");
        params.put("token", session.getString("token"));
        params.put("userid", session.getString("userid"));
        params.put("appversion", "2.8.9");
        params.put("appversioncode", DashboardHelper.requestCode);
        params.put("roleid", session.getString("roleid"));
        params.put("aepstype", session.getString("aepstype"));
        params.put("network1", session.getString("network1"));
        params.put("network2", session.getString("network2"));
        params.put("networktype", session.getString("networktype"));

        // Builds the API service from the session and the params map, then enqueues the call;
        // BankListCallback receives this activity, so the response is handled after onCreate has
        // returned.
        RequestSteps.putPrefAndCreate(session, "roleid", params, "roleid", ApiService.class).getResponse(params).enqueue(new BankListCallback(this));
    }

}
