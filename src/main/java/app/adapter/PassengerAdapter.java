/*
 * Shows passengers as RecyclerView rows with a check box each, remembers which positions are
 * checked, and sends every check change through PassengerCheckListener to the MessageCallback
 * supplied by the ticket screen. Binding copies four RoomInfo fields into the row and, as in the
 * bus list, tints them from the saved "fontcolor" preference.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.MessageCallback;
import app.model.RoomInfo;
import app.prefs.PrefsStore;

import com.ixdenia.Bus.BusGetTicketActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;

public final class PassengerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ArrayList<RoomInfo> passengers = new ArrayList<>();
    public final MessageCallback listener;
    /**
     * Check state keyed by adapter position, kept here because row views are recycled; positions
     * never toggled read as false.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

   /**
    * The passed list replaces the empty one from the field initializer and is used as is.
    */
   public PassengerAdapter(Context context, ArrayList<RoomInfo> list, BusGetTicketActivity.SeatListener busSelectedSeats) {
        this.context = context;
        this.passengers = list;
        this.listener = busSelectedSeats;
    }

   public final class PassengerViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox checkBox;
        public final TextView seatTxt;
        public final TextView nameTxt;
        public final TextView sexTxt;
        public final TextView ageTxt;

        public PassengerViewHolder(View view) {
            super(view);
            FontTextView bookAmount = (FontTextView) view.findViewById(R.id.booking_amount);
            this.checkBox = (CheckBox) view.findViewById(R.id.chk_point);
            this.seatTxt = (TextView) view.findViewById(R.id.passenger_seat);
            this.nameTxt = (TextView) view.findViewById(R.id.passenger_name);
            this.sexTxt = (TextView) view.findViewById(R.id.passenger_sex);
            this.ageTxt = (TextView) view.findViewById(R.id.passenger_age);
        }
    }

    @Override
    public int getItemCount() {
        return this.passengers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PassengerViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.bus_passenger_info_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PassengerViewHolder passengerViewHolder = (PassengerViewHolder) holder;
        passengerViewHolder.ageTxt.setText(this.passengers.get(i).id);
        passengerViewHolder.nameTxt.setText(this.passengers.get(i).date);
        passengerViewHolder.sexTxt.setText(this.passengers.get(i).name);
        passengerViewHolder.seatTxt.setText(this.passengers.get(i).status);
        PassengerCheckListener passengerCheckListener = new PassengerCheckListener(this, i);
        // Removing the old listener first stops setChecked on a recycled row from firing the
        // previous row's listener and recording a change for the wrong position.
        passengerViewHolder.checkBox.setOnCheckedChangeListener(null);
        // Restores the remembered state, which is unchecked for a position with no entry.
        passengerViewHolder.checkBox.setChecked(this.checkedPositions.get(i));
        passengerViewHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The state is stored before the callback runs, so a rebind triggered from the
            // callback already sees the new value.
            this.checkedPositions.put(i, isChecked);
            passengerCheckListener.onCheckedChanged(buttonView, isChecked);
        });

        try {
            new PrefsStore(this.context);
            // The result is discarded; only "fontcolor" affects the row.
            PrefsStore.getText("color");
            String text2 = PrefsStore.getText("fontcolor");
            if (text2 == null || text2.length() <= 0) {
                return;
            } else {
                // An exact "#ffffff" becomes black; other values are parsed and applied, and a
                // value parseColor rejects is caught below with no view changed. The check box is
                // never tinted.
                if (text2.equals("#ffffff")) {
                    passengerViewHolder.ageTxt.setTextColor(Color.parseColor("#000000"));
                    passengerViewHolder.nameTxt.setTextColor(Color.parseColor("#000000"));
                    passengerViewHolder.sexTxt.setTextColor(Color.parseColor("#000000"));
                    passengerViewHolder.seatTxt.setTextColor(Color.parseColor("#000000"));
                } else {
                    passengerViewHolder.ageTxt.setTextColor(Color.parseColor(text2));
                    passengerViewHolder.nameTxt.setTextColor(Color.parseColor(text2));
                    passengerViewHolder.sexTxt.setTextColor(Color.parseColor(text2));
                    passengerViewHolder.seatTxt.setTextColor(Color.parseColor(text2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
