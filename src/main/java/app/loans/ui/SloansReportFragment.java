/*
 * Shows the payout report as a table, either from lists stored in preferences or from a fresh
 * server request. That request's callback, SloansListCallback, fills the same fields and calls
 * back into the two builders. The header comes from tableTitleHeading, where each entry of each
 * title map becomes one bold red cell, and every map in rows becomes one table row of value cells.
 * saveStoredList and loadStoredList keep both lists as JSON under the "sloanstitle" and
 * "sloansdata" keys, so the table can be redrawn without a request.
 */
package app.loans.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ScreenSteps;
import androidx.fragment.app.Fragment;

import app.api.ApiService;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import util.PrefsHelper;

import com.google.gson.Gson;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import retrofit2.Call;

public class SloansReportFragment extends Fragment {
    public static final int INITIAL_VALUE = 0;
    public PrefsStore prefs;
    public FontTextView notesData;
    public TextView cellData;
    /**
     * Shared by both builders and handed to the row helper in buildDataRows; it points to the row
     * currently being built.
     */
    public TableRow row;
    public TableLayout tablelayout;
    public View rootView;
    public ArrayList<HashMap<String, String>> rows;
    public ArrayList<HashMap<String, String>> tableTitleHeading;
    /**
     * JSON text of the last payout response, written by SloansListCallback.
     */
    public String response;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.aepscommission, container, false);
        prefs = new PrefsStore(getActivity());
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.tablelayout);
        tablelayout = (TableLayout) rootView.findViewById(R.id.daysalestable);
        notesData = (FontTextView) rootView.findViewById(R.id.notesdata);
        notesData.setVisibility(View.GONE);

        rows = new ArrayList<>();
        tableTitleHeading = new ArrayList<>();

        // cached payouts are shown from preferences, otherwise they are requested from the server
        if (!PrefsHelper.hasValue(prefs, "sloansmargin", "")) {
            // The stored path draws synchronously. Each builder runs only if its list was found
            // and is non-empty, and a missing key comes back as null.
            tablelayout.removeAllViews();

            rows = loadStoredList("sloansdata");
            tableTitleHeading = loadStoredList("sloanstitle");

            if (rows != null) {
                rows.size();
            }

            notesData.setVisibility(View.GONE);
            if (tableTitleHeading != null) {
                if (tableTitleHeading.size() > 0) {
                    buildTitleRow();
                }
            }
            if (rows != null) {
                if (rows.size() > 0) {
                    buildDataRows();
                }
            }
        } else {

            // The dialog opened here is dismissed by SloansListCallback on both success and
            // failure.
            DialogManager.getInstance().showInfo(getActivity(), "Please Wait", "While Processing");
            final HashMap req = new HashMap<>();
            req.put("type", "sLoans_Payouts");
            req.put("admin_id", "10001");
            // The remaining request fields are filled by helpers that each receive the prefs
            // store, a preference key and this map. The service itself comes from the helper given
            // the roleid key.
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "token", req, "token");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(prefs, "userid", req, "userid", "appversion", "2.8.9");
            req.put("appversioncode", DashboardHelper.requestCode);
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "network1", req, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "network2", req, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(prefs, "networktype", req, "networktype");

            ApiService apiService = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(prefs, "roleid", req, "roleid", ApiService.class);
            Call<Object> call = apiService.getResponse(req);
            SloansListCallback sloansListCallback = new SloansListCallback(this);
            // enqueue returns at once, so the view is returned empty and the table is drawn later
            // in the callback.
            call.enqueue(sloansListCallback);

        }
        return rootView;

    }


    /**
     * The header row is built fresh on each call and ends with an empty bordered LinearLayout
     * after the title cells; with no titles, only that filler is added.
     */
    public final void buildTitleRow() {
        row = new TableRow(getActivity());
        androidx.recyclerview.widget.RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, row);
        row.setBackgroundResource(R.drawable.tableborder);


        if (tableTitleHeading != null && tableTitleHeading.size() > 0) {

            for (int i = 0; i < tableTitleHeading.size(); i++) {

                Map<String, String> rowi = new HashMap<String, String>();
                rowi = (Map<String, String>) tableTitleHeading.get(i);

                // Cells follow the map's iteration order, so a LinkedHashMap from the parser keeps
                // the server's column order.
                for (Entry<String, String> entry : rowi.entrySet()) {

                    TextView cellData = new TextView(getActivity());
                    ScreenSteps.styleHeaderCell(cellData, entry.getValue(), Color.RED, 14.0F, Gravity.CENTER);
                    cellData.setBackgroundResource(R.drawable.tableborder);
                    AppUtils.styleTextView(cellData, Typeface.DEFAULT, Typeface.BOLD,
                            TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                    cellData.setPadding(15, 15, 15, 15);
                    row.addView(cellData);
                }


            }
        }
        LinearLayout sss1 = new LinearLayout(getActivity());

        NotificationIntentHelper.applyLayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, sss1,
                R.drawable.tableborder);
        row.addView(sss1);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, tablelayout, row);

    }

    public final void saveStoredList(String storagename, ArrayList<HashMap<String, String>> rows) {
        // Writes through DashboardHelper.appContext's default preferences rather than
        // getActivity(), so saving does not need the fragment to be attached.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit();
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(rows, editor, storagename);
    }

    public final ArrayList<HashMap<String, String>> loadStoredList(String key) {
        SharedPreferences pkg = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Gson gson = new Gson();
        String json = pkg.getString(key, null);

        // Gson returns null for a null string, so a missing key yields null. Each element is built
        // as a HashMap, the declared type, so cell order read back follows HashMap iteration
        // rather than the stored JSON order.
        ArrayList<HashMap<String, String>> loaded_records = gson.fromJson(json, new SloansListType().getType());

        return loaded_records;
    }

    public final void buildDataRows() {

        if (rows != null && rows.size() > 0) {

            // each pass adds the finished row to the table
            for (int i = 0; i < rows.size(); i = androidx.recyclerview.widget.ListSteps.addRow(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, tablelayout, row, i, 1)) {

                // A new TableRow per map replaces the shared row field, which addRow then receives
                // in the loop's update step.
                row = new TableRow(getActivity());
                androidx.recyclerview.widget.RowSteps.setRowParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, row);
                row.setBackgroundResource(R.drawable.tableborder);


                Map<String, String> rowi = new HashMap<String, String>();
                rowi = (Map<String, String>) rows.get(i);


                for (Entry<String, String> entry : rowi.entrySet()) {


                    // The cellData field is overwritten for every cell; only the last one built
                    // stays referenced.
                    cellData = new TextView(getActivity());
                    cellData.setText(entry.getValue());
                    cellData.setTextColor(Color.BLACK);
                    cellData.setTextSize(12);
                    cellData.setGravity(Gravity.CENTER);
                    cellData.setBackgroundResource(R.drawable.tableborder);
                    cellData.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    androidx.appcompat.widget.TextSteps.setCellLayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, cellData);
                    cellData.setPadding(15, 15, 15, 15);
                    row.addView(cellData);

                }

                ShapeDrawable shape = new ShapeDrawable(new RectShape());

                androidx.recyclerview.widget.RequestSteps.setBorderPaint(shape.getPaint(), Paint.Style.STROKE, shape, Color.LTGRAY);

            }

        }
    }
}
