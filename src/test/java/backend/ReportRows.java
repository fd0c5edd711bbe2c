package backend;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/** Test-side view of the stand-in's ledger for the reports tests (Store keeps its members package-private). */
public final class ReportRows {

    private ReportRows() {
    }

    /** A copy of the ledger row with this txn_id; empty when there is none. */
    public static synchronized Map<String, Object> txn(String txnId) {
        for (Map<String, Object> t : Store.txns) if (txnId.equals(Store.str(t, "txn_id"))) return new LinkedHashMap<>(t);
        return new LinkedHashMap<>();
    }

    /** The txn_id of a user's newest ledger row. */
    public static synchronized String latest(String userid) {
        for (Map<String, Object> t : Store.txns) if (userid.equals(Store.str(t, "userid"))) return Store.str(t, "txn_id");
        return "";
    }

    /** A copy of the contest payout row with this id; empty when there is none. */
    public static synchronized Map<String, Object> payout(String id) {
        Map<String, Object> p = Flow.find("contest_payouts", "id", id);
        return p == null ? new LinkedHashMap<>() : new LinkedHashMap<>(p);
    }

    public static synchronized int count() {
        return Store.txns.size();
    }

    /** Posts n stock credits of Rs.10 to an account's wallet, as purchases of today. */
    public static synchronized void walletCredits(String mobile, int n) {
        for (int i = 0; i < n; i++) {
            Store.post(Store.byMobile(mobile), "WALLET", "Stock Received", "STOCK", mobile, BigDecimal.TEN, BigDecimal.TEN, BigDecimal.ZERO, "CR", "SUCCESS", "Stock");
        }
    }
}
