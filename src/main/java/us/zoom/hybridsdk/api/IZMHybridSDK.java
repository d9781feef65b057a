package us.zoom.hybridsdk.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos;

/** The hybrid SDK as a host app sees it (made by HybridSDKFactory): start it, reach its conference manager, end it. */
@Keep
public interface IZMHybridSDK {
    void initialize(ZoomHybridSDKProtos.ZMHybridSDKSplitModeInitParams param);

    @NonNull
    IZMHybridSDKConfMgr getConfMgr();

    void cleanup();
}
