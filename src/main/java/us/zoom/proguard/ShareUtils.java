package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.activity.ZMActivity;

/** The user's own audio and avatar state in the meeting, and whether a meeting is connected. */
public class ShareUtils {
    /** Participants' pictures may be shown: the meeting is known (the core answers its state). */
    public static boolean canShowAvatar(@Nullable com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus status) {
        com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext context =
                ConfContext2.getInstance().getDefaultConfContext();
        return status != null && context != null;
    }

    /** Settings > Virtual background > keep for: 1 = all meetings, 2 = this meeting only. */
    static final String KEY_VB_LIFECYCLE_TYPE = "virtual_background_lifecycle_type";

    public static int getVirtualBackgroundLifecycleType() {
        int type = PreferenceUtil.readIntValue(KEY_VB_LIFECYCLE_TYPE, 1);
        return type == 2 ? 2 : 1;
    }

    public static void setVirtualBackgroundLifecycleType(int type) {
        if (type == 1 || type == 2) {
            PreferenceUtil.saveIntValue(KEY_VB_LIFECYCLE_TYPE, type);
        }
    }

    /**
     * The user's audio status in conference instance {@code confInstType} (0 for the instance the user
     * is in now); null when the user is not in it.
     */
    @Nullable
    public static ConfAppProtos.CmmAudioStatus getMyAudioStatus(int confInstType) {
        ConfContext2 ctx = ConfContext2.getInstance();
        CmmUser me = (confInstType == 0 ? ctx.getUserList() : ctx.getUserList(confInstType)).getMyself();
        return me == null ? null : me.getAudioStatusObj();
    }

    /** The class of the open conference screen, to bring it back; the meeting screen the app starts when none is open. */
    @NonNull
    public static Class<?> getConfActivityClass() {
        ZMActivity conf = ConfTextUtil.findConfActivity();
        return conf != null ? conf.getClass() : us.zoom.component.businessline.meeting.ZmMainMeetingActivity.class;
    }

    /** Whether the user is connected to the conference instance they are in. */
    public static boolean isConfActive() {
        return ConfContext2.getInstance().getCurrentConfInst().isConfConnected();
    }

    /** Whether captions and transcripts show the speakers' avatars. */
    public static boolean isSpeakerAvatarEnabled() {
        return MainboardGate.isLoaded() && isSpeakerAvatarEnabledImpl();
    }

    /** Lets the user (userId in conference instance confInstType) control the user's own camera (far-end camera control). */
    public static boolean addToCameraControlGroup(int confInstType, long userId) {
        return MainboardGate.isLoaded() && addToCameraControlGroupImpl(confInstType, userId);
    }

    /** Whether the user may now take control of the camera of the user (userId in conference instance confInstType) who granted it. */
    public static boolean canStartCameraControl(int confInstType, long userId) {
        return MainboardGate.isLoaded() && canStartCameraControlImpl(confInstType, userId);
    }

    /** Starts controlling the camera of the user (userId in conference instance confInstType) who granted it (far-end camera control). */
    public static boolean startCameraControl(int confInstType, long userId) {
        return MainboardGate.isLoaded() && startCameraControlImpl(confInstType, userId);
    }

    /** Whether this client's core supports the simulive webinar's Q&A auto reply (the Q&A options' auto-reply row). */
    public static boolean isSupported() {
        return MainboardGate.isLoaded() && isSupportedImpl();
    }

    /** Whether the meeting hides participants' profile pictures (the core's answer). */
    public static boolean isAvatarHidden() {
        return MainboardGate.isLoaded() && isAvatarHiddenImpl();
    }

    /** The meeting shows participants' profile pictures (they are not hidden). */
    public static boolean isAvatarAllowed() {
        return !isAvatarHidden();
    }

    /** Whether sharing is on for the meeting (the core's answer). */
    public static boolean isShareEnabled() {
        return MainboardGate.isLoaded() && isShareEnabledImpl();
    }

    /** Whether the user may share a page from the bookmarks (the core's answer). */
    public static boolean isBookmarkShareEnabled() {
        return MainboardGate.isLoaded() && isBookmarkShareEnabledImpl();
    }

    private static native boolean isSpeakerAvatarEnabledImpl();

    private static native boolean isBookmarkShareEnabledImpl();

    private static native boolean isSupportedImpl();

    private static native boolean isAvatarHiddenImpl();

    private static native boolean isShareEnabledImpl();

    private static native boolean addToCameraControlGroupImpl(int confInstType, long userId);

    private static native boolean canStartCameraControlImpl(int confInstType, long userId);

    private static native boolean startCameraControlImpl(int confInstType, long userId);

    /** The conference screen's bottom toolbar height in px as last reported, 0 without a conference screen. */
    public static int getToolbarHeight(@Nullable android.content.Context context) {
        ControlUIConfModel model = getControlUIConfModel(context);
        return model == null ? 0 : model.getToolbarMetrics().getBottomToolbarHeight();
    }

    public static boolean isToolbarVisible(@Nullable android.content.Context context) {
        ControlUIConfModel model = getControlUIConfModel(context);
        return model != null && model.isToolbarShowing();
    }

    @Nullable
    private static ControlUIConfModel getControlUIConfModel(@Nullable android.content.Context context) {
        android.app.Activity activity = context instanceof android.app.Activity ? (android.app.Activity) context : null;
        return (ControlUIConfModel) ServiceLocator3.getInstance().getService(activity, ControlUIConfModel.class.getName());
    }

    /** Whether this device is sending a share in the conference on screen. */
    public static boolean isSharing() {
        return us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getASSharePortMgr()
                .isSendingShare(us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
    }
}
