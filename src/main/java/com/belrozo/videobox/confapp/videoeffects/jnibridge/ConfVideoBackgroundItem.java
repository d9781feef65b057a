package com.belrozo.videobox.confapp.videoeffects.jnibridge;

/** A virtual-background item as the native core creates and returns it. */
public class ConfVideoBackgroundItem {
}
