/*
 * Holds the arguments of a caption text row and, when invoked with a Composer and an int, renders
 * it as either a link row or an entry field depending on mode. Both functions receive the same
 * five stored values and modifier, then changed and changed1, then the Composer and the unboxed
 * int.
 */
package us.zoom.component.features.captions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CaptionLabelLambda implements Function2 {
    public final int mode;
    public final String title;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final String label;
    public final String subtitle;

    /**
     * mode comes last and is not forwarded. label is passed in the fifth position, between onClick
     * and modifier, in both calls.
     */
    public CaptionLabelLambda(String title, String subtitle, boolean enabled, Function0 onClick, String label, Modifier modifier, int changed, int changed1, int mode) {
        this.mode = mode;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.label = label;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                {
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return ZmCaptionComponentsKt.captionLinkRow(this.title, this.subtitle, this.enabled, this.onClick, this.label, this.modifier, this.changed, this.changed1, composer, intValue);
                }
            // Every mode other than 0 lands here, so mode 1, for example, renders
            // captionEntryField.
            default:
                {
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return ZmCaptionComponentsKt.captionEntryField(this.title, this.subtitle, this.enabled, this.onClick, this.label, this.modifier, this.changed, this.changed1, composer, intValue);
                }
        }
    }
}
