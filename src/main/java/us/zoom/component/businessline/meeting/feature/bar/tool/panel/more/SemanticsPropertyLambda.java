/*
 * Maps one integer onto one of thirty single-argument helpers, used as callbacks that receive a
 * semantics receiver, focus properties, a list item, an index or a Context. The expected argument
 * type depends on kind, so the value passed to invoke must match the kind chosen at construction;
 * a mismatch throws ClassCastException on the cast.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import android.content.Context;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ZmToolbarElementUIKt;
import us.zoom.component.businessline.meeting.feature.common.video.ZmStripeRenderView;
import us.zoom.component.businessline.meeting.feature.meetingsettings.controller.ZmMeetingSettingsZoomroomPageController;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.page.ZmCreateBOPage;
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.ZmCreateBOElementUIKt;
import us.zoom.proguard.FeatureItem;
import us.zoom.proguard.ReactionItem2;

public final class SemanticsPropertyLambda implements Function1 {
    /**
     * Fixed at construction; it alone decides both the helper and the type that invoke casts its
     * argument to.
     */
    public final int kind;

    public SemanticsPropertyLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Kinds 0 to 2, 6 to 13, 16, 17 and 20 onward take a SemanticsPropertyReceiver; the other
        // kinds need the types cast in their own branches.
        switch (this.kind) {
            case 0:

                return MoreElementUIKt.runClearSemanticsA((SemanticsPropertyReceiver) p1);
            case 1:

                return MoreElementUIKt.applyEmptySemantics((SemanticsPropertyReceiver) p1);
            case 2:

                return MoreElementUIKt.runClearSemanticsC((SemanticsPropertyReceiver) p1);
            case 3:

                // Kind 3 expects a FeatureItem, and kinds 4 and 5 a ReactionItem2.
                return MoreElementUIKt.runIgnoreFeatureItem((FeatureItem) p1);
            case 4:

                return MoreElementUIKt.runIgnoreReactionItemB((ReactionItem2) p1);
            case 5:

                return MoreElementUIKt.runIgnoreReactionItem((ReactionItem2) p1);
            case 6:

                return MoreElementUIKt.runClearSemanticsG((SemanticsPropertyReceiver) p1);
            case 7:

                return MoreElementUIKt.runClearSemanticsD((SemanticsPropertyReceiver) p1);
            case 8:

                return MoreElementUIKt.runClearSemanticsE((SemanticsPropertyReceiver) p1);
            case 9:

                return MoreElementUIKt.runClearSemanticsF((SemanticsPropertyReceiver) p1);
            case 10:

                return ZmToolbarElementUIKt.clearSemanticsWrapper((SemanticsPropertyReceiver) p1);
            case 11:

                return ZmToolbarElementUIKt.clearToolbarSemantics((SemanticsPropertyReceiver) p1);
            case 12:

                return ZmToolbarElementUIKt.applyToolbarSemantics((SemanticsPropertyReceiver) p1);
            case 13:

                return ZmToolbarElementUIKt.applyNoSemantics((SemanticsPropertyReceiver) p1);
            case 14:

                // Kind 14 takes a boxed Integer; a null value passes the cast and reaches the
                // helper as null.
                return ZmStripeRenderView.noOpIndexStatic((Integer) p1);
            case 15:

                // Kind 15 takes a Context and returns whatever createView builds from it.
                return ZmMeetingSettingsZoomroomPageController.createView((Context) p1);
            case 16:

                return ZmCreateBOPage.semanticsE((SemanticsPropertyReceiver) p1);
            case 17:

                return ZmCreateBOPage.markSemanticsCleared((SemanticsPropertyReceiver) p1);
            case 18:

                // Kinds 18 and 19 take FocusProperties rather than a semantics receiver.
                return ZmCreateBOPage.focusPropertiesU((FocusProperties) p1);
            case 19:

                return ZmCreateBOPage.focusPropertiesB((FocusProperties) p1);
            case 20:

                return ZmCreateBOPage.semanticsG((SemanticsPropertyReceiver) p1);
            case 21:

                return ZmCreateBOPage.semanticsB((SemanticsPropertyReceiver) p1);
            case 22:

                return ZmCreateBOElementUIKt.setContentSemantics((SemanticsPropertyReceiver) p1);
            case 23:

                return ZmCreateBOElementUIKt.setDescriptionSemantics((SemanticsPropertyReceiver) p1);
            case 24:

                return ZmCreateBOElementUIKt.applyDefaultSemantics((SemanticsPropertyReceiver) p1);
            case 25:

                return ZmCreateBOElementUIKt.buttonRoleSemantics((SemanticsPropertyReceiver) p1);
            case 26:

                return ZmCreateBOElementUIKt.setRoleSemantics((SemanticsPropertyReceiver) p1);
            case 27:

                return ZmCreateBOElementUIKt.setStateSemantics((SemanticsPropertyReceiver) p1);
            case 28:

                return ZmCreateBOElementUIKt.clearSemanticsState((SemanticsPropertyReceiver) p1);
            default:

                // Every kind not listed, such as 29 or -1, ends here and must also be given a
                // SemanticsPropertyReceiver.
                return ZmCreateBOElementUIKt.clearFocusSemantics((SemanticsPropertyReceiver) p1);
        }
    }
}
