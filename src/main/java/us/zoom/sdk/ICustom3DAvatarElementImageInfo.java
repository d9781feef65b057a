package us.zoom.sdk;

/** An image choice of one element of a custom 3D avatar. */
public interface ICustom3DAvatarElementImageInfo {
    ZoomSDKCustom3DAvatarElementImageType getCustom3DAvatarElementImageType();

    String getImageFilePath();

    String getImageName();

    boolean isSelected();
}
