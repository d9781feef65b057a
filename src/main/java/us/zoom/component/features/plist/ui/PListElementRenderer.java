package us.zoom.component.features.plist.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.proguard.AvatarInfo;

/**
 * Captures every argument that listElementRow needs, so it can be invoked later with only a
 * Composer and an Integer.
 */
public final class PListElementRenderer implements Function2 {
    public final AvatarInfo actionIcon;
    public final AvatarInfo avatar;
    public final AvatarInfo badge;
    public final Integer backgroundColor;
    public final String description;
    public final boolean disabled;
    public final int flags;
    public final int extraFlags;
    public final Integer imageResId;
    public final List items;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int padding;
    public final boolean selected;
    public final String subtitle;
    public final String title;
    public final boolean visible;

    /**
     * The parameters must be passed in the same order that invoke forwards them: title, subtitle,
     * description, avatar, badge, actionIcon, and so on. The three trailing ints become padding,
     * flags and extraFlags.
     */
    public PListElementRenderer(String data, String str, String str2, AvatarInfo avatarInfo, AvatarInfo avatarInfo2, AvatarInfo avatarInfo3, Integer num0, Integer num1, boolean z, List list0, Function0 function00, boolean z1, boolean z2, Function0 function01, int i, int i1, int i2) {
        this.title = data;
        this.subtitle = str;
        this.description = str2;
        this.avatar = avatarInfo;
        this.badge = avatarInfo2;
        this.actionIcon = avatarInfo3;
        this.backgroundColor = num0;
        this.imageResId = num1;
        this.disabled = z;
        this.items = list0;
        this.onClick = function00;
        this.selected = z1;
        this.visible = z2;
        this.onLongClick = function01;
        this.padding = i;
        this.flags = i1;
        this.extraFlags = i2;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object object0, Object object1) {
        // object1 must be a non-null Integer. A null throws NullPointerException when it is
        // unboxed.
        return ZmPListElementUIKt.listElementRow(this.title, this.subtitle, this.description, this.avatar, this.badge, this.actionIcon, this.backgroundColor, this.imageResId, this.disabled, this.items, this.onClick, this.selected, this.visible, this.onLongClick, this.padding, this.flags, this.extraFlags, ((Composer)object0), ((Integer)object1).intValue());
    }
}
