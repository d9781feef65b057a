package us.zoom.hybridsdk.host.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/** Host-side screen share: the captured frames go to the conference through it. */
@Keep
public interface IZMHybridSDKHostConfShareHelper {
    void setCaptureRawData(int width, int height, int pitch, @NonNull ByteBuffer frame);
}
