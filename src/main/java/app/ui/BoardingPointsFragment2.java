/*
 * Shows a selectable list of boarding points that arrive as a JSON array string under the
 * DOArrayList argument. onCreateView turns each array entry into a PaymentInfo and hands the list
 * to BoardingPointAdapter, which draws one row per point with a radio button and the stored font
 * colour. A selection goes through selectPoint, which records the row as selectedPosition and
 * rebinds every row so only one radio stays checked. It then writes the point into the host
 * activity and moves on to the review step once seats have been chosen.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SessionStore;
import app.model.PaymentInfo;
import app.prefs.PrefsStore;

import com.ixdenia.BoardingDroppingPointsActivityNew;
import com.ixdenia.R;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import org.json.JSONException;

public class BoardingPointsFragment2 extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public final ArrayList<PaymentInfo> points = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_boarding_dropping_points, container, false);

        recyclerView = rootView.findViewById(R.id.recycleView);

        try {
            Bundle args = getArguments();
            // Without arguments the list stays empty and no adapter is set.
            if (getArguments() != null) {
                args.getInt("type");
                args.getString("tripID");
                String payload = args.getString("DOArrayList");

                JsonArrayWrapper array = new JsonArrayWrapper(payload);

                for (int i = 0; i < array.length(); i++) {
                    JsonObjectWrapper item = array.getJSONObject(i);

                    // PaymentInfo fields are reused: name holds the address, value the bpId, type
                    // the bpName and code the time.
                    PaymentInfo point = new PaymentInfo();
                    point.name = item.getString("address");
                    point.value = item.getString("bpId");
                    point.type = item.getString("bpName");
                    item.getString("landmark");
                    item.getString("location");
                    point.code = item.getString("time");

                    points.add(point);
                }

                // The adapter is created only after every entry has been read; any exception while
                // reading skips this line, so the list stays blank.
                BoardingPointAdapter adapter = new BoardingPointAdapter(points, getActivity());
                recyclerView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    public final class BoardingPointAdapter extends RecyclerView.Adapter {
        public final ArrayList<PaymentInfo> items;
        public final Activity activity;
        /**
         * Position of the chosen row, or -1 while nothing is chosen, so no radio button starts
         * checked.
         */
        public int selectedPosition = -1;

        public BoardingPointAdapter(ArrayList items, FragmentActivity activity) {
            this.items = items;
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.boarding_point_list_item, parent, false);
            return new PointViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PointViewHolder pointHolder = (PointViewHolder) holder;
            final PaymentInfo point = items.get(position);
            // The name line shows the bpName and the address line the address, matching the field
            // reuse in onCreateView.
            pointHolder.bpNameView.setText(point.type);
            pointHolder.addressView.setText(point.name);
            pointHolder.timeView.setText(point.code);

            // Rows are recycled, so the checked state is set on every bind rather than left over
            // from an earlier row.
            pointHolder.radioButton.setChecked(position == selectedPosition);
            // Both views are tagged with the bound position; selectPoint reads a view's tag back
            // as an Integer to learn which row was picked.
            pointHolder.radioButton.setTag(position);
            pointHolder.pointLayout.setTag(position);
            pointHolder.pointLayout.setOnClickListener(new ActionClickListener2(this, point));
            pointHolder.radioButton.setOnClickListener(new ActionClickListener22(this, point));

            try {
                // The colour is a string from saved preferences; an empty or missing value keeps
                // the layout's colours, and a value Color.parseColor rejects is caught and
                // printed.
                String color = new PrefsStore(getContext()).getText("fontcolor");
                PrefsStore.getText("color");
                if (color != null && color.length() > 0) {
                    // White text would be unreadable on the list background, so fall back to black
                    if (color.equals("#ffffff")) {
                        pointHolder.bpNameView.setTextColor(Color.parseColor("#000000"));
                        pointHolder.addressView.setTextColor(Color.parseColor("#000000"));
                        pointHolder.timeView.setTextColor(Color.parseColor("#000000"));
                    } else {
                        pointHolder.bpNameView.setTextColor(Color.parseColor(color));
                        pointHolder.addressView.setTextColor(Color.parseColor(color));
                        pointHolder.timeView.setTextColor(Color.parseColor(color));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * selectedPosition is taken from the view's tag, so the view must carry the Integer set in
         * onBindViewHolder; notifyDataSetChanged then rebinds all rows so only that one shows as
         * checked.
         */
        public static void selectPoint(BoardingPointAdapter boardingPointAdapter, View view, String value, String type, String code) {
            boardingPointAdapter.selectedPosition = (Integer) view.getTag();
            boardingPointAdapter.notifyDataSetChanged();

            // The host activity must be a BoardingDroppingPointsActivityNew, or this cast throws.
            BoardingDroppingPointsActivityNew pointsActivity = (BoardingDroppingPointsActivityNew) boardingPointAdapter.activity;
            int selected = boardingPointAdapter.selectedPosition;
            pointsActivity.droppingPointId = value;
            pointsActivity.droppingPointName = type;
            pointsActivity.droppingTime = code;
            // With no seats picked, the passed values stay on the activity and a toast is shown
            // instead of moving on.
            if (pointsActivity.seats.equals("")) {
                Toast.makeText(pointsActivity, "Seats not selected", Toast.LENGTH_SHORT).show();
            } else {
                // Here the values are read again from SessionStore.droppingPoints at the same
                // index, so that list must line up with this adapter's items and hold at least
                // selected + 1 entries; picking row 2 reads droppingPoints.get(2).
                pointsActivity.droppingPointId = SessionStore.getInstance().droppingPoints.get(selected).value;
                pointsActivity.droppingPointName = SessionStore.getInstance().droppingPoints.get(selected).type;
                pointsActivity.droppingTime = SessionStore.getInstance().droppingPoints.get(selected).code;
                pointsActivity.proceedToReview();
            }
        }

        /**
         * Holds one row's views, looked up once when the row is created.
         */
        public final class PointViewHolder extends RecyclerView.ViewHolder {
            public final View itemView;
            public final TextView bpNameView;
            public final RelativeLayout pointLayout;
            public final TextView addressView;
            public final TextView timeView;
            public final RadioButton radioButton;

            public PointViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.bpNameView = itemView.findViewById(R.id.address1);
                this.addressView = itemView.findViewById(R.id.address2);
                this.timeView = itemView.findViewById(R.id.time);
                this.pointLayout = itemView.findViewById(R.id.ll_point);
                this.radioButton = itemView.findViewById(R.id.radio_btn);
            }
        }
    }
}
