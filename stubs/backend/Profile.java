// Stand-in of the app's backend for running under Robolectric: area B, app config / dashboard / profile.
package backend;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Profile {

    static final String[] MENU_KEYS = {"id", "parent_id", "name", "service_tag", "url", "type", "image", "mtype", "page",
            "guide", "content_type", "tutorial", "popupimage", "popupvideo"};
    /** The dashboard's two shortcut buttons (add, send) read each row's label as "mname". */
    static final String[] SHORTCUT_KEYS = {"id", "mname", "mtype", "image", "page"};

    /** The role id of the retailers, whose company request form is the only modes reader without eDevice. */
    static final String RETAILER = "6";

    private Profile() {
    }

    static void register() {
        Backend.on("GeneralConfigdata", true, q -> {
            Map<String, Object> c = Store.map(Store.seed, "config");
            Map<String, Object> r = ok("Success", "starec", str(c, "starec"), "txnmessage", str(c, "txnmessage"));
            // The app loads its pictures from "domain": this stand-in's own address.
            Map<String, Object> m = new LinkedHashMap<>(c);
            m.put("domain", Backend.baseUrl);
            r.put("message", List.of(m));
            r.put("updatemessage", Store.table("update_messages"));
            return r;
        });
        // The app reads myprofile as a top-level array of one entry.
        Backend.on("myprofile", false, q -> List.of(profile(q.user)));
        Backend.on("dashboard", false, q -> {
            Map<String, Object> a = q.user;
            Map<String, Object> d = Store.map(Store.seed, "dashboard");
            Map<String, Object> r = ok("Success", "kyc_status", str(a, "kyc_status"), "whatsapp", str(Store.map(a, "profile"), "whatsapp"),
                    "wa_channel", str(d, "wa_channel"), "callbackmobile", str(d, "callbackmobile"),
                    "dashboard_header", str(a, "dashboard_header"), "pin_status", str(a, "pin_status"), "pin_message", Auth.pinMessage(a),
                    "popupimage", "", "popupvideo", "");
            // A service's number goes in "url" (the customise screen sends group ids and these numbers); a row
            // without one is numbered by its place in the menu table.
            List<Map<String, Object>> menu = Store.table("menu");
            for (int i = 0; i < menu.size(); i++) menu.get(i).putIfAbsent("url", String.valueOf(1001 + i));
            List<Map<String, Object>> sidebar = Backend.rows(forRole(menu, a), MENU_KEYS);
            // The customise screen asks for every service (sub_type ALL) with the user's choice marked in "checked".
            String chosen = "," + str(a, "dashboard_menu") + ",";
            if ("ALL".equals(q.get("sub_type"))) {
                for (Map<String, Object> m : sidebar) m.put("checked", chosen.contains("," + str(m, "url") + ",") ? "true" : "false");
                r.put("data", obj("sidebar", sidebar));
                return r;
            }
            if (!str(a, "dashboard_menu").isEmpty()) {
                sidebar.removeIf(m -> !"0".equals(str(m, "parent_id")) && !chosen.contains("," + str(m, "url") + ","));
            }
            r.put("sidebar", sidebar);
            // The customise screen's refresh after Apply (no sub_type) reads the chosen services from data.sidebar.
            r.put("data", obj("sidebar", sidebar));
            r.put("shortcuts", Backend.rows(forRole(Store.table("shortcuts"), a), SHORTCUT_KEYS));
            r.put("banner_data", Store.table("banners"));
            return r;
        });
        Backend.on("balance_check", false, q -> ok("Success", "balance", str(q.user, "balance"), "outstanding", str(q.user, "outstanding"),
                "cs_status", "0", "ava_limit", str(q.user, "credit_limit"), "credit_limit", str(q.user, "credit_limit")));
        Backend.on("scrolling_notification", false, q -> {
            Map<String, Object> s = Store.map(Store.map(Store.seed, "scrolling"), q.get("page").isEmpty() ? "Dashboard" : q.get("page"));
            Map<String, Object> r = ok("Success", "scrolling", s.isEmpty() ? "0" : "1");
            r.put("message", s.isEmpty() ? obj("Text", "", "Fontcolor", "#000000", "FontSize", "14", "Color", "#FFFFFF") : s);
            return r;
        });
        // The company's accounts (parent "0") and those of the user's parent.
        Backend.on("PaymentTypes", false, q -> list("data", forParent(q), "static_amount", "500,1000,2000,5000",
                "modes", List.of(obj("name", "IMPS"), obj("name", "NEFT"), obj("name", "UPI"), obj("name", "CASH"))));
        Backend.on("Holidays", false, q -> list("data", Store.table("holidays")));
        Backend.on("Genrate_PromoCode", false, q -> ok("Share your code " + str(q.user, "ref_code"),
                "image", Backend.baseUrl + "/images/promo/" + str(Store.map(Store.seed, "dashboard"), "promo_image"),
                "content", "Join with my referral code " + str(q.user, "ref_code")));
        Backend.on("Gst_No_Update", false, q -> {
            if (!q.get("gst_in").matches("[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][0-9A-Z]Z[0-9A-Z]")) return fail("Enter a valid GSTIN");
            Store.map(q.user, "profile").put("GSTIN", q.get("gst_in"));
            return ok("GSTIN updated");
        });
        Backend.on("Businuess_name_update", false, q -> {
            Map<String, Object> a = q.get("updateuserid").isEmpty() ? q.user : Network.member(q.user, q.get("updateuserid"));
            if (a == null) return fail("Member not found");
            if (q.get("business_name").isEmpty()) return fail("Enter business name");
            Store.map(a, "profile").put("shop_name", q.get("business_name"));
            return ok("Business name updated");
        });
        Backend.on("Whatapp", false, q -> {
            if (!q.get("number").matches("[6-9][0-9]{9}")) return fail("Enter a valid number");
            Store.map(q.user, "profile").put("whatsapp", q.get("number"));
            return ok("WhatsApp number updated");
        });
        // Security settings: "number check" on/off (status Active / Inactive).
        Backend.on("Number_check_Update", false, q -> {
            if (!q.get("status").matches("Active|Inactive")) return fail("Select a status");
            Store.map(q.user, "profile").put("number_check", q.get("status"));
            return ok("Number check " + q.get("status"));
        });
        Backend.on("RatingClick", false, q -> ok("Thank you"));
        // A customer-care call (callback or auto call) is rated by its id; the stars and comments are kept on it.
        Backend.on("Star_Rating", false, q -> {
            if (q.get("stars").isEmpty()) return fail("Select a rating");
            for (Map<String, Object> c : Support.callbacks) {
                if (!str(c, "id").equals(q.get("callid")) || !str(c, "userid").equals(str(q.user, "userid"))) continue;
                c.put("stars", q.get("stars"));
                c.put("comments", q.get("comments"));
                return ok("Thank you for your feedback");
            }
            return fail("Call not found");
        });
        // sub_type: the chosen ids, comma-joined (group ids and service numbers), or "empty" for all services again.
        Backend.on("Dashboard_Customized_Update", false, q -> {
            q.user.put("dashboard_menu", "empty".equals(q.get("sub_type")) ? "" : q.get("sub_type"));
            if (!q.get("dashboard_header").isEmpty()) q.user.put("dashboard_header", q.get("dashboard_header"));
            return ok("Dashboard updated");
        });
        Backend.on("Dashboard_Header_Update", false, q -> {
            q.user.put("dashboard_header", q.get("dashboard_header"));
            return ok("Dashboard updated");
        });
        Backend.on("Kyc_Check_New", false, q -> "1".equals(str(q.user, "kyc_status")) ? ok("KYC verified", "page", "")
                : fail("Complete your KYC to use this service"));
        Backend.on("Search_Pin", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : Store.table("cities")) if (str(c, "pincode").equals(q.get("pincode"))) rows.add(c);
            return list("data", rows);
        });
        Backend.on("Search_Pin_Add", false, q -> {
            if (!q.get("pincode").matches("[1-9][0-9]{5}")) return fail("Enter a valid pincode");
            Store.table("cities").add(obj("pincode", q.get("pincode"), "area", q.get("area"), "city", q.get("city"),
                    "state", q.get("state"), "state_code", q.get("state_code")));
            return ok("Pincode added");
        });
        // Multipart profile uploads.
        Backend.on("BusinessInfo", false, q -> {
            Map<String, Object> p = Store.map(q.user, "profile");
            for (String k : new String[]{"shop_name", "email", "business_address", "business_city", "business_state", "business_pincode"}) {
                if (!q.get(k).isEmpty()) p.put(k, q.get(k));
            }
            if (!q.get("gstin").isEmpty()) p.put("GSTIN", q.get("gstin"));
            if (!q.get("logo").isEmpty()) p.put("logo", q.get("logo"));
            return ok("Business details updated");
        });
        Backend.on("kycinfo", false, q -> {
            Map<String, Object> p = Store.map(q.user, "profile");
            if (!q.get("aadhaar_number").isEmpty() && !q.get("aadhaar_number").matches("[0-9]{12}")) return fail("Enter a valid Aadhaar number");
            if (!q.get("pan_number").isEmpty() && !q.get("pan_number").matches("[A-Z]{5}[0-9]{4}[A-Z]")) return fail("Enter a valid PAN");
            for (String k : new String[]{"aadhaar_number", "pan_number"}) if (!q.get(k).isEmpty()) p.put(k, q.get(k));
            for (String k : new String[]{"pan_upload", "aadhaar_upload", "otherdoc_upload"}) {
                if (!q.get(k).isEmpty()) {
                    p.put(k, q.get(k));
                    p.put(k.replace("_upload", "_status"), "Pending");
                }
            }
            return ok("Documents uploaded. Verification pending");
        });
    }

    static List<Map<String, Object>> forRole(List<Map<String, Object>> items, Map<String, Object> a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : items) {
            String roles = str(m, "roles");
            if (roles.isEmpty() || ("," + roles + ",").contains("," + str(a, "role") + ",")) out.add(m);
        }
        return out;
    }

    static Map<String, Object> profile(Map<String, Object> a) {
        Map<String, Object> p = Store.map(a, "profile");
        Map<String, Object> ud = new LinkedHashMap<>(p);
        ud.putAll(obj("kyc_status", str(a, "kyc_status"), "distributor", str(a, "distributor"), "rolename", str(a, "rolename")));
        Map<String, Object> det = obj("admin_id", "10001", "userid", str(a, "userid"), "name", str(a, "name"), "mobile", str(a, "mobile"),
                "zone", str(a, "zone"), "two_factor", str(a, "two_factor"), "multi_session", str(a, "multi_session"),
                "balance", str(a, "balance"), "outstanding", str(a, "outstanding"), "role", str(a, "role"), "whatsapp", str(p, "whatsapp"),
                "pkg_status", str(a, "pkg_status"), "pg_limit", str(a, "pg_limit"), "ref_code", str(a, "ref_code"),
                "user_type", str(a, "rolename"), "voice_notify", str(Store.map(a, "personal_settings"), "voice_notify"), "parent", str(a, "parent"));
        Map<String, Object> r = obj("Action", "1", "upi_status", str(a, "upi_status"), "upi_limit", str(a, "upi_limit"),
                "ekyc_status", str(a, "kyc_status"), "upi_input_status", str(a, "upi_status"),
                "notification_count", String.valueOf(Support.unread(a)), "app_notifications", "Active", "ekyc_otp_message", "",
                "voice_notify", str(Store.map(a, "personal_settings"), "voice_notify"), "whatsapp", str(p, "whatsapp"));
        for (String k : new String[]{"bus", "international", "domestic", "ecommerce"}) r.put(k, str(Store.map(a, "personal_settings"), k));
        r.put("user_data", List.of(ud));
        r.put("user_details", List.of(det));
        r.put("personal_settings", Store.map(a, "personal_settings"));
        r.put("pin_setting", obj("pin_found", str(a, "pin").isEmpty() ? "No" : "Yes", "pin_status", str(a, "pin_status"),
                "pin_message", Auth.pinMessage(a)));
        return r;
    }

    static List<Map<String, Object>> cities(String filter) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.table("cities")) {
            if (filter.isEmpty() || str(c, "city").toLowerCase().startsWith(filter.toLowerCase())) out.add(c);
        }
        return out;
    }

    static List<Map<String, Object>> forParent(Backend.Req q) {
        return forParent(q, q.get("eDevice").isEmpty() && (q.get("parentid").isEmpty() || !RETAILER.equals(str(q.user, "role"))));
    }

    static List<Map<String, Object>> forParent(Backend.Req q, boolean flat) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Store.table("payment_types")) {
            if (!str(r, "parent").equals("0") && !str(r, "parent").equals(str(q.user, "parent"))) continue;
            Map<String, Object> c = new LinkedHashMap<>(r);
            c.put("logo", Backend.baseUrl + str(r, "logo"));   // served by this stand-in (a 404 shows no logo)
            // Each row's deposit modes are a list, read by the banking tab (which sends eDevice), by a retailer's
            // company request form (PaymentModesCallback: no eDevice, with parentid) and by the Fund Request tabs
            // (PaymentRequestTypes). The other loaders read rows as flat text maps: the distributor's stock transfer,
            // collection and member balance (PaymentOptionsAdapter, MemberBalanceActivity) and the BBPS top-up
            // (AxisServiceProviderActivity, no parentid).
            if (flat) c.remove("mode");
            out.add(c);
        }
        return out;
    }
}
