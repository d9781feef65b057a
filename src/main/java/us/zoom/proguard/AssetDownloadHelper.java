package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import com.belrozo.videobox.ptapp.ZmPTApp;

/**
 * The device-management assets of this device, which the core downloads and keeps (the profile page
 * asks for them while the policies enable assets). Screens register under a tag while they show.
 */
public class AssetDownloadHelper {

    /** Told when the core has the assets at a path. */
    public interface AssetDownloadListener {
        void onAssetDownloaded(@NonNull String path);
    }

    @Nullable
    private static AssetDownloadHelper instance;

    @NonNull
    private final Map<String, AssetDownloadListener> listeners = new HashMap<>();

    private AssetDownloadHelper() {
    }

    /** The app's one helper (the assets are the device's, whichever screen asks). */
    @NonNull
    public static synchronized AssetDownloadHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new AssetDownloadHelper();
        }
        return instance;
    }

    public void registerListener(@NonNull String tag, @Nullable AssetDownloadListener listener) {
        listeners.put(tag, listener);
    }

    public void unregisterListener(@NonNull String tag) {
        listeners.remove(tag);
    }

    /** Where the downloaded assets are; "" while nothing was downloaded. */
    @NonNull
    public String getAssetPath() {
        return ZmPTApp.getInstance().getSipApp().getAssetPath();
    }

    /** Asks the core to download the assets. */
    public void downloadAssets() {
        ZmPTApp.getInstance().getSipApp().downloadAssets();
    }
}
