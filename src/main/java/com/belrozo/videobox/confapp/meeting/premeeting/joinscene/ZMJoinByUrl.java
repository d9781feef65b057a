package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.proguard.Logger2;

/**
 * Joins the meeting of a join link under a screen name; {@code confidence} says the user already
 * confirmed leaving the meeting they are in.
 */
public class ZMJoinByUrl implements IStartConfrence {
    private static final String TAG = "ZMJoinByUrl";
    @Nullable
    private final String mUrl;
    @Nullable
    private final String mScreenName;
    private final boolean mConfidence;

    public ZMJoinByUrl(@Nullable String url, @Nullable String screenName, boolean confidence) {
        mUrl = url;
        mScreenName = screenName;
        mConfidence = confidence;
    }

    /** 1 for a null context, 11 when the core refuses the link, else 0. */
    @Override
    public int startConfrence(Context context) {
        if (context == null) {
            return 1;
        }
        boolean ok = ZmPTApp.getInstance().getConfApp().joinFromUrl(mUrl, mScreenName, mConfidence);
        Logger2.info(TAG, "startConfrence: " + ok);
        return ok ? 0 : 11;
    }
}
