/*
 * Bundles the arguments of one of three list layouts into a single Function2, and the constructor
 * used fixes mode to 0, 1 or 2. data, extra, items and callback are typed broadly because each
 * mode stores a different kind of value in them. invoke casts them back to the types that mode's
 * constructor accepted and forwards them, with the Composer and unboxed int, to the matching
 * layout function.
 */
package us.zoom.component.features.captions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.CaptionListLayout;
import us.zoom.proguard.ListItemSource;
import us.zoom.proguard.StripeLayout;

public final class CaptionListLambda implements Function2 {
    public final int changed;
    public final int changed1;
    public final Object data;
    public final Object extra;
    public final int index;
    public final Modifier modifier;
    public final Object items;
    /**
     * Typed as the common Function interface because modes 0 and 1 store a Function0 here while
     * mode 2 stores a Function1.
     */
    public final Function callback;
    /**
     * Final and set only by the constructors, so the casts in invoke always match what was stored.
     */
    public final int mode;

    public CaptionListLambda(String data, Function0 items, int index, String extra, Function0 callback, Modifier modifier, int changed, int changed1) {
        this.mode = 0;
        this.data = data;
        this.items = items;
        this.index = index;
        this.extra = extra;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Here index and changed sit next to each other and reach stripeLayout in that order, ahead of
     * items, callback and extra.
     */
    public CaptionListLambda(Modifier modifier, List data, int index, int changed, Function0 items, Function0 callback, Function1 extra, int changed1) {
        this.mode = 1;
        this.modifier = modifier;
        this.data = data;
        this.index = index;
        this.changed = changed;
        this.items = items;
        this.callback = callback;
        this.extra = extra;
        this.changed1 = changed1;
    }

    /**
     * Mode 2 keeps its List in items and its Function1 in callback, whereas mode 1 keeps its List
     * in data.
     */
    public CaptionListLambda(Modifier modifier, Alignment data, ListItemSource extra, int index, List items, Function1 callback, int changed, int changed1) {
        this.mode = 2;
        this.modifier = modifier;
        this.data = data;
        this.extra = extra;
        this.index = index;
        this.items = items;
        this.callback = callback;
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
                    return ZmCaptionComponentsKt.captionMenuEntry((String) this.data, (Function0) this.items, this.index, (String) this.extra, (Function0) this.callback, this.modifier, this.changed, this.changed1, composer, intValue);
                }
            case 1:
                {
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return StripeLayout.stripeLayout(this.modifier, (List) this.data, this.index, this.changed, (Function0) this.items, (Function0) this.callback, (Function1) this.extra, this.changed1, composer, intValue);
                }
            // Only mode 2 reaches this branch, since no constructor writes any other value.
            default:
                {
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return CaptionListLayout.captionListLayout(this.modifier, (Alignment) this.data, (ListItemSource) this.extra, this.index, (List) this.items, (Function1) this.callback, this.changed, this.changed1, composer, intValue);
                }
        }
    }
}
