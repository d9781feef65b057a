/*
 * Answers other modules' requests for a context and strings, always using the application context
 * from VideoBoxApplication, never an activity.
 */
package com.belrozo.videobox;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import us.zoom.module.api.IContextService;

/** The app's context and strings for other modules (route /videbox/IContextService). */
public class ContextServiceImpl implements IContextService {

    @NonNull
    @Override
    public Context getApplicationContext() {
        return VideoBoxApplication.getNonNullAppContext();
    }

    @NonNull
    @Override
    public String getString(@StringRes int stringRes) {
        // Strings resolve against the application context, not against any activity's
        // configuration.
        return getApplicationContext().getString(stringRes);
    }
}
