// Stand-in of the app's backend for running under Robolectric: area I (rest), stock requests, credit limits, members, margins, customers.
package backend;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Credit {

    private Credit() {
    }

    static void register() {
        customers();
        members();
        stock();
        credit("", "check_credit", "credit_purchase", "credit_repayment", "creditauto_payment", "StockNormsAccept", "StockNormsOTP",
                "credit_limit_report");
        credit("paid_", "paid_check_credit", "Paid_Stock_Credit_Purchase", "Paid_Stock_Credit_Repayment", "paid_creditauto_payment",
                "Paid_stock_Accept", "Paid_Stock_OTP", "Paid_Credit_Limit_Report");
        for (String p : new String[]{"", "paid_"}) {
            Backend.on(p.isEmpty() ? "Credit_Limit_Day_Report" : "Paid_Credit_Limit_Day_Report", false, q -> {
                List<Map<String, Object>> rows = Flow.dated(q, ledger(q, p), "date");
                Map<String, Object> r = list("data", Reports.page(q, rows));
                r.put("sum", totals(q, p, rows));
                return r;
            });
        }
        Backend.on("Stock_Norms", false, q -> {
            // Each language list holds rows of {<text key>, type}: English under "dese", the others under their own name.
            List<Map<String, Object>> english = new ArrayList<>();
            for (Map<String, Object> n : Flow.t("stock_norms")) english.add(obj("dese", str(n, "text"), "type", "STOCKNORMS"));
            return list("data", Flow.t("stock_norms"), "english", english, "tamil", List.of(), "malayalam", List.of(), "type", "STOCKNORMS");
        });
        margins();
    }

    // ---- customers (a retailer's own customer book) ----------------------------------------

    static void customers() {
        Backend.on("add_customer", false, q -> {
            if (!q.get("mobile").matches("[6-9][0-9]{9}")) return fail("Enter a valid mobile number");
            if (q.get("fname").isEmpty()) return fail("Enter customer name");
            for (Map<String, Object> c : Flow.mine("customers", q)) if (str(c, "mobile").equals(q.get("mobile"))) return fail("Customer already added");
            Flow.add("customers", q, "mobile", q.get("mobile"), "name", q.get("fname"), "hint", q.get("hints"),
                    "provider_key", q.get("mnetwork"), "service", q.get("mnetwork_name"), "status", "1");
            return ok("Customer added");
        });
        Backend.on("add_customers_data", false, q -> {
            Map<String, Object> c = Flow.own("customers", q, q.any("cust_id", "uid"));
            if (c == null) return fail("Customer not found");
            if (q.get("account").isEmpty()) return fail("Enter account number");
            Flow.add("customer_data", q, "cust_id", str(c, "id"), "account", q.get("account"), "zone", "", "service", q.get("mnetwork_name"),
                    "hint", q.get("hints"), "provider_key", q.get("mnetwork"), "status", "1");
            return ok("Account added");
        });
        Backend.on("mycustomers", false, q -> list("customer", Flow.mine("customers", q)));
        Backend.on("mycustomers_data", false, q -> list("customer_data", Flow.where("customer_data", "cust_id", q.get("id"))));
        Backend.on("MyCustomers_Status", false, q -> Flow.setOwn("customers", q, "uid", "status", q.get("status"), "Status updated"));
        Backend.on("Customers_Data_Status", false, q -> Flow.setOwn("customer_data", q, "uid", "status", q.get("status"), "Status updated"));
        Backend.on("Del_MyCustomer", false, q -> {
            Map<String, Object> c = Flow.own("customers", q, q.get("uid"));
            if (c == null) return fail("Customer not found");
            Flow.t("customers").remove(c);
            Flow.t("customer_data").removeIf(d -> str(d, "cust_id").equals(str(c, "id")));
            return ok("Customer deleted");
        });
        Backend.on("Del_Customers_Data", false, q -> Flow.t("customer_data").remove(Flow.own("customer_data", q, q.get("uid")))
                ? ok("Account deleted") : fail("Record not found"));
    }

    // ---- members: add, details, per-field settings, mapping, collections ---------------------

    static final String[][] MEMBER_FIELDS = {{"MemberInfoEStatus", "eStatus", "eStatus"}, {"MemberInfoStatus", "status", "status"},
            {"MemberInfoTwoFactor", "two_factor", "two_factor"}, {"MemberInfoTxnRights", "txn_rights", "txn_rights"},
            {"MemberInfosMoney", "status", "sMoney"}, {"MemberInfosPay", "status", "sPay"}, {"MemberInfo_Stock_Request", "stock_req", "stock_req"},
            {"MemberInfoMobileChange", "updatemobile", "mobile"}, {"MemberInfoNameChange", "updatename", "name"}};

    static void members() {
        Backend.on("addmember_types", false, q -> {
            List<Map<String, Object>> roles = new ArrayList<>();
            String fee = str(Store.map(Store.seed, "members"), "fee");
            for (Map<String, Object> r : Flow.t("member_roles")) {
                if (!str(r, "parent_role").equals(str(q.user, "role"))) continue;
                Map<String, Object> row = new LinkedHashMap<>(r);
                row.put("amount", fee);
                roles.add(row);
            }
            return list("data", roles, "limit", str(Store.map(Store.seed, "members"), "limit"),
                    "balance_from", List.of(obj("name", "Main Balance", "value", "MAIN", "amount", str(q.user, "balance"))),
                    "balance_data", obj("Main Balance", str(q.user, "balance")));
        });
        Backend.on("addmember_estimate", false, q -> {
            String bad = newMemberProblem(q);
            if (bad != null) return fail(bad);
            BigDecimal fee = Store.amt(str(Store.map(Store.seed, "members"), "fee")), stock = stockOf(q);
            return Flow.withData(ok("Confirm new member", "charge_amt", Store.fmt(fee)), "Name", q.get("full_name"), "Mobile", q.get("mobile"),
                    "Opening Stock", Store.fmt(stock), "Charges", Store.fmt(fee), "Total Debit", Store.fmt(fee.add(stock)));
        });
        Backend.on("addmember_processpayment", false, q -> {
            String bad = newMemberProblem(q);
            if (bad != null) return fail(bad);
            if (Flow.badPin(q) != null) return fail(Flow.badPin(q));
            Map<String, Object> role = Flow.find("member_roles", "id", q.get("sub_ac_types"));
            BigDecimal fee = Store.amt(str(Store.map(Store.seed, "members"), "fee")), stock = stockOf(q);
            if (Store.balance(q.user).compareTo(fee.add(stock)) < 0) return fail("Insufficient balance");
            Map<String, Object> a = new LinkedHashMap<>(Store.table("accounts").get(0));
            a.putAll(obj("userid", Flow.newUserid(), "mobile", q.get("mobile"), "name", q.get("full_name"), "parent", str(q.user, "userid"),
                    "role", str(role, "role"), "rolename", str(role, "name"), "distributor", "6".equals(str(role, "role")) ? "No" : "Yes",
                    "password", Store.hex(3), "pin", "", "pin_status", "0", "balance", "0.00", "outstanding", "0.00", "credit_limit", "0.00",
                    "kyc_status", "0", "margin_id", q.get("margin_id").isEmpty() ? str(role, "margin_id") : q.get("margin_id"),
                    "zone", str(q.user, "zone"), "status", "Active"));
            Map<String, Object> p = new LinkedHashMap<>(Store.map(Store.table("accounts").get(0), "profile"));
            p.putAll(obj("email", q.any("Email", "email"), "address", q.get("address"), "pincode", q.get("currentpincode"),
                    "city", q.get("currentcity"), "shop_name", q.get("full_name"), "pan_number", "", "aadhaar_number", "", "GSTIN", ""));
            a.put("profile", p);
            a.put("personal_settings", new LinkedHashMap<>(Store.map(Store.table("accounts").get(0), "personal_settings")));
            Store.accounts.add(a);
            if (fee.signum() > 0) Store.post(q.user, "WALLET", "Member registration " + q.get("full_name"), "ADDMEMBER", q.get("mobile"),
                    fee, fee, BigDecimal.ZERO, "DR", "SUCCESS", "Stock");
            if (stock.signum() > 0) {
                Store.post(q.user, "WALLET", "Stock Transfer to " + q.get("full_name"), "STOCK", q.get("mobile"), stock, stock, BigDecimal.ZERO, "DR", "SUCCESS", "Stock");
                Store.post(a, "WALLET", "Stock Received from " + str(q.user, "name"), "STOCK", str(q.user, "mobile"), stock, stock, BigDecimal.ZERO, "CR", "SUCCESS", "Stock");
            }
            return ok("Member " + q.get("full_name") + " added. User ID " + a.get("userid") + ", password " + a.get("password"),
                    "balance", str(q.user, "balance"));
        });
        Backend.on("member_detail_update", false, q -> {
            Map<String, Object> m = Network.member(q.user, q.get("updateuserid"));
            if (m == null) return fail("Member not found");
            for (String k : new String[]{"name", "status", "zone", "margin_id", "auto_stock_status", "bal_low_action", "bal_value",
                    "auto_stock_value", "min_balance", "auto_stock_amount", "txn_rights", "two_factor", "sms_status", "ret_col_status",
                    "ret_auto_stock_status", "col_status", "payout_type"}) if (!q.get(k).isEmpty()) m.put(k, q.get(k));
            return ok("Member details updated");
        });
        for (String[] f : MEMBER_FIELDS) {
            Backend.on(f[0], false, q -> {
                Map<String, Object> m = Network.member(q.user, q.get("updateuserid"));
                if (m == null) return fail("Member not found");
                if (q.get(f[1]).isEmpty()) return fail("Select a value");
                if ("mobile".equals(f[2]) && (!q.get(f[1]).matches("[6-9][0-9]{9}") || Store.byMobile(q.get(f[1])) != null)) {
                    return fail("Enter an unused valid mobile number");
                }
                Flow.add("member_changes", q, "memberid", str(m, "userid"), "field", f[2], "oldvalue", str(m, f[2]), "value", q.get(f[1]),
                        "reason", q.any("updatereason", "reason"));
                m.put(f[2], q.get(f[1]));
                return ok("Updated successfully");
            });
        }
        Backend.on("member_info", false, q -> {
            Map<String, Object> m = Network.member(q.user, q.any("memberid", "membermobile"));
            if (m == null) return fail("Member not found");
            Map<String, Object> r = ok("Success", "multi_session", str(m, "multi_session"), "payout_type", "Manual", "status", str(m, "status"),
                    "eStatus", str(m, "eStatus").isEmpty() ? str(m, "status") : str(m, "eStatus"), "txn_rights", or(str(m, "txn_rights"), "Active"),
                    "two_factor", str(m, "two_factor"), "upi_limit", str(m, "upi_limit"), "upi_status", str(m, "upi_status"),
                    "sMoney", or(str(m, "sMoney"), "Active"), "sPay", or(str(m, "sPay"), "Active"), "sub_type", q.get("sub_type"));
            // Each section is "" when empty, else an array of rows; User is the member's own row.
            Map<String, Object> user = Network.row(m);
            Map<String, Object> prof = Store.map(m, "profile");
            user.putAll(obj("name_edit", "Active", "reg_date", "", "app_version", "2.8.9", "email", str(prof, "email"),
                    "kyc_status_new", str(m, "kyc_status"), "assign_status", "Active", "pg_limit", str(m, "pg_limit"),
                    "pan_number", str(prof, "pan_number"), "alter_mobile", str(prof, "alter_mobile"), "dob", str(prof, "dob")));
            // The member's settings, as the Settings tab reads them from the User row.
            for (String k : new String[]{"multi_session", "payout_type", "status", "eStatus", "txn_rights", "two_factor", "upi_limit", "upi_status", "sMoney", "sPay"}) {
                user.put(k, r.get(k));
            }
            List<Map<String, Object>> txns = Store.txnsOf(m);
            user.putAll(obj("ref_code", str(m, "ref_code"), "last_txn", txns.isEmpty() ? "" : str(txns.get(0), "txn_id"), "stock_req", or(str(m, "stock_req"), "Inactive"),
                    "upi_input_status", "Active", "pg_per_limit", str(m, "pg_limit"), "pg_limit_show", "1", "allon", "0"));
            // The Business tab reads these from the User row too.
            user.putAll(obj("role", str(m, "rolename"), "shop_name", str(prof, "shop_name"), "business_address", str(prof, "business_address"),
                    "address", str(prof, "address"), "gps_location", str(prof, "gps_location")));
            r.put("User", List.of(user));
            // Each tab's rows: its transactions, the wallet ones, the failed ones, complaints, collections and setting changes.
            List<Map<String, Object>> wallet = new ArrayList<>(), errors = new ArrayList<>(), complaints = new ArrayList<>(), collection = new ArrayList<>(),
                    history = new ArrayList<>();
            for (Map<String, Object> t : txns) {
                if ("WALLET".equals(str(t, "service_type"))) wallet.add(t);
                if ("FAILED".equalsIgnoreCase(str(t, "status"))) errors.add(obj("txn_id", str(t, "txn_id"), "service_name", str(t, "service"),
                        "account", str(t, "account"), "amount", str(t, "amount"), "balance", str(t, "balance"), "reason", str(t, "error_description"),
                        "device", "ANDROID", "zone", str(m, "zone"), "date", str(t, "request_date")));
            }
            for (Map<String, Object> c : Support.complaints) if (str(c, "userid").equals(str(m, "userid"))) complaints.add(obj("txn_id", str(c, "txn_id"),
                    "service", str(c, "service"), "account", str(c, "account"), "amount", txns.stream().filter(t -> str(t, "txn_id").equals(str(c, "txn_id"))).map(t -> str(t, "amount")).findFirst().orElse(""),
                    "comp_type", str(c, "comp_type"), "issue", str(c, "issue"), "solution", str(c, "feedback"), "status", str(c, "status"), "date", str(c, "date")));
            for (Map<String, Object> c : Flow.t("collections")) if (str(c, "memberid").equals(str(m, "userid"))) collection.add(obj("txn_id", str(c, "id"),
                    "service", "Collection " + str(c, "mode"), "charged_amt", str(c, "amount"), "balance", str(c, "outstanding"), "request_date", str(c, "date"),
                    "status", "SUCCESS"));
            for (Map<String, Object> c : Flow.t("member_changes")) if (str(c, "memberid").equals(str(m, "userid"))) history.add(obj("parameter", str(c, "field"),
                    "oldvalue", str(c, "oldvalue"), "newvalue", str(c, "value"), "reason", str(c, "reason"), "changed_by", str(c, "userid"), "date", str(c, "date")));
            Map<String, Object> parent = Store.account(str(m, "parent"));
            r.putAll(obj("Transactions", txns, "Txn_errors", errors, "Complaints", complaints, "Messages", "", "Wallet", wallet, "Collection", collection,
                    "History", history));
            for (String k : new String[]{"Transactions", "Txn_errors", "Complaints", "Wallet", "Collection", "History"}) {
                if (((List<?>) r.get(k)).isEmpty()) r.put(k, "");
            }
            if (parent != null) r.put("Distributor", List.of(obj("name", str(parent, "name"), "shop_name", str(Store.map(parent, "profile"), "shop_name"),
                    "userid", str(parent, "userid"), "mobile", str(parent, "mobile"), "alter_mobile", str(Store.map(parent, "profile"), "alter_mobile"),
                    "status", str(parent, "status"), "eStatus", str(parent, "status"), "balance", str(parent, "balance"), "outstanding", str(parent, "outstanding"))));
            r.put("data", List.of(Network.row(m)));
            return r;
        });
        // The retailer asked for (by mobile): its details to confirm before mapping.
        Backend.on("Disributor_Mapping", false, q -> {
            Map<String, Object> a = Store.byMobile(q.get("mobile"));
            if (a == null || !"1".equals(str(a, "parent")) || !"6".equals(str(a, "role"))) return fail("Retailer not available for mapping");
            return ok("Success", "confirm_msg", "Map " + str(a, "name") + " to you?", "hints", "Choose the retailer's margin",
                    "data", obj("Name", str(a, "name"), "Mobile", str(a, "mobile"), "Shop", str(Store.map(a, "profile"), "shop_name"),
                            "Pincode", str(Store.map(a, "profile"), "pincode")));
        });
        // MappingRetailer reads a failure's text as "Message".
        Backend.on("Inactive_Retailers_List", false, q -> {
            Map<String, Object> r = list("data", Reports.page(q, unmapped(q)));
            r.put("Message", r.get("message"));
            return r;
        });
        Backend.on("Disributor_Mapping_Confrimation", false, q -> {
            Map<String, Object> a = Store.byMobile(q.get("mobile"));
            if (a == null || !"1".equals(str(a, "parent")) || !"6".equals(str(a, "role"))) return fail("Retailer not available for mapping");
            return Flow.sendOtp(q, str(a, "mobile"), "mapping", "OTP sent to retailer " + Auth.mask(str(a, "mobile")), "member", str(a, "userid"),
                    "margin_id", q.get("margin_id"));
        });
        Backend.on("Disributor_Mapping_Otp", false, q -> {
            Map<String, String> st = Flow.checkOtp(q, "mapping");
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> a = Store.account(st.get("member"));
            // The opening stock given with the mapping moves from the distributor to the retailer.
            BigDecimal stock = Store.amt(q.get("stock"));
            if (stock != null && stock.signum() > 0) {
                if (Store.balance(q.user).compareTo(stock) < 0) return fail("Insufficient balance");
                Store.post(q.user, "WALLET", "Stock Transfer to " + str(a, "name"), "STOCK", str(a, "mobile"), stock, stock, BigDecimal.ZERO, "DR", "SUCCESS", "Stock");
                Store.post(a, "WALLET", "Stock Received from " + str(q.user, "name"), "STOCK", str(q.user, "mobile"), stock, stock, BigDecimal.ZERO, "CR", "SUCCESS", "Stock");
            }
            a.put("parent", str(q.user, "userid"));
            if (!st.get("margin_id").isEmpty()) a.put("margin_id", st.get("margin_id"));
            return ok(str(a, "name") + " mapped to you");
        });
        Backend.on("Visit_Add_Lead", false, q -> {
            if (q.get("Name").isEmpty() || !q.get("Mobile").matches("[6-9][0-9]{9}")) return fail("Enter name and a valid mobile number");
            Flow.add("leads", q, "name", q.get("Name"), "mobile", q.get("Mobile"), "shop_name", q.get("ShopName"), "pincode", q.get("pincode"),
                    "status", q.get("status"), "remarks", q.get("remarks"), "address", q.get("address"));
            return ok("Lead added");
        });
        // Sub-limit: the caller hands part of its credit limit to a member.
        Backend.on("sub_parent", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.accounts) {
                if (str(a, "parent").equals(str(q.user, "userid"))) rows.add(obj("parent", str(a, "parent"), "ava_limit", or(str(a, "credit_limit"), "0.00"),
                        "userid", str(a, "userid"), "name", str(a, "name")));
            }
            return list("data", rows);
        });
        Backend.on("Sublimittransfer", false, q -> {
            Map<String, Object> to = Network.member(q.user, q.any("toid", "touserid"));
            BigDecimal amount = Flow.money(q, "count", "amount");
            if (to == null) return fail("Member not found");
            if (amount == null) return fail("Enter a valid amount");
            boolean back = "DEBIT".equalsIgnoreCase(q.get("pay_type"));
            Map<String, Object> from = back ? to : q.user, dest = back ? q.user : to;
            BigDecimal have = Store.amt(or(str(from, "credit_limit"), "0"));
            if (have.compareTo(amount) < 0) return fail("Limit not available");
            from.put("credit_limit", Store.fmt(have.subtract(amount)));
            dest.put("credit_limit", Store.fmt(Store.amt(or(str(dest, "credit_limit"), "0")).add(amount)));
            return ok("Limit of Rs." + Store.fmt(amount) + " transferred", "limit", str(q.user, "credit_limit"));
        });
        // Collection from a member: lowers what the member owes; recorded for the day-collection report.
        Backend.on("CollectionUpdate", false, q -> {
            Map<String, Object> m = Network.member(q.user, q.get("touserid"));
            BigDecimal amount = Flow.money(q, "amount");
            if (m == null) return fail("Member not found");
            if (amount == null) return fail("Enter a valid amount");
            // A payment collected lowers the member's outstanding; a reversal puts it back.
            BigDecimal signed = "REVERSAL".equalsIgnoreCase(q.get("collection_type")) ? amount.negate() : amount;
            m.put("outstanding", Store.fmt(Store.amt(or(str(m, "outstanding"), "0")).subtract(signed)));
            Flow.add("collections", q, "memberid", str(m, "userid"), "name", str(m, "name"), "account", str(m, "mobile"), "amount", Store.fmt(amount),
                    "mode", q.get("mode"), "bank", q.get("disbank"), "collection_type", q.get("collection_type"), "remarks", q.get("remarks"),
                    "outstanding", str(m, "outstanding"));
            return ok("Collection of Rs." + Store.fmt(amount) + " recorded", "balance", str(m, "outstanding"));
        });
    }

    static String newMemberProblem(Backend.Req q) {
        if (q.get("full_name").isEmpty()) return "Enter full name";
        if (!q.get("mobile").matches("[6-9][0-9]{9}")) return "Enter a valid mobile number";
        if (Store.byMobile(q.get("mobile")) != null) return "Mobile number already registered";
        Map<String, Object> role = Flow.find("member_roles", "id", q.get("sub_ac_types"));
        if (role == null || !str(role, "parent_role").equals(str(q.user, "role"))) return "Select member type";
        return null;
    }

    static BigDecimal stockOf(Backend.Req q) {
        BigDecimal s = Store.amt(q.get("stock"));
        return s == null || s.signum() < 0 ? BigDecimal.ZERO : s;
    }

    /** Retailers not under a distributor yet (parent = admin "1"), filtered by pincode / area. */
    static List<Map<String, Object>> unmapped(Backend.Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : Store.accounts) {
            if (!"1".equals(str(a, "parent")) || !"6".equals(str(a, "role"))) continue;
            if (!q.get("pincode").isEmpty() && !q.get("pincode").equals(str(Store.map(a, "profile"), "pincode"))) continue;
            rows.add(Network.row(a));
        }
        return rows;
    }

    static String or(String v, String dflt) {
        return v.isEmpty() ? dflt : v;
    }

    // ---- stock requests (member asks its parent for stock) -----------------------------------

    static void stock() {
        Backend.on("AddStock_request", false, q -> {
            BigDecimal amount = Flow.money(q, "amount");
            if (amount == null) return fail("Enter a valid amount");
            Flow.add("stock_requests", q, "device", "ANDROID", "parent", str(q.user, "parent"), "user_role", str(q.user, "rolename"),
                    "type", q.get("res_type").isEmpty() ? "credit" : q.get("res_type"), "req_amount", Store.fmt(amount), "status", "PENDING",
                    "app_amount", "", "req_date", Store.now(), "process_date", "", "remarks", q.get("remarks"), "parent_remarks", "",
                    "name", str(q.user, "name"));
            return ok("Stock request of Rs." + Store.fmt(amount) + " sent");
        });
        Backend.on("Stock_request", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : Flow.t("stock_requests")) {
                boolean mine = str(r, "userid").equals(str(q.user, "userid")), toMe = str(r, "parent").equals(str(q.user, "userid"));
                if (!mine && !toMe) continue;
                Map<String, Object> x = new LinkedHashMap<>(r);
                x.put("types", toMe ? "received" : "sent");
                rows.add(x);
            }
            // The request types a new request may take (AddStock_request's res_type); no message on success
            // (StockRequestActivity shows any message as an error).
            Map<String, Object> r = list("data", rows, "types", List.of("credit"));
            if ("1".equals(r.get("Action"))) r.remove("message");
            return r;
        });
        Backend.on("ApproveStock_request", false, q -> {
            Map<String, Object> r = Flow.find("stock_requests", "id", q.get("pr_id"));
            if (r == null || !str(r, "parent").equals(str(q.user, "userid"))) return fail("Request not found");
            if (!"PENDING".equals(str(r, "status"))) return fail("Request already " + str(r, "status"));
            String status = q.get("status").toUpperCase();
            if (status.startsWith("APPROVE") || status.equals("ACCEPTED") || status.equals("SUCCESS")) {
                BigDecimal amount = q.get("amount").isEmpty() ? Store.amt(str(r, "req_amount")) : Flow.money(q, "amount");
                if (amount == null) return fail("Enter a valid amount");
                if (Store.balance(q.user).compareTo(amount) < 0) return fail("Insufficient balance");
                Map<String, Object> m = Store.account(str(r, "userid"));
                Store.post(q.user, "WALLET", "Stock Transfer to " + str(m, "name"), "STOCK", str(m, "mobile"), amount, amount, BigDecimal.ZERO, "DR", "SUCCESS", "Stock");
                Store.post(m, "WALLET", "Stock Received from " + str(q.user, "name"), "STOCK", str(q.user, "mobile"), amount, amount, BigDecimal.ZERO, "CR", "SUCCESS", "Stock");
                r.put("app_amount", Store.fmt(amount));
                r.put("status", "APPROVED");
            } else {
                r.put("status", "REJECTED");
            }
            r.put("process_date", Store.now());
            r.put("parent_remarks", q.get("remarks"));
            return ok("Request " + str(r, "status").toLowerCase());
        });
    }

    // ---- credit limit (prefix "" = IC credit, "paid_" = paid credit) --------------------------

    static void credit(String p, String check, String purchase, String repay, String auto, String accept, String otp, String report) {
        Backend.on(check, false, q -> {
            Map<String, Object> d = creditData(q.user, p);
            if (!"1".equals(str(q.user, p + "norms_accepted"))) {
                // Action 2: the app opens the stock norms screen to accept them (1 would only offer a call).
                Map<String, Object> r = obj("Action", "2", "message", "Accept the stock norms to use credit");
                r.put("data", d);
                return r;
            }
            Map<String, Object> r = obj("Action", "3", "message", "Success", "name", str(q.user, "name"), "number", str(q.user, "mobile"));
            r.put("data", d);
            return r;
        });
        Backend.on(accept, false, q -> Flow.sendOtp(q, "", p + "norms", "OTP sent to " + Auth.mask(str(q.user, "mobile"))));
        Backend.on(otp, false, q -> {
            if (Flow.checkOtp(q, p + "norms") == null) return fail("Invalid OTP");
            q.user.put(p + "norms_accepted", "1");
            return ok("Stock norms accepted");
        });
        Backend.on(auto, false, q -> {
            q.user.put(p + "auto_payment", "Active".equalsIgnoreCase(q.get("status")) ? "Active" : "Inactive");
            return ok("Auto repayment " + str(q.user, p + "auto_payment"));
        });
        Backend.Op buy = q -> {
            if (!"1".equals(str(q.user, p + "norms_accepted"))) return fail("Accept the stock norms first");
            BigDecimal amount = Flow.money(q, "amount");
            if (amount == null) return fail("Enter a valid amount");
            BigDecimal limit = Store.amt(or(str(q.user, p + "credit_limit"), "0")), used = Store.amt(or(str(q.user, p + "credit_used"), "0"));
            if (used.add(amount).compareTo(limit) > 0) return fail("Available limit is Rs." + Store.fmt(limit.subtract(used)));
            q.user.put(p + "credit_used", Store.fmt(used.add(amount)));
            Map<String, Object> t = Store.post(q.user, "CREDIT", "Credit purchase", "CREDIT", str(q.user, "mobile"), amount, amount, BigDecimal.ZERO, "CR", "SUCCESS", "Stock");
            entry(q, p, "credit_purchase", str(t, "txn_id"), amount, BigDecimal.ZERO, "Stock purchased on credit");
            return ok("Rs." + Store.fmt(amount) + " added to your wallet on credit", "balance", str(q.user, "balance"));
        };
        Backend.Op pay = q -> {
            BigDecimal amount = Flow.money(q, "amount");
            if (amount == null) return fail("Enter a valid amount");
            BigDecimal used = Store.amt(or(str(q.user, p + "credit_used"), "0"));
            if (amount.compareTo(used) > 0) return fail("Outstanding is only Rs." + Store.fmt(used));
            if (Store.balance(q.user).compareTo(amount) < 0) return fail("Insufficient balance");
            q.user.put(p + "credit_used", Store.fmt(used.subtract(amount)));
            Map<String, Object> t = Store.post(q.user, "CREDIT", "Credit repayment", "CREDIT", str(q.user, "mobile"), amount, amount, BigDecimal.ZERO, "DR", "SUCCESS", "Stock");
            entry(q, p, "credit_repayment", str(t, "txn_id"), BigDecimal.ZERO, amount, "Credit repaid");
            return ok("Rs." + Store.fmt(amount) + " repaid", "balance", str(q.user, "balance"));
        };
        Backend.Op rep = q -> ledgerReply(q, p, "");
        // credit_purchase / credit_repayment double as report types (pref "ictype"): no amount = report of that kind.
        Backend.on(purchase, false, q -> q.get("amount").isEmpty() && p.isEmpty() ? ledgerReply(q, p, "credit_purchase") : buy.run(q));
        Backend.on(repay, false, q -> q.get("amount").isEmpty() && p.isEmpty() ? ledgerReply(q, p, "credit_repayment") : pay.run(q));
        Backend.on(report, false, rep);
    }

    static Map<String, Object> creditData(Map<String, Object> a, String p) {
        BigDecimal limit = Store.amt(or(str(a, p + "credit_limit"), "0")), used = Store.amt(or(str(a, p + "credit_used"), "0"));
        return obj("Credit Limit", Store.fmt(limit), "Available Limit", Store.fmt(limit.subtract(used)), "Stock Norms", or(str(a, p + "stock_norms"), "0.00"),
                "auto_payment", or(str(a, p + "auto_payment"), "Inactive"), "Outstanding Limit", Store.fmt(used), "outstading_limit", Store.fmt(used),
                "main_balance", str(a, "balance"), "name", str(a, "name"), "number", str(a, "mobile"));
    }

    static void entry(Backend.Req q, String p, String type, String txn, BigDecimal credit, BigDecimal debit, String desc) {
        Flow.add("credit_ledger", q, "book", p, "type", type, "txn_id", txn, "credit", Store.fmt(credit), "debit", Store.fmt(debit),
                "balance", Store.fmt(Store.amt(or(str(q.user, p + "credit_used"), "0"))), "description", desc, "credit_limit", str(q.user, p + "credit_limit"),
                "closing_limit", creditData(q.user, p).get("Available Limit"), "charged_limit", Store.fmt(credit), "charges", "0.00",
                "stock_norms", or(str(q.user, p + "stock_norms"), "0.00"), "main_balance", str(q.user, "balance"), "incentive", "0.00", "status", "SUCCESS");
    }

    static List<Map<String, Object>> ledger(Backend.Req q, String p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : Flow.mine("credit_ledger", q)) if (str(r, "book").equals(p)) rows.add(r);
        return rows;
    }

    static Map<String, Object> ledgerReply(Backend.Req q, String p, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : Flow.dated(q, ledger(q, p), "date")) if (type.isEmpty() || type.equals(str(r, "type"))) rows.add(r);
        return list("data", Reports.page(q, rows), "sum", List.of(totals(q, p, rows)),
                "total", List.of(obj("credit", Reports.sum(rows, "credit"), "debit", Reports.sum(rows, "debit"))), "balance",
                or(str(q.user, p + "credit_used"), "0.00"));
    }

    /** Credit and debit of the rows, and the outstanding credit as their total. */
    static Map<String, Object> totals(Backend.Req q, String p, List<Map<String, Object>> rows) {
        return obj("credit", Reports.sum(rows, "credit"), "debit", Reports.sum(rows, "debit"), "total", or(str(q.user, p + "credit_used"), "0.00"));
    }

    // ---- margin plans and variable (slab) charges ----------------------------------------------

    static void margins() {
        Backend.on("user_margin_type", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : Flow.t("margins")) {
                if (!str(m, "parent").equals(str(q.user, "userid"))) continue;
                int n = 0;
                for (Map<String, Object> a : Store.accounts) if (str(a, "margin_id").equals(str(m, "id"))) n++;
                Map<String, Object> r = Backend.rows(List.of(m), "id", "margin_name", "parent", "notes", "status").get(0);
                r.putAll(obj("count", n, "servicecount", Flow.listOf(m, "rates").size(), "name", str(m, "margin_name"), "amount", "0"));
                rows.add(r);
            }
            return list("data", rows, "limit", str(Store.map(Store.seed, "members"), "limit"));
        });
        Backend.on("AddNewMargin", false, q -> {
            if (q.get("margin_name").isEmpty()) return fail("Enter margin name");
            // With uid the caller renames one of its own margins.
            Map<String, Object> own = Flow.find("margins", "id", q.get("uid"));
            if (!q.get("uid").isEmpty()) {
                if (own == null || !str(own, "parent").equals(str(q.user, "userid"))) return fail("Margin not found");
                own.putAll(obj("margin_name", q.get("margin_name"), "notes", q.get("notes")));
                return ok("Margin " + q.get("margin_name") + " updated");
            }
            Map<String, Object> copy = Flow.find("margins", "id", q.get("copyid"));
            Map<String, Object> m = obj("id", String.valueOf(++Store.seq), "margin_name", q.get("margin_name"), "parent", str(q.user, "userid"),
                    "notes", q.get("notes"), "status", "Active");
            List<Map<String, Object>> rates = new ArrayList<>();
            if (copy != null) for (Map<String, Object> r : Flow.listOf(copy, "rates")) rates.add(new LinkedHashMap<>(r));
            m.put("rates", rates);
            Flow.t("margins").add(m);
            return ok("Margin " + q.get("margin_name") + " created");
        });
        Backend.on("user_margin", false, q -> {
            Map<String, Object> m = Flow.find("margins", "id", q.get("margin_id"));
            if (m == null) return fail("Margin not found");
            return list("data", rates(m));
        });
        Backend.on("commissions", false, q -> {
            Map<String, Object> m = Flow.find("margins", "id", str(q.user, "margin_id"));
            if (m == null) return fail("No margin assigned");
            return list("data", rates(m));
        });
        Backend.on("bulk_margin_details", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.accounts) {
                if (!str(a, "parent").equals(str(q.user, "userid"))) continue;
                if (!q.get("role").isEmpty() && !q.get("role").equals(str(a, "role"))) continue;
                if (!q.get("margin_id").isEmpty() && !q.get("margin_id").equals(str(a, "margin_id"))) continue;
                rows.add(obj("userid", str(a, "userid"), "name", str(a, "name"), "mobile", str(a, "mobile"), "role", str(a, "role"),
                        "roleid", str(a, "role"), "rolename", str(a, "rolename"), "margin_id", str(a, "margin_id"),
                        "margin_name", str(Flow.find("margins", "id", str(a, "margin_id")), "margin_name"), "roles", str(a, "rolename")));
            }
            List<Map<String, Object>> roles = new ArrayList<>();
            for (Map<String, Object> r : Flow.t("member_roles"))
                if (str(r, "parent_role").equals(str(q.user, "role"))) roles.add(obj("roleid", str(r, "role"), "rolename", str(r, "name")));
            return list("data", rows, "margin_status", "Active", "roles", roles);
        });
        Backend.on("bulk_margin_update", false, q -> {
            if (Flow.find("margins", "id", q.get("updatemarginid")) == null) return fail("Select a margin");
            int n = 0;
            for (String id : q.get("selecetduserid").split(",")) {
                Map<String, Object> a = Network.member(q.user, id.trim());
                if (a != null) {
                    a.put("margin_id", q.get("updatemarginid"));
                    n++;
                }
            }
            return n == 0 ? fail("Select members") : ok("Margin updated for " + n + " member(s)");
        });
        Backend.Op vars = q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : Flow.t("variables")) {
                if (!str(v, "parent").equals(str(q.user, "userid")) && !str(v, "parent").equals(str(q.user, "parent"))) continue;
                Map<String, Object> r = Backend.rows(List.of(v), "id", "variable_name", "parent", "notes", "status").get(0);
                r.putAll(obj("count", Flow.listOf(v, "slabs").size(), "variablecount", Flow.listOf(v, "slabs").size()));
                rows.add(r);
            }
            // variablecount: how many slabs a variable may hold (the seed's member limit).
            return list("data", rows, "variablecount", str(Store.map(Store.seed, "members"), "limit"));
        };
        Backend.on("variable", false, vars);
        Backend.on("VariableIDSelection", false, vars);
        Backend.on("AddNewVariable", false, q -> {
            if (q.get("variable_name").isEmpty()) return fail("Enter name");
            Map<String, Object> v = obj("id", String.valueOf(++Store.seq), "variable_name", q.get("variable_name"), "parent", str(q.user, "userid"),
                    "notes", q.get("notes"), "status", "Active");
            v.put("slabs", new ArrayList<Map<String, Object>>());
            Flow.t("variables").add(v);
            return ok("Variable " + q.get("variable_name") + " created");
        });
        Backend.Op slabs = q -> {
            Map<String, Object> v = Flow.find("variables", "id", q.get("variable_id"));
            return v == null ? fail("Variable not found") : list("data", Flow.listOf(v, "slabs"));
        };
        // The update screen reads the slabs from "message", each with its charge as v_margin.
        Backend.on("variable_margins", false, q -> {
            Map<String, Object> v = Flow.find("variables", "id", q.get("variable_id"));
            if (v == null) return fail("Variable not found");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> x : Flow.listOf(v, "slabs")) {
                Map<String, Object> r = new LinkedHashMap<>(x);
                r.putAll(obj("v_margin", str(x, "charges"), "vstatus", "1"));
                rows.add(r);
            }
            Map<String, Object> r = ok("Success");
            r.put("message", rows);
            return r;
        });
        Backend.on("ViewVariableMargins", false, slabs);
        Backend.on("variable_margins_update", false, q -> {
            Map<String, Object> v = Flow.find("variables", "id", q.get("variable_id"));
            if (v == null || !str(v, "parent").equals(str(q.user, "userid"))) return fail("Variable not found");
            BigDecimal min = Store.amt(q.get("min_amt")), max = Store.amt(q.get("max_amt")), ch = Store.amt(q.get("charges"));
            if (min == null || max == null || ch == null || min.compareTo(max) > 0) return fail("Enter a valid slab");
            // A save resends every slab of the plan: one of the same range is replaced.
            Flow.listOf(v, "slabs").removeIf(s -> str(s, "min_amt").equals(Store.fmt(min)) && str(s, "max_amt").equals(Store.fmt(max)));
            Flow.listOf(v, "slabs").add(obj("id", String.valueOf(++Store.seq), "min_amt", Store.fmt(min), "max_amt", Store.fmt(max),
                    "type", q.get("txntype"), "maximum", q.get("maximum"), "charges", Store.fmt(ch)));
            return ok("Slab saved");
        });
    }

    /** Rows of a margin plan joined with the operator list. */
    static List<Map<String, Object>> rates(Map<String, Object> m) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : Flow.listOf(m, "rates")) {
            Map<String, Object> op = Recharge.operator(str(r, "provider_key"));
            Map<String, Object> x = new LinkedHashMap<>(r);
            x.putAll(obj("service_provider", str(op, "service_provider"), "service_type", str(op, "service_type"),
                    "min_amt_user", str(op, "min_amount"), "max_amt_user", str(op, "max_amount"), "billing", "Instant",
                    "mstatus", "Active", "ustatus", "Active", "m_margin", str(r, "margin"), "m_variable_id", str(r, "variable_id")));
            rows.add(x);
        }
        return rows;
    }
}
