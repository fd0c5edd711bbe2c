/*
 * Handles a tap on one search result: it resets the adapter's filtered list to its full items,
 * then passes the item's name, customer id, id and provider key to the adapter's listener.
 */
package com.ixdenia.customersearch;

import android.view.View;

import app.customers.CustomerItem;

public final class ResultClickListener implements View.OnClickListener {
    public final CustomerItem item;


    public final CustomerSearch.BranchAdapter controller;

    public ResultClickListener(CustomerSearch.BranchAdapter controller, CustomerItem item) {
        this.controller = controller;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        controller.filteredItems = controller.items;
        controller.clickListener.sendRequest(item.name, item.custId, item.id, item.providerKey, "");
    }
}
