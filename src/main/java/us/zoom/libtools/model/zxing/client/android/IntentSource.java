package us.zoom.libtools.model.zxing.client.android;

/** Where a scan was started from: this app's own scanner page, or no particular source. */
public enum IntentSource {
    NATIVE_APP_INTENT,
    NONE
}
