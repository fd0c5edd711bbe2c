/*
 * RecyclerView adapter for a list of banks with its own item layout. It binds name and logo from
 * AepsBankData and hands the tapped entry to an OnItemClickListener. Unlike the plain bank list
 * adapter, it uses a different layout and stores a Context.
 */
package in.raltevik.payment.sdk.aeps;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class AdapterSelectTopBanks extends RecyclerView.Adapter<AdapterSelectTopBanks.ViewHolder> {

    private Context ctx;
    List<AepsBankData> dataList;
    OnItemClickListener listener;

    public AdapterSelectTopBanks(Context context,List<AepsBankData> dataList,OnItemClickListener listener) {
        this.ctx=context;
        this.dataList=dataList;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_top_banks,parent,false);
        return new ViewHolder(v);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.txtBank.setText(dataList.get(position).getBankName());

        // Reads the logo field directly, which gives the same value as getBankLogo.
        Picasso.get().load(dataList.get(position).bankLogo).into(holder.imgBank,null);
        holder.imgBank.setVisibility(View.VISIBLE);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves the item from the position captured when bound, so the list must be
                // rebound after it changes for taps to match what is shown.
                listener.onItemClick(dataList.get(position));
            }
        });

    }

    /**
     * Finds the three child views once per inflated row, so binding only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgBank;
        public TextView txtBank;
        public ConstraintLayout cardView;

        public ViewHolder(View v) {
            super(v);
            imgBank=v.findViewById(R.id.img_bank_logo);
            txtBank=v.findViewById(R.id.txt_bank_name);
            cardView=v.findViewById(R.id.card_bank);
        }
    }
}
