package app.ui3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.api.RechargeCallback;
import app.ui2.ApprovalListFragment;

/**
 * One ApprovalListFragment page per tab title. The titles and the row listener are handed to the
 * fragment's statics (reportNames, callback) before any page is made; each page gets its index.
 */
public class ApprovalPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<String> titles;

    public ApprovalPagerAdapter(FragmentManager fragmentManager, ArrayList<String> titles, RechargeCallback listener) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        ApprovalListFragment.reportNames = titles;
        ApprovalListFragment.callback = listener;
    }

    @Override
    public Fragment getItem(int position) {
        ApprovalListFragment fragment = new ApprovalListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("\u00efvalue", position);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
