/*
 * Captures the seventeen properties of one list row so Compose can draw it later through a
 * two-argument function. invoke passes them to listElementRow in constructor order, followed by
 * the Composer and the unboxed change value. Every field is final, so one instance always renders
 * the same row.
 */
package us.zoom.component.features.plist.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AvatarInfo;

public final class PListElementRenderer implements Function2 {
    public final AvatarInfo actionIcon;
    public final AvatarInfo avatar;
    public final AvatarInfo badge;
    /**
     * backgroundColor and imageResId are boxed Integers, so null can reach listElementRow through
     * them.
     */
    public final Integer backgroundColor;
    public final String description;
    public final boolean disabled;
    public final int flags;
    public final int extraFlags;
    public final Integer imageResId;
    public final List items;
    /**
     * onClick and onLongClick are only stored and forwarded. Nothing in this class calls them.
     */
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int padding;
    public final boolean selected;
    public final String subtitle;
    public final String title;
    public final boolean visible;

    /**
     * Arguments are stored without checks or copies, so the items list is shared with the caller.
     */
    public PListElementRenderer(String title, String subtitle, String description, AvatarInfo avatar, AvatarInfo badge, AvatarInfo actionIcon, Integer backgroundColor, Integer imageResId, boolean disabled, List items, Function0 onClick, boolean selected, boolean visible, Function0 onLongClick, int padding, int flags, int extraFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.avatar = avatar;
        this.badge = badge;
        this.actionIcon = actionIcon;
        this.backgroundColor = backgroundColor;
        this.imageResId = imageResId;
        this.disabled = disabled;
        this.items = items;
        this.onClick = onClick;
        this.selected = selected;
        this.visible = visible;
        this.onLongClick = onLongClick;
        this.padding = padding;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // changed must be a non-null Integer. A null throws NullPointerException when it is
        // unboxed.
        return ZmPListElementUIKt.listElementRow(this.title, this.subtitle, this.description, this.avatar, this.badge, this.actionIcon, this.backgroundColor, this.imageResId, this.disabled, this.items, this.onClick, this.selected, this.visible, this.onLongClick, this.padding, this.flags, this.extraFlags, ((Composer)composer), ((Integer)changed).intValue());
    }
}
