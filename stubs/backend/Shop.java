// Stand-in of the app's backend for running under Robolectric: area L, e-commerce store (cart, wishlist, addresses, checkout, orders), device purchase and courier.
package backend;

import static backend.Backend.fail;
import static backend.Backend.list;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Store.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Shop {

    private Shop() {
    }

    static void register() {
        Backend.on("Pro_Slot_Details", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : Flow.t("slots")) {
                rows.add(obj("id", str(s, "slotid"), "date", java.time.LocalDate.now().plusDays(1).toString(), "slot", str(s, "name"), "parcel", str(s, "charges")));
            }
            return list("data", rows);
        });
        Backend.on("Pro_Item_List", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : Flow.t("products")) {
                if (Travel.n(str(p, "stock"), 0) <= 0) continue;
                BigDecimal mrp = Store.amt(str(p, "mrp")), rate = Store.amt(str(p, "rate"));
                Map<String, Object> r = obj("item_id", str(p, "item_id"), "Item_name", str(p, "name"), "Desc", str(p, "name"), "mrp", str(p, "mrp"),
                        "rate", str(p, "rate"), "Discount", Store.fmt(mrp.subtract(rate)), "downloadlist", "", "discount_type", "", "disType", "");
                r.put("image", List.of());
                r.put("brand", List.of(obj("brand", str(p, "brand"))));
                r.put("Quantity", List.of(obj("quantity", "1")));
                rows.add(r);
            }
            Map<String, Object> r = list("data", rows, "cartcount", String.valueOf(cart(q, "cart").size()));
            r.put("subcat", List.of(obj("id", "", "name", "All")));
            return r;
        });
        Backend.on("Pro_Change_Items", false, q -> {
            Map<String, Object> p = Flow.find("products", "item_id", q.get("item_id"));
            return p == null ? fail("Item not found") : ok("Success", "mrp", str(p, "mrp"), "rate", str(p, "rate"), "name", str(p, "name"));
        });
        Backend.on("Pro_Add_Cart", false, q -> {
            Map<String, Object> p = Flow.find("products", "item_id", q.get("item_id"));
            int qty = Travel.n(q.get("qty"), 1);
            if (p == null) return fail("Item not found");
            if (qty <= 0 || qty > Travel.n(str(p, "stock"), 0)) return fail("Only " + str(p, "stock") + " in stock");
            Map<String, Object> c = null;
            for (Map<String, Object> x : cart(q, "cart")) if (str(x, "item_id").equals(str(p, "item_id"))) c = x;
            if (c == null) c = Flow.add("cart", q, "item_id", str(p, "item_id"), "name", str(p, "name"), "image", str(p, "image"),
                    "mrp", str(p, "mrp"), "rate", str(p, "rate"), "quantity", "0", "list", "cart");
            if (str(c, "image").isEmpty()) c.remove("image");
            c.put("quantity", String.valueOf(Travel.n(str(c, "quantity"), 0) + qty));
            c.put("cart_id", c.get("id"));
            c.put("card_id", c.get("id"));
            return ok("Added to cart", "cartcount", String.valueOf(cart(q, "cart").size()));
        });
        Backend.on("Pro_Cart_Details", false, q -> {
            List<Map<String, Object>> rows = cart(q, "cart"), bag = new ArrayList<>();
            // The bag's rows: name, brand, quantity, rate and MRP, and the line total, under the keys the bag screen reads.
            for (Map<String, Object> c : rows) {
                Map<String, Object> b = item(c);
                b.putAll(obj("card_id", str(c, "id"), "price", str(c, "rate"), "cross_rate", str(c, "mrp"),
                        "Discount", Store.fmt(Store.amt(str(c, "mrp")).subtract(Store.amt(str(c, "rate")))), "dicount_rate", Store.fmt(amount(c)), "status", "Active"));
                bag.add(b);
            }
            Map<String, Object> r = list("data", bag, "wishcount", String.valueOf(cart(q, "wish").size()));
            r.putAll(totals(rows));
            // The minimum-order note (which holds Checkout back) only while the amount to pay is below the minimum.
            String min = str(Store.map(Store.seed, "shop"), "min_order");
            if (Store.amt(String.valueOf(r.get("price"))).compareTo(Store.amt(min)) < 0) r.put("minimum_order_text", "Minimum order Rs." + min);
            return r;
        });
        Backend.on("Pro_Update_Cart", false, q -> {
            Map<String, Object> c = Flow.own("cart", q, q.any("card_id", "cart_id"));
            int qty = Travel.n(q.get("quantity"), -1);
            if (c == null) return fail("Item not in cart");
            if (qty <= 0) return fail("Enter a valid quantity");
            c.put("quantity", String.valueOf(qty));
            return ok("Cart updated");
        });
        Backend.on("Pro_Remove_Cart", false, q -> Flow.t("cart").remove(Flow.own("cart", q, q.get("cart_id"))) ? ok("Removed") : fail("Item not found"));
        Backend.on("Pro_Save_Wish", false, q -> move(q, "wish", "Moved to wishlist"));
        Backend.on("Pro_Wish_to_Cart", false, q -> move(q, "cart", "Moved to cart"));
        Backend.on("Pro_Wish_List", false, q -> list("data", cart(q, "wish")));

        Backend.on("Pro_Address_Add_Update", false, q -> {
            if (q.get("name").isEmpty() || !q.get("mobile").matches("[6-9][0-9]{9}") || !q.get("pincode").matches("[1-9][0-9]{5}")) {
                return fail("Enter name, mobile and pincode");
            }
            Map<String, Object> a = q.get("uid").isEmpty() ? Flow.add("addresses", q, "selected", "0") : Flow.own("addresses", q, q.get("uid"));
            if (a == null) return fail("Address not found");
            for (String k : new String[]{"name", "mobile", "pincode", "address", "city", "state", "address_type", "landmark", "nearbyparcel", "par_off_loc"}) {
                a.put(k, q.get(k));
            }
            return ok("Address saved");
        });
        Backend.on("Pro_Address_Details", false, q -> list("data", Flow.mine("addresses", q)));
        Backend.on("Pro_Remove_Address", false, q -> Flow.t("addresses").remove(Flow.own("addresses", q, q.get("uid"))) ? ok("Address removed") : fail("Address not found"));
        Backend.on("Pro_Checkout_Address", false, q -> {
            Map<String, Object> a = Flow.own("addresses", q, q.get("uid"));
            if (a == null) return fail("Address not found");
            for (Map<String, Object> x : Flow.mine("addresses", q)) x.put("selected", x == a ? "1" : "0");
            return ok("Delivery address selected");
        });
        Backend.on("Pro_Checkout_Summary", false, q -> {
            Map<String, Object> a = selected(q);
            List<Map<String, Object>> rows = cart(q, "cart"), items = new ArrayList<>();
            // The summary's rows under the keys its list reads: brand / name, quantity * rate = amount, brand, quantity, description.
            for (Map<String, Object> c : rows) {
                Map<String, Object> i = item(c);
                i.putAll(obj("rate", str(c, "rate"), "amount", Store.fmt(amount(c)), "Desc", str(c, "name")));
                items.add(i);
            }
            Map<String, Object> r = list("data", items, "parcel", "0", "notes", "", "off_type", "");
            r.putAll(totals(rows));
            if (a != null) {
                a = new java.util.HashMap<>(a);
                a.put("off_type", str(a, "address_type"));
            }
            r.put("address", a == null ? List.of() : List.of(a));
            r.put("paid_through", List.of(obj("id", "WALLET", "paid", "Wallet", "note", "Paid from the wallet balance")));
            if (a != null) for (String k : new String[]{"name", "landmark", "city", "state", "pincode", "mobile", "nearbyparcel", "par_off_loc"}) r.put(k, str(a, k));
            return r;
        });
        Backend.on("Pro_Checkout_Confirmation", false, q -> {
            String bad = checkoutProblem(q);
            if (bad != null) return fail(bad);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : cart(q, "cart")) {
                rows.add(obj("product_name", str(c, "name"), "qnty", str(c, "quantity"), "per_prduct", str(c, "rate"),
                        "realprice", Store.fmt(amount(c))));
            }
            Map<String, Object> t = totals(cart(q, "cart"));
            Map<String, Object> s = Flow.find("slots", "slotid", q.get("slotid"));
            String due = Store.fmt(due(q));
            Map<String, Object> r = ok("Confirm order", "ttotal", due, "delivery", str(s, "name"), "advance", due, "advancetext", "(wallet)",
                    "payable", due, "parcel", str(s, "charges"), "date", java.time.LocalDate.now().plusDays(1).toString(),
                    "discounttext", "", "discounttotal", t.get("discount"));
            r.put("data", rows);
            return r;
        });
        Backend.on("Pro_Checkout_Process", false, q -> {
            String bad = checkoutProblem(q);
            if (bad != null) return fail(bad);
            List<Map<String, Object>> rows = cart(q, "cart");
            BigDecimal total = due(q);
            Map<String, Object> t = Flow.debit(q, "ECOMMERCE", "Store order", "STORE", str(q.user, "mobile"), total, BigDecimal.ZERO, "Store");
            if (t == null) return fail("Insufficient balance");
            for (Map<String, Object> c : rows) {
                Map<String, Object> p = Flow.find("products", "item_id", str(c, "item_id"));
                p.put("stock", String.valueOf(Travel.n(str(p, "stock"), 0) - Travel.n(str(c, "quantity"), 0)));
            }
            Map<String, Object> o = Flow.add("orders", q, "orderid", str(t, "txn_id"), "opid", str(t, "opid"), "amount", Store.fmt(total),
                    "slotid", q.get("slotid"), "pay_type", q.get("pay_type"), "status", "Pending", "address", str(selected(q), "address"));
            o.put("items", new ArrayList<>(rows));
            Flow.t("cart").removeAll(rows);
            Map<String, Object> r = ok("Order placed. Order id " + str(o, "orderid"), "balance", str(q.user, "balance"));
            r.put("data", obj("orderid", str(o, "orderid"), "amount", Store.fmt(total), "status", "Pending"));
            return r;
        });
        Backend.on("Pro_Order_History", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : Flow.dated(q, Flow.mine("orders", q), "date")) {
                if (!q.get("orderid").isEmpty() && !str(o, "orderid").equalsIgnoreCase(q.get("orderid"))) continue;
                if (!q.get("status").isEmpty() && !"ALL".equalsIgnoreCase(q.get("status")) && !str(o, "status").equalsIgnoreCase(q.get("status"))) continue;
                StringBuilder items = new StringBuilder();
                for (Object c : (List<?>) o.get("items")) items.append(items.length() == 0 ? "" : ", ").append(str((Map<String, Object>) c, "name")).append(" x").append(str((Map<String, Object>) c, "quantity"));
                rows.add(obj("Order Id", str(o, "orderid"), "Date", str(o, "date"), "Items", items.toString(), "Amount", str(o, "amount"),
                        "status", str(o, "status"), "id", str(o, "orderid"), "oid", str(o, "orderid"), "opid", str(o, "opid"), "print_url", ""));
            }
            return rows.isEmpty() ? ok("No orders found", "data", "No orders found") : list("data", Reports.page(q, rows));
        });
        Backend.on("Courier_Cancel_Order_popup", false, q -> {
            Map<String, Object> o = Flow.find("orders", "orderid", q.get("orderid"));
            if (o == null || !str(o, "userid").equals(str(q.user, "userid"))) return fail("Order not found");
            if (!"Pending".equals(str(o, "status"))) return fail("Order already " + str(o, "status").toLowerCase());
            BigDecimal a = Store.amt(str(o, "amount"));
            Store.post(q.user, "ECOMMERCE", "Refund " + str(o, "orderid"), "STORE", str(q.user, "mobile"), a, a, BigDecimal.ZERO, "CR", "SUCCESS", "Store");
            o.put("status", "Cancelled");
            o.put("remarks", q.get("remarks"));
            return ok("Order cancelled. Rs." + Store.fmt(a) + " refunded", "balance", str(q.user, "balance"));
        });
        // Device purchase: the form's fields (seed device_fields, sent under rname) order a device of the seed catalogue, paid from the wallet.
        Backend.on("Device_Order", false, q -> {
            for (Map<String, Object> f : Flow.t("device_fields")) {
                if ("No".equals(str(f, "optional")) && q.get(str(f, "rname")).isEmpty()) return fail("Enter " + str(f, "name"));
            }
            Map<String, Object> d = Flow.find("device_catalog", "code", q.get("device"));
            int qty = Travel.n(q.get("qty"), 0);
            if (d == null) return fail("Select a device");
            if (qty <= 0) return fail("Enter a valid quantity");
            BigDecimal total = Store.amt(str(d, "price")).multiply(new BigDecimal(qty));
            if (Flow.debit(q, "DEVICE", str(d, "name"), str(d, "code"), str(q.user, "mobile"), total, BigDecimal.ZERO, "Device") == null) {
                return fail("Insufficient balance");
            }
            Flow.add("device_orders", q, "name", str(d, "name"), "quantity", String.valueOf(qty), "amount", Store.fmt(total),
                    "address", q.get("address"), "status", "Ordered", "user_status", "Pending");
            return ok("Order placed for " + qty + " x " + str(d, "name"));
        });
        // International courier: destinations, and each partner's rate for the weight (per started kg, times the destination's zone factor).
        Backend.on("Courier_Countries", false, q -> list("data", Flow.t("courier_countries")));
        Backend.on("Courier_Rates", false, q -> {
            Map<String, Object> to = Flow.find("courier_countries", "code", q.get("to"));
            BigDecimal kg = Store.amt(q.get("weight"));
            if (q.get("from").isEmpty()) return fail("Enter the origin");
            if (to == null) return fail("Select a destination");
            if (kg == null || kg.signum() <= 0) return fail("Enter the weight");
            BigDecimal units = kg.setScale(0, RoundingMode.CEILING), hundred = new BigDecimal("100");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : Flow.t("courier_partners")) {
                if (kg.compareTo(Store.amt(str(p, "max_kg"))) > 0) continue;
                BigDecimal basic = Store.amt(str(p, "per_kg")).multiply(units).multiply(Store.amt(str(to, "zone_factor"))).setScale(2, RoundingMode.HALF_UP);
                BigDecimal fuel = basic.multiply(Store.amt(str(p, "fuel_pct"))).divide(hundred, 2, RoundingMode.HALF_UP);
                BigDecimal other = Store.amt(str(p, "other")), linur = Store.amt(str(p, "linur"));
                BigDecimal tax = basic.add(fuel).add(other).multiply(Store.amt(str(p, "tax_pct"))).divide(hundred, 2, RoundingMode.HALF_UP);
                rows.add(obj("via", str(p, "via"), "image", str(p, "image"), "basic", Store.fmt(basic), "fuel", Store.fmt(fuel), "tax", Store.fmt(tax),
                        "other", Store.fmt(other), "Linur", Store.fmt(linur), "Total", Store.fmt(basic.add(fuel).add(other).add(tax).add(linur))));
            }
            return list("data", rows);
        });
        Backend.on("Courier_Info", false, q -> {
            if (!q.get("courier_pincode").matches("[1-9][0-9]{5}")) return fail("Enter a valid pincode");
            Map<String, Object> p = Store.map(q.user, "profile");
            for (String k : new String[]{"courier_state", "courier_address", "courier_city", "courier_pincode", "courier_landmark",
                    "courier_altmobile", "courier_shopname"}) p.put(k, q.get(k));
            return ok("Courier address saved");
        });
    }

    static List<Map<String, Object>> cart(Backend.Req q, String which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Flow.mine("cart", q)) if (str(c, "list").equals(which)) out.add(c);
        return out;
    }

    static Map<String, Object> move(Backend.Req q, String to, String message) {
        Map<String, Object> c = Flow.own("cart", q, q.get("cart_id"));
        if (c == null) return fail("Item not found");
        c.put("list", to);
        return ok(message);
    }

    /** A cart row under the keys the bag and the order summary both read: name, brand, quantity, and its picture where it has one. */
    static Map<String, Object> item(Map<String, Object> c) {
        Map<String, Object> p = Flow.find("products", "item_id", str(c, "item_id"));
        Map<String, Object> r = obj("Item_name", str(c, "name"), "subCat", str(p, "brand"), "brand", str(p, "brand"), "qty", str(c, "quantity"),
                "Quantity", str(c, "quantity"));
        if (!str(c, "image").isEmpty()) r.put("image", str(c, "image"));
        return r;
    }

    /** A cart row's amount: its rate times its quantity. */
    static BigDecimal amount(Map<String, Object> c) {
        return Store.amt(str(c, "rate")).multiply(new BigDecimal(Travel.n(str(c, "quantity"), 0)));
    }

    static Map<String, Object> totals(List<Map<String, Object>> rows) {
        BigDecimal mrp = BigDecimal.ZERO, rate = BigDecimal.ZERO;
        for (Map<String, Object> c : rows) {
            BigDecimal n = new BigDecimal(Travel.n(str(c, "quantity"), 0));
            mrp = mrp.add(Store.amt(str(c, "mrp")).multiply(n));
            rate = rate.add(Store.amt(str(c, "rate")).multiply(n));
        }
        // The cart reads "total" as the items' MRP, "discount" and "price" as the amount to pay.
        return obj("price", Store.fmt(rate), "discount", Store.fmt(mrp.subtract(rate)), "total", Store.fmt(mrp));
    }

    /** Items at their rates plus the chosen slot's parcel charge. */
    static BigDecimal due(Backend.Req q) {
        Map<String, Object> s = Flow.find("slots", "slotid", q.get("slotid"));
        return Store.amt(String.valueOf(totals(cart(q, "cart")).get("price"))).add(s == null ? BigDecimal.ZERO : Store.amt(str(s, "charges")));
    }

    static Map<String, Object> selected(Backend.Req q) {
        for (Map<String, Object> a : Flow.mine("addresses", q)) if ("1".equals(str(a, "selected"))) return a;
        return null;
    }

    static String checkoutProblem(Backend.Req q) {
        List<Map<String, Object>> rows = cart(q, "cart");
        if (rows.isEmpty()) return "Cart is empty";
        if (selected(q) == null) return "Select a delivery address";
        if (Flow.find("slots", "slotid", q.get("slotid")) == null) return "Select a delivery slot";
        BigDecimal min = Store.amt(str(Store.map(Store.seed, "shop"), "min_order"));
        if (min != null && Store.amt(String.valueOf(totals(rows).get("price"))).compareTo(min) < 0) return "Minimum order is Rs." + Store.fmt(min);
        return null;
    }
}
