package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A page that was started with apps start page info (its arguments' "ZAPP_START_ARGUMENTS"). */
public interface ZappStartPageInfoProvider {

    @Nullable
    ZappStartPageInfo getStartPageInfo();
}
