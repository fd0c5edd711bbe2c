/*
 * Shows member rows in a RecyclerView, each with a checkbox whose state is passed to a
 * ResultCallback: a ticked member is reported through onResult with its position and memberId, and
 * an unticked one through onPrompt. Rows are read from filteredMembers, which MemberFilter can
 * replace with a subset of members. checkedMembers records each memberId's tick so a recycled row
 * can restore it, and MemberCheckChangeListener updates that map when the user taps a box. The
 * label and value colours follow the font colour stored in PrefsStore.
 */
package app.raltazo;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdenia.RaltaZo.RaltaZoActivity;
import com.ixdenia.R;
import com.ixdenia.Views.FontBoldTextView;
import com.ixdenia.Views.FontTextView;

import app.api.ResultCallback;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    /**
     * The full list; MemberFilter searches it and puts it back as the shown list when the query is
     * empty.
     */
    public final ArrayList<MemberItem> members;
    /**
     * Every bind and getItemCount read this list, and the positions sent to the listener index
     * into it, not into members.
     */
    public ArrayList<MemberItem> filteredMembers = new ArrayList<>();
    public final ResultCallback listener;
    public final Context context;
    /**
     * Must not be null, because each first bind calls equals on it.
     */
    public String showCheckbox="";
    // The tick each member's row last showed, by memberId, so that a row bound again keeps it.
    public final HashMap<String, Boolean> checkedMembers = new HashMap<>();


    /**
     * Looks up one row's views once for each inflated item_bulk_margin layout, so later binds
     * reuse them.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public final FontTextView memberIdLabelView,nameLabelView,mobileLabelView,roleLabelView,currentMarginLabelView,actionLabelView;
        public final FontBoldTextView memberIdView,nameView, mobileView,
                roleView, marginNameView;
        public final CheckBox actionCheckBox;
        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            memberIdLabelView = itemView.findViewById(R.id.memberIdLabel);
            memberIdView = itemView.findViewById(R.id.memberId);
            nameLabelView = itemView.findViewById(R.id.NameLabel);
            nameView = itemView.findViewById(R.id.name);
            mobileLabelView = itemView.findViewById(R.id.mobileLabel);
            mobileView = itemView.findViewById(R.id.mobile);
            roleLabelView = itemView.findViewById(R.id.roleLabel);
            roleView = itemView.findViewById(R.id.role);
            currentMarginLabelView = itemView.findViewById(R.id.currentMarginLabel);
            marginNameView = itemView.findViewById(R.id.marginName);
            actionLabelView= itemView.findViewById(R.id.actionLabel);
            actionCheckBox = itemView.findViewById(R.id.action);
        }
    }

    /**
     * filteredMembers starts as the same list object as members. showCheckbox "true" checks every
     * row on its first bind; any other value unchecks it.
     */
    public MemberAdapter(Context context, ArrayList members_, RaltaZoActivity.UserSelectionListener listener_,String showCheckbox_)
    {
        members = members_;
        filteredMembers = members;
        listener = listener_;
        this.context = context;
        showCheckbox=showCheckbox_;
    }



    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        // After filtering, the same position can refer to a different member than it did before.
        MemberItem member = filteredMembers.get(position);

        holder.marginNameView.setText(member.marginName);
        holder.roleView.setText(member.role);
        holder.mobileView.setText(member.mobile);
        holder.nameView.setText(member.name);
        holder.memberIdView.setText(member.memberId);


        Log.d("check","sss");

        // A member's first bind reports its row to the listener. Binding repeats as rows scroll
        // and are recycled; a member bound again shows its last tick and reports nothing.
        holder.actionCheckBox.setOnCheckedChangeListener(null);
        // The previous bind's listener was detached just above, so setting the tick here does not
        // call it with a stale position or write into checkedMembers.
        if (checkedMembers.containsKey(member.memberId)) {
            holder.actionCheckBox.setChecked(checkedMembers.get(member.memberId));
        } else if(showCheckbox.equals("true")){
            // Example: showCheckbox "true" and an unseen memberId "M7": the box is ticked, "M7" ->
            // true is stored, and onResult(position, "M7", "") is sent once; later binds of "M7"
            // take the first branch.
            holder.actionCheckBox.setChecked(true);
            checkedMembers.put(member.memberId, true);
            listener.onResult(position, filteredMembers.get(position).memberId, "");
        }else{
            // Nothing is stored in checkedMembers on this path, so each bind of an untouched,
            // unticked member sends onPrompt again.
            listener.onPrompt(filteredMembers.get(position).memberId, "");
            holder.actionCheckBox.setChecked(false);
        }

        holder.actionCheckBox.setOnCheckedChangeListener(null);
        // The new listener is attached only after the tick is set, so it fires on later changes
        // only, such as user taps, and it carries this bind's position.
        holder.actionCheckBox.setOnCheckedChangeListener(new MemberCheckChangeListener(this, holder, position));
        try {
            // The colour preference is read again on every bind; any failure while reading or
            // applying it is caught below, and the row keeps its current colours.
            PrefsStore store = new PrefsStore(this.context);
            String textColor = store.getText("fontcolor");
            if (textColor != null && textColor.length() > 0) {
                // Only the exact lowercase "#ffffff" is replaced with black, so a stored "#FFFFFF"
                // is parsed and shown as white.
                final boolean isWhite = textColor.equals("#ffffff");
                if (isWhite) {
                    holder.memberIdLabelView.setTextColor(Color.BLACK);
                    holder.nameLabelView.setTextColor(Color.BLACK);
                    holder.mobileLabelView.setTextColor(Color.BLACK);
                    holder.roleLabelView.setTextColor(Color.BLACK);
                    holder.currentMarginLabelView.setTextColor(Color.BLACK);
                    holder.actionLabelView.setTextColor(Color.BLACK);
                    holder.memberIdView.setTextColor(Color.BLACK);
                    holder.nameView.setTextColor(Color.BLACK);
                    holder.mobileView.setTextColor(Color.BLACK);
                    holder.roleView.setTextColor(Color.BLACK);
                    holder.marginNameView.setTextColor(Color.BLACK);

                } else {
                    // Color.parseColor throws IllegalArgumentException for an unknown colour
                    // string on the first view, so no view changes colour and the catch prints the
                    // error.
                    holder.memberIdLabelView.setTextColor(Color.parseColor(textColor));
                    holder.nameLabelView.setTextColor(Color.parseColor(textColor));
                    holder.mobileLabelView.setTextColor(Color.parseColor(textColor));
                    holder.roleLabelView.setTextColor(Color.parseColor(textColor));
                    holder.currentMarginLabelView.setTextColor(Color.parseColor(textColor));
                    holder.actionLabelView.setTextColor(Color.parseColor(textColor));
                    holder.memberIdView.setTextColor(Color.parseColor(textColor));
                    holder.nameView.setTextColor(Color.parseColor(textColor));
                    holder.mobileView.setTextColor(Color.parseColor(textColor));
                    holder.roleView.setTextColor(Color.parseColor(textColor));
                    holder.marginNameView.setTextColor(Color.parseColor(textColor));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public int getItemCount() {
        // A filter that matches nothing produces an empty list, so the view shows no rows.
        return filteredMembers.size();
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one item_bulk_margin row; the holder then keeps references to its views.
        View view = androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.item_bulk_margin, parent, false);
        return new MemberViewHolder(view);
    }


}
