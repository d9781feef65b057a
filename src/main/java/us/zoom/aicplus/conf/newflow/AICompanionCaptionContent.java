/*
 * Wraps a text, enabled flag, click callback and modifier in the same way: invoke unpacks a
 * Composer and an int and hands the captured values to the start flow's renderGradientBorderButton
 * (kind 0) or to the shared renderCaptionOption (any other kind), in the same order for both.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.component.features.captions.ui.ZmCaptionComponentsKt;

public final class AICompanionCaptionContent implements Function2 {
    public final /* synthetic */ String text;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changedDefault;
    public final /* synthetic */ int kind;

    /**
     * The constructor takes kind last and stores the other values unchanged; they are final, so
     * every later call of invoke renders with exactly these values.
     */
    public /* synthetic */ AICompanionCaptionContent(String text, boolean enabled, Function0 onClick, Modifier modifier, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Both branches get the two captured ints before the Composer, and the incoming
                // int goes last.
                return StartAICompanionUIKt.renderGradientBorderButton(this.text, this.enabled, this.onClick, this.modifier, this.changed, this.changedDefault, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                return ZmCaptionComponentsKt.renderCaptionOption(this.text, this.enabled, this.onClick, this.modifier, this.changed, this.changedDefault, composer2, intValue2);
        }
    }
}
