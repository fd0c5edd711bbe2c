package app.ui3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.R;
import com.ixdenia.Views.FontTextView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Bank picker grid of the challan screen. Each row shows "text" and the logo at "imageSrc"; a tap
 * passes the row index to listener.
 */
public final class BankAdapter extends RecyclerView.Adapter<BankAdapter.ChallanViewHolder> {

    public final Context context;
    public final ArrayList<HashMap<String, String>> banks;
    public BankSelectListener listener;

    public BankAdapter(Context context, ArrayList<HashMap<String, String>> banks) {
        this.context = context;
        this.banks = banks;
    }

    @Override
    public final int getItemCount() {
        return banks.size();
    }

    @Override
    public final ChallanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChallanViewHolder(androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.submenu_view, parent, false));
    }

    @Override
    public final void onBindViewHolder(ChallanViewHolder holder, int position) {
        HashMap<String, String> bank = banks.get(position);
        holder.nameText.setText(bank.get("text"));
        String image = bank.get("imageSrc");
        if (image != null && !image.equals("")) {
            holder.progressBar.setVisibility(View.VISIBLE);
            Picasso.get().load(image).into(holder.logo, new ProgressCallback(holder));
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new ItemClickListener5(this, holder, position));
    }

    /** Told the index of the bank tapped. */
    public interface BankSelectListener {
        void selectBank(int position) throws IOException;
    }

    public static final class ChallanViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final FontTextView nameText;
        public final ProgressBar progressBar;

        public ChallanViewHolder(View v) {
            super(v);
            logo = v.findViewById(R.id.service_icon);
            nameText = v.findViewById(R.id.service_name);
            progressBar = v.findViewById(R.id.progressdashboard);
        }
    }
}
