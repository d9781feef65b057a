/*
 * Turns a single case number into one of thirty unrelated one-argument callbacks, so one class can
 * stand in for many small lambdas across meeting, captions, annotation, avatar, webview and
 * pre-meeting screens. An instance captures nothing but the number. invoke selects a static target
 * by that number, casts the one argument to the type that target takes and returns the target's
 * result unchanged. Because the cast sits inside the chosen branch, the argument type is checked
 * only when invoke runs.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import android.content.Context;
import android.webkit.WebSettings;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import us.zoom.component.businessline.meeting.feature.reaction.webinar.compose.ZmWebinarReactionAnimationState;
import us.zoom.component.businessline.meeting.feature.scene.gallery.ui.ZmGalleryRenderView;
import us.zoom.component.businessline.meeting.feature.share.outer.ui.view.ImagesPreviewPagerKt;
import us.zoom.component.businessline.meeting.feature.share.pressentmode.usecase.PresentModeInfoUseCase;
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr;
import us.zoom.component.features.captions.ui.ZmCaptionComponentsKt;
import us.zoom.component.features.plist.ui.ZmPListElementUIKt;
import us.zoom.docs.ui.ZoomDocsUniteUI;
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbarContainer;
import us.zoom.feature.videoeffects.ui.avatar.Zm3DAvatarPage;
import us.zoom.hybrid.compose.ComposableSingletons$ZmWebviewElementUIKt;
import us.zoom.meeting.inperson.page.ZmPersonalMeetingPage;
import us.zoom.meeting.inperson.ui.CircleBorderTextKt;
import us.zoom.meeting.inperson.ui.ZmDefaultBottomControlbarElementUIKt;
import us.zoom.meeting.inperson.ui.ZmLttContentElementUIKt;
import us.zoom.premeeting.page.ZmPreMeetingPage;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ReactionAnimationParams;
import us.zoom.proguard.DocsUniteParams;
import us.zoom.proguard.CaptionData;
import us.zoom.proguard.PresentModeRequest;

public final class DispatchCallback implements Function1 {
    public final int caseIndex;

    /**
     * The number fixes both the target and the argument type. An instance built with 15, for
     * example, must be invoked with a ToolbarViewName, or the cast in that branch throws
     * ClassCastException.
     */
    public DispatchCallback(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the selected branch casts, so an argument of the wrong type for another case is
        // never inspected.
        switch (this.caseIndex) {
            case 0:
                // Cases 0, 4, 17, 19 to 22 and 24 to 28 all take a Compose
                // SemanticsPropertyReceiver, so these instances fit where a semantics block with
                // that receiver is expected.
                return ZmCreateBOElementUIKt.setEnabledSemantics((SemanticsPropertyReceiver) obj);
            case 1:
                return ZmWebinarReactionAnimationState.isActive((ReactionAnimationParams) obj);
            case 2:
                // Cases 2, 3 and 11 take the argument as a boxed Integer and hand it over without
                // unboxing it here.
                return ZmGalleryRenderView.ignorePageCount((Integer) obj);
            case 3:
                return ZmGalleryRenderView.ignorePageSize((Integer) obj);
            case 4:
                return ImagesPreviewPagerKt.hideFromAccessibility((SemanticsPropertyReceiver) obj);
            case 5:
                return PresentModeInfoUseCase.processMainGLRenderViewWrapper((PresentModeRequest) obj);
            case 6:
                // Cases 6 and 7 share the ConfInstInfo argument type but call different
                // ZmMeetingLifecycleMgr methods. Swapping the two numbers therefore gives no cast
                // error, only a different result.
                return ZmMeetingLifecycleMgr.idleStateForInfo((ConfInstInfo) obj);
            case 7:
                return ZmMeetingLifecycleMgr.idleStateForKey((ConfInstInfo) obj);
            case 8:
                return ZmCaptionComponentsKt.captionStatusKey((CaptionData) obj);
            case 9:
                // Cases 9, 10, 12 and 13 all take a String.
                return ZmPListElementUIKt.wrapNoOpStringAction((String) obj);
            case 10:
                return ZmPListElementUIKt.wrapNoOpStringCallback((String) obj);
            case 11:
                return ZmPListElementUIKt.wrapItemContentType((Integer) obj);
            case 12:
                return ZmPListElementUIKt.wrapNoOpStringCallbackEntry((String) obj);
            case 13:
                return ZmPListElementUIKt.wrapNoOpStringEntry((String) obj);
            case 14:
                return ZoomDocsUniteUI.loadComplete((DocsUniteParams) obj);
            case 15:
                // Cases 15 and 16 both read a ToolbarViewName; as with 6 and 7, only the number
                // tells them apart.
                return AnnoToolbarContainer.isPickColorTool((ToolbarViewName) obj);
            case 16:
                return AnnoToolbarContainer.isNotColorTool((ToolbarViewName) obj);
            case 17:
                return Zm3DAvatarPage.applyAvatarSemantics((SemanticsPropertyReceiver) obj);
            case 18:
                return ComposableSingletons$ZmWebviewElementUIKt.configureWebSettings((WebSettings) obj);
            case 19:
                return ZmPersonalMeetingPage.applyPageSemantics((SemanticsPropertyReceiver) obj);
            case 20:
                return ZmPersonalMeetingPage.applyItemSemantics((SemanticsPropertyReceiver) obj);
            case 21:
                return CircleBorderTextKt.clearSemantics((SemanticsPropertyReceiver) obj);
            case 22:
                return ZmDefaultBottomControlbarElementUIKt.invokeEmptySemantics((SemanticsPropertyReceiver) obj);
            case 23:
                // Case 23 is the only one that expects a Compose DrawScope rather than a plain
                // value or a semantics receiver.
                return ZmDefaultBottomControlbarElementUIKt.invokeDrawCenterLine((DrawScope) obj);
            case 24:
                return ZmLttContentElementUIKt.applyContentSemantics((SemanticsPropertyReceiver) obj);
            case 25:
                return ZmLttContentElementUIKt.applyStatusSemantics((SemanticsPropertyReceiver) obj);
            case 26:
                return ZmLttContentElementUIKt.applyMessageSemantics((SemanticsPropertyReceiver) obj);
            case 27:
                return ZmLttContentElementUIKt.applyControlSemantics((SemanticsPropertyReceiver) obj);
            case 28:
                return ZmLttContentElementUIKt.applyContainerSemantics((SemanticsPropertyReceiver) obj);
            // The default branch serves 29 and also every number outside 0 to 28, treating the
            // argument as an Android Context. An out-of-range number therefore reaches createView,
            // or fails this cast.
            default:
                return ZmPreMeetingPage.createView((Context) obj);
        }
    }
}
