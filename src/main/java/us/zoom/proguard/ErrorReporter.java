package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * Records unexpected states that the app survives (a wrong host type, a missing value from a
 * LiveData event, ...). Each report goes to the log at error level with the stack of the caller,
 * and to the listener a process may register.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    /** Receives every report, e.g. to upload it with the next log bundle. */
    public interface Listener {
        void onReport(Throwable error);
    }

    @Nullable
    private static volatile Listener sListener;

    private ErrorReporter() {
    }

    public static void setListener(@Nullable Listener listener) {
        sListener = listener;
    }

    public static void report(@Nullable Throwable error) {
        Throwable t = error != null ? error : new IllegalStateException("null error reported");
        Logger2.error(TAG, t, "non-fatal: %s", t.toString());
        Listener listener = sListener;
        if (listener != null) {
            listener.onReport(t);
        }
    }

    public static void report(@Nullable String message) {
        report(new IllegalStateException(message));
    }

    public static void reportUnexpected(@Nullable String where) {
        report("unexpected state in " + where);
    }

    public static void reportWrongType(@Nullable String where) {
        report(new ClassCastException("wrong type in " + where));
    }

    /** A LiveData or command event named by key delivered null. */
    public static void reportNull(@Nullable String key) {
        report(new NullPointerException("null value for " + key));
    }

}
