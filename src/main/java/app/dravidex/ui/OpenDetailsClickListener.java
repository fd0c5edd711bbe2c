/*
 * Row click handler that stores the row's map in both session stores and then starts
 * LapuSeperateActivity from the adapter's context.
 */
package app.dravidex.ui;

import android.content.Intent;
import android.view.View;

import app.listeners.SessionStore;

import com.ixdenia.lapu.LapuSeperateActivity;

import java.util.HashMap;

public final class OpenDetailsClickListener implements View.OnClickListener {

    public final TransactionAdapter2 adapter;
    public final HashMap details;

    public OpenDetailsClickListener(TransactionAdapter2 adapter, HashMap details) {
        this.adapter = adapter;
        this.details = details;
    }

    public void onClick(View v) {
        // Both stores are assigned before startActivity, so they already hold this row when the
        // new activity is launched.
        SessionStore.getInstance().details = details;
        session.SessionStore.getInstance().detailMap = details;
        adapter.context.startActivity(new Intent(adapter.context, LapuSeperateActivity.class));
    }
}
