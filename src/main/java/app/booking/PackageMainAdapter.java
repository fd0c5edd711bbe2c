/*
 * RecyclerView adapter for the package detail screen: each PackageDetailItem becomes a row showing
 * its title above a nested RecyclerView that lists the item's subItems through a SubmenuAdapter.
 */
package app.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.Packages.PackageActivity;
import com.ixdenia.R;

import java.util.ArrayList;

public final class PackageMainAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    public final ArrayList<PackageDetailItem> items;

    public PackageMainAdapter(ArrayList dataCourse, PackageActivity rec_serv) {
        this.items = dataCourse;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds the title view and the inner list, looked up once when a row is inflated from
     * packagemainview.
     */
    public static final class PackageMainViewHolder extends RecyclerView.ViewHolder  {

        public final TextView serviceNameView;
        public final RecyclerView packageRecycler;

        public PackageMainViewHolder(View view) {
            super(view);
            serviceNameView = view.findViewById(R.id.service_name);
            packageRecycler =  view.findViewById(R.id.recycleView);


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.packagemainview, parent, false);
        return new PackageMainAdapter.PackageMainViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


        PackageMainViewHolder holder = (PackageMainViewHolder) viewHolder;
        final PackageDetailItem packageItem = items.get(position);
        holder.packageRecycler.setHasFixedSize(true);
        // A new SubmenuAdapter is made on every bind, so a recycled row always shows the sub-items
        // for its current position.
        SubmenuAdapter submenuAdapter = new SubmenuAdapter(packageItem.subItems);
        holder.packageRecycler.setAdapter(submenuAdapter);
        // With nested scrolling off, the inner list moves with the outer one instead of scrolling
        // by itself.
        holder.packageRecycler.setNestedScrollingEnabled(false);



        holder.serviceNameView.setText(packageItem.title);
        // setTextSize(float) takes scaled pixels, so the title is 15sp.
        holder.serviceNameView.setTextSize(15);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
