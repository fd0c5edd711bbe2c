/*
 * RecyclerView adapter that lists AepsBankData entries with their name and logo and reports a
 * tapped row to an OnItemClickListener as the matching data object. Rows are inflated once per
 * view holder, which caches the logo, name and card views. Each bind refreshes those views and
 * replaces the card's click listener.
 */
package in.raltevik.payment.sdk.aeps;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.raltevik.payment.sdk.R;

import java.util.List;

public class AdapterSelectBank extends RecyclerView.Adapter<AdapterSelectBank.ViewHolder> {

    /**
     * Held by reference and indexed by adapter position, so changes to it should be followed by a
     * notify call.
     */
    List<AepsBankData> dataList;
    OnItemClickListener listener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBank;
        TextView txtBank;
        ConstraintLayout cardView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgBank=itemView.findViewById(R.id.img_bank_logo);
            txtBank=itemView.findViewById(R.id.txt_bank_name);
            cardView=itemView.findViewById(R.id.card_bank);
        }
    }

    public AdapterSelectBank(List<AepsBankData> dataList,OnItemClickListener listener) {
        this.dataList=dataList;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public AdapterSelectBank.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_bank,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull AdapterSelectBank.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.txtBank.setText(dataList.get(position).getBankName());

        // Uses Picasso's global instance rather than PicassoProvider, and passes no completion
        // callback.
        Picasso.get().load(dataList.get(position).getBankLogo()).into(holder.imgBank,null);
        holder.imgBank.setVisibility(View.VISIBLE);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is looked up on tap, which the lint
                // suppressions allow. If the list changes without a rebind, a tap can report a
                // different item or go out of range.
                listener.onItemClick(dataList.get(position));
            }
        });
    }
}
