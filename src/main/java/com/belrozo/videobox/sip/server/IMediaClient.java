package com.belrozo.videobox.sip.server;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * A media client of the native core as the recording pages use it: the cameras it can record from.
 */
public interface IMediaClient {
    /** The cameras of this device, as the core lists them; null before the core is loaded. */
    @Nullable
    PTAppProtos.VideoDeviceDescriptionListProto getVideoDeviceDescriptions();
}
