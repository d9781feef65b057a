/*
 * Stores a modifier, a text and two ints, and when invoked with a Composer and an int renders them
 * through one of four functions chosen by mode. Every target gets the same argument order:
 * modifier, text, changed, changed1, the Composer and the unboxed int.
 */
package us.zoom.component.features.captions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AICompanionHeaderContent;
import us.zoom.proguard.SheetContent;
import us.zoom.proguard.TranscriptionDetailScreen;

public final class CaptionTextLambda implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final String text;
    public final int changed;
    public final int changed1;

    /**
     * Takes mode from the caller. Values 0, 1 and 2 pick their own branches, and any other value
     * falls through to the default branch.
     */
    public CaptionTextLambda(String text, Modifier modifier, int changed, int changed1, int mode) {
        this.mode = mode;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Takes modifier before text and always sets mode 3, which reaches the
     * aiCompanionHeaderContent branch.
     */
    public CaptionTextLambda(Modifier modifier, String text, int changed, int changed1) {
        this.mode = 3;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) o1;
                    final int i = ((Integer) o2).intValue();
                    return ZmCaptionComponentsKt.captionLabel(this.modifier, this.text, this.changed, this.changed1, composer, i);
                }
            case 1:
                {
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return TranscriptionDetailScreen.transcriptionDetailScreen(this.modifier, this.text, this.changed, this.changed1, composer, intValue);
                }
            case 2:
                {
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return SheetContent.sheetContent(this.modifier, this.text, this.changed, this.changed1, composer, intValue);
                }
            // Covers mode 3 and also any value outside 0 to 2 that the first constructor may be
            // given.
            default:
                {
                    Composer composer = (Composer) o1;
                    int i = ((Integer) o2).intValue();
                    return AICompanionHeaderContent.aiCompanionHeaderContent(this.modifier, this.text, this.changed, this.changed1, composer, i);
                }
        }
    }
}
