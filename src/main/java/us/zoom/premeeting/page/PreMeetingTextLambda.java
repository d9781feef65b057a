/*
 * Compose restart block for the page's title and subtitle texts. It captures the page, a text
 * string and a text resource id, and unboxes the change flags from the second argument. It then
 * calls recomposeTitle for kind 0 or recomposeSubtitle for any other kind and returns that
 * helper's result.
 */
package us.zoom.premeeting.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Restart block of a text composable of the page, picked by {@code kind}. */
public final class PreMeetingTextLambda implements Function2 {
    public final int kind;
    public final ZmPreMeetingPage page;
    public final String text;
    public final int textRes;

    public PreMeetingTextLambda(ZmPreMeetingPage page, String text, int textRes, int kind) {
        this.kind = kind;
        this.page = page;
        this.text = text;
        this.textRes = textRes;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                // Both branches pass the string and the resource id together, leaving the helper
                // to choose between them.
                return ZmPreMeetingPage.recomposeTitle(this.page, this.text, this.textRes, (Composer) composer, ((Integer) flags).intValue());
            default:
                return ZmPreMeetingPage.recomposeSubtitle(this.page, this.text, this.textRes, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
