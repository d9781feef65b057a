package com.belrozo.videobox.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The host program's own screen to share (named by the zm_config_share_custom_screen_handler config): the share
 * sheet lists it under its name, and the meeting starts it when the user shares it.
 */
public interface IShareCustomScreenHandler {
    @Nullable
    String getShareCustomScreenName(@NonNull Context context);

    void onStartedShareCustomScreen(@Nullable Context context);
}
