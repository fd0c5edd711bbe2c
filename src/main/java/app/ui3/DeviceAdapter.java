/*
 * Lists devices in a RecyclerView, one row per map in devices, showing its "serial" and "type"
 * values. The row's "button" value is the label on both buttons and chooses which one is visible.
 * Every bind attaches new activate and deactivate click listeners that get this adapter and the
 * row position, and those listeners carry out the action. The listener field holds the activity's
 * confirmation callback for them to use.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DataCallback;

import com.ixdenia.Aeps.ActivateDeviceActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeviceAdapter extends RecyclerView.Adapter{

    public final DataCallback listener;
    public final ArrayList<HashMap<String,String>> devices;

    public DeviceAdapter(ActivateDeviceActivity activity, ArrayList<HashMap<String, String>> data, ActivateDeviceActivity.ActivationConfirmListener callback) {
        new HashMap<>();
        this.devices = data;
        this.listener = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout of a single list item (one row)
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activatdevice, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView id, type;
        Button btn_activate, btn_deactivate;
        // Bind the data for the current position
        DeviceViewHolder deviceLayout = (DeviceViewHolder) holder;
        ArrayList<HashMap<String, String>> data = this.devices;
        try {
            id = deviceLayout.serialText;
            type = deviceLayout.typeText;
            btn_activate = deviceLayout.activateButton;
            btn_deactivate = deviceLayout.deactivateButton;

            // Rows are maps, so a missing key yields null and the TextView shows nothing rather
            // than failing.
            id.setText(data.get(position).get("serial"));
            type.setText(data.get(position).get("type"));
            btn_deactivate.setText(data.get(position).get("button"));
            btn_activate.setText(data.get(position).get("button"));

            // Only the exact, case-sensitive "Activate" shows the activate button; any other label
            // shows the deactivate button. A row with no "button" entry throws here and is caught,
            // so its visibility and listeners stay as the recycled holder last had them.
            if (data.get(position).get("button").equals("Activate")){
                btn_activate.setVisibility(View.VISIBLE);
                btn_deactivate.setVisibility(View.GONE);
            }else {
                btn_activate.setVisibility(View.GONE);
                btn_deactivate.setVisibility(View.VISIBLE);
            }
            // Both listeners are replaced on every bind, so a recycled row never keeps the
            // position of the row it showed before.
            btn_activate.setOnClickListener(new ActivateClickListener(this, position));
            btn_deactivate.setOnClickListener(new DeactivateClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Reads the list passed in at construction, so the caller must notify the adapter after
        // changing that list.
        return this.devices.size();
    }


    public final class DeviceViewHolder extends RecyclerView.ViewHolder {

        public final TextView serialText;
        public final TextView typeText;

        public final View itemView;

        public final Button activateButton;
        public final Button deactivateButton;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            // The holder keeps its own reference to the row view alongside the one the base class
            // stores.
            this.itemView = itemView;
            FontTextView key = itemView.findViewById(R.id.key);
            serialText = (TextView) itemView.findViewById(R.id.serialnovalue);
            typeText = (TextView) itemView.findViewById(R.id.typevalue);
            Button btn_proceed = (Button) itemView.findViewById(R.id.btn_proceed);
            activateButton = itemView.findViewById(R.id.btn_activate);
            deactivateButton = itemView.findViewById(R.id.btn_deactivate);
        }
    }
}
