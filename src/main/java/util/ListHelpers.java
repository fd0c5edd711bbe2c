package util;

import java.util.List;

/** List steps R8 outlined: fromEnd(list, -1) is the last element. */
public final class ListHelpers {

    private ListHelpers() {
    }

    public static Object fromEnd(List list, int offset) {
        return list.get(list.size() + offset);
    }
}
