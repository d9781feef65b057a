/*
 * Route group clinicalnotes: load adds a fragment entry for CNotePtListFragment and a provider
 * entry for its nested ZmClinicalNotesService class, each keyed by the path it records.
 */
package us.zoom.bridge.routes;

import us.zoom.clinical.notes.pt.CNotePtListFragment;

import java.util.Map;

import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.proguard.IRouteGroup;

public class Bridge$$$Group$$$clinicalnotes$$$richsdk implements IRouteGroup {
    @Override // us.zoom.proguard.IRouteGroup
    public void load(Map<String, ZmRouterInfo> map) {
        // The only FRAGMENT-typed entry here; the nested service class beside it is registered as
        // a PROVIDER.
        map.put("/clinicalnotes/fragment/clinicalNotesMain", ZmRouterInfo.build(ZmRouterType.FRAGMENT, CNotePtListFragment.class, "/clinicalnotes/fragment/clinicalNotesMain", "clinicalnotes", null));
        map.put("/clinicalnotes/service/pathReplaceForClinicalNotesMain", ZmRouterInfo.build(ZmRouterType.PROVIDER, CNotePtListFragment.ZmClinicalNotesService.class, "/clinicalnotes/service/pathReplaceForClinicalNotesMain", "clinicalnotes", null));
    }
}
