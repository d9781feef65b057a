/*
 * Declares one check of whether a navigation permission request is allowed, given a request and a
 * Context.
 */
package us.zoom.module.api.navigation;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.proguard.IBaseService;
import us.zoom.proguard.NavPermissionRequest;

public interface IUiRouterNavigationPermissionCheckService extends IBaseService {

    boolean hasPermission(@NonNull NavPermissionRequest authParams, @NonNull Context context);

}
