/*
 * Click handler that shows a fresh HomeFragment in the hosting HomeActivity and then syncs its
 * bottom navigation. The fragment must be attached to a HomeActivity.
 */
package in.raltevik.payment.sdk;

import android.view.View;

public final class OpenHomeListener implements View.OnClickListener {
    public final AccountFragment accountFragment;

    public OpenHomeListener(AccountFragment sdk) {
        accountFragment = sdk;
    }

    @Override
    public final void onClick(View view) {
        // The cast throws if the fragment's activity is not a HomeActivity.
        HomeActivity activity = (HomeActivity) accountFragment.getActivity();
        activity.loadFragment(new HomeFragment());
        activity.setBottomNavigationSelection();
    }
}
