package us.zoom.hybridsdk.api;

import androidx.annotation.Keep;

/**
 * A PT-side receiver of the hybrid conference's UI events. The conference manager hands it to the native core, which
 * calls it; Java code only adds and removes it.
 */
@Keep
public interface IZMHybridSDKConfUISink {
}
