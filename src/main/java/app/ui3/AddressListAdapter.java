/*
 * Shows saved addresses as checkable rows in a RecyclerView, one string map per row.
 * onCreateViewHolder inflates a row and AddressViewHolder looks up its five views.
 * onBindViewHolder builds the address text from the map's keys, draws the check box from
 * selectedPosition, and attaches new delete and row click listeners that carry this adapter and
 * the row's map. The constructor keeps the caller's list by reference, so later edits to it show
 * here once the adapter is notified.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AddressActionListener;
import com.ixdenia.R;
import com.ixdenia.accessories.StarCheckOutActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {
    public final AddressActionListener callback;

    public ArrayList<HashMap<String, String>> addresses = new ArrayList<>();
    /**
     * Index of the row drawn with the checked background; -1 matches no position, so every row
     * starts unchecked.
     */
    public int selectedPosition = -1;


    public final class AddressViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteButton;
        public final AppCompatCheckBox checkBox;
        public final AppCompatTextView typeText;
        public final AppCompatTextView fullAddressText;
        public final LinearLayout parentLayout;

        public AddressViewHolder(View view) {
            super(view);
            deleteButton = view.findViewById(R.ViewIds.deleteaddress);
            checkBox = view.findViewById(R.ViewIds.check_box_address);
            typeText = view.findViewById(R.ViewIds.text_view_address_type);
            fullAddressText = view.findViewById(R.ViewIds.text_view_full_address);
            parentLayout = view.findViewById(R.ViewIds.addressparentlayout);
        }
    }

    public AddressListAdapter(ArrayList arrayList, StarCheckOutActivity.AddressAdapterListener listener) {
        this.addresses = arrayList;
        this.callback = listener;
    }

    @Override
    public final void onBindViewHolder(AddressViewHolder holder, int position) {
        HashMap<String, String> map = this.addresses.get(position);

        // Both branches set a background because a recycled holder still carries the drawable from
        // the row it showed before.
        if (this.selectedPosition == position) {
            holder.checkBox.setBackgroundResource(R.drawable.ic_checkbox_checked);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.ic_checkboxnothing);
        }
        // A new listener is made on every bind so that it refers to this row's map, not the map
        // the recycled holder last showed.
        holder.deleteButton.setOnClickListener(new DeleteAddressClickListener(this, map));
        if ("Home".equalsIgnoreCase(map.get("off_type"))) {
            holder.typeText.setText(map.get("off_type"));
            StringBuilder sb = new StringBuilder();
            sb.append(map.get("name"));
            sb.append(",");
            sb.append(map.get("landmark"));
            StringBuilder sb2 = new StringBuilder();
            sb2.append(((sb.toString() + ", ") + map.get("city")) + "," + map.get("state"));
            StringBuilder sb3 = new StringBuilder();
            sb3.append(((sb2.toString() + ", ") + map.get("pincode")) + ", ");
            sb3.append(map.get("address"));
            StringBuilder sb4 = new StringBuilder();
            sb4.append(((sb3.toString() + "\n") + map.get("mobile")) + "\n");
            sb4.append(map.get("nearbyparcel"));
            sb4.append(",");
            sb4.append(map.get("par_off_loc"));
            holder.fullAddressText.setText(sb4.toString());
        }
        holder.typeText.setText(map.get("off_type"));
        // With name A, landmark L, city C, state S, pincode P, address X and mobile M, the text so
        // far reads "A,L, C,S, P, X," followed by a newline, M and another newline.
        StringBuilder sb5 = new StringBuilder();
        sb5.append(map.get("name"));
        sb5.append(",");
        sb5.append(map.get("landmark"));
        StringBuilder sb6 = new StringBuilder();
        sb6.append(((sb5.toString() + ", ") + map.get("city")) + "," + map.get("state"));
        StringBuilder sb7 = new StringBuilder();
        sb7.append(((sb6.toString() + ", ") + map.get("pincode")) + ", ");
        sb7.append(map.get("address"));
        sb7.append(",");
        StringBuilder sb8 = new StringBuilder();
        sb8.append(((sb7.toString() + "\n") + map.get("mobile")) + "\n");
        // nearbyparcel and par_off_loc must both be present, since a null value throws here. With
        // values N and O the text ends in "N,O"; with both empty it ends after the mobile line.
        if (!map.get("nearbyparcel").equals("")) {
            sb8.append(map.get("nearbyparcel"));
        }
        if (!map.get("par_off_loc").equals("")) {
            sb8.append("," + map.get("par_off_loc"));
        }
        holder.fullAddressText.setText(sb8.toString());
        holder.parentLayout.setOnClickListener(new ItemClickListener2(this, holder, map));
    }

    @Override
    public final int getItemCount() {
        return this.addresses.size();
    }

    @Override
    public final AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;

        inflate = androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.checkout_address_list_item_view, viewGroup, false);

        return new AddressViewHolder(inflate);
    }
}
