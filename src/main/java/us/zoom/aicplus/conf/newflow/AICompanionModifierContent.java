/*
 * Binds a modifier and a nested three-argument content function to a layout renderer. Kind 0 uses
 * the start flow's renderToggleListGroup, kind 1 uses renderStopLayout, and any other value uses
 * the shared renderLayout. invoke casts its two arguments to a Composer and an int and passes them
 * after the captured modifier, content and two ints.
 */
package us.zoom.aicplus.conf.newflow;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AICompanionLayoutContent;

public final class AICompanionModifierContent implements Function2 {
    public final /* synthetic */ Modifier modifier;
    /**
     * The nested content is stored and forwarded as is; this wrapper never calls it, so whether
     * and when it runs is up to the chosen renderer.
     */
    public final /* synthetic */ Ma.l content;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int changedDefault;
    public final /* synthetic */ int kind;

    public /* synthetic */ AICompanionModifierContent(Modifier modifier, Ma.l content, int changed, int changedDefault, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                return StartAICompanionUIKt.renderToggleListGroup(this.modifier, this.content, this.changed, this.changedDefault, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                return StopAICompanionUIKt.renderStopLayout(this.modifier, this.content, this.changed, this.changedDefault, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                return AICompanionLayoutContent.renderLayout(this.modifier, this.content, this.changed, this.changedDefault, composer3, intValue3);
        }
    }
}
