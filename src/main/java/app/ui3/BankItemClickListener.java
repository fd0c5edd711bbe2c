/*
 * Handles a tap on one bank row. It reads that row's fields from the adapter's item list and fills
 * the details fragment reached through the adapter's listener. It then switches the fragment from
 * the bank list to the details card. The listener is cast to the fragment's BankSelectListener, so
 * any other callback type throws ClassCastException. The same captured position indexes both the
 * adapter's items and the fragment's filteredBanks, so the two lists must stay in the same order.
 */
package app.ui3;

import android.view.View;

import app.api.BankItemCallback;
import app.ui.BankDetailsFragment2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

public final class BankItemClickListener implements View.OnClickListener {

    public final BankListAdapter2 holder;
    /**
     * Fixed when the listener is built during binding, so it names the row as it was at that time.
     */
    public final int position;

    public BankItemClickListener(BankListAdapter2 holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BankItemCallback listener = holder.listener;
        ArrayList<HashMap<String, String>> items = holder.items;
        String name = items.get(position).get("name");
        String logo = items.get(position).get("logo");
        String id = items.get(position).get("id");
        String ifscCode = items.get(position).get("ifsc_code");
        String branch = items.get(position).get("branch");
        String accountNumber = items.get(position).get("ac_number");
        String accountName = items.get(position).get("acname");

        BankDetailsFragment2.BankSelectListener selectListener = (BankDetailsFragment2.BankSelectListener) listener;
        BankDetailsFragment2 fragment = selectListener.fragment;
        // Fresh lists on every tap drop the modes of a previously selected bank. A bank without a
        // mode key leaves both lists empty.
        fragment.typeNames = new ArrayList<>();
        fragment.extraNames = new ArrayList<>();

        // Collect the payment modes of the selected bank together with their hints
        if (fragment.filteredBanks.get(position).containsKey("mode")) {
            ArrayList modes = (ArrayList) ((HashMap) fragment.filteredBanks.get(position)).get("mode");
            // typeNames and extraNames are filled in step, so index i of one belongs with index i
            // of the other. Each element must be a Gson LinkedTreeMap, or the cast throws.
            for (int i = 0; i < modes.size(); i++) {
                LinkedTreeMap mode = (LinkedTreeMap) modes.get(i);
                fragment.typeNames.add((String) mode.get("mode"));
                fragment.extraNames.add((String) mode.get("hint"));
            }
        }

        fragment.selectedBankName = name;
        // The logo URL is kept on the fragment because the image loads below read it from there,
        // not from the local variable.
        fragment.extraValue = logo;
        fragment.typeId = id;
        // Net effect: only the details card, title frame and request layout stay visible. The
        // list, the empty-state text and the later form sections are hidden.
        fragment.bankRecyclerView.setVisibility(View.GONE);
        fragment.noDataText.setVisibility(View.GONE);
        fragment.bankDetailsCard.setVisibility(View.VISIBLE);
        fragment.titleFrame.setVisibility(View.VISIBLE);
        fragment.requestLayout.setVisibility(View.VISIBLE);
        fragment.modeLayout.setVisibility(View.GONE);
        fragment.transactionLayout.setVisibility(View.GONE);
        fragment.amountLayout.setVisibility(View.GONE);
        fragment.uploadAttachmentLayout.setVisibility(View.GONE);
        fragment.remarksLayout.setVisibility(View.GONE);
        fragment.noDataText.setVisibility(View.GONE);
        fragment.bankName.setText(name);
        fragment.ifsc.setText(ifscCode);
        fragment.branch.setText(branch);
        fragment.accountNo.setText(accountNumber);
        fragment.accountName.setText(accountName);

        // Both logo views show the selected bank's logo
        BaseRequestOptions options = Glide.with(fragment.getContext()).load(fragment.extraValue).dontAnimate();
        // ALL keeps both the source and the decoded image in Glide's disk cache. The second
        // request for the same URL, into the static expandedImage, can then be served from cache.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;
        ((RequestBuilder) options.diskCacheStrategy(cacheStrategy)).into(fragment.bankImage);
        ((RequestBuilder) Glide.with(fragment.getContext()).load(fragment.extraValue).dontAnimate().diskCacheStrategy(cacheStrategy)).into(BankDetailsFragment2.expandedImage);
    }
}
