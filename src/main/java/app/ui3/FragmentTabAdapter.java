package app.ui3;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter that manages fragments and their tab titles.
 */
public final class FragmentTabAdapter extends FragmentPagerAdapter {

    // Holds the list of fragments to be shown in the pager
    public final ArrayList fragments;

    // Holds the corresponding titles for each tab
    public final ArrayList titles;

    // Constructor
    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    // Adds a new fragment and its title to the adapter
    public final void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    // Returns the total number of fragments
    @Override
    public int getCount() {
        return this.fragments.size();
    }

    // Returns the fragment at the given position
    @Override
    public Fragment getItem(int position) {
        // position must be below getCount(). The lists are raw, so an element of another type
        // fails here with ClassCastException.
        return (Fragment) this.fragments.get(position);
    }

    // Returns the title (tab name) for the fragment at the given position
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) this.titles.get(position);
    }
}
