package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test-side view of the stand-in's state for the shell's tests (Store keeps its members package-private). */
public final class ShellRows {

    private ShellRows() {
    }

    public static synchronized String balance(String userid) {
        return Store.fmt(Store.balance(Store.account(userid)));
    }

    public static synchronized String field(String userid, String key) {
        return Store.str(Store.account(userid), key);
    }

    /** A field of the account with that mobile, null when there is none. */
    public static synchronized String accountByMobile(String mobile, String key) {
        Map<String, Object> a = Store.byMobile(mobile);
        return a == null ? null : Store.str(a, key);
    }

    /** Sets an account field (a test puts back what it changed). */
    public static synchronized void set(String userid, String key, String value) {
        Store.account(userid).put(key, value);
    }

    /** The notification rows a user sees. */
    public static synchronized List<Map<String, Object>> notifications(String userid) {
        return new ArrayList<>(Support.notes(Store.account(userid)));
    }
}
