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
            // The OTP step carries the PIN-security choice: "1" (Yes) with the new PIN sets it for the account.
            boolean setPin = "1".equals(q.get("pin_status"));
            String bad = setPin ? pinProblem(q.get("pin"), q.get("confirm_pin")) : null;
            if (bad != null) return fail(bad);
            if (Store.checkOtp(txn, q.any("otp", "motp")) == null) return fail("Invalid OTP");
            Map<String, Object> a = Store.account(st.get("userid"));
            if (setPin) {
                a.put("pin", q.get("pin"));
                a.put("pin_status", "1");
            }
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
        // An email change also sends the new address its own OTP (eotp), checked with the mobile's (motp).
        Backend.Op contact = q -> {
            String kind = q.get("sub_type");
            String otp = q.any("motp", "otp");
            if (q.get("txnid").isEmpty() || otp.isEmpty()) {
                if (q.get("value").isEmpty()) return fail("Enter " + kind);
                if ("Mobile".equalsIgnoreCase(kind) && Store.byMobile(q.get("value")) != null) return fail("Mobile number already registered");
                String txn = Store.sendOtp("Mobile".equalsIgnoreCase(kind) ? q.get("value") : str(q.user, "mobile"),
                        "userid", str(q.user, "userid"), "value", q.get("value"));
                if (!"Mobile".equalsIgnoreCase(kind)) Store.pending.get(txn).put("eotp", Store.pending.remove(Store.sendOtp(q.get("value"))).get("otp"));
                return ok("OTP sent", "txnid", txn);
            }
            Map<String, String> st = Store.pending.get(q.get("txnid"));
            if (st != null && st.containsKey("eotp") && !st.get("eotp").equals(q.get("eotp"))) return fail("Invalid Email OTP");
            st = Store.checkOtp(q.get("txnid"), otp);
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
            Map<String, Object> a = newAccount(st.get("mobile"), st.get("name"), "");
            Store.map(a, "profile").put("email", st.get("email"));
            Store.map(a, "profile").put("pincode", st.get("pincode"));
            // Registration fee: SignUpCallback2 reads failer_url and pg_data, then opens the gateway checkout.
            Map<String, Object> cfg = Store.map(Store.seed, "config");
            String fee = str(cfg, "signup_fee"), txn = "REG" + a.get("userid");
            a.put("reg_fee", fee);
            a.put("reg_fee_status", "PENDING");
            a.put("reg_txn", txn);
            Map<String, Object> r = ok("Registration successful. Your password is " + a.get("password"), "userid", a.get("userid"),
                    "failer_url", str(cfg, "failer_url"));
            r.put("pg_data", obj("message", "Pay the registration fee of Rs." + fee, "amount", fee, "pr_amount", fee, "pg_id", "PAYU",
                    "mobile", st.get("mobile"), "email", st.get("email"), "txn_id", txn, "optional", "", "MERCHANT_KEY", str(cfg, "MERCHANT_KEY"),
                    "SALT", str(cfg, "SALT"), "succecc_url", str(cfg, "succecc_url")));
            return r;
        });
        // Step-by-step registration (SingupNew): one pending sign-up per mobile, carried by the txnid and uid of its
        // first reply; each step is stored, each OTP checked, and the last of GST / PAN makes the account.
        Backend.on("Registeration_Mobile", true, q -> {
            String mobile = q.get("rmobile");
            if (!mobile.matches("[6-9][0-9]{9}")) return fail("Enter a valid mobile number");
            if (Store.byMobile(mobile) != null) return fail("Mobile number already registered");
            Map<String, String> s = signups.get(mobile);
            if (s != null && !"1".equals(stage(s))) return prompt(ok("Continue your registration", "txnid", s.get("txnid"), "uid", s.get("uid")), stage(s));
            s = new java.util.HashMap<>();
            for (String k : new String[]{"id", "role", "State", "city", "area", "promocode"}) s.put(k, q.get(k));
            s.put("uid", "SU" + (++Store.seq));
            s.put("txnid", Store.sendOtp(mobile, "userid", s.get("uid"), "kind", "reg_mobile"));
            signups.put(mobile, s);
            return ok("OTP sent to " + mask(mobile), "txnid", s.get("txnid"), "uid", s.get("uid"));
        });
        Backend.on("Registeration_Mobile_Resend_OTP", true, q -> {
            if (q.get("rmobile").isEmpty()) {
                // The forgot-PIN sheets (DashboardFragment, PinFragment) resend the signed-in user's PIN OTP.
                Map<String, Object> u = Store.session(q.get("token"), q.get("userid"));
                if (u == null) return obj("Action", "5", "message", "Session expired. Please login again.");
                Store.pending.remove(Store.pendingFor(str(u, "userid"), "pin"));
                Store.sendOtp(str(u, "mobile"), "userid", str(u, "userid"), "kind", "pin");
                return ok("OTP resent to " + mask(str(u, "mobile")));
            }
            Map<String, String> s = signups.get(q.get("rmobile"));
            if (s == null || !s.get("txnid").equals(q.get("txnid"))) return fail("Invalid request");
            String kind = "1".equals(stage(s)) ? "reg_mobile" : "reg_email";
            Store.pending.remove(Store.pendingFor(s.get("uid"), kind));
            Store.sendOtp("reg_mobile".equals(kind) ? q.get("rmobile") : s.get("email"), "userid", s.get("uid"), "kind", kind);
            return ok("OTP resent");
        });
        Backend.on("Registeration_Mobile_OTP", true, q -> signupOtp(q, "reg_mobile", "motp", "mobile_ok", "Mobile number verified"));
        Backend.on("Registeration_Email", true, q -> {
            Map<String, String> s = signup(q);
            if (s == null) return fail("Invalid request. Please sign up again");
            if (!q.get("remail").matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) return fail("Enter a valid Email ID");
            s.put("email", q.get("remail"));
            Store.pending.remove(Store.pendingFor(s.get("uid"), "reg_email"));
            Store.sendOtp(s.get("email"), "userid", s.get("uid"), "kind", "reg_email");
            return ok("OTP sent to " + s.get("email"));
        });
        Backend.on("Registeration_Email_OTP", true, q -> signupOtp(q, "reg_email", "eotp", "email_ok", "Email ID verified"));
        Backend.on("Registeration_Aadhar", true, q -> {
            Map<String, String> s = signup(q);
            if (s == null) return fail("Invalid request. Please sign up again");
            if (!q.get("aadhar_no").matches("[2-9][0-9]{11}")) return fail("Enter a valid 12 digit Aadhaar number");
            s.put("aadhaar", q.get("aadhar_no"));
            String auid = Store.sendOtp(q.get("rmobile"), "userid", s.get("uid"), "kind", "reg_aadhaar");
            return ok("OTP sent to the mobile number linked with Aadhaar XXXXXXXX" + s.get("aadhaar").substring(8), "auid", auid);
        });
        Backend.on("Registeration_Aadhaar_OTP", true, q -> {
            Map<String, String> s = signup(q);
            Map<String, String> st = Store.pending.get(q.get("auid"));
            if (s == null || st == null || !s.get("uid").equals(st.get("userid"))) return fail("Invalid request. Please sign up again");
            if (Store.checkOtp(q.get("auid"), q.get("aotp")) == null) return fail("Invalid OTP");
            s.put("aadhaar_ok", "1");
            return prompt(ok("Aadhaar verified"), stage(s));
        });
        Backend.on("Registaion_GST", true, q -> {
            Map<String, String> s = signup(q);
            if (s == null) return fail("Invalid request. Please sign up again");
            if (q.get("shopname").isEmpty()) return fail("Enter shop name");
            if ("Yes".equals(q.get("gstavail")) && !q.get("rgst").matches("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][0-9A-Z]Z[0-9A-Z]")) return fail("Enter a valid GST number");
            s.put("shop", q.get("shopname"));
            s.put("gst", q.get("rgst"));
            s.put("gst_ok", "1");
            return s.containsKey("pan_ok") ? finishSignup(q.get("rmobile"), s) : prompt(ok("GST details saved"), stage(s));
        });
        Backend.on("Registaion_PAN", true, q -> {
            Map<String, String> s = signup(q);
            if (s == null) return fail("Invalid request. Please sign up again");
            if ("Yes".equals(q.get("panavail")) && !q.get("rpan").matches("[A-Z]{5}[0-9]{4}[A-Z]")) return fail("Enter a valid PAN number");
            s.put("pan", q.get("rpan"));
            s.put("pan_ok", "1");
            return s.containsKey("gst_ok") ? finishSignup(q.get("rmobile"), s) : prompt(ok("PAN details saved"), stage(s));
        });
        Backend.on("Signup_Status_City", true, q -> Backend.list("data", Profile.cities(q.get("city"))));
    }

    /** Pending sign-ups of SingupNew by mobile: txnid, uid, the role and place of the first step, then each step's value. */
    static final Map<String, Map<String, String>> signups = new java.util.HashMap<>();

    static Map<String, String> signup(Backend.Req q) {
        Map<String, String> s = signups.get(q.get("rmobile"));
        return s != null && s.get("txnid").equals(q.get("txnid")) && s.get("uid").equals(q.get("uid")) ? s : null;
    }

    static Map<String, Object> signupOtp(Backend.Req q, String kind, String key, String done, String message) {
        Map<String, String> s = signup(q);
        if (s == null) return fail("Invalid request. Please sign up again");
        String txn = Store.pendingFor(s.get("uid"), kind);
        if (txn == null || Store.checkOtp(txn, q.get(key)) == null) return fail("Invalid OTP");
        s.put(done, "1");
        return prompt(ok(message), stage(s));
    }

    /** The step a sign-up stands at, as SingupNew's Stage: 1 mobile OTP, 3 e-mail, 4 Aadhaar, 7 shop and GST, 8 PAN. */
    static String stage(Map<String, String> s) {
        return !s.containsKey("mobile_ok") ? "1" : !s.containsKey("email_ok") ? "3" : !s.containsKey("aadhaar_ok") ? "4"
                : !s.containsKey("gst_ok") ? "7" : "8";
    }

    /** The next step's input: its label (text), the line under it (hint), the keyboard (type), what a "No" means (no_text). */
    static Map<String, Object> prompt(Map<String, Object> r, String stage) {
        String[] p = "3".equals(stage) ? new String[]{"Enter Email ID", "We send an OTP to this e-mail", "text", ""}
                : "4".equals(stage) ? new String[]{"Enter Aadhaar Number", "We send an OTP to the mobile linked with it", "number", ""}
                : "7".equals(stage) ? new String[]{"Enter GST Number", "Do you have a GST number?", "text", "Without GST the business is registered as unregistered"}
                : "8".equals(stage) ? new String[]{"Enter PAN Number", "Do you have a PAN card?", "text", "Without PAN, TDS is deducted at the higher rate"}
                : new String[]{"Enter OTP", "", "number", ""};
        r.putAll(obj("Stage", stage, "text", p[0], "hint", p[1], "type", p[2], "no_text", p[3]));
        return r;
    }

    /** GST and PAN given: the account is made from the sign-up (Action 2 closes the screen with the message). */
    static Map<String, Object> finishSignup(String mobile, Map<String, String> s) {
        Map<String, Object> a = newAccount(mobile, s.get("shop"), s.get("id"));
        Map<String, Object> p = Store.map(a, "profile");
        p.putAll(obj("email", s.get("email"), "aadhaar_number", s.get("aadhaar"), "pan_number", s.get("pan"), "GSTIN", s.get("gst"),
                "shop_name", s.get("shop"), "state", s.get("State"), "city", s.get("city")));
        signups.remove(mobile);
        return obj("Action", "2", "message", "Registration successful. Your password is " + a.get("password"));
    }

    /** A new account from the seed's first one: no PIN, no balance, KYC pending; role from the sign-up when given. */
    static Map<String, Object> newAccount(String mobile, String name, String role) {
        Map<String, Object> tpl = Store.table("accounts").get(0);
        Map<String, Object> a = new java.util.LinkedHashMap<>(tpl);
        a.put("userid", Flow.newUserid());
        a.put("mobile", mobile);
        a.put("name", name);
        if (role != null && !role.isEmpty()) a.put("role", role);
        a.put("password", Store.hex(3));
        a.put("pin", "");
        a.put("pin_status", "0");
        a.put("balance", "0.00");
        a.put("outstanding", "0.00");
        a.put("kyc_status", "0");
        a.put("profile", new java.util.LinkedHashMap<>(Store.map(tpl, "profile")));
        a.put("personal_settings", new java.util.LinkedHashMap<>(Store.map(tpl, "personal_settings")));
        Store.accounts.add(a);
        return a;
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
