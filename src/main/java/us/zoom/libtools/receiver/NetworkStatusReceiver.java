package us.zoom.libtools.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.Inet4Address;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;

/**
 * Watches the device's connectivity for the phone screens. Each change (connected or not, network
 * type, local IP) is reported to the listeners together with the state reported before it; a
 * broadcast that changes none of the three reports nothing. The receiver is registered while it
 * has listeners.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkStatusReceiver";

    /** A network change: the current state, then the state reported before it. */
    public abstract static class NetworkStatusListener {
        public void onNetworkStateChanged(boolean curConnected, int curType, @Nullable String curIp,
            boolean lastConnected, int lastType, @Nullable String lastIp) {
        }

        public void onNetworkStatusChanged(boolean curConnected, int curType, @Nullable String curIp,
            boolean lastConnected, int lastType, @Nullable String lastIp) {
        }
    }

    @NonNull
    private final CopyOnWriteArrayList<NetworkStatusListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    private Context registeredContext;
    private boolean lastConnected;
    private int lastType = -1;
    @Nullable
    private String lastIp;

    /** Adds the listener; the first one registers the receiver (and reads the state it starts from). */
    public void addListener(@NonNull Context context, @NonNull NetworkStatusListener listener) {
        listeners.addIfAbsent(listener);
        if (registeredContext == null) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            readState(appContext);
            lastConnected = stateConnected;
            lastType = stateType;
            lastIp = stateIp;
            appContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registeredContext = appContext;
        }
    }

    /** Removes the listener; the receiver is unregistered with the last one. */
    public void removeListener(@NonNull NetworkStatusListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && registeredContext != null) {
            try {
                registeredContext.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Logger2.warn(TAG, "[removeListener] receiver was not registered");
            }
            registeredContext = null;
        }
    }

    @Override
    public void onReceive(@NonNull Context context, @Nullable Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        readState(context);
        if (stateConnected == lastConnected && stateType == lastType && StringUtils.isSameString(stateIp, lastIp)) {
            return;
        }
        boolean prevConnected = lastConnected;
        int prevType = lastType;
        String prevIp = lastIp;
        lastConnected = stateConnected;
        lastType = stateType;
        lastIp = stateIp;
        Logger2.info(TAG, "network %b/%d -> %b/%d", prevConnected, prevType, stateConnected, stateType);
        for (NetworkStatusListener listener : listeners) {
            listener.onNetworkStateChanged(stateConnected, stateType, stateIp, prevConnected, prevType, prevIp);
            listener.onNetworkStatusChanged(stateConnected, stateType, stateIp, prevConnected, prevType, prevIp);
        }
    }

    private boolean stateConnected;
    private int stateType = -1;
    @Nullable
    private String stateIp;

    @SuppressWarnings("deprecation")
    private void readState(@NonNull Context context) {
        stateConnected = false;
        stateType = -1;
        stateIp = null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return;
        }
        stateConnected = info.isConnected();
        stateType = info.getType();
        Network network = manager.getActiveNetwork();
        LinkProperties properties = network == null ? null : manager.getLinkProperties(network);
        if (properties != null) {
            for (LinkAddress address : properties.getLinkAddresses()) {
                if (address.getAddress() instanceof Inet4Address) {
                    stateIp = address.getAddress().getHostAddress();
                    break;
                }
            }
        }
    }
}
