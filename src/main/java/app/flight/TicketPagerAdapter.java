package app.flight;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager of FlightViewPdf: one FlightTicketFragment page per tab title.
 */
public final class TicketPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<String> titles;

    public TicketPagerAdapter(FragmentManager manager, ArrayList<String> titles) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles != null ? titles : new ArrayList<String>();
    }

    @Override
    public Fragment getItem(int position) {
        return new FlightTicketFragment();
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
