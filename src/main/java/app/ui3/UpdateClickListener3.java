package app.ui3;

import android.view.View;

import com.ixdenia.model.ProfileDetails;

/**
 * Update button of a margin row (MarginAdapter): checks the entered value against the row's limit
 * and, when it passes, shows the difference, marks the row and reports it to the adapter's
 * callback (bindMarginRow does all of this). A value that does not parse leaves the row as it is.
 */
public final class UpdateClickListener3 implements View.OnClickListener {
    public final MarginAdapter adapter;
    public final MarginAdapter.MarginViewHolder holder;
    public final ProfileDetails profileDetails;
    public final int position;

    public UpdateClickListener3(MarginAdapter adapter, MarginAdapter.MarginViewHolder holder, ProfileDetails profileDetails, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.profileDetails = profileDetails;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.adapter.bindMarginRow(this.holder, this.profileDetails, this.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
