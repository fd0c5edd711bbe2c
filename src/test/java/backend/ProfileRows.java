package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Test-side view of the stand-in's state for the profile and support tests (Store keeps its members package-private). */
public final class ProfileRows {

    private ProfileRows() {
    }

    /** The customer-care callback requests a user has queued, oldest first. */
    public static synchronized List<Map<String, Object>> callbacks(String userid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Support.callbacks) if (userid.equals(Store.str(c, "userid"))) out.add(c);
        return out;
    }
}
