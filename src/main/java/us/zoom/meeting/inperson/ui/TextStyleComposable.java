/*
 * Captures the full argument set of a bordered-text composable so Compose can call it again later
 * through Function2. The runtime supplies the Composer and a boxed change value. invoke forwards
 * all eighteen stored fields, unchanged and in constructor order, followed by those two, to one of
 * two entry points. Selector 0 uses the plain entry and any other value uses the adaptive one.
 * Both calls take the same argument list, so a caller switches between them by changing only the
 * selector.
 */
package us.zoom.meeting.inperson.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function2;

public final class TextStyleComposable implements Function2 {
    public final int selector;
    public final boolean bold;
    public final long borderColor;
    public final float borderWidth;
    public final float cornerRadius;
    public final long backgroundColor;
    public final long color;
    public final Modifier modifier;
    public final int paddingBottom;
    public final int paddingEnd;
    public final int paddingStart;
    public final int paddingTop;
    public final String text;
    public final int maxLines;
    public final int minLines;
    public final boolean singleLine;
    public final long letterSpacing;
    public final FontWeight fontWeight;
    public final float lineHeight;


    /**
     * The selector is the last of nineteen parameters. The fields are declared in a different
     * order, but invoke forwards them in this constructor's order. A new field must therefore be
     * added here and in both calls at the same position.
     */
    public TextStyleComposable(String text, Modifier modifier, long color, long backgroundColor, long borderColor, float borderWidth, float cornerRadius, long letterSpacing, FontWeight fontWeight, float lineHeight, boolean bold, int maxLines, int minLines, boolean singleLine, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom, int selector) {
        this.selector = selector;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.letterSpacing = letterSpacing;
        this.fontWeight = fontWeight;
        this.lineHeight = lineHeight;
        this.bold = bold;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.singleLine = singleLine;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The default branch is written first but matches every selector except 0.
        switch (this.selector) {

            default:
                Composer defaultComposer = (Composer) composerArg;

                // changedArg must be a non-null Integer. Otherwise unboxing fails before the entry
                // point is called.
                int defaultChanged = ((Integer) changedArg).intValue();
                return CircleBorderTextKt.adaptiveCircleBorderTextEntry(this.text, this.modifier, this.color, this.backgroundColor, this.borderColor, this.borderWidth, this.cornerRadius, this.letterSpacing, this.fontWeight, this.lineHeight, this.bold, this.maxLines, this.minLines, this.singleLine, this.paddingStart, this.paddingTop, this.paddingEnd, this.paddingBottom, defaultComposer, defaultChanged);
            case 0:
                Composer composer = (Composer) composerArg;

                int changed = ((Integer) changedArg).intValue();
                // Takes the same arguments as the default branch; only the target differs.
                return CircleBorderTextKt.circleBorderTextEntry(this.text, this.modifier, this.color, this.backgroundColor, this.borderColor, this.borderWidth, this.cornerRadius, this.letterSpacing, this.fontWeight, this.lineHeight, this.bold, this.maxLines, this.minLines, this.singleLine, this.paddingStart, this.paddingTop, this.paddingEnd, this.paddingBottom, composer, changed);
        }
    }
}
