/*
 * Builds a commission report screen for one group of records. On view creation it copies every
 * entry of DayRecharge.allRecords whose value1 matches, ignoring case, the value1 of this class's
 * allRecords at index pos into filteredRecords. It then feeds that list both to a
 * RechargeExpandableAdapter and to a TableLayout built by hand. The stored "clickaction"
 * preference picks which of the two is shown, and the list and table toggle layouts switch between
 * them at runtime. A floating action button expands to a filter action that resets the DayRecharge
 * date states and opens the activity's filter popup, while text and button colors come from the
 * "color" and "fontcolor" preferences.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prefs.PrefsStore;
import app.ui3.RechargeExpandableAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixdenia.DayRecharge;
import com.ixdenia.R;
import com.ixdenia.Views.Button_ipay;
import com.ixdenia.Views.FontTextView;
import com.ixdenia.model.RecordModel;

import java.util.ArrayList;

public class CommissionFragment3 extends Fragment {
    /**
     * Index of the group the list keeps expanded, or -1 when none has been expanded yet; only
     * SingleExpandListener reads and updates it.
     */
    public int expandedGroup = -1;
    public LinearLayout listViewButtonLayout, tableViewButtonLayout, fabEditLayout, fabPhotoLayout;
    /**
     * True while the main FAB shows its filter action; hideFabOptions sets it back to false.
     */
    public boolean fabExpanded = false;
    public FloatingActionButton fabMain, fabPhoto;
    /**
     * Row being built by addTableHeader or addTableRows; each row replaces it, so after a build it
     * refers to the last row added.
     */
    public TableRow tr;
    public RelativeLayout dataContainer;
    /**
     * Cells of the data row most recently built; addTableRows reassigns them for each row and
     * recolors them before moving on.
     */
    public TextView nameText, serviceText, serviceTypeText, amountText, chargesText, dateText, serialNoText;
    public TableLayout table;
    public HorizontalScrollView tableScroll;
    public LinearLayout tableContainer;
    public DayRecharge activity;
    /**
     * Index into this class's allRecords whose value1 selects the records to show; it comes from
     * the fragment arguments and stays 0 when there are none.
     */
    public int pos;
    public FontTextView current_bal, totalcommissionvalue, totaldiscountvalues;
    /**
     * Static, so it is shared across instances; onCreateView replaces it with a fresh empty list
     * on each view creation before filling it.
     */
    public static ArrayList<RecordModel> filteredRecords;
    public static TextView txt_no_data;
    public ExpandableListView expandableListView;
    public PrefsStore settings;

    /**
     * Static list read at index pos during filtering; it must hold an element at pos when
     * onCreateView runs, otherwise the filter step throws and the outer catch skips the rest of
     * the setup.
     */
    public static ArrayList<RecordModel> allRecords;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.commissionservice, container, false);
        // Any exception during setup is printed and rootView is still returned, so every step
        // after the failing one is skipped.
        try {
            txt_no_data = rootView.findViewById(R.id.txt_no_data);
            settings = new PrefsStore(getContext());
            filteredRecords = new ArrayList<>();
            dataContainer = rootView.findViewById(R.id.ll_view);
            // The cast needs the host activity to be a DayRecharge; the fragment uses it later to
            // open the filter popup.
            activity = (DayRecharge) getActivity();
            dataContainer.setVisibility(View.GONE);
            tableContainer = rootView.findViewById(R.id.tablelayout);
            table = rootView.findViewById(R.id.daysalestable);
            tableScroll = (HorizontalScrollView) rootView.findViewById(R.id.horizontalScrollView1);
            Button_ipay cardviewreport = rootView.findViewById(R.id.cardviewreport);
            Button_ipay dayviewreport = rootView.findViewById(R.id.dayviewreport);

            Bundle bundle = getArguments();
            if (bundle != null) {
                String name = bundle.getString("name");
                String age = bundle.getString("age");
                // This int becomes pos, which picks the reference record for the filter below.
                pos = bundle.getInt("\u00efvalue");
            }

            current_bal = rootView.findViewById(R.id.current_bal);

            totalcommissionvalue = rootView.findViewById(R.id.totalcommissionvalue);
            totaldiscountvalues = rootView.findViewById(R.id.totaldiscountvalues);

// Bind views
            tableViewButtonLayout = rootView.findViewById(R.id.tableview);
            listViewButtonLayout = rootView.findViewById(R.id.listviewdata);

            LinearLayout fabContainer = rootView.findViewById(R.id.layoutFabSettings);
            fabEditLayout = rootView.findViewById(R.id.layoutFabEdit);
            fabPhotoLayout = rootView.findViewById(R.id.layoutFabPhoto);
            fabMain = rootView.findViewById(R.id.fab);
            fabPhoto = rootView.findViewById(R.id.fabPhoto);

            // The balance and both totals start empty.
            current_bal.setText(null);
            totalcommissionvalue.setText(null);
            totaldiscountvalues.setText("");

            // Hide all buttons initially
            hideFabOptions();
            expandableListView = rootView.findViewById(R.id.expandableListView);




            // Main FAB click toggles sub-actions
            fabMain.setOnClickListener(v -> {
                // Expanding shows only the filter action and keeps the edit layout invisible. It
                // removes both view toggles from the layout with GONE rather than INVISIBLE.
                if (fabExpanded) {
                    hideFabOptions();
                } else {
                    fabEditLayout.setVisibility(View.INVISIBLE);
                    fabPhotoLayout.setVisibility(View.VISIBLE);
                    tableViewButtonLayout.setVisibility(View.GONE);
                    listViewButtonLayout.setVisibility(View.GONE);
                    fabExpanded = true;
                }
            });

            // Closes the FAB menu, then resets both DayRecharge date states to "firstcheck" before
            // showFilterPopup is called, so they already hold that value when the popup code runs.
            fabPhotoLayout.setOnClickListener(v -> {
                DayRecharge.toDateState = "firstcheck";
                DayRecharge.fromDateState = "firstcheck";

                hideFabOptions();
                activity.showFilterPopup();
            });

            // Shows the expandable list and hides both the table container and its horizontal
            // scroller; these three visibilities change together so exactly one view is on screen.
            listViewButtonLayout.setOnClickListener(v -> {
                hideFabOptions();
                expandableListView.setVisibility(View.VISIBLE);
                tableContainer.setVisibility(View.GONE);
                tableScroll.setVisibility(View.GONE);
            });

            // The reverse of the list toggle: the table and its scroller become visible and the
            // list is removed.
            tableViewButtonLayout.setOnClickListener(v -> {
                hideFabOptions();

                expandableListView.setVisibility(View.GONE);
                tableContainer.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.VISIBLE);
            });

            // Called again after the listeners are set, so the FAB menu starts collapsed with
            // fabExpanded false.
            hideFabOptions();

            String fromDateState = DayRecharge.fromDateState;


            // The filter step is skipped entirely when DayRecharge.allRecords is null or empty.
            // For example, if allRecords.get(pos).getValue1() is "Mobile", entries whose value1 is
            // "MOBILE" or "mobile" are copied and all others are left out.
            if (DayRecharge.allRecords != null && DayRecharge.allRecords.size() > 0) {
                for (int i = 0; i < DayRecharge.allRecords.size(); i++) {
                    if(allRecords.get(pos).getValue1().equalsIgnoreCase(DayRecharge.allRecords.get(i).getValue1())) {
                        // Each match is copied field by field into a new RecordModel, so
                        // filteredRecords holds its own objects rather than the activity's.
                        RecordModel model = new RecordModel();
                        model.setValue4(DayRecharge.allRecords.get(i).getValue4());
                        model.setValue6(DayRecharge.allRecords.get(i).getValue6());
                        model.setValue5(DayRecharge.allRecords.get(i).getValue5());
                        model.setValue3(DayRecharge.allRecords.get(i).getValue3());
                        model.setValue2(DayRecharge.allRecords.get(i).getValue2());
                        model.setValue1(DayRecharge.allRecords.get(i).getValue1());
                        filteredRecords.add(model);

                    }

                }


                // The adapter, group listener and table are built only when at least one record
                // matched; otherwise the no-data text shows and the list is hidden.
                if (filteredRecords != null && filteredRecords.size() > 0) {
                    txt_no_data.setVisibility(View.GONE);
                    RechargeExpandableAdapter adapterNew = new RechargeExpandableAdapter(
                            filteredRecords, getActivity()
                    );

                    expandableListView.setAdapter(adapterNew);
                    // Keeps at most one group open at a time; see SingleExpandListener.
                    expandableListView.setOnGroupExpandListener(new SingleExpandListener());
                    // add header and rows

                    try {
                        // Clearing first means a rebuild replaces the header and rows instead of
                        // appending a second set. A failure while building the table is printed
                        // and does not stop the view choice below.
                        table.removeAllViews();
                        addTableHeader();
                        addTableRows();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Any stored value other than exactly "table" selects the list view.
                    String clickaction = settings.getString("clickaction");
                    if (!clickaction.equals("table")) {
                        tableContainer.setVisibility(View.GONE);
                        expandableListView.setVisibility(View.VISIBLE);
                        tableScroll.setVisibility(View.GONE);
                    } else {
                        tableContainer.setVisibility(View.VISIBLE);
                        tableScroll.setVisibility(View.VISIBLE);
                        expandableListView.setVisibility(View.GONE);
                    }
                } else {
                    txt_no_data.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);

                }
            }
            // Runs whenever setup reaches this point, including when the filter step was skipped
            // or found no matches, so its choice of list or table is the one that stays. With no
            // matches and a setting other than "table", it makes the list visible again after the
            // branch above hid it.
            String clickaction = settings.getString("clickaction");
            if (!clickaction.equals("table")) {
                tableContainer.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.GONE);
            } else {
                tableContainer.setVisibility(View.VISIBLE);
                tableScroll.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
            }

            // Tints the FABs last, once both FAB views are bound.
            applyFabTint();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rootView;
    }

    /**
     * Adds one header row of bordered, bold cells: S.NO, Service, Service Type, Amount, Charges,
     * Margin and Operatory Key, then an empty bordered LinearLayout as a final cell. Each cell
     * wraps its content with 15 px padding, and the text starts red until the preference check
     * below.
     */
    public final void addTableHeader() {
        TableRow.LayoutParams width = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        tr = new TableRow(getContext());
        tr.setLayoutParams(width);

        //sno
        tr.setBackgroundResource(R.drawable.tableborder);
        TextView blank = new TextView(getContext());
        blank.setText("S.NO");
        blank.setTextColor(Color.RED);
        blank.setTextSize(14);
        blank.setGravity(Gravity.CENTER);
        blank.setBackgroundResource(R.drawable.tableborder);

        // Set layout parameters for the blank TextView
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );
        blank.setLayoutParams(layoutParams);

        // Set padding
        blank.setPadding(15, 15, 15, 15);
        blank.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Add the blank TextView to the TableRow
        tr.addView(blank);

        //service
        TextView operatory = new TextView(getContext());
        operatory.setText("Service");
        operatory.setTextColor(Color.RED);
        operatory.setGravity(Gravity.CENTER);
        operatory.setTextSize(14);
        operatory.setBackgroundResource(R.drawable.tableborder);
        operatory.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        operatory.setPadding(15, 15, 15, 15);
        operatory.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(operatory);

        //recharge type
        TextView rechargetype = new TextView(getContext());
        rechargetype.setText("Service Type");
        rechargetype.setTextColor(Color.RED);
        rechargetype.setGravity(Gravity.CENTER);
        rechargetype.setTextSize(14);
        rechargetype.setBackgroundResource(R.drawable.tableborder);
        rechargetype.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        rechargetype.setPadding(15, 15, 15, 15);
        rechargetype.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(rechargetype);

        //amount
        TextView amount = new TextView(getContext());
        amount.setText("Amount");
        amount.setTextColor(Color.RED);
        amount.setTextSize(14);
        amount.setGravity(Gravity.CENTER);
        amount.setBackgroundResource(R.drawable.tableborder);
        amount.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        amount.setPadding(15, 15, 15, 15);
        amount.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(amount);

        //charge
        TextView charge = new TextView(getContext());
        charge.setText("Charges");
        charge.setTextColor(Color.RED);
        charge.setTextSize(14);
        charge.setBackgroundResource(R.drawable.tableborder);
        charge.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        charge.setPadding(15, 15, 15, 15);
        charge.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(charge);

        //margin
        TextView date = new TextView(getContext());
        date.setText("Margin");
        date.setTextColor(Color.RED);
        date.setTextSize(14);
        date.setGravity(Gravity.CENTER);
        date.setBackgroundResource(R.drawable.tableborder);
        date.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        date.setPadding(15, 15, 15, 15);
        date.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(date);

        TextView operatorykey = new TextView(getContext());
        operatorykey.setText("Operatory Key ");
        operatorykey.setTextColor(Color.RED);
        operatorykey.setTextSize(14);
        operatorykey.setGravity(Gravity.CENTER);
        operatorykey.setBackgroundResource(R.drawable.tableborder);
        operatorykey.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        operatorykey.setPadding(15, 15, 15, 15);
        operatorykey.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tr.addView(operatorykey);

        // Empty bordered cell that closes the header row.
        LinearLayout blank1 = new LinearLayout(getContext());
        TableRow.LayoutParams param = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );

        blank1.setLayoutParams(param);
        blank1.setBackgroundResource(R.drawable.tableborder);
        tr.addView(blank1);
        // The row is attached before its colors are settled; colors set afterwards still apply to
        // the attached views.
        table.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

        // Recolors the header from the "fontcolor" preference with an exact, case-sensitive
        // comparison. "#ffffff" keeps every header red, while any other non-empty value such as
        // "#336699" is parsed and applied to all seven text cells. A null or empty value leaves
        // them red. A value parseColor rejects fails on the first cell, so all cells stay red and
        // the error is printed.
        try {
            String color = settings.getString("color");
            String fontColor = settings.getString("fontcolor");

            if (fontColor != null && fontColor.length() > 0) {
                if (fontColor.equals("#ffffff")) {
                    blank.setTextColor(Color.RED);
                    operatory.setTextColor(Color.RED);
                    amount.setTextColor(Color.RED);
                    charge.setTextColor(Color.RED);
                    date.setTextColor(Color.RED);
                    operatorykey.setTextColor(Color.RED);
                    rechargetype.setTextColor(Color.RED);
                } else {
                    blank.setTextColor(Color.parseColor(fontColor));
                    operatory.setTextColor(Color.parseColor(fontColor));
                    amount.setTextColor(Color.parseColor(fontColor));
                    charge.setTextColor(Color.parseColor(fontColor));
                    date.setTextColor(Color.parseColor(fontColor));
                    operatorykey.setTextColor(Color.parseColor(fontColor));
                    rechargetype.setTextColor(Color.parseColor(fontColor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one data row for each entry of filteredRecords, in list order. From left to right the
     * cells hold the serial number, then value2, value1, value4, value6, value5 and value3 of the
     * record. The value6 cell is blue and right-aligned and the value4 cell is right-aligned; the
     * rest are centered and black.
     */
    public final void addTableRows() {
        // Local counter that shadows the field pos; the field, which chose the filter record, is
        // not changed here.
        int pos = 0;
        // With an empty list the no-data text shows, the list is hidden, and the loop below adds
        // no rows.
        if (filteredRecords.size() == 0) {
                txt_no_data.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
        }
        while (pos < filteredRecords.size()) {

            // The serial number is one-based: the record at index 0 shows "1" and the one at index
            // 4 shows "5".
            int size = pos + 1;

            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT
            );

            tr = new TableRow(getContext());
            tr.setLayoutParams(layoutParams);


            tr.setBackgroundResource(R.drawable.tableborder); // Make sure this drawable exists

            // Serial number TextView
            serialNoText = new TextView(getContext());
            serialNoText.setText(Integer.toString(size));
            serialNoText.setTextColor(Color.BLACK);
            serialNoText.setTextSize(12);
            serialNoText.setGravity(Gravity.CENTER);
            serialNoText.setBackgroundResource(R.drawable.tableborder);
            serialNoText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            TableRow.LayoutParams newparam = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT
            );
            serialNoText.setLayoutParams(newparam);
            serialNoText.setPadding(15, 15, 15, 15);

            tr.addView(serialNoText);

            // Service TextView
            serviceText = new TextView(getContext());
            serviceText.setText(String.valueOf(filteredRecords.get(pos).getValue2()));
            serviceText.setTextSize(12);
            serviceText.setGravity(Gravity.CENTER);
            serviceText.setBackgroundResource(R.drawable.tableborder);
            serviceText.setPadding(15, 15, 15, 15);
            serviceText.setTextColor(Color.BLACK);
            serviceText.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            serviceText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            tr.addView(serviceText);

            // Service type TextView
            nameText = new TextView(getContext());
            nameText.setText(String.valueOf(filteredRecords.get(pos).getValue1()));
            nameText.setTextSize(12);
            nameText.setGravity(Gravity.CENTER);
            nameText.setBackgroundResource(R.drawable.tableborder);
            nameText.setPadding(15, 15, 15, 15);
            nameText.setTextColor(Color.BLACK);
            nameText.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            nameText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            tr.addView(nameText);

            // Amount TextView
            dateText = new TextView(getContext());
            dateText.setText(filteredRecords.get(pos).getValue4());
            dateText.setTextColor(Color.BLACK);
            dateText.setGravity(Gravity.RIGHT);
            dateText.setTextSize(12);
            dateText.setBackgroundResource(R.drawable.tableborder);
            dateText.setPadding(15, 15, 15, 15);
            dateText.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            dateText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            tr.addView(dateText);

            // Charges TextView
            serviceTypeText = new TextView(getContext());
            // The DEFAULT bold typeface set a few lines down replaces this SANS_SERIF one, because
            // the later call wins.
            serviceTypeText.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            serviceTypeText.setText(filteredRecords.get(pos).getValue6());
            serviceTypeText.setTextSize(12);
            serviceTypeText.setBackgroundResource(R.drawable.tableborder);
            serviceTypeText.setTextColor(Color.BLUE);
            serviceTypeText.setGravity(Gravity.RIGHT);
            serviceTypeText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            serviceTypeText.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            serviceTypeText.setPadding(15, 15, 15, 15);
            tr.addView(serviceTypeText);

            // Margin TextView
            amountText = new TextView(getContext());
            amountText.setText(String.valueOf(filteredRecords.get(pos).getValue5()));
            amountText.setTextSize(12);
            amountText.setBackgroundResource(R.drawable.tableborder);
            amountText.setPadding(15, 15, 15, 15);
            amountText.setTextColor(Color.BLACK);
            amountText.setGravity(Gravity.CENTER);
            amountText.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            amountText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            tr.addView(amountText);

            // Operatory key TextView
            chargesText = new TextView(getContext());
            chargesText.setText(String.valueOf(filteredRecords.get(pos).getValue3()));
            chargesText.setTextSize(12);
            chargesText.setGravity(Gravity.CENTER);
            chargesText.setBackgroundResource(R.drawable.tableborder);
            chargesText.setPadding(15, 15, 15, 15);
            chargesText.setTextColor(Color.BLACK);
            chargesText.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            chargesText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            tr.addView(chargesText);

            // Border drawable (built but not attached to the row)
            ShapeDrawable rectShapeDrawable = new ShapeDrawable(new RectShape());
            Paint paint = rectShapeDrawable.getPaint();
            paint.setColor(Color.LTGRAY);  // Border color
            paint.setStyle(Paint.Style.STROKE);


            // Add the row to the table
            TableLayout.LayoutParams layoutParam = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT
            );

            table.addView(tr, layoutParam);

            // The counter advances before the color step, so an exception there cannot make the
            // loop repeat the same record.
            pos++;
            // Recolors this row from "fontcolor". Exactly "#ffffff" turns all seven cells black,
            // including the otherwise blue value6 cell. Any other non-empty value, such as
            // "#336699", colors all seven cells, and null or empty keeps the defaults. A parse
            // failure is printed and the loop goes on with the next row.
            try {
                String color = settings.getString("color");
                String fontColor = settings.getString("fontcolor");

                if (fontColor != null && fontColor.length() > 0) {
                    if (fontColor.equals("#ffffff")) {
                        serviceText.setTextColor(Color.parseColor("#000000"));
                        serialNoText.setTextColor(Color.parseColor("#000000"));

                        serviceTypeText.setTextColor(Color.parseColor("#000000"));
                        amountText.setTextColor(Color.parseColor("#000000"));
                        chargesText.setTextColor(Color.parseColor("#000000"));
                        dateText.setTextColor(Color.parseColor("#000000"));
                        nameText.setTextColor(Color.parseColor("#000000"));
                    } else {
                        serviceText.setTextColor(Color.parseColor(fontColor));
                        serialNoText.setTextColor(Color.parseColor(fontColor));

                        serviceTypeText.setTextColor(Color.parseColor(fontColor));
                        amountText.setTextColor(Color.parseColor(fontColor));
                        chargesText.setTextColor(Color.parseColor(fontColor));
                        dateText.setTextColor(Color.parseColor(fontColor));
                        nameText.setTextColor(Color.parseColor(fontColor));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Keeps a single group expanded. For example, with group 1 open, expanding group 3 collapses
     * group 1 and records 3; expanding 3 again collapses nothing. Collapsing a group by hand does
     * not reset expandedGroup, so the next expansion of another group calls collapseGroup on a
     * group that is already closed.
     */
    public final class SingleExpandListener implements ExpandableListView.OnGroupExpandListener {
        @Override
        public void onGroupExpand(int groupPosition) {
            if (expandedGroup != -1 && groupPosition != expandedGroup) {
                expandableListView.collapseGroup(expandedGroup);
            }
            expandedGroup = groupPosition;
        }
    }
    /**
     * Closes the FAB menu. INVISIBLE keeps the four layouts' space, unlike GONE, and fabExpanded
     * goes back to false so the next main FAB click expands the menu again.
     */
    public final void hideFabOptions() {
        fabEditLayout.setVisibility(View.INVISIBLE);
        fabPhotoLayout.setVisibility(View.INVISIBLE);
        tableViewButtonLayout.setVisibility(View.INVISIBLE);
        listViewButtonLayout.setVisibility(View.INVISIBLE);
        fabExpanded = false;
    }
    /**
     * Tints both FABs with the "color" preference. A null or empty value leaves the default tint,
     * and a value parseColor rejects is printed before either FAB changes.
     */
    public final void applyFabTint() {
        try {
            String color = settings.getString("color");
            String fontColor = settings.getString("fontcolor");

            if (color != null && color.length() > 0) {
                fabMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
                fabPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only defers to the base class; no items are inflated here.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns false for the search action, so the click is not consumed here; every other item id
     * throws NullPointerException.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            return false;
        }
        throw new NullPointerException();
    }
}
