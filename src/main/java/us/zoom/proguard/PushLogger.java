package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Where push handling writes its log lines; implementers override the levels they route. */
public interface PushLogger {
    default void debug(@NonNull String tag, @Nullable CharSequence msg) {
    }

    default void info(@NonNull String tag, @Nullable CharSequence msg) {
    }

    default void warn(@NonNull String tag, @Nullable CharSequence msg) {
    }

    default void error(@NonNull String tag, @Nullable CharSequence msg) {
        error(tag, null, msg);
    }

    default void error(@NonNull String tag, @Nullable Throwable e, @Nullable CharSequence msg) {
    }
}
