/*
 * Shows a commission table in salesTable. Depending on PrefsHelper.t for "smoneymargin",
 * onCreateView either rebuilds the table from two lists cached as JSON in default
 * SharedPreferences (header titles and data rows) or sends an "sMoney_Margin" request whose reply
 * goes to RestCallback with this fragment. buildHeaderRow and buildDataRows share salesTable and
 * the scratch field currentRow. They therefore run only after the layout is inflated, and the
 * header goes in first. Each cached list is a list of string maps, decoded by loadList.
 */
package app.ui;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

import app.api.ApiService;
import app.dialog.ErrorDialog;
import app.helpers.PrefsHelper;
import app.listeners.AppUtils;
import app.listeners.NotificationIntentHelper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class CommissionFragment extends Fragment {

    public final static int DEFAULT_FLAG  = 0;
    public TableLayout salesTable;
    public ErrorDialog progressDialog;
    public View rootView;
    public PrefsStore session;
    /**
     * Null when nothing is stored under the key, since loadList then hands null to Gson.
     */
    public ArrayList<HashMap<String,String>> dataRows;
    public ArrayList<HashMap<String,String>> titleRows;
    public FontTextView notesText;
    /**
     * Scratch row reused by both build methods; each new row replaces it.
     */
    public TableRow currentRow;
    public TextView cellView ;
    public String label;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.aepscommission, container, false);
        session = new PrefsStore(getActivity());
        LinearLayout tableLayout = (LinearLayout)rootView.findViewById(R.id.tablelayout);
        salesTable = (TableLayout)rootView.findViewById(R.id.daysalestable);
        notesText = (FontTextView) rootView.findViewById(R.id.notesdata);
        notesText.setVisibility(View.GONE);
        dataRows = new ArrayList<>();
        titleRows = new ArrayList<>();

        // A false result picks the cached path. Otherwise the table is not built here and a
        // request is sent instead.
        if(!PrefsHelper.t(session, "smoneymargin", "")) {

            dataRows = loadList("smoneydata");
            titleRows = loadList("smoneyttile");
            if (dataRows != null) {
                dataRows.size();
            }
            notesText.setVisibility(View.GONE);
            buildHeaderRow();
            buildDataRows();

        }
        else{
            DialogManager.getInstance().showInfo(getActivity(),"Please Wait","While Processing");
            // Request body: the fixed type and admin_id, then session values copied in by the
            // helper calls below, plus the app version and request code.
            HashMap docData = new HashMap<>();
            docData.put("type","sMoney_Margin");
            docData.put("admin_id","10001");
            androidx.recyclerview.widget.FormSteps.putPref(session, "token", docData, "token");
            androidx.emoji2.text.flatbuffer.RequestParamSteps.putPrefAndValue(session, "userid", docData, "userid", "appversion", "2.8.9");
            docData.put("appversioncode",DashboardHelper.requestCode);
            androidx.recyclerview.widget.FormSteps.putPref(session, "roleid", docData, "roleid");
            androidx.recyclerview.widget.FormSteps.putPref(session, "network1", docData, "network1");
            androidx.recyclerview.widget.FormSteps.putPref(session, "network2", docData, "network2");
            androidx.recyclerview.widget.FormSteps.putPref(session, "networktype", docData, "networktype");

            // roleid is put once more while the service is built. enqueue runs the call off the UI
            // thread and delivers the reply to its callback later.
            ApiService request = androidx.recyclerview.widget.RequestSteps.putPrefAndCreate(session, "roleid",docData,"roleid", ApiService.class);

            retrofit2.Call<Object> instantDmtTransaction = request.getResponse(docData);


            instantDmtTransaction.enqueue(new RestCallback(CommissionFragment.this));

        }
        return rootView;
    }

    public final void buildDataRows() {
        // With no rows nothing is added, so the table keeps only its header row.
        if (dataRows != null && dataRows.size() > 0) {

            final int num = dataRows.size();

            // The update step passes the table, the row just filled and the index to
            // ListSteps.addRow. Its result becomes the next index, so that helper both places the
            // row and advances the loop.
            for(int i = 0; i < num; i = androidx.recyclerview.widget.ListSteps.addRow(-1, -2, salesTable, currentRow, i, 1)) {

                currentRow = new TableRow(getActivity());
                androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, currentRow);
                currentRow.setBackgroundResource(R.drawable.tableborder);
                new HashMap();

                // Cells follow HashMap iteration order, which is not insertion order, so columns
                // match the header only when both maps iterate the same way.
                for (final Map.Entry entry : dataRows.get(i).entrySet()) {
                    cellView = new TextView(getActivity());
                    cellView.setText((CharSequence) entry.getValue());
                    cellView.setTextColor(-16777216);
                    cellView.setTextSize(12.0f);
                    cellView.setGravity(Gravity.CENTER);
                    cellView.setBackgroundResource(R.drawable.tableborder);
                    cellView.setTypeface(Typeface.DEFAULT, 1);
                    androidx.appcompat.widget.TextSteps.setCellLayoutParams(-2, -2, cellView);
                    cellView.setPadding(15, 15, 15, 15);
                    currentRow.addView(cellView);
                }

                final ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
                androidx.recyclerview.widget.RequestSteps.setBorderPaint(shapeDrawable.getPaint(), Paint.Style.STROKE, shapeDrawable, -3355444);
            }
        }
    }

    public final void buildHeaderRow() {
        currentRow = new TableRow(getActivity());
        androidx.recyclerview.widget.RowSteps.setRowParams(-1, -2, currentRow);
        currentRow.setBackgroundResource(R.drawable.tableborder);
        // Every title map is flattened into this one row: two maps of three entries each give six
        // header cells.
        if (titleRows != null && titleRows.size() > 0) {
            final int num = titleRows.size();
            for(int i = 0; i < num; ++i) {
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                for (final Map.Entry entry : titleRows.get(i).entrySet()) {
                    final TextView hider = new TextView(getActivity());
                    androidx.appcompat.app.ScreenSteps.styleHeaderCell(hider, (CharSequence) entry.getValue(), -65536, 14.0f, 17);
                    hider.setBackgroundResource(R.drawable.tableborder);
                    AppUtils.styleTextView(hider, Typeface.DEFAULT, 1, -2, -2);
                    hider.setPadding(15, 15, 15, 15);
                    currentRow.addView(hider);
                }
            }
        }
        // An empty LinearLayout closes the row. The row goes to addTableRow even when there are no
        // titles, so a header row is added on every call.
        LinearLayout linearLayout =new LinearLayout(getActivity());
        NotificationIntentHelper.applyLayoutParams(-2, -2, linearLayout, R.drawable.tableborder);
        currentRow.addView(linearLayout);
        androidx.constraintlayout.core.parser.PrefsTableSteps.addTableRow(-1, -2, salesTable, currentRow);
    }

    /**
     * Stores a list under name through a helper, using the same default preferences file that
     * loadList reads.
     */
    public final void saveList(final String name, final ArrayList list) {
        androidx.constraintlayout.core.parser.PrefsTableSteps.storeListAsJson(list,
                PreferenceManager.getDefaultSharedPreferences(DashboardHelper.appContext).edit(), name);
    }

    public final ArrayList<HashMap<String, String>> loadList(final String s) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final Gson gson = new Gson();
        // The subclass keeps the full generic type, so Gson yields HashMap<String,String> entries
        // instead of its default map type.
        final TypeToken<ArrayList<HashMap<String, String>>> typeToken = new CommissionListTypeToken();
        // A missing key passes null to Gson, which returns null, not an empty list.
        return (ArrayList) gson.fromJson(defaultSharedPreferences.getString(s, (String)null), typeToken.getType());
    }

}
