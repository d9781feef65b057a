/*
 * Builds a one-argument callback that hands a semantics receiver, together with a captured flag,
 * text and StringBuilder, to one of six description setters picked by kind.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.panel.more;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import us.zoom.component.businessline.meeting.feature.bar.tool.ui.ZmToolbarElementUIKt;
import us.zoom.proguard.AICompanionHeaderContent;
import us.zoom.proguard.ToggleStateHelper;

public final class SemanticsTextLambda implements Function1 {
    public final int kind;
    public final boolean isEnabled;
    public final String text;
    /**
     * Held by reference, so the caller and every invocation of this object share one builder;
     * anything a setter writes to it stays visible to the caller and to later calls.
     */
    public final StringBuilder builder;

    public SemanticsTextLambda(boolean isEnabled, String text, StringBuilder builder, int kind) {
        this.kind = kind;
        this.isEnabled = isEnabled;
        this.text = text;
        this.builder = builder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int kind = this.kind;
        boolean isEnabled = this.isEnabled;
        String text = this.text;
        StringBuilder builder = this.builder;
        SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) p1;
        // All six branches get the same four arguments in the same order; kinds 0 and 1 use
        // MoreElementUIKt, 2 and 3 ZmToolbarElementUIKt, 4 ToggleStateHelper, and any other value
        // the header setter.
        switch (kind) {
            case 0:

                return MoreElementUIKt.runSetFeatureDescriptionBuilder(isEnabled, text, builder, semanticsPropertyReceiver);
            case 1:

                return MoreElementUIKt.runFeatureDescription(isEnabled, text, builder, semanticsPropertyReceiver);
            case 2:

                return ZmToolbarElementUIKt.setToolbarItemDescription(isEnabled, text, builder, semanticsPropertyReceiver);
            case 3:

                return ZmToolbarElementUIKt.setToolbarButtonDescription(isEnabled, text, builder, semanticsPropertyReceiver);
            case 4:

                return ToggleStateHelper.setToggleDescription(isEnabled, text, builder, semanticsPropertyReceiver);
            default:

                return AICompanionHeaderContent.setHeaderDescription(isEnabled, text, builder, semanticsPropertyReceiver);
        }
    }
}
