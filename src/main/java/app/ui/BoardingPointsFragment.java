/*
 * Shows the boarding points passed in as a JSON array string and lets the user select one.
 * onCreateView turns each array object into a PaymentInfo: address goes to name, bpId to value,
 * bpName to type and time to code. The list is then given to BoardingPointAdapter. The adapter
 * binds each row, checks the radio button only at selectedPosition, and colours the text from the
 * saved "fontcolor". selectPoint stores the selected position, passes the point's id, name and
 * time to the hosting BoardingDroppingPointsActivityNew and moves its pager to page 1.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.SessionStore;
import app.model.PaymentInfo;
import app.prefs.PrefsStore;

import com.ixdenia.BoardingDroppingPointsActivityNew;
import com.ixdenia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONException;

public class BoardingPointsFragment extends Fragment {

    /**
     * The list is final and never cleared here, so each onCreateView call appends to whatever it
     * already holds.
     */
    public final ArrayList<PaymentInfo> points = new ArrayList<>();
    public View rootView;
    public RecyclerView recyclerView;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_boarding_dropping_points, container, false);
        recyclerView = rootView.findViewById(R.ViewIds.recycleView);
        // Any failure outside JSON parsing is caught here; the view is still returned, possibly
        // with no adapter.
        try {
            Bundle args = getArguments();
            if (getArguments() != null) {
                int type = args.getInt("type");
                String tripID = args.getString("tripID");
                // Must be a JSON array string. A JSONException stops parsing, and no adapter is
                // set even if some points were already added.
                String BOArray = args.getString("BOArrayList");
                try {
                    JsonArrayWrapper boardingPointArray = new JsonArrayWrapper(BOArray);

                    for (int i = 0; i < boardingPointArray.length(); i++) {
                        JsonObjectWrapper boardingPointObject = boardingPointArray.getObject(i);
                        PaymentInfo point = new PaymentInfo();
                        // The field names do not match their contents. name holds the address,
                        // value the id, type the point name and code the time text.
                        point.name = boardingPointObject.getString("address");
                        point.value = boardingPointObject.getString("bpId");
                        point.type = boardingPointObject.getString("bpName");
                        boardingPointObject.getString("landmark");
                        boardingPointObject.getString("location");
                        point.code = boardingPointObject.getString("time");
                        points.add(point);
                    }
                    BoardingPointAdapter adapter = new BoardingPointAdapter(points, getActivity());
                    recyclerView.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    public final class BoardingPointAdapter extends RecyclerView.Adapter {
        public final ArrayList<PaymentInfo> points;
        public final Activity activity;
        /**
         * Position of the selected point, -1 while none is selected.
         */
        public int selectedPosition = -1;

        /**
         * Keeps the fragment's own list rather than a copy, so both share one list.
         */
        public BoardingPointAdapter(ArrayList<PaymentInfo> points, FragmentActivity fragmentActivity) {
            this.points = points;
            this.activity = fragmentActivity;
        }

        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

            return new BoardingPointViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.boarding_point_list_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            final BoardingPointViewHolder boardingPointViewHolder = (BoardingPointViewHolder) viewHolder;
            final PaymentInfo item = points.get(position);
            boardingPointViewHolder.addressLine1.setText(item.type);
            boardingPointViewHolder.addressLine2.setText(item.name);
            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
            final SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
            try {
                displayFormat.format(parseFormat.parse(item.code));
            } catch (ParseException e) {
            }
            // The time is shown as the raw "time" string.
            boardingPointViewHolder.timeText.setText(item.code);
            // Both branches are needed because rows are recycled: a reused row must be unchecked
            // explicitly. With selectedPosition at -1, no row is checked.
            if (position == selectedPosition) {
                boardingPointViewHolder.radioButton.setChecked(true);
            } else {
                boardingPointViewHolder.radioButton.setChecked(false);

            }
            // Both views carry the row position as an Integer tag, which selectPoint reads back as
            // the new selection.
            boardingPointViewHolder.radioButton.setTag(position);
            boardingPointViewHolder.pointLayout.setTag(position);
            boardingPointViewHolder.pointLayout.setOnClickListener(new ActionClickListener(this, item));
            boardingPointViewHolder.radioButton.setOnClickListener(new ItemClickListener(this, item));
            try {

                new PrefsStore(getContext());
                String fontcolor = PrefsStore.getText("fontcolor");
                PrefsStore.getText("color");
                // The value "#ffffff" is swapped for black text, and any other non-empty value is
                // applied as given. An unparseable colour throws into the catch below and leaves
                // the default colours.
                if (fontcolor != null && fontcolor.length() > 0) {
                    if (fontcolor.equals("#ffffff")) {
                        boardingPointViewHolder.addressLine1.setTextColor(Color.parseColor("#000000"));
                        boardingPointViewHolder.addressLine2.setTextColor(Color.parseColor("#000000"));
                        boardingPointViewHolder.timeText.setTextColor(Color.parseColor("#000000"));
                    } else {
                        boardingPointViewHolder.addressLine1.setTextColor(Color.parseColor(fontcolor));
                        boardingPointViewHolder.addressLine2.setTextColor(Color.parseColor(fontcolor));
                        boardingPointViewHolder.timeText.setTextColor(Color.parseColor(fontcolor));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return points.size();
        }

        /**
         * Selects the point whose position is the clicked view's tag, rebinds the
         * list and passes the chosen point to the activity.
         */
        public static void selectPoint(BoardingPointAdapter adapter, View view, String bpId, String boardingPoint, String opMode) {
            // The tag must be the Integer set in onBindViewHolder. notifyDataSetChanged then
            // rebinds every row, so only the new row shows as checked.
            adapter.selectedPosition = (Integer) view.getTag();
            adapter.notifyDataSetChanged();
            // The adapter's activity must be a BoardingDroppingPointsActivityNew, or this cast
            // throws ClassCastException.
            BoardingDroppingPointsActivityNew pointsActivity = (BoardingDroppingPointsActivityNew) adapter.activity;
            int position = adapter.selectedPosition;
            pointsActivity.boardingPointId = bpId;
            pointsActivity.boardingPointName = boardingPoint;
            pointsActivity.boardingTime = opMode;
            // When boardingpointinfo holds exactly one entry, the values passed in are replaced by
            // SessionStore's boardingPoints at the same position, and the review step starts. That
            // list must therefore reach this position.
            if (pointsActivity.boardingpointinfo.size() == 1) {
                pointsActivity.boardingPointId = SessionStore.getInstance().boardingPoints.get(position).value;
                pointsActivity.boardingPointName = SessionStore.getInstance().boardingPoints.get(position).type;
                pointsActivity.boardingTime = SessionStore.getInstance().boardingPoints.get(position).code;
                pointsActivity.proceedToReview();
            }
            // Page 1 is shown in every case, after proceedToReview when it runs.
            pointsActivity.viewPager.setCurrentItem(1);
        }

        public final class BoardingPointViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public final TextView addressLine1;
            public final TextView addressLine2;
            public final TextView timeText;
            public final RelativeLayout pointLayout;
            public final RadioButton radioButton;

            public BoardingPointViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.addressLine1 = this.itemView.findViewById(R.ViewIds.address1);
                this.addressLine2 = this.itemView.findViewById(R.ViewIds.address2);
                this.timeText = this.itemView.findViewById(R.ViewIds.time);
                this.pointLayout = this.itemView.findViewById(R.ViewIds.ll_point);
                this.radioButton = this.itemView.findViewById(R.ViewIds.radio_btn);
            }
        }
    }
}
