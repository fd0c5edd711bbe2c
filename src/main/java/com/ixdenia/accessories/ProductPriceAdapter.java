/*
 * Lists price tiers, one row per Product, showing "₹" plus its rate and a "from-to Pieces" range.
 * The constructor keeps the caller's list object and attaches a LoadMoreScrollListener built with
 * this adapter when the RecyclerView uses a LinearLayoutManager. Null entries get view type 0, but
 * onCreateViewHolder ignores the type, so every row uses the same layout and a null entry is left
 * unfilled.
 */
package com.ixdenia.accessories;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;

import java.util.ArrayList;
import java.util.List;

public final class ProductPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Product> products = new ArrayList();

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView priceText;
        public final AppCompatTextView quantityText;

        public ProductViewHolder(View view) {
            super(view);
            this.priceText = (AppCompatTextView) view.findViewById(R.id.startproductname);
            this.quantityText = (AppCompatTextView) view.findViewById(R.id.productratingbar);
        }
    }

    public ProductPriceAdapter(RecyclerView recyclerView, List<Product> list) {
        this.products = list;
        // A null or non-linear layout manager fails the instanceof check, so no scroll listener is
        // added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, (LinearLayoutManager) recyclerView.getLayoutManager()));
        }
    }

    @Override
    public final int getItemCount() {
        return this.products.size();
    }

    @Override
    public final int getItemViewType(int i5) {
        return this.products.get(i5) != null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i5) {
        if (viewHolder instanceof ProductViewHolder && this.products.get(i5) != null) {
            StringBuilder sb = new StringBuilder();
            Product product = this.products.get(i5);
            sb.append("₹");
            sb.append(product.getRatevalue());
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            // For example, fromqty 10, toqty 50 and rate 12 show "10-50 Pieces" and "₹12".
            productViewHolder.quantityText.setText(product.getFromqty() + "-" + product.getToqty() + " Pieces");
            productViewHolder.priceText.setText(sb);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i5) {
        View viewE = androidx.fragment.app.ViewSteps.inflateItem(viewGroup, R.layout.suggestedpricepack, viewGroup, false);
        return new ProductViewHolder(viewE);
    }
}
