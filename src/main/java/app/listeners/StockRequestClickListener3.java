/*
 * Click handler for a stock request row that passes its position and one comma-joined string to
 * the adapter listener's onPaymentStarted, followed by three empty strings.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.model.StockRequestObject;

public final class StockRequestClickListener3 implements android.view.View.OnClickListener {
    public final StockRequestAdapter adapter;
    public final int position;
    public final StockRequestObject item;
    public StockRequestClickListener3(int position, StockRequestAdapter adapter, StockRequestObject item){
        this.adapter=adapter;
        this.position=position;
        this.item=item;}
    @Override
    public final void onClick(View view) {
        String amt = item.getReqamount();
        String rid = item.getId();
        String uid = item.getUserid();
        // The string joins request amount, id and user id in that order, so amount 500, id 17 and
        // user 42 give "500,17,42".
        adapter.listener.onPaymentStarted(position,amt+","+rid+","+uid,"","","");}
}
