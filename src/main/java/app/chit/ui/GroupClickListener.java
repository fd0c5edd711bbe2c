/*
 * Click handler for a group card. It stores the card's map in SessionStore.groupDetails and starts
 * ChitGroupAvailibalitySeperate from the adapter's context. The Intent carries no extras, so the
 * map reaches the next screen only through the session.
 */
package app.chit.ui;

import android.content.Intent;
import android.view.View;

import app.listeners.SessionStore;

import com.ixdenia.chit.ChitGroupAvailibalitySeperate;

import java.util.HashMap;

public final class GroupClickListener implements View.OnClickListener {
    public final GroupAdapter2 adapter;
    public final HashMap item;

    public GroupClickListener(GroupAdapter2 groupAdapter2, HashMap hashMap) {
        this.adapter = groupAdapter2;
        this.item = hashMap;
    }

    @Override
    public final void onClick(View view) {

            listeners.SessionStore.getInstance().groupDetails = this.item;
            Intent intent = new Intent(adapter.context, ChitGroupAvailibalitySeperate.class);
            adapter.context.startActivity(intent);

    }
}
