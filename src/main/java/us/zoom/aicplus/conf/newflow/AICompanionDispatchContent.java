/*
 * Routes one click callback and one int to one of nine composable renderers chosen by kind. Kinds
 * 0 and 1 reach the start and stop entries, and 2 through 7 reach the action, header, footer and
 * icon renderers. Any other value, including 8 and negatives, falls through to the banner. The
 * Composer and int arguments are unpacked once before the switch, so every branch sees the same
 * values.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AICompanionActionContent;
import us.zoom.proguard.AICompanionBannerContent;
import us.zoom.proguard.AICompanionFooterContent;
import us.zoom.proguard.AICompanionHeaderContent;
import us.zoom.proguard.AICompanionIconContent;

public final class AICompanionDispatchContent implements Function2 {
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int kind;

    /**
     * Parameters arrive as changed, kind, onClick. Both leading values are plain ints, so swapping
     * them compiles but changes the renderer picked: passing (3, 0, f) selects kind 0 and forwards
     * 3 as changed.
     */
    public /* synthetic */ AICompanionDispatchContent(int changed, int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                return StartAICompanionUIKt.renderStartAICompanionUI(this.onClick, this.changed, composer, intValue);
            case 1:
                return StopAICompanionUIKt.renderStopEntry(this.onClick, this.changed, composer, intValue);
            case 2:
                return AICompanionActionContent.renderActionButton(this.onClick, this.changed, composer, intValue);
            case 3:
                return AICompanionActionContent.renderActionLabel(this.onClick, this.changed, composer, intValue);
            case 4:
                return AICompanionHeaderContent.renderHeader(this.onClick, this.changed, composer, intValue);
            case 5:
                return AICompanionFooterContent.renderFooter(this.onClick, this.changed, composer, intValue);
            case 6:
                return AICompanionFooterContent.renderFooterAction(this.onClick, this.changed, composer, intValue);
            case 7:
                return AICompanionIconContent.renderIcon(this.onClick, this.changed, composer, intValue);
            default:
                return AICompanionBannerContent.renderBanner(this.onClick, this.changed, composer, intValue);
        }
    }
}
