package us.zoom.bridge.core.interfaces.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import us.zoom.bridge.core.Fiche;
import us.zoom.proguard.IBaseService;

/**
 * Starts the activity of an activity route when the app registers one; without it the router
 * starts the intent itself. requestCode is negative when no result is wanted.
 */
public interface IActivityNavigateService extends IBaseService {
    void startActivity(@NonNull Context context, @NonNull Intent intent, int requestCode, @NonNull Fiche fiche);
}
