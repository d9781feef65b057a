/*
 * Holds one color option for a custom 3D avatar element, exposed through the SDK interface. Every
 * value is fixed at construction except the selection flag, which setSelect can change.
 * getCustom3DAvatarElementColorType turns the stored int code into the SDK enum.
 */
package us.zoom.internal.jni.bean;

import androidx.annotation.NonNull;

import us.zoom.sdk.ICustom3DAvatarElementColorInfo;
import us.zoom.sdk.ZoomSDKCustom3DAvatarElementColorType;

public class ICustom3DAvatarElementColorInfoImpl implements ICustom3DAvatarElementColorInfo {
    /**
     * Raw type code. It is read only by the switch in getCustom3DAvatarElementColorType and by
     * toString.
     */
    private int colorType;
    private long color;
    private boolean isSelect;
    private String imageName;
    private int index;

    public ICustom3DAvatarElementColorInfoImpl(int type, long color,
                                               boolean isSelect, String imageName, int index) {
        this.colorType = type;
        this.color = color;
        this.isSelect = isSelect;
        this.imageName = imageName;
        this.index = index;
    }

    @Override
    public long getColor() {
        return color;
    }

    @Override
    public ZoomSDKCustom3DAvatarElementColorType getCustom3DAvatarElementColorType() {
        // Codes 0, 3, 10, 12 and 17 map to None, Eyebrow, Mustache, Hair and Eyelash. Any other
        // code also yields None; for example, colorType 5 returns None, the same as 0. The switch
        // is evaluated on every call, and the enum is not cached.
        switch (colorType) {
            case 0:
                return ZoomSDKCustom3DAvatarElementColorType.ZoomSDKCustom3DAvatarElementColorType_None;
            case 3:
                return ZoomSDKCustom3DAvatarElementColorType.ZoomSDKCustom3DAvatarElementColorType_Eyebrow;
            case 10:
                return ZoomSDKCustom3DAvatarElementColorType.ZoomSDKCustom3DAvatarElementColorType_Mustache;
            case 12:
                return ZoomSDKCustom3DAvatarElementColorType.ZoomSDKCustom3DAvatarElementColorType_Hair;
            case 17:
                return ZoomSDKCustom3DAvatarElementColorType.ZoomSDKCustom3DAvatarElementColorType_Eyelash;
            default:
                return ZoomSDKCustom3DAvatarElementColorType.ZoomSDKCustom3DAvatarElementColorType_None;
        }
    }

    @Override
    public String getImageName() {
        return imageName;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    /**
     * The only mutator. It lets the selection state change after the object has been handed out,
     * so getters can return different results over time.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw colorType code, not the mapped enum.
        return "ICustom3DAvatarElementColorInfoImpl{" +
                "colorType=" + colorType +
                ", color=" + color +
                ", isSelect=" + isSelect +
                ", imageName='" + imageName + '\'' +
                ", index=" + index +
                '}';
    }
}
