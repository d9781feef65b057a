/*
 * Stores the arguments of a caption settings dialog and renders it, when invoked with a Composer
 * and an int, through one of two functions chosen by mode. Both targets receive the same fourteen
 * stored values followed by the Composer and the unboxed int. The choice of function is therefore
 * fixed when the object is built, and the instance can be handed to any code that expects a
 * Function2.
 */
package us.zoom.component.features.captions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.CaptionDialogConfig;
import us.zoom.proguard.CaptionDialogState;
import us.zoom.proguard.CaptionSettingsDialogHost;

public final class CaptionContentLambda implements Function2 {
    /**
     * Selects the target in invoke: 0 calls ZmCaptionComponentsKt.captionSettingsDialog and every
     * other value calls the host variant. mode itself is not forwarded to either.
     */
    public final int mode;
    public final Function0 onAction;
    public final Function0 onClose;
    public final Function0 onCollapse;
    public final Function0 onDismiss;
    public final Function0 onExpand;
    public final Function0 onRefresh;
    public final Function0 onSelect;
    public final CaptionDialogConfig state;
    public final Function2 content;
    public final CaptionDialogState config;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;

    public final int changed2;

    /**
     * mode comes last here but is not part of the forwarded argument list. The remaining values
     * are passed on in the order they arrive, state first and config second.
     */
    public CaptionContentLambda(CaptionDialogConfig state, CaptionDialogState config, Function0 onAction, Function0 onDismiss, Function0 onSelect, Function2 content, Function0 onExpand, Function0 onCollapse, Function0 onRefresh, Function0 onClose, Modifier modifier, int changed, int changed1, int changed2, int mode) {
        this.mode = mode;
        this.state = state;
        this.config = config;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.content = content;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onRefresh = onRefresh;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                {
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return ZmCaptionComponentsKt.captionSettingsDialog(this.state, this.config, this.onAction, this.onDismiss, this.onSelect, this.content, this.onExpand, this.onCollapse, this.onRefresh, this.onClose, this.modifier, this.changed, this.changed1, this.changed2, composer, intValue);
                }
            // Catches every mode except 0, so mode 1 and mode -3 both reach
            // captionSettingsDialogHost.
            default:
                {
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return CaptionSettingsDialogHost.captionSettingsDialogHost(this.state, this.config, this.onAction, this.onDismiss, this.onSelect, this.content, this.onExpand, this.onCollapse, this.onRefresh, this.onClose, this.modifier, this.changed, this.changed1, this.changed2, composer, intValue);
                }
        }
    }
}
