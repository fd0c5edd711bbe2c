/*
 * Filters the shared static beneficiary adapter on every text change and submission, building a
 * new BeneficiaryFilter each time. Both methods return true, and both skip filtering while the
 * adapter is null.
 */
package app.beneficiary;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

import app.ui3.BeneficiaryFilter;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.i("onQueryTextSubmit", query);
        if (RemitFragment.beneficiaryAdapter != null) {
            new BeneficiaryFilter(RemitFragment.beneficiaryAdapter).filter(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.i("onQueryTextChange", newText);
        if (RemitFragment.beneficiaryAdapter != null) {
            new BeneficiaryFilter(RemitFragment.beneficiaryAdapter).filter(newText);
        }
        return true;
    }
}
