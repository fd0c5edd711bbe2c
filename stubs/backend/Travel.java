// Stand-in of the app's backend for running under Robolectric: area G, bus / flight booking, holiday packages, hotel commissions.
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

final class Travel {

    private Travel() {
    }

    static void register() {
        bus();
        flight();
        packages();
    }

    // ---- bus: cities, search, seat layout, block, book, ticket, cancel ----------------------------

    static void bus() {
        Backend.on("BusCities", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : Flow.t("bus_cities")) if (str(c, "cname").toLowerCase().startsWith(q.get("city").toLowerCase())) rows.add(c);
            return list("data", rows);
        });
        Backend.on("BusesSearch", false, q -> {
            if (q.get("doj").isEmpty()) return fail("Select journey date");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Flow.t("buses")) {
                if (!str(b, "from").equals(q.get("from")) || !str(b, "to").equals(q.get("to"))) continue;
                Map<String, Object> r = Backend.rows(List.of(b)).get(0);
                r.remove("seats");
                r.put("availableSeats", String.valueOf(free(b, q.get("doj")).size()));
                rows.add(r);
            }
            return list("data", rows);
        });
        Backend.on("SeatLayout", false, q -> {
            Map<String, Object> b = Flow.find("buses", "id", q.get("id"));
            if (b == null) return fail("Bus not found");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> free = free(b, q.any("doj", "date"));
            for (Map<String, Object> s : Flow.listOf(b, "seats")) {
                Map<String, Object> r = Backend.rows(List.of(s)).get(0);
                r.putAll(obj("fare", str(b, "fare"), "baseFare", str(b, "fare"), "available", free.contains(str(s, "name")) ? "true" : "false",
                        "zIndex", "0", "length", "1", "width", "1", "markupFareAbsolute", "0", "markupFarePercentage", "0",
                        "operatorServiceChargeAbsolute", "0", "operatorServiceChargePercent", "0", "serviceTaxAbsolute", "0", "serviceTaxPercentage", "0"));
                rows.add(r);
            }
            Map<String, Object> r = list("data", rows, "boarding_point", "1", "droping_point", "1");
            r.put("proof", List.of(obj("id", "1", "value", "Aadhaar Card"), obj("id", "2", "value", "PAN Card"), obj("id", "3", "value", "Voter ID")));
            return r;
        });
        Backend.on("SeatBlock", false, q -> {
            Map<String, Object> b = Flow.find("buses", "id", q.get("id"));
            if (b == null) return fail("Bus not found");
            // The app sends the passengers as a JSON array: seatname, passengertitle, passengername, passengerage.
            List<String> seats = new ArrayList<>();
            List<Map<String, Object>> names = new ArrayList<>();
            List<Map<String, Object>> pax = q.get("seats").startsWith("[") ? Backend.GSON.fromJson(q.get("seats"),
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() { }.getType()) : List.of();
            for (Map<String, Object> p : pax) {
                if (str(p, "seatname").isEmpty() || str(p, "passengername").isEmpty()) return fail("Enter passenger details");
                seats.add(str(p, "seatname"));
                names.add(obj("passenger_name", str(p, "passengername"), "age", str(p, "passengerage"), "sex", str(p, "passengertitle"), "seat_name", str(p, "seatname")));
            }
            if (seats.isEmpty()) return fail("Select seats");
            if (!free(b, q.get("doj")).containsAll(seats)) return fail("Selected seat is no longer available");
            if (!q.get("mobile").matches("[6-9][0-9]{9}")) return fail("Enter a valid mobile number");
            BigDecimal amount = Store.amt(str(b, "fare")).multiply(new BigDecimal(seats.size()));
            Map<String, Object> k = Flow.add("bus_bookings", q, "booking_id", "BB" + (++Store.seq), "bus_id", str(b, "id"), "doj", q.get("doj"),
                    "seats", String.join(",", seats), "amount", Store.fmt(amount), "charged_amount", Store.fmt(amount), "booking_status", "BLOCKED",
                    "mobile", q.get("mobile"), "email", q.get("email"), "bpid", q.get("bpid"), "dpid", q.get("dpid"), "txn_id", "", "address", q.get("address"));
            k.put("passenger_details", names);
            Map<String, Object> r = ok("Seats blocked", "txnid", str(k, "booking_id"), "booking_id", str(k, "booking_id"), "charged_amount",
                    Store.fmt(amount), "amount", Store.fmt(amount), "booking_status", "BLOCKED", "dynamic_fare", "0", "ticket_template", "", "utr", "");
            r.put("data", obj("booking_id", str(k, "booking_id")));
            return r;
        });
        Backend.on("BookTicket", false, q -> {
            Map<String, Object> k = Flow.find("bus_bookings", "booking_id", q.get("booking_id"));
            if (k == null || !str(k, "userid").equals(str(q.user, "userid")) || !"BLOCKED".equals(str(k, "booking_status"))) return fail("Booking not found");
            Map<String, Object> b = Flow.find("buses", "id", str(k, "bus_id"));
            Map<String, Object> t = Flow.debit(q, "BUS", str(b, "travels"), "IBS", str(k, "booking_id"), Store.amt(str(k, "amount")), BigDecimal.ZERO, "Travel");
            if (t == null) return fail("Insufficient balance");
            k.put("booking_status", "BOOKED");
            k.put("txn_id", str(t, "txn_id"));
            return ok("Ticket booked. PNR " + str(k, "booking_id"), "balance", str(q.user, "balance"), "txn_id", str(t, "txn_id"));
        });
        Backend.on("GetBusTicket", false, q -> {
            Map<String, Object> k = booking(q);
            if (k == null) return fail("Ticket not found");
            Map<String, Object> b = Flow.find("buses", "id", str(k, "bus_id"));
            String bp = "";
            for (Map<String, Object> p : Flow.listOf(b, "boarding")) if (str(p, "bpId").equals(str(k, "bpid"))) bp = str(p, "bpName");
            Map<String, Object> d = obj("busType", str(b, "busType"), "doj", str(k, "doj"), "travels", str(b, "travels"),
                    "cancellationPolices", str(b, "cancellationPolicy"), "route", str(Flow.find("bus_cities", "cid", str(b, "from")), "cname") + " - "
                    + str(Flow.find("bus_cities", "cid", str(b, "to")), "cname"), "total_fare", str(k, "amount"),
                    "contact", str(k, "mobile"), "departure", str(b, "departureTime"), "bording", bp, "status", str(k, "booking_status"));
            d.put("passenger_details", k.get("passenger_details"));
            Map<String, Object> r = ok("Success");
            r.put("data", d);
            return r;
        });
        Backend.on("CancellationCharge", false, q -> {
            Map<String, Object> k = booking(q);
            if (k == null || !"BOOKED".equals(str(k, "booking_status"))) return fail("Ticket not found");
            // The ticket screen reads data.cancellationCharges.entry: one {key: seat, value: charge} a seat.
            List<Map<String, Object>> entry = new ArrayList<>();
            for (String seat : str(k, "seats").split(",")) entry.add(obj("key", seat, "value", Store.fmt(seatCharge(k))));
            Map<String, Object> r = ok("Success");
            r.put("data", obj("cancellationCharges", obj("entry", entry)));
            return r;
        });
        Backend.on("CancelTicket", false, q -> {
            Map<String, Object> k = booking(q);
            if (k == null || !"BOOKED".equals(str(k, "booking_status"))) return fail("Ticket not found");
            List<String> left = new ArrayList<>(List.of(str(k, "seats").split(","))), gone = new ArrayList<>();
            for (String seat : q.get("seat").split(",")) if (left.remove(seat.trim())) gone.add(seat.trim());
            if (gone.isEmpty()) return fail("Select seats to cancel");
            BigDecimal n = new BigDecimal(gone.size());
            BigDecimal refund = seatFare(k).subtract(seatCharge(k)).multiply(n);
            Store.post(q.user, "BUS", "Refund " + str(k, "booking_id"), "IBS", str(k, "booking_id"), refund, refund, BigDecimal.ZERO, "CR", "SUCCESS", "Travel");
            k.put("amount", Store.fmt(Store.amt(str(k, "amount")).subtract(seatFare(k).multiply(n))));
            k.put("seats", String.join(",", left));
            if (left.isEmpty()) k.put("booking_status", "CANCELLED");
            return ok("Ticket cancelled. Rs." + Store.fmt(refund) + " refunded", "balance", str(q.user, "balance"));
        });
    }

    static List<String> free(Map<String, Object> b, String doj) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> s : Flow.listOf(b, "seats")) out.add(str(s, "name"));
        for (Map<String, Object> k : Flow.where("bus_bookings", "bus_id", str(b, "id"))) {
            // SeatLayout sends only the trip id (no date): the trip's bookings of any date then count.
            if ((doj.isEmpty() || str(k, "doj").equals(doj)) && !"CANCELLED".equals(str(k, "booking_status"))) out.removeAll(List.of(str(k, "seats").split(",")));
        }
        return out;
    }

    static Map<String, Object> booking(Backend.Req q) {
        Map<String, Object> k = Flow.find("bus_bookings", "booking_id", q.get("booking_id"));
        return k != null && str(k, "userid").equals(str(q.user, "userid")) ? k : null;
    }

    static BigDecimal seatFare(Map<String, Object> k) {
        return Store.amt(str(k, "amount")).divide(new BigDecimal(str(k, "seats").split(",").length), 2, java.math.RoundingMode.HALF_UP);
    }

    static BigDecimal seatCharge(Map<String, Object> k) {
        return Flow.charge(seatFare(k), str(Store.map(Store.seed, "travel"), "cancel_pct"), "0");
    }

    // ---- flights: airports, search, fare quote / rule, hold (book), ticket ---------------------------

    static void flight() {
        Backend.on("flight_city", false, q -> list("data", Flow.t("airports")));
        Backend.on("flight_search", false, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            int pax = n(q.get("adult"), 1) + n(q.get("child"), 0);
            for (Map<String, Object> f : Flow.t("flights")) {
                if (!str(f, "Origin").equals(q.get("from")) || !str(f, "Destination").equals(q.get("to"))) continue;
                rows.add(result(f, pax));
            }
            Map<String, Object> r = list("data", rows, "status_code", rows.isEmpty() ? "0" : "TXN", "status_message", rows.isEmpty() ? "No flights" : "Success",
                    "ResultId", "R" + (++Store.seq));
            // The fare quote names only the ResultId: keep the search's passenger counts under it.
            Flow.add("flight_searches", q, "ResultId", "R" + Store.seq, "adult", String.valueOf(n(q.get("adult"), 1)), "child", String.valueOf(n(q.get("child"), 0)));
            return r;
        });
        Backend.on("flight_FareQuote", false, q -> {
            Map<String, Object> f = Flow.find("flights", "ResultIndex", q.get("resultIndex"));
            if (f == null) return fail("Fare expired. Search again");
            // The review screen reads response.status_code "RCS", Results.Segments as one array a leg, and one
            // FareBreakdown row a passenger type ("Adult", "Child") that sets the number of traveller forms.
            // A top-level "Action" other than "0" would restart the app, so this reply carries none.
            Map<String, Object> s = Flow.find("flight_searches", "ResultId", q.get("resultId"));
            int adult = s == null ? 1 : n(str(s, "adult"), 1), child = s == null ? 0 : n(str(s, "child"), 0);
            Map<String, Object> res = result(f, adult + child);
            res.put("Segments", List.of(res.get("Segments")));
            List<Map<String, Object>> fb = new ArrayList<>();
            for (Object[] p : new Object[][] {{"Adult", adult}, {"Child", child}}) {
                if ((Integer) p[1] > 0) fb.add(obj("Currency", "INR", "PassengerType", p[0], "PassengerCount", p[1], "BaseFare", str(f, "BaseFare"),
                        "Tax", str(f, "Tax"), "YQTax", "0"));
            }
            res.put("FareBreakdown", fb);
            Map<String, Object> r = obj("status_code", "RCS");
            r.put("response", obj("status_code", "RCS", "Results", res));
            return r;
        });
        Backend.on("flight_FareRule", false, q -> {
            Map<String, Object> f = Flow.find("flights", "ResultIndex", q.get("resultIndex"));
            if (f == null) return fail("Fare expired. Search again");
            Map<String, Object> r = ok("Success", "status_code", "1");
            r.put("response", obj("status_code", "RCS", "FareRules", List.of(obj("FareRuleDetail", str(f, "FareRule"), "billing", "", "desc", str(f, "FareRule")))));
            return r;
        });
        Backend.on("flight_hold", false, q -> {
            Map<String, Object> f = Flow.find("flights", "ResultIndex", q.get("resultIndex"));
            if (f == null) return fail("Fare expired. Search again");
            if (!q.get("mobile").matches("[6-9][0-9]{9}")) return fail("Enter a valid mobile number");
            // "seats" is the app's JSON array of travellers (Title, Fname, Lname, DOB, PaxType ...), one a seat.
            List<Map<String, Object>> pax = q.get("seats").startsWith("[") ? Backend.GSON.fromJson(q.get("seats"),
                    new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() { }.getType()) : List.of();
            List<String> names = new ArrayList<>();
            for (Map<String, Object> p : pax) {
                if (str(p, "Fname").isEmpty() || str(p, "Lname").isEmpty()) return fail("Enter traveller details");
                names.add((str(p, "Title") + " " + str(p, "Fname") + " " + str(p, "Lname")).trim());
            }
            int seats = pax.size();
            if (seats == 0) return fail("Enter traveller details");
            if (seats > n(str(f, "seats"), 0)) return fail("Only " + str(f, "seats") + " seats left");
            BigDecimal amount = Store.amt(str(f, "PublishedFare")).multiply(new BigDecimal(seats));
            Map<String, Object> t = Flow.debit(q, "FLIGHT", str(f, "AirlineName") + " " + str(f, "FlightNumber"), "AIR", q.get("mobile"), amount, BigDecimal.ZERO, "Travel");
            if (t == null) return fail("Insufficient balance");
            f.put("seats", String.valueOf(n(str(f, "seats"), 0) - seats));
            Map<String, Object> k = Flow.add("flight_bookings", q, "txn_id", str(t, "txn_id"), "ResultIndex", str(f, "ResultIndex"), "PNR", "PNR" + Store.hex(3).toUpperCase(),
                    "seats", String.valueOf(seats), "amount", Store.fmt(amount), "email", q.get("email"), "mobile", q.get("mobile"), "status", "Booked", "passengers", String.join(", ", names));
            k.put("pax", pax);
            return ok("Ticket booked", "txnid", str(t, "txn_id"), "balance", str(q.user, "balance"));
        });
        Backend.on("flight_Ticket", false, q -> {
            Map<String, Object> k = Flow.find("flight_bookings", "txn_id", q.get("txn_id"));
            if (k == null || !str(k, "userid").equals(str(q.user, "userid"))) return fail("Ticket not found");
            Map<String, Object> f = Flow.find("flights", "ResultIndex", str(k, "ResultIndex"));
            Map<String, Object> it = obj("BookingId", str(k, "id"), "PNR", str(k, "PNR"), "IsDomestic", "true", "Source", "1", "Origin", str(f, "Origin"),
                    "Destination", str(f, "Destination"), "AirlineCode", str(f, "AirlineCode"), "ValidatingAirlineCode", str(f, "AirlineCode"),
                    "AirlineRemark", "", "IsLCC", "true", "NonRefundable", "false", "FareType", "Regular", "CreditNoteNo", "",
                    "Fare", obj("Currency", "INR", "PublishedFare", str(k, "amount")), "IssuancePcc", "", "TripIndicator", "1", "IsCouponAppilcable", "false");
            // One Passenger a traveller booked, each with its ticket (FlightViewPdf reads Fname, Lname, Addr, DOB, Ticket.Status).
            List<Map<String, Object>> pax = new ArrayList<>();
            for (Object o : (List<?>) k.get("pax")) {
                Map<String, Object> p = Recharge.cast(o);
                pax.add(obj("Fname", str(p, "Fname"), "Lname", str(p, "Lname"), "Addr", str(p, "Addr"), "DOB", str(p, "DOB"),
                        "Ticket", obj("TicketId", str(k, "id") + "-" + (pax.size() + 1), "TicketNumber", str(k, "PNR") + (pax.size() + 1),
                                "IssueDate", str(k, "date"), "Status", str(k, "status"))));
            }
            it.put("Passenger", pax);
            // FlightViewPdf reads response.status_code "RCS", OrderId / TicketStatus, and BookTicket.FlightItinerary.
            Map<String, Object> r = ok("Success", "status_code", "1");
            r.put("response", obj("status_code", "RCS", "OrderId", str(k, "id"), "TicketStatus", str(k, "status"), "BookTicket", obj("FlightItinerary", it)));
            return r;
        });
    }

    /** Copies of the rows holding only their string values (replies the app reads as maps of strings). */
    static List<Map<String, Object>> flat(List<Map<String, Object>> src) {
        List<Map<String, Object>> out = Backend.rows(src);
        for (Map<String, Object> m : out) m.values().removeIf(v -> !(v instanceof String));
        return out;
    }

    static int n(String s, int d) {
        return s.matches("\\d+") ? Integer.parseInt(s) : d;
    }

    static Map<String, Object> result(Map<String, Object> f, int pax) {
        BigDecimal fare = Store.amt(str(f, "PublishedFare"));
        Map<String, Object> seg = obj("Airline", obj("AirlineCode", str(f, "AirlineCode"), "AirlineName", str(f, "AirlineName"),
                        "FlightNumber", str(f, "FlightNumber")), "Origin", obj("Airport", obj("AirportCode", str(f, "Origin"), "CityName", str(f, "Origin")),
                        "DepTime", str(f, "DepTime")), "Destination", obj("Airport", obj("AirportCode", str(f, "Destination"),
                        "CityName", str(f, "Destination")), "ArrTime", str(f, "ArrTime")), "Duration", str(f, "Duration"),
                "CabinBaggage", "7 Kg", "Baggage", "15 Kg", "TripIndicator", "1", "SegmentIndicator", "1",
                "DepTime1", str(f, "DepTime").substring(11, 16), "ArrTime1", str(f, "ArrTime").substring(11, 16));
        Map<String, Object> r = obj("ResultIndex", str(f, "ResultIndex"), "Source", "1", "IsLCC", "true", "IsRefundable", "true",
                "IsGSTMandatory", "false", "GSTAllowed", "true", "AirlineRemark", "", "AirlineCode", str(f, "AirlineCode"),
                "ValidatingAirline", str(f, "AirlineCode"), "TicketAdvisory", "", "Segmentscount", "1", "IsUpsellAllowed", "false",
                "Fare", obj("Currency", "INR", "BaseFare", str(f, "BaseFare"), "Tax", str(f, "Tax"), "YQTax", "0", "OtherCharges", "0",
                        "PublishedFare", Store.fmt(fare), "TotalBaggageCharges", "0", "OfferedFare", Store.fmt(fare.multiply(new BigDecimal(pax)))),
                "SeatsAvailable", str(f, "seats"));
        r.put("Segments", List.of(seg));
        r.put("FareBreakdown", List.of(obj("PassengerType", "1", "PassengerCount", String.valueOf(pax), "BaseFare", str(f, "BaseFare"), "Tax", str(f, "Tax"))));
        r.put("FareRules", List.of(obj("FareRuleDetail", str(f, "FareRule"))));
        return r;
    }

    // ---- holiday packages and hotel commissions ---------------------------------------------------------

    static void packages() {
        Backend.on("package_groups", false, q -> list("packages", Flow.t("packages")));
        Backend.on("Package_Groups_Details", false, q -> {
            Map<String, Object> p = pkg(q);
            if (p == null) return fail("Package not found");
            Map<String, Object> r = list("packages", List.of(p));
            r.put("package_details", List.of(p));
            List<Map<String, Object>> places = new ArrayList<>();
            for (String place : str(p, "locations").split(",\\s*")) {
                places.add(obj(place, List.of(obj("details", str(p, "overview"), "default_status", "1", "sub_details", str(p, "sub_details")))));
            }
            r.put("Places_Covered", places);
            r.put("airports", Flow.t("airports"));
            return r;
        });
        Backend.on("Package_Price_Details", false, q -> {
            Map<String, Object> p = pkg(q);
            if (p == null) return fail("Package not found");
            // The calculator reads price_list with no Action: one row a departure airport, its name "air", its code "airport".
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Flow.t("airports")) {
                Map<String, Object> r = obj("air", str(a, "airport_name"), "airport", str(a, "airport_code"));
                r.putAll(Store.map(p, "prices"));
                rows.add(r);
            }
            return obj("price_list", rows);
        });
        Backend.on("Package_Commissions_Details", false, q -> {
            Map<String, Object> p = pkg(q);
            // One row a ticket, as PackageActivity's commission table reads it: ticket, pkg_cost, totcost, margin, totmargin.
            return p == null ? fail("Package not found") : list("data", List.of(obj("name", str(p, "pkg_name"), "commission", str(p, "commission"),
                    "ticket", "Adult", "pkg_cost", str(p, "off_price"), "totcost", str(p, "off_price"), "margin", str(p, "commission"), "totmargin", str(p, "commission"))));
        });
        Backend.on("DisplayCommissionStatus", false, q -> {
            q.user.put("pkg_commission_display", q.get("status"));
            return ok("Commission display " + q.get("status"));
        });
        Backend.on("Calculate_Package_Price2", false, q -> {
            Map<String, Object> p = pkg(q);
            if (p == null) return fail("Package not found");
            return ok("Success", price(q, p));
        });
        Backend.on("Process_Package_Book", false, q -> {
            Map<String, Object> p = pkg(q);
            if (p == null) return fail("Package not found");
            if (q.get("customer_name").isEmpty() || !q.get("customer_mobile").matches("[6-9][0-9]{9}")) return fail("Enter customer name and mobile");
            Object[] kv = price(q, p);
            BigDecimal total = Store.amt(String.valueOf(kv[kv.length - 5])), pay = "advance".equalsIgnoreCase(q.get("payment_method"))
                    ? Store.amt(String.valueOf(kv[kv.length - 3])) : total;
            Map<String, Object> t = Flow.debit(q, "PACKAGE", str(p, "pkg_name"), "PKG", q.get("customer_mobile"), pay, BigDecimal.ZERO, "Travel");
            if (t == null) return fail("Insufficient balance");
            Flow.add("package_bookings", q, "package_id", str(p, "id"), "txn_id", str(t, "txn_id"), "customer", q.get("customer_name"),
                    "mobile", q.get("customer_mobile"), "total", Store.fmt(total), "paid", Store.fmt(pay), "status", "Booked");
            return ok("Package booked. Ref " + str(t, "txn_id"), "balance", str(q.user, "balance"));
        });
        Backend.Op lead = q -> {
            Map<String, Object> p = pkg(q);
            String mobile = q.any("mobilenumber", "mobile", "contact_number");
            if (p == null) return fail("Package not found");
            if (!mobile.matches("[6-9][0-9]{9}")) return fail("Enter a valid mobile number");
            Flow.add("package_leads", q, "package_id", str(p, "id"), "name", q.any("name", "contact_name"), "mobile", mobile, "kind", q.get("type"));
            return ok("Request sent. Our team will call " + mobile);
        };
        for (String t : new String[]{"Package_Request", "Package_Whatsapp_Details"}) Backend.on(t, false, lead);
        // Booking starts with the price calculator (Action "2") for a package that exists.
        Backend.on("Package_Booking_Details", false, q -> pkg(q) == null ? fail("Package not found") : obj("Action", "2", "message", "Calculate the price"));
        Backend.on("Package_Gen_image", false, q -> {
            Map<String, Object> p = pkg(q);
            return p == null ? fail("Package not found") : ok("Image ready", "image", str(p, "image"));
        });
        Backend.on("HotelsCommissionRequest", false, q -> {
            BigDecimal a = Flow.money(q, "amount");
            if (q.get("bookingid").isEmpty() || a == null) return fail("Enter booking id and amount");
            if (Flow.find("hotel_commissions", "bookingid", q.get("bookingid")) != null) return fail("Already requested for this booking");
            Flow.add("hotel_commissions", q, "bookingid", q.get("bookingid"), "amount", Store.fmt(a), "booking_date", q.get("date"), "status", "PENDING");
            return ok("Commission request sent");
        });
        Backend.on("Hotels_Commission_Report", false, q -> list("data", Flow.dated(q, Flow.mine("hotel_commissions", q), "date")));
    }

    static Map<String, Object> pkg(Backend.Req q) {
        return Flow.find("packages", "id", q.any("package_id", "pkg_id", "pak_id", "id"));
    }

    /** Price breakdown from the package's per-head prices and the counts asked. */
    static Object[] price(Backend.Req q, Map<String, Object> p) {
        Map<String, Object> pr = Store.map(p, "prices");
        String[][] heads = {{"AdultCount", "adult", "Adult"}, {"Child_WBCount", "child_wb", "ChildWB"}, {"Child_WOBCount", "child_wob", "ChildWOB"},
                {"infantCount", "infant", "Infant"}};
        // The calculator sends one row a traveller type: adult[i] names the type, member[i] how many; else the counts are named.
        boolean rows = !q.get("member[0]").isEmpty();
        List<Object> kv = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String[] h : heads) {
            int c = rows ? 0 : n(q.get(h[0]), h[1].equals("adult") ? 1 : 0);
            for (int i = 0; rows && !q.get("member[" + i + "]").isEmpty(); i++) if (h[2].equals(q.get("adult[" + i + "]"))) c += n(q.get("member[" + i + "]"), 0);
            BigDecimal a = Store.amt(Credit.or(str(pr, h[1]), "0")).multiply(new BigDecimal(c));
            total = total.add(a);
            kv.add(h[0]);
            kv.add(String.valueOf(c));
            kv.add(h[0].replace("Count", "Amount"));
            kv.add(Store.fmt(a));
        }
        BigDecimal gst = total.multiply(new BigDecimal("0.05")).setScale(2, java.math.RoundingMode.HALF_UP);
        kv.addAll(List.of("Total_amount", Store.fmt(total), "gst", Store.fmt(gst), "grand_total", Store.fmt(total.add(gst)),
                "pay_advance", Store.fmt(total.add(gst).multiply(new BigDecimal("0.25")).setScale(2, java.math.RoundingMode.HALF_UP)),
                "pay_full_amount", Store.fmt(total.add(gst))));
        return kv.toArray();
    }
}
