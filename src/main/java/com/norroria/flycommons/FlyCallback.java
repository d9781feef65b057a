package com.norroria.flycommons;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Callback interface for fly
 */
public interface FlyCallback {

    /**
     * Callback response
     *
     * @param isStatus boolean for success status
     * @param flyError A Throwable object representing any error that occurred during the operation, or null
     * @param hashMap  data
     */
    void flyResponse(boolean isStatus, @Nullable Throwable flyError, HashMap<String, Object> hashMap);

}
