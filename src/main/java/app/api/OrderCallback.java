package app.api;

import com.ixdenia.items.ItemData;

/**
 * Order outcomes are a success with an ItemData, form fields to submit, or a failure keyed by ant.
 */
public interface OrderCallback {
    void onSuccess(ItemData itemData);
    void submitOrderForm(int ant, String dynamicScope, String jsonserver, String payer, String rc_values, String invoice2, String type, String contactinfo, ItemData selectedItem);
    void onFailure2(int ant, String errorMessage);
}
