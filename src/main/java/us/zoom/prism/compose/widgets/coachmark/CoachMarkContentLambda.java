/*
 * Stores every argument of a coach mark composable so Compose can call it later as a Function2.
 * Invoke forwards all fourteen stored values, plus the Composer and the boxed change flags, to
 * ZMPrismCoachMarkKt.invokeZMCoachMark in a fixed order. Unlike the neighbouring lambdas, it has a
 * single shape and no kind switch.
 */
package us.zoom.prism.compose.widgets.coachmark;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CoachMarkContentLambda implements Function2 {
    public final Modifier modifier;
    public final boolean visible;
    public final boolean dismissible;
    public final String title;
    public final String text;
    public final String actionLabel;
    public final String buttonText;
    public final Function0 onDismiss;
    public final Function0 onAction;
    public final Function2 content;
    public final int style;
    public final int width;
    public final int height;
    /**
     * This value is passed through untouched, and this class neither reads nor alters it.
     */
    public final int defaultMask;

    public CoachMarkContentLambda(Modifier modifier, boolean visible, boolean dismissible, String title, String text, String actionLabel, int style, Function0 onDismiss, Function0 onAction, String buttonText, Function2 content, int width, int height, int defaultMask) {
        this.modifier = modifier;
        this.visible = visible;
        this.dismissible = dismissible;
        this.title = title;
        this.text = text;
        this.actionLabel = actionLabel;
        this.style = style;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.buttonText = buttonText;
        this.content = content;
        this.width = width;
        this.height = height;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The argument order follows the constructor rather than the field declarations, and it
        // must stay aligned with the parameter list of invokeZMCoachMark.
        return ZMPrismCoachMarkKt.invokeZMCoachMark(
            modifier, visible, dismissible, title, text, actionLabel, style,
            onDismiss, onAction, buttonText, content, width, height,
            defaultMask, (Composer) composer, (Integer) changed
        );
    }
}
