package app.listeners;

import java.util.HashMap;

    /**
     * Subclass whose type argument HashMap<String, Object> is read at runtime through getType().
     */
    class ParentTypeToken extends vd.a_2<HashMap<String, Object>> {
        public ParentTypeToken() {}
    }
