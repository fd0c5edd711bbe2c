/*
 * Supplies ViewPager pages from one list in one of two modes chosen by type. Type 0 treats each
 * element as ProfileDetails and pages BeneficiaryListFragment; any other type treats elements as
 * PaymentInfo and pages ServiceListFragment. Each page gets its position and one field of its
 * element as arguments. The whole list is also written to a static field on the page class.
 */
package app.ui3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.BeneficiaryListFragment;
import app.ui.ServiceListFragment;
import com.ixdenia.model.PaymentInfo;
import com.ixdenia.model.ProfileDetails;

import java.util.ArrayList;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class StatementPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Every element must be of the class that type selects, or the casts in getItem and
     * getPageTitle throw ClassCastException.
     */
    public final ArrayList items;

    public final int type;

    public StatementPagerAdapter(FragmentManager fragmentManager, ArrayList items, int type) {
        super(fragmentManager);
        this.type = type;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Both branches return the list size, or 0 when the list is null.
        switch (type) {
            case 0:
                ArrayList arrayList = this.items;
                if (arrayList != null) {
                    return arrayList.size();
                }
                break;
            default:
                ArrayList arrayList2 = this.items;
                if (arrayList2 != null) {
                    return arrayList2.size();
                }
                break;
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        switch (type) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("name", ((ProfileDetails) items.get(position)).subtitle);
                bundle.putString("age", null);
                // Fragments reading this argument must use this exact key string, including its
                // first character.
                bundle.putInt("ïvalue", position);
                Fragment fragment = new BeneficiaryListFragment();
                fragment.setArguments(bundle);
                // Static and overwritten each time a page is created, so all pages of this class
                // share the last list set.
                BeneficiaryListFragment.allBeneficiaries = items;
                return fragment;

            default:
                Bundle bundle2 = new Bundle();
                bundle2.putString("servicetype", ((PaymentInfo) items.get(position)).branch);
                bundle2.putInt("ïvalue", position);
                Fragment fragment2 = new ServiceListFragment();
                fragment2.setArguments(bundle2);
                ServiceListFragment.allServices = items;
                return fragment2;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (type) {
            case 0:
                // Type 0 titles come from ProfileDetails.title, while the page argument above uses
                // subtitle.
                return ((ProfileDetails) items.get(position)).title;

            default:
                // The same branch field serves as both the page title and the servicetype
                // argument.
                return ((PaymentInfo) items.get(position)).branch;
        }
    }
}
