package us.zoom.module.api.sign;

import us.zoom.proguard.IBaseService;

/** Whether the account qualifies for a subscription, served to the router. */
public interface ISubscriptionQualifyService extends IBaseService {
}
