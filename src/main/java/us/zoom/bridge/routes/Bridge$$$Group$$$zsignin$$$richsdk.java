/*
 * Adds the two "zsignin" group routes to the map that load receives: an ACTIVITY route for
 * SubscriptionActivity and a PROVIDER route for SubscriptionQualifyProvider.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.billing.SubscriptionActivity;
import com.belrozo.videobox.provider.SubscriptionQualifyProvider;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zsignin$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // This is the only ACTIVITY-type entry in these route groups; every other entry is a
        // PROVIDER or a FRAGMENT.
        map.put("/zsignin/activity/subscriptionplan", ZmRouterInfo.build(ZmRouterType.ACTIVITY, SubscriptionActivity.class, "/zsignin/activity/subscriptionplan", "zsignin", null));
        map.put("/zsignin/service/subscriptionQuaily", ZmRouterInfo.build(ZmRouterType.PROVIDER, SubscriptionQualifyProvider.class, "/zsignin/service/subscriptionQuaily", "zsignin", null));
    }
}
