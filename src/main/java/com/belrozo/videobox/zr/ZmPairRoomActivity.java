/*
 * Hosts the pair-room local-assets page as a transient activity driven by a static status shared
 * across instances. showLocalAssets() sets the status to SHOW_LOCAL_ASSETS and launches the
 * activity with the path and page in a nested bundle. When asked to hide, it finishes the running
 * instance through dismissLocalAssets() instead. handleIntent() reads the status to decide whether
 * to show the assets or finish; the status moves to DESTROYING_AFTER_FRAGMENT when the fragment
 * ends and back to IDLE in onDestroy(). While the activity is alive, a listener finishes it once
 * the room detect state is Normal.
 */
package com.belrozo.videobox.zr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import us.zoom.module.api.zr.IZmZRService;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.PairRoomLauncher;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZRCFragmentListener;
import us.zoom.proguard.ZRMgrListener;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;
import us.zoom.zspaces.view.ZRCFragment;

public class ZmPairRoomActivity extends ZMActivity implements ZRCFragmentListener {

    private static final String TAG = "ZmPairRoomActivity";

    /**
     * Key of the nested bundle that carries the three ARG_ values.
     */
    private static final String ARG = "ARG";

    public static String ARG_IS_SHOW = "args_is_show";
    public static String ARG_LOCAL_ASSETS_PATH = "args_local_assets_path";
    public static String ARG_LOCAL_ASSETS_PAGE = "args_local_assets_page";

    public enum ZmPairRoomActivityStatus {
        IDLE, DESTROYING_AFTER_FRAGMENT, SHOW_LOCAL_ASSETS
    }
    /**
     * Static, so showLocalAssets can set it before any instance exists and handleIntent can read
     * it in whichever instance receives the intent.
     */
    private static ZmPairRoomActivityStatus activityStatus = ZmPairRoomActivityStatus.IDLE;


    /**
     * Finishes the running instance only when ZRCFragment.dismissPage reports the page dismissed.
     * A SHOW_LOCAL_ASSETS status is first moved to DESTROYING_AFTER_FRAGMENT, so
     * isDestroyingAfterFragment() answers true during teardown.
     */
    public static void dismissLocalAssets(int page) {
        Activity activity = ZMActivity.getActivity(ZmPairRoomActivity.class.getName());
        if (activity instanceof ZmPairRoomActivity) {
            Logger2.info(TAG, "dismissLocalAssets page=" + page);

            if (ZRCFragment.dismissPage(page)) {
                if (activityStatus
                        == ZmPairRoomActivityStatus.SHOW_LOCAL_ASSETS) {
                    activityStatus = ZmPairRoomActivityStatus.DESTROYING_AFTER_FRAGMENT;
                }
                activity.finish();
            }
        }
    }

    private void handleIntent(Intent intent) {
        Logger2.info(TAG, "handleIntent activityStatus=" + activityStatus.toString());

        // Only SHOW_LOCAL_ASSETS and IDLE are handled, so an intent arriving in
        // DESTROYING_AFTER_FRAGMENT does nothing. IDLE means no show request is pending, so the
        // activity closes itself.
        switch (activityStatus) {
            case SHOW_LOCAL_ASSETS:
                Bundle bundle = intent.getBundleExtra(ARG);
                if (bundle == null) {
                    Logger2.error(TAG, "no bundle for SHOW_LOCAL_ASSETS");
                    finish();
                    return;
                }

                boolean isShow = bundle.getBoolean(ARG_IS_SHOW, false);
                String path = bundle.getString(ARG_LOCAL_ASSETS_PATH);
                // The page defaults to 0 if missing. An empty or missing path leaves the activity
                // open without showing anything.
                int page = bundle.getInt(ARG_LOCAL_ASSETS_PAGE);

                if (!StringUtils.isEmpty(path)) {
                    PairRoomLauncher.showLocalAssets(this, isShow, path, page);
                }
                break;

            case IDLE:
                finish();
                break;
        }
    }

    private boolean isConfUI() {
        // When NotificationBlockHelper is enabled, the conf manager decides; otherwise not being
        // in PT counts as conf UI.
        if (NotificationBlockHelper.isEnabled()) {
            return ZmConfMgr.getInstance().isConfUI();
        } else {
            return !ZMSpacesZRMgr.getInstance().isInPT();
        }
    }

    private final ZRMgrListener mZRMgrListener = new ZRMgrListener() {
        @Override
        public void onDetectZoomRoomStateChange() {
            Logger2.info(TAG, "onDetectZoomRoomStateChange listened by ZmPairRoomActivity");
            // The state check is posted as a named task through the activity's EventTaskManager
            // rather than run inline. It acts only when the target is this activity type and the
            // state is Normal.
            final EventTaskManager eventTaskManager = getEventTaskManager();
            if (eventTaskManager == null) {
                return;
            }
            final String taskName = "ZmPairRoomActivity_onDetectZoomRoomStateChange";
            eventTaskManager.post(taskName, new EventTask() {

                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZmPairRoomActivity) {
                        Logger2.info(TAG, "onDetectZoomRoomStateChange Impl, state=" + ZmConfMgr.getInstance()
                                .getZRDetectState());
                        if (ZmConfMgr.getInstance().getZRDetectState() == IZmZRService.ZRDetectState.Normal) {
                            finish();
                        }
                    }
                }

            });
        }

    };


    public static void showLocalAssets(@Nullable final ZMActivity activity,
                                       boolean isShow, String filePath, int page) {
        // A null caller is ignored, and isShow false is routed to dismissLocalAssets instead of a
        // launch.
        if (activity == null) {
            return;
        }
        Logger2.info(TAG, new StringBuilder("showLocalAssets isShow=").append(isShow).append(", activity=")
                .append(activity.getClass().getSimpleName()).append(", isFinishing=")
                .append(activity.isFinishing()).toString());

        if (!isShow) {
            dismissLocalAssets(page);
            return;
        }

        // The status is set before the start, so handleIntent in a new or existing instance sees
        // SHOW_LOCAL_ASSETS.
        activityStatus = ZmPairRoomActivityStatus.SHOW_LOCAL_ASSETS;

        final Intent intent = new Intent(activity, ZmPairRoomActivity.class);

        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_SHOW, true);
        bundle.putString(ARG_LOCAL_ASSETS_PATH, filePath);
        bundle.putInt(ARG_LOCAL_ASSETS_PAGE, page);
        intent.putExtra(ARG, bundle);

        boolean result = ActivityLauncher.startActivity(activity, intent);
        // When the launcher reports that the start failed, the spaces manager is told that showing
        // this page was blocked.
        if (!result) {
            ZMSpacesZRMgr.getInstance().onLocalAssetsBlocked(true, page);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        // The check runs before super.attachBaseContext, so the local night mode is already set
        // when the base context is attached.
        if (isConfUI()) {
            // The conference UI always uses dark mode.
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        super.attachBaseContext(context);
    }

    public boolean isDestroyingAfterFragment() {
        return activityStatus
                == ZmPairRoomActivityStatus.DESTROYING_AFTER_FRAGMENT;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any defined orientation finishes the activity, so a configuration change delivered here
        // closes the page rather than laying it out again.
        if (newConfig.orientation != Configuration.ORIENTATION_UNDEFINED) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Finishes at once while the mainboard is missing or not initialized. A null intent
        // returns before the listener is added.
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A non-null savedInstanceState means the activity is being recreated, so the intent is
        // not handled again.
        if (savedInstanceState == null) {
            handleIntent(intent);
        }
        ZmConfMgr.getInstance().addListener(mZRMgrListener);
    }

    @Override
    public void onDestroy() {
        // Removing the listener stops new state checks for this instance. Resetting to IDLE makes
        // a later launch without a show request finish itself in handleIntent.
        ZmConfMgr.getInstance().removeListener(mZRMgrListener);
        activityStatus = ZmPairRoomActivityStatus.IDLE;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.info(TAG, "onNewIntent");
        handleIntent(intent);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger2.info(TAG, "onSaveInstanceState");
    }

    @Override
    public void onZRCFragmentFinished() {
        Logger2.info(TAG, "onZRCFragmentFinished");
        // The status is set before finish so isDestroyingAfterFragment() answers true during
        // teardown.
        activityStatus = ZmPairRoomActivityStatus.DESTROYING_AFTER_FRAGMENT;
        finish();
    }

    @Override
    public void recreateForDarkMode(int mode) {
        // Outside the conf UI the dark-mode recreate is ignored, which matches attachBaseContext
        // forcing dark mode only for the conf UI.
        if (isConfUI()) {
            super.recreateForDarkMode(mode);
        }
    }

}
