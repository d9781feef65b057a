/*
 * Captures a text, click callback, modifier and two ints for a clickable text item and renders it
 * through one of three helpers chosen by kind. Kind 0 goes to the start flow's renderListFooter, 1
 * to renderStopTextItem, and any other value to renderStopTextEntry. invoke casts its arguments to
 * a Composer and an int and appends them after the captured values.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AICompanionTextContent implements Function2 {
    public final /* synthetic */ String text;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changedDefault;
    public final /* synthetic */ int kind;

    /**
     * The three ints come first, as changed, changedDefault, kind. The compiler cannot tell them
     * apart, so a call with the wrong order silently changes both the branch taken and the values
     * forwarded.
     */
    public /* synthetic */ AICompanionTextContent(int changed, int changedDefault, int kind, Modifier modifier, String text, Function0 onClick) {
        this.kind = kind;
        this.text = text;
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
                return StartAICompanionUIKt.renderListFooter(this.text, this.onClick, this.modifier, this.changed, this.changedDefault, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                return StopAICompanionUIKt.renderStopTextItem(this.text, this.onClick, this.modifier, this.changed, this.changedDefault, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                return StopAICompanionUIKt.renderStopTextEntry(this.text, this.onClick, this.modifier, this.changed, this.changedDefault, composer3, intValue3);
        }
    }
}
