package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.proguard.Logger2;

/**
 * Joins a meeting by its number (or, with no number, by a personal link name) under a screen name,
 * with the audio and video choices of the join page.
 */
public class ZMJoinById implements IStartConfrence {
    private static final String TAG = "ZMJoinById";
    private final long mMeetingNo;
    @Nullable
    private final String mScreenName;
    @Nullable
    private final String mVanityUrl;
    @Nullable
    private final String mPassword;
    private final boolean mNoAudio;
    private final boolean mNoVideo;

    public ZMJoinById(long meetingNo, @Nullable String screenName, @Nullable String vanityUrl,
            @Nullable String password, boolean noAudio, boolean noVideo) {
        mMeetingNo = meetingNo;
        mScreenName = screenName;
        mVanityUrl = vanityUrl;
        mPassword = password;
        mNoAudio = noAudio;
        mNoVideo = noVideo;
    }

    /** 1 for a null context, 11 when the core refuses the join, else 0. */
    @Override
    public int startConfrence(Context context) {
        if (context == null) {
            return 1;
        }
        boolean ok = ZmPTApp.getInstance().getConfApp().joinMeetingByNumber(mMeetingNo, mScreenName, mVanityUrl,
                mPassword, mNoAudio, mNoVideo);
        Logger2.info(TAG, "startConfrence: " + mMeetingNo + " " + ok);
        return ok ? 0 : 11;
    }
}
