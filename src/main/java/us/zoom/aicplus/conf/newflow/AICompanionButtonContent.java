/*
 * Packs the arguments of a button-style composable into a two-argument function that can be passed
 * around as content. Each instance captures a text, two callbacks, an enabled flag, a modifier and
 * two ints. invoke casts its arguments to a Composer and an int and passes everything to the start
 * flow's renderTopNavigationBar when kind is 0, or to the stop flow's renderStopButton for any
 * other kind.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AICompanionButtonContent implements Function2 {
    public final /* synthetic */ String text;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changedDefault;
    public final /* synthetic */ int kind;

    /**
     * onClick and onDismiss share a type, so swapping them in a call compiles but puts each
     * callback in the other's slot.
     */
    public /* synthetic */ AICompanionButtonContent(String text, Function0 onClick, boolean enabled, Function0 onDismiss, Modifier modifier, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // A null or non-Number second argument fails here with an exception before
                // anything is rendered.
                int intValue = ((Number) obj2).intValue();
                return StartAICompanionUIKt.renderTopNavigationBar(this.text, this.onClick, this.enabled, this.onDismiss, this.modifier, this.changed, this.changedDefault, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                return StopAICompanionUIKt.renderStopButton(this.text, this.onClick, this.enabled, this.onDismiss, this.modifier, this.changed, this.changedDefault, composer2, intValue2);
        }
    }
}
