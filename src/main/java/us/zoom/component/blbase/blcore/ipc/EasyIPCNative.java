package us.zoom.component.blbase.blcore.ipc;

import androidx.annotation.NonNull;

/**
 * Class used to centralize the JNI method definitions for the message exchanging between
 * the native IPC layer and the Java part.
 * This Java side contains IPC connection state notification and actual message exchange.
 */
public class EasyIPCNative {

    /**
     * The JNI wrapper method for passing a received message to the native part.
     * @param portType
     * @param message
     */
    public static void onMessageReceived(long portType, @NonNull byte[] message) {
        // Forwards unchanged. The @NonNull contract exists only on these public wrappers; the
        // native declarations below carry no annotation.
        onMessageReceivedImpl(portType, message);
    }

    /**
     * The JNI wrapper method for notifying the socket is connected to the peer.
     * @param portType
     * @param remoteConnType
     * @param remoteUniqueID
     * @param socketID
     * @param extraIdentifier
     */
    public static void onConnected(long portType, long remoteConnType, long remoteUniqueID, long socketID, @NonNull String extraIdentifier) {
        // The portType, connection type, unique ID and socket ID are all passed as long, matching
        // the native signature.
        onConnectedImpl(portType, remoteConnType, remoteUniqueID, socketID, extraIdentifier);
    }

    /**
     * The JNI wrapper method for notifying the socket is disconnected.
     * @param portType
     * @param remoteConnType
     * @param remoteUniqueID
     * @param socketID
     * @param extraIdentifier
     */
    public static void onDisconnected(long portType, long remoteConnType, long remoteUniqueID, long socketID, @NonNull String extraIdentifier) {
        onDisconnectedImpl(portType, remoteConnType, remoteUniqueID, socketID, extraIdentifier);
    }

    /**
     * The JNI wrapper method for getting the socket id on connect
     * for the given extra identifier.
     * @param extraIdentifier
     */
    public static long getSocketIdOnConnect(@NonNull String extraIdentifier) {
        // Whatever the native side returns is passed back with no Java-side check or default.
        return getSocketIDOnConnectImpl(extraIdentifier);
    }

    // 实际的JNI native method

    private static native void onMessageReceivedImpl(long portType, byte[] message);

    /**
     * These native declarations are the only bodies the wrappers call, so their signatures must
     * stay in step with the native registration.
     */
    private static native void onConnectedImpl(long portType, long remoteConnType, long remoteUniqueID, long socketId, String extraIdentifier);

    private static native void onDisconnectedImpl(long portType, long remoteConnType, long remoteUniqueID, long socketId, String extraIdentifier);

    private static native long getSocketIDOnConnectImpl(String extraIdentifier);

}
