package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * One choice of an annotation popup grid (a pen, a shape, a width, a colour): its value, its icon
 * (a drawable, or for a colour choice the colour itself), its name and whether it is disabled.
 */
public class ShapeItemData {
    private final int value;
    private final int iconRes;
    private final int nameRes;
    private final boolean isColor;
    private boolean disabled;

    public ShapeItemData(int value, int iconRes, int nameRes) {
        this(value, iconRes, nameRes, false);
    }

    /** With {@code isColor} the icon is a swatch of {@code iconRes} taken as a colour. */
    public ShapeItemData(int value, int iconRes, int nameRes, boolean isColor) {
        this.value = value;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.isColor = isColor;
    }

    public int getValue() {
        return value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public boolean isColor() {
        return isColor;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @NonNull
    public ShapeItemData setDisabled(boolean disabled) {
        this.disabled = disabled;
        return this;
    }
}
