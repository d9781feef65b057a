/*
 * Adds the twelve "zmsg" group routes to the route map handed to load, and each is a PROVIDER
 * entry keyed by its own path. The classes come from several packages: a nav bar router factory,
 * navigation executors, compose-box shortcut factories for chat and for meetings, message body
 * coding, SDK message operations, session communication, and two services nested in the chat
 * comments and threads fragments. Map.put replaces any entry already stored under a key, so
 * loading another group later with one of these paths would override the entry here.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.notification.impl.SDKMessageOperationManager;
import com.belrozo.videobox.provider.deeplink.NavigationExecutorFactory;
import com.belrozo.videobox.provider.deeplink.NavigationExecutorForMobile;
import com.belrozo.videobox.provider.deeplink.NavigationExecutorForTablet;
import com.belrozo.videobox.provider.deeplink2.NavBarRouterFactory;
import com.belrozo.videobox.provider.deeplink2.PageFeatureEnabledProvider;
import us.zoom.zimmsg.chats.IMThreadsFragment;
import us.zoom.zimmsg.fragment.IMCommentsFragment;
import us.zoom.zimmsg.provider.composebox.IMClientShortcutsControlFactory;
import us.zoom.zmeetingmsg.provider.composebox.MeetingClientShortcutControlFactory;
import us.zoom.zmsg.provider.MsgBodyCodingProvider;
import us.zoom.zmsg.provider.SessionCommunicationProvider;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$zmsg$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/zmsg/service/NavBarServiceFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavBarRouterFactory.class, "/zmsg/service/NavBarServiceFactory", "zmsg", null));
        // Keys are compared as plain strings, so a caller must use them exactly as spelled here.
        // This IM entry and the next meeting entry differ only in their last word.
        map.put("/zmsg/service/clientShortcutsControlFactotyForIM", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMClientShortcutsControlFactory.class, "/zmsg/service/clientShortcutsControlFactotyForIM", "zmsg", null));
        map.put("/zmsg/service/clientShortcutsControlFactotyForMeeting", ZmRouterInfo.build(ZmRouterType.PROVIDER, MeetingClientShortcutControlFactory.class, "/zmsg/service/clientShortcutsControlFactotyForMeeting", "zmsg", null));
        map.put("/zmsg/service/messageBodyCoding", ZmRouterInfo.build(ZmRouterType.PROVIDER, MsgBodyCodingProvider.class, "/zmsg/service/messageBodyCoding", "zmsg", null));
        // The factory and the mobile and tablet executors each get their own path, so each can be
        // looked up on its own.
        map.put("/zmsg/service/navigationExecutorFactory", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavigationExecutorFactory.class, "/zmsg/service/navigationExecutorFactory", "zmsg", null));
        map.put("/zmsg/service/navigationExecutorForMobile", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavigationExecutorForMobile.class, "/zmsg/service/navigationExecutorForMobile", "zmsg", null));
        map.put("/zmsg/service/navigationExecutorForTablet", ZmRouterInfo.build(ZmRouterType.PROVIDER, NavigationExecutorForTablet.class, "/zmsg/service/navigationExecutorForTablet", "zmsg", null));
        map.put("/zmsg/service/pageFeatureEnabled", ZmRouterInfo.build(ZmRouterType.PROVIDER, PageFeatureEnabledProvider.class, "/zmsg/service/pageFeatureEnabled", "zmsg", null));
        // These two entries register classes nested inside IMCommentsFragment and
        // IMThreadsFragment. They sit under zmsg rather than zimmsg, which is where
        // IMThreadsFragment itself is registered.
        map.put("/zmsg/service/pathReplaceForCommentsInIm", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMCommentsFragment.IMCommentsPathReplaceService.class, "/zmsg/service/pathReplaceForCommentsInIm", "zmsg", null));
        map.put("/zmsg/service/pathReplaceForThreadsInIm", ZmRouterInfo.build(ZmRouterType.PROVIDER, IMThreadsFragment.IMThreadsPathReplaceService.class, "/zmsg/service/pathReplaceForThreadsInIm", "zmsg", null));
        map.put("/zmsg/service/sdkOperation", ZmRouterInfo.build(ZmRouterType.PROVIDER, SDKMessageOperationManager.class, "/zmsg/service/sdkOperation", "zmsg", null));
        map.put("/zmsg/service/sessionCommunication", ZmRouterInfo.build(ZmRouterType.PROVIDER, SessionCommunicationProvider.class, "/zmsg/service/sessionCommunication", "zmsg", null));
    }
}
