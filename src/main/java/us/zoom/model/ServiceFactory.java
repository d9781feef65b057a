package us.zoom.model;

import androidx.annotation.Nullable;

/** Creates the instance behind one route. */
public interface ServiceFactory<T> {
    @Nullable
    T create();
}
