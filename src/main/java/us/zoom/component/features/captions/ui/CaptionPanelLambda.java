/*
 * Keeps the arguments of a caption settings panel and, when invoked with a Composer and an int,
 * renders them through one of two functions picked by mode. Both functions receive the same state,
 * eight callback values and modifier, then changed and changed1, then the Composer and the unboxed
 * int. Only the rendering function differs between modes.
 */
package us.zoom.component.features.captions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.CaptionSettingsState;

public final class CaptionPanelLambda implements Function2 {
    public final int mode;
    public final CaptionSettingsState state;
    public final Function0 onBottom;
    public final Function0 onEnd;
    public final Function0 onStart;
    public final Function0 onTop;
    public final Modifier modifier;
    public final Function0 onPrimary;
    public final int changed;
    public final int changed1;
    /**
     * Forwarded untouched as the fourth argument to either target; this class never calls it
     * itself.
     */
    public final Function2 content;
    public final Function0 onSecondary;

    /**
     * mode is taken last and only steers invoke. onPrimary, onSecondary and content come before
     * the four edge callbacks, matching the order of the forwarded arguments.
     */
    public CaptionPanelLambda(CaptionSettingsState state, Function0 onPrimary, Function0 onSecondary, Function2 content, Function0 onTop, Function0 onBottom, Function0 onStart, Function0 onEnd, Modifier modifier, int changed, int changed1, int mode) {
        this.mode = mode;
        this.state = state;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.content = content;
        this.onTop = onTop;
        this.onBottom = onBottom;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                { // Module is ZmCaptionComponentsKt
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return ZmCaptionComponentsKt.captionSettingsPanel(this.state, this.onPrimary, this.onSecondary, this.content, this.onTop, this.onBottom, this.onStart, this.onEnd, this.modifier, this.changed, this.changed1, composer, intValue);
                }
            // Any mode other than 0, such as 1, renders restartMockTranscriptUI with the same
            // arguments the panel would get.
            default:
                { // Module is ZmFullTranscriptionUIKt
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return ZmFullTranscriptionUIKt.restartMockTranscriptUI(this.state, this.onPrimary, this.onSecondary, this.content, this.onTop, this.onBottom, this.onStart, this.onEnd, this.modifier, this.changed, this.changed1, composer, intValue);
                }
        }
    }
}
