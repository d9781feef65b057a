package com.belrozo.videobox.service;

import us.zoom.proguard.IBaseService;

/**
 * Navigation to pages hosted in the simple activity, served by the router under
 * "/ui_common/service/simpleActivityNavigation".
 */
public interface ISimpleActivityNavService extends IBaseService {
}
