/*
 * Adapts static fax history fragment handlers to a Kotlin Function1, so one class can serve
 * several observers. The mode fixed at construction picks both the handler and the type the
 * argument is cast to. Modes 0 to 3 expect DocsUniteParams, mode 4 a List, and any other value a
 * Boolean. An argument of another type throws ClassCastException, and the handler's return value
 * is passed back as is.
 */
package us.zoom.zphone.zpbx.ui.efax;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.DocsUniteParams;

public final class FaxHistoryFunction implements Function1 {
    // Selects which fragment handler receives the value.
    public final int mode;
    public final PBXFaxHistoryFragment fragment;

    public FaxHistoryFunction(PBXFaxHistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0:
                return PBXFaxHistoryFragment.onParamsEvent(this.fragment, (DocsUniteParams)object);
            case 1:
                return PBXFaxHistoryFragment.onParamsResult(this.fragment, (DocsUniteParams)object);
            case 2:
                return PBXFaxHistoryFragment.onParamsUpdate(this.fragment, (DocsUniteParams)object);
            case 3:
                return PBXFaxHistoryFragment.onParamsState(this.fragment, (DocsUniteParams)object);
            case 4:
                return PBXFaxHistoryFragment.onFaxListUpdated(this.fragment, (List)object);
            default:
                return PBXFaxHistoryFragment.onFlagChanged(this.fragment, (Boolean)object);
        }
    }
}
