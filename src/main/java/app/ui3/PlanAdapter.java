/*
 * Shows plan names as a row of buttons in a RecyclerView, highlighting the one whose index equals
 * selected. Each item is sized to a third of the display width when it is created. On bind, the
 * text colours and background are chosen by comparing the position with selected. Taps on an
 * item's layout go to a PositionClickListener built with this adapter and the position.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SubmitCallback;
import com.ixdenia.R;

import java.util.ArrayList;

public final class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> implements View.OnClickListener {
    public final ArrayList<String> plans;
    public final Context context;
    public final SubmitCallback listener;
    /**
     * Index of the highlighted plan; a value outside 0 to size minus 1, such as -1, highlights
     * none.
     */
    public int selected;

    public PlanAdapter(ArrayList<String> criteriaAL, Context context, SubmitCallback submitCallback, int selection) {
        plans=criteriaAL;
        this.context=context;
        listener=submitCallback;
        selected=selection;
    }

    @Override
    public void onClick(View v) {
    }

    @NonNull
    @Override
    public PlanAdapter.PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.plansbutton, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        Point point = new Point();
        d.getSize(point);
        int width=point.x;
        // Integer division drops the remainder, so a display 1080 px wide gives items 360 px wide,
        // and a 1081 px display also gives 360.
        int newWidth=width/3;
        // Editing the params in place changes the width the item is laid out with, without a
        // setLayoutParams call.
        layoutParams.width=newWidth;
        return new PlanAdapter.PlanViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        // Three separate checks of selected choose the name colour, the background and the charges
        // colour: schemetext and planselector for the selected item, white and plansouter for the
        // others.
        if(selected==position){
            holder.name.setTextColor(context.getResources().getColor(R.color.schemetext));
        }
        else{
            holder.name.setTextColor(context.getResources().getColor(com.lib.sps.R.color.white));
        }
        Drawable parent;
        if(selected==position){
            parent= context.getResources().getDrawable(R.drawable.planselector);
        }
        else{
            parent= context.getResources().getDrawable(R.drawable.plansouter);
        }
        Drawable layout= parent;
        holder.layout.setBackground(layout);
        int textColor;
        if(selected==position){
            textColor=context.getResources().getColor(R.color.schemetext);
        }
        else{
            textColor=context.getResources().getColor(com.lib.sps.R.color.white);
        }
        holder.charges.setTextColor(textColor);
        // A new listener is made on each bind, so a recycled holder always carries its current
        // position.
        holder.layout.setOnClickListener(new PositionClickListener(this, position));
        String plan = plans.get(position);
        holder.name.setText(plan);

    }


    @Override
    public int getItemCount() {
        return plans.size();
    }

    public final class PlanViewHolder extends RecyclerView.ViewHolder {
        public final TextView name,charges;
        public final LinearLayout layout;

        public PlanViewHolder(@NonNull View view) {
            super(view);
            name=view.findViewById(R.id.schemenamevalue);
            layout = view.findViewById(R.id.parentpanel);
            charges = view.findViewById(R.id.chargesvalue);
        }
    }
}
