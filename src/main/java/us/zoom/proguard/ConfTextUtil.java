package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.pm.PackageManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.dialog.ZmNewAppUsersBottomSheet;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.new_arc_api.ZmTopbarAPIImpl;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;

import us.zoom.feature.qa.view.ZmQAAnswererFragment;
import us.zoom.feature.qa.view.ZmQAAskerFragment;
import us.zoom.libtools.ZmBaseApplication;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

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

    /** Shows the meeting's leave options (end / leave) in the meeting screen. */
    public static void showLeaveContainer(@NonNull ZMActivity activity, @NonNull ZmLeaveContainer container) {
        container.show(activity);
    }

    /** The meeting screen goes to the background; the meeting goes on (the user comes back by the meeting notification). */
    public static void minimizeMeeting(@NonNull ZMActivity activity) {
        if (!activity.moveTaskToBack(true)) {
            Logger2.info(TAG, "minimizeMeeting: the meeting screen is not its task's root");
        }
    }

    /** The top bar's minimize button shows when the meeting's top bar offers minimizing. */
    public static void refreshMinimizeButton(@Nullable ImageView button) {
        if (button != null) {
            button.setVisibility(ZmTopbarAPIImpl.INSTANCE.canShowMinimizeBtn() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sound output tap of the top bar: the meeting's sound moves between the loudspeaker and the other output (earpiece or
     * the connected headset) of the conference instance the user is in.
     */
    public static void showAudioOptions(@NonNull ZMActivity activity) {
        AudioSessionMgr audio = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audio == null || !canShowSoundOutput(activity)) {
            Logger2.info(TAG, "showAudioOptions: no meeting audio to switch");
            return;
        }
        boolean loudSpeaker = !audio.getLoudSpeakerStatus();
        audio.setLoudSpeakerStatus(loudSpeaker);
        Logger2.info(TAG, "showAudioOptions: loudspeaker " + loudSpeaker);
    }

    /** The sound output button shows where the output can be switched, with the icon and description of the output now. */
    public static void refreshAudioSourceButton(@NonNull ZMActivity activity, @Nullable ImageView button) {
        if (button == null) {
            return;
        }
        if (!canShowSoundOutput(activity)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        int icon;
        int description;
        switch (AudioMgrHolder.getInstance().getAudioMgr().getAudioSourceType()) {
            case AudioMgr.AUDIO_SOURCE_SPEAKER:
                icon = R.drawable.icon_topbar_sound_output_speaker;
                description = R.string.zm_description_btn_audio_source_speaker_phone;
                break;
            case AudioMgr.AUDIO_SOURCE_WIRED:
                icon = R.drawable.icon_topbar_sound_output_headset;
                description = R.string.zm_description_btn_audio_source_wired;
                break;
            case AudioMgr.AUDIO_SOURCE_BLUETOOTH:
                icon = R.drawable.icon_topbar_sound_output_bluetooth;
                description = R.string.zm_description_btn_audio_source_bluetooth;
                break;
            default:
                icon = R.drawable.icon_topbar_sound_output_earpiece;
                description = R.string.zm_description_btn_audio_source_ear_phone;
                break;
        }
        button.setImageResource(icon);
        button.setContentDescription(activity.getString(description));
    }

    /**
     * The meeting title of the top bar takes at most the width left between the bar's buttons (half the screen width on a
     * narrow screen), so a long topic ends in an ellipsis instead of pushing the buttons away.
     */
    public static void updateMeetingNumberTextViewWidth(@NonNull ZMActivity activity, @NonNull ViewGroup titleView) {
        TextView number = titleView.findViewById(R.id.txtMeetingNumber);
        if (number == null) {
            return;
        }
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        number.setMaxWidth(screenWidth / 2);
        number.setSingleLine(true);
        number.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Opens the meeting's Q&A: the answerers' screen for the host side (host, co-host, panelist), the askers' screen for others. */
    public static void showQA(@NonNull ZMActivity activity) {
        if (ConfStateHelper.isQAHostMode()) {
            ZmQAAnswererFragment.show(activity);
        } else {
            ZmQAAskerFragment.show(activity);
        }
    }

    /** Shows the people who use the app at [appIndex] of the apps-with-real-time-access list. */
    public static void showAppDialog(@NonNull ZMActivity activity, int appIndex) {
        ZmNewAppUsersBottomSheet.showAtPosition(activity.getSupportFragmentManager(), appIndex);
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

    /** The meeting screen's sheets take the tablet height (a part of the display) rather than the whole screen. */
    public static boolean useCustomContainerHeight(@NonNull ZMActivity activity) {
        return DisplayUtils.isTablet(activity);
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

    /** The notice the core gives while the meeting's host is away (the host will be back); empty when none. */
    @Nullable
    public static String getHostMissingTip() {
        return getHostMissingTipImpl();
    }

    @Nullable
    private static native String getHostMissingTipImpl();

    /** A foldable device standing half open (the book or tabletop posture). */
    public static boolean isInHalfOpenMode(@NonNull android.app.Activity activity) {
        return us.zoom.libtools.utils.ZmDeviceUtils.readFoldingFeature(activity).isHalfOpened;
    }
}
