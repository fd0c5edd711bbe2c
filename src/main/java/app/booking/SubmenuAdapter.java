/*
 * Lists PackageDetailItem entries as bulleted rows. Each bind shows the item's name after a black
 * bullet and copies the same name into a subDetails view that stays hidden. On API level O and
 * later it also applies a text-sizing step to the name view.
 */
package app.booking;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

import java.util.ArrayList;

public final class SubmenuAdapter extends RecyclerView.Adapter<SubmenuAdapter.SubmenuViewHolder> {
    public final ArrayList<PackageDetailItem> items;

    @Override
    public final SubmenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SubmenuViewHolder(androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.packagesubmenu, viewGroup, false));
    }

    /**
     * Keeps the caller's list itself. Its entries must be PackageDetailItem, or onBindViewHolder
     * throws ClassCastException.
     */
    public SubmenuAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(SubmenuViewHolder submenuViewHolder, int position) {
        SubmenuViewHolder holder = submenuViewHolder;
        PackageDetailItem current = this.items.get(position);

        String name = current.name;

        // Set on every bind, so a recycled row always shows its name.
        holder.serviceName.setVisibility(View.VISIBLE);
        // The name is joined into HTML before parsing, so tags or entities in it are interpreted,
        // and a null name shows as "null".
        Spanned serviceTitle = Html.fromHtml("<font color='#000000'> ● </font>" + name);
        TextView serviceNameView = holder.serviceName;
        serviceNameView.setText(serviceTitle);

        // subDetails gets the name when it is non-empty, yet the view is GONE in both branches, so
        // none of its text is shown.
        String subDetail = current.name;
        if (!subDetail.equals("")) {
            StringBuilder s = new StringBuilder();
            s.append(subDetail);

            TextView subDetailsView = holder.subDetails;
            subDetailsView.setVisibility(View.GONE);
            subDetailsView.setText(s);
        } else {
            holder.subDetails.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.appcompat.widget.FieldTextSteps.enableAutoSize(serviceNameView);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class SubmenuViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView serviceName;
        public final TextView subDetails;
        public SubmenuViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.serviceName = itemView.findViewById(R.id.service_name);
            this.subDetails = itemView.findViewById(R.id.subdetailslayout);
        }
    }
}
