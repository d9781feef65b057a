package us.zoom.zphone.zpbx.service;

import us.zoom.proguard.IBaseService;

/**
 * The voicemail event service the router serves at "/zpbxService/service/vmEvent". No caller asks
 * it for anything beyond being served, so it adds no member to IBaseService.
 */
public interface IVoicemailManagerService extends IBaseService {
}
