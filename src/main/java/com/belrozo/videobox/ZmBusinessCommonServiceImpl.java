package com.belrozo.videobox;

import us.zoom.module.api.businesscommon.IBusinessCommonService;

/** The business-common module's routed service (route /videbox/IBusinessCommonService). */
public class ZmBusinessCommonServiceImpl extends ZmBaseModuleService implements IBusinessCommonService {
    public ZmBusinessCommonServiceImpl() {
        super("MODULE_BUSINESS_COMMON");
    }
}
