package com.belrozo.videobox.sdk;

/** The SDK panels whose size the host app may set. */
public enum SDKDimensionUIType {
    SDK_DIMENSION_UI_TYPE_ANN_PANNEL,
    SDK_DIMENSION_UI_TYPE_ZSS_PANEL
}
