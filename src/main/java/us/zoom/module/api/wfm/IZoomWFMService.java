package us.zoom.module.api.wfm;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Map;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.ZmModule;

/**
 * Mirrors IZoomTasksService in its constants and routing methods.
 */
public interface IZoomWFMService extends IZmService {

    /**
     * These key values match IZoomTasksService's exactly, so a bundle built for one is read the
     * same way by the other.
     */
    String PROCESS_TYPE = "PROCESS";
    String NEED_INIT_ACTIVITY_CONFIG = "NEED_INIT_ACTIVITY_CONFIG";
    String IS_LAUNCH_FROM_MAIN_TAB = "IS_LAUNCH_FROM_MAIN_TAB";
    String IS_FROM_LINK = "IS_FROM_LINK";
    /**
     * Bundle key for the root URL used to start the fragment.
     */
    String ARG_ROOT_URL = "ARG_ROOT_URL";

    /**
     * is zoom wfm function enabled
     */
    Boolean isZoomWFMEnabled();

    /**
     * is the link corresponding to zoom wfm
     */
    boolean isZoomTaskLink(String link);

    /**
     * Shows zoom wfm content for the given link
     */
    void directShowZoomWFMFromLink(String link);

    /**
     * Returns a fragment class displaying zoom wfm related content
     */
    @NonNull
    String getZoomWFMFragmentClass();

    /**
     * Returns a fragment instance displaying zoom wfm related content
     */
    @Nullable
    Fragment getZoomWFMFragment();

    /**
     * Returns a bundle containing required parameters for zoom wfm fragment to init contents
     */
    @NonNull
    Bundle getUiRouteBundle(@Nullable String link, boolean isLaunchFromHomeTab);

    /**
     * Gets the module instance where the service is currently located
     */
    @Nullable
    ZmModule getModule();

    /**
     * Returns a bundle containing required parameters for zoom wfm fragment to init contents from settings
     */
    @NonNull
    Bundle getUiRouteBundleFromSettings();

    /**
     * Each key maps to a String paired with a Long; the map itself must not be null.
     */
    void notifyWfmakRefreshed(@NonNull Map<String, Pair<String, Long>> wfmak);

    /**
     * Check this before using values passed to notifyWfmakRefreshed.
     */
    boolean isWfmakValid();
}
