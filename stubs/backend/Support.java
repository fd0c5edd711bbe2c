// Stand-in of the app's backend for running under Robolectric: area M, notifications / complaints / feedback.
package backend;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Support {

    static final List<Map<String, Object>> complaints = new ArrayList<>();
    static final List<Map<String, Object>> callbacks = new ArrayList<>();
    /** The messages sent on complaints after they were raised (the complaint's id in "complaint"). */
    static final List<Map<String, Object>> messages = new ArrayList<>();

    private Support() {
    }

    static void register() {
        Backend.on("Notifications", false, q -> list("data", notes(q.user)));
        Backend.on("NotificationRead", false, q -> {
            for (Map<String, Object> n : notes(q.user)) if (str(n, "id").equals(q.get("id"))) n.put("status", "Read");
            return ok("Success", "count", String.valueOf(unread(q.user)));
        });
        Backend.on("NotificationDelAll", false, q -> {
            Store.table("notifications").removeIf(n -> str(n, "userid").equals(str(q.user, "userid")));
            return ok("All notifications deleted");
        });
        Backend.on("complaint_register", false, q -> {
            Map<String, Object> t = null;
            for (Map<String, Object> x : Reports.scope(q)) if (str(x, "txn_id").equals(q.get("txn_id"))) t = x;
            if (t == null) return fail("Transaction not found");
            boolean known = false;
            for (Map<String, Object> c : Store.table("complaint_types")) known |= str(c, "complaint").equals(q.get("complant_type"));
            if (!known) return fail("Select complaint type");
            if (q.get("complaint").isEmpty()) return fail("Enter complaint");
            complaints.add(0, obj("id", String.valueOf(++Store.seq), "userid", str(q.user, "userid"), "txn_id", str(t, "txn_id"),
                    "account", str(t, "account"), "service_type", str(t, "service_type"), "service", str(t, "service"),
                    "comp_type", q.get("complant_type"), "issue", q.get("complaint"), "complains", q.get("complaint"),
                    "spoke_with", q.get("person_name"), "staff_id", "", "status", "PENDING", "feedback", "", "date", Store.now()));
            return ok("Complaint registered");
        });
        // The app reads complaint_types as a top-level array of {complaint}.
        Backend.on("complaint_types", false, q -> Store.table("complaint_types"));
        // The app reads the rows from "message"; txnstatus carries the txn id filter of its search form.
        Backend.on("complaint_details", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : mine(q)) {
                String day = str(c, "date").length() >= 10 ? str(c, "date").substring(0, 10) : str(c, "date");
                if (!q.get("fromdate").isEmpty() && day.compareTo(q.get("fromdate")) < 0) continue;
                if (!q.get("todate").isEmpty() && day.compareTo(q.get("todate")) > 0) continue;
                if (!q.get("account").isEmpty() && !str(c, "account").equals(q.get("account"))) continue;
                if (!q.get("servicetype").isEmpty() && !str(c, "service_type").equalsIgnoreCase(q.get("servicetype"))) continue;
                if (!q.get("txnstatus").isEmpty() && !str(c, "txn_id").equals(q.get("txnstatus"))) continue;
                rows.add(c);
            }
            rows = Reports.page(q, rows);
            if (rows.isEmpty()) return fail("No Records Found");
            Map<String, Object> r = obj("Action", "1");
            r.put("message", rows);
            return r;
        });
        // The detail screen reads a top-level array of {complaint_details, complains}: the complaint, then its
        // messages (who wrote each in "feedback", its text in "issue"), the complaint's own text first.
        Backend.on("complaints", false, q -> {
            Map<String, Object> c = complaint(q);
            if (c == null) return fail("Complaint not found");
            List<Map<String, Object>> msgs = new ArrayList<>();
            msgs.add(obj("date", str(c, "date"), "feedback", "CUSTOMER", "issue", str(c, "issue"), "id", str(c, "id"), "status", str(c, "status")));
            for (Map<String, Object> m : messages) if (str(m, "complaint").equals(str(c, "id"))) msgs.add(m);
            return List.of(obj("complaint_details", List.of(c), "complains", msgs));
        });
        Backend.on("complaints_feedback", false, q -> {
            Map<String, Object> c = complaint(q);
            if (c == null) return fail("Complaint not found");
            if (q.get("description").isEmpty()) return fail("Enter Message");
            c.put("feedback", q.get("description"));
            messages.add(obj("complaint", str(c, "id"), "date", Store.now(), "feedback", q.get("feedback"), "issue", q.get("description"),
                    "id", String.valueOf(++Store.seq), "status", str(c, "status")));
            return ok("Feedback sent", "status", str(c, "status"));
        });
        // Customer care: contacts and callback reasons from the seed; a callback or auto-call request is queued for the user.
        Backend.on("customer_care_details", false, q -> {
            Map<String, Object> cc = Store.map(Store.seed, "config");
            Map<String, Object> r = ok("Success", "CC_Whatsapp", str(cc, "CC_Whatsapp"), "CC_Whatsapp_messgae", str(cc, "CC_Whatsapp_messgae"),
                    "wa_channel", str(Store.map(Store.seed, "dashboard"), "wa_channel"));
            r.put("callback", Store.table("callback_reasons"));
            return r;
        });
        Backend.on("customer_care_CallBack", false, q -> {
            Map<String, Object> reason = null;
            for (Map<String, Object> c : Store.table("callback_reasons")) if (str(c, "list_id").equals(q.get("list_id"))) reason = c;
            if (reason == null) return fail("Select a callback reason");
            if (!q.get("mobile").matches("[6-9][0-9]{9}")) return fail("Enter a valid mobile number");
            callbacks.add(obj("id", String.valueOf(++Store.seq), "userid", str(q.user, "userid"), "list_id", str(reason, "list_id"),
                    "reason", str(reason, "list_name"), "mobile", q.get("mobile"), "status", "PENDING", "date", Store.now()));
            return ok("Callback request registered. We will call you on " + q.get("mobile"));
        });
        Backend.on("autocall", false, q -> {
            callbacks.add(obj("id", String.valueOf(++Store.seq), "userid", str(q.user, "userid"), "list_id", "", "reason", "Auto call",
                    "mobile", str(q.user, "mobile"), "status", "PENDING", "date", Store.now()));
            return ok("You will get a call shortly on " + str(q.user, "mobile"));
        });
        Backend.on("SendFeedback", false, q -> q.get("comments").isEmpty() ? fail("Enter comments") : ok("Thank you for your feedback"));
    }

    /** The caller's complaint on the request's txn_id; null when there is none. */
    static Map<String, Object> complaint(Backend.Req q) {
        for (Map<String, Object> c : mine(q)) if (str(c, "txn_id").equals(q.get("txn_id"))) return c;
        return null;
    }

    static List<Map<String, Object>> mine(Backend.Req q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : complaints) if (str(c, "userid").equals(str(q.user, "userid"))) out.add(c);
        return out;
    }

    static List<Map<String, Object>> notes(Map<String, Object> a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : Store.table("notifications")) {
            if (str(n, "userid").isEmpty() || str(n, "userid").equals(str(a, "userid"))) out.add(n);
        }
        return out;
    }

    static int unread(Map<String, Object> a) {
        int c = 0;
        for (Map<String, Object> n : notes(a)) if (!"Read".equals(str(n, "status"))) c++;
        return c;
    }
}
