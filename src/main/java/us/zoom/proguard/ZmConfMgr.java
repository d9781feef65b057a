package us.zoom.proguard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

/**
 * The meeting's room system side as the meeting screens ask it: whether a room is paired with this device,
 * and whether the room options and the move-to-room action are offered. Answers come from the room system manager.
 */
public class ZmConfMgr {
    private static final String TAG = "ZmConfMgr";
    private static final ZmConfMgr INSTANCE = new ZmConfMgr();

    /** Screens told when the room detection state changes (pairing activities, personal-link prompt). */
    private final CopyOnWriteArrayList<ZRMgrListener> mZRListeners = new CopyOnWriteArrayList<>();

    private ZmConfMgr() {
    }

    @NonNull
    public static ZmConfMgr getInstance() {
        return INSTANCE;
    }

    /** A room system is paired with this device. */
    public boolean isZRPaired() {
        return ZMSpacesZRMgr.getInstance().isPaired();
    }

    /**
     * Room auto-detection follows the user's setting (policy 100, set by the meeting settings page): on, the
     * room system manager scans for nearby rooms; off, the scan stops.
     */
    public void refreshAutoDetectZR() {
        ZMPolicyDataHelper.IntQueryResult autoDetect = ZMPolicyDataHelper.getInstance().queryIntPolicy(100);
        if (autoDetect.isSuccess() && autoDetect.getResult() == 1) {
            ZMSpacesZRMgr.getInstance().startScanZR();
        } else {
            ZMSpacesZRMgr.getInstance().stopScanZR();
        }
    }

    /** The room options (pair, or control the paired room) are offered on the meeting's bar. */
    public boolean canShowRoomOption() {
        return ZMSpacesZRMgr.getInstance().isAllowPairInConfBar();
    }

    /** The top bar's room button: shown while room options are offered, with the paired / not paired icon and label. */
    public void refreshPairRoomButton(@NonNull Context context, @Nullable ImageView button) {
        if (button == null) {
            return;
        }
        if (!canShowRoomOption()) {
            button.setVisibility(View.GONE);
            return;
        }
        boolean paired = isZRPaired();
        button.setVisibility(View.VISIBLE);
        button.setImageResource(paired ? R.drawable.icon_topbar_pair_zr_success
                : R.drawable.icon_topbar_pair_zr);
        String title = context.getString(paired ? R.string.zm_zmc_ax_connected_to_the_room_1057710
                : R.string.zm_zmc_button_text_room_1057710);
        button.setContentDescription(context.getString(R.string.zm_accessibility_button_99142, title));
    }

    /** The meeting can be moved to the paired room. */
    public boolean canShowTransferRoom() {
        return canShowRoomOption() && isZRPaired();
    }

    /** The room system settings are offered: pairing with a room is allowed where the app is now (home, or the meeting's bar). */
    public boolean isZoomRoomSettingsEnabled() {
        ZMSpacesZRMgr mgr = ZMSpacesZRMgr.getInstance();
        return mgr.isInPT() ? mgr.isAllowPairInPT() : mgr.isAllowPairInConfBar();
    }

    /** The options for the pair-room icon are offered: the meeting's bar may show that icon. */
    public boolean isRoomIconSettingsEnabled() {
        return ZMSpacesZRMgr.getInstance().isAllowPairInConfBar();
    }

    /** What the paired room offers for its meeting (the room service's companion-meeting action; 0 without a room). */
    public int getCompanionMeetingAction() {
        return ZMServiceHubHelper.getInstance().getCompanionMeetingAction();
    }

    /**
     * An event of the room service came in (ZMServiceHubEventCallback): the room's state changed, so the listeners
     * read it again, on the main thread.
     */
    public void handleServiceHubEvent(@NonNull PTAppProtos.ServiceHubActionEvent event) {
        notifyRoomStateChanged();
    }

    private void notifyRoomStateChanged() {
        new Handler(Looper.getMainLooper()).post(this::notifyDetectZoomRoomStateChange);
    }

    /** A document (whiteboard) was opened; onRoom: on the paired room, whose state the listeners then read again. */
    public void onDocOpened(@NonNull String docId, @Nullable String docUrl, boolean onRoom) {
        Logger2.info(TAG, "onDocOpened docId=" + docId + " onRoom=" + onRoom);
        if (onRoom) {
            notifyRoomStateChanged();
        }
    }

    /** Whether a room is detected nearby, as the room system service reads it (Normal without the service). */
    @NonNull
    public IZmZRService.ZRDetectState getZRDetectState() {
        IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        return zrService == null ? IZmZRService.ZRDetectState.Normal : zrService.getState();
    }

    public void addListener(@NonNull ZRMgrListener listener) {
        mZRListeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull ZRMgrListener listener) {
        mZRListeners.remove(listener);
    }

    /** Tells the listeners that the detection state changed; each reads the new state from getZRDetectState. */
    public void notifyDetectZoomRoomStateChange() {
        for (ZRMgrListener listener : mZRListeners) {
            listener.onDetectZoomRoomStateChange();
        }
    }

    /** A meeting is running: the meeting process of this app is up. */
    public boolean isInMeeting() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isConfProcessRunning();
    }

    /** This process shows the meeting's screens. */
    public boolean isConfUI() {
        return AccountManagerProvider.isConfProcess();
    }

    /** Resets the annotation of the meeting's shared content (the core's step). */
    public void resetAnnotation() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        resetAnnotationImpl();
    }

    private static native void resetAnnotationImpl();

    /**
     * The more sheet's room item while room options are offered: "Room" (action 108, pair a room) before pairing,
     * "Connected to the room" (action 176, the paired room's options) after; null otherwise.
     */
    @Nullable
    public ZmIncomingMenuItem createMenuItem(@NonNull Context context, int textColor) {
        if (!canShowRoomOption()) {
            return null;
        }
        return isZRPaired()
                ? new ZmIncomingMenuItem(context.getString(R.string.zm_zmc_ax_connected_to_the_room_1057710), 176, textColor)
                : new ZmIncomingMenuItem(context.getString(R.string.zm_zmc_button_text_room_1057710), 108, textColor);
    }

    /** Opens the room options, where the user pairs this device with a room. */
    public void pairZoomRoom() {
        ZMSpacesZRMgr.getInstance().showRoomOptions(1);
    }

    /** Opens the paired room's options. */
    public void onMenuAction176() {
        ZMSpacesZRMgr.getInstance().showRoomOptions(1);
    }

    /** Unpairs the room from this device. */
    public void onMenuAction177() {
        ZMSpacesZRMgr.getInstance().unpair();
    }
}
