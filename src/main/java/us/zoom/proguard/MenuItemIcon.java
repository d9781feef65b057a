package us.zoom.proguard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** The icon of a menu item: a drawable resource or a ready drawable, with an optional spoken description. */
public class MenuItemIcon {

    @DrawableRes
    private final int resId;
    @Nullable
    private final Drawable drawable;
    @Nullable
    private final String contentDescription;

    public MenuItemIcon(@DrawableRes int resId) {
        this(resId, null);
    }

    public MenuItemIcon(@DrawableRes int resId, @Nullable String contentDescription) {
        this.resId = resId;
        this.drawable = null;
        this.contentDescription = contentDescription;
    }

    public MenuItemIcon(@Nullable Drawable drawable) {
        this.resId = 0;
        this.drawable = drawable;
        this.contentDescription = null;
    }

    @DrawableRes
    public int getResId() {
        return resId;
    }

    @Nullable
    public String getContentDescription() {
        return contentDescription;
    }

    @Nullable
    public String getDescription() {
        return contentDescription;
    }

    /** The drawable to show, loaded from the resource when the icon was given by id. */
    @Nullable
    public Drawable getDrawable(@Nullable Context context) {
        if (drawable != null) {
            return drawable;
        }
        return context == null || resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }
}
