/*
 * Lists seventeen image element kinds of a custom 3D avatar, with None last rather than first. The
 * declared order fixes each constant's ordinal, so inserting a constant shifts the ordinals of all
 * constants after it.
 */
package us.zoom.sdk;

/** Which element of a custom 3D avatar an image applies to. */
public enum ZoomSDKCustom3DAvatarElementImageType {
    ZoomSDKCustom3DAvatarElementImageType_Skin,
    ZoomSDKCustom3DAvatarElementImageType_Eyebrows,
    ZoomSDKCustom3DAvatarElementImageType_Eyes,
    ZoomSDKCustom3DAvatarElementImageType_Nose,
    ZoomSDKCustom3DAvatarElementImageType_Mouth,
    ZoomSDKCustom3DAvatarElementImageType_LipColor,
    ZoomSDKCustom3DAvatarElementImageType_Face,
    ZoomSDKCustom3DAvatarElementImageType_FacialHair,
    ZoomSDKCustom3DAvatarElementImageType_Clothing,
    ZoomSDKCustom3DAvatarElementImageType_Hair,
    ZoomSDKCustom3DAvatarElementImageType_HeadCovering,
    ZoomSDKCustom3DAvatarElementImageType_Glasses,
    ZoomSDKCustom3DAvatarElementImageType_Eyelashes,
    ZoomSDKCustom3DAvatarElementImageType_EyeColor,
    ZoomSDKCustom3DAvatarElementImageType_Age,
    ZoomSDKCustom3DAvatarElementImageType_Body,
    ZoomSDKCustom3DAvatarElementImageType_None
}
