package com.belrozo.videobox.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;
import us.zoom.bridge.core.interfaces.service.IActivityNavigateService;
import us.zoom.proguard.ActivityLauncher;

/**
 * Starts the activity of an activity route (route /bridgeCore/service/activityNavigation): for a
 * result when a request code is given and the context is an activity, else a plain start.
 */
public class ActivityNavigationProvider implements IActivityNavigateService {
    @Override
    public void startActivity(@NonNull Context context, @NonNull Intent intent, int requestCode, @NonNull Fiche fiche) {
        if (requestCode >= 0 && context instanceof Activity) {
            ActivityLauncher.startActivityForResult((Activity) context, intent, requestCode);
        } else {
            ActivityLauncher.startActivity(context, intent);
        }
    }
}
