package us.zoom.hybridsdk.host.api;

import androidx.annotation.Keep;

/** Host-side user management helper of the conference manager (the host gets it from getUserHelper). */
@Keep
public interface IZMHybridSDKHostConfUserHelper {
}
