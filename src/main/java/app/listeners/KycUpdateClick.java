package app.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.MyAccounts;

/**
 * Update button of the "update KYC" sheet: closes the sheet and opens the KYC details page of
 * MyAccounts (as the KYC status sheet's own buttons do).
 */
public final class KycUpdateClick implements View.OnClickListener {
    public final DashboardFragment fragment;

    public KycUpdateClick(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.statusSheet.dismiss();
        Intent intent = new Intent(fragment.getActivity(), MyAccounts.class);
        intent.putExtra("type", "KYC Details");
        fragment.getActivity().startActivity(intent);
    }
}
