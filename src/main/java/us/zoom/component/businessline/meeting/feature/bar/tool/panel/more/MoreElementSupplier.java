/*
 * Turns a single integer into a no-argument factory: each invoke calls the helper chosen by kind
 * and returns its result. The cases span more-panel helpers, caption options, create-page helpers
 * and share-state builders. Nothing is cached, so every call reaches the helper again.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import kotlin.jvm.functions.Function0;

import us.zoom.component.businessline.meeting.feature.captions.ZmCaptionApi;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUIKt;
import us.zoom.component.businessline.meeting.feature.scene.sharecommon.ZmShareCommonMgr;
import us.zoom.component.businessline.meeting.feature.scene.shareout.ZmShareOutMgr;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.ZmShareViewerMgr;
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode.PurePresentModeInstance;

public final class MoreElementSupplier implements Function0 {
    /**
     * The only state; it fixes the helper for the object's lifetime and gives the helpers nothing
     * to read.
     */
    public final int kind;

    public MoreElementSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 through 13 call parameterless helpers in MoreElementUIKt; keep the numbering
        // stable, since callers pick a helper purely by number.
        switch (this.kind) {
            case 0:

                return MoreElementUIKt.runEmptyActionO();
            case 1:

                return MoreElementUIKt.runNoOpAction();
            case 2:

                return MoreElementUIKt.runEmptyActionS();
            case 3:

                return MoreElementUIKt.runEmptyActionT();
            case 4:

                return MoreElementUIKt.runEmptyActionD();
            case 5:

                return MoreElementUIKt.runEmptyActionP();
            case 6:

                return MoreElementUIKt.runEmptyActionE();
            case 7:

                return MoreElementUIKt.emptyActionI();
            case 8:

                return MoreElementUIKt.runEmptyActionQ();
            case 9:

                return MoreElementUIKt.runEmptyActionB();
            case 10:

                return MoreElementUIKt.runEmptyActionC();
            case 11:

                return MoreElementUIKt.runEmptyActionR();
            case 12:

                return MoreElementUIKt.emptyActionG();
            case 13:

                return MoreElementUIKt.runEmptyActionH();
            case 14:

                // Kinds 14 to 17 leave MoreElementUIKt for the caption and create-page helpers.
                return ZmCaptionApi.getDefaultOptions();
            case 15:

                return ZmCreateBOPageController.createUnassignedUsersPager();
            case 16:

                return ZmCreateBOElementUIKt.createEmptyElement();
            case 17:

                return ZmCreateBOElementUIKt.defaultPlaceholder();
            case 18:

                // Kinds 18 to 23 all call ZmShareCommonMgr factories.
                return ZmShareCommonMgr.createShareStatusState();
            case 19:

                return ZmShareCommonMgr.createShareSessionState();
            case 20:

                return ZmShareCommonMgr.createShareViewState();
            case 21:

                return ZmShareCommonMgr.createShareControlState();
            case 22:

                return ZmShareCommonMgr.createShareObserver();
            case 23:

                return ZmShareCommonMgr.createShareUiObserver();
            case 24:

                // Kinds 24 to 27 call ZmShareOutMgr factories.
                return ZmShareOutMgr.createShareOutState();
            case 25:

                return ZmShareOutMgr.createShareOutSessionState();
            case 26:

                return ZmShareOutMgr.createShareOutViewState();
            case 27:

                return ZmShareOutMgr.createShareOutObserver();
            case 28:

                return ZmShareViewerMgr.createDefaultHolder();
            // Anything not matched above, such as 29, 100 or -1, falls through to the present-mode
            // factory, so an out-of-range kind still returns a value rather than failing.
            default:

                return PurePresentModeInstance.createShareFeatureInstance();
        }
    }
}
