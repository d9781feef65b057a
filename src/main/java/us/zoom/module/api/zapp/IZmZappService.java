package us.zoom.module.api.zapp;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;

/** The apps (Zapp) module's service: opening the apps launcher and app invitations. */
public interface IZmZappService extends IZmService {

    /** The arguments that open the apps launcher. */
    @NonNull
    Bundle getZappOpenLauncherArguments();

    void showAppInvitation(@NonNull Activity activity, boolean fromChat, @Nullable String appId,
            @Nullable String inviterName, @Nullable String message, @Nullable String extra);
}
