/*
 * Holds one image option for a custom 3D avatar element, exposed through the SDK interface. Every
 * field except the selection flag is final and set once in the constructor. setSelect is the only
 * way to change state. getCustom3DAvatarElementImageType derives the SDK enum from category alone,
 * while type is only stored, returned by getType and printed.
 */
package us.zoom.internal.jni.bean;

import androidx.annotation.NonNull;

import us.zoom.sdk.ICustom3DAvatarElementImageInfo;
import us.zoom.sdk.ZoomSDKCustom3DAvatarElementImageType;

public class ICustom3DAvatarElementImageInfoImpl implements ICustom3DAvatarElementImageInfo {
    /**
     * The final fields cannot change after construction. Only isSelect is left non-final.
     */
    final private int category;
    final private int type;
    private boolean isSelect;
    final private String imageFilePath;
    final private String imageName;
    final private int index;

    public ICustom3DAvatarElementImageInfoImpl(int category, int type, boolean isSelect,
                                               String imageFilePath, String imageName, int index) {
        this.category = category;
        this.type = type;
        this.isSelect = isSelect;
        this.imageFilePath = imageFilePath;
        this.imageName = imageName;
        this.index = index;
    }

    public int getCategory() {
        return category;
    }

    @Override
    public ZoomSDKCustom3DAvatarElementImageType getCustom3DAvatarElementImageType() {
        // Maps the category code, not type. For example, category 14 returns Glasses and 21
        // returns Body. Codes not listed, such as 0, 1, 5, 15, 16 or 19, return None. Two objects
        // with the same category but different type values therefore report the same enum. The
        // mapping is recomputed on each call.
        switch (category) {
            case 2:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Skin;
            case 3:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Eyebrows;
            case 4:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Eyes;
            case 6:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Nose;
            case 7:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Mouth;
            case 8:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_LipColor;
            case 9:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Face;
            case 10:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_FacialHair;
            case 11:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Clothing;
            case 12:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Hair;
            case 13:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_HeadCovering;
            case 14:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Glasses;
            case 17:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Eyelashes;
            case 18:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_EyeColor;
            case 20:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Age;
            case 21:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_Body;
            default:
                return ZoomSDKCustom3DAvatarElementImageType.ZoomSDKCustom3DAvatarElementImageType_None;
        }
    }

    /**
     * Raw type code. It plays no part in the enum mapping above.
     */
    public int getType() {
        return type;
    }

    @Override
    public String getImageFilePath() {
        return imageFilePath;
    }

    @Override
    public String getImageName() {
        return imageName;
    }

    /**
     * Returns the index given to the constructor. It is not checked against any range here.
     */
    public int getIndex() {
        return index;
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }

    /**
     * Changes only the selection flag. The other fields stay as constructed, because they are
     * final.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @NonNull
    @Override
    public String toString() {
        // Calls the category mapping, so the output shows both the derived enum and the raw
        // category and type codes.
        return "ICustom3DAvatarElementImageInfoImpl{" +
                "imageType=" + getCustom3DAvatarElementImageType() +
                "category=" + category +
                "type=" + type +
                ", isSelect=" + isSelect +
                ", imageFilePath='" + imageFilePath + '\'' +
                ", imageName='" + imageName + '\'' +
                ", index=" + index +
                '}';
    }
}
