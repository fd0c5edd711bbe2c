package in.raltevik.payment.sdk;

import androidx.annotation.Keep;

import java.util.ArrayList;

import rd.b_2;

@Keep
public class TransactionResponse {
    /**
     * getTransactions shows the empty state when docs has no entries.
     */
    @b_2("docs")
    public ArrayList<TransactionModel> docs;
}
