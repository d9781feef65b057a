package com.belrozo.videobox;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Joins a meeting from its link: the activity that meeting links open (their URL is the intent's data),
 * and the way the meeting screens switch the user to another meeting's link.
 */
public class JoinByURLActivity extends ZMActivity {
    private static final String TAG = "JoinByURLActivity";

    /** Leaves for the meeting of {@code url} under {@code screenName}; the user already confirmed when {@code confidence}. */
    public static boolean switchCallTo(@NonNull Context context, @Nullable String url, @Nullable String screenName,
            boolean confidence) {
        boolean ret = ZmPTApp.getInstance().getConfApp().joinFromUrl(url, screenName, confidence);
        Logger2.info(TAG, "switchCallTo: " + ret);
        return ret;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            switchCallTo(this, data.toString(), null, false);
        }
        finish();
    }
}
