// Stand-in of the app's backend for running under Robolectric: area A, login / registration / session / PIN.
package backend;

import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.util.List;
import java.util.Map;

final class Auth {

    private Auth() {
    }

    static void register() {
        // Login step 1: mobile (or userid) + password -> OTP sent, trans_id/userid/role for step 2.
        Backend.Op login = q -> {
            Map<String, Object> a = Store.byMobile(q.any("mobile", "username", "userid", "mobileno"));
            if (a == null) return fail("Mobile number is not registered");
            if (!str(a, "password").equals(q.get("password"))) return fail("Invalid password");
            if (!"Active".equals(str(a, "status"))) return fail("Your account is inactive. Contact your distributor");
            String txn = Store.sendOtp(str(a, "mobile"), "userid", str(a, "userid"), "kind", "login");
            return ok("OTP sent to your registered mobile number " + mask(str(a, "mobile")),
                    "messagecolor", "#008000", "trans_id", txn, "userid", str(a, "userid"), "role", str(a, "role"));
        };
        // Login step 2: trans_id/transid + otp -> session token and the session fields the app stores.
        Backend.Op loginOtp = q -> {
            String txn = q.any("trans_id", "transid", "txnid");
            Map<String, Object> byMobile = Store.byMobile(q.get("mobile"));
            // The app's login reply handler keeps no trans_id: the pending login of that mobile is meant.
            if (txn.isEmpty() && byMobile != null) txn = String.valueOf(Store.pendingFor(str(byMobile, "userid"), "login"));
            Map<String, String> st = Store.pending.get(txn);
            if (st == null || !"login".equals(st.get("kind"))) return fail("Invalid login request. Please login again");
            if (Store.checkOtp(txn, q.any("otp", "motp")) == null) return fail("Invalid OTP");
            Map<String, Object> a = Store.account(st.get("userid"));
            Store.logins.add(0, obj("userid", str(a, "userid"), "date", Store.now(), "device", q.any("devicemodel", "eDevice"),
                    "ip", "127.0.0.1", "latitude", q.get("latitude"), "longitude", q.get("longitude"), "status", "Success"));
            return ok("Login successful", "token", Store.newToken(a), "userid", str(a, "userid"), "parent", str(a, "parent"),
                    "name", str(a, "name"), "mobile", str(a, "mobile"), "margin_id", str(a, "margin_id"), "pin", str(a, "pin_status"),
                    "balance", str(a, "balance"), "outstanding", str(a, "outstanding"), "zone", str(a, "zone"),
                    "kyc_status", str(a, "kyc_status"), "role", str(a, "role"), "roleid", str(a, "role"));
        };
        for (String n : new String[]{"login", "signin", "Login_Process"}) Backend.on(n, true, login);
        for (String n : new String[]{"login_otp", "Login_Verify", "Login_Process_OTP"}) Backend.on(n, true, loginOtp);
        Backend.on("login_resend_otp", true, q -> {
            Map<String, String> st = Store.pending.remove(q.any("trans_id", "transid", "txnid"));
            if (st == null) return fail("Invalid request");
            return ok("OTP resent", "trans_id", Store.sendOtp(st.get("mobile"), "userid", st.get("userid"), "kind", "login"));
        });
        Backend.on("app_logout", false, q -> {
            Store.sessions.remove(q.get("token"));
            return ok("Logged out successfully");
        });
        // The device in use is recorded; a beta build in the seed's config is offered (Action 1), else Action 0 = no beta.
        Backend.on("App_Update", false, q -> {
            q.user.put("device", obj("devicemake", q.get("devicemake"), "devicemodel", q.get("devicemodel"), "imei", q.get("imei")));
            Map<String, Object> beta = Store.map(Store.map(Store.seed, "config"), "beta");
            if (str(beta, "url").isEmpty()) return fail("No beta update available");
            return ok("Beta update available", "url", str(beta, "url"), "title", str(beta, "title"), "description", str(beta, "description"));
        });

        // PIN set-up after login: pin_status "1" = protect with pin, "2" = no PIN.
        Backend.on("PIN_Verification", false, q -> {
            String status = q.get("pin_status");
            if ("1".equals(status)) {
                String bad = pinProblem(q.get("pin"), q.get("confirm_pin"));
                if (bad != null) return fail(bad);
                q.user.put("pin", q.get("pin"));
            } else if (!"2".equals(status)) {
                return fail("Select an option");
            }
            q.user.put("pin_status", status);
            return ok("1".equals(status) ? "PIN enabled" : "PIN disabled", "pin_status", status, "pin_message", pinMessage(q.user));
        });
        Backend.on("PIN_Validation", false, q -> str(q.user, "pin").equals(q.get("pin")) && !q.get("pin").isEmpty()
                ? ok("PIN verified") : fail("Invalid PIN"));
        Backend.on("PIN_Option", false, q -> Backend.list("data", Store.table("pin_options")));
        Backend.on("Change_PIN", false, q -> {
            if (!str(q.user, "pin").equals(q.get("old_pin"))) return fail("Old PIN is wrong");
            String bad = pinProblem(q.get("pin"), q.get("confirm_pin"));
            if (bad != null) return fail(bad);
            q.user.put("pin", q.get("pin"));
            return ok("PIN changed successfully");
        });
        Backend.on("Forget_PIN", false, q -> {
            String txn = Store.sendOtp(str(q.user, "mobile"), "userid", str(q.user, "userid"), "kind", "pin");
            return ok("OTP sent to " + mask(str(q.user, "mobile")), "txnid", txn);
        });
        Backend.on("Forget_PIN_OTP", false, q -> {
            String txn = q.get("txnid").isEmpty() ? Store.pendingFor(str(q.user, "userid"), "pin") : q.get("txnid");
            if (txn == null || Store.checkOtp(txn, q.get("otp")) == null) return fail("Invalid OTP");
            String bad = pinProblem(q.get("pin"), q.get("confirm_pin"));
            if (bad != null) return fail(bad);
            q.user.put("pin", q.get("pin"));
            q.user.put("pin_status", "1");
            return ok("PIN updated successfully");
        });
        Backend.on("Finger_PIN_OnOff", false, q -> {
            if (!q.get("pin").isEmpty() && !str(q.user, "pin").equals(q.get("pin"))) return fail("Invalid PIN");
            if (!q.get("pin_status").isEmpty()) q.user.put("pin_status", q.get("pin_status"));
            if (!q.get("finger").isEmpty()) q.user.put("finger", q.get("finger"));
            return ok("Security settings updated", "pin_status", str(q.user, "pin_status"), "finger", str(q.user, "finger"));
        });
        Backend.on("Security_Setting_App", false, q -> ok("Success", "pin_status", str(q.user, "pin_status"),
                "finger", str(q.user, "finger"), "sreversal", str(q.user, "stock_reversal"), "number_check", str(Store.map(q.user, "profile"), "number_check")));
        Backend.on("Dis_Stock_Revesal_Status", false, q -> {
            q.user.put("stock_reversal", q.get("status"));
            return ok("Stock reversal " + q.get("status"));
        });
        Backend.on("Star_Login_History", false, q -> {
            List<Map<String, Object>> rows = new java.util.ArrayList<>();
            for (Map<String, Object> l : Store.logins) if (str(l, "userid").equals(str(q.user, "userid"))) rows.add(l);
            return Backend.list("data", Reports.page(q, rows));
        });
        Backend.on("personal_settings", false, q -> {
            Map<String, Object> ps = Store.map(q.user, "personal_settings");
            for (String k : q.f.keySet()) if (ps.containsKey(k)) ps.put(k, q.get(k));
            return ok("Settings updated successfully");
        });
        // Email / mobile change: first call (no otp) sends an OTP and returns txnid, second call verifies it.
        Backend.Op contact = q -> {
            String kind = q.get("sub_type");
            String otp = q.any("motp", "eotp", "otp");
            if (q.get("txnid").isEmpty() || otp.isEmpty()) {
                if (q.get("value").isEmpty()) return fail("Enter " + kind);
                if ("Mobile".equalsIgnoreCase(kind) && Store.byMobile(q.get("value")) != null) return fail("Mobile number already registered");
                return ok("OTP sent", "txnid", Store.sendOtp("Mobile".equalsIgnoreCase(kind) ? q.get("value") : str(q.user, "mobile"),
                        "userid", str(q.user, "userid"), "value", q.get("value")));
            }
            Map<String, String> st = Store.checkOtp(q.get("txnid"), otp);
            if (st == null) return fail("Invalid OTP");
            if ("Mobile".equalsIgnoreCase(kind)) q.user.put("mobile", st.get("value"));
            else Store.map(q.user, "profile").put("email", st.get("value"));
            return ok(kind + " updated successfully");
        };
        Backend.on("Mobile_Email_Update", false, contact);

        // Self registration: details -> mobile OTP -> account (retailer) with a generated password.
        Backend.on("Registeration_Process", true, q -> {
            String mobile = q.get("mobile");
            if (!mobile.matches("[6-9][0-9]{9}")) return fail("Enter a valid mobile number");
            if (Store.byMobile(mobile) != null) return fail("Mobile number already registered");
            if (q.get("name").isEmpty()) return fail("Enter name");
            return ok("OTP sent to " + mask(mobile), "txnid", Store.sendOtp(mobile, "kind", "reg", "name", q.get("name"),
                    "email", q.get("email"), "pincode", q.get("pincode"), "promo_code", q.get("promo_code")));
        });
        Backend.on("Registeration_Process_Resend_OTP", true, q -> {
            Map<String, String> st = Store.pending.remove(q.get("txnid"));
            if (st == null) return fail("Invalid request");
            String t = Store.sendOtp(st.get("mobile"));
            Map<String, String> ns = Store.pending.get(t);
            String otp = ns.get("otp");
            ns.putAll(st);
            ns.put("otp", otp);
            return ok("OTP resent", "txnid", t);
        });
        Backend.on("Registeration_Process_OTP", true, q -> {
            Map<String, String> st = Store.checkOtp(q.get("txnid"), q.any("motp", "otp"));
            if (st == null) return fail("Invalid OTP");
            Map<String, Object> tpl = Store.table("accounts").get(0);
            Map<String, Object> a = new java.util.LinkedHashMap<>(tpl);
            a.put("userid", Flow.newUserid());
            a.put("mobile", st.get("mobile"));
            a.put("name", st.get("name"));
            a.put("password", Store.hex(3));
            a.put("pin", "");
            a.put("pin_status", "0");
            a.put("balance", "0.00");
            a.put("outstanding", "0.00");
            a.put("kyc_status", "0");
            a.put("profile", new java.util.LinkedHashMap<>(Store.map(tpl, "profile")));
            Store.map(a, "profile").put("email", st.get("email"));
            Store.map(a, "profile").put("pincode", st.get("pincode"));
            a.put("personal_settings", new java.util.LinkedHashMap<>(Store.map(tpl, "personal_settings")));
            // Registration fee: SignUpCallback2 reads failer_url and pg_data, then opens the gateway checkout.
            Map<String, Object> cfg = Store.map(Store.seed, "config");
            String fee = str(cfg, "signup_fee"), txn = "REG" + a.get("userid");
            a.put("reg_fee", fee);
            a.put("reg_fee_status", "PENDING");
            a.put("reg_txn", txn);
            Store.accounts.add(a);
            Map<String, Object> r = ok("Registration successful. Your password is " + a.get("password"), "userid", a.get("userid"),
                    "failer_url", str(cfg, "failer_url"));
            r.put("pg_data", obj("message", "Pay the registration fee of Rs." + fee, "amount", fee, "pr_amount", fee, "pg_id", "PAYU",
                    "mobile", st.get("mobile"), "email", st.get("email"), "txn_id", txn, "optional", "", "MERCHANT_KEY", str(cfg, "MERCHANT_KEY"),
                    "SALT", str(cfg, "SALT"), "succecc_url", str(cfg, "succecc_url")));
            return r;
        });
        Backend.on("Signup_Status_City", true, q -> Backend.list("data", Profile.cities(q.get("city"))));
    }

    static String pinProblem(String pin, String confirm) {
        if (!pin.matches("[0-9]{4,6}")) return "PIN must be 4 to 6 digits";
        if (!pin.equals(confirm)) return "Confirm PIN does not match";
        return null;
    }

    static String pinMessage(Map<String, Object> a) {
        String s = str(a, "pin_status");
        return "1".equals(s) ? "Enter your PIN to continue" : "0".equals(s) ? "Protect your account with a PIN" : "PIN is disabled";
    }

    static String mask(String mobile) {
        return mobile.length() > 4 ? "XXXXXX" + mobile.substring(mobile.length() - 4) : mobile;
    }
}
