package us.zoom.proguard;

import us.zoom.hybridsdk.api.IZMHybridSDKConfUISink;

/**
 * The SDK's own conference-UI sink: ZMHybridSDK registers it with its conference manager on initialize and removes
 * it on cleanup, so the native conference always has one PT-side receiver besides the host app's sinks.
 */
public class HybridConfUISink implements IZMHybridSDKConfUISink {
}
