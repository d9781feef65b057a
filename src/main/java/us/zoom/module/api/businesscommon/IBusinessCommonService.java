package us.zoom.module.api.businesscommon;

import us.zoom.bridge.template.IZmService;

/** The business-common module (created per mainboard, receives module messages). */
public interface IBusinessCommonService extends IZmService {
}
