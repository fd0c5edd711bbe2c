/*
 * Handles a tap on one entry of the bank list, filling the owning fragment's form with that bank's
 * details. It reads the entry at the stored position from the adapter's banks list, resets the
 * bank-type field, rebuilds the type and hint option lists from filteredBankDetails at the same
 * position, hides the list and switches which form sections are visible. An entry with id 9999
 * gets a details-only view with its note in the branch slot, while any other gets the full request
 * form. The logo URL is then loaded with Glide into two image views.
 */
package app.ui3;

import android.util.Log;
import android.view.View;

import app.ui.BankDetailsFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

public final class BankItemClickListener2 implements View.OnClickListener {
    public final BankDetailsAdapter holder;
    public final int position;

    public BankItemClickListener2(BankDetailsAdapter adapter, int position) {
        holder = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {


        // The adapter's listener is cast to BankSelectionListener, whose fragment is the screen
        // every later line writes to; a listener of another type throws ClassCastException.
        BankDetailsFragment.BankSelectionListener listener = (BankDetailsFragment.BankSelectionListener) holder.listener;

        String value=holder.banks.get(position).get("name");
        String str2 = holder.banks.get(position).get("logo");
        String typeId=holder.banks.get(position).get("id");
        String ifscCode=holder.banks.get(position).get("ifsc_code");
        String branch=holder.banks.get(position).get("branch");
        String accountNumber=holder.banks.get(position).get("ac_number");
        String bankDet=holder.banks.get(position).get("note");
        String accName=holder.banks.get(position).get("acname");
        listener.fragment.bankTypeEdit.setText("");
        listener.fragment.bankTypeLayout.setError(null);
        listener.fragment.selectedBank=value;
        listener.fragment.extraText = str2;
        listener.fragment.typeId=typeId;
        // Both option lists are replaced rather than cleared, so options from a previously tapped
        // bank never carry over.
        listener.fragment.bankTypeOptions = new ArrayList<String>();
        listener.fragment.modeOptions = new ArrayList<String>();
        // This reads filteredBankDetails, not banks, at the same position, so the two lists must
        // keep the same order for the options to belong to the tapped bank.
        if(listener.fragment.filteredBankDetails.get(position).containsKey("mode")){
            // Each mode element is a Gson LinkedTreeMap with a mode key and an optional hint key.
            // Hints are added only when present, so the lists need not line up by index: modes A
            // (hint x), B, C (hint y) give bankTypeOptions [A, B, C] and modeOptions [x, y].
            ArrayList<LinkedTreeMap<String,String>> listMap= (ArrayList) ((java.util.HashMap) listener.fragment.filteredBankDetails.get(position)).get("mode");
            for(int i=0; i<listMap.size();i++){
                LinkedTreeMap<String,String> hashMap_1=listMap.get(i);
                Log.d("modevalue",hashMap_1.get("mode")+"");
                listener.fragment.bankTypeOptions.add(hashMap_1.get("mode"));
                if(hashMap_1.containsKey("hint")){
                    String wholeTypes = hashMap_1.get("hint");
                    listener.fragment.modeOptions.add(wholeTypes);
                }
            }
        }
        listener.fragment.recyclerView.setVisibility(View.GONE);

        // typeId must not be null, as equals is called on it. For 9999 the amount, transaction,
        // remarks, bank-type, proceed and attachment sections are hidden and the branch row is
        // relabelled as a note.
        if(typeId.equals("9999")){
            listener.fragment.requestLayout.setVisibility(View.VISIBLE);
            listener.fragment.bankDetailsCard.setVisibility(View.VISIBLE);
            listener.fragment.titleFrame.setVisibility(View.VISIBLE);
            listener.fragment.amountLayout.setVisibility(View.GONE);
            listener.fragment.transactionLayout.setVisibility(View.GONE);
            listener.fragment.remarksLayout.setVisibility(View.GONE);
            listener.fragment.bankTypeLayout.setVisibility(View.GONE);
            listener.fragment.branchLabel.setText("Note:");
            listener.fragment.proceedButton.setVisibility(View.GONE);
            listener.fragment.uploadAttachmentLayout.setVisibility(View.GONE);
        }
        else{
            listener.fragment.requestLayout.setVisibility(View.VISIBLE);
            listener.fragment.bankDetailsCard.setVisibility(View.VISIBLE);
            listener.fragment.titleFrame.setVisibility(View.VISIBLE);
            listener.fragment.amountLayout.setVisibility(View.VISIBLE);
            listener.fragment.transactionLayout.setVisibility(View.VISIBLE);
            listener.fragment.remarksLayout.setVisibility(View.VISIBLE);
            listener.fragment.bankTypeLayout.setVisibility(View.VISIBLE);
            listener.fragment.proceedButton.setVisibility(View.VISIBLE);
            listener.fragment.branchLabel.setText("Branch");
            listener.fragment.uploadAttachmentLayout.setVisibility(View.VISIBLE);
        }
        listener.fragment.bankNameText.setText(value);
        listener.fragment.accName.setText(accName);
        listener.fragment.ifscText.setText(ifscCode);
        // The same id picks the value for the branch row: the note for 9999, the branch for
        // anything else.
        if(typeId.equals("9999")){
            listener.fragment.branchText.setText(bankDet);
        }
        else{
            listener.fragment.branchText.setText(branch);
        }
        listener.fragment.accountNoText.setText(accountNumber);
        // The same logo URL goes to the card image and to the fragment's static expanded image;
        // DiskCacheStrategy.ALL keeps both the source data and the transformed result on disk.
        Glide.with(listener.fragment.getContext())
                .load(listener.fragment.extraText).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(listener.fragment.bankImage);
        Glide.with(listener.fragment.getContext())
                .load(listener.fragment.extraText).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(BankDetailsFragment.expandedImage);
    }
}
