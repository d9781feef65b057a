/*
 * One Function1 type serves five unrelated targets, selected by which. Each case casts the stored
 * target to a different class, pairs it with the stored flag and the invoke argument, and returns
 * what that class's static helper returns. Cases 0 to 3 cast the argument to a UI or parameter
 * type, while the default case treats the argument as a Boolean.
 */
package com.belrozo.videobox.conference.ui.share.view;

import kotlin.jvm.functions.Function1;

import us.zoom.prism.chip.tab.ZMPrismChipTabLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AnnotationUiTarget;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.RelayNumberInfo;
import us.zoom.unite.navigation.DefaultDetailNavigationConfigHandler;
import us.zoom.unite.navigation.SubNavigationHandler;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.cellular.PbxCellularCompanionMgr;

public final class ShareOutTabFunction implements Function1 {
    public final int which;
    public final Object target;
    public final boolean flag;

    public ShareOutTabFunction(Object obj, boolean flag, int which) {
        this.which = which;
        this.target = obj;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // target and obj must match the case's expected types. For example, which = 1 needs a
        // SubNavigationHandler target and a ZMPrismChipTabLayout argument, or a ClassCastException
        // is thrown.
        switch (this.which) {
            case 0:
                boolean annotationEnabled = this.flag;
                AnnotationUiTarget annotationUiTarget = (AnnotationUiTarget) obj;
                return ShareOutUiFragmentWrapper.forwardAnnotationEnabled((ShareOutUiFragmentWrapper) this.target, annotationEnabled, annotationUiTarget);
            case 1:
                boolean visible = this.flag;
                ZMPrismChipTabLayout zMPrismChipTabLayout = (ZMPrismChipTabLayout) obj;
                return SubNavigationHandler.invokeApplyVisibility((SubNavigationHandler) this.target, visible, zMPrismChipTabLayout);
            case 2:
                boolean highlight = this.flag;
                ZMPrismDefaultTopBar zMPrismDefaultTopBar = (ZMPrismDefaultTopBar) obj;
                return DefaultDetailNavigationConfigHandler.highlightNavigationOnBar((DefaultDetailNavigationConfigHandler) this.target, highlight, zMPrismDefaultTopBar);
            case 3:
                boolean coverDetail = this.flag;
                DocsUniteParams docsUniteParams = (DocsUniteParams) obj;
                return PhonePBXTabFragment.invokeGetCoverDetailFlag((PhonePBXTabFragment) this.target, coverDetail, docsUniteParams);
            default:
                // Reached for 4 and any other unlisted index. obj is unboxed with booleanValue, so
                // a null argument throws NullPointerException here.
                boolean replyFlag = this.flag;
                return PbxCellularCompanionMgr.handleHttpReplyResult((RelayNumberInfo) this.target, replyFlag, ((Boolean) obj).booleanValue());
        }
    }
}
