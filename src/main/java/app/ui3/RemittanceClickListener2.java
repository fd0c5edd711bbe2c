/*
 * Acts only on a profile item whose title is exactly "REMITTANCE". It stores the item's code as
 * the owning MarginAdapter's selected id, then reloads that adapter's margin variables; any other
 * item is ignored.
 */
package app.ui3;

import android.view.View;

public final class RemittanceClickListener2 implements View.OnClickListener {

    public final MarginAdapter owner;
    public final com.ixdenia.model.ProfileDetails item;

    public RemittanceClickListener2(MarginAdapter marginAdapter, com.ixdenia.model.ProfileDetails profileDetails) {
        owner = marginAdapter;
        item = profileDetails;
    }

    @Override
    public void onClick(View view) {
        if (item.title.equals("REMITTANCE")) {
            // Set before loadMarginVariables so that the reload sees the new id.
            owner.selectedId = item.code;
            owner.loadMarginVariables();
        }
    }
}
