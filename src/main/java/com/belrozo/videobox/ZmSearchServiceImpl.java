package com.belrozo.videobox;

import us.zoom.module.api.search.ISearchService;

/** The search module's routed service (route /videbox/ISearchService). */
public class ZmSearchServiceImpl extends ZmBaseModuleService implements ISearchService {
    public ZmSearchServiceImpl() {
        super("MODULE_SEARCH");
    }
}
