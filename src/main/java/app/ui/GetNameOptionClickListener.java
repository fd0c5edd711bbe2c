package app.ui;

import android.view.View;

import java.util.HashMap;

/**
 * One option of BeneficiaryFragment's "Get Name" popup: closes the popup, stores the chosen
 * option's id as "getnameid" and its sub type ("normal" for the first entry, "icici" otherwise, as
 * fetchNameEstimate pairs them), then fetches the name estimate.
 */
public final class GetNameOptionClickListener implements View.OnClickListener {
    public final BeneficiaryFragment fragment;
    public final int position;

    public GetNameOptionClickListener(BeneficiaryFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.unusedPopup != null && fragment.unusedPopup.isShowing()) {
            fragment.unusedPopup.dismiss();
        }
        fragment.sessionStore.putText("subtypevalue", position == 0 ? "normal" : "icici");
        fragment.sessionStore.putText("getnameid", (String) ((HashMap) fragment.getStoredList("get_name_options").get(position)).get("id"));
        fragment.fetchNameEstimate();
    }
}
