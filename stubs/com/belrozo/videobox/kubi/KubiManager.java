package com.belrozo.videobox.kubi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Kubi robotic stand's Bluetooth service (the Kubi SDK and the service that drives the
 * stand are not in the tree): the app asks it to start or stop and registers for its connection, but no
 * service ever binds, so getKubiService() stays null and the settings pages list no stands.
 */
public class KubiManager {

    /** Told when the Kubi service binds or goes away. */
    public interface KubiServiceListener {
        void onKubiServiceConnected(@Nullable KubiRemoteService service);

        void onKubiServiceDisconnected();
    }

    @Nullable
    private static KubiManager sInstance;

    private final CopyOnWriteArrayList<KubiServiceListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mAutoConnect = true;

    private KubiManager() {
    }

    @NonNull
    public static synchronized KubiManager getInstance(@Nullable Context context) {
        if (sInstance == null) {
            sInstance = new KubiManager();
        }
        return sInstance;
    }

    public void addListener(@NonNull KubiServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(@NonNull KubiServiceListener listener) {
        mListeners.remove(listener);
    }

    /** The bound service; none in this build. */
    @Nullable
    public KubiRemoteService getKubiService() {
        return null;
    }

    /** Starts the service with the given KubiContract action; there is no service to start here. */
    public void startKubiService(@Nullable String action) {
    }

    public void stopKubiService() {
    }

    /** Whether the service connects to the nearest stand by itself; kept for when a service binds. */
    public void setAutoConnect(boolean autoConnect) {
        mAutoConnect = autoConnect;
    }
}
