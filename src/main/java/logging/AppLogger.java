package logging;

import android.util.Log;

import java.util.ArrayList;

/**
 * The payment SDK's logger, built like Timber: trees are planted into TREES (FOREST is the same
 * list as an array) and the static calls hand each message to every planted tree. With no tree
 * planted (release builds) messages go nowhere. tag(...) sets the tag of the next message only.
 */
public final class AppLogger {

    public static final ArrayList<Tree> TREES = new ArrayList<Tree>();
    public static volatile Tree[] FOREST = new Tree[0];

    /** Hands every call on to the trees of FOREST. */
    public static final Tree ROOT_TREE = new Tree() {
        @Override
        void prepareLog(int priority, Throwable t, String message, Object... args) {
            for (Tree tree : FOREST) {
                tree.prepareLog(priority, t, message, args);
            }
        }

        @Override
        protected void write(int priority, String tag, String message, Throwable t) {
            throw new AssertionError();
        }
    };

    public static final Tree instance = ROOT_TREE;
    public static final Tree INSTANCE = ROOT_TREE;

    private AppLogger() {
    }

    public static void log(String message, Object... args) {
        ROOT_TREE.log(message, args);
    }

    public static void debug(String message, Object... args) {
        ROOT_TREE.debug(message, args);
    }

    public static void info(String message, Object... args) {
        ROOT_TREE.info(message, args);
    }

    public static void error(String message, Object... args) {
        ROOT_TREE.error(message, args);
    }

    /** Sets the tag of the next message on every planted tree. */
    public static Tree tag(String tag) {
        for (Tree tree : FOREST) {
            tree.explicitTag.set(tag);
        }
        return ROOT_TREE;
    }

    public abstract static class Tree {
        final ThreadLocal<String> explicitTag = new ThreadLocal<String>();

        public void log(String message, Object... args) {
            prepareLog(Log.VERBOSE, null, message, args);
        }

        public void debug(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        /** Same as debug. */
        public void d(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        public void info(String message, Object... args) {
            prepareLog(Log.INFO, null, message, args);
        }

        public void error(String message, Object... args) {
            prepareLog(Log.ERROR, null, message, args);
        }

        public void error(Throwable t) {
            prepareLog(Log.ERROR, t, null);
        }

        public void logException(Throwable t) {
            prepareLog(Log.ERROR, t, null);
        }

        public void logError(Throwable t) {
            prepareLog(Log.ERROR, t, null);
        }

        String getTag() {
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }
            return tag;
        }

        void prepareLog(int priority, Throwable t, String message, Object... args) {
            String tag = getTag();
            if (message != null && args != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                message = message == null ? Log.getStackTraceString(t) : message + "\n" + Log.getStackTraceString(t);
            }
            if (message == null || message.length() == 0) {
                return;
            }
            write(priority, tag, message, t);
        }

        protected abstract void write(int priority, String tag, String message, Throwable t);
    }

    /** Writes to android.util.Log, tagged with the calling class when no tag was set. */
    public static class DebugTree extends Tree {
        @Override
        String getTag() {
            String tag = super.getTag();
            if (tag != null) {
                return tag;
            }
            for (StackTraceElement element : new Throwable().getStackTrace()) {
                String name = element.getClassName();
                if (!name.startsWith(AppLogger.class.getName())) {
                    tag = name.substring(name.lastIndexOf('.') + 1);
                    int dollar = tag.indexOf('$');
                    return dollar > 0 ? tag.substring(0, dollar) : tag;
                }
            }
            return "AppLogger";
        }

        @Override
        protected void write(int priority, String tag, String message, Throwable t) {
            Log.println(priority, tag, message);
        }
    }
}
