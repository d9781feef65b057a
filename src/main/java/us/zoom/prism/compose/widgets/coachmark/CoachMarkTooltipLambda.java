/*
 * Stores the text, callbacks and enabled flag for a coach mark tooltip. When invoked as a
 * three-argument function with a TooltipScope, a Composer and change flags, it forwards them to
 * ZMPrismCoachMarkKt.invokeCoachMarkTooltipContent.
 */
package us.zoom.prism.compose.widgets.coachmark;

import androidx.compose.material3.TooltipScope;
import androidx.compose.runtime.Composer;

import functions.TriFunction;

import kotlin.jvm.functions.Function0;

public final class CoachMarkTooltipLambda implements TriFunction {
    public final boolean enabled;
    public final String title;
    public final String description;
    public final String actionLabel;
    public final String buttonText;
    public final Function0 onDismiss;
    public final Function0 onAction;

    /**
     * The parameter order differs from the argument order in invoke: enabled comes last here but
     * first in the call, and buttonText moves to after onAction.
     */
    public CoachMarkTooltipLambda(String title, String description, String actionLabel,
                                  String buttonText, Function0 onDismiss, Function0 onAction,
                                  boolean enabled) {
        this.enabled = enabled;
        this.title = title;
        this.description = description;
        this.actionLabel = actionLabel;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.buttonText = buttonText;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return ZMPrismCoachMarkKt.invokeCoachMarkTooltipContent(
            enabled, title, description, actionLabel, onDismiss,
            onAction, buttonText, (TooltipScope) scope, (Composer) composer, (Integer) changed
        );
    }
}
