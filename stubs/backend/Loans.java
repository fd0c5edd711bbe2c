// Stand-in of the app's backend for running under Robolectric: loans (sLoans), PAN card service and CMS collections (partner pages).
package backend;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Loans {

    private Loans() {
    }

    static void register() {
        Backend.on("sLoan_Banks", false, q -> list("data", Flow.t("loan_banks"), "path", "", "loans", Flow.t("loan_banks")));
        Backend.on("sLoan_Fields", false, q -> list("data", Flow.t("loan_fields"), "verify_otp", "0", "verify_otp_show", "0"));
        Backend.on("ApplysLoans", false, q -> {
            for (Map<String, Object> f : Flow.t("loan_fields")) {
                if ("1".equals(str(f, "required")) && q.get(str(f, "name")).isEmpty()) return fail("Enter " + str(f, "label"));
            }
            Map<String, Object> a = Flow.add("loans", q, "parent", str(q.user, "parent"), "status", "Applied");
            for (Map<String, Object> f : Flow.t("loan_fields")) a.put(str(f, "name"), q.get(str(f, "name")));
            return ok("Loan application submitted. Ref " + a.get("id"));
        });
        // The caller's applications as report rows: label / value pairs, the status and its link (none until a partner sends one).
        Backend.Op loans = q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Flow.mine("loans", q)) {
                Map<String, Object> r = obj("Ref", str(a, "id"), "Date", str(a, "date"));
                for (Map<String, Object> f : Flow.t("loan_fields")) r.put(str(f, "label"), str(a, str(f, "name")));
                r.putAll(obj("status", str(a, "status"), "linkurl", ""));
                rows.add(r);
            }
            return list("data", rows, "title", "Loan applications");
        };
        for (String t : new String[]{"sLoan_Reports", "Loan report", "sLoans_Payouts"}) Backend.on(t, false, loans);

        // A PAN application: the partner's sealed form data (encdata) and where the app posts it; with Txnid it is an earlier one.
        Backend.on("PAN_Apply", false, q -> {
            Map<String, Object> a = q.get("Txnid").isEmpty()
                    ? Flow.add("pan_applications", q, "txnid", "PAN" + (++Store.seq), "encdata", Store.hex(16), "status", "Initiated")
                    : Flow.find("pan_applications", "txnid", q.get("Txnid"));
            if (a == null || !str(a, "userid").equals(str(q.user, "userid"))) return fail("Application not found");
            return ok("PAN application " + str(a, "txnid"), "encdata", str(a, "encdata"), "broswer", partner("browser"),
                    "urlpost", Backend.baseUrl + Backend.PATH + "?type=PAN_Redirect", "txnid", str(a, "txnid"));
        });
        // The partner's hand-off: the posted encdata comes back as a page whose first link is the partner's form.
        Backend.on("PAN_Redirect", true, q -> {
            Map<String, Object> a = Flow.find("pan_applications", "encdata", q.get("encdata"));
            if (a == null) return "<html><body>Invalid request</body></html>";
            return "<html><body><a href=\"" + partner("pan") + "?ref=" + str(a, "txnid") + "\">Continue</a></body></html>";
        });
        // A CMS collection at the provider's page: recorded in the ledger (pending until the partner settles it).
        Backend.on("Airtel_CMS", false, q -> {
            Map<String, Object> op = Recharge.operator(q.get("provider_key"));
            if (op == null || !"CMS".equals(str(op, "service_type"))) return fail("Select a provider");
            Map<String, Object> t = Store.post(q.user, "CMS", str(op, "service_provider"), str(op, "provider_key"), q.get("mobile"),
                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "DR", "PENDING", "CMS");
            return ok("Collection " + str(t, "txn_id"), "broswer", partner("browser"), "redirecturl", partner("cms") + "?ref=" + str(t, "txn_id"));
        });
    }

    static String partner(String key) {
        return str(Store.map(Store.seed, "partners"), key);
    }
}
