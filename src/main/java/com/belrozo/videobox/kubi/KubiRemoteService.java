package com.belrozo.videobox.kubi;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import us.zoom.proguard.KubiDevice;

/**
 * The Kubi stand's service as the app's pages call it once KubiManager has bound it (a remote service:
 * every call may fail with RemoteException). Status 4 = a stand is connected. Scan results, connection
 * changes and failures come back as the KubiContract broadcasts the settings pages listen to.
 */
public interface KubiRemoteService {
    void scanKubis() throws RemoteException;

    int getKubiStatus() throws RemoteException;

    @Nullable
    KubiDevice getConnectedKubi() throws RemoteException;

    void connectKubi(@Nullable KubiDevice device) throws RemoteException;
}
