/*
 * Runs when a member row's checkbox changes. It records the new tick in the adapter's
 * checkedMembers under that row's memberId, so that rebinding restores it, and then reports a tick
 * through onResult and an untick through onPrompt.
 */
package app.raltazo;

import android.widget.CompoundButton;

/**
 * Notifies the listener with the selected or unselected state based on
 * whether the checkbox is checked.
 */
public final class MemberCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final MemberAdapter adapter;
    public final MemberAdapter.MemberViewHolder holder;
    public final int position;

    public MemberCheckChangeListener(MemberAdapter adapter, MemberAdapter.MemberViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // position comes from the bind that created this listener and is looked up in
        // filteredMembers as that list is now.
        adapter.checkedMembers.put(adapter.filteredMembers.get(position).memberId, isChecked);
        if (holder.actionCheckBox.isChecked()) {
            adapter.listener.onResult(position, adapter.filteredMembers.get(position).memberId, "");
        } else {
            adapter.listener.onPrompt(adapter.filteredMembers.get(position).memberId, "");
        }
    }
}
