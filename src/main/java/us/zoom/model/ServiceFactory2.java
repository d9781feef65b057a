package us.zoom.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Creates an instance of any route destination class. */
public interface ServiceFactory2 {
    @Nullable
    Object create(@NonNull Class<?> destination);
}
