/*
 * Screen where the user picks a price or departure ordering, bus-type filters and a set of rows
 * from a searchable list, then returns those choices to the caller in a result intent. onCreate
 * loads the incoming choices from the launching intent into static fields and shows them in the
 * checkboxes. Only after that does it attach listeners, so later taps keep the statics and the
 * boxes in step. The four ordering boxes act as one radio group, while the bus-type boxes write
 * into the statics through separate listener classes. Two full-screen popups show filterable lists
 * whose displayed rows live in fields of this activity. Apply packs the statics and
 * selectedTravels into the result and finishes; reset clears them.
 */
package com.ixdenia.courier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ScreenSteps;
import androidx.recyclerview.widget.RecyclerView;

import app.api.MessageCallback;
import com.ixdenia.R;
import app.courier.ui.CourierFilterApplyListener;
import app.courier.ui.CourierFilterClearListener;
import app.courier.ui.CourierPopupCloseListener;
import app.courier.ui.CourierPopupDismissListener;
import app.prefs.PrefsStore;
import session.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Selection state is held in static fields, so it is shared with the separate checkbox listener
 * classes and lasts beyond one instance; onCreate reloads it from each launching intent.
 */
public class CourierFilterActivity extends AppCompatActivity
{
    public CheckBox amCheckBox;
    public CheckBox pmAmCheckBox;
    public BoardingPointAdapter boardingAdapter;
    /**
     * Rows the boarding popup binds and counts. The adapter constructor sets it, and each
     * published search replaces it, so it can hold a filtered subset of the adapter's source list.
     */
    public ArrayList<HashMap<String, String>> boardingPoints;
    /**
     * Source list given to a new BoardingPointAdapter each time the boarding popup opens.
     */
    public final ArrayList<HashMap<String, String>> boardingPointsBackup;
    public TextView boardingCountText;
    public RelativeLayout boardingLayout;
    public Button applyButton;
    public TextView backButton;
    public TextView busTypeLabelText;
    public CheckBox acCheckBox;
    public CheckBox nonAcCheckBox;
    public CheckBox seaterCheckBox;
    public CheckBox sleeperCheckBox;
    /**
     * String form of the AC choice, 'true' or 'false'; this form goes into the result intent.
     */
    public static String acFilter;
    /**
     * Boolean form of the AC choice; in this class the apply handler only logs it.
     */
    public static boolean acSelected;
    public TextView departureLabelText;
    /**
     * 'AM_PM', 'PM_AM' or empty, where empty means no departure ordering is chosen.
     */
    public static String departureTo = "";
    public TextView filterByLabelText;
    public CheckBox highLowCheckBox;
    public TextView highLowText;
    public TextView droppingCountText;
    public CheckBox lowHighCheckBox;
    public TextView lowHighText;
    public static boolean nonAcSelected;
    public static String nonAcFilter;
    public OperatorAdapter operatorAdapter;
    /**
     * Rows the operator popup binds and counts. The operator adapter's constructor and its
     * published search results both replace it.
     */
    public ArrayList<HashMap<String, String>> operatorList;
    public RelativeLayout operatorLayout;
    public TextView operatorLabelText;
    public TextView operatorCountText;
    public PopupWindow popupWindow;
    public TextView resetView;
    public StringBuilder textBuilder;

    public static boolean seaterSelected;
    public static String seaterFilter;
    public static boolean sleeperSelected;
    public static String sleeperFilter;
    /**
     * Unfiltered rows for the operator popup, taken from the session store in onCreate.
     */
    public ArrayList<HashMap<String, String>> operatorSource;
    public TextView sortByLabelText;
    public RelativeLayout toolbarLayout;
    /**
     * Strings added and removed by SelectionCallback. Its size is shown as the operator count, a
     * non-empty list makes operator rows restore their check state, and apply returns it to the
     * caller.
     */
    public ArrayList<String> selectedTravels;
    /**
     * Sent as OPR_COUNT on apply and set back to 0 by reset.
     */
    public int operatorCount;
    public TextView priceText;
    /**
     * 'high_low', 'low_high' or empty, where empty means no price ordering is chosen.
     */
    public static String priceRange = "";
    public TextView amPmText;
    public TextView pmAmText;

    static {
        new ArrayList<>();
        // The bus-type filter strings start empty rather than 'true' or 'false', until onCreate or
        // a checkbox listener sets them.
        acFilter = "";
        nonAcFilter = "";
        seaterFilter = "";
        sleeperFilter = "";
    }

    /**
     * Keeps selectedTravels in step with row choices: onMessage removes the given string and
     * onError adds it. add does not check for an existing copy, so duplicates can build up, and
     * remove drops only the first match.
     */
    public final class SelectionCallback implements MessageCallback
    {
        @Override
        public final void onMessage(final String s) {
            CourierFilterActivity.this.selectedTravels.remove(s);
        }

        @Override
        public final void onError(final String s) {
            CourierFilterActivity.this.selectedTravels.add(s);
        }
    }

    /**
     * Boarding-point list adapter with two references: boardingPointsFiltered is the list that
     * searches run over, and the activity's boardingPoints is the list that rows bind to.
     */
    public final class BoardingPointAdapter extends RecyclerView.Adapter implements Filterable
    {
        public ArrayList<HashMap<String, String>> boardingPointsFiltered;
        public BoardingPointAdapter(final ArrayList<HashMap<String, String>> boardingPointsFiltered, final CourierFilterActivity obj) {
            this.boardingPointsFiltered = boardingPointsFiltered;
            // Both references start as the same list object, so they stay identical until a search
            // publishes a narrower list into the activity field.
            CourierFilterActivity.this.boardingPoints = boardingPointsFiltered;
            boardingPointsFiltered.toString();
            Log.e("Adapter", obj.toString());
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            // Uses the same row layout as the operator adapter: a checkbox plus a city-name text.
            return new BoardingPointHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.points_list_item, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ((BoardingPointHolder)holder).cityNameText.setText((CharSequence)CourierFilterActivity.this.boardingPoints.get(position).get("via"));
        }

        @Override
        public final int getItemCount() {
            // Counts the displayed list, not the source, so a search changes the row count.
            return CourierFilterActivity.this.boardingPoints.size();
        }

        @Override
        public final Filter getFilter() {
            // Returns a new filter on each call; the filter keeps no state and reads the adapter's
            // lists each time it runs.
            return new BoardingPointFilter();
        }

        /**
         * Holds the row's city-name text, which onBindViewHolder fills from the row's 'via' entry.
         */
        public final class BoardingPointHolder extends RecyclerView.ViewHolder
        {
            public View rowView;
            public final TextView cityNameText;

            public BoardingPointHolder(final View itemView) {
                super(itemView);
                rowView = null;
                rowView = itemView;
                CheckBox pointCheckBox = (CheckBox)itemView.findViewById(R.id.chk_point);
                cityNameText = (TextView)itemView.findViewById(R.id.city_name);
                RelativeLayout cityNameLayout = (RelativeLayout)itemView.findViewById(R.id.rl_cityname);
            }
        }
        /**
         * Case-insensitive prefix search on each row's 'via' value. For example, the query 'Ma'
         * becomes 'ma', which keeps 'Market Road' but drops 'Old Market', because only the start
         * of the text is compared.
         */
        public final class BoardingPointFilter extends Filter
        {
            /**
             * Under the Filter contract this runs on a worker thread, and publishResults runs
             * later on the main thread. The shared activity list is therefore swapped only in
             * publishResults.
             */
            @Override
            public final FilterResults performFiltering(final CharSequence charSequence) {
                final FilterResults values = new FilterResults();
                final ArrayList list = new ArrayList();
                // When the source is null, it is rebuilt as a copy of the currently displayed
                // list, and later searches run over that copy.
                if (BoardingPointAdapter.this.boardingPointsFiltered == null) {
                    BoardingPointAdapter.this.boardingPointsFiltered = new ArrayList(CourierFilterActivity.this.boardingPoints);
                }
                // A null or empty query publishes the whole source list, which undoes any earlier
                // search.
                if (charSequence != null && charSequence.length() != 0) {
                    final String lowerCase = charSequence.toString().toLowerCase();
                    for (int i = 0; i < BoardingPointAdapter.this.boardingPointsFiltered.size(); ++i) {
                        // Each row map must have a 'via' entry here; a missing one makes
                        // toLowerCase throw on null.
                        if (((String)((HashMap)BoardingPointAdapter.this.boardingPointsFiltered.get(i)).get("via")).toLowerCase().startsWith(lowerCase.toString())) {
                            list.add(BoardingPointAdapter.this.boardingPointsFiltered.get(i));
                        }
                    }
                    values.count = list.size();
                    values.values = list;
                }
                else {
                    values.count = BoardingPointAdapter.this.boardingPointsFiltered.size();
                    values.values = BoardingPointAdapter.this.boardingPointsFiltered;
                }
                return values;
            }

            @Override
            public final void publishResults(final CharSequence charSequence, final FilterResults values) {
                // Only the displayed list is replaced, while boardingPointsFiltered keeps every
                // row. Each new query therefore filters from the full set, not from the previous
                // result.
                CourierFilterActivity.this.boardingPoints = (ArrayList<HashMap<String, String>>)values.values;
                BoardingPointAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Operator list adapter with the same split as the boarding adapter: operators is the search
     * source and the activity's operatorList is the bound list. It also stores a SelectionCallback
     * and the owning activity.
     */
    public final class OperatorAdapter extends RecyclerView.Adapter implements Filterable
    {
        public ArrayList<HashMap<String, String>> operators;
        public final MessageCallback selectionCallback;
        public final CourierFilterActivity activity;

        public OperatorAdapter(final ArrayList<HashMap<String, String>> operators, final CourierFilterActivity obj, final SelectionCallback selectionCallback) {
            this.operators = operators;
            CourierFilterActivity.this.operatorList = operators;
            operators.toString();
            this.selectionCallback = selectionCallback;
            this.activity = obj;
            Log.e("Adapter", obj.toString());
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            // Uses the same row layout as the boarding adapter.
            return new OperatorHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.points_list_item, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final OperatorHolder operatorHolder = (OperatorHolder)holder;
            operatorHolder.cityNameText.setText((CharSequence)CourierFilterActivity.this.operatorList.get(position).get("via"));
            // Check state is copied from the row's 'status' entry only while selectedTravels is
            // non-empty. In that case the entry must exist, because equals is called on it.
            if (CourierFilterActivity.this.selectedTravels.size() > 0) {
                operatorHolder.checkBox.setChecked(CourierFilterActivity.this.operatorList.get(position).get("status").equals("true"));
            }
            final String before = "#000000";
            // The listener is attached after setChecked, so restoring the saved state above does
            // not fire this position's new listener.
            operatorHolder.checkBox.setOnCheckedChangeListener(new ViaCheckListener(this, position));
            try {
                final PrefsStore prefsStore = new PrefsStore(CourierFilterActivity.this.getApplicationContext());
                final String text = PrefsStore.getText("fontcolor");
                // A non-empty 'fontcolor' preference tints the row text, with '#ffffff' swapped
                // for black. For example, '#ffffff' draws black and '#336699' draws as given. A
                // value that Color.parseColor rejects throws, the catch logs it, and the text
                // color stays unchanged.
                if (text.length() > 0) {
                    TextView textView = operatorHolder.cityNameText;
                    String s;
                    if (text.equals("#ffffff")) {
                        s = before;
                    }
                    else {
                        s = text;
                    }
                    textView.setTextColor(Color.parseColor(s));
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public final int getItemCount() {
            // Counts the displayed list, so search results change the row count.
            return CourierFilterActivity.this.operatorList.size();
        }

        @Override
        public final Filter getFilter() {
            return new OperatorFilter();
        }

        /**
         * Unlike the boarding holder, this holder keeps the row checkbox so that bind can set it
         * and listen to it.
         */
        public final class OperatorHolder extends RecyclerView.ViewHolder
        {
            public final CheckBox checkBox;
            public final TextView cityNameText;
            public View rowView;

            public OperatorHolder( final View itemView) {
                super(itemView);
                rowView = null;
                rowView = itemView;
                checkBox = (CheckBox)itemView.findViewById(R.id.chk_point);
                cityNameText = (TextView)itemView.findViewById(R.id.city_name);
                RelativeLayout cityNameLayout = (RelativeLayout)itemView.findViewById(R.id.rl_cityname);
            }
        }
        /**
         * Same prefix rule as the boarding filter, applied to operators. A null source is rebuilt
         * from a copy of the displayed operatorList, and an empty query restores every row.
         */
        public final class OperatorFilter extends Filter
        {
            @Override
            public final FilterResults performFiltering(final CharSequence charSequence) {
                final FilterResults values = new FilterResults();
                final ArrayList list = new ArrayList();
                if (OperatorAdapter.this.operators == null) {
                    OperatorAdapter.this.operators = new ArrayList(CourierFilterActivity.this.operatorList);
                }
                if (charSequence != null && charSequence.length() != 0) {
                    final String lowerCase = charSequence.toString().toLowerCase();
                    for (int i = 0; i < OperatorAdapter.this.operators.size(); ++i) {
                        if (((String)((HashMap)OperatorAdapter.this.operators.get(i)).get("via")).toLowerCase().startsWith(lowerCase.toString())) {
                            list.add(OperatorAdapter.this.operators.get(i));
                        }
                    }
                    values.count = list.size();
                    values.values = list;
                }
                else {
                    values.count = OperatorAdapter.this.operators.size();
                    values.values = OperatorAdapter.this.operators;
                }
                return values;
            }

            @Override
            public final void publishResults(final CharSequence charSequence, final FilterResults values) {
                // Replaces only operatorList, so operators keeps all rows. Positions handed to
                // ViaCheckListener in later binds index into this new list.
                CourierFilterActivity.this.operatorList = (ArrayList<HashMap<String, String>>)values.values;
                OperatorAdapter.this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Starts with empty lists and a zero count. onCreate later replaces selectedTravels with the
     * intent's list and operatorSource with the session store's list.
     */
    public CourierFilterActivity() {
        this.operatorList = new ArrayList<HashMap<String, String>>();
        this.operatorCount = 0;
        this.operatorSource = new ArrayList<>();
        this.selectedTravels = new ArrayList<>();
        this.boardingPointsBackup = ScreenSteps.newList();
    }

    /**
     * Binds the views, loads the incoming choices into the statics, shows them in the checkboxes,
     * then attaches listeners and applies theme colors. The listeners are attached after the
     * checkbox setup so that the setup does not trigger their radio-group logic.
     */
    @Override
    public final void onCreate(Bundle callback) {
        super.onCreate(callback);
        this.setContentView(R.layout.courierfilter);
        this.highLowCheckBox = (CheckBox)this.findViewById(R.id.cb_high_low);
        this.lowHighCheckBox = (CheckBox)this.findViewById(R.id.cb_low_high);
        this.amCheckBox = (CheckBox)this.findViewById(R.id.cb_am_pm);
        this.pmAmCheckBox = (CheckBox)this.findViewById(R.id.cb_pm_am);
        CheckBox cabsCheckBox = (CheckBox)this.findViewById(R.id.cb_cabs);
        acCheckBox = (CheckBox)this.findViewById(R.id.chk_ac);
        nonAcCheckBox = (CheckBox)this.findViewById(R.id.chk_non_ac);
        seaterCheckBox = (CheckBox)this.findViewById(R.id.chk_seater);
        sleeperCheckBox = (CheckBox)this.findViewById(R.id.chk_sleeper);
        this.operatorCountText = (TextView)this.findViewById(R.id.operator_count);
        this.boardingCountText = (TextView)this.findViewById(R.id.boarding_count);
        this.droppingCountText = (TextView)this.findViewById(R.id.dropping_count);
        this.resetView = (TextView)this.findViewById(R.id.reset);
        this.backButton = (TextView)this.findViewById(R.id.back_btn);
        this.applyButton = (Button)this.findViewById(R.id.btn_apply);
        this.operatorLayout = (RelativeLayout)this.findViewById(R.id.layout_operator);
        this.boardingLayout = (RelativeLayout)this.findViewById(R.id.layout_board_point);
        RelativeLayout droppingLayout = (RelativeLayout)this.findViewById(R.id.layout_drop_point);
        // The restored-state parameter is reused to hold the 'BUNDLE' extra. The launching intent
        // must carry this extra, because getString is called on it directly. Its booleans fill the
        // Selected statics.
        callback = this.getIntent().getBundleExtra("BUNDLE");
        CourierFilterActivity.priceRange = callback.getString("PRICE_RANGE");
        CourierFilterActivity.departureTo = callback.getString("DEPARTURE_TO");
        CourierFilterActivity.acSelected = callback.getBoolean("AC", false);
        CourierFilterActivity.nonAcSelected = callback.getBoolean("NON_AC", false);
        CourierFilterActivity.seaterSelected = callback.getBoolean("SEATER", false);
        CourierFilterActivity.sleeperSelected = callback.getBoolean("SLEEPER", false);
        this.toolbarLayout = (RelativeLayout)this.findViewById(R.id.toolbar1);
        this.sortByLabelText = (TextView)this.findViewById(R.id.sortByLabel);
        this.priceText = (TextView)this.findViewById(R.id.price);
        this.highLowText = (TextView)this.findViewById(R.id.high_low);
        this.lowHighText = (TextView)this.findViewById(R.id.low_high);
        this.busTypeLabelText = (TextView)this.findViewById(R.id.busTypeLabel);
        this.filterByLabelText = (TextView)this.findViewById(R.id.filterByLabel);
        this.operatorLabelText = (TextView)this.findViewById(R.id.operator);
        this.departureLabelText = (TextView)this.findViewById(R.id.departure);
        this.amPmText = (TextView)this.findViewById(R.id.am_pm);
        this.pmAmText = (TextView)this.findViewById(R.id.pm_am);
        // The intent must carry 'travelsArraylist', because its size is read below outside any try
        // block.
        this.selectedTravels = this.getIntent().getStringArrayListExtra("travelsArraylist");
        // These plain extras are read after the bundle, so PRICE_RANGE and DEPARTURE_TO from here
        // replace the bundle's values. AC, NON_AC, SEATER and SLEEPER arrive here as strings for
        // the Filter statics, while the bundle supplied the matching booleans.
        CourierFilterActivity.priceRange = this.getIntent().getStringExtra("PRICE_RANGE");
        CourierFilterActivity.departureTo = this.getIntent().getStringExtra("DEPARTURE_TO");
        CourierFilterActivity.acFilter = this.getIntent().getStringExtra("AC");
        CourierFilterActivity.nonAcFilter = this.getIntent().getStringExtra("NON_AC");
        CourierFilterActivity.seaterFilter = this.getIntent().getStringExtra("SEATER");
        CourierFilterActivity.sleeperFilter = this.getIntent().getStringExtra("SLEEPER");
        // Rows for the operator popup come from the session store's boardingPoints list.
        this.operatorSource = SessionStore.getInstance().boardingPoints;
        final int size = this.selectedTravels.size();
        // The operator count shown at start is the number of strings passed in.
        this.operatorCountText.setText((CharSequence)String.valueOf(size));
        // If any value read above is null, its equals call throws; the catch logs the error and
        // the remaining boxes keep their layout state. A priceRange or departureTo value other
        // than those listed leaves both of its boxes as laid out.
        try {
            if (CourierFilterActivity.priceRange.equals("")) {
                this.highLowCheckBox.setChecked(false);
                this.lowHighCheckBox.setChecked(false);
            }
            else if (CourierFilterActivity.priceRange.equals("high_low")) {
                this.highLowCheckBox.setChecked(true);
                this.lowHighCheckBox.setChecked(false);
            }
            else if (CourierFilterActivity.priceRange.equals("low_high")) {
                this.highLowCheckBox.setChecked(false);
                this.lowHighCheckBox.setChecked(true);
            }
            if (CourierFilterActivity.departureTo.equals("")) {
                this.amCheckBox.setChecked(false);
                this.pmAmCheckBox.setChecked(false);
            }
            else if (CourierFilterActivity.departureTo.equals("AM_PM")) {
                this.amCheckBox.setChecked(true);
                this.pmAmCheckBox.setChecked(false);
            }
            else if (CourierFilterActivity.departureTo.equals("PM_AM")) {
                this.amCheckBox.setChecked(false);
                this.pmAmCheckBox.setChecked(true);
            }
            // Any string other than 'true', including an empty one, leaves the box unchecked.
            if (CourierFilterActivity.acFilter.equals("true")) {
                this.acCheckBox.setChecked(true);
            }
            else {
                this.acCheckBox.setChecked(false);
            }
            if (CourierFilterActivity.nonAcFilter.equals("true")) {
                this.nonAcCheckBox.setChecked(true);
            }
            else {
                this.nonAcCheckBox.setChecked(false);
            }
            if (CourierFilterActivity.seaterFilter.equals("true")) {
                this.seaterCheckBox.setChecked(true);
            }
            else {
                this.seaterCheckBox.setChecked(false);
            }
            if (CourierFilterActivity.sleeperFilter.equals("true")) {
                this.sleeperCheckBox.setChecked(true);
            }
            else {
                this.sleeperCheckBox.setChecked(false);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        SessionStore.getInstance();
        // Each tap builds a new full-screen popup with a fresh BoardingPointAdapter over
        // boardingPointsBackup, replacing popupWindow and boardingAdapter. popupWindow therefore
        // always refers to the popup opened last.
        this.boardingLayout.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                final ArrayList<HashMap<String, String>> backupPoints = CourierFilterActivity.this.boardingPointsBackup;
                final View inflate = CourierFilterActivity.this.getLayoutInflater().inflate(R.layout.search_bus_filter, (ViewGroup)null);
                final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.recycleView);
                final EditText editText = (EditText)inflate.findViewById(R.id.search_city);
                final ImageView imageView = (ImageView)inflate.findViewById(R.id.img_back);
                final TextView textView = (TextView)inflate.findViewById(R.id.txt_apply);
                CourierFilterActivity.this.boardingAdapter = new BoardingPointAdapter(backupPoints, CourierFilterActivity.this);
                textView.setOnClickListener((View.OnClickListener)new CourierFilterClearListener(CourierFilterActivity.this));
                recyclerView.setAdapter((RecyclerView.Adapter)CourierFilterActivity.this.boardingAdapter);
                (CourierFilterActivity.this.popupWindow = new PopupWindow(inflate, -1, -1, true)).setTouchable(true);
                CourierFilterActivity.this.popupWindow.setOutsideTouchable(true);
                CourierFilterActivity.this.popupWindow.setBackgroundDrawable(new BitmapDrawable(CourierFilterActivity.this.getResources(), (Bitmap)null));
                CourierFilterActivity.this.popupWindow.getContentView().setFocusableInTouchMode(true);
                CourierFilterActivity.this.popupWindow.getContentView().setFocusable(true);
                // Width and height -1 are MATCH_PARENT and gravity 17 is Gravity.CENTER, so the
                // popup covers the window. applyButton only supplies the window to attach to.
                CourierFilterActivity.this.popupWindow.showAtLocation((View)CourierFilterActivity.this.applyButton, 17, 0, 0);
                imageView.setOnClickListener((View.OnClickListener)new CourierPopupDismissListener(CourierFilterActivity.this));
                editText.addTextChangedListener(new OperatorSearchWatcher(CourierFilterActivity.this));
            }
        });
        // Builds the operator popup the same way, over operatorSource, and passes a
        // SelectionCallback so that row choices can update selectedTravels. It also tints the
        // search text, the apply text and the toolbar from the saved colors.
        this.operatorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final ArrayList<HashMap<String, String>> sourceList = CourierFilterActivity.this.operatorSource;
                final View inflate = CourierFilterActivity.this.getLayoutInflater().inflate(R.layout.search_bus_filter, null);
                final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.recycleView);
                final EditText editText = (EditText)inflate.findViewById(R.id.search_city);
                final ImageView imageView = (ImageView)inflate.findViewById(R.id.img_back);
                final TextView textView = (TextView)inflate.findViewById(R.id.txt_apply);
                final LinearLayout linearLayout = (LinearLayout)inflate.findViewById(R.id.toolbar1);
                new ArrayList<>();
                // A new adapter on each tap points operatorList back at operatorSource, so the
                // result of any earlier search is dropped.
                CourierFilterActivity.this.operatorAdapter = new OperatorAdapter(sourceList, CourierFilterActivity.this, new SelectionCallback());
                if (CourierFilterActivity.this.selectedTravels.size() > 0) {
                    for (int i = 0; i < CourierFilterActivity.this.selectedTravels.size(); ++i) {
                    }
                }
                textView.setOnClickListener(new CourierFilterApplyListener(CourierFilterActivity.this));
                recyclerView.setAdapter((RecyclerView.Adapter)CourierFilterActivity.this.operatorAdapter);
                (CourierFilterActivity.this.popupWindow = new PopupWindow(inflate, -1, -1, true)).setTouchable(true);
                CourierFilterActivity.this.popupWindow.setOutsideTouchable(true);
                CourierFilterActivity.this.popupWindow.setBackgroundDrawable(new BitmapDrawable(CourierFilterActivity.this.getResources(), (Bitmap)null));
                CourierFilterActivity.this.popupWindow.getContentView().setFocusableInTouchMode(true);
                CourierFilterActivity.this.popupWindow.getContentView().setFocusable(true);
                CourierFilterActivity.this.popupWindow.showAtLocation((View)CourierFilterActivity.this.applyButton, 17, 0, 0);
                imageView.setOnClickListener((View.OnClickListener)new CourierPopupCloseListener(CourierFilterActivity.this));
                editText.addTextChangedListener(new ViaSearchWatcher(CourierFilterActivity.this));
                // With 'fontcolor' set to '#ffffff', only the search text turns black and the
                // apply text keeps its color; any other non-empty value colors both. A non-empty
                // 'color' preference paints the toolbar and the apply text background. If
                // parseColor rejects a value, the catch skips the remaining color steps.
                try {
                    final PrefsStore prefsStore = new PrefsStore(CourierFilterActivity.this.getApplicationContext());
                    final String text = PrefsStore.getText("fontcolor");
                    final String before = PrefsStore.getText("color");
                    if (text.length() > 0) {
                        if (text.equals("#ffffff")) {
                            editText.setTextColor(Color.parseColor("#000000"));
                        }
                        else {
                            editText.setTextColor(Color.parseColor(text));
                            textView.setTextColor(Color.parseColor(text));
                        }
                    }
                    if (before.length() > 0) {
                        linearLayout.setBackgroundColor(Color.parseColor(before));
                        textView.setBackgroundColor(Color.parseColor(before));
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The two price boxes and the two departure boxes act as one radio group: checking any one
        // clears the other three. setChecked(false) notifies only a box that was checked, and that
        // box's listener writes an empty value. The static is therefore written last. For example,
        // with low-high on, checking high-low first sets priceRange to '' through the low-high
        // listener, then to 'high_low'.
        this.highLowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                String priceRange = "";
                if (b) {
                    CourierFilterActivity.this.lowHighCheckBox.setChecked(false);
                    CourierFilterActivity.this.amCheckBox.setChecked(false);
                    CourierFilterActivity.this.pmAmCheckBox.setChecked(false);
                    priceRange = "high_low";
                }
                CourierFilterActivity.priceRange = priceRange;
            }
        });
        // Mirror of the high-low handler. Unchecking writes an empty priceRange, which means no
        // price ordering.
        this.lowHighCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                String priceRange = "";
                if (b) {
                    CourierFilterActivity.this.amCheckBox.setChecked(false);
                    CourierFilterActivity.this.pmAmCheckBox.setChecked(false);
                    CourierFilterActivity.this.highLowCheckBox.setChecked(false);
                    priceRange = "low_high";
                }
                CourierFilterActivity.priceRange = priceRange;
            }
        });
        // Checking a departure box also clears both price boxes, whose listeners empty priceRange.
        // The chosen departure value is written after that chain of calls, so the chain cannot
        // overwrite it.
        this.amCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                String departureTo = "";
                if (b) {
                    CourierFilterActivity.this.pmAmCheckBox.setChecked(false);
                    CourierFilterActivity.this.lowHighCheckBox.setChecked(false);
                    CourierFilterActivity.this.highLowCheckBox.setChecked(false);
                    departureTo = "AM_PM";
                }
                CourierFilterActivity.departureTo = departureTo;
            }
        });
        // Same as the AM-PM handler, but for 'PM_AM'.
        this.pmAmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                String departureTo = "";
                if (b) {
                    CourierFilterActivity.this.amCheckBox.setChecked(false);
                    CourierFilterActivity.this.lowHighCheckBox.setChecked(false);
                    CourierFilterActivity.this.highLowCheckBox.setChecked(false);
                    departureTo = "PM_AM";
                }
                CourierFilterActivity.departureTo = departureTo;
            }
        });
        // The bus-type boxes are independent of each other and of the ordering group; each
        // listener updates only its own pair of statics.
        CourierFilterActivity.this.acCheckBox.setOnCheckedChangeListener(new AcCheckListener());
        CourierFilterActivity.this.nonAcCheckBox.setOnCheckedChangeListener(new NonAcCheckListener());
        CourierFilterActivity.this.seaterCheckBox.setOnCheckedChangeListener(new SeaterCheckListener());
        CourierFilterActivity.this.sleeperCheckBox.setOnCheckedChangeListener(new SleeperCheckListener());
        // Returns the choices to the caller. Bus-type choices go out as their 'true' or 'false'
        // strings, the boarding and dropping counts are fixed at 0, and selectedTravels is sent
        // inside a nested bundle under 'BUNDLEtravelsArraylist'. Result code -1 is RESULT_OK.
        CourierFilterActivity.this.applyButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                // The log shows the boolean Selected forms, which the result intent does not
                // carry.
                Log.e("Filter ", "Filter  PRICE_RANGE  " + CourierFilterActivity.priceRange + "  DEPARTURE_TO   " + CourierFilterActivity.departureTo + "  AC " + CourierFilterActivity.acSelected + "  NON_AC " + CourierFilterActivity.nonAcSelected + "  SEATER " + CourierFilterActivity.seaterSelected + "  SLEEPER " + CourierFilterActivity.sleeperSelected);
                final Intent intent = new Intent();
                intent.putExtra("PRICE_RANGE", CourierFilterActivity.priceRange);
                intent.putExtra("DEPARTURE_TO", CourierFilterActivity.departureTo);
                intent.putExtra("AC", CourierFilterActivity.acFilter);
                intent.putExtra("NON_AC", CourierFilterActivity.nonAcFilter);
                intent.putExtra("SEATER", CourierFilterActivity.seaterFilter);
                intent.putExtra("SLEEPER", CourierFilterActivity.sleeperFilter);
                intent.putExtra("CABS", false);
                intent.putExtra("OPR_COUNT", CourierFilterActivity.this.operatorCount);
                intent.putExtra("BOARD_COUNT", 0);
                intent.putExtra("DROP_COUNT", 0);
                final Bundle extras = new Bundle();
                extras.putSerializable("travelsArraylist", CourierFilterActivity.this.selectedTravels);
                intent.putExtra("BUNDLEtravelsArraylist", extras);
                CourierFilterActivity.this.setResult(-1, intent);
                CourierFilterActivity.this.finish();
            }
        });
        // The statics are reset before the boxes are unchecked, so listeners fired by each
        // setChecked(false) write the same cleared values. The filter strings become 'false'
        // rather than empty, which matches what the checkbox listeners write.
        this.resetView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            public void onClick(final View view) {
                CourierFilterActivity.priceRange = "";
                CourierFilterActivity.departureTo = "";
                CourierFilterActivity.acSelected = false;
                CourierFilterActivity.nonAcSelected = false;
                CourierFilterActivity.seaterSelected = false;
                CourierFilterActivity.sleeperSelected = false;
                CourierFilterActivity.acFilter = "false";
                CourierFilterActivity.nonAcFilter = "false";
                CourierFilterActivity.seaterFilter = "false";
                CourierFilterActivity.sleeperFilter = "false";
                CourierFilterActivity.this.acCheckBox.setChecked(false);
                CourierFilterActivity.this.nonAcCheckBox.setChecked(false);
                CourierFilterActivity.this.seaterCheckBox.setChecked(false);
                CourierFilterActivity.this.sleeperCheckBox.setChecked(false);
                CourierFilterActivity.this.highLowCheckBox.setChecked(false);
                CourierFilterActivity.this.lowHighCheckBox.setChecked(false);
                CourierFilterActivity.this.amCheckBox.setChecked(false);
                CourierFilterActivity.this.pmAmCheckBox.setChecked(false);
                // The count and its label go back to 0 together with the cleared list, so a
                // following apply sends OPR_COUNT 0 and an empty list.
                CourierFilterActivity.this.operatorCount = 0;
                CourierFilterActivity.this.selectedTravels.clear();
                CourierFilterActivity.this.operatorCountText.setText((CharSequence)"0");
            }
        });
        // Screen theme from the saved preferences. A font color of '#ffffff' turns the labels
        // black but leaves the back, apply, count and reset text as laid out; any other non-empty
        // value colors all of them. A non-empty 'color' sets the toolbar and apply button
        // background. A parse error stops the remaining color steps.
        try {
            final PrefsStore prefsStore = new PrefsStore(this);
            final String text = PrefsStore.getText("fontcolor");
            final String before = PrefsStore.getText("color");
            if (text.length() > 0) {
                if (text.equals("#ffffff")) {
                    this.departureLabelText.setTextColor(Color.parseColor("#000000"));
                    this.amPmText.setTextColor(Color.parseColor("#000000"));
                    this.pmAmText.setTextColor(Color.parseColor("#000000"));
                    this.sortByLabelText.setTextColor(Color.parseColor("#000000"));
                    this.priceText.setTextColor(Color.parseColor("#000000"));
                    this.highLowText.setTextColor(Color.parseColor("#000000"));
                    this.lowHighText.setTextColor(Color.parseColor("#000000"));
                    this.busTypeLabelText.setTextColor(Color.parseColor("#000000"));
                    this.filterByLabelText.setTextColor(Color.parseColor("#000000"));
                    this.operatorLabelText.setTextColor(Color.parseColor("#000000"));
                }
                else {
                    this.departureLabelText.setTextColor(Color.parseColor(text));
                    this.amPmText.setTextColor(Color.parseColor(text));
                    this.pmAmText.setTextColor(Color.parseColor(text));
                    this.backButton.setTextColor(Color.parseColor(text));
                    this.applyButton.setTextColor(Color.parseColor(text));
                    this.operatorCountText.setTextColor(Color.parseColor(text));
                    this.resetView.setTextColor(Color.parseColor(text));
                    this.sortByLabelText.setTextColor(Color.parseColor(text));
                    this.priceText.setTextColor(Color.parseColor(text));
                    this.highLowText.setTextColor(Color.parseColor(text));
                    this.lowHighText.setTextColor(Color.parseColor(text));
                    this.busTypeLabelText.setTextColor(Color.parseColor(text));
                    this.filterByLabelText.setTextColor(Color.parseColor(text));
                    this.operatorLabelText.setTextColor(Color.parseColor(text));
                }
            }
            if (before.length() > 0) {
                this.toolbarLayout.setBackgroundColor(Color.parseColor(before));
                this.applyButton.setBackgroundColor(Color.parseColor(before));
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }
}
