package us.zoom.proguard;

/**
 * The side of a hybrid-conference process that carries framed IPC messages to the other process (over the bound
 * message service). The IPC ports hand their encoded frames to it.
 */
public interface HybridHost {
    void sendIpcMessage(boolean isWaitAck, byte[] messageData);
}
