/*
 * Pager adapter that builds one RequestReportFragment for each page name; the page count comes
 * from pageNames and is zero when that list is null. Each fragment receives its name and position
 * in its arguments. The adapter also puts pageKeys into the shared static
 * RequestReportFragment.statusTypes.
 */
package app.approval;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class WhitelistPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<String> pageNames;
    public final ArrayList<String> pageKeys;
    @Override
    public Fragment getItem(int i) {
        String str = this.pageNames.get(i);
        ArrayList<String> arrayList = RequestReportFragment.statusTypes;
        Bundle bundle = new Bundle();
        bundle.putString("name", str);
        // Both "name" and "age" carry the same page name.
        bundle.putString("age", str);
        bundle.putInt("ïvalue", i);
        RequestReportFragment reportFragment = new RequestReportFragment();
        reportFragment.setArguments(bundle);
        // statusTypes is a static field shared by all fragments, so every getItem call overwrites
        // it with this same list.
        RequestReportFragment.statusTypes = this.pageKeys;

        return reportFragment;
    }

    @Override
    public int getCount() {
        if (this.pageNames != null) {
            return this.pageNames.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.pageNames.get(i);
    }

    public WhitelistPagerAdapter(FragmentManager fm, ArrayList<String> pageNames, ArrayList<String> pageKeys, WhitelistApprovalActivity.EmptyStatusListener listener) {
        super(fm);
        this.pageNames = pageNames;
        this.pageKeys = pageKeys;

    }
}
