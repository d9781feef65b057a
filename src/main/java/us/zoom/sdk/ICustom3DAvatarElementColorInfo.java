package us.zoom.sdk;

/** A colour choice of one element of a custom 3D avatar. */
public interface ICustom3DAvatarElementColorInfo {
    long getColor();

    ZoomSDKCustom3DAvatarElementColorType getCustom3DAvatarElementColorType();

    String getImageName();

    int getIndex();

    boolean isSelected();
}
