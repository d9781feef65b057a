/*
 * Connects native toolkit code with Android screens. A lazily created singleton holds a native
 * handle: getInstance initializes it whenever the handle is zero, and unInitialize releases and
 * zeroes it. The public sink methods take tab types, whiteboard ids and share requests, look up
 * the front activity, and open whiteboards, the apps page or the share-screen dialog. They return
 * false only where they need an activity and none is in front. The wrapped native calls log any
 * Throwable instead of rethrowing it.
 */
package com.belrozo.videobox.ptuitoolkit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.fragment.whiteboard.ZMPtWbFragment;
import com.belrozo.videobox.ptapp.ShareScreenDialogHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.List;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.module.api.whiteboard.IWhiteboardService;
import us.zoom.module.api.zapp.IZmPTZappService;
import us.zoom.module.api.zapp.IZmZappService;
import us.zoom.proguard.EmailOrLimitHelper;
import us.zoom.proguard.NavParam;
import us.zoom.proguard.NavigationManager;
import us.zoom.proguard.WhiteboardHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;

public final class ZMPTUIToolKitNative {
    private static final String TAG = "ZMPTUIToolKitNative";
    @Nullable
    private static ZMPTUIToolKitNative instance;
    /**
     * Zero means not initialized; nativeInit's return value is stored here, and initialized()
     * compares it against zero.
     */
    private long mNativeHandle = 0L;

    private ZMPTUIToolKitNative() {
    }

    @NonNull
    public static synchronized ZMPTUIToolKitNative getInstance() {
        if (instance == null) {
            instance = new ZMPTUIToolKitNative();
        }
        if (!instance.initialized()) {
            instance.initialize();
        }
        return instance;
    }

    private boolean initialized() {
        return this.mNativeHandle != 0;
    }

    /**
     * Catching Throwable also covers errors such as UnsatisfiedLinkError; on failure the handle
     * stays zero.
     */
    public void initialize() {
        try {
            this.mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZMPTUIToolKitNative failed", new Object[0]);
        }
    }

    private native long nativeInit();

    private native void nativeUnInit();

    // Tab types: 1 docs, 3 calendar, 4 whiteboard, 5 apps
    private boolean sinkIsBusinessEnabled(int tabType) {
        Logger2.debug(TAG, "sinkIsBusinessEnabled", new Object[0]);
        // Tab type 2 and any unlisted value fall through to false; for example, 5 returns the
        // result of isZappBusinessEnabled.
        if (tabType != 1) {
            if (tabType != 3) {
                if (tabType != 4) {
                    if (tabType != 5) {
                        return false;
                    }
                    return EmailOrLimitHelper.isZappBusinessEnabled();
                }
                return EmailOrLimitHelper.isWhiteboardBusinessEnabled();
            }
            return EmailOrLimitHelper.isCalendarBusinessEnabled();
        }
        return EmailOrLimitHelper.isDocsBusinessEnabled();
    }

    private void onClickCalendar() {
    }

    private void onClickDocs() {
    }

    private void onClickMail() {
    }

    /**
     * Needs a front activity, a visible fragment and a non-empty current whiteboard id; if any one
     * is missing, the method returns silently.
     */
    private void onClickWhiteBoard() {
        FragmentActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        // The last visible fragment wins
        Fragment fragment = null;
        for (Fragment candidate : activity.getSupportFragmentManager().getFragments()) {
            if (candidate != null && candidate.isVisible()) {
                fragment = candidate;
            }
        }
        if (fragment == null) {
            return;
        }
        Logger2.info(TAG, "onClickWhiteBoard", new Object[0]);
        String whiteboard = WhiteboardHelper.getCurrentWhiteboard();
        if (StringUtils.isEmpty(whiteboard)) {
            return;
        }
        // A whiteboard fragment already in front is refreshed rather than having a second one opened
        // over it.
        if (fragment instanceof ZMPtWbFragment) {
            ((ZMPtWbFragment) fragment).refresh();
        } else {
            // A missing whiteboard service skips the preview without error; the preview is opened
            // with the visible fragment's context.
            IWhiteboardService whiteboardService = ServiceLocator2.getInstance().getService(IWhiteboardService.class);
            if (whiteboardService != null) {
                whiteboardService.previewWhiteboard(fragment.getContext(), whiteboard);
            }
        }
    }

    /**
     * Opens the apps page only when the service is registered and canOpenZapp(false) allows it.
     */
    private void onClickZapp() {
        IZmZappService zappService = (IZmPTZappService) ServiceLocator2.getInstance().getService(IZmPTZappService.class);
        if (zappService != null && EmailOrLimitHelper.canOpenZapp(false)) {
            ZMActivity activity = ZMActivity.getFrontActivity();
            if (activity == null) {
                return;
            }
            Logger2.info(TAG, "onClickZapp", new Object[0]);
            Bundle launcherArguments = zappService.getZappOpenLauncherArguments();
            NavParam navigationParam = new NavParam(activity, true);
            // The launcher arguments from the service are added as intent extras before navigate,
            // so the opened page receives them.
            navigationParam.getIntent().putExtras(launcherArguments);
            NavigationManager.getInstance().navigate(ExportablePageEnum.APPS.getUiVal(), navigationParam);
        }
    }

    private native void updateWhiteboardCanvasImpl(boolean enabled, @Nullable String first, @Nullable String second);

    /**
     * Any Throwable from the native call is logged and swallowed, so callers get no sign of
     * failure.
     */
    public void checkServiceHubEnabled() {
        try {
            checkServiceHubEnabledImpl();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "checkServiceHubEnabled ZMPTUIToolKitNative failed", new Object[0]);
        }
    }

    private native void checkServiceHubEnabledImpl();

    public boolean sinkCanDirectShare() {
        Logger2.debug(TAG, "sinkCanDirectShare", new Object[0]);
        // Returns the inverse of the conference app's flag: true when screen sharing does not need
        // to be disabled.
        return !ZmPTApp.getInstance().getConfApp().isShareScreenNeedDisabled();
    }

    /**
     * Only logs; it ignores docInfo and always reports true.
     */
    public boolean sinkCreateDraftDoc(@NonNull String docInfo) {
        Logger2.debug(TAG, "sinkCreateDraftDoc", new Object[0]);
        return true;
    }

    /**
     * Like sinkGetZappTabCurrentAppInfo, this logs and returns true without touching data.
     */
    public boolean sinkGetWBTabCurrentWBInfo(byte[] data) {
        Logger2.debug(TAG, "sinkGetWBTabCurrentWBInfo", new Object[0]);
        return true;
    }

    public boolean sinkGetZappTabCurrentAppInfo(byte[] data) {
        Logger2.debug(TAG, "sinkGetZappTabCurrentAppInfo", new Object[0]);
        return true;
    }

    /**
     * Returns false only when no activity is in front; a missing whiteboard service still gives
     * true, with nothing opened.
     */
    public boolean sinkOpenWBDetail(@NonNull String whiteboard) {
        Logger2.debug(TAG, "sinkOpenWBDetail", new Object[0]);
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        if (frontActivity == null) {
            return false;
        }
        IWhiteboardService whiteboardService = ServiceLocator2.getInstance().getService(IWhiteboardService.class);
        if (whiteboardService != null) {
            whiteboardService.previewWhiteboard(frontActivity, whiteboard);
        }
        return true;
    }

    /**
     * Dispatches 1 to docs, 2 to mail, 3 to calendar, 4 to whiteboard and 5 to apps; the docs,
     * mail and calendar handlers are empty, and other values do nothing. Every case returns true:
     * for example, tabType 4 runs onClickWhiteBoard and tabType 9 runs nothing.
     */
    public boolean sinkSelectTab(int tabType) {
        Logger2.debug(TAG, "sinkSelectTab", new Object[0]);
        if (tabType != 1) {
            if (tabType != 2) {
                if (tabType != 3) {
                    if (tabType != 4) {
                        if (tabType == 5) {
                            onClickZapp();
                        }
                    } else {
                        onClickWhiteBoard();
                    }
                } else {
                    onClickCalendar();
                }
            } else {
                onClickMail();
            }
        } else {
            onClickDocs();
        }
        return true;
    }

    /**
     * Ignores both arguments and only logs before returning true.
     */
    public boolean sinkShowScheduleMeetingWindow(@NonNull String meetingInfo, @Nullable List<String> list) {
        Logger2.debug(TAG, "sinkShowScheduleMeetingWindow", new Object[0]);
        return true;
    }

    /**
     * With no front activity, it reports an exception through ErrorReporter and returns false;
     * otherwise it shows the share-screen dialog, passing shareInfo and flag through.
     */
    public boolean sinkStartDirectShare(@NonNull String shareInfo, boolean flag) {
        Logger2.debug(TAG, "sinkStartDirectShare", new Object[0]);
        ZMActivity frontActivity = ZMActivity.getFrontActivity();
        if (frontActivity == null) {
            ErrorReporter.report(new ClassCastException("-> onClickBtnShareScreen: " + frontActivity));
            return false;
        }
        ShareScreenDialogHelper.getInstance().showShareScreen(frontActivity, shareInfo, flag);
        return true;
    }

    /**
     * The handle is zeroed only after nativeUnInit returns; if it throws, the handle keeps its
     * value and initialized() stays true.
     */
    public void unInitialize() {
        try {
            nativeUnInit();
            this.mNativeHandle = 0L;
        } catch (Throwable e) {
            Logger2.error(TAG, e, "unInit ZMPTUIToolKitNative failed", new Object[0]);
        }
    }

    /**
     * Forwards to the native implementation; failures are logged, not rethrown.
     */
    public void updateWhiteboardCanvas(boolean enabled, @Nullable String first, @Nullable String second) {
        try {
            updateWhiteboardCanvasImpl(enabled, first, second);
        } catch (Throwable e) {
            Logger2.error(TAG, e, "checkServiceHubEnabled ZMPTUIToolKitNative failed", new Object[0]);
        }
    }
}
