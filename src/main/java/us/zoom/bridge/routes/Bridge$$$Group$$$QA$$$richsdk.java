/*
 * Route group QA: load adds two provider entries, /QA/QAService for ZmQAServiceImpl and
 * /QA/QAServiceForOld for ZmQAServiceForOldImpl, whose class lives in another package but shares
 * the QA group.
 */
package us.zoom.bridge.routes;

import com.belrozo.videobox.ZmQAServiceForOldImpl;
import us.zoom.feature.qa.ZmQAServiceImpl;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$QA$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        map.put("/QA/QAService", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmQAServiceImpl.class, "/QA/QAService", "QA", null));
        map.put("/QA/QAServiceForOld", ZmRouterInfo.build(ZmRouterType.PROVIDER, ZmQAServiceForOldImpl.class, "/QA/QAServiceForOld", "QA", null));
    }
}
