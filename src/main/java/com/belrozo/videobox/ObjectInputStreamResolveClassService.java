package com.belrozo.videobox;

import androidx.annotation.Nullable;

import us.zoom.proguard.IBaseService;

/**
 * A router provider that lets object deserialisation map a class name stored by an older version to the
 * class that stands for it now (the chat's stored actions).
 */
public interface ObjectInputStreamResolveClassService extends IBaseService {

    /** Whether this provider maps the stored class name. */
    boolean watch(String className);

    /** The class to load for the stored name; null when it cannot be loaded. */
    @Nullable
    Class<?> replace(String className);
}
