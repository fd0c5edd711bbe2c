package in.raltevik.payment.sdk;

import java.util.Map;

/**
 * Answer of the transaction filter form (TransactionFragment.showTransactionFilterForm): the
 * chosen filter parameters, or that the filter was cleared.
 */
public interface FilterListener {

    void onApplyFilter(Map<String, Object> params);

    void onClearFilter();
}
