package com.belrozo.videobox.service;

import us.zoom.proguard.IBaseService;

/** The main app's fragment container service, served to the router (it names no member yet). */
public interface BaseFragmentContainerService extends IBaseService {
}
