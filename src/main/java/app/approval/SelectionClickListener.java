/*
 * Dialog choice handler for the first input of WhitelistApprovalActivity. It shows the picked item
 * in aadhaarInput and its hint in the first hint layout. It also stores the item's name, hint and
 * value in the session store.
 */
package app.approval;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

public final class SelectionClickListener implements DialogInterface.OnClickListener {

    public final ArrayAdapter adapter;
    public final WhitelistApprovalActivity whitelistActivity;

    public SelectionClickListener(WhitelistApprovalActivity whitelistActivity, ArrayAdapter adapter) {
        this.whitelistActivity = whitelistActivity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog,int which) {
        // The adapter is assumed to hold Strings; any other item type throws ClassCastException
        // here.
        this.whitelistActivity.statusFilter = (String) this.adapter.getItem(which);
        this.whitelistActivity.optional1HintLayout.setVisibility(View.VISIBLE);
        this.whitelistActivity.aadhaarInput.setText((CharSequence) this.adapter.getItem(which));
        // dropdownItems is indexed by the same position as the adapter, so entry which must exist
        // and have a "hint" key. If the key is missing, toString throws NullPointerException,
        // after the layout and input have already been updated.
        this.whitelistActivity.optional1HintText.setText(whitelistActivity.dropdownItems.get(which).get("hint").toString());
        this.whitelistActivity.sessionStore.putText("selectionname",(String)this.adapter.getItem(which));
        this.whitelistActivity.sessionStore.putText("selectionhint",whitelistActivity.dropdownItems.get(which).get("hint").toString());
        // A missing "value" key throws here, after the name and hint have already been saved.
        this.whitelistActivity.sessionStore.putText("selectionvalue",whitelistActivity.dropdownItems.get(which).get("value").toString());
    }
}
