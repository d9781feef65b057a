package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;

/** The phone (SIP) side of the PT app: its media client. */
public class ZmPTSipApp {
    private final ZMMediaClient mMediaClient = new ZMMediaClient();

    @NonNull
    public ZMMediaClient getZMMediaClient() {
        return mMediaClient;
    }
}
