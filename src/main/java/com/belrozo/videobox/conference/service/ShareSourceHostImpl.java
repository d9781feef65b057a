/*
 * Registers under the route /meeting/ShareSourceHost as an IShareSourceHost that does no work.
 * Incoming messages are ignored, createModule returns null for every mainboard type, and
 * getModuleName returns the TAG string.
 */
package com.belrozo.videobox.conference.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.meeting.IShareSourceHost;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.ZmModule;

@ZmRoute(group = "share", name = "IShareSourceHost", path = "/meeting/ShareSourceHost")
public class ShareSourceHostImpl implements IShareSourceHost {
    private static final String TAG = "ShareSourceHostImpl";

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> messageEvent) {
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        // The result is declared nullable, so callers must cope with getting no module at all.
        return null;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }
}
