package us.zoom.sdk;

/** Which element of a custom 3D avatar a colour applies to. */
public enum ZoomSDKCustom3DAvatarElementColorType {
    ZoomSDKCustom3DAvatarElementColorType_None,
    ZoomSDKCustom3DAvatarElementColorType_Eyebrow,
    ZoomSDKCustom3DAvatarElementColorType_Mustache,
    ZoomSDKCustom3DAvatarElementColorType_Hair,
    ZoomSDKCustom3DAvatarElementColorType_Eyelash
}
