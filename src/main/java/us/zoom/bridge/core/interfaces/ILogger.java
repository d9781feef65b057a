package us.zoom.bridge.core.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.IBaseService;

/** Where the router writes its log lines when the app registers one. */
public interface ILogger extends IBaseService {
    void info(@NonNull String tag, @NonNull String message);

    void warning(@NonNull String tag, @NonNull String message);

    void error(@NonNull String tag, @NonNull String message, @Nullable Throwable throwable);
}
