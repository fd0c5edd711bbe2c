package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test-side view of the stand-in's state for the profile and support tests (Store keeps its members package-private). */
public final class ProfileRows {

    private ProfileRows() {
    }

    /** How many live sessions (tokens) the user has. */
    public static synchronized int sessions(String userid) {
        int n = 0;
        for (String[] s : Store.sessions.values()) if (userid.equals(s[0])) n++;
        return n;
    }

    /** A value the stand-in keeps on the account. */
    public static synchronized Object field(String userid, String key) {
        return Store.account(userid).get(key);
    }

    /** The complaints a user has raised, newest first. */
    public static synchronized List<Map<String, Object>> complaints(String userid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Support.complaints) if (userid.equals(Store.str(c, "userid"))) out.add(c);
        return out;
    }

    /** The date of the user's latest login, as the stand-in keeps it. */
    public static synchronized String lastLogin(String userid) {
        for (Map<String, Object> l : Store.logins) if (userid.equals(Store.str(l, "userid"))) return Store.str(l, "date");
        return "";
    }

    /** A value of the user's profile as the stand-in keeps it. */
    public static synchronized String profile(String userid, String key) {
        return Store.str(Store.map(Store.account(userid), "profile"), key);
    }

    /** The customer-care callback requests a user has queued, oldest first. */
    public static synchronized List<Map<String, Object>> callbacks(String userid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Support.callbacks) if (userid.equals(Store.str(c, "userid"))) out.add(c);
        return out;
    }

    /** Names the promo picture that the promo replies point at, giving the name it had; a name missing from images/ answers 404. */
    public static synchronized String promoImage(String name) {
        return (String) Store.map(Store.seed, "dashboard").put("promo_image", name);
    }
}
