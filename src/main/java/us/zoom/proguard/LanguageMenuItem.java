package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A speaking language of the live transcript menu: its code, as the native core names it, and
 * its display name. The language the call is transcribed in carries the check mark.
 */
public class LanguageMenuItem extends BaseMenuItem {
    @NonNull
    private final String languageCode;

    public LanguageMenuItem(@NonNull String languageCode, @Nullable String name, boolean selected) {
        super(0, name);
        this.languageCode = languageCode;
        if (selected) {
            setIconRes(BaseMenuItem.ICON_CHECK);
            setShowIcon(true);
        }
    }

    @NonNull
    public String getLanguageCode() {
        return languageCode;
    }
}
