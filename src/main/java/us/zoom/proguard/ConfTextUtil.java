package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.pm.PackageManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import us.zoom.libtools.ZmBaseApplication;

import us.zoom.uicommon.activity.ZMActivity;

/** Moving between the conference screen and the rest of the app; names and sound output as the conference screen shows them. */
public class ConfTextUtil {
    private static final String TAG = "ConfTextUtil";

    /** The conference screen of the process, or null when no meeting screen is open. */
    @Nullable
    static ZMActivity findConfActivity() {
        int count = ZMActivity.getInProcessActivityCountInStack();
        for (int i = count - 1; i >= 0; i--) {
            ZMActivity activity = ZMActivity.getInProcessActivityInStackAt(i);
            if (activity instanceof ZmConfActivity && !ZMActivity.isActivityDestroyed(activity)) {
                return activity;
            }
        }
        return null;
    }

    /** Brings the open conference screen back to the front; does nothing when none is open. */
    public static void backToConf(@NonNull Context context) {
        ZMActivity conf = findConfActivity();
        if (conf == null) {
            Logger2.info(TAG, "backToConf: no conference screen");
            return;
        }
        Intent intent = new Intent(context, conf.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Leaves picture-in-picture: the conference screen in the small window comes back full size. */
    public static void checkAndHidePip() {
        ZMActivity conf = findConfActivity();
        if (conf != null && conf.isInPictureInPictureMode()) {
            backToConf(conf);
        }
    }

    /**
     * Height a bottom sheet of the meeting screen may take: the screen's visible window frame (smaller
     * than the display in split screen or on a folded device), the display height before layout.
     */
    public static int getSheetHeight(@NonNull ZMActivity activity) {
        android.view.View decor = activity.getWindow() == null ? null : activity.getWindow().getDecorView();
        if (decor != null) {
            android.graphics.Rect frame = new android.graphics.Rect();
            decor.getWindowVisibleDisplayFrame(frame);
            if (frame.height() > 0) {
                return frame.height();
            }
        }
        return DisplayUtils.getDisplayHeight(activity);
    }

    /** Theme of the meeting screen's sheets: the screen's day/night mode. */
    public static int getThemeStyle(@NonNull ZMActivity activity) {
        return DisplayUtils.getThemeStyle(activity);
    }

    /** The name the meeting shows for a participant. */
    @NonNull
    public static String getDisplayName(@NonNull CmmUser user) {
        String name = user.getScreenName();
        return name == null ? "" : name;
    }

    /** The name the meeting shows for a Q&A person (a webinar attendee). */
    @NonNull
    public static String getDisplayName(@NonNull ZoomQABuddy buddy) {
        String name = buddy.getName();
        return name == null ? "" : name;
    }

    /**
     * The sound output (speaker / earpiece / headset) button is offered: the user's meeting audio is on and the
     * sound can go to more than the loudspeaker (the device has an earpiece, or a headset is connected).
     */
    public static boolean canShowSoundOutput(@Nullable Context context) {
        Context ctx = context != null ? context : ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return false;
        }
        AudioMgr audio = AudioMgrHolder.getInstance().getAudioMgr();
        if (!audio.isAudioOn(ConfContext2.getInstance().getCurrentConfInstType())) {
            return false;
        }
        int source = audio.getAudioSourceType();
        return ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                || source == AudioMgr.AUDIO_SOURCE_WIRED || source == AudioMgr.AUDIO_SOURCE_BLUETOOTH;
    }
}
