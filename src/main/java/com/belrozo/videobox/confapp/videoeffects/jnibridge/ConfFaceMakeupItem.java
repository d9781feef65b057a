package com.belrozo.videobox.confapp.videoeffects.jnibridge;

/** A face-makeup (filter or avatar) item as the native core creates and returns it. */
public class ConfFaceMakeupItem {
}
