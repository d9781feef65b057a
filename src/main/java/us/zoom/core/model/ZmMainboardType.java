package us.zoom.core.model;

/** The native mainboard (app kind) a process runs. */
public enum ZmMainboardType {
    zVideoApp,
    zChatApp,
    zSdkApp
}
