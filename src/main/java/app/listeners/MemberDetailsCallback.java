/*
 * Refresh hook that reloads the member list on MemberDetailsActivity each time the refresh
 * callback fires.
 */
package app.listeners;

import app.api.RefreshCallback;
import com.ixdenia.MemberDetailsActivity;

public final class MemberDetailsCallback implements RefreshCallback {

    public final MemberDetailsActivity activity;

    public MemberDetailsCallback(MemberDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadMembers();
    }
}
