package us.zoom.module.api.zoomtasks;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;
import us.zoom.proguard.ZmModule;

/**
 * Shares its constant names and values with IZoomWFMService.
 */
public interface IZoomTasksService extends IZmService {

    /**
     * The key values must stay equal to those in IZoomWFMService, or shared bundles stop matching.
     */
    String PROCESS_TYPE = "PROCESS";
    String NEED_INIT_ACTIVITY_CONFIG = "NEED_INIT_ACTIVITY_CONFIG";
    String IS_LAUNCH_FROM_MAIN_TAB = "IS_LAUNCH_FROM_MAIN_TAB";
    String IS_FROM_LINK = "IS_FROM_LINK";
    String ARG_ROOT_URL = "ARG_ROOT_URL";

    /**
     * is zoom task function enabled
     */
    Boolean isZoomTaskEnabled();

    /**
     * Is zoom task creation function enabled
     */
    boolean isCreateZoomTasksEnabled();

    /**
     * is the link corresponding to zoom task
     */
    boolean isZoomTaskLink(String link);

    /**
     * Shows zoom task content for the given link
     */
    void directShowZoomTasksFromLink(String link);

    /**
     * Returns a fragment class displaying zoom task related content
     */
    @NonNull
    String getZoomTasksFragmentClass();

    /**
     * Returns a fragment instance displaying zoom task related content
     */
    @Nullable
    Fragment getZoomTasksFragment();

    /**
     * Returns a bundle containing required parameters for zoom task fragment to init contents
     */
    @NonNull
    Bundle getUiRouteBundle(@Nullable String link, boolean isLaunchFromHomeTab);

    /**
     * Gets the module instance where the service is currently located
     */
    @Nullable
    ZmModule getModule();

    /**
     * Returns a bundle containing required parameters for zoom task fragment to init contents from settings
     */
    @NonNull
    Bundle getUiRouteBundleFromSettings();

    /**
     * Clears the red-dot indicator for task settings.
     */
    void cleanTaskSettingsRedDot();
}
