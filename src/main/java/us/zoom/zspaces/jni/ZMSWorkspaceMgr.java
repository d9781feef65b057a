package us.zoom.zspaces.jni;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.proguard.Logger2;

/**
 * The native workspaces manager as the workspaces pages reach it: deep-link parameters opened with
 * the page, and the package labels read by the package detector (a PNG of the label and its lines).
 */
public class ZMSWorkspaceMgr {
    private static final String TAG = "ZMSWorkspaceMgr";
    private static ZMSWorkspaceMgr instance;

    public static synchronized ZMSWorkspaceMgr getInstance() {
        if (instance == null) {
            instance = new ZMSWorkspaceMgr();
        }
        return instance;
    }

    /** Hands the deep-link parameters (name to value) to the workspaces page. */
    public void postDeepLinkData(@NonNull HashMap<String, String> deepLinkMap) {
        Logger2.info(TAG, "postDeepLinkData size=" + deepLinkMap.size());
        postDeepLinkDataImpl(deepLinkMap);
    }

    /** Hands a read package label to the page: image is a direct buffer holding a PNG, lines in reading order. */
    public void postDeliveryInfo(@NonNull ByteBuffer image, @NonNull ArrayList<ZPackageDeliveryInfo> lines) {
        Logger2.info(TAG, "postDeliveryInfo lines=" + lines.size());
        postDeliveryInfoImpl(image, lines.toArray(new ZPackageDeliveryInfo[0]));
    }

    private native void postDeepLinkDataImpl(@NonNull HashMap<String, String> deepLinkMap);

    private native void postDeliveryInfoImpl(@NonNull ByteBuffer image, @NonNull ZPackageDeliveryInfo[] lines);
}
