package us.zoom.proguard;

import androidx.annotation.NonNull;

/** What a Java sink offers its observers: registering and unregistering. */
public interface SinkContract<T> {
    void observe(@NonNull T observer);

    void unobserve(@NonNull T observer);
}
