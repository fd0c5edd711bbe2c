package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.KycFragment;
import app.ui.MyProfileFragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of ProfileMainActivity: the profile and the KYC details, built new on each call.
 */
public final class ProfilePagerAdapter extends FragmentPagerAdapter {

    public ProfilePagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        return position == 0 ? new MyProfileFragment() : new KycFragment();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return position == 0 ? "My Profile" : "KYC Details";
    }
}
