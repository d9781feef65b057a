package com.belrozo.videobox;

import us.zoom.module.api.videobox.IZmVideoBoxService;

/** The main app (video box) module's routed service (route /videobox/VideoBoxService). */
public class ZmVideoBoxServiceImpl extends ZmBaseModuleService implements IZmVideoBoxService {
    public ZmVideoBoxServiceImpl() {
        super("MODULE_VIDEOBOX");
    }
}
