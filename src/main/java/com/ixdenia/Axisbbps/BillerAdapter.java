package com.ixdenia.Axisbbps;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;

import app.paging.PagedAdapter;
import app.prefs.DashboardHelper;
import app.svg.SvgImageHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of BBPS billers for one category. Rows come from filteredBillers, which BillerNameFilter
 * narrows by billerName; billers keeps the full list. A tap saves the biller's customerParams and
 * opens its form through itemSelectListener.
 */
public final class BillerAdapter extends PagedAdapter<HashMap<String, String>, BillerAdapter.ViewHolder> {

    public final Context context;
    public ArrayList<HashMap<String, String>> billers;
    public ArrayList<HashMap<String, String>> filteredBillers;
    public List<Map<String, String>> customerParams;
    public final DashboardHelper paramsCache;
    public ItemSelectListener itemSelectListener;

    public BillerAdapter(Context context, ArrayList<HashMap<String, String>> billers) {
        this.context = context;
        this.billers = billers;
        this.filteredBillers = billers;
        this.paramsCache = new DashboardHelper(context);
    }

    @Override
    public final int getItemCount() {
        return filteredBillers == null ? 0 : filteredBillers.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.axisdata, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> biller = filteredBillers.get(position);
        holder.nameText.setText(biller.get("billerName"));
        String image = biller.get("image");
        // A biller without an image shows the bundled noimage drawable.
        if (image == null || image.equals("")) {
            holder.imageView.setImageResource(R.drawable.noimage);
        } else {
            SvgImageHolder.getInstance().loadSvg(context)
                    .setListener(new NoImageFallbackListener(holder))
                    .clear()
                    .loadUri(Uri.parse(image), holder.imageView);
        }
        holder.card.setOnClickListener(new CustomerParamsClickListener(this, holder, position, biller));
        holder.imageView.setOnClickListener(new CustomerParamsTapListener(this, holder, position, biller));
    }

    /** Filters this adapter's billers by name, through the package's BillerNameFilter. */
    public class BillerNameFilter extends Filter {
        public final com.ixdenia.Axisbbps.BillerNameFilter nameFilter = new com.ixdenia.Axisbbps.BillerNameFilter(BillerAdapter.this);

        @Override
        public final FilterResults performFiltering(CharSequence query) {
            return nameFilter.performFiltering(query);
        }

        @Override
        public final void publishResults(CharSequence query, FilterResults results) {
            nameFilter.publishResults(query, results);
        }
    }

    /** Told which biller was chosen, with that biller's row. */
    public interface ItemSelectListener {
        void showBillerForm(HashMap billerDetails) throws IOException;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView imageView;
        public final FontTextView nameText;

        public ViewHolder(View v) {
            super(v);
            card = v.findViewById(R.id.card_view);
            imageView = v.findViewById(R.id.img_provider);
            nameText = v.findViewById(R.id.provider_name);
        }
    }
}
