package backend;

/** Test-side rows of the schemes area's stand-in tables (Store/Flow keep their members package-private). */
public final class SchemeRows {

    private SchemeRows() {
    }

    /** An active enrolment of the user, as Ret_Enrollment_Confirmation stores it. */
    public static synchronized void enrolment(String userid, String txnId) {
        Flow.t("enrollments").add(0, Backend.obj("id", String.valueOf(++Store.seq), "userid", userid, "date", Store.now(),
                "scheme", "Gold Incentive Scheme", "slab", "Gold", "txn_id", txnId, "amount", "199.00", "status", "Active"));
    }

    /** A pending spin of the user, as spin_now stores it. */
    public static synchronized void spin(String userid, String txnId) {
        Flow.t("spins").add(0, Backend.obj("id", String.valueOf(++Store.seq), "userid", userid, "date", Store.now(), "txnid", txnId,
                "name", "Rs.10", "value", "10", "points", "10", "status", "PENDING"));
    }
}
