/*
 * Pages through a list of CommissionPlan entries, one CommissionFragment2 per page, each titled by
 * its plan's serviceType. getItem passes the plan's name, age and page position as fragment
 * arguments and also publishes the whole list through the static CommissionFragment2.groupItems.
 */
package app.ui3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.CommissionFragment2;

import com.ixdenia.model.CommissionPlan;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class ContestPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<CommissionPlan> contests;

    public ContestPagerAdapter(FragmentManager fragmentManager, ArrayList<CommissionPlan> contests) {
        super(fragmentManager);
        this.contests = contests;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return contests != null ? contests.size() : 0;
    }
    @Override
    public CharSequence getPageTitle(int p_position) {
        return contests.get(p_position).serviceType;
    }

    @Override
    public Fragment getItem(int p_position) {
        ArrayList<CommissionPlan> plans = contests;
        CommissionPlan plan = plans.get(p_position);
        String name = plan.name;
        String age = plan.age;

        CommissionFragment2 fragment = new CommissionFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("age", age);
        // The position is stored under this escaped key, so the fragment must read it with the
        // identical string.
        bundle.putInt("\u00efvalue", p_position);
        fragment.setArguments(bundle);
        // Static, and overwritten with the same list reference each time a page is created.
        CommissionFragment2.groupItems = plans;
        return fragment;
    }
}
