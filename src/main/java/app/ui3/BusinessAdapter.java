/*
 * Binds a list of business rows, each a string map, into cards that show a name, a selection mark
 * and either a logo or a letter avatar. A row whose "bus_id" equals the busId given at
 * construction gets the success icon tinted in colorPrimary, and every other row gets a grey
 * circle. Tapping a card hands that row to a BusinessClickListener, which reports it through
 * clickHandler. Binding runs in three try blocks. A failure in either of the first two ends the
 * bind early, and the holder's remaining views keep whatever an earlier binding left in them.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SubmitCallback;
import com.ixdenia.R;
import compat.PermissionChecker;
import app.avatar.AvatarIcon;

import java.util.ArrayList;
import java.util.HashMap;

public final class BusinessAdapter extends RecyclerView.Adapter {
    public final String busId;
    public final Activity activity;
    public final ArrayList<HashMap<String, String>> items;
    public final SubmitCallback clickHandler;
    public final Context context;

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BusinessViewHolder viewHolder= (BusinessViewHolder)holder;
        HashMap<String, String> item;
        String busId = this.busId;
        ArrayList<HashMap<String, String>> items = this.items;
        boolean isSelected;
        try {
            item = items.get(position);
            Log.d("busid",""+busId);
            Log.d("busid2",""+item.get("bus_id"));
            viewHolder.nameText.setText(item.get("name"));
            // A null busId throws here after the name is already set, and the catch returns before
            // the icons, the avatar and the click listener are applied.
            isSelected = busId.equals(item.get("bus_id"));
        } catch (Exception e2) {
            e2.printStackTrace();
            return;
        }
        View layout = viewHolder.layout;
        ImageView changeIcon = viewHolder.changeIcon;
        AvatarIcon avatarIcon;
        boolean flag2;
        try {
            if (isSelected) {
                // Both branches set the same background, so only the icon and its tint show
                // whether the row is selected.
                layout.setBackgroundResource(R.drawable.background_card_radius_8);
                changeIcon.setImageResource(R.drawable.ic_success1);
                changeIcon.setColorFilter(PermissionChecker.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            } else {
                layout.setBackgroundResource(R.drawable.background_card_radius_8);
                changeIcon.setImageResource(R.drawable.border_circle_grey);
                // Clearing the tint matters because holders are recycled; without it, a grey
                // circle bound into a holder that last showed a selected row would keep the
                // primary color.
                changeIcon.setColorFilter(null);
            }

            int defaultSize = AvatarIcon.defaultSize;
            // letter tile built from the first letter of the name and the item's background color
            String letter = String.valueOf(
                    items.get(position).get("name").toUpperCase().charAt(0)
            );
            // "bgcolor" must parse as an int and "name" must be non-empty, or charAt(0) throws;
            // either failure ends the bind before the logo and click listener are set. For
            // example, the name "acme" gives the letter "A".
            avatarIcon = new AvatarIcon.LetterTileBuilder()
                    .build(Integer.parseInt(items.get(position).get("bgcolor")), letter);

            // An empty "logo" picks the letter tile; a missing "logo" key makes this line throw
            // NullPointerException instead.
            flag2 = item.get("logo").equals("");
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        ImageView circularView = viewHolder.circularView;

        try {
            if (flag2) {
                circularView.setImageDrawable(avatarIcon);
            } else {
                // Otherwise Glide loads the logo URL into the circle with animation off and
                // DiskCacheStrategy.ALL, and the request is tied to the activity's lifecycle.
                com.bumptech.glide.RequestBuilder glide =
                        (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(item.get("logo"))
                                .dontAnimate()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                glide.into(circularView);
            }

            // A new listener is made on each bind and captures the current row map, so a tap
            // reports the row that was shown when the card was bound.
            layout.setOnClickListener(new BusinessClickListener(this, item));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public BusinessAdapter(
            Context context,
            SubmitCallback clickHandler,
            String busId,
            ArrayList items
            ) {
        HashMap<String, String> item = new HashMap<>();
        // The context must be an Activity or this cast throws ClassCastException; the same object
        // is kept as both activity and context, and the caller's list reference is stored as is.
        this.items = (ArrayList<HashMap<String, String>>)items;
        this.activity = (Activity)context;
        this.busId = busId;
        this.clickHandler = clickHandler;
        this.context = context;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the item_book_current layout, and viewType is never consulted.
        return new BusinessAdapter.BusinessViewHolder(
                androidx.fragment.app.ViewSteps.inflateItem(parent, R.layout.item_book_current, parent, false)
        );
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps the views found once per inflated row, so each bind reuses them instead of searching
     * the layout again.
     */
    public final class BusinessViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView nameText;
        public final ConstraintLayout layout;
        public final ImageView circularView;
        public final ImageView changeIcon;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            TextView nameText = itemView.findViewById(R.id.businessname);
            this.nameText = nameText;
            ConstraintLayout layout = itemView.findViewById(R.id.businesslayout);
            this.layout = layout;
            ImageView circularView= itemView.findViewById(R.id.circular_view);
            this.circularView = circularView;
            ImageView changeIcon= itemView.findViewById(R.id.businesschnge);
            this.changeIcon = changeIcon;
        }
    }
}
