package us.zoom.module.api.navigation;

import androidx.annotation.NonNull;

import us.zoom.proguard.IBaseService;
import us.zoom.proguard.NavActivityTarget;
import us.zoom.proguard.NavRouteTarget;

/**
 * Every target passed to this router must be non-null.
 */
public interface INavBarRouterService extends IBaseService {

    /**
     * Handler jump to another tab
     */
    void go2Other(@NonNull NavRouteTarget target);

    /**
     * Simple jump to another tab
     */
    void jump(@NonNull NavRouteTarget target);

    /**
     * Open another Activity
     */
    void openNewActivity(@NonNull NavActivityTarget target);

}
