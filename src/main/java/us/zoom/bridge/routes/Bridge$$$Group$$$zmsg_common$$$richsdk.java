/*
 * Registers five PROVIDER routes of the "zmsg_common" group into the map passed to load. One is a
 * custom action mode provider from the rich text package, and the other four are resolve-class
 * providers for DLP, group, mention-group and pinned-message actions. Each entry is keyed by the
 * same path it carries.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.chat.external.resolveclassprovider.DlpActionResolveClassProvider;
import com.belrozo.videobox.chat.external.resolveclassprovider.GroupActionResolveClassProvider;
import com.belrozo.videobox.chat.external.resolveclassprovider.MentionGroupActionResolveClassProvider;
import com.belrozo.videobox.chat.external.resolveclassprovider.PinMsgActionResolveClassProvider;
import us.zoom.zmsg.richtext.CustomActionModeProvider;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zmsg_common$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // Unlike the other four, this path has no "service" segment, so lookups must use it
        // exactly as written.
        map.put("/zmsg_common/customActionMode", ZmRouterInfo.build(ZmRouterType.PROVIDER, CustomActionModeProvider.class, "/zmsg_common/customActionMode", "zmsg_common", null));
        // The four resolve-class entries follow one pattern,
        // /zmsg_common/service/<action>ActionResolveClass, and the pinned-message entry uses "pin"
        // as its action.
        map.put("/zmsg_common/service/dlpActionResolveClass", ZmRouterInfo.build(ZmRouterType.PROVIDER, DlpActionResolveClassProvider.class, "/zmsg_common/service/dlpActionResolveClass", "zmsg_common", null));
        map.put("/zmsg_common/service/groupActionResolveClass", ZmRouterInfo.build(ZmRouterType.PROVIDER, GroupActionResolveClassProvider.class, "/zmsg_common/service/groupActionResolveClass", "zmsg_common", null));
        map.put("/zmsg_common/service/mentionGroupActionResolveClass", ZmRouterInfo.build(ZmRouterType.PROVIDER, MentionGroupActionResolveClassProvider.class, "/zmsg_common/service/mentionGroupActionResolveClass", "zmsg_common", null));
        map.put("/zmsg_common/service/pinActionResolveClass", ZmRouterInfo.build(ZmRouterType.PROVIDER, PinMsgActionResolveClassProvider.class, "/zmsg_common/service/pinActionResolveClass", "zmsg_common", null));
    }
}
