// Stand-in of the app's backend for running under Robolectric: area E, AEPS / mATM / onboarding / devices / QR.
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

final class Aeps {

    private Aeps() {
    }

    static void register() {
        // pan_popup "1" asks for the PAN first (PanUpdateAeps) while the profile has none; "0" opens the AEPS screen.
        Backend.on("AEPS_TYPES", false, q -> list("data", Flow.t("aeps_types"), "static_amount", "100,500,1000,2000",
                "guide", "", "content_type", "", "pan_popup", str(Store.map(q.user, "profile"), "pan_number").isEmpty() ? "1" : "0",
                "no_text", "Later", "text", "Enter your PAN to use AEPS", "hint", "PAN"));
        Backend.on("MATM_TYPES", false, q -> list("data", Flow.t("matm_types"), "static_amount", "100,500,1000,2000", "notes2", Flow.t("matm_notes")));
        Backend.Op slabs = q -> list("data", Flow.t("aeps_slabs"), "title", "AEPS / mATM commission");
        Backend.on("Aeps_Commissions", false, slabs);
        Backend.on("MATM_Commissions", false, slabs);

        // Onboarding: per service state on the account ("onboard_AEPS" / "onboard_MATM").
        Backend.on("OnBoarding_Check", false, q -> {
            String svc = svc(q);
            if ("Active".equals(str(q.user, "onboard_" + svc))) return ok(svc + " service is active", "common_button", "", "browser", "0",
                    "redirecturl", "", "servicekyc", "1");
            // mATM not onboarded: Action "4" with the merchant details the app hands to the partner's onboarding.
            if (svc.equals("MATM")) return obj("Action", "4", "message", "Complete MATM onboarding to continue",
                    "merchantcode", "M" + str(q.user, "userid"), "firm", str(Store.map(q.user, "profile"), "shop_name"), "partnerid", "P10001",
                    "token", Store.hex(8), "email", str(Store.map(q.user, "profile"), "email"), "mobile", str(q.user, "mobile"));
            return obj("Action", "2", "message", "Complete " + svc + " onboarding to continue", "common_button", "Onboard now",
                    "browser", "0", "redirecturl", "", "servicekyc", "0");
        });
        Backend.on("Onboarding_New", false, q -> {
            Map<String, Object> row = obj("service", svc(q), "status",
                    str(q.user, "onboard_" + svc(q)).isEmpty() ? "Not started" : str(q.user, "onboard_" + svc(q)));
            // AEPS: the day's access fee (Daily_Payment_AEPS) is due until it is paid today.
            String today = Store.now().substring(0, 10), fee = str(Store.map(Store.seed, "aeps"), "daily_fee");
            boolean due = svc(q).equals("AEPS") && !today.equals(str(q.user, "aeps_paid_day"));
            if (due) {
                row.putAll(obj("status", "PAYMENT", "pay", "Pay Rs." + fee));
                row.put("dat", obj("Service", "AEPS daily access", "Amount", "Rs." + fee, "Date", today));
            }
            // mATM: one row whose button leads to the partner onboarding form (otype "app"), prefilled from the profile.
            if (svc(q).equals("MATM")) {
                String st = str(q.user, "onboard_MATM");
                Map<String, Object> p = Store.map(q.user, "profile");
                row.putAll(obj("title", "MATM", "status", st.equals("Active") ? "DONE" : st.equals("Pending") ? "PENDING" : "ONBOARD",
                        "onboarding_button_text", st.isEmpty() ? "Onboard" : st, "onboarding_bgcolor", "#1565C0", "onboarding_color", "#FFFFFF",
                        "otype", "app", "message", "MATM merchant onboarding", "legal_name", str(q.user, "name"),
                        "pan_no", str(p, "pan_number"), "aadhaar_no", str(p, "aadhaar_number"), "device_sno", "Device serial number",
                        "shop_no_label", "Shop number", "shop_no_street", "Street", "shop_no_city", "City", "shop_no_district", "District",
                        "shop_no_state", "State", "shop_no_pincode", "Pincode", "legal_name_label", "Legal name", "pan_no_label", "PAN",
                        "aadhaar_no_label", "Aadhaar number", "pan_upload_label", "Upload PAN", "aadhaar_upload_label", "Upload Aadhaar"));
                row.put("device", List.of(obj("id", "1", "name", "mPOS MP63")));
            }
            List<Map<String, Object>> rows = new java.util.ArrayList<>(List.of(row));
            // The AEPS merchant onboarding row (otype "sdk"): its referral sheet sends Aeps_Ref, then the partner's onboarding opens.
            if (svc(q).equals("MATM")) {
                boolean on = "Active".equals(str(q.user, "onboard_AEPS"));
                rows.add(obj("title", "AEPS", "aeps_id", "AEPS", "status", on ? "DONE" : "ONBOARD", "otype", "sdk", "referral_input", "Yes",
                        "referral_text", "Referral code", "message", on ? "AEPS service is active" : "Complete AEPS onboarding with the partner",
                        "onboarding_bgcolor", "#2E7D32", "onboarding_color", "#FFFFFF", "onboarding_button_text", on ? "Active" : "Start onboarding",
                        "merchantcode", "M" + str(q.user, "userid"), "firm", str(Store.map(q.user, "profile"), "shop_name"), "partnerid", "P10001",
                        "token", Store.hex(8), "email", str(Store.map(q.user, "profile"), "email"), "mobile", str(q.user, "mobile")));
            }
            // The onboarding screen (MatmStatusActivity, sub_type MATM) also lists the AEPS merchant two-factor row:
            // REG until registered (RegisterAepsActivity), then AUTH until authenticated today (VerifyAepsActivity).
            if (svc(q).equals("MATM") && !today.equals(str(q.user, "aeps_2fa_day"))) {
                boolean reg = !"1".equals(str(q.user, "aeps_2fa_reg"));
                rows.add(0, obj("title", "AEPS Two Factor " + (reg ? "Registration" : "Authentication"), "aeps_id", "2FA",
                        "status", reg ? "REG" : "AUTH", "message", reg ? "Register the merchant's fingerprint" : "Authenticate for today",
                        "onboarding_bgcolor", "#1A237E", "onboarding_color", "#FFFFFF", "onboarding_button_text", reg ? "Register" : "Authenticate"));
            }
            Map<String, Object> r = list("data", rows, "servicekyc", "1");
            // AUTH: the merchant's registered Aadhaar numbers to pick from (the row flags it, the list is on the reply).
            if (!rows.isEmpty() && "AUTH".equals(str(rows.get(0), "status"))) {
                String aadhaar = str(Store.map(q.user, "profile"), "aadhaar_number");
                List<Map<String, Object>> regd = List.of(obj("id", str(q.user, "userid"), "adhaarnumber",
                        aadhaar.length() == 12 ? "XXXXXXXX" + aadhaar.substring(8) : aadhaar));
                rows.get(0).put("Verification_array", regd);
                r.put("Verification_array", regd);
            }
            r.put("message", due ? "AEPS daily access fee is due" : svc(q) + " access is active for today");
            return r;
        });
        Backend.on("Aeps_Ref", false, q -> {
            if (!"1".equals(str(q.user, "kyc_status"))) return fail("Complete your KYC first");
            q.user.put("onboard_" + svc(q), "Active");
            return ok("Onboarding completed", "otype", "", "browser", "0", "redirecturl", "");
        });
        Backend.on("RalteVik_Onboard", false, q -> {
            if (!q.get("pan_no").matches("[A-Z]{5}[0-9]{4}[A-Z]")) return fail("Enter a valid PAN");
            if (!q.get("aadhaar_no").matches("[0-9]{12}")) return fail("Enter a valid Aadhaar number");
            if (q.get("legal_name").isEmpty() || q.get("pan").isEmpty() || q.get("aadhaar").isEmpty()) return fail("Upload PAN and Aadhaar");
            q.user.put("onboard_MATM", "Pending");
            Flow.add("onboardings", q, "device_sno", q.get("device_sno"), "legal_name", q.get("legal_name"), "status", "Pending");
            return ok("Onboarding submitted for verification", "BUTTON_TEXT_L", "Close", "BUTTON_TEXT_R", "Check status");
        });
        Backend.on("PanUpdateAeps", false, q -> {
            if (!q.get("pan").matches("[A-Z]{5}[0-9]{4}[A-Z]")) return fail("Enter a valid PAN");
            Store.map(q.user, "profile").put("pan_number", q.get("pan"));
            return ok("PAN updated");
        });

        // Two-factor (biometric) registration / daily authentication / withdrawal authentication.
        Backend.on("Aeps_Two_Factor", false, q -> {
            if (q.get("bio_data").isEmpty()) return fail("Capture fingerprint");
            if ("REG".equalsIgnoreCase(q.get("sub_type"))) {
                q.user.put("aeps_2fa_reg", "1");
                return ok("Two factor registration successful");
            }
            if (!"1".equals(str(q.user, "aeps_2fa_reg"))) return fail("Register two factor authentication first");
            q.user.put("aeps_2fa_day", Store.now().substring(0, 10));
            return ok("Authentication successful");
        });
        Backend.on("Aeps_Two_Factor_For_Withdrawal", false, q -> {
            if (q.get("bio_data").isEmpty()) return fail("Capture fingerprint");
            q.user.put("aeps_cw_day", Store.now().substring(0, 10));
            return ok("Merchant authenticated", "next_page", "AEPS");
        });
        // Not authenticated today: Action "0" with next_page MERCHANT (the app then asks for the merchant's fingerprint first).
        Backend.on("Aeps_Two_Factor_For_Withdrawal_Status", false, q -> Store.now().startsWith(str(q.user, "aeps_cw_day"))
                && !str(q.user, "aeps_cw_day").isEmpty()
                ? ok("Authenticated today", "next_page", "", "next_page_text", "", "next_page_color", "#000000", "next_page_size", "14")
                : obj("Action", "0", "message", "Merchant authentication required", "next_page", "MERCHANT",
                "next_page_text", "Authenticate with the merchant's fingerprint once a day before cash withdrawal",
                "next_page_color", "#D32F2F", "next_page_size", "14"));
        Backend.on("Daily_Payment_AEPS", false, q -> {
            String today = Store.now().substring(0, 10);
            if (today.equals(str(q.user, "aeps_paid_day"))) return fail("Already paid for today");
            Map<String, Object> t = Flow.debit(q, "AEPS", "AEPS daily access", "AEPSDAY", str(q.user, "mobile"), BigDecimal.ZERO,
                    Store.amt(str(Store.map(Store.seed, "aeps"), "daily_fee")), "AEPS");
            if (t == null) return fail("Insufficient balance");
            q.user.put("aeps_paid_day", today);
            return ok("Daily access fee paid", "balance", str(q.user, "balance"));
        });

        // AEPS transaction on the customer's bank account found by Aadhaar + bank IIN.
        Backend.on("aeps_txn", false, q -> {
            String tt = q.any("sub_type", "ttype").toUpperCase();
            if (tt.equals("BC")) tt = "BE";   // the app's balance check code
            if (!"Active".equals(str(q.user, "onboard_AEPS"))) return obj("Action", "0", "Message", "AEPS onboarding pending", "message", "AEPS onboarding pending");
            if (!q.get("aadhaar").matches("[0-9]{12}")) return failM("Enter a valid Aadhaar number");
            if (q.get("bio_data").isEmpty()) return failM("Capture fingerprint");
            // The bank by its IIN, or by the IFSC code the bank list gives when it has no IIN.
            String iin = q.any("bank_iin", "bcode");
            for (Map<String, Object> b : Flow.t("banks")) {
                if (q.get("bank_iin").isEmpty() && (str(b, "ifsc_alias").equals(q.get("bcode")) || str(b, "ifsc_code").equals(q.get("bcode")))) iin = str(b, "bank_iin");
            }
            Map<String, Object> c = null;
            for (Map<String, Object> x : Flow.t("aadhaar_accounts")) {
                if (str(x, "aadhaar").equals(q.get("aadhaar")) && str(x, "bank_iin").equals(iin)) c = x;
            }
            if (c == null) return failM("No account linked to this Aadhaar at the selected bank");
            BigDecimal bal = Store.amt(str(c, "balance"));
            String masked = "XXXXXXXX" + q.get("aadhaar").substring(8);
            Map<String, Object> r = ok("Success", "Message", "", "Aadhaar", masked, "Mobile", q.get("cmobile"), "spin_status", "No",
                    "spin_text", "", "spin_button", "");
            if (tt.equals("BE") || tt.equals("MS")) {
                Map<String, Object> t = Store.post(q.user, "AEPS", tt.equals("BE") ? "Balance Enquiry" : "Mini Statement", tt, masked,
                        BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "CR", "SUCCESS", "AEPS");
                r.putAll(obj("Message", "Account balance Rs." + Store.fmt(bal), "Balance", Store.fmt(bal), "TxnID", str(t, "txn_id"),
                        "Opid", str(t, "opid"), "Amount", "0.00", "Wallet_Balance", str(q.user, "balance")));
                r.put("Data", Flow.listOf(c, "statement"));
                return r;
            }
            BigDecimal amount = Flow.money(q, "amount");
            if (amount == null) return failM("Enter a valid amount");
            boolean deposit = tt.equals("AD");
            if (!deposit && bal.compareTo(amount) < 0) return failM("Insufficient funds in customer account");
            if (deposit && Store.balance(q.user).compareTo(amount) < 0) return failM("Insufficient balance");
            BigDecimal comm = Flow.charge(amount, str(Store.map(Store.seed, "aeps"), "commission_pct"), "0");
            c.put("balance", Store.fmt(deposit ? bal.add(amount) : bal.subtract(amount)));
            Map<String, Object> t = Store.post(q.user, "AEPS", deposit ? "Cash Deposit" : tt.equals("AW") ? "Aadhaar Pay" : "Cash Withdrawal",
                    tt, masked, amount, deposit ? amount.subtract(comm) : amount.add(comm), comm, deposit ? "DR" : "CR", "SUCCESS", "AEPS");
            Flow.listOf(c, "statement").add(0, obj("date", str(t, "request_date"), "txnType", deposit ? "CR" : "DR",
                    "amount", Store.fmt(amount), "narration", "AEPS " + str(t, "service")));
            r.putAll(obj("Message", str(t, "service") + " of Rs." + Store.fmt(amount) + " successful", "Balance", str(c, "balance"),
                    "TxnID", str(t, "txn_id"), "Opid", str(t, "opid"), "Amount", Store.fmt(amount), "Wallet_Balance", str(q.user, "balance"),
                    "User Balance", str(c, "balance")));
            return r;
        });
        Backend.on("Aeps_Txn_History", false, q -> history(q, "AEPS"));
        Backend.on("MATM_Report", false, q -> history(q, "MATM"));
        Backend.on("sdkreturn", false, q -> {
            Flow.add("sdk_returns", q, "service", q.get("sub_type"), "message", q.get("message"), "pipe", q.get("mpipe"));
            return ok("Response recorded");
        });

        // mATM: session parameters for the card SDK, then the transaction result recorded on the wallet.
        Backend.on("matmcheck", false, q -> {
            if (!"Active".equals(str(q.user, "onboard_MATM"))) return obj("Action", "2", "message", "mATM onboarding pending",
                    "browser", "0", "redirecturl", "");
            BigDecimal amount = Store.amt(q.any("amount", "0"));
            String ref = "MATM" + (++Store.seq);
            // The card SDK's terminal of this merchant (PaySdk's host).
            Map<String, Object> term = Flow.find("paysdk_terminals", "login_id", "M" + str(q.user, "userid"));
            Store.pending.put(ref, new java.util.HashMap<>(java.util.Map.of("userid", str(q.user, "userid"), "kind", "matm",
                    "amount", amount == null ? "0.00" : Store.fmt(amount), "otp", "")));
            return ok("Proceed", "RESET_ID", ref, "RESET", "0", "merchantcode", "M" + str(q.user, "userid"), "userid", str(q.user, "userid"),
                    "partnerid", "P10001", "token", Store.hex(8), "email", str(Store.map(q.user, "profile"), "email"),
                    "mobile", str(q.user, "mobile"), "txnid", ref, "PRODUCTION", "0", "RETRY_TXN", "0", "LOGIN_ID", "M" + str(q.user, "userid"),
                    "LOGIN_PASSWORD", str(term, "password"), "OLD_PASSWORD", str(term, "password"), "SUCCESS_DISMISS_TIMEOUT", "3", "browser", "0", "redirecturl", "");
        });
        Backend.on("Matm_Transaction", false, q -> {
            Map<String, String> st = Store.pending.remove(q.any("referenceNumber", "txnid", "RESET_ID"));
            if (st == null || !"matm".equals(st.get("kind"))) return fail("Unknown mATM transaction");
            BigDecimal amount = Store.amt(st.get("amount"));
            String service = amount.signum() == 0 ? "mATM Balance Enquiry" : "mATM Cash Withdrawal";
            // The card SDK's result: a bank RRN means the card transaction went through; without one
            // (cancelled, declined, reader or login failure) it is recorded as failed with the SDK's message.
            if (q.any("rrn", "data:bankRrn", "bankRrn", "RRN").isEmpty()) {
                Map<String, Object> t = Store.post(q.user, "MATM", service, q.any("matmtype", "mtype"), q.get("custmobnum"), amount,
                        BigDecimal.ZERO, BigDecimal.ZERO, "CR", "FAILED", "MATM");
                t.put("error_description", q.any("message", "data:response"));
                return fail(q.any("message", "data:response").isEmpty() ? "Transaction failed" : q.any("message", "data:response"));
            }
            BigDecimal comm = Flow.charge(amount, str(Store.map(Store.seed, "aeps"), "commission_pct"), "0");
            Map<String, Object> t = Store.post(q.user, "MATM", service,
                    q.any("matmtype", "mtype"), q.get("custmobnum"), amount, amount.add(comm), comm, "CR", "SUCCESS", "MATM");
            return Flow.withData(ok("Transaction successful", "TxnID", str(t, "txn_id"), "balance", str(q.user, "balance")),
                    "Txn ID", str(t, "txn_id"), "Amount", Store.fmt(amount), "Status", "SUCCESS",
                    "Card Balance", q.any("data:balAmount", "balAmount", "account_balance"));
        });
        Backend.on("Terminals_Device_Reset", false, q -> Store.pending.remove(q.get("RESET_ID")) != null ? ok("Device session reset")
                : fail("Nothing to reset"));
        Backend.on("verify_otp", false, q -> Flow.checkOtp(q, "device") != null ? ok("Device verified") : fail("Invalid OTP"));

        // Devices and device orders.
        // The retailer's devices, each with the action its button offers.
        Backend.on("Terminals_List", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : Flow.mine("devices", q)) rows.add(obj("id", str(d, "id"), "device", str(d, "device"),
                    "serial", str(d, "serial"), "type", str(d, "device") + " - " + str(d, "status"),
                    "button", "Active".equals(str(d, "status")) ? "Deactivate" : "Activate"));
            return list("data", rows);
        });
        Backend.on("Terminals_Action", false, q -> {
            Map<String, Object> d = Flow.own("devices", q, q.get("uid"));
            if (d == null) return fail("Device not found");
            // The app sends the button's action ("Activate" / "Deactivate").
            d.put("status", q.get("status").equalsIgnoreCase("Activate") ? "Active" : q.get("status").equalsIgnoreCase("Deactivate") ? "Inactive" : q.get("status"));
            if (!q.get("serial").isEmpty()) d.put("serial", q.get("serial"));
            return ok("Device " + str(d, "device") + " is now " + str(d, "status"));
        });
        Backend.on("Device_Order_History", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : Flow.dated(q, Flow.mine("device_orders", q), "date")) {
                if (!q.get("status").isEmpty() && !q.get("status").equalsIgnoreCase("ALL") && !q.get("status").equalsIgnoreCase(str(o, "status"))) continue;
                rows.add(o);
            }
            // The order form's fields come with the list, also when no order is listed.
            Map<String, Object> r = rows.isEmpty() ? fail("No Records Found") : ok("Success");
            // Each row with the keys the list reads, an invoice link ("" while there is none) among them.
            r.put("data", Backend.rows(Reports.page(q, rows), "id", "userid", "date", "name", "quantity", "amount", "address", "status", "user_status", "download_inv"));
            r.put("fields", Flow.t("device_fields"));
            // The form a Pending order's confirm button opens: User_Status_Action asks for no field.
            r.put("user_status", List.of());
            return r;
        });
        Backend.on("User_Status_Action", false, q -> {
            Map<String, Object> o = Flow.own("device_orders", q, q.get("uid"));
            if (o == null) return fail("Order not found");
            o.put("user_status", "Confirmed");
            return ok("Order confirmed");
        });

        // Merchant QR: generate the caller's UPI QR, record scans, list them.
        Backend.on("QR_Client_Side_Generation", false, q -> {
            if (!q.get("pincode").isEmpty() && !q.get("pincode").matches("[1-9][0-9]{5}")) return fail("Enter a valid pincode");
            String vpa = "m" + str(q.user, "userid") + "@upi";
            q.user.put("qr_vpa", vpa);
            // The QR picture of the UPI link, served by this stand-in (qr below).
            String link = "upi://pay?pa=" + vpa + "&pn=" + str(Store.map(q.user, "profile"), "shop_name").replace(" ", "%20");
            return ok("QR generated", "qr_code", Backend.baseUrl + "/qr?text=" + java.net.URLEncoder.encode(link, java.nio.charset.StandardCharsets.UTF_8));
        });
        Backend.on("QR_Code_Scanning", false, q -> {
            if (q.get("txnid").isEmpty()) return fail("Scan a QR code");
            Flow.add("qr_scans", q, "txnid", q.get("txnid"), "address", q.get("address"), "pincode", q.get("pincode"), "status", "Scanned");
            return ok("QR scan recorded");
        });
        // Retailer visit screen: its action tiles ({type GEN/SCAN/LEAD, button_name}) and the lead statuses (plain strings).
        Backend.on("Scanning_Details", false, q -> list("data", Flow.t("visit_menu"), "status_data", Store.seed.get("lead_status")));
    }

    /** GET /qr?text=...: a PNG of the text's QR code, drawn with ZXing (the merchant's QR that My QR shows). */
    static void qr(com.sun.net.httpserver.HttpExchange ex) throws Exception {
        Map<String, String> f = new java.util.LinkedHashMap<>();
        Backend.form(String.valueOf(ex.getRequestURI().getRawQuery()), f);
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(f.get("text"), com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        Backend.png(ex, png.toByteArray());
    }

    static String svc(Backend.Req q) {
        String s = q.any("sub_type", "aepstype", "mtype").toUpperCase();
        return s.contains("MATM") || s.contains("MPOS") ? "MATM" : "AEPS";
    }

    static Map<String, Object> failM(String m) {
        return obj("Action", "0", "Message", m, "message", m);
    }

    static Map<String, Object> history(Backend.Req q, String serviceType) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : Reports.filter(q, Reports.scope(q))) if (serviceType.equals(str(t, "service_type"))) rows.add(t);
        return list("data", Reports.page(q, rows), "recordsTotal", String.valueOf(rows.size()));
    }
}
