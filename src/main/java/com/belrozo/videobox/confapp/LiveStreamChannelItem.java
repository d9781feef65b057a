package com.belrozo.videobox.confapp;

import androidx.annotation.Nullable;

/**
 * One live stream channel of the meeting (YouTube, Facebook, a custom service ...) as the conference status
 * lists it: its key (which service), its name, the page viewers watch it on, and whether it streams now.
 */
public class LiveStreamChannelItem {
    @Nullable
    private final String mChannelKey;
    @Nullable
    private final String mChannelName;
    @Nullable
    private final String mChannelViewerURL;
    private final boolean mChannelIsLive;

    public LiveStreamChannelItem(@Nullable String channelKey, @Nullable String channelName,
            @Nullable String channelViewerURL, boolean channelIsLive) {
        mChannelKey = channelKey;
        mChannelName = channelName;
        mChannelViewerURL = channelViewerURL;
        mChannelIsLive = channelIsLive;
    }

    @Nullable
    public String getChannelKey() {
        return mChannelKey;
    }

    @Nullable
    public String getChannelName() {
        return mChannelName;
    }

    @Nullable
    public String getChannelViewerURL() {
        return mChannelViewerURL;
    }

    public boolean isChannelIsLive() {
        return mChannelIsLive;
    }
}
